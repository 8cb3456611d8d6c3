/*
 * A chat screen container that keeps references to its header, message list, product card and
 * clipboard hint. initModule must run before the methods that touch child views: it finds them all
 * and stores the activity that the hint writes into. The list uses a reversed LinearLayoutManager,
 * so position 0 is the newest item at the bottom. setProductInfo fills the product card from a
 * "|"-separated string, and its send button posts a bus event with the product and then saves it
 * locally.
 */
package com.ch999.imjiuji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.ImChattingListAdapter;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.operation.IMProductDataRealmOperation;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.PririlixTools;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

public class IMChatView extends RelativeLayout {

    /**
     * Kept from whichever constructor ran. It is used only to build the layout manager in
     * setChatListAdapter.
     */
    private Context mContext;

    protected TextView tvTitle;
    protected ImageButton ibBack;
    private ImageView ivProduct;
    private TextView tvProductName, tvProductPrice, tvProductSend, tvProductCLose,tv_clipHint,bt_paste;
    private RelativeLayout rlProduct;

    private LinearLayout mRightCallBtn;
    private LinearLayout mRightDeleteBtn;
    private LinearLayout mRightMoreBtn;
    private LinearLayout ll_clipHint;
    private RecyclerView mChatListView;
    protected TextView tvCustomStatus;
    /**
     * Set by initModule. A tap on the clipboard hint writes into this activity's ekBar chat input.
     */
    private ImChatActivity activity;


    public IMChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public IMChatView(Context context) {
        super(context);
        mContext = context;
    }

    public IMChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Must run once the child views exist. If they don't, each findViewById here returns null and
     * later calls fail. The status label starts as "忙碌".
     */
    public void initModule(float heightScale, int model, ImChatActivity activity) {
        this.activity = activity;

        this.tvTitle = findViewById(R.id.title);
        this.tvCustomStatus = findViewById(R.id.tv_custom_status);
        tvCustomStatus.setText("忙碌");
        this.ibBack = findViewById(R.id.ib_back);

        this.mRightCallBtn = findViewById(R.id.right_call);
        this.mRightDeleteBtn = findViewById(R.id.right_delete);
        this.mRightMoreBtn = findViewById(R.id.right_more);

        this.mChatListView = findViewById(R.id.lv_chat);
        this.rlProduct = findViewById(R.id.rlProduct);
        this.ivProduct = findViewById(R.id.ivProduct);
        this.tvProductName = findViewById(R.id.tvProductName);
        this.tvProductPrice = findViewById(R.id.tvProductPrice);
        this.tvProductSend = findViewById(R.id.tvProductSend);
        this.tvProductCLose = findViewById(R.id.tvProducClose);
        this.ll_clipHint = findViewById(R.id.ll_clipHint);
        this.tv_clipHint = findViewById(R.id.tv_clipHint);
        this.bt_paste = findViewById(R.id.bt_paste);
    }

    /**
     * Shows the hint with the given text. A tap copies the text into the chat input, puts the
     * cursor at its end (for "abc", index 3) and hides the hint. Hiding it also records the text
     * as the last one closed.
     */
    public void showClipHintView(String clickText) {
        ll_clipHint.setVisibility(VISIBLE);
        tv_clipHint.setText(clickText);
        ll_clipHint.setOnClickListener(v -> {
            activity.ekBar.getEtChat().setText(clickText);
            activity.ekBar.getEtChat().setSelection(clickText.length());
            hideClipHintView(clickText);
        });
    }
    public boolean clipViewIsShow(){
        return ll_clipHint.getVisibility() == VISIBLE;
    }
    /**
     * Stores text under "clipLastCloseText" unless Tools.isEmpty reports it empty, and then always
     * hides the hint. An empty text leaves the stored value unchanged.
     */
    public void hideClipHintView(String text) {
        if (!Tools.isEmpty(text)){
            IMSPManager.putString("clipLastCloseText",text);
        }
        ll_clipHint.setVisibility(GONE);
    }


    public void setChatListAdapter(ImChattingListAdapter mAdapter) {
        mChatListView.setAdapter(mAdapter);
        // The third argument reverses the layout, so adapter position 0 is drawn at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
        // stackFromEnd is chosen once, from the item count at this call: 5 items give true, 12
        // give false. It is not updated as messages arrive.
        layoutManager.setStackFromEnd(mAdapter.getItemCount() < 10);
        mChatListView.setLayoutManager(layoutManager);
    }


