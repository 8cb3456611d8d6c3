// Stand-in for EdgeTranslucent (me.qinc.lib.edgetranslucent): EdgeTransparentView fades its content out at the
// top and bottom edges. The fade runs through the private mGradientColors (solid to clear) and the shader that
// the private initShader() builds from them; the project sets mGradientColors by reflection, so the names stay
// and the shader is rebuilt when that array changes.
package me.qinc.lib.edgetranslucent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EdgeTransparentView extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mGradientColors = {Color.WHITE, Color.TRANSPARENT};
    private int[] mShaderColors;
    private final float mDrawSize;

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The attrs are not read here, so the fade is always 20 dp at the top and bottom; the
        // library takes its edges and width from layout attributes.
        mDrawSize = 20 * getResources().getDisplayMetrics().density;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    private void initShader() {
        mPaint.setShader(new LinearGradient(0, 0, 0, mDrawSize, mGradientColors, null, Shader.TileMode.CLAMP));
        mShaderColors = mGradientColors;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (mShaderColors != mGradientColors) {
            initShader();
        }
        canvas.drawRect(0, 0, getWidth(), mDrawSize, mPaint);
        canvas.save();
        canvas.rotate(180, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(0, 0, getWidth(), mDrawSize, mPaint);
        canvas.restore();
        canvas.restoreToCount(layer);
    }
}
