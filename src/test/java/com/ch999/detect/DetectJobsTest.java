/*
 * Exercises the phone check-up module under Robolectric: its screens opened by router routes, the
 * detection controller's server calls, and the checks that report results on the event bus. Each
 * test gets a fresh local API server whose base URL is published as a system property. Screens
 * opened through open() are kept and destroyed after the test, and the scan-frame property and
 * fake camera info are cleared at the same time. Server answers arrive asynchronously, so the
 * tests poll: they sleep 10 ms and idle the main looper until an answer, dialog or started intent
 * appears, then fail after a bounded number of tries. End-to-end tests chain screens by taking
 * each screen's next started intent and building that activity from it, so the real extras are
 * carried along.
 */
package com.ch999.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import ch999.app.UI.OnScreen;

import com.ch999.detect.View.activity.DeviceInfoActivity;
import com.ch999.detect.View.activity.OnTouchActivty;
import com.ch999.detect.View.activity.SearchJiXinActivity;
import com.ch999.detect.View.widget.TouchChangeColorView;
import com.ch999.detect.constant.SpType;
import com.ch999.detect.mode.DetctControl;
import com.ch999.detect.mode.bean.EvaluateData;
import com.ch999.detect.mode.bean.GoodsBjgz;
import com.ch999.detect.mode.bean.RuleDetails;
import com.ch999.detect.presenter.NewDetectPresenter;
import com.ch999.detect.request.ResultCallback;
import com.ch999.detect.utils.SharePrefUtil;
import com.ch999.detect.utils.TwoCadeUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DetectJobsTest {
    private ApiServer server;
    private Application app;
    /**
     * Controllers of the screens opened through open(). They are destroyed after each test so that
     * screens listening on the buses do not outlive it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // Published before any screen opens or request is made, and cleared again in stopServer.
        System.setProperty("shop.api.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Screens are destroyed before the server closes. The scan-frame property and fake cameras
        // set by scanAfterSaleCode and checkablePhone are then reset so they do not carry into the
        // next test.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        System.clearProperty(com.common.zxing.BaseCaptureActivity.FRAME_PROPERTY);
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each time so callbacks
     * posted there can run. That is about five seconds plus idle time. It fails through
     * assertNotNull if the answer is still null.
     */
    private static void await(AtomicReference<?> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
    }

    /**
     * Adapts a DataResponse to the reference. A failure is stored as a "fail: ..." string, so
     * await still returns and the caller's cast or equals exposes the message.
     */
    private static DataResponse into(AtomicReference<Object> answer) {
        return new DataResponse() {
            @Override
            public void onSucc(Object response) {
                answer.set(response);
            }

            @Override
            public void onFail(String message) {
                answer.set("fail: " + message);
            }
        };
    }

    /** Answers of a ResultCallback, typed as the program's callers type them. */
    private abstract static class Into<T> extends ResultCallback<T> {
        /**
         * Holds the success value or the failure string, and is read through await().
         */
        final AtomicReference<Object> answer = new AtomicReference<>();

        Into() {
            // The base callback is given a generics-aware JSON serializer and the application
            // context.
            super(new JsonGenericsSerializator(), RuntimeEnvironment.getApplication());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures are stored as text, the same way as into(), so await() never hangs on an
            // error.
            answer.set("fail: " + e.getMessage());
        }

        @Override
        public void onSucc(Object response, String msg, String code, int id) {
            answer.set(response);
        }
    }

    /**
     * The check-up opened by its route: the main screen shows this phone's maker and model and
     * the recent trade-ins of this model from the server.
     */
    @Test
    public void mainScreenFromRouteShowsThePhoneAndOpensTheChosenVersionsCheck() throws Exception {
        // Sets the model so both the main screen and the version lookup see "Mate 40".
        org.robolectric.shadows.ShadowBuild.setModel("Mate 40");
        // Granted ahead so the screen does not stop to ask for permissions.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("isApp", "false");
        new com.gardevex.mylib.Routers.MDRouters.Builder().bind(bundle).build("revaluation").create(app).go();
        // Idling lets the route's start run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.ch999.detect.View.activity.MainActivityApp.class.getName(), intent.getComponent().getClassName());
        ActivityController<com.ch999.detect.View.activity.MainActivityApp> controller = Robolectric.buildActivity(
                com.ch999.detect.View.activity.MainActivityApp.class, intent).setup();
        com.ch999.detect.View.activity.MainActivityApp activity = controller.get();
        // The phone line is the maker and model joined by " - ".
        assertEquals(Build.MANUFACTURER + " - " + Build.MODEL,
                ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        android.widget.ViewFlipper news = activity.findViewById(R.id.viewflipper_news);
        // Up to 300 polls of 10 ms for the trade-in items to arrive.
        for (int i = 0; i < 300 && news.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(1, news.getChildCount());

        // one-key check: the versions come from the server, the chosen one's rules open the check
        OnScreen.tap(activity.findViewById(R.id.btn_once_check));
        androidx.appcompat.app.AlertDialog versions = null;
        // Checking the type skips any other dialog that is the latest in the meantime.
        for (int i = 0; i < 300 && versions == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog) {
                versions = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull(versions);
        android.widget.ListView list = versions.getListView();
        // Row 1 is the 256G version, and it is the row tapped next.
        assertEquals("Mate 40 256G", list.getAdapter().getItem(1));
        tapRow(list, 1);
        android.content.Intent check = null;
        for (int i = 0; i < 300 && check == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so it is polled until the version's
            // rules have loaded and the check starts.
            check = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(check);
        assertEquals(com.ch999.detect.View.activity.NewDetectActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("2001", check.getStringExtra("goodId"));
        // The five rules travel serialized in the intent, and the check screen shows one row per
        // rule.
        assertEquals(5, ((RuleDetails) check.getSerializableExtra("bjgz")).getRuleDetails().size());
        ActivityController<com.ch999.detect.View.activity.NewDetectActivity> detect = Robolectric.buildActivity(
                com.ch999.detect.View.activity.NewDetectActivity.class, check).setup();
        androidx.recyclerview.widget.RecyclerView rules = detect.get().findViewById(R.id.recyView);
        assertEquals(5, rules.getAdapter().getItemCount());
        // The check's progress dial, its rules and its buttons are on the screen.
        View dial = detect.get().findViewById(R.id.progress);
        assertTrue(dial instanceof com.pririlix.progressdashview.ProgressDashView);
        // The dial must be shown and laid out with a size, not merely present.
        assertTrue(dial.isShown() && dial.getWidth() > 0 && dial.getHeight() > 0);
        OnScreen.assertUsable(row(rules, 0));
        OnScreen.assertUsable(detect.get().findViewById(R.id.tv_exit_detect));
        OnScreen.assertUsable(detect.get().findViewById(R.id.tv_bottom_again));
        // Destroyed here by hand, since these controllers were not opened through open().
        detect.destroy();
        controller.destroy();
    }

    /** The check-up's main screen, opened by its route as the app opens it. */
    private com.ch999.detect.View.activity.MainActivityApp openMainScreen() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("isApp", "false");
        new com.gardevex.mylib.Routers.MDRouters.Builder().bind(bundle).build("revaluation").create(app).go();
        shadowOf(Looper.getMainLooper()).idle();
        // Goes through open(), so this screen is destroyed after the test.
        return open(com.ch999.detect.View.activity.MainActivityApp.class, shadowOf(app).getNextStartedActivity());
    }

    /** Opens a screen as the app starts it; it is closed after the test (it listens on the event buses). */
    private <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Consumes the intent started from that activity, checks which screen it targets, then
        // opens it.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The row at position, scrolled onto the screen. */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Scrolling first makes sure a holder exists. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a shown list, as a finger on the row does. */
    private static void tapRow(android.widget.ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView has children only for visible rows, so the child index is the position minus
        // the first visible position. For example, position 1 with position 0 at the top is child
        // 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        OnScreen.assertUsable(row);
        // Fires the list's item-click listener with the row, its position and its id, after the
        // row was checked as usable.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * From the main screen: its menu shows this phone's info; "choose another model" there lists
     * the server's models, a model is searched by name, and choosing it opens its check.
     */
    @Test
    public void deviceInfoShownAndAModelSearchedAndChosenFromTheMainScreen() throws Exception {
        com.ch999.detect.View.activity.MainActivityApp main = openMainScreen();
        OnScreen.tap(main.findViewById(R.id.img_menu));
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        // Advancing the clock two seconds passes the info screen's one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(Build.MODEL, ((TextView) info.findViewById(R.id.tv_phone_type)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_system)).getText().toString().startsWith("Android "));

        OnScreen.tap(info.findViewById(R.id.btn_reset));
        android.content.Intent select = null;
        for (int i = 0; i < 300 && select == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // peek leaves the intent in place, so next() below can consume it and check its
            // target.
            select = shadowOf(main).peekNextStartedActivity();
        }
        com.ch999.detect.View.activity.JiXingSelectActivity models =
                next(main, com.ch999.detect.View.activity.JiXingSelectActivity.class);
        OnScreen.tap(models.findViewById(R.id.btn_search));
        SearchJiXinActivity search = next(models, SearchJiXinActivity.class);
        OnScreen.type((AutoCompleteTextView) search.findViewById(R.id.autotext), "Mate 40");
        OnScreen.tap(search.findViewById(R.id.btn_search));
        // The brand id is stored as soon as the search is tapped.
        assertEquals("2", SharePrefUtil.getString(SpType.KEY_BAND_ID));
        // The search screen finishes after a delay, so the clock is advanced before asserting that
        // it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(search.isFinishing());

        // back in the list: the brand, then the model
        OnScreen.tap(row(models.findViewById(R.id.reft_recycler), 1));
        View mate = row(models.findViewById(R.id.right_recycle), 0);
        assertEquals("Mate 40", ((TextView) mate.findViewById(R.id.tv_detect_name)).getText().toString());
        OnScreen.tap(mate);
        android.content.Intent check = null;
        for (int i = 0; i < 300 && check == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // The check is started from the main screen, not from the model list, so main is the
            // one peeked.
            check = shadowOf(main).peekNextStartedActivity();
        }
        assertNotNull(check);
        assertEquals(com.ch999.detect.View.activity.NewDetectActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("2001", check.getStringExtra("goodId"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Choosing a model also closes the model list.
        assertTrue(models.isFinishing());
    }

    /** Waits until the dialog shown last is of the given type and showing. */
    private static <T extends android.app.Dialog> T shownDialog(Class<T> type) throws InterruptedException {
        // Up to 500 tries of 10 ms. A match gets one more idle so that anything it posted, such as
        // its content, has run before it is returned.
        for (int i = 0; i < 500; i++) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (type.isInstance(dialog) && dialog.isShowing()) {
                shadowOf(Looper.getMainLooper()).idle();
                return type.cast(dialog);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Thrown when no dialog of that type is showing by the end.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static android.content.Intent started(android.app.Activity from) throws InterruptedException {
        // Peeks without consuming until something has started, then consumes it. It returns null
        // if nothing starts within 500 tries.
        for (int i = 0; i < 500 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(from).getNextStartedActivity();
    }

    /** A phone whose checks can run: the permissions they need and a back camera. */
    private void checkablePhone() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera at index 0. stopServer clears it.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Answers each check of the seed's rules as it comes (a choice, the WIFI, the speaker, the
     * camera, the touch screen) and waits for "next"; each rule then shows its result.
     */
    private TextView runEveryCheck(com.ch999.detect.View.activity.NewDetectActivity detect) throws Exception {
        // the memory: a choice
        tapRow(shownDialog(com.ch999.detect.View.dialog.CustomSelectDialog.class).findViewById(R.id.listview), 0);
        // the WIFI answers by itself; the speaker: "heard it"
        OnScreen.tap(shownDialog(com.ch999.detect.View.dialog.MyCustomDialog.class).findViewById(R.id.tvOk));
        // the camera
        answerCameraNormal(open(com.ch999.detect.View.activity.CommerActivity.class, started(detect)));
        // the touch screen, opened from its dialog
        for (int i = 0; i < 500 && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_ontouch) == null; i++) {
            // Up to 500 tries of 10 ms for the dialog that holds the touch-check button to become
            // the latest.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle so the dialog has settled before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_ontouch));
        // The touch screen is started from the check, and dragging over every cell passes it.
        touchEveryCell(open(OnTouchActivty.class, started(detect)));

        TextView next = detect.findViewById(R.id.tv_bottom_again);
        // The bottom button reads "next" only once every check has an answer, so up to 300 polls
        // wait for it.
        for (int i = 0; i < 300 && !"下一步".contentEquals(next.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        androidx.recyclerview.widget.RecyclerView rules = detect.findViewById(R.id.recyView);
        // The expected state of each rule row in order. "128G" is the first memory choice, tapped
        // at row 0, and "正常" is the normal result of the speaker, camera and touch checks. The
        // WIFI entry is null because that check answers by itself, so any state other than "not
        // checked" passes.
        String[] answers = {"128G", null, "正常", "正常", "正常"};
        for (int i = 0; i < answers.length; i++) {
            String state = ((TextView) row(rules, i).findViewById(R.id.tv_facation_state)).getText().toString();
            // The state is the failure message, so a mismatch shows what the row said.
            assertTrue(state, answers[i] == null ? !state.equals(app.getString(R.string.detect_not_checked)) : answers[i].equals(state));
        }
        return next;
    }

    /**
     * The check-up of the chosen version runs each of its checks in turn and records each result;
     * "next" sends them and opens the evaluation's page, whose "check again" opens the check-up
     * anew and closes the page.
     */
    @Test
    public void checkUpRecordsEachResultAndSendsThem() throws Exception {
        // Permissions and a camera must be in place before the check starts, or its camera and
        // audio checks cannot run.
        checkablePhone();
        com.ch999.detect.View.activity.MainActivityApp main = openMainScreen();
        OnScreen.tap(main.findViewById(R.id.btn_once_check));
        // Row 1 picks the 256G version, as in the first test.
        tapRow(shownDialog(androidx.appcompat.app.AlertDialog.class).getListView(), 1);
        com.ch999.detect.View.activity.NewDetectActivity detect =
                open(com.ch999.detect.View.activity.NewDetectActivity.class, started(main));

        OnScreen.tap(runEveryCheck(detect));
        android.content.Intent evaluation = started(detect);
        assertEquals(com.ch999.detect.View.activity.DetectWebView.class.getName(), evaluation.getComponent().getClassName());
        // The evaluation page is opened on the evaluate address with the record's id attached.
        assertTrue(evaluation.getStringExtra("url").startsWith("https://huishou.mall.example/evaluate?id="));

        com.ch999.detect.View.activity.DetectWebView page = open(com.ch999.detect.View.activity.DetectWebView.class, evaluation);
        // The WebView is asked which URL it last loaded. It must be the one the intent carried.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(evaluation.getStringExtra("url"), url);
        // what the page shows (a WebView draws nothing here): Mate 40 256G's 2600 less 200 for the WIFI (none here)
        String shown = com.gardevex.baselib.http.OkHttpUtils.getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
        assertTrue(shown, shown.contains("估价：¥2400"));
        OnScreen.assertUsable(page.findViewById(R.id.tv_change_arg));
        OnScreen.tap(page.findViewById(R.id.tv_bottom_again));
        // "Check again" starts the main screen, which is read from the application's started
        // intents.
        android.content.Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(com.ch999.detect.View.activity.MainActivityApp.class.getName(), again.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /**
     * The check-up's progress dial is turned by a thread while the screen shows; closing the
     * screen ends that thread.
     */
    @Test
    public void closingTheCheckUpEndsTheThreadTurningItsDial() throws Exception {
        // Dial threads alive before the check opens are recorded, so only the one the check screen
        // starts is counted.
        java.util.Set<Thread> before = dialThreads();
        checkablePhone();
        com.ch999.detect.View.activity.MainActivityApp main = openMainScreen();
        OnScreen.tap(main.findViewById(R.id.btn_once_check));
        tapRow(shownDialog(androidx.appcompat.app.AlertDialog.class).getListView(), 1);
        // Built directly rather than through open(), so the test can destroy it and watch the
        // thread end.
        ActivityController<com.ch999.detect.View.activity.NewDetectActivity> detect = Robolectric.buildActivity(
                com.ch999.detect.View.activity.NewDetectActivity.class, started(main)).setup();
        java.util.Set<Thread> turning = dialThreads();
        turning.removeAll(before);
        assertEquals(1, turning.size());

        detect.destroy();
        Thread thread = turning.iterator().next();
        // Waits up to one second for the thread to end before checking that it is dead.
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    /** The live threads that progress dials run. */
    private static java.util.Set<Thread> dialThreads() {
        java.util.Set<Thread> threads = new java.util.HashSet<>();
        // getAllStackTraces gives every live thread. A thread counts when its class is nested in
        // the dial's class, that is, when its name starts with the dial class name plus "$".
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getClass().getName().startsWith(com.pririlix.progressdashview.ProgressDashView.class.getName() + "$")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /**
     * The after-sale check, from the main screen's scan: the code of an after-sale order
     * (".../<id>?testuser=<user>") opens the check of that order with the rules of the server's
     * answer; when every rule is checked, "next" asks for a remark and sends the results.
     */
    @Test
    public void afterSaleScanRunsTheAnswersRulesAndSendsTheResults() throws Exception {
        // The order id 20817 is taken from the code's path and the user "wang" from its query.
        com.ch999.detect.View.activity.MainActivityApp main = scanAfterSaleCode("https://m.mall.example/aftersale/20817?testuser=wang");
        android.content.Intent check = started(main);
        assertEquals(com.ch999.detect.View.activity.NewDetectActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("20817", check.getStringExtra("shouHouId"));
        assertEquals("wang", check.getStringExtra("testuser"));
        com.ch999.detect.View.activity.NewDetectActivity detect = open(com.ch999.detect.View.activity.NewDetectActivity.class, check);
        // The check screen titles itself as a local evaluation.
        assertEquals("本机评估", ((TextView) detect.findViewById(R.id.title)).getText().toString());
        androidx.recyclerview.widget.RecyclerView rules = detect.findViewById(R.id.recyView);
        assertEquals(5, rules.getAdapter().getItemCount());

        OnScreen.tap(runEveryCheck(detect));
        // Once every rule is checked, "next" asks for a remark before sending.
        com.ch999.detect.View.dialog.RemarkDialog remark = shownDialog(com.ch999.detect.View.dialog.RemarkDialog.class);
        OnScreen.type(remark.findViewById(R.id.et_edit_confirm), "屏幕有划痕");
        OnScreen.tap(remark.findViewById(R.id.btn_edit_confirm));
        // Sending the results shows a closing dialog, and its button closes the check.
        com.ch999.detect.View.dialog.NotCreat2CordDialog done = shownDialog(com.ch999.detect.View.dialog.NotCreat2CordDialog.class);
        assertEquals("已经测试完成请卸载测试app再给客户进行取机", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        OnScreen.tap(done.findViewById(R.id.btn_normal));
        assertTrue(detect.isFinishing());
    }

    /** The code of an after-sale order the server does not hold opens no check: its refusal shows. */
    @Test
    public void afterSaleScanOfAnUnknownOrderShowsTheRefusal() throws Exception {
        com.ch999.detect.View.activity.MainActivityApp main = scanAfterSaleCode("https://m.mall.example/aftersale/99999?testuser=wang");
        // Up to 500 polls of 10 ms for the refusal toast to appear.
        for (int i = 0; i < 500 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server's 404 reaches the user as the toast "HTTP 404", and no screen is started.
        assertEquals("HTTP 404", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The check-up's main screen of a checkable phone, whose scan has read the code from the camera. */
    private com.ch999.detect.View.activity.MainActivityApp scanAfterSaleCode(String code) throws Exception {
        checkablePhone();
        com.ch999.detect.View.activity.MainActivityApp main = openMainScreen();
        OnScreen.tap(main.findViewById(R.id.iv_sacn));
        android.content.Intent scan = started(main);
        assertEquals(com.ch999.detect.View.activity.ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        // the camera sees a picture of the order's code
        File frame = new File(app.getCacheDir(), "aftersale.png");
        // The code is encoded as a 400-pixel QR image and written as a PNG into the cache.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(frame)) {
            cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(code, 400)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The capture screen reads this file as its camera frame.
        System.setProperty(com.common.zxing.BaseCaptureActivity.FRAME_PROPERTY, frame.getPath());
        com.ch999.detect.View.activity.ScanCodeActivity scanner = open(com.ch999.detect.View.activity.ScanCodeActivity.class, scan);
        // The scanner finishes as soon as it opens, having read the frame.
        assertTrue(scanner.isFinishing());
        // Robolectric does not hand a result back by itself, so the scanner's result code and
        // intent are given to the main screen here.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return main;
    }

    /**
     * The screen test (route screenView): each tap on the screen shows the next colour with its
     * words; after the last one the test ends (action 23) and closes.
     */
    @Test
    public void screenTestChangesColourOnEachTapAndEnds() {
        CheckResults result = new CheckResults();
        // Registered before the screen opens so its end event is caught. It is unregistered in
        // finally so later tests receive nothing.
        BusProvider.getInstance().register(result);
        try {
            new com.gardevex.mylib.Routers.MDRouters.Builder().build("screenView").create(app).go();
            shadowOf(Looper.getMainLooper()).idle();
            com.ch999.detect.View.activity.ScreenActivityApp screen =
                    open(com.ch999.detect.View.activity.ScreenActivityApp.class, shadowOf(app).getNextStartedActivity());
            View colour = screen.findViewById(R.id.rl_color);
            TextView words = screen.findViewById(R.id.tv_color_text);
            // Colours and texts are paired by index, one pair per tap.
            int[] colours = {R.color.white, R.color.black, R.color.es_blue};
            int[] texts = {R.string.screen_text_0, R.string.screen_text_1, R.string.screen_text_2};
            // Each turn checks the shown pair, then taps. The third tap ends the test.
            for (int i = 0; i < colours.length; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(app.getColor(colours[i]), ((android.graphics.drawable.ColorDrawable) colour.getBackground()).getColor());
                assertEquals(app.getString(texts[i]), words.getText().toString());
                OnScreen.tap(colour);
            }
            assertTrue(screen.isFinishing());
            // Exactly one event is posted across the three taps.
            assertEquals(1, result.events.size());
            assertEquals(23, result.events.get(0).getAction());
        } finally {
            BusProvider.getInstance().unregister(result);
        }
    }

    /** The device info screen shows this phone's maker and model after its one-second delay. */
    @Test
    public void deviceInfoIsReadAndShown() {
        ActivityController<DeviceInfoActivity> controller =
                Robolectric.buildActivity(DeviceInfoActivity.class).setup();
        // Advancing the looper's clock two seconds passes the screen's one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        DeviceInfoActivity activity = controller.get();
        assertEquals(Build.MANUFACTURER, ((TextView) activity.findViewById(R.id.tv_phone_name)).getText().toString());
        assertEquals(Build.MODEL, ((TextView) activity.findViewById(R.id.tv_phone_type)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_system)).getText().toString().startsWith("Android "));
        controller.destroy();
    }

    /**
     * All models are loaded from the server, one is searched by name and chosen; its check items
     * then come for the chosen model.
     */
    @Test
    public void modelIsSearchedAndChosen() throws Exception {
        AtomicReference<Object> goods = new AtomicReference<>();
        // Loads the full model list from the server before the search screen opens.
        DetctControl.geTallGoods(app, into(goods));
        await(goods);

        ActivityController<SearchJiXinActivity> controller =
                Robolectric.buildActivity(SearchJiXinActivity.class).setup();
        SearchJiXinActivity activity = controller.get();
        OnScreen.type((AutoCompleteTextView) activity.findViewById(R.id.autotext), "Mate 40");
        OnScreen.tap(activity.findViewById(R.id.btn_search));
        SharePrefUtil.getInstance(app);
        assertEquals("2", SharePrefUtil.getString(SpType.KEY_BAND_ID));
        assertEquals("Mate 40", SharePrefUtil.getString(SpType.KEY_PHONE_PID));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());

        AtomicReference<Object> data = new AtomicReference<>();
        DetctControl.getPhoneData(app, "Mate 40", new DetctControl.JiXinDataResponse() {
            @Override
            public void onEmpty() {
                data.set("empty");
            }

            @Override
            public void onSucc(Object response) {
                data.set(response);
            }

            @Override
            public void onFail(String message) {
                data.set("fail: " + message);
            }
        });
        await(data);
        GoodsBjgz bjgz = (GoodsBjgz) data.get();
        // The server's goods for "Mate 40" carry pid 201.
        assertEquals(201, bjgz.getPid());
        assertEquals("201", SharePrefUtil.getString(SpType.KEY_PHONE_PID));
    }

    /** An unknown model has no check items: the screen is told "empty", not a failure. */
    @Test
    public void unknownModelHasNoCheckItems() throws Exception {
        AtomicReference<Object> data = new AtomicReference<>();
        // A model the server does not know must reach onEmpty, not onFail.
        DetctControl.getPhoneData(app, "Nokia 3310", new DetctControl.JiXinDataResponse() {
            @Override
            public void onEmpty() {
                data.set("empty");
            }

            @Override
            public void onSucc(Object response) {
                data.set(response);
            }

            @Override
            public void onFail(String message) {
                data.set("fail: " + message);
            }
        });
        await(data);
        assertEquals("empty", data.get());
    }

    /**
     * Records every BusEvent posted while registered, in posting order.
     */
    public static class CheckResults {
        final List<BusEvent> events = new ArrayList<>();

        @Subscribe
        public void on(BusEvent event) {
            events.add(event);
        }
    }

    private static void collectCells(View view, List<TouchChangeColorView> cells) {
        // Stops at a cell and does not look inside it.
        if (view instanceof TouchChangeColorView) {
            cells.add((TouchChangeColorView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCells(group.getChildAt(i), cells);
            }
        }
    }

    /** A finger put down and dragged over every cell of the touch check; the cells touched. */
    private static List<TouchChangeColorView> touchEveryCell(OnTouchActivty activity) {
        View root = activity.findViewById(R.id.ll_root_view);
        // The status bar height is the y origin of the touch points below.
        int top = com.ch999.util.StatusBarUtil.getStatusBarHeight(activity);
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        long now = SystemClock.uptimeMillis();
        // A single down at (0, 0) opens the gesture. Every move shares its timestamp, and no up is
        // sent.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        List<TouchChangeColorView> cells = new ArrayList<>();
        collectCells(root, cells);
        for (TouchChangeColorView cell : cells) {
            int[] at = new int[2];
            cell.getLocationOnScreen(at);
            // the finger's point on the screen, as the root view reports it below the status bar
            float x = at[0] - rootAt[0] + cell.getWidth() / 2f;
            // Example: a cell at screen (100, 300) of size 40 by 60, with the root at x 0 and a
            // 50-pixel status bar, is touched at (120, 280).
            float y = at[1] - top + cell.getHeight() / 2f;
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        return cells;
    }

    /** The touch check: a finger dragged over every cell records "passed" (action 25, "0"). */
    @Test
    public void touchCheckRecordsPassedWhenEveryCellIsTouched() {
        CheckResults result = new CheckResults();
        BusProvider.getInstance().register(result);
        try {
            ActivityController<OnTouchActivty> controller =
                    Robolectric.buildActivity(OnTouchActivty.class).setup().visible();
            OnTouchActivty activity = controller.get();
            List<TouchChangeColorView> cells = touchEveryCell(activity);
            shadowOf(Looper.getMainLooper()).idle();
            // The touch check holds 51 cells, and all of them are dragged over.
            assertEquals(17 * 3, cells.size());
            assertEquals(1, result.events.size());
            assertEquals(25, result.events.get(0).getAction());
            assertEquals("0", result.events.get(0).getContent());
            // Passing the check closes its screen.
            assertTrue(activity.isFinishing());
        } finally {
            BusProvider.getInstance().unregister(result);
        }
    }

    /** The camera check's preview opens and "normal" is answered. */
    private static void answerCameraNormal(com.ch999.detect.View.activity.CommerActivity activity) throws InterruptedException {
        android.view.SurfaceView surface = activity.findViewById(R.id.camera_surfaceview);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf(surface).getFakeSurfaceHolder();
        // Under Robolectric no surface is created, so the fake holder's callbacks are told
        // directly that it has been, which opens the preview.
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Thirty waits of 10 ms give the preview time to start before "normal" is tapped.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        OnScreen.tap(activity.findViewById(R.id.tv_true));
    }

    /**
     * The camera check on a phone with only a back camera: its preview opens, and answering
     * "normal" records the camera as passed (action 24, "0").
     */
    @Test
    public void cameraCheckRecordsTheAnswer() throws Exception {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // The same single back camera as checkablePhone. It is cleared in finally.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        CheckResults result = new CheckResults();
        BusProvider.getInstance().register(result);
        try {
            ActivityController<com.ch999.detect.View.activity.CommerActivity> controller = Robolectric.buildActivity(
                    com.ch999.detect.View.activity.CommerActivity.class).setup();
            com.ch999.detect.View.activity.CommerActivity activity = controller.get();
            answerCameraNormal(activity);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, result.events.size());
            assertEquals(24, result.events.get(0).getAction());
            assertEquals("0", result.events.get(0).getContent());
            assertTrue(activity.isFinishing());
        } finally {
            BusProvider.getInstance().unregister(result);
            org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        }
    }

    /**
     * The evaluation: the answers of the version's rules are sent and the server's price is the
     * base price less their deductions; the report's QR code image is made.
     */
    @Test
    public void resultIsSentAndItsQrCodeMade() throws Exception {
        // The empty braces make an anonymous subclass, whose declared type argument stays readable
        // by reflection.
        Into<RuleDetails> rules = new Into<RuleDetails>() {
        };
        // Rules of version 2001 of product 201.
        DetctControl.getRuleDetail(app, "2001", "201", rules);
        await(rules.answer);
        RuleDetails details = (RuleDetails) rules.answer.get();
        for (RuleDetails.RuleDetailsBean rule : details.getRuleDetails()) {
            // Every rule first takes its item 0.
            rule.setItemPosation(0);
        }
        // the speaker check failed; the memory is the smaller one
        details.getRuleDetails().get(2).setItemPosation(1);
        details.getRuleDetails().get(0).setItemPosation(1);

        // The presenter is built with no view and a plain set-up activity, since only its
        // parameter-building methods are used.
        NewDetectPresenter presenter = new NewDetectPresenter(null,
                Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Into<String> ppid = new Into<String>() {
        };
        // The chosen attribute ids with pid 201 resolve to the ppid "201102".
        DetctControl.getPpid(app, presenter.getAttributeIds(details.getRuleDetails(), "201"), ppid);
        await(ppid.answer);
        assertEquals("201102", ppid.answer.get());

        // The rule answers become the request body, with the goods id and the resolved ppid added.
        org.json.JSONObject params = presenter.getParams(details.getRuleDetails());
        params.put("goodId", "2001");
        params.put("ppid", ppid.answer.get());
        Into<EvaluateData> evaluation = new Into<EvaluateData>() {
        };
        DetctControl.submitEvaluate(app, params.toString(), evaluation);
        await(evaluation.answer);
        EvaluateData data = (EvaluateData) evaluation.answer.get();
        // The server prices this set of answers at 2150.
        assertEquals("2150", data.getPrice());

        String path = TwoCadeUtils.getFileRoot(app) + File.separator + "qr_test.jpg";
        // The report link with a device id is drawn as a 200-by-200 QR image at the path.
        assertTrue(TwoCadeUtils.createQRImage(data.getLinkUrl() + "&DeviceId=1", 200, 200, null, path));
        // A non-empty file shows the image was actually written.
        assertTrue(new File(path).length() > 0);
    }
}
