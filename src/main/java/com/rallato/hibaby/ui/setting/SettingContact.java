/*
 * Declares the contract between the settings screen and its presenter: Presenter methods start the
 * logout, teacher-info, cache-size and version requests, and the View callbacks receive each
 * result.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.VersionObject;

public class SettingContact {
    public interface View {
        void onLogoutSuccess();

        void onGetTeacherInfoSuccess(TeacherObject object);

        void onGetCacheSizeSuccess(String cacheSize);

        void onGetVersionSuccess(VersionObject object);
    }

    public interface Presenter {
        void logout();

        void getTeacherInfo();

        void getCacheSize();

        void getVersion();
    }
}
