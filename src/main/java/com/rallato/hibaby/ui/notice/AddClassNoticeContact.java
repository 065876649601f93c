package com.rallato.hibaby.ui.notice;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Contract between AddClassNoticeActivity and AddClassNoticePresenter.
 */
public class AddClassNoticeContact {
    public interface Presenter{
        /***
         * 上传文件
         * @param images 被选中的图片列表
         */
        void uploadFile(ArrayList<ImageItem> images);

        /***
         * 发布班级通知
         * @param title 通知的标题
         * @param content 通知的内容
         * @param classids 班级id列表
         * @param imgUrl 所有图片的路径
         */
        void publish(String title,String content,String classids,String imgUrl);
    }
    /**
     * onUploadFileSuccess receives null, not an empty list, when there were no images to upload.
     */
    public interface View{

        /***
         * 上传文件成功后回调
         * @param values 上传到远端存储中的路径列表
         */
        void onUploadFileSuccess(ArrayList<String> values);

        /***
         * 发布成功
         */
        void onPublishSuccess();

        /***
         *发布失败
         */
        void onPublishFail();
    }
}
