/*
 * Binds each order in a NewMyOrderData list to an order card: order number, status image or text,
 * product sublist, totals, store row, action buttons and service staff. onBindViewHolder fills a
 * card and calls buttonClick to lay out the action buttons. With three or more buttons only the
 * last one sits inline, and the rest open from a "more" control through initPopupWindow, which
 * places a bubble below or above the card. Order, product and button taps leave through the
 * OnItemClickListener with the adapter position and, for buttons, an index into getButtons(). The
 * adapter also acts as a MyOrderView, registers itself on the bus when built and shows results and
 * failures as one-button dialogs.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ArrowDirection;
import com.ch999.View.BubbleLayout;
import com.ch999.commonUI.MyListView;
import com.ch999.commonUI.UITools;
import com.ch999.order.R;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.contract.MyOrderConnector;
import com.ch999.util.SoftKeyboardHelper;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * mOrderData is the one list it renders; mPopupWindow points at the open more-actions popup and is
 * set to null by that popup's dismiss listener.
 */
public class NewOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyOrderConnector.MyOrderView {

    /**
     * Replaced by changeData and appended to by refreshData; getItemCount treats null as empty.
     */
    private NewMyOrderData mOrderData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private PopupWindow mPopupWindow;

    public NewOrderListAdapter(Context mContext, NewMyOrderData mOrderData) {
        this.mContext = mContext;
        this.mOrderData = mOrderData;
        BusProvider.getInstance().register(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same card layout; the view type argument is ignored.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myorder_evaluate, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, final int i) {

        final NewMyOrderData.OrderDataBean data = mOrderData.getOrderData().get(i);

        // The listener is read at bind time, so one set later only reaches rows bound after it.
        if (mOnItemClickListener != null)
            viewholder.itemView.setOnClickListener(v -> {
                // Disabling the view for 500 ms swallows a second tap made while the first is
                // handled, so the listener does not fire twice.
                v.setEnabled(false);
                v.postDelayed(()->v.setEnabled(true),500);
                mOnItemClickListener.onClick(i, v, "");
            });
        final ViewHolder holder = ((ViewHolder) viewholder);
        // A new product adapter on every bind means an expanded product list folds again when the
        // row is rebound.
        final MyOrderListAdapter adapter = new MyOrderListAdapter(mContext, data);
        // With no text field the id gets the fixed order-number label; otherwise the server text
        // is the prefix, e.g. text "X" and id 42 give "X42".
        holder.mOrderId.setText(Tools.isEmpty(data.getTextField()) ? "订单号: " +data.getId():data.getTextField() +data.getId());
        // A status image wins over status text; both views are toggled every time because a
        // recycled holder keeps the previous row's visibility.
        if (!Tools.isEmpty(data.getStatus().getImage())) {
            holder.mState.setVisibility(View.GONE);
            AsynImageUtil.display(data.getStatus().getImage(),holder.mFinishImg);//显示订单状态image
            holder.mFinishImg.setVisibility(View.VISIBLE);
        }else {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mFinishImg.setVisibility(View.GONE);
            // Color.parseColor throws IllegalArgumentException if the font color string is not a
            // valid color.
            holder.mState.setTextColor(Color.parseColor(data.getStatus().getFontColor()));
            holder.mState.setText(data.getStatus().getText());
        }
        holder.mNum.setText(Html.fromHtml("共<font color=\"#000000\">" + data.getProductCount() + "</font>件商品"));
        // The full-width yen sign in the pay string is swapped for the half-width one, and the
        // amount is shown in red after the pay label.
        holder.mMoney.setText(Html.fromHtml(data.getPayText() + " <font color=\"#f21c1c\">" + data.getPay().replace("￥", "¥") + "</font>"));

        // When the pay string contains this digit run the amount line is hidden; the text is set
        // anyway, only visibility changes.
        if (data.getPay().contains("1234567")) holder.mMoney.setVisibility(View.GONE);
        else holder.mMoney.setVisibility(View.VISIBLE);

        if (data.getProducts() != null) {
            holder.mProductList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            myListViewClick(holder.mProductList, i);
        }
        // The fold control appears only for more than three products, e.g. four show it and three
        // do not; its icon is reset to the unfold image on every bind.
        if (data.getProducts() != null && data.getProducts().size() > 3) {
            holder.mUnfold.setVisibility(View.VISIBLE);
            holder.mUnfold.setImageResource(R.mipmap.iv_unfold);
        } else {
            holder.mUnfold.setVisibility(View.GONE);
        }

        // The whole fold row is the tap target, not only the icon.
        holder.mLLUnfold.setOnClickListener(v -> showAll(holder.mUnfold, data, i, adapter));
        NewMyOrderData.OrderDataBean.ShopBean shopBean = data.getShop();

        // Clearing the click listener matters because a recycled holder may still carry the
        // previous shop's router listener.
        if (shopBean == null || Tools.isEmpty(shopBean.getName())) {
            holder.mStoreName.setText(mContext.getString(R.string.app_name));
            holder.mIvStoreArrow.setVisibility(View.GONE);
            holder.mLayoutStore.setOnClickListener(null);
        }else {
            holder.mStoreName.setText(shopBean.getName());
            holder.mIvStoreArrow.setVisibility(View.VISIBLE);
            holder.mLayoutStore.setOnClickListener(v -> {
                if (!Tools.isEmpty(shopBean.getLink())) {
                    // An empty shop link makes the tap do nothing.
                    new MDRouters.Builder().build(shopBean.getLink()).create(mContext).go();
                }
            });
        }

        // data.getButtons() is checked for null here, as buttonClick and the popups also do.
        if (data.getButtons() != null && data.getButtons().size()>0){
            holder.mHandleButtons.setVisibility(View.VISIBLE);
        }else {
            holder.mHandleButtons.setVisibility(View.GONE);
        }
        // Runs even with no buttons so that old buttons are removed and the more control is
        // hidden.
        buttonClick(holder.mHandleButtons,data,i,holder.mMoreButton);
        holder.mOrderTime.setText(data.getSubDate());
        // The -180 degree turn with fillAfter keeps the arrow flipped until a dismiss listener
        // turns it back from -180 to 0.
        holder.mMoreButton.setOnClickListener(v -> {
                initPopupWindow(holder.mMoreButton,holder.mShowWindow,data,i);
                RotateAnimation rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setDuration(200);
                rotateAnimation.setInterpolator(new AccelerateInterpolator());
                holder.mShowWindow.startAnimation(rotateAnimation);
        });

        // Divider and staff list are shown or hidden together; the staff adapter gets the list in
        // both cases.
        if (data.getServiceStaffs().isEmpty()) {
            holder.vLastLine.setVisibility(View.GONE);
            holder.mRvStaffs.setVisibility(View.GONE);
        } else {
            holder.vLastLine.setVisibility(View.VISIBLE);
            holder.mRvStaffs.setVisibility(View.VISIBLE);
        }
        holder.mStaffAdapter.setNewData(data.getServiceStaffs());
    }

    @Override
    public int getItemCount() {
        // Gives 0 rows while no data object has been set.
        if (mOrderData != null && mOrderData.getOrderData().size() >0)
            return mOrderData.getOrderData().size();
        return 0;
    }

    /**
     * Builds a popup menu of every button but the last, and only when there are more than two;
     * each menu item id is the button index plus one, so the first button reports 1 to
     * onButtonClick. Dismissing turns the arrow back from -180 to 0.
     */
    private void showPopMenu(View view, ImageView imageView, int mPosition, NewMyOrderData.OrderDataBean orderDataBean) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        Menu menu = popupMenu.getMenu();
        List<String> moreButton = new ArrayList<>();
        if (orderDataBean.getButtons()!=null&&orderDataBean.getButtons().size()>2) {
            for (int i=0; i<orderDataBean.getButtons().size()-1; i++){
                moreButton.add(((ButtonsBean) orderDataBean.getButtons().get(i)).getText());
            }
        }
        for (int i=0; i<moreButton.size(); i++){
            menu.add(0, i+1, i, moreButton.get(i));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                if (mOnItemClickListener != null) {
                    view.setEnabled(false);
                    view.postDelayed(()->view.setEnabled(true),500);
                    mOnItemClickListener.onButtonClick(mPosition, id);
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(menu1 -> {
            RotateAnimation rotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(200);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            imageView.startAnimation(rotateAnimation);
        });
        popupMenu.show();
    }

    /**
     * Shows a full-screen transparent popup whose BubbleLayout holds one 30 dp row per button
     * except the last, then moves the bubble under the card, or above it when there is no room.
     * The popup is shown first and its layout params are changed afterwards; a row tap dismisses
     * it before calling onButtonClick.
     */
    public void initPopupWindow(LinearLayout mMoreButoon,ImageView imageView,NewMyOrderData.OrderDataBean orderDataBean,int position){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_order_more_action, null, false);
        LinearLayout mLayout = (LinearLayout) inflate.findViewById(R.id.gv_type);
        mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr1));
        // Each call builds a new popup and overwrites mPopupWindow.
        mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // A transparent background with outside touch enabled lets touches outside the content
        // dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mMoreButoon, Gravity.TOP|Gravity.START,0, 0);

