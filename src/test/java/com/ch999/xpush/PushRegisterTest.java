/*
 * Robolectric tests of the push set-up and of push notifications, with an ApiServer per test
 * answering the push gateway's registration. refId polls the default shared preferences for the
 * reference id that registration leaves there. The registration test calls
 * PririlixApplication.createInit three times with different consent and process names, and expects
 * an id only from the last call. The two notification tests send JPush's broadcasts to the app as
 * the SDK would, then check that the product screen starts with the pushed id; the
 * custom-notification test first inflates the posted notification into an activity so it can be
 * tapped.
 */
package com.ch999.xpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import ch999.app.UI.OnScreen;
import ch999.app.UI.PririlixApplication;

import cn.jpush.android.api.JPushInterface;

import com.ch999.jiujibase.jpush.utils.CustomNotification;
import com.ch999.product.view.activity.ProductDetailActivity;

import config.PreferencesProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
// The push singletons (XPush, the report presenter's reference id) must start fresh: a sandbox of their own.
@Config(instrumentedPackages = "com.ch999.xpush.sandbox")
public class PushRegisterTest {
    /**
     * The sandbox's application, whose receivers, preferences and started intents every test here
     * uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Unlike the user tests there is no rule here, so each test starts its own server on a
        // free port and points the app at it through the property.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** The reference id the push gateway gave this device, once its answer is in (at most about waitMillis). */
    private String refId(int waitMillis) throws InterruptedException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // waitMillis / 10 rounds of 10 ms, so 1000 gives 100 rounds, about a second, ending early
        // once the key exists; the "" default means no id came.
        for (int i = 0; i < waitMillis / 10 && !prefs.contains("key_push_ref_id"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return prefs.getString("key_push_ref_id", "");
    }

    /**
     * The SDK set-up the splash runs after the consent (PririlixApplication.createInit): the push
     * token is reported, and the gateway's id kept, only with consent and only in the app's own
     * process (the manifest's ch999.app.UIZLF).
     */
    @Test
    public void pushRegistersOnlyAfterConsentAndInTheAppsProcess() throws Exception {
        // The app's main process, but consent is not yet stored, so consent is the only thing
        // missing.
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        PririlixApplication.createInit(app, PririlixApplication.mInstance);
        // Waiting the full second shows that no id arrives, not merely that it is late.
        assertEquals("", refId(1000));

        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        // Consent is now stored, but the ":other" suffix names a secondary process, so the process
        // is the only thing that differs.
        ShadowApplication.setProcessName(app.getPackageName() + ":other");
        PririlixApplication.createInit(app, PririlixApplication.mInstance);
        assertEquals("", refId(1000));

        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        PririlixApplication.createInit(app, PririlixApplication.mInstance);
        // Both conditions now hold, so registration really runs and gets a longer wait; "ref1" is
        // the id the test server hands out.
        assertEquals("ref1", refId(3000));
    }

    /** A tapped push notification (JPush's broadcast to the app's receiver) opens the product it names. */
    @Test
    public void tappedNotificationOpensItsProduct() {
        // JPush addresses its broadcasts to the app by the package name as category; the extra is
        // JSON with type 1 and the product id as value.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"value\":\"1001\"}"));
        // 400 ms of looper time lets the receiver's handling, including any delayed posts, start
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The product id reaches the product screen as the "ppid" extra.
        assertEquals("1001", opened.getStringExtra("ppid"));
    }

    /** A custom push (type 1) posts its own notification; tapping it opens its product and it goes. */
    @Test
    public void tappedCustomNotificationOpensItsProductAndGoes() {
        // A custom message of type 1 naming product 1003, which the app turns into its own
        // notification instead of JPush's.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"customMsg\":{\"title\":\"新品上架\",\"text\":\"示例品牌\","
                        + "\"type\":1,\"value\":\"1003\",\"image\":\"https://img.shop.example/p/1003.png\"}}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Looked up by CustomNotification.NOTIFICATION_ID, the id the app posts the notification
        // under.
        Notification posted = shadowOf(notifications).getNotification(CustomNotification.NOTIFICATION_ID);
        // The notification as the shade shows it.
        View shown = posted.contentView.apply(app, null);
        // Set into a visible activity's window so the view is laid out and can take a tap.
        Robolectric.buildActivity(Activity.class).setup().visible().get().setContentView(shown);
        shadowOf(Looper.getMainLooper()).idle();

        // The tap goes to the layout's linearlayout view, which carries the notification's click
        // handling.
        OnScreen.tap(shown.findViewById(com.ch999.jiujibase.R.id.linearlayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1003", opened.getStringExtra("ppid"));
        // Tapping also cancels the notification, so none is left posted.
        assertEquals(0, shadowOf(notifications).size());
    }
}
