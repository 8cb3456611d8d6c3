/*
 * Builds OkHttp requests from RequestParams and runs them asynchronously, then hands each outcome
 * to a TextHandler, an ObjectHandler or a DownLoadHandler through OkHttpUtils.runOnMain.
 * getRequest puts the parameters in the query. postRequest sends a url-encoded form, or multipart
 * form data when files were added, and both copy headers through withHeaders. On the ObjectHandler
 * path, any value kept in the in-memory CACHE for the same request key is replayed first; then the
 * JSON envelope's status is checked and the named field goes to the handler's parse. init must run
 * before any call that passes an empty url, because that is when defaultUrl is used.
 */
package com.gardevex.mylib.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.http.iface.DownLoadHandler;
import com.gardevex.mylib.http.iface.ObjectHandler;
import com.gardevex.mylib.http.iface.TextHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Simple requests with {@link RequestParams}: GET (params in the query) and POST (a form), the
 * answer as text or as one parsed field, and downloads to a file. Requests go through the shared
 * client of {@link OkHttpUtils}; an empty url means the default url given to init.
 */
public class MyHttp {

    /**
     * Used when a caller passes an empty url; it stays empty until init sets it.
     */
    private static String defaultUrl = "";
    /**
     * Maps a key from cacheKey to the raw text of the field last parsed successfully. It lives in
     * memory only, so it starts empty in each process, and all callback threads share it.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    public static void init(Context context, String url) {
        defaultUrl = url;
    }

    public static void get(String url, RequestParams params, TextHandler handler) {
        send(getRequest(url, params), handler);
    }

    public static void get(String url, RequestParams params, ObjectHandler<?> handler) {
        send(getRequest(url, params), handler);
    }

    public static void post(String url, RequestParams params, TextHandler handler) {
        send(postRequest(url, params), handler);
    }

    public static void post(String url, RequestParams params, ObjectHandler<?> handler) {
        send(postRequest(url, params), handler);
    }

    private static Request getRequest(String url, RequestParams params) {
        // An empty url falls back to defaultUrl. HttpUrl.get throws IllegalArgumentException for
        // text that is not an http or https url, so a bad url fails here on the caller's thread,
        // not in a handler.
        HttpUrl.Builder query = HttpUrl.get(url.isEmpty() ? defaultUrl : url).newBuilder();
        for (Map.Entry<String, String> param : params.params.entrySet()) {
            query.addQueryParameter(param.getKey(), param.getValue());
        }
        return withHeaders(new Request.Builder().url(query.build()), params).build();
    }

    private static Request postRequest(String url, RequestParams params) {
        // Any file switches the whole body to multipart. Plain parameters go first as text parts
        // and the files after them, each group in insertion order.
        if (!params.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, java.io.File> file : params.files.entrySet()) {
                // The part's filename is the file's own name and its type is always
                // application/octet-stream; the file is read when the body is written, not here.
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            return withHeaders(new Request.Builder().url(url.isEmpty() ? defaultUrl : url), params)
                    .post(multipart.build()).build();
        }
        // Without files the parameters become a url-encoded form; with no parameters at all, an
        // empty form body is still sent.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return withHeaders(new Request.Builder().url(url.isEmpty() ? defaultUrl : url), params)
                .post(form.build()).build();
    }

    private static Request.Builder withHeaders(Request.Builder builder, RequestParams params) {
        // addHeader appends rather than replaces, but RequestParams holds one value per name, so
        // each name is sent once.
        for (Map.Entry<String, String> header : params.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    private static void send(Request request, TextHandler handler) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.runOnMain(() -> handler.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Code and body are read before close because the body can be read only once;
                // isSuccessful looks only at the code, so it still works after close.
                int code = response.code();
                String body = response.body().string();
                response.close();
                // Only 2xx answers reach onSuccess; any other code becomes an IOException that
                // carries it, e.g. "HTTP 404".
                if (response.isSuccessful()) {
                    OkHttpUtils.runOnMain(() -> handler.onSuccess(code, body));
                } else {
                    OkHttpUtils.runOnMain(() -> handler.onFailure(new IOException("HTTP " + code)));
                }
            }
        });
    }

    private static <T> void send(Request request, ObjectHandler<T> handler) {
        // A cached value is parsed and delivered through onCaceh before the network call starts,
        // so a screen can show old data at once. The fresh answer arrives later through onSuccess
        // or onFailur.
        String cacheKey = cacheKey(request);
        String cached = CACHE.get(cacheKey);
        if (cached != null) {
            T value = handler.parse(cached);
            OkHttpUtils.runOnMain(() -> handler.onCaceh(value));
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no connection or a timeout get the network-error hint
                // text from OkHttpUtils.
                OkHttpUtils.runOnMain(() -> handler.onFailur(OkHttpUtils.getHintTxtNetworkError(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                response.close();
                // A non-2xx answer is reported with the request-fail hint; its body is read but
                // not examined.
                if (!response.isSuccessful()) {
                    fail(handler, OkHttpUtils.getHintTxtRequestFail(), new IOException("HTTP " + response.code()));
                    return;
                }
                JSONObject json;
                // Text that is not a JSON object either throws here or yields null. Both cases end
                // with the data-error hint, and the body goes into the exception message.
                try {
                    json = JSON.parseObject(body);
                } catch (Exception e) {
                    json = null;
                }
                if (json == null) {
                    fail(handler, OkHttpUtils.getHintTxtDataError(), new IOException("not JSON: " + body));
                    return;
                }
                // With a "code" key, the answer is good only when it is 0; without one, it is good
                // unless a status key below says otherwise. E.g. {"code":0} passes,
                // {"code":5,"msg":"x"} fails with x, and {"data":[]} passes with code 0.
                int code = json.containsKey("code") ? json.getIntValue("code") : 0;
                boolean ok = json.containsKey("code") ? code == 0 : true;
                // Reached only when there is no "code": the first of stats, status and Status
                // present decides, and only the value 1 passes. E.g. {"status":1} passes with code
                // 1, and {"Status":0} fails.
                for (String status : new String[]{"stats", "status", "Status"}) {
                    if (!json.containsKey("code") && json.containsKey(status)) {
                        code = json.getIntValue(status);
                        ok = code == 1;
                        break;
                    }
                }
                if (!ok) {
                    // Shows the first non-empty message among userMsg, msg and ErrorMsg, or else
                    // the request-fail hint.
                    String msg = firstText(json, "userMsg", "msg", "ErrorMsg");
                    fail(handler, msg, new Exception(msg));
                    return;
                }
                // A missing key gives null, which parse returns unchanged, so onSuccess then
                // receives null.
                String value = json.getString(handler.getKey());
                T result;
                try {
                    // A field that does not fit T makes Gson throw; that is turned into the
                    // data-error hint instead of escaping the callback.
                    result = handler.parse(value);
                } catch (Exception e) {
                    fail(handler, OkHttpUtils.getHintTxtDataError(), e);
                    return;
                }
                // Only a non-null value that parsed is cached, so a bad answer never replaces the
                // last good one.
                if (value != null) {
                    CACHE.put(cacheKey, value);
                }
                // code was reassigned above, so the lambda needs this effectively final copy.
                int statusCode = code;
                OkHttpUtils.runOnMain(() -> handler.onSuccess(statusCode, result));
            }
        });
    }

    private static String cacheKey(Request request) {
        StringBuilder key = new StringBuilder(request.method() + " " + request.url());
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                key.append(i == 0 ? " " : "&").append(form.encodedName(i)).append('=').append(form.encodedValue(i));
            }
        }
        return key.toString();
    }

    /**
     * Logs the failure, then reports it to the handler; every ObjectHandler failure except a
     * transport one goes through here.
     */
    private static void fail(ObjectHandler<?> handler, String msg, Exception e) {
        Logs.Error("MyHttp: " + msg + " (" + e + ")");
        OkHttpUtils.runOnMain(() -> handler.onFailur(msg, e));
    }

