/*
 * Immutable holder pairing a room title, a thumbnail bitmap and a member count.
 */
package com.lannero.model

import android.graphics.Bitmap

data class RoomDataModel(
    val roomTitle: String,
    val thumb: Bitmap,
    val memberCount: Int
)
