/*
 * Shows one grade as an expandable group row whose children are class rows built from
 * data.classes. On expansion it inserts the expanded children straight into the adapter's list
 * just below its own row and reports that range as inserted. Binding sets the name and a class
 * count, plus an ivMore icon governed first by permissions and then by the choose status. Taps on
 * ivMore go to onInnerCallBack.
 */
package com.rallato.hibaby.ui.classmanagement.item;

import android.support.annotation.NonNull;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;
import com.rallato.hibaby.manager.UserManager;

import java.util.List;

public class GradeItemParent extends TreeItemGroup<GradeObject> {
    @Override
    public List<TreeItem> initChildList(GradeObject data) {
        return ItemHelperFactory.createItems(data.classes, GradeItemParent.this);
    }

    @Override
    protected void onExpand() {
        ItemManager itemManager = getItemManager();
        if (itemManager != null) {
            // Children go in at position + 1; with the grade at row 3 and two expanded classes,
            // they land at rows 4 and 5 and that two-row range is reported inserted. Nothing
            // happens when no item manager is set.
            int position = itemManager.getItemPosition(this);
            List<TreeItem> list = itemManager.getAdapter().getDatas();
            list.addAll(position + 1, getExpandChild());
            itemManager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.getTextView(R.id.tvName).setSelected(isExpand());
        holder.setText(R.id.tvName, data.gradeName);

        // A null class list counts as 0 classes instead of failing.
        String format = String.format(holder.itemView.getContext().getResources().getString(R.string.class_txt_class_count), data.classes != null ? data.classes.size() : 0);
        holder.setText(R.id.tvCount, format);

        // ivMore shows with grade_update alone, or with both class_update and
        // class_relation_teacher; class_update by itself is not enough.
        if (!(UserManager.getInstance().hasPermission("grade_update")
                || (UserManager.getInstance().hasPermission("class_update") && UserManager.getInstance().hasPermission("class_relation_teacher")))) {
            holder.setVisible(R.id.ivMore, false);
        } else {
            holder.setVisible(R.id.ivMore, true);
        }

        // Choose status 2 shows the selection icon whatever the permissions; 1 hides it; any other
        // value keeps the permission result.
        if (2 == getChooseStatus()) {
            holder.setVisible(R.id.ivMore, true);
            int resId = 1 == data.selectStatus ? R.drawable.ic_selected :
                    data.selectStatus == 0 ? R.drawable.ic_un_selected : R.drawable.ic_selected_part;
            holder.getImageView(R.id.ivMore).setImageResource(resId);
        } else if (1 == getChooseStatus()) {
            holder.setVisible(R.id.ivMore, false);
        }

        holder.setOnClickListener(R.id.ivMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInnerCallBack(v);
            }
        });

        holder.getTextView(R.id.tvName).requestLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expand_tree_grade;
    }
}
