/*
 * Keeps an isMuted flag. updateVolume pushes it to the media player and the button icon at init,
 * on each tap, and each time playback starts. The player only exists once playback begins, so the
 * value set before that is applied on onStatePlaying.
 */
package com.lannero.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import cn.jzvd.JzvdStd

import com.lannero.R

/**
 * The post and ad video player: JzvdStd with a volume button that mutes and unmutes the sound.
 */
class JzvdStdVolume : JzvdStd {
    // Set in init, which JzvdStd's constructor calls before this class's initialisers run.
    lateinit var volumeButton: ImageView
    var isMuted = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.layout_std_with_volume_button

    override fun init(context: Context) {
        super.init(context)
        volumeButton = findViewById(R.id.volume)
        volumeButton.setOnClickListener(this)
        // At this point isMuted is still false and there is no player yet, so only the unmuted
        // icon is set.
        updateVolume()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.volume) {
            isMuted = !isMuted
            updateVolume()
        } else {
            super.onClick(v)
        }
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        // Reapplies the saved state to the player that was just started, so a mute chosen before
        // playback takes effect.
        updateVolume()
    }

    private fun updateVolume() {
        val volume = if (isMuted) 0f else 1f
        // With no player yet the volume call is skipped, but the icon below is still updated.
        mediaInterface?.setVolume(volume, volume)
        volumeButton.setImageResource(
            if (isMuted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
        )
    }
}
