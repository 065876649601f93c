/*
 * Shows a school's grades, classes and students as an expandable tree so the user can tick
 * students, then returns the chosen student ids to the caller. The presenter loads all grades with
 * their classes first. Each class's students are fetched on demand, when the class row is tapped
 * or the class is selected, and are attached under that class when the reply arrives. Taps change
 * selection flags held on the data objects themselves, and refreshTree rolls student states up
 * into class and grade states. Leaving by the toolbar's left title or the back key packs the
 * selection into the activity result.
 */
package com.rallato.hibaby.ui.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.rallato.hibaby.ui.bus.object.BusStudentObject;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_bus_class)
public class BusClassActivity extends MVPBaseActivity<BusClassPresenter> implements BusClassContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    TreeRecyclerAdapter treeAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    /**
     * Read from the launching intent's "id" extra and sent back unchanged in the result, so the
     * caller can match the reply to its request.
     */
    private String intentId;
    private List<GradeObject> gradeList;
    /**
     * The grade-level items built in onGetClassSuccess. refreshTree, onGetStudentSuccess and
     * finishWithSelection all walk this list, which stays null until the class list first arrives.
     */
    List<TreeItem> treeItems;

    @Override
    protected void initData() {
        intentId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.class_btn_add_student));
        bindTitle(toolbar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());

        gradeList = new ArrayList<>();
        mRecyclerView.setAdapter(treeAdapter);

        // The loading dialog goes up before the grade request is made; the data comes back later
        // through onGetClassSuccess.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getClassList();
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置回传数据
                finishWithSelection();
            }
        });

        treeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder holder, int position) {
                // The item's data type tells the rows apart. Grade rows match neither branch, so
                // tapping a grade row does nothing here; grade selection goes through its callback
                // instead.
                TreeItem treeItem = treeAdapter.getItemManager().getItem(position);
                if (treeItem.getData() instanceof ClassObject) {
                    TreeItemGroup groupItem = (TreeItemGroup) treeItem;
                    // Students are requested only while the class has none attached, so repeated
                    // taps on a loaded class do not reload it.
                    if (groupItem.getChild() == null || groupItem.getChild().size() <= 0) {
                        ClassObject object = (ClassObject) treeItem.getData();
                        mPresenter.getStudentList(position, object.id);
                    }
                } else if (treeItem.getData() instanceof BusStudentObject) {
                    BusStudentObject busObject = (BusStudentObject) treeItem.getData();
                    // Only students without a station id can be toggled; for any other student the
                    // tap changes nothing.
                    if (TextUtils.isEmpty(busObject.stationId)) {
                        busObject.isSelected = !busObject.isSelected;
                        treeAdapter.notifyDataSetChanged();
                        // Runs after the flag flips so the class and grade states match the new
                        // student selection; it notifies the adapter again itself.
                        refreshTree();
                    }
                }
            }
        });
    }

    @Override
    protected BusClassPresenter loadPresenter() {
        return new BusClassPresenter();
    }

    @Override
    public void onGetClassSuccess(List<GradeObject> object) {
        gradeList.clear();
        gradeList.addAll(object);
        // The loop below relies on this yielding grade groups whose children are the class items.
        treeItems = ItemHelperFactory.createItems(gradeList, null);
        for (TreeItem gradeItem : treeItems) {
            if (gradeItem instanceof TreeItemGroup) {
                TreeItemGroup groupItem = (TreeItemGroup) gradeItem;
                // Every grade starts expanded so its classes are visible at once.
                groupItem.setExpand(true);

                List<TreeItem> classItems = groupItem.getChild();
                GradeObject gradeObject = (GradeObject) gradeItem.getData();
                for (TreeItem classItem : classItems) {
                    if (classItem instanceof TreeItemGroup) {
                        if (classItem.getParentItem() != null) {
                            // Class checkbox handler. The toggle rule sends 1 to 0 and anything
                            // else to 1, so a partial class (2) becomes fully selected. The new
                            // state is pushed down to any loaded students, and selecting a class
                            // with no students yet requests them; refreshTree then recomputes the
                            // roll-up.
                            classItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                                @Override
                                public boolean isShowRemark() {
                                    return false;
                                }

                                @Override
                                public void onClick(View view, TreeItem treeItem) {
                                    ClassObject classObject = (ClassObject) treeItem.getData();
                                    classObject.selectStatus = (1 == classObject.selectStatus ? 0 : 1);
                                    // Stays empty until students are loaded. Selecting such a
                                    // class loads them, and they arrive with the class's state.
                                    List<TreeItem> students = ((TreeItemGroup) treeItem).getChild();
                                    if (students != null) {
                                        for (TreeItem student : students) {
                                            ((BusStudentObject) student.getData()).isSelected = 1 == classObject.selectStatus;
                                        }
                                    }
                                    if (1 == classObject.selectStatus && (students == null || students.size() <= 0)) {
                                        // The position is looked up at click time, but the reply
                                        // finds its class again by id.
                                        mPresenter.getStudentList(treeAdapter.getItemManager().getItemPosition(treeItem), classObject.id);
                                    }
                                    treeAdapter.notifyDataSetChanged();
                                    refreshTree();
                                }

                                @Override
                                public int getChooseStatus() {
                                    return 1;
                                }
                            });
                        }
                    }
                }

                // Grade checkbox handler, with the same toggle rule: a partial grade (2) becomes
                // 1. The new state is copied to every class and to each class's loaded students.
                // Each class that becomes selected without students gets a student request.
                gradeItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                    @Override
                    public boolean isShowRemark() {
                        return false;
                    }

                    @Override
                    public void onClick(View view, TreeItem treeItem) {
                        GradeObject obj = (GradeObject) treeItem.getData();
                        obj.selectStatus = (1 == obj.selectStatus ? 0 : 1);
                        List<TreeItem> classList = ((TreeItemGroup) treeItem).getChild();
                        for (TreeItem classItem : classList) {
                            ClassObject classObject = (ClassObject) classItem.getData();
                            classObject.selectStatus = obj.selectStatus;
                            List<TreeItem> students = ((TreeItemGroup) classItem).getChild();
                            if (students != null) {
                                for (TreeItem studentItem : students) {
                                    ((BusStudentObject) studentItem.getData()).isSelected = 1 == obj.selectStatus;
                                }
                            }
                            if (1 == obj.selectStatus && (students == null || students.size() <= 0)) {
                                mPresenter.getStudentList(treeAdapter.getItemManager().getItemPosition(classItem), classObject.id);
                            }
                        }
                        treeAdapter.notifyDataSetChanged();

                        refreshTree();
                    }

                    @Override
                    public int getChooseStatus() {
                        return 1;
                    }
                });
            }
        }
        // Items reach the adapter only after every callback above has been attached.
        treeAdapter.getItemManager().replaceAllItem(treeItems);
    }

    @Override
    public void onGetStudentSuccess(int position, String classId, List<BusStudentObject> object) {
        // The students become children of the class with this id, found again because classes
        // above it may have opened since the request. They take the class's selection.
        TreeItemGroup classGroup = null;
        for (TreeItem gradeItem : treeItems) {
            List<TreeItem> classItems = ((TreeItemGroup) gradeItem).getChild();
            for (TreeItem classItem : classItems) {
                // If several classes share the id, the last match wins.
                if (((ClassObject) classItem.getData()).id.equals(classId)) {
                    classGroup = (TreeItemGroup) classItem;
                }
            }
        }
        // Student items get the class as parent. Their callback's onClick is empty, because
        // student toggling goes through the adapter's item click listener instead.
        List<TreeItem> allStudents = ItemHelperFactory.createItems(object, classGroup);
        for (TreeItem treeItem : allStudents) {
            ((BusStudentObject) treeItem.getData()).isSelected = 1 == ((ClassObject) classGroup.getData()).selectStatus;
            treeItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                @Override
                public boolean isShowRemark() {
                    return false;
                }

                @Override
                public void onClick(View view, TreeItem treeItem) {

                }

                @Override
                public int getChooseStatus() {
                    return 2;
                }
            });
        }
        // Any students already under the class are replaced, and the class is expanded to show the
        // new ones.
        classGroup.setChild(allStudents);
        classGroup.setExpand(true);
    }

    /**
     * Recomputes class and grade select states (1 = all, 0 = none, 2 = partial) from the student selection.
     */
    public void refreshTree() {

        for (TreeItem item : treeItems) {
            GradeObject grade = (GradeObject) item.getData();
            List<TreeItem> classList = ((TreeItemGroup) item).getChild();
            int gradeChooseCount = 0;
            int gradeEmptyCount = 0;
            for (TreeItem classItem : classList) {
                // Starts as partial, but the value is only written to the class when students are
                // loaded. A class without students keeps whatever selectStatus its checkbox last
                // gave it.
                int classCorse = 2;
                ClassObject cl = (ClassObject) classItem.getData();

                List<TreeItem> studentList = ((TreeItemGroup) classItem).getChild();
                if (studentList != null && studentList.size() > 0) {
                    int chooseCount = 0;
                    for (TreeItem s : studentList) {
                        BusStudentObject student = (BusStudentObject) s.getData();
                        if (student.isSelected) {
                            chooseCount++;
                        }
                    }

                    // Example: 3 students with 2 selected gives chooseCount 2, which is neither 3
                    // nor 0, so the class becomes 2. With all 3 selected it becomes 1.
                    if (studentList.size() == chooseCount) {
                        classCorse = 1;
                    } else if (chooseCount == 0) {
                        classCorse = 0;
                    } else {
                        classCorse = 2;
                    }
                    cl.selectStatus = classCorse;
                }

                // Partial classes count toward neither total, so a single partial class makes the
                // grade partial.
                if (1 == cl.selectStatus) {
                    gradeChooseCount++;
                } else if (cl.selectStatus == 0) {
                    gradeEmptyCount++;
                }
            }
            // Example: classes at 1, 1 and 0 give 2 chosen and 1 empty out of 3, so the grade
            // becomes 2. A grade with no classes passes 0 == 0 on the first test and becomes 1.
            if (gradeChooseCount == classList.size()) {
                grade.selectStatus = 1;
            } else if (gradeEmptyCount == classList.size()) {
                grade.selectStatus = 0;
            } else {
                grade.selectStatus = 2;
            }
            int kk = grade.selectStatus;
        }
        treeAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //设置回传数据
            finishWithSelection();
            // The back key is consumed so the activity always finishes through finishWithSelection
            // and still returns the picked ids.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithSelection() {
        // Each selected student adds a leading comma; ids 5 and 9 give ",5,9", and replaceFirst
        // below strips the first comma to give "5,9". Only loaded students are seen, so a selected
        // class whose students never arrived adds nothing.
        String studentIds = "";
        if (treeItems != null) {
            for (TreeItem item : treeItems) {
                List<TreeItem> classList = ((TreeItemGroup) item).getChild();
                for (TreeItem clsItem : classList) {
                    List<TreeItem> studentList = ((TreeItemGroup) clsItem).getChild();
                    if (studentList != null && studentList.size() > 0) {
                        for (TreeItem stItem : studentList) {
                            BusStudentObject student = (BusStudentObject) stItem.getData();
                            if (student.isSelected) {
                                studentIds += ("," + student.id);
                            }
                        }
                    }
                }
            }
        }

        // With nothing selected, the activity finishes without calling setResult, so the caller
        // receives no extras.
        if (TextUtils.isEmpty(studentIds)) {
            finish();
            return;
        }

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", intentId);
        bundle.putString("studentIds", studentIds.replaceFirst(",", ""));
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
