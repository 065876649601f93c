/*
 * Screen for choosing up to 20 foods. It pages a searchable food list from RecipeFoodListPresenter
 * into an XRecyclerView and mirrors the chosen foods as tags in a TagFlowLayout. selectedFoods is
 * the shared state: list rows read it through the excessive-data listener to show their selected
 * mark, tapping a row or a tag's delete icon edits it, and both adapters are refreshed after each
 * change. pageNumber drives paging: searching, refreshing and returning from the edit screen reset
 * it to 1, and load-more increments it. The success and failure callbacks use it to choose between
 * replacing, appending and stepping back. Submit returns selectedFoods to the caller as the
 * "foodList" extra.
 */
package com.rallato.hibaby.ui.recipe;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.recipe.adapter.FoodTagAdapter;
import com.rallato.hibaby.ui.recipe.item.RecipeFoodItem;
import com.rallato.hibaby.ui.recipe.object.RecipeDishFoodObject;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recipe_food_list)
public class RecipeFoodListActivity extends MVPBaseActivity<RecipeFoodListPresenter> implements RecipeFoodListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etContent)
    ClearEditText etContent;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.flTag)
    TagFlowLayout flTag;
    FoodTagAdapter tagAdapter;
    /**
     * Holds the chosen foods, seeded from the caller's "foodList" extra. The same list is handed
     * to tagAdapter, so edits here show in the tags after notifyDataChanged.
     */
    ArrayList<RecipeDishFoodObject> selectedFoods;

    /**
     * Backing list of the row adapter. It is mutated in place and never reassigned, because the
     * adapter holds this same instance.
     */
    private ArrayList<RecipeFoodObject> foodList;
    private SimpleAdapter adapter;

    private int pageNumber = 1; //页码


    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.recipe_food_title_choose));
        toolbar.setRightTitleDrawable(R.drawable.ic_nav_edit);
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more starts off and is enabled only once a response reports hasNextPage.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        foodList = new ArrayList<>();
        adapter = new SimpleAdapter<>(foodList, RecipeFoodItem.class);
        recyclerView.setAdapter(adapter);

        View view = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(view);
        // Shows a loading dialog before the first request goes out.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);

        selectedFoods = new ArrayList<>();
        if (getIntent().hasExtra("foodList")) {
            // The extra must be a serialized ArrayList of RecipeDishFoodObject. Its entries are
            // copied into selectedFoods; the incoming list itself is not kept.
            ArrayList<RecipeDishFoodObject> noSelectFoods = (ArrayList<RecipeDishFoodObject>) getIntent().getSerializableExtra("foodList");

            selectedFoods.addAll(noSelectFoods);
        }

        tagAdapter = new FoodTagAdapter(selectedFoods);
        flTag.setAdapter(tagAdapter);

        // The initial load uses whatever is in the search box, trimmed, and page 1.
        mPresenter.getFoodList(etContent.getText().toString().trim(), pageNumber);
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is matched in onActivityResult to reload the list after editing.
                launchActivityForResult(RecipeFoodEditListActivity.class, null, 1);
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only action ids 0 and 3 that come with a non-null key event start a new search
                // from page 1. Returning false lets the editor handle the action as well.
                if (i == 0 || i == 3) {
                    if (keyEvent != null) {
                        pageNumber = 1;
                        mPresenter.getFoodList(etContent.getText().toString().trim(), pageNumber);
                    }
                }
                return false;
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                mPresenter.getFoodList(etContent.getText().toString().trim(), pageNumber);
            }

            @Override
            public void onLoadMore() {
                // The page is bumped before the request, and onGetFoodFail steps it back if the
                // load fails.
                pageNumber++;
                mPresenter.getFoodList(etContent.getText().toString().trim(), pageNumber);
            }
        });

        tagAdapter.setOnItemClickListener(new OnItemClickListener<RecipeDishFoodObject>() {
            @Override
            public void onItemClick(RecipeDishFoodObject data, View view, int position) {
                onDeleteClick(data, view, position);
            }

            public void onDeleteClick(RecipeDishFoodObject data, View view, int position) {
                if (R.id.ivDelete == view.getId()) {
                    // position is the tag's index in selectedFoods, the list the tag adapter
                    // shows. The row adapter is refreshed too, so the removed food loses its
                    // selected mark.
                    selectedFoods.remove(position);
                    tagAdapter.notifyDataChanged();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecipeFoodObject foodObject = foodList.get(position);
                // A tap toggles the food: one already chosen (matched by foodId) is removed,
                // otherwise it is added.
                int index = indexOfSelectedFood(foodObject.foodId);
                if (index >= 0) {
                    selectedFoods.remove(index);
                    tagAdapter.notifyDataChanged();
                    adapter.notifyDataSetChanged();
                } else {
                    // Caps the selection at 20: with 20 chosen, tapping a new food shows a toast
                    // and adds nothing, while tapping a chosen one still removes it.
                    if (selectedFoods.size() >= 20) {
                        ToastUtils.show(mContext, R.string.recipe_food_tips_max);
                        return;
                    }
                    // Converts the row's RecipeFoodObject into a RecipeDishFoodObject by
                    // round-tripping through JSON, so only fields whose names match carry over.
                    RecipeDishFoodObject dish = GsonUtils.parseJsonToBean(GsonUtils.toJsonString(foodObject), RecipeDishFoodObject.class);
                    selectedFoods.add(dish);
                    tagAdapter.notifyDataChanged();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setExcessiveData(new RecipeFoodItem.OnExcessiveListener() {
            @Override
            public boolean isSelected(String foodId) {
                // Each row asks here whether its food is selected, so every bind scans
                // selectedFoods linearly.
                int index = indexOfSelectedFood(foodId);
                return index >= 0;
            }

            @Override
            public boolean isEdit() {
                // Rows on this screen are never in edit mode.
                return false;
            }

            @Override
            public void onDelete(int position) {

            }
        });
    }

    @Override
    protected RecipeFoodListPresenter loadPresenter() {
        return new RecipeFoodListPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick({R.id.tvSubmit, R.id.ivSearch})
    @Override
    public void onClick(View v) {
        // Drops clicks that DoubleClickManager reports as too fast, before either branch runs.
        if (DoubleClickManager.getInstance().isFastClick(v)){
            return;
        }

        switch (v.getId()) {
            case R.id.tvSubmit://提交所选的食物
                Intent intent = new Intent();
                // Returns the whole selection, including entries that came in through the launch
                // extra.
                intent.putExtra("foodList", selectedFoods);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ivSearch:
                pageNumber = 1;
                mPresenter.getFoodList(etContent.getText().toString().trim(), pageNumber);
                break;
        }

    }

    /**
     * 判断已选择的食物
     */
    private int indexOfSelectedFood(String foodId) {
        // Linear search by foodId that returns -1 when nothing matches. foodId must be non-null
        // because equals is called on it.
        for (int i = 0; i < selectedFoods.size(); i++) {
            if (foodId.equals(selectedFoods.get(i).foodId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onGetFoodListSuccess(ArrayList<RecipeFoodObject> foodObjectList, boolean hasNextPage) {
        // Page 1 replaces the list and later pages append. For example, a search reply for page 1
        // clears all old rows, and a following page 2 adds its items below them.
        if (1 == pageNumber) {
            foodList.clear();
        }
        // A null list still finishes the refresh and updates the load-more flag.
        if (foodObjectList != null) {
            foodList.addAll(foodObjectList);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // hasNextPage from the latest response decides whether scrolling can load a further page.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetFoodFail() {
        // Undoes the increment from onLoadMore so the next attempt retries the same page. For
        // example, a failed load of page 3 sets pageNumber back to 2; page 1 stays at 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit list (request code 1) reloads from page 1.
        // selectedFoods is kept as it is.
        if (1 == requestCode && RESULT_OK == resultCode) {
            pageNumber = 1;
            mPresenter.getFoodList(etContent.getText().toString().trim(), pageNumber);
        }
    }
}
