/*
 * Screen for writing a report about a target with text and up to three images. Submit stays
 * disabled until the trimmed text is non-empty; a click uploads the images through the presenter,
 * and onUploadFileSuccess joins the returned URLs with commas and calls addAccusation with the
 * target id from the "id" extra. Two image lists are kept in step: selectedImages is what the
 * picker and preview screens receive, and imageItems is the list passed to the grid adapter,
 * changed in place with clear and addAll. Back and toolbar-back both route through
 * showExitConfirm.
 */
package com.rallato.hibaby.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.DynamicAddImageAdapter;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;

@Layout(R.layout.activity_discovery_accusation)
public class DiscoveryAccusationActivity extends MVPBaseActivity<DiscoveryAccusationPresenter> implements DiscoveryAccusationContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    DynamicAddImageAdapter imageAdapter;
    /**
     * May be replaced by a new list when results come back; order must match imageItems because
     * deletions remove the same index from both.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * The instance passed to the adapter's constructor; it is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<>();
    ImagePicker imagePicker = null;

    private String targetId;

    @Override
    protected void initData() {
        // Null when the extra is absent; passed as-is to addAccusation.
        targetId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.dynamic_release_title));
        bindTitle(toolbar);
        // Three columns, with an adapter limit of 3 matching the picker's select limit of 3.
        GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(mgr);
        imageAdapter = new DynamicAddImageAdapter(imageItems);
        imageAdapter.setLimitSize(3);
        rvImages.setAdapter(imageAdapter);
        // Re-enabled only by the text watcher below.
        tvSubmit.setEnabled(false);

        //初次启动时初始化参数
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//不裁剪
        imagePicker.setMultiMode(true);//多选
        imagePicker.setSelectLimit(3);//选中数量限制
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirm();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Images alone never enable submit; text of only spaces, such as "   ", trims to
                // empty and keeps it disabled.
                tvSubmit.setEnabled(!TextUtils.isEmpty(etContent.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                ImageItem imageItem = (ImageItem) item;
                handleItemClick(imageItem, view, position);
            }

            // A click on the delete icon removes that position from both lists. Any other click on
            // a position at or past selectedImages.size() opens the picker; with two images,
            // position 2 opens the picker while 0 and 1 open the preview.
            public void handleItemClick(ImageItem imageItem, View v, int position) {
                int id = v.getId();
                if (R.id.ivDelete == id) {
                    selectedImages.remove(position);
                    imageItems.remove(position);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    if (position >= selectedImages.size()) {
                        launchImageGrid();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The preview gets the whole selection and the tapped index, and its result
                    // arrives under REQUEST_IMAGE.
                    bundle.putSerializable("selected_image_position", position);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", selectedImages);
                    launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                }
            }
        });
    }

    @Override
    protected DiscoveryAccusationPresenter loadPresenter() {
        return new DiscoveryAccusationPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    @OnClick(R.id.tvSubmit)
    public void onClick(View view) {
        // Returns without uploading when isFastClick reports true for this view.
        if(DoubleClickManager.getInstance().isFastClick(view)) return;
        // Only the upload starts here; the report itself is sent from onUploadFileSuccess.
        mPresenter.uploadFile(imageItems);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the confirm dialog decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both the picker and the preview are launched with REQUEST_IMAGE, so onActivityResult tells
     * them apart by resultCode.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collected across every branch so a single toast is shown at the end.
        boolean isOverSize = false;
        if (requestCode == REQUEST_IMAGE) {
            // Result code 1004 replaces the selection with "extra_result_items", keeping only
            // items whose size is not above 20971520; the kept list becomes selectedImages and the
            // contents of imageItems. Example: three returned items with one of size 25000000
            // leave two images and set isOverSize.
            if (resultCode == 1004) {
                if (data != null) {
                    if (null != selectedImages) {
                        ArrayList<ImageItem> list = new ArrayList<>();
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        for (ImageItem imageItem : selectedImages) {
                            if(imageItem.size > 20971520L){
                                isOverSize = true;
                            }else{
                                list.add(imageItem);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(list);
                        selectedImages = list;
                        //刷新适配器
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == 1005) {
                // Result code 1005 does the same replacement but reads "extra_image_items".
                if (data != null) {
                    if (null != selectedImages) {
                        ArrayList<ImageItem> list = new ArrayList<>();
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem imageItem : selectedImages) {
                            if(imageItem.size > 20971520L){
                                isOverSize = true;
                            }else{
                                list.add(imageItem);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(list);
                        selectedImages = list;
                        //刷新适配器
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == 1001) {
                // Result code 1001 appends the accepted items to the current selectedImages
                // instead of replacing it; with one image already chosen and two small ones
                // returned, both lists end with three.
                if (data != null) {
                    if (null != selectedImages) {
                        for (ImageItem imageItem : (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items")) {
                            if(imageItem.size > 20971520L){
                                isOverSize = true;
                            }else{
                                selectedImages.add(imageItem);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(selectedImages);
                        //刷新适配器
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT) {
            // For REQUEST_CODE_SELECT, result code 1004 replaces the selection from
            // "extra_image_items" with the same size filter.
            if (resultCode == 1004) {
                if (data != null) {
                    if (null != selectedImages) {
                        ArrayList<ImageItem> list = new ArrayList<>();
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem imageItem : selectedImages) {
                            if(imageItem.size > 20971520L){
                                isOverSize = true;
                            }else{
                                list.add(imageItem);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(list);
                        selectedImages = list;
                        //刷新适配器
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // One toast no matter how many items were dropped.
        if(isOverSize){
            ToastUtils.show(mContext,R.string.setting_feedback_tips_image_too_large);
        }
    }

    private void launchImageGrid() {
        Bundle bundle = new Bundle();
        // Hands the current selection to the picker under "IMAGES"; its result comes back under
        // REQUEST_IMAGE.
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    private void showExitConfirm() {
        // Closes at once when the trimmed text is empty and no image is chosen; otherwise the
        // dialog finishes only on confirm, and dismissing it keeps the draft.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && imageItems.size() <= 0) {
            finish();
            return;
        }
        CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.tips_give_up_edit));
        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                finish();
            }
        });
        dialog.show(getFragmentManager(), "confirmDialog");
    }

    @Override
    public void onAddAccusationSuccess() {
        // Closes the screen after dismissing the progress dialog and showing the success toast.
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_success);
        finish();
    }

    @Override
    public void onAddAccusationFail() {
        // The screen stays open so the user can submit again.
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> resultList) {
        // Empty when no URLs come back; ["a", "b"] joins to "a,b". The content is sent untrimmed.
        String result = "";
        if(null != resultList && resultList.size() > 0){
            result = StringUtils.join(resultList.toArray(new String[resultList.size()]),",");
        }
        mPresenter.addAccusation(targetId,etContent.getText().toString(),result);
    }
}
