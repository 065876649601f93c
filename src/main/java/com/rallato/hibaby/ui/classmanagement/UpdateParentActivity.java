/*
 * Shows one parent of a student for editing, and sends each change to the presenter as soon as the
 * user makes it. initData reads the student and parent from the launching intent, configures the
 * shared image picker and fills the views. onClick is guarded by the student_parent_update
 * permission; it opens another screen, asks the presenter for an option list, or calls the
 * presenter directly. Results come back through the View callbacks, which cache lists, show
 * pickers or update the screen. Name and card changes made on other screens arrive as event type 6
 * on the event bus. The role and portrait paths share the updateParams map.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.me.TimeCardActivity;
import com.rallato.hibaby.ui.me.UpdateNameActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * activity_class_edit_parent
 */
@Layout(pageName = "修改家长", value = R.layout.activity_class_edit_parent)
public class UpdateParentActivity extends MVPBaseActivity<UpdateParentPresenter> implements UpdateParentContact.View {


    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    /**
     * 获取相册及拍照的小按钮，用于显示在POP上方
     */
    private List<SingleObject> imageOptionList;
    /**
     * 获取相册及拍照拍照的dialog
     */
    private PopChooseDialog imageOptionDialog;

    /**
     * Request codes passed to the picker and time-card screens; onActivityResult tells the results
     * apart by them.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;
    public static final int REQUEST_TIMECARD = 5;
    /**
     * Holds the picked images; the gallery option passes them back to the picker, and the first
     * item's path is uploaded.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ImagePicker imagePicker = null;

    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTimeCard)
    TextView tvTimeCard;
    @BindView(R.id.ivEmergency)
    ImageView ivEmergency;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.layoutEntrustment)
    ViewGroup layoutEntrustment;
    @BindView(R.id.tvEntrustment)
    TextView tvEntrustment;
    @BindView(R.id.tvAuthorizer)
    TextView tvAuthorizer;
    @BindView(R.id.tvLabelLastName)
    TextView tvLabelLastName;
    @BindView(R.id.tvLabelName)
    TextView tvLabelName;

    /**
     * Both come from the launching intent; parentObject is replaced whenever a type 6 event
     * arrives.
     */
    private StudentObject studentObject;
    private ParentObject parentObject;

    /**
     * A single-entry list with the parent's phone, built on the first tap of the phone row and
     * then kept.
     */
    private List<SingleObject> phoneOptionList;
    private PopChooseDialog phoneDialog;

    private int intentId = 0;

    @Override
    protected void initEvent() {

    }

    Intent resultIntent = new Intent();
    /**
     * Shared by the role and portrait updates. Entries are only ever added or overwritten, so a
     * portrait URL stored earlier is sent again with a later role change, and the reverse.
     */
    HashMap<String, String> updateParams = new HashMap<>();

