// Stands in for the chat SDK (com.applozic): chat login, logout and push registration, all on this device.
package com.applozic.mobicomkit;

import android.content.Context;
import android.text.TextUtils;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.listners.AlLoginHandler;
import com.applozic.mobicomkit.listners.AlLogoutHandler;
import com.applozic.mobicomkit.listners.AlPushNotificationHandler;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;

public class Applozic {
    private final Context context;

    private Applozic(Context context) {
        this.context = context;
    }

    public static Applozic getInstance(Context context) {
        return new Applozic(context);
    }

    public String getDeviceRegistrationId() {
        return MobiComUserPreference.getInstance(context).getDeviceRegistrationId();
    }

    public void setDeviceRegistrationId(String token) {
        MobiComUserPreference.getInstance(context).setDeviceRegistrationId(token);
    }

    /** Logs the user in to chat and adds them to the contacts; a user without an id fails. */
    public static void connectUser(Context context, User user, AlLoginHandler handler) {
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            handler.onFailure(new RegistrationResponse("no user id", null), new IllegalArgumentException("A chat user needs a user id"));
            return;
        }
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        preference.setUserId(user.getUserId());
        AppContactService contacts = new AppContactService(context);
        Contact me = contacts.getContactById(user.getUserId());
        me.setFullName(user.getDisplayName());
        me.setEmail(user.getEmail());
        contacts.upsert(me);
        // Success is reported at once on the caller's thread in this stub, and no chat server is
        // contacted; Applozic's connectUser runs a background login task and calls back when its
        // server answers.
        handler.onSuccess(new RegistrationResponse("success", user.getUserId()), context);
    }

    public static void logoutUser(Context context, AlLogoutHandler handler) {
        MobiComUserPreference.getInstance(context).clearAll();
        handler.onSuccess(context);
    }

    /** Records the push token of the logged-in user; fails when nobody is logged in. */
    public static void registerForPushNotification(Context context, String token, AlPushNotificationHandler handler) {
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        if (!preference.isRegistered()) {
            handler.onFailure(new RegistrationResponse("not logged in", null), new IllegalStateException("No chat user is logged in"));
            return;
        }
        preference.setDeviceRegistrationId(token);
        handler.onSuccess(new RegistrationResponse("success", preference.getUserId()));
    }

    /** Typing status travels over the chat server's live connection, which this device has not; nothing to do. */
    public static void subscribeToTyping(Context context, Channel channel, Contact contact) {
    }

    public static void unSubscribeToTyping(Context context, Channel channel, Contact contact) {
    }
}
