/*
 * Shows a searchable, paged list of foods that the user can add to, edit or delete, and reports
 * back whether anything changed. Every load calls mPresenter.getFoodList with the trimmed search
 * text and pageIndex. onGetFoodListSuccess replaces the list for page 1 and appends for later
 * pages, and onGetFoodFail undoes a page advance. Adding and editing both open
 * RecipeFoodEditActivity with REQUEST_ADD, and a RESULT_OK from it reloads page 1. A saved edit
 * and a delete both set dataChanged, which finishWithResult turns into RESULT_OK.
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
import com.rallato.hibaby.ui.recipe.item.RecipeFoodItem;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recipe_food_edit_list)
public class RecipeFoodEditListActivity extends MVPBaseActivity<RecipeFoodEditListPresenter> implements RecipeFoodEditListContact.View{

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.etContent)
    ClearEditText etContent;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * foodList is the adapter's backing list and is assigned once, in initData. It is cleared and
     * refilled in place, and the adapter is notified each time.
     */
    private SimpleAdapter adapter;
    private ArrayList<RecipeFoodObject> foodList;

    /**
     * The 1-based page to request next. Search, refresh and a saved edit reset it to 1.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {
        toolbar.setMainTitle( getResources().getString(R.string.bill_type_edit_title) );
        toolbar.setRightTitleDrawable(com.rallato.hibaby.R.drawable.nav_add);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more starts off and is switched on or off by each response's hasMore.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        foodList = new ArrayList<>();
        adapter = new SimpleAdapter<>(foodList, RecipeFoodItem.class);
        recyclerView.setAdapter(adapter);
        View header = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(header);

        // The first load asks for page 1, filtered by whatever the search box holds.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getFoodList(etContent.getText().toString().trim(), pageIndex);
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
                // One request code covers both adding and editing. Without a bundle,
                // RecipeFoodEditActivity opens empty for a new food.
                launchActivityForResult(RecipeFoodEditActivity.class, null, REQUEST_ADD);
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Search runs on the search action or on Enter, and only when a KeyEvent comes
                // with it. Returning false lets the editor's default handling go on.
                if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent != null) {
                        pageIndex = 1;
                        mPresenter.getFoodList(etContent.getText().toString().trim(), pageIndex);
                    }
                }
                return false;
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and search restart at page 1, so onGetFoodListSuccess clears the list
                // before adding.
                pageIndex = 1;
                mPresenter.getFoodList(etContent.getText().toString().trim(), pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. onGetFoodFail steps it back so the
                // failed page is asked for again: if page 3 fails, pageIndex returns to 2 and the
                // next load-more asks for 3.
                pageIndex++;
                mPresenter.getFoodList(etContent.getText().toString().trim(), pageIndex);
            }
        });

        adapter.setExcessiveData(new RecipeFoodItem.OnExcessiveListener() {
            @Override
            public boolean isEdit() {
                return true;
            }

            @Override
            public boolean isSelected(String foodId) {
                return false;
            }

            @Override
            public void onDelete(final int position) {
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.recipe_food_tips_delete));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // The position captured when the dialog opens goes to deleteFood, and
                        // onDeleteSuccess later removes that index from foodList.
                        mPresenter.deleteFood(foodList.get(position).foodId, position);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Bundle bundle = new Bundle();
                // "object" is the key RecipeFoodEditActivity reads to enter edit mode.
                bundle.putSerializable("object",foodList.get(position));
                launchActivityForResult(RecipeFoodEditActivity.class, bundle, REQUEST_ADD);
            }
        });
    }

    @Override
    protected RecipeFoodEditListPresenter loadPresenter() {
        return new RecipeFoodEditListPresenter();
    }


    @Override
    @OnClick({ R.id.ivSearch })
    public void onClick(View view) {
        // DoubleClickManager drops quick repeated taps on the search icon.
        if(DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        }
        if(view.getId() == R.id.ivSearch) {
            pageIndex = 1;
            mPresenter.getFoodList(etContent.getText().toString().trim(), pageIndex);
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }


    @Override
    public void onGetFoodListSuccess(ArrayList<RecipeFoodObject> manager, boolean hasMore) {
        // Page 1 replaces the list and later pages append: a page 1 of 10 items followed by a page
        // 2 of 5 leaves 15.
        if (1 == pageIndex) {
            foodList.clear();
        }
        if (null != manager) {
            foodList.addAll(manager);
        }

        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Load-more stays on only while the response reports more pages.
        recyclerView.setLoadingMoreEnabled(hasMore);

    }

    @Override
    public void onGetFoodFail() {
        // Page 1 has no advance to undo, so it stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onDeleteSuccess(int postion) {
        // The deleted row is removed locally with no reload, and dataChanged makes the result on
        // exit tell the caller to refresh.
        dataChanged = true;
        foodList.remove(postion);
        adapter.notifyDataSetChanged();
    }

    private static final int REQUEST_ADD = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed save on the edit screen triggers a reload; backing out of that screen
        // changes nothing.
        if ((REQUEST_ADD) == requestCode && RESULT_OK == resultCode) {
            dataChanged = true;
            pageIndex = 1;
            mPresenter.getFoodList(etContent.getText().toString().trim(), pageIndex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            // Consumes the back key so that finishWithResult, not the default finish, decides the
            // result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Set by a delete or a saved edit; while it is false, the activity finishes without setting a
     * result.
     */
    private boolean dataChanged = false;
    private void finishWithResult() {
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
