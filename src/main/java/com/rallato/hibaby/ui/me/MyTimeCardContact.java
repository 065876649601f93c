/*
 * Pairs the time-card screen's result callbacks with the presenter's operations to fetch the list
 * and report a card lost.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.SchoolObject;

import java.util.ArrayList;

public class MyTimeCardContact {
	public interface View {
		void onGetDataSuccess(ArrayList<SchoolObject> data);

		void onGetDataFail();
	}

	public interface Presenter {
		/**
		 * 获取时间卡列表
		 */
		void getData();

		/**
		 * 挂失
		 */
		void lost(String schoolId, String timeCardId);
	}
}
