/*
 * Closes as soon as it is created. It sets RESULT_CANCELED before finish, so a caller waiting on a
 * result gets a cancelled one with no data.
 */
package com.ch999.imjiuji.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The chat's camera (take a photo or a short video). No camera on this host: it closes at once
 * with nothing taken (RESULT_CANCELED), which the chat ignores.
 */
public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
