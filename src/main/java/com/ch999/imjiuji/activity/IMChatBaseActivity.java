/*
 * Base activity of a chat screen that keeps one conversation's messages in mMsgList, newest at
 * index 0, and pages them in from messageDB. loadMessageData fills the first page. loadEarlierData
 * then appends older pages at the end and loadLaterData inserts newer ones at the front, each
 * finding its anchor by scanning for a listed message that has a msgLocalID. sendMessageContent
 * stamps and stores an outgoing message before sendMessage hands it to IMService. Read and recall
 * notices go out as real-time JSON commands, and the ids, mIsSingle and messageDB must be set
 * before any of this runs.
 */
package com.ch999.imjiuji.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.MessageDB;
import com.beetle.bauhinia.db.message.EBOrder;
import com.beetle.bauhinia.db.message.EBProduct;
import com.beetle.bauhinia.db.message.MessageContent;
import com.beetle.bauhinia.db.message.Notification;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.db.message.TimeBase;
import com.beetle.im.IMMessage;
import com.beetle.im.IMService;
import com.beetle.im.RTMessage;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.imjiuji.realm.operation.IMOrderDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMProductDataRealmOperation;
import com.ch999.jiujibase.util.PririlixTools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the IM chat screen: the conversation (a peer or the customer service group), its
 * message list (newest first, as the chat list shows it bottom-up), paging through the local
 * message store and sending messages and real-time commands through the IM service.
 */
public class IMChatBaseActivity extends AppCompatActivity {
    /** Messages per page read from the local store. */
    protected static final int PAGE_SIZE = 20;
    /** A time row is put between two messages more than this many seconds apart. */
    private static final int TIME_BASE_GAP = 5 * 60;

    /**
     * Must be set before checkOrderAndProductMessageAndRefresh runs, which calls it once for every
     * group of missing cards.
     */
    protected IMConversationPresenter presenter;
    /**
     * Read from the display metrics in onCreate, for use by subclasses.
     */
    protected float mDensity;
    protected int mDensityDpi;

    protected long current_uid;
    protected long peer_uid;
    protected String peer_userName;
    protected long group_id;
    /** A searched message to open the chat at, 0 for none. */
    protected long locationMsgId;
    /**
     * Chooses the conversation id: true uses peer_uid and false uses group_id. That id is used
     * both for store reads and as the receiver of sent messages.
     */
    protected boolean mIsSingle;

