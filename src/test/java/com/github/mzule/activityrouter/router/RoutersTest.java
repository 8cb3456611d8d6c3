/*
 * Checks that the router turns a route name or a web address into the launch of the matching
 * screen, and which extras that launch carries. Each test maps or names a route, builds it with
 * MDRouters.Builder, starts it with go() against the Robolectric application, and then reads the
 * next started Intent from the application's shadow.
 */
package com.github.mzule.activityrouter.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoutersTest {

    /**
     * An empty screen that serves only as the target of the route mapped in the first test.
     */
    public static class PayScreen extends Activity {
    }

    public static class ResultScreen extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void routeNameOpensItsScreenWithBoundExtras() {
        // The route is known by name alone, so the builder below needs no address to reach
        // PayScreen.
        Routers.map("testPayScreen", PayScreen.class, null, new ExtraTypes());
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        // Extras bound from the Bundle travel into the started Intent, which is why "flag" reads 2
        // there.
        new MDRouters.Builder().bind(bundle).build("testPayScreen").create(app).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PayScreen.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("flag", 0));
    }

    @Test
    public void urlWithPlaceholdersGivesTypedExtras() {
        ExtraTypes extra = new ExtraTypes();
        // Splitting "type" on commas gives the one-element array {"type"}: only the :type
        // placeholder is typed as int, so "3" arrives as the int 3 while :id stays the string
        // "A100".
        extra.setIntExtra("type".split(","));
        Routers.map("https://m.store.example/test/result/:type/:id", ResultScreen.class, null, extra);
        String url = "https://m.store.example/test/result/3/A100?from=push";
        // The query part is not in the pattern, yet "from=push" still arrives as a string extra,
        // and the whole address is kept under KEY_RAW_URL.
        new MDRouters.Builder().build(url).create(app).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultScreen.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("type", 0));
        assertEquals("A100", started.getStringExtra("id"));
        assertEquals("push", started.getStringExtra("from"));
        assertEquals(url, started.getStringExtra(Routers.KEY_RAW_URL));
    }

    @Test
    public void aPageOfTheSiteUnderAnotherHostNameOpensTheScreenMappedOnTheSite() {
        // The cart's address choice links to the site under the shop host; the route names the store host.
        new MDRouters.Builder().build("https://m.shop.example/user/myaddresslist.aspx?cart=1").create(app).go();
        // Nothing is mapped in this test, so the cart screen is reached through routes the library
        // already holds.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ch999.cart.ReceiveAddressSelectAndEditActivity", started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("cart"));
    }

    @Test
    public void newsLinkWithAWordForItsNameOpensAsAWebPage() {
        String url = "https://m.mall.example/news/phone-review.html";
        new MDRouters.Builder().build(url).create(app).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("ch999.app.UI.View.ExtrasActivity", started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("pathUrl"));

        // The same page with a query added must still open as a web page.
        String pushed = "https://m.mall.example/news/phone-review.html?from=app_push";
        new MDRouters.Builder().build(pushed).create(app).go();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("ch999.app.UI.View.ExtrasActivity", started.getComponent().getClassName());
    }
}
