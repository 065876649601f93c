/*
 * Pairs the presenter call that fetches the system notification with the view callback that
 * receives it.
 */
package com.rallato.hibaby.ui.message;

import com.rallato.hibaby.bean.NoticeObject;

public class MessageContact {

    public interface Presenter {
        void getSysNotification();
    }

    public interface View {
        void onGetSysNotificationSuccess(NoticeObject obj);
    }
}
