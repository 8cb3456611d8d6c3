/*
 * Shows the accessories of one recommended item as swipeable pages and returns the chosen one.
 * onCreate reads the serialized item from the intent, wires up the toolbar and buttons, then
 * builds one page view per accessory along with a list of image URLs for the tab indicator.
 * Confirm posts the accessory on the current page to the Otto bus with action 11001 and closes;
 * back closes without posting.
 */
package com.ch999.cart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.cart.model.CartInfoData;
import com.ch999.commonUI.CustomViewTabIndicator;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CartPartsDetailSelectActivity extends Activity implements View.OnClickListener {


    Button mBottomBackBtn,
            mBottomConfirmBtn;
    ViewPager mViewPager;


    /**
     * Untyped lists filled in initView in accessory order, so page i, image URL i and accessory i
     * all refer to the same entry.
     */
    List mPagerViewList = new ArrayList();
    List mImagUrlList = new ArrayList();

    PagerAdapter mPagerAdapter;

    CartInfoData.TuijianBean mPartsItemInfo;

    Context mContext;


    CustomViewTabIndicator mIndicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_parts_item_detail_info);
        mContext = this;
        // The item must be present, because initView reads its accessory list straight away.
        mPartsItemInfo = (CartInfoData.TuijianBean) getIntent().getSerializableExtra("partsInfo");
        findViewById();
        initView();
    }




    void findViewById(){
        MDToolbar toolbar = (MDToolbar) findViewById(R.id.toolbar);
        toolbar.setMainTitle("配件选择");
        toolbar.setRightTitle("");
        toolbar.setBackTitle("");
        // Toolbar back closes the screen; the right action does nothing.
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });

        mBottomConfirmBtn = (Button) findViewById(R.id.cart_parts_detail_confirm_btn);
        mBottomConfirmBtn.setOnClickListener(this);

        mBottomBackBtn = (Button) findViewById(R.id.cart_parts_detail_back_btn);
        mBottomBackBtn.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.cart_parts_detail_view_pager);

        mIndicator = (CustomViewTabIndicator) findViewById(R.id.indicator);

    }


    void initView(){

        mPagerViewList.clear();

        for(int i = 0;i < mPartsItemInfo.getPJList().size();i++) {
            CartInfoData.TuijianBean.PJListBean pjListBean = (CartInfoData.TuijianBean.PJListBean) mPartsItemInfo.getPJList().get(i);
            View vItemView = getLayoutInflater().inflate(R.layout.cart_parts_item_detail_info_item,null);
            TextView mInfoText = (TextView) vItemView.findViewById(R.id.carts_parts_detail_info_text);
            TextView priceTV = (TextView) vItemView.findViewById(R.id.price);
            // Each page shows the price with a ¥ prefix and the name and colour separated by four
            // spaces, and its image is loaded through AsynImageUtil.
            priceTV.setText("¥" + pjListBean.getPrice());
            ImageView mImageView = (ImageView) vItemView.findViewById(R.id.carts_parts_detail_info_img);
            mInfoText.setText(pjListBean.getName() + "    " + pjListBean.getColor());
            AsynImageUtil.display(pjListBean.getImg(),mImageView);
            mPagerViewList.add(vItemView);
            mImagUrlList.add(pjListBean.getImg());
        }
        mPagerAdapter = new CartPartsDetailInfoPagerAdapter();
        mViewPager.setAdapter((PagerAdapter) mPagerAdapter);
        mIndicator.setData(mImagUrlList);
        mIndicator.setViewPager(mViewPager);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back_img || id == R.id.cart_parts_detail_back_btn) {
            finish();
        } else if (id == R.id.cart_parts_detail_confirm_btn) {
            BusEvent partsBusEvent = new BusEvent();
            partsBusEvent.setAction(11001);
            // getCurrentItem matches the accessory index because the pages were built in list
            // order.
            partsBusEvent.setObject(mPartsItemInfo.getPJList().get(mViewPager.getCurrentItem()));
            BusProvider.getInstance().post(partsBusEvent);
            finish();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    /**
     * Serves prebuilt views. instantiateItem adds the stored view and returns it as the page key,
     * so isViewFromObject is an identity check, and destroyItem only detaches the view, which
     * stays in the list for later use.
     */
    public class CartPartsDetailInfoPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return mPagerViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) mPagerViewList.get(position));
            return mPagerViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) mPagerViewList.get(position));
        }
    }

}
