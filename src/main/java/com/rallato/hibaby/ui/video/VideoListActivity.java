/*
 * Shows a pull-to-refresh list of video categories and opens a detail screen for the tapped one.
 * Loading starts in initData with a deferred progress dialog and a token request. The list itself
 * is requested only from onGetVideoTokenSuccess, after the token has been handed to the
 * EZOpenManager singleton. Later reloads come from pull-down, from onResume once the list has
 * items, and from EventBus events of type 16. Every load result replaces the contents of one
 * ArrayList that the adapter shares.
 */
package com.rallato.hibaby.ui.video;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.VideoAdapter;
import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.bean.YingshiObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.HeaderSpaceItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.EZOpenManager;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_recycler_list)
public class VideoListActivity extends MVPBaseActivity<VideoListPresenter> implements VideoListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * The adapter was built on this same instance, so results are copied into it in place and then
     * notifyDataSetChanged is called; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<VideoClassObject> videoClasses;
    private VideoAdapter adapter;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.video_title));
        bindTitle(toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 16, 0, 0));
        recyclerView.setLoadingMoreEnabled(false);//不能上滑
        recyclerView.setPullRefreshEnabled(true);//可以下拉刷新
        videoClasses = new ArrayList<>();
        adapter = new VideoAdapter(videoClasses);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        // The Handler is created on the main thread, so posting runs the dialog after initData
        // returns rather than in the middle of it.
        Runnable runnable_init = new Runnable() {
            @Override
            public void run() {
                ProgressDialogUtils.show(mContext, R.string.listview_loading);
            }
        };
        new Handler().post(runnable_init);
        // Only the token is requested here; the list follows from onGetVideoTokenSuccess, so a
        // token reply with a non-zero code loads nothing.
        mPresenter.getVideoToken();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener<VideoClassObject>() {
            @Override
            public void onItemClick(VideoClassObject videoClassObject, View view, int position) {
                openDetail(videoClassObject, view, position);
            }

            public void openDetail(VideoClassObject videoClassObject, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the row index under "position" and the item under
                // "object", and is started with request code 1.
                bundle.putInt("position", position);
                bundle.putSerializable("object", videoClassObject);
                launchActivityForResult(VideoDetailActivity.class, bundle, 1);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the whole list; onLoadMore stays empty because loading more
                // is disabled above.
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    protected VideoListPresenter loadPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<VideoClassObject> data) {
        // The list is cleared before the null check, so a null result leaves it empty and the
        // empty view is shown.
        videoClasses.clear();
        if (null != data) {
            videoClasses.addAll(data);
        }
        // Both indicators are closed, so this works whichever one started the load.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDataFail() {
        // On failure the previous items stay on screen and only the indicators stop.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetVideoTokenSuccess(YingshiObject data) {
        // A null token skips both player setup and the list request.
        if (null != data) {
            initVideoPlayer(data);
            Runnable runnable_init = new Runnable() {
                @Override
                public void run() {
                    ProgressDialogUtils.show(mContext, R.string.listview_loading);
                }
            };
            new Handler().post(runnable_init);
            mPresenter.getData();
        }
    }

    private void initVideoPlayer(YingshiObject yingshiObject) {
        // The token object is stored in the singleton before initApi is called with the
        // application context.
        EZOpenManager.getInstance().setYingshiObject(yingshiObject);
        EZOpenManager.getInstance().initApi(getApplication());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after initData finds the list empty, so it skips this reload and does
        // not race the token-then-list sequence.
        if (null != this.videoClasses && this.videoClasses.size() > 0) {
            mPresenter.getData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /******************************************************************************/
    /*******************************EventBus start*********************************/
    /******************************************************************************/

    @Subscribe
    public void onEventMainThread(MyEvent event) {
        // Only event type 16 triggers a reload; other types fall through and are ignored.
        switch (event.enventType) {
            case 16:
                mPresenter.getData();
                break;
        }
    }

    /******************************************************************************/
    /********************************EventBus end**********************************/
    /******************************************************************************/

}
