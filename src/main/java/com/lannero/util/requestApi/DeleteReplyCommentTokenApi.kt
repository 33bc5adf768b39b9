/*
 * Token-refresh listener for deleting a reply comment, which reads manage, ids, callback and retry
 * count from the given DeleteReplyCommentCallback. Success clears tokenExpired and retries with
 * the count raised by one. Failure sets the flag and reports null.
 */
package com.lannero.util.requestApi

class DeleteReplyCommentTokenApi(
    private val outer: DeleteReplyCommentCallback
) : BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        outer.manage.tokenExpired = false
        outer.manage.deleteReplyComment(
            outer.roomId,
            outer.replyCommentId,
            outer.callback,
            outer.intRetryCount + 1
        )
    }

    override fun onApiFailure() {
        outer.manage.tokenExpired = true
        outer.callback.onApiFailure(null)
    }
}
