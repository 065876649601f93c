/*
 * Fetches the time-card list and reports cards lost through a TimeCardModel, sending results back
 * to MyTimeCardActivity. The model is stored under the "timeCard" key, and both operations look it
 * up there. getData passes a code-0 response's data to onGetDataSuccess. A non-zero code or an
 * error goes to onGetDataFail. lost shows a toast and refetches the list on code 0, and otherwise
 * leaves the screen unchanged.
 */
package com.rallato.hibaby.ui.me;

import android.content.Context;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.TimeCardModel;
import com.rallato.hibaby.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTimeCardPresenter extends BasePresenter<MyTimeCardActivity> implements MyTimeCardContact.Presenter {
	@Override
	public HashMap<String, IModel> getiModelMap() {
		return loadModelMap(new TimeCardModel(getIView().mContext));
	}

	@Override
	public HashMap<String, IModel> loadModelMap(IModel... models) {
		HashMap<String, IModel> map = new HashMap<>();
		// Only the first model is kept. Its key must match the lookups in getData and lost, or
		// they get null.
		map.put("timeCard", models[0]);
		return map;
	}

	@Override
	public void getData() {
		TimeCardModel model = (TimeCardModel) mModels.get("timeCard");
		model.getTimeCardList(new BaseSubscriber(getIView()) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				getIView().onGetDataFail();
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
			}

			@Override
			public void onNext(Object o) {
				// Casts the untyped event to the list response this request is expected to
				// deliver.
				loadTimeCards((Response<ArrayList<SchoolObject>>) o);
			}

			private void loadTimeCards(Response<ArrayList<SchoolObject>> result) {
				super.onNext(result);
				// Code 0 means success; the data may still be null, which the activity treats as
				// an empty list.
				if (result.code == 0) {
					getIView().onGetDataSuccess(result.data);
				} else {
					getIView().onGetDataFail();
				}
			}
		});
	}

	@Override
	public void lost(String schoolId, String timeCardId) {
		TimeCardModel model = (TimeCardModel) mModels.get("timeCard");
		// The model takes the card id first and the school id second, the reverse of this method's
		// parameter order.
		model.delete(timeCardId, schoolId, new BaseSubscriber(getIView()) {
			@Override
			public void onError(Throwable e) {
				// A failed loss report gets only the base subscriber's handling; the list is not
				// refreshed.
				super.onError(e);

			}

			@Override
			public void onCompleted() {
				super.onCompleted();
			}

			@Override
			public void onNext(Object o) {
				onUnbindResult((Response<UserObject>) o);
			}

			private void onUnbindResult(Response<UserObject> result) {
				super.onNext(result);
				// On success a toast is shown and the list is refetched, so the card's new state
				// appears. A non-zero code does neither.
				if (result.code == 0) {
					ToastUtils.show((Context) mView, getIView().getResources().getString(R.string.my_time_card_tips_unbind_success));
					getData();
				}
			}
		});
	}
}
