/*
 * Turns the picked Uri into a temporary file through ApiCallManage, then moves to the main thread
 * to show a rounded, center-cropped preview and store the file on EditPostActivity. The file
 * callback may run on any thread, so views and the activity's list are only touched inside the
 * Main coroutine. A null file leaves the preview and the list as they were.
 */
package com.lannero.controller.activity

import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lannero.R
import com.lannero.util.requestApi.ApiCallManage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Copies the picked media to a temporary file and makes it the only attachment of the edited post.
 */
suspend fun attachPickedVideo(activity: EditPostActivity, uri: Uri) {
    val apiCallManage = ApiCallManage(activity)
    apiCallManage.createTemporaryFile(
        uri
    ) { file ->
        CoroutineScope(Dispatchers.Main).launch {


            // Cleared before adding, so the list holds at most one file. Glide and view updates
            // run on Main.
            if (file == null) return@launch
            activity.videoPathFileListPost!!.clear()
            // Glide loads from the file path; if loading fails, the default profile drawable is
            // shown instead.
            Glide.with(activity).load(file.getPath())
                .transform(CenterCrop(), RoundedCorners(25)).error(R.drawable.default_user_profile)
                .into(activity!!.imgPostVideo!!)

            if (file != null) {
                // Marks that an attachment exists. It is sent with the edit for posts not of type
                // 1.
                activity!!.containVideo = 1
                activity.videoPathFileListPost!!.add(file)
            }
        }
    }

}
