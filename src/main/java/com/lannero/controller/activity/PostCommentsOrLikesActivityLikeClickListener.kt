/*
 * Toggles the post's like through addCommentAPI, on an IO coroutine.
 */
package com.lannero.controller.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostCommentsOrLikesActivityLikeClickListener(
    private val activity: PostCommentsOrLikesActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.isCommentInPro) {
            // Sends code 3 when the user already likes the post and 2 otherwise; postData must be
            // non-null here.
            CoroutineScope(Dispatchers.IO).launch { if (activity.postData!!.loginUserLike) activity.addCommentAPI(3) else activity.addCommentAPI(2) }
        }
    }
}
