// Stands in for the chat SDK (com.applozic): hands chat events to the screens that registered for them.
package com.applozic.mobicomkit.uiwidgets.conversation;

import android.content.Context;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.listners.AlCallback;
import java.util.ArrayList;
import java.util.List;

public class ConversationCallbackHandler {
    private static final List<ConversationCallbackHandler> registered = new ArrayList<>();
    private final AlCallback callback;

    public ConversationCallbackHandler(Context context, AlCallback callback) {
        this.callback = callback;
    }

    public void registerUICallback() {
        synchronized (registered) {
            if (!registered.contains(this)) registered.add(this);
        }
    }

    public void unregisterUICallbacks() {
        synchronized (registered) {
            registered.remove(this);
        }
    }

    /** Calls onSuccess of every registered callback, on the calling thread. */
    public static void post(String action, Message message) {
        List<ConversationCallbackHandler> handlers;
        synchronized (registered) {
            handlers = new ArrayList<>(registered);
        }
        for (ConversationCallbackHandler h : handlers) h.callback.onSuccess(new CallbackEvent(action, message));
    }

    public static class CallbackEvent {
        private final String action;
        private final Message message;

        public CallbackEvent(String action, Message message) {
            this.action = action;
            this.message = message;
        }

        public String getAction() { return action; }
        public Message getMessage() { return message; }
    }
}
