/*
 * Shows the all-categories screen: a vertical list of top-level categories and, beside it, a
 * vertical pager of CategoryListFragment pages, both kept on the same index through
 * mCurrentSelection. onViewCreated registers with the Otto bus and calls loadData, and the
 * presenter answers through refreshMainListData. That method builds the list adapter, the search
 * toolbar and the pager. refreshMainUseListData can later put a common-category child in front of
 * the first category's children. Showing the fragment records statistics and reloads when data is
 * flagged stale or is older than ten minutes. Row taps and the pull callbacks move the selection
 * and the pager together, and a scroller set by reflection controls how long the page change
 * takes.
 */
package com.ch999.product.view.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.product.R;
import com.ch999.product.adapter.CategoryListPageAdapter;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.contract.ProductCategoryContract;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.model.ProductCategoryModel;
import com.ch999.product.presenter.ProductCategoryPresenter;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.baseview.FixedSpeedScroller;
import com.ch999.product.widget.NoScrollVerticalViewPager;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import config.PreferencesProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import rx.functions.Action1;

/*
* 全部分类
 * */
public class ProductCategoryFragment extends BaseFragment implements
        ProductCategoryContract.IProductCategoryView, View.OnClickListener {
    private static final int SKIP_TYPE_LIST = 1;
    private static final int SKIP_TYPE_SEARCH = 2;
    private static final int SKIP_TYPE_WEB = 3;

    /**
     * Time of the last recordOrderProcess call; visibleForUser uses it to skip records less than
     * one second apart.
     */
    private long lastRecordOPTime;

    private View mRootView;
    private RecyclerView mMainList;
    private Toolbar mToolbar;

    private MainListAdapter mMainListAdapter;
    private String[] mTagColors = new String[]{"#fc6721",
            "#e02e2e",
            "#a82af0",
            "#00a8ff",
            "#1ac672"};
    /**
     * Top-level categories from the last refreshMainListData; the list adapter and the pager both
     * index into it, so row positions and page positions line up.
     */
    private ArrayList<ProductCategoryEntity> mProductCategory;

    /**
     * Common-category child from refreshMainUseListData; when it has children it is put in front
     * of the first category's children.
     */
    private ProductCategoryEntity.ProductChildEntity mCommonCategory;
    /**
     * Original children of the first category, captured in refreshMainListData, so that rebuilding
     * with the common category starts from this list and does not stack a second common entry onto
     * an already-changed one.
     */
    private ArrayList<ProductCategoryEntity.ProductChildEntity> mChoicenessList;
    /**
     * Shared by the list adapter, the pager and the pull callbacks; refreshMainListData resets it
     * to 0 when the category count changes.
     */
    public int mCurrentSelection = 0; //当前选中的一级分类位置

    private ProductCategoryContract.IProductCategoryPresenter mPresenter;

    private NoScrollVerticalViewPager vpSubList;

    private boolean isMove = false;
    /**
     * Set by the 10013 bus event and cleared by loadData; visibleForUser reloads while it is true.
     */
    private boolean needReloadData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_product_category, container, false);

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "ProductCategoryFragment");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The bus registration here is undone in onDestroyView, so events are only handled while
        // the view exists.
        super.onViewCreated(view, savedInstanceState);
        //注册otto
        BusProvider.getInstance().register(this);
        findView();
        // loadData starts the request; dismissProcessDialog is the view callback that hides this
        // dialog again.
        dialog.show();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.Debug("testshow-->onresume---productcategoryfragment---isvisible:"+isVisible());
        // isVisible is false while the fragment is hidden, so a hidden fragment that resumes is
        // not counted; onHiddenChanged handles it once it is shown.
        if (isVisible()){
            visibleForUser();
        }
        FullScreenUtils.setFullScreenDefault(getActivity(),mRootView.findViewById(R.id.fake_status_bar),true);
    }

    @Override
    public void findView() {
        mMainList = (RecyclerView) mRootView.findViewById(R.id.product_category_main_list);
        mToolbar = (Toolbar) mRootView.findViewById(R.id.product_category_head);
        vpSubList = (NoScrollVerticalViewPager) mRootView.findViewById(R.id.vp_sub_list);

        View statusBar = mRootView.findViewById(R.id.fake_status_bar);
        // Copies the existing params into a RelativeLayout one so that only the height changes,
        // sizing the fake bar to the real status bar height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(statusBar.getLayoutParams());
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context);
        statusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void loadData() {
        // The presenter is created once and reused on later reloads, unless setPresenter has
        // already supplied one.
        if (mPresenter == null) {
            mPresenter = new ProductCategoryPresenter(this, new ProductCategoryModel());
        }
        mPresenter.requestProductCategory(getActivity());
        needReloadData = false;
        // The timestamp goes into preferences, so the staleness check in visibleForUser reads it
        // from there rather than from a field.
        PreferencesProcess.putLong("category_last_request_time", System.currentTimeMillis());
    }

    @Override
    public void refreshView() {

    }


    /*
     *搜索关键字更新广播
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Rebuilds the flipper items from the current preferences; ignored until setUp has found
        // the flipper.
        if (event.getAction() == 10030) {
            if (mVfSearch == null) {
                return;
            }

            showSearchFlipper();
        } else if (event.getAction() == 10049) {
            if (mVfSearch == null) {
                return;
            }
            // Aligns the flipper with the index saved under search_key_index by the animation
            // listener in showSearchFlipper.
            int index = PreferencesProcess.getInt("search_key_index", 0);
            if (mVfSearch.getDisplayedChild() != index) {
                mVfSearch.setDisplayedChild(index);
            }
        }else if (event.getAction() == 10013) {
            // Only marks the data stale; the reload itself happens on the next visibleForUser.
            needReloadData =true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logs.Debug("testshow-->hidden---productcategoryfragment:"+hidden);
        if (!hidden){
            visibleForUser();
        }
    }

    /*
    * 页面对用户可见时调用
    * */
    private void visibleForUser(){
        //首次加载本页面时也会执行该方法
        long currentTime = System.currentTimeMillis();
        // Example: calls at 0 ms and 600 ms record once; a further call at 1200 ms records again.
        if ((currentTime-lastRecordOPTime)>1000){
            Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<String, String>());
            lastRecordOPTime = currentTime;
        }
        //部分切换操作需要更新
        long lastLoadTime = System.currentTimeMillis()- PreferencesProcess.getLong("category_last_request_time",0);
        //如果大于10min也要更新
        if (needReloadData||lastLoadTime>10*60*1000){
            // 10*60*1000 is 600000 ms, so data older than ten minutes reloads; with no stored time
            // the default 0 makes the difference huge and forces a reload.
            loadData();
        }
        // Only while the first category is selected is the common-category entry requested again,
        // which feeds refreshMainUseListData.
        if (mCurrentSelection == 0) {
            mPresenter.requestProductCategoryUse(context);
        }
    }

    @Override
    public void setUp() {
        // setUp runs on every refreshMainListData, so a new adapter is built each time category
        // data arrives.
        mMainListAdapter = new MainListAdapter();
        mMainList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(mMainList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        mMainList.setAdapter(mMainListAdapter);

        //设置搜索栏输入框
        if (mToolbar.findViewById(R.id.llSearch) == null) {
            // The search layout is inflated only if the toolbar does not already contain it, so
            // repeated setUp calls do not add a second search bar.
            mToolbar.addView(LayoutInflater.from(getContext()).inflate(R.layout.toolbar_product_category, mToolbar, false));
        }
        llSearch = (LinearLayout) mToolbar.findViewById(R.id.llSearch);
        mVfSearch = (ViewFlipper) mToolbar.findViewById(R.id.vf_search);
        showSearchFlipper();


        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProductSearchActivity.class));
            }
        });

        //扫描按钮点击响应，判断相机权限，跳转
        LinearLayout mScanButton = (LinearLayout) mToolbar.findViewById(R.id.imb_scan);
        mScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] perms = {"android.permission.CAMERA"};
                // With camera permission already granted, the scan route opens at once; otherwise
                // RxPermissions asks, and the callback either opens the route or shows the service
                // dialog.
                if (Tools.checkoutPermissions(context, perms)) {
                    new MDRouters.Builder().build(RoutersAction.WEXXSCAN).create(context).go();
                } else {
                    new RxPermissions(getActivity())
                            .request("android.permission.CAMERA")
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        new MDRouters.Builder().build(RoutersAction.WEXXSCAN).create(context).go();
                                    } else {
                                        UITools.showServiceDialog(getContext(), 16789508);
                                    }
                                }
                            });

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    ViewFlipper mVfSearch;
    LinearLayout llSearch;

    private void showSearchFlipper() {
        //设置搜索框动态滚动
        List<String> searchKeyList = new ArrayList<>();
        // search_key_list holds comma-separated hints; when the key is absent, the default is the
        // search phrase built from comp_pririlix_short_name.
        String searchKeys = PreferencesProcess.getString("search_key_list",
                //以搜索XX商品
                "搜索" + getString(R.string.comp_pririlix_short_name) + "商品");
        if (searchKeys.contains(",")) {
            // Example: "a,b,c" gives three hints and a flipping bar; split drops trailing empty
            // strings, so "a," gives only "a" and no flipping.
            String[] keys = searchKeys.split(",");
            for (String key : keys) {
                searchKeyList.add(key);
            }
        } else {
            // A stored empty string falls back to the default hint, so a single empty value still
            // shows text.
            searchKeyList.add(Tools.isEmpty(searchKeys) ? "搜索" + getString(R.string.comp_pririlix_short_name) + "商品" : searchKeys);
        }
        // Stopping and clearing first lets the 10030 event rebuild the items without duplicating
        // them.
        mVfSearch.stopFlipping();
        mVfSearch.removeAllViews();
        for (String key : searchKeyList) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
            TextView tv = (TextView) item.findViewById(R.id.tv_search_text);
            tv.setHint(key);
            // The tag carries the hint text so that the animation listener can read it back from
            // the current view.
            item.setTag(key);
            mVfSearch.addView(item);
        }
        Animation rInAnim = AnimationUtils.loadAnimation(context, R.anim.search_in);
        Animation rOutAnim = AnimationUtils.loadAnimation(context, R.anim.search_out);
        mVfSearch.setInAnimation(rInAnim);
        mVfSearch.setOutAnimation(rOutAnim);
        // A single hint stays static; flipping and saving the index only happen with two or more
        // hints.
        if (searchKeyList.size() > 1) {
            // Restores the saved position; ViewAnimator wraps an out-of-range index to a valid
            // child.
            mVfSearch.setDisplayedChild(PreferencesProcess.getInt("search_key_index", 0));
            mVfSearch.startFlipping();
            // The listener sits on the in-animation, so it fires each time a new hint finishes
            // sliding in.
            mVfSearch.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        final View item = mVfSearch.getCurrentView();
                        if (item.getTag() != null && item.getTag() instanceof String) {
                            // Saves the shown hint and its index under search_key and
                            // search_key_index.
                            PreferencesProcess.putString("search_key", (String) item.getTag());
                            PreferencesProcess.putInt("search_key_index", mVfSearch.getDisplayedChild());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }


    }

    @Override
    public void setPresenter(ProductCategoryContract.IProductCategoryPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void refreshMainListData(ArrayList<ProductCategoryEntity> entities) {
        isLoadOnce = true;
        // The first category's children are saved here, before setCommonCategory can replace them.
        if (entities != null && !entities.isEmpty() && entities.get(0) != null) {
            mChoicenessList = entities.get(0).getChildren();
        }

        // The selection survives a refresh only when the new list has the same size; example: 8
        // categories before and 9 now resets it to 0.
        if (entities == null || mProductCategory == null || mProductCategory.size() != entities.size()) {
            //重置index到0
            mCurrentSelection = 0;
        }
        mProductCategory = entities;
        // setUp must run before setCommonCategory, which binds data to the adapter that setUp
        // creates.
        setUp();
        setCommonCategory();

    }

    /*
    * 设置常用分类
    * */
    private void setCommonCategory() {
        // With no categories nothing is bound, so the adapter and the pager keep their previous
        // content.
        if (mProductCategory == null || mProductCategory.isEmpty()) return;
        if (mCommonCategory != null && mCommonCategory.getChildren() != null && !mCommonCategory.getChildren().isEmpty()) {
            ProductCategoryEntity productCategoryEntity = mProductCategory.get(0);

            if (productCategoryEntity != null) {
                // A new list is built from mChoicenessList each time, so the first category
                // becomes [common, original children...] however often this runs.
                ArrayList<ProductCategoryEntity.ProductChildEntity> children = new ArrayList<>();
                children.addAll(mChoicenessList);
                children.add(0, mCommonCategory);
                productCategoryEntity.setChildren(children);
            }
        }
        mMainListAdapter.setData(mProductCategory);
        // The pager is rebuilt here as well, so every data change produces new page fragments.
        initViewpager();

    }

    @Override
    public void refreshMainUseListData(ProductCategoryEntity.ProductChildEntity entity) {
        // Can arrive before or after the main list; setCommonCategory returns early while
        // mProductCategory is still null.
        mCommonCategory = entity;
        setCommonCategory();
    }

    /**
     * 加载和设置viewpager数据
     */
    private void initViewpager() {
        // One page per top-level category, in list order, so page i matches row i.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (ProductCategoryEntity productCategoryEntity : mProductCategory) {
            fragmentList.add(CategoryListFragment.newInstance(productCategoryEntity));
        }
        // 设置viewpager适配器
        vpSubList.setAdapter(new CategoryListPageAdapter.Builder(getChildFragmentManager()).addAll(fragmentList).create());
        vpSubList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Opens on the remembered selection, which is 0 if refreshMainListData reset it.
        vpSubList.setCurrentItem(mCurrentSelection);
        //设置背景
        setViewPagerBg(mCurrentSelection);

        //监听页面变化
        vpSubList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the background in step whenever the page changes, including changes made
                // by the pull callbacks.
                setViewPagerBg(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /*
    * 设置viewpager背景
    * */
    private void setViewPagerBg(int position) {
        // Page 0 gets a flat es_gr3 colour; all other pages use the bg_gray_top_left_corner15
        // drawable.
        if (position == 0) {
            vpSubList.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
        } else {
            vpSubList.setBackgroundResource(R.drawable.bg_gray_top_left_corner15);
        }
    }

    /**
     * 设置viewpager滚动时间
     */
    private void setVierpagerScroller(ViewPager mViewPager, int duration) {
        try {
            // Replaces ViewPager's private mScroller field by reflection with a FixedSpeedScroller
            // of the given duration; if the field cannot be found or set, the exception is printed
            // and the current scroller stays.
            Class<ViewPager> vpclass = (Class<ViewPager>) Class.forName("androidx.viewpager.widget.ViewPager");
            Field mField = vpclass.getDeclaredField("mScroller");
            FixedSpeedScroller mScroller = new FixedSpeedScroller(context, new LinearOutSlowInInterpolator());
            mScroller.setmDuration(duration); // 很关键，时间决定速度
            mField.setAccessible(true);
            mField.set(mViewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showProcessDialog() {
        dialog.show();
    }

    @Override
    public void dismissProcessDialog() {
        dialog.dismiss();
    }

    /**
     * Renders the category rows; the selection comes from mCurrentSelection rather than from the
     * adapter, so the outer code repaints rows through notifyDataSetChanged or setData.
     */
    private class MainListAdapter extends RecyclerViewAdapterCommon<ProductCategoryEntity> {

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_category_main);

        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ProductCategoryEntity entity, int position) {
            //刷新状态
            if (position == mCurrentSelection) {
                holder.setSelected(true);
            } else {
                holder.setSelected(false);
            }
            // updateSelectStatus reads holder.isSelected, so the flag has to be set before it is
            // called.
            updateSelectStatus(holder, entity, position);
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, ProductCategoryEntity entity, int position) {
            holder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a different row moves the pager; a zero duration makes the page change
                    // immediate instead of animated.
                    if (mCurrentSelection != position) {
                        holder.setSelected(true);
                        setVierpagerScroller(vpSubList, 0);
                        vpSubList.setCurrentItem(position);
                    }

                    // The rows next to the old and the new selection also change their corner
                    // shapes, so the whole list is refreshed, not just this row.
                    mCurrentSelection = position;
                    //刷新列表状态
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void partialRefresh(RecyclerViewHolderCommon holder, ProductCategoryEntity entity, int position, List<Object> payloads) {
            // A payload refresh draws the row in the unselected style, with corners chosen from
            // the current mCurrentSelection.
            holder.setSelected(false);
            updateSelectStatus(holder, entity, position);
        }

        private void updateSelectStatus(RecyclerViewHolderCommon holder, ProductCategoryEntity entity, int position) {
            View llCategory = holder.getComponentView(R.id.ll_category);
            TextView categoryName = (TextView) holder.getComponentView(R.id.category_name);
            ImageView ivCategoryName = (ImageView) holder.getComponentView(R.id.iv_category_name);
            ImageView ivCategoryNameTag = (ImageView) holder.getComponentView(R.id.iv_category_name_tag);
            categoryName.setText(entity.getTitle());
            View view = holder.getComponentView(R.id.tag);
            ViewGroup.MarginLayoutParams llCategoryTitleParams = (ViewGroup.MarginLayoutParams) holder.getComponentView(R.id.ll_category_title).getLayoutParams();
            // A category image replaces the title text and gets 14dp margins on both sides;
            // without an image the text shows with no side margins.
            if (!Tools.isEmpty(entity.getCateImage())) {
                llCategoryTitleParams.leftMargin = UITools.dip2px(context, 14);
                ivCategoryName.setVisibility(View.VISIBLE);
                categoryName.setVisibility(View.GONE);
                AsynImageUtil.display(entity.getCateImage(), ivCategoryName);
            } else {
                llCategoryTitleParams.leftMargin = 0;
                ivCategoryName.setVisibility(View.GONE);
                categoryName.setVisibility(View.VISIBLE);
            }
            llCategoryTitleParams.rightMargin = llCategoryTitleParams.leftMargin;
            if (!Tools.isEmpty(entity.getCateSmallTag())) {
                ivCategoryNameTag.setVisibility(View.VISIBLE);
                AsynImageUtil.display(entity.getCateSmallTag(), ivCategoryNameTag);
            } else {
                ivCategoryNameTag.setVisibility(View.GONE);
            }
            // The paint is taken from the title so that fake bold can be switched on and off
            // without a new typeface.
            TextPaint paint = categoryName.getPaint();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivCategoryName.getLayoutParams();
            int height = UITools.dip2px(context, 13);
            int width = UITools.dip2px(context, 47);
            // The selected row enlarges the image by 1.154; example at density 3: 47dp = 141px
            // becomes 162px and 13dp = 39px becomes 45px after the int cast truncates.
            if (holder.isSelected()) {
                view.setVisibility(View.VISIBLE);
                //显示 变为选中文本
                params.width = (int) (width * 1.154f);
                params.height = (int) (height * 1.154f);
                categoryName.setTextSize(UITools.getXmlDef(getContext(), R.dimen.es_font14));
                categoryName.setTextColor(getResources().getColor(R.color.es_red1));
                paint.setFakeBoldText(true);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
                llCategory.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
            } else {
                view.setVisibility(View.INVISIBLE);
                params.width = width;
                params.height = height;
                categoryName.setTextSize(UITools.getXmlDef(getContext(), R.dimen.es_font10));
                categoryName.setTextColor(getResources().getColor(R.color.dark));
                paint.setFakeBoldText(false);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
                GradientDrawable selectedDrawable = new GradientDrawable();

                int radius = UITools.dip2px(context, 7);
                // Unselected rows next to the selection round the corner that faces it, with radii
                // given in GradientDrawable's top-left, top-right, bottom-right, bottom-left
                // pairs; example with selection 3: row 2 rounds bottom-right, row 4 rounds
                // top-right, and other rows stay square.
                if ((mCurrentSelection - position) == 1) {
                    //选中的上一个
                    selectedDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, 0, 0});
                } else if ((mCurrentSelection - position) == -1) {
                    selectedDrawable.setCornerRadii(new float[]{0, 0, radius, radius, 0, 0, 0, 0});
                } else {
                    selectedDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                }

                selectedDrawable.setColor(context.getResources().getColor(R.color.es_w));
                // The white drawable sits on the es_gr3 item background, so the rounded corners
                // let that colour show beside the selected row.
                llCategory.setBackgroundDrawable(selectedDrawable);
            }


        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void PullDownCanceled() {
        // Steps back one category; at index 0 nothing happens.
        if (mCurrentSelection > 0) {
            mCurrentSelection--;
            //刷新列表状态
            mMainListAdapter.setData(mProductCategory);
            // A 300 ms scroller makes this page change animated, unlike the zero-duration change
            // on a row tap.
            setVierpagerScroller(vpSubList, 300);
            vpSubList.setCurrentItem(mCurrentSelection, true);
        }

    }

    public void PullUpCanceled() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mMainList.getLayoutManager();
        // The list's item count caps the selection; example: with 9 rows, index 8 is the last one
        // it can reach.
        if (mCurrentSelection < (layoutManager.getItemCount() - 1)) {
            mCurrentSelection++;
            //刷新列表状态
            mMainListAdapter.setData(mProductCategory);
            setVierpagerScroller(vpSubList, 300);
            vpSubList.setCurrentItem(mCurrentSelection, true);
        }
    }

    @Override
    public void onClick(View v) {



    }
}
