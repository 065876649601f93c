/*
 * Renders one student in a tree list: the full name, a round photo and an inactive marker. It also
 * shows either a selectable check mark, for students with no station, or the name of the assigned
 * station.
 */
package com.rallato.hibaby.ui.bus.item;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.ui.bus.object.BusStudentObject;

public class BusStudentItem extends TreeItem<BusStudentObject> {
    @Override
    public int getLayoutId() {
        return R.layout.item_bus_student;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // data is the student object held by the TreeItem; the name is lastName and studentName
        // joined by a space.
        holder.setText(R.id.tvName, String.format("%s %s", data.lastName, data.studentName));
        ImageView ivImage = holder.getImageView(R.id.ivImage);
        ImageView ivStatus = holder.getImageView(R.id.ivStatus);
        GlideUtils.loadCircleImage(holder.itemView.getContext(), R.drawable.morentouxiang_circle, data.imgurl, ivImage);
        // The status icon shows only for students whose isActive is false.
        ivStatus.setVisibility(data.isActive ? View.GONE : View.VISIBLE);
        // Each branch sets the visibility of both the check mark and the station text, so a reused
        // holder never keeps the other branch's state.
        if (TextUtils.isEmpty(data.stationId)) {
            holder.getImageView(R.id.ivChecked).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tvStation).setVisibility(View.GONE);
            holder.getImageView(R.id.ivChecked).setSelected(data.isSelected);
        } else {
            holder.getTextView(R.id.tvStation).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvStation, data.stationName);
            holder.getImageView(R.id.ivChecked).setVisibility(View.GONE);
        }
    }
}
