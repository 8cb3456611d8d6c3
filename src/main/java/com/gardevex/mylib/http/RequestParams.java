/*
 * Collects one request's text parameters, files and headers in insertion-ordered maps that MyHttp
 * reads directly through package access. A repeated key replaces the earlier value but keeps its
 * first position.
 */
package com.gardevex.mylib.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters, headers and cookie of one {@link MyHttp} request.
 */
public class RequestParams {

    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, Object value) {
        // Null becomes an empty string and any other value its String.valueOf text, e.g. 5 becomes
        // "5".
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    /** A file to upload: a POST with files is sent as multipart form data. */
    public void put(String key, File file) throws FileNotFoundException {
        // Anything that is not an existing regular file, null and folders included, is refused at
        // once rather than failing when the upload runs.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.put(key, file);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value == null ? "" : value);
    }

    /** Sent as the Cookie header, e.g. "cityid=39". */
    public void setCookie(String cookie) {
        // Shares the headers map, so it replaces any Cookie header added earlier with addHeader,
        // and the other way round.
        headers.put("Cookie", cookie);
    }

    /** The parameters as a URL query, e.g. "act=list&page=1". */
    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(param.getKey())).append('=').append(encode(param.getValue()));
        }
        return query.toString();
    }

    private static String encode(String s) {
        try {
            // URLEncoder uses form encoding, so a space becomes "+", e.g. "a b" gives "a+b". Java
            // requires UTF-8 support, so the catch does not run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
