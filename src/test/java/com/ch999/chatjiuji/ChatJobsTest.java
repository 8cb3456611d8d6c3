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
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.ch999.chatjiuji.database.FileDataBean;
import com.ch999.chatjiuji.pickerimage.PickImageActivity;
import com.ch999.chatjiuji.view.SimpleAppsGridView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.ApiServer;

/**
 * The jobs of the customer service chat, from the route the app opens them by, against the
 * stand-in API server and the IM stand-in (signed in the way the app does, JMessageHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        JMessageClient.resetStandIn();
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(Realm::deleteAll);
        // Consent given, the SDKs start as the splash starts them (IM client, helpers, the app's
        // message receiver); then the member's sign-in logs in to the IM, as the login screen does.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(app, (PririlixApplication) app);
        JMessageHelper.getInstance().initJpushMessage();
        waitFor(() -> JMessageClient.getMyInfo() != null);
        assertEquals("m_10001", JMessageClient.getMyInfo().getUserName());
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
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

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private ConversationListActivity openConversations() {
        new MDRouters.Builder().build("chatList").create(app).go();
        return open(ConversationListActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private ChatActivity openChat(String staff) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("targetId", staff);
        new MDRouters.Builder().bind(bundle).build("chat").create(app).go();
        return open(ChatActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text the chat list draws for each message (its row's content view). */
    private static List<String> chatRows(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.lv_chat);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView content = row.findViewById(R.id.jmui_msg_content);
            TextView number = row.findViewById(R.id.tv_order_number_right);
            rows.add(content != null ? content.getText().toString() : number != null ? number.getText().toString()
                    : String.valueOf(((Message) adapter.getItem(i)).getContent().getStringExtra("type")));
        }
        return rows;
    }

    @Test
    public void conversationsShowNewestFirstWithUnreadCounts() throws Exception {
        ConversationListActivity screen = openConversations();
        RecyclerView list = screen.findViewById(R.id.conv_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        String[] names = {"在线客服", "售后小王", "客服小九", "门店店长"};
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
        assertEquals("[图片]", text(row(list, 1), R.id.msg_item_content));
    }

    @Test
    public void sentTextShowsInTheChat() throws Exception {
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).contains("好的，已为您登记"));

        chat.ekBar.getEtChat().setText("请问什么时候发货？");
        chat.ekBar.getBtnSend().performClick();
        waitFor(() -> chatRows(chat).contains("请问什么时候发货？"));

        Message sent = JMessageClient.getSingleConversation("n_staff_101", null).getLatestMessage();
        assertEquals("请问什么时候发货？", sent.getContent().getStringExtra("content"));
        assertEquals(MessageStatus.send_success, sent.getStatus());
        assertEquals("", chat.ekBar.getEtChat().getText().toString());
    }

    @Test
    public void pickedImageIsUploadedAndSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).size() == 2);

        // the tools panel: "图片" opens the album picker
        SimpleAppsGridView tools = findTools(chat.ekBar);
        GridView grid = tools.findViewById(R.id.gv_apps);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());

        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        Intent picked = new Intent().putExtra(PickImageActivity.EXTRA_FROM_LOCAL, true)
                .putStringArrayListExtra(PickImageActivity.EXTRA_PHOTO_LIST, paths);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked);

        Conversation conv = JMessageClient.getSingleConversation("n_staff_101", null);
        waitFor(() -> conv.getLatestMessage() != null && conv.getLatestMessage().getStatus() == MessageStatus.send_success);
        TextContent image = (TextContent) conv.getLatestMessage().getContent();
        assertEquals("image", image.getStringExtra("type"));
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
        assertEquals(1, images.size());
        assertEquals(conv.getLatestMessage(), images.get(0));
        FileDataBean file = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance())
                .where(FileDataBean.class).findFirst();
        assertEquals(4, file.getStatus());
    }

    /** An upload that fails leaves the picked image in the chat, marked failed with a resend button. */
    @Test
    public void failedUploadMarksTheImageFailed() throws Exception {
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).size() == 2);
        server.close();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        chat.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra(PickImageActivity.EXTRA_FROM_LOCAL, true)
                .putStringArrayListExtra(PickImageActivity.EXTRA_PHOTO_LIST, paths));

        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        waitFor(() -> realm.where(FileDataBean.class).findFirst().getStatus() == 3);
        ListView list = chat.findViewById(R.id.lv_chat);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.jmui_fail_resend_ib).getVisibility());
        assertEquals(null, JMessageClient.getSingleConversation("n_staff_101", null).getLatestMessage());
    }

    private static SimpleAppsGridView findTools(View view) {
        if (view instanceof SimpleAppsGridView) {
            return (SimpleAppsGridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SimpleAppsGridView found = findTools(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedOrderIsSentAsACard() throws Exception {
        ChatActivity chat = openChat("n_staff_101");
        waitFor(() -> chatRows(chat).size() == 2);

        GridView grid = findTools(chat.ekBar).findViewById(R.id.gv_apps);
        grid.getAdapter().getView(2, null, grid).performClick(); // "我的订单"
        shadowOf(Looper.getMainLooper()).idle();
        OrderListActivity orders = open(OrderListActivity.class, shadowOf(chat).getNextStartedActivity());
        com.google.android.material.tabs.TabLayout tabs = orders.findViewById(R.id.pagerStrip);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("商品订单", tabs.getTabAt(0).getText().toString());

        View root = orders.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("880001", text(row(list, 0), R.id.tv_order_num));
        row(list, 0).performClick();
        waitFor(orders::isFinishing);

        waitFor(() -> chatRows(chat).contains("订单号：880001"));
        Message card = JMessageClient.getSingleConversation("n_staff_101", null).getLatestMessage();
        assertEquals("order", card.getContent().getStringExtra("type"));
        assertEquals(880001L, card.getContent().getNumberExtra("orderId").longValue());
        assertEquals("1", card.getContent().getStringExtra("orderType"));
        assertEquals(MessageStatus.send_success, card.getStatus());
    }

    @Test
    public void incomingMessageCountsUnreadUntilItIsRead() throws Exception {
        ConversationListActivity screen = openConversations();
        RecyclerView list = screen.findViewById(R.id.conv_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        TextContent content = new TextContent("您的订单已发货");
        content.setStringExtra("type", "text");
        content.setStringExtra("content", "您的订单已发货");
        JMessageClient.simulateIncomingMessage("n_staff_101", null, content);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);

        // the online customer service stays on top; the chat with the new message comes next
        View top = row(list, 1);
        assertEquals("客服小九", text(top, R.id.conv_item_name));
        assertEquals("1", text(top, R.id.new_msg_number));
        assertEquals("您的订单已发货", text(top, R.id.msg_item_content));

        top.performClick();
        ChatActivity chat = open(ChatActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(chatRows(chat).contains("您的订单已发货"));
        shadowOf(Looper.getMainLooper()).idle();
        opened.remove(opened.size() - 1).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, JMessageClient.getSingleConversation("n_staff_101", null).getUnReadMsgCnt());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.new_msg_number).getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
