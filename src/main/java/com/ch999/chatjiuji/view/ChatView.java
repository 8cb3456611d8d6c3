/*
 * Chat screen layout: once inflated, initModule must run first, binding every child view and the
 * owning ChatActivity, before any other method touches them. It then drives the header title and
 * status, the message list and its scrolling, a clipboard-paste hint that writes into the
 * activity's input box, and a product card that posts a send request on the shared event bus.
 * Clicks on the call, delete and at-me buttons are forwarded to the activity through setListeners.
 */
package com.ch999.chatjiuji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.adapter.ChattingListAdapter;
import com.ch999.chatjiuji.database.ProductDataBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatView extends RelativeLayout {

    private ChatActivity activity;
    private DropDownListView mChatListView;
    private Button mAtMeBtn;
    /**
     * 页面标题 *
     */
    protected TextView tvTitle;

    //rlProduct
    private RelativeLayout rlProduct;
    private ImageView ivProduct;
    private TextView tvProductName,tvProductPrice, tvProductSend;
    private TextView tvProductCLose;
    private LinearLayout ll_clipHint;
    private TextView tv_clipHint;

    /**
     * 返回按钮 *
     */
    protected ImageButton ibBack;
    Context mContext;
    /**
     * 状态 *
     */
    protected TextView tvCustomStatus;
    /**
     * 刷新的layout *
     */
    protected SmartRefreshLayout refreshLayout;

    private LinearLayout mRightDeleteBtn;
    private LinearLayout mRightCallBtn;

    /**
     * Only this constructor stores mContext; the layout-inflation constructors leave it null.
     */
    public ChatView(Context context) {
        super(context);
        mContext = context;
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds views by id; every other method dereferences these fields, so calling them before this
     * one throws. The status label starts with a fixed text.
     */
    public void initModule(ChatActivity activity) {
        this.activity = activity;
        ibBack = findViewById(R.id.ib_back);
        tvTitle = findViewById(R.id.title);
        tvCustomStatus = findViewById(R.id.tv_custom_status);
        tvCustomStatus.setText("忙碌");
        mRightCallBtn = findViewById(R.id.right_call);
        mRightDeleteBtn = findViewById(R.id.right_delete);
        mAtMeBtn = findViewById(R.id.jmui_at_me_btn);
        mChatListView = findViewById(R.id.lv_chat);
        refreshLayout = findViewById(R.id.content_ptr_frame);
        rlProduct = findViewById(R.id.rlProduct);
        ivProduct = findViewById(R.id.ivProduct);
        tvProductName = findViewById(R.id.tvProductName);
        tvProductPrice = findViewById(R.id.tvProductPrice);
        tvProductSend = findViewById(R.id.tvProductSend);
        tvProductCLose = findViewById(R.id.tvProducClose);
        ll_clipHint = findViewById(R.id.ll_clipHint);
        tv_clipHint = findViewById(R.id.tv_clipHint);
    }

    /**
     * 展示剪切板
     */
    public void showClipHintView(String text) {
        ll_clipHint.setVisibility(VISIBLE);
        tv_clipHint.setText(text);
        // The click copies the hint text into the activity's chat input, puts the cursor at the
        // end and hides the hint, which also records the text.
        ll_clipHint.setOnClickListener(view -> {
            activity.ekBar.getEtChat().setText(text);
            activity.ekBar.getEtChat().setSelection(text.length());
            hideClipHintView(text);
        });
    }

    /**
     * True only for VISIBLE; INVISIBLE or GONE both count as hidden.
     */
    public boolean clipViewIsShow(){
        return ll_clipHint.getVisibility()==VISIBLE;
    }

    /**
     * 隐藏剪切板
     */
    public void hideClipHintView(String text) {
        // Empty or null text is not saved, so only a real clip is stored as the last closed one.
        if(!Tools.isEmpty(text))
            SharePreferenceManager.setClipLastCloseText(text);
        ll_clipHint.setVisibility(GONE);
    }

    /**
     * Expects fields joined by '|': image URL, name, price, product id. For "a.png|Phone|1999|42"
     * the card shows the image, "Phone" and "¥ " plus the formatted 1999, and Send posts id 42.
     * Input with no '|' leaves the card untouched; missing trailing fields are skipped.
     */
    public void setProductInfo(String productInfo){
        if (productInfo.contains("|")) {
            rlProduct.setVisibility(View.VISIBLE);
            String[] productInfoArr = productInfo.split("\\|");
            if (productInfoArr.length>0){
                AsynImageUtil.display(productInfoArr[0], ivProduct);
            }
            if (productInfoArr.length>1){
                tvProductName.setText(productInfoArr[1]);
            }
            if (productInfoArr.length>2) {
                String price = productInfoArr[2];
                // This exact price string shows a placeholder label instead of a formatted price.
                if("1234567".equals(price)){
                    tvProductPrice.setText("¥ 待发布");
                }else {
                    tvProductPrice.setText("¥ " + PririlixTools.formatPrice(price));
                }


            }
            // The array is captured by the listener, so each call replaces the listener with one
            // tied to the latest info.
            tvProductSend.setOnClickListener(view -> {
                if (productInfoArr.length <= 3) {
                    return;
                }
                ProductDataBean productDataBean = new ProductDataBean();
                // Parses index 3 on click; with fewer than four fields nothing is sent, and a
                // non-numeric ppid throws at that point.
                productDataBean.setPpid(Integer.parseInt(productInfoArr[3]));
                BusEvent msg = new BusEvent();
                // This action tells the bus subscriber to send the product.
                msg.setAction(ChatActivity.POST_MESSAGE_ORDER_RECORD);
                msg.setObject(productDataBean);
                BusProvider.getInstance().post(msg);
            });
            // Close only hides the card; a later setProductInfo with a '|' shows it again.
            tvProductCLose.setOnClickListener(view -> rlProduct.setVisibility(View.GONE));
        }

    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 非Recycleview
     */
    public void setToPosition(int position) {
        // Scrolls smoothly and hides the at-me button once the user jumps to the position.
        mChatListView.smoothScrollToPosition(position);
        mAtMeBtn.setVisibility(View.GONE);
    }

    public void setChatListAdapter(ChattingListAdapter mChatListAdapter) {
        mChatListView.setAdapter(mChatListAdapter);
    }

    public DropDownListView getListView() {
        return mChatListView;
    }

    /**
     * Focus is cleared and the selection is posted so it runs after pending layout, when the
     * adapter count is current; an empty adapter yields index -1.
     */
    public void setToBottom() {
        mChatListView.clearFocus();
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                mChatListView.setSelection(mChatListView.getAdapter().getCount() - 1);
            }
        });
    }

    /**
     * The activity is the single click listener for all three buttons.
     */
    public void setListeners(ChatActivity chatActivity) {
        mRightCallBtn.setOnClickListener(chatActivity);
        mRightDeleteBtn.setOnClickListener(chatActivity);
        mAtMeBtn.setOnClickListener(chatActivity);
    }

    public ImageButton getmBackTv() {
        return ibBack;
    }

    public void showRightCallBtn() {
        mRightCallBtn.setVisibility(View.VISIBLE);
    }

    public void showRightDelteteBtn() {
        mRightDeleteBtn.setVisibility(View.VISIBLE);
    }

    public void hideRightDelteteBtn() {
        mRightDeleteBtn.setVisibility(View.GONE);
    }

    public void setChatTitle(int resId, int notifyCount) {
        tvTitle.setText(resId);
    }

    public void setChatTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setChatTitle(String id, int notifyCount) {
        tvTitle.setText(id);
    }

    public void setChatTitle(String id) {
        tvTitle.setText(id);
    }

    public String getChatTitle() {
        return tvTitle.getText().toString();
    }

}
