/*
 * Handles taps on the image slot of the social room screen, but only once checkStoragePermission
 * returns true. If an image is already chosen, it reuses the activity's shared dialog builder to
 * offer removal or a new gallery pick. If a video is chosen instead, it asks for the video to be
 * removed first. With neither chosen, it opens the gallery straight away.
 */
package com.lannero.controller.activity

import android.view.View

import androidx.core.content.ContextCompat

import com.lannero.R

class ImageClickListener(private val activity: CreateSocialRoomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.checkStoragePermission()) {
            if (activity.imagesPathFileList.size > 0) {
                activity.builder!!.setMessage(
                        "Are you sure?"
                )
                // Removing restores the placeholder drawable, shows the centre icon again and
                // empties imagesPathFileList, so the next tap goes straight to the gallery.
                activity.builder!!.setPositiveButton("Remove Image") { dialog, id ->
                    activity.imgImageContent.setImageDrawable(
                            ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.profile_input_bg
                            )
                    )
                    activity.imgImageContentCenter.setVisibility(View.VISIBLE)
                    activity.imagesPathFileList.clear()
                }
                activity.builder!!.setNegativeButton("Change Image") { dialog, id ->
                    activity.onClickOpenGallery(activity.requestCodeImageContent)
                }

                activity.builder!!.show()

            } else if (activity.videoPathFileList.size > 0) {
                activity.builder!!.setMessage(
                        "Please remove video"
                )
                activity.builder!!.setPositiveButton("ok") { dialog, id ->
                    dialog.dismiss()
                }
                // This button has an empty label and dismisses the dialog just as ok does; setting
                // it also replaces the Change Image action left on the shared builder.
                activity.builder!!.setNegativeButton("") { dialog, id ->
                    dialog.dismiss()
                }

                activity.builder!!.show()
            } else {
                // The same request code is used for picking and for changing an image.
                activity.onClickOpenGallery(activity.requestCodeImageContent)
            }
        }
    }


}
