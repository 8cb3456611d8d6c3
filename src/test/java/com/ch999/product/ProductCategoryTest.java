package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseAppliction;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.fragment.ProductCategoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppliction.class)
public class ProductCategoryTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /**
     * The category tab (as the main screen holds it) lists the categories; picking one shows its
     * groups, and a group's entry opens the product list of that category.
     */
    @Test
    public void categoriesListAndOpenACategory() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), new ProductCategoryFragment()).commitNow();
        RecyclerView main = host.findViewById(R.id.product_category_main_list);
        ProductServerRule.waitFor(() -> main.getAdapter() != null && main.getAdapter().getItemCount() == 3);
        assertEquals(3, main.getAdapter().getItemCount());

        ProductServerRule.click(ProductServerRule.findByText(main, "耳机"));
        View entry = ProductServerRule.findByText(host.findViewById(R.id.vp_sub_list), "无线耳机");
        assertNotNull(ProductServerRule.texts(host.findViewById(R.id.vp_sub_list)), entry);
        ProductServerRule.click(entry);

        ProductSearchNewListActivity list = ProductServerRule.startedActivity(ProductSearchNewListActivity.class);
        RecyclerView products = list.findViewById(R.id.swipe_target);
        ProductServerRule.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        String shown = ProductServerRule.texts(products);
        assertEquals(shown, 2, products.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("无线耳机 Air"));
    }
}
