// Stand-in for PLDroidPlayer's PlayerState (vendor player SDK that can't be had): the state of the player.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSED,
    COMPLETED
}
