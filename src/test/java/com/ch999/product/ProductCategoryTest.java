/*
 * Drives the main screen's category tab against ProductServerRule's data. openCategoryTab opens
 * the main screen, closes the pop-up ad and waits for the 3 categories. One test picks a category
 * and follows a group's entry to its product list. The other leaves the tab, posts a bus event and
 * checks the header after coming back. row is also used by ProductCommentTest to find the tappable
 * view that holds a text.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.product.view.activity.ProductSearchNewListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductCategoryTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /**
     * The main screen's category tab lists the categories; picking one shows its groups, and a
     * group's entry opens the product list of that category.
     */
    @Test
    public void categoriesListAndOpenACategory() {
        MainActivity host = openCategoryTab();
        RecyclerView main = host.findViewById(R.id.product_category_main_list);
        // The rule's data has three categories, and openCategoryTab already waited for that count.
        assertEquals(3, main.getAdapter().getItemCount());

        OnScreen.tap(row(ProductServerRule.findByText(main, "耳机")));
        // the groups' pager slides to the picked category as the screen draws
        ProductServerRule.drawFrames(host.getWindow().getDecorView(), 1000);
        // The groups come later than the tap and the pager slide, so the test waits until the
        // entry shows in vp_sub_list.
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(host.findViewById(R.id.vp_sub_list), "无线耳机") != null);
        View entry = ProductServerRule.findByText(host.findViewById(R.id.vp_sub_list), "无线耳机");
        // On failure, the message lists every text in the pager.
        assertNotNull(ProductServerRule.texts(host.findViewById(R.id.vp_sub_list)), entry);
        OnScreen.tap(row(entry));

        // The entry's tap started the product list, and startedActivity builds it from that
        // intent.
        ProductSearchNewListActivity list = ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        RecyclerView products = list.findViewById(R.id.swipe_target);
        ProductServerRule.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        String shown = ProductServerRule.texts(products);
        // Both assertions carry the shown texts, so a failure shows what the list held.
        assertEquals(shown, 2, products.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("无线耳机 Air"));
    }

    /** Back on the category tab after a city change, the categories load again under one search bar. */
    @Test
    public void categoriesReloadUnderOneSearchBar() {
        MainActivity host = openCategoryTab();
        RecyclerView main = host.findViewById(R.id.product_category_main_list);
        // The tab is left before the event is posted, so the category page receives it while
        // hidden and reloads when shown again.
        OnScreen.tap(host.findViewById(R.id.tab_home));
        // a city picked on the home page, as its city picker tells it
        com.gardevex.mylib.ottoBusProvider.BusEvent city = new com.gardevex.mylib.ottoBusProvider.BusEvent();
        // The action value is the one the home page's city picker uses.
        city.setAction(10013);
        com.gardevex.mylib.ottoBusProvider.BusProvider.getInstance().post(city);
        OnScreen.tap(host.findViewById(R.id.tab_category));
        // Waits until the rule reports that the server has answered the reload.
        ProductServerRule.waitFor(ProductServerRule::answered);
        android.view.ViewGroup bar = host.findViewById(R.id.product_category_head);
        int searchBars = 0;
        // Counts the header children that hold an llSearch. A reload that added a second search
        // bar would make this 2.
        for (int i = 0; i < bar.getChildCount(); i++) {
            searchBars += bar.getChildAt(i).findViewById(R.id.llSearch) != null ? 1 : 0;
        }
        assertEquals(ProductServerRule.tree(bar), 1, searchBars);
    }

    /** The row holding a text: the nearest view that takes the tap. */
    static View row(View text) {
        // Climbs parents until a clickable view, and returns the text itself if it is clickable.
        // There is no stop at the root, so a text with no clickable ancestor fails on the cast.
        View v = text;
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the main screen, closes the home page's pop-up ad and shows the category tab with its 3 categories. */
    private static MainActivity openCategoryTab() {
        // The main screen is opened by the route name "main" with no extras.
        MainActivity host = ProductServerRule.open("main", null, MainActivity.class);
        // the home page's pop-up ad shows over the main screen: the user closes it first
        ProductServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The ad's close button is tapped before the tab, since the ad shows over the main screen.
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imb_close_adv));
        OnScreen.tap(host.findViewById(R.id.tab_category));
        // The category list exists only once the tab's fragment has made its view, so the test
        // waits for it before reading the adapter.
        ProductServerRule.waitFor(() -> host.findViewById(R.id.product_category_main_list) != null);
        RecyclerView main = host.findViewById(R.id.product_category_main_list);
        ProductServerRule.waitFor(() -> main.getAdapter() != null && main.getAdapter().getItemCount() == 3);
        return host;
    }
}
