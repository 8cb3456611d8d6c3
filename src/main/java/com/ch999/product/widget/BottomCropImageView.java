package com.ch999.product.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that scales its drawable through a matrix to fill the padded area, cropping the part
 * that does not fit the view's aspect ratio.
 */
public class BottomCropImageView extends AppCompatImageView {

    public BottomCropImageView(Context context) {
        super(context);
        setup();
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * MATRIX scale type is required, otherwise the matrix set in setFrame is ignored.
     */
    private void setup() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return super.setFrame(l, t, r, b);
        }

        Matrix matrix = getImageMatrix();
        // Sizes come from the new frame, since getWidth and getHeight still hold the old one here.
        int paddingH = (r - l) - getPaddingLeft() - getPaddingRight();
        int paddingV = (b - t) - getPaddingTop() - getPaddingBottom();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        float widthRatio = (float) width / height;
        float displayRatio = (float) paddingH / (float) paddingV;
        float ratioDiff = widthRatio - displayRatio;

        float top, bottom, left, right;
        // The image is wider than the view, so equal strips are cut from left and right. For a
        // 200x100 image in a 100x100 view, diff = 1, left = 50 and right = 150, so the middle
        // 100x100 is shown.
        if (ratioDiff > 0) {
            left = height * ratioDiff / 2f;
            right = width - left;
            RectF src = new RectF(left, 0, right, height);
            RectF dst = new RectF(0, 0, paddingH, paddingV);
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        } else {
            // Here the image is not wider than the view, so top shortens the source height from the
            // bottom. For a 100x200 image in a 100x100 view, diff = -0.5 and top = -100, so the
            // top 100x100 is shown.
            top = width / displayRatio - height;
            bottom = height;
            RectF src = new RectF(0, 0, width, bottom + top);
            RectF dst = new RectF(0, 0, paddingH, paddingV);
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        }

        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
