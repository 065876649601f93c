/*
 * Lets the user pick one video from the device and returns its path. initData sets up a
 * three-column grid, then asks the presenter for all videos once storage access is granted, either
 * at once or in onRequestPermissionsResult. The presenter answers through onGetAllVideoSuccess,
 * which fills the grid. The toolbar's right button finishes with the selected path in the url
 * extra, or with no result when nothing is selected.
 */
package com.rallato.hibaby.ui.dynamic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.MediaAdapter;
import com.rallato.hibaby.bean.MediaObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class SelectVideoActivity extends MVPBaseActivity<SelectVideoPresenter> implements SelectVideoContact.View {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    private MediaAdapter adapter;
    private ArrayList<MediaObject> mediaList;
    /**
     * Request code of a child screen whose RESULT_OK data is passed straight back to this screen's
     * caller.
     */
    public static final int REQUEST_CROP = 1;
    public static final int REQUEST_PERMISSION_STORAGE = 2;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.dynamic_btn_album_video));
        bindTitle(toolbar);
        toolbar.setRightTitleText(getResources().getString(R.string.login_btn_confirm));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        mediaList = new ArrayList<>();
        adapter = new MediaAdapter(mediaList);
        recyclerView.setAdapter(adapter);

        // Runtime check above API 16; older versions load the videos immediately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                mPresenter.getAllVideo();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
            }
        } else {
            mPresenter.getAllVideo();
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // -1 means nothing is selected; the screen closes without setting a result.
                    if(-1 == adapter.selPostion){
                        finish();
                        return;
                    }

                    // The duration is divided by 1000 and compared with 300, a five-minute limit
                    // when the duration is in milliseconds. Integer division means 300999 passes
                    // (300) while 301000 is rejected (301).
                    long duration = mediaList.get(adapter.selPostion).duration / 1000;
                    if(duration > (60*5)){
                        ToastUtils.show(mContext,R.string.dynamic_tips_video_large);
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("url", mediaList.get(adapter.selPostion).path);
                    setResult(RESULT_OK, intent);
                    finish();

            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    protected SelectVideoPresenter loadPresenter() {
        return new SelectVideoPresenter();
    }

    @Override
    public void onGetAllVideoSuccess(ArrayList<MediaObject> mediaObjects) {
        mediaList.addAll(mediaObjects);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_STORAGE:
                //用户同意存储权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.getAllVideo();
                } else {
                    ToastUtils.show(mContext, R.string.permission_video_denied);
                }
                break;
        }
    }

}
