/*
 * Edits one delivery address (receiver name, phone, region text, door text and a default flag) and
 * passes the checked values to mDelegate when saved. Debounced text watchers toggle the clear
 * icons, drive a phone suggestion popup, keep the save button state current and fetch door
 * suggestions for mCityId. Map search results (request 1) and picked contacts (request 4) come
 * back through onActivityResult and fill the fields. Clipboard text goes to a parse service: a new
 * clipboard string found on resume is offered in a confirm dialog, while text typed into the input
 * panel fills the fields directly. setEditAddressInfo clears the form and, given an id, loads that
 * entry so updateBaseInfo can fill it; isDataChanged compares the current text with that entry.
 */
package com.ch999.cart.view;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MaxHeightScrollView;
import com.ch999.cart.MapSearchActivity;
import com.ch999.cart.R;
import com.ch999.cart.adapter.DetailAddressHintAdapter;
import com.ch999.cart.adapter.LIstViewDialogAdapter;
import com.ch999.cart.model.AddrData;
import com.ch999.cart.model.AddressParseBean;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.cart.request.CartControl;
import com.ch999.cart.request.CartOrderControl;
import com.ch999.cart.request.ConfirmOrderControl;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ClipboardInterface;
import com.ch999.jiujibase.util.ContactsUtil;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.statistics.Statistics;
import com.ch999.util.SoftKeyboardHelper;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.tbruyelle.rxpermissions.RxPermissions;

import config.PreferencesProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Click handling for every button and field registered in findView and setUp goes through the
 * single onClick below, which branches on the view id.
 */
public class ReceiveAddressEditFragment extends BaseAddressEditFragment implements View.OnClickListener{

    private EditText user_name; //收货人名间
    private EditText user_phone; //电话
    private LinearLayout mLLSelectContact;
    private LinearLayout mPerson;
    private EditText mTvDoorNum; //门牌号
    private TextView mTvAddress; //地址
    private RecyclerView mStreetContent;
    private LinearLayout mStreetArea;
    /**
     * Region name from the map result or from the loaded entry; onSaveBtnClicked sets it back to
     * null after each save.
     */
    private String name;
    /**
     * Trimmed receiver name and phone captured by onSaveAddress and forwarded to the delegate;
     * picking a contact also writes mMobile directly.
     */
    private String mName;
    private String mMobile;
    /**
     * Pieces of a contact number split on "+86"; element 1 is the digits after the prefix.
     */
    private String[] mPhone;
    /**
     * door_addr is the door text most recently written by code (map result, suggestion, clipboard
     * parse or loaded entry); onSaveAddress compares the field with it to decide whether the
     * stored coordinates still match. door_area is the region text read at save.
     */
    private String door_addr, door_area;
    /**
     * Coordinates are kept as strings and are empty when unknown; changing the door text or the
     * city clears both so old coordinates are not sent with a new address.
     */
    private String mLng;
    private String mLat;//经纬度
    private RelativeLayout relate_check;
    private SwitchButton mSwithchButton;
    private LinearLayout mLayoutLocation;
    /**
     * isTrue holds the result of the last onSaveAddress validation. isSeleted is set by resetTips
     * and makes the door watcher skip one suggestion lookup, so text written by code does not
     * reopen the suggestion list.
     */
    private boolean isTrue, isFocus, isSeleted;
    /**
     * mCityId 0 means no region has been chosen; mAddrrId 0 means a new address, which
     * selectAddress sends to map search as -1.
     */
    private int mCityId,mAddrrId;
    private boolean mIsDefault;
    /**
     * Numbers from the most recently picked contact, with any "+86" prefix removed.
     */
    private List<String> mPhoneList;
    private LIstViewDialogAdapter lIstViewDialogAdapter;
    private MDCoustomDialog mDialog;
    private boolean isEidt;
    private PopupWindow phoneNumPopup;
    /**
     * Location picked from map search, a suggestion or a parsed clipboard; reset, onPause and an
     * emptied door field all clear it.
     */
    private AddrData mSelAddr;
    /**
     * Null while creating a new address; isDataChanged and the door watcher compare against it.
     */
    private AddressBean mEditAddressInfo;//编辑时传递过来的地址信息
    /**
     * Region tree from the last area request, passed to the city picker.
     */
    private ArrayList<ProvinceData> mCitySelDatas;
    /**
     * Region label shown in mTvAddress.
     */
    private String mCityName;
    private View mRootView;

    private TextView mBtnSave;

    //剪贴板地址识别
    private final String KEY_ADDR_CLIPBOARD = "key_addr_clipboard";
    private EditText mInputClipboard;
    private ViewGroup mLLOpenClipboard;
    private TextView mBtnClipboardClear;
    private TextView mBtnClipboardCommit;
    private ImageView mIvOpenClipboard;
    private ViewGroup mRLInputClipboard;
    private MDCoustomDialog mDialogAddrClipboard;
    /**
     * Only onHiddenChanged updates this flag, so it stays false until the fragment has been hidden
     * or shown at least once.
     */
    private boolean isVisibleToUser;
    private ImageView mIvNameCancel;
    private ImageView mIvPhoneCancel;
    private ImageView mIvAddrCancel;
    /**
     * Image tip anchored under the door field; it closes itself five seconds after each show.
     */
    private PopupWindow mPopupAddrTip;


    /**
     * Starting state for a new address: no city, no id, not default, nothing selected, nothing
     * loaded.
     */
    public ReceiveAddressEditFragment() {
        mCityId = 0;
        mAddrrId = 0;
        mIsDefault = false;
        mPhoneList = new ArrayList<>();
        isTrue = false;
        isFocus = false;
        isSeleted = false;
        isEidt = false;
        mEditAddressInfo = null;
    }

