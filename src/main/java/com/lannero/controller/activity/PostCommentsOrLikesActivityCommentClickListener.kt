/*
 * On click, sends a comment through the activity's addCommentAPI with code 1, on an IO coroutine.
 */
package com.lannero.controller.activity

import android.text.TextUtils
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostCommentsOrLikesActivityCommentClickListener(
    private val activity: PostCommentsOrLikesActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks are ignored while isCommentInPro is set, and text that trims to empty, such as
        // spaces only, starts no call.
        if (!activity.isCommentInPro) {
            val text: String = activity.commentText.text.toString().trim()
            if (!TextUtils.isEmpty(text)) {
                CoroutineScope(Dispatchers.IO).launch { activity.addCommentAPI(1) }
            }
        }
    }
}
