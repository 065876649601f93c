/*
 * Lists the requests the home presenter offers, and the callbacks through which the home screen
 * receives the version, IM login and system notification results.
 */
package com.rallato.hibaby.ui.home;

import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.bean.VersionObject;

/**
 * Contract between the home screen and its presenter.
 */
public class HomeContact {
    public interface Presenter {
        void getVersion();

        void getIMUser();

        void imLogin();

        void getIMUserList();

        void getSysNotification();
    }

    public interface View {
        void onGetVersionSuccess(VersionObject version);

        void imLoginSuccess();

        void imLoginFail();

        void onGetSysNotificationSuccess(NoticeObject obj);
    }
}
