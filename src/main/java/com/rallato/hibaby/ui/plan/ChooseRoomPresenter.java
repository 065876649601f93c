/*
 * Loads the room list for the current user's school through PlanModel. The list reaches
 * ChooseRoomActivity only when the response code is 0. The model map holds a single "plan" entry,
 * which getData looks up. Replies pass through a BaseSubscriber subclass that calls the base
 * onNext before the view callback.
 */
package com.rallato.hibaby.ui.plan;

import com.rallato.hibaby.bean.RoomObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.PlanModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseRoomPresenter extends BasePresenter<ChooseRoomActivity> implements ChooseRoomContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new PlanModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> hashMap = new HashMap<>();
        // Requires at least one model, or indexing throws ArrayIndexOutOfBoundsException.
        hashMap.put("plan", iModels[0]);
        return hashMap;
    }

    @Override
    public void getData(String presetId) {
        PlanModel planModel = (PlanModel) mModels.get("plan");
        // The school id comes from the UserManager singleton at call time.
        planModel.getRoomList(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // Unchecked cast: the emitted Response must carry a list of RoomObject.
                handleRooms((Response<ArrayList<RoomObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            protected void handleRooms(Response<ArrayList<RoomObject>> arrayListResponse) {
                super.onNext(arrayListResponse);
                // Non-zero codes never reach onGetDataSuccess; anything else shown for them comes
                // from BaseSubscriber.
                if (arrayListResponse.code == 0) {
                    getIView().onGetDataSuccess(arrayListResponse.data);
                }
            }
        });
    }
}
