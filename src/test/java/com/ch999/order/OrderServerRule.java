/*
 * A JUnit rule that starts an ApiServer before each test, puts its baseUrl() into the
 * "shop.api.server" system property, and signs the seeded account in. In after() it clears the
 * property and closes the server. Static helpers drive the screens. open and next build activities
 * from the intents the app started. tap, type and tapText act through OnScreen and then run the
 * main looper. withText, rowWith, holds and shows search view trees. waitFor and slide move the
 * looper clock forward. next reads the last started intent, so it must follow the open or tap that
 * started a screen.
 */
package com.ch999.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The stand-in server for the order tests, with the seeded user signed in through the login
 * presenter (what the login screen's button runs; tests run with the manifest's
 * PririlixApplication, whose router callback judges each route), and helpers to open a screen the
 * way a route opens it and to tap and type on it as a user does (through OnScreen).
 */
public class OrderServerRule extends ExternalResource {

    /**
     * Assigned in before() and closed in after(); each test gets its own server.
     */
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        // The UUID is saved and the property is set before logIn, because the login request is
        // sent to the address in that property.
        Context app = RuntimeEnvironment.getApplication();
        BaseInfo.getInstance(app).saveUUID();
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        logIn("13800000000", "abc123");
    }

    /** Signs the account in through the login presenter, as the login screen's button does. */
    private static void logIn(String account, String password) throws Exception {
        // Stays null until the presenter calls showLoginSuccess or showLoginFailed; then it holds
        // the method name and its first argument.
        AtomicReference<String> answer = new AtomicReference<>();
        // The proxy answers every LoginView call with null, so only the two result callbacks leave
        // any trace.
        LoginConnector.LoginView view = (LoginConnector.LoginView) Proxy.newProxyInstance(OrderServerRule.class.getClassLoader(),
                new Class<?>[]{LoginConnector.LoginView.class}, (proxy, method, args) -> {
                    if ("showLoginSuccess".equals(method.getName()) || "showLoginFailed".equals(method.getName())) {
                        // A non-String first argument adds only a space, for example
                        // "showLoginFailed ".
                        answer.set(method.getName() + " " + (args[0] instanceof String ? args[0] : ""));
                    }
                    return null;
                });
        // A throwaway Robolectric activity serves as the Context, and the remaining arguments are
        // passed to the presenter unchanged.
        new LoginPresenter(view).login(Robolectric.buildActivity(Activity.class).setup().get(), account, password, 2, "", "", "");
        // waitFor can give up without failing, so the check below also covers a null answer, not
        // only a failed login.
        waitFor(() -> answer.get() != null);
        if (answer.get() == null || !answer.get().startsWith("showLoginSuccess")) {
            throw new AssertionError("not signed in: " + answer.get());
        }
    }

    /** Taps the view as a user does: scrolled into the visible part of its list, then through OnScreen. */
    public static void tap(View view) {
        // With immediate set to true, the ancestors scroll at once so the whole view is on screen
        // before OnScreen acts. The idle that follows runs the work the tap posted, so state has
        // settled when tap returns.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        OnScreen.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field as a user does (scrolled into view, through OnScreen). */
    public static void type(TextView field, String text) {
        field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight()), true);
        OnScreen.type(field, text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shown TextView under the view that reads exactly these words, on the window (not on a
     * pager's page swiped aside); null when there is none.
     */
    public static TextView withText(View view, String words) {
        // Tests the horizontal centre in window coordinates. In the 360dp xhdpi setup the root is
        // 720 px wide, so a pager page placed at x=720 and 720 px wide has its centre at 1080 and
        // is skipped. The check runs before the recursion, so a hidden or off-screen view prunes
        // its whole subtree.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || at[0] + view.getWidth() / 2 < 0 || at[0] + view.getWidth() / 2 >= view.getRootView().getWidth()) {
            return null;
        }
        // The match is exact, compared character by character through contentEquals; a mere
        // substring does not count.
        if (view instanceof TextView && words.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown words as a user does: the view that takes the tap is the nearest clickable
     * one holding them, or the row of the list (an AdapterView clicks its item).
     */
    public static void tapText(View page, String words) {
        // Starts from the first exact match that withText finds, so it throws when the words are
        // not on screen.
        View view = withText(page, words);
        if (view == null) {
            throw new AssertionError("no shown " + words);
        }
        // Climbs toward the first clickable ancestor. If an AdapterView is the parent first, the
        // item click is sent to the list. If neither is found, the topmost view reached is tapped.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                // The tap path is skipped here, so the same scroll-into-view and OnScreen check
                // are done by hand before the item click.
                OnScreen.assertUsable(view);
                // The position comes from the list itself, so the click and its item id match the
                // row that shows the words.
                int at = list.getPositionForView(view);
                list.performItemClick(view, at, list.getItemIdAtPosition(at));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The pager slides to the page its tab chose, frame by frame (what drawing its frames does). */
    public static void slide(ViewPager pager) {
        // Runs 60 frames of 16 ms, about 960 ms of looper time. After each frame, computeScroll
        // moves the pager's scroller one step, as a drawn frame would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** The main screen on its user-centre tab, as the member link opens it through the app's router. */
    public static MainActivity openUserCentre() {
        return open(MainActivity.class, "https://m.mall.example/member");
    }

    /** The screen the last tap started (it must be of that class), set up. */
    public static <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // intent or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent + ", not " + screen.getSimpleName());
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row (the item view of its list) that shows the words. */
    public static View rowWith(View page, String words) {
        View view = withText(page, words);
        // Stops at the child whose parent is a RecyclerView. With no RecyclerView above it, the
        // topmost view is returned; with no matching text, null is returned.
        while (view != null && !(view.getParent() instanceof RecyclerView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Override
    protected void after() {
        // Cleared before the server closes, so nothing later reads the address of a closed server.
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** Opens the screen the route (name or URL) leads to, as MDRouters would start it. */
    public static <T extends Activity> T open(Class<T> screen, String route) {
        Context app = RuntimeEnvironment.getApplication();
        // The route goes through the app's router as it would from a link, and the test then takes
        // the intent that the router started.
        new com.gardevex.mylib.Routers.MDRouters.Builder().build(route).create(app).go();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null || !screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("route " + route + " opened " + started);
        }
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms real sleep plus 10 ms of looper time, about 5 s in all.
        // A timeout is not reported here, so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // A last idle runs whatever the condition's change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a TextView under the view (a dialog's, say) holds a text containing the given one. */
    public static boolean holds(View view, String text) {
        // Matches a substring and ignores visibility, so a TextView that is hidden or off screen
        // still counts; shows is the visible-only form.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a visible TextView under the view shows a text containing the given one. */
    public static boolean shows(View view, String text) {
        // Checks each view's own visibility down the path, but not its position, so a pager page
        // swiped aside still counts; withText is the stricter check.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
