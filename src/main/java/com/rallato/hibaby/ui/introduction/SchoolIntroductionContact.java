/*
 * Contract between the school introduction screen and its presenter: the presenter loads the
 * school, builds image-source options, uploads images and saves one field. Results come back
 * through the matching View callbacks, with the caller's int type passed through unchanged.
 */
package com.rallato.hibaby.ui.introduction;

import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校介绍-Contact
 */

public class SchoolIntroductionContact {
    public interface View{
        void onGetSchoolSuccess(SchoolObject school);

        void onGetImageOptionSuccess(List<SingleObject> objects);

        void onUploadFileSuccess(ArrayList<String> imagesUrl, int type);

        void onUpdateSuccess(int type, String value);
    }

    public interface Presenter{
        void getSchoolData();

        void getImageOptionInfo();

        void uploadFile(ArrayList<ImageItem> images, int type);

        void updateSchool(String key, String value, int type);
    }
}
