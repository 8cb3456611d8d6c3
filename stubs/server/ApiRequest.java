// Stand-in for the shop's API servers: a request as the local stand-in server sees it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The host is the one the app meant to call: the X-Original-Host header that the HTTP layer adds
 * when it sends the app's fixed hosts here, else the Host header. Query and url-encoded form
 * parameters are read alike through {@link #param}.
 */
public class ApiRequest {
    private final String method;
    private final String host;
    private final String path;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> pathParams = new HashMap<>();
    private final HttpExchange exchange;
    private final String body;

    ApiRequest(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod().toUpperCase();
        String original = exchange.getRequestHeaders().getFirst("X-Original-Host");
        String h = original != null ? original : exchange.getRequestHeaders().getFirst("Host");
        // Strips a trailing port and lowercases, so a host sent as "M.Store.Example:8080" matches
        // routes keyed by the bare lowercase host; with neither header the host is empty.
        host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
        path = exchange.getRequestURI().getRawPath();
        readForm(exchange.getRequestURI().getRawQuery());
        body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(body);
        }
    }

    private void readForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // The query is read before the form body, and putIfAbsent keeps the first value, so a
            // name in both the query and the body takes the query's value.
            params.putIfAbsent(key, value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    public String method() {
        return method;
    }

    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        // A blank value counts as absent, so a parameter of only spaces gives the fallback here
        // and in doubleParam.
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }

    public double doubleParam(String name, double fallback) {
        try {
            return Double.parseDouble(param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The value of a ":name" segment of the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    void setPathParams(Map<String, String> values) {
        pathParams.clear();
        pathParams.putAll(values);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The raw body (e.g. a multipart upload, whose parts are not read as parameters). */
    public String body() {
        return body;
    }

    /** The body parsed as JSON (a JSON null when it is empty). */
    public JsonElement json() {
        return body.trim().isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    @Override
    public String toString() {
        String query = exchange.getRequestURI().getRawQuery();
        return method + " " + host + path + (query == null ? "" : "?" + query);
    }
}
