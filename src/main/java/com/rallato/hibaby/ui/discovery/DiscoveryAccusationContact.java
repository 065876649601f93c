/*
 * Contract for the report screen: the presenter uploads images and adds the report, and the view
 * receives the upload URLs and the add result.
 */
package com.rallato.hibaby.ui.discovery;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class DiscoveryAccusationContact {
    public interface View{
        void onAddAccusationSuccess();
        void onAddAccusationFail();
        void onUploadFileSuccess(ArrayList<String> resultList);
    }
    public interface Presenter{
        /**
         * imageUrl is the comma-joined list of uploaded URLs, or empty when there are none.
         */
        void addAccusation(String targetId,String content, String imageUrl);
        void uploadFile(ArrayList<ImageItem> imageItems);
    }
}
