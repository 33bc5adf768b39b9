/*
 * Compresses a picked image at quality 50 with the Compressor library and appends the compressed
 * copy to the activity's post image list, ignoring null files.
 */
package com.lannero.controller.activity.NewUi.Activities

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import timber.log.Timber

suspend fun CreatePostActivity.addFileToPostFileList(file: File?){
    try{
        if (file != null) {
            val compressedImageFile = Compressor.compress(this, file) {
                quality(50)
            }
            imagesPathFileListPost.add(compressedImageFile)
        }
    }catch (e:Exception){
        Timber.tag("compressedImageFileException").d(e.toString())
        e.printStackTrace()
    }


}
