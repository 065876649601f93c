// Stand-in for PLDroidPlayer's PLOnCompletionListener (vendor player SDK that can't be had): end of playback.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
