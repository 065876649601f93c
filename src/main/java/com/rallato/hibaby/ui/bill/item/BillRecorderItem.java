/*
 * Row for one bill recorder: it loads the avatar through GlideUtils with a default drawable, and
 * shows the last name and first name. The check mark is selected when the listener passed through
 * setExcessiveObj reports that the row's position is selected.
 */
package com.rallato.hibaby.ui.bill.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.bill.object.BillRecorderObject;

/**
 * 记账人
 */
@Layout(R.layout.item_bill_recorder)
public class BillRecorderItem extends AbstractItem<BillRecorderObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivChecked)
    ImageView ivChecked;

    /**
     * Set only through setExcessiveObj; stays null until that is called.
     */
    private OnExcessiveListener excessiveListener;

    public BillRecorderItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BillRecorderObject data, int pos) {
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, data.createImgurl, ivImage);
        tvName.setText(String.format("%s %s", data.createLastName, data.createName));
        // Without a listener, ivChecked keeps whatever selected state the recycled view already
        // had.
        if(excessiveListener !=null){
            ivChecked.setSelected(excessiveListener.isSelected(pos));
        }
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // Any object that is not an OnExcessiveListener throws ClassCastException here.
        // setExcessiveObj must be called before setData for the check mark to be updated.
        excessiveListener = (OnExcessiveListener) obj;
    }

    /**
     * Implemented by the list's owner, which answers whether the adapter position is selected.
     */
    public interface OnExcessiveListener {
        boolean isSelected(int pos);
    }
}
