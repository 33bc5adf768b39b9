package com.lannero.controller.activity.NewUi.Activities

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality

// Compression settings for picked images: JPEG quality 50
val CompressQuality: (Compression) -> Unit = {
    it.quality(50)
}
