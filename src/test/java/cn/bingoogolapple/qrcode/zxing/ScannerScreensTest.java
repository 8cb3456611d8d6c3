/*
 * Checks that both in-tree scan screens decode a code from a picture chosen through the album
 * button. Each test draws a code into a bitmap and writes it as a PNG to the cache. It opens a
 * screen subclass that records what handleDecodeInternally receives, taps the album button and
 * hands the picture to the selector's result listener. It then polls the main looper until a
 * decoded value arrives. A third test checks how the OA screen's id query mode switches the
 * shutter and album button.
 */
package cn.bingoogolapple.qrcode.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import ch999.app.UI.OnScreen;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

/**
 * The in-tree scan screens read a code from a picture picked in the album (PictureSelector), as a
 * screen built on them receives it through handleDecodeInternally.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerScreensTest {
    /**
     * The one Robolectric application: its cache directory holds the picture, and the permissions
     * below are granted on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The bar code screen as a screen built on it uses it: it keeps what was decoded. */
    public static class BarCodeScreen extends BaseCaptureBarCodeNewActivity {
        /**
         * Null until a decode arrives. waitFor polls it, so a screen that never decodes fails
         * after about 3 s.
         */
        String decoded;

        @Override
        public void handleDecodeInternally(String result) {
            decoded = result;
        }
    }

    /**
     * The OA screen counterpart of BarCodeScreen, recording its decoded text the same way.
     */
    public static class OaScreen extends BaseCaptureOaActivity {
        String decoded;

        @Override
        public void handleDecodeInternally(String result) {
            decoded = result;
        }
    }

    /**
     * Camera and both storage permissions are granted to the application before every test, so
     * each screen starts with them already held.
     */
    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes the bitmap as a PNG to the same code.png each time, overwriting the previous test's
     * picture. PNG is lossless, so the quality of 100 has no effect on the pixels.
     */
    private File picture(Bitmap bitmap) throws Exception {
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the album button and picks the picture in the album screen it opens. */
    private void pickFromAlbum(Activity screen, File picture) throws Exception {
        // PictureSelector ignores an open within 800 ms of the last one it keeps in a static, while
        // the clock restarts with each test: that memory is cleared.
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so it is set with a null target. Zero makes the next open count as
        // long after the last one.
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
        OnScreen.tap(screen.findViewById(R.id.ivPhoto));
        // Running the main looper lets the click's posted work run, so the album screen has been
        // started before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        // The album screen itself is not run. The pick goes straight to the static result listener
        // in PictureSelectionConfig, which must be set up by the tap above, so the tap comes
        // first.
        LocalMedia media = new LocalMedia();
        media.setPath(Uri.fromFile(picture).toString());
        media.setMimeType("image/png");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /**
     * Polls up to 300 times at 10 ms intervals, about 3 s. It runs the main looper after each
     * sleep so results posted from decoding threads are delivered. The final assert fails the test
     * if the condition never became true.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void barCodeScreenReadsABarCodePicture() throws Exception {
        // The 600×200 module matrix maps one to one onto the bitmap below, so no scaling happens
        // between encoder and picture.
        BitMatrix matrix = new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 600, 200);
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        // Each set module becomes a black pixel and each clear one a white pixel, giving a plain
        // two-tone picture for the decoder.
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 600; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // setup takes the screen through create, start and resume, so its views and album button
        // are ready to tap.
        BarCodeScreen screen = Robolectric.buildActivity(BarCodeScreen.class).setup().get();
        pickFromAlbum(screen, picture(bitmap));
        waitFor(() -> screen.decoded != null);
        assertEquals("6901234567892", screen.decoded);
    }

    @Test
    public void oaScreenReadsAQrCodePicture() throws Exception {
        OaScreen screen = Robolectric.buildActivity(OaScreen.class).setup().get();
        // The QR picture comes from the library's own encoder at 400 px and is then read back
        // through the album path.
        pickFromAlbum(screen, picture(QRCodeEncoder.syncEncodeQRCode("https://m.shop.example/product/1001", 400)));
        waitFor(() -> screen.decoded != null);
        assertEquals("https://m.shop.example/product/1001", screen.decoded);
    }

    /** The id query mode of the OA screen reads by photo only: shutter shown, album off; a scan mode undoes it. */
    @Test
    public void idQueryModeShowsTheShutterUntilAScanModeIsChosen() {
        // Built directly rather than as a subclass, since only the mode buttons' effect on the
        // views is checked.
        BaseOaCaptureActivity screen = Robolectric.buildActivity(BaseOaCaptureActivity.class).setup().get();
        View shutter = screen.findViewById(R.id.take_photo);
        assertEquals(View.GONE, shutter.getVisibility());
        // Tapping id query mode must show the shutter and make the album button unclickable.
        // Tapping the bar code mode must undo both.
        OnScreen.tap(screen.findViewById(R.id.iv_scan_id_query));
        assertEquals(View.VISIBLE, shutter.getVisibility());
        assertFalse(screen.findViewById(R.id.ivPhoto).isClickable());
        OnScreen.tap(screen.findViewById(R.id.ivBarCode));
        assertEquals(View.GONE, shutter.getVisibility());
        assertTrue(screen.findViewById(R.id.ivPhoto).isClickable());
    }
}
