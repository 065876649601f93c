// Stand-in for PLDroidPlayer's PLOnInfoListener (vendor player SDK that can't be had): player info events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
