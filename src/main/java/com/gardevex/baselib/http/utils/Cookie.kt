package com.gardevex.baselib.http.utils

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

class Cookie {
    // The HTTP threads read cookies (the interceptors) while the main thread writes them: each
    // access holds the cookie manager, so none reads the store while another changes it.

    /**
     * Syncs after setting so the cookie is persisted by CookieSyncManager.
     */
    fun setCookie(context: Context, url: String, cookie: String) {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        synchronized(cookieManager) { cookieManager.setCookie(url, cookie) }
        CookieSyncManager.getInstance().sync()
    }

    /**
     * Returns whatever CookieManager holds for url.
     */
    fun getCookie(context: Context, url: String): String? {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        return synchronized(cookieManager) { cookieManager.getCookie(url) }
    }
}
