/*
 * Lets the user fill in or edit one parent of a student, then either returns that parent to the
 * calling screen or sends it to the server through AddParentPresenter. initData reads an optional
 * student, a parent id and an optional existing parent from the launching intent, and fills the
 * form from them. The role list and the photo source list are requested from the presenter on the
 * first tap and then cached, so later taps reopen the same chooser without another request. Phone,
 * time card and photo are edited in child activities, and onActivityResult matches each result by
 * its request code. A local photo is uploaded first, and onUploadSuccess then runs the same
 * return-or-add step that submit runs directly for an empty or remote image URL.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.introduction.UpdatePhoneActivity;
import com.rallato.hibaby.ui.me.TimeCardActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

@Layout(pageName = "添加家长", value = R.layout.activity_class_add_parent)
public class AddParentActivity extends MVPBaseActivity<AddParentPresenter> implements AddParentContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.etName)
    EditText etName;
    /**
     * Created on the first call to onGetParentTypeSuccess and reused after that, so its listener
     * is attached only once.
     */
    ChooseSingleWheel parentTypeWheel;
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
    @BindView(R.id.layoutPortrait)
    ViewGroup layoutPortrait;

    /**
     * Null when the intent has no "student" extra. It decides whether a finished parent is sent to
     * the server (student present) or handed back to the caller (no student).
     */
    private StudentObject student;
    private List<SingleObject> parentTypes;
    /**
     * Submit is refused until this is set. It is preset from the parent being edited, or set by
     * the role wheel.
     */
    private SingleObject selectedType;
    /**
     * Stays null until the presenter delivers it. A null value makes a portrait tap request the
     * list instead of showing the dialog.
     */
    private List<SingleObject> imageOptions;

    private PopChooseDialog imageOptionDialog;

    /**
     * Each child activity is started with its own code, so onActivityResult can tell the results
     * apart.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;
    public static final int REQUEST_PHONE = 4;
    public static final int REQUEST_TIMECARD = 5;

    /**
     * Replaced by the image picker's result. Its first item's path overrides parent.imgurl on
     * submit.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();

    ImagePicker imagePicker = null;
    private ParentObject parent;
    /**
     * Read from the "id" extra, or 0 when absent. It is echoed back in resultIntent both for a
     * delete and for a return without a student.
     */
    private int parentId;

    @Override
    protected void initData() {
        if (getIntent().hasExtra("student")) {
            student = (StudentObject) getIntent().getSerializableExtra("student");
        }
        parentId = getIntent().getIntExtra("id", 0);

        // With no "object" extra this is null, and a fresh ParentObject is created below, which
        // puts the screen in add mode.
        parent = (ParentObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(getResources().getString(R.string.class_btn_add_student_parents));
        bindTitle(toolbar);
        // The picker is a shared instance configured here for single selection, no camera tile and
        // a rectangular crop.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The 280 dp crop frame is converted to pixels for the current screen, e.g. 840 px at
        // density 3.0. The saved crop is fixed at 400x400.
        Integer focusWidth = 280;
        Integer focusHeight = 280;
        Integer w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusWidth, getResources().getDisplayMetrics());
        Integer h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusHeight, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(w);
        imagePicker.setFocusHeight(h);
        imagePicker.setOutPutX(400);
        imagePicker.setOutPutY(400);

        // In edit mode every field is prefilled, the delete button is shown and the role is
        // preselected, so the user can submit without reopening the wheel.
        if (parent != null) {
            etName.setText(parent.parentName);
            etName.setSelection(etName.getText().length());

            tvPhone.setText(parent.telephone);
            // When no card number is stored, a "not bound" label is shown in its place.
            tvTimeCard.setText(TextUtils.isEmpty(parent.cardNum)?getResources().getString(R.string.me_not_bind):parent.cardNum);
            ivEmergency.setSelected(parent.isMergency);

            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, parent.imgurl, ivPortrait);
            tvType.setText(parent.parentRoleName);
            tvDelete.setVisibility(View.VISIBLE);
            selectedType = new SingleObject(parent.parentRoleId, parent.parentRoleName);
        }else {
            parent = new ParentObject();
        }
        // This runs for both modes, so parent always carries the student's id, or an empty string
        // when there is no student.
        parent.studentId = student!=null?student.studentId:"";
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.layoutPortrait, R.id.layoutType, R.id.tvSubmit, R.id.tvDelete,R.id.layoutPhone,R.id.layoutTimeCard,R.id.ivEmergency})
    @Override
    public void onClick(View v){
        // The bundle is shared by the cases that start a child activity. Cases that don't start
        // one leave it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivEmergency:
                // The emergency flag is kept only as the view's selected state, and submit reads
                // it back from there.
                ivEmergency.setSelected(!ivEmergency.isSelected());
                break;
            case R.id.layoutPhone:
                bundle.putString("telephone",tvPhone.getText().toString());
                launchActivityForResult(UpdatePhoneActivity.class,bundle,REQUEST_PHONE);
                break;
            case R.id.layoutTimeCard:
                // When the permission check for "parent_card_blind" fails, the time card screen is
                // not opened.
                if (!UserManager.getInstance().hasPermission("parent_card_blind", true, this)) {
                    return;
                }
                bundle.putInt("type",TimeCardActivity.TYPE_PARENT);
                // The current parent object is passed along with the parent type, so the time card
                // screen can act on this parent.
                bundle.putSerializable("object",parent);
                launchActivityForResult(TimeCardActivity.class,bundle,REQUEST_TIMECARD);
                break;
            case R.id.layoutPortrait:
                // On the first tap the presenter is asked for the options, and it calls
                // onGetImageOptionSuccess itself. Later taps reuse the cached list.
                if (imageOptions == null) {
                    mPresenter.getImageOptionInfo();
                    return;
                }
                onGetImageOptionSuccess(imageOptions);
                break;
            case R.id.layoutType:
                // Same pattern as the portrait: fetch once, then reuse the cached role list
                // through the same callback.
                if (parentTypes == null) {
                    mPresenter.getParentTypeList();
                    return;
                }
                onGetParentTypeSuccess(parentTypes);
                break;
            case R.id.tvDelete:
                // Confirming only returns RESULT_OK with this parent's id and closes the screen.
                // No server call is made here.
                CustomConfirmDialog confirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_add_parent_delete));
                confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener(){
                    @Override
                    public void onCallBack() {
                        resultIntent.putExtra("id",parentId);
                        setResult(Activity.RESULT_OK,resultIntent);
                        finish();
                    }
                });
                confirmDialog.show(getFragmentManager(),"deleteDialog");
                break;
            case R.id.tvSubmit:
                // Role is checked first, then phone. An empty name passes.
                if (selectedType == null) {
                    ToastUtils.show(mContext, R.string.class_tips_add_parent_type);
                    return;
                }

                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    ToastUtils.show(mContext, R.string.class_tips_add_parent_phone);
                    return;
                }

                if (parent == null) {
                    parent = new ParentObject();
                }

                parent.parentName = etName.getText().toString().trim();
                parent.parentRoleId = selectedType.id;
                parent.parentRoleName = selectedType.value;
                parent.telephone = tvPhone.getText().toString().trim();
                parent.isMergency = ivEmergency.isSelected();

                // A newly picked image replaces any URL the parent already had, which makes the
                // branch below upload it.
                if(selectedImages.size() > 0){
                    parent.imgurl = selectedImages.get(0).path;
                }

                // An empty URL, or one containing "http", needs no upload. For example, editing a
                // parent that has a remote photo, with no new pick, goes straight to return or
                // add. Any other value is treated as a local path: it is uploaded, and the flow
                // resumes in onUploadSuccess.
                if(TextUtils.isEmpty(parent.imgurl) || parent.imgurl.contains("http")){
                    // Without a student, the parent travels back in resultIntent under "object",
                    // together with "id".
                    if(student == null) {
                        resultIntent.putExtra("object", parent);
                        resultIntent.putExtra("id", parentId);
                        setResult(Activity.RESULT_OK,resultIntent);
                        finish();
                    }else {
                        parent.studentId = student.studentId;
                        mPresenter.addParent(parent);
                    }
                }else {
                    mPresenter.uploadFile(parent.imgurl);
                }

                break;
        }
    }

    @Override
    protected AddParentPresenter loadPresenter() {
        return new AddParentPresenter();
    }

    @Override
    public void onGetImageOptionSuccess(List<SingleObject> imageOptions) {
        this.imageOptions = imageOptions;

        if (imageOptionDialog == null) {
            imageOptionDialog = new PopChooseDialog(this);
            imageOptionDialog.setData(this.imageOptions);
            imageOptionDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject item) {
                    Bundle bundle = new Bundle();
                    if (item.id == 0) {
                        bundle.putSerializable("TAKE",true);
                        launchActivityForResult(ImageGridActivity.class,bundle,REQUEST_CODE_SELECT);
                    } else if (1 == item.id){
                        bundle.putSerializable("IMAGES",selectedImages);
                        launchActivityForResult(ImageGridActivity.class,bundle,REQUEST_IMAGE);
                    }
                }
            });
        }
        // The dialog is shown anchored to the portrait image.
        imageOptionDialog.show(ivPortrait);
    }

    @Override
    public void onGetParentTypeSuccess(List<SingleObject> parentTypes) {
        this.parentTypes = parentTypes;
        if (parentTypeWheel == null) {
            parentTypeWheel = new ChooseSingleWheel(this,getResources().getString(R.string.class_txt_add_parent_type));
            parentTypeWheel.setData(this.parentTypes);
            parentTypeWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject item) {
                    selectedType = item;
                    tvType.setText(selectedType.value);
                }
            });
        }
        // Called on every show, so the wheel opens on the current choice. That choice may still be
        // null in add mode.
        parentTypeWheel.defaultValue(selectedType);
        parentTypeWheel.show(tvType);
    }

    @Override
    public void onAddParentSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUploadSuccess(String imgurl) {
        parent.imgurl = imgurl;

        if(student == null) {
            resultIntent.putExtra("object", parent);
            resultIntent.putExtra("id", parentId);
            setResult(Activity.RESULT_OK,resultIntent);
            finish();
        }else {
            parent.studentId = student.studentId;
            mPresenter.addParent(parent);
        }
    }

    /**
     * One intent is shared by every exit that returns data, so extras set on one path stay on it.
     */
    Intent resultIntent = new Intent();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed phone number replaces the label, and submit reads it from there. The return
        // skips the remaining checks.
        if(requestCode == REQUEST_PHONE && resultCode == Activity.RESULT_OK){
            String phone = data.getStringExtra("telephone");
            tvPhone.setText(phone);
            return;
        }
        // The card number is written to parent as well as to the label, because submit does not
        // read tvTimeCard.
        if(requestCode == REQUEST_TIMECARD && resultCode == Activity.RESULT_OK){
            String configCard = data.getStringExtra("timeCard");
            tvTimeCard.setText(configCard);
            parent.cardNum = configCard;
        }
        // Picker results are accepted only with result code 1004 and non-null data. The first
        // returned path is then shown as a circular portrait.
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == 1004 && data != null && selectedImages!=null) {
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    GlideUtils.loadCircleImage(mContext, selectedImages.get(0).path, ivPortrait);
                }
                break;
            case REQUEST_CODE_SELECT:
                if (resultCode == 1004 && data != null) {
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (selectedImages != null) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        GlideUtils.loadCircleImage(mContext, selectedImages.get(0).path, ivPortrait);
                    }
                }
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

}
