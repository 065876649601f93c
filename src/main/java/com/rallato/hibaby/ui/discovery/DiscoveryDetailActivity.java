/*
 * Shows one article page in a WebView, with a native bottom bar for collecting, sharing, reporting
 * and commenting. initData builds the page address from the article id, language and date format,
 * asks the presenter for the article record and loads the page. The presenter's callbacks fill the
 * shared article field, which the click handlers and comment-count updates then read and change.
 * Page scripts call back through the object registered as "android" to open the comment list,
 * download a file or preview images. Leaving by the toolbar or the back key goes through
 * finishWithResult, which hands the collected state back to the caller.
 */
package com.rallato.hibaby.ui.discovery;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ShareUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.CountryManager;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.LanguageManager;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_discovery_detail)
public class DiscoveryDetailActivity extends MVPBaseActivity<DiscoveryDetailPresenter> implements DiscoveryDetailContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.layoutBottom)
    ViewGroup layoutBottom;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;

    @BindView(R.id.web)
    WebView mWeb;

    /**
     * Index passed by the launching screen; -1 means none was given, and finishWithResult then
     * sets no result.
     */
    private int position = -1;
    /**
     * url is the article page address; isArticleHost compares every tapped link against its host,
     * so it must be set before any navigation happens.
     */
    private String articleId, url = "";
    /**
     * Set by onGetDataSuccess, then changed in place by the collect, comment and comment-list
     * callbacks; null until the detail request succeeds.
     */
    private ArticalObject article;
    /**
     * Both dialogs are created on first use and reused for later taps.
     */
    private DiscoveryCommentDialog commentDialog;
    private PopChooseDialog accusationDialog;
    private List<SingleObject> accusationItems;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initData() {
        position = getIntent().getIntExtra("position", -1);
        articleId = getIntent().getStringExtra("id");
        // Fills the placeholders of UrlConstant.ARTICLE_URL in order with the id, the current
        // language, the date format and the fixed value 1.
        url = String.format(UrlConstant.ARTICLE_URL,
                articleId,
                LanguageManager.getInstance().getLanguage(),
                CountryManager.getInstance().getDateFormat(),
                1
        );
        toolbar.setMainTitle(getResources().getString(R.string.discovery_detail_title));
        bindTitle(toolbar);
        // The detail request runs alongside the page load; its result drives only the bottom bar,
        // not the web content.
        mPresenter.getData(articleId);

        // Scripts and DOM storage are turned on so the page can run, including the updateComment
        // call and the calls into this activity.
        mWeb.getSettings().setJavaScriptEnabled(true);  //可用JS
        mWeb.getSettings().setDomStorageEnabled(true);  //设置适应Html5 重点是这个设置

        mWeb.setWebViewClient(new WebViewClient() {

            // Routes a tapped link: alipays: links go to an external app, http or https links on
            // the article's host stay in this WebView, and anything else goes to the system
            // through ACTION_VIEW. Every non-null case returns true, so the WebView never follows
            // a link on its own, and a failure to start an activity (no app for the scheme) is
            // caught and the link is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null link leaves the decision to the WebView.
                if (url == null)
                    return false;

                try {
                    if (url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                // A same-host link is loaded here explicitly; a link to another host falls through
                // to the external viewer below.
                if (isArticleHost(url)) {
                    view.loadUrl(url);
                    return true;
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    return true;
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 当WebView每一次“完成”一次加载url后会被调用。
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // This overload keeps the default behaviour, which hands the request's URL to the
            // string overload above, so the same routing applies on newer platforms.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int code = errorResponse.getStatusCode();
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (!title.contains("404") && !title.contains("500")) {
                        if (!title.contains("Error")) {
                        }
                    }
                }

            }
        });

        if (!TextUtils.isEmpty(url)) {
            mWeb.loadUrl(url);
        }
        // Exposes this activity to page scripts as window.android; only the methods marked
        // @JavascriptInterface can be called from the page.
        mWeb.addJavascriptInterface(this,"android");
    }


    private boolean isArticleHost(String link) {
        Uri target = Uri.parse(link);
        String scheme = target.getScheme();
        String host = target.getHost();
        String articleHost = Uri.parse(url).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(articleHost);
    }

    @Override
    protected void initEvent() {
        // The toolbar's back title leaves through finishWithResult, so the caller still gets the
        // collected state.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    @Override
    protected DiscoveryDetailPresenter loadPresenter() {
        return new DiscoveryDetailPresenter();
    }


    @Override
    @OnClick({R.id.tvComment, R.id.ivShare, R.id.ivMore, R.id.ivCollect, R.id.layoutComment})
    public void onClick(View view) {
        // A quick repeat tap on the same view is dropped, so a request or a dialog is not started
        // twice.
        if (DoubleClickManager.getInstance().isFastClick(view))
            return;

        switch (view.getId()) {
            case R.id.ivCollect: // 收藏
                // Sends 2 to uncollect when the article is already collected and 1 to collect;
                // onCollectSuccess reads the echoed 1 as collected.
                mPresenter.collect(articleId, article.isCollected ? 2 : 1);
                break;
            case R.id.ivMore:
                showAccusationDialog();
                break;
            case R.id.ivShare: // 分享
                // The shared text is the title, a newline and the article's share link.
                ShareUtils.share(mContext, article.title + "\n" + article.getShareUrl());
                break;
            case R.id.layoutComment: // 评论列表
                Bundle bundle = new Bundle();
                bundle.putString("id", articleId);
                // Request code 1 ties this launch to onActivityResult, which reads the comment
                // count the list returns.
                launchActivityForResult(DiscoveryCommentListActivity.class, bundle, 1);
                break;
            case R.id.tvComment: // 评论
                showCommentDialog(view);
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void showAccusationDialog() {
        if (accusationDialog == null) {
            // The menu has a single item with id 0, which is the only id the listener acts on.
            accusationItems = new ArrayList<>();
            accusationItems.add(new SingleObject(0, getResources().getString(R.string.discovery_accusation_title)));
            accusationDialog = new PopChooseDialog(this);
            accusationDialog.setData(accusationItems);
            accusationDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject data) {
                    Bundle bundle = new Bundle();
                    if (data.id == 0) { // 举报
                        bundle.putString("id", articleId);
                        launchActivity(DiscoveryAccusationActivity.class, false, bundle);
                    }

                }
            });
        }
        // The menu is anchored to the toolbar.
        accusationDialog.show(toolbar);
    }


    @Override
    public void onGetDataSuccess(ArticalObject detail) {
        // A null detail leaves article unset and the bottom bar untouched.
        if (detail == null)
            return;

        layoutBottom.setVisibility(View.VISIBLE);
        this.article = detail;
        // Stamps the record with the id this screen was opened with.
        this.article.articleId = articleId;

        ivCollect.setSelected(article.isCollected);
        // Counts above 99 show as "99+": 150 shows 99+, 7 shows 7, and 0 hides the badge.
        if (article.reviewCount > 0) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(detail.reviewCount > 99 ? "99+" : String.valueOf(detail.reviewCount));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectSuccess(int status) {
        // status is the value sent to collect, so 1 means collected and 2 means not collected.
        article.isCollected = 1 == status;
        ivCollect.setSelected(article.isCollected);
        ToastUtils.show(mContext, article.isCollected ? R.string.discovery_tips_collect_success : R.string.discovery_tips_uncollect_success);
    }

    @Override
    public void onSendCommentSuccess() {
        ToastUtils.show(mContext, R.string.tips_success);
        // Asks the page's own script to reload its comments so the web list shows the new one.
        mWeb.loadUrl("javascript:window.updateComment()");
        // The count is raised locally rather than fetched again; 99 becomes 100, and the badge
        // then shows 99+.
        article.reviewCount++;
        if (article.reviewCount > 0) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(article.reviewCount > 99 ? "99+" : String.valueOf(article.reviewCount));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        // The dialog closes only after the server accepts the comment, so a failed send leaves the
        // typed text open.
        commentDialog.dismiss();
    }

    private void showCommentDialog(View anchorView) {
        if (commentDialog == null) {
            commentDialog = new DiscoveryCommentDialog(this);
        }
        // The listener is set on each show; a submit only forwards the text to the presenter.
        commentDialog.setOnChangeResultListener(new DiscoveryCommentDialog.OnChangeResultListener() {
            @Override
            public void onSubmit(String content) {
                mPresenter.sendComment(articleId, content);
            }
        });
        commentDialog.show(anchorView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the comment list started with request code 1, only when it returns
        // RESULT_OK, and only after the article has loaded.
        if (1 == requestCode && resultCode == Activity.RESULT_OK && article != null) {
            // 评论数量不一致时刷新网页中的评论
            if (article.reviewCount != data.getIntExtra("count", 0)) {
                mWeb.loadUrl("javascript:window.updateComment()");
            }
            // A result without a count extra reads as 0, which hides the badge.
            article.reviewCount = data.getIntExtra("count", 0);
            if (article.reviewCount > 0) {
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(article.reviewCount > 99 ? "99+" : String.valueOf(article.reviewCount));
            } else {
                tvCommentCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载更多评论
     */
    @JavascriptInterface
    public void jsLoadMoreComments() {
        // The page's "more comments" action opens the same list as the bottom bar, with the same
        // request code, so its result is handled the same way.
        Bundle bundle = new Bundle();
        bundle.putString("id", articleId);
        launchActivityForResult(DiscoveryCommentListActivity.class, bundle, 1);
    }

    /**
     * 下载文件
     */
    @JavascriptInterface
    public void jsDownload(String url) {
        // The download itself is left to FileUtils; the link is only logged here.
        FileUtils.downloadFile(mContext, url);
        FLog.e("====",url);
    }

    /**
     * 查看大图
     */
    ImagePicker imagePicker = null;
    /**
     * Rebuilt on every preview call from the URLs the page passes.
     */
    ArrayList<ImageItem> imageItems = null;

    /**
     * Opens the image picker's preview on the tapped image. Each URL becomes an ImageItem path and
     * position picks the first one shown; position 2 with five URLs starts on the third. A null or
     * empty array does nothing, and the shared ImagePicker gets its Glide loader only on first
     * use.
     */
    @JavascriptInterface
    public void jsBigImg(int position, String[] urls) {
        if (urls != null && urls.length > 0) {
            if (imagePicker == null) {
                // 添加图片加载器
                imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());
            }
            imageItems = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = urls[i];
                imageItems.add(imageItem);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_image_position", position);
            bundle.putBoolean("extra_from_items", true);
            bundle.putSerializable("extra_image_items", imageItems);
            bundle.putSerializable("extra_image_status", false);
            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult; returning true stops the default handling from
        // finishing the activity a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishWithResult();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns RESULT_OK with the id, the position and the current collected flag only when the
     * caller passed a position and the detail has loaded. Otherwise the activity just finishes,
     * and the caller gets the default cancelled result.
     */
    private void finishWithResult() {
        if (position >= 0 && article != null) {
            Intent intent = new Intent();
            intent.putExtra("id", articleId);
            intent.putExtra("position", position);
            intent.putExtra("isCollected", article.isCollected);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
