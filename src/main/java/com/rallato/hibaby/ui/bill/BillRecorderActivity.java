/*
 * Lets the user pick one or several recorders from a list and returns the choice to the caller.
 * initData reads the single-choice flag and the preselected ids, then asks the presenter for the
 * list. onGetDataSuccess marks each row selected whose createId is among those ids. Selection
 * lives in a SparseBooleanArray keyed by row position, which the item view reads through
 * isSelected. In single-choice mode a tap returns that row at once; the back key and the toolbar's
 * left title return every selected row.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.bill.item.BillRecorderItem;
import com.rallato.hibaby.ui.bill.object.BillRecorderObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Layout(R.layout.activity_recycler_list)
public class BillRecorderActivity extends MVPBaseActivity<BillRecorderPresenter> implements BillRecorderContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SimpleAdapter adapter;
    private ArrayList<BillRecorderObject> recorderList;
    /**
     * Keyed by row position, not by id; a position never put reads as false.
     */
    private SparseBooleanArray selected;
    private boolean singleChoose = true;
    /**
     * 默认选中的createId
     */
    private String selectedIds = "";

    @Override
    protected void initData() {
        singleChoose = getIntent().getBooleanExtra("isSingleChoose", true);
        // Rows whose createId is one of the comma-separated ids in this string start out selected.
        selectedIds = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.bill_txt_edit_record));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recorderList = new ArrayList<>();
        adapter = new SimpleAdapter<>(recorderList, BillRecorderItem.class);
        recyclerView.setAdapter(adapter);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // Created before getData so that onGetDataSuccess can fill it.
        selected = new SparseBooleanArray();
        mPresenter.getData();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected BillRecorderPresenter loadPresenter() {
        return new BillRecorderPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<BillRecorderObject> list) {
        if (list != null) {
            recorderList.addAll(list);
        }
        // Splits the comma-separated id string; for example "4,9" selects the rows whose createId
        // is "4" or "9".
        List<String> preselected = Arrays.asList(selectedIds.split(","));
        for (int i = 0; i < recorderList.size(); i++) {
            // Every loaded row gets an explicit entry, true or false.
            selected.put(i, preselected.contains(recorderList.get(i).createId));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The toggle shows only after the list is redrawn; in single-choice mode the
                // activity finishes instead.
                selected.put(position, !selected.get(position));
                if (singleChoose) {
                    Intent intent = new Intent();
                    intent.putExtra("id", recorderList.get(position).createId);
                    // The name is formed as last name, a space, then first name, the same format
                    // returnSelection uses.
                    intent.putExtra("recorderName", String.format("%s %s", recorderList.get(position).createLastName, recorderList.get(position).createName));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setExcessiveData(new BillRecorderItem.OnExcessiveListener() {
            @Override
            public boolean isSelected(int position) {
                return selected.get(position);
            }
        });
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnSelection();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current selection with RESULT_OK instead of cancelling, so the
        // caller always gets a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnSelection() {
        // Clears the preselection string; the result is built solely from selected.
        selectedIds = "";
        StringBuilder createIds = new StringBuilder();
        StringBuilder createNames = new StringBuilder();
        for (int i = 0; i < recorderList.size(); i++) {
            BillRecorderObject object = recorderList.get(i);
            if (selected.get(i) == true) {
                // Each entry is written with a leading separator and the first one is removed
                // afterwards: rows with ids 4 and 9 build ",4,9", which becomes "4,9". Names are
                // joined the same way with "、". With nothing selected, both extras are empty
                // strings.
                createNames.append("、");
                createNames.append(String.format("%s %s", object.createLastName, object.createName));
                createIds.append(",");
                createIds.append(object.createId);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("id", createIds.toString().replaceFirst(",", ""));
        intent.putExtra("recorderName", createNames.toString().replaceFirst("、", ""));
        setResult(RESULT_OK, intent);
        finish();
    }

}
