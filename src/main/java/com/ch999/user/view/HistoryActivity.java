/*
 * History-list variant of the shared list activity: isCollection() returns false, so history
 * endpoints and texts are used.
 */
package com.ch999.user.view;

import android.os.Bundle;

public class HistoryActivity extends CollectionOrHistoryActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isCollection() {
        return false;
    }
}
