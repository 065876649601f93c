/*
 * Shows one student in an attendance list: the name as lastName then name, a circular avatar, and
 * an edit mark whose visibility and selected state come from an
 * EmployeeAttendActivity.OnExcessiveListener. The listener arrives through setExcessiveObj, which
 * also makes a tap anywhere on the row report the row's adapter position to onEditClick.
 */
package com.rallato.hibaby.ui.attend.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.attend.EmployeeAttendActivity;

@Layout(type = 2, value = R.layout.item_expand_attend_sub)
public class AttendStudentItem extends AbstractItem<StudentObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    private EmployeeAttendActivity.OnExcessiveListener excessiveListener;

    public AttendStudentItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(StudentObject data, int position) {
        this.tvName.setText(String.format("%s %s", data.lastName, data.name));
        // Passes a default drawable to GlideUtils along with imgurl.
        GlideUtils.loadCircleImage(ivImage.getContext(), R.drawable.morentouxiang_circle, data.imgurl, ivImage);
        // Without a listener, ivEdit is left as it was, so its visibility is not reset when the
        // row is rebound.
        if (null != excessiveListener) {
            // The mark shows only when getEdit is true and the listener accepts this student; its
            // selected state mirrors data.isSelected.
            ivEdit.setVisibility((excessiveListener.getEdit() && excessiveListener.isSelectable(data)) ? View.VISIBLE : View.GONE);
            ivEdit.setSelected(data.isSelected);
        }
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // A null obj leaves both the listener and the row click unset.
        if (null != obj) {
            excessiveListener = (EmployeeAttendActivity.OnExcessiveListener) obj;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the index reflects the row's
                    // current place in the adapter.
                    excessiveListener.onEditClick(v, getAdapterPosition());
                }
            });
        }
    }

}
