package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The user slides the captcha piece into place: the dialog reports a passed check. */
    private static void passCaptcha(RegisterActivity activity) throws Exception {
        UserServerRule.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(SwipeCaptchaDialog.class.getName()) != null);
        SwipeCaptchaDialog captcha = (SwipeCaptchaDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(SwipeCaptchaDialog.class.getName());
        Field listener = SwipeCaptchaDialog.class.getDeclaredField("mResultListener");
        listener.setAccessible(true);
        ((SwipeCaptchaDialog.CheckSucListener) listener.get(captcha)).onCheckSuc();
    }

    @Test
    public void registerWithPhoneCodeAndPassword() throws Exception {
        new MDRouters.Builder().build("register").create(RuntimeEnvironment.getApplication()).go();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened).setup().get();

        type(register, R.id.et_phone_num, "13900000001");
        register.findViewById(R.id.tv_coder).performClick();
        passCaptcha(register);
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13900000001") != null);
        type(register, R.id.et_password, UserEndpoints.sentCode("13900000001"));
        register.findViewById(R.id.btn_register_next).performClick();
        UserServerRule.waitFor(register::isFinishing);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterPasswordActivity.class.getName(), next.getComponent().getClassName());
        RegisterPasswordActivity password = Robolectric.buildActivity(RegisterPasswordActivity.class, next).setup().get();
        type(password, R.id.et_pwd, "mypass66");
        type(password, R.id.et_confirm_pwd, "mypass66");
        password.findViewById(R.id.btn_into).performClick();
        UserServerRule.waitFor(password::isFinishing);

        assertTrue(password.isFinishing());
        assertEquals("2001", BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserId());
    }

    @Test
    public void registeredNumberGetsNoCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("phone", "")).setup().get();
        type(register, R.id.et_phone_num, "13800000000");
        register.findViewById(R.id.tv_coder).performClick();
        passCaptcha(register);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("去登录"));

        assertTrue(UserServerRule.dialogShows("去登录"));
    }
}
