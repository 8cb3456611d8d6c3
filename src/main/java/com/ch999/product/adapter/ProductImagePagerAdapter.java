/*
 * Pages through a product's images in a ViewPager and adds one trailing hint page after the last
 * image, which the listener can decorate. Page 0 becomes a video page when two conditions hold:
 * setImageUrls supplied a video with both poster and src, and setVideoHelper supplied a helper.
 * That page uses the shared imageView field as its cover and plays through CustomGSYVideoHelper.
 * Image and video pages are built once and cached in imageList. Because getItemPosition always
 * returns POSITION_NONE, each notifyDataSetChanged runs instantiateItem again, which returns the
 * cached pages and re-runs the video setup on page 0. setImageUrls must be called before the pager
 * first asks for the count.
 */
package com.ch999.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.product.R;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.widget.video.CustomGSYVideoHelper;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;

public class ProductImagePagerAdapter extends PagerAdapter {
    public final static String TAG = "ProductImagePagerAdapter";
    private ArrayList<String> imageUrls;
    /**
     * Pages are built once per position and reused from here. destroyItem removes only pages that
     * are not cached here, so cached views are never removed from the container.
     */
    private final SparseArray<View> imageList = new SparseArray<>();
    /**
     * Measured once in the constructor. It serves as the image height, which makes image pages
     * square, and as the base for the promotion badge size.
     */
    private int mScreenWidth = 0;
    private CustomGSYVideoHelper smallVideoHelper;
    private Context context;
    private Activity activity;
    private String promotionImage2;
    private ImagePagerListener listener;
    private DetailStaticEntity.VideoBean videoValue;
    private CustomGSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    // 视频封面图
    private ImageView imageView;

    public void setListener(ImagePagerListener listener) {
        this.listener = listener;
    }

    public void setPromotionImage2(String promotionImage2) {
        this.promotionImage2 = promotionImage2;
    }

    public ProductImagePagerAdapter(Context context,
                                    Activity activity) {
        this.context = context;
        this.activity = activity;
        // A single ImageView for the whole adapter, created here and handed to the video helper as
        // the cover each time processVideoView runs.
        imageView = new ImageView(context);
        mScreenWidth = MyUtil.getScreenWidth(activity);
    }

