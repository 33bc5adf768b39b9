/*
 * Shows a horizontal RecyclerView row of story tiles backed by a StoryRowViewModel, which is
 * looked up on the host FragmentActivity under this row's Koin scope id. When the view is
 * attached, it subscribes to the view model's data, events and visible-item LiveData: data feeds
 * the adapter, events start StoryPagerActivity, and visible items are reported to the delegate.
 * Detaching removes those subscriptions. Setting the delegate installs listeners on three
 * scope-held observables, which forward repository, pager and interaction callbacks to the row
 * delegate or the global Storyteller delegate. When the host activity is destroyed, the listeners
 * are cleared and the scope is closed after a delay.
 */
package com.torsano.ui.row

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.playAnimation
import com.squareup.picasso.Picasso
import com.torsano.R
import com.torsano.Storyteller
import com.torsano.domain.ClientAd
import com.torsano.domain.ClientStory
import com.torsano.domain.Story
import com.torsano.domain.StorytellerRowViewCellType
import com.torsano.domain.UiTheme
import com.torsano.domain.UserActivity
import com.torsano.domain.UserActivityData
import com.torsano.services.Error.InvalidDeepLinkError
import com.torsano.services.StorytellerDeepLinkService
import com.torsano.ui.pager.StoryPagerActivity
import datasource.PagerRepository
import datasource.PreferencesRepository
import datasource.PreloadInitialPagesUseCase
import di.getStorytellerKoin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import observers.InteractionListener
import observers.InteractionObservable
import observers.InvalidContextException
import observers.PagerActivityListener
import observers.PagerActivityObservable
import observers.StoryRepoListener
import observers.StoryRepoObservable
import observers.ViewModelFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.ListsRepository
import rowadapter.RowEvent
import rowadapter.StoryAdapter
import rowadapter.StoryItemDecoration
import rowadapter.StoryRowData
import storylist.StoryListProvider
import viewholder.StoryViewHolder

/**
 * Displays a horizontal row of story icons.
 *
 * This view supports the *cellType*, *cellSpacing*, *insetLeft* and *insetRight* attributes
 * of the **StorytellerRowView** styleable.
 * The *cellSpacing* attribute can be used to manually specify the spacing between cells.
 *
 * @property cellSpacing Spacing between cells in pixels.
 * @property cellType The shape of the cells.
 * @property insetLeft Spacing for the left side of the row's content, in pixels.
 * @property insetRight Spacing for the right side of the row's content, in pixels.
 * @property storytellerRowViewDelegate The delegate for receiving events.
 */
class StorytellerRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    // Koin scope owned by this row, keyed by the view's hash code
    internal val scope: Scope by getStorytellerKoin().inject {
        // The scope parameter is this instance's hash code as a string; scope.id is used below as
        // the view-model key and is passed to the pager activity.
        parametersOf(this.hashCode().toString())
    }

    /**
     * Reading viewModel here creates it on first use, so this setter throws
     * InvalidContextException if the context is not a FragmentActivity.
     */
    var categories: List<String>? = null
        set(value) {
            field = value
            viewModel.categories = value
        }

    private val defaultCellSpacing: Int =
        resources.getDimensionPixelSize(R.dimen.storyteller_storiesRow_spacing_storyItem)

    private val defaultCellType: StorytellerRowViewCellType =
        StorytellerRowViewCellType.fromValue(
            resources.getInteger(R.integer.storyteller_default_cellType)
        )

    /**
     * Each of these setters runs once during init, before any decoration exists; at that point
     * updateItemDecoration returns early.
     */
    var cellSpacing: Int = defaultCellSpacing
        set(value) {
            field = value
            updateItemDecoration()
            invalidate()
            requestLayout()
        }
    var cellType: StorytellerRowViewCellType = defaultCellType
        set(value) {
            field = value
            refreshAdapter()
        }
    /**
     * Insets and spacing are applied only through the rebuilt StoryItemDecoration.
     */
    var insetLeft = 0
        set(value) {
            field = value
            updateItemDecoration()
        }
    var insetRight = 0
        set(value) {
            field = value
            updateItemDecoration()
        }
    var scrollToStartOnRefresh: Boolean = true
    var storytellerRowViewDelegate: StorytellerRowViewDelegate? = null
        set(value) {
            field = value
            // Assigning the current value back makes LiveData notify active observers again; for
            // Idle the events observer does nothing.
            if (viewModel.events.value is RowEvent.Idle) {
                viewModel.events.value = viewModel.events.value
            }
            // The repository and pager listeners capture the delegate passed in, so they are
            // rebuilt each time the delegate changes.
            setPagerActivityObservable(value)
            setStoryRepoObservable(value)
            setInteractionRepoObservable()
        }
    /**
     * Keying by scope.id gives each row in the same activity its own view model, while one row
     * instance gets the same view model each time it re-attaches.
     */
    internal val viewModel: StoryRowViewModel by lazy {
        (context as? FragmentActivity ?: throw InvalidContextException())
                .run {
                    ViewModelProviders
                            .of(this, ViewModelFactory(RowViewModelCreator(this@StorytellerRowView)))
                            .get(scope.id, StoryRowViewModel::class.java)
                }
    }

    internal val storyListAdapter: StoryAdapter by lazy {
        // Starts with placeholder stories, so tiles render before real data arrives; two Picasso
        // instances are injected: the default one and the one qualified "fast".
        StoryAdapter(
            StoryRowData.placeholder().placeholderStories().toMutableList(),
            Storyteller.theme.uiStyle,
            mainTheme,
            rowTheme,
            cellType,
            getStorytellerKoin().get<Logger>(),
            getStorytellerKoin().get<Picasso>(),
            getStorytellerKoin().get<Picasso>(named("fast"))
        )
    }

    private val dataObserver by lazy {
        Observer<StoryRowData> { rowData ->
            if (rowData == null) return@Observer
            // Ad entries are dropped before display; the second argument is true unless the row
            // data is a reset.
            storyListAdapter.updateData(rowData.stories.filter { !it.isAd }, !rowData.isReset())
            if (scrollToStartOnRefresh) {
                scrollToPosition(0)
            }
        }
    }
    private val eventsObserver: Observer<RowEvent> by lazy {
        Observer<RowEvent> { event ->
            if (event == null) return@Observer
            // Opening from a tile passes the tile view and its index as a string, with the flag
            // set to true and no page id; OpenStory passes a page id, false, and the event's own
            // animated value.
            when (event) {
                is RowEvent.RefreshTheme -> refreshAdapter()
                is RowEvent.OpenStoryFromTile -> StoryPagerActivity.start(
                        context, scope.id, event.storyId, null,
                        mainTheme.getPrimaryColor(context),
                        Storyteller.theme.uiStyle, true, event.view, event.index.toString(),
                        animated = true)
                is RowEvent.OpenStory -> StoryPagerActivity.start(
                        context, scope.id, event.storyId, event.pageId,
                        mainTheme.getPrimaryColor(context),
                        Storyteller.theme.uiStyle, false,
                        animated = event.animated)
                is RowEvent.Idle -> {
                }
            }
        }
    }

    private val visibleItemObserver by lazy {
        Observer<Story> { story ->
            if (story.isPlaceholder) return@Observer
            // Returns early when the story is no longer in the adapter's list; otherwise it
            // reports a 1-based position, so the first tile (index 0) is reported as 1.
            val index = storyListAdapter.stories.indexOf(story)
            if (index == -1) return@Observer
            storytellerRowViewDelegate?.tileBecameVisible(index + 1)
        }
    }

    /**
     * Registered on the host activity's lifecycle when the view is attached, so teardown follows
     * the activity's ON_DESTROY rather than view detachment.
     */
    private val onDestroyActivityObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            onActivityDestroyed()
        }
    }
    private val onScrollListener by lazy {
        RowScrollListener(this)
    }

    init {
        // Attributes are read inside try so that recycle runs in the finally block even if parsing
        // throws; each assignment goes through the property setters, and setting cellType already
        // creates the adapter lazily via refreshAdapter.
        context.theme.obtainStyledAttributes(attrs, R.styleable.StorytellerRowView, 0,
                0).apply {
            try {
                cellType = StorytellerRowViewCellType.fromValue(
                        getInt(R.styleable.StorytellerRowView_cellType,
                                defaultCellType.value)
                )
                cellSpacing = getDimensionPixelSize(
                        R.styleable.StorytellerRowView_cellSpacing, defaultCellSpacing)
                insetLeft = getDimensionPixelSize(R.styleable.StorytellerRowView_insetLeft, 0)
                insetRight = getDimensionPixelSize(R.styleable.StorytellerRowView_insetRight,
                        0)
            } finally {
                recycle()
            }
        }
        // Installs a pager listener with no delegate at construction, so dismiss animations and
        // scroll syncing work before any delegate is assigned.
        setPagerActivityObservable(null)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = storyListAdapter
        // This adds the single decoration that later updates replace at index 0.
        addItemDecoration(StoryItemDecoration(context, insetLeft, insetRight, cellSpacing))
        updateItemDecoration()
        // With no item animator, adapter updates apply without change animations.
        itemAnimator = null
        // Disabling clipping lets children and their animations draw outside their own and the
        // row's bounds.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * These getters re-read UiTheme from the context on every access, so refreshAdapter picks up
     * current values.
     */
    private val mainTheme get() = UiTheme.fromContext(context).main

    private val rowTheme get() = UiTheme.fromContext(context).row

    private val storytellerDelegate get() = Storyteller.storytellerDelegate

    private fun onActivityDestroyed() {
        scope.get<PagerActivityObservable>().listener = null
        scope.get<StoryRepoObservable>().listener = null
        scope.get<InteractionObservable>().listener = null
        storytellerRowViewDelegate = null
        storyListAdapter.listener = null
        // Closing is deferred 2500 ms on a GlobalScope coroutine, so objects held by the scope
        // stay resolvable until then.
        GlobalScope.launch {
            delay(2500)
            scope.close()
        }
    }

    /**
     * Keeps exactly one decoration by swapping the one at index 0 for a new one built from the
     * current insets and spacing.
     */
    private fun updateItemDecoration() {
        if (itemDecorationCount == 0) return
        removeItemDecoration(getItemDecorationAt(0))
        addItemDecoration(StoryItemDecoration(context, insetLeft, insetRight, cellSpacing))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner ?: return).let {
            it.lifecycle.run {
                addObserver(viewModel)
                removeObserver(onDestroyActivityObserver)
                addObserver(onDestroyActivityObserver)
            }
            storyListAdapter.listener = viewModel
            viewModel.data.observe(it, dataObserver)
            viewModel.events.observe(it, eventsObserver)
            viewModel.visibleItem.observe(it, visibleItemObserver)
            addOnScrollListener(onScrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        // The lifecycle observers added on attach are left in place, so the view model and the
        // destroy hook stay registered with the activity after detach.
        super.onDetachedFromWindow()
        viewModel.run {
            data.removeObserver(dataObserver)
            events.removeObserver(eventsObserver)
            visibleItem.removeObserver(visibleItemObserver)
            removeOnScrollListener(onScrollListener)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // When the row becomes visible, it reposts the repository's current stories through the
        // filter; a null value becomes an empty list, and postValue delivers the update
        // asynchronously on the main thread.
        if (visibility == View.VISIBLE) {
            (scope.get<StoryListProvider>()).run {
                storyRepository.storiesLiveData().postValue(
                        storyFilter.filter(storyRepository.storiesLiveData().value ?: listOf()))
            }
        }
    }

    // Multi-touch gestures are consumed without being dispatched
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true marks the event as handled, so neither RecyclerView scrolling nor the
        // tiles see multi-pointer touches.
        if (ev != null && ev.pointerCount > 1) return true
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reloads the data in the row.
     */
    fun reloadData() {
        viewModel.reloadData()
    }

    /**
     * Opens a specific story from the deep link.
     *
     * @param storytellerDeepLink The string deep link
     * @param animated Whether the transition to the pager should be animated or not
     * @param onError A function that takes in an error if one occurs
     */
    fun openDeepLink(storytellerDeepLink: String,
                     animated: Boolean = true,
                     onError: (com.torsano.services.Error) -> Unit = {}) {
        val (storyList, storyId) = StorytellerDeepLinkService.parse(
                storytellerDeepLink)
        // The error callback fires only when the link yields neither a list nor a story id;
        // otherwise both parsed values go to the view model, even if one of them is null.
        if (storyList == null && storyId == null) {
            return onError(InvalidDeepLinkError(storytellerDeepLink))
        }
        viewModel.open(storyList, storyId, animated, onError)
    }

    /**
     * Opens a story by ID.
     *
     * @param storyId The story to display, or `null`.
     * @param animated Whether the transition to the pager should be animated or not.
     * @param onError A function that takes in an error if one occurs.
     */
    fun openStory(storyId: String? = null,
                  animated: Boolean = true,
                  onError: (com.torsano.services.Error) -> Unit = {}) {
        viewModel.open(storyId, null, animated, onError)
    }

    /**
     * Opens a page by ID.
     *
     * @param pageId The page to display, or `null`.
     * @param animated Whether the transition to the pager should be animated or not.
     * @param onError A function that takes in an error if one occurs.
     */
    fun openPage(pageId: String? = null,
                 animated: Boolean = true,
                 onError: (com.torsano.services.Error) -> Unit = {}) {
        viewModel.open(null, pageId, animated, onError)
    }

    /**
     * Copies the current themes, cell type and UI style into the adapter; reassigning the same
     * adapter makes RecyclerView discard its views and bind them again with those values.
     */
    private fun refreshAdapter() {
        updateItemDecoration()
        storyListAdapter.run {
            mainTheme = this@StorytellerRowView.mainTheme
            rowTheme = this@StorytellerRowView.rowTheme
            cellType = this@StorytellerRowView.cellType
            uiStyle = Storyteller.theme.uiStyle
        }
        adapter = storyListAdapter
    }

    private fun setStoryRepoObservable(storytellerRowViewDelegate: StorytellerRowViewDelegate?) {
        // Repository callbacks reach the delegate through post, which runs them on the UI thread;
        // ad requests instead go straight to the global delegate without posting.
        scope.get<StoryRepoObservable>().listener = object : StoryRepoListener {
            override fun onLoadStarted() {
                post { storytellerRowViewDelegate?.onStoryDataLoadStarted() }
            }

            override fun onLoadComplete(isPrefetched: Boolean, error: com.torsano.services.Error?,
                                        storyCount: Int) {
                post {
                    storytellerRowViewDelegate?.onStoryDataLoadComplete(isPrefetched, error,
                            storyCount)
                }
            }

            override fun getAdsForRow(currentStories: List<ClientStory>,
                                      onComplete: (List<ClientAd>) -> Unit) {
                storytellerDelegate?.getAdsForRow(currentStories, onComplete)
            }
        }
    }

    private fun setInteractionRepoObservable() {
        // These repositories are resolved once, when the listener is installed, and captured by
        // it.
        val pagerRepo = scope.get<PagerRepository>()
        val prefs = scope.get<PreferencesRepository>()
        val listsRepo = scope.get<ListsRepository>()
        scope.get<InteractionObservable>().listener = object : InteractionListener {
            override fun configureSwipeUpWebView(webView: WebView, id: String?, bitmap: Bitmap?) {
                storytellerDelegate?.configureSwipeUpWebView(webView, id, bitmap)
            }

            override fun onUserActivityOccurred(userActivity: UserActivity) {
                // The delegate gets the activity type plus data assembled from the pager
                // repository, preferences, the activity itself and the current lists.
                storytellerDelegate?.onUserActivityOccurred(userActivity.type,
                        UserActivityData.from(pagerRepo,
                                prefs, userActivity,
                                listsRepo.getLists()))
            }

            override fun userSwipedUpToApp(inAppUrl: String) {
                storytellerDelegate?.userSwipedUpToApp(inAppUrl)
            }
        }
    }

    private fun setPagerActivityObservable(storytellerRowViewDelegate: StorytellerRowViewDelegate?) {
        val listsRepo: ListsRepository = scope.get()
        val preloadInitialPagesUseCase: PreloadInitialPagesUseCase = scope.get()
        scope.get<PagerActivityObservable>().listener = object : PagerActivityListener {
            // The story's tile is searched for among the laid-out children by tag; if the story is
            // not in the adapter or its tile is not on screen, onResult receives a null view.
            override fun prepareDismissAnimation(stopStoryId: String,
                                                 onResult: (Context, View?) -> Unit) {
                val index = storyListAdapter.stories.map { it.id }.indexOf(stopStoryId)
                if (index < 0) return onResult(context, null)
                val view: View = children
                        .firstOrNull { it.tag == stopStoryId } ?: return onResult(context, null)
                // The tile pops, its snapshot image is filled with a bitmap of the tile, and the
                // adapter's anchor view is returned as the dismiss target.
                view.playAnimation(R.anim.storyteller_pop)
                view.run {
                    findViewById<AppCompatImageView>(R.id.storyteller_storyItem_snapshot)
                            .setImageBitmap(with(StoryViewHolder) { view.snapshot() })
                    onResult(this@StorytellerRowView.context, storyListAdapter.findAnchorView(this))
                }
            }

            override fun scrollToStory(currentStoryId: String) {
                val index = storyListAdapter.stories.map { it.id }.indexOf(currentStoryId)
                // Scrolls only when the story id is in the adapter's list.
                if (index >= 0) {
                    layoutManager?.smoothScrollToPosition(this@StorytellerRowView, null,
                            index)
                }
            }

            override fun onDismissed() {
                // Each tile's anchor view is made fully opaque again on its next frame.
                children.forEach {
                    val anchorView = storyListAdapter.findAnchorView(it)
                    anchorView.post {
                        anchorView.alpha = 1f
                    }
                }
                storytellerRowViewDelegate?.onStoryDismissed()
                listsRepo.clear()
                scrollToStartOnRefresh = true
                // Preloading the initial pages is posted so that it runs after the current
                // dismissal work.
                post {
                    preloadInitialPagesUseCase.pagePreloader.preload(
                            preloadInitialPagesUseCase.pageSource.initialPages())
                }
                (adapter as? StoryAdapter)?.stories?.forEachIndexed { index, story: Story ->
                    (findViewHolderForAdapterPosition(
                            index) as? StoryViewHolder)?.snapshotImage?.setImageBitmap(null)
                }
            }
        }
    }
}
