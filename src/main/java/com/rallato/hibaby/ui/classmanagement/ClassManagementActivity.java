/*
 * Shows the school's grades and classes as an expandable tree and lets the user manage grades,
 * classes and students from it. initData asks the presenter for the class list, and
 * onGetClassSuccess turns the grades into tree rows and attaches menu callbacks to the grade and
 * class rows. Tapping a class row with no children asks for its students, which
 * onGetStudentSuccess inserts under that row. The toolbar, grade and class menus are each fetched
 * once through the presenter, cached in fields and reused after that. The selectedGradeItem,
 * selectedClassItem and selectedPosition fields remember which row the next menu choice or edit
 * applies to, and each successful edit screen or delete reloads the whole class list.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.DropDownOptionAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.CustomDividerItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderItemDecoration;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerType;
import com.rallato.hibaby.common.widget.treerecycleview.base.BaseRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.me.UpdateNameActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_class_management)
public class ClassManagementActivity extends MVPBaseActivity<ClassManagementPresenter> implements ClassManagementContact.View {

    /**
     * One adapter serves the whole tree; its item manager holds the flattened rows, which
     * onGetClassSuccess replaces all at once and onGetStudentSuccess extends under one class row.
     */
    TreeRecyclerAdapter treeAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT);
    /**
     * Top-level grade rows; they are rebuilt from grades on every class-list load.
     */
    List<TreeItem> treeItems;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the last loaded grade list; onGetStudentSuccess writes fetched students into its
     * ClassObject entries, matched by class id.
     */
    private List<GradeObject> grades;
    /**
     * Null until the first class-row menu tap fetches the entries; after that they are reused, so
     * the presenter is asked only once.
     */
    private List<SingleObject> classOptions;

    /**
     * Built on the first toolbar tap and kept, so later taps only show it again.
     */
    private PopupWindow addOptionPopup;
    private DropDownOptionAdapter addOptionAdapter;
    private ArrayList<SingleObject> addOptions;//添加选项
    private TreeItem selectedClassItem; //记录分组(班级)信息
    private TreeItem selectedGradeItem;//记录当前点击的年级
    private PopChooseDialog classOptionDialog;
    /**
     * Grade menu entries, fetched on the first grade-row menu tap and cached in the same way as
     * classOptions.
     */
    private List<SingleObject> gradeOptions;
    private PopChooseDialog gradeOptionDialog;

    /**
     * onEvent reads this to find the row to overwrite, so it must be set before
     * UpdateStudentActivity is launched.
     */
    private int selectedPosition = 0;//记录当前点击的是哪个下标

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.class_title_class_manager));
        // Because && binds tighter than ||, the add icon shows with grade_update, or with both
        // class_update and class_relation_teacher, or with student_parent_update.
        if (UserManager.getInstance().hasPermission("grade_update")
                || UserManager.getInstance().hasPermission("class_update")
                && UserManager.getInstance().hasPermission("class_relation_teacher")
                || UserManager.getInstance().hasPermission("student_parent_update")) {
            toolbar.setRightTitleDrawable(R.drawable.nav_add);
        }
        bindTitle(toolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        grades = new ArrayList<>();
        mRecyclerView.setAdapter(treeAdapter);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getClassList();
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // The first tap fetches the options; later taps pass the cached list straight to
                // onGetAddOptionsSuccess.
                if (addOptions == null) {
                    mPresenter.getAddOptions();
                } else {
                    onGetAddOptionsSuccess(addOptions);
                }
            }
        });

        treeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder holder, int pos) {
                FLog.e("====", "====" + pos);
                // pos indexes the flattened tree, so the row may be a grade, class or student;
                // rows whose data is neither a ClassObject nor a StudentObject are ignored here.
                TreeItem treeItem = treeAdapter.getItemManager().getItem(pos);
                if (treeItem.getData() instanceof ClassObject) {
                    // Students are requested only while the class row has no children, so tapping
                    // an already loaded class sends no second request.
                    if (((TreeItemGroup) treeItem).getChild() == null || ((TreeItemGroup) treeItem).getChild().size() <= 0) {
                        ClassObject classObject = (ClassObject) treeItem.getData();
                        mPresenter.getStudentList(pos, classObject.id);
                    }
                } else if (treeItem.getData() instanceof StudentObject) {
                    // The row index is kept so that the edited student, which comes back through
                    // onEvent, replaces this row in place.
                    selectedPosition = pos;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("object", (StudentObject) treeItem.getData());
                    launchActivityForResult(UpdateStudentActivity.class, bundle, 1);
                }
            }
        });
    }

    @Override
    protected void otherViewClick(android.view.View view) {

    }

    @Override
    protected ClassManagementPresenter loadPresenter() {
        return new ClassManagementPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes reload the full list: 1 for students, 2 for classes and 3 for
        // grade names. A result other than RESULT_OK changes nothing.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            mPresenter.getClassList();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {//添加学生
            mPresenter.getClassList();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            mPresenter.getClassList();
        }
    }

    @Override
    public void onGetClassSuccess(List<GradeObject> data) {
        grades.clear();
        grades.addAll(data);
        // A null parent makes createItems build the top-level grade rows, each holding its class
        // rows as children.
        treeItems = ItemHelperFactory.createItems(grades, null);

        for (TreeItem treeItem : treeItems) {
            if (treeItem instanceof TreeItemGroup) {
                List<TreeItem> childs = (List<TreeItem>) ((TreeItemGroup) treeItem).getChild();
                for (TreeItem child : childs) {
                    // Each class row that is a group and has a parent grade gets the class menu
                    // callback. The tapped row is stored in selectedClassItem before the menu
                    // opens, because the menu actions read it later.
                    if (child instanceof TreeItemGroup && child.getParentItem() != null) {
                        child.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                            @Override
                            public void onClick(View v, TreeItem item) {
                                selectedClassItem = item;
                                if (classOptions == null) {
                                    mPresenter.getMoreOptionInfo();
                                } else {
                                    onGetMoreOptionSuccess(classOptions);
                                }
                            }

                            @Override
                            public boolean isShowRemark() {
                                return false;
                            }

                            @Override
                            public int getChooseStatus() {
                                return 0;
                            }
                        });
                    }
                }

                // Each grade row records itself in selectedGradeItem and then opens the grade
                // menu, fetching the entries on the first use.
                treeItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                    @Override
                    public void onClick(View v, TreeItem item) {
                        selectedGradeItem = item;
                        if (gradeOptions == null) {
                            mPresenter.getGradeMoreOptionInfo();
                        } else {
                            onGetGradeMoreOptionSuccess(gradeOptions);
                        }
                    }

                    @Override
                    public boolean isShowRemark() {
                        return false;
                    }

                    @Override
                    public int getChooseStatus() {
                        return 0;
                    }
                });
            }
        }
        // The rebuilt rows are installed in one step, after all callbacks have been attached.
        treeAdapter.getItemManager().replaceAllItem(treeItems);
    }

    @Override
    public void onGetStudentSuccess(int mPosition, String id, List<StudentObject> data) {
        // The students are stored on the matching ClassObject in grades so the data model agrees
        // with the tree. break leaves only the inner loop, so later grades are still scanned.
        for (int i = 0; i < grades.size(); i++) {
            GradeObject gradeObject = grades.get(i);
            for (int k = 0; k < gradeObject.classes.size(); k++) {
                ClassObject classObject = gradeObject.classes.get(k);
                if (classObject.id.equals(id)) {
                    classObject.students = (ArrayList<StudentObject>) data;
                    break;
                }
            }
        }

        // Rows may have moved since the tap, so the class row is looked up again by its id.
        mPosition = -1;
        for (int i = 0; i < treeAdapter.getItemCount(); i++) {
            Object row = treeAdapter.getItemManager().getItem(i).getData();
            if (row instanceof ClassObject && ((ClassObject) row).id.equals(id)) {
                mPosition = i;
                break;
            }
        }
        if (mPosition < 0) {
            return;
        }
        // Builds student rows as children of the class row found above. For example, if the class
        // with this id now sits at adapter row 4, the returned students become children of row 4
        // and that group is expanded.
        List<TreeItem> items = ItemHelperFactory.createItems(data, (TreeItemGroup) treeAdapter.getItemManager().getItem(mPosition));
        for (TreeItem treeItem : items) {
            // Student rows show their remark and do nothing on an inner click; taps on them reach
            // the adapter's item click listener instead.
            treeItem.setmInnerCallbackListener(new TreeItem.InnerCallbackListener() {
                @Override
                public void onClick(View v, TreeItem item) {

                }

                @Override
                public boolean isShowRemark() {
                    return true;
                }

                @Override
                public int getChooseStatus() {
                    return 0;
                }
            });
        }
        ((TreeItemGroup) treeAdapter.getItemManager().getItem(mPosition)).setChild(items);
        ((TreeItemGroup) treeAdapter.getItemManager().getItem(mPosition)).setExpand(true);
    }

    @Override
    public void onGetMoreOptionSuccess(List<SingleObject> data) {
        // The cache lets later class-menu taps skip the presenter. The cast needs the presenter to
        // hand over an ArrayList.
        classOptions = (ArrayList<SingleObject>) data;
        // The dialog and its data are set only on the first call, and later calls just show it.
        // The listener reads selectedClassItem when a choice is made, so it acts on the most
        // recently tapped class.
        if (classOptionDialog == null) {
            classOptionDialog = new PopChooseDialog(this);
            classOptionDialog.setData(classOptions);
            classOptionDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    Bundle bundle = new Bundle();
                    // Option ids decide the action. Id 0 opens AddStudentActivity with the class
                    // and its parent grade (request 1). Id 1 opens AddClassActivity with the class
                    // to edit (request 2). Id 2 asks for confirmation before deleting. Other ids
                    // do nothing.
                    if (object.id == 0) {
                        //添加学生
                        bundle.putSerializable("grade", (GradeObject) selectedClassItem.getParentItem().getData());
                        bundle.putSerializable("class", (ClassObject) selectedClassItem.getData());
                        launchActivityForResult(AddStudentActivity.class, bundle, 1);
                    } else if (1 == object.id) {
                        //编辑班级
                        bundle.putSerializable("grade", (GradeObject) selectedClassItem.getParentItem().getData());
                        bundle.putSerializable("object", (ClassObject) selectedClassItem.getData());
                        launchActivityForResult(AddClassActivity.class, bundle, 2);
                    } else if (2 == object.id) {
                        //删除班级
                        final CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_delete_class));
                        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onCallBack() {
                                // The class is read when confirm is pressed, not when the dialog
                                // opened.
                                ClassObject classObject = (ClassObject) selectedClassItem.getData();
                                mPresenter.deleteClass(classObject.id);
                            }
                        });
                        dialog.show(getFragmentManager(), "customConfirmDialog");
                    }
                }
            });
        }
        classOptionDialog.show(mRecyclerView);
    }

    @Override
    public void onGetGradeMoreOptionSuccess(List<SingleObject> data) {
        // Cached like classOptions; the dialog is also created and filled only once.
        gradeOptions = (ArrayList<SingleObject>) data;
        if (gradeOptionDialog == null) {
            gradeOptionDialog = new PopChooseDialog(this);
            gradeOptionDialog.setData(gradeOptions);
            gradeOptionDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    Bundle bundle = new Bundle();
                    // Id 0 opens AddClassActivity for this grade (request 2). Id 1 opens
                    // UpdateNameActivity with the grade (request 3). Id 2 deletes the grade after
                    // confirmation.
                    if (object.id == 0) {
                        //添加班级
                        bundle.putSerializable("grade", (GradeObject) selectedGradeItem.getData());
                        launchActivityForResult(AddClassActivity.class, bundle, 2);
                    } else if (1 == object.id) {
                        //修改年级
                        bundle.putInt("type", UpdateNameActivity.TYPE_GRADE_ADD);
                        bundle.putSerializable("object", (GradeObject) selectedGradeItem.getData());
                        launchActivityForResult(UpdateNameActivity.class, bundle, 3);
                    } else if (2 == object.id) {
                        //删除年级
                        final CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_delete_grade));
                        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onCallBack() {
                                GradeObject gradeObject = (GradeObject) selectedGradeItem.getData();
                                mPresenter.deleteGrade(gradeObject.id);
                            }
                        });
                        dialog.show(getFragmentManager(), "customConfirmDialog");
                    }
                }
            });
        }
        gradeOptionDialog.show(mRecyclerView);
    }

    @Override
    public void onDeleteGradeSuccess() {
        mPresenter.getClassList();
    }

    @Override
    public void onDeleteClassSuccess() {
        mPresenter.getClassList();
    }

    @Override
    public void onGetAddOptionsSuccess(List<SingleObject> data) {
        // Only the first list is kept, because the popup adapter is built on this list; data
        // passed on later calls is ignored.
        if (addOptions == null) {
            addOptions = new ArrayList<>();
            addOptions.addAll(data);
        }
        // The popup, its list and its divider are built once and reused on later taps.
        if (addOptionPopup == null) {
            addOptionPopup = new PopupWindow(mContext);
            addOptionPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            addOptionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            addOptionPopup.setFocusable(true);
            addOptionPopup.setOutsideTouchable(true);
            RecyclerView recyclerView = new RecyclerView(mContext);
            addOptionPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_window));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_diveder));
            recyclerView.addItemDecoration(itemDecoration);
            addOptionAdapter = new DropDownOptionAdapter(addOptions);
            recyclerView.setAdapter(addOptionAdapter);
            addOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object object, View view, int pos) {
                    SingleObject item = (SingleObject) object;
                    handleAddOption(item, view, pos);
                }

                public void handleAddOption(SingleObject item, View view, int pos) {
                    // The add screens open here without a preselected grade or class: id 0 adds a
                    // student (request 1), id 1 adds a class (request 2) and id 2 names a new
                    // grade (request 3). The popup closes after any choice, even one with an
                    // unknown id.
                    switch (item.id) {
                        case 0:
                            //添加学生
                            launchActivityForResult(AddStudentActivity.class, null, 1);
                            break;
                        case 1:
                            launchActivityForResult(AddClassActivity.class, null, 2);
                            break;
                        case 2:
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", UpdateNameActivity.TYPE_GRADE_ADD);
                            launchActivityForResult(UpdateNameActivity.class, bundle, 3);
                            break;
                    }
                    addOptionPopup.dismiss();
                }
            });
            addOptionPopup.setContentView(recyclerView);
        }
        // The popup drops below the toolbar's right button, shifted up by 6 dp.
        addOptionPopup.showAsDropDown(toolbar.getRightView(), 0, -DensityUtils.dp2px(6));
    }

    @Subscribe
    public void onEvent(MyEvent<StudentObject> event) {
        // Event type 5 carries an edited student. It takes the id and isActive of the row at
        // selectedPosition, replaces that row's data, and the list redraws without a reload.
        if (5 == event.enventType) {
            StudentObject studentObject = (StudentObject) treeAdapter.getItemManager().getItem(selectedPosition).getData();
            event.object.id = studentObject.id;
            event.object.isActive = studentObject.isActive;
            treeAdapter.getItemManager().getItem(selectedPosition).setData(event.object);
            treeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here lets onEvent receive the student updates posted while the edit screen
        // is open.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
