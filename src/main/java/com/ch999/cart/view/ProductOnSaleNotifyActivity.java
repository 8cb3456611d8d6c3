/*
 * Lets a user sign up for a restock alert (type 1) or a price-drop alert (type 2) for one product.
 * The user also picks store pickup or home delivery, with a matching store or address. setUp reads
 * the intent extras and cached user data. It then asks the presenter for stores or receiving
 * addresses, based on the delivery mode saved in MDCache. The presenter's IBaseView callbacks fill
 * mStoreList, mStoreBean or mReceiveAddr, and setAddrInfo redraws the summary. Bus events and the
 * city picker's result feed in new choices, and submitting sends the mode and chosen id through
 * the presenter.
 */
package com.ch999.cart.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.ch999.cart.R;
import com.ch999.cart.presenter.ProductOnSalePresenter;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.util.BaseData;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.cache.MDCache;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品通知界面
 * 到货通知、降价通知
 */
public class ProductOnSaleNotifyActivity extends PririlixBaseActivity implements ProductOnSalePresenter.IBaseView{

    /**
     * Values expected in the "type" intent extra; any other value leaves both alert layouts
     * unconfigured in setUp.
     */
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_ONSALE = 2;
    /**
     * Request tag passed to the presenter on submit and checked again in onSucc.
     */
    private static final int COMMIT = 0;

    private int type;
    private EditText etMobile;
    private EditText etAdmirePrice;
    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvProductName;
    private View vProductName;
    private View vCurrentPrice;
    private View vAdmirePrice;

    private TextView tvCurrentPrice;
    private ProductOnSalePresenter presenter;

    private String ppid;
    private String price;

    private boolean isBackViewScaled;
    View mainBackground;
    View mContentView;

    TextView mDeliveryWay;
    /**
     * Passed to the city picker in ChangeCity and matched in onActivityResult.
     */
    private final int REQUEST_CODE_CHANGE_CITY = 100;
    private final int Distribution_到店自取=1;//配送方式 到店自取
    private final int Distribution_送货上门=2;//配送方式 送货上门
    /**
     * Current city used for store lookups; setUp overwrites it from BaseInfo and falls back to
     * this value when the stored id is 0.
     */
    private int mCityID=530102;
    private String mCityName;
    /**
     * Holds the nearby stores followed by all stores for the current city, rebuilt on each
     * getStoreSuccess.
     */
    List<StoreBean> mStoreList = new ArrayList<>();
    /**
     * These stay true until the first matching presenter reply, success or failure, so
     * changeDistribution fetches each list only once.
     */
    private boolean isStoreListFirstRequest = true;
    private boolean isReceiveAddrFirstRequest = true;
    /**
     * Set before a city change so the next store reply forces the store dialog open, then cleared
     * by either store callback.
     */
    private boolean isChageCity = false;
    private MDCoustomDialog mDistributionDialog;
    private MDCoustomDialog mStoreListDialog;

