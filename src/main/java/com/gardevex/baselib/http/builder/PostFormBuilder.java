/*
 * Collects form params, files and content uris, then hands them to PostFormRequest together with
 * an always empty byte-input list.
 */
package com.gardevex.baselib.http.builder;

import android.content.Context;
import android.net.Uri;

import com.gardevex.baselib.http.request.PostFormRequest;
import com.gardevex.baselib.http.request.RequestCall;
import com.gardevex.baselib.http.utils.ByteInput;
import com.gardevex.baselib.http.utils.FileInput;
import com.gardevex.baselib.http.utils.UriInput;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * POST of a form; with files or content uris added it is sent as multipart.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final ArrayList<FileInput> files = new ArrayList<>();
    private final ArrayList<UriInput> uris = new ArrayList<>();
    /**
     * Needed only to read content uris. It stays null when only params and files are added, and
     * each addFileUri call replaces it with the context passed last.
     */
    private Context context;

    public PostFormBuilder param(String key, Object value) {
        // Non-string values become their String.valueOf text; null is stored as a null entry.
        params.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        // Added to the params already set: callers put single params first and a map after.
        this.params.putAll(params);
        return this;
    }

    /**
     * Files and uris keep their insertion order in two separate lists.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public PostFormBuilder addFileUri(Context context, String name, String filename, Uri uri) {
        this.context = context;
        uris.add(new UriInput(name, filename, uri));
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(context, url, tagOrUrl(), params, headers, files,
                new ArrayList<ByteInput>(), uris, id).build();
    }
}
