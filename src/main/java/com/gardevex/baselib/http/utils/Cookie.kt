/*
 * Writes and reads cookies for a URL through the WebView CookieManager, turning cookie acceptance
 * on before each call.
 */
package com.gardevex.baselib.http.utils

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

class Cookie {
    fun setCookie(context: Context, url: String, cookie: String) {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(url, cookie)
        // Pushes the new cookie to storage; createInstance must run first, or getInstance throws.
        CookieSyncManager.getInstance().sync()
    }

    fun getCookie(context: Context, url: String): String? {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Gives null when no cookie is stored for the URL.
        return cookieManager.getCookie(url)
    }
}