    public RecyclerView getListView() {
        return mChatListView;
    }

    public void dismissGroupNum() {

    }

    public void scrollToPosition(final int position, long orientationTime) {
        // Returns at once for an empty list. getAdapter() must be non-null, so setChatListAdapter
        // has to run first.
        if (mChatListView.getAdapter().getItemCount() == 0) {
            return;
        }

        mChatListView.clearFocus();
        // The scroll runs orientationTime ms later, on the view's message queue. In this reversed
        // list, offset 0 puts the target item against the bottom edge.
        mChatListView.postDelayed(() -> {
            int lastUnreadPos = position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mChatListView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(lastUnreadPos, 0);
        }, orientationTime);

    }

    // 列表为倒序布局，位置0即最底部
    public void setToBottom() {
        scrollToPosition(0, 200);
    }


    /**
     * All three header buttons share the activity as their click listener, so the activity must
     * tell them apart by view id.
     */
    public void setListeners(ImChatActivity listener) {
        mRightCallBtn.setOnClickListener(listener);
        mRightDeleteBtn.setOnClickListener(listener);
        mRightMoreBtn.setOnClickListener(listener);
    }

    public ImageButton getmBackTv() {
        return ibBack;
    }

    public void showRightCallBtn() {
        mRightCallBtn.setVisibility(VISIBLE);
    }

    public void showRightMoreBtn() {
        mRightMoreBtn.setVisibility(VISIBLE);
    }

    public void showRightDelteteBtn() {
        mRightDeleteBtn.setVisibility(VISIBLE);
    }

    public void hideRightDelteteBtn() {
        mRightDeleteBtn.setVisibility(GONE);
    }

    public void setChatTitle(int resId, int orgId) {
        tvTitle.setText(resId);
    }

    public void setChatTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setChatTitle(String title, int orgId) {
        tvTitle.setText(title);
    }

    public void setChatTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Does nothing unless the message contains "|". The parts are image URL, name, price and id,
     * in that order. For example, "u.jpg|Phone|99|12" shows the card, loads u.jpg, sets the name
     * to Phone, formats 99 and arms Send for ppid 12. A missing part leaves its view as it was.
     */
    public void setProductInfo(String message) {
        if (message.contains("|")) {
            rlProduct.setVisibility(View.VISIBLE);
            String[] m = message.split("\\|");
            if (m.length > 0) {
                AsynImageUtil.display(m[0], ivProduct);
            }
            if (m.length > 1) {
                tvProductName.setText(m[1]);
            }
            if (m.length > 2) {
                String price = m[2];
                // Only this exact string shows the fixed label; every other value goes through
                // formatPrice.
                if ("1234567".equals(price)) {
                    tvProductPrice.setText("¥ 待发布");
                } else {
                    tvProductPrice.setText("¥ " + PririlixTools.formatPrice(price));
                }
            }
            // Send does nothing when there are fewer than four parts or the id is not a number.
            tvProductSend.setOnClickListener(view -> {
                if (m.length < 4) {
                    return;
                }
                int ppid;
                try {
                    ppid = Integer.parseInt(m[3]);
                } catch (NumberFormatException e) {
                    return;
                }
                IMProductDataBean param = new IMProductDataBean();
                param.setPpid(ppid);
                // m[3] is used as raw text, so the link keeps it as given. "012" makes a link
                // ending in 012, while ppid is 12.
                param.setLink("https://m.shop.example/product/" +m[3]);
                param.setImagePath(m[0]);
                param.setName(m[1]);
                // The stored price is parsed from the raw part, not from the formatted text on
                // screen.
                param.setPrice(PririlixTools.parsePriceToDouble(m[2]));
                param.setProductType("0");

                BusEvent busEvent = new BusEvent();
                busEvent.setAction(ImChatActivity.POST_MESSAGE_ORDER_RECORD);
                busEvent.setObject(param);
                BusProvider.getInstance().post(busEvent);

                // The event is posted before the product is saved, so subscribers run before
                // the local record is updated.
                IMProductDataRealmOperation.getInstance().insertOrUpdate(param);
            });
            // Close only hides the card. A later setProductInfo call shows it again and replaces
            // both listeners.
            tvProductCLose.setOnClickListener(view -> rlProduct.setVisibility(View.GONE));
        }
    }
}
