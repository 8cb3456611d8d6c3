/*
 * Builds and runs an order evaluation screen. It reads the order code, type and sub-order id, asks
 * OrderEvaluatePresenter for the evaluation data, and on the first onSucc inflates one card per
 * staff member and one block per product. A staff card holds star rows, tag pages and a not-served
 * toggle; a product block holds stars, text and up to nine pictures or a video. After that first
 * load, mEvaluateData and mCommitEvaluateData refer to one object, so every rating, tag choice and
 * file change made in the views lands in the object that getJson serializes. Picked media go
 * through uploadFile, and onPostViderSucc files each result under the product at mGridIndex.
 * Submitting in onClick checks staff stars, low-score tags, product scores and a pending video
 * upload, in that order, before posting.
 */
package com.ch999.order.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.MyGridView;
import com.ch999.commonUI.UITools;
import com.ch999.inventory.easy.FastFragmentResult;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.order.OrderActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.EvaluateTagsBean;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.OrderEvaluateData;
import com.ch999.order.presenter.OrderEvaluatePresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.cocosw.bottomsheet.BottomSheet;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.joanzapata.android.BaseAdapterHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.FileUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import config.PreferencesProcess;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import tv.danmaku.ijk.media.player.ffmpeg.FFmpegCmd;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import rx.functions.Action1;

/**
 * 订单评价Fragment
 */
public class OrderEvaluateFragment extends BaseFragment implements EvaluateView, View.OnClickListener, MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {

    /**
     * Created in setUp. It loads the evaluation, uploads each picked cover, picture or video, and
     * posts the final JSON built by getJson.
     */
    private OrderEvaluatePresenter mPresenter;

    private MDToolbar mToolbar;
    private TextView mTvServiceTitle;
    private LinearLayout mStaffAreaContent;
    private LinearLayout mProductAreaContent;
    private LinearLayout mLLProductEvaluate;
    private RelativeLayout mRecRecommendationLinear;
    /**
     * Created only inside the global layout listener in refreshView, once the recommendation row
     * has a measured width, so it is null until that first layout pass.
     */
    private MyRecView mMyRecView;
    /**
     * Frame that holds the recommendation tag pager. It is shown only when the recommendation
     * score has a tag group whose level matches it.
     */
    private FrameLayout mAppEvaluate;
    private TextView mTvRecommendTips;

    private View mRootView;
    private LinearLayout llEvaluate;
    private LinearLayout mAppEvaluateLayout1;
    private LinearLayout mAppEvaluateLayout2;
    /**
     * Inflated once, detached, in findView. refreshView adds it to exactly one of the two
     * app-evaluate containers. refreshView runs only through the first onSucc, so the block is
     * never added twice.
     */
    private View mIncludeAppEvaluate;
    private EditText mRecommendContent;
    private TextView tv_submit;


    private View mLLTips;
    private View mBtnGuidYes;
    private ImageView mIvGuidYes;
    private View mBtnGuidNo;
    private ImageView mIvGuidNo;

    private ViewPager mAppViewPagerVp;
    private CircleIndicator mAppCircleIndicatorCi;

    //订单号
    private String mOrder;
    /**
     * Taken from the "orderId" argument or, when that is empty, from the host activity's intent.
     * It is passed to the presenter and to the staff home page.
     */
    String subId;
    //评价类型
    private String mType;

    /**
     * Loaded data as received in onSucc. Staff score types and tag beans are read and changed on
     * this object directly.
     */
    private OrderEvaluateData mEvaluateData;
    /**
     * Starts as an empty object, but onSucc replaces it with the loaded instance. From then on,
     * writes here and writes through mEvaluateData change the same data.
     */
    OrderEvaluateData mCommitEvaluateData = new OrderEvaluateData();
    //星级评价判断
    boolean mStarFlage = true;
    //商品评价判断
    boolean mProductFlage = false;
    //商品是否已打分
    private LinkedHashMap<Integer, Boolean> mProductHashMap;
    //事件
    private BusEvent mEvent;
    /**
     * One empty list per product, in product order. Only their sizes are read, by the camera icon
     * and the add tile, which compare them with nine before opening the picker.
     */
    private List<List<OrderEvaluateData.ProductCommentsBean.FilesBean>> mLists;
    /**
     * Picture grid of each product, in product order. onPostViderSucc looks up the grid for
     * mGridIndex here after an upload returns.
     */
    private List<MyGridView> mGridViews;
    /**
     * Product text inputs in product order. getJson copies each one's text into the product
     * comment with the same index, so this list must match getProductComments one to one.
     */
    private List<EditText> mEditTexts;

    private EditText mStaff;
    private LoadingLayout mLoadingLayout;
    //没有服务人员评价项
    private boolean mNoUser;
    /**
     * Set from a grid's tag before each pick or removal, because setGridView and the upload
     * callbacks both file results under this index.
     */
    private int mGridIndex; //商品列表的某一项

    //是否首次加载
    boolean mIsLoadeOnce = true;

    /**
     * Product index mapped to its last star value, written by each product rating listener.
     */
    private Map<Integer, Float> mRatingBars;
    /**
     * Keyed by staff position. An entry is removed when that staff member is toggled to
     * not-served.
     */
    private Map<Integer, JSONObject> questionMap;
    /**
     * Product index mapped to the ll_selectPic container. setGridView finds the grid and the
     * picker placeholder inside the container for mGridIndex.
     */
    Map<Integer, LinearLayout> selectPicViews;
    /**
     * Guide status as loaded. The yes and no buttons can change the committed status only while
     * this is 0.
     */
    private int mInitGuideState = 0; //初始化状态
    /**
     * Staff position mapped to whether the not-served toggle is on. A missing key counts as off,
     * so each check tests for null first.
     */
    private Map<Integer, Boolean> noServices;
    /**
     * Cleared before each submit.
     */
    private List<String> mImgs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied
        // against the container.
        mRootView = inflater.inflate(R.layout.fragment_order_evaluate, null);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        try {
            // Cancels the pending OkHttp requests tagged with the context. Any exception is
            // swallowed so that destruction still reaches super.onDestroy.
            new OkHttpUtils().cancelTag(context);
        } catch (Exception e) {
        }
        super.onDestroy();
        // Dismisses the loading dialog only if one was ever created by showLoading.
        if (dialog != null) {
            hideLoading();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View lookup waits for onActivityCreated because findView inflates through getActivity()
        // and then goes on to setUp, which reads the arguments and the host intent.
        findView();
    }

