// Stand-in for PLDroidPlayer's PLOnErrorListener (vendor player SDK that can't be had): player errors.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
