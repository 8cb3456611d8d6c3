/*
 * Shows a store's in-store guide as a pager of guide entries with a dot indicator, plus a text
 * area that shows the guide text of the current page. Unlike the sibling fragments, it looks up
 * and sets up its views directly in onCreateView. All data comes from the "shopdetailData" intent
 * extra, and when that extra is absent the pager and text stay empty. The toolbar, fake status bar
 * and divider are hidden.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.topic.R;
import com.ch999.topic.adapter.GuidePagerAdapter;
import com.ch999.topic.model.ShopdetailData;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 门店指南
 */

public class StoreGuideFragment extends BasePagerFragment{
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private TextView content_text;
    private List<Integer> imageIdList;
    private GuidePagerAdapter guidePagerAdapter;
    private ShopdetailData shopdetailData;
    private MDToolbar mdToolbar;
    private String storeName;
    private Context mContext;
    private View fragmentView;
    public StoreGuideFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.layout_store_guide,null);
        // Both steps run before the view is returned; setUp can reach getActivity because a
        // fragment is attached before onCreateView is called.
        findView();
        setUp();
        return fragmentView;
    }

    @Override
    public void findView() {
        mdToolbar=fragmentView.findViewById(R.id.toolbar);
        mdToolbar.setVisibility(View.GONE);
        fragmentView.findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.line).setVisibility(View.GONE);

        viewPager=fragmentView.findViewById(R.id.Ad_ViewFlipper);
        indicator=fragmentView.findViewById(R.id.indicator);
        content_text = fragmentView.findViewById(R.id.content_text);
        // The pager's height is set to the display width in pixels, so a 1080-pixel-wide display
        // gives a pager 1080 pixels tall.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, width);
        viewPager.setLayoutParams(lp);
    }

    @Override
    public void setUp() {
        shopdetailData = (ShopdetailData) getActivity().getIntent().getSerializableExtra("shopdetailData");
        // Without shop details nothing is filled and no page listener is added.
        if(shopdetailData!=null){
            initdata();
        }

    }

    public void initdata(){
        // The first entry's text is shown up front so that it matches page 0 before any swipe
        // happens.
        if(shopdetailData.getInGuide().size()>0){
            content_text.setText(shopdetailData.getInGuide().get(0).getGuide());
        }
        // The title joins the area name and area code with "•": a name "X" and a code "Y" give
        // "X•Y". It is set on the toolbar even though the toolbar is hidden.
        String shopName = shopdetailData.getAreaName()+"•"+shopdetailData.getAreaCode();
        storeName = shopName;
        mdToolbar.setMainTitle(shopName);

        if(shopdetailData.getInGuide().size()>0){
            // The indicator is bound only when a pager adapter exists, so with no guide entries
            // there are no dots.
            guidePagerAdapter=new GuidePagerAdapter(shopdetailData.getInGuide(), context);
            viewPager.setAdapter(guidePagerAdapter);
            indicator.setViewPager(viewPager);
        }
        // Using the entry count as the offscreen limit keeps every guide page alive instead of
        // rebuilding pages as the user swipes.
        viewPager.setOffscreenPageLimit(shopdetailData.getInGuide().size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected position indexes the same guide list the adapter was built from, so
                // page i always shows entry i's text.
                content_text.setText(shopdetailData.getInGuide().get(i).getGuide());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void refreshView() {

    }
}
