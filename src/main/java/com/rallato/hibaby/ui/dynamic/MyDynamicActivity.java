/*
 * Shows a pull-to-refresh list of dynamic posts and sends the user's actions to
 * MyDynamicPresenter. The "type" intent extra picks the list: the class feed or the user's own
 * posts. initData sets up the toolbar and list and requests page 1, and initEvent wires the item
 * and paging callbacks. The presenter answers through the View callbacks, which change dynamicList
 * (the same list the adapter draws) and then redraw. The page field is shared between requests and
 * responses: onGetDataSuccess clears the list only when page is 1.
 */
package com.rallato.hibaby.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.DynamicObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ShareUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.dynamic.item.DynamicItem;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class MyDynamicActivity extends MVPBaseActivity<MyDynamicPresenter> implements MyDynamicContact.View {
    /**
     * Request code that onActivityResult matches to recognise a return from the add-post screen.
     */
    public static final int REQUEST_ADD = 1;
    /**
     * TYPE_CLASS and TYPE_MY are the values read from the "type" extra and passed on to the
     * presenter's getData.
     */
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_MY = 2;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SimpleAdapter adapter;
    CustomConfirmDialog confirmDialog;
    /**
     * The same list instance is handed to the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<DynamicObject> dynamicList;
    /**
     * Page number of the latest request; reset to 1 on refresh or after a successful add, and
     * incremented on load-more.
     */
    private int page = 1;
    private int type = TYPE_MY;

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        // When the extra is absent, the screen falls back to the user's own posts.
        type = getIntent().getIntExtra("type", TYPE_MY);
        toolbar.setMainTitle(getResources().getString(type == TYPE_CLASS ? R.string.dynamic_title : R.string.my_txt_moment));
        // The add button appears only for the class feed, and only when the user holds the
        // "moment_update" permission.
        if (type == TYPE_CLASS && UserManager.getInstance().hasPermission("moment_update")) {
            toolbar.setRightTitleDrawable(R.drawable.nav_add);
            toolbar.setRightTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchActivityForResult(AddDynamicActivity.class, null, REQUEST_ADD);
                }
            });
        }
        bindTitle(toolbar);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // Load-more starts disabled; onGetDataSuccess turns it on only when the server reports
        // another page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        dynamicList = new ArrayList<>();
        adapter = new SimpleAdapter<>(dynamicList, DynamicItem.class);
        recyclerView.setAdapter(adapter);
        View view = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(view);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(page, type);
    }


    @Override
    protected void initEvent() {
        adapter.setExcessiveData(new DynamicItem.OnExcessiveListener() {
            @Override
            public void onShareClick(DynamicObject item, View view, int position) {
                ShareUtils.share(MyDynamicActivity.this.mContext, item.content + "\n" + item.getUrl());
            }

            @Override
            public void onLikeClick(final DynamicObject item, View view, final int position) {
                // isLove picks the request: like when not yet liked, unlike otherwise. The
                // presenter flips the flag and count only after a successful reply.
                if (!item.isLove) {
                    mPresenter.like(position, item);
                } else {
                    mPresenter.unLike(position, item);
                }

            }

            @Override
            public void onDeleteClick(final DynamicObject item, View view, final int position) {
                // Deletion waits for confirmation. The position captured here is the one
                // onDeleteSuccess later removes, so it assumes the list has not shifted in
                // between.
                confirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.me_tips_delete_dynamic));
                confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        mPresenter.delete(position, item);
                    }
                });
                confirmDialog.show(getFragmentManager(), "dialogFragment");
            }

            @Override
            public void onVideoClick(DynamicObject item, View view, int position) {
                Bundle args = new Bundle();
                args.putString("url", item.videourl);
                launchActivity(PlaybackActivity.class, false, args);
            }

            @Override
            public void onExpandStateChanged(boolean isCollapsed, View view, int position) {
                // The collapsed state is stored on the data item, not on the row view.
                dynamicList.get(position).isCollapsed = isCollapsed;
            }


            @Override
            public ImagePicker getImagePicker() {
                // Created on the first request and given the Glide loader once, then reused for
                // all later calls.
                if (MyDynamicActivity.this.imagePicker == null) {
                    MyDynamicActivity.this.imagePicker = ImagePicker.getInstance();
                    MyDynamicActivity.this.imagePicker.setImageLoader(new GlideImageLoader());
                }
                return MyDynamicActivity.this.imagePicker;
            }

            @Override
            public int getWidth() {
                // Reports 0 until the list has been measured.
                return MyDynamicActivity.this.recyclerView.getMeasuredWidth();
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so the response replaces the list instead of being
                // appended.
                page = 1;
                mPresenter.getData(page, type);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so onGetDataSuccess sees page of 2 or more and
                // appends.
                page++;
                mPresenter.getData(page, type);
            }
        });
    }

    @Override
    protected MyDynamicPresenter loadPresenter() {
        return new MyDynamicPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<DynamicObject> list, boolean hasNextPage) {
        // Example: after a refresh page is 1, so the old items are cleared and replaced; on
        // load-more page is 2, so the new items are added after the existing ones.
        if (1 == page) {
            dynamicList.clear();
        }

        // A null list leaves the items unchanged, but the refresh and load-more indicators are
        // still finished below.
        if (list != null) {
            dynamicList.addAll(list);
        }

        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // hasNextPage decides whether reaching the end of the list triggers onLoadMore again.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onDeleteSuccess(int position) {
        // position is the one captured when the confirm dialog was opened.
        dynamicList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeSuccess(int position, DynamicObject item) {
        // item is the same object the presenter already updated, so this keeps the slot and
        // triggers a redraw.
        dynamicList.set(position, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen reloads the list from page 1.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            page = 1;
            mPresenter.getData(page, type);
        }
    }

    /**
     * Set lazily by getImagePicker in the item listener.
     */
    ImagePicker imagePicker = null;
}
