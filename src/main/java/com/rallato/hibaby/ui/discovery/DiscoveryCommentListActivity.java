/*
 * Shows a paged, pull-to-refresh list of comments for one article, and lets the user post and
 * delete comments. The article id comes from the "id" intent extra. initData builds the list and
 * asks the presenter for page 1. The presenter answers through the Contact.View callbacks, which
 * change commentList in place and redraw the adapter that shares it. pageIndex is shared by the
 * loading listener, the callbacks and the send-success path. Leaving by the toolbar or the back
 * key returns the comment total to the caller when it is positive.
 */
package com.rallato.hibaby.ui.discovery;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.discovery.item.ArticleCommentItem;
import com.rallato.hibaby.ui.discovery.object.ArticalCommentObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 发现
 * 新闻评论列表
 */
@Layout(R.layout.activity_discovery_comment_list)
public class DiscoveryCommentListActivity extends MVPBaseActivity<DiscoveryCommentListPresenter> implements DiscoveryCommentListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;//评论列表

    /**
     * The adapter is given this exact list object, so it must be changed in place with clear,
     * addAll and remove; if it were replaced, the adapter would keep showing the old list.
     */
    private ArrayList<ArticalCommentObject> commentList;
    private SimpleAdapter commentAdapter;

    private String articleId;
    /**
     * This is the 1-based page of the latest request; onGetDataSuccess treats 1 as replace and any
     * other value as append.
     */
    private int pageIndex = 1;
    /**
     * This holds the server total from the last successful load, lowered by one on each local
     * delete, and is handed back as the "count" result.
     */
    int totalCount = 0;

    private DiscoveryCommentDialog commentDialog;

    @Override
    protected void initData() {
        articleId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.discovery_comment_title));
        bindTitle(toolbar);
        //评论列表
        LinearLayoutManager face = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(face);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more starts off and is switched on only when a successful load reports another
        // page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        commentList = new ArrayList<>();
        commentAdapter = new SimpleAdapter<>(commentList, ArticleCommentItem.class);
        recyclerView.setAdapter(commentAdapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(articleId, pageIndex);
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of adding to it.
                pageIndex = 1;
                mPresenter.getData(articleId, pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so that the response is appended; for
                // example, pages 1 then 2 leave page-1 items followed by page-2 items.
                pageIndex++;
                mPresenter.getData(articleId, pageIndex);
            }
        });
        commentAdapter.setExcessiveData(new ArticleCommentItem.OnExcessiveListener() {
            @Override
            public void onDeleteClick(View view, final int position) {
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.discovery_tips_del_comment));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // The position captured at click time is used both to read the comment id
                        // on confirm and, through the presenter, as the index that
                        // onDeleteCommentSuccess removes.
                        mPresenter.deleteComment(commentList.get(position).id, position);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
            }

            @Override
            public void onExpandStateChanged(boolean isCollapsed, View view, int position) {
                // Stores the expand state on the comment object at that adapter position.
                commentList.get(position).isCollapsed = isCollapsed;
            }
        });
    }

    @Override
    protected DiscoveryCommentListPresenter loadPresenter() {
        return new DiscoveryCommentListPresenter();
    }

    @Override
    @OnClick(R.id.tvComment)
    public void onClick(View view) {
        // A tap that DoubleClickManager judges too soon after the last one is ignored, so a burst
        // of taps opens the dialog only once.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        }
        showCommentDialog(view);
    }

    /**
     * 获取评论列表数据成功
     * @param list
     * @param hasNext
     */
    @Override
    public void onGetDataSuccess(ArrayList<ArticalCommentObject> list, boolean hasNext) {
        // Page 1 (first load, pull-refresh, or reload after posting) replaces the list, and later
        // pages append; a null list keeps the current items but still ends the loading indicators.
        if (1 == pageIndex) {
            commentList.clear();
        }
        if (null != list) {
            commentList.addAll(list);
        }
        commentAdapter.notifyDataSetChanged();
        // Both completion calls run whatever started the load, so neither the refresh nor the
        // load-more indicator stays active.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // When hasNext is false, further load-more is turned off until a later success says there
        // is another page.
        recyclerView.setLoadingMoreEnabled(hasNext);
    }

    /**
     * 获取数据失败
     */
    @Override
    public void onGetDataFail() {
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * 发表评论返回成功
     */
    @Override
    public void onSendCommentSuccess() {
        ToastUtils.show(mContext, R.string.tips_success);
        // commentDialog is not null here, because sendComment is only triggered from the dialog
        // that showCommentDialog creates.
        commentDialog.dismiss();
        // Reloading from page 1 makes the new comment appear and updates totalCount through
        // onTotalCount.
        pageIndex = 1;
        mPresenter.getData(articleId, pageIndex);
    }

    /**
     * 获取到评论总数，返回成功
     * @param total
     */
    @Override
    public void onTotalCount(int total) {
        totalCount = total;
    }

    /**
     * 删除评论成功
     */
    @Override
    public void onDeleteCommentSuccess(int position) {
        ToastUtils.show(mContext, R.string.discovery_tips_success_delete);
        // The guard keeps the returned count from going below zero; for example, a total of 5
        // becomes 4 after one delete.
        if (totalCount > 0) {
            totalCount--;
        }
        // position is the index captured when the delete dialog opened, and the whole list is
        // redrawn rather than a single row.
        commentList.remove(position);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the toolbar's left button, so the count is
        // delivered; returning true consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCommentDialog(View view) {
        // The dialog is created once and reused, and each call sets a new submit listener that
        // replaces the previous one.
        if (null == commentDialog) {
            commentDialog = new DiscoveryCommentDialog(this);
        }
        commentDialog.setOnChangeResultListener(new DiscoveryCommentDialog.OnChangeResultListener() {
            @Override
            public void onSubmit(String content) {
                mPresenter.sendComment(articleId, content);
            }
        });
        commentDialog.show(view);
    }

    private void finishWithResult() {
        // With a zero total no result is set, so the caller gets the default canceled result.
        if (totalCount > 0) {
            Intent intent = new Intent();
            intent.putExtra("count", totalCount);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
