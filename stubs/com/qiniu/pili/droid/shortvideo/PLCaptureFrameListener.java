// Stand-in for PLDroidShortVideo's PLCaptureFrameListener (vendor SDK that can't be had): result of a frame capture.
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {
    void onFrameCaptured(PLVideoFrame frame);
}
