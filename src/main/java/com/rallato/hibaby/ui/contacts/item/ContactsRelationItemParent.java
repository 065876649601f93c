/*
 * A tree group for one relation entry. Its children are teachers, or students when there are no
 * teachers. It marks itself expanded while building those children.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.NonNull;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.ui.contacts.object.ContactsRelationObject;

import java.util.List;

public class ContactsRelationItemParent extends TreeItemGroup<ContactsRelationObject> {

    @Override
    public List<TreeItem> initChildList(ContactsRelationObject contactsRelationObject) {
        // The group is set expanded each time its child list is built, so it starts open without a
        // tap.
        setExpand(true);
        // A null or empty teacher list falls back to students. Otherwise only the teachers become
        // children.
        if (contactsRelationObject.teacher == null || contactsRelationObject.teacher.isEmpty()) {
            return ItemHelperFactory.createItems(contactsRelationObject.student, this);
        } else {
            return ItemHelperFactory.createItems(contactsRelationObject.teacher, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // The name view's selected state carries the expanded flag, so the layout's state styling
        // shows whether the group is open.
        holder.getTextView(R.id.tvName).setSelected(isExpand());
        holder.setText(R.id.tvName, data.name);
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contacts_tree_relation;
    }
}
