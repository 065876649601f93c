/*
 * A list row that shows a school's name and its time-card number. When the card number is null or
 * empty, it shows a "not bound" string with a bind icon; otherwise it shows the number with a lost
 * icon. Taps on the icon go, with the row position, to a listener supplied through
 * setExcessiveObj.
 */
package com.rallato.hibaby.ui.me.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;

@Layout(R.layout.item_my_time_card)
public class TimeCardItem extends AbstractItem<SchoolObject> {

    public interface OnExcessiveListener {
        void onLostClick(View view, int pos);

    }

    /**
     * Set only through setExcessiveObj; it stays null until then, and icon taps are ignored.
     */
    private OnExcessiveListener excessiveListener;

    @BindView(R.id.ivLost)
    ImageView ivLost;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvTimeCard)
    TextView tvTimeCard;

    public TimeCardItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SchoolObject object, int position) {
        tvSchoolName.setText(object.schoolName);
        // The same emptiness test picks both the text and the icon, so they always agree.
        tvTimeCard.setText(TextUtils.isEmpty(object.cardNum) ? itemView.getResources().getString(R.string.me_not_bind) : object.cardNum);
        ivLost.setImageResource(TextUtils.isEmpty(object.cardNum) ? R.drawable.ic_my_bind : R.drawable.ic_my_lost);
        // A new listener is attached on every bind and captures this call's position, so a
        // recycled row reports its current position.
        ivLost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(excessiveListener!=null){
                    excessiveListener.onLostClick(view,position);
                }
            }
        });
    }

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        // The cast throws ClassCastException if the object does not implement OnExcessiveListener;
        // null passes the cast and leaves taps ignored.
        excessiveListener = (OnExcessiveListener) excessiveObj;
    }
}
