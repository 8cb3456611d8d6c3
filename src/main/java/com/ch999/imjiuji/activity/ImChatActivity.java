/*
 * Runs one chat screen, either a one-to-one chat with a peer or the customer-service group chat,
 * chosen from the intent extras. onCreate registers with the event bus and the four IMService
 * observer lists. It then waits, polling if needed, for ConversationDB before initBundle runs.
 * initBundle reaches initData either directly or through the presenter's user-info, welcome-info
 * or failure callbacks, and initData builds the conversation, the list adapter and the input bar.
 * mMsgList is shared by every path and kept newest-first: new and incoming messages are inserted
 * at index 0, older history is appended at the end, and most changes finish with
 * dealMsgListAndUpdate. Incoming messages, ACKs, failures and RT commands are matched against
 * mMsgList by UUID or local id.
 */
package com.ch999.imjiuji.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jpush.im.android.api.model.UserInfo;

import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.message.EBNotice;
import com.beetle.bauhinia.db.message.EBOffline;
import com.beetle.bauhinia.db.message.EBText;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.im.GroupMessageObserver;
import com.beetle.im.IMMessage;
import com.beetle.im.IMService;
import com.beetle.im.IMServiceObserver;
import com.beetle.im.PeerMessageObserver;
import com.beetle.im.RTMessage;
import com.beetle.im.RTMessageObserver;
import com.ch999.View.MDProgressDialog;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.adapter.ImChattingListAdapter;
import com.ch999.imjiuji.fragment.IMCommentDialogFragment;
import com.ch999.imjiuji.fragment.IMOrderListDialogFragment;
import com.ch999.imjiuji.fragment.IMOrderWatchRecordDialogFragment;
import com.ch999.imjiuji.model.Constants;
import com.ch999.imjiuji.model.Conversation;
import com.ch999.imjiuji.model.ConversationDB;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMCommonWordsBean;
import com.ch999.imjiuji.model.IMEvaluateTagBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.model.IMUserComment;
import com.ch999.imjiuji.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMOrderDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.realm.operation.IMFileDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.imjiuji.utils.SimpleCommonUtils;
import com.ch999.imjiuji.utils.event.ImageEvent;
import com.ch999.imjiuji.utils.keyboard.IMXhsEmoticonsKeyBoard;
import com.ch999.imjiuji.utils.keyboard.data.EmoticonEntity;
import com.ch999.imjiuji.utils.keyboard.interfaces.EmoticonClickListener;
import com.ch999.imjiuji.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.ch999.imjiuji.utils.keyboard.widget.FuncLayout;
import com.ch999.imjiuji.view.IMChatView;
import com.ch999.imjiuji.view.IMSimpleAppsGridView;
import com.ch999.imjiuji.view.TipItem;
import com.ch999.imjiuji.view.TipView;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.ImKefuSignature;
import com.ch999.jiujibase.service.IMChatService;
import com.ch999.jiujibase.util.ClipboardInterface;
import com.ch999.jiujibase.util.FileSizeUtils;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.statistics.Statistics;
import com.ch999.util.AndroidQUtils;
import com.ch999.util.PickImageUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ACache;
import com.gardevex.mylib.utils.FileUtil;
import com.sj.emoji.EmojiBean;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vincent.videocompressor.VideoCompress;

import imagecompressutil.example.com.lubancompresslib.CompressUtil;
import imagecompressutil.example.com.lubancompresslib.ProcessListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * IM聊天界面
 */

