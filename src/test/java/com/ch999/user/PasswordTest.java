package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.user.request.LoginControl;
import com.ch999.user.view.UpdatePwdActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** The login answer for the account and password: its code (0: logged in). */
    private static int loginCode(String account, String password) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        new LoginControl().getNewLogin(RuntimeEnvironment.getApplication(), account, password, 2, "", "", "",
                new UserResultCallback<String>(RuntimeEnvironment.getApplication(), new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        answer.set("{\"code\":1}");
                    }

                    @Override
                    public void onSucc(Object response, String message, String code, int id) {
                        answer.set(response.toString());
                    }
                });
        UserServerRule.waitFor(() -> answer.get() != null);
        return JSON.parseObject(answer.get()).getIntValue("code");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void findPasswordFromTheLoginScreenSetsANewOne() throws Exception {
        LoginActivity login = UserServerRule.openLogin();
        login.findViewById(R.id.tv_login_findpwd).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        LoginFindPwdActivity find = Robolectric.buildActivity(LoginFindPwdActivity.class, opened).setup().get();

        type(find, R.id.et_account, "13800000000");
        find.findViewById(R.id.tv_getcode).performClick();
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13800000000") != null);
        type(find, R.id.et_code, UserEndpoints.sentCode("13800000000"));
        type(find, R.id.et_password, "newpass88");
        find.findViewById(R.id.tv_reset_pwd).performClick();
        UserServerRule.waitFor(find::isFinishing);

        assertTrue(find.isFinishing());
        assertEquals(0, loginCode("13800000000", "newpass88"));
        assertEquals(1, loginCode("13800000000", "abc123"));
    }

    @Test
    public void resetWithAWrongCodeShowsTheServersMessage() throws Exception {
        LoginFindPwdActivity find = Robolectric.buildActivity(LoginFindPwdActivity.class).setup().get();
        type(find, R.id.et_account, "13800000000");
        type(find, R.id.et_code, "000000");
        type(find, R.id.et_password, "newpass88");
        find.findViewById(R.id.tv_reset_pwd).performClick();
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("验证码错误"));

        assertTrue(UserServerRule.dialogShows("验证码错误"));
        assertEquals(0, loginCode("13800000000", "abc123"));
    }

    @Test
    public void loggedInUserChangesThePasswordFromTheAccountPage() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "账号与安全");
        Activity account = UserServerRule.openNext(settings, AccountManagerActivity.class);
        account.findViewById(R.id.ll_pwd).performClick();
        // The account has a password, so the server's check opens the page in change mode.
        UserServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UpdatePwdActivity update = (UpdatePwdActivity) UserServerRule.openNext(account, UpdatePwdActivity.class);

        type(update, R.id.et_old_pwd, "abc123");
        type(update, R.id.et_new_pwd, "changed99");
        update.findViewById(R.id.btn_save).performClick();
        UserServerRule.waitFor(update::isFinishing);

        assertTrue(update.isFinishing());
        assertEquals(0, loginCode("13800000000", "changed99"));
    }
}
