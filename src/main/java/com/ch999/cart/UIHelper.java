/*
 * Static helpers that update cart views from state. One marks at most one image in a list as
 * checked. The other enables or disables the packing-message editors depending on whether a
 * packing object is attached to a view as its tag.
 */
package com.ch999.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.cart.model.CartListData;

import java.util.ArrayList;

public class UIHelper {
    public static void notifyImageSelect(final ArrayList<ImageView> list, int position, boolean currentSelected) {
        for (ImageView item : list) {
            item.setImageResource(R.mipmap.icon_check_false_cart);
        }
        // Every entry was just reset, so only the clicked entry can end up checked; passing true
        // for its current selection leaves all unchecked, so a second click on a checked entry
        // clears it.
        if (currentSelected) {
            list.get(position).setImageResource(R.mipmap.icon_check_false_cart);
        } else {
            list.get(position).setImageResource(R.mipmap.icon_check_true_cart);
        }
    }

    public static void changePackingStats(View view, TextView mTvPkTips, EditText mEdtName, EditText mEdtDetail, EditText mEdPhone) {
        final CartListData.CartBean.ProductBean.PackingBean packingBean = (CartListData.CartBean.ProductBean.PackingBean)view.getTag();
        if (packingBean != null) {
            mTvPkTips.setVisibility(View.GONE);
            mEdtName.setEnabled(true);
            mEdtDetail.setEnabled(true);
            mEdPhone.setEnabled(true);
            // Without content, the three editors keep whatever text they already held.
            if (packingBean.getContent() != null) {
                mEdtName.setText(packingBean.getContent().getTo());
                mEdPhone.setText(packingBean.getContent().getFrom());
                mEdtDetail.setText(packingBean.getContent().getContent());
            }
        } else {
            // The editors are disabled here but their text is not cleared.
            mTvPkTips.setVisibility(View.VISIBLE);
            mEdtName.setEnabled(false);
            mEdtDetail.setEnabled(false);
            mEdPhone.setEnabled(false);
        }
    }
}
