/*
 * The camera's life follows the preview surface: surfaceCreated stores the holder and starts
 * detection, while surfaceDestroyed drops the holder and releases the camera. startDetect
 * therefore runs only while mHolder is set. mTaking guards the single capture: it is set when a
 * face is accepted, makes later face callbacks return at once, and is cleared only when
 * startDetect runs again. The JPEG taken goes both to a cache file, whose path the result screen
 * receives, and Base64-encoded to the request.
 */
package com.ch999.facedetect.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.facedetect.R;
import com.ch999.facedetect.bean.FaceDetectResult;
import com.ch999.facedetect.request.FaceDetectRequest;
import com.ch999.facedetect.util.Util;
import com.ch999.facedetect.view.DrawFacesView;

import imagecompressutil.example.com.lubancompresslib.DataResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The face test opened from the user centre: it needs the front camera to take the face that
 * DetectResultActivity shows. Without a camera it says so and closes. The front camera's preview
 * runs with face detection; the first face of enough score (Util.MIN_SCORE) is framed, a picture
 * is taken and sent to the server (FaceDetectRequest.uploadDetectData), and its answer opens
 * DetectResultActivity. Closing the result (result 101) closes this screen; "rescan" detects again.
 */
public class FaceDetectorActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        Camera.FaceDetectionListener {
    /**
     * Request code for the result screen; onActivityResult ignores any other code.
     */
    private static final int REQUEST_RESULT = 100;

    private DrawFacesView mFacesView;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * True from the moment a face is accepted until the next startDetect.
     */
    private boolean mTaking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any layout is set, so a phone without a front camera never opens one; the
        // return ends onCreate after finish.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            CustomMsgDialog.showToastWithoutWordCount(this, "当前设备没有前置摄像头，无法进行颜值测试");
            finish();
            return;
        }
        setContentView(R.layout.activity_face_detector);
        mFacesView = findViewById(R.id.faces_view);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startDetect();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        releaseCamera();
    }

    private void startDetect() {
        mTaking = false;
        try {
            // The camera is opened and wired only once; on a restart after a failed upload or
            // after the result screen, only preview and detection start again.
            if (mCamera == null) {
                mCamera = Camera.open(frontCameraId());
                // The same 90-degree turn is applied to the face rectangle in onFaceDetection, so
                // the frame lines up with the rotated preview.
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(mHolder);
                mCamera.setFaceDetectionListener(this);
            }
            mCamera.startPreview();
            // Must follow startPreview, because face detection needs a running preview.
            mCamera.startFaceDetection();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            UITools.toastShowShort(getApplicationContext(), "相机打开失败");
            finish();
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // Falls back to id 0 when no front camera is listed; onCreate has already checked that the
        // feature exists.
        return 0;
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        if (mTaking) {
            return;
        }
        // May be null; updateFaces below is called with null too, before the null check.
        Camera.Face face = Util.getMaxCredibleFace(faces);
        // The camera's face rectangle runs from -1000 to 1000 on both axes: mirrored for the front
        // camera, turned as the preview, then scaled to the view.
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        matrix.postRotate(90);
        matrix.postScale(mFacesView.getWidth() / 2000f, mFacesView.getHeight() / 2000f);
        // Trace: on a 1080 x 1920 view, camera point (1000, 0) mirrors to (-1000, 0), turns to (0,
        // -1000), scales to (0, -960) and moves to (540, 0), the top centre of the view.
        matrix.postTranslate(mFacesView.getWidth() / 2f, mFacesView.getHeight() / 2f);
        mFacesView.updateFaces(matrix, face);
        if (face == null) {
            return;
        }
        // Set before takePicture, so faces reported while the picture is being taken are ignored.
        mTaking = true;
        mFacesView.showLoading();
        // Detection stops before the shot; startDetect starts it again on the way back.
        mCamera.stopFaceDetection();
        // Only the JPEG callback is passed. takePicture also stops the preview, so startDetect has
        // to restart it.
        mCamera.takePicture(null, null, (data, c) -> upload(data));
    }

    private void upload(byte[] jpeg) {
        // A timestamped name keeps each attempt's picture in its own file.
        File picture = new File(getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(jpeg);
        } catch (IOException e) {
            detectAgain("保存照片失败");
            return;
        }
        // Sent as Base64 without line breaks, built from the same bytes that were written to the
        // file above.
        FaceDetectRequest.uploadDetectData(this, Base64.encodeToString(jpeg, Base64.NO_WRAP), new DataResponse() {
            @Override
            public void onSucc(Object response) {
                mFacesView.removeRect();
                Intent intent = new Intent(FaceDetectorActivity.this, DetectResultActivity.class);
                // The response is cast to FaceDetectResult, so the request must hand that type to
                // onSucc.
                intent.putExtra("detectResult", (FaceDetectResult) response);
                intent.putExtra("picPath", picture.getPath());
                startActivityForResult(intent, REQUEST_RESULT);
            }

            @Override
            public void onFail(String error) {
                // On failure the saved picture is deleted before detecting again; on success it is
                // kept for the result screen.
                Util.deleteFile(picture.getPath());
                detectAgain(error);
            }
        });
    }

    private void detectAgain(String message) {
        UITools.toastShowShort(getApplicationContext(), message == null ? "检测失败，请重试" : message);
        mFacesView.removeRect();
        // Restarts only while the surface exists; once it is created again, surfaceCreated starts
        // detection itself.
        if (mHolder != null) {
            startDetect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RESULT) {
            return;
        }
        // 101 closes this screen too; any other result, back included, restarts detection.
        if (resultCode == 101) {
            finish();
        } else if (mHolder != null) {
            startDetect();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The listener is cleared first so no face callback reaches this screen during or
            // after release.
            mCamera.setFaceDetectionListener(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the screen ending before its surface is destroyed; releaseCamera does nothing
        // when the camera is already null.
        releaseCamera();
        super.onDestroy();
    }
}
