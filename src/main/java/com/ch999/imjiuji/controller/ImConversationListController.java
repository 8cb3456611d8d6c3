package com.ch999.imjiuji.controller;

import android.app.Activity;
import android.os.Bundle;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.EBText;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.im.IMMessage;
import com.ch999.imjiuji.adapter.IMConversationListAdapter;
import com.ch999.imjiuji.model.Conversation;
import com.ch999.imjiuji.model.ConversationDB;
import com.ch999.imjiuji.view.IMConversationListView;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.JGApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: loads the stored conversations, moves the one a new message belongs to
 * to the top (counting it unread), clears the count of a chat that was read and opens a chat on a
 * tap.
 */
public class ImConversationListController implements IMConversationListAdapter.OnItemListener {
    private final IMConversationListView mListView;
    private final Activity mContext;
    private final long mCurrentUid;
    private final List<Conversation> mDatas = new ArrayList<>();
    private final IMConversationListAdapter mAdapter;

    public ImConversationListController(IMConversationListView listView, Activity context, long currentUid) {
        mListView = listView;
        mContext = context;
        mCurrentUid = currentUid;
        mAdapter = new IMConversationListAdapter(context, mDatas, listView, currentUid);
        mListView.setConvListAdapter(mAdapter);
        mListView.getRefreshLayout().setOnRefreshListener(layout -> {
            loadConversations();
            layout.finishRefresh();
        });
        loadConversations();
    }

    public IMConversationListAdapter getAdapter() {
        return mAdapter;
    }

    /** Reads the conversations again from the database, the latest first. */
    public void loadConversations() {
        mDatas.clear();
        mDatas.addAll(ConversationDB.getInstance().getConversations());
        mListView.setNullConversation(!mDatas.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A new message of a peer (type 1, keyed by the other party) or group (type 2) conversation:
     * the conversation (created when new) gets the message as its preview, one more unread
     * message and moves to the top.
     */
    public void peerMsgUpdate(IMMessage message, int type) {
        long cid = type == 1 ? (message.sender == mCurrentUid ? message.receiver : message.sender) : message.receiver;
        Conversation conv = ConversationDB.getInstance().getConversation(cid, type);
        if (conv == null) {
            conv = type == 1 ? IMPririlixHelper.getInstance().newPeerConversation(cid)
                    : IMPririlixHelper.getInstance().newGroupConversation(cid);
        }
        IMessage imsg = new IMessage();
        imsg.sender = message.sender;
        imsg.receiver = message.receiver;
        imsg.timestamp = message.timestamp;
        imsg.setContent(message.content);
        Text.MsgBodyBean.ExtrasBean extras = Text.parserExtras(imsg);
        String preview = extras instanceof EBText ? ((EBText) extras).getContent() : conv.lastMsgContent;
        ConversationDB.getInstance().setLastMessage(conv.rowid, preview, message.timestamp);
        ConversationDB.getInstance().setNewCount(conv.rowid, conv.unread + 1);
        conv.lastMsgContent = preview;
        conv.lastMsgTime = message.timestamp;
        conv.unread++;
        conv.message = imsg;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).rowid == conv.rowid) {
                mDatas.remove(i);
                break;
            }
        }
        mAdapter.addNewConversation(conv);
    }

    /** The chat was read: its row shows no unread count. */
    public void resetUnreadCount(Conversation conversation) {
        for (Conversation conv : mDatas) {
            if (conv.rowid == conversation.rowid) {
                conv.unread = 0;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Opens the chat: with the peer, or the online customer service for the group. */
    @Override
    public void itemClick(Conversation conv) {
        Bundle bundle = new Bundle();
        JGApplication.gotoChatView(mContext, "", bundle, conv.type == 1 ? conv.cid : 0);
    }

    @Override
    public void itemLongClick(Conversation conv) {
    }

    @Override
    public void itemDelete(Conversation conv) {
        mAdapter.deleteConversation(conv);
        mListView.setNullConversation(mAdapter.getItemCount() > 0);
    }
}
