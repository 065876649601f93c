// Stand-in for the Baidu Map SDK's Overlay (map SDK that can't be had): a shape kept by the map it was added to.
package com.baidu.mapapi.map;

import java.util.List;

public abstract class Overlay {

    List<Overlay> owner;

    public void remove() {
        if (owner != null) {
            owner.remove(this);
            owner = null;
        }
    }
}
