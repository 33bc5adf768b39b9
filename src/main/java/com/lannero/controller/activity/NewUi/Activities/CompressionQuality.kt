/*
 * Compressor-library constraint block that sets the output quality to 50 on any Compression it
 * receives.
 */
package com.lannero.controller.activity.NewUi.Activities

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality

internal object CompressionQuality : (Compression) -> Unit {
    override fun invoke(compression: Compression) {
        compression.quality(50)
    }
}
