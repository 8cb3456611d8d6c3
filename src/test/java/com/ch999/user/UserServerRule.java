package com.ch999.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.statistics.Statistics;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.JMessageHelper;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.SharePrefUtil;
import config.PreferencesProcess;

import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.LoginConnector;
import com.ch999.util.UserData;
import com.xuexiang.xutil.XUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ApiServer;

/**
 * The stand-in server for the user tests, and the Authorization header the app's start adds to
 * every request (ch999.app.UI's BaseHeaderInterceptor) from the kept login.
 */
public class UserServerRule extends ExternalResource {

    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        // What the app's start (PririlixApplication) sets up before any user screen opens.
        Context app = RuntimeEnvironment.getApplication();
        PreferencesProcess.init(app, "ch999_pre");
        SharePreferenceManager.init(app, "JChat_configs");
        IMSPManager.init(app, "imjiuji_configs");
        Realm.init(app);
        SharePrefUtil.init(app);
        Statistics.STATISTICS_SERVER_URL = "https://m.mall.example/bigdata/api/statistic/json/v1";
        Statistics.getInstance().init(app);
        XUtil.init((Application) app);
        BaseInfo.getInstance(app).saveUUID();
        AsynImageUtil.init(app);
        JPushUtils.init(app);
        JMessageClient.init(app, true);
        IMPririlixHelper.init(app);
        JMessageHelper.init(app);
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        new OkHttpUtils().initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = PreferencesProcess.getString("Authorization", "");
            Request request = chain.request();
            if (!token.isEmpty()) {
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }).build(), RuntimeEnvironment.getApplication(), false);
    }

    @Override
    protected void after() {
        System.clearProperty("shop.api.server");
        server.close();
        // Statistics keeps its first init (and server URL) for the whole process: forget it, so
        // that later tests initialise it their own way.
        try {
            java.lang.reflect.Field queue = Statistics.class.getDeclaredField("eventQueue_");
            queue.setAccessible(true);
            queue.set(Statistics.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the account in through the login presenter, as the login screen does. */
    public static void logIn(String account, String password) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        LoginConnector.LoginView view = new LoginConnector.LoginView() {
            @Override
            public void showLoginSuccess(UserData userData) {
                done.set(true);
            }

            @Override
            public void showLoginFailed(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void showCodeImage(String object) {
            }

            @Override
            public void showDynamicPWD() {
            }

            @Override
            public void showBangding(Object object, android.os.Bundle bundle) {
            }

            @Override
            public void showSafeDialog(String data, int type) {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onSucc(Object response) {
            }

            @Override
            public void onFail(String msg) {
            }
        };
        new LoginPresenter(view).login(Robolectric.buildActivity(Activity.class).setup().get(), account, password, 2, "", "", "");
        waitFor(done::get);
        if (!done.get()) {
            throw new AssertionError("not logged in");
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest dialog (the app's toasts and messages are dialogs) shows the text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.getWindow() != null && holds(dialog.getWindow().getDecorView(), text);
    }

    private static boolean holds(View view, String text) {
        return find(view, text) != null;
    }

    /** The text view showing the text under the view, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text, as a finger on that row does. */
    public static void tapRow(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
