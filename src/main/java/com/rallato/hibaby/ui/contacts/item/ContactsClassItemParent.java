/*
 * A collapsible tree row for one class. Its children are built from the class's relations list.
 * Expanding the row splices those children into the adapter's shared data list directly below the
 * row, then tells the adapter which range was inserted.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.NonNull;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;
import com.rallato.hibaby.ui.contacts.object.ContactsClassObject;

import java.util.List;

public class ContactsClassItemParent extends TreeItemGroup<ContactsClassObject> {

    /**
     * Each entry in relations becomes one child item, with this group as its parent.
     */
    @Override
    public List<TreeItem> initChildList(ContactsClassObject contactsClassObject) {
        return ItemHelperFactory.createItems(contactsClassObject.relations, this);
    }

    @Override
    protected void onExpand() {
        // When the item is not attached to a manager, expansion changes nothing in the list.
        ItemManager itemManager = getItemManager();
        if (itemManager != null) {
            int startPos = itemManager.getItemPosition(this);
            List children = itemManager.getAdapter().getDatas();
            // Children go at startPos + 1 so they appear under this row. The range reported next
            // must match the insertion: a row at position 3 with 4 children fills positions 4 to
            // 7.
            children.addAll(startPos + 1, getExpandChild());
            itemManager.getAdapter().notifyItemRangeInserted(startPos + 1, getExpandChild().size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // The arrow's selected state tracks isExpand(), so the layout can draw an open or a closed
        // arrow.
        holder.getImageView(R.id.ivArrow).setSelected(isExpand());
        holder.setText(R.id.tvName, data.className);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contacts_tree_class;
    }
}
