/*
 * Robolectric tests, run on a 360×720dp xhdpi screen, for the lists reached from the user centre's
 * service menu. Each test goes through openAndWaitFor: it signs in, opens the menu entry, expects
 * a given activity to start, and waits for one known row. Only then does it check the other rows,
 * a refresh that fails, the coupon exchange dialog or the club's scrolling list. The rule field
 * must be present for the UserServerRule helpers to serve each test.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.View.MainActivity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.ch999.user.view.CollectionActivity;
import com.ch999.user.view.HistoryActivity;
import com.ch999.user.view.MyCouponListActivity;
import com.ch999.user.view.VipClubActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ListsTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** Logs in, taps the entry of the user centre's service menu, and waits for the text to show. */
    private static Activity openAndWaitFor(String entry, Class<? extends Activity> expected, String text) throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        MainActivity main = UserServerRule.openUserCentre();
        // The menu container is searched rather than the whole screen, so that the same words
        // elsewhere are not tapped by mistake.
        View tab = main.findViewById(R.id.mly_function);
        // The entry is awaited because the menu fills in after loading. Tapping before it exists
        // would find nothing.
        UserServerRule.waitFor(() -> UserServerRule.find(tab, entry) != null);
        UserServerRule.closeUpgradeDialog();
        UserServerRule.tapWords(tab, entry);
        // openNext takes the activity started by the tap, expected to be of the given class, and
        // makes it live.
        Activity opened = UserServerRule.openNext(main, expected);
        UserServerRule.waitFor(() -> UserServerRule.find(opened.getWindow().getDecorView(), text) != null);
        return opened;
    }

    @Test
    public void collectionsListTheUsersProducts() throws Exception {
        View root = openAndWaitFor("我的收藏", CollectionActivity.class, "示例耳机 A2 白色").getWindow().getDecorView();
        // Without a wait, because this row arrives in the same list as the row awaited above.
        assertNotNull(UserServerRule.find(root, "示例手机 X1 黑色"));
    }

    /** The network drops as the user pulls the collections down: the failure is told and the list stops refreshing. */
    @Test
    public void collectionsStopRefreshingWhenTheNetworkFails() throws Exception {
        Activity collections = openAndWaitFor("我的收藏", CollectionActivity.class, "示例耳机 A2 白色");
        SwipeToLoadLayout layout = collections.findViewById(R.id.swipe_load_layout);
        // Later requests go to a loopback port where nothing answers, so the refresh below fails.
        // The property is left set for the rest of this test.
        System.setProperty("shop.api.server", "http://127.0.0.1:1");
        layout.setRefreshing(true);
        // The assertion below only holds once the failure dialog has shown, so the test waits for
        // it first.
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("网络连接失败，请检查您的网络连接"));

        assertFalse(layout.isRefreshing());
    }

    @Test
    public void historyListsTheBrowsedProducts() throws Exception {
        View root = openAndWaitFor("浏览记录", HistoryActivity.class, "示例手表 W4 蓝色").getWindow().getDecorView();
        assertNotNull(UserServerRule.find(root, "示例耳机 A2 白色"));
    }

    @Test
    public void couponsListTheUsersCoupons() throws Exception {
        View root = openAndWaitFor("优惠券", MyCouponListActivity.class, "全场券").getWindow().getDecorView();
        assertNotNull(UserServerRule.find(root, "配件券"));
    }

    /**
     * The exchange dialog shows on the first tap; a prize code's result offers to see the gift
     * codes, and its button turns to that tab, which lists the new code.
     */
    @Test
    public void couponCodeIsExchanged() throws Exception {
        Activity coupons = openAndWaitFor("优惠券", MyCouponListActivity.class, "全场券");
        UserServerRule.tap(coupons.getWindow().getDecorView(), R.id.btn_add_coupon);
        View input = UserServerRule.dialogView();
        assertTrue(input.isShown());
        UserServerRule.type(input, R.id.et_content, "DH2026");
        // Waits because the confirm button turns enabled only after the typed code reaches the
        // dialog.
        UserServerRule.waitFor(() -> input.findViewById(R.id.tv_sure).isEnabled());
        UserServerRule.tap(input, R.id.tv_sure);
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("兑换成功"));
        // The same result dialog also carries the offer to see the exchange codes, so no second
        // wait is needed.
        assertTrue(UserServerRule.dialogShows("查看兑换码"));

        UserServerRule.tap(UserServerRule.dialogView(), R.id.btn_action);
        View root = coupons.getWindow().getDecorView();
        UserServerRule.waitFor(() -> UserServerRule.find(root, "20元话费充值卡") != null);
        // Page index 1 of the pager is the gift code tab, so the button must have turned to it.
        assertEquals(1, ((ViewPager) coupons.findViewById(R.id.view_pager)).getCurrentItem());
        // isShown, unlike a plain find, proves the new code sits on the visible page and not on a
        // page off screen.
        assertTrue(UserServerRule.find(root, "20元话费充值卡").isShown());
    }

    /** The club shows the level and growth, privileges and tasks; down the list the sales, whose tabs change the products. */
    @Test
    public void vipClubShowsTheMembersLevelAndGrowth() throws Exception {
        Activity club = openAndWaitFor("会员俱乐部", VipClubActivity.class, "1200/5000");
        View root = club.getWindow().getDecorView();
        assertTrue(UserServerRule.find(root, "黄金会员").isShown());
        assertTrue(UserServerRule.find(root, "生日礼包").isShown());
        assertNotNull(UserServerRule.find(root, "限时超值兑"));

        RecyclerView list = club.findViewById(R.id.recycler_view);
        // The RecyclerView lays out only the rows on screen, so the tasks row can be found only
        // after scrolling to position 6.
        list.scrollToPosition(6);
        UserServerRule.waitFor(() -> UserServerRule.find(list, "完善个人资料") != null);
        assertTrue(UserServerRule.find(list, "完善个人资料").isShown());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        UserServerRule.waitFor(() -> UserServerRule.find(list, "积分加价购") != null);
        // The first sale tab's products show before any tab is tapped.
        assertNotNull(UserServerRule.find(list, "示例平板 P3"));
        UserServerRule.tapWords(list, "积分加价购");
        // Tapping the second tab swaps the products, so a product of that tab appears.
        UserServerRule.waitFor(() -> UserServerRule.find(list, "示例手表 W4") != null);
        assertTrue(UserServerRule.find(list, "示例手表 W4").isShown());
    }

    /** Where the decimal mark is a comma (German here), the club shows the member's growth all the same. */
    @Test
    @Config(qualifiers = "de-rDE-w360dp-h720dp-xhdpi")
    public void vipClubShowsTheGrowthWhereTheDecimalMarkIsAComma() throws Exception {
        // The growth text must still read with a plain slash and no decimal mark under the German
        // locale.
        Activity club = openAndWaitFor("会员俱乐部", VipClubActivity.class, "1200/5000");
        assertTrue(UserServerRule.find(club.getWindow().getDecorView(), "黄金会员").isShown());
    }
}
