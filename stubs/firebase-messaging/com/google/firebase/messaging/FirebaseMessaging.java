// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging 22.0.0), whose token request would go out to Google's servers: here the token is made on this device, once per install, and kept in the app's preferences; each request hands it to the caller's success listener, and when it is first made it is also started at the app's push service (the MESSAGING_EVENT service of the manifest), which hands it to onNewToken.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.List;

public class FirebaseMessaging {
    static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        try {
            // The token is made and saved on the calling thread, and the task comes back already
            // done, whereas the library fetches the token in the background.
            return Tasks.forResult(token(application()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The running app, as the real service knows it through FirebaseApp (whose default app here may belong to an earlier Application). */
    private static Context application() throws Exception {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    private static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token != null) return token;
        byte[] id = new byte[8], key = new byte[100];
        SecureRandom random = new SecureRandom();
        random.nextBytes(id);
        random.nextBytes(key);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        token = Base64.encodeToString(id, flags) + ":" + Base64.encodeToString(key, flags);
        prefs.edit().putString("token", token).commit();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        if (!services.isEmpty()) {
            context.startService(new Intent(NEW_TOKEN).setClassName(context.getPackageName(), services.get(0).serviceInfo.name).putExtra("token", token));
        }
        return token;
    }
}
