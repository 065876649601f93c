/*
 * Contract for the status screen: the view receives a list of SchoolObject or a failure, and the
 * presenter fetches with no arguments.
 */
package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.SchoolObject;

import java.util.ArrayList;

public class StatisticsStatusContact {
    public interface View{
        /**
         * 数据回调成功
         * @param datas 数据
         */
        void onGetDataSuccess(ArrayList<SchoolObject> datas);

        /**
         * 数据回调失败
         */
        void onGetDataFail();
    }

    public interface Presenter {

        /**
         * 调用Model来获取数据
         */
        void getData();

    }
}
