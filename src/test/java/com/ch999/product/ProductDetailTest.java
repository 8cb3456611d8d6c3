package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ch999.product.view.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** The product route shows the product's name, spec and price; the spec dialog puts it in the cart. */
    @Test
    public void detailShowsProductAndAddsItToTheCart() {
        Bundle extras = new Bundle();
        extras.putString("ppid", "1001");
        ProductDetailActivity activity = server.open("productDetail", extras, ProductDetailActivity.class);
        // The detail's answers come in any order: the product (name and price), its stock (the
        // add-to-cart button gets its action) and its specs (the chosen row gets its action).
        TextView name = activity.findViewById(R.id.product_name);
        View addToCart = activity.findViewById(R.id.add_to_cart);
        View chosenRow = activity.findViewById(R.id.chosen);
        ProductServerRule.waitFor(() -> name.getText().length() > 0 && addToCart.hasOnClickListeners() && chosenRow.hasOnClickListeners());
        assertEquals("示例品牌A 手机 X1 8GB+128GB 黑色", name.getText().toString());
        TextView price = activity.findViewById(R.id.tv_current_price);
        assertTrue(price.getText().toString(), price.getText().toString().contains("3999"));

        ProductServerRule.click(addToCart);
        Dialog chosen = specDialog();
        assertNotNull(chosen);
        // The spec dialog offers the product family's specs, the shown one chosen.
        String shown = ProductServerRule.texts(chosen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已选：8GB+128GB 黑色") && shown.contains("12GB+256GB 银色"));
        chosen.findViewById(R.id.deal).performClick();
        ProductServerRule.waitFor(() -> cartCount(activity) > 0);
        assertEquals(1, cartCount(activity));
    }

    private static int cartCount(Context context) {
        return context.getSharedPreferences("CART", Context.MODE_PRIVATE).getInt("cartNum", 0);
    }

    private static Dialog specDialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && ProductServerRule.texts(shown.getWindow().getDecorView()).contains("12GB+256GB")) {
                return shown;
            }
        }
        return null;
    }
}
