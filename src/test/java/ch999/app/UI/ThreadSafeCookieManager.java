/*
 * Replaces Robolectric's CookieManager with one shared store whose reads and writes all take the
 * same lock. getInstance creates the store lazily under the class lock and returns that same
 * object until reset drops it. Robolectric calls reset between tests through @Resetter, and
 * TestHostApplication.afterTest calls it too. The next getInstance then starts over with no
 * cookies.
 */
package ch999.app.UI;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCookieManager;

/**
 * The host's cookie store made thread-safe, as a device's is: Robolectric's keeps its cookies in a
 * plain list, which the HTTP threads' cookie interceptors read while the main thread changes it
 * (the login screen's sign-out clears and writes them), so a read during a change threw there.
 * Registered for every test and the launcher in robolectric.properties.
 */
@Implements(CookieManager.class)
public class ThreadSafeCookieManager extends ShadowCookieManager {
    /**
     * Shared by every caller until reset. It is guarded by the class lock that both static methods
     * take.
     */
    private static CookieManager instance;

    @Implementation
    protected static synchronized CookieManager getInstance() {
        // Created on first use only, so the first caller after a reset gets a fresh, empty store.
        if (instance == null) {
            instance = new Store();
        }
        return instance;
    }

    @Resetter
    public static synchronized void reset() {
        // Only the reference is dropped. A store already handed out keeps its cookies but is no
        // longer what getInstance returns.
        instance = null;
    }

    /**
     * Each override only wraps the parent call in synchronized. Every listed read and write
     * therefore locks on this one store, and none runs while another is changing the cookie list.
     * A method not overridden here keeps the parent's unlocked behaviour.
     */
    private static class Store extends RoboCookieManager {
        @Override
        public synchronized void setCookie(String url, String value) {
            super.setCookie(url, value);
        }

        @Override
        public synchronized void setCookie(String url, String value, ValueCallback<Boolean> callback) {
            super.setCookie(url, value, callback);
        }

        @Override
        public synchronized String getCookie(String url) {
            return super.getCookie(url);
        }

        @Override
        public synchronized String getCookie(String url, boolean privateBrowsing) {
            return super.getCookie(url, privateBrowsing);
        }

        @Override
        public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
            super.removeAllCookies(callback);
        }

        @Override
        public synchronized void removeSessionCookies(ValueCallback<Boolean> callback) {
            super.removeSessionCookies(callback);
        }

        @Override
        public synchronized void removeAllCookie() {
            super.removeAllCookie();
        }

        @Override
        public synchronized void removeSessionCookie() {
            super.removeSessionCookie();
        }

        @Override
        public synchronized void removeExpiredCookie() {
            super.removeExpiredCookie();
        }

        @Override
        public synchronized boolean hasCookies() {
            return super.hasCookies();
        }
    }
}
