/*
 * Contract pairing the add-activity screen's callbacks, in View, with the upload and publish
 * requests its presenter handles, in Presenter.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.bean.ActivitiesObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class AddActivitiesContact {
    public interface View {
        void onPublishSuccess();

        void onPublishFail();

        void onUploadFileSuccess(ArrayList<String> paths);
    }

    public interface Presenter {
        void publish(ActivitiesObject object);

        void uploadFile(ArrayList<ImageItem> path);
    }
}
