/*
 * Shows a dialog for entering an attendance time for one student or teacher. The caller hands over
 * the person with setData and the day with setDate, then shows it, and onCreateView puts the name
 * on screen. Tapping the time field opens an hour-and-minute wheel whose choice is joined to the
 * stored day. Confirm passes that time to the listener and closes.
 */
package com.rallato.hibaby.ui.attend.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseTimeHMWheel;

/**
 * 选择考勤时间
 */

public class AttendEditDialog extends DialogFragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvCancle)
    TextView tvCancle;

    /**
     * setData fills one of these per call; if both end up set, onCreateView shows the student's
     * name.
     */
    private StudentObject student;
    private TeacherObject teacher;

    ChooseTimeHMWheel timeWheel;
    /**
     * Day from setDate; it must be set before a time is picked, since the wheel callback reads its
     * year, month and day.
     */
    CustomDate date;

    CustomTime selectedTime;

    public interface OnConfirmClickListener {
        void onCallBack(String time, int signType);
    }

    private OnConfirmClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_attend_edit, container);
        ButterKnife.bind(this, contentView);

        if (student != null) {
            tvName.setText(student.name);
        } else if (teacher != null) {
            tvName.setText(teacher.name);
        }

        return contentView;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * An item of type 2 must be a StudentObject and any other a TeacherObject, or the cast throws
     * ClassCastException. Call this before the view is created, or the name is not shown.
     */
    public void setData(IType item) {
        // 类型 2 为学生，其余为老师
        if (2 == item.getType()) {
            student = (StudentObject) item;
        } else {
            teacher = (TeacherObject) item;
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        super.show(fm, tag);
    }

    public void setDate(CustomDate date) {
        this.date = date;
    }

    @OnClick({ R.id.tvCancle, R.id.tvConfirm, R.id.tvTime })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                timeWheel = null;
                dismiss();
                break;
            case R.id.tvConfirm:
                // Until the wheel has reported a time, Confirm only shows a tip and the dialog
                // stays open.
                if (selectedTime == null) {
                    ToastUtils.show(getActivity(), R.string.attend_edit_tips_empty);
                } else {
                    // The dialog closes only when a listener is set; the time goes out as
                    // CustomTime.toString() with sign type 0.
                    if (confirmListener != null) {
                        confirmListener.onCallBack(selectedTime.toString(), 0);
                        dismiss();
                    }
                }
                break;
            case R.id.tvTime:
                // The wheel is created once and reused until Cancel drops it.
                if (timeWheel == null) {
                    timeWheel = new ChooseTimeHMWheel(getActivity(), "");
                }
                timeWheel.show(getDialog().getWindow().getDecorView());
                // A new listener replaces the old one on every tap; seconds are always 0, e.g.
                // hour 8 and minute 30 give 8:30 on the stored day.
                timeWheel.setOnChangeResultListener(new ChooseTimeHMWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int pickerIndex1, int pickerIndex2, int pickerIndex3, int hour, int minute) {
                        selectedTime = new CustomTime(date.year, date.month, date.day, hour, minute, 0);
                        tvTime.setText(selectedTime.toFormatHourAndMinute());
                    }
                });
                break;
        }
    }
}
