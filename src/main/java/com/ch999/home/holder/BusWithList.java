package com.ch999.home.holder;

import android.view.View;

import com.gardevex.mylib.ottoBusProvider.BusProvider;

/**
 * Keeps a home floor's holder on the bus while the list that shows its row is on screen. The page's
 * sticky tab bars post also while a row is scrolled away, so the holder leaves the bus only with its
 * list (the view the row is first attached to) and comes back with it.
 */
class BusWithList implements View.OnAttachStateChangeListener {

    private final Object mHolder;
    private boolean mRegistered = true;

    private BusWithList(Object holder) {
        mHolder = holder;
    }

    /** Registers the holder now and ties it to the list that its row is first attached to. */
    static void follow(Object holder, View row) {
        BusProvider.getInstance().register(holder);
        row.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                ((View) v.getParent()).addOnAttachStateChangeListener(new BusWithList(holder));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(View list) {
        if (!mRegistered) {
            BusProvider.getInstance().register(mHolder);
            mRegistered = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View list) {
        if (mRegistered) {
            BusProvider.getInstance().unregister(mHolder);
            mRegistered = false;
        }
    }
}
