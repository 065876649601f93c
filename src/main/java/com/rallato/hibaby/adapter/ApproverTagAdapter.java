/*
 * Supplies tag views for a flow layout of approvers. In editable mode it adds one trailing slot
 * past the list, which shows an add icon instead of a name. getCount accounts for that slot,
 * getItem returns null for it, and getView builds each tag from the list by position. Clicks on
 * the name, the add icon and the delete icon all go to the same listener with the same item and
 * position, so the listener has to tell them apart by the clicked view.
 */
package com.rallato.hibaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ApproverObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.flowlayout.FlowLayout;
import com.rallato.hibaby.common.widget.flowlayout.TagAdapter;

import java.util.List;

public class ApproverTagAdapter extends TagAdapter<ApproverObject> {

    private List<ApproverObject> items;
    private OnItemClickListener<ApproverObject> listener;
    /**
     * Controls both the extra add slot in getCount and whether delete icons show.
     */
    private boolean editable = false;

    public ApproverTagAdapter(List<ApproverObject> items) {
        super(items);
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<ApproverObject> listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh any views, so the caller must redraw for the change to show.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final ApproverObject item) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_tag, parent, false);

        ApproverObject cls = null;
        // A null list, or a position at or past its size, leaves cls null and falls into the
        // add-tag branch.
        if (items != null && items.size() > position) {
            cls = items.get(position);
        }

        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ImageView ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
        if (cls != null) {
            tvContent.setText(String.format("%s %s", cls.masterLastName, cls.masterName));
            tvContent.setVisibility(View.VISIBLE);

            ivAdd.setVisibility(View.GONE);
            // The delete icon appears only while editable.
            ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            // position past the list: show the "add" tag
            tvContent.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        }

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, view, position);
                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, view, position);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, view, position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // With three items the count is 4 when editable, where index 3 is the add tag, and 3
        // otherwise. A null list gives 1 when editable and 0 when not.
        if (items == null && !editable) {
            return 0;
        } else if (items == null && editable) {
            return 1;
        } else {
            return editable ? items.size() + 1 : items.size();
        }
    }

    @Override
    public ApproverObject getItem(int position) {
        // Returns null for the trailing add slot and for any other position past the list.
        return items != null && items.size() > position ? items.get(position) : null;
    }
}
