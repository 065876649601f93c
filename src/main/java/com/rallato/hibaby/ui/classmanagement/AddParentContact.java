/*
 * Declares the requests the add-parent screen makes on its presenter and the callbacks that report
 * their results, e.g. uploadFile answered by onUploadSuccess.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class AddParentContact {
    public interface Presenter {
        void getImageOptionInfo();

        void getParentTypeList();

        void addParent(ParentObject parent);

        void uploadFile(String fileName);
    }

    /**
     * Only success callbacks exist, so a failed request leaves the screen without any call back.
     */
    public interface View {
        void onGetImageOptionSuccess(List<SingleObject> imageOptions);

        void onAddParentSuccess();

        void onGetParentTypeSuccess(List<SingleObject> parentType);

        void onUploadSuccess(String imgurl);

    }
}
