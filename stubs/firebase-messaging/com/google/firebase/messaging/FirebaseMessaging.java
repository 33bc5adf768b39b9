// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging 22.0.0), whose token request would go out to Google's servers: here no push service can be reached, so every token request fails (IOException "SERVICE_NOT_AVAILABLE") and ends in the caller's failure path.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
