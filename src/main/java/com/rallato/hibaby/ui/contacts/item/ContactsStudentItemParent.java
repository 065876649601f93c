/*
 * A tree group for one student, whose children come from the student's contactList. It is set
 * expanded when its children are built. Its click handler has an empty body and does not call
 * super, so a tap runs none of the parent class's click handling.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.NonNull;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.ui.contacts.object.ContactsStudentObject;

import java.util.List;

public class ContactsStudentItemParent extends TreeItemGroup<ContactsStudentObject> {

    @Override
    public List<TreeItem> initChildList(ContactsStudentObject contactsStudentObject) {
        setExpand(true);
        // Each contact in contactList becomes one child, with this group as its parent.
        return ItemHelperFactory.createItems(contactsStudentObject.contactList, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.getTextView(R.id.tvName).setSelected(isExpand());
        // The name is shown as "lastName name".
        holder.setText(R.id.tvName, String.format("%s %s", data.lastName, data.name));
        // A new layout pass is requested after the text changes, so the row is measured again for
        // the new name.
        holder.getTextView(R.id.tvName).requestLayout();
    }

    @Override
    public void onClick(ViewHolder holder) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contacts_tree_student;
    }
}
