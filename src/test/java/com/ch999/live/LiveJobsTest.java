package com.ch999.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.PririlixApplication;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.ch999.baseres.BaseAppliction;
import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.util.JMessageHelper;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.live.view.LivePlayerActivity;

import config.PreferencesProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.ApiServer;

/**
 * The live room, opened from the live link the app routes (RoutersUtil), against the stand-in API
 * server and the JMessage chat-room stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private ActivityController<LivePlayerActivity> controller;
    private boolean newIm;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        JMessageClient.resetStandIn();
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(Realm::deleteAll);
        // Consent given, the SDKs start as the splash starts them; then the member's sign-in logs
        // in to the IM, as the login screen does.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(app, (PririlixApplication) app);
        JMessageHelper.getInstance().initJpushMessage();
        waitFor(() -> JMessageClient.getMyInfo() != null);
        // The room's chat over the JMessage chat room (the app's other IM is GoBelieve).
        newIm = PririlixBaseApplication.IS_NEW_IM;
        PririlixBaseApplication.IS_NEW_IM = false;
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        PririlixBaseApplication.IS_NEW_IM = newIm;
        JMessageClient.resetStandIn();
        System.clearProperty("shop.api.server");
        server.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private LivePlayerActivity openRoom(String link) {
        assertTrue(RoutersUtil.judgeRouterUrl(app, link));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(LivePlayerActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(LivePlayerActivity room) {
        RecyclerView list = room.findViewById(R.id.msg_list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void roomShowsGoodsAndChatAndSendsAMessage() throws Exception {
        LivePlayerActivity room = openRoom("https://m.mall.example/live/7");
        waitFor(() -> text(room, R.id.tv_live_cart_count).equals("3"));
        assertEquals("星辰手机", text(room, R.id.tv_product_name));
        // The anchor comes with the room's own answer, which may come after the goods.
        waitFor(() -> text(room, R.id.tv_name).equals("小七"));
        // The anchor's notice is the first line of the chat.
        waitFor(() -> rows(room) == 1);

        TextContent incoming = new TextContent("主播好");
        incoming.setStringExtra("type", "text");
        incoming.setStringExtra("content", "主播好");
        JMessageClient.simulateIncomingChatRoomMessage(2001, "m_20002", incoming);
        waitFor(() -> rows(room) == 2);
        String shown = ((TextView) row(room.findViewById(R.id.msg_list), 1).findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(shown, shown.endsWith("主播好"));

        // The goods button opens the room's goods list.
        OnScreen.tap(room.findViewById(R.id.fl_live_cart));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_product_list);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertTrue(((TextView) row(goods, 1).findViewById(R.id.tv_product_name)).getText().toString().startsWith("降噪耳机"));
        ShadowDialog.getLatestDialog().dismiss();

        OnScreen.tap(room.findViewById(R.id.tv_chat));
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = room.findViewById(R.id.et_input);
        OnScreen.type(input, "耳机还有货吗？");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows(room) == 3);
        Message sent = JMessageClient.getChatRoomConversation(2001).getLatestMessage();
        assertEquals("耳机还有货吗？", sent.getContent().getStringExtra("content"));
        assertEquals("", input.getText().toString());
    }

    /** Holding the heart sends the likes to the room (2 s after the last one) and the count follows. */
    @Test
    public void holdingTheHeartSendsLikes() throws Exception {
        LivePlayerActivity room = openRoom("https://m.mall.example/live/7");
        TextView count = room.findViewById(R.id.tv_thumbsup_count);
        waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString());

        View heart = room.findViewById(R.id.iv_like);
        OnScreen.assertUsable(heart);
        Conversation chat = JMessageClient.getChatRoomConversation(2001);
        long down = SystemClock.uptimeMillis();
        heart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> chat.getLatestMessage() != null && "clickLike".equals(chat.getLatestMessage().getContent().getStringExtra("type")));
        heart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        int likes = 0;
        for (Message sent : chat.getMessagesFromNewest(0, 1000)) {
            if ("clickLike".equals(sent.getContent().getStringExtra("type"))) {
                likes += Integer.parseInt(sent.getContent().getStringExtra("content"));
            }
        }
        assertTrue(likes > 0);
        assertEquals(String.valueOf(before + likes), count.getText().toString());
    }
}
