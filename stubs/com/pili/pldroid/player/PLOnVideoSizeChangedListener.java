// Stand-in for PLDroidPlayer's PLOnVideoSizeChangedListener (vendor player SDK that can't be had): video size.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
