/*
 * Shows approvers as rows with a full name and a check mark. The check state of each row is read
 * from a sparse array keyed by adapter position, which the caller can replace. A row click goes to
 * an optional listener with the item and its position. The adapter itself never changes the
 * selection.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ApproverObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

public class ApproverAdapter extends RecyclerView.Adapter<ApproverAdapter.ViewHolder> {

    private OnItemClickListener<ApproverObject> listener;
    private final List<ApproverObject> items;
    /**
     * Keyed by list position, not by approver; a missing key reads as false, so rows start
     * unchecked.
     */
    private SparseBooleanArray selectedTeachers;

    /**
     * Only swaps the reference and does not notify the adapter, so visible rows keep their old
     * check state until they are bound again.
     */
    public void setSelectTeachers(SparseBooleanArray selectedTeachers) {
        this.selectedTeachers = selectedTeachers;
    }

    public ApproverAdapter(List<ApproverObject> items) {
        this.items = items;
        selectedTeachers = new SparseBooleanArray();
    }

    public void setOnItemClickListener(OnItemClickListener<ApproverObject> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ApproverObject item = items.get(position);
        // Puts masterLastName first, then a space, then masterName.
        holder.tvName.setText(String.format("%s %s", item.masterLastName, item.masterName));
        holder.ivChecked.setSelected(selectedTeachers.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivChecked)
        ImageView ivChecked;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
