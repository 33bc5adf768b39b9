/*
 * onReceive first removes the notification, stops the ringing service and marks the call as acted
 * on, and only then branches on which extra is present. The accept path copies the incoming
 * intent, so every extra from the notification reaches the call screen. The reject path clears the
 * in-progress flag and sends the reject request asynchronously. The receiver returns before the
 * server answers, and the answer is only logged.
 */
package com.lannero.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.applozic.mobicomkit.ApplozicClient

import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Mediaplayer

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The Accept and Reject buttons of the ringing call notification. Either one ends the ringing and
 * removes the notification. Accept opens the call screen with the call's extras (a video call is
 * taken at once, actiontype 1); Reject tells the server that the call was rejected.
 */
class NotificationCallingReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The id defaults to 0 when the extra is missing.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notifiactionid", 0))
        context.stopService(Intent(context, Mediaplayer::class.java))
        ApplozicClient.getInstance(context).callActionFlag = true // answered: the ring timeout reports no missed call
        if (intent.hasExtra("keyintentaccept")) {
            // The call screens sit above this package, so they are named by class name.
            val isVideoCall = intent.getBooleanExtra("isVideoCall", false)
            // Copying the intent carries all of the notification's extras to the call screen
            // unchanged.
            val screen = Intent(intent)
            screen.setClassName(
                context,
                if (isVideoCall) "com.lannero.controller.activity.VideoCallReceiveEndActivity"
                else "com.lannero.controller.activity.NotificationVoiceCallActivity"
            )
            screen.putExtra("fromnotification", true)
            if (isVideoCall) screen.putExtra("actiontype", 1)
            // Required because the activity is started from a receiver context, not from an
            // activity.
            screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(screen)
        } else if (intent.hasExtra("keyintentreject")) {
            val prefs = SharedPreferencesUtil(context)
            prefs.setBooleanPreferences("CALL_INPROGRESS", false)
            // The token and the target user id are both read from preferences saved earlier.
            val authToken = "Bearer ${prefs.getStringPreferences("token")}"
            val url = "${ApiConsts.BASE_URL}/rejectcall/${prefs.getStringPreferences("Call_UserId")}"
            // enqueue runs the request off the main thread. The callbacks only log the status code
            // or the error.
            ApiClient().getClient().create(ApiInterface::class.java).rejectCall(url, authToken)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        Timber.d("rejectcall: ${response.code()}")
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Timber.e(t)
                    }
                })
        }
    }
}
