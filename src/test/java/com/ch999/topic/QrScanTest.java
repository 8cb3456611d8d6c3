/*
 * Opens the QR scan screen through its route, feeds it a QR picture as an album pick, and checks
 * where the decoded code leads. scanPicture encodes the content into a PNG in the cache directory
 * and taps the photo button. It then answers the recorded pick intent with that file's URI and
 * settles the paused main looper. A known code opens the product screen and closes the scanner; an
 * unknown one shows a dialog containing the code.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import ch999.app.UI.OnScreen;

import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.topic.view.fragment.ZxingScanActivity;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import server.ApiServer;

/**
 * The QR scan screen (route "ZXingScan", as the home and category pages open it) reading a picture
 * picked from the album.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QrScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        TopicScreens.deviceWithCity(app, 530102, "五华区");
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** Opens the scan screen by its route and feeds it an album picture of a QR code of content. */
    private ZxingScanActivity scanPicture(String content) throws Exception {
        new MDRouters.Builder().build(RoutersAction.WEXXSCAN).create(app).go();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ZxingScanActivity.class.getName(), open.getComponent().getClassName());
        // setup() brings the screen to resumed, so its photo button can be tapped.
        ZxingScanActivity scan = Robolectric.buildActivity(ZxingScanActivity.class, open).setup().get();

        // Every call writes the same file, replacing any earlier picture.
        File picture = new File(app.getCacheDir(), "qr.png");
        // 400 is the side length in pixels of the encoded picture.
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(content, 400);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OnScreen.tap(scan.findViewById(R.id.ivPhoto));
        // The tap only records the pick intent. The test checks that it is a pick and answers it
        // itself.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with the file URI as data reaches the screen's result handling as an album
        // pick would.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TopicScreens.settle();
        return scan;
    }

    @Test
    public void productCodeInThePictureOpensThatProduct() throws Exception {
        ZxingScanActivity scan = scanPicture("6901234567890");
        Intent product = shadowOf(scan).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The server maps this code to product 1001, which arrives as the ppid extra.
        assertEquals("1001", product.getStringExtra("ppid"));
        // The scan screen closes itself once it has opened the product.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void unknownCodeIsShownWithARescan() throws Exception {
        scanPicture("6900000000000");
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The dialog shows the code that matched nothing.
        assertTrue(TopicScreens.texts(result.getWindow().getDecorView()).contains("6900000000000"));
    }
}
