/*
 * Builds the download screen's list from FileDB and applies item actions to the database. Each
 * action only changes stored state, and the activity calls getData afterwards to redraw. The list
 * holds an in-progress section (a header of type 0, then files whose status is not 2), followed by
 * a failed section (a header of type 1, then the status-2 files).
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.FileObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.model.AlbumModel;
import com.rallato.hibaby.db.FileDB;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumDownloadPresenter extends BasePresenter<AlbumDownloadActivity> implements AlbumDownloadContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AlbumModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String,IModel> map = new HashMap<>();
        // Only the first model is kept, under the key "album"; calling this with no models throws
        // ArrayIndexOutOfBoundsException.
        map.put("album",models[0]);
        return map;
    }

    @Override
    public void getData() {
        List<FileObject> list = FileDB.getFileList(1);
        int downloadingCount = FileDB.getDownloadingCount();
        // A null file list is reported as a failure, while an empty list is a success with an
        // empty result.
        if (list != null){
            List<AlbumDayObject> dayObjects = new ArrayList<>();
            List<AlbumDayObject> failObjects = new ArrayList<>();
            for (FileObject file:list) {
                AlbumDayObject object = new AlbumDayObject();
                object.picUrl = file.url;
                object.videoUrl = file.videoUrl;
                object.status = file.status;
                object.type = file.type;
                if (2 != file.status){
                    // The index within the in-progress group is read before the add, so cells are
                    // numbered 0, 1, 2 and so on. The count comes from getDownloadingCount, not
                    // from this loop.
                    object.childIndex = dayObjects.size();
                    object.childCount = downloadingCount;
                    dayObjects.add(object);
                }
                else{
                    // Failed files get -1, so the activity gives each one a full row and the item
                    // decoration skips its offsets.
                    object.childIndex = -1;
                    object.childCount = -1;
                    failObjects.add(object);
                }

            }

            if (dayObjects.size() > 0){
                AlbumDayObject gradeObject = new AlbumDayObject();
                gradeObject.childIndex = -1;
                gradeObject.childCount = downloadingCount;
                gradeObject.picDate = getIView().getResources().getString(R.string.album_txt_downing);
                gradeObject.type = 0;
                // The header is inserted at index 0 after the indices were assigned, so the
                // indices stay relative to the group. Example: statuses 0, 2, 1 give [in-progress
                // header, file 1 (index 0), file 3 (index 1), failed header (count 1), file 2].
                dayObjects.add(0,gradeObject);
            }

            if (failObjects.size() > 0){
                AlbumDayObject gradeObject = new AlbumDayObject();
                gradeObject.childIndex = -1;
                gradeObject.childCount = failObjects.size();
                gradeObject.picDate = getIView().getResources().getString(R.string.album_txt_downing_fail);
                gradeObject.type = 1;
                dayObjects.add(gradeObject);
                dayObjects.addAll(failObjects);
            }

            getIView().onGetDataSuccess(dayObjects);
        }
        else{
            getIView().onGetDataFail();
        }
    }

    @Override
    public void delete(AlbumDayObject object) {
        // Type 1 files are looked up by picture URL, and any other type by video URL.
        if (1 == object.type){
            FileDB.deleteWithUrl(object.picUrl);
        }
        else{
            FileDB.deleteWithVideoUrl(object.videoUrl);
        }

    }

    @Override
    public void download(AlbumDayObject object) {
        if (1 == object.type){
            // Sets the stored state back to 0, which getData places in the in-progress group.
            FileDB.updatePictureFile(object.picUrl,0);
        }
        else{
            FileDB.updateVideoFile(object.videoUrl,0);
        }
    }

    @Override
    public void pauseAll() {
        FileDB.updateDownloadCount(2);
    }

    @Override
    public void downloadAll() {
        FileDB.updateDownloadCount(0);
    }
}
