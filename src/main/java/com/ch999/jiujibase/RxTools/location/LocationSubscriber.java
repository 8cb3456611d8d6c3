/*
 * Adapts the RxJava Subscriber callbacks to two abstract methods: each emitted Gps goes to
 * onLocatedSucc and each error to onLocatedFail.
 */
package com.ch999.jiujibase.RxTools.location;

import com.gardevex.mylib.utils.Gps;

import rx.Subscriber;

/**
 * Receives the result of {@link RxLocation#locate}: one position, or the reason there is none.
 */
public abstract class LocationSubscriber extends Subscriber<Gps> {

    /**
     * Nothing to do on completion, because locate emits its single result before completing.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onLocatedFail(e);
    }

    @Override
    public void onNext(Gps gps) {
        onLocatedSucc(gps);
    }

    public abstract void onLocatedSucc(Gps gps);

    public abstract void onLocatedFail(Throwable e);
}
