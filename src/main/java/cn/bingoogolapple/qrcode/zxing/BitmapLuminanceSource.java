/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource by turning each pixel into one grey byte,
 * once, in the constructor. getMatrix and getRow then serve bytes from that array.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private byte[] bitmapPixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        // Each pixel's luminance is computed from its red, green and blue channels.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());

        for (int i = 0; i < pixels.length; i++) {
            // Weights green double: (R+2G+B)/4. White gives 1020/4 = 255, which is stored as byte
            // -1, and ZXing reads it as unsigned.
            bitmapPixels[i] = (byte) ((((pixels[i] >> 16) & 0xff) + 2 * ((pixels[i] >> 8) & 0xff) + (pixels[i] & 0xff)) / 4);
        }
    }

    @Override
    public byte[] getMatrix() {
        return bitmapPixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // The array is row-major, so row y starts at offset y times the width.
        System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
