/*
 * Declares the calls between the picture presenter and its view: fetch one page for a class id,
 * then receive the day list with a has-more flag, or a failure.
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.ui.album.object.AlbumDayObject;

import java.util.ArrayList;

public class AlbumPictureContact {
    public interface View {
        void onGetDataSuccess(ArrayList<AlbumDayObject> list, boolean hasNextPage);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(int page, String clazzId);
    }
}
