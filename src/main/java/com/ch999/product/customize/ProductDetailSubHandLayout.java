/*
 * A RelativeLayout created from code that inflates and attaches item_sub_hand_layout when imgType
 * is 1, and item_sub_hand_layout2 for any other value.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ch999.product.R;

public class ProductDetailSubHandLayout extends RelativeLayout {

    public ProductDetailSubHandLayout(Context context, int imgType) {
        super(context);
        LayoutInflater.from(context).inflate(imgType == 1 ? R.layout.item_sub_hand_layout :
                R.layout.item_sub_hand_layout2, this, true);
    }
}
