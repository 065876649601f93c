/*
 * Shows one operation-log entry for a bill: the operator's avatar, name and time, then a "before"
 * block with the type, signed amount, time and remark. operateType selects the before icon: 1
 * gives the add icon, 2 the delete icon, and other values a generic icon. Only operateType 3
 * reveals the "after" block, which is filled from the after fields and shows an edit icon. The
 * view fields are filled by BillOperateItem_ViewBinding.
 */
package com.rallato.hibaby.ui.bill.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.ui.bill.object.BillOperateObject;

/**
 * 记账操作
 */
@Layout(R.layout.item_bill_operate)
public class BillOperateItem extends AbstractItem<BillOperateObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvOperateName)
    TextView tvOperateName;
    @BindView(R.id.tvOperateTime)
    TextView tvOperateTime;
    @BindView(R.id.ivBeforeType)
    ImageView ivBeforeType;
    @BindView(R.id.tvBeforeTypeName)
    TextView tvBeforeTypeName;
    @BindView(R.id.tvBeforeAmount)
    TextView tvBeforeAmount;
    @BindView(R.id.tvBeforeTime)
    TextView tvBeforeTime;
    @BindView(R.id.tvBeforeRemark)
    TextView tvBeforeRemark;
    @BindView(R.id.layoutAfter)
    ViewGroup layoutAfter;
    @BindView(R.id.ivAfterType)
    ImageView ivAfterType;
    @BindView(R.id.tvAfterTypeName)
    TextView tvAfterTypeName;
    @BindView(R.id.tvAfterAmount)
    TextView tvAfterAmount;
    @BindView(R.id.tvAfterTime)
    TextView tvAfterTime;
    @BindView(R.id.tvAfterRemark)
    TextView tvAfterRemark;

    public BillOperateItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BillOperateObject data, int pos) {
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, data.operatorImgurl,ivImage);
        tvOperateName.setText(String.format("%s %s", data.operatorLastName, data.operatorName));
        tvOperateTime.setText(DateUtils.formatDateTotal(data.createTime));
        // The icon mapping is 1 for add, 2 for delete, and a generic icon for anything else,
        // including 3.
        GlideUtils.loadImageView(itemView.getContext(), 1 == data.operateType ? R.drawable.ic_bill_oper_add : (2 == data.operateType? R.drawable.ic_bill_oper_del : R.drawable.ic_bill_oper), ivBeforeType);
        tvBeforeTime.setText(DateUtils.formatDateHalf(data.beforeBillTime));
        tvBeforeTypeName.setText(data.beforeBillTypeName);
        // The sign comes from inOrOut (1 gives "+", otherwise "-"), and the same sign is used for
        // the after amount. beforeAmount must parse as a double: a null value throws
        // NullPointerException and a non-numeric one throws NumberFormatException. For example,
        // inOrOut 2 and "30" shows "-" followed by the formatted 30.
        String before = String.format("%s%s", (data.inOrOut == 1 ? "+" : "-"), PriceUtils.format(Double.parseDouble(data.beforeAmount)));
        tvBeforeAmount.setText(before);
        tvBeforeRemark.setText(data.beforeRemark);
        // An empty or null remark is hidden with GONE, so it takes up no space in the row.
        tvBeforeRemark.setVisibility(TextUtils.isEmpty(data.beforeRemark)? View.GONE : View.VISIBLE);
        // Visibility is set on both branches because rows are recycled; a reused view would
        // otherwise keep the previous entry's after block.
        if(3 == data.operateType){
            layoutAfter.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(itemView.getContext(), R.drawable.ic_bill_oper_edit, ivAfterType);
            tvAfterTime.setText(DateUtils.formatDateHalf(data.afterBillTime));
            tvAfterTypeName.setText(data.afterBillTypeName);
            // afterAmount is parsed only for operateType 3, so other entries never touch it.
            String after = String.format("%s%s", (data.inOrOut == 1 ? "+" : "-"), PriceUtils.format(Double.parseDouble(data.afterAmount)));
            tvAfterAmount.setText(after);
            tvAfterRemark.setText(data.afterRemark);
            tvAfterRemark.setVisibility(TextUtils.isEmpty(data.afterRemark)? View.GONE : View.VISIBLE);
        } else {
            layoutAfter.setVisibility(View.GONE);
        }
    }
}
