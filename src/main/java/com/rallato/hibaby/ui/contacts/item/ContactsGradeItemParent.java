/*
 * A collapsible tree row for one grade. When the grade has teachers, its children are those
 * teachers; otherwise they are its classes. Expanding the row inserts the children into the
 * adapter list just below it, and binding shows the grade name, the arrow state and a class count.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.NonNull;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;
import com.rallato.hibaby.ui.contacts.object.ContactsGradeObject;

import java.util.List;

public class ContactsGradeItemParent extends TreeItemGroup<ContactsGradeObject> {


    @Override
    public List<TreeItem> initChildList(ContactsGradeObject contactsGradeObject) {
        // Teachers take priority. If the list holds at least one teacher, the classes are not used
        // as children at all. A null or empty teacher list falls back to classes.
        if (contactsGradeObject.teacher != null && contactsGradeObject.teacher.size() > 0){
            return ItemHelperFactory.createItems(contactsGradeObject.teacher, this);
        }else {
            return ItemHelperFactory.createItems(contactsGradeObject.classes, this);
        }
    }

    @Override
    protected void onExpand() {
        ItemManager itemManager = getItemManager();
        if (itemManager != null) {
            int startPos = itemManager.getItemPosition(this);
            List children = itemManager.getAdapter().getDatas();
            // This is the same splice as the class group: insert at startPos + 1 and report
            // exactly getExpandChild().size() new items from that position.
            children.addAll(startPos + 1, getExpandChild());
            itemManager.getAdapter().notifyItemRangeInserted(startPos + 1, getExpandChild().size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tvName, data.gradeName);
        holder.getImageView(R.id.ivArrow).setSelected(isExpand());
        // The count always comes from classes, even when the children are teachers. A null classes
        // list shows 0; three classes fill the format string with 3.
        holder.setText(R.id.tvCount, String.format(holder.itemView.getContext().getResources()
                .getString(R.string.class_txt_class_count),
                data.classes != null ? data.classes.size() : 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contacts_tree_grade;
    }
}
