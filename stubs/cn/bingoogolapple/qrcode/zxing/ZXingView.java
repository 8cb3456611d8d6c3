// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, the fork the project uses): ZXingView, the QRCodeView that decodes preview frames with zxing.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setType(BarcodeType.ALL, null);
    }

    /** ALL decodes every zxing format; extra hints may be given. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        if (hintMap != null) {
            hints.putAll(hintMap);
        }
        synchronized (mMultiFormatReader) {
            mMultiFormatReader.setHints(hints);
        }
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        synchronized (mMultiFormatReader) {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width,
                        height, false);
                Result result = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                return result == null ? null : result.getText();
            } catch (ReaderException | IllegalArgumentException e) {
                return null;
            } finally {
                mMultiFormatReader.reset();
            }
        }
    }
}
