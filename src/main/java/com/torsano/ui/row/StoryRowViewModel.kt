/*
 * Backs a row of stories by merging the repository's story list and the stored user input into one
 * MediatorLiveData. A valid user input starts a background fetch through the deep-link use case,
 * and the repository's next emission replaces the row contents. Clicks and openStory report to the
 * view as one-shot StoryRowEvent values on viewEvents. Stories that newly enter
 * currentlyVisibleItems are pushed one by one into dismissedStories.
 */
package com.torsano.ui.row

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c1.DownloadService
import com.torsano.domain.Story
import com.torsano.domain.UserInput
import com.torsano.services.Error
import f1.LoggingService
import i1.PrefsService2
import j1.DeepLinkUseCase
import j1.StoriesRowRepository
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l1.ContainsStoryUseCase
import l1.GetStoriesAndAdsUseCase
import org.koin.core.scope.Scope
import w1.StoryClickListener
import w1.StoryRowData
import w1.StoryRowEvent
import y0.PageFinder
import z0.ErrorMapper

internal class StoryRowViewModel(
    scope: Scope,
    private var categories: List<String>?,
    downloadService: DownloadService,
    storiesRowRepo: StoriesRowRepository,
    private val storyService: DeepLinkUseCase,
    private val prefsService: PrefsService2,
    private val loggingService: LoggingService,
    private val getStoriesAndAdsUseCase: GetStoriesAndAdsUseCase,
    private val containsStoryUseCase: ContainsStoryUseCase
) : StoryClickListener,
    ViewModel(), LifecycleObserver {

    private val rowData = MediatorLiveData<StoryRowData>()
    val viewEvents = MutableLiveData<StoryRowEvent?>()
    val dismissedStories = MutableLiveData<Story>()

    /**
     * Only stories present in the new list but absent from the old one are posted, each as its own
     * value; for example old [A, B] and new [B, C] posts C only. Because the setter uses
     * LiveData.value, it must run on the main thread.
     */
    internal var currentlyVisibleItems by Delegates.observable(emptyList<Story>()) { _, old, new ->
        if (old != new) {
            // diff old and new lists
            new.subtract(old).forEach { item ->
                dismissedStories.value = item
            }
        }
    }

    /**
     * Holds the fetch started by loadStories, so repeated user inputs do not start overlapping
     * fetches.
     */
    private var currentJob: Job? = null

    init {
        // MediatorLiveData delivers these sources only while rowData has an active observer, and
        // the callbacks then run on the main thread.
        rowData.addSource(storiesRowRepo.getStories()) { storiesObserved(downloadService, it) }
        rowData.addSource(prefsService.userInput) { userObserved(it) }
    }

    private fun storiesObserved(downloadService: DownloadService, stories: List<Story>) {
        loggingService.debug("StoryRowViewModel: storiesObserved, ${stories.size} stories")
        // With no row value yet, DEFAULT stands in, so the empty-state check below applies to the
        // default row.
        val data = rowData.value ?: StoryRowData.DEFAULT
        // Before the row has any value and with no stories, a default in empty state is published as is.
        if (stories.isEmpty() && data.isEmptyState() && rowData.value == null) {
            loggingService.debug("StoryRowViewModel: storiesObserved, stories null and isEmptyState")
            rowData.value = data
        } else when {
            // Any other empty list resets the row to the DEFAULT placeholders rather than keeping
            // stale stories.
            stories.isEmpty() -> {
                loggingService.debug("StoryRowViewModel: storiesObserved, stories empty, populating with the default placeholders")
                rowData.value = StoryRowData.DEFAULT
            }
            else -> {
                // The download service is cleaned before each non-empty list is published.
                downloadService.clean()
                rowData.value = StoryRowData(stories)
            }
        }
    }

    private fun userObserved(user: UserInput?) {
        loggingService.debug("StoryRowViewModel: userObserved, user = $user")
        // A null input is ignored, INVALID becomes an error event, and every other input triggers
        // a fetch.
        if (user == null) {
            // do nothing
        } else if (user == UserInput.INVALID) {
            viewEvents.value = StoryRowEvent.Error(Error.InvalidUserError)
        } else {
            loadStories()
        }
    }

    private suspend fun fetchData(): com.torsano.services.Error? {
        // Returns null on success; any Exception is logged and mapped to an Error, so callers test
        // for null instead of catching.
        return try {
            storyService.fetchStories(categories)
            null
        } catch (ex: Exception) {
            loggingService.error("fetchData FAILED", ex)
            ErrorMapper.map(ex)
        }
    }

    private suspend fun navigateToStory(storyId: String, pageId: String?, isDeepLink: Boolean) {
        // Callers run on Dispatchers.IO, and LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            viewEvents.value =
                StoryRowEvent.NavigateToStory(storyId, pageId, isDeepLink)
        }
    }

    override fun onStoryClicked(story: Story, itemView: View) {
        loggingService.debug("StoryRowViewModel: onStoryClicked, story = $story, itemView = $itemView")
        val data = rowData.value ?: StoryRowData.DEFAULT
        // The index is -1 when the clicked story is not in the current row data.
        val index = data.stories.indexOfFirst { it.id == story.id }

        // Prefers the play card of the story's initial page and falls back to the thumbnail when
        // that page or its URI is missing.
        val uri = story.getPage(story.initialPageId)?.playCardUri ?: story.thumbnailUri

        val hasOnboarded =
            prefsService.prefs.getBoolean("StorytellerPrefs.PREFS_KEY_ONBOARDING", false)
        viewEvents.value = StoryRowEvent.StoryClicked(
            story.id,
            index,
            hasOnboarded,
            itemView,
            uri
        )
        // Clearing right after the event is posted means an observer that attaches later sees null
        // instead of replaying the click.
        viewEvents.value = null
    }

    private fun loadStories() {
        loggingService.debug("StoryRowViewModel: loadStories")
        // a load that is still running is left alone
        if (currentJob?.isActive != true) {
            currentJob?.cancel()
            currentJob = null
            currentJob = viewModelScope.launch(Dispatchers.IO) {
                fetchData()
            }
        }
    }

    fun openStory(
        storyId: String?,
        pageId: String?,
        isDeepLink: Boolean,
        onFailed: (Error) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fetches first when no stories are cached, so a page id can be resolved to its story.
            if (getStoriesAndAdsUseCase.getStories().isEmpty()) {
                fetchData()
            }
            // without a story id, use the story that owns the given page
            val id = storyId
                ?: PageFinder.findPage(getStoriesAndAdsUseCase.getStories(), pageId)?.storyId
                ?: ""
            // A story that is already known opens without a second fetch.
            if (containsStoryUseCase.contains(id)) {
                navigateToStory(id, pageId, isDeepLink)
                return@launch
            }
            // Refreshes once more before giving up; for example, a story added on the server after
            // the first fetch is found here.
            val error = fetchData()
            if (error == null) {
                if (containsStoryUseCase.contains(id)) {
                    navigateToStory(id, pageId, isDeepLink)
                } else {
                    withContext(Dispatchers.Main) {
                        // The page id, when given, is reported as the missing content in
                        // preference to the story id.
                        onFailed(Error.ContentNotFoundError(pageId ?: id))
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Every fetch failure is reported as InvalidUserError, whatever error
                    // fetchData mapped.
                    onFailed(Error.InvalidUserError)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Drops any pending event so it is not delivered again when the view starts.
        viewEvents.value = null
    }
}
