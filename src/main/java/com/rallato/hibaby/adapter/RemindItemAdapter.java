/*
 * Lists reminder groups: each card shows a time and a nested list of that group's detail entries.
 * Every bind builds a fresh RemindSubItemAdapter with its own LinearLayoutManager for the card's
 * inner RecyclerView. A tap on the card reports the group and its position through
 * OnCallBackListener; its add, edit and delete methods are not called anywhere in this class.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.RemindItemObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

public class RemindItemAdapter extends RecyclerView.Adapter<RemindItemAdapter.ViewHolder> {
    private final List<RemindItemObject> items;
    private OnCallBackListener itemClickListener;

    public RemindItemAdapter(List<RemindItemObject> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnCallBackListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RemindItemObject item = null;
        // A position past the end of the list leaves item null, which hides the card instead of
        // throwing.
        if (items.size() > position) {
            item = items.get(position);
        }
        if (null == item) {
            holder.layoutContent.setVisibility(View.GONE);
            return;
        }
        holder.tvTime.setText(item.time);
        holder.layoutContent.setVisibility(View.VISIBLE);
        // The inner list is replaced on every bind, so a recycled holder never shows a previous
        // group's entries.
        final RemindSubItemAdapter subAdapter = new RemindSubItemAdapter(item.detail);
        holder.rvItems.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.rvItems.setAdapter(subAdapter);
        final RemindItemObject finalItem = item;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(finalItem, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }


    /**
     * Extends the plain item listener with group-level add, edit and delete callbacks taking a
     * group index and an entry index.
     */
    public interface OnCallBackListener extends OnItemClickListener<RemindItemObject> {
        void onAdd(int index);

        void onEdit(int pPosition, int position, String content);

        void onDelete(int pPosition, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutContent)
        CardView layoutContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.rvItems)
        RecyclerView rvItems;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
