/*
 * Shows a list of strings as RecyclerView rows, one inflated item_remind_item_sub row per entry,
 * and puts each string into etContent. ButterKnife fills the holder's view fields when each
 * ViewHolder is built, so onBindViewHolder only has to set text and visibility.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

public class RemindSubItemAdapter extends RecyclerView.Adapter<RemindSubItemAdapter.ViewHolder> {

    private OnItemClickListener<String> itemClickListener;
    private final List<String> items;

    public RemindSubItemAdapter(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_remind_item_sub, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position past the end of items, or a null entry, yields null and hides the row's
        // content instead of throwing. A non-null value makes it visible again, which matters
        // because a recycled holder keeps the visibility from its last bind.
        String val = items.size() > position ? items.get(position) : null;
        if (val == null) {
            holder.layoutContent.setVisibility(View.GONE);
        } else {
            holder.etContent.setText(val);
            holder.layoutContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutContent)
        ViewGroup layoutContent;
        @BindView(R.id.etContent)
        TextView  etContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
