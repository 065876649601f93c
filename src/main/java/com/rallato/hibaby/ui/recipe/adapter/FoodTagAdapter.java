/*
 * Turns a list of dish ingredients into tag views for a FlowLayout, using the same tag layout as
 * the dish tags: the food name plus a delete icon. A tap on the delete icon reports that food and
 * its position to the listener given to setOnItemClickListener. The list handed to the constructor
 * is shared with TagAdapter and kept here, so the count and items follow changes the caller makes
 * to it.
 */
package com.rallato.hibaby.ui.recipe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.flowlayout.FlowLayout;
import com.rallato.hibaby.common.widget.flowlayout.TagAdapter;
import com.rallato.hibaby.ui.recipe.object.RecipeDishFoodObject;

import java.util.List;

public class FoodTagAdapter extends TagAdapter<RecipeDishFoodObject> {
    private List<RecipeDishFoodObject> foods;
    private OnItemClickListener<RecipeDishFoodObject> itemClickListener;

    public void setOnItemClickListener(OnItemClickListener<RecipeDishFoodObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public FoodTagAdapter(List<RecipeDishFoodObject> datas) {
        super(datas);
        this.foods = datas;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final RecipeDishFoodObject food) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_food_tag, parent, false);
        RecipeDishFoodObject data = null;
        if (foods.size() > position) {
            data = foods.get(position);
        }
        TextView dish = view.findViewById(R.id.tvContent);
        ImageView delete = view.findViewById(R.id.ivDelete);
        // The label is read from the food TagAdapter supplies for this position.
        dish.setText(food.foodName);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener makes the delete tap a no-op.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(food, v, position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // A null list yields no tags.
        return foods == null ? 0 : foods.size();
    }

    @Override
    public RecipeDishFoodObject getItem(int position) {
        // Out-of-range positions return null; with two foods, position 2 gives null.
        return foods.size() > position ? foods.get(position) : null;
    }
}
