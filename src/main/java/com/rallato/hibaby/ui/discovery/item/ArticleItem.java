/*
 * Binds one article to a row whose cover height follows the list width reported by the listener
 * from setExcessiveObj, then loads the picture and fills in the title and counts. With no
 * listener, or with a width of 0, the cover keeps whatever height its layout params already have.
 */
package com.rallato.hibaby.ui.discovery.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;

/**
 * One article in a column list: a wide cover picture over the title and counts.
 */
@Layout(R.layout.item_article)
public class ArticleItem extends AbstractItem<ArticalObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;

    private OnExcessiveListener excessiveListener;

    public ArticleItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ArticalObject data, int position) {
        // The cover is 16:9 over the list's width.
        if (excessiveListener != null && excessiveListener.getWidth() > 0) {
            // Integer arithmetic: a width of 1080 gives 1080 * 9 / 16 = 607 px, and the half pixel
            // is dropped.
            ivImage.getLayoutParams().height = excessiveListener.getWidth() * 9 / 16;
        }
        GlideUtils.loadImageViewLoding(itemView.getContext(), data.picUrl, ivImage, R.drawable.ic_default_image, R.drawable.ic_default_image);
        tvTitle.setText(data.title);
        // The count text is formatted with the see count first and the review count second.
        tvCount.setText(String.format(itemView.getResources().getString(R.string.discovery_txt_article_count),
                data.seeCount, data.reviewCount));
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        excessiveListener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        int getWidth();
    }
}