        final int padding = UITools.dip2px(mContext,16);
        final int popSwipe = UITools.dip2px(mContext,2);
        final int sidding =  UITools.dip2px(mContext,0.5f);
        final int textH = UITools.dip2px(mContext,30);
        // amount sums the bubble's content height in pixels to test whether it fits below the
        // card.
        int amount = 0;
        int[] location = new int[2];
        // location first holds the more control's screen position, used only for the left margin,
        // and is reused below for the card.
        mMoreButoon.getLocationOnScreen(location);

        BubbleLayout mBubbleLayout =  (BubbleLayout)inflate.findViewById(R.id.bubble_layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBubbleLayout.getLayoutParams();
        lp.leftMargin = location[0];

        if (orderDataBean.getButtons()!=null&&orderDataBean.getButtons().size()>2){
            for (int i=0; i<orderDataBean.getButtons().size()-1; i++){
                TextView btn = new TextView(mContext);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                btn.setTextColor(mContext.getResources().getColor(R.color.dark));
                btn.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr3));
                btn.setText(((ButtonsBean) orderDataBean.getButtons().get(i)).getText());
                btn.setPadding(padding, 0, padding, 0);
                btn.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        textH);//一个item的宽高
                // Only rows after the first get the half-dp gap, so rows are separated and the top
                // stays flush.
                if (i>0) layoutParams.topMargin = sidding;
                mLayout.addView(btn,layoutParams);
                // The captured index is the button's position in getButtons(), the same index the
                // inline buttons report.
                final int finalI = i;
                btn.setOnClickListener(v -> {
                    mPopupWindow.dismiss();
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onButtonClick(position, finalI);
                });
                amount += textH;
            }

            // One gap is added per button, not per row, e.g. four buttons give 3 × 30 dp rows plus
            // 4 × 0.5 dp, about 92 dp in pixels.
            amount+= sidding *orderDataBean.getButtons().size();

            // The card's position is taken from the more control's parent, not from the control
            // itself.
            View view=(View) mMoreButoon.getParent();
            view.getLocationOnScreen(location);
            int topBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            int viewY = location[1] + view.getHeight(); //list item view的底部坐标
            // leftY is the room from the card's bottom to the screen bottom less the navigation
            // bar, e.g. a 2000 px screen, card bottom at 1800 and a 100 px bar leave 100 px.
            int leftY = mContext.getResources().getDisplayMetrics().heightPixels-viewY;  //根据手机的分辨率获取手机的高度
            leftY -= SoftKeyboardHelper.getNavigationBarHeight(mContext);
            // By default the bubble's top sits at the card's bottom, shifted up by the status bar
            // height.
            lp.topMargin = viewY - topBarHeight;
            // If the room left is smaller than the content, the bubble goes above the card: card
            // top minus content height, nudged down 2 dp, with the arrow pointing down.
            if (leftY<amount) {
                lp.topMargin = location[1] - amount+popSwipe - topBarHeight;
                mBubbleLayout.setArrowDirection(ArrowDirection.BOTTOM);
            }

            mBubbleLayout.setLayoutParams(lp);

            // A tap on the transparent backdrop closes the popup.
            inflate.setOnClickListener(v -> {
                if (mPopupWindow.isShowing())
                    mPopupWindow.dismiss();
            });

            // The dismiss listener clears mPopupWindow and turns the arrow back to its resting
            // angle.
            mPopupWindow.setOnDismissListener(() -> {
                mPopupWindow = null;
                RotateAnimation rotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setDuration(200);
                rotateAnimation.setInterpolator(new AccelerateInterpolator());
                imageView.startAnimation(rotateAnimation);
            });
        }

    }

    /**
     * Rebuilds a row's inline buttons. Fewer than three are all shown inline with the more control
     * hidden; with three or more only the last is inline, e.g. five buttons put index 4 inline and
     * 0 to 3 in the popup.
     */
    private void buttonClick(LinearLayout mLayoutButtons,NewMyOrderData.OrderDataBean data,int i,LinearLayout mMoreButton) {
        // Old views are removed first because buttons are added fresh on each bind and holders are
        // recycled.
        mLayoutButtons.removeAllViews();
        if (data.getButtons() != null && data.getButtons().size()>0) {
            int num = 0;
            if (data.getButtons().size()<3) {
                mMoreButton.setVisibility(View.GONE);
            }else {
                mMoreButton.setVisibility(View.VISIBLE);
                num = data.getButtons().size()-1;
            }

            for (int j=num; j<data.getButtons().size(); j++) {
                TextView mTextView = new TextView(mContext);
                //第一个参数决定文本宽度，第二个参数决定文本高度
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UITools.dip2px(mContext,60), UITools.dip2px(mContext,25));
                //设置边距，左，上，右，下
                layoutParams.setMargins(UITools.dip2px(mContext,10),0,0,0);
                mTextView.setLayoutParams(layoutParams);
                mTextView.setGravity(Gravity.CENTER);
                // The button's font color also draws its 0.5 dp border, so one color string styles
                // both text and outline.
                mTextView.setTextColor(Color.parseColor(((ButtonsBean) data.getButtons().get(j)).getFontColor()));
                mTextView.setTextSize(11);

                GradientDrawable gradientDrawable = new GradientDrawable();
                //设置圆角
                gradientDrawable.setCornerRadius(UITools.dip2px(mContext,12));
                //外边框
                gradientDrawable.setStroke(UITools.dip2px(mContext,0.5f),Color.parseColor(((ButtonsBean) data.getButtons().get(j)).getFontColor()));
                //矩形填充颜色
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.es_w));

                mTextView.setBackgroundDrawable(gradientDrawable);

                mTextView.setText(((ButtonsBean) data.getButtons().get(j)).getText());

                int finalJ = j;
                // Reports the row position and the button's index in getButtons(), with the same
                // 500 ms double-tap guard.
                mTextView.setOnClickListener((v) -> {
                    if (mOnItemClickListener != null) {
                        v.setEnabled(false);
                        v.postDelayed(()->v.setEnabled(true),500);
                        mOnItemClickListener.onButtonClick(i, finalJ);

                    }
                });
                mLayoutButtons.addView(mTextView);
            }
        }else {
            // With no buttons the more control is hidden explicitly, since a recycled holder may
            // have it visible.
            mMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the product list between three rows and all products through the adapter's row
     * count: a count of exactly 3 is treated as folded and expands to the full product count, any
     * other count folds back to 3. The icon switches between up and unfold to match.
     */
    private void showAll(ImageView view, NewMyOrderData.OrderDataBean bean, int mPosition, MyOrderListAdapter adapter) {
        if (adapter.getCount() == 3) {
            adapter.addItemNum(bean.getProducts().size());
            view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_up));
        } else {
            adapter.addItemNum(3);
            view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_unfold));
        }
    }

    /**
     * A tap on any product is sent as a tap on the whole order at mPosition along with the tapped
     * view, and the list is disabled for 500 ms.
     */
    private void myListViewClick(MyListView mlv, int mPosition) {
        mlv.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mOnItemClickListener != null) {
                mlv.setEnabled(false);
                mlv.postDelayed(()->mlv.setEnabled(true),500);
                mOnItemClickListener.onClick(mPosition, view, "");
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void changeData(NewMyOrderData orderData) {
        mOrderData = orderData;
        notifyDataSetChanged();
    }

    @Override
    public void onSucc(Object o, Boolean flag) {
        // Shows the result's toString in a dialog whose one button only closes it; flag is
        // ignored.
        UITools.showMsgAndClick_one(mContext, "温馨提示", o.toString(), "确认", false, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onLoading(String msg, boolean is) {

    }

    @Override
    public void onFail(String fail) {
        // Same dialog as onSucc, with the failure text and a different button label.
        UITools.showMsgAndClick_one(mContext, "温馨提示", fail, "知道了", false, (dialog, which) -> dialog.dismiss());
    }

    /**
     * onClick gets the adapter position, the tapped view and, from every caller here, an empty
     * string; onButtonClick gets the position and a button index.
     */
    public interface OnItemClickListener {
        void onClick(int position, View v, String s);

        void onButtonClick(int i, int id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void refreshData(List<NewMyOrderData.OrderDataBean> data) {
        // Appends to the current list instead of replacing it, so mOrderData must already be set
        // by the constructor or changeData.
        mOrderData.getOrderData().addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up every card view once; each holder owns its staff adapter, so a bind only swaps that
     * adapter's data.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mOrderId;
        private TextView mState;
        private MyListView mProductList;
        private TextView mNum;
        private TextView mMoney;
        private ImageView mUnfold;
        private TextView mStoreName;
        private LinearLayout mLLUnfold;
        private ImageView mFinishImg;
        private LinearLayout mHandleButtons;
        private LinearLayout mLayoutStore;
        private TextView mOrderTime;
        private LinearLayout mMoreButton;
        private ImageView mShowWindow;
        private ImageView mIvStoreArrow;
        private View vLastLine;
        private RecyclerView mRvStaffs;
        private OrderServiceStaffAdapter mStaffAdapter;
        public ViewHolder(View view) {
            super(view);
            mStoreName =  view.findViewById(R.id.tv_store_name);
            mIvStoreArrow = view.findViewById(R.id.ic_store_arrow);
            mState = view.findViewById(R.id.tv_state);
            mOrderId = view.findViewById(R.id.tv_order_id);
            mProductList = view.findViewById(R.id.mlv_evaluate);
            mNum = view.findViewById(R.id.tv_num);
            mMoney = view.findViewById(R.id.tv_money);
            mUnfold = view.findViewById(R.id.iv_unfold);
            mLLUnfold = view.findViewById(R.id.ll_unfold);
            mFinishImg = view.findViewById(R.id.iv_finish);
            mHandleButtons = view.findViewById(R.id.ll_handle_button);
            mLayoutStore = view.findViewById(R.id.layout_store);
            mOrderTime = view.findViewById(R.id.tv_order_time);
            mMoreButton = view.findViewById(R.id.layout_look_more);
            mShowWindow = view.findViewById(R.id.iv_show_window);
            vLastLine = view.findViewById(R.id.v_last_line);
            mRvStaffs = view.findViewById(R.id.rv_service_staffs);

            mStaffAdapter = new OrderServiceStaffAdapter();
            mRvStaffs.setAdapter(mStaffAdapter);

        }
    }
}
