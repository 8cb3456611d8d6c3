package com.ch999.product.view.fragment;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页-主fragment,用以封装各个children Fragment。
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    private boolean isAddrUpdating;
    private ArrayList<String> titleList;

    private BottomSheetDialog mDialog;
    private DetailNoCacheEntity noCacheEntity;
    private String from = "";
    private int selectedAddrIndex = 0;
    private int cityId = 0;
    private String mAddressId = "";


    /**
     * Builds the routed link by substituting "{cityId}" and "{addressId}". The city id comes from
     * the chosen cityId when nonzero; when cityId is 0 and no address id is set, the stored base
     * city is used. When cityId is 0 but an address id exists, "{cityId}" becomes an empty string
     * and the address id alone locates the user. An empty link routes nowhere.
     */
    public void goToLinkWithCityId(String link) {
        if (!Tools.isEmpty(link)) {
            String cId = "";
            if (cityId == 0) {
                if (Tools.isEmpty(mAddressId)) {
                    cId = BaseInfo.getInstance(context).getInfo().getCityId() + "";
                }
            } else {
                cId = cityId + "";
            }
            new MDRouters.Builder()
                    .build(link.replace("{cityId}", cId).replace("{addressId}", mAddressId))
                    .create(context)
                    .go();
        }
    }

    /**
     * Pages come from setFragments, and titles come from the outer titleList. Both lists must hold
     * the same number of entries, because getCount uses only the fragment list.
     */
    private class MainViewPageAdapter extends FragmentPagerAdapter {
        private List<ScrollAbleFragment> fragmentList;

        MainViewPageAdapter() {
            // This uses the activity's fragment manager, which requires the fragment to be
            // attached when the adapter is built.
            super(getActivity().getSupportFragmentManager());
        }

        void setFragments(List<ScrollAbleFragment> fragmentList) {
            this.fragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    public interface IDetailFragmentInteractionListener {

        void onGetProductDetail(DetailStaticEntity entity);

        void onGetDeliverInfo(DetailNoCacheEntity entity);

        void onGetSpecInfo(ProductSpecEntity entity);

        void backQPpid(String ppid);

        void showDialog(String errType, String errMsg, String failUrl, String successUrl, String btnString);

        /**
         * 滑动到下一页
         *
         * @param currentIndex
         */
        void slideContent(int currentIndex);

        /**
         * 加入到购物车或者立即购买 后，主页面做的处理
         */
        void addToCartOrBuynow(int type);

        void changeToolBarStats(float alpha);

        void scaleBackView(boolean canScale);

        void changeTitleIndex(int index);

        void swithToCommentFragment(int currentTabIndex);

        void showElectronicCigarettes(Boolean isAllow);

        void checkValidateBeforeAddcart(int type);

        /**
         * 延保弹窗
         */
        void addDepositRemind();

        /**
         * 预约上门
         */
        void bookProduct();
        /**
         * 预约取机
         */
        void appointProduct();

        /**
         * 收藏时，设置购买按钮文案
         */
        void buyNowBtnAddText(String btnText);

        /**
         * 取消收藏时，按钮换原来文案
         */
        void buyNowBtnRemoveText();
    }

    private class UserAddrAdapter extends RecyclerViewAdapterCommon<DetailNoCacheEntity.AddressStockBean> {
        private TextView tvAddress;
        private TextView tvDeliver;

        public UserAddrAdapter(TextView tvAddress, TextView tvDeliver) {
            this.tvAddress = tvAddress;
            this.tvDeliver = tvDeliver;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_detail_useraddr_text);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon viewHolder, DetailNoCacheEntity.AddressStockBean data, int position) {
            TextView textView = viewHolder.getComponentView(R.id.tv_tile);
            textView.setText(Html.fromHtml(data.getCityName() + data.getAddress()));

            ImageView imageView = viewHolder.getComponentView(R.id.iv_loc);
            // Every row shows an icon, and only the checked state differs. The row at
            // selectedAddrIndex gets the checked icon and red text.
            if (position == selectedAddrIndex) {
                textView.setTextColor(context.getResources().getColor(R.color.es_red1));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_check_true_cart);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.dark));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_check_false_cart);
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon viewHolder, DetailNoCacheEntity.AddressStockBean dataBean, int position) {
            super.bindItemEvent(viewHolder, dataBean, position);

            viewHolder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    selectedAddrIndex = position;


                    List<DetailNoCacheEntity.AddressStockBean> addrList = noCacheEntity.getAddressStock();
                    // 收货地址
                    tvAddress.setText(Html.fromHtml(addrList.get(position).getCityName() + noCacheEntity.getAddressStock().get(position).getAddress()));
                    if (Tools.isEmpty(addrList.get(position).getStockText())) {
                        String positionByPurchaseOrder = addrList.get(position).getStockPosition() + " " + addrList.get(position).getStockPositionTips();
                        String orderWarehouse = positionByPurchaseOrder;
                        tvDeliver.setText(MyUtil.changeTextColor(orderWarehouse, getContext().getResources().getColor(R.color.es_sb1), orderWarehouse.indexOf("　") + 1, orderWarehouse.length()));
                    } else {
                        String deliver = addrList.get(position).getStockText() + " " + addrList.get(position).getStockPosition() + " " + addrList.get(position).getStockPositionTips();
                        // The stock text and its following space are colored red. For example, a
                        // stock text of length 4 colors characters 0 to 5.
                        tvDeliver.setText(MyUtil.changeTextColor(deliver, context.getResources().getColor(R.color.es_red1), 0, addrList.get(position).getStockText().length() + 1));
                    }

                    // The list is redrawn after selectedAddrIndex changes, so the check mark and
                    // red text move to the tapped row.
                    refresh();
                    // An address click resets cityId to 0 and stores the address id, so later
                    // links resolve by address rather than city. The detail is requested again
                    // only when the city or address actually changed, which avoids a reload when
                    // the current address is picked again.
                    if (cityId != dataBean.getCityId() || !String.valueOf(dataBean.getId()).equals(mAddressId)) {
                        cityId = 0;
                        mAddressId = String.valueOf(dataBean.getId());
                        // This is set before requestDetail(true), so the response can be
                        // recognised as coming from an address change.
                        isAddrUpdating = true;
                        requestDetail(true);
                    }
                }
            });
        }
    }

    private View liveNoticView;

    /**
     * Shows a floating, draggable live-stream badge in the window manager. Any earlier badge is
     * removed first, so at most one is attached at a time.
     */
    private void createLiveNoticView(final ProductLiveAddress liveAddress) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (liveNoticView != null) {
            windowManager.removeView(liveNoticView);
            liveNoticView = null;
        }
        liveNoticView = LayoutInflater.from(context).inflate(R.layout.layout_live_notic, null);
        ImageView contentIv = liveNoticView.findViewById(R.id.iv_live_notic_img);
        TextView contentTv = liveNoticView.findViewById(R.id.tv_live_notic_content);

        AsynImageUtil.display(liveAddress.getWriteIcon(), contentIv);
        contentTv.setText(liveAddress.isLive() ? "直播中" : "直播预告");

        // The badge is non-focusable and not touch-modal, so touches outside it still reach the
        // page underneath.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSLUCENT);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The badge starts 200px in from the right edge and 200px down, measured from the top-left
        // because of the START|TOP gravity.
        layoutParams.x = width - 200;
        layoutParams.y = 200;
        windowManager.addView(liveNoticView, layoutParams);

        liveNoticView.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 使view可以移动
             */
            int lastX, lastY;
            int downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        downX = x;
                        downY = y;
                        break;
                    // The badge moves by the raw-coordinate change since the last event, and then
                    // the reference point advances so the steps do not accumulate twice.
                    case MotionEvent.ACTION_MOVE:
                        int dx = x - lastX;
                        int dy = y - lastY;
                        layoutParams.x += dx;
                        layoutParams.y += dy;
                        windowManager.updateViewLayout(v, layoutParams);
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10px of the press point on both axes counts as a tap
                        // and opens the live address. Anything farther counts as a drag.
                        if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                            new MDRouters.Builder().build(liveAddress.getAddress()).create(context).go();
                        }
                        Logs.Debug("testlastY:" + y);
                        // The badge may not be dropped lower than 50dp above the bottom of the
                        // screen. For example, if height is 1920 and 50dp is 150px, a release at
                        // y=1900 pulls the badge back up by 1900 - 1770 = 130px.
                        int bottomY = height - UITools.dip2px(context, 50);
                        Logs.Debug("testbottomY:" + bottomY);
                        if (y > bottomY) {
                            // lastX equals x after the last move, so dx1 is normally 0 and only
                            // the vertical position is corrected.
                            int dx1 = x - lastX;
                            int dy1 = bottomY - lastY;
                            layoutParams.x += dx1;
                            layoutParams.y += dy1;
                            windowManager.updateViewLayout(v, layoutParams);
                            lastY = bottomY;
                        }
                        break;

                }
                // Every touch is consumed, so the badge never passes touches on to views behind
                // it.
                return true;
            }
        });
    }

    @Override
    public void refreshView() {

    }
}
