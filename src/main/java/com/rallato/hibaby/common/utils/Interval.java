package com.rallato.hibaby.common.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A repeating timer: after initialDelay ms, and then every period ms, doNext runs on the main
 * thread with the tick number (0, 1, 2, ...) until cancel.
 */
public class Interval {
    private final Subscription subscription;

    public Interval(long initialDelay, long period, final IRxNext next) {
        subscription = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        next.doNext(number);
                    }
                });
    }

    public void cancel() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
