/*
 * Declares the paged notice-list contract: the presenter fetches a page of a given type, and the
 * view receives the notices with a flag for further pages, or a failure callback.
 */
package com.rallato.hibaby.ui.notice;

import com.rallato.hibaby.bean.NoticeObject;

import java.util.ArrayList;

/**
 * 消息通知列表
 */
public class NoticeContact {
    public interface View {
        public void onGetDataSuccess(ArrayList<NoticeObject> list, boolean hasMore);

        public void onGetDataFail();
    }

    public interface Presenter{
        /**
         * NoticeActivity calls only this method, passing its current page and notice type.
         */
        public void getData(int page,int type);
        public void getSystemNotice(int page);

        public void getClassNotice(int page);

        public void getPayNotice(int page);

    }
}
