// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.api;

/** The SDK's HTTP client (file upload etc.): the stand-in makes no request, so the token is not kept. */
public class IMHttpAPI {

    public static void setToken(String token) {
    }
}
