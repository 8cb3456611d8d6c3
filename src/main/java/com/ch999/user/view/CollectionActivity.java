/*
 * Shows the favourites list by reusing the shared list screen, with isCollection returning true.
 */
package com.ch999.user.view;

import android.os.Bundle;

/**
 * 收藏列表
 */

public class CollectionActivity extends CollectionOrHistoryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isCollection() {
        return true;
    }
}
