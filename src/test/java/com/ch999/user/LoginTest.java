package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ch999.jiujibase.data.BaseInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LoginTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** The login screen opens in SMS-code mode; the switch below the button changes to password mode. */
    private static View openForPassword() throws InterruptedException {
        View login = UserServerRule.openLogin().getWindow().getDecorView();
        UserServerRule.tap(login, R.id.tv_login_type_change);
        return login;
    }

    private static String loggedInUserId() {
        return BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserId();
    }

    @Test
    public void passwordLoginKeepsTheUser() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        View login = activity.getWindow().getDecorView();
        UserServerRule.tap(login, R.id.tv_login_type_change);
        UserServerRule.type(login, R.id.et_username, "13800000000");
        UserServerRule.type(login, R.id.et_password, "abc123");
        UserServerRule.tap(login, R.id.btn_user_login);
        UserServerRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("1001", loggedInUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        View login = openForPassword();
        UserServerRule.type(login, R.id.et_username, "13800000000");
        UserServerRule.type(login, R.id.et_password, "wrong-pass");
        UserServerRule.tap(login, R.id.btn_user_login);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("账号或密码错误"));

        assertTrue(UserServerRule.dialogShows("账号或密码错误"));
        assertTrue(loggedInUserId() == null || loggedInUserId().isEmpty());
    }

    @Test
    public void emptyPasswordShowsTheScreensOwnMessage() throws Exception {
        View login = openForPassword();
        UserServerRule.type(login, R.id.et_username, "13800000000");
        UserServerRule.tap(login, R.id.btn_user_login);

        assertTrue(UserServerRule.dialogShows("密码为空，请重新输入"));
    }

    @Test
    public void smsCodeLoginKeepsTheUser() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        View login = activity.getWindow().getDecorView();
        UserServerRule.type(login, R.id.et_username, "13800000000");
        UserServerRule.tap(login, R.id.tv_code);
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13800000000") != null
                && !activity.findViewById(R.id.tv_code).isEnabled());

        UserServerRule.type(login, R.id.et_code, UserEndpoints.sentCode("13800000000"));
        UserServerRule.tap(login, R.id.btn_user_login);
        UserServerRule.waitFor(activity::isFinishing);

        assertEquals("1001", loggedInUserId());
    }

    @Test
    public void qqSignInAnswersNotSignedIn() throws Exception {
        View login = UserServerRule.openLogin().getWindow().getDecorView();
        UserServerRule.tap(login, R.id.iv_qq_login);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("登录已取消"));

        assertTrue(UserServerRule.dialogShows("登录已取消"));
        assertTrue(loggedInUserId() == null || loggedInUserId().isEmpty());
    }
}
