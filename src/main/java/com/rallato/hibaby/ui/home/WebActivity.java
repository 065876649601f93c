/*
 * Shows a web page given by intent extras "title", "url" and "share" in a WebView with JavaScript
 * and DOM storage enabled. Links stay inside the view. A progress bar is shown and updated while a
 * page loads and hidden when it finishes. When sharing is enabled, the toolbar's right button
 * shares the title and URL as text. The screen uses no presenter.
 */
package com.rallato.hibaby.ui.home;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ShareUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;

@Layout(R.layout.activity_web)
public class WebActivity extends MVPBaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar simple_toolbar;
    @BindView(R.id.web)
    WebView mWeb;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    /**
     * title defaults to "" so the toolbar and share text get a string even without the extra; url
     * stays null when absent, and then no page is loaded.
     */
    private String title = "", url;
    private boolean shareEnabled = false;

    @Override
    protected void initData() {
        getSupportActionBar();
        // Each extra is read only if present, so missing extras keep the defaults above.
        if (getIntent() != null && getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent() != null && getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent() != null && getIntent().hasExtra("share")) {
            shareEnabled = getIntent().getBooleanExtra("share", false);
        }
        // Only the icon depends on shareEnabled; initEvent attaches the click listener either way.
        if (shareEnabled){
            simple_toolbar.setRightTitleDrawable(R.drawable.nav_share);
        }
        simple_toolbar.setMainTitle(title);
        bindTitle(simple_toolbar);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including links followed inside the view.
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // The default implementation forwards to the string overload above, so navigation
            // stays in this view on both callback paths.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest req, WebResourceResponse rerr) {
                super.onReceivedHttpError(view, req, rerr);
                int errorCode = rerr.getStatusCode();
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs 0 to 100 and is passed straight to the bar.
                mProgress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //适配低版本
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (!title.contains("404") && !title.contains("500")
                            && !title.contains("Error")) {
                    }
                }
            }
        });

        // An empty or missing URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWeb.loadUrl(url);
        }
    }

    @Override
    protected void initEvent() {
        simple_toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the title, a newline, then the URL; for example, title
                // "Notice" gives "Notice" followed by the URL on the next line.
                ShareUtils.share(mContext, title + "\n" + url);
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
