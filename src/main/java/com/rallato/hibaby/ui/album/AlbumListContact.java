/*
 * Contract for the album list: the presenter deletes album items by class id, and the view hears
 * of success.
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.ui.album.object.AlbumDayObject;

import java.util.ArrayList;

public class AlbumListContact {

    public interface View{

        void onDeleteSuccess();
    }

    public interface Presenter{
        void delete(String classId,ArrayList<AlbumDayObject> pictureList);
    }
}
