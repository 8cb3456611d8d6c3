package com.ch999.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.home.holder.FloorStyle1Holder;
import com.ch999.home.holder.HomeNewProductHolder;
import com.ch999.home.holder.HomeQiangGouHolder;
import com.ch999.home.holder.QiangGouRecommendHolder;
import com.ch999.home.holder.ScrollNewsHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.ch999.home.view.dialog.AdvDialog;
import com.ch999.home.view.widget.ChameleonProgressBar;
import com.ch999.home.view.widget.QianggouChameleonProgressBar;
import com.ch999.product.ProductServerRule;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferencesProcess;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The home tab of the main screen against the stand-in server: HomeFragment loads its tabs,
 * the first tab's HomeSubFragment loads the floors of server/home.json and shows its pop-up ad; a
 * floor item opens the product page through the product route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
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

    /** Every floor of the first page shows its pictures or its products' words where a user can tap them. */
    @Test
    public void homePageLoadsItsFloorsAndShowsEachOne() {
        RecyclerView floors = openHomeFloors();
        List<HomeStyleBean> data = ((BaseQuickAdapter<HomeStyleBean, ?>) floors.getAdapter()).getData();
        assertEquals("1001", data.get(0).id);
        assertEquals(HomeStyleBean.FLOORSTYLE_1, data.get(0).style);
        assertEquals(HomeStyleBean.STYLE_QIANGGOU, data.get(1).style);
        assertTrue(floors.findViewHolderForAdapterPosition(0) instanceof FloorStyle1Holder);
        int shown = 0;
        for (int position = 0; position < data.size(); position++) {
            // Each floor in turn is scrolled to a third of the list's height, where the user reads
            // it: the flash-sale tabs stick over the list's top, the login bar over its bottom.
            ((LinearLayoutManager) floors.getLayoutManager()).scrollToPositionWithOffset(position, floors.getHeight() / 3);
            int at = position;
            waitFor(() -> floors.findViewHolderForAdapterPosition(at) != null);
            View floor = floors.findViewHolderForAdapterPosition(position).itemView;
            int style = data.get(position).style;
            if (style == HomeStyleBean.STYLE_NOMOREDATA) {
                // The list's end, under the translucent login bar.
                assertEquals("没有更多了", ((TextView) floor).getText().toString());
            } else if (style == HomeStyleBean.STYLE_QIANGGOU) {
                RecyclerView list = floor.findViewById(R.id.lv);
                waitFor(() -> list.getChildCount() > 0);
                OnScreen.assertUsable(list.getChildAt(0).findViewById(R.id.tv_title));
            } else if (style == HomeStyleBean.STYLE_PRODUCT_LIST) {
                RecyclerView grid = floor.findViewById(R.id.grid_view);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    toReadingPlace(floors, grid.getChildAt(i));
                    TextView title = grid.getChildAt(i).findViewById(R.id.tv_title);
                    assertFalse(title.getText().toString().isEmpty());
                    OnScreen.assertUsable(title);
                    OnScreen.assertUsable(grid.getChildAt(i).findViewById(R.id.tv_price));
                }
            } else if (style == HomeStyleBean.STYLE_SCROLLABLE_ADVS_NEW) {
                OnScreen.assertUsable(floor.findViewById(R.id.banner));
            } else {
                // A picture floor: one picture a product each.
                for (int i = 0; i < ((ViewGroup) floor).getChildCount(); i++) {
                    OnScreen.assertUsable(((ViewGroup) floor).getChildAt(i));
                }
            }
            shown++;
        }
        assertEquals(data.size(), shown);
    }

    @Test
    public void flashSaleTabSwitchesItsList() {
        RecyclerView floors = openHomeFloors();
        HomeQiangGouHolder sale = (HomeQiangGouHolder) floors.findViewHolderForAdapterPosition(1);
        assertNotNull(sale);
        RecyclerView tabs = sale.itemView.findViewById(R.id.qianggou_date_list);
        RecyclerView list = sale.itemView.findViewById(R.id.lv);
        // The slot of today is chosen shortly after the floor is bound.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());

        OnScreen.tap(tabs.getChildAt(1));
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);

        TextView firstTitle = list.getChildAt(0).findViewById(R.id.tv_title);
        TextView firstStatus = list.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("示例品牌A 手机 X1 Pro", firstTitle.getText().toString());
        assertEquals("提醒我", firstStatus.getText().toString());

        // The reminder is set and the page says so; cancelling it says so too.
        OnScreen.tap(list.getChildAt(0).findViewById(R.id.cl_status));
        waitFor(() -> "设置提醒成功|".equals(shownWords()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView cancel = list.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("取消提醒", cancel.getText().toString());
        // its green words stand out from their fill (a light green, not the green of the words)
        int fill = ((GradientDrawable) list.getChildAt(0).findViewById(R.id.cl_status).getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(cancel.getCurrentTextColor(), fill) > 1.8);
        OnScreen.tap(list.getChildAt(0).findViewById(R.id.cl_status));
        waitFor(() -> "已取消提醒|".equals(shownWords()));
    }

    /** The words of the dialog showing last (the page's short confirmations are such dialogs). */
    private static String shownWords() {
        return ShadowDialog.getLatestDialog().isShowing() ? ProductServerRule.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()) : "";
    }

    /** A picture of a floor opens its product's page, which shows the product the stand-in holds. */
    @Test
    public void tappingAFloorItemOpensItsProductPage() {
        RecyclerView floors = openHomeFloors();
        ViewGroup firstFloor = (ViewGroup) floors.findViewHolderForAdapterPosition(0).itemView;
        Application app = (Application) floors.getContext().getApplicationContext();
        shadowOf(app).clearNextStartedActivities();

        OnScreen.tap(firstFloor.getChildAt(1));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("ppid"));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, started).setup().get();
        TextView name = detail.findViewById(com.ch999.product.R.id.product_name);
        waitFor(() -> name.getText().toString().startsWith("示例品牌A 手机 X1 Pro"));
    }

    /** Once the home tab shows, its first page's pop-up ad shows; tapping it opens its link. */
    @Test
    public void thePopUpAdShowsOnTheHomeTabAndOpensItsLink() {
        Application app = openHome().getApplication();
        AdvDialog ad = shownAd();
        shadowOf(app).clearNextStartedActivities();

        OnScreen.tap(ad.findViewById(R.id.iv_adv));

        assertFalse(ad.isShowing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("ppid"));
    }

    /** A closed pop-up ad stays closed when the user goes to another tab and back to home. */
    @Test
    public void aClosedAdStaysClosedWhenHomeShowsAgain() {
        MainActivity main = openHome();
        AdvDialog ad = shownAd();
        OnScreen.tap(ad.findViewById(R.id.imb_close_adv));
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap(main.findViewById(ch999.app.UI.R.id.tab_category));
        // the categories load behind their progress dialog
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        OnScreen.tap(main.findViewById(ch999.app.UI.R.id.tab_home));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertEquals(null, shownAd());
    }

    /**
     * A flash-sale recommend floor follows the flash sale's tab also while its row is scrolled
     * away; once its list has left the window it takes no tab, and back on the window it does again.
     */
    @Test
    public void aRecommendFloorFollowsTheTabUntilItsListLeavesTheWindow() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(screen);
        screen.setContentView(list);
        HomeStyleBean floor = HomeStyleBean.getBeans(screen, new JSONArray("[{\"id\":\"r\",\"type\":17,\"content\":"
                + "{\"tabs\":[{\"label\":10,\"title\":\"10:00\"},{\"label\":14,\"title\":\"14:00\"}],\"product\":["
                + "{\"label\":10,\"list\":[{\"id\":1001,\"name\":\"示例手机\"}]},"
                + "{\"label\":14,\"list\":[{\"id\":1002,\"name\":\"示例平板\"},{\"id\":1003,\"name\":\"无线耳机\"}]}]}}]")).get(0);
        View row = LayoutInflater.from(screen).inflate(R.layout.item_homestyle_qianggou_recommend, list, false);
        new QiangGouRecommendHolder(screen, row, null).fillData(floor);
        RecyclerView gallery = row.findViewById(R.id.gallery_recycler_view);
        list.addView(row);
        list.removeView(row);
        BusProvider.getInstance().post(tabChosen(10));
        waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getItemCount() == 1);

        list.addView(row);
        screen.setContentView(new FrameLayout(screen));
        BusProvider.getInstance().post(tabChosen(14));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, gallery.getAdapter().getItemCount());

        screen.setContentView(list);
        BusProvider.getInstance().post(tabChosen(14));
        waitFor(() -> gallery.getAdapter().getItemCount() == 2);
    }

    /**
     * The flash-sale and new-product floors follow the page's sticky tab bars also while their rows
     * are scrolled away, and the headlines stop flipping when home is hidden; once their list has
     * left the window they take none of this, and back on the window they do again.
     */
    @Test
    public void floorsFollowThePageUntilTheirListLeavesTheWindow() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(screen);
        screen.setContentView(list);
        List<HomeStyleBean> floors = HomeStyleBean.getBeans(screen, new JSONArray("[{\"id\":\"q\",\"type\":5,\"content\":"
                + "{\"tabs\":[{\"label\":10,\"title\":\"10:00\"},{\"label\":14,\"title\":\"14:00\"}],\"product\":["
                + "{\"label\":10,\"list\":[{\"id\":1001,\"name\":\"示例手机\"}]},{\"label\":14,\"list\":[{\"id\":1002,\"name\":\"示例平板\"}]}]}},"
                + "{\"id\":\"n\",\"type\":30,\"content\":[{\"description\":\"手机\"},{\"description\":\"平板\"}]},"
                + "{\"id\":\"s\",\"type\":12,\"floorStyleId\":\"1\",\"content\":[{\"title\":\"新品上市\"},{\"title\":\"以旧换新\"}]}]"));
        int[] chosen = new int[2];
        HomeQiangGouHolder sale = new HomeQiangGouHolder(screen, new HomeQiangGouHolder.QianggouCallback() {
            @Override public void onRadioChange(int currentTab) { chosen[0] = currentTab; }
            @Override public void onProductNotify(QiangGouProductBean bean) { }
            @Override public void onDisappoint(QiangGouProductBean bean) { }
            @Override public void onRadioScroll(int currentTab) { }
        });
        HomeNewProductHolder newProducts = new HomeNewProductHolder(
                LayoutInflater.from(screen).inflate(R.layout.item_homestyle_new_product, list, false), index -> chosen[1] = index);
        ScrollNewsHolder news = new ScrollNewsHolder(screen, LayoutInflater.from(screen).inflate(R.layout.item_homestyle_scrolltopline, list, false));
        list.addView(sale.itemView);
        list.addView(newProducts.itemView);
        list.addView(news.itemView);
        sale.fillData(floors.get(0));
        newProducts.fillData(floors.get(1));
        news.fillData(floors.get(2));
        ViewFlipper flipper = news.itemView.findViewById(R.id.viewflipper_news);
        BusEvent hidden = busEvent(110037, null);
        hidden.setContent("true");

        list.removeView(sale.itemView);
        list.removeView(newProducts.itemView);
        BusProvider.getInstance().post(busEvent(10028, 1));
        BusProvider.getInstance().post(busEvent(10061, 1));
        assertArrayEquals(new int[] {1, 1}, chosen);

        list.addView(sale.itemView);
        list.addView(newProducts.itemView);
        screen.setContentView(new FrameLayout(screen));
        BusProvider.getInstance().post(busEvent(10028, 0));
        BusProvider.getInstance().post(busEvent(10061, 0));
        BusProvider.getInstance().post(hidden);
        assertArrayEquals(new int[] {1, 1}, chosen);
        assertTrue(flipper.isFlipping());

        screen.setContentView(list);
        BusProvider.getInstance().post(busEvent(10028, 0));
        BusProvider.getInstance().post(busEvent(10061, 0));
        BusProvider.getInstance().post(hidden);
        assertArrayEquals(new int[] {0, 0}, chosen);
        assertFalse(flipper.isFlipping());
    }

    private static BusEvent busEvent(int action, Object object) {
        BusEvent event = new BusEvent();
        event.setAction(action);
        event.setObject(object);
        return event;
    }

    /** What the flash-sale floor posts when one of its tabs is chosen. */
    private static BusEvent tabChosen(int label) {
        BusEvent event = new BusEvent();
        event.setAction(110045);
        event.setObject(label);
        return event;
    }

    /** A progress bar whose layout gives it a fill colour still shows how far it is filled. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProgressBarWithALayoutFillColourShowsItsEmptyPart() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet blueFill = Robolectric.buildAttributeSet().addAttribute(R.attr.cp_loadingColor, "#3366ff").build();
        ChameleonProgressBar bar = new ChameleonProgressBar(screen, blueFill);
        bar.setProgress(50);
        assertNotEquals(paintedAt(bar, 240), paintedAt(bar, 540));
        QianggouChameleonProgressBar flashSaleBar = new QianggouChameleonProgressBar(screen, blueFill);
        flashSaleBar.setProgress(50);
        assertNotEquals(paintedAt(flashSaleBar, 240), paintedAt(flashSaleBar, 540));
    }

    /** The colour a 600 by 32 px bar paints at x, halfway down. */
    private static int paintedAt(View bar, int x) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(32, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 32);
        Bitmap bitmap = Bitmap.createBitmap(600, 32, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, 16);
    }

    /**
     * Starts the main screen (its first tab is home) and waits for its first page's pop-up ad.
     * The user has declined location before, so the page asks for no permission and shows no
     * location prompt.
     */
    private static MainActivity openHome() {
        PreferencesProcess.putBoolean("home_location_reject", true);
        PreferencesProcess.putBoolean("location_service", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> shownAd() != null);
        return activity;
    }

    private static AdvDialog shownAd() {
        return ShadowDialog.getLatestDialog() instanceof AdvDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AdvDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Opens the home tab, closes its pop-up ad and waits until the first page's floors are shown. */
    private static RecyclerView openHomeFloors() {
        View root = openHome().getWindow().getDecorView();
        OnScreen.tap(shownAd().findViewById(R.id.imb_close_adv));
        RecyclerView[] floors = new RecyclerView[1];
        waitFor(() -> {
            floors[0] = root.findViewWithTag("1");
            return floors[0] != null && floors[0].getAdapter() != null
                    && floors[0].getAdapter().getItemCount() > 1 && floors[0].getChildCount() > 1;
        });
        return floors[0];
    }

    /** Scrolls the list until the view's top is at a third of the list's height. */
    private static void toReadingPlace(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] top = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(top);
        list.scrollBy(0, at[1] - top[1] - list.getHeight() / 3);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Supplier<Boolean> done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.get()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
