/*
 * Holds the state of one floating comment row: its inflated view, praise flag, row offset,
 * measured text width and animation duration.
 */
package com.ch999.topic;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BarrageItem {
	public String text;
	public int verticalPos;
	public int moveDuration;
	public int textMeasuredWidth;
	public int textColor;
	public int textSize;
	public ImageView imageView;
	public TextView textView;
	public boolean isPrise;

	public LinearLayout llComment;
}
