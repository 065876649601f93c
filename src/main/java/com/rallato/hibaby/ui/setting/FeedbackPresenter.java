/*
 * Submits feedback for FeedbackActivity in two steps. uploadFile shows a progress dialog, uploads
 * the images through the file model and turns each returned key into a URL. Only when the stream
 * completes with one URL per image does it hand the list to the view, which then calls addFeedback
 * with the comma-joined URLs. addFeedback posts the title, content and URLs through the FAQ model
 * and reports code 0 as success. Upload errors and short URL lists both end in onFeedbackFail.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.FeedbackOptionObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FaqModel;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class FeedbackPresenter extends BasePresenter<FeedbackActivity> implements FeedbackContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new FaqModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        modelMap.put("faq", models[0]);
        // The keys "faq" and "file" follow the argument order in getiModelMap, so swapping the
        // constructors there would make the casts below fail.
        modelMap.put("file", models[1]);
        return modelMap;
    }

    @Override
    public void addFeedback(String title, String content, String urls) {
        ((FaqModel) mModels.get("faq")).addFeedback(title, content, urls, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response<FeedbackOptionObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                FeedbackPresenter.this.getIView().onFeedbackFail();
            }

            public void handleResponse(Response<FeedbackOptionObject> response) {
                super.onNext(response);
                // A non-zero code only closes the progress dialog; the view gets no fail callback
                // in that case.
                if (response.code == 0) {
                    FeedbackPresenter.this.getIView().onFeedbackSuccess();
                } else {
                    ProgressDialogUtils.dismiss();
                }
            }
        });
    }

    @Override
    public void uploadFile(ArrayList<ImageItem> paths) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        // With no images the upload is skipped and the view is told it succeeded with null.
        // Text-only feedback therefore still reaches addFeedback, with the dialog still showing.
        if (paths == null || paths.isEmpty()) {
            getIView().onUploadFileSuccess(null);
        } else {
            int[] successIndex = {0};
            ArrayList<String> urlList = new ArrayList<>();
            ((FileModel) mModels.get("file")).uploadFile(getIView(), "feedback", paths, new Subscriber() {
                @Override
                public void onNext(Object o) {
                    addUrl((String) o);
                }

                @Override
                public void onCompleted() {
                    // all files must have produced a url
                    if (paths.size() == urlList.size()) {
                        getIView().onUploadFileSuccess(urlList);
                    } else {
                        getIView().onFeedbackFail();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    getIView().onFeedbackFail();
                }

                private void addUrl(String key) {

                    // Each key emitted by the upload is formatted into FILE_URL to form the URL
                    // sent with the feedback.
                    String url = String.format(UrlConstant.FILE_URL, key);
                    urlList.add(url);
                }
            });
        }
    }
}
