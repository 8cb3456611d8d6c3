/*
 * Plays one anchor's live FLV stream in a TXLivePlayer and layers a live-room interface on top of
 * it: chat, floating like hearts, a sliding product card, coupon, notice and product bottom
 * sheets, quick questions, lottery, stickers, follow prompts and limited-time coupons. onCreate
 * binds views and then setUp asks the view model for the anchor. onGetAnchorList stores staffId
 * and roomID, starts playback and joins a chat room. The chat room is either IMService
 * (onRoomMessage) or JMessage (onEventMainThread), chosen by PririlixBaseApplication.IS_NEW_IM.
 * Incoming room events are dispatched by type into view-model refresh requests, whose
 * BaseObserverData results come back through the public on… handlers. A single delayHandler, with
 * this activity as its callback, schedules the delayed work: batching likes, retrying and hiding
 * the product card, polling every three minutes, folding the wish button and showing the follow
 * prompt. onDestroy clears that handler and the timers.
 */
package com.ch999.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.MessageContent;
import com.beetle.bauhinia.db.message.Studio;
import com.beetle.bauhinia.tools.TimeUtil;
import com.beetle.im.IMService;
import com.beetle.im.RoomMessage;
import com.beetle.im.RoomMessageObserver;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.model.ConversationDB;
import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.jiujibase.util.floatUtil.IFloatWindowImpl;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.live.R;
import com.ch999.live.adapter.IMMessageListAdapter;
import com.ch999.live.adapter.LiveCouponListAdapter;
import com.ch999.live.adapter.LiveLimitCouponAdapter;
import com.ch999.live.adapter.LiveNoticeListAdapter;
import com.ch999.live.adapter.MessageListAdapter;
import com.ch999.live.adapter.ProductListAdapter;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveCouponDataBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.ch999.live.utils.LiveUtils;
import com.ch999.live.utils.SoftKeyboardStateHelper;
import com.ch999.live.viewMode.LivePlayerViewModel;
import com.ch999.live.widget.DialogLiveLotteryDraw;
import com.ch999.live.widget.DialogLiveLotteryResult;
import com.ch999.live.widget.FloatPlayerView;
import com.ch999.live.widget.sticker.DrawableSticker;
import com.ch999.live.widget.sticker.StickerView;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.ch999.util.SoftKeyboardHelper;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.ACache;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.FileUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wapchief.likestarlibrary.like.TCHeartLayout;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LivePlayerActivity extends BaseAACActivity<LivePlayerViewModel> implements ITXLivePlayListener, View.OnClickListener, SoftKeyboardStateHelper.SoftKeyboardStateListener, Handler.Callback, RoomMessageObserver {

    private final String TAG = LivePlayerActivity.class.getSimpleName();
    /**
     * Message codes read by handleMessage. HeldLikeTask posts and removes the literal 0, so
     * HANDLER_WHAT_CLICK_LIKE must keep the value 0 or batched likes will never be flushed.
     */
    private final int HANDLER_WHAT_CLICK_LIKE = 0;
    private final int HANDLER_WHAT_CURRENT_PRODUCT = 1;
    private final int HANDLER_WHAT_ONLINE_COUNT = 2;
    private final int HANDLER_WHAT_FOLD_WISH_BTN = 3;
    private final int HANDLER_WHAT_HIDE_PRODUCT = 4;
    private final int HANDLER_WHAT_ATTENTION_DIALOG = 5;
    /**
     * Left without private because HeldLikeTask sets its image from the timer task, through
     * runOnUiThread.
     */
    ImageView iv_like;
    private RelativeLayout clAnchorinfo;
    private ImageView ivPhoto;
    private EditText etInput;
    private ViewGroup llBottom;
    private LinearLayout llEt;
    private ConstraintLayout clRoot;
    private ConstraintLayout clBottomParent;
    private RelativeLayout rvUp, rlCurrentProduct;
    /**
     * The four product animators form one chain, built in initProductAnim: the message list rises,
     * the card slides in, the card slides out, and the list drops back. showCurrentProduct checks
     * whether any of them is running before it starts a new card.
     */
    private ObjectAnimator rvUpAnim, rvDownAnim, showProductAnim, hideProductAnim;
    private ImageView iv_current_product, iv_close, iv_product_status, iv_coupon, iv_share;
    private TextView tv_enter_room_remind, tv_viewer_num, tv_name, tv_product_tag, tv_product_name, tv_product_price, textRentalDay;
    private RecyclerView msgList;
    private TXCloudVideoView mView;
    private MessageListAdapter mAdapter;
    private IMMessageListAdapter mIMAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Parsed from the anchor's room id in onGetAnchorList. It is the room entered on both IM
     * paths, the receiver of every outgoing IMessage, and the filter onRoomMessage uses to skip
     * messages for other rooms.
     */
    private long roomID;
    private ProductListAdapter mProductListAdapter;
    private LiveProductListBean productList;
    private LinearInterpolator linearInterpolator;
    private int mScreenWidth;
    /**
     * currentProduct is the product the card shows or will show when the delayed retry fires.
     * mNextProductListBean holds at most one product queued while a card is on screen, and a newer
     * arrival overwrites it.
     */
    private LiveProductListBean.ProductListBean currentProduct, mNextProductListBean;
    private LiveCouponDataBean mCouponData;
    private LiveNoticeListAdapter liveNoticeListAdapter;
    private List<LiveNoticeBean> noticeList;
    private String pullUrl, shareLink;
    /**
     * paramStaffId comes from the intent and only chooses how the anchor is fetched. staffId is
     * the id returned for the live anchor and is used by every later request. onlineCount is the
     * server count, raised locally by entry events.
     */
    private int staffId, paramStaffId, onlineCount;

    private FrameLayout mFLCart;
    private TextView mIvCartCount;
    /**
     * Set only by initJiGuang, in milliseconds since the epoch. Both message handlers drop older
     * non-text events against it. On the IMService path it stays 0, so that check in onRoomMessage
     * drops nothing.
     */
    private long initJiGuangTime;
    private Conversation mConversation;
    private LiveCouponListAdapter liveCouponListAdapter;
    /**
     * Each flag is true while its bottom sheet is open, so a second call refreshes the existing
     * adapter instead of inflating a new sheet. The sheet's dismiss listener resets the flag.
     */
    private boolean isCouponListShowing, isNoticeListShowing;
    private boolean isProductListShowing;
    /**
     * mBottomDialog is shared by the product, coupon and notice sheets, so only one of them can be
     * open. showBottomDialog dismisses the previous one before building the next.
     */
    private MDCoustomDialog mBottomDialog, mWishInputDialog, mAttentionDialog;
    private CountDownTimer mAttentionTimer;
    Handler delayHandler;
    private RelativeLayout rl_pause;
    private ImageView btnWish;
    TCHeartLayout floatHeartView;
    private TextView tvNotice;
    TextView tvProductListDialogTitle, tvNoticeListDialogTitle;
    private LinearLayout llNotice, llFollow;
    private TextView tvFollow;
    private ImageView ivFollow;
    private StickerView mStickerView;
    /**
     * Intent extra. A value of 1 makes the first successful product list open the product sheet by
     * itself, after which it is reset to 0 so later refreshes do not reopen it.
     */
    private int isProduct;
    /**
     * mQuId is a numeric product id carried by a refreshProduct event. The next product list uses
     * it to pick which product the card spotlights, and then clears it.
     */
    private String mLastProductUrl, mQuId;
    /**
     * Only ever raised: setThumbsUpCount keeps the maximum of the stored value and each new total.
     */
    private int mThumbsUpCount;
    /**
     * SystemClock.uptimeMillis values of the last refresh request per list. Events of the same
     * type arriving within 500 ms of the last request are not sent again.
     */
    private long updateProductListTime, updateCouponListTime, updateNoticeListTime;
    private boolean isFans;
    private String mProductType;
    private String mUqid;

    private String mChatRoomdisableMsg;

    /**
     * Incremented for every accepted IMService room message, so each one gets a distinct local id
     * starting from 1.
     */
    private int msgLocalID = 1;
    private boolean isFirstPlay = true;
    /**
     * How long the product card stays fully shown before hideProductAnim runs. showCurrentProduct
     * sets it to 10 s for a product flagged as new and 20 s otherwise.
     */
    private long mShowProductDuration = 20 * 1000L;
    /**
     * True from the start of the rise animation until rvDownAnim ends. While it is true,
     * onGetProductList queues the next product instead of interrupting the card.
     */
    private boolean isProductShowing = false;

    private MDCoustomDialog mLimitCouponDialog;
    private ViewGroup mLayoutQuickAsk;
    private LinearLayout mLLQuickAskTips;
    private ViewGroup mLayoutLottery;
    private ImageView mBtnCloseLottery, mIvLotteryTips;
    private TextView mBtnLotteryDraw, mBtnQuickAsk;
    /**
     * Set once any offered lottery needs a follow, and never reset in this class. While it is
     * true, the delayed follow prompt in handleMessage is not shown.
     */
    private boolean hasFansLottery = false;
    private TextView mTvLimitCouponTips;
    private TextView mBtnGetCoupon;
    private CountDownTimer mCouponTimer;
    private LiveLimitCouponAdapter mLimitCouponAdapter;
    private DialogLiveLotteryDraw mDialogLotteryDraw;
    private DialogLiveLotteryResult mDialogLotteryResult;
    private IFloatWindowImpl mFloatWindow;
    private FloatPlayerView mFloatPlayerView;
    private TXLivePlayConfig mPlayConfig;
    /**
     * Static, so it is shared by every instance. share sets it before starting the share screen,
     * so the pause that follows does not open the floating player, and stopWindowPlay clears it on
     * resume.
     */
    private static boolean isStartShareAcitivty;
    private TextView mTvProductUnitText;
    private TextView mTvThumbsUpCount;
    private ObjectAnimator showQuestinAnim, hideQuestionAnim;
    private String mAnchorAvatar;
    private TXLivePlayer mLivePlayer;
    private ViewGroup mLiveContent;
    /**
     * Taps counted since the last flush. HeldLikeTask increments it, and handleMessage sends and
     * reports it, then resets it to 0.
     */
    int likeCount;
    private Timer timerLike = null;
    private TimerTask taskLike = null;
    /**
     * Three minutes, 180000 ms, between polls of the online count, coupons and notices.
     */
    private static final int GET_ONLINE_COUNT_INTERVAL = 3 * 60 * 1000;
    private SoftKeyboardStateHelper softKeyboardHelper;
    private Timer timerCheckImInit;
    private TimerTask taskCheckImInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        // Keeps the display on for as long as this window is visible, so the screen does not dim
        // during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), false);
        setbInterceptFastClick(false);
        // Views must be bound before setUp, because setUp builds the keyboard helper on clRoot and
        // initProductAnim animates rvUp, rlCurrentProduct and mBtnQuickAsk.
        findViewById();
        setUp();
    }

    @Override
    public Class<LivePlayerViewModel> getViewModelClass() {
        return LivePlayerViewModel.class;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findViewById() {
        clRoot = findViewById(R.id.cl_root);
        clBottomParent = findViewById(R.id.cl_bottom_parent);
        rl_pause = findViewById(R.id.rl_pause);
        mLiveContent = findViewById(R.id.cl_live_content);
        mView = findViewById(R.id.video_view);
        mView.setOnClickListener(this);
        ivPhoto = findViewById(R.id.iv_photo);
        tv_name = findViewById(R.id.tv_name);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        mFLCart = findViewById(R.id.fl_live_cart);
        mIvCartCount = findViewById(R.id.tv_live_cart_count);
        mFLCart.setOnClickListener(this);
        iv_coupon = findViewById(R.id.iv_live_coupon);
        iv_coupon.setOnClickListener(this);
        iv_like = findViewById(R.id.iv_like);
        iv_like.setOnClickListener(this);
        // Likes are driven by touch, not by click. ACTION_DOWN starts a Timer that runs
        // HeldLikeTask at once and then every 200 ms; UP or CANCEL stops it. Holding for one
        // second therefore gives about six likes. Returning false leaves the event unconsumed.
        iv_like.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logs.Debug("testTouchEvent：" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    taskLike = new HeldLikeTask(LivePlayerActivity.this);
                    timerLike = new Timer();
                    timerLike.schedule(taskLike, 0, 200);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (null != timerLike) {
                        timerLike.cancel();
                        timerLike = null;
                    }
                    if (null != taskLike) {
                        taskLike.cancel();
                        taskLike = null;
                    }
                }
                return false;
            }
        });
        floatHeartView = findViewById(R.id.heart_layout);
        // Each floating heart is drawn with one of these four drawables.
        floatHeartView.setDrawableIds(new int[]{R.mipmap.like_heart_1, R.mipmap.like_heart_2, R.mipmap.like_heart_3, R.mipmap.like_heart_4});

        rlCurrentProduct = findViewById(R.id.rl_current_product);
        iv_current_product = findViewById(R.id.iv_current_product);
        iv_product_status = findViewById(R.id.iv_product_status);
        tv_product_tag = findViewById(R.id.tv_product_tag);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_product_price = findViewById(R.id.tv_product_price);
        mTvProductUnitText = findViewById(R.id.textRentalDay);
        tv_enter_room_remind = findViewById(R.id.tv_enter_room_remind);
        llBottom = findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(this);
        findViewById(R.id.tv_chat).setOnClickListener(this);
        llEt = findViewById(R.id.ll_et);
        rvUp = findViewById(R.id.rl_msg_list);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        clAnchorinfo = findViewById(R.id.cl_anchor_info);
        mBtnQuickAsk = findViewById(R.id.btn_quick_ask);
        mBtnQuickAsk.setOnClickListener(this);
        mLayoutQuickAsk = findViewById(R.id.scr_questions);
        mLLQuickAskTips = findViewById(R.id.ll_quick_ask_tips);
        etInput = findViewById(R.id.et_input);
        mTvThumbsUpCount = findViewById(R.id.tv_thumbsup_count);
        mLayoutLottery = findViewById(R.id.cl_lottery_tips);
        mBtnCloseLottery = findViewById(R.id.btn_close_lottery_tips);
        mIvLotteryTips = findViewById(R.id.iv_lottery_tips);
        mBtnLotteryDraw = findViewById(R.id.btn_lottery_draw);
        mBtnCloseLottery.setOnClickListener(this);
        tv_viewer_num = findViewById(R.id.tv_viewer_num);
        llFollow = findViewById(R.id.ll_follow);
        ivFollow = findViewById(R.id.iv_follow);
        tvFollow = findViewById(R.id.tv_follow);
        llFollow.setOnClickListener(this);
        llNotice = findViewById(R.id.ll_notice);
        tvNotice = findViewById(R.id.tv_notice);
        llNotice.setOnClickListener(this);
        btnWish = findViewById(R.id.btn_live_wish);
        btnWish.setOnClickListener(this);
        mStickerView = findViewById(R.id.sticker_view);
        mStickerView.setLocked(true);
        // Limits the quick-question button to the screen width minus 91 dp, so long question text
        // cannot push it off screen.
        mBtnQuickAsk.setMaxWidth(getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context, 91));
        // 监听文字框
        etInput.addTextChangedListener(new TextWatcher() {
            // Input beyond 30 characters is cut back to its first 30, so pasting 35 characters
            // keeps 30 and shows a toast. The watcher removes itself around setText so that the
            // trimming does not call afterTextChanged again.
            private final int charMaxNum = 30;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > charMaxNum) {
                    etInput.removeTextChangedListener(this);
                    etInput.setText(s.toString().substring(0, charMaxNum));
                    CustomMsgDialog.showToastDilaog(LivePlayerActivity.this, "嘿~最多只能输入30个汉字");
                    etInput.addTextChangedListener(this);
                }
            }
        });
        //发送消息
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's send action sends. Text is trimmed first; an empty result shows
            // a toast and returns false, and every other case returns true to consume the action.
            // The keyboard is hidden before sending.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String msg = v.getText().toString().trim();
                if (Tools.isEmpty(msg)) {
                    CustomMsgDialog.showToastDilaog(context, "不能发送空消息");
                    return false;
                }
                if (softKeyboardHelper != null && softKeyboardHelper.isKeyboardOpened()) {
                    SoftKeyboardStateHelper.hideKeyBoard(this, llEt);
                }
                sendMessage(msg);
            }
            return true;
        });
        msgList = findViewById(R.id.msg_list);
        // The adapters' follow callback reads staffId when it runs, so it uses the anchor loaded
        // later, not the value it had when the adapters were created.
        LiveUtils.LiveMsgCallBack callBack = () -> ((LivePlayerViewModel) mViewModel).addFans(context, staffId);
        mIMAdapter = new IMMessageListAdapter(context, callBack);
        mAdapter = new MessageListAdapter(context, callBack);
        linearLayoutManager = new LinearLayoutManager(this);
        msgList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setUp() {
        // The shared RoutersUtil value is taken and blanked straight away, so it is read by this
        // screen only once.
        mLastProductUrl = RoutersUtil.mLastProductUrl;
        RoutersUtil.mLastProductUrl = "";
        paramStaffId = getIntent().getIntExtra("staffId", 0);
        mUqid = getIntent().getStringExtra("uqid");
        mProductType = getIntent().getStringExtra("type");
        isProduct = getIntent().getIntExtra("isProduct", 0);
        // With no staffId extra (0) the anchor comes from getAnchorList with argument 2; otherwise
        // it is fetched by id. The refresh room event repeats the same choice.
        if (paramStaffId == 0) {
            mViewModel.getAnchorList(this, 2);
        } else {
            mViewModel.getLiveHostByStaffId(this, paramStaffId);
        }
        // The Handler is created on the main thread with this activity as callback, so every
        // delayed message runs handleMessage on the UI thread.
        delayHandler = new Handler(this);
        // Listens for keyboard open and close on the root layout; onSoftKeyboardOpened and
        // onSoftKeyboardClosed then move the input bar.
        softKeyboardHelper = new SoftKeyboardStateHelper(clRoot);
        softKeyboardHelper.addSoftKeyboardStateListener(this);

        //播放器初始化
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(this);
        //设置Config
        mLivePlayer.setConfig(mPlayConfig);
        //设置画面选择模式
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setPlayerView(mView);
        mLivePlayer.setPlayListener(this);
        // The animators are created once here and reused for every product card and quick
        // question.
        initProductAnim();
    }

    private void setPlayMode(int playMode) {
        if (playMode == 1) { //极速
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setMinAutoAdjustCacheTime(1);
            mPlayConfig.setMaxAutoAdjustCacheTime(5);
        } else if (playMode == 2) {//流畅
            mPlayConfig.setAutoAdjustCacheTime(false);
            mPlayConfig.setMinAutoAdjustCacheTime(5);
            mPlayConfig.setMaxAutoAdjustCacheTime(5);
        } else {                   //标准
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setMinAutoAdjustCacheTime(1);
            mPlayConfig.setMaxAutoAdjustCacheTime(1);
        }
    }

    /**
     * IMService path. It registers this activity for onRoomMessage and enters the room. One second
     * later it sends its own inRoom message and shows the entry banner. The anchor's board text is
     * added locally as a notice1 message with send false, so the room never receives it.
     */
    private void initIMRoom(LiveAnchorInfo liveAnchorInfo) {
        IMService.getInstance().addRoomObserver(this);
        IMService.getInstance().enterRoom(roomID);
        llBottom.setVisibility(View.VISIBLE);

        llBottom.postDelayed(() -> {
            IMessage imMessage = createAndSendMessageContent(LiveUtils.createStudioMessage(LivePlayerActivity.this, "", "inRoom"), true);
            showEnterRoomAnim(LiveUtils.getName(imMessage));
        }, 1000);

        if (!Tools.isEmpty(liveAnchorInfo.getBoardContent())) {
            IMessage imMessage = createAndSendMessageContent(LiveUtils.createStudioMessage(LivePlayerActivity.this, liveAnchorInfo.getBoardContent(), "notice1"), false);
            addIMMsgAndScrollToEnd(imMessage);
        }
    }

    /**
     * JMessage path. The join time is recorded first so that onEventMainThread can drop earlier
     * non-text events. The room info is then queried, and the room is entered only if that query
     * gives a result.
     */
    private void initJiGuang(LiveAnchorInfo liveAnchorInfo) {
        initJiGuangTime = new Date().getTime();
        JMessageClient.registerEventReceiver(this);
        ChatRoomManager.getChatRoomInfos(Collections.singleton(roomID), new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int status, String desc, List<ChatRoomInfo> chatRoomInfos) {
                // A null list becomes a null string and is treated as failure: the reason is
                // stored in mChatRoomdisableMsg and reported to CrashReport. An empty list prints
                // as "[]", so it still goes on to enter the room.
                String roomInfoStr = chatRoomInfos == null ? null : chatRoomInfos.toString();
                if (TextUtils.isEmpty(roomInfoStr)) {
                    mChatRoomdisableMsg = "聊天室初始化失败，如需聊天，请重新登录(" + status + ", " + roomID + ")";
                    CrashReport.postCatchedException(new Exception(mChatRoomdisableMsg));
                } else {
                    ChatRoomManager.enterChatRoom(roomID, new RequestCallback<Conversation>() {
                        @Override
                        public void gotResult(int resultCode, String desc, Conversation conversation) {
                            Log.e(TAG, "enter room, gotResult, code:" + resultCode + ", msg:" + desc);
                            // The conversation comes from the callback first, then from an
                            // existing chat-room conversation, and is created as a last resort, so
                            // mConversation is never null after this point.
                            if (conversation != null) {
                                mConversation = conversation;
                            } else {
                                mConversation = JMessageClient.getChatRoomConversation(roomID);
                            }
                            if (mConversation == null) {
                                mConversation = Conversation.createChatRoomConversation(roomID);
                            }
                            llBottom.setVisibility(View.VISIBLE);
                            Message inRoomMsg = LiveUtils.createMsg(LivePlayerActivity.this, "", "inRoom", mConversation);
                            JMessageClient.sendMessage(inRoomMsg);
                            showEnterRoomAnim(LiveUtils.getName(inRoomMsg.getFromUser()));
                            if (!Tools.isEmpty(liveAnchorInfo.getBoardContent())) {
                                Message msg = LiveUtils.createMsg(LivePlayerActivity.this, liveAnchorInfo.getBoardContent(), "notice1", conversation);
                                addMsgAndScrollToEnd(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    //im发送消息
    protected void sendMessage(IMessage msg) {

        // Only the sender, receiver and raw content are copied. The send is asynchronous and
        // returns no result here.
        RoomMessage rm = new RoomMessage();
        rm.sender = msg.sender;
        rm.receiver = msg.receiver;
        rm.content = msg.content.getRaw();

        IMService.getInstance().sendRoomMessageAsync(rm);
    }

    /**
     * Builds an outgoing IMessage from the stored current uid to roomID. It is sent only when send
     * is true, and it is marked acknowledged either way before being returned, so callers can show
     * it in the list at once.
     */
    protected IMessage createAndSendMessageContent(MessageContent content, boolean send) {
        long uid = IMSPManager.getLong("currentUid");
        IMessage msg = new IMessage();
        msg.sender = uid;
        msg.receiver = roomID;
        msg.setContent(content);
        msg.timestamp = TimeUtil.now();
        msg.isOutgoing = true;

        if (send) {
            this.sendMessage(msg);
        }

        msg.setAck(true);

        return msg;
    }

    /**
     * Builds a full-width, wrap-height sheet at the bottom of the screen around v. Callers set
     * their dismiss listener only after this call, because the dialog object is created here.
     */
    private void showBottomDialog(View v) {
        if (mBottomDialog != null) {
            mBottomDialog.dismiss();
        }
        mBottomDialog = new MDCoustomDialog(this);
        mBottomDialog.setBackgroundColor(Color.TRANSPARENT);
        mBottomDialog.setCustomView(v);
        mBottomDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomDialog.setDialog_width(getResources().getDisplayMetrics().widthPixels);
        mBottomDialog.setGravity(Gravity.BOTTOM);
        mBottomDialog.setThemeResId(R.style.live_transparent_dialog);
        mBottomDialog.create();
        mBottomDialog.getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        mBottomDialog.show();
    }

    /**
     * JMessage event callback, registered in initJiGuang. The messages are copied so that removing
     * items does not touch the event's own list. Control events are handled and removed; what
     * remains is added to the chat list.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> data = new ArrayList<>();
        data.addAll(event.getMessages());
        Log.e(TAG, "onEventMainThread, 接收消息：" + data.size());
        String eventType;
        for (Iterator<Message> iterator = data.iterator(); iterator.hasNext(); ) {
            Message msg = iterator.next();
            eventType = msg.getContent().getStringExtra("type");
            // Non-text events created before this screen joined the room are dropped, so earlier
            // refresh or entry events are not replayed.
            if (msg.getCreateTime() < initJiGuangTime && !"text".equals(eventType)) {
                Log.e(TAG, "移除之前的非文字消息");
                iterator.remove();
                continue;
            }
            if ("leaveRoom".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 离房事件");
                iterator.remove();
            } else if ("inRoom".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 进房事件");
                showEnterRoomAnim(LiveUtils.getName(msg.getFromUser()));
                iterator.remove();
                // Entry events raise the shown audience count faster while it is small. At 9 it
                // becomes 12, with two extra anonymous banners; at 20 it becomes 22, with one;
                // above 30 it only adds 1.
                if (onlineCount <= 10) {
                    onlineCount += 3;
                    showEnterRoomAnim("有新朋友");
                    showEnterRoomAnim("有新朋友");
                } else if (onlineCount <= 30) {
                    onlineCount += 2;
                    showEnterRoomAnim("有新朋友");
                } else {
                    onlineCount += 1;
                }
                setOnlineCountStr();
            } else if ("refreshProduct".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 刷新商品列表事件");
                // Events within 500 ms of the last request only update mQuId. The pending result
                // reads mQuId when it arrives, so it still spotlights the newest id.
                long eventTime = SystemClock.uptimeMillis();
                String qiuId = msg.getContent().getStringExtra("content");
                if (Tools.isNumeric(qiuId)) {
                    mQuId = qiuId;
                }
                if (eventTime - updateProductListTime > 500) {
                    mViewModel.getLiveProduct(this, staffId);
                    updateProductListTime = eventTime;
                }
                iterator.remove();
            } else if ("refreshDiscount".equals(eventType)) {
                iterator.remove();
                Log.e(TAG, "onEventMainThread: 刷新优惠券列表事件");
                long eventTime = SystemClock.uptimeMillis();
                if (eventTime - updateCouponListTime > 500) {
                    mViewModel.getLiveCouponList(this, staffId);
                    updateCouponListTime = eventTime;
                }
            } else if ("refreshAnnouncement".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 刷新公告列表事件");
                long eventTime = SystemClock.uptimeMillis();
                if (eventTime - updateNoticeListTime > 500) {
                    mViewModel.getLiveNoticeList(this, staffId);
                    updateNoticeListTime = eventTime;
                }
                iterator.remove();
            } else if ("topAnnouncement".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 置顶公告事件");
                // Built with a null conversation because it is only shown locally, never sent.
                Message notice = LiveUtils.createMsg(this, msg.getContent().getStringExtra("content"), "notice2", null);
                addMsgAndScrollToEnd(notice);
                iterator.remove();
            } else if ("refresh".equals(eventType)) {
                if (paramStaffId == 0) {
                    mViewModel.getAnchorList(this, 2);
                } else {
                    mViewModel.getLiveHostByStaffId(this, paramStaffId);
                }
                iterator.remove();
            } else if ("sold_notice".equals(eventType)) {
                mViewModel.getLiveProduct(this, staffId);
                iterator.remove();
            } else if ("refreshQuestionList".equals(eventType)) {
                mViewModel.getQuestionList(this, staffId);
                iterator.remove();
            } else if ("refreshPasterList".equals(eventType)) {
                mViewModel.getAdvPictureList(this, staffId);
                iterator.remove();
            } else if ("refreshLimitDiscount".equals(eventType)) {
                // The event content is passed on as-is to the limited-coupon request; empty
                // content is ignored.
                String limitjson = msg.getContent().getStringExtra("content");
                if (!Tools.isEmpty(limitjson)) {
                    mViewModel.getLimitedCoupon(context, staffId, limitjson);
                }
                iterator.remove();
            } else if ("refreshAnchorInfo".equals(eventType)) {
                mViewModel.getAnchorInfo(context, staffId);
                iterator.remove();
            } else if ("clickLike".equals(eventType)) {
                updateThumbsUpView(msg.getContent().getStringExtra("content"));
            } else if (!LiveUtils.isTextMsg(eventType)) {
                iterator.remove();
            }
        }
        if (!data.isEmpty()) {
            Log.e(TAG, "onEventMainThread, addMsg到adapter中：" + data.size());
            mAdapter.addMsg(data);
            // The scroll waits 500 ms so the adapter's new rows exist before scrolling to the last
            // one.
            msgList.postDelayed(() -> msgList.smoothScrollToPosition(mAdapter.getItemCount() - 1), 500);
        }
    }

    /**
     * Slides the banner in from the left edge over 500 ms, holds it for 2 s, then slides it out
     * over 500 ms. The text is set when the slide starts; an empty name hides the banner instead.
     */
    private void showEnterRoomAnim(String name) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Interpolator interpolator = new LinearInterpolator();
        ObjectAnimator enterAnim = ObjectAnimator.ofFloat(tv_enter_room_remind, "translationX", -screenWidth, 0);
        enterAnim.setDuration(500);
        enterAnim.setInterpolator(interpolator);
        enterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!Tools.isEmpty(name)) {
                    tv_enter_room_remind.setText(name + "来了");
                    tv_enter_room_remind.setVisibility(View.VISIBLE);
                } else {
                    tv_enter_room_remind.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_enter_room_remind.postDelayed(() -> {
                    ObjectAnimator levelAnim = ObjectAnimator.ofFloat(tv_enter_room_remind, "translationX", 0, -screenWidth);
                    levelAnim.setDuration(500);
                    levelAnim.setInterpolator(interpolator);
                    levelAnim.start();
                }, 2000);
            }
        });
        enterAnim.start();
    }

    /**
     * The room gets a leaveRoom message before leaving, on whichever IM path is active. The
     * JMessage path skips that message if no conversation was ever obtained.
     */
    private void leaveChatRoom() {
        if (PririlixBaseApplication.IS_NEW_IM) {
            createAndSendMessageContent(LiveUtils.createStudioMessage(this, "", "leaveRoom"), true);
            IMService.getInstance().leaveRoom(this.roomID);
        } else {
            if (mConversation != null) {
                JMessageClient.sendMessage(LiveUtils.createMsg(this, "", "leaveRoom", mConversation));
            }
            ChatRoomManager.leaveChatRoom(roomID, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    Log.e(TAG, "leaveChatRoom: " + responseMessage);
                }
            });
        }
    }

    //处理接口数据
    public void onGetProductList(BaseObserverData<LiveProductListBean> baseObserverData) {
        // Updates the cart badge and any open sheet, then picks the product to spotlight. That is
        // the one matching mQuId if an id is pending (marked as new), otherwise the first product.
        // A pending id that matches nothing shows no card.
        Log.e(TAG, "onGetProductList: ");
        if (baseObserverData.isSucc()) {
            productList = baseObserverData.getData();
            if (isProduct == 1) {
                showProductListDialog(productList);
                isProduct = 0;
            }
            if (productList.getProductList() == null || productList.getProductList().isEmpty()) {
                mFLCart.setVisibility(View.GONE);
            } else {
                mFLCart.setVisibility(View.VISIBLE);
                int count = productList.getProductList().size();
                // The badge is capped, so 120 products show "99+".
                mIvCartCount.setText(count > 99 ? "99+" : (count + ""));
            }
            if (mProductListAdapter != null) {
                mProductListAdapter.setData(productList.getProductList(), tvProductListDialogTitle);
            }
            if (productList.getProductList() != null && !productList.getProductList().isEmpty()) {
                LiveProductListBean.ProductListBean productListBean = null;
                if (!Tools.isEmpty(mQuId)) {
                    for (LiveProductListBean.ProductListBean bean : productList.getProductList()) {
                        if (bean.getId().equals(mQuId)) {
                            bean.setLocalNewProduct(true);
                            productListBean = bean;
                            break;
                        }
                    }
                    mQuId = "";
                } else {
                    productListBean = productList.getProductList().get(0);
                }
                if (productListBean != null) {
                    // While a card is on screen the pick waits in mNextProductListBean; rvDownAnim
                    // shows it when the current card has left.
                    if (isProductShowing) {
                        mNextProductListBean = productListBean;
                    } else {
                        showCurrentProduct(productListBean);
                    }
                }
            }
        } else {
            baseObserverData.toastErrorMsg(this);
        }
    }

    //处理接口数据
    public void onGetCouponListResult(BaseObserverData<LiveCouponDataBean> baseObserverData) {
        Log.e(TAG, "onGetCouponList: ");
        if (baseObserverData.isSucc()) {
            mCouponData = baseObserverData.getData();
            // The coupon icon shows only while the returned list has entries, and it is also
            // hidden when the request fails.
            iv_coupon.setVisibility(mCouponData.getData().isEmpty() ? View.GONE : View.VISIBLE);
            if (liveCouponListAdapter != null) {
                liveCouponListAdapter.setData(mCouponData.getData(), mCouponData.getDialog());
            }
        } else {
            iv_coupon.setVisibility(View.GONE);
            baseObserverData.toastErrorMsg(this);
        }
    }

    //处理接口数据
    public void onGetCNoticeListResult(BaseObserverData<List<LiveNoticeBean>> baseObserverData) {
        Log.e(TAG, "onGetCouponList: ");
        if (baseObserverData.isSucc()) {
            noticeList = baseObserverData.getData();
            if (noticeList != null && noticeList.size() > 0) {
                llNotice.setVisibility(View.VISIBLE);
                // The label shows the number of notices, for example "3条公告".
                tvNotice.setText(noticeList.size() + "条公告");
            } else {
                llNotice.setVisibility(View.GONE);
            }
            if (liveNoticeListAdapter != null) {
                liveNoticeListAdapter.setData(noticeList, tvNoticeListDialogTitle);
            }
        } else {
            baseObserverData.toastErrorMsg(this);
        }
    }

    //处理接口数据
    public void onGetCouponResult(BaseObserverData<String> baseObserverData) {
        Log.e(TAG, "onGetCouponList: ");
        if (baseObserverData.isSucc()) {
            // After a claim succeeds the coupon list is fetched again, so the open sheet reflects
            // the new state.
            PririlixUITools.showDialogWhenSucess(context, baseObserverData.getData());
            mViewModel.getLiveCouponList(context, staffId);
        } else {
            baseObserverData.toastErrorMsg(this);
        }
    }

    //处理接口数据
    public void onGetAnchorInfo(BaseObserverData<CurrentAnchorInfo> baseObserverData) {
        if (baseObserverData.isSucc() && baseObserverData.getData() != null) {
            CurrentAnchorInfo currentAnchorInfo = baseObserverData.getData();
            Log.e(TAG, "onGetAnchorInfo, " + currentAnchorInfo);
            // The portrait is kept because the lottery draw dialog shows it.
            mAnchorAvatar = currentAnchorInfo.getPortrait();
            AsynImageUtil.display(currentAnchorInfo.getPortrait(), ivPhoto);
            tv_name.setText(currentAnchorInfo.getNick());
            clAnchorinfo.setVisibility(View.VISIBLE);
        } else {
            baseObserverData.toastErrorMsg(this);
        }
    }

    public void onLiveWishResult(BaseObserverData<Boolean> baseObserverData) {
        Log.e(TAG, "onLiveWishResult: ");
        // dialog is the loading indicator shown by the wish commit button; it is closed whatever
        // the result. Closing the wish dialog also schedules the wish button to fold.
        dialog.dismiss();
        if (baseObserverData.isSucc()) {
            if (mWishInputDialog != null) {
                mWishInputDialog.dismiss();
            }
        } else {
            baseObserverData.toastErrorMsg(this);
        }
    }

    public void onReportLikeResult(BaseObserverData<LiveOnlineCount> baseObserverData) {
        Log.e(TAG, "onReportLikeResult: " + baseObserverData);
    }

    public void onReportEntryResult(BaseObserverData<Map<String, String>> baseObserverData) {
        Log.e(TAG, "onReportEntryResult: " + baseObserverData);
        // The returned map is kept as the button's tag, so a tap can report it through
        // reportProductPop. showQuestinAnim hides the button again after 10 s.
        if (baseObserverData.isSucc() && !baseObserverData.getData().isEmpty()) {
            mBtnQuickAsk.setTag(baseObserverData.getData());
            mBtnQuickAsk.setText(baseObserverData.getData().get("question"));
            showQuestinAnim.start();
        }
    }

    public void onQuestionEntryResult(BaseObserverData<List<LiveQuestionBean>> baseObserverData) {
        if (!baseObserverData.isSucc()) {
            return;
        }
        List<LiveQuestionBean> data = baseObserverData.getData();
        // The chips are rebuilt from scratch on every result, and the scroll row is hidden when
        // there are none. Each chip is 12 sp text with 8/4 dp padding and a 10 dp gap to its
        // right.
        mLLQuickAskTips.removeAllViews();
        int paddingHorizontal = UITools.dip2px(context, 8);
        int paddingVertical = UITools.dip2px(context, 4);
        int minHeight = UITools.dip2px(context, 20);
        int spacing = UITools.dip2px(context, 10);
        if (data.isEmpty()) {
            mLayoutQuickAsk.setVisibility(View.GONE);
        } else {
            mLayoutQuickAsk.setVisibility(View.VISIBLE);
        }
        for (LiveQuestionBean bean : data) {
            TextView textView = new TextView(context);
            textView.setTextSize(12);
            textView.setMinHeight(minHeight);
            textView.setSingleLine(true);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setTextColor(getResources().getColor(R.color.dark));
            textView.setBackgroundResource(R.drawable.bg_gray_corner_border);
            textView.setText(bean.getContent());
            // 先确定布局的宽和高，再确定位置
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.rightMargin = spacing;
            mLLQuickAskTips.addView(textView, params);
            //添加点击事件
            textView.setOnClickListener(v -> addFilterClick(bean));
        }
    }

    /**
     * Per-question cooldown: timeKeep holds the earliest time the question may be sent again. With
     * toastInterval 5 and a tap at T, timeKeep becomes T+5000; a tap at T+3000 only shows the
     * toast text, and one at T+6000 reports and sends.
     */
    private void addFilterClick(LiveQuestionBean bean) {

        Long nowTimeStamp = System.currentTimeMillis();//当前时间戳
        if (bean.getTimeKeep() < nowTimeStamp) {
            Long afterTimeStamp = bean.getToastInterval() * 1000 + nowTimeStamp;
            bean.setTimeKeep(afterTimeStamp);
            Logs.Error(TAG, "当前时间戳 " + nowTimeStamp);
            Logs.Error(TAG, "未来时间戳 " + bean.getTimeKeep());

            if (softKeyboardHelper != null && softKeyboardHelper.isKeyboardOpened()) {
                SoftKeyboardStateHelper.hideKeyBoard(this, llEt);
            }
            mViewModel.reportQuickComment(context, staffId, bean.getType(), bean.getId(), bean.getContent());

            sendMessage(bean.getContent());
        } else {
            ToastUtils.toast(bean.getToastContent());
        }

    }

    public void onPictureEntryResult(BaseObserverData<List<LiveAdvPictureBean>> baseObserverData) {
        // Old stickers are cleared first. Positions are fractions of the sticker view's size taken
        // when the result arrives, so an x fraction of 0.5 on a 1080 px wide view places a sticker
        // at 540 px. Each image is added whenever its load finishes.
        mStickerView.removeAllStickers();
        if (baseObserverData.isSucc() && !baseObserverData.getData().isEmpty()) {
            final int stickerViewWidth = mStickerView.getWidth();
            final int stickerViewHeight = mStickerView.getHeight();
            for (LiveAdvPictureBean bean : baseObserverData.getData()) {
                AsynImageUtil.getDrawable(bean.getFilePath(), new AsynImageUtil.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        DrawableSticker sticker = new DrawableSticker(resource, (int) (bean.getPercentWidth() * stickerViewWidth), (int) (bean.getPercentHeight() * stickerViewWidth));
                        float x = bean.getPercentX() * stickerViewWidth;
                        float y = bean.getPercentY() * stickerViewHeight;
                        mStickerView.addSticker(sticker.setUserSet(true).setTagInfo(bean), x, y, bean.getAngle());
                    }
                });
            }
        }
    }

    //处理接口数据
    public void onGetAnchorList(BaseObserverData<LiveAnchorInfo> baseObserverData) {
        // Entry point for a live anchor. Null data, a false status, an empty pull URL or any
        // exception while reading the data all show the paused view. A non-numeric room id makes
        // parseLong throw and ends up there too.
        if (baseObserverData.isSucc()) {
            if (baseObserverData.getData() == null) {
                //显示主播离开页面
                showPauseView();
            } else {
                LiveAnchorInfo liveAnchorInfo = baseObserverData.getData();
                if (liveAnchorInfo != null && liveAnchorInfo.isStatus()) {
                    try {
                        pullUrl = liveAnchorInfo.getPullUrl_flv();
                        // The running anchor and this activity are published on the application
                        // object and cleared again in onDestroy.
                        PririlixBaseApplication.livingStaffId = staffId = liveAnchorInfo.getStaffId();
                        PririlixBaseApplication.livingActivity = this;
                        roomID = Long.parseLong(liveAnchorInfo.getRoomId());
                        shareLink = liveAnchorInfo.getShareLink();

                        mViewModel.getLiveProduct(this, staffId);
                        mViewModel.getQuestionList(context, staffId);
                        mViewModel.getAdvPictureList(this, staffId);
                        // The wish button is revealed with its expand animation only the first
                        // time; a later refresh leaves it as it is.
                        if (btnWish.getVisibility() != View.VISIBLE) {
                            btnWish.setVisibility(View.VISIBLE);
                            startBtnWishAnim(context, btnWish, true);
                        }
                        Log.e(TAG, "onGetAnchorList, roomID:" + roomID + ", staffId:" + staffId + ", pullUrl:" + pullUrl);
                        // The follow prompt is posted with the anchor info after
                        // getStartToastSecond seconds. handleMessage checks the follow state again
                        // when it fires, so following in the meantime cancels it.
                        if (!liveAnchorInfo.isFans()) {
                            delayHandler.sendMessageDelayed(delayHandler.obtainMessage(HANDLER_WHAT_ATTENTION_DIALOG, liveAnchorInfo), liveAnchorInfo.getStartToastSecond() * 1000L);
                        }
                        if (TextUtils.isEmpty(pullUrl)) {
                            //显示主播离开页面
                            showPauseView();
                        } else {
                            mViewModel.getAnchorInfo(this, staffId);
                            mViewModel.isFans(this, staffId);
                            mViewModel.getLotteryChance(context, staffId);
                            mViewModel.reportEntryInfo(this, staffId, mUqid, mProductType);

                            // If the IM database is not ready yet, IM is initialised and
                            // checkImIsInit waits for it before entering the room. The chat list
                            // gets the adapter that matches the active IM path.
                            if (PririlixBaseApplication.IS_NEW_IM) {
                                if (ConversationDB.getInstance().getDb() == null) {
                                    IMPririlixHelper.getInstance().initIM();
                                    checkImIsInit(liveAnchorInfo);
                                } else {
                                    initIMRoom(liveAnchorInfo);
                                }
                                msgList.setAdapter(mIMAdapter);
                            } else {
                                initJiGuang(liveAnchorInfo);
                                msgList.setAdapter(mAdapter);
                            }
                            mLivePlayer.startPlay(pullUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                            // Starts the first poll now; each poll then schedules the next one
                            // three minutes later.
                            delayHandler.sendEmptyMessage(HANDLER_WHAT_ONLINE_COUNT);
                            rl_pause.setVisibility(View.GONE);
                            if (!isFirstPlay) {
                                rl_pause.setVisibility(View.GONE);
                            } else {
                                isFirstPlay = false;
                            }
                        }
                    } catch (Exception e) {
                        //显示主播离开页面
                        showPauseView();
                    }
                } else {
                    //显示主播离开页面
                    showPauseView();
                }
            }
        } else {
            baseObserverData.toastErrorMsg(this);
        }
    }

    /**
     * Checks every 50 ms on a Timer thread until the IM database exists, then enters the room on
     * the UI thread and stops itself. onDestroy cancels it if the screen closes first.
     */
    private void checkImIsInit(LiveAnchorInfo liveAnchorInfo) {
        taskCheckImInit = new TimerTask() {
            @Override
            public void run() {
                if (ConversationDB.getInstance().getDb() == null) {
                    return;
                }
                runOnUiThread(() -> initIMRoom(liveAnchorInfo));
                taskCheckImInit.cancel();
                timerCheckImInit.cancel();
            }
        };
        timerCheckImInit = new Timer();
        timerCheckImInit.schedule(taskCheckImInit, 0L, 50L);
    }

    public void onGetLimitedCoupon(BaseObserverData<LiveLimitCouponBean> baseObserverData) {
        if (baseObserverData.isSucc()) {
            showLimitedCouponDialog(baseObserverData.getData());
        }
    }

    /**
     * The claim button is enabled again whatever the result. If the coupon dialog has been closed,
     * its dismiss listener has already nulled the views, so nothing more is done. The client
     * status sets the button's tag, which its click handler reads.
     */
    public void onGetLimitCouponResult(BaseObserverData<LiveLimitCouponResultBean> baseObserverData) {
        dialog.dismiss();
        if (mBtnGetCoupon != null) {
            mBtnGetCoupon.setEnabled(true);
        }
        if (baseObserverData.isSucc()) {
            if (mTvLimitCouponTips == null || mBtnGetCoupon == null) {
                return;
            }
            LiveLimitCouponResultBean resultBean = baseObserverData.getData();
            mTvLimitCouponTips.setText(resultBean.getResultTips());
            mLimitCouponAdapter.setClaimResult(resultBean);
            // Status 2 turns the button into a plain close button (tag 2). Status 4 closes the
            // dialog and shows a toast. Any other status sets tag 1, and the next tap then opens
            // the product sheet.
            if (resultBean.getClientStatus() == 2) {
                mBtnGetCoupon.setTag(2);
                mBtnGetCoupon.setTextColor(Color.BLACK);
                mBtnGetCoupon.setText("知道了");
                mBtnGetCoupon.setBackgroundResource(R.drawable.bg_black_stroke_conner);
            } else if (resultBean.getClientStatus() == 4) {
                if (mLimitCouponDialog != null) {
                    mLimitCouponDialog.dismiss();
                }
                CustomMsgDialog.showToastWithoutWordCount(context, resultBean.getResultTips());
            } else {
                mBtnGetCoupon.setTag(1);
                mBtnGetCoupon.setTextColor(Color.WHITE);
                mBtnGetCoupon.setText("立即使用");
                mBtnGetCoupon.setBackgroundResource(R.drawable.bg_button_red_gradient);
            }
        } else {
            baseObserverData.toastErrorMsg(context);
        }
    }

    public void onGetLotteryChannelResult(BaseObserverData<LiveLotteryChanceBean> baseObserverData) {
        LiveLotteryChanceBean data = baseObserverData.getData();
        // The lottery banner shows only when the result asks for an image. hasLotteryChance is
        // true when the list is null or empty, and then a tap only shows a toast instead of
        // opening the draw.
        if (baseObserverData.isSucc() && data.isShowImage()) {
            mLayoutLottery.setVisibility(View.VISIBLE);
            AsynImageUtil.display(data.getShowLotteryImg(), mIvLotteryTips);
            mBtnLotteryDraw.setText(data.getText());
            boolean hasLotteryChance = data.getList() == null || data.getList().isEmpty();
            // Any follow-gated lottery sets hasFansLottery, which keeps the follow prompt from
            // appearing on top of the lottery offer.
            if (!hasLotteryChance && !hasFansLottery) {
                for (LiveLotteryChanceBean.LotteryBean bean : data.getList()) {
                    if (bean.needFollow()) {
                        hasFansLottery = true;
                        break;
                    }
                }
            }
            mLayoutLottery.setOnClickListener(view -> {
                if (hasLotteryChance) {
                    CustomMsgDialog.showToastWithoutWordCount(context, "今天抽奖机会已用完\n明天再来吧~");
                    return;
                }
                // The first offered lottery is drawn. The dialog is built once and reused, and its
                // callback may also follow the anchor and send the required barrage text to chat.
                LiveLotteryChanceBean.LotteryBean bean = data.getList().get(0);
                bean.setImg(mAnchorAvatar);
                if (mDialogLotteryDraw == null) {
                    mDialogLotteryDraw = new DialogLiveLotteryDraw(context, draw -> {
                        dialog.show();
                        ((LivePlayerViewModel) mViewModel).drawLottery(context, staffId, draw.getActivityNo(), draw.getLotteryCondition());
                        if (draw.needFollow()) {
                            ((LivePlayerViewModel) mViewModel).addFans(context, staffId);
                        }
                        if (draw.needReply()) {
                            sendMessage(draw.getBarrage());
                        }
                    });
                }
                mDialogLotteryDraw.show(bean);
            });
        } else {
            mLayoutLottery.setVisibility(View.GONE);
        }
    }

    /**
     * On success the remaining chances are fetched again before the result is shown, so the banner
     * stays current. A failure only shows a toast.
     */
    public void onDrawLotteryChannelResult(BaseObserverData<LiveLotteryResultBean> baseObserverData) {
        dialog.dismiss();
        if (!baseObserverData.isSucc()) {
            baseObserverData.toastErrorMsg(context);
            return;
        }
        mViewModel.getLotteryChance(context, staffId);
        if (mDialogLotteryDraw != null) {
            mDialogLotteryDraw.dismiss();
        }
        LiveLotteryResultBean data = baseObserverData.getData();
        if (mDialogLotteryResult == null) {
            mDialogLotteryResult = new DialogLiveLotteryResult(context);
        }
        mDialogLotteryResult.show(data);
    }

    /**
     * Called on pause to continue the stream in a floating window. It is skipped while the share
     * screen is opening. The window is handed the running player.
     */
    private void startWindowPlayDelay() {
        if (isStartShareAcitivty) {
            return;
        }
        mFloatWindow = (IFloatWindowImpl) FloatPlayerView.showFloatPlayer(this, pullUrl);
        if (mFloatWindow != null) {
            mFloatPlayerView = (FloatPlayerView) mFloatWindow.getView();
            mFloatPlayerView.startPlayDelay(mLivePlayer);
        }
    }

    /**
     * Clears the share flag on every resume, then lets the floating window show again and pauses
     * its view.
     */
    private void stopWindowPlay() {
        isStartShareAcitivty = false;
        if (mFloatPlayerView == null) {
            return;
        }
        mFloatWindow.setForceUnshow(false);
        mFloatPlayerView.onPause();
    }

    @Override
    protected void onPause() {
        // The main player and view are paused before the floating window takes over the stream.
        // The isAlertDialog cache entry is true while this screen is paused and false while it is
        // resumed.
        super.onPause();
        mLivePlayer.pause();
        mView.onPause();
        startWindowPlayDelay();
        ACache.get(this).put("isAlertDialog", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopWindowPlay();
        mLivePlayer.resume();
        mView.onResume();
        ACache.get(this).put("isAlertDialog", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAttentionTimer != null) {
            mAttentionTimer.cancel();
        }
        if (mCouponTimer != null) {
            mCouponTimer.cancel();
        }
        PririlixBaseApplication.livingStaffId = 0;
        PririlixBaseApplication.livingActivity = null;
        if (mFloatPlayerView != null) {
            mFloatPlayerView.onDestroy();
        }
        leaveChatRoom();
        cancelProductAnim();
        if (showQuestinAnim != null && showQuestinAnim.isRunning()) {
            showQuestinAnim.cancel();
        }
        if (hideQuestionAnim != null && hideQuestionAnim.isRunning()) {
            hideQuestionAnim.cancel();
        }
        mLivePlayer.stopPlay(true);
        mView.onDestroy();
        if (taskCheckImInit != null) {
            taskCheckImInit.cancel();
            taskCheckImInit = null;
        }
        if (timerCheckImInit != null) {
            timerCheckImInit.cancel();
            timerCheckImInit = null;
        }
        if (timerLike != null) {
            timerLike.cancel();
            timerLike = null;
        }
        if (taskLike != null) {
            taskLike.cancel();
            taskLike = null;
        }
        delayHandler.removeCallbacksAndMessages(null);
        IMService.getInstance().removeRoomObserver(this);
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        Log.e(TAG, "onPlayEvent, msg:" + bundle.getString(TXLiveConstants.EVT_MSG));
        // A dropped connection or the end of the stream shows the paused overlay; the next begin
        // event hides it again.
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            rl_pause.setVisibility(View.VISIBLE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            rl_pause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    private void addIMMsgAndScrollToEnd(IMessage message) {
        mIMAdapter.addMsg(message);
        // The scroll is skipped when the adapter is empty, since position -1 is not valid.
        if (mIMAdapter.getItemCount() - 1 >= 0) {
            msgList.smoothScrollToPosition(mIMAdapter.getItemCount() - 1);
        }
    }

    private void addMsgAndScrollToEnd(Message msg) {
        mAdapter.addMsg(msg);
        if (mAdapter.getItemCount() - 1 >= 0) {
            msgList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * The overlay also hides the chat bar, so no input can be started while the anchor is away.
     */
    private void showPauseView() {
        rl_pause.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Likes are handled by the touch listener set in findViewById.
        if (v.getId() == R.id.iv_like) {
            //点赞由触摸事件处理
        } else if (v.getId() == R.id.fl_live_cart) {
            showProductListDialog(productList);
        } else if (v.getId() == R.id.iv_live_coupon) {
            showCouponListDialog(mCouponData);
        } else if (v.getId() == R.id.ll_notice) {
            showNoticeListDialog(noticeList);
        } else if (v.getId() == R.id.iv_share) {
            share();
        } else if (v.getId() == R.id.tv_chat) {
            // Focus and keyboard wait for the next layout pass, so the newly visible input is laid
            // out first. The listener removes itself and runs only once.
            llBottom.setVisibility(View.GONE);
            llEt.setVisibility(View.VISIBLE);
            llEt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    etInput.requestFocus();
                    SoftKeyboardStateHelper.showKeyboard(LivePlayerActivity.this, etInput);
                }
            });
        } else if (v.getId() == R.id.video_view) {
            // A tap on the video closes the keyboard if it is open; otherwise it toggles the whole
            // overlay.
            if (softKeyboardHelper != null && softKeyboardHelper.isKeyboardOpened()) {
                SoftKeyboardStateHelper.hideKeyBoard(this, llEt);
            } else if (mLiveContent.getVisibility() == View.VISIBLE) {
                mLiveContent.setVisibility(View.GONE);
            } else {
                mLiveContent.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.ll_follow) {
            // Unfollowing asks for confirmation first, while following is sent at once.
            if (isFans) {
                UITools.showMsgAndClick(context, "温馨提示"
                        , "您确定要取消关注主播么"
                        , "确定"
                        , "继续关注"
                        , false, (dialog1, which) -> ((LivePlayerViewModel) mViewModel).removeFans(context, staffId)
                        , (dialog1, which) -> dialog1.dismiss());
            } else {
                mViewModel.addFans(context, staffId);
            }
        } else if (v.getId() == R.id.btn_live_wish) {
            // startBtnWishAnim stores !isExpend as the tag, so a true tag means folded. A tap on a
            // folded button expands it; a tap on an expanded one opens the wish dialog.
            if (btnWish.getTag() != null && (boolean) btnWish.getTag()) {
                //api@mark 直播愿望
                startBtnWishAnim(context, btnWish, true);
            } else {
                showInputWishDialog();
            }
        } else if (v.getId() == R.id.btn_quick_ask) {
            //上报快捷提问进入商品页面数据
            ((LivePlayerViewModel) mViewModel).reportProductPop(context, staffId, (Map<String, String>) mBtnQuickAsk.getTag());
            // Sends the question text to chat and slides the button away at once, without waiting
            // for its 10 s auto-hide.
            sendMessage(mBtnQuickAsk.getText().toString());
            hideQuestionAnim.start();
        } else if (v.getId() == R.id.btn_close_lottery_tips) {
            mLayoutLottery.setVisibility(View.GONE);
        }
    }

    /**
     * A null list does nothing. With the sheet open, the adapter is refreshed and the sheet closes
     * when the list becomes empty. Otherwise a new sheet is inflated around the one adapter, which
     * is kept for the life of the screen.
     */
    private void showProductListDialog(LiveProductListBean productList) {
        if (productList == null) {
            return;
        }
        List<LiveProductListBean.ProductListBean> productListBeans = productList.getProductList();
        if (isProductListShowing) {
            mProductListAdapter.setData(productListBeans, tvProductListDialogTitle);
            if (productListBeans.isEmpty()) {
                mBottomDialog.dismiss();
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_product_list, null);
            tvProductListDialogTitle = view.findViewById(R.id.tv_title);
            TextView tv_more = view.findViewById(R.id.tv_more);
            // The "more" link shows only when a second-hand URL is present, and it routes to that
            // URL.
            if (!Tools.isEmpty(productList.getSecondHandUrl())) {
                tv_more.setVisibility(View.VISIBLE);
                tv_more.setOnClickListener(v -> new MDRouters.Builder().build(productList.getSecondHandUrl()).create(this).go());
            } else {
                tv_more.setVisibility(View.GONE);
            }
            RecyclerView rv = view.findViewById(R.id.rv_product_list);
            if (mProductListAdapter == null) {
                // Tapping a product reports interest, posts its question text to chat and closes
                // the sheet.
                mProductListAdapter = new ProductListAdapter(this, productListBean -> {
                    ((LivePlayerViewModel) mViewModel).reportProductWantToKnow(context, staffId, productListBean.getType(), productListBean.getUqId(), productListBean.getQuestionText());
                    sendMessage(productListBean.getQuestionText());
                    mBottomDialog.dismiss();
                });
            }
            mProductListAdapter.setData(productListBeans, tvProductListDialogTitle);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(mProductListAdapter);
            isProductListShowing = true;
            showBottomDialog(view);
            mBottomDialog.getDialog().setOnDismissListener(dialog -> isProductListShowing = false);
        }
    }

    private void showCouponListDialog(LiveCouponDataBean couponData) {
        // With the sheet open, the adapter and "more" text are refreshed and the sheet closes once
        // the stored list is empty. Otherwise a new sheet is built, its footer button routing to
        // the dialog's confirm link.
        if (isCouponListShowing) {
            if (mCouponData != null) {
                liveCouponListAdapter.setData(couponData.getData(), couponData.getDialog());
                liveCouponListAdapter.setBtnMoreText(couponData.getDialog().getTitle());
                if (mCouponData.getData().isEmpty()) {
                    mBottomDialog.dismiss();
                }
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_coupon_list, null);
            TextView tv_more = view.findViewById(R.id.btn_more_coupon);
            RecyclerView rv = view.findViewById(R.id.rv_coupon_list);
            if (liveCouponListAdapter == null) {
                liveCouponListAdapter = new LiveCouponListAdapter(this);
                // Tapping a coupon claims it by rule code; the success path then fetches the list
                // again.
                liveCouponListAdapter.setItemListener(couponBean -> {
                    //api@mark 可用优惠券列表领取优惠券
                    mViewModel.getLiveCoupon(context, couponBean.getRuleCode());
                });
            }
            Drawable drawable = PririlixUITools.getDrawablebySize(this, R.mipmap.ic_new_arrow_right, 14);
            tv_more.setCompoundDrawables(null, null, drawable, null);
            tv_more.setOnClickListener(v -> new MDRouters.Builder().build(couponData.getDialog().getConfirmLink()).create(context).go());
            liveCouponListAdapter.setTvBtnMore(tv_more);
            liveCouponListAdapter.setData(couponData.getData(), couponData.getDialog());
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(liveCouponListAdapter);

            isCouponListShowing = true;
            showBottomDialog(view);
            mBottomDialog.getDialog().setOnDismissListener(dialog -> isCouponListShowing = false);
        }
    }

    private void showNoticeListDialog(List<LiveNoticeBean> noticeList) {
        // Same open-or-refresh pattern as the other sheets; the title view is recreated with each
        // new sheet, so the adapter is always given the current one.
        if (isNoticeListShowing) {
            if (noticeList != null) {
                liveNoticeListAdapter.setData(noticeList, tvNoticeListDialogTitle);
                if (noticeList.isEmpty()) {
                    mBottomDialog.dismiss();
                }
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_notice_list, null);
            tvNoticeListDialogTitle = view.findViewById(R.id.tv_title);
            RecyclerView rv = view.findViewById(R.id.rv_notice_list);
            if (liveNoticeListAdapter == null) {
                liveNoticeListAdapter = new LiveNoticeListAdapter(this);
            }
            liveNoticeListAdapter.setData(noticeList, tvNoticeListDialogTitle);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(liveNoticeListAdapter);

            isNoticeListShowing = true;
            showBottomDialog(view);
            mBottomDialog.getDialog().setOnDismissListener(dialog -> isNoticeListShowing = false);
        }
    }

    /**
     * The field is set first, so a delayed retry shows the latest product. Pending show and hide
     * messages are cleared. If any step of the card chain is still running, the whole show is
     * retried 3.5 s later.
     */
    private void showCurrentProduct(LiveProductListBean.ProductListBean currentProduct) {
        this.currentProduct = currentProduct;
        delayHandler.removeMessages(HANDLER_WHAT_CURRENT_PRODUCT);
        delayHandler.removeMessages(HANDLER_WHAT_HIDE_PRODUCT);
        if ((rvUpAnim != null && rvUpAnim.isRunning()) || (showProductAnim != null && showProductAnim.isRunning()) || (rvDownAnim != null && rvDownAnim.isRunning()) || (hideProductAnim != null && hideProductAnim.isRunning())) {
            //如果有动画正在执行，此任务延时执行
            delayHandler.sendEmptyMessageDelayed(HANDLER_WHAT_CURRENT_PRODUCT, 3500);
            Log.e(TAG, "showCurrentProduct delay......");
        } else {
            Log.e(TAG, "showCurrentProduct: ");
            AsynImageUtil.display(currentProduct.getPic(), iv_current_product);
            // A product marked as new gets the new badge and a 10 s display; any other gets the
            // detail badge and 20 s.
            if (currentProduct.isLocalNewProduct()) {
                mShowProductDuration = 10 * 1000L;
                iv_product_status.setImageResource(R.mipmap.ic_live_product_new);
            } else {
                mShowProductDuration = 20 * 1000L;
                iv_product_status.setImageResource(R.mipmap.ic_live_product_detailed);
            }
            tv_product_name.setText(currentProduct.getGleavel() + currentProduct.getName());
            if (TextUtils.isEmpty(currentProduct.getTag())) {
                tv_product_tag.setVisibility(View.GONE);
            } else {
                tv_product_tag.setText(currentProduct.getTag());
                tv_product_tag.setVisibility(View.VISIBLE);
            }
            // A parsed price equal to 1234567 shows a fixed placeholder instead of the price. The
            // span shrinks only the first character, the currency sign, to 10 dp.
            String priceText = PririlixTools.parsePriceToDouble(currentProduct.getLastPrice()) == 1234567D ? "¥待发布" : ("¥" + currentProduct.getLastPrice());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priceText);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
            stringBuilder.setSpan(span, 0, 1, 0x11);
            tv_product_price.setText(stringBuilder);
            mTvProductUnitText.setText(currentProduct.getUnit());
            rlCurrentProduct.setOnClickListener(v -> new MDRouters.Builder().build(currentProduct.getLink()).create(context).go());
            // Resets the card and list position before the chain restarts. Nothing is running at
            // this point, because the check above sent that case to the delayed retry.
            cancelProductAnim();//重置第一步动画

            isProductShowing = true;
            rvUpAnim.start();
        }
    }

    /**
     * Card chain: the list rises 65 dp (300 ms), the card slides in (300 ms), the handler waits
     * mShowProductDuration, the card slides out (300 ms) and the list drops back (300 ms). A
     * normal card takes about 21.2 s from start to end, a new one about 11.2 s.
     */
    private void initProductAnim() {
        linearInterpolator = new LinearInterpolator();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        rvUpAnim = ObjectAnimator.ofFloat(rvUp, "translationY", 0, -Double.valueOf(UITools.dip2px(this, 65)).floatValue());
        rvUpAnim.setDuration(300);
        rvUpAnim.setInterpolator(linearInterpolator);
        rvUpAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlCurrentProduct.setVisibility(View.VISIBLE);
                showProductAnim.start();
            }
        });
        showProductAnim = ObjectAnimator.ofFloat(rlCurrentProduct, "translationX", -mScreenWidth, 0);
        showProductAnim.setDuration(300);
        showProductAnim.setInterpolator(linearInterpolator);
        showProductAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding is a handler message rather than a timer, so showCurrentProduct can
                // remove it when a newer card replaces this one.
                delayHandler.sendEmptyMessageDelayed(HANDLER_WHAT_HIDE_PRODUCT, mShowProductDuration);
            }
        });
        hideProductAnim = ObjectAnimator.ofFloat(rlCurrentProduct, "translationX", 0, -mScreenWidth);
        hideProductAnim.setDuration(300);
        hideProductAnim.setInterpolator(linearInterpolator);
        hideProductAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rvDownAnim.start();
            }
        });
        rvDownAnim = ObjectAnimator.ofFloat(rvUp, "translationY", -Double.valueOf(UITools.dip2px(this, 65)).floatValue(), 0);
        rvDownAnim.setDuration(300);
        rvDownAnim.setInterpolator(linearInterpolator);
        rvDownAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The chain is over here, so the queued product, if any, starts its own chain and
                // the queue is emptied.
                isProductShowing = false;
                if (mNextProductListBean != null) {
                    showCurrentProduct(mNextProductListBean);
                    mNextProductListBean = null;
                }
            }
        });

        // The quick-question button slides in from the left, becomes visible as it starts, and
        // schedules its own hide 10 s after arriving.
        showQuestinAnim = ObjectAnimator.ofFloat(mBtnQuickAsk, "translationX", -mScreenWidth, 0);
        showQuestinAnim.setDuration(300);
        showQuestinAnim.setInterpolator(linearInterpolator);
        showQuestinAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mBtnQuickAsk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBtnQuickAsk.postDelayed(() -> hideQuestionAnim.start(), 10 * 1000L);
            }
        });
        hideQuestionAnim = ObjectAnimator.ofFloat(mBtnQuickAsk, "translationX", 0, -mScreenWidth);
        hideQuestionAnim.setDuration(300);
        hideQuestionAnim.setInterpolator(linearInterpolator);
        // Whether it ends or is cancelled, the hide leaves the button gone.
        hideQuestionAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mBtnQuickAsk.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBtnQuickAsk.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the card and moves the list back to its resting place directly, then cancels whichever
     * chain step is running.
     */
    private void cancelProductAnim() {
        rlCurrentProduct.setVisibility(View.GONE);
        if (rvUp != null) {
            rvUp.setTranslationY(0);
        }
        if (rvUpAnim != null && rvUpAnim.isRunning()) {
            rvUpAnim.cancel();
        }
        if (rvDownAnim != null && rvDownAnim.isRunning()) {
            rvDownAnim.cancel();
        }
        if (showProductAnim != null && showProductAnim.isRunning()) {
            showProductAnim.cancel();
        }
        if (hideProductAnim != null && hideProductAnim.isRunning()) {
            hideProductAnim.cancel();
        }
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Flushes a burst of likes: the count is added to the total and sent as one clickLike
        // message with the tap count. For example 7 taps send "7". The message is shown locally
        // and reported, and then the count is reset.
        if (msg.what == HANDLER_WHAT_CLICK_LIKE) {
            setThumbsUpCount(mThumbsUpCount, likeCount);
            if (PririlixBaseApplication.IS_NEW_IM) {
                IMessage imMessage = createAndSendMessageContent(LiveUtils.createStudioMessage(this, String.valueOf(likeCount), "clickLike"), true);
                addIMMsgAndScrollToEnd(imMessage);
            } else {
                Message message = LiveUtils.createMsg(this, String.valueOf(likeCount), "clickLike", mConversation);
                addMsgAndScrollToEnd(message);
                JMessageClient.sendMessage(message);
            }
            mViewModel.reportLikeInfo(context, staffId, likeCount);
            likeCount = 0;
        } else if (msg.what == HANDLER_WHAT_CURRENT_PRODUCT) {
            Log.e(TAG, "handleMessage: ");
            showCurrentProduct(currentProduct);
        } else if (msg.what == HANDLER_WHAT_ONLINE_COUNT) {
            // Each poll fetches online count, coupons and notices, and then schedules itself
            // again, so it keeps repeating until onDestroy clears the handler.
            mViewModel.getOnlineCount(this, String.valueOf(staffId), String.valueOf(roomID));
            mViewModel.getLiveCouponList(context, staffId);
            mViewModel.getLiveNoticeList(context, staffId);
            delayHandler.sendEmptyMessageDelayed(HANDLER_WHAT_ONLINE_COUNT, GET_ONLINE_COUNT_INTERVAL);
        } else if (msg.what == HANDLER_WHAT_FOLD_WISH_BTN) {
            //api@mark 直播愿望
            startBtnWishAnim(context, btnWish, false);
        } else if (msg.what == HANDLER_WHAT_HIDE_PRODUCT) {
            hideProductAnim.start();
        } else if (msg.what == HANDLER_WHAT_ATTENTION_DIALOG && isAlive() && !isFans && msg.obj != null && !hasFansLottery) {
            showAttentionDialog((LiveAnchorInfo) msg.obj);
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing
        // here.
        return false;
    }

    /**
     * Shares a snapshot of the current frame; a null bitmap does nothing. The static flag and the
     * forced-hidden floating window stop the pause caused by the share screen from showing the
     * floating player. The frame is saved as a time-named JPG in the app cache and passed by path.
     */
    private void share() {
        mLivePlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bmp) {
                if (bmp != null) {
                    isStartShareAcitivty = true;
                    if (mFloatPlayerView != null) {
                        mFloatWindow.setForceUnshow(true);
                    }
                    Intent intent = new Intent(context, MyShareActivity.class);
                    Bundle data = new Bundle();
                    ShareData shareData = new ShareData("墙裂推荐，实在太6了！！！来自" + getResources().getString(R.string.comp_pririlix_short_name) + "直播", 3);
                    shareData.setTitle("我在看《" + tv_name.getText().toString().trim() + "》的直播，太精彩了！");
                    shareData.setUrl(shareLink);
                    String fileName = FileUtil.appDataCachePath(context, "liveShare_" + (new Date()).getTime() + ".jpg");
                    File shareImgFile = new File(fileName);
                    ImageUtil.saveBitmapToJPGFile(bmp, shareImgFile);
                    shareData.setLocalImg(true);
                    shareData.setImagerUrl(fileName);
                    data.putSerializable("data", shareData);
                    intent.putExtras(data);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_bottom2top, 0);
                }
            }
        });
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // The wish dialog has its own input, so its keyboard must not move the chat bar.
        if (mWishInputDialog != null && mWishInputDialog.isDialogShow()) {
            return;
        }
        llBottom.setVisibility(View.GONE);
        llEt.setVisibility(View.VISIBLE);
        // The bottom area is lifted by the keyboard's height only while the input row itself has
        // no offset, and onSoftKeyboardClosed puts it back to 0.
        if (llEt.getTranslationY() == 0) {
            clBottomParent.setTranslationY(-keyboardHeightInPx);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        llBottom.setVisibility(View.VISIBLE);
        llEt.setVisibility(View.GONE);
        clBottomParent.setTranslationY(0);
    }

    public void onGetOnlineCountResult(BaseObserverData<LiveOnlineCount> baseObserverData) {
        // The server count replaces the locally raised one, and the fake count becomes the like
        // floor. The label is refreshed even on failure, showing the local count.
        if (baseObserverData.isSucc() && baseObserverData.getData() != null) {
            onlineCount = baseObserverData.getData().getOnlineCount();
            setThumbsUpCount(baseObserverData.getData().getFakeCount(), 0);
        }
        setOnlineCountStr();
    }

    private void setOnlineCountStr() {
        // INVISIBLE keeps the label's space in the layout when there is no count, so nothing
        // around it moves.
        if (onlineCount > 0) {
            tv_viewer_num.setVisibility(View.VISIBLE);
            tv_viewer_num.setText(onlineCount + "观看");
        } else {
            tv_viewer_num.setVisibility(View.INVISIBLE);
        }
    }

    private void setThumbsUpCount(int total, int count) {
        // Totals can never go down. With 50 stored, a server value of 40 keeps 50, and a burst of
        // 5 on top makes 55. The label is hidden while the total is 0.
        mThumbsUpCount = Math.max(total + count, mThumbsUpCount);
        mTvThumbsUpCount.setText(mThumbsUpCount + "");
        mTvThumbsUpCount.setVisibility(mThumbsUpCount > 0 ? View.VISIBLE : View.GONE);
    }

    public void onIsFansResult(BaseObserverData<Boolean> baseObserverData) {
        // A failed check hides the follow control entirely. Both chat adapters learn the state,
        // whichever IM path is in use.
        if (baseObserverData.isSucc()) {
            llFollow.setVisibility(View.VISIBLE);
            isFans = baseObserverData.getData();
            mIMAdapter.setFans(isFans);
            mAdapter.setFans(isFans);
            if (isFans) {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getResources().getColor(R.color.live_followed_text_color));
                ivFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setText("关注");
                tvFollow.setTextColor(getResources().getColor(R.color.live_unfollow_text_color));
                ivFollow.setVisibility(View.VISIBLE);
            }
        } else {
            llFollow.setVisibility(View.GONE);
        }
    }

    public void onAddFansResult(BaseObserverData<Boolean> baseObserverData) {
        if (baseObserverData.isSucc() && baseObserverData.getData()) {
            isFans = true;
            mIMAdapter.setFans(isFans);
            mAdapter.setFans(isFans);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.live_followed_text_color));
            ivFollow.setVisibility(View.GONE);
            CustomMsgDialog.showToastDilaog(context, "关注成功");
            // A successful follow is announced in chat, and lottery chances are fetched again,
            // since follow-gated ones may now be open.
            sendMessage("attentionText", "关注了主播");
            mViewModel.getLotteryChance(context, staffId);

        }
    }

    public void onRemoveFansResult(BaseObserverData<Boolean> baseObserverData) {
        if (baseObserverData.isSucc() && baseObserverData.getData()) {
            isFans = false;
            mIMAdapter.setFans(isFans);
            mAdapter.setFans(isFans);
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(R.color.live_unfollow_text_color));
            ivFollow.setVisibility(View.VISIBLE);
            CustomMsgDialog.showToastDilaog(context, "取消关注成功");
        }
    }

    @Override
    public void onRoomMessage(RoomMessage roomMessage) {
        if (roomMessage.receiver != roomID) {
            return;
        }
        Log.i(TAG, "recv msg:" + roomMessage.content);
        IMessage imsg = new IMessage();
        imsg.timestamp = TimeUtil.now();
        imsg.msgLocalID = msgLocalID++;
        imsg.sender = roomMessage.sender;
        imsg.receiver = roomMessage.receiver;
        imsg.setContent(roomMessage.content);

        if (imsg.content instanceof Studio) {
            Studio studio = (Studio) imsg.content;
            String eventType = studio.getStudioType();
            if (imsg.timestamp < initJiGuangTime && !"text".equals(eventType)) {
                Log.e(TAG, "移除之前的非文字消息");
                return;
            }
            if ("leaveRoom".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 离房事件");
            } else if ("inRoom".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 进房事件");
                showEnterRoomAnim(LiveUtils.getName(imsg));
                // Same count boost as onEventMainThread: up to 10 gains 3, up to 30 gains 2, above
                // that 1.
                if (onlineCount <= 10) {
                    onlineCount += 3;
                    showEnterRoomAnim("有新朋友");
                    showEnterRoomAnim("有新朋友");
                } else if (onlineCount <= 30) {
                    onlineCount += 2;
                    showEnterRoomAnim("有新朋友");
                } else {
                    onlineCount += 1;
                }
                setOnlineCountStr();
            } else if ("refreshProduct".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 刷新商品列表事件");
                long eventTime = SystemClock.uptimeMillis();
                if (Tools.isNumeric(studio.content)) {
                    mQuId = studio.content;
                }
                if (eventTime - updateProductListTime > 500) {
                    mViewModel.getLiveProduct(this, staffId);
                    updateProductListTime = eventTime;
                }
            } else if ("refreshDiscount".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 刷新优惠券列表事件");
                long eventTime = SystemClock.uptimeMillis();
                if (eventTime - updateCouponListTime > 500) {
                    mViewModel.getLiveCouponList(this, staffId);
                    updateCouponListTime = eventTime;
                }
            } else if ("refreshAnnouncement".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 刷新公告列表事件");
                long eventTime = SystemClock.uptimeMillis();
                if (eventTime - updateNoticeListTime > 500) {
                    mViewModel.getLiveNoticeList(this, staffId);
                    updateNoticeListTime = eventTime;
                }
            } else if ("topAnnouncement".equals(eventType)) {
                Log.e(TAG, "onEventMainThread: 置顶公告事件");
                IMessage imMessage = createAndSendMessageContent(LiveUtils.createStudioMessage(this, studio.getContent(), "notice2"), false);
                addIMMsgAndScrollToEnd(imMessage);
            } else if ("refresh".equals(eventType)) {
                if (paramStaffId == 0) {
                    mViewModel.getAnchorList(this, 2);
                } else {
                    mViewModel.getLiveHostByStaffId(this, paramStaffId);
                }
            } else if ("sold_notice".equals(eventType)) {
                mViewModel.getLiveProduct(this, staffId);
            } else if ("refreshQuestionList".equals(eventType)) {
                mViewModel.getQuestionList(this, staffId);
            } else if ("refreshPasterList".equals(eventType)) {
                mViewModel.getAdvPictureList(this, staffId);
            } else if ("refreshLimitDiscount".equals(eventType)) {
                String limitjson = studio.content;
                if (!Tools.isEmpty(limitjson)) {
                    mViewModel.getLimitedCoupon(context, staffId, limitjson);
                }
            } else if ("refreshAnchorInfo".equals(eventType)) {
                mViewModel.getAnchorInfo(context, staffId);
            } else if (LiveUtils.isTextMsg(eventType)) {
                if ("clickLike".equals(eventType)) {
                    updateThumbsUpView(studio.content);
                }
                mIMAdapter.addMsg(imsg);
                msgList.postDelayed(() -> msgList.smoothScrollToPosition(mIMAdapter.getItemCount() - 1), 500);
            }
        }
    }

    /**
     * Counts of 0 are ignored. Otherwise the total rises by the count and one heart floats up
     * every 200 ms for count times 200 ms, so a count of 5 plays about five hearts over one
     * second.
     */
    private void updateThumbsUpView(String content) {
        int thumbsUpCount = PririlixTools.parseToInt(content);
        if (thumbsUpCount == 0) {
            return;
        }
        setThumbsUpCount(mThumbsUpCount, thumbsUpCount);
        new CountDownTimer(200L * thumbsUpCount, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                floatHeartView.addFavor();
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Any pending fold is cancelled so the button stays open while the dialog is up. The dialog is
     * built once and shown again afterwards. A blank wish shows a toast; otherwise the loading
     * indicator stays up until onLiveWishResult.
     */
    private void showInputWishDialog() {
        delayHandler.removeMessages(HANDLER_WHAT_FOLD_WISH_BTN);
        if (mWishInputDialog != null) {
            mWishInputDialog.show();
            return;
        }
        mWishInputDialog = new MDCoustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_input_wish, null);
        ImageView mBtnClose = view.findViewById(R.id.btn_wish_close);
        EditText mInput = view.findViewById(R.id.input_live_wish);
        TextView mCancel = view.findViewById(R.id.btn_wish_cancel);
        TextView mCommit = view.findViewById(R.id.btn_wish_commit);
        mBtnClose.setOnClickListener(v -> mWishInputDialog.dismiss());
        mCancel.setOnClickListener(v -> mWishInputDialog.dismiss());
        mCommit.setOnClickListener(v -> {
            String wish = mInput.getText().toString();
            if (Tools.isEmpty(wish)) {
                CustomMsgDialog.showToastWithoutWordCount(context, "请填写愿望");
                return;
            }
            dialog.show();
            ((LivePlayerViewModel) mViewModel).addLiveWish(context, wish, staffId);
        });
        mWishInputDialog.setBackgroundColor(Color.TRANSPARENT);
        mWishInputDialog.setCustomView(view);
        mWishInputDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWishInputDialog.setDialog_width(CustomMsgDialog.getMsgDialogWidth(context));
        mWishInputDialog.setGravity(Gravity.CENTER);
        mWishInputDialog.create();
        // Each close of the dialog folds the button again 5 s later.
        mWishInputDialog.getDialog().setOnDismissListener(dialogInterface -> delayHandler.sendEmptyMessageDelayed(HANDLER_WHAT_FOLD_WISH_BTN, 5000));
        mWishInputDialog.show();
    }

    /**
     * Expanding moves the button from 30 dp to its place and fades it from 0.4 to 1 over 500 ms;
     * folding does the reverse. Taps are blocked while it moves, and an expand schedules a fold 5
     * s after it ends.
     */
    private void startBtnWishAnim(Context context, View view, boolean isExpend) {
        view.setTag(!isExpend);
        view.setClickable(false);
        int distance = UITools.dip2px(context, 30);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationX", isExpend ? distance : 0, !isExpend ? distance : 0);
        translationAnim.setDuration(500);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", isExpend ? 0.4f : 1.0f, isExpend ? 1.0f : 0.4f);
        alphaAnim.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationAnim).with(alphaAnim);
        animatorSet.setTarget(view);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setClickable(true);
                if (isExpend) {
                    delayHandler.sendEmptyMessageDelayed(HANDLER_WHAT_FOLD_WISH_BTN, 5000);
                }
            }
        });
    }

    /**
     * On the IMService path the message is shown at once, whether or not it is delivered. On the
     * JMessage path the input is cleared and the message shown only when the send succeeds, and a
     * failure shows its code. That path always sends type text, so studioType only has an effect
     * on IMService.
     */
    private void sendMessage(String studioType, String content) {
        if (PririlixBaseApplication.IS_NEW_IM) {
            IMessage message = createAndSendMessageContent(LiveUtils.createStudioMessage(this, content, studioType), true);
            etInput.setText("");
            if (softKeyboardHelper != null && softKeyboardHelper.isKeyboardOpened()) {
                SoftKeyboardHelper.hideKeyboard(this);
            }
            addIMMsgAndScrollToEnd(message);
        } else {
            Message msg = LiveUtils.createMsg(this, content, "text", mConversation);

            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        etInput.setText("");
                        if (softKeyboardHelper != null && softKeyboardHelper.isKeyboardOpened()) {
                            SoftKeyboardHelper.hideKeyboard(LivePlayerActivity.this);
                        }
                        addMsgAndScrollToEnd(msg);
                    } else {
                        Log.e(TAG, "消息发送失败， code:" + responseCode + ", responseMsg:" + responseMessage);
                        CustomMsgDialog.showToastDilaog(LivePlayerActivity.this, "消息发送失败， code:" + responseCode + ", responseMsg:" + responseMessage);
                    }
                }
            });
            JMessageClient.sendMessage(msg);
        }
    }

    /**
     * Plain chat text goes out as type text.
     */
    private void sendMessage(String msg) {
        sendMessage("text", msg);
    }

    /**
     * Shows the follow prompt at the bottom with a countdown and closes it after
     * getToastShowSecond seconds. The label updates every 500 ms, rounded to whole seconds, and
     * never shows 0. Following from the prompt also reports it separately.
     */
    private void showAttentionDialog(LiveAnchorInfo liveAnchorInfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_anchor_attention, null);
        ImageView ivPhoto = view.findViewById(R.id.iv_live_anchor_avatar);
        TextView tvTips = view.findViewById(R.id.tv_live_attention_tips);
        View btnFollow = view.findViewById(R.id.btn_live_attention);
        TextView tvCountDown = view.findViewById(R.id.tv_live_attention_countdown);
        AsynImageUtil.display(liveAnchorInfo.getPortrait(), ivPhoto);
        tvCountDown.setText(liveAnchorInfo.getToastShowSecond() + "s 后自动关闭");
        tvTips.setText(liveAnchorInfo.getToastContent());
        mAttentionDialog = new MDCoustomDialog(this);
        btnFollow.setOnClickListener(v -> {
            mAttentionDialog.dismiss();
            mViewModel.addFans(context, liveAnchorInfo.getStaffId());
            //api@mark 主播开场未关注弹层-关注
            mViewModel.reportAttentionAlertFans(context, liveAnchorInfo.getStaffId());

        });
        mAttentionDialog.setBackgroundColor(Color.TRANSPARENT);
        mAttentionDialog.setCustomView(view);
        mAttentionDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        mAttentionDialog.setDialog_width(getResources().getDisplayMetrics().widthPixels);
        mAttentionDialog.setGravity(Gravity.BOTTOM);
        mAttentionDialog.setThemeResId(R.style.live_transparent_dialog);
        mAttentionDialog.create();
        mAttentionDialog.getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        mAttentionDialog.show();
        //api@mark 主播开场未关注弹层-曝光
        mViewModel.reportAttentionAlert(context, staffId);
        mAttentionTimer = new CountDownTimer(liveAnchorInfo.getToastShowSecond() * 1000L, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = Math.round(millisUntilFinished * 1f / 1000);
                if (second > 0) {
                    tvCountDown.setText(second + "s 后自动关闭");
                }
            }

            @Override
            public void onFinish() {
                mAttentionDialog.dismiss();
            }
        };
        mAttentionTimer.start();
    }

    //api@mark 已关注/未关注优惠券提示弹层
    private void showLimitedCouponDialog(LiveLimitCouponBean bean) {
        // Nothing is shown without a positive time limit and at least one coupon. An existing
        // coupon dialog is replaced: its listener is removed first, and its timer and views are
        // cleared by hand, so the old dismiss does not null the fields of the new dialog.
        if (bean == null || bean.getLimitedTime() <= 0 || bean.getLiveCouponCode() == null || bean.getLiveCouponCode().isEmpty()) {
            return;
        }
        if (mLimitCouponDialog != null) {
            mLimitCouponDialog.getDialog().setOnDismissListener(null);
            if (mCouponTimer != null) {
                mCouponTimer.cancel();
                mCouponTimer = null;
            }
            mTvLimitCouponTips = null;
            mBtnGetCoupon = null;
            mLimitCouponDialog.dismiss();
        }
        //需要显示此弹层时，关注弹层需消失
        if (mAttentionDialog != null && mAttentionDialog.isDialogShow()) {
            mAttentionDialog.dismiss();
            mAttentionDialog = null;
            if (mAttentionTimer != null) {
                mAttentionTimer.cancel();
                mAttentionTimer = null;
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_get_coupon, null);
        TextView mTvCouponTitle = view.findViewById(R.id.tv_coupon_title);
        mTvLimitCouponTips = view.findViewById(R.id.tv_coupon_tips);
        ImageView mBgTop = view.findViewById(R.id.bg_coupon_top);
        RecyclerView mRvCouponList = view.findViewById(R.id.rv_get_coupon_list);
        mBtnGetCoupon = view.findViewById(R.id.btn_get_coupon);
        TextView tvCountDown = view.findViewById(R.id.tv_live_coupon_countdown);
        ImageView btnClose = view.findViewById(R.id.btn_close);
        mTvCouponTitle.setText(bean.getTitle());
        mTvLimitCouponTips.setText(bean.getTip());
        mRvCouponList.setAdapter(mLimitCouponAdapter = new LiveLimitCouponAdapter(context, bean.getLiveCouponCode()));
        int count = bean.getLiveCouponCode().size();
        // The header image depends on the coupon count: three or more, exactly two, or one. More
        // than one coupon also changes the button text to claim all of them at once.
        mBgTop.setImageResource(count >= 3 ? R.mipmap.bg_live_coupon_dialog_top3 : (count == 2 ? R.mipmap.bg_live_coupon_dialog_top2 : R.mipmap.bg_live_coupon_dialog_top1));
        mBtnGetCoupon.setText(count > 1 ? "一键领取" : "立即领取");
        tvCountDown.setText(bean.getLimitedTime() + "s 后自动关闭");
        mLimitCouponDialog = new MDCoustomDialog(this);
        mLimitCouponDialog.setBackgroundColor(Color.TRANSPARENT);
        mLimitCouponDialog.setCustomView(view);
        mLimitCouponDialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        mLimitCouponDialog.setDialog_width((int) (0.9f * getResources().getDisplayMetrics().widthPixels));
        mLimitCouponDialog.setGravity(Gravity.CENTER);
        mLimitCouponDialog.create();
        mLimitCouponDialog.show();
        // Closing the dialog in any way stops the countdown and nulls the views, which tells
        // onGetLimitCouponResult the dialog is gone.
        mLimitCouponDialog.getDialog().setOnDismissListener(iDialog -> {
            if (mCouponTimer != null) {
                mCouponTimer.cancel();
                mCouponTimer = null;
            }
            mTvLimitCouponTips = null;
            mBtnGetCoupon = null;
        });
        btnClose.setOnClickListener(view1 -> mLimitCouponDialog.dismiss());
        mBtnGetCoupon.setOnClickListener(view1 -> {
            if (mCouponTimer != null) {
                mCouponTimer.cancel();
                mCouponTimer = null;
            }
            tvCountDown.setVisibility(View.GONE);
            // An untagged button makes the first tap a claim: the rule codes are joined with
            // commas, so A and B become "A,B". The button is disabled until the result arrives. A
            // tagged button closes the dialog, and tag 1 also opens the product sheet.
            if (mBtnGetCoupon.getTag() == null) {
                StringBuilder codeSb = new StringBuilder();
                for (LiveCouponBean couponBean : bean.getLiveCouponCode()) {
                    codeSb.append(couponBean.getRuleCode()).append(",");
                }
                String codeStr = codeSb.toString();
                if (codeStr.endsWith(",")) {
                    codeStr = codeStr.substring(0, codeStr.length() - 1);
                }
                mBtnGetCoupon.setEnabled(false);
                dialog.show();
                ((LivePlayerViewModel) mViewModel).getLiveLimitCoupon(context, codeStr);
            } else {
                int type = (int) mBtnGetCoupon.getTag();
                mLimitCouponDialog.dismiss();
                if (1 == type) {
                    if (productList != null) {
                        showProductListDialog(productList);
                    }
                }
            }
        });
        // Counts down the limit in 500 ms ticks, rounded to whole seconds, and closes the dialog
        // when time runs out unless a tap has cancelled the timer.
        mCouponTimer = new CountDownTimer(bean.getLimitedTime() * 1000L, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = Math.round(millisUntilFinished * 1f / 1000);
                if (second > 0) {
                    tvCountDown.setText(second + "s 后自动关闭");
                }
            }

            @Override
            public void onFinish() {
                mLimitCouponDialog.dismiss();
            }
        };
        mCouponTimer.start();
    }

    /**
     * Runs on the like Timer's thread every 200 ms while the button is held. It keeps a strong
     * reference to the activity, so the touch handler and onDestroy cancel it.
     */
    static class HeldLikeTask extends TimerTask {
        final LivePlayerActivity activity;
        HeldLikeTask(LivePlayerActivity activity){
            this.activity = activity;
        }
        @Override
        public void run() {
            // The like icon, the heart animation and a 100 ms vibration that plays once (repeat -1)
            // have to run on the UI thread, but the timer thread calls this task.
            activity.runOnUiThread(() -> {
                activity.iv_like.setImageResource(R.mipmap.ic_live_like);
                activity.floatHeartView.addFavor();
                Vibrator vibrator = (Vibrator) activity.context.getSystemService(Context.VIBRATOR_SERVICE);
                long[] pattern = {0, 100};
                vibrator.vibrate(pattern, -1);
            });
            // The count is updated on the timer thread. Each tap cancels and re-posts message 0, so
            // the handler fires only 2 s after the last tap, collapsing a burst of likes into one.
            activity.likeCount++;
            activity.delayHandler.removeMessages(0);
            activity.delayHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }
}
