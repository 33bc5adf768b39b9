/*
 * Plays a looping ringtone from a started service that accepts no binding. Each start stops and
 * releases any earlier player, then reads the intent's "outgoingringtone" extra: when true it
 * loops the bundled outgoing tone; otherwise it loops the device's default ringtone and, on API 26
 * and up, vibrates in a repeating pattern. Destroying the service stops the sound and cancels the
 * vibration.
 */
package com.lannero.util.services

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator

import com.lannero.R

public class Mediaplayer : Service() {
    var mediaPlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null
    var outgoingringtone: Boolean? = null
    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        vibrator = applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Releasing the previous player first keeps a repeated start from leaving two sounds
        // playing at once.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        outgoingringtone = intent!!.getBooleanExtra("outgoingringtone", false)
        if (outgoingringtone == true) {
            mediaPlayer = MediaPlayer.create(
                applicationContext,
                R.raw.outgoingringtone
            )
            mediaPlayer!!.isPlaying
            mediaPlayer!!.isLooping = true
        } else {
            val ringtoneURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            mediaPlayer = MediaPlayer.create(this, ringtoneURI)
            mediaPlayer?.isLooping = true
            val pattern = longArrayOf(1000, 1000)
            if (Build.VERSION.SDK_INT >= 26) {
                // Repeat index 0 replays the pattern from its start (1000 ms off, then 1000 ms on)
                // until cancel() runs in onDestroy.
                vibrator!!.vibrate(VibrationEffect.createWaveform(pattern, 0))
            }
        }
        mediaPlayer?.start()

        // The system does not recreate this service on its own after killing it.
        return START_NOT_STICKY
    }

    override fun onStart(intent: Intent?, startId: Int) {}
    override fun onLowMemory() {}
    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        vibrator!!.cancel()
    }
}
