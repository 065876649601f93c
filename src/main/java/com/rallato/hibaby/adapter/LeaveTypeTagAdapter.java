/*
 * Supplies leave-type tags to a FlowLayout, one TextView per TypeObject showing its name. The tag
 * whose id equals selectId is drawn in the selected state. setSelectId only stores the id, so it
 * affects the tags built by later getView calls. Clicks go to the listener only when one was set
 * before the views were built.
 */
package com.rallato.hibaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TypeObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.flowlayout.FlowLayout;
import com.rallato.hibaby.common.widget.flowlayout.TagAdapter;

import java.util.List;

public class LeaveTypeTagAdapter extends TagAdapter<TypeObject> {

    private List<TypeObject> typeObjects;
    private OnItemClickListener<TypeObject> listener;
    /**
     * Initially 0, so a tag is selected at first only if some TypeObject has id 0.
     */
    private int selectId = 0;

    public LeaveTypeTagAdapter(List<TypeObject> typeObjects) {
        super(typeObjects);
        this.typeObjects = typeObjects;
    }

    public void setSelectId(int id) {
        selectId = id;
    }

    public void setOnItemClickListener(OnItemClickListener<TypeObject> listener) {
        this.listener = listener;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final TypeObject item) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_leave_type_tag, parent, false);
        TypeObject typeObject = null;
        if (typeObjects.size() > position) {
            typeObject = typeObjects.get(position);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setText(typeObject.name);
        // setSelected switches the view's selected state, which the tag's background or text color
        // can react to; every other tag is reset to unselected.
        tvContent.setSelected(selectId == typeObject.id);
        // Only a registered listener takes the tap from the tag, which otherwise goes to the
        // layout's OnTagClickListener.
        if (listener != null) {
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, v, position);
                }
            });
        }
        return view;
    }
}
