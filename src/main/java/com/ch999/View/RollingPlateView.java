/*
 * A ViewFlipper that takes its child views from a provider. setDataProvider binds this view to the
 * provider and builds the children. After that, update rebuilds them when it receives
 * COMMAND_UPDATE_DATA. showViews reads provider, so no rebuild may happen before a provider is
 * set.
 */
package com.ch999.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows the views of a {@link RollingPlateDataProvider} one after the other, rolling to the next
 * every few seconds; it rebuilds itself when the provider's data changes.
 */
public class RollingPlateView extends ViewFlipper implements Observer {

    private RollingPlateDataProvider<?, ?> provider;

    public RollingPlateView(Context context) {
        super(context);
    }

    public RollingPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataProvider(RollingPlateDataProvider<?, ?> provider) {
        this.provider = provider;
        // This view is handed to the provider before the first build.
        provider.bindRollingPlateView(this);
        showViews();
    }

    @Override
    public void update(Observable o, Object arg) {
        // update ignores every other argument.
        if (RollingPlateDataProvider.COMMAND_UPDATE_DATA.equals(arg)) {
            showViews();
        }
    }

    private void showViews() {
        // Flipping stops before the rebuild, and the old views are removed rather than merged with
        // the new ones.
        stopFlipping();
        removeAllViews();
        List<? extends View> views = provider.getRollingPlateViews();
        for (View view : views) {
            addView(view);
        }
        // With one view or none, there is no flipping; the single view just stays.
        if (views.size() > 1) {
            setFlipInterval(3000);
            startFlipping();
        }
    }
}
