// Stands in for the chat SDK (com.applozic): a chat message, to one user or to a group.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicommons.people.channel.Channel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {
    private String keyString;
    private String from;
    /** The receiver's user id; several ids joined by commas when sent to many. */
    private String to;
    private Integer groupId;
    private Long createdAtTime;
    private String message;
    /** Local paths or URIs of the attached files. */
    private List<String> filePaths = new ArrayList<>();
    /** The other side of the conversation, as seen by the logged-in user. */
    private String contactIds;

    public String getKeyString() { return keyString; }
    public void setKeyString(String keyString) { this.keyString = keyString; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public Integer getGroupId() { return groupId; }
    public void setGroupId(Integer groupId) { this.groupId = groupId; }
    public Long getCreatedAtTime() { return createdAtTime; }
    public void setCreatedAtTime(Long createdAtTime) { this.createdAtTime = createdAtTime; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<String> getFilePaths() { return filePaths; }
    public void setFilePaths(List<String> filePaths) { this.filePaths = filePaths; }
    public String getContactIds() { return contactIds; }

    public boolean isSentToMany() {
        return to != null && to.contains(",");
    }

    /** Sent by the logged-in user. */
    public boolean isTypeOutbox() {
        // Compares the sender with the logged-in user; the SDK's Message decides this from its
        // stored message type instead.
        return from != null && from.equals(MobiComUserPreference.getInstance(null).getUserId());
    }

    /** Sets contactIds to the other side for the logged-in user: the receiver when sent, else the sender. */
    public void processContactIds(Context context) {
        String me = MobiComUserPreference.getInstance(context).getUserId();
        contactIds = groupId == null && from != null && from.equals(me) ? to : from;
    }

    /** True when the logged-in user is neither side of it, or not a member of its group. */
    public boolean isIgnoreMessageAdding(Context context) {
        String me = MobiComUserPreference.getInstance(context).getUserId();
        if (me == null) return true;
        if (groupId == null) return !me.equals(from) && !me.equals(to);
        Channel channel = ChannelService.getInstance(context).getChannelByChannelKey(groupId);
        return channel != null && !channel.getMemberIds().isEmpty() && !channel.getMemberIds().contains(me);
    }
}
