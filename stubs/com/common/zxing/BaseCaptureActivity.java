// Stand-in for the camera scan screen of the local "common zxing" module (com.common.zxing.BaseCaptureActivity):
// there is no camera, so the screen shows an empty dark preview area. The camera's frame is the picture file
// named by the system property zxing.stub.frame (read each time the screen shows); its code, decoded with
// ZXing, is handed to handleDecodeInternally. Without the property, or without a code in the picture, nothing
// is decoded.
package com.common.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class BaseCaptureActivity extends Activity {

    /** The system property that names the picture file the camera sees. */
    public static final String FRAME_PROPERTY = "zxing.stub.frame";

    /** Whether a beep is played after a decode (the stand-in plays none). */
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
        String frame = System.getProperty(FRAME_PROPERTY);
        Bitmap bitmap = frame == null ? null : BitmapFactory.decodeFile(frame);
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            handleDecodeInternally(new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))));
        } catch (ReaderException e) {
            // no code in the frame: the camera keeps looking
        }
    }

    /** A decoded code; the screen built on this one acts on it. */
    public void handleDecodeInternally(Result rawResult) {
    }
}
