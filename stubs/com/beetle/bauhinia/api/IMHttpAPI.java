// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.api;

/** The SDK's HTTP client (file upload etc.); only keeps the token here. */
public class IMHttpAPI {
    private static String token;

    public static void setToken(String token) {
        IMHttpAPI.token = token;
    }
}
