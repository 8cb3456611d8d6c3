// Stand-in for the camera scan screen of the local "common zxing" module (com.common.zxing.BaseCaptureActivity):
// there is no camera, so the screen shows an empty dark preview area and never decodes a code.
package com.common.zxing;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class BaseCaptureActivity extends Activity {

    /** Whether a beep is played after a decode (there is none with the stand-in). */
    protected boolean playSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
