/*
 * Declares the view callbacks and the presenter request for a remind list that is loaded one page
 * at a time and filtered by a type.
 */
package com.rallato.hibaby.ui.remind;

import com.rallato.hibaby.bean.RemindObject;

import java.util.ArrayList;

public class RemindContact {

    public interface View{

        void onGetDataSuccess(ArrayList<RemindObject> data, boolean hasMore);
        void onGetDataFail();
    }

    public interface Presenter{

        void getData(int page, int type);
    }

}
