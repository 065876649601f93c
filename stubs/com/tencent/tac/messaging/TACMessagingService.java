// Stand-in for Tencent TAC messaging TACMessagingService: whether the push service runs.
package com.tencent.tac.messaging;

import android.content.Context;

public class TACMessagingService {

    private static final TACMessagingService INSTANCE = new TACMessagingService();

    private boolean running;

    public static TACMessagingService getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context) {
        running = true;
    }

    public synchronized void stop(Context context) {
        running = false;
    }
}
