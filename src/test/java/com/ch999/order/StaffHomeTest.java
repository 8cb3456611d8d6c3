/*
 * Robolectric tests of the staff pages served by OrderServerRule: the staff url opens a host whose
 * first fragment is the staff page, and taps on its rows start OrderActivity screens for the
 * rankings and the rewards. staffPage waits for the page's data before returning its view, next
 * turns the most recently started intent into a set-up OrderActivity, and rows gives a list's item
 * count, or -1 while the list is not yet built. Each tap on the staff page must come just before
 * next, since next takes the intent that the tap started.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.View.LoadFragment;

import com.ch999.order.adapter.StaffRewardAdapter;
import com.ch999.order.view.SaffRewardFragment;
import com.ch999.order.view.StaffChartListFragment;
import com.ch999.order.view.StaffChartsFragment;
import com.ch999.order.view.StaffHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The staff pages: a staff member's page (its url), their rankings and the rewards they were given. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StaffHomeTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    /** The staff url's screen (LoadFragment) with the staff page, once its data is shown. */
    private static View staffPage() throws Exception {
        LoadFragment host = OrderServerRule.open(LoadFragment.class, "https://m.store.example/staff/7001?type=1");
        // get(0) takes the host's first fragment; if another fragment came first, the instanceof
        // check below fails with that fragment's text as the message.
        Fragment page = host.getSupportFragmentManager().getFragments().get(0);
        assertTrue(String.valueOf(page), page instanceof StaffHomeFragment);
        // page.getView() is read inside the condition each time, and the wait on 热情周到 means
        // callers get a view filled from the server's answer rather than the bare layout.
        OrderServerRule.waitFor(() -> OrderServerRule.shows(page.getView(), "热情周到"));
        return page.getView();
    }

    private static OrderActivity next() {
        // getNextStartedActivity takes the intent off Robolectric's record of started activities,
        // so each call uses up one start; setup() then runs the screen up to resumed, so its
        // R.id.content fragment can be looked up at once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    @Test
    public void staffPageShowsItsData() throws Exception {
        View page = staffPage();
        assertTrue(OrderServerRule.shows(page, "热情周到"));
        assertTrue(OrderServerRule.shows(page, "李四"));
        assertTrue(OrderServerRule.shows(page, "1280"));
    }

    /** The page's rankings: the store's list with the staff member's own place, and the whole country's. */
    @Test
    public void rankingsListTheStaffByPoints() throws Exception {
        OrderServerRule.tap(staffPage().findViewById(R.id.ll_charts));
        OrderActivity charts = next();
        Fragment shown = charts.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof StaffChartsFragment);
        java.util.List<Fragment> tabs = shown.getChildFragmentManager().getFragments();
        // size is checked first, so get(0) and get(2) are only read once three tabs exist; since
        // rows gives -1 until a view and adapter exist, counts of 2 and 4 mean the store and
        // country lists have both loaded.
        OrderServerRule.waitFor(() -> tabs.size() == 3 && rows(tabs.get(0)) == 2 && rows(tabs.get(2)) == 4);
        View store = tabs.get(0).getView();
        assertTrue(tabs.get(0) instanceof StaffChartListFragment);
        assertEquals(2, rows(tabs.get(0)));
        assertTrue(OrderServerRule.shows(store, "王芳"));
        // The expected text keeps its trailing space, so the level must equal "2 " exactly.
        assertEquals("2 ", ((android.widget.TextView) store.findViewById(R.id.tv_level_staff_1)).getText().toString());
        assertTrue(OrderServerRule.shows(tabs.get(2).getView(), "陈静"));
    }

    /** The page's thanks row opens the rewards the staff member was given. */
    @Test
    public void rewardsListWhoGaveThem() throws Exception {
        OrderServerRule.tap(staffPage().findViewById(R.id.ll_reward_list));
        OrderActivity rewards = next();
        Fragment shown = rewards.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof SaffRewardFragment);
        OrderServerRule.waitFor(() -> OrderServerRule.shows(shown.getView(), "张**"));
        assertTrue(OrderServerRule.shows(shown.getView(), "10.00"));
        assertTrue(OrderServerRule.shows(shown.getView(), "周**"));
    }

    /** Rewards shown, then refreshed to none, leave no row of the old ones on screen. */
    @Test
    public void rewardsRefreshedToNoneShowNoOldRows() throws Exception {
        OrderServerRule.tap(staffPage().findViewById(R.id.ll_reward_list));
        Fragment shown = next().getSupportFragmentManager().findFragmentById(R.id.content);
        OrderServerRule.waitFor(() -> OrderServerRule.shows(shown.getView(), "张**"));
        // getChildCount counts the row views laid out in the list, not the adapter's items, so an
        // old row left on screen fails the last check even when the adapter holds none.
        RecyclerView list = shown.getView().findViewById(R.id.swipe_target);
        ((StaffRewardAdapter) list.getAdapter()).refresh(new ArrayList<>());
        OrderServerRule.waitFor(() -> !OrderServerRule.shows(shown.getView(), "张**"));
        assertFalse(OrderServerRule.shows(shown.getView(), "张**"));
        assertEquals(0, list.getChildCount());
    }

    /**
     * Returning -1 for a missing view or adapter keeps a list that is not built apart from an
     * empty loaded list, which gives 0.
     */
    private static int rows(Fragment list) {
        if (list.getView() == null) {
            return -1;
        }
        RecyclerView rv = list.getView().findViewById(R.id.swipe_target);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }
}
