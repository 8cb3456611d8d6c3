// Stand-in for the shop's API servers: an answer of the local stand-in server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Most of the app's endpoints answer in the envelope {code, msg, userMsg, data} that
 * com.ch999.jiujibase.util.ResultCallback unwraps (code 0 is success); older ".aspx" endpoints
 * answer {stats, msg, data} with stats 1 for success.
 */
public class ApiResponse {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    private final JsonObject json;
    private final String text;
    private final byte[] picture;

    private ApiResponse(int status, JsonObject json, String text) {
        this.status = status;
        this.contentType = json != null ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        this.json = json;
        this.text = text;
        this.picture = null;
    }

    private ApiResponse(String contentType, String text) {
        this.status = 200;
        this.contentType = contentType;
        this.json = null;
        this.text = text;
        this.picture = null;
    }

    private ApiResponse(byte[] png) {
        this.status = 200;
        this.contentType = "image/png";
        this.json = null;
        this.text = null;
        this.picture = png;
    }

    /** A picture of a picture host (PNG bytes). */
    public static ApiResponse png(byte[] png) {
        return new ApiResponse(png);
    }

    /** code 0 with the given payload (a bean, map, list, string or JsonElement). */
    public static ApiResponse ok(Object data) {
        return envelope(0, "", data);
    }

    /** code 0 with words the app shows as the answer's message (userMsg), also sent as its payload. */
    public static ApiResponse okMsg(String words) {
        return envelope(0, words, words);
    }

    /** A failure with the given code and the message the app shows. */
    public static ApiResponse fail(int code, String userMsg) {
        return envelope(code, userMsg, null);
    }

    private static ApiResponse envelope(int code, String userMsg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        // On success msg is the fixed "SuccessMsg" whatever userMsg says; on failure msg and
        // userMsg both carry the given words.
        json.addProperty("msg", code == 0 ? "SuccessMsg" : userMsg);
        json.addProperty("userMsg", userMsg);
        if (data != null) {
            json.add("data", GSON.toJsonTree(data));
        }
        // Envelope answers go out as HTTP 200 even for a failure code; only error() sets another
        // status.
        return new ApiResponse(200, json, null);
    }

    /** The {stats, msg, data} answer of the ".aspx" endpoints. */
    public static ApiResponse stats(int stats, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("stats", stats);
        json.addProperty("msg", msg);
        json.add("data", GSON.toJsonTree(data));
        return new ApiResponse(200, json, null);
    }

    /** A web page of a page host. */
    public static ApiResponse html(String page) {
        return new ApiResponse("text/html; charset=utf-8", page);
    }

    /** An HTTP error status with a plain text body. */
    public static ApiResponse error(int status, String message) {
        return new ApiResponse(status, null, message);
    }

    /** Adds a top-level field next to the envelope's (e.g. "dialog"). */
    public ApiResponse with(String key, Object value) {
        // Works only on envelope and stats answers; html, png and error answers hold no json
        // object, so this throws on them.
        json.add(key, GSON.toJsonTree(value));
        return this;
    }

    byte[] bytes() {
        if (picture != null) {
            return picture;
        }
        return (json != null ? GSON.toJson(json) : text).getBytes(StandardCharsets.UTF_8);
    }
}
