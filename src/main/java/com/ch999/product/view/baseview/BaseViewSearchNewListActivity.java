/*
 * Runs a product search and category list screen: it keeps the user's filter choices, encodes them
 * into a dash-joined parameter list, asks the presenter for pages of products and binds the
 * results to a list or grid. Choices live in three places that must stay in step: a committed map
 * of group to values, a scratch copy that the top dropdown edits until confirm, and the positional
 * list mProductCollItems, which commitScreeninList rewrites before each request. Presenter
 * callbacks rebuild the drawers, the top chips and the list. For search type "3", a category,
 * brand and model picker takes over brand filtering, and its indices are held in
 * mSelectedFilterModelMap.
 */
package com.ch999.product.view.baseview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.NullFooter;
import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.adapter.MoreCateTagAdapter;
import com.ch999.product.adapter.ProductSearchAdvertisementAdapter;
import com.ch999.product.adapter.SearchFilterBrandAdapter;
import com.ch999.product.adapter.SearchFilterCategoryAdapter;
import com.ch999.product.adapter.SearchFilterProductAdapter;
import com.ch999.product.adapter.SearchListAdapter;
import com.ch999.product.common.AnimationListenerCommon;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewGridDecoration;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.contract.ProductSearchListContract;
import com.ch999.product.customize.DrawableTextView;
import com.ch999.product.data.MoreCateStyleBean;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.util.StatusBarUtil;
import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import config.PreferencesProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 实现搜索列表与分类列表的基础功能Active。包含头部分类栏。筛选栏等。 显示列表。 都需要继承子当前Activity
 */
public abstract class BaseViewSearchNewListActivity extends BaseSearchListActivity implements View.OnClickListener, ProductSearchListContract.IBaseViewActivity, SearchListAdapter.CallBack {

    /**
     * Origin markers for mSearchFrom, which starts at the category value.
     */
    protected final int SEARCH_FROM_CATEGORY = 0;
    protected final int SEARCH_FROM_INPUT = 1;
    protected int mSearchFrom = SEARCH_FROM_CATEGORY;
    protected ImageView mBack;
    protected ImageView mLayoutType;
    private ImageView mMoveUp;
    /*品牌广告相关*/
    protected ConstraintLayout mConstraintBrandsLayout;
    protected RCImageView mBrandsAdvertisImg;
    protected AppCompatTextView mBrandsFollowerNumberText;
    protected AppCompatTextView mIntroduceText;
    protected RCImageView mBrandsSmallImg;
    protected RCImageView mBrandslargeImg;
    protected AppCompatTextView mBrandsTextName;
    protected RCImageView mBgImg;
    //对比
    private RelativeLayout mLayoutContrast;
    private TextView mContrastCount;

    protected EmptyFlagView mEmptyFlagView;
    protected SmartRefreshLayout mSwipeLoadLayout;

    protected AutoLoadRecyclerView mSearchList;
    protected SearchListAdapter mSearchListAdapter;
    private RecyclerViewGridDecoration mItemDecoration;


    protected FrameLayout mSortDialogLayout, mTopFilterDialog;
    protected LinearLayout mTopFilter;
    private LinearLayout mLlClassify;
    protected View mTopFilteLayout;
    private TextView mTvClassifyTitle;
    protected LinearLayout mLLTopSort;
    private ViewGroup mLayoutActivityFilter;
    private TextView mTvActivityFilterLeft, mTvActivityFilterRight;
    private ImageView mIvActivityFilter;
    /**
     * Category, brand and model tree from the latest response. It is set by refreshCateDate and
     * productTopSearchSereening, and read by both model pickers and by
     * notifyModelViewDataSetDataChanged.
     */
    List<ProducListSearchEntity.ModelListBean> modelListBeans;
    protected CoordinatorLayout mCoordinatorLayout;
    /**
     * Products shown so far across all loaded pages. bindSearchProductDate clears it on a refresh
     * and appends to it on load-more, and the scroll listener compares its size with the last
     * visible position.
     */
    private ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> mDataList;

    private Toolbar mToolbar;
    private ViewFlipper mVfSearch;
    private LinearLayout llSearch;

    private ImageView ivBackMenu2;
    private TextView tvTitleMenu2;
    private RecyclerView rvMenu2, rvCategory_menu2, rvBrand_menu2, rvProduct_menu2;
    private MoreCateTagAdapter moreCateTagAdapter;
    private LinearLayout llCateTitle, llRecommendCate;
    private TextView checkedCate;
    private List<ProducListSearchEntity.RecommendCateBean> recommendCateBeans;
    private int recommendCateCountIndex;
    private String cateName;
    private RecyclerView rv_advertisements;
    private ProductSearchAdvertisementAdapter advertisementAdapter;
    private LinearLayout ll_advertisements;
    private TextView tvCateModelChose, tvCateModelChecked;
    private LinearLayout llCateNormal, llCateModel;
    private LinearLayout llCateModelTitle, llCateModelChecked;
    private TextView reset_menu2, confirm_menu2, tvUnlimitedBrands_menu2, tvHotModel_menu2;
    private RelativeLayout rl_cate_model_menu2;


