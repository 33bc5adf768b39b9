/*
 * Turns a Storyteller deep link into a story id and page id, then opens the story pager for that
 * story from a host Activity. openStory works in the Activity's lifecycle scope. It registers this
 * service as a lifecycle observer on the main thread, runs the deep-link use case on the IO
 * dispatcher, and checks the story id, falling back to the story that owns the given page. It then
 * puts the navigator, delegate and content adapters into shared holders and starts
 * StoryPagerActivity. Failures reach the caller's onError callback on the main dispatcher.
 */
package com.torsano.services

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torsano.Storyteller
import com.torsano.domain.StoryPlaybackMode
import com.torsano.domain.UiTheme
import com.torsano.ui.pager.StoryPagerActivity
import d1.ErrorReporter
import j1.DeepLinkUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l1.ConfigProvider
import l1.ContainsStoryUseCase
import l1.GetStoriesAndAdsUseCase
import l1.GetStoriesUseCase
import n1.ActivityHolder
import n1.ContentHolder
import n1.DelegateHolder
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import v0.ActivityCompatUtils
import x0.KoinHolder
import y0.PageFinder
import z0.ActivityNavigator
import z0.ContentAdapter
import z0.DelegateAdapter
import z0.ErrorDispatcher

internal class StorytellerDeepLinkService : KoinScopeComponent, LifecycleObserver {

    companion object {
        /**
         * Returns (null, null) for strings that are not Storyteller deep links, and otherwise
         * reads path segments by position. For example, https segments [x, abc, p1] give ("abc",
         * "p1"), while custom-scheme segments [abc] give ("abc", null) because getOrNull returns
         * null past the end.
         */
        fun parseDeepLink(storytellerDeepLink: String): Pair<String?, String?> {
            val isDeepLinkReference = Storyteller.isStorytellerDeepLink(storytellerDeepLink)
            if (!isDeepLinkReference) {
                return Pair(null, null)
            }
            val uri = ActivityCompatUtils.parseUri(storytellerDeepLink)
            // https links carry one extra leading path segment before the story id
            val isHttps = uri?.scheme == "https"
            val storyIdPosition = if (isHttps) 1 else 0
            val pageIdPosition = if (isHttps) 2 else 1
            val storyId = uri.pathSegments.getOrNull(storyIdPosition)
            val pageId = uri.pathSegments.getOrNull(pageIdPosition)
            return Pair(storyId, pageId)
        }
    }

    /**
     * Taken from the root Koin scope under the "deepLinkScope" qualifier. The injected members
     * below are resolved lazily from it, and its id is passed to the pager.
     */
    override val scope: Scope = KoinHolder.koin().scopeRegistry.rootScope.get<Scope>(named("deepLinkScope"))

    private val deepLinkUseCase by inject<DeepLinkUseCase>()
    private val resourceProvider by inject<ErrorReporter>()
    private val configProvider by inject<ConfigProvider>()
    private val receiverProvider by inject<GetStoriesUseCase>()
    private val pageRepository by inject<GetStoriesAndAdsUseCase>()
    private val storyIdValidator by inject<ContainsStoryUseCase>()
    private val delegateHolder by inject<DelegateHolder>()
    private val activityHolder by inject<ActivityHolder>()
    private val contentHolder by inject<ContentHolder>()
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    fun openStory(activityContext: Activity, storyId: String, pageId: String?, onError: (error: Error) -> Unit) {
        val uiTheme = UiTheme.forActivity(activityContext)
        // The Activity must be a LifecycleOwner, or this throws before any coroutine is launched.
        val lifecycleOwner = activityContext as? LifecycleOwner ?: throw UnsupportedOperationException()
        lifecycleOwner.lifecycleScope.launch(ioDispatcher) {
            withContext(mainDispatcher) {
                // Lifecycle observers must be added on the main thread, so this step switches away
                // from IO.
                lifecycleOwner.lifecycle.addObserver(this@StorytellerDeepLinkService)
            }
            try {
                deepLinkUseCase.execute(storyId, pageId)
            } catch (e: Exception) {
                // Any exception from the use case is sent to onError on the main thread and ends
                // the coroutine, so nothing below runs.
                return@launch withContext(mainDispatcher, ErrorDispatcher.dispatchError(onError, e))
            }
            val exists = storyIdValidator.contains(storyId)
            // When the story id is unknown, pageId is looked up among the loaded pages and that
            // page's story id is used. If neither step gives an id, the result is empty and fails
            // the blank check below.
            val validatedStoryId = if (exists) {
                storyId
            } else {
                PageFinder.find(pageRepository.getPages(), pageId)?.storyId
            } ?: ""
            
            // The fallback id is checked again, so a page whose story is not contained still takes
            // the error branch.
            if (validatedStoryId.isNotBlank() && storyIdValidator.contains(validatedStoryId)) {
                val delegate = Storyteller.storytellerDelegate
                // The holders are filled before StoryPagerActivity.start, so they are already set
                // when the pager is launched.
                activityHolder.navigator = ActivityNavigator(activityContext)
                delegateHolder.adapter = DelegateAdapter(delegate)
                contentHolder.adapter = ContentAdapter(delegate, this@StorytellerDeepLinkService)
                val mainColor = uiTheme.main.getPrimaryColor(activityContext)
                StoryPagerActivity.start(
                    activityContext,
                    this@StorytellerDeepLinkService.scope.id,
                    validatedStoryId,
                    pageId,
                    mainColor,
                    Storyteller.theme.uiStyle,
                    startingFromStoryRings = false,
                    initialCategoryTags = null,
                    source = "",
                    playbackMode = StoryPlaybackMode.DEEP_LINK,
                    isDefaultShareUrl = false
                )
            } else {
                // The not-found error carries pageId when one was given, and otherwise the
                // resolved story id.
                withContext(
                    mainDispatcher,
                    ErrorDispatcher.dispatchError(onError, Error.ContentNotFoundError(pageId ?: validatedStoryId))
                )
            }
        }
    }
}
