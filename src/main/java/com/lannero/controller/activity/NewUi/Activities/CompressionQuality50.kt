/*
 * Reusable Compressor configuration block that sets output quality to 50.
 */
package com.lannero.controller.activity.NewUi.Activities

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality

val compressionQuality50: Compression.() -> Unit = {
    quality(50)
}
