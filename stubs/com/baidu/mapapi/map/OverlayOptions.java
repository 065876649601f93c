// Stand-in for the Baidu Map SDK's OverlayOptions (map SDK that can't be had): what a shape is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
