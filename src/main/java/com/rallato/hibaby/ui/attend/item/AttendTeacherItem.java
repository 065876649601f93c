/*
 * Shows one teacher in an attendance list: the name as lastName then name, a circular avatar, and
 * an edit mark driven by an EmployeeAttendActivity.OnExcessiveListener. Once setExcessiveObj
 * supplies that listener, a tap on the row passes the row's current adapter position to
 * onEditClick, mirroring AttendStudentItem.
 */
package com.rallato.hibaby.ui.attend.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.attend.EmployeeAttendActivity;

@Layout(type = 1, value = R.layout.item_expand_attend_sub)
public class AttendTeacherItem extends AbstractItem<TeacherObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    private EmployeeAttendActivity.OnExcessiveListener excessiveListener;

    public AttendTeacherItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(TeacherObject data, int position) {
        this.tvName.setText(String.format("%s %s", data.lastName, data.name));
        // Passes a default drawable to GlideUtils along with imgurl.
        GlideUtils.loadCircleImage(ivImage.getContext(), R.drawable.morentouxiang_circle, data.imgurl, ivImage);
        // With no listener yet, ivEdit keeps whatever visibility and selected state it had before.
        if (null != excessiveListener) {
            // The mark is visible only in edit mode and when isSelectable accepts this teacher;
            // its selected state follows data.isSelected.
            ivEdit.setVisibility((excessiveListener.getEdit() && excessiveListener.isSelectable(data)) ? View.VISIBLE : View.GONE);
            ivEdit.setSelected(data.isSelected);
        }
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // Passing null leaves the row without a listener or a click handler.
        if (null != obj) {
            excessiveListener = (EmployeeAttendActivity.OnExcessiveListener) obj;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading getAdapterPosition at tap time keeps the reported index current if
                    // rows move.
                    excessiveListener.onEditClick(v, getAdapterPosition());
                }
            });
        }
    }
}
