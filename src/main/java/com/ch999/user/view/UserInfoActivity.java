/*
 * Shows the signed-in user's profile and lets each field be edited, with the presenter doing the
 * network work and calling back into askSucc, askFail, postUplodImageSuccess and failure. onResume
 * fetches the profile. askSucc fills the rows and copies every value into mUpdateBean, so any
 * later edit sets one field plus an update code and posts the whole bean as JSON through
 * updateMyInfo. A successful update shows the server's message and fetches the profile again. The
 * avatar comes from the album or the camera, goes through a square crop, then compressImg and an
 * upload. The WeChat route instead waits for a code that arrives on the event bus and is picked up
 * in onResume.
 */
package com.ch999.user.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.inventory.easy.FastActivityResult;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.config.BusAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.SoftKeyBoardListener;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.presenter.UserPersonInfoPresenter;
import com.ch999.user.request.UserConnector;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.ch999.util.WXData;
import com.kyleduo.switchbutton.SwitchButton;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theartofdev.edmodo.cropper.CropImage;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.gardevex.mylib.Tools.Logs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Acts as the view for UserPersonInfoPresenter: the presenter's results arrive in askSucc and
 * askFail, and upload results arrive in postUplodImageSuccess and failure. The activity also
 * receives row clicks and toolbar menu callbacks.
 */
