/*
 * Declares the calls between the evaluation list screen and its presenter. getGrowthRecord answers
 * with onGetStudentSuccess or onGetStudentFail, and setBirthday answers with onSetBirthdaySuccess
 * only.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;

public class GrowthEvaluateListContact {
    public interface View {
        void onGetStudentSuccess(GrowthStudentObject student);

        void onGetStudentFail();

        void onSetBirthdaySuccess();
    }

    public interface Presenter {
        void getGrowthRecord(String studentId);

        void setBirthday(String studentId, String birthday);
    }
}
