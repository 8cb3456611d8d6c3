/*
 * Covers the main screen's stores tab. The nearby list is checked for count and order, and a
 * recycled row for its small-store label. A pull-down refresh is tried with location off. The
 * stores of a district chosen in the city list replace the default city's stores, a district
 * without stores shows a notice, and a name search narrows the list. Every test starts a local
 * ApiServer and stores the city 530102 with its name before opening the tab. Screens started from
 * the tab are built by hand from the intent that was recorded. City choices come back by handing
 * the city list's result to the main activity while its controller replays the
 * background-and-return order.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.view.fragment.AllCityActivity;
import com.ch999.topic.view.fragment.StoreSearchActivity;
import com.ch999.topic.view.fragment.TopicAllStoreFragment;
import com.ch999.topic.view.fragment.TopicNearStoreFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import server.ApiServer;

/**
 * The stores tab of the main screen: stores near the stand-in position, the stores of a city
 * chosen in the city list, and a store search by name.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreListsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        // Every test starts with this city stored. firstStartShowsTheLocatedCity clears only the
        // name again, to reach the first-start state.
        TopicScreens.deviceWithCity(app, 530102, "五华区");
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Collects the texts of the rows currently laid out in the fragment's swipe_target list. A
     * store scrolled out of view is not a child and so is missing, and the call fails if the
     * fragment has no view yet.
     */
    private static List<String> listTexts(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.swipe_target);
        return TopicScreens.texts(list);
    }

    @Test
    public void nearbyTabListsTheStoresNearThePositionNearestFirst() throws Exception {
        MainActivity tab = TopicScreens.openStoresTab().get();
        TopicScreens.settle();

        // The third store is farther than the server's "near" (50 km): two stores, nearest first.
        RecyclerView near = TopicScreens.fragment(tab, TopicNearStoreFragment.class).getView().findViewById(R.id.swipe_target);
        assertEquals(2, near.getAdapter().getItemCount());
        List<String> first = TopicScreens.texts(near.getChildAt(0));
        assertEquals("示例一店", first.get(0));
        // Only the form "digits then m" is fixed, because the distance depends on the position and
        // is not pinned by the test.
        assertTrue(first.get(1), first.get(1).matches("\\d+m"));
    }

    /** A row reused for a small store as the list scrolls (after showing another store) shows "小店". */
    @Test
    public void rowReusedForASmallStoreShowsItsLabel() throws Exception {
        MainActivity tab = TopicScreens.openStoresTab().get();
        TopicScreens.settle();
        RecyclerView near = TopicScreens.fragment(tab, TopicNearStoreFragment.class).getView().findViewById(R.id.swipe_target);
        // The first row's holder is already bound to the first store. Binding it again to position
        // 1 is what RecyclerView does when it reuses a row while scrolling, so this checks that
        // the label is set on rebinding and not only on a freshly made row.
        RecyclerView.ViewHolder row = near.getChildViewHolder(near.getChildAt(0));
        RecyclerView.Adapter adapter = near.getAdapter();
        adapter.bindViewHolder(row, 1);
        List<String> texts = TopicScreens.texts(row.itemView);
        assertEquals("示例二店", texts.get(0));
        // The check is contains, not a fixed index, because the label's place among the row's
        // texts is not the point of the test.
        assertTrue(texts.toString(), texts.contains("小店"));
    }

    /** Pulled down with location services off: the services prompt comes and the list springs back. */
    @Test
    public void nearbyRefreshWithLocationOffSpringsBack() throws Exception {
        MainActivity tab = TopicScreens.openStoresTab().get();
        TopicScreens.settle();
        // The provider is switched off only after the tab has loaded with it on, so only the
        // refresh meets location services off.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        View near = TopicScreens.fragment(tab, TopicNearStoreFragment.class).getView();
        ((SmartRefreshLayout) near.findViewById(R.id.swipe_load_layout)).autoRefresh();
        TopicScreens.settle();
        // A translation of 0 means the refresh header has closed and the list is back in its
        // resting place. A list left pulled down would keep a positive offset.
        assertEquals(0f, near.findViewById(R.id.swipe_target).getTranslationY(), 0f);
    }

    /** At the first start no city is stored yet: the stores tab shows the city found at the position. */
    @Test
    public void firstStartShowsTheLocatedCity() throws Exception {
        // Only the name is cleared; the city id set by deviceWithCity stays stored.
        BaseInfo.getInstance(app).update("cityname", null);
        MainActivity tab = TopicScreens.openStoresTab().get();
        TopicScreens.settle();
        assertEquals("五华区", ((TextView) tab.findViewById(R.id.chioce_city)).getText().toString());
    }

    @Test
    public void cityChosenInTheCityListShowsItsStores() throws Exception {
        ActivityController<MainActivity> controller = TopicScreens.openStoresTab();
        MainActivity tab = controller.get();
        TopicScreens.settle();
        // Before any choice, the all-stores list shows a store of the default city.
        assertTrue(listTexts(TopicScreens.fragment(tab, TopicAllStoreFragment.class)).contains("示例一店"));

        OnScreen.tap(tab.findViewById(R.id.chioce_city));
        Intent pick = shadowOf(tab).getNextStartedActivity();
        assertEquals(AllCityActivity.class.getName(), pick.getComponent().getClassName());
        // The main activity is paused and stopped while the city list is in front. Later, restart
        // and start, then receiveResult, then resume replay the order in which Android delivers a
        // result between start and resume.
        controller.pause().stop();
        AllCityActivity cities = Robolectric.buildActivity(AllCityActivity.class, pick).setup().get();
        TopicScreens.settle();
        GridView hot = cities.findViewById(R.id.top_area);
        assertEquals("麒麟区", ((TextView) hot.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // assertUsable fails when the cell cannot be reached, for example when another view covers
        // it, as the message checked at the end of the next test shows.
        OnScreen.assertUsable(hot.getChildAt(1));
        // performItemClick runs the grid's item listener for position 1 as a tap would. That
        // listener sets the result and finishes the city list.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        assertTrue(cities.isFinishing());

        controller.restart().start();
        // The result intent is taken from the finished city list and handed to the tab under the
        // intent that started it, because Robolectric does not route results between activities
        // itself.
        shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        controller.resume();
        TopicScreens.settle();

        assertEquals("麒麟区", ((TextView) tab.findViewById(R.id.chioce_city)).getText().toString());
        List<String> stores = listTexts(TopicScreens.fragment(tab, TopicAllStoreFragment.class));
        assertTrue(stores.toString(), stores.contains("示例三店"));
        // The chosen district's store must replace the default city's store, not be added to it.
        assertFalse(stores.contains("示例一店"));
    }

    /** A district without stores shows its notice in the list's place, over the last district's stores. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void districtWithoutStoresShowsTheNoticeInTheListsPlace() throws Exception {
        ActivityController<MainActivity> controller = TopicScreens.openStoresTab();
        MainActivity tab = controller.get();
        TopicScreens.settle();

        OnScreen.tap(tab.findViewById(R.id.chioce_city));
        Intent pick = shadowOf(tab).getNextStartedActivity();
        controller.pause().stop();
        AllCityActivity cities = Robolectric.buildActivity(AllCityActivity.class, pick).setup().get();
        TopicScreens.settle();
        // The district is found by its text in grid_3, and the tap goes to the text's parent cell.
        OnScreen.tap((View) TopicScreens.withText(cities.findViewById(R.id.grid_3), "盘龙区").getParent());
        controller.restart().start();
        shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        controller.resume();
        TopicScreens.settle();

        View all = TopicScreens.fragment(tab, TopicAllStoreFragment.class).getView();
        // the pager slides to the all-stores page (what drawing its frames does)
        ((ViewPager) tab.findViewById(R.id.ItemViewFlipper)).computeScroll();
        // tv_text is the notice that takes the list's place.
        OnScreen.assertUsable(all.findViewById(R.id.tv_text));
        // The first district's store row is still in the list's views; the point is that it can no
        // longer be reached.
        View oldStore = TopicScreens.withText(all.findViewById(R.id.swipe_target), "示例一店");
        // assertThrows keeps the failure, so that its message can name the view that covers the
        // row.
        AssertionError hidden = assertThrows(AssertionError.class, () -> OnScreen.assertUsable(oldStore));
        assertTrue(hidden.getMessage(), hidden.getMessage().contains("covered by LinearLayout #nothing"));
    }

    @Test
    public void searchByNameListsTheMatchingStore() throws Exception {
        MainActivity tab = TopicScreens.openStoresTab().get();
        TopicScreens.settle();

        OnScreen.tap(tab.findViewById(R.id.address_search_layout));
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(StoreSearchActivity.class.getName(), open.getComponent().getClassName());
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class, open).setup().get();
        OnScreen.type((TextView) search.findViewById(R.id.center_search_edit), "二店");
        TopicScreens.settle();
        RecyclerView suggestions = search.findViewById(R.id.search_recycle);
        assertEquals(TopicScreens.texts(suggestions).toString(), 1, suggestions.getAdapter().getItemCount());
        // The test hands no result back. The tab's address text and list change as the search
        // screen finishes, and they are read only after settle.
        OnScreen.tap(suggestions.getChildAt(0).findViewById(R.id.rl_root_layout));
        assertTrue(search.isFinishing());
        TopicScreens.settle();

        assertEquals("示例二店", ((TextView) tab.findViewById(R.id.address_center_tx)).getText().toString());
        List<String> stores = listTexts(TopicScreens.fragment(tab, TopicAllStoreFragment.class));
        assertTrue(stores.toString(), stores.contains("示例二店"));
        // The search narrows the list to the chosen store and drops the default city's store.
        assertFalse(stores.contains("示例一店"));
    }
}
