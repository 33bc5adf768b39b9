// Stands in for the chat SDK (com.applozic): the chat groups this process knows, kept in memory.
package com.applozic.mobicomkit.channel.service;

import android.content.Context;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicommons.people.channel.Channel;
import java.util.HashMap;
import java.util.Map;

public class ChannelService {
    /** Set when a group's title changed and screens should show it anew. */
    public static boolean isUpdateTitle;
    private static final Map<Integer, Channel> channels = new HashMap<>();
    private final Context context;

    private ChannelService(Context context) {
        this.context = context;
    }

    public static ChannelService getInstance(Context context) {
        return new ChannelService(context);
    }

    /** Stores the group; one without a key gets the next free key. */
    public Channel createChannel(Channel channel) {
        synchronized (channels) {
            if (channel.getKey() == null) {
                // Keys are counted here; in the SDK the chat server assigns a new group's key.
                int key = channels.size() + 1;
                while (channels.containsKey(key)) key++;
                channel.setKey(key);
            }
            channels.put(channel.getKey(), channel);
        }
        return channel;
    }

    public Channel getChannelByChannelKey(Integer key) {
        synchronized (channels) {
            return channels.get(key);
        }
    }

    /** For a group of two, the member who is not the logged-in user. */
    public String getGroupOfTwoReceiverUserId(Integer key) {
        Channel channel = getChannelByChannelKey(key);
        if (channel == null) return null;
        String me = MobiComUserPreference.getInstance(context).getUserId();
        for (String id : channel.getMemberIds()) if (!id.equals(me)) return id;
        return null;
    }
}
