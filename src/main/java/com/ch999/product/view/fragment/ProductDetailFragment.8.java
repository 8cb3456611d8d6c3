package com.ch999.product.view.fragment;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.product.R;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.util.BaseData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 商品详情
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {
    private DetailNoCacheEntity noCacheEntity;
    private ArrayList<ProvinceData> mProvince;
    private LinearLayout mDeliverLayout;
    private ConstraintLayout mRushBuyArea;
    private TextView mOriginalPrice;//抢购原价
    private TextView mRushTag;//抢购状态
    private TextView mRushCountDownDay;
    private TextView mRushCountDownHour;
    private TextView mRushCountDownMinute;
    private TextView mRushCountDownSecond;
    private BaseData mBaseInfo;
    private CountDownTimer mCountDownTimer;
    private boolean isStockByAddr = true;//是否根据地址请求的库存信息
    private BottomSheetDialog mDialog;
    private View mBottomSheetRootView;
    private boolean isAddrUpdating;//用户收货地址正在更新
    private int selectedAddrIndex = 0;//所选用户收货地址角标
    private int cityId = 0;
    private String mAddressId = "";
    public String mProductTag;
    private TextView mTvChosenStock;
    private View mIvChosenStock;
    private RelativeLayout mLLNearShop;
    private TextView mRushTagText;
    private TextView mRushDescriptionText;
    private LinearLayout mRushPriceTag;
    private TextView mRushTagOriginalPrice;

    private boolean isOtherAddrClick = false;//是否是更多地址点击
    private ViewGroup mLayoutRushState;
    private ViewGroup mPriceArea;
    private LinearLayout mRushTagInfoArea;
    private String state = "";

    /***
     * 处理三小时达的逻辑
     */
    private void set3hourData(boolean selectedAddrId) {
        //3小时达逻辑
        LinearLayout expressLayout = inflateView.findViewById(R.id.ll_3hour);
        ImageView expressIcon = inflateView.findViewById(R.id.icon_3hour_arrive);
        TextView expressInfo = inflateView.findViewById(R.id.tv_3hour_arrive_description);
        // An index of -1 means stock is looked up by the chosen city rather than by a saved
        // address. The caller can also force the city branch by passing true.
        if (selectedAddrIndex == -1 || selectedAddrId) {
            DetailNoCacheEntity.CityStockBean cityStock = noCacheEntity.getCityStock();
            if (cityStock != null && cityStock.getExpress() != null && !Tools.isEmpty(cityStock.getExpress().getInfo())) {
                expressLayout.setVisibility(View.VISIBLE);
                if (Tools.isEmpty(cityStock.getExpress().getIcon())) {
                    expressIcon.setVisibility(View.GONE);
                } else {
                    expressIcon.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(cityStock.getExpress().getIcon(), expressIcon);
                }
                expressInfo.setText(cityStock.getExpress().getInfo());
                expressLayout.setOnClickListener(v -> {
                    //三小时说明路由
                    new MDRouters.Builder().build(cityStock.getExpress().getLink()).create(getContext()).go();
                });
            } else {
                expressLayout.setVisibility(View.GONE);
            }
        } else {
            List<DetailNoCacheEntity.AddressStockBean> addressStock = noCacheEntity.getAddressStock();
            // Only emptiness of the list is checked here. selectedAddrIndex must be a valid index
            // into addressStock, or get() throws.
            if (addressStock != null && addressStock.size() > 0 && addressStock.get(selectedAddrIndex).getExpress() != null) {
                expressLayout.setVisibility(View.VISIBLE);
                if (Tools.isEmpty(addressStock.get(selectedAddrIndex).getExpress().getIcon())) {
                    expressIcon.setVisibility(View.GONE);
                } else {
                    expressIcon.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(addressStock.get(selectedAddrIndex).getExpress().getIcon(), expressIcon);
                }
                expressInfo.setText(addressStock.get(selectedAddrIndex).getExpress().getInfo());
                expressLayout.setOnClickListener(v -> {
                    //三小时说明路由
                    new MDRouters.Builder().build(addressStock.get(selectedAddrIndex).getExpress().getLink()).create(getContext()).go();
                });
            } else {
                expressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置配送数据
     */
    private void setDeliverData() {
        // Wrapping the activity in a new WeakReference and calling get() at once returns the same
        // object. The real guard is the null check, which returns early once the fragment is
        // detached.
        Activity activity = new WeakReference<>(getActivity()).get();
        if (activity == null) return;
        TextView tag = mDeliverLayout.findViewById(R.id.tag);
        LinearLayout detail = mDeliverLayout.findViewById(R.id.detail);
        detail.setOrientation(LinearLayout.VERTICAL);
        //头部状态
        tag.setText(getString(R.string.product_detail_deliver));
        // The saved-address picker is used only for a logged-in user who has at least one address
        // with stock. Everyone else gets the plain city picker.
        if (PririlixTools.isLogin(context) && noCacheEntity.getAddressStock() != null && noCacheEntity.getAddressStock().size() > 0) {
            selectAddrDialog(detail);
        } else {
            selectCityDialog(detail, null);
        }

        initStock();
        initNearShop();
        // The bottom padding is zeroed while the chosen-stock text is visible. It is set to the
        // top padding when that text is gone, so the layout keeps balanced spacing.
        mDeliverLayout.setPadding(mDeliverLayout.getPaddingLeft(), mDeliverLayout.getPaddingTop(),
                mDeliverLayout.getPaddingRight(), mTvChosenStock.getVisibility() == View.GONE ? mDeliverLayout.getPaddingTop() : 0);
        // This arrow is shown whenever either the stock line or the nearby-shop row is visible.
        mIvChosenStock.setVisibility(mTvChosenStock.getVisibility() == View.VISIBLE || mLLNearShop.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

    }

    private void setRushSale() {
        DetailNoCacheEntity.RushSaleBean rushSale = noCacheEntity.getRushSale();
        mLayoutRushState.setVisibility(View.VISIBLE);
        mRushTagInfoArea.setVisibility(View.VISIBLE);
        mRushBuyArea.setVisibility(View.VISIBLE);
        mPriceArea.setVisibility(View.GONE);
        mRushPriceTag.removeAllViews();
        mRushPriceTag.addView(mRushTag);
        // The rush tag is put back first so that it stays the leftmost child. The hint tags are
        // then appended after it.
        PririlixUITools.addPriceTag(context, noCacheEntity.getHintTags(), mRushPriceTag, LinearLayout.LayoutParams.WRAP_CONTENT, 11, 11, 11, 2, 3, 10, 3, true);
        mRushTag.setText("限时抢购");
        mProductTag = "限时,抢购";

        // Any countdown left from an earlier call is stopped first. Otherwise two timers would
        // write to the same labels, and for status 4 the old timer would overwrite "已结束".
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();

        String money = "¥" + rushSale.getOriginalPrice();
        mOriginalPrice.setText(money);
        mRushTagOriginalPrice.setText("");
        long time = 0;
        if (rushSale.getStatusCode() == 1) {
            mRushTagText.setText("预约中");
            mRushDescriptionText.setText("预约后请关注提醒，及时抢购哟~");
            state = "距开始 ";
            // The minus signs are removed before parsing. A negative remaining time therefore
            // counts down as its absolute value, and any other non-digit text throws
            // NumberFormatException.
            time = Long.parseLong(rushSale.getToStartTime().replace("-", ""));
        } else if (rushSale.getStatusCode() == 4) {
            mRushTagText.setText("已结束");
            mRushDescriptionText.setText("该商品抢购已结束，下次早点吧~");
            state = "已结束";
            mRushCountDownDay.setText("已结束");
            mRushCountDownHour.setText("00");
            mRushCountDownMinute.setText("00");
            mRushCountDownSecond.setText("00");
        } else if (rushSale.getStatusCode() == 3) {
            mRushTagText.setText("已抢光");
            mRushDescriptionText.setText("商品被抢光了，下次继续吧~");
            state = "距结束 ";
            time = Long.parseLong(rushSale.getToEndTime().replace("-", ""));
        } else {
            mRushTagText.setText("抢购中");
            mRushDescriptionText.setText("付款后第一时间发货，数量有限");
            state = "距结束 ";
            time = Long.parseLong(rushSale.getToEndTime().replace("-", ""));
        }
        if (rushSale.getStatusCode() != 4) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            // The server sends the remaining time in seconds, so it is scaled to milliseconds
            // here, ticking once a second. A value of 0 gives a timer that finishes at once, which
            // triggers a detail refresh.
            mCountDownTimer = new CountDownTimer(time * 1000, 1000) {

                @Override
                public void onTick(long leftTimeInMilliseconds) {
                    // Despite its name, this holds whole minutes left, not seconds. For example,
                    // 90061000 ms gives 1501 minutes, which is 1 day, 1 hour and 1 minute.
                    long seconds = leftTimeInMilliseconds / 60000;    //  转换分钟级别
                    int day = (int) (seconds / (24 * 60));
                    int hour = (int) ((seconds - day * 24 * 60) / 60);
                    int minute = (int) (seconds - day * 24 * 60 - hour * 60);
                    // The seconds come straight from the millisecond value. Only the remainder
                    // within the current minute is kept, so 90061000 ms gives 1 second.
                    int second = (int) ((leftTimeInMilliseconds % (1000 * 60 * 60 * 24)) % (60 * 1000) / 1000);    //转换毫秒级别（与分钟区别在于取余的时间 ）
                    // The day part and its unit are shown only when at least one whole day
                    // remains. The state prefix, such as "距开始 " or "距结束 ", is always shown.
                    mRushCountDownDay.setText(state + (day > 0 ? Integer.toString(day) : "") + (day > 0 ? " 天" : ""));
                    mRushCountDownHour.setText(String.format("%02d", hour));
                    mRushCountDownMinute.setText(String.format("%02d", minute));
                    mRushCountDownSecond.setText(String.format("%02d", second));
                }

                @Override
                public void onFinish() {
                    mRushCountDownHour.setText("00");
                    mRushCountDownMinute.setText("00");
                    mRushCountDownSecond.setText("00");
                    // When the countdown ends, the detail is requested again so the status code
                    // and the times are refreshed from the server.
                    requestDetail(false);
                }
            }.start();
        }
        //设置抢购进度条  竖线
        setRushStepView(rushSale.isShowProgress(), (rushSale.getStatusCode() != 1 || !rushSale.isRemind()) && (rushSale.getStatusCode() <= 1 || rushSale.getStatusCode() >= 4), rushSale.getStatusCode() > 1 && rushSale.getStatusCode() < 4, rushSale.getStatusCode() == 3);

    }

    /**
     * 用户地址选择弹框
     *
     * @param detail
     */
    private void selectAddrDialog(LinearLayout detail) {

        List<DetailNoCacheEntity.AddressStockBean> addressStock = noCacheEntity.getAddressStock();
        TextView tvDetail;
        TextView tvTitle;
        // During an address update the two text views built earlier are reused. They are expected
        // to be child 0 (the detail) and child 1 (the title). This flag is cleared after one use.
        if (isAddrUpdating) {
            isAddrUpdating = false;
            tvDetail = (TextView) detail.getChildAt(0);
            tvTitle = (TextView) detail.getChildAt(1);
        } else {
            detail.removeAllViews();
            // On a full rebuild the views, the address list dialog and the click listeners are all
            // recreated. The old children are removed first.
            tvDetail = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text_no_margin, detail, false);
            tvDetail.setLines(1);
            tvDetail.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_product_more, 14), null);
            tvDetail.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.es_pitch6));
            tvDetail.setGravity(Gravity.LEFT);
            //提示信息
            tvTitle = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text, detail, false);
            tvTitle.setTextSize(UITools.getXmlDef(getContext(), R.dimen.es_font11));
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.es_sb1));
            tvTitle.setGravity(Gravity.START);
            tvTitle.setPadding(UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), 0);
            detail.addView(tvDetail);
            detail.addView(tvTitle);
            //选择用户地址弹框
            View bottomSheetRootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_useraddr, (ViewGroup) mBottomSheetRootView, false);
            bottomSheetRootView.findViewById(R.id.iv_close).setOnClickListener(this);
            TextView textView = bottomSheetRootView.findViewById(R.id.tv_dialog_title);
            textView.setText("配送至");
            RecyclerView recyclerView = bottomSheetRootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            UserAddrAdapter adapter = new UserAddrAdapter(tvDetail, tvTitle);
            recyclerView.setAdapter(adapter);
            adapter.setData((ArrayList<DetailNoCacheEntity.AddressStockBean>) noCacheEntity.getAddressStock());
            Button button = bottomSheetRootView.findViewById(R.id.btn_set_addr);
            button.setTag(tvDetail);
            // When the user picks "other address", the dialog closes and the city picker opens.
            // The city picker writes its result into the same detail text stored in the button
            // tag.
            button.setOnClickListener(v -> {
                mDialog.dismiss();
                isOtherAddrClick = true;
                selectCityDialog(detail, (TextView) button.getTag());
            });
            detail.setOnClickListener(v -> {
                createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, bottomSheetRootView, "user_addr");
                showMDDialog(true);
            });
        }
        if (tvTitle != null && tvDetail != null) {
            if (selectedAddrIndex != -1) {
                if (Tools.isEmpty(addressStock.get(selectedAddrIndex).getStockText())) {
                    String content = addressStock.get(selectedAddrIndex).getStockPosition() + " " + addressStock.get(selectedAddrIndex).getStockPositionTips();
                    if (!Tools.isEmpty(content.trim()))
                        tvTitle.setVisibility(View.VISIBLE);
                    else
                        tvTitle.setVisibility(View.GONE);
                    // Text after the first full-width space is coloured. When there is no such
                    // space, indexOf gives -1, so the colouring starts at 0 and covers the whole
                    // string.
                    tvTitle.setText(MyUtil.changeTextColor(content, getContext().getResources().getColor(R.color.es_sb1), content.indexOf("　") + 1, content.length()));
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    String content = addressStock.get(selectedAddrIndex).getStockText() + " " + addressStock.get(selectedAddrIndex).getStockPosition() + " " + addressStock.get(selectedAddrIndex).getStockPositionTips();
                    // The stock text and the space after it are highlighted in red. The position
                    // text that follows keeps the default colour.
                    tvTitle.setText(MyUtil.changeTextColor(content, context.getResources().getColor(R.color.es_red1), 0, addressStock.get(selectedAddrIndex).getStockText().length() + 1));
                }
                // The address id is filled from the selected address only when none is set yet.
                // cityId is reset to 0 to mark that stock now comes from an address.
                if (Tools.isEmpty(mAddressId)) {
                    mAddressId = addressStock.get(selectedAddrIndex).getId() + "";
                    cityId = 0;
                }
                tvDetail.setText(Html.fromHtml(addressStock.get(selectedAddrIndex).getCityName() + noCacheEntity.getAddressStock().get(selectedAddrIndex).getAddress()));
            }
        }
        if (tvTitle != null && tvDetail != null && selectedAddrIndex == -1) {
            //按城市显示库存
            DetailNoCacheEntity.CityStockBean cityStock = noCacheEntity.getCityStock();
            // This city branch calls cityStock without a null check. It relies on getCityStock()
            // being non-null whenever selectedAddrIndex is -1.
            if (Tools.isEmpty(cityStock.getStatusText())) {
                String content = cityStock.getStockPosition() + " " + cityStock.getStockPositionTips();
                // The content always contains at least the joining space, so this check never sees
                // an empty string.
                if (!Tools.isEmpty(content)) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                tvTitle.setText(MyUtil.changeTextColor(content, getContext().getResources().getColor(R.color.es_sb1), content.indexOf("　") + 1, content.length()));
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                String content = cityStock.getStatusText() + " " + cityStock.getStockPosition() + " " + cityStock.getStockPositionTips();
                tvTitle.setText(MyUtil.changeTextColor(content, context.getResources().getColor(R.color.es_red1), 0, cityStock.getStatusText().length() + 1));
            }
            // A cityId of 0 means no city has been picked yet, so any leftover address id is
            // cleared.
            if (cityId == 0) {
                mAddressId = "";
            }
            tvDetail.setText(cityStock.getProvinceName() + " " + cityStock.getCityName() + " " + cityStock.getCountyName());
        }

    }

    /**
     * 收货地址选择
     */
    private void selectCityDialog(LinearLayout detail, TextView addr) {
        // When a text view is passed in, only the picker is opened, and the existing detail views
        // are kept as they are.
        if (addr != null) {
            requestSelectCityDialog(addr);
        } else {
            //城市选择
            TextView tvDetail = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text_no_margin, detail, false);

            tvDetail.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_product_more, 14), null);
            tvDetail.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.es_pitch6));

            Logs.Debug("data=======" + mBaseInfo.getPname() + mBaseInfo.getZname() + mBaseInfo.getDname());

            tvDetail.setGravity(Gravity.LEFT);
            DetailNoCacheEntity.CityStockBean cityStock = noCacheEntity.getCityStock();
            tvDetail.setText(cityStock.getProvinceName() + " " + cityStock.getCityName() + " " + cityStock.getCountyName());
            detail.removeAllViews();
            detail.addView(tvDetail);
            tvDetail.setOnClickListener(v -> requestSelectCityDialog((TextView) v));

            //提示信息
            TextView tvTitle = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_deliver_text, detail, false);
            tvTitle.setTextSize(UITools.getXmlDef(getContext(), R.dimen.es_font10));
            tvTitle.setTextColor(context.getResources().getColor(R.color.es_r));
            // The status and the position text are joined by a full-width space. The colouring
            // below relies on that space to find where the grey part begins.
            String content = cityStock.getStatusText() + "　" + Html.fromHtml(cityStock.getStockPosition() + " " + cityStock.getStockPositionTips());
            tvTitle.setText(MyUtil.changeTextColor(content, context.getResources().getColor(R.color.es_sb1), content.indexOf("　") + 1, content.length()));
            tvTitle.setGravity(Gravity.START);
            tvTitle.setPadding(UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), UITools.getXmlDef(getContext(), R.dimen.es_pitch4), 0);
            detail.addView(tvTitle);
        }

    }

    /**
     * 城市选择dialog
     */
    private void showSelectCityDialog(TextView address) {
        // An empty province list shows a failure toast and opens no picker. The picker needs at
        // least one province to build its levels.
        if (mProvince.size() == 0) {
            CustomMsgDialog.showToastDilaog(getContext(), "获取地区信息失败");
            return;
        }
        SelectCityView cityDialogView = new SelectCityView(context, mProvince, null, cityId, false, false);
        cityDialogView.setSucessListener(new SelectCityView.EventListener() {
            @Override
            public void selectSuccess(String citynames, String nodename) {
                mDialog.dismiss();
                if (null != address) {
                    address.setText(citynames.replaceAll(":", " "));
                }
                // Choosing a city switches stock lookup to city mode with -1. The address id is
                // also cleared before the detail is requested again.
                selectedAddrIndex = -1;
                // The third colon-separated part of nodename is used as the city id. A nodename
                // with fewer than three parts, or a non-numeric third part, throws here.
                cityId = Integer.parseInt(nodename.split(":")[2]);
                mAddressId = "";
                requestDetail(true);
                isStockByAddr = false;
            }

            @Override
            public void closeCick() {
                mDialog.dismiss();
            }
        });
        createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, cityDialogView, "user_city");
        showMDDialog(true);
    }

}
