/*
 * Pages through recommendation groups, and each page holds its own nested ViewPager of products
 * built by MorePruductItemAdapter. Leaving a nested pager's first page opens that group's link
 * through MDRouters and scrolls the pager back to its first page. This happens either when a later
 * page is selected or when the first page is released more than 35% dragged away. While the first
 * page is being dragged, the offset is passed to MoreProductListener together with an image
 * collected from the nested adapter. The scroll position, offset and selection flag are fields of
 * this adapter and are shared by every nested pager.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.product.R;
import com.ch999.product.data.ProCityDetailEntity;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.ArrayList;
import java.util.List;

public class MoreProductAdapter extends PagerAdapter {

    private Context context;
    /**
     * The whole list goes to each nested adapter, together with that page's index.
     */
    private List<ProCityDetailEntity.RecommendBean> recommendBeans;
    private MoreProductListener listener;

    public void setListener(MoreProductListener listener) {
        this.listener = listener;
    }

    public interface MoreProductListener{
            void bindView(ImageView imageView, float alpha);
    }

    public MoreProductAdapter(Context mContext, List<ProCityDetailEntity.RecommendBean> recommendBeans) {
        this.context = mContext;
        this.recommendBeans=recommendBeans;

    }

    final SparseArray<ViewPager> viewPagerList = new SparseArray<>();



    @Override
    public int getCount() {
        return recommendBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private int mScrollPosition = 0;
    private float mPositionOffset = 0f;
    boolean continueRun = false;
    /**
     * Filled by the nested adapters' bindView callbacks in the order they fire. onPageScrolled
     * takes the entry at the outer page index.
     */
    private List<ImageView> views = new ArrayList<>();
    /**
     * Prevents the link from opening twice. After a direct selection opens it, the
     * setCurrentItem(0) call selects page 0, which clears the flag. When the settling check opens
     * it first, the later selection of page 1 only clears the flag.
     */
    private boolean isPageSelected = false;
    @Override
    public Object instantiateItem(ViewGroup container, int pagePosition) {
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fragment_product_detail_more, container, false);
        final ViewPager viewPager = relativeLayout.findViewById(R.id.content_pager);
        // The tag stores the outer page index on the nested pager.
        viewPager.setTag(pagePosition);
        MorePruductItemAdapter morePruductItemAdapter = new MorePruductItemAdapter(context, pagePosition, recommendBeans);
        morePruductItemAdapter.setListener(new MorePruductItemAdapter.ProductListener() {
            @Override
            public void bindView(ImageView imageView) {
                    views.add(imageView);
            }
        });

        viewPager.setAdapter(morePruductItemAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                    mScrollPosition = i;
                    mPositionOffset = v;
                    // Only while the first nested page is partly dragged is its offset, from 0 up
                    // to just under 1, passed on together with this page's image. The listener
                    // must be set before any page is created.
                    if (i==0){
                            continueRun=true;
                            listener.bindView(views.get(pagePosition),v);
                    }
            }

            @Override
            public void onPageSelected(int i) {
                 if (!isPageSelected&&i!=0){
                         isPageSelected = true;
                         mScrollPosition = i;
                         new MDRouters.Builder()
                                 .build(recommendBeans.get(pagePosition).getLink())
                                 .create(context)
                                 .go();
                         viewPager.setCurrentItem(0,true);
                 }else {
                     isPageSelected = false;
                 }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                   // For example, releasing at 40% gives SETTLING with position 0 and offset 0.4,
                   // which is above 0.35, so the link opens before the pager settles on page 1.
                   // Posting to a Handler runs the navigation and the jump back after this
                   // callback returns.
                   if (i == ViewPager.SCROLL_STATE_SETTLING && mScrollPosition == 0 &&mPositionOffset > 0.35) {
                        isPageSelected = true;
                        new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                            new MDRouters.Builder().build(recommendBeans.get(pagePosition).getLink()).create(context).go();
                                            viewPager.setCurrentItem(0,true);
                                    }
                        });
                   }
            }
        });
        // The root layout is both added to the container and returned as the page key, which
        // isViewFromObject compares by identity and destroyItem removes.
        container.addView(relativeLayout);
        return relativeLayout;
    }



    @Override
    public CharSequence getPageTitle(int position) {

        // Each tab is titled with its recommendation group's name.
        return recommendBeans.get(position).getName();
    }

    public void resetChildViewPagerFirstPage(int selectPosition) {
        if (viewPagerList.size() > 0) {
            ViewPager viewPager = viewPagerList.get(selectPosition);
            viewPager.setCurrentItem(0);
        }
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
        // each nested pager and its listeners are recreated for the new data.
        return POSITION_NONE;
    }
}
