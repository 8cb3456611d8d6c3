package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.LoadFragment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.topic.utils.DanmuContainerView;
import com.ch999.topic.view.fragment.BarrageActivity;
import com.ch999.topic.view.fragment.TopicActFragment;
import com.ch999.topic.view.fragment.TopicActNextActivity;
import com.ch999.topic.view.fragment.TopicWriteComment;
import com.gardevex.mylib.Routers.MDRouters;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/**
 * The hot-topic (activity) page, opened by its url, and a topic's barrage page with its comments.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TopicsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        TopicScreens.deviceWithCity(app, 530102, "五华区");
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    @Test
    public void hotTopicPageShowsACategoryTabWithItsActivitiesAndOpensAProduct() throws Exception {
        new MDRouters.Builder().build("https://m.store.example/hottopic").create(app).go();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadFragment.class.getName(), open.getComponent().getClassName());
        LoadFragment screen = Robolectric.buildActivity(LoadFragment.class, open).setup().get();
        TopicScreens.settle();
        TabLayout tabs = screen.findViewById(R.id.tab_FindFragment_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals("新品", tabs.getTabAt(0).getText().toString());
        View pager = screen.findViewById(R.id.vp_FindFragment_pager);
        List<String> page = TopicScreens.texts(pager);
        assertTrue(page.toString(), page.contains("新品上市") && page.contains("示例手机"));

        // A product's picture opens the product page through the "/product" route.
        OnScreen.tap(((View) TopicScreens.withText(pager, "示例手机").getParent()).findViewById(R.id.iv_pro_pic));
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("ppid"));
    }

    /** A next page that cannot load (no network) closes the loading footer again. */
    @Test
    public void failedLoadMoreOfAHotTopicTabStopsItsFooter() throws Exception {
        new MDRouters.Builder().build("https://m.store.example/hottopic").create(app).go();
        LoadFragment screen = Robolectric.buildActivity(LoadFragment.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TopicScreens.settle();
        SwipeToLoadLayout tab = TopicScreens.shownFragment(screen, TopicActFragment.class).getView().findViewById(R.id.swipe_load_layout);
        server.close();
        tab.setLoadingMore(true); // what pulling up past the end does
        TopicScreens.settle();
        assertFalse(tab.isLoadingMore());
    }

    /**
     * The hot-topic page shows its tabs and pages again when it is made anew (as on turning the
     * device), and one closed before its list arrives takes the late list without a crash.
     */
    @Test
    public void hotTopicPageComesBackWhenMadeAnewAndOneClosedEarlyTakesItsLateList() throws Exception {
        new MDRouters.Builder().build("https://m.store.example/hottopic").create(app).go();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<LoadFragment> page = Robolectric.buildActivity(LoadFragment.class, open).setup();
        TopicScreens.settle();
        page.recreate();
        TopicScreens.settle();
        assertEquals(2, ((TabLayout) page.get().findViewById(R.id.tab_FindFragment_title)).getTabCount());
        assertTrue(TopicScreens.texts(page.get().findViewById(R.id.vp_FindFragment_pager)).contains("新品上市"));

        Robolectric.buildActivity(LoadFragment.class, open).setup().pause().stop().destroy();
        TopicScreens.settle();
    }

    /** The product names of a hot-topic entry's grid, in the order shown (its first row). */
    private static List<String> names(RecyclerView products) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) products.getChildAt(i).findViewById(R.id.tv_1)).getText().toString());
        }
        return names;
    }

    @Test
    public void hotTopicEntryShowsItsProductsInTheChosenOrderAndBackClosesIt() throws Exception {
        new MDRouters.Builder().build("https://m.store.example/hottopic").create(app).go();
        LoadFragment screen = Robolectric.buildActivity(LoadFragment.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TopicScreens.settle();
        // The entry's picture opens its products.
        OnScreen.tap(screen.findViewById(R.id.vp_FindFragment_pager).findViewById(R.id.iv_pic));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicActNextActivity.class.getName(), open.getComponent().getClassName());
        TopicActNextActivity entry = Robolectric.buildActivity(TopicActNextActivity.class, open).setup().get();
        TopicScreens.settle();
        RecyclerView products = entry.findViewById(R.id.act_next_recycle);
        assertEquals(Arrays.asList("示例手机", "无线耳机"), names(products));

        // The sort shows its choice; "price low to high" is picked from its list.
        Spinner sort = entry.findViewById(R.id.spinner);
        assertEquals("默认排序", ((TextView) sort.getSelectedView()).getText().toString());
        OnScreen.tap(sort);
        TopicScreens.settle();
        ListView choices = TopicScreens.listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        assertEquals("价格从低到高", ((TextView) choices.getChildAt(2)).getText().toString());
        OnScreen.assertUsable(choices.getChildAt(2));
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        TopicScreens.settle();
        assertEquals("价格从低到高", ((TextView) sort.getSelectedView()).getText().toString());
        assertEquals(Arrays.asList("无线耳机", "示例手机"), names(products));

        OnScreen.tap((View) entry.findViewById(R.id.back).getParent());
        assertTrue(entry.isFinishing());
    }

    private BarrageActivity openTopic(String id) throws Exception {
        // As the topic list opens a topic: its id as a string under "ID".
        Intent open = new Intent(app, BarrageActivity.class).putExtra("ID", id);
        BarrageActivity barrage = Robolectric.buildActivity(BarrageActivity.class, open).setup().get();
        TopicScreens.settle();
        return barrage;
    }

    @Test
    public void topicShowsItsCommentsAndAWrittenCommentJoinsThem() throws Exception {
        TopicScreens.signIn(app, "8001", "小明", "13800000001");
        BarrageActivity barrage = openTopic("31");
        RecyclerView comments = barrage.findViewById(R.id.barr_recycle);
        // The topic head, the "add a comment" cell and the two comments.
        assertEquals(4, comments.getAdapter().getItemCount());
        assertEquals("你最喜欢的手机功能", ((TextView) barrage.findViewById(R.id.tv_title)).getText().toString());

        OnScreen.tap(barrage.findViewById(R.id.iv_write));
        Intent write = shadowOf(barrage).getNextStartedActivity();
        assertEquals(TopicWriteComment.class.getName(), write.getComponent().getClassName());
        TopicWriteComment writer = Robolectric.buildActivity(TopicWriteComment.class, write).setup().get();
        OnScreen.type((TextView) writer.findViewById(R.id.et_comment), "续航");
        OnScreen.tap(writer.findViewById(R.id.right));
        TopicScreens.settle();
        assertTrue(writer.isFinishing());

        shadowOf(barrage).receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        TopicScreens.settle();
        assertEquals(5, comments.getAdapter().getItemCount());
    }

    /** A tapped danmu changes its own look, not the look of the newest one. */
    @Test
    public void tappedDanmuChangesItsOwnLook() throws Exception {
        ShadowChoreographer.setPaused(true); // the danmu fly frame by frame as the clock goes
        BarrageActivity barrage = openTopic("31");
        DanmuContainerView<?> danmus = barrage.findViewById(R.id.bv_cooment);
        // waits for a new danmu to come in at the right edge, behind the one before it
        int added = danmus.spanList.size();
        for (int i = 0; i < 30 && danmus.spanList.size() == added; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View tapped = danmus.spanList.get(danmus.spanList.size() - 2);
        int mark = tapped.findViewById(R.id.tv_top).getVisibility();
        tapped.performClick(); // its line is drawn at random and may pass under the topic's title
        assertNotEquals(mark, tapped.findViewById(R.id.tv_top).getVisibility());
    }

    /** A topic that cannot be loaded takes its spinner away and says why, so the user can leave. */
    @Test
    public void topicThatCannotLoadSaysWhyAndCanBeLeft() throws Exception {
        BarrageActivity barrage = openTopic("99");
        assertEquals("话题不存在", ShadowToast.getTextOfLatestToast());
        OnScreen.tap(barrage.findViewById(R.id.iv_back));
        assertTrue(barrage.isFinishing());
    }

    @Test
    public void commentWithoutNicknameAsksToSetOne() throws Exception {
        TopicScreens.signIn(app, "8002", "", "13800000002");
        Intent write = new Intent(app, TopicWriteComment.class).putExtra("ID", 31);
        TopicWriteComment writer = Robolectric.buildActivity(TopicWriteComment.class, write).setup().get();
        OnScreen.type((TextView) writer.findViewById(R.id.et_comment), "续航");
        OnScreen.tap(writer.findViewById(R.id.right));
        TopicScreens.settle();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(TopicScreens.texts(ask.getWindow().getDecorView()).contains("您还未设置用户昵称，请先前往个人中心设置昵称"));
    }
}
