/*
 * Declares the contract for image-mode recipe submission: the view receives upload and publish
 * outcomes, and the presenter uploads local images and then adds the recipe.
 */
package com.rallato.hibaby.ui.recipe;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class AddRecipeImageContact {
    public interface View{
        //发布成功
        void onAddRecipeSuccess();
        //上传图片成功
        void onUploadFileSuccess(ArrayList<String> fileIds);
        void onPublishFail();
    }

    public interface Presenter{
        void addRecipe(String beginTime,String endTime, String fileIds);
        void uploadFile(ArrayList<ImageItem> localImages);
    }
}
