/*
 * Shows notes left on a reminder: author name, formatted creation time and text. With hasMore set,
 * the list is capped at maxCount rows and the "more" link appears on the second row only if
 * further notes exist. Taps on that link go to the listener with the row's note, the link view and
 * the position.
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
import com.rallato.hibaby.bean.RemindNoteObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.DateUtils;

import java.util.List;

public class RemindNoteAdapter extends RecyclerView.Adapter<RemindNoteAdapter.ViewHolder> {
    private final List<RemindNoteObject> notes;
    private boolean hasMore = false;
    /**
     * Row cap used only while hasMore is true.
     */
    private int maxCount = 2;
    private OnItemClickListener<RemindNoteObject> itemClickListener;

    public RemindNoteAdapter(List<RemindNoteObject> notes) {
        this.notes = notes;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnItemClickListener(OnItemClickListener<RemindNoteObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RemindNoteObject item = null;
        if (notes.size() > position) {
            item = notes.get(position);
        }
        if (item != null) {
            holder.tvName.setText(item.userLastName + " " + item.userName);
            holder.tvContent.setText(item.remark);
            holder.tvTime.setText(DateUtils.formatDateTotal(item.createTime));
            // Example: hasMore true with 5 notes gives 2 rows and the link on row 1; with exactly
            // 2 notes the link stays hidden.
            holder.tvMore.setVisibility(hasMore && 1 == position && notes.size() > 2 ? View.VISIBLE : View.GONE);
        }
        final RemindNoteObject finalItem = item;
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // The link view itself is passed, whichever view triggered the click.
                    itemClickListener.onItemClick(finalItem, holder.tvMore, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: hasMore with 5 notes returns 2, with 1 note returns 1; without hasMore all
        // notes are shown.
        if (hasMore) {
            if (null == notes) {
                return 0;
            } else if (notes.size() >= maxCount) {
                return maxCount;
            }
        }
        return null == notes ? 0 : notes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvMore)
        TextView tvMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
