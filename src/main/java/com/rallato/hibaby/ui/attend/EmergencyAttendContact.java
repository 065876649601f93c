/*
 * Pairs view callbacks for a QR string or an attendance record with the presenter calls that
 * request them.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.AttendObject;

public class EmergencyAttendContact {
    public interface View {
        void onGetQrSuccess(String schoolCode);
        void onAttendSuccess(AttendObject attendObject);
    }

    public interface Presenter {
        void getQrCode();
        void attendByTimeCard(String studentId);
    }
}
