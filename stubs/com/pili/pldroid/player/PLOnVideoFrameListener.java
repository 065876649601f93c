// Stand-in for PLDroidPlayer's PLOnVideoFrameListener (vendor player SDK that can't be had): decoded video frames.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
