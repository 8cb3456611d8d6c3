/*
 * Shows the details of one invoice, fetched by the id passed in the launching intent. The fetch
 * goes through InvoicePresenter, which answers through onSucc and onFail: request code 4 carries
 * the detail and code 6 the result of emailing it. setDataView fills the views and keeps the bean
 * in mDataBean, which onClick and the email dialog read later. onCreate binds the views and the
 * toolbar before setUp creates the presenter, and onResume fetches the detail again on every
 * resume.
 */
package com.ch999.order.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.commonUI.autolinktextview.TouchableSpan;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.presenter.InvoicePresenter;
import com.ch999.order.view.baseview.IInvoiceView;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.FullScreenUtils;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;

public class InvoiceDetailActivity extends PririlixBaseActivity implements View.OnClickListener, IInvoiceView {

    MDToolbar mToolbar;
    ImageView mImgInvoice;
    TextView mTvPrice;
    TextView mTvApplyTime;
    TextView mState;
    TextView mTvTakeWay;
    TextView mTicketShopName;
    TextView mTicketShopAddress;
    LinearLayout mTicketInfoLl;
    LinearLayout mInvoiceInforMationLl;
    TextView mInvoiceEmailTv;
    LinearLayout mLLInvoiceTypeName;
    TextView mTvInvoiceTypeName;
    TextView mIdentification;

    LinearLayout mIdentificationLl;

    LinearLayout mAddressTelephoneLayoutLl;
    TextView mAddressTelephoneTv;

    LinearLayout mBankInfoLayoutLl;
    TextView mBankInfoTv;

    TextView mTvTips;

    TextView mTitle;
    TextView mTvCallus;
    TextView mBtnSendPdf;
    /**
     * Holds the send button's text from the layout, so it can be restored after setDataView has
     * swapped in the payment label.
     */
    CharSequence mSendPdfText;

