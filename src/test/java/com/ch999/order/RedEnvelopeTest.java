/*
 * Opens an order's detail through its route and waits until exactly two "立即领取" links show. The
 * tests tap the first link to reach HongBaoActivity or the second to reach KaActivity, then check
 * what each screen shows. The rule serves the data and signs the user in. Each test also writes a
 * fixed ANDROID_ID into the secure settings first.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.order.view.HongBaoActivity;
import com.ch999.order.view.KaActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The red envelopes of an order's detail: a WeChat red envelope and a card, each on its own screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RedEnvelopeTest {

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    @Before
    public void device() {
        // Written into the secure settings before any screen opens, so code that reads the device
        // id gets this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /** The "立即领取" links of the order's detail, in the order of its goods. */
    private static List<View> claimLinks() throws Exception {
        OrderActivity detail = OrderServerRule.open(OrderActivity.class,
                "https://m.store.example/member/order/detail?orderId=20250004");
        // The detail's content is a fragment in R.id.content, and the search covers that
        // fragment's view.
        View page = detail.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        List<View> links = new ArrayList<>();
        // collect clears the list and fills it again on every round, so links holds the last scan.
        // The wait ends once the card envelope's text shows and exactly two links are found.
        OrderServerRule.waitFor(() -> OrderServerRule.shows(page, "超市卡红包") && collect(page, links).size() == 2);
        // Fails here if waitFor timed out with some other count.
        assertEquals(2, links.size());
        return links;
    }

    private static List<View> collect(View v, List<View> out) {
        out.clear();
        find(v, out);
        return out;
    }

    private static void find(View v, List<View> out) {
        // Only shown tv_red_packet views whose text is exactly "立即领取" are collected, and the view
        // is cast to TextView. A matching view's children are not searched.
        if (v.getId() == R.id.tv_red_packet && v.isShown() && "立即领取".equals(((TextView) v).getText().toString())) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with a NullPointerException, not an assertion, when nothing was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The WeChat red envelope shows its amount and the order's tips, and asks for WeChat authorisation first. */
    @Test
    public void redEnvelopeShowsItsAmountAndAsksForWeChat() throws Exception {
        OrderServerRule.tap(claimLinks().get(0));
        HongBaoActivity envelope = next(HongBaoActivity.class);
        View screen = envelope.getWindow().getDecorView();
        assertTrue(OrderServerRule.shows(screen, "50"));
        assertTrue(OrderServerRule.shows(screen, "请使用本订单购买的手机领取"));
        assertTrue(OrderServerRule.shows(screen, "注：每个订单的红包仅可领取一次"));
        // The claim button is tapped while the user has no WeChat authorisation, so the screen
        // asks for it rather than claiming.
        OrderServerRule.tap(envelope.findViewById(R.id.btn_get));
        assertTrue(OrderServerRule.shows(screen, "请先进行微信授权操作"));
        assertEquals("微信授权", ((TextView) envelope.findViewById(R.id.btn_ok)).getText().toString());
    }

    /** The card shows what the server holds for it: its name and expiry, with the order's tips. */
    @Test
    public void cardShowsItsDetails() throws Exception {
        OrderServerRule.tap(claimLinks().get(1));
        KaActivity card = next(KaActivity.class);
        View screen = card.getWindow().getDecorView();
        // The card's name comes from the server after the screen opens, so the test waits for it
        // before asserting.
        OrderServerRule.waitFor(() -> OrderServerRule.shows(screen, "超市购物卡 100元"));
        assertTrue(OrderServerRule.shows(screen, "超市购物卡 100元"));
        assertTrue(OrderServerRule.shows(screen, "到期时间\n2027-12-31"));
        assertTrue(OrderServerRule.shows(screen, "红包将发放到您授权的微信账户"));
    }
}
