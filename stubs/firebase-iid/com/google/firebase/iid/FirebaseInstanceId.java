// Stands in for Firebase Instance ID (com.google.firebase:firebase-iid 21.1.0), whose ID request would go out to Google's servers: here it fails (IOException "SERVICE_NOT_AVAILABLE") and ends in the caller's failure path.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