    @Override
    public void reset() {
        // Drops the selected location and closes both popups so a reused fragment starts without
        // stale state.
        mSelAddr = null;
        dismissPhoneNumPopup();
        dismissCompleteAddrTipWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The root is kept because findView looks up every child through mRootView instead of
        // getView().
        mRootView = inflater.inflate(R.layout.activity_new_address,container,false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView has to run after inflation because every lookup goes through mRootView.
        findView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment counts as invisible, which keeps onResume from prompting about the
        // clipboard behind another screen.
        isVisibleToUser = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clipboard detection runs only for the visible fragment, so a hidden one never opens the
        // parse dialog.
        if (isVisibleToUser) {
            requestClipboardInfoIfNeed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void findView() {
        user_name = (EditText)mRootView.findViewById(R.id.user_name);
        user_phone = (EditText)mRootView.findViewById(R.id.user_phone);
        mLLSelectContact = (LinearLayout) mRootView.findViewById(R.id.layout_select_contact);
        mPerson = (LinearLayout) mRootView.findViewById(R.id.person);
        mTvDoorNum = (EditText) mRootView.findViewById(R.id.tv_door_number);
        mTvAddress = (TextView) mRootView.findViewById(R.id.tv_address);
        mStreetContent = (RecyclerView) mRootView.findViewById(R.id.street_content);
        mStreetArea = (LinearLayout) mRootView.findViewById(R.id.street_area);
        relate_check = (RelativeLayout) mRootView.findViewById(R.id.relate_check);
        mLayoutLocation = (LinearLayout) mRootView.findViewById(R.id.ll_addr_location);
        mSwithchButton = (SwitchButton) mRootView.findViewById(R.id.delivery_adress_edit_default_switch);
        mRLInputClipboard = (ViewGroup) mRootView.findViewById(R.id.rl_addr_clipboard_input);
        mInputClipboard = (EditText) mRootView.findViewById(R.id.et_addr_clipboard);
        mBtnClipboardClear = (TextView) mRootView.findViewById(R.id.btn_clipboard_clear);
        mBtnClipboardCommit = (TextView) mRootView.findViewById(R.id.btn_clipboard_commit);
        mLLOpenClipboard = (ViewGroup) mRootView.findViewById(R.id.ll_open_addr_clipboard);
        mIvOpenClipboard = (ImageView) mRootView.findViewById(R.id.iv_addr_clipboard_arrow);
        mBtnSave = mRootView.findViewById(R.id.delivery_address_save);
        mBtnSave.setOnClickListener(this);
        // setUp is called here because it uses views that are looked up above (phone, contact row,
        // region row, door field, switch, location row, suggestion list, name and region fields);
        // moving it earlier would hit unassigned fields.
        setUp();
        mIvNameCancel = mRootView.findViewById(R.id.iv_cancle_name);
        mIvNameCancel.setOnClickListener(this);
        mIvPhoneCancel = mRootView.findViewById(R.id.iv_cancle_phone);
        mIvPhoneCancel.setOnClickListener(this);
        mIvAddrCancel = mRootView.findViewById(R.id.iv_cancle_addr);
        mIvAddrCancel.setOnClickListener(this);

        // A tap on an already focused phone field produces no focus change, so this click listener
        // is the path that reopens the suggestion popup.
        user_phone.setOnClickListener(this);

        // Only the phone field gets isPhone true, which adds prefix cleanup and the account number
        // popup.
        initEditWatcher(user_name, mIvNameCancel, false);
        initEditWatcher(user_phone, mIvPhoneCancel, true);
        initEditWatcher(mTvDoorNum, mIvAddrCancel, false);
        initAddrWatcher();

        // skip(1) drops the value RxTextView emits on subscribe, debounce waits for a 300 ms
        // pause, and observeOn moves the result back to the main thread because debounce emits on
        // a background scheduler. Errors are swallowed so the subscription never crashes the
        // screen.
        RxTextView.textChanges(mTvAddress).skip(1)
                .debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            setSaveBtnEnable();
        }, throwable -> {
        });

        RxTextView.textChanges(mInputClipboard).skip(1)
                .debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            // The parse button stays enabled only while the input panel holds at least one
            // character.
            mBtnClipboardCommit.setEnabled(charSequence.length() > 0);
        }, throwable -> {
        });

        // The input panel starts open only when the clipboard currently holds text.
        showInputClipboard(!Tools.isEmpty(ClipboardInterface.getText(context)));

