/*
 * Lets the user pick bill types from a grouped, expandable list with an "all types" toggle, then
 * returns the choice to the caller. The presenter fills groupList, which the adapter shares. Each
 * group parent carries a selectStatus and each child an isSelected flag. Taps flip these flags,
 * recompute the parent's status and turn ivAllType on when every group is fully selected. Leaving
 * by the toolbar's left title or the back key calls finishWithSelection, which returns the
 * selected ids and names.
 */
package com.rallato.hibaby.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BillTypeGroupAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderRecyclerView;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BillTypeParentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Layout(R.layout.activity_bill_type)
public class BillTypeActivity extends MVPBaseActivity<BillTypePresenter> implements BillTypeContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    PinnedHeaderRecyclerView mRecyclerView;
    @BindView(R.id.layoutTotalType)
    ViewGroup layoutTotalType;
    @BindView(R.id.ivAllType)
    ImageView ivAllType;

    private BillTypeGroupAdapter adapter;
    /**
     * Shared with BillTypeGroupAdapter. Entries are changed in place and then notifyDataSetChanged
     * is called so the adapter redraws.
     */
    private List<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> groupList;
    /**
     * Ids preselected by the caller. A null or empty value means all types, which is why ivAllType
     * starts selected in that case.
     */
    private String typeId = "";

    @Override
    protected void initData() {
        typeId = getIntent().getStringExtra("id");

        toolbar.setMainTitle(getResources().getString(R.string.bill_add_txt_type));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ProgressDialogUtils.show(mContext, R.string.listview_loading);

        groupList = new ArrayList<>();
        adapter = new BillTypeGroupAdapter(groupList);
        mRecyclerView.setAdapter(adapter);
        ivAllType.setSelected(TextUtils.isEmpty(typeId));

        mPresenter.getData(typeId);
    }

    @Override
    protected void initEvent() {
        adapter.setOnStatusClickListener(new BillTypeGroupAdapter.OnStatusClickListener() {
            @Override
            public void onStatusClickListener(int groupPosition, int childPosition) {
                // childPosition -1 means the group header was tapped. Status 1 becomes 0 and any
                // other status (0 or 2) becomes 1, and every child copies the result, so a partly
                // selected group becomes fully selected.
                if (-1 == childPosition) {
                    ExpandGroupItemEntity groupItemEntity = groupList.get(groupPosition);
                    BillTypeParentObject groupTypeObject = (BillTypeParentObject) groupItemEntity.getParent();
                    groupTypeObject.selectStatus = groupTypeObject.selectStatus == 1 ? 0 : 1;
                    ArrayList list = (ArrayList) groupItemEntity.getChildList();
                    for (int i = 0; i < list.size(); i++) {
                        BillTypeObject object = (BillTypeObject) list.get(i);
                        object.isSelected = (groupTypeObject.selectStatus == 1);
                        list.set(i, object);
                    }
                    groupItemEntity.setParent(groupTypeObject);
                    groupItemEntity.setChildList(list);
                    groupList.set(groupPosition, groupItemEntity);

                    // "All types" turns on only when every group has status 1. With an empty
                    // groupList, count and size are both 0, so it turns on.
                    Iterator<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> iterator = groupList.iterator();
                    int count = 0;
                    while (iterator.hasNext()) {
                        ExpandGroupItemEntity entity = iterator.next();
                        BillTypeParentObject object = (BillTypeParentObject)entity.getParent();
                        if (1 == object.selectStatus) {
                            count ++;
                        }
                    }
                    ivAllType.setSelected(count == groupList.size());
                    adapter.notifyDataSetChanged();
                } else {
                    ExpandGroupItemEntity groupItemEntity = groupList.get(groupPosition);
                    BillTypeParentObject groupTypeObject = (BillTypeParentObject) groupItemEntity.getParent();
                    ArrayList list = (ArrayList) groupItemEntity.getChildList();
                    // Counts the children left unselected after the flip. For example, 3 children
                    // with 1 unselected gives count 1, which is neither 0 nor 3, so status 2; an
                    // empty child list gives count 0 and status 1.
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        BillTypeObject object = (BillTypeObject) list.get(i);
                        if (childPosition == i) {
                            object.isSelected = !object.isSelected;
                            list.set(i, object);
                        }
                        if (!object.isSelected) {
                            count ++;
                        }
                    }

                    // 1: all children selected, 0: none selected, 2: partly selected
                    groupTypeObject.selectStatus = count == 0 ? 1 : (count == list.size() ? 0 : 2);
                    groupItemEntity.setParent(groupTypeObject);
                    groupItemEntity.setChildList(list);
                    groupList.set(groupPosition, groupItemEntity);

                    // This is the same all-groups check as in the header branch, run against the
                    // updated status.
                    Iterator<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> iterator = groupList.iterator();
                    count = 0;
                    while (iterator.hasNext()) {
                        ExpandGroupItemEntity entity = iterator.next();
                        BillTypeParentObject object = (BillTypeParentObject)entity.getParent();
                        if (1 == object.selectStatus) {
                            count ++;
                        }
                        int selectStatus = object.selectStatus;
                    }
                    ivAllType.setSelected(count == groupList.size());
                    adapter.notifyDataSetChanged();


                }
            }
        });

        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's left title returns the current selection rather than closing
                // without a result.
                finishWithSelection();
            }
        });
    }

    @Override
    protected BillTypePresenter loadPresenter() {
        return new BillTypePresenter();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity finishes only through
        // finishWithSelection and always with a result or a toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When "all types" is off, collects every selected child across all groups, prefixing each
     * name with "、" and each id with ",". The first separator is then stripped, so ids 3 and 7
     * give ",3,7" and then "3,7". If nothing is selected, a toast is shown and the screen stays
     * open. When "all types" is on, both extras are empty strings.
     */
    private void finishWithSelection() {
        StringBuilder idSb = new StringBuilder();
        StringBuilder typeSb = new StringBuilder();
        if (!ivAllType.isSelected()) {
            Iterator<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> iterator = groupList.iterator();
            while (iterator.hasNext()) {
                ArrayList<BillTypeObject> list = (ArrayList<BillTypeObject>) iterator.next().getChildList();
                for (BillTypeObject object: list) {
                    if (object.isSelected) {
                        typeSb.append("、");
                        typeSb.append(object.billTypeName);
                        idSb.append(",");
                        idSb.append(object.id);
                    }
                }
            }
        }

        if (!ivAllType.isSelected() && TextUtils.isEmpty(idSb.toString())) {
            ToastUtils.show(mContext, R.string.bill_filter_tips_type_empty);
            return;
        }

        Bundle bundle = new Bundle();
        // replaceFirst takes a regex, but "、" and "," have no special meaning there, so only the
        // leading separator is removed.
        bundle.putSerializable("typeName", TextUtils.isEmpty(typeSb.toString()) ? typeSb.toString() : typeSb.toString().replaceFirst("、", ""));
        bundle.putString("id", TextUtils.isEmpty(idSb.toString()) ? idSb.toString() : idSb.toString().replaceFirst(",", ""));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Flips the all-types toggle and pushes the new state down to every group (status 1 or 0) and
     * every child, so any partial selection becomes all or none.
     */
    @OnClick(R.id.layoutTotalType)
    public void OnClick(View view) {
        ivAllType.setSelected(!ivAllType.isSelected());

        for (int i = 0; i < groupList.size(); i++) {
            ExpandGroupItemEntity entity = groupList.get(i);
            BillTypeParentObject groupObject = (BillTypeParentObject) entity.getParent();
            ArrayList<BillTypeObject> list = (ArrayList<BillTypeObject>) entity.getChildList();
            groupObject.selectStatus = ivAllType.isSelected() ? 1 : 0;
            for (BillTypeObject object : list) {
                object.isSelected = ivAllType.isSelected();
            }
            entity.setParent(groupObject);
            entity.setChildList(list);
            groupList.set(i, entity);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Loaded groups are appended, not replacing what is there, and a null list only triggers a
     * redraw. ivAllType keeps the state set from typeId and is not recomputed here.
     */
    @Override
    public void onGetSuccess(List<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> list) {
        if (list != null) {
            groupList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
