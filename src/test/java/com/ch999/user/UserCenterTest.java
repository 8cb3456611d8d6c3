package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.request.UserControl;
import com.ch999.user.view.BatteryService;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class UserCenterTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    @Test
    public void userCentreTabShowsTheLoggedInUser() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        MainActivity main = UserServerRule.openUserCentre();
        TextView name = main.findViewById(R.id.tv_user_name);
        UserServerRule.waitFor(() -> "示例".equals(name.getText().toString()));

        assertEquals("示例", name.getText().toString());
    }

    /** The 商城白条 cell reads the credit the account's white bill has free: 8700.00 of member 1001's 10000.00. */
    @Test
    public void whiteBillCellShowsTheUsableCredit() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        MainActivity main = UserServerRule.openUserCentre();
        UserServerRule.waitFor(() -> "8700.00".equals(whiteBillFigure(main)));

        assertEquals("8700.00", whiteBillFigure(main));
    }

    /** The network drops as the user taps 商城白条: the failure is told, and taking it away keeps the user logged in. */
    @Test
    public void networkFailureKeepsTheUserLoggedIn() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        MainActivity main = UserServerRule.openUserCentre();
        UserServerRule.waitFor(() -> "8700.00".equals(whiteBillFigure(main)));
        UserServerRule.closeUpgradeDialog();
        System.setProperty("shop.api.server", "http://127.0.0.1:1");
        GridView account = main.findViewById(R.id.mgv_my_account);
        View cell = UserServerRule.find(account, "商城白条");
        while (cell.getParent() != account) {
            cell = (View) cell.getParent();
        }
        OnScreen.assertUsable(cell);
        account.performItemClick(cell, account.getPositionForView(cell), account.getPositionForView(cell));
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("网络连接失败，请检查您的网络连接"));
        UserServerRule.tap(UserServerRule.dialogView(), R.id.btn_ok);

        assertEquals("1001", BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserId());
    }

    /** The network drops as the user pulls the tab down: the failure is told and the tab stops refreshing. */
    @Test
    public void refreshWithoutNetworkIsToldAndEnds() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        MainActivity main = UserServerRule.openUserCentre();
        UserServerRule.waitFor(() -> "8700.00".equals(whiteBillFigure(main)));
        UserServerRule.closeUpgradeDialog();
        System.setProperty("shop.api.server", "http://127.0.0.1:1");
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("网络连接失败，请检查您的网络连接"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(UserServerRule.dialogShows("网络连接失败，请检查您的网络连接"));
        assertNull(UserServerRule.find(refresh, "正在刷新..."));
    }

    /**
     * The battery test service measures while the level goes from 79 to 78 %, the phone drawing
     * 400 mA (400000 µA as the system gives it) for a second: the capacity it keeps is
     * 400 mA × 1/3600 h / 1 % = 11.1 mAh.
     */
    @Test
    public void batteryCapacityIsKeptInMilliampHours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 400000);
        ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class).create();
        for (int level : new int[]{80, 79}) {
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(1500);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 78));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        UserServerRule.waitFor(() -> preferences.contains("BATTERT_CAPACITY"));
        service.destroy();

        assertEquals(11.1f, preferences.getFloat("BATTERT_CAPACITY", 0), 0.1f);
    }

    /** What the user centre's 商城白条 cell reads, or null while it does not show. */
    private static String whiteBillFigure(MainActivity main) {
        TextView title = UserServerRule.find(main.findViewById(R.id.mgv_my_account), "商城白条");
        return title == null ? null : ((TextView) ((View) title.getParent()).findViewById(R.id.tv_account_count)).getText().toString();
    }

    /** Nobody signed in: the tab shows its guest and opens no login screen by itself. */
    @Test
    public void guestSeesTheGuestTab() throws Exception {
        MainActivity main = UserServerRule.openUserCentre();
        UserServerRule.waitFor(() -> main.findViewById(R.id.tv_register_btn).isShown());

        assertEquals("登录", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(main.findViewById(R.id.tv_register_btn).isShown());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A level reached since the user was last told shows the upgrade dialog once; closing it is remembered. */
    @Test
    public void upgradeIsToldOnce() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        MainActivity main = UserServerRule.openUserCentre();
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("恭喜您升级为黄金会员"));
        assertTrue(UserServerRule.dialogShows("恭喜您升级为黄金会员"));
        // the user pulls the tab down: it asks again, and the answer (telling of the level too)
        // comes as the user taps the dialog away
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        okhttp3.Dispatcher http = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && http.runningCallsCount() + http.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        UserServerRule.tapWords(UserServerRule.dialogView(), "查看会员权益");
        assertEquals(com.ch999.user.view.VipClubActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        UserServerRule.waitFor(() -> upgradeRemind() == null);
        assertNull(upgradeRemind());
        assertFalse(UserServerRule.dialogView().isShown());
    }

    /** What the user centre answers about an upgrade to tell of now (the answer asked afresh). */
    private static Object upgradeRemind() {
        AtomicReference<NewUserCenterData> center = new AtomicReference<>();
        new UserControl().getNewUserCenter(RuntimeEnvironment.getApplication(), new DataResponse() {
            @Override
            public void onSucc(Object data) {
                center.set((NewUserCenterData) data);
            }

            @Override
            public void onFail(String msg) {
            }
        });
        try {
            UserServerRule.waitFor(() -> center.get() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return center.get().getMemberUpgradeRemind();
    }
}
