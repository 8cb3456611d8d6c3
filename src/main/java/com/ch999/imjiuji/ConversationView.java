/*
 * Builds a conversation row in code, as a vertical LinearLayout of two TextViews. setConversation
 * fills them from a Conversation. The name falls back to the numeric cid when it is null or empty,
 * and the preview falls back to an empty string when there is no last message.
 */
package com.ch999.imjiuji;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.imjiuji.model.Conversation;

/**
 * A conversation row built in code: the name (or the id) and the last message's preview.
 */
public class ConversationView extends LinearLayout {
    private final TextView mName;
    private final TextView mContent;

    public ConversationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12dp converted to pixels; the top and bottom padding is half of that.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        mName = new TextView(context);
        mName.setTextSize(16);
        mContent = new TextView(context);
        addView(mName);
        addView(mContent);
    }

    public void setConversation(Conversation conversation) {
        mName.setText(conversation.name == null || conversation.name.isEmpty() ? String.valueOf(conversation.cid) : conversation.name);
        mContent.setText(conversation.lastMsgContent == null ? "" : conversation.lastMsgContent);
    }
}
