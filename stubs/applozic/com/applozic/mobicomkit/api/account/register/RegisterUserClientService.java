// Stands in for the chat SDK (com.applozic): no chat server here, so a new push token is only recorded.
package com.applozic.mobicomkit.api.account.register;

import android.content.Context;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;

public class RegisterUserClientService {
    private final Context context;

    public RegisterUserClientService(Context context) {
        this.context = context;
    }

    public RegistrationResponse updatePushNotificationId(String token) {
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        preference.setDeviceRegistrationId(token);
        return new RegistrationResponse("success", preference.getUserId());
    }
}
