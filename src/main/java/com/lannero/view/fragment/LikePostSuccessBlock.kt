package com.lannero.view.fragment

import com.lannero.model.apiresponsemodel.PostCommentModel
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread step of a successful like: the liked post's counts go into its row.
 */
internal fun LikePostSuccessBlock(
    handler: LikePostResponseHandler,
    respSuccess: PostCommentModel
): suspend CoroutineScope.() -> Unit = {
    updateLikedPost(handler.fragment, handler.mView, respSuccess)
}
