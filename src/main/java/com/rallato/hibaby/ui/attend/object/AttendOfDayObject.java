/*
 * Holds one attendance record of a day as a list row and turns its raw fields into display values:
 * an icon resource from the sign-in type, a number from the temperature text, and a full teacher
 * name.
 */
package com.rallato.hibaby.ui.attend.object;

import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;

/**
 * 某天的考勤记录
 */

public class AttendOfDayObject extends BaseObject implements IType {
    public static final int STATUS_LAST = 4;

    public int attendType;//            考勤类型
    public String attendImg;//          考勤图像
    public String lastName;//           姓
    public String temperature;//        体温
    public String teacherName;//        老师名字
    public String checkLocation;//      签到位置
    public String attendTime;//         考勤时间
    public int signInType;//            签到类型，决定考勤图标

    public int checkStatus;//           考勤状态，用作列表项类型

    @Override
    public int getType() {
        return checkStatus;
    }

    /**
     * Maps signInType to an icon: 1, 2 and 5 give the machine icon, 3, 4 and 6 the emergency icon,
     * 8 the teacher icon, and 9 and 10 the bus icon; any other value, e.g. 0 or 7, keeps the
     * background icon.
     */
    public int getAttendResId() {
        int tmpLogo = R.drawable.ic_attend_background;
        switch (signInType) {
            case 1:
            case 2:
            case 5:
                tmpLogo = R.drawable.ic_attend_machine;
                break;
            case 3:
            case 4:
            case 6:
                tmpLogo = R.drawable.ic_attend_emergency;
                break;
            case 8:
                tmpLogo = R.drawable.ic_attend_teacher;
                break;
            case 9:
            case 10:
                tmpLogo = R.drawable.ic_attend_bus;
                break;
        }
        return tmpLogo;
    }

    /**
     * Null or empty text yields 0, so 0 also stands for no reading; "36.5" yields 36.5, and
     * non-numeric text throws NumberFormatException.
     */
    public double getTemperature() {
        if (TextUtils.isEmpty(temperature)) {
            return 0;
        } else {
            return Double.parseDouble(temperature);
        }
    }

    /**
     * Joins the two name parts with one space, e.g. "Li" and "Ming" give "Li Ming".
     */
    public String getTeacherName() {
        return String.format("%s %s", lastName, teacherName);
    }
}
