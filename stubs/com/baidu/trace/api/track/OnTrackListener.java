// Stand-in for the Baidu Trace SDK's OnTrackListener (trace service SDK that can't be had): track query results.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {

    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }
}
