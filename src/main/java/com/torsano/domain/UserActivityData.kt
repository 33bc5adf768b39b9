package com.torsano.domain

import android.view.View
import usecase.ConfigProvider
import usecase.GetStoriesUseCase

/**
 * The entity that contains data of a UserActivity event.
 */
data class UserActivityData(

    /**
     * [UserActivityData] the reason the story was opened.
     */
    val openedReason: String? = null,

    /**
     * [UserActivityData] string constant for the dismissed reason.
     */
    val dismissedReason: String? = null,

    /**
     * [UserActivityData] the id of the story.
     */
    val storyId: String? = null,

    /**
     * [UserActivityData] the index of the story.
     */
    val storyIndex: Int? = null,

    /**
     * [UserActivityData] the title of the story.
     */
    val storyTitle: String? = null,

    /**
     * [UserActivityData] the read status of the story.
     */
    val storyReadStatus: String? = null,

    /**
     * [UserActivityData] the number of pages of the story.
     */
    val storyPageCount: Int? = null,

    /**
     * [UserActivityData] the id of the page.
     */
    val pageId: String? = null,

    /**
     * [UserActivityData] the type of the page.
     */
    val pageType: String? = null,

    /**
     * [UserActivityData] the index of the page
     */
    val pageIndex: Int? = null,

    /**
     * [UserActivityData] if the page shows a swipe up UI
     */
    val pageHasSwipeUp: Boolean? = null,

    /**
     * [UserActivityData] the text of the swipe up for the page
     */
    val pageSwipeUpText: String? = null,

    /**
     * [UserActivityData] the swipe up url for the page
     */
    val pageSwipeUpUrl: String? = null,

    /**
     * [UserActivityData] the duration of the interaction session.
     */
    val durationViewed: Float? = null,

    /**
     * [UserActivityData] the number of pages in the interaction session.
     */
    val pagesViewedCount: Int? = null,

    /**
     * [UserActivityData] the id of the story ad.
     */
    val adId: String? = null,

    /**
     * [UserActivityData] the method used for sharing.
     */
    val shareMethod: String? = null,

    /**
     * [UserActivityData] the view the user interacted with.
     */
    val adView: View? = null,

    /**
     * [UserActivityData] the title of the story when it is an ad.
     */
    val advertiserName: String? = null,

    /**
     * [UserActivityData] the id of the poll answer.
     */
    val pollAnswerId: String? = null,

    /**
     * [UserActivityData] the buffering duration.
     */
    val bufferingDuration: Long? = null,

    /**
     * [UserActivityData] if it's the first time content is being buffered.
     */
    val isFirstBuffering: Boolean? = null,

    /**
     * [UserActivityData] a list of story categories
     */
    val categories: List<String>? = null,

    /**
     * [UserActivityData] the playback mode of the story.
     */
    val storyPlaybackMode: String? = null,

    ) {
    companion object {

        /**
         * Builds the event data from the activity, the looked-up story or ad, and the interaction
         * session.
         */
        fun create(
            getStoryOrAdWithStatusUseCase: ConfigProvider,
            getStoriesUseCase: GetStoriesUseCase,
            userActivity: UserActivity,
            interactionSession: InteractionSession
        ): UserActivityData {

            // The story id wins over the ad id when both are set. The same id serves as the page
            // fallback below when no page id is given.
            val targetId = userActivity.storyId ?: userActivity.adId ?: ""
            val story = getStoryOrAdWithStatusUseCase.getStoryOrAd(targetId)
            val page = story?.getPage(userActivity.pageId ?: userActivity.adId ?: "")
            val pages = story?.pages ?: emptyList()
            // Both story and ad dismissals count, which changes the page offset and the session
            // fields.
            val isDismissEvent = userActivity.type == UserActivity.EventType.DISMISSED_STORY ||
                userActivity.type == UserActivity.EventType.DISMISSED_AD
            // Page indexes are 1-based, except for dismiss events
            val pageIndexOffset = if (isDismissEvent) 0 else 1

            return UserActivityData(

                openedReason = userActivity.openedReason,

                dismissedReason = userActivity.closedReason,

                storyId = userActivity.storyId,

                storyIndex = userActivity.storyId?.let { storyId ->
                    getStoriesUseCase.data.stories.firstOrNull { it.id == storyId }?.let {
                        // Ads get no storyIndex. The position counts every entry in the list, ads
                        // included, and is then made 1-based, so the first entry reports 1.
                        if (!it.isAd) getStoriesUseCase.data.stories.indexOf(it) else null
                    }
                }?.let { it + 1 },

                storyTitle = story?.title,

                storyReadStatus = if (userActivity.type == UserActivity.EventType.COMPLETED_STORY) {
                    // A completed event always reports READ, whatever status is stored. The result
                    // is then turned into text, so a missing story gives the text "null" rather
                    // than a null value.
                    ReadStatus.READ
                } else {
                    story?.readStatus
                }.toString(),

                storyPageCount = story?.pageCount,

                pageId = userActivity.pageId,

                pageType = page?.type.toString(),

                pageIndex = (if (pages.contains(page)) {
                    // A page missing from the story's pages gives a null index. For the third page
                    // (position 2) a non-dismiss event reports 3 and a dismiss event reports 2.
                    pages.indexOf(page)
                } else null)?.plus(pageIndexOffset),

                pageHasSwipeUp = page?.showSwipeUpUi,

                pageSwipeUpText = page?.swipeUpText,

                pageSwipeUpUrl = page?.swipeUpUrl,

                durationViewed = if (isDismissEvent) {
                    // Session totals are filled only for dismiss events and stay null for every
                    // other event type.
                    interactionSession.totalDuration
                } else null,

                pagesViewedCount = if (isDismissEvent) {
                    interactionSession.pageCount
                } else null,

                adId = userActivity.adId,

                shareMethod = userActivity.shareMethod,

                adView = userActivity.view,

                advertiserName = story?.takeIf { it.isAd }?.title,

                pollAnswerId = userActivity.pollAnswerId,

                bufferingDuration = userActivity.bufferingDuration,

                isFirstBuffering = userActivity.isFirstBuffering,

                categories = userActivity.categories,

                storyPlaybackMode = userActivity.storyPlaybackMode

            )
        }
    }
}
