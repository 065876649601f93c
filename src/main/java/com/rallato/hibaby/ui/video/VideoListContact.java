/*
 * Contract for the video list screen: the presenter's two requests are answered through the view's
 * callbacks, and a successful token reply leads the view to request the list.
 */
package com.rallato.hibaby.ui.video;

import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.bean.YingshiObject;

import java.util.ArrayList;

public class VideoListContact {
    public interface View {
        void onGetDataSuccess(ArrayList<VideoClassObject> data);
        void onGetDataFail();
        void onGetVideoTokenSuccess(YingshiObject data);
    }

    public interface Presenter {
        void getData();
        void getVideoToken();
    }
}
