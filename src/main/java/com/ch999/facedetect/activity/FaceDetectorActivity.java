package com.ch999.facedetect.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonUI.CustomMsgDialog;

/**
 * The face test opened from the user centre: it needs the front camera to take the face that
 * DetectResultActivity shows. Without a camera it says so and closes.
 */
public class FaceDetectorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            CustomMsgDialog.showToastWithoutWordCount(this, "当前设备没有前置摄像头，无法进行颜值测试");
            finish();
        }
    }
}
