/*
 * Maps chat SDK conversations onto locally stored MyConversation rows and keeps those rows in
 * Realm. parseCoversation is a static builder that merges a live Conversation with the previously
 * stored copy, and insertAll writes such objects, replacing rows by primary key. The other methods
 * find rows by target and app key, by id, or by login user and type, and change a single field
 * inside a transaction.
 */
package com.ch999.chatjiuji.operation;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.ch999.baseres.BaseAppliction;
import com.ch999.chatjiuji.model.ExtrasBean;
import com.ch999.chatjiuji.model.LastMsgContentBean;
import com.ch999.chatjiuji.model.MyConversation;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MyConversationRealmOperation {

    private Realm mDefaultRealm;

    /**
     * Unlike the other operation classes here, no instance is cached: each call constructs a new
     * object that opens its own Realm handle, bound to the calling thread.
     */
    public static MyConversationRealmOperation getInstance() {
        return new MyConversationRealmOperation();
    }

    private MyConversationRealmOperation() {
        mDefaultRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    /**
     * Matches on both the target id and the target app key, so the same target id under another
     * app key is left alone; an unknown conversation is a no-op.
     */
    public void resetUnreadCount(Conversation conversation){
        mDefaultRealm.executeTransaction(realm -> {
            MyConversation myConversation = mDefaultRealm
                    .where(MyConversation.class)
                    .equalTo("targetId", conversation.getTargetId())
                    .equalTo("appKey", conversation.getTargetAppKey())
                    .findFirst();
            if(myConversation != null){
                myConversation.setUnReadMsgCnt(0);
            }
        });
    }

    /**
     * Failures are printed and the transaction cancelled, but nothing is returned, so the caller
     * cannot tell whether the batch was stored.
     */
    public void insertAll(List<MyConversation> myConversations) {
        try {
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(myConversations);
            mDefaultRealm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
        }
    }

    /**
     * 获取系统默认会话
     */
    public List<MyConversation> getAllServiceConversation(String loginUserId){
        mDefaultRealm.beginTransaction();
        List<MyConversation> myConversations = new ArrayList<>();
        // Entries in the returned list are managed rows, but the list itself is a copy, so rows
        // added or removed later do not change its size.
        RealmResults<MyConversation> results = mDefaultRealm.where(MyConversation.class).equalTo("loginUserID",loginUserId).equalTo("type",0).findAll();
        for (MyConversation result : results) {
            myConversations.add(result);
        }
        mDefaultRealm.commitTransaction();
        return myConversations;

    }


    /**
     * The row is fetched outside the transaction and then changed inside executeTransaction, which
     * commits the change or rolls it back on an exception.
     */
    public void updateHideState(String id,int hideState){
        MyConversation conversation = mDefaultRealm
                .where(MyConversation.class)
                .equalTo("id", id)
                .findFirst();
        if(conversation == null){
            return;
        }
        mDefaultRealm.executeTransaction(realm -> {
            conversation.setHideState(hideState);
        });
    }

    /**
     * Builds a new unmanaged object on each call; originMyConversation may be null, and then
     * offline, order id and staff type fall back to false, 0 and an empty string.
     */
    public static MyConversation parseCoversation(Conversation conversation, MyConversation originMyConversation){
        MyConversation myConversation = new MyConversation();
        if(conversation.getType() == ConversationType.group){
            myConversation.setIsGroup(true);
        }else{
            myConversation.setIsGroup(false);
        }
        myConversation.setId(conversation.getId());
        myConversation.setOffline(originMyConversation != null ? originMyConversation.isOffline() : false);
        myConversation.setOrderId(originMyConversation != null ? originMyConversation.getOrderId() : 0);
        myConversation.setStaffType(originMyConversation != null ? originMyConversation.getStaffType() : "");
        // Groups are keyed by target id alone and other conversations by target id plus app key;
        // for example, target "u1" with app key "k9" gives "u1k9".
        myConversation.setUniqueID(conversation.getType() == ConversationType.group ? conversation.getTargetId() : conversation.getTargetId() + conversation.getTargetAppKey());
        // 会话没有最后消息时间时，沿用本地库中的最后消息时间
        myConversation.setLastMsgUpdateTime(
                conversation.getLastMsgDate() == 0 && originMyConversation != null ?
                        originMyConversation.getLastMsgUpdateTime() :
                        conversation.getLastMsgDate()
        );
        myConversation.setTargetId(conversation.getTargetId());//接收方ID
        myConversation.setAppKey(conversation.getTargetAppKey());

        if(conversation.getType() == ConversationType.single) {
            // Only single chats get an avatar, read from the target user's "avatar" extra; other
            // conversation types leave the avatar unset.
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            myConversation.setAvatar(userInfo.getExtra("avatar"));
        }

        myConversation.setNickname(conversation.getTitle());
        myConversation.setUnReadMsgCnt(conversation.getUnReadMsgCnt());
        // A latest message's creation time overrides the time set above. For example, lastMsgDate
        // 0 with a stored time of 500 first gives 500, and a message created at 900 then replaces
        // it with 900.
        Message latestMessage = conversation.getLatestMessage();
        if(latestMessage!=null){
            myConversation.setLastMsgUpdateTime(latestMessage.getCreateTime());
            LastMsgContentBean lastMsgContentBean = new LastMsgContentBean();


            ExtrasBean msgBodyBean = new ExtrasBean();

            // Text messages carry their kind in the "type" string extra. Text, notice, bot and
            // rebot also copy the "content" extra, while image, voice, order, product and evaluate
            // keep only the kind. An unrecognised kind, or a content type other than text or
            // eventNotification, leaves the extras bean empty, but it is still attached.
            if(latestMessage.getContentType() == ContentType.text) {
                TextContent textContent = (TextContent) latestMessage.getContent();
                if ("text".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("text");
                    msgBodyBean.setContent(textContent.getStringExtra("content"));
                } else if ("image".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("image");
                } else if ("voice".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("voice");
                } else if ("order".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("order");
                } else if ("product".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("product");
                } else if ("notice".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("notice");
                    msgBodyBean.setContent(textContent.getStringExtra("content"));
                }  else if ("bot".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("bot");
                    msgBodyBean.setContent(textContent.getStringExtra("content"));
                } else if ("rebot".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("rebot");
                    msgBodyBean.setContent(textContent.getStringExtra("content"));
                }  else if ("evaluate".equals(textContent.getStringExtra("type"))) {
                    msgBodyBean.setType("evaluate");
                }
            }
            else if (latestMessage.getContentType()==ContentType.eventNotification){
                msgBodyBean.setType("eventNotification");
            }

            lastMsgContentBean.setExtras(msgBodyBean);
            myConversation.setLastMsgContent(lastMsgContentBean);
        }else{
            // Without a latest message, the stored content and time are reused. With no stored
            // copy either, the content stays unset and the time remains the conversation's
            // lastMsgDate.
            if(originMyConversation != null){
                myConversation.setLastMsgContent(originMyConversation.getLastMsgContent());
                myConversation.setLastMsgUpdateTime(originMyConversation.getLastMsgUpdateTime());
            }
        }
        return myConversation;
    }
}
