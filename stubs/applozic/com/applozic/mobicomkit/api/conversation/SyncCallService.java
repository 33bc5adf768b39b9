// Stands in for the chat SDK (com.applozic): conversation lists read from the local message store.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;
import android.text.TextUtils;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SyncCallService {
    /** Set when the conversation list should be drawn anew. */
    public static boolean refreshView;
    private static final int PAGE = 60;
    private final Context context;

    private SyncCallService(Context context) {
        this.context = context;
    }

    public static SyncCallService getInstance(Context context) {
        return new SyncCallService(context);
    }

    public List<Message> getLatestMessagesGroupByPeople(String searchString, Integer parentGroupKey) {
        return getLatestMessagesGroupByPeople(null, searchString, parentGroupKey);
    }

    /**
     * Newest first. With a search text: every message of the logged-in user holding it. Otherwise the
     * latest message of each conversation whose latest message is older than createdAt (all when
     * null), at most 60. parentGroupKey is unused: groups here have no parents.
     */
    public List<Message> getLatestMessagesGroupByPeople(Long createdAt, String searchString, Integer parentGroupKey) {
        List<Message> mine = new MessageDatabaseService(context).getMessages();
        Collections.reverse(mine);
        List<Message> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Message m : mine) {
            if (!TextUtils.isEmpty(searchString)) {
                if (m.getMessage() != null && m.getMessage().toLowerCase(Locale.ROOT).contains(searchString.toLowerCase(Locale.ROOT))) list.add(m);
            } else if (seen.add(m.getGroupId() != null ? "group-" + m.getGroupId() : m.getContactIds())
                    && (createdAt == null || m.getCreatedAtTime() < createdAt) && list.size() < PAGE) {
                list.add(m);
            }
        }
        return list;
    }

    /** All messages live in this process's store, so there is nothing to fetch. */
    public void syncMessages(String key) {
    }
}
