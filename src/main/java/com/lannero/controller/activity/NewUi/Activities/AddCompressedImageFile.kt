/*
 * Compresses an optional image file at quality 50 and appends the compressed copy to the
 * activity's imagesPathFileListPost list.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.util.Log
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File

private suspend fun EditPostActivity.addCompressedImageFile(file: File?) {
    try {
        file?.let {
            val compressedImageFile = Compressor.compress(this, it) {
                quality(50)
            }
            // Only reached after compression succeeds, so a thrown exception or a null file leaves
            // the list unchanged.
            imagesPathFileListPost.add(compressedImageFile)
        }
    } catch (e: Exception) {
        Log.d("compressedImageFileException", e.toString())
        e.printStackTrace()
    }
}
