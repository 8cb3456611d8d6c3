// Stand-in for BaseActivity of the BGAQRCode fork the project uses (cn.bingoogolapple.qrcode.zxing): the base of
// the in-tree scan screens (BaseCaptureOaActivity, BaseCaptureBarCodeNewActivity), which fill in what each screen
// does with a decoded code, its beep and the height of its status bar spacer.
package cn.bingoogolapple.qrcode.zxing;

import android.app.Activity;
import android.os.Handler;

public abstract class BaseActivity extends Activity {

    public abstract Handler getHandler();

    /** A decoded code (camera, album or typed). */
    public abstract void handleDecodeInternally(String result);

    public abstract void setStatusViewHeight(int height);

    /** Called on every decoded code, before handleDecodeInternally. */
    public abstract void playSound();
}
