/*
 * A leaf row for one parent contact. It builds a display name that may include a role, loads the
 * avatar, marks inactive accounts, and sends call and message taps back through the tree's inner
 * callback.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.ui.contacts.object.ContactsParentObject;

public class ContactsParentItem extends TreeItem<ContactsParentObject> {

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        String name = String.format("%s %s", data.lastName, data.name);
        // With a non-empty role the text is "lastName name (role)", or "telephone (role)" when
        // both name parts are empty. With no role it is the plain name. For example, lastName
        // "Li", name "Ming" and role "Father" give "Li Ming (Father)".
        String displayName = data.parentRoleName != null && !data.parentRoleName.equals("")
                ? String.format("%s (%s)", TextUtils.isEmpty(data.name) && TextUtils.isEmpty(data.lastName)
                ? data.telephone : String.format("%s %s", data.lastName, data.name),
                data.parentRoleName) : name;
        // An inactive contact shows the inactive badge and hides the message button, and an active
        // one does the reverse. So only active contacts offer messaging here.
        holder.getImageView(R.id.ivUnActive).setVisibility(data.isActive ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvName, displayName);
        GlideUtils.loadCircleImage(holder.itemView.getContext(), R.drawable.morentouxiang_circle,
                data.imgurl, holder.getImageView(R.id.ivImage));
        holder.getImageView(R.id.ivMessage).setVisibility(data.isActive ? View.VISIBLE : View.GONE);

        // Both buttons pass the tapped view to onInnerCallBack. The receiver can tell a call from
        // a message only by that view.
        holder.getImageView(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInnerCallBack(v);
            }
        });

        holder.getImageView(R.id.ivMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInnerCallBack(v);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contacts_tree_parent;
    }
}
