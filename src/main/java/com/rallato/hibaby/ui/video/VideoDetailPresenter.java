/*
 * Presenter for the video detail screen, which reaches the server through a VideoModel registered
 * under the key "video". updateData sends an update with the current school id and reports success
 * or failure to the view. getDeviceInfo builds camera device info locally, fetches the video
 * details, and on success passes both to the view. Responses arrive through BaseSubscriber
 * callbacks, where a response code of 0 means success.
 */
package com.rallato.hibaby.ui.video;

import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.bean.VideoObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.VideoModel;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.manager.UserManager;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;

public class VideoDetailPresenter extends BasePresenter<VideoDetailActivity> implements VideoDetailContact.Presenter {
    Subscription subscription;
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // getIView supplies the activity to the model. loadModelMap stores the model under
        // "video", the key that later lookups cast back to VideoModel.
        return loadModelMap(new VideoModel(getIView()));
    }
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is stored, so extra arguments are ignored and a call with no
        // arguments throws ArrayIndexOutOfBoundsException.
        map.put("video", models[0]);
        return map;
    }
    @Override
    public void updateData(int id, boolean eye) {
        ((VideoModel)mModels.get("video")).updateVideo(id, eye, UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object object) {
                handleResponse((Response<VideoClassObject>)object);
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a transport error the view still gets onUpdateFail, so it sees a failure
                // whether the error comes from the network or from the response code.
                VideoDetailPresenter.this.getIView().onUpdateFail();
            }
            public void handleResponse(Response<VideoClassObject> response) {
                // Passes the response to BaseSubscriber's onNext before checking the code; any
                // nonzero code counts as failure.
                super.onNext(response);
                if (response.code == 0) {
                    VideoDetailPresenter.this.getIView().onUpdateSuccess();
                } else {
                    VideoDetailPresenter.this.getIView().onUpdateFail();
                }
            }
        });
    }

    @Override
    public void getDeviceInfo(String bindcode, int type, int id) {
        // Device info is built locally from the serial and camera number
        final EZDeviceInfo deviceInfo = new EZDeviceInfo();
        // Only one camera is described: the bindcode becomes the device serial and type becomes
        // the camera number, wrapped in a single-item list.
        EZCameraInfo cameraInfo = new EZCameraInfo();
        cameraInfo.setDeviceSerial(bindcode);
        cameraInfo.setCameraNo(type);
        ArrayList<EZCameraInfo> cameraInfos = new ArrayList<>();
        cameraInfos.add(cameraInfo);
        deviceInfo.setCameraInfoList(cameraInfos);

        ((VideoModel)mModels.get("video")).getVideoDetail(id, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object object) {
                handleResponse((Response<VideoObject>)object);
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            public void handleResponse(Response<VideoObject> response) {
                super.onNext(response);
                // Only code 0 reaches the view; other codes and errors produce no callback here.
                if (response.code == 0) {
                    VideoDetailPresenter.this.getIView().onGetDeviceInfoSuccess(deviceInfo, response.data);
                }
            }
        });
        FLog.e("====", "getDeviceInfo");
    }
    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
