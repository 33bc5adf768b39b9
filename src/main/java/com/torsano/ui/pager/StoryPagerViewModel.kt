/*
 * Builds a pager list of stories wrapped in a leading and trailing spacer, publishes it once on
 * the main thread, and then starts a background job that combines ads with the loaded stories. The
 * current story and index are observable properties whose changes emit view-state events for the
 * UI. Analytics events are recorded fire-and-forget on an IO coroutine, which reads the current
 * story when it runs. Finishing records a dismissal, publishes a finished state and cancels the ad
 * job, and clearing the view model flushes the final activity recorder.
 */
package com.torsano.ui.pager

import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.torsano.domain.ClosedReason
import com.torsano.domain.OpenedReason
import com.torsano.domain.Page
import com.torsano.domain.Story
import com.torsano.domain.StoryPlaybackMode
import com.torsano.domain.UserActivity

import logging.LoggingService.Companion.log

import storage.InMemoryStoreService

import services.DeepLinkUseCase

import analytics.AnalyticsRecorder
import analytics.RecordFinalActivitiesUseCase

import ads.ClearAdsUseCase
import ads.GetAndCombineAdsWithStoriesUseCase

import status.MarkPageAsReadUseCase
import status.PersistStatusStoresUseCase

import base.StoryPagerDelegate
import base.ViewModelBase

import pagerstate.FinishState
import pagerstate.StoriesState
import pagerstate.UiState

import usecases.GetStoriesForPagerUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.properties.Delegates.observable

internal class StoryPagerViewModel(
    startStoryId: String,
    startPosition: Int,
    private val isUserTriggered: Boolean,
    private val storyPlaybackMode: StoryPlaybackMode,
    private val delegate: StoryPagerDelegate,
    private val markPageAsReadUseCase: MarkPageAsReadUseCase,
    private val recordAndSendAnalyticsUseCase: AnalyticsRecorder,
    private val recordFinalActivitiesUseCase: RecordFinalActivitiesUseCase,
    private val inMemoryStoreService: InMemoryStoreService,
    private val getAndCombineAdsWithStoriesUseCase: GetAndCombineAdsWithStoriesUseCase,
    private val clearAdsUseCase: ClearAdsUseCase,
    private val persistStatusStoresUseCase: PersistStatusStoresUseCase,
    private val storyService: DeepLinkUseCase,
    getStoriesForPagerUseCase: GetStoriesForPagerUseCase
) : ViewModelBase(), LifecycleObserver {

    val storiesLiveData = MutableLiveData<StoriesState>()
    val finishLiveData = MutableLiveData<FinishState>()
    val uiStateLiveData = MutableLiveData<UiState>()
    val viewStateLiveData = MutableLiveData<ViewState>()

    private var lastPosition = 0

    private var lastIndex: Int? = null

    private var hasStarted = false

    private var hasFinished = false

    /**
     * Emits StoryChanged only on a real change. wasEmptyStory is true only when the old value is
     * EMPTY, as on the first assignment in init.
     */
    internal var currentStory: Story by observable(Story.EMPTY) { _, old, new ->
        if (old != new) {
            // Uses setValue, so assignments to currentStory must happen on the main thread.
            viewStateLiveData.value = ViewState.StoryChanged(new.isAd, old == Story.EMPTY)
        }
    }

    private val stories = mutableListOf<Story>()

    private var startStoryIndex = 0

    private var openedReason: OpenedReason? = null

    /**
     * The initial value is read while startStoryIndex is still 0. The assignment in init therefore
     * never counts as a backward move.
     */
    var currentStoryIndex: Int by observable(
        startStoryIndex
    ) { _, old, new ->
        if (new < old) {
            // Only a decrease, for example from 3 to 2, posts MovedBackward. postValue lets this
            // be set from any thread.
            viewStateLiveData.postValue(ViewState.MovedBackward(currentStory.isAd))
        }
    }

    private var loadJob: Job? = null

    fun recordActivity(
        eventType: UserActivity.EventType,
        ctaTriggered: ClosedReason? = null,
        action: String? = null,
        page: Page? = inMemoryStoreService.getCurrentPageForStory(currentStory.id).let { index ->
            if (index < currentStory.pages.size) {
                currentStory.pages[index]
            } else null
        },
        reason: OpenedReason? = null,
        view: View? = null
    ) {
        // GlobalScope is not cancelled with the view model, so an event recorded just before
        // finishing still runs.
        GlobalScope.launch(Dispatchers.IO) {
            recordAndSendAnalyticsUseCase.record(
                eventType,
                currentStory,
                page,
                reason,
                ctaTriggered,
                action,
                view
            )
        }
    }

    fun requestFinish(closedReason: ClosedReason? = null, action: String? = null, view: View? = null) {
        logger().log("StoryPagerViewModel: onRequestFinish, storyIndex = $currentStoryIndex, storyId = ${currentStory.id}")

        // The page default is evaluated here, from the story that is current at the time of the
        // call.
        recordActivity(UserActivity.EventType.DISMISSED_STORY, closedReason, action, view = view)

        finishLiveData.value = FinishState.Finished(
            currentStoryIndex, currentStory.id, currentStory.thumbnailUri
        )

        // loadJob is still null if finish comes before the main coroutine has started the ad job.
        loadJob?.cancel()
    }

    sealed class ViewState(private val isAd: Boolean) {
        class StoryChanged(isAd: Boolean, val wasEmptyStory: Boolean) : ViewState(isAd)
        class MovedBackward(isAd: Boolean) : ViewState(isAd)
    }

    override fun onCleared() {
        // Flushes pending activities before the base class clears the view model.
        recordFinalActivitiesUseCase.activityRecorder.flush()
        super.onCleared()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Clears the finish state on stop, so a view that observes again does not receive a stale
        // Finished value.
        finishLiveData.value = null
    }

    init {
        Log.i("StoryPagerViewModel", "init")
        stories.clear()
        // The spacers at both ends put the real stories at indexes 1 to n.
        stories.add(Story.SPACER)
        val storyInfo = getStoriesForPagerUseCase.getStories(startStoryId)
        stories.addAll(storyInfo)
        stories.add(Story.SPACER)

        // Unknown story ids fall back to the first entry after the leading spacer
        startStoryIndex = stories.indexOfFirst { it.id == startStoryId }
            .takeIf { it != -1 } ?: 1
        // With stories a and b the list is spacer, a, b, spacer, so "b" gives index 2. If no
        // stories are returned, index 1 is the trailing spacer.
        currentStoryIndex = startStoryIndex
        currentStory = stories.get(currentStoryIndex)

        logger().log("StoryPagerViewModel: dataLoaded, stories = $stories, startStoryIndex = $startStoryIndex")

        viewModelScope.launch(Dispatchers.Main) {

            // A copy of the list is published, so later changes to stories do not alter the
            // emitted state.
            storiesLiveData.value = StoriesState.Loaded(
                stories.toList(),
                startStoryIndex,
                startPosition
            )
            // Ad combining starts only after the stories have been published, and it receives
            // storyInfo without the spacers.
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                getAndCombineAdsWithStoriesUseCase.combine(storyInfo)
            }
        }
    }

    /**
     * Delegates to requestFinish without an action string.
     */
    fun finish(reason: ClosedReason, view: View?) = requestFinish(reason, view = view)
}
