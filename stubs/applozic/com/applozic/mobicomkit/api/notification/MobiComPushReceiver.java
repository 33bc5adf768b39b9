// Stands in for the chat SDK (com.applozic): takes in chat messages that arrive by push.
package com.applozic.mobicomkit.api.notification;

import android.content.Context;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicommons.json.GsonUtils;
import java.util.Map;

public class MobiComPushReceiver {
    /** A chat push carries the message as JSON under "message_json". */
    public static boolean isMobiComPushNotification(Map<String, String> data) {
        return data.containsKey("message_json");
    }

    /** Stores the pushed message (once per key); runs on the calling thread. */
    public static void processMessageAsync(Context context, Map<String, String> data) {
        new MessageDatabaseService(context).sendMessage(GsonUtils.getObjectFromJson(data.get("message_json"), Message.class));
    }
}