    /**
     * Null or empty values are skipped; if none of the keys has text, the request-fail hint is
     * returned.
     */
    private static String firstText(JSONObject json, String... keys) {
        for (String key : keys) {
            String text = json.getString(key);
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        return OkHttpUtils.getHintTxtRequestFail();
    }

    /**
     * Downloads url into filePath, reporting whole percents when the size is known.
     */
    public static void download(String url, String filePath, DownLoadHandler handler) {
        // Downloads use the url as given: no defaultUrl, no parameters and no headers.
        Request request = new Request.Builder().url(url).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.runOnMain(() -> handler.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(filePath);
                // try-with-resources closes the response on every path, including the early throw
                // for a non-2xx code.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        // Creates any missing parent folders. If that fails, the error shows up
                        // when FileOutputStream cannot open the file.
                        parent.mkdirs();
                    }
                    // contentLength is -1 when the server gives no length, which turns off the
                    // progress reports below.
                    long total = r.body().contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Reports whole percents only, each one once. With total 20000, the
                            // first 8192-byte read gives 819200 / 20000 = 40. done is a long, so
                            // done * 100 does not overflow for files past about 21 MB.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            if (percent != lastPercent && percent >= 0) {
                                lastPercent = percent;
                                OkHttpUtils.runOnMain(() -> handler.onProgress(percent));
                            }
                        }
                    }
                    // Success is reported only after the inner try has closed the file stream, so
                    // the file is complete when the handler sees the path.
                    OkHttpUtils.runOnMain(() -> handler.onSuccess(filePath));
                } catch (Exception e) {
                    // Any failure, including a non-2xx code or a write error, deletes the partial
                    // or empty file before reporting.
                    file.delete();
                    OkHttpUtils.runOnMain(() -> handler.onFailure(e));
                }
            }
        });
    }
}
