/*
 * Loads grades for the signed-in user's school through ClassModel, and per-class attendance counts
 * for a grade and day through AttendModel. Each result reaches ClassAttendActivity only when the
 * response code is 0; the base subscriber sees every response, error and completion first.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassAttendPresenter extends BasePresenter<ClassAttendActivity>
implements ClassAttendContact.Presenter{
	@Override
	public HashMap <String, IModel> getiModelMap() {
		// Order matters: loadModelMap stores the first model as "class" and the second as
		// "attend".
		return loadModelMap(new ClassModel(getIView()),new AttendModel(getIView()));
	}

	@Override
	public HashMap <String, IModel> loadModelMap(IModel... iModels) {
		HashMap<String,IModel> modelMap= new HashMap<>();
		modelMap.put("class",iModels[0]);
		modelMap.put("attend",iModels[1]);
		return modelMap;
	}

	@Override
	public void getGradeList() {
		((ClassModel)mModels.get("class")).getGradeList(UserManager.getInstance().getSchoolId(),new BaseSubscriber(getIView()){
			@Override
			public void onNext(Object o) {
				Response<ArrayList<GradeObject>> response=(Response<ArrayList<GradeObject>>)o;
				super.onNext(response);
				// On any other code onGetGradeList is not called, so the activity's empty-grade
				// branch does not run either.
				if(response.code==0)
					getIView().onGetGradeList(response.data);
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	/**
	 * The grade id is sent as a string; time is the activity's CustomDate toString value.
	 */
	@Override
	public void getData(int gradeId,String time) {
		((AttendModel)mModels.get("attend")).getClassAttendCount(String.valueOf(gradeId),time,new BaseSubscriber(getIView()){
			@Override
			public void onNext(Object o) {
				Response<ArrayList<ClassObject>> response=(Response<ArrayList<ClassObject>>)o;
				super.onNext(response);
				// On any other code onGetSuccess is not called, and the shown list keeps its
				// previous contents.
				if(response.code==0)
					getIView().onGetSuccess(response.data);
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}
}
