/*
 * Runs the activity's edit request with its post id and media lists; a null description throws.
 */
package com.lannero.controller.activity

class EditPostTask(private val activity: EditPostActivity, private val description: String?) {
    suspend fun run() {
        activity.editPost(description!!, activity.postId.toString(), activity.imagesPathFileListPost, activity.videoPathFileListPost)
    }
}