        mInputClipboard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });

        //输入识别-清空
        mBtnClipboardClear.setOnClickListener(view -> {
            mInputClipboard.setText("");
        });

        //输入识别-点击
        mLLOpenClipboard.setOnClickListener(view -> {
            // Toggles the panel: it opens when it is currently gone, otherwise it closes.
            boolean isShow = mRLInputClipboard.getVisibility() == View.GONE;
            showInputClipboard(isShow);
        });

        //输入识别-识别
        mBtnClipboardCommit.setOnClickListener(view -> {
            // Passing false routes errors to a toast and fills the form from the result without a
            // confirm dialog.
            parseAddress(mInputClipboard.getText().toString(), false);
        });
    }

    /**
     * 设置输入面板
     */
    private void showInputClipboard(boolean show) {
        // The arrow points at 270 degrees when open and 90 when closed; the keyboard is hidden
        // only if the panel input had focus, so closing does not disturb another field's keyboard.
        if (show) {
            mRLInputClipboard.setVisibility(View.VISIBLE);
            mIvOpenClipboard.setRotation(270);
        }else {
            if (mInputClipboard.hasFocus()) {
                hideKeyboard();
            }
            mRLInputClipboard.setVisibility(View.GONE);
            mIvOpenClipboard.setRotation(90);
        }
    }


    /**
     * 获取剪贴板数据
     */
    private void requestClipboardInfoIfNeed() {
        // The text is saved under KEY_ADDR_CLIPBOARD before parsing, so each distinct clipboard
        // string is offered at most once, even if parsing fails or the dialog is cancelled.
        // Copying the same address again therefore does not prompt a second time.
        final String text = ClipboardInterface.getText(context);
        //如果为空不处理.
        if (Tools.isEmpty(text) || text.equals(PreferencesProcess.getString(KEY_ADDR_CLIPBOARD,""))) return;
        //如果已经显示剪贴板弹框也不处理
        if (mDialogAddrClipboard != null && mDialogAddrClipboard.isDialogShow()) return;
        PreferencesProcess.putString(KEY_ADDR_CLIPBOARD, text);
        parseAddress(text, true);
    }


    private void showClipboardDialogIfNeed(AddressParseBean parseBean) {
        // A null or empty parse result shows nothing. The second check covers a parse that
        // finishes while another confirm dialog is already up.
        if (parseBean == null || parseBean.isDataEmpty()) return;
        if (mDialogAddrClipboard != null && mDialogAddrClipboard.isDialogShow())return;
        mDialogAddrClipboard = new MDCoustomDialog(context);
        LinearLayout customView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_addr_clipboard_tips, null);
        //addr tips
        TextView tvReceiverValue = customView.findViewById(R.id.tv_receiver_value);
        TextView tvPhoneValue = customView.findViewById(R.id.tv_phone_value);
        TextView tvAddr = customView.findViewById(R.id.tv_addr_value);
        TextView btnCancel = customView.findViewById(R.id.btn_cancel);
        TextView btnConfirm = customView.findViewById(R.id.btn_ok);
        tvReceiverValue.setText(parseBean.getName());
        tvPhoneValue.setText(parseBean.getPhone());
        // The address line joins city name, address and room number with no separator.
        tvAddr.setText(parseBean.getCityName() + parseBean.getAddress() + parseBean.getRoomNum());
        btnCancel.setOnClickListener(view -> mDialogAddrClipboard.dismiss());
        btnConfirm.setOnClickListener(view -> {
            // Confirming uses the same fill path as the manual parse button.
            fillClipboradData(parseBean);
            mDialogAddrClipboard.dismiss();
        });

        MaxHeightScrollView scrollView = customView.findViewById(com.ch999.baseres.R.id.scrollView);
        // The dialog content scrolls once it passes 70% of the screen height, for example 1344 px
        // on a 1920 px tall screen.
        int maxH = (int)(context.getResources().getDisplayMetrics().heightPixels * 0.7f);
        scrollView.setMaxHeight(maxH);

        mDialogAddrClipboard.setCustomView(customView);
        mDialogAddrClipboard.setDialog_width(CustomMsgDialog.getMsgDialogWidth(context));
        mDialogAddrClipboard.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogAddrClipboard.setGravity(Gravity.CENTER);
        // A fully transparent background lets the inflated layout's own background and corners
        // show.
        mDialogAddrClipboard.setBackgroundColor(0x00000000);
        mDialogAddrClipboard.create();
        mDialogAddrClipboard.show();
    }

    private void showPhoneNumPopup(){
        // The popup is built once and then reused. It is not built when the account has no mobile
        // number or the phone field has not been laid out (width 0); phoneNumPopup then stays null
        // and the next call tries again.
        if(phoneNumPopup == null){
            String userMobile = BaseInfo.getInstance(context).getInfo().getUserMobile();
            if(TextUtils.isEmpty(userMobile)) return;
            TextView tv = new TextView(context);
            tv.setBackgroundColor(Color.parseColor("#F8F8F8"));
            tv.setTextColor(ContextCompat.getColor(context,R.color.dark));
            tv.setTextSize(13);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(userMobile);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setPadding(UITools.dip2px(context,5),tv.getPaddingTop(),tv.getPaddingRight(),tv.getPaddingBottom());
            tv.setOnClickListener(v -> {
                // Tapping the suggested number fills the phone field with the account number and
                // closes the popup.
                user_phone.setText(userMobile);
                dismissPhoneNumPopup();
            });

            // Popup width is 60% of the phone field, for example 300 px for a 500 px field; height
            // is 35 dp.
            float popupWidth = ((float)user_phone.getWidth())*0.6f;
            if(popupWidth == 0){
                return;
            }
            phoneNumPopup = new PopupWindow(tv,
                    (int)popupWidth,
                    UITools.dip2px(context,35));
            phoneNumPopup.setOutsideTouchable(false);
            phoneNumPopup.setTouchable(true);
            // A background drawable is set along with the touch flags so the popup receives
            // touches as configured.
            phoneNumPopup.setBackgroundDrawable(new ColorDrawable());
        }
        phoneNumPopup.showAsDropDown(user_phone);
    }

    private void dismissPhoneNumPopup(){
        if(phoneNumPopup != null){
            phoneNumPopup.dismiss();
        }
    }

    private void showCompleteAddrTipWindow() {
        // The tip image is built once at 97x34 dp and reused on later calls.
        if (mPopupAddrTip == null) {
            ImageView popupImg = new ImageView(context);
            int popupWidth = UITools.dip2px(context, 97);
            int popupHeight = UITools.dip2px(context, 34);
            popupImg.setImageResource(R.mipmap.iv_addr_complete_tip);
            mPopupAddrTip = new PopupWindow(popupImg, popupWidth, popupHeight);
            mPopupAddrTip.setOutsideTouchable(false);
            mPopupAddrTip.setTouchable(true);
            mPopupAddrTip.setBackgroundDrawable(new ColorDrawable());
        }
        // Each show posts its own dismissal after 5000 ms; a touch on the door field closes it
        // sooner.
        mTvDoorNum.postDelayed(() -> {
            dismissCompleteAddrTipWindow();
        }, 5 * 1000);
        mPopupAddrTip.showAsDropDown(mTvDoorNum);
    }

    private void dismissCompleteAddrTipWindow() {
        if (mPopupAddrTip != null) {
            mPopupAddrTip.dismiss();
        }
    }

    private void initEditWatcher(EditText editText, ImageView ivCancel, boolean isPhone) {
        // The account number is read once when the watcher is attached and captured by both
        // listeners.
        String userMobile = BaseInfo.getInstance(context).getInfo().getUserMobile();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The clear icon appears only while the field has focus and holds text; for the
                // phone field, focus with fewer than 11 characters opens the account number popup.
                ivCancel.setVisibility(hasFocus && !Tools.isEmpty(editText.getText().toString()) ? View.VISIBLE : View.GONE);
                if(isPhone){
                    if(hasFocus && editText.getText().toString().length() < 11){
                        showPhoneNumPopup();
                    } else{
                        dismissPhoneNumPopup();
                    }
                }
            }
        });
        RxTextView.textChanges(editText)
                .skip(1).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    ivCancel.setVisibility(editText.hasFocus() && !Tools.isEmpty(editText.getText().toString()) ? View.VISIBLE : View.GONE);
                    if (isPhone) {
                        // Strips every "+86" and every space, for example "+86 138 1234 5678"
                        // becomes "13812345678". The setText call emits again, but the cleaned
                        // text contains neither, so the rewrite happens once.
                        if (charSequence.toString().contains(" ") || charSequence.toString().contains("+86")) {
                            editText.setText(editText.getText().toString().replace("+86", "").replaceAll(" ", ""));
                        }
                    }
                    // With an account number, exactly 11 characters closes the popup. Otherwise it
                    // stays open only while the text is a non-empty prefix of that number. For
                    // account 13812345678, typing 138 shows it and typing 139 closes it.
                    if(isPhone ) {
                        if(!TextUtils.isEmpty(userMobile)) {
                            if(charSequence.toString().length() == 11) {
                                dismissPhoneNumPopup();
                            }else if(TextUtils.isEmpty(charSequence.toString()) || !userMobile.startsWith(charSequence.toString())){
                                dismissPhoneNumPopup();
                            }else{
                                showPhoneNumPopup();
                            }
                        }
                    }
                    // Every edit rechecks whether the save button can be enabled.
                    setSaveBtnEnable();
                }, throwable -> {
                });
    }

    @Override
    public void setUp() {
        // Runs from findView and again from setEditAddressInfo; each run sets the phone keypad,
        // resets the switch and attaches the listeners and the keyboard observer again.
        user_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        //初始化switchbutton状态
        mSwithchButton.setChecked(false);
        mLLSelectContact.setOnClickListener(this);
        relate_check.setOnClickListener(this);
        mTvDoorNum.setOnClickListener(this);
        mSwithchButton.setOnClickListener(this);
        mLayoutLocation.setOnClickListener(this);
        mTvDoorNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the door field closes the completion tip; returning false keeps normal
                // focus and cursor handling.
                dismissCompleteAddrTipWindow();
                return false;
            }
        });
        new SoftKeyboardHelper().observeSoftKeyboard(getActivity(), (height, isOpen) -> {
            // The contact block is hidden only while the keyboard is open and isFocus is true; in
            // every other case it is shown.
            if (isOpen && isFocus) {
                mPerson.setVisibility(View.GONE);
            } else {
                mPerson.setVisibility(View.VISIBLE);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mStreetContent.setLayoutManager(manager);
        // Touching the name, phone or region field collapses the door suggestion list.
        initViewTouchListener(user_name);
        initViewTouchListener(user_phone);
        initViewTouchListener(mTvAddress);
    }

    private void initViewTouchListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mStreetContent.setVisibility(View.GONE);
                // Collapsing sets the suggestion area to height 0; returning false still lets the
                // touched view handle focus and clicks.
                mStreetArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return false;
            }
        });
    }

    private void initAddrWatcher() {
        // Watches door text: an empty field clears the suggestions and the selected location;
        // non-empty text triggers a lookup unless code just wrote it.
        RxTextView.textChanges(mTvDoorNum)
                .skip(1).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if(TextUtils.isEmpty(charSequence.toString())){
                        resetTips();
                        isSeleted = false;
                        mSelAddr = null;
                        return;
                    }
                    // A lookup also needs the text to differ from the loaded entry's address field
                    // (only that field, not the joined door text); otherwise the one-shot
                    // isSeleted flag is simply cleared.
                    if (!isSeleted && (mEditAddressInfo == null || !charSequence.toString().equals(mEditAddressInfo.getAddress()))) {
                        getAddrTips(charSequence.toString());
                    } else {
                        isSeleted = false;
                    }
                }, throwable -> {
                });
    }

    private void setSaveBtnEnable() {
        // Door text is not required for the button; name, phone and region must all be non-empty.
        // A disabled button is drawn at 40% opacity and the delegate is told the same state.
        boolean isTrue = user_name.getText().length() > 0 && user_phone.getText().length() > 0 && mTvAddress.getText().length() > 0;
        mDelegate.onSaveBtnEnable(isTrue);
        mBtnSave.setEnabled(isTrue);
        mBtnSave.setAlpha(isTrue ? 1f : 0.4f);
    }

    private void fillClipboradData(AddressParseBean parseBean) {
        // Name and phone are filled in both branches.
        user_name.setText(parseBean.getName());
        user_phone.setText(parseBean.getPhone());
        // An abnormal parse opens map search for a new address (addid -1), passing
        // "longitude,latitude" when both are present; the pick then arrives as request 1.
        if (parseBean.isAbnormal()) {
            Intent mIntent = new Intent(context, MapSearchActivity.class);
            mIntent.putExtra("addid", -1);
            if (!Tools.isEmpty(parseBean.getLatitude()) && !Tools.isEmpty(parseBean.getLongitude())) {
                mIntent.putExtra("latlng", parseBean.getLongitude() + "," + parseBean.getLatitude());
            }
            startActivityForResult(mIntent, 1);
        }else {
            mCityId = parseBean.getCityId();
            mCityName = parseBean.getProvince() + parseBean.getCity() + parseBean.getDistrict();
            // door_addr is set before the field so onSaveAddress sees the text unchanged and keeps
            // the parsed coordinates. resetTips runs first so writing the door text does not
            // trigger a suggestion lookup.
            door_addr = parseBean.getPureAddress() + parseBean.getRoomNum();
            mLat = parseBean.getLatitude();
            mLng = parseBean.getLongitude();
            mSelAddr = new AddrData();
            mSelAddr.setLatitude(mLat);
            mSelAddr.setLongitude(mLng);
            resetTips();
            mTvAddress.setText(mCityName);
            mTvDoorNum.setText(door_addr);
        }
    }

    private void parseAddress(String content, final boolean isCheckClipboard) {
        // The shared loading dialog opens here and is dismissed in both callbacks.
        // isCheckClipboard true makes errors silent and asks for confirmation; false shows errors
        // as a toast and fills the form at once.
        dialog.show();
        ConfirmOrderControl confirmOrderControl = new ConfirmOrderControl();
        confirmOrderControl.parseAddress(context, content, new ResultCallback<AddressParseBean>(context,
                new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                if (!isCheckClipboard) {
                    CustomMsgDialog.showToastDilaog(context, e.getMessage());
                }
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                dialog.dismiss();
                AddressParseBean parseBean = (AddressParseBean) result;
                if (isCheckClipboard) {
                    showClipboardDialogIfNeed(parseBean);
                }else {
                    fillClipboradData(parseBean);
                }
            }
        });
    }

    private void getStreetFromAddr(AddrData addrData) {
        // Resolves region name and city id from a picked location; errors leave the current region
        // unchanged.
        if (addrData == null) return;
        new CartControl().reqeustStreet(context, addrData, new ResultCallback<StreetDataForLoc>(context,
                new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                StreetDataForLoc tips = (StreetDataForLoc) result;
                if (tips == null) return;
                try {
                    // Region is the part of the full address before the first occurrence of the
                    // city name, plus the city name: address "Prov City Dist Road 1" with city
                    // "Dist" gives "Prov City Dist". Any exception from the split falls back to
                    // the city name alone.
                    mCityName = tips.getAddress().split(tips.getCityName())[0] + tips.getCityName();
                } catch (Exception e) {
                    e.printStackTrace();
                    mCityName = tips.getCityName();
                }
                mCityId = tips.getCityId();
                mTvAddress.setText(mCityName);
            }
        });
    }

    private void getAddressInfo(String id) {
        // Loads one saved entry by id; errors leave the form as setEditAddressInfo cleared it.
        CartOrderControl control = new CartOrderControl(context);
        control.getOneAddress(context, id, new ResultCallback<AddressBean>(context,
                new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                mEditAddressInfo = (AddressBean) result;
                if (mEditAddressInfo != null) {
                    // resetTips comes first so the door text written by updateBaseInfo does not
                    // start a suggestion lookup.
                    resetTips();
                    updateBaseInfo();
                }
            }
        });
    }

    private void getAddrTips(String address) {
        // Searches suggestions inside the current mCityId; the same CartControl request type
        // serves every lookup.
        new CartControl().reqeustAddr(context, mCityId, address,
                new ResultCallback<List<AddrData>>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        resetTips();
                    }

                    @Override
                    public void onSucc(Object result, String msg, String code, int id) {
                        // If isSeleted became true while the request was running (a pick or a
                        // code-side write), the late result is dropped and the flag is consumed.
                        if (isSeleted) {
                            isSeleted = false;
                            return;
                        }
                        List<AddrData> sugContent = (List<AddrData>) result;
                        mStreetContent.setVisibility(View.VISIBLE);
                        DetailAddressHintAdapter adapter = new DetailAddressHintAdapter(context, sugContent, address);
                        mStreetContent.setAdapter(adapter);
                        adapter.setOnItemClickListener(new AddrClickLinstener(sugContent));
                        // Each row is given 60 dp and at most five rows fit: 3 results give 180
                        // dp, and 8 results give 300 dp with the rest scrolled inside the list.
                        if (sugContent.size() >= 5) {
                            mStreetArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5 * UITools.dip2px(context, 60)));
                        } else {
                            mStreetArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sugContent.size() * UITools.dip2px(context, 60)));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v){
        // A phone click only re-shows an existing hidden popup; the popup is first created by
        // focus or typing.
        if(v.getId() == R.id.user_phone){
            if(phoneNumPopup != null && !phoneNumPopup.isShowing()){
                showPhoneNumPopup();
            }
        }
        else if(v.getId() == R.id.relate_check){
            dismissPhoneNumPopup();
            // With a region already set, the city picker opens; with none, map search opens
            // instead.
            if(mTvAddress.getText().length() >0){
                showCitySelectDialog();
            }else{
                selectAddress();
            }
        }
        else if(v.getId() == R.id.ll_addr_location){
            dismissPhoneNumPopup();
            selectAddress();
        }
        else if(v.getId() == R.id.layout_select_contact){
            // Contacts are read only after READ_CONTACTS is granted, either already held or
            // granted at runtime; the picker returns as request code 4.
            String[] permission = new String[]{Manifest.permission.READ_CONTACTS};
            if(!Tools.checkoutPermissions(context,permission)){
                new RxPermissions(getActivity()).request(Manifest.permission.READ_CONTACTS).subscribe(aBoolean -> {
                    if(aBoolean){
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent,4);
                    }else{
                        // A denied permission opens the service dialog with this fixed code.
                        UITools.showServiceDialog(getContext(),16789505);
                    }
                });
            }else{
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent,4);
            }
        }
        else if(v.getId() == R.id.iv_cancle_addr) {
            // Clearing the door text also closes the phone popup; the empty text then resets
            // suggestions through the door watcher.
            dismissPhoneNumPopup();
            mTvDoorNum.setText("");
        }
        else if(v.getId() == R.id.iv_cancle_name) {
            user_name.setText("");
        }
        else if(v.getId() == R.id.iv_cancle_phone) {
            user_phone.setText("");
        }
        else if(v.getId() == R.id.delivery_address_save){
            onSaveBtnClicked();
        }
    }

    private void selectAddress() {
        // Passes coordinates only when a region is set and both values are known, in
        // "longitude,latitude" order; a new address is sent as id -1.
        dismissCompleteAddrTipWindow();
        Intent intent = new Intent(context, MapSearchActivity.class);
        if (mTvAddress.getText().length() > 0 && !Tools.isEmpty(mLat) && !Tools.isEmpty(mLng)) {
            intent.putExtra("latlng", mLng + "," + mLat);
        }
        intent.putExtra("addid", mAddrrId == 0 ? -1 : mAddrrId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the phone popup and keyboard and drops the selected location.
        dismissPhoneNumPopup();
        hideKeyboard();
        mSelAddr = null;    //隐藏的时候需要移除缓存城市和地址信息.
    }

    private void showCitySelectDialog(){
        // The whole area tree is fetched from root 0 each time the picker opens; request errors
        // are ignored, and an empty result shows a toast.
        PririlixBaseControl control = new PririlixBaseControl();
        control.getAllAreaTree(context, 0, new ResultCallback<List<ProvinceData>>(context,
                new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                mCitySelDatas = (ArrayList<ProvinceData>) result;
                if (mCitySelDatas == null || mCitySelDatas.size() == 0) {
                    CustomMsgDialog.showToastWithDilaog(context, "获取地区信息失败");
                    return;
                }
                MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(context);
                // The picker opens with the current mCityId preselected.
                SelectCityView selectCityView = new SelectCityView(context, mCitySelDatas, null, mCityId, false, false);
                selectCityView.setTitle("选择城市");
                selectCityView.setBackgroundResource(R.drawable.bg_bottom_dialog_corner);
                selectCityView.setSucessListener(new SelectCityView.EventListener() {

                    @Override
                    public void selectSuccess(String string, String id) {
                        // The picked label has its ":" separators removed and replaces the region
                        // text; the door text is always cleared because it belonged to the old
                        // region.
                        String newName = string.replace(":", "");
                        mTvAddress.setText(newName);
                        mTvDoorNum.setText("");
                        try {
                            // The city id is the last ":"-separated part of the picked path, for
                            // example "1:20:345" gives 345. Only a different city clears the
                            // coordinates, and a parse failure keeps the previous mCityId.
                            String tempId = id.substring(id.lastIndexOf(":") + 1);
                            int newCityId = Integer.parseInt(tempId);
                            if (mCityId != newCityId) {
                                mCityId = newCityId;
                                mLat = "";
                                mLng = "";
                            }
                        } catch (Exception e) {

                        }
                        mdCoustomDialog.dismiss();
                    }

                    @Override
                    public void closeCick() {
                        mdCoustomDialog.dismiss();
                    }
                });

                mdCoustomDialog.setCustomView(selectCityView);
                mdCoustomDialog.setBackgroundColor(0x00000000);
                mdCoustomDialog.create();
                mdCoustomDialog.show();
            }
        });
    }

    @Override
    public void onSaveBtnClicked(){
        // Validation runs first; the delegate gets the values only when isTrue is set, with
        // door_addr as the detail text, mCityId for the region and the current coordinates.
        onSaveAddress();
        hideKeyboard();
        if(mDelegate != null && isTrue)
            mDelegate.onAddressEditFragmentSaveBtnClicked(false, mName, mMobile, "", door_addr, "", mCityId, mAddrrId, mIsDefault, mLat, mLng);
        name = null;
    }

    private void onSaveAddress(){
        // The door text is compared with door_addr: if the user edited it after code filled it,
        // the coordinates are cleared because they described the previous text.
        mName = user_name.getText().toString().trim();
        mMobile = user_phone.getText().toString().trim();
        String newDoorAddr = mTvDoorNum.getText().toString().trim();
        door_area = mTvAddress.getText().toString().trim();
        if (!newDoorAddr.equals(door_addr)) {
            door_addr = newDoorAddr;
            mLat = "";
            mLng = "";
        }
        // Checks run in order (empty name, name over 15 characters, empty phone, empty region,
        // phone format), and only the first failure is shown.
        if (mName.equals("")) {
            CustomMsgDialog.showToastDilaog(context, "请输入收货人姓名");
            isTrue = false;
        } else if (mName.length() > 15) {
            CustomMsgDialog.showToastDilaog(context, "收货人姓名应在1~15字以内！");
            isTrue = false;
        } else if (mMobile.equals("")) {
            CustomMsgDialog.showToastDilaog(context, "请输入收货人手机号码！");
            isTrue = false;
        } else if(Tools.isEmpty(door_area)){
            CustomMsgDialog.showToastDilaog(context,"请选择所在地区");
            isTrue = false;
        } else if (!Tools.isMobile(mMobile) && !Tools.isPhone(mMobile)) {
            // A number that fails both Tools.isMobile and Tools.isPhone is still accepted if it
            // contains "+", so international numbers pass.
            if (mMobile.contains("+")) {
                isTrue = true;
            } else {
                CustomMsgDialog.showToastDilaog(context, "手机号码格式不正确！");
                isTrue = false;
            }

        } else {
            isTrue = true;
        }
        // The default flag follows the switch whether or not validation passed.
        if (mSwithchButton.isChecked()) {
            mIsDefault = true;
        } else {
            mIsDefault = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Map search replies with result code 101. Its "id" extra becomes the door text, and an
        // unparsable "cityId" keeps the old city.
        if (requestCode == 1 && resultCode == 101) {
            mSelAddr = new AddrData();
            door_addr = data.getStringExtra("id");
            try {
                mCityId = PririlixTools.parseToInt(data.getStringExtra("cityId"));
            } catch (Exception e) { }
            double baiiduLat = data.getDoubleExtra("lat", 0.0);
            double baiiduLng = data.getDoubleExtra("lng", 0.0);
            // A coordinate of exactly 0.0 is treated as missing and stored as an empty string.
            mLat = baiiduLat != 0.0 ? baiiduLat + "" : "";
            mLng = baiiduLng != 0.0 ? baiiduLng + "" : "";
            mSelAddr.setLatitude(mLat);
            mSelAddr.setLongitude(mLng);
            name = data.getStringExtra("name");
            // The region text is replaced only when the result carries a non-empty name;
            // getStreetFromAddr later refines region and city id from the coordinates.
            if (!Tools.isEmpty(name)) {
                mTvAddress.setText(name);
            }
            // resetTips runs before the door text is written so the watcher skips the suggestion
            // lookup.
            resetTips();
            mTvDoorNum.setText(door_addr);
            getStreetFromAddr(mSelAddr); // 获取地址
        } else if (requestCode == 4 && resultCode == RESULT_OK) {//联系人
            //读取所选联系人的电话号码
            Uri uri = data.getData();
            // Opens the picked contact and moves to its single row before the phone and name
            // lookups read from it.
            Cursor cursor = getActivity().managedQuery(uri, null, null, null, null);
            cursor.moveToFirst();
            try {
                List<String> phone = ContactsUtil.getContactPhone(context, cursor);
                mPhoneList.clear();
                for (int j = 0; j < phone.size(); j++) {
                    //+86开头截取手机号
                    if (phone.get(j).contains("+86")) {
                        // The regex escapes "+", and only the part after the first "+86" is kept:
                        // "+8613812345678" becomes "13812345678".
                        mPhone = phone.get(j).split("[+]86");
                        mPhoneList.add(mPhone[1]);
                    } else {
                        mPhoneList.add(phone.get(j));
                    }
                }
                // Several numbers open a chooser, one number is filled directly, and none leaves
                // the phone field unchanged.
                if (mPhoneList.size() > 1) {
                    showTools(mPhoneList);
                } else if (mPhoneList.size() == 1) {
                    user_phone.setText(mPhoneList.get(0));
                    mMobile = mPhoneList.get(0);
                }
                // The receiver name comes from the contact's display_name column; any failure
                // while reading shows a toast asking for contacts access.
                String username = cursor.getString(cursor.getColumnIndex("display_name"));
                user_name.setText(username);
            } catch (Exception e) {
                CustomMsgDialog.showToastDilaog(context, "未能获取到联系人，请允许" + (getString(R.string.app_name)+ "访问联系人信息。"));
            }
        }
    }

    /**
     * 选择联系人后，弹框选择用哪个电话
     */
    private void showTools(final List<String> mPhone) {
        // The chooser fills the screen width at the bottom; its height is 10% of the screen per
        // number plus one extra, so 3 numbers on a 2000 px screen give 800 px.
        mDialog = new MDCoustomDialog(context);
        View view = getActivity().getLayoutInflater().inflate(R.layout.phone_tools_dialog, null);
        ListView lisetview = (ListView) view.findViewById(R.id.phone_listView);
        lIstViewDialogAdapter = new LIstViewDialogAdapter(mPhone, context);
        lisetview.setAdapter(lIstViewDialogAdapter);

        mDialog.setCustomView(view);
        mDialog.setDialog_width(getResources().getDisplayMetrics().widthPixels);
        mDialog.setDialog_height((int) ((float) (getResources().getDisplayMetrics().heightPixels) * (float) (0.1 * (mPhone.size() + 1))));
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.create();
        mDialog.show();
        // Picking a row fills the phone field, updates mMobile and closes the dialog.
        lisetview.setOnItemClickListener((adapterView, view1, i, l) -> {
            user_phone.setText(mPhone.get(i));
            mMobile = mPhone.get(i);
            mDialog.dismiss();
        });
    }

    /**
     * Holds the suggestion list that was on screen when it was built, so a click position always
     * indexes that list.
     */
    private class AddrClickLinstener implements DetailAddressHintAdapter.OnItemClickListener {
        List<AddrData> addrData;

        public AddrClickLinstener(List<AddrData> addrData) {
            this.addrData = addrData;
        }

        @Override
        public void onClick(int position) {
            // Joins address and title, removes the literal "[]", then removes the region text
            // (spaces stripped) so only the detail remains. Region "A B" with address "ABRoad 5"
            // and title "Bldg" gives "Road 5Bldg".
            String door = addrData.get(position).getAddress() + addrData.get(position).getTitle();
            String city = door.replace("[]", "");
            String region = mTvAddress.getText().toString().replace(" ", "");
            door_addr = city.replace(region, "");
            // resetTips runs before the write so the watcher does not search again; the cursor
            // moves to the end of the new text.
            resetTips();
            mTvDoorNum.setText(door_addr);
            mTvDoorNum.setSelection(mTvDoorNum.getText().length());
            // The clicked item's coordinates are stored, and a street lookup then updates region
            // text and city id.
            mLat = String.valueOf(addrData.get(position).getLatitude());
            mLng = String.valueOf(addrData.get(position).getLongitude());
            mSelAddr = addrData.get(position);
            getStreetFromAddr(mSelAddr);

        }
    }

    /**
     * 对于要编辑的地址的id,去后台请求详情，并填充数据
     */
    @Override
    public void setEditAddressInfo(String id) {
        // Clearing the fields makes the door watcher reset suggestions. The clipboard check runs
        // here too, and a saved entry is loaded only when the id is non-empty.
        isEidt = false;
        user_name.setText("");
        user_phone.setText("");
        mTvDoorNum.setText("");
        mTvAddress.setText("");
        mInputClipboard.setText("");
        //初始化switchbutton状态
        setUp();
        mSwithchButton.setCheckedImmediately(false);
        mIsDefault = false;
        mCityId = 0;
        mAddrrId = 0;
        requestClipboardInfoIfNeed();
        setSaveBtnEnable();
        if (!Tools.isEmpty(id))getAddressInfo(id); // 获取地址详情
    }

    private void updateBaseInfo() {
        // Door text is street name, address and room number joined, matching what isDataChanged
        // compares against; door_addr is set before the field so an unedited save keeps the loaded
        // coordinates.
        isEidt = true;
        mCityId = mEditAddressInfo.getCityId();
        user_name.setText(mEditAddressInfo.getName());
        user_phone.setText(mEditAddressInfo.getPhone());
        mCityName = mEditAddressInfo.getCityName();
        door_addr = mEditAddressInfo.getStreetName() + mEditAddressInfo.getAddress() + mEditAddressInfo.getRoomNum();
        // A stored coordinate of 0.0 is treated as unknown and becomes an empty string.
        mLat = mEditAddressInfo.getLatitude() != 0.0 ? mEditAddressInfo.getLatitude() + "" : "";
        mLng = mEditAddressInfo.getLongitude() != 0.0 ? mEditAddressInfo.getLongitude() + "" : "";
        mTvDoorNum.setText(door_addr);
        mTvAddress.setText(mCityName);
        name = mTvAddress.getText().toString().trim();
        // Both switch calls are made so the switch shows the loaded default state at once.
        if (mEditAddressInfo.isIsDefault()) {
            //设置默认地址
            mSwithchButton.setCheckedImmediately(true);
            mSwithchButton.setChecked(true);
            mIsDefault = true;
        } else {
            //非默认地址
            mSwithchButton.setCheckedImmediately(false);
            mSwithchButton.setChecked(false);
            mIsDefault = false;
        }
        mAddrrId = mEditAddressInfo.getId();
        setSaveBtnEnable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start records a view event named after this fragment.
        Statistics.getInstance().recordCustomView(getActivity(), "ReceiveAddressEditFragment");
    }

    /**
     * 每次更新门牌号时，会更新地址列表；在更新前和更新后，地址列表的显示隐藏会清空地址信息，所以需要把控是否填写地址
     */
    public void resetTips(){
        // Collapses the list to height 0 and sets isSeleted; the next non-empty door change skips
        // its lookup, and any lookup still running drops its result.
        mStreetContent.setVisibility(View.GONE);
        mStreetArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        isSeleted = true;
    }

    @Override
    public boolean isDataChanged() {
        // For a new address, any non-empty field counts as a change. For an edited one, each field
        // is compared with the loaded entry. The region text is compared against the city name, and
        // the door text against street name, address and room number joined together.
        if(mEditAddressInfo == null){
            return !Tools.isEmpty(user_name.getText().toString()) ||
                    !Tools.isEmpty(user_phone.getText().toString()) ||
                    !Tools.isEmpty(mTvDoorNum.getText().toString()) ||
                    !Tools.isEmpty(mTvAddress.getText().toString());
        }else{
            return !user_name.getText().toString().equals(mEditAddressInfo.getName()) ||
                    !user_phone.getText().toString().equals(mEditAddressInfo.getPhone()) ||
                    !mTvDoorNum.getText().toString().equals(mEditAddressInfo.getStreetName() + mEditAddressInfo.getAddress() + mEditAddressInfo.getRoomNum()) ||
                    !mTvAddress.getText().toString().equals(mEditAddressInfo.getCityName());
        }
    }

    /**
     * Deletion has no effect in this fragment; the body is empty.
     */
    @Override
    public void onDeleteBtnClicked(AddressBean bean) {
    }

    @Override
    public void refreshView() {}
}
