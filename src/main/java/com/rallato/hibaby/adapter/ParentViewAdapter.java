/*
 * Shows a read-only list of parents: one row per parent with role and name, phone, avatar, an
 * inactive marker and a call icon, and no add card. Row count is exactly the list size. So the
 * null-parent add branch in onBindViewHolder runs only if binding is asked for a position beyond
 * items. Clicks pass the row's parent and position to the listener when one is set.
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

public class ParentViewAdapter extends RecyclerView.Adapter<ParentViewAdapter.ViewHolder> {

    private OnItemClickListener<ParentObject> onItemClickListener;
    private final List<ParentObject> items;

    public ParentViewAdapter(List<ParentObject> items) {
        this.items = items;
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
        // getItemCount never exceeds items.size(), so this normally takes the first branch.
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

            // Example: role "Mother", lastName "Wang", parentName "Fang" gives "Mother (Wang
            // Fang)". An empty parentName leaves only the role.
            if (!TextUtils.isEmpty(parent.parentName)) {
                String fullName = String.format("%s %s", parent.lastName, parent.parentName);
                holder.tvParentName.setText(String.format("%s (%s)", parent.parentRoleName, fullName));
            } else {
                holder.tvParentName.setText(parent.parentRoleName);
            }
            holder.tvParentPhone.setText(parent.telephone);
            // Only inactive parents show the status icon.
            holder.tvStatus.setVisibility(parent.isActive ? View.GONE : View.VISIBLE);
            // Each content row sets the call icon on ivArrow, replacing whatever image the shared
            // row layout gives it.
            holder.ivArrow.setImageResource(R.drawable.ic_activities_call);
            GlideUtils.loadCircleImage(holder.itemView.getContext(), R.drawable.morentouxiang_circle, parent.imgurl, holder.ivImage);
        }

        // The listener is looked up at click time, so rows bound before setOnItemClickListener
        // still report clicks.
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
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds one row's views, including ivArrow. ButterKnife.bind fills the annotated fields by id,
     * so they are set only after the constructor returns.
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

        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
