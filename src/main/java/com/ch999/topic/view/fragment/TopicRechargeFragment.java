/*
 * Drives a mobile top-up screen for call credit or data plans: the user enters or picks a number,
 * the fragment asks TopicFramePersent for plan data on that number, and it fills a grid of amounts
 * from the returned FrameData. With no number it shows fixed default amounts instead. Pressing pay
 * submits a charge order through a fresh presenter, and the matching success callback fills an
 * order summary panel whose confirm button routes to payment with the returned order id. Several
 * fields carry state between these steps: mType, the selection index mSelIndex, mIsLode and
 * mIsNotPhone.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicFrameAdapter;
import com.ch999.topic.adapter.TopicRechageAdapter;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.TopicFramePersent;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as view, presenter callback target (BaseView for lookups, TopicLocatInterface and
 * SubmitInterFace for the two submit paths) and toolbar menu listener all at once, so each
 * callback pair below belongs to a different request kind.
 */
public class TopicRechargeFragment extends BaseFragment implements View.OnClickListener, BaseView, TopicLocatInterface, SubmitInterFace, MDToolbar.OnMenuClickListener {
    private View mRootView;
    private Context mContext;
    private String mTitlestr = "充值中心";
    //充值相关
    private RadioButton mRbChargeCalls,mRbChargeLiul;
    private EditText mEtPhone;
    private ImageView mIvContancts;
    private List<FrameData.FlowTipBean> mDeFlow;
    private GridView mGridView;
    private TopicFrameAdapter mFrameAdapter;
    private Button mBtnPayMoney;
    /**
     * Holds the name taken from the last FrameData that onSucc received; the order summaries print
     * it on their second line.
     */
    private String mGuiShu;

    //订单相关
    private MDProgressDialog mDProDiaLog;
    private RelativeLayout mRelaViewArea;
    private TextView mTvNum,mTvArea,mTvMoney,mTvShoudPay,mSeeLog,mMonuey,mAddr;
    private Button mBtnSure;

