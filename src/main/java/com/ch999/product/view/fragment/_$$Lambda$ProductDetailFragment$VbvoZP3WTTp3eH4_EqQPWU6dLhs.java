package com.ch999.product.view.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ch999.jiujibase.adapter.PackageChosenAdapter;

/**
 * Radio group listener that captures the views and callback, then hands each checked change to the
 * fragment method below.
 */
public final class _$$Lambda$ProductDetailFragment$VbvoZP3WTTp3eH4_EqQPWU6dLhs implements RadioGroup.OnCheckedChangeListener {
    private final ProductDetailFragment fragment;
    private final LinearLayout linearLayout;
    private final TextView textView;
    private final TextView textView2;
    private final ImageView imageView;
    private final LinearLayout linearLayout2;
    private final PackageChosenAdapter.ItemClickCallBack itemClickCallBack;

    public _$$Lambda$ProductDetailFragment$VbvoZP3WTTp3eH4_EqQPWU6dLhs(ProductDetailFragment productDetailFragment, LinearLayout linearLayout, TextView textView, TextView textView2, ImageView imageView, LinearLayout linearLayout2, PackageChosenAdapter.ItemClickCallBack itemClickCallBack) {
        this.fragment = productDetailFragment;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.imageView = imageView;
        this.linearLayout2 = linearLayout2;
        this.itemClickCallBack = itemClickCallBack;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The captured values are passed first, in the same order they were captured, followed by
        // the group and the checked id.
        this.fragment._lambda$addSku$71$ProductDetailFragment(this.linearLayout, this.textView, this.textView2, this.imageView, this.linearLayout2, this.itemClickCallBack, radioGroup, i);
    }
}