    @Override
    public int getContentlayout() {
        return R.layout.activity_product_search_list;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);

    }

    /**
     * Wires the toolbar buttons, pull-to-refresh, the list's layout manager, scroll handling and
     * the drawer callbacks. SORT_MODE is reset to the default here, so the screen starts with the
     * default sort. The layout manager follows mDisplayStyle, so setDisplayStyle must run before
     * this method to have any effect.
     */
    @Override
    protected void initListener() {
        SORT_MODE = SORT_MODE_综合排序;
        mLayoutType.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        mBack.setOnClickListener(this);
        initSwipeEvent();
        // 0 为列表样式，1 为网格样式
        mLayoutType.setImageResource(mDisplayStyle == DISPLAY_TYPE_GRID ? R.mipmap.image_change_linear_gray : R.mipmap.img_change_grid_gray);
        if (mDisplayStyle == DISPLAY_TYPE_LIST) {
            mLayoutType.setImageResource(R.mipmap.img_change_grid_gray);
            mSearchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            mSearchList.setLayoutManager(new GridLayoutManager(this, GRID_LAYOUT_MODE_COLUMN_COUNT));
        }
        mSearchList.setAdapter(mSearchListAdapter);
        mSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Distance the list must be scrolled down before the back-to-top button shows, taken
            // from the shared UI helper and compared with the summed dy values.
            private double HIDE_THRESHOLD = PririlixUITools.getBackTopImageShowHeight(mContext);
            private int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy values add up. At the top (the list cannot scroll up), or when the sum goes
                // negative, the count resets to 0, so reaching the top hides the button.
                scrolledDistance = scrolledDistance + dy;
                if (!recyclerView.canScrollVertically(-1) || scrolledDistance < 0)
                    scrolledDistance = 0;

                // State changes only when the threshold is crossed. The visibility checks stop the
                // hide or show animation from restarting on every scroll event.
                if (scrolledDistance < HIDE_THRESHOLD && (mMoveUp.getVisibility() == View.VISIBLE)) {
                    isShwoMoveUpOrDown(false);
                } else if (scrolledDistance > HIDE_THRESHOLD && (mMoveUp.getVisibility() == View.GONE)) {
                    isShwoMoveUpOrDown(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // GridLayoutManager extends LinearLayoutManager, so this cast holds in both
                // display styles.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滑到倒数第五个之后自动加载更多
                if (manager.findLastVisibleItemPosition() > mDataList.size() - 5 && mSearchList.isMoveDown() && isNeedAutoRefresh) {
                    commitScreeninList(false, false, true);
                }
            }
        });


        // Tapping the dimmed area around the top dropdown closes it and redraws the chips from the
        // committed map, so unconfirmed scratch edits are not shown.
        mTopFilterDialog.setOnClickListener(v -> {
            dismissTopFilterDialog();
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Closing the right filter drawer is what applies its choices. isSearchTypeChanged
                // may reset state for a new search type, and commitScreeninList then rebuilds the
                // parameters and reloads when they differ. Closing the second drawer, ll_right2,
                // does not take this path.
                if (drawerView == ll_right) {
                    boolean isSearchTypeChanged = isSearchTypeChanged();
                    commitScreeninList(isSearchTypeChanged, true, false);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening a drawer closes the top dropdown, so the dropdown and a drawer are not
                // open at the same time.
                dismissTopFilterDialog();
            }
        });
        findViewById(R.id.root_view).setOnClickListener(this);
    }

    /**
     * Plain delegation to the framework lookup. The no-argument findViewById below is a separate
     * overload that binds this screen's views.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /*当点击返回键时候，主要收起相关浮窗*/
    @Override
    public void onBackPressed() {
        dismissTopFilterDialog();
        // Back first closes the right filter drawer, which fires its closed callback and therefore
        // a commit. The activity finishes only when that drawer is already closed.
        if (mDrawerLayout.isDrawerOpen(ll_right)) {
            mDrawerLayout.closeDrawer(ll_right, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Slides the back-to-top button in or out and moves the compare button so the two stay apart:
     * the compare button gets a 40dp bottom margin while the back-to-top button shows, and 10dp
     * while it is hidden. mOffset is not declared in this class. Hiding also resets the app bar so
     * the toolbar is fully shown at the top.
     */
    public void isShwoMoveUpOrDown(boolean isShow) {
        if (!isShow) {
            ViewCompat.animate(mMoveUp).translationY(mOffset + mMoveUp.getWidth()).setDuration(200).setInterpolator(new DecelerateInterpolator(1)).start();
            mMoveUp.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutContrast.getLayoutParams();
            layoutParams.bottomMargin = UITools.dip2px(context, 10);
            mLayoutContrast.setLayoutParams(layoutParams);
            setCoordinatorToTop();
        } else {
            ViewCompat.animate(mMoveUp).translationY(-mOffset).setDuration(200).setInterpolator(new DecelerateInterpolator(1)).start();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMoveUp.getLayoutParams();
            layoutParams.topMargin = mOffset;
            mMoveUp.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams contrastParams = (FrameLayout.LayoutParams) mLayoutContrast.getLayoutParams();
            contrastParams.bottomMargin = UITools.dip2px(context, 40);
            mLayoutContrast.setLayoutParams(contrastParams);
            mMoveUp.setVisibility(View.VISIBLE);
        }
    }

    /*初始化下拉刷新事件*/
    private void initSwipeEvent() {
        // A classic header and an empty footer are installed. Load-more from the footer goes
        // through the same commit path as scroll-triggered loading.
        mSwipeLoadLayout.setRefreshHeader(new ClassicsHeader(context));
        mSwipeLoadLayout.setRefreshFooter(new NullFooter(context));
        mSwipeLoadLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no more pages are expected, the load-more spinner is closed at once and no
                // request is sent.
                if (isNeedAutoRefresh) commitScreeninList(false, false, true);
                else mSwipeLoadLayout.finishLoadMore();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                Logs.Error("onHeaderMoving");

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh passes searchTypeChanged true, which forces a reload even with
                // unchanged parameters, and skips the loading dialog because the header already
                // shows progress.
                commitScreeninList(true, false, false);
            }
        });
    }

    /**
     * Request options sent with every presenter call, including the search type and the hspid
     * list. It is declared before mSearchType because that field's initializer reads it.
     */
    protected ProSearchFilterBean mFilterBean = new ProSearchFilterBean();

    /**
     * Search type currently applied to the list. isSearchTypeChanged compares it with mFilterBean
     * to detect a pending switch and then copies the new value here.
     */
    protected String mSearchType = mFilterBean.getSearchType();

    @Override
    protected void onResume() {
        super.onResume();
        // For search type "3", the adapter is handed the product list again on every resume.
        if ("3".equals(mSearchType)) {
            mSearchListAdapter.setData(mDataList);
        }
    }


    /**
     * Selected hspid values, each stored as both key and value. setMHsPid rebuilds it,
     * setDefaultModelbean searches it for the preselected model, and isSearchTypeChanged puts its
     * keys back into mFilterBean when the user returns to the original type.
     */
    protected Map<String, String> mHspid = new HashMap<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the committed and scratch filter maps and the product list; methods that touch them
     * need this to have run. SEARCH_TYPE_KEY is built from a string resource plus a fixed suffix.
     * It names the search-type group, which several loops skip.
     */
    @Override
    protected void initData() {
        mTvClassifyTitle.setText(SEARCH_TYPE_KEY = getString(R.string.comp_pririlix_short_name) + "品类");
        mSelectedFilterConditionMap = new LinkedHashMap<>();
        mTmpSelectedFilterConditionMap = new LinkedHashMap<>();
        mDataList = new ArrayList<>();
    }

    /**
     * Positional request parameters: slot 0 is the category id, then one slot per filter group in
     * map order, then the sort mode, the sort order and finally the price range as "low_high".
     * getCollString joins them with dashes.
     */
    private ArrayList<String> mProductCollItems;
    /**
     * Name of the search-type filter group; set in initData.
     */
    private String SEARCH_TYPE_KEY;

    //商品分类接口
    public void setProductCollItems(ArrayList<String> mProductCollItems) {
        // Entry from a category. The first element must parse as an int, or parseInt throws. The
        // category id and the list are also saved as the originals that isSearchTypeChanged
        // restores when the user returns to the starting search type. The caller's list object is
        // kept and edited in place from here on.
        this.mOrigCateId = cateId = Integer.parseInt(mProductCollItems.get(0));
        copyCollItems(mProductCollItems, mOrigProductCollItems);
        this.mProductCollItems = mProductCollItems;
        START_ACTIVITY_TYPE = START_ACTIVITY_CATEGORY;
        showSearchFlipper();
    }

    /**
     * Keyword from the search entry. It is blank on category entry, and it is cleared after a
     * model confirm or when the keyword tag is removed.
     */
    private String mSearchText = "";
    private String mProductId = "";


    /*搜索内容*/
    public void setCenterSearchText(ArrayList<String> mProductCollItems, String searchText, String productId, boolean isLiquidation) {
        // The category id is taken from the first element only when the list is non-empty. Unlike
        // the category entry, no originals are saved here.
        if (mProductCollItems.size() > 0) {
            cateId = Integer.parseInt(mProductCollItems.get(0));
        }

        this.mProductCollItems = mProductCollItems;
        this.mSearchText = searchText;
        this.mProductId = productId;
        // The flipper is built before the mode switches to search. showSearchFlipper reads
        // mSearchText directly and not START_ACTIVITY_TYPE, so this order does not change what it
        // shows.
        showSearchFlipper();
        START_ACTIVITY_TYPE = START_ACTIVITY_SERACH;
    }

    /*此处主要展示带你你搜索文本框的内容*/
    private void showSearchFlipper() {
        // Rebuilds the toolbar search box from scratch. With no keyword and no selected filters it
        // shows a hint text. Otherwise it shows removable tags: the keyword, then the category
        // name (only together with a keyword), then each committed filter value collected by
        // handleSearchKey.
        mVfSearch.removeAllViews();
        handleSearchKey();
        if (Tools.isEmpty(mSearchText) && mSelectedKey.size() <= 0) {
            List<String> searchText = new ArrayList<>();
            // The hint comes from saved preferences and falls back to a text built from the
            // short-name resource.
            searchText.add(PreferencesProcess.getString("search_key",
                    "搜索" + getString(R.string.comp_pririlix_short_name) + "商品"));

            for (String text : searchText) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
                ((TextView) v.findViewById(R.id.tv_search_text)).setHint(text);
                v.setTag(text);
                mVfSearch.addView(v);
            }
            Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.search_in);
            Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.search_out);

            mVfSearch.setInAnimation(anim_in);
            mVfSearch.setOutAnimation(anim_out);

            // With the single hint added above, the flipper is stopped; the flipping branch needs
            // more than one entry.
            if (searchText.size() > 1) {
                mVfSearch.setDisplayedChild(PreferencesProcess.getInt("search_key_index", 0));
                mVfSearch.startFlipping();
            } else {
                mVfSearch.stopFlipping();
            }
        } else {
            List<ProducListSearchEntity.ScreeningBean.ValueBean> mTmpSelectKey = new ArrayList<>();
            if (!Tools.isEmpty(mSearchText)) {
                mTmpSelectKey.add(new ProducListSearchEntity.ScreeningBean.ValueBean(KEY_KEYWORD, mSearchText));
                if (!Tools.isEmpty(cateName)) {
                    mTmpSelectKey.add(new ProducListSearchEntity.ScreeningBean.ValueBean(KEY_CATEGORY, cateName));
                }
            }
            mTmpSelectKey.addAll(mSelectedKey);
            HorizontalScrollView container = (HorizontalScrollView) LayoutInflater
                    .from(context).inflate(R.layout.layout_search_text_tag, mVfSearch, false);
            LinearLayout contains = container.findViewById(R.id.ll_search_text_tag);
            // Tapping the tag row itself behaves like tapping the search box and opens the search
            // page.
            contains.setOnClickListener(v -> {
                llSearch.performClick();
            });
            for (int i = 0; i < mTmpSelectKey.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_text_tag, contains, false);
                ((TextView) itemView.findViewById(R.id.tv_search_text)).setText(mTmpSelectKey.get(i).getName());
                int finalI = i;
                contains.addView(itemView);
                // The tag value is captured at build time; a tag removal runs
                // handleTagClick, which reloads, and the reload rebuilds these views.
                ProducListSearchEntity.ScreeningBean.ValueBean tagBean = mTmpSelectKey.get(finalI);
                itemView.setOnClickListener(v -> {
                    ProducListSearchEntity.ScreeningBean.ValueBean valueBean = tagBean;
                    mTmpSelectKey.remove(tagBean);
                    contains.removeView(v);
                    if (valueBean != null)
                        handleTagClick(valueBean);
                });
            }
            // Scrolling to the end is posted until after layout, so the last tags stay in view
            // when the row is wider than the toolbar.
            container.post(() -> container.fullScroll(View.FOCUS_RIGHT));
            mVfSearch.addView(container);
            mVfSearch.stopFlipping();
        }
    }

    /**
     * Flattens the committed filter map into mSelectedKey in map order. It leaves out the
     * search-type group and, for search type "3", the "品牌" group, whose choice is shown through
     * the model picker instead.
     */
    private void handleSearchKey() {
        mSelectedKey.clear();
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> it : mSelectedFilterConditionMap.entrySet()) {
            if (it.getKey().equals(SEARCH_TYPE_KEY)) {
                continue;
            }
            Iterator<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> iterator = it.getValue().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> next = iterator.next();
                //商品页面的品牌筛选交给机型处理
                if ("3".equals(mSearchType) && it.getKey().equals("品牌")) {
                    continue;
                }
                mSelectedKey.add(next.getValue());
            }
        }
    }

    /**
     * Removes one tag's effect. A keyword tag opens the search page with an empty keyword and
     * returns without reloading. The category tag clears the category, the parameter list and all
     * committed filters, then reloads. Any other tag is removed from its group, and the list
     * reloads.
     */
    private void handleTagClick(ProducListSearchEntity.ScreeningBean.ValueBean valueBean) {
        if (!Tools.isEmpty(mSearchText) && KEY_KEYWORD.equals(valueBean.getId())) {
            // 去掉搜索关键词
            mSearchText = "";
            Intent it = new Intent(this, ProductSearchActivity.class);
            it.putExtra(KEY_TYPE, mSearchType);
            it.putExtra(KEY_KEYWORD, mSearchText);
            startActivity(it);
            return;
        } else if (KEY_CATEGORY.equals(valueBean.getId())) {
            // 去掉分类
            cateId = -1;
            cateName = "";
            mProductCollItems.clear();
            mSelectedFilterConditionMap.clear();
            commitScreeninList(true, true, false);
            return;
        }

        // Matching is by value id. Only the first match in group order is removed, because the
        // outer loop breaks after one removal.
        mSelectedKey.remove(valueBean);
        Iterator<Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>>> mapIt = mSelectedFilterConditionMap.entrySet().iterator();
        while (mapIt.hasNext()) {
            Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> mapEntry = mapIt.next();
            if (mapEntry.getKey().equals(SEARCH_TYPE_KEY)) {
                continue;
            }
            Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> set =
                    null;


            Iterator<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> it = mapEntry.getValue().entrySet().iterator();
            boolean remove = false;
            while (it.hasNext()) {
                set = it.next();
                if (valueBean.getId().equals(set.getValue().getId())) {
                    remove = true;
                    break;
                }
            }

            if (remove) {
                mapEntry.getValue().remove(set.getKey());
                break;
            }
        }

        // Reloads with searchTypeChanged true, so the request goes out even if the parameter
        // string ends up unchanged.
        commitScreeninList(true, true, false);
    }

    /**
     * Returns the committed selection map for a group, creating and storing an empty ordered map
     * the first time a group is seen. For a null map or an empty key it returns a new HashMap that
     * is not stored, so writes to it are lost.
     */
    private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> getSeledtFilterMap(String key) {
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> filter;
        try {
            if (mSelectedFilterConditionMap == null || TextUtils.isEmpty(key)) {
                throw new NullPointerException();
            }
            if (mSelectedFilterConditionMap.containsKey(key)) {
                filter = mSelectedFilterConditionMap.get(key);
            } else {
                filter = new LinkedHashMap<>();
                mSelectedFilterConditionMap.put(key, (LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>) filter);
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "getSeledtFilterMap: " + "mSelectedFilterConditionMap 为空");
            filter = new HashMap<>();
        }
        return filter;
    }

    /**
     * Same lookup against the scratch map, which the top dropdown edits before confirm.
     */
    private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> getTmpSeledtFilterMap(String key) {
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> filter;
        try {
            if (mTmpSelectedFilterConditionMap == null || TextUtils.isEmpty(key)) {
                throw new NullPointerException();
            }
            if (mTmpSelectedFilterConditionMap.containsKey(key)) {
                filter = mTmpSelectedFilterConditionMap.get(key);
            } else {
                filter = new LinkedHashMap<>();
                mTmpSelectedFilterConditionMap.put(key, (LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>) filter);
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "getTmpSeledtFilterMap: " + "mTmpSelectedFilterConditionMap 为空");
            filter = new HashMap<>();
        }
        return filter;
    }


    /**
     * Replaces target's contents with new inner maps that hold origin's keys, each value passed
     * through ValueBean.getBean. Later changes to target's inner maps therefore leave origin's
     * inner maps alone. A null origin or target leaves target as it was.
     */
    private void cpoyFilterMap(LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> origin, LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> target) {
        if (origin == null || target == null)
            return;

        target.clear();
        Set<Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>>> filterSet = origin.entrySet();
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> it : filterSet) {
            LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> tmp = new LinkedHashMap<>();
            Set<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> tmpSet = it.getValue().entrySet();
            for (Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> fb : tmpSet) {
                tmp.put(fb.getKey(), ProducListSearchEntity.ScreeningBean.ValueBean.getBean(fb.getValue()));
            }
            target.put(it.getKey(), tmp);
        }
    }


    /**
     * Committed selections: group name mapped to an ordered map of value id to value. Group order
     * matters, because commitScreeninList gives each group the next parameter slot.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> mSelectedFilterConditionMap;
    /**
     * Scratch selections edited in the top dropdown. They are copied from the committed map when a
     * chip is opened and pushed back by setTmpFilterMapReal on confirm.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> mTmpSelectedFilterConditionMap;
    /**
     * Flat list of committed values shown as toolbar tags; rebuilt by handleSearchKey.
     */
    private List<ProducListSearchEntity.ScreeningBean.ValueBean> mSelectedKey = new ArrayList<>();
    /**
     * True when the next bound page replaces the list, false when it is appended.
     */
    private boolean isRefresh = true;
    /**
     * Page last requested. It is reset to 1 on a refresh and incremented by loadMoreData.
     */
    private int mPageCount = 1;
    /**
     * mAllPageCount is the page limit set through setAllPageCount. mDisplayStyle chooses list or
     * grid when initListener runs.
     */
    private int mAllPageCount = 1, mTotalPage, mDisplayStyle = DISPLAY_TYPE_LIST;

    /**
     * After putAll, the committed map holds the same inner map objects as the scratch map. The
     * next chip tap separates them again, because onFilterTagClick rebuilds the scratch map
     * through cpoyFilterMap.
     */
    private void setTmpFilterMapReal() {
        mSelectedFilterConditionMap.clear();
        mSelectedFilterConditionMap.putAll(mTmpSelectedFilterConditionMap);
    }

    /**
     * Category, parameter list, search type and filters as first loaded. isSearchTypeChanged
     * copies them back when the user switches back to the starting search type.
     */
    protected int mOrigCateId = -1;
    protected ArrayList<String> mOrigProductCollItems = new ArrayList<>();
    /**
     * Initialized after mSearchType, so it captures the search type that mFilterBean had at
     * construction.
     */
    protected String mOrigSearchType = mSearchType;
    /**
     * Filled by initSelectScreingDatae, on the first call that finds it still empty.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> mOrignSelectedFilterConditionMap = new LinkedHashMap<>();

    /**
     * Clears target and refills it with new String objects made from each origin entry. A null on
     * either side makes it return with no changes.
     */
    private void copyCollItems(List<String> origin, List<String> target) {
        if (origin == null || target == null)
            return;
        target.clear();
        for (String it : origin) {
            target.add(new String(it));
        }
    }

    /**
     * Adapter for the search-type grid at the top of the right drawer; built in
     * findProductSearchMenu.
     */
    private CategoryDetailAdapter mClassifyAdapter;
    private RecyclerView mClassifyList;
    /**
     * Price range inputs in the drawer. commitScreeninList reads them on every commit.
     */
    protected EditText mLowestPriceEdit, mHighestPriceEdit;


    /**
     * Binds all views, inflates the search toolbar into the Toolbar, creates the list adapter with
     * the current search type, and sets up the horizontal advertisement strip. The root view gets
     * top padding equal to the status bar height. It ends by binding the drawer menus and the
     * brand header, whose fields other callbacks use.
     */
    @Override
    public void findViewById() {

        mToolbar = findViewById(R.id.toolbar);
        View seacrhView = LayoutInflater.from(this).inflate(R.layout.toolbar_product_search_list, mToolbar, false);
        mToolbar.addView(seacrhView);
        mBack = mToolbar.findViewById(R.id.back);
        mVfSearch = mToolbar.findViewById(R.id.vf_search);
        llSearch = mToolbar.findViewById(R.id.llSearch);
        mLLTopSort = findViewById(R.id.layout_top_sort);
        mLayoutType = mToolbar.findViewById(R.id.layout_type);
        mCoordinatorLayout = findViewById(R.id.coordinator_layout);
        mSearchList = findViewById(R.id.swipe_target);
        mSearchListAdapter = new SearchListAdapter(mContext, mSearchType, this);
        mSwipeLoadLayout = findViewById(R.id.swipe_load_layout);
        mEmptyFlagView = findViewById(R.id.empty_flag);
        mSortDialogLayout = findViewById(R.id.sort_dialog);
        mTopFilter = findViewById(R.id.top_filter);
        mTopFilteLayout = findViewById(R.id.top_filter_layout);
        mTopFilterDialog = findViewById(R.id.top_filter_dialog);
        mLayoutActivityFilter = findViewById(R.id.ll_product_activity_filter);
        mTvActivityFilterLeft = findViewById(R.id.tv_product_activity_filter_left);
        mIvActivityFilter = findViewById(R.id.iv_product_activity_filter);
        mTvActivityFilterRight = findViewById(R.id.tv_product_activity_filter_right);
        mAnalyzerTxt = findViewById(R.id.tv_analyzer);
        mDrawerLayout = findViewById(R.id.drawerlayout);
        mMoveUp = findViewById(R.id.btn_up);
        mLayoutContrast = findViewById(R.id.layout_contrast);
        mContrastCount = findViewById(R.id.tv_contrast_count);
        ll_advertisements = findViewById(R.id.ll_advertisements);
        rv_advertisements = findViewById(R.id.rv_advertisements);

        findViewById(R.id.root_view).setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_advertisements.setLayoutManager(manager);
        advertisementAdapter = new ProductSearchAdvertisementAdapter(context);
        rv_advertisements.setAdapter(advertisementAdapter);

        mLayoutActivityFilter.setOnClickListener(this);
        mMoveUp.setOnClickListener(this);
        mLayoutContrast.setOnClickListener(this);
        mLLTopSort.setVisibility(View.VISIBLE);
        findProductSearchMenu();
        findBrdands();

    }

    /**
     * Every click first closes the top dropdown. The layout switch is posted to the list, so it
     * runs after the current frame.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismissTopFilterDialog();
        if (id == R.id.layout_type) {
            mSearchList.post(() -> changeListItemLayout());

        } else if (id == R.id.btn_up) {
            // Far from the top, the list first jumps to row 10, so the smooth scroll only animates
            // the last ten rows.
            if (((LinearLayoutManager) mSearchList.getLayoutManager()).findFirstVisibleItemPosition() > 10)
                mSearchList.scrollToPosition(10);
            mSearchList.smoothScrollToPosition(0);
        } else if (id == R.id.llSearch) {
            Intent it = new Intent(this, ProductSearchActivity.class);
            it.putExtra(KEY_TYPE, mSearchType);
            startActivity(it);
        } else if (id == R.id.layout_contrast) {
            // The compare page opens only when the adapter reports selected items; their string is
            // appended to the page address.
            String selectedItems = mSearchListAdapter.getSelectedItems();
            if (Tools.isEmpty(selectedItems)) {
                return;
            }
            new MDRouters.Builder()
                    .build("https://m.shop.example/secondHand/contrast?lpids=" + selectedItems)
                    .create(context)
                    .go();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.ll_product_activity_filter) {
            // The activity badge toggles its filter. The inverted flag goes into the request,
            // while the field itself changes only when updateActivityFilterView receives the
            // server state.
            commitScreeninList(true, true, false, !isActivityFilter);
        }
    }

    /*更具具体商品排序id 显示对应的图标*/
    private void createSynthesizeDialog(List<ProducListSearchEntity.SortBean.ItemBean> item, ImageView iv) {
        // Builds the sort dropdown for a sort entry that has several options, replacing any
        // earlier content of the sort layer. The selected item shows red text and a check. Tapping
        // an item applies its sort, turns the arrow back and slides the panel out.
        View popWindow = getLayoutInflater().inflate(R.layout.pop_window_search_list_filter_menu, mSortDialogLayout, false);
        LinearLayout container = popWindow.findViewById(R.id.content);
        container.removeAllViews();
        mSortDialogLayout.removeAllViews();
        mSortDialogLayout.addView(popWindow);

        for (ProducListSearchEntity.SortBean.ItemBean model : item) {
            View v = getLayoutInflater().inflate(R.layout.pop_window_search_item_filter_menu, container, false);
            TextView text = v.findViewById(R.id.textView);
            ImageView checkFlag = v.findViewById(R.id.iv_check);
            text.setTextColor(getResources().getColor(model.isSelected() ? R.color.es_red1 : R.color.dark));
            text.setText(model.getFullName());
            checkFlag.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
            v.setOnClickListener(v1 -> {
                // SORT_MODE first takes the option's first order value, then changeSortMode
                // overwrites it with the option id and reloads.
                SORT_MODE = model.getOrder().get(0);
                changeSortMode(model.getId());
                iv.setRotation(0);
                Animation anim_out = AnimationUtils.loadAnimation(mContext, R.anim.product_detail_fragment_up_out);
                anim_out.setAnimationListener(new AnimationListenerCommon() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.clearAnimation();
                        mSortDialogLayout.setVisibility(View.GONE);
                    }
                });
                container.startAnimation(anim_out);
            });
            container.addView(v);
        }
        // The same call toggles the panel. When hidden, it slides in and the arrow turns 180
        // degrees; when shown, it slides out.
        if (mSortDialogLayout.getVisibility() == View.GONE) {
            Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.product_detail_fragment_down_in);
            mSortDialogLayout.setVisibility(View.VISIBLE);
            iv.setRotation(180);
            anim_in.setAnimationListener(new AnimationListenerCommon() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    container.clearAnimation();
                }
            });
            container.startAnimation(anim_in);
        } else {
            Animation anim_out = AnimationUtils.loadAnimation(this, R.anim.product_detail_fragment_up_out);
            anim_out.setAnimationListener(new AnimationListenerCommon() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    container.clearAnimation();
                    mSortDialogLayout.setVisibility(View.GONE);
                    iv.setRotation(0);
                }
            });
            container.startAnimation(anim_out);
        }
        // Tapping outside the option rows closes the panel with the same slide-out animation.
        popWindow.setOnClickListener(v -> {
            Animation anim_out = AnimationUtils.loadAnimation(mContext, R.anim.product_detail_fragment_up_out);
            anim_out.setAnimationListener(new AnimationListenerCommon() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    container.clearAnimation();
                    mSortDialogLayout.setVisibility(View.GONE);
                    iv.setRotation(0);
                }
            });
            container.startAnimation(anim_out);
        });
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    /**
     * Stores the mode and reloads with the loading dialog. The mode reaches the request through
     * changeSortList inside refreshListDate.
     */
    @Override
    public void changeSortMode(int sortMode) {
        SORT_MODE = sortMode;
        commitScreeninList(true, true, false);
    }

    /**
     * Creates the list on first use so this getter never returns null; other methods read the
     * field directly.
     */
    protected ArrayList<String> getProductCollItems() {
        if (mProductCollItems == null) {
            mProductCollItems = new ArrayList<>();
        }
        return mProductCollItems;
    }

    /**
     * Joins the parameters with dashes. With fewer than five items, zero slots are inserted after
     * the category so the string still has five parts: ["7","2","0_0"] gives "7-0-0-2-0_0". An
     * empty list gives "0-0-0-0-0_0".
     */
    @Override
    public String getCollString() {
        StringBuilder coll = new StringBuilder();
        int collCount = mProductCollItems.size();
        int fillCount = 5 - collCount;
        for (int i = 0; i < collCount; i++) {
            coll.append(mProductCollItems.get(i));
            if (i < collCount - 1) {
                coll.append("-");
            }

            if (i == 0 && collCount > 0 && collCount < 5) {
                for (int j = 0; j < fillCount; j++) {
                    coll.append("0-");
                }
            }
        }
        if (mProductCollItems.size() == 0) {
            coll.append("0-0-0-0-0_0");
        }
        Log.e(TAG, "getCollString: " + coll.toString());
        return coll.toString();
    }

    /**
     * Keyword sent with requests: null on category entry, the keyword in search mode, and null for
     * any other mode.
     */
    public String getSearchText() {
        if (START_ACTIVITY_TYPE == START_ACTIVITY_CATEGORY) {
            return null;
        } else if (START_ACTIVITY_TYPE == START_ACTIVITY_SERACH) {
            return mSearchText;
        }
        return null;
    }


    /**
     * Builds a default parameter list: the category id or "0", then count zero filter slots, two
     * zero sort slots and "0_0" for price. With cateId -1 and count 2, the result is
     * ["0","0","0","0","0","0_0"].
     */
    protected ArrayList<String> getProductCollItems(int count) {
        ArrayList<String> items = new ArrayList<>();
        if (cateId == -1) {
            items.add("0");
        } else {
            items.add(cateId + "");
        }
        for (int i = 0; i < count; i++) {
            items.add("0");
        }
        items.add("0");
        items.add("0");
        items.add("0_0");
        return items;
    }

    /*隐藏筛选选项浮窗*/
    private void dismissTopFilterDialog() {
        // Closing also redraws the chips from the committed map with their arrows pointing down,
        // so chip labels drop any unconfirmed scratch choice.
        if (mTopFilterDialog.getVisibility() == View.VISIBLE) {
            mTopFilterDialog.setVisibility(View.GONE);
            notifyScreeningAdatpeDataSetChanged(true, false);
        }
    }

    /*当前展开的顶部筛选项下标*/
    private int topFliteUnFlodIndex;

    /**
     * Styles a chip. It turns red (background, text and arrow) when it has a selection or is open,
     * with the arrow up while open and down otherwise. It is gray when neither holds. The arrow
     * goes to drawable index 2 of the DrawableTextView at 6dp square.
     */
    private void isSelectFilterNameSetPro(DrawableTextView dtv, boolean isSelect, boolean isUnFlode) {
        Logs.Debug("shaixuan->" + "isSelect:" + isSelect + "  isUnfold:" + isUnFlode + "  topFliteUnFlodIndex:" + topFliteUnFlodIndex);
        if (isSelect || isUnFlode) {
            dtv.setBackgroundResource(R.drawable.cornerbg_redtest);
            dtv.setTextColor(getResources().getColor(R.color.es_red1));
            dtv.setDrawable(2, getResources().getDrawable(isUnFlode ? R.mipmap.sort_red_top : R.mipmap.sort_red_bottom), UITools.dip2px(context, 6), UITools.dip2px(context, 6));
        } else {
            dtv.setBackgroundResource(R.drawable.cornerbg_gray2);
            dtv.setTextColor(getResources().getColor(R.color.es_b));
            dtv.setDrawable(2, getResources().getDrawable(R.mipmap.sort_down_pro), UITools.dip2px(context, 6), UITools.dip2px(context, 6));

        }
    }


    /**
     * Writes the mode and order into the two slots just before the price slot; with 8 items, index
     * 5 gets the mode and index 6 the order. Lists shorter than four items are left alone.
     */
    @Override
    public void changeSortList(int mode, int sort) {
        int collCount = mProductCollItems.size();
        if (collCount < 4) {
            return;
        }
        mProductCollItems.remove(collCount - 3);
        mProductCollItems.add(collCount - 3, mode + "");
        mProductCollItems.remove(collCount - 2);
        mProductCollItems.add(collCount - 2, sort + "");
    }

    @Override
    public void changeSortView(int id, int order) {

    }

    /*刷新商品的特价信息*/
    @Override
    public void refreshCurrentPrice(ArrayList<SpaciaPriceEntity> spaciaPriceEntityArrayList) {
        // For each price entry, the first product with the same ppid takes it, and the entry's
        // hint tags are appended to the product's existing tags. The whole list is then rebound.
        for (SpaciaPriceEntity spaciaPriceEntity : spaciaPriceEntityArrayList) {
            for (int i = 0; i < mDataList.size(); i++) {
                ProducListSearchEntity.ProductBean.PorductListEntity item = mDataList.get(i);
                if (item.getPpid().equals(spaciaPriceEntity.getPpid())) {
                    item.setSpaciaPriceEntity(spaciaPriceEntity);
                    ArrayList<HintTag> hintTags = item.getHintTags();
                    if (hintTags == null) {
                        hintTags = new ArrayList<>();
                    }
                    if (spaciaPriceEntity.getHintTags() != null) {
                        hintTags.addAll(spaciaPriceEntity.getHintTags());
                    }
                    item.setHintTags(hintTags);
                    break;
                }
            }

        }
        ((SearchListAdapter) mSearchList.getAdapter()).setData(mDataList);
    }

    /**
     * Applies new filter groups. It registers each group in the committed map and restores
     * preselected values, fills the drawer, rebuilds the top chips and redraws the labels. For
     * search type "3" with a model list, the "品牌" group is left out of the drawer.
     * initSelectScreingDatae runs first because the drawer and chips read the maps it fills.
     */
    @Override
    public void refreshScreeningDate(ArrayList<ProducListSearchEntity.SearchTypes> type, ArrayList<ProducListSearchEntity.ScreeningBean> data
            , ArrayList<ProducListSearchEntity.ModelListBean> modelListBeans) {
        dimessLoadingDialog();
        initSelectScreingDatae(data);
        // The drawer adapter is normally created in findProductSearchMenu; this recreates it only
        // if it is missing.
        if (mDrawerRecyclerAdapter == null) {
            mDrawerRecyclerAdapter = new FilterAdapter();
            mDialogRecyclerView.setAdapter(mDrawerRecyclerAdapter);
        }

        //商品页面的品牌筛选交给机型处理
        ArrayList<ProducListSearchEntity.ScreeningBean> screeningBeans = new ArrayList<>();
        for (ProducListSearchEntity.ScreeningBean screeningBean : data) {
            if ("3".equals(mSearchType) && modelListBeans != null && "品牌".equals(screeningBean.getName())) {
                continue;
            }
            screeningBeans.add(screeningBean);
        }
        mDrawerRecyclerAdapter.setData(screeningBeans);
        productTopSearchSereening(type, data, modelListBeans);
        notifyScreeningAdatpeDataSetChanged(true, false);
    }

    /**
     * The advertisement strip shows only for a non-empty list.
     */
    @Override
    public void refreshAdvertimentsData(List<ProducListSearchEntity.AdvertisementsBean> list) {
        if (list != null && list.size() > 0) {
            ll_advertisements.setVisibility(View.VISIBLE);
            advertisementAdapter.setAdvertisementsBeans(list);
        } else {
            ll_advertisements.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-result hint with the recommended keywords. It then sets up the second drawer
     * either as the category, brand and model picker (when the response has a model list) or as
     * the plain category list.
     */
    @Override
    public void refreshCateDate(ProducListSearchEntity list) {
        if (list.getAnalyzer() != null && list.getAnalyzer().size() > 0) {
            String head = "没有找到与“" + mSearchText + "”相关的商品，根据关键词为您推荐：";
            String analyzerString = "";
            for (int i = 0; i < list.getAnalyzer().size(); i++) {
                analyzerString += list.getAnalyzer().get(i) + " ";
            }
            mAnalyzerTxt.setVisibility(View.VISIBLE);
            String text = "没有找到与“" + mSearchText + "”相关的商品，根据关键词为您推荐：" + analyzerString;
            Spannable textSpannable = new SpannableString(text);
            // Index 6 is the length of the fixed text before the keyword, so the first span colors
            // exactly the keyword; for keyword "ab" it covers characters 6 and 7. The second span
            // colors the appended keywords, from head.length() to the end.
            textSpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.dark)), 6, mSearchText.length() + 6, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            textSpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_red1)), head.length(), text.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            mAnalyzerTxt.setText(textSpannable);
        } else {
            mAnalyzerTxt.setVisibility(View.GONE);
        }

        if (list.getModelList() != null && list.getModelList().size() > 0) {
            this.modelListBeans = list.getModelList();
            // Default selections are worked out only once; later responses keep the indices the
            // user picked.
            if (mSelectedFilterModelMap == null) {
                setDefaultModelbean(list.getModelList());
            }

            llCateModel.setVisibility(View.VISIBLE);
            llCateNormal.setVisibility(View.GONE);
            // 选择机型分类品牌
            tvTitleMenu2.setText("分类·品牌·机型");
            rl_cate_model_menu2.setVisibility(View.VISIBLE);
            rvMenu2.setVisibility(View.GONE);
            initMenu2ForCateModel(list.getModelList());
        } else {
            llCateModel.setVisibility(View.GONE);
            llCateNormal.setVisibility(View.VISIBLE);
            // 选择分类
            tvTitleMenu2.setText("选择分类");
            rl_cate_model_menu2.setVisibility(View.GONE);
            rvMenu2.setVisibility(View.VISIBLE);
            initMenu2ForCate(list);
        }
    }

    /*根据已选的 hspid 找出默认选中的分类、品牌、机型*/
    private void setDefaultModelbean(List<ProducListSearchEntity.ModelListBean> modelList) {
        mSelectedFilterModelMap = new HashMap<>();
        // The map holds indices: key 0 for the category, key 1 for the brand and key 2 for the
        // product, with -1 meaning none. Without any hspid, all three stay -1.
        if (mHspid.isEmpty()) {
            mSelectedFilterModelMap.put(0, -1);
            mSelectedFilterModelMap.put(1, -1);
            mSelectedFilterModelMap.put(2, -1);
            return;
        }
        // The first product whose first pid is in mHspid, under a brand with a non-zero id, fixes
        // all three indices and the checked beans. The breaks stop at that first match, and brands
        // with id 0 are passed over.
        boolean found = false;
        for (int i = 0; i < modelList.size(); i++) {
            ProducListSearchEntity.ModelListBean modelBean = modelList.get(i);
            for (int j = 0; j < modelBean.getBrands().size(); j++) {
                ProducListSearchEntity.ModelListBean.BrandsBean brand = modelBean.getBrands().get(j);
                for (int k = 0; k < brand.getProducts().size(); k++) {
                    ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product = brand.getProducts().get(k);
                    if (mHspid.containsKey(product.getFirstPid(product)) && brand.getBrandId() != 0) {
                        mSelectedFilterModelMap.put(2, k);
                        checkedProductBean = product;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    mSelectedFilterModelMap.put(1, j);
                    checkedBrandBean = brand;
                    break;
                }
            }
            if (found) {
                mSelectedFilterModelMap.put(0, i);
                checkedModelBean = modelBean;
                break;
            }
        }
        if (!found) {
            mSelectedFilterModelMap.put(0, -1);
            mSelectedFilterModelMap.put(1, -1);
            mSelectedFilterModelMap.put(2, -1);
        }
    }

    /*加载菜单2中的分类、品牌、机型选择*/
    private void initMenu2ForCateModel(List<ProducListSearchEntity.ModelListBean> modelList) {
        // Sets up the three-level picker in the second drawer, with fresh adapters on each call.
        // Missing category or brand indices fall back to the first entry for display, but the map
        // keeps -1 until confirm. Selection flags on the shared beans are reset so that only the
        // current path shows as selected.
        llCateModelTitle.setOnClickListener(v -> mDrawerLayout.openDrawer(ll_right2));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategory_menu2.setLayoutManager(layoutManager);

        LinearLayoutManager brandLayoutManager = new LinearLayoutManager(context);
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBrand_menu2.setLayoutManager(brandLayoutManager);

        rvProduct_menu2.setLayoutManager(new LinearLayoutManager(context));

        SearchFilterCategoryAdapter categoryAdapter = new SearchFilterCategoryAdapter(context);
        rvCategory_menu2.setAdapter(categoryAdapter);

        SearchFilterBrandAdapter brandAdapter = new SearchFilterBrandAdapter(context);
        rvBrand_menu2.setAdapter(brandAdapter);

        SearchFilterProductAdapter productAdapter = new SearchFilterProductAdapter(context);
        rvProduct_menu2.setAdapter(productAdapter);

        if (mSelectedFilterModelMap.get(0) == -1) {
            checkedModelBean = modelListBeans.get(0);
        } else {
            checkedModelBean = modelListBeans.get(mSelectedFilterModelMap.get(0));
        }

        if (mSelectedFilterModelMap.get(1) == -1) {
            checkedBrandBean = checkedModelBean.getBrands().get(0);
        } else {
            checkedBrandBean = checkedModelBean.getBrands().get(mSelectedFilterModelMap.get(1));
        }

        for (ProducListSearchEntity.ModelListBean modelBean : modelListBeans) {
            modelBean.setSelected(false);
        }
        checkedModelBean.setSelected(true);

        for (ProducListSearchEntity.ModelListBean.BrandsBean brand : checkedModelBean.getBrands()) {
            brand.setSelected(false);
        }
        checkedBrandBean.setSelected(true);

        int productIndex = mSelectedFilterModelMap.get(2);
        // A product index is applied only when it is in range for the brand being shown.
        if (productIndex != -1 && productIndex < checkedBrandBean.getProducts().size()) {
            checkedProductBean = checkedBrandBean.getProducts().get(productIndex);
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                product.setSelected(false);
            }
            checkedProductBean.setSelected(true);
        }

        // The unlimited and hot-model options appear only under a brand whose id is 0.
        if (checkedBrandBean.getBrandId() == 0) {
            tvUnlimitedBrands_menu2.setVisibility(View.VISIBLE);
            tvHotModel_menu2.setVisibility(View.VISIBLE);
        } else {
            tvUnlimitedBrands_menu2.setVisibility(View.GONE);
            tvHotModel_menu2.setVisibility(View.GONE);
        }
        changeUnlimitedBrandsState(tvUnlimitedBrands_menu2);
        // Switching unlimited on drops any picked product and refreshes the product list.
        // Switching it off only restyles the button.
        tvUnlimitedBrands_menu2.setOnClickListener(v -> {
            if (unlimitedBrandsSelected) {
                unlimitedBrandsSelected = false;
            } else {
                unlimitedBrandsSelected = true;
                checkedProductBean = null;
                mSelectedFilterModelMap.put(2, -1);
                for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                    product.setSelected(false);
                }
                productAdapter.setModelListBeans(checkedBrandBean.getProducts());
            }
            changeUnlimitedBrandsState(tvUnlimitedBrands_menu2);
        });

        brandAdapter.setModelListBeans(checkedModelBean.getBrands());
        productAdapter.setModelListBeans(checkedBrandBean.getProducts());
        categoryAdapter.setModelListBeans(modelListBeans);

        // Picking a category moves to its first brand, clears the product choice and switches
        // unlimited off.
        categoryAdapter.setItemCkeckedListener(position -> {
            mSelectedFilterModelMap.put(0, position);
            mSelectedFilterModelMap.put(1, 0);
            mSelectedFilterModelMap.put(2, -1);

            checkedModelBean = modelListBeans.get(position);
            for (ProducListSearchEntity.ModelListBean.BrandsBean brand : checkedModelBean.getBrands()) {
                brand.setSelected(false);
            }
            checkedBrandBean = checkedModelBean.getBrands().get(0);

            checkedProductBean = null;
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                product.setSelected(false);
            }
            unlimitedBrandsSelected = false;
            changeUnlimitedBrandsState(tvUnlimitedBrands_menu2);
            checkedBrandBean.setSelected(true);
            brandAdapter.setModelListBeans(checkedModelBean.getBrands());
            productAdapter.setModelListBeans(checkedBrandBean.getProducts());
        });

        // Picking a brand clears the product choice and checks again whether the brand-id-0
        // options should show.
        brandAdapter.setItemCkeckedListener(position -> {
            mSelectedFilterModelMap.put(1, position);
            checkedBrandBean = checkedModelBean.getBrands().get(position);
            checkedProductBean = null;
            mSelectedFilterModelMap.put(2, -1);
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                product.setSelected(false);
            }
            unlimitedBrandsSelected = false;
            changeUnlimitedBrandsState(tvUnlimitedBrands_menu2);
            productAdapter.setModelListBeans(checkedBrandBean.getProducts());

            if (checkedBrandBean.getBrandId() == 0) {
                tvUnlimitedBrands_menu2.setVisibility(View.VISIBLE);
                tvHotModel_menu2.setVisibility(View.VISIBLE);
            } else {
                tvUnlimitedBrands_menu2.setVisibility(View.GONE);
                tvHotModel_menu2.setVisibility(View.GONE);
            }
        });

        productAdapter.setItemCkeckedListener(position -> {
            mSelectedFilterModelMap.put(2, position);
            // Position -1 from the adapter means the product was deselected.
            checkedProductBean = (position == -1) ? null : checkedBrandBean.getProducts().get(position);
            if (unlimitedBrandsSelected) {
                unlimitedBrandsSelected = false;
                changeUnlimitedBrandsState(tvUnlimitedBrands_menu2);
            }
        });

        reset_menu2.setOnClickListener(v -> {
            mSelectedFilterModelMap.put(2, -1);
            productAdapter.resetCheckState();
        });

        // Confirm fills missing indices with 0, clears the keyword, commits the scratch filters,
        // and sets hspid from the chosen product's pid list (or null when there is no product or
        // the list is empty). It updates the labels and closes the second drawer without calling
        // commitScreeninList.
        confirm_menu2.setOnClickListener(v -> {
            if (mSelectedFilterModelMap.get(0) == -1) {
                mSelectedFilterModelMap.put(0, 0);
            }
            if (mSelectedFilterModelMap.get(1) == -1) {
                mSelectedFilterModelMap.put(1, 0);
            }
            mSearchText = "";
            mTopFilterDialog.setVisibility(View.GONE);
            setTmpFilterMapReal();
            checkedModelBean = modelListBeans.get(mSelectedFilterModelMap.get(0));
            checkedBrandBean = checkedModelBean.getBrands().get(mSelectedFilterModelMap.get(1));

            if (mSelectedFilterModelMap.get(2) != -1) {
                checkedProductBean = checkedBrandBean.getProducts().get(mSelectedFilterModelMap.get(2));
                if (!checkedProductBean.getPidList().isEmpty())
                    mFilterBean.setHspid(checkedProductBean.getPidList());
                else mFilterBean.setHspid(null);
            } else {
                mFilterBean.setHspid(null);
            }
            setMHsPid(mFilterBean.getHspid());
            tvCateModelChecked.setText(checkedModelBean.getCategoryName() + "·" + checkedBrandBean.getBrandName() + (checkedProductBean != null ? "·" + checkedProductBean.getPname() : ""));
            notifyModelViewDataSetDataChanged();
            mDrawerLayout.closeDrawer(ll_right2);
        });
    }

    /**
     * Puts the current category in slot 0 of the parameter list and switches to search mode. A
     * network request is sent only when forceCommit is true, and that also clears the committed
     * filter map.
     */
    private void requestScreenData(boolean forceCommit) {
        // Type "3" requests, and requests with no category, send "0" as the category and leave
        // slot 0 as it is.
        String cateStr;
        if (cateId != -1 && !"3".equals(mSearchType)) {
            cateStr = cateId + "";
            if (mProductCollItems.isEmpty()) mProductCollItems.add(cateStr);
            else mProductCollItems.set(0, cateStr);
        } else {
            cateStr = "0";
        }


        // Every call switches to search mode, so from now on getSearchText returns the keyword.
        START_ACTIVITY_TYPE = START_ACTIVITY_SERACH;

        String searchType = mFilterBean.getSearchType();
        mSearchType = searchType;
        mSearchListAdapter.setSearchType(searchType);

        if (forceCommit) {
            mSelectedFilterConditionMap.clear();
            showLoadingDialog();
            mPresenter.getProductListOrSerarchNew(cateStr, getSearchText(), mProductId, 1, mFilterBean, true, isActivityFilter);
        }
    }

    /**
     * False for one refreshCateDate pass after a recommended-tag tap, so the tag row is not
     * rebuilt. initMenu2ForCate sets it back to true.
     */
    private boolean mNeedChangeCate = true;
    /*点击推荐的分类名，传入的对应的分类名*/
    private void changeRecommendCateStats(int id, String text) {
        // Sets the category and marks it in the more-category adapter and in the recommended tag
        // row. A non-empty text becomes the "已选" label. With empty text, the label comes from the
        // matching recommended entry, or is cleared for id -1. The loop covers only the
        // recommended tags, not the trailing more tag.
        cateId = id;
        cateName = text;
        if (moreCateTagAdapter != null) {
            moreCateTagAdapter.setCheckedId(id);
            moreCateTagAdapter.notifyDataSetChanged();
        }
        if (!Tools.isEmpty(text)) {
            checkedCate.setText("已选：" + text);
        } else if (id == -1) checkedCate.setText("");
        for (int i = 0; i < recommendCateCountIndex - 1; i++) {
            TextView tv = (TextView) llRecommendCate.getChildAt(i);
            if (id == this.recommendCateBeans.get(i).getId()) {
                checkedCate.setText("已选：" + this.recommendCateBeans.get(i).getName());
                cateName = this.recommendCateBeans.get(i).getName();
                tv.setBackgroundResource(R.drawable.bg_red_corner);
                tv.setTextColor(getResources().getColor(R.color.es_red1));
            } else {
                tv.setBackgroundResource(R.drawable.bg_product_filter_item_normal);
                tv.setTextColor(getResources().getColor(R.color.es_b));
            }
        }


    }


    /*加载推荐分类数据*/
    private void initMenu2ForCate(ProducListSearchEntity list) {
        //  初始化选择分类数据
        if (mNeedChangeCate) {
            // The recommended row is rebuilt from the response unless a recommended-tag tap just
            // asked to keep it.
            recommendCateBeans = list.getRecommendCate();
            llRecommendCate.removeAllViews();

            // The tag count is the recommended entries, at most two, plus one for the trailing
            // more tag; three recommendations give 3 tags. With no recommendations the count is 0
            // and the title row hides.
            recommendCateCountIndex = 0;
            if (this.recommendCateBeans != null && this.recommendCateBeans.size() > 0) {
                recommendCateCountIndex = 1;
                //  最多显示两个推荐的分类
                recommendCateCountIndex += this.recommendCateBeans.size() > 1 ? 2 : this.recommendCateBeans.size();
            }
            llCateTitle.setVisibility(recommendCateCountIndex == 0 ? View.GONE : View.VISIBLE);
            // Each tag gets an equal share of the row after 10dp per tag. At density 1, a 330px
            // row with 3 tags gives (330 - 30) / 3 = 100px each. Before the row has been laid out,
            // its width is 0.
            int width = recommendCateCountIndex > 0 ? (llRecommendCate.getWidth() - UITools.dip2px(mContext, 10 * recommendCateCountIndex)) / recommendCateCountIndex : 0;
            for (int i = 0; i < recommendCateCountIndex; i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_catetag, llRecommendCate, false);
                TextView tv = v.findViewById(R.id.recommendCate);
                if (i == recommendCateCountIndex - 1) {
                    tv.setText("更多分类...");
                    tv.setOnClickListener(v1 -> mDrawerLayout.openDrawer(ll_right2));
                } else {
                    tv.setText(this.recommendCateBeans.get(i).getName());
                    int finalI = i;
                    tv.setOnClickListener(v1 -> {
                        try {
                            // Tapping the selected recommended tag sends -1 and clears the
                            // category; tapping another tag selects it. In both cases the data is
                            // requested again.
                            changeRecommendCateStats(cateId != this.recommendCateBeans.get(finalI).getId() ? this.recommendCateBeans.get(finalI).getId() : -1, "");
                            mNeedChangeCate = false;
                            requestScreenData(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                tv.setWidth(width);
                llRecommendCate.addView(v);
            }

            changeRecommendCateStats(cateId, "");
        }
        mNeedChangeCate = true;
        // The category tree is flattened into one list for the adapter. Top-level entries without
        // children get one type constant and entries with children get a second. Their
        // descendants, down to four levels, get a third constant and have parentId set to the
        // top-level id. Only the first entry with children is marked to show a line.
        List<ProducListSearchEntity.CateBean> cateBeans = list.getCate();
        if (cateBeans != null && cateBeans.size() > 0) {
            List<MoreCateStyleBean> temp = new ArrayList<>();
            int hasChildCount = 0;
            Map<Integer, Boolean> isShowLine = new HashMap<>();
            for (int i = 0; i < cateBeans.size(); i++) {
                ProducListSearchEntity.CateBean cb = cateBeans.get(i);
                if (cb.getChildren() != null && cb.getChildren().size() > 0) {
                    if (hasChildCount > 0) {
                        cb.setFirst(false);
                        isShowLine.put(cb.getId(), false);
                    } else
                        isShowLine.put(cb.getId(), true);

                    temp.add(new MoreCateStyleBean(4473925, cb)
                    );
                    hasChildCount++;

                    for (ProducListSearchEntity.CateBean.ChildrenBean childrenBean : cb.getChildren()) {
                        childrenBean.setParentId(cb.getId());
                        temp.add(new MoreCateStyleBean(4473926, childrenBean));
                        for (ProducListSearchEntity.CateBean.ChildrenBean childrenBean1 : childrenBean.getChildren()) {
                            childrenBean1.setParentId(cb.getId());
                            temp.add(new MoreCateStyleBean(4473926, childrenBean1));
                            for (ProducListSearchEntity.CateBean.ChildrenBean childrenBean2 : childrenBean1.getChildren()) {
                                childrenBean2.setParentId(cb.getId());
                                temp.add(new MoreCateStyleBean(4473926, childrenBean2));
                                for (ProducListSearchEntity.CateBean.ChildrenBean childrenBean3 : childrenBean2.getChildren()) {
                                    childrenBean3.setParentId(cb.getId());
                                    temp.add(new MoreCateStyleBean(4473926, childrenBean3));
                                }
                            }
                        }
                    }
                }
                else temp.add(new MoreCateStyleBean(4473924, cb)
                );
            }
            // The adapter is created once; later calls push the new list and checked id into it.
            if (moreCateTagAdapter == null) {
                moreCateTagAdapter = new MoreCateTagAdapter(context, temp, isShowLine);
                moreCateTagAdapter.setCheckedId(cateId);
                moreCateTagAdapter.setOnEventListener(new MoreCateTagAdapter.OnEventListener() {
                    @Override
                    public void closeMenu2(int id, String name) {
                        // Choosing from the full list closes the drawer, selects the category and
                        // requests data.
                        mDrawerLayout.closeDrawer(ll_right2);
                        changeRecommendCateStats(id, name);
                        requestScreenData(true);
                    }
                });
                rvMenu2.setAdapter(moreCateTagAdapter);
            } else {
                moreCateTagAdapter.setCheckedId(cateId);
                moreCateTagAdapter.updaeData(temp);
            }

            rvMenu2.setVisibility(View.VISIBLE);
        } else
            rvMenu2.setVisibility(View.GONE);
    }


    /**
     * Binds one page. A non-empty page either replaces the list on refresh and scrolls to the top,
     * or is appended and the list nudged down 80px so the new rows show; it also hides the empty
     * view and re-enables auto loading. An empty page shows the empty view on refresh or a toast
     * on load-more, and stops auto loading. Null data only stops the spinners.
     */
    @Override
    public void bindSearchProductDate(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> data) {
        dimessLoadingDialog();

        if (data != null && data.size() > 0) {
            if (isRefresh)
                mDataList.clear();
            mDataList.addAll(data);
            mSearchListAdapter.setData(mDataList);
            if (isRefresh)
                mSearchList.smoothScrollToPosition(0);
            else {
                if (mSearchList.canScrollVertically(-1)) {
                    mSearchList.smoothScrollBy(0, 80);
                }
            }
            setEmptyFlagView(false, false);
            mSwipeLoadLayout.setEnableRefresh(false);
            isNeedAutoRefresh = true;
        } else if (data != null && data.size() == 0) {
            if (isRefresh) {
                setEmptyFlagView(false, true);
                mSwipeLoadLayout.setEnableRefresh(false);
            } else {
                CustomMsgDialog.showToastDilaog(BaseViewSearchNewListActivity.this, "搜索不到更多产品");
            }
            isNeedAutoRefresh = false;
        }


        mSwipeLoadLayout.finishRefresh();
        mSwipeLoadLayout.finishLoadMore();
    }

    /*是否正在自动加载*/
    private boolean isNeedAutoRefresh;

    /**
     * With isEmpty true, this only dismisses the dialog and the refresh header. Otherwise the
     * empty view shows, and the filter bars and drawer are locked away.
     */
    @Override
    public void searchFailed(boolean isEmpty) {
        dimessLoadingDialog();

        mSwipeLoadLayout.finishRefresh();
        if (!isEmpty) {
            setEmptyFlagView(true, true);
        }
    }

    /*当搜索参数导致筛选词无法显示时，展示空view*/
    protected void setEmptyFlagView(boolean isLock, boolean isShow) {
        // The filter bars and drawer are restored first, so the locked state from a failed search
        // lasts only until the next call. When the brand header is visible, the empty view gets
        // 180dp of bottom padding.
        mTopFilteLayout.setVisibility(View.VISIBLE);
        mLLTopSort.setVisibility(View.VISIBLE);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (isShow) {
            mEmptyFlagView.setFlagSrc(R.mipmap.empty_flag);
            mEmptyFlagView.setDescription("没有搜索到相应商品");
            mEmptyFlagView.setVisibility(View.VISIBLE);
            mSearchList.setVisibility(View.GONE);
            if (isLock) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mTopFilteLayout.setVisibility(View.GONE);
                mLLTopSort.setVisibility(View.GONE);
            }
            if (mConstraintBrandsLayout.getVisibility() == View.VISIBLE) {
                mEmptyFlagView.setPadding(0, 0, 0, SizeUtils.dp2px(180));
            }
        } else {
            mEmptyFlagView.setVisibility(View.GONE);
            mSearchList.setVisibility(View.VISIBLE);
        }
    }

    /*初始化筛选界面内容，筛选词等  还带需要默认选中的类型*/
    public void initSelectScreingDatae(ArrayList<ProducListSearchEntity.ScreeningBean> data) {
        // Each group is registered in the committed map first, so group order follows the
        // response. On category entry, the parameter list is padded and its slots decoded into
        // preselected values; in other modes it is reset to defaults sized for these groups. The
        // first result is saved as the original filters, and the toolbar tags are rebuilt.
        for (ProducListSearchEntity.ScreeningBean it : data) {
            getSeledtFilterMap(it.getName());
        }


        if (START_ACTIVITY_TYPE != START_ACTIVITY_SERACH && mProductCollItems.size() != 0) {
            if (START_ACTIVITY_TYPE == START_ACTIVITY_CATEGORY && data != null && data.size() > 0 && mProductCollItems != null && mProductCollItems.size() > 0) {
                // The expected size is the group count plus four, plus one more when the first
                // group is not "品牌". For 3 groups starting with "品牌" the target is 7, so a 4-item
                // list gets 3 zeros inserted at index 1, ahead of its last three slots.
                int mSelectCount = data.size();
                mSelectCount += 3;
                mSelectCount += 1;
                //第一个筛选项不是品牌时，多加一次偏移量
                mSelectCount = data.get(0).getName().equals("品牌") ? mSelectCount : mSelectCount + 1;
                int max = mSelectCount;
                if (mProductCollItems.size() < max) {
                    ArrayList<String> temp = new ArrayList<>();
                    for (int j = 0; j < max - this.mProductCollItems.size(); j++) {
                        temp.add("0");
                    }
                    mProductCollItems.addAll(mProductCollItems.size() > 3 ? this.mProductCollItems.size() - 3 : this.mProductCollItems.size(), temp);
                }

                // Slot j holds the selection for group j-1 as ids joined by "_"; for example,
                // "12_15" preselects values 12 and 15.
                for (int j = 1; j <= data.size(); j++) {
                    if (j < this.mProductCollItems.size()) {
                        String[] tempString;
                        if (this.mProductCollItems.get(j).contains("_")) {
                            tempString = this.mProductCollItems.get(j).split("_");
                        } else {
                            tempString = new String[]{this.mProductCollItems.get(j)};
                        }
                        ProducListSearchEntity.ScreeningBean datum = data.get(j - 1);
                        for (ProducListSearchEntity.ScreeningBean.ValueBean model : datum.getValue()) {
                            for (String s : tempString) {
                                if (s.equals(model.getId() + "")) {
                                    getSeledtFilterMap(datum.getName()).put(model.getId(), model);
                                }
                            }
                        }
                    }
                }


            }
        } else {
            // The default list is sized with one slot per received group.
            ArrayList<String> items = getProductCollItems(data.size());
            mProductCollItems.clear();
            mProductCollItems.addAll(items);
        }

        if (this.mOrignSelectedFilterConditionMap.size() == 0) {
            cpoyFilterMap(this.mSelectedFilterConditionMap, mOrignSelectedFilterConditionMap);
        }
        showSearchFlipper();
    }

    /**
     * Uses the activity-filter flag last set from the server.
     */
    public void commitScreeninList(boolean searchTypeChanged, boolean activeAnim, boolean needAdd) {
        commitScreeninList(searchTypeChanged, activeAnim, needAdd, isActivityFilter);
    }

    /**
     * Rewrites the parameter list from the committed filters and the price inputs. It then loads
     * the next page when needAdd is set. Otherwise it refreshes when the parameters differ from
     * the last request, when searchTypeChanged is set, or when the search type is "3".
     */
    public void commitScreeninList(boolean searchTypeChanged, boolean activeAnim, boolean needAdd, boolean isActivityFilter) {
        Iterator<Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>>> mapIt = mSelectedFilterConditionMap.entrySet().iterator();
        // For type "3" with a chosen category, slots 0 and 1 take the picked category id and brand
        // id.
        if ("3".equals(mSearchType) && mSelectedFilterModelMap != null && mSelectedFilterModelMap.get(0) != -1 && checkedModelBean != null && checkedBrandBean != null) {
            if (mProductCollItems.size() > 0) {
                mProductCollItems.remove(0);
                mProductCollItems.add(0, checkedModelBean.getCategoryId() + "");
                mProductCollItems.remove(1);
                mProductCollItems.add(1, checkedBrandBean.getBrandId() + "");
            }
        }

        int collCount = mProductCollItems.size();
        // Groups take slots from 1 in map order, and the search-type group takes no slot. For type
        // "3", the "品牌" group keeps its slot untouched. A slot is rewritten for each value, so it
        // ends up with all ids joined by "_", such as "3_8".
        int paraPos = 1;
        while (mapIt.hasNext()) {
            Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> mapEntry = mapIt.next();
            if (mapEntry.getKey().equals(SEARCH_TYPE_KEY)) {
                continue;
            }
            //商品页面的品牌筛选交给机型处理，这里只占位
            if (!("3".equals(mSearchType) && mapEntry.getKey().equals("品牌"))) {
                HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> m = mapEntry.getValue();
                if (m.size() > 0) {
                    Iterator<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> it = m.entrySet().iterator();
                    StringBuffer ids = new StringBuffer();
                    while (it.hasNext()) {
                        ProducListSearchEntity.ScreeningBean.ValueBean temp = it.next().getValue();
                        ids.append(temp.getId());
                        if (it.hasNext()) {
                            ids.append("_");
                        }
                        mProductCollItems.remove(paraPos);
                        mProductCollItems.add(paraPos, ids.toString());
                    }
                } else if (mProductCollItems.size() > paraPos && !mapEntry.getKey().equals(SEARCH_TYPE_KEY)) {
                    mProductCollItems.remove(paraPos);
                    mProductCollItems.add(paraPos, 0 + "");
                }
            }
            paraPos++;
        }

        // Price goes into the last slot as "low_high", with blanks written as 0; low 100 and an
        // empty high give "100_0". collCount was read before the loop, and both rewrites above
        // only replace slots, so it still points at the last slot.
        String lowest = mLowestPriceEdit.getText().toString();
        String height = mHighestPriceEdit.getText().toString();
        if ((!TextUtils.isEmpty(lowest) || !TextUtils.isEmpty(height)) && collCount > 1) {
            lowest = TextUtils.isEmpty(lowest) ? "0" : lowest;
            height = TextUtils.isEmpty(height) ? "0" : height;
            mProductCollItems.remove(collCount - 1);
            mProductCollItems.add(lowest + "_" + height);
        } else {
            if (collCount > 1) {
                mProductCollItems.remove(collCount - 1);
                mProductCollItems.add("0_0");
            }
        }
        if (needAdd) {
            loadMoreData();
        } else if (!currentCollStr.equals(getCollString()) || searchTypeChanged || "3".equals(mSearchType)) {
            refreshListDate(activeAnim, isActivityFilter);
        }
    }

    public void refreshListDate(boolean isShowDialog) {
        refreshListDate(isShowDialog, isActivityFilter);
    }

    /**
     * Starts a fresh first-page request. It writes the sort slots, resets paging, remembers the
     * parameter string so an identical commit is skipped, and passes the keyword, product id and
     * filter options.
     */
    public void refreshListDate(boolean isShowDialog, boolean isActivityFilter) {
        changeSortList(SORT_MODE, SORT_ORDER);

        if (isShowDialog) showLoadingDialog();
        isRefresh = true;
        mPageCount = 1;
        currentCollStr = getCollString();
        mPresenter.getProductListOrSerarchNew(getCollString(), getSearchText(), mProductId, 1, mFilterBean, false, isActivityFilter);
    }

    /**
     * Requests the next page with the current parameters, and blocks auto loading until the page
     * arrives. When the counter passes mAllPageCount, for example page 4 of 3, only the footer
     * spinner is closed.
     */
    private void loadMoreData() {
        changeSortList(SORT_MODE, SORT_ORDER);
        mPageCount++;
        isRefresh = false;
        isNeedAutoRefresh = false;
        if (mPageCount > mAllPageCount) {
            mSwipeLoadLayout.finishLoadMore();
            return;
        }
        mPresenter.getProductListOrSerarchNew(getCollString(), getSearchText(), mProductId, mPageCount, mFilterBean, false, isActivityFilter);
    }

    /**
     * dialog is not declared in this class. Both calls go through the shared dialog handler and do
     * nothing when dialog is null.
     */
    public void showLoadingDialog() {
        if (dialog != null) {
            SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
        }
    }

    public void dimessLoadingDialog() {
        if (dialog != null) {
            SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        }
    }


    /**
     * Flips between linear and grid by handing the adapter a new layout manager. It then rebinds
     * and lays out the list and its containers again, and scrolls to the top.
     */
    private void changeListItemLayout() {
        if (mSearchListAdapter.getLayoutMode() == RecyclerViewAdapterCommon.MODE_LAYOUT_LINEAR) {
            mSearchListAdapter.changeLayoutManage(new GridLayoutManager(mContext, GRID_LAYOUT_MODE_COLUMN_COUNT, GridLayoutManager.VERTICAL, false));
            mLayoutType.setImageResource(R.mipmap.image_change_linear_gray);
        } else {
            mSearchListAdapter.changeLayoutManage(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mLayoutType.setImageResource(R.mipmap.img_change_grid_gray);
        }
        mSearchListAdapter.refresh();
        mSearchListAdapter.notifyDataSetChanged();
        mSearchList.smoothScrollToPosition(0);
        mSearchList.requestLayout();
        mSwipeLoadLayout.requestLayout();
        mCoordinatorLayout.requestLayout();
    }

    /**
     * Redraws the drawer list, the open dropdown list and each tagged top chip. hideDrawableAnim
     * draws all chips closed and clears the open index. isChangeTmpConditionFilterMap reads labels
     * from the scratch map instead of the committed map. The model labels are refreshed at the
     * end.
     */
    public void notifyScreeningAdatpeDataSetChanged(boolean hideDrawableAnim, boolean isChangeTmpConditionFilterMap) {
        if (mDialogRecyclerView.getAdapter() != null) {
            mDialogRecyclerView.getAdapter().notifyDataSetChanged();
        }

        RecyclerView rv = mTopFilterDialog.findViewById(R.id.list);
        if (rv != null && rv.getAdapter() != null) {
            rv.getAdapter().notifyDataSetChanged();
        }
        if (mTopFilter.getVisibility() == View.VISIBLE) {
            int childCount = mTopFilter.getChildCount();
            for (int i = 0; i < childCount; i++) {
                DrawableTextView v = (DrawableTextView) mTopFilter.getChildAt(i);
                if (v == null || v.getTag() == null) {
                    continue;
                }
                String key = v.getTag().toString();
                HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>
                        filter = isChangeTmpConditionFilterMap ? getTmpSeledtFilterMap(key):getSeledtFilterMap(key);
                // A chip with no selection shows its group name.
                if (filter.size() < 1) {
                    v.setText(key);
                    isSelectFilterNameSetPro(v, false, !hideDrawableAnim && topFliteUnFlodIndex == i);
                    if (hideDrawableAnim) {
                        topFliteUnFlodIndex = -1;
                    }
                } else {
                    int count = filter.size();
                    List<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> filterData = new ArrayList<>(filter.entrySet());
                    String temp = "";
                    // Several selections are ordered by list position, with a comparator that
                    // returns 1 only when the first entry's position is smaller. The label joins
                    // the first two characters of the last and the first entry: with "Blue" first
                    // and "Red" last, it reads "Re..Bl".
                    if (count >= 2) {
                        Collections.sort(filterData, (o1, o2) -> {
                            if (o1.getValue().getPosationToList() < o2.getValue().getPosationToList()) {
                                return 1;
                            }
                            return 0;
                        });
                        String name1 = filterData.get(0).getValue().getName();
                        String name2 = filterData.get(count - 1).getValue().getName();
                        String label1 = name1.substring(0, Math.min(2, name1.length()));
                        String label2 = name2.substring(0, Math.min(2, name2.length()));
                        temp = label2 + ".." + label1;
                    } else {
                        String value = filterData.get(0).getValue().getName();
                        // A single selection longer than five characters is cut to four characters
                        // plus "..", so "Snapdragon" becomes "Snap..".
                        if (value.length() > 5) {
                            value = value.substring(0, 4) + "..";
                        }
                        temp = value;
                    }
                    v.setText(temp);
                    isSelectFilterNameSetPro(v, true, !hideDrawableAnim && topFliteUnFlodIndex == i);
                    if (hideDrawableAnim) {
                        topFliteUnFlodIndex = -1;
                    }
                }
            }
        }

        notifyModelViewDataSetDataChanged();
    }

    /**
     * Model picker indices: key 0 for category, 1 for brand and 2 for product, with -1 for none.
     * It stays null until model data arrives.
     */
    private Map<Integer, Integer> mSelectedFilterModelMap;

    /**
     * Builds the top chip row from the filter groups. Search types, when present, become a leading
     * group that also fills the drawer's single-choice grid, with the current type preselected.
     * The row shows at most four chips. A model list replaces the second entry with a "机型" group
     * that opens the model picker. Each chip's tag is its group name, which later lookups use as
     * the map key.
     */
    private void productTopSearchSereening(ArrayList<ProducListSearchEntity.SearchTypes> types, ArrayList<ProducListSearchEntity.ScreeningBean> data, ArrayList<ProducListSearchEntity.ModelListBean> modelListBeans) {
        List<ProducListSearchEntity.ScreeningBean> mTopList = new ArrayList<>();
        mTopList.addAll(data);

        if (types != null && types.size() > 0) {
            ProducListSearchEntity.ScreeningBean topFilterTitle = new ProducListSearchEntity.ScreeningBean();
            topFilterTitle.setValue(new ArrayList<>());
            topFilterTitle.setName(SEARCH_TYPE_KEY);

            HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> filter =
                    getSeledtFilterMap(topFilterTitle.getName());

            for (ProducListSearchEntity.SearchTypes it : types) {
                ProducListSearchEntity.ScreeningBean.ValueBean item = new ProducListSearchEntity.ScreeningBean.ValueBean();
                item.setName(it.getName());
                item.setId(it.getType() + "");
                topFilterTitle.getValue().add(item);
                if (mFilterBean.getSearchType().equals(item.getId())) {
                    if (filter != null) {
                        filter.clear();
                        filter.put(item.getId(), item);
                    }
                }

            }
            mTopList.add(0, topFilterTitle);
            mClassifyAdapter.setSelectedFilterConditionList(SEARCH_TYPE_KEY, filter);
            mClassifyAdapter.setRadio(true);
            mClassifyAdapter.setData(topFilterTitle.getValue());
            mLlClassify.setVisibility(View.VISIBLE);
        } else {
            mLlClassify.setVisibility(View.GONE);
        }

        int len = mTopList.size();

        if (mTopList.size() < 1) {
            mTopFilter.setVisibility(View.GONE);
            return;
        }
        mTopFilter.setVisibility(View.VISIBLE);

        if (len > 4) {
            len = 4;
        }

        // The layout supplies four chip views; those past the group count are hidden.
        for (int i = 0; i < 4; i++) {
            View v = mTopFilter.getChildAt(i);
            v.setVisibility(len > i ? View.VISIBLE : View.GONE);
        }
        if (modelListBeans != null && modelListBeans.size() > 0) {
            if (mSelectedFilterModelMap == null) {
                mSelectedFilterModelMap = new HashMap<>();
                mSelectedFilterModelMap.put(0, -1);
                mSelectedFilterModelMap.put(1, -1);
                mSelectedFilterModelMap.put(2, -1);
            }
            this.modelListBeans = modelListBeans;
            ProducListSearchEntity.ScreeningBean modelBean = new ProducListSearchEntity.ScreeningBean();
            modelBean.setValue(new ArrayList<>());
            modelBean.setName("机型");
            mTopList.remove(1);
            mTopList.add(1, modelBean);
        }
        for (int i = 0; i < len; i++) {
            ProducListSearchEntity.ScreeningBean mScreeningBean = mTopList.get(i);
            DrawableTextView v = (DrawableTextView) mTopFilter.getChildAt(i);
            v.setTag(mScreeningBean.getName());
            v.setText(mScreeningBean.getName());
            int finalI = i;
            v.setOnClickListener(v1 ->
                    onFilterTagClick(v, mScreeningBean, finalI, modelListBeans)
            );
        }
    }

    /**
     * The scratch map is refreshed from the committed map on each tap, so edits in the dropdown
     * stay separate until confirm. A tap opens the dropdown for this chip when none is open, and
     * otherwise closes the open one.
     */
    private void onFilterTagClick(DrawableTextView v, ProducListSearchEntity.ScreeningBean mScreeningBean,
                                  int finalI, ArrayList<ProducListSearchEntity.ModelListBean> modelListBeans) {
        this.cpoyFilterMap(mSelectedFilterConditionMap, mTmpSelectedFilterConditionMap);
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> filter = getTmpSeledtFilterMap(mScreeningBean.getName());
        if (mTopFilterDialog.getVisibility() == View.GONE) {
            topFliteUnFlodIndex = finalI;
            isSelectFilterNameSetPro(v, filter.size() >= 1, true);
            mTopFilterDialog.removeAllViews();
            mTopFilterDialog.addView("机型".equals(mScreeningBean.getName()) ? createTopFliterModelView(modelListBeans)
                    : createTopFilterNomalView(mScreeningBean, filter));
            mTopFilterDialog.setVisibility(View.VISIBLE);
        } else {
            dismissTopFilterDialog();
        }
    }

    /**
     * Current path in the model picker, shared by the drawer picker, the dropdown picker and the
     * label updates.
     */
    ProducListSearchEntity.ModelListBean checkedModelBean;
    ProducListSearchEntity.ModelListBean.BrandsBean checkedBrandBean;
    ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean checkedProductBean;
    /**
     * True while the unlimited option is chosen; choosing it clears the product choice.
     */
    boolean unlimitedBrandsSelected;

    /**
     * Builds the dropdown version of the model picker, with products in two columns. It restores
     * state from mSelectedFilterModelMap the same way the drawer picker does, but its reset also
     * clears the checked product, and its confirm reloads through commitScreeninList.
     */
    private View createTopFliterModelView(ArrayList<ProducListSearchEntity.ModelListBean> modelListBeans) {
        View modelView = getLayoutInflater().inflate(R.layout.dialog_product_search_top_filter_model, mTopFilterDialog, false);
        RecyclerView rvCategory = modelView.findViewById(R.id.rv_category);
        RecyclerView rvBrand = modelView.findViewById(R.id.rv_brand);
        RecyclerView rvProduct = modelView.findViewById(R.id.rv_product);
        TextView confirm = modelView.findViewById(R.id.confirm);
        TextView reset = modelView.findViewById(R.id.reset);
        TextView tvUnlimitedBrands = modelView.findViewById(R.id.tv_Unlimited_brands);
        TextView tvHotModel = modelView.findViewById(R.id.tv_hot_model);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategory.setLayoutManager(layoutManager);

        LinearLayoutManager brandLayoutManager = new LinearLayoutManager(context);
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBrand.setLayoutManager(brandLayoutManager);

        GridLayoutManager productLayoutManager = new GridLayoutManager(context, 2);
        productLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(productLayoutManager);

        SearchFilterCategoryAdapter categoryAdapter = new SearchFilterCategoryAdapter(context);
        rvCategory.setAdapter(categoryAdapter);

        SearchFilterBrandAdapter brandAdapter = new SearchFilterBrandAdapter(context);
        rvBrand.setAdapter(brandAdapter);

        SearchFilterProductAdapter productAdapter = new SearchFilterProductAdapter(context);
        rvProduct.setAdapter(productAdapter);

        if (mSelectedFilterModelMap.get(0) == -1) {
            checkedModelBean = modelListBeans.get(0);
        } else {
            checkedModelBean = modelListBeans.get(mSelectedFilterModelMap.get(0));
        }

        if (mSelectedFilterModelMap.get(1) == -1) {
            checkedBrandBean = checkedModelBean.getBrands().get(0);
        } else {
            checkedBrandBean = checkedModelBean.getBrands().get(mSelectedFilterModelMap.get(1));
        }

        for (ProducListSearchEntity.ModelListBean modelBean : modelListBeans) {
            modelBean.setSelected(false);
        }
        checkedModelBean.setSelected(true);

        for (ProducListSearchEntity.ModelListBean.BrandsBean brand : checkedModelBean.getBrands()) {
            brand.setSelected(false);
        }
        checkedBrandBean.setSelected(true);

        // Here any index other than -1 is used directly.
        if (mSelectedFilterModelMap.get(2) != -1) {
            checkedProductBean = checkedBrandBean.getProducts().get(mSelectedFilterModelMap.get(2));
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                product.setSelected(false);
            }
            checkedProductBean.setSelected(true);
        }

        if (checkedBrandBean.getBrandId() == 0) {
            tvUnlimitedBrands.setVisibility(View.VISIBLE);
            tvHotModel.setVisibility(View.VISIBLE);
        } else {
            tvUnlimitedBrands.setVisibility(View.GONE);
            tvHotModel.setVisibility(View.GONE);
        }
        changeUnlimitedBrandsState(tvUnlimitedBrands);
        tvUnlimitedBrands.setOnClickListener(v -> {
            if (unlimitedBrandsSelected) {
                unlimitedBrandsSelected = false;
            } else {
                unlimitedBrandsSelected = true;
                checkedProductBean = null;
                mSelectedFilterModelMap.put(2, -1);
                for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                    product.setSelected(false);
                }
                productAdapter.setModelListBeans(checkedBrandBean.getProducts());
            }
            changeUnlimitedBrandsState(tvUnlimitedBrands);
        });

        brandAdapter.setModelListBeans(checkedModelBean.getBrands());
        productAdapter.setModelListBeans(checkedBrandBean.getProducts());
        categoryAdapter.setModelListBeans(modelListBeans);

        categoryAdapter.setItemCkeckedListener(position -> {
            mSelectedFilterModelMap.put(0, position);
            mSelectedFilterModelMap.put(1, 0);
            mSelectedFilterModelMap.put(2, -1);

            checkedModelBean = modelListBeans.get(position);
            for (ProducListSearchEntity.ModelListBean.BrandsBean brand : checkedModelBean.getBrands()) {
                brand.setSelected(false);
            }
            checkedBrandBean = checkedModelBean.getBrands().get(0);

            checkedProductBean = null;
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                product.setSelected(false);
            }
            unlimitedBrandsSelected = false;
            changeUnlimitedBrandsState(tvUnlimitedBrands);
            checkedBrandBean.setSelected(true);
            brandAdapter.setModelListBeans(checkedModelBean.getBrands());
            productAdapter.setModelListBeans(checkedBrandBean.getProducts());

        });

        brandAdapter.setItemCkeckedListener(position -> {
            mSelectedFilterModelMap.put(1, position);
            checkedBrandBean = checkedModelBean.getBrands().get(position);
            checkedProductBean = null;
            mSelectedFilterModelMap.put(2, -1);
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : checkedBrandBean.getProducts()) {
                product.setSelected(false);
            }
            unlimitedBrandsSelected = false;
            changeUnlimitedBrandsState(tvUnlimitedBrands);
            productAdapter.setModelListBeans(checkedBrandBean.getProducts());

            if (checkedBrandBean.getBrandId() == 0) {
                tvUnlimitedBrands.setVisibility(View.VISIBLE);
                tvHotModel.setVisibility(View.VISIBLE);
            } else {
                tvUnlimitedBrands.setVisibility(View.GONE);
                tvHotModel.setVisibility(View.GONE);
            }
        });

        productAdapter.setItemCkeckedListener(position -> {
            mSelectedFilterModelMap.put(2, position);
            checkedProductBean = (position == -1) ? null : checkedBrandBean.getProducts().get(position);
            if (unlimitedBrandsSelected) {
                unlimitedBrandsSelected = false;
                changeUnlimitedBrandsState(tvUnlimitedBrands);
            }
        });

        reset.setOnClickListener(v -> {
            mSelectedFilterModelMap.put(2, -1);
            checkedProductBean = null;
            productAdapter.resetCheckState();
        });

        confirm.setOnClickListener(v -> {
            if (mSelectedFilterModelMap.get(0) == -1) {
                mSelectedFilterModelMap.put(0, 0);
            }
            if (mSelectedFilterModelMap.get(1) == -1) {
                mSelectedFilterModelMap.put(1, 0);
            }
            mSearchText = "";
            mTopFilterDialog.setVisibility(View.GONE);
            setTmpFilterMapReal();
            checkedModelBean = modelListBeans.get(mSelectedFilterModelMap.get(0));
            checkedBrandBean = checkedModelBean.getBrands().get(mSelectedFilterModelMap.get(1));

            if (mSelectedFilterModelMap.get(2) != -1) {
                checkedProductBean = checkedBrandBean.getProducts().get(mSelectedFilterModelMap.get(2));
                if (!checkedProductBean.getPidList().isEmpty())
                    mFilterBean.setHspid(checkedProductBean.getPidList());
                else mFilterBean.setHspid(null);
            } else {
                mFilterBean.setHspid(null);
            }
            setMHsPid(mFilterBean.getHspid());
            commitScreeninList(true, true, false);
        });
        return modelView;
    }

    /**
     * Red selected style while unlimited is on, gray otherwise.
     */
    private void changeUnlimitedBrandsState(TextView tvUnlimitedBrands) {
        if (unlimitedBrandsSelected) {
            tvUnlimitedBrands.setTextColor(context.getResources().getColor(R.color.es_r));
            tvUnlimitedBrands.setBackgroundResource(R.drawable.bg_searchfilter_item_select);
        } else {
            tvUnlimitedBrands.setTextColor(context.getResources().getColor(R.color.es_b));
            tvUnlimitedBrands.setBackgroundResource(R.drawable.bg_searchfilter_item_unselect);
        }
    }

    /**
     * Without a model list, indices, or a checked category and brand, the selected-model row
     * hides. Otherwise the chip still labelled "机型" shows the product name (or the brand name when
     * no product is chosen), and the drawer row shows category·brand, plus ·product when one is
     * chosen.
     */
    private void notifyModelViewDataSetDataChanged() {
        if (modelListBeans == null || mSelectedFilterModelMap == null || mSelectedFilterModelMap.get(0) == -1 || checkedModelBean == null || checkedBrandBean == null) {
            llCateModelChecked.setVisibility(View.GONE);
            tvCateModelChecked.setText("");
        } else {
            llCateModelChecked.setVisibility(View.VISIBLE);
            int count = mTopFilter.getChildCount();
            for (int i = 0; i < count; i++) {
                DrawableTextView v = (DrawableTextView) mTopFilter.getChildAt(i);
                if ("机型".equals(v.getText().toString())) {
                    v.setText(checkedProductBean == null ? checkedBrandBean.getBrandName() : checkedProductBean.getPname());
                    isSelectFilterNameSetPro(v, false, true);
                }
            }
            tvCateModelChecked.setText(checkedModelBean.getCategoryName() + "·" + checkedBrandBean.getBrandName() + (checkedProductBean != null ? "·" + checkedProductBean.getPname() : ""));
        }
    }

    private FilterAdapter mDrawerRecyclerAdapter;
    protected RecyclerView mDialogRecyclerView;
    /**
     * ll_right is the filter drawer whose closing commits; ll_right2 holds the category list or
     * the model picker.
     */
    private LinearLayout ll_right;
    private LinearLayout ll_right2;
    protected AdvancedDrawerLayout mDrawerLayout;
    private TextView mAnalyzerTxt;

    /**
     * Builds the dropdown for a normal group: a two-column list of values bound to the given
     * scratch selection map, capped at one third of the screen height. For the search-type group
     * the list is single choice, and the reset button becomes a close button.
     */
    private View createTopFilterNomalView(ProducListSearchEntity.ScreeningBean data, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> filter) {
        View topFilterView = getLayoutInflater().inflate(R.layout.dialog_product_search_top_filter, mTopFilterDialog, false);

        RecyclerView rv = topFilterView.findViewById(R.id.list);
        TextView reset = topFilterView.findViewById(R.id.reset);
        TextView confirm = topFilterView.findViewById(R.id.confirm);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels / 3;
        rv.setLayoutManager(
                new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        // After each layout, the list height is set to the smaller of its own height and the cap;
        // on a 2400px display the cap is 800px.
        rv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            if (rv.getHeight() < height)
                layoutParams.height = rv.getHeight();
            else
                layoutParams.height = height;
            rv.setLayoutParams(layoutParams);
        });

        TopFilterDialogListAdapter topFilterDialogAdapter = new TopFilterDialogListAdapter();
        rv.setAdapter(topFilterDialogAdapter);
        rv.setNestedScrollingEnabled(false);

        reset.setTag(data.getName());
        if (SEARCH_TYPE_KEY.equals(data.getName())) {
            topFilterDialogAdapter.setRadio(true);
            reset.setText("关闭");
        }
        topFilterDialogAdapter.setCategoryKey(data.getName(), filter);
        topFilterDialogAdapter.setData(data.getValue());
        reset.setOnClickListener(v -> {
            Object tag = v.getTag();

            // Close puts back the currently applied search type as the only choice, so an
            // unconfirmed pick is dropped.
            if (reset.getText().equals("关闭")) {
                if (data.getName().equals(SEARCH_TYPE_KEY) && filter.size() > 0) {
                    Iterator<String> it = filter.keySet().iterator();
                    String next = it.hasNext() ? it.next() : "";
                    filter.remove(next);
                    for (ProducListSearchEntity.ScreeningBean.ValueBean it1 : data.getValue()) {
                        if (it1.getId().equals(mSearchType)) {
                            filter.put(it1.getId(), it1);
                            break;
                        }
                    }
                }
                BaseViewSearchNewListActivity.this.dismissTopFilterDialog();
            } else {
                if (tag instanceof String) {
                    String categoryKey = (String) tag;
                    // Reset empties this group's scratch selection and redraws the labels from the
                    // scratch map; nothing is sent until confirm.
                    mTmpSelectedFilterConditionMap.get(categoryKey).clear();
                    BaseViewSearchNewListActivity.this.notifyScreeningAdatpeDataSetChanged(true, true);
                }
            }
        });

        // Confirm commits the scratch selections, takes the first chosen id of the search-type
        // group as the new type, and commits. When the type did not change, the labels are redrawn
        // first; when it did, isSearchTypeChanged has already reset the state.
        confirm.setOnClickListener(v -> {
            mTopFilterDialog.setVisibility(View.GONE);
            setTmpFilterMapReal();
            if (data.getName().equals(SEARCH_TYPE_KEY) && filter.size() > 0) {
                Iterator<String> it = filter.keySet().iterator();
                if (it.hasNext()) {
                    String key = it.next();
                    mFilterBean.setSearchType(key);
                }
            }

            boolean isSearchTypeChanged = isSearchTypeChanged();
            if (!isSearchTypeChanged) {
                notifyScreeningAdatpeDataSetChanged(true, false);
            }
            commitScreeninList(isSearchTypeChanged, true, false);

        });
        return topFilterView;
    }

    /**
     * List adapter for the dropdown. Items found in the selection map show red with a check.
     * mLastIndex remembers the last bound or tapped selected row, so radio mode can clear it.
     */
    private class TopFilterDialogListAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ScreeningBean.ValueBean> {
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> mSelectedFilterConditionList;
        String categoryKey;
        boolean isRadio = false;
        int mLastIndex = -1;

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_search_top_list);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ProducListSearchEntity.ScreeningBean.ValueBean itemData, int position) {
            TextView value = (TextView) holder.getComponentView(R.id.name);
            ImageView check = (ImageView) holder.getComponentView(R.id.check_flag);
            value.setText(itemData.getName());
            if (mSelectedFilterConditionList.containsKey(itemData.getId())) {
                ProducListSearchEntity.ScreeningBean.ValueBean tmpValue = mSelectedFilterConditionList.get(itemData.getId());
                value.setTextColor(getResources().getColor(R.color.es_red1));
                // The stored value's name is refreshed from the bound item.
                tmpValue.setName(itemData.getName());
                check.setSelected(true);
                check.setVisibility(View.VISIBLE);
                mLastIndex = position;
            } else {
                value.setTextColor(getResources().getColor(R.color.es_b));
                check.setSelected(false);
                check.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, ProducListSearchEntity.ScreeningBean.ValueBean itemData, int position) {
            holder.getRootView().setOnClickListener(v -> {
                TextView value = (TextView) holder.getComponentView(R.id.name);
                ImageView check = (ImageView) holder.getComponentView(R.id.check_flag);
                // In radio mode, a selected row cannot be deselected.
                if (isRadio && check.isSelected()) {
                    return;
                }

                if (check.isSelected()) {
                    value.setTextColor(getResources().getColor(R.color.es_b));
                    check.setSelected(false);
                    mSelectedFilterConditionList.remove(itemData.getId());
                    holder.getComponentView(R.id.check_flag).setVisibility(View.INVISIBLE);
                } else {
                    // Choosing a value while no category is set, outside the "品牌" group, first
                    // selects the first recommended category without sending a request.
                    if (cateId == -1 && recommendCateBeans != null && recommendCateBeans.size() > 0 && !categoryKey.equals("品牌")) {
                        changeRecommendCateStats(recommendCateBeans.get(0).getId(), recommendCateBeans.get(0).getName());
                        requestScreenData(false);
                    }
                    // Radio mode removes the previous choice and redraws that row.
                    if (isRadio && mLastIndex >= 0 && mLastIndex < getData().size()) {
                        mSelectedFilterConditionList.remove(getData().get(mLastIndex).getId());
                        notifyItemChanged(mLastIndex);
                    }
                    mSelectedFilterConditionList.put(itemData.getId(), itemData);
                    value.setTextColor(getResources().getColor(R.color.es_red1));
                    check.setSelected(true);
                    // The row position is saved on the value, because chip labels sort by it.
                    itemData.setPosationToList(position);
                    holder.getComponentView(R.id.check_flag).setVisibility(View.VISIBLE);
                }
                mLastIndex = position;
                // Chips redraw from the scratch map while the dropdown stays open.
                notifyScreeningAdatpeDataSetChanged(false, true);
            });
        }

        /**
         * The adapter edits the given map itself, so taps land in the scratch map passed in by
         * onFilterTagClick.
         */
        void setCategoryKey(String key, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> filter) {
            categoryKey = key;
            mSelectedFilterConditionList = filter;
        }

        public void reset() {
            mSelectedFilterConditionList.clear();
            notifyDataSetChanged();
        }

        public void setRadio(boolean radio) {
            isRadio = radio;
        }
    }

    /**
     * Selected category id, -1 for none. It fills slot 0 of the parameters when the type is not
     * "3".
     */
    private int cateId = -1;


    /**
     * Grid adapter for one filter group in the drawer, and also for the search-type grid. Taps
     * edit the given map for the group directly. The request follows when the drawer closes, or at
     * once for the search-type grid through its click listener.
     */
    private class CategoryDetailAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ScreeningBean.ValueBean> {
        private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selectedFilterConditionList;
        private View.OnClickListener mItemClickListener;
        private boolean isRadio = false;
        int mLastIndex = -1;
        private boolean isSelectAll = false;
        private String condirionTitle;
        private String filterKey = "";

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_filter_grid);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ProducListSearchEntity.ScreeningBean.ValueBean itemData, int position) {
            TextView tv = (TextView) holder.getComponentView(R.id.category_detail_name);

            tv.setGravity(Gravity.CENTER);
            tv.getLayoutParams().width = -1;
            tv.setText(itemData.getName());
            if (selectedFilterConditionList != null && selectedFilterConditionList.containsKey(itemData.getId())) {
                tv.setSelected(true);
                tv.setBackgroundResource(R.drawable.bg_red_corner);
                tv.setTextColor(getResources().getColor(R.color.es_red1));
                if (position == 0) {
                    isSelectAll = true;
                    tv.setSelected(true);
                }


                mLastIndex = position;

            } else {
                tv.setSelected(false);
                tv.setBackgroundResource(R.drawable.bg_product_filter_item_normal);
                tv.setTextColor(getResources().getColor(R.color.font_dark));
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, ProducListSearchEntity.ScreeningBean.ValueBean itemData, int position) {
            TextView tv = (TextView) holder.getComponentView(R.id.category_detail_name);
            tv.setOnClickListener(v -> {
                if (isRadio && tv.isSelected()) {
                    return;
                }
                if (!tv.isSelected()) {
                    // Same first-recommended-category rule as the dropdown, skipping the
                    // search-type and "品牌" groups.
                    if (cateId == -1 && !condirionTitle.equals(SEARCH_TYPE_KEY) && recommendCateBeans != null && recommendCateBeans.size() > 0 && !condirionTitle.equals("品牌")) {
                        changeRecommendCateStats(recommendCateBeans.get(0).getId(), recommendCateBeans.get(0).getName());
                        requestScreenData(false);
                    }
                    if (isRadio && mLastIndex >= 0 && mLastIndex < getData().size()) {
                        selectedFilterConditionList.remove(getData().get(mLastIndex).getId());
                        notifyItemChanged(mLastIndex);
                    }

                    // In the search-type grid, a pick writes the type into mFilterBean at once;
                    // isSearchTypeChanged then detects it.
                    if (condirionTitle.equals(SEARCH_TYPE_KEY)) {
                        mFilterBean.setSearchType(itemData.getId());
                    }

                    selectedFilterConditionList.put(itemData.getId(), itemData);

                    itemData.setPosationToList(position);
                    tv.setBackgroundResource(R.drawable.bg_red_corner);
                    tv.setTextColor(getResources().getColor(R.color.es_red1));

                    tv.setSelected(true);
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(tv);
                    }
                } else {
                    selectedFilterConditionList.remove(itemData.getId());
                    tv.setBackgroundResource(R.drawable.bg_product_filter_item_normal);
                    tv.setTextColor(getResources().getColor(R.color.font_dark));
                    tv.setSelected(false);
                }
                mLastIndex = position;
            });
        }

        /**
         * The map given here is edited in place; FilterAdapter passes the committed group map.
         */
        void setSelectedFilterConditionList(String title, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> map) {
            condirionTitle = title;
            selectedFilterConditionList = map;
        }

        void setFilterKey(String mfilterKey) {
            filterKey = mfilterKey;
        }

        public void setRadio(boolean radio) {
            isRadio = radio;
        }

        public void setItemClickListener(View.OnClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }
    }


    /**
     * Drawer list of filter groups, each with a nested three-column grid. filterConditionShowAll
     * records expanded groups by position: position 0 starts expanded, and other groups are set on
     * bind by whether they have a selection.
     */
    private class FilterAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ScreeningBean> {
        SparseBooleanArray filterConditionShowAll;

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_filter_list);
            filterConditionShowAll = new SparseBooleanArray();
            filterConditionShowAll.put(0, true);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ProducListSearchEntity.ScreeningBean itemData, int position) {
            RecyclerView detailListRv = (RecyclerView) holder.getComponentView(R.id.category_detail);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            detailListRv.setLayoutManager(layoutManager);
            CategoryDetailAdapter adapter = new CategoryDetailAdapter();
            HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> map = getSeledtFilterMap(itemData.getName());
            if (map != null && map.size() > 0 && position != 0) {
                filterConditionShowAll.put(position, true);
            } else if (position != 0) {
                filterConditionShowAll.put(position, false);
            }
            adapter.setSelectedFilterConditionList(itemData.getName(), map);
            adapter.setFilterKey(itemData.getName());
            if (filterConditionShowAll.get(position)) {
                adapter.setShowingItemCount(itemData.getValue().size());
            } else {
                adapter.setShowingItemCount(0);
            }

            // The "价格" group row is hidden; the drawer's price boxes feed the price slot.
            if (!itemData.getName().equals("价格")) {
                adapter.setData(itemData.getValue());
                holder.getRootView().setVisibility(View.VISIBLE);
            } else {
                holder.getRootView().setVisibility(View.GONE);
            }

            detailListRv.setAdapter(adapter);
            TextView category = (TextView) holder.getComponentView(R.id.category);
            category.setText(itemData.getName());
            LinearLayout all = (LinearLayout) holder.getComponentView(R.id.all);
            TextView tvFolder = (TextView) holder.getComponentView(R.id.tv_folder);
            ImageView allFlag = (ImageView) holder.getComponentView(R.id.all_flag);
            if (itemData.getValue().size() < 1) {
                all.setVisibility(View.INVISIBLE);
            } else {
                all.setVisibility(View.VISIBLE);
            }
            if (filterConditionShowAll.get(position)) {
                tvFolder.setText("收起");
                allFlag.setSelected(true);
                allFlag.setImageResource(R.mipmap.icon_arrow_up_gray);
            } else {
                tvFolder.setText("全部");
                allFlag.setSelected(false);
                allFlag.setImageResource(R.mipmap.icon_arrow_down_gray);
            }
            // The toggle expands the grid to every value or collapses it. Collapsing deletes the
            // entry, so the next bind decides again from the selection.
            all.setOnClickListener(view -> {
                allFlag.setSelected(!allFlag.isSelected());
                if (allFlag.isSelected()) {
                    tvFolder.setText("收起");
                    adapter.setShowingItemCount(itemData.getValue().size());
                    allFlag.setImageResource(R.mipmap.icon_arrow_up_gray);
                    filterConditionShowAll.put(position, true);
                } else {
                    tvFolder.setText("全部");
                    adapter.setShowingItemCount(0);
                    filterConditionShowAll.delete(position);
                    allFlag.setImageResource(R.mipmap.icon_arrow_down_gray);
                }
            });
        }

        void resetShowAll() {
            filterConditionShowAll.clear();
        }

    }

    /**
     * Binds the brand header views and fixes their look: the large image shows, the small one is
     * hidden, and the name is bold.
     */
    private void findBrdands() {
        mConstraintBrandsLayout = findViewById(R.id.layout_brands);
        mBrandsAdvertisImg = findViewById(R.id.image_brands_advertising);
        mBrandsFollowerNumberText = findViewById(R.id.text_number_follower);
        mIntroduceText = findViewById(R.id.text_introduce);
        mBrandsSmallImg = findViewById(R.id.image_brands);
        mBrandsSmallImg.setVisibility(View.GONE);
        mBrandslargeImg = findViewById(R.id.image_large_brands);
        mBrandslargeImg.setVisibility(View.VISIBLE);
        mBrandsTextName = findViewById(R.id.text_brands_name);
        mBrandsTextName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mBgImg = findViewById(R.id.rc_back);

        updateImagePosition();

    }

    /**
     * 隐藏分隔线，并把品牌名称约束到大图的右侧
     */
    private void updateImagePosition() {
        ConstraintLayout layout = findViewById(R.id.layout_brands_header);
        findViewById(R.id.item_line).setVisibility(View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(R.id.text_brands_name, ConstraintSet.LEFT, R.id.image_large_brands, ConstraintSet.RIGHT);
        constraintSet.applyTo(layout);
    }

    /*初始化菜单2的内容*/
    private void findProductSearchMenu() {
        // Binds the right filter drawer and the second drawer. A pick in the search-type grid
        // commits at once; the other groups commit when the drawer closes.
        mLlClassify = findViewById(R.id.ll_classify);
        mTvClassifyTitle = findViewById(R.id.tv_classify_title);
        mClassifyList = findViewById(R.id.rv_classify);
        mClassifyAdapter = new CategoryDetailAdapter();
        mClassifyAdapter.setItemClickListener(v ->
                commitScreeninList(isSearchTypeChanged(), true, false)
        );
        mClassifyList.setAdapter(mClassifyAdapter);
        mDialogRecyclerView = findViewById(R.id.filter_list);
        mDrawerRecyclerAdapter = new FilterAdapter();
        mDialogRecyclerView.setAdapter(mDrawerRecyclerAdapter);
        ll_right = findViewById(R.id.ll_right);
        mTvClassifyTitle.setText(SEARCH_TYPE_KEY);
        mClassifyList.setLayoutManager(new GridLayoutManager(BaseViewSearchNewListActivity.this, 3));
        mDialogRecyclerView.setLayoutManager(new LinearLayoutManager(BaseViewSearchNewListActivity.this, LinearLayoutManager.VERTICAL, false));
        TextView reset = findViewById(R.id.reset);
        TextView confirm = findViewById(R.id.confirm);
        mLowestPriceEdit = findViewById(R.id.lowest);
        mHighestPriceEdit = findViewById(R.id.highest);
        llCateTitle = findViewById(R.id.llCateTitle);
        llRecommendCate = findViewById(R.id.llRecommendCate);
        checkedCate = findViewById(R.id.checkedCate);

        llCateNormal = findViewById(R.id.ll_cate_normal);
        llCateModel = findViewById(R.id.ll_cate_model);

        llCateModelTitle = findViewById(R.id.llCateModelTitle);
        tvCateModelChose = findViewById(R.id.tvCateModelChose);
        llCateModelChecked = findViewById(R.id.llCateModelChecked);
        tvCateModelChecked = findViewById(R.id.tvCateModelChecked);

        ll_right2 = findViewById(R.id.ll_right2);
        tvTitleMenu2 = findViewById(R.id.title_menu2);
        ivBackMenu2 = findViewById(R.id.backmenu2);
        rvMenu2 = findViewById(R.id.rvmenu2);
        rvMenu2.setLayoutManager(new LinearLayoutManager(BaseViewSearchNewListActivity.this, LinearLayoutManager.VERTICAL, false));
        rl_cate_model_menu2 = findViewById(R.id.rl_cate_model_menu2);
        rvCategory_menu2 = findViewById(R.id.rv_category_menu2);
        rvBrand_menu2 = findViewById(R.id.rv_brand_menu2);
        rvProduct_menu2 = findViewById(R.id.rv_product_menu2);
        reset_menu2 = findViewById(R.id.reset_menu2);
        confirm_menu2 = findViewById(R.id.confirm_menu2);
        tvUnlimitedBrands_menu2 = findViewById(R.id.tv_Unlimited_brands_menu2);
        tvHotModel_menu2 = findViewById(R.id.tv_hot_model_menu2);


        ivBackMenu2.setOnClickListener(v -> mDrawerLayout.closeDrawer(ll_right2));
        // Touching the filter list hides the keyboard opened by the price fields. Returning false
        // lets the list still handle the touch.
        mDialogRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏软键盘
                ((InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(mLowestPriceEdit.getWindowToken(), 0);
                return false;
            }
        });
        // Reset clears the price boxes, each committed group except search type, and the category,
        // then redraws. For type "3" it also clears the model indices and hspid. Nothing loads
        // until the drawer closes.
        reset.setOnClickListener(v -> {
            mLowestPriceEdit.setText("");
            mHighestPriceEdit.setText("");
            Iterator<Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>>> filter = mSelectedFilterConditionMap.entrySet().iterator();
            while (filter.hasNext()) {

                Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> screeningBeanValueBeanLinkedHashMap = filter.next();
                if (screeningBeanValueBeanLinkedHashMap.getKey().equals(SEARCH_TYPE_KEY)) {
                    continue;
                }
                screeningBeanValueBeanLinkedHashMap.getValue().clear();
            }
            changeRecommendCateStats(-1, "");
            notifyScreeningAdatpeDataSetChanged(true, false);
            //重置并更新机型
            if ("3".equals(mSearchType) && modelListBeans != null && mSelectedFilterModelMap != null) {
                mSelectedFilterModelMap.put(0, -1);
                mSelectedFilterModelMap.put(1, -1);
                mSelectedFilterModelMap.put(2, -1);
                checkedModelBean = null;
                mFilterBean.setHspid(null);
                notifyModelViewDataSetDataChanged();
            }
        });
        confirm.setOnClickListener(v -> {
            String lowest = mLowestPriceEdit.getText().toString();
            String height = mHighestPriceEdit.getText().toString();
            // The order check runs only when both prices are filled; 500 and 100 show a toast and
            // keep the drawer open. Closing the drawer is what triggers the commit.
            if (!TextUtils.isEmpty(lowest) && !TextUtils.isEmpty(height)) {
                int lowestPriceEdit = PririlixTools.parseToInt(lowest);
                int highestPriceEdit = PririlixTools.parseToInt(height);
                if (lowestPriceEdit > highestPriceEdit) {
                    CustomMsgDialog.showToastWithoutWordCount(context, "最低价不能大于最高价");
                    return;
                }
            }


            mDrawerLayout.closeDrawer(ll_right, true);

        });

    }

    /**
     * Read only by initListener, so it must be set before that runs to choose the initial layout.
     */
    public void setDisplayStyle(int displayStyle) {
        mDisplayStyle = displayStyle;
    }

    /**
     * Page limit that loadMoreData checks before requesting.
     */
    public void setAllPageCount(int allPageCount) {
        mAllPageCount = allPageCount;
    }

    /**
     * Moves the app bar back to offset 0 and clears the toolbar translation, so the header is
     * fully shown.
     */
    private void setCoordinatorToTop() {
        AppBarLayout appBar = findViewById(R.id.toolbar_layout);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                if (mToolbar.getTranslationY() != 0) {
                    mToolbar.setTranslationY(0);
                }
            }
        }
    }

    /**
     * Counts above 99 show "99+" at 9sp and the others show at 11sp; a count of 0 or less hides
     * the button.
     */
    @Override
    public void changeContrastLayout(int count) {
        if (count > 0) {
            String currentCount;
            if (count > 99) {
                currentCount = "99+";
                mContrastCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            } else {
                currentCount = "" + count;
                mContrastCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
            mContrastCount.setText(currentCount);
            mLayoutContrast.setVisibility(View.VISIBLE);
        } else {
            mLayoutContrast.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideContrastLayout() {
        mLayoutContrast.setVisibility(View.GONE);
    }

    /**
     * Detects a pending search type in mFilterBean and, when it finds one, applies it: the
     * category and sort go back to defaults, the tags clear and the adapter switches type.
     * Returning to the starting type restores the category, parameter list, filters and hspid from
     * the originals; any other type clears them. The top sort row is rebuilt on its next update.
     */
    private boolean isSearchTypeChanged() {
        boolean isSearchTypeChanged = !mSearchType.equals(mFilterBean.getSearchType());
        if (isSearchTypeChanged) {
            cateId = -1;
            cateName = "";
            mIsSearchTypeChanged = true;
            SORT_MODE = SORT_MODE_综合排序;
            SORT_ORDER = SORT_ORDER_倒序;
            mSelectedKey.clear();
            mSearchType = mFilterBean.getSearchType();
            mSearchListAdapter.setSearchType(mFilterBean.getSearchType());

            if (mSearchType.equals(mOrigSearchType)) {
                cateId = mOrigCateId;
                mFilterBean.setHspid(new ArrayList<>(mHspid.keySet()));
                copyCollItems(mOrigProductCollItems, mProductCollItems);
                cpoyFilterMap(mOrignSelectedFilterConditionMap, mSelectedFilterConditionMap);
            } else {
                mFilterBean.setHspid(null);
                mProductCollItems.clear();
                mSelectedFilterConditionMap.clear();

            }
            setMHsPid(mFilterBean.getHspid());
        }
        return isSearchTypeChanged;
    }

    /**
     * Replaces mHspid with the given ids; null leaves it empty.
     */
    private void setMHsPid(List<String> hsp) {
        mHspid.clear();
        if (hsp == null) {
            return;
        }
        for (String it : hsp) {
            mHspid.put(it, it);
        }
    }

    /**
     * Shows the activity badge with its texts and image, and records its selected state as the
     * filter flag for later requests. When selected it gets an opaque background and white text;
     * otherwise the background alpha is 25 of 255 and the text is dark.
     */
    protected void updateActivityFilterView(ProducListSearchEntity.ScreeningActivity screeningActivity) {
        if (screeningActivity == null || screeningActivity.isEmpty()) {
            mLayoutActivityFilter.setVisibility(View.GONE);
            return;
        }
        mLayoutActivityFilter.setVisibility(View.VISIBLE);
        mTvActivityFilterLeft.setText(screeningActivity.getFrontText());
        mTvActivityFilterRight.setText(screeningActivity.getBackText());
        AsynImageUtil.SimpleTarget<Drawable> target = new AsynImageUtil.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mIvActivityFilter.setImageDrawable(resource);
            }
        };

        AsynImageUtil.getDrawable(screeningActivity.getSelectedImg(), target);
        isActivityFilter = screeningActivity.isSelected();

        if (screeningActivity.isSelected()) {
            mLayoutActivityFilter.getBackground().setAlpha(255);
            int whiteColor = getResources().getColor(R.color.es_w);
            mTvActivityFilterLeft.setTextColor(whiteColor);
            mTvActivityFilterRight.setTextColor(whiteColor);
        } else {
            mLayoutActivityFilter.getBackground().setAlpha(25);
            int darkColor = getResources().getColor(R.color.dark);
            mTvActivityFilterLeft.setTextColor(darkColor);
            mTvActivityFilterRight.setTextColor(darkColor);
        }

    }

    /**
     * True when the sort row must be rebuilt; updateTopSortView clears it.
     */
    private boolean mIsSearchTypeChanged = true;
    private boolean isActivityFilter = false;
    /**
     * Parameter string of the last refresh, compared in commitScreeninList to skip identical
     * requests.
     */
    String currentCollStr = "";

    /**
     * Fills the sort row. After a search type change its views are inflated anew and a trailing
     * "筛选" button opens the drawer; otherwise the existing views are rebound by index. An entry
     * with several options opens a dropdown, and a single option cycles through its order values
     * on each tap.
     */
    protected void updateTopSortView(ArrayList<ProducListSearchEntity.SortBean> sortBean) {
        ArrayList<ProducListSearchEntity.SortBean> sort = new ArrayList<>();
        if (sortBean != null && sortBean.size() > 0) {
            sort.addAll(sortBean);
        }
        if (mIsSearchTypeChanged) mLLTopSort.removeAllViews();
        for (int i = 0; i < sort.size(); i++) {
            View v;
            if (mIsSearchTypeChanged) {
                v = LayoutInflater.from(context).inflate(R.layout.item_pro_search_sort, mLLTopSort, false);
                mLLTopSort.addView(v);
            } else {
                v = mLLTopSort.getChildAt(i);
            }
            TextView name = v.findViewById(R.id.tv_sort_name);
            ImageView flag = v.findViewById(R.id.iv_sort_flag);
            ProducListSearchEntity.SortBean sortItem = sortBean.get(i);
            if (sortItem != null && sortItem.getItem() != null && sortItem.getItem().size() > 0) {
                ProducListSearchEntity.SortBean.ItemBean firstItem = sortItem.getItem().get(0);
                // The option whose id equals SORT_MODE is marked selected and shown; if none
                // matches, the first option is shown.
                for (ProducListSearchEntity.SortBean.ItemBean it : sortItem.getItem()) {
                    if (it.getId() == SORT_MODE) {
                        it.setSelected(true);
                        firstItem = it;
                    }
                }
                ProducListSearchEntity.SortBean.ItemBean checkedItem = firstItem;
                if (sortItem.getItem().size() > 1) {

                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(checkedItem.isSelected() ? R.mipmap.sort_red_bottom : R.mipmap.sort_down_pro);
                } else if (checkedItem.getOrder() != null && checkedItem.getOrder().size() > 1) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(!checkedItem.isSelected() ? R.mipmap.sort_nomare : (SORT_ORDER == checkedItem.getOrder().get(0)) ? R.mipmap.sort_down_up_red : R.mipmap.sort_up_down_red);
                }
                name.setText(checkedItem.getName());
                name.setSelected(checkedItem.isSelected());
                v.setTag(v.getTag() == null ? 0 : v.getTag());
                View finalV = v;
                v.setOnClickListener(v1 -> {
                    dismissTopFilterDialog();
                    if (sortItem.getItem().size() > 1) {
                        createSynthesizeDialog(sortItem.getItem(), flag);
                        return;
                    }
                    if (checkedItem.isSelected() && checkedItem.getOrder().size() == 1)
                        return;
                    // The tag counts taps in order to cycle the orders. With orders [a, b], taps
                    // set a, then b, then a again, since index 2 wraps to 0. A selected option
                    // that has a single order ignores taps.
                    int index = (int) finalV.getTag();
                    SORT_MODE = checkedItem.getId();
                    if ((index + 1) > checkedItem.getOrder().size()) {
                        index = 0;
                    }
                    SORT_ORDER = checkedItem.getOrder().get(index);
                    finalV.setTag(index + 1);
                    checkedItem.setSelected(!checkedItem.isSelected());
                    name.setSelected(checkedItem.isSelected());
                    changeSortMode(SORT_MODE);
                });
            }
        }

        if (mIsSearchTypeChanged) {
            View filterView = LayoutInflater.from(context).inflate(R.layout.item_pro_search_sort, mLLTopSort, false);
            TextView tv = filterView.findViewById(R.id.tv_sort_name);
            tv.setText("筛选");
            filterView.setOnClickListener(v -> {
                mDrawerLayout.openDrawer(ll_right);
            });
            mLLTopSort.addView(filterView);
        }
        mIsSearchTypeChanged = false;
    }


}
