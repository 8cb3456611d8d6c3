/*
 * Three-way callback for an operation on an okhttp Platform ending in completion, error or
 * cancellation, each passing an int.
 */
package ch999.app.UI.Model;

import java.util.HashMap;

import okhttp3.internal.platform.Platform;

public interface PlatformActionListener {
    void onComplete(Platform platform, int i, HashMap<String, Object> hashMap);

    void onError(Platform platform, int i, Throwable throwable);

    void onCancel(Platform platform, int i);
}
