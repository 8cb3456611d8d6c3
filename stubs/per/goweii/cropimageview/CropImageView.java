// Stand-in for CropImageView (per.goweii.cropimageview): an ImageView that fills its bounds, cropping the image
// (the project only uses ImageView members).
package per.goweii.cropimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
