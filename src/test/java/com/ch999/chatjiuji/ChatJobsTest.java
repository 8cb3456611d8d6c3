/*
 * Runs the customer service chat screens, each opened by its route, against a local API server and
 * the in-process IM client, driving them by taps and typed text. signIn starts the server and
 * publishes its URL as the shop.api.server property, resets the IM client and stores a member. It
 * then starts the app's SDKs with consent given and waits for the IM login. Each activity built is
 * recorded in opened. stop dismisses dialogs, destroys those activities newest first, and then
 * clears the IM client, Realm, the property and the server. waitFor advances the main looper while
 * it polls, so callbacks from background work are delivered.
 */
package com.ch999.chatjiuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.PririlixApplication;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.ch999.baseres.BaseAppliction;
import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.activity.ConversationListActivity;
import com.ch999.chatjiuji.activity.OrderListActivity;
import com.ch999.chatjiuji.activity.OrderWatchRecordActivity;
import com.ch999.chatjiuji.database.FileDataBean;
import com.ch999.chatjiuji.pickerimage.PickImageActivity;
import com.ch999.imjiuji.ImSignedInBase;
import com.ch999.jiujibase.util.JMessageHelper;
import com.gardevex.mylib.Routers.MDRouters;

import config.PreferencesProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.realm.Realm;
import server.ApiServer;

