// Stands in for the chat SDK (com.applozic): which conversation is on screen.
package com.applozic.mobicomkit.broadcast;

public class BroadcastService {
    /** The user id or group key of the open conversation; null on the conversation list. */
    public static String currentUserId;
    public static Integer currentConversationId;
    /** The first visible row of the conversation list, to scroll back to. */
    public static int lastIndexForChats;

    /** The conversation list is on screen, so no single conversation is open. */
    public static void selectMobiComKitAll() {
        currentUserId = null;
        currentConversationId = null;
    }
}