    /**
     * Defaults to pickup, which also stays in force if reading the cached mode throws.
     */
    private int mDistribution = Distribution_到店自取;
    TextView mUserInfo,mTvAddr,mTvIsAddrDefalut;
    private StoreBean mStoreBean;
    private AddressBean mReceiveAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_stockin_notify);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {

		tvCurrentPrice = findViewById( R.id.tv_current_price );
		etAdmirePrice = findViewById( R.id.et_admire_price );
		tvContent = findViewById( R.id.tv_content );
		etMobile = findViewById( R.id.et_phone );
		vAdmirePrice = findViewById( R.id.v_admire_price );
		tvTitle = findViewById( R.id.tv_title );
		vProductName = findViewById( R.id.v_product_name );
		tvProductName = findViewById( R.id.tv_product_name );

		vCurrentPrice = findViewById( R.id.v_current_price );

		mainBackground = findViewById(R.id.main_background);
		mContentView = findViewById(R.id.content);

		mDeliveryWay = findViewById(R.id.delivery_way);
        mUserInfo = findViewById(R.id.tv_user_info);
        mTvAddr = findViewById(R.id.tv_address);
        mTvIsAddrDefalut = findViewById(R.id.tv_default);
    }

    @Override
    public void setUp() {
        // The "type" extra must be a numeric string, or parseInt throws before anything is shown.
        type = Integer.parseInt(getIntent().getStringExtra( "type" ));
        ppid = getIntent().getStringExtra( "ppid" );
        price = getIntent().getStringExtra( "price" );
        presenter = new ProductOnSalePresenter(this, this);
        if( type == TYPE_STOCK ){
            tvContent.setText( "当商品到货时我们将通知您，通知消息最多发送一次，不会对您造成干扰" );
            vAdmirePrice.setVisibility( View.GONE );
            vCurrentPrice.setVisibility( View.GONE );
            vProductName.setVisibility( View.VISIBLE );
            tvTitle.setText( "到货通知" );
            String sku = getIntent().getStringExtra( "sku" );
            String name = getIntent().getStringExtra( "name" );
			// The name and sku are joined with no separator.
			tvProductName.setText( name+sku );
        }else if( type == TYPE_ONSALE ){
            tvContent.setText( "当商品价格低于您设置的价格时，我们会以消息推送的方式通知您，只会通知一次，不会影响到您的正常使用" );
            vAdmirePrice.setVisibility( View.VISIBLE );
            vCurrentPrice.setVisibility( View.VISIBLE );
            vProductName.setVisibility( View.GONE );
            tvTitle.setText( "降价通知" );
            tvCurrentPrice.setText( "¥"+ PririlixTools.formatPrice(price)  );
        }
		//手机号
		BaseData info = BaseInfo.getInstance( this ).getInfo();
		// Guests get an editable phone field; for logged-in users the field is prefilled with the
		// stored mobile when one exists.
		if( Utils.isEmpty( info.getUserId() ) ){
			etMobile.setVisibility(View.VISIBLE);
		} else {
			if( !TextUtils.isEmpty( info.getUserMobile() ) ){
				etMobile.setText( info.getUserMobile() );
			}
		}


		mCityID = BaseInfo.getInstance(context).getInfo().getCityId();
		mCityName = BaseInfo.getInstance(context).getInfo().getCityName();
		// A city id of 0 means none is stored, so the fixed default city and name are used
		// instead.
		if (mCityID==0){
			mCityID = 530102;
			mCityName = "昆明市区";
		}

		// Registered here and unregistered in onDestroy; the subscriber below only receives events
		// between those calls.
		BusProvider.getInstance().register(this);
		try {
			mDistribution = new MDCache(context).getInt("SaleNotifyDeliveryWay", Distribution_到店自取);
		} catch (Exception e) {
			Logs.Error(e.toString());
		}
		// Only the list needed for the saved mode is fetched now; the other is fetched lazily by
		// changeDistribution.
		if (mDistribution==Distribution_到店自取)
		{
			mDeliveryWay.setText("到店自取");
			this.presenter.getStoreList(mCityID+"");
		}else
		{
			mDeliveryWay.setText("送货上门");
			this.presenter.getReceiveAddress();
		}
    }

    @Subscribe
    public void onBusEventListener(BusEvent busEvent){

        switch (busEvent.getAction()){
			// Reloads the city from BaseInfo and refetches stores with isChageCity set, so the
			// reply reopens the store dialog.
			case 10013:
				isChageCity = true;
				mCityID = BaseInfo.getInstance(context).getInfo().getCityId();
				mCityName = BaseInfo.getInstance(context).getInfo().getCityName();
				this.presenter.getStoreList(mCityID+"");
				break;
			case 11008:
				// The instanceof check ignores events of this action that carry other payloads.
				if (busEvent.getObject() instanceof AddressBean) {
					mReceiveAddr = (AddressBean)busEvent.getObject();
					Logs.Error("onBusEventListener: "+mReceiveAddr.getStreetName());
					setAddrInfo();
				}
				break;
			default:
				break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity so no callback reaches a destroyed
        // screen.
        new OkHttpUtils().cancelTag(this);
        BusProvider.getInstance().unregister(this);
    }

    public void onClick(View v){
        if( v.getId() == R.id.tv_confirm ){

            String admirePrice = etAdmirePrice.getText().toString();
            String mobile = etMobile.getText().toString();
            // Stays -1 when nothing is selected for the current mode, and is then sent as an empty
            // string, e.g. pickup with store id 57 sends "57", with no store sends "".
            int id =-1;
            if (mDistribution==Distribution_送货上门)
			{
				if (mReceiveAddr!=null)
				{
					id = mReceiveAddr.getId();
				}
			}else if (mDistribution==Distribution_到店自取)
			{
				if (mStoreBean!=null)
				{
					id = mStoreBean.getId();
				}
			}
            if( type == TYPE_ONSALE ){
                // Validation runs before the progress dialog is shown, so a rejected input never
                // leaves a spinner open.
                if( !isOnSaleDataValid(admirePrice, mobile) )
                    return;
                SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
                presenter.notifyOnSale( COMMIT, ppid, admirePrice, "0", mobile,mDistribution,id==-1?"":id+"");
            }else if( type == TYPE_STOCK ){
                if( !isMobileValid(mobile) )
                    return;
                SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
				presenter.notifyStock( COMMIT, ppid, mobile,mDistribution,id==-1?"":id+"");
            }
        }else if (v.getId()==R.id.iv_back) {
            finish();
        }else if (v.getId()==R.id.layout_delivery) {
            showDeliveryDialog();
        }else if (v.getId()==R.id.layout_addr) {
            // In pickup mode the store dialog is forced open; in delivery mode the address list
            // page is opened, preselecting the current address id when one exists.
            if (mDistribution==Distribution_到店自取) {
                showStoreAddressDialog(mCityName, true);
            }else {
			String routerUrl = "";
			if (mReceiveAddr!=null)
			{
				routerUrl = "https://m.shop.example/user/myaddresslist.aspx?cart=1&mAddressId="+ mReceiveAddr.getId();
			}else
			{
				routerUrl = "https://m.shop.example/user/myaddresslist.aspx?cart=1";
			}
				new MDRouters.Builder().build(routerUrl).create(context).go();
            }
        }
    }

    /**
     * Checks for an empty price first and returns early, so only one error dialog is shown at a
     * time.
     */
    private boolean isOnSaleDataValid(String admirePrice, String mobile){
        if( TextUtils.isEmpty( admirePrice ) ){
            CustomMsgDialog.showMsgDialogClickOne( context,  "请输入您的期望价格", false );
            return false;
        }

        return isMobileValid( mobile );
    }

    private boolean isMobileValid( String mobile ) {
        boolean isValid = false;
        // Only the leading "1" and a length of 11 are checked, e.g. "13800000000" passes and
        // "2380000000" fails.
        if (!mobile.startsWith("1") || mobile.length() != 11) {
            CustomMsgDialog.showMsgDialogClickOne( context,  "请输入正确的手机号", false );
        } else
            isValid = true;
        return isValid;
    }

    @Override
    public void onSucc(int tag, Object msg) {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        // The notification-settings prompt is shown on every success, whatever the tag.
        if( !NotificationManagerCompat.from( context ).areNotificationsEnabled() ){
            UITools.showServiceDialog( context, 16789506 );
        }
        if( tag == COMMIT ){
            if( type == TYPE_STOCK ){
                // Restock success offers a button that closes the screen and opens the notice
                // page; both buttons finish the activity.
                UITools.showMsgAndClick( context, "温馨提示", (String) msg, "去查看", "知道了", false, (dialog, which) -> {
                    finish();
                    new MDRouters.Builder().build( "https://m.shop.example/member/my-notice").create( context ).go();
                }, (dialog, which) -> finish() );
            }else{
                UITools.showMsgAndClick_one( context, "温馨提示", (String) msg, "确定", false, (dialog, which) -> finish() );
            }

            // Posted after a successful submit so other subscribers on the bus can react to action
            // 110028.
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(110028);
            BusProvider.getInstance().post(busEvent);
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onFail(int tag, String msg) {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
        CustomMsgDialog.showMsgDialogClickOne( this,msg,false );
    }

	@Override
	public void getStoreSuccess(StoryInfoEntity storlist) {
		mStoreList.clear();
		// Nearby stores go in first, so the default selection below is the first nearby store; if
		// there are none, no store is preselected even when the full list is non-empty.
		mStoreList.addAll(storlist.getNearStore());
		if (isStoreListFirstRequest){
			if (mStoreList.size() > 0) {
				mStoreBean = mStoreList.get(0);
			}
		}
		mStoreList.addAll(storlist.getAllStore());
		// Only the first reply sets the default selection and summary; later replies keep the
		// user's current mStoreBean.
		if (isStoreListFirstRequest) {
			setAddrInfo();
		}
		// The dialog is built and filled on every reply but only shown when a city change forced
		// it.
		showStoreAddressDialog(mCityName, isChageCity);
		isChageCity = false;
		isStoreListFirstRequest = false;
	}

	@Override
	public void getStoreFailed(String msg) {
		// The first failure still redraws the summary, showing the no-store placeholder.
		if (isStoreListFirstRequest) {
			setAddrInfo();
		}
		CustomMsgDialog.showToastDilaog(context,msg);
		isChageCity = false;
		isStoreListFirstRequest = false;
	}

	@Override
	public void getReceiveAddrSuccess(List<AddressBean> list, boolean fromCache) {
		// Later refreshes flagged fromCache are ignored once an address is already chosen, so a pick
		// made through the address list (bus event 11008) is not overwritten by the first entry.
		if (fromCache&&!isReceiveAddrFirstRequest)
		{
			return;
		}
		isReceiveAddrFirstRequest = false;
		if (list.size()>0)
		{
			mReceiveAddr = list.get(0);
		}else
		{
			mReceiveAddr = null;
		}
		setAddrInfo();
	}

	@Override
	public void getReceiveAddrFailed(String code) {
		// Marks addresses as requested so switching modes later does not refetch, then shows the
		// no-address placeholder.
		isReceiveAddrFirstRequest = false;
		CustomMsgDialog.showToastDilaog(context,code);
		setAddrInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The "cityId" extra must be numeric or parseInt throws.
		if (data!=null&&requestCode==REQUEST_CODE_CHANGE_CITY&&resultCode==RESULT_OK)
		{
			// Forces the store dialog open once the new city's stores arrive.
			isChageCity = true;
			mCityID=Integer.parseInt(data.getStringExtra("cityId"));
			mCityName = data.getStringExtra("cityName");
			this.presenter.getStoreList(mCityID+"");
		}
	}
	private void showDeliveryDialog() {
		// The dialog is built once and reused; the initial radio state is set only at build time,
		// later kept by the radio group itself.
		if (mDistributionDialog==null)
		{
			LinearLayout deliveryDialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_delivery,null,false);
			RadioGroup radioGroup = deliveryDialogView.findViewById(R.id.radio_delivery);
			if (mDistribution==Distribution_送货上门)
			{
				radioGroup.check(R.id.btn_deliver_to_user);
			}
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					int checkedRadioButtonId = group.getCheckedRadioButtonId();
					// Each check change applies the new mode at once and dismisses the dialog.
					changeDistribution(checkedRadioButtonId);
				}
			});
			mDistributionDialog = createMDDialog(deliveryDialogView, PririlixUITools.getCommonDialogHeight(this));
			deliveryDialogView.findViewById(R.id.btn_close).setOnClickListener(v -> SafeDialogHandler.INSTANCE.safeDismissDialog(mDistributionDialog.getDialog()));
		}
		SafeDialogHandler.INSTANCE.safeShowDailog(mDistributionDialog.getDialog());
		scaleContent();
	}
	private void showStoreAddressDialog(String cityName, boolean isForceShowDialog) {

		// Built lazily on first use; the content is rebuilt on every call below, so repeated calls
		// reflect the current list and selection.
		if (mStoreListDialog==null)
		{
			LinearLayout storeListDialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_store_addr,null,false);
			// Height is three fifths of the screen, e.g. a 2000 px tall display gives a 1200 px
			// dialog.
			mStoreListDialog = createMDDialog(storeListDialogView, (context.getResources().getDisplayMetrics().heightPixels * 3)/5);
			LoadingLayout loadingLayout = storeListDialogView.findViewById(R.id.loading_layout_store);
			loadingLayout.prepare();
			storeListDialogView.findViewById(R.id.tv_change_city).setOnClickListener(v -> {
				SafeDialogHandler.INSTANCE.safeDismissDialog(mStoreListDialog.getDialog());
				ChangeCity();
			});
		}

		LinearLayout contentView = (LinearLayout) mStoreListDialog.getCustomView();
		TextView tv_city_name = contentView.findViewById(R.id.tv_city_name);
		ImageView img_switch_location = contentView.findViewById(R.id.img_switch_location);
		LinearLayout ll_content = contentView.findViewById(R.id.ll_content);
		LoadingLayout loadingLayout = contentView.findViewById(R.id.loading_layout_store);

		tv_city_name.setText(Tools.isEmpty(cityName) ? "昆明市区" : cityName);//城市名称
		BaseData info = BaseInfo.getInstance(context).getInfo();		//定位信息
		// The location icon shows only when a last-located city exists (non-zero id) and matches
		// the city being shown.
		if (info!=null&&info.getLastlocationCityId()!=0&&info.getLastlocationCityId()==mCityID)
		{
			img_switch_location.setVisibility(View.VISIBLE);
		}else {
			img_switch_location.setVisibility(View.GONE);
		}



		if (mStoreList.size()>0)
		{
			loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
		}else
		{
			loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA,"当前城市无门店"," ",Gravity.CENTER);
		}
		// Old rows are removed before the loop so rows don't pile up across refreshes.
		ll_content.removeAllViews();
		for (int i = 0; i<mStoreList.size(); i++)
		{
			StoreBean storeBean = mStoreList.get(i);
			FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.cart_item_select_store_layout,null);
			ImageView img_select = view.findViewById(R.id.img_select);
			TextView tv_name = view.findViewById(R.id.tv_name);
			TextView tv_city_details = view.findViewById(R.id.tv_city_details);
			TextView tv_distance = view.findViewById(R.id.tv_distance);
			//判断是否选中
			if (mStoreBean!=null&&mStoreBean.getId()==storeBean.getId())
			{
				img_select.setImageResource(R.mipmap.icon_check_true_cart);
			}else {
				img_select.setImageResource(R.mipmap.icon_check_false_cart);
			}
			tv_name.setText(storeBean.getName());
			TextView storetype = view.findViewById(R.id.storetype);
			// Kind1 equal to 3 shows the storetype badge on the row.
			if(storeBean.getKind1() == 3) {
                storetype.setVisibility(View.VISIBLE);
            } else {
                storetype.setVisibility(View.GONE);
            }
			tv_city_details.setText(storeBean.getAddress());
			String distance = Tools.isEmpty(storeBean.getDistance()) ? "" : ("距离" + storeBean.getDistance());
			// Colors characters 0 to 2, the two-character distance prefix, e.g. "距离1.2km" gets
			// only "距离" tinted.
			tv_distance.setText(Tools.isEmpty(storeBean.getDistance()) ? "" : changeTextColor(distance, getResources().getColor(R.color.es_b),0,2));
			final int finalI = i;
			view.setOnClickListener(v -> {
				// Picking a row stores that store, updates the summary and closes the dialog.
				mStoreBean = mStoreList.get(finalI);
				setAddrInfo();
				SafeDialogHandler.INSTANCE.safeDismissDialog( mStoreListDialog.getDialog());
			});
			ll_content.addView(view);
		}
		// Showing is skipped if the dialog is already open, so scaleContent runs only once per
		// opening.
		if (isForceShowDialog&&!mStoreListDialog.getDialog().isShowing())
		{
			SafeDialogHandler.INSTANCE.safeShowDailog(mStoreListDialog.getDialog());
			scaleContent();
		}
	}
	/**
	 * Each dialog is full screen width and anchored to the bottom; its dismiss listener undoes
	 * scaleContent whichever way it is closed.
	 */
	private MDCoustomDialog createMDDialog(View v, int height) {
		int width = Utils.getWidth(context);
		MDCoustomDialog dialog = null;
		dialog = new MDCoustomDialog(context);
		dialog.setBackgroundColor(Color.TRANSPARENT);
		dialog.setCustomView(v);
		dialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
		dialog.setDialog_height(height);
		dialog.setDialog_width(width);
		dialog.setGravity(Gravity.BOTTOM);
		dialog.create();
		dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (isBackViewScaled)
					expandContent();
			}
		});
		return dialog;
	}
	/**
	 * Darkens the page behind a bottom dialog; isBackViewScaled tells the dismiss listener whether
	 * to restore it.
	 */
	public void scaleContent() {
		mainBackground.setBackgroundResource(R.color.dark);
		isBackViewScaled = true;
	}
	public void expandContent() {
		isBackViewScaled = false;
		mainBackground.setBackgroundResource(R.color.transparent);
	}
	private void ChangeCity() {
		Bundle bundle = new Bundle();
		bundle.putInt("key", 8);
		// Opens the city picker for a result; the chosen city comes back through onActivityResult
		// with REQUEST_CODE_CHANGE_CITY.
		new MDRouters.Builder().build("AllCity").requestCode(REQUEST_CODE_CHANGE_CITY).bind(bundle).create(this).go();
	}
	private SpannableString changeTextColor(String text, int color, int start, int end) {
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	private void setAddrInfo() {
		if (mDistribution==Distribution_到店自取) {
			mTvIsAddrDefalut.setVisibility(View.GONE);
			if (mStoreBean!=null)
			{
				mTvAddr.setText(mStoreBean.getAddress());
				// The regex removes a middle dot and the non-space text after it, e.g.
				// "Shop·Downtown" becomes "Shop" before the phone is added.
				mUserInfo.setText(mStoreBean.getName().replaceAll("·\\S*", "") + " " + mStoreBean.getPhone());
			}else
			{
				mTvAddr.setText("");
				mUserInfo.setText("当前城市暂无门店");
			}
		}else if (mDistribution==Distribution_送货上门) {
			if (mReceiveAddr!=null) {
				mTvIsAddrDefalut.setVisibility(mReceiveAddr.isIsDefault() ? View.VISIBLE : View.GONE);
				// City, street and detail are concatenated with no separators.
				mTvAddr.setText(mReceiveAddr.getCityName() + mReceiveAddr.getStreetName() + mReceiveAddr.getAddress());
				mUserInfo.setText(mReceiveAddr.getName() + " " + mReceiveAddr.getPhone());
			}else {
				mTvAddr.setText("");
				mTvIsAddrDefalut.setVisibility(View.GONE);
				mUserInfo.setText("您还没有收货地址，请点击添加");
			}
		}
	}
	private void changeDistribution(int checkedRadioButtonId) {
		if (checkedRadioButtonId==R.id.btn_get_in_store)
		{
			mDistribution = Distribution_到店自取;
			// The mode is saved under the same key setUp reads, so the next visit starts in this
			// mode.
			new MDCache(context).put("SaleNotifyDeliveryWay",mDistribution);
			mDeliveryWay.setText("到店自取");
			// The store list is requested only if no store reply has come yet; otherwise the
			// summary is redrawn from data already loaded.
			if (isStoreListFirstRequest)
			{
				presenter.getStoreList(mCityID+"");
			}else
			{
				setAddrInfo();
			}
		}else if (checkedRadioButtonId==R.id.btn_deliver_to_user)
		{
			mDistribution = Distribution_送货上门;
			new MDCache(context).put("SaleNotifyDeliveryWay",mDistribution);
			mDeliveryWay.setText("送货上门");
			if (isReceiveAddrFirstRequest)
			{
				presenter.getReceiveAddress();
			}else
			{
				setAddrInfo();
			}
		}
		// Dismissal always runs, even when the checked id matches neither button.
		SafeDialogHandler.INSTANCE.safeDismissDialog(mDistributionDialog.getDialog());

	}
}
