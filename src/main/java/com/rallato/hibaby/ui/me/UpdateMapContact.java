/*
 * Contract for the map screen: one success callback and separate teacher and school address
 * updates.
 */
package com.rallato.hibaby.ui.me;

public class UpdateMapContact {
    public interface View {
        void onUpdateSuccess();
    }

    public interface Presenter {
        void updateInfo(String address, String latitudeLongitude);
        void updateSchoolInfo(String address, String latitudeLongitude);
    }
}
