/*
 * Stores upload and download records (FileObject rows) through LitePal. Every query except the
 * parameterless getFileList is scoped to the user id that UserManager reports at call time. Rows
 * are matched by picture url, video url or fileType. Callers move rows through integer status
 * values with the update methods, and the counts and getFirstFile read those statuses back.
 */
package com.rallato.hibaby.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.rallato.hibaby.bean.FileObject;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.manager.UserManager;

import java.util.List;

import org.litepal.LitePal;

public class FileDB {

    /**
     * Upserts on the triple url, videoUrl and current user id. A matching row gets url, videoUrl,
     * status, key and videoKey copied over and is saved, so its other columns keep their stored
     * values. With no match, the passed object itself is saved as a new row.
     */
    public static void updateFile(FileObject fileObject) {
        if (fileObject == null) {
            return;
        }
        FLog.e("====", fileObject.toString());
        FileObject localFile = LitePal.where("url=? and videoUrl=? and userId=?", fileObject.url, fileObject.videoUrl, UserManager.getInstance().getUserId()).findFirst(FileObject.class);
        if (localFile != null) {
            FLog.e("====", "update=====================");
            localFile.url = fileObject.url;
            localFile.videoUrl = fileObject.videoUrl;
            localFile.status = fileObject.status;
            localFile.key = fileObject.key;
            localFile.videoKey = fileObject.videoKey;
            localFile.save();
        } else {
            FLog.e("====", "insert=====================");
            fileObject.save();
        }
    }

    /**
     * Sets status on every row of the current user whose url matches, not just the first one; an
     * empty or null url changes nothing.
     */
    public static void updatePictureFile(String url, int status) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        LitePal.updateAll(FileObject.class, values, "url=? and userId=?", url, UserManager.getInstance().getUserId());
    }

    public static void updateVideoFile(String videoUrl, int status) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        LitePal.updateAll(FileObject.class, values, "videoUrl=? and userId=?", videoUrl, UserManager.getInstance().getUserId());
    }

    public static void deleteWithUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LitePal.deleteAll(FileObject.class, "url=? and userId=?", url, UserManager.getInstance().getUserId());
    }

    public static void deleteWithVideoUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        LitePal.deleteAll(FileObject.class, "videoUrl=? and userId=?", videoUrl, UserManager.getInstance().getUserId());
    }

    /**
     * Returns one row of this fileType with status 0 for the current user, or null when there is
     * none.
     */
    public static FileObject getFirstFile(int fileType) {
        return LitePal.where("fileType=? and status=0 and userId=?", String.valueOf(fileType), UserManager.getInstance().getUserId()).findFirst(FileObject.class);
    }

    public static List<FileObject> getFileList(int fileType) {
        return LitePal.where("fileType=? and userId =?", String.valueOf(fileType), UserManager.getInstance().getUserId()).find(FileObject.class);
    }

    /**
     * Counts the current user's fileType 1 rows whose status is anything but 2; getDownloadCount
     * below counts them regardless of status.
     */
    public static int getDownloadingCount() {
        return LitePal.where("fileType=1 and status != 2 and userId =?", UserManager.getInstance().getUserId()).count(FileObject.class);
    }

    public static int getDownloadCount() {
        return LitePal.where("fileType=1 and userId=?", UserManager.getInstance().getUserId()).count(FileObject.class);
    }

    /**
     * Overwrites status on all of the current user's fileType 1 rows and returns how many rows
     * LitePal updated.
     */
    public static int updateDownloadCount(int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        return LitePal.updateAll(FileObject.class, values, "fileType=1 and userId=?", UserManager.getInstance().getUserId());
    }

    /**
     * Unlike the other queries, this one is not filtered by user id and returns every stored row.
     */
    public static List<FileObject> getFileList() {
        return LitePal.findAll(FileObject.class);
    }
}
