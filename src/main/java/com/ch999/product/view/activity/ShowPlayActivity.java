/*
 * Shows a full-screen rotating slideshow of one product's pictures, with its name, specification,
 * price and promotions. setUp reads the product id, shop, machine type, IMEI and area from saved
 * preferences, and launch extras override them; loadData then asks the presenter for goods info.
 * On success, onGoodsInfoSucc saves those values and refreshView builds the image views and starts
 * a Handler loop that moves the visible picture at the interval given by the goods info. The
 * window stays on and dismisses the keyguard. Views and clicks are reported through the presenter,
 * and time on screen is recorded on pause.
 */
package com.ch999.product.view.activity;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.ModelMachineRecordHelper;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.contract.ShowPlayView;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.utils.ShowPlayAlertor;
import com.ch999.util.CenterAlignImageSpan;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import config.PreferencesProcess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The presenter reports back through the ShowPlayView callbacks onGoodsInfoSucc, onError and
 * onVerification.
 */
public class ShowPlayActivity extends PririlixBaseActivity implements ShowPlayView {

    private static final String TAG = "ShowPlay";
    private MDToolbar mdToolbar;

    private RelativeLayout relativeLayout;
    /**
     * Index of the visible child of the image container; the handler increments it and showImage
     * wraps it into the range of the picture list.
     */
    private int currIndex;
    private List<String> pics;
    private LinearLayout mContent;
    private GoodsInfoApp mGoodsInfoApp;
    /**
     * Counts how many times the slideshow has wrapped back to index 0; odd counts show the detail
     * panel and even counts hide it.
     */
    private int currentRoundPlay = 0;
    private TextView mProductName;
    private TextView mProductConfig;
    private TextView mProductPrice;
    private ShowPlayPresenter mPresenter;
    private String mPPID = "";
    /**
     * When non-empty, this id is used instead of mPPID to build the fallback product route.
     */
    private String mProfuctPPID = "";
    private LinearLayout llProductContentArea;
    private LinearLayout mContentPromotions;
    private String mShopId = "";
    /**
     * Number of pictures whose drawable has finished loading.
     */
    private int count;
    private PowerManager.WakeLock mWakelock;
    KeyguardManager.KeyguardLock keyguardLock;
    KeyguardManager keyguardManager;
    private float downX;
    /**
     * Set in onResume and onPause to measure how long the screen was shown.
     */
    long startTime, endTime;
    private String mType = "";
    private String mImei = "";
    private String mArea = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView inflates the layout and before any dimension
        // lookups in setUp and refreshView. dip2px results depend on the overridden density.
        setCustomDensity(this, getApplication());
        setContentView(R.layout.activity_shwoplay);

