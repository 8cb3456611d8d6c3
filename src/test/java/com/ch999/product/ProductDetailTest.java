/*
 * Drives the product detail screen under Robolectric and checks where its buttons lead. Each test
 * opens the detail for a ppid through openDetail, taps bar or dialog buttons with OnScreen, then
 * finds the dialog or started activity the tap leads to. openDetail waits until the product name
 * is set, both button listeners are attached and no dialog is showing, so no test taps before the
 * detail has loaded. Dialogs are found by scanning ShadowDialog's shown dialogs for a text, and
 * the cart count is read back from the CART shared preferences. Tests that need an account call
 * signIn before opening the detail.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.LoadFragment;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.ProductAppointmentActivity;
import com.ch999.cart.view.ProductOnSaleNotifyActivity;
import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.product.view.activity.MyAppointmentListActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.user.view.CollectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own rule.
     */
    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** The product route shows the product's name, spec and price; the spec dialog puts it in the cart. */
    @Test
    public void detailShowsProductAndAddsItToTheCart() {
        // Product 1001's spec family also holds 12GB+256GB 银色, which is what findSpecDialog looks
        // for.
        ProductDetailActivity activity = openDetail("1001");
        TextView name = activity.findViewById(R.id.product_name);
        assertEquals("示例品牌A 手机 X1 8GB+128GB 黑色", name.getText().toString());
        TextView price = activity.findViewById(R.id.tv_current_price);
        assertTrue(price.getText().toString(), price.getText().toString().contains("3999"));

        // The tap does not add anything by itself; it opens the spec dialog, and the item is added
        // only when that dialog's deal button is tapped.
        OnScreen.tap(activity.findViewById(R.id.add_to_cart));
        Dialog chosen = specDialog();
        assertNotNull(chosen);
        // The spec dialog offers the product family's specs, the shown one chosen.
        String shown = ProductServerRule.texts(chosen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已选：8GB+128GB 黑色") && shown.contains("12GB+256GB 银色"));
        OnScreen.tap(chosen.findViewById(R.id.deal));
        // The count can change only after the add is answered, so it is polled; the exact assert
        // of 1 then also catches a doubled add.
        ProductServerRule.waitFor(() -> cartCount(activity) > 0);
        assertEquals(1, cartCount(activity));
    }

    /** A signed-in user's buy now goes from the spec dialog to the confirm screen with the chosen product. */
    @Test
    public void buyNowReachesTheConfirmScreen() {
        ProductServerRule.signIn();
        ProductDetailActivity activity = openDetail("1001");
        OnScreen.tap(activity.findViewById(R.id.buy_now));
        Dialog chosen = specDialog();
        assertNotNull(chosen);
        OnScreen.tap(chosen.findViewById(R.id.deal));
        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the intent queued, so
        // startedActivity below can still take the confirm screen.
        ProductServerRule.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CartConfirmOrderActivity confirm = ProductServerRule.startedActivity(CartConfirmOrderActivity.class);
        View root = confirm.getWindow().getDecorView();
        // The confirm screen loads its own order data after it starts, so the product name is
        // waited for rather than read at once.
        ProductServerRule.waitFor(() -> ProductServerRule.texts(root).contains("示例品牌A 手机 X1"));
        assertTrue(ProductServerRule.texts(root), ProductServerRule.texts(root).contains("示例品牌A 手机 X1"));
    }

    /** The bar's service button opens the chat about the product for a signed-in user; its cart button opens the cart. */
    @Test
    public void barOpensServiceChatAndCart() {
        ProductServerRule.signIn();
        ProductDetailActivity activity = openDetail("1001");
        Application app = RuntimeEnvironment.getApplication();
        OnScreen.tap(activity.findViewById(R.id.customer_service));
        // Runs pending main-looper work so a chat start that was posted rather than made at once
        // is recorded before the intent is taken.
        ShadowLooper.idleMainLooper();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertNotNull(chat);
        String screen = chat.getComponent().getClassName();
        // Either chat activity is accepted; the check is only that the service button leads to a
        // chat screen.
        assertTrue(screen, screen.equals(ImChatActivity.class.getName()) || screen.equals(ChatActivity.class.getName()));
        // the product the chat is about: picture|name and spec|price|ppid
        assertTrue(chat.getExtras().toString(), chat.getStringExtra("productInfo").endsWith("|1001"));

        OnScreen.tap(activity.findViewById(R.id.cart));
        // The chat intent was already taken above, so the next started activity is the cart's,
        // which is hosted by LoadFragment.
        Intent cart = shadowOf(app).getNextStartedActivity();
        assertNotNull(cart);
        assertEquals(LoadFragment.class.getName(), cart.getComponent().getClassName());
    }

    /**
     * A deposit pre-sale in its booking time: its 开抢提醒, confirmed in the spec dialog, sets the
     * reminder and shows the booking result.
     */
    @Test
    public void bookingAPreSaleShowsItsResult() {
        ProductServerRule.signIn();
        // Product 3002 is a deposit pre-sale inside its booking time, so its add-to-cart button
        // reads 开抢提醒 instead.
        ProductDetailActivity activity = openDetail("3002");
        TextView remind = activity.findViewById(R.id.add_to_cart);
        assertEquals("开抢提醒", remind.getText().toString());
        OnScreen.tap(remind);
        // This product's spec dialog carries 开抢提醒, so it is found by that text; findSpecDialog
        // would miss it because it only matches 1001's family.
        ProductServerRule.waitFor(() -> findDialog("开抢提醒") != null);
        Dialog chosen = findDialog("开抢提醒");
        assertNotNull(chosen);
        OnScreen.tap(chosen.findViewById(R.id.deal));

        // The booking result arrives as a second dialog after the reminder request is answered,
        // hence the wait for 预约成功.
        ProductServerRule.waitFor(() -> findDialog("预约成功") != null);
        Dialog result = findDialog("预约成功");
        assertNotNull(result);
        View title = result.findViewById(R.id.tv_yuyue_result_title);
        OnScreen.assertUsable(title);
        assertTrue(ProductServerRule.texts(result.getWindow().getDecorView()).contains("开抢时间：2026-12-20 10:00"));
        OnScreen.tap(result.findViewById(R.id.btn_single_positive));
        // The single positive button dismisses the result; the dismissal is waited for before it
        // is asserted.
        ProductServerRule.waitFor(() -> !result.isShowing());
        assertTrue(!result.isShowing());
    }

    /** 收藏 puts the product in the user's 我的收藏, and a second tap takes it out. */
    @Test
    public void favouriteTogglesAndIsListedInCollections() {
        ProductServerRule.signIn();
        ProductDetailActivity activity = openDetail("1001");
        TextView fav = activity.findViewById(R.id.tv_collect);
        OnScreen.tap(activity.findViewById(R.id.customer_fav));
        // The label changes only after the favourite request is answered: 已收藏 is the favourited
        // state and 收藏 the plain one.
        ProductServerRule.waitFor(() -> "已收藏".contentEquals(fav.getText()));
        assertEquals("已收藏", fav.getText().toString());
        // The collections screen is opened on its own to check the product is listed there, not
        // only that the label changed.
        View list = ProductServerRule.open("https://m.shop.example/member/collection", null, CollectionActivity.class).getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.texts(list).contains("示例品牌A 手机 X1"));
        assertTrue(ProductServerRule.texts(list), ProductServerRule.texts(list).contains("示例品牌A 手机 X1"));
        // 收藏成功 shows for a moment over the detail: the user waits for it to go
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        OnScreen.tap(activity.findViewById(R.id.customer_fav));
        ProductServerRule.waitFor(() -> "收藏".contentEquals(fav.getText()));
        assertEquals("收藏", fav.getText().toString());
    }

    /**
     * A product out of stock offers 到货通知, which opens the notice screen; one up for appointment
     * offers 预约购买, whose appointment, made on the appointment screen (with the product's name),
     * is in 我的预约 and the detail then counts and tells of.
     */
    @Test
    public void stockNoticeAndAppointmentAreOffered() {
        ProductServerRule.signIn();
        // Product 1003 is out of stock, so its add-to-cart button reads 到货通知, and the dialog's
        // deal leads to ProductOnSaleNotifyActivity.
        TextView notice = openDetail("1003").findViewById(R.id.add_to_cart);
        assertEquals("到货通知", notice.getText().toString());
        OnScreen.tap(notice);
        ProductServerRule.waitFor(() -> findDialog("到货通知") != null);
        OnScreen.tap(findDialog("到货通知").findViewById(R.id.deal));
        ProductServerRule.startedActivity(ProductOnSaleNotifyActivity.class);

        // Product 3001 is up for appointment: buy-now reads 预约购买, and num shows the appointment
        // count, 0人 before this booking.
        ProductDetailActivity detail = openDetail("3001");
        TextView book = detail.findViewById(R.id.buy_now);
        TextView count = detail.findViewById(R.id.num);
        assertEquals("预约购买", book.getText().toString());
        assertEquals("0人", count.getText().toString());
        OnScreen.tap(book);
        ProductServerRule.waitFor(() -> findDialog("预约购买") != null);
        OnScreen.tap(findDialog("预约购买").findViewById(R.id.deal));
        ProductAppointmentActivity appointment = ProductServerRule.startedActivity(ProductAppointmentActivity.class);
        TextView name = appointment.findViewById(com.ch999.cart.R.id.product_desc);
        assertEquals("平板 Tab 11 128GB 灰色", name.getText().toString());
        // no store near an unknown place: the user picks one from the city's stores
        OnScreen.tap(appointment.findViewById(R.id.layout_addr));
        ProductServerRule.waitFor(() -> findDialog("五华旗舰店") != null);
        View store = ProductServerRule.findByText(findDialog("五华旗舰店").getWindow().getDecorView(), "五华旗舰店");
        // The store name's TextView does not take the tap itself, so the loop climbs its parents
        // to the clickable row that holds it.
        while (!store.isClickable()) {
            store = (View) store.getParent();
        }
        OnScreen.tap(store);
        OnScreen.tap(appointment.findViewById(R.id.btn_commit));
        ProductServerRule.waitFor(() -> findDialog("商品预约成功") != null);
        OnScreen.tap(findDialog("商品预约成功").findViewById(R.id.btn_ok));
        RecyclerView bookings = ProductServerRule.startedActivity(MyAppointmentListActivity.class).findViewById(R.id.rlv_appointment_list);
        // Three rows: the user's two earlier bookings and the new one, which comes last, hence
        // position 2 below.
        ProductServerRule.waitFor(() -> bookings.getAdapter() != null && bookings.getAdapter().getItemCount() == 3);
        // the user scrolls down to the last one, the new booking
        bookings.scrollToPosition(2);
        ProductServerRule.waitFor(() -> ProductServerRule.texts(bookings).contains("平板 Tab 11"));
        assertTrue(ProductServerRule.texts(bookings), ProductServerRule.texts(bookings).contains("平板 Tab 11"));
        // Back on the detail, the booking shows in two places: the count goes from 0人 to 1人, and
        // buy-now switches to the SMS notice text.
        ProductServerRule.waitFor(() -> "1人".contentEquals(count.getText()));
        assertEquals("1人", count.getText().toString());
        assertEquals("货到后将短信通知您", book.getText().toString());
    }

    /** A product among a live room's goods shows the room's entry, which opens the room. */
    @Test
    public void liveEntryOpensTheRoom() {
        ProductServerRule.signIn();
        // Product 2002 is among a live room's goods, so ll_living only becomes shown once that
        // answer arrives, hence the wait.
        View living = openDetail("2002").findViewById(R.id.ll_living);
        ProductServerRule.waitFor(living::isShown);
        OnScreen.tap(living);
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
        // getIntExtra falls back to 0 when staffId is missing, so 7 shows the room's staff id was
        // passed.
        assertEquals(7, room.getIntExtra("staffId", 0));
    }

    /** The detail as the product route opens it, once its product, stock and specs have been answered. */
    static ProductDetailActivity openDetail(String ppid) {
        Bundle extras = new Bundle();
        extras.putString("ppid", ppid);
        // Opened through the productDetail route with a ppid extra, the same way the product route
        // opens it.
        ProductDetailActivity activity = ProductServerRule.open("productDetail", extras, ProductDetailActivity.class);
        // The detail's answers come in any order: the product (name and price), its stock (the
        // bottom buttons get their action) and its specs (the chosen row gets its action).
        TextView name = activity.findViewById(R.id.product_name);
        View addToCart = activity.findViewById(R.id.add_to_cart);
        View chosenRow = activity.findViewById(R.id.chosen);
        // Attached click listeners mark the stock and spec answers as arrived. The
        // no-showing-dialog condition keeps a test from tapping while a dialog covers the screen.
        ProductServerRule.waitFor(() -> name.getText().length() > 0 && addToCart.hasOnClickListeners() && chosenRow.hasOnClickListeners()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return activity;
    }

    private static int cartCount(Context context) {
        // Returns 0 when the CART preferences hold no cartNum yet, as on a fresh test.
        return context.getSharedPreferences("CART", Context.MODE_PRIVATE).getInt("cartNum", 0);
    }

    /** The spec dialog once it shows the product family's specs. */
    private static Dialog specDialog() {
        // Polls first because the dialog appears only after the tap's work has run; the second
        // lookup then returns that same showing dialog.
        ProductServerRule.waitFor(() -> findSpecDialog() != null);
        return findSpecDialog();
    }

    /** The showing dialog with that text, or null. */
    static Dialog findDialog(String text) {
        // getShownDialogs can still list dialogs that were dismissed since, hence the isShowing
        // check; the first match in the order shown wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && ProductServerRule.texts(shown.getWindow().getDecorView()).contains(text)) {
                return shown;
            }
        }
        return null;
    }

    private static Dialog findSpecDialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // 12GB+256GB is the other spec in product 1001's family, so a showing dialog that
            // holds it is taken to be the spec dialog.
            if (shown.isShowing() && ProductServerRule.texts(shown.getWindow().getDecorView()).contains("12GB+256GB")) {
                return shown;
            }
        }
        return null;
    }
}
