/*
 * Keeps a list of Mapping entries, filled by RouterInit on the first lookup. To open a url it runs
 * the callback's beforeOpen, then takes the first Mapping whose placeholders accept the url. It
 * builds extras from the placeholders and the query, then either calls the mapping's MethodInvoker
 * or starts its activity. resolve uses the same lookup to build an Intent without starting it. map
 * and find are synchronized on the class, so registering and the lazy first init never interleave
 * with a lookup.
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the screen mapped to a url. A mapping is a url whose path segments may be placeholders
 * (":id"); a mapping written without "scheme://" ("main", "trade/cart") matches any scheme. The
 * placeholders and the query parameters become the screen's extras, typed by the mapping's
 * {@link ExtraTypes}, and the url itself is passed as {@link #KEY_RAW_URL}.
 */
public class Routers {

    /**
     * Put after the placeholders and query parameters, so it wins over a url parameter of the same
     * name. Caller extras passed to open are added later and can replace it.
     */
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    /**
     * Order of registration is order of matching. Mappings added with map before the first lookup
     * come ahead of all module mappings.
     */
    private static final List<Mapping> MAPPINGS = new ArrayList<>();
    private static boolean initialized;
    /**
     * True while the Application callback's beforeOpen runs, so any open made from inside it skips
     * that callback.
     */
    private static boolean judging;

    public static synchronized void map(String format, Class<? extends Activity> activity, MethodInvoker method, ExtraTypes extraTypes) {
        // A null ExtraTypes is replaced by an empty one, so Mapping.put can always query it.
        MAPPINGS.add(new Mapping(format, activity, method, extraTypes == null ? new ExtraTypes() : extraTypes));
    }

    private static synchronized Mapping find(Uri uri) {
        // initialized is set before RouterInit runs. Its map calls re-enter the same lock on this
        // thread, so every mapping is in the list before the loop below.
        if (!initialized) {
            initialized = true;
            RouterInit.init();
        }
        for (Mapping mapping : MAPPINGS) {
            if (mapping.placeholders(uri) != null) {
                return mapping;
            }
        }
        return null;
    }

    /**
     * Opens with no extras, requestCode -1 (a plain start) and the Application's callback.
     */
    public static boolean open(Context context, String url) {
        return open(context, Uri.parse(url), null, -1, null);
    }

    public static boolean open(Context context, String url, RouterCallback callback) {
        return open(context, Uri.parse(url), null, -1, callback);
    }

