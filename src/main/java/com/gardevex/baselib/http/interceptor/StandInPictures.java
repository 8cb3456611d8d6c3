/*
 * Registers a Glide model loader so pictures given as GlideUrl are fetched through the app's
 * shared OkHttp client, and its interceptors apply to them.
 */
package com.gardevex.baselib.http.interceptor;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.gardevex.baselib.http.OkHttpUtils;

import java.io.InputStream;

/**
 * Glide fetches pictures over its own connection, which the {@value ApiServerInterceptor#PROPERTY}
 * setting does not reach; installed by the app, it fetches them through the app's HTTP client
 * instead, so where the setting is set the pictures come from its server as every other answer does.
 */
public final class StandInPictures {

    public static void install(Context context) {
        // replace() drops Glide's other GlideUrl-to-InputStream loaders, and the client is read
        // only once, here, so install at startup before any picture loads.
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkHttpUtils.getOkHttpClient()));
    }
}
