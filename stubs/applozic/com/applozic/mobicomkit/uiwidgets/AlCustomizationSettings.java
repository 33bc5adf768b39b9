// Stands in for the chat SDK (com.applozic): chat UI settings, read from JSON with Gson.
package com.applozic.mobicomkit.uiwidgets;

public class AlCustomizationSettings {
    private boolean messageFastScrollEnabled;
    private boolean onlineStatusMasterList;
    private String noConversationLabel;
    private String noSearchFoundForChatMessages;

    public boolean isMessageFastScrollEnabled() { return messageFastScrollEnabled; }
    public boolean isOnlineStatusMasterList() { return onlineStatusMasterList; }
    public String getNoConversationLabel() { return noConversationLabel; }
    public String getNoSearchFoundForChatMessages() { return noSearchFoundForChatMessages; }
}
