/*
 * Shows album images in a full-screen pager and adds save and delete actions on long press.
 * onCreate reads the album id and date from the intent, hides the bottom bar and wires a page
 * listener that keeps the inherited position and the "n of total" title in step. A long press
 * fills a reused choice dialog with save and delete entries for the pressed image. Delete goes
 * through a confirm dialog to deleteImage, whose success path posts an event, removes the image
 * from the inherited list and re-clamps the current page. A single tap toggles the top and bottom
 * bars.
 */
package com.rallato.hibaby.ui.album;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AlbumModel;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.rallato.hibaby.ui.album.object.AlbumDeleteObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.bean.SingleObject;
import com.lzy.imagepicker.loader.OnItemLongClickListener;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;
import com.lzy.imagepicker.view.PopChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class AlbumImagePreviewActivity extends ImagePreviewBaseActivity{

    /**
     * Taken from the inherited layout; hidden at creation and shown again only by a tap while
     * isSelectedStatus is true.
     */
    private View bottomBar;
    /**
     * Backing list for the choice dialog, reused across long presses; it always holds two entries,
     * both carrying the pressed image's path.
     */
    private List<SingleObject> selectedItems;

    /**
     * Created on the first long press and kept, so its result listener is registered only once.
     */
    private PopChooseDialog popChooseDialog;

    /**
     * Created on the first delete request and reused afterwards.
     */
    AlbumModel albumModel;
    /**
     * Both are overwritten from the intent extras in onCreate; getStringExtra gives null for a
     * missing extra, so these can be null and are then sent as is in the delete request.
     */
    private String albumId = "";
    private String albumDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set up the layout; otherwise findViewById returns null
        // and the next line throws.
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setVisibility(View.GONE);
        albumId = getIntent().getStringExtra("id");
        albumDate = getIntent().getStringExtra("date");
        setupListeners();
    }

    private void setupListeners(){
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Kept in sync so deleteImage and the title work from the visible page; the title
                // is one-based, so index 2 of 5 images reads 3 and 5.
                mCurrentPosition = i;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }

        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(Object item, View view, int position) {
                showChooseDialog((ImageItem) item, view, position);
            }

            public void showChooseDialog(final ImageItem imageItem, View view, final int currentPageIndex){
                if (selectedItems == null) {
                    selectedItems = new ArrayList<>();
                }
                // Clearing stops earlier presses from stacking their entries onto this one.
                selectedItems.clear();
                selectedItems.add(new SingleObject(getResources().getString(R.string.album_save),imageItem.path));
                selectedItems.add(new SingleObject(getResources().getString(R.string.album_delete),imageItem.path));
                if (popChooseDialog == null){
                    popChooseDialog = new PopChooseDialog(AlbumImagePreviewActivity.this);
                    // The listener takes the path from the chosen entry, not from the captured
                    // imageItem, so it stays correct when the dialog is reused for other images.
                    popChooseDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                        @Override
                        public void onChange(final SingleObject singleObject) {
                            // The choice is told apart by its label: the save label saves to the
                            // gallery, and any other label goes to the delete confirmation.
                            if (getResources().getString(R.string.album_save).equals(singleObject.value)) {
                                imagePicker.getImageLoader().saveImgToGallery(AlbumImagePreviewActivity.this,singleObject.path);
                            } else {
                                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(
                                        getResources().getString(R.string.album_tips_delete));
                                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onCallBack() {
                                        deleteImage(singleObject.path);
                                    }
                                });
                                dialog.show(getFragmentManager(), "CustomConfirmDialog");
                            }
                        }
                    });
                }
                popChooseDialog.setData(selectedItems);
                popChooseDialog.show(view);
            }
        });

    }

    /**
     * Builds a one-entry delete request holding the album id, the album date, the image URL and
     * type 1, and sends it through AlbumModel; the local list changes only when the response code
     * is 0.
     */
    private void deleteImage(final String url) {
        if (albumModel == null) {
            albumModel = new AlbumModel(this);
        }
        AlbumDeleteObject albumDeleteObject = new AlbumDeleteObject();
        albumDeleteObject.classId = albumId;
        ArrayList<AlbumDayObject> pictureList = new ArrayList<>();
        AlbumDayObject albumDayObject = new AlbumDayObject();
        albumDayObject.picDate = albumDate;
        albumDayObject.picUrl = url;
        albumDayObject.type = 1;
        pictureList.add(albumDayObject);
        albumDeleteObject.pictureList = pictureList;
        albumModel.deleteAlbum(albumDeleteObject, new BaseSubscriber(this){
            @Override
            public void onNext(Object o) {
                // The payload is cast to Response, so the model must emit Response objects here.
                handleResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            @SuppressWarnings("unchecked")
            public void handleResponse(Response response) {
                // Base handling runs first, before the code check below.
                super.onNext(response);

                // A non-zero code leaves the preview unchanged; on code 0 an event with code 35 is
                // posted before the local removal.
                if (response.code == 0){
                    EventBusUtils.post(new MyEvent(35));
                } else {
                    return;
                }

                // Removes only the first item whose path equals the URL; if none matches, the list
                // stays as is but the pager is still refreshed.
                for(int i = 0; i < mImageItems.size(); i++){
                    if (mImageItems.get(i).path.equals(url)){
                        mImageItems.remove(i);
                        break;
                    }
                }

                mAdapter.notifyDataSetChanged();
                // Clamps the position after removal. Example: 3 images, viewing index 2, delete
                // it; size becomes 2, 2 >= 2, so position becomes 1 and the title reads 2 of 2.
                // Deleting the only image gives max(0, -1) = 0.
                if (mCurrentPosition >= mImageItems.size()) {
                    mCurrentPosition = Math.max(0, mImageItems.size() - 1);
                }
                // Passing false skips the page-change animation.
                mViewPager.setCurrentItem(mCurrentPosition, false);
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));

            }
        });
    }

    @Override
    public void onImageSingleTap() {
        // Each tap flips both bars between shown and hidden with animations and switches the
        // status bar tint between transparent and the primary dark color.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            bottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(Color.TRANSPARENT);//通知栏所需颜色
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            bottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            topBar.setVisibility(View.VISIBLE);
            // The top bar always comes back; the bottom bar comes back only in selection status.
            if (isSelectedStatus) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            tintManager.setStatusBarTintResource(R.color.ip_color_primary_dark);//通知栏所需颜色
        }
    }
}
