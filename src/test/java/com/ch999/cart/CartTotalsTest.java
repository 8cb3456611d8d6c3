/*
 * Checks the cart footer totals that CartInfoPresenter.calculate derives from a list of cart rows.
 * Two builders make default-selected products and checked groups, and one presenter is run twice
 * over different rows. The runs cover trade-in subtraction, a combo counted at its own price, and
 * the trade-in flags.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.presenter.CartInfoPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart footer's totals: trade-in machines and fully checked combos. */
@RunWith(RobolectricTestRunner.class)
public class CartTotalsTest {

    /**
     * Builds a default-selected product with its price as a string, as the model holds it; the
     * service and packing lists are set to empty, not left null.
     */
    private static CartListData.CartBean.ProductBean product(int groupId, String price, int count, boolean oldMachine) {
        CartListData.CartBean.ProductBean p = new CartListData.CartBean.ProductBean();
        p.setGroupId(groupId);
        p.setPrice(price);
        p.setCount(count);
        p.setIsOldMachine(oldMachine);
        p.setDefaultSelected(true);
        p.setService(new ArrayList<>());
        p.setPacking(new ArrayList<>());
        return p;
    }

    /**
     * Wraps the products in a checked group (checked is 1) shown as a product row; comboPrice
     * becomes the group's total price, which the test expects to be used only when combo is true.
     */
    private static CartStyleBean group(int id, boolean combo, String comboPrice, CartListData.CartBean.ProductBean... products) {
        CartListData.CartBean g = new CartListData.CartBean();
        g.setId(id);
        g.setIsGroup(combo);
        g.setChecked(1);
        g.setTotalPrice(comboPrice);
        g.setProduct(Arrays.asList(products));
        return new CartStyleBean(CartStyleBean.CART_STYLE_CARTS_PRODUCT, g);
    }

    @Test
    public void tradeInIsSubtractedAndACheckedComboCountsItsOwnPriceOnce() {
        // Built with a null first argument and false; only calculate and the getters are
        // exercised, with no screen.
        CartInfoPresenter presenter = new CartInfoPresenter(null, false);
        List<CartStyleBean> rows = new ArrayList<>();
        // Ordinary group: a 3000.00 item and a 1200.00 trade-in item, one of each.
        rows.add(group(1, false, "3000.00", product(1, "3000.00", 1, false), product(1, "1200.00", 1, true)));
        // Combo group priced 500.00 as a whole, holding two 300.00 items.
        rows.add(group(2, true, "500.00", product(2, "300.00", 1, false), product(2, "300.00", 1, false)));
        presenter.calculate(rows);
        // 3000 - 1200 + 500 (the combo's price, not 2 x 300).
        assertEquals(2300.0, presenter.getTotalPrice(), 0.001);
        // All four products count once each, the trade-in among them.
        assertEquals(4, presenter.getTotalCount());
        assertTrue(presenter.isOldMachineChecked());
        // The total of 2300 is still positive, so the trade-in is not over.
        assertFalse(presenter.isOldMachineOver());

        // Only the trade-in left: the total goes negative and the view is told so.
        rows.clear();
        rows.add(group(3, false, "1200.00", product(3, "1200.00", 1, true)));
        // The same presenter is reused, so calculate must drop the first run's sums: carried over
        // they would give 1100, not -1200.
        presenter.calculate(rows);
        assertEquals(-1200.0, presenter.getTotalPrice(), 0.001);
        assertTrue(presenter.isOldMachineSingle());
        assertTrue(presenter.isOldMachineOver());
    }
}
