/*
 * Declares teacher and school field updates and the view's single success callback.
 */
package com.rallato.hibaby.ui.me;

public class UpdateAddressContact {

    public interface Presenter {
        void updateInfo(String type, String value);

        void updateSchoolInfo(String type, String value);
    }

    public interface View {
        void onUpdateSuccess();
    }
}
