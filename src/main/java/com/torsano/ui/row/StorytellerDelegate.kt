package com.torsano.ui.row

import android.graphics.Bitmap
import android.webkit.WebView
import com.torsano.domain.ClientAd
import com.torsano.domain.ClientStory
import com.torsano.domain.UserActivity
import com.torsano.domain.UserActivityData

/**
 * The delegate used to communicate with the rest of the client.
 */
interface StorytellerDelegate {
    /**
     * The method that receives analytics data events.
     *
     * @param type The type of the event being communicated
     * @param data The [UserActivityData] to send.
     */
    fun onUserActivityOccurred(
        type: UserActivity.EventType,
        data: UserActivityData?
    )

    /**
     * The method that's called when an ad request should be made.
     *
     * @param stories The original playlist of stories.
     * @param onComplete Handles the result of the ad request.
     */
    fun getAdsForRow(
        stories: List<ClientStory>,
        onComplete: (ads: List<ClientAd>) -> Unit
    )

    /**
     * Handles a user swiping up to enter deeplink.
     *
     * @param swipeUpUrl The deeplink URL.
     */
    fun userSwipedUpToApp(swipeUpUrl: String)

    /**
     * Configure the swipe up WebView.
     *
     * @param view The WebView.
     * @param url A URL string.
     * @param favicon An optional favicon.
     */
    fun configureSwipeUpWebView(
        view: WebView,
        url: String,
        favicon: Bitmap?
    )
}
