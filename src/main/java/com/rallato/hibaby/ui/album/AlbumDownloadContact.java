/*
 * Pairs the download screen's view callbacks with the presenter actions it calls: reload the list,
 * delete or retry one file, and pause or resume all.
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.ui.album.object.AlbumDayObject;

import java.util.List;

public class AlbumDownloadContact {

    public interface View {

        void onGetDataSuccess(List<AlbumDayObject> objects);

        void onGetDataFail();
    }

    public interface Presenter {

        void getData();

        void delete(AlbumDayObject object);

        void download(AlbumDayObject object);

        void pauseAll();

        void downloadAll();

    }

}
