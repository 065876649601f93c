/*
 * Keeps a flag that doExitInOneSecond sets and a background HandlerThread clears 2000 ms later, so
 * isExit reports whether a call came within that window; setExit overrides the flag directly.
 */
package com.rallato.hibaby.common.exit;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 退出类
 */
public class Exit {
    private boolean exiting = false;

    private Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            exiting = false;
        }
    };

    public void doExitInOneSecond() {
        exiting = true;
        final HandlerThread handlerThread = new HandlerThread("doTask");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitResetTask.run();
                // Quits this one-off thread after the reset; each call starts its own thread.
                handlerThread.quit();
            }
        }, 2000);
    }

    public boolean isExit() {
        return exiting;
    }

    public void setExit(boolean isExit) {
        exiting = isExit;
    }

}
