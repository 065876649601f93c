/*
 * Lists dishes for management, with keyword search, pull-to-refresh and paging driven by
 * pageIndex, and opens RecipeDishEditActivity to add or edit a dish. Each getDishList call is
 * answered through onGetDishListSuccess or onGetDishFail; a result for page 1 replaces the list
 * and later pages append to it. Deletions go through a confirm dialog and remove the row by
 * position once the presenter reports success. Any delete or successful edit sets dataChanged, and
 * leaving by the toolbar or the back key returns RESULT_OK only in that case.
 */
package com.rallato.hibaby.ui.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.recipe.item.RecipeDishItem;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 功    能：菜品管理
 */
@Layout(R.layout.activity_recipe_food_edit_list)
public class RecipeDishEditListActivity extends MVPBaseActivity<RecipeDishEditListPresenter> implements RecipeDishEditListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.etContent)
    ClearEditText etContent;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    private SimpleAdapter adapter;
    private ArrayList<RecipeDishObject> dishes;
    /**
     * Page number of the latest request; 1 means the next result replaces the list rather than
     * appending.
     */
    private int pageIndex = 1;
    /**
     * Set by any change made here and never cleared, so the caller is told to reload whenever
     * anything changed.
     */
    private boolean dataChanged = false;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_type_edit_title));
        toolbar.setRightTitleDrawable(R.drawable.nav_add);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load more starts off and is switched on only when a result reports canLoadMore.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        dishes = new ArrayList<>();
        adapter = new SimpleAdapter(dishes, RecipeDishItem.class);
        recyclerView.setAdapter(adapter);
        View v = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(v);

        // Only this first load shows a progress dialog; refresh, search and paging do not.
        loadData();
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null bundle opens the editor without an "object" extra, so it creates a new
                // dish.
                launchActivityForResult(RecipeDishEditActivity.class, null, 1);
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Search fires on IME_NULL or IME_ACTION_SEARCH, but only when a key event comes
                // with the action; returning false lets the editor's default handling continue.
                if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
                    if (null != keyEvent) {
                        loadSearchData();
                    }
                }
                return false;
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Refresh keeps the current search text, so the reloaded list stays filtered.
                mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
            }

            @Override
            public void onLoadMore() {
                // pageIndex is advanced before the request, and onGetDishFail steps it back if
                // that page fails.
                pageIndex++;
                mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
            }
        });
        adapter.setExcessiveData(new RecipeDishItem.OnExcessiveListener() {
            @Override
            public void onDelete(final int position) {
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources()
                        .getString(R.string.recipe_dish_tips_delete));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // The position is captured when the dialog opens and passed to the
                        // presenter, which hands it back to onDeleteSuccess to remove that row.
                        mPresenter.deleteDish(dishes.get(position).dishId, position);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
            }

            @Override
            public boolean isSelected(String position) {
                // Answers the item's queries: no row is shown as selected, and edit mode is on.
                return false;
            }

            @Override
            public boolean isEdit() {
                return true;
            }

        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Sent under the "object" key, which RecipeDishEditActivity reads to prefill and
                // load the dish.
                bundle.putSerializable("object", (Serializable) dishes.get(position));
                launchActivityForResult(RecipeDishEditActivity.class, bundle, 1);
            }
        });
    }

    @Override
    protected RecipeDishEditListPresenter loadPresenter() {
        return new RecipeDishEditListPresenter();
    }

    @Override
    @OnClick(R.id.ivSearch)
    public void onClick(View view) {
        // Repeated quick taps on the search icon are ignored.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.ivSearch) {
            loadSearchData();
        }
    }

    protected void loadData() {
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
    }

    protected void loadSearchData() {
        // A search always restarts from page 1, so its result replaces the list.
        pageIndex = 1;
        mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
    }

    @Override
    public void onGetDishListSuccess(ArrayList<RecipeDishObject> list, boolean canLoadMore) {
        // For example, a search sets pageIndex to 1 and the old rows are cleared, while a
        // load-more result for page 2 is appended after them.
        if (1 == pageIndex){
            dishes.clear();
        }
        if(list!=null){
            dishes.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are ended whatever triggered the request, since this callback does not
        // know which one it was.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The canLoadMore flag from each result decides whether scrolling to the end may request
        // the next page.
        recyclerView.setLoadingMoreEnabled(canLoadMore);

    }

    @Override
    public void onGetDishFail() {
        // Rolling back keeps the page number in step with what is shown: a failed request for page
        // 3 returns it to 2, so the next load more asks for page 3 again. Page 1 is never rolled
        // below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onDeleteSuccess(int position) {
        dataChanged = true;
        // Removes the row by the position captured when the delete was confirmed.
        dishes.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode &&
                RESULT_OK == resultCode) {
            // The editor returned RESULT_OK after a save, so the list is reloaded from page 1 with
            // the current search text.
            dataChanged = true;
            loadSearchData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it finishes through finishWithResult and reports changes,
        // as the toolbar's back button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult(){
        // Without changes no result is set, so the caller gets the default RESULT_CANCELED.
        if (dataChanged){
            setResult(RESULT_OK);
        }
        finish();
    }
}
