/*
 * Shows the member club screen: it binds the views, asks the presenter for data and renders it
 * through VipClubAdapter as a vertical list of floors. The presenter reports back through the
 * IVipClubView callbacks for the loading, error, empty and content states, the data, and the
 * results of wishing, coupon exchange and sign-in. Each successful action shows the loading dialog
 * and requests the data again. A scroll listener tracks the first visible floor to set mShowRedBg,
 * and it keeps the sale tab strip hidden until the list scrolls past the floor just before the
 * first type 8 floor.
 */
package com.ch999.user.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.model.CustomTabBean;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.adapter.VipClubAdapter;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.presenter.VipClubPresenter;
import com.ch999.user.request.VipConnector;
import com.ch999.util.FullScreenUtils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 会员俱乐部
 */
public class VipClubActivity extends PririlixBaseActivity implements VipConnector.IVipClubView, VipCouponDialog.VipCouponPositiveListener {

  private MDToolbar mToolBar;
  private View fake_status_bar;
  private LoadingLayout mLoadingLayout;
  private SmartRefreshLayout mRefreshLayout;
  /**
   * Placeholder laid over the refresh layout as soon as views are bound; only getVipClubDate hides
   * it.
   */
  private SkeletonScreen skeletonScreen;
  private RecyclerView mRecyclerView;
  private LinearLayoutManager linearLayoutManager;
  private VipClubAdapter mVipClubAdapter;
  /**
   * Created in setUp, so requestData and the adapter callbacks depend on setUp having run;
   * detached in onDestroy.
   */
  private VipConnector.IVipClubPresenter presenter;

