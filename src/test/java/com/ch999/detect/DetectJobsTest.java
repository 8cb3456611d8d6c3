package com.ch999.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        System.clearProperty("shop.api.server");
        server.close();
    }

    private static void await(AtomicReference<?> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
    }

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
        final AtomicReference<Object> answer = new AtomicReference<>();

        Into() {
            super(new JsonGenericsSerializator(), RuntimeEnvironment.getApplication());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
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
        org.robolectric.shadows.ShadowBuild.setModel("Mate 40");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("isApp", "false");
        new com.gardevex.mylib.Routers.MDRouters.Builder().bind(bundle).build("revaluation").create(app).go();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.ch999.detect.View.activity.MainActivityApp.class.getName(), intent.getComponent().getClassName());
        ActivityController<com.ch999.detect.View.activity.MainActivityApp> controller = Robolectric.buildActivity(
                com.ch999.detect.View.activity.MainActivityApp.class, intent).setup();
        com.ch999.detect.View.activity.MainActivityApp activity = controller.get();
        assertEquals(Build.MANUFACTURER + " - " + Build.MODEL,
                ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        android.widget.ViewFlipper news = activity.findViewById(R.id.viewflipper_news);
        for (int i = 0; i < 300 && news.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(1, news.getChildCount());

        // one-key check: the versions come from the server, the chosen one's rules open the check
        activity.findViewById(R.id.btn_once_check).performClick();
        androidx.appcompat.app.AlertDialog versions = null;
        for (int i = 0; i < 300 && versions == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog) {
                versions = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull(versions);
        android.widget.ListView list = versions.getListView();
        assertEquals("Mate 40 256G", list.getAdapter().getItem(1));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        android.content.Intent check = null;
        for (int i = 0; i < 300 && check == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            check = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(check);
        assertEquals(com.ch999.detect.View.activity.NewDetectActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("2001", check.getStringExtra("goodId"));
        assertEquals(5, ((RuleDetails) check.getSerializableExtra("bjgz")).getRuleDetails().size());
        ActivityController<com.ch999.detect.View.activity.NewDetectActivity> detect = Robolectric.buildActivity(
                com.ch999.detect.View.activity.NewDetectActivity.class, check).setup();
        androidx.recyclerview.widget.RecyclerView rules = detect.get().findViewById(R.id.recyView);
        assertEquals(5, rules.getAdapter().getItemCount());
        // The check's progress dial is on the screen.
        assertTrue(detect.get().findViewById(R.id.progress) instanceof com.pririlix.progressdashview.ProgressDashView);
        assertTrue(detect.get().findViewById(R.id.progress).isShown());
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
        return Robolectric.buildActivity(com.ch999.detect.View.activity.MainActivityApp.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * From the main screen: its menu shows this phone's info; "choose another model" there lists
     * the server's models, a model is searched by name, and choosing it opens its check.
     */
    @Test
    public void deviceInfoShownAndAModelSearchedAndChosenFromTheMainScreen() throws Exception {
        com.ch999.detect.View.activity.MainActivityApp main = openMainScreen();
        main.findViewById(R.id.img_menu).performClick();
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(Build.MODEL, ((TextView) info.findViewById(R.id.tv_phone_type)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_system)).getText().toString().startsWith("Android "));

        info.findViewById(R.id.btn_reset).performClick();
        android.content.Intent select = null;
        for (int i = 0; i < 300 && select == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            select = shadowOf(main).peekNextStartedActivity();
        }
        com.ch999.detect.View.activity.JiXingSelectActivity models =
                next(main, com.ch999.detect.View.activity.JiXingSelectActivity.class);
        models.findViewById(R.id.btn_search).performClick();
        SearchJiXinActivity search = next(models, SearchJiXinActivity.class);
        ((AutoCompleteTextView) search.findViewById(R.id.autotext)).setText("Mate 40");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("2", SharePrefUtil.getString(SpType.KEY_BAND_ID));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(search.isFinishing());

        // back in the list: the brand, then the model
        row(models.findViewById(R.id.reft_recycler), 1).performClick();
        View mate = row(models.findViewById(R.id.right_recycle), 0);
        assertEquals("Mate 40", ((TextView) mate.findViewById(R.id.tv_detect_name)).getText().toString());
        mate.performClick();
        android.content.Intent check = null;
        for (int i = 0; i < 300 && check == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            check = shadowOf(main).peekNextStartedActivity();
        }
        assertNotNull(check);
        assertEquals(com.ch999.detect.View.activity.NewDetectActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("2001", check.getStringExtra("goodId"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(models.isFinishing());
    }

    /** Waits until the dialog shown last is of the given type and showing. */
    private static <T extends android.app.Dialog> T shownDialog(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static android.content.Intent started(android.app.Activity from) throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The check-up of the chosen version runs each of its checks in turn (a choice, the WIFI, the
     * speaker, the camera, the touch screen) and records each result; "next" sends them and opens
     * the evaluation's page.
     */
    @Test
    public void checkUpRecordsEachResultAndSendsThem() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        com.ch999.detect.View.activity.MainActivityApp main = openMainScreen();
        main.findViewById(R.id.btn_once_check).performClick();
        android.widget.ListView versions = shownDialog(androidx.appcompat.app.AlertDialog.class).getListView();
        versions.performItemClick(versions.getAdapter().getView(1, null, versions), 1, 1);
        com.ch999.detect.View.activity.NewDetectActivity detect = Robolectric.buildActivity(
                com.ch999.detect.View.activity.NewDetectActivity.class, started(main)).setup().get();

        // the memory: a choice
        android.widget.ListView memory = shownDialog(com.ch999.detect.View.dialog.CustomSelectDialog.class).findViewById(R.id.listview);
        memory.performItemClick(memory.getAdapter().getView(0, null, memory), 0, 0);
        // the WIFI answers by itself; the speaker: "heard it"
        shownDialog(com.ch999.detect.View.dialog.MyCustomDialog.class).findViewById(R.id.tvOk).performClick();
        // the camera
        answerCameraNormal(Robolectric.buildActivity(com.ch999.detect.View.activity.CommerActivity.class,
                started(detect)).setup().get());
        // the touch screen, opened from its dialog
        for (int i = 0; i < 500 && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_ontouch) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_ontouch).performClick();
        touchEveryCell(Robolectric.buildActivity(OnTouchActivty.class, started(detect)).setup().visible().get());

        TextView next = detect.findViewById(R.id.tv_bottom_again);
        for (int i = 0; i < 300 && !"下一步".contentEquals(next.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        androidx.recyclerview.widget.RecyclerView rules = detect.findViewById(R.id.recyView);
        String[] answers = {"128G", null, "正常", "正常", "正常"};
        for (int i = 0; i < answers.length; i++) {
            String state = ((TextView) row(rules, i).findViewById(R.id.tv_facation_state)).getText().toString();
            assertTrue(state, answers[i] == null ? !state.equals(app.getString(R.string.detect_not_checked)) : answers[i].equals(state));
        }

        next.performClick();
        android.content.Intent page = started(detect);
        assertEquals(com.ch999.detect.View.activity.DetectWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://huishou.mall.example/evaluate?id="));
    }

    /** The device info screen shows this phone's maker and model after its one-second delay. */
    @Test
    public void deviceInfoIsReadAndShown() {
        ActivityController<DeviceInfoActivity> controller =
                Robolectric.buildActivity(DeviceInfoActivity.class).setup();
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
        DetctControl.geTallGoods(app, into(goods));
        await(goods);

        ActivityController<SearchJiXinActivity> controller =
                Robolectric.buildActivity(SearchJiXinActivity.class).setup();
        SearchJiXinActivity activity = controller.get();
        ((AutoCompleteTextView) activity.findViewById(R.id.autotext)).setText("Mate 40");
        activity.findViewById(R.id.btn_search).performClick();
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
        assertEquals(201, bjgz.getPid());
        assertEquals("201", SharePrefUtil.getString(SpType.KEY_PHONE_PID));
    }

    /** An unknown model has no check items: the screen is told "empty", not a failure. */
    @Test
    public void unknownModelHasNoCheckItems() throws Exception {
        AtomicReference<Object> data = new AtomicReference<>();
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

    public static class CheckResults {
        final List<BusEvent> events = new ArrayList<>();

        @Subscribe
        public void on(BusEvent event) {
            events.add(event);
        }
    }

    private static void collectCells(View view, List<TouchChangeColorView> cells) {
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
        int top = com.ch999.util.StatusBarUtil.getStatusBarHeight(activity);
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        List<TouchChangeColorView> cells = new ArrayList<>();
        collectCells(root, cells);
        for (TouchChangeColorView cell : cells) {
            int[] at = new int[2];
            cell.getLocationOnScreen(at);
            // the finger's point on the screen, as the root view reports it below the status bar
            float x = at[0] - rootAt[0] + cell.getWidth() / 2f;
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
            assertEquals(17 * 3, cells.size());
            assertEquals(1, result.events.size());
            assertEquals(25, result.events.get(0).getAction());
            assertEquals("0", result.events.get(0).getContent());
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
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.tv_true).performClick();
    }

    /**
     * The camera check on a phone with only a back camera: its preview opens, and answering
     * "normal" records the camera as passed (action 24, "0").
     */
    @Test
    public void cameraCheckRecordsTheAnswer() throws Exception {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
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
        Into<RuleDetails> rules = new Into<RuleDetails>() {
        };
        DetctControl.getRuleDetail(app, "2001", "201", rules);
        await(rules.answer);
        RuleDetails details = (RuleDetails) rules.answer.get();
        for (RuleDetails.RuleDetailsBean rule : details.getRuleDetails()) {
            rule.setItemPosation(0);
        }
        // the speaker check failed; the memory is the smaller one
        details.getRuleDetails().get(2).setItemPosation(1);
        details.getRuleDetails().get(0).setItemPosation(1);

        NewDetectPresenter presenter = new NewDetectPresenter(null,
                Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Into<String> ppid = new Into<String>() {
        };
        DetctControl.getPpid(app, presenter.getAttributeIds(details.getRuleDetails(), "201"), ppid);
        await(ppid.answer);
        assertEquals("201102", ppid.answer.get());

        org.json.JSONObject params = presenter.getParams(details.getRuleDetails());
        params.put("goodId", "2001");
        params.put("ppid", ppid.answer.get());
        Into<EvaluateData> evaluation = new Into<EvaluateData>() {
        };
        DetctControl.submitEvaluate(app, params.toString(), evaluation);
        await(evaluation.answer);
        EvaluateData data = (EvaluateData) evaluation.answer.get();
        assertEquals("2150", data.getPrice());

        String path = TwoCadeUtils.getFileRoot(app) + File.separator + "qr_test.jpg";
        assertTrue(TwoCadeUtils.createQRImage(data.getLinkUrl() + "&DeviceId=1", 200, 200, null, path));
        assertTrue(new File(path).length() > 0);
    }
}
