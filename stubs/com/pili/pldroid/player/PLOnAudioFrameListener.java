// Stand-in for PLDroidPlayer's PLOnAudioFrameListener (vendor player SDK that can't be had): decoded audio frames.
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int dataWidth, long ts);
}
