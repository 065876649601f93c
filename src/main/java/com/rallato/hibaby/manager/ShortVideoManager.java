/*
 * Lazily creates one Qiniu short-video uploader with default upload settings and the application
 * context, then returns that same instance on every call. Unlike FileManager, it is not rebuilt
 * when the server setting changes.
 */
package com.rallato.hibaby.manager;

import com.rallato.hibaby.common.MyApplication;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

public class ShortVideoManager {

    private static ShortVideoManager instance;
    private PLShortVideoUploader uploader;

    public static synchronized ShortVideoManager getInstance() {
        if (instance == null) {
            instance = new ShortVideoManager();
        }
        return instance;
    }

    private ShortVideoManager() {

    }

    public PLShortVideoUploader getFileUploadManager() {
        if (uploader == null){
            PLUploadSetting setting = new PLUploadSetting();
            uploader = new PLShortVideoUploader(MyApplication.getInstance(), setting);
        }
        return uploader;
    }
}
