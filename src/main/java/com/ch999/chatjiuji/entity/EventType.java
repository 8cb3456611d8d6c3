/*
 * Four event kinds: conversation created or deleted, draft, and friend added.
 */
package com.ch999.chatjiuji.entity;

/**
 * Description: 事件类型（新建会话、删除会话、草稿、新建朋友）
 */
public enum EventType {
    createConversation,deleteConversation, draft, addFriend;
}
