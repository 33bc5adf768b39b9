// Stands in for esafirm image picker's ImagePicker (com.esafirm.imagepicker.features): starts the picking screen and reads the picked images from its result.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import com.esafirm.imagepicker.model.Image

/** folderMode, includeAnimation and toolbarFolderTitle are taken but the one-screen picker has no use for them. */
class ImagePicker private constructor(private val activity: Activity) {
    private val intent = Intent(activity, ImagePickerActivity::class.java)

    fun folderMode(folderMode: Boolean) = this
    fun includeAnimation(include: Boolean) = this
    fun toolbarFolderTitle(title: String) = this
    fun multi() = apply { intent.putExtra("multi", true) }
    fun limit(limit: Int) = apply { intent.putExtra("limit", limit) }
    /**
     * Ignored: the picking screen here has no camera tile, while the library's shows one when this
     * is true.
     */
    fun showCamera(show: Boolean) = this
    fun origin(images: ArrayList<Image>) = apply { intent.putStringArrayListExtra("paths", ArrayList(images.map { it.path })) }
    fun toolbarImageTitle(title: String) = apply { intent.putExtra("title", title) }
    fun toolbarDoneButtonText(text: String) = apply { intent.putExtra("done", text) }
    fun start(requestCode: Int) = activity.startActivityForResult(intent, requestCode)

    companion object {
        @JvmStatic
        fun create(activity: Activity) = ImagePicker(activity)

        @JvmStatic
        fun getImages(data: Intent?) = ArrayList(data?.getStringArrayListExtra("paths").orEmpty().map { Image(it) })
    }
}
