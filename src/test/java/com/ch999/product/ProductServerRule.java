/*
 * Gives this package's Robolectric tests one local ApiServer per test, plus the screen helpers
 * they share. before() stores the device id, starts the server and points the shop.api.server
 * property at it. Tests then open screens by route, run the activities the app starts, wait on the
 * main looper and read view trees as text. after() destroys every screen the test opened, newest
 * first, then removes the property and closes the server. The static opened list and active flag
 * are shared by all helpers, so the rule closes only screens opened while a rule is running.
 */
package com.ch999.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The stand-in API server for one test (127.0.0.1, any free port; the HTTP layer is pointed at it
 * through shop.api.server), and the way the program opens a screen: a route through MDRouters,
 * whose started intent is then run as an activity.
 */
public class ProductServerRule extends ExternalResource {

    /**
     * Set in before() and closed in after(); in between, the property carries its base URL.
     */
    private ApiServer server;
    /**
     * The screens a test under this rule opened, closed after it (their timers and dialogs go with
     * them); tests that only use the helpers keep their screens.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();
    /**
     * True only between before() and after(). run() records a controller only while this holds.
     */
    private static boolean active;

    @Override
    protected void before() throws Throwable {
        // The device id the application's start keeps (on its own thread there), there before a screen asks.
        Application app = RuntimeEnvironment.getApplication();
        BaseInfo.getInstance(app).saveUUID();
        // Port 0 is passed to start; the actual address comes back through baseUrl().
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        // Starts the list empty even if an earlier after() did not finish.
        opened.clear();
        active = true;
    }

    @Override
    protected void after() {
        // Walks backwards, so screens opened later, on top of earlier ones, are destroyed first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError e) {
                // already finished or destroyed by the test itself
            }
        }
        // Screens are destroyed while the server is still up; the property and the server go
        // after.
        opened.clear();
        active = false;
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** Signs the guest in as the seed's user 1001 with its token (sign-in itself answers "not signed in" everywhere else). */
    public static void signIn() {
        // Needs a BaseData row already stored. Without one, findFirst returns null and the
        // transaction throws. The Realm instance is closed once the change is written.
        io.realm.Realm realm = io.realm.Realm.getInstance(com.ch999.baseres.BaseAppliction.getRealmConfigurationInstance());
        realm.executeTransaction(r -> {
            com.ch999.util.BaseData data = r.where(com.ch999.util.BaseData.class).findFirst();
            data.setUserId("1001");
            data.setAuthorization("seed-token-1001");
        });
        realm.close();
    }

    /** Opens the route as the program does and starts the activity it leads to. */
    public static <T extends Activity> T open(String route, Bundle extras, Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the route the way app code does. Extras, when given, are bound before the intent
        // is created.
        MDRouters.Builder builder = new MDRouters.Builder().build(route);
        if (extras != null) {
            builder.bind(extras);
        }
        builder.create(app).go();
        // go() only records the start in the shadow application. getNextStartedActivity takes that
        // intent off the queue, so each open consumes exactly one recorded start.
        Intent started = shadowOf(app).getNextStartedActivity();
        // A route that starts nothing, or starts another class, fails here with the intent in the
        // message.
        if (started == null || !expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("route " + route + " opened " + started);
        }
        return run(expected, started);
    }

    private static <T extends Activity> T run(Class<T> expected, Intent started) {
        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out when it is returned.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(expected, started).setup();
        if (active) {
            opened.add(controller);
        }
        return controller.get();
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static android.view.View findByText(android.view.View root, String text) {
        // A hidden view hides its whole subtree, so text under a gone or invisible parent is never
        // matched.
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        // contentEquals compares with the CharSequence itself, so styled text matches by its
        // characters.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Searches depth first, children in order; the first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * No request is under way: a screen that showed the answer it kept from an earlier visit has
     * the server's too (once the main looper runs).
     */
    public static boolean answered() {
        // Counts only calls running on the shared OkHttp client's dispatcher. A request not yet
        // enqueued reads as answered, so callers combine this with a check on what the screen
        // shows.
        return com.gardevex.baselib.http.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /** Clicks the view, or the nearest clickable view holding it (a list row). */
    public static void click(android.view.View view) {
        android.view.View target = view;
        // Climbs while the view is not clickable and stops at the root if no ancestor is.
        while (target != null && !target.isClickable() && target.getParent() instanceof android.view.View) {
            target = (android.view.View) target.getParent();
        }
        (target != null && target.isClickable() ? target : view).performClick();
        // Falls back to the original view when nothing on the way up is clickable. It then idles
        // the main looper, so the click's posted work has run on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the program started last, run; it must be of the given class. */
    public static <T extends Activity> T startedActivity(Class<T> expected) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike open, this also rejects an intent with no component.
        if (started == null || started.getComponent() == null || !expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be opened, got " + started);
        }
        return run(expected, started);
    }

    /** The view tree under a view, one line per view (class, id name, visibility, text). */
    public static String tree(android.view.View view) {
        StringBuilder out = new StringBuilder();
        tree(view, "", out);
        return out.toString();
    }

    private static void tree(android.view.View view, String indent, StringBuilder out) {
        String id = "";
        try {
            // Ids of 0 or below give "". An id the resources cannot name throws, and the number is
            // printed instead.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            id = String.valueOf(view.getId());
        }
        out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(id)
                .append(view.getVisibility() == android.view.View.VISIBLE ? "" : " (hidden)")
                .append(view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "")
                .append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The texts shown under a view, in order, joined by "|". */
    public static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            // Every shown TextView adds its text and a '|'. Two rows "耳机" and "X1" read "耳机|X1|",
            // with a trailing separator.
            out.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Lets the screen draw its frames for the given time: a slide that settles while the window
     * draws (a drawer opening or closing) runs to its end.
     */
    public static void drawFrames(android.view.View root, long millis) {
        // The bitmap is at least 1×1 because createBitmap rejects zero sizes, which a root not yet
        // laid out would give.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        // One 16 ms step per frame: 1000 ms gives 63 rounds of advancing the looper clock and
        // drawing, which moves animations that run as the window draws.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads); its clock
     * goes on as the test waits, so what the screens post for later runs too.
     */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds: about 5 s of looper clock and 5 s of real sleep, which gives answers
        // from other threads time to arrive. A timeout does not fail here; the caller's assertion
        // does.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A last idle runs whatever is already due, whether or not the condition held.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