    /**
     * Reads the intent, sets up the picker and populates the views. It must run after the views
     * are bound, because it writes to them directly.
     */
    @Override
    protected void initData() {

        if (getIntent().hasExtra("student")) {
            studentObject = (StudentObject) getIntent().getSerializableExtra("student");
        }
        intentId = getIntent().getIntExtra("id", 0);
        // The parent arrives under "object" and the student under "student"; the same keys are
        // used when launching UpdateNameActivity and TimeCardActivity.
        parentObject = (ParentObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(getResources().getString(R.string.class_title_edit_student_parents));
        bindTitle(toolbar);

        // ImagePicker is a singleton, so these settings replace whatever another screen
        // configured: one image, no camera tile, rectangular crop.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        Integer imgWidth = 280;
        Integer imgHeight = 280;
        // The crop frame is given in dp and converted to pixels by screen density, then truncated
        // by the int cast. At density 3.0, 280 dp gives an 840 px frame.
        Integer focusWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imgWidth, getResources().getDisplayMetrics());
        Integer focusHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imgHeight, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(focusWidth);
        imagePicker.setFocusHeight(focusHeight);
        // The cropped image is written at 400 by 400 px, whatever the frame size on screen.
        imagePicker.setOutPutX(400);
        imagePicker.setOutPutY(400);


        if (parentObject != null) {
            tvLastName.setText(parentObject.lastName);
            tvName.setText(parentObject.parentName);
            tvPhone.setText(parentObject.telephone);
            // A null or empty card number shows the me_not_bind string instead.
            tvTimeCard.setText(TextUtils.isEmpty(parentObject.cardNum) ? getResources().getString(R.string.me_not_bind) : parentObject.cardNum);
            ivEmergency.setSelected(parentObject.isMergency);
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, parentObject.imgurl, ivPortrait);
            tvType.setText(parentObject.parentRoleName);
            // Seeds the role choice so that the wheel opens on the parent's current role the first
            // time it is shown.
            selectedType = new SingleObject(parentObject.parentRoleId, parentObject.parentRoleName);
            // The entrustment block is shown only when both the begin and end times are non-empty;
            // the dates go on two lines, followed by the authorizer and their role.
            if (!TextUtils.isEmpty(parentObject.babyBeginTime) && !TextUtils.isEmpty(parentObject.babyEndTime)) {
                layoutEntrustment.setVisibility(View.VISIBLE);
                tvEntrustment.setText(String.format("%s\n%s", DateUtils.formatDateTotal(parentObject.babyBeginTime), DateUtils.formatDateTotal(parentObject.babyEndTime)));
                tvAuthorizer.setText(String.format("%s(%s)", parentObject.authorizeName, parentObject.authorizeRoleName));
            }

            // For an active parent, the name, last-name and portrait rows are disabled, so taps on
            // them no longer reach onClick. Their arrow and label icons are removed to match.
            if (parentObject.isActive) {
                findViewById(R.id.layoutName).setEnabled(false);
                findViewById(R.id.layoutLastName).setEnabled(false);
                findViewById(R.id.layoutPortrait).setEnabled(false);
                findViewById(R.id.ivPortraitArrow).setVisibility(View.GONE);
                tvLabelLastName.setCompoundDrawables(null,null,null,null);
                tvLabelLastName.setCompoundDrawablePadding(0);
                tvLabelName.setCompoundDrawables(null,null,null,null);
                tvLabelName.setCompoundDrawablePadding(0);
            }
        }
        // Stamps the student's id onto the parent object, so that screens launched with this
        // object carry it.
        parentObject.studentId = studentObject.studentId;
        // Without update permission the delete button is hidden. onClick also returns early for
        // every row, so the screen becomes read-only.
        if(!UserManager.getInstance().hasPermission("student_parent_update")){
            tvDelete.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.layoutLastName, R.id.layoutName, R.id.layoutPhone, R.id.layoutType, R.id.layoutTimeCard, R.id.ivEmergency, R.id.layoutPortrait, R.id.tvDelete})
    @Override
    public void onClick(View view) {
        // Created before the permission check; the time-card confirm listener captures this same
        // bundle.
        Bundle bundle = new Bundle();
        if(!UserManager.getInstance().hasPermission("student_parent_update")){
            return;
        }
        switch (view.getId()) {
            case R.id.layoutLastName:
                bundle.putSerializable("object", parentObject);
                bundle.putSerializable("student", studentObject);
                bundle.putInt("type", UpdateNameActivity.TYPE_PARENT_LAST_NAME);
                launchActivity(UpdateNameActivity.class, false, bundle);
                break;
            case R.id.layoutName:
                bundle.putSerializable("object", parentObject);
                bundle.putSerializable("student", studentObject);
                bundle.putInt("type", UpdateNameActivity.TYPE_PARENT_NAME);
                launchActivity(UpdateNameActivity.class, false, bundle);
                break;
            case R.id.layoutPortrait:

                // The first tap asks the presenter for the options, and its reply shows the
                // dialog; later taps show the cached list straight away.
                if (imageOptionList == null) {
                    mPresenter.getImageOptionInfo();
                } else {
                    onGetImageOptionSuccess(imageOptionList);
                }
                break;
            case R.id.layoutType:
                if (parentTypeList == null) {
                    mPresenter.getParentTypeList();
                } else {
                    onGetParentTypeSuccess(parentTypeList);
                }
                break;
            case R.id.layoutTimeCard:
                // The time-card row also needs the parent_card_blind permission, checked through
                // the three-argument overload.
                if (!UserManager.getInstance().hasPermission("parent_card_blind",true,this)) {
                    return;
                }
                // When the parent has an entrustment period (both times set), a confirm dialog
                // must be accepted before TimeCardActivity opens. Otherwise it opens at once.
                if (!TextUtils.isEmpty(parentObject.babyBeginTime) && !TextUtils.isEmpty(parentObject.babyEndTime)) {
                    CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_add_parent_timecard));
                    dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            bundle.putInt("type", TimeCardActivity.TYPE_PARENT);
                            bundle.putSerializable("object", parentObject);
                            launchActivityForResult(TimeCardActivity.class, bundle, REQUEST_TIMECARD);
                        }
                    });
                    dialog.show(getFragmentManager(), "CustomConfirmDialog");
                } else {
                    bundle.putInt("type", TimeCardActivity.TYPE_PARENT);
                    bundle.putSerializable("object", parentObject);
                    launchActivityForResult(TimeCardActivity.class, bundle, REQUEST_TIMECARD);
                }
                break;
            case R.id.layoutPhone:
                // The single option has id 0, and both its value and its other field hold the
                // telephone, read at the first tap; a number changed later is not picked up.
                if (phoneOptionList == null) {
                    phoneOptionList = new ArrayList<>();
                    phoneOptionList.add(new SingleObject(0, parentObject.telephone));
                    phoneOptionList.get(phoneOptionList.size() - 1).other = parentObject.telephone;
                }

                // The dialog, its listener and its data are set up once. Choosing the entry dials
                // the number held in other.
                if (phoneDialog == null) {
                    phoneDialog = new PopChooseDialog(this);
                    phoneDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                        @Override
                        public void onChange(SingleObject singleObject) {
                            PhoneUtils.callPhone(UpdateParentActivity.this.mContext, singleObject.other);
                        }
                    });
                    phoneDialog.setData(phoneOptionList);
                    phoneDialog.setDrawableLeft(R.drawable.ic_call);
                }
                phoneDialog.show(toolbar);
                break;
            case R.id.ivEmergency:
                // The checkmark flips before the request is sent, and onUpdateEmergencyFail flips
                // it back. For example, unselected becomes selected, true is sent, and on failure
                // it returns to unselected.
                ivEmergency.setSelected(!ivEmergency.isSelected());
                mPresenter.updateParentEmergency(studentObject.studentId, parentObject.parentId, ivEmergency.isSelected());
                break;
            case R.id.tvDelete:
                // Deletion happens only after the confirm dialog; success ends this screen through
                // onDeleteParentSuccess.
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_add_parent_delete));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        mPresenter.deleteParent(studentObject.studentId, parentObject.parentId);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected UpdateParentPresenter loadPresenter() {
        return new UpdateParentPresenter();
    }

    /**
     * Stores the list for later taps. The dialog is built with the first list it receives, and
     * later calls only show it.
     */
    @Override
    public void onGetImageOptionSuccess(List<SingleObject> data) {
        imageOptionList = data;
        if (imageOptionDialog == null) {
            imageOptionDialog = new PopChooseDialog(this);
            imageOptionDialog.setData(imageOptionList);
            imageOptionDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject singleObject) {
                    Bundle bundle = new Bundle();
                    // Option id 0 opens the picker with TAKE set, which the existing comment
                    // describes as opening the camera directly, and returns under
                    // REQUEST_CODE_SELECT. Id 1 opens the gallery with the previous selection and
                    // returns under REQUEST_IMAGE. Any other id does nothing.
                    if (singleObject.id == 0) {
                        bundle.putSerializable("TAKE", true); // 是否是直接打开相机
                        UpdateParentActivity.this.launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_CODE_SELECT);
                    } else if (1 == singleObject.id) {
                        bundle.putSerializable("IMAGES", selectedImages);
                        UpdateParentActivity.this.launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            });
        }

        imageOptionDialog.show(ivPortrait);

    }

    /**
     * Built lazily on the first list reply; selectedType tracks the role last shown in tvType.
     */
    ChooseSingleWheel parentTypeWheel;
    private List<SingleObject> parentTypeList;
    private SingleObject selectedType;

    /**
     * Caches the role list and shows the wheel, built once with the first list.
     */
    @Override
    public void onGetParentTypeSuccess(List<SingleObject> result) {
        parentTypeList = result;
        if (parentTypeWheel == null) {
            parentTypeWheel = new ChooseSingleWheel(UpdateParentActivity.this, getResources().getString(R.string.class_txt_add_parent_type));
            parentTypeWheel.setData(parentTypeList);
            parentTypeWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject result) {
                    // A chosen role is shown at once and sent immediately, together with the
                    // student and parent ids, through the shared updateParams map.
                    selectedType = result;
                    tvType.setText(selectedType.value);
                    updateParams.put("parentRoleId", String.valueOf(selectedType.id));
                    updateParams.put("studentId", studentObject.studentId);
                    updateParams.put("parentId", parentObject.parentId);
                    mPresenter.updateParent(updateParams);
                }
            });
        }

        // Pre-selects the current role each time, so reopening the wheel starts on the last
        // choice.
        parentTypeWheel.defaultValue(selectedType);
        parentTypeWheel.show(tvType);
    }

    /**
     * Broadcasts event type 5. This activity's own subscriber acts only on type 6, so it ignores
     * this one.
     */
    @Override
    public void onUpdateParentSuccess() {
        EventBusUtils.post(new MyEvent<>(5));
    }

    @Override
    public void onDeleteParentSuccess() {
        // RESULT_OK lets the launching screen know the parent was removed before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Undoes the optimistic toggle made in onClick.
     */
    @Override
    public void onUpdateEmergencyFail() {
        ivEmergency.setSelected(!ivEmergency.isSelected());
    }

    /**
     * Called after the picked image has been uploaded. The new URL is kept on parentObject and
     * then saved with the ids through the shared map, which may still hold an earlier
     * parentRoleId.
     */
    @Override
    public void onUploadSuccess(String imgurl) {
        parentObject.imgurl = imgurl;
        updateParams.put("imgurl", imgurl);
        updateParams.put("studentId", studentObject.studentId);
        updateParams.put("parentId", parentObject.parentId);

        mPresenter.updateParent(updateParams);
    }

    /**
     * Intentionally empty; there is nothing to roll back on this screen.
     */
    @Override
    public void onUpdateVedioFail() {

    }

    /**
     * Both picker request codes show the first picked image in the portrait straight away and
     * upload its path; the server URL comes back through onUploadSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Only result code 1004 with non-null data is acted on; any other result leaves
                // the portrait unchanged.
                if (resultCode == 1004) {
                    if (data != null && selectedImages != null) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        GlideUtils.loadCircleImage(mContext, selectedImages.get(0).path, ivPortrait);
                        mPresenter.uploadFile(selectedImages.get(0).path);
                    }
                }
                break;
            case REQUEST_CODE_SELECT:
                // Same handling as REQUEST_IMAGE, but here the returned list itself is checked for
                // null before use.
                if (resultCode == 1004 && data != null) {
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (selectedImages != null) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        GlideUtils.loadCircleImage(mContext, selectedImages.get(0).path, ivPortrait);
                        mPresenter.uploadFile(selectedImages.get(0).path);
                    }
                }
                break;
        }

    }

    /**
     * Listens for parent changes made on other screens. Any other event type, including the 5
     * posted by this class, is ignored.
     */
    @Subscribe
    public void onEventMainThread(MyEvent<ParentObject> event) {
        //6. 修改家长姓名和称呼
        if (6 == event.enventType) {
            // The event's object replaces the local parent. Role, phone, emergency and portrait
            // views are not refreshed from it.
            parentObject = event.object;
            tvLastName.setText(parentObject.lastName);
            tvName.setText(parentObject.parentName);
            tvTimeCard.setText(TextUtils.isEmpty(parentObject.cardNum) ? getResources().getString(R.string.me_not_bind) : parentObject.cardNum);
            // Hidden first, so that a period removed elsewhere disappears; it is shown again only
            // when both times are set.
            layoutEntrustment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(parentObject.babyBeginTime) && !TextUtils.isEmpty(parentObject.babyEndTime)) {
                layoutEntrustment.setVisibility(View.VISIBLE);
                tvEntrustment.setText(String.format("%s\n%s", DateUtils.formatDateTotal(parentObject.babyBeginTime), DateUtils.formatDateTotal(parentObject.babyEndTime)));
                tvAuthorizer.setText(String.format("%s(%s)", parentObject.authorizeName, parentObject.authorizeRoleName));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
