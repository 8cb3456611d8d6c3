/*
 * Robolectric tests of signing in: by password, by SMS code, as a new number, through QQ binding,
 * through quick login and through the account check. They also cover the error dialogs and the
 * screen being rebuilt. Most tests open LoginActivity through UserServerRule, fill in fields, tap,
 * and then poll with waitFor until the screen finishes or a dialog shows. Success is read back
 * from BaseInfo's stored user id: 1001 for the seeded member, and 2001 for an account made during
 * the test. UserEndpoints.sentCode supplies the SMS code the server recorded for a number; it is
 * null until a code has been asked for.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import ch999.app.UI.OnScreen;

import com.alibaba.fastjson.JSON;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.SharePrefUtil;

import config.PreferencesProcess;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.user.request.LoginControl;
import com.ch999.user.view.MyCouponListActivity;
import com.ch999.user.view.NewLoginFragment;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMSPManager;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LoginTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** The login screen opens in SMS-code mode; the switch below the button changes to password mode. */
    private static View openForPassword() throws InterruptedException {
        // The screen starts in SMS-code mode, so the password fields appear only after the switch
        // is tapped.
        View login = UserServerRule.openLogin().getWindow().getDecorView();
        UserServerRule.tap(login, R.id.tv_login_type_change);
        return login;
    }

    /** Signs member 1001 in with the password on the login screen, which then closes. */
    private static void logInWithPassword(LoginActivity activity) throws Exception {
        View login = activity.getWindow().getDecorView();
        // The mode switch is tapped here too, so the caller must hand over a login screen still in
        // its opening SMS mode.
        UserServerRule.tap(login, R.id.tv_login_type_change);
        UserServerRule.type(login, R.id.et_username, "13800000000");
        UserServerRule.type(login, R.id.et_password, "abc123");
        UserServerRule.tap(login, R.id.btn_user_login);
        // Waiting for the screen to finish is the sign that the login answer was taken and stored.
        UserServerRule.waitFor(activity::isFinishing);
    }

    private static String loggedInUserId() {
        // After a refused or cancelled login this value is null or empty, which is why the failure
        // tests accept both.
        return BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserId();
    }

    @Test
    public void passwordLoginKeepsTheUser() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        logInWithPassword(activity);

        assertTrue(activity.isFinishing());
        assertEquals("1001", loggedInUserId());
    }

    /** A signed-out user's link that needs sign-in opens the login; signed in there, the link's screen opens. */
    @Test
    public void signingInOpensTheLinkThatAskedForIt() throws Exception {
        // The link is routed while nobody is signed in, so the router starts the login screen
        // instead of the link's page.
        new MDRouters.Builder().build("https://m.mall.example/member/coupon").create(RuntimeEnvironment.getApplication()).go();
        // The intent the router started is taken and built into a live LoginActivity, so the test
        // drives the screen the app itself opened.
        LoginActivity activity = UserServerRule.build(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        logInWithPassword(activity);
        // openNext checks that the next started activity is the coupon list, which proves the
        // pending link was opened after sign-in.
        UserServerRule.openNext(activity, MyCouponListActivity.class);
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
        // No wait is needed: the empty password is refused by the screen before any request, so
        // its dialog is already there.
        UserServerRule.tap(login, R.id.btn_user_login);

        assertTrue(UserServerRule.dialogShows("密码为空，请重新输入"));
    }

    @Test
    public void smsCodeLoginKeepsTheUser() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        View login = activity.getWindow().getDecorView();
        UserServerRule.type(login, R.id.et_username, "13800000000");
        UserServerRule.tap(login, R.id.tv_code);
        // Both conditions are needed. The code must be stored, and the send button must have gone
        // disabled, which shows the countdown started before the code is typed.
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13800000000") != null
                && !activity.findViewById(R.id.tv_code).isEnabled());

        UserServerRule.type(login, R.id.et_code, UserEndpoints.sentCode("13800000000"));
        UserServerRule.tap(login, R.id.btn_user_login);
        UserServerRule.waitFor(activity::isFinishing);

        assertEquals("1001", loggedInUserId());
    }

    /**
     * A number without an account logs in by SMS code as a user of its own: the IM and the app's
     * user info (which the home tab asks for) know that user, not the seed's member or the guest.
     */
    @Test
    public void newNumberLogsInAsItsOwnUser() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        View login = activity.getWindow().getDecorView();
        UserServerRule.type(login, R.id.et_username, "13900000002");
        UserServerRule.tap(login, R.id.tv_code);
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13900000002") != null);
        UserServerRule.type(login, R.id.et_code, UserEndpoints.sentCode("13900000002"));
        UserServerRule.tap(login, R.id.btn_user_login);
        // Login ends when the IM user id is stored and the IM client has its own user info; the
        // screen finishing is not awaited here.
        UserServerRule.waitFor(() -> IMSPManager.getLong(IMSPManager.CURRENT_UID) != 0 && JMessageClient.getMyInfo() != null);

        assertEquals("2001", loggedInUserId());
        // The IM id and name must differ from the fixed ones used for the seeded member or the
        // guest, so the new number got IM details of its own.
        assertNotEquals(20001, IMSPManager.getLong(IMSPManager.CURRENT_UID));
        assertNotEquals("m_10001", JMessageClient.getMyInfo().getUserName());
        Activity main = UserServerRule.mainScreen();
        // Returning to the main screen and opening the home tab makes the app ask for user info
        // again.
        UserServerRule.backTo(main);
        UserServerRule.tap(main.getWindow().getDecorView(), R.id.tab_home);
        ViewGroup hints = main.findViewById(R.id.vf_search);
        // Search hints appear only once the home tab has loaded, and that happens after the user
        // info request.
        UserServerRule.waitFor(() -> hints.getChildCount() > 0);
        assertEquals("13900000002", BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserName());
    }

    /**
     * A QQ user the server knows no account for goes to the bind screen (as the login screen sends
     * them there): the phone gets a code, and binding logs the phone's new account in; the QQ
     * user then logs in to it.
     */
    @Test
    public void qqUserIsBoundToAPhone() throws Exception {
        LoginActivity login = UserServerRule.openLogin();
        Bundle unbound = new Bundle();
        unbound.putString("bindType", "1");
        unbound.putString("openid", "qq-open-77");
        unbound.putString("unionId", "");
        // The bundle holds what the login screen would pass for an unbound QQ user; an empty
        // unionId leaves only the openid to identify them.
        login.mLoginFragment.showBangding(null, unbound);
        LoginBangdingActivity bind = (LoginBangdingActivity) UserServerRule.openNext(login, LoginBangdingActivity.class);
        View screen = bind.getWindow().getDecorView();
        assertTrue(((TextView) bind.findViewById(R.id.tv_bind_hint)).getText().toString().contains("QQ"));

        UserServerRule.type(screen, R.id.input_phone_number, "13900000002");
        UserServerRule.tap(screen, R.id.btn_send_code);
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13900000002") != null);
        UserServerRule.type(screen, R.id.et_code, UserEndpoints.sentCode("13900000002"));
        // Submit is awaited because it turns enabled only once both the number and the code are
        // filled in.
        UserServerRule.waitFor(() -> bind.findViewById(R.id.btn_submit).isEnabled());
        UserServerRule.tap(screen, R.id.btn_submit);
        UserServerRule.waitFor(bind::isFinishing);

        assertTrue(bind.isFinishing());
        assertEquals("2001", loggedInUserId());
        AtomicReference<String> answer = new AtomicReference<>();
        // Asks the server again whether this QQ openid is bound. Both callbacks set the answer, so
        // the wait below always ends.
        new LoginControl().isBing(RuntimeEnvironment.getApplication(), "1", "qq-open-77", "",
                new UserResultCallback<String>(RuntimeEnvironment.getApplication(), new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        answer.set("{}");
                    }

                    @Override
                    public void onSucc(Object response, String message, String code, int id) {
                        answer.set(response.toString());
                    }
                });
        UserServerRule.waitFor(() -> answer.get() != null);
        // The bound account's id sits in the nested data object, and must be the phone's new
        // account.
        assertEquals("2001", JSON.parseObject(answer.get()).getJSONObject("data").getString("data"));
    }

    /** Signed in by QQ last time: the quick login offers QQ; its other-way button shows the account login. */
    @Test
    public void quickLoginLeadsToTheOtherWays() throws Exception {
        SharePrefUtil.putString("last_login_type", "qq");
        // The saved username is shown masked on the quick login screen. Here the middle four
        // digits turn into stars.
        PreferencesProcess.putString("tempusername", "13800000000");
        try {
            View login = UserServerRule.openLogin().getWindow().getDecorView();
            assertEquals("138****0000", ((TextView) login.findViewById(R.id.tv_phone_number)).getText().toString());
            // The QQ button is checked to be on screen and usable before its label is read.
            OnScreen.assertUsable(login.findViewById(R.id.btn_login));
            assertEquals("QQ登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());

            UserServerRule.tap(login, R.id.btn_other_login_way);
            UserServerRule.type(login, R.id.et_username, "13800000000");
            assertTrue(login.findViewById(R.id.btn_user_login).isShown());
        } finally {
            // Both stored values are cleared in finally, so a failed assertion does not leave
            // quick login on for later tests in the same process.
            SharePrefUtil.putString("last_login_type", "");
            PreferencesProcess.putString("tempusername", "");
        }
    }

    /** The account check (safeVerify) asks the signed-in user's password again and lets them on. */
    @Test
    public void safeVerifyTakesThePassword() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        // The route is followed while signed in, so the account check screen opens instead of the
        // login.
        new MDRouters.Builder().build("safeVerify").create(RuntimeEnvironment.getApplication()).go();
        SafeVerificationActivity verify = UserServerRule.build(SafeVerificationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View screen = verify.getWindow().getDecorView();
        // The masked number of the signed-in user appears only after the screen loads the account.
        UserServerRule.waitFor(() -> UserServerRule.find(screen, "138****0000") != null);
        assertTrue(UserServerRule.find(screen, "138****0000").isShown());

        UserServerRule.type(screen, R.id.et_password, "abc123");
        UserServerRule.tap(screen, R.id.submit);
        UserServerRule.waitFor(verify::isFinishing);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void qqSignInAnswersNotSignedIn() throws Exception {
        View login = UserServerRule.openLogin().getWindow().getDecorView();
        // In this environment the QQ sign-in answers with a cancel, so the user stays signed out.
        UserServerRule.tap(login, R.id.iv_qq_login);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("登录已取消"));

        assertTrue(UserServerRule.dialogShows("登录已取消"));
        assertTrue(loggedInUserId() == null || loggedInUserId().isEmpty());
    }

    /** Turned while open, the login screen is made again with one login form, not two. */
    @Test
    public void turnedLoginScreenShowsOneForm() {
        // setup() takes the activity through create, start and resume; recreate() then rebuilds it
        // as a rotation does.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        try {
            screen.recreate();
            long forms = screen.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NewLoginFragment).count();
            assertEquals(1, forms);
        } finally {
            // The controller is torn down in finally so that a failed count still releases the
            // activity.
            screen.pause().stop().destroy();
        }
    }

    /** The bind screen sends the user to log in with the phone: the number stays in the field. */
    @Test
    public void phoneFromTheBindScreenStaysInTheField() throws Exception {
        LoginActivity activity = UserServerRule.openLogin();
        BusEvent event = new BusEvent();
        event.setAction(10054);
        event.setContent("13900000000");
        // The event is posted on the app's bus just as the bind screen would post it, with the
        // phone number as its content.
        BusProvider.getInstance().post(event);
        // The main looper runs for 200ms so that any work the event posted there runs before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals("13900000000", ((TextView) activity.findViewById(R.id.et_username)).getText().toString());
    }
}
