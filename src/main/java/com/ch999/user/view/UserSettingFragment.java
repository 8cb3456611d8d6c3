/*
 * Account settings screen that shows a user header and two lists of setting rows, and runs the
 * action behind whichever row is tapped. Each time the screen resumes, the presenter requests
 * user-center data and the settings list. The results come back through onSucc(Object), which
 * fills the header, and setListData, which splits the rows between the top list and the main list.
 * Taps in either list go to settingClick, which dispatches by title or by URL fragment to
 * login-gated routes, cache clearing, sharing, store rating, the pay-password flow or the
 * demo-phone inventory QR flow. The fragment registers with the event bus in onCreateView and
 * unregisters in onDestroyView.
 */
package com.ch999.user.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.UserAboutUsActivity;
import com.ch999.user.UserSuggestActivity;
import com.ch999.user.adapter.UserSettingAdapter;
import com.ch999.user.adapter.UserTopSettingAdapter;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.UserConnector;
import com.ch999.user.request.UserControl;
import com.ch999.user.util.UserFragmentFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.FileUtil;
import com.gardevex.mylib.utils.Gps;
import com.tbruyelle.rxpermissions.RxPermissions;

import config.PreferencesProcess;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the callback target for the toolbar, both adapters and the presenter, so every result
 * and click for this screen is handled in this one class.
 */
public class UserSettingFragment extends BaseFragment implements View.OnClickListener, UserConnector.centerSetting, MDToolbar.OnMenuClickListener,UserSettingAdapter.SettingClickListener, UserConnector.UpdatePwd {

