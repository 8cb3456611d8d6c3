/*
 * Callbacks MyHttp.download calls: onProgress for each new whole percent, then onSuccess with the
 * path or onFailure.
 */
package com.gardevex.mylib.http.iface;

/**
 * Progress (percent) and outcome of a download to a file. Called on the main thread.
 */
public abstract class DownLoadHandler {
    public abstract void onProgress(int percent);

    public abstract void onSuccess(String path);

    public abstract void onFailure(Throwable throwable);
}
