/*
 * Defines the contract between the bill edit screen and its presenter: Presenter lists the
 * requests the screen makes (load, publish, upload images, delete), and View lists the callbacks
 * the presenter makes back with results.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.ui.bill.object.BillObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class BillEditContact {

    public interface Presenter {

        void getDetail(String billId);

        void publish(BillObject billObject);

        void uploadFile(ArrayList<ImageItem> items);

        void delete(BillObject billObject);
    }

    public interface View {

        void onGetDetailSuccess(BillObject billObject);

        void onPublishFail();

        void onPublishSuccess();

        void onUploadFileSuccess(ArrayList<String> result);

        void onDeleteSuccess();
    }

}
