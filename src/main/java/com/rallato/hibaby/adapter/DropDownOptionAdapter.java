/*
 * Shows one option per row as its value text. Each bind sets a fresh click listener that passes
 * the option, the tapped view and the bound position to the listener from setOnItemClickListener,
 * and with no listener set taps do nothing. The list is kept by reference, so the caller changes
 * it and then notifies the adapter.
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
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

/**
 * Rows of a drop-down option menu; a tap hands the option to the listener.
 */
public class DropDownOptionAdapter extends RecyclerView.Adapter<DropDownOptionAdapter.ViewHolder> {

    private final List<SingleObject> options;
    private OnItemClickListener<SingleObject> itemClickListener;

    public DropDownOptionAdapter(List<SingleObject> options) {
        this.options = options;
    }

    public void setOnItemClickListener(OnItemClickListener<SingleObject> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_down_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The option is read at bind time, and the click passes this same object even if the list
        // changes later.
        final SingleObject option = options.get(position);
        holder.tvContent.setText(option.value);
        // Set on every bind so a reused row reports its current option rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(option, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so binding never reads it.
        return options == null ? 0 : options.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
