/*
 * Runs the invoice application screen for an order: the user picks an electronic, paper or
 * value-added-tax invoice and a personal or company title, chooses home delivery or store pickup
 * for paper invoices, and submits. setUp reads the order id and type from the intent and asks the
 * presenter for default title data, tips and the receive address. Every presenter answer comes
 * back through onSucc or onFail, keyed by an integer flag. Selection state lives in the round
 * buttons' selected flags and in mTitleType, mInvoiceType and mDistribution; checkTicketState,
 * initType and setDistributionView rebuild the visible layout from them after each change. Typing
 * a company title starts a debounced company lookup, and store and address choices arrive from a
 * bottom dialog, an activity result or the event bus.
 */
package com.ch999.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;
import com.ch999.order.adapter.InvoiceCompanyInfoAdapter;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.presenter.InvoicePresenter;
import com.ch999.order.view.baseview.IInvoiceView;
import com.ch999.order.widget.InvoiceInformationDialog;
import com.ch999.order.widget.RequiredTextView;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 发票申请界面
 */

public class InvoiceActivity extends PririlixBaseActivity implements View.OnClickListener, IInvoiceView {
    private RoundButton mElectronicLayout;
    private RoundButton mPaperLayout;
    private RoundButton mCompanyLayout;
    private LinearLayoutCompat mCompanyInfoLl;
    private RoundButton mPersonalLayout;
    private EditText mCompanyAddressEt;
    private EditText mCompanyBankCardEt;
    private EditText mCompanyOpenBankEt;
    private EditText mInvoiceTitleEdit;
    private RecyclerView mInvoiceTitleRv;
    private ImageView mAddInvoiceTitle;
    private RequiredTextView mIdentificationCodeTv;
    private ImageView mDeleteInvoiceTitleIv;
    private ImageView mDeleteIdentificationCodeIv;
    private ImageView mDeleteCompanyAddressIv;
    private ImageView mDeleteBankAccountIv;
    private ImageView mDeleteOpeningBankIv;
    private ImageView mDeleteEmailIv;
    private ImageView mDeleteMobileIv;
    private Context mContext;
    private MDProgressDialog mProgressDialog;
    private EditText mEmailEdit;
    private Button mSubmitBtn;
    private AppCompatTextView mTipsTv;
    /**
     * 存放个人和企业两种发票抬头数据
     */
    private InvoiceRiseData[] mInvoiceRiseDatas = new InvoiceRiseData[]{new InvoiceRiseData(), new InvoiceRiseData()};
    private int mTitleType = 2; //抬头类型 1 个人，2 企业
    private int mInvoiceType = 3; //发票类型 1 增值税，2 普票，3电子发票
    private LinearLayout mEmailLayout;//电子邮箱布局
    private EditText mIdentificationCodeEdit;
    /**
     * Stores offered for pickup: the nearby stores followed by all stores of the city, refilled on
     * each flag 10 answer.
     */
    private List<StoreBean> mStoreList = new ArrayList<>();
    /**
     * Pickup store currently chosen; null until the first store is picked automatically or by the
     * user, and submitted as its id, or 0 when null.
     */
    private StoreBean mStoreBean;
    private LinearLayout mShopLayout;
    private TextView mShopNameText;
    private TextView mShopAddress;
    /**
     * Order id sent with the application; stays empty when the intent has neither "orderNumbers"
     * nor "subId".
     */
    private String mOrderId = "";
    private int mOrderType = 0;
    private InvoicePresenter mPresenter;
    /**
     * City whose stores are requested; changed by the city picker result or by bus action 10013.
     */
    private int mCityID = 0;
    private AppCompatTextView mReceiptInfoTv;
    private EditText mPhoneText;
    private LinearLayout mLayoutPhone;
    private RoundButton mHomeType;
    private RoundButton mStoreType;
    private String mCityName = "";
    /**
     * Delivery address for home delivery; the first address of the flag 13 answer or one received
     * on bus action 11008, and submitted as its id, or 0 when null.
     */
    private AddressBean mReceiveAddr;
    /**
     * True while a store request was started by the user, so its answer opens the store dialog
     * instead of silently picking the first store; cleared after every answer or failure with flag
     * 10.
     */
    private boolean isSelectShop = false;
    /**
     * Created once on first use and then only refilled, so each store list reuses the same dialog.
     */
    private MDCoustomDialog mStoreListDialog;
    private MDToolbar mdToolbar;
    /**
     * Request code for the city picker started by ChangeCity, matched in onActivityResult.
     */
    private final int REQUEST_CODE_CHANGE_CITY = 100;
    private final int Distribution_到店自取 = 1;
    private final int Distribution_送货上门 = 2;
    private String[] mReceiptInfo = new String[]{"收票信息", "取票信息"};
    /**
     * Set when a company suggestion is clicked; the refilled title text starts another lookup, and
     * its flag 9 answer is dropped once so the list does not reopen.
     */
    private boolean isSelect = false;
    /**
     * Set when title fields are filled by code rather than typing, so the next text change does
     * not start a company lookup; cleared by the next non-empty change seen in any watched field.
     */
    private boolean isResultData = false;
    /**
     * Delivery tips from the flag 14 answer; when null or empty, setDistributionView shows its
     * fixed delivery tip instead.
     */
    private CopyWriteListData mTipsData;
    /**
     * Delivery mode, one of the two Distribution constants; starts as home delivery, so setUp
     * loads the receive address rather than stores.
     */
    private int mDistribution = Distribution_送货上门;
    private TextImageView mInvoiceDescription;
    private String mInvoiceNotice;
    private String mInvoicePhone;
    /**
     * Notice text with the clickable phone appended, built on the first showMustKnow call and
     * reused afterwards.
     */
    private SpannableStringBuilder mInvoiceMustKnowText = null;
    private RoundButton mBtValueAddedTax;
    /**
     * Express text from the flag 11 answer, appended to the submit button for paper home delivery.
     */
    private String mExpressTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_new);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        mContext = InvoiceActivity.this;
        // Registers for otto events so onBusEventListener receives store and address changes;
        // onDestroy unregisters, and the two calls must stay paired or events reach a finished
        // activity.
        BusProvider.getInstance().register(this);
        mProgressDialog = new MDProgressDialog(mContext);
        // Views must be bound before setUp, which reads and styles them immediately.
        findViewById();
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus registered in onCreate.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void findViewById() {
        mdToolbar = findViewById(R.id.toolbar);
        mElectronicLayout = findViewById(R.id.layout_electronic_ticket);
        mPaperLayout = findViewById(R.id.layout_paper_ticket);
        mCompanyLayout = findViewById(R.id.ll_company_title);
        mCompanyInfoLl = findViewById(R.id.ll_invoice_company);
        mCompanyAddressEt = findViewById(R.id.et_invoice_company_address);
        mCompanyBankCardEt = findViewById(R.id.et_invoice_bank_account);
        mCompanyOpenBankEt = findViewById(R.id.et_invoice_opening_bank);
        mPersonalLayout = findViewById(R.id.ll_personal_title);
        mInvoiceTitleEdit = findViewById(R.id.et_invoice_title);
        // The tag marks this field as the only one whose typing triggers a company lookup in
        // watchEdit.
        mInvoiceTitleEdit.setTag("发票抬头");
        mInvoiceTitleRv = findViewById(R.id.rv_invoice_recyclerview);
        mAddInvoiceTitle = findViewById(R.id.iv_add_invoice_title);
        mIdentificationCodeEdit = findViewById(R.id.et_identification_code);
        mIdentificationCodeTv = findViewById(R.id.tv_invoice_identification_code);
        mDeleteInvoiceTitleIv = findViewById(R.id.iv_invoice_delete_title);
        mDeleteIdentificationCodeIv = findViewById(R.id.iv_invoice_delete_identification_code);
        mDeleteCompanyAddressIv = findViewById(R.id.iv_invoice_delete_address);
        mDeleteBankAccountIv = findViewById(R.id.iv_invoice_delete_account);
        mDeleteOpeningBankIv = findViewById(R.id.iv_invoice_delete_bank);
        mDeleteEmailIv = findViewById(R.id.iv_invoice_delete_email);
        mDeleteMobileIv = findViewById(R.id.iv_invoice_delete_phone);
        mReceiptInfoTv = findViewById(R.id.pickupMethodTitle);
        mHomeType = findViewById(R.id.home_type);
        mStoreType = findViewById(R.id.store_type);
        mTipsTv = findViewById(R.id.tv_invoice_tips);
        mEmailEdit = findViewById(R.id.et_email);
        mLayoutPhone = findViewById(R.id.layout_phone);
        mPhoneText = findViewById(R.id.tv_phone);
        mSubmitBtn = findViewById(R.id.tv_commit_btn);
        mEmailLayout = findViewById(R.id.layout_email);
        mShopLayout = findViewById(R.id.layout_shop);
        mShopNameText = findViewById(R.id.tv_choose_shop_name);
        mShopAddress = findViewById(R.id.tv_choose_shop_address);
        mInvoiceDescription = findViewById(R.id.textInvoiceDescription);
        mBtValueAddedTax = findViewById(R.id.btValueAddedTax);
        //设置recylerView的展示样式
        mInvoiceTitleRv.setLayoutManager(new LinearLayoutManager(this));
        //注册监听事件
        mCompanyLayout.setOnClickListener(this);
        mPersonalLayout.setOnClickListener(this);
        mAddInvoiceTitle.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mElectronicLayout.setOnClickListener(this);
        mPaperLayout.setOnClickListener(this);
        mShopLayout.setOnClickListener(this);
        mDeleteInvoiceTitleIv.setOnClickListener(this);
        mDeleteIdentificationCodeIv.setOnClickListener(this);
        mDeleteCompanyAddressIv.setOnClickListener(this);
        mDeleteBankAccountIv.setOnClickListener(this);
        mDeleteOpeningBankIv.setOnClickListener(this);
        mDeleteEmailIv.setOnClickListener(this);
        mDeleteMobileIv.setOnClickListener(this);
        mInvoiceDescription.setOnClickListener(this);
        mBtValueAddedTax.setOnClickListener(this);
        mHomeType.setOnClickListener(this);
        mStoreType.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setMainTitle("开具发票");
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        //读取当前城市数据
        mCityName = BaseInfo.getInstance(context).getInfo().getCityName();
        mPhoneText.setText(BaseInfo.getInstance(mContext).getInfo().getUserMobile());
        // "orderNumbers" wins over "subId" when both extras are present.
        if (getIntent().hasExtra("orderNumbers")) {
            mOrderId = getIntent().getStringExtra("orderNumbers");
        } else if (getIntent().hasExtra("subId")) {
            mOrderId = getIntent().getStringExtra("subId");
        }
        if (getIntent().hasExtra("type")) {
            // The type extra is read as a string and parsed, so a non-numeric value throws
            // NumberFormatException here.
            mOrderType = Integer.parseInt(getIntent().getStringExtra("type"));
        }
        mCityID = BaseInfo.getInstance(context).getInfo().getCityId();
        // Company title starts selected, so initType below shows the company fields and marks the
        // tax number as required.
        mCompanyLayout.setSelected(true);
        mBtValueAddedTax.setSelected(false);
        //初始化发票抬头
        initType();
        mPresenter = new InvoicePresenter(this);
        // The default title answer arrives as flag 11 and the tips as flag 14 in onSucc; both may
        // change title and tip views after this method returns.
        mPresenter.getDefaultInvoice(this);
        mPresenter.getAddInvoiceTips(this);
        setDistributionView();
        // mDistribution is still home delivery here, so the else branch normally runs and the
        // address answer arrives as flag 13.
        if (mDistribution == Distribution_到店自取) {
            mPresenter.cityAndNearStore(context, "" + mCityID);
        } else {
            mPresenter.getReceiveAddress(context);
        }
        // Electronic is the starting invoice type; checkTicketState then hides delivery views and
        // shows email and phone.
        mElectronicLayout.setSelected(true);
        checkTicketState();
        // Watchers are attached after a 500 ms delay, so text set by setup and by early presenter
        // answers does not trigger lookups or delete icons.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                watchEdit(mInvoiceTitleEdit, mDeleteInvoiceTitleIv);
                watchEdit(mIdentificationCodeEdit, mDeleteIdentificationCodeIv);
                watchEdit(mCompanyAddressEt, mDeleteCompanyAddressIv);
                watchEdit(mCompanyBankCardEt, mDeleteBankAccountIv);
                watchEdit(mCompanyOpenBankEt, mDeleteOpeningBankIv);
                watchEdit(mEmailEdit, mDeleteEmailIv);
                watchEdit(mPhoneText, mDeleteMobileIv);
            }
        }, 500);
    }

    /**
     * Shows the invoice notice in a one-button dialog; does nothing until the flag 11 answer has
     * supplied a notice.
     */
    private void showMustKnow() {
        if (TextUtils.isEmpty(mInvoiceNotice)) {
            return;
        }
        // The spannable is built only once; later notice or phone values from a new flag 11 answer
        // are not picked up.
        if (mInvoiceMustKnowText == null) {
            mInvoiceMustKnowText = new SpannableStringBuilder();
            mInvoiceMustKnowText.append(mInvoiceNotice);
            if (!TextUtils.isEmpty(mInvoicePhone)) {
                SpannableString spannableString = new SpannableString(mInvoicePhone);
                ClickableSpan wheelTestClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Tools.tel(InvoiceActivity.this, mInvoicePhone);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.es_r));
                        ds.setUnderlineText(false);
                    }
                };
                // The clickable span covers the whole phone text; tapping it dials that number and
                // it is drawn without underline.
                spannableString.setSpan(wheelTestClickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mInvoiceMustKnowText.append(spannableString);
            }
        }
        UITools.showMsgAndClick_one(context, "开票须知", mInvoiceMustKnowText, "我知道了", false, null);
    }

    /**
     * Shows or hides the paper, electronic and VAT buttons according to the visibility the flag 11
     * data reports for each kind.
     */
    private void showInvoiceType(InvoiceRiseDefaultData data) {
        mPaperLayout.setVisibility(data.isVisibility(InvoiceRiseDefaultData.PAPER));
        mElectronicLayout.setVisibility(data.isVisibility(InvoiceRiseDefaultData.ELECTRONIC));
        mBtValueAddedTax.setVisibility(data.isVisibility(InvoiceRiseDefaultData.VALUE_ADD_TEXT));
    }

    /**
     * 初始化发票抬头类型
     */
    private void initType() {
        // Derives mTitleType from whether the company button is selected, refills the fields from
        // the matching slot through showData, and sets the required star on the tax number only
        // for company titles.
        if (mCompanyLayout.isSelected()) {
            mTitleType = 2;
            showData();
            setRoundBtSelect(mCompanyLayout);
            setRoundBtNoSelect(mPersonalLayout);
            mCompanyInfoLl.setVisibility(View.VISIBLE);
            mIdentificationCodeTv.setPrefix("*");
        } else {
            mTitleType = 1;
            showData();
            setRoundBtSelect(mPersonalLayout);
            setRoundBtNoSelect(mCompanyLayout);
            mCompanyInfoLl.setVisibility(View.GONE);
            mIdentificationCodeTv.setPrefix("");
        }
    }

    /**
     * 根据电子发票和纸质发票切换界面
     * 电子发票：
     * 1.隐藏到店自取和送货上门布局
     * 2.隐藏选门店布局
     * 3.显示电子邮箱选择布局
     * 4.隐藏电子发票和纸质发票提示
     * 纸质发票：
     * 1.显示到店自取和送货上门布局
     * 2.显示选门店布局
     * 3.隐藏电子邮箱选择布局
     * 4.显示电子发票和纸质发票提示
     */
    private void checkTicketState() {
        // Runs first because both read mDistribution and the electronic flag, which callers have
        // already updated.
        setDistributionView();
        setSubmitBtnTxt();
        // Electronic invoices need email and phone; delivery mode, store and tips are hidden.
        if (mElectronicLayout.isSelected()) {
            setRoundBtSelect(mElectronicLayout);
            setRoundBtNoSelect(mPaperLayout);
            mEmailLayout.setVisibility(View.VISIBLE);
            mHomeType.setVisibility(View.GONE);
            mStoreType.setVisibility(View.GONE);
            mShopLayout.setVisibility(View.GONE);
            mReceiptInfoTv.setVisibility(View.GONE);
            mTipsTv.setVisibility(View.GONE);
            mLayoutPhone.setVisibility(View.VISIBLE);
            mInvoiceType = 3;
        } else {
            setRoundBtNoSelect(mElectronicLayout);
            setRoundBtSelect(mPaperLayout);
            mEmailLayout.setVisibility(View.GONE);
            mHomeType.setVisibility(View.VISIBLE);
            mStoreType.setVisibility(View.VISIBLE);
            mReceiptInfoTv.setVisibility(View.VISIBLE);
            mTipsTv.setVisibility(View.VISIBLE);
            // Outside electronic, the selected VAT button gives type 1 and otherwise paper gives
            // type 2.
            mInvoiceType = mBtValueAddedTax.isSelected() ? 1 : 2;
            // Home delivery takes its phone from the delivery address, so the phone field is only
            // shown for store pickup.
            mLayoutPhone.setVisibility(mDistribution == Distribution_送货上门 ? View.GONE : View.VISIBLE);
            setAddrInfo();
        }
        // Personal is made visible again before showInvoiceType, which hides it once more while
        // VAT is selected.
        if (mPersonalLayout.getVisibility() == View.GONE) {
            mPersonalLayout.setVisibility(View.VISIBLE);
        }
        showInvoiceType();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //切换成公司抬头
        if (id == R.id.ll_company_title) {
            //获取抬头数据，先保存抬头信息，再切换
            mCompanyLayout.setSelected(true);
            mPersonalLayout.setSelected(false);
            setRoundBtSelect(mCompanyLayout);
            setRoundBtNoSelect(mPersonalLayout);
            mCompanyInfoLl.setVisibility(View.VISIBLE);
            mIdentificationCodeTv.setPrefix("*");
            mTitleType = 2;
            // Switching to company saves the fields on screen, which belong to the personal title,
            // before showData loads the company slot.
            saveData(2);
            showData();
        }
        //切换成个人抬头
        else if (id == R.id.ll_personal_title) {
            //获取抬头数据，先保持抬头信息，再切换
            mCompanyLayout.setSelected(false);
            // VAT is only offered with a company title, so choosing personal also clears the VAT
            // selection.
            mBtValueAddedTax.setSelected(false);
            mPersonalLayout.setSelected(true);
            setRoundBtNoSelect(mCompanyLayout);
            setRoundBtSelect(mPersonalLayout);
            mCompanyInfoLl.setVisibility(View.GONE);
            mIdentificationCodeTv.setPrefix("");
            mTitleType = 1;
            // Same order as the company branch: save the outgoing title's fields, then load the
            // incoming one.
            saveData(1);
            showData();
        }
        //添加发票抬头
        else if (id == R.id.iv_add_invoice_title) {
            Intent intent = new Intent(mContext, InvoiceRiseActivity.class);
            intent.putExtra("getTitle", "1");
            // The picked title returns in onActivityResult under GET_INVOICE_TITLE with result
            // code RETURE_INVOICE_TITLE.
            startActivityForResult(intent, GET_INVOICE_TITLE);
        }
        //申请提交
        else if (id == R.id.tv_commit_btn) {
            getSubmitText();
        } else if (id == R.id.layout_shop) {
            if (mDistribution == Distribution_到店自取) {
                // A cached store list opens the dialog at once; otherwise isSelectShop makes the
                // flag 10 answer open it.
                if (mStoreList != null && mStoreList.size() > 0) {
                    showStoreAddressDialog(mCityName, true);

                } else {
                    isSelectShop = true;
                    mPresenter.cityAndNearStore(mContext, "" + mCityID);
                }
            } else if (mDistribution == Distribution_送货上门) {
                String link = "https://m.shop.example/user/myaddresslist.aspx?cart=1";
                // The current address id is appended so the address list can mark it; a chosen
                // address comes back through bus action 11008.
                if (mReceiveAddr != null) {
                    link += "&mAddressId=" + mReceiveAddr.getId();
                }
                new MDRouters.Builder().build(link).create(context).go();
            }
        } else if (id == R.id.layout_electronic_ticket) {
            mElectronicLayout.setSelected(true);
            mPaperLayout.setSelected(false);
            // Picking electronic or paper always clears VAT, because the three buttons act as one
            // exclusive choice.
            mBtValueAddedTax.setSelected(false);
            checkTicketState();
        } else if (id == R.id.layout_paper_ticket) {
            mElectronicLayout.setSelected(false);
            mPaperLayout.setSelected(true);
            mBtValueAddedTax.setSelected(false);
            checkTicketState();
        } else if (id == R.id.iv_invoice_delete_title) {
            mInvoiceTitleEdit.setText("");
        } else if (id == R.id.iv_invoice_delete_identification_code) {
            mIdentificationCodeEdit.setText("");
        } else if (id == R.id.iv_invoice_delete_address) {
            mCompanyAddressEt.setText("");
        } else if (id == R.id.iv_invoice_delete_account) {
            mCompanyBankCardEt.setText("");
        } else if (id == R.id.iv_invoice_delete_bank) {
            mCompanyOpenBankEt.setText("");
        } else if (id == R.id.iv_invoice_delete_email) {
            mEmailEdit.setText("");
        } else if (id == R.id.iv_invoice_delete_phone) {
            mPhoneText.setText("");
        } else if (id == R.id.home_type) {
            mDistribution = Distribution_送货上门;
            // Restyles the delivery buttons and tips, then loads or shows the store or address,
            // then refreshes the field text.
            setDistributionView();
            changeDistribution();
            setAddrInfo();
        } else if (id == R.id.store_type) {
            mDistribution = Distribution_到店自取;
            setDistributionView();
            changeDistribution();
            setAddrInfo();
        } else if (id == R.id.btValueAddedTax) {
            mElectronicLayout.setSelected(false);
            mPaperLayout.setSelected(false);
            mBtValueAddedTax.setSelected(true);
            // VAT needs a company title, so a personal selection is switched to company by reusing
            // the company click path before the layout is rebuilt.
            if (mTitleType == 1) onClick(mCompanyLayout);
            checkTicketState();
        } else if (id == R.id.textInvoiceDescription) {
            showMustKnow();
        }
    }

    /**
     * 输入框监听
     */
    private void watchEdit(EditText editText, ImageView deleteImageView) {
        // The delete icon shows only while the field has focus and is not empty.
        editText.setOnFocusChangeListener((v, hasFocus) ->
                deleteImageView.setVisibility(hasFocus && editText.getText().toString().length() > 0 ? View.VISIBLE : View.GONE));
        // skip(1) drops the current text that textChanges emits on subscribe; debounce(200 ms)
        // waits for typing to pause, so "ABC" typed quickly sends one lookup instead of three.
        RxTextView.textChanges(editText)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (charSequence.length() > 0) {
                        deleteImageView.setVisibility(editText.isFocused() ? View.VISIBLE : View.GONE);
                        // Lookups run only for the title field, only with a company title, and not
                        // when the text was filled by code.
                        if (editText.getTag() != null && editText.getTag().equals("发票抬头") && mTitleType == 2 && !isResultData)
                            mPresenter.getCompanyInfo(mContext, String.valueOf(charSequence));
                        // Any non-empty change clears the flag, so the suppression lasts for one
                        // change only.
                        isResultData = false;
                    } else {
                        // Clearing a field hides its delete icon and the company suggestion list.
                        deleteImageView.setVisibility(View.GONE);
                        mInvoiceTitleRv.setVisibility(View.GONE);
                    }
                }, throwable -> {
                });
    }

    /**
     * 校验并提交数据
     */
    private void getSubmitText() {
        // Collects the form, validates it in a fixed order showing only the first failing message,
        // and submits when all checks pass.
        String invoiceTitle = mInvoiceTitleEdit.getText().toString();
        String identificationCode = mIdentificationCodeEdit.getText().toString();
        // Company address and bank fields are sent only for company titles, and as empty strings
        // for personal ones.
        String companyAddress = mTitleType == 2 ? mCompanyAddressEt.getText().toString() : "";
        String companyBankCardNumber = mTitleType == 2 ? mCompanyBankCardEt.getText().toString() : "";
        String companyOpenBank = mTitleType == 2 ? mCompanyOpenBankEt.getText().toString() : "";
        String receiveMobile;
        // For VAT with home delivery the phone comes from the delivery address, or is empty
        // without one, so it fails the phone check below.
        if (mInvoiceType == 1 && mDistribution == Distribution_送货上门) {
            if (mReceiveAddr != null)
                receiveMobile = mReceiveAddr.getPhone();
            else
                receiveMobile = "";
        } else {
            receiveMobile = mPhoneText.getText().toString();
        }
        String receiveEmail = mEmailEdit.getText().toString();
        // A zero id means no store or no address was chosen; the checks below reject zero only for
        // VAT invoices.
        int addId = (mStoreBean == null ? 0 : mStoreBean.getId());
        // This local copy is what the confirm callback and submitInvoiceData receive, so later
        // changes to the field do not affect an open dialog.
        int mDistribution = this.mDistribution;
        int addressId = (mReceiveAddr == null ? 0 : mReceiveAddr.getId());
        if (Tools.isEmpty(invoiceTitle)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写发票抬头");
        } else if (mTitleType == 2 && Tools.isEmpty(identificationCode)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写纳税人识别号");
        } else if (identificationCode.length() > 20) {
            CustomMsgDialog.showToastDilaog(mContext, "纳税人识别号不能超过20个字符");
        } else if (mInvoiceType == 1 && this.mDistribution == Distribution_到店自取 && addId == 0) {
            CustomMsgDialog.showToastDilaog(mContext, "请先选择取票门店");
        } else if (mInvoiceType == 1 && this.mDistribution == Distribution_送货上门 && addressId == 0) {
            CustomMsgDialog.showToastDilaog(mContext, "请先选择送货地址");
        } else if (Tools.isEmpty(receiveMobile)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写联系电话");
        } else if (receiveMobile.length() != 11) {
            CustomMsgDialog.showToastDilaog(mContext, "请输入正确的联系电话");
        } else if (mInvoiceType == 3 && Tools.isEmpty(receiveEmail)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写电子邮箱");
        } else if (mInvoiceType == 3 && !receiveEmail.contains("@")) {
            CustomMsgDialog.showToastDilaog(mContext, "请输入正确的电子邮箱");
        } else {
            // Electronic invoices first show a confirmation dialog with title, email and, for
            // companies, the tax number; submission happens only in its callback.
            if (mInvoiceType == 3) {
                InvoiceInformationDialog dialog = new InvoiceInformationDialog(this, () -> {
                    submitInvoiceData(mOrderId, mTitleType, invoiceTitle, identificationCode, receiveMobile, receiveEmail, mInvoiceType,
                            addId, companyAddress, "", companyBankCardNumber, companyOpenBank,
                            mDistribution, addressId, mOrderType);
                    return null;
                });
                dialog.showData(invoiceTitle, receiveEmail, mTitleType == 2 ? identificationCode : "");
            } else {
                submitInvoiceData(mOrderId, mTitleType, invoiceTitle, identificationCode, receiveMobile, receiveEmail, mInvoiceType, addId, companyAddress, "",
                        companyBankCardNumber, companyOpenBank,
                        mDistribution, addressId, mOrderType);
            }
        }
    }

    //提交数据（带提交进度条）
    private void submitInvoiceData(String subId, int invoiceTitleType, String invoiceTitle, String identificationCode, String receiveMobile, String remark, int invoiceType, int addId,
                                   String companyAddress, String remark2, String companyBankCardNumber, String companyOpenBank, int mDistribution, int addressId, int mOrderType) {

        // The progress dialog shown here is dismissed by onSucc or onFail with flag 0; the email
        // is passed on as the remark argument.
        SafeDialogHandler.INSTANCE.safeShowDailog(mProgressDialog);
        mPresenter.submitInvoiceApply(mContext, subId, invoiceTitleType, invoiceTitle, identificationCode, receiveMobile, remark, invoiceType, addId, companyAddress, remark2,
                companyBankCardNumber, companyOpenBank, mDistribution, addressId, mOrderType);
    }

    @Override
    public void refreshView() {

    }


    @Override
    public void onSucc(int flag, Object obj) {
        // Flag 0 is the submit result, which dismisses the progress dialog shown by
        // submitInvoiceData.
        if (flag == 0) {
            SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
            InvoiceApplyResultBean resultBean = (InvoiceApplyResultBean) obj;
            // Stops if the activity is no longer alive, before any navigation or dialog uses it.
            if (!isAlive()) {
                return;
            }
            if (resultBean != null) {
                // A fee with a pay link opens the payment page, and the result message is still
                // shown.
                if (resultBean.isIsFee() && !Tools.isEmpty(resultBean.getPayUrl())) {
                    new MDRouters.Builder().build(resultBean.getPayUrl()).create(context).go();
                }
                MDCoustomDialog dialog = CustomMsgDialog.showCustomToastDilaog(context, resultBean.getMyMsgInfo());
                // The screen closes right away when no message dialog is created, otherwise when
                // that dialog is dismissed.
                if (dialog == null) {
                    finish();
                } else {
                    dialog.getDialog().setOnDismissListener(dialog1 -> {
                        finish();
                    });
                }
            }

        } else if (flag == 10) {
            // Flag 10 carries the stores of the current city.
            StoryInfoEntity bean = (StoryInfoEntity) obj;
            mStoreList.clear();
            mStoreList.addAll(bean.getNearStore());
            mStoreList.addAll(bean.getAllStore());
            // Without user action and without a chosen store, the first store becomes the default
            // pickup store.
            if (!isSelectShop && mStoreBean == null && mStoreList.size() > 0) {
                mStoreBean = mStoreList.get(0);
                setAddrInfo();
            }
            if (isSelectShop) {
                showStoreAddressDialog(mCityName, true);
            }
            isSelectShop = false;
        } else if (flag == 11) {
            // Flag 11 carries notice, phone, express text, the default title and which invoice
            // kinds to show.
            InvoiceRiseDefaultData result = (InvoiceRiseDefaultData) obj;
            if (result == null) return;
            mInvoiceNotice = result.getNotice();
            mInvoicePhone = result.getPhone();
            mExpressTxt = result.getExpressText();
            setDefaultInvoice(result.getDefaultInvoice());
            setSubmitBtnTxt();
            showInvoiceType(result);
        } else if (flag == 9) {
            // Flag 9 is the company lookup result; one answer is dropped after a suggestion click.
            if (isSelect) {
                isSelect = false;
                return;
            }
            List<InvoiceCompanyInfoData> companyInfo = (List<InvoiceCompanyInfoData>) obj;
            if (companyInfo != null && companyInfo.size() > 0) {
                mInvoiceTitleRv.setVisibility(View.VISIBLE);
                // The adapter receives the typed text alongside the results.
                InvoiceCompanyInfoAdapter adapter = new InvoiceCompanyInfoAdapter(mContext,
                        mInvoiceTitleEdit.getText().toString(), companyInfo);
                mInvoiceTitleRv.setAdapter(adapter);
                //点击列表项后回填企业信息
                adapter.setOnItemClickListener(position -> {
                    // The click sets isSelect before refilling the fields, because setting the
                    // title text starts another lookup.
                    isSelect = true;
                    mInvoiceTitleRv.setVisibility(View.GONE);
                    InvoiceCompanyInfoData item = companyInfo.get(position);
                    mInvoiceTitleEdit.setText(item.getInvoicename());
                    mIdentificationCodeEdit.setText(item.getTaxnum());
                    mCompanyAddressEt.setText(item.getAddress());
                    mCompanyBankCardEt.setText(item.getBanknum());
                    mCompanyOpenBankEt.setText(item.getBank());
                });
            } else {
                mInvoiceTitleRv.setVisibility(View.GONE);
            }
        } else if (flag == 7) {
            // Flag 7 carries the title fetched by id after the title picker returned.
            setDefaultInvoice((InvoiceRiseData) obj);
        } else if (flag == 13) {
            // Flag 13 carries the receive addresses; the first one is used, and setAddrInfo runs
            // even when the list is empty.
            List<AddressBean> addressBeans = (List<AddressBean>) obj;
            if (addressBeans != null && addressBeans.size() > 0) {
                this.mReceiveAddr = addressBeans.get(0);
            }
            setAddrInfo();
        } else if (flag == 14) {
            // Flag 14 carries the delivery tips, shown right away by setDistributionView.
            mTipsData = (CopyWriteListData) obj;
            setDistributionView();
        }
    }

    private void setDefaultInvoice(InvoiceRiseData result) {
        // Null data or id 0 means no default title, so the current selection stays.
        if (result == null || result.getId() == 0) {
            return;
        }
        mTitleType = result.getCustomType();
        // The title goes into slot 0 for personal and slot 1 for company, matching its customType.
        mInvoiceRiseDatas[mTitleType == 1 ? 0 : 1] = result;
        // Selecting the company button is what initType reads to pick the title type and fill the
        // fields.
        mCompanyLayout.setSelected(mTitleType == 2);
        initType();
    }

    /**
     * Both constants are 4097; onActivityResult compares the request code with the first and the
     * result code with the second.
     */
    private static final int GET_INVOICE_TITLE = 4097;
    public static final int RETURE_INVOICE_TITLE = 4097;

    //回显数据
    private void showData() {
        // Loads the slot for mTitleType into the fields, slot 0 for personal and slot 1 for
        // company.
        InvoiceRiseData rise = mInvoiceRiseDatas[mTitleType == 1 ? 0 : 1];
        if (rise == null) return;
        // Marks the following text sets as filled by code so the title field does not start a
        // company lookup.
        isResultData = true;
        mInvoiceTitleEdit.setHint(mTitleType == 1 ? "请填写姓名信息" : "请填写发票抬头");
        mInvoiceTitleEdit.setText(rise.getName());
        mIdentificationCodeEdit.setText(rise.getCreditCode());
        mEmailEdit.setText(rise.getReceiveEmail());
        // The phone is only replaced when the slot has one, so the user's mobile from setUp stays
        // otherwise.
        if (!Tools.isEmpty(rise.getPhone())) mPhoneText.setText(rise.getPhone());
        // Personal titles clear the company fields.
        mCompanyAddressEt.setText(mTitleType == 2 ? rise.getCompanyAddress() : "");
        mCompanyBankCardEt.setText(mTitleType == 2 ? rise.getCompanyBank() : "");
        mCompanyOpenBankEt.setText(mTitleType == 2 ? rise.getCompanyBankName() : "");
        showInvoiceType();
    }

    private void showInvoiceType() {
        // Resets the VAT style each time, then restyles it as selected and hides the personal
        // button when VAT is selected.
        setRoundBtNoSelect(mBtValueAddedTax);
        if (mBtValueAddedTax.isSelected()) {
            setRoundBtNoSelect(mPaperLayout);
            setRoundBtNoSelect(mElectronicLayout);
            setRoundBtSelect(mBtValueAddedTax);
            mPersonalLayout.setVisibility(View.GONE);
        }
    }

    //保存切换前的抬头数据
    private void saveData(int currentType) {
        // currentType is the title being switched to, while the fields still show the other title,
        // so they are stored in the other title's slot: 2 stores into slot 0, 1 into slot 1.
        InvoiceRiseData rise = mInvoiceRiseDatas[currentType == 1 ? 1 : 0];
        rise.setCustomType(currentType);
        rise.setName(mInvoiceTitleEdit.getText().toString());
        rise.setCreditCode(mIdentificationCodeEdit.getText().toString());
        rise.setReceiveEmail(mEmailEdit.getText().toString());
        rise.setPhone(mPhoneText.getText().toString());
        // Company fields are kept only when leaving the company title, i.e. when switching to
        // personal.
        rise.setCompanyAddress(currentType == 1 ? mCompanyAddressEt.getText().toString() : "");
        rise.setCompanyBank(currentType == 1 ? mCompanyBankCardEt.getText().toString() : "");
        rise.setCompanyBankName(currentType == 1 ? mCompanyOpenBankEt.getText().toString() : "");
    }

    @Override
    public void onFail(int flag, String msg) {
        // Flag 0 is a failed submission and flag 10 a failed store request; other flags fail
        // without feedback.
        if (flag == 0) {
            SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
            CustomMsgDialog.showToastDilaog(mContext, msg);
        } else if (flag == 10) {
            isSelectShop = false;
            CustomMsgDialog.showToastDilaog(mContext, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example after backing out of the picker, leaves the form unchanged.
        if (data == null) return;
        if (requestCode == GET_INVOICE_TITLE && resultCode == RETURE_INVOICE_TITLE) {
            InvoiceRiseData pickedTitle = (InvoiceRiseData) data.getSerializableExtra("titleName");
            // Only the id of the picked title is used; the full title is fetched again and arrives
            // as flag 7.
            isResultData = true;
            mPresenter.findTitleById(this, pickedTitle.getId());
        } else if (requestCode == REQUEST_CODE_CHANGE_CITY && resultCode == Activity.RESULT_OK) {
            // A new city reloads its stores, and isSelectShop reopens the store dialog with them.
            isSelectShop = true;
            mCityID = Integer.parseInt(data.getStringExtra("cityId"));
            mCityName = data.getStringExtra("cityName");
            mPresenter.cityAndNearStore(mContext, "" + mCityID);
        }
    }

    /**
     * busevent接口方法
     */
    @Subscribe
    public void onBusEventListener(BusEvent event) {
        switch (event.getAction()) {
            // Action 10013 reloads stores for the city in BaseInfo and opens the store dialog with
            // the result.
            case 10013:
                isSelectShop = true;
                mCityID = BaseInfo.getInstance(context).getInfo().getCityId();
                mCityName = BaseInfo.getInstance(context).getInfo().getCityName();
                mPresenter.cityAndNearStore(mContext, "" + mCityID);
                break;
            case 11008:
                // Action 11008 sets the delivery address only when the event carries an
                // AddressBean.
                if (event.getObject() instanceof AddressBean) {
                    mReceiveAddr = (AddressBean) event.getObject();
                    Logs.Error("onBusEventListener: " + mReceiveAddr.getStreetName());
                    setAddrInfo();
                }
                break;
        }
    }

    private void setDistributionView() {
        // Store pickup shows a fixed tip whose first character, the asterisk, is drawn red (range
        // 0 to 1).
        if (mDistribution != Distribution_送货上门) {
            setRoundBtSelect(mStoreType);
            setRoundBtNoSelect(mHomeType);
            mTipsTv.setText(PririlixUITools.changeTextColor("*发票将在登记后7天内开好并与您联系",
                    getResources().getColor(R.color.es_red1), 0, 1));
        } else {
            setRoundBtSelect(mHomeType);
            setRoundBtNoSelect(mStoreType);
            // Server tips are used only when the first group exists and has items; otherwise the
            // fixed tip below is shown.
            if (mTipsData != null && mTipsData.getItems() != null && !mTipsData.getItems().isEmpty() &&
                    !mTipsData.getItems().get(0).getItems().isEmpty()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Each tip ends with a newline; tips without link get a red asterisk prefix,
                // linked tips become blue clickable text opening the link.
                for (CopyWriteListData.ItemsBeanX.ItemsBean it : mTipsData.getItems().get(0).getItems()) {
                    int start = builder.length();
                    if (Tools.isEmpty(it.getLink())) {
                        builder.append("*" + it.getTitle());
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.es_red1)), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.append(it.getTitle());
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                new MDRouters.Builder().build(it.getLink()).create(context).go();
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.es_bl2));
                                ds.setUnderlineText(false);
                            }
                        }, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Links in a TextView respond to taps only with this movement method.
                        mTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    builder.append("\n");
                    // The text is reset on each pass; after the loop it holds all tips.
                    mTipsTv.setText(builder);
                }
            } else {
                mTipsTv.setText(PririlixUITools.changeTextColor("*纸质发票快递邮寄交付时效为3-7天",
                        getResources().getColor(R.color.es_red1), 0, 1));
            }
        }
    }

    private void setRoundBtNoSelect(RoundButton bt) {
        // Unselected style: grey background and border with black text.
        bt.setBackgroundColor(getResources().getColor(R.color.es_gr3));
        bt.setStrokeColors(getResources().getColor(R.color.es_gr3));
        bt.setTextColor(getResources().getColor(R.color.black));
    }

    private void setRoundBtSelect(RoundButton bt) {
        // Selected style: white background with border and text in the accent colour.
        bt.setBackgroundColor(getResources().getColor(R.color.white));
        bt.setStrokeColors(getResources().getColor(R.color.es_r));
        bt.setTextColor(getResources().getColor(R.color.es_r));
    }

    //选择收票信息和取票信息刷新数据
    private void setAddrInfo() {
        // The store or address row is hidden for electronic invoices and filled for the current
        // delivery mode.
        mShopLayout.setVisibility(mElectronicLayout.isSelected() ? View.GONE : View.VISIBLE);
        if (mDistribution == Distribution_到店自取) {
            if (mStoreBean != null) {
                mShopNameText.setText(mStoreBean.getName() + " " + mStoreBean.getPhone());
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_location_red);
                // The location icon is sized to 14 dp square.
                drawable.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
                SpannableString spannableString = new SpannableString("image" +
                        mStoreBean.getAddress());
                // The five placeholder characters "image" at 0 to 5 are replaced by the icon,
                // followed by the address.
                spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 5, ImageSpan.ALIGN_BASELINE);
                mShopAddress.setText(spannableString);
            } else {
                mShopNameText.setText("当前城市暂无门店");
                mShopAddress.setText("");
            }
        } else if (mDistribution == Distribution_送货上门) {
            if (mReceiveAddr != null) {
                mShopNameText.setText(mReceiveAddr.getName() + " " + mReceiveAddr.getPhone());
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_location_red);
                drawable.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
                SpannableString spannableString = new SpannableString("image" + mReceiveAddr.getCityName() +
                        mReceiveAddr.getStreetName() + mReceiveAddr.getAddress());
                spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 5, ImageSpan.ALIGN_BASELINE);
                mShopAddress.setText(spannableString);
            } else {
                mShopNameText.setText("暂无收货地址，点击立即添加");
                mShopAddress.setText("");
            }
        }
    }

    private void showStoreAddressDialog(String cityName, boolean show) {
        // The dialog and its city-change button are set up once; later calls only refresh its
        // contents.
        if (mStoreListDialog == null) {
            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_store_addr,
                    null, false);
            // Dialog height is three fifths of the screen, e.g. 2400 px tall gives 1440 px.
            int height = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
            mStoreListDialog = createMDDialog(view, height);
            LoadingLayout loadingLayout = view.findViewById(R.id.loading_layout_store);
            loadingLayout.prepare();
            view.findViewById(R.id.tv_change_city).setOnClickListener(view12 -> {
                SafeDialogHandler.INSTANCE.safeDismissDialog(mStoreListDialog.getDialog());
                ChangeCity();
            });
        }
        View customView = mStoreListDialog.getCustomView();
        TextView txt_city = (TextView) customView.findViewById(R.id.tv_city_name);
        ImageView txt_img = (ImageView) customView.findViewById(R.id.img_switch_location);
        LinearLayout ll_store_address = (LinearLayout) customView.findViewById(R.id.ll_content);
        LoadingLayout loadingLayout = (LoadingLayout) customView.findViewById(R.id.loading_layout_store);
        // An empty city name shows a fixed fallback name.
        txt_city.setText(Tools.isEmpty(cityName) ? "昆明市区" : cityName);
        // A store list shows the content layer, an empty one the empty-data message.
        if (mStoreList.size() > 0) {
            loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        } else {
            loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "当前城市无门店", " ", Gravity.CENTER);
        }
        // Rows are rebuilt from mStoreList each time, with a check mark on the store whose id
        // equals the chosen one.
        ll_store_address.removeAllViews();
        for (int i = 0; i < mStoreList.size(); i++) {
            StoreBean data = mStoreList.get(i);
            FrameLayout storeAddressFrameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.cart_item_select_store_layout, null);
            ImageView img_select = (ImageView) storeAddressFrameLayout.findViewById(R.id.img_select);
            if (mStoreBean != null && mStoreBean.getId() == data.getId()) {
                img_select.setImageResource(R.mipmap.icon_check_true_cart);
            } else {
                img_select.setImageResource(R.mipmap.icon_check_false_cart);
            }
            ((TextView) storeAddressFrameLayout.findViewById(R.id.tv_name)).setText(data.getName());
            TextView txt_type = (TextView) storeAddressFrameLayout.findViewById(R.id.storetype);
            // Stores with kind1 equal to 3 show the extra store type label.
            if (data.getKind1() == 3) {
                txt_type.setVisibility(View.VISIBLE);
            } else {
                txt_type.setVisibility(View.GONE);
            }
            ((TextView) storeAddressFrameLayout.findViewById(R.id.tv_city_details)).setText(data.getAddress());
            String distance = Tools.isEmpty(data.getDistance()) ? "" : "距离" + data.getDistance();
            ((TextView) storeAddressFrameLayout.findViewById(R.id.tv_distance)).setText(
                    Tools.isEmpty(data.getDistance()) ? "" : PririlixUITools.changeTextColor(distance, getResources().getColor(R.color.es_b), 0, 2));
            // Copies the loop index for the click lambda, which needs an effectively final value.
            int position = i;
            storeAddressFrameLayout.setOnClickListener(view1 -> {
                // A tapped store becomes the pickup store, the row is refreshed and the dialog is
                // closed.
                mStoreBean = mStoreList.get(position);
                setAddrInfo();
                SafeDialogHandler.INSTANCE.safeDismissDialog(mStoreListDialog.getDialog());
            });
            ll_store_address.addView(storeAddressFrameLayout);
        }
        // With show false the dialog is only refreshed, and an open dialog is not shown twice.
        if (show && !mStoreListDialog.getDialog().isShowing()) {
            SafeDialogHandler.INSTANCE.safeShowDailog(mStoreListDialog.getDialog());
        }
    }

    private MDCoustomDialog createMDDialog(View view, int height) {
        // Builds a full-width, transparent dialog of the given height anchored to the screen
        // bottom.
        int width = Utils.getWidth(context);
        MDCoustomDialog storeAddressListDialog = new MDCoustomDialog(context);
        storeAddressListDialog.setBackgroundColor(Color.TRANSPARENT);
        storeAddressListDialog.setCustomView(view);
        storeAddressListDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        storeAddressListDialog.setDialog_height(height);
        storeAddressListDialog.setDialog_width(width);
        storeAddressListDialog.setGravity(Gravity.BOTTOM);
        storeAddressListDialog.create();
        return storeAddressListDialog;
    }

    //切换城市
    private void ChangeCity() {
        // The picked city returns in onActivityResult under REQUEST_CODE_CHANGE_CITY with "cityId"
        // and "cityName" extras.
        Bundle bundle = new Bundle();
        bundle.putInt("key", 8);
        new MDRouters.Builder()
                .build("AllCity")
                .requestCode(REQUEST_CODE_CHANGE_CITY)
                .bind(bundle)
                .create(this)
                .go();
    }

    private void changeDistribution() {
        // The phone field is shown for pickup and hidden for home delivery, which uses the address
        // phone.
        mLayoutPhone.setVisibility(View.VISIBLE);
        if (mDistribution == Distribution_到店自取) {
            // Pickup with cached stores refreshes the row right away, otherwise stores are
            // requested and flag 10 fills the row.
            if (mStoreList != null && mStoreList.size() > 0) {
                setAddrInfo();
            } else {
                mPresenter.cityAndNearStore(context, "" + mCityID);
            }
        } else if (mDistribution == Distribution_送货上门) {
            mLayoutPhone.setVisibility(View.GONE);
            // Home delivery fetches the addresses only the first time; flag 13 fills the row.
            if (mReceiveAddr == null) {
                mPresenter.getReceiveAddress(context);
            } else {
                setAddrInfo();
            }
        }
        setSubmitBtnTxt();
    }

    private void setSubmitBtnTxt() {
        // Paper or VAT home delivery with express text reads, for example, "提交(X)" for express
        // text "X"; everything else reads "提交".
        String tipsText = "提交";
        if (!mElectronicLayout.isSelected() && mDistribution == Distribution_送货上门 && !Tools.isEmpty(mExpressTxt)) {
            tipsText = "提交" + "(" + mExpressTxt + ")";
        }
        mSubmitBtn.setText(tipsText);
    }
}
