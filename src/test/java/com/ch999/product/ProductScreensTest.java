package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.product.view.activity.MyAppointmentListActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ProductPriceTrendActivity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.activity.RedPacketActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.view.activity.ThreeDActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Price trend, 3D view, red packet, appointments and show-play open with their data. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    @Test
    public void detailOpensPriceTrendAnd3DView() {
        Bundle extras = new Bundle();
        extras.putString("ppid", "1001");
        ProductDetailActivity detail = ProductServerRule.open("productDetail", extras, ProductDetailActivity.class);
        TextView name = detail.findViewById(R.id.product_name);
        ProductServerRule.waitFor(() -> name.getText().length() > 0);

        detail.findViewById(R.id.ll_trend).performClick();
        ProductPriceTrendActivity trend = ProductServerRule.startedActivity(ProductPriceTrendActivity.class);
        View trendRoot = trend.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.texts(trendRoot).contains("示例品牌A 手机 X1"));
        assertTrue(ProductServerRule.tree(trendRoot), ProductServerRule.texts(trendRoot).contains("示例品牌A 手机 X1"));

        detail.findViewById(R.id.ll_3dView).performClick();
        ThreeDActivity threeD = ProductServerRule.startedActivity(ThreeDActivity.class);
        assertEquals(3, threeD.getIntent().getStringArrayListExtra("pics").size());
        assertTrue(ProductServerRule.texts(threeD.getWindow().getDecorView()).contains("3D视图"));
    }

    @Test
    public void searchWithARedPacketOpensIt() {
        ProductSearchActivity search = ProductServerRule.open("productSearch", null, ProductSearchActivity.class);
        EditText input = search.findViewById(R.id.center_search_edit);
        input.setText("耳机");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        ProductServerRule.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RedPacketActivity packet = ProductServerRule.startedActivity(RedPacketActivity.class);
        // the packet drops in 50 ms after the screen opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the searched word's red packet: 50 off
        assertEquals("50", ((TextView) packet.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void appointmentsListTheUsersBookings() {
        ProductServerRule.signIn();
        MyAppointmentListActivity appointments = ProductServerRule.open("https://m.shop.example/member/mybooking", null, MyAppointmentListActivity.class);
        View root = appointments.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.texts(root).contains("示例品牌A 手机 X1 Pro"));
        assertTrue(ProductServerRule.tree(root), ProductServerRule.texts(root).contains("示例品牌A 手机 X1 Pro"));
    }

    @Test
    public void showPlayShowsTheDemoProduct() {
        Bundle extras = new Bundle();
        extras.putString("ppid", "1001");
        extras.putString("productPpid", "1001");
        extras.putString("shopid", "1");
        extras.putString("imei", "860000000000001");
        extras.putString("machineType", "1");
        ShowPlayActivity show = ProductServerRule.open("showplay", extras, ShowPlayActivity.class);
        View root = show.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.texts(root).contains("示例品牌A 手机 X1"));
        assertTrue(ProductServerRule.tree(root), ProductServerRule.texts(root).contains("示例品牌A 手机 X1"));
    }
}
