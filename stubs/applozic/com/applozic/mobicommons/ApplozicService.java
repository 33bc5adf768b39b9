// Stands in for the chat SDK (com.applozic): keeps the application context for the chat classes.
package com.applozic.mobicommons;

import android.content.Context;
import java.lang.ref.WeakReference;

public class ApplozicService {
    private static Context app;

    /** The application context of the given context; with null, the one seen last. */
    public static Context getContext(Context context) {
        if (context != null) app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app;
    }

    public static Context getContextFromWeak(WeakReference<Context> context) {
        return getContext(context != null ? context.get() : null);
    }
}