    //数据相关
    private String mPhone,mTel;
    /**
     * mPrice and mFlow keep the chosen amount and volume after submit so the success callbacks can
     * show them; mPayPrice and mOrderId are filled only by those callbacks.
     */
    private String mPrice,mOrderId,mPayPrice,mPirse,mFlow;
    private TopicFramePersent mFragmentPersent;
    private FrameData mFrameData;
    /**
     * Holds the result of the last split on the +86 prefix while contacts are parsed.
     */
    private String[] mPhones;
    private List<String> mDefHf,mDeFloeMsg;
    private List<String> mUserPhoneList,mPhoneList;
    /**
     * Selects the grid mode: 0 for call credit, 1 for data plans. It also picks which price list
     * the grid click shows and which submit branch runs.
     */
    private int mType=0;
    /**
     * Set true in onResume when a user id is stored; when it is false, the pay button opens login
     * instead of submitting.
     */
    private boolean mIsLode=false;
    /**
     * 9999 marks "nothing selected"; each tab switch resets it, and pay refuses to submit until a
     * grid cell sets a real position.
     */
    private int mSelIndex=9999;
    /**
     * True once a lookup has been started for a concrete number; it is passed to the adapter and
     * gates the price shown on a grid click.
     */
    private boolean mIsNotPhone=false;
    private MDToolbar mToolBar;
    private MDCoustomDialog mDiaLog;
    private TopicRechageAdapter mRechageAdapter;
    private LinearLayout mTipArea;
    private String mUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.topic_recharge, null);
        mContext = getActivity();
        mDeFlow=new ArrayList<>();
        mDefHf=new ArrayList<>();
        mDeFloeMsg=new ArrayList<>();
        mUserPhoneList=new ArrayList<>();
        mPhoneList=new ArrayList<>();
        mDProDiaLog=new MDProgressDialog(mContext);
        // The progress dialog is shown before any data exists; initDates, onSucc, onFail and the
        // submit callbacks are what dismiss it.
        mDProDiaLog.show();
        findView();
        setUp();
        return mRootView;
    }

    @Override
    public void findView() {
        mToolBar=mRootView.findViewById(R.id.toolbar);
        mRbChargeCalls = mRootView.findViewById(R.id.charge_calls);
        mRbChargeLiul = mRootView.findViewById(R.id.charge_liul);
        mEtPhone = mRootView.findViewById(R.id.et_phone);
        mIvContancts = mRootView.findViewById(R.id.iv_contancts);
        mGridView = mRootView.findViewById(R.id.frame_num);
        mBtnPayMoney = mRootView.findViewById(R.id.pay_money);
        mRelaViewArea = (RelativeLayout) mRootView.findViewById(R.id.view_area);
        mTipArea=mRootView.findViewById(R.id.tip_area);
        mTvNum =  mRootView.findViewById(R.id.tv_1);
        mTvArea =  mRootView.findViewById(R.id.tv_2);
        mTvMoney =  mRootView.findViewById(R.id.tv_3);
        mTvShoudPay =  mRootView.findViewById(R.id.tv_4);
        mBtnSure =  mRootView.findViewById(R.id.btn_pay);
        mSeeLog =  mRootView.findViewById(R.id.see_log);
        mMonuey =  mRootView.findViewById(R.id.monuey);
        mAddr =  mRootView.findViewById(R.id.addr);
    }

    /**
     * Reads the number from the input field rather than mPhone, and builds a new presenter on
     * every call, handing it this fragment as its BaseView.
     */
    @Override
    public void loadData() {
        mPhone=mEtPhone.getText().toString();
        mFragmentPersent=new TopicFramePersent((BaseView) this);
        mFragmentPersent.getFlowinfo(mContext,mPhone);
    }

    @Override
    public void setUp() {
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitle("");
        mToolBar.setMainTitle(mTitlestr);
        mToolBar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setRightTitle("分享");
        mToolBar.setRightTitleColor(getResources().getColor(R.color.font_dark));
        // The call-credit tab starts selected, which matches mType starting at 0.
        mRbChargeCalls.setSelected(true);
        mToolBar.setOnMenuClickListener(this);
        mRbChargeLiul.setTextColor(getResources().getColor(R.color.es_bl));
        mRbChargeCalls.setOnClickListener(this);
        mRbChargeLiul.setOnClickListener(this);
        mBtnPayMoney.setOnClickListener(this);
        mSeeLog.setOnClickListener(this);
        mIvContancts.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks the start path from login state and the input: with no number anywhere it shows
        // defaults, otherwise it looks the number up. A logged-in user's stored mobile fills the
        // field only when the field is empty, so a number typed earlier survives a resume.
        mTel= BaseInfo.getInstance(mContext).getInfo().getUserMobile();
        if(Tools.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId())){
            if(mEtPhone.getText().toString().equals("")){
                mIsLode=false;
                mIsNotPhone=false;
                initDates();
            }else{
                mIsNotPhone=true;
                mDProDiaLog.show();
                loadData();
            }
        }else{
            mIsLode=true;
            if(!mTel.equals("")){
                if(mEtPhone.getText().toString().equals("")){
                    mEtPhone.setText(mTel);
                }
                mIsNotPhone=true;
                mDProDiaLog.show();
                loadData();
            }else{
                if(mEtPhone.getText().toString().equals("")){
                    mIsNotPhone=false;
                    initDates();
                }else{
                    mIsNotPhone=true;
                    mDProDiaLog.show();
                    loadData();
                }
            }
        }

        // Fires a lookup only when the text reaches exactly 11 characters; typing the 11th digit
        // triggers it, but deleting back to 10 leaves the previous data in place.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 11) {
                    mPhone = s.toString();
                    mIsNotPhone=true;
                    mDProDiaLog.show();
                    loadData();
                }
            }
        });
        // Only the clicked cell is marked selected here; mSelIndex is what later drives pricing
        // and submission.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                TextView textView= (TextView) view.findViewById(R.id.title);
                textView.setSelected(true);
                mSelIndex=position;
                if(mFrameData!=null){
                    // Prices are shown only when a server lookup supplied the price lists, because
                    // the FrameData built in initDates carries none.
                    if(mIsNotPhone&&mFrameData.getPhonePayPrice()!=null&&mFrameData.getPaypriselist()!=null){
                        if(mType==0){
                            // The position indexes straight into the price list, so position 2
                            // shows the third entry of getPhonePayPrice for call credit, or of
                            // getPaypriselist for data plans.
                            mMonuey.setText("¥"+mFrameData.getPhonePayPrice().get(mSelIndex));
                        }else if(mType==1){
                            mMonuey.setText("¥"+mFrameData.getPaypriselist().get(mSelIndex));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab branch rebuilds the adapter for the new mType, clears the shown price and
        // resets the selection, so a position from one mode is never reused in the other.
        if(v.getId()==R.id.charge_calls){
            mRbChargeCalls.setSelected(true);
            mRbChargeLiul.setSelected(false);
            mRbChargeCalls.setTextColor(getResources().getColor(R.color.es_w));
            mRbChargeLiul.setTextColor(getResources().getColor(R.color.es_bl));
            mTipArea.setVisibility(View.GONE);
            mMonuey.setText("");
            mType=0;
            mSelIndex=9999;
            mFrameAdapter=new TopicFrameAdapter(mFrameData,mContext,mType,mIsNotPhone,-1);
            // The adapter reads mFrameData, which is null while a lookup is pending or after it
            // returned no data; the grid then stays empty.
            mGridView.setAdapter(mFrameData!=null?mFrameAdapter:null);
        }else if(v.getId()==R.id.charge_liul){
            mRbChargeCalls.setSelected(false);
            mRbChargeLiul.setSelected(true);
            mRbChargeCalls.setTextColor(getResources().getColor(R.color.es_bl));
            mRbChargeLiul.setTextColor(getResources().getColor(R.color.es_w));
            mMonuey.setText("");
            mType=1;
            mSelIndex=9999;
            mFrameAdapter=new TopicFrameAdapter(mFrameData,mContext,mType,mIsNotPhone,-1);
            mGridView.setAdapter(mFrameData!=null?mFrameAdapter:null);
            // Data plan tips are shown only when the user has a mobile number on file; mFrameData
            // may still be null while a lookup is pending or after it returned no data.
            if(!Tools.isEmpty(mTel)&&mFrameData!=null){
                if(mFrameData.getFlowTip()!=null){
                    mDeFlow=mFrameData.getFlowTip();
                    initFlow(mDeFlow);
                }
            }
        }else if(v.getId()==R.id.pay_money){
            // Submission needs a stored login and a real grid position; the dialog is shown after
            // onChargeOrder, which only starts the request.
            if(mIsLode){
                if(mSelIndex!=9999){
                    onChargeOrder(mType);
                    mDProDiaLog.show();
                }else{
                    if(mType ==0){
                        CustomMsgDialog.showToastWithDilaog(mContext, "请选择要充值的金额");
                    } else{
                        CustomMsgDialog.showToastWithDilaog(mContext, "请选择要充值的流量");
                    }
                }
            }else{
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(mContext).go();
            }

        }else if(v.getId()==R.id.iv_contancts){
            // Request code 1 is the value onActivityResult checks when the contact picker returns.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 1);
        }else if(v.getId()==R.id.btn_pay) {//点击确认支付
            // Hands the order id received by succs or isSucc to the payment route, then hides the
            // summary panel.
            Bundle bundle=new Bundle();
            bundle.putString("orderNo",mOrderId);
            new MDRouters.Builder().bind(bundle).build(RoutersAction.PAYMENT).create(mContext).go();
            mRelaViewArea.setVisibility(View.GONE);
        }else if(v.getId()==R.id.see_log){//查看充值记录
            Bundle bundle=new Bundle();
            bundle.putString("webViewTitle","我的订单");
            // The record list URL depends on which tab radio button reports as checked.
            if(mRbChargeCalls.isChecked()){
                mUrl="https://m.shop.example/user/orderList.aspx?ppid=26690";
            }else{
                mUrl="https://m.shop.example/user/orderList.aspx?ppid=32612";
            }
            new MDRouters.Builder().bind(bundle).build(mUrl).create(mContext).go();
        }
    }



    /**
     * Rebuilds the tip area from scratch each time, one red TextView per tip, so repeated tab
     * switches do not stack old tips.
     */
    private void initFlow(List<FrameData.FlowTipBean> deFlow) {
        mTipArea.setVisibility(View.VISIBLE);
        mTipArea.removeAllViews();
        for(int i=0;i<deFlow.size();i++){
            Logs.Debug("==def_flow=="+deFlow.toString());
            TextView textView=new TextView(mContext);
            textView.setTextColor(getResources().getColor(R.color.es_r));
            textView.setText(deFlow.get(i).getStr());
            mTipArea.addView(textView);
        }

    }

    @Override
    public void onSucc(Object data) {//获取数据
        mDProDiaLog.dismiss();
        // A null result leaves the grid as it was. The grid is rebuilt only when both price lists
        // are present, so partial data keeps the previous adapter.
        mFrameData= (FrameData) data;
        if(mFrameData!=null){
            mAddr.setText(mFrameData.getName());
            if(mFrameData.getPhonePayPrice()!=null&& mFrameData.getPaypriselist()!=null){
                mFrameAdapter=new TopicFrameAdapter(mFrameData,mContext,mType,mIsNotPhone,-1);
                mGridView.setAdapter(mFrameAdapter);
            }
            // Cached for the order summary, which is built after a later submit callback.
            mGuiShu=mFrameData.getName();
        }
    }
    /**
     * Supplies fixed amounts when there is no number to look up: five call-credit values and six
     * data-plan values. The FrameData has no price lists, so grid clicks show no price in this
     * state.
     */
    private void initDates(){
        mDefHf.clear();
        mDeFloeMsg.clear();
        mDefHf.add("50");
        mDefHf.add("100");
        mDefHf.add("200");
        mDefHf.add("300");
        mDefHf.add("500");
        mDeFloeMsg.add("20");
        mDeFloeMsg.add("50");
        mDeFloeMsg.add("100");
        mDeFloeMsg.add("200");
        mDeFloeMsg.add("500");
        mDeFloeMsg.add("1000");
        // Replaces any earlier server data, so later submits index into these default lists.
        mFrameData=new FrameData();
        mFrameData.setPhonePay(mDefHf);
        mFrameData.setFlowlist(mDeFloeMsg);
        mFrameAdapter=new TopicFrameAdapter(mFrameData,mContext,mType,mIsNotPhone,-1);
        mGridView.setAdapter(mFrameAdapter);
        mDProDiaLog.dismiss();
    }
    @Override
    public void onFail(String msg) {
        mDProDiaLog.dismiss();
    }

    /**
     * Reads the selected amount from the list that matches the mode and passes this fragment under
     * the interface whose callbacks handle that submit kind.
     */
    private void onChargeOrder(int type) {

        switch (type){
            case 0:
                // Only the call-credit branch refreshes mPhone from the field; the data-plan
                // branch sends whatever mPhone last held.
                mPhone=mEtPhone.getText().toString();
                mPrice= mFrameData.getPhonePay().get(mSelIndex);
                mFragmentPersent=new TopicFramePersent((TopicLocatInterface) this);
                mFragmentPersent.submitCharge(mContext,mPhone,mPrice);
                break;
            case 1:
                // The FrameData built in initDates carries no price list; the plan then goes
                // without a price, as call credit goes without a number, and the server refuses it.
                mPirse= mFrameData.getPriselist()!=null?mFrameData.getPriselist().get(mSelIndex):null;
                mFlow=mFrameData.getFlowlist().get(mSelIndex);
                mFragmentPersent=new TopicFramePersent((SubmitInterFace) this);
                mFragmentPersent.flowSubmit(mContext,mPhone,mPirse,mFlow);
                break;
        }
    }

    /**
     * Parses the call-credit reply as JSON, taking the order id from the msg field and the amount
     * due from pay.
     */
    @Override
    public void succs(Object data) {
        mDProDiaLog.dismiss();
        mRelaViewArea.setVisibility(View.VISIBLE);
        JSONObject jsob=JSON.parseObject(data.toString());
        mOrderId=jsob.getString("msg");
        // getFloat is turned into text with String.valueOf, so a pay of 50 shows as 50.0 and 49.5
        // as 49.5.
        mPayPrice=String.valueOf(jsob.getFloat("pay"));
        mTvNum.setText(Html.fromHtml("号码:<font color=\"#f44623\">"+mPhone+"</font>"));
        mTvArea.setText("归属："+mGuiShu);
        mTvMoney.setText("面额："+mPrice);
        mTvShoudPay.setText(Html.fromHtml("应付:<font color=\"#f44623\">"+mPayPrice+"</font>"));
    }

    @Override
    public void fail(String msg) {
        CustomMsgDialog.showToastWithDilaog(mContext, msg.toString());
        mDProDiaLog.dismiss();
    }

    @Override
    public void isSucc(Object data) {
        mDProDiaLog.dismiss();
        mRelaViewArea.setVisibility(View.VISIBLE);
        mOrderId = (String) data;
        mPayPrice= mFrameData.getPaypriselist().get(mSelIndex);
        mTvNum.setText(Html.fromHtml("号码:<font color=\"#f44623\">"+mPhone+"</font>"));
        mTvArea.setText("归属:" + mGuiShu);
        mTvMoney.setText("流量:" + mFlow+"m");
        mTvShoudPay.setText(Html.fromHtml("应付:<font color=\"#f44623\">"+ mPayPrice+"</font>"));
    }

    @Override
    public void isFail(String msg) {
        CustomMsgDialog.showToastWithDilaog(mContext, msg.toString());
        mDProDiaLog.dismiss();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == -1) {
                Uri uri = data.getData();
                // The cursor is positioned on the picked contact row before getContactPhone reads
                // its columns.
                Cursor cursor = getActivity().managedQuery(uri, null, null, null, null);
                cursor.moveToFirst();
                try {
                    List<String> contactPhone = new ArrayList<>();
                    contactPhone = getContactPhone(cursor);
                    mPhoneList.clear();
                    for (int i = 0; i < contactPhone.size(); i++) {
                        // A number such as +86 followed by eleven digits splits on the literal
                        // "+86" into an empty first part and the eleven digits, so index 1 is the
                        // local number checked by Tools.isMobile.
                        if (contactPhone.get(i).contains("+86")) {
                            mPhones = contactPhone.get(i).split("[+]86");
                            if (Tools.isMobile(mPhones[1])) {
                                mPhoneList.add(mPhones[1]);
                            }
                        } else {
                            if (Tools.isMobile(contactPhone.get(i))) {
                                mPhoneList.add(contactPhone.get(i));
                            }
                        }
                    }
                    // With several valid numbers the user chooses in a dialog; with one it is
                    // filled in directly; with none the field is left alone.
                    if(mPhoneList.size()>1){
                        //弹出dilaog
                        showTools(mPhoneList);
                    }else if(mPhoneList.size()==1){
                        mEtPhone.setText(mPhoneList.get(0));
                        mPhone=mPhoneList.get(0);
                    }
                    // Runs a lookup on whatever the field holds at this moment, which for the
                    // dialog case is still the number from before the pick.
                    loadData();
                } catch (Exception e) {
                    CustomMsgDialog.showToastWithDilaog(mContext, "未能获取到联系人，请允许"
                            + getString(R.string.app_name) + "访问联系人信息。");
                }
            }
        }
    }

    private void showTools(final List<String> mPhoneList) {
        mDiaLog=new MDCoustomDialog(mContext);
        View rootView=getActivity().getLayoutInflater().inflate(R.layout.popuwindow_maptools,null);
        TextView tv= (TextView) rootView.findViewById(R.id.ts_title);
        ListView listView= (ListView) rootView.findViewById(R.id.listView_map);
        tv.setText("请选择电话号码");
        mRechageAdapter=new TopicRechageAdapter(mPhoneList,mContext);
        listView.setAdapter(mRechageAdapter);
        // The dialog height is a share of the screen: one tenth per number plus one tenth for the
        // title, so three numbers give 0.4 of the screen height.
        double height=(mPhoneList.size()+1)*0.100;
        mDiaLog.setCustomView(rootView);
        mDiaLog.setDialog_width(getResources().getDisplayMetrics().widthPixels);
        mDiaLog.setDialog_height((int) ((float) getResources().getDisplayMetrics().heightPixels * (float) height));
        mDiaLog.setGravity(Gravity.BOTTOM);
        mDiaLog.create();
        mDiaLog.show();

        //设置监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a number fills the field and mPhone but starts no lookup itself; that
                // happens only through the text watcher when the number has 11 characters.
                mEtPhone.setText(mPhoneList.get(position));
                mPhone = mPhoneList.get(position);
                mDiaLog.dismiss();
            }
        });
    }

    /**
     * Returns the shared mUserPhoneList, cleared on entry, so each call's result replaces the
     * previous one in the same list object.
     */
    private List<String> getContactPhone(Cursor cursor) {

        mUserPhoneList.clear();
        // 取得电话号码(可能存在多个号码)
        int phoneNum = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        // HAS_PHONE_NUMBER is zero for contacts without numbers; the method then returns an empty
        // list.
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人电话的cursor
            Cursor phone = mContext.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + "=" + contactId, null, null);
            if (phone.moveToFirst()) {
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    String phoneNumber = phone.getString(index);
                    // Spaces and hyphens are stripped so a stored "139 1234-5678" becomes eleven
                    // bare digits that Tools.isMobile can check.
                    mUserPhoneList.add(phoneNumber.replace(" ", "").replace("-",
                            ""));
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        return mUserPhoneList;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onBackClick() {
        // Back closes the hosting activity rather than popping the fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {
        // Opens the share screen with a ShareData for the recharge page and slides it up from the
        // bottom.
        Intent intent=new Intent(mContext,MyShareActivity.class);
        Bundle b = new Bundle();
        ShareData data = new ShareData("话费充值",3);
        data.setTitle("话费充值");
        data.setUrl("https://m.shop.example/operator/Recharge1.aspx");
        b.putSerializable("data",data);
        intent.putExtras(b);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a view event named after this fragment each time it starts.
        Statistics.getInstance().recordCustomView(getActivity(),"TopicRechargeFragment");
    }
}
