/*
 * Runs the activity's share request as a suspend step inside a coroutine.
 */
package com.lannero.controller.activity

class SharePostTask(private val activity: EditPostActivity) {
    suspend fun run() {
        activity.sharePost()
    }
}
