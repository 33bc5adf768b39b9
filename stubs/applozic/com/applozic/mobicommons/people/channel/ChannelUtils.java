// Stands in for the chat SDK (com.applozic): group helpers.
package com.applozic.mobicommons.people.channel;

public class ChannelUtils {
    /** The group's name; groups here carry one name for every member. */
    public static String getChannelTitleName(Channel channel, String loggedInUserId) {
        return channel.getName();
    }
}
