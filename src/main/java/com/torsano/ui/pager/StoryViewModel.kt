/*
 * Drives the pager for one story or ad. reload asks the use case for the story, copies its pages,
 * splits them into runs of consecutive pages that share a multimedia type, picks a starting page
 * and publishes the result through LiveData. The navigation methods move contentIndex forward and
 * emit a ViewEvent, which tells the view whether to show the next page, switch group or leave the
 * story. Read progress and analytics are sent from IO coroutines, which read contentIndex when
 * they run. Setting contentIndex also updates currentPage through two chained observable
 * delegates, and currentPage posts PageChangedState whenever the page id changes.
 */
package com.torsano.ui.pager

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.torsano.domain.MultimediaPageType
import com.torsano.domain.OpenedReason
import com.torsano.domain.Page
import com.torsano.domain.PageType
import com.torsano.domain.Story
import com.torsano.domain.StoryPlaybackMode
import com.torsano.domain.UserActivity
import i1.InMemoryStoreService
import k1.AnalyticsRecorder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import l1.GetStoryOrAdUseCase
import m1.IncreaseInteractionDurationUseCase
import m1.MarkPageAsReadUseCase
import n1.ViewModelBase
import r1.ActivityTrackingCoroutine
import r1.AdPlaybackTracker
import r1.PageUiState
import r1.PageUiState.StoryEndState
import r1.StoryState
import r1.SwipeUpState
import r1.SwipeUpState.SwipeUpHintHidden
import r1.SwipeUpState.SwipeUpHintShown
import r1.ViewEvent
import r1.ViewEvent.LongPressEvent
import r1.ViewEvent.LongUpEvent
import r1.ViewEvent.NavigateToNextGroupEvent
import r1.ViewEvent.NavigateToNextPageEvent
import r1.ViewEvent.NavigateToNextPageExpiredEvent
import r1.ViewEvent.NavigateToNextStoryEvent
import r1.ViewEvent.OpenLinkEvent
import t1.ContentGroup
import t1.ContentIndex
import t1.create

/**
 * Also registered as a lifecycle observer, so that ON_STOP clears whatever event is still pending.
 */
