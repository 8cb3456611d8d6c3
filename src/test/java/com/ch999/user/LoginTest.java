package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ch999.jiujibase.data.BaseInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** The login screen opens in SMS-code mode; the switch below the button changes to password mode. */
    private static LoginActivity openForPassword() {
        LoginActivity activity = UserServerRule.openLogin();
        activity.findViewById(R.id.tv_login_type_change).performClick();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String loggedInUserId() {
        return BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserId();
    }

    @Test
    public void passwordLoginKeepsTheUser() throws Exception {
        LoginActivity activity = openForPassword();
        type(activity, R.id.et_username, "13800000000");
        type(activity, R.id.et_password, "abc123");
        activity.findViewById(R.id.btn_user_login).performClick();
        UserServerRule.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("1001", loggedInUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = openForPassword();
        type(activity, R.id.et_username, "13800000000");
        type(activity, R.id.et_password, "wrong-pass");
        activity.findViewById(R.id.btn_user_login).performClick();
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("账号或密码错误"));

        assertTrue(UserServerRule.dialogShows("账号或密码错误"));
        assertTrue(loggedInUserId() == null || loggedInUserId().isEmpty());
    }

    @Test
    public void emptyPasswordShowsTheScreensOwnMessage() {
        LoginActivity activity = openForPassword();
        type(activity, R.id.et_username, "13800000000");
        activity.findViewById(R.id.btn_user_login).performClick();

        assertTrue(UserServerRule.dialogShows("密码为空，请重新输入"));
    }

    @Test
    public void smsCodeLoginKeepsTheUser() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        type(activity, R.id.et_username, "13800000000");
        activity.findViewById(R.id.tv_code).performClick();
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13800000000") != null
                && !activity.findViewById(R.id.tv_code).isEnabled());

        type(activity, R.id.et_code, UserEndpoints.sentCode("13800000000"));
        activity.findViewById(R.id.btn_user_login).performClick();
        UserServerRule.waitFor(activity::isFinishing);

        assertEquals("1001", loggedInUserId());
    }

    @Test
    public void qqSignInAnswersNotSignedIn() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        activity.findViewById(R.id.iv_qq_login).performClick();
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("登录已取消"));

        assertTrue(UserServerRule.dialogShows("登录已取消"));
        assertTrue(loggedInUserId() == null || loggedInUserId().isEmpty());
    }
}
