/*
 * Shows a contacts tree with grades at the top and classes below them; each class holds a teacher
 * group and a student group whose children are contacts. The class list loads at start through the
 * presenter. Class rows and the id-0 grade row load their children on a tap, but only while they
 * have none. The presenter's result callbacks store the fetched list in gradeObjects, build the
 * child rows, attach call and message handlers to contact rows, and expand the group. Tapping a
 * contact row opens its user profile.
 */
package com.rallato.hibaby.ui.contacts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderItemDecoration;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerType;
import com.rallato.hibaby.common.widget.treerecycleview.base.BaseRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.ui.contacts.object.ContactsClassObject;
import com.rallato.hibaby.ui.contacts.object.ContactsGradeObject;
import com.rallato.hibaby.ui.contacts.object.ContactsParentObject;
import com.rallato.hibaby.ui.contacts.object.ContactsRelationObject;
import com.rallato.hibaby.ui.contacts.object.ContactsStudentObject;
import com.rallato.hibaby.ui.message.ChatActivity;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_contacts_home)
public class ContactsHomeActivity extends MVPBaseActivity<ContactsHomePresenter> implements ContactsHomeContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Top-level rows built from gradeObjects; replaced as a whole each time the class list
     * arrives.
     */
    List<TreeItem> treeItems;
    TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT);
    /**
     * Model behind the tree; fetched children are also written into these objects so the data
     * matches the rows.
     */
    private List<ContactsGradeObject> gradeObjects;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.contact_title));
        bindTitle(toolbar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());

        gradeObjects = new ArrayList<ContactsGradeObject>();

        mRecyclerView.setAdapter(adapter);

        // The presenter call returns at once, and the rows are filled later in onGetClassSuccess.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getClassList();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder holder, int position) {
                // Branches on the type of the row's data, since every level of the tree shares
                // this adapter and click listener.
                TreeItem treeItem = adapter.getItemManager().getItem(position);
                if (treeItem.getData() instanceof ContactsRelationObject || treeItem.getData() instanceof ContactsStudentObject) {
                    TreeItemGroup _treeItemGroup = (TreeItemGroup) adapter.getItemManager().getItem(position);
                    // Relation and student rows are only ever expanded here; tapping an open one
                    // leaves it open.
                    if (!_treeItemGroup.isExpand()) {
                        _treeItemGroup.setExpand(true);
                    }
                } else if (treeItem.getData() instanceof ContactsParentObject) {
                    ContactsParentObject parentObject = (ContactsParentObject) treeItem.getData();
                    Bundle bundle = new Bundle();
                    // The profile screen receives the contact's userId under the INTENT_DATA key.
                    bundle.putString("INTENT_DATA", parentObject.userId);
                    launchActivity(UserInfoActivity.class, false, bundle);
                } else if (treeItem.getData() instanceof ContactsClassObject) {
                    TreeItemGroup _treeItemGroup = (TreeItemGroup) treeItem;
                    // Fetches only while the class has no children, so later taps reuse the loaded
                    // list. The result attaches to the row that holds this class id.
                    if (_treeItemGroup.getChild() == null || _treeItemGroup.getChild().size() <= 0) {
                        ContactsClassObject classObject = (ContactsClassObject) treeItem.getData();
                        mPresenter.getStudentList(position, classObject.id);
                    }
                } else if (treeItem.getData() instanceof ContactsGradeObject && ((ContactsGradeObject) treeItem.getData()).id == 0) {
                    TreeItemGroup _treeItemGroup = (TreeItemGroup) treeItem;
                    if (_treeItemGroup.getChild() == null || _treeItemGroup.getChild().size() <= 0) {
                        // As in the class branch, the request goes out only while the group has no
                        // children.
                        mPresenter.getTeacherList(position);
                    }
                }
            }
        });
    }

    @Override
    protected ContactsHomePresenter loadPresenter() {
        return new ContactsHomePresenter();
    }

    @Override
    public void onGetClassSuccess(List<ContactsGradeObject> gradeObjectList) {
        // Clearing and refilling keeps gradeObjects as the same list object held by this activity.
        gradeObjects.clear();
        gradeObjects.addAll(gradeObjectList);

        //构建item
        treeItems = ItemHelperFactory.createItems(gradeObjects, null);
        // Items are created with a null parent, which makes each grade a top-level row, and they
        // then replace the adapter's whole item list.
        adapter.getItemManager().replaceAllItem(treeItems);
    }

    @Override
    public void onGetStudentSuccess(int position, String classId, List<ContactsRelationObject> data) {
        //遍历gradeObject 获取指定classId,将relations数组赋予object
        for (int i = 0; i < gradeObjects.size(); i++) {
            // Within each grade the scan stops at the first class whose id matches, but the outer
            // loop still checks the remaining grades.
            ContactsGradeObject gradeObject = gradeObjects.get(i);
            if (gradeObject.classes != null) {
                for (int j = 0; j < gradeObject.classes.size(); j++) {
                    if (gradeObject.classes.get(j).id.equals(classId)) {
                        // The cast holds because the presenter passes the ArrayList it built.
                        gradeObject.classes.get(j).relations = (ArrayList<ContactsRelationObject>) data;
                        break;
                    }
                }
            }
        }

        //获取当前item下所有子item,并初始化
        position = findGroupPosition(classId);
        // The position passed in from the tap is replaced by a fresh lookup; if the class row is
        // no longer present, -1 ends the update after the model has already been changed.
        if (position < 0) return;
        // The new rows get the class row as their parent.
        ArrayList<TreeItem> items = (ArrayList<TreeItem>) ItemHelperFactory.createItems(data, (TreeItemGroup) adapter.getItemManager().getItem(position));
        // Callbacks are bound before setChild and setExpand, so the rows are ready when they
        // appear. The row is looked up again, since rows may have moved since the tap.
        bindParentCallbacks(items);
        ((TreeItemGroup) adapter.getItemManager().getItem(position)).setChild(items);
        ((TreeItemGroup) adapter.getItemManager().getItem(position)).setExpand(true);
    }


    /**
     * Current position of the group row for the class id, or of the id-0 grade when classId is null.
     */
    private int findGroupPosition(String classId) {
        // Scans every adapter row in order, skips rows that are not groups, and returns the first
        // match.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TreeItem item = adapter.getItemManager().getItem(i);
            if (!(item instanceof TreeItemGroup)) continue;
            Object data = item.getData();
            if (classId != null && data instanceof ContactsClassObject && ((ContactsClassObject) data).id.equals(classId)) return i;
            if (classId == null && data instanceof ContactsGradeObject && ((ContactsGradeObject) data).id == 0) return i;
        }
        return -1;
    }

    /**
     * 绑定联系人点击监听
     */
    private void bindParentCallbacks(List<TreeItem> treeItemList) {
        // Walks the tree depth-first. A group with a non-null child list is only recursed into,
        // while a group without children falls through and is handled like a leaf.
        if (treeItemList == null) return;

        for (TreeItem item : treeItemList) {
            if (item instanceof TreeItemGroup) {
                TreeItemGroup parent = (TreeItemGroup) item;
                if (parent.getChild() != null) {
                    bindParentCallbacks(parent.getChild());
                    continue;
                }
            }
            if (item instanceof TreeItem) {
                // Only rows holding a ContactsParentObject get a listener; other leaves are left
                // as they are.
                if (item.getData() instanceof ContactsParentObject) {
                    item.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                        @Override
                        public int getChooseStatus() {
                            // Contact rows report choose status 0 and no remark to their bind
                            // code.
                            return 0;
                        }

                        @Override
                        public boolean isShowRemark() {
                            return false;
                        }

                        @Override
                        public void onClick(View view, TreeItem _treeItem) {
                            // ivCall dials the contact's telephone and ivMessage opens a
                            // one-to-one chat with the userId and name; other views do nothing.
                            if (view.getId() == R.id.ivCall) {
                                if (_treeItem.getData() instanceof ContactsParentObject) {
                                    ContactsParentObject parentObject = (ContactsParentObject) _treeItem.getData();
                                    PhoneUtils.callPhone(mContext, parentObject.telephone);
                                }
                            } else if (view.getId() == R.id.ivMessage) {
                                if (_treeItem.getData() instanceof ContactsParentObject) {
                                    ContactsParentObject parentObject = (ContactsParentObject) _treeItem.getData();
                                    ChatActivity.startC2CChat(mContext, parentObject.userId, parentObject.name);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onGetTeacherSuccess(int position, List<ContactsParentObject> data) {
        //遍历gradeObject 获取id为0的GradeObject,将teacher数组赋予object
        for (int i = 0; i < gradeObjects.size(); i++) {
            ContactsGradeObject gradeObject = gradeObjects.get(i);
            if (gradeObject != null && gradeObject.id == 0) {
                // Only the first grade with id 0 receives the teacher list; null entries are
                // skipped.
                gradeObjects.get(i).teacher = (ArrayList<ContactsParentObject>) data;
                break;
            }
        }

        //获取当前item下所有子item,并初始化
        position = findGroupPosition(null);
        // The row is found again through the id-0 grade rather than the tapped position; if it is
        // gone, the model keeps the list but no rows are built.
        if (position < 0) return;
        ArrayList<TreeItem> items = (ArrayList<TreeItem>) ItemHelperFactory.createItems(data, (TreeItemGroup) adapter.getItemManager().getItem(position));
        // Teacher rows built from ContactsParentObject data get the call and message listener
        // here.
        bindParentCallbacks(items);
        ((TreeItemGroup) adapter.getItemManager().getItem(position)).setChild(items);
        ((TreeItemGroup) adapter.getItemManager().getItem(position)).setExpand(true);
    }
}
