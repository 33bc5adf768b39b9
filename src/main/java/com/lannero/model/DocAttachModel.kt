/*
 * Describes one document item with an optional uri, nullable title, date and size strings, and a
 * playing flag.
 */
package com.lannero.model

import android.net.Uri

class DocAttachModel {
    var audioUri: Uri? = null
    var docTitle: String? = null

    var docDate: String? = null
    var docSize: String? = null
    var isPlaying:Boolean = false
}
