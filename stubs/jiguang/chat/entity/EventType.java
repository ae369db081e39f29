package jiguang.chat.entity;

/** Stand-in for the JChat module's event kinds (the chat module can't be had). */
public enum EventType {
    createConversation
}
