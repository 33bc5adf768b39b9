// Stands in for the chat SDK (com.applozic): the message store, in memory and shared by the whole process.
package com.applozic.mobicomkit.api.conversation.database;

import android.content.Context;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationCallbackHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MessageDatabaseService {
    /**
     * Messages live only in this list and are gone when the process ends; the SDK keeps them in an
     * SQLite database.
     */
    private static final List<Message> all = new ArrayList<>();
    /** "userId|keyString" of each message that user has read. */
    private static final Set<String> read = new HashSet<>();
    private final Context context;

    public MessageDatabaseService(Context context) {
        this.context = context;
    }

    private String me() {
        return MobiComUserPreference.getInstance(context).getUserId();
    }

    /**
     * Stores a message and tells registered screens (event "EVENT_MESSAGE_ADDED"). Missing key, time
     * and sender are filled in, the sender being the logged-in user. A key already stored is skipped.
     */
    public Message sendMessage(Message message) {
        if (message.getKeyString() == null) message.setKeyString(UUID.randomUUID().toString());
        if (message.getCreatedAtTime() == null) message.setCreatedAtTime(System.currentTimeMillis());
        if (message.getFrom() == null) message.setFrom(me());
        synchronized (all) {
            for (Message m : all) if (m.getKeyString().equals(message.getKeyString())) return m;
            all.add(message);
        }
        ConversationCallbackHandler.post("EVENT_MESSAGE_ADDED", message);
        return message;
    }

    /** The logged-in user's messages, oldest first, each with contactIds set for that user. */
    public List<Message> getMessages() {
        List<Message> list = new ArrayList<>();
        synchronized (all) {
            for (Message m : all) {
                if (m.isIgnoreMessageAdding(context)) continue;
                m.processContactIds(context);
                list.add(m);
            }
        }
        Collections.sort(list, (a, b) -> a.getCreatedAtTime().compareTo(b.getCreatedAtTime()));
        return list;
    }

    /** One conversation, oldest first: with the user userId when groupId is null, else of that group. */
    public List<Message> getConversation(String userId, Integer groupId) {
        List<Message> list = new ArrayList<>();
        for (Message m : getMessages()) {
            if (groupId != null ? groupId.equals(m.getGroupId()) : m.getGroupId() == null && userId != null && userId.equals(m.getContactIds())) list.add(m);
        }
        return list;
    }

    private static List<Message> last(List<Message> list) {
        return list.isEmpty() ? list : list.subList(list.size() - 1, list.size());
    }

    /** The latest message with this user, as a list of one, or empty. */
    public List<Message> getLatestMessage(String userId) {
        return last(getConversation(userId, null));
    }

    public List<Message> getLatestMessageByChannelKey(Integer groupId) {
        return last(getConversation(null, groupId));
    }

    private int unread(List<Message> list) {
        int count = 0;
        synchronized (read) {
            for (Message m : list) if (!m.isTypeOutbox() && !read.contains(me() + "|" + m.getKeyString())) count++;
        }
        return count;
    }

    /** Messages of the conversation that the logged-in user received and has not read. */
    public int getUnreadCount(String userId, Integer groupId) {
        return unread(getConversation(userId, groupId));
    }

    public int getTotalUnreadCount() {
        return unread(getMessages());
    }

    public void markConversationAsRead(String userId, Integer groupId) {
        for (Message m : getConversation(userId, groupId)) {
            synchronized (read) {
                read.add(me() + "|" + m.getKeyString());
            }
        }
    }

    public void deleteMessage(String keyString) {
        synchronized (all) {
            for (Message m : all) {
                if (m.getKeyString().equals(keyString)) {
                    all.remove(m);
                    return;
                }
            }
        }
    }

    public void deleteConversation(String userId, Integer groupId) {
        List<Message> list = getConversation(userId, groupId);
        synchronized (all) {
            all.removeAll(list);
        }
    }
}
