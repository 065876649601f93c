// Stand-in for PLDroidShortVideo's PLUploadResultListener (vendor SDK that can't be had): result of a video upload.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
