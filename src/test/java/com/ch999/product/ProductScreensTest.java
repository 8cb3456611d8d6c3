/*
 * Checks that the product screens reached from the detail, from search or by route open with their
 * data: 3D view, price trend, search red packet, my appointments and show-play. Each test opens a
 * screen through ProductServerRule.open or a detail tap, takes the started activity with
 * startedActivity, then waits for the loaded text or views before asserting. The red packet test
 * depends on call order: the first search receives the packet, and a second search of the same
 * word must start no further screen once every request is done. Show-play tests advance the main
 * looper inside their wait, because the show changes on a timer.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;

import com.ch999.product.view.activity.MyAppointmentListActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ProductPriceTrendActivity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.activity.RedPacketActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.view.activity.ShowPlaySettingActivity;
import com.ch999.product.view.activity.ThreeDActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Price trend, 3D view, red packet, appointments and show-play open with their data. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    /**
     * A new rule for each test method, as in ProductDetailTest.
     */
    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** The detail's 3D entry shows the 3D pictures; its price trend shows the product's chart. */
    @Test
    public void detailOpens3DViewAndPriceTrend() {
        ProductDetailActivity detail = ProductDetailTest.openDetail("1001");

        // on the product's picture
        OnScreen.tap(detail.findViewById(R.id.ll_3dView));
        ThreeDActivity threeD = ProductServerRule.startedActivity(ThreeDActivity.class);
        // The detail passes the 3D pictures in the pics extra; product 1001 has three.
        assertEquals(3, threeD.getIntent().getStringArrayListExtra("pics").size());
        OnScreen.assertUsable(ProductServerRule.findByText(threeD.findViewById(R.id.toolbar), "3D视图"));
        // the pictures come from the picture host: the first shows, and a drag across turns the product
        ViewGroup pictures = threeD.findViewById(R.id.rl);
        // The first and second pictures must both have loaded before the drag, because the move
        // below brings the second one up.
        ProductServerRule.waitFor(() -> pictures.getChildAt(0).isShown() && ((ImageView) pictures.getChildAt(0)).getDrawable() != null
                && ((ImageView) pictures.getChildAt(1)).getDrawable() != null);
        OnScreen.assertUsable(pictures.getChildAt(0));
        // A down at x=100 and a move 50 ms later to x=200 make a 100 px drag to the right along
        // y=300; that drag turns the view from picture 0 to picture 1.
        threeD.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        threeD.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        assertFalse(pictures.getChildAt(0).isShown());
        OnScreen.assertUsable(pictures.getChildAt(1));

        // further down the page
        OnScreen.tap(detail.findViewById(R.id.ll_trend));
        ProductPriceTrendActivity trend = ProductServerRule.startedActivity(ProductPriceTrendActivity.class);
        View trendRoot = trend.getWindow().getDecorView();
        TextView trendName = trend.findViewById(R.id.tv_product_name);
        ProductServerRule.waitFor(() -> trendName.getText().length() > 0);
        OnScreen.assertUsable(trendName);
        assertEquals("示例品牌A 手机 X1", trendName.getText().toString());
        View chart = trend.findViewById(R.id.my_trend_view);
        // Being shown with a height above 0 means the chart was laid out, not collapsed.
        assertTrue(chart.isShown() && chart.getHeight() > 0);
        // The view tree is the failure message, so a failing run prints the whole screen.
        assertFalse(ProductServerRule.tree(trendRoot), ProductServerRule.texts(trendRoot).contains("无法连接网络"));
    }

    /**
     * A searched word's red packet drops in; a signed-in user opens it and receives it, once. The
     * packet's window sits 500 px down, so it is shown on a phone-sized screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void searchRedPacketIsReceivedOnce() {
        ProductServerRule.signIn();
        // At xhdpi, 2 px per dp, the 720 dp screen height is 1440 px, so the packet window 500 px
        // down lies on screen.
        RedPacketActivity packet = searchForRedPacket("耳机");
        // the searched word's red packet: 50 off
        assertEquals("50", ((TextView) packet.findViewById(R.id.tv_price)).getText().toString());
        // btn_ck opens the packet; receiving it needs the sign-in done above.
        OnScreen.tap(packet.findViewById(R.id.btn_ck));
        // the packet opens once its frames have played
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        OnScreen.assertUsable(packet.findViewById(R.id.tv_price));

        // searched again, the word offers no packet: it was received
        ProductSearchActivity search = ProductServerRule.open("productSearch", null, ProductSearchActivity.class);
        EditText input = search.findViewById(R.id.center_search_edit);
        OnScreen.type(input, "耳机");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductSearchNewListActivity list = ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        RecyclerView products = list.findViewById(R.id.swipe_target);
        // the list, then the word's packet asked for: every request answered
        okhttp3.Dispatcher http = com.gardevex.baselib.http.OkHttpUtils.getOkHttpClient().dispatcher();
        ProductServerRule.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0
                && http.runningCallsCount() == 0 && http.queuedCallsCount() == 0);
        // Null means nothing more was started after the list, so no packet screen opened for the
        // word.
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Searches the word from the search screen; its red packet screen, once the packet has dropped in. */
    private static RedPacketActivity searchForRedPacket(String word) {
        ProductSearchActivity search = ProductServerRule.open("productSearch", null, ProductSearchActivity.class);
        EditText input = search.findViewById(R.id.center_search_edit);
        OnScreen.type(input, word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list opens first and the packet screen is started after it, so a second started
        // intent is waited for.
        ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        ProductServerRule.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RedPacketActivity packet = ProductServerRule.startedActivity(RedPacketActivity.class);
        // the packet drops in 50 ms after the screen opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return packet;
    }

    /** My appointments list the user's bookings; an arrived product's row puts it in the cart. */
    @Test
    public void appointmentsListTheUsersBookingsAndAddToTheCart() {
        ProductServerRule.signIn();
        // The my-booking member route opens the native appointments list.
        MyAppointmentListActivity appointments = ProductServerRule.open("https://m.shop.example/member/mybooking", null, MyAppointmentListActivity.class);
        View root = appointments.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.texts(root).contains("示例品牌A 手机 X1 Pro"));
        assertTrue(ProductServerRule.tree(root), ProductServerRule.texts(root).contains("示例品牌A 手机 X1 Pro"));
        // the arrived product's row: 加入购物车
        OnScreen.tap(appointments.findViewById(R.id.tv_join_cart));
        // The add result shows in a dialog, so the text of every showing dialog is searched.
        ProductServerRule.waitFor(() -> shownDialogText().contains("添加成功"));
        assertTrue(shownDialogText(), shownDialogText().contains("添加成功"));
    }

    /** The texts of the dialogs showing. */
    private static String shownDialogText() {
        StringBuilder out = new StringBuilder();
        // Dismissed dialogs can remain in getShownDialogs, hence the isShowing filter; texts are
        // joined in the order the dialogs were shown.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.append(ProductServerRule.texts(d.getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** The show-play setting takes the demo phone's serial number and opens the show of its product. */
    @Test
    public void showPlaySettingOpensTheShow() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Location permission is granted and the GPS provider enabled before the screen opens, so
        // the setting screen runs with location available.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        ShowPlaySettingActivity setting = ProductServerRule.open("showplaysetting", null, ShowPlaySettingActivity.class);
        OnScreen.assertUsable(ProductServerRule.findByText(setting.findViewById(R.id.toolbar), "机型演示"));
        // The demo phone's serial goes in the ppid field; the show it opens is for product 1001,
        // checked through productPpid below.
        OnScreen.type(setting.findViewById(R.id.ppid), "860000000000001");
        OnScreen.tap(setting.findViewById(R.id.btn_ok));
        // Peeking leaves the intent queued for startedActivity to take.
        ProductServerRule.waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        ShowPlayActivity show = ProductServerRule.startedActivity(ShowPlayActivity.class);
        assertEquals("1001", show.getIntent().getStringExtra("productPpid"));
    }

    /** The show-play screen shows the demo phone's product; its close button leaves it. */
    @Test
    public void showPlayShowsTheDemoProduct() {
        Bundle extras = new Bundle();
        extras.putString("ppid", "1001");
        extras.putString("productPpid", "1001");
        extras.putString("shopid", "1");
        extras.putString("imei", "860000000000001");
        extras.putString("machineType", "1");
        // These extras give the show its product, shop, phone serial and machine type; the next
        // test leaves out the serial and machine type.
        ShowPlayActivity show = ProductServerRule.open("showplay", extras, ShowPlayActivity.class);
        View root = show.getWindow().getDecorView();
        // the show turns, every few seconds, between its picture alone and the picture beside the product
        ProductServerRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return ProductServerRule.texts(root).contains("示例品牌A 手机 X1");
        });
        assertTrue(ProductServerRule.tree(root), ProductServerRule.texts(root).contains("示例品牌A 手机 X1"));
        OnScreen.assertUsable(show.findViewById(R.id.product_name));
        // its bar's close button leaves the show for the shop's home page
        OnScreen.tap(show.findViewById(R.id.toolbar).findViewById(R.id.right));
        // isFinishing is already true right after the tap, so the close button finishes the
        // activity at once.
        assertTrue(show.isFinishing());
    }

    /** A show opened without its phone's machine type shows the demo product too. */
    @Test
    public void showPlayWithoutMachineTypeShowsTheProduct() {
        Bundle extras = new Bundle();
        extras.putString("ppid", "1001");
        extras.putString("productPpid", "1001");
        extras.putString("shopid", "1");
        // Opened with only ppid, productPpid and shopid, the show must still come to the product's
        // name.
        View root = ProductServerRule.open("showplay", extras, ShowPlayActivity.class).getWindow().getDecorView();
        ProductServerRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return ProductServerRule.texts(root).contains("示例品牌A 手机 X1");
        });
        assertTrue(ProductServerRule.tree(root), ProductServerRule.texts(root).contains("示例品牌A 手机 X1"));
    }
}
