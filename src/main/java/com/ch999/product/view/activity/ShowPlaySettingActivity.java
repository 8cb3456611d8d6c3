package com.ch999.product.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ModelMachineRecordHelper;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.contract.ShowPlayView;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.view.ShowService;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.Gps;
import com.tbruyelle.rxpermissions.RxPermissions;

public class ShowPlaySettingActivity extends PririlixBaseActivity implements View.OnClickListener, ShowPlayView{

    private MDToolbar mToolbar;
    private EditText mEditShopid, mEditPPID;
    private Button mBtnOK;
    private ShowPlayPresenter mPresenter;
    private Dialog mWaitDialog;
    /**
     * Only mMachineType gets an initial value, and setUp replaces it through
     * initMachineCheckState; mStoreName and mShopid stay null unless both intent extras are
     * present.
     */
    private String mStoreName,mShopid,mMachineType = "";
    private LinearLayout mNewMachineLayour,mSecondMachineLayout;
    private ImageView mCheckNewImg,mCheckSecondImg;
    private TextView mInputHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showplaysetting);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mBtnOK = (Button) findViewById(R.id.btn_ok);
        mBtnOK.setOnClickListener(this);
        mEditShopid = (EditText) findViewById(R.id.shopname);
        mEditPPID = (EditText) findViewById(R.id.ppid);
        mNewMachineLayour = (LinearLayout) findViewById(R.id.ll_machine_new);
        mCheckNewImg = (ImageView) findViewById(R.id.iv_new_check);
        mSecondMachineLayout = (LinearLayout) findViewById(R.id.ll_machine_second);
        mCheckSecondImg = (ImageView) findViewById(R.id.iv_second_check);
        mInputHint = (TextView) findViewById(R.id.title2);

        mNewMachineLayour.setOnClickListener(this);
        mSecondMachineLayout.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mWaitDialog = new MDProgressDialog(context);
        mPresenter = new ShowPlayPresenter(this, this);

        // Both extras must be present; if either is missing, neither field is filled, the shop
        // field shows empty text and a null shop id is passed on to verification and to the routed
        // bundle.
        if (getIntent().hasExtra("storesName") && getIntent().hasExtra("dpId")) {
            mStoreName = getIntent().getExtras().getString("storesName");
            mShopid = getIntent().getExtras().getString("dpId");
        }
        mEditShopid.setText(mStoreName);
        TextView title = (TextView) mToolbar.findViewById(R.id.title);
        title.setTextSize(18);
        title.getPaint().setFakeBoldText(true);
        mToolbar.setRightIcon(R.mipmap.icon_cancel_black, UITools.dip2px(context, 22), UITools.dip2px(context, 22));
        mToolbar.setRightTitle("");
        mToolbar.setBackTitle("");
        mToolbar.setBackVisibility(View.GONE);
        mToolbar.setMainTitle("机型演示");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
            }

            @Override
            public void onRigthClick() {
                finish();
            }
        });
        // Only the button's background changes with the input; the button stays clickable either
        // way, so onClick checks for empty input on its own.
        mEditPPID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0) {
                    mBtnOK.setBackgroundResource(R.drawable.btn_orange_press);
                    mBtnOK.setTextColor(getResources().getColor(R.color.es_w));
                }else {
                    mBtnOK.setBackgroundResource(R.drawable.btn_red_normal);
                    mBtnOK.setTextColor(getResources().getColor(R.color.es_w));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // New machine is the default selection, so mMachineType is "new" before the user touches
        // anything.
        mNewMachineLayour.setSelected(true);
        mSecondMachineLayout.setSelected(false);
        initMachineCheckState();

    }

    /**
     * Only the new-machine layout's selected state is read: anything other than selected means
     * second-hand, so callers must keep the two layouts' states opposite, as onClick does.
     */
    private void initMachineCheckState(){
        if (mNewMachineLayour.isSelected()) {
            mCheckNewImg.setImageResource(R.mipmap.icon_check_true_cart);
            mCheckSecondImg.setImageResource(R.mipmap.icon_check_false_cart);
            mMachineType = "new";
        } else {
            mCheckSecondImg.setImageResource(R.mipmap.icon_check_true_cart);
            mCheckNewImg.setImageResource(R.mipmap.icon_check_false_cart);
            mMachineType = "secondHand";
        }
        mInputHint.setText("输入串号");
        mEditPPID.setHint("请输入本机的串号");
    }

    /**
     * Holds the entered serial from the confirm click until onVerification, which runs after the
     * asynchronous location and network steps.
     */
    private String mImei;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            String ppid = mEditPPID.getText().toString();
            if (TextUtils.isEmpty(ppid)) {
                CustomMsgDialog.showToastDilaog(context,"请输入串号");
                return;
            }
            mImei = ppid;
            // Nothing is sent yet; verification starts only after the GPS check, the permission
            // grant and a successful fix.
            checkSystemLocationService();
        } else if (view.getId() == R.id.ll_machine_new) {
            mNewMachineLayour.setSelected(true);
            mSecondMachineLayout.setSelected(false);
            initMachineCheckState();
        } else if (view.getId() == R.id.ll_machine_second) {
            mNewMachineLayour.setSelected(false);
            mSecondMachineLayout.setSelected(true);
            initMachineCheckState();
        }
    }

    @Override
    public void onGoodsInfoSucc(GoodsInfoApp data) {

    }

    @Override
    public void onVerification(ShowPlayVerifyBean data) {
        mWaitDialog.dismiss();
        // The verified serial is recorded in the shared helper singleton before navigating, so
        // later code can read it there.
        ModelMachineRecordHelper.getInstance().setShowPlayImei(mImei);
        Logs.Debug("last===="+PreferenceManager.getDefaultSharedPreferences(context).getLong("LAST_INTERCEPTOR_TIME",0));
        Bundle bundle = new Bundle();
        // The "ppid" key carries the response's goods number, while the response's own ppid goes
        // under "productPpid".
        bundle.putString("ppid",data.getGoodsNb());
        bundle.putString("productPpid",data.getPpid());
        bundle.putString("shopid",mShopid);
        bundle.putString("imei",mImei);
        bundle.putString("machineType", mMachineType);
        try {
            // Drops the first and last characters of the store name, e.g. a 5-character name
            // yields characters 1 to 3; a null name or one shorter than 2 characters throws, the
            // exception is caught and the bundle simply has no "area".
            bundle.putString("area",mStoreName.substring(1,mStoreName.length()-1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MDRouters.Builder().bind(bundle).build("zlf://showplay").create(context).go();

        Intent service = new Intent(context, ShowService.class);
        startService(service);
    }

    @Override
    public void onError(Exception e) {
        mWaitDialog.dismiss();
        CustomMsgDialog.showToastDilaog(context,e.getMessage());
    }

    @Override
    public void refreshView() {

    }


    /**
     * Only the GPS provider is checked, so network-only location counts as off. In that case the
     * dialog can open system location settings, but the user must press confirm again afterwards.
     */
    private void checkSystemLocationService() {
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // 判断用户是否开启了定位服务
        boolean isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isEnable) {
            String msg = this.getString(R.string.comp_pririlix_nick_name)
                    + "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧";
            UITools.showMsgAndClick(context, "温馨提示",
                    msg, "去开启", "下次吧", false,
                    (dialog, which) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)), null);
            return;
        }
        // Permission denial shows a service dialog and never reaches doLocation, so no wait dialog
        // is left showing.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        doLocation();
                    } else {
                        UITools.showServiceDialog(context, R.string.comp_mydb_nopermissiondialogtitles);
                    }
                });


    }

    /**
     * The wait dialog shown here is dismissed by onVerification, onError or either failure branch
     * below.
     */
    private void doLocation() {
        mWaitDialog.show();
        RxLocation
                .get()
                .locate(this)
                .subscribe(new LocationSubscriber() {
                    @Override
                    public void onLocatedSucc(Gps gps) {
                        // If the activity is no longer alive, the callback returns without calling
                        // the presenter or touching the dialog.
                        if (!isAlive()) {
                            return;
                        }
                        // Only a non-null fix with state 0 is treated as success; any other state
                        // takes the same failure path as onLocatedFail.
                        if (gps != null && gps.getState() == 0) {
                            // The presenter receives the device IMEI from Tools, then the entered
                            // serial and the coordinates as strings. The type code is "1" when
                            // mMachineType is "new" and "2" otherwise.
                            mPresenter.moblieMockupVerification(Tools.getIMEI(context),mImei,gps.getWgLat()+"",gps.getWgLon()+"", PririlixTools.getDeviceModel(),
                                    mMachineType.equals("new") ? "1" :"2", mShopid);
                        } else {
                            mWaitDialog.dismiss();
                            CustomMsgDialog.showToastWithoutWordCount(context, "定位失败，请确认定位权限或服务是否已打开");
                        }
                    }

                    @Override
                    public void onLocatedFail(Throwable e) {
                        mWaitDialog.dismiss();
                        CustomMsgDialog.showToastWithoutWordCount(context, "定位失败，请确认定位权限或服务是否已打开");
                    }
                });
    }

}
