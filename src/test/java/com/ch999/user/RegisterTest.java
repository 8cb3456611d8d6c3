/*
 * Drives user registration and account binding against the user server that the rule field holds
 * for each test. The main flow opens the register screen by route, types a phone number, passes
 * the slide captcha by sending a synthetic drag, and reads back the code the server recorded for
 * that number. It then moves through the password screen and ends with the new user's id in
 * BaseInfo. The bind test swaps the shared OkHttp client for one with a recording interceptor, so
 * it can inspect the request the bind call sends.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ch999.app.UI.OnScreen;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.request.RegisterControl;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Request;
import okio.Buffer;

import server.UserEndpoints;

/**
 * The fixed xhdpi qualifier gives a display density of 2, so every dp distance in the captcha drag
 * is twice that in pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RegisterTest {

    /**
     * JUnit builds a new test instance, and with it a new rule, for each test method; the field
     * must be public for the Rule annotation.
     */
    @Rule
    public final UserServerRule server = new UserServerRule();

    /**
     * The user drags the captcha's slider until the piece sits in the picture's gap: the dialog
     * has the server check the place and, once passed, goes on (a second later).
     */
    private static void passCaptcha(RegisterActivity activity) throws Exception {
        // The dialog fragment is looked up under its class name as tag; the cast and getDialog
        // below rely on it having been added first.
        UserServerRule.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(SwipeCaptchaDialog.class.getName()) != null);
        View captcha = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SwipeCaptchaDialog.class.getName())).getDialog().getWindow().getDecorView();
        // No touch is sent until the captcha picture has a drawable.
        UserServerRule.waitFor(() -> ((ImageView) captcha.findViewById(R.id.normal_img)).getDrawable() != null);
        View slider = captcha.findViewById(R.id.btn_drag);
        // Touches go to the slider container; its first child is the handle, whose measured size
        // gives the start point of the drag.
        View handle = ((android.view.ViewGroup) slider).getChildAt(0);
        OnScreen.assertUsable(handle);
        float density = activity.getResources().getDisplayMetrics().density;
        // The piece's place (in dp) is the handle's left edge plus 10dp.
        float from = handle.getWidth() / 2f;
        // A gap of 60dp on this density gives to = from + (60 - 10) * 2 = from + 100px, which puts
        // the handle's left edge 10dp short of the gap.
        float to = from + (UserEndpoints.captchaGap() - 10) * density;
        float y = handle.getHeight() / 2f;
        // Every event shares one downTime, so the slider sees a single gesture.
        long down = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten MOVE events, 50 ms apart, each a tenth of the way; step 5 lands exactly halfway, and
        // UP follows at 600 ms on the end point.
        for (int step = 1; step <= 10; step++) {
            float x = from + (to - from) * step / 10;
            slider.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, to, y, 0));
        TextView tips = captcha.findViewById(R.id.tv_tips);
        // A tip beginning with this text is the sign that the server accepted the place.
        UserServerRule.waitFor(() -> tips.getText().toString().startsWith("仅用了"));
        // The dialog goes on one second after passing, so the main looper's clock is moved on by
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void registerWithPhoneCodeAndPassword() throws Exception {
        new MDRouters.Builder().build("register").create(RuntimeEnvironment.getApplication()).go();
        // The route starts the activity through the application, so its intent is taken from the
        // application's queue of started activities.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RegisterActivity register = UserServerRule.build(RegisterActivity.class, opened);
        View screen = register.getWindow().getDecorView();

        UserServerRule.type(screen, R.id.et_phone_num, "13900000001");
        UserServerRule.tap(screen, R.id.tv_coder);
        passCaptcha(register);
        UserServerRule.waitFor(() -> UserEndpoints.sentCode("13900000001") != null);
        // The code the server recorded for this number goes into the et_password field, which on
        // this screen takes the code.
        UserServerRule.type(screen, R.id.et_password, UserEndpoints.sentCode("13900000001"));
        UserServerRule.tap(screen, R.id.btn_register_next);
        // Only once this screen finishes is the next screen opened, from the intent it started.
        UserServerRule.waitFor(register::isFinishing);

        RegisterPasswordActivity password = (RegisterPasswordActivity) UserServerRule.openNext(register, RegisterPasswordActivity.class);
        View form = password.getWindow().getDecorView();
        UserServerRule.type(form, R.id.et_pwd, "mypass66");
        UserServerRule.type(form, R.id.et_confirm_pwd, "mypass66");
        UserServerRule.tap(form, R.id.btn_into);
        UserServerRule.waitFor(password::isFinishing);

        assertTrue(password.isFinishing());
        assertEquals("2001", BaseInfo.getInstance(RuntimeEnvironment.getApplication()).getInfo().getUserId());
    }

    @Test
    public void registeredNumberGetsNoCode() throws Exception {
        // Opened directly with an empty "phone" extra, without the route.
        RegisterActivity register = UserServerRule.build(RegisterActivity.class, new Intent().putExtra("phone", ""));
        View screen = register.getWindow().getDecorView();
        UserServerRule.type(screen, R.id.et_phone_num, "13800000000");
        UserServerRule.tap(screen, R.id.tv_coder);
        passCaptcha(register);
        // For a number that is already registered, the flow ends in a dialog offering to log in,
        // and no code is sent.
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("去登录"));

        assertTrue(UserServerRule.dialogShows("去登录"));
    }

    /** The logged-in user binds a QQ account with the password: it goes in the form body, not in the address. */
    @Test
    public void bindSendsThePasswordInTheBody() throws Exception {
        // The bind call is made as a logged-in user.
        UserServerRule.logIn("13800000000", "abc123");
        AtomicReference<Request> sent = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>("");
        // Only requests whose path ends in userBindManage/v2 are recorded, with their form body
        // copied into a buffer; all requests then proceed unchanged.
        new OkHttpUtils().initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("userBindManage/v2")) {
                sent.set(chain.request());
                if (chain.request().body() != null) {
                    Buffer buffer = new Buffer();
                    chain.request().body().writeTo(buffer);
                    body.set(buffer.readUtf8());
                }
            }
            return chain.proceed(chain.request());
        }).build(), RuntimeEnvironment.getApplication(), false);
        AtomicBoolean bound = new AtomicBoolean();
        // An error turns into an AssertionError; success sets the flag that the wait below polls.
        new RegisterControl(RuntimeEnvironment.getApplication()).userBindOrUnBindManage("qq-openid-1", 2, "bind", "",
                "小明", "abc123", false, "", new ResultCallback<UserBindManageData>(RuntimeEnvironment.getApplication(), new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        throw new AssertionError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String message, String status, int id) {
                        bound.set(true);
                    }
                });
        UserServerRule.waitFor(bound::get);

        assertTrue(bound.get());
        assertEquals("POST", sent.get().method());
        // query() is null when the URL has none, and String.valueOf turns that into "null", which
        // contains no "password".
        assertFalse(String.valueOf(sent.get().url().query()).contains("password"));
        assertTrue(body.get().contains("password=abc123"));
    }
}
