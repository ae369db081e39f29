package jiguang.chat.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Stand-in for the JChat module's event (the chat module can't be had): posted on the chat event
 * bus when the app makes a conversation; built with Builder.
 */
public class Event {

    private final EventType type;
    private final Conversation conversation;

    private Event(EventType type, Conversation conversation) {
        this.type = type;
        this.conversation = conversation;
    }

    public static class Builder {

        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Event build() {
            return new Event(type, conversation);
        }
    }
}
