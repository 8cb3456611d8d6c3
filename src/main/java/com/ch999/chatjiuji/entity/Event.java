/*
 * Immutable bus event built through its nested Builder. Each setter stores one value and returns
 * the builder so calls can chain, and build copies the values into a new Event.
 */
package com.ch999.chatjiuji.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * A change of a conversation posted on the bus (e.g. the draft left when the chat closes).
 */
public class Event {
    private final EventType type;
    private final Conversation conversation;
    private final String draft;

    /**
     * Values not set on the builder stay null; of the three, only the type has a getter here.
     */
    private Event(Builder builder) {
        type = builder.type;
        conversation = builder.conversation;
        draft = builder.draft;
    }

    public EventType getType() {
        return type;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;
        private String draft;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder setDraft(String draft) {
            this.draft = draft;
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }
}
