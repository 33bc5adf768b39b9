package com.lannero.controller.activity

/**
 * Suspends until activity.updateFullList(1) returns; this is the same call
 * PostdataResponseCallback launches.
 */
suspend fun updateFullListSecond(activity: PostCommentsOrLikesActivity) {
    activity.updateFullList(1)
}
