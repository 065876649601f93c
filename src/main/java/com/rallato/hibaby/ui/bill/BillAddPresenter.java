/*
 * Handles adding a bill. It uploads picked images through the file model, and it publishes a bill
 * through the bill model. Results arrive on RxJava subscribers and are passed to the view's
 * callbacks, while a shared progress dialog is shown and dismissed around the work. The two models
 * live in mModels under the keys set by loadModelMap.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.ui.bill.object.BillObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class BillAddPresenter extends BasePresenter<BillAddActivity> implements BillAddContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BillModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Keys follow argument order, so callers must pass the bill model first and the file model
        // second; fewer than two arguments throws ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("bill", iModels[0]);
        modelHashMap.put("file", iModels[1]);
        return modelHashMap;
    }


    @Override
    public void publish(BillObject billObject) {
        ((BillModel) mModels.get("bill")).addBill(billObject, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handlePublishResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handlePublishResponse(Response response) {
                // The base subscriber sees the response first. Only code 0 counts as success; on
                // any other code the dialog is closed without a view callback.
                super.onNext(response);
                if (response.code == 0) {
                    BillAddPresenter.this.getIView().onPublishSuccess();
                } else {
                    ProgressDialogUtils.dismiss();
                }
            }

        });

    }


    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        // The dialog is shown before the empty check, so a null or empty list still reports
        // success, with null paths, while the dialog is up.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        if (images == null || images.isEmpty()) {
            getIView().onUploadFileSuccess(null);
            return;
        }
        final int[] currentUploadIndex = {0};
        // Collects one formatted URL per onNext, in the order the model emits them.
        final ArrayList<String> uploadImages = new ArrayList<>();
        (((FileModel) mModels.get("file")))
                .uploadFile(getIView(), "bill", images, new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Success needs one URL for every picked image; for example, 3 images but
                        // 2 URLs reports a publish failure instead.
                        if (images.size() == uploadImages.size()) {
                            getIView().onUploadFileSuccess(uploadImages);
                        } else {
                            getIView().onPublishFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        getIView().onPublishFail();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUploadedUrl((String) o);
                    }

                    public void handleUploadedUrl(String url) {
                        String imgPath = String.format(UrlConstant.FILE_URL, url);
                        uploadImages.add(imgPath);
                    }
                });
    }


}
