/*
 * Checks the image gallery from two entry points, against data served by ProductServerRule. One
 * test opens product 1001's detail, taps the first pager picture once it has loaded, and moves the
 * gallery to its second image; the index must then read "2/2" and the shown page must hold a
 * drawable. The other opens a news article, taps a commenter's avatar, long-presses the gallery
 * picture and picks the save entry in the sheet. A new dialog with the success text must then
 * appear. Glide is torn down after each test so that loaded images do not carry into the next one.
 */
package com.ch999.myimagegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.OnScreen;

import com.bumptech.glide.Glide;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.product.ProductServerRule;
import com.ch999.product.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The image gallery, opened from the product detail's picture pager and from a news comment.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class makes the configuration differ): the
// product detail keeps static state that must not leak into ProductDetailTest.
@Config(instrumentedPackages = "com.ch999.myimagegallery.detailsandbox")
public class GalleryJobsTest {

    /**
     * Supplies server.open for the news article, while the product route uses the static
     * ProductServerRule.open.
     */
    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /**
     * The application whose shadow grants the storage permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetPictures() {
        Glide.tearDown();
    }

    /** The page the pager shows. */
    private static ImageView shownPage(ViewPager pager) {
        // The pager keeps neighbouring pages as children too, so the shown page is the one whose
        // left edge equals the scroll offset; for example, on item 1 of pages W wide, the page
        // whose left is W matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return (ImageView) page;
            }
        }
        // Reached when no child lines up with the scroll offset, for example before the pager has
        // laid out.
        throw new AssertionError("no page is shown");
    }

    @Test
    public void galleryPagesThroughTheProductPictures() {
        Bundle extras = new Bundle();
        extras.putString("ppid", "1001");
        // The gallery opened from this product is asserted below to hold two pictures.
        ProductDetailActivity detail = ProductServerRule.open("productDetail", extras, ProductDetailActivity.class);
        ViewPager pictures = detail.findViewById(com.ch999.product.R.id.product_image_pager);
        ProductServerRule.waitFor(() -> pictures.getAdapter() != null && pictures.getChildCount() > 0);
        // The product detail's own picture (its layout is the product part's), once it shows.
        ImageView picture = pictures.getChildAt(0).findViewById(com.ch999.product.R.id.imageView);
        // The tap waits until the picture has actually loaded, so it acts on a shown image.
        ProductServerRule.waitFor(() -> picture.getDrawable() != null);
        OnScreen.tap(picture);

        ImageGalleryActivity gallery = ProductServerRule.startedActivity(ImageGalleryActivity.class);
        ViewPager pager = gallery.findViewById(R.id.viewpager);
        TextView index = gallery.findViewById(R.id.tv_index);
        assertEquals(2, pager.getAdapter().getCount());
        // After moving to index 1, the index text should read "2/2", the one-based position over
        // the count.
        pager.setCurrentItem(1);
        ProductServerRule.waitFor(() -> "2/2".equals(index.getText().toString()));
        OnScreen.assertUsable(index);
        // Read only after the index text changed, by which point the scroll offset has reached the
        // second page.
        ImageView photo = shownPage(pager);
        ProductServerRule.waitFor(() -> photo.getDrawable() != null);
        OnScreen.assertUsable(photo);
    }

    /** A commenter's picture, opened in the gallery from a news comment, is saved by a long press. */
    @Test
    public void longPressSavesThePicture() {
        // Both storage permissions are granted up front for the save step that comes later.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NewsDetailActivity article = server.open("https://m.store.example/article/101", null, NewsDetailActivity.class);
        RecyclerView comments = article.findViewById(com.ch999.news.R.id.recyclerView);
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(comments, "读者甲") != null);
        View row = ProductServerRule.findByText(comments, "读者甲");
        // Climbs from the matched name text to the list's direct child, the whole comment row, so
        // that the avatar can be found inside that row.
        while (row.getParent() != comments) {
            row = (View) row.getParent();
        }
        ImageView face = row.findViewById(com.ch999.news.R.id.iv_head);
        ProductServerRule.waitFor(() -> face.getDrawable() != null);
        OnScreen.tap(face);

        ImageGalleryActivity gallery = ProductServerRule.startedActivity(ImageGalleryActivity.class);
        ImageView photo = shownPage(gallery.findViewById(R.id.viewpager));
        ProductServerRule.waitFor(() -> photo.getDrawable() != null);
        OnScreen.assertUsable(photo);
        // The long press is what brings up the sheet of picture actions.
        photo.performLongClick();
        ProductServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ProductServerRule.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片") != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View save = ProductServerRule.findByText(sheet.getWindow().getDecorView(), "保存图片");
        assertNotNull("the sheet offers to save", save);
        // The sheet lists its choices in an AdapterView; climbing to that view's direct child
        // gives the item view that performItemClick expects.
        while (!(save.getParent() instanceof AdapterView)) {
            save = (View) save.getParent();
        }
        OnScreen.assertUsable(save);
        AdapterView<?> items = (AdapterView<?>) save.getParent();
        int position = items.getPositionForView(save);
        // performItemClick runs the AdapterView's item listener with the item's real position and
        // id, as a tap on the row would.
        items.performItemClick(save, position, items.getItemIdAtPosition(position));

        // The result appears in a dialog other than the sheet, hence the identity check before its
        // texts are read.
        ProductServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != sheet
                && ProductServerRule.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存成功"));
        // Each text is followed by a bar in texts' output, so this string means the dialog holds
        // only the success text.
        assertEquals("保存成功|", ProductServerRule.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
