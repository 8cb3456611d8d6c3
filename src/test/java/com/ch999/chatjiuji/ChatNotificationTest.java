/*
 * Runs the chat's notification path end to end under Robolectric. Setup starts a local ApiServer
 * and points the "shop.api.server" property at it, stores a signed-in member, and accepts the
 * agreement. It then runs the app's own IM start and message helper, and polls the main looper
 * until JMessageClient reports a logged-in user. The test injects an incoming text message and
 * reads the one notification the app posts. It follows that notification's content intent into
 * ChatActivity and scans the chat list for the message text. Teardown resets the client, clears
 * the property and closes the server.
 */
package com.ch999.chatjiuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import ch999.app.UI.PririlixApplication;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.imjiuji.ImSignedInBase;
import com.ch999.jiujibase.util.JMessageHelper;

import config.PreferencesProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;

/**
 * The chat as the running app joins it: consent starts the IM SDK and the app's message receiver
 * (PririlixApplication.createInit), the member's sign-in logs in to it (as the login screen does).
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class), so the app's IM start happens here.
@Config(instrumentedPackages = "com.ch999.chatjiuji.sandbox")
public class ChatNotificationTest {
    /**
     * Robolectric's application for this test; setup casts it to PririlixApplication, so the cast
     * fails with ClassCastException if the test application is any other class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void consentAndSignIn() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl carries the chosen one into the
        // property set on the next line.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        // resetStandIn is called here and again in teardown, so whatever it resets is not carried
        // from one test to the next.
        JMessageClient.resetStandIn();
        ImSignedInBase.storeMember();
        // Set before createInit runs, so the init takes the path taken after consent; the order of
        // these steps matters.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(app, (PririlixApplication) app);
        JMessageHelper.getInstance().initJpushMessage();
        // Sign-in completes asynchronously. This loop tries up to 500 times, 10 ms apart (about 5
        // seconds), and idles the main looper each round so posted callbacks run. If no user ever
        // appears, the assert below fails with a NullPointerException on getUserName.
        for (int i = 0; i < 500 && JMessageClient.getMyInfo() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("m_10001", JMessageClient.getMyInfo().getUserName());
    }

    @After
    public void stop() {
        JMessageClient.resetStandIn();
        // Cleared so later tests in the same JVM do not reach a server that is already closed.
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** A message that comes while no chat is open is notified; the notification opens its chat. */
    @Test
    public void incomingMessageIsNotifiedAndItsNotificationOpensTheChat() {
        TextContent content = new TextContent("您的订单已发货");
        content.setStringExtra("type", "text");
        content.setStringExtra("content", "您的订单已发货");
        // The extras repeat the body text; the sender id passed here is what the notification's
        // intent must later carry as targetId.
        JMessageClient.simulateIncomingMessage("n_staff_101", null, content);
        // Idling runs the receiver's posted work, so the notification exists before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist; a duplicate for the same message fails here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The content text is the sender's display name, a colon, then the message body.
        assertEquals("客服小九:您的订单已发货", shadowOf(notification).getContentText().toString());

        // The pending intent's saved Intent is what a tap would launch; building ChatActivity from
        // it reproduces opening the chat from the notification.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("n_staff_101", open.getStringExtra("targetId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chat.findViewById(R.id.lv_chat);
        boolean shown = false;
        // Each row is inflated fresh with a null convertView. A row without the message text view
        // counts as no match, and any one matching row is enough.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.jmui_msg_content);
            shown |= text != null && "您的订单已发货".contentEquals(text.getText());
        }
        assertTrue(shown);
    }
}
