/*
 * Feeds a chat ListView from a list of SDK Message objects kept oldest-first, choosing one of 24
 * row types from each message's content type, its "type" string extra and its direction. Rows
 * enter from the local conversation (setOrRefershData, dropDownToRefresh), from server history
 * delivered through the presenter (addServiceMsgListToList), and from the send and local-file
 * paths. Once local pages run short, needGetFromService and the timeNode cursor switch paging to
 * presenter.getConversationHistory. Image messages still in the created state are sent one at a
 * time through mMsgQueue, and each send-complete callback starts the next. getView binds the
 * shared parts of a row (time header, avatar, read receipt) and hands content binding to
 * ChatItemController, which is given mMsgList.
 */
package com.ch999.chatjiuji.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.controller.ChatItemController;
import com.ch999.chatjiuji.database.FileDataBean;
import com.ch999.chatjiuji.database.ReadMsgBean;
import com.ch999.chatjiuji.model.MyMessage;
import com.ch999.chatjiuji.operation.FileDataRealmOperation;
import com.ch999.chatjiuji.operation.ReadMsgRealmOperation;
import com.ch999.chatjiuji.presenter.ConversationPresenter;
import com.ch999.chatjiuji.utils.DialogCreator;
import com.ch999.chatjiuji.utils.HandleResponseCode;
import com.ch999.chatjiuji.utils.TimeFormat;
import com.ch999.chatjiuji.view.ChatView;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ChattingListAdapter extends BaseAdapter{
    /**
     * Row view type constants. getViewTypeCount reports 24, one more than the highest constant
     * (23), so every value getItemViewType can return is a valid recycling bucket for the
     * ListView.
     */
    private final int TYPE_SEND_TXT = 0;
    private final int TYPE_RECEIVE_TXT = 1;
    private final int TYPE_SEND_IMAGE = 2;
    private final int TYPE_RECEIVER_IMAGE = 3;
    private final int TYPE_SEND_FILE = 4;
    private final int TYPE_RECEIVE_FILE = 5;
    private final int TYPE_SEND_VOICE = 6;
    private final int TYPE_RECEIVER_VOICE = 7;
    private final int TYPE_SEND_LOCATION = 8;
    private final int TYPE_RECEIVER_LOCATION = 9;
    private final int TYPE_GROUP_CHANGE = 10;
    private final int TYPE_SEND_VIDEO = 11;
    private final int TYPE_RECEIVE_VIDEO = 12;
    private final int TYPE_CUSTOM_TXT = 13;
    private final int TYPE_SEND_ORDER = 14;
    private final int TYPE_RECEIVER_ORDER = 15;
    private final int TYPE_SEND_PRODUCT = 16;
    private final int TYPE_RECEIVER_PRODUCT = 17;
    private final int TYPE_EVALUATE = 18;
    private final int TYPE_HIDE_MSG = 19;
    private final int TYPE_AI_MSG = 20;
    private final int TYPE_OFFLINE_TIP = 21;
    private final int TYPE_FAST_MENU = 22;
    private final int TYPE_WELCOME_TIP = 23;
    private Context mContext;
    /**
     * Rows in display order, oldest at index 0 and newest at the end. Positions in this list are
     * the adapter positions, and setOrRefershData hands this list to mController.
     */
    private List<Message> mMsgList = new ArrayList<>();
    private LayoutInflater mInflater;
    private ChatItemController mController;
    private Activity mActivity;
    /**
     * Running start position: set to mOffset on refresh, raised by refreshStartPosition and by
     * each single-row insert, and reset to 0 by clearMsgList.
     */
    private int mStart;
    private boolean mIsSingle;
    private Conversation mConv;

    private ConversationPresenter presenter;

    //聊天历史条数常量
    public static final int PAGE_MESSAGE_COUNT = 18;
    /**
     * Size of the most recently loaded page. getView uses it to decide where page boundaries fall
     * for forced time headers. It begins equal to PAGE_MESSAGE_COUNT and becomes 20 once paging
     * moves to the server.
     */
    private int mOffset = 18;
    /**
     * Image messages waiting to be sent. The head is the one currently in flight, and only
     * sendNextImgMsg's completion callback removes it.
     */
    private Queue<Message> mMsgQueue = new LinkedList<>();
    /**
     * Pending image rows encoded as "conversationIndex,listIndex" strings, drained in order by
     * queueDealImageMsg.
     */
    private Queue<String> mImageQueue = new LinkedList<>();
    /**
     * Local file rows keyed by the list index saved with their file record.
     */
    private Map<Integer, Message> mLocalFileMsgs = new HashMap<>();
    /**
     * True when older history may still be loaded. It is set together with mOffset whenever a page
     * arrives.
     */
    private boolean mHasLastPage = false;
    private ContentLongClickListener mLongClickListener;
    private long mGroupId;
    /**
     * Product ids and order ids grouped by order type, collected by findOrderAndProductMsg. They
     * are kept across calls, so each request carries every id gathered so far.
     */
    List<Long> ppids = new ArrayList<>();
    Map<String, List<Long>> subIds = new HashMap<>();
    List<Message> del = new ArrayList<>();
    /**
     * Resend dialog currently on screen, dismissed by its own click listener.
     */
    private Dialog mDialog;
    /**
     * Screen width in pixels, used to size the resend dialog to 80% of the screen.
     */
    private int mWidth;
    private UserInfo userInfo;
    private String myHeadUrl;
    private String otherHeadUrl;
    /**
     * Time cursor for paging. It starts 30 days before construction, and local messages older than
     * it switch paging to the server. Later it holds the create time of the oldest loaded message
     * and is passed to getConversationHistory as the point to page back from.
     */
    private long timeNode;
    /**
     * Once true, dropDownToRefresh stops reading the local conversation and always asks the
     * presenter for server history.
     */
    private boolean needGetFromService;
    /**
     * Set when the local conversation yielded no rows at all. Callers read and clear it through
     * getNeedRefersh and setNeedRefersh.
     */
    private boolean needRefresh;
    private int orderId;//订单和商品的单号和类型
    /**
     * orderId and staffType are only read when the avatar of an incoming single-chat row is
     * tapped, where they go into the route bundle as "subid" and "job".
     */
    private int staffType;

    private ChatView chatView;
    /**
     * When true, setOrRefershData loads no local history, and checkAndShowDeleteBtn treats a list
     * of exactly two rows as having nothing to delete.
     */
    private boolean hasWelcome;

    //客服历史记录清除时间点
    private long deleteKefuHistoryTime;


    /**
     * The Activity serves both as the Context and as the source of display metrics. When mIsSingle
     * is true, conv must carry a UserInfo target.
     */
    public ChattingListAdapter(Activity context, Conversation conv, ContentLongClickListener longClickListener, ConversationPresenter presenter, ChatView chatView, boolean mIsSingle, boolean hasWelcome) {
        mContext = context;
        this.mIsSingle = mIsSingle;
        mActivity = context;
        this.presenter = presenter;
        this.chatView = chatView;
        this.hasWelcome = hasWelcome;
        userInfo = JMessageClient.getMyInfo();
        //取30天前的时间戳
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        timeNode = calendar.getTimeInMillis();
        Logs.Debug("jchat->timeNode:"+timeNode);

        if (mIsSingle) {
            // The target is cast to UserInfo only for single chats. Group conversations carry
            // GroupInfo, which setOrRefershData reads later for the group id.
            otherHeadUrl = ((UserInfo) conv.getTargetInfo()).getExtra("avatar");
        }
        myHeadUrl = JMessageClient.getMyInfo().getExtra("avatar");

        // The width sizes the resend dialog, and the density is passed to the controller.
        DisplayMetrics metric = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        mWidth = metric.widthPixels;
        mInflater = LayoutInflater.from(mContext);
        mConv = conv;
        mLongClickListener = longClickListener;
        // The controller must exist before setOrRefershData runs, because that method calls
        // mController.setmMsgList.
        mController = new ChatItemController(this, mActivity, mConv, metric.density, longClickListener);
        setOrRefershData();
    }

    /**
     * 设置与刷新数据
     */
    public void setOrRefershData() {
        // Only the row list is cleared. mMsgQueue, mImageQueue, mLocalFileMsgs and the order and
        // product id collections keep their contents.
        mMsgList.clear();
        // With a welcome flow the list starts empty. Otherwise up to mOffset messages are read
        // newest-first, so the list is reversed further down.
        List<Message> list = hasWelcome ? new ArrayList<>() : mConv.getMessagesFromNewest(0, mOffset);

        //过滤系统事件消息和已清除的历史消息
        Map<String,String>  deleteTimeMap = SharePreferenceManager.getMap("deleteKefuHistoryTime");
        Logs.Debug("jchat->deleteTimeMap:"+(deleteTimeMap!=null?deleteTimeMap.toString():"null"));
        // A missing map, a missing entry or an empty entry gives 0, which means no cutoff. For
        // example, a stored "5000" drops every group message whose create time is below 5000.
        deleteKefuHistoryTime = deleteTimeMap != null && !Tools.isEmpty(deleteTimeMap.get(mConv.getTargetId()))?Long.parseLong(deleteTimeMap.get(mConv.getTargetId())):0L;
        Logs.Debug("jchat->deleteTime:"+(deleteKefuHistoryTime));

        // Event notifications are always dropped here. The history cutoff applies only to group
        // conversations, because mIsSingle short-circuits the check.
        for (Message msg : list) {
            if (msg.getContentType() == ContentType.eventNotification){
                continue;
            }
            if (mIsSingle || deleteKefuHistoryTime<=0 || msg.getCreateTime()>=deleteKefuHistoryTime){
                mMsgList.add(msg);
            }
        }

        checkAndShowDeleteBtn();

        // Fewer kept rows than requested means local history has run out, so paging switches to
        // the server in pages of 20. Filtered rows also count as short. For example, 18 requested
        // and 12 kept gives mOffset 20 and sets timeNode to the 12th row's time. With no rows, the
        // cursor becomes now and needRefresh is raised.
        if (mMsgList.size() < mOffset&&!hasWelcome) {
            mOffset = 20;
            needGetFromService =true;
            if (mMsgList.size()==0){
                timeNode = new Date().getTime();
                needRefresh = true;
            }else {
                // The list is still newest-first at this point, so the last element is the oldest
                // loaded message.
                timeNode = mMsgList.get(mMsgList.size()-1).getCreateTime();
                mHasLastPage = true;
            }
        }
        Logs.Debug("jchat->mMsgList:"+mMsgList);
        // Order and product ids are collected before the list is reversed into display order,
        // because the scan does not depend on order.
        if (mMsgList.size()>0) {
            findOrderAndProductMsg();
            reverse(mMsgList);
        }
        mController.setmMsgList(mMsgList);

        mStart = mOffset;
        // For single chats, the list is refreshed only when the target has an avatar extra. Group
        // chats only record the group id here.
        if (mConv.getType() == ConversationType.single) {
            if (!TextUtils.isEmpty(((UserInfo) mConv.getTargetInfo()).getExtra("avatar"))) {
                notifyDataSetChanged();
            }
        } else {
            mGroupId = ((GroupInfo) mConv.getTargetInfo()).getGroupID();
        }
        // Picks up image messages left in the created state, such as unsent images restored from
        // history, and starts sending them.
        checkSendingImgMsg();
    }

    /**
     * Shows the delete button only for non-single conversations that have rows. With hasWelcome
     * true, two rows hide it and three rows show it. Without hasWelcome, any non-empty group list
     * shows it.
     */
    private void checkAndShowDeleteBtn() {
        if (!mIsSingle&&mMsgList.size()>0&&(!hasWelcome||mMsgList.size()!=2)){
            chatView.showRightDelteteBtn();
        }else {
            chatView.hideRightDelteteBtn();
        }
    }

    /**
     * Read by the caller together with setNeedRefersh, which clears the flag after acting on an
     * empty first load.
     */
    public boolean getNeedRefersh(){
        return needRefresh;
    }

    public void setNeedRefersh(boolean b){
        this.needRefresh = b;
    }

    /**
     * Reverses in place, so the caller's list, here mMsgList, itself changes order.
     */
    private void reverse(List<Message> lists) {
        if (lists.size() > 0) {
            Collections.reverse(lists);
        }
    }

    public ConversationPresenter getPresenter(){
        return presenter;
    }

    /**
     * 订单和商品信息获取,包括首次进界面手机上传的和小卡片
     */
    private void findOrderAndProductMsg(){
        // Scans every row on each call. Order cards need a non-empty "orderType" extra and are
        // grouped under it. Product cards contribute their "ppid".
        for (Message msg : mMsgList){
            if ("order".equals(msg.getContent().getStringExtra("type"))&&!Tools.isEmpty(msg.getContent().getStringExtra("orderType"))){
                if (subIds.containsKey(msg.getContent().getStringExtra("orderType"))){
                    // The id is read as a number extra first. If that throws, it is parsed from
                    // the string extra of the same key, which can throw in turn if the string is
                    // not a number.
                    try {
                        subIds.get(msg.getContent().getStringExtra("orderType")).add(msg.getContent().getNumberExtra("orderId").longValue());
                    }catch (Exception e){
                        e.printStackTrace();
                        subIds.get(msg.getContent().getStringExtra("orderType")).add(Long.parseLong(msg.getContent().getStringExtra("orderId")));
                    }

                }else {
                    List<Long> sbids = new ArrayList<>();
                    try {
                        sbids.add(msg.getContent().getNumberExtra("orderId").longValue());
                    }catch (Exception e){
                        e.printStackTrace();
                        sbids.add(Long.parseLong(msg.getContent().getStringExtra("orderId")));
                    }
                    String orderType = msg.getContent().getStringExtra("orderType");
                    subIds.put(orderType,sbids);
                }
            }else if ("product".equals(msg.getContent().getStringExtra("type"))){
                try {
                    ppids.add(msg.getContent().getNumberExtra("ppid").longValue());
                }catch (Exception e){
                    e.printStackTrace();
                    ppids.add(Long.parseLong(msg.getContent().getStringExtra("ppid")));
                }

            }
        }
        // Each order type gets one request with its ids joined by commas, and substring drops the
        // trailing comma. For example, type "2" with ids 5 and 7 sends "5,7".
        if (subIds.size()>0){
            for (Map.Entry<String, List<Long>> entry : subIds.entrySet()) {
                StringBuilder child = new StringBuilder();
                for (Long cid : entry.getValue()){
                    child.append(cid+",");
                }
                presenter.getUserOrderByTypeAndIds(entry.getKey(),child.substring(0,child.length()-1),true);
            }
        }

        // All product ids go in a single request, joined the same way as the order ids.
        if (ppids.size()>0){
            StringBuilder pids = new StringBuilder();
            for (Long id : ppids){
                pids.append(id+",");
            }
            presenter.getProductInfo(pids.substring(0,pids.length()-1),true);
        }
    }

    /**
     * 将从服务器获取的消息放入list
     */
    public void addServiceMsgListToList(List<MyMessage> newMsgList){
        // A null or empty server page is ignored entirely: the cursor, offsets and the view are
        // left unchanged.
        if (newMsgList!=null&&newMsgList.size()>0){
            // The cursor moves to the creation time of the last element in the server page, parsed
            // from its string ctime.
            timeNode = Long.parseLong(newMsgList.get(newMsgList.size()-1).getMsg_ctime());
            for(MyMessage msg : newMsgList){
                // Each message is converted to a MyMessage with both avatars and the signed-in
                // user's name, then inserted at index 0. The page's last element therefore ends up
                // at the top of the list.
                mMsgList.add(0,MyMessage.fillMessage(msg, myHeadUrl, otherHeadUrl,userInfo.getUserName()));
            }
            if (newMsgList.size()>0){
                findOrderAndProductMsg();
                checkSendingImgMsg();
                // The page size becomes mOffset, so getView forces time headers relative to the
                // end of this new page.
                mOffset = newMsgList.size();
                mHasLastPage = true;
            }else{
                mOffset = 0;
                mHasLastPage = false;
            }
            notifyDataSetChanged();
            checkAndShowDeleteBtn();
        }
    }

    /**
     * 配置订单和客服所需的单号id和类型
     *
     * @param orderid   单号id
     * @param staffType 类型
     */
    public void setOrderidAndStaffType(int orderid, int staffType) {
        this.orderId = orderid;
        this.staffType = staffType;
    }


    /**
     * 下拉刷新
     */
    public boolean dropDownToRefresh() {
        // Returns false only when the request has been handed to the presenter for server history.
        // It returns true on the local path, and also when there is no conversation.
        if (mConv != null) {
            if (needGetFromService){
                presenter.getConversationHistory(mConv.getTargetId(), timeNode, mConv.getType() == ConversationType.group);
                return false;
            }else{
                // The local offset counts rows with a non-zero id. Rows whose getId() is 0 do not
                // advance the position that local paging resumes from.
                int index = 0;
                for (Message msg : mMsgList) {
                    if (msg.getId() != 0) {
                        index++;
                    }
                }
                // The next local page of up to 18 messages, newest-first, starting after the rows
                // already counted.
                List<Message> historyList = mConv.getMessagesFromNewest(index, PAGE_MESSAGE_COUNT);
                if (historyList != null) {
                    int count = 0;
                    for (Message msg : historyList) {
                        // A message older than the 30-day cursor switches paging to the server,
                        // and that message is not shown.
                        if (msg.getCreateTime() < timeNode){
                            needGetFromService = true;
                            continue;
                        }
                        //过滤系统事件消息和已清除的历史消息
                        if (msg.getContentType() == ContentType.eventNotification){
                            count++;
                        }else{
                            if (mIsSingle ||deleteKefuHistoryTime <=0|| msg.getCreateTime()>=deleteKefuHistoryTime){
                                mMsgList.add(0, msg);
                            }
                        }
                    }
                    // If every message in the page is an event notification, the server is asked
                    // right away, using the oldest shown row's time as the cursor. An empty page
                    // also satisfies this check, since 0 equals 0.
                    if (count == historyList.size()){
                        needGetFromService = true;
                        mOffset = 20;
                        mHasLastPage = true;
                        timeNode = mMsgList.get(0).getCreateTime();
                        presenter.getConversationHistory(mConv.getTargetId(), timeNode, mConv.getType() == ConversationType.group);
                        return true;
                    }

                    if (historyList.size() > 0) {
                        findOrderAndProductMsg();
                        checkSendingImgMsg();
                        mOffset = historyList.size();
                        mHasLastPage = true;
                    }else{
                        mOffset = 0;
                        mHasLastPage = false;
                    }
                    // A short local page means local history is exhausted. The cursor becomes the
                    // oldest message of this page, and later pulls use server pages of 20.
                    if (historyList.size() < 18){
                        needGetFromService = true;
                        timeNode = historyList.get(historyList.size()-1).getCreateTime();
                        mOffset = 20;
                        mHasLastPage = true;
                    }

                    // The local path completes synchronously, so the refresh indicator is stopped
                    // here before the list redraws.
                    chatView.getRefreshLayout().finishRefresh();
                    notifyDataSetChanged();
                    checkAndShowDeleteBtn();
                }
            }
        }

        return true;
    }

    public boolean isHasLastPage() {
        return mHasLastPage;
    }

    public int getOffset() {
        return mOffset;
    }

    public void refreshStartPosition() {
        // Advances the start by the size of the page just loaded.
        mStart += mOffset;
    }

    private void incrementStartPosition() {
        mStart++;
    }

    /**
     * 将列表中尚未发送的图片消息放入队列并开始发送
     */
    private void checkSendingImgMsg() {
        // Whether the queue was empty is captured before offering new entries. If a head is
        // already in flight, its completion callback sends the rest, and sending it again here
        // would duplicate it.
        boolean wasIdle = mMsgQueue.isEmpty();
        for (Message msg : mMsgList) {
            // The contains check keeps a message from being queued twice when the same list is
            // scanned again.
            if (msg.getStatus() == MessageStatus.created && msg.getContentType() == ContentType.image && !mMsgQueue.contains(msg)) {
                mMsgQueue.offer(msg);
            }
        }
        if (wasIdle && mMsgQueue.size() > 0) {
            sendNextImgMsg(mMsgQueue.element());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a row built from a stored file record. The record and mLocalFileMsgs both save the
     * row's index at that moment. For example, with 9 rows the new row is index 9, and 9 is
     * written to the record.
     */
    public void showLocalFileMsg(FileDataBean fileDataBean, boolean isSend) {
        Logs.Debug("jchat->sendImage-local:" + fileDataBean.getId());
        MyMessage myMessage = MyMessage.fillMessage(fileDataBean, myHeadUrl, userInfo.getUserName(), isSend);
        mMsgList.add(myMessage);
        FileDataRealmOperation.getInstance().updateIndex(fileDataBean.getId(), mMsgList.size() - 1);
        mLocalFileMsgs.put(mMsgList.size() - 1, myMessage);
        incrementStartPosition();
        notifyDataSetChanged();
    }

    /**
     * Takes the index saved with the file record, resolves it to the row's current position, and
     * replaces that row with a failed copy. The row must be a MyMessage. The copy is stored under
     * the original key so that later lookups with the same saved index still find it.
     */
    public void changeLocalFileState(int index) {
        int key = index;
        index = currentIndex(key);
        MyMessage myMessage = MyMessage.setMsgSendFail((MyMessage) mMsgList.get(index));
        mMsgList.remove(index);
        mMsgList.add(index, myMessage);
        mLocalFileMsgs.put(key, myMessage);
        notifyDataSetChanged();
    }

    /**
     * The row's list index now: rows prepended since the index was saved have moved it down.
     */
    private int currentIndex(int savedIndex) {
        Message local = mLocalFileMsgs.get(savedIndex);
        // Falls back to the saved index when nothing is recorded under it or the recorded row is
        // gone. For example, saved index 9 with 20 rows prepended resolves to 29.
        int index = local == null ? -1 : mMsgList.indexOf(local);
        return index != -1 ? index : savedIndex;
    }

    /**
     * 发消息时，向队列里放入要发送的图片消息，并判断是否存在于会话中
     *
     * @param conversationIndex 会话中的消息id
     * @param listIndex         列表中的位置
     */
    public void setSendMsgs(int conversationIndex, int listIndex) {
        // The saved index is first mapped to the row's current position.
        listIndex = currentIndex(listIndex);
        mImageQueue.offer(conversationIndex + "," + listIndex);
        // Only an entry for the last row triggers processing. Earlier entries wait in mImageQueue
        // until such a call drains the whole queue in order.
        if (listIndex == mMsgList.size()-1) {//在列表最后的消息直接发送
            queueDealImageMsg();
        }
    }

    /**
     * Handles the head entry and then recurses until mImageQueue is empty. An entry whose message
     * cannot be found in the conversation is discarded without touching the list.
     */
    private void queueDealImageMsg() {
        if (mImageQueue.size() > 0) {
            String indexs = mImageQueue.element();
            int conversationIndex = Integer.parseInt(indexs.split(",")[0]);
            int listIndex = Integer.parseInt(indexs.split(",")[1]);
            Message msg = mConv.getMessage(conversationIndex);
            if (msg != null) {
                // A list index of -1 appends the message. Any other index replaces the placeholder
                // row at that position with the conversation's message.
                if (listIndex != -1) {
                    mMsgList.remove(listIndex);
                    mMsgList.add(listIndex, msg);
                } else {
                    mMsgList.add(msg);
                }
                incrementStartPosition();
                mMsgQueue.offer(msg);
                // Only an idle queue is started; a head in flight sends the rest when it completes.
                if (mMsgQueue.size() == 1) {
                    sendNextImgMsg(msg);
                }
                notifyDataSetChanged();
            }
            mImageQueue.poll();
            queueDealImageMsg();
        }
    }

    /**
     * The callback is registered before sendMessage is called. The queue head is removed when any
     * result comes back, success or failure, and then the next message is sent.
     */
    private void sendNextImgMsg(final Message msg) {
        // Each call sends exactly one message, the current head of mMsgQueue.
        Logs.Debug("jchat->sendImage:" + msg.getId());
        final MessageSendingOptions options = new MessageSendingOptions();
        // Sends request read receipts, which text_receipt in getView later reflects as read or
        // unread.
        options.setNeedReadReceipt(true);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                mMsgQueue.poll();
                // Chains to the next queued image until the queue is empty, so at most one image
                // from this queue is in flight at a time.
                if (!mMsgQueue.isEmpty()) {
                    sendNextImgMsg(mMsgQueue.element());
                }
                Logs.Debug("jchat->sendImageResult:" + mMsgList.size());

                notifyDataSetChanged();
                MyMessage.sendEventByCreateAdnSendMessage();
            }
        });
        JMessageClient.sendMessage(msg, options);
    }

    /**
     * Appends to the bottom of the list, the newest end, and advances the start position by one.
     */
    public void addMsgToList(Message msg) {
        mMsgList.add(msg);
        incrementStartPosition();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose "type" extra is "offline". Nothing happens when no such row
     * exists.
     */
    public void checkOfflineMsgAndRemove(){
        int position = -1;
        for(int i =0;i<mMsgList.size();i++){
            Message msg = mMsgList.get(i);
            if ("offline".equals(msg.getContent().getStringExtra("type"))){
                position = i;
                break;
            }
        }
        if (position!=-1){
            mMsgList.remove(position);
            incrementStartPosition();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a batch of rows without changing mStart or scanning for unsent images.
     */
    public void addMsgListToList(List<Message> list) {
        mMsgList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加消息，并在发送完成后刷新列表
     *
     * @param msg 消息
     */
    public void addMsgFromReceiptToList(final Message msg) {
        if (msg == null) {
            return;
        }
        // The row is shown immediately. The adapter only registers a completion callback here and
        // does not send the message itself. The start position advances only when the send
        // succeeds.
        mMsgList.add(msg);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                MyMessage.sendEventByCreateAdnSendMessage();
                if (status == 0) {
                    incrementStartPosition();
                    notifyDataSetChanged();
                } else {
                    // Failures are reported through HandleResponseCode, but the row stays in the
                    // list.
                    HandleResponseCode.onHandle(mContext, status, false);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 撤回类型的消息
     *
     * @param msg 撤回提示消息
     */
    public void delMsgRetract(Message msg) {

        // Matching is by server message id. delIndex ends as the index of the last matching row,
        // found before any removal. If nothing matches, it stays 0 and the tip is inserted at the
        // top.
        forDel = new ArrayList<>();
        delIndex = 0;
        for (Message message : mMsgList) {
            if (msg.getServerMessageId().equals(message.getServerMessageId())) {
                // 记录索引，方便添加提示语时，插入当前位置
                delIndex = mMsgList.indexOf(message);
                // 记录要删除的实体
                forDel.add(message);
            }
        }

        // 移除实体
        mMsgList.removeAll(forDel);

        // 添加提示语
        mMsgList.add(delIndex, msg);

        notifyDataSetChanged();
    }

    /**
     * 获取最后一条消息
     */
    public Message getLastMsg() {
        // Returns the newest row, or null for an empty list.
        if (mMsgList.size() > 0) {
            return mMsgList.get(mMsgList.size() - 1);
        } else {
            return null;
        }

    }

    /**
     * Working state for delMsgRetract, reset at the start of each call.
     */
    int delIndex;
    List<Message> forDel;

    public Message getMessage(int position) {
        return mMsgList.get(position);
    }

    /**
     * 删除消息
     *
     * @param msg 要删除的消息
     */
    public void removeMessage(Message msg) {
        // Removes every row sharing the server message id. The del collection is kept between
        // calls, so rows matched earlier are passed to removeAll again.
        for (Message message : mMsgList) {
            if (message.getServerMessageId().equals(msg.getServerMessageId())) {
                del.add(message);
            }
        }
        mMsgList.removeAll(del);
        notifyDataSetChanged();
    }

    public void removeMyMessage(Message msg) {
        // The cast requires a MyMessage. A non-zero fid means the row is backed by a stored file
        // record, whose status is set to 4 before the row is dropped.
        MyMessage myMessage = (MyMessage) msg;
        if (myMessage.getFid()!= 0) {
            FileDataRealmOperation.getInstance().updateStatus(myMessage.getFid(), 4);
        }
        mMsgList.remove(msg);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public int getViewTypeCount() {
        return 24;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_RECEIVE_TXT;
        Message msg = mMsgList.get(position);
        switch (msg.getContentType()) {
            case text:
                if ("text".equals(msg.getContent().getStringExtra("type"))) {
                    if (msg.getDirect() == MessageDirect.send) {
                        type = TYPE_SEND_TXT;
                    } else {
                        type = TYPE_RECEIVE_TXT;
                    }
                } else if ("voice".equals(msg.getContent().getStringExtra("type"))) {
                    if (msg.getDirect() == MessageDirect.send) {
                        type = TYPE_SEND_VOICE;
                    } else {
                        type = TYPE_RECEIVER_VOICE;
                    }
                } else if ("image".equals(msg.getContent().getStringExtra("type"))) {
                    if (msg.getDirect() == MessageDirect.send) {
                        type = TYPE_SEND_IMAGE;
                    } else {
                        type = TYPE_RECEIVER_IMAGE;
                    }
                } else if ("order".equals(msg.getContent().getStringExtra("type"))) {
                    if (msg.getDirect() == MessageDirect.send) {
                        type = TYPE_SEND_ORDER;
                    } else {
                        type = TYPE_RECEIVER_ORDER;
                    }
                }  else if ("product".equals(msg.getContent().getStringExtra("type"))) {
                    if (msg.getDirect() == MessageDirect.send) {
                        type = TYPE_SEND_PRODUCT;
                    } else {
                        type = TYPE_RECEIVER_PRODUCT;
                    }
                } else if ("notice".equals(msg.getContent().getStringExtra("type"))) {
                    type = TYPE_GROUP_CHANGE;
                } else if ("evaluate".equals(msg.getContent().getStringExtra("type"))) {
                    type = TYPE_EVALUATE;
                }else if ("bot".equals(msg.getContent().getStringExtra("type"))){
                    type = TYPE_AI_MSG;
                }else if ("rebot".equals(msg.getContent().getStringExtra("type"))){
                    if (msg.getDirect() == MessageDirect.send) {
                        type = TYPE_SEND_TXT;
                    } else {
                        type = TYPE_RECEIVE_TXT;
                    }
                } else if ("offline".equals(msg.getContent().getStringExtra("type"))) {
                    type = TYPE_OFFLINE_TIP;
                }else if ("fastMenu".equals(msg.getContent().getStringExtra("type"))) {
                    type = TYPE_FAST_MENU;
                }else if ("welcomeTip".equals(msg.getContent().getStringExtra("type"))) {
                    type = TYPE_WELCOME_TIP;
                }else {
                    if (msg.getDirect() == MessageDirect.send) {
                        type = TYPE_SEND_TXT;
                    } else {
                        type = TYPE_RECEIVE_TXT;
                    }
                }
                break;
            case eventNotification:
                type = TYPE_HIDE_MSG;
                break;

            default:
                type = TYPE_CUSTOM_TXT;
        }

        return type;
    }

    /**
     * Must inflate the same layout family that getItemViewType assigns, because the ListView
     * reuses a convertView only for rows of the same type. Content types outside text and events
     * get TYPE_CUSTOM_TXT, which is not TYPE_SEND_TXT, so they always inflate the received text
     * layout.
     */
    private View createViewByType(Message msg, int position) {

        switch (msg.getContentType()) {
            case text:
                if ("text".equals(msg.getContent().getStringExtra("type"))) {
                    return getItemViewType(position) == TYPE_SEND_TXT ? mInflater.inflate(
                            R.layout.jmui_chat_item_send_text, null) : mInflater.inflate(
                            R.layout.jmui_chat_item_receive_text, null);
                } else if ("voice".equals(msg.getContent().getStringExtra("type"))) {
                    return getItemViewType(position) == TYPE_SEND_VOICE ? mInflater.inflate(
                            R.layout.jmui_chat_item_send_voice, null) : mInflater.inflate(
                            R.layout.jmui_chat_item_receive_voice, null);
                } else if ("image".equals(msg.getContent().getStringExtra("type"))) {
                    return getItemViewType(position) == TYPE_SEND_IMAGE ? mInflater.inflate(
                            R.layout.jmui_chat_item_send_image, null) : mInflater.inflate(
                            R.layout.jmui_chat_item_receive_image, null);
                } else if ("order".equals(msg.getContent().getStringExtra("type"))) {
                    return getItemViewType(position) == TYPE_SEND_ORDER ? mInflater.inflate(
                            R.layout.jmui_chat_item_send_order, null) : mInflater.inflate(
                            R.layout.jmui_chat_item_receive_order, null);
                } else if ("product".equals(msg.getContent().getStringExtra("type"))) {
                    return getItemViewType(position) == TYPE_SEND_PRODUCT ? mInflater.inflate(
                            R.layout.jmui_chat_item_send_product, null) : mInflater.inflate(
                            R.layout.jmui_chat_item_receive_product, null);
                } else if ("notice".equals(msg.getContent().getStringExtra("type"))) {
                    return mInflater.inflate(R.layout.jmui_chat_item_group_change, null);
                } else if ("evaluate".equals(msg.getContent().getStringExtra("type"))) {
                    return mInflater.inflate(R.layout.jmui_chat_item_evaluate, null);
                }else if ("bot".equals(msg.getContent().getStringExtra("type"))) {
                    return mInflater.inflate(R.layout.jmui_chat_item_receive_aimsg, null);
                }else if ("offline".equals(msg.getContent().getStringExtra("type"))) {
                    return mInflater.inflate(R.layout.jmui_chat_item_offlinetip, null);
                }else if ("rebot".equals(msg.getContent().getStringExtra("type"))){
                    return getItemViewType(position) == TYPE_SEND_TXT ? mInflater.inflate(
                            R.layout.jmui_chat_item_send_text, null) : mInflater.inflate(
                            R.layout.jmui_chat_item_receive_text, null);
                }else if ("fastMenu".equals(msg.getContent().getStringExtra("type"))){
                    return mInflater.inflate(R.layout.jmui_chat_item_fastmenu, null);
                }else if ("welcomeTip".equals(msg.getContent().getStringExtra("type"))){
                    return mInflater.inflate(R.layout.jmui_chat_item_receive_text, null);
                }else {
                    return getItemViewType(position) == TYPE_SEND_TXT ? mInflater.inflate(
                            R.layout.jmui_chat_item_send_text, null) : mInflater.inflate(
                            R.layout.jmui_chat_item_receive_text, null);
                }
            case eventNotification:
                return mInflater.inflate(R.layout.jmui_chat_item_hidemsg, null);

            default:
                return getItemViewType(position) == TYPE_SEND_TXT ? mInflater.inflate(
                        R.layout.jmui_chat_item_send_text, null) : mInflater.inflate(
                        R.layout.jmui_chat_item_receive_text, null);
        }
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted above.
        return position;
    }

    public void clearMsgList() {
        // Also resets the start position, but leaves the send queues and the file-row map as they
        // are.
        mMsgList.clear();
        mStart = 0;
        notifyDataSetChanged();
    }

    @Override
    public View getView( final int position, View convertView,  ViewGroup parent) {
        Logs.Debug("testGetView:" + position);
        final Message msg = mMsgList.get(position);

        // Each bind of a received row records a read entry with the current time for its server
        // id. A read receipt is sent only while the SDK still reports the message as unread.
        if (msg.getDirect() == MessageDirect.receive) {

                if (msg.getServerMessageId()!=null) {
                    ReadMsgBean readMsgBean = new ReadMsgBean(new Date().getTime(), msg.getServerMessageId(), 0);
                    ReadMsgRealmOperation.getInstance().insertOrUpdate(readMsgBean);
                }

                if (!msg.haveRead()) {
                    msg.setHaveRead(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Logs.Debug("jchat->发送已读回执结果：i:" + i + "s:" + s);
                        }
                    });
                }

        }

        final UserInfo fromUser = msg.getFromUser();
        ViewHolder holder;
        // Views are looked up once per inflated row. Ids missing from a layout leave holder fields
        // null, which the later checks on msgTime, headIcon and text_receipt rely on.
        // Type-specific fields are filled by the same "type" dispatch used to choose the layout.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByType(msg, position);

            holder.msgTime = convertView.findViewById(R.id.jmui_send_time_txt);
            holder.headIcon = convertView.findViewById(R.id.jmui_avatar_iv);
            holder.displayName = convertView.findViewById(R.id.jmui_display_name_tv);
            holder.txtContent = convertView.findViewById(R.id.jmui_msg_content);
            holder.sendingIv = convertView.findViewById(R.id.jmui_sending_iv);
            holder.resend = convertView.findViewById(R.id.jmui_fail_resend_ib);

            //分享的文件样式
            holder.ivDocument = convertView.findViewById(R.id.iv_document);
            //已读回执
            holder.text_receipt = convertView.findViewById(R.id.text_receipt);
            switch (msg.getContentType()) {
                case text:
                    if ("text".equals(msg.getContent().getStringExtra("type"))) {
                        holder.ll_businessCard = convertView.findViewById(R.id.ll_businessCard);
                        holder.business_head = convertView.findViewById(R.id.business_head);
                        holder.tv_nickUser = convertView.findViewById(R.id.tv_nickUser);
                        holder.tv_userName = convertView.findViewById(R.id.tv_userName);
                    } else if ("voice".equals(msg.getContent().getStringExtra("type"))) {
                        holder.voice = convertView.findViewById(R.id.jmui_voice_iv);
                        holder.voiceLength = convertView.findViewById(R.id.jmui_voice_length_tv);
                        holder.readStatus = convertView.findViewById(R.id.jmui_read_status_iv);
                    } else if ("image".equals(msg.getContent().getStringExtra("type"))) {
                        holder.picture = convertView.findViewById(R.id.jmui_picture_iv);
                        holder.progressTv = convertView.findViewById(R.id.jmui_progress_tv);
                    } else if ("order".equals(msg.getContent().getStringExtra("type"))) {
                        holder.jmui_layout_order = convertView.findViewById(R.id.jmui_layout_order);
                        holder.tvOrderType = convertView.findViewById(R.id.tv_order_type_right);
                        holder.tvOrderNumber = convertView.findViewById(R.id.tv_order_number_right);
                        holder.tvOrderPrice = convertView.findViewById(R.id.tv_order_price_right);
                        holder.tvOrderDate = convertView.findViewById(R.id.tv_order_date_right);
                        holder.imgOrderPic = convertView.findViewById(R.id.img_order_pic_right);
                    } else if ("product".equals(msg.getContent().getStringExtra("type"))) {
                        holder.jmui_layout_product = convertView.findViewById(R.id.jmui_layout_product);
                        holder.tvOrderRecordPriceRight = convertView.findViewById(R.id.tv_order_record_price_right);
                        holder.tvOrderRecordDetailRight = convertView.findViewById(R.id.tv_order_record_detail_right);
                        holder.tvOrderRecordPpidRight = convertView.findViewById(R.id.tv_order_record_ppid_right);
                        holder.imgOrderRecordPicRight = convertView.findViewById(R.id.img_order_record_pic_right);
                    } else if ("notice".equals(msg.getContent().getStringExtra("type")))  {
                        holder.groupChange = convertView.findViewById(R.id.jmui_group_content);
                    }else if ("evaluate".equals(msg.getContent().getStringExtra("type")))  {
                        holder.ll_evaluate = convertView.findViewById(R.id.ll_evaluate);
                        holder.tvEvaluateSucc = convertView.findViewById(R.id.tvEvaluateSucc);
                        holder.ivSphiz1 = convertView.findViewById(R.id.ivSphiz1);
                        holder.ivSphiz2 = convertView.findViewById(R.id.ivSphiz2);
                        holder.ivSphiz3 = convertView.findViewById(R.id.ivSphiz3);
                        holder.ivSphiz4 = convertView.findViewById(R.id.ivSphiz4);
                        holder.ivSphiz5 = convertView.findViewById(R.id.ivSphiz5);
                        holder.tvSphizText = convertView.findViewById(R.id.tvSphizText);
                        holder.rvTags = convertView.findViewById(R.id.rvTags);
                        holder.llContent = convertView.findViewById(R.id.llContent);
                        holder.etContent = convertView.findViewById(R.id.etContent);
                        holder.tvSubmit = convertView.findViewById(R.id.tvSubmit);
                    }else if ("bot".equals(msg.getContent().getStringExtra("type")))  {
                        holder.tvContentImg = convertView.findViewById(R.id.jmui_msg_content_aiimg);
                        holder.tvContentItem = convertView.findViewById(R.id.jmui_msg_content_aiitem);
                    }else if ("offline".equals(msg.getContent().getStringExtra("type")))  {
                        holder.tvOfflineTip = convertView.findViewById(R.id.tvOfflineTip);
                    }else if ("fastMenu".equals(msg.getContent().getStringExtra("type")))  {
                        holder.llFastMenu = convertView.findViewById(R.id.ll_fast_menu);
                    }else {
                        holder.ll_businessCard = convertView.findViewById(R.id.ll_businessCard);
                        holder.business_head = convertView.findViewById(R.id.business_head);
                        holder.tv_nickUser = convertView.findViewById(R.id.tv_nickUser);
                        holder.tv_userName = convertView.findViewById(R.id.tv_userName);
                    }
                    break;
                default:
                    holder.ll_businessCard = convertView.findViewById(R.id.ll_businessCard);
                    holder.business_head = convertView.findViewById(R.id.business_head);
                    holder.tv_nickUser = convertView.findViewById(R.id.tv_nickUser);
                    holder.tv_userName = convertView.findViewById(R.id.tv_userName);
                    break;
            }
            // The holder is stored on the view so recycled rows of the same view type skip the
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Event rows hide the time. Other rows show a time either at a page boundary or when more
        // than 300000 ms (five minutes) have passed since the previous row. preMsg is only read
        // when position is above 0.
        if (holder.msgTime != null) {
            final Message preMsg = position>0?mMsgList.get(position - 1):null;
            if (msg.getContentType() == ContentType.eventNotification){
                holder.msgTime.setVisibility(View.GONE);
            } else {
                long curMsgTime = msg.getCreateTime();
                // With the standard page size, boundaries fall at positions 0, 18, 36 and so on.
                if (mOffset == PAGE_MESSAGE_COUNT) {
                    if (position == 0 || position % PAGE_MESSAGE_COUNT == 0) {
                        TimeFormat timeFormat = new TimeFormat(mContext, curMsgTime, "");
                        holder.msgTime.setText(timeFormat.getDetailTime());
                        holder.msgTime.setVisibility(View.VISIBLE);
                    } else {
                        if (curMsgTime - preMsg.getCreateTime() > 300000) {
                            TimeFormat timeFormat = new TimeFormat(mContext, curMsgTime, "");
                            holder.msgTime.setText(timeFormat.getDetailTime());
                            holder.msgTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.msgTime.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With another page size, boundaries are counted from mOffset. With mOffset
                    // 20, times are forced at positions 0, 2, 20, 38 and so on, since (2 - 20) %
                    // 18 is 0 in Java.
                    if (position == 0 || position == mOffset || (position - mOffset) % PAGE_MESSAGE_COUNT == 0) {
                        TimeFormat timeFormat = new TimeFormat(mContext, curMsgTime, "");
                        holder.msgTime.setText(timeFormat.getDetailTime());
                        holder.msgTime.setVisibility(View.VISIBLE);
                    } else {
                        long prevMsgTime = preMsg.getCreateTime();
                        if (curMsgTime - prevMsgTime > 300000) {
                            TimeFormat timeFormat = new TimeFormat(mContext, curMsgTime, "");
                            holder.msgTime.setText(timeFormat.getDetailTime());
                            holder.msgTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.msgTime.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
        if (holder.headIcon != null) {
            // The sender's "avatar" extra is used when present. Otherwise, received rows fetch the
            // user info asynchronously and load that avatar into the holder captured at bind time,
            // and sent rows show the default icon.
            if (fromUser != null && !TextUtils.isEmpty(fromUser.getExtra("avatar"))) {
                AsynImageUtil.display(fromUser.getExtra("avatar"), holder.headIcon);
            } else {
                if (msg.getDirect() == MessageDirect.receive) {
                    final ViewHolder finalHolder1 = holder;
                    final UserInfo userInfo = fromUser;
                    JMessageClient.getUserInfo(msg.getFromUser().getUserName(), msg.getFromAppKey(), new GetUserInfoCallback() {
                        @Override
                        public void gotResult(int status, String desc, UserInfo info) {
                            if (status == 0) {
                                final ViewHolder finalHolder = finalHolder1;
                                // The fetched nickname is copied onto the row's sender object. It
                                // also fills the chat title, but only while the title is still
                                // empty.
                                userInfo.setNickname(info.getNickname());
                                if (Tools.isEmpty(chatView.getChatTitle())&&!Tools.isEmpty(userInfo.getNickname())){
                                    chatView.setChatTitle(info.getNickname());
                                }
                                AsynImageUtil.display(info.getExtra("avatar"), finalHolder.headIcon);
                            }
                        }
                    });
                } else {
                    holder.headIcon.setImageResource(R.mipmap.icon_user_default);
                }
            }




            final UserInfo info = fromUser;
            // In non-single chats, taps on incoming rows not sent by "kefu_bot" or the system
            // account open the "myKeFu" route with the sender's name. In single chats, incoming
            // rows open the order route with job, subid, staff id and the peer's avatar. Taps on
            // sent rows do nothing.
            holder.headIcon.setOnClickListener(v -> {
                if (msg.getTargetType() != ConversationType.single && msg.getDirect() != MessageDirect.send && !"kefu_bot".equals(msg.getFromUser().getUserName())&&! "系统消息".equals(msg.getFromUser().getUserName())) {//跳入客服名片
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", info.getUserName());
                    new MDRouters.Builder()
                            .build("myKeFu")
                            .bind(bundle)
                            .create(mContext)
                            .go();
                }else if (msg.getTargetType() == ConversationType.single && msg.getDirect() != MessageDirect.send ){
                    Bundle bundle = new Bundle();
                    bundle.putInt("job",staffType);
                    bundle.putInt("subid",orderId);
                    // The staff id is the part after "_staff_" in a name containing "n_staff". For
                    // example, "n_staff_42" gives "42", and any other name leaves it empty. When
                    // the user name is empty, the from_id of a MyMessage row is used instead.
                    String staffid ="";
                    if (Tools.isEmpty(info.getUserName())){
                        if (msg instanceof  MyMessage){
                            MyMessage myMessage=(MyMessage)msg;
                            if (!Tools.isEmpty(myMessage.getFrom_id())&&myMessage.getFrom_id().contains("n_staff"))
                                staffid = myMessage.getFrom_id().split("_staff_")[1];
                        }
                    }else {
                        if (info.getUserName().contains("n_staff")){
                            staffid = info.getUserName().split("_staff_")[1];
                        }
                    }

                    bundle.putString("ch999_id",staffid);
                    bundle.putString("headImg",otherHeadUrl);
                    new MDRouters.Builder()
                            .bind(bundle)
                            .build(RoutersAction.ORDER)
                            .create(mContext)
                            .go();
                }
            });
        }
        // Content binding is delegated to the controller by the same "type" dispatch. Plain text
        // rows reset the business card and text visibility first, because a recycled view may
        // still show the other one.
        TextContent textContent;
        switch (msg.getContentType()) {
            case text:
                if ("text".equals(msg.getContent().getStringExtra("type"))) {
                    ((ViewHolder) holder).ll_businessCard.setVisibility(View.GONE);
                    ((ViewHolder) holder).txtContent.setVisibility(View.VISIBLE);
                    mController.handleTextMsg(msg, holder, position);
                } else if ("voice".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleVoiceMsg(msg, holder, position);
                } else if ("image".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleImgMsg(msg, holder, position);
                } else if ("order".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleOrderMsg(msg,holder,position,presenter);
                } else if ("product".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleProductMsg(msg,holder,position,presenter);
                } else if ("notice".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleGroupChangeMsg(msg,holder);
                } else if ("evaluate".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleEvaluateMsg(msg,holder,presenter,(ChatActivity)mContext);
                }  else if ("bot".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleAIMsg(msg,holder);
                }  else if ("offline".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleOfflineMsg(msg,holder);
                } else if ("fastMenu".equals(msg.getContent().getStringExtra("type"))) {
                    mController.handleFastMenu(msg,holder);
                } else if ("welcomeTip".equals(msg.getContent().getStringExtra("type"))) {
                    ((ViewHolder) holder).ll_businessCard.setVisibility(View.GONE);
                    ((ViewHolder) holder).txtContent.setVisibility(View.VISIBLE);
                    mController.handleTextMsg(msg, holder, position);
                }else {
                    // A text row with no "businessCard" extra is bound as plain text. Otherwise
                    // the card view replaces the text.
                    textContent = (TextContent) msg.getContent();
                    if (textContent.getStringExtra("businessCard") == null) {
                        ((ViewHolder) holder).ll_businessCard.setVisibility(View.GONE);
                        ((ViewHolder) holder).txtContent.setVisibility(View.VISIBLE);
                        mController.handleTextMsg(msg, holder, position);
                    } else {
                        ((ViewHolder) holder).txtContent.setVisibility(View.GONE);
                        ((ViewHolder) holder).ll_businessCard.setVisibility(View.VISIBLE);
                        mController.handleBusinessCard(msg, holder, position);
                    }
                }
                break;
            case eventNotification:
                break;

            default:
                ((ViewHolder) holder).ll_businessCard.setVisibility(View.GONE);
                ((ViewHolder) holder).txtContent.setVisibility(View.VISIBLE);
                mController.handleTextMsg(msg, holder, position);
        }
        // Only sent, non-prompt rows whose layout has a receipt view get a label. The else branch
        // belongs to the unread-count check, not to the outer condition.
        if (holder.text_receipt != null && msg.getDirect() == MessageDirect.send && !msg.getContentType().equals(ContentType.prompt))
            if (msg.getUnreceiptCnt() == 0) {
                if (msg.getTargetType() == ConversationType.group) {
                    holder.text_receipt.setText("已读");
                } else if (msg.getTargetInfo() == null || ((UserInfo) msg.getTargetInfo()).getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                    holder.text_receipt.setText("");
                } else {
                    holder.text_receipt.setText("已读");
                }
                holder.text_receipt.setTextColor(mContext.getResources().getColor(R.color.message_already_receipt));
            } else {
                // A non-zero unread count shows the unread label for groups, or for single chats
                // whose target is not the signed-in user. A chat with oneself keeps whatever text
                // the view already had.
                holder.text_receipt.setTextColor(mContext.getResources().getColor(R.color.es_r));
                if (msg.getTargetType() == ConversationType.group) {
                    holder.text_receipt.setText("未读");
                } else if (!((UserInfo) msg.getTargetInfo()).getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                    holder.text_receipt.setText("未读");
                }
            }

        return convertView;
    }

    public void showResendDialog(final ViewHolder holder, final Message msg) {
        // The cancel button only dismisses the dialog. The other button dismisses and resends by
        // content type: text-typed rows are dispatched on their "type" extra, and rows of any
        // other type are not resent.
        View.OnClickListener listener = v -> {
            if (v.getId() == R.id.jmui_cancel_btn) {
                mDialog.dismiss();
            } else {
                mDialog.dismiss();
                switch (msg.getContentType()) {
                    case text:
                        if ("image".equals(msg.getContent().getStringExtra("type"))) {
                            resendImage(holder, msg);
                        } else if ("voice".equals(msg.getContent().getStringExtra("type"))) {
                            resendTextOrVoice(holder, msg);
                        } else if ("text".equals(msg.getContent().getStringExtra("type"))) {
                            resendTextOrVoice(holder, msg);
                        }
                        break;
                    case voice:
                        resendTextOrVoice(holder, msg);
                        break;
                    case image:
                        resendImage(holder, msg);
                        break;
                    case file:
                        resendFile(holder, msg);
                        break;
                    default:
                        break;
                }
            }
        };

        mDialog = DialogCreator.createResendDialog(mContext, listener);
        Window window = mDialog.getWindow();
        // The window is 80% of the screen width. For example, a 1080 px screen gives 864 px.
        window.setLayout((int) (0.8 * mWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    private void resendTextOrVoice(final ViewHolder holder, Message msg) {
        // Switches the row into the sending state before the attempt begins.
        holder.resend.setVisibility(View.GONE);
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mController.mSendingAnim);
        // Any MyMessage row is resent through the presenter using the file record found by its
        // fid. Only SDK messages are sent directly.
        if (msg instanceof MyMessage){
            FileDataBean fileDataBean = FileDataRealmOperation.getInstance().getOne(((MyMessage) msg).getFid());
            presenter.sendVoiceToService(fileDataBean,mConv);
        }else{
            // An existing completion callback is kept rather than replaced. A new one stops the
            // animation and shows the resend button on failure.
            if (!msg.isSendCompleteCallbackExists()) {
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int status, String desc) {
                        holder.sendingIv.clearAnimation();
                        holder.sendingIv.setVisibility(View.GONE);
                        MyMessage.sendEventByCreateAdnSendMessage();
                        if (status != 0) {
                            HandleResponseCode.onHandle(mContext, status, false);
                            holder.resend.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            final MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            JMessageClient.sendMessage(msg, options);
        }

    }

    private void resendImage(final ViewHolder holder, Message msg) {
        // Dims the picture and shows progress before sending. The completion callback restores
        // full opacity.
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mController.mSendingAnim);
        holder.picture.setAlpha(0.75f);
        holder.resend.setVisibility(View.GONE);
        holder.progressTv.setVisibility(View.VISIBLE);
        if (msg instanceof MyMessage){
            FileDataBean fileDataBean = FileDataRealmOperation.getInstance().getOne(((MyMessage) msg).getFid());
            presenter.sendImageToService(fileDataBean,mConv);
        }else{
            try {
                msg.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                    @Override
                    public void onProgressUpdate(final double percent) {
                        // Views may only be touched on the UI thread, so each progress value is
                        // posted there. The fraction is scaled and truncated, so 0.427 shows
                        // "42%".
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                holder.progressTv.setText((int) (percent * 100) + "%");
                            }
                        });
                    }
                });
                if (!msg.isSendCompleteCallbackExists()) {
                    msg.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            holder.sendingIv.clearAnimation();
                            holder.sendingIv.setVisibility(View.GONE);
                            holder.progressTv.setVisibility(View.GONE);
                            holder.picture.setAlpha(1.0f);
                            MyMessage.sendEventByCreateAdnSendMessage();
                            if (status != 0) {
                                HandleResponseCode.onHandle(mContext, status, false);
                                holder.resend.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                final MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(msg, options);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Follows the same flow as resendImage, minus the sending animation. The content background is
     * darkened while uploading and restored to the send bubble afterwards.
     */
    private void resendFile(final ViewHolder holder, Message msg) {
        if (holder.contentLl != null) {
            holder.contentLl.setBackgroundColor(Color.parseColor("#86222222"));
        }
        holder.resend.setVisibility(View.GONE);
        holder.progressTv.setVisibility(View.VISIBLE);
        try {
            msg.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                @Override
                public void onProgressUpdate(final double percent) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.progressTv.setText((int) (percent * 100) + "%");
                        }
                    });
                }
            });
            if (!msg.isSendCompleteCallbackExists()) {
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int status, String desc) {
                        holder.progressTv.setVisibility(View.GONE);
                        if (holder.contentLl != null) {
                            holder.contentLl.setBackground(mContext.getDrawable(R.drawable.jmui_msg_send_bg));
                        }
                        MyMessage.sendEventByCreateAdnSendMessage();
                        if (status != 0) {
                            HandleResponseCode.onHandle(mContext, status, false);
                            holder.resend.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            final MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            JMessageClient.sendMessage(msg, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row with the matching server id gets the new unread count. The Long id is unboxed for
     * the comparison with the long parameter.
     */
    public void setUpdateReceiptCount(long serviceMessageId, int updateReceiptCnt) {
        for (Message msg : mMsgList) {
            if (msg.getServerMessageId() == serviceMessageId) {
                msg.setUnreceiptCnt(updateReceiptCnt);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reads the row position from the tag keyed by the view's own id when present, otherwise from
     * the plain tag. Any exception, such as a missing or non-Integer tag, is swallowed. The long
     * press is always consumed.
     */
    public static abstract class ContentLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            try {
                if (view.getTag(view.getId()) != null) {
                    onContentLongClick((int) view.getTag(view.getId()), view);
                } else {
                    onContentLongClick((int) view.getTag(), view);
                }
            } catch (Exception e) {
            }
            return true;
        }

        public abstract void onContentLongClick(int position, View view);
    }

    /**
     * getView fills only the fields that exist in the row's layout for its type. The rest stay
     * null and are checked before use where the layout may lack them.
     */
    public static class ViewHolder {
        public TextView voiceLength;
        public ImageView voice;
        //文件
        public LinearLayout contentLl;
        public TextView fileLoad;
        public ImageView ivDocument;
        public CircleImageView headIcon;
        public TextView displayName;
        public TextView sizeTv;
        //图片
        public RCImageView picture;
        public TextView progressTv;
        //位置
        public View locationView;
        public TextView location;
        //视频
        public LinearLayout videoPlay;
        //公告
        public TextView groupChange;
        public TextView txtContent;
        public ImageView sendingIv;
        public ImageButton resend;
        public TextView msgTime;
        public ImageView readStatus;
        public TextView alreadySend;

        public TextView text_receipt;

        //订单
        public TextView tvOrderType;
        public TextView tvOrderNumber;
        public TextView tvOrderPrice;
        public TextView tvOrderDate;
        public ImageView imgOrderPic;

        //商品信息
        public TextView tvOrderRecordPriceRight;
        public TextView tvOrderRecordDetailRight;
        public TextView tvOrderRecordPpidRight;
        public ImageView imgOrderRecordPicRight;

        public FrameLayout jmui_layout_order;
        public FrameLayout jmui_layout_product;

        //评价
        public LinearLayout ll_evaluate;
        public TextView tvEvaluateSucc;
        public ImageView ivSphiz1;
        public ImageView ivSphiz2;
        public ImageView ivSphiz3;
        public ImageView ivSphiz4;
        public ImageView ivSphiz5;
        public TextView tvSphizText;
        public RecyclerView rvTags;
        public LinearLayout llContent;
        public TextView etContent;
        public TextView tvSubmit;

        //名片
        public ImageView business_head;
        public LinearLayout ll_businessCard;
        public TextView tv_nickUser;
        public TextView tv_userName;

        //AI互动
        public ImageView tvContentImg;
        public TextView tvContentItem;

        //离线消息提示
        public TextView tvOfflineTip;
        //快捷菜单
        public LinearLayout llFastMenu;
    }

}
