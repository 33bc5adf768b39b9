/*
 * Keeps a speed index into SPEEDS that each tap on the speed label advances. The speed goes to the
 * media player at once if one is playing or paused. Otherwise onStatePlaying applies it when
 * playback starts. onComplete lets the owner react when the base player reports auto-complete.
 */
package com.lannero.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import cn.jzvd.JzvdStd

import com.lannero.R

/**
 * The sponsored-feed video player: JzvdStd with a speed button that steps through the playback
 * speeds 0.5x to 2x.
 */
class JzvdStdSpeed : JzvdStd {
    // Set in init, which JzvdStd's constructor calls before this class's initialisers run.
    lateinit var tvSpeed: TextView
    /**
     * Index into SPEEDS. The default of 2 selects 1.0x.
     */
    var currentSpeedIndex = DEFAULT_SPEED_INDEX
    /** Called when the video has played to its end. */
    var onComplete: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.layout_std_speed

    override fun init(context: Context) {
        super.init(context)
        tvSpeed = findViewById(R.id.tv_speed)
        tvSpeed.setOnClickListener(this)
        // Uses the constant because currentSpeedIndex still holds 0 at this point; its initialiser
        // has not run yet.
        tvSpeed.text = speedText(DEFAULT_SPEED_INDEX)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_speed) {
            // Wraps around. From index 5 (2.0x), the next tap goes to index 0 (0.5x).
            currentSpeedIndex = (currentSpeedIndex + 1) % SPEEDS.size
            // The media player exists only once playback has started; onStatePlaying applies it then.
            if (state == STATE_PLAYING || state == STATE_PAUSE) mediaInterface?.setSpeed(SPEEDS[currentSpeedIndex])
            tvSpeed.text = speedText(currentSpeedIndex)
        } else {
            super.onClick(v)
        }
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        // At index 2 (1.0x) no call is made, so the player keeps its starting speed.
        if (currentSpeedIndex != DEFAULT_SPEED_INDEX) mediaInterface?.setSpeed(SPEEDS[currentSpeedIndex])
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // Runs after the base class has finished its own completion handling.
        onComplete?.invoke()
    }

    /**
     * Index 3 gives "1.25X". The default gives "1.0X", because Float's text form keeps the
     * decimal.
     */
    private fun speedText(index: Int): String = "${SPEEDS[index]}X"

    companion object {
        private val SPEEDS = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
        private const val DEFAULT_SPEED_INDEX = 2
    }
}
