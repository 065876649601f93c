/*
 * Lets the user pick students for a bill from a grade, class and student tree, either one student
 * or any mix of whole classes and single students. initData reads the earlier selection from the
 * intent and asks the presenter for grades. onGetClassSuccess builds the tree, and the two
 * onGetStudentSuccess replies fill in a class's students, fetched on tap or up front for
 * half-chosen classes. Grades and classes each keep a select status: 1 full, 0 none, 2 partial.
 * refreshTree rolls student choices back up after each change, and finishWithResult turns the tree
 * back into id lists and names for the caller.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.FLog;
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
import java.util.Arrays;
import java.util.List;

@Layout(R.layout.activity_bill_class)
public class BillClassActivity extends MVPBaseActivity<BillClassPresenter> implements BillClassContact.View {


    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Top-level grade rows from onGetClassSuccess; null until the class list arrives, and the
     * index pairs used by the preload reply point into it.
     */
    List<TreeItem> treeItems;
    @BindView(R.id.ivAllType)
    ImageView ivAllType;
    @BindView(R.id.layoutTotal)
    ViewGroup layoutTotal;
    /**
     * Created with the SHOW_EXPAND type; its item list is replaced as a whole in
     * onGetClassSuccess.
     */
    TreeRecyclerAdapter treeAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    /**
     * Grade data kept beside the tree so that loaded students can be stored on their class.
     */
    private List<GradeObject> gradeObjects;
    /**
     * True picks one student and returns at once; false allows multi-selection with the all toggle
     * and finishWithResult.
     */
    private boolean isSingleChoose = true;
    /**
     * These are comma-joined id lists. Membership is tested per id with containsId.
     */
    private String selectedStudentIds = "";
    private String selectedClassIds = "";
    private String halfSelectedClassIds = "";
    private int selectType = 2;//2 全选, 3 全不选, 4 部分选择
    private int statusFlag = 0;


    @Override
    protected void otherViewClick(View v) {

    }


    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_add_txt_student));
        bindTitle(toolbar);
        // Extras are read before the class request so that onGetClassSuccess can apply the earlier
        // selection; missing id strings become empty so containsId can split them.
        selectType = getIntent().getIntExtra("type", 2);
        halfSelectedClassIds = getIntent().getStringExtra("halfClassIds") == null ? "" : getIntent().getStringExtra("halfClassIds");
        selectedClassIds = getIntent().getStringExtra("classIds") == null ? "" : getIntent().getStringExtra("classIds");
        isSingleChoose = getIntent().getBooleanExtra("isSingleChoose", true);
        selectedStudentIds = getIntent().getStringExtra("id") == null ? "" : getIntent().getStringExtra("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        gradeObjects = new ArrayList<>();
        mRecyclerView.setAdapter(treeAdapter);
        //加载班级列表信息
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getClassList();

        // Single-choice mode hides the all toggle; in multi mode the toggle starts on only when
        // the previous result was type 2.
        if (isSingleChoose) {
            layoutTotal.setVisibility(View.GONE);
            ivAllType.setSelected(false);
        } else {
            layoutTotal.setVisibility(View.VISIBLE);
            ivAllType.setSelected(2 == selectType);
        }


    }


    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button returns the selection the same way as the back key.
                finishWithResult();
            }
        });
        treeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder holder, int position) {
                FLog.e("====", "====" + position);
                // Position is a flat index into the visible rows, so the item may be a grade,
                // class or student; grade rows match neither branch and are ignored here, since
                // their taps go through the inner callback.
                TreeItem treeItem = treeAdapter.getItemManager().getItem(position);
                if (treeItem.getData() instanceof ClassObject) {
                    TreeItemGroup treeItemGroup = (TreeItemGroup) treeItem;
                    // Only a class with no student items yet fetches them. The reply finds the
                    // row by its class id.
                    if (treeItemGroup.getChild() == null ||
                            treeItemGroup.getChild().size() <= 0) {
                        ClassObject classObject = (ClassObject) treeItem.getData();
                        mPresenter.getStudentList(position, classObject.id);
                    }
                } else if (treeItem.getData() instanceof StudentObject) {
                    StudentObject studentObject = (StudentObject) treeItem.getData();
                    if (isSingleChoose) {
                        // A student's parent item is its class row; the label reads last name,
                        // student name, then the class name in brackets.
                        ClassObject classData = (ClassObject) treeItem.getParentItem().getData();
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("recorderName", String.format("%s %s (%s)", studentObject.lastName, studentObject.studentName, classData.className));
                        arguments.putString("id", studentObject.id);
                        Intent intent = new Intent();
                        intent.putExtras(arguments);
                        // Single choice returns straight away with RESULT_OK, skipping
                        // finishWithResult.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // In multi mode a tap flips just this student; refreshTree then works out
                        // the class and grade status from the loaded students.
                        studentObject.isSelected = !studentObject.isSelected;
                        treeAdapter.notifyDataSetChanged();
                        refreshTree();
                    }

                }
            }
        });
    }

    @Override
    protected BillClassPresenter loadPresenter() {
        return new BillClassPresenter();
    }

    @OnClick({R.id.ivAllType})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAllType:
                ivAllType.setSelected(!ivAllType.isSelected());
                // The toggle clears both id lists because the choice becomes all or nothing,
                // recorded in selectType as 2 or 3.
                selectedStudentIds = "";
                selectedClassIds = "";
                selectType = ivAllType.isSelected() ? 2 : 3;
                // Before the class list arrives only selectType changes; onGetClassSuccess applies
                // it when the tree is built.
                if (treeItems == null) {
                    break;
                }

                for (TreeItem treeItem : treeItems) {
                    GradeObject gradeData = (GradeObject) treeItem.getData();
                    if (2 == selectType) {
                        gradeData.selectStatus = 1;
                    } else if (3 == selectType) {
                        gradeData.selectStatus = 0;
                    }
                    if (treeItem instanceof TreeItemGroup) {
                        List<TreeItem> classItems = ((TreeItemGroup) treeItem).getChild();
                        for (TreeItem classItem : classItems) {
                            ClassObject classData = (ClassObject) classItem.getData();
                            if (2 == selectType) {
                                classData.selectStatus = 1;
                            } else if (3 == selectType) {
                                classData.selectStatus = 0;
                            }
                            // Students are set only for classes already loaded; an unloaded class
                            // gets its students from the class status when the reply comes in.
                            List<TreeItem> stuItems = ((TreeItemGroup) classItem).getChild();
                            if (stuItems != null) {
                                for (TreeItem stuitem : stuItems) {
                                    StudentObject studentObject = (StudentObject) stuitem.getData();
                                    studentObject.isSelected = 2 == selectType;
                                }
                            }
                        }
                    }
                }
                treeAdapter.notifyDataSetChanged();

                break;
        }

    }

    @Override
    public void onGetClassSuccess(List<GradeObject> list) {
        // The grade list is replaced and all rows are rebuilt from the new list.
        gradeObjects.clear();
        gradeObjects.addAll(list);
        treeItems = ItemHelperFactory.createItems(gradeObjects, null);
        for (int i = 0; i < treeItems.size(); i++) {
            TreeItem treeItem = treeItems.get(i);
            final int gradePosition = i;
            if (treeItem instanceof TreeItemGroup) {
                TreeItemGroup treeItemGroup = (TreeItemGroup) treeItem;
                // Each grade starts expanded so its classes show.
                treeItemGroup.setExpand(true);
                List<TreeItem> classItems = treeItemGroup.getChild();
                GradeObject gradeObject = (GradeObject) treeItem.getData();
                int selectedNum = 0;
                int compareNum = 0;
                for (int j = 0; j < classItems.size(); j++) {
                    TreeItem classItem = classItems.get(j);
                    final ClassObject classObject = (ClassObject) classItem.getData();
                    int classPosition = j;
                    // Type 2 or 3 forces every class on or off. Type 4 marks classes from the id
                    // lists, and a half-chosen class fetches its students now so the selected ones
                    // can be ticked by id. Classes in neither list keep the status they came with.
                    if (2 == selectType) {
                        classObject.selectStatus = 1;

                    } else if (3 == selectType) {
                        classObject.selectStatus = 0;

                    } else {
                        if (containsId(selectedClassIds, classObject.id)) {
                            classObject.selectStatus = 1;
                        } else if (containsId(halfSelectedClassIds, classObject.id)) {
                            classObject.selectStatus = 2;
                            // The grade and class indexes sent here come back to the four-argument
                            // onGetStudentSuccess to find the row.
                            mPresenter.getStudentList(gradePosition, classPosition, classObject.id);
                        }

                    }
                    // Classes at status 2 count in neither tally, which makes the grade partial.
                    if (1 == classObject.selectStatus) {
                        selectedNum++;
                    } else if (0 == classObject.selectStatus) {
                        compareNum++;
                    }

                    if (classItem instanceof TreeItemGroup) {
                        final TreeItemGroup classGroupItem = (TreeItemGroup) classItem;
                        // Only class rows with a parent grade get the tap callback.
                        if (classGroupItem.getParentItem() != null) {
                            classItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                                @Override
                                public int getChooseStatus() {
                                    // Reports the choice mode to the row: 1 for single choice, 2
                                    // for multiple.
                                    return isSingleChoose ? 1 : 2;
                                }

                                @Override
                                public boolean isShowRemark() {
                                    return false;
                                }

                                @Override
                                public void onClick(View v, TreeItem treeItem) {
                                    ClassObject classData = (ClassObject) treeItem.getData();
                                    // Tapping a class turns it fully on unless it is already fully
                                    // on: 2 becomes 1, 1 becomes 0, and 0 becomes 1.
                                    classData.selectStatus = 1 != classData.selectStatus ? 1 : 0;
                                    List<TreeItem> stuItems = ((TreeItemGroup) treeItem).getChild();
                                    if (stuItems != null) {
                                        for (TreeItem stuitem : stuItems) {
                                            StudentObject studentObject = (StudentObject) stuitem.getData();
                                            studentObject.isSelected = 1 == classData.selectStatus;
                                        }
                                    }
                                    treeAdapter.notifyDataSetChanged();
                                    // refreshTree runs after the change so that the grade and the
                                    // all toggle follow; a class with loaded students is
                                    // recomputed from them.
                                    refreshTree();
                                }
                            });
                        }
                    }
                }
                if (2 == selectType) {
                    gradeObject.selectStatus = 1;
                } else if (3 == selectType) {
                    gradeObject.selectStatus = 0;
                } else {
                    // Example: 3 classes with 1 full and 2 empty give selectedNum 1 and compareNum
                    // 2, neither equal to 3, so the grade is partial (2).
                    gradeObject.selectStatus = selectedNum == classItems.size() ? 1 : (compareNum == classItems.size() ? 0 : 2);
                }

                treeItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                    @Override
                    public int getChooseStatus() {
                        return isSingleChoose ? 1 : 2;
                    }

                    @Override
                    public boolean isShowRemark() {
                        return false;
                    }

                    @Override
                    public void onClick(View v, TreeItem treeItem) {
                        GradeObject gradeObject = (GradeObject) treeItem.getData();
                        // Same rule as for classes: anything but full becomes full, and full
                        // becomes empty. The result is pushed to every class and every loaded
                        // student.
                        gradeObject.selectStatus = 1 != gradeObject.selectStatus ? 1 : 0;
                        List<TreeItem> classItems = ((TreeItemGroup) treeItem).getChild();
                        for (TreeItem classItem : classItems) {
                            ClassObject classData = (ClassObject) classItem.getData();
                            classData.selectStatus = gradeObject.selectStatus;
                            List<TreeItem> stuItems = ((TreeItemGroup) classItem).getChild();
                            if (stuItems != null) {
                                for (TreeItem stuitem : stuItems) {
                                    StudentObject studentObject = (StudentObject) stuitem.getData();
                                    studentObject.isSelected = 1 == gradeObject.selectStatus;
                                }
                            }
                        }
                        treeAdapter.notifyDataSetChanged();
                        refreshTree();
                    }
                });
            }


        }
        // The new list replaces all adapter items at once, after all statuses and callbacks are in
        // place.
        treeAdapter.getItemManager().replaceAllItem(treeItems);

    }

    @Override
    public void onGetStudentSuccess(int position, String classId, List<StudentObject> list) {
        // The class row is found by its class id.
        TreeItem parent = findClassItem(classId);
        // If no row matches, findClassItem returns null and this line throws NullPointerException.
        ClassObject classObject = (ClassObject) parent.getData();
        for (StudentObject studentObject : list) {
            // Single choice ticks by id only. In multi mode a full class ticks every student and a
            // partial class ticks by id, while students of an empty class are left as they came.
            if (isSingleChoose) {
                if (containsId(selectedStudentIds, studentObject.id)) {
                    studentObject.isSelected = true;
                }
            } else {
                if (1 == classObject.selectStatus) {
                    studentObject.isSelected = true;
                } else if (2 == classObject.selectStatus && containsId(selectedStudentIds, studentObject.id)) {
                    studentObject.isSelected = true;
                }
            }
        }
        // The students are also stored on their class in gradeObjects. The break only ends the
        // scan of one grade, so every grade is checked, and the cast requires the presenter's list
        // to be an ArrayList.
        for (int j = 0; j < gradeObjects.size(); j++) {
            GradeObject gradeObject = gradeObjects.get(j);
            for (int i = 0; i < gradeObject.classes.size(); i++) {
                if (gradeObject.classes.get(i).id.equals(classId)) {
                    gradeObject.classes.get(i).students = (ArrayList<StudentObject>) list;
                    break;
                }
            }
        }
        // Student rows get a callback with an empty onClick; their taps are handled by the
        // adapter's item listener from initEvent.
        List<TreeItem> childItems = ItemHelperFactory.createItems(list, (TreeItemGroup) parent);
        for (TreeItem treeItem : childItems) {
            treeItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                @Override
                public int getChooseStatus() {
                    return isSingleChoose ? 1 : 2;
                }

                @Override
                public boolean isShowRemark() {
                    return false;
                }

                @Override
                public void onClick(View v, TreeItem treeItem) {

                }
            });
        }
        ((TreeItemGroup) parent).setChild(childItems);
        ((TreeItemGroup) parent).setExpand(true);
    }

    @Override
    public void onGetStudentSuccess(int gradePosition, int position, String classId, List<StudentObject> list) {
        // This reply serves half-chosen classes preloaded from onGetClassSuccess, so both modes
        // tick students by id only.
        for (StudentObject studentObject : list) {
            if (isSingleChoose) {
                if (containsId(selectedStudentIds, studentObject.id)) {
                    studentObject.isSelected = true;
                }
            } else {
                if (containsId(selectedStudentIds, studentObject.id)) {
                    studentObject.isSelected = true;
                }
            }
        }


        // The row is found by grade and class index into treeItems, so treeItems must still be the
        // list those indexes were taken from.
        List<TreeItem> childItems = ItemHelperFactory.createItems(list, (TreeItemGroup) ((TreeItemGroup) treeItems.get(gradePosition)).getChild().get(position));
        for (TreeItem treeItem : childItems) {
            treeItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                @Override
                public int getChooseStatus() {
                    return isSingleChoose ? 1 : 2;
                }

                @Override
                public boolean isShowRemark() {
                    return false;
                }

                @Override
                public void onClick(View v, TreeItem treeItem) {

                }
            });
        }
        ((TreeItemGroup) ((TreeItemGroup) treeItems.get(gradePosition)).getChild().get(position)).setChild(childItems);
        // Refreshes the adapter so the ticks on preloaded students show.
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Scans each grade's classes and returns the first class row whose id equals classId, or null
     * if none does; treeItems must already be loaded.
     */
    private TreeItem findClassItem(String classId) {
        for (TreeItem gradeItem : treeItems) {
            for (TreeItem classItem : ((TreeItemGroup<?>) gradeItem).getChild()) {
                if (((ClassObject) classItem.getData()).id.equals(classId)) {
                    return classItem;
                }
            }
        }
        return null;
    }

    /**
     * Splits the comma-joined list and checks for an exact id. For example, ids ",12,15" splits
     * into "", "12" and "15", so "15" matches but "1" does not. A null id never matches.
     */
    private static boolean containsId(String ids, String id) {
        return id != null && Arrays.asList(ids.split(",")).contains(id);
    }

    /**
     * Rolls selection up from students to classes to grades, then sets the all toggle.
     */
    public void refreshTree() {
        int gradeSelectNum = 0;
        for (TreeItem treeItem : treeItems) {
            GradeObject gradeData = (GradeObject) treeItem.getData();
            int classSelectNum = 0;
            int classCompareNum = 0;
            List<TreeItem> classItems = ((TreeItemGroup) treeItem).getChild();
            for (TreeItem classItem : classItems) {
                ClassObject classData = (ClassObject) classItem.getData();
                List<TreeItem> stuItems = ((TreeItemGroup) classItem).getChild();
                // A class with no loaded students keeps its current status; otherwise it follows
                // its students, so 2 of 4 ticked gives 2, 4 of 4 gives 1, and none gives 0.
                if (stuItems != null && stuItems.size() > 0) {

                    int stuSelectNum = 0;
                    for (TreeItem stuitem : stuItems) {
                        StudentObject studentObject = (StudentObject) stuitem.getData();
                        if (studentObject.isSelected) {
                            stuSelectNum++;
                        }
                    }

                    if (stuItems.size() == stuSelectNum) {
                        classData.selectStatus = 1;
                    } else if (stuSelectNum == 0) {
                        classData.selectStatus = 0;
                    } else {
                        classData.selectStatus = 2;
                    }
                }

                if (1 == classData.selectStatus) {
                    classSelectNum++;
                } else if (0 == classData.selectStatus) {
                    classCompareNum++;
                }
            }
            // A grade is full only when every class is full, empty only when every class is empty,
            // and partial otherwise; a grade with no classes counts as full, since both counts are
            // then 0.
            if (classSelectNum == classItems.size()) {
                gradeData.selectStatus = 1;
            } else if (classCompareNum == classItems.size()) {
                gradeData.selectStatus = 0;
            } else {
                gradeData.selectStatus = 2;
            }
            if (1 == gradeData.selectStatus) {
                gradeSelectNum++;
            }
        }
        treeAdapter.notifyDataSetChanged();
        // The all toggle lights only when every grade is full.
        ivAllType.setSelected(gradeSelectNum == treeItems.size());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that leaving by the back key goes through finishWithResult.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        // Single-choice results are returned on tap, so leaving here finishes without setting a
        // result.
        if (isSingleChoose) {
            finish();
            return;
        }
        // The id lists are rebuilt from the tree. Full classes go to the class list with their
        // names, and partial classes go to the half list with their ticked students; students of
        // full classes are not listed one by one.
        selectedClassIds = "";
        selectedStudentIds = "";
        halfSelectedClassIds = "";
        String selectClassDesc = "";
        String selectStudentDesc = "";
        // Without a loaded tree, selectType keeps the value read from the intent and all lists
        // stay empty.
        if (treeItems != null) {
            int gradeSelectNum = 0;
            int gradeCompareNum = 0;
            for (TreeItem treeItem : treeItems) {
                GradeObject gradeData = (GradeObject) treeItem.getData();
                List<TreeItem> classItems = ((TreeItemGroup) treeItem).getChild();
                for (TreeItem classItem : classItems) {
                    ClassObject classData = (ClassObject) classItem.getData();
                    if (1 == classData.selectStatus) {
                        selectedClassIds += "," + classData.id;
                        selectClassDesc += "、" + classData.className;
                    } else if (2 == classData.selectStatus) {
                        halfSelectedClassIds += "," + classData.id;
                        List<TreeItem> stuItems = ((TreeItemGroup) classItem).getChild();
                        if (stuItems != null && stuItems.size() > 0) {
                            for (TreeItem stuitem : stuItems) {
                                StudentObject studentObject = (StudentObject) stuitem.getData();
                                if (studentObject.isSelected) {
                                    selectedStudentIds += "," + studentObject.id;
                                    selectStudentDesc += "、" + String.format("%s %s", studentObject.lastName, studentObject.studentName);
                                }
                            }
                        }
                    }
                }

                if (1 == gradeData.selectStatus) {
                    gradeSelectNum++;
                } else if (0 == gradeData.selectStatus) {
                    gradeCompareNum++;
                }
            }
            // Type follows the grades: 2 if all are full, 3 if all are empty, else 4.
            if (gradeSelectNum == treeItems.size()) {
                selectType = 2;
            } else if (gradeCompareNum == treeItems.size()) {
                selectType = 3;
            } else {
                selectType = 4;
            }
        }
        Bundle arguments = new Bundle();
        arguments.putInt("type", selectType);
        // Only type 4 sends ids and names; types 2 and 3 carry just the type.
        if (selectType == 4) {
            String recorderNames = selectClassDesc;
            // Names are the class names followed by the student names, or whichever is non-empty.
            // For example, class A full and student B C ticked give "、A" and "、B C", which are
            // joined and stripped of the first separator to "A、B C".
            if (TextUtils.isEmpty(selectClassDesc) || !TextUtils.isEmpty(selectStudentDesc)) {
                if (!TextUtils.isEmpty(selectClassDesc) && !TextUtils.isEmpty(selectStudentDesc)) {
                    recorderNames = selectClassDesc + selectStudentDesc;
                } else {
                    recorderNames = selectStudentDesc;
                }
            }
            arguments.putSerializable("studentNames", recorderNames.replaceFirst("、", ""));
            // Leading commas are removed from the student and class id lists.
            arguments.putString("id", selectedStudentIds.replaceFirst(",", ""));
            arguments.putString("classIds", selectedClassIds.replaceFirst(",", ""));
            // halfClassIds keeps its leading comma; on the way back in it is only read with
            // containsId, which ignores empty entries.
            arguments.putString("halfClassIds", halfSelectedClassIds);
        }
        Intent intent = new Intent();
        intent.putExtras(arguments);
        setResult(RESULT_OK, intent);
        finish();
    }
}
