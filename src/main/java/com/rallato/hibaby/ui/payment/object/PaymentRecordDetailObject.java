/*
 * Adds one student's identity, a single payment record and a list of pay-type amounts to a
 * payment.
 */
package com.rallato.hibaby.ui.payment.object;

import java.util.ArrayList;

public class PaymentRecordDetailObject extends PaymentObject {
    public String studentId, studentName, studentLastName;
    public PaymentRecordObject payRecord;
    public ArrayList<PaymentTypeObject> payTypeList;

    /**
     * Joins last name, a space and name, in that order; for example "Li" and "Ming" give "Li
     * Ming".
     */
    public String getStudentName() {
        return String.format("%s %s", studentLastName, studentName);
    }
}
