/*
 * Builds a navigation target from a route name or url and opens it through the ActivityRouter
 * library. The Builder collects url, extras and request code; go() prefixes a bare name with the
 * default scheme, then opens the matching route or, for an unmapped web url with no callback
 * anywhere, the web page route with the encoded url. The default scheme is static and shared by
 * all instances.
 */
package com.gardevex.mylib.Routers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.github.mzule.activityrouter.router.RouterCallback;
import com.github.mzule.activityrouter.router.RouterCallbackProvider;
import com.github.mzule.activityrouter.router.Routers;

import java.net.URLEncoder;

/**
 * Opens the screen for a route name ("payPassword", taken under the default scheme) or a url,
 * with the extras bound to it, through {@link Routers}. A web url that no route maps, when neither
 * the caller nor the Application gives a router callback, opens the web page screen ("Extras")
 * with the url as "pathUrl".
 */
public class MDRouters {

    /** Route name of the web page screen. */
    private static final String WEB_PAGE = "Extras";
    /** Scheme of route names until the app sets its own. */
    private static String defaultScheme = "router://";

    private final Context context;
    private final String url;
    private final Bundle bundle;
    /**
     * Passed to Routers.open unchanged; the Builder defaults it to -1.
     */
    private final int requestCode;

    private MDRouters(Context context, String url, Bundle bundle, int requestCode) {
        this.context = context;
        this.url = url;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    /** Scheme put before a route name, e.g. "zlf://". */
    public static void setDefaultScheme(String scheme) {
        // Affects every later go() of every instance.
        defaultScheme = scheme;
    }

    public void go() {
        go(null);
    }

    public void go(RouterCallback callback) {
        // With no url nothing opens and the callback is never called.
        if (url == null || url.isEmpty()) {
            return;
        }
        String target = url.contains("://") ? url : defaultScheme + (url.startsWith("/") ? url.substring(1) : url);
        Uri uri = Uri.parse(target);
        // A caller callback, or an Application implementing RouterCallbackProvider, means the web
        // page fallback below is not used.
        boolean hasCallback = callback != null || context.getApplicationContext() instanceof RouterCallbackProvider;
        // startsWith("http") covers both http and https; resolve is asked only when the cheaper
        // checks pass.
        if (!hasCallback && target.startsWith("http") && Routers.resolve(context, target) == null) {
            // Copies the extras so adding pathUrl leaves the caller's bundle unchanged.
            Bundle web = bundle == null ? new Bundle() : new Bundle(bundle);
            web.putString("pathUrl", URLEncoder.encode(target));
            // The callback is null here, since hasCallback was false.
            Routers.open(context, Uri.parse(defaultScheme + WEB_PAGE), web, requestCode, null);
            return;
        }
        Routers.open(context, uri, bundle, requestCode, callback);
    }

    /**
     * Setters return the Builder for chaining; the Context is given only to create.
     */
    public static class Builder {
        private String url;
        private Bundle bundle;
        private int requestCode = -1;

        public Builder build(String url) {
            this.url = url;
            return this;
        }

        public Builder bind(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public MDRouters create(Context context) {
            return new MDRouters(context, url, bundle, requestCode);
        }
    }
}
