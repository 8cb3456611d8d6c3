/*
 * Shows a store's entry guide as a swipeable pager with a caption underneath, and lets the user
 * share the store. setUp gets the store in one of three ways: a string shopId extra when
 * webviewIntent is present, an int id extra, or a whole ShopdetailData. The first two fetch the
 * data through the presenter, whose onSucc leads into initdata just as the third path does.
 * initdata fills the caption, title, pager and indicator, keeps the caption in step with the
 * selected page, and dismisses the progress dialog.
 */
package com.ch999.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.topic.adapter.GuidePagerAdapter;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.persenter.ParkingPersent;
import com.ch999.util.FullScreenUtils;

import me.relex.circleindicator.CircleIndicator;

/**
 * 门店详情-进店攻略
 */
public class StoreGuideActivity extends PririlixBaseActivity implements MDToolbar.OnMenuClickListener, BaseView {
    private ViewPager viewPager;
    GuidePagerAdapter guidePagerAdapter;
    CircleIndicator indicator;
    TextView content_text;
    MDToolbar mdToolbar;
    MDProgressDialog mdProgressDialog;
    ParkingPersent parkingPersent;
    Context mContext;
    int width;
    ShopdetailData shopdetailData;
    String storeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_store_guide);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.Ad_ViewFlipper);
        indicator = findViewById(R.id.indicator);
        content_text = (TextView) findViewById(R.id.content_text);
    }


    public void titleSZ() {
        mdToolbar.setBackTitle(" ");
        mdToolbar.setBackTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle(getString(R.string.app_name));
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        mdToolbar.setRightIcon(R.mipmap.icon_share_black);
        mdToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
    }

    @Override
    public void setUp() {
        titleSZ();
        mContext = this;
        mdProgressDialog = new MDProgressDialog(mContext);
        mdProgressDialog.show();
        // The stored location string is sent with each detail request.
        String lngLatStr = BaseInfo.getInstance(mContext).getInfo().getLngLatStr();

        if (getIntent().hasExtra("webviewIntent")){
            // The id arrives as a string on this path; a missing or non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            int shopId=Integer.valueOf(getIntent().getStringExtra("shopId"));
            if (shopId!=0){
                parkingPersent = new ParkingPersent(mContext, this);
                parkingPersent.getShopDetailData(mContext,shopId,lngLatStr);
            }
        }else {
            if (getIntent().hasExtra("id")){
                // On this path the id arrives as an int, defaulting to 0, and a 0 sends no
                // request.
                int shopId=getIntent().getIntExtra("id",0);
                if (shopId!=0){
                    parkingPersent = new ParkingPersent(mContext, this);
                    parkingPersent.getShopDetailData(mContext,shopId,lngLatStr);
                }
            }else {
                // The whole record comes serialized in the intent, so no request is made and
                // initdata runs at once.
                shopdetailData= (ShopdetailData) getIntent().getSerializableExtra("shopdetailData");
                initdata();
            }
        }
    }
    public void initdata(){
        // Entry 0 is shown only when getInGuide has entries.
        if (shopdetailData.getInGuide().size() > 0) {
            content_text.setText(shopdetailData.getInGuide().get(0).getGuide());
        }
        // The title joins the area name and code with a bullet; for example, "Central" and "C1"
        // give "Central•C1".
        storeName = shopdetailData.getAreaName() + "•" + shopdetailData.getAreaCode();
        mdToolbar.setMainTitle(storeName);
        //获取屏幕宽度
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        // The adapter and indicator are attached only when there is at least one guide entry.
        if(shopdetailData.getInGuide().size()>0) {
            guidePagerAdapter = new GuidePagerAdapter(shopdetailData.getInGuide(), mContext);
            viewPager.setAdapter(guidePagerAdapter);
            indicator.setViewPager(viewPager);
        }
        // Every guide page is kept alive off-screen. With 0 entries, ViewPager uses its minimum
        // limit of 1.
        viewPager.setOffscreenPageLimit(shopdetailData.getInGuide().size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The caption follows the selected page. Index i matches the order of the guide
                // list handed to the adapter.
                content_text.setText(shopdetailData.getInGuide().get(i).getGuide());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The dialog is dismissed here on both the fetched and the intent-supplied paths.
        mdProgressDialog.dismiss();
    }
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {
        Intent intent=new Intent(mContext, MyShareActivity.class);
        Bundle bundle=new Bundle();
        // Does nothing until shopdetailData has loaded; the image is set only when getMainImg
        // has an entry.
        if (shopdetailData == null) {
            return;
        }
        ShareData data=new ShareData(shopdetailData.getAreaName(),3);
        data.setTitle(shopdetailData.getAreaName());
        // The share link is built from the store's dpid.
        data.setUrl("https://m.shop.example/store/shopdetail.aspx?id="+shopdetailData.getDpid());
        if (shopdetailData.getMainImg() != null && !shopdetailData.getMainImg().isEmpty()) {
            data.setImagerUrl(shopdetailData.getMainImg().get(0));
        }
        data.setDescription(shopdetailData.getAreaAddress());
        bundle.putSerializable("data",data);
        intent.putExtras(bundle);
        startActivity(intent);
        // The share screen slides in from the bottom, and this activity gets no exit animation.
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onSucc(Object data) {
        // The cast expects a ShopdetailData from the presenter. initdata then runs the same way as
        // on the intent path.
        shopdetailData= (ShopdetailData) data;
        initdata();
    }

    @Override
    public void onFail(String errMsg) {
        // On failure, only the dialog is dismissed, and the pager and caption stay empty.
        mdProgressDialog.dismiss();
    }
}
