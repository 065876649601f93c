/*
 * Pairs the list screen's callbacks with the presenter's paged loading calls: getData picks a
 * source by type, and results come back through onGetDataSuccess or onGetDataFail.
 */
package com.rallato.hibaby.ui.news;

import com.rallato.hibaby.bean.NoticeObject;

import java.util.ArrayList;

public class NewsContact {
    public interface View {

        void onGetDataSuccess(ArrayList<NoticeObject> list, boolean hasMore);
        void onGetDataFail();

    }
    public interface Presenter {
        /**
         * 获取数据
         */
        void getData(int page, int type);

        void getNews(int page);

        void getSystem(int page);
    }
}
