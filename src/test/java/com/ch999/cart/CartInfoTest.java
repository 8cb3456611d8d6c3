/*
 * Drives the cart tab of the main screen end to end against a local API server: each test seeds
 * the server's cart through the app's own requests, opens the main screen by its route, then reads
 * and taps the rendered views. Rows are found by walking the view tree for the product content id,
 * and values are read back from both the screen and a fresh server cart list. setUp must run
 * first: it starts the server, points the app at it and writes the signed-in user; tearDown stops
 * the server. Waits go through CartTestSupport.waitFor, which also runs the main looper.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.gardevex.mylib.Routers.MDRouters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CartInfoTest {
    /**
     * Created fresh in setUp for each test and closed in tearDown, so no cart state carries over
     * between tests.
     */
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

    /**
     * Depth-first, parent before children, so matching rows come out in layout order (top to
     * bottom in the list). Only views that are shown count, which skips recycled or off-window
     * copies carrying the same id.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The cart's product rows on the screen. */
    private static List<View> rows(android.app.Activity activity) {
        List<View> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.sw_productContent, rows);
        return rows;
    }

    /**
     * Reads only the most recent dialog. It gathers every TextView, shown or not, so a message is
     * found even inside a hidden container; with no dialog it returns an empty list.
     */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null) {
            List<View> all = new ArrayList<>();
            collectAll(dialog.getWindow().getDecorView(), all);
            for (View v : all) {
                if (v instanceof TextView) {
                    texts.add(((TextView) v).getText().toString());
                }
            }
        }
        return texts;
    }

    /**
     * Unlike collect, it keeps every view without an id or visibility check; tapText and
     * dialogTexts filter afterwards.
     */
    private static void collectAll(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no such child.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The main screen (opened as the program opens it, by its route) on its cart tab. */
    private MainActivity openCartTab() throws InterruptedException {
        // Building the route only records the started intent under Robolectric; the activity is
        // then created from that captured intent with a full lifecycle by setup().
        new MDRouters.Builder().build("main").create(app).go();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A nonzero tab height means the first layout pass has run, so taps land on measured
        // views.
        CartTestSupport.waitFor(() -> main.findViewById(R.id.tab_cart).getHeight() > 0);
        // the home page's pop-up ad shows over the main screen: the user closes it first
        CartTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Waiting for the dialog first matters: if no ad dialog ever shows, waitFor fails with a
        // timeout instead of tapping a null view.
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imb_close_adv));
        OnScreen.tap(main.findViewById(R.id.tab_cart));
        return main;
    }

    /** Drags the row's surface to the left, as a finger does, until the buttons under it show. */
    private static void swipeOpen(View row) throws InterruptedException {
        // The row sits inside the swipe container, and the touches go to that parent, which moves
        // the row.
        View swipe = (View) row.getParent();
        long down = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        // Worked example at the configured 360dp xhdpi width of 720px: down at x=710, ten moves
        // 36px apart end at 350, and the up is at 350, a drag of half the width.
        float x = swipe.getWidth() - 10;
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - i * swipe.getWidth() / 20f, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x - swipe.getWidth() / 2f, y, 0));
        // The drag has opened the row once its left edge has moved past the parent's origin.
        CartTestSupport.waitFor(() -> row.getLeft() < 0);
    }

    /** The cart tab lists what was added; a count is changed, items checked and unchecked, one deleted. */
    @Test
    public void cartListsWhatWasAddedChangesACountChecksAndDeletes() throws Exception {
        CartTestSupport.addToCart(app, 1001, 1);
        CartTestSupport.addToCart(app, 1003, 1);
        MainActivity activity = openCartTab();
        // The list last answered is shown first (from the cache) until this server's answer comes.
        CartTestSupport.waitFor(() -> rows(activity).size() == 2 && "星云手机 X1 8G+128G".equals(text(rows(activity).get(0), R.id.tvName)));
        List<View> rows = rows(activity);
        assertEquals("快充充电器 65W", text(rows.get(1), R.id.tvName));
        assertEquals("1", text(rows.get(1), R.id.etCount));
        TextView total = activity.findViewById(R.id.cart_total_price);
        // This total and the next, 3258 after one more charger, put the charger at 129; with the
        // phone unchecked, 258 is 2 × 129, so the phone's share of 3258 is 3000.
        assertEquals("合计：¥3129", total.getText().toString());
        OnScreen.assertUsable(total);

        // One more charger: the server keeps the new count and the cart shows it.
        OnScreen.tap(rows.get(1).findViewById(R.id.ivAdd));
        CartTestSupport.waitFor(() -> "2".equals(text(rows(activity).get(1), R.id.etCount)));
        assertEquals("合计：¥3258", total.getText().toString());
        // Each product is its own group in the server's list, so group 1 is the charger.
        assertEquals(2, CartTestSupport.cartList(app).getCart().get(1).getProduct().get(0).getCount());

        // Unchecking the phone leaves only the chargers in the total; checking it again adds it back.
        OnScreen.tap(rows(activity).get(0).findViewById(R.id.ivCheck));
        CartTestSupport.waitFor(() -> "合计：¥258".equals(total.getText().toString()));
        OnScreen.tap(rows(activity).get(0).findViewById(R.id.ivCheck));
        CartTestSupport.waitFor(() -> "合计：¥3258".equals(total.getText().toString()));

        // Swiping the charger's row shows its delete button, which takes it out of the server's cart.
        swipeOpen(rows(activity).get(1));
        // The delete button lives in the swipe container beside the row, not inside the row
        // itself.
        OnScreen.tap(((View) rows(activity).get(1).getParent()).findViewById(R.id.cart_trash));
        CartTestSupport.waitFor(() -> rows(activity).size() == 1);
        assertEquals("星云手机 X1 8G+128G", text(rows(activity).get(0), R.id.tvName));
        // The server side now has one group, the same as the one row left on screen.
        assertEquals(1, CartTestSupport.cartList(app).getCart().size());
    }

    /** Each account has its own cart: what 1001 put in its cart is not in 1002's. */
    @Test
    public void eachAccountsCartHoldsOnlyWhatItPutIn() throws Exception {
        CartTestSupport.addFromDetail(app, 1001);
        // signIn replaces the stored user, so the next add and the screen both act as account
        // 1002; the detail add above stays in 1001's cart.
        CartTestSupport.signIn(app, "1002", "新用户", "13900000000");
        CartTestSupport.addToCart(app, 1003, 2);
        MainActivity activity = openCartTab();
        // The list last answered is shown first (from the cache) until this server's answer comes.
        CartTestSupport.waitFor(() -> rows(activity).size() == 1
                && "合计：¥258".equals(((TextView) activity.findViewById(R.id.cart_total_price)).getText().toString()));
        assertEquals("快充充电器 65W", text(rows(activity).get(0), R.id.tvName));
    }

    @Test
    public void countAboveTheStockIsRefusedWithTheServersMessage() throws Exception {
        // Three is the server's stock for this product, so the tap below asks for a fourth.
        CartTestSupport.addToCart(app, 1003, 3);
        MainActivity activity = openCartTab();
        CartTestSupport.waitFor(() -> rows(activity).size() == 1 && "3".equals(text(rows(activity).get(0), R.id.etCount)));

        // Three chargers are all the stock: the server refuses a fourth and the count stays.
        OnScreen.tap(rows(activity).get(0).findViewById(R.id.ivAdd));
        CartTestSupport.waitFor(() -> dialogTexts().contains("库存不足，最多可购买3件"));
        assertEquals("3", text(rows(activity).get(0), R.id.etCount));
        // Checked on the server as well, so a count that changed only on the screen would fail
        // here.
        assertEquals(3, CartTestSupport.cartList(app).getCart().get(0).getProduct().get(0).getCount());
    }

    /** The shown spec dialog of the cart, or null. */
    private static android.app.Dialog specDialog() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ll_cart_chosen_content) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the view holding the text, or its nearest clickable parent (a choice's frame). */
    private static void tapText(View root, String text) {
        List<View> all = new ArrayList<>();
        collectAll(root, all);
        for (View v : all) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                View target = v;
                // If no ancestor is clickable, the climb stops at the root view, and that root is
                // tapped.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                OnScreen.tap(target);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * A phone put in the cart from its detail opens its spec dialog from the line: the other version
     * of its family, a package and a service are taken, and the server's cart and the totals follow.
     */
    @Test
    public void aLineAddedFromTheDetailChangesItsVersionAndTakesAPackageAndAService() throws Exception {
        CartTestSupport.addFromDetail(app, 1001);
        MainActivity activity = openCartTab();
        CartTestSupport.waitFor(() -> rows(activity).size() == 1 && "示例品牌A 手机 X1".equals(text(rows(activity).get(0), R.id.tvName)));
        assertEquals("8GB+128GB 黑色", text(rows(activity).get(0), R.id.tv_spec));
        OnScreen.tap(rows(activity).get(0).findViewById(R.id.ll_spec));
        CartTestSupport.waitFor(() -> specDialog() != null);
        View dialog = specDialog().getWindow().getDecorView();
        TextView price = dialog.findViewById(R.id.current_price_01);
        // Waiting for the starting price ensures the dialog's data has loaded before any choice is
        // tapped.
        CartTestSupport.waitFor(() -> "3999".equals(price.getText().toString()));

        // The other version is asked for and shown; the package (radio group) adds the charger.
        tapText(dialog, "12GB+256GB 银色");
        // A version change waits on a server answer, but the package price below is asserted at
        // once, because that choice is expected to update without a request.
        CartTestSupport.waitFor(() -> "5999".equals(price.getText().toString()));
        tapText(dialog, "充电套装");
        assertEquals("6098", price.getText().toString());
        tapText(dialog, "一年碎屏保  ¥99");
        OnScreen.tap(dialog.findViewById(R.id.deal));

        // The line is now the chosen version with its service; the package's charger joined it.
        CartTestSupport.waitFor(() -> rows(activity).size() == 2 && "示例品牌A 手机 X1 Pro".equals(text(rows(activity).get(0), R.id.tvName)));
        assertEquals("12GB+256GB 银色", text(rows(activity).get(0), R.id.tv_spec));
        assertEquals("快充充电器 65W", text(rows(activity).get(1), R.id.tvName));
        assertEquals("一年碎屏保", text(rows(activity).get(0).findViewById(R.id.llServiceList), R.id.tvName));
        // 6227 is 5999 plus 228, which equals the 129 charger from the package plus the ¥99
        // service.
        assertEquals("合计：¥6227", ((TextView) activity.findViewById(R.id.cart_total_price)).getText().toString());
        // The server must report the chosen service's sku as bought on the first line's product.
        assertTrue(CartTestSupport.cartList(app).getCart().get(0).getProduct().get(0).getService().get(0).getSku().get(0).isIsBought());
    }
}
