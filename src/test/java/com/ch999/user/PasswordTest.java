/*
 * Robolectric tests of finding, resetting and changing a password, plus the error paths of asking
 * for a code. The UI tests drive LoginFindPwdActivity and UpdatePwdActivity. Some open them from
 * the login or settings screens, others build them directly. Each change is then proved through
 * loginCode, which sends a real login request with LoginControl and reads the server's answer
 * code. The small type and tap helpers aim UserServerRule's view helpers at an activity's decor
 * view.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDProgressDialog;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.user.request.LoginControl;
import com.ch999.user.view.LoginFindPwdFragment;
import com.ch999.user.view.UpdatePwdActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PasswordTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** The login answer for the account and password: its code (0: logged in). */
    private static int loginCode(String account, String password) throws Exception {
        // The callback runs later on another path, so the answer is passed back through an atomic
        // reference and polled below.
        AtomicReference<String> answer = new AtomicReference<>();
        new LoginControl().getNewLogin(RuntimeEnvironment.getApplication(), account, password, 2, "", "", "",
                new UserResultCallback<String>(RuntimeEnvironment.getApplication(), new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is stored as code 1, so the caller sees it as a refusal
                        // rather than a hang.
                        answer.set("{\"code\":1}");
                    }

                    @Override
                    public void onSucc(Object response, String message, String code, int id) {
                        answer.set(response.toString());
                    }
                });
        UserServerRule.waitFor(() -> answer.get() != null);
        // For example, after a reset to a new password, that password gives 0 and the old one
        // gives 1.
        return JSON.parseObject(answer.get()).getIntValue("code");
    }

    private static void type(Activity activity, int id, String text) {
        UserServerRule.type(activity.getWindow().getDecorView(), id, text);
    }

    private static void tap(Activity activity, int id) {
        UserServerRule.tap(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void findPasswordFromTheLoginScreenSetsANewOne() throws Exception {
        LoginActivity login = UserServerRule.openLogin();
        tap(login, R.id.tv_login_type_change);
        tap(login, R.id.tv_login_findpwd);
        // Tapping the find-password link must start LoginFindPwdActivity; openNext fails the test
        // otherwise.
        LoginFindPwdActivity find = (LoginFindPwdActivity) UserServerRule.openNext(login, LoginFindPwdActivity.class);

        type(find, R.id.et_account, "13800000000");
        tap(find, R.id.tv_getcode);
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13800000000") != null);
        type(find, R.id.et_code, UserEndpoints.sentCode("13800000000"));
        type(find, R.id.et_password, "newpass88");
        tap(find, R.id.tv_reset_pwd);
        UserServerRule.waitFor(find::isFinishing);

        assertTrue(find.isFinishing());
        assertEquals(0, loginCode("13800000000", "newpass88"));
        // The old password must now be refused, proving it was replaced and not only added to.
        assertEquals(1, loginCode("13800000000", "abc123"));
    }

    @Test
    public void resetWithAWrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = UserServerRule.openLogin();
        tap(login, R.id.tv_login_type_change);
        tap(login, R.id.tv_login_findpwd);
        LoginFindPwdActivity find = (LoginFindPwdActivity) UserServerRule.openNext(login, LoginFindPwdActivity.class);
        type(find, R.id.et_account, "13800000000");
        // A code that was never sent, so the server refuses the reset.
        type(find, R.id.et_code, "000000");
        type(find, R.id.et_password, "newpass88");
        tap(find, R.id.tv_reset_pwd);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("验证码错误"));

        assertTrue(UserServerRule.dialogShows("验证码错误"));
        // The refused reset must leave the old password working.
        assertEquals(0, loginCode("13800000000", "abc123"));
    }

    @Test
    public void loggedInUserChangesThePasswordFromTheAccountPage() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "账号与安全");
        Activity account = UserServerRule.openNext(settings, AccountManagerActivity.class);
        tap(account, R.id.ll_pwd);
        // The account has a password, so the server's check opens the page in change mode.
        UserServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UpdatePwdActivity update = (UpdatePwdActivity) UserServerRule.openNext(account, UpdatePwdActivity.class);

        type(update, R.id.et_old_pwd, "abc123");
        type(update, R.id.et_new_pwd, "changed99");
        tap(update, R.id.btn_save);
        UserServerRule.waitFor(update::isFinishing);

        assertTrue(update.isFinishing());
        assertEquals(0, loginCode("13800000000", "changed99"));
    }

    /** The server asks to wait (2001) without a check to pass: its message shows. */
    @Test
    public void codeRefusedWithoutACheckShowsTheServersMessage() throws Exception {
        LoginFindPwdActivity find = UserServerRule.build(LoginFindPwdActivity.class, new Intent());
        // The form is the activity's first fragment; its code answer handler is called directly
        // with a canned reply.
        LoginFindPwdFragment form = (LoginFindPwdFragment) find.getSupportFragmentManager().getFragments().get(0);
        form.getCodeSucc("{\"code\":2001,\"userMsg\":\"请求过于频繁\"}");

        assertTrue(UserServerRule.dialogShows("请求过于频繁"));
    }

    /** Without a connection, asking for the code tells so and the loading circle goes. */
    @Test
    public void codeRequestWithoutConnectionLeavesNoLoadingCircle() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        UpdatePwdActivity update = UserServerRule.build(UpdatePwdActivity.class,
                new Intent().putExtra("flag", 0));
        // Only after the screen is built do requests go to a loopback port with nothing listening.
        // The code request therefore fails, while sign-in and building the screen are not
        // affected.
        System.setProperty("shop.api.server", "http://127.0.0.1:9");
        tap(update, R.id.tv_getcode);
        // The wait ends once the latest dialog is no longer the loading circle, meaning the error
        // has been shown.
        UserServerRule.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof MDProgressDialog));

        // Every dialog shown during the test is checked: a loading circle may remain in the list
        // only if it is no longer showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(!(shown instanceof MDProgressDialog) || !shown.isShowing());
        }
    }
}
