/*
 * Builds a bottom bar for a news article with a comment field, praise and comment icons with
 * counts, and a related-products button, and turns taps into listener callbacks. Tapping the bar's
 * text field opens a bottom-sheet dialog that holds the real EditText. Publishing dismisses that
 * sheet and passes the reply flag and trimmed text to onSend. The isReply flag is shared state:
 * showInputDialog sets it, and the input sheet's dismiss listener resets it along with the text
 * and hint. Comment input and praise taps first wait for a login check. The products button either
 * routes straight to a single product's link or opens a second sheet that lists the products.
 */
package com.ch999.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.news.R;
import com.ch999.news.adapter.NewsProductAdapter;
import com.ch999.news.model.CommentsData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BottomInputView extends LinearLayout implements View.OnClickListener {
    private TextView mTvContent;
    private TextView mBtnProduct;
    private TextView mTvPraiseCount, mTvCommentCount;
    private ImageView mIvComment, mIvPraise;
    private EditText mEtContent;

    /**
     * Whether the open input is a reply; it is sent with onSend and reset to false whenever the
     * input sheet is dismissed.
     */
    private boolean isReply = false;

    private Context mContext;

    private BottomInputViewListener mListener;

    /**
     * Both sheets are built by createDialog: the input sheet once during inflation, the product
     * sheet only when a products tap needs a list.
     */
    private BottomSheetDialog mInputDialog, mProductDialog;
    private NewsProductAdapter mProductAdapter;
    /**
     * Owned copy of the current products that is never null; setProducts refills it and
     * mProductAdapter is given this same list.
     */
    private List<CommentsData.ProductBean> mProducts = new ArrayList<>();

    public BottomInputView(Context context) {
        this(context, null);
    }

    public BottomInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_bottom_input_view, this);
    }

    /**
     * Child views exist only after inflation finishes, so they are looked up here before the input
     * sheet is built; the public setters assume this has already run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvContent = findViewById(R.id.et_content);
        mIvComment = findViewById(R.id.iv_comment);
        mBtnProduct = findViewById(R.id.btn_buy_product);
        mIvPraise = findViewById(R.id.iv_praise);
        mTvPraiseCount = findViewById(R.id.tv_praise_count);
        mTvCommentCount = findViewById(R.id.tv_comment_count);

        initView();
    }

    private void initView() {
        createInputDialog();

        mTvContent.setOnClickListener(this);
        mBtnProduct.setOnClickListener(this);
        mIvComment.setOnClickListener(this);
        mIvPraise.setOnClickListener(this);
        mBtnProduct.setOnClickListener(this);
    }

    /**
     * Wraps v in a bottom sheet whose layout height and peek height are both peekHeight, with a
     * transparent sheet background so the content layout draws its own.
     */
    private BottomSheetDialog createDialog(View v, int peekHeight, int themeId) {
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, themeId);
        // A view can have only one parent, so v is detached first; otherwise setContentView would
        // throw when adding it.
        if (v.getParent() != null) {
            ((ViewGroup) (v.getParent())).removeView(v);
        }
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peekHeight));
        dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));

        // After setContentView, v's parent is the sheet container that carries the
        // BottomSheetBehavior.
        final BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) v.getParent());
        mBottomSheetBehavior.setPeekHeight(peekHeight);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away hides it, so the dialog is dismissed and the behavior is
                // reset to collapsed; the next show then opens at peek height instead of staying
                // hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        return dialog;
    }

    private void createInputDialog() {
        // Inflated without a parent because createDialog attaches the view to the sheet.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_news_bottom_comment_input, null);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            mInputDialog.dismiss();
        });

        TextView tvPublish = view.findViewById(R.id.btn_publish);
        mEtContent = view.findViewById(R.id.input_comment);

        // Dismisses the sheet, then hands the listener the current reply flag and the trimmed
        // text.
        tvPublish.setOnClickListener(v -> {
            SafeDialogHandler.INSTANCE.safeDismissDialog(mInputDialog);
            if (mListener != null) {
                mListener.onSend(isReply, getContentText());
            }
        });

        // RxBinding emits the current text on subscription, so an empty field starts with a
        // disabled, grey publish button. Any character enables it: two spaces enable publishing,
        // though getContentText then yields an empty string.
        RxTextView.textChanges(mEtContent).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            if (charSequence.length() > 0) {
                tvPublish.setEnabled(true);
                tvPublish.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            } else {
                tvPublish.setEnabled(false);
                tvPublish.setTextColor(mContext.getResources().getColor(R.color.es_gr999));
            }
        });

        // The input sheet is 181 dp tall, converted to pixels and used for both the layout height
        // and the peek height.
        mInputDialog = createDialog(view, UITools.dip2px(mContext, 181f), R.style.NewsInputDialog);
        // Each dismissal, whether from cancel, publish or swipe, clears the text, restores the
        // default hint and drops reply mode, so a later plain tap starts a fresh comment.
        mInputDialog.setOnDismissListener(dialogInterface -> {
            isReply = false;//关闭之后，恢复回复状态为false
            mEtContent.setText("");
            mEtContent.setHint("说点什么吧…");
        });

    }


    /**
     * With exactly one product, skips the sheet and navigates to that product's link through the
     * router.
     */
    private void showProductDialog() {
        if (mProducts != null && mProducts.size() == 1) {
            new MDRouters
                    .Builder()
                    .build(mProducts.get(0).getLink())
                    .create(mContext)
                    .go();
            return;
        }

        // Reuses a built but hidden sheet, refreshing the adapter with the current list before
        // showing it.
        if (mProductDialog != null && !mProductDialog.isShowing()) {
            mProductAdapter.setNewData(mProducts);
            SafeDialogHandler.INSTANCE.safeShowDailog(this.mProductDialog);
            return;
        }

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_news_products, null);
        ImageView ivClose = view.findViewById(R.id.btn_close);
        RecyclerView rvProducts = view.findViewById(R.id.tv_news_products);
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        mProductAdapter = new NewsProductAdapter(mProducts);
        rvProducts.setAdapter(mProductAdapter);

        ivClose.setOnClickListener(v -> {
            SafeDialogHandler.INSTANCE.safeDismissDialog(this.mProductDialog);
        });

        // The sheet takes 62% of the screen height, e.g. 1240 px on a 2000 px tall display; theme
        // 0 lets BottomSheetDialog use its default theme.
        mProductDialog = createDialog(view, (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.62f), 0);
        SafeDialogHandler.INSTANCE.safeShowDailog(this.mProductDialog);
    }

    /**
     * Records the reply flag before showing, and shows the sheet and focuses the field only when
     * the sheet exists and is not already showing.
     */
    public void showInputDialog(boolean isReply) {
        this.isReply = isReply;
        if (mInputDialog != null && !mInputDialog.isShowing()) {
            SafeDialogHandler.INSTANCE.safeShowDailog(this.mInputDialog);
            mEtContent.requestFocus();
        }
    }

    /**
     * Trimmed text of the sheet's EditText, e.g. "  hi " becomes "hi".
     */
    public String getContentText() {
        return mEtContent.getText().toString().trim();
    }

    public void setContent(String comment) {
        mEtContent.setText(comment.trim());
    }

    public void setContentHint(String content) {
        mEtContent.setHint(content);
    }

    /**
     * Uses GONE so the icon and its count give up their space when hidden.
     */
    public void setCommentIconVisibility(boolean visible) {
        mIvComment.setVisibility(visible ? VISIBLE : GONE);
        mTvCommentCount.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Copies products into the owned list, treating null as empty, which hides the button. The
     * label adds the count only above one, e.g. three products give "查看商品(3)".
     */
    public void setProducts(List<CommentsData.ProductBean> products) {
        mProducts.clear();
        if (products != null) {
            mProducts.addAll(products);
        }
        mBtnProduct.setVisibility(mProducts.isEmpty() ? GONE : VISIBLE);
        mBtnProduct.setText(mProducts.size() > 1 ? "查看商品(" + mProducts.size() + ")" : "查看商品");
    }

    public void setPraise(boolean isPraised) {
        if (isPraised) {
            mIvPraise.setImageResource(R.mipmap.make_zan_news);
        } else {
            mIvPraise.setImageResource(R.mipmap.iv_not_zan_black);
        }
    }

    /**
     * Counts above 999 show as "999+", e.g. for 1500. Zero or less hides the label with INVISIBLE,
     * so the icons keep their positions.
     */
    public void setPraiseAndCommentCount(CommentsData data) {
        if (data.getCountZan() > 0) {
            mTvPraiseCount.setVisibility(VISIBLE);
            mTvPraiseCount.setText(data.getCountZan() > 999 ? "999+" : (data.getCountZan() + ""));
        } else {
            mTvPraiseCount.setVisibility(INVISIBLE);
        }

        if (data.getReview() > 0) {
            mTvCommentCount.setVisibility(VISIBLE);
            mTvCommentCount.setText(data.getReview() > 999 ? "999+" : data.getReview() + "");
        } else {
            mTvCommentCount.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The bar's field opens the input sheet only after a login check, keeping the current
        // reply flag.
        if (v.getId() == R.id.et_content) {//点击评论输入框
            validateLogin(aBoolean -> {
                if (aBoolean) {
                    showInputDialog(isReply);
                }
            });
        } else if (v.getId() == R.id.btn_buy_product) {//购买关联商品
            showProductDialog();
        } else if (v.getId() == R.id.iv_comment) {//点击评论按钮
            if (mListener != null) {
                mListener.onClickHot();
            }
        } else if (v.getId() == R.id.iv_praise) {//点击点赞
            validateLogin(aBoolean -> {
                if (aBoolean && mListener != null) {
                    mListener.onPraise();
                }
            });
        }
    }

    /**
     * Subscribes to the login check on the main thread, so callbacks can touch views; callers act
     * only on a true result.
     */
    private void validateLogin(Action1<Boolean> onNext) {
        BaseInfo
                .getInstance(mContext)
                .checkLogin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    public void setListener(BottomInputViewListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks the host implements, set through setListener; each call site in this view checks
     * for a null listener first.
     */
    public interface BottomInputViewListener {

        void onClickHot();

        void onSend(boolean isReply, String content);

        void onPraise();

        void onEtFocusChanged(boolean hasFocus);
    }
}