    private MDToolbar mdToolbar;
    /**
     * 退出
     */
    private Button btn_exit;
    /**
     * The top list shows only the filtered children of one special item, and the lower list shows
     * every other item.
     */
    private RecyclerView mTopRecyclerView;
    private RecyclerView mRecyclerView;
    private UserSettingAdapter mSettingAdapter;
    /**
     * The top adapter holds this same list instance, so setListData clears and refills it in place
     * and then notifies; replacing the reference would leave the adapter showing the old list.
     */
    private List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> mTopList = new ArrayList<>();
    /**
     * Every top-level item except the special one, shared by reference with mSettingAdapter in the
     * same way as mTopList.
     */
    private List<CopyWriteListData.ItemsBeanX.ItemsBean> mList = new ArrayList<>();
    private UserTopSettingAdapter mSettingTopAdapter;
    /**
     * The last user bean received in onSucc(Object); it stays null until the first response, and
     * the WeChat row reads it again at click time.
     */
    private NewUserCenterData.UserBean mCenterData;
    /**
     * Created after findView, so that callbacks arriving through it always find the views bound.
     */
    private UserPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView and context are fields inherited from BaseFragment, and the rest of the
        // class reads both.
        inflateView = inflater.inflate(R.layout.fragment_setting, null);
        context = getContext();
        // Pairs with the unregister in onDestroyView, so the subscription lasts only as long as
        // the view.
        BusProvider.getInstance().register(this);
        // Must run before setUp and before any presenter callback, because all of them touch the
        // views it binds.
        findView();
        presenter = new UserPresenter(this,this);
        return inflateView;
    }

    @Override
    public void findView() {
        mdToolbar = inflateView.findViewById(R.id.toolbar);
        mTopRecyclerView = inflateView.findViewById(R.id.rlv_setting_top);
        mRecyclerView = inflateView.findViewById(R.id.rlv_setting_recycler);
        btn_exit = inflateView.findViewById(R.id.btn_exit);

        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters receive settingClick as a method reference, so taps in either list share a
        // single dispatcher.
        mSettingTopAdapter = new UserTopSettingAdapter(mTopList,this::settingClick);
        mTopRecyclerView.setAdapter(mSettingTopAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSettingAdapter = new UserSettingAdapter(mList,this::settingClick);
        mRecyclerView.setAdapter(mSettingAdapter);
        btn_exit.setOnClickListener(this);
    }

    @Override
    public void setUp(){
        // setUp is called from onResume, so the toolbar is reset and the exit button's visibility
        // is rechecked every time the screen comes back, for example after a login done elsewhere.
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("账户设置");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);

        //未登录时隐藏退出登录按钮
        if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId()))
            btn_exit.setVisibility(View.GONE);
        else
            btn_exit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Two independent requests; their results arrive in onSucc(Object) and setListData in
        // whatever order they complete.
        presenter.getNewUserCenter(getActivity());
        presenter.getNewUserSettingList(getActivity());
        setUp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onBackClick() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_exit) {

            // The positive button logs the user out and fetches phone info through
            // OneKeyLoginManager, whose result is only logged. It then closes the activity; the
            // negative button does nothing.
            UITools.showMsgAndClick(context, "温馨提示", "您确定要退出" + getResources().getString(R.string.title) + "吗？", "确定", "取消", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logs.Debug("logout->设置页手动登出");

                    PririlixTools.loginOut(context);
                    OneKeyLoginManager.getInstance().getPhoneInfo((code,result)->{
                        Log.e("phone---","code:"+code+"   result:"+result);
                    });
                    getActivity().finish();
                }
            }, null);

        }
    }

    @Override
    public void onFail(String msg) {
        Logs.Debug(msg);
        CustomMsgDialog.showToastDilaog(context, msg);

    }

    /**
     * Looks up the header views on every call. A userId of 0 selects the guest layout with a login
     * prompt and register button. Any other id shows the username, nickname, level and WeChat row,
     * and reads the level and wechat sub-objects for that. The class row is hidden in both
     * branches.
     */
    private void setUserInfo() {
        CircleImageView iv_user_face = inflateView.findViewById(R.id.iv_user_face);
        TextView userNameTv = inflateView.findViewById(R.id.tv_user_name);
        TextView nickNameTv =  inflateView.findViewById(R.id.tv_nick_name);
        TextView registerBtn = inflateView.findViewById(R.id.tv_register_btn);
        TextView loginTips = inflateView.findViewById(R.id.tv_login_tips);
        LinearLayout lnClassInfo = inflateView.findViewById(R.id.ll_user_class);
        ImageView ivClass = inflateView.findViewById(R.id.iv_class);
        TextView tvClassName = inflateView.findViewById(R.id.tv_class_name);

        LinearLayout lnWeiChat = inflateView.findViewById(R.id.ll_weiChat);
        ImageView ivWeiChat = inflateView.findViewById(R.id.iv_weiChat);
        TextView tvWeiChat = inflateView.findViewById(R.id.tv_weiChat);
        if (mCenterData != null) {
            AsynImageUtil.display(mCenterData.getAvatar(), iv_user_face);
            if(mCenterData.getUserId() == 0){
                lnClassInfo.setVisibility(View.GONE);
                nickNameTv.setText("登录");
                userNameTv.setVisibility(View.GONE);
                registerBtn.setVisibility(View.VISIBLE);
                loginTips.setVisibility(View.VISIBLE);
            }else{
                lnClassInfo.setVisibility(View.GONE);
                registerBtn.setVisibility(View.GONE);
                loginTips.setVisibility(View.GONE);
                iv_user_face.setVisibility(View.VISIBLE);
                userNameTv.setVisibility(View.VISIBLE);
                userNameTv.setText("用户名："+mCenterData.getUsername());
                nickNameTv.setText(mCenterData.getNickName());
                AsynImageUtil.display(mCenterData.getLevel().getLevelIcon(), ivClass);
                tvClassName.setText(mCenterData.getLevel().getName());
                AsynImageUtil.display(mCenterData.getWechat().getIcon(), ivWeiChat);
                // Text and colour reflect the bind state: the dark colour for bound, the grey
                // colour for unbound.
                if(mCenterData.getWechat().isBind()){
                    tvWeiChat.setText("已绑定");
                    tvWeiChat.setTextColor(context.getResources().getColor(R.color.dark));
                }else{
                    tvWeiChat.setText("未绑定");
                    tvWeiChat.setTextColor(context.getResources().getColor(R.color.es_gr));
                }
                // The row is hidden only when both text and icon are empty. For example, empty
                // text with an icon set keeps the row visible.
                if(TextUtils.isEmpty(mCenterData.getWechat().getText()) && TextUtils.isEmpty(mCenterData.getWechat().getIcon())){
                    lnWeiChat.setVisibility(View.GONE);
                }else{
                    lnWeiChat.setVisibility(View.VISIBLE);
                }
            }

        }

        // The listeners are re-attached on each call and replace the earlier ones. This row
        // decides login from the userId stored in BaseInfo, not from mCenterData. With no stored
        // id it opens login and closes this screen; otherwise it opens the profile page.
        inflateView.findViewById(R.id.ll_person_info).setOnClickListener(v -> {
            if (Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())){
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                getActivity().finish();
            }else {
                new MDRouters.Builder().build("https://m.shop.example/user/myinfo.aspx").create(context).go();
            }
        });

        // Reads the link from mCenterData at tap time, so it follows the latest response.
        lnWeiChat.setOnClickListener(v -> {
            if(mCenterData != null){
                new MDRouters.Builder().build(mCenterData.getWechat().getLink()).create(getContext()).go();
            }
        });

    }

    @Override
    public void onSucc(Object bean) {
        // Assumes the presenter delivers a NewUserCenterData. A null result or a null user leaves
        // the header as it was.
        NewUserCenterData result = ( NewUserCenterData) bean;
        if (result == null) {
            return;
        }
        mCenterData = result.getUser();
        if(mCenterData != null){
            setUserInfo();
        }
    }

    @Override
    public void setListData(Object o) {
        // Rebuilds both lists from the response; a null or empty response keeps the previous rows.
        // For example, items with ids "23", "5" and "7" go as follows: children of "23" whose
        // platform text contains "Android APP" go to the top list, and items "5" and "7" go to the
        // main list unchanged.
        List<CopyWriteListData.ItemsBeanX.ItemsBean> dataList =( List<CopyWriteListData.ItemsBeanX.ItemsBean>) o;
        if (dataList == null) {
            return;
        }
        if (null != dataList) {
            if (!dataList.isEmpty()) {
                mTopList.clear();
                mList.clear();
                for (CopyWriteListData.ItemsBeanX.ItemsBean bean : dataList) {
                    if (bean.getId().equals("23")) {
                        for (CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean childrenBean : bean.getChildren()) {
                            if (childrenBean.getPlatform().contains("Android APP")) {
                                mTopList.add(childrenBean);
                            }
                        }
                    } else {
                        mList.add(bean);
                    }

                }
                // Both adapters are notified only after both lists are fully rebuilt.
                mSettingTopAdapter.notifyDataSetChanged();
                mSettingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a page view under a fixed name on every start, including returns from other
        // screens.
        Statistics.getInstance().recordCustomView(getActivity(),"UserSettingFragment");
    }


    //分享给好友
    private void shareApp() {
        // Builds the share payload and opens MyShareActivity with it. The second ShareData
        // argument, 3, is passed as it stands. The download URL includes this app's package name.
        Intent intent = new Intent(context, MyShareActivity.class);
        Bundle bundle = new Bundle();
        String shareText = "正品保障，价格优惠，售后服务好，还有各种会员福利等您来领取，快来" + getString(R.string.app_name) +"一起畅享吧！";
        ShareData data = new ShareData(shareText, 3);
        data.setTitle("推荐一个买手机的应用！");
        data.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=" + context.getPackageName() + "&from=singlemessage&isappinstalled=0#opened");
        // The copy text and SMS text both append data.getUrl(), so setUrl must run before these
        // two calls.
        data.setCopyURl("我发现了一个挺不错的买手机应用，正品有保障，关键价格实惠，售后服务还挺好，或许您也能用到 " + data.getUrl()
        );
        data.setSmscontent("我发现了一个挺不错的买手机应用，正品有保障，关键价格实惠，售后服务还挺好，或许您也能用到 " + data.getUrl()
        );
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
        // Slides the share screen up from the bottom with no exit animation.
        getActivity().overridePendingTransition(R.anim.in_bottom2top, 0);
    }


    /**
     * Only the GPS provider is checked, so a device with only network location enabled takes the
     * branch that prompts to open location settings. With GPS on, fine-location permission is
     * requested. A grant starts doLocation; a denial shows the service dialog with the given id.
     */
    private void checkSystemLocationService() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            doLocation();
                        } else {
                            UITools.showServiceDialog(context, 16789507);
                        }
                    });
        } else {
            UITools.showMsgAndClick(context, "温馨提示", context.getString(R.string.comp_pririlix_nick_name) + "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧", "去开启", "下次吧", false, (dialogInterface, i) -> {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(locationIntent);
            }, null);
        }
    }

    /**
     * 去定位
     */
    private void doLocation() {
        // The progress dialog is shown before locating and dismissed in both success and failure
        // callbacks.
        Dialog dialog = new MDProgressDialog(context);
        dialog.show();
        RxLocation.get().locate(getActivity()).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {
                // When isAlive() reports false, the callback stops before dismissing the dialog or
                // showing anything.
                if (!isAlive()) {
                    return;
                }
                dialog.dismiss();
                // A state of 0 counts as a fix. The payload is a query string of device id,
                // current time in milliseconds and WGS latitude and longitude. It is DES-encrypted
                // with the literal key and prefixed with "demophone=". Any exception on the way,
                // such as from reading the IMEI or encrypting, ends in the failure toast.
                if (gps != null && gps.getState() == 0) {
                    try {
                        String info = "uuid=" + Tools.getIMEI(context) + "&time=" + System.currentTimeMillis() + "&latitude=" + gps.getWgLat() + "&longitude=" + gps.getWgLon();
                        String str = Tools.encryptDES(info ,"YOUR_DES_KEY");
                        showProductInventoryCode("demophone="+str);
                    } catch (Exception e) {
                        Logs.Debug(e.toString());
                        CustomMsgDialog.showToastWithoutWordCount(context, "抱歉，二维码生成失败");
                    }
                } else {
                    CustomMsgDialog.showToastWithoutWordCount(context, "定位失败，请确认定位权限或服务是否已打开");
                }
            }

            @Override
            public void onLocatedFail(Throwable throwable) {
                dialog.dismiss();
                CustomMsgDialog.showToastWithoutWordCount(context, "定位失败，请确认定位权限或服务是否已打开");
            }
        });
    }

    /**
     * The QR image is a square 65% of the screen width. For example, a 1080 px wide screen gives
     * (int)(1080 × 0.65) = 702 px. The dialog is sized to match, with a transparent background
     * behind a white image.
     */
    private void showProductInventoryCode(String code) {
        MDCoustomDialog dialog = new MDCoustomDialog(context);
        ImageView view = new ImageView(context);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.65f);
        Bitmap qrcodeBitmap = QRCodeEncoder.syncEncodeQRCode(code,width);
        view.setBackgroundColor(Color.WHITE);
        view.setImageBitmap(qrcodeBitmap);
        dialog.setCustomView(view);
        dialog.setDialog_height(width);
        dialog.setDialog_width(width);
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.create();
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog.getDialog());
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        // The cache is cleared only after confirmation. The toast is posted 800 ms later through
        // the toolbar's handler.
        UITools.showMsgAndClick(context, "清理缓存", "确定清理缓存", "确定", "取消", false, (dialogInterface, i) -> {
            FileUtil.cleanAllCache(context);
            mdToolbar.postDelayed(() -> CustomMsgDialog.showToastDilaog(context, "清理完成"), 800);
        }, null);
    }

    /**
     * 打开应用商店进行评分
     */
    private void grade() {
        // Opens this package's page in whichever app handles market URIs, in a new task.
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void setPayPassWord(){
        // Acts only when the login check emits true. The server's answer maps no pay password to
        // flag 0 and an existing one to flag 1, which is then passed to the "payPassword" route.
        BaseInfo.getInstance(context).checkLogin().subscribe(aBoolean -> {
            if(aBoolean){
                UserControl control = new UserControl();
                control.checkHavePayPwd(context, new ResultCallback<Boolean>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, final int id) {
                        CustomMsgDialog.showToastDilaog(context, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object result, String info, String code, int id) {
                        Bundle bundle = new Bundle();
                        if (!(boolean) result) {
                            bundle.putInt("flag", 0);
                        } else {
                            bundle.putInt("flag", 1);
                        }
                        new MDRouters.Builder().bind(bundle).build("payPassword").create(context).go();

                    }
                });
            }

       });


    }

    /**
     * Routes to url only when the login check emits true; otherwise the tap has no effect.
     */
    private void checkLogin(String url){
        BaseInfo.getInstance(context).checkLogin().subscribe(aBoolean -> {
            if(aBoolean){
                new MDRouters.Builder().build(url).create(context).go();
            }

        });

    }

    @Override
    public void settingClick(BaseQuickAdapter adapter, int charPosition, String itemTitle, String url) {
        if ("演示机盘点".equals(itemTitle)) {
            checkSystemLocationService();
        } else if ("退出演示机模式".equals(itemTitle)) {
            // Clears the stored SHOWPLAYPPID value and posts bus action 110040. It then removes
            // the tapped row and the row above it. Removing the higher index first keeps
            // charPosition - 1 pointing at the preceding row. For example, a tap on row 4 removes
            // row 4, then row 3.
            UITools.showMsgAndClick(context, "温馨提示", "确定退出演示机模式？", "确定", "取消", false, (d, w) -> {
                PreferencesProcess.putString("SHOWPLAYPPID", "");
                BusEvent event = new BusEvent();
                event.setAction(110040);
                BusProvider.getInstance().post(event);
                adapter.remove(charPosition);
                adapter.remove(charPosition - 1);
            }, null);
        } else if ("全国服务热线".equals(itemTitle)) {
            // substring(4) drops the first four characters, so "tel:4000000000" becomes
            // "4000000000"; a URL without "tel:" is shown as it is.
            if (!Tools.isEmpty(url))
                UITools.showCallDialog(activity, "温馨提示", url.contains("tel:") ? url.substring(4) : url, "确定", "取消");
        } else {
            if (!Tools.isEmpty(url)) {
                if (url.contains("member/security")) {
                    //账户隐私安全
                    checkLogin(RoutersAction.ACCOUNTMANAGER);
                } else if(url.contains("member/edit/pay-password")){
                    // Also login-gated, inside setPayPassWord.
                    setPayPassWord();
                } else if (url.contains("member/clearCache")) {
                    //清理缓存
                    clearCache();
                } else if (url.contains("member/app-feedback")) {
                    // Opens the feedback screen in its Feedback mode.
                    UserSuggestActivity.startActivity(context, UserFragmentFactory.Feedback);
                } else if (url.contains("member/app-about")) {
                    //关于我们
                    context.startActivity(new Intent(getContext(), UserAboutUsActivity.class));
                } else if (url.contains("member/shareApp")) {
                    //分享好友
                    shareApp();
                } else if (url.contains("member/app-remark")) {
                    // 去评分
                    grade();
                }else {
                    // Any URL not matched above goes straight to the router.
                    new MDRouters.Builder().build(url).create(context).go();
                }
            }
        }
    }

    @Override
    public void onSucc(int code, Object result) {
        // Result of the UpdatePwd callback, parsed from its string form. Only code 0 is handled:
        // the boolean "data" maps true to flag 0 and false to flag 1, the reverse of
        // setPayPassWord's mapping, before routing to "updatepwd". Other codes are ignored.
        JSONObject json = JSON.parseObject(result.toString());

        switch (code) {
            case 0: {
                Boolean check = json.getBoolean("data");
                Bundle bundle = new Bundle();
                int flag = 0;
                if (!check) {
                    flag = 1;
                }
                bundle.putInt("flag", flag);
                new MDRouters.Builder().bind(bundle).build("updatepwd").create(context).go();
            }
        }
    }

    /**
     * Failures from the UpdatePwd callback are ignored, so the tap shows no feedback.
     */
    @Override
    public void onFail(int code, String message) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void refreshView() {

    }



}
