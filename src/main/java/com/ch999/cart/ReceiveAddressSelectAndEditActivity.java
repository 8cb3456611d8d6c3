/*
 * Lets the user pick, add, edit and delete shipping addresses on one screen, switching between a
 * RecyclerView list and an edit fragment hosted in the same layout. onCreate runs setUp, which
 * reads intent extras to decide cart mode, edit-on-open and the preselected id, then calls
 * loadData. loadData fetches the list through one of two controls, stores it in mAddrList, and
 * refreshView pushes it to the adapter. Selections, saves and deletes report an address to other
 * screens by posting a BusEvent with action 11008, and many of these paths then finish. The
 * toolbar listener is replaced on every switch between list and edit modes, so its buttons act
 * according to the last switch.
 */
package com.ch999.cart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.cart.adapter.ReceiveAddressListViewAdapter;
import com.ch999.cart.request.CartOrderControl;
import com.ch999.cart.request.ConfirmOrderControl;
import com.ch999.cart.view.BaseAddressEditFragment;
import com.ch999.cart.view.NewReceiveAddressEditFragment;
import com.ch999.cart.view.ReceiveAddressEditFragment;
import com.ch999.commonModel.UserReceiveAddressData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferencesProcess;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import android.content.DialogInterface;

/**
 * Implements the fragment delegate, so the edit fragment reports the save button's enabled state
 * and save clicks back here, and the activity sends them to the server.
 */
public class ReceiveAddressSelectAndEditActivity extends PririlixBaseActivity implements View.OnClickListener, BaseAddressEditFragment.ReceiveAddressEditFragmentDelegate {

    /**
     * Intent extra key for a Parcelable AddressBean, read in setUp only when the isEdityAddres
     * extra is also present.
     */
    public static final String Address_EATA = "Address_EATA";
    /**
     * Extra key that is only tested for presence, never read for a value; it loads mAddressBean
     * and, in cart mode, also sets isCartEditFlag.
     */
    public static final String isEdityAddres = "isEdityAddres";

