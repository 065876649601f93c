/*
 * Shows one class as an expandable group row whose children are built from the class's students.
 * Binding sets the class name and a student-count label taken from data.account. It also sets an
 * ivMore icon: its visibility follows permissions first, and the choose status then overrides it,
 * with 2 turning it into a selection icon and 1 hiding it. Taps on ivMore go to onInnerCallBack.
 */
package com.rallato.hibaby.ui.classmanagement.item;

import android.support.annotation.NonNull;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.manager.UserManager;

import java.util.List;

public class ClassItemParent extends TreeItemGroup<ClassObject> {
    @Override
    public List<TreeItem> initChildList(ClassObject data) {
        // Children are created with this group as their parent, so each student row hangs under
        // this class row.
        return ItemHelperFactory.createItems(data.students, ClassItemParent.this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // The name view's selected state mirrors whether the group is currently open.
        holder.getTextView(R.id.tvName).setSelected(isExpand());
        holder.setText(R.id.tvName, data.className);

        String count = String.format("%s", data.account);
        String format = String.format(holder.itemView.getContext().getResources().getString(R.string.class_txt_student_count), count);
        holder.setText(R.id.tvCount, format);

        // ivMore stays visible when either permission is held; the choose-status checks below can
        // still override this result.
        if (!(UserManager.getInstance().hasPermission("student_parent_update")
                || UserManager.getInstance().hasPermission("class_update"))) {
            holder.setVisible(R.id.ivMore, false);
        } else {
            holder.setVisible(R.id.ivMore, true);
        }

        if (2 == getChooseStatus()) {
            holder.setVisible(R.id.ivMore, true);
            // selectStatus 1 picks the full tick, 0 the empty one, and any other value, such as 2,
            // the partial icon.
            int resId = 1 == data.selectStatus ? R.drawable.ic_selected :
                    data.selectStatus == 0 ? R.drawable.ic_un_selected : R.drawable.ic_selected_part;
            holder.getImageView(R.id.ivMore).setImageResource(resId);

            holder.getImageView(R.id.ivMore).setPadding(DensityUtils.dp2px(16F), 0, DensityUtils.dp2px(16F), 0);
        } else if (1 == getChooseStatus()) {
            holder.setVisible(R.id.ivMore, false);
        }

        holder.setOnClickListener(R.id.ivMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInnerCallBack(v);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expand_tree_class;
    }
}
