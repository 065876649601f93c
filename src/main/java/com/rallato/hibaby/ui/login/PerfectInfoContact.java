/*
 * Pairs the requests the info screen sends to its presenter with the callbacks it receives. In
 * PerfectInfoPresenter a request completes through a View callback, for example getGenderData ends
 * in onGetGenderSuccess.
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class PerfectInfoContact {

    public interface View {


        void onGetImageOptionSuccess(List<SingleObject> singleObjectList);

        void onGetTeacherInfoSuccess(TeacherObject teacherObject);

        void onGetEducationSuccess(List<SingleObject> singleObjectList);


        void onGetGenderSuccess(List<SingleObject> singleObjectList);

        /**
         * Receives the full file URL built from the upload result, not the local path given to
         * uploadFile.
         */
        void onUploadSuccess(String path);

        void onActiveSuccess();


    }

    public interface Presenter {


        void uploadFile(String path);

        /**
         * Success is reported through onGetTeacherInfoSuccess after a refetch of the teacher, not
         * through a callback of its own.
         */
        void updateInfo(String key, String value, int type);

        void active();


        void getGenderData();

        void updateGender(int gender);

        void getTeacherInfo();

        void getImageOptionInfo();

        void getEducationData();


    }
}
