package com.ch999.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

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

    /** A keyword search lists the matching products; the price sort and a price range change the list. */
    @Test
    public void searchListsMatchingProductsWithSortAndFilter() {
        ProductSearchActivity search = ProductServerRule.open("productSearch", null, ProductSearchActivity.class);
        EditText input = search.findViewById(R.id.center_search_edit);
        input.setText("手机");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductSearchNewListActivity list = ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        RecyclerView products = list.findViewById(R.id.swipe_target);
        ProductServerRule.waitFor(() -> count(products) > 0);
        assertEquals(ProductServerRule.texts(products), 3, count(products));

        ProductServerRule.click(ProductServerRule.findByText(list.findViewById(R.id.layout_top_sort), "价格"));
        ProductServerRule.waitFor(() -> firstName(products).equals("示例品牌A 手机 X1 Pro"));
        assertEquals("示例品牌A 手机 X1 Pro", firstName(products));

        // The filter drawer: a price range, confirmed; the drawer's slide is not animated here, so
        // it is opened and closed at once.
        DrawerLayout drawer = list.findViewById(R.id.drawerlayout);
        View filters = list.findViewById(R.id.ll_right);
        drawer.openDrawer(filters, false);
        ((TextView) list.findViewById(R.id.lowest)).setText("3000");
        ((TextView) list.findViewById(R.id.highest)).setText("5000");
        list.findViewById(R.id.confirm).performClick();
        drawer.closeDrawer(filters, false);
        ProductServerRule.waitFor(() -> count(products) == 1);
        assertEquals(ProductServerRule.texts(products), 1, count(products));
        assertEquals("示例品牌A 手机 X1", firstName(products));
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
