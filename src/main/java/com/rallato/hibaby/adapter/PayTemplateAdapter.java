/*
 * Lists notices as pay templates, one row per NoticeObject showing its title next to a delete
 * icon. The list is held by reference and never changed here. Both taps in a row go to the same
 * OnItemClickListener with the notice and its position, so the caller tells opening from deleting
 * by the view passed (tv_detail or tv_delete) and must update the list and notify the adapter
 * itself.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

public class PayTemplateAdapter extends RecyclerView.Adapter<PayTemplateAdapter.ViewHolder> {
    private final List<NoticeObject> notices;
    private OnItemClickListener<NoticeObject> onItemClickListener;

    public PayTemplateAdapter(List<NoticeObject> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener<NoticeObject> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_template, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This is not reached for a null list, since getItemCount then returns 0 and no row is
        // bound.
        final NoticeObject t = notices.get(position);
        holder.tv_detail.setText(t.title);
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(t, v, position);
                }
            }
        });
        // Delete sends the same notice and position as the title tap; only the view differs.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(t, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail)
        TextView tv_detail;
        @BindView(R.id.tv_delete)
        ImageView tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
