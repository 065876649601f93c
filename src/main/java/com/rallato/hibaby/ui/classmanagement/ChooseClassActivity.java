/*
 * Shows grades with their classes in a pinned-header list. The user either picks classes, or, when
 * opened with a positive "source" extra, taps a class to open the plan or growth list for it.
 * initData reads the intent extras, shows a progress dialog and asks the presenter for data;
 * onGetSuccess then fills groups, the list the adapter shares. Selection state lives in the
 * isSelected flags of the GradeObject and ClassObject items inside groups. submitSelection gathers
 * those flags into the activity result when the toolbar's left title is clicked or back is
 * pressed, while single-choice mode returns one class at once.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.GradeGroupAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderItemDecoration;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderRecyclerView;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.ui.growth.GrowthStudentListActivity;
import com.rallato.hibaby.ui.plan.PlanListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Layout(R.layout.activity_class_choose)
public class ChooseClassActivity extends MVPBaseActivity<ChooseClassPresenter> implements ChooseClassContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    PinnedHeaderRecyclerView mRecyclerView;

    /**
     * Passed to the presenter, which marks as selected the classes whose ids appear in it. It uses
     * the same comma-prefixed format that submitSelection returns, for example ",3,7".
     */
    private String gradeId = "";//用于标识已经选中的班级ID
    private LinearLayoutManager layoutManager;
    private GradeGroupAdapter gradeAdapter;
    private List<ExpandGroupItemEntity<GradeObject, ClassObject>> groups;

    /**
     * Read from the "type" extra and used only when source is not positive.
     */
    private boolean singleChoice = false;    //true表示单选，false表示多选
    private String title = "";

    /**
     * 从计划消息进来
     */
    public static final int SOURCE_PLAN = 1;
    /**
     * 从成长进来
     */
    public static final int SOURCE_GROWTH = 2;
    /**
     * initData overwrites this with the "source" extra. A missing extra gives 0, which means
     * selection mode rather than navigation.
     */
    private int source = SOURCE_PLAN;

    @Override
    protected void initData() {
        source = getIntent().getIntExtra("source", 0);
        singleChoice = getIntent().getBooleanExtra("type", false);
        gradeId = getIntent().getStringExtra("id");

        title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the default class-selection title.
        toolbar.setMainTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.notice_release_txt_class) : title);

        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(gradeId);
        // The adapter keeps this same list instance and onGetSuccess adds into it, so it must not
        // be replaced by a new list later.
        groups = new ArrayList<>();
        // 1: single choice, 2: multiple choice, 0: no choice (opened from plan or growth)
        gradeAdapter = new GradeGroupAdapter(groups, source <= 0 ? (singleChoice ? 1 : 2) : 0);
        mRecyclerView.setAdapter(gradeAdapter);
    }

    @Override
    protected void initEvent() {
        gradeAdapter.setOnStatusClickListener(new GradeGroupAdapter.OnStatusClickListener() {
            @Override
            public void onStatusClickListener(int groupPosition, int position) {
                // A position of -1 means the grade header was tapped. That flips the grade's flag
                // and sets every class in the grade to the new value, so tapping the header
                // selects or clears the whole grade.
                if (-1 == position) {
                    ExpandGroupItemEntity<GradeObject, ClassObject> groupItemEntity = groups.get(groupPosition);
                    GradeObject gradeObject = groupItemEntity.getParent();
                    gradeObject.isSelected = !gradeObject.isSelected;
                    // The cast assumes the group's child list is an ArrayList.
                    ArrayList<ClassObject> classes = (ArrayList<ClassObject>) groupItemEntity.getChildList();
                    for (int i = 0; i < classes.size(); i++) {
                        ClassObject classObject = classes.get(i);
                        classObject.isSelected = gradeObject.isSelected;
                        classes.set(i, classObject);
                    }
                    groupItemEntity.setParent(gradeObject);
                    groupItemEntity.setChildList(classes);
                    groups.set(groupPosition, groupItemEntity);
                    gradeAdapter.notifyDataSetChanged();
                } else {
                    // In navigation mode the tapped ClassObject is passed as "object" and
                    // selection flags are left untouched. Source values other than 1 or 2 do
                    // nothing here.
                    if (source > 0) {
                        if (source == SOURCE_PLAN) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("object", groups.get(groupPosition).getChildList().get(position));
                            launchActivity(PlanListActivity.class, false, bundle);
                        } else if (source == SOURCE_GROWTH) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("object", groups.get(groupPosition).getChildList().get(position));
                            launchActivity(GrowthStudentListActivity.class, false, bundle);
                        }
                    } else {
                        ExpandGroupItemEntity<GradeObject, ClassObject> groupItemEntity = groups.get(groupPosition);
                        GradeObject gradeObject = groupItemEntity.getParent();
                        ArrayList<ClassObject> classes = (ArrayList<ClassObject>) groupItemEntity.getChildList();

                        if (singleChoice) {//单选
                            Bundle bundle = new Bundle();
                            ArrayList<ClassObject> classObjects = new ArrayList<>();
                            classObjects.add(classes.get(position));
                            bundle.putSerializable("object", classObjects);
                            // The id string carries a leading comma, for example ",5", matching
                            // the format submitSelection builds for several classes.
                            bundle.putString("id", "," + classes.get(position).id);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {       //多选
                            // The tapped class is toggled, then the grade flag is recomputed as
                            // true only if every class is now selected. For example, with 3
                            // classes of which 2 are selected, tapping the third sets the grade to
                            // selected.
                            boolean isSelectAll = true;
                            for (int i = 0; i < classes.size(); i++) {
                                ClassObject classObject = classes.get(i);
                                if (position == i) {
                                    classObject.isSelected = !classObject.isSelected;
                                    classes.set(i, classObject);
                                }
                                if (!classObject.isSelected) {
                                    isSelectAll = false;
                                }
                            }
                            gradeObject.isSelected = isSelectAll;
                            groupItemEntity.setParent(gradeObject);
                            groupItemEntity.setChildList(classes);
                            groups.set(groupPosition, groupItemEntity);
                            gradeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected ChooseClassPresenter loadPresenter() {
        return new ChooseClassPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that leaving the screen returns the current selection with RESULT_OK
        // instead of a plain cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walks the groups in list order and collects each selected class, appending "," plus its id.
     * With classes 3 and 7 selected the id string is ",3,7". With nothing selected the result is
     * an empty list and an empty string, still returned as RESULT_OK.
     */
    private void submitSelection() {
        StringBuilder builder = new StringBuilder();
        ArrayList<ClassObject> classObjects = new ArrayList<>();
        Iterator<ExpandGroupItemEntity<GradeObject, ClassObject>> groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            ExpandGroupItemEntity<GradeObject, ClassObject> childGroup = groupIterator.next();
            ArrayList<ClassObject> childGroups = (ArrayList<ClassObject>) childGroup.getChildList();
            for (ClassObject classObject : childGroups) {
                if (classObject.isSelected) {
                    classObjects.add(classObject);
                    builder.append(",");
                    builder.append(classObject.id);
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("object", classObjects);
        bundle.putString("id", builder.toString());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetSuccess(List<ExpandGroupItemEntity<GradeObject, ClassObject>> list) {
        // A null list leaves groups unchanged but the adapter is still refreshed. Results are
        // appended, not swapped in.
        if (list != null) {
            groups.addAll(list);
        }

        gradeAdapter.notifyDataSetChanged();
    }
}
