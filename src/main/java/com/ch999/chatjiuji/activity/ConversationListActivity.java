/*
 * Closes itself when the chat service is disabled; otherwise it shows a single-fragment layout.
 * The cached "isAlertDialog" flag is false while the screen is in the foreground and true once it
 * pauses.
 */
package com.ch999.chatjiuji.activity;

import android.os.Bundle;

import com.ch999.chatjiuji.R;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.utils.ACache;

public class ConversationListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PririlixTools.isChatServiceEnable(this)) {
            finish();
            // Returning here keeps the layout from being set on an activity that is already
            // finishing.
            return;
        }
        // Replaces the activity_base layout installed by BaseActivity.
        setContentView(R.layout.activity_singlefragment);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ACache.get(this).put("isAlertDialog", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ACache.get(this).put("isAlertDialog", true);
    }
}