/**
 * The jobs of the customer service chat, from the route the app opens them by, against the
 * stand-in API server and the IM stand-in (signed in the way the app does, JMessageHelper),
 * tapping and typing through what the screen shows (OnScreen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen built, in opening order; stop destroys them in reverse, and
     * returnTo finds one by its activity.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0);
        // Published as a system property and cleared in stop, so every test sees only its own
        // server.
        System.setProperty("shop.api.server", server.baseUrl());
        // The IM client is reset before the member is stored and the SDKs start, so no earlier
        // test's login or messages remain.
        JMessageClient.resetStandIn();
        ImSignedInBase.storeMember();
        // Consent given, the SDKs start as the splash starts them (IM client, helpers, the app's
        // message receiver); then the member's sign-in logs in to the IM, as the login screen does.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(app, (PririlixApplication) app);
        JMessageHelper.getInstance().initJpushMessage();
        // The IM login ends later, off this call, so the test waits until the client reports a
        // user.
        waitFor(() -> JMessageClient.getMyInfo() != null);
        assertEquals("m_10001", JMessageClient.getMyInfo().getUserName());
    }

    @After
    public void stop() {
        // Dialogs are dismissed before their activities are destroyed, so no dialog window
        // outlives its activity.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Destroyed in reverse, so a screen goes before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        JMessageClient.resetStandIn();
        // Wipes Realm, including the file rows the image tests store, so the next test's findFirst
        // sees only its own row.
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(Realm::deleteAll);
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Runs up to 500 rounds of 10 ms of looper time plus a 10 ms real sleep: about 5 s each way.
     * The sleep lets background threads answer, and idleFor runs what they post. A final idle and
     * check follow, and a condition still false fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Fails on a null intent or one for another class, then builds the activity through setup
     * (create to resume), records it and gives its first loads 100 ms of looper time.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    /** Comes back to a screen that opened another: it is restarted and resumed. */
    private void returnTo(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ConversationListActivity openConversations() {
        // The route starts from the application, so the intent is taken from it.
        new MDRouters.Builder().build("chatList").create(app).go();
        return open(ConversationListActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private ChatActivity openChat(String staff) {
        // targetId names the staff member; the online customer service chat is opened with null,
        // and its messages go to group conversation 10086.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("targetId", staff);
        new MDRouters.Builder().bind(bundle).build("chat").create(app).go();
        return open(ChatActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The row at the position, once the list shows it (scrolled to it, as a user scrolls). */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Waits for the adapter to hold the position, scrolls there, then waits for its view
        // holder, which exists only once the row is bound and laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first shown view under root that the test accepts. */
    private static View find(View root, Predicate<View> test) {
        // Searches depth-first, parent before children; the children of a hidden view are still
        // walked, but isShown fails for them too.
        if (root.isShown() && test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view of the screen that says these words (as text or description). */
    private static View shown(Activity screen, String words) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        // A missing description becomes the string "null" through String.valueOf, so such views
        // match only by their text; contentEquals compares the CharSequence without copying it.
        Predicate<View> says = v -> words.contentEquals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && words.contentEquals(((TextView) v).getText());
        // find runs once inside the wait and once more for the answer.
        waitFor(() -> find(root, says) != null);
        return find(root, says);
    }

    /** Taps a function of the chat's tool panel ("更多"), by its name. */
    private static void tapTool(ChatActivity chat, String name) throws InterruptedException {
        // Opens the tool panel, idles so it lays out, then taps the parent of the label that bears
        // the name, the cell that holds it.
        OnScreen.tap(shown(chat, "更多"));
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap((View) shown(chat, name).getParent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text the chat list draws for each message (its row's content view). */
    private static List<String> chatRows(ChatActivity chat) {
        // Builds each row fresh from the adapter rather than reading the views on screen, so rows
        // scrolled out of view count too. The text comes from the first present view: content,
        // then order number, then product title. Without any of them, the message's type extra is
        // used.
        ListView list = chat.findViewById(R.id.lv_chat);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A list without an adapter yields no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView content = row.findViewById(R.id.jmui_msg_content);
            TextView number = row.findViewById(R.id.tv_order_number_right);
            TextView product = row.findViewById(R.id.tv_order_record_detail_right);
            rows.add(content != null ? content.getText().toString() : number != null ? number.getText().toString()
                    : product != null ? product.getText().toString()
                    : String.valueOf(((Message) adapter.getItem(i)).getContent().getStringExtra("type")));
        }
        return rows;
    }

    @Test
    public void conversationsShowNewestFirstWithUnreadCounts() throws Exception {
        ConversationListActivity screen = openConversations();
        RecyclerView list = screen.findViewById(R.id.conv_list_view);
        // Waits for all four conversations before reading any row.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        String[] names = {"在线客服", "售后小王", "客服小九", "门店店长"};
        // A null entry means no badge (GONE); any other entry is the count the badge must show.
        String[] unread = {null, "3", null, "1"};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            assertEquals(names[i], text(row, R.id.conv_item_name));
            TextView badge = row.findViewById(R.id.new_msg_number);
            assertEquals(unread[i] == null ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (unread[i] != null) {
                assertEquals(unread[i], badge.getText().toString());
            }
        }
        // The second conversation's last message is an image, listed by its image label.
        assertEquals("[图片]", text(row(list, 1), R.id.msg_item_content));
    }

    @Test
    public void sentTextShowsInTheChat() throws Exception {
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).contains("好的，已为您登记"));

        // Typed into the chat bar's input; the idle lets the send button react before it is
        // tapped.
        OnScreen.type(chat.ekBar.getEtChat(), "请问什么时候发货？");
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap(chat.ekBar.getBtnSend());
        waitFor(() -> chatRows(chat).contains("请问什么时候发货？"));

        // Read from the IM client itself: the content extra holds the text, the send succeeded and
        // the input was cleared.
        Message sent = JMessageClient.getSingleConversation("n_staff_101", null).getLatestMessage();
        assertEquals("请问什么时候发货？", sent.getContent().getStringExtra("content"));
        assertEquals(MessageStatus.send_success, sent.getStatus());
        assertEquals("", chat.ekBar.getEtChat().getText().toString());
    }

    /** "图片" of the tool panel opens the album picker; its answer is the picked photo. */
    private Intent pickPhoto(ChatActivity chat) throws Exception {
        // Taps the tool and takes the startActivityForResult intent. Then it writes a real 40x30
        // JPEG to the cache and hands its path back as the picker's OK result, with the from-local
        // flag.
        tapTool(chat, "图片");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real image, so its size can be read: the sent width of 40 is asserted later.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PickImageActivity.EXTRA_FROM_LOCAL, true)
                .putStringArrayListExtra(PickImageActivity.EXTRA_PHOTO_LIST, paths));
        return pick;
    }

    @Test
    public void pickedImageIsUploadedAndSent() throws Exception {
        // Storage permissions are granted before the photo is picked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat("n_staff_101");
        // The chat starts with two messages.
        waitFor(() -> chatRows(chat).size() == 2);
        pickPhoto(chat);

        Conversation conv = JMessageClient.getSingleConversation("n_staff_101", null);
        // Waits until the newest message is the sent one and has succeeded.
        waitFor(() -> conv.getLatestMessage() != null && conv.getLatestMessage().getStatus() == MessageStatus.send_success);
        TextContent image = (TextContent) conv.getLatestMessage().getContent();
        assertEquals("image", image.getStringExtra("type"));
        // src must match the expected upload URL pattern; the assertion message shows the actual
        // src.
        assertTrue(image.getStringExtra("src"), image.getStringExtra("src").matches("https://img\\.mall\\.example/imservice/1-\\d+\\.jpg"));
        assertEquals(40, image.getNumberExtra("width").intValue());
        // the row that showed the picked file while it uploaded is now the sent message
        ListAdapter rows = ((ListView) chat.findViewById(R.id.lv_chat)).getAdapter();
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if ("image".equals(((Message) rows.getItem(i)).getContent().getStringExtra("type"))) {
                images.add(rows.getItem(i));
            }
        }
        // Exactly one image message: the row shown during the upload was replaced, not joined by a
        // second one.
        assertEquals(1, images.size());
        assertEquals(conv.getLatestMessage(), images.get(0));
        FileDataBean file = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance())
                .where(FileDataBean.class).findFirst();
        // After a successful send the stored file row reaches status 4.
        assertEquals(4, file.getStatus());
    }

    /** An upload that fails leaves the picked image in the chat, marked failed with a resend button. */
    @Test
    public void failedUploadMarksTheImageFailed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).size() == 2);
        // The server is closed before the pick, so the upload request fails.
        server.close();
        pickPhoto(chat);

        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        // Waits for the stored file row to reach status 3, the state this failed upload leaves.
        waitFor(() -> realm.where(FileDataBean.class).findFirst().getStatus() == 3);
        ListView list = chat.findViewById(R.id.lv_chat);
        // Position 2 is the picked image, after the two earlier messages.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.jmui_fail_resend_ib).getVisibility());
        // Nothing reached the IM conversation.
        assertEquals(null, JMessageClient.getSingleConversation("n_staff_101", null).getLatestMessage());
    }

    @Test
    public void pickedOrderIsSentAsACard() throws Exception {
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).size() == 2);

        // The "我的订单" tool opens the order list, which must show two tabs, the first for product
        // orders.
        tapTool(chat, "我的订单");
        OrderListActivity orders = open(OrderListActivity.class, shadowOf(chat).getNextStartedActivity());
        com.google.android.material.tabs.TabLayout tabs = orders.findViewById(R.id.pagerStrip);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("商品订单", tabs.getTabAt(0).getText().toString());
        // The first fragment's list holds the first tab's orders.
        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        // the orders are in once the loading dialog has gone
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        View first = row(list, 0);
        assertEquals("880001", text(first, R.id.tv_order_num));
        // Tapping an order closes the list and sends the order as a card in the chat.
        OnScreen.tap(first);
        waitFor(orders::isFinishing);

        waitFor(() -> chatRows(chat).contains("订单号：880001"));
        Message card = JMessageClient.getSingleConversation("n_staff_101", null).getLatestMessage();
        assertEquals("order", card.getContent().getStringExtra("type"));
        // The order id travels as a number extra, the order type as a string.
        assertEquals(880001L, card.getContent().getNumberExtra("orderId").longValue());
        assertEquals("1", card.getContent().getStringExtra("orderType"));
        assertEquals(MessageStatus.send_success, card.getStatus());
    }

    @Test
    public void recentlyViewedProductIsSentAsACard() throws Exception {
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).size() == 2);

        // The recently viewed tool opens the list of viewed products; tapping one closes it and
        // sends that product as a card.
        tapTool(chat, "最近浏览");
        OrderWatchRecordActivity records = open(OrderWatchRecordActivity.class, shadowOf(chat).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.swipe_target);
        View first = row(list, 0);
        assertEquals("无线充电器", text(first, R.id.tv_order_title));
        OnScreen.tap(first);
        waitFor(records::isFinishing);

        waitFor(() -> chatRows(chat).contains("无线充电器"));
        Message card = JMessageClient.getSingleConversation("n_staff_101", null).getLatestMessage();
        assertEquals("product", card.getContent().getStringExtra("type"));
        // The product is identified by its ppid number extra.
        assertEquals(50002L, card.getContent().getNumberExtra("ppid").longValue());
        assertEquals(MessageStatus.send_success, card.getStatus());
    }

    /** The online customer service: its welcome card and the menu above the input send the item tapped. */
    @Test
    public void quickMenuItemsAreSent() throws Exception {
        ChatActivity chat = openChat(null);
        waitFor(() -> chatRows(chat).contains("您好，欢迎咨询在线客服，请问有什么可以帮您？"));
        // The welcome card's menu sits in ll_fast_menu; its after-sales item is sent as a rebot
        // message with menuId 2.
        View cardItem = find(chat.findViewById(R.id.ll_fast_menu), v -> v instanceof TextView && "售后服务".contentEquals(((TextView) v).getText()));
        OnScreen.tap(cardItem);
        waitFor(() -> chatRows(chat).contains("售后服务"));
        // Online service messages go to group conversation 10086, not to a single conversation.
        Message sent = JMessageClient.getGroupConversation(10086).getLatestMessage();
        assertEquals("rebot", sent.getContent().getStringExtra("type"));
        assertEquals(2, sent.getContent().getNumberExtra("menuId").intValue());

        // The second menu sits in the chat bar; its order-lookup item is sent with menuId 1.
        View barItem = find(chat.ekBar, v -> v instanceof TextView && "查订单".contentEquals(((TextView) v).getText()));
        OnScreen.tap(barItem);
        // Waits on the IM client, then checks the chat also shows the item.
        waitFor(() -> "查订单".equals(JMessageClient.getGroupConversation(10086).getLatestMessage().getContent().getStringExtra("content")));
        assertEquals(1, JMessageClient.getGroupConversation(10086).getLatestMessage().getContent().getNumberExtra("menuId").intValue());
        assertTrue(chatRows(chat).contains("查订单"));
    }

    /** A message comes in: its conversation counts it until it is read, and keeps its name. */
    @Test
    public void incomingMessageCountsUnreadUntilItIsRead() throws Exception {
        ConversationListActivity screen = openConversations();
        RecyclerView list = screen.findViewById(R.id.conv_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        TextContent content = new TextContent("您的订单已发货");
        content.setStringExtra("type", "text");
        content.setStringExtra("content", "您的订单已发货");
        // The incoming text carries the same type and content extras that sent messages carry.
        JMessageClient.simulateIncomingMessage("n_staff_101", null, content);
        // Gives the list 300 ms of looper time to refresh after the message arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // the online customer service stays on top; the chat with the new message comes next
        View top = row(list, 1);
        assertEquals("客服小九", text(top, R.id.conv_item_name));
        // The new message shows on the badge as 1 unread.
        assertEquals("1", text(top, R.id.new_msg_number));
        assertEquals("您的订单已发货", text(top, R.id.msg_item_content));

        OnScreen.tap(top);
        ChatActivity chat = open(ChatActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(chatRows(chat).contains("您的订单已发货"));
        shadowOf(Looper.getMainLooper()).idle();
        // The chat is destroyed and removed from opened, so stop does not destroy it a second
        // time; the list screen is then resumed.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        returnTo(screen);

        // back on the list (read from the stored conversations, newest first): read, and still
        // named as before
        assertEquals(0, JMessageClient.getSingleConversation("n_staff_101", null).getUnReadMsgCnt());
        // Still four conversations: reading the message added no new row.
        assertEquals(4, list.getAdapter().getItemCount());
        // The chat with the read message now comes first.
        View again = row(list, 0);
        assertEquals("客服小九", text(again, R.id.conv_item_name));
        assertEquals("您的订单已发货", text(again, R.id.msg_item_content));
        // Once read, the conversation shows no badge.
        assertEquals(View.GONE, again.findViewById(R.id.new_msg_number).getVisibility());
    }
}
