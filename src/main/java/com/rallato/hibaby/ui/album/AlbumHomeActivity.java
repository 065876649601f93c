/*
 * Shows the album home screen as a two-column grid of classes grouped under grade headers. The
 * presenter's grade list is flattened into one list that the adapter, the span lookup and the item
 * decoration all read. The toolbar's download icon appears only when FileDB reports downloads, and
 * it opens AlbumDownloadActivity. Tapping a class opens AlbumListActivity with its id and name,
 * and ivAdd opens AddDynamicActivity. Data is reloaded on pull-to-refresh and on every onResume.
 */
package com.rallato.hibaby.ui.album;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.db.FileDB;
import com.rallato.hibaby.ui.album.adapter.AlbumHomeAdapter;
import com.rallato.hibaby.ui.album.object.AlbumClassObject;
import com.rallato.hibaby.ui.album.object.AlbumGradeObject;
import com.rallato.hibaby.ui.dynamic.AddDynamicActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_album_home)
public class AlbumHomeActivity extends MVPBaseActivity<AlbumHomePresenter> implements AlbumHomeContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    /**定义adapter*/
    private AlbumHomeAdapter adapter;

    /**装年级和班级的列表*/
    private ArrayList<AlbumClassObject> classObjects;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.album_title));
        bindTitle(toolbar);

        toolbar.setRightTitleDrawable(R.drawable.nav_download);
        // Two columns: class cells take one span each, and grade headers take both, as decided in
        // getSpanSize.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                XRecyclerView.WrapAdapter wrapAdapter = recyclerView.getWrapAdapter();
                if (null != wrapAdapter) {
                    if (wrapAdapter.isHeader(position) || wrapAdapter.isFooter(position) || wrapAdapter.isRefreshHeader(position) || wrapAdapter.isEmptyView(position)) {
                        //头部，底部，下拉刷新，空布局 占满行
                        return layoutManager.getSpanCount();
                    } else {
                        // Subtracts the wrap adapter's header count plus one more row ahead of the
                        // data, which maps the grid position to an index in classObjects.
                        AlbumClassObject object = classObjects.get(position - wrapAdapter.getHeadersCount() - 1);
                        // Grade headers carry childIndex -1 from onGetDataSuccess, so they span
                        // both columns.
                        if (object.childIndex == -1){
                            // 其他类型 占一行
                            return layoutManager.getSpanCount();
                        }

                        return 1;
                    }
                }
                else {
                    // With no wrap adapter, the position is already the list index.
                    AlbumClassObject object = classObjects.get(position);
                    if (object.childIndex == -1){
                        // 其他类型 占一行
                        return layoutManager.getSpanCount();
                    }

                    return 1;
                }
            }
        });

        // 禁用加载更多
        recyclerView.setLoadingMoreEnabled(false);

        // 初始化并设置适配器
        classObjects = new ArrayList<>();
        // The adapter is handed the same list instance that onGetDataSuccess clears and refills.
        adapter = new AlbumHomeAdapter(classObjects);
        recyclerView.setAdapter(adapter);
        recyclerView.setCustomLayoutManager(layoutManager);
        // spanCount 2 and 16dp gaps, with the gap also used as the group edge spacing, and no
        // headers. The adapter supplies each cell's childIndex and childCount for the offsets.
        recyclerView.addItemDecoration(new AlbumGridSpaceItemDecoration(mContext, 2,16,  0, 0, adapter));
        mPresenter.getData();
    }

    @Override
    protected void initEvent() {

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download screen is reached only through this toolbar action, whose
                // visibility is set in onResume.
                launchActivity(AlbumDownloadActivity.class);
            }
        });

        setOnCustomClickListener(ivAdd);

        // 下拉刷新(加载)监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {}
        });

        // 设置条目的点击事件
        adapter.setOnItemClickListener(new OnItemClickListener<AlbumClassObject>() {
            @Override
            public void onItemClick(AlbumClassObject o, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the class id and name under the keys "id" and "title".
                bundle.putString("id",o.id);
                bundle.putString("title",o.className);
                launchActivity(AlbumListActivity.class, false, bundle);
            }
        });

    }

    @Override
    protected AlbumHomePresenter loadPresenter() {
        return new AlbumHomePresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        // Only ivAdd is handled here, and it was registered with setOnCustomClickListener in
        // initEvent. The request code is 1.
        if (view.getId() == R.id.ivAdd){
            launchActivityForResult(AddDynamicActivity.class,null,1);
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<AlbumGradeObject> list) {
        // Flattens the grades into one list: a header row per grade (childIndex -1, childCount
        // equal to its class count or 0), then its classes numbered from 0. Example: grade A with
        // three classes and grade B with none give [A (count 3), class 0, class 1, class 2, B
        // (count 0)]. A null list leaves the screen empty.
        classObjects.clear();
        if (list != null){
            for (AlbumGradeObject grade:list) {
                AlbumClassObject gradeObject = new AlbumClassObject();
                gradeObject.gradeName = grade.gradeName;
                gradeObject.childIndex = -1;
                gradeObject.childCount = (grade != null && grade.classes != null)? grade.classes.size():0;
                classObjects.add(gradeObject);
                if (grade != null && grade.classes != null){
                    int childCount = grade.classes.size();
                    int i = 0;
                    for (AlbumClassObject object:grade.classes) {
                        // The index and count are written onto the presenter's objects, and the
                        // decoration uses them to find each class's column and last row.
                        object.childIndex = i;
                        object.childCount = childCount;
                        classObjects.add(object);
                        i++;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front. The download icon is shown only
        // while FileDB.getDownloadCount() is above 0.
        mPresenter.getData();
        toolbar.setRightTitleVisible(FileDB.getDownloadCount() > 0);
    }

}
