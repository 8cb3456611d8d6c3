/*
 * Supplies the fixtures the cart tests share: it starts the local API server and points the app
 * and statistics at it, writes the signed-in user into Realm, and seeds or reads the server's cart
 * through the app's own request classes. Requests answer asynchronously, so each helper stores its
 * result in an AtomicReference and blocks in waitFor, which runs the main looper until a condition
 * holds. startServer must run before signIn, and stopServer must run after each test. The touch
 * helpers send real touch events so hit testing decides which view receives them.
 */
package com.ch999.cart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ch999.baseres.BaseAppliction;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;

import config.PreferencesProcess;

import com.ch999.cart.model.CartListData;
import com.ch999.cart.request.CartControl;
import com.ch999.product.model.ProductDetailModel;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import io.realm.Realm;
import okhttp3.Call;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The stand-in server, a signed-in user and a wait that runs the main looper, for the cart tests. */
public final class CartTestSupport {
    private CartTestSupport() {
    }

    /** The stand-in server, and what the application sets up on start for the cart's screens. */
    static ApiServer startServer(Context context) throws Exception {
        ApiServer server = ApiServer.start(0);
        // The app reads its API base from this system property; stopServer clears it so a later
        // test never uses a closed server.
        System.setProperty("shop.api.server", server.baseUrl());
        PreferencesProcess.init(context, "ch999_pre");
        // Set before init so statistics go to the local server.
        Statistics.STATISTICS_SERVER_URL = server.baseUrl() + "/statistic";
        Statistics.getInstance().init(context);
        return server;
    }

    static void stopServer(ApiServer server) {
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** The user the app keeps after signing in (the one row BaseInfo reads): member 1001. */
    static void signIn(Context context) {
        signIn(context, "1001", "张三", "13800000000");
    }

    /** The user the app keeps after that account (1001 or 1002 of the seed) signs in. */
    static void signIn(Context context, String userId, String name, String mobile) {
        BaseData user = new BaseData();
        user.setUUID("test-device");
        user.setUserId(userId);
        user.setUserName(name);
        user.setUserMobile(mobile);
        user.setCityId(530102);
        user.setCityName("昆明市");
        user.setAuthorization("seed-token-" + userId);
        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        realm.executeTransaction(r -> {
            // Deleting every BaseData row first leaves exactly one user, so switching accounts
            // replaces the previous one instead of adding beside it.
            r.delete(BaseData.class);
            r.copyToRealmOrUpdate(user);
        });
        // Closed here because each getInstance call opens its own reference.
        realm.close();
    }

    /** Puts a product into the server's cart through the app's own request. */
    public static void addToCart(Context context, int ppid, int count) throws InterruptedException {
        AtomicReference<String> done = new AtomicReference<>();
        // Sent through the app's request class, so the request carries the stored user's
        // authorization.
        new CartControl().addCart(context, ppid, count, recording(context, done));
        awaitOk(done);
    }

    /** A callback that records "ok" or the error of an add request. */
    private static ResultCallback<String> recording(Context context, AtomicReference<String> done) {
        return new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                done.set("error " + e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                done.set("ok");
            }
        };
    }

    /**
     * Throws AssertionError with the recorded error text, so a failed add surfaces its message; a
     * request that never answers times out in waitFor.
     */
    private static void awaitOk(AtomicReference<String> done) throws InterruptedException {
        waitFor(() -> done.get() != null);
        if (!"ok".equals(done.get())) {
            throw new AssertionError(done.get());
        }
    }

    /** The cart as the server now lists it. */
    static CartListData cartList(Context context) throws InterruptedException {
        AtomicReference<CartListData> list = new AtomicReference<>();
        new CartControl().getCartList(context, new ResultCallback<CartListData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                list.set((CartListData) response);
            }
        });
        // Only a success sets the value, so a failed request ends in waitFor's timeout unless the
        // error throw reaches this thread first.
        waitFor(() -> list.get() != null);
        return list.get();
    }

    /** The basket ids of the cart, comma-joined as the cart screen hands them to confirm order. */
    public static String basketIds(Context context) throws InterruptedException {
        StringBuilder ids = new StringBuilder();
        for (CartListData.CartBean group : cartList(context).getCart()) {
            for (CartListData.CartBean.ProductBean p : group.getProduct()) {
                // A comma goes before every id except the first: basket ids 11 and 12 give
                // "11,12"; an empty cart gives "".
                ids.append(ids.length() == 0 ? "" : ",").append(p.getBasketId());
            }
        }
        return ids.toString();
    }

    /** Puts a product into the server's cart through the product detail's own add-to-cart request. */
    static void addFromDetail(Context context, int ppid) throws InterruptedException {
        AtomicReference<String> done = new AtomicReference<>();
        // The ppid is passed as a string with a quantity of 1; the same recording callback as
        // addToCart reports the outcome.
        new ProductDetailModel(context).buyNowOrAddcart(String.valueOf(ppid), "", "", "", 1, "", "", 1, "",
                recording(context, done));
        awaitOk(done);
    }

    /**
     * Scrolls the view's scrolling parent until the view is in its visible part, as a user scrolls
     * to a row before reading or tapping it.
     */
    static View scrollTo(View view) throws InterruptedException {
        // Passing true asks for an immediate scroll, then the wait lets the resulting layout pass
        // finish.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        waitFor(() -> !view.isLayoutRequested());
        return view;
    }

    /**
     * Taps a control that draws itself (the switch button paints its track and thumb, which
     * OnScreen does not see as a word or picture): a finger's down and up at its centre, dispatched
     * to its window, so whatever covers it would take the touch instead.
     */
    public static void touch(View view) throws InterruptedException {
        // An invisible or unmeasured view would give a meaningless centre, so it fails here
        // instead.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        scrollTo(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // Window coordinates: a view at (40, 600) that is 100 × 50 is touched at (90, 625).
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // A centre outside the window would never reach the view, even after scrolling.
        assertTrue(x < window.getWidth() && y < window.getHeight());
        // The window draws a frame before a finger can touch what it shows (the switch readies itself there).
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50ms apart at the same point read as a tap, not a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Runs the main looper, its clock moving with real time (frames lay the screens out), until the
     * condition holds (requests answer on other threads).
     */
    /** Whether no dialog shows: a user waits for a loading or confirmation dialog to go before tapping on. */
    static boolean noDialogShows() {
        // Returns true when no dialog was shown at all, and also when every shown one has since
        // closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs at most 500 rounds; each advances the looper 10ms and then sleeps 10ms of real time,
     * about 5s of looper time before the timeout. The condition is checked after idling, so work
     * posted by a request's answer runs before the check.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
