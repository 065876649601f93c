package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.SchoolObject;

import java.util.ArrayList;

/**
 * Pairs the school map view callbacks with presenter requests: getData answers through
 * onGetDataSuccess, and changeSchool through onChangeSchoolSuccess.
 */
public class SchoolMapContact {
    public interface View {

        void onGetDataSuccess(ArrayList<SchoolObject> dataList);

        void onChangeSchoolSuccess();
    }

    public interface Presenter {

        void getData();
        void changeSchool(SchoolObject object);
    }
}
