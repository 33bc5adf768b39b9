package com.lannero.esoapps.Helpers

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.lannero.esoapps.Util.Prefs
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class FireBaseHelper(context: Context) {
    var context = context
    private var prefs = Prefs(context)
    fun getFireBaseToken(): String {
        // The listener runs after this returns, so the token saved by an earlier request is
        // returned; a single space until one has been saved.
        var fireBaseToken=prefs.getAllStrings("device_id")!!
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG").w(
                        task.exception, "Fetching FCM registration token failed"
                )
                return@OnCompleteListener
            }
            // Get new FCM registration token
            fireBaseToken = task.result.toString()
            // The same token is saved under two keys: "device_id" in Prefs and "deviceId" in
            // SharedPreferencesUtil.
            prefs.setAllStrings("device_id", fireBaseToken)
            val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.getInstance())
            sharedPreferencesUtil.setStringPreferences("deviceId", fireBaseToken)

        })
        return fireBaseToken
    }

    /**
     * Unlike getFireBaseToken, the token is only logged, never stored. The listener runs after
     * this returns, so the result is the token saved by getFireBaseToken, or empty.
     */
    fun getFireBaseFcm():String{
        var fcmToken:String = prefs.getAllStrings("device_id")!!.trim()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e("FCM getInstanceId failed: " + task.exception)
                return@addOnCompleteListener
            }
            fcmToken = task.result.toString()
            Timber.i("FCM Found token :" + fcmToken)
            Log.d("firebaseFcmToken",fcmToken)
        }
        return fcmToken
    }
}
