/*
 * Exercises the recharge centre, opened by its URL route into LoadFragment, against a local
 * ApiServer. Under PAUSED looper mode, posted work runs only when TopicScreens.settle() idles.
 * openRecharge keeps the controller in the recharge field, and stopServer destroys it before the
 * server closes, so every test opens the screen. The tests cover ordering credit for the signed-in
 * number, refusing an empty or short number on both tabs, and the guest path through login back to
 * the recharge screen.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.PririlixApplication;
import ch999.app.UI.View.LoadFragment;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.view.fragment.TopicRechargeChildFragment;
import com.ch999.user.LoginActivity;
import com.gardevex.mylib.Routers.MDRouters;

import config.PreferencesProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The recharge centre, as the recharge url's screen (LoadFragment) hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Set by openRecharge and destroyed in stopServer; each test opens the screen before teardown
     * reads this field.
     */
    private ActivityController<LoadFragment> recharge;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        TopicScreens.deviceWithCity(app, 530102, "五华区");
    }

    @After
    public void stopServer() {
        // the screen closes at the end, as the system destroys a closed one (it leaves the event bus)
        recharge.pause().stop().destroy();
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** The recharge centre, as its url (a link of the server's pages) opens it. */
    private LoadFragment openRecharge() {
        new MDRouters.Builder().build("https://m.store.example/operator/Recharge").create(app).go();
        // The route only records the start; taking the intent here and building it is what runs
        // the screen.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadFragment.class.getName(), open.getComponent().getClassName());
        recharge = Robolectric.buildActivity(LoadFragment.class, open).setup();
        return recharge.get();
    }

    @Test
    public void signedInUserOrdersCallCreditForTheirNumber() throws Exception {
        TopicScreens.signIn(app, "8001", "小明", "13800000001");
        LoadFragment screen = openRecharge();
        TopicScreens.settle();
        // The number's region label comes from the server's answer once settle() has run.
        assertEquals("归属地：云南移动", ((TextView) screen.findViewById(R.id.addr)).getText().toString());

        GridView amounts = screen.findViewById(R.id.grid_recharge);
        // Position 1 of the amount grid is the 100 amount. assertUsable checks that it can be
        // tapped before the click.
        assertEquals("100元", ((TextView) amounts.getChildAt(1).findViewById(R.id.title)).getText().toString());
        OnScreen.assertUsable(amounts.getChildAt(1));
        // Position and id are both 1, matching the child passed in.
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        // Picking 100 sets the payable amount to 99.5, which the order dialog repeats below.
        assertEquals("应付金额：¥99.5", ((TextView) screen.findViewById(R.id.monuey)).getText().toString());
        OnScreen.tap(screen.findViewById(R.id.pay_money));
        TopicScreens.settle();

        // The order confirmation is the latest dialog. It carries the signed-in number, the face
        // value and the payable amount.
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order.isShowing());
        assertEquals("号码:13800000001", ((TextView) order.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("面额：100", ((TextView) order.findViewById(R.id.tv_3)).getText().toString());
        assertEquals("应付:99.5", ((TextView) order.findViewById(R.id.tv_4)).getText().toString());
    }

    /**
     * On each tab the number as changed after an amount was picked goes to the screen's checks:
     * an emptied box and a short number are refused, and no order is made.
     */
    @Test
    public void emptyOrShortNumberIsRefused() throws Exception {
        TopicScreens.signIn(app, "8001", "小明", "13800000001");
        LoadFragment screen = openRecharge();
        TopicScreens.settle();
        // Each row holds a tab label, the number left in the box, and the expected refusal. The
        // second number has 10 digits, one short of the 11 typed first.
        String[][] refusals = {{"话费充值", "", "请输入需要缴费号码！"}, {"流量充值", "1881111222", "您的缴费号码不正确，请您重新输入！"}};
        for (String[] refusal : refusals) {
            // 2100 ms clears the two-second window with margin, and it runs before the first pass
            // too.
            Thread.sleep(2100); // the pay button takes one tap in two seconds
            // The tab's label is a text inside the tappable tab, so its parent is tapped.
            OnScreen.tap((View) TopicScreens.withText(screen.getWindow().getDecorView(), refusal[0]).getParent());
            TopicScreens.settle();
            // The tab's own fragment holds the number box and the amount grid; the pay button
            // belongs to the host screen.
            View tab = TopicScreens.shownFragment(screen, TopicRechargeChildFragment.class).getView();
            // A full 11-digit number comes first so an amount can be picked. Only afterwards is
            // the box changed to the case under test.
            OnScreen.type(tab.findViewById(R.id.et_recharge_phone), "18811112222");
            TopicScreens.settle();
            GridView amounts = tab.findViewById(R.id.grid_recharge);
            // Picks the first amount.
            amounts.performItemClick(amounts.getChildAt(0), 0, 0);
            OnScreen.type(tab.findViewById(R.id.et_recharge_phone), refusal[1]);
            OnScreen.tap(screen.findViewById(R.id.pay_money));
            TopicScreens.settle();
            // The refusal sits in the latest dialog, so no order dialog followed it.
            assertTrue(TopicScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(refusal[2]));
        }
    }

    /** Without sign-in the screen closes for the login, and signing in there opens the recharge centre. */
    @Test
    public void withoutSignInTheLoginLeadsBackToTheRecharge() throws Exception {
        // Clears the stored user, so the screen sees a guest.
        BaseInfo.getInstance(app).clearUserInfo();
        LoadFragment screen = openRecharge();
        TopicScreens.settle();
        // The guest's screen finishes at once, leaving the login screen's start recorded.
        assertTrue(screen.isFinishing());

        // the SDKs start as they do once the user accepted the agreement at the first start
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(PririlixApplication.mInstance, PririlixApplication.mInstance);
        // Runs the login screen from the intent the closed recharge screen recorded.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Switches the login type before the username and password are filled.
        OnScreen.tap(login.findViewById(com.ch999.user.R.id.tv_login_type_change));
        TopicScreens.settle();
        OnScreen.type(login.findViewById(com.ch999.user.R.id.et_username), "13800000000");
        OnScreen.type(login.findViewById(com.ch999.user.R.id.et_password), "abc123");
        OnScreen.tap(login.findViewById(com.ch999.user.R.id.btn_user_login));
        TopicScreens.settle();
        // A successful login closes the login screen and starts the recharge screen again.
        assertTrue(login.isFinishing());
        assertEquals(LoadFragment.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
