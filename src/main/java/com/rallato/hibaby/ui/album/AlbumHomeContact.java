/*
 * Pairs the album home view's grade-list callbacks with its presenter's single load action.
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.ui.album.object.AlbumGradeObject;

import java.util.ArrayList;

public class AlbumHomeContact {

    public interface View {

        void onGetDataSuccess(ArrayList<AlbumGradeObject> list);

        void onGetDataFail();
    }

    public interface Presenter {

        void getData();

    }

}
