// Stands in for the chat SDK (com.applozic): small device helpers.
package com.applozic.mobicommons.commons.core.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils {
    public static void printLog(Context context, String tag, String message) {
        Log.i(tag, message);
    }

    /** Hides the soft keyboard when hide is true, else shows it for the focused view. */
    public static void toggleSoftKeyBoard(Activity activity, boolean hide) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        if (hide) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        else imm.showSoftInput(view, 0);
    }

    public static boolean isInternetAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
