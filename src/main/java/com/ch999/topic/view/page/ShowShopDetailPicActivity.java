/*
 * Shows a full-screen, swipeable gallery of a shop's main images, passed in through the "bundle"
 * intent extra. setData turns each image URL into a FilesBean and closes the activity when there
 * are none. setUp then attaches GalleryAdapter and a page listener that fills the top and bottom
 * overlays from the shop data. Tapping a page slides both overlays out or back in with four preset
 * translate animations. A long press offers to save the image. The pack-up button collapses the
 * bottom overlay to a single address line, using currentContent as set by the last page selection.
 */
package com.ch999.topic.view.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.ParkingGuidanceActivity;
import com.ch999.topic.R;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.cocosw.bottomsheet.BottomSheet;
import com.github.chrisbanes.photoview.PhotoView;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ShowShopDetailPicActivity extends PririlixBaseActivity {
    private ViewPager mImageGallery;
    private TextView mCount;
    private TextView mColor;
    private TextView mContent;
    private RatingBar mRatingBar;
    /**
     * Filled only by setData, one entry per main image, and read by GalleryAdapter and by the page
     * counter.
     */
    private List<FilesBean> mFilesList = new ArrayList<>();
    /**
     * The page to open on, taken from the SHOP_POSITION bundle value.
     */
    private int clickItemPosition = 0;
    private RelativeLayout mTopLayout;
    private LinearLayout mBottomLayout;
    private LinearLayout mtczyBtn;
    private LinearLayout mdzlqBtn;
    private LinearLayout mbddhBtn;
    private Animation inFormUp;
    private Animation outFormUp;
    private Animation inFormDown;
    private Animation outFormDown;
    private Context mContext;
    private int shopId;
    private ShopdetailData shopdetailData;

    private LinearLayout llRatingAndColor;
    private TextView tvContentPackUp;
    private LinearLayout llPackUp;
    private TextView tvPackUp;
    private ImageView ivPackUp;

    /**
     * True while the bottom overlay is collapsed to the single address line in tvContentPackUp.
     */
    private boolean isPackUp = false;

    /**
     * The shop address from the last page selection. The pack-up button reuses it to build the
     * collapsed line.
     */
    private String currentContent = "";

    /**
     * Keys for the values inside the Bundle passed as the "bundle" intent extra.
     */
    public static final String SHOP_DETAIL_DATA = "SHOP_DETAIL_DATA";
    public static final String SHOP_ID = "SHOP_ID";
    public static final String SHOP_POSITION = "SHOP_POSITION";
    public static final String COMMENT_POSITION = "COMMENT_POSITION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showshopdetailpics);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        mContext = this;
        findViewById();
        setUp();
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing video when the activity leaves the foreground. Any exception thrown
        // by the check is ignored, so onPause always completes.
        try {
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void findViewById() {
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
        mCount = (TextView) findViewById(R.id.count);
        mColor = (TextView) findViewById(R.id.color);
        mContent = (TextView) findViewById(R.id.content);
        mRatingBar = (RatingBar) findViewById(R.id.rating);
        mImageGallery = (ViewPager) findViewById(R.id.picture_gallery);
        mTopLayout = (RelativeLayout) findViewById(R.id.layout_top_comment);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        mtczyBtn = (LinearLayout) findViewById(R.id.btn_tczy);
        mdzlqBtn = (LinearLayout) findViewById(R.id.btn_dzlq);
        mbddhBtn = (LinearLayout) findViewById(R.id.btn_bddh);

        llRatingAndColor = findViewById(R.id.llRatingAndColor);
        tvContentPackUp = findViewById(R.id.tv_conent_packup);

        llPackUp = findViewById(R.id.ll_packup);
        tvPackUp = findViewById(R.id.tv_packup);
        ivPackUp = findViewById(R.id.iv_packup);

        // Toggles between the expanded overlay (rating, area label, address and the three action
        // buttons) and the collapsed one, where only tvContentPackUp shows an icon followed by the
        // address. When collapsed the label offers "展开" and when expanded it offers "收起".
        llPackUp.setOnClickListener(v -> {
            if (isPackUp) {
                isPackUp = false;
                tvContentPackUp.setText("");
                tvPackUp.setText("收起");
                ivPackUp.setImageResource(R.mipmap.icon_arrow_down_white);
                llRatingAndColor.setVisibility(View.VISIBLE);
                mContent.setVisibility(View.VISIBLE);
                mbddhBtn.setVisibility(View.VISIBLE);
                mdzlqBtn.setVisibility(View.VISIBLE);
                mtczyBtn.setVisibility(View.VISIBLE);
            } else {
                isPackUp = true;

                // The placeholder word "image" is five characters long, so the span over 0..5
                // swaps it for the 14dp location icon, leaving a space before the address.
                SpannableString spannableString = new SpannableString("image " + currentContent);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_location_white);
                drawable.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);

                spannableString.setSpan(imageSpan, 0, 5, 1);
                tvContentPackUp.setText(spannableString);
                tvPackUp.setText("展开");
                ivPackUp.setImageResource(R.mipmap.icon_arrow_up_white);
                llRatingAndColor.setVisibility(View.GONE);
                mContent.setVisibility(View.GONE);
                mdzlqBtn.setVisibility(View.GONE);
                mtczyBtn.setVisibility(View.GONE);
                mbddhBtn.setVisibility(View.GONE);
            }
        });

        initAnimation();
    }

    private void initAnimation() {
        // Each animation moves its view by its own height over 300 ms. outFormUp moves from 0 to
        // -1 (slides up and away), inFormUp from -1 to 0, inFormDown from +1 to 0, and outFormDown
        // from 0 to +1 (slides down and away).
        outFormUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        outFormUp.setDuration(300);
        outFormUp.setInterpolator(new AccelerateInterpolator());

        inFormUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        inFormUp.setDuration(300);
        inFormUp.setInterpolator(new AccelerateInterpolator());

        inFormDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        inFormDown.setDuration(300);
        inFormDown.setInterpolator(new AccelerateInterpolator());

        outFormDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        outFormDown.setDuration(300);
        outFormDown.setInterpolator(new AccelerateInterpolator());

    }

    /**
     * Both overlays are toggled together, based on whether the top one is currently on screen.
     * Visibility is set right after each animation starts, so the layouts are already GONE or
     * VISIBLE while they are still sliding.
     */
    private void startAnim() {
        if (mTopLayout.isShown()) {
            mTopLayout.startAnimation(outFormUp);
            mTopLayout.setVisibility(View.GONE);
            mBottomLayout.startAnimation(outFormDown);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mBottomLayout.startAnimation(inFormDown);
            mBottomLayout.setVisibility(View.VISIBLE);
            mTopLayout.startAnimation(inFormUp);
            mTopLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUp() {
        setData();
        // setData() finishes the activity when there are no images to show
        if (isFinishing()) {
            return;
        }
        // The limit equals the number of images, so every page stays instantiated once created.
        // For example, with 5 images up to 5 pages on each side are kept, which covers the whole
        // gallery.
        mImageGallery.setOffscreenPageLimit(shopdetailData.getMainImg().size());
        mImageGallery.setAdapter(new GalleryAdapter());

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int page) {
                // Brings the bottom overlay back if a tap had hidden it. The top overlay is not
                // restored here.
                mBottomLayout.setVisibility(View.VISIBLE);
                // Positions are zero-based, so the first of 5 pages reads "1/5".
                mCount.setText(page + 1 + "/" + mFilesList.size());
                // The rating, area label, address and buttons all come from the one shop record,
                // so only the counter changes from page to page.
                float shopScore = Float.parseFloat(shopdetailData.getShopScore());
                mRatingBar.setRating(shopScore);

                if (!Tools.isEmpty(shopdetailData.getAreaName())) {
                    mColor.setVisibility(View.VISIBLE);
                    mColor.setText(shopdetailData.getAreaName() + "·" + shopdetailData.getAreaCode());
                } else {
                    mColor.setVisibility(View.GONE);
                }

                // Stored here so a later pack-up collapse shows the same address.
                currentContent = shopdetailData.getAreaAddress();
                SpannableString spannableString = new SpannableString("image " + currentContent);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_location_white);
                drawable.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);

                spannableString.setSpan(imageSpan, 0, 5, 1);
                mContent.setText(spannableString);
                // The click listeners are set again on each selection and read shopdetailData and
                // shopId when clicked.
                mbddhBtn.setOnClickListener(v -> UITools.showCallDialog(ShowShopDetailPicActivity.this.context, "温馨提示", shopdetailData.getPhone(), "确定", "取消"));
                mdzlqBtn.setOnClickListener(v -> MapStoresActivity.startActivity(ShowShopDetailPicActivity.this.context, shopdetailData));
                mtczyBtn.setOnClickListener(v -> {
                    Intent intent = new Intent(ShowShopDetailPicActivity.this.context, ParkingGuidanceActivity.class);
                    intent.putExtra("shopId", shopId + "");
                    intent.putExtra("parkingTitle", shopdetailData.getAreaAddress());
                    intent.putExtra("shopName", shopdetailData.getAreaName());
                    ShowShopDetailPicActivity.this.context.startActivity(intent);
                });
                // Pauses a video left playing on the page just swiped away from.
                try {
                    if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                        JCMediaManager.instance().mediaPlayer.pause();
                    }
                } catch (Exception e) {

                }
            }
        };
        mImageGallery.addOnPageChangeListener(onPageChangeListener);
        // The explicit onPageSelected call makes sure the overlays are filled even if the listener
        // is not fired, as when the start position equals the current item, such as 0.
        mImageGallery.setCurrentItem(clickItemPosition);
        onPageChangeListener.onPageSelected(mImageGallery.getCurrentItem());

    }

    private void showSaveDialog(final String url) {
        // Shows a bottom sheet built from R.menu.save_img. The save item downloads and stores the
        // given URL, and the cancel item closes the sheet.
        new BottomSheet.Builder(this).sheet(R.menu.save_img).listener((dialog, which) -> {
            if (which == R.id.ic_save) {
                ImageUtil.downloadAndSaveImg(ShowShopDetailPicActivity.this, url);
            } else if (which == R.id.ic_cancel) {
                dialog.dismiss();
            }
        }).show();

    }

    private void setData() {
        // The SHOP_DETAIL_DATA, SHOP_ID and SHOP_POSITION values are all read from the Bundle
        // stored under the "bundle" extra.
        Bundle data = getIntent().getBundleExtra("bundle");
        shopdetailData = (ShopdetailData) data.getSerializable(SHOP_DETAIL_DATA);
        shopId = data.getInt(SHOP_ID);
        clickItemPosition = data.getInt(SHOP_POSITION);
        // A null record, a null image list or an empty image list all finish the activity, and
        // setUp then returns early.
        if (shopdetailData != null && shopdetailData.getMainImg() != null && shopdetailData.getMainImg().size() > 0) {
            for (String url : shopdetailData.getMainImg()) {
                FilesBean bean = new FilesBean();
                bean.setImage(url);
                // Type 1 marks a plain image, so instantiateItem shows these entries in a
                // PhotoView.
                bean.setType(1);
                mFilesList.add(bean);
            }
        } else {
            finish();
        }
    }

    /**
     * Builds one page per entry of mFilesList. instantiateItem adds the page's view to the
     * container and also returns that same view, which is why isViewFromObject compares by
     * identity and destroyItem can cast the object back to a View.
     */
    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mFilesList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Only an entry of type 2 with a non-empty video URL gets a video player. Its image is
            // used as the thumbnail, and taps on the video surface or the thumbnail toggle the
            // overlays.
            if (mFilesList.get(position).getType() == 2 && !Tools.isEmpty(mFilesList.get(position).getVideo())) {
                JCVideoPlayerStandard videoPalyer = new JCVideoPlayerStandard(mContext);
                container.addView(videoPalyer);
                videoPalyer.setUp(mFilesList.get(position).getVideo(), 0, "");
                ImageView thumb = (ImageView) videoPalyer.findViewById(R.id.thumb);
                AsynImageUtil.display(mFilesList.get(position).getImage(), thumb);
                videoPalyer.findViewById(R.id.surface_container).setOnClickListener(v -> startAnim());
                thumb.setOnClickListener(v -> startAnim());
                return videoPalyer;
            } else {
                PhotoView imageView = new PhotoView(mContext);
                container.addView(imageView);
                // The width is set to the full screen width after addView, because the layout
                // params only exist once the view is in the container. FIT_CENTER then scales the
                // image to fit that width.
                imageView.getLayoutParams().width = ShowShopDetailPicActivity.this.getResources().getDisplayMetrics().widthPixels;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                AsynImageUtil.display(mFilesList.get(position).getImage(), imageView);

                // A single tap toggles the overlays, and a long press opens the save dialog for
                // this page's image URL.
                imageView.setOnViewTapListener((view, x, y) -> startAnim());

                imageView.setOnLongClickListener(v -> {
                    showSaveDialog(mFilesList.get(position).getImage());
                    return true;
                });
                return imageView;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity is enough here because each page's key object is the view itself.
            return view == object;
        }
    }

}
