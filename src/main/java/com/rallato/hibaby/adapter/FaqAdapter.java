/*
 * Binds each FaqObject's title to a row and sets a click listener per bind that passes the
 * question, the tapped view and the bound position to the listener from setOnItemClickListener;
 * without one, taps do nothing. The list is held by reference and a null list counts as empty.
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
import com.rallato.hibaby.bean.FaqObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

/**
 * Help questions, one title per row; a tap hands the question to the listener.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    private final List<FaqObject> faqs;
    private OnItemClickListener<FaqObject> itemClickListener;

    public FaqAdapter(List<FaqObject> faqs) {
        this.faqs = faqs;
    }

    public void setOnItemClickListener(OnItemClickListener<FaqObject> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The object captured here is the one the tap reports, even if the list changes before the
        // tap.
        final FaqObject faq = faqs.get(position);
        holder.tvTitle.setText(faq.title);
        // Replaced on each bind since holders are reused across positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(faq, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null means no rows, so onBindViewHolder never reads a null list.
        return faqs == null ? 0 : faqs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