public class UserInfoActivity extends PririlixBaseActivity implements View.OnClickListener,
        MDToolbar.OnMenuClickListener, UserConnector.peosonInfoView {

    /**
     * Shown in setUp and dismissed by the first askSucc or askFail, so it covers the initial
     * profile load.
     */
    private MDProgressDialog mProgressDialog;
    private Context mContext;
    private UserPersonInfoPresenter mPresenter;
    /**
     * Starts as an empty object rather than null, so the null guards in onClick let taps through
     * before the first load. askSucc replaces it with the server's data.
     */
    private UserMyInfoData mInfoData = new UserMyInfoData();
    //修改用户信息
    private UpdateInfoData mUpdateBean = new UpdateInfoData();
    /**
     * 用于刷新ui的handler
     */
    private KeyHandler handler;
    /**
     * 键盘管理
     */
    private InputMethodManager inputMethodManager;
    /**
     * 头像选择弹窗
     */
    private MDCoustomDialog mDialog;
    /**
     * Not read or written anywhere in this class.
     */
    private WXData mResult;

    ////////////////////////////////自定义控件///////////////////////////////////////
    /**
     * 顶部导航栏
     */
    private MDToolbar mToolbar;
    /**
     * layout_头像
     */
    private RelativeLayout mFaceLayout;
    /**
     * 头像
     */
    private CircleImageView mFaceImg;
    /**
     * layout_昵称
     */
    private RelativeLayout mNicknameLayout;
    /**
     * 昵称
     */
    private TextView mNicknameText;
    /**
     * 昵称小箭头
     */
    private ImageView mNicknameImg;
    /**
     * layout_用户名
     */
    private RelativeLayout mUserNameLayout;
    /**
     * 用户名
     */
    private TextView mUserNameText;
    /**
     * layout_邮箱
     */
    private RelativeLayout mEmailLayout;
    /**
     * 邮箱
     */
    private TextView mEmailText;
    /**
     * layout_手机号
     */
    private RelativeLayout mPhoneLayout;
    /**
     * 手机号
     */
    private TextView mPhoneText;
    /**
     * layout_真实姓名
     */
    private RelativeLayout mRealNameLayout;
    /**
     * 真实姓名
     */
    private TextView mRealNameText;
    /**
     * 真实姓名小箭头
     */
    private ImageView mRealNameImg;
    /**
     * layout_性别
     */
    private RelativeLayout mSexLayout;
    /**
     * 性别
     */
    private TextView mSexText;
    /**
     * layout_生日
     */
    private RelativeLayout mBirthdayLayout;
    /**
     * 生日
     */
    private TextView mBirthdayText;
    /**
     * 生日小箭头
     */
    private ImageView mBirthdayArrow;
    /**
     * layout_学生认证
     */
    private RelativeLayout mStudentLayout;

    /**
     * 学生认证状态
     */
    private TextView mStudentText;
    /**
     * 学生认证状态
     */
    private ImageView mIvStudentState;
    /**
     * 加单验证layout
     */
    private RelativeLayout mAddCodeLayout;
    /**
     * 加单验证
     */
    private SwitchButton mAddCodeBtn;

    /**
     * 键盘弹出时的覆盖layout
     */
    private RelativeLayout mButtonLayout;
    /**
     * 取消
     */
    private TextView mCancelBtn;
    /**
     * 完成
     */
    private TextView mFinishBtn;

    /**
     * 编辑按钮判断
     */
    private int mUpdateCode = 0;
    /**
     * Static, and replaced with a newly created and registered instance on every tap of the WeChat
     * option in the avatar dialog.
     */
    public static IWXAPI wxApi;

    /**
     * Set to true right after the auth request is sent and cleared at the end of every onResume,
     * so onResume can see it true only on the first resume after the request.
     */
    public static boolean isWXLogin;
    /**
     * 判断是否是微信设置头像
     */
    private int isWX = 0;
    /**
     * 微信头像需要的参数
     */
    public static String WX_CODE = "";
    //压缩图片
    ImageData imageData;
    /**
     * The latest image location, shared by the picker callback, the camera and crop results in
     * onActivityResult, and compressImg. Each step overwrites it.
     */
    Uri uri;
    /**
     * Holds the last image decoded by readPictureDegree; it is overwritten on the next avatar
     * upload.
     */
    private Bitmap bitmap;

    /**
     * The order matters. The layout must be set before views are looked up, setUp styles the
     * toolbar and hooks the keyboard listener on views bound by findViewById, and initListener
     * needs the bound text views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Lays the page out under the status bar, with the fake_status_bar view taking that space.
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        mContext = this;
        mProgressDialog = new MDProgressDialog(this);
        // Lets onPostEvent receive the WeChat code; the matching unregister is in onDestroy.
        BusProvider.getInstance().register(this);
        findViewById();
        setUp();
        initListener();
    }

    /**
     * Runs after onCreate, so mPresenter from setUp exists here. The profile is fetched again on
     * every resume, so changes saved in UserInfoUpdateActivity or UserMobileUpdateActivity show up
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getMyInfoByUserId(mContext);
        // isWX is 1 only after the WeChat option was tapped. For example: tap WeChat, so isWX = 1
        // and isWXLogin = true; a LOGIN_WX event stores the code in WX_CODE; on return both checks
        // pass and loadWXUserInfo runs. Otherwise a failure toast shows and the avatar dialog
        // closes.
        if (isWX == 1) {
            if (!Tools.isEmpty(WX_CODE) && isWXLogin) {
                mPresenter.loadWXUserInfo(context,WX_CODE);
            } else {
                CustomMsgDialog.showToastWithDilaog(context, "获取微信头像失败");
                mDialog.dismiss();
            }
            // Reset so that a later, ordinary resume does not repeat the WeChat branch.
            isWX = 0;
        }
        isWXLogin = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding HTTP calls tagged with this activity's context before it goes away.
        new OkHttpUtils().cancelTag(mContext);
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onRigthClick() {

    }


    /**
     * Otto subscriber registered in onCreate. A LOGIN_WX event carries the WeChat auth code, which
     * is stored for onResume to use. Action 10081 shows its content in the success-style toast.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        if (event.getAction() == BusAction.LOGIN_WX) {
            WX_CODE = event.getContent();
        } else if (event.getAction() == 10081) {
            CustomMsgDialog.showCustomToastUpdateSuccDilaog(context, event.getContent());
        }
    }

    /**
     * This is the class's own no-argument findViewById. It binds every row and control, then
     * routes all their clicks to onClick.
     */
    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mFaceLayout = (RelativeLayout) findViewById(R.id.rl_face_layout);
        mFaceImg = (CircleImageView) findViewById(R.id.civ_face);
        mNicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname_layout);
        mNicknameText = (TextView) findViewById(R.id.tv_nickname);
        mNicknameImg = (ImageView) findViewById(R.id.iv_nickname_go);
        mUserNameLayout = (RelativeLayout) findViewById(R.id.rl_userName_layout);
        mUserNameText = (TextView) findViewById(R.id.tv_userName);
        mEmailLayout = (RelativeLayout) findViewById(R.id.rl_email_layout);
        mEmailText = (TextView) findViewById(R.id.tv_email);
        mPhoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_layout);
        mPhoneText = (TextView) findViewById(R.id.tv_phone);
        mRealNameLayout = (RelativeLayout) findViewById(R.id.rl_realName_layout);
        mRealNameText = (TextView) findViewById(R.id.tv_realName);
        mRealNameImg = (ImageView) findViewById(R.id.iv_real_go);
        mSexLayout = (RelativeLayout) findViewById(R.id.rl_sex_layout);
        mSexText = (TextView) findViewById(R.id.tv_sex);
        mBirthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday_layout);
        mBirthdayText = (TextView) findViewById(R.id.tv_birthday);
        mBirthdayArrow = (ImageView) findViewById(R.id.iv_birthday_go);
        mStudentLayout = (RelativeLayout) findViewById(R.id.rl_student_layout);
        mStudentText = (TextView) findViewById(R.id.tv_student_status);
        mIvStudentState = (ImageView) findViewById(R.id.iv_student_status);
        mAddCodeLayout = (RelativeLayout) findViewById(R.id.ll_switch_addCode);
        mAddCodeBtn = (SwitchButton) findViewById(R.id.switch_addCode);
        mButtonLayout = (RelativeLayout) findViewById(R.id.bottom_button);
        mCancelBtn = (TextView) findViewById(R.id.tv_cancel_btn);
        mFinishBtn = (TextView) findViewById(R.id.tv_finish_btn);
        // The bottom button bar is shown or hidden later by the soft keyboard listener and by
        // KeyHandler.
        mButtonLayout.requestLayout();

        mFaceLayout.setOnClickListener(this);
        mNicknameLayout.setOnClickListener(this);
        mUserNameLayout.setOnClickListener(this);
        mRealNameLayout.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mAddCodeLayout.setOnClickListener(this);
        mAddCodeBtn.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mStudentLayout.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
    }

    /**
     * Styles the toolbar, creates the KeyHandler and the keyboard listener, creates the presenter
     * and shows the progress dialog. It must run before onResume, which calls the presenter.
     */
    @Override
    public void setUp() {
        mToolbar.setBackTitle(" ");
        mToolbar.setBackTitleColor(getResources().getColor(R.color.dark));
        mToolbar.setBackIcon(R.mipmap.icon_back_black);
        mToolbar.setMainTitle("个人资料");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        mToolbar.setRightTitle("");
        mToolbar.setOnMenuClickListener(this);
        mToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
        handler = new KeyHandler();
        initSoftKeyBord();
        inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);

        mPresenter = new UserPersonInfoPresenter(this);
        SafeDialogHandler.INSTANCE.safeShowDailog(mProgressDialog);
    }

    /**
     * Pairs an input with its trailing icon. On focus gain it records updateCode in mUpdateCode,
     * which the finish button uses to pick the field to submit. The icon becomes an enabled clear
     * button only if the field already holds text. For example, focusing a nickname field holding
     * "Tom" enables the cancel icon; focusing an empty one shows the write icon disabled. The icon
     * is updated only on focus changes, not while typing.
     */
    private void watchEdit(final EditText editText, final ImageView view, final int updateCode) {
        view.setEnabled(false);
        view.setOnClickListener(v -> editText.setText(""));
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            view.setEnabled(false);
            if (hasFocus) {
                String str = editText.getText().toString();
                mUpdateCode = updateCode;
                if (!Tools.isEmpty(str)) {
                    view.setEnabled(true);
                    view.setImageResource(R.mipmap.ic_search_cancle);
                } else {
                    view.setImageResource(R.mipmap.ic_write_content);
                }
            } else {
                view.setImageResource(R.mipmap.ic_write_content);
            }
        });
    }

    /**
     * The keyboard's action key on the nickname or real-name field hides the keyboard and submits
     * the bean with update code 1 or 5. Returning true consumes the action.
     */
    private void initListener() {
        mNicknameText.setOnEditorActionListener((v, actionId, event) -> {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            mUpdateBean.setUpdateCode(1);
            mUpdateBean.setNickName(mNicknameText.getText().toString());
            mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
            return true;
        });
        mRealNameText.setOnEditorActionListener((v, actionId, event) -> {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            mUpdateBean.setUpdateCode(5);
            mUpdateBean.setRealName(mRealNameText.getText().toString());
            mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
            return true;
        });
    }

    /**
     * Update codes used throughout: 1 nickname, 2 user name, 3 email, 4 mobile, 5 real name, 6
     * sex, 7 birthday, 9 order-add verification. The text rows stamp the code on mUpdateBean and
     * hand the bean to an edit screen. Sex and avatar open bottom dialogs built here.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (mInfoData == null) {
            return;
        }
        if (i == R.id.rl_face_layout) {//头像
            if (mInfoData != null) {
                createMDDialogAndShow(createSelectHeadImgView());
            }
        } else if (i == R.id.rl_nickname_layout) {//昵称
            mUpdateBean.setUpdateCode(1);
            Intent intent = new Intent(mContext, UserInfoUpdateActivity.class);
            intent.putExtra("project", "昵称");
            intent.putExtra("update", mUpdateBean);
            startActivity(intent);
        } else if (i == R.id.rl_userName_layout) {//用户名
            mUpdateBean.setUpdateCode(2);
            Intent intent = new Intent(mContext, UserInfoUpdateActivity.class);
            intent.putExtra("project", "用户名");
            intent.putExtra("update", mUpdateBean);
            startActivity(intent);
        } else if (i == R.id.rl_email_layout) {//邮箱
            mUpdateBean.setUpdateCode(3);
            Intent intent = new Intent(mContext, UserInfoUpdateActivity.class);
            intent.putExtra("project", "邮箱");
            intent.putExtra("update", mUpdateBean);
            startActivity(intent);
        } else if (i == R.id.rl_phone_layout) {//手机号码
            mUpdateBean.setUpdateCode(4);
            // The phone row uses its own edit screen, UserMobileUpdateActivity, while the other
            // text rows share UserInfoUpdateActivity.
            Intent intent = new Intent(mContext, UserMobileUpdateActivity.class);
            intent.putExtra("project", "手机号码");
            intent.putExtra("update", mUpdateBean);
            startActivity(intent);
        } else if (i == R.id.rl_realName_layout) {//真实姓名
            mUpdateBean.setUpdateCode(5);
            Intent intent = new Intent(mContext, UserInfoUpdateActivity.class);
            intent.putExtra("project", "姓名");
            intent.putExtra("update", mUpdateBean);
            startActivity(intent);
        } else if (i == R.id.rl_sex_layout) {//性别
            if (mInfoData != null) {
                this.createMDDialogAndShow(getDialogView());
            }
        } else if (i == R.id.switch_addCode) {//加单验证
            // The dialog reads the switch's current checked state. Its cancel branch flips the
            // switch back, so the tap is treated as having already changed the state.
            createAddCodeDialog(mAddCodeBtn.isChecked());
        } else if (i == R.id.rl_birthday_layout) {//生日
            // A birthday can be chosen only while the server has none. askSucc also hides the
            // row's arrow once a birthday exists.
            if (mInfoData != null && Tools.isEmpty(mInfoData.getBirthday())) {
                chooseBirthday();
            }
        } else if (i == R.id.tv_cancel_btn) {//取消
            hideKeyboard();
        } else if (i == R.id.tv_finish_btn) {//完成
            hideKeyboard();
            // Only codes 1 and 5 are handled; any other value of mUpdateCode submits nothing after
            // the keyboard is hidden.
            if (mUpdateCode == 1) {
                // The length is measured with PririlixTools.getStringLength, not String.length, so
                // the 20 limit follows that helper's way of counting characters.
                if (PririlixTools.getStringLength(mNicknameText.getText().toString()) > 20) {
                    UITools.showMsgAndClick_one(context, "温馨提示", "昵称不得大于20个字符，请重新输入", "我知道了", false, (dialog, which) -> dialog.dismiss());
                    return;
                }
                mUpdateBean.setUpdateCode(1);
                mUpdateBean.setNickName(mNicknameText.getText().toString());
                mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
            } else if (mUpdateCode == 5) {
                mUpdateBean.setUpdateCode(5);
                mUpdateBean.setRealName(mRealNameText.getText().toString());
                mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
            }
        } else if (i == R.id.rl_student_layout) {
            // Opens the server-supplied link through the router. askSucc already hides this row
            // when the link is empty.
            if (!Tools.isEmpty(mInfoData.getStudentLink())) {
                new MDRouters.Builder().build(mInfoData.getStudentLink()).create(context).go();
            }
        }
    }

    /**
     * Builds a picker that shows only year, month and day; the last three flags turn off hour,
     * minute and second. On confirm the date is formatted and submitted with code 7. For example,
     * 5 March 1990 becomes "1990/03/05".
     */
    public void chooseBirthday() {
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            mUpdateBean.setUpdateCode(7);
            mUpdateBean.setBirthday(format.format(date));
            mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
        }).setType(new boolean[]{true, true, true, false, false, false}).
                        isCyclic(false).setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.5f).setTitleText("")
                .setTitleSize(15).setSubCalSize(15).setTitleBgColor(ContextCompat.getColor(context, R.color
                        .transparent)).setContentTextSize(15)
                .setCancelColor(ContextCompat.getColor(context, R.color.dark)).setSubmitColor(ContextCompat
                        .getColor(context, R.color.dark))
                .build();
        // The rounded background is applied to the first child of the picker's container after
        // build(), because that container only exists once the picker is built.
        pvTime.getDialogContainerLayout().getChildAt(0).setBackgroundResource(R.drawable.bg_bottom_dialog_corner);
        pvTime.show();
    }

    /**
     * open is the state the user is switching to. Confirming writes it to AddCode and posts update
     * code 9. Declining flips the switch back to the value it had before the tap.
     */
    private void createAddCodeDialog(boolean open) {
        String shortString = "关闭加单短信验证后，工作人员为您添加订单时无需您的验证就可添加订单，确认关闭吗？";
        if (open) {
            shortString = "开启加单验证后，工作人员必须得到您授权的验证码才能添加订单，确认开启吗？";
        }
        // The first button carries the confirming label for the chosen direction. The first
        // listener applies the change and the second restores the switch.
        String cancelString = open ? "立即开启" : "继续关闭";
        UITools.showMsgAndClick(context, "温馨提示", shortString, cancelString, "我再想想", false, (dialog, which) -> {
            if (open) {
                mUpdateBean.setAddCode(true);
            } else {
                mUpdateBean.setAddCode(false);
            }
            mUpdateBean.setUpdateCode(9);
            mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
        }, (dialog, which) -> {
            // 如果取消 恢复之前的状态
            mAddCodeBtn.setChecked(!mAddCodeBtn.isChecked());
        });
    }

    /**
     * 创建性别选择弹窗
     */
    private View getDialogView() {
        // Inflated with no parent because the view is handed to the bottom dialog through
        // createMDDialogAndShow.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_info_choose_sex, null);
        TextView manText = (TextView) view.findViewById(R.id.tv_select_man);
        TextView womanText = (TextView) view.findViewById(R.id.tv_select_woman);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_select_cancel);

        cancelText.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });

        // Male maps to sex value 1 and female to 2. Both submit update code 6 after closing the
        // dialog.
        manText.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mUpdateBean.setUpdateCode(6);
            mUpdateBean.setSex(1);
            mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
        });

        womanText.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mUpdateBean.setUpdateCode(6);
            mUpdateBean.setSex(2);
            mPresenter.updateMyInfo(mContext, JSON.toJSONString(mUpdateBean));
        });
        return view;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Routes by request type. A profile load fills every row and rebuilds mUpdateBean from the
     * fresh data. An update result shows the returned message and reloads the profile, which
     * rebuilds the bean again.
     */
    @Override
    public void askSucc(int position, Object object) {
        SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
        if (position == UserPersonInfoPresenter.USER_MY_INFO) {
            if (object != null) {
                mInfoData = (UserMyInfoData) object;
                // The avatar is loaded from the profile's avatar URL into the round image.
                AsynImageUtil.display(mInfoData.getAvatar(), mFaceImg);
                mNicknameText.setText(mInfoData.getNickName());
                mUserNameText.setText(mInfoData.getUserName());
                mEmailText.setText(mInfoData.getEmail());
                mPhoneText.setText(mInfoData.getMobile());
                mRealNameText.setText(mInfoData.getRealName());
                if (Tools.isEmpty(mInfoData.getSex())) {
                    mSexText.setText("未设置");
                } else {
                    mSexText.setText(mInfoData.getSex());
                }
                if (Tools.isEmpty(mInfoData.getBirthday())) {
                    mBirthdayArrow.setVisibility(View.VISIBLE);
                    mBirthdayText.setText("未设置");
                } else {
                    mBirthdayArrow.setVisibility(View.GONE);
                    mBirthdayText.setText(mInfoData.getBirthday());
                }
                // The switch is set from server data here, so later taps start from the stored
                // value.
                if(mInfoData.isAddCode()){
                    mAddCodeBtn.setChecked(true);
                }else {
                    mAddCodeBtn.setChecked(false);
                }
                // The student row appears only when a link is present. Unconfirmed users see the
                // text "未认证"; confirmed users see the confirmation picture instead of the text.
                if (!Tools.isEmpty(mInfoData.getStudentLink())) {
                    mStudentLayout.setVisibility(View.VISIBLE);
                    if (!mInfoData.getStudentConfirm()) {
                        mIvStudentState.setVisibility(View.GONE);
                        mStudentText.setVisibility(View.VISIBLE);
                        mStudentText.setText("未认证");
                    } else {
                        mIvStudentState.setVisibility(View.VISIBLE);
                        mStudentText.setVisibility(View.GONE);
                        AsynImageUtil.display(mInfoData.getConfirmPicture(), mIvStudentState);
                    }
                } else {
                    mStudentLayout.setVisibility(View.GONE);
                }
                // Every field is copied so that the next edit, which changes only one field and
                // the update code, still sends all other values unchanged. The verify code and the
                // password fields are blanked.
                mUpdateBean.setNickName(mInfoData.getNickName());
                mUpdateBean.setUserName(mInfoData.getUserName());
                mUpdateBean.setEmail(mInfoData.getEmail());
                mUpdateBean.setVerifyCode("");
                mUpdateBean.setMobile(mInfoData.getMobile());
                mUpdateBean.setRealName(mInfoData.getRealName());
                // Only the exact text "男" maps to 1. Any other value, including an empty sex shown
                // as "未设置", maps to 2.
                mUpdateBean.setSex("男".equals(mInfoData.getSex()) ? 1 : 2);
                mUpdateBean.setBirthday(mInfoData.getBirthday());
                mUpdateBean.setOldPassword("");
                mUpdateBean.setNewPassword("");
                mUpdateBean.setConfirmPassword("");
                mUpdateBean.setAddCode(mInfoData.isAddCode());
            }
        } else if (position == UserPersonInfoPresenter.USER_INFO_UPDATE) {
            // For an update, the object is the server's message and is shown as text.
            CustomMsgDialog.showToastWithoutWordCount(mContext, String.valueOf(object));
            mPresenter.getMyInfoByUserId(mContext);
        }
    }

    /**
     * Any failed request closes the progress dialog and shows the error text.
     */
    @Override
    public void askFail(int position, String error) {
        SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
        CustomMsgDialog.showToastDilaog(mContext, error);
    }

    /**
     * Inner, non-static handler. A message with what = 1 hides the keyboard button bar, what = 2
     * shows it, and other codes are ignored.
     */
    public class KeyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            switch (code) {
                case 1:
                    mButtonLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    mButtonLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps the cancel/finish bar sitting on top of the soft keyboard. For example, an 800-pixel
     * keyboard gives the bar a bottom margin of 800. The cast assumes the bar's parent is a
     * RelativeLayout.
     */
    private void initSoftKeyBord() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                mButtonLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mButtonLayout.getLayoutParams();
                layoutParams.bottomMargin = height;
                mButtonLayout.setLayoutParams(layoutParams);
                mButtonLayout.requestLayout();
            }

            @Override
            public void keyBoardHide(int height) {
                mButtonLayout.setVisibility(View.GONE);
                mButtonLayout.requestLayout();
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Skipped when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN. It also
        // needs a focused view to supply the window token, and does nothing without one.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Creates a new dialog on each call and replaces mDialog. Later dismiss calls elsewhere
     * therefore act on the most recently shown dialog. It is anchored to the bottom, fills the
     * screen width, wraps its height and has a transparent background.
     */
    private void createMDDialogAndShow(View view) {
        mDialog = new MDCoustomDialog(context);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        mDialog.setCustomView(view);
        mDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        mDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDialog_width(getResources().getDisplayMetrics().widthPixels);
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.create();
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to FastActivityResult before this method's own handling of camera and
        // crop results.
        FastActivityResult.dispatch(this, requestCode, resultCode, data);
        if (requestCode == PickImageUtil.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera's captured image goes straight into a 1:1 crop. The crop's result comes
            // back here under the crop request code.
            uri = PickImageUtil.handleResult(requestCode, resultCode, data);
            CropImage.activity(uri).setAspectRatio(1, 1).start(this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // The cropped file's uri replaces the camera or album uri before it is rotated,
            // compressed and uploaded.
            uri = result.getUri();
            compressImg();
        } else {
            // A cancelled camera takes back the gallery entry it was given.
            PickImageUtil.handleResult(requestCode, resultCode, data);
            mDialog.dismiss();
        }
    }

    /**
     * str is the uploaded avatar's address. It is stored in BaseInfo under "userface". The round
     * image is reloaded from BaseInfo's face URL only when a user id is present. The IM store's
     * avatar for the current uid is updated, and the avatar dialog closes.
     */
    @Override
    public void postUplodImageSuccess(Object str) {
        BaseInfo.getInstance(context).update("userface", str.toString());
        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            AsynImageUtil.display(BaseInfo.getInstance(context).getInfo().getFaceUrl(), mFaceImg);
        }
        IMUserInfoRealmOperation.getInstance().updateAvatar(IMSPManager.getLong("currentUid"), str.toString());
        mDialog.dismiss();
    }

    /**
     * Upload failure closes the avatar dialog and shows the message.
     */
    @Override
    public void failure(String msg) {
        mDialog.dismiss();
        UITools.showMsg(context, msg);
    }

    /**
     * 压缩头像
     */
    private void compressImg() {
        // With no image location there is nothing to rotate or upload, so the method returns
        // early.
        if (uri == null) return;
        String filePath = uri.getPath();
        // readPictureDegree returns the uri of an upright copy of the image, and ImageData wraps
        // that uri. After compression succeeds, the file at imageData.filepath is uploaded.
        imageData = new ImageData(readPictureDegree(filePath, uri));
        mPresenter.compressImage_two(context, imageData, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                mPresenter.updataImage(context, new File(imageData.filepath));
            }

            @Override
            public void onFail(String msg) {
                CustomMsgDialog.showToastDilaog(context, msg);
            }
        });
    }

    /**
     * Decodes the image at uri and reads the EXIF orientation from path. It rotates the bitmap by
     * that angle, stores the result in the system image store and returns the new entry's uri. For
     * example, ORIENTATION_ROTATE_90 gives a 90-degree turn, so a 4000x3000 image becomes
     * 3000x4000.
     */
    public Uri readPictureDegree(String path, Uri uri) {
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int angle2 = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION,android.
                    media.ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case android.media.ExifInterface.ORIENTATION_NORMAL:
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    angle2 = 90;
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    angle2 = 180;
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    angle2 = 270;
                    break;
                // Flipped or transposed orientations are not mapped, so they keep an angle of 0.
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matrix m = new Matrix();
        m.postRotate(angle2);
        System.out.println("angle2=" + angle2);
        // With angle 0 the matrix is identity, so the copy keeps the original orientation.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), rotatedBitmap, null, null));
    }

    /**
     * Builds the avatar source sheet. Album opens the picker for one image. Camera asks for camera
     * and storage permissions first. WeChat starts an auth request whose code is handled in
     * onPostEvent and onResume. Each option calls show on the dialog that holds this view.
     */
    public View createSelectHeadImgView() {
        LinearLayout view = (LinearLayout) this.getLayoutInflater().inflate(R.layout.dialog_user_info_select_head, null);
        TextView albumText = (TextView) view.findViewById(R.id.tv_select_album);
        TextView cameraText = (TextView) view.findViewById(R.id.tv_select_camera);
        TextView wechatText = (TextView) view.findViewById(R.id.tv_select_wechat);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_select_cancel);

        albumText.setOnClickListener(v -> {
            mDialog.show();
            // Picked images go to HeadImagePickedCallback, which starts the crop; the crop result
            // returns through onActivityResult.
            PririlixTools.openSelectPic(this, null, 1, new HeadImagePickedCallback(this));
        });
        cameraText.setOnClickListener(v -> {
            mDialog.show();
            final RxPermissions permission = new RxPermissions(this);
            permission
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                            .permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        // With all requested permissions granted the camera opens; if any is
                        // refused, a service dialog is shown instead.
                        if (granted) {
                            PickImageUtil.startCamera(this);
                        } else {
                            UITools.showServiceDialog(context, 16789508);
                        }
                    });

        });
        wechatText.setOnClickListener(v -> {
            mDialog.show();
            // These flags make the next onResume try to load WeChat user info with the code that
            // arrives on the event bus.
            isWX = 1;
            wxApi = WXAPIFactory.createWXAPI(context, AppKey.WX_APP_ID, true);
            wxApi.registerApp(AppKey.WX_APP_ID);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = UserUpImgActivity.GET_WX_USER_ICON;
            wxApi.sendReq(req);
            isWXLogin = true;
            // The request has already been sent when this check runs. If WeChat is missing or its
            // API level is below this threshold, the dialog closes and the user is told to install
            // WeChat.
            if (wxApi.getWXAppSupportAPI() < 0x22000001 || !wxApi.isWXAppInstalled()) {
                mDialog.dismiss();
                UITools.showMsg(context, "您还未下载安装微信app！");
            }
        });
        cancelText.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * Receives the album picker's selection. Only the first item is used, and a null or empty list
     * does nothing. The path is parsed as a Uri and sent to a 1:1 crop of this activity.
     */
    static class HeadImagePickedCallback implements OnResultCallbackListener<LocalMedia> {
        final UserInfoActivity userInfoActivity;

        HeadImagePickedCallback(UserInfoActivity userInfoActivity) {
            this.userInfoActivity = userInfoActivity;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (result != null && result.size() > 0) {
                userInfoActivity.uri = Uri.parse(result.get(0).getPath());
                CropImage.activity(userInfoActivity.uri)
                        .setAspectRatio(1, 1)
                        .start(userInfoActivity);
                // This ImageData is replaced in compressImg once the crop returns, since
                // compressImg wraps the rotated copy instead.
                userInfoActivity.imageData = new ImageData(userInfoActivity.uri);
            }

        }

        @Override
        public void onCancel() {
            // Cancelling the picker only logs; the avatar dialog stays as it was.
            Logs.Debug("PictureSelector Cancel");
        }
    }
}
