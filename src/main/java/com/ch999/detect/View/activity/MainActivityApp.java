/*
 * Runs the device-check home screen: it shows this phone's maker, model, memory, storage and IMEI,
 * and a list of check items. From there the user can start a check, resume or reset one, scan an
 * after-sale code, or upload the results. A check starts with a server lookup of phone versions.
 * The user picks one, its rule details are fetched, and NewDetectActivity is launched. Server
 * attribute data is split by sortPhoneData into a function list, a checkbox list and a default
 * list. These lists are shared through CommUtils, and SharePrefUtil keys hold progress and ids
 * between screens. Otto bus events from other screens trigger a reset or a rule fetch. onCreate
 * dereferences the view fields right after super.onCreate, so they must already be bound by then.
 */
package com.ch999.detect.View.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.ch999.commonUI.UITools;
import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.View.adapter.CheckFactionAdatper;
import com.ch999.detect.View.adapter.FacationAdatper;
import com.ch999.detect.View.dialog.DetectConnDialog;
import com.ch999.detect.View.dialog.NetTitleDialog;
import com.ch999.detect.View.dialog.NotCreat2CordDialog;
import com.ch999.detect.View.dialog.RestDetectDialog;
import com.ch999.detect.View.dialog.Show2CodeDialog;
import com.ch999.detect.View.dialog.WifiUnOpenDialog;
import com.ch999.detect.constant.EventType;
import com.ch999.detect.constant.SpType;
import com.ch999.detect.mode.API;
import com.ch999.detect.mode.DetctControl;
import com.ch999.detect.mode.bean.GoodsBjgz;
import com.ch999.detect.mode.bean.PhoneVersion;
import com.ch999.detect.mode.bean.RecoverBasketEntity;
import com.ch999.detect.mode.bean.RuleDetails;
import com.ch999.detect.request.ResultCallback;
import com.ch999.detect.utils.CommUtils;
import com.ch999.detect.utils.DeviceUtils;
import com.ch999.detect.utils.SharePrefUtil;
import com.ch999.detect.utils.TwoCadeUtils;
import com.google.gson.Gson;
import com.js.pieces.view.WriteMemoryActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.MyBusProvide;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.functions.Action1;