    /**
     * Read from preferences in setUp; the choice of edit fragment there reads the same preference
     * key again instead of this field.
     */
    private boolean mAddrSwitch = false;//选择收货地址页面新UI开关
    LinearLayout mSelectAddressContainer;
    RecyclerView mSelectAddressList;
    LinearLayout mNoInfoTips;
    TextView mAddAddressBtn;
    LinearLayout mEditAddressFragmentContainer;
    BaseAddressEditFragment mEditAddressFragment;
    ReceiveAddressListViewAdapter mSelectAddressListAdapter;
    /**
     * Built from the AddressBean when a list row is tapped; the setDefaultAddress success and the
     * list-mode right click post it as the event object, so it stays null until a row is tapped.
     */
    UserReceiveAddressData.DataBean mSelectedAddressInfo;
    /**
     * Read only behind null checks, in the save callback and the delete callback, where its data
     * list is kept in step with mAddrList.
     */
    UserReceiveAddressData mAddressData;
    private MDToolbar mToolbar;
    private boolean mIsAddAddress;//是否是新增地址
    FragmentManager mFragmentManager;
    MDProgressDialog mdProgressDialog;
    /**
     * Latest address list from the server; adapter positions index straight into it, so it must
     * hold the same items in the same order as the adapter.
     */
    List<AddressBean> mAddrList;
    /**
     * True when the intent carries either "cartConfirmOrderActivity" or "cart"; it chooses the
     * request in loadData and turns on the pick-and-return behaviour.
     */
    boolean mCartConfirm;
    /**
     * Preselected address id given to the adapter; read as an int extra normally, but parsed from
     * a String extra on the "cart" path.
     */
    int mAddressId;
    /**
     * Set when the intent has an "empty" extra; a save that then returns exactly one address posts
     * it and closes the screen.
     */
    private boolean isEmpty;
    /**
     * When true, the list-mode right click calls setDefaultAddress(1) before posting, and a row's
     * onClicked no longer finishes the screen.
     */
    boolean isNeedRequest=false;
    /**
     * Set after a cart-mode save, so the reload that follows looks for mSelectStateID and posts
     * the matching address.
     */
    private boolean mIsRequestReceiveAddress;
    /**
     * Id searched for after a reload; it comes from the Parcelable extra, from the first entry of
     * mAddressData, or from the row opened for editing.
     */
    int mSelectStateID;
    private ConfirmOrderControl mConfirmOrderControl;
    private AddressBean mAddressBean;
    /**
     * Handed to the adapter when it is built and set false on the "cart" path; it is set true
     * again when a row's edit icon is tapped, which changes how the save callback picks
     * mSelectStateID.
     */
    boolean mEditFlage=true;
    /**
     * True only on the "cart" path with the isEdityAddres extra; it makes onResume open the editor
     * for mAddressBean and makes row taps set the default rather than return at once.
     */
    boolean isCartEditFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_select_and_edit);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        // Order matters: findViewById binds the views that setUp configures, and loadData shows
        // its dialog and fills the adapter that setUp created.
        findViewById();
        setUp();
        mConfirmOrderControl = new ConfirmOrderControl();
        loadData();
    }



    @Override
    protected void onResume() {
        super.onResume();
        Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
        // Runs on every resume, not just the first, so each return to this screen while
        // isCartEditFlag is set reopens the editor for the passed address.
        if(isCartEditFlag){
            mIsAddAddress=false;
            // Position -1 marks an address that did not come from the list; changeToEditFragment
            // does not read the position.
            changeToEditFragment(mAddressBean,-1);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void findViewById() {
        //地址编辑
        mEditAddressFragmentContainer = findViewById(R.id.receive_adress_edit_fragment_container);
        //地址选择
        mSelectAddressContainer = findViewById(R.id.delivery_adress_select);
        mSelectAddressList = findViewById(R.id.delivery_adress);
        mNoInfoTips = findViewById(R.id.empty_view);
        ((TextView) mNoInfoTips.findViewById(R.id.tv_empty_text)).setText("您还没有添加地址");
        //添加地址
        mAddAddressBtn = findViewById(R.id.delivery_adress_add);
        mAddAddressBtn.setOnClickListener(this);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setRightTitleColor(getResources().getColor(R.color.es_gr));
        // handleTittleBar finds the toolbar again and installs the first list-mode titles and
        // listener.
        handleTittleBar();
    }

    @Override
    public void setUp() {
        mAddrSwitch = PreferencesProcess.getBoolean("key_addr_switch", false);
        // Either this extra or "cart" below turns on cart mode; without both, mCartConfirm stays
        // false.
        if(getIntent().hasExtra("cartConfirmOrderActivity")){
            mCartConfirm=true;
        }else{
            mCartConfirm=false;
        }
        if(getIntent().hasExtra("mAddressId")){
            mAddressId=getIntent().getIntExtra("mAddressId",0);
        }else{
            mAddressId=0;
        }
        isEmpty = getIntent().hasExtra("empty");

        // The "cart" extra overrides the values above: it forces cart mode, clears mEditFlage for
        // the adapter, and parses mAddressId from a String extra, so "12" yields 12, while a
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        if(getIntent().hasExtra("cart")){
            mCartConfirm = true;
            if(getIntent().hasExtra(isEdityAddres)){
                isCartEditFlag=true;
            }else{
                isCartEditFlag=false;
            }
            if(getIntent().hasExtra("mAddressId")){
                mAddressId=Integer.valueOf(getIntent().getStringExtra("mAddressId"));
            }
            mEditFlage=false;


        }

        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // Picks the new or the old edit fragment by the same preference key; it is added to its
        // container now, and later only shown or hidden by changeToEditFragment and
        // changeToSelectAddressView.
        if(PreferencesProcess.getBoolean("key_addr_switch", false)) {
            mEditAddressFragment = new NewReceiveAddressEditFragment();
        }else {
            mEditAddressFragment = new ReceiveAddressEditFragment();
        }
        mEditAddressFragment.setArguments(new Bundle());
        // The delegate link is how the fragment's save and enable callbacks reach this activity.
        mEditAddressFragment.setDelegate(this);
        transaction.replace(R.id.receive_adress_edit_fragment_container, mEditAddressFragment);
        transaction.commit();

        Log.d("ReceiveAddres", "setUp: mEditFlage"+mEditFlage);
        // The adapter must be built after the extras are parsed, because it takes the final
        // mEditFlage and mAddressId.
        mSelectAddressListAdapter =new ReceiveAddressListViewAdapter(mEditFlage,context,mAddressId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mSelectAddressList.setLayoutManager(layoutManager);
        mSelectAddressList.setAdapter(mSelectAddressListAdapter);
        mSelectAddressListAdapter.setSelectmAddressId(mAddressId);

        setOnRecyclerViewClicked();


        Intent intent=getIntent();
        if(intent.hasExtra(isEdityAddres)){
            // The Parcelable address is kept for onResume, and its id becomes mSelectStateID for
            // the reload after a save.
            mAddressBean = intent.getParcelableExtra(Address_EATA);
            mSelectStateID=mAddressBean.getId();


        }

    }

    public void setTop(int i) {
        // Scrolls the list just far enough to bring row i into view.
        mSelectAddressList.scrollToPosition(i);
    }

    void setOnRecyclerViewClicked() {
        // The listener is a static nested class holding an explicit activity reference and
        // reaching the activity's fields through it.
        mSelectAddressListAdapter.setClickedListener(new AddressListClickListener(this));
    }



    @Override
    public void loadData() {

        // The progress dialog is created lazily on the first load and reused by every later
        // request and by the row listeners.
        if (mdProgressDialog == null) {
            mdProgressDialog = new MDProgressDialog(this);
        }
        SafeDialogHandler.INSTANCE.safeShowDailog(mdProgressDialog);

        // Cart mode asks the base control for addresses, otherwise CartOrderControl's member
        // request is used; both share the same callback.
        if(mCartConfirm){
            new PririlixBaseControl().getAddress(context,getAddressCallBack());
        }else{
            new CartOrderControl(context).getMemberAddress(context,getAddressCallBack());
        }
    }

    private ResultCallback<List<AddressBean>> getAddressCallBack() {
        // Cached and fresh results take the same path: store the list, run the post-save lookup,
        // refresh, and dismiss the dialog.
        return new ResultCallback<List<AddressBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UITools.showMsg(context, e.getMessage());
                SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
            }

            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                mAddrList = (List<AddressBean>) o;
                if(mCartConfirm){
                    // After a cart-mode save, each address whose id equals mSelectStateID is
                    // posted with action 11008 and finish is called; the loop keeps scanning, and
                    // refreshView still runs on the finishing activity.
                    if (mIsRequestReceiveAddress) {
                        for (AddressBean addressBean : mAddrList) {
                            if (addressBean.getId() == mSelectStateID) {
                                BusEvent event = new BusEvent();
                                event.setAction(11008);
                                event.setObject(addressBean);
                                BusProvider.getInstance().post(event);
                                finish();

                            }
                        }
                    }
                }
                refreshView();
                SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // Same handling as onCache, minus the super call, for the network result.
                mAddrList = (List<AddressBean>) o;
                if(mCartConfirm){
                    if (mIsRequestReceiveAddress) {
                        for (AddressBean addressBean : mAddrList) {
                            if (addressBean.getId() == mSelectStateID) {
                                BusEvent event = new BusEvent();
                                event.setAction(11008);
                                event.setObject(addressBean);
                                BusProvider.getInstance().post(event);
                                finish();

                            }
                        }
                    }
                }

                refreshView();
                SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
            }
        };
    }

    private void getMemberAddress() {
        // Same handling as getAddressCallBack, but it always calls CartOrderControl, whatever the
        // cart mode.
        new CartOrderControl(context).getMemberAddress(context,new ResultCallback<List<AddressBean>>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UITools.showMsg(context, e.getMessage());
                SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
            }

            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                mAddrList = (List<AddressBean>) o;
                if(mCartConfirm){
                    if (mIsRequestReceiveAddress) {
                        for (AddressBean addressBean : mAddrList) {
                            if (addressBean.getId() == mSelectStateID) {
                                BusEvent event = new BusEvent();
                                event.setAction(11008);
                                event.setObject(addressBean);
                                BusProvider.getInstance().post(event);
                                finish();

                            }
                        }
                    }
                }
                refreshView();
                SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                mAddrList = (List<AddressBean>) o;
                if(mCartConfirm){
                    if (mIsRequestReceiveAddress) {
                        for (AddressBean addressBean : mAddrList) {
                            if (addressBean.getId() == mSelectStateID) {
                                BusEvent event = new BusEvent();
                                event.setAction(11008);
                                event.setObject(addressBean);
                                BusProvider.getInstance().post(event);
                                finish();

                            }
                        }
                    }
                }
                refreshView();
                SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
            }
        });
    }

    @Override
    public void refreshView() {
        // A null and an empty list both show the empty view; the adapter is updated only for a
        // non-empty list, so it keeps its old items otherwise.
        if (mAddrList != null && mAddrList.size() != 0) {
            mNoInfoTips.setVisibility(View.GONE);
            mSelectAddressList.setVisibility(View.VISIBLE);
            //更新地址列表
            mSelectAddressListAdapter.setAddressList(mAddrList);
        } else {
            mNoInfoTips.setVisibility(View.VISIBLE);
            mSelectAddressList.setVisibility(View.GONE);
        }
    }

    /**
     * Marks addressId as default on the server; on success it posts mSelectedAddressInfo, not a
     * bean for addressId, then reloads through loadData, which shows the dialog again.
     */
    final void setDefaultAddress(int addressId) {
        ConfirmOrderControl control = new ConfirmOrderControl();
        control.updateAddressDefault(context, String.valueOf(addressId), new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the message and dialog dismissal happen; no event is posted and
                // the list is not reloaded.
                CustomMsgDialog.showToastDilaog(context, e.getMessage());
                SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                BusEvent event = new BusEvent();
                event.setAction(11008);
                event.setObject(mSelectedAddressInfo);
                BusProvider.getInstance().post(event);
                loadData();
            }
        });
    }

    @Override
    public void onSaveBtnEnable(boolean state) {
        // The right-title colour signals whether the fragment currently allows saving.
        if (state) {
            mToolbar.setRightTitleColor(getResources().getColor(R.color.dark));
        } else {
            mToolbar.setRightTitleColor(getResources().getColor(R.color.es_gr));
        }

    }

    @Override
    public void onAddressEditFragmentSaveBtnClicked(boolean isdefault, String name, String phone, String proving, String citty, String streetId
            , int cittyId, int addressId, boolean isCompany, String addressDetail, String addressInfo) {
        //调用保存地址接口
        if (mdProgressDialog == null) {
            mdProgressDialog = new MDProgressDialog(this);
        }
        mdProgressDialog.show();

        // A single request both creates and updates addresses, and it answers with the full list.
        this.mConfirmOrderControl.requestEditReceiveAddress(context, isdefault, name, phone, proving, citty, streetId, isCompany, addressId, cittyId, addressDetail, addressInfo, new ResultCallback<List<AddressBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mdProgressDialog.dismiss();
                UITools.showMsg(context, e.getMessage());

            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // With the "empty" extra, a result of exactly one address, the first one saved, is
                // posted and the screen closes without reloading.
                if (isEmpty) {
                    List<AddressBean> list = (List<AddressBean>) o;
                    if (list.size() == 1) {
                        BusEvent event = new BusEvent();
                        event.setAction(11008);
                        event.setObject(list.get(0));
                        BusProvider.getInstance().post(event);
                        finish();
                        return;
                    }

                }

                mAddrList = (List<AddressBean>) o;

                if (mCartConfirm) {
                    // On the "cart" path with no edit started from a row, the id to return is
                    // taken from the first entry of mAddressData, if that exists.
                    if(!mEditFlage){
                        if (mAddressData != null && mAddressData.getData() != null && mAddressData.getData().size() > 0) {
                            mSelectStateID= mAddressData.getData().get(0).getId();
                        }
                    }
                    // The flag must be set before loadData below, so that its callback posts the
                    // address whose id is mSelectStateID.
                    mIsRequestReceiveAddress = true;
                    changeToSelectAddressView();
                    mdProgressDialog.dismiss();

                }else {
                    mdProgressDialog.dismiss();
                    changeToSelectAddressView();
                    refreshView();
                }

                // Reloads even though the save returned a list, so the list is refreshed from the
                // server before any lookup.
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The add button opens a blank editor; the empty id below tells the fragment there is no
        // existing address.
        if (v.getId() == R.id.delivery_adress_add) {
            mIsAddAddress=true;
            changeToEditFragment(null,-1);
        }
    }

    public  void  changeToEditFragment(AddressBean addressBean,int position) {
        String addressId;
        if(addressBean!=null){
            // The id is passed to the fragment as a string; null gives an empty string for a new
            // address.
            addressId= addressBean.getId()+"";
        }else{
            addressId="";
        }
        mEditAddressFragment.setEditAddressInfo(addressId);
        // Both steps are needed: the fragment was hidden and its container set GONE by
        // changeToSelectAddressView.
        mFragmentManager.beginTransaction().show(mEditAddressFragment).commit();
        mEditAddressFragmentContainer.setVisibility(View.VISIBLE);
        mToolbar.setRightTitle("保存");
        // The "new address" title is set even when editing; changeToEditTitle replaces it and
        // turns the right button into delete.
        mToolbar.setMainTitle("新增地址");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                onBackBtnClick();
            }

            @Override
            public void onRigthClick() {
                // The right button only forwards to the fragment, which validates and then calls
                // onAddressEditFragmentSaveBtnClicked.
                mEditAddressFragment.onSaveBtnClicked();
            }
        });
    }

    public void changeToEditTitle(AddressBean addressBean) {
        mToolbar.setMainTitle("编辑地址");
        mToolbar.setRightTitle("删除");
        mToolbar.getRightTitleView().setTextColor(ContextCompat.getColor(context, R.color.dark));
        mToolbar.setRightVisibility(View.VISIBLE);
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                onBackBtnClick();
            }

            @Override
            public void onRigthClick() {
                // Deleting from the edit screen is handled by the fragment with the address passed
                // here.
                mEditAddressFragment.onDeleteBtnClicked(addressBean);
            }
        });

    }



    public void changeToSelectAddressView() {
        // Hides the editor and calls reset so the next open starts from blank fields, then
        // restores the list titles and hides the right button.
        mFragmentManager.beginTransaction().hide(mEditAddressFragment).commit();
        mEditAddressFragmentContainer.setVisibility(View.GONE);
        mEditAddressFragment.reset();
        mToolbar.setMainTitle("地址管理");
        mToolbar.setRightTitle("");
        mToolbar.setRightVisibility(View.GONE);
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                onBackBtnClick();
            }

            @Override
            public void onRigthClick() {

                // The right button is hidden here, so this runs only if something makes it
                // visible; mSelectedAddressInfo is null unless a row was tapped.
                if (isNeedRequest) {
                    setDefaultAddress(1);
                }

                BusEvent busEvent = new BusEvent();
                busEvent.setAction(11008);
                busEvent.setObject(mSelectedAddressInfo);
                BusProvider.getInstance().post(busEvent);

                finish();
            }
        });


    }
    public void onBackBtnClick() {
        // Container visibility is the mode test: visible means edit mode, so back leaves the
        // editor and does not close the screen.
        if (mEditAddressFragmentContainer.getVisibility() == View.VISIBLE) {
            // Unsaved edits ask for confirmation first; cancelling leaves the editor open because
            // the cancel listener is null.
            if (mEditAddressFragment.isDataChanged()) {
                UITools.showMsgAndClick(context, "温馨提示", "修改的信息还未保存，确认现在返回么？"
                        , "确认", "取消", false, (dialog, which) -> {
                            changeToSelectAddressView();
                            mEditAddressFragment.hideKeyboard();
                        }, null);

            } else {
                changeToSelectAddressView();
                mEditAddressFragment.hideKeyboard();
            }
        } else {
            finish();
        }
    }

    /**
     * First list-mode listener; its back click skips the unsaved-changes prompt, but it is
     * replaced by the first mode switch.
     */
    void handleTittleBar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setMainTitle("地址管理");
        mToolbar.setRightTitle("");
        mToolbar.setRightVisibility(View.GONE);
        mToolbar.setBackTitle("");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                if (mEditAddressFragmentContainer.getVisibility() == View.VISIBLE) {
                    changeToSelectAddressView();
                } else {
                    finish();
                }
            }

            @Override
            public void onRigthClick() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key uses the same unsaved-changes prompt as the toolbar back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            // Returning true consumes the key, so the default handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the order-process record made in onResume.
        Statistics.getInstance().onStop(this);
    }

    static class AddressListClickListener implements ReceiveAddressListViewAdapter.OnRecyclerViewItemClickListener {
        final ReceiveAddressSelectAndEditActivity activity;

        AddressListClickListener(ReceiveAddressSelectAndEditActivity receiveAddressSelectAndEditActivity) {
            this.activity = receiveAddressSelectAndEditActivity;
        }

        public void onClicked(int position) {
            // Whether a plain click closes the screen depends only on isNeedRequest.
            if (!this.activity.isNeedRequest) {
                this.activity.finish();
            }
        }

        public void onItemClicked(View view, int position) {
            // The adapter position indexes mAddrList directly, so the two must stay in step.
            AddressBean addressBean = this.activity.mAddrList.get(position);
            this.activity.mSelectedAddressInfo = new UserReceiveAddressData.DataBean();
            this.activity.mSelectedAddressInfo.setAddress(addressBean.getAddress());
            this.activity.mSelectedAddressInfo.setCityid(addressBean.getCityId());
            this.activity.mSelectedAddressInfo.setCityname(addressBean.getCityName());
            this.activity.mSelectedAddressInfo.setMobile(addressBean.getPhone());
            this.activity.mSelectedAddressInfo.setStreet(addressBean.getStreetName());
            this.activity.mSelectedAddressInfo.setReciver(addressBean.getName());
            this.activity.mSelectedAddressInfo.setId(addressBean.getId());
            this.activity.mSelectAddressListAdapter.setSelectmAddressId(addressBean.getId());
            this.activity.refreshView();
            // Cart mode without edit-on-open returns the tapped address at once; otherwise it is
            // made default on the server, and that success posts it and reloads.
            if (!this.activity.isCartEditFlag && this.activity.mCartConfirm) {
                BusEvent event = new BusEvent();
                event.setAction(11008);
                event.setObject(addressBean);
                BusProvider.getInstance().post(event);
                this.activity.finish();
            } else {
                // mdProgressDialog is not null here, because loadData in onCreate creates it
                // before any row can be tapped.
                this.activity.mdProgressDialog.show();
                this.activity.setDefaultAddress(addressBean.getId());
            }
        }

        public void onItemElementClicked(View view, final int position) {
            final int viewId = view.getId();
            // Edit icons open the editor, delete icons ask for confirmation, and any other view is
            // ignored.
            if (viewId != R.id.item_address_icon_edit && viewId != R.id.iv_edit) {
                if (viewId != R.id.tv_delate && viewId != R.id.tv_delate_cart) {
                    return;
                }
                // The progress dialog shows before the confirmation; the cancel listener or the
                // request callbacks dismiss it.
                this.activity.mdProgressDialog.show();
                UITools.showMsgAndClick(this.activity.context, "\u6e29\u99a8\u63d0\u793a", "\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", "\u786e\u8ba4", "\u53d6\u6d88", false, (dialog, which) -> {
                    dialog.dismiss();
                    new ConfirmOrderControl().requestDeleteReceiveAdress(this.activity.context, this.activity.mAddrList.get(position).getId(), new ResultCallback<String>(this.activity.context, new JsonGenericsSerializator()) {
                        @Override
                        public void onSucc(Object result, String msg, String code, int id) {
                            AddressListClickListener.this.activity.mdProgressDialog.dismiss();
                            if (AddressListClickListener.this.activity.mAddressData != null && AddressListClickListener.this.activity.mAddressData.getData() != null) {
                                // The same position is removed from both lists to keep
                                // mAddressData and mAddrList aligned.
                                AddressListClickListener.this.activity.mAddressData.getData().remove(position);
                            }
                            AddressListClickListener.this.activity.mAddrList.remove(position);
                            // The cart delete icon also picks a new selection from what remains;
                            // the last default address in the list wins.
                            if (viewId == R.id.tv_delate_cart) {
                                int defaultId = 0;
                                boolean willDelSelectItem = false;
                                AddressBean defalutAddrBean = null;
                                for (AddressBean bean : AddressListClickListener.this.activity.mAddrList) {
                                    if (bean.getId() == AddressListClickListener.this.activity.mAddressId) {
                                        willDelSelectItem = true;
                                    }
                                    if (!bean.isIsDefault()) continue;
                                    defaultId = bean.getId();
                                    defalutAddrBean = bean;
                                }
                                // Example: ids [5,7,9], mAddressId 9, no default, delete position
                                // 2; remaining [5,7], position 2 equals size 2, so id 5 is
                                // selected and posted; deleting position 0 instead selects the
                                // item now at 0.
                                if (!willDelSelectItem && !AddressListClickListener.this.activity.mAddrList.isEmpty()) {
                                    if (defaultId != 0) {
                                        AddressListClickListener.this.activity.mSelectAddressListAdapter.setSelectmAddressId(defaultId);
                                    } else if (position == AddressListClickListener.this.activity.mAddrList.size()) {
                                        defalutAddrBean = AddressListClickListener.this.activity.mAddrList.get(0);
                                        AddressListClickListener.this.activity.mSelectAddressListAdapter.setSelectmAddressId(AddressListClickListener.this.activity.mAddrList.get(0).getId());
                                    } else {
                                        defalutAddrBean = AddressListClickListener.this.activity.mAddrList.get(position);
                                        AddressListClickListener.this.activity.mSelectAddressListAdapter.setSelectmAddressId(AddressListClickListener.this.activity.mAddrList.get(position).getId());
                                    }
                                }
                                AddressListClickListener.this.activity.mdProgressDialog.dismiss();
                                BusEvent event = new BusEvent();
                                event.setAction(11008);
                                // The event is posted only when a replacement was chosen and
                                // mAddressId is absent from the remaining list.
                                if (defalutAddrBean != null && !willDelSelectItem) {
                                    event.setObject(defalutAddrBean);
                                    BusProvider.getInstance().post(event);
                                }
                            }
                            // Both delete icons refresh the list and show the success toast.
                            AddressListClickListener.this.activity.refreshView();
                            CustomMsgDialog.showToastDilaog(AddressListClickListener.this.activity.context, "删除成功！");
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AddressListClickListener.this.activity.mdProgressDialog.dismiss();
                            CustomMsgDialog.showToastDilaog(AddressListClickListener.this.activity.context, "删除失败！");
                        }
                    });
                }, new CancelDeleteClickListener(this));
                return;
            }
            // Opening from a row sets the editing flag and records the row's id, which the save
            // callback uses for the reload lookup.
            this.activity.mEditFlage = true;
            AddressBean addressBean = this.activity.mAddrList.get(position);
            this.activity.mSelectStateID = addressBean.getId();
            this.activity.changeToEditFragment(this.activity.mAddrList.get(position), position);
        }
    }

    /**
     * Cancels a delete: dismisses the confirmation and the progress dialog that was shown before
     * it.
     */
    static class CancelDeleteClickListener implements DialogInterface.OnClickListener {

        final AddressListClickListener closure;

        CancelDeleteClickListener(AddressListClickListener closure) {
            this.closure = closure;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            closure.activity.mdProgressDialog.dismiss();
        }
    }
}