    /**
     * A null store is tolerated: loads then return nothing and sends skip storing. Its runtime
     * type also decides between a group send and a peer send in sendMessage.
     */
    protected MessageDB messageDB;
    /** Newest first: index 0 is the newest message. */
    protected ArrayList<IMessage> mMsgList = new ArrayList<>();
    /** True once the local messages were loaded. */
    protected boolean isLoadData;
    /**
     * Updated by each load. loadEarlierData sets it only when a full page of PAGE_SIZE comes back.
     */
    protected boolean hasEarlierMore;
    protected boolean hasLateMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
    }

    /** The conversation id in the message store: the peer uid or the group id. */
    private long conversationId() {
        return mIsSingle ? peer_uid : group_id;
    }

    /**
     * Reads the first page of the conversation from the local store: the newest messages, or
     * those around locationMsgId when a searched message is located. With append the page is
     * added after the messages already listed (they are newer, e.g. the welcome), otherwise it
     * replaces the list.
     */
    protected void loadMessageData(boolean append) {
        List<IMessage> page = new ArrayList<>();
        if (messageDB != null) {
            if (locationMsgId > 0) {
                // The later half starts from locationMsgId - 1. Each message goes to index 0, so
                // the later half ends up ahead of the earlier one, in the reverse of the order
                // returned.
                List<IMessage> later = messageDB.loadLaterMessages(conversationId(), locationMsgId - 1, PAGE_SIZE / 2);
                for (IMessage msg : later) {
                    page.add(0, msg);
                }
                // Appended after the later half. With PAGE_SIZE 20, the page holds up to 10
                // messages on each side of the located one.
                page.addAll(messageDB.loadEarlierMessages(conversationId(), locationMsgId, PAGE_SIZE / 2));
            } else {
                // Anchor 0 asks for the newest page; loadEarlierData also passes 0 when no listed
                // message has a store id.
                page.addAll(messageDB.loadEarlierMessages(conversationId(), 0, PAGE_SIZE));
            }
        }
        // A new list object replaces the old one rather than clearing it, so any reference to the
        // previous list keeps the old messages.
        if (!append) {
            mMsgList = new ArrayList<>();
        }
        mMsgList.addAll(page);
        hasEarlierMore = page.size() > 0;
        isLoadData = true;
    }

    /** The newest page of the conversation with that peer, newest first. */
    protected List<IMessage> loadMessageData(long peerUid) {
        if (messageDB == null) {
            return new ArrayList<>();
        }
        return messageDB.loadEarlierMessages(peerUid, 0, PAGE_SIZE);
    }

    /** Adds the page before the oldest listed message; returns how many were added. */
    protected int loadEarlierData() {
        long oldest = 0;
        // Scans from the oldest end for a message with a store id, skipping rows whose msgLocalID
        // is 0.
        for (int i = mMsgList.size() - 1; i >= 0; i--) {
            if (mMsgList.get(i).msgLocalID > 0) {
                oldest = mMsgList.get(i).msgLocalID;
                break;
            }
        }
        // A loaded, non-empty list with no stored message has nothing to page from, so paging
        // stops. An empty or not-yet-loaded list goes on with anchor 0 and gets the newest page.
        if (messageDB == null || (oldest == 0 && isLoadData && !mMsgList.isEmpty())) {
            hasEarlierMore = false;
            return 0;
        }
        List<IMessage> page = messageDB.loadEarlierMessages(conversationId(), oldest, PAGE_SIZE);
        mMsgList.addAll(page);
        isLoadData = true;
        // A short page means the store ran out. For example, 20 returned keeps paging, while 7
        // returned stops it.
        hasEarlierMore = page.size() == PAGE_SIZE;
        return page.size();
    }

    /** Adds the page after the newest listed message at the front; returns how many were added. */
    protected int loadLaterData() {
        // The first stored message from the front is the newest one; if there is none, anchor 0 is
        // passed.
        long newest = 0;
        for (IMessage msg : mMsgList) {
            if (msg.msgLocalID > 0) {
                newest = msg.msgLocalID;
                break;
            }
        }
        if (messageDB == null) {
            hasLateMore = false;
            return 0;
        }
        List<IMessage> page = messageDB.loadLaterMessages(conversationId(), newest, PAGE_SIZE);
        // Each message is inserted at index 0, so the last one returned ends up first in the list.
        for (IMessage msg : page) {
            mMsgList.add(0, msg);
        }
        hasLateMore = page.size() == PAGE_SIZE;
        return page.size();
    }

    /**
     * Rebuilds the time rows: drops the old ones and puts one above each message that comes more
     * than five minutes after the one before it (and above the oldest).
     */
    protected void resetMessageTimeBase(List<IMessage> list) {
        // Old time rows are removed first, so repeated calls do not stack duplicates.
        Iterator<IMessage> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().content instanceof TimeBase) {
                it.remove();
            }
        }
        // Walks from the oldest end, so inserting at i + 1 never shifts an index still to be
        // visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            IMessage msg = list.get(i);
            // Notifications get no time row, and they are also skipped when looking for the
            // previous message, so each gap is measured between real messages.
            if (msg.content instanceof Notification) {
                continue;
            }
            IMessage older = null;
            for (int j = i + 1; j < list.size(); j++) {
                if (!(list.get(j).content instanceof Notification)) {
                    older = list.get(j);
                    break;
                }
            }
            // The oldest non-notification message always gets a time row, since it has no older
            // message. For example, messages at 1000 and 1400 seconds differ by 400, which is more
            // than 300, so the 1400 one gets a row.
            if (older == null || msg.timestamp - older.timestamp > TIME_BASE_GAP) {
                IMessage time = new IMessage();
                time.timestamp = msg.timestamp;
                time.setContent(TimeBase.newTimeBase(msg.timestamp));
                // Index i + 1 is the older side, which the bottom-up list draws above the message.
                list.add(i + 1, time);
            }
        }
    }

    /** The uuids of the listed messages. */
    protected HashSet<String> getUUIDSet() {
        HashSet<String> uuids = new HashSet<>();
        for (IMessage msg : mMsgList) {
            // Messages with an empty uuid are left out of the set.
            if (!msg.getUUID().isEmpty()) {
                uuids.add(msg.getUUID());
            }
        }
        return uuids;
    }

    /** A new outgoing message of this chat (sender and receiver set). */
    protected IMessage newOutMessage() {
        IMessage msg = new IMessage();
        msg.sender = current_uid;
        msg.receiver = conversationId();
        return msg;
    }

    /**
     * Sends the content to the peer or the group: it is stored as an outgoing message (getting
     * its msgLocalID) and handed to the IM service, whose ACK or failure the screen observes.
     */
    public IMessage sendMessageContent(MessageContent content) {
        IMessage imsg = newOutMessage();
        imsg.setContent(content);
        // Seconds since the epoch, truncated to int, the same unit resetMessageTimeBase compares
        // against its 300-second gap.
        imsg.timestamp = (int) (System.currentTimeMillis() / 1000);
        imsg.isOutgoing = true;
        if (messageDB != null) {
            // Saving first gives the message its msgLocalID. sendMessage copies that id into the
            // IMMessage, and a nonzero id keeps sendMessage from saving the message again.
            messageDB.saveMessage(imsg, conversationId());
        }
        sendMessage(imsg);
        return imsg;
    }

    /** Sends a listed outgoing message (again, after a failure) through the IM service. */
    public void sendMessage(IMessage imsg) {
        // Resending clears the failed flag in memory and, for a stored message, in the store. A
        // message not yet stored (msgLocalID 0) is saved now instead.
        imsg.setFailure(false);
        if (messageDB != null) {
            if (imsg.msgLocalID == 0) {
                messageDB.saveMessage(imsg, conversationId());
            } else {
                messageDB.clearFailure(imsg.msgLocalID);
            }
        }
        IMMessage msg = new IMMessage();
        msg.sender = imsg.sender;
        msg.receiver = imsg.receiver;
        // Only the raw content text is sent, together with the same sender, receiver, timestamp
        // and local id.
        msg.content = imsg.content.getRaw();
        msg.timestamp = imsg.timestamp;
        msg.msgLocalID = imsg.msgLocalID;
        // The store's type chooses the channel: a GroupMessageDB means a group send, and anything
        // else, null included, means a peer send.
        if (messageDB instanceof GroupMessageDB) {
            IMService.getInstance().sendGroupMessageAsync(msg);
        } else {
            IMService.getInstance().sendPeerMessageAsync(msg);
        }
    }

    /** A real-time command (JSON {"cmd", "args"}) to the peer or the group. */
    protected void sendRTMessage(String content) {
        RTMessage rt = new RTMessage();
        rt.sender = current_uid;
        rt.receiver = conversationId();
        rt.content = content;
        IMService.getInstance().sendRTMessageAsync(rt);
    }

    /** Tells the other side that these messages ("uuid1,uuid2,") were read. */
    public void sendReadRtMsg(StringBuilder uuids) {
        sendCommand("read", uuids);
    }

    /** Tells the other side that these messages ("uuid1,uuid2,") were recalled. */
    protected void sendRecallRtMsg(StringBuilder uuids) {
        sendCommand("recall", uuids);
    }

    /**
     * Builds, for example, {"cmd":"read","args":"uuid1,uuid2,"} with fastjson. The uuid string is
     * passed as one text value, trailing comma included.
     */
    private void sendCommand(String cmd, StringBuilder uuids) {
        JSONObject object = new JSONObject();
        object.put("cmd", cmd);
        object.put("args", uuids.toString());
        sendRTMessage(object.toJSONString());
    }

    /** Saves that the voice message was listened to. */
    public void markMessageListened(IMessage msg) {
        if (messageDB != null) {
            messageDB.markMessageListened(msg);
        }
    }

    /**
     * Order and product cards show what the local cache holds: the orders (by type) and products
     * (by product type) of the listed cards that it lacks are asked for, and the list is
     * refreshed when they arrive.
     */
    protected void checkOrderAndProductMessageAndRefresh(ArrayList<IMessage> list) {
        // Both maps are keyed by order type or product type, in first-seen order, with each type's
        // ids deduplicated. One presenter call goes out per type.
        Map<String, Set<String>> orders = new LinkedHashMap<>();
        Map<String, Set<String>> products = new LinkedHashMap<>();
        for (IMessage msg : list) {
            Text.MsgBodyBean.ExtrasBean extras = Text.parserExtras(msg);
            if (extras instanceof EBOrder) {
                EBOrder order = (EBOrder) extras;
                // The order id is parsed to a number for the cache lookup and requested only when
                // the cache has nothing under it.
                if (IMOrderDataRealmOperation.getInstance().getOne(PririlixTools.parseToLong(order.getOrderId())) == null) {
                    add(orders, order.getOrderType(), order.getOrderId());
                }
            } else if (extras instanceof EBProduct) {
                EBProduct product = (EBProduct) extras;
                if (IMProductDataRealmOperation.getInstance().getOne(PririlixTools.parseToLong(product.getPpid()),
                        product.getProductType()) == null) {
                    add(products, product.getProductType(), product.getPpid());
                }
            }
        }
        for (Map.Entry<String, Set<String>> e : orders.entrySet()) {
            // Ids are joined by commas; for example, type "1" with ids 5 and 9 gives
            // getUserOrderByTypeAndIds("1", "5,9", true).
            presenter.getUserOrderByTypeAndIds(e.getKey(), TextUtils.join(",", e.getValue()), true);
        }
        for (Map.Entry<String, Set<String>> e : products.entrySet()) {
            presenter.getProductInfo(TextUtils.join(",", e.getValue()), e.getKey(), true);
        }
    }

    private static void add(Map<String, Set<String>> byType, String type, String id) {
        // Cards without an id are dropped, and a null type is grouped under the empty key.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String key = type == null ? "" : type;
        if (!byType.containsKey(key)) {
            byType.put(key, new LinkedHashSet<>());
        }
        byType.get(key).add(id);
    }

    /** The evaluation of a staff member was sent: thanks the user. */
    public void submitEvaluateSuccess(int staffId) {
        // A one-button dialog whose button only dismisses it.
        CustomMsgDialog.showMsgDialogClickOne(this, "评价成功", "感谢您的评价，我们会继续努力哒~", "确定", false,
                (dialog, which) -> dialog.dismiss());
    }

    /** Saves the read state of the message in the local store. */
    protected void setMessageReadStats(IMessage msg, int readStats) {
        if (messageDB != null) {
            messageDB.setMessageReadStats(msg, readStats);
        }
    }
}
