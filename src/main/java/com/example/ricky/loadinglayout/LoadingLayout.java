/*
 * Wraps one content view together with loading, empty, error and no-network layers, and shows
 * exactly one of them at a time. Construction inflates the layer views into this layout, looks
 * them up and fills their images and texts from the shared LoadingLayoutConfig; prepare() then
 * takes the last child as the content layer. Each setDisplay method stores the chosen layer
 * constant, optionally overrides that layer's texts, gravity or sizes, and ends in
 * judgeDisplayLayer, which sets the visibilities. Retry taps on the error and no-network layers go
 * to the IOnLoadingRepeat listener.
 */
package com.example.ricky.loadinglayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import pl.droidsonroids.gif.GifImageView;

/**
 * 在加载数据时，展示的加载动画以及进行重载数据的View
 */

public class LoadingLayout extends RelativeLayout implements
		View.OnClickListener {
	/**
	 * The field starts at 0, which is LOADING, so the loading layer is shown first once prepare
	 * runs.
	 */
	@ViewLayer
	private int mDisplayViewLayer = 0;
	private Context mContext;
	private GifImageView mLoadingLayer;
	private LinearLayout mEmptyLayer, mErrorLayer, mNoNetworkLayer;
	private TextView tvEmptyBtn1, tvEmptyBtn2;
	private View mContentLayer;
	private LoadingLayoutConfig.IOnLoadingRepeat mOnLoadingRepeatListener;
	private LoadingLayoutConfig mConfig;

	private ImageView mEmptyLayerImage, mErrorLayerImage,
			mNoNetworkLayerImage;
	private TextView mEmptyLayerDescription, mErrorLayerDescription,
			mNoNetworkDescription;
	private TextView mErrorLayerRepeat, mNoNetworkRepeat;

	/**
	 * These layer identifiers are compared in judgeDisplayLayer; any other value leaves all
	 * visibilities unchanged.
	 */
	public final static int LOADING = 0, EMPTY_DATA = 1, ERROR = 2,
			NO_NETWORK = 3, CONTENT = 4;

	/**
	 * This is a marker for layer values. With source retention it is dropped at compile time, and
	 * it lists no allowed values, so it does not restrict callers.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ViewLayer {
	}

	public LoadingLayout(Context context) {
		super(context);
		setUp(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUp(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUp(context);
	}

	private void setUp(Context context) {
		mContext = context;
		// The inflated layers are attached as children here, so they come before any child
		// declared inside this layout in XML, which is added after construction; prepare relies on
		// that order.
		LayoutInflater.from(context).inflate(
				R.layout.layout_loading, this, true);
		findView();
		// This call must follow findView, because readConfig writes into the views that findView
		// looks up.
		readConfig();
	}

	private void findView() {
		mLoadingLayer = findViewById(R.id.loading);
		mEmptyLayer = findViewById(R.id.empty_data);
		mErrorLayer = findViewById(R.id.error);
		mNoNetworkLayer = findViewById(R.id.no_network);

		mEmptyLayerImage = findViewById(R.id.empty_image);
		mErrorLayerImage = findViewById(R.id.error_image);
		mNoNetworkLayerImage = findViewById(R.id.no_network_image);

		mEmptyLayerDescription = findViewById(R.id.empty_description);
		mErrorLayerDescription = findViewById(R.id.error_description);
		mNoNetworkDescription = findViewById(R.id.no_network_description);

		mErrorLayerRepeat = findViewById(R.id.error_repeat);
		// Both retry views share this class's onClick, which tells them apart by id.
		mErrorLayerRepeat.setOnClickListener(this);
		mNoNetworkRepeat = findViewById(R.id.no_network_repeat);
		mNoNetworkRepeat.setOnClickListener(this);

		tvEmptyBtn1 = findViewById(R.id.empty_btn1);
		tvEmptyBtn2 = findViewById(R.id.empty_btn2);
	}

	private void readConfig() {
		mConfig = LoadingLayoutConfig.getInstance();
		mLoadingLayer.setImageResource(mConfig.getLoadingGifId());
		mEmptyLayerImage.setImageResource(mConfig.getEmptyImageResId());
		mErrorLayerImage.setImageResource(mConfig.getErrorImageResId());
		mNoNetworkLayerImage.setImageResource(mConfig
				.getNoNetworkImageResId());

		mEmptyLayerDescription.setText(mConfig.getEmptyDescription());
		mErrorLayerDescription.setText(mConfig.getErrorDescription());
		mNoNetworkDescription
				.setText(mConfig.getNoNetworkDescription());

		mErrorLayerRepeat.setText(mConfig.getErrorRepeat());
		mNoNetworkRepeat.setText(mConfig.getNoNetworkRepeat());
	}

	/**
	 * Shows the single layer matching mDisplayViewLayer and hides the other four. mContentLayer is
	 * dereferenced in every branch, so prepare must run before any setDisplay call.
	 */
	private void judgeDisplayLayer() {
		if (mDisplayViewLayer == LOADING) {
			mLoadingLayer.setVisibility(VISIBLE);
			mEmptyLayer.setVisibility(GONE);
			mErrorLayer.setVisibility(GONE);
			mNoNetworkLayer.setVisibility(GONE);
			mContentLayer.setVisibility(GONE);
		} else if (mDisplayViewLayer == EMPTY_DATA) {
			mLoadingLayer.setVisibility(GONE);
			mEmptyLayer.setVisibility(VISIBLE);
			mErrorLayer.setVisibility(GONE);
			mNoNetworkLayer.setVisibility(GONE);
			mContentLayer.setVisibility(GONE);
		} else if (mDisplayViewLayer == ERROR) {
			mLoadingLayer.setVisibility(GONE);
			mEmptyLayer.setVisibility(GONE);
			mErrorLayer.setVisibility(VISIBLE);
			mNoNetworkLayer.setVisibility(GONE);
			mContentLayer.setVisibility(GONE);
		} else if (mDisplayViewLayer == NO_NETWORK) {
			mLoadingLayer.setVisibility(GONE);
			mEmptyLayer.setVisibility(GONE);
			mErrorLayer.setVisibility(GONE);
			mNoNetworkLayer.setVisibility(VISIBLE);
			mContentLayer.setVisibility(GONE);
		} else if (mDisplayViewLayer == CONTENT) {
			mLoadingLayer.setVisibility(GONE);
			mEmptyLayer.setVisibility(GONE);
			mErrorLayer.setVisibility(GONE);
			mNoNetworkLayer.setVisibility(GONE);
			mContentLayer.setVisibility(VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The two checks run independently, and a null listener makes taps do nothing.
		if (v.getId() == R.id.error_repeat
				&& mOnLoadingRepeatListener != null) {
			mOnLoadingRepeatListener.onErrorRepeat();
		}

		if (v.getId() == R.id.no_network_repeat
				&& mOnLoadingRepeatListener != null) {
			mOnLoadingRepeatListener.onNoNetworkRepeat();
		}
	}

	/**
	 * Should not invoked before layout inflate
	 */
	public void prepare() {
		// The last child is taken as the content layer because the inflated layers were added
		// first in setUp, so a content child declared inside this layout in XML ends up last.
		// Called before that child exists, this would pick a view from the inflated layout
		// instead.
		mContentLayer = getChildAt(getChildCount() - 1);
		judgeDisplayLayer();
	}

	public void setDisplayViewLayer(int viewLayer) {
		mDisplayViewLayer = viewLayer;
		// Reapplies the shared config, so texts set earlier through the four-argument overload or
		// setDisplayViewEmptyAndBtn revert to the configured ones. readConfig does not touch
		// gravity, image sizes or text colours.
		readConfig();
		judgeDisplayLayer();
	}

	/**
	 * Unlike the one-argument version, this does not reread the config, so overrides persist.
	 * emptyDes becomes the description of whichever message layer is chosen, and errorRepeat is
	 * ignored for EMPTY_DATA. A null or empty string keeps the current text, and gravity -1 keeps
	 * the current gravity. For LOADING and CONTENT it only switches visibility.
	 */
	public void setDisplayViewLayer(int viewLayer, String emptyDes,
									String errorRepeat, int gravity) {
		mDisplayViewLayer = viewLayer;
		if (mDisplayViewLayer == EMPTY_DATA) {
			if (!TextUtils.isEmpty(emptyDes)) {
				mEmptyLayerDescription.setText(emptyDes);
			}
			if (gravity != -1) {
				mEmptyLayer.setGravity(gravity);
			}
		} else if (mDisplayViewLayer == ERROR) {
			if (!TextUtils.isEmpty(emptyDes)) {
				mErrorLayerDescription.setText(emptyDes);
			}
			if (!TextUtils.isEmpty(errorRepeat)) {
				mErrorLayerRepeat.setText(errorRepeat);
			}
			if (gravity != -1) {
				mErrorLayer.setGravity(gravity);
			}
		} else if (mDisplayViewLayer == NO_NETWORK) {
			if (!TextUtils.isEmpty(emptyDes)) {
				mNoNetworkDescription.setText(emptyDes);
			}
			if (!TextUtils.isEmpty(errorRepeat)) {
				mNoNetworkRepeat.setText(errorRepeat);
			}
			if (gravity != -1) {
				mNoNetworkLayer.setGravity(gravity);
			}
		}
		judgeDisplayLayer();
	}

	/**
	 * 设置空状态显示内容
	 * @param emptyDes 空状态描述
	 * @param gravity 描述对齐位置
	 * @param btn1Text btn1显示内容
	 * @param onClickListener1 btn1点击事件
	 * @param btn2Text btn2显示内容
	 * @param onClickListener2 btn2点击事件
	 */
	public void setDisplayViewEmptyAndBtn(String emptyDes, int gravity, String btn1Text, OnClickListener onClickListener1, String btn2Text, OnClickListener onClickListener2) {
		mDisplayViewLayer = EMPTY_DATA;

		if (!TextUtils.isEmpty(emptyDes)) {
			mEmptyLayerDescription.setText(emptyDes);
		}
		// A null or empty label hides the button, so calling again without text removes a button
		// shown earlier. A shown button's listener is replaced on every call.
		if (!TextUtils.isEmpty(btn1Text)) {
			tvEmptyBtn1.setVisibility(VISIBLE);
			tvEmptyBtn1.setText(btn1Text);
			tvEmptyBtn1.setOnClickListener(onClickListener1);
		} else {
			tvEmptyBtn1.setVisibility(GONE);
		}
		if (!TextUtils.isEmpty(btn2Text)) {
			tvEmptyBtn2.setVisibility(VISIBLE);
			tvEmptyBtn2.setText(btn2Text);
			tvEmptyBtn2.setOnClickListener(onClickListener2);
		} else {
			tvEmptyBtn2.setVisibility(GONE);
		}
		if (gravity != -1) {
			mEmptyLayer.setGravity(gravity);
		}
		judgeDisplayLayer();
	}

	public void setImgSize(int viewLayer, int wImgsize, int hImgsize,
						   String color, int fontsize) {
		mDisplayViewLayer = viewLayer;
		// The constructor takes (width, height), so wImgsize becomes the width and hImgsize the
		// height. Sizes are pixels; setTextSize(fontsize) uses sp. parseColor throws on an invalid
		// color.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				wImgsize, hImgsize);
		// Only the three message layers are styled; for LOADING or CONTENT the call just switches
		// visibility.
		if (mDisplayViewLayer == EMPTY_DATA) {
			mEmptyLayerImage.setLayoutParams(layoutParams);
			mEmptyLayerDescription.setTextColor(Color.parseColor(color));
			mEmptyLayerDescription.setTextSize(fontsize);
		} else if (mDisplayViewLayer == ERROR) {
			mErrorLayerImage.setLayoutParams(layoutParams);
			mErrorLayerDescription.setTextColor(Color.parseColor(color));
			mErrorLayerRepeat.setTextColor(Color.parseColor(color));
			mErrorLayerDescription.setTextSize(fontsize);
			mErrorLayerRepeat.setTextSize(fontsize);
		} else if (mDisplayViewLayer == NO_NETWORK) {
			mNoNetworkLayerImage.setLayoutParams(layoutParams);
			mNoNetworkDescription.setTextColor(Color.parseColor(color));
			mNoNetworkRepeat.setTextColor(Color.parseColor(color));
			mNoNetworkDescription.setTextSize(fontsize);
			mNoNetworkRepeat.setTextSize(fontsize);
		}
		judgeDisplayLayer();
	}

	@ViewLayer
	public int getDisplayViewLayer() {
		return mDisplayViewLayer;
	}

	public LoadingLayoutConfig.IOnLoadingRepeat getOnLoadingRepeatListener() {
		return mOnLoadingRepeatListener;
	}

	/**
	 * onClick looks up the listener at tap time, so it can be set or replaced after the layers are
	 * shown; null disables retries.
	 */
	public void setOnLoadingRepeatListener(
			LoadingLayoutConfig.IOnLoadingRepeat listener) {
		mOnLoadingRepeatListener = listener;
	}


}
