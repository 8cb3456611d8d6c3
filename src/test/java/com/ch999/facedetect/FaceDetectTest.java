/*
 * Drives the face-detection flow end to end under Robolectric. Setup starts a local API server on
 * a free port, points the app at it through a system property, stores the agreement flag and runs
 * the app's consent-time initialisation. The test opens the detector by its route, fires its
 * surface callbacks, hands it one detected face, follows the started intent to the result screen,
 * checks the fields and taps save. The shadowed camera returns a blank JPEG for every picture
 * taken. waitFor sleeps and drains the main looper in turns, so work posted from background
 * threads gets to run.
 */
package com.ch999.facedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.PririlixApplication;

import com.ch999.facedetect.activity.DetectResultActivity;
import com.ch999.facedetect.activity.FaceDetectorActivity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.FileUtil;

import config.PreferencesProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import server.ApiServer;

/**
 * The face test, opened by its route in the app as it runs after consent (its SDKs and IM
 * started by PririlixApplication.createInit), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class), so the IM start happens in this test.
@Config(shadows = FaceDetectTest.PhotoCamera.class, instrumentedPackages = "com.ch999.facedetect.sandbox")
public class FaceDetectTest {
    /** The front camera's photo: a 400 x 300 JPEG. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Replaces Camera.takePicture so the capture path gets real JPEG bytes without hardware. A
         * blank 400 x 300 RGB image is encoded with ImageIO and passed synchronously to the jpeg
         * callback. The shutter and raw callbacks are never called, and onPictureTaken receives
         * null for its Camera argument.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
            } catch (java.io.IOException e) {
                // The overridden signature declares no checked exception, so an encoding failure
                // is rethrown unchecked and fails the test.
                throw new IllegalStateException(e);
            }
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startAfterConsent() throws Exception {
        // Port 0 lets the server pick a free port. Its base URL is read back into the property
        // before the app's initialisation runs, so that step already sees this server.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        // The consent flag is stored before createInit, because the initialisation is run here as
        // it runs after consent.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(app, (PririlixApplication) app);
    }

    @After
    public void stop() {
        // Camera infos added by the test are static shadow state and would carry into the next
        // test if they were not cleared.
        ShadowCamera.clearCameraInfo();
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Polls up to 300 rounds of a 10 ms sleep followed by a main-looper idle, about 3 seconds in
     * all. The sleep gives background threads time to post their work and the idle runs what they
     * posted. The final idle and check let a condition that became true on the last round still
     * pass; otherwise the test fails with "timed out".
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * A face seen by the front camera is photographed and sent; the result screen shows the
     * server's answer, and saving writes its picture at once (the IM host lookup that the start
     * runs does not hold the app's background tasks).
     */
    @Test
    public void faceIsPhotographedAndItsResultShownAndSaved() throws Exception {
        // The device gets a front camera in two forms, as a system feature and as camera info id 0
        // facing front, plus mounted external storage for the save. All of these are set before
        // the route is opened.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);

        // Robolectric records the started intent but does not launch it, so the intent is taken
        // from the application shadow and the activity is built and set up from it.
        new MDRouters.Builder().build("facedetect").create(app).go();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceDetectorActivity.class.getName(), open.getComponent().getClassName());
        FaceDetectorActivity detector = Robolectric.buildActivity(FaceDetectorActivity.class, open).setup().get();
        // The fake holder does not report surface creation by itself, so each callback the
        // detector registered is called by hand, as the system would call it once the surface
        // exists.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) detector.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        // A single face covers -200..200 on both axes, which lies inside the camera's -1000..1000
        // face coordinate space, with a score of 90. It is passed straight to the detector's face
        // listener, with null for the Camera argument.
        Camera.Face face = new Camera.Face();
        face.rect = new Rect(-200, -200, 200, 200);
        face.score = 90;
        detector.onFaceDetection(new Camera.Face[]{face}, null);
        // The picture is taken and sent, and the reply is awaited, before the result screen is
        // started, so the test waits for a queued intent rather than reading one at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(DetectResultActivity.class.getName(), result.getComponent().getClassName());

        DetectResultActivity screen = Robolectric.buildActivity(DetectResultActivity.class, result).setup().get();
        // These texts come from the server's reply, so they show that the picture was sent and the
        // answer was placed on the result screen.
        assertEquals("22", ((TextView) screen.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("林小星", ((TextView) screen.findViewById(R.id.tv_similar_star)).getText().toString());
        assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.iv_user)).getDrawable());

        OnScreen.tap(screen.findViewById(R.id.btn_save));
        // The picture of the result is written at once (by a background task of the app).
        File dir = new File(FileUtil.appDataFileDir(app));
        // Exactly one file whose name starts with "result" must appear in the app data directory.
        // waitFor retries because the file is written by a background task.
        waitFor(() -> dir.list((d, name) -> name.startsWith("result")).length == 1);
    }
}
