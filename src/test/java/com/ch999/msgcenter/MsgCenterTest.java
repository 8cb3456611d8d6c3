package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;

import cn.jpush.android.api.JPushInterface;

import com.ch999.commonModel.DirectData;
import com.ch999.jiujibase.jpush.receiver.JPushReceiver;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.msgcenter.tools.MsgCenterRealmOperation;
import com.ch999.msgcenter.view.MsgCenterListActivity;
import com.ch999.msgcenter.view.MsgListActivity;
import com.ch999.msgcenter.view.NoDisturbSettingActivity;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.order.page.MyOrderActivity;
import com.ch999.product.ProductServerRule;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class makes the configuration differ), so the
// statistics singleton these screens start does not reach StatisticsTest.
@Config(instrumentedPackages = "com.ch999.msgnews.sandbox")
public class MsgCenterTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** The first row of a list, laid out and usable, once the list holds rows. */
    private static View firstRow(RecyclerView list) {
        ProductServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        OnScreen.assertUsable(row);
        return row;
    }

    private static void assertOpened(Class<?> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** A tapped push that names the message list opens it readable; a message opens its article. */
    @Test
    public void tappedPushOpensTheMessageList() {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":2,\"value\":\"MsgList?kind=2&title=消息中心\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MsgListActivity messages = ProductServerRule.startedActivity(MsgListActivity.class);

        RecyclerView list = messages.findViewById(R.id.swipe_target);
        View row = firstRow(list);
        assertNotNull(ProductServerRule.findByText(row, "新品评测上线"));
        assertEquals(2, list.getAdapter().getItemCount());
        OnScreen.tap(row);
        assertOpened(NewsDetailActivity.class);
    }

    /** Each box opened by its route lists its kind of messages, and a message opens its target. */
    @Test
    public void boxesListTheirMessagesAndOpenThem() {
        int[] types = {1, 5};
        int[] counts = {3, 1};
        for (int i = 0; i < types.length; i++) {
            Bundle extras = new Bundle();
            extras.putInt("itemType", types[i]);
            extras.putString("itemName", "消息");
            MsgCenterListActivity box = server.open("MsgCenterList", extras, MsgCenterListActivity.class);
            RecyclerView list = box.findViewById(R.id.msg_mixture_recycler_view);
            firstRow(list);
            assertEquals(counts[i], list.getAdapter().getItemCount());
            View order = ProductServerRule.findByText(list, types[i] == 1 ? "订单确认" : "订单已发货");
            while (!(order.getParent() instanceof RecyclerView)) {
                order = (View) order.getParent();
            }
            OnScreen.tap(order);
            assertOpened(MyOrderActivity.class);
        }
    }

    /** A member's personal conversations come back ordered by dialog key, the highest first. */
    @Test
    public void personalConversationsComeHighestKeyFirst() {
        String[] keys = {"1001_2001", "1001_2003", "1001_2002"};
        for (int i = 0; i < keys.length; i++) {
            DirectData dialog = new DirectData();
            dialog.setChatUserid(2001 + i);
            dialog.setUserid(1001);
            dialog.setDialogKey(keys[i]);
            MsgCenterRealmOperation.getInstance().saveOrUpdatePersonalConversation(dialog);
        }
        List<DirectData> dialogs = MsgCenterRealmOperation.getInstance().getMyAllPersonalConversation(1001);
        assertEquals(3, dialogs.size());
        assertEquals("1001_2003", dialogs.get(0).getDialogKey());
        assertEquals("1001_2002", dialogs.get(1).getDialogKey());
        assertEquals("1001_2001", dialogs.get(2).getDialogKey());
    }

    /** A box's list whose view is made again (the fragment detached and attached) shows again. */
    @Test
    public void boxListViewIsMadeAgain() {
        Bundle extras = new Bundle();
        extras.putInt("itemType", 1);
        extras.putString("itemName", "消息");
        MsgCenterListActivity box = server.open("MsgCenterList", extras, MsgCenterListActivity.class);
        firstRow(box.findViewById(R.id.msg_mixture_recycler_view));
        Fragment list = box.getSupportFragmentManager().findFragmentById(R.id.msg_list_container);
        box.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        box.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isAdded() && list.getView() != null && list.getView().isShown());
    }

    /** Switching do-not-disturb on is kept for that box. */
    @Test
    public void noDisturbIsSet() {
        Bundle extras = new Bundle();
        extras.putInt("itemType", 2);
        NoDisturbSettingActivity setting = server.open("MsgNoDisturbSetting", extras, NoDisturbSettingActivity.class);
        SwitchButton button = setting.findViewById(R.id.no_disturb_switch_btn);
        // OnScreen finds no word or picture on this switch: it paints its own track and thumb.
        // The rest of its checks: shown, sized, on the window.
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertTrue(at[1] + button.getHeight() <= button.getRootView().getHeight());
        button.performClick();
        assertTrue(button.isChecked());
        assertTrue(SharePreferenceManager.getMsgNotDisturbSwitch(2));
    }

    /** The service chats' box (type 4) stays open under its title once its answer is in. */
    @Test
    public void chatBoxOpens() {
        Bundle extras = new Bundle();
        extras.putInt("itemType", 4);
        extras.putString("itemName", "在线客服");
        MsgCenterListActivity box = server.open("MsgCenterList", extras, MsgCenterListActivity.class);
        ProductServerRule.waitFor(ProductServerRule::answered);
        assertFalse(box.isFinishing());
        OnScreen.assertUsable(ProductServerRule.findByText(box.findViewById(R.id.toolbar), "在线客服"));
    }
}
