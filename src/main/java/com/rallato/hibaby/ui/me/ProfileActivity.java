/*
 * Shows a teacher's profile passed in the intent under "object" and lets the user edit birthday,
 * entry time, position and education in place, or open other screens for the address, ID number
 * and résumé. Date fields use ChooseDateWheel dialogs that are built on first use. Position and
 * education ask ProfilePresenter for option lists, which come back through onGetPostionSuccess and
 * onGetEducationSuccess and are cached along with their wheels. Each pick updates the label at
 * once and calls ProfilePresenter.updateInfo with a field name and the layout id. onUpdateSuccess
 * then uses that id to copy the new value into teacher and posts a type-1 MyEvent carrying it, and
 * the activity subscribes to that event type from onStart until onDestroy.
 */
package com.rallato.hibaby.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人基本信息
 * 生日 个人信息  地址 职位 职置开始时间 学历
 */
@Layout(pageName = "个人信息", value = R.layout.activity_me_profile)
public class ProfileActivity extends MVPBaseActivity<ProfilePresenter>
        implements ProfileContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvEducation)
    TextView tvEducation;

    /**
     * Date pickers built on the first click and reused afterwards, so each listener is attached
     * once.
     */
    ChooseDateWheel birthdayWheel, createTimeWheel;
    /**
     * Options cached after the first presenter callback; null means not yet loaded, which decides
     * in onClick whether to ask the presenter again.
     */
    private List<SingleObject> positionList; // 岗位
    /**
     * Last picked or matched position; onUpdateSuccess reads its id, so it must be set before a
     * position update succeeds.
     */
    private SingleObject selectedPosition;
    ChooseSingleWheel positionWheel;

    private List<SingleObject> educationList; // 学历
    private SingleObject selectedEducation;
    ChooseSingleWheel educationWheel;

    /**
     * Replaced in initData by the intent extra and later by type-1 events; onClick,
     * onUpdateSuccess and the wheel listeners all read and write it.
     */
    private TeacherObject teacher = new TeacherObject(); // 个人信息
    @Override
    protected void initData() {
        // The extra may be absent, which is why the label setup below is guarded by a null check.
        teacher = (TeacherObject) this.getIntent().getSerializableExtra("object");

        toolbar.setMainTitle(getResources().getString(R.string.me_profile));
        bindTitle(toolbar);

        if (null != teacher) {
            // The ID number itself is not put on screen: a non-empty value shows as six asterisks,
            // an empty one as blank text.
            tvIdCard.setText(TextUtils.isEmpty(teacher.idNumber) ? "" : "******");
            tvBirthday.setText(DateUtils.formatDate(teacher.birthday));
            tvCreateTime.setText(DateUtils.formatDate(teacher.entryTime));
            // A resource id of -1 means there is no matching label, so empty text is shown instead
            // of calling getString.
            tvPosition.setText(-1 == teacher.getPositionResId() ? "" : getResources().getString(teacher.getPositionResId()));
            tvEducation.setText(-1 == teacher.getEducationResId() ? "" : getResources().getString(teacher.getEducationResId()));
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected ProfilePresenter loadPresenter() {
        return new ProfilePresenter();
    }

    @OnClick({R.id.layoutAddress, R.id.layoutCreateTime, R.id.layoutBirthday, R.id.layoutIdCard,
            R.id.layoutPosition, R.id.layoutEducation, R.id.layoutResume})
    @Override
    public void onClick(View v) {
        // The same bundle carries teacher to the address, résumé and ID-number screens; the other
        // branches ignore it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", teacher);
        switch (v.getId()) {
            case R.id.layoutBirthday:
                // Built once; later clicks reuse the wheel and only refresh its default value.
                if (null == birthdayWheel) {
                    birthdayWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_birthday));
                    birthdayWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            // The label is set before the request, and onUpdateSuccess later
                            // rebuilds teacher.birthday from this label text through
                            // DateUtils.formatDate, so the saved value is derived from what is
                            // shown.
                            CustomDate customeDate = new CustomDate(year, month, day);
                            tvBirthday.setText(customeDate.formatShowTime());
                            // layoutBirthday travels through the presenter so that onUpdateSuccess
                            // knows which field to commit.
                            mPresenter.updateInfo("birthday", customeDate.toString(), R.id.layoutBirthday);
                        }
                    });
                }
                // Presets the wheel from a stored value made of three slash-separated numbers,
                // taken as year, month and day; any other part count leaves the wheel's previous
                // default, and a non-numeric part makes Integer.parseInt throw.
                if (!TextUtils.isEmpty(teacher.birthday)) {
                    String[] dateStr = teacher.birthday.split("/");
                    if (3 == dateStr.length) {
                        birthdayWheel.defaultValue(Integer.parseInt(dateStr[0]),
                                Integer.parseInt(dateStr[1]), Integer.parseInt(dateStr[2]));
                    }
                }
                birthdayWheel.show(v);
                break;
            case R.id.layoutIdCard:
                // Started for a result with request code 0, with the teacher in the bundle.
                bundle.putInt("type", UpdateNameActivity.TYPE_CARD_NUM);
                launchActivityForResult(UpdateNameActivity.class, bundle, 0);
                break;
            case R.id.layoutCreateTime:
                if (null == createTimeWheel) {
                    createTimeWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_create_time));
                    createTimeWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            CustomDate customeDate = new CustomDate(year, month, day);
                            tvCreateTime.setText(customeDate.formatShowTime());
                            // Same flow as birthday, but the server field is "entryTime" and
                            // onUpdateSuccess refreshes teacher.entryTime.
                            mPresenter.updateInfo("entryTime", customeDate.toString(), R.id.layoutCreateTime);
                        }
                    });
                }
                if (!TextUtils.isEmpty(teacher.entryTime)) {
                    String[] dateStr = teacher.entryTime.split("/");
                    if (3 == dateStr.length) {
                        createTimeWheel.defaultValue(Integer.parseInt(dateStr[0]),
                                Integer.parseInt(dateStr[1]), Integer.parseInt(dateStr[2]));
                    }
                }

                createTimeWheel.show(v);
                break;
            case R.id.layoutPosition:
                // The first tap fetches options from the presenter, whose callback shows the
                // wheel; later taps reuse the cached list and call the same callback directly.
                if (null == positionList) {
                    mPresenter.getPositionData();
                } else {
                    onGetPostionSuccess(positionList);
                }
                break;
            case R.id.layoutEducation:
                if (null == educationList) {
                    mPresenter.getEducationData();
                } else {
                    onGetEducationSuccess(educationList);
                }
                break;
            case R.id.layoutAddress:
                launchActivity(AddessActivity.class, false, bundle);
                break;
            case R.id.layoutResume:
                launchActivity(UpdateResumeActivity.class, false, bundle);
                break;
        }
    }

    @Override
    public void onUpdateSuccess(int layoutId) {
        // Chooses which teacher field to commit from the layout id passed through updateInfo; for
        // example, picking position id 0 ends here with R.id.layoutPosition and sets
        // teacher.position to "0".
        if (layoutId == R.id.layoutBirthday)
            teacher.birthday = DateUtils.formatDate(tvBirthday.getText().toString());
        else if (layoutId == R.id.layoutCreateTime)
            teacher.entryTime = DateUtils.formatDate(tvCreateTime.getText().toString());
        else if (layoutId == R.id.layoutPosition)
            teacher.position = String.valueOf(selectedPosition.id);
        else if (layoutId == R.id.layoutEducation)
            teacher.education = String.valueOf(selectedEducation.id);

        // Posts the updated teacher as a type-1 event, the same type onEventMainThread below
        // handles.
        EventBusUtils.post(new MyEvent<TeacherObject>(1, teacher));
    }

    @Override
    public void onGetPostionSuccess(List<SingleObject> data) {
        // Caches the list for later taps; the wheel's data is set only when the wheel is first
        // built, so a later, different list would not reach it.
        positionList = data;
        if (null == positionWheel) {
            positionWheel = new ChooseSingleWheel(this, getResources().getString(R.string.me_position));
            positionWheel.setData(positionList);
            positionWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject singleObject) {
                    selectedPosition = singleObject;
                    tvPosition.setText(selectedPosition.value);
                    // Sends an update only when the id differs from the stored one: with
                    // teacher.position "1", picking id 1 sends nothing, while picking id 0 sends
                    // ("position", "0").
                    if (!String.valueOf(singleObject.id).equals(teacher.position)) {
                        mPresenter.updateInfo("position", String.valueOf(singleObject.id), R.id.layoutPosition);
                    }
                }
            });
        }
        // On first show, matches the stored position string against each id; with duplicates the
        // last match wins, and with no match selectedPosition stays null.
        if (null == selectedPosition) {
            for (int i = 0; i < positionList.size(); i++) {
                if (String.valueOf(positionList.get(i).id).equals(teacher.position)) {
                    selectedPosition = positionList.get(i);
                }
            }
        }
        // Anchors the wheel to tvPosition, since this method is also reached from the presenter
        // without a clicked view.
        positionWheel.defaultValue(selectedPosition);
        positionWheel.show(tvPosition);
    }

    @Override
    public void onGetEducationSuccess(List<SingleObject> data) {
        this.educationList = data;
        if (null == educationWheel) {
            educationWheel = new ChooseSingleWheel(this, getResources().getString(R.string.me_education));
            educationWheel.setData(educationList);
            educationWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject singleObject) {
                    selectedEducation = singleObject;
                    tvEducation.setText(selectedEducation.value);
                    // Same rule as position: "education" is sent only for an id other than
                    // teacher.education.
                    if (!String.valueOf(singleObject.id).equals(teacher.education)) {
                        mPresenter.updateInfo("education", String.valueOf(singleObject.id), R.id.layoutEducation);
                    }
                }
            });
        }
        // Finds the stored education the same way; the presenter's ids 0 to 7 equal their list
        // indexes.
        if (null == selectedEducation) {
            for (int i = 0; i < educationList.size(); i++) {
                if (String.valueOf(educationList.get(i).id).equals(teacher.education)) {
                    selectedEducation = educationList.get(i);
                }
            }
        }
        educationWheel.defaultValue(selectedEducation);
        educationWheel.show(tvEducation);
    }

    @Subscribe
    public void onEventMainThread(MyEvent<TeacherObject> event) {
        // Only type 1 is handled: the event's object replaces teacher, and only the ID mask is
        // redrawn.
        if (1 == event.enventType) {
            teacher = event.object;
            tvIdCard.setText(TextUtils.isEmpty(teacher.idNumber) ? "" : "******");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on every onStart and unregisters only in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
