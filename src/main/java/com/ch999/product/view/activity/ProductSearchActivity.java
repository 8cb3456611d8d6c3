/*
 * Runs the product search entry screen: a search box with debounced live suggestions, a
 * recent-search history shown as wrapping tags, tabbed hot-search lists and an advertisement list.
 * Loading and saving go through the presenter held in mPresenter. loadData asks it to subscribe on
 * every onResume, and its results come back through the bind callbacks, which store the history,
 * tab, advertisement and keyword-route data. Submitting text, tapping a history tag or tapping a
 * suggestion either follows a route URL matched to the keyword or opens the product list activity
 * with the search type and keyword. Two integer fields track history collapse (none, collapsed,
 * expanded) and delete mode (none, delete-all, single), and the handlers keep row visibility in
 * step with them.
 */
package com.ch999.product.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.CustomTabBean;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.ImmediaSearchListAdapter;
import com.ch999.product.adapter.ProHotSearchAdapter;
import com.ch999.product.adapter.ProSearchDiscoveryAdapter;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.contract.ProductSearchContract;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHistoryShowBean;
import com.ch999.product.data.SearchHostoryEntity;
import com.ch999.product.model.ProductSearchModel;
import com.ch999.product.presenter.ProductSearchPresenter;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.xugter.xflowlayout.XFlowLayout;

import config.PreferencesProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 列表查询(外部)
 */
public class ProductSearchActivity extends PririlixBaseActivity implements ProductSearchContract.IProductSearchView, View.OnClickListener {


    private ImageView btnHideHotSearch;
    private TextView tvHideHint;
	private CommonTabLayout mHotTabLayout;
    private RecyclerView mRvHotSearchList;
    private LinearLayout mSearchlistLayout;
    private ImageView ivDeleteSearchHistory;
    private LinearLayout llDeleteSearchHistoryView;
    private TextView tvDeleteSearchHistoryAll,tvDeleteSearchHistoryFinish;

    private LinearLayout ll_search_history_more;
    private TextView tv_search_history_more;
    private ImageView iv_search_history_more;

    private XFlowLayout mSearchHistoryList;
    private EditText mCenterSearchEdit;
    private ImageView mBtnClear;
    private LinearLayout mNormolLayout;
    private LinearLayout mLayoutHotTag;
    private RecyclerView mImmediaSearchList;
    /**
     * Backs the suggestion adapter. The item-click handler reads entries from it by adapter
     * position.
     */
    private List<ImmediateSearchEntity> mSearchResultList = new ArrayList<>();
    private  ImmediaSearchListAdapter mSearchResultAdapter;

    /**
     * Set to false just before the code fills the box itself, from a history tag or the hint, so
     * that this one text change does not fetch suggestions. The text observer resets it to true
     * after every emission it handles.
     */
    private boolean isInputSearch=true;

    /**
     * Stays "1" unless the launching or new intent carries KEY_TYPE. It is sent to subscribe, to
     * server history deletion and to the product list activity.
     */
    private String mSearchType="1";
    private ProSearchDiscoveryAdapter mDiscoverySearchAdapter;
    private ProHotSearchAdapter mHotSearchAdapter;
    private ProductSearchContract.IProductSearchPresenter mPresenter;

    /**
     * Rebuilt on each bindSearchHistoryData with at most 10 entries, each holding its text and
     * whether its delete icon shows. The flow adapter reads this field on every call, so replacing
     * the list and calling notifyDataChanged redraws the tags.
     */
    private ArrayList<SearchHistoryShowBean> searchHistory;
    /**
     * Table of keywords mapped to app URLs, supplied by bindUrlSearchesData. While it is null or
     * empty, every submitted search falls through to the product list activity.
     */
    private ArrayList<SearchHostoryEntity.UrlSearchesBean> urlSearchesBeans;


    private TextView line1,line2;
    private RecyclerView mAdvertisingPositionList;
    private AdvertisingPositionAdapter mAdvertisingPositionAdapter;

    private boolean needDealSearchHistoryLine=false;//需要处理搜索历史行数 显示更多与否
    //搜索整型  0 没有更多    1有更多  2 更多中
    private int searchHistoryHideState=0;
    //搜索历史删除状态  0无
    private int searchHIstoryDeleteState=0;
    //热搜榜选项卡切换
    private boolean hotSearchPositionChanged=false;


