/*
 * Subclasses DrawerLayout without adding behaviour; the two constructors pass straight through, so
 * the layout can be built in code or inflated from XML.
 */
package com.ch999.product.view.baseview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer layout of the search result screen, holding its filter drawers (the filters at the
 * end edge, the model picker at the start edge).
 */
public class AdvancedDrawerLayout extends DrawerLayout {

    public AdvancedDrawerLayout(Context context) {
        super(context);
    }

    public AdvancedDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
