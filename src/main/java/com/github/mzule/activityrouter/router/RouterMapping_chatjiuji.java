/*
 * Registers the chat module's three screens under plain names: chatList, myKeFu and chat. Each has
 * its own ExtraTypes that declares no typed parameters, so any query values arrive as strings.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.activity.ConversationListActivity;
import com.ch999.chatjiuji.activity.MyKefuActivity;

public final class RouterMapping_chatjiuji {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("chatList", ConversationListActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("myKeFu", MyKefuActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("chat", ChatActivity.class, null, extra);
    }
}
