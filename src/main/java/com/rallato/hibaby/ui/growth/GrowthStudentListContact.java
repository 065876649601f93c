/*
 * Pairs the presenter's request for a class's students with the two view callbacks that report its
 * success or failure.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;

import java.util.List;

public class GrowthStudentListContact {

    public interface View {

        // 获得学生列表数据
        void onGetStudentSuccess(List<GrowthStudentObject> studentObjectList);

        void onGetStudentFail();
    }


    public interface Presenter {

        // 获得班级学生列表
        void getStudentList(String classId);
    }
}
