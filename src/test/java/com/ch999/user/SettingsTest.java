/*
 * Walks the settings screen that the rule opens, with its server, through its rows: the about
 * page, sending a suggestion, the account bindings, logging out, changing the pay password, and a
 * failed account refresh. Each test waits on visible text, dialog text or an activity finishing,
 * because the screens fill in only after the server answers. The logout test also checks the IM
 * log tag, the user id cleared in BaseInfo, and the guest view on the main screen's user tab.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ch999.app.UI.View.MainActivity;

import com.ch999.finance.activity.PayPasswordActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.gardevex.mylib.Tools.Logs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Same fixed size and density as the registration tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    @Test
    public void settingsOpenAboutWithTheAppVersion() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "关于我们");
        Activity about = UserServerRule.openNext(settings, UserAboutUsActivity.class);

        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("Android "));
        assertTrue(((TextView) about.findViewById(R.id.tv_copyright)).getText().toString().startsWith("Copyright © 2010-"));
    }

    @Test
    public void suggestionIsSent() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "意见反馈");
        View suggest = UserServerRule.openNext(settings, UserSuggestActivity.class).getWindow().getDecorView();
        UserServerRule.type(suggest, R.id.et_suggest_content, "希望增加夜间模式");
        UserServerRule.type(suggest, R.id.et_suggest_contact, "13800000000");
        UserServerRule.tap(suggest, R.id.btn_suggest_submit);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("提交成功，感谢您的宝贵意见！"));

        assertTrue(UserServerRule.dialogShows("提交成功，感谢您的宝贵意见！"));
    }

    @Test
    public void accountManagerShowsTheBindings() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "账号与安全");
        Activity account = UserServerRule.openNext(settings, AccountManagerActivity.class);
        TextView wechat = account.findViewById(R.id.tv_weixin_bd);
        // The binding status is filled in only after the server answers, so the test waits for the
        // text instead of reading it at once.
        UserServerRule.waitFor(() -> "未绑定".equals(wechat.getText().toString()));

        assertEquals("未绑定", wechat.getText().toString());
        // The phone shows with its middle four digits masked: 13800000000 becomes 138****0000.
        assertEquals("138****0000", ((TextView) account.findViewById(R.id.tv_phone_bd)).getText().toString());
    }

    /** Logging out from the settings asks first; back on the user tab the guest shows. */
    @Test
    public void logoutLeavesTheTabToTheGuest() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        // The IM log line checked below is written to the app's debug log, so debug logging is
        // switched on before the logout starts.
        Logs.setIsDebug(true);
        UserServerRule.tap(settings.getWindow().getDecorView(), R.id.btn_exit);
        assertTrue(UserServerRule.dialogShows("您确定要退出登录吗？"));
        // Logout happens only after the confirmation dialog is answered with "确定".
        UserServerRule.tapWords(UserServerRule.dialogView(), "确定");
        UserServerRule.waitFor(settings::isFinishing);

        assertTrue(settings.isFinishing());
        // the IM server forgot this device for the user, the app's debug log says
        UserServerRule.waitFor(() -> ShadowLog.getLogsForTag(IMPririlixHelper.IMOA_LOG_TAG).stream().anyMatch(l -> "im解绑成功".equals(l.msg)));
        assertTrue(ShadowLog.getLogsForTag(IMPririlixHelper.IMOA_LOG_TAG).stream().anyMatch(l -> "im解绑成功".equals(l.msg)));
        String userId = BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserId();
        // Both null and an empty string count as no user logged in.
        assertTrue(userId == null || userId.isEmpty());
        MainActivity main = (MainActivity) UserServerRule.mainScreen();
        // The user tab is checked only after going back to the main screen, which is where the
        // guest name and the register button show.
        UserServerRule.backTo(main);
        TextView name = main.findViewById(R.id.tv_user_name);
        UserServerRule.waitFor(() -> "登录".equals(name.getText().toString()));
        assertEquals("登录", name.getText().toString());
        assertTrue(main.findViewById(R.id.tv_register_btn).isShown());
    }

    /** The settings' pay-password row opens the change screen for a user who has one; the new one is saved. */
    @Test
    public void payPasswordIsChangedFromTheSettings() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "支付密码");
        // The row opens its screen only after an asynchronous step, so the test waits for a
        // started activity; peek leaves it in the queue for openNext to take.
        UserServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity pay = UserServerRule.openNext(settings, PayPasswordActivity.class);
        View screen = pay.getWindow().getDecorView();
        // The old-password field shows only for a user who already has a pay password, which is
        // the change screen this test wants.
        assertTrue(screen.findViewById(R.id.et_old_pwd).isShown());

        UserServerRule.type(screen, R.id.et_old_pwd, "123456");
        UserServerRule.type(screen, R.id.et_new_pwd, "654321");
        // Tapping before the button is enabled would do nothing, so the test waits for it.
        UserServerRule.waitFor(screen.findViewById(R.id.btn_save)::isEnabled);
        UserServerRule.tap(screen, R.id.btn_save);
        UserServerRule.waitFor(pay::isFinishing);

        assertTrue(pay.isFinishing());
        assertTrue(UserServerRule.dialogShows("支付密码设置成功"));
    }

    /** The network drops and the user comes back to the settings: asking the account afresh fails, and that is told. */
    @Test
    public void settingsTellTheNetworkFailure() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        // Port 1 on loopback refuses connections, so once the settings screen is open again,
        // asking the server for the account fails.
        System.setProperty("shop.api.server", "http://127.0.0.1:1");
        UserServerRule.backTo(settings);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("网络连接失败，请检查您的网络连接"));

        assertTrue(UserServerRule.dialogShows("网络连接失败，请检查您的网络连接"));
    }

    /** Sent, then left at once: the app goes on without a crash. */
    @Test
    public void suggestionScreenLeftRightAfterSending() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "意见反馈");
        // The screen is built through a kept controller, so the test can destroy it right after
        // the submit.
        ActivityController<UserSuggestActivity> screen = Robolectric.buildActivity(UserSuggestActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        View suggest = screen.get().getWindow().getDecorView();
        UserServerRule.type(suggest, R.id.et_suggest_content, "希望增加夜间模式");
        UserServerRule.type(suggest, R.id.et_suggest_contact, "13800000000");
        UserServerRule.tap(suggest, R.id.btn_suggest_submit);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("提交成功，感谢您的宝贵意见！"));
        screen.pause().stop().destroy();
        // Three seconds of main-looper time run whatever the screen left pending after it was
        // destroyed; a crash there would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(screen.get().isDestroyed());
    }
}
