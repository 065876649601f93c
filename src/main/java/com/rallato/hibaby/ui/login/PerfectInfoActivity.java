/*
 * Screen where a logged-in teacher completes a profile before the account is activated. Teacher
 * info is loaded through the presenter and fills the form. Tapping a row either opens an editor
 * screen or opens a picker whose choice goes straight to the presenter as a single-field update.
 * Option lists for gender, education and avatar source are fetched once, cached in fields and
 * reused on later taps. The avatar is picked and cropped with ImagePicker, then uploaded, and its
 * URL is saved as the imgurl field. Submit activates the account, and leaving by back clears the
 * user and returns to login.
 */
package com.rallato.hibaby.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.ObservableScrollView;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.me.AddessActivity;
import com.rallato.hibaby.ui.me.MyTimeCardActivity;
import com.rallato.hibaby.ui.me.UpdateNameActivity;
import com.rallato.hibaby.ui.me.UpdateResumeActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(value = R.layout.activity_perfect_info,pageName = "完善资料")
public class PerfectInfoActivity extends MVPBaseActivity<PerfectInfoPresenter> implements PerfectInfoContact.View {


    @BindView(R.id.layoutScroll)
    ObservableScrollView layoutScroll;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvResume)
    TextView tvResume;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvEntryTime)
    TextView tvEntryTime;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Avatar-source popup, built on the first onGetImageOptionSuccess and reused after that.
     */
    private PopChooseDialog imageOptionDialog;

    /**
     * Null until the presenter first delivers gender options. OnClick checks for null to decide
     * whether to fetch them or reuse the cached list.
     */
    private List<SingleObject> genderOptions;
    ChooseSingleWheel genderWheel;
    /**
     * Holds the last gender picked in the wheel, or the one matched from teacherInfo when the
     * wheel first opens, so later openings start on it.
     */
    private SingleObject selectedGender;

    private List<SingleObject> educationOptions;
    private SingleObject selectedEducation;
    ChooseSingleWheel educationWheel;

    /**
     * Both date wheels are created on their first tap and kept for the life of the activity.
     */
    ChooseDateWheel birthdayWheel;
    ChooseDateWheel entryTimeWheel;

    private List<SingleObject> imageOptions;

    /**
     * Request codes for ImageGridActivity that onActivityResult dispatches on: REQUEST_CODE_SELECT
     * is sent with the TAKE flag, and REQUEST_IMAGE is sent with the current selection.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;

    /**
     * Passed to the picker as the current selection and replaced by each picker result. Only the
     * first item is uploaded.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ImagePicker imagePicker = null;
    /**
     * Set by onGetTeacherInfoSuccess. The click handlers and wheel callbacks read it, so they rely
     * on the info having loaded.
     */
    TeacherObject teacherInfo;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        // The teacher info request starts first, and the form fills in when
        // onGetTeacherInfoSuccess is called.
        mPresenter.getTeacherInfo();

        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        // Single-image mode with cropping, no camera tile in the grid and a rectangular crop
        // frame.
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        Integer width = 280;
        Integer height = 280;
        // The 280 dp crop frame is converted to pixels for this device: at density 3.0 it becomes
        // 840 px. The saved image stays fixed at 400 by 400 px.
        Integer x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                getResources().getDisplayMetrics());
        Integer y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                getResources().getDisplayMetrics());

        imagePicker.setFocusWidth(x);
        imagePicker.setFocusHeight(y);
        imagePicker.setOutPutX(400);
        imagePicker.setOutPutY(400);

        // Submit stays disabled until the loaded info passes updateSubmitEnabled.
        tvSubmit.setEnabled(false);

    }


    @Override
    protected PerfectInfoPresenter loadPresenter() {
        return new PerfectInfoPresenter();
    }


    @OnClick({R.id.ivBack,R.id.layoutName,R.id.layoutAddress,
            R.id.tvSubmit,R.id.layoutBirthday,R.id.layoutGender,R.id.layoutEducation,R.id.layoutResume,R.id.layoutAvator,
            R.id.layoutIdCard,R.id.layoutEntryTime,R.id.layoutLastName})
    public void OnClick(View v){

        // Taps that DoubleClickManager judges too fast are dropped before any dialog or screen
        // opens.
        if (DoubleClickManager.getInstance().isFastClick(v)) {
            return;
        }

        // Every branch shares this bundle, which carries the current teacher info under "object".
        Bundle bundle = new Bundle();
        bundle.putSerializable("object",teacherInfo);
        switch (v.getId()){

            case R.id.layoutAvator:
                // The first tap fetches the options from the presenter, whose success callback
                // opens the popup. Later taps reuse the cached list.
                if(imageOptions == null){
                    mPresenter.getImageOptionInfo();
                }else{
                    onGetImageOptionSuccess(imageOptions);
                }

                break;
            case R.id.layoutLastName:
                bundle.putInt("type",UpdateNameActivity.TYPE_LAST_NAME);
                // Last name, name and ID number all open UpdateNameActivity with a different type.
                // Their request codes fall to the default branch of onActivityResult.
                launchActivityForResult(UpdateNameActivity.class,bundle, 16);
                break;
            case R.id.layoutAddress:
                bundle.putInt("type",AddessActivity.TYPE_PERSONAL_ADDRESS);
                launchActivity(AddessActivity.class,false,bundle);
                break;
            case R.id.layoutResume:

                bundle.putInt("type",UpdateResumeActivity.TYPE_PERSONAL_RESUME);
                launchActivity(UpdateResumeActivity.class,false,bundle);
                break;

            case R.id.layoutName:
                bundle.putInt("type",UpdateNameActivity.TYPE_NAME);
                launchActivityForResult(UpdateNameActivity.class,bundle, 16);
                break;
            case R.id.layoutGender:

                if(genderOptions == null){
                    mPresenter.getGenderData();
                }else{
                    onGetGenderSuccess(genderOptions);
                }
                break;


            case R.id.layoutIdCard:
                bundle.putInt("type",UpdateNameActivity.TYPE_CARD_NUM);
                launchActivityForResult(UpdateNameActivity.class,bundle, 0);
                break;
            case R.id.layoutBirthday:

                if(birthdayWheel == null){
                    // Created once, with a listener that both updates the label and sends the new
                    // value.
                    birthdayWheel = new ChooseDateWheel(this,getResources().getString(R.string.me_birthday));
                    birthdayWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {

                            // The chosen date is shown at once and then sent as the birthday
                            // field. The screen does not wait for the update to succeed.
                            CustomDate customDate = new CustomDate();
                            customDate = new CustomDate(year,month,day);
                            tvBirthday.setText(customDate.formatShowTime());

                            mPresenter.updateInfo("birthday",customDate.toString(),R.id.layoutBirthday);
                        }
                    });
                }

                // A stored birthday such as "1990-05-12" splits into three parts and presets the
                // wheel to 1990, 5, 12. Any other shape leaves the wheel's position as it was.
                if( !TextUtils.isEmpty(teacherInfo.birthday)){
                    String[] times = teacherInfo.birthday.split("-");
                    if(3 == times.length){
                        birthdayWheel.defaultValue(Integer.parseInt(times[0]),Integer.parseInt(times[1]),Integer.parseInt(times[2]));
                    }
                }
                birthdayWheel.show(v);
                break;

            case R.id.layoutEntryTime:

                if(entryTimeWheel == null){
                    entryTimeWheel = new ChooseDateWheel(this,getResources().getString(R.string.me_create_time));
                    entryTimeWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {

                            // Same flow as the birthday wheel, sent as the entryTime field.
                            CustomDate customDate = new CustomDate();
                            customDate = new CustomDate(year,month,day);
                            tvEntryTime.setText(customDate.formatShowTime());
                            mPresenter.updateInfo("entryTime",customDate.toString(),R.id.layoutCreateTime);
                        }
                    });
                }
                // Uses the same three-part preset rule as the birthday wheel.
                if( !TextUtils.isEmpty(teacherInfo.entryTime)){
                    String[] times = teacherInfo.entryTime.split("-");
                    if(3 == times.length){
                        entryTimeWheel.defaultValue(Integer.parseInt(times[0]),Integer.parseInt(times[1]),Integer.parseInt(times[2]));
                    }
                }
                entryTimeWheel.show(v);
                break;
            case R.id.layoutEducation:
                if(educationOptions == null){
                    mPresenter.getEducationData();
                }else{
                    onGetEducationSuccess(educationOptions);
                }
                break;

            case R.id.tvSubmit:

                ProgressDialogUtils.show(mContext,R.string.tips_uploading);
                // Activation request. On success, onActiveSuccess marks the user active and opens
                // the next screen.
                mPresenter.active();
                break;

            case R.id.ivBack:

                // The back icon signs the user out instead of returning to a previous screen.
                logoutToLogin();
                break;
            default:
                break;
        }

    }


    @Override
    protected void otherViewClick(View view) {

    }


    @Override
    public void onGetGenderSuccess(List<SingleObject> genderOptions) {

        // The list is cached so later taps skip the fetch.
        this.genderOptions = genderOptions;

        // The wheel and its listener are built only on the first delivery.
        if(genderWheel == null){

            genderWheel = new ChooseSingleWheel(this,getResources().getString(R.string.me_sex));
            genderWheel.setData(this.genderOptions);

            genderWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject singleObject) {
                    selectedGender = singleObject;
                    tvGender.setText(selectedGender.value);

                    // An update is sent only when the pick differs from the loaded gender.
                    // teacherInfo.gender is not changed here, so picking the original value back
                    // sends nothing.
                    if(singleObject.id != teacherInfo.gender){
                        mPresenter.updateGender(singleObject.id);
                    }

                }
            });


        }

        // Only the first opening searches the list. Later openings show the last pick.
        if(selectedGender == null){

            // If several options match, the last match is kept.
            for(int i = 0; i < this.genderOptions.size(); i++){

                // an unknown gender defaults to the option with id 1
                if(this.genderOptions.get(i).id == teacherInfo.gender || ((teacherInfo.gender > 3 || teacherInfo.gender < 1) && 1 == this.genderOptions.get(i).id)){
                    selectedGender = this.genderOptions.get(i);
                }
            }
        }

        genderWheel.defaultValue(selectedGender);
        genderWheel.show(tvGender);
    }

    @Override
    public void onActiveSuccess() {

        // The cached user is flagged active and saved before MyTimeCardActivity opens in its login
        // mode.
        UserObject userObject = UserManager.getInstance().getUser();
        userObject.isActive = true;
        UserManager.getInstance().setUser(userObject);

        Bundle bundle = new Bundle();
        bundle.putInt("type",MyTimeCardActivity.TYPE_LOGIN);
        launchActivity(MyTimeCardActivity.class,true,bundle);
    }

    @Override
    public void onGetTeacherInfoSuccess(TeacherObject teacherObject) {
        // A null result leaves the form unchanged.
        if(teacherObject != null){


            layoutScroll.setVisibility(View.VISIBLE);
            teacherInfo = teacherObject;
            tvAddress.setText(teacherInfo.address);
            tvResume.setText(teacherInfo.resume);
            tvLastName.setText(teacherInfo.lastName);
            tvName.setText(teacherInfo.teacherName);
            tvGender.setText(teacherInfo.getGenderResId());

            GlideUtils.loadCircleImage(mContext,R.drawable.morentouxiang_circle,teacherInfo.imgurl,ivPortrait);
            // The ID number itself is never shown: a stored value appears as six asterisks, and an
            // empty one appears blank.
            tvIdCard.setText(!TextUtils.isEmpty(teacherInfo.idNumber) ? "******" :  "");
            tvBirthday.setText(DateUtils.formatDate(teacherInfo.birthday));
            tvEntryTime.setText(DateUtils.formatDate(teacherInfo.entryTime));

            // When getEducationResId returns -1 there is no string to look up, so the label stays
            // blank.
            tvEducation.setText(-1 != teacherInfo.getEducationResId() ? getResources().getString(teacherInfo.getEducationResId()) : "");

            updateSubmitEnabled();

           // Gender, name and avatar are copied into the cached user and saved back through
           // UserManager.
           UserObject userObject = UserManager.getInstance().getUser();
            userObject.gender = teacherInfo.gender;
            userObject.teacherName = teacherInfo.teacherName;
            userObject.imgurl = teacherInfo.imgurl;
            UserManager.getInstance().setUser(userObject);

        }
    }

    @Override
    public void onGetEducationSuccess(List<SingleObject> options) {
        educationOptions = options;

        if(educationWheel == null){

            educationWheel = new ChooseSingleWheel(this,getResources().getString(R.string.me_education));
            educationWheel.setData(educationOptions);

            educationWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject singleObject) {
                    selectedEducation = singleObject;
                    tvEducation.setText(selectedEducation.value);
                    // education is held as a string, so the option id is compared as text. For id
                    // 2, the update is sent unless teacherInfo.education is "2".
                    if(!String.valueOf(singleObject.id).equals(teacherInfo.education)){
                        mPresenter.updateInfo("education",String.valueOf(singleObject.id),R.id.layoutEducation);
                    }
                }
            });
        }

        if(selectedEducation == null){

            for(int i = 0; i < educationOptions.size(); i++){

                // Text comparison again, and if several options match, the last match wins.
                if(String.valueOf(educationOptions.get(i).id).equals(teacherInfo.education)){
                    selectedEducation = educationOptions.get(i);
                }

            }

        }

        educationWheel.defaultValue(selectedEducation);
        educationWheel.show(tvEducation);

    }

    @Override
    public void onGetImageOptionSuccess(List<SingleObject> options) {

        imageOptions = options;
        if(imageOptionDialog == null){

            imageOptionDialog = new PopChooseDialog(this);
            imageOptionDialog.setData(imageOptions);

            imageOptionDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject singleObject) {

                    Bundle bundle = new Bundle();

                    // Option id 0 opens the picker with the TAKE flag under REQUEST_CODE_SELECT.
                    // Id 1 opens it with the current selection under REQUEST_IMAGE. Any other id
                    // does nothing.
                    if ( singleObject.id == 0){
                        bundle.putSerializable("TAKE", true);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_CODE_SELECT);
                    }

                    else if (1 == singleObject.id){
                        bundle.putSerializable("IMAGES",selectedImages);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            });

        }

        imageOptionDialog.show(ivPortrait);
    }



    @Override
    public void onUploadSuccess(String url) {
        // The uploaded image's URL is saved as the imgurl field, tagged with the avatar row id.
        mPresenter.updateInfo("imgurl",url,R.id.layoutAvator);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){

            case REQUEST_IMAGE:
                // Only the picker's item result code with data is accepted, so a cancelled pick
                // leaves the avatar unchanged. The first image's path is uploaded, and
                // onUploadSuccess continues the chain.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null && null != selectedImages) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        mPresenter.uploadFile(selectedImages.get(0).path);
                    }
                }
                break;

            case REQUEST_CODE_SELECT:

                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null ) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        if(selectedImages != null){
                            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                            mPresenter.uploadFile(selectedImages.get(0).path);
                        }

                    }
                }
                break;


            default:
                break;

        }


    }



    private void updateSubmitEnabled(){

        // Submit needs a last name, a name, an avatar URL and a gender other than -1. The ID
        // number, dates, education, address and resume do not affect it.
        tvSubmit.setEnabled(!TextUtils.isEmpty(teacherInfo.lastName) && !TextUtils.isEmpty(teacherInfo.teacherName) && -1 != teacherInfo.gender && !TextUtils.isEmpty(teacherInfo.imgurl));
    }

    /**
     * Event type 1 carries new teacher info and refreshes the form without a network request.
     */
    @Subscribe public void onEventMainThread(MyEvent<TeacherObject> event){

        if(1 == event.enventType){

            onGetTeacherInfoSuccess(event.object);
        }
    }

    /**
     * Event type 2 makes the screen fetch the teacher info again.
     */
    @Subscribe public void onEventSwichBaby(MyEvent event){

        if(2 == event.enventType){

            mPresenter.getTeacherInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on each start, so event handlers only fire while the activity is
        // registered.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void logoutToLogin() {

        // The stored user is cleared before LoginActivity opens.
        UserManager.getInstance().clearUser();
        launchActivity(LoginActivity.class,true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and takes the same logout path as the back icon.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            logoutToLogin();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
