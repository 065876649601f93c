/*
 * Handler base that passes messages on only while the owning activity or fragment is alive. It
 * holds the owner through a weak reference, so queued messages do not keep the owner in memory.
 * Each public constructor sets one reference. handleMessage logs and drops the message when the
 * owner is collected, finishing or being removed, and otherwise calls the two-argument form with
 * msg.what.
 */
package com.rallato.hibaby.common;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.FLog;

import java.lang.ref.WeakReference;

public abstract class BaseHandler extends Handler {

    protected WeakReference<MVPBaseActivity> activityWeakReference;
    protected WeakReference<Fragment> fragmentWeakReference;

    /**
     * Private, so every handler must be built with an owner.
     */
    private BaseHandler() {
    }

    public BaseHandler(MVPBaseActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    public BaseHandler(Fragment fragment) {
        fragmentWeakReference = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityWeakReference != null) {
            MVPBaseActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                FLog.e("====","ACTIVITY_GONE");
            } else {
                handleMessage(msg, msg.what);
            }
        }

        if (fragmentWeakReference != null) {
            Fragment fragment = fragmentWeakReference.get();
            if (fragment == null || fragment.isRemoving()) {
                FLog.e("====","FRAGMENT_GONE");
            } else {
                handleMessage(msg, msg.what);
            }
        }
    }

    public abstract void handleMessage(Message msg, int what);

}
