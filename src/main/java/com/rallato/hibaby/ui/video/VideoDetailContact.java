/*
 * Contract between the video detail screen and its presenter: the presenter loads device info and
 * updates data, and reports results back through the View callbacks.
 */
package com.rallato.hibaby.ui.video;

import com.rallato.hibaby.bean.VideoObject;
import com.videogo.openapi.bean.EZDeviceInfo;

public class VideoDetailContact {
    public interface View {
        void onGetDeviceInfoSuccess(EZDeviceInfo info, VideoObject object);
        void onUpdateSuccess();
        void onUpdateFail();
    }
    public interface Presenter {
        void updateData(int id, boolean eye);
        void getDeviceInfo(String bindcode, int type, int id);
        void onDestroy();
    }
}
