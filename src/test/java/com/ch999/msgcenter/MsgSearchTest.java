/*
 * Drives the message search under Robolectric, from typing a keyword to the search within one
 * chat. Two staff messages that share a keyword go through the IM service into the peer message
 * store, and one chat row is planted in the message centre's static data. The search screen is
 * then opened through the router. Typing the keyword lists that chat as a hit, and tapping the hit
 * starts the in-chat search, which must list both messages. The static rows are shared with the
 * search screens, so they are cleared after every test.
 */
package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;

import cn.jpush.im.android.api.JMessageClient;

import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.im.IMService;
import com.ch999.imjiuji.ImSignedInBase;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.JMessageHelper;
import com.ch999.msgcenter.model.bean.MsgCenterDataModel;
import com.ch999.msgcenter.view.MsgSearchActivity;
import com.ch999.msgcenter.view.MsgSearchSecondaryActivity;
import com.ch999.msgcenter.view.NewMsgCenterFragment;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The message search: a chat with several matching messages opens the search within that chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ch999.msgnews.searchsandbox")
public class MsgSearchTest extends ImSignedInBase {
    /**
     * The same uid is the sender in simulatePeerMessage, the suffix of the staff username and the
     * chat row's cid, which is what links the stored messages to the planted chat.
     */
    private static final long STAFF_UID = 1024;

    @After
    public void forgetRows() {
        // mFinalCenterData is static, so without this reset a later test in the same sandbox would
        // still see this test's chat row.
        NewMsgCenterFragment.mFinalCenterData = null;
    }

    /**
     * Returns the raw form of a text message from the staff user to member 20001, which is what
     * simulatePeerMessage takes; every other field is left zero or empty.
     */
    private String staffText(String content) {
        IMUserInfo me = new IMUserInfo();
        me.setUsername("m_20001");
        IMUserInfo staff = new IMUserInfo();
        staff.setUsername("n_staff_" + STAFF_UID);
        return IMMyMessage.createTextMessage(app, 0, content, "", "", 0, 0, 0, 0, 0, "", 0, "", 0, "",
                me, staff, 0).getRaw();
    }

    /**
     * Results arrive asynchronously, so this waits for both the adapter and a laid-out holder at
     * the position; the second lookup depends on that wait, since a null holder has no itemView.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chatWithSeveralHitsOpensTheSearchWithinIt() throws Exception {
        JMessageHelper.getInstance().initJpushMessage();
        // Waits until initJpushMessage has produced the signed-in user's info before any message
        // is simulated.
        waitFor(() -> JMessageClient.getMyInfo() != null);
        IMService.getInstance().simulatePeerMessage(STAFF_UID, 20001, staffText("耳机今天到货"));
        IMService.getInstance().simulatePeerMessage(STAFF_UID, 20001, staffText("耳机有黑白两色"));
        // Both messages contain the keyword, so the store must report exactly two matches before
        // the screens query it; otherwise the screens could read it before both inserts land.
        waitFor(() -> PeerMessageDB.getInstance().keyMatch("耳机").size() == 2);
        // The message centre tab's rows, which the search screens read (the tab itself is not in
        // the first commit).
        MsgCenterDataModel chat = new MsgCenterDataModel();
        // The cid equals STAFF_UID, the sender of both stored messages.
        chat.setCid(STAFF_UID);
        chat.setNickname("客服小九");
        NewMsgCenterFragment.mFinalCenterData = new ArrayList<>(Collections.singletonList(chat));

        new MDRouters.Builder().build("MsgSearch").create(app).go();
        MsgSearchActivity search = open(MsgSearchActivity.class, shadowOf(app).getNextStartedActivity());
        OnScreen.type((EditText) search.findViewById(R.id.center_search_edit), "耳机");
        RecyclerView hits = search.findViewById(R.id.search_recycle);
        // Position 1 is taken as the chat hit, and the conv_item_name check confirms that the row
        // uses the conversation layout.
        View hit = row(hits, 1);
        assertNotNull(hit.findViewById(R.id.conv_item_name));
        OnScreen.tap(hit);
        // Runs the main-thread work queued by the tap for 100 ms of simulated time before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent within = shadowOf(app).getNextStartedActivity();
        MsgSearchSecondaryActivity secondary = open(MsgSearchSecondaryActivity.class, within);
        OnScreen.assertUsable(secondary.findViewById(R.id.center_search_edit));
        RecyclerView messages = secondary.findViewById(R.id.search_recycle);
        OnScreen.assertUsable(row(messages, 0));
        // Two items, one for each simulated message that contains the keyword.
        assertEquals(2, messages.getAdapter().getItemCount());
    }
}
