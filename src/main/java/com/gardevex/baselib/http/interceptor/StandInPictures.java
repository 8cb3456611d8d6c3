package com.gardevex.baselib.http.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.gardevex.baselib.http.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide fetches pictures over its own connection, which the {@value ApiServerInterceptor#PROPERTY}
 * setting does not reach; installed by the app, it fetches them through the app's HTTP client
 * instead, so where the setting is set the pictures come from its server as every other answer does.
 */
public final class StandInPictures implements ModelLoader<GlideUrl, InputStream> {

    public static void install(Context context) {
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new StandInPictures();
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
        return new LoadData<>(url, new DataFetcher<InputStream>() {
            private Response response;

            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                try {
                    response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url.toStringUrl()).build()).execute();
                    if (response.isSuccessful()) {
                        callback.onDataReady(response.body().byteStream());
                    } else {
                        callback.onLoadFailed(new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void cleanup() {
                if (response != null) {
                    response.close();
                }
            }

            @Override
            public void cancel() {
            }

            @NonNull
            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                return DataSource.REMOTE;
            }
        });
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        return true;
    }
}
