/*
 * Binds one food row, using the same layout as RecipeDishItem, in one of two modes decided by the
 * listener from setExcessiveObj. In edit mode it shows the edit and delete icons and forwards
 * delete clicks with the row position. Otherwise it shows a selection icon marked by
 * isSelected(foodId). With no listener the row stays in selection mode and keeps its earlier
 * selected state.
 */
package com.rallato.hibaby.ui.recipe.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;

@Layout(R.layout.item_recipe_food)
public class RecipeFoodItem extends AbstractItem<RecipeFoodObject> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivSelected)
    ImageView ivSelected;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    private OnExcessiveListener excessiveListener;

    public RecipeFoodItem(View view) {
        super(view);
    }

    @Override
    public void setData(final RecipeFoodObject obj, final int position) {

        tvName.setText(obj.foodName);
        // A null listener counts as not editing.
        if (excessiveListener != null ? excessiveListener.isEdit() : false) {
            ivSelected.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            // Attached only in edit mode; in the other mode the delete icon is GONE and cannot be
            // tapped.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (excessiveListener != null) {
                        excessiveListener.onDelete(position);
                    }
                }
            });
        } else {
            ivSelected.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            // Skipped when there is no listener, so a reused row keeps the previous food's
            // selected state.
            if (excessiveListener != null) {
                ivSelected.setSelected(excessiveListener.isSelected(obj.foodId));
            }
        }
    }

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        // The cast throws ClassCastException if the object does not implement this item's
        // OnExcessiveListener.
        this.excessiveListener = (OnExcessiveListener) excessiveObj;
    }

    public interface OnExcessiveListener {
        void onDelete(int position);

        boolean isEdit();

        /**
         * Receives the food id, not the position, so selection follows the food when the list
         * changes.
         */
        boolean isSelected(String foodId);
    }
}
