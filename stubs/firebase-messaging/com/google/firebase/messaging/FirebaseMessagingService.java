// Stands in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging 22.0.0): no push arrives from outside; an intent started at the service (e.g. by a test) is handed to onMessageReceived as a RemoteMessage made from its extras, on a worker thread as pushes are; the NEW_TOKEN intent that the FirebaseMessaging stand-in starts when it makes this install's token is handed to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent != null && FirebaseMessaging.NEW_TOKEN.equals(intent.getAction()) ? intent.getStringExtra("token") : null;
        RemoteMessage message = token == null && intent != null && intent.getExtras() != null ? new RemoteMessage(intent.getExtras()) : null;
        // Each intent gets its own thread, so messages may be handled at the same time; the
        // library handles them one by one on a single worker.
        new Thread(() -> {
            if (token != null) onNewToken(token);
            if (message != null) onMessageReceived(message);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}
}
