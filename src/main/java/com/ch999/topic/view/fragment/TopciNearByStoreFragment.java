/*
 * Hosts the store-list screen: a tab strip over a ViewPager of child store fragments, a search bar
 * that can collapse, and a city label. onCreateView reads the arguments first, then binds views,
 * then setUp resolves a city and builds the pages, so initViews always sees the parsed mIsSearch
 * and mStartIndex. When no city is stored, a location fix is sent to LocationPersent and its succs
 * result is written into BaseInfo. The city chooser reports back through onActivityResult, and the
 * search screen reports back through bus events. Both paths change mArgumentInfos, the same Bundle
 * handed to the child fragments.
 */
package com.ch999.topic.view.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TableViewPageAdapter;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.LocationPersent;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.Gps;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Serves as click listener for its own views, as the location callback (succs/fail) for
 * LocationPersent, and as the retry hook for the loading layout.
 */
public class TopciNearByStoreFragment extends BaseFragment implements View.OnClickListener,
        TopicLocatInterface ,LoadingLayoutConfig.IOnLoadingRepeat{

    private TextView mTvCity,mTvZtd,mTvCityName,mAddressText,
            mTvNearByStoreInfo,mTvAllStoreInfo;
    SlidingTabLayout tabLayout;
    private View mRootView;
    private Context mContext;
    /**
     * Filled from BaseInfo in onStart and overwritten by the city chosen in onActivityResult;
     * setCurrentCity shows mCityName ahead of the stored name.
     */
    private String mCityName,mCurCityid;
    LocationCity.AreaBean  mAreaIdData;
    LocationPersent mLocationPersent;
    private Object mSelect;
    private FragmentManager mFm;
    private ImageView ivReturn;
    private String mTitle="附近门店";
    ViewPager viewPager;
    TopicZDTFragment topicZDTFragment;
    TopicAllStoreFragment topicAllStoreFragment;
    TopicNearStoreFragment topicNearStoreFragment;
    /**
     * Holds two titles in search mode and one otherwise, in the same order as the page list from
     * getFragments.
     */
    String []titleList;
    /**
     * Shown in grey as a placeholder; onClick compares against it to tell a real keyword from the
     * hint.
     */
    private final String hintText="门店名称/门店编号/门店地址";
    /**
     * The fragment's own arguments; later keys such as location, SearchKeyWord and resetData are
     * written into this same object after it has been given to the child fragments.
     */
    private Bundle mArgumentInfos;
    private AppBarLayout mSearchBarL;
    private LinearLayout mSearchLayout;
    private ValueAnimator animatorZoomIn,animatorZoomOut;
    /**
     * Each flag is true from an animation's start until its value reaches the end height, so
     * startAnim does not restart a running animation.
     */
    private boolean zoomInAiming = false, zoomOutAiming = false;

    private RelativeLayout mTopLayout;
    /**
     * Tab index saved when the search screen opens, and restored when search mode is left.
     */
    private int mCurrentSelectTab;

    private FrameLayout mFrameLayoutStore;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's own layout params from the XML are not
        // applied against a container.
        mRootView = inflater.inflate(R.layout.topic_nearbystores, null);
        FullScreenUtils.setFullScreenDefault(getActivity(),mRootView.findViewById(R.id.fake_status_bar),true);
        mContext=getActivity();
        // Arguments must be read before setUp, because initViews builds the tabs from mIsSearch
        // and mStartIndex.
        mArgumentInfos=getArguments();
        initFragmentArgument();
        findView();
        setUp();
        return mRootView;
    }

    /**
     * Defaults to page 1, the near-store tab in the two-tab layout.
     */
    private int mStartIndex=1;//选中目标页
    private boolean mIsSearch = true;
    public static String START_INDEX="startIndex";
    public static String ISSEARCH="isSearch";
    /**
     * Outside search mode, a non-empty stored coordinate string is passed to the child fragments
     * under "location".
     */
    private void initFragmentArgument(){
        String lngLatStr =  BaseInfo.getInstance(mContext).getInfo().getLngLatStr();
        mStartIndex=mArgumentInfos.getInt(START_INDEX,1);
        mIsSearch=mArgumentInfos.getBoolean(ISSEARCH,true);
         if (!mIsSearch&&!TextUtils.isEmpty(lngLatStr)){
            mArgumentInfos.putString("location", lngLatStr);
        }
    }

    @Override
    public void findView() {
        mFm=getFragmentManager();
        mTvCity = mRootView.findViewById(R.id.chioce_city);
        mTvCityName = mRootView.findViewById(R.id.tv_cityname);
        tabLayout = mRootView.findViewById(R.id.pagerStrip);
        viewPager = mRootView.findViewById(R.id.ItemViewFlipper);
        ivReturn=mRootView.findViewById(R.id.ivReturn);
        mSearchLayout = mRootView.findViewById(R.id.address_search_layout);
        mAddressText=mRootView.findViewById(R.id.address_center_tx);
        // Grey hint colour; onPostEvent switches to black while a keyword is shown and back to
        // grey when search ends.
        mAddressText.setTextColor(Color.parseColor("#9C9C9C"));
        mAddressText.setText(hintText);
        ivReturn.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        mTopLayout = mRootView.findViewById(R.id.top_layout);
        mSearchBarL=mRootView.findViewById(R.id.search_bar);
    }

    @Override
    public void setUp() {
        // Registration is paired with the unregister in onDestroy; onPostEvent only receives
        // events between the two.
        BusProvider.getInstance().register(this);
        String  mCityname = BaseInfo.getInstance(mContext).getInfo().getCityName();
        // A city is looked up only when none is stored; otherwise the stored name is shown at
        // once.
        if (mCityname==null) {
            if (!RxLocation.checkPermission(mContext)) {
                RxPermissions rxPermissions = new RxPermissions( getActivity());
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    initLocation();
                                } else {
                                    // Permission refused: a dialog is shown and the city label
                                    // stays as it was.
                                    UITools.showServiceDialog(mContext, 16789507);
                                }
                            }
                        });
            } else {
                initLocation();
            }
        } else {
            setCurrentCity();
        }

        mTvCity.setOnClickListener(this);
        initViews();
    }

    /**
     * The label shows mCityName when it is non-empty, else BaseInfo's city name; for example an
     * empty mCityName with a stored name shows the stored name.
     */
    private void setCurrentCity() {
        String mCiyname= BaseInfo.getInstance(mContext).getInfo().getCityName();
        BaseInfo.getInstance(mContext).getInfo().getLocationCityName();
        mTvCity.setText(TextUtils.isEmpty(mCityName)?mCiyname:mCityName);
    }

    private void initLocation() {
        // Either callback may run after the view is built; only a successful, usable fix leads to
        // a city lookup.
        RxLocation.get().locate(getActivity()).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {
                // A fix with state -1 or an empty string form is ignored, so BaseInfo keeps its
                // previous coordinates.
                if(gps.getState()==-1||Tools.isEmpty(gps.toString())){

                }else {
                    // The lookup result arrives later in succs; the coordinates are stored as
                    // strings under "lat" and "lng".
                    getCity(gps.getWgLat(),gps.getWgLon());
                    BaseInfo.getInstance(mContext).update("lat",""+gps.getWgLat());
                    BaseInfo.getInstance(mContext).update("lng",""+gps.getWgLon());
                }
            }
            @Override
            public void onLocatedFail(Throwable e) {

            }
        });
    }


    private void getCity(double lat,double lon) {
        // A new presenter is made on each call, with this fragment as the callback that receives
        // succs or fail.
        mLocationPersent=new LocationPersent(this);
        mLocationPersent.getLocationCity(mContext,""+lat,""+lon);

    }

    /**
     * Refreshes the city from BaseInfo on each start and copies it into the host activity's
     * Intent, with the id turned back into an Integer, for code that reads those extras.
     */
    @Override
    public void onStart() {
        super.onStart();
         mCityName = BaseInfo.getInstance(mContext).getInfo().getCityName();
        mCurCityid = String.valueOf(BaseInfo.getInstance(mContext).getInfo().getCityId());
        getActivity().getIntent().putExtra("mCityName",mCityName);
        getActivity().getIntent().putExtra("mCurCityid",Integer.valueOf(mCurCityid));
        Statistics.getInstance().recordCustomView(getActivity(), "TopciNearByStoreFragment");
    }

    private void initViews() {
        // The array length sets the tab count: two tabs ("全部", "附近门店") in search mode, one
        // otherwise.
        titleList=mIsSearch?new String[2]:new String[1];
        titleList[0]="全部";
        if (mIsSearch){
            titleList[1]="附近门店";
        }
        List<Fragment> pageViewList = getFragments();
        TableViewPageAdapter mPageAdapter=new TableViewPageAdapter(getFragmentManager(),getResources(),pageViewList,titleList);
        viewPager.setAdapter(mPageAdapter);
        // Page selection comes before the tab strip is bound, and the tab strip is then set to the
        // same index so both agree.
        viewPager.setCurrentItem(mStartIndex);
        // With at most two pages, a limit of 2 keeps every page alive when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager,titleList);
        tabLayout.setCurrentTab(mStartIndex);
        showSearch();

    }

    /**
     * Outside search mode the search bar and tabs are hidden, paging is disabled and a fixed title
     * is shown; in search mode they are shown again with the list title.
     */
    private void showSearch(){
        String title;
        if (!mIsSearch){
            mSearchBarL.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setEnabled(false);
            title="九机维修点";
        }else {
            mSearchBarL.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setEnabled(true);
            title="门店列表";
        }
        mTvCityName.setText(title);
    }
    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void fail(String error) {

    }

    /**
     * Handles the presenter's LocationCity result and stores the located area's ids and names
     * under BaseInfo keys.
     */
    @Override
    public void succs(Object data) {
        LocationCity   mCity = (LocationCity) data;
        mAreaIdData =mCity.getArea();
        // Fields are written only for a positive county id; the county doubles as
        // "cityid"/"cityname", and the province, city and district ids and names are stored under
        // their own keys.
        if (mAreaIdData!=null&&mAreaIdData.getCountyId()>0){
            BaseInfo.getInstance(mContext).update("cityid",""+mAreaIdData.getCountyId());
            BaseInfo.getInstance(mContext).update("cityname",mAreaIdData.getCountyName());
            BaseInfo.getInstance(mContext).update("pid",""+mAreaIdData.getProvinceId());
            BaseInfo.getInstance(mContext).update("pname",mAreaIdData.getProvinceName());
            BaseInfo.getInstance(mContext).update("zid",""+mAreaIdData.getCityId());
            BaseInfo.getInstance(mContext).update("zname",mAreaIdData.getCityName());
            BaseInfo.getInstance(mContext).update("did",""+mAreaIdData.getCountyId());
            BaseInfo.getInstance(mContext).update("dname",mAreaIdData.getCountyName());
            setCurrentCity();

        }
        // The default area is stored on its own keys, checked separately, so it is saved even when
        // the located area is missing.
        LocationCity.AreaBean mDefaultCity  =mCity.getDefaultArea();
        if (mDefaultCity!=null&&mDefaultCity.getCountyId()>0){
            BaseInfo.getInstance(mContext).update("defaultCityid",""+mDefaultCity.getCountyId());
            BaseInfo.getInstance(mContext).update("defaultCityname",mDefaultCity.getCountyName());
        }
    }


    /**
     * Callback shape for passing a RecyclerView's scroll deltas, as received by startAnim.
     */
    public interface recycleScrollCallback{
        void onScroll(RecyclerView recyclerView, int dx, int dy);
    }
    /**
     * Animates the search layout's height from p to max over 400 ms. The animator is built on the
     * first call only, so later calls replay the first call's range; startAnim always passes 0 and
     * 28dp.
     */
    public void startZoomOutAnim(int p, final int max){
        zoomOutAiming=true;
        if (animatorZoomOut==null){
            animatorZoomOut = ValueAnimator.ofInt(p,max);
            animatorZoomOut.setDuration(400);
            animatorZoomOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currValue = (int) animation.getAnimatedValue();
                    mSearchLayout.getLayoutParams().height = currValue;
                    mSearchLayout.requestLayout();
                    if (currValue==max){
                        zoomOutAiming=false;
                    }
                }
            });
        }
        animatorZoomOut.start();
    }
    /**
     * Mirror of startZoomOutAnim that shrinks the search layout's height from p to min; startAnim
     * calls it with 28dp and 0.
     */
    public void startZoomInAnim(int p, final int min){
        zoomInAiming=true;
        if (animatorZoomIn==null){
            animatorZoomIn = ValueAnimator.ofInt(p,min);
            animatorZoomIn.setDuration(400);
            animatorZoomIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currValue = (int) animation.getAnimatedValue();
                    mSearchLayout.getLayoutParams().height = currValue;
                    mSearchLayout.requestLayout();
                    if (currValue==min){
                        zoomInAiming=false;
                    }
                }
            });
        }
        animatorZoomIn.start();
    }

    /**
     * Child fragments are created once and keep their instance across calls; onPostEvent clears
     * topicAllStoreFragment so the next call makes a new one.
     */
    private List<Fragment> getFragments() {
        getFragmentManager();
        List<Fragment> list = new ArrayList<>();

        if (topicAllStoreFragment==null){
            topicAllStoreFragment=new TopicAllStoreFragment();
            topicAllStoreFragment.setArguments(mArgumentInfos);
        }

        if (topicNearStoreFragment==null){
            topicNearStoreFragment=new TopicNearStoreFragment();
            topicNearStoreFragment.setArguments(mArgumentInfos);
        }

        if (topicZDTFragment==null){
            topicZDTFragment=new TopicZDTFragment();
            topicZDTFragment.setArguments(mArgumentInfos);
        }

        // Page order must match titleList: all stores then near stores in search mode, only all
        // stores otherwise.
        if (mIsSearch){
            Collections.addAll(list, topicAllStoreFragment, topicNearStoreFragment);
        }else {
            list.add(topicAllStoreFragment);
        }
        return list;
    }
    /**
     * Indicator-based pager adapter whose tab views are plain TextViews sized to their text, with
     * pages taken from the given list.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
        List<Fragment> fragmentList;

        public MyAdapter(FragmentManager fragmentManager,List<Fragment>fragmentList) {
            super(fragmentManager);
            this.fragmentList=fragmentList;
        }

        /**
         * The count comes from titleList, so the fragment list must have at least that many
         * entries.
         */
        @Override
        public int getCount() {
            return titleList.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only its text and width are reset.
            if (convertView == null) {
                convertView = new TextView(mContext);
            }
            TextView textView=(TextView)convertView;
            textView.setText(titleList[position]);
            textView.setWidth(getTextWidth(textView));
            return convertView;
        }
        @Override
        public Fragment getFragmentForPage(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getItemPosition(Object object){

            return -1;
        }

    }
    /**
     * 获得控件的宽度-wrap_content
     */
    private int getTextWidth(TextView mTextView){
        // A null view has width 0. For other views the width is bounds.left plus bounds.width, so
        // a glyph starting 2px in with a 40px box gives 42.
        if(mTextView==null){
            return 0;
        }
        Rect bounds = new Rect();
        String text = mTextView.getText().toString();
        Paint paint = mTextView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.left+bounds.width();
        return textWidth;
    }



    /**
     * Drives the collapse and expand of the search bar from scroll deltas. Scrolling with dy > 0
     * while the bar sits fully open collapses it from 28dp to 0. Scrolling with dy < 0 while it is
     * fully closed opens it again. For example, at 2x density 28dp is 56px: with the top layout's
     * bottom at 100, a bar bottom of 156 counts as open and 100 counts as closed.
     */
    private void startAnim(int dx, int dy) {
        if (null != mSearchLayout) {
            int currentBottom = mSearchLayout.getBottom();
            int targetTop = mTopLayout.getBottom() + Utils.dip2px(mContext,28);
            if (dy > 0 && !zoomInAiming && currentBottom == targetTop) {
                startZoomInAnim(Utils.dip2px(mContext, 28), 0);
            }
            if (dy<0&&!zoomOutAiming&&currentBottom==mTopLayout.getBottom()){
                //往下滑
                startZoomOutAnim(0,Utils.dip2px(mContext,28));
            }
        }
    }



    /**
     * Dispatches clicks by view id.
     */
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.linearOne){
            getActivity().finish();
        }else if (view.getId()==R.id.chioce_city){
            // Request code 1 is the one onActivityResult checks for a chosen city; the search-mode
            // flag is passed to the chooser.
            Intent intent=new Intent(mContext,AllCityActivity.class);
            intent.putExtra("key",1);
            intent.putExtra(ISSEARCH,mIsSearch);
            startActivityForResult(intent,1);
        }else if (view.getId()==R.id.ivReturn){
            // A "shortcut" argument means the screen was opened directly, so the main page is
            // opened before this screen closes.
            if (getArguments()!=null&&getArguments().containsKey("shortcut")){
                Bundle bundle=new Bundle();
                bundle.putInt("index",0);
                new MDRouters.Builder().build(RoutersAction.MAIN).create(mContext).go();
            }
            getActivity().finish();
        }else if (view.getId()==R.id.address_search_layout){
            Bundle bundle= new Bundle();
            // A keyword is passed only when the field holds real text, not the grey hint.
            if (mAddressText!=null&&!TextUtils.isEmpty(mAddressText.getText())&&
                    !TextUtils.equals(hintText, mAddressText.getText())){
                bundle.putString("keyWord",mAddressText.getText().toString());
            }
            // The tab is remembered only while tabs are visible, so opening search again from the
            // results view keeps the earlier tab.
            if (viewPager!=null&&tabLayout!=null&&tabLayout.getVisibility()==View.VISIBLE){
                mCurrentSelectTab = viewPager.getCurrentItem();
            }
            new MDRouters.Builder().build(RoutersAction.STORE_SEARCH).bind(bundle).create(mContext).go();
        }
    }
    /**
     * Replaces a fragment's arguments with a new Bundle holding only the current city id and name.
     */
    private void initBundle(Fragment topicFragment){
        Bundle mBundle = new Bundle();
        mBundle.putString("cityId",mCurCityid);
        mBundle.putString("cityName",mCityName);
        topicFragment.setArguments(mBundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the city chooser (request 1) with RESULT_OK are handled; the chosen id
        // and name are read as strings.
        if (requestCode==1&&resultCode==Activity.RESULT_OK){
            int type = data.getIntExtra("type",0);
            mCurCityid=data.getStringExtra("cityId");
            mCityName=data.getStringExtra("cityName");
            // An empty name leaves the label unchanged, but the extras below are still written.
            if (!Tools.isEmpty(mCityName)){
                setCurrentCity();
            }

            getActivity().getIntent().putExtra("mCityName",mCityName);
            getActivity().getIntent().putExtra("mCurCityid",Integer.valueOf(mCurCityid));

            // The pager jumps to the first (all stores) page after a city change.
            viewPager.setCurrentItem(0);
        }
    }
    //搜索
    @Subscribe
    public void onPostEvent(BusEvent busEvent){
        // Handles results from the store search screen; action 10066 carries a keyword and 10067
        // leaves search mode.
        int type=busEvent.getAction();
        if (type== 10066){
            String key=busEvent.getContent();
            // An empty keyword changes nothing.
            if (!TextUtils.isEmpty(key)){
                if (mTvCityName!=null){
                    mTvCityName.setText("门店搜索");
                }
                if (tabLayout!=null){
                    tabLayout.setVisibility(View.GONE);
                }
                if (mAddressText!=null) {
                    mAddressText.setText(key);
                    mAddressText.setTextColor(Color.parseColor("#000000"));
                }
                if (topicAllStoreFragment==null){
                    topicAllStoreFragment=new TopicAllStoreFragment();
                }
                // The keyword and the current position go into the shared arguments for the
                // all-stores page to read.
                mArgumentInfos.putString("SearchKeyWord",key);
                // Written as "lng,lat", longitude first; for example 113.2 and 23.1 become
                // "113.2,23.1".
                mArgumentInfos.putString("location", BaseInfo.getInstance(mContext).getInfo().getLng()+","+BaseInfo.getInstance(mContext).getInfo().getLat());
                List<Fragment> pageViewList = new ArrayList<>();
                pageViewList.add(topicAllStoreFragment);
                // The adapter is replaced by one that holds only the all-stores page, showing the
                // search results.
                TableViewPageAdapter mPageAdapter=new TableViewPageAdapter(getFragmentManager(),
                        getResources(),pageViewList,titleList);
                viewPager.setAdapter(mPageAdapter);
            }
        }else if (type== 10067){
            setCurrentCity();
            if (tabLayout!=null){
                tabLayout.setVisibility(View.VISIBLE);
            }
            if (mAddressText!=null) {
                mAddressText.setText(hintText);
                mAddressText.setTextColor(Color.parseColor("#9C9C9C"));
            }
            // Clears the keyword and location and sets resetData so the rebuilt all-stores page
            // starts over.
            if (mArgumentInfos!=null){
                mArgumentInfos.putString("SearchKeyWord","");
                mArgumentInfos.putString("location","");
                mArgumentInfos.putBoolean("resetData",true);
            }
            // Dropping the instance makes getFragments create a new all-stores fragment with the
            // updated arguments.
            if (topicAllStoreFragment!=null){
               topicAllStoreFragment=null;
            }
            // Rebuilding recreates the titles, pages and adapter, and then resets search-bar
            // visibility.
            initViews();
            // Restores the tab that was current when the search screen was opened.
            if (null!=viewPager){
                viewPager.setCurrentItem(mCurrentSelectTab);
                tabLayout.setCurrentTab(mCurrentSelectTab);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so onPostEvent no longer runs on this fragment.
        BusProvider.getInstance().unregister(this);
    }
}
