/*
 * Checks the map screens reached from a nearby store row and by route. The row's map icon opens
 * MapStoresActivity on that store. The row's parking button lists parking places, and one of them
 * opens on the same map screen. The GUIDE_MAP route with a repair-point id opens MapShowActivity
 * with that point's title. As in the other store tests, each test runs against its own ApiServer,
 * set through the "shop.api.server" property, and builds every started screen by hand from the
 * recorded intent.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.topic.view.fragment.MapShowActivity;
import com.ch999.topic.view.fragment.TopicNearStoreFragment;
import com.ch999.topic.view.page.MapStoresActivity;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import server.ApiServer;

/**
 * The map screens: a store row's map, its parking places on the map, and the repair-point map the
 * product page opens by route.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreMapsTest {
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
    public void storeRowMapOpensOnThatStore() throws Exception {
        MainActivity tab = TopicScreens.openStoresTab().get();
        TopicScreens.settle();
        // shownFragment is used instead of fragment because the pager also keeps the pages beside
        // the current one. The tapped row must be on the page that is actually on screen.
        RecyclerView list = TopicScreens.shownFragment(tab, TopicNearStoreFragment.class).getView().findViewById(R.id.swipe_target);
        OnScreen.tap(list.getChildAt(0).findViewById(R.id.map));
        // The map screen is started by the main activity, so the intent is read from its shadow.
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(MapStoresActivity.class.getName(), open.getComponent().getClassName());

        MapStoresActivity map = Robolectric.buildActivity(MapStoresActivity.class, open).setup().get();
        TopicScreens.settle();
        assertEquals("示例一店", ((TextView) map.findViewById(R.id.tv_store_name)).getText().toString());
        // Both the name and the address of the tapped row's store reach the map screen.
        assertEquals("示例路1号", ((TextView) map.findViewById(R.id.tv_store_addr)).getText().toString());
    }

    @Test
    public void storeRowParkingListsTheParkingPlacesAndOpensOneOnTheMap() throws Exception {
        MainActivity tab = TopicScreens.openStoresTab().get();
        TopicScreens.settle();
        RecyclerView list = TopicScreens.shownFragment(tab, TopicNearStoreFragment.class).getView().findViewById(R.id.swipe_target);
        OnScreen.tap(list.getChildAt(0).findViewById(R.id.park));
        Intent open = shadowOf(tab).getNextStartedActivity();
        ParkingGuidanceActivity parking = Robolectric.buildActivity(ParkingGuidanceActivity.class, open).setup().get();
        TopicScreens.settle();
        // The parking screen shows the store's address behind a "地址：" prefix.
        assertEquals("地址：示例路1号", ((TextView) parking.findViewById(R.id.title_address)).getText().toString());
        RecyclerView places = parking.findViewById(R.id.recycle_parking);
        assertEquals(2, places.getAdapter().getItemCount());

        // The second place (index 1) is tapped, so the map must show that place's name instead of
        // the store name the first test saw.
        OnScreen.tap(places.getChildAt(1));
        Intent map = shadowOf(parking).getNextStartedActivity();
        MapStoresActivity mapScreen = Robolectric.buildActivity(MapStoresActivity.class, map).setup().get();
        TopicScreens.settle();
        assertEquals("示例广场停车场", ((TextView) mapScreen.findViewById(R.id.tv_store_name)).getText().toString());
    }

    @Test
    public void guideMapRouteShowsTheRepairPoint() throws Exception {
        Bundle bundle = new Bundle();
        // The id goes in as an int under "wxid".
        bundle.putInt("wxid", 7);
        new MDRouters.Builder().bind(bundle).build(RoutersAction.GUIDE_MAP).create(app).go();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MapShowActivity.class.getName(), open.getComponent().getClassName());

        MapShowActivity map = Robolectric.buildActivity(MapShowActivity.class, open).setup().get();
        TopicScreens.settle();
        // The title comes from the server's answer for id 7, read after settle.
        assertEquals("示例维修点", ((TextView) map.findViewById(R.id.title)).getText().toString());
    }
}
