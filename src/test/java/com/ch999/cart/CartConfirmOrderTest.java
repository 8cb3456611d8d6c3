package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch999.app.UI.OnScreen;

import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.request.ConfirmOrderControl;
import com.ch999.cart.view.ProductGetTimeSelectDialog;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.contrarywind.view.WheelView;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CartConfirmOrderTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = CartTestSupport.startServer(app);
        CartTestSupport.signIn(app);
    }

    @After
    public void tearDown() {
        CartTestSupport.stopServer(server);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void collectTexts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether the dialog in front shows the view, laid out. */
    private static boolean shows(int id) {
        Dialog dialog = shownDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        return view != null && view.isShown() && view.getHeight() > 0;
    }

    /** Opens confirm order for the cart's items the way the cart does, through its route. */
    private CartConfirmOrderActivity openConfirmOrder() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("type", "cart");
        bundle.putString("id", CartTestSupport.basketIds(app));
        new MDRouters.Builder().bind(bundle).build("confirmorder").create(app).go();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CartConfirmOrderActivity activity = Robolectric.buildActivity(CartConfirmOrderActivity.class, intent).setup().get();
        // loaded once the total shows and the loading dialog has gone
        CartTestSupport.waitFor(() -> text(activity, R.id.confirm_order_bottom_price).length() > 0 && CartTestSupport.noDialogShows());
        return activity;
    }

    @Test
    public void confirmOrderShowsItemsAddressAndTotalsTakesPointsAndCommitsTheOrder() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        CartTestSupport.addToCart(app, 1002, 2);
        CartConfirmOrderActivity activity = openConfirmOrder();

        List<String> names = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.ll_produc_info), R.id.tv_name, names);
        assertEquals(2, names.size());
        assertTrue(names.get(0).contains("星云手机 X1 8G+128G"));
        assertTrue(names.get(1).contains("星云手机 X1 保护壳"));
        assertEquals("张三    13800000000", text(activity, R.id.confirm_order_adress_base_info));
        // the member has a pay password, which spending balance or coins here would ask for; its own answer
        CartTestSupport.waitFor(() -> activity.isSetPayPassWord);
        assertEquals("送货上门", text(activity, R.id.confirm_order_delivery_select));
        assertEquals("3件", text(activity, R.id.tv_count));
        // 3000 + 2 x 49; the struck-through prices give 299 off.
        assertEquals("¥3098", text(activity, R.id.confirm_order_bottom_price));
        assertEquals("-¥299", text(activity, R.id.tv_hdyh_pric));

        // Points on: the most the page allows, 5000 points, 50 yuan off.
        CartTestSupport.touch(activity.findViewById(R.id.confirm_order_jifen_switch_btn));
        CartTestSupport.waitFor(() -> "-¥50".equals(text(activity, R.id.tv_jfdy_pric)));
        assertEquals("¥3048", text(activity, R.id.confirm_order_bottom_price));
        // The points row's chooser: the slider's middle step is 2000 points, 20 yuan off.
        OnScreen.tap(CartTestSupport.scrollTo(activity.findViewById(R.id.ll_pick_area)));
        CartTestSupport.waitFor(() -> shows(R.id.seek_bar));
        Dialog points = shownDialog();
        View slider = points.findViewById(R.id.seek_bar);
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        float x = at[0] + slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) / 2f;
        float y = at[1] + slider.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        slider.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("2000", text(points.getWindow().getDecorView(), R.id.tv_jifen_refresh));
        OnScreen.tap(points.findViewById(R.id.tv_jifen_confirm));
        CartTestSupport.waitFor(() -> "-¥20".equals(text(activity, R.id.tv_jfdy_pric)));
        assertEquals("¥3078", text(activity, R.id.confirm_order_bottom_price));

        // Pay on delivery, then commit: the success screen gets the order made from the cart.
        // The pay row opens its dialog once the stock and time answer (which holds the pay ways) is in.
        CartTestSupport.waitFor(() -> text(activity, R.id.confirm_pay_delivery_select).length() > 0);
        OnScreen.tap(activity.findViewById(R.id.confirm_pay_delivery));
        CartTestSupport.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.iv_close) != null);
        ViewGroup payList = (ViewGroup) shownDialog().findViewById(R.id.iv_close).getParent().getParent();
        for (int i = 0; i < payList.getChildCount(); i++) {
            View row = payList.getChildAt(i);
            if (row.findViewById(R.id.tv_name) != null && "货到付款".equals(text(row, R.id.tv_name))) {
                OnScreen.tap(row);
                break;
            }
        }
        assertEquals("货到付款", text(activity, R.id.confirm_pay_delivery_select));
        OnScreen.tap(activity.findViewById(R.id.confirm_order_bottom_buy));
        CartTestSupport.waitFor(activity::isFinishing);

        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        CommitOrderRequestEntity order = (CommitOrderRequestEntity) success.getSerializableExtra("data");
        assertEquals("3078.00", order.getOrder().getTotalPrice());
        assertTrue(CartTestSupport.cartList(app).getCart().isEmpty());

        CommitOrderSuccessActivity result = Robolectric.buildActivity(CommitOrderSuccessActivity.class, success).setup().get();
        CartTestSupport.waitFor(() -> result.findViewById(R.id.complete_order_num).getHeight() > 0);
        assertEquals("订单编号：" + order.getOrder().getId(), text(result, R.id.complete_order_num));
        assertEquals("订单金额：¥3078.00", text(result, R.id.complete_order_Price));
        assertEquals("配送方式：送货上门", text(result, R.id.complete_order_delivery));
        assertEquals("支付方式：货到付款", text(result, R.id.complete_order_pay));
        OnScreen.assertUsable(result.findViewById(R.id.complete_order_num));
        assertEquals(View.GONE, result.findViewById(R.id.complete_order_btn_ok).getVisibility());

        // 查看订单: the order keeps its consignee and address and, paid on delivery, waits for it without 去支付.
        OnScreen.tap(result.findViewById(R.id.btn_check_order));
        com.ch999.order.OrderActivity detail = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View page = detail.getWindow().getDecorView();
        CartTestSupport.waitFor(() -> "张三".equals(text(page, com.ch999.order.R.id.tv_name)));
        assertEquals("13800000000", text(page, com.ch999.order.R.id.mPhone));
        assertEquals("image 云南省昆明市五华区华山街道东风西路1号2单元301", text(page, com.ch999.order.R.id.tv_addr));
        OnScreen.assertUsable(page.findViewById(com.ch999.order.R.id.tv_addr));
        assertEquals("待收货", text(page, com.ch999.order.R.id.tv_order_state));
        assertTrue(com.ch999.order.OrderServerRule.withText(page, "去支付") == null);
        assertEquals("您的订单等待出库", text(page, com.ch999.order.R.id.tv_LogisticsStatus));
        // it keeps the points taken off its goods
        assertEquals("¥3098.00", text(page, com.ch999.order.R.id.tv_total_money));
        assertEquals("-¥20.00", text(page, com.ch999.order.R.id.tv_integral_discount));
    }

    /** Checkout offers the signed-in account's own points; those an order spends are not offered again. */
    @Test
    public void checkoutOffersTheAccountsOwnPointsAndAnOrderTakesThoseItSpends() throws Exception {
        // 1002 has no points: its checkout offers none.
        CartTestSupport.signIn(app, "1002", "新用户", "13900000000");
        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity other = openConfirmOrder();
        assertEquals(View.GONE, other.findViewById(R.id.confirm_order_jifen_explain_bar).getVisibility());

        // 1001 spends 5000 of its 7860 points on an order; its next checkout offers the 2860 left.
        CartTestSupport.signIn(app);
        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity activity = openConfirmOrder();
        assertEquals("共7860积分，可用5000积分抵扣50元", text(activity, R.id.confirm_order_jifen_tips));
        CartTestSupport.touch(activity.findViewById(R.id.confirm_order_jifen_switch_btn));
        CartTestSupport.waitFor(() -> "-¥50".equals(text(activity, R.id.tv_jfdy_pric)));
        OnScreen.tap(activity.findViewById(R.id.confirm_order_bottom_buy));
        CartTestSupport.waitFor(activity::isFinishing);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity next = openConfirmOrder();
        assertEquals("共2860积分，可用2000积分抵扣20元", text(next, R.id.confirm_order_jifen_tips));
    }

    /** A code entered at checkout is taken off the total and offered again to that account alone. */
    @Test
    public void aDiscountCodeIsEnteredTakenOffTheTotalAndOfferedToItsAccountAlone() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity activity = openConfirmOrder();
        assertEquals("¥3000", text(activity, R.id.confirm_order_bottom_price));

        OnScreen.tap(activity.findViewById(R.id.confirm_order_discount));
        CartTestSupport.waitFor(() -> shows(com.ch999.jiujibase.R.id.tv_input));
        Dialog coupons = shownDialog();
        OnScreen.tap(coupons.findViewById(com.ch999.jiujibase.R.id.tv_input));
        CartTestSupport.waitFor(() -> shows(com.ch999.jiujibase.R.id.et_content));
        Dialog input = shownDialog();
        OnScreen.type(input.findViewById(com.ch999.jiujibase.R.id.et_content), "SAVE50");
        OnScreen.tap(input.findViewById(com.ch999.jiujibase.R.id.tv_sure));
        // the code's 添加成功 shows for a moment over the list: the user waits for it to go
        CartTestSupport.waitFor(() -> coupons.findViewById(com.ch999.jiujibase.R.id.tv_sure).isEnabled()
                && !ShadowDialog.getLatestDialog().isShowing());
        OnScreen.tap(coupons.findViewById(com.ch999.jiujibase.R.id.tv_sure));

        CartTestSupport.waitFor(() -> "¥2950".equals(text(activity, R.id.confirm_order_bottom_price)));
        assertEquals("-¥50", text(activity, R.id.tv_yhm_pric));

        // left without committing: 1002's checkout for the same goods offers none of it, 1001's still does
        CartTestSupport.signIn(app, "1002", "新用户", "13900000000");
        CartTestSupport.addToCart(app, 1001, 1);
        assertEquals("0张可用", text(openConfirmOrder(), R.id.confirm_order_discount_code));
        CartTestSupport.signIn(app);
        assertEquals("1张可用", text(openConfirmOrder(), R.id.confirm_order_discount_code));
    }

    /** Drags the wheel up, as a finger on its window does, until it stands on its next item. */
    private static void turnWheel(WheelView wheel) {
        int before = wheel.getCurrentItem();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        View window = wheel.getRootView();
        for (int distance = 5; wheel.getCurrentItem() == before && distance < wheel.getHeight() / 2; distance += 5) {
            long down = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y - distance, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y - distance, 0));
        }
        assertEquals(before + 1, wheel.getCurrentItem());
    }

    /** The delivery row offers the server's slots; the slot turned to on the wheels is what the server then plans. */
    @Test
    public void aDeliverySlotIsChosenAtConfirm() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity activity = openConfirmOrder();
        CartTestSupport.waitFor(() -> activity.findViewById(R.id.confirm_order_receive_time_enable_img).isShown());
        assertEquals("明天", text(activity, R.id.confirm_order_receive_time_detail));

        OnScreen.tap(activity.findViewById(R.id.confirm_order_receive_time));
        CartTestSupport.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.wheelview_left) != null
                && shownDialog().findViewById(R.id.wheelview_left).getHeight() > 0);
        Dialog picker = shownDialog();
        WheelView days = picker.findViewById(R.id.wheelview_left);
        WheelView hours = picker.findViewById(R.id.wheelview_right);
        LocalDate dayAfter = LocalDate.now().plusDays(2);
        String dayLabel = "后天(" + dayAfter.getMonthValue() + "月" + dayAfter.getDayOfMonth() + "日)";
        assertEquals("明天", days.getAdapter().getItem(0).toString().substring(0, 2));
        assertEquals(dayLabel, days.getAdapter().getItem(1));

        // The day after tomorrow, in the afternoon.
        turnWheel(days);
        assertEquals("09:00-12:00", hours.getAdapter().getItem(hours.getCurrentItem()));
        turnWheel(hours);
        OnScreen.tap(picker.findViewById(R.id.tv_ok));
        CartTestSupport.waitFor(() -> (dayLabel + " 14:00-18:00").equals(text(activity, R.id.confirm_order_receive_time_detail)));
        assertEquals(dayAfter + " 14:00-18:00", activity.getCommitOrderEntity().appointArriveTime);
    }

    /** A wheel of the time picker, flung and let go while it still runs, reports the row it comes to rest on. */
    @Test
    public void aFlungTimeWheelReportsTheRowItStopsOn() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        // no screen opens this picker today: here it shows over the confirm screen
        ProductGetTimeSelectDialog picker = new ProductGetTimeSelectDialog(openConfirmOrder());
        int[] chosen = {-1};
        picker.setListener(new ProductGetTimeSelectDialog.ProductGetTimeSelectDialogListener() {
            @Override
            public void onBtnOkClicked(int j, int k) {
                chosen[0] = j;
            }

            @Override
            public void onWheelView1Clicked(int j) {
            }
        });
        picker.create();
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            days.add("第" + i + "天");
        }
        picker.setItemList(days, days);
        picker.show();
        com.ch999.commonUI.WheelView wheel = picker.getDialog().findViewById(R.id.wheelview1);
        CartTestSupport.waitFor(() -> wheel.getHeight() > 0);
        int rowHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();

        // frames come as the clock goes, as on a device, not each one at once with a leap of the clock
        ShadowChoreographer.setPaused(true);
        // a quick stroke up, 100 px in 50 ms, the finger lifted while the wheel still runs
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() - 5;
        View window = wheel.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, y - 100, 0));
        int underFinger = Math.round(wheel.getScrollY() / (float) rowHeight);
        // the window draws its frames, which carry a scroll on, until the wheel stands still
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4));
            window.draw(frame);
        }
        OnScreen.tap(picker.getDialog().findViewById(R.id.btn_ok));
        assertEquals(wheel.getScrollY() / rowHeight, chosen[0]);
        assertTrue(chosen[0] > underFinger);
    }

    /** The address row lists the user's addresses; one added there, its place picked on the map, is chosen for the order. */
    @Test
    public void aNewAddressIsAddedAndChosenForTheOrder() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity activity = openConfirmOrder();
        assertEquals("张三    13800000000", text(activity, R.id.confirm_order_adress_base_info));

        OnScreen.tap(activity.findViewById(R.id.confirm_order_adress_info));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ReceiveAddressSelectAndEditActivity addresses = Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class, intent).setup().get();
        View root = addresses.getWindow().getDecorView();
        List<View> rows = new ArrayList<>();
        CartTestSupport.waitFor(() -> {
            rows.clear();
            collectShown(root, R.id.item_address_text_nickContact, rows);
            return rows.size() == 1;
        });
        assertEquals("张三", ((TextView) rows.get(0)).getText().toString());

        // A new address: receiver and phone typed, the place picked on the map by a search; saved, the list shows both.
        OnScreen.tap(addresses.findViewById(R.id.delivery_adress_add));
        View form = addresses.findViewById(R.id.receive_adress_edit_fragment_container);
        CartTestSupport.waitFor(() -> form.findViewById(R.id.user_name).getHeight() > 0);
        OnScreen.type(form.findViewById(R.id.user_name), "李四");
        OnScreen.type(form.findViewById(R.id.user_phone), "13900000000");
        OnScreen.tap(form.findViewById(R.id.ll_addr_location));
        Intent pick = shadowOf(addresses).getNextStartedActivity();
        MapSearchActivity map = Robolectric.buildActivity(MapSearchActivity.class, pick).setup().get();
        CartTestSupport.waitFor(() -> map.findViewById(R.id.tv_search).getHeight() > 0);
        // its loading dialog waits for places near the map's centre, which come once the map
        // reports a stop (never here): the user puts it away with the back key
        ShadowDialog.getLatestDialog().onBackPressed();
        OnScreen.tap(map.findViewById(R.id.tv_search));
        CartTestSupport.waitFor(() -> map.findViewById(R.id.ed_search).getHeight() > 0);
        OnScreen.type(map.findViewById(R.id.ed_search), "解放碑");
        List<View> places = new ArrayList<>();
        CartTestSupport.waitFor(() -> {
            places.clear();
            collectShown(map.findViewById(R.id.list_sesrch), R.id.shap, places);
            return places.size() == 1 && places.get(0).getHeight() > 0;
        });
        OnScreen.tap(clickableParent(places.get(0)));
        assertTrue(map.isFinishing());
        shadowOf(addresses).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        CartTestSupport.waitFor(() -> text(form, R.id.tv_address).length() > 0);
        assertEquals("云南省昆明市五华区", text(form, R.id.tv_address));
        assertEquals("人民中路119号解放碑", text(form, R.id.tv_door_number));
        OnScreen.tap(form.findViewById(R.id.delivery_address_save));
        CartTestSupport.waitFor(() -> {
            rows.clear();
            collectShown(root, R.id.item_address_text_nickContact, rows);
            return rows.size() == 2;
        });

        // Tapping it takes it for the order: the confirm screen shows it.
        for (View row : rows) {
            if ("李四".equals(((TextView) row).getText().toString())) {
                OnScreen.tap(clickableParent(row));
            }
        }
        assertTrue(addresses.isFinishing());
        CartTestSupport.waitFor(() -> "李四    13900000000".equals(text(activity, R.id.confirm_order_adress_base_info)));
        assertTrue(text(activity, R.id.confirm_order_adress_detail_info).contains("人民中路119号解放碑"));
        assertEquals("100", activity.getCommitOrderEntity().address);
    }

    /** Deleting another address in the list opened at checkout leaves the order on the one the user chose. */
    @Test
    public void deletingAnotherAddressAtCheckoutKeepsTheChosenOne() throws Exception {
        addAddress("李四", "13900000000");
        addAddress("王五", "13700000000");
        CartTestSupport.addToCart(app, 1001, 1);
        CartConfirmOrderActivity activity = openConfirmOrder();
        tapAddressRow(openAddresses(activity), "李四");
        CartTestSupport.waitFor(() -> "李四    13900000000".equals(text(activity, R.id.confirm_order_adress_base_info)));
        String chosen = activity.getCommitOrderEntity().address;

        ReceiveAddressSelectAndEditActivity addresses = openAddresses(activity);
        View wangWu = addressRow(addresses, "王五");
        View swipe = (View) wangWu.getParent();
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() - 10;
        float y = swipe.getHeight() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - i * swipe.getWidth() / 20f, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x - swipe.getWidth() / 2f, y, 0));
        CartTestSupport.waitFor(() -> wangWu.getLeft() < 0);
        OnScreen.tap(swipe.findViewById(R.id.tv_delate_cart));
        // 确认 in the dialog that asks
        CartTestSupport.waitFor(() -> shownDialog() != null && shownDialog().getWindow().getDecorView().getHeight() > 0
                && !shownDialog().getWindow().getDecorView().isLayoutRequested());
        OnScreen.tap(dialogWord("确认"));
        CartTestSupport.waitFor(() -> addressRow(addresses, "王五") == null);

        assertEquals("李四    13900000000", text(activity, R.id.confirm_order_adress_base_info));
        assertEquals(chosen, activity.getCommitOrderEntity().address);
    }

    /** Adds an address for the signed-in member through the app's own request. */
    private void addAddress(String name, String phone) throws Exception {
        AtomicReference<String> done = new AtomicReference<>();
        new ConfirmOrderControl().requestEditReceiveAddress(app, true, name, phone, "", "人民中路1号", "", false, 0, 530102, "", "",
                new ResultCallback<List<AddressBean>>(app, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        done.set("error " + e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String extra, String msg, int id) {
                        done.set("ok");
                    }
                });
        CartTestSupport.waitFor(() -> done.get() != null);
        assertEquals("ok", done.get());
    }

    /** The address list the address row opens, once it shows the member's three addresses. */
    private ReceiveAddressSelectAndEditActivity openAddresses(CartConfirmOrderActivity activity) throws Exception {
        OnScreen.tap(activity.findViewById(R.id.confirm_order_adress_info));
        ReceiveAddressSelectAndEditActivity addresses = Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // it shows the list it had at once, then its new answer: the user waits for that to be in
        okhttp3.Dispatcher http = OkHttpUtils.getOkHttpClient().dispatcher();
        CartTestSupport.waitFor(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        CartTestSupport.waitFor(() -> addressRow(addresses, "王五") != null && CartTestSupport.noDialogShows());
        return addresses;
    }

    /** The shown row (its surface) whose receiver is the name; null when there is none. */
    private static View addressRow(Activity addresses, String name) {
        List<View> names = new ArrayList<>();
        collectShown(addresses.getWindow().getDecorView(), R.id.item_address_text_nickContact, names);
        for (View view : names) {
            if (name.equals(((TextView) view).getText().toString())) {
                View surface = view;
                while (surface.getId() != R.id.rlcontent) {
                    surface = (View) surface.getParent();
                }
                return surface;
            }
        }
        return null;
    }

    /** The shown text in the dialog in front that reads the word. */
    private static View dialogWord(String word) {
        List<View> all = new ArrayList<>();
        collectAll(shownDialog().getWindow().getDecorView(), all);
        for (View view : all) {
            if (view instanceof TextView && view.isShown() && word.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no " + word);
    }

    private static void collectAll(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void tapAddressRow(ReceiveAddressSelectAndEditActivity addresses, String name) {
        OnScreen.tap(addressRow(addresses, name));
        assertTrue(addresses.isFinishing());
    }

    private static void collectShown(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static View clickableParent(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target;
    }
}
