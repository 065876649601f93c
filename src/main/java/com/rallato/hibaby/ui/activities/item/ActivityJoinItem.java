/*
 * Renders one joiner row with a "last name, first name" heading, an information block, a circular
 * avatar and a call button. An optional OnExcessiveListener, delivered through setExcessiveObj,
 * decides whether contact details and the call button appear. The same listener receives call
 * clicks together with the row position.
 */
package com.rallato.hibaby.ui.activities.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ActivitiesJoinObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.GlideUtils;

@Layout(R.layout.item_activities_join)
public class ActivityJoinItem extends AbstractItem<ActivitiesJoinObject> {

    @BindView(R.id.ivAvator)
    ImageView ivAvator;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvJoinContent)
    TextView tvJoinContent;

    @BindView(R.id.ivCall)
    ImageView ivCall;

    /**
     * Null until setExcessiveObj runs; while null, setData shows parent details and call clicks do
     * nothing.
     */
    private OnExcessiveListener excessiveListener;


    public ActivityJoinItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ActivitiesJoinObject object, final int position) {
        // Last name comes first, separated by one space: studentLastName "A" and studentName "B"
        // give "A B".
        tvName.setText(String.format("%s %s", object.studentLastName, object.studentName));
        // 设置参与数据需要注意的内容
        StringBuilder content = new StringBuilder();
        content.append(String.format(itemView.getResources().getString(R.string.activities_join_class), object.className));

        // Without a listener, parent details are shown by default.
        boolean isContainParent = (excessiveListener != null) ? excessiveListener.isContainParent() : true;
        if (isContainParent) {
            ivCall.setVisibility(View.VISIBLE);
            content.append("\n").append(String.format(itemView.getResources().getString(R.string.activities_join_contact), object.contactName));
            // With parent details the block has three lines (class, contact, join number). Without
            // them only the class line remains and the call icon is hidden.
            content.append("\n").append(String.format(itemView.getResources().getString(R.string.activities_join_number), object.joinNum));
        } else {
            ivCall.setVisibility(View.GONE);
        }
        tvJoinContent.setText(content.toString());

        // 加载图片
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, object.imgurl, ivAvator);

        // A new click listener is set on every bind, so the captured position always matches the
        // row currently displayed.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (excessiveListener != null) {
                    excessiveListener.onCallClick(view, position);
                }
            }
        });
    }

    @Override
    public void setExcessiveObj(Object object) {
        super.setExcessiveObj(object);
        // The cast throws ClassCastException if the object is not an OnExcessiveListener.
        excessiveListener = (OnExcessiveListener) object;
    }

    public interface OnExcessiveListener {
        boolean isContainParent();
        void onCallClick(View view, int position);
    }
}
