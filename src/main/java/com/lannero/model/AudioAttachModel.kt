/*
 * Describes one audio item with an optional uri, metadata stored as nullable strings, and a
 * playing flag.
 */
package com.lannero.model

import android.net.Uri

class AudioAttachModel {
    var audioUri: Uri? = null
    var audioTitle: String? = null
    var audioArtist: String? = null
    var audioDuration: String? = null
    var audioSize: String? = null
    var isPlaying: Boolean = false
}