        findViewById();
        setUp();
        loadData();
        try {
            ImmersionBar.with(ShowPlayActivity.this)
                    .transparentStatusBar()  //透明状态栏
                    .transparentNavigationBar()  //透明导航栏
                    .transparentBar()
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .statusBarView(findViewById(R.id.fake_status_bar))
                    .init();
        } catch (Exception e) {

        }
    }

    @Override
    public void findViewById() {
        mdToolbar = findViewById(R.id.toolbar);
        relativeLayout = findViewById(R.id.rl);
        mProductName = findViewById(R.id.product_name);
        mProductConfig = findViewById(R.id.product_config);
        mProductPrice = findViewById(R.id.product_price);
        mContentPromotions = findViewById(R.id.content_promotions);
        mContent = findViewById(R.id.content);
        llProductContentArea=findViewById(R.id.product_content_area);
        // mPresenter is assigned in setUp, which onCreate calls right after this method, so it is
        // set before any click can arrive.
        mContent.setOnClickListener(v -> {
            mPresenter.saveProductClick(mPPID, mImei, mShopId);
            // go product
            if (mGoodsInfoApp != null && !Tools.isEmpty(mGoodsInfoApp.getLink())) {
                new MDRouters.Builder().build(mGoodsInfoApp.getLink()).create(context).go();
            } else {
                new MDRouters.Builder().build("https://m.shop.example/product/" + (Tools.isEmpty(mProfuctPPID) ? mPPID : mProfuctPPID)).create(context).go();
            }
            finish();

        });
    }

    ShowPlayAlertor alertor;

    @Override
    public void setUp() {
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These keys are written by onGoodsInfoSucc, so without extras the last product that
        // loaded is shown again; the id group is applied only when the saved ppid is non-empty.
        String ppid = PreferencesProcess.getString("SHOWPLAYPPID", "");
        String productppid = PreferencesProcess.getString("SHOWPLAYPRODUCTPPID", "");
        String area_name = PreferencesProcess.getString("SHOWPLAYAREA", "");
        if (!TextUtils.isEmpty(ppid)) {
            mPPID = ppid;
            mProfuctPPID = productppid;
            mShopId = PreferencesProcess.getString("SHOWPLAYSHOPID", "");
            mImei = PreferencesProcess.getString("SHOWPLAYIMEI", "");
        }
        if (!TextUtils.isEmpty(area_name)) {
            mArea = area_name;
        }
        mType=PreferencesProcess.getString("MACHINETYPE","");
        // Extras replace every id field at once; getStringExtra returns null for an absent key, so
        // productPpid, shopid, machineType or imei can become null here.
        if (getIntent().hasExtra("ppid")) {
            mPPID = getIntent().getStringExtra("ppid");
            mProfuctPPID = getIntent().getStringExtra("productPpid");
            mShopId = getIntent().getStringExtra("shopid");
            mType = getIntent().getStringExtra("machineType");
            mImei = getIntent().getStringExtra("imei");
        }
        // Unlike the other extras, the area is saved at once rather than after a successful load.
        if (getIntent().hasExtra("area")) {
            mArea = getIntent().getStringExtra("area");
            PreferencesProcess.putString("SHOWPLAYAREA", mArea);
        }
        mPresenter = new ShowPlayPresenter(context, this);
        // The alertor is built only when both the product id and the area are known; otherwise the
        // field stays null.
        if (!TextUtils.isEmpty(mPPID) && !TextUtils.isEmpty(mArea)) {
            alertor = new ShowPlayAlertor(this, mPresenter, mArea, mShopId, mPPID);
        }

        mdToolbar.setRightIcon(R.mipmap.icon_cancel_black, UITools.dip2px(context, 22), UITools.dip2px(context, 22));
        mdToolbar.setRightTitle("");
        mdToolbar.setBackTitle("");
        mdToolbar.setBackVisibility(View.GONE);
        mdToolbar.setMainTitle("");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRigthClick() {
                // Records the click and sets the isLauncher flag before leaving for the home route
                // and finishing.
                mPresenter.saveProductClick(mPPID, mImei, mShopId);
                PreferencesProcess.putBoolean("isLauncher", true);
                new MDRouters.Builder().build("https://m.shop.example").create(context).go();
                finish();
            }

            @Override
            public void onBackClick() {

            }
        });

        // On API level 8 and below the window also gets FLAG_SHOW_WHEN_LOCKED and no wake lock is
        // taken; newer levels instead acquire a full wake lock that turns the screen on.
        if (Build.VERSION.SDK_INT <= 8) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = keyguardManager.newKeyguardLock("abc");
            keyguardLock.disableKeyguard();//解锁
        } else {

            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = mKeyguardManager.newKeyguardLock("TAG");
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            keyguardLock.disableKeyguard(); // 解锁
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
            // Acquired with no timeout, so it stays held until onDestroy releases it.
            mWakelock.acquire(); // 点亮屏幕
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed on ACTION_DOWN and acts like the close icon, except that it
        // does not set isLauncher.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.saveProductClick(mPPID, mImei, mShopId);
            new MDRouters.Builder().build("https://m.shop.example").create(context).go();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Uses the ids resolved in setUp; the result arrives in onGoodsInfoSucc or onError.
        mPresenter.getPhoneInfo(mPPID, mShopId, mType);
    }


    private Runnable mRunable;
    private Handler mHandler;

    @Override
    public void refreshView() {
        // mType may be null if the launching intent carried "ppid" without "machineType". In that
        // case the plain name is shown.
        if("secondHand".equals(mType)){
            // The leading "image" text is a placeholder of five characters that the span covers
            // with a 64 by 18 dp badge drawable; the space keeps the badge apart from the name.
            SpannableString spanableInfo = new SpannableString("image " + mGoodsInfoApp.getName());
            Drawable d = context.getResources().getDrawable(R.mipmap.ic_show_second);
            d.setBounds(0,0,UITools.dip2px(context,64),UITools.dip2px(context, 18));
            CenterAlignImageSpan span = new CenterAlignImageSpan(d);
            spanableInfo.setSpan(span,0, 5,1);
            mProductName.setText(spanableInfo);
        }else{
            mProductName.setText(mGoodsInfoApp.getName());
        }
        mProductConfig.setText("商品规格：" + mGoodsInfoApp.getColor());
        mProductPrice.setText(mGoodsInfoApp.getAreaPrice());
        // The price string is compared literally; on a match, placeholder text replaces the price
        // and the start and last views are hidden.
        if (mGoodsInfoApp.getAreaPrice().equals("1234567")) {
            mProductPrice.setText("¥待发布");
            findViewById(R.id.product_start).setVisibility(View.GONE);
            findViewById(R.id.product_last).setVisibility(View.GONE);
        } else {
            findViewById(R.id.product_start).setVisibility(View.VISIBLE);
            findViewById(R.id.product_last).setVisibility(View.VISIBLE);
        }
        // Clearing first keeps repeated calls from stacking up promotion rows.
        mContentPromotions.removeAllViews();
        for (GoodsInfoApp.PromotionsBean item : mGoodsInfoApp.getPromotions()) {
            View itemView = getLayoutInflater().inflate(R.layout.item_product_showplay_promotion_normal, null);
            TextView tagTx = itemView.findViewById(R.id.tag);
            TextView desTx = itemView.findViewById(R.id.description);
            tagTx.setText(item.getTitle());
            desTx.setText(item.getDescription());
            mContentPromotions.addView(itemView);
        }
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The width is in raw pixels, and each picture gets a centred square of that size.
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // One view is added per picture, in list order, and each starts INVISIBLE; showImage picks
        // views by child index, so the container must hold only these views, in this order.
        for(int index = 0; index < pics.size(); index++){
            final ImageView imageView = new ImageView(this);
            final int screenWidth = width;
            imageView.setVisibility(View.INVISIBLE);
            relativeLayout.addView(imageView, lp);
            AsynImageUtil.display(pics.get(index), imageView, new AsynImageUtil.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    updateCount();
                    imageView.getLayoutParams().height = screenWidth;
                    imageView.getLayoutParams().width = screenWidth;
                    imageView.requestLayout();
                }
            });
        }


        // Each run posts message 1 and then schedules itself again after the broadcast speed,
        // parsed as milliseconds ("3000" gives three seconds); a non-numeric value throws
        // NumberFormatException here.
        mRunable = new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(1).sendToTarget();
                mHandler.postDelayed(mRunable, Integer.parseInt(mGoodsInfoApp.getBroadcastSpeed()));
            }
        };
        // The no-argument Handler binds to the looper of the calling thread, here the main thread;
        // the runnable reads mHandler only when it runs, so building it first is fine.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    currIndex++;
                    showImage();
                }
            }
        };
        // The first run is immediate, so the index goes from 0 to 1 at once. With three pictures
        // the shown indices are 1, 2, 0, 1, 2, 0, and the details toggle at each 0.
        mHandler.post(mRunable);
    }

    private void updateCount() {
        count++;
        // Integer division sets the threshold: five pictures give two, and a single picture gives
        // zero. Each load at or past the threshold shows the current image without waiting for a
        // tick.
        if (count >= pics.size() / 2) {
            showImage();
        }
    }

    private void showImage() {

        // Negative indices are shifted up by one list length before the modulo; for example, -1
        // with four pictures becomes 3.
        if (currIndex < 0) {
            currIndex += pics.size();
        }
        // With no pictures nothing is shown, and the modulo below would divide by zero.
        if (pics.size() == 0) {
            return;
        }
        currIndex = currIndex % pics.size();
        if (currIndex == 0) {
            currentRoundPlay++;
            // Odd rounds show the detail panel with wrap-content images, and even rounds hide it
            // and let the images fill the parent.
            if (currentRoundPlay % 2 == 1) {
                llProductContentArea.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(lp);
            } else {
                llProductContentArea.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                relativeLayout.setLayoutParams(lp);
            }
        }

        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            // Only the child at currIndex is made visible; the others stay INVISIBLE, so they keep
            // their layout space.
            relativeLayout.getChildAt(i).setVisibility(i == currIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @Override
    public void onGoodsInfoSucc(GoodsInfoApp goodsInfo) {
        // Saving only on success means a later launch without extras replays the last product that
        // loaded.
        PreferencesProcess.putString("SHOWPLAYPPID", mPPID);
        PreferencesProcess.putString("SHOWPLAYPRODUCTPPID", mProfuctPPID);
        PreferencesProcess.putString("SHOWPLAYSHOPID", mShopId);
        PreferencesProcess.putString("SHOWPLAYIMEI", mImei);
        PreferencesProcess.putInt("SHOWTIME", goodsInfo.getWaitTime());
        PreferencesProcess.putString("MACHINETYPE", mType);
        this.mGoodsInfoApp = goodsInfo;
        pics = goodsInfo.getPictures();
        refreshView();
    }

    @Override
    public void onError(Exception e) {
        UITools.showMsgAndClick_one(context, "温馨提示", e.getMessage(), "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the dialog closes the screen, since nothing can be shown without
                // goods info.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing the runnable stops it from rescheduling itself after the activity is gone.
            mHandler.removeCallbacks(mRunable);
        }
        // Checking isHeld keeps release from being called when the lock was never acquired, as on
        // the old-API branch.
        if (mWakelock != null && mWakelock.isHeld()) {
            mWakelock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        // 上传观看记录
        mPresenter.statisticsInfo(mPPID, mShopId);
        Logs.Debug("演示机： onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        endTime = System.currentTimeMillis();
        Logs.Debug("演示机： onPause");
        // Milliseconds between resume and pause; for example, resuming at 10:00:00 and pausing at
        // 10:00:30 stores 30000 under the pause date in yyyy-MM-dd form.
        long duration = endTime - startTime;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String format = df.format(new Date(new Date().getTime()));
        ModelMachineRecordHelper.getInstance().saveRecord(format, mPPID, mShopId, duration);
    }

    /**
     * The density values from before any override are captured once per process; zero means they
     * have not been captured yet.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    private static void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // Capturing only on the first call matters because later calls would read metrics this
        // method has already changed; the callback then follows font-scale changes.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Screen width is treated as 360 dp. A 1080-pixel width gives density 3.0 and densityDpi
        // 480; an original density of 2.75 with scaled density 3.025 keeps the font ratio 1.1, so
        // scaled density becomes 3.3.
        final float targetDensity = appDisplayMetrics.widthPixels / 360.0f;
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        // The same values go into both the application and activity metrics, so resources from
        // either context resolve alike.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    @Override
    public void onVerification(ShowPlayVerifyBean verifyBean) {
    }
}
