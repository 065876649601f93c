/*
 * Shows a teacher profile held in a TeacherObject and lets each row be edited. onResume asks
 * MePresenter for the profile, and onGetTeacherInfoSuccess stores it in teacher and fills the text
 * views. Tapping a row either opens another screen with teacher serialized in a Bundle, or opens a
 * wheel dialog whose pick is sent through updateInfo or updateGender. A successful updateInfo
 * triggers a refetch, while a successful gender update only patches teacher.gender locally. Event
 * bus messages can push a new teacher or ask for a refetch, and onPause stops the presenter's
 * models.
 */
package com.rallato.hibaby.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.ui.setting.PasswordVerifyActivity;
import com.rallato.hibaby.ui.setting.SettingActivity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_me)
public class MeActivity extends MVPBaseActivity<MePresenter> implements MeContact.View  {
    /**
     * Request code 16, shared by the last-name and name edits; it is the only code
     * onActivityResult acts on.
     */
    public static final int REQUEST_UPDATE_NAME = 0x10;
    public static final int REQUEST_UPDATE_PROFILE = 0x10 + 1;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;

    @BindView(R.id.tvLastName)
    TextView tvLastName;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvGender)
    TextView tvGender;

    @BindView(R.id.tvBirthday)
    TextView tvBirthday;

    @BindView(R.id.tvIdCard)
    TextView tvIdCard;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.tvEducation)
    TextView tvEducation;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvResume)
    TextView tvResume;

    /**
     * The four wheel dialogs are built on the first tap of their row and reused on later taps, so
     * their listeners are attached only once.
     */
    ChooseSingleWheel genderWheel;

    ChooseDateWheel birthdayWheel;

    ChooseDateWheel createTimeWheel;

    ChooseSingleWheel educationWheel;

    /**
     * Cached after the first load so later taps skip the presenter; selectedGender keeps the last
     * pick so reopening the wheel starts on it.
     */
    private List<SingleObject> genderList;
    private SingleObject selectedGender;

    private List<SingleObject> educationList;
    private SingleObject selectedEducation;

    /**
     * Starts as an empty object so clicks before the first fetch still have something to serialize
     * and read; replaced by each fetch and by an edit result.
     */
    private TeacherObject teacher = new TeacherObject();

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.my_info_title));
        bindTitle(toolbar);
    }

    @Override
    @OnClick({R.id.layoutPortrait, R.id.layoutLastName, R.id.layoutName, R.id.layoutGender, R.id.layoutBirthday,
            R.id.layoutIdCard, R.id.layoutAddress, R.id.layoutPosition, R.id.layoutCreateTime, R.id.layoutEducation,
            R.id.layoutResume})
    public void onClick(View view) {
        // Built before the switch, so every screen launched below receives the current teacher
        // under the key "object"; the wheel branches ignore it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", teacher);
        switch (view.getId()) {
            case R.id.layoutPortrait:
                launchActivity(UpdateImageActivity.class, false, bundle);
                break;
            case R.id.layoutLastName:
                bundle.putInt("type", UpdateNameActivity.TYPE_LAST_NAME);
                launchActivityForResult(UpdateNameActivity.class, bundle, REQUEST_UPDATE_NAME);
                break;
            case R.id.layoutName:
                bundle.putInt("type", UpdateNameActivity.TYPE_NAME);
                launchActivityForResult(UpdateNameActivity.class, bundle, REQUEST_UPDATE_NAME);
                break;
            case R.id.layoutGender:
                // The first tap asks the presenter, which builds the list locally and calls
                // onGetGenderSuccess straight back; later taps reuse the cached list.
                if (genderList == null) {
                    mPresenter.getGenderData();
                } else {
                    onGetGenderSuccess(genderList);
                }
                break;
            case R.id.layoutBirthday:
                // 生日
                if (birthdayWheel == null) {
                    // On a pick the row shows the formatted date at once and sends
                    // CustomDate.toString() under the key "birthday", passing the row id so the
                    // callback can tell which row changed.
                    birthdayWheel = new ChooseDateWheel(this,
                            getResources().getString(R.string.me_birthday));
                    birthdayWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            CustomDate customDate = new CustomDate(year, month, day);
                            tvBirthday.setText(customDate.formatShowTime());
                            // 更新生日
                            mPresenter.updateInfo("birthday", customDate.toString(), R.id.layoutBirthday);
                        }
                    });
                }
                // Pre-selects the stored date, expected as year-month-day separated by "-", e.g.
                // "1990-05-12" becomes 1990, 5, 12. Other part counts are ignored, but a
                // non-numeric part makes parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(teacher.birthday)) { // 回显生日
                    String[] arr = teacher.birthday.split("-");
                    if (3 == arr.length)
                        birthdayWheel.defaultValue(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]),
                                Integer.parseInt(arr[2]));
                }
                birthdayWheel.show(view);
                break;
            case R.id.layoutIdCard:
                bundle.putInt("type", UpdateNameActivity.TYPE_CARD_NUM);
                // Request code 0 is not matched in onActivityResult; the masked ID text is
                // refreshed by the fetch in onResume when this screen returns.
                launchActivityForResult(UpdateNameActivity.class, bundle, 0);
                break;
            case R.id.layoutAddress:
                launchActivity(AddessActivity.class, false, bundle);
                break;
            case R.id.layoutCreateTime:
                // Same lazy wheel as the birthday row, but the pick is sent under the key
                // "entryTime".
                if (createTimeWheel == null) {
                    createTimeWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_create_time));
                    createTimeWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            CustomDate customDate = new CustomDate(year, month, day);
                            tvCreateTime.setText(customDate.formatShowTime());
                            mPresenter.updateInfo("entryTime", customDate.toString(), R.id.layoutCreateTime);
                        }
                    });
                }
                if (!TextUtils.isEmpty(teacher.entryTime)) { // 回显入职时间
                    String[] arr = teacher.entryTime.split("-");
                    if (3 == arr.length)
                        createTimeWheel.defaultValue(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]),
                                Integer.parseInt(arr[2]));
                }
                createTimeWheel.show(view);
                break;
            case R.id.layoutEducation:
                // Same pattern as gender: the first tap loads the list through the presenter,
                // later taps reuse educationList.
                if (educationList == null) {
                    mPresenter.getEducationData();
                } else {
                    onGetEducationSuccess(educationList);
                }
                break;
            case R.id.layoutResume:
                // 简历
                launchActivity(UpdateResumeActivity.class, false, bundle);
                break;
            case R.id.layoutPhone:
                // 修改手机号
                launchActivity(PasswordVerifyActivity.class, false, bundle);
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {
        // The toolbar's right title opens the settings screen.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(SettingActivity.class);
            }
        });
    }

    @Override
    protected MePresenter loadPresenter() {
        return new MePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful name edit is handled here; the returned object replaces teacher
        // wholesale and only tvName is updated here. Android calls onActivityResult before
        // onResume, so the fetch in onResume then refreshes every row.
        if (requestCode == REQUEST_UPDATE_NAME && resultCode == Activity.RESULT_OK) {
            teacher = (TeacherObject) data.getSerializableExtra("object");
            tvName.setText(teacher.teacherName);
        }
    }

    @Override
    public void onGetEducationSuccess(List<SingleObject> educations) {
        // The wheel receives the list only when it is first created, so a list passed on a later
        // call updates educationList but not the wheel's data.
        educationList = educations;
        if (educationWheel == null) {
            educationWheel = new ChooseSingleWheel(this, getResources().getString(R.string.me_education));
            educationWheel.setData(educationList);

            educationWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    selectedEducation = object;
                    tvEducation.setText(selectedEducation.value);
                    // Education is stored as a string, so ids are compared as text: with
                    // teacher.education "3", picking id 3 sends nothing, picking id 4 sends "4".
                    if (!String.valueOf(object.id).equals(teacher.education)) {
                        mPresenter.updateInfo("education", String.valueOf(object.id), R.id.layoutEducation);
                    }
                }
            });
        }
        // Pre-selection runs only until a pick exists. If no id matches teacher.education (for
        // example it is empty), selectedEducation stays null and defaultValue receives null.
        if (selectedEducation == null) {
            for (int i = 0, l = educationList.size(); i < l; i++) {
                if (String.valueOf(educationList.get(i).id).equals(teacher.education)) {
                    selectedEducation = educationList.get(i);
                }
            }
        }
        educationWheel.defaultValue(selectedEducation);
        // The wheel is shown anchored to the education text view, not to the tapped row.
        educationWheel.show(tvEducation);
    }

    @Override
    public void onUpdateSuccess(int viewId) {
        // 更新成功后再去照着数据，防止更新失败却获取数据
        mPresenter.getTeacherInfo();
    }


    @Override
    public void onGetTeacherInfoSuccess(TeacherObject info) {
        // A null profile is ignored, so the previous teacher and the displayed values stay as they
        // were.
        if (info != null) {
            teacher = info;

            tvLastName.setText(teacher.lastName);
            tvName.setText(teacher.teacherName);
            tvGender.setText(teacher.getGenderResId());
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, teacher.imgurl, ivPortrait);
            // The ID number itself is never shown: six asterisks when one is stored, blank
            // otherwise.
            tvIdCard.setText((!TextUtils.isEmpty(teacher.idNumber)) ? "******" : "");
            tvBirthday.setText(DateUtils.formatDate(teacher.birthday));
            tvCreateTime.setText(DateUtils.formatDate(teacher.entryTime));
            // getEducationResId returns -1 when there is no label to show, and the row is then
            // left blank rather than looking up a resource.
            tvEducation.setText((-1 != teacher.getEducationResId()) ? getResources().getString(teacher.getEducationResId())
                    : "");
            tvAddress.setText(teacher.address);
            tvResume.setText(teacher.resume);
        }
    }

    @Override
    public void onGetGenderSuccess(List<SingleObject> genders) {
        genderList = genders;
        // Built once with the first list, like the education wheel.
        if (genderWheel == null) {
            genderWheel = new ChooseSingleWheel(this, getResources().getString(R.string.me_sex));
            genderWheel.setData(genderList);

            genderWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    selectedGender = object;
                    tvGender.setText(selectedGender.value);
                    // Only a changed gender is sent. teacher.gender is not touched here; it
                    // changes in onUpdateGenderSuccess, so until the server confirms, picking the
                    // old value again still counts as a change.
                    if (object.id != teacher.gender) {
                        mPresenter.updateGender(object.id);
                    }
                }
            });
        }
        if (selectedGender == null) {
            for (int i = 0, l = genderList.size(); i < l; i++) {
                // 性别不在 1..3 之间时默认选中第一项
                if (genderList.get(i).id == teacher.gender ||
                        ((teacher.gender > 3 || teacher.gender < 1) && 1 == genderList.get(i).id)) {
                    // Ids are 1 to 3 and at most one can match, so the loop needs no break; e.g.
                    // teacher.gender 0 selects the entry with id 1.
                    selectedGender = genderList.get(i);
                }
            }
        }
        genderWheel.defaultValue(selectedGender);
        genderWheel.show(tvGender);
    }

    @Override
    public void onUpdateGenderSuccess() {
        // Applies the confirmed pick locally instead of refetching; this relies on selectedGender
        // still holding the value that was sent.
        teacher.gender = selectedGender.id;
    }

    @Subscribe
    public void onEventMainThread(MyEvent<TeacherObject> event) {
        // Type 1 carries a complete teacher and is shown directly without a network call; type 2
        // only signals that the profile should be fetched again.
        if (1 == event.enventType) {
            onGetTeacherInfoSuccess(event.object);
        } else if (2 == event.enventType) { // 刷新
            mPresenter.getTeacherInfo();
        }
    }

    @Subscribe
    public void onEventSwichSchool(MyEvent event) {
        // Takes any MyEvent regardless of its payload type; type 2 triggers a fresh fetch.
        if (2 == event.enventType) { // 刷新
            mPresenter.getTeacherInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start so the screen receives profile events while visible and in the
        // background until destroyed.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 去取详情（更改信息）
        mPresenter.getTeacherInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls onStop on every model in the presenter's map; the null checks cover a presenter or
        // map that was never created.
        if (mPresenter != null && mPresenter.mModels != null) {
            Iterator<String> iterator = mPresenter.mModels.keySet().iterator();
            while (iterator.hasNext()) {
                mPresenter.mModels.get(iterator.next()).onStop();
            }
        }
    }
}
