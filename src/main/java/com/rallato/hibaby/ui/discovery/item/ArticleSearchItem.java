/*
 * Binds an article to a compact row. It loads the cover with the default image as both placeholder
 * and error image, then sets the title and the formatted counts. It takes no listener and sizes no
 * views, so the layout alone decides the cover size.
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
 * One article in a search result or favourites list: title and counts beside a small cover.
 */
@Layout(R.layout.item_article_search)
public class ArticleSearchItem extends AbstractItem<ArticalObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;

    public ArticleSearchItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ArticalObject data, int position) {
        GlideUtils.loadImageViewLoding(itemView.getContext(), data.picUrl, ivImage, R.drawable.ic_default_image, R.drawable.ic_default_image);
        tvTitle.setText(data.title);
        // The format receives the see count first and the review count second.
        tvCount.setText(String.format(itemView.getResources().getString(R.string.discovery_txt_article_count),
                data.seeCount, data.reviewCount));
    }
}
