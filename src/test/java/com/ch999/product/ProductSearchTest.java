package com.ch999.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.OnScreen;

import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** A keyword search lists the matching products; the price sort and a price range from the filter panel change the list. */
    @Test
    public void searchListsMatchingProductsWithSortAndFilter() {
        ProductSearchActivity search = ProductServerRule.open("productSearch", null, ProductSearchActivity.class);
        EditText input = search.findViewById(R.id.center_search_edit);
        OnScreen.type(input, "手机");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductSearchNewListActivity list = ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        RecyclerView products = list.findViewById(R.id.swipe_target);
        ProductServerRule.waitFor(() -> count(products) > 0);
        assertEquals(ProductServerRule.texts(products), 3, count(products));

        OnScreen.tap(sortButton(list, "价格"));
        ProductServerRule.waitFor(() -> firstName(products).equals("示例品牌A 手机 X1 Pro"));
        assertEquals("示例品牌A 手机 X1 Pro", firstName(products));

        // The filter panel slides in from the end edge; a price range, confirmed, closes it.
        OnScreen.tap(sortButton(list, "筛选"));
        ProductServerRule.drawFrames(list.getWindow().getDecorView(), 1000);
        OnScreen.type(list.findViewById(R.id.lowest), "3000");
        OnScreen.type(list.findViewById(R.id.highest), "5000");
        OnScreen.tap(list.findViewById(R.id.confirm));
        ProductServerRule.drawFrames(list.getWindow().getDecorView(), 1000);
        ProductServerRule.waitFor(() -> count(products) == 1);
        assertEquals(ProductServerRule.texts(products), 1, count(products));
        assertEquals("示例品牌A 手机 X1", firstName(products));
    }

    /** The sort bar's button with that word. */
    private static View sortButton(ProductSearchNewListActivity list, String word) {
        return (View) ProductServerRule.findByText(list.findViewById(R.id.layout_top_sort), word).getParent();
    }

    /** The name of the first product shown. */
    private static String firstName(RecyclerView list) {
        for (String text : ProductServerRule.texts(list).split("\\|")) {
            if (text.startsWith("示例品牌") || text.contains("耳机")) {
                return text;
            }
        }
        return "";
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
