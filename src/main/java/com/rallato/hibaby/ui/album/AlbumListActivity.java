/*
 * Shows an album as picture and video tabs, with an edit mode for selecting items across both tabs
 * and deleting or downloading them in one batch. initData builds the two fragments from one
 * album-id bundle; each gets a listener that reports its own selected count and reads the shared
 * editMode and the combined total. onClick toggles edit mode, or confirms and then gathers both
 * tabs' selections for the presenter's delete or for FileDB records and the download service. The
 * back button and back key leave edit mode first, finishing only when not editing; delete success
 * and download both reload the two tabs.
 */
package com.rallato.hibaby.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BasePagerAdapter;
import com.rallato.hibaby.bean.FileObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.db.FileDB;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.service.DownloadService;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AlbumListContact.View so the presenter can report a finished delete through
 * onDeleteSuccess.
 */
@Layout(R.layout.activity_album_list)
public class AlbumListActivity extends MVPBaseActivity<AlbumListPresenter> implements AlbumListContact.View{

    @BindView(R.id.txt_main_title)
    TextView tvMainTitle;

    @BindView(R.id.ivUpload)
    ImageView ivUpload;

    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tl_tab)
    TabLayout tl_tab;

    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    /**
     * Filled from string resources in initData: index 0 is pictures and index 1 is videos,
     * matching the order the fragments are added.
     */
    private String[] tabTitles = new String[2];
    private BasePagerAdapter pagerAdapter;
    /**
     * Shared edit flag; fragments read it through OnAlbumSelectListener.isEdit and are told of
     * changes through setEdit.
     */
    private boolean editMode;
    /**
     * Each tab reports only its own count; the label and the button states always use the sum of
     * the two.
     */
    private int pictureSelectedCount = 0;
    private int videoSelectedCount = 0;
    private String albumId;

    @BindView(R.id.layoutBottom)
    ViewGroup layoutBottom;

    @BindView(R.id.tvSelect)
    TextView tvSelect;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.ivDownload)
    ImageView ivDownload;

    /**
     * Holds the picture fragment and then the video fragment; every loop over it casts anything
     * that is not an AlbumPictureFragment to AlbumVideoFragment, so another fragment type here
     * would throw ClassCastException.
     */
    private ArrayList<MVPBaseFragment> fragments;

    @Override
    protected void initData() {
        // A missing extra gives null, which is then passed on to both fragments and to the
        // presenter.
        albumId = getIntent().getStringExtra("id");
        tvMainTitle.setText(getIntent().getStringExtra("title"));

        tl_tab.setTabMode(TabLayout.MODE_FIXED);
        tl_tab.setTabTextColors(ContextCompat.getColor(this,R.color.color_333333),ContextCompat.getColor(this,R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));

        tabTitles[0] = getResources().getString(R.string.album_tab_picture);
        tabTitles[1] = getResources().getString(R.string.album_tab_video);

        fragments = new ArrayList<>();

        // One bundle is shared by both fragments, so both receive the same album id.
        Bundle bundle = new Bundle();
        bundle.putString("id", albumId);

        AlbumPictureFragment pictureFragment = new AlbumPictureFragment();
        pictureFragment.setArguments(bundle);
        pictureFragment.setOnAlbumSelectListener(new OnAlbumSelectListener() {
            // Shows the combined count, e.g. 3 pictures and 2 videos display (5/50), and enables
            // download and delete only when the sum is above zero.
            @Override
            public void onSelectedNumber(int number) {
                pictureSelectedCount = number;
                tvSelect.setText(String.format("(%d/50)", pictureSelectedCount + videoSelectedCount));
                ivDownload.setEnabled((pictureSelectedCount + videoSelectedCount) > 0);
                ivDelete.setEnabled((pictureSelectedCount + videoSelectedCount) > 0);
            }

            @Override
            public boolean isEdit() {
                return editMode;
            }

            // Returns the total across both tabs, so a fragment can see selections made in the
            // other tab.
            @Override
            public int getSelectedTotal() {
                return pictureSelectedCount + videoSelectedCount;
            }
        });
        AlbumVideoFragment videoFragment = new AlbumVideoFragment();
        videoFragment.setArguments(bundle);
        videoFragment.setOnAlbumSelectListener(new OnAlbumSelectListener() {
            @Override
            public void onSelectedNumber(int number) {
                videoSelectedCount = number;
                tvSelect.setText(String.format("(%d/50)", pictureSelectedCount + videoSelectedCount));
                ivDownload.setEnabled((pictureSelectedCount + videoSelectedCount) > 0);
                ivDelete.setEnabled((pictureSelectedCount + videoSelectedCount) > 0);
            }

            @Override
            public boolean isEdit() {
                return editMode;
            }

            @Override
            public int getSelectedTotal() {
                return pictureSelectedCount + videoSelectedCount;
            }
        });

        fragments.add(pictureFragment);
        fragments.add(videoFragment);

        // setupWithViewPager must come after setAdapter so the tabs are built from the adapter's
        // page titles.
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        vp_pager.setAdapter(pagerAdapter);

        tl_tab.setupWithViewPager(vp_pager);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected AlbumListPresenter loadPresenter() {
        return new AlbumListPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick({R.id.ivBack, R.id.ivUpload, R.id.ivEdit,R.id.ivDownload,R.id.ivDelete})
    @Override
    public void onClick(final View v) {
        // Rapid repeat taps on a view are dropped before any action runs.
        if (DoubleClickManager.getInstance().isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                // Leaves edit mode, or finishes the screen when not editing.
                exitEditMode();
                break;
            case R.id.ivUpload:
                // Opens the download list screen; the button shows only outside edit mode while
                // FileDB reports downloads.
                launchActivity(AlbumDownloadActivity.class);
                break;
            case R.id.ivDelete:
                CustomConfirmDialog confirmDeleteDialog = CustomConfirmDialog.newInstance(
                        getResources().getString(R.string.album_tips_delete));
                confirmDeleteDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // Gathers selections from both tabs for a single presenter call; a tab
                        // whose getSelectedList is null adds nothing.
                        ArrayList<AlbumDayObject> selectList = new ArrayList<>();
                        for (MVPBaseFragment fragment : fragments) {
                            if (fragment instanceof AlbumPictureFragment ) {
                                AlbumPictureFragment albumPictureFragment = (AlbumPictureFragment) fragment;
                                if (albumPictureFragment.getSelectedList() != null)
                                    selectList.addAll(albumPictureFragment.getSelectedList());
                            } else {
                                AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) fragment;
                                if (albumVideoFragment.getSelectedList() != null) {
                                    List<AlbumDayObject> list = albumVideoFragment.getSelectedList();
                                    for (AlbumDayObject a : list) {
                                        // Video entries are sent with their video URL in picUrl,
                                        // the field picture entries already use.
                                        a.picUrl = a.videoUrl;
                                        selectList.add(a);
                                    }
                                }
                            }
                        }
                        // The presenter gets the album id and the merged list; the tabs reload
                        // only when onDeleteSuccess is called.
                        mPresenter.delete(albumId,selectList);
                    }
                });
                confirmDeleteDialog.show(getFragmentManager(), "CustomConfirmDialog");
                break;
            case R.id.ivDownload:
                CustomConfirmDialog confirmDownloadDialog = CustomConfirmDialog.newInstance(
                        getResources().getString(R.string.album_tips_down));
                confirmDownloadDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // Writes one FileDB record per selected item: pictures with picUrl, album
                        // id, 1 and 1; videos with picUrl, videoUrl, album id, 2 and 1.
                        for (MVPBaseFragment fragment : fragments) {
                            if (fragment instanceof AlbumPictureFragment ) {
                                AlbumPictureFragment albumPictureFragment = (AlbumPictureFragment) fragment;
                                if (albumPictureFragment.getSelectedList() != null){
                                    List<AlbumDayObject> list =  albumPictureFragment.getSelectedList();
                                    if (list != null && list.size() > 0){
                                        for (AlbumDayObject a: list) {
                                            FileDB.updateFile(
                                                    new FileObject(a.picUrl,albumId,
                                                    1,
                                                    1));
                                        }
                                    }
                                }

                            } else {
                                AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) fragment;
                                if (albumVideoFragment.getSelectedList() != null) {
                                    List<AlbumDayObject> list = albumVideoFragment.getSelectedList();
                                    if (list != null && list.size() > 0){
                                        for (AlbumDayObject a: list) {
                                            FileDB.updateFile(
                                                    new FileObject(a.picUrl,a.videoUrl,albumId,
                                                            2,
                                                            1));
                                        }
                                    }
                                }
                            }
                        }
                        // The service is started only after all records are written; then the
                        // download screen opens, edit mode ends and both tabs reload.
                        Intent intent = new Intent(AlbumListActivity.this, DownloadService.class);
                        startService(intent);

                        launchActivity(AlbumDownloadActivity.class);
                        exitEditMode();
                        for (MVPBaseFragment fragment : fragments) {
                            if (fragment instanceof AlbumPictureFragment ) {
                                AlbumPictureFragment albumPictureFragment = (AlbumPictureFragment) fragment;
                                albumPictureFragment.onRefresh();
                            } else {
                                AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) fragment;
                                albumVideoFragment.onRefresh();
                            }
                        }
                    }
                });
                confirmDownloadDialog.show(getFragmentManager(), "CustomConfirmDialog");
                break;
            case R.id.ivEdit:

                // ivEdit is hidden while editing, so this branch in practice enters edit mode;
                // leaving goes through ivBack or the back key.
                editMode = !editMode;
                ivEdit.setVisibility(editMode ? View.GONE : View.VISIBLE);
                // The download-list button shows only outside edit mode and when FileDB has at
                // least one download.
                ivUpload.setVisibility(!editMode && FileDB.getDownloadCount() > 0 ? View.VISIBLE : View.GONE);
                layoutBottom.setVisibility(editMode ? View.VISIBLE :View.GONE);
                // Counts can carry over from earlier taps, so the label and buttons are set from
                // the current sum at once.
                tvSelect.setText(String.format("(%d/50)",pictureSelectedCount + videoSelectedCount));
                ivDownload.setEnabled((pictureSelectedCount + videoSelectedCount) > 0);
                ivDelete.setEnabled((pictureSelectedCount + videoSelectedCount) > 0);
                for (MVPBaseFragment fragment : fragments) {
                    if (fragment instanceof AlbumPictureFragment ) {
                        AlbumPictureFragment albumPictureFragment = (AlbumPictureFragment) fragment;
                        albumPictureFragment.setEdit(editMode);
                    } else {
                        AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) fragment;
                        albumVideoFragment.setEdit(editMode);
                    }
                }
                break;
            default:
        }

    }

    /**
     * When not editing, this finishes the activity; otherwise it turns edit mode off, restores the
     * top bar buttons, hides the bottom bar and tells both fragments.
     */
    private void exitEditMode(){
        if (!editMode) {
            finish();
        } else {
            editMode = false;
            ivEdit.setVisibility(editMode ? View.GONE : View.VISIBLE);
            ivUpload.setVisibility(!editMode && FileDB.getDownloadCount() > 0 ? View.VISIBLE : View.GONE);
            layoutBottom.setVisibility(editMode ? View.VISIBLE :View.GONE);
            for (MVPBaseFragment fragment : fragments) {
                if (fragment instanceof AlbumPictureFragment ) {
                    AlbumPictureFragment albumPictureFragment = (AlbumPictureFragment) fragment;
                    albumPictureFragment.setEdit(editMode);
                } else {
                    AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) fragment;
                    albumVideoFragment.setEdit(editMode);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs;
        // exitEditMode chooses between leaving edit mode and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 表示按返回键时的操作
            exitEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Contract callback after a successful delete; reloads both tabs.
     */
    @Override
    public void onDeleteSuccess() {
        for (MVPBaseFragment fragment : fragments) {
            if (fragment instanceof AlbumPictureFragment ) {
                AlbumPictureFragment albumPictureFragment = (AlbumPictureFragment) fragment;
                albumPictureFragment.onRefresh();
            } else {
                AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) fragment;
                albumVideoFragment.onRefresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, since the download count may change while another screen is
        // in front.
        ivUpload.setVisibility(!editMode && FileDB.getDownloadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Callbacks from each tab to this screen: report that tab's selected count, read the edit flag
     * and read the combined total.
     */
    public interface OnAlbumSelectListener{
        void onSelectedNumber(int number);
        boolean isEdit();
        int getSelectedTotal();
    }
}
