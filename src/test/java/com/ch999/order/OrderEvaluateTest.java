package com.ch999.order;

import static org.junit.Assert.assertEquals;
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

import ch999.app.UI.View.LoadFragment;

import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.view.CustomRatingBar;
import com.ch999.order.view.OrderEvaluateFragment;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateTest {

    /** A 1x1 PNG: the photo the camera takes. */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    @Rule
    public final OrderServerRule server = new OrderServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The order list's 去评价 button of a received order opens its evaluation page (the comment
     * url, hosted by LoadFragment): stars and text for each product and the staff, and a photo for
     * the first product, are posted; the order's evaluation then shows them.
     */
    @Test
    public void orderIsEvaluatedWithStarsTextAndAPicture() throws Exception {
        MyOrderActivity list = OrderServerRule.open(MyOrderActivity.class, "orderlist");
        OrderServerRule.waitFor(() -> toEvaluate(list) != null && OrderServerRule.showsOnScreen(toEvaluate(list), "去评价"));
        find(toEvaluate(list), v -> v instanceof TextView && "去评价".equals(((TextView) v).getText().toString())).get(0).performClick();
        LoadFragment host = next();
        View root = evaluationPage(host);
        OrderServerRule.waitFor(() -> OrderServerRule.showsOnScreen(root, "Phone X 保护壳"));
        assertTrue(OrderServerRule.showsOnScreen(root, "Phone X 8+128G"));

        // a photo for the first product, taken with the camera
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        find(root, v -> v.getId() == R.id.iv_camera).get(0).performClick();
        chooseMenuItem(R.id.ic_camera);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        GridView pictures = (GridView) find(root, v -> v.getId() == R.id.ll_upimg).get(0);
        OrderServerRule.waitFor(() -> pictures.isShown());
        assertTrue(pictures.isShown());

        for (View bar : find(root, v -> v instanceof CustomRatingBar && v.isShown())) {
            ((CustomRatingBar) bar).setStar(5);
        }
        ((EditText) find(root, v -> v.getId() == R.id.et_prodcut).get(0)).setText("手机很好用");
        root.findViewById(R.id.tv_submit).performClick();
        OrderServerRule.waitFor(() -> OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价成功"));
        assertTrue(OrderServerRule.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价成功"));

        // the evaluation as given: its text and its photo
        new MDRouters.Builder().build("https://m.shop.example/member/comment?type=V&code=20250001&orderId=20250001")
                .create(app).go();
        View given = evaluationPage(next());
        OrderServerRule.waitFor(() -> OrderServerRule.holds(given, "手机很好用"));
        GridView shown = (GridView) find(given, v -> v.getId() == R.id.ll_upimg).get(0);
        assertTrue(shown.isShown());
        assertEquals(2, shown.getAdapter().getCount());
    }

    private static View toEvaluate(MyOrderActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("orderType", -1) == 3 && f.getView() != null) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private LoadFragment next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadFragment.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoadFragment.class, intent).setup().get();
    }

    private static View evaluationPage(LoadFragment host) {
        Fragment page = host.getSupportFragmentManager().getFragments().get(0);
        assertTrue(String.valueOf(page), page instanceof OrderEvaluateFragment);
        return page.getView();
    }

    /** Picks an item of the bottom sheet that is showing. */
    private static void chooseMenuItem(int id) {
        AbsListView items = (AbsListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof AbsListView).get(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i) instanceof android.view.MenuItem
                    && ((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == id) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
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
