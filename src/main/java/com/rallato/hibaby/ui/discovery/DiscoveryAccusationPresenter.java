/*
 * Sends an accusation (report) against an article and uploads its attached images, passing each
 * outcome to DiscoveryAccusationActivity. getiModelMap builds an article model and a file model,
 * and loadModelMap stores them under the keys "artical" and "file". addAccusation and uploadFile
 * cast the models they look up from mModels under those keys. Each upload emission is turned into
 * a file URL, and success is reported only when every image has produced one.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ArticalModel;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class DiscoveryAccusationPresenter extends BasePresenter<DiscoveryAccusationActivity> implements
        DiscoveryAccusationContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ArticalModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> hashMap = new HashMap<>();
        // Keys depend on argument order: the first model becomes "artical" and the second "file",
        // as getiModelMap passes them; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        hashMap.put("artical", iModels[0]);
        hashMap.put("file", iModels[1]);
        return hashMap;
    }

    @Override
    public void addAccusation(String artId, String names, String value) {
        ((ArticalModel) mModels.get("artical")).addArticalAccusation(artId, names, value, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleAccusationResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onAddAccusationFail();
            }

            public void handleAccusationResponse(Response response) {
                super.onNext(response);
                // Only code 0 tells the view the accusation was added; any other code just closes
                // the progress dialog, with no failure callback.
                if (response.code == 0) {
                    getIView().onAddAccusationSuccess();
                } else {
                    ProgressDialogUtils.dismiss();
                }
            }
        });
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        // The dialog is shown before the empty check, so the view is told about a null URL list
        // with the dialog still up.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        if (images == null || images.isEmpty()) {//如果不存在，直接返回
            getIView().onUploadFileSuccess(null);
            return;
        }

        final int[] iCount = {0};
        // Filled by onNext, one formatted URL per file id the model emits; read in onCompleted.
        final ArrayList<String> urls = new ArrayList<>();
        ((FileModel) mModels.get("file")).uploadFile(getIView(), "artical", images, new Subscriber() {
            @Override
            public void onCompleted() {
                // 所有文件都上传成功才算成功
                if (images.size() == urls.size()) {
                    getIView().onUploadFileSuccess(urls);
                } else {
                    getIView().onAddAccusationFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogUtils.dismiss();
                getIView().onAddAccusationFail();
            }

            @Override
            public void onNext(Object obj) {
                appendFileUrl((String) obj);
            }

            public void appendFileUrl(String fileId) {
                // The returned file id is substituted into the UrlConstant.FILE_URL format pattern
                // to build the stored URL.
                String fileUrl = String.format(UrlConstant.FILE_URL, fileId);
                urls.add(fileUrl);
            }
        });
    }
}
