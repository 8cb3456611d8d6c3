/*
 * Runs one chat screen, either a single chat with a target user or, when no target id is passed, a
 * customer-service group chat whose group id has to be looked up first. onCreate reads the intent
 * extras in initBundle. The single path goes straight to initData; the group path goes through the
 * presenter's welcome lookup and initGroupData, and reaches initData by a cached id or by
 * getGroupIdSucc. initData binds the IM conversation to a ChattingListAdapter and wires the
 * keyboard bar, draft, local file uploads and timers. IM SDK events, Otto bus events, presenter
 * callbacks and activity results all feed that adapter, and background threads reach the UI
 * through UIHandler messages.
 */
package com.ch999.chatjiuji.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.CommandNotificationEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.adapter.ChattingListAdapter;
import com.ch999.chatjiuji.database.FileDataBean;
import com.ch999.chatjiuji.database.OrderDataBean;
import com.ch999.chatjiuji.database.ProductDataBean;
import com.ch999.chatjiuji.entity.Event;
import com.ch999.chatjiuji.entity.EventType;
import com.ch999.chatjiuji.fragment.ConversationListFragment;
import com.ch999.chatjiuji.helper.AndroidBug5497Workaround;
import com.ch999.chatjiuji.model.Constants;
import com.ch999.chatjiuji.model.EvaluateTagBean;
import com.ch999.chatjiuji.model.ExclusiveWelcomeBean;
import com.ch999.chatjiuji.model.MyMessage;
import com.ch999.chatjiuji.model.UserComment;
import com.ch999.chatjiuji.model.WelcomeInfoBean;
import com.ch999.chatjiuji.operation.FileDataRealmOperation;
import com.ch999.chatjiuji.operation.MyConversationRealmOperation;
import com.ch999.chatjiuji.operation.ReadMsgRealmOperation;
import com.ch999.chatjiuji.pickerimage.PickImageActivity;
import com.ch999.chatjiuji.pickerimage.utils.SendImageHelper;
import com.ch999.chatjiuji.pickerimage.utils.StringUtil;
import com.ch999.chatjiuji.presenter.ConversationPresenter;
import com.ch999.chatjiuji.service.ChatService;
import com.ch999.chatjiuji.utils.IdHelper;
import com.ch999.chatjiuji.utils.SimpleCommonUtils;
import com.ch999.chatjiuji.utils.event.ImageEvent;
import com.ch999.chatjiuji.utils.keyboard.XhsEmoticonsKeyBoard;
import com.ch999.chatjiuji.utils.keyboard.data.EmoticonEntity;
import com.ch999.chatjiuji.utils.keyboard.interfaces.EmoticonClickListener;
import com.ch999.chatjiuji.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.ch999.chatjiuji.utils.keyboard.widget.FuncLayout;
import com.ch999.chatjiuji.view.ChatView;
import com.ch999.chatjiuji.view.DropDownListView;
import com.ch999.chatjiuji.view.SimpleAppsGridView;
import com.ch999.chatjiuji.view.TipItem;
import com.ch999.chatjiuji.view.TipView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ClipboardInterface;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.jiujibase.util.StorageType;
import com.ch999.jiujibase.util.StorageUtil;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.PickImageUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ACache;
import com.sj.emoji.EmojiBean;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import imagecompressutil.example.com.lubancompresslib.CompressUtil;
import imagecompressutil.example.com.lubancompresslib.FileUtil;
import imagecompressutil.example.com.lubancompresslib.ProcessListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActivity extends BaseActivity implements FuncLayout.OnFuncKeyBoardListener, View.OnClickListener, ConversationPresenter.ICView {
    /**
     * These four codes are the message "what" values UIHandler switches on. They let the refresh
     * listener, the last-message timer thread and the clipboard hide thread hand work back to the
     * UI thread.
     */
    private static final int REFRESH_LAST_PAGE = 4131;
    private static final int REFRESH_CHAT_TITLE = 4132;
    private static final int ADD_OFFLINE_MSG = 4133;
    private static final int HIDE_CLIP_HINT = 4134;
    private ChatView mChatView;
    private Conversation mConv;
    private DropDownListView lvChat;
    private boolean mLongClick = false;
    private boolean mIsSingle = true;
    private String mTitle;
    private long mGroupId, deleteKefuHistoryTime;
    private InputMethodManager mImm;
    private boolean mShowSoftInput = false;
    private List<UserInfo> mAtList;
    private List<UserInfo> forDel = new ArrayList<>();
    private ChattingListAdapter mChatAdapter;
    /**
     * The handler is created with the activity, so messages posted from Timer threads and the
     * clipboard thread are handled on the thread that built the activity, which is the UI thread.
     */
    private final UIHandler mUIHandler = new UIHandler(this);
    private UserInfo mMyInfo;
    private Activity mContext;
    private boolean mAtAll = false;
    public static final int POST_MESSAGE_ORDER = 0x30060;
    public static final int POST_MESSAGE_ORDER_RECORD = 0x30061;
    public final static String JPG = ".jpg";
    private static String MsgIDs = "msgIDs";
    private String mTargetAppKey;
    private String mTargetId;
    /**
     * timer drives the one-shot welcome task. timerCheckLastMessage repeats checkLastMessageTime
     * every 60000 ms until checkTime reaches 5. onDestroy cancels both.
     */
    private Timer timer, timerCheckLastMessage;
    /**
     * Counts last-message checks that were not caused by this user sending. The last-message timer
     * stops at 5, and a new incoming message resets the count to 0.
     */
    private int checkTime = 0;
    private boolean offline;
    private String localConvId;
    /**
     * isInputing records whether a typing-start command has been sent and not yet matched by a
     * typing-end one. etChatfocus lets onResume repeat the clipboard check when the input already
     * had focus.
     */
    boolean isInputing, etChatfocus;
    private String fromId;
    private String productInfo;
    private boolean needReport;
    /**
     * Passed to the adapter constructor, so it must be set before initData runs.
     * getWelcomeInfoSucc sets it to true before calling initGroupData, which may call initData at
     * once from the cached group id.
     */
    private boolean hasWelcom = false;
    private String fromType;
    private boolean isFromStaffHome;
    private int orderId;
    private ConversationPresenter presenter;
    private int staffType;
    private int membersCount;
    private boolean fromGroup;
    private String draft;
    private List<UserComment> userComments;
    BaseData mUserData;

    /**
     * Makes getOrderOrProductSucc jump to the bottom only for the first order or product result,
     * so later loads do not pull the list away from where the user is reading.
     */
    private boolean isFirstgetOrder = true;



    public XhsEmoticonsKeyBoard ekBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity closes at once when the chat service is disabled, before any view or IM
        // state is set up. Later lifecycle methods therefore may see null fields.
        if(!PririlixTools.isChatServiceEnable(this)){
            finish();
            return;
        }
        AndroidBug5497Workaround.assistActivity(this);
        mContext = this;
        mUserData = BaseInfo.getInstance(this).getInfo();
        // The service is started on every open. onStop stops it again only when no unsent messages
        // are left.
        startService(new Intent(mContext, ChatService.class));
        setContentView(R.layout.activity_chatjiuji);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        // A null own-user info from the IM client means there is no logged-in IM session. A global
        // dialog is shown on the application context, because this activity finishes right away.
        if (JMessageClient.getMyInfo() == null) {
            GlobalDialogActivity.start(mContext.getApplicationContext(), "\u6e29\u99a8\u63d0\u793a",
                    "\u8be5\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u5730\u65b9\u767b\u5f55\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",
                    "\u91cd\u65b0\u767b\u5f55", "\u6211\u77e5\u9053\u4e86", 1);
            finish();
            return;
        }

        presenter = new ConversationPresenter(mContext,this);
        mChatView = (ChatView) findViewById(R.id.chat_view);
        lvChat = (DropDownListView)findViewById(com.ch999.chatjiuji.R.id.lv_chat);
        ekBar = (XhsEmoticonsKeyBoard)findViewById(R.id.ek_bar);
        mChatView.initModule(this);
        mChatView.getmBackTv().setOnClickListener(view -> returnBtn());
        mImm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mChatView.setListeners(this);
        // initBundle is called last, because it may call initData, which needs mChatView, ekBar
        // and presenter to already exist.
        initBundle();

    }

    /**
     * Every extra is read as a string and turned into a boolean, int or long through
     * PririlixTools. An absent or unparsable extra therefore gives whatever default those helpers
     * return.
     */
    private void initBundle(){
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            mTargetId = bundle.getString("targetId");
            mTargetAppKey = bundle.getString("targetAppKey");
            mTitle = bundle.getString("conv_title");
            offline = PririlixTools.parseToBoolean(bundle.getString("offline"));
            localConvId = bundle.getString("localConvId");
            unreadCount = PririlixTools.parseToInt(bundle.getString(""));
            isFromStaffHome = PririlixTools.parseToBoolean(bundle.getString("isFromStaffHome"));
            orderId = PririlixTools.parseToInt(bundle.getString("orderId"));
            staffType = PririlixTools.parseToInt(bundle.getString("staffType"));
            fromType = bundle.getString("fromType");
            fromId = bundle.getString("fromId");
            mGroupId = PririlixTools.parseToLong(bundle.getString("groupId"));
            fromGroup = PririlixTools.parseToBoolean(bundle.getString("fromGroup"));
            membersCount = PririlixTools.parseToInt(bundle.getString("membersCount"));
            productInfo = bundle.getString("productInfo");
            needReport = PririlixTools.parseToBoolean(bundle.getString("needReport"));

        }
        // Without a target id this is the online customer service group chat
        if(!TextUtils.isEmpty(mTargetId)){
            initData();
        } else{
            // Group customer-service path: the call button is shown and the title is fixed.
            // getWelcomeInfo starts the chain that ends in initGroupData, which then sets mGroupId
            // and calls initData.
            mChatView.showRightCallBtn();
            mTitle= "\u5728\u7ebf\u5ba2\u670d";
            presenter.getWelcomeInfo(unreadCount);
            presenter.getCurrentUserComment();
            if(needReport){
                presenter.reportExclusive();
            }
        }
    }

    @Override
    public void getGroupIdFail(String msg) {
        mToastDialog = CustomMsgDialog.showToastWithDilaog(mContext, msg);
        if(mToastDialog!=null){
            mToastDialog.getDialog().setOnDismissListener( dialog -> finish());
        }
    }

    @Override
    public void getGroupIdSucc(long id) {
        mGroupId = id;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        if(task!=null){
            task.cancel();
            task = null;
        }
        if(timer!=null){
            timer.cancel();
            timer = null;
        }

    }



    /**
     * The list allows pull-down only, to load older pages; load-more is off. The short rebound
     * keeps the header from lingering.
     */
    private void initRefreshRule(){

        mChatView.getRefreshLayout().setEnableLoadMore(false);
        mChatView.getRefreshLayout().setEnableRefresh(true);
        mChatView.getRefreshLayout().setReboundDuration(10);
        // The refresh does not load directly. It posts REFRESH_LAST_PAGE with no delay, so the
        // page is loaded and the position restored in the handler pass on the UI thread.
        mChatView.getRefreshLayout().setOnRefreshListener( refreshLayout ->
        {
            mUIHandler.sendEmptyMessageDelayed(REFRESH_LAST_PAGE,0);

        });
    }

    /**
     * Re-displays file messages kept in Realm for this user and target. true is passed as
     * isFilterStateFailded, unlike newSendImage, which passes false for a fresh upload.
     */
    private void initFileLocalMsg(){
        List<FileDataBean> localData = FileDataRealmOperation.getInstance().getCurrentConFiles(mMyInfo.getUserName(),mTargetId);
        for(FileDataBean fileDataBean :localData ){
            handleLocalFileMsg(fileDataBean, true);
        }
    }

    /**
     * Binds the conversation and builds the adapter. For single chats it also starts the
     * waiting-hint timer; for groups it fixes the title. It then restores the draft, attaches the
     * list and replays local file messages. Offline, staff-order and entrance reporting run last,
     * because they add to or use the adapter.
     */
    private void initData() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        mMyInfo = JMessageClient.getMyInfo();
        try {

            // An "offline" extra on the logged-in user's info overrides the flag from the intent.
            // Any failure while reading it leaves the intent value in place.
            String os = mMyInfo.getExtra("offline");
            if (!Tools.isEmpty(os)) {
                offline = Boolean.parseBoolean(os);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(mTargetId)) {
            mIsSingle = true;
            // An existing conversation is reused, and one is created only when the SDK has none.
            // The title falls back to the target's nickname when no title was passed.
            mConv = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
            if (mConv == null) {
                mConv = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
            }
            if(Tools.isEmpty(mTitle)&&mConv!=null&&mConv.getTargetInfo()!=null){

                mTitle = ((UserInfo) mConv.getTargetInfo()).getNickname();
            }
            mChatView.setChatTitle(mTitle);
            if(!offline) {
                // Check the last message once a minute
                timerCheckLastMessage = new Timer();
                Logs.Debug("timer:\u5f00\u542f\u5012\u8ba1\u65f6\uff0c60\u79d2\u68c0\u67e5\u4e00\u6b21");
                // The first check runs immediately and then every 60000 ms. With no own sends,
                // runs at 0, 60, 120, 180 and 240 seconds bring checkTime to 5, and the fifth run
                // stops the timer.
                timerCheckLastMessage.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        checkLastMessageTime();
                    }
                }, 0, 60000);
            }
            // Targets of the form "n_staff_<id>" give the staff id. For example, "n_staff_42"
            // splits into "" and "42", so staffId becomes "42". It is used later to ask for a
            // replacement staff when the chat is offline.
            if(mTargetId.contains("n_staff_")){
                staffId = mTargetId.split("n_staff_")[1];
            }

        } else {
            mIsSingle = false;
            // When opened from a group list, the passed title and member count are used as given.
            // Otherwise the member count comes from the group info, but only when the current user
            // is still a member.
            if(fromGroup) {
                mChatView.setChatTitle(mTitle, membersCount);
                mConv = JMessageClient.getGroupConversation(mGroupId);
            } else {
                mConv = JMessageClient.getGroupConversation(mGroupId);
                if (mConv != null) {
                    GroupInfo groupInfo = ((GroupInfo) mConv.getTargetInfo());
                    if (groupInfo.getGroupMemberInfo(mMyInfo.getUserName(), mMyInfo
                            .getAppKey()) != null) {
                        mChatView.setChatTitle(mTitle, groupInfo.getGroupMembers().size());
                    } else {
                        if (!TextUtils.isEmpty(mTitle)) {
                            mChatView.setChatTitle(mTitle);
                        } else {
                            mChatView.setChatTitle(R.string.group);
                        }
                    }
                } else {
                    mConv = Conversation.createGroupConversation(mGroupId);
                }

                // Fetches the group info from the server. On success only REFRESH_CHAT_TITLE is
                // posted, and UIHandler has no case for that code.
                JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback(false) {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                        if (responseCode == 0) {
                            mUIHandler.sendEmptyMessage(REFRESH_CHAT_TITLE);
                        }
                    }
                });
            }
        }
        // The adapter is created only here. Code that runs earlier, such as the welcome TimerTask
        // or onResume during group id lookup, sees mChatAdapter as null.
        mChatAdapter = new ChattingListAdapter(mContext, mConv, longClickListener,presenter,mChatView,mIsSingle, hasWelcom);
        // The draft is restored before the adapter is attached to the list. Setting the text fires
        // the text watcher, which may send a typing-start command to the target.
        getAndSetDraft();
        mChatAdapter.setOrderidAndStaffType(orderId, staffType);

        mChatView.setChatListAdapter(mChatAdapter);
        initRefreshRule();

        // setToBottom runs before initView and before the local file messages are added. Each
        // later add calls setToBottom again through handleLocalFileMsg.
        mChatView.setToBottom();

        initView();
        // Show locally stored file messages that are still uploading or failed
        initFileLocalMsg();

        // When the adapter reports that it needs a refresh, the first history page is requested
        // through the same handler path as pull-down.
        if (mChatAdapter.getNeedRefersh()){
            mUIHandler.sendEmptyMessageDelayed(REFRESH_LAST_PAGE, 0);
        }

        if(!Tools.isEmpty(productInfo)){
            mChatView.setProductInfo(productInfo);
        }
        // An offline target gets a local notice message, and the input area is hidden. When both
        // the old staff id and the local conversation id are known, the presenter looks up a
        // replacement staff member.
        if(offline){
            mChatAdapter.addMsgToList(MyMessage.fillMessage("\u8be5\u5ba2\u670d\u4e0d\u5728\u7ebf\uff0c\u8bf7\u8054\u7cfb\u5176\u4ed6\u5728\u7ebf\u5ba2\u670d \u8054\u7cfb\u5ba2\u670d", true));

            ekBar.hideBottomView();
            if(!Tools.isEmpty(staffId)&&!Tools.isEmpty(localConvId)){
                presenter.getNewStaffId(staffId,localConvId);
            }

        }
        // An order is attached only when the chat was opened from a staff home page with a
        // non-zero order id. The entrance is reported only when both fromType and fromId are
        // present.
        if(isFromStaffHome&&orderId!=0){
            presenter.addOrderInfo(mTargetId, staffType, orderId);

        }if(!Tools.isEmpty(fromType)&&!Tools.isEmpty(fromId)){
            presenter.uploadEntrance(fromType,fromId);
        }
    }

    /**
     * Drafts live in one shared-preferences map keyed by localConvId, the same key
     * checkAndSaveDraft writes. A missing or empty draft leaves the input untouched.
     */
    private void getAndSetDraft(){
        Map<String, String> map = SharePreferenceManager.getMap("draftForConv");
        if(map!=null&&mConv!=null){
            draft = map.get(localConvId);
        }
        if(draft!=null&&!TextUtils.isEmpty(draft)){
            ekBar.getEtChat().setText(draft);
        }
    }
    private String staffId;
    @Override
    public void getNewStaffIdSucc(String staffIdNew) {
        UITools.showMsgAndClick(mContext, "\u6e29\u99a8\u63d0\u793a", "\u5f88\u62b1\u6b49\uff0c\u8be5\u5458\u5de5\u5df2\u79bb\u804c\uff0c\u5df2\u4e3a\u60a8\u5b89\u6392\u5176\u4ed6\u4f18\u79c0\u5458\u5de5\u89e3\u51b3\u60a8\u7684\u95ee\u9898\u3002", "\u786e\u5b9a", "\u53d6\u6d88", false, (dialog, which) -> {
            if(!Tools.isEmpty(staffIdNew)&&!"0".equals(staffIdNew)){
                finish();
                JGApplication.gotoChatView(mContext,"n_staff_"+ staffIdNew,null,0);
            } else {
                JGApplication.gotoChatView(mContext,"",null,0);

            }
        }, (dialog, which) ->{
            finish();
        });
    }

    /**
     * Adds or removes the "waiting for reply" hint depending on how long the
     * last own message has been unanswered.
     */
    private void checkLastMessageTime() {
        Logs.Debug("timer:\u5f00\u59cb\u68c0\u67e5\uff1a"+checkTime);
        // Only the 20 newest messages are looked at, so the newest message from the other side is
        // found only when it is among those 20. Otherwise lastOtherMessage stays null.
        List<Message> messageList = mConv.getMessagesFromNewest(0,20);
        if(messageList==null||messageList.size()==0){
            return;
        }
        Message lastMessage = messageList.get(0);
        // The other side spoke last: only remove the hint
        if(!mMyInfo.getUserName().equals(lastMessage.getFromUser().getUserName())){
            android.os.Message message = new android.os.Message();
            message.what = ADD_OFFLINE_MSG;
            message.arg1 = 3;
            mUIHandler.sendMessage(message);
            return;
        }
        // Newest message from the other side
        Message lastOtherMessage = null;
        for(Message msg:messageList){
            if(!mMyInfo.getUserName().equals(msg.getFromUser().getUserName())){
                lastOtherMessage = msg;
                break;
            }
        }
        Date date=new Date();
        long current = date.getTime();
        // Two gaps are measured with getTimeMinuteDiffer: from my last message to now, and from
        // the other side's newest message to my last one. With no reply among the 20, the second
        // gap is set to 6 so it passes the "> 5" test.
        long diferenceTIme = PririlixTools.getTimeMinuteDiffer(lastMessage.getCreateTime(),current);

        long lastTime = 0;
        if(lastOtherMessage==null){
            lastTime = 6;
        }else{
            lastTime = PririlixTools.getTimeMinuteDiffer(lastOtherMessage.getCreateTime(),lastMessage.getCreateTime());
        }
        // A hint is added only when my last message is no more than 1440 old (in the helper's
        // units) and the other side was silent for more than 5 before it. For example, a gap of 8
        // since my message with a silence of 10 sends arg1 2; a gap of 3 sends arg1 1; a silence
        // of 4 sends nothing.
        if(diferenceTIme <= 1440 && lastTime > 5){
            if(diferenceTIme > 5){
                android.os.Message message = new android.os.Message();
                message.what = ADD_OFFLINE_MSG;
                message.arg1 = 2;
                mUIHandler.sendMessage(message);

            }else{
                android.os.Message message = new android.os.Message();
                message.what = ADD_OFFLINE_MSG;
                message.arg1 = 1;
                mUIHandler.sendMessage(message);
            }
        }
        // A check triggered by my own send does not count toward the limit of 5. The flag is
        // consumed so that only that one check is skipped.
        if(isSendMessageBySelf){
            isSendMessageBySelf = false;
        }else {
            ++checkTime;
        }

        // The test is for equality, so the timer stops exactly on the fifth counted check. Later
        // calls from onEvent or sends still run the check directly, even with no timer left.
        if(checkTime==5){
            Logs.Debug("timer:checkTime = 5 \u5173\u95ed\u5012\u8ba1\u65f6");
            stopTimer();
        }

    }
    /**
     * Cancelling is idempotent. The field is nulled, so onDestroy and the fifth check can both
     * call this without error.
     */
    private void stopTimer(){
        if(timerCheckLastMessage!=null){
            timerCheckLastMessage.cancel();
            timerCheckLastMessage = null;
        }
    }

    private void initView() {
        initEmoticonsKeyBoardBar();
        initListView();

        // The watcher serves two purposes: it sends typing commands for single chats, and it keeps
        // mAtList in step with the mentions still present in the text.
        ekBar.getEtChat().addTextChangedListener(new TextWatcher() {

            private CharSequence temp = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                if (s.length() > 0 && count >= 1) {
                    if (s.subSequence(start, start + 1).charAt(0) == '@') {
                        if (!mLongClick) {
                            if (mConv != null && mConv.getType() == ConversationType.group) {
                            }
                        }
                    }
                }
                if (mConv == null) {
                    return;
                }
                // Tell the other side when typing starts or ends
                if((s.length()>0)&&(!isInputing)){
                    JMessageClient.sendSingleTransCommand(mConv.getTargetId(), null, "\u6b63\u5728\u8f93\u5165", new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            Logs.Debug("jchat->\u547d\u4ee4\u900f\u4f20\u6b63\u5728\u8f93\u5165\u53d1\u9001\u7ed3\u679c\uff1a" + responseCode + "(" + responseMessage + ")");
                        }
                    });
                    // Because of this flag, one typing-start command goes out when the text first
                    // becomes non-empty, and one typing-end command goes out when it becomes empty
                    // again. No command is sent per keystroke.
                    isInputing = true;
                }else if(s.length()==0&&isInputing){
                    JMessageClient.sendSingleTransCommand(mConv.getTargetId(), null, "\u8f93\u5165\u5b8c\u6210", new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            Logs.Debug("jchat->\u547d\u4ee4\u900f\u4f20\u8f93\u5165\u5b8c\u6210\u53d1\u9001\u7ed3\u679c\uff1a" + responseCode + "(" + responseMessage + ")");
                        }
                    });
                    isInputing = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    mLongClick = false;
                }
                // Drop mentioned users whose mention was deleted from the text
                if (mAtList != null && mAtList.size() > 0) {
                    for (UserInfo info : mAtList) {
                        String displayName = info.getDisplayName();
                        // A mention counts as present only as "@" + display name + a trailing
                        // space, the same form appendMention builds. Removed users are gathered in
                        // forDel before removal, which avoids changing mAtList while iterating
                        // over it.
                        if (!s.toString().contains("@" + displayName + " ")) {
                            forDel.add(info);
                        }
                    }
                    mAtList.removeAll(forDel);
                }
                // The at-all flag is cleared as soon as its mention text, including the trailing
                // space, no longer appears in the input.
                if (!s.toString().contains("@\u6240\u6709\u6210\u5458 ")) {
                    mAtAll = false;
                }
            }

        });
    }



    /**
     * Wires the emoticon pager, the function panel with the apps grid, the focus and size
     * listeners, the send button and the voice/text toggle on the keyboard bar.
     */
    private void initEmoticonsKeyBoardBar() {
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        SimpleAppsGridView appsGridView = new SimpleAppsGridView(this);
        ekBar.addFuncView(appsGridView);
        // Gaining focus triggers the clipboard hint. The focus state is kept so that onResume can
        // repeat the check.
        ekBar.getEtChat().setOnFocusChangeListener((view, etFocus) -> {
            Logs.Debug("chatTest:etFocus->"+etFocus);
            etChatfocus = etFocus;
            if(etFocus){checkClipText();}
        });
        ekBar.getEtChat().setOnSizeChangedListener((w, h, oldw, oldh) -> scrollToBottom());
        // Whitespace-only input is rejected with a toast and not sent. The list scrolls to the
        // bottom either way.
        ekBar.getBtnSend().setOnClickListener(view -> {
            String msgContent = ekBar.getEtChat().getText().toString();
            scrollToBottom();
            if (msgContent.trim().isEmpty()) {
                CustomMsgDialog.showToastWithDilaog(mContext, "\u4e0d\u80fd\u53d1\u9001\u7a7a\u767d\u6d88\u606f");
                return;
            }
            // Type 0 builds a text message for the current conversation. It is sent with a read
            // receipt and is also added to the adapter at once, so it appears before the send
            // result arrives.
            final Message msg = MyMessage.createMessage(mContext, 0, msgContent, "", 0, 0, 0, 0, 0, "", 0, mConv, 0, "");
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            JMessageClient.sendMessage(msg,options);
            mChatAdapter.addMsgFromReceiptToList(msg);
            // Clearing the input fires the text watcher, which sends the typing-end command. The
            // mention lists are cleared because their mentions left with the sent text.
            ekBar.getEtChat().setText("");
            if(mAtList != null){
                mAtList.clear();
            }
            if(forDel != null){
                forDel.clear();
            }
        });
        ekBar.getVoiceOrText().setOnClickListener(view ->{
            if(view.getId() == R.id.btn_voice_or_text){
                // Switching to voice input needs the record permission
                if(ekBar.isText()){
                    RxPermissions permissions = new RxPermissions(ChatActivity.this);
                    // When the permission is denied, the bar stays in text mode. The voice button
                    // is set up only after the switch succeeds, with the conversation and adapter
                    // it records into.
                    permissions.request(Manifest.permission.RECORD_AUDIO).subscribe(
                            aBoolean -> {
                                if(aBoolean) {
                                    ekBar.setVideoText();
                                    ekBar.getBtnVoice().initConv(ChatActivity.this, mConv, mChatAdapter, mChatView, mMyInfo.getUserName(), mTargetId);
                                }
                            }
                    );
                } else {
                    ekBar.setVideoText();
                    ekBar.getBtnVoice().initConv(ChatActivity.this, mConv, mChatAdapter, mChatView, mMyInfo.getUserName(), mTargetId);
                }
            }

        });
    }


    /**
     * The delete key removes one emoticon or character. Big-image emoticons are sent as image
     * messages. Other emoji or emoticons insert their text at the cursor, and null or empty
     * content is ignored.
     */
    EmoticonClickListener emoticonClickListener = (o, actionType, isDelBtn) -> {

        if (isDelBtn) {
            SimpleCommonUtils.delClick(ekBar.getEtChat());
        } else {
            if (o == null) {
                return;
            }
            if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                if (o instanceof EmoticonEntity) {
                    OnSendImage(((EmoticonEntity) o).getIconUri());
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
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    /**
     * The copy tip appears only for text messages whose "type" extra is "text" and that carry no
     * "businessCard" extra. Other long-pressed messages get no menu.
     */
    private ChattingListAdapter.ContentLongClickListener longClickListener = new ChattingListAdapter.ContentLongClickListener() {
        @Override
        public void onContentLongClick(int position, View view) {
            final Message msg = mChatAdapter.getMessage(position);
            if (msg == null) {
                return;
            }
            // Only plain text messages that are not business cards can be copied
            if (msg.getContentType() == ContentType.text && "text".equals(msg.getContent().getStringExtra("type"))
                    && msg.getContent().getStringExtra("businessCard") == null) {
                if (msg.getDirect() == MessageDirect.receive) {
                    showCopyTip(msg, view);
                } else {
                    showCopyTip(msg, view);
                }
            }
        }
    };

    /**
     * The tip is anchored at the horizontal centre and bottom edge of the pressed view, in screen
     * coordinates. It has a single item, so index 0 is the only choice to handle.
     */
    private void showCopyTip(final Message msg, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float y = location[1];
        float x = location[0];
        new TipView.Builder(ChatActivity.this, mChatView, (int) x + view.getWidth() / 2,
                (int) y + view.getHeight()).addItem(new TipItem("\u590d\u5236"))
                .setOnItemClickListener(new TipView.OnItemClickListener() {
                    @Override
                    public void onItemClick(String name, int index) {
                        if (index == 0) {
                            if (msg.getContentType() == ContentType.text) {
                                String content = msg.getContent().getStringExtra("content");
                                // On newer SDKs the message's "content" extra is put on the
                                // clipboard as plain text. The toast is shown in both branches.
                                if (Build.VERSION.SDK_INT > 11) {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setPrimaryClip(ClipData.newPlainText("Simple text", content));
                                } else {
                                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    if (clipboard.hasText()) {
                                        clipboard.getText();
                                    }
                                }
                                Toast.makeText(ChatActivity.this, "\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChatActivity.this, "\u53ea\u652f\u6301\u590d\u5236\u6587\u5b57", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void dismiss() {
                    }
                }).create();
    }

    /**
     * The hint is skipped for an empty clipboard or for the text the user last closed the hint
     * for. It is also skipped when a hint is already showing. Otherwise it shows and a thread
     * schedules its hiding.
     */
    private void checkClipText(){
        final String clipText = ClipboardInterface.getText(mContext);
        if(Tools.isEmpty(clipText)||clipText.equals(SharePreferenceManager.getClipLastCloseText())){
            mChatView.hideClipHintView(null);
        }else{
            if(mChatView.clipViewIsShow()){
                return;
            }else{
                mChatView.showClipHintView(clipText);
            }


            // The thread sleeps for 5 seconds and then posts HIDE_CLIP_HINT carrying the text.
            // hideClipHintView is told which text was shown, not merely to hide.
            Thread hideThread = new Thread() {
                public void run() {
                    super.run();
                    try {
                        // Hide the clipboard hint after five seconds
                        sleep(5000);
                        android.os.Message message = new android.os.Message();
                        message.what = HIDE_CLIP_HINT;
                        Bundle bundle = new Bundle();
                        bundle.putString("text",clipText);
                        message.setData(bundle);
                        mUIHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
            };
            hideThread.start();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.right_call) {
            UITools.showCallDialog(mContext,"\u6e29\u99a8\u63d0\u793a", PririlixTools.getServiceNumber(mContext), "\u547c\u53eb", "\u53d6\u6d88");
        } else if (id == R.id.right_delete) {
            UITools.showMsgAndClick(mContext,"\u6e29\u99a8\u63d0\u793a", "\u786e\u5b9a\u5220\u9664\u4e0e\u5ba2\u670d\u6240\u6709\u7684\u804a\u5929\u8bb0\u5f55\u5417\uff1f", "\u786e\u5b9a",
                    "\u53d6\u6d88", false, (dialog, which) -> {
                        deleteKefuHistoryTime = new Date().getTime();
                        presenter.deleteKefuHistory(deleteKefuHistoryTime);
                    }, (dialog, which) -> dialog.dismiss());
        }



    }

    @Override
    public void deleteKefuHistorySucc(String succ) {
        UITools.toastShowShort(mContext, succ);
        Map<String, String> map = SharePreferenceManager.getMap("deleteKefuHistoryTime");
        if(map==null){
            map = new HashMap<>();
        }
        map.put(mConv.getTargetId(), ""+deleteKefuHistoryTime);
        SharePreferenceManager.putMap("deleteKefuHistoryTime", map);
        if(mChatAdapter!=null){
            mChatAdapter.setOrRefershData();
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnBtn();
    }

    private void returnBtn() {
            dismissSoftInput();
            JMessageClient.exitConversation();
            // The current input is posted on the bus as a draft event for this conversation, so
            // other screens can show the draft. onPause also saves it to preferences.
            BusProvider.getInstance().post(new Event.Builder()
                    .setType(EventType.draft)
                    .setConversation(mConv)
                    .setDraft(ekBar.getEtChat().getText().toString())
                    .build());
            finish();
    }



    /**
     * Hides the soft keyboard if it is shown and waits briefly for it to close.
     */
    private void dismissSoftInput() {
        // Nothing happens unless this class has marked the keyboard as shown. The 200 ms sleep
        // blocks the calling thread, which in this class is the UI thread, to give the keyboard
        // time to close.
        if (mShowSoftInput) {
            if (mImm != null) {
                mImm.hideSoftInputFromWindow(
                        ekBar.getEtChat().getWindowToken(), 0);
                mShowSoftInput = false;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            if(!isConsume)
                return super.dispatchKeyEvent(event);
            return isConsume;
        }
        return super.dispatchKeyEvent(event);
    }


    private void initListView() {
        lvChat.setAdapter(mChatAdapter);
        lvChat.setMyScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logs.Debug("jchat->lvChat\u6ed1\u52a8\u76d1\u542conScrollStateChanged");
                // When the user starts dragging the list, the keyboard bar is reset, which closes
                // any open panel.
                if(scrollState== AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    ekBar.reset();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Logs.Debug("jchat->lvChat\u6ed1\u52a8\u76d1\u542conScroll");
            }
        });
    }

    /**
     * requestLayout is called before posting, so the selection runs after the pending layout and
     * includes rows just added.
     */
    private void scrollToBottom() {
        lvChat.requestLayout();
        lvChat.post(() -> lvChat.setSelection(lvChat.getBottom()));
    }



    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();

    }

    @Override
    public void OnFuncClose() {
    }



    @Override
    protected void onPause() {
        super.onPause();
        JMessageClient.exitConversation();
        ekBar.reset();
        checkAndSaveDraft();
    }

    /**
     * The draft is always written, as an empty string when the input is empty, so an old draft is
     * replaced rather than kept.
     */
    private void checkAndSaveDraft(){
        String draftTemp = ekBar.getEtChat().getText().toString();
        String saveDraft = draftTemp==null?"":draftTemp;
        Map<String, String> map = SharePreferenceManager.getMap("draftForConv");
        if(map==null){
            map = new HashMap<>();
        }
        map.put(localConvId, saveDraft);
        SharePreferenceManager.putMap("draftForConv", map);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ACache.get(mContext).put("isChat_run", false);


        if (mConv != null) {
            mConv.resetUnreadCount();
            MyConversationRealmOperation.getInstance().resetUnreadCount(mConv);
            // Notify the conversation list that the unread count was reset
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(ConversationListFragment.ACTION_RESET_UNREAD);
            busEvent.setObject(mConv);
            BusProvider.getInstance().post(busEvent);
        }

        // Stop the chat service when nothing is waiting to be sent
        List<?> list = ReadMsgRealmOperation.getInstance().getAllUNSend();
        // The service started in onCreate is stopped only when Realm holds no unsent messages.
        // Otherwise it keeps running after the screen stops.
        if(list.size()==0){
            Intent intent = new Intent(mContext, ChatService.class);
            stopService(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> eventForm = new HashMap<String, String>();
        eventForm.put("isGroup", "" + !mIsSingle);
        Statistics.getInstance().recordOrderProcess(getClass(), eventForm);
        ACache.get(mContext).put("isAlertDialog", false);
        ACache.get(mContext).put("isChat_run", true);
        Bundle bundle = this.getIntent().getExtras();
        String mTarget_id = bundle.getString("targetId");
        // A group is entered only when mGroupId is non-zero, which is not yet the case while the
        // group id is being looked up. Its @-me and @-all flags are cleared first.
        if (!mIsSingle) {
                final long gId = mGroupId;
                if (gId != 0) {
                    JGApplication.isAtMe.put(gId, false);
                    JGApplication.isAtall.put(gId, false);
                    JMessageClient.enterGroupConversation(gId);
                }
        } else {
            if (mTarget_id != null) {
                JMessageClient.enterSingleConversation(mTarget_id, bundle.getString("targetAppKey"));
            }
        }
        if (JGApplication.ids != null && JGApplication.ids.size() > 0) {
            for (Message msg : JGApplication.ids) {
                mChatAdapter.removeMessage(msg);
            }
        }

        if(mChatAdapter!=null){
            mChatAdapter.notifyDataSetChanged();
        }
        // Returning with the input already focused repeats the clipboard check, because the focus
        // listener does not fire again.
        if(etChatfocus){
            checkClipText();
        }
    }

    /**
     * Receives transparent command messages.
     * @param event command event
     */
    public void onEventMainThread(CommandNotificationEvent event) {
        Logs.Debug("jchat->\u900f\u4f20\u6d88\u606f\uff1a" + event.getMsg());
    }

    private boolean isSendMessageBySelf;
    /**
     * Only messages for the open conversation, matched by user name and app key or by group id,
     * are added. The list update runs through runOnUiThread. Every non-notification message then
     * resets checkTime and re-runs the waiting-hint check, whatever conversation it belongs to.
     */
    public void onEvent(MessageEvent event) {
        Message msg = event.getMessage();
        Logs.Debug("jchat->\u6b63\u5e38\u6d88\u606f\uff1a" + event.getMessage().getContent());


        // Event notifications are skipped before any list change or waiting-hint check.
        if (msg.getContentType() == ContentType.eventNotification) {
            return;
        }
        runOnUiThread(() -> {
            if (msg.getTargetType() == ConversationType.single) {
                UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                String targetId = userInfo.getUserName();
                String appKey = userInfo.getAppKey();
                if (mIsSingle && targetId.equals(mTargetId) && appKey.equals(mTargetAppKey)) {
                    Message lastMsg = mChatAdapter.getLastMsg();
                    // A message whose id equals the adapter's last message only refreshes the
                    // view. Any other message is appended.
                    if (lastMsg!=null && msg.getId() == lastMsg.getId()) {
                        mChatAdapter.notifyDataSetChanged();
                    }else {
                        mChatAdapter.addMsgToList(msg);
                    }

                }
            } else {
                long groupId = ((GroupInfo) msg.getTargetInfo()).getGroupID();
                if (groupId == mGroupId) {
                    Message lastMsg = mChatAdapter.getLastMsg();
                    if (lastMsg!=null&&msg.getId() == lastMsg.getId()) {
                        mChatAdapter.notifyDataSetChanged();
                    }else {
                        mChatAdapter.addMsgToList(msg);
                    }
                }
            }

            scrollToBottom();
        });
        checkTime = 0;
        checkLastMessageTime();
    }


    /**
     * A retracted message is handed to the adapter, which updates or removes its row.
     */
    public void onEventMainThread(MessageRetractEvent event) {
        Message msg = event.getRetractedMessage();
        mChatAdapter.delMsgRetract(msg);

    }


    /**
     * Adds offline messages of the current conversation.
     * @param event offline message event
     */
    public void onEvent(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        if (conversation.getType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            String targetId = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            // Offline messages are added only for the open conversation, using the same matching
            // as onEvent. Empty lists are ignored. The view is set to the bottom before the batch
            // is appended.
            if (mIsSingle && targetId.equals(mTargetId) && appKey.equals(mTargetAppKey)) {
                List<Message> newMessageList = event.getOfflineMessageList();
                if (newMessageList != null &&newMessageList.size()>0) {
                    runOnUiThread(() -> {
                        mChatView.setToBottom();
                        mChatAdapter.addMsgListToList(newMessageList);
                    });
                }
            }
        } else {
            long groupId = ((GroupInfo) conversation.getTargetInfo()).getGroupID();
            if (groupId == mGroupId) {
                List<Message> newMessageList = event.getOfflineMessageList();
                if (newMessageList!= null &&newMessageList.size()>0) {
                    runOnUiThread(() -> {
                        mChatView.setToBottom();
                        mChatAdapter.addMsgListToList(newMessageList);
                    });
                }
            }
        }
    }

    /**
     * Each receipt update carries a server message id and the number of members who have not read
     * it yet. The adapter applies these to the matching rows.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta messageReceiptMeta : event
                .getMessageReceiptMetas()) {
            long serverMessageId = messageReceiptMeta.getServerMsgId();
            int unReceiptCnt = messageReceiptMeta.getUnReceiptCnt();
            mChatAdapter.setUpdateReceiptCount(serverMessageId, unReceiptCnt);
        }
    }

    @Subscribe
    public void onPostEvent(ImageEvent event) {
        switch (event.getFlag()) {
             case 1:
                 // Pick images from the album
                 if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                     CustomMsgDialog.showToastWithDilaog(this, "\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u201c\u8bfb\u5199\u5b58\u50a8\u201d\u8bbf\u95ee\u6743\u9650\uff01");
                 }else {
                     // Opens the picker with request code 4, which onActivityResult routes to
                     // onPickImageActivityResult. Up to 9 images can be chosen, and a fresh temp
                     // file path is passed in.
                     PickImageActivity.start(this, 4, 1, tempFile(), true, 9, false,
                            false, 0, 0);
                 }
                 break;
             case 2:
                 // Take a photo
                 if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ||
                         ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                         PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                        != PackageManager.PERMISSION_GRANTED) {
                     CustomMsgDialog.showToastWithDilaog(this, "\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u201c\u76f8\u673a,\u8bfb\u5199\u5b58\u50a8,\u5f55\u97f3\u201d\u8bbf\u95ee\u6743\u9650\uff01");
                 }
                 else {
                     // openCamera runs only when camera, storage and audio permissions are all
                     // already granted. Otherwise only a toast is shown.
                     openCamera();
                 }
                 break;
             case 3:
                 Intent intent_2 = new Intent(mContext, OrderListActivity.class);
                 startActivity(intent_2);
                 break;
             case 4:
                 Intent intent_3 = new Intent(mContext, OrderWatchRecordActivity.class);
                 startActivity(intent_3);
                 break;
             case 5:
                 new MDRouters.Builder().build("https://m.shop.example/after-service/selPhone").create(mContext).go();
                 break;
             case 6:
                 new MDRouters.Builder().build("https://m.shop.example/m/tousu.aspx?addHash=1#upimg").create(mContext).go();
                 break;
         }

    }

    /**
     * If the camera permission is missing it is requested first. A grant starts the camera, and a
     * denial opens a service dialog instead.
     */
    private void openCamera(){
        if(!Tools.checkoutPermissions(mContext, new String[]{Manifest.permission.CAMERA})){
            RxPermissions permissions= new RxPermissions(ChatActivity.this);
            permissions.request(Manifest.permission.CAMERA).subscribe(
                    aBoolean -> {
                        if(aBoolean)
                            PickImageUtil.startCamera(this);
                        else{
                            UITools.showServiceDialog(mContext, 16789508);
                            return;
                        }
                    }
            );
        }else{
            PickImageUtil.startCamera(this);
        }
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        switch (event.getAction()){
            case POST_MESSAGE_ORDER:
                OrderDataBean dataBean = (OrderDataBean)event.getObject();
                // Type 3 builds an order card from the order id and its type. It is sent with a
                // read receipt and added to the list at once.
                Message sendOrderMSG = MyMessage.createMessage(mContext,3,"","",0,0,0,0
                ,dataBean.getId(),dataBean.getOderName().getType(),0,mConv,0,"");
                MessageSendingOptions orderOptions = new MessageSendingOptions();
                orderOptions.setNeedReadReceipt(true);
                JMessageClient.sendMessage(sendOrderMSG,orderOptions);
                mChatAdapter.addMsgFromReceiptToList(sendOrderMSG);
                break;


            case POST_MESSAGE_ORDER_RECORD:
                ProductDataBean productBean = (ProductDataBean)event.getObject();
                // Type 4 builds a product card from the product's ppid, sent and shown the same
                // way as an order card.
                Message productMSG = MyMessage.createMessage(mContext,4,"","",0,0,0,0,
                        0,"",productBean.getPpid(),mConv,0,"");
                MessageSendingOptions productOptions = new MessageSendingOptions();
                productOptions.setNeedReadReceipt(true);
                JMessageClient.sendMessage(productMSG,productOptions);
                mChatAdapter.addMsgFromReceiptToList(productMSG);
                break;
            case MyMessage.ACTION_MESSAGE_SENT:
                // Marks the next check as caused by this user's own send, so it does not count
                // toward the timer's stop limit of 5.
                isSendMessageBySelf = true;
                checkLastMessageTime();
                break;
            case 110046:
                finish();
                break;

        }

    }


    /**
     * Each call gives a new path in temp storage, named by StringUtil.get32UUID() plus ".jpg", so
     * successive picks do not share one file.
     */
    private String tempFile() {
        return StorageUtil.getWritePath(StringUtil.get32UUID() + JPG, StorageType.TYPE_TEMP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 4) {
            onPickImageActivityResult(intent);
        } else if (requestCode == 100) {
            // Result code 0 is Activity.RESULT_CANCELED, so no photo was taken; the gallery entry
            // made for it is taken back.
            if (resultCode == 0) {
                PickImageUtil.handleResult(requestCode, resultCode, intent);
                return;
            }
            Uri uri = PickImageUtil.handleResult(requestCode, resultCode, intent);
            // After a photo is taken, the image is compressed before sending. compressImage sends
            // the original when compression fails.
            compressImage(uri);
        }

        switch (resultCode) {
            case 32:
                // "@all members" chosen
                mAtAll = intent.getBooleanExtra("atall", false);
                mLongClick = true;
                // The mention text is appended and the cursor moved to the end only when at-all
                // was actually chosen. mLongClick is set in both cases.
                if (mAtAll) {
                    ekBar.getEtChat().appendMention("\u6240\u6709\u6210\u5458");
                    ekBar.getEtChat().setSelection(ekBar.getEtChat().getText().length());
                }
                break;
            case 31:
                // A single group member chosen for a mention
                if (!mIsSingle) {
                    UserInfo info = ((GroupInfo) mConv.getTargetInfo())
                            .getGroupMemberInfo(intent.getStringExtra("targetId"),
                                    intent.getStringExtra("targetAppKey"));
                    if (mAtList == null) {
                        mAtList = new ArrayList<UserInfo>();
                    }
                    // The chosen member is looked up in the group by the returned id and app key
                    // and recorded in mAtList. The text watcher later drops the member if the
                    // "@name " text is deleted.
                    mAtList.add(info);
                    mLongClick = true;
                    ekBar.getEtChat().appendMention(intent.getStringExtra("name"));
                    ekBar.getEtChat().setSelection(ekBar.getEtChat().getText().length());
                }
                break;
            case 27:
                // Messages created from the album
                int[] list = intent.getIntArrayExtra(MsgIDs);
                // Each returned message id is marked as sent with RESULT_OK. The adapter then
                // shows it at the bottom.
                for (int id : list) {
                    handleSendMsg(id, Activity.RESULT_OK);
                }
                break;
            case 15:
                // Back from the chat detail page
                String mTitle = intent.getStringExtra("conv_title");
                if (!mIsSingle) {
                    GroupInfo groupInfo = ((GroupInfo) mConv.getTargetInfo());
                    if (groupInfo.getGroupMemberInfo(mMyInfo.getUserName(), mMyInfo.getAppKey()) != null) {
                        if (TextUtils.isEmpty(mTitle)) {
                            mChatView.setChatTitle(IdHelper.getString(mContext, "group"), intent.getIntExtra("membersCount", 0));
                        } else {
                            mChatView.setChatTitle(mTitle, intent.getIntExtra("membersCount", 0));
                        }
                    } else {
                        if (TextUtils.isEmpty(mTitle)) {
                            mChatView.setChatTitle(IdHelper.getString(mContext, "group"));
                        } else {
                            mChatView.setChatTitle(mTitle);
                        }
                    }
                } else {
                    mChatView.setChatTitle(mTitle);
                }
                // The detail screen can report that history was cleared. The adapter's list is
                // then emptied, in addition to the title update above.
                if (intent.getBooleanExtra("deleteMsg", false)) {
                    mChatAdapter.clearMsgList();
                }
                break;
            case 99:
                // Photo taken
                if (intent != null) {
                    String path = intent.getStringExtra("take_photo");
                    // The "take_photo" path is wrapped in a File and sent through newSendImage,
                    // the same upload path used for picked images.
                    File file = new File(path);
                    newSendImage(file);
                }
                break;
            case 25:
                // Location chosen
                double latitude = intent.getDoubleExtra("latitude", 0);
                double longitude = intent.getDoubleExtra("longitude", 0);
                int zoomLevel = intent.getIntExtra("mapview", 0);
                String address = intent.getStringExtra("street");
                String path = intent.getStringExtra("path");
                LocationContent locationContent = new LocationContent(latitude, longitude, zoomLevel, address);
                locationContent.setStringExtra("path", path);
                Message message = mConv.createSendMessage(locationContent);
                MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(message,options);
                mChatAdapter.addMsgFromReceiptToList(message);
                // A "customMsg" id of -1 means none was returned. Any other id is read from the
                // conversation and added as an extra row after the location message.
                int customMsgId = intent.getIntExtra("customMsg",-1);
                if (-1 != customMsgId) {
                    Message customMsg = mConv.getMessage(customMsgId);
                    mChatAdapter.addMsgToList(customMsg);
                }
                mChatView.setToBottom();
                break;
            case 88:
                // Video recorded
                if (intent != null) {
                    String videoPath = intent.getStringExtra("video");
                    try {
                        // The recorded video is sent as a file whose "video" extra is "mp4". Any
                        // exception while building it, such as a missing file, is printed and the
                        // video is dropped.
                        FileContent fileContent = new FileContent(new File(videoPath));
                        fileContent.setStringExtra("video", "mp4");
                        Message videoMsg = mConv.createSendMessage(fileContent);
                        handleSendMsg(videoMsg.getId(), Activity.RESULT_OK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


        }
    }

    /**
     * Compression runs through the compress library for a single uri. Success sends the compressed
     * file. An error sends the original uri's file, so a photo is never lost because compression
     * failed.
     */
    private void compressImage(Uri uri) {
        new CompressUtil(mContext)
                .withUri(uri)
                .needCompress(true)
                .setProcessListener(new ProcessListener() {
                    @Override
                    public void success(Uri uri) {
                        newSendImage(FileUtil.uriToFile(mContext, uri));
                    }

                    @Override
                    public void success(List<Uri> uris) {

                    }

                    @Override
                    public void error(String msg) {
                        newSendImage(FileUtil.uriToFile(mContext, uri));
                    }
                })
                .excute();
    }


    /**
     * Only results carrying from_local set to true are handled. A null intent, such as after a
     * cancelled pick, is ignored.
     */
    private void onPickImageActivityResult(Intent data) {
        if (data == null) {
            return;
        }

        boolean fromLocal = data.getBooleanExtra("from_local", false);
        if (fromLocal) {
            sendImageAfterSelfImagePicker(data);
        }
    }

    private void sendImageAfterSelfImagePicker(Intent data) {

        SendImageHelper.sendImageAfterSelfImagePicker(this, data, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File imageFile, boolean isOrig) {
                newSendImage(imageFile);
            }
        });
    }




    /**
     * A Realm record is written first, stamped with the current time and the file size, so the
     * upload shows as a local message. The row is shown only when the write succeeds. The
     * presenter starts the upload either way and later reports failures through handleUploadFail.
     */
    private void newSendImage(File imageFile){
        FileDataBean fileDataBean = new FileDataBean(new java.util.Date().getTime(),
                imageFile.getAbsolutePath(),mMyInfo.getUserName(),mTargetId,0,
                imageFile.length(),0,"",0);
        if(FileDataRealmOperation.getInstance().insertOrUpdate(fileDataBean)) {
            handleLocalFileMsg(fileDataBean, false);
        }
        presenter.sendImageToService(fileDataBean,mConv);
    }

    // Sends a big emoticon image; the uri starts with "file://"
    private void OnSendImage(String imageUri) {
        String uri = imageUri.substring(7);
        File file = new File(uri);
        ImageContent.createImageContentAsync(file, new ImageContent.CreateImageContentCallback() {
            @Override
            public void gotResult(int i, String s, ImageContent imageContent) {
                if (i == 0) {
                    // Big emoticon images get a fixed extra before the message is created. On
                    // failure the SDK's message text is shown instead.
                    imageContent.setStringExtra("jiguang", "xiong");
                    Message msg = mConv.createSendMessage(imageContent);
                    handleSendMsg(msg.getId(), Activity.RESULT_OK);
                } else {
                mToastDialog = CustomMsgDialog.showToastWithDilaog(mContext, s);
                }
            }
        });

    }

    /**
     * isFilterStateFailded is passed straight to the adapter. initFileLocalMsg passes true when
     * replaying stored records, and newSendImage passes false for a new upload.
     */
    public void handleLocalFileMsg(FileDataBean bean, boolean isFilterStateFailded){
        mChatAdapter.showLocalFileMsg(bean, isFilterStateFailded);
        mChatView.setToBottom();
    }

    @Override
    public void handleUploadFail(int fileDataId){
        mChatAdapter.changeLocalFileState(fileDataId);
        mChatView.setToBottom();

    }

    @Override
    public void getOrderOrProductSucc() {
        mChatAdapter.notifyDataSetChanged();
        if(isFirstgetOrder){
            mChatView.setToBottom();
            isFirstgetOrder = false;
        }
    }

    @Override
    public void handleSendMsg(int id, int result) {
        mChatAdapter.setSendMsgs(id, result);
        mChatView.setToBottom();
    }

    @Override
    public void getHistoryFail(String msg) {
        mChatView.getRefreshLayout().finishRefresh();
    }
    @Override
    public void getHistorySucc(List<MyMessage> list) {
        mChatView.getRefreshLayout().finishRefresh(0);
        mChatAdapter.addServiceMsgListToList((list));

        if (mChatAdapter.getNeedRefersh()) {
            scrollToBottom();
            mChatAdapter.setNeedRefersh(false);
            if (mIsSingle&&mChatAdapter.getCount()==0){
                // Empty single chat: ask for the exclusive welcome message
                presenter.getExclusiveWelecomes(mTargetId);
            }

        }

        // When older pages remain, the row at the adapter's offset is kept below the header, so
        // the list does not jump after insertion. When no pages remain, the top is selected.
        if (mChatAdapter.isHasLastPage()) {

            if (Build.VERSION.SDK_INT >= 21) {
                //noinspection ResourceType
                mChatView.getListView().setSelectionFromTop(mChatAdapter.getOffset(), mChatView.getListView().getHeaderHeight());
            } else {
                mChatView.getListView().setSelection(mChatAdapter.getOffset());
            }
            mChatAdapter.refreshStartPosition();
        } else {
            mChatView.getListView().setSelection(0);
        }

        mChatView.getListView().setOffset(mChatAdapter.getOffset());

    }

    private Map<Integer, List<EvaluateTagBean>> mEvaluaDatas = new HashMap<>();
    /**
     * Returns the evaluation tags cached for a message id, or null if none have been loaded for it
     * yet.
     */
    public List<EvaluateTagBean> getEvaluateTag(int msgId){
        return mEvaluaDatas.get(msgId);
    }

    @Override
    public void getKeFuCommentFail(String msg) {
    }

    @Override
    public void getKeFuCommentSucc(int msgId, List<EvaluateTagBean> list ) {
        // The list is reversed in place before caching, so the caller's list object is changed as
        // well.
        Collections.reverse(list);
        mEvaluaDatas.put(msgId,list);
    }

    @Override
    public void showToast(String msg) {
        mToastDialog = CustomMsgDialog.showToastWithDilaog(mContext, msg);
    }

    @Override
    public void getCurrentUserCommentSucc(List<UserComment> comments) {
        // A null result is stored as an empty list, so after the first success getUserComments
        // never returns null. Before that it returns null.
        userComments=  comments==null?new ArrayList<>(): comments;
        if(mChatAdapter!=null){
            mChatAdapter. notifyDataSetChanged();
            mChatView.setToBottom();
        }
    }
    /**
     * Read by other code to show the user's comments. It is null until getCurrentUserCommentSucc
     * has run.
     */
    public List<UserComment> getUserComments(){
        return userComments;
    }
    private TimerTask task;
    private int unreadCount;
    @Override
    public void getWelcomeInfoFail(String msg) {
        hasWelcom = false;
        initGroupData();
    }
    @Override
    public void getExclusiveWelcomeSucc(ExclusiveWelcomeBean bean) {
        if(bean!=null&&!Tools.isEmpty(bean.getWelecomeMsg())){
            Message message = MyMessage.fillMessageForExclusiveWelcome(bean.getWelecomeMsg(), (UserInfo) mConv.getTargetInfo());
            mChatAdapter.addMsgToList(message);
        }
    }

    // The cached group id is stored as "userId_groupId"
    private void initGroupData(){
        String groupInfo = SharePreferenceManager.getGroupId();
        // The cache is used only when it contains "_" and its first part equals the current user
        // id. Otherwise the title is set and the id is fetched for this user. For example, "7_301"
        // for user "7" gives mGroupId 301 without a network call.
        if(Tools.isEmpty(groupInfo)||!groupInfo.contains("_")||!mUserData.getUserId().equals(groupInfo.split("_")[0])){
            mChatView.setChatTitle(mTitle);
            presenter.getGroupid(mUserData.getUserId());
        }else{
            mGroupId = Long.parseLong(groupInfo.split("_")[1]);
            initData();
        }
    }

    @Override
    public void getWelcomeInfoSucc(WelcomeInfoBean welcomeInfoBean) {
        if(welcomeInfoBean!=null&&!Tools.isEmpty(welcomeInfoBean.getWelcomeTip())){
            // hasWelcom is set before initGroupData, because that may build the adapter
            // synchronously and the adapter takes the flag at construction.
            hasWelcom = true;
            initGroupData();
            // Wait until the adapter exists, then show the welcome messages once
            task = new TimerTask() {


                @Override
                public void run() {

                    // The task runs every 50 ms and returns until the adapter exists. This covers
                    // the case where the group id comes from the presenter and initData runs
                    // later.
                    if (mChatAdapter == null) {
                        return;
                    }
                    runOnUiThread(()->{
                        // On the UI thread the tip text and the full welcome message are added in
                        // that order. The bottom menu is shown only when the welcome carries at
                        // least one main menu.
                        if (!Tools.isEmpty(welcomeInfoBean.getWelcomeTip())) {
                                mChatAdapter.addMsgToList(MyMessage.fillMessage(welcomeInfoBean.getWelcomeTip()));
                            }

                            mChatAdapter.addMsgToList(MyMessage.fillMessage(welcomeInfoBean));

                            if (welcomeInfoBean.getMainMenus() != null&&welcomeInfoBean.getMainMenus().size()>0) {
                                ekBar.showNeedMenu(welcomeInfoBean.getMainMenus(), mConv, mChatAdapter);
                            }




                    });
                    // The first run that finds an adapter cancels both the task and its timer, so
                    // the welcome rows are added once. onDestroy also cancels them if this point
                    // is never reached.
                    task.cancel();
                    timer.cancel();

                }
            };
            // A new Timer is created for each welcome result and stored in the field that
            // onDestroy cancels.
            timer = new Timer();
            timer.schedule(task, 0, 50);
        } else {
            hasWelcom = false;
            initGroupData();
        }
    }

    private class UIHandler extends Handler {
        /**
         * The activity is held weakly, so messages still queued after the screen is destroyed do
         * not keep it alive. They are ignored once it has been collected.
         */
        private final WeakReference<ChatActivity> mActivity;

        public UIHandler(ChatActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ChatActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case REFRESH_LAST_PAGE:
                        // dropDownToRefresh reports whether a page was loaded. The position is
                        // restored only then, the same way getHistorySucc does, and the list view
                        // gets the new offset.
                        if ( activity.mChatAdapter.dropDownToRefresh()) {
                            if (activity.mChatAdapter.isHasLastPage()) {

                                if (Build.VERSION.SDK_INT >= 21) {
                                    @SuppressWarnings("ResourceType")
                                    int headerHeight = activity.mChatView.getListView().getHeaderHeight();
                                    //noinspection ResourceType
                                    activity.mChatView.getListView().setSelectionFromTop(activity.mChatAdapter.getOffset(), headerHeight);
                                } else {
                                    activity.mChatView.getListView().setSelection(activity.mChatAdapter.getOffset());
                                }
                                activity.mChatAdapter.refreshStartPosition();
                            } else {
                                activity.mChatView.getListView().setSelection(0);
                            }
                            activity.mChatView.getListView().setOffset(activity.mChatAdapter.getOffset());
                        }
                        break;
                    case ADD_OFFLINE_MSG:
                        // arg1 1 replaces any earlier waiting hint with the short-wait text. arg1
                        // 2 replaces it with the busy text. arg1 3 only removes it. All three go
                        // through checkOfflineMsgAndRemove first, so only one hint row exists at a
                        // time.
                        if(msg.arg1 == 1){
                            mChatAdapter.checkOfflineMsgAndRemove();
                            mChatAdapter.addMsgToList(MyMessage.fillMessage("\u60a8\u597d\uff0c\u8bf7\u60a8\u8010\u2f3c\u7b49\u5f85\uff0c\u7a0d\u540e\u2f2f\u4f5c\u2f08\u5458\u56de\u590d\u60a8" ,false));

                        }else if(msg.arg1 == 2){
                            mChatAdapter.checkOfflineMsgAndRemove();
                            mChatAdapter.addMsgToList(MyMessage.fillMessage("\u2fae\u5e38\u62b1\u6b49\uff01\u8be5\u5458\u5de5\u73b0\u5728\u7e41\u5fd9\uff0c\u4e3a\u4fdd\u8bc1\u60a8\u7684\u95ee\u9898\u80fd\u591f\u89e3\u51b3\uff0c\u8bf7\u8054\u7cfb\u5176\u4ed6\u5728\u7ebf\u5ba2\u670d \u8054\u7cfb\u5ba2\u670d" ,true));
                        } else if(msg.arg1 ==  3){
                            mChatAdapter.checkOfflineMsgAndRemove();
                        }
                        break;
                    case HIDE_CLIP_HINT:
                        // The text carried in the bundle is the one that was shown five seconds
                        // earlier, and it is passed on to hideClipHintView.
                        Bundle bundle = msg.getData();
                        String text = bundle.getString("text");
                        activity.mChatView.hideClipHintView(text);
                        break;

                }

            }
        }

    }

}
