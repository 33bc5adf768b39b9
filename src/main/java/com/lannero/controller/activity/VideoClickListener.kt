/*
 * Handles taps on the video slot of the social room screen, but only once checkStoragePermission
 * returns true. It mirrors the image listener with the two media types swapped. If a video is
 * already chosen, the shared dialog builder offers removal or a new pick. If an image is chosen,
 * it asks for the image to be removed first. With neither chosen, it opens the video gallery
 * directly. So at most one kind of media is picked at a time.
 */
package com.lannero.controller.activity

import android.view.View

import androidx.core.content.ContextCompat

import com.lannero.R

class VideoClickListener(private val activity: CreateSocialRoomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.checkStoragePermission()) {
            if (activity.videoPathFileList.size > 0) {
                activity.builder!!.setMessage(
                        "Are you sure?"
                )
                // Removing restores the placeholder drawable, shows the centre icon and empties
                // videoPathFileList, so the next tap opens the video gallery.
                activity.builder!!.setPositiveButton("Remove Video") { dialog, id ->
                    activity.imgVideoContent.setImageDrawable(
                            ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.profile_input_bg
                            )
                    )
                    activity.imgVideoContentCenter.setVisibility(View.VISIBLE)
                    activity.videoPathFileList.clear()
                }

                activity.builder!!.setNegativeButton("Change Video") { dialog, id ->
                    activity.onClickOpenGalleryVideo(activity.requestCodeVideoContent)

                }

                activity.builder!!.show()
            } else if (activity.imagesPathFileList.size > 0) {
                activity.builder!!.setMessage(
                        "Please remove image"
                )
                activity.builder!!.setPositiveButton("ok") { dialog, id ->
                    dialog.dismiss()
                }
                // This button has an empty label and, like ok, only dismisses. Setting it also
                // replaces the Change Video action left on the shared builder.
                activity.builder!!.setNegativeButton("") { dialog, id ->
                    dialog.dismiss()
                }

                activity.builder!!.show()
            } else {
                activity.onClickOpenGalleryVideo(activity.requestCodeVideoContent)
            }
        }
    }


}
