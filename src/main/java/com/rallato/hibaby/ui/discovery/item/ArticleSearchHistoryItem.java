/*
 * Shows one saved search text and reports a tap on its delete icon through the listener set by
 * setExcessiveObj.
 */
package com.rallato.hibaby.ui.discovery.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;

/**
 * One earlier search text, with a button that removes it.
 */
@Layout(R.layout.item_article_search_history)
public class ArticleSearchHistoryItem extends AbstractItem<String> {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    private OnExcessiveListener excessiveListener;

    public ArticleSearchHistoryItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String data, final int position) {
        tvContent.setText(data);
        // The click listener is replaced on every bind and captures that bind's position, so it
        // reports the row's position at its last binding. With no listener, the tap does nothing.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (excessiveListener != null) {
                    excessiveListener.onDelete(position);
                }
            }
        });
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // obj must implement OnExcessiveListener, or the cast throws ClassCastException.
        excessiveListener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        void onDelete(int position);
    }
}
