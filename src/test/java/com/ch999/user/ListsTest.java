package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ch999.user.view.CollectionActivity;
import com.ch999.user.view.HistoryActivity;
import com.ch999.user.view.MyCouponListActivity;
import com.ch999.user.view.VipClubActivity;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** Logs in, opens the link as the user centre's menu does, and waits for the text to show. */
    private static View openAndWaitFor(String link, Class<? extends Activity> expected, String text) throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        new MDRouters.Builder().build(link).create(RuntimeEnvironment.getApplication()).go();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        View root = Robolectric.buildActivity(expected, opened).setup().get().getWindow().getDecorView();
        UserServerRule.waitFor(() -> UserServerRule.find(root, text) != null);
        return root;
    }

    @Test
    public void collectionsListTheUsersProducts() throws Exception {
        View root = openAndWaitFor("https://m.shop.example/member/collection", CollectionActivity.class, "示例耳机 A2 白色");
        assertNotNull(UserServerRule.find(root, "示例手机 X1 黑色"));
    }

    @Test
    public void historyListsTheBrowsedProducts() throws Exception {
        View root = openAndWaitFor("https://m.shop.example/member/history", HistoryActivity.class, "示例手表 W4 蓝色");
        assertNotNull(UserServerRule.find(root, "示例耳机 A2 白色"));
    }

    @Test
    public void couponsListTheUsersCoupons() throws Exception {
        View root = openAndWaitFor("https://m.shop.example/member/coupon", MyCouponListActivity.class, "全场券");
        assertNotNull(UserServerRule.find(root, "全场券"));
    }

    @Test
    public void vipClubShowsTheMembersLevelAndGrowth() throws Exception {
        View root = openAndWaitFor("user_vipclub", VipClubActivity.class, "1200/5000");
        assertNotNull(UserServerRule.find(root, "黄金会员"));
    }
}
