/*
 * Binds one food of a dish into a list row: the food name, a delete icon and an editable measure
 * field. Delete clicks and every measure edit go to the listener received through setExcessiveObj,
 * keyed by the row position. Both handlers read the listener field only when they fire, so a
 * listener set after setData still takes effect, and nothing happens while it is null. The field's
 * tag carries the current TextWatcher so that each rebind can detach the previous one.
 */
package com.rallato.hibaby.ui.recipe.item;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.recipe.object.RecipeDishFoodObject;

@Layout(R.layout.item_recipe_dish_food)
public class RecipeDishFoodItem extends AbstractItem<RecipeDishFoodObject> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.etMeasure)
    EditText etMeasure;

    private OnExcessiveListener excessiveListener;

    public RecipeDishFoodItem(View view) {
        super(view);
    }

    @Override
    public void setData(final RecipeDishFoodObject obj, final int position) {

        tvName.setText(obj.foodName);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (excessiveListener != null) {
                    excessiveListener.onDelete(position);
                }
            }
        });

        // A reused row still has the watcher from its previous binding; removing it first stops
        // the setText below from reporting the new amount as an edit of the old position, and
        // stops watchers piling up on one field.
        if (etMeasure.getTag() instanceof TextWatcher) {
            etMeasure.removeTextChangedListener((TextWatcher) etMeasure.getTag());
        }
        // Runs with no watcher attached, so loading the stored amount never calls onEdit.
        etMeasure.setText(obj.amount);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (excessiveListener != null) {
                    // Sends the whole field text, not the change: typing "5" then "0" gives
                    // onEdit(position, "5") then onEdit(position, "50").
                    excessiveListener.onEdit(position, etMeasure.getText().toString());
                }
            }
        };
        etMeasure.addTextChangedListener(textWatcher);
        // Kept in the tag so the next setData call can find and remove this exact watcher.
        etMeasure.setTag(textWatcher);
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

        void onEdit(int position, String text);
    }
}
