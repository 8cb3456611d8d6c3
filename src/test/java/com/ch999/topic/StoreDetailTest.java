/*
 * Checks that a store's detail screen, opened through the router with shop id "1", shows the name,
 * banner counter, album count and evaluations that the local ApiServer returns. The screen then
 * follows two taps: from the banner to the picture viewer, and from the evaluation title to the
 * full evaluation list. Each test starts its own server and points the app at it through the
 * "shop.api.server" system property before preparing the device. The looper is paused, so posted
 * work runs only when TopicScreens.settle idles it.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.OnScreen;

import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.topic.view.fragment.ShopEvaluateActivity;
import com.ch999.topic.view.page.ShowShopDetailPicActivity;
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
 * A store's detail, opened by the "storeDetail" route as the store lists and the order page do.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The server must be running before the property is set, because the base URL comes from
        // the started server.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        TopicScreens.deviceWithCity(app, 530102, "五华区");
    }

    @After
    public void stopServer() {
        // The property is cleared before the server closes, so the next test never starts with a
        // URL that points at a closed server.
        System.clearProperty("shop.api.server");
        server.close();
    }

    @Test
    public void storeDetailShowsPicturesAndEvaluationsAndListsThemAll() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", "1");
        // The router only records the start in the application's shadow. getNextStartedActivity
        // takes that intent, and buildActivity creates the screen from it, because Robolectric
        // never launches a started activity on its own.
        new MDRouters.Builder().bind(bundle).build(RoutersAction.STORESHOPDETAIL).create(app).go();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopPositionIntroduceActivity.class.getName(), open.getComponent().getClassName());
        ShopPositionIntroduceActivity detail = Robolectric.buildActivity(ShopPositionIntroduceActivity.class, open).setup().get();
        // The detail and evaluation requests answer on other threads, so nothing can be read
        // before settle has posted their results.
        TopicScreens.settle();

        assertEquals("示例一店\u2022KM01", ((TextView) detail.findViewById(R.id.tv_store_name)).getText().toString());
        // The banner counter reads position/total, here the first of two pictures. It is asserted
        // separately from the album count of 1 below.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.store_banner_img_num)).getText().toString());
        assertEquals("全部实拍(1)", ((TextView) detail.findViewById(R.id.tv_album_count)).getText().toString());
        assertEquals("全部评价(2)", ((TextView) detail.findViewById(R.id.second_text_area)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_shop_evaluate)).getAdapter().getItemCount());

        RecyclerView banner = detail.findViewById(R.id.store_banner_recycle);
        OnScreen.tap(banner.getChildAt(0));
        // The viewer is started by the detail activity, not the application, so its intent is read
        // from the activity's shadow.
        Intent pictures = shadowOf(detail).getNextStartedActivity();
        ShowShopDetailPicActivity viewer = Robolectric.buildActivity(ShowShopDetailPicActivity.class, pictures).setup().get();
        TopicScreens.settle();
        // The gallery holds both banner pictures, matching the total in "1/2".
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.picture_gallery)).getAdapter().getCount());

        OnScreen.tap(detail.findViewById(R.id.ll_evaluate_title));
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopEvaluateActivity.class.getName(), all.getComponent().getClassName());
        ShopEvaluateActivity evaluations = Robolectric.buildActivity(ShopEvaluateActivity.class, all).setup().get();
        TopicScreens.settle();
        RecyclerView list = evaluations.findViewById(R.id.recycle_evaluation);
        assertEquals(2, list.getAdapter().getItemCount());
        // texts skips hidden and empty views, so index 2 is the third visible non-empty text of
        // the first row. A layout change that shows, hides or fills a text view in that row moves
        // the comment body to another index.
        assertEquals("服务很好，维修很快", TopicScreens.texts(list.getChildAt(0)).get(2));
    }
}
