/*
 * Drives the evaluation page, which a LoadFragment activity hosts. next builds the LoadFragment
 * that the last tap or route started, and evaluationPage takes its first fragment's view. find and
 * collect then search that view tree with a predicate. The camera is stood in for by serving
 * PHOTO's bytes at the capture intent's output Uri and passing the result back by hand. find lists
 * views in tree order, so get(0) is the first match, which the tests treat as the first product's
 * control.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.LoadFragment;

import com.ch999.order.page.EvaluateCenterActivity;
import com.ch999.order.view.CustomRatingBar;
import com.ch999.order.view.OrderEvaluateFragment;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OrderEvaluateTest {

    /** A 1x1 PNG: the photo the camera takes. */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    /**
     * Robolectric's application for the current test, used for started intents, permissions and
     * the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The evaluation centre (the user centre's link) lists the received order; its 去评价 opens the
     * evaluation page (the comment url, hosted by LoadFragment): stars and text for each product,
     * stars for the staff, and a photo for the first product are posted; the order's evaluation
     * then shows them.
     */
    @Test
    public void orderIsEvaluatedWithStarsTextAndAPicture() throws Exception {
        EvaluateCenterActivity centre = OrderServerRule.open(EvaluateCenterActivity.class,
                "https://m.store.example/member/order/evaluate-center");
        View list = centre.getWindow().getDecorView();
        OrderServerRule.waitFor(() -> OrderServerRule.withText(list, "订单号: 20250001") != null);
        OrderServerRule.tapText(list, "去评价");
        // The tap starts the LoadFragment activity that hosts the evaluation page.
        LoadFragment host = next();
        View root = evaluationPage(host);
        OrderServerRule.waitFor(() -> OrderServerRule.withText(root, "Phone X 保护壳") != null);
        assertNotNull(OrderServerRule.withText(root, "Phone X 8+128G"));

        // a photo for the first product, taken with the camera
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first camera icon in tree order is the first product's.
        OrderServerRule.tap(find(root, v -> v.getId() == R.id.iv_camera).get(0));
        // The camera icon opens a bottom sheet, and the camera entry is picked from it.
        chooseMenuItem(R.id.ic_camera);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app reads the photo back from this Uri, so the stream is registered under it before
        // the result arrives.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        // RESULT_OK comes with no data intent, so the photo can only be taken from the output Uri.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        GridView pictures = (GridView) find(root, v -> v.getId() == R.id.ll_upimg).get(0);
        OrderServerRule.waitFor(() -> pictures.isShown());
        assertTrue(pictures.isShown());

        // five stars for each product and each of the staff member's scores
        for (View bar : find(root, v -> v instanceof CustomRatingBar && v.isShown())) {
            // Child 4 is the fifth star, counting from zero. Only bars on screen are tapped.
            OrderServerRule.tap(((CustomRatingBar) bar).getChildAt(4));
        }
        // Only the first product's text box gets text; the later check looks for this same text.
        OrderServerRule.type((EditText) find(root, v -> v.getId() == R.id.et_prodcut).get(0), "手机很好用");
        OrderServerRule.tap(root.findViewById(R.id.tv_submit));
        OrderServerRule.waitFor(() -> OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价成功"));
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价成功"));

        // the evaluation as given: its text, its photo and the staff member's stars
        new MDRouters.Builder().build("https://m.shop.example/member/comment?type=V&code=20250001&orderId=20250001")
                .create(app).go();
        // The routed link opens another LoadFragment showing the evaluation as it was saved.
        View given = evaluationPage(next());
        OrderServerRule.waitFor(() -> OrderServerRule.holds(given, "手机很好用"));
        GridView shown = (GridView) find(given, v -> v.getId() == R.id.ll_upimg).get(0);
        assertTrue(shown.isShown());
        assertEquals(2, shown.getAdapter().getCount());
        assertNotNull(OrderServerRule.withText(given, "非常满意"));
    }

    /** Submitting without rating the staff member is refused on the page, naming the score to give. */
    @Test
    public void unratedStaffIsAskedFor() throws Exception {
        new MDRouters.Builder().build("https://m.shop.example/member/comment?type=V&code=20250001&orderId=20250001")
                .create(app).go();
        View root = evaluationPage(next());
        OrderServerRule.waitFor(() -> OrderServerRule.withText(root, "Phone X 保护壳") != null);
        OrderServerRule.tap(root.findViewById(R.id.tv_submit));
        // The check runs right after the tap, with no wait.
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请为您的服务人员服务态度打分"));
    }

    /**
     * Consumes the application's next started intent; the class-name check fails a wrong screen
     * before anything is built.
     */
    private LoadFragment next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadFragment.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoadFragment.class, intent).setup().get();
    }

    private static View evaluationPage(LoadFragment host) {
        // Only the first fragment of the host is taken. If it is not the evaluation fragment, the
        // assertion message names what it is.
        Fragment page = host.getSupportFragmentManager().getFragments().get(0);
        assertTrue(String.valueOf(page), page instanceof OrderEvaluateFragment);
        return page.getView();
    }

    /** Picks an item of the bottom sheet that is showing. */
    private static void chooseMenuItem(int id) {
        // The first list view in the latest dialog is taken to be the sheet's item list.
        AbsListView items = (AbsListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof AbsListView).get(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i) instanceof android.view.MenuItem
                    && ((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == id) {
                // getChildAt counts only laid-out children, so the adapter position less the first
                // visible position gives the item's view.
                View item = items.getChildAt(i - items.getFirstVisiblePosition());
                // The item has to be usable on screen before it is clicked, so a hidden item fails
                // here.
                OnScreen.assertUsable(item);
                // performItemClick calls the list's item listener the way a tap on the row would.
                items.performItemClick(item, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    private static List<View> find(View view, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        collect(view, wanted, found);
        return found;
    }

    /**
     * A view that matches is added and its children are not searched, so matches nested inside it
     * are skipped. Otherwise children are visited depth-first in child order.
     */
    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        if (wanted.test(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wanted, found);
            }
        }
    }
}
