/*
 * getFileRoot picks a folder and createQRImage draws and saves the image, so a caller builds its
 * filePath from the first and passes it to the second. ZXing's bit matrix is turned pixel by pixel
 * into a black-and-white bitmap. An optional logo is pasted over the centre, and the bitmap is
 * compressed as JPEG at full quality into the file.
 */
package com.ch999.detect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Makes the QR code image of a check-up report and saves it as a JPEG file. */
public class TwoCadeUtils {

    /** The folder the QR images are saved in (the app's external files folder, else its own). */
    public static String getFileRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is not available, so the
            // internal files folder is used instead.
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Encodes content as a QR code of width x height, draws the logo (if any) in its middle and
     * writes it to filePath. False when the content is empty or encoding or saving fails.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        if (content == null || content.isEmpty()) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H keeps the code readable with roughly 30% of it covered, which leaves room
            // for the logo drawn over the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module instead of ZXing's default of four lets the code fill
            // more of the image.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel, so a 400 x 400 image needs 160000 ints; ZXing returns a matrix at
            // least the requested size, so every get below is in range.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major: pixel (x, y) goes to y * width + x, the layout setPixels reads
                    // with a stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                Canvas canvas = new Canvas(bitmap);
                // The logo is a square a fifth of the width wide, so on a 400 x 300 image it is 80
                // x 80 and is placed at (160, 110).
                int size = width / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
                canvas.drawBitmap(scaled, (width - size) / 2f, (height - size) / 2f, null);
            }
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                // Returns compress's own result, so a failed encode also reaches the caller as
                // false; try-with-resources closes the file either way.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
