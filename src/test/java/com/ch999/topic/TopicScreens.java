/*
 * Holds the helpers that the store and topic tests share: device state, screen opening, waiting
 * and view lookups. deviceWithCity waits for the app's own start to save its device row, then
 * grants permissions, turns on the GPS provider and stores a city. Tests call it in @Before, ahead
 * of any screen. openStoresTab builds the main activity, closes the home page's pop-up ad and taps
 * the stores tab. settle advances the paused main looper while real threads finish their HTTP
 * calls. The other helpers walk the fragment or view trees depth-first and return the first match.
 */
package com.ch999.topic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.util.UserData;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the store-page tests share: the device state the screens expect and waiting for the
 * stand-in server's answers.
 */
final class TopicScreens {
    private TopicScreens() {
    }

    /**
     * Location allowed and on, camera allowed, and the city the user chose at an earlier start
     * (once the app's start has saved the device's row, as it does before the main screen shows).
     */
    static void deviceWithCity(Application app, int cityId, String cityName) throws InterruptedException {
        // Waits for at most 500 × 10 ms = 5 s for the device row that the app start writes. After
        // that it carries on without failing.
        for (int i = 0; i < 500 && BaseInfo.getInstance(app).getInfo() == null; i++) {
            Thread.sleep(10);
        }
        // These permissions are granted before any screen is created, so location and camera
        // checks pass without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The id is stored as a string, as BaseInfo's update takes it.
        BaseInfo.getInstance(app).update("cityid", String.valueOf(cityId));
        BaseInfo.getInstance(app).update("cityname", cityName);
    }

    /** The main screen with its stores tab shown, as a tap on the tab shows it. */
    static ActivityController<MainActivity> openStoresTab() throws InterruptedException {
        // setup runs create, start and resume, so the home page is live and begins loading.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the home page shows its pop-up ad once it has loaded: the user closes it first
        settle();
        // The ad dialog appears only once the home page has loaded, which is why settle comes
        // first. If no dialog was shown, getLatestDialog gives null and this line fails.
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(ch999.app.UI.R.id.imb_close_adv));
        OnScreen.tap(main.get().findViewById(ch999.app.UI.R.id.tab_store));
        return main;
    }

    /** The fragment of the type that the activity shows. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type among the activity's top-level fragments, on
        // screen or not. Child fragments are never searched here.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Throwing AssertionError makes a missing fragment fail the test with the type's name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment of the type whose page is on the screen (a pager keeps the pages beside it too). */
    static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) {
        T shown = shownFragment(activity.getSupportFragmentManager().getFragments(), type);
        if (shown == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return shown;
    }

    private static <T extends Fragment> T shownFragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // getGlobalVisibleRect returns false when no part of the view is on screen. Pager
            // pages kept beside the current one are therefore passed over.
            if (type.isInstance(f) && f.getView() != null && f.getView().getGlobalVisibleRect(new Rect())) {
                return type.cast(f);
            }
            // The search goes depth-first, checking each fragment before its children. It only
            // asks added fragments for their child manager, because getChildFragmentManager throws
            // for a fragment that is not attached.
            T child = f.isAdded() ? shownFragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The user signed in (what the login screen stores). */
    static void signIn(Application app, String userId, String nickname, String mobile) {
        // The values are pasted into the JSON without escaping, so they must not contain quotes or
        // backslashes.
        String json = "{\"data\":\"" + userId + "\",\"userinfo\":{\"username\":\"" + mobile + "\",\"nikename\":\""
                + nickname + "\",\"usermobile\":\"" + mobile + "\"},\"extra\":{\"userInfo\":{\"userId\":\"" + userId + "\"}}}";
        BaseInfo.getInstance(app).saveInfo(new Gson().fromJson(json, UserData.class));
    }

    /** Runs the main looper while the HTTP answers come back. */
    static void settle() throws InterruptedException {
        // Each round advances the looper clock by 300 ms and then sleeps 40 ms of real time. Over
        // 12 rounds that is 3.6 s of looper time and about 480 ms for HTTP threads to post their
        // answers. The final idle runs whatever arrived last without moving the clock.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view under the view that shows the text, or null. */
    static View withText(View view, String text) {
        // Only a view whose whole text is equal matches, and children are searched in order, so
        // the first match depth-first is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list under a view (the choices of a drop-down), or null. */
    static ListView listIn(View view) {
        // The search is depth-first, the same as withText, and returns the first ListView found.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children, so hidden texts never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the indexes tests use count only visible, non-empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