public class MainActivityApp extends AppBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys. EXTRA_POSATION and EXTRA_DATA carry the list position and attribute bean
     * to the per-function activity started by onClickItemListener.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_DATA = "attr_data";
    public static final String EXTRA_POSATION = "posation";
    //手机型号
    private String mDeviceModel;
    /**
     * Maker and model read from DeviceUtils in initInfo; model is also sent to the recover-basket
     * and phone-data lookups.
     */
    private String mManufacturer;
    private String model;

    /**
     * Device text views, filled in pairs by initInfo with the same phone, memory and storage
     * strings.
     */
    TextView tvMian;
    TextView tvPhone;
    TextView tvPhone2;
    TextView tvNeicun;
    TextView tvNeicun2;
    TextView tvRongliang;
    TextView tvRongliang2;
    /**
     * Seven function names used as keys. They decide which attributes go into mPhoneAttr and key
     * the drawable map, whose entries are added in this exact order by index in
     * initBaseActivityList. The length is also passed to the adapter.
     */
    String[] mFacation = {"无线功能", "通话功能", "触摸功能", "屏幕显示", "充电功能", "摄像功能", "指南针功能"};

    String[] mCheckString = {"是否进水", "指纹功能", "定位功能", "按键功能"};

    /**
     * Attributes whose name is in this array get their item position set to 0 and are kept in
     * mDefDisArrt.
     */
    String[] mDefNotDisString = {"开机情况"};
    private FacationAdatper mFacationAdatper;


    /**
     * mView is the footer inflated once in initdata; mRootView is the container inside it that
     * holds the checkbox rows built by createFootView.
     */
    private LinearLayout mView;
    private CheckFactionAdatper mCheckFactionAdatper;
    private LinearLayout mRootView;
    /**
     * Check progress: -1 means no check is running, so btnOnceCheck starts a fresh version lookup;
     * any other value makes it resume from mPosation + 1.
     */
    private int mPosation = -1;
    LinearLayout activityMain;
    TextView tvResetCheck;
    ListView rvFucationList;
    /**
     * Name-to-activity map used by onClickItemListener. Each initBaseActivityList call replaces it
     * with a new empty map and publishes that map to CommUtils.
     */
    private Map<String, Class> mActivityList;
    /**
     * mFacationImageList maps a function name to its drawable. sortPhoneData copies the entries
     * for names actually present into mNoFacationImageList, then uses that map in place of the
     * full one.
     */
    private Map<String, Integer> mFacationImageList;
    private Map<String, Integer> mNoFacationImageList;
    Button mBtnOnceCheck;
    Button mBtnRemovePrivacy;
    /**
     * The three buckets built by sortPhoneData: functions plus unmatched attributes, multi-select
     * checkbox items, and default items. saveAttr uploads all three.
     */
    List<GoodsBjgz.AttrBean> mPhoneAttr = new ArrayList<>();
    List<GoodsBjgz.AttrBean> mCheckBoxAttr = new ArrayList<>();
    List<GoodsBjgz.AttrBean> mDefDisArrt = new ArrayList<>();
    private View mFootView;
    ViewSwitcher viewSwitcher;
    ImageView scanIv;
    ImageView mMenuRightIv;
    ImageView imgMenu;
    RelativeLayout llRootTitle;
    TextView tvBottomAgain;
    ImageView img_close;
    TextView tv_main;
    TextView tvImei;
    /**
     * Key sent with the upload; onCreate sets it to "0" when the launching intent has no "apikey"
     * extra.
     */
    private String mApikey;
    /**
     * App mode, parsed from the "isApp" string extra; it changes titles, button labels, the
     * remove-privacy action and what happens after an upload.
     */
    private boolean isApp;
    /**
     * Set when the saved position equals the last function index, which makes btnOnceCheck upload
     * results instead of resuming.
     */
    private boolean isFootPosation;


    /**
     * Opens the activity mapped to the tapped attribute's name and passes the position and bean.
     * Names with no entry are ignored; a mapped null class only logs.
     */
    FacationAdatper.OnClickItemListener onClickItemListener = new FacationAdatper.OnClickItemListener() {
        @Override
        public void onClickItemListener(int posation, GoodsBjgz.AttrBean attrBean) {
            if (mActivityList.containsKey(attrBean.getTpname())) {
                Class aClass = mActivityList.get(attrBean.getTpname());
                if (aClass != null) {
                    Intent intent = new Intent(mContext, aClass);
                    intent.putExtra(EXTRA_POSATION, posation);
                    intent.putExtra(EXTRA_DATA, attrBean);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "onClickItemListener: ============Activiy为空");
                }
            }
        }

    };

    /**
     * Writes a checkbox state back into mCheckBoxAttr as item position 1 or 0. The index comes
     * from the Integer tag set in createFootView; tags outside the list are ignored.
     */
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mCheckBoxAttr == null) {
                return;
            }
            Object tag = buttonView.getTag();
            if (tag instanceof Integer) {
                int posation = (int) tag;
                if (posation < mCheckBoxAttr.size()) {
                    mCheckBoxAttr.get(posation).setItemPosation(isChecked ? 1 : 0);
                }
            }
        }
    };
    /**
     * Dialogs are created lazily on first use and reused afterwards.
     */
    private DetectConnDialog mDetectConnDialog;
    private ViewFlipper mViewFlipper;
    private NotCreat2CordDialog mNotCreat2CordDialog;
    private Show2CodeDialog mShow2CodeDialog;
    private NetTitleDialog mNetTitleDialog;
    private WifiUnOpenDialog mWifiUnOpenDialog;
    private RestDetectDialog mRestDetectDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_detectmain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null here. parseBoolean gives true only for the text "true" in
        // any case, so a missing or other value leaves app mode off.
        isApp = Boolean.parseBoolean(getIntent().getExtras().getString("isApp"));
        if (isApp) {
            imgMenu.setVisibility(View.GONE);
            scanIv.setVisibility(View.GONE);
            mMenuRightIv.setVisibility(View.VISIBLE);
            mBtnOnceCheck.setText("本机检测");
            mBtnRemovePrivacy.setText("回收其他机型");
            img_close.setVisibility(View.VISIBLE);
            tv_main.setText("本机估价");
        }

        // A non-empty "appname" extra overrides the title, including the one app mode just set.
        String apiNmae = getIntent().getExtras().getString("appname");
        if (!TextUtils.isEmpty(apiNmae)) {
            tv_main.setText(apiNmae);
        }

        if (getIntent().getExtras().containsKey("apikey"))
            mApikey = getIntent().getExtras().getString("apikey");
        else
            mApikey = "0";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bus registration in initView so the destroyed activity stops receiving
        // events.
        MyBusProvide.getInstance().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers for Otto events handled in onPostEvent; onDestroy unregisters.
        MyBusProvide.getInstance().register(this);

        SharePrefUtil.getInstance(mContext);
        // The saved position is cleared to -1 before initdata reads it, so the bottom button
        // always opens in its start state.
        SharePrefUtil.putInt(SpType.KEY_POSATION, -1);

        // The maps must exist before initdata builds the adapter and before getPhoneAttr sorts
        // cached data into them.
        initBaseActivityList();
        initdata();
        initInfo();
        initlistener();
        getPhoneAttr();

    }

    @Override
    public void findView() {
        tvMian = findViewById(R.id.tv_main);
        tvPhone = findViewById(R.id.tv_phone);
        tvPhone2 = findViewById(R.id.tv_phone2);
        tvNeicun = findViewById(R.id.tv_neicun);
        tvNeicun2 = findViewById(R.id.tv_neicun2);
        tvRongliang = findViewById(R.id.tv_rongliang);
        tvRongliang2 = findViewById(R.id.tv_rongliang2);
        tvResetCheck = findViewById(R.id.tv_reset_check);
        rvFucationList = findViewById(R.id.rv_fucation_list);
        activityMain = findViewById(R.id.activity_main);
        mBtnOnceCheck = findViewById(R.id.btn_once_check);
        mBtnRemovePrivacy = findViewById(R.id.btn_remove_privacy);
        viewSwitcher = findViewById(R.id.viewSwitch);
        scanIv = findViewById(R.id.iv_sacn);
        mMenuRightIv = findViewById(R.id.img_menu_right);
        imgMenu = findViewById(R.id.img_menu);
        llRootTitle = findViewById(R.id.ll_root_title);
        tvBottomAgain = findViewById(R.id.tv_bottom_again);
        img_close = findViewById(R.id.img_close);
        tv_main = findViewById(R.id.tv_main);
        tvImei = findViewById(R.id.tv_iemi);
        mViewFlipper = findViewById(R.id.viewflipper_news);
    }


    /**
     * Builds the Wi-Fi dialog once; its button opens the system wireless settings through
     * getAppDetailSettingIntent.
     */
    private void createWifiDialog() {
        if (mWifiUnOpenDialog == null) {
            mWifiUnOpenDialog = new WifiUnOpenDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAppDetailSettingIntent();
                }
            });
        }

        mWifiUnOpenDialog.show();
    }

    private void getAppDetailSettingIntent() {
        // SDK levels above 10 open the Wi-Fi settings screen; older levels open the general
        // wireless settings.
        if (Build.VERSION.SDK_INT > 10) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
            startActivity(new Intent(Settings
                    .ACTION_WIRELESS_SETTINGS));
        }

    }

    //开始检测
    private void initNetData() {
        // The loading dialog is closed by getPhoneVersion's success, or by getTallData after an
        // error.
        showLoadingDialog();
        getPhoneVersion();
    }

    public void getPhoneAttr() {
        SharePrefUtil.getInstance(mContext);
        // Cached attribute JSON is parsed with Gson and sorted; when nothing is cached the adapter
        // is set up again through initdata.
        String phone_data = SharePrefUtil.getString(SpType.KEY_PHONE_DATA);
        if (phone_data != null) {
            GoodsBjgz goodsBjgz = new Gson().fromJson(phone_data, GoodsBjgz.class);
            sortPhoneData(goodsBjgz);
        } else {
            initdata();
        }
    }


    private void getPhoneVersion() {
        // On error, shows the message and falls back to the model list in JiXingSelectActivity via
        // getTallData. On success, shows the version picker.
        DetctControl.getPhoneVersion(mContext, new ResultCallback<List<PhoneVersion>>(new JsonGenericsSerializator(), mContext) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UITools.toastShowShort(mContext, e.getMessage());
                getTallData();
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                hideLoadingDialog();
                List<PhoneVersion> mPhoneVersions = (List<PhoneVersion>) response;
                showListDialog(mPhoneVersions);
            }
        });
    }

    private String[] listToArray(List<PhoneVersion> list) {

        // Names are copied in list order, so the dialog's chosen index maps straight back to the
        // same PhoneVersion.
        String[] items = new String[list.size()];
        if (list == null || list.size() == 0)
            return items;
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getName();
        }
        return items;
    }

    private void showListDialog(List<PhoneVersion> mPhoneVersions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("选择版本");
        // The picked version's goods id and pid are used to fetch its rule details.
        builder.setItems(listToArray(mPhoneVersions), (dialog, which) -> {
            PhoneVersion phoneVersion = mPhoneVersions.get(which);
            getRule(phoneVersion.getGoodsId(), phoneVersion.getPid());
        });
        builder.show();
    }

    private void getRule(String goodId, String pid) {
        // An error only shows a toast. A non-null result clears the saved position, stores pid and
        // goods id (the latter under KEY_BJGZ), then launches a regular, non-after-sale check.
        DetctControl.getRuleDetail(mContext, goodId, pid, new ResultCallback<RuleDetails>(new JsonGenericsSerializator(), mContext) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UITools.toastShowShort(mContext, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                RuleDetails ruleDetails = (RuleDetails) response;
                if (ruleDetails != null) {
                    SharePrefUtil.getInstance(mContext);
                    SharePrefUtil.putInt(SpType.KEY_POSATION, -1);
                    SharePrefUtil.getInstance(mContext);
                    SharePrefUtil.putString(SpType.KEY_PHONE_PID, pid);
                    SharePrefUtil.getInstance(mContext);
                    SharePrefUtil.putString(SpType.KEY_BJGZ, goodId);
                    startDetaectActivity(ruleDetails, goodId, pid, false, "", "");
                }
            }
        });

    }

    private void getPhoneData() {
        showLoadingDialog();
        // Looks up attributes for this model. An empty result goes to the model list, and the
        // loading dialog stays up until getTallData ends. Success starts detection, sorts the data
        // and resets the button. Failure shows the network dialog.
        DetctControl.getPhoneData(mContext, model, new DetctControl.JiXinDataResponse() {
            @Override
            public void onEmpty() {
                getTallData();
            }

            @Override
            public void onSucc(Object goodsBjgz) {
                hideLoadingDialog();
                GoodsBjgz bjgz = (GoodsBjgz) goodsBjgz;
                startAutoDetectActivity(0, true, bjgz, false, "", "");
                sortPhoneData(bjgz);
                setBtnCheckText(-1);
            }

            @Override
            public void onFail(String msg) {
                hideLoadingDialog();
                showNetConnetDialog();
            }
        });
    }

    private void showNetConnetDialog() {
        if (mNetTitleDialog == null) {
            // Built once; its click handler does nothing, so the dialog's own views decide how it
            // closes.
            mNetTitleDialog = new NetTitleDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        mNetTitleDialog.show();
    }

    private void getTallData() {
        // The response is not read here; success only hides the loading dialog and opens the model
        // selection screen.
        DetctControl.geTallGoods(mContext, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                hideLoadingDialog();
                startAnimActivity(JiXingSelectActivity.class);
            }

            @Override
            public void onFail(String msg) {
                hideLoadingDialog();
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void sortPhoneData(GoodsBjgz phoneData) {
        // Rebuilding the maps first gives a fresh, empty mNoFacationImageList and a full image map
        // on every call. getAttr() must be non-null, because only the size check guards it.
        initBaseActivityList();
        if (phoneData == null || phoneData.getAttr().size() == 0) {
            return;
        }
        mPhoneAttr.clear();
        mCheckBoxAttr.clear();
        mDefDisArrt.clear();
        List<GoodsBjgz.AttrBean> attr = phoneData.getAttr();
        // An attribute can match more than one bucket here; the removals below leave each one in a
        // single list. Each getIsmul() value must be non-null.
        for (GoodsBjgz.AttrBean attrBean : attr) {
            String tpname = attrBean.getTpname();
            for (String s : mFacation) {
                if (s.equals(tpname)) {
                    mPhoneAttr.add(attrBean);
                    mNoFacationImageList.put(s, mFacationImageList.get(s));
                }
            }
            String isMul = attrBean.getIsmul();
            if (isMul.equals("1")) {
                attrBean.setCheckBox(true);
                mCheckBoxAttr.add(attrBean);
            }

            for (String s : mDefNotDisString) {
                if (s.equals(tpname)) {
                    attrBean.setItemPosation(0);
                    mDefDisArrt.add(attrBean);
                }
            }
        }

        // From here the adapter sees images only for function names present in this data.
        mFacationImageList.clear();
        mFacationImageList = mNoFacationImageList;

        // Example: A is a function name, B has ismul "1", C matches nothing, and D is a default
        // name with ismul "1". The buckets are [A], [B, D] and [D], and attr is left as [C]. The
        // checkbox list becomes [B] and mPhoneAttr becomes [A, C].
        attr.removeAll(mPhoneAttr);
        attr.removeAll(mCheckBoxAttr);
        attr.removeAll(mDefDisArrt);

        mCheckBoxAttr.removeAll(mPhoneAttr);
        mCheckBoxAttr.removeAll(mDefDisArrt);

        mPhoneAttr.addAll(attr);

        mFacationAdatper.setData(mPhoneAttr, mFacationImageList);

        CommUtils.mPhoneAttr = mPhoneAttr;
        CommUtils.mCheckBoxAttr = mCheckBoxAttr;
        // The footer counts as one extra step. With 2 list items and any checkbox item, mAttrSize
        // becomes 3; with no checkbox items it is left unchanged.
        if (mPhoneAttr != null) {
            int attrSum = mPhoneAttr.size();
            if (mCheckBoxAttr != null && mCheckBoxAttr.size() > 0) {
                CommUtils.mAttrSize = attrSum + 1;
            }
        }
    }

    private void initlistener() {
        // All eight clickable views go to onClick, which dispatches on the view id.
        tvResetCheck.setOnClickListener(this);
        imgMenu.setOnClickListener(this);
        mMenuRightIv.setOnClickListener(this);
        scanIv.setOnClickListener(this);
        tvBottomAgain.setOnClickListener(this);
        mBtnOnceCheck.setOnClickListener(this);
        mBtnRemovePrivacy.setOnClickListener(this);
        img_close.setOnClickListener(this);
    }

    private void initdata() {

        // The adapter is given mPhoneAttr itself, which sortPhoneData later clears, refills and
        // passes again through setData.
        mFacationAdatper = new FacationAdatper(mContext, mPhoneAttr, mFacation.length, mFacationImageList);
        mView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_foot_layout, null);
        mRootView = mView.findViewById(R.id.ll_chick_fild);
        mView.setVisibility(View.GONE);
        // The footer is added before setAdapter, since older ListView versions accept footers only
        // before an adapter is set. It stays hidden until shown elsewhere.
        rvFucationList.addFooterView(mView);
        rvFucationList.setAdapter(mFacationAdatper);
        mFacationAdatper.setOnClickItemListener(onClickItemListener);

        SharePrefUtil.getInstance(mContext);
        int postion = SharePrefUtil.getInt(SpType.KEY_POSATION);
        setBtnCheckText(postion);
    }

    private void setBtnCheckText(int postion) {
        // With 5 items: 0 to 3 shows the continue label and the reset link. 4 shows the finish
        // label for app or normal mode and sets isFootPosation. -1 shows the start label and hides
        // reset. Other values such as 7 only show reset and keep the current label.
        if (postion < mPhoneAttr.size() - 1 && postion >= 0) {
            tvBottomAgain.setText("继续检查");
            tvResetCheck.setVisibility(View.VISIBLE);
        } else {
            if (postion != -1) {
                tvResetCheck.setVisibility(View.VISIBLE);
                if (mPhoneAttr != null && (mPhoneAttr.size() - 1) == postion) {
                    if (isApp)
                        tvBottomAgain.setText("检测完成，查看估价");
                    else
                        tvBottomAgain.setText(R.string.str_look_check_book);
                    isFootPosation = true;
                }
            } else {
                tvBottomAgain.setText("一键检查");
                tvResetCheck.setVisibility(View.GONE);
            }
        }
    }

    private void initBaseActivityList() {
        // New maps on every call: CommUtils.mActivityList is replaced with an empty map, and
        // images are keyed by mFacation index 0 through 6.
        mActivityList = new HashMap<>();
        mFacationImageList = new HashMap<>();
        mNoFacationImageList = new HashMap<>();
        CommUtils.mActivityList = mActivityList;
        mFacationImageList.put(mFacation[0], R.drawable.wifi);
        mFacationImageList.put(mFacation[1], R.drawable.call);
        mFacationImageList.put(mFacation[2], R.drawable.ontouch);
        mFacationImageList.put(mFacation[3], R.drawable.screen);
        mFacationImageList.put(mFacation[4], R.drawable.charging);
        mFacationImageList.put(mFacation[5], R.drawable.comear);
        mFacationImageList.put(mFacation[6], R.drawable.znz);


    }

    private void initInfo() {
        mManufacturer = DeviceUtils.getManufacturer();
        model = DeviceUtils.getModel();
        mDeviceModel = DeviceUtils.getManufacturer() + " " + model;

        long totalMemorySize = DeviceUtils.getTotalMemorySize(mContext);
        long totalInternalMemorySize = DeviceUtils.getTotalInternalMemorySize();
        String phone = mManufacturer + " - " + model;
        tvPhone.setText(phone);
        tvPhone2.setText(phone);
        String neicun = DeviceUtils.formatMemoryFileSize(totalMemorySize, true);
        tvNeicun.setText(neicun);
        tvNeicun2.setText(neicun);
        String rongliang = DeviceUtils.formatPhoneCardFileSize(totalInternalMemorySize, true);
        tvRongliang.setText(rongliang);
        tvRongliang2.setText(rongliang);

        // The IMEI is shown right away when both permissions are already held. Otherwise it is
        // shown only if the user grants the request; a refusal leaves the view as laid out.
        if (!Tools.checkoutPermissions(mContext, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA})) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                setTvImei();
                            }
                        }
                    });
        } else {
            setTvImei();
        }

        // Each returned entry becomes one flipper page built by createBasket. A failure is only
        // logged, and the flipper keeps its layout visibility.
        DetctControl.GetNewRecoverBasket(mContext, model, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                ArrayList<RecoverBasketEntity> newDataList = (ArrayList<RecoverBasketEntity>) response;
                mViewFlipper.setVisibility(View.VISIBLE);
                for (RecoverBasketEntity recoverBasketEntity : newDataList) {
                    View view = createBasket(recoverBasketEntity);
                    mViewFlipper.addView(view);
                }
            }

            @Override
            public void onFail(String msg) {
                Logs.Error("GetNewRecoverBasket fail: " + msg);
            }
        });

    }

    private void setTvImei() {
        String imei = DeviceUtils.getIMEI(mContext);
        // An empty IMEI hides the label rather than showing a bare prefix.
        if (TextUtils.isEmpty(imei)) {
            tvImei.setVisibility(View.GONE);
        } else {
            tvImei.setText("IMEI: " + imei);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top button and the bottom label share one action: start, resume or upload through
        // btnOnceCheck.
        if (id == R.id.btn_once_check || id == R.id.tv_bottom_again) {
            btnOnceCheck();
        } else if (id == R.id.btn_remove_privacy) {
            // App mode opens the recycle page through the router; otherwise the factory-reset
            // prompt comes first.
            if (isApp) {
                new MDRouters.Builder().build(API.BASE_CHECK_URL + "huiShou?gid=1&bid=-1&newprocess=&id=&exOrderType=").create(mContext).go();
            } else {
                showClearDialog();
            }
        } else if (id == R.id.tv_reset_check) {
            // The dialog object must exist before the saved date can be shown. Without a saved
            // date, the reset happens at once with no confirmation.
            createRestDetectDialog();
            if (mView != null)
                mView.setVisibility(View.GONE);
            SharePrefUtil.getInstance(mContext);
            String date = SharePrefUtil.getString(SpType.KEY_DATE);
            if (TextUtils.isEmpty(date)) {
                ResetCheck();
            } else {
                mRestDetectDialog.showDialog(date);
            }
        } else if (id == R.id.img_menu_right || id == R.id.img_menu) {
            startAnimActivity(DeviceInfoActivity.class);
        } else if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.iv_sacn) {
            // The scan result returns in onActivityResult under request code 0; a refused camera
            // permission shows the service dialog instead.
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted && UITools.checkoutPermissions(this, new String[]{Manifest.permission.CAMERA})) {
                    Intent openCameraIntent = new Intent();
                    openCameraIntent.setClass(this, ScanCodeActivity.class);
                    openCameraIntent.putExtra("autoEnlarged", false);
                    startActivityForResult(openCameraIntent, 0);
                } else {
                    UITools.showServiceDialog(this, UITools.SERVICE_CAMERA);
                }
            });
        }
    }

    private void showClearDialog() {
        // The positive button opens WriteMemoryActivity, and the negative button opens the system
        // settings so the user can erase the phone first.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("在数据清除之前，请进入本机设置中还原出厂并清除资料").setPositiveButton("已抹掉", (dialog, which) -> {
            startActivity(new Intent(this, WriteMemoryActivity.class));
            dialog.dismiss();
        }).setNegativeButton("未抹掉", (dialog, which) -> {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
            dialog.dismiss();
        }).create().show();
    }

    private void createRestDetectDialog() {
        // Created once; only the btn_reset view inside it triggers a reset.
        if (mRestDetectDialog == null) {
            mRestDetectDialog = new RestDetectDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_reset) {
                        ResetCheck();
                    }
                }
            });
        }
    }

    /**
     * Clears progress in memory and in preferences, removes the footer checkbox rows, puts the
     * button back to its start state, then starts a new version lookup.
     */
    private void ResetCheck() {

        mPosation = -1;
        isFootPosation = false;
        mFacationAdatper.showItemNumb = 0;
        mRootView.removeAllViews();
        SharePrefUtil.getInstance(mContext);
        SharePrefUtil.putInt(SpType.KEY_POSATION, -1);
        SharePrefUtil.getInstance(mContext);
        SharePrefUtil.putString(SpType.KEY_PHONE_PID, null);
        SharePrefUtil.getInstance(mContext);
        SharePrefUtil.putString(SpType.KEY_BAND_ID, null);
        setBtnCheckText(-1);
        ;
        getPhoneVersion();
    }

    /**
     * Same state reset as ResetCheck, but it ends in the model selection flow; the bus reset event
     * uses it.
     */
    private void ResetTallData() {
        mPosation = -1;
        isFootPosation = false;
        mFacationAdatper.showItemNumb = 0;
        mRootView.removeAllViews();
        SharePrefUtil.getInstance(mContext);
        SharePrefUtil.putInt(SpType.KEY_POSATION, -1);
        SharePrefUtil.getInstance(mContext);
        SharePrefUtil.putString(SpType.KEY_PHONE_PID, null);
        SharePrefUtil.getInstance(mContext);
        SharePrefUtil.putString(SpType.KEY_BAND_ID, null);
        setBtnCheckText(-1);
        ;
        getTallData();
    }


    private void btnOnceCheck() {
        // No check yet starts the version lookup. At the last item the results are uploaded.
        // Otherwise the continue dialog offers to resume at mPosation + 1.
        if (mPosation == -1) {

            initNetData();
        } else {
            if (isFootPosation) {
                saveAttr();
            } else {
                if (mDetectConnDialog == null) {
                    createDialog();
                }
                mDetectConnDialog.show(mPosation + 1);

            }
        }
    }

    /**
     * One flipper page: avatar loaded with Glide, user name, and an HTML line with the time, the
     * price in red and the product name and colour.
     */
    private View createBasket(RecoverBasketEntity e) {
        View inflate = View.inflate(mContext, R.layout.message_huishou, null);
        CircleImageView civImage = inflate.findViewById(R.id.img_icon);
        Glide.with(mContext).load(e.getUserface()).into(civImage);
        TextView tvName = inflate.findViewById(R.id.tv_user_name);
        tvName.setText(e.getUsername() + "：");
        TextView tvDetails = inflate.findViewById(R.id.tv_user_scren);
        tvDetails.setText(e.getTimeinfo());
        tvDetails.setText(Html.fromHtml(e.getTimeinfo() + "以<font color='#F21C1C'> ¥" + e.getPrice() + " </>回收了" + e.getProductName() + " " + e.getProductColor()));
        return inflate;
    }

    private void saveAttr() {
        // Stops only when both lists are null.
        if (mPhoneAttr == null && mDefDisArrt == null) {
            return;
        }

        SharePrefUtil.getInstance(mContext);
        // When the KEY_COUNT flag is not set, the upload is blocked and only NotCreat2CordDialog
        // is shown.
        boolean countCard = SharePrefUtil.getBoolean(SpType.KEY_COUNT);
        if (!countCard) {
            if (mNotCreat2CordDialog == null) {
                mNotCreat2CordDialog = new NotCreat2CordDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            mNotCreat2CordDialog.show();
            return;
        }

        // The IMEI is read only once the phone-state permission is held; a refusal ends the upload
        // silently.
        if (!Tools.checkoutPermissions(mContext, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE})) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                saveAttr(DeviceUtils.getIMEI(mContext), isApp);
                            }
                        }
                    });
        } else {
            saveAttr(DeviceUtils.getIMEI(mContext), isApp);
        }
    }

    private void saveAttr(String imei, boolean isApp) {

        // Parameters are joined in the order function items, default items, checkbox items.
        List<GoodsBjgz.AttrBean> total = new ArrayList<>();
        total.addAll(mPhoneAttr);
        total.addAll(mDefDisArrt);
        total.addAll(mCheckBoxAttr);


        String paramsString = getParamsString(total);
        if (paramsString != null) {
            showLoadingDialog();
            // In app mode the response is a route string that is opened before this screen closes.
            // Otherwise the response becomes a QR code.
            DetctControl.saveAttr(mContext, paramsString, imei, isApp, mApikey, new DataResponse() {
                @Override
                public void onSucc(Object response) {
                    if (isApp) {
                        new MDRouters.Builder().build((String) response).create(mContext).go();
                        finish();
                    } else {
                        show2Card(response);
                    }
                }

                @Override
                public void onFail(String msg) {
                    hideLoadingDialog();
                    showNetConnetDialog();
                }
            });
        }
    }


    private void show2Card(Object response) {
        // A timestamped file name keeps each QR image separate in the TwoCadeUtils root folder.
        String filePath = TwoCadeUtils.getFileRoot(MainActivityApp.this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The 800 by 800 image is built off the UI thread from the response text plus
                // "&DeviceId=1"; the dialog and toast are posted back with runOnUiThread.
                if (TwoCadeUtils.createQRImage(response.toString() + "&DeviceId=1", 800, 800,
                        null, filePath)) {
                    hideLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mShow2CodeDialog == null) {
                                mShow2CodeDialog = new Show2CodeDialog(mContext);
                            }

                            mShow2CodeDialog.showDialog(filePath);
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                        hideLoadingDialog();
                        Toast.makeText(mContext, "生成失败", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        }).start();
    }


    /**
     * 将各项属性的参数用逗号拼接成一个字符串
     */
    public String getParamsString(List<GoodsBjgz.AttrBean> phone) {
        // A null list throws, so callers always get a string back; an empty list gives "".
        if (phone == null) {
            throw new RuntimeException("phone数据为空");
        }
        StringBuffer buffer = new StringBuffer();
        int size = phone.size();
        // A comma goes after every item but the last: params "a", "b", "c" give "a,b,c".
        for (int j = 0; j < size; j++) {
            if (j != size - 1) {
                buffer.append(phone.get(j).getParams() + ",");
            } else {
                buffer.append(phone.get(j).getParams());
            }
        }

        System.out.println(buffer);

        return buffer.toString();

    }

    private void startDetaectActivity(RuleDetails ruleDetails, String goodId, String pid, boolean isAfterSaleCheck, String shouHouId, String testuser) {
        // Launches the detection screen with rule details under "bjgz", the mode flags, the
        // after-sale fields, and the chosen goods id and pid.
        Intent intent = new Intent(mContext, NewDetectActivity.class);
        intent.putExtra("bjgz", ruleDetails)
                .putExtra("isAPP", isApp)
                .putExtra("apikey", mApikey)
                .putExtra("isAfterSaleCheck", isAfterSaleCheck)
                .putExtra("shouHouId", shouHouId)
                .putExtra("testuser", testuser)
                .putExtra("goodId", goodId)
                .putExtra("pid", pid);
        startActivity(intent);
    }

    private void startAutoDetectActivity(int posation, boolean noWifi, GoodsBjgz phoneData, boolean isAfterSaleCheck, String shouHouId, String testuser) {
        // Same screen, but "bjgz" holds the goods data, which may be null, and no goods id or pid
        // is sent.
        Intent intent = new Intent(mContext, NewDetectActivity.class);
        intent.putExtra("bjgz", phoneData)
                .putExtra("isAPP", isApp)
                .putExtra("apikey", mApikey)
                .putExtra("isAfterSaleCheck", isAfterSaleCheck)
                .putExtra("shouHouId", shouHouId)
                .putExtra("testuser", testuser);
        startActivity(intent);
    }

    /**
     * Lays out the checkbox attributes two per row, using each item's second value name as the
     * label. A tag holds each item's list index for mCheckedChangeListener. With an odd count, the
     * last item gets a row of its own with the right box hidden. That lone box is tagged as well,
     * so its changes are written back. Every item must have at least two values.
     */
    public View createFootView(List<GoodsBjgz.AttrBean> attrs) {

        LayoutInflater inflate = LayoutInflater.from(mContext);
        int count = attrs.size();
        // With 5 items: rows = 2, x walks 0 then 2 to fill indexes 0 to 3, and index 4 goes to the
        // odd-count row below.
        int rows = count / 2;
        int x = 0;
        for (int i = 0; i < rows; i++) {
            View checkView = inflate.inflate(R.layout.item_foot_check, null);
            CheckBox checkBox1 = checkView.findViewById(R.id.checkBox_left);
            GoodsBjgz.AttrBean attrBean1 = attrs.get(x);
            int itemPosation = attrBean1.getItemPosation();
            List<GoodsBjgz.AttrBean.ValuesBean> values = attrBean1.getValues();
            checkBox1.setText(values.get(1).getName());
            checkBox1.setOnCheckedChangeListener(mCheckedChangeListener);
            // The tag and listener are set before setChecked, so the change event made by
            // restoring the state can find its index.
            checkBox1.setTag(x);
            checkBox1.setChecked(itemPosation == 1);

            CheckBox checkBox2 = checkView.findViewById(R.id.checkBox_right);
            GoodsBjgz.AttrBean attrBean2 = attrs.get(x + 1);
            int itemPosation1 = attrBean2.getItemPosation();
            checkBox2.setText(attrBean2.getValues().get(1).getName());
            checkBox2.setOnCheckedChangeListener(mCheckedChangeListener);
            checkBox2.setTag(x + 1);
            checkBox2.setChecked(itemPosation1 == 1 ? true : false);
            x = x + 2;
            mRootView.addView(checkView);
        }

        if (count % 2 > 0) {
            View checkView = inflate.inflate(R.layout.item_foot_check, null);
            CheckBox checkBox = checkView.findViewById(R.id.checkBox_left);
            GoodsBjgz.AttrBean attrBean = attrs.get(count - 1);
            int itemPosation = attrBean.getItemPosation();
            List<GoodsBjgz.AttrBean.ValuesBean> values = attrBean.getValues();
            checkBox.setText(values.get(1).getName());
            checkBox.setOnCheckedChangeListener(mCheckedChangeListener);
            checkBox.setTag(count - 1);
            checkBox.setChecked(itemPosation == 1);

            CheckBox checkBox2 = checkView.findViewById(R.id.checkBox_right);
            checkBox2.setVisibility(View.INVISIBLE);
            mRootView.addView(checkView);
        }

        // Returns the footer container, not the rows; rows build up in mRootView until ResetCheck
        // removes them.
        return mView;
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        int action = busEvent.getAction();
        // Actions are compared by EventType ordinal. Reset goes to model selection; a successful
        // model pick fetches rules using the pid and goods id saved in preferences. Other actions
        // are ignored.
        if (action == EventType.MSG_ONCLICK_RESET.ordinal()) {

            ResetTallData();

        } else if (action == EventType.MSG_SELECT_JIXIN_SUCCESS.ordinal()) {
            SharePrefUtil.getInstance(mContext);
            String pid = SharePrefUtil.getString(SpType.KEY_PHONE_PID);
            SharePrefUtil.getInstance(mContext);
            String goodId = SharePrefUtil.getString(SpType.GOODS_ID);
            getRule(goodId, pid);
        }
    }

    public void createDialog() {
        // btn_0 resumes detection with no goods data; btn_1 resets and restarts the version
        // lookup.
        mDetectConnDialog = new DetectConnDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_0) {
                    startAutoDetectActivity(mPosation + 1, true, null, false, "", "");
                } else if (id == R.id.btn_1) {
                    ResetCheck();
                }
            }
        });
    }

    private void getCheckInfo(String shouHouId, String testuser) {
        showLoadingDialog();
        // After-sale check: success launches detection with the after-sale flag, service id and
        // tester, then sorts the data and resets the button. Failure shows the server message.
        DetctControl.getCheckInfo(this, shouHouId, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                hideLoadingDialog();
                GoodsBjgz bjgz = (GoodsBjgz) response;
                startAutoDetectActivity(0, true, bjgz, true, shouHouId, testuser);
                sortPhoneData(bjgz);
                setBtnCheckText(-1);
            }

            @Override
            public void onFail(String msg) {
                hideLoadingDialog();
                UITools.toastShowShort(MainActivityApp.this, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            // Example: "x/y/123?testuser=abc" has last segment "123?testuser=abc", which gives id
            // "123" and tester "abc". The "?" is escaped because split takes a regex. The result
            // extra must be non-null.
            String[] pathSegments = result.split("/");
            String code = pathSegments[pathSegments.length - 1];
            String[] idAndQuery = code.split("\\?");
            String shouhouId = idAndQuery[0];
            String[] queryParts = idAndQuery[idAndQuery.length - 1].split("=");
            String testuser = queryParts[queryParts.length - 1];
            getCheckInfo(shouhouId, testuser);
        }
    }

}