    /**
     * Opens uri with more extras. Without a callback the Application's (a
     * {@link RouterCallbackProvider}) is used. A requestCode of 0 or more starts the screen for a
     * result when context is an Activity. False when the callback stopped it, no mapping matched
     * (notFound) or opening failed (error).
     */
    public static boolean open(Context context, Uri uri, Bundle extras, int requestCode, RouterCallback callback) {
        // A route that the global callback opens while it judges another is opened as it is.
        RouterCallback cb = callback != null ? callback : judging ? null : globalCallback(context);
        // For example, open(ctx, "a") with no callback sets judging to true during the global
        // beforeOpen. If that beforeOpen calls open(ctx, "b"), cb there is null and b opens
        // directly. With an explicit callback, judging is false while it runs, so its own nested
        // opens still reach the global callback. The finally restores the old value even if
        // beforeOpen throws.
        boolean wasJudging = judging;
        judging = callback == null;
        try {
            if (cb != null && cb.beforeOpen(context, uri)) {
                return false;
            }
        } finally {
            judging = wasJudging;
        }
        // beforeOpen runs before the lookup, so a callback can take over urls that have no
        // mapping.
        Mapping mapping = find(uri);
        if (mapping == null) {
            if (cb != null) {
                cb.notFound(context, uri);
            }
            return false;
        }
        try {
            // Any Throwable from here on, including a failed startActivity, goes to cb.error and
            // makes open return false.
            Bundle bundle = mapping.extras(uri);
            if (extras != null) {
                // Caller extras replace url extras with the same key, and the string ones are then
                // decoded. For example, "a%20b" arrives as "a b".
                bundle.putAll(extras);
                // A bound string travels as a value of the route's url does: it arrives decoded once.
                for (String key : extras.keySet()) {
                    if (extras.get(key) instanceof String) {
                        bundle.putString(key, Uri.decode(extras.getString(key)));
                    }
                }
            }
            // A method mapping never starts an activity and ignores requestCode.
            if (mapping.method != null) {
                mapping.method.invoke(context, bundle);
            } else {
                Intent intent = new Intent(context, mapping.activity).putExtras(bundle);
                // Without an Activity no result can be delivered, so a requestCode then just
                // starts the screen. A context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK for startActivity.
                if (requestCode >= 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
            // afterOpen runs inside the try. If it throws, error is also called and open returns
            // false, even though the screen was started.
            if (cb != null) {
                cb.afterOpen(context, uri);
            }
            return true;
        } catch (Throwable e) {
            if (cb != null) {
                cb.error(context, uri, e);
            }
            return false;
        }
    }

    /** The intent that opening url would start, or null when no screen is mapped to it. */
    public static Intent resolve(Context context, String url) {
        // No callback runs here, no flags are added, and method-only mappings give null.
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Mapping mapping = find(uri);
        if (mapping == null || mapping.activity == null) {
            return null;
        }
        return new Intent(context, mapping.activity).putExtras(mapping.extras(uri));
    }

    private static RouterCallback globalCallback(Context context) {
        // Only the Application object is asked, so an Activity that implements
        // RouterCallbackProvider has no effect here.
        Context app = context.getApplicationContext();
        return app instanceof RouterCallbackProvider ? ((RouterCallbackProvider) app).provideRouterCallback() : null;
    }

    /**
     * The shop's mobile site goes by three host names in the code (pages link to one, routes are
     * mapped on another): a mapping on one of them matches a url on any.
     */
    private static final List<String> SITE_HOSTS = Arrays.asList("m.store.example", "m.shop.example", "m.mall.example");

    /**
     * The host is lowercased and compared against an all-lowercase list. A null host is never a
     * site host.
     */
    private static boolean isSite(String host) {
        return host != null && SITE_HOSTS.contains(host.toLowerCase());
    }

    /**
     * Parsed once from its format string. activity is null for method routes, and method is null
     * for screen routes.
     */
    private static final class Mapping {
        final Class<? extends Activity> activity;
        final MethodInvoker method;
        final ExtraTypes extraTypes;
        final boolean anyScheme;
        final String scheme;
        final String host;
        final List<String> segments;
        final String fragment;

        Mapping(String format, Class<? extends Activity> activity, MethodInvoker method, ExtraTypes extraTypes) {
            this.activity = activity;
            this.method = method;
            this.extraTypes = extraTypes;
            anyScheme = !format.contains("://");
            Uri uri = Uri.parse(anyScheme ? "helper://" + format : format);
            scheme = uri.getScheme();
            host = uri.getHost();
            segments = uri.getPathSegments();
            fragment = uri.getFragment();
        }

        /** Placeholder names and values when uri matches, else null. */
        Bundle placeholders(Uri uri) {
            // A mapping with a scheme needs the same scheme, ignoring case, so an https mapping
            // refuses an http url.
            if (!anyScheme && !scheme.equalsIgnoreCase(uri.getScheme())) {
                return null;
            }
            String uriHost = uri.getHost();
            // A mapping without a host matches only urls without a host. Otherwise the hosts must
            // be equal ignoring case, or both must be site hosts.
            if (host == null ? uriHost != null : !host.equalsIgnoreCase(uriHost) && !(isSite(host) && isSite(uriHost))) {
                return null;
            }
            // The fragment is checked only when the mapping has one; otherwise any fragment, or
            // none, passes.
            if (fragment != null && !fragment.equals(uri.getFragment())) {
                return null;
            }
            List<String> uriSegments = uri.getPathSegments();
            if (uriSegments.size() != segments.size()) {
                return null;
            }
            Bundle values = new Bundle();
            for (int i = 0; i < segments.size(); i++) {
                String segment = segments.get(i);
                // Placeholder values are taken as getPathSegments gives them, and literal segments
                // must match exactly, case included.
                if (segment.startsWith(":")) {
                    values.putString(segment.substring(1), uriSegments.get(i));
                } else if (!segment.equals(uriSegments.get(i))) {
                    return null;
                }
            }
            return values;
        }

        /**
         * Expects a uri that matches, because placeholders is called again and a null result would
         * fail on keySet. Query parameters are added after placeholders, so a query parameter with
         * a placeholder's name overwrites it. For a repeated name, getQueryParameter gives the
         * first decoded value.
         */
        Bundle extras(Uri uri) {
            Bundle extras = new Bundle();
            Bundle values = placeholders(uri);
            for (String name : values.keySet()) {
                put(extras, name, values.getString(name));
            }
            // An opaque uri, one without "//" after the scheme, has no query, and reading one
            // would throw.
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    put(extras, name, uri.getQueryParameter(name));
                }
            }
            extras.putString(KEY_RAW_URL, uri.toString());
            return extras;
        }

        /**
         * The type is looked up by the url name, but the value is stored under the transferred
         * name.
         */
        private void put(Bundle extras, String name, String value) {
            String key = extraTypes.transfer(name);
            try {
                switch (extraTypes.getType(name)) {
                    case ExtraTypes.INT:
                        extras.putInt(key, Integer.parseInt(value));
                        return;
                    case ExtraTypes.LONG:
                        extras.putLong(key, Long.parseLong(value));
                        return;
                    // parseBoolean never throws: anything other than "true" in any case becomes
                    // false, so "1" gives false.
                    case ExtraTypes.BOOL:
                        extras.putBoolean(key, Boolean.parseBoolean(value));
                        return;
                    case ExtraTypes.SHORT:
                        extras.putShort(key, Short.parseShort(value));
                        return;
                    case ExtraTypes.FLOAT:
                        extras.putFloat(key, Float.parseFloat(value));
                        return;
                    case ExtraTypes.DOUBLE:
                        extras.putDouble(key, Double.parseDouble(value));
                        return;
                    case ExtraTypes.BYTE:
                        extras.putByte(key, Byte.parseByte(value));
                        return;
                    case ExtraTypes.CHAR:
                        // A char needs exactly one character; "ab" or "" falls through to text.
                        if (value != null && value.length() == 1) {
                            extras.putChar(key, value.charAt(0));
                            return;
                        }
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException | NullPointerException e) {
                // a value that is not of its type is passed as text
            }
            // Reached for strings, unknown types, values that are not one char, and parse
            // failures. For example, INT with "abc" ends here. So does a null value: parseInt
            // rejects it with NumberFormatException, and parseFloat or parseDouble with
            // NullPointerException.
            extras.putString(key, value);
        }
    }
}
