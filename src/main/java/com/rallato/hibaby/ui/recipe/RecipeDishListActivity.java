/*
 * Lets the user pick up to 20 dishes for one meal from a searchable, pull-to-refresh list, shows
 * the picks as removable tags, and submits their ids to get back an updated meal. It starts with
 * the meal's current dishes as picks and loads page 1 for the search text. It reloads page 1 on
 * search, refresh or a successful return from the edit screen. selectedDishes is shared by the
 * list rows, which ask isSelected, and by the tag layout, so each change to it notifies both
 * adapters.
 */
package com.rallato.hibaby.ui.recipe;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.recipe.adapter.DishTagAdapter;
import com.rallato.hibaby.ui.recipe.item.RecipeDishItem;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recipe_food_list)
public class RecipeDishListActivity extends MVPBaseActivity<RecipeDishListPresenter> implements RecipeDishListContact.View {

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

    DishTagAdapter dishTagAdapter;
    private ArrayList<RecipeDishObject> dishes;
    private SimpleAdapter dishAdapter;
    ArrayList<RecipeDishObject> selectedDishes;

    /**
     * The page currently requested. A value of 1 means the next successful result replaces the
     * list instead of appending to it.
     */
    private int pageIndex = 1;

    /**
     * The caller's meal slot, returned unchanged with the result.
     */
    private int mealPosition = 0;
    RecipeMealObject mealObject = null;

    @Override
    protected void initData() {
        mealPosition = getIntent().getIntExtra("mealPosition", 0);
        // May be null. The selection then starts empty, and the returned meal keeps the server's
        // name.
        mealObject = (RecipeMealObject) getIntent().getSerializableExtra("object");

        toolbar.setMainTitle(getResources().getString(R.string.recipe_title_menu_list));
        toolbar.setRightTitleDrawable(R.drawable.ic_nav_edit);
        bindTitle(toolbar);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(RecipeDishListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more starts off; each page result turns it on or off from hasNextPage.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        dishes = new ArrayList<>();
        dishAdapter = new SimpleAdapter(dishes, RecipeDishItem.class);
        recyclerView.setAdapter(dishAdapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);

        // 选择的食材
        selectedDishes = new ArrayList<>();
        if (mealObject != null && mealObject.dishList != null) {
            // Copies into a separate list, so adding or removing picks here does not change
            // mealObject.dishList itself.
            selectedDishes.addAll(mealObject.dishList);
        }
        dishTagAdapter = new DishTagAdapter(selectedDishes);
        flTag.setAdapter(dishTagAdapter);

        // The search text is trimmed; an empty field loads page 1 with an empty keyword.
        mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is matched in onActivityResult to reload the list after edits.
                launchActivityForResult(RecipeDishEditListActivity.class, null, 1);
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Acts only when a key event is present. False is returned in every case, so the
                // editor keeps its default action handling.
                if ((i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH)
                        && keyEvent != null) {
                    pageIndex = 1;
                    mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
                }
                return false;
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onGetFoodFail steps it back if this page fails.
                pageIndex++;
                mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
            }
        });
        dishAdapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecipeDishObject object = dishes.get(position);
                // Picks are matched by dishId, not by object identity, so a row from a reloaded
                // page still matches an earlier pick.
                int index = indexOfDish(object.dishId);

                if (index >= 0) {
                    selectedDishes.remove(index);
                    dishTagAdapter.notifyDataChanged();
                    // Both adapters refresh: the tags show the picks, and each row shows its
                    // selected state.
                    dishAdapter.notifyDataSetChanged();
                } else {
                    // At most 20 picks: trying to add a 21st shows a tip and leaves the selection
                    // unchanged. Removing a pick is never blocked.
                    if (selectedDishes.size() >= 20) {
                        ToastUtils.show(mContext, R.string.recipe_dish_tips_max);
                        return;
                    }

                    selectedDishes.add(object);
                    dishTagAdapter.notifyDataChanged();
                    dishAdapter.notifyDataSetChanged();
                }
            }
        });
        dishAdapter.setExcessiveData(new RecipeDishItem.OnExcessiveListener() {
            @Override
            public boolean isEdit() {
                // Rows on this screen are never in edit mode, so onDelete is left empty.
                return false;
            }

            @Override
            public void onDelete(int position) {
            }

            @Override
            public boolean isSelected(String id) {
                return indexOfDish(id) >= 0;
            }
        });

        dishTagAdapter.setOnItemClickListener(new OnItemClickListener<RecipeDishObject>() {
            @Override
            public void onItemClick(RecipeDishObject object, View view, int position) {
                onDeleteTag(object, view, position);
            }

            public void onDeleteTag(RecipeDishObject object, View view, int position) {
                // Only a click on the tag's delete icon removes the pick at that position; clicks
                // elsewhere on a tag do nothing.
                if (R.id.ivDelete == view.getId()) {
                    selectedDishes.remove(position);
                    dishTagAdapter.notifyDataChanged();
                    dishAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected RecipeDishListPresenter loadPresenter() {
        return new RecipeDishListPresenter();
    }

    @Override
    @OnClick({R.id.ivSearch, R.id.tvSubmit})
    public void onClick(View v) {
        // A click that isFastClick reports as a fast repeat is dropped.
        if (DoubleClickManager.getInstance().isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivSearch:
                pageIndex = 1;
                mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
                break;
            case R.id.tvSubmit:
                StringBuilder dishIdsBuilder = new StringBuilder();
                for (RecipeDishObject object : selectedDishes) {
                    dishIdsBuilder.append(",");
                    dishIdsBuilder.append(object.dishId);
                }
                // A comma goes before every id, then the first comma is stripped: picks "a" and
                // "b" give ",a,b" and then "a,b". No picks give an empty string.
                mPresenter.selectDish(dishIdsBuilder.toString().replaceFirst(",", ""));
                break;
        }
    }

    @Override
    public void onGetDishListSuccess(ArrayList<RecipeDishObject> foodArrayList, boolean hasNextPage) {
        // pageIndex still holds the requested page, so page 1 replaces the list and later pages
        // append to it.
        if (1 == pageIndex) {
            dishes.clear();
        }
        if (foodArrayList != null) {
            dishes.addAll(foodArrayList);
        }
        dishAdapter.notifyDataSetChanged();

        // Both completion calls are made because this result may answer either a refresh or a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetFoodFail() {
        // A failed load-more steps back so the same page is requested again next time.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Ends whichever spinner is running, whether the failure came from a refresh or a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onSelectDishSuccess(RecipeMealObject object) {
        Intent intent = new Intent();
        intent.putExtra("mealPosition", mealPosition);

        if (mealObject != null) {
            // Carries the caller's meal name onto the returned meal. Without an input meal, the
            // server's name stays.
            object.mealName = mealObject.mealName;
        }
        intent.putExtra("object", object);
        // The caller reads "mealPosition" and "object" from this intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A linear scan over at most 20 picks; returns -1 when the id is absent. dishId must not be
     * null, or equals throws.
     */
    private int indexOfDish(String dishId) {
        for (int i = 0; i < selectedDishes.size(); i++) {
            if (dishId.equals(selectedDishes.get(i).dishId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen started with request code 1 triggers the reload
        // of page 1.
        if (1 == requestCode && RESULT_OK == resultCode) {
            pageIndex = 1;
            mPresenter.getDishList(etContent.getText().toString().trim(), pageIndex);
        }
    }

}
