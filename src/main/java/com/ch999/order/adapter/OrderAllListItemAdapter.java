/*
 * Binds each order in NewMyOrderData to a card row: order number, status text or status image,
 * product count and amount, a nested product list that folds to three rows, a shop header that
 * opens a router link, and action buttons. Row, product-list, inline-button and bubble-popup
 * clicks go to the OnItemClickListener as a row position plus, for buttons, the button's index in
 * the order's buttons list. With three or more buttons only the last is drawn inline, and the rest
 * appear in a bubble popup opened from the "more" layout, whose arrow flips on open and back on
 * dismiss. As a MyOrderView it shows onSucc and onFail messages in a one-button dialog.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAllListItemAdapter extends RecyclerView.Adapter<OrderAllListItemAdapter.ViewHolder> implements MyOrderConnector.MyOrderView {

    private Context mContext;
    /**
     * Read at bind time and again inside each click, so rows bound before it is set get no row
     * click handler until they are rebound.
     */
    private OnItemClickListener mOnItemClickListener;
    private NewMyOrderData mOrderData;
    /**
     * The bubble popup that is showing, if any; it is replaced on each "more" tap and set back to
     * null by its dismiss listener.
     */
    private PopupWindow mPopupWindow;

    /**
     * In this class onClick always receives an empty string as data; onButtonClick receives the
     * row position and a button index.
     */
    public interface OnItemClickListener {
        public void onClick(int position, View v, String data);
        public void onButtonClick(int position,int which);
    }

    public OrderAllListItemAdapter(Context context, NewMyOrderData orderData) {
        this.mContext = context;
        this.mOrderData = orderData;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_allorder_list, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Every visible field is set on both branches of each condition, so a recycled holder never
     * keeps state from the order it showed before.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NewMyOrderData.OrderDataBean detail = mOrderData.getOrderData().get(position);
        /*
         * item点击事件
         */
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the row for 500 ms drops rapid repeat taps, so the listener is not
                    // called twice for one gesture.
                    v.setEnabled(false);
                    v.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            v.setEnabled(true);
                        }
                    }, 500);
                    mOnItemClickListener.onClick(position, v, "");
                }
            });
        }
        // A fresh product adapter is made on each bind, so the expanded or folded state resets
        // whenever the row is rebound.
        final MyOrderListAdapter adapter = new MyOrderListAdapter(mContext, detail);
        // An empty textField falls back to the default label, so order id 123 shows as "订单号: 123".
        holder.mOrderId.setText((Tools.isEmpty(detail.getTextField())?"订单号: ":
                detail.getTextField())+detail.getId());
        // A status image takes priority over the status text; fontColor must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or binding throws IllegalArgumentException.
        if (!Tools.isEmpty(detail.getStatus().getImage())) {
            holder.mState.setVisibility(View.GONE);
            AsynImageUtil.display(detail.getStatus().getImage(), holder.mFinishImg);
            holder.mFinishImg.setVisibility(View.VISIBLE);
        } else {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mFinishImg.setVisibility(View.GONE);
            holder.mState.setTextColor(Color.parseColor(detail.getStatus().getFontColor()));
            holder.mState.setText(detail.getStatus().getText());
        }
        holder.mNum.setText(Html.fromHtml("共<font color=\"#000000\">" + detail.getProductCount() + "</font>件商品"));
        // The full-width yen sign is swapped for "¥" before the amount is wrapped in a red font
        // tag, so getPay must not be null.
        holder.mMoney.setText(Html.fromHtml(detail.getPayText() + " <font color=\"#f21c1c\">" + detail.getPay().replace("￥", "¥") + "</font>"));
        // An amount containing the digit run "1234567" hides the money row; otherwise it is shown
        // again for recycled holders.
        if(detail.getPay().contains("1234567")){
            holder.mMoney.setVisibility(View.GONE);
        }else{
            holder.mMoney.setVisibility(View.VISIBLE);
        }

        if (detail.getProducts() != null) {
            holder.mProductList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Taps on a product line are reported as a click on this order row.
            myListViewClick(holder.mProductList, position);
        }
        // The fold arrow appears only for more than three products; four or more start folded with
        // the unfold icon.
        if (detail.getProducts() != null && detail.getProducts().size() > 3){
            holder.mUnfold.setVisibility(View.VISIBLE);
            holder.mUnfold.setImageResource(R.mipmap.iv_unfold);
        }else {
            holder.mUnfold.setVisibility(View.GONE);
        }
        holder.mLLUnfold.setOnClickListener(view -> showAll(holder.mUnfold, detail, position, adapter));

        //商家
        final NewMyOrderData.OrderDataBean.ShopBean shopBean = detail.getShop();
        // With no shop name the row shows the app name, and clearing the click listener stops a
        // recycled row from opening the previous shop's link.
        if(shopBean == null || Tools.isEmpty(shopBean.getName())){
            holder.mStoreName.setText(mContext.getString(R.string.app_name));
            holder.mIvStoreArrow.setVisibility(View.GONE);
            holder.mLayoutStore.setOnClickListener(null);
        }else{
            holder.mStoreName.setText(shopBean.getName());
            holder.mIvStoreArrow.setVisibility(View.VISIBLE);
            holder.mLayoutStore.setOnClickListener(view -> {
                if(!Tools.isEmpty(shopBean.getLink())){
                    new MDRouters.Builder().build(shopBean.getLink()).create(mContext).go();
                }
            });
        }

        if (detail.getButtons() != null && detail.getButtons().size() > 0){
            holder.mHandleButtons.setVisibility(View.VISIBLE);
        } else {
            holder.mHandleButtons.setVisibility(View.GONE);
        }

        // Done on every bind because buttonClick removes and rebuilds the inline buttons and sets
        // the "more" layout's visibility.
        buttonClick(holder.mHandleButtons, detail, position, holder.mMoreButton);
        holder.mOrderTime.setText(detail.getSubDate());
        // The arrow rotation uses fillAfter so it stays at -180° until the popup's dismiss
        // listener rotates it back to 0°.
        holder.mMoreButton.setOnClickListener(view -> {
            initPopupWindow(holder.mMoreButton,holder.mShowWindow, detail, position);
            RotateAnimation animation = new RotateAnimation(0f, -180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);// 设置保持动画最后的状态
            animation.setDuration(200); // 设置动画时间
            animation.setInterpolator(new AccelerateInterpolator());
            holder.mShowWindow.startAnimation(animation);
        });
        //最后一个item去掉分割线
        if(position == mOrderData.getOrderData().size()-1){
            holder.tvLine.setVisibility(View.GONE);
        }else{
            holder.tvLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null mOrderData, a null list or an empty list gives zero rows.
        if (mOrderData != null && mOrderData.getOrderData() != null && mOrderData.getOrderData().size() > 0) {
            return mOrderData.getOrderData().size();
        }
        return 0;
    }

    /**
     * Builds an androidx PopupMenu from every button except the last when there are more than two.
     * Menu item ids are index + 1, so the first button reaches onButtonClick as 1. On dismiss the
     * arrow rotates back from -180° to 0°.
     */
    private void showPopMenu(View v, ImageView arrow, int mPosition, NewMyOrderData.OrderDataBean data) {
        PopupMenu popupMenu = new PopupMenu(mContext, v);
        Menu menu = popupMenu.getMenu();
        List<String> datalist = new ArrayList<>();
        if (data.getButtons()!=null && data.getButtons().size()>2){
            for (int i=0;i<data.getButtons().size()-1;i++){
                datalist.add(data.getButtons().get(i).getText());
            }
        }
        for (int i=0;i<datalist.size();i++){
            menu.add(Menu.NONE,i+1,i,datalist.get(i));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (mOnItemClickListener!=null){
                    v.setEnabled(false);
                    v.postDelayed(()->v.setEnabled(true),500);
                    mOnItemClickListener.onButtonClick(mPosition,itemId);
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(menu1 -> {
            RotateAnimation animation = new RotateAnimation(-180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);// 设置保持动画最后的状态
            animation.setDuration(200); // 设置动画时间
            animation.setInterpolator(new AccelerateInterpolator());
            arrow.startAnimation(animation);
        });
        popupMenu.show();
    }

    /**
     * Shows a full-screen transparent PopupWindow at the top-left, then positions the BubbleLayout
     * inside it with margins. The left margin is the anchor's screen x, and the top margin places
     * the bubble below the order row, or above it when there is too little room. Entries are 30dp
     * high with 12sp text and a 0.5dp gap between them.
     */
    public void initPopupWindow(LinearLayout layout, ImageView arrow, NewMyOrderData.OrderDataBean data, int mPosition) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_more_action, null, false);
        LinearLayout gv_type = (LinearLayout) view.findViewById(R.id.gv_type);
        gv_type.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr1));
        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));// 设置空的背景
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(layout, Gravity.TOP |Gravity.START,0,0);
        int padding = UITools.dip2px(mContext, 16f);
        int arrowOffset = UITools.dip2px(mContext, 2f);
        int dividerHeight = UITools.dip2px(mContext, 0.5f);
        int itemHeight = UITools.dip2px(mContext, 30f);;
        int[] location = new int[2];
        layout.getLocationOnScreen(location);

        BubbleLayout bubbleLayout=view.findViewById(R.id.bubble_layout);
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();
        params.leftMargin=location[0];

        // The last button is left out because buttonClick already draws it inline.
        if (data.getButtons()!=null && data.getButtons().size()>2) {
            int height=0;
            for (int i = 0; i < data.getButtons().size()-1; i++) {
                TextView text = new TextView(mContext);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                text.setTextColor(mContext.getResources().getColor(R.color.dark));
                text.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr3));
                text.setText(data.getButtons().get(i).getText());
                text.setPadding(padding, 0, padding, 0);
                text.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                // A copy of the loop index for the lambda; it is the button's index in the full
                // list.
                int which=i;
                if (i>0)
                    textParams.topMargin=dividerHeight;
                gv_type.addView(text,textParams);
                text.setOnClickListener(view1 -> {
                    mPopupWindow.dismiss();
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onButtonClick(mPosition, which);
                });
                // Holds entry heights only; dividers are added separately when popHeight is
                // computed.
                height+=itemHeight;
            }

            // Example: four buttons give three entries, 3×30dp plus 4×0.5dp, about 92dp. The
            // divider term uses the full button count.
            final int popHeight=height+data.getButtons().size()*dividerHeight;
            final View parent= (View) layout.getParent();
            // location is reused, and from here on it holds the parent row's screen position, not
            // the anchor's.
            parent.getLocationOnScreen(location);
            final int statusBarHeight= StatusBarUtil.getStatusBarHeight(mContext);
            int parentBottom=location[1]+parent.getHeight();
            // Free space below the row: screen height minus the row's bottom minus the navigation
            // bar height.
            int bottom=mContext.getResources().getDisplayMetrics().heightPixels-parentBottom- SoftKeyboardHelper.getNavigationBarHeight(mContext);
            // Screen y is reduced by the status bar height to get the margin inside the popup's
            // content.
            params.topMargin= parentBottom-statusBarHeight;
            if (bottom<popHeight){
                // Example: with 20px free below and a popHeight of 138px, the bubble moves above
                // the row. Its top is the row top minus popHeight plus the 2dp arrow offset, and
                // the arrow points down.
                params.topMargin=location[1]-popHeight+arrowOffset-statusBarHeight;
                bubbleLayout.setArrowDirection(ArrowDirection.BOTTOM);
            }
            bubbleLayout.setLayoutParams(params);
            // The root view fills the screen, so a tap anywhere outside the entries lands here and
            // closes the popup.
            view.setOnClickListener(view1 -> {
                if (mPopupWindow.isShowing())
                    mPopupWindow.dismiss();
            });
            // Clears the shared field and rotates the row's arrow back to its resting angle.
            mPopupWindow.setOnDismissListener(() ->  {
                mPopupWindow=null;
                RotateAnimation animation = new RotateAnimation(-180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setFillAfter(true);// 设置保持动画最后的状态
                animation.setDuration(200); // 设置动画时间
                animation.setInterpolator(new AccelerateInterpolator());
                arrow.startAnimation(animation);
            });
        }
    }

    /**
     * Rebuilds the inline buttons for one order. With one or two buttons all are drawn and "more"
     * is hidden. With three or more, drawing starts at size-1: four buttons draw only index 3, and
     * indices 0-2 live in the popup. Each button is 69×24dp with a 10dp left margin and a rounded
     * outline in its fontColor.
     */
    private void buttonClick(LinearLayout layout, NewMyOrderData.OrderDataBean item, int position, LinearLayout more) {
        // The holder is reused, so buttons from the previous order must be removed before new ones
        // are added.
        layout.removeAllViews();
        if (item.getButtons()!=null && item.getButtons().size()>0) {
            int i=0;
            if (item.getButtons().size() < 3) {
                more.setVisibility(View.GONE);
            }
            else {
                more.setVisibility(View.VISIBLE);
                i=item.getButtons().size()-1;
            }
            for (;i < item.getButtons().size(); i++) {
                TextView text = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UITools.dip2px(mContext,69f),UITools.dip2px(mContext,24f));
                params.setMargins(UITools.dip2px(mContext,10f),0,0,0);
                text.setLayoutParams(params);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.parseColor(item.getButtons().get(i).getFontColor()));
                // A plain number is taken as sp.
                text.setTextSize(12);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(UITools.dip2px(mContext,12f));
                bg.setStroke(UITools.dip2px(mContext,0.5f),Color.parseColor(item.getButtons().get(i).getFontColor()));
                bg.setColor(mContext.getResources().getColor(R.color.es_w));
                text.setBackgroundDrawable(bg);
                text.setText(item.getButtons().get(i).getText());
                // The reported index refers to the full buttons list, so the lone inline button of
                // four reports 3.
                final int which=i;
                text.setOnClickListener(view -> {
                    if(mOnItemClickListener!=null){
                        view.setEnabled(false);
                        view.postDelayed(() -> view.setEnabled(true), 500);
                        mOnItemClickListener.onButtonClick(position, which);
                    }
                });
                layout.addView(text);
            }
        }
        else {
            more.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter's current count acts as the fold state. For five products, a count of 3 passes 5
     * to addItemNum and shows the up arrow, and the next tap passes 3 back.
     */
    private void showAll(ImageView i, NewMyOrderData.OrderDataBean detail, int position, MyOrderListAdapter adapter) {
        if (adapter.getCount()==3) {
            adapter.addItemNum(detail.getProducts().size());
            i.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_up));
        }else {
            adapter.addItemNum(3);
            i.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_unfold));
        }
    }

    /**
     * The index of the tapped product is ignored; the listener gets the order's row position and
     * the product line's view.
     */
    private void myListViewClick(final MyListView l, final int position) {
        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int getPosition, final long id) {
                if (mOnItemClickListener != null) {
                    l.setEnabled(false);
                    l.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            l.setEnabled(true);
                        }
                    }, 500);
                    mOnItemClickListener.onClick(position, view, "");
                }
            }
        });
    }

    /**
     * Replaces the whole data set and redraws every row.
     */
    public void changeData(NewMyOrderData myOrderData) {
        this.mOrderData = myOrderData;
        notifyDataSetChanged();
    }

    @Override
    public void onLoading(String msg, boolean tag) {

    }

    @Override
    public void onSucc(Object o, Boolean isCache) {
        UITools.showMsgAndClick_one(mContext, "温馨提示", o.toString(), "确认",
                false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onFail(String errorMsg) {
        UITools.showMsgAndClick_one(mContext, "温馨提示", errorMsg, "知道了",
                false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends to the list already held, so mOrderData and its list must be non-null and the list
     * must allow addAll.
     */
    public void refreshData(List<NewMyOrderData.OrderDataBean> list){
        mOrderData.getOrderData().addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so an item's id changes when rows are inserted before it.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every child view once per inflated row; bind code reaches them through these
     * fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mStoreName;
        private ImageView mIvStoreArrow;
        private TextView mState;
        private TextView mOrderId;
        private MyListView mProductList;
        private TextView mNum;
        private TextView mMoney;
        private ImageView mUnfold;
        private LinearLayout mLLUnfold;
        private ImageView mFinishImg;
        private TextView tvLine;
        private LinearLayout mHandleButtons, mLayoutStore;
        private TextView mOrderTime;
        private LinearLayout mMoreButton;
        private ImageView mShowWindow;

        public ViewHolder(View v) {
            super(v);
            mStoreName = (TextView) v.findViewById(R.id.tv_store_name);
            mIvStoreArrow = (ImageView) v.findViewById(R.id.ic_store_arrow);
            mState = (TextView) v.findViewById(R.id.tv_state);
            mOrderId = (TextView) v.findViewById(R.id.tv_order_id);
            mProductList = (MyListView) v.findViewById(R.id.mlv_evaluate);
            mNum = (TextView) v.findViewById(R.id.tv_num);
            mMoney = (TextView) v.findViewById(R.id.tv_money);
            mUnfold = (ImageView) v.findViewById(R.id.iv_unfold);
            mLLUnfold = (LinearLayout) v.findViewById(R.id.ll_unfold);
            mFinishImg = (ImageView) v.findViewById(R.id.iv_finish);
            mHandleButtons = (LinearLayout) v.findViewById(R.id.ll_handle_button);
            mLayoutStore = (LinearLayout) v.findViewById(R.id.layout_store);
            mOrderTime = (TextView) v.findViewById(R.id.tv_order_time);
            mMoreButton = (LinearLayout) v.findViewById(R.id.layout_look_more_all);
            mShowWindow = (ImageView) v.findViewById(R.id.iv_show_window_all);
            tvLine = (TextView) v.findViewById(R.id.tv_line);
        }
    }
}
