/*
 * Lists option objects as rows that show each one's name. RecyclerView creates holders in
 * onCreateViewHolder, fills them in onBindViewHolder and sizes the list from getItemCount. The
 * list is kept by reference, not copied, so a caller that changes it must notify the adapter
 * itself. The listener is read at tap time, so it can be set before or after the rows are shown.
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
import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

/**
 * Search categories, one row each; a tap hands the category to the listener.
 */
public class SearchOptionAdapter extends RecyclerView.Adapter<SearchOptionAdapter.ViewHolder> {

    /**
     * Shared with the caller and may be null, which getItemCount reports as an empty list.
     */
    private final List<OptionObject> options;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener<OptionObject> itemClickListener;

    public SearchOptionAdapter(List<OptionObject> options) {
        this.options = options;
    }

    public void setOnItemClickListener(OnItemClickListener<OptionObject> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_down_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OptionObject option = options.get(position);
        holder.tvContent.setText(option.name);
        // A new click handler is set on each bind, so a recycled row reports the option it now
        // shows, along with the position captured at bind time.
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
        // A null list gives zero rows instead of throwing.
        return options == null ? 0 : options.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvContent through the matching binding class, which has to happen before
            // onBindViewHolder reads the field.
            ButterKnife.bind(this, itemView);
        }
    }
}