  //会员俱乐部顶部为红色
  private boolean mShowRedBg = true;
  private View mTopLine;
  private ImageView mBgTop;
  private CommonTabLayout tl_sale_tab;
  /**
   * Coupon picked in the adapter, kept until the user confirms the dialog so couponPositive can
   * read its type.
   */
  private VipClubBean.CouponBean mCouponBean;
  private VipCouponDialog vipCouponDialog;
  private VipPrivilegeDialog vipPrivilegeDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vip_club);
    //沉浸式/状态栏背景
    FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), false);
    // Views must be bound before the init steps below use them; setUp runs last because it creates
    // the presenter and starts the first request.
    findViewById();
    initToolBar();
    initRecyclerView();
    initRefreshRule();
    setUp();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads only when the adapter already holds items, so a screen that has not yet received
    // data relies on the request started in setUp.
    if (mVipClubAdapter != null && mVipClubAdapter.getItemCount() > 0) {
      showLoading();
      requestData();
    }
    // Records this screen with an empty parameter map on every resume.
    HashMap<String, String> hashMap = new HashMap<>();
    Statistics.getInstance().recordOrderProcess(getClass(), hashMap);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null)
      presenter.detach(context);
    // Taking the adapter off the list cancels its countdown (onDetachedFromRecyclerView).
    mRecyclerView.setAdapter(null);
    // Dismissing with state loss allowed avoids failing when the activity's state has already been
    // saved.
    if(vipPrivilegeDialog != null) {
      vipPrivilegeDialog.dismissAllowingStateLoss();
    }
    if(vipCouponDialog != null) {
      vipCouponDialog.dismissAllowingStateLoss();
    }
  }

  @Override
  public void findViewById() {
    mToolBar = findViewById(R.id.toolbar);
    fake_status_bar = findViewById(R.id.fake_status_bar);
    mLoadingLayout = findViewById(R.id.loading_layout);
    mRefreshLayout = findViewById(R.id.refresh_layout);
    mRecyclerView = findViewById(R.id.recycler_view);
    mTopLine = findViewById(R.id.toolbar_line);
    mBgTop = findViewById(R.id.bg_top);
    tl_sale_tab = findViewById(R.id.tl_sale_tab);
    // The skeleton layout stays up through the first load; error and empty results switch the
    // loading layout instead of hiding it.
    skeletonScreen = Skeleton.bind(mRefreshLayout).load(R.layout.layout_vip_club_skeleton).shimmer(false).show();
  }

  /**
   * 初始化顶部
   */
  private void initToolBar() {
    mToolBar.setMainTitle("会员俱乐部");
    mToolBar.setMainTitleColor(getResources().getColor(R.color.es_b));
    mToolBar.setBackIcon(R.mipmap.icon_back_white);
    mToolBar.setRightTitle("");
    //透明背景
    mToolBar.findViewById(R.id.base_toolbar).setBackgroundColor(Color.TRANSPARENT);
    TextView tv_right_title = mToolBar.findViewById(R.id.title);
    tv_right_title.setTextSize(18);

    mToolBar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
      @Override
      public void onBackClick() {
        finish();
      }

      @Override
      public void onRigthClick() {
        // Routes to the link held in the adapter's current data and does nothing when that link is
        // empty.
        if (!Tools.isEmpty(mVipClubAdapter.getVipClubBean().getIntegralLink())) {
          new MDRouters.Builder().build(mVipClubAdapter.getVipClubBean().getIntegralLink()).create(context).go();
        }
      }
    });
  }

  private void initRecyclerView() {
    mVipClubAdapter = new VipClubAdapter(context);
    mVipClubAdapter.setVipClubCallBack(new VipClubAdapter.VipClubCallBack() {
      @Override
      public void callBackMakeWish(String wish) {
        // Each adapter action goes to the presenter; results come back through makeWishSuccess,
        // exchangeCouponSuccess or signResult, which reload the data.
        presenter.makeAWish(context, wish);
      }

      @Override
      public void callBackExchangeCoupon(VipClubBean.CouponBean couponBean) {
        // Stored before the dialog opens because the confirm handler, couponPositive, reads it
        // later.
        mCouponBean = couponBean;
        showCouponDialog(couponBean);
      }

      @Override
      public void callPrivilegeText(VipClubBean.PrivilegeBean privilegeBean) {
        showPrivilegeDialog(privilegeBean.getName(), privilegeBean.getIntroduce());
      }

      @Override
      public void callSignIn() {
        presenter.signIn(context);
      }

      @Override
      public void callChangeSaleTab(int Tabid) {
          // Keeps the tab strip in step when the adapter changes the sale page itself.
          if(tl_sale_tab != null)
              tl_sale_tab.setCurrentTab(Tabid);
      }
    });
    mRecyclerView.setAdapter(mVipClubAdapter);
    linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first visible floor decides the background flag and the tab strip visibility below.
        int firstVisibleIndex = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = linearLayoutManager.findViewByPosition(firstVisibleIndex);
        boolean showRedBg = true;
        // When the first floor has type 16, the credit floor is pushed one row down, so index 2 is
        // watched instead of 1. An empty or missing list falls back to 1.
        int creditFloorIndex = mVipClubAdapter.getVipShowBeanList() != null
                && !mVipClubAdapter.getVipShowBeanList().isEmpty()
                && mVipClubAdapter.getVipShowBeanList().get(0).getType() == 16 ? 2 : 1;
        // When the credit floor is first visible, the flag turns off once more than half of it has
        // scrolled off. Example: a visible rect with top 150 and bottom 200 gives 150 > 100, so
        // showRedBg becomes false.
        if (firstVisibleIndex == creditFloorIndex) {
          Rect localRect = new Rect();
          firstVisibleView.getLocalVisibleRect(localRect);
          if (localRect.top > localRect.bottom / 2) {
            showRedBg = false;
          } else {
            showRedBg = true;
          }
        } else if (firstVisibleIndex > creditFloorIndex) {
          showRedBg = false;
        }

        if (showRedBg != mShowRedBg) {
          mShowRedBg = showRedBg;
        }
        // The strip stays invisible while the first visible index is at or before saleGouFloor.
        // Example: a type 8 floor at index 5 gives saleGouFloor 4, so the strip appears once index
        // 5 reaches the top. INVISIBLE keeps its space in the layout.
        if(linearLayoutManager.findFirstVisibleItemPosition() <= saleGouFloor)
          tl_sale_tab.setVisibility(View.INVISIBLE);
        else
          tl_sale_tab.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Index one before the first type 8 floor; 0 until the search in getSaleFloorPosition delivers,
   * and 0 when no such floor exists.
   */
  private int saleGouFloor;

  /**
   * Searches the list on an IO thread for the first type 8 floor and writes that index minus one
   * on the main thread. doOnSubscribe resets the value to 0 first, so a list without a type 8
   * floor leaves 0. A type 8 floor at index 0 gives -1, which shows the strip at every scroll
   * position. Errors are ignored by the empty handler.
   */
  private void getSaleFloorPosition(List<VipShowBean> vipShowBeans) {
    Observable.create(new Observable.OnSubscribe<Integer>() {
      @Override
      public void call(Subscriber<? super Integer> subscriber) {
         if(vipShowBeans != null){
           for(int i = 0; i < vipShowBeans.size(); i++){
               if(vipShowBeans.get(i).getType() == 8){
                  subscriber.onNext(i);
                  break;
               }
           }
         }
         // Completion is sent whether or not a match was found, so the stream always ends.
         subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                saleGouFloor = 0;
              }
            }).subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer s) {
           saleGouFloor = s - 1;
      }
    }, throwable -> {
    });
  }

  /**
   * 设置顶部背景，和字体颜色等
   *
   * @param showRedBg
   */
  private void setTopBgView(boolean showRedBg) {
    if (showRedBg) {
      FullScreenUtils.setFullScreenDefault(this, null, false);
      mToolBar.setMainTitleColor(getResources().getColor(R.color.es_b));
      mToolBar.setBackIcon(R.mipmap.icon_back_black);
      mTopLine.setVisibility(View.GONE);
    } else {
      // Clearing the image leaves only mBgTop's background colour visible.
      mBgTop.setImageResource(0);
      FullScreenUtils.setFullScreenDefault(this, null, true);
      mToolBar.setMainTitleColor(getResources().getColor(R.color.dark));
      mToolBar.setBackIcon(R.mipmap.icon_back_black);
      mTopLine.setVisibility(View.VISIBLE);
    }
  }

  private void showCouponDialog(VipClubBean.CouponBean couponBean) {
    // Confirm calls couponPositive, which exchanges the coupon stored in mCouponBean; cancel has
    // no listener and only closes.
    UITools.showCustomViewAndClick(
            context,
            "温馨提示",
            getCouponStr(couponBean),
            "确定",
            "取消",
            Gravity.CENTER,
            false,
            (dialog, which) -> couponPositive(),
            null);
  }

  private SpannableStringBuilder getCouponStr(VipClubBean.CouponBean couponBean) {
    // Only the second line is coloured: the span runs from the end of beforeMainStr to the end of
    // the text, so the line with the point cost keeps the default colour.
    String beforeMainStr = "确定要用" + couponBean.getNeedPoint() + "积分兑换此优惠码吗?" + "\n";
    String mainStr = beforeMainStr + "积分兑换优惠码不与任何优惠叠加，优惠码" + "一经兑换，概不退换。";
    SpannableStringBuilder mSpannableString = new SpannableStringBuilder(mainStr);
    ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1));
    mSpannableString.setSpan(redSpan, beforeMainStr.length(), mainStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return mSpannableString;
  }

  private void showPrivilegeDialog(String privilegeName, String privilegeContent) {
    // Each tap creates a new dialog and replaces this reference, so onDestroy dismisses only the
    // last one shown.
    vipPrivilegeDialog = VipPrivilegeDialog.newInstance(privilegeName + "权益说明", privilegeContent);
    vipPrivilegeDialog.show(getSupportFragmentManager(), VipPrivilegeDialog.class.getName());
  }

  private void initRefreshRule() {
    // The refresh listener reloads the data; setUp turns pull-to-refresh off after the first
    // request, so it only fires if refresh is enabled again.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
  }

  @Override
  public void setUp() {
    mLoadingLayout.prepare();
    mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    // Tapping the error or empty layer retries; taps while content is shown are ignored.
    mLoadingLayout.setOnClickListener(view -> {
      if (mLoadingLayout.getDisplayViewLayer() != LoadingLayout.CONTENT) {
        showLoading();
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        requestData();
      }
    });
    showLoading();
    // The presenter must exist before requestData, which calls it directly.
    presenter = new VipClubPresenter(this);
    requestData();
    mRefreshLayout.setEnableRefresh(false);
  }

  private void requestData() {
    presenter.requestVipClubDate(context);
  }

  @Override
  public void showLoading() {
    SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
  }

  @Override
  public void hideLoading() {
    SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
  }

  @Override
  public void showMessage(String message) {
    if (!Tools.isEmpty(message)) {
      CustomMsgDialog.showToastDilaog(context, message);
    }

  }

  @Override
  public void errorView() {
    // Also ends any running refresh; emptyView does not.
    mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    mRefreshLayout.finishRefresh();
  }

  @Override
  public void emptyView() {
    mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
  }

  @Override
  public void contentView() {
    mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
  }

  @Override
  public void getVipClubDate(List<VipShowBean> vipShowBeanList, VipClubBean vipClubBean) {
    // Stops early when the activity is no longer alive so views are not touched after teardown.
    if (!isAlive()) return;
    // Color.parseColor throws on a malformed colour string; the parsed level colour tints the
    // toolbar, the top image and the fake status bar alike.
    int startColor = Color.parseColor(vipClubBean.getUserInfo().getLevel().getBackgroundColor());
    mToolBar.setToolbarBackgroud(startColor);
    mToolBar.setMainTitleColor(Color.WHITE);
    mBgTop.setBackgroundColor(startColor);
    fake_status_bar.setBackgroundColor(startColor);
    mVipClubAdapter.setVipShowBeanList(vipShowBeanList);
    mRefreshLayout.finishRefresh();
    skeletonScreen.hide();
    // Started after the list is set; until its result arrives, onScrolled compares against
    // saleGouFloor 0.
    getSaleFloorPosition(vipShowBeanList);

    ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    for(VipClubBean.SaleBean saleBean : vipClubBean.getSales()){
       customTabEntities.add(new CustomTabBean(saleBean.getTypeName()));
    }
    // With no sales, the tab strip keeps its earlier data and listener.
    if(customTabEntities.size() == 0) return;
    tl_sale_tab.setTabData(customTabEntities);
    tl_sale_tab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // The tab position indexes getSales directly, so tab order matches the order of the sales.
        mVipClubAdapter.changeSalePage(vipClubBean.getSales().get(position), position);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

  }

  @Override
  public void makeWishSuccess() {
    showLoading();
    requestData();
  }

  @Override
  public void exchangeCouponSuccess() {
    showLoading();
    requestData();
  }

  @Override
  public void signResult(boolean status, String msg) {
    // The message is shown whatever the outcome; only a successful sign-in reloads the data.
    CustomMsgDialog.showToastDilaog(context, msg);
    if (status) {
      showLoading();
      requestData();
    }
  }

  @Override
  public void couponPositive() {
    // Does nothing when no coupon has been picked.
    if (mCouponBean != null) {
      presenter.exchangeCoupon(context, mCouponBean.getType());
    }
  }

  @Override
  public void refreshView() {

  }
}
