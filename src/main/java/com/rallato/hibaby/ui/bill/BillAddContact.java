/*
 * Declares both sides of adding a bill: a presenter that uploads picked images and publishes a
 * bill, and a view that hears the upload result and the publish outcome.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.ui.bill.object.BillObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class BillAddContact {

    public interface View {
        void onUploadFileSuccess(ArrayList<String> paths);

        void onPublishSuccess();

        void onPublishFail();

    }

    public interface Presenter {

        void uploadFile(ArrayList<ImageItem> images);

        void publish(BillObject billObject);

    }

}
