// Stand-in for android-gif-drawable's view (pl.droidsonroids.gif.GifImageView). The served AAR
// (1.2.25) decodes every drawable/raw/mipmap resource through its Android-only native library, which
// cannot load on the JVM (setImageResource fails there), so this is a plain ImageView: a GIF shows as
// the still image the platform decoder makes of it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
