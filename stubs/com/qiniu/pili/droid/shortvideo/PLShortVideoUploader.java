// Stand-in for PLDroidShortVideo's PLShortVideoUploader (vendor SDK that can't be had): hands the file to the served Qiniu UploadManager, the same uploader the app's other files go through.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.rallato.hibaby.manager.FileManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Ignores the context and the upload setting. startUpload sends the file through the app's shared
 * upload manager and adds the key to the JSON reply before reporting success.
 */
public class PLShortVideoUploader {

    private PLUploadResultListener listener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        this.listener = listener;
    }

    public void startUpload(String filePath, String key, String token) {
        FileManager.getInstance().getFileUploadManager().put(new File(filePath), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (listener == null) {
                    return;
                }
                if (info.isOK()) {
                    JSONObject result = response != null ? response : new JSONObject();
                    try {
                        result.put("key", key);
                    } catch (JSONException ignored) {
                    }
                    listener.onUploadVideoSuccess(result);
                } else {
                    listener.onUploadVideoFailed(info.statusCode, info.error);
                }
            }
        }, null);
    }
}
