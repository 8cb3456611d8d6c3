/*
 * Base screen for product search lists. onCreate records the display metrics, inflates the
 * subclass layout, applies full-screen handling to its drawer and creates the search presenter. It
 * then calls initData, initView and initListener in that order. Subclasses share the screen size,
 * offset, presenter and sort fields, and requests tagged with the activity are cancelled on
 * destroy.
 */
package com.ch999.product.view.baseview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.contract.ProductSearchListContract;
import com.ch999.product.model.ProductListSearchModel;
import com.ch999.product.presenter.ProductListSearchPresenter;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

public abstract class BaseSearchListActivity extends PririlixBaseActivity implements ProductSearchListContract.IProductSearchListView {
    protected String TAG = getClass().getSimpleName();
    /**
     * Column count for the DISPLAY_TYPE_GRID mode.
     */
    protected static final int GRID_LAYOUT_MODE_COLUMN_COUNT = 2;
    public static String KEY_TYPE = "searchType";
    public static String KEY_KEYWORD = "keyword";
    public static String KEY_APPID = "productId";
    public static String KEY_COLL = "coll";
    public static String KEY_CATEGORY = "category";
    public static String KEY_STYLE = "style";
    public static String KEY_HSPID = "hspid";
    public static String KEY_W = "w";
    public static int START_ACTIVITY_TYPE = 0;
    public static int START_ACTIVITY_CATEGORY = 1;
    public static int START_ACTIVITY_SERACH = 2;

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0;
    /**
     * 16 dp converted to pixels in onCreate.
     */
    protected int mOffset;
    protected ProductSearchListContract.IProductListSearchPresenter mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    protected static final int DISPLAY_TYPE_LIST = 0;
    protected static final int DISPLAY_TYPE_GRID = 1;

    /**
     * Holds one of the four SORT_MODE_ constants; the initial 0 equals SORT_MODE_综合排序.
     */
    protected int SORT_MODE = 0;
    protected final int SORT_MODE_综合排序 = 0;
    protected final int SORT_MODE_价格 = 1;
    protected final int SORT_MODE_新品优先 = 2;
    protected final int SORT_MODE_销量优先 = 3;
    /**
     * Holds SORT_ORDER_倒序 (0, the initial value) or SORT_ORDER_升序 (1).
     */
    public int SORT_ORDER = 0;
    public final int SORT_ORDER_倒序 = 0;
    public final int SORT_ORDER_升序 = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOffset = UITools.dip2px(context, 16);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenDensity = dm.density;
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
        mContext = this;
        mActivity = this;
        // Must run before the lookups below, because the layout has to contain R.id.drawerlayout
        // and that view is cast to DrawerLayout.
        setContentView(getContentlayout());
        FullScreenUtils.setFullScreenForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawerlayout));
        findViewById();
        // Built before initData so the subclass hooks can already use mPresenter; setPresenter may
        // replace it later.
        mPresenter = new ProductListSearchPresenter(context,this,new ProductListSearchModel(this));
        initData();
        initView();
        initListener();
    }
    protected abstract int getContentlayout();
    protected abstract void initData();
    protected abstract void initView();
    protected abstract void initListener();

    @Override
    public void setPresenter(ProductSearchListContract.IProductListSearchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This activity is passed as the tag, so only requests tagged with it are cancelled.
        new OkHttpUtils().cancelTag(this);
    }
    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {

    }
    @Override
    public void findViewById() {

    }
}