public class ImChatActivity extends IMChatBaseActivity implements FuncLayout.OnFuncKeyBoardListener,
        View.OnClickListener, IMConversationPresenter.ICView, IMServiceObserver, PeerMessageObserver, RTMessageObserver, GroupMessageObserver {

    /**
     * This activity itself, assigned first in onCreate. It is used as the Context for dialogs,
     * toasts, caches and file paths throughout.
     */
    private Activity mContext;
    private IMChatView mChatView;
    /**
     * Title shown in the chat bar. It is set to a fixed text for the group chat in initBundle and
     * to the peer's nickname or user name in updateUserInfo. dealRTMessage restores it one second
     * after showing a typing hint.
     */
    private String mTitle;

    /**
     * Input bar holding the text field, the send and voice buttons, the emoticon pages and the
     * function grid. It is configured in initData and initView, and reset in onPause and when the
     * list starts being dragged.
     */
    public IMXhsEmoticonsKeyBoard ekBar;

    /**
     * 刷新一页聊天记录
     */
    private static final int REFRESH_LAST_PAGE = 4131;
    /**
     * 刷新标题
     */
    private static final int REFRESH_CHAT_TITLE = 4132;
    /**
     * 添加对应情形的离线消息
     */
    private static final int ADD_OFFLINE_MSG = 4133;
    /**
     * 隐藏剪切板提示弹窗
     */
    private static final int HIDE_CLIP_HINT = 4134;
    /**
     * 发送订单消息
     */
    public static final int POST_MESSAGE_ORDER = 0x30060;
    /**
     * 发送浏览记录商品消息
     */
    public static final int POST_MESSAGE_ORDER_RECORD = 0x30061;

    /**
     * 是否键盘是否显示
     */
    private boolean mShowSoftInput = false;
    /**
     * Used only by dismissSoftInput to hide the keyboard before the screen closes.
     */
    private InputMethodManager mImm;

    /**
     * Conversation row for this peer or group, looked up or created in initData. Its rowid
     * supplies localConvId, and onStop zeroes its new-message count.
     */
    private Conversation conversation;
    /**
     * String form of conversation.rowid. It keys this chat's entry in the persisted draft map and
     * is passed to the adapter, so it must be set before getAndSetDraft or checkAndSaveDraft run.
     */
    private String localConvId;
    private IMUserInfo peerUserInfo;
    private IMUserInfo myUserInfo;
    private ImChattingListAdapter mChatAdapter;
    private TimerTask task;
    private Timer timer;
    private TimerTask taskCheckImInit;
    private Timer timerCheckImInit;
    /**
     * Time in milliseconds of the last typing RT message sent. The TextWatcher in initView uses it
     * to throttle those messages.
     */
    long mLastSendRtMsgTime;
    private String draft;
    /**
     * Tracks whether the input field has focus, so that onResume re-checks the clipboard only when
     * the user was typing.
     */
    boolean etChatfocus;
    /**
     * Emptied after each text message is sent by sendTextMsg.
     */
    private List<UserInfo> forDel = new ArrayList<>();
    /**
     * Time in milliseconds passed to presenter.deleteKefuHistory when the user confirms clearing
     * the group history.
     */
    private long deleteKefuHistoryTime;
    /**
     * Parsed from the extras and passed with orderId to presenter.addOrderInfo when the screen is
     * opened from the staff home page.
     */
    private int staffType;

    /**
     * Parsed from the extras in initBundle and passed to presenter.getWelcomeInfo for the group
     * chat.
     */
    private int unreadCount;
    /**
     * Optional text from the extras. initData hands it to mChatView.setProductInfo when it is not
     * empty.
     */
    private String productInfo;
    //页面来源（首页入口）
    private String fromType;
    private String fromId;
    private boolean isFromStaffHome;
    //工单ID
    private int orderId;

    /**
     * Receives clipboard-hint and offline-tip messages from timer and worker threads. Because the
     * activity is constructed on the main thread, the no-argument Handler binds to the main
     * looper, so handleMessage runs on the UI thread.
     */
    private final UIHandler mUIHandler = new UIHandler(this);
    /**
     * True until the first getOrderOrProductSucc. It makes only that first result scroll the list
     * to the bottom.
     */
    private boolean isFirstgetOrder = true;
    /**
     * True when the group welcome info carried a tip. initData then starts with an empty list, the
     * first onRefresh loads local history before paging, and checkAndShowDeleteBtn treats a
     * two-item list as welcome items only.
     */
    private boolean hasWelcome = false;
    /**
     * Parsed from the extras. In the group chat it makes initBundle call
     * presenter.reportExclusive.
     */
    private boolean needReport;
    /**
     * Kept so the POST_MESSAGE_ORDER bus event can dismiss the order picker after the chosen order
     * is sent.
     */
    private IMOrderListDialogFragment orderListDialogFragment;
    /**
     * Kept so the POST_MESSAGE_ORDER_RECORD bus event can dismiss the browsing-record picker.
     */
    private IMOrderWatchRecordDialogFragment orderWatchRecordDialogFragment;
    /**
     * Progress dialog shown while a picked video's poster frame is extracted in newSendVideo.
     */
    private MDProgressDialog mdProgressDialog;
    /**
     * Null until getCurrentUserCommentSucc, which replaces a null result with an empty list.
     * Exposed through getUserComments.
     */
    private List<IMUserComment> userComments;
    /**
     * Evaluation tags cached by score as getKeFuCommentSucc delivers them. getEvaluateTag returns
     * null for a score that has not been fetched yet.
     */
    private Map<Integer, List<IMEvaluateTagBean>> mEvaluaDatas = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base setup before anything else, because later steps use fields from the base
        // class such as mDensity, presenter and the message list.
        super.onCreate(savedInstanceState);
        mContext = this;
        mdProgressDialog=new MDProgressDialog(mContext);
        setContentView(R.layout.im_activity_chatjiuj);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registers for the @Subscribe methods onEventMainThread and onPostEvent. The matching
        // unregister is in onDestroy.
        BusProvider.getInstance().register(this);
        presenter = new IMConversationPresenter(mContext, this);
        /******************初始化View*********************/
        mChatView = findViewById(R.id.chat_view);
        // The input bar must be found here, but it is only configured once initData runs.
        ekBar = findViewById(R.id.ek_bar);
        // Passes the screen density values held by the base class so the chat view can size
        // itself.
        mChatView.initModule(mDensity, mDensityDpi, this);
        mChatView.getmBackTv().setOnClickListener(view -> returnBtn());
        mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Routes the chat view's button clicks, such as call, more and delete, to onClick.
        mChatView.setListeners(this);
        ButterKnife.bind(this);

        // Observer registration happens before the conversation is known, so every callback
        // filters on peer_uid or group_id. onDestroy removes all four registrations.
        IMService.getInstance().addObserver(this);
        IMService.getInstance().addPeerObserver(this);
        IMService.getInstance().addRTObserver(this);
        IMService.getInstance().addGroupObserver(this);

        // A null database means the IM layer is not ready yet. The code starts it and polls with
        // checkImIsInit; otherwise initBundle runs right away.
        if (ConversationDB.getInstance().getDb() == null) {
            IMPririlixHelper.getInstance().initIM();
            checkImIsInit();
        } else {
            initBundle();
        }
    }

    /**
     * 检测是否IM初始化完成
     */
    private void checkImIsInit() {
        // Runs on the Timer's background thread every 50 ms. It returns early until ConversationDB
        // has a database, then posts initBundle to the UI thread once and cancels both the task
        // and the timer so no second initBundle is scheduled.
        taskCheckImInit = new TimerTask() {
            public void run() {
                if (ConversationDB.getInstance().getDb() == null) {
                    return;
                }
                runOnUiThread(() -> initBundle());
                taskCheckImInit.cancel();
                timerCheckImInit.cancel();
            }
        };
        timerCheckImInit = new Timer();
        // Delay 0 and period 50 ms: the first check runs immediately, then every 50 ms until the
        // database appears or onDestroy cancels the timer.
        timerCheckImInit.schedule(taskCheckImInit, 0, 50);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the files left by CompressUtil image compression for this screen.
        CompressUtil.clearFile();
        BusProvider.getInstance().unregister(this);
        IMService.getInstance().removeObserver(this);
        IMService.getInstance().removePeerObserver(this);
        IMService.getInstance().removeRTObserver(this);
        IMService.getInstance().removeGroupObserver(this);
        // Releases the media player used for voice playback in the list items. The adapter can be
        // null when the screen closes before initData ran.
        if (null != mChatAdapter) {
            mChatAdapter.getItemController().releaseMediaPlayer();
        }
        //清除定时器
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (taskCheckImInit != null) {
            taskCheckImInit.cancel();
            taskCheckImInit = null;
        }
        if (timerCheckImInit != null) {
            timerCheckImInit.cancel();
            timerCheckImInit = null;
        }
        // Stops any timer the adapter keeps running for its items.
        if (mChatAdapter != null) {
            mChatAdapter.cancelTimer();
        }

    }

    /**
     * Re-adds the image and video records stored locally for the pair (current_uid, peer_uid) as
     * messages. It is called from initData after the adapter exists, because handleLocalFileMsg
     * goes through addMsgToList and needs mChatAdapter.
     */
    private void initFileLocalMsg() {
        // Both ids are turned into strings because the Realm records store them as strings, as
        // newSendImage shows.
        List<IMFileDataBean> fileDatas = IMFileDataRealmOperation.getInstance().getCurrentConFiles("" + current_uid, "" + peer_uid);
        for (IMFileDataBean fileData : fileDatas) {
            handleLocalFileMsg(fileData, true);
        }
    }

    /**
     * 获取页面传递过来的数据
     */
    private void initBundle() {
        // Every extra is read as a string and parsed with PririlixTools, so missing or non-numeric
        // values give the parser's defaults.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            peer_uid = PririlixTools.parseToLong(bundle.getString(JGApplication.PEER_UID));
            peer_userName = bundle.getString(JGApplication.PEER_USERNAME);
            needReport = PririlixTools.parseToBoolean(bundle.getString("needReport"));
            isFromStaffHome = PririlixTools.parseToBoolean(bundle.getString("isFromStaffHome"));
            orderId = PririlixTools.parseToInt(bundle.getString("orderId"));
            staffType = PririlixTools.parseToInt(bundle.getString("staffType"));
            unreadCount = PririlixTools.parseToInt(bundle.getString(""));
            productInfo = bundle.getString("productInfo");
            fromType = bundle.getString("fromType");
            fromId = bundle.getString("fromId");
            // A positive locationMsgId opens the chat positioned at that message. It skips the
            // welcome info, changes the initial scroll, and enables loading newer pages.
            locationMsgId = PririlixTools.parseToLong(bundle.getString("locationMsgId"));
        }
        // A one-to-one chat is chosen when either a peer uid or a peer user name was passed; with
        // neither, the screen is the customer-service group chat.
        mIsSingle = (peer_uid != 0 || !Tools.isEmpty(peer_userName)) ? true : false;
        // Zero means no logged-in IM user is stored. finish() only schedules the close, so the
        // remaining setup still runs in this call.
        current_uid = IMSPManager.getLong("currentUid");
        if (current_uid == 0) {
            UITools.toastShowShort(mContext, "im初始化失败");
            finish();
        }
        // Starts the lookup of the current user's own info from the local cache, falling back to
        // the presenter.
        initMyUserInfo();
        if (mIsSingle) {
            mChatView.showRightMoreBtn();
            // Both identifiers missing cannot happen when mIsSingle is true, by the way mIsSingle
            // is derived above.
            if (peer_uid == 0 && Tools.isEmpty(peer_userName)) {
                finish();
                return;
            }
            // A known uid takes priority over the user name for finding the peer.
            initPeeUserInfo(peer_uid != 0);
            // Type 2 and type 3 common words feed two different lists in the input bar; see
            // getCommonWordsSucc.
            presenter.getCommonWords(2);
            presenter.getCommonWords(3);
        } else {
            mTitle = "在线客服";
            mChatView.showRightCallBtn();
            presenter.getCurrentUserComment();//获取当前用户评价
            // A located message takes the welcome-failure path directly, which sets hasWelcome
            // false and continues into initGroupData, so no welcome card is added above the
            // located message.
            if (locationMsgId > 0) {
                getWelcomeInfoFail("消息搜索，定位消息，不需要欢迎信息");
            } else {
                presenter.getWelcomeInfo(unreadCount);
            }
            if (needReport) {
                presenter.reportExclusive();
            }
        }
    }

    /**
     * 初始化聊天对象信息
     *
     * @param isFirstGetByUid
     */
    private void initPeeUserInfo(boolean isFirstGetByUid) {
        // Looks the peer up in the Realm cache by uid when isFirstGetByUid is true, otherwise by
        // user name.
        IMUserInfoRealmOperation infoRealmOperation = IMUserInfoRealmOperation.getInstance();
        peerUserInfo = infoRealmOperation.getOneByUidOrUserName(isFirstGetByUid ? peer_uid : 0, isFirstGetByUid ? "" : peer_userName);
        if (null == peerUserInfo) {
            // On a cache miss found by uid, initData runs at once with a null peerUserInfo because
            // peer_uid is already known. getUserInfoSucc later runs initData again with the
            // fetched info. By user name, setup waits for the presenter, and getUserInfoFail
            // closes the screen.
            if (isFirstGetByUid)
                initData();
            presenter.getIMUserInfo(isFirstGetByUid ? "" : peer_userName, isFirstGetByUid ? peer_uid + "" : "", isFirstGetByUid, false);
        } else {
            updateUserInfo();
            initData();
        }
    }

    @Override
    public void getCurrentUserCommentSucc(List<IMUserComment> comment) {
        // A null result becomes an empty list, so getUserComments returns non-null once this
        // callback has run.
        userComments = null == comment ? new ArrayList<>() : comment;
        if (null != mChatAdapter) {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getKeFuCommentSucc(int score, List<IMEvaluateTagBean> commentTags) {
        // Reverses the presenter's list in place before caching it for the given score.
        Collections.reverse(commentTags);
        mEvaluaDatas.put(score, commentTags);
    }

    @Override
    public void getKeFuCommentFail(String msg) {

    }

    /**
     * Returns the cached tags for a score, or null when getKeFuCommentSucc has not delivered that
     * score.
     */
    public List<IMEvaluateTagBean> getEvaluateTag(int score) {
        return mEvaluaDatas.get(score);
    }

    @Override
    public void getWelcomeInfoSucc(IMWelcomeInfoBean welcomeInfoBean) {
        // A missing bean or empty tip is handled like a failure: no welcome items, and history
        // loads normally.
        if (null == welcomeInfoBean || Tools.isEmpty(welcomeInfoBean.getWelcomeTip())) {
            hasWelcome = false;
            initGroupData();
            return;
        }
        hasWelcome = true;
        // initGroupData runs before the timer so the adapter exists. With hasWelcome true it
        // starts with an empty list instead of local history.
        initGroupData();
        // Polls every 50 ms until mChatAdapter is set, then posts one UI-thread job and cancels
        // the task and timer. Since addMsgToList inserts at index 0, the tip is added first and
        // the welcome card second, which leaves the card as the newest item.
        task = new TimerTask() {
            public void run() {
                if (mChatAdapter == null) {
                    return;
                }
                runOnUiThread(() -> {
                    if (!Tools.isEmpty(welcomeInfoBean.getWelcomeTip()))
                        addMsgToList(IMMyMessage.fillMessage(welcomeInfoBean.getWelcomeTip()));
                    addMsgToList(IMMyMessage.fillMessage(welcomeInfoBean));
                    if (null != welcomeInfoBean.getMainMenus() && welcomeInfoBean.getMainMenus().size() > 0) {
                        // Main menu shortcuts are shown in the input bar only when the welcome
                        // info lists at least one.
                        ekBar.showNeedMenu(welcomeInfoBean.getMainMenus(), conversation, mChatAdapter);
                    }
                });
                task.cancel();
                timer.cancel();
            }
        };
        timer = new Timer();
        timer.schedule(task, 0, 50);
    }

    @Override
    public void getWelcomeInfoFail(String error) {
        hasWelcome = false;
        initGroupData();
    }

    @Override
    public void getExclusiveWelcomeSucc(IMExclusiveWelcomeBean welcomeBeans) {
        // Called after getHistorySucc finds an empty peer chat. It adds one exclusive-welcome
        // message when the text is present.
        if (null != welcomeBeans && !Tools.isEmpty(welcomeBeans.getWelecomeMsg())) {
            addMsgToList(IMMyMessage.fillMessageForExclusiveWelcome(welcomeBeans.getWelecomeMsg(), peerUserInfo));
        }
    }

    public List<IMUserComment> getUserComments() {
        return userComments;
    }

    /**
     * 本人用户信息
     * 优先从本地缓存获取，本地没有时再请求获取
     */
    private void initMyUserInfo() {
        // Reads the current user from the Realm cache. On a miss, the presenter result comes back
        // in getUserInfoSucc with isMyInfo true, which only stores the value and does not rerun
        // initData.
        IMUserInfoRealmOperation infoRealmOperation = IMUserInfoRealmOperation.getInstance();
        myUserInfo = infoRealmOperation.getOneByUidOrUserName(current_uid, "");
        if (null == myUserInfo)
            presenter.getIMUserInfo("", current_uid + "", false, true);
    }

    public IMUserInfo getPeerUserInfo() {
        return peerUserInfo;
    }

    public IMUserInfo getMyUserInfo() {
        return myUserInfo;
    }

    public ArrayList<IMessage> getMsgList() {
        return mMsgList;
    }

    /**
     * Loads the next page of older messages. The first call after a group welcome reads the stored
     * history once and clears hasWelcome. Later calls page through the local database with
     * loadEarlierData and fall back to the server when it returns nothing. resetCountForG is
     * passed through to getHistorySucc, which scrolls to the bottom when it is true.
     */
    public void onRefresh(boolean resetCountForG) {
        // isLoadData comes from the base class. This branch runs only when the welcome left the
        // list empty and local history has not been loaded yet.
        if (hasWelcome && !isLoadData) {
            loadMessageData(true);
            if (mMsgList.size() > 0) {
                mChatAdapter.removeLoadEarlierItem();
                dealMsgListAndUpdate();
            }
            hasWelcome = false;
            return;
        }
        // Number of older messages appended from the local database. Zero means the local store
        // has nothing older, so the server is asked instead.
        int count = loadEarlierData();
        if (count > 0) {
            mChatAdapter.removeLoadEarlierItem();
            dealMsgListAndUpdate();
        } else {
            //获取最老的一条记录
            long time = mMsgList.size() > 0 ? mMsgList.get(mMsgList.size() - 1).timestamp : 0;
            // Requests 20 messages older than the last (oldest) list item, or from time 0 when the
            // list is empty. The target is the peer user name for one-to-one chats, or the group
            // id as a string together with the group flag.
            presenter.getHistoryMsg(time, 20,
                    mIsSingle ? peer_userName : group_id + "", mIsSingle ? false : true, resetCountForG);
        }
    }

    /**
     * Used only when the chat was opened at a located message. loadLaterData adds newer messages
     * and returns a position, and the list is refreshed from 0 to that position and scrolled there
     * so the view does not jump.
     */
    public void onLoadLaterData() {
        int position = loadLaterData();
        mChatAdapter.removeLoadLaterItem();
        resetMessageTimeBase(mMsgList);
        mChatAdapter.updateData(0, position);
        mChatView.scrollToPosition(position, 0);
    }

    /**
     * 获取客服信息及获取聊天历史记录
     */
    private void initGroupData() {
        // The group id comes from the stored login signature JSON when it has not been set. A
        // parse failure or missing signature leaves group_id at 0.
        if (group_id == 0) {
            ImKefuSignature signature = null;
            try {
                signature = new Gson().fromJson(IMSPManager.getString("imLoginSignature"),
                        ImKefuSignature.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != signature) {
                group_id = signature.getGroupId();
            }
        }
        initData();
    }

    /**
     * 刷新聊天对象的相关数据
     */
    private void initData() {
        // Binds the screen to its conversation and builds everything that depends on it. It can
        // run twice for a peer found by uid: once with null peerUserInfo, and again after
        // getUserInfoSucc, which creates a new adapter.
        if (mIsSingle) {
            if (null != peerUserInfo) {
                // Fetched peer info replaces the values from the extras, so a chat opened by user
                // name gets its uid here.
                peer_uid = peerUserInfo.getUid();
                peer_userName = peerUserInfo.getUsername();
                presenter.getEmployeeWorkStatus(peerUserInfo.parseCh999Id());
            }
            messageDB = PeerMessageDB.getInstance();
            // The second argument selects the conversation kind: 1 for one-to-one, 2 for group, as
            // passed in the group branch below.
            conversation = ConversationDB.getInstance().getConversation(peer_uid, 1);
            if (conversation == null) {
                conversation = IMPririlixHelper.getInstance().newPeerConversation(peer_uid);
            } else {
                conversation = IMPririlixHelper.getInstance().changeConversationState(conversation);
            }
        } else {
            mChatView.setChatTitle(mTitle);
            messageDB = GroupMessageDB.getInstance();
            conversation = ConversationDB.getInstance().getConversation(group_id, 2);
            if (conversation == null)
                conversation = IMPririlixHelper.getInstance().newGroupConversation(group_id);
            presenter.getStaffList();
        }
        // Passes the current users and group to the input bar before its listeners are set up in
        // initView.
        ekBar.setParams(this, peerUserInfo, myUserInfo, group_id);

        // Must follow the conversation lookup; getAndSetDraft below reads the draft by this key.
        localConvId = "" + conversation.rowid;
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());

        // 加载消息
        if (hasWelcome) {
            // The welcome timer and the first onRefresh fill the list later in this case.
            mMsgList = new ArrayList<>();
        } else {
            loadMessageData(false);
        }

        getAndSetDraft();

        // 分页
        mChatAdapter = new ImChattingListAdapter(this, longClickListener, presenter,
                localConvId, peerUserInfo, myUserInfo, group_id, mIsSingle, locationMsgId);
        // The adapter has to be attached before initView and initFileLocalMsg, because both lead
        // to addMsgToList and adapter updates.
        mChatView.setChatListAdapter(mChatAdapter);

        initView();
        initFileLocalMsg();
        // Scrolls to the index of the located message. When that message is not in the loaded
        // list, position 10 is used. For example, with the located id at index 3 the list scrolls
        // to 3.
        if (locationMsgId != 0) {
            int scrollPosition = 10;
            for (int i = 0; i < mMsgList.size(); i++) {
                if (mMsgList.get(i).msgLocalID == locationMsgId) {
                    scrollPosition = i;
                    break;
                }
            }
            mChatView.scrollToPosition(scrollPosition,0);

        } else {
            mChatView.setToBottom();
        }
        // Newer pages exist only when the chat was opened at a located message; older pages are
        // assumed until loading finds none.
        hasLateMore = locationMsgId > 0;
        hasEarlierMore = true;
        if (!Tools.isEmpty(productInfo)) {
            mChatView.setProductInfo(productInfo);
        }
        // With no welcome and nothing stored locally, onRefresh(true) goes straight to the server
        // and scrolls to the bottom when the history arrives.
        if (!hasWelcome && mMsgList.size() == 0) {
            onRefresh(true);
        }
        // Adds the work-order information to the chat when the screen was opened from the staff
        // home page with an order id.
        if (isFromStaffHome && orderId != 0) {
            presenter.addOrderInfo(peer_userName, staffType, orderId);
        }
        // Reports the entry source only when both the source type and id were passed.
        if (!Tools.isEmpty(fromType) && !Tools.isEmpty(fromId)) {
            presenter.uploadEntrance(fromType, fromId);
        }
    }

    /**
     * 获取并设置草稿
     */
    private void getAndSetDraft() {
        // The draft map persists for all conversations and is keyed by localConvId.
        // checkAndSaveDraft writes it in onPause.
        Map<String, String> map = IMSPManager.getMap("draftForConv");
        if (map != null) {
            draft = map.get(localConvId);
        }
        if (draft != null && !TextUtils.isEmpty(draft)) {
            ekBar.getEtChat().setText(draft);
        }
    }

    private void initView() {
        initEmoticonsKeyBoardBar();
        initListView();

        // The watcher sends typing notices to the other side; dealRTMessage handles them on the
        // receiving end.
        ekBar.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
                // The integer division means at least 3000 ms must pass between notices. With the
                // last notice at 10,000 ms, typing at 12,900 gives 2, which is not above 2, so
                // nothing is sent; at 13,000 it gives 3, so a notice is sent.
                if (charSequence.length() > 0
                        && (System.currentTimeMillis() - mLastSendRtMsgTime) / 1000 > 2) {
                    JSONObject object=new JSONObject();
                    object.put("cmd","input");
                    object.put("args","正在输入...");
                    sendRTMessage(object.toJSONString());
                    Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG,"发送RT消息：input");
                    mLastSendRtMsgTime = System.currentTimeMillis();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initEmoticonsKeyBoardBar() {
        // Emoticon clicks go to emoticonClickListener, which inserts the text at the cursor or
        // deletes.
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));

        // 监听多功能按钮点击事件
        ekBar.addOnFuncKeyBoardListener(this);
        // The function grid takes mIsSingle, so peer and group chats can offer different
        // functions. Its items reach onEventMainThread as ImageEvent flags.
        IMSimpleAppsGridView gridView = new IMSimpleAppsGridView(this, mIsSingle);
        ekBar.addFuncView(gridView);

        // Focus changes are tracked for onResume; gaining focus checks the clipboard.
        ekBar.getEtChat().setOnFocusChangeListener((v, hasFocus) -> {
            Logs.Debug("chatTest:etFocus->" + hasFocus);
            etChatfocus = hasFocus;
            if (hasFocus)
                checkClipText();
        });

        // Whenever the input field changes size, the list is scrolled to the newest message.
        ekBar.getEtChat().setOnSizeChangedListener((w, h, oldw, oldh) -> mChatView.setToBottom());
        ekBar.getBtnSend().setOnClickListener(view -> sendTextMsg(ekBar.getEtChat().getText().toString()));
        // Switching from text to voice asks for RECORD_AUDIO first and switches only when it is
        // granted. Switching back from voice needs no permission. Both paths re-initialise the
        // voice button with the current ids and adapter.
        ekBar.getVoiceOrText().setOnClickListener(view -> {
            if (view.getId() == R.id.btn_voice_or_text) {
                if (ekBar.isText()) {
                    RxPermissions rxPermission = new RxPermissions(this);
                    rxPermission.request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(granted -> {
                                if (granted){
                                    ekBar.setVideoText();
                                    ekBar.getBtnVoice().initConv(this, mChatAdapter, mChatView, current_uid, peer_uid, group_id);
                                }
                            });
                } else {
                    ekBar.setVideoText();
                    ekBar.getBtnVoice().initConv(this, mChatAdapter, mChatView, current_uid, peer_uid, group_id);
                }
            }
        });
    }

    /**
     * 检查剪切板文本
     */
    private void checkClipText() {
        // Shows a hint for clipboard text that is not empty and differs from the text whose hint
        // the user last closed, stored under "clipLastCloseText". If a hint is already showing
        // nothing changes. A new hint is followed by a worker thread that waits 5 s and then posts
        // HIDE_CLIP_HINT with that text to the UI handler.
        String text = ClipboardInterface.getText(mContext);
        if (!Tools.isEmpty(text) &&
                !text.equals(IMSPManager.getString("clipLastCloseText"))) {
            if (mChatView.clipViewIsShow()) {
                return;
            } else {
                mChatView.showClipHintView(text);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(5000);
                            Message message = new Message();
                            message.what = HIDE_CLIP_HINT;
                            //发送一个msg给mUIHandler
                            Bundle bundle = new Bundle();
                            // The text goes with the message so hideClipHintView knows which hint
                            // to hide.
                            bundle.putString("text", text);
                            message.setData(bundle);
                            mUIHandler.sendMessage(message);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        } else {
            // Passing null hides the hint without naming a text.
            mChatView.hideClipHintView(null);
        }
    }

    private void sendTextMsg(String content) {
        mChatView.setToBottom();
        // Whitespace-only input is refused, but the list is still scrolled to the bottom first.
        if (content.trim().isEmpty()) {
            UITools.toastShowLong(mContext, "不能发送空白消息");
            return;
        }
        // Type 0 builds a plain text message. sendMessageContent from the base class sends it and
        // returns the list item, which is inserted as the newest entry.
        Text message = IMMyMessage.createTextMessage(this, 0,
                content, "", "", 0, 0, 0, 0, 0, "", 0, "", 0, "", peerUserInfo, myUserInfo, group_id);
        addMsgToList(sendMessageContent(message));
        ekBar.getEtChat().setText("");
        if (forDel != null) {
            forDel.clear();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_call) {
            // Uses the cached service phone number, or the string resource when none is cached.
            String callPhone = ACache.get(mContext).getAsString("servicephone");
            UITools.showCallDialog(mContext, "温馨提示",
                    Tools.isEmpty(callPhone) ? getString(R.string.txt_customer_service_tell) : callPhone
                    , "呼叫", "取消");
        } else if (id == R.id.right_more) {
            // Only shown in one-to-one chats (showRightMoreBtn). It needs peerUserInfo loaded,
            // since the peer's id and avatar are read here.
            Bundle oderBugle = new Bundle();
            oderBugle.putString("ch999_id", peerUserInfo.parseCh999Id() + "");
            oderBugle.putString("headImg", peerUserInfo.getAvatar());
            new MDRouters.Builder().bind(oderBugle).build(RoutersAction.ORDER).create(mContext).go();
        } else if (id == R.id.right_delete) {
            // After confirmation, the chosen time is sent to the presenter. deleteKefuHistorySucc
            // then clears the local store.
            UITools.showMsgAndClick(mContext, "温馨提示", "确定删除与客服所有的聊天记录吗？", "确定", "取消", false,
                    (dialogInterface, i) -> {
                        deleteKefuHistoryTime = new Date().getTime();
                        presenter.deleteKefuHistory(deleteKefuHistoryTime);
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
        }
    }

    /**
     * 删除客服历史记录成功
     *
     * @param tip
     */
    @Override
    public void deleteKefuHistorySucc(String tip) {
        // Clears the stored messages of this peer or group, reloads the list from the database,
        // and refreshes the adapter when it exists.
        UITools.toastShowShort(mContext, tip);
        messageDB.clearConversation(mIsSingle ? peer_uid : group_id);
        loadMessageData(false);
        if (null != mChatAdapter)
            mChatAdapter.updateData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnBtn();
    }

    private void returnBtn() {
        dismissSoftInput();
        finish();
    }

    /**
     * 隐藏键盘
     */
    private void dismissSoftInput() {
        // Does nothing unless mShowSoftInput is set. Otherwise it hides the keyboard and then
        // pauses 200 ms before returnBtn calls finish.
        if (mShowSoftInput) {
            if (mImm != null) {
                mImm.hideSoftInputFromWindow(ekBar.getEtChat().getWindowToken(), 0);
                mShowSoftInput = false;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理全屏的时候返回键监听
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the input bar gets the key event first, for example to close its
        // panel. The activity handles the event only when the bar does not consume it.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Drives paging from scroll state. Index 0 is the newest message, so reaching the last adapter
     * position loads older messages. Reaching position 0 loads newer ones, but only when the chat
     * was opened at a located message.
     */
    private void initListView() {
        mChatView.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG,"lvChat滑动监听onScrolled->dx-dy:" + dx+"-"+dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = 0;
                int firstVisibleItem = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                    firstVisibleItem = manager.findFirstVisibleItemPosition();

                }
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG,"lvChat:LastVisibleItemPosition" + lastVisibleItem);
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG,"lvChat:ItemCount" + mChatAdapter.getItemCount());
                if (null != mChatAdapter && !mChatAdapter.isLoadEarliering) {
                    // Fires only when scrolling stops with the last item visible and no earlier
                    // load is running. The loading item is added before onRefresh(false) starts
                    // the load.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mChatAdapter.getItemCount()) {
                        mChatAdapter.addLoadEarlierItem();
                        onRefresh(false);
                    }
                }
                if (null != mChatAdapter && !mChatAdapter.isLoadLatering) {
                    // The isLoadLatering guard above keeps a second later-page load from starting
                    // while one is running.
                    if (locationMsgId != 0 && newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItem == 0) {
                        mChatAdapter.addLoadLaterItem();
                        onLoadLaterData();
                    }
                }
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG,"lvChat滑动监听onScrollStateChanged->newState:" + newState);

                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; dragging the list collapses the
                // input bar's panels.
                if (newState == 1) {
                    ekBar.reset();
                }

            }
        });
    }

    /**
     * ekBar中功能编辑框弹起事件监听
     *
     * @param keyBoardHeight
     */
    @Override
    public void OnFuncPop(int keyBoardHeight) {
        // Keeps the newest message visible when the function or emoticon panel opens.
        mChatView.setToBottom();
    }

    /**
     * ekBar中功能编辑框关闭事件监听
     */
    @Override
    public void OnFuncClose() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the input bar and stops voice playback before saving the draft.
        ekBar.reset();
        if (null != mChatAdapter) {
            mChatAdapter.getItemController().stopMediaPlayer();
        }
        checkAndSaveDraft();
    }

    private void checkAndSaveDraft() {
        // The current text is saved even when empty, so clearing the field removes an older draft
        // for this conversation.
        String str = ekBar.getEtChat().getText().toString();
        if (str == null) {
            str = "";
        }

        // Reads the whole shared map and writes it back with this conversation's entry changed.
        Map<String, String> map = IMSPManager.getMap("draftForConv");
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(localConvId, str);
        IMSPManager.putMap("draftForConv", map);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the running flag that onResume sets in the cache.
        ACache.get(mContext).put("isChat_run", false);
        if (conversation != null) {
            // Leaving the screen marks the conversation as read, and a bus event with action
            // 110043 carries the conversation to subscribers.
            ConversationDB.getInstance().setNewCount(conversation.rowid, 0);
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(110043);
            busEvent.setObject(conversation);
            BusProvider.getInstance().post(busEvent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the visit with an isGroup flag for statistics.
        Map<String, String> map = new HashMap<>();
        map.put("isGroup", !mIsSingle + "");
        Statistics.getInstance().recordOrderProcess(getClass(), map);
        ACache.get(mContext).put("isAlertDialog", false);
        ACache.get(mContext).put("isChat_run", true);
        // Waits one second, then asks IMChatService to update unread and recall states. Those
        // updates come back as bus events 10073 and 10077, handled in onPostEvent.
        mChatView.postDelayed(() -> IMChatService.startService(mContext,
                IMChatService.Control.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS), 1000);
        if (etChatfocus) {
            checkClipText();
        }
    }

    @Override
    public void onRTMessage(RTMessage rt) {
        Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG," 接受PeerRT消息");
        // Only RT messages sent by the current peer are handled.
        if (rt.sender != peer_uid) {
            return;
        }
        dealRTMessage(rt);
    }

    @Override
    public void onGroupRTMessage(RTMessage groupRT) {
        Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG," 接受GroupRT消息");
        // Only RT messages addressed to this group are handled.
        if (groupRT.receiver != group_id) {
            return;
        }
        dealRTMessage(groupRT);
    }

    /**
     * 接受处理rt消息
     *
     * @param rt
     */
    private void dealRTMessage(RTMessage rt) {
        // RT content is JSON with a cmd field and an args field. Content without cmd is ignored.
        Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG,"rt消息内容：" + rt.content);
        JSONObject object = JSONObject.parseObject(rt.content);
        if (object != null && object.containsKey("cmd")) {
            String cmd = object.getString("cmd");
            if ("input".equals(cmd)) {
                // Shows the typing text as the title and puts mTitle back after one second.
                mChatView.setChatTitle(object.getString("args"));
                mChatView.postDelayed(() -> mChatView.setChatTitle(mTitle), 1000);
            } else if ("read".equals(cmd)) {
                String uuid = object.getString("args");
                if (Tools.isEmpty(uuid)) {
                    return;
                }
                // args is a comma-separated UUID list; for example "u1,u2," splits to u1 and u2,
                // because String.split drops trailing empty strings. Text without a comma is
                // treated as a single UUID.
                String[] arr = uuid != null && uuid.contains(",") ? uuid.split(",") : new String[]{uuid};
                if (arr != null) {
                    for (String msgUuid : arr) {
                        for (IMessage msg : mMsgList) {
                            if (msgUuid.equals(msg.getUUID())) {
                                // Read state 1 is set on the list item and also through
                                // setMessageReadStats, so the change reaches storage as well as
                                // the screen.
                                msg.setReadStats(1);
                                setMessageReadStats(msg, 1);
                            }
                        }
                    }
                    mChatAdapter.updateData();
                }
            } else if ("recall".equals(cmd)) {
                String uuid = object.getString("args");
                if (Tools.isEmpty(uuid)) {
                    return;
                }
                String[] arr = uuid != null && uuid.contains(",") ? uuid.split(",") : new String[]{uuid};
                if (arr != null) {
                    for (String msgUuid : arr) {
                        for (IMessage msg : mMsgList) {
                            if (msgUuid.equals(msg.getUUID())) {
                                // Message state 2 marks the message as recalled. Here only the
                                // list item changes.
                                msg.setMsgStats(2);
                            }
                        }
                    }
                    mChatAdapter.updateData();
                }
            }

        }
    }

    /**
     * 消息撤回成功
     *
     * @param desc
     * @param msg
     */
    @Override
    public void recallMsgSucc(String desc, IMessage msg) {
        // Marks the first list item with the same UUID as recalled (state 2), matching what
        // dealRTMessage does on the receiving side.
        for (IMessage iMessage : mMsgList) {
            if (msg.getUUID().equals(iMessage.getUUID())) {
                iMessage.setMsgStats(2);
                break;
            }
        }

        StringBuilder uuid = new StringBuilder(msg.getUUID());
        // The trailing comma gives the UUID-list format that dealRTMessage splits.
        sendRecallRtMsg(uuid.append(","));//发送rt消息
        mChatAdapter.notifyDataSetChanged();
    }

    /**
     * 消息删除成功
     *
     * @param desc
     * @param msg
     */
    @Override
    public void deleteMsgSucc(String desc, IMessage msg) {
        // The iterator allows removal during the scan, so every list entry with the deleted UUID
        // is removed, not just the first.
        Iterator<IMessage> it = mMsgList.iterator();
        while (it.hasNext()) {
            IMessage item = it.next();
            if (msg.getUUID().equals(item.getUUID())) {
                it.remove();
            }
        }

        dealMsgListAndUpdate();
    }

    @Override
    public void getCommonWordsSucc(List<IMCommonWordsBean> commonWords, int commonType) {
        // Type 2 fills the common-words list; the second argument is true only when the chat was
        // not opened at a located message. Type 3 fills the other words list.
        if (commonType == 2) {
            ekBar.setCommonWords(commonWords, locationMsgId == 0);
        } else if (commonType == 3) {
            ekBar.setPririlixKuaWords(commonWords);
        }
    }

    /**
     * Latest staff work status from getEmployeeWorkStatusSucc. UIHandler reads it to build the
     * status tip; when it is null no tip is added.
     */
    private EmployeeWorkStatusBean wordStatusBean;

    @Override
    public void getEmployeeWorkStatusSucc(EmployeeWorkStatusBean wordStatusBean) {
        // A new status triggers checkLastMessageTime, which may replace the offline tip.
        this.wordStatusBean = wordStatusBean;
        checkLastMessageTime();
    }


    @Subscribe
    public void onEventMainThread(ImageEvent event) {
        // Flags come from the function grid. 1 picks up to 9 images, 2 takes a photo, 3 and 4 open
        // the order and browsing-record pickers, 5 and 6 open web pages, 7 records a video, and 8
        // toggles a panel in the input bar.
        switch (event.getFlag()) {
            case 1:
                PririlixTools.openSelectPic(this, null, 9, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Picked images are sent at once, without compression or delay.
                            newSendImage(Uri.parse(media.getPath()), false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case 2:
                //判断相机、存储读写和录音权限
                int checkCap = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                // Camera, storage write and audio recording must all be granted already. Otherwise
                // only a dialog tells the user to enable them.
                int checkRet = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int checkRt = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                if (checkCap == PackageManager.PERMISSION_GRANTED
                        && checkRet == PackageManager.PERMISSION_GRANTED
                        && checkRt == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    CustomMsgDialog.showToastWithDilaog(this, "请在应用管理中打开“相机,读写存储,录音”访问权限！");
                }
                break;
            case 3: // 查看订单

                // The picker result comes back as the POST_MESSAGE_ORDER bus event, which
                // dismisses this fragment.
                orderListDialogFragment = IMOrderListDialogFragment.newInstance();
                orderListDialogFragment.show(getSupportFragmentManager(), IMCommentDialogFragment.class.getName());

                break;
            case 4: // 查看浏览记录
                // The chosen product comes back as the POST_MESSAGE_ORDER_RECORD bus event.
                orderWatchRecordDialogFragment = IMOrderWatchRecordDialogFragment.newInstance();
                orderWatchRecordDialogFragment.show(getSupportFragmentManager(), IMOrderWatchRecordDialogFragment.class.getName());
                break;
            case 5:
                new MDRouters.Builder().build("https://m.shop.example/after-service/selPhone").create(mContext).go();
                break;
            case 6:
                new MDRouters.Builder().build("https://m.shop.example/m/tousu.aspx?addHash=1#upimg").create(mContext).go();
                break;
            case 7: // 视频录制
                //判断相机和存储读写权限
                int checkCap7 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int checkRet7 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int checkRt7 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                if (checkCap7 == PackageManager.PERMISSION_GRANTED
                        && checkRet7 == PackageManager.PERMISSION_GRANTED
                        && checkRt7 == PackageManager.PERMISSION_GRANTED) {
                    // Request code 101 matches the video branch in onActivityResult.
                    startActivityForResult(new Intent(mContext, CameraActivity.class), 101);
                } else {
                    CustomMsgDialog.showToastWithDilaog(this, "请在应用管理中打开“相机,读写存储,录音”访问权限！");
                }
                break;
            case 8:
                // Passes -3 to toggleFuncView with true as the second argument.
                ekBar.toggleFuncView(-3, true);
                break;
        }
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        switch (busEvent.getAction()) {
            // Action 10056 re-runs the auto-reply tip check.
            case 10056:
                checkLastMessageTime();
                break;
            case 10073:
                // Action 10073 re-reads the read status from the database for items still unread
                // (0).
                for (IMessage msg : mMsgList) {
                    if (msg.readStats == 0) {
                        msg.readStats = messageDB.getUnReadStatus(msg);
                    }
                }
                if (null != mChatAdapter) {
                    mChatAdapter.updateData();
                }
                break;
            case 10077:
                // Action 10077 re-reads the message state for items still in state 0.
                for (IMessage msg : mMsgList) {
                    if (msg.msgStats == 0) {
                        msg.msgStats = messageDB.getMsgStatus(msg);
                    }
                }
                if (null != mChatAdapter) {
                    mChatAdapter.updateData();
                }
                break;
            case 110046:
                finish();
                break;
            // The event object must be an IMOrderDataBean. Type 3 sends the order's id and type as
            // an order message.
            case POST_MESSAGE_ORDER:
                //关闭对话框
                if (null != orderListDialogFragment) {
                    orderListDialogFragment.dismiss();
                }
                //定位到底部
                mChatView.setToBottom();
                // The cast assumes the poster of this action attached an IMOrderDataBean.
                IMOrderDataBean order = (IMOrderDataBean) busEvent.getObject();
                addMsgToList(sendMessageContent(IMMyMessage.createTextMessage(this, 3,
                        "", "", "", 0, 0, 0, 0, order.getId(), order.getOderName().getType(), 0, "", 0, "", peerUserInfo, myUserInfo, group_id)));
                break;
            case POST_MESSAGE_ORDER_RECORD:
                if (null != orderWatchRecordDialogFragment) {
                    orderWatchRecordDialogFragment.dismiss();
                }
                mChatView.setToBottom();
                // Type 4 sends the product's ppid and product type from an IMProductDataBean event
                // object.
                IMProductDataBean product = (IMProductDataBean) busEvent.getObject();
                addMsgToList(sendMessageContent(IMMyMessage.createTextMessage(this, 4,
                        "", "", "", 0, 0, 0, 0, 0L, "", product.getPpid(), product.getProductType(), 0, "", peerUserInfo, myUserInfo, group_id)));
                break;
        }

    }

    /**
     * 这里判断一下 自动回复消息显示条件 是否超过5分钟 或者是 超过5分钟且 客服在忙碌中
     */
    private void checkLastMessageTime() {
        // Decides whether to show the staff status tip. It uses the stored peer messages, where
        // index 0 is the newest. If the newest is mine, it measures the minutes from the newest
        // message by someone else to my newest; when no such message exists, 6 is used, so the tip
        // still shows. More than 5 minutes posts arg1 1. If the newest came from the peer, arg1 3
        // only removes any old tip.
        List<IMessage> message = loadMessageData(peer_uid);
        if (message == null || message.size() == 0) {
            return;
        }
        if (current_uid == message.get(0).sender) {
            //这里没有获取到当前的用户消息  如果为空 则按照五分钟处理
            IMessage otherMessageObj = null;
            // The first match scanning from index 0 is the most recent message not sent by me.
            for (IMessage iMessage : message) {
                if (current_uid != iMessage.sender) {
                    otherMessageObj = iMessage;
                    break;
                }
            }
            long min = otherMessageObj == null ? 6 : PririlixTools.getTimeMinuteDiffer(otherMessageObj.timestamp, message.get(0).timestamp);
            // For example, the peer's last message at 10:00 and mine at 10:07 give 7, above 5, so
            // the tip is posted; a gap of exactly 5 does not post it.
            if (min > 5) {
                Message tipMessage = new Message();
                tipMessage.what = ADD_OFFLINE_MSG;
                tipMessage.arg1 = 1;
                mUIHandler.sendMessage(tipMessage);
            }
        } else {
            Message tipMessage = new Message();
            tipMessage.what = ADD_OFFLINE_MSG;
            tipMessage.arg1 = 3;
            mUIHandler.sendMessage(tipMessage);
        }
    }

    /**
     * 开启摄像头
     */
    private void openCamera() {
        // The camera permission is requested here when missing. A refusal shows the service dialog
        // instead of starting the camera.
        boolean isHasAccess = Tools.checkoutPermissions(mContext, new String[]{Manifest.permission.CAMERA});
        if (!isHasAccess) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            PickImageUtil.startCamera(this);
                        } else {
                            UITools.showServiceDialog(mContext, 16789508);
                        }
                    });

        } else {
            PickImageUtil.startCamera(this);
        }
    }

    @Override
    public void getUserInfoFail(String msg, boolean isFirstGetByUid, boolean isMyInfo) {
        // The failure message is always shown. The screen closes only when the peer was being
        // looked up by user name, because the uid path has already run initData.
        UITools.toastShowShort(mContext, msg);
        if (!isMyInfo && !isFirstGetByUid) {
            finish();
        }
    }

    @Override
    public void getUserInfoSucc(IMUserInfo userInfo, boolean isFirstGetByUid, boolean isMyInfo) {
        // Own info only updates the field. Peer info sets the title and reruns initData with the
        // fetched details.
        if (isMyInfo) {
            myUserInfo = userInfo;
        } else {
            peerUserInfo = userInfo;
            updateUserInfo();
            initData();
        }
    }

    /**
     * 用聊天对象的昵称（没有则用户名）更新标题
     */
    private void updateUserInfo() {
        // Falls back to the user name when the nickname is empty. peerUserInfo must be non-null.
        mTitle = !Tools.isEmpty(peerUserInfo.getNickname()) ? peerUserInfo.getNickname() : peerUserInfo.getUsername();
        mChatView.setChatTitle("" + mTitle);
    }

    @Override
    public void showToast(String toast) {
        CustomMsgDialog.showToastWithDilaog(mContext, toast);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Case 100 hands the result to PickImageUtil.handleResult and compresses the returned
            // image before sending.
            case 100:
                Uri uri = PickImageUtil.handleResult(requestCode, resultCode, data);
                if (uri != null) {
                    compressFile(false, uri);
                }
                break;
            case 101: // 相机视频录制
                // CameraActivity returns 101 as its result code too, with the poster path, video
                // path or URI, duration and whether the path is a URI.
                if (resultCode == 101) {
                    String poster = data.getStringExtra("imagePath");
                    String video = data.getStringExtra("videoPath");
                    int duration = data.getIntExtra("duration", 0);
                    boolean isUri = data.getBooleanExtra("isUri", false);
                    newSendVideo(poster, video, duration, isUri);
                }
                break;
        }
    }

    /**
     * 视频压缩
     *
     * @param filePath
     * @param bean
     */
    @SuppressLint("CheckResult")
    private void compressvideo(String filePath, IMFileDataBean bean) {
        // Output goes to the app's external Movies directory with a timestamped name so repeated
        // compressions do not collide.
        String vieoPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "video_compress" + System.currentTimeMillis() + ".mp4";
        VideoCompress.compressVideoLow(filePath, vieoPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Logs.Debug("压缩开始");

            }

            // On success the record switches to the compressed file, as a plain path rather than a
            // URI, before upload. onFail only logs, so nothing is uploaded for that record.
            @Override
            public void onSuccess() {
                Logs.Debug("压缩成功");
                bean.setUri(false);
                bean.setFilePath(vieoPath);
                presenter.sendVideoToService(bean, peerUserInfo, myUserInfo, group_id);
            }

            @Override
            public void onFail() {
                Logs.Debug("压缩失败");
            }

            @Override
            public void onProgress(float v) {
                Logs.Debug("压缩进度" + v);
            }
        });
    }

    /**
     * 获取图片的宽高
     *
     * @param imagePath
     */
    public int[] getImageWidthHeight(String imagePath) {
        // inJustDecodeBounds makes BitmapFactory read only the size, without building a bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 压缩文件
     *
     * @param uri
     */
    public void compressFile(boolean isException, Uri uri) {
        // isException true turns compression off, so the image passes through unchanged.
        new CompressUtil(mContext)
                .withUri(uri)
                .needCompress(!isException)
                .setProcessListener(new ProcessListener() {
                    @Override
                    public void success(Uri uri) {
                        if (uri == null) {

                        } else {
                            // A compressed image is sent with the one-second upload delay. A null
                            // URI sends nothing.
                            newSendImage(uri, true);
                        }
                    }

                    @Override
                    public void success(List<Uri> uris) {

                    }

                    @Override
                    public void error(String msg) {
                        UITools.toastShowShort(mContext, msg);
                        // On a compression error the original URI is still sent, after the error
                        // text is shown.
                        newSendImage(uri, true);
                    }
                })
                .excute();
    }

    /**
     * Stores a local image record (type 0) keyed by the current time, shows it as a message, then
     * uploads it. Upload results come back through handleUploadFail or handleSendMsg, which find
     * the message by timestamp. isDelay true waits one second before the upload.
     */
    private void newSendImage(Uri uri, boolean isDelay) {
        IMFileDataBean fileData = new IMFileDataBean(new Date().getTime(), uri.toString(),current_uid+"", peer_uid+"",
                0, 0L, 0, "",0);
        fileData.setUri(true);
        // The message is shown only when the Realm write succeeds, but the upload runs either way.
        if (IMFileDataRealmOperation.getInstance().insertOrUpdate(fileData)) {
            handleLocalFileMsg(fileData, false);
        }
        if (isDelay) {
            mChatView.getListView().postDelayed(() -> {
                presenter.sendImageToService(fileData, peerUserInfo, myUserInfo, group_id);
            }, 1000);
        } else
            presenter.sendImageToService(fileData, peerUserInfo, myUserInfo, group_id);
    }

    /**
     * Creates a video record (type 2). For a content URI, a poster frame is extracted on an IO
     * thread while the progress dialog shows, then the video is copied to a file, compressed and
     * uploaded. For a plain path, the given poster and file are uploaded directly without
     * compression.
     */
    @SuppressLint("CheckResult")
    private void newSendVideo(String path, String video, int duration, boolean isUri) {
        IMFileDataBean fileData = new IMFileDataBean(new Date().getTime(), video, current_uid + "", peer_uid + "",
                2, 0L, duration, "", 0);
        if (isUri) {
            SafeDialogHandler.INSTANCE.safeShowDailog(mdProgressDialog);
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    Uri uri = Uri.parse(video);
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(mContext, uri);
                    // The frame at the default time is written as the poster image into the app
                    // data folder, which is created if missing.
                    Bitmap bitmap = media.getFrameAtTime();
                    String filePath = FileUtil.appDataFileDir(mContext);
                    File folder = new File(filePath);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    File file = new File(folder, new Date().getTime() + ".jpg");
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        //将bitmap存储
                        try {
                            if (bitmap != null && !bitmap.isRecycled()) {//如果当前bitmap存在，进行压缩处理
                                bitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
                            }
                            out.flush();
                        } finally {
                            out.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The path is emitted even when writing the file failed, so the poster can
                    // point at a missing file.
                    subscriber.onNext(file.getAbsolutePath());
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
                            UITools.toastShowShort(mContext, "视频处理失败");
                        }

                        @Override
                        public void onNext(String s) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mdProgressDialog);
                            fileData.setPoster(s);
                            fileData.setUri(true);
                            // Size is read through the content URI, because the video is not a
                            // plain file path here.
                            fileData.setFsize(FileSizeUtils.getFileSize(mContext,Uri.parse(fileData.getFilePath())));
                            if (IMFileDataRealmOperation.getInstance().insertOrUpdate(fileData)) {
                                handleLocalFileMsg(fileData, false);
                            }
                            try {
                                String vieoPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
                                File file = new File(vieoPath);
                                // The URI content is copied into a real file first, since
                                // compressvideo works on file paths. If the copy reports false,
                                // nothing is compressed or uploaded.
                                boolean b = AndroidQUtils.copyPathToAndroidQ(mContext, Uri.parse(video), file);
                                if (b) {
                                    compressvideo(file.getAbsolutePath(), fileData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            fileData.setPoster(path);
            fileData.setUri(false);
            // Size is computed from the given path.
            fileData.setFsize(FileSizeUtils.calculateFileOrDirSize(path));
            if (IMFileDataRealmOperation.getInstance().insertOrUpdate(fileData)) {
                handleLocalFileMsg(fileData, false);
            }
            presenter.sendVideoToService(fileData, peerUserInfo, myUserInfo, group_id);
        }
    }

    /**
     * 处理文件msg
     *
     * @param fileData
     */
    public void handleLocalFileMsg(IMFileDataBean fileData, boolean isLocal) {
        // isLocal true marks a record reloaded by initFileLocalMsg rather than a new send. Both
        // cases scroll to the newest item.
        showLocalFileMsg(fileData, isLocal);
        mChatView.setToBottom();
    }

    /**
     * 处理文件上传失败
     */
    @Override
    public void handleUploadFail(long time) {
        // Marks the list item with this timestamp as failed and keeps the newest item visible.
        changeLocalFileState(time);
        mChatView.setToBottom();
    }

    @Override
    public void getOrderOrProductSucc() {
        // Only the first order or product result scrolls to the bottom; later ones just redraw the
        // list.
        if (null != mChatAdapter) {
            mChatAdapter.notifyDataSetChanged();
            if (isFirstgetOrder) {
                mChatView.setToBottom();
                isFirstgetOrder = false;
            }
        }
    }

    /**
     * 处理发送消息成功
     */
    @Override
    public void handleSendMsg(Text oderStatusMsgContent, long time) {
        // Replaces the item with this timestamp by the sent message; see setSendMsgs.
        setSendMsgs(oderStatusMsgContent, time);
        mChatView.setToBottom();
    }

    /**
     * 接收消息监听
     *
     * @param msg
     * @param remote
     */
    @Override
    public void onPeerMessage(IMMessage msg, boolean remote) {
        // Accepts messages where the peer is sender or receiver, so my own messages to the peer,
        // such as those sent from another device, are shown too.
        if (msg.sender != peer_uid && msg.receiver != peer_uid) {
            return;
        }
        Log.i(IMPririlixHelper.IMOA_LOG_TAG, "recv msg:" + msg.content);
        IMessage imsg = new IMessage();
        imsg.timestamp = msg.timestamp;
        imsg.msgLocalID = msg.msgLocalID;
        imsg.sender = msg.sender;
        imsg.receiver = msg.receiver;
        imsg.setContent(msg.content);
        imsg.isOutgoing = (msg.sender == this.current_uid);
        if (imsg.isOutgoing) {
            imsg.flags = imsg.flags | 2;
        }
        // The notice popup check runs before duplicate detection, so a repeated notice message can
        // open the dialog again.
        checkNoticeMsgNeedWaitDialog(imsg);
        IMessage compareMsg = findMessage(imsg.getUUID());
        if (compareMsg != null) {
            Log.i(IMPririlixHelper.IMOA_LOG_TAG, "receive repeat message:" + imsg.getUUID());
            if (imsg.isOutgoing) {
                // & binds before |, so bit 8 is cleared and bit 2 set. For example, flags 10 (8
                // and 2) become 2.
                compareMsg.setFlags(imsg.flags & ~8 | 2);
            }
            return;
        }
        // Messages marked isSelf are dropped here without being added to the list.
        if (msg.isSelf) {
            return;
        }
        //将消息加入展示列表中显示
        addMsgToList(imsg);
        mChatView.setToBottom();
        // Re-checks the list for order and product messages whose details must be loaded.
        checkOrderAndProductMessageAndRefresh(mMsgList);
        // A read receipt is sent for everything except an incoming voice message not yet listened
        // to. That one is acknowledged only after playback.
        if (imsg.isOutgoing || !Text.MSG_TYPE_VOICE.equals(Text.getMsgType(imsg)) || imsg.isListened()) {
            StringBuilder uuid = new StringBuilder(imsg.getUUID());
            sendReadRtMsg(uuid.append(","));//发送rt消息
        }
        // Only the one-to-one path re-checks the staff status tip after a new message.
        checkLastMessageTime();
    }

    /**
     * 处理接收的消息信息
     *
     * @param msg
     */
    public void onGroupMessage(IMMessage msg) {
        // Same flow as onPeerMessage, filtered by group id, without the staff status check.
        if (msg.receiver != this.group_id) {
            return;
        }
        Log.i(IMPririlixHelper.IMOA_LOG_TAG, "recv msg:" + msg.content);
        IMessage imsg = new IMessage();
        imsg.timestamp = msg.timestamp;
        imsg.msgLocalID = msg.msgLocalID;
        imsg.sender = msg.sender;
        imsg.receiver = msg.receiver;
        imsg.setContent(msg.content);
        imsg.isOutgoing = (msg.sender == this.current_uid);
        if (imsg.isOutgoing) {
            imsg.flags = imsg.flags | 2;
        }
        checkNoticeMsgNeedWaitDialog(imsg);
        IMessage compareMsg = findMessage(imsg.getUUID());
        if (compareMsg != null) {
            Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "receive repeat message:" + imsg.getUUID());
            if (imsg.isOutgoing) {
                compareMsg.setFlags(imsg.flags & ~8 | 2);
            }
            return;
        }
        if (msg.isSelf) {
            return;
        }
        addMsgToList(imsg);
        mChatView.setToBottom();

        checkOrderAndProductMessageAndRefresh(mMsgList);
        if (imsg.isOutgoing || !Text.MSG_TYPE_VOICE.equals(Text.getMsgType(imsg))
                || imsg.isListened()) {
            StringBuilder uuid = new StringBuilder(imsg.getUUID());
            sendReadRtMsg(uuid.append(","));
        }
    }

    /**
     * 判断是否需要等待对话框
     *
     * @param msg
     */
    private void checkNoticeMsgNeedWaitDialog(IMessage msg) {
        // Parses the extras and, for a notice flagged for a popup, shows its content and tips in
        // the waiting dialog.
        if (Text.checkIsTextAndExtraNotNull(msg)) {
            if (Text.parserExtras(msg) instanceof EBNotice) {
                if (((EBNotice) Text.parserExtras(msg)).isNeed_popup()) {
                    showWaitDialog(((EBNotice) Text.parserExtras(msg)).getContent(),
                            ((EBNotice) Text.parserExtras(msg)).getPopup_tips());
                }
            }
        }
    }

    /**
     * 显示正在等待的对话框
     */
    private void showWaitDialog(String title, String msg) {
        // Builds a centred dialog from the waiting-prompt layout. The confirm button only
        // dismisses it.
        MDCoustomDialog msgDialog = new MDCoustomDialog(mContext);
        RelativeLayout dlgView = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_waiting_prompt, null);
        TextView tv_content = dlgView.findViewById(R.id.tv_content);
        TextView tv_tips = dlgView.findViewById(R.id.tv_tips);
        tv_tips.setText(msg);
        tv_content.setText(title);
        TextView btn_confirm = dlgView.findViewById(R.id.tv_confirm);
        btn_confirm.setOnClickListener(v -> msgDialog.dismiss());
        msgDialog.setCustomView(dlgView);
        msgDialog.setDialog_width(CustomMsgDialog.getMsgDialogWidth(mContext));
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the
        // content.
        msgDialog.setDialog_height(-2);
        msgDialog.setGravity(Gravity.CENTER);
        msgDialog.setBackgroundColor(Color.TRANSPARENT);
        msgDialog.create();
        msgDialog.show();
    }

    /**
     * Linear scan of mMsgList returning the first match. An empty UUID returns null at once.
     */
    protected IMessage findMessage(String uuid) {
        if (TextUtils.isEmpty(uuid)) return null;

        for (IMessage msg : mMsgList) {
            if (msg.getUUID().equals(uuid)) {
                return msg;
            }
        }
        return null;
    }

    /**
     * Linear scan by local database id, used by the ACK and failure callbacks.
     */
    protected IMessage findMessage(long msgLocalID) {
        for (IMessage msg : mMsgList) {
            if (msg.msgLocalID == msgLocalID) {
                return msg;
            }
        }
        return null;
    }

    @Override
    public void onPeerMessageACK(IMMessage msg) {
        long id = msg.msgLocalID;
        long receiver = msg.receiver;
        // Only ACKs for messages sent to the current peer are handled. Ids of 0 or below are not
        // looked up.
        if (peer_uid != receiver) {
            return;
        }
        Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "peerMessage ack");
        if (id > 0) {
            IMessage m = findMessage(id);
            if (m == null) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "can't find msg:" + id);
                return;
            }
            m.setAck(true);
            mChatAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPeerMessageFailure(IMMessage msg) {
        long id = msg.msgLocalID;
        long receiver = msg.receiver;
        // Same filter as the ACK callback. The matching item is marked failed so the adapter can
        // show it as not sent.
        if (peer_uid != receiver) {
            return;
        }
        Log.i(IMPririlixHelper.IMOA_LOG_TAG, "message failure");

        if (id > 0) {
            IMessage m = findMessage(id);
            if (m == null) {
                Log.i(IMPririlixHelper.IMOA_LOG_TAG, "can't find msg:" + id);
                return;
            }
            m.setFailure(true);
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupMessages(List<IMMessage> msgs, boolean isOffline) {
        // Each message passes through onGroupMessage, which drops messages for other groups and
        // duplicates.
        for (IMMessage msg : msgs) {
            onGroupMessage(msg);
        }
    }

    @Override
    public void onGroupNotification(String text) {

    }

    @Override
    public void onGroupMessageACK(IMMessage msg) {
        // Same handling as onPeerMessageACK, filtered by group id.
        long id = msg.msgLocalID;
        if (msg.receiver != group_id) {
            return;
        }
        Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "groupMessage ack");
        if (id > 0) {
            IMessage m = findMessage(id);
            if (m == null) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "can't find msg:" + id);
                return;
            }
            m.setAck(true);
            mChatAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGroupMessageFailure(IMMessage msg) {
        // Same handling as onPeerMessageFailure, filtered by group id.
        long id = msg.msgLocalID;
        if (msg.receiver != group_id) {
            return;
        }
        Log.i(IMPririlixHelper.IMOA_LOG_TAG, "groupMessage failure");
        if (id > 0) {
            IMessage m = findMessage(id);
            if (m == null) {
                Log.i(IMPririlixHelper.IMOA_LOG_TAG, "can't find msg:" + id);
                return;
            }
            m.setFailure(true);
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPeerSecretMessage(IMMessage msg) {

    }

    public void requestRepliedReplyed() {}

    @Override
    protected IMessage newOutMessage() {
        // Used by the base class when creating messages to send. The receiver is the peer uid or
        // the group id, depending on the chat kind.
        IMessage m = new IMessage();
        m.sender = current_uid;
        m.receiver = mIsSingle ? peer_uid : group_id;
        return m;
    }

    @Override
    public void onConnectState(IMService.ConnectState state) {
        if (state == IMService.ConnectState.STATE_CONNECTED) {
            Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "im服务连接成功");
        } else {
            Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "im服务连接失败");
        }
    }

    @Override
    public void getHistoryFail(String error) {
        // Only the loading item is removed on failure; the list keeps what it had.
        mChatAdapter.removeLoadEarlierItem();
    }

    /**
     * 拉取数据成功，更新列表
     *
     * @param newImMyMessages
     */
    @Override
    public void getHistorySucc(List<IMMyMessage> newImMyMessages, boolean resetCountForG) {
        // Server history is appended at the far end of the list as older messages, and duplicates
        // are skipped.
        if (newImMyMessages.size() > 0) {
            addServiceMsgListToList(newImMyMessages);
        }
        // A one-to-one chat that is still empty after the history load asks for the exclusive
        // welcome message.
        if (mIsSingle && mMsgList.size() == 0 && null != peerUserInfo) {
            presenter.getExclusiveWelecomes(peerUserInfo.getUsername());
        }
        mChatAdapter.removeLoadEarlierItem();
        // The first automatic load, onRefresh(true), scrolls to the newest message;
        // scroll-triggered loads do not.
        if (resetCountForG) {
            mChatView.setToBottom();
        }
    }

    /**
     * 检查并且显示右上角的删除按钮
     */
    public void checkAndShowDeleteBtn() {
        // Shown only in the group chat when the list has items. With a welcome, exactly two items
        // are the welcome tip and card added by getWelcomeInfoSucc, so the button stays hidden.
        if (!mIsSingle && mMsgList.size() > 0) {
            if (hasWelcome) {
                if (mMsgList.size() != 2) {
                    mChatView.showRightDelteteBtn();
                } else {
                    mChatView.hideRightDelteteBtn();
                }
            } else {
                mChatView.showRightDelteteBtn();
            }
        } else {
            mChatView.hideRightDelteteBtn();
        }
    }

    /**
     * 将servicemesage可直接展示的信息插入到展示的消息列表中并更新到会话展示及数据库等
     *
     * @param newImMyMessages
     */
    public void addServiceMsgListToList(List<IMMyMessage> newImMyMessages) {
        // Skips messages whose msg_uuid is already in the list. New UUIDs are added to the set, so
        // duplicates within the same batch are skipped too; messages without a UUID are always
        // kept. Accepted messages are appended as older items, then written to the matching
        // database.
        if (newImMyMessages != null && newImMyMessages.size() > 0) {
            List<IMessage> iMessageDBS = new ArrayList<>();
            HashSet<String> localUuids = getUUIDSet();
            for (IMMyMessage iImMyMessage : newImMyMessages) {
                if (!TextUtils.isEmpty(iImMyMessage.getMsg_uuid()) && localUuids.contains(iImMyMessage.getMsg_uuid())) {
                    continue;
                }
                // myUserInfo must be loaded here, since its uid is used to tell outgoing messages
                // from incoming ones.
                IMessage msg = IMMyMessage.fillMessage(iImMyMessage, myUserInfo.getUid());
                mMsgList.add(msg);
                iMessageDBS.add(msg);
                if (!TextUtils.isEmpty(iImMyMessage.getMsg_uuid()))
                    localUuids.add(iImMyMessage.getMsg_uuid());

            }
            checkOrderAndProductMessageAndRefresh(mMsgList);
            dealMsgListAndUpdate();
            // The message table is chosen by the DB in use. Peer inserts are keyed by peer_uid.
            if (messageDB instanceof PeerMessageDB)
                ((PeerMessageDB) messageDB).insertMessages(iMessageDBS, peer_uid);
            else
                ((GroupMessageDB) messageDB).insertMessages(iMessageDBS);
        }
    }

    /**
     * 显示本地视频或图片信息
     *
     * @param fileData
     */
    public void showLocalFileMsg(IMFileDataBean fileData, boolean localData) {
        // The message timestamp is written back as the record's create time. handleUploadFail and
        // setSendMsgs later find this item by that timestamp.
        IMessage msg = IMMyMessage.fillMessage(mContext, fileData, localData, peerUserInfo, myUserInfo, group_id);
        IMFileDataRealmOperation.getInstance().updateCreateTime(fileData.getId(), msg.timestamp);
        addMsgToList(msg);

    }

    /**
     * 根据时间找到对应的消息 更改其成功失败
     *
     * @param time
     */
    public void changeLocalFileState(long time) {
        // Finds the first item with the given timestamp and replaces it in place with its failed
        // version. No match changes nothing.
        int index = -1;
        for (int i = 0; i < mMsgList.size(); i++) {
            IMessage messageList = mMsgList.get(i);
            if (time == messageList.timestamp) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            IMessage message = mMsgList.get(index);
            message = IMMyMessage.setMsgSendFail(message);
            mMsgList.remove(index);
            mMsgList.add(index, message);
            mChatAdapter.updateData();
        }
    }

    /**
     * 重发消息 成功之后 将原有的position 替换掉
     *
     * @param oderStatusMsgContent
     * @param time
     */
    public void setSendMsgs(Text oderStatusMsgContent, long time) {
        // Sends the message again and puts the returned item at the index of the matching
        // timestamp. With no match it is inserted at 0 as the newest; a null result leaves the
        // list unchanged.
        int index = -1;
        for (int i = 0; i < mMsgList.size(); i++) {
            IMessage messageList = mMsgList.get(i);
            if (time == messageList.timestamp) {
                index = i;
                break;
            }
        }
        IMessage message = sendMessageContent(oderStatusMsgContent);
        if (message != null) {
            if (index != -1) {
                mMsgList.remove(index);
                mMsgList.add(index, message);
            } else {
                mMsgList.add(0, message);
            }
            dealMsgListAndUpdate();

        }
    }

    /**
     * 在list的第一条开始添加消息
     *
     * @param message
     */
    public void addMsgToList(IMessage message) {
        // Index 0 is the newest position. mChatAdapter must exist, because dealMsgListAndUpdate
        // uses it.
        mMsgList.add(0, message);
        dealMsgListAndUpdate();
    }

    /**
     * 处理数据  更新列表
     */
    public void dealMsgListAndUpdate() {
        // Recomputes time-related data over the whole list with the base class's
        // resetMessageTimeBase, then refreshes the adapter.
        resetMessageTimeBase(mMsgList);
        mChatAdapter.updateData();
    }

    /**
     * 当聊天对象为客服时，获取对应员工信息成功
     */
    @Override
    public void getStaffListSucc() {
        // Staff details affect how group messages are drawn, so the list is redrawn.
        if (null != mChatAdapter)
            mChatAdapter.notifyDataSetChanged();
    }

    /**
     * 消息长按事件
     */
    private ImChattingListAdapter.ContentLongClickListener longClickListener = new ImChattingListAdapter.ContentLongClickListener() {
        @Override
        public void onContentLongClick(int position, View view) {
            // The menu is anchored at the horizontal centre and bottom edge of the pressed view,
            // in screen coordinates. Item positions differ per menu, so each onItemClick branch
            // below must follow that menu's item order.
            final IMessage msg = mChatAdapter.getMessage(position);
            if (msg == null) return;
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            float y = loc[1];
            float x = loc[0];
            // Outgoing text offers copy, recall and delete; other outgoing types offer recall and
            // delete.
            if (msg.isOutgoing) {
                if (Text.MSG_TYPE_TEXT.equals(Text.getMsgType(msg))) {
                    new TipView.Builder(ImChatActivity.this, mChatView, (int) x + view.getWidth() / 2,
                            (int) y + view.getHeight())
                            .addItem(new TipItem("拷贝"))
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int itemPosition) {
                                    if (itemPosition == 0) {
                                        // Copy assumes text messages parse their extras as EBText.
                                        EBText ebText = (EBText) Text.parserExtras(msg);
                                        String content = ebText.getContent();
                                        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Simple text",
                                                    content);

                                            clipboard.setPrimaryClip(clip);
                                        } else {
                                            //noinspection deprecation
                                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            if (clipboard.hasText()) {
                                                clipboard.getText();
                                            }
                                        }
                                        Toast.makeText(ImChatActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                    } else if (itemPosition == 1) {
                                        presenter.recallMessage(msg);
                                    } else if (itemPosition == 2) {
                                        presenter.deleteMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {
                                }
                            }).create();
                } else {
                    new TipView.Builder(ImChatActivity.this, mChatView, (int) x + view.getWidth() / 2,
                            (int) y + view.getHeight())
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int itemPosition) {
                                    if (itemPosition == 0) {
                                        presenter.recallMessage(msg);
                                    } else if (itemPosition == 1) {
                                        presenter.deleteMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {
                                }
                            }).create();
                }
            } else {
                // Incoming text offers copy and delete; other incoming types only delete. Incoming
                // messages cannot be recalled.
                if (Text.MSG_TYPE_TEXT.equals(Text.getMsgType(msg))) {
                    new TipView.Builder(ImChatActivity.this, mChatView, (int) x + view.getWidth() / 2,
                            (int) y + view.getHeight())
                            .addItem(new TipItem("拷贝"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int itemPosition) {
                                    if (itemPosition == 0) {
                                        EBText ebText = (EBText) Text.parserExtras(msg);
                                        String content = ebText.getContent();
                                        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                            ClipboardManager clipboard = (ClipboardManager) mContext
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Simple text",
                                                    content);

                                            clipboard.setPrimaryClip(clip);
                                        } else {
                                            //noinspection deprecation
                                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            if (clipboard.hasText()) {
                                                clipboard.getText();
                                            }
                                        }
                                        Toast.makeText(ImChatActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                    } else if (itemPosition == 1) {
                                        presenter.deleteMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {
                                }
                            }).create();
                } else {
                    new TipView.Builder(ImChatActivity.this, mChatView, (int) x + view.getWidth() / 2,
                            (int) y + view.getHeight())
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int itemPosition) {
                                    if (itemPosition == 0) {
                                        presenter.deleteMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {
                                }
                            }).create();
                }
            }

        }
    };

    /**
     * Static nested handler holding the activity through a WeakReference. Messages that arrive
     * after the activity has been collected are ignored.
     */
    private static class UIHandler extends Handler {
        private final WeakReference<ImChatActivity> mActivity;

        public UIHandler(ImChatActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImChatActivity activity = mActivity.get();
            if (activity != null) {
                int what = msg.what;
                switch (what) {
                    case REFRESH_LAST_PAGE: // 刷新一页聊天记录
                        activity.onRefresh(false);
                        break;
                    case ADD_OFFLINE_MSG: // 添加对应情形的离线消息
                        // arg1 1 removes any earlier offline tip and adds a fresh status tip built
                        // from wordStatusBean, if one has arrived. The last argument is true when
                        // the tip text ends with the same phrase used as the group chat title.
                        if (msg.arg1 == 1) {//显示对应客服状态提示
                            if (activity.wordStatusBean != null) {
                                activity.checkOfflineMsgAndRemove();//避免重复，需要先检查并删除离线消息
                                IMessage statusTip = IMMyMessage.fillMessage(activity.wordStatusBean.getTipsStr(),
                                        activity.wordStatusBean.getColor(), activity.wordStatusBean.getTipsStr().endsWith("在线客服"));
                                activity.addMsgToList(statusTip);
                            }
                        } else if (msg.arg1 == 3) {
                            // arg1 3 only removes the earlier tip, because the newest message came
                            // from the other side.
                            activity.checkOfflineMsgAndRemove();//避免重复，需要先检查并删除离线消息
                        }
                        break;
                    case HIDE_CLIP_HINT: // 隐藏剪切板提示
                        // Hides the clipboard hint for the text captured when it was shown.
                        activity.mChatView.hideClipHintView(msg.getData().getString("text"));
                        break;
                }
            }
        }
    }

    /**
     * 需要先检查并删除离线消息
     */
    public void checkOfflineMsgAndRemove() {
        // Removes only the first item whose extras parse as EBOffline. UIHandler calls this before
        // adding a tip, so only one tip is present at a time.
        int index = -1;
        for (int i = 0; i < mMsgList.size(); i++) {
            IMessage messageList = mMsgList.get(i);
            if (Text.checkIsTextAndExtraNotNull(messageList)) {
                if (Text.parserExtras(messageList) instanceof EBOffline) {
                    index = i;
                    break;
                }

            }
        }
        if (index != -1) {//需要删除之前的离线消息提示
            mMsgList.remove(index);
            mChatAdapter.notifyDataSetChanged();
        }
    }

    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // The delete key removes text through SimpleCommonUtils. A big-image emoticon is
            // ignored here. Emoji and emoticon entries insert their text at the cursor start;
            // empty text inserts nothing.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {

                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // getSelectionStart gives the cursor position, so the text goes where the
                    // cursor is, not at the end.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

}