    /**
     * Created once, on the first non-empty history bind, and null before that. This is why the
     * delete handlers check it for null.
     */
    private XFlowLayout.Adapter searchHistoryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        // Lays the content out full screen and uses the fake status bar view to pad the top.
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        // Views must be bound before setUp, because setUp and the listeners it installs read these
        // fields straight away.
        findViewById();
        setUp();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the new type and keyword before super. setIntent is not called, so getIntent still
        // returns the launch intent, and the shortcut check in onClick and onKeyDown keeps using
        // that one. The text observer is already subscribed at this point, so a keyword set here
        // starts a suggestion request after the debounce.
        getTypeAndKeyword(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void setPresenter(ProductSearchContract.IProductSearchPresenter presenter) {
        // The only place mPresenter is assigned. loadData and every listener below need it to be
        // set before they run.
        mPresenter=presenter;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before super, so returning from a result page reloads the history,
        // hot lists, ads and routes for the current mSearchType.
        loadData();
        super.onResume();
        Statistics.getInstance().recordOrderProcess(this.getClass(),new HashMap());
    }

    @Override
    public void findViewById() {
        btnHideHotSearch=findViewById(R.id.hot_hide_btn);
        tvHideHint=findViewById(R.id.hot_hide_hint);
        mHotTabLayout=findViewById(R.id.tl_hot_search);
        mRvHotSearchList=findViewById(R.id.rv_hot_search_list);

		 mSearchlistLayout=findViewById(R.id.search_list_layout);
        ivDeleteSearchHistory=findViewById(R.id.iv_isho_delete);
        llDeleteSearchHistoryView=findViewById(R.id.ll_isho_deleteView);
        tvDeleteSearchHistoryAll=findViewById(R.id.tv_isho_deleteAll);
        tvDeleteSearchHistoryFinish=findViewById(R.id.tv_isho_deleteFinish);

        ll_search_history_more=findViewById(R.id.ll_search_history_more);
        tv_search_history_more=findViewById(R.id.tv_search_histtory_more);
        iv_search_history_more=findViewById(R.id.iv_search_history_more);

        mSearchHistoryList=findViewById(R.id.search_list);
        mCenterSearchEdit=findViewById(R.id.center_search_edit);
        mBtnClear=findViewById(R.id.btn_clear);
        mNormolLayout=findViewById(R.id.normal_layout);
        mLayoutHotTag=findViewById(R.id.layout_hot_tag);
        mImmediaSearchList=findViewById(R.id.immediate_search);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        mAdvertisingPositionList = findViewById(R.id.rlv_position_advertising);

    }

    @Override
    public void loadData() {
        // Uses mSearchType, which getTypeAndKeyword may have replaced from the intent.
        mPresenter.subscribe(mSearchType);
    }

    @Override
    public void setUp() {
        setHideView();
        // The launch keyword is set before initViewListener subscribes to text changes. RxTextView
        // emits the current text on subscribe and skip(1) drops it, so a launch keyword does not
        // trigger suggestions.
        getTypeAndKeyword(getIntent());
        // Shows the hot-search block 300 ms after setup.
        mLayoutHotTag.postDelayed(() -> mLayoutHotTag.setVisibility(View.VISIBLE),300);
        // After 100 ms, focuses the box and opens the soft keyboard. It then stretches the search
        // bar horizontally from 90% to full width over 300 ms.
        mCenterSearchEdit.postDelayed(() -> {
            mCenterSearchEdit.setSelected(true);
            mCenterSearchEdit.requestFocus();
            InputMethodManager imm=(InputMethodManager)mCenterSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mCenterSearchEdit,0);

            View searchView = findViewById(R.id.layout_search);
            // Pivot at the screen's right edge and top, so the scale grows the bar leftward while
            // its right end stays fixed.
            searchView.setPivotX(getResources().getDisplayMetrics().widthPixels);
            searchView.setPivotY(0f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(searchView,View.SCALE_X,0.9f,1f);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        },100);
        mDiscoverySearchAdapter = new ProSearchDiscoveryAdapter(context);
        mHotSearchAdapter = new ProHotSearchAdapter(context);
        // Starts on the discovery grid. bindHotSearchData later picks the tab that matches the
        // loaded data.
        showHotSearchList(0);
        new ProductSearchPresenter(this, new ProductSearchModel(), context);
        initViewListener();
        mImmediaSearchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchResultAdapter=new ImmediaSearchListAdapter(mSearchResultList);
        mImmediaSearchList.setAdapter(mSearchResultAdapter);
        // A tapped suggestion is saved to history first, then clickSearchItem navigates.
        mSearchResultAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            ImmediateSearchEntity  nowshowdata=mSearchResultList.get(i);
            mPresenter.saveSearchHistory(this,nowshowdata.getName());
            clickSearchItem(view,nowshowdata);
        });

        mAdvertisingPositionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdvertisingPositionList.setAdapter(mAdvertisingPositionAdapter = new AdvertisingPositionAdapter());

    }


    /**
     * 取得搜索params 并设置初始化搜索词
     *
     * @param intent
     */
    private void getTypeAndKeyword(Intent intent) {
        // Extras that are absent leave the current type and text unchanged.
        if (intent.hasExtra(BaseSearchListActivity.KEY_TYPE)) {
            mSearchType = intent.getStringExtra(BaseSearchListActivity.KEY_TYPE);
        }
        if (intent.hasExtra(BaseSearchListActivity.KEY_KEYWORD)) {
            String keyword = intent.getStringExtra(BaseSearchListActivity.KEY_KEYWORD);
            mCenterSearchEdit.setText(keyword);
        }

    }

    /**
     * 设置热搜是否显示
     */
    private void setHideView(){
        // Shows the "hidden" hint and the matching eye icon from the stored flag. The list itself
        // is shown or hidden separately, by checkAndShowHotSearch.
        tvHideHint.setVisibility(PreferencesProcess.getBoolean("hotSearchIsHide",false)?View.VISIBLE:View.GONE);
        btnHideHotSearch.setImageResource(PreferencesProcess.getBoolean("hotSearchIsHide",false)?R.mipmap.icon_nohide_gray:R.mipmap.icon_hide_gray);
    }

    /**
     * 点击搜索条目
     */
    protected void clickSearchItem(View view,ImmediateSearchEntity nowshowdata){
        // A suggestion without a link opens the product list with its name and product id. One
        // with a link is handed to the router instead.
        if(TextUtils.isEmpty(nowshowdata.getLink())){
            Intent intent = new Intent(view.getContext(), ProductSearchNewListActivity.class);
            intent.putExtra(BaseSearchListActivity.KEY_TYPE, mSearchType);
            intent.putExtra(ProductSearchNewListActivity.KEY_W, nowshowdata.getName());
            intent.putExtra(ProductSearchNewListActivity.KEY_APPID, nowshowdata.getProductId());
            view.getContext().startActivity(intent);
        }else{
            new MDRouters.Builder().build(nowshowdata.getLink()).create(this).go();
        }
    }
    /**
     * 初始化监听事件
     */
    private void initViewListener() {
        // Clearing the text reaches the text observer's empty branch, which hides this button and
        // the suggestion list after the debounce.
        mBtnClear.setOnClickListener((view -> {
            mCenterSearchEdit.setText("");
        }));


        /**
         * 隐藏热门
         */
        btnHideHotSearch.setOnClickListener(v -> {
            // Flips the stored hotSearchIsHide flag and swaps the hint and icon.
            // checkAndShowHotSearch then applies the flag to the list.
            if(PreferencesProcess.getBoolean("hotSearchIsHide",false)){
                tvHideHint.setVisibility(View.GONE);
                PreferencesProcess.putBoolean("hotSearchIsHide",false);
                btnHideHotSearch.setImageResource(R.mipmap.icon_hide_gray);
            }else{
                tvHideHint.setVisibility(View.VISIBLE);
                PreferencesProcess.putBoolean("hotSearchIsHide",true);
                btnHideHotSearch.setImageResource(R.mipmap.icon_nohide_gray);
            }
            checkAndShowHotSearch();
        });

        /**
         * 搜索更多按钮监听
         */
        ll_search_history_more.setOnClickListener(view -> {
            // Toggles between collapsed (state 1, two lines) and expanded (state 2, no line cap).
            // In state 0 there is nothing to expand, so clicks do nothing.
            if(searchHistoryHideState==1) {
                mSearchHistoryList.setMaxLine(-1);
                searchHistoryHideState=2;
                tv_search_history_more.setText("收起搜索历史");
                iv_search_history_more.setImageResource(R.mipmap.icon_arrow_up_gray);
            }else
            if(searchHistoryHideState==2) {
                mSearchHistoryList.setMaxLine(2);
                searchHistoryHideState=1;
                tv_search_history_more.setText("更多搜索历史");
                iv_search_history_more.setImageResource(R.mipmap.icon_arrow_down_gray);
            }
        });

        // Fires when the flow layout has counted its lines. The flag limits the more/less handling
        // to once per history bind, so the setMaxLine calls it makes do not loop back into it.
        mSearchHistoryList.setLineCalculateFinishedListener(() -> {
            Logs.Debug("lineCalculateFinished:"+mSearchHistoryList.getLineNum());
            if(needDealSearchHistoryLine){
                dealSearchHistoryLine();
                needDealSearchHistoryLine=false;
            }
        });

        findViewById(R.id.cancel).setOnClickListener(this);
        // The hint comes from the stored search_key, with a default placeholder. The editor action
        // compares against that same placeholder text to tell a suggested keyword from the
        // default.
        mCenterSearchEdit.setHint(PreferencesProcess.getString("search_key", "搜索"
                + getString(R.string.comp_pririlix_short_name) + "商品"));
        mCenterSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // Handles only the keyboard's search action. Other actions return false.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mCenterSearchEdit.getText().toString();
                    if (!TextUtils.isEmpty(search)) {
                        mPresenter.saveSearchHistory(ProductSearchActivity.this,search);
                        startProductSearchListActivty(search);
                    } else {
                        // With an empty box, the hint is searched only when it is not the default
                        // placeholder. isInputSearch is cleared before setText so that filling in
                        // the hint does not request suggestions.
                        if (!mCenterSearchEdit.getHint().toString().equals("搜索" + getString(R.string.comp_pririlix_short_name) + "商品")) {
                            String searchHint = mCenterSearchEdit.getHint().toString();
                            if (!Tools.isEmpty(searchHint)) {
                                mPresenter.saveSearchHistory(ProductSearchActivity.this,searchHint);
                                isInputSearch=false;
                                mCenterSearchEdit.setText(searchHint);
                                startProductSearchListActivty(searchHint);
                            }
                        }
                    }
                    // Reports every search action as handled, even when there was nothing to
                    // search.
                    handled = true;
                }
                return handled;
            }
        });
        // skip(1) drops the value emitted on subscribe. debounce(200 ms) waits for a pause, so
        // typing "abc" quickly gives one request for "abc". observeOn moves the view updates to
        // the main thread. Errors are swallowed by the empty handler.
        RxTextView.textChanges(mCenterSearchEdit).skip(1).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            // Non-empty user input requests suggestions. Empty text, or text set by code
            // (isInputSearch false), hides the clear button and returns to the normal layout.
            if (!TextUtils.isEmpty(charSequence) && isInputSearch) {
                mBtnClear.setVisibility(View.VISIBLE);
                mPresenter.getImmediateSearch(this,charSequence.toString());//进行搜索请求
            } else {
                mBtnClear.setVisibility(View.GONE);
                mNormolLayout.setVisibility(View.VISIBLE);
                mImmediaSearchList.setVisibility(View.GONE);
            }
            isInputSearch=true;
        }, throwable -> {
        });


        // Enters delete-all mode (state 1) through dealDeleteSearchHistoryViews(false), then shows
        // a delete icon on every tag.
        ivDeleteSearchHistory.setOnClickListener(view -> {
            dealDeleteSearchHistoryViews(false);
            if(searchHistory!=null && searchHistory.size()>0 && searchHistoryAdapter!=null) {
                for(SearchHistoryShowBean nowSearchHistroy:searchHistory){
                    nowSearchHistroy.setShowDelete(true);
                }
                searchHistoryAdapter.notifyDataChanged();
            }
        });
        tvDeleteSearchHistoryAll.setOnClickListener(view -> {
            // The local history is always cleared. When a user id is present, the texts currently
            // shown are sent for server deletion. Otherwise the now-empty local history is
            // reloaded so the list refreshes.
            mPresenter.clearSearchHistory(context, ProductSearchHistoryEntity.class);//清除个人信息缓存的记录列表
            //检测是否登录  登录时删除服务器的搜索历史信息
            if(!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())){
                List<String> delStrList=new ArrayList<>();
                for(SearchHistoryShowBean nowbean:searchHistory){
                    delStrList.add(nowbean.getText());
                }
                mPresenter.deleteSearchHistoryFromServer(this,delStrList,mSearchType);//删除服务器搜索的历史数据(登录)
            }else{
                mPresenter.getSearchHistory(context);//重新获取搜索历史
            }
            // Leaves delete mode whichever branch ran.
            dealDeleteSearchHistoryViews(true);
        });
        // Leaves delete-all mode and hides every tag's delete icon.
        tvDeleteSearchHistoryFinish.setOnClickListener(view -> {
            dealDeleteSearchHistoryViews(true);
            if(searchHistory!=null && searchHistory.size()>0 && searchHistoryAdapter!=null) {
                for(SearchHistoryShowBean nowSearchHistroy:searchHistory){
                    nowSearchHistroy.setShowDelete(false);
                }
                searchHistoryAdapter.notifyDataChanged();
            }
        });

