/*
 * Serializable, so a stored file's id and address can travel inside an Intent.
 */
package com.lannero.model.apiparamsmodel

import java.io.Serializable

/**
 * A stored file as the server names it: fileName is the full URL the image loaders open.
 */
class MediaIdModel : Serializable {
    var fileId: Int = 0
    var fileName: String = ""
}
