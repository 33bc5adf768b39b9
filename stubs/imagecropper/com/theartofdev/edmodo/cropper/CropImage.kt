// Stands in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper): starts the crop screen for an image and reads the cropped image's uri from its result.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.net.Uri

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203

    @JvmStatic
    fun activity(uri: Uri?) = ActivityBuilder(uri)

    @JvmStatic
    fun getActivityResult(data: Intent?) = ActivityResult(data?.data)

    class ActivityBuilder(private val uri: Uri?) {
        private var guidelines: CropImageView.Guidelines? = null
        private var multiTouch = false

        fun setGuidelines(guidelines: CropImageView.Guidelines) = apply { this.guidelines = guidelines }
        fun setMultiTouchEnabled(enabled: Boolean) = apply { multiTouch = enabled }

        fun start(activity: Activity) = activity.startActivityForResult(
            Intent(activity, CropImageActivity::class.java).setData(uri).putExtra("guidelines", guidelines).putExtra("multiTouch", multiTouch),
            CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    /**
     * Holds only the uri; the library's result also gives the error, the original uri and the crop
     * rect.
     */
    class ActivityResult(val uri: Uri?)
}
