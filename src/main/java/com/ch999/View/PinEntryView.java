/*
 * An EditText limited to 6 digits that replaces the usual drawing with a row of boxes. The cursor
 * is hidden, the background is removed and onDraw never calls super, so the text appears only as
 * characters centred in the boxes. The characters are painted at the view's own text size.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A numeric code input drawn as a row of boxes, one digit in each (6 boxes).
 */
public class PinEntryView extends AppCompatEditText {

    private static final int DIGITS = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at DIGITS, so the text never has more characters than
        // there are boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        setCursorVisible(false);
        // Removing the background also removes the default EditText underline.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The box outline is 1dp wide.
        boxPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.parseColor("#DDDDDD"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float gap = 8 * getResources().getDisplayMetrics().density;
        // Each box's side is the smaller of its share of the width and the view's height: a width
        // of 600 with a gap of 16 gives (600 - 80) / 6, about 86.7, but a height of 60 makes the
        // boxes 60 px.
        float box = Math.min((width - gap * (DIGITS - 1)) / DIGITS, height);
        // The boxes are centred vertically but start at x = 0, so when the height limits them, the
        // spare width is left on the right.
        float top = (height - box) / 2;
        textPaint.setTextSize(getTextSize());
        CharSequence text = getText();
        for (int i = 0; i < DIGITS; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left, top, left + box, top + box, boxPaint);
            // Boxes past the end of the text stay empty.
            if (text != null && i < text.length()) {
                // ascent is negative, so subtracting half of descent plus ascent puts the glyph's
                // vertical middle on the box's centre line.
                float baseline = top + box / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), left + box / 2, baseline, textPaint);
            }
        }
    }
}
