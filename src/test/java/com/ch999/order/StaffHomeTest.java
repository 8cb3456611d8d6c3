package com.ch999.order;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ch999.baseres.BaseAppliction;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.view.StaffHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppliction.class)
public class StaffHomeTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    /** A staff member's avatar on the evaluation page opens their page: name, tags and totals from the server. */
    @Test
    public void staffPageShowsItsData() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("cls", StaffHomeFragment.class.getName());
        OrderData.SubCh999UserListBean user = new OrderData.SubCh999UserListBean();
        user.setCh999_id(7001);
        user.setCh999_name("李四");
        user.setJob(1);
        intent.putExtra("data", user);
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(page, "热情周到"));
        assertTrue(OrderServerRule.showsOnScreen(page, "热情周到"));
        assertTrue(OrderServerRule.showsOnScreen(page, "李四"));
        assertTrue(OrderServerRule.showsOnScreen(page, "1280"));
    }
}
