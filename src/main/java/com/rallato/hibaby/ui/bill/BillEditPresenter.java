/*
 * Carries out the bill edit screen's requests through a bill model and a file model and reports
 * the results back to the view. Both models come from getiModelMap and are looked up by the keys
 * "bill" and "file". Saving and deleting both call updateBill and differ only in the isDelete flag
 * they set on the bill first. Image upload collects one server url per emitted path and, when the
 * stream completes, hands the list to the view only if every image produced a url.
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

public class BillEditPresenter extends BasePresenter<BillEditActivity> implements BillEditContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Argument order matters: loadModelMap stores the first model under "bill" and the second
        // under "file", and the methods below cast by those keys.
        return loadModelMap(new BillModel(getIView()),new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // Expects at least two models; fewer throws ArrayIndexOutOfBoundsException, and any extras
        // are ignored.
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("bill", models[0]);
        modelHashMap.put("file", models[1]);
        return modelHashMap;
    }

    @Override
    public void getDetail(String billId) {
        ((BillModel) mModels.get("bill")).getBillDetail(billId, new BaseSubscriber<Response<BillObject>>(getIView()){
            @Override
            public void onNext(Response<BillObject> billObjectResponse) {
                super.onNext(billObjectResponse);
                // Only code 0 counts as success; any other code makes no view callback here.
                if (billObjectResponse.code == 0) {
                    getIView().onGetDetailSuccess(billObjectResponse.data);
                }
            }
        });
    }

    @Override
    public void publish(BillObject billObject) {
        // The flag is set on the passed object itself, so the caller's bill is changed as well.
        billObject.isDelete = false;
        ((BillModel) mModels.get("bill")).updateBill(billObject, new BaseSubscriber<Response>(getIView()) {
            @Override
            public void onNext(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onPublishSuccess();
                } else {
                    // A nonzero code closes the progress dialog without calling a failure
                    // callback, while the success branch calls onPublishSuccess and does not
                    // dismiss the dialog here.
                    ProgressDialogUtils.dismiss();
                }
            }
        });
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        // The dialog is shown before the empty check, so the null-images path returns with it
        // still showing; onUploadFileSuccess(null) signals that there were no images.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        if (images == null || images.isEmpty()) {
            getIView().onUploadFileSuccess(null);
            return;
        }
        final int[] index = {0};
        // Filled by onNext and read once in onCompleted.
        final ArrayList<String> uploadedUrls = new ArrayList<>();
        ((FileModel) mModels.get("file")).uploadFile(getIView(), "bill", images, new Subscriber(){
            @Override
            public void onCompleted() {
                // every image must have produced a url for the upload to count as successful
                if (images.size() == uploadedUrls.size()) {
                    getIView().onUploadFileSuccess(uploadedUrls);
                } else {
                    // With three images and only two urls emitted, the sizes 3 and 2 differ, so
                    // the view gets onPublishFail instead of a partial list.
                    getIView().onPublishFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error closes the dialog and is reported as a publish failure.
                ProgressDialogUtils.dismiss();
                getIView().onPublishFail();
            }

            @Override
            public void onNext(Object o) {
                addUploadedUrl((String) o);
            }

            private void addUploadedUrl(String path) {
                // Each emitted value is cast to a String path and formatted into
                // UrlConstant.FILE_URL; a value that is not a String throws ClassCastException in
                // onNext.
                String serverPath = String.format(UrlConstant.FILE_URL, path);
                uploadedUrls.add(serverPath);
            }
        });
    }

    @Override
    public void delete(BillObject billObject) {
        // Delete sends the same update request as publish, but with isDelete set to true.
        billObject.isDelete = true;
        ((BillModel) mModels.get("bill")).updateBill(billObject, new BaseSubscriber<Response>(getIView()) {
            @Override
            public void onNext(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onDeleteSuccess();
                }
            }
        });
    }
}
