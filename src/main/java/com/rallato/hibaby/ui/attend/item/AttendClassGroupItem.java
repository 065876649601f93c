/*
 * Shows one class's attendance summary in a list row: the class name and four counts taken from a
 * ClassObject. setData needs the text views bound first, and it only writes text, so the same row
 * can be rebound to another class.
 */
package com.rallato.hibaby.ui.attend.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;

@Layout(R.layout.item_attend_class_group)
public class AttendClassGroupItem extends AbstractItem<ClassObject> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInCount)
    TextView tvInCount;
    @BindView(R.id.tvOutCount)
    TextView tvOutCount;
    @BindView(R.id.tvAbsentCount)
    TextView tvAbsentCount;
    @BindView(R.id.tvLeaveCount)
    TextView tvLeaveCount;

    public AttendClassGroupItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ClassObject t, int position) {
        this.tvName.setText(t.className);
        // String.valueOf turns each count into text; passing an int straight to setText would make
        // it read as a string resource id.
        this.tvInCount.setText(String.valueOf(t.attendCount));
        this.tvOutCount.setText(String.valueOf(t.checkOutCount));
        this.tvAbsentCount.setText(String.valueOf(t.notAttendCount));
        this.tvLeaveCount.setText(String.valueOf(t.leaveCount));
    }
}
