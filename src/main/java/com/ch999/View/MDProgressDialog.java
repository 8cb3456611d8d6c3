/*
 * Modal loading dialog showing a looping frame animation in a centered square. Both constructors
 * inflate view_md_progress, size it to a third of the screen width minus 50 pixels, and start the
 * imageview's AnimationDrawable. onCreate installs that view on a transparent window, show
 * restarts the animation and reveals the image, and dismiss hides it and stops the animation, so
 * one instance can be shown repeatedly.
 */
package com.ch999.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.baseres.R;

public class MDProgressDialog extends Dialog {
	private Context mContext = null;
	private View view = null;
	private ImageView pic;
	private int size;
	private ImageView mImageView;
	private AnimationDrawable mAnimation;

	public MDProgressDialog(Context context) {
		super(context, R.style.LoadDialog);
		mContext = context;
		// Inflated without a parent, so explicit layout params are set below.
		view = LayoutInflater.from(context).inflate(R.layout.view_md_progress,
				null);
		pic = (ImageView) view.findViewById(R.id.gif);
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// Example: a 1080 pixel wide screen gives 360 - 50 = 310 pixels per side.
		size = metrics.widthPixels / 3 - 50;
		// Must come before setContentView, which happens in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		// Cancelable, so the back key closes the dialog through the dismiss override.
		setCancelable(true);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);

		mImageView = view.findViewById(R.id.imageview);
		// The imageview's drawable must be an AnimationDrawable, or this cast fails during
		// construction.
		mAnimation = (AnimationDrawable) mImageView.getDrawable();
		mAnimation.start();

	}

	/**
	 * This constructor builds the same view, mImageView and mAnimation with the given theme. onCreate,
	 * show and dismiss all depend on them.
	 */
	public MDProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.view_md_progress,
				null);
		pic = (ImageView) view.findViewById(R.id.gif);
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		size = metrics.widthPixels / 3 - 50;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		setCancelable(true);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);

		mImageView = view.findViewById(R.id.imageview);
		mAnimation = (AnimationDrawable) mImageView.getDrawable();
		mAnimation.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ColorDrawable(0) is fully transparent, so only the inflated view is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(view);

	}

	@Override
	public void dismiss() {
		// The image is hidden before the window closes and the animation is stopped after; show
		// undoes both.
		mImageView.setVisibility(View.INVISIBLE);
		super.dismiss();
		mAnimation.stop();
	}

	@Override
	public void show() {
		// Restarted because dismiss stopped it, which lets the same dialog be shown again.
		mAnimation.start();
		mImageView.setVisibility(View.VISIBLE);
		super.show();
	}

}
