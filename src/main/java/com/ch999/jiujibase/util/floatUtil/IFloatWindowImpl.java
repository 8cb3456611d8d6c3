package com.ch999.jiujibase.util.floatUtil;

import android.view.View;

/**
 * A floating window over other screens, such as the small live player.
 */
public interface IFloatWindowImpl {

    /** The view shown in the window. */
    View getView();

    /** True keeps the window hidden even when it would otherwise show. */
    void setForceUnshow(boolean forceUnshow);
}
