package com.ch999.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.baseres.BaseAppliction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.util.BaseData;

import io.realm.Realm;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The stand-in server for the order tests, with a signed-in user (what the app's start and the
 * login leave behind; tests run with the manifest's PririlixApplication, whose router callback
 * judges each route), and helpers to open a screen the way a route opens it.
 */
public class OrderServerRule extends ExternalResource {

    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        Context app = RuntimeEnvironment.getApplication();
        BaseInfo.getInstance(app).saveUUID();
        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        realm.executeTransaction(r -> r.where(BaseData.class).findFirst().setUserId("10001"));
        realm.close();
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** Opens the screen the route (name or URL) leads to, as MDRouters would start it. */
    public static <T extends Activity> T open(Class<T> screen, String route) {
        Context app = RuntimeEnvironment.getApplication();
        new com.gardevex.mylib.Routers.MDRouters.Builder().build(route).create(app).go();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null || !screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("route " + route + " opened " + started);
        }
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the page out on a phone-sized screen (lists bind their rows) and looks for the text. */
    public static boolean showsOnScreen(View page, String text) {
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return shows(page, text);
    }

    /** Whether a TextView under the view (a dialog's, say) holds a text containing the given one. */
    public static boolean holds(View view, String text) {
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
