/*
 * Holds one process-wide set of images, texts and the loading GIF resource for every
 * LoadingLayout, obtained through getInstance. The setters return the same instance so calls can
 * be chained. LoadingLayout reads these values when it is constructed and again on each
 * setDisplayViewLayer(int) call, so later changes reach an existing layout only at those points.
 * Resource ids that are never set stay 0, and texts that are never set stay null.
 */
package com.example.ricky.loadinglayout;

public class LoadingLayoutConfig {
	private int mEmptyImageResId;

	private String mEmptyDescription;

	private int mErrorImageResId;

	private String mErrorDescription;

	private String mErrorRepeat;

	private int mNoNetworkImageResId;

	private String mNoNetworkDescription;

	private String mNoNetworkRepeat;

    private int mLoadingGifId;

	/**
	 * The constructor is private so that getInstance is the only way to obtain a config.
	 */
	private LoadingLayoutConfig() {
	}

	public int getEmptyImageResId() {
		return mEmptyImageResId;
	}

	public LoadingLayoutConfig setEmptyImageResId(int emptyImageResId) {
		this.mEmptyImageResId = emptyImageResId;
		return this;
	}

	public String getEmptyDescription() {
		return mEmptyDescription;
	}

	public LoadingLayoutConfig setEmptyDescription(String emptyDescription) {
		this.mEmptyDescription = emptyDescription;
		return this;
	}


	public int getErrorImageResId() {
		return mErrorImageResId;
	}

	public LoadingLayoutConfig setErrorImageResId(int errorImageResId) {
		this.mErrorImageResId = errorImageResId;
		return this;
	}

	public String getErrorDescription() {
		return mErrorDescription;
	}

	public LoadingLayoutConfig setErrorDescription(String errorDescription) {
		this.mErrorDescription = errorDescription;
		return this;
	}

	public String getErrorRepeat() {
		return mErrorRepeat;
	}

	public LoadingLayoutConfig setErrorRepeat(String errorRepeat) {
		this.mErrorRepeat = errorRepeat;
		return this;
	}

	public int getNoNetworkImageResId() {
		return mNoNetworkImageResId;
	}

	public LoadingLayoutConfig setNoNetworkImageResId(int noNetworkImageResId) {
		this.mNoNetworkImageResId = noNetworkImageResId;
		return this;
	}

	public String getNoNetworkDescription() {
		return mNoNetworkDescription;
	}

	public LoadingLayoutConfig setNoNetworkDescription(
			String noNetworkDescription) {
		this.mNoNetworkDescription = noNetworkDescription;
		return this;
	}

	public String getNoNetworkRepeat() {
		return mNoNetworkRepeat;
	}

	public LoadingLayoutConfig setNoNetworkRepeat(String noNetworkRepeat) {
		this.mNoNetworkRepeat = noNetworkRepeat;
		return this;
	}

	public static final LoadingLayoutConfig getInstance() {
		return ConfigHolder.INSTANCE;
	}

	public int getLoadingGifId() {
		return mLoadingGifId;
	}

	public LoadingLayoutConfig setLoadingGifId(int loadingGifId) {
		this.mLoadingGifId = loadingGifId;
		return this;
	}


	/**
	 * Callbacks for the retry views on the error and no-network layers, fired from
	 * LoadingLayout.onClick.
	 */
	public static interface IOnLoadingRepeat {
		void onErrorRepeat();

		void onNoNetworkRepeat();
	}

	/**
	 * Holder idiom: INSTANCE is created when this class is first initialised, which happens on the
	 * first getInstance call. JVM class initialisation makes that creation happen once, even
	 * across threads.
	 */
	private static class ConfigHolder {
		private final static LoadingLayoutConfig INSTANCE = new LoadingLayoutConfig();
	}
}
