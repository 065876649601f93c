// Stand-in for PLDroidPlayer's PLOnBufferingUpdateListener (vendor player SDK that can't be had): buffering progress.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
