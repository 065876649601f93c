/*
 * Screen for entering health measurements, in one of two modes set by the launching intent. With a
 * non-empty studentId extra it adds a new record holding height, weight and temperature together.
 * Otherwise it edits or deletes the HealthRecordObject passed as the "object" extra, showing only
 * the field that matches its type. Each numeric field is filtered as it is typed by a
 * DecimalWatcher, and every text or date change rechecks whether submit is enabled. Submit and
 * delete go through HealthEditPresenter, which calls onEditSuccess to close the screen with
 * RESULT_OK.
 */
package com.rallato.hibaby.ui.health;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.keyboard.KeyboardUtil;
import com.rallato.hibaby.manager.CountryManager;
import com.rallato.hibaby.ui.health.object.HealthRecordObject;

@Layout(R.layout.activity_health_edit)
public class HealthEditActivity extends MVPBaseActivity<HealthEditPresenter> implements HealthEditContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvHeightLable)
    TextView tvHeightLable;
    @BindView(R.id.tvWeightLable)
    TextView tvWeightLable;
    @BindView(R.id.tvTemperatureLable)
    TextView tvTemperatureLable;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etHeight)
    EditText etHeight;
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.etTemperature)
    EditText etTemperature;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.layoutHeight)
    ViewGroup layoutHeight;
    @BindView(R.id.layoutWeight)
    ViewGroup layoutWeight;
    @BindView(R.id.layoutTemperature)
    ViewGroup layoutTemperature;

    /**
     * A non-empty value switches every mode-dependent branch below (title, button text, submit
     * path, back confirmation) to adding; null or empty selects editing.
     */
    private String studentId;
    KeyboardUtil keyboardUtil;
    /**
     * In edit mode this is the record taken from the intent; in add mode it stays null until
     * submit creates one.
     */
    HealthRecordObject record;
    ChooseDateWheel datePicker;
    /**
     * Null until it is set from the record or the picker. Submit stays disabled while it is null,
     * which is what lets submit call toString on it.
     */
    CustomDate selectedDate;

    @Override
    protected void initData() {
        studentId = getIntent().getStringExtra("studentId");

        record = (HealthRecordObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(!TextUtils.isEmpty(studentId) ? getResources().getString(R.string.health_add_title) : getResources().getString(R.string.bill_type_edit_title));
        bindTitle(toolbar);

        tvHeightLable.setText(String.format("%s(cm)", getResources().getString(R.string.health_txt_height)));
        tvWeightLable.setText(String.format("%s(kg)", getResources().getString(R.string.health_txt_weight)));
        tvTemperatureLable.setText(String.format("%s(℃)", getResources().getString(R.string.health_txt_temperature)));
        tvSubmit.setText(!TextUtils.isEmpty(studentId) ? R.string.recipe_btn_submit_text : R.string.login_btn_confirm);

        keyboardUtil = new KeyboardUtil(this, false);
        keyboardUtil.hideKeyboard();

        // Edit mode: type 1 is height, 2 is weight and 3 is temperature. Only the matching row
        // stays visible, and it is prefilled through PriceUtils.format; for example, a type-2
        // record shows just the weight row.
        if (null != record) {
            if (1 == record.type) {
                etHeight.setText(PriceUtils.format(record.healthData));
                layoutWeight.setVisibility(View.GONE);
                layoutTemperature.setVisibility(View.GONE);
            } else if (2 == record.type) {
                etWeight.setText(PriceUtils.format(record.healthData));
                layoutHeight.setVisibility(View.GONE);
                layoutTemperature.setVisibility(View.GONE);
            } else if (3 == record.type) {
                etTemperature.setText(PriceUtils.format(record.healthData));
                layoutHeight.setVisibility(View.GONE);
                layoutWeight.setVisibility(View.GONE);
            }

            tvDate.setText(DateUtils.formatDate(record.recordDate));
            // Seeding selectedDate here lets submit be enabled at once and gives the picker its
            // starting value.
            selectedDate = RefreshDateUtil.getDay(record.recordDate);

            // The right toolbar icon is set only for an existing record; its click asks for
            // confirmation and then deletes by the record's id and type.
            toolbar.setRightTitleDrawable(R.drawable.ic_album_remove);
        }

        // Runs once at start, because no watcher has fired yet.
        updateSubmitState();
    }

    @Override
    protected void initEvent() {
        // Toolbar back first dismisses the keyboard if it is shown, and only a later press leaves
        // through goBack, the same as onKeyDown.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardUtil.isKeyboardShown()) {
                    keyboardUtil.hideKeyboard();
                } else {
                    goBack();
                }
            }
        });

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.health_tips_delete));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        mPresenter.deleteHealth(record.id, record.type);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
            }
        });

        // All three fields share one keyboard helper: a touch hides it, attaches it to the touched
        // field and focuses that field. Returning false lets the EditText still handle the touch
        // itself.
        etHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                keyboardUtil.attachTo(etHeight);

                etHeight.requestFocus();

                return false;
            }
        });

        etWeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                keyboardUtil.attachTo(etWeight);

                etWeight.requestFocus();

                return false;
            }
        });

        etTemperature.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                keyboardUtil.attachTo(etTemperature);

                etTemperature.requestFocus();

                return false;
            }
        });

        // Limits are integer digits, then decimal digits: height allows up to 3 and 1 (e.g.
        // 175.5), weight and temperature up to 2 and 1 (e.g. 36.8).
        etHeight.addTextChangedListener(new DecimalWatcher(3, 1));
        etWeight.addTextChangedListener(new DecimalWatcher(2, 1));
        etTemperature.addTextChangedListener(new DecimalWatcher(2, 1));
    }

    @Override
    protected HealthEditPresenter loadPresenter() {
        return new HealthEditPresenter();
    }

    @Override
    @OnClick({R.id.layoutDate, R.id.tvSubmit})
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.tvSubmit: {
                // In add mode no record exists yet, so one is created here.
                if (null == record) {
                    record = new HealthRecordObject();
                }

                record.studentId = studentId;
                // selectedDate is non-null here because updateSubmitState keeps the button
                // disabled until a date is set.
                record.recordDate = selectedDate.toString();

                // Empty studentId means edit: only the value for the record's type is copied into
                // healthData, and then the record is updated.
                if (TextUtils.isEmpty(studentId)) {
                    if (1 == record.type) {
                        record.healthData = PriceUtils.formatToDouble(etHeight.getText().toString());
                    } else if (2 == record.type) {
                        record.healthData = PriceUtils.formatToDouble(etWeight.getText().toString());
                    } else if (3 == record.type) {
                        record.healthData = PriceUtils.formatToDouble(etTemperature.getText().toString());
                    }

                    mPresenter.updateHealth(record);
                } else {
                    // Add mode sends all three values at once, even if only one of them is
                    // positive.
                    record.weight = PriceUtils.formatToDouble(etWeight.getText().toString());
                    record.height = PriceUtils.formatToDouble(etHeight.getText().toString());
                    record.temperature = PriceUtils.formatToDouble(etTemperature.getText().toString());

                    mPresenter.addHealth(record);
                }
                break;
            }
            case R.id.layoutDate: {
                // The picker is built once and reused; its listener stores the date, shows it and
                // refreshes the submit state.
                if (null == datePicker) {
                    datePicker = new ChooseDateWheel(this, getResources().getString(R.string.me_birthday));
                    datePicker.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            selectedDate = new CustomDate(year, month, day);

                            tvDate.setText(selectedDate.formatShowTime());

                            updateSubmitState();
                        }
                    });
                }
                // Reopens on the current date when there is one; otherwise the picker keeps its
                // own default.
                if (null != selectedDate) {
                    datePicker.defaultValue(selectedDate.year, selectedDate.month, selectedDate.day);
                }
                datePicker.show(v);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Submit needs a date plus at least one positive value among the three fields. For example, a
     * set date with weight "0" and height "98" enables it, while with no date it stays disabled
     * whatever is typed.
     */
    private void updateSubmitState() {
        tvSubmit.setEnabled(null != selectedDate && (isPositive(PriceUtils.formatToDouble(etWeight.getText().toString()))
                ||
                isPositive(PriceUtils.formatToDouble(etHeight.getText().toString())) ||
                isPositive(PriceUtils.formatToDouble(etTemperature.getText().toString()))
        ));
    }

    @Override
    public void onEditSuccess() {
        // Reports success to the launching activity before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void otherViewClick(android.view.View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back works like toolbar back: the first press only hides a shown keyboard,
        // otherwise it goes through goBack. Both paths return true, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil.isKeyboardShown()) {
                keyboardUtil.hideKeyboard();
                return true;
            }
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        // Only add mode guards against losing input: any chosen date or non-empty field brings up
        // a confirm dialog whose confirm finishes. Edit mode, or an untouched add form, finishes
        // at once.
        if (!TextUtils.isEmpty(studentId) && (
                null != selectedDate ||
                        !TextUtils.isEmpty(etWeight.getText().toString()) ||
                        !TextUtils.isEmpty(etHeight.getText().toString()) ||
                        !TextUtils.isEmpty(etTemperature.getText().toString())
        )) {
            CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.tips_give_up_edit));
            dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
            dialog.show(getFragmentManager(), "confirmDialog");
        } else {
            finish();
        }
    }

    // 判断是不是大于0
    private boolean isPositive(double data) {
        return data > 0;
    }

    /**
     * TextWatcher that trims numeric text after each change to at most integerDigits before the
     * separator and decimalDigits after it; -1 for either limit turns that limit off.
     */
    public class DecimalWatcher implements TextWatcher {
        private int decimalDigits;
        private int integerDigits;

        public DecimalWatcher(int integerDigits, int decimalDigits) {
            this.integerDigits = integerDigits;
            this.decimalDigits = decimalDigits;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Formatting comes first so the submit state is computed from the trimmed text.
            formatInput(s);

            updateSubmitState();
        }

        /**
         * Makes at most one correction per call and then returns, because editing the Editable
         * inside afterTextChanged fires the watchers again and rechecks the new text. The
         * separator is "." or "," depending on CountryManager.isNumberDot, and index is its first
         * position, or -1 if it is absent.
         */
        private void formatInput(Editable s) {
            String inputText = s.toString();
            int index = inputText.indexOf(CountryManager.getInstance().isNumberDot() ? "." : ",");

            // A leading separator gets a zero, e.g. ".5" becomes "0.5".
            if (index == 0) {
                s.insert(0, "0");
                return;
            }

            String doubleDot = String.format("%s%s", CountryManager.getInstance().isNumberDot() ? "." : ",", CountryManager.getInstance().isNumberDot() ? "." : ",");
            // Two adjacent separators lose the first one; e.g. in "1.." index 1 is deleted,
            // leaving "1.".
            if (inputText.contains(doubleDot)) {
                s.delete(index, index + 1);
                return;
            }

            if (inputText.equals("00")) {
                s.delete(1, 2);
                return;
            }

            // A leading zero is removed unless it is the zero just before the separator: "05"
            // becomes "5", and "01.2" (index 2) becomes "1.2", but "0.5" (index 1) is kept.
            if (inputText.startsWith("0")
                    && inputText.length() > 1 &&
                    (index == -1 || index > 1)) {
                s.delete(0, 1);
                return;
            }

            // With no separator, text longer than integerDigits loses the character at position
            // integerDigits; e.g. height "1755" becomes "175".
            if (index < 0) {
                if (integerDigits == -1)
                    return;
                else {
                    if (inputText.length() > integerDigits) {
                        s.delete(integerDigits, integerDigits + 1);
                    }

                    return;
                }
            }

            // If the integer part before the separator is too long, the character at integerDigits
            // is deleted; e.g. weight "123.4" (index 3 > 2) loses the "3" and becomes "12.4".
            if (index > integerDigits) {
                if (integerDigits != -1) {
                    s.delete(integerDigits, integerDigits + 1);
                }
            }

            // Too many decimals: the first digit past decimalDigits is deleted. For example,
            // "36.85" has index 2 and 2 decimals, so position 4 goes and "36.8" remains.
            if (inputText.length() - index - 1 > decimalDigits) {
                if (decimalDigits != -1) {
                    s.delete(decimalDigits + index + 1, index + decimalDigits + 2);
                }
            }
        }
    }
}
