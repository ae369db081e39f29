package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a JMessage single chat conversation (the chat server can't be had): one per target
 * user name, kept in memory; the app key is not part of the key. It keeps its text messages in
 * memory, in the order they were sent.
 */
public class Conversation {

    private static final Map<String, Conversation> SINGLE = new HashMap<>();

    private final String targetId;
    private final String targetAppKey;
    private final List<TextMessage> messages = new ArrayList<>();

    private Conversation(String targetId, String targetAppKey) {
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    /** Creates the conversation with that user, or returns the one already made. */
    public static synchronized Conversation createSingleConversation(String userName, String appKey) {
        Conversation conv = SINGLE.get(userName);
        if (conv == null) {
            conv = new Conversation(userName, appKey);
            SINGLE.put(userName, conv);
        }
        return conv;
    }

    /** The conversation with that user, or null; JMessageClient.getSingleConversation reads it. */
    public static synchronized Conversation findSingle(String userName) {
        return SINGLE.get(userName);
    }

    /** Adds a text sent by fromUser (a user name), and returns it. */
    public synchronized TextMessage sendText(String fromUser, String text) {
        TextMessage message = new TextMessage(fromUser, text);
        messages.add(message);
        return message;
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<TextMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** One text message: who sent it and its text. */
    public static class TextMessage {

        private final String fromUser;
        private final String text;

        TextMessage(String fromUser, String text) {
            this.fromUser = fromUser;
            this.text = text;
        }

        public String getFromUser() {
            return fromUser;
        }

        public String getText() {
            return text;
        }
    }
}
