// Stand-in for PLDroidPlayer's AVOptions (vendor player SDK that can't be had): player options, defaults only.
package com.pili.pldroid.player;

public class AVOptions {
}
