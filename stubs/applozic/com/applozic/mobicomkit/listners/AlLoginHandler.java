// Stands in for the chat SDK (com.applozic): told how the chat login went.
package com.applozic.mobicomkit.listners;

import android.content.Context;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public interface AlLoginHandler {
    void onSuccess(RegistrationResponse registrationResponse, Context context);

    void onFailure(RegistrationResponse registrationResponse, Exception exception);
}