    @Override
    public int getCount() {
        // With n images the count is n + 1, the extra page being the hint page at index n. With no
        // images it is 0, so no hint page appears.
        if (imageUrls.size() > 0) {
            return imageUrls.size()+1;
        } else {
            return  imageUrls.size();
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cached pages stay attached to the container. Only uncached views, such as the hint page,
        // are removed.
        if (imageList.indexOfValue((View) object) < 0) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!MyUtil.checkNotNull(imageList.get(position))) {
            if (position == imageUrls.size()) {//加载最后一个view
                // The hint page is never put into imageList, so it is built anew on each call and
                // removed again in destroyItem.
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_slide_loading, null);
                TextView contentTv = inflate.findViewById(R.id.tv_hint_content);
                contentTv.setText("释放查看图文详情");
                ImageView imgIv = inflate.findViewById(R.id.img);
                if (listener != null) {
                    listener.bindView(imgIv);
                }
                container.addView(inflate);
                return inflate;
            } else {
                // The video page replaces the first image only when the video has both poster and
                // src and a helper was set. Otherwise position 0 is an ordinary image page.
                if (checkVideoNotNull(videoValue) && position == 0 && smallVideoHelper != null) {
                    View view = createVideoView(position);
                    imageList.put(position, view);
                    container.addView(view);
                    return view;
                } else {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.product_image_gallery_activity, null);
                    ImageView imageView = inflate.findViewById(R.id.imageView);
                    ImageView imageViewAdv = inflate.findViewById(R.id.imageView_adv);
                    // The promotion badge appears only on the first page, and only when
                    // promotionImage2 is non-empty.
                    if (position == 0 && !Tools.isEmpty(promotionImage2)) {
                        setPromotionImageSize(imageViewAdv);
                        imageViewAdv.setVisibility(View.VISIBLE);
                        AsynImageUtil.display(promotionImage2, imageViewAdv);
                    } else {
                        imageViewAdv.setVisibility(View.GONE);
                    }
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenWidth));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    AsynImageUtil.display(imageUrls.get(position), imageView);
                    // The gallery receives a fresh copy of all image URLs and opens at this page's
                    // index; tapping page 2 opens it at index 2.
                    imageView.setOnClickListener(v -> {
                        ArrayList tempImageUrl = new ArrayList();
                        int imageScreen = 0 ;
                        for (int n = 0; n < imageUrls.size(); n++) {
                            tempImageUrl.add(n,imageUrls.get(n));
                        }
                        ImageGalleryActivity.startActivity(context,tempImageUrl,imageScreen,position,"");
                    });
                    imageList.put(position, inflate);
                    container.addView(inflate);
                    return inflate;
                }
            }
        } else {
            //设置视频封面、处理视频播放
            if (checkVideoNotNull(videoValue) && position == 0 && smallVideoHelper != null) {
                // Re-run on the cached video page so that its badge and cover follow the current
                // play state after notifyDataSetChanged.
                processVideoView(imageList.get(position), position);
            }
            return imageList.get(position);
        }
    }

    /**
     * 创建视频View
     *
     * @param position
     * @return
     */
    private View createVideoView(int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.product_item_video, null);
        processVideoView(inflate, position);
        return inflate;
    }

    /**
     * 处理视频View
     *
     * @param inflate
     * @param position
     */
    private void processVideoView(View inflate, int position) {
        FrameLayout videoContainer = inflate.findViewById(R.id.video_container);
        ImageView play_btn = inflate.findViewById(R.id.product_play_btn);
        ImageView imageViewAdv = inflate.findViewById(R.id.imageView_adv);
        // The cover is the shared imageView field, not a view from this layout, so every call
        // reloads that same view with the image at this position.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!Tools.isEmpty(promotionImage2)) {
            // The badge is hidden while the player is playing, so rebinding during playback does
            // not lay it over the video.
            if (smallVideoHelper.getGsyVideoPlayer().isInPlayingState()) {
                imageViewAdv.setVisibility(View.GONE);
            } else {
                imageViewAdv.setVisibility(View.VISIBLE);
            }
            setPromotionImageSize(imageViewAdv);
            AsynImageUtil.display(promotionImage2, imageViewAdv);
        } else {
            imageViewAdv.setVisibility(View.GONE);
        }
        AsynImageUtil.display(imageUrls.get(position), imageView);
        // A player that was shrunk to the small window is brought back to normal size before it is
        // attached to this page again.
        if (smallVideoHelper.isSmall()) {
            smallVideoHelper.smallVideoToNormal();
        }
        // Registers the cover, container and play button under play position 0 and TAG, the same
        // pair playVideo sets before starting.
        smallVideoHelper.addVideoPlayer(0, imageView, TAG, videoContainer, play_btn);
        play_btn.setOnClickListener(v -> {
            // The badge is hidden on tap, ahead of playback, rather than waiting for the next
            // rebind.
            imageViewAdv.setVisibility(View.GONE);
            playVideo();
        });
    }

    /**
     * 开始播放视频
     */
    private void playVideo() {
        // The video source is set on the builder before startPlay is called. notifyDataSetChanged
        // then makes instantiateItem run processVideoView on page 0 again, against the new play
        // state.
        smallVideoHelper.setPlayPositionAndTag(0, TAG);
        gsySmallVideoHelperBuilder.setUrl(videoValue.getSrc());
        smallVideoHelper.startPlay();
        notifyDataSetChanged();
    }

    private void setPromotionImageSize(ImageView imageView) {
        // Makes the badge a square with sides of 26% of the screen width; 1080 px gives (int)
        // 280.8, which is 280 px.
        int size = (int) (mScreenWidth * 0.26);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild the whole page
        // set, with cached pages reused.
        return POSITION_NONE;
    }

    /**
     * Stores both values by reference and triggers no redraw by itself.
     */
    public void setImageUrls(ArrayList<String> imageUrls, DetailStaticEntity.VideoBean videoValue) {
        this.imageUrls = imageUrls;
        this.videoValue = videoValue;
    }

    public final static boolean checkVideoNotNull(DetailStaticEntity.VideoBean videoBean) {
        // A video counts only when the bean is non-null and both its poster and its src are
        // non-empty.
        return videoBean != null && !Tools.isEmpty(videoBean.getPoster()) && !Tools.isEmpty(videoBean.getSrc());
    }

    public void setVideoHelper(CustomGSYVideoHelper smallVideoHelper, CustomGSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public boolean hasVideo() {
        return checkVideoNotNull(videoValue);
    }

    /**
     * bindView is called each time the hint page is created, with that page's image view, before
     * the page is added to the container.
     */
    public interface ImagePagerListener {
        void bindView(ImageView imgIv);
    }
}
