/*
 * Holds app-wide state and call defaults shared between screens. The sent-request flag is mutable
 * process state, so it lasts only as long as the process.
 */
package com.lannero.util.constants

import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.VideoEncoderConfiguration

object AppConsts {
    /** Set once a friend request has been sent, so the sent-requests list reloads on its next show. */
    var sentRequest = false

    /** The same flag as sentRequest, under the name the sent-requests list reads and clears. */
    var isSentRequest: Boolean
        get() = sentRequest
        /**
         * Without its own JVM name, this setter would be compiled as setSentRequest, which clashes
         * with the setter of sentRequest.
         */
        @JvmName("setIsSentRequest")
        set(value) {
            sentRequest = value
        }

    /** The video sizes a call can use; EngineConfig holds the index of the one in use. */
    val VIDEO_DIMENSIONS = arrayOf(
        VideoEncoderConfiguration.VideoDimensions(320, 240),
        VideoEncoderConfiguration.VideoDimensions(480, 360),
        VideoEncoderConfiguration.VideoDimensions(640, 360),
        VideoEncoderConfiguration.VideoDimensions(640, 480),
        VideoEncoderConfiguration.VideoDimensions(960, 540),
        VideoEncoderConfiguration.VideoDimensions(1280, 720)
    )

    /**
     * The arguments are the contrast level, lightening 0.7, smoothness 0.5 and redness 0.1, each
     * on the SDK's 0 to 1 scale.
     */
    val DEFAULT_BEAUTY_OPTIONS = BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_NORMAL, 0.7f, 0.5f, 0.1f)
}
