/*
 * Uploads the chosen images and then submits the recipe on behalf of the activity. uploadFile
 * shows a progress dialog, collects one URL per id emitted by the file model and, on completion,
 * reports success only if every image produced an id. The activity then calls addRecipe with the
 * comma-joined URLs, and a zero response code triggers onAddRecipeSuccess.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.RecipeModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class AddRecipeImagePresenter extends BasePresenter<AddRecipeImageActivity> implements AddRecipeImageContact.Presenter{

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(
                new RecipeModel(getIView()),
                new FileModel(getIView())
        );
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String,IModel> iModelHashMap=new HashMap<>();
        iModelHashMap.put("recipe",iModels[0]);
        iModelHashMap.put("file",iModels[1]);
        return iModelHashMap;
    }
    @Override
    public void addRecipe(String beginTime, String endTime,String fileIds) {
        RecipeModel recipeModel=(RecipeModel) mModels.get("recipe");
        recipeModel.updateRecipeImage(beginTime,endTime,fileIds,new BaseSubscriber<Response>(getIView()){
            @Override
            public void onNext(Response response) {
                super.onNext(response);
                // Only code 0 reaches the view; other codes get only the base subscriber's
                // handling.
                if (response.code== 0){
                    getIView().onAddRecipeSuccess();
                }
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



    @Override
    public void uploadFile(ArrayList<ImageItem> localImages) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        final ArrayList<String> urls=new ArrayList<>();
        FileModel fileModel=(FileModel) mModels.get("file");
        fileModel.uploadFile(getIView(), "recipe", localImages, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // With three images and two emitted ids the counts differ, so the view gets
                // onPublishFail instead.
                if (localImages.size() == urls.size()) {//都上传成功了
                    getIView().onUploadFileSuccess(urls);//上传成功
                } else {
                    getIView().onPublishFail();//上传失败
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the sequence without onCompleted, so the dialog is closed and the
                // message is shown here.
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(String s) {
                collectUploadedUrl(s);
            }

            private void collectUploadedUrl(String id) {
                // Each emitted id is formatted into UrlConstant.FILE_URL and appended in arrival
                // order.
                String url = String.format(UrlConstant.FILE_URL, id);
                urls.add(url);
            }
        });

    }
}
