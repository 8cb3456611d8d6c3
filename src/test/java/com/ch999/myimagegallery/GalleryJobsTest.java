package com.ch999.myimagegallery;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.product.ProductServerRule;
import com.ch999.product.view.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The image gallery, opened from the product detail's picture pager.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class makes the configuration differ): the
// product detail keeps static state that must not leak into ProductDetailTest.
@Config(instrumentedPackages = "com.ch999.myimagegallery.detailsandbox")
public class GalleryJobsTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    @Test
    public void galleryPagesThroughTheProductPictures() {
        Bundle extras = new Bundle();
        extras.putString("ppid", "1001");
        ProductDetailActivity detail = ProductServerRule.open("productDetail", extras, ProductDetailActivity.class);
        ViewPager pictures = detail.findViewById(com.ch999.product.R.id.product_image_pager);
        ProductServerRule.waitFor(() -> pictures.getAdapter() != null && pictures.getChildCount() > 0);
        // not through OnScreen: the picture itself never loads here (no image host is served), so
        // the page it is tapped on shows nothing OnScreen counts as a picture
        ProductServerRule.click(pictures.getChildAt(0).findViewById(com.ch999.product.R.id.imageView));

        ImageGalleryActivity gallery = ProductServerRule.startedActivity(ImageGalleryActivity.class);
        ViewPager pager = gallery.findViewById(R.id.viewpager);
        TextView index = gallery.findViewById(R.id.tv_index);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ProductServerRule.waitFor(() -> "2/2".equals(index.getText().toString()));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rl_index).getVisibility());
    }
}
