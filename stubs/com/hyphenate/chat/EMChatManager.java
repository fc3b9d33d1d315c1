// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMChatManager: each user's conversations
// live in memory; a sent message is added to the conversation with its receiver.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    // user name -> (peer name -> conversation)
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    /** The real SDK loads conversations from its local database; here they are already in memory. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public synchronized EMConversation getConversation(String username,
            EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations().get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(username, type);
            conversations().put(username, conversation);
        }
        return conversation;
    }

    /**
     * Unlike the SDK, nothing goes over the network and no status or callback is set; the message
     * is only appended to the receiver's conversation.
     */
    public synchronized void sendMessage(EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
    }

    /** Removes the conversation; in memory its messages go with it either way. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations().remove(username) != null;
    }
}
