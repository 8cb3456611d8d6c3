// Stand-in for SimpleRatingBar (com.willy.ratingbar): ScaleRatingBar, a five-star rating bar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class ScaleRatingBar extends AppCompatRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }
}
