/*
 * Declares the contract between the dynamic-list screen and its presenter. Presenter methods start
 * requests, and View callbacks receive their successful results along with the list position they
 * concern.
 */
package com.rallato.hibaby.ui.dynamic;

import com.rallato.hibaby.bean.DynamicObject;

import java.util.ArrayList;

public class MyDynamicContact {

    public interface Presenter {
        void getData(int page, int type);
        void getSchoolDynamic(int page);
        void getMyDynamic(int page);
        void delete(int position, DynamicObject item);
        void like(int position, DynamicObject item);
        void unLike(int position, DynamicObject item);
    }

    public interface View {
        void onDeleteSuccess(int position);
        void onGetDataSuccess(ArrayList<DynamicObject> list, boolean hasNextPage);
        void onLikeSuccess(int position, DynamicObject item);
    }
}
