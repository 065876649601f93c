/*
 * Edits one dish: its name and its list of foods with amounts. When opened with an "object" extra,
 * it prefills the name and asks the presenter for the dish's food list; without that extra, a new
 * dish is created on save. The submit view opens RecipeFoodListActivity to pick foods, and the
 * returned list replaces the one shown. The done button checks the name and calls addDish or
 * updateDish, and onEditSuccess returns RESULT_OK so the caller can reload.
 */
package com.rallato.hibaby.ui.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.recipe.item.RecipeDishFoodItem;
import com.rallato.hibaby.ui.recipe.object.RecipeDishFoodObject;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;

import java.util.ArrayList;

@Layout(pageName = "编辑菜品", value = R.layout.activity_recipe_dish_edit)
public class RecipeDishEditActivity extends MVPBaseActivity<RecipeDishEditPresenter> implements RecipeDishEditContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SimpleAdapter adapter;
    private ArrayList<RecipeDishFoodObject> foodList;
    /**
     * Null for a new dish until the first press of done creates it; later saves reuse the same
     * object.
     */
    RecipeDishObject dish;

    @Override
    protected RecipeDishEditPresenter loadPresenter() {
        return new RecipeDishEditPresenter();
    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.recipe_txt_dish_manager));
        toolbar.setRightTitleDrawable(R.drawable.ic_nav_done);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));

        // This one list instance is shared with the adapter, so later updates clear and refill it
        // and then notify, rather than assigning a new list.
        foodList = new ArrayList<>();
        adapter = new SimpleAdapter(foodList, RecipeDishFoodItem.class);
        recyclerView.setAdapter(adapter);

        if (getIntent().hasExtra("object")){
            dish = (RecipeDishObject) getIntent().getSerializableExtra("object");
            etName.setText(dish.dishName);
            // Only the name comes from the extra; the food list is filled when onGetDetailSuccess
            // answers.
            mPresenter.getDishDetail(dish.dishId);
        }

    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 入参校验
                if (TextUtils.isEmpty(etName.getText().toString().trim())){
                    ToastUtils.show(mContext, R.string.recipe_dish_tips_name_empty);
                    return;
                }
                if (dish==null){
                    dish = new RecipeDishObject();
                }
                dish.dishName = etName.getText().toString().trim();
                for (int i = 0; i < foodList.size(); i++){
                    // Passes each item's current amount back through setAmount, so whatever that
                    // setter applies to a value is applied to every item before the dish is sent.
                    foodList.get(i).setAmount(foodList.get(i).amount);
                }
                // The dish holds a reference to the same list the adapter displays, not a copy.
                dish.foodList = foodList;
                // An empty or null dishId selects addDish; any id selects updateDish.
                if (TextUtils.isEmpty(dish.dishId)){
                    mPresenter.addDish(dish);
                }else {
                    mPresenter.updateDish(dish);
                }
            }
        });
        adapter.setExcessiveData(new RecipeDishFoodItem.OnExcessiveListener() {
            @Override
            public void onDelete(int position) {
                // Removes the item from the backing list by adapter position, then redraws the
                // whole list.
                foodList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEdit(int position, String data) {
                // Stores the typed amount text on the item as it is edited, so the done button
                // sees it without reading the views.
                foodList.get(position).setAmount(data);
            }

        });
    }

    @Override
    @OnClick(R.id.tvSubmit)
    public void onClick(View view) {
        // Taps repeated too quickly on the same view are ignored.
        if (DoubleClickManager.getInstance().isFastClick(view)){
            return;
        }
        if (view.getId()==R.id.tvSubmit){
            Bundle bundle = new Bundle();
            // The current selection is passed so the picker starts from it; request code 1 is
            // matched in onActivityResult.
            bundle.putSerializable("foodList", foodList);
            launchActivityForResult(RecipeFoodListActivity.class, bundle, 1);
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1==requestCode
                &&RESULT_OK==resultCode){
            // A null list in the result empties the dish's foods; cancelled or other results leave
            // the list unchanged.
            ArrayList<RecipeDishFoodObject> list = (ArrayList<RecipeDishFoodObject>) data.getSerializableExtra("foodList");
            foodList.clear();
            if (list != null){
                foodList.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEditSuccess() {
        ToastUtils.show(mContext, R.string.tips_success);
        // RESULT_OK tells the opening screen that a dish was added or changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetDetailSuccess(RecipeDishObject dish) {
        foodList.clear();
        if (dish != null){
            foodList.addAll(dish.foodList);
        }
        adapter.notifyDataSetChanged();
    }

    private void exit(){
        finish();
    }
}
