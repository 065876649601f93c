/*
 * Turns a list of dishes into tag views for a FlowLayout, each showing the dish name and a delete
 * icon. Tapping the delete icon reports that dish and its position to the listener given to
 * setOnItemClickListener. The adapter keeps the same list it passes to TagAdapter, so getCount and
 * getItem follow any changes the caller makes to that list.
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
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;

import java.util.List;

public class DishTagAdapter extends TagAdapter<RecipeDishObject> {
    private List<RecipeDishObject> dishes;
    private OnItemClickListener<RecipeDishObject> itemClickListener;

    public void setOnItemClickListener(OnItemClickListener<RecipeDishObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DishTagAdapter(List<RecipeDishObject> datas) {
        super(datas);
        this.dishes = datas;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final RecipeDishObject type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_food_tag, parent, false);
        RecipeDishObject data = null;
        if (dishes.size() > position) {
            data = dishes.get(position);
        }
        TextView dish = view.findViewById(R.id.tvContent);
        ImageView delete = view.findViewById(R.id.ivDelete);
        // The label comes from the item TagAdapter passes in, not from the dishes lookup above.
        dish.setText(type.dishName);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping delete does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(type, v, position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tags.
        return dishes == null ? 0 : dishes.size();
    }

    @Override
    public RecipeDishObject getItem(int position) {
        // A position past the end returns null instead of throwing, e.g. position 3 on a two-dish
        // list.
        return dishes.size() > position ? dishes.get(position) : null;
    }
}
