/*
 * Lists RoomObject entries as rows showing roomName, with a check mark only on the room whose id
 * equals the selected class id. The owner sets the selected id and a click listener, and each
 * row's click forwards its room and bind-time position to that listener.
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
import com.rallato.hibaby.bean.RoomObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder> {

    /**
     * Stays 0 until setSelectClassId is called, so before that no row is marked unless a room has
     * id 0.
     */
    private int                        selectedClassId  = 0;
    private OnItemClickListener<RoomObject> itemClickListener;
    private final List<RoomObject> rooms;

    public RoomAdapter(List<RoomObject> rooms) {
        this.rooms = rooms;
    }

    /**
     * Only stores the id. Rows already on screen keep their old mark until they are bound again,
     * so the caller has to trigger a refresh.
     */
    public void setSelectClassId(int selectedClassId) {
        this.selectedClassId = selectedClassId;
    }

    public void setOnItemClickListener(OnItemClickListener<RoomObject> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grade, parent, false);
        return new RoomAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RoomObject room = rooms.get(position);
        holder.tvName.setText(room.roomName);
        // Visibility and selected state follow the same test. For example, with selected id 5,
        // only the room with id 5 shows a visible, selected check mark, and every other row hides
        // it.
        holder.ivChecked.setVisibility(selectedClassId == room.id ? View.VISIBLE : View.GONE);
        holder.ivChecked.setSelected(selectedClassId == room.id);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(room, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView  tvName;
        @BindView(R.id.ivChecked)
        ImageView ivChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
