/*
 * Shows a school's grades and classes as an expandable tree with tri-state checkboxes, and opens a
 * student's health screen when the student is tapped. initData requests the grade list, and
 * onGetClassSuccess builds the tree, expands every grade and attaches checkbox callbacks to grades
 * and classes. Tapping a class that has no students yet loads them through getStudentList, and
 * onGetStudentSuccess puts them under that class. A checkbox change pushes a status down to the
 * children, then refreshTree recomputes the class and grade statuses from the students upward: 1
 * means all selected, 0 none and 2 some.
 */
package com.rallato.hibaby.ui.health;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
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

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_bus_class)
public class HealthClassActivity extends MVPBaseActivity<HealthClassPresenter> implements HealthClassContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shared by click handling and tree building; positions from the click listener are resolved
     * through its item manager.
     */
    TreeRecyclerAdapter treeAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);

    /**
     * Copy of the last grade list received, replaced as a whole on each success.
     */
    private List<GradeObject> gradeList;
    /**
     * Top-level items, one per grade; refreshTree walks them, so it cannot run before
     * onGetClassSuccess has set them.
     */
    List<TreeItem> treeItems;
    private String targetId;
    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        treeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder holder, int position) {
                // The row is found by its adapter position, and the same position is sent with the
                // student request so that onGetStudentSuccess can find the class again.
                TreeItem treeItem = treeAdapter.getItemManager().getItem(position);
                // Students of a class load only when the class group has no children yet, so
                // tapping a loaded class sends no new request, while a class that returned no
                // students requests again on every tap.
                if (treeItem.getData() instanceof ClassObject) {
                    TreeItemGroup treeGroup = (TreeItemGroup) treeItem;
                    List<TreeItem> itemGroups = treeGroup.getChild();
                    if ((itemGroups==null||itemGroups.size() <= 0)) {
                        ClassObject classObject = (ClassObject) treeItem.getData();
                        mPresenter.getStudentList(position, classObject.id);
                    }
                }else if(treeItem.getData() instanceof StudentObject){
                    StudentObject student = (StudentObject) treeItem.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", student.id);
                    launchActivity(HealthHomeActivity.class,false,bundle);

                }
            }
        });
    }

    @Override
    protected void initData() {
        targetId  =  getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.health_title));
        bindTitle(toolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        gradeList = new ArrayList<>();
        mRecyclerView.setAdapter(treeAdapter);

        // A loading dialog is shown while the grade list is requested.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getClassList();
    }

    @Override
    protected HealthClassPresenter loadPresenter() {
        return new HealthClassPresenter();
    }

    @Override
    public void onGetClassSuccess(List<GradeObject> data) {
        gradeList.clear();
        gradeList.addAll(data);
        // With a null parent the grades become top-level items; the loops below treat their
        // children as class groups and the children of those as student items.
        treeItems = ItemHelperFactory.createItems(gradeList, null);
        for (TreeItem item : treeItems) {
            if (item instanceof TreeItemGroup) {
                TreeItemGroup group = (TreeItemGroup) item;
                // Each grade opens expanded, so its classes are visible at once.
                group.setExpand(true);
                List<TreeItem> childs = group.getChild();
                final GradeObject dataFirst = (GradeObject) item.getData();
                
                for (TreeItem child : childs) {
                    if (child instanceof TreeItemGroup && child.getParentItem() != null) {
                        
                        child.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                            @Override
                            public void onClick(View v, TreeItem parent) {
                                ClassObject classObject = (ClassObject) parent.getData();
                                // Toggle rule: 1 becomes 0, while 0 or 2 becomes 1, so clicking a
                                // partly selected class selects all of it.
                                classObject.selectStatus = 1 == classObject.selectStatus ? 0 : 1;//parent的勾选状态
                                List<TreeItem> childsTwo = ((TreeItemGroup) parent).getChild();
                                if (childsTwo != null) {
                                    for (TreeItem child : childsTwo) {
                                        StudentObject student = (StudentObject) child.getData();
                                        // Each loaded student follows the class's new status; a
                                        // class whose students are not loaded only changes its own
                                        // status.
                                        student.isSelected = 1 == classObject.selectStatus ? true : false;
                                    }
                                }
                                treeAdapter.notifyDataSetChanged();
                                // refreshTree then recomputes the statuses upward, so the grade
                                // above reflects this class change.
                                refreshTree();

                            }

                            @Override
                            public boolean isShowRemark() {
                                return false;
                            }

                            @Override
                            public int getChooseStatus() {
                                return 1;
                            }
                        });
                    }
                }
                
                
                // A grade toggles by the same rule as a class (1 becomes 0, anything else becomes
                // 1), and the result is copied into every class and every loaded student under it.
                item.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                    @Override
                    public void onClick(View v, TreeItem parent) {
                        GradeObject dataFirst = (GradeObject) parent.getData();
                        dataFirst.selectStatus = 1 == dataFirst.selectStatus ? 0 : 1;//parent的勾选状态

                        List<TreeItem> childsTwo = ((TreeItemGroup) parent).getChild();
                        for (TreeItem child : childsTwo) {
                            ClassObject classObject = (ClassObject) child.getData();
                            // Each class takes the grade's status directly, even a class with no
                            // loaded students; refreshTree leaves such a class unchanged because
                            // it has no students to count.
                            classObject.selectStatus = dataFirst.selectStatus;

                            List<TreeItem> childsThree = ((TreeItemGroup) child).getChild();
                            if (childsThree != null) {
                                for (TreeItem three : childsThree) {
                                    StudentObject student = (StudentObject) three.getData();
                                    student.isSelected = 1 == dataFirst.selectStatus ? true : false;
                                }
                            }
                        }

                        treeAdapter.notifyDataSetChanged();
                        refreshTree();
                    }

                    @Override
                    public boolean isShowRemark() {
                        return false;
                    }

                    @Override
                    public int getChooseStatus() {
                        return 1;
                    }
                });
                
                
                
            }
        }
        // The new items replace the whole tree from any earlier load.
        treeAdapter.getItemManager().replaceAllItem(treeItems);
    }

    @Override
    public void onGetStudentSuccess(int position, String classId, List<StudentObject> data) {
        // The position from the tap finds the class group again; the students are built with that
        // group as parent, set as its children, and the group is expanded.
        ArrayList<TreeItem> childs = (ArrayList<TreeItem>) ItemHelperFactory.createItems(data, (TreeItemGroup) treeAdapter.getItemManager().getItem(position));
        ((TreeItemGroup) treeAdapter.getItemManager().getItem(position)).setChild(childs);
        ((TreeItemGroup) treeAdapter.getItemManager().getItem(position)).setExpand(true);

    }
    
    
    /**
     * Recomputes statuses bottom-up. A class with loaded students becomes 1 if all are selected, 0
     * if none are, and 2 otherwise; a class without loaded students keeps its status. E.g. 3
     * students with 2 selected give the class 2.
     */
    public void refreshTree(){

        for (TreeItem item : treeItems) {
            final GradeObject dataFirst = (GradeObject) item.getData();
            List<TreeItem> childs = ((TreeItemGroup) item).getChild();
            int countChildSelect = 0;
            int countChildUnSelect = 0;
            for (TreeItem child : childs) {
                ClassObject classObject = (ClassObject) child.getData();
                
                List<TreeItem> childsTwo = ((TreeItemGroup) child).getChild();

                if (childsTwo != null&&childsTwo.size()>0) {
                    int selectCount = 0;
                    //自己班级的子元素
                    for (TreeItem two : childsTwo) {
                        StudentObject student = (StudentObject) two.getData();
                        if (student.isSelected) {
                            selectCount++;
                        }
                    }
                    
                    if (childsTwo.size() == selectCount) {//全选择
                        classObject.selectStatus = 1; 
                    }else if(selectCount ==0){
                        classObject.selectStatus = 0; 
                    }else{
                        classObject.selectStatus = 2; 
                    }

                }
                // Status 2 counts toward neither total, so any partly selected class makes its
                // grade partly selected too.
                if (1 == classObject.selectStatus) {
                    countChildSelect++;
                } else if (0 == classObject.selectStatus) {
                    countChildUnSelect++;
                }
            }

            // E.g. classes with statuses 1 and 1 give 1, 0 and 0 give 0, and 1 and 0 give 2; a
            // grade with no classes gets 1, because 0 selected equals a size of 0.
            dataFirst.selectStatus = countChildSelect == childs.size() ? 1 : (countChildUnSelect == childs.size() ? 0 : 2);
            int change = dataFirst.selectStatus;
        }

        treeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void otherViewClick(View view) {

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and consumes the event; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void closeActivity() {
        finish();
    }
}
