// Stand-in for EZOpenSDK's EZOpenSDKListener (camera SDK that can't be had): callbacks of a local recording.
package com.videogo.openapi;

public class EZOpenSDKListener {

    public interface EZStreamDownloadCallback {
        void onSuccess(String path);

        void onError(EZStreamDownloadError error);
    }

    public enum EZStreamDownloadError {
        FILE_WRITE_FAILED
    }
}
