/*
 * Drives the live room screen from end to end. Each test signs the member in and starts the IM
 * much as ImSignedInBase does, routes a live link, and builds the room from the intent the router
 * started. Answers come from a local ApiServer. Room chat goes through the IM service: sent
 * returns the messages the room posted, and simulateRoomMessage injects incoming ones. The tests
 * cover goods and chat with a typed message, likes during a held and a cancelled press on the
 * heart, and receiving a coupon and sending a wish. waitFor idles the main looper while polling,
 * because network answers and IM callbacks arrive asynchronously.
 */
package com.ch999.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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

import com.beetle.bauhinia.db.message.MessageContent;
import com.beetle.bauhinia.db.message.Studio;
import com.beetle.im.IMService;
import com.beetle.im.RoomMessage;
import com.ch999.baseres.BaseAppliction;
import com.ch999.imjiuji.model.ConversationDB;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.product.ProductServerRule;
import com.ch999.util.BaseData;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.ApiServer;

/**
 * The live room, opened from the live link the app routes (RoutersUtil), against the stand-in API
 * server and the room of the IM stand-in (the app's default IM).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Each test opens at most one room, so only one controller needs tearing down.
     */
    private ActivityController<LivePlayerActivity> controller;

    @Before
    public void signIn() throws Exception {
        // Port 0 binds any free port, and the base URL handed to the app carries the port actually
        // bound.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        IMService.getInstance().resetStandIn();
        // the member signed in (as the login screen stores it)
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(r -> {
            // Wipes Realm and stores a single BaseData record. Unlike ImSignedInBase.storeMember,
            // this record also carries a user name.
            r.deleteAll();
            BaseData data = new BaseData();
            data.setUUID("test-device");
            data.setUserId("1001");
            data.setUserName("示例用户");
            data.setAuthorization("seed-token-1001");
            r.copyToRealm(data);
        });
        // Consent given, the SDKs start as the splash starts them; then the member's sign-in logs
        // in to the IM, as the login screen does.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(app, (PririlixApplication) app);
        IMPririlixHelper.getInstance().initIM();
        // Setup ends only once the conversation database is open and the stored IM uid reads
        // 20001. Otherwise waitFor fails the test with "timed out".
        waitFor(() -> ConversationDB.getInstance().getDb() != null && IMSPManager.getLong(IMSPManager.CURRENT_UID) == 20001);
    }

    @After
    public void stop() {
        // Null when a test failed before openRoom built the activity, so there is nothing to
        // destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        IMService.getInstance().resetStandIn();
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Polls for about 5 seconds, in 500 rounds that each idle the main looper and sleep 10 ms. A
     * final idle and check decide the result.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private LivePlayerActivity openRoom(String link) {
        // The router must accept the link. The shadow application records the startActivity call
        // instead of launching anything, and that recorded intent is used to build the real
        // activity.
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

    /**
     * Measures and lays out the list at 1080 by 1920 pixels so that RecyclerView binds its rows;
     * without a layout pass, findViewHolderForAdapterPosition returns null. The position asked for
     * must be among the bound rows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns 0 until the chat list has an adapter, so waitFor can poll it from the moment the
     * room opens.
     */
    private static int rows(LivePlayerActivity room) {
        RecyclerView list = room.findViewById(R.id.msg_list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The contents of the messages of the type that the room sent to its IM room 2001, oldest first. */
    private static List<String> sent(String type) {
        // Goes through every room message the IM service recorded as sent and parses each one as a
        // Studio. It keeps the content of those sent to room 2001 that have the requested studio
        // type, in recorded order.
        List<String> contents = new ArrayList<>();
        for (RoomMessage message : IMService.getInstance().sentRoomMessages()) {
            Studio studio = (Studio) MessageContent.fromRaw(message.content);
            if (message.receiver == 2001 && type.equals(studio.getStudioType())) {
                contents.add(studio.getContent());
            }
        }
        return contents;
    }

    @Test
    public void roomShowsGoodsAndChatAndSendsAMessage() throws Exception {
        // the member logs in, which keeps the member's level
        com.ch999.user.UserServerRule.logIn("13800000000", "abc123");
        LivePlayerActivity room = openRoom("https://m.mall.example/live/7");
        // The cart badge shows 3 once the goods answer has arrived, so the product name is read
        // only after that.
        waitFor(() -> text(room, R.id.tv_live_cart_count).equals("3"));
        assertEquals("星辰手机", text(room, R.id.tv_product_name));
        // The anchor comes with the room's own answer, which may come after the goods.
        waitFor(() -> text(room, R.id.tv_name).equals("小七"));
        // The anchor's notice is the first line of the chat.
        waitFor(() -> rows(room) == 1);

        // Builds a text message and delivers it as if user 20002 had posted it to room 2001. The
        // chat should grow from the notice alone to two rows.
        Studio incoming = Studio.newStudio("text", "主播好", 3, false, "Android/1", 0, "观众乙", "");
        IMService.getInstance().simulateRoomMessage(20002, 2001, incoming.getRaw());
        waitFor(() -> rows(room) == 2);
        // The check uses endsWith rather than equals, so whatever the row shows before the message
        // text is allowed.
        String shown = ((TextView) row(room.findViewById(R.id.msg_list), 1).findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(shown, shown.endsWith("主播好"));

        // The goods button opens the room's goods list.
        OnScreen.tap(room.findViewById(R.id.fl_live_cart));
        shadowOf(Looper.getMainLooper()).idle();
        // The goods list is read from the latest dialog after the tap's work has run, and it must
        // hold the same three goods counted on the badge.
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_product_list);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertTrue(((TextView) row(goods, 1).findViewById(R.id.tv_product_name)).getText().toString().startsWith("降噪耳机"));
        // Dismissed so the dialog does not stay over the room while the chat is used.
        ShadowDialog.getLatestDialog().dismiss();

        OnScreen.tap(room.findViewById(R.id.tv_chat));
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = room.findViewById(R.id.et_input);
        OnScreen.type(input, "耳机还有货吗？");
        // The send is triggered through the editor action, the same path the keyboard's send key
        // takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A third row appears once the member's own message is shown. Exactly that one text must
        // have gone to room 2001, and the input must then be empty.
        waitFor(() -> rows(room) == 3);
        assertEquals(Collections.singletonList("耳机还有货吗？"), sent("text"));
        assertEquals("", input.getText().toString());
        // the message carries the level as the number the room reads (5 钻石会员): 黄金会员 is 4
        List<RoomMessage> messages = IMService.getInstance().sentRoomMessages();
        // The last sent room message is the text just sent. A delta of 0 requires its level to be
        // exactly 4.
        assertEquals(4, ((Studio) MessageContent.fromRaw(messages.get(messages.size() - 1).content)).getUserLevel(), 0);
    }

    /** Holding the heart sends the likes to the room (2 s after the last one) and the count follows. */
    @Test
    public void holdingTheHeartSendsLikes() throws Exception {
        LivePlayerActivity room = openRoom("https://m.mall.example/live/7");
        TextView count = room.findViewById(R.id.tv_thumbsup_count);
        // The like count is filled in by the room's answer. Waiting for any text keeps parseInt
        // from being given an empty string.
        waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString());

        View heart = room.findViewById(R.id.iv_like);
        OnScreen.assertUsable(heart);
        // The UP reuses the DOWN's time, so both events form one gesture. The lift comes only
        // after at least one clickLike has been sent during the hold.
        long down = SystemClock.uptimeMillis();
        heart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> !sent("clickLike").isEmpty());
        heart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Two seconds of looper time let the work the room schedules after release run, so every
        // like is sent before the totals are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Each clickLike content is a count. Their sum added to the starting count must equal the
        // count shown now.
        int likes = 0;
        for (String sent : sent("clickLike")) {
            likes += Integer.parseInt(sent);
        }
        assertTrue(likes > 0);
        assertEquals(String.valueOf(before + likes), count.getText().toString());
    }

    /** A hold on the heart that the screen takes back (the touch is cancelled) stops the likes. */
    @Test
    public void cancelledHoldOnTheHeartStopsTheLikes() throws Exception {
        LivePlayerActivity room = openRoom("https://m.mall.example/live/7");
        TextView count = room.findViewById(R.id.tv_thumbsup_count);
        waitFor(() -> count.getText().length() > 0);

        View heart = room.findViewById(R.id.iv_like);
        long down = SystemClock.uptimeMillis();
        heart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> !sent("clickLike").isEmpty());
        // ACTION_CANCEL ends the gesture in place of ACTION_UP, as happens when a parent view
        // takes over the touch.
        heart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // A real sleep followed by 2 s of looper time lets any send that is already pending
        // finish. The list read after this is the baseline.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> likes = sent("clickLike");

        // A second, longer wait. No clickLike may be added after the baseline, which shows that
        // the cancel stopped the repeating likes.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(likes, sent("clickLike"));
    }

    /** The coupon icon lists the room's coupons and one is received; the wish button takes a wish. */
    @Test
    public void couponIsReceivedAndWishIsSent() throws Exception {
        LivePlayerActivity room = openRoom("https://m.mall.example/live/7");
        View coupon = room.findViewById(R.id.iv_live_coupon);
        // isShown holds only when the icon and all its parents are visible and attached, so the
        // test polls until the room has shown it.
        waitFor(coupon::isShown);
        OnScreen.tap(coupon);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon_list) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView coupons = list.findViewById(R.id.rv_coupon_list);
        // The first coupon row is bound only after the list's answer and a layout pass, so the
        // test polls for it.
        waitFor(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        View first = coupons.findViewHolderForAdapterPosition(0).itemView;
        OnScreen.tap(first.findViewById(R.id.tv_ilcl_buy));
        // The row is looked up again on every poll, so a rebind that replaces the view holder is
        // still followed.
        waitFor(() -> coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_ilcl_state).isShown());
        // Back on the dialog closes the coupon list, so the wish button on the room can be tapped
        // next.
        list.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // The short 领取成功 confirmation goes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        OnScreen.tap(room.findViewById(R.id.btn_live_wish));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wish = ShadowDialog.getLatestDialog();
        // Committing an empty wish must be refused. The warning text is searched for among the
        // texts under the latest dialog's decor view.
        OnScreen.tap(wish.findViewById(R.id.btn_wish_commit));
        waitFor(() -> ProductServerRule.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请填写愿望"));
        // The warning is allowed 2 s to pass. The wish is then typed and committed again, and the
        // dialog closing counts as the wish being taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        OnScreen.type(wish.findViewById(R.id.input_live_wish), "想要新款耳机");
        OnScreen.tap(wish.findViewById(R.id.btn_wish_commit));
        waitFor(() -> !wish.isShowing());
    }
}
