/*
 * Lets the user edit a student's birthday, blood type and allergy note, then submits them through
 * HealthStudentEditPresenter. The student arrives as a serializable intent extra, and the two
 * wheel dialogs write into it in place. Submit therefore sends whatever the pickers last wrote,
 * plus the allergy text read at that moment. Blood options come back from the presenter through
 * onGetBloodOptionsSuccess, which caches them and opens the picker. A successful update returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.rallato.hibaby.ui.health;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.BaseStudentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.DoubleClickManager;

import java.util.List;

@Layout(R.layout.activity_health_student_edit)
public class HealthStudentEditActivity extends MVPBaseActivity<HealthStudentEditPresenter> implements HealthStudentEditContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvBlood)
    TextView tvBlood;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.etAllergy)
    EditText etAllergy;
    /**
     * Object taken from the intent extra. The picker callbacks write birthday and bloodType
     * straight into it, and submit reads them back from here.
     */
    BaseStudentObject student;
    /**
     * Both wheel dialogs are built on first use and then reused, so each listener is registered
     * once.
     */
    ChooseDateWheel birthdayWheel;
    CustomDate birthday;
    /**
     * Null until the first options arrive. Once set, later blood clicks no longer go to the
     * presenter.
     */
    private List<SingleObject> bloodOptions;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_type_edit_title));
        bindTitle(toolbar);
        // The caller must put the student under the key "object", because every later step
        // dereferences it.
        student = (BaseStudentObject) getIntent().getSerializableExtra("object");
        // 生日
        tvBirthday.setText(DateUtils.formatDate(student.birthday));
        tvBlood.setText(student.getBlood(mContext));
        etAllergy.setText(student.allergy);
        // Places the cursor after the existing allergy text so that typing appends to it.
        etAllergy.setSelection(etAllergy.getText().toString().length());
    }

    @Override
    protected HealthStudentEditPresenter loadPresenter() {
        return new HealthStudentEditPresenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    @OnClick({R.id.layoutBirthday, R.id.layoutBlood, R.id.tvSubmit})
    public void onClick(View view) {
        // Clicks the manager reports as too quick are dropped before any dialog opens or any
        // request starts.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvSubmit: {
                // Birthday and blood type come from the student object as the pickers left it, not
                // from the text views. The allergy text is read from the field only at this point.
                mPresenter.update(student.studentId, student.birthday, student.bloodType, etAllergy.getText().toString());
                break;
            }
            case R.id.layoutBirthday: { // 生日
                if (birthdayWheel == null) {
                    birthdayWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_birthday));
                    birthdayWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            birthday = new CustomDate(year, month, day);
                            // The value is stored via CustomDate.toString(), while the label uses
                            // formatShowTime(). The reopen path below expects the stored form to
                            // split on '-' into three numbers.
                            student.birthday = birthday.toString();
                            tvBirthday.setText(birthday.formatShowTime());
                        }
                    });
                }
                // Presets the wheel from the current value. A year-month-day string splits into
                // three parts, and each is parsed with Integer.parseInt, which throws on a
                // non-numeric part. Any other part count leaves the wheel as it was.
                if (!TextUtils.isEmpty(student.birthday)) {
                    String[] birthdays = student.birthday.split("-");
                    if (3 == birthdays.length) {
                        birthdayWheel.defaultValue(Integer.parseInt(birthdays[0]), Integer.parseInt(birthdays[1]), Integer.parseInt(birthdays[2]));
                    }
                }
                birthdayWheel.show(view);
                break;
            }
            case R.id.layoutBlood: { // 血型
                // On the first click the presenter is asked, and it answers by calling
                // onGetBloodOptionsSuccess. Later clicks replay the cached list through the same
                // method.
                if (bloodOptions == null) {
                    mPresenter.getBloodOptions();
                } else {
                    onGetBloodOptionsSuccess(bloodOptions);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    ChooseSingleWheel bloodWheel;
    SingleObject selectedBlood;

    @Override
    public void onGetBloodOptionsSuccess(List<SingleObject> options) {
        this.bloodOptions = options;
        // 血型
        if (bloodWheel == null) {
            bloodWheel = new ChooseSingleWheel(this, getResources().getString(R.string.me_sex));
            bloodWheel.setData(this.bloodOptions);
            bloodWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    selectedBlood = object;
                    // The option id is kept as text, for example id 3 becomes "3".
                    student.bloodType = String.valueOf(object.id);
                    tvBlood.setText(selectedBlood.value);
                }
            });
        }
        // Only before any pick, this preselects the option whose id matches the student's stored
        // blood type. After a pick, the picked option stays the default. If nothing matches,
        // selectedBlood stays null.
        if (selectedBlood == null) {
            for (int i = 0; i < bloodOptions.size(); i++) {
                if (bloodOptions.get(i).id == student.getBloodType()) {
                    selectedBlood = bloodOptions.get(i);
                }
            }
        }
        bloodWheel.defaultValue(selectedBlood);
        bloodWheel.show(tvBlood);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onUpdateSuccess() {
        ToastUtils.show(mContext, R.string.tips_success);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