internal class StoryViewModel(
    private val storyId: String,
    pageIdToOpen: String?,
    private val storyPlaybackMode: StoryPlaybackMode,
    private val getStoryOrAdUseCase: GetStoryOrAdUseCase,
    private val markPageAsReadUseCase: MarkPageAsReadUseCase,
    private val increaseInteractionDurationUseCase: IncreaseInteractionDurationUseCase,
    private val recordAndSendAnalyticsUseCase: AnalyticsRecorder,
    private val inMemoryStoreService: InMemoryStoreService
) : ViewModelBase(), LifecycleObserver {

    /**
     * UI state (live data).
     */

    val adState = MutableLiveData<Boolean>()
    /**
     * Set by reload to the opposite of isAd, so ad pages turn interaction off.
     */
    val interactionEnabled = MutableLiveData<Boolean>()
    /**
     * Set to true at the start of reload; in this class it is set back to false only when the
     * story has no pages.
     */
    val loadingState = MutableLiveData<Boolean>()
    val pausedState = MutableLiveData<Boolean>()
    /**
     * Set by displayUrlHint to shown or hidden for the current page, and forced to hidden while a
     * long press lasts.
     */
    val swipeUpHint = MutableLiveData<SwipeUpState>()
    val pageState = MutableLiveData<PageUiState>()
    val storyState = MutableLiveData<StoryState>()
    /**
     * Carries navigation, link and press events; onLifecycleStop sets it to null, and
     * onOpenLinkClicked sets it to null straight after OpenLinkEvent.
     */
    val eventState = MutableLiveData<ViewEvent>()

    /**
     * Page and progress state & structures.
     */

    private val contentGroups = mutableListOf<MutableList<ContentIndex>>()
    /**
     * Replaced as a whole by each reload; navigation indexes into this list.
     */
    private val pages = mutableListOf<Page>()
    /**
     * Setting this runs ContentIndexDelegate.afterChange, which updates currentPage.
     */
    private var contentIndex by ContentIndexDelegate(this)

    // Pointers.
    private var groupIndex = -1

    private var currentPage by CurrentPageDelegate(this)
    /**
     * Equals pages.size after a reload that found pages; moveToNextPage uses it to spot the end of
     * the story.
     */
    private var pageCount = 0
    private var lastTickMillis = 0L

    /**
     * Copied from the story in reload; gates ad pause and resume tracking and AdPlaybackTracker.
     */
    var isAd = false

    init {
        Log.i("DEBUG", "StoryViewModel: init")
        // Runs the first load right away and forces storyState to be published, so observers get
        // the story as soon as they attach.
        reload(forceStoryStateUpdate = true, forcedPageId = pageIdToOpen)
    }

    /**
     * Public methods.
     */

    fun displayUrlHint(contentIndex: ContentIndex) {
        // An index outside pages leaves the hint value unchanged.
        pages.getOrNull(contentIndex.pageIndex)?.let { page ->
            logger().log("b: displayUrlHint, storyId = $storyId, pageId ${page.id}")
            swipeUpHint.value = if (page.showSwipeUpUi) {
                SwipeUpHintShown(page.swipeUpText)
            } else {
                SwipeUpHintHidden
            }
        }
    }

    fun onOpenLinkClicked() {
        // Nothing happens unless the current page has a non-blank swipe-up URL or store id.
        pages.getOrNull(contentIndex.pageIndex)?.let { page ->
            if (page.swipeUpUrl.isNotBlank() || page.playStoreId.isNotBlank()) {
                logger().log(
                    "StoryViewModel: onOpenLinkClicked, pageIndex = ${contentIndex.pageIndex}, " +
                            "pageId = ${contentIndex.pageId}, storyId = $storyId"
                )
                trackActivity(
                    viewModel = this,
                    contentIndex = contentIndex,
                    eventType = UserActivity.EventType.SWIPED_UP
                )
                eventState.value = OpenLinkEvent
                // LiveData setValue delivers OpenLinkEvent to active observers at once; setting
                // null afterwards stops the link from being handed again to an observer that
                // attaches later, so observers must ignore null.
                eventState.value = null
            }
        }
    }

    fun moveToNextPage(isUserTriggered: Boolean, view: View?) {
        val currentPageIndex = contentIndex.pageIndex
        val targetPageIndex = currentPageIndex + 1
        var action = ""
        // With pageCount 5 and the current index 4, the target 5 is past the end, so the view
        // moves to the next story and contentIndex stays unchanged.
        if (targetPageIndex > pageCount - 1) {
            // No more pages in the story -- proceed to the next story.
            eventState.value = NavigateToNextStoryEvent(isUserTriggered)
            if (isUserTriggered) {
                trackActivity(
                    viewModel = this, contentIndex = contentIndex,
                    eventType = UserActivity.EventType.SKIPPED_STORY,
                    view = view
                )
            }
            action = "NavigateToNextStory"
        } else {
            // A missing page returns before any state changes and before logging.
            val page = pages.getOrNull(targetPageIndex) ?: return
            // Assigning here also updates currentPage and posts PageChangedState through the
            // delegates.
            contentIndex = create(page, targetPageIndex)
            // Figure out if we need to transition to the next multimedia
            // type in the same story.
            if (!contentGroups[groupIndex].contains(contentIndex)) {
                // Groups hold consecutive pages and the index moves by one, so a page outside the
                // current group starts the next one. With types IMAGE, IMAGE, VIDEO the groups are
                // [0,1] and [2], and moving from page 1 to page 2 raises groupIndex from 0 to 1.
                // Membership relies on ContentIndex equality with the entries that reload built.
                groupIndex++
                action = "NavigateToNextGroup"
                eventState.value = NavigateToNextGroupEvent(
                    ContentGroup(
                        storyId,
                        contentIndex,
                        ArrayList(contentGroups[groupIndex]),
                        page.multimediaPageType
                    )
                )
            } else {
                // No group transition needed.
                if (isUserTriggered) {
                    action = "NavigateToNextPage"
                    // A user tap and a timer expiry give different events for the same page
                    // change.
                    eventState.value = NavigateToNextPageEvent(targetPageIndex)
                } else {
                    action = "NavigateToNextPageExpired"
                    eventState.value = NavigateToNextPageExpiredEvent(targetPageIndex)
                }
            }
            // Shows or hides the hint for the page just reached.
            displayUrlHint(contentIndex)
            // Send 'story completed' analytics event.
            if (targetPageIndex == pages.size - 1) {
                // Reaching the last page reports the story as completed. The coroutine reads
                // contentIndex after its 100 ms delay, not at launch.
                GlobalScope.launch(Dispatchers.IO) {
                    // Short delay before sending the event.
                    delay(100)
                    trackActivity(this@StoryViewModel, contentIndex, UserActivity.EventType.COMPLETED_STORY)
                }
            }
            // Store progress and record the opened page with its reason.
            markContentAsRead(
                openedReason =
                if (isUserTriggered) OpenedReason.STORY_TAP else OpenedReason.STORY_AUTO_PLAYBACK
            )
        }
        if (action.isNotEmpty()) {
            logger().log(
                "StoryViewModel: $action, isUserTriggered = $isUserTriggered, " +
                        "targetPageIndex = $targetPageIndex, pageIndex = ${contentIndex.pageIndex}, " +
                        "pageId = ${contentIndex.pageId}, storyId = $storyId"
            )
        }
    }

    /**
     * Mark the current page as read, record the opened-page analytics event
     * and, for ads, start ad tracking.
     */
    fun markContentAsRead(openedReason: OpenedReason) {
        // Both the read marker and the OPENED_PAGE event use contentIndex as it stands when the IO
        // coroutine runs.
        GlobalScope.launch(Dispatchers.IO) {
            // Persist progress (i.e., HEAD = pageId).
            markPageAsReadUseCase.execute(contentIndex.pageId)
            // Record opened event.
            recordAndSendAnalyticsUseCase.record(
                eventType = UserActivity.EventType.OPENED_PAGE,
                pageId = contentIndex.pageId,
                openedReason = openedReason.serializedValue,
                storyPlaybackMode = storyPlaybackMode
            )
            Log.i(
                "DEBUG", "markContentAsRead " + storyState.value?.story?.title +
                        " [" + contentIndex.pageIndex + "]"
            )
        }

        if (isAd) {
            // For ads, a new AdPlaybackTracker is launched every time a page is marked as read.
            GlobalScope.launch(
                context = Dispatchers.IO,
                block = AdPlaybackTracker(this)
            )
        }
    }

    fun onPageContentExpired(view: View?) {
        logger().log(
            "StoryViewModel: onPageContentExpired, pageIndex = ${contentIndex.pageIndex}, " +
                    "pageId = ${contentIndex.pageId}, storyId = $storyId"
        )
        // Records the page as completed before moving on.
        trackActivity(
            viewModel = this, contentIndex = contentIndex,
            eventType = UserActivity.EventType.COMPLETED_PAGE, view = view
        )
        if (contentIndex.pageIndex == pages.size - 1) {
            // On the last page StoryEndState is posted first, and moveToNextPage then emits
            // NavigateToNextStoryEvent.
            pageState.value = StoryEndState
        }
        moveToNextPage(isUserTriggered = false, view = view)
    }

    fun onPageLongPressDown(fromUser: Boolean, trackAd: Boolean) {
        logger().log(
            "StoryViewModel: onPageLongPressDown, pageIndex = ${contentIndex.pageIndex}, " +
                    "pageId = ${contentIndex.pageId}, storyId = $storyId"
        )
        // Hides the hint while the page is held; onPageLongUp restores it.
        swipeUpHint.value = SwipeUpHintHidden
        eventState.value = LongPressEvent(fromUser)
        // Pause is tracked only when the caller asks for it and the content is an ad.
        if (trackAd && isAd) {
            trackActivity(
                viewModel = this,
                contentIndex = contentIndex,
                eventType = UserActivity.EventType.PAUSED_AD_PAGE
            )
        }
    }

    fun onPageLongUp(trackAd: Boolean) {
        logger().log(
            "StoryViewModel: onPageLongUp, pageIndex = ${contentIndex.pageIndex}, " +
                    "pageId = ${contentIndex.pageId}, storyId = $storyId"
        )
        // Restores the hint for the current page after the press ends.
        displayUrlHint(contentIndex)
        pausedState.value = false
        // The release event carries isAd so the view can treat ads differently.
        eventState.value = LongUpEvent(isAd)
        if (trackAd && isAd) {
            trackActivity(
                viewModel = this,
                contentIndex = contentIndex,
                eventType = UserActivity.EventType.RESUMED_AD_PAGE
            )
        }
    }

    fun reload(forceStoryStateUpdate: Boolean, forcedPageId: String?) {
        logger().log("StoryViewModel: reload, storyId = $storyId, forcedPageId = $forcedPageId")
        // A null story returns before any state changes, so loadingState is not touched.
        val story
                : Story = getStoryOrAdUseCase.execute(storyId) ?: return
        // Start story loading.
        loadingState.value = true
        // Reset data structures because of a potentially new set of pages.
        pages.clear()
        pages.addAll(story.pages)
        if (pages.isEmpty()) {
            loadingState.value = false
            return
        }
        pageCount = pages.size
        contentGroups.clear()

        // Create story groups to identify the transition points between
        // different multimedia page types (e.g., image to video).
        val groups = mutableListOf<MutableList<ContentIndex>>()
        // groupIdx goes up each time a page's type differs from the page before it. IMAGE, IMAGE,
        // VIDEO, IMAGE gives [0,1], [2], [3]: a type that comes back opens a new group instead of
        // joining the earlier one.
        var previousType = MultimediaPageType.EMPTY
        var groupIdx = -1
        for ((pageIdx, page) in pages.withIndex()) {
            if (previousType != page.multimediaPageType) {
                previousType = page.multimediaPageType
                groupIdx++
            }
            // groupIdx grows by at most one per page, so this adds a new list exactly when a new
            // group starts.
            if (groupIdx > groups.size - 1) {
                groups.add(groupIdx, mutableListOf(create(page, pageIdx)))
            } else {
                groups[groupIdx].add(create(page, pageIdx))
            }
        }
        contentGroups.addAll(groups)

        // Figure out which page index should be opened: the forced page id
        // if it is found, otherwise the last page index kept in the
        // in-memory store service.
        val pageIdIndex = pages.indexOfFirst { it.id == forcedPageId }
            .takeIf { it != -1 } ?: inMemoryStoreService.getLastPageIndex(storyId)
        // An index past the end falls back to 0; with 3 pages and a stored index of 5, the story
        // opens at page 0.
        val targetPageIndex = pageIdIndex.takeIf { it < pages.size } ?: 0
        val page = pages.getOrNull(targetPageIndex) ?: return
        contentIndex = create(page, targetPageIndex)
        // Create the content group that corresponds to the current page id.
        groupIndex = contentGroups.indexOfFirst { it.contains(contentIndex) }
        val group = ContentGroup(
            storyId, contentIndex,
            ArrayList(contentGroups[groupIndex]),
            page.multimediaPageType
        )
        // Update ad-related fields.
        isAd = story.isAd
        // Publish the updated story state.
        if (forceStoryStateUpdate) {
            // Only the first load, or a caller that asks for it, republishes storyState; other
            // reloads keep the story state the view already has.
            storyState.value = StoryState(story, group)
        }
        adState.value = isAd
        // Disables interaction for ads.
        interactionEnabled.value = !isAd
        // Show or hide the swipe-up hint for the current page.
        displayUrlHint(contentIndex)
        // Start page rendering.
        pageState.value = PageUiState.PageLoadedState(page)
    }

    /**
     * Handle lifecycle callbacks.
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Clear the pending event.
        eventState.value = null
    }

    /**
     * Content index and current page delegates.
     */

    private class ContentIndexDelegate(
        private val model: StoryViewModel
    ) : ObservableProperty<ContentIndex>(initialValue = ContentIndex("", 0)) {
        /**
         * Reads the new value through model.contentIndex and copies the matching page into
         * currentPage. When pages is empty or the index is out of range, currentPage keeps its
         * previous page.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ContentIndex,
            newValue: ContentIndex
        ) {
            if (model.pages.isEmpty() ||
                model.contentIndex.pageIndex >= model.pages.size
            ) return
            // Update the current page in reaction to changes in the content
            // index.
            model.currentPage =
                model.pages[model.contentIndex.pageIndex]
        }
    }

    private class CurrentPageDelegate(
        private val model: StoryViewModel
    ) : ObservableProperty<Page>(initialValue = Page.EMPTY) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Page,
            newValue: Page
        ) {
            // Notify the presentation layer when the current page changes.
            if (oldValue.id != newValue.id) {
                // Posted only when the id differs, so setting contentIndex to the same page again
                // emits nothing. In reload this fires before PageLoadedState.
                model.pageState.value =
                    PageUiState.PageChangedState(newValue)
            }
        }
    }

    companion object {

        /**
         * Starts the tracking on IO without waiting for it; openedReason and view are null unless
         * the caller passes them.
         */
        fun trackActivity(
            viewModel: StoryViewModel,
            contentIndex: ContentIndex,
            eventType: UserActivity.EventType,
            openedReason: OpenedReason? = null,
            view: View? = null
        ) {
            GlobalScope.launch(
                context = Dispatchers.IO,
                block = ActivityTrackingCoroutine(
                    viewModel, contentIndex,
                    openedReason, view, eventType
                )
            )
        }

        /**
         * Records video analytics for the current page, passing the optional auto-playback flag
         * and playback position along.
         */
        fun trackVideoActivity(
            viewModel: StoryViewModel,
            eventType: UserActivity.EventType,
            isAutoPlaybackEnabled: Boolean? = null,
            playbackPositionMillis: Long? = null
        ) {
            // Records only when the current page is a video; the call runs on the caller's thread,
            // not in a coroutine.
            if (viewModel.currentPage.type == PageType.VIDEO) {
                viewModel.recordAndSendAnalyticsUseCase.record(
                    eventType = eventType,
                    pageId = viewModel.currentPage.id,
                    isAutoPlaybackEnabled = isAutoPlaybackEnabled,
                    videoPlaybackPositionMillis = playbackPositionMillis,
                    storyPlaybackMode = viewModel.storyPlaybackMode
                )
            }
        }
    }
}
