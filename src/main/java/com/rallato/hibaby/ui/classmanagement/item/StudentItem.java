/*
 * Binds one student leaf row with a full name, a circular avatar that uses a default drawable, an
 * inactive marker, an optional check mark and an optional remark. The row always spans one column.
 */
package com.rallato.hibaby.ui.classmanagement.item;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;

public class StudentItem extends TreeItem<StudentObject> {

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // The name is lastName then studentName, joined by one space.
        holder.setText(R.id.tvName, String.format("%s %s", data.lastName, data.studentName));
        ImageView imageView = holder.getImageView(R.id.ivImage);
        ImageView ivStatus = holder.getImageView(R.id.ivStatus);

        GlideUtils.loadCircleImage(holder.itemView.getContext(), R.drawable.morentouxiang_circle, data.imgurl, imageView);
        // The status icon appears only when the student is not active.
        ivStatus.setVisibility(!data.isActive ? View.VISIBLE : View.GONE);

        // Under any nonzero choose status the check mark is shown, and its selected state follows
        // data.isSelected.
        if (getChooseStatus() != 0) {
            holder.getImageView(R.id.ivChecked).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.ivChecked).setSelected(data.isSelected);
        }

        // The remark shows only when remarks are enabled and the text is non-empty; its text is
        // set either way.
        holder.setVisible(R.id.tvRemark, isShowRemark() && !TextUtils.isEmpty(data.nameRemark));
        holder.getTextView(R.id.tvRemark).setText(data.nameRemark);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expand_tree_student;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }
}
