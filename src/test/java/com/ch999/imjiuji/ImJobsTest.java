package com.ch999.imjiuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.LoadFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;



import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.EBImage;
import com.beetle.bauhinia.db.message.EBNotice;
import com.beetle.bauhinia.db.message.EBOrder;
import com.beetle.bauhinia.db.message.EBProduct;
import com.beetle.bauhinia.db.message.EBText;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.im.IMService;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.IMOrderRecorydapter;
import com.ch999.imjiuji.fragment.IMCommentDialogFragment;
import com.ch999.imjiuji.fragment.ImConversationListFragment;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.fragment.IMOrderListDialogFragment;
import com.ch999.imjiuji.fragment.IMOrderWatchRecordDialogFragment;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.model.ConversationDB;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.order.page.MyOrderActivity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;


/**
 * The jobs of the new IM, from the route or screen the app opens them by, against the
 * stand-in API server and the GoBelieve stand-in, signed in as the app's start does
 * (IMPririlixHelper.initIM: signature from the server, then the IM service), tapping and typing
 * through what the screen shows (OnScreen).
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class makes the configuration differ): the app's
// statistics singleton keeps the server of its first init, which must not leak into
// StatisticsTest.
@Config(instrumentedPackages = "com.ch999.imjiuji.sandbox", qualifiers = "w360dp-h720dp-xhdpi")
public class ImJobsTest extends ImSignedInBase {
    private static final long STAFF_UID = 1024;
    private static final long GROUP_ID = 30001;

    /**
     * The chat with a staff member, opened as the app does (JGApplication.gotoChatView, route
     * "imChat"); their card comes from the server.
     */
    private ImChatActivity openChat(long staffUid) throws InterruptedException {
        JGApplication.gotoChatView(app, "", new Bundle(), staffUid);
        ImChatActivity chat = open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> chat.getPeerUserInfo() != null);
        return chat;
    }

    /** The row at the position, once the list shows it (scrolled to it, as a user scrolls). */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown view under root that says these words (as text or description). */
    private static View shown(View root, String words) throws InterruptedException {
        java.util.function.Predicate<View> says = v -> v.isShown() && (words.contentEquals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && words.contentEquals(((TextView) v).getText()));
        waitFor(() -> find(root, says) != null);
        return find(root, says);
    }

    private static String text(IMessage msg) {
        Text.MsgBodyBean.ExtrasBean extras = Text.parserExtras(msg);
        return extras instanceof EBText ? ((EBText) extras).getContent() : null;
    }

    @Test
    public void textMessageIsSentAndShown() throws Exception {
        ImChatActivity chat = openChat(STAFF_UID);
        assertEquals("n_staff_1024", chat.getPeerUserInfo().getUsername());

        OnScreen.type(chat.ekBar.getEtChat(), "我的订单到哪了");
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap(chat.ekBar.getBtnSend());
        IMessage sent = chat.getMsgList().get(0);
        assertEquals("我的订单到哪了", text(sent));
        assertTrue(sent.isOutgoing);
        // The IM service acknowledges it.
        waitFor(() -> (sent.flags & 2) != 0);
        assertEquals("", chat.ekBar.getEtChat().getText().toString());

        TextView bubble = row(chat.findViewById(R.id.lv_chat), 0).findViewById(R.id.jmui_msg_content);
        assertEquals("我的订单到哪了", bubble.getText().toString());
    }

    /**
     * Nobody signed in (the user cleared as logout leaves it), the app's IM start gives the device
     * a visitor identity of its own: not member 1001's, whose service group it does not hold.
     */
    @Test
    public void visitorGetsAnImIdentityOfItsOwn() throws Exception {
        BaseInfo.getInstance(app).clearUserInfo();
        SharePreferenceManager.setNeedGetSignature(true);
        IMPririlixHelper.getInstance().initIM();
        waitFor(() -> IMSPManager.getLong(IMSPManager.CURRENT_UID) != 20001);
        assertNull(ConversationDB.getInstance().getConversation(GROUP_ID, 2));
    }

    /** The first view under root that the test accepts. */
    private static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The emoji panel: a key puts its emoji into the input, drawn as the picture com.sj.emoji.R names. */
    @Test
    public void emojiKeyIsDrawnAsItsPictureInTheInput() throws Exception {
        ImChatActivity chat = openChat(STAFF_UID);
        OnScreen.tap(shown(chat.ekBar, "表情"));
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap(shown(chat.ekBar, "\uD83D\uDE01"));
        android.text.Editable input = chat.ekBar.getEtChat().getText();
        assertEquals("\uD83D\uDE01", input.toString());
        assertEquals(1, input.getSpans(0, input.length(), com.sj.emoji.EmojiSpan.class).length);
        assertEquals("emoji_0x1f601", app.getResources().getResourceEntryName(com.sj.emoji.R.mipmap.emoji_0x1f601));
    }

    /** Taps a function of the chat's tool panel ("更多"), by its name. */
    private static void tapTool(ImChatActivity chat, String name) throws InterruptedException {
        OnScreen.tap(shown(chat.ekBar, "更多"));
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap((View) shown(chat.ekBar, name).getParent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row of the list shown by the (only) page of the dialog, once loaded. */
    private View firstRow(DialogFragment dialog) throws InterruptedException {
        waitFor(() -> dialog.getChildFragmentManager().getFragments().size() > 0
                && dialog.getChildFragmentManager().getFragments().get(0).getView() != null
                && ((RecyclerView) dialog.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.swipe_target)).getAdapter() != null);
        return row(dialog.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target), 0);
    }

    @Test
    public void orderFromMyOrdersIsSentAsACard() throws Exception {
        ImChatActivity chat = openChat(STAFF_UID);
        tapTool(chat, "我的订单");
        // The chat shows the order list under the comment dialog's tag.
        DialogFragment orders = (DialogFragment) chat.getSupportFragmentManager()
                .findFragmentByTag(IMCommentDialogFragment.class.getName());
        assertTrue(orders instanceof IMOrderListDialogFragment);

        View row = firstRow(orders);
        assertEquals("订单号：5001", ((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());
        OnScreen.tap(row);
        shadowOf(Looper.getMainLooper()).idle();

        IMessage card = chat.getMsgList().get(0);
        assertEquals(Text.MSG_TYPE_ORDER, Text.getMsgType(card));
        assertEquals("5001", ((EBOrder) Text.parserExtras(card)).getOrderId());
        View bubble = row(chat.findViewById(R.id.lv_chat), 0);
        assertEquals("订单号：5001", ((TextView) bubble.findViewById(R.id.tv_order_number_right)).getText().toString());
    }

    @Test
    public void productFromRecentlyViewedIsSentAsACard() throws Exception {
        ImChatActivity chat = openChat(STAFF_UID);
        tapTool(chat, "最近浏览");
        DialogFragment records = (DialogFragment) chat.getSupportFragmentManager()
                .findFragmentByTag(IMOrderWatchRecordDialogFragment.class.getName());
        assertNotNull(records);

        View row = firstRow(records);
        assertEquals("耳机 A2 白色", ((TextView) row.findViewById(R.id.tv_order_title)).getText().toString());
        OnScreen.tap(row);
        shadowOf(Looper.getMainLooper()).idle();

        IMessage card = chat.getMsgList().get(0);
        assertEquals(Text.MSG_TYPE_PRODUCT, Text.getMsgType(card));
        assertEquals("3001", ((EBProduct) Text.parserExtras(card)).getPpid());
    }

    /** A recently viewed row without a saving tag, bound to a view that showed one, shows no tag. */
    @Test
    public void recycledRecordRowShowsNoEarlierSavingTag() throws Exception {
        Gson gson = new Gson();
        List<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean> rows = Arrays.asList(
                gson.fromJson("{\"productName\":\"耳机 A2\",\"productColor\":\"白色\",\"price\":\"199\","
                        + "\"saveMoneyTag\":{\"type\":1,\"prefix\":\"省\",\"text\":\"20\"}}",
                        IMWatchRecordListNewBean.BrowsingHistoryV3ListBean.class),
                gson.fromJson("{\"productName\":\"手环 B1\",\"productColor\":\"黑色\",\"price\":\"99\"}",
                        IMWatchRecordListNewBean.BrowsingHistoryV3ListBean.class));
        FragmentActivity screen = open(FragmentActivity.class, new Intent(app, FragmentActivity.class));
        RecyclerView list = new RecyclerView(screen);
        IMOrderRecorydapter adapter = new IMOrderRecorydapter(screen, rows);
        list.setAdapter(adapter);
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        ViewGroup tag = holder.getView(R.id.ll_hint_tag);
        assertEquals(1, tag.getChildCount());
        // The list recycles the view for the next row.
        adapter.bindViewHolder(holder, 1);
        assertEquals("手环 B1 黑色", ((TextView) holder.getView(R.id.tv_order_title)).getText().toString());
        assertEquals(0, tag.getChildCount());
    }

    /** What the staff member's client sends: the app's text message, as raw JSON. */
    private String staffText(String content) {
        IMUserInfo me = new IMUserInfo();
        me.setUsername("m_20001");
        IMUserInfo staff = new IMUserInfo();
        staff.setUsername("n_staff_1024");
        return IMMyMessage.createTextMessage(app, 0, content, "", "", 0, 0, 0, 0, 0, "", 0, "", 0, "",
                me, staff, 0).getRaw();
    }

    @Test
    public void incomingMessageIsShown() throws Exception {
        ImChatActivity chat = openChat(STAFF_UID);
        IMService.getInstance().simulatePeerMessage(STAFF_UID, 20001, staffText("您的订单已发货"));
        waitFor(() -> !chat.getMsgList().isEmpty() && "您的订单已发货".equals(text(chat.getMsgList().get(0))));
        assertTrue(!chat.getMsgList().get(0).isOutgoing);
        View bubble = row(chat.findViewById(R.id.lv_chat), 0);
        assertEquals("您的订单已发货", ((TextView) bubble.findViewById(R.id.jmui_msg_content)).getText().toString());
    }

    /**
     * The conversation list (ImConversationListFragment; no screen of the app hosts it, so a bare
     * activity does): a new message puts its conversation on top with one unread message, and a
     * tap opens the chat with that peer.
     */
    @Test
    public void conversationListShowsNewMessageAndOpensTheChat() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(host);
        ImConversationListFragment list = new ImConversationListFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        IMService.getInstance().simulatePeerMessage(STAFF_UID, 20001, staffText("您好，有什么可以帮您"));
        RecyclerView rows = list.getView().findViewById(R.id.conv_list_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        View row = row(rows, 0);
        assertEquals("1024", ((TextView) row.findViewById(R.id.conv_item_name)).getText().toString());
        assertEquals("您好，有什么可以帮您", ((TextView) row.findViewById(R.id.msg_item_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.new_msg_number)).getText().toString());

        OnScreen.tap(row.findViewById(R.id.msg_item_ll));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1024", next.getExtras().getString(JGApplication.PEER_UID));
    }

    @Test
    public void photoFromTheCameraIsUploadedAndSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        ImChatActivity chat = openChat(STAFF_UID);
        tapTool(chat, "相机");
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera writes its photo where it was asked to.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);

        // Shown at once as a local picture; the compressed photo is uploaded a second later and
        // sent as an image message in its place.
        waitFor(() -> chat.getMsgList().size() > 0 && chat.getMsgList().get(0).fid != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !chat.getMsgList().isEmpty() && Text.MSG_TYPE_IMAGE.equals(Text.getMsgType(chat.getMsgList().get(0)))
                && ((EBImage) Text.parserExtras(chat.getMsgList().get(0))).getSrc().startsWith("https://img.mall.example/"));
        IMessage sent = chat.getMsgList().get(0);
        waitFor(() -> (sent.flags & 2) != 0);
        assertTrue(sent.isOutgoing);
    }

    /** The camera closed without a photo: the gallery entry made for the photo is taken back. */
    @Test
    public void cameraClosedWithoutAPhotoLeavesNoGalleryEntry() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ImChatActivity chat = openChat(STAFF_UID);
        tapTool(chat, "相机");
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(camera, Activity.RESULT_CANCELED, null);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(photo));
    }

    /** Sent while the IM connection is down: marked failed with the resend button; resent once it is back. */
    @Test
    public void messageSentWhileDisconnectedFailsAndIsResent() throws Exception {
        ImChatActivity chat = openChat(STAFF_UID);
        IMService.getInstance().stop();
        OnScreen.type(chat.ekBar.getEtChat(), "在吗");
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap(chat.ekBar.getBtnSend());
        IMessage sent = chat.getMsgList().get(0);
        waitFor(() -> (sent.flags & 8) != 0);
        RecyclerView list = chat.findViewById(R.id.lv_chat);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jmui_fail_resend_ib).isShown());

        IMService.getInstance().start();
        OnScreen.tap(row(list, 0).findViewById(R.id.jmui_fail_resend_ib));
        Dialog ask = ShadowDialog.getLatestDialog();
        OnScreen.tap(shown(ask.getWindow().getDecorView(), "重发"));
        waitFor(() -> (sent.flags & 2) != 0 && (sent.flags & 8) == 0);
    }

    /**
     * The chat that the product page's 客服 opens (ProductDetailActivity.callService: the online
     * customer service with the product as "image|name|price|ppid"): the product is offered under
     * the messages, which stay in sight, and is sent as a card.
     */
    @Test
    public void productOfferedFromTheProductPageIsSentAsACard() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("productInfo", "https://img.mall.example/p/3001.jpg|耳机 A2 白色|299.0|3001");
        JGApplication.gotoChatView(app, "", bundle, 0);
        ImChatActivity chat = open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> chat.getMsgList().size() >= 2);
        OnScreen.assertUsable(shown(chat.findViewById(R.id.lv_chat), "查订单"));

        OnScreen.tap(shown(chat.getWindow().getDecorView(), "发送商品"));
        waitFor(() -> Text.MSG_TYPE_PRODUCT.equals(Text.getMsgType(chat.getMsgList().get(0))));
        assertEquals("3001", ((EBProduct) Text.parserExtras(chat.getMsgList().get(0))).getPpid());
        assertEquals("耳机 A2 白色", ((TextView) row(chat.findViewById(R.id.lv_chat), 0)
                .findViewById(R.id.tv_order_record_ppid_right)).getText().toString());
    }

    /** A tap on 按住 说话 too short to record, then a hold: the hold starts one recording only. */
    @Test
    public void shortTapThenHoldOnTheVoiceButtonStartsOneRecording() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the phone's storage is there (recordings are kept on it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImChatActivity chat = openChat(STAFF_UID);
        OnScreen.tap(chat.ekBar.getVoiceOrText());
        View voice = chat.ekBar.getBtnVoice();
        waitFor(voice::isShown);
        long t = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        long recordings = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.voiceWaveView) != null).count();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, recordings);
    }

    /** The online customer service (the chat opened without a staff member) greets with its welcome. */
    @Test
    public void serviceChatShowsTheWelcome() throws Exception {
        JGApplication.gotoChatView(app, "", new Bundle(), 0);
        ImChatActivity chat = open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> chat.getMsgList().size() >= 2);
        // The welcome card (quick menus and services) is the newest, the tip above it.
        assertEquals(Text.MSG_TYPE_FAST_MENU, Text.getMsgType(chat.getMsgList().get(0)));
        assertEquals("您好，欢迎咨询在线客服，请问有什么可以帮您？",
                ((EBNotice) Text.parserExtras(chat.getMsgList().get(1))).getContent());
    }

    /** The first chat with a staff member never met shows once their card arrives; an unknown one is refused. */
    @Test
    public void firstChatWithAStaffMemberShowsTheirChat() throws Exception {
        ImChatActivity chat = openChat(1025);
        shown(chat.getWindow().getDecorView(), "小十");
        assertEquals("n_staff_1025", chat.getPeerUserInfo().getUsername());

        JGApplication.gotoChatView(app, "", new Bundle(), 9999);
        open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The staff page's 聊天 opens the chat with that staff member. */
    @Test
    public void staffPageChatOpensTheChat() throws Exception {
        // The member is signed in to the shop as well (the staff page reads the login).
        com.ch999.jiujibase.data.BaseInfo.getInstance(app).saveUUID();
        com.ch999.user.UserServerRule.logIn("13800000000", "abc123");
        new MDRouters.Builder().build("https://m.store.example/staff/7001?type=1").create(app).go();
        View page = open(LoadFragment.class, shadowOf(app).getNextStartedActivity()).getWindow().getDecorView();
        // The page loads its data 50 ms after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shown(page, "李四");
        OnScreen.tap((View) shown(page, "聊天").getParent());
        ImChatActivity chat = open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> chat.getPeerUserInfo() != null);
        assertEquals("n_staff_7001", chat.getPeerUserInfo().getUsername());
        assertTrue(!chat.isFinishing());
    }

    /** The welcome card's 猜你想问 items open their pages: 查订单 the order list. */
    @Test
    public void welcomeCardItemOpensItsPage() throws Exception {
        JGApplication.gotoChatView(app, "", new Bundle(), 0);
        ImChatActivity chat = open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        OnScreen.tap(shown(chat.findViewById(R.id.lv_chat), "查订单"));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The chat opened from a product page reports that entrance. */
    @Test
    public void chatFromAProductReportsItsEntrance() throws Exception {
        // The app logs the report's answer only with debug logging on.
        Logs.setIsDebug(true);
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "product");
        bundle.putString("fromId", "3001");
        JGApplication.gotoChatView(app, "", bundle, 0);
        open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> ShadowLog.getLogsForTag("Logs").stream().anyMatch(l -> l.msg.startsWith("uploadEntranceSucc:")));
    }
}
