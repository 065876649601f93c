/*
 * Fills one evaluation row with a circular avatar, the teacher's name, the creation time formatted
 * by DateUtils, and the evaluation text.
 */
package com.rallato.hibaby.ui.growth.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;

/**
 * Describe: 成长档案评价
 */
@Layout(R.layout.item_growth_evaluate)
public class GrowthEvaluateItem extends AbstractItem<GrowthEvaluateObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public GrowthEvaluateItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(GrowthEvaluateObject object, int position) {
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, object.imgurl, ivImage);
        tvName.setText(object.getTeacherName());
        tvTime.setText(DateUtils.formatDateTotal(object.createTime));

        tvContent.setText(object.evaluateContent);
        // The visibility is set on every bind because rows are recycled; a row reused after one
        // with text must be hidden again when this text is empty.
        tvContent.setVisibility(TextUtils.isEmpty(object.evaluateContent) ? View.GONE : View.VISIBLE);
    }
}
