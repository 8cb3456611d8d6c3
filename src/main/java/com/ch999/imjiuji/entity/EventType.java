package com.ch999.imjiuji.entity;

/**
 * 类说明：  获取会话列表 事件
 */
public enum EventType {
    /**
     * Constant names are used as-is; renaming one changes its name() and breaks any code matching
     * on that string.
     */
    createConversation,
    deleteConversation,
    draft,
    addFriend;
}
