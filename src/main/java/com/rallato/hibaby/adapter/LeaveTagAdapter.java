/*
 * Supplies class tags to a FlowLayout, one view per ClassObject showing its className. In editable
 * mode it appends one extra tag that shows only an add button. getCount decides how many tags
 * there are from the list and the editable flag. getView and getItem treat any position at or past
 * the list size as that add slot. All three clickable parts report to the same listener, so the
 * caller tells content, add and delete apart by the view it receives.
 */
package com.rallato.hibaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.flowlayout.FlowLayout;
import com.rallato.hibaby.common.widget.flowlayout.TagAdapter;

import java.util.List;

public class LeaveTagAdapter extends TagAdapter<ClassObject> {

    private List<ClassObject> classObjects;
    /**
     * When true, each class tag shows a delete icon and getCount adds one trailing add slot.
     */
    private boolean editable = false;
    private OnItemClickListener<ClassObject> listener;

    public LeaveTagAdapter(List<ClassObject> classObjects) {
        super(classObjects);
        this.classObjects = classObjects;
    }

    public void setOnItemClickListener(OnItemClickListener<ClassObject> listener) {
        this.listener = listener;
    }
    /**
     * Only the flag is stored; nothing is redrawn here, so tags already built keep their old look
     * until the layout asks for views again.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final ClassObject item) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_leave_tag, parent, false);
        ClassObject classObject = null;
        // Positions past the list are the add slot and have no ClassObject; the size check keeps
        // get from throwing IndexOutOfBoundsException.
        if (classObjects.size() > position) {
            classObject = classObjects.get(position);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ImageView ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
        if (classObject != null) {
            tvContent.setText(classObject.className);
            tvContent.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            // Position past the list: show the add button only
            tvContent.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        }
        // The content, add and delete clicks all pass the same item and position, so only the view
        // argument tells them apart.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // Example: a list of 3 classes gives 3 tags, or 4 when editable. A null list gives 0, or 1
        // (just the add slot) when editable.
        if (classObjects == null && !editable) {
            return 0;
        } else {
            if (classObjects == null && editable) {
                return 1;
            } else {
                return editable ? classObjects.size() + 1 : classObjects.size();
            }
        }
    }

    @Override
    public ClassObject getItem(int position) {
        // Returns null for the add slot; for example, position 3 in a three-item list yields null.
        return classObjects.size() > position ? classObjects.get(position) : null;
    }
}
