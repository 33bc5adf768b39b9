/*
 * Base activity that applies LocaleHelper to its context, lazily builds a per-activity controller
 * composition root, and manages a return-to-call banner. On each resume it hides the return_call
 * view, registers a receiver that hides it again on a "msg" broadcast, and reads CALL_INPROGRESS
 * from shared preferences. If that flag is set, it shows the banner and wires a tap to reopen the
 * video or voice call screen, with extras copied from saved preferences. onPause unregisters the
 * receiver and clears it, so each resume gets a fresh registration.
 */
package com.lannero.controller.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lannero.R
import com.lannero.controller.viewcontroller.ControllerCompositionRoot
import com.lannero.util.LocaleHelper
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication

/*
 *
 * Base activity that shows the return-to-call banner
 *
 *
 */
open class LanneRoActivity : AppCompatActivity() {
    /**
     * Set in onResume and cleared in onPause; it stays null when onResume returns early, which the
     * null check in onPause relies on.
     */
    var mBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Backing cache for compositionRoot; it stays null until first access.
     */
    private var controllerCompositionRoot: ControllerCompositionRoot? = null
    var mysharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Holds the CALL_INPROGRESS value read at the last onResume.
     */
    private var callBackPressed = false

    /**
     * Builds the controller root on first access from the application's root plus this activity,
     * then returns that same instance; the cast throws if the application is not a
     * LanneRoApplication.
     */
    protected val compositionRoot: ControllerCompositionRoot
        get() {
            if (controllerCompositionRoot == null) {
                val compositionRoot = (application as LanneRoApplication)
                    .compositionRoot
                controllerCompositionRoot = ControllerCompositionRoot(compositionRoot,this)
            }
            return controllerCompositionRoot as ControllerCompositionRoot

        }

    override fun attachBaseContext(base: Context?) {
        // A null base throws here because of the non-null assertion.
        super.attachBaseContext(LocaleHelper.onAttach(base!!))

    }


    override fun onResume() {
        super.onResume()

        // Layouts without return_call skip the banner, the receiver and the preference read
        // entirely.
        if (findViewById<TextView>(R.id.return_call)==null)
            return
          // Hidden by default and shown again below only when a call is flagged as in progress.
          findViewById<TextView>(R.id.return_call)!!.visibility = View.GONE
        /**
         * Hides the return_call banner on a "msg" broadcast
         */
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "msg" -> {
                        // Same guard as in onResume, checked again when the broadcast is
                        // delivered.
                        if (findViewById<TextView>(R.id.return_call)==null)
                            return
                        findViewById<TextView>(R.id.return_call)!!.visibility= View.GONE
                    }
                }
            }
        }


        // Matches only the exact action "msg", the same string the when branch handles.
        val filter = IntentFilter("msg")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            registerReceiver(mBroadcastReceiver, filter)
        }





        mysharedPreferencesUtil = SharedPreferencesUtil(applicationContext)
        // Read on every resume, so the banner follows the flag's current value.
        callBackPressed = mysharedPreferencesUtil!!.getBooleanPreferences("CALL_INPROGRESS")
        if (callBackPressed) {
            findViewById<TextView>(R.id.return_call)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.return_call)!!.setOnClickListener {
                // The flag is cleared before launch, so if it is true, the first tap opens
                // VideoCallRoleActivity and a second tap with no new flag opens
                // NotificationVoiceCallActivity.
                if (mysharedPreferencesUtil!!.getBooleanPreferences("isVideoCall")) {

                    mysharedPreferencesUtil!!.setBooleanPreferences("isVideoCall",false)
                    val intent = Intent()
                    intent.setClass(applicationContext, VideoCallRoleActivity::class.java)
                    intent.putExtra("VideoBannerClicked", true)
                    intent.putExtra("videoId", mysharedPreferencesUtil!!.getStringPreferences("CURRENTvideoId"))
                    // This extra comes from the separate currentVideoCall preference, not the
                    // isVideoCall flag tested above.
                    intent.putExtra("isVideoCall", mysharedPreferencesUtil!!.getBooleanPreferences("currentVideoCall"))
                    intent.putExtra("Notification Title", mysharedPreferencesUtil!!.getStringPreferences("CURRENT_Notification Title"))
                    intent.putExtra("Notification Message", mysharedPreferencesUtil!!.getStringPreferences("CURRENT_Notification Message"))
                    intent.putExtra("key_client_role", mysharedPreferencesUtil!!.getIntPreferences("client_key_client_role"))
                    intent.putExtra("Is Receive Call", mysharedPreferencesUtil!!.getBooleanPreferences("CURRENT Is Receive Call"))
                    intent.putExtra("call id", mysharedPreferencesUtil!!.getStringPreferences("CURRENT_call id"))
                    startActivity(intent)
                }else{
                    val notificationVoice = Intent(applicationContext, NotificationVoiceCallActivity::class.java)
                    // The voice screen is launched in a new task, unlike the video intent.
                    notificationVoice.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    notificationVoice.putExtra("isVideoCall", mysharedPreferencesUtil!!.getBooleanPreferences("currentVideoCall"))
                    notificationVoice.putExtra("Is Receive Call", mysharedPreferencesUtil!!.getBooleanPreferences("CURRENT Is Receive Call"))
                    // Banner launches always pass actiontype 1.
                    notificationVoice.putExtra("actiontype",1)
                    notificationVoice.putExtra("Notification Title", mysharedPreferencesUtil!!.getStringPreferences("CURRENT_Notification Title"))
                    notificationVoice.putExtra("Notification Message", mysharedPreferencesUtil!!.getStringPreferences("CURRENT_Notification Message"))
                    notificationVoice.putExtra("call id", mysharedPreferencesUtil!!.getStringPreferences("CURRENT_call id"))
                    notificationVoice.putExtra("USER_PROFILE_IMAGE",mysharedPreferencesUtil!!.getStringPreferences("CURRENT_USER_PROFILE_IMAGE"))
                    startActivity(notificationVoice)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBroadcastReceiver!=null) {
            // the receiver is only registered on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                unregisterReceiver(mBroadcastReceiver)
            }
            // Cleared so a later onPause without a fresh registration does not try to unregister
            // the same receiver again.
            mBroadcastReceiver= null
        }
    }

}
