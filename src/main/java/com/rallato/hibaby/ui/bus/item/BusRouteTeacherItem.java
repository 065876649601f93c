/*
 * Binds one teacher row: the last name and name joined by a space, and a call icon whose
 * visibility the listener decides.
 */
package com.rallato.hibaby.ui.bus.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;

@Layout(R.layout.item_bus_route_teacher)
public class BusRouteTeacherItem extends AbstractItem<TeacherObject> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivCall)
    ImageView ivCall;

    private OnExcessiveListener listener;

    public BusRouteTeacherItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(TeacherObject teacherObject, int position) {
        tvName.setText(String.format("%s %s", teacherObject.lastName, teacherObject.name));
        // Without a listener, the call icon keeps whatever visibility it already had;
        // setExcessiveObj must run before setData for the listener to apply.
        if (listener != null) {
            ivCall.setVisibility(listener.showCall() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // Throws ClassCastException if obj does not implement OnExcessiveListener.
        listener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        boolean showCall();
    }
}