//        其他地方的屏幕点击 取消搜索历史删除状态
        mSearchlistLayout.setOnClickListener(view -> {
            cancelDeleteState();
        });
        mLayoutHotTag.setOnClickListener(view -> {
            cancelDeleteState();
        });
        mNormolLayout.setOnClickListener(view -> {
            cancelDeleteState();
        });

    }

    /***
     * 取消Adapter删除状态(单个条目删除  和全部删除)
     */
    private void cancelDeleteState(){
        // State 1 also restores the rows hidden for delete-all. State 2 (one tag long-pressed)
        // only needs the icons hidden. Both end at state 0.
        if(searchHIstoryDeleteState==1){    //是否在搜索历史全部删除状态
            dealDeleteSearchHistoryViews(true);
            if(searchHistory!=null && searchHistory.size()>0 && searchHistoryAdapter!=null) {
                for(SearchHistoryShowBean nowSearchHistroy:searchHistory){
                    nowSearchHistroy.setShowDelete(false);
                }
                searchHistoryAdapter.notifyDataChanged();
            }
        }else if(searchHIstoryDeleteState==2){     //单个搜索历史删除状态
            if(searchHistory!=null && searchHistory.size()>0 && searchHistoryAdapter!=null) {
                for(SearchHistoryShowBean nowSearchHistroy:searchHistory){
                    nowSearchHistroy.setShowDelete(false);
                }
                searchHistoryAdapter.notifyDataChanged();
            }
        }
        searchHIstoryDeleteState=0;
    }

    /**
     * 搜索历史 删除模式(或正常模式)界面处理
     * @param isFinish
     */
    private void dealDeleteSearchHistoryViews(boolean isFinish){
        // isFinish true restores normal mode. false enters delete-all mode, which hides the hot
        // block, ads and dividers so that only the history remains.
        llDeleteSearchHistoryView.setVisibility(isFinish?View.GONE:View.VISIBLE);
        ivDeleteSearchHistory.setVisibility(isFinish?View.VISIBLE:View.GONE);
        mLayoutHotTag.setVisibility(isFinish?View.VISIBLE:View.GONE);  // 热搜
        mAdvertisingPositionList.setVisibility(isFinish?View.VISIBLE:View.GONE); // 广告位
        line1.setVisibility(isFinish?View.VISIBLE:View.GONE);
        line2.setVisibility(isFinish?View.VISIBLE:View.GONE);
        if(isFinish){
            // Restores the cap from the collapse state: state 1 limits to 2 lines, any other state
            // uses -1. The more row shows only when the history overflowed (state not 0).
            mSearchHistoryList.setMaxLine(searchHistoryHideState ==1?2:-1);
            searchHIstoryDeleteState=0;
            ll_search_history_more.setVisibility(searchHistoryHideState !=0?View.VISIBLE:View.GONE);
        }else{
            mSearchHistoryList.setMaxLine(-1);//全部删除时，显示所有搜索历史
            searchHIstoryDeleteState=1;
            ll_search_history_more.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        // After super, cancels pending OkHttp requests tagged with this activity.
        super.onDestroy();
        (new OkHttpUtils()).cancelTag(this);
    }

    /**
     * 显示理然搜索结果
     * @param dataList
     */
    @Override
    public void bindImmediateSearchResult(ArrayList<ImmediateSearchEntity> dataList) {
        // An empty result hides the suggestion list and shows the normal layout again, rather than
        // showing an empty list.
        if(dataList.size()>0){
            mSearchResultAdapter.setShowData(dataList);
            mImmediaSearchList.setVisibility(View.VISIBLE);
            mNormolLayout.setVisibility(View.GONE);
        }else{
            mImmediaSearchList.setVisibility(View.GONE);
            mNormolLayout.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void bindHotSearchData(SearchHostoryEntity.SearchExtraBean searchExtraBean) {
        // Skips all view work when isAlive reports false.
        if (isAlive()) {
            SearchHostoryEntity.SearchExtraBean.HotSearchBean discoveryBean = searchExtraBean.getDiscovery();//发现
            SearchHostoryEntity.SearchExtraBean.HotSearchBean hotBean = searchExtraBean.getHotSearch();//热搜榜
            ArrayList<CustomTabEntity> tabLayoutData = new ArrayList<>();
            if (discoveryBean != null) {
                mDiscoverySearchAdapter.setData(discoveryBean.getItems());
                tabLayoutData.add(new CustomTabBean(discoveryBean.getTitle(), discoveryBean.getIcon(), discoveryBean.getIcon()));
            }
            if (hotBean != null) {
                mHotSearchAdapter.setData(hotBean.getItems());
                tabLayoutData.add(new CustomTabBean(hotBean.getTitle(), hotBean.getIcon(), hotBean.getIcon()));
            }
            // Keeps the tab that was selected across reloads. For example, if tab 1 was selected
            // and only one tab arrives this time, it falls back to 0.
            int hotSearchPosition = mHotTabLayout.getCurrentTab();//重新初始化选项卡的时候 获取当前热搜榜选择
            if (hotSearchPosition >= tabLayoutData.size()) {
                hotSearchPosition = 0;
            }
            if(tabLayoutData.size()!=0) {
                btnHideHotSearch.setVisibility(View.VISIBLE);
                mHotTabLayout.setVisibility(View.VISIBLE);
                mHotTabLayout.setTabData(tabLayoutData);
				mHotTabLayout.setCurrentTab(hotSearchPosition);
                // Adapter index 0 is discovery and 1 is hot. When discovery is missing, the only
                // tab at position 0 is the hot list, so 1 is forced.
                showHotSearchList(discoveryBean != null ? hotSearchPosition : 1);
                // The hint names the selected tab's title followed by "已隐藏". setHideView then
                // decides whether the hint is shown.
                tvHideHint.setText(mHotTabLayout.getTitleView(hotSearchPosition).getText().toString()+"已隐藏");
                setHideView();
            }else{
                btnHideHotSearch.setVisibility(View.GONE);
                mHotTabLayout.setVisibility(View.GONE);
                tvHideHint.setVisibility(View.GONE);
            }
            // Replaced on each bind, so the closure sees this bind's discoveryBean when mapping a
            // tab position to an adapter.
            mHotTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    tvHideHint.setText(mHotTabLayout.getTitleView(position).getText().toString()+"已隐藏");
                    showHotSearchList(discoveryBean != null ? position : 1);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            checkAndShowHotSearch();
        }
    }

    /**
     * 显示具体的热搜榜列表
     */
    private void showHotSearchList(int position) {
        // Position 0 shows discovery items in a two-column grid. Any other value shows the hot
        // list as a single vertical list.
        if (position == 0) {
            mRvHotSearchList.setLayoutManager(new GridLayoutManager(context, 2));
            mRvHotSearchList.setAdapter(mDiscoverySearchAdapter);
        } else {
            mRvHotSearchList.setLayoutManager(new LinearLayoutManager(context));
            mRvHotSearchList.setAdapter(mHotSearchAdapter);
        }
    }


    @Override
    public void bindSearchHistoryData(ArrayList<String> historyBeans) {
        Logs.Debug("searchhistory->bindSearchHistoryData:"+historyBeans.toString());
        searchHistory=new ArrayList<>();
        // Keeps at most the first 10 entries: 15 entries yield 10. New entries start with delete
        // icons if delete-all mode is active, so a reload during deletion stays in that mode.
        for(int i=0;i<(historyBeans.size()>10?10:historyBeans.size());i++){
            searchHistory.add(new SearchHistoryShowBean(historyBeans.get(i),searchHIstoryDeleteState==1));
        }
        checkAndShowHotSearch();
        if(searchHistory.size()!=0) {
            mSearchlistLayout.setVisibility(View.VISIBLE);
            ll_search_history_more.setVisibility(View.GONE);
            // Asks the line-count listener to run dealSearchHistoryLine after this list is laid
            // out.
            needDealSearchHistoryLine=true;//需要在安好历史->draw时，处理搜索历史行数
            if(searchHistoryAdapter==null){
                searchHistoryAdapter=new XFlowLayout.Adapter() {
                    @Override
                    public int getItemCount() {
                        // Reads the current searchHistory field, so later binds that replace the
                        // list are reflected.
                        return searchHistory.size();
                    }

                    @Override
                    public View getItemViewByPos(int position) {
                        LinearLayout.LayoutParams flowlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        flowlayoutParams.setMargins(0, 0, UITools.dip2px(context, 10), UITools.dip2px(context, 10));
                        // Each call inflates a fresh tag view. The click lambdas below capture
                        // this position.
                        View item = LayoutInflater.from(context).inflate(R.layout.item_product_search_history, null);
                        TextView text = (TextView) item.findViewById(R.id.tv_ipsh_text);
                        TextView line = (TextView) item.findViewById(R.id.tv_ipsh_line);
                        ImageView iv = (ImageView) item.findViewById(R.id.iv_ipsh_delete);
                        LinearLayout.LayoutParams textlayoutParams = (LinearLayout.LayoutParams) text.getLayoutParams();
                        //整体进行布局 tvText ivDelete 的处理类似listview Adapter  进行队删除图标监听 和正文TextviewView监听
                        if(searchHistory.get(position).isShowDelete()){
                            // In delete mode, tapping either the text or the icon deletes this
                            // entry. The text's right margin shrinks from 8 dp to 3 dp to make
                            // room for the icon.
                            line.setVisibility(View.VISIBLE);
                            iv.setVisibility(View.VISIBLE);
                            textlayoutParams.rightMargin = UITools.dip2px(context, 3);

                            text.setOnClickListener(v -> {
                                deleteSearchHistorySingle(position);
                            });
                            iv.setOnClickListener(v -> {
                                deleteSearchHistorySingle(position);
                            });
                        }else{
                            line.setVisibility(View.GONE);
                            iv.setVisibility(View.GONE);
                            textlayoutParams.rightMargin = UITools.dip2px(context, 8);

                            text.setOnClickListener(v -> {
                                // Fills the box with isInputSearch off, so no suggestions are
                                // fetched, moves the cursor to the end and runs the search.
                                isInputSearch=false;//搜索框点击时  隐藏下拉软键盘
                                mCenterSearchEdit.setText(searchHistory.get(position).getText());
                                //定位光标到最后
                                mCenterSearchEdit.setSelection(mCenterSearchEdit.getText().length());
                                startProductSearchListActivty(searchHistory.get(position).getText());
                            });
                        }
                        text.setBackground(getResources().getDrawable(R.drawable.cornerbg_gray2));
                        text.setText(searchHistory.get(position).getText());
                        item.setLayoutParams(flowlayoutParams);

                        // Long press enters single-delete mode (state 2): only the pressed tag
                        // shows its delete icon.
                        text.setOnLongClickListener((v) -> {
                            if(searchHistory!=null && searchHistory.size()>0 && searchHistoryAdapter!=null) {
                                for(int i=0;i<searchHistory.size();i++){
                                    searchHistory.get(i).setShowDelete(position==i);
                                }
                                searchHistoryAdapter.notifyDataChanged();
                                searchHIstoryDeleteState=2;
                            }
                            return true;
                        });

                        return item;
                    }
                };
                mSearchHistoryList.setAdapter(searchHistoryAdapter);
            }else{
                // Lifts the line cap before the redraw, so the line pass that follows starts from
                // the full list. dealSearchHistoryLine then reapplies the cap.
                mSearchHistoryList.setMaxLine(-1);
                searchHistoryAdapter.notifyDataChanged();
            }
        }else{
            mSearchlistLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())){  //(登录状态下清空本地历史记录)
            mPresenter.clearSearchHistory(context,ProductSearchHistoryEntity.class);                                              //只存储服务器上的搜索历史
        }
    }



    private void deleteSearchHistorySingle(int position)
    {
        // Removes the entry locally. When logged in, it also asks the server to delete it.
        // Otherwise it reloads the local history to redraw.
        mPresenter.clearSearchHistorySingle(context,searchHistory.get(position).getText());
        if(!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())){
            List<String> delStrList=new ArrayList<>();
            delStrList.add(searchHistory.get(position).getText());
            mPresenter.deleteSearchHistoryFromServer(this,delStrList,mSearchType);//删除服务器搜索的历史数据(登录)
        }else{
            mPresenter.getSearchHistory(context);
        }
        // Deleting the last remaining entry empties the list, so delete mode is closed here.
        if(searchHistory.size()==1){
            dealDeleteSearchHistoryViews(true);//当只有一条搜索历史时，删除后处理删除界面显示
        }
    }

    /**
     * 搜索历史行数处理 是否显示更多处理
     */
    private void dealSearchHistoryLine() {
        // More than 2 lines shows the more row. Stays expanded only if the user had expanded it
        // while a delete mode is active; otherwise it collapses to 2 lines (state 1). Two or fewer
        // lines resets to state 0 with no more row.
        if(mSearchHistoryList.getLineNum()>2) {
            ll_search_history_more.setVisibility(View.VISIBLE);
            if(searchHIstoryDeleteState!=0 && searchHistoryHideState ==2){
                tv_search_history_more.setText("收起搜索历史");
                iv_search_history_more.setImageResource(R.mipmap.icon_arrow_up_gray);
                mSearchHistoryList.setMaxLine(-1);
                searchHistoryHideState =2;
            }else{
                tv_search_history_more.setText("更多搜索历史");
                iv_search_history_more.setImageResource(R.mipmap.icon_arrow_down_gray);
                mSearchHistoryList.setMaxLine(2);
                searchHistoryHideState =1;
            }
            searchHistoryAdapter.notifyDataChanged();
        }else{
            searchHistoryHideState =0;
            ll_search_history_more.setVisibility(View.GONE);
        }
        // Delete-all mode shows every line, so the more row stays hidden whatever the count.
        if(searchHIstoryDeleteState==1){
            ll_search_history_more.setVisibility(View.GONE);
        }
    }

    private void checkAndShowHotSearch(){
        // The only place the hot list's visibility follows the stored hidden flag. It runs after
        // toggles, hot-data binds and history binds.
        mRvHotSearchList.setVisibility(PreferencesProcess.getBoolean("hotSearchIsHide",false)?View.GONE:View.VISIBLE);
    }

    @Override
    public void bindAdvertiseData(ArrayList<SearchHostoryEntity.AdvertiseBean> advertise) {
        // Advertisements stay hidden while delete-all mode is active, matching
        // dealDeleteSearchHistoryViews.
        if(advertise!=null&& advertise.size()>0 && searchHIstoryDeleteState !=1) {//当历史删除时，隐藏广告位展示
            mAdvertisingPositionAdapter.setData(advertise);
            mAdvertisingPositionList.setVisibility(View.VISIBLE);
        }else{
            mAdvertisingPositionList.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {
    }


    /**
     * 广告位适配器
     */
    private class AdvertisingPositionAdapter extends RecyclerViewAdapterCommon<SearchHostoryEntity.AdvertiseBean> {

        @Override
        protected void preSetUp() {
            // Every advertisement row uses this layout.
            setLayoutResId(R.layout.item_advertising_position);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon tool, SearchHostoryEntity.AdvertiseBean item, int position) {
            TextView content = (TextView) tool.getComponentView(R.id.tv_advertising_content);
            TextView tag = (TextView) tool.getComponentView(R.id.tv_advertising_tag);
            View line = tool.getComponentView(R.id.line_divider);

            // Hides the divider only under the last row.
            line.setVisibility((position == getItemCount() - 1)?View.GONE:View.VISIBLE);

            content.setText(item.getContent());
            tag.setText(item.getTitle());
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon tool, SearchHostoryEntity.AdvertiseBean item, int position) {
            super.bindItemEvent(tool, item, position);
            // Tapping a row hands its link to the router.
            tool.setOnItemClickListener(view -> new MDRouters.Builder().build(item.getLink()).create(context).go());
        }
    }

    @Override
    public void onClick(View view) {
        // If suggestions are showing, cancel only closes them and clears the text. Otherwise it
        // leaves the screen, going to the main page first when launched with the shortcut extra.
        if(view.getId()==R.id.cancel){
            if(mImmediaSearchList.getVisibility()==View.VISIBLE){
                mImmediaSearchList.setVisibility(View.GONE);
                mNormolLayout.setVisibility(View.VISIBLE);
                mCenterSearchEdit.setText("");
            }else {
                if(getIntent().hasExtra("shortcut")){
                    new MDRouters.Builder().build(RoutersAction.MAIN).create(context).go();
                }
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It mirrors the cancel button.
        if(keyCode == 4) {
            if(mImmediaSearchList.getVisibility()==View.VISIBLE){
                mImmediaSearchList.setVisibility(View.GONE);
                mNormolLayout.setVisibility(View.VISIBLE);
                mCenterSearchEdit.setText("");
                // Returns without calling super, so the default back handling is not run for this
                // press.
                return false;
            }else {
                if(getIntent().hasExtra("shortcut")){
                    new MDRouters.Builder().build(RoutersAction.MAIN).create(context).go();
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


/**
     * 根据搜索词跳转对应页面
     */
    private void startProductSearchListActivty(String search) {
        String findRourer=null;
        // Matches the whole search text against each keyword entry, which may list several words
        // separated by commas. For example, entry "a,b" with search "b" picks that entry's appUrl.
        // The first match wins.
        if(urlSearchesBeans!=null && urlSearchesBeans.size()>0){
            for(SearchHostoryEntity.UrlSearchesBean nowData:urlSearchesBeans){
                String nowKeyword = nowData.getKeyword();
                if(nowKeyword.contains(",")){
                    String[] splitKeyword = nowKeyword.split(",");
                    for(String nowk:splitKeyword){
                        if(search.equals(nowk)){
                            findRourer=nowData.getAppUrl();
                            break;
                        }
                    }
                    // Exits the outer loop once the inner split loop has found a route.
                    if(!Tools.isEmpty(findRourer)){
                        break;
                    }
                }else{
                    if(search.equals(nowKeyword)){
                        findRourer=nowData.getAppUrl();
                        break;
                    }
                }
            }
        }
        //当搜索词找到了向搜索词对应的路由(若连接能路由则跳转指定页面 若连接没有则 跳转商品列表)
        if(!Tools.isEmpty(findRourer)){
            new MDRouters.Builder().build(findRourer).create(context).go();
        }else{
            // No route matched: opens the product list with only the type and keyword, without the
            // product id that clickSearchItem passes.
            Intent intent = new Intent(this, ProductSearchNewListActivity.class);
            intent.putExtra(BaseSearchListActivity.KEY_TYPE, mSearchType);
            intent.putExtra(ProductSearchNewListActivity.KEY_W, search);
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to the statistics recorder after super.
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void bindUrlSearchesData(ArrayList<SearchHostoryEntity.UrlSearchesBean> bindUrlSearchesData) {
        // Stores the list for startProductSearchListActivty to match against. No view changes
        // until a search is submitted.
        urlSearchesBeans=bindUrlSearchesData;
    }

}
