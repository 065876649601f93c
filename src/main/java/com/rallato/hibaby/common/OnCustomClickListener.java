/*
 * Turns a view's clicks into an Observable source. The constructor installs a click listener, and
 * each clicked view is forwarded to the subscriber that call stored.
 */
package com.rallato.hibaby.common;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

public class OnCustomClickListener implements Observable.OnSubscribe<View> {
    /**
     * Holds only the most recent subscriber, because each call replaces it.
     */
    private Subscriber subscriber;

    public OnCustomClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscriber.onNext(view);
            }
        });
    }

    @Override
    public void call(Subscriber<? super View> subscriber) {
        this.subscriber = subscriber;
    }
}
