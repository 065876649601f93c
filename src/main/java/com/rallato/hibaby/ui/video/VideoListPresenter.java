/*
 * Loads the video category list and the video token through two models, and reports the results to
 * VideoListActivity. Each request passes an anonymous BaseSubscriber. Its onNext casts the reply
 * to Response, runs the base handling, and calls the view only when code is 0. For the list, a
 * non-zero code calls onGetDataFail. For the token, a non-zero code calls no view method.
 */
package com.rallato.hibaby.ui.video;

import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.bean.YingshiObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.VideoModel;
import com.rallato.hibaby.common.net.model.YingshiModel;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListPresenter extends BasePresenter<VideoListActivity> implements VideoListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The argument order matters: loadModelMap stores the first model under "video" and the
        // second under "yingshi", so swapping them makes the casts in getData and getVideoToken
        // throw ClassCastException.
        return loadModelMap(new VideoModel(getIView()), new YingshiModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // Exactly two models are expected; fewer throws ArrayIndexOutOfBoundsException, and extra
        // ones are ignored.
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("video", models[0]);
        modelHashMap.put("yingshi", models[1]);
        return modelHashMap;
    }

    @Override
    public void getData() {
        VideoModel videoModel = (VideoModel) mModels.get("video");
        videoModel.getVideoList(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // This cast is unchecked; a reply that is not a Response throws ClassCastException
                // here.
                final Response<ArrayList<VideoClassObject>> response = (Response) o;

                handleVideoListResponse(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleVideoListResponse(final Response<ArrayList<VideoClassObject>> response) {
                // The base subscriber's onNext runs before the view is notified.
                super.onNext(response);
                // Only code 0 counts as success; for example, code 1 calls onGetDataFail, which
                // stops the refresh indicators and keeps the old rows.
                if (response.code == 0) {
                    VideoListPresenter.this.getIView().onGetDataSuccess(response.data);
                } else {
                    VideoListPresenter.this.getIView().onGetDataFail();
                }
            }
        });
    }

    @Override
    public void getVideoToken() {
        YingshiModel yingshiModel = (YingshiModel) mModels.get("yingshi");
        yingshiModel.getYingshiToken(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                final Response<YingshiObject> response = (Response) o;

                handleTokenResponse(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleTokenResponse(final Response<YingshiObject> response) {
                super.onNext(response);
                // There is no else branch, so a non-zero token code calls no view method and the
                // screen never requests the list.
                if (response.code == 0) {
                    VideoListPresenter.this.getIView().onGetVideoTokenSuccess(response.data);
                }
            }
        });
    }
}
