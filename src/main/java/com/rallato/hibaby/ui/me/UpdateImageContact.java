/*
 * Contract pairing the avatar screen's callbacks with the upload, profile-update and option-list
 * requests its presenter serves.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class UpdateImageContact {
    public interface View {
        void onUpdateSuccess(String imageUrl);

        void onGetImageOptionSuccess(List<SingleObject> options);
    }

    public interface Presenter {
        /**
         * Called after an upload finishes, with the full file URL to store as the teacher's image.
         */
        void updateInfo(String url);

        void uploadFile(String selectedImage);

        void getImageOptionInfo();
    }
}
