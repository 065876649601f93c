/*
 * Shows one column name and asks the listener passed to setExcessiveObj whether that column is the
 * chosen one. The item keeps no selection state of its own, so it asks the listener again on every
 * rebind.
 */
package com.rallato.hibaby.ui.discovery.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;

/**
 * One column in the column picker; the chosen column is shown selected.
 */
@Layout(R.layout.item_article_column)
public class ArticleColumnItem extends AbstractItem<ArticalColumnObject> {

    @BindView(R.id.tvName)
    TextView tvName;

    private OnExcessiveListener excessiveListener;

    public ArticleColumnItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ArticalColumnObject data, int position) {
        tvName.setText(data.columnName);
        // With no listener set, every column shows unselected.
        tvName.setSelected(excessiveListener != null && excessiveListener.isSelected(data));
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // obj must implement OnExcessiveListener, or the cast throws ClassCastException; null
        // clears the listener.
        excessiveListener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        boolean isSelected(ArticalColumnObject item);
    }
}