    @Override
    public void findView() {
        mTvServiceTitle = mRootView.findViewById(R.id.fuwuTitle);
        mStaffAreaContent = mRootView.findViewById(R.id.ll_staff_area);
        mLLProductEvaluate = mRootView.findViewById(R.id.ll_product_evaluate);
        mProductAreaContent = mRootView.findViewById(R.id.ll_product_area);
        mBtnGuidYes = mRootView.findViewById(R.id.btn_evaluate_tip_yes);
        mIvGuidYes = mRootView.findViewById(R.id.iv_check_tip_yes);
        mBtnGuidNo = mRootView.findViewById(R.id.btn_evaluate_tip_no);
        mIvGuidNo = mRootView.findViewById(R.id.iv_check_tip_no);
        mToolbar = mRootView.findViewById(R.id.toolbar);
        mStaff = mRootView.findViewById(R.id.et_staff);
        llEvaluate = mRootView.findViewById(R.id.ll_evaluate);
        mAppEvaluateLayout1 = mRootView.findViewById(R.id.ll_order_evaluate_app1);
        mAppEvaluateLayout2 = mRootView.findViewById(R.id.ll_order_evaluate_app2);
        // The app-evaluate block is inflated here without a parent. Its children are found right
        // away, but the block is attached later in refreshView, once the staff count is known.
        mIncludeAppEvaluate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_app_evaluate, null);
        mTvRecommendTips = mIncludeAppEvaluate.findViewById(R.id.tv_recommend_tips);
        mRecommendContent = mIncludeAppEvaluate.findViewById(R.id.RecommendContent);
        mAppEvaluate = mIncludeAppEvaluate.findViewById(R.id.fl_pririlix_tag);
        mRecRecommendationLinear = mIncludeAppEvaluate.findViewById(R.id.recRecommendationLayout);
        mAppViewPagerVp = mAppEvaluate.findViewById(R.id.view_page);
        mAppCircleIndicatorCi = mAppEvaluate.findViewById(R.id.indicator);

        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        mLLTips = mRootView.findViewById(R.id.layout_tips);
        tv_submit = mRootView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);


        BusProvider.getInstance().register(this);

        // The leading "image" text is a placeholder of five characters that the span set below
        // draws as a 14dp pencil icon, so each hint shows the icon before its text.
        SpannableString staffHint = new SpannableString("image" + "本次购物体验还好吗？快写评价告诉我们");
        SpannableString recommendHint = new SpannableString("image" + "您认为我们公司还需要做哪些改进？");
        Drawable d = context.getResources().getDrawable(R.mipmap.ic_write_gray);
        d.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
        CenterAlignImageSpan span = new CenterAlignImageSpan(d);

        // The same span object is applied to both hints and covers exactly the placeholder
        // characters.
        staffHint.setSpan(span, 0, "image".length(), 1);
        recommendHint.setSpan(span, 0, "image".length(), 1);
        mStaff.setHint(staffHint);
        mRecommendContent.setHint(recommendHint);

        setUp();
    }

    @Override
    public void setUp() {
        // setUp runs again when the loading layout is tapped. That run recreates every collection
        // and requests the data again, but onSucc builds views only on the first result, because
        // it clears mIsLoadeOnce.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setOnClickListener(v -> {
                    setUp();
                }
        );

        questionMap = new HashMap<>();
        Bundle bundle = getArguments();
        // The order code comes from "code" and falls back to "commentCode" when that is empty.
        mOrder = bundle.getString("code");
        mType = bundle.getString("type");
        subId = bundle.getString("orderId");
        // Arguments win; the host activity's "orderId" extra is used only when the argument is
        // empty.
        if (Tools.isEmpty(subId)) {
            if (getActivity().getIntent().hasExtra("orderId")) {
                subId = getActivity().getIntent().getExtras().getString("orderId");
            }
        }
        if (Tools.isEmpty(mOrder))
            mOrder = bundle.getString("commentCode");
        Logs.Debug("gg----------------" + subId);
        mLists = new ArrayList<>();
        mGridViews = new ArrayList<>();
        mEditTexts = new ArrayList<>();
        mRatingBars = new HashMap<>();
        noServices = new HashMap<>();
        mProductHashMap = new LinkedHashMap<>();
        mNoUser = false;
        mEvent = new BusEvent();
        // This event is posted on the bus after a successful submission, carrying the order code
        // followed by "*".
        mEvent.setAction(10017);

        TextView tv = mToolbar.findViewById(R.id.title);
        tv.setTextSize(18);
        tv.getPaint().setFakeBoldText(true);
        mToolbar.setBackTitle("");
        mToolbar.setMainTitle("评价");
        mToolbar.setRightTitle("");
        mToolbar.setRightTitleColor(getResources().getColor(R.color.es_r));
        mToolbar.setOnMenuClickListener(this);
        // Type "S" shows the after-sales title; any other type shows the shopping-experience
        // title.
        mTvServiceTitle.setText("S".equals(mType) ? "售后服务评价" : "购物体验评价");

        mBtnGuidYes.setOnClickListener(this);
        mBtnGuidNo.setOnClickListener(this);
        mPresenter = new OrderEvaluatePresenter(getActivity(), this);
        // onSucc takes the loaded OrderEvaluateData and builds every section from it.
        mPresenter.getEvaluateInfo(mOrder, mType, subId);
        mStaff.setOnTouchListener(onTouchListener);
        mRecommendContent.setOnTouchListener(onTouchListener);
    }

    // 输入框内滑动时阻止父布局拦截触摸事件
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On touch down, the parent is asked not to steal the gesture, so dragging inside a
            // multi-line field scrolls its text. On touch up, interception is allowed again.
            // Returning false leaves the EditText to handle the event as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    private void setTipView(int state) {
        // State 1 checks the yes box and state 2 checks the no box; any other state, such as 0,
        // leaves both unchecked.
        mIvGuidYes.setImageResource(state == 1 ? R.mipmap.check_true : R.mipmap.check_false);
        mIvGuidNo.setImageResource(state == 2 ? R.mipmap.check_true : R.mipmap.check_false);
    }

    /**
     * Uses mGridIndex, not the passed grid's tag, to pick the container and the product comment,
     * so callers set mGridIndex first. A non-empty list shows the grid and hides the placeholder;
     * an empty list does the reverse. The list is then stored on the committed product and bound
     * to a new PicAdapter, so the cells shown are exactly the files submitted.
     */
    private void setGridView(List<OrderEvaluateData.ProductCommentsBean.FilesBean> files, MyGridView piclist) {
        DisplayMetrics density = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(density);
        MyGridView gridView = (MyGridView) selectPicViews.get(mGridIndex).findViewById(R.id.ll_upimg);
        LinearLayout selectPic = (LinearLayout) selectPicViews.get(mGridIndex).findViewById(R.id.selectPic);
        if (files.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            selectPic.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            selectPic.setVisibility(View.VISIBLE);
        }

        mCommitEvaluateData.getProductComments().get(mGridIndex).setFiles(files);
        piclist.setAdapter(new PicAdapter(piclist, files));
    }

    @Override
    public void refreshView() {
        // Returns early once the fragment is no longer alive, so a late result does not touch
        // detached views.
        if (!isAlive()) return;
        // With staff, the app-evaluate block goes into the first container. Without staff, every
        // staff section is hidden and the block goes into the second container.
        if (mEvaluateData != null && mEvaluateData.getEmployees().size() > 0) {
            mAppEvaluateLayout2.setVisibility(View.GONE);
            mAppEvaluateLayout1.setVisibility(View.VISIBLE);
            mAppEvaluateLayout1.addView(mIncludeAppEvaluate);
        } else {
            mRootView.findViewById(R.id.layout_staff_evaluate).setVisibility(View.GONE);
            llEvaluate.setVisibility(View.GONE);
            mStaff.setVisibility(View.GONE);
            mStaffAreaContent.setVisibility(View.GONE);
            mAppEvaluateLayout1.setVisibility(View.GONE);
            mAppEvaluateLayout2.setVisibility(View.VISIBLE);
            mAppEvaluateLayout2.addView(mIncludeAppEvaluate);
        }

        TextView tvTips = mRootView.findViewById(R.id.tv_evaluate_tips);
        if (mEvaluateData != null) {
            tvTips.setText(mEvaluateData.getEvaluationTopInfo());
            // The tips row with the guide buttons appears only when there is staff to evaluate.
            mLLTips.setVisibility(!mEvaluateData.getEmployees().isEmpty() ? View.VISIBLE : View.GONE);
            mInitGuideState = mEvaluateData.getGuideStatus();
            setTipView(mEvaluateData.getGuideStatus());
            // Cards are built in employee order, so each card's position is the employee index
            // that noServices and questionMap are keyed by.
            for (int i = 0; i < mEvaluateData.getEmployees().size(); i++) {
                mStaffAreaContent.addView(getStaffView(i));
            }
            // With no products, the product score check passes on submit.
            if (mEvaluateData.getProductComments().size() == 0) {
                mProductFlage = true;
            }
        }
        selectPicViews = new HashMap<>();
        if (mEvaluateData != null && mEvaluateData.getProductComments() != null && mEvaluateData.getProductComments().size() > 0) {
            mLLProductEvaluate.setVisibility(View.VISIBLE);
            for (int i = 0; i < mEvaluateData.getProductComments().size(); i++) {
                OrderEvaluateData.ProductCommentsBean bean = mEvaluateData.getProductComments().get(i);
                final int eindex = i;
                // Every product starts unrated. Its rating listener sets the entry to true, and
                // the text watcher reads it to decide whether to fill in five stars.
                mProductHashMap.put(i, false);
                View proView = getActivity().getLayoutInflater().inflate(R.layout.view_product, mProductAreaContent, false);
                ImageView ivProduct = proView.findViewById(R.id.iv_product);
                TextView tvProdcut = proView.findViewById(R.id.tv_product);
                CustomRatingBar pratingBar = proView.findViewById(R.id.rb_level);
                // The divider is hidden under the last product only.
                proView.findViewById(R.id.line_divider).setVisibility(i == mEvaluateData.getProductComments().size() - 1 ? View.INVISIBLE : View.VISIBLE);
                if (Tools.isEmpty(mEvaluateData.getProductComments().get(i).getProductImg())) {
                    AsynImageUtil.display(R.mipmap.logo, ivProduct);
                } else {
                    AsynImageUtil.display(mEvaluateData.getProductComments().get(i).getProductImg(), ivProduct);
                }
                // Name and color are joined with no separator.
                tvProdcut.setText(mEvaluateData.getProductComments().get(i).getProductName() + mEvaluateData.getProductComments().get(i).getProductColor());
                final LinearLayout selectPic = proView.findViewById(R.id.ll_selectPic);
                final MyGridView piclist = proView.findViewById(R.id.ll_upimg);
                final LinearLayout selectPic1 = proView.findViewById(R.id.selectPic);
                selectPicViews.put(i, selectPic);
                // The tag carries the product index, which selectPic and the remove button read
                // back into mGridIndex.
                piclist.setTag(i);
                mGridViews.add(piclist);
                List<OrderEvaluateData.ProductCommentsBean.FilesBean> list = new ArrayList<>();

                mLists.add(list);
                if (mEvaluateData.getProductComments().get(eindex).getFiles() != null && mEvaluateData.getProductComments().get(eindex).getFiles().size() > 0) {
                    piclist.setVisibility(View.VISIBLE);
                    selectPic1.setVisibility(View.GONE);
                    // mGridIndex is set before setGridView because setGridView resolves the
                    // container and the product through it.
                    mGridIndex = eindex;
                    setGridView(mEvaluateData.getProductComments().get(eindex).getFiles(), piclist);
                } else {
                    selectPic1.setVisibility(View.VISIBLE);
                    piclist.setVisibility(View.GONE);
                }

                final EditText etProduct = proView.findViewById(R.id.et_prodcut);
                SpannableString pspanString = new SpannableString("image" + "宝贝满足您的期待吗?说说您的使用心得");
                Drawable pd = context.getResources().getDrawable(R.mipmap.ic_write_gray);
                pd.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
                CenterAlignImageSpan pspan = new CenterAlignImageSpan(pd);
                pspanString.setSpan(pspan, 0, "image".length(), 1);
                etProduct.setHint(pspanString);
                etProduct.setBackgroundResource(R.drawable.bg_toolbar_search);

                pratingBar.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.ic_star_gray));
                pratingBar.setStarFillDrawable(getResources().getDrawable(R.mipmap.ic_star_red));
                // Cleared before the listener is attached, so this reset never reaches the
                // listener.
                pratingBar.setStar(0);
                // The text is replaced only when it is empty or equals the name of some default
                // comment, so text the user typed survives re-rating. For example, a rating of 4
                // on an empty box fills in the default comment whose level is 4, or "" when no
                // level matches.
                pratingBar.setOnRatingChangeListener((ratingCount) -> {
                    String defComment = etProduct.getText().toString();
                    if (isRatingTxtNeedToChange(mEvaluateData.getDefaultComments(), defComment)) {
                        etProduct.setText(getProCommentString(mEvaluateData.getDefaultComments(), (int) ratingCount));
                    }
                    mProductHashMap.put(eindex, true);
                    mRatingBars.put(eindex, ratingCount);

                    // Writes the score into the committed product with the same index. The submit
                    // product check reads this field.
                    mCommitEvaluateData.getProductComments().get(eindex).setScore((int) ratingCount);
                });
                // A product that already has a comment shows its saved score and text with the bar
                // made unclickable.
                if (bean.isComment()) {
                    pratingBar.setStar(bean.getScore());
                    pratingBar.setClickable(false);
                    etProduct.setText(bean.getContent());
                }
                etProduct.setOnTouchListener(onTouchListener);
                // 输入内容且未打分时默认五星
                RxTextView.textChanges(etProduct)
                        .skip(1)
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(stringTextViewTextChangeEvent -> {
                            // RxTextView emits the current text on subscribe; skip(1) drops that
                            // emission, and debounce waits for a 200 ms pause in typing. Typed
                            // text sets five stars only on a product whose rating listener has not
                            // yet run. Errors are ignored.
                            if (stringTextViewTextChangeEvent.length() > 0 && !mProductHashMap.get(eindex)) {
                                pratingBar.setStar((float) 5);
                            }
                        }, throwable -> {
                        });
                // Added in product order, matching the index getJson uses.
                mEditTexts.add(etProduct);

                proView.findViewById(R.id.iv_camera).setOnClickListener((camera) -> {
                    // Opens the picker only while this product's entry in mLists holds fewer than
                    // nine items.
                    if (mLists.get(eindex).size() < 9) {
                        selectPic(piclist, eindex);
                    }
                });
                mProductAreaContent.addView(proView);
            }

        } else {
            mLLProductEvaluate.setVisibility(View.GONE);
        }

        // Waits for the recommendation row to be measured, because MyRecView is built with that
        // width. The listener removes itself first, so the block runs once.
        mRecRecommendationLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecRecommendationLinear.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMyRecView = new MyRecView(context, 11, 17, 0, mRecRecommendationLinear.getMeasuredWidth());
                if (mEvaluateData.getRecommend() != null) {
                    if (!Tools.isEmpty(mEvaluateData.getRecommend().getCommentDesc()))
                        mTvRecommendTips.setText(mEvaluateData.getRecommend().getCommentDesc());
                    if (!Tools.isEmpty(mEvaluateData.getRecommend().getRemark()))
                        mRecommendContent.setText(mEvaluateData.getRecommend().getRemark());
                    if (!Tools.isEmpty(mEvaluateData.getExperienceComment()))
                        mStaff.setText(mEvaluateData.getExperienceComment());
                    if (mEvaluateData.getRecommend().getRecommendTags() != null && mEvaluateData.getRecommend().getRecommendTags().size() > 0) {
                        List<EvaluateTagsBean> recTags = mEvaluateData.getRecommend().getRecommendTags();
                        int tagNum = mEvaluateData.getRecommend().getScore();
                        // A score of -1 means no recommendation score yet: the tag frame stays
                        // hidden and the score row stays clickable. Any other score is shown and
                        // locked. The number passed on is the score plus one, capped at 11; for
                        // example, 7 gives 8 and 11 gives 11.
                        boolean isFirst = tagNum == -1;
                        if (isFirst) {
                            mAppEvaluate.setVisibility(View.GONE);
                        } else {
                            mAppEvaluate.setVisibility(View.VISIBLE);
                            mMyRecView.changeCurrentNum(mEvaluateData.getRecommend().getScore() < 11 ? mEvaluateData.getRecommend().getScore() + 1 : 11);
                        }
                        mMyRecView.setClickable(isFirst);
                        if (tagNum != -1) {
                            // Tags are shown for the tag group whose level equals the saved score.
                            // When no group matches, the frame is hidden.
                            EvaluateTagsBean evaluateTagsBean = getTagsBean(recTags, tagNum);
                            if (evaluateTagsBean != null) {
                                initPager(NUM_EVALUATE, mAppViewPagerVp, mAppCircleIndicatorCi, evaluateTagsBean, isFirst);
                            } else
                                mAppEvaluate.setVisibility(View.GONE);
                        }
                        // Picking a number stores it as the committed recommendation score and
                        // rebuilds the tag pager, enabled, for the group of that level.
                        mMyRecView.setRecommendListener(new MyRecView.RecommendListener() {
                            @Override
                            public void onRecommendListener(int currentNum) {
                                mCommitEvaluateData.getRecommend().setScore(currentNum);
                                mAppEvaluate.setVisibility(View.VISIBLE);
                                EvaluateTagsBean evaluateTagsBean = getTagsBean(recTags, currentNum);
                                if (evaluateTagsBean != null) {
                                    initPager(NUM_EVALUATE, mAppViewPagerVp, mAppCircleIndicatorCi, evaluateTagsBean, true);
                                } else
                                    mAppEvaluate.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                // The row view is added only after the score, listener and tags are configured.
                mRecRecommendationLinear.addView(mMyRecView.getLinearLayout());
            }
        });
        // Empty employees mark the order as having no staff to rate. That switches the submit
        // checks from staff stars and tags to product scores.
        if (mEvaluateData != null && mEvaluateData.getEmployees().size() == 0) {
            mNoUser = true;
        } else {
            mNoUser = false;
        }

    }

    /**
     * Linear search that returns the first tag group whose level equals tagNum, or null when none
     * matches or the list is empty.
     */
    private EvaluateTagsBean getTagsBean(List<EvaluateTagsBean> evaluateTagsBeen, int tagNum) {
        EvaluateTagsBean evaluateTagsBean = null;
        for (EvaluateTagsBean bean : evaluateTagsBeen) {
            if (bean.getLevel() == tagNum) {
                evaluateTagsBean = bean;
                return evaluateTagsBean;
            }
        }
        return evaluateTagsBean;
    }

    /**
     * Builds one staff card. Each score type row gets stars, a hint, an optional encouragement
     * line and a tag pager. Rating writes the score straight into the ScoreTypesBean, which lives
     * inside the data that is submitted. position must equal the employee index, because the
     * not-served state is keyed by it.
     */
    @SuppressLint("NewApi")
    private View getStaffView(final int position) {
        final OrderEvaluateData.EmployeesBean staff = mEvaluateData.getEmployees().get(position);
        View staffView = LayoutInflater.from(context).inflate(R.layout.view_staff, null);
        CircleImageView ivIcon = staffView.findViewById(R.id.iv_icon);
        LinearLayout llScores = staffView.findViewById(R.id.ll_staff_scores);
        TextView notServices = staffView.findViewById(R.id.notServices);
        TextView tvTips = staffView.findViewById(R.id.tv_tips);
        tvTips.setText(staff.getCommentDesc());
        // Overwritten by each commented score type in turn, so after the loop it holds the result
        // for the last commented one. When true, and the staff member is not marked not-served,
        // the not-served button is hidden.
        boolean flage = false;
        if (staff.getScoreTypes() != null) {
            llScores.setVisibility(View.VISIBLE);
            for (final OrderEvaluateData.ScoreTypesBean scoreType : staff.getScoreTypes()) {
                View scoreView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_staff_score, llScores, false);
                ViewPager pager = scoreView.findViewById(R.id.view_page);
                LinearLayout llHintTitle = scoreView.findViewById(R.id.ll_hint_title);
                TextView tvHintTitle = scoreView.findViewById(R.id.tv_hint_title);
                FrameLayout flTag = scoreView.findViewById(R.id.fl_tag);
                TextView hint = scoreView.findViewById(R.id.hint);
                TextView hintSecond = scoreView.findViewById(R.id.hint_second);
                final CustomRatingBar ratingBar = scoreView.findViewById(R.id.rb_level);
                CircleIndicator indicator = scoreView.findViewById(R.id.indicator);
                View llScoreInfo = scoreView.findViewById(R.id.ll_score_info);
                ratingBar.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.ic_star_gray));
                ratingBar.setStarFillDrawable(getResources().getDrawable(R.mipmap.ic_star_red));
                llHintTitle.setVisibility(Tools.isEmpty(scoreType.getScoreTypeName()) ? View.GONE : View.VISIBLE);
                tvHintTitle.setText(scoreType.getScoreTypeName());
                // A commented score type is shown read-only. The hint first gets the default
                // comment for the score; it is then replaced by the tag group's description, or
                // hidden with the tags when no group matches that score.
                if (scoreType.isComment()) {
                    flage = scoreType.getScore() > 0;
                    ratingBar.setClickable(false);
                    ratingBar.setStar(scoreType.getScore());
                    hint.setVisibility(View.VISIBLE);
                    hint.setText(getProCommentString(mEvaluateData.getDefaultComments(), scoreType.getScore()));
                    notServices.setVisibility(View.GONE);
                    EvaluateTagsBean tagsBean = getTagsBean(scoreType.getEvaluateTags(), scoreType.getScore());
                    if (tagsBean == null) {
                        llScoreInfo.setVisibility(View.GONE);
                        flTag.setVisibility(View.GONE);
                        hint.setVisibility(View.GONE);
                    } else {
                        llScoreInfo.setVisibility(View.VISIBLE);
                        flTag.setVisibility(View.VISIBLE);
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(tagsBean.getDesc());
                        // The pager is enabled only for uncommented types, so tags saved with an
                        // earlier comment cannot be toggled.
                        initPager(NUM_STAFF, pager, indicator, tagsBean, !scoreType.isComment());
                    }
                } else {
                    ratingBar.setClickable(true);
                    ratingBar.setStar(0);
                    flTag.setVisibility(View.GONE);
                    llScoreInfo.setVisibility(View.GONE);
                }

                // The score is stored even when it is 0. Only positive ratings go on to update the
                // detail row and the not-served state.
                ratingBar.setOnRatingChangeListener((ratingCount) -> {
                    int score = (int) ratingCount;
                    scoreType.setScore(score);
                    if (ratingCount <= 0) return;
                    llScoreInfo.setVisibility(View.VISIBLE);
                    // Rating a staff member who was toggled not-served clears that toggle, so a
                    // staff member is never both rated and not served.
                    if (noServices.get(position) != null && noServices.get(position)) {
                        notServices.setBackgroundResource(R.drawable.bg_half_boder_gray);
                        notServices.setTextColor(getResources().getColor(R.color.es_bf));
                        noServices.put(position, false);
                        staff.setNotServiceMe(false);
                    }
                    // Scores from 1 to 3 show the encouragement line; for example 3 shows it and 4
                    // hides it. These are also the scores for which submit requires at least one
                    // selected tag.
                    if (ratingCount <= 3) {
                        hintSecond.setText("为了" + getString(R.string.comp_pririlix_nick_name) + "能更好的陪伴您，您的建议是我们努力的方向!");
                        hintSecond.setVisibility(View.VISIBLE);
                    } else {
                        hintSecond.setVisibility(View.GONE);
                    }
                    EvaluateTagsBean tagsBean = getTagsBean(scoreType.getEvaluateTags(), score);
                    if (tagsBean == null) {
                        flTag.setVisibility(View.GONE);
                        hint.setVisibility(View.GONE);
                    } else {
                        flTag.setVisibility(View.VISIBLE);
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(tagsBean.getDesc());
                        // Pages are rebuilt for the new score's tag group, enabled only when the
                        // score type was not already commented.
                        initPager(NUM_STAFF, pager, indicator, tagsBean, !scoreType.isComment());
                    }
                });
                llScores.addView(scoreView);
            }
        } else {
            llScores.setVisibility(View.GONE);
        }
        // Turning the toggle on paints it red, marks the staff member not-served, zeroes every
        // score, deselects every tag and resets every star bar and detail row. Turning it off only
        // restores the gray look; the scores stay at zero until rated again.
        notServices.setOnClickListener(v -> {
            if (noServices.get(position) != null && noServices.get(position)) {
                notServices.setBackgroundResource(R.drawable.bg_half_boder_gray);
                notServices.setTextColor(getResources().getColor(R.color.es_bf));
                staff.setNotServiceMe(false);
                noServices.put(position, false);
            } else {
                notServices.setBackgroundResource(R.drawable.bg_half_boder_red);
                notServices.setTextColor(getResources().getColor(R.color.es_w));
                noServices.put(position, true);
                questionMap.remove(position);
                staff.setNotServiceMe(true);
                if (staff.getScoreTypes() != null) {
                    for (OrderEvaluateData.ScoreTypesBean scoreType : staff.getScoreTypes()) {
                        scoreType.setScore(0);
                        for (EvaluateTagsBean tagsBean : scoreType.getEvaluateTags()) {
                            for (EvaluateTagsBean.TagsBean tag : tagsBean.getTags()) {
                                tag.setSelect(false);
                            }
                        }
                    }
                }
                for (int i = 0; i < llScores.getChildCount(); i++) {
                    View childView = llScores.getChildAt(i);
                    CustomRatingBar ratingBar = childView.findViewById(R.id.rb_level);
                    ratingBar.setStar(0);
                    childView.findViewById(R.id.ll_score_info).setVisibility(View.GONE);
                }
            }
        });
        // A staff member already saved as not-served shows the red button locked. Otherwise, the
        // button is hidden once some commented score type has a positive score.
        if (staff.isNotServiceMe()) {
            notServices.setVisibility(View.VISIBLE);
            notServices.setClickable(false);
            notServices.setBackgroundResource(R.drawable.bg_half_boder_red);
            notServices.setTextColor(getResources().getColor(R.color.es_w));
        } else if (flage)
            notServices.setVisibility(View.GONE);
        AsynImageUtil.display(staff.getAvatar(), ivIcon);

        // Tapping the avatar opens StaffHomeFragment inside OrderActivity, passing the sub-order
        // id and a user bean copied from this staff member's fields.
        ivIcon.setOnClickListener(v -> {
            Intent staffIntent = new Intent(getActivity(), OrderActivity.class);
            staffIntent.putExtra("cls", StaffHomeFragment.class.getName());
            staffIntent.putExtra("subid", subId);
            OrderData.SubCh999UserListBean user = new OrderData.SubCh999UserListBean();
            user.setCh999_id(staff.getStaffId());
            user.setCh999_name(staff.getUserName());
            user.setJob(staff.getJob());
            user.setJobName(staff.getJobName());
            user.setHeadImg(staff.getAvatar());
            staffIntent.putExtra("data", user);
            startActivity(staffIntent);
        });
        return staffView;
    }

    /**
     * Counts text as replaceable when it is empty or equals the name of any default comment; any
     * other text is treated as the user's own and kept.
     */
    private boolean isRatingTxtNeedToChange(List<OrderEvaluateData.DefaultCommentsBean> defaultCommentsBeanList, String defStr) {
        if (Tools.isEmpty(defStr)) {
            return true;
        } else {
            for (OrderEvaluateData.DefaultCommentsBean defaultCommentsBean : defaultCommentsBeanList) {
                if (defaultCommentsBean.getName().equals(defStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the name of the first default comment whose level equals ratingNum. It returns ""
     * when no level matches or the match has an empty name.
     */
    private String getProCommentString(List<OrderEvaluateData.DefaultCommentsBean> commentsBeen, int ratingNum) {
        OrderEvaluateData.DefaultCommentsBean selectBean = null;
        for (OrderEvaluateData.DefaultCommentsBean bean : commentsBeen) {
            if (bean.getLevel() == ratingNum) {
                selectBean = bean;
                break;
            }
        }
        String selectStr = "";
        if (selectBean != null && !Tools.isEmpty(selectBean.getName())) {
            selectStr = selectBean.getName();
        }
        return selectStr;
    }

    /**
     * Passed through initPager and TagAdapter into TagsAdapter, where it is stored as
     * evaluateListType.
     */
    private final int NUM_STAFF = 0;
    private final int NUM_EVALUATE = 1;

    private void initPager(int evaluateListType, ViewPager pager, CircleIndicator indicator, EvaluateTagsBean evaluateTagsBean, boolean isEnable) {
        // 每页显示4个标签
        double size = Math.ceil((float) evaluateTagsBean.getTags().size() / 4);
        indicator.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        // The offscreen limit equals the page count, so every page stays created while swiping.
        pager.setOffscreenPageLimit((int) size);
        pager.setAdapter(new TagAdapter(evaluateListType, (int) size, evaluateTagsBean.getTags(), isEnable));
        indicator.setViewPager(pager);
    }

    @Override
    public void onSucc(Object t) {
        hideLoading();
        // Only the first result builds the screen. Results after a setUp rerun only hide the
        // loading dialog.
        if (mIsLoadeOnce) {
            mIsLoadeOnce = false;
            if (t.equals(1))
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
            mEvaluateData = (OrderEvaluateData) t;
            // From here on, the committed data and the loaded data are the same object.
            mCommitEvaluateData = mEvaluateData;
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            refreshView();
        }

    }

    @Override
    public void onFail(String errorInfo) {
        hideLoading();
        // The loading dialog is hidden first, then the error is shown in a dialog that only
        // dismisses itself.
        UITools.showMsgAndClick_one(context, "温馨提示", errorInfo, "知道了", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // An empty staff comment is sent as a single space.
            String staffEvaluate = Tools.isEmpty(mStaff.getText().toString()) ? " " : mStaff.getText().toString();
            mStarFlage = true;
            String staffName = "";
            String staffTag = "";
            boolean tagFlage = true;
            // Staff checks are skipped for orders without staff, and already commented score types
            // are passed over. The first failure freezes the result: once either flag is false,
            // every later score type breaks out at once. For example, a score of 2 whose level-2
            // tag group has tags but none selected clears tagFlage and records that type's name. A
            // score of 4 is never tag-checked.
            if (!(mNoUser) && mEvaluateData != null && mEvaluateData.getEmployees() != null && mEvaluateData.getEmployees().size() > 0) {
                for (int i = 0; i < mEvaluateData.getEmployees().size(); i++) {
                    OrderEvaluateData.EmployeesBean staffBean = mEvaluateData.getEmployees().get(i);
                    if (staffBean != null && staffBean.getScoreTypes() != null && staffBean.getScoreTypes().size() > 0) {
                        for (OrderEvaluateData.ScoreTypesBean scoreType : staffBean.getScoreTypes()) {
                            if (scoreType.isComment()) continue;
                            if (mStarFlage && tagFlage) {
                                // A staff member marked not-served may keep zero stars; a served
                                // one may not.
                                if (!staffBean.isNotServiceMe() && scoreType.getScore() <= 0) {
                                    mStarFlage = false;
                                    staffName = scoreType.getScoreTypeName();
                                    break;
                                }
                                if (scoreType.getScore() > 0 && scoreType.getScore() <= 3) {
                                    EvaluateTagsBean tagsBean = getTagsBean(scoreType.getEvaluateTags(), scoreType.getScore());
                                    if (tagsBean == null) continue;
                                    List<EvaluateTagsBean.TagsBean> tagList = tagsBean.getTags();
                                    if (tagFlage != false && tagList != null && tagList.size() > 0) {
                                        boolean flage = false;
                                        for (int j = 0; j < tagList.size(); j++) {
                                            if (tagList.get(j).isSelect()) {
                                                flage = true;
                                                break;
                                            }
                                        }
                                        if (!flage) {
                                            tagFlage = false;
                                            staffTag = scoreType.getScoreTypeName();
                                        }
                                    }
                                }
                            } else break;
                        }
                    }
                }
            }
            // A product score is required only when there is no staff; for example, products
            // scored 0 and 4 pass. When staff exist, product scores are not checked.
            if (mNoUser && mCommitEvaluateData != null && mCommitEvaluateData.getProductComments() != null && mCommitEvaluateData.getProductComments().size() > 0) {
                mProductFlage = false;
                for (OrderEvaluateData.ProductCommentsBean bean : mCommitEvaluateData.getProductComments()) {
                    if (bean.getScore() > 0) {
                        mProductFlage = true;
                        break;
                    }
                }
            } else
                mProductFlage = true;
            Logs.Debug("gg==========gg===" + mNoUser + "==" + mStarFlage);
            // Messages follow a fixed order: missing staff stars, missing tags, missing product
            // score, then an unfinished video upload. Only when all of these pass does the last
            // branch submit.
            if (!mNoUser && !mStarFlage) {
                mStarFlage = true;
                // mStarFlage is set back to true here so the flag does not stay false after the
                // warning.
                UITools.showMsgAndClick_one(context, "温馨提示", "请为您的服务人员" + (Tools.isEmpty(staffName) ? "" : staffName) + "打分", "知道了", false, null);
            } else if (!mNoUser && !tagFlage) {
                UITools.showMsgAndClick_one(context, "温馨提示", "请至少选择一个“购物体验评价" + (Tools.isEmpty(staffTag) ? "" : "-" + staffTag) + "”标签项", "确定", false, null);
            } else if (!mProductFlage) {
                UITools.showMsgAndClick_one(context, "温馨提示", "请为您的商品打分", "知道了", false, null);
            } else if (isUploading) {
                UITools.showMsgAndClick_one(context, "温馨提示", "您的视频上传还未完成，请稍后再重新提交", "知道了", false, null);
                return;
            } else {
                if (mCommitEvaluateData != null) {
                    mCommitEvaluateData.setExperienceComment(staffEvaluate);
                }
                mImgs.clear();
                showLoading();
                // The loading dialog stays up until onPostEvaluateSucc or onFail hides it.
                getJson();
            }
        } else if (id == R.id.btn_evaluate_tip_yes) {
            // Guide answers can be chosen only when the loaded guide status was 0; otherwise the
            // loaded answer stays fixed.
            if (mCommitEvaluateData != null && mInitGuideState == 0) {
                mCommitEvaluateData.setGuideStatus(1);
                setTipView(1);
            }
        } else if (id == R.id.btn_evaluate_tip_no) {
            if (mCommitEvaluateData != null && mInitGuideState == 0) {
                mCommitEvaluateData.setGuideStatus(2);
                setTipView(2);
            }
        }
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Binds one product's files to its grid, plus a trailing add tile while there are fewer than
     * nine. Removing a cell edits the bound list in place and reapplies it through setGridView.
     */
    private class PicAdapter extends BaseAdapter {
        private MyGridView mGridView;
        private List<OrderEvaluateData.ProductCommentsBean.FilesBean> mList;

        PicAdapter(MyGridView gridView, List<OrderEvaluateData.ProductCommentsBean.FilesBean> list) {
            mGridView = gridView;
            mList = list;
        }

        @Override
        public int getCount() {
            // For example, 0 files give 0 cells, because the grid is hidden anyway; 3 files give 4
            // cells, the last being the add tile; 9 files give 9 cells and no tile.
            return mList != null && mList.size() > 0 ? mList.size() < 9 ? mList.size() + 1 : mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            BaseAdapterHelper holder = BaseAdapterHelper.get(getActivity(), view, viewGroup, R.layout.view_pic);
            // The add tile is the cell at index mList.size(), which exists only while the list
            // holds fewer than nine files.
            if (mList.size() < 9 && i == mList.size()) {
                holder.getView(R.id.iv_play).setVisibility(View.GONE);
                ((ImageView) holder.getView(R.id.iv_pic)).setScaleType(ImageView.ScaleType.FIT_XY);
                AsynImageUtil.display(R.mipmap.ic_camera_gray, (ImageView) holder.getView(R.id.iv_pic));
                holder.getView(R.id.iv_remove).setVisibility(View.GONE);
                // selectPic resets mGridIndex from this grid's tag before the picker opens.
                holder.getView(R.id.iv_pic).setOnClickListener(v -> {
                    if (mLists.get(mGridIndex).size() < 9) {
                        selectPic(mGridView, mGridIndex);
                    }
                });
            } else {
                if (!Tools.isEmpty(mList.get(i).getImage()))
                    AsynImageUtil.display(mList.get(i).getImage(), (ImageView) holder.getView(R.id.iv_pic));
                else
                    AsynImageUtil.display(R.mipmap.default_log, (ImageView) holder.getView(R.id.iv_pic));
                // Type 2 is a video entry. It shows a progress bar while isUploading is true and a
                // play icon afterwards.
                if (mList.get(i).getType() == 2) {
                    if (isUploading) {
                        holder.getView(R.id.progressBar).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_play).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.progressBar).setVisibility(View.GONE);
                        holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.getView(R.id.progressBar).setVisibility(View.GONE);
                    holder.getView(R.id.iv_play).setVisibility(View.GONE);
                }
                // The index i is captured at bind time. mGridIndex is taken from the grid's tag
                // before setGridView, because setGridView files the list under mGridIndex.
                holder.getView(R.id.iv_remove).setOnClickListener(v -> {
                    mList.remove(i);
                    mGridIndex = (Integer) mGridView.getTag();
                    setGridView(mList, mGridView);
                    notifyDataSetChanged();
                });
                // The picture itself is made unclickable, so taps reach the cell's own listener.
                holder.getView(R.id.iv_pic).setClickable(false);
            }
            // This click handler is set on every cell, including the add-tile, which it ignores.
            holder.getView().setOnClickListener(v -> {
                if (i >= mList.size()) return;
                ArrayList<String> strings = new ArrayList<String>();
                strings.add(mList.get(i).getImage());
                // Video cells pass their video path to the gallery; picture cells pass "".
                String video = mList.get(i).getType() == 2 && !Tools.isEmpty(mList.get(i).getVideo()) ? mList.get(i).getVideo() : "";
                ImageGalleryActivity.startActivity(context, strings, 0, 1, video);
            });
            return holder.getView();
        }
    }


    /**
     * Splits one tag group into pages of four. Each page is a two-column grid showing its slice of
     * the group.
     */
    private class TagAdapter extends PagerAdapter {

        private int mSize;
        private List<EvaluateTagsBean.TagsBean> mValueBeen;
        private int evaluate;
        private boolean isEnabled;

        TagAdapter(int evaluate, int size, List<EvaluateTagsBean.TagsBean> valuebeen, boolean isEnabled) {
            this.evaluate = evaluate;
            mSize = size;
            mValueBeen = valuebeen;
            this.isEnabled = isEnabled;
            Logs.Debug("size===" + size);
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rView = getActivity().getLayoutInflater().inflate(R.layout.view_recyler, container, false);
            RecyclerView view = rView.findViewById(R.id.list);
            view.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));
            // For example, 9 tags on page 2 give start 8 and end min(12, 9) = 9, so one tag. The
            // slice holds the same TagsBean objects as the group, so selections made on a page are
            // the ones checked on submit.
            int endNum = (position + 1) * 4;
            int maxNum = mValueBeen.size();
            endNum = endNum > maxNum ? maxNum : endNum;
            int starNum = position * 4;
            Logs.Debug("offset===" + starNum + "==" + endNum + "==" + mValueBeen.size() + "==" + position);
            view.setAdapter(new TagsAdapter(evaluate, mValueBeen.subList(starNum, endNum), isEnabled));
            container.addView(rView);
            return rView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is its own root view, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


    }

    /**
     * Draws tags as chips and toggles each bean's selection in place when enabled.
     */
    private class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {
        private int evaluateListType;
        private List<EvaluateTagsBean.TagsBean> mValueBeen;
        private boolean isEnabled;

        TagsAdapter(int evaluate, List<EvaluateTagsBean.TagsBean> valuebeen, boolean isEnabled) {
            evaluateListType = evaluate;
            mValueBeen = valuebeen;
            this.isEnabled = isEnabled;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getActivity().getLayoutInflater().inflate(R.layout.view_item_for_stafftag, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            Logs.Debug("TagsAdapter===" + mValueBeen.get(position).getName() + "====" + position + "==" + mValueBeen.size());
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.mTag.getLayoutParams();
            int margin = UITools.dip2px(context, 10);
            // Even positions get a left margin and odd positions a right margin, so the two
            // columns keep a gap from the page edges.
            marginLayoutParams.leftMargin = position % 2 == 0 ? margin : 0;
            marginLayoutParams.rightMargin = position % 2 == 1 ? margin : 0;
            holder.mTag.setLayoutParams(marginLayoutParams);
            holder.mTag.setText(mValueBeen.get(position).getName());
            holder.mTag.setOnClickListener(v -> {
                // Disabled pagers, used for score types already commented, ignore taps.
                if (!isEnabled) return;
                if (mValueBeen.get(position).isSelect()) {
                    mValueBeen.get(position).setSelect(false);
                } else {
                    mValueBeen.get(position).setSelect(true);
                }
                // Rebinds every chip so the changed selection shows its new colors.
                notifyDataSetChanged();
            });
            if (mValueBeen.get(position).isSelect()) {
                holder.mTag.setTextColor(getResources().getColor(R.color.white));
                holder.mTag.setBackgroundResource(R.drawable.bg_button_red_gradient);
            } else {
                holder.mTag.setTextColor(getResources().getColor(R.color.es_gr));
                holder.mTag.setBackground(getResources().getDrawable(R.drawable.bg_tag_dark));
            }
            JSONArray ids = new JSONArray();
            for (int i = 0; i < mValueBeen.size(); i++) {
                if (mValueBeen.get(i).isSelect()) {
                    ids.add(String.valueOf(mValueBeen.get(i).getId()));
                }
            }
        }

        @Override
        public int getItemCount() {
            return mValueBeen.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mTag;

            ViewHolder(View itemView) {
                super(itemView);
                mTag = itemView.findViewById(R.id.tv_tag);
            }
        }
    }

    /**
     * Opens the picture picker with size as the limit on how many pictures can be picked; callers
     * pass nine minus the product's current files. Each picked picture becomes its own image entry
     * (type 1) and is uploaded on its own.
     */
    final void openSelectPic(int size) {
        PririlixTools.openSelectPic(getActivity(), this, size, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                for (LocalMedia bean : result) {
                    String path = Uri.parse(bean.getPath()).toString();
                    OrderEvaluateData.ProductCommentsBean.FilesBean filesBean = new OrderEvaluateData.ProductCommentsBean.FilesBean();
                    filesBean.setType(1);
                    filesBean.setImage(path);
                    filesBean.setDuration(0);
                    uploadFile(filesBean);
                }

            }

            @Override
            public void onCancel() {
                Logs.Debug("PictureSelector Cancel");
            }
        });
    }

    /**
     * Copies each product's typed text from mEditTexts by index and the recommendation text into
     * the committed data. It then serializes the whole object with fastjson and posts it.
     */
    private void getJson() {
        if (mEvaluateData.getProductComments() != null && !mEvaluateData.getProductComments().isEmpty()) {
            for (int i = 0; i < mEvaluateData.getProductComments().size(); i++) {
                String comment = mEditTexts.get(i).getText().toString();
                mCommitEvaluateData.getProductComments().get(i).setContent(comment);
            }
        }
        mCommitEvaluateData.getRecommend().setRemark(mRecommendContent.getText().toString());
        mPresenter.postEvaluate(JSON.toJSONString(mCommitEvaluateData));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to FastFragmentResult before the checks below.
        FastFragmentResult.dispatch(this, requestCode, resultCode, data);
        Logs.Debug("imageData===1" + requestCode + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            Logs.Debug("imageData===1" + requestCode);
            // The result with request code 100 is read through PickImageUtil; a non-null URI is
            // uploaded as an image entry.
            if (requestCode == 100) {
                Uri uri = PickImageUtil.handleResult(requestCode, resultCode, data);
                if (uri != null) {
                    OrderEvaluateData.ProductCommentsBean.FilesBean filesBean = new OrderEvaluateData.ProductCommentsBean.FilesBean();
                    filesBean.setType(1);
                    filesBean.setImage(uri.toString());
                    filesBean.setDuration(0);
                    uploadFile(filesBean);
                }
            }
        } else {
            // A cancelled camera takes back the gallery entry it was given.
            PickImageUtil.handleResult(requestCode, resultCode, data);
        }
    }

    final void uploadFile(OrderEvaluateData.ProductCommentsBean.FilesBean filesBean) {
        // Returns early for entries with no usable path: a video entry with neither video nor
        // image, or an image entry with no image.
        if (filesBean.getType() == 2 && Tools.isEmpty(filesBean.getVideo()) && Tools.isEmpty(filesBean.getImage())
                || filesBean.getType() == 1 && Tools.isEmpty(filesBean.getImage()))
            return;
        // The picture, or a video's cover image, is compressed into a cache file named with the
        // current millisecond. The upload carries action flag 16789505, which onPostViderSucc
        // matches. The video file itself is sent later, from that callback.
        String fileName = new Date().getTime() + ".jpg";
        ImageData imageData = new ImageData(Uri.parse(filesBean.getImage()));
        imageData.compress(context, 480, 800, fileName);
        mPresenter.postEvaluateVideo(getContext(), new File(FileUtil.appDataCachePath(context, fileName)), 16789505, filesBean);
    }

    @Override
    public void onPostEvaluateSucc(Object t) {
        // On success, the bus event is posted with the order code plus "*", 4 is stored under
        // "paybackflage" and the host activity finishes.
        hideLoading();
        String info = t.toString();
        UITools.showMsgAndClick_one(context, "评价成功", info, "我知道了", false, (dialog, i)
                -> {
            mEvent.setObject(mOrder + "*");
            BusProvider.getInstance().post(mEvent);
            dialog.dismiss();
            PreferencesProcess.putInt("paybackflage", 4);
            activity.finish();
        });
    }

    @Override
    public void onPostViderSucc(Object t, int actionFlage) {
        OrderEvaluateData.ProductCommentsBean.FilesBean file = (OrderEvaluateData.ProductCommentsBean.FilesBean) t;
        // Flag 16789505 is the first stage, for a picture or a cover image. The returned entry is
        // filed under the product at mGridIndex and the grid is refreshed. A video entry then
        // starts the second stage with its video file.
        if (actionFlage == 16789505) {
            if (mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles() != null && mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles().size() > 0) {
                // 视频始终放在第一位
                if (file.getType() == 2) {
                    // Keeps a video first. For example, [picture A] plus a video gives [video, A],
                    // while [old video, A] plus a new video gives [new video, A]. Pictures are
                    // appended at the end.
                    if (mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles().get(0).getType() == 2) {
                        mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles().set(0, file);
                    } else {
                        mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles().add(0, file);
                    }
                } else mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles().add(file);
            } else {
                List<OrderEvaluateData.ProductCommentsBean.FilesBean> filesBeanList = new ArrayList<>();
                filesBeanList.add(file);
                mCommitEvaluateData.getProductComments().get(mGridIndex).setFiles(filesBeanList);
            }
            setGridView(mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles(), mGridViews.get(mGridIndex));
            if (!Tools.isEmpty(file.getVideo()) && file.getType() == 2) {
                // 压缩视频后再上传，压缩失败则上传原视频
                String outputfile = FileUtil.appDataCachePath(context, new Date().getTime() + ".mp4");
                // ffmpeg's scale=720:-2 sets the width to 720 and derives an even height from the
                // aspect ratio. Exit code 0 is treated as success.
                String[] commands = new String[]{"ffmpeg", "-i", file.getVideo(), "-vf", "scale=720:-2", outputfile};
                FFmpegCmd.exec(commands, code -> {
                    if (code == 0) {
                        // The second stage is sent with flag 16789506.
                        mPresenter.postEvaluateVideo(getContext(), new File(outputfile), 16789506, file);
                    } else {
                        mPresenter.postEvaluateVideo(getContext(), Uri.parse(file.getVideo()), 16789506, file);
                    }
                });

            } else {
                // Picture entries end the loading here, since there is no second stage.
                hideLoading();
            }
        } else if (actionFlage == 16789506) {
            // The second stage ends the upload and replaces entry 0 of the product at mGridIndex
            // with the returned video entry. This relies on the first stage having put the video
            // at index 0.
            hideLoading();
            isUploading = false;
            mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles().set(0, file);
            setGridView(mCommitEvaluateData.getProductComments().get(mGridIndex).getFiles(), mGridViews.get(mGridIndex));
        } else {
            hideLoading();
        }
    }

    @Override
    public void onPostVideoFailed(String info) {
        // Clearing the flag lets submit go ahead again; the error is then shown through onFail.
        isUploading = false;
        onFail(info);
    }

    /**
     * True from the moment a video is picked until its second-stage upload succeeds or fails.
     * While true, submit is refused and video cells show a progress bar.
     */
    boolean isUploading = false;

    final void showLoading() {
        // The dialog is created on first use and reused after that.
        if (dialog == null) {
            dialog = new MDProgressDialog(context);
        }
        SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
    }

    private void hideLoading() {
        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
    }

    private void selectPic(final GridView gridView, final int eindex) {
        // The tag, not eindex, sets mGridIndex, which the upload callbacks file results under.
        mGridIndex = (Integer) gridView.getTag();
        // 非"V"类型或已有视频时不提供选择视频
        boolean isAppOrder = true;
        if (mType.equals("V")) {
            isAppOrder = false;
            if (mCommitEvaluateData.getProductComments().get(eindex).getFiles() != null && mCommitEvaluateData.getProductComments().get(eindex).getFiles().size() > 0) {
                for (OrderEvaluateData.ProductCommentsBean.FilesBean file : mCommitEvaluateData.getProductComments().get(eindex).getFiles()) {
                    if (file.getType() == 2) {
                        isAppOrder = true;
                        break;
                    }
                }
            }
        }
        if (isAppOrder) {
            new BottomSheet.Builder(getActivity()).title("选择图片").sheet(R.menu.upload2).listener((dialog, which) -> {

                if (which == R.id.ic_camera) {
                    // The camera needs camera and storage permissions. The photo comes back
                    // through onActivityResult; denial opens the service dialog instead.
                    new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            PickImageUtil.startCamera(this);
                        } else {
                            UITools.showServiceDialog(getContext(), 16789508);
                        }
                    });
                } else if (which == R.id.ic_photo) {
                    new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logs.Debug("error===" + (e != null ? e.getMessage() : "null"));
                        }

                        @Override
                        public void onNext(Boolean b) {
                            // In this menu, a denied storage permission falls back to
                            // UITools.selectAvalibleApp, while the other menu shows the service
                            // dialog.
                            if (b) {
                                // The remaining slots are 9 minus the current files; a product
                                // with no files yet (getFiles() null) has all nine.
                                openSelectPic(9 - (mCommitEvaluateData.getProductComments().get(eindex).getFiles() == null ? 0 : mCommitEvaluateData.getProductComments().get(eindex).getFiles().size()));
                            } else {
                                UITools.selectAvalibleApp(OrderEvaluateFragment.this, 16789505);
                            }
                        }
                    });
                }
            }).show();
        } else {
            new BottomSheet.Builder(getActivity()).title("选择图片").sheet(R.menu.upload).listener((dialog, which) -> {

                if (which == R.id.ic_camera) {
                    new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            PickImageUtil.startCamera(this);
                        } else {
                            UITools.showServiceDialog(getContext(), 16789508);
                        }
                    });

                } else if (which == R.id.ic_photo) {

                    new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            openSelectPic(9 - (mCommitEvaluateData.getProductComments().get(eindex).getFiles() == null ? 0 : mCommitEvaluateData.getProductComments().get(eindex).getFiles().size()));
                        } else {
                            UITools.showServiceDialog(getContext(), 16789509);
                        }
                    });
                } else if (which == R.id.ic_play) {
                    PririlixTools.openSelectVideo(getActivity(), this,10, 1, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // The cover frame is saved and the entry queued by VideoResultListener,
                            // which also sets isUploading to block submit until the upload ends.
                            new VideoResultListener().onResult(result);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }).show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a view of this screen under the name "OrderEvaluateFragment".
        Statistics.getInstance().recordCustomView(getActivity(), "OrderEvaluateFragment");
    }

    /**
     * Permission result handler for the picture picker. index is the product's position in
     * mCommitEvaluateData. A denial shows the service dialog.
     */
    private class PicPermissionAction implements Action1<Boolean> {

        final int index;

        PicPermissionAction(int i) {
            index = i;
        }

        @Override
        public void call(Boolean flag) {
            if (flag.booleanValue()) {
                // Allow picking up to nine files in total for this product comment
                OrderEvaluateFragment.this.openSelectPic(9 - ((OrderEvaluateData.ProductCommentsBean) OrderEvaluateFragment.this.mCommitEvaluateData.getProductComments().get(index)).getFiles().size());
                return;
            } else {
                UITools.showServiceDialog(OrderEvaluateFragment.this.getContext(), 16789509);
                return;
            }
        }
    }

    /**
     * Turns the first picked video into a type 2 entry: it saves a frame as a cover image, starts
     * the cover upload, and leaves the video file itself to onPostViderSucc.
     */
    private class VideoResultListener
        implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onCancel() {
        }

        @Override
        public void onResult(List<LocalMedia> list) {
            if (list != null && !list.isEmpty()) {
                Uri uri = Uri.parse(list.get(0).getPath());
                if (uri != null) {
                    // Save the video's first frame as a cover image
                    MediaMetadataRetriever mediametadataretriever = new MediaMetadataRetriever();
                    mediametadataretriever.setDataSource(OrderEvaluateFragment.this.context, uri);
                    Bitmap bitmap = mediametadataretriever.getFrameAtTime();
                    // The cover goes into the app data file directory, which is created first if
                    // missing.
                    File file = new File(FileUtil.appDataFileDir(OrderEvaluateFragment.this.context));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File coverFile = new File(file, (new Date()).getTime() + ".jpg");
                    FileOutputStream fileoutputstream;
                    // A failed write is only printed; the upload below still goes ahead and points at
                    // whatever coverFile holds.
                    try {
                        fileoutputstream = new FileOutputStream(coverFile);
                        try {
                            if (!bitmap.isRecycled()) {
                                // The frame is written as PNG into a file named .jpg; for PNG,
                                // Android ignores the quality value of 85.
                                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 85, fileoutputstream);
                            }
                            fileoutputstream.flush();
                        }
                        finally {
                            fileoutputstream.close();
                        }
                    } catch (FileNotFoundException filenotfoundexception) {
                        filenotfoundexception.printStackTrace();
                    } catch (IOException ioexception) {
                        ioexception.printStackTrace();
                    }
                    // Set before the upload starts, so submit is refused at once.
                    OrderEvaluateFragment.this.isUploading = true;
                    OrderEvaluateData.ProductCommentsBean.FilesBean filesBean = new OrderEvaluateData.ProductCommentsBean.FilesBean();
                    filesBean.setType(2);
                    filesBean.setVideo(uri.toString());
                    filesBean.setImage(Uri.fromFile(coverFile).toString());
                    // The duration is converted from milliseconds to seconds; for example, 15300
                    // becomes 15.3.
                    filesBean.setDuration(list.get(0).getDuration() / 1000F);
                    OrderEvaluateFragment.this.uploadFile(filesBean);
                    // The loading dialog opens after the upload is handed off and closes when the
                    // second stage returns or fails.
                    OrderEvaluateFragment.this.showLoading();
                    return;
                }
            }
        }
    }
}
