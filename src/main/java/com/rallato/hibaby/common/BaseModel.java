/*
 * Subclasses register each request's Subscription through putSubscription. onStop clears them,
 * which unsubscribes every one while the CompositeSubscription stays usable for later requests.
 * getNetworkErrorMsg maps a failure to a string resource according to the exception type.
 */
package com.rallato.hibaby.common;

import android.content.Context;

import com.rallato.hibaby.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the network models: keeps the context and the requests' subscriptions, which onStop drops.
 */
public class BaseModel implements LifeCycle {
    protected Context mContext;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BaseModel(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected void putSubscription(Subscription subscription) {
        // A CompositeSubscription that has been unsubscribed unsubscribes anything added to it at
        // once, so a fresh one replaces it; the clear call in onStop does not put it in that
        // state.
        if (mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        mSubscriptions.clear();
    }

    /**
     * The text shown to the user for a failed request.
     */
    public static String getNetworkErrorMsg(Context context, Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return context.getString(R.string.msg_connection_timeout);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketException) {
            return context.getString(R.string.msg_connection_not_success);
        } else if (e instanceof HttpException) {
            return context.getString(R.string.msg_connection_pass_failed);
        } else if (e != null && e.getClass() == RuntimeException.class && e.getMessage() != null) {
            // Already turned into user text by RestClient's interceptor.
            return e.getMessage();
        }
        // Reached for null and for every other exception, including subclasses of
        // RuntimeException, because the check above compares the exact class.
        return context.getString(R.string.msg_connection_unknown);
    }
}
