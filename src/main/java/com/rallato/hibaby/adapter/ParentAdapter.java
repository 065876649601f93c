/*
 * Backs a RecyclerView list of parents. Each row shows role and name, phone, avatar and a marker
 * for inactive parents, and editable mode can add one trailing add card. getItemCount decides how
 * many rows exist, and onBindViewHolder treats any position past the end of items as that add row
 * by binding a null parent. Clicks on every row, the add row included, reach the listener with the
 * parent (or null) and the position. setEditable does not refresh the list itself, so the new
 * count takes effect only when the RecyclerView next asks for it.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.GlideUtils;

import java.util.List;

/**
 * 家长列表
 */

public class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.ViewHolder> {

    private OnItemClickListener<ParentObject> onItemClickListener;

    private boolean editable = false;
    /**
     * Read only in editable mode, where it caps the total number of rows, add row included.
     */
    private int maxItemCount = 99;
    private final List<ParentObject> items;

    public ParentAdapter(List<ParentObject> items) {
        this.items = items;
    }

    public void setEditable(boolean editable, int maxItemCount) {
        this.editable = editable;
        this.maxItemCount = maxItemCount;
    }

    public void setOnItemClickListener(OnItemClickListener<ParentObject> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ParentObject parent;
        // Positions at or beyond items.size() appear only in editable mode; they become the add
        // row.
        if (items.size() > position) {
            parent = items.get(position);
        } else {
            parent = null;
        }

        if (parent == null) {
            holder.layoutAdd.setVisibility(View.VISIBLE);
            holder.layoutContent.setVisibility(View.GONE);
        } else {
            holder.layoutAdd.setVisibility(View.GONE);
            holder.layoutContent.setVisibility(View.VISIBLE);

            // Example: role "Father", lastName "Li", parentName "Wei" gives "Father (Li Wei)".
            // With an empty parentName only the role shows, and lastName is ignored.
            if (!TextUtils.isEmpty(parent.parentName)) {
                String fullName = String.format("%s %s", parent.lastName, parent.parentName);
                holder.tvParentName.setText(String.format("%s (%s)", parent.parentRoleName, fullName));
            } else {
                holder.tvParentName.setText(parent.parentRoleName);
            }
            holder.tvParentPhone.setText(parent.telephone);
            // The status icon is visible only for inactive parents.
            holder.tvStatus.setVisibility(parent.isActive ? View.GONE : View.VISIBLE);
            GlideUtils.loadCircleImage(holder.itemView.getContext(), R.drawable.morentouxiang_circle, parent.imgurl, holder.ivImage);
        }

        // The listener is read at click time, so a listener set after binding still works. The add
        // row sends a null parent, which is how callers tell it apart.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (editable) {
            // With a null list, editable mode still shows the single add row.
            if (items == null) return 1;
            // Example with maxItemCount 3: 2 items give 3 rows (2 parents plus add), 3 items give
            // 3 rows with no add row, and 5 items give 3 rows, so the last two parents are not
            // shown.
            if (items.size() >= maxItemCount) return maxItemCount;
            return items.size() + 1;
        }
        return items == null ? 0 : items.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields by id, so they are set
     * only once the constructor returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvParentName)
        TextView tvParentName;
        @BindView(R.id.tvParentPhone)
        TextView tvParentPhone;
        @BindView(R.id.tvStatus)
        ImageView tvStatus;
        @BindView(R.id.layoutAdd)
        CardView layoutAdd;

        @BindView(R.id.layoutContent)
        ViewGroup layoutContent;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
