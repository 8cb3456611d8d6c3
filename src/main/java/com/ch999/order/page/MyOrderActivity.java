/*
 * Hosts the order list screen. setUp reads the intent to choose a category key (mOrdersType) and a
 * starting tab (mTypeId), and loadData asks MyorderPresenter for that list. The answer comes back
 * through onSucc or onFail. onSucc stores the response in mData, updates the category arrow,
 * title, tabs and search icon, and builds the ViewPager adapter with one MyOrderFragment per tab.
 * Tapping the title center opens a popup grid of categories; picking one resets the tab to 0, sets
 * isOnResume so the pager is rebuilt, and reloads. Subclasses override loadData and getFragments
 * to reuse this flow.
 */
package com.ch999.order.page;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.ScreenUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.OrderPageAdapter;
import com.ch999.order.fragment.MyOrderFragment;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.contract.MyOrderConnector;
import com.ch999.order.presenter.MyorderPresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends PririlixBaseActivity implements  View.OnClickListener,MyOrderConnector.MyOrderView, LoadingLayoutConfig.IOnLoadingRepeat {
    protected Context mContext;
    /**
     * Latest response, null until the first onSucc. The popup, the grid adapter, refreshView and
     * getFragments all read it.
     */
    protected NewMyOrderData mData;
    private OrderPageAdapter mOrderAdapter;
    private LoadingLayout mLoadingLayout;
    protected MyorderPresenter mPresenter;
    private PopupWindow popupWindow;
    private RelativeLayout mToolBar;
    private LinearLayout mCenterLayout;
    private ImageView mDirectionImg;
    private TextView mTitle; //标题部分
    private ViewPager mViewPager;//viewpager
    private ImageView mChat,mBack,mSearch; //返回   聊天   搜索
    private SlidingTabLayout mTablayout; //顶部tablayout
    /**
     * Set by onFail and by picking a category in the popup; when it is true, onSucc rebuilds the
     * pager and then clears it.
     */
    private boolean isOnResume = false;
    /**
     * Copies the response's isCanSearch flag and decides whether the search icon is shown.
     */
    private boolean canSearch = false;

    protected String mOrdersType = "mine"; //进到的页面类型   默认 我的订单
    protected int mTypeId = 0; //进到的tab页    默认第一页


    /**
     * Category key to display title. initOrderMap fills it before setUp runs, so setUp's title
     * lookups find entries.
     */
    private Map<String,String> mOrderTypeMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myorder);

        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        mContext = getApplicationContext();
        // Views must be bound and the title map filled before setUp, which uses both and fires the
        // first request.
        findViewById();
        initOrderMap();
        setUp();

        // This login check runs after setUp has already sent the first request. With no user id,
        // the login route opens and this screen finishes.
        String userid = BaseInfo.getInstance(mContext).getInfo().getUserId();
        if (Tools.isEmpty(userid)) {
            new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
            finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        // Turns the category key into a number for statistics, e.g. repair gives 2; an unknown key
        // keeps 0, the same as mine.
        int viewType = 0;
        if ("mine".equals(mOrdersType)) {
            viewType = 0;
        } else if ("secondhand".equals(mOrdersType)) {
            viewType = 1;
        } else if ("repair".equals(mOrdersType)) {
            viewType = 2;
        } else if ("recover".equals(mOrdersType)) {
            viewType = 3;
        } else if ("rent".equals(mOrdersType)) {
            viewType = 4;
        } else if ("mineAfterSerice".equals(mOrdersType)) {
            viewType = 5;
        } else if ("repairReservation".equals(mOrdersType)) {
            viewType = 6;
        } else if ("evaluate_center".equals(mOrdersType)) {
            viewType = 7;
        }

        map.put("viewType", viewType + "");
        Statistics.getInstance().recordOrderProcess(this.getClass(), map);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    //控件声明
    @Override
    public void findViewById() {
        mToolBar = findViewById(R.id.base_toolbar);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mSearch = findViewById(R.id.search);
        mChat = findViewById(R.id.chat);
        mTablayout = findViewById(R.id.tab_FindFragment_title);
        mViewPager = findViewById(R.id.vp_FindFragment_pager);
        mDirectionImg = findViewById(R.id.iv_direction);
        mCenterLayout = findViewById(R.id.ll_center);
        mLoadingLayout = findViewById(R.id.loading_layout);

        // The activity handles clicks for back, search, chat and the title center; see onClick.
        mBack.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mChat.setOnClickListener(this);
        mCenterLayout.setOnClickListener(this);
    }

    //控件逻辑
    @Override
    public void setUp() {
        // A tap on the loading layout retries loadData, which is how a failed load is repeated.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setOnClickListener(v -> loadData());

        mTitle.setText("我的订单");

        mPresenter = new MyorderPresenter(this);

        if (getIntent().hasExtra("business")) {  //接收进入页面订单类型标识
            // A business extra sets the category directly and titles the screen from the map.
            mOrdersType = getIntent().getStringExtra("business");
            mTitle.setText(mOrderTypeMap.get(mOrdersType));
        } else { //兼容旧的入口字段

            // Legacy extras set only the tab index, checked in this priority: orderType as given,
            // then type 6 as tab 1 and type 2 as tab 2, then pj as tab 3, then recover as tab 4.
            if (getIntent().getExtras() != null && getIntent().hasExtra("orderType")) {
                mTypeId = getIntent().getExtras().getInt("orderType");
            } else if (getIntent().hasExtra("type")) {
                // Integer.parseInt throws NumberFormatException if the type extra is not a numeric
                // string.
                int type = Integer.parseInt(getIntent().getExtras().getString("type"));
                if (type == 6) {
                    mTypeId = 1;
                } else if (type == 2) {
                    mTypeId = 2;
                }
            } else if (getIntent().hasExtra("pj")) {
                mTypeId = 3;
            } else if (getIntent().hasExtra("recover")) {
                mTypeId = 4;
            } else if (getIntent().hasExtra(Routers.KEY_RAW_URL)) {
                if (getIntent().getStringExtra(Routers.KEY_RAW_URL).contains("https://m.shop.example/zu")) {  //zu字段
                    mOrdersType = "rent";
                    mTitle.setText(mOrderTypeMap.get("rent"));
                } else if (getIntent().getStringExtra(Routers.KEY_RAW_URL).contains("wxlist")) { //wxlist字段
                    mOrdersType = "repair";
                    mTitle.setText(mOrderTypeMap.get("repair"));
                } else if (getIntent().getStringExtra(Routers.KEY_RAW_URL).contains("MHsOrderList")) {
                    if(getIntent().getStringExtra("title")!=null && getIntent().getStringExtra("title").contains("良品")) {
                        mOrdersType = "secondhand";
                        mTitle.setText(mOrderTypeMap.get("secondhand"));
                    }else{
                        mOrdersType = "recover";
                        mTitle.setText(mOrderTypeMap.get("recover"));
                    }
                }
            }
        }

        // Applied last, so a tab extra overrides any tab index chosen above; it must parse as an
        // integer.
        if (getIntent().hasExtra("tab")) {
            String tab = getIntent().getStringExtra("tab");
            mTypeId = Integer.parseInt(tab);
        }

        // In a subclass this calls its overridden loadData.
        loadData();
    }

    //初始化订单类型名字Map
    private void initOrderMap() {
        mOrderTypeMap.put("mine", "我的订单");
        mOrderTypeMap.put("secondhand","良品订单");
        mOrderTypeMap.put("repair","维修订单");
        mOrderTypeMap.put("recover","回收订单");
        mOrderTypeMap.put("rent","租机订单");
        mOrderTypeMap.put("mineAfterSerice","返修/退货");
        mOrderTypeMap.put("repairReservation", "预约维修");
        mOrderTypeMap.put("evaluate_center","评价中心");
    }

    //设置标题
    private void setMainTitle() {
        // Leaves the current title alone when the response has no categories.
        if(mData == null||mData.getTypes() == null ||mData.getTypes().size()==0){
            return;
        }
        // A matching label is equal to this title, so the text set is always the map's title for
        // mOrdersType once categories exist.
        String title = mOrderTypeMap.get(mOrdersType);
        for (NewMyOrderData.TypesBean item : mData.getTypes()) {
            if (!Tools.isEmpty(item.getLabel()) && item.getLabel().equals(title)) {
                title = item.getLabel();
                break;
            }
        }

        mTitle.setText(title);
    }

    //加载数据
    @Override
    public void loadData() {
        // Asks for page 1 of 20 items for the current category and tab; the result arrives in
        // onSucc or onFail.
        mPresenter.newOrderListPort(context, mOrdersType, mTypeId, 1, 20);
    }
    //fragment构造器生成
    public List<MyOrderFragment> getFragments() {
        FragmentManager mFm = getSupportFragmentManager();
        List<MyOrderFragment> mFragments = new ArrayList<>();
        // With no tabs, one fragment is still built and gets mTypeId as its order type. A list
        // with exactly one tab also takes the size==1 branch, so its fragment gets mTypeId rather
        // than the tab's value.
        int size = mData.getTabs()==null||mData.getTabs().isEmpty()?1:mData.getTabs().size();
        for (int i = 0; i < size; i++) {
            // A fragment already registered under this tag is added as is, without new arguments.
            MyOrderFragment fragment = (MyOrderFragment) mFm.findFragmentByTag("tag.MyOrderFragment");
            if (fragment == null) {
                fragment = new MyOrderFragment();
                Bundle bundle = new Bundle();
                bundle.putString("business", mOrdersType);
                bundle.putInt("orderType", size==1?mTypeId:mData.getTabs().get(i).getTabVal());
                fragment.setArguments(bundle);
            }
            mFragments.add(fragment);
        }
        return mFragments;
    }

    //刷新UI
    @Override
    public void refreshView() {
        // Needs mData with a non-null tab list. With 3 tabs, the offscreen limit is 2. Once an
        // adapter exists, only its layout is refreshed from mData.
        if (mOrderAdapter == null) {
            mViewPager.setOffscreenPageLimit(mData.getTabs().size() - 1);
            mTablayout.setViewPager(mViewPager);
            mTablayout.setCurrentTab(mTypeId);
        } else {
            mOrderAdapter.refreshLayout(mData);
        }
    }

    //返回,搜索,打开隐藏选择类别
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // With the shortcut extra, the main route is opened before finishing; onBackPressed
            // does the same.
            if(getIntent().hasExtra("shortcut")) {
                new MDRouters.Builder().build(RoutersAction.MAIN).create(mContext).go();
            }
            finish();
        } else if (id == R.id.search) {
            // The search screen receives the current category and tab.
            Bundle bundle = new Bundle();
            bundle.putString("ordersType", mOrdersType);
            bundle.putInt("typeId", mTypeId);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDERSEARCH).create(mContext).go();
        } else if (id == R.id.chat) {
            JGApplication.gotoChatView(mContext,"",null,0L);
        } else if (id == R.id.ll_center) {
            // The popup toggles only when there are two or more categories. Closing rotates the
            // arrow from -180 back to 0 over 200 ms; opening is handled by initPopupWindow, which
            // rotates it the other way.
            if (mData != null && mData.getTypes() != null && mData.getTypes().size() > 1) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    RotateAnimation rotate = new RotateAnimation(
                            -180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setFillAfter(true);
                    rotate.setDuration(200);
                    rotate.setInterpolator(new AccelerateInterpolator());
                    mDirectionImg.startAnimation(rotate);
                    popupWindow.dismiss();
                } else {
                    initPopupWindow();
                }
            }
        }
    }

    //slidable tablayout
    private void setTablayoutWidth() {
        // Posted so it runs after layout, when the tab views exist. It reads non-public fields of
        // SlidingTabLayout by reflection and sizes each tab to its text width with 10dp margins on
        // both sides.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field field = mTablayout.getClass().getDeclaredField("mTabStrip");
                    field.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) field.get(mTablayout);

                    int tabMargin = UITools.dip2px(context, 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //通过反射拿到textView
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为一开始什么都没有，所以先测量占位再获得宽
                        int width = 0;
                        width = mTextView.getWidth();
                        // A tab not laid out yet reports width 0, so it is measured with
                        // measure(0, 0), which are UNSPECIFIED specs, to get the natural text
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab宽度为文字宽度，左右margin为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //view请求
    @Override
    public void onSucc(Object object, Boolean loadmore) {
        // The presenter's object is cast to NewMyOrderData; a null response skips the pager and
        // search updates below.
        mData = (NewMyOrderData) object;

        // The dropdown arrow shows only with two or more categories, the same test onClick uses
        // before opening the popup.
        if (mData!=null && mData.getTypes() != null && mData.getTypes().size() > 1) {
            mDirectionImg.setVisibility(View.VISIBLE);
        } else {
            mDirectionImg.setVisibility(View.GONE);
        }
        setMainTitle();

        // For any non-null response, size below is at least 1, so the content layer set there
        // replaces the empty layer; the empty layer stays only when mData is null.
        if (mData != null && mData.getTabs() != null && mData.getTabs().size() > 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            mTablayout.setVisibility(View.VISIBLE);
        } else {
            mTablayout.setVisibility(View.GONE);
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
        }

        if(mData!=null) {
            int size = mData.getTabs()==null||mData.getTabs().isEmpty()?1:mData.getTabs().size();
            if (size > 0) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            }
            // The pager is rebuilt only on the first response or after a category change or a
            // failed load, which set isOnResume. Later responses for the same category keep the
            // existing adapter.
            if (mOrderAdapter == null || isOnResume) {
                isOnResume = false;
                mViewPager.removeAllViews();
                mOrderAdapter = new OrderPageAdapter(mContext, getSupportFragmentManager(), mData, getFragments());
                mViewPager.setAdapter(mOrderAdapter);
                // The offscreen limit equals the tab count (1 when there are no tabs), e.g. 4 tabs
                // keep 4 pages on each side loaded.
                mViewPager.setOffscreenPageLimit(size);
                mTablayout.setViewPager(mViewPager);
                // Selects the starting tab, which is 0 after a category change from the popup.
                mTablayout.setCurrentTab(mTypeId);
            }
        }

        if (mData != null && mSearch != null) {
            // Search visibility is updated on every response, whether or not the pager was
            // rebuilt.
            canSearch = mData.isCanSearch();
            if (canSearch)
                mSearch.setVisibility(View.VISIBLE);
            else
                mSearch.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFail(String msg) {
        // Shows the error layer and clears the pager views. isOnResume ensures the next successful
        // response builds a new adapter; a tap on the loading layout retries.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        mViewPager.removeAllViews();
        isOnResume = true;
        CustomMsgDialog.showToastDilaog(mContext, msg);
    }

    //初始化订单分类dialog
    public void initPopupWindow() {
        // Rotates the arrow from 0 to -180 to mark the popup as open; each close path rotates it
        // back.
        RotateAnimation rotate = new RotateAnimation(
                0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(200);
        rotate.setInterpolator(new AccelerateInterpolator());
        mDirectionImg.startAnimation(rotate);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.item_order_classification, null, false);
        GridView type_GridView = (GridView) convertView.findViewById(R.id.gv_type);

        popupWindow = new PopupWindow(convertView);
        int[] location = new int[2];
        mToolBar.getLocationOnScreen(location);
        // The popup starts at the toolbar's bottom edge and fills the rest of the real screen
        // height, minus the navigation bar when one exists. E.g. real height 2340, toolbar bottom
        // 240 and nav bar 130 give 1970.
        int popupWindow_y = location[1] + mToolBar.getHeight();
        int popupWindow_height;
        if (ScreenUtil.isNavigationBarExist(this)) {
            popupWindow_height = ScreenUtil.getRealHeight(mContext) - popupWindow_y;
            popupWindow_height -= ScreenUtil.getNavigationBarHeight(mContext);
        } else {
            popupWindow_height = ScreenUtil.getRealHeight(mContext) - popupWindow_y;
        }

        popupWindow.setHeight(popupWindow_height);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(mToolBar);

        List<String> display_list = new ArrayList<>();
        for (int i = 0; i < mData.getTypes().size(); i++) {
            display_list.add(mData.getTypes().get(i).getLabel());
        }
        GridViewAdater mAdater = new GridViewAdater();

        type_GridView.setAdapter(mAdater);
        // Picking a category closes the popup, shows its label as the title and reloads that
        // category from tab 0. isOnResume makes onSucc rebuild the pager for the new tabs.
        type_GridView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            mTitle.setText(mData.getTypes().get(position).getLabel());
            RotateAnimation rotateBack = new RotateAnimation(
                    -180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateBack.setFillAfter(true);
            rotateBack.setDuration(200);
            rotateBack.setInterpolator(new AccelerateInterpolator());
            mDirectionImg.startAnimation(rotateBack);
            // 重置
            mTypeId = 0;
            mOrdersType = mData.getTypes().get(position).getValue(); //默认的标示
            isOnResume = true;
            loadData();
        });

        // A tap on the popup's root view, outside the grid items, closes it and rotates the arrow
        // back.
        convertView.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                RotateAnimation rotateBack = new RotateAnimation(
                        -180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateBack.setFillAfter(true);
                rotateBack.setDuration(200);
                rotateBack.setInterpolator(new AccelerateInterpolator());
                mDirectionImg.startAnimation(rotateBack);
            }
        });
    }

    //订单列表分类
    class GridViewAdater extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts come straight from mData's categories. The adapter is created only from
            // onClick when there are at least two.
            return mData.getTypes().size();
        }

        @Override
        public Object getItem(int position) {
            return mData.getTypes().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.view_textview, parent, false);
            TextView textView = view.findViewById(R.id.tv_my);
            textView.setText(mData.getTypes().get(position).getLabel());
            // The category whose value equals mOrdersType is drawn in red on the cornerbg_red
            // background; the others keep the layout's default style.
            for (int i = 0; i < mData.getTypes().size(); i++) {
                if (mData.getTypes().get(position).getValue().equals(mOrdersType)) {
                    textView.setTextColor(context.getResources().getColor(R.color.es_red1));
                    textView.setBackground(context.getResources().getDrawable(R.drawable.cornerbg_red));
                    break;
                }
            }

            return view;
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the back icon in onClick: a shortcut entry opens the main route first.
        if(getIntent().hasExtra("shortcut")) {
            new MDRouters.Builder().build(RoutersAction.MAIN).create(mContext).go();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity's context before teardown.
        OkHttpUtils ok = new OkHttpUtils();
        ok.cancelTag(context);
        super.onDestroy();
    }

    /**
     * No action here; retrying after an error goes through the loading layout's click listener set
     * in setUp.
     */
    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onErrorRepeat() {

    }

    /**
     * Loading callback from the view contract, left without action.
     */
    @Override
    public void onLoading(String title, boolean showToolbar) {

    }
}
