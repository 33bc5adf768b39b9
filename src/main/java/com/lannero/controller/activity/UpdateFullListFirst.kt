package com.lannero.controller.activity

/**
 * Suspends until activity.updateFullList(0) returns, passing 0 as its argument.
 */
suspend fun updateFullListFirst(activity: PostCommentsOrLikesActivity) {
    activity.updateFullList(0)
}
