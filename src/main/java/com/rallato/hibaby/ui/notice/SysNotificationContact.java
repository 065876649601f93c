/*
 * Defines the calls between the system notification screen and its presenter: a page request and
 * its success or failure replies.
 */
package com.rallato.hibaby.ui.notice;

import com.rallato.hibaby.bean.NoticeObject;

import java.util.ArrayList;

public class SysNotificationContact {

    public static interface View {

        void onGetDataSuccess(ArrayList<NoticeObject> list, boolean hasNext);

        void onGetDataFail();
    }

    public static interface Presenter {

        void getData(int page);
    }
}
