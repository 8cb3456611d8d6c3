/*
 * Drives product search end to end against a local ApiServer. Each test types a word on the search
 * screen, follows the list screen that this starts, and reads the rows back as joined text. The
 * search helper opens the search route and submits the word through the keyboard's search action.
 * It then takes the started list activity and waits until rows exist and no HTTP call is running.
 * The other helpers find sort bar buttons, open the filter drawer and count adapter items.
 * ProductServerRule supplies the server, opens and runs screens, pumps the main looper and closes
 * the screens after each test.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    /**
     * JUnit applies only public instance rules. This one starts a fresh server and empties the
     * screen list before each test, and tears both down after it.
     */
    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** A keyword search lists the matching products; the price sort and a price range from the filter panel change the list. */
    @Test
    public void searchListsMatchingProductsWithSortAndFilter() {
        ProductSearchNewListActivity list = search("手机");
        RecyclerView products = list.findViewById(R.id.swipe_target);
        // The row texts are the failure message, so a wrong count shows what the list actually
        // held.
        assertEquals(ProductServerRule.texts(products), 3, count(products));

        OnScreen.tap(sortButton(list, "价格"));
        // The reordering arrives asynchronously. waitFor gives up silently when its rounds run
        // out, so the assertion below is what fails if the order never changes.
        ProductServerRule.waitFor(() -> firstName(products).equals("示例品牌A 手机 X1 Pro"));
        assertEquals("示例品牌A 手机 X1 Pro", firstName(products));

        // The filter panel slides in from the end edge; a price range, confirmed, closes it.
        OnScreen.tap(sortButton(list, "筛选"));
        // 1000 ms of 16 ms frames is 63 draws, which lets the drawer finish sliding in before its
        // price boxes are typed into.
        ProductServerRule.drawFrames(list.getWindow().getDecorView(), 1000);
        OnScreen.type(list.findViewById(R.id.lowest), "3000");
        OnScreen.type(list.findViewById(R.id.highest), "5000");
        OnScreen.tap(list.findViewById(R.id.confirm));
        // Draws again so the drawer finishes closing before the list is read.
        ProductServerRule.drawFrames(list.getWindow().getDecorView(), 1000);
        ProductServerRule.waitFor(() -> count(products) == 1);
        assertEquals(ProductServerRule.texts(products), 1, count(products));
        // Of the three rows only one lies in 3000–5000: the X1, not the X1 Pro that the price sort
        // put first.
        assertEquals("示例品牌A 手机 X1", firstName(products));
    }

    /** The filter drawer offers the found products' brands; picking 示例品牌A leaves only its products. */
    @Test
    public void brandFilterLeavesTheBrandsProducts() {
        ProductSearchNewListActivity list = search("手机");
        RecyclerView products = list.findViewById(R.id.swipe_target);
        filterByBrandA(list);
        ProductServerRule.waitFor(() -> count(products) == 2);
        assertEquals(ProductServerRule.texts(products), 2, count(products));
        // The brand filter is checked twice: by the count, and by no shown text naming the other
        // brand.
        assertFalse(ProductServerRule.texts(products), ProductServerRule.texts(products).contains("示例品牌B"));
    }

    /** Each row counts its product's comments and their share of good ones. */
    @Test
    public void searchRowsCountTheirComments() {
        RecyclerView products = search("手机").findViewById(R.id.swipe_target);
        String shown = ProductServerRule.texts(products);
        // Every shown text ends with '|'. Matching "示例品牌A 手机 X1|" therefore pins the exact name,
        // not the Pro model it prefixes, and "6条评价|好评50%|" needs those two labels adjacent and in
        // that order.
        assertTrue(shown, shown.contains("示例品牌A 手机 X1|") && shown.contains("6条评价|好评50%|"));
        // A row without comments shows this label instead of a count.
        assertTrue(shown, shown.contains("暂无评论"));
    }

    /**
     * A guest's 搜索历史 is its own words, each once, newest first; signed in, the search screen
     * shows the account's words with the one it searched last first.
     */
    @Test
    public void searchHistoryListsEachWordOnceNewestFirst() {
        // A guest, as logout leaves the app, who deletes the words kept from before.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        // The screen is opened first to see whether history survives from earlier tests in the
        // same process.
        ProductSearchActivity screen = searchScreen();
        // The history list shows only when words exist. Deleting takes the edit icon first, then
        // frames are drawn, then the delete-all button is tapped.
        if (screen.findViewById(R.id.search_list).isShown()) {
            OnScreen.tap(screen.findViewById(R.id.iv_isho_delete));
            ProductServerRule.drawFrames(screen.getWindow().getDecorView(), 100);
            OnScreen.tap(screen.findViewById(R.id.tv_isho_deleteAll));
        }
        // Each call leaves its list screen open; the next call opens the search route afresh.
        search("X1");
        search("耳机");
        // Two guest searches read back newest first: "耳机" then "X1", each once.
        assertEquals("耳机|X1|", ProductServerRule.texts(searchScreen().findViewById(R.id.search_list)));
        ProductServerRule.signIn();
        search("X1");
        // Signed in, the repeated search moves X1 to the front and the word is still listed once.
        assertEquals("X1|耳机|", ProductServerRule.texts(searchScreen().findViewById(R.id.search_list)));
    }

    /** With the word's tag taken off the search bar, taking off the brand's tag too lists every brand again. */
    @Test
    public void searchBarTagsComeOffOneAfterAnother() {
        ProductSearchNewListActivity list = search("手机");
        RecyclerView products = list.findViewById(R.id.swipe_target);
        filterByBrandA(list);
        // After the brand filter, this bar holds one tag for the word and one for the brand.
        View bar = list.findViewById(R.id.vf_search);
        // the brand's list kept from an earlier search shows at once; the server's answer comes after
        ProductServerRule.waitFor(() -> count(products) == 2 && ProductServerRule.findByText(bar, "示例品牌A") != null
                && ProductServerRule.answered());
        // row() climbs from the tag's text to the tappable tag. The word's tag goes first, and
        // frames settle before the brand's tag is taken off.
        OnScreen.tap(ProductCategoryTest.row(ProductServerRule.findByText(bar, "手机")));
        ProductServerRule.drawFrames(list.getWindow().getDecorView(), 100);
        OnScreen.tap(ProductCategoryTest.row(ProductServerRule.findByText(bar, "示例品牌A")));
        // With both tags gone no brand filter remains, so the other brand's rows come back.
        ProductServerRule.waitFor(() -> ProductServerRule.texts(products).contains("示例品牌B"));
        assertTrue(ProductServerRule.texts(products), ProductServerRule.texts(products).contains("示例品牌B"));
    }

    /** The search screen opened, with the server's answer shown. */
    private static ProductSearchActivity searchScreen() {
        // Waits only on running calls, because the screen may first show an answer it kept
        // earlier.
        ProductSearchActivity search = ProductServerRule.open("productSearch", null, ProductSearchActivity.class);
        ProductServerRule.waitFor(ProductServerRule::answered);
        return search;
    }

    /** The list of the products found for the word, as the search screen opens it. */
    private static ProductSearchNewListActivity search(String word) {
        ProductSearchActivity search = ProductServerRule.open("productSearch", null, ProductSearchActivity.class);
        EditText input = search.findViewById(R.id.center_search_edit);
        OnScreen.type(input, word);
        // The IME search action submits the word. The list activity this starts is only recorded,
        // so startedActivity builds and runs it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductSearchNewListActivity list = ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        RecyclerView products = list.findViewById(R.id.swipe_target);
        // Both conditions are needed: rows alone may be a kept list, and no running call is
        // already true before the request starts.
        ProductServerRule.waitFor(() -> count(products) > 0 && ProductServerRule.answered());
        // A last idle runs any main looper tasks still due before the list is returned.
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** The sort bar's button with that word. */
    private static View sortButton(ProductSearchNewListActivity list, String word) {
        // The label found is a TextView inside the button, so its parent is the view tapped. A
        // word with no shown label makes findByText return null, and this line then throws.
        return (View) ProductServerRule.findByText(list.findViewById(R.id.layout_top_sort), word).getParent();
    }

    /** The name of the first product shown. */
    private static String firstName(RecyclerView list) {
        // Walks the shown texts in order and returns the first that looks like a product name,
        // skipping labels such as prices. Returns "" when no such text is shown.
        for (String text : ProductServerRule.texts(list).split("\\|")) {
            if (text.startsWith("示例品牌") || text.contains("耳机")) {
                return text;
            }
        }
        return "";
    }

    private static int count(RecyclerView list) {
        // An adapter not yet set counts as an empty list, so waits on the count can begin before
        // the first answer arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks 示例品牌A in the filter drawer and confirms it. */
    private static void filterByBrandA(ProductSearchNewListActivity list) {
        OnScreen.tap(sortButton(list, "筛选"));
        ProductServerRule.drawFrames(list.getWindow().getDecorView(), 1000);
        // The brand entries exist only once the drawer's list is filled from the search results.
        OnScreen.tap(ProductServerRule.findByText(list.findViewById(R.id.filter_list), "示例品牌A"));
        OnScreen.tap(list.findViewById(R.id.confirm));
        ProductServerRule.drawFrames(list.getWindow().getDecorView(), 1000);
    }
}
