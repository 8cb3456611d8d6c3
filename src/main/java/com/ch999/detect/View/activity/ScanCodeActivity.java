/*
 * Shows a barcode scanner and hands the first non-empty decoded text back to the caller.
 */
package com.ch999.detect.View.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.zxing.BaseCaptureActivity;
import com.google.zxing.Result;

public class ScanCodeActivity extends BaseCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate, turning on the decode sound.
        playSound = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void handleDecodeInternally(Result rawResult) {
        String content = rawResult.getText();
        // An empty result leaves the scanner open; otherwise the text returns under extra "result"
        // with RESULT_OK.
        if (!TextUtils.isEmpty(content)) {
            Intent intent = new Intent();
            intent.putExtra("result", content);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
