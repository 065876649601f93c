/*
 * Hands out the Qiniu UploadManager used for uploads and builds the object keys files are stored
 * under. The manager is rebuilt whenever the server setting read from system properties differs
 * from the one it was built for.
 */
package com.rallato.hibaby.manager;

import com.rallato.hibaby.bean.FileObject;
import com.rallato.hibaby.common.utils.DateUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class FileManager {

    private static FileManager instance;
    private UploadManager uploadManager;
    private String uploadServer;

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    private FileManager() {

    }

    public UploadManager getFileUploadManager() {
        // The school server's replacement, when set, also takes the uploads.
        String server = System.getProperty(UrlManager.SERVER_SETTING, "");
        if (uploadManager == null || !server.equals(uploadServer)){
            uploadServer = server;
            uploadManager = new UploadManager();
            if (!server.isEmpty()) uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{server.replace("http://", "")})).useHttps(false).build());
        }
        return uploadManager;
    }

    public String getUploadKey(String userId , String suffix){
        return String.format("img/%s/1/%s_%s", userId, DateUtils.getUploadTimestamp(), suffix);
    }

    /**
     * Adds the index and pixel size to the key. For example, user "u1", index 2, suffix "jpg" and
     * a 640x480 item give "img/u1/1/<timestamp>_2_jpg/640_480".
     */
    public String getUploadKey(String userId , String suffix , int index , ImageItem object){
        return String.format("img/%s/1/%s_%d_%s/%d_%d" , userId , DateUtils.getUploadTimestamp() , index , suffix , object.width , object.height);
    }

    public String getUploadKey(String userId , String suffix , int index , FileObject object){
        return String.format("img/%s/1/%s_%d_%s/%d_%d" , userId , DateUtils.getUploadTimestamp() , index , suffix , object.width , object.height);
    }
}
