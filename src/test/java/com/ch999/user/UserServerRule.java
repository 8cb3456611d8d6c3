/*
 * A JUnit rule that, before each test, marks the agreement accepted, runs the app's SDK set-up,
 * clears any leftover login and starts ApiServer on a free port; the app reaches that server
 * through the shop.api.server property. After each test it drains the main looper, destroys every
 * screen in SCREENS and stops the server. Its static helpers serve all the user tests: build and
 * openNext register each screen they create in SCREENS so that after can close it, and logIn
 * drives LoginPresenter with a throwaway activity. waitFor polls a condition while idling the main
 * looper, and find, tap, type and tapWords locate views by shown text or id and idle the looper
 * after each action.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.PririlixApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;
import com.ch999.util.UserData;
import com.gardevex.mylib.Routers.MDRouters;

import config.PreferencesProcess;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.UserEndpoints;

/**
 * The stand-in server for the user tests (the app's own Application sets up the rest), and what
 * the tests share: logging in, waiting for answers, finding texts.
 */
public class UserServerRule extends ExternalResource {

    /**
     * Started in before and closed in after, one server per test.
     */
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        // The user accepted the agreement at the first start, as the splash has it: the SDKs
        // (push, IM) start as they do then.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        // The agreement flag is stored first because createInit consults it, as PushRegisterTest
        // shows for the push registration.
        PririlixApplication.createInit(PririlixApplication.mInstance, PririlixApplication.mInstance);
        // No user is logged in yet (the in-memory Realm stand-in keeps an earlier test's login).
        BaseInfo info = BaseInfo.getInstance(PririlixApplication.mInstance);
        // getInfo is null when no user was ever stored, and only a stored user needs clearing.
        if (info.getInfo() != null) {
            info.clearUserInfo();
        }
        // Port 0 lets the server take any free port; the app learns the address only from the
        // property, so no fixed port is needed.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
    }

    @Override
    protected void after() {
        // The screens a test opened close, so their timers and dialogs don't run into the next test
        // (answers already come are delivered first, to screens that are still there).
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> screen : SCREENS) {
            try {
                // Each screen is attempted in build order; one that already finished makes the
                // lifecycle calls throw, and the catch lets the rest still close.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the screen itself
            }
        }
        // SCREENS is static, so it must be emptied here or the next test would close this test's
        // screens again and mainScreen could return one of them.
        SCREENS.clear();
        // Clearing the property also undoes any unreachable address a test set.
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Static so the static helpers can register screens without a rule instance; only build adds
     * to it and only after empties it, and screens made with Robolectric.buildActivity directly
     * are never in it.
     */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    /** Opens the screen as the system does for the intent; the rule closes it after the test. */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        // The controller is registered before setup (create, start, post-create, resume, visible),
        // so after still sees it if setup throws.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        SCREENS.add(screen);
        return screen.setup().get();
    }

    /**
     * Logs the phone number in by the SMS code the server sends it, as the login screen's code
     * login does: a number without an account gets a new one.
     */
    public static void logInBySms(String mobile) throws Exception {
        // A null password selects the SMS-code path in logIn.
        logIn(mobile, null);
    }

    /** Logs the account in through the login presenter, as the login screen does (no password: by SMS code). */
    public static void logIn(String account, String password) throws Exception {
        // Set by the presenter's success callback and polled by waitFor; an AtomicBoolean because
        // the callback may run on another thread.
        AtomicBoolean done = new AtomicBoolean();
        LoginConnector.LoginView view = new LoginConnector.LoginView() {
            @Override
            public void showLoginSuccess(UserData userData) {
                done.set(true);
            }

            @Override
            public void showLoginFailed(String message) {
                // Thrown from the callback so that a login failure surfaces with the server's
                // message; success is the only outcome the helper accepts.
                throw new AssertionError(message);
            }

            // The other callbacks are left empty, since the helper relies only on success or
            // failure.
            @Override
            public void showCodeImage(String object) {
            }

            @Override
            public void showDynamicPWD() {
            }

            @Override
            public void showBangding(Object object, android.os.Bundle bundle) {
            }

            @Override
            public void showSafeDialog(String data, int type) {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onSucc(Object response) {
            }

            @Override
            public void onFail(String msg) {
            }
        };
        LoginPresenter presenter = new LoginPresenter(view);
        // The presenter needs an activity context; a bare Activity serves, and it is not
        // registered in SCREENS.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String secret = password;
        if (password == null) {
            // For a code login the code is requested first; the server records what it sent to
            // each number, and the test reads it back from UserEndpoints instead of an SMS.
            presenter.dynamicPWD(screen, account, "", false);
            waitFor(() -> UserEndpoints.sentCode(account) != null);
            secret = UserEndpoints.sentCode(account);
        }
        // The login type is 1 with the code read from the server and 2 with the given password,
        // matching how secret was chosen above.
        presenter.login(screen, account, secret, password == null ? 1 : 2, "", "", "");
        waitFor(done::get);
        // waitFor returns without error on timeout, so the flag is checked once more here.
        if (!done.get()) {
            throw new AssertionError("not logged in");
        }
    }

    /**
     * The main screen on its user centre tab, as the member link (showMainPage, tab 4) opens it
     * through the app's router.
     */
    public static MainActivity openUserCentre() {
        Application app = RuntimeEnvironment.getApplication();
        new MDRouters.Builder().build("https://m.mall.example/member").create(app).go();
        // The router starts MainActivity from the application, so its intent is read from the
        // application's shadow and built through build so that it is closed later.
        Intent main = shadowOf(app).getNextStartedActivity();
        return build(MainActivity.class, main);
    }

    /** The main screen the test opened last. */
    public static Activity mainScreen() {
        // Searching from the end returns the most recently built MainActivity, or null if none was
        // built.
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            if (SCREENS.get(i).get() instanceof MainActivity) {
                return SCREENS.get(i).get();
            }
        }
        return null;
    }

    /** The login screen, as the guest's user centre tab opens it from its 登录/注册 button. */
    public static LoginActivity openLogin() throws InterruptedException {
        MainActivity main = openUserCentre();
        View register = main.findViewById(R.id.tv_register_btn);
        // The register button shows only once the guest tab has rendered, and a tap before that
        // would hit a hidden view.
        waitFor(register::isShown);
        OnScreen.tap(register);
        return (LoginActivity) openNext(main, LoginActivity.class);
    }

    /**
     * The settings page of the logged-in account, as the user centre tab's settings button opens
     * it, with its list loaded.
     */
    public static UserSettingActivity openSettings() throws Exception {
        // openSettings always logs in the same fixed account first.
        logIn("13800000000", "abc123");
        MainActivity main = openUserCentre();
        View root = main.getWindow().getDecorView();
        // The nickname "示例" showing marks the user centre answer as bound, which has to happen
        // before its dialog can be dealt with.
        waitFor(() -> find(root, "示例") != null);
        // The level-up dialog would otherwise still be open over the tab when the settings button
        // is tapped.
        closeUpgradeDialog();
        OnScreen.tap(main.findViewById(R.id.iv_setting1));
        UserSettingActivity settings = (UserSettingActivity) openNext(main, UserSettingActivity.class);
        // The "关于我们" row showing means the settings list is filled, which tapRow needs in order to
        // find its rows.
        waitFor(() -> find(settings.getWindow().getDecorView(), "关于我们") != null);
        return settings;
    }

    /** The signed-in user centre greets a level reached with a dialog (恭喜您升级为…): the user taps it away. */
    public static void closeUpgradeDialog() throws InterruptedException {
        // Every signed-in user centre in these tests greets the account with this dialog, so the
        // helper waits for it rather than checking whether it comes.
        waitFor(() -> dialogShows("恭喜您升级为黄金会员"));
        // The tap goes to the title's grandparent view, not to the title itself, and that closes
        // the dialog.
        OnScreen.tap((View) dialogView().findViewById(R.id.textUpgradeTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that the activity (or the router, on the application) started last. */
    public static Activity openNext(Activity from, Class<? extends Activity> expected) {
        // The activity's own started intents are checked first, then the application's, where the
        // router starts screens; each getNextStartedActivity call consumes the intent it returns.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        // Comparing class names makes a wrong target fail with a clear message before anything is
        // built.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return build(expected, next);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of 10 ms, about 15 seconds: each round sleeps so that answers on other
        // threads can arrive, then idles so the callbacks they posted run. A condition already
        // true returns at once, and a timeout returns silently for the caller's assertion to
        // catch.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs work posted just as the condition became true, such as a redraw after
        // the change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest dialog (the app's toasts and messages are dialogs) shows the text. */
    public static boolean dialogShows(String text) {
        // Only the latest dialog is searched, so an earlier dialog still on screen is not seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.getWindow() != null && holds(dialog.getWindow().getDecorView(), text);
    }

    private static boolean holds(View view, String text) {
        return find(view, text) != null;
    }

    /** The text view showing the text under the view, or null. */
    public static TextView find(View view, String text) {
        // Depth-first in child order, and the first TextView whose whole text equals the string
        // wins; partial text never matches, and EditTexts count as TextViews.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text, as a finger on that row does. */
    public static void tapRow(View root, String text) {
        View row = find(root, text);
        // Climbs from the text to the view whose parent is the RecyclerView, the row item itself,
        // which is what a tap on the row reaches.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        OnScreen.tap(row);
    }

    /** Types into the field of the screen (or dialog view) that holds it, as a user does. */
    public static void type(View root, int id, String text) {
        OnScreen.type((TextView) root.findViewById(id), text);
        // The idle runs whatever the typing posted on the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the screen (or dialog view) that holds it, as a user does; the screen then redraws. */
    public static void tap(View root, int id) {
        OnScreen.tap(root.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown words (the button or row that holds them), as a user does. */
    public static void tapWords(View root, String text) {
        View target = find(root, text);
        assertNotNull(text, target);
        // The words are often a plain label inside a clickable button or row, so the loop climbs
        // to the nearest clickable ancestor and stops at the root.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        OnScreen.tap(target);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user comes back to the screen (the ones above it closed): it restarts and resumes. */
    public static void backTo(Activity activity) {
        for (ActivityController<? extends Activity> screen : SCREENS) {
            if (screen.get() == activity) {
                // Only the controller holding this activity goes through the sequence of a screen
                // returned to after the ones above it closed.
                screen.pause().stop().restart().start().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog's window, once it shows. */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet.
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }
}
