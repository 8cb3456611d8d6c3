package com.ch999.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.View.MainActivity;

import com.ch999.home.holder.FloorStyle1Holder;
import com.ch999.home.holder.HomeQiangGouHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import config.PreferencesProcess;

import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * The home tab of the main screen against the stand-in server: HomeFragment loads its tabs,
 * the first tab's HomeSubFragment loads the floors of server/home.json; a floor item opens the
 * product page through the product route.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    @Test
    public void homePageLoadsItsFloorsAndShowsThem() {
        RecyclerView floors = openHomeFloors();
        List<HomeStyleBean> data = ((BaseQuickAdapter<HomeStyleBean, ?>) floors.getAdapter()).getData();
        assertEquals("1001", data.get(0).id);
        assertEquals(HomeStyleBean.FLOORSTYLE_1, data.get(0).style);
        assertEquals(HomeStyleBean.STYLE_QIANGGOU, data.get(1).style);
        assertTrue(floors.getChildCount() > 1);
        assertTrue(floors.findViewHolderForAdapterPosition(0) instanceof FloorStyle1Holder);
    }

    @Test
    public void flashSaleTabSwitchesItsList() {
        RecyclerView floors = openHomeFloors();
        HomeQiangGouHolder sale = (HomeQiangGouHolder) floors.findViewHolderForAdapterPosition(1);
        assertNotNull(sale);
        RecyclerView tabs = sale.itemView.findViewById(R.id.qianggou_date_list);
        RecyclerView list = sale.itemView.findViewById(R.id.lv);
        // The slot of today is chosen shortly after the floor is bound.
        waitFor(() -> list.getAdapter() != null);
        layout(sale.itemView);
        assertEquals(2, list.getAdapter().getItemCount());

        tabs.getChildAt(1).performClick();
        layout(sale.itemView);

        assertEquals(3, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.tv_title);
        TextView firstStatus = list.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("示例手机 Y2", firstTitle.getText().toString());
        assertEquals("提醒我", firstStatus.getText().toString());
    }

    @Test
    public void tappingAFloorItemOpensItsProductRoute() {
        RecyclerView floors = openHomeFloors();
        ViewGroup firstFloor = (ViewGroup) floors.findViewHolderForAdapterPosition(0).itemView;
        Application app = (Application) floors.getContext().getApplicationContext();
        shadowOf(app).clearNextStartedActivities();

        firstFloor.getChildAt(1).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("ppid"));
    }

    /**
     * Starts the main screen (its first tab is home) and waits until the home page's first tab's
     * floor list is filled. The user has declined location before, so the page asks for no
     * permission and shows no location prompt.
     */
    private RecyclerView openHomeFloors() {
        PreferencesProcess.putBoolean("home_location_reject", true);
        PreferencesProcess.putBoolean("location_service", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView[] floors = new RecyclerView[1];
        waitFor(() -> {
            layout(root);
            floors[0] = root.findViewWithTag("1");
            return floors[0] != null && floors[0].getAdapter() != null
                    && floors[0].getAdapter().getItemCount() > 1;
        });
        layout(root);
        return floors[0];
    }

    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Supplier<Boolean> done) {
        for (int i = 0; i < 500; i++) {
            if (done.get()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("timed out");
    }
}
