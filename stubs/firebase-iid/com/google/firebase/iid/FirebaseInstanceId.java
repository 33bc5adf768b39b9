// Stands in for Firebase Instance ID (com.google.firebase:firebase-iid 21.1.0), whose ID request would go out to Google's servers: here it hands on this install's token from the Firebase Cloud Messaging stand-in, or its failure.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return FirebaseMessaging.getInstance().getToken().continueWith(t -> {
            String token = t.getResult();
            return () -> token;
        });
    }
}
