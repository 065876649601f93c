/*
 * Declares the contract between the parent-editing screen and its presenter: the Presenter
 * requests the activity makes and the View callbacks it is answered through. UpdateParentActivity
 * implements View and calls the Presenter methods through its presenter.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.HashMap;
import java.util.List;

public class UpdateParentContact {
    /**
     * Callbacks carrying results: option lists, the uploaded image URL, or success and failure
     * signals.
     */
    public interface View {

        void onGetImageOptionSuccess(List<SingleObject> result);

        void onGetParentTypeSuccess(List<SingleObject> result);

        void onUpdateParentSuccess();

        void onDeleteParentSuccess();

        void onUpdateEmergencyFail();

        void onUploadSuccess(String imgUrl);

        void onUpdateVedioFail();
    }
    public interface Presenter {
        void getImageOptionInfo();

        void getParentTypeList();

        /**
         * The activity sends keys parentRoleId, imgurl, studentId and parentId, in whatever
         * combination the shared map holds.
         */
        void updateParent(HashMap<String,String> params);

        void deleteParent(String studentId,String parentId);

        void updateParentEmergency(String studentId,String parentId,boolean val);

        void uploadFile(String path);

        void updateParentVideo(String studentId, String parentId, boolean checked);
    }
}
