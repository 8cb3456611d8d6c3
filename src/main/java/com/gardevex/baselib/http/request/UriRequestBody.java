/*
 * Request body that streams a content Uri through the ContentResolver at write time, so the file
 * is not loaded into memory before sending.
 */
package com.gardevex.baselib.http.request;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Upload body read from a content uri when the request is written.
 */
public class UriRequestBody extends RequestBody {

    private final Context context;
    private final MediaType mediaType;
    private final Uri uri;

    public UriRequestBody(Context context, MediaType mediaType, Uri uri) {
        // Only the application context is kept, so holding the body does not hold an activity.
        this.context = context.getApplicationContext();
        this.mediaType = mediaType;
        this.uri = uri;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Opened anew on each write, so a retried request reads the uri again from its start; a
        // null stream means the provider gave none.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        // Closing the source also closes the InputStream, even when writeAll fails.
        try (Source source = Okio.source(in)) {
            sink.writeAll(source);
        }
    }
}
