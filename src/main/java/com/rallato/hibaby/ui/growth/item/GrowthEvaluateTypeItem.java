/*
 * Shows one evaluation category as a title with a star rating. The adapter passes in a listener
 * through setExcessiveObj. When a listener is present the stars are clickable, and each change is
 * reported with the row position and the new value. Without one the row is read-only.
 */
package com.rallato.hibaby.ui.growth.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.widget.RatingBarView;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateTypeObject;

/**
 * Describe: 评价类型
 */
@Layout(R.layout.item_growth_evaluate_type)
public class GrowthEvaluateTypeItem extends AbstractItem<GrowthEvaluateTypeObject> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rbValue)
    RatingBarView rbValue;

    /**
     * This listener is set only through setExcessiveObj; while it is null, the stars cannot be
     * clicked.
     */
    private OnExcessiveListener listener;

    public GrowthEvaluateTypeItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(GrowthEvaluateTypeObject object, final int position) {
        tvTitle.setText(object.evaluateName);
        rbValue.setStar(object.evaluateValue);
        // Clickability is recomputed on each bind, so a recycled row follows the current listener.
        rbValue.setClickable(listener != null);

        // A new listener is attached on each bind and captures this bind's position, so a change
        // reports the row now shown.
        rbValue.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float value) {
                if (listener != null)
                    listener.onRatingChange(position, value);
            }
        });
    }

    @Override
    public void setExcessiveObj(Object object) {
        super.setExcessiveObj(object);
        // The cast throws ClassCastException if the object is not an OnExcessiveListener; a null
        // object leaves the row read-only.
        listener = (OnExcessiveListener) object;
    }

    public interface OnExcessiveListener {

        void onRatingChange(int position, float value);
    }
}
