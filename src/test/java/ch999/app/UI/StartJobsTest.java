/*
 * Runs the app's start paths under Robolectric against an ApiServer started for each test, with
 * the "shop.api.server" system property pointing at it, and resets MainActivity.isAppStarted so
 * each test begins like a fresh launch. Answers arrive on network threads but are handled on the
 * main thread, so background work is awaited in bounded loops that sleep briefly and then advance
 * the main looper. Screens are driven through OnScreen.tap and checked through started intents,
 * shown dialogs and which fragment is visible in the main container.
 */
package ch999.app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ch999.app.UI.View.ExtrasActivity;
import ch999.app.UI.View.LoadFragment;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.View.PririlixUpgradeActivity;
import ch999.app.UI.View.ReportBugActivity;
import ch999.app.UI.View.SplashActivity;
import ch999.app.UI.service.LocalBeaconService;

import cn.jpush.android.api.JPushInterface;

import com.ch999.baseres.BaseAppliction;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.chatjiuji.activity.GlobalDialogActivity;
import com.ch999.home.view.HomeFragment;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.ApplicationCrashHandler;
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.util.BaseData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;

import config.PreferencesProcess;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import io.realm.Realm;

import server.ApiServer;

/** The program's start: splash, consent, the main screen and its tabs, and the app's own routes. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The shadow of this application records activities and services the code starts, which
     * Robolectric does not launch itself.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server before each test, closed after it.
        server = ApiServer.start(0);
        // Its address goes into the property that the report test later points at an unreachable
        // port to cut off the network.
        System.setProperty("shop.api.server", server.baseUrl());
        // The consent test sets it to false again before its second start.
        MainActivity.isAppStarted = false;
    }

    @After
    public void stopServer() {
        // Cleared so no address carries over into the next test, which sets its own.
        System.clearProperty("shop.api.server");
        server.close();
    }

    private static void idle(int millis) {
        // Runs every main-thread task due within that span of looper time, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A tab is a fragment in main_container that is not hidden; the other tabs stay added
            // but hidden.
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        // null when no tab shows, which fails the instanceof checks.
        return null;
    }

    /** The dialog showing last, once one shows (the home page's pop-up ad comes with its page's answer). */
    private static Dialog shownDialog() throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep plus 50 ms of looper time, stopping once the latest
        // dialog shows; the sleep lets network threads deliver the answer the dialog waits for.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(20);
            idle(50);
        }
        // Can be a dialog that is not showing, or null, if none appeared in time.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartAsksForConsentThenShowsTheMainScreenAndASecondStartDoesNot() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        // No AgreementAcceptance is stored yet, so the consent dialog shows and nothing has been
        // started.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals("用户协议与隐私政策", ((TextView) consent.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        assertEquals("不同意", ((TextView) consent.findViewById(R.id.btn_cancel)).getText().toString());
        // Accepting stores AgreementAcceptance and, once the looper runs on, starts MainActivity.
        OnScreen.tap(consent.findViewById(R.id.btn_ok));
        idle(600);
        assertTrue(PreferencesProcess.getBoolean("AgreementAcceptance", false));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is built into an activity by hand, since it is only recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(100);
        assertTrue(shownTab(main) instanceof HomeFragment);
        // the home page's pop-up ad shows over it: the user closes it first
        OnScreen.tap(shownDialog().findViewById(R.id.imb_close_adv));
        OnScreen.tap(main.findViewById(R.id.tab_cart));
        idle(100);
        assertTrue(shownTab(main) instanceof CartInfoFragment);
        // The cart is a tab of the main screen here, which isCartPage reports.
        assertTrue(main.isCartPage());

        // The next start of the app: consent was given, so the splash goes straight on.
        MainActivity.isAppStarted = false;
        // Counted before the second start so the check below proves no new consent dialog
        // appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheConsentAsksAgainAndLeavingClosesTheApp() {
        // Declining takes two steps: a first cancel turns the dialog into a notice, and from there
        // ok goes back to the terms and cancel leaves.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        OnScreen.tap(dialog.findViewById(R.id.btn_cancel));
        idle(100);
        // The dialog now tells what declining means: read the policy again, or leave.
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("查看协议", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        OnScreen.tap(dialog.findViewById(R.id.btn_ok));
        idle(100);
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // Cancel on the terms shows the notice again, and cancel on the notice then leaves.
        OnScreen.tap(dialog.findViewById(R.id.btn_cancel));
        idle(100);
        OnScreen.tap(dialog.findViewById(R.id.btn_cancel));
        idle(600);
        assertFalse(dialog.isShowing());
        // Leaving finishes the splash without starting the main screen or storing consent.
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertFalse(PreferencesProcess.getBoolean("AgreementAcceptance", false));
    }

    @Test
    public void afterConsentTheMainScreenStartsBeaconReportingAndAKnownStoreBeaconIsGreeted() throws Exception {
        // With consent already given, the main screen starts LocalBeaconService itself.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocalBeaconService.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent and only created, since started services are recorded
        // rather than run.
        LocalBeaconService service = Robolectric.buildService(LocalBeaconService.class, started).create().get();
        // Clears earlier starts so the loop below sees only the greeting.
        shadowOf(app).clearNextStartedActivities();

        // The device finds the store's beacon once the beacon list has come from the server.
        Region region = new Region(app.getPackageName(), null, null, null);
        // The server's beacon list must contain these identifiers for the service to greet the
        // device.
        Beacon beacon = new Beacon(Identifier.parse("fda50693-a4e2-4fb1-afcf-c6eb07647825"),
                Identifier.parse("10001"), Identifier.parse("1"), -60, 1.5);
        // Region entry comes first, then repeated ranging results.
        service.didEnterRegion(region);
        Intent greeting = null;
        for (int i = 0; i < 100 && greeting == null; i++) {
            // Ranging repeats for up to 100 rounds until the beacon list has arrived from the
            // server and the service starts the greeting.
            service.didRangeBeaconsInRegion(Collections.singletonList(beacon), region);
            Thread.sleep(20);
            idle(10);
            greeting = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(GlobalDialogActivity.class.getName(), greeting.getComponent().getClassName());
        assertEquals("欢迎来到示例一店", ((DialogBean) greeting.getSerializableExtra("DialogBean")).getMessage());
        // The greeting shows the server's words on its button, which closes it.
        GlobalDialogActivity screen = Robolectric.buildActivity(GlobalDialogActivity.class, greeting).setup().get();
        // The greeting activity shows its content in a Dialog, so the button is found there.
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok);
        assertEquals("知道了", ok.getText().toString());
        OnScreen.tap(ok);
        idle(100);
        assertTrue(screen.isFinishing());
    }

    /** The main screen sends the device's push registration id to the IM server once, at its start. */
    @Test
    public void theMainScreenSavesThePushRegistrationId() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        okhttp3.OkHttpClient http = OkHttpUtils.getOkHttpClient();
        // Waits, for up to 100 rounds, until OkHttp has no running or queued calls, so the upload
        // has finished.
        for (int i = 0; i < 100 && http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
            idle(10);
        }
        // The stand-in holds the id now: the same id sent again is one it has.
        okhttp3.Request again = new okhttp3.Request.Builder().url("https://im.mall.example/imservice/api/device/saveJiGuangDevice")
                .post(new okhttp3.FormBody.Builder().add("registrationId", JPushInterface.getRegistrationID(app)).build()).build();
        // An "exists" answer for the same id proves the first upload reached the server.
        try (okhttp3.Response answer = http.newCall(again).execute()) {
            assertTrue(answer.body().string().contains("\"data\":\"exists\""));
        }
    }

    /** A dialog over the main screen takes the touches on it: a tab is reached once the dialog is closed. */
    @Test
    public void aShowingDialogCoversTheScreenBeneathIt() throws Exception {
        // Both preferences are set before the start, so the dialog awaited below is the home
        // page's ad.
        PreferencesProcess.putBoolean("home_location_reject", true);
        PreferencesProcess.putBoolean("location_service", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Dialog ad = shownDialog();
        // Tapping a tab under a showing dialog fails with OnScreen's AssertionError naming the
        // dialog.
        AssertionError covered = assertThrows(AssertionError.class, () -> OnScreen.tap(main.findViewById(R.id.tab_cart)));
        assertTrue(covered.getMessage(), covered.getMessage().contains("covered by the dialog"));
        OnScreen.tap(ad.findViewById(R.id.imb_close_adv));
        OnScreen.tap(main.findViewById(R.id.tab_cart));
        idle(100);
        assertTrue(shownTab(main) instanceof CartInfoFragment);
    }

    @Test
    public void mainRouteOpensTheTabItsIndexNamesAndTheCartRouteHostsTheCart() {
        // index=4 in the route reaches the main screen as an int extra and selects the user centre
        // tab.
        new MDRouters.Builder().build("main?index=4").create(app).go();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("index", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(100);
        assertEquals("NewUserCenterFragment", shownTab(activity).getClass().getSimpleName());

        new MDRouters.Builder().build("cart").create(app).go();
        Intent cart = shadowOf(app).getNextStartedActivity();
        // The cart route opens LoadFragment hosting the cart on its own, and it must not finish
        // straight away.
        LoadFragment host = Robolectric.buildActivity(LoadFragment.class, cart).setup().get();
        idle(100);
        assertTrue(host.isCartPage());
        assertFalse(host.isFinishing());
    }

    @Test
    public void aNewerReleaseOpensTheUpgradeScreen() throws Exception {
        // The installed build is older than the server's newest release.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent upgrade = null;
        // Polls until the server's answer to the version check starts the upgrade screen.
        for (int i = 0; i < 100 && upgrade == null; i++) {
            Thread.sleep(20);
            idle(10);
            upgrade = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PririlixUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        PririlixUpgradeActivity screen = Robolectric.buildActivity(PririlixUpgradeActivity.class, upgrade).setup().get();
        assertEquals("发现新版本 1.0", ((TextView) screen.findViewById(R.id.tv_upgrade_title)).getText().toString());
        OnScreen.tap(screen.findViewById(R.id.btn_upgrade));
        // The upgrade button starts a view intent whose data is the release's download link.
        assertEquals("https://m.mall.example/download/shop-1.0.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** A release the server marks as forced keeps its upgrade screen: the later button does not close it. */
    @Test
    public void aForcedReleaseKeepsTheUpgradeScreenOpen() throws Exception {
        Bundle extras = new Bundle();
        // The same JSON that PririlixUpgradeActivity.start writes, with force true, passed as a
        // route extra.
        extras.putString("updateBean", "{\"versionCode\":2,\"versionName\":\"2.0\",\"link\":\"https://m.mall.example/download/shop-2.0.apk\","
                + "\"description\":\"必须升级\",\"force\":true}");
        new MDRouters.Builder().bind(extras).build("PririlixUpgrade").create(app).go();
        PririlixUpgradeActivity screen = Robolectric.buildActivity(PririlixUpgradeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        OnScreen.tap(screen.findViewById(R.id.btn_upgrade_later));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCrashOpensTheReportScreenWhichSendsTheErrorAndRestarts() throws Exception {
        BaseInfo.getInstance(app).saveUUID();
        // The handler is called directly with a new thread that never runs, rather than by
        // throwing on a live one.
        ApplicationCrashHandler.getInstance().uncaughtException(new Thread(), new IllegalStateException("boom"));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportBugActivity.class.getName(), report.getComponent().getClassName());
        // The error extra holds the throwable's class name and message.
        assertTrue(report.getStringExtra("error").contains("IllegalStateException: boom"));
        ReportBugActivity screen = Robolectric.buildActivity(ReportBugActivity.class, report).setup().get();
        OnScreen.tap(screen.findViewById(R.id.btn_report));
        Intent restart = null;
        // The send goes over the network, and the restart of MainActivity follows its answer.
        for (int i = 0; i < 100 && restart == null; i++) {
            Thread.sleep(20);
            idle(10);
            restart = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** A report that cannot go out (no network) closes its progress and says so: sent again, it goes. */
    @Test
    public void aReportThatCannotBeSentCanBeSentAgain() throws Exception {
        BaseInfo.getInstance(app).saveUUID();
        ReportBugActivity screen = Robolectric.buildActivity(ReportBugActivity.class,
                new Intent(app, ReportBugActivity.class).putExtra("error", "java.lang.IllegalStateException: boom")).setup().get();
        // Set after the screen is built, so only the send uses the port where nothing is expected
        // to listen.
        System.setProperty("shop.api.server", "http://127.0.0.1:1");
        OnScreen.tap(screen.findViewById(R.id.btn_report));
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits for the failed send to close the progress dialog.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertFalse(progress.isShowing());
        // The failure notice is now the latest dialog, and its ok button closes it.
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        // Restores the server so the second tap can reach it.
        System.setProperty("shop.api.server", server.baseUrl());
        OnScreen.tap(screen.findViewById(R.id.btn_report));
        Intent restart = null;
        for (int i = 0; i < 100 && restart == null; i++) {
            Thread.sleep(20);
            idle(10);
            restart = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** The main screen the system builds again (its process was let go in the background) shows one tab. */
    @Test
    public void aRebuiltMainScreenShowsOneTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        // recreate rebuilds the activity from its saved state, so the fragment manager restores
        // the tabs before onCreate runs again.
        controller.recreate();
        idle(100);
        int shown = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                shown++;
            }
        }
        // Exactly one visible tab, and it is home.
        assertEquals(1, shown);
        assertTrue(shownTab(controller.get()) instanceof HomeFragment);
    }

    /** A link to the live page without a host's id opens the live player rather than stopping the app. */
    @Test
    public void aLiveLinkWithoutAHostOpensTheLivePlayer() {
        // the member signed in (as the login screen stores it): the live page asks for it
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(r -> {
            // Replaces any stored member with a single signed-in user in one transaction.
            r.delete(BaseData.class);
            BaseData data = new BaseData();
            data.setUUID("test-device");
            data.setUserId("1001");
            r.copyToRealm(data);
        });
        new MDRouters.Builder().build("https://m.mall.example/live/").create(app).go();
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        // A default of -1 shows that the extra is present and set to 0.
        assertEquals(0, live.getIntExtra("staffId", -1));
    }

    @Test
    public void aWebUrlWithoutRouteOpensTheWebPageScreenWhichLoadsIt() {
        // No route matches this address, so the router falls back to the web page screen.
        new MDRouters.Builder().build("https://m.shop.example/doc/help?from=app").create(app).go();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ExtrasActivity.class.getName(), web.getComponent().getClassName());
        ExtrasActivity page = Robolectric.buildActivity(ExtrasActivity.class, web).setup().get();
        idle(200);
        // The WebView is found by walking the window's view tree, and its shadow records the last
        // URL loaded.
        assertEquals("https://m.shop.example/doc/help?from=app", shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView found, or null when there is none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
