/*
 * Lets the user pick approvers from the current school's list and hands the choice back to the
 * calling screen. initData reads earlier choices from the "object" extra, sets up the list, shows
 * a loading dialog and asks the presenter for data. onGetDataSuccess then marks each loaded row
 * whose masterId matches an earlier choice. Selection lives in one SparseBooleanArray, keyed by
 * row position and shared with the adapter, and taps flip entries in it. Leaving by the back key
 * or the toolbar's left title rebuilds the chosen list from those flags and returns it with
 * RESULT_OK under the same "object" key.
 */
package com.rallato.hibaby.ui.attend;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ApproverAdapter;
import com.rallato.hibaby.bean.ApproverObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class ChooseApproverActivity extends MVPBaseActivity<ChooseApproverPresenter> implements ChooseApproverContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private ArrayList<ApproverObject> approverList;
    private ApproverAdapter adapter;
    private SparseBooleanArray selectionStates;
    private ArrayList<ApproverObject> selectedApprovers;

    @Override
    protected void initData() {
        // Holds the caller's earlier choices; it is null when the extra is absent, and the check
        // below replaces that with an empty list.
        selectedApprovers=(ArrayList<ApproverObject>)getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(getResources().getString(R.string.leave_release_txt_approver));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        approverList = new ArrayList<>();
        adapter=new ApproverAdapter(approverList);
        recyclerView.setAdapter(adapter);
        if(selectedApprovers==null){
            selectedApprovers=new ArrayList<>();
        }
        // Keys are positions in approverList, but onGetDataSuccess flags index i of the new batch,
        // so the two agree only while approverList starts empty before addAll.
        selectionStates=new SparseBooleanArray();
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener<ApproverObject>() {
            @Override
            public void onItemClick(ApproverObject approverObject, View view, int position) {
                toggleSelection(approverObject,view,position);
            }

            public void toggleSelection(ApproverObject approverObject, View view, int position) {
                // A position never flagged reads as false, so the first tap on it selects it; the
                // full rebind then redraws every row from the shared flags.
                selectionStates.put(position,!selectionStates.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected ChooseApproverPresenter loadPresenter() {
        return new ChooseApproverPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<ApproverObject> arrayList) {
        if(arrayList==null){
            return;
        }
        for(int i=0;i<arrayList.size();i++){
            ApproverObject object=arrayList.get(i);
            // For example, if an earlier choice has masterId "7" and the third loaded item does
            // too, key 2 is set to true.
            selectionStates.put(i,isPreselected(object.masterId));
        }
        approverList.addAll(arrayList);
        // The adapter receives this same array instance, so later toggles show up without passing
        // it again.
        adapter.setSelectTeachers(selectionStates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK){
            saveAndFinish();
            // Consuming the key keeps the default back handling from closing the screen without a
            // result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveAndFinish(){
        // The earlier choices are discarded and rebuilt from the flags, so if the user leaves
        // before the list has loaded, the returned list is empty.
        selectedApprovers.clear();
        for(int i=0;i<approverList.size();i++){
            ApproverObject object=approverList.get(i);
            if(selectionStates.get(i)){
                selectedApprovers.add(object);
            }
        }
        Intent intent=new Intent();
        intent.putExtra("object",selectedApprovers);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Matches by masterId using equals, so every earlier choice needs a non-null masterId.
     */
    private boolean isPreselected(String masterId){
        if(selectedApprovers==null){
            return false;
        }
        for(ApproverObject object:selectedApprovers){
            if(object.masterId.equals(masterId))
                return true;
        }
        return false;
    }
}
