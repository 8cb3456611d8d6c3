/*
 * Lets the user create or edit an invoice title, switching between personal and company mode, and
 * saves it through InvoicePresenter. onCreate binds the views, then setUp reads an optional
 * "invoiceId" extra; a nonzero id makes the presenter fetch that record, which comes back through
 * onSucc with code 7 and fills the form in refreshView. mTitleitleType is the mode state that
 * onClick and initType set, and it decides which fields are shown, checked and sent in
 * getSubmitText. In company mode, typing a title runs a debounced lookup whose code 9 result
 * becomes a tap-to-fill suggestion list.
 */
package com.ch999.order.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.InvoiceCompanyInfoAdapter;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.presenter.InvoicePresenter;
import com.ch999.order.view.baseview.IInvoiceView;
import com.ch999.order.widget.RequiredTextView;
import com.ch999.util.FullScreenUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class InvoiceEditActivity extends PririlixBaseActivity implements View.OnClickListener, IInvoiceView {
    private MDToolbar mdToolbar;
    private ImageView mOrdinaryCheck,mSpecialCheck, mCompanyIv, mPersonalIv;
    private Context mContext;
    private Button mCommitBtn;
    private EditText mInvoiceTitleEdit, mIdentificationCodeEdit, mCompanyAddressEdit,
            mCompanyPhoneEdit, mBankAccountEdit, mOpeningBankEdit, mEmailEdit, mMobileEdit;

    private LinearLayout mOrdinaryInvoice, mSpecialInvoice, mCompanyLayout, mPersonalLayout,
            mIdentificationCodeLayout, mCompanyAddressLayout, mCompanyPhoneLayout, mBankAccountLayout,
            mOpeningBankLayout, mEmailLayout, mCompanyLayoutLl, mTitleTypeLayout;
    private RequiredTextView mIdentificationCodeTv;

    /**
     * Set only from loaded data in refreshView, where it drives the ordinary-invoice selection.
     */
    private int mInvoiceType = 1;//发票类型：1: 普通

    /**
     * Read by getSubmitText, watchEdit and the save call, so any path that changes the mode must
     * update this together with the icons and layout visibility.
     */
    private int mTitleitleType = 2;//抬头类型：1: 个人 2: 公司

    /**
     * Stays 0 for a new title and is sent as-is to saveTitle; refreshView replaces it with the
     * loaded record's id.
     */
    private int id = 0;//抬头id

    private InvoicePresenter mPresenter;

    private MDProgressDialog mProgressDialog;

    private InvoiceRiseData mTitleData;

    private ImageView mDeleteTitle, mDeleteCode, mDeleteCompanyAddress,
            mDeleteCompanyPhone, mDeleteCompanyAccount, mDeleteCompanyBank,
            mDeleteEmail, mDeleteMobile;

    /**
     * Taken from the loaded record and passed back on save, so editing keeps the record's default
     * flag; a new title sends false.
     */
    private boolean mIsDefaultInvoice = false;

    private RecyclerView mHintTitleList;

    /**
     * Set when a suggestion is tapped so that the lookup triggered by writing the chosen name into
     * the title field is ignored once, instead of reopening the list.
     */
    private boolean isSelect = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_edit);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);
        mContext = InvoiceEditActivity.this;
        mProgressDialog = new MDProgressDialog(mContext);
        // Views must be bound before setUp, which uses the toolbar, the selection layouts and the
        // edit fields.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mdToolbar = findViewById(R.id.toolbar);
        mOrdinaryInvoice = findViewById(R.id.ll_ordinary_invoice);//普通发票
        mOrdinaryCheck = findViewById(R.id.iv_ordinary_check);
        mSpecialInvoice = findViewById(R.id.ll_special_invoice);//专用发票
        mSpecialCheck = findViewById(R.id.iv_special_check);
        mCompanyLayoutLl = findViewById(R.id.ll_invoice_edit_company);

        mTitleTypeLayout = findViewById(R.id.ll_title_type);//抬头类型
        mCompanyLayout = findViewById(R.id.ll_invoice_edit_company_title);//公司
        mCompanyIv = findViewById(R.id.iv_company_check);
        mPersonalLayout = findViewById(R.id.ll_invoice_edit_personal_title);//个人
        mPersonalIv = findViewById(R.id.iv_personal_check);

        mIdentificationCodeTv = findViewById(R.id.tv_invoice_edit_identification_code);
        mInvoiceTitleEdit = findViewById(R.id.et_invoice_title);
        // watchEdit matches this tag to recognise the title field, the only one that triggers the
        // company lookup.
        mInvoiceTitleEdit.setTag("发票抬头");
        mIdentificationCodeLayout = findViewById(R.id.ll_identification_code);
        mIdentificationCodeEdit = findViewById(R.id.et_identification_code);

        mCompanyAddressLayout = findViewById(R.id.ll_invoice_edit_company_address);//公司地址
        mCompanyAddressEdit = findViewById(R.id.et_invoice_edit_company_address);
        mCompanyPhoneLayout = findViewById(R.id.ll_invoice_edit_company_phone);//公司电话
        mCompanyPhoneEdit = findViewById(R.id.et_invoice_edit_company_phone);
        mBankAccountLayout = findViewById(R.id.ll_invoice_edit_bank_account);//银行账号
        mBankAccountEdit = findViewById(R.id.et_invoice_edit_bank_account);
        mOpeningBankLayout = findViewById(R.id.ll_invoice_edit_opening_bank);//开户银行
        mOpeningBankEdit = findViewById(R.id.et_invoice_edit_opening_bank);
        mEmailLayout = findViewById(R.id.ll_invoice_edit_email);//邮箱
        mEmailEdit = findViewById(R.id.et_invoice_edit_email);
        mMobileEdit = findViewById(R.id.et_invoice_edit_phone);//联系电话

        mCommitBtn = findViewById(R.id.tv_commit_btn);
        mHintTitleList = findViewById(R.id.hint_title_list);
        mHintTitleList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));

        mDeleteTitle = findViewById(R.id.iv_delete_title);
        mDeleteCode = findViewById(R.id.iv_delete_code);
        mDeleteCompanyAddress = findViewById(R.id.iv_invoice_edit_delete_address);
        mDeleteCompanyPhone = findViewById(R.id.iv_invoice_edit_delete_company_phone);
        mDeleteCompanyAccount = findViewById(R.id.iv_invoice_edit_delete_account);
        mDeleteCompanyBank = findViewById(R.id.iv_invoice_edit_delete_bank);
        mDeleteEmail = findViewById(R.id.iv_invoice_edit_delete_email);
        mDeleteMobile = findViewById(R.id.iv_invoice_edit_delete_phone);

        mOrdinaryInvoice.setOnClickListener(this);
        mSpecialInvoice.setOnClickListener(this);
        mCompanyLayout.setOnClickListener(this);
        mPersonalLayout.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        mDeleteTitle.setOnClickListener(this);
        mDeleteCode.setOnClickListener(this);
        mDeleteCompanyAddress.setOnClickListener(this);
        mDeleteCompanyPhone.setOnClickListener(this);
        mDeleteCompanyAccount.setOnClickListener(this);
        mDeleteCompanyBank.setOnClickListener(this);
        mDeleteEmail.setOnClickListener(this);
        mDeleteMobile.setOnClickListener(this);
    }

    /**
     * 初始化标题栏并加载抬头详情
     */
    @Override
    public void setUp() {
        final TextView mainTitle = mdToolbar.findViewById(R.id.title);
        mdToolbar.setBackTitle("");
        mdToolbar.setRightTitle("");

        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {

            @Override
            public void onRigthClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Created before the id check because the edit branch calls it right away, and watchEdit
        // calls it later for lookups.
        mPresenter = new InvoicePresenter(this);

        //有ID代表是编辑, 无表示新建
        if (getIntent().hasExtra("invoiceId")) {
            // The id arrives as a string extra; a non-numeric value makes parseInt throw. An id of
            // 0 skips the fetch and is treated as a new title below.
            id = Integer.parseInt(getIntent().getExtras().getString("invoiceId"));
            if (id != 0) {
                mPresenter.findTitleById(mContext, id);
            }
        } else {
            //默认选择
            mOrdinaryInvoice.setSelected(true);
            mSpecialInvoice.setSelected(true);
            initType();
        }

        if (id == 0) {
            mdToolbar.setMainTitle("新建抬头");
        } else {
            mdToolbar.setMainTitle("编辑");
        }

        // Watchers attach 500 ms after setup; because watchEdit skips the first emitted value,
        // text already present when the watcher attaches starts no lookup and shows no clear icon.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                watchEdit(mInvoiceTitleEdit, mDeleteTitle);
                watchEdit(mIdentificationCodeEdit, mDeleteCode);
                watchEdit(mCompanyAddressEdit, mDeleteCompanyAddress);
                watchEdit(mCompanyPhoneEdit, mDeleteCompanyPhone);
                watchEdit(mBankAccountEdit, mDeleteCompanyAccount);
                watchEdit(mOpeningBankEdit, mDeleteCompanyBank);
                watchEdit(mEmailEdit, mDeleteEmail);
                watchEdit(mMobileEdit, mDeleteMobile);
            }
        },500);
    }


    /**
     * Syncs mode, check icons, company section visibility and the required-mark on the tax code
     * label from the company row's current selected state; unselected means personal (1).
     */
    private void initType() {
        if (mCompanyLayout.isSelected()) {
            mTitleitleType = 2;
            mCompanyLayoutLl.setVisibility(View.VISIBLE);
            mCompanyIv.setImageResource(R.mipmap.icon_check_true_cart);
            mPersonalIv.setImageResource(R.mipmap.icon_check_false_cart);
            mIdentificationCodeTv.setPrefix("*");
        } else {
            mTitleitleType = 1;
            mCompanyLayoutLl.setVisibility(View.GONE);
            mPersonalIv.setImageResource(R.mipmap.icon_check_true_cart);
            mCompanyIv.setImageResource(R.mipmap.icon_check_false_cart);
            mIdentificationCodeTv.setPrefix("");
        }
    }

    /**
     * Runs after onSucc stores mTitleData; it copies kind, mode and default flag, sets the company
     * row's selection, lets initType redraw the mode, then fills every field.
     */
    @Override
    public void refreshView() {
        mInvoiceType = mTitleData.getKind();
        mTitleitleType = mTitleData.getCustomType();
        mIsDefaultInvoice = mTitleData.isIsdefaut();
        if (mInvoiceType == 1) { // 1: 普通
            mOrdinaryInvoice.setSelected(true);
        } else {
            mOrdinaryInvoice.setSelected(false);
        }

        if (mTitleitleType == 2) {//2: 公司 1: 个人
            mCompanyLayout.setSelected(true);
        } else {
            mCompanyLayout.setSelected(false);
        }

        initType();

        id = mTitleData.getId();
        mInvoiceTitleEdit.setText(mTitleData.getName());
        mIdentificationCodeEdit.setText(mTitleData.getCreditCode());
        mCompanyAddressEdit.setText(mTitleData.getCompanyAddress());
        mCompanyPhoneEdit.setText(mTitleData.getCompanyPhone());
        mBankAccountEdit.setText(mTitleData.getCompanyBank());
        mOpeningBankEdit.setText(mTitleData.getCompanyBankName());
        mEmailEdit.setText(mTitleData.getReceiveEmail());
        mMobileEdit.setText(mTitleData.getPhone());
    }


    @Override
    public void onClick(View view) {
        // Company and personal rows set the same state as initType by hand, and each delete icon
        // clears only its own field; clearing text then reaches watchEdit, which hides the icon.
        if (view.getId() == R.id.ll_invoice_edit_company_title) {//选中公司
            mCompanyLayout.setSelected(true);
            mPersonalLayout.setSelected(false);
            mCompanyLayoutLl.setVisibility(View.VISIBLE);
            mCompanyIv.setImageResource(R.mipmap.icon_check_true_cart);
            mPersonalIv.setImageResource(R.mipmap.icon_check_false_cart);
            mTitleitleType = 2;
            mIdentificationCodeTv.setPrefix("*");
        } else if (view.getId() == R.id.ll_invoice_edit_personal_title) {//选中个人
            mCompanyLayout.setSelected(false);
            mPersonalLayout.setSelected(true);
            mCompanyLayoutLl.setVisibility(View.GONE);
            mPersonalIv.setImageResource(R.mipmap.icon_check_true_cart);
            mCompanyIv.setImageResource(R.mipmap.icon_check_false_cart);
            mTitleitleType = 1;
            mIdentificationCodeTv.setPrefix("");
        }else if (view.getId() == R.id.tv_commit_btn) {//保存
            getSubmitText();
        }else if (view.getId() == R.id.iv_delete_title) {//删除发票抬头
            mInvoiceTitleEdit.setText("");
        }else if (view.getId() == R.id.iv_delete_code) {//删除纳税人识别号
            mIdentificationCodeEdit.setText("");
        }else if (view.getId() == R.id.iv_invoice_edit_delete_address) {//删除公司地址
            mCompanyAddressEdit.setText("");
        }else if (view.getId() == R.id.iv_invoice_edit_delete_company_phone) {//删除公司电话
            mCompanyPhoneEdit.setText("");
        }else if (view.getId() == R.id.iv_invoice_edit_delete_account) {//删除银行账号
            mBankAccountEdit.setText("");
        }else if (view.getId() == R.id.iv_invoice_edit_delete_bank) {//删除开户银行
            mOpeningBankEdit.setText("");
        }else if (view.getId() == R.id.iv_invoice_edit_delete_email) {//删除电子邮箱
            mEmailEdit.setText("");
        }else if (view.getId() == R.id.iv_invoice_edit_delete_phone) {//删除联系电话
            mMobileEdit.setText("");
        }
    }

    /**
     * 保存添加
     */
    private void getSubmitText() {
        String title = mInvoiceTitleEdit.getText().toString();
        String creditCode = mIdentificationCodeEdit.getText().toString();//纳税人识别号
        // The four company-only fields are sent as empty strings in personal mode, even when the
        // hidden fields still hold text from earlier company input.
        String companyAddress = (mTitleitleType == 2) ? mCompanyAddressEdit.getText().toString() : "";
        String companyPhone = (mTitleitleType == 2) ? mCompanyPhoneEdit.getText().toString() : "";
        String companyBank = (mTitleitleType == 2) ? mBankAccountEdit.getText().toString() : "";
        String companyBankName = (mTitleitleType == 2) ? mOpeningBankEdit.getText().toString() : "";
        String phone = mMobileEdit.getText().toString();
        String mail = mEmailEdit.getText().toString();

        // Checks stop at the first failure with a toast, in this order: title, tax code (required
        // only for company), tax code length, phone presence, phone length, email presence, email
        // form.
        if (Tools.isEmpty(title)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写发票抬头");
            return;
        } else if ((mTitleitleType == 2) && Tools.isEmpty(creditCode)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写纳税人识别号");
            return;
        }else if(creditCode.length() > 20){
            CustomMsgDialog.showToastDilaog(mContext, "纳税人识别号不能超过20个字符");
            return;
        } else if (Tools.isEmpty(phone)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写联系电话");
            return;
        }else if (phone.length() != 11) {
            CustomMsgDialog.showToastDilaog(mContext, "请输入正确的联系电话");
            return;
        } else if (Tools.isEmpty(mail)) {
            CustomMsgDialog.showToastDilaog(mContext, "请先填写电子邮箱");
            return;
        } else if (!mail.contains("@")) {
            CustomMsgDialog.showToastDilaog(mContext, "请输入正确的电子邮箱");
            return;
        }

        // The progress dialog shows only after all checks pass; onSucc or onFail dismisses it.
        SafeDialogHandler.INSTANCE.safeShowDailog(mProgressDialog);
        mPresenter.saveTitle(mContext, id, 1, title, creditCode,companyAddress,companyBank,companyBankName,companyPhone,mTitleitleType,mail,phone,mIsDefaultInvoice);
    }

    @Override
    public void onSucc(int successCode, Object successData) {
        // The dialog is dismissed before the liveness check, so it closes even when the activity
        // is finishing, while the UI updates below are skipped.
        SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
        if (!isAlive()) {
            return;
        }

        // Codes 8, 7 and 9 are the save, fetch-by-id and company lookup results; every other code
        // is handled in the last branch as a partial title update.
        if (successCode == 8) {//保存成功跳转
            CustomMsgDialog.showToastWithDilaog(mContext, successData.toString());
            finish();
        } else if(successCode == 7){//根据id获取抬头详情
            mTitleData = (InvoiceRiseData) successData;
            refreshView();
        } else if(successCode == 9){//公司名称获取同名公司信息列表
            // Swallows the lookup started by a suggestion tap and clears the flag, so later typing
            // shows suggestions again.
            if (isSelect) {
                isSelect = false;
                return;
            }
            List<InvoiceCompanyInfoData> companyInfoList = (List<InvoiceCompanyInfoData>) successData;
            if (companyInfoList != null && companyInfoList.size() > 0) {
                mHintTitleList.setVisibility(View.VISIBLE);
                // A new adapter is built per result, with the current title text passed along with
                // the list.
                InvoiceCompanyInfoAdapter adapter = new InvoiceCompanyInfoAdapter(mContext, mInvoiceTitleEdit.getText().toString(), companyInfoList);
                mHintTitleList.setAdapter(adapter);
                adapter.setOnItemClickListener(pos -> {
                    // Setting the flag must come before setText on the title, because that change
                    // reaches the debounced watcher and starts one more lookup.
                    isSelect = true;
                    mHintTitleList.setVisibility(View.GONE);
                    InvoiceCompanyInfoData data = companyInfoList.get(pos);
                    mInvoiceTitleEdit.setText(data.getInvoicename());
                    mIdentificationCodeEdit.setText(data.getTaxnum());
                    mCompanyAddressEdit.setText(data.getAddress());
                    mCompanyPhoneEdit.setText(data.getUnitphone());
                    mBankAccountEdit.setText(data.getBanknum());
                    mOpeningBankEdit.setText(data.getBank());
                });
            } else {
                mHintTitleList.setVisibility(View.GONE);
            }
        }else {
            // Only the bank name is merged into an already loaded record; with no record yet, the
            // whole result becomes the record. Either way the form is refilled from it.
            if (mTitleData != null) {
                mTitleData.setCompanyBankName(((InvoiceRiseData) successData).getCompanyBankName());
            }else{
                mTitleData = ((InvoiceRiseData) successData);
            }
            refreshView();
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Every failure, including a failed save or fetch, only closes the dialog and shows the
        // message; the form keeps its input.
        SafeDialogHandler.INSTANCE.safeDismissDialog(mProgressDialog);
        CustomMsgDialog.showToastDilaog(mContext, errorMsg);
    }

    private void watchEdit(EditText edit, ImageView icon) {
        // On focus change the clear icon shows only when the field is focused and non-empty, so
        // each clear icon appears for one field at a time.
        edit.setOnFocusChangeListener((v, hasFocus) -> icon.setVisibility(hasFocus && edit.getText().toString().length() > 0 ? View.VISIBLE : View.GONE));
        // The first emitted value (the field's text at subscription) is skipped, and then bursts
        // of typing collapse into one value after 200 ms of quiet before the UI handles it on the
        // main thread. Errors are ignored.
        RxTextView.textChanges(edit)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    if(text.length() > 0){
                        icon.setVisibility(edit.isFocused() ? View.VISIBLE : View.GONE);
                        // Only the tagged title field in company mode queries the presenter; the
                        // result returns through onSucc with code 9.
                        if (edit.getTag() != null && edit.getTag().equals("发票抬头") && mTitleitleType == 2) {
                            mPresenter.getCompanyInfo(mContext,String.valueOf(text));
                        }
                    }else{
                        icon.setVisibility(View.GONE);
                        // Emptying any watched field hides the suggestion list, not only emptying
                        // the title field.
                        mHintTitleList.setVisibility(View.GONE);
                    }
                }, throwable -> {
                });
    }

}
