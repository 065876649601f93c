/*
 * Builds one view per teacher for the flow layout from the class tag layout, filling in the name
 * and hiding the add icon that the layout also holds. A view is inflated fresh for each tag, so
 * setEditable affects only the views that getView builds after the call.
 */
package com.rallato.hibaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.widget.flowlayout.FlowLayout;
import com.rallato.hibaby.common.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * Teacher name tags for a flow layout. The delete icon shows only in editable mode.
 */
public class TeacherTagAdapter extends TagAdapter<TeacherObject> {

    /**
     * False by default, so tags start without a delete icon.
     */
    private boolean editable = false;

    public TeacherTagAdapter(List<TeacherObject> teachers) {
        super(teachers);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public View getView(FlowLayout parent, int position, TeacherObject teacher) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_tag, parent, false);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ImageView ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
        // Last name first, e.g. lastName "Li" and teacherName "Ming" give "Li Ming".
        tvContent.setText(String.format("%s %s", teacher.lastName, teacher.teacherName));
        ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The shared tag layout has an add icon too, which is hidden for every teacher tag.
        ivAdd.setVisibility(View.GONE);
        return view;
    }
}
