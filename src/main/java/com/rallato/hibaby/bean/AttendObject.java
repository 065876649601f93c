/*
 * Adds attendance details to a leave record and picks an icon for how the attendance was taken.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.R;

public class AttendObject extends LeaveObject {
    public String name, attendImg, teacherName, attendTime, schoolName, schoolImg, attendanceTime;
    public int signInType, dataType;

    public int getAttendResId() {
        int res;
        // signInType 1, 2 or 5 selects the machine icon and 3, 4 or 6 the emergency icon; any
        // other value, including the default 0, selects the background icon.
        switch (signInType) {
            case 1:
            case 2:
            case 5:
                res = R.drawable.ic_attend_machine;
                break;
            case 3:
            case 4:
            case 6:
                res = R.drawable.ic_attend_emergency;
                break;
            default:
                res = R.drawable.ic_attend_background;
        }
        return res;
    }
}