    LinearLayout mLayoutSeeInvoice;
    LinearLayout mBtnSeeInvoice;
    MDProgressDialog mWaitDialog;
    InvoicePresenter mPresenter;
    String mInvoiceId;
    InvoiceDetailBean mDataBean;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_invoice_detaill);
         FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
         findViewById();
        initToolbar();
        setUp();
    }

    @Override
    public void findViewById() {
        mToolbar = findViewById(R.id.toolbar);
        mImgInvoice = findViewById(R.id.img_invoie);
        mState = findViewById(R.id.tv_invoice_state);
        mTitle = findViewById(R.id.tv_title);
        mTvTakeWay = findViewById(R.id.tv_invoice_receive_way);
        mTicketShopName = findViewById(R.id.tv_ticket_shop_name);
        mTicketShopAddress = findViewById(R.id.tv_ticket_shop_address);
        mTicketInfoLl = findViewById(R.id.ll_ticket_info);
        mInvoiceInforMationLl = findViewById(R.id.ll_invoice_information);
        mInvoiceEmailTv = findViewById(R.id.tv_invoice_email);
        mLLInvoiceTypeName = findViewById(R.id.ll_type_name);
        mTvInvoiceTypeName = findViewById(R.id.tv_type_name);
        mIdentification = findViewById(R.id.tv_identification);
        mIdentificationLl = findViewById(R.id.ll_identification);
        mAddressTelephoneLayoutLl = findViewById(R.id.ll_invoice_detail_address_telephone);
        mAddressTelephoneTv = findViewById(R.id.tv_invoice_detail_address_telephone);
        mBankInfoLayoutLl = findViewById(R.id.ll_invoice_detail_bankinfo);
        mBankInfoTv = findViewById(R.id.tv_invoice_detail_bankinfo);
        mTvPrice = findViewById(R.id.tv_price);
        mTvApplyTime = findViewById(R.id.tv_apply_time);
        mLayoutSeeInvoice = findViewById(R.id.ll_see_invoice);
        mBtnSeeInvoice = findViewById(R.id.layout_see_invoice);
        mBtnSendPdf = findViewById(R.id.btn_send_pdf);
        mSendPdfText = mBtnSendPdf.getText();
        mTvTips = findViewById(R.id.tv_invoice_detail_tips);
        mTvCallus = findViewById(R.id.tv_callus);
        // The first character of the layout's tips text is colored red, and the verification URL
        // inside it becomes tappable. The layout string must contain that URL, because its indexOf
        // position sets the span bounds.
        String tipsStr = mTvTips.getText().toString();
        // Without LinkMovementMethod the TextView would not pass taps on to the TouchableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString sp = PririlixUITools.changeTextColor(tipsStr, context.getResources().getColor(R.color.es_red1), 0, 1);
        TouchableSpan clickSpan = new TouchableSpan(Color.BLACK, Color.BLACK, false) {

            @Override
            public void onClick(View v) {
                new MDRouters.Builder().build("https://inv-veri.chinatax.gov.cn/").create(context).go();
            }
        };
        sp.setSpan(clickSpan, tipsStr.indexOf("https://inv-veri.chinatax.gov.cn/"), tipsStr.indexOf("https://inv-veri.chinatax.gov.cn/") + "https://inv-veri.chinatax.gov.cn/".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(sp);
    }

    private void initToolbar(){
        mToolbar.setMainTitle("发票详情");
        // The right title is blank and onRigthClick does nothing, so back is the toolbar's only
        // action.
        mToolbar.setRightTitle("");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
    }

    @Override
    public void setUp() {
        mWaitDialog = new MDProgressDialog(context);
        mPresenter = new InvoicePresenter(this);
        // The detail is fetched only when the intent has an id. The wait dialog is dismissed in
        // onSucc or onFail under code 4.
        if(this.getIntent().hasExtra("id")){
            mInvoiceId = getIntent().getStringExtra("id");
            SafeDialogHandler.INSTANCE.safeShowDailog(mWaitDialog);
            mPresenter.getInvoiceDetail(context, mInvoiceId);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before it is destroyed.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
         int viewId = view.getId();
         // The same button either pays or emails. When mDataBean is a fee invoice it opens
         // getPayUrl; otherwise it opens the email prompt.
         if (viewId == R.id.btn_send_pdf) {
                 if(mDataBean != null && mDataBean.isFee()){
                     new MDRouters.Builder().build(mDataBean.getPayUrl()).create(context).go();
                 }else{
                     showEmailInputDialog();
                 }
         } else if (viewId == R.id.layout_see_invoice) {
                 // Opens the gallery with a one-item list holding the invoice image, starting at
                 // index 0.
                 ArrayList<String> imgList = new ArrayList<>();
                 imgList.add(mDataBean.getImg());
                 ImageGalleryActivity.startActivity(context,imgList,0,0,"");
         } else if (viewId == R.id.tv_callus) {
                 // setDataView stores the contact number as the tag, or "" when there is none, so
                 // an empty tag dials nothing.
                 String tel = (String) mTvCallus.getTag();
                 if(!Tools.isEmpty(tel)){
                     Tools.tel(context,tel);
                 }
         }
    }

    /**
     * Opens the email dialog, prefilled with the email from the loaded detail. A bad address shows
     * a toast and leaves the dialog open. A valid one sends the email request, whose reply arrives
     * as code 6, and closes the dialog.
     */
    private void showEmailInputDialog(){
        MDCoustomDialog dialog = new MDCoustomDialog(context);
        View dialogMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_email, null);
        EditText mail = (EditText) dialogMessageView.findViewById(R.id.input_email);
        TextView ok = (TextView) dialogMessageView.findViewById(R.id.btn_ok);
        mail.setText(mDataBean.getEmail());
        ok.setOnClickListener(v->{
            String mailStr = mail.getText().toString();
            if(!Tools.isEmail(mailStr)){
                CustomMsgDialog.showToastDilaog(context,"请输入正确的邮箱地址");
                return;
            }
            mPresenter.emailInvoiceDetial(context, mInvoiceId, mailStr);
            dialog.dismiss();
        });

        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setCustomView(dialogMessageView);
        dialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is the screen width minus 75dp. For example, at 1080px and density 3 that is
        // 1080 - 225 = 855px.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        dialog.setDialog_width(screenWidth - UITools.dip2px(context,75));
        dialog.setGravity(Gravity.CENTER);
        dialog.create();
        dialog.show();
    }

    @Override
    public void refreshView() {

    }

    private void setDataView(InvoiceDetailBean data){
         // A detail reply that arrives after the activity is gone is dropped, so no views are
         // touched.
         if(!isAlive()){
             return;
         }
         mDataBean = data;
        if(!Tools.isEmpty(data.getImg()))
            AsynImageUtil.display(data.getImg(), mImgInvoice);
        if(!Tools.isEmpty(data.getContact())){
            mTvCallus.setTag(data.getContact());
            // The prefix "联系我们：" is 5 characters long, so coloring from index 5 to the end turns
            // only the number red.
            String str = "联系我们：" + data.getContact();
            mTvCallus.setText(PririlixUITools.changeTextColor(str, context.getResources().getColor(R.color.es_red1),5, str.length()));
        }else{
            mTvCallus.setTag("");
            mTvCallus.setText("");
        }

        mState.setText(data.getStatusName());
        mTitle.setText(data.getName());
        String takeWay = "";
        // takeWay 2 means the invoice is sent to the customer's address, shown with the customer's
        // name and phone. Any other value means pickup at a store, shown with the store's name,
        // phone and address.
        if(data.getTakeWay() == 2){
            mTvTakeWay.setText("收票地址");
            mTicketShopName.setText(data.getKehuName() + " " + data.getTelephone());
            takeWay = data.getAddress();
        }else{
            mTvTakeWay.setText("取票门店");
            mTicketShopName.setText(data.getShopName() + " " + data.getShopPhone());
            takeWay = data.getShopAddress();
        }
        Drawable imageDrawable = context.getResources().getDrawable(R.mipmap.icon_location_red);
        imageDrawable.setBounds(0,0, UITools.dip2px(context,14), UITools.dip2px(context,14));
        // The five-character placeholder "image" fills indexes 0 to 5. The span on that range
        // draws the 14dp location icon in place of the placeholder, before the address text.
        SpannableString spannable = new SpannableString("image" + takeWay);
        CenterAlignImageSpan span = new CenterAlignImageSpan(imageDrawable);
        spannable.setSpan(span, 0, 5, 1);
        mTicketShopAddress.setText(spannable);
        // Kind 3 shows the block with the email and invoice details. Kinds 1 and 2 show the pickup
        // or mailing block instead. Any other kind hides both.
        mInvoiceInforMationLl.setVisibility(data.getKind() == 3 ? View.VISIBLE : View.GONE);
        mTicketInfoLl.setVisibility(data.getKind() == 1 || data.getKind() == 2 ? View.VISIBLE : View.GONE);
        mInvoiceEmailTv.setText(data.getEmail());
        mIdentification.setText(data.getCreditCode());
        mLLInvoiceTypeName.setVisibility(Tools.isEmpty(data.getKindName()) ? View.GONE : View.VISIBLE);
        mTvInvoiceTypeName.setText(data.getKindName());
        mIdentificationLl.setVisibility(Tools.isEmpty(data.getCreditCode()) ? View.GONE : View.VISIBLE);

         // The amount is shown as "¥" followed by getAmount as returned.
         mTvPrice.setText("¥" + data.getAmount());
         mTvApplyTime.setText(data.getDate());
         String address = data.getCompanyAddress();
         mAddressTelephoneTv.setText(address);
         // Rows for company address, credit code, type name and bank are hidden when their value
         // is empty, rather than shown blank.
         mAddressTelephoneLayoutLl.setVisibility(Tools.isEmpty(address) ? View.GONE : View.VISIBLE);

        String openingBank = data.getOpeningBank();
        mBankInfoTv.setText(openingBank);
        mBankInfoLayoutLl.setVisibility(Tools.isEmpty(openingBank) ? View.GONE : View.VISIBLE);

        // A kind 3 invoice with status 4 shows the view-invoice row and the send button with its
        // layout text restored. A fee invoice instead shows a payment label such as "去付款(" +
        // payText + ")", and this branch leaves the view-invoice row's visibility as it was.
        // Otherwise both are hidden.
        if(data.getKind() == 3 && data.getStatus() == 4){
            mLayoutSeeInvoice.setVisibility(View.VISIBLE);
            mBtnSendPdf.setVisibility(View.VISIBLE);
            mBtnSendPdf.setText(mSendPdfText);
        }else if(data.isFee()){
            mBtnSendPdf.setVisibility(View.VISIBLE);
            mBtnSendPdf.setText("去付款(" + data.getPayText() + ")");
        }else{
            mLayoutSeeInvoice.setVisibility(View.GONE);
            mBtnSendPdf.setVisibility(View.GONE);
        }
        // Server-provided info replaces the layout tips and its tappable URL span. The added "*"
        // is colored red to match the layout tip's first character.
        if(!Tools.isEmpty(data.getInfo())){
            SpannableString spannableString = PririlixUITools.changeTextColor("*" + data.getInfo(), context.getResources().getColor(R.color.es_red1),0, 1);
            mTvTips.setText(spannableString);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start too, right after setUp, so opening the screen issues two detail
        // requests. It also refreshes the status when the user returns, for example from the
        // payment page.
        mPresenter.getInvoiceDetail(context, mInvoiceId);
    }

    @Override
    public void onSucc(int num, Object o) {
        // Code 4 is the detail load, which closes the wait dialog and fills the views. Code 6 is
        // the email request, whose message is shown as a toast.
        switch (num){
            case 4:
                SafeDialogHandler.INSTANCE.safeDismissDialog(mWaitDialog);
                setDataView((InvoiceDetailBean) o);
                break;
            case 6:
                CustomMsgDialog.showToastDilaog(context, (String) o);
                break;
        }
    }

    @Override
    public void onFail(int num, String mess) {
        // Failures use the same codes. A failed detail load must also dismiss the wait dialog
        // opened in setUp, or it would stay on screen.
        switch (num){
            case 4:
                SafeDialogHandler.INSTANCE.safeDismissDialog(mWaitDialog);
                CustomMsgDialog.showToastDilaog(context, mess);
                break;
            case 6:
                CustomMsgDialog.showToastDilaog(context,mess);
                break;
        }
    }
}
