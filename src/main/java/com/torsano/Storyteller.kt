package com.torsano

import android.app.Activity
import android.content.Context
import android.content.Intent

import network.ApiKeyInterceptor

import com.torsano.domain.Environment
import com.torsano.domain.UiTheme
import com.torsano.domain.UserInput
import com.torsano.services.Error
import com.torsano.services.StorytellerDeepLinkService
import com.torsano.ui.row.StorytellerDelegate
import com.torsano.ui.row.StorytellerRowView

import interaction.ErrorReporter

import logging.LoggingService

import cache.StoryFetcher

import prefs.PrefsService
import prefs.SettingsService

import category.CategoryLoader

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import usecase.ClearStatusStoresUseCase
import usecase.SaveUserActivityStatusUseCase

import org.koin.core.scope.Scope

import di.KoinHolder

class Storyteller {
    companion object {
        /**
         * These getters resolve from the Koin root scope on every access instead of caching the
         * instance.
         */
        private val apiKeyInterceptor: ApiKeyInterceptor
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()
        private val clearStatusStoresUseCase: ClearStatusStoresUseCase
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()
        private val interactionService: ErrorReporter
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()
        internal val loggingService: LoggingService
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()
        private val openStorytellerService: StorytellerDeepLinkService
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()
        internal val prefsService: PrefsService
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()
        internal val saveUserActivityStatusUseCase: SaveUserActivityStatusUseCase
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()
        internal val settingsService: SettingsService
            get() = KoinHolder.koin().scopeRegistry.rootScope.get()

        /**
         * All background work below runs here on the IO dispatcher, detached from any caller's
         * lifecycle.
         */
        private val storyTellerScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
        /**
         * Resolved once, when the companion first initializes, and reused by every preload.
         */
        private val categoryScope: Scope = KoinHolder.koin().getOrCreateScope<StorytellerRowView>("defaultStorytellerScope")

        /**
         * Custom instance host.
         *
         * Setting it also passes the value on to the API key interceptor.
         */
        var customInstanceHost: String? = null
            set(v) {
                field = v
                // Kept in step with the interceptor, so a null host is passed on as null too.
                apiKeyInterceptor.customHost = v
            }

        /**
         * Enables or disables SDK logging.
         *
         * This can be set anytime to temporarily disable/enable logs. Otherwise it defaults to disabled.
         */
        var enableLogging: Boolean = false
            set(v) {
                field = v
                loggingService.setEnabled(v)
            }

        /**
         * Is the SDK initialized?
         *
         * @returns Whether the SDK has completed initialization.
         */
        var isInitialized: Boolean = false
            /**
             * Set to true only after settings load succeeds in initialize.
             */
            internal set

        /**
         * Is the SDK presenting a story?
         *
         * @returns Whether the SDK is currently showing a story.
         */
        var isPresentingStory: Boolean = false
            internal set

        /**
         * Add an object that conforms to the [StorytellerDelegate] listener interface
         * to provide custom logic for some elements of the SDK.
         * @see [StorytellerDelegate]
         */
        var storytellerDelegate: StorytellerDelegate? = null

        /**
         * This sets up the theming, including things like colors and font.
         * @see [UiTheme]
         */
        var theme: UiTheme = UiTheme()

        /**
         * Gets a String representation of the SDK version.
         *
         * @return The version of the library.
         */
        val version
            get() = "5.0.4"

        /**
         * Gets the current API key.
         *
         * @return The currently-set API Key.
         */
        var currentApiKey: String
            get() = prefsService.apiKey()
            internal set(v) = prefsService.saveApiKey(v)

        /**
         * Returns your current environment, falling back to the default one.
         *
         * @return The currently-set environment.
         */
        var currentEnvironment: Environment
            get() = prefsService.environment() ?: prefsService.defaultEnvironment()
            internal set(v) = prefsService.saveEnvironment(v)

        /**
         * Gets the user details currently set in the SDK.
         *
         * @return The currently-set user.
         */
        val currentUser: UserInput?
            get() = prefsService.currentUser() ?: prefsService.defaultUser()

        /**
         * Closes the story/page view if open by broadcasting a finish intent.
         *
         * @param reason Optional reason sent along with the broadcast.
         */
        fun dismissStoryView(reason: String? = null) {
            val context: Context =
                KoinHolder
                    .koin()
                    .scopeRegistry
                    .rootScope
                    .get()
            // A receiver must register for this exact action string and read EXTRA_REASON, which
            // may be null.
            val intent = Intent("finish_story_pager_activity")
            intent.putExtra("EXTRA_REASON", reason)
            context.sendBroadcast(intent)
        }

        /**
         * The initialization function that needs to be run on App start.
         *
         * @param apiKey The API key to use.
         * @param userInput The details identifying the user.
         * @param categoriesToPreload A list of categories to preload the categories and stories for.
         * @param onSuccess A callback indicating success.
         * @param onFailure A callback indicating failure.
         */
        fun initialize(
            apiKey: String,
            userInput: UserInput? = null,
            categoriesToPreload: List<String> = listOf(),
            onSuccess: () -> Unit = {},
            onFailure: (Error) -> Unit = {},
        ) {
            // Reset before the new key is saved, so the interceptor no longer holds the previous
            // key.
            apiKeyInterceptor.apiKey = null
            prefsService.saveApiKey(apiKey)
            // Runs before setUser, so a default id exists even when userInput is null;
            // saveRemoteUserActivityStore falls back to it.
            setDefaultUserDetails()
            userInput?.let { setUser(it) }

            // Load settings, then finish initialization
            loadSettings({
                // Runs only if settings load succeeds; on failure isInitialized keeps its previous
                // value.
                isInitialized = true
                preloadData()
                // The call above preloads with null categories; a non-empty list triggers a
                // second, separate preload.
                if (categoriesToPreload.isNotEmpty()) {
                    preloadData(categoriesToPreload)
                }
                saveRemoteUserActivityStore()
                // The preloads and activity save are launched, not awaited, so onSuccess can run
                // before they finish.
                onSuccess()
            }, { error -> onFailure(error) })
        }

        /**
         * Determine whether a deep link is for the Storyteller SDK.
         *
         * @param deepLink The deep link to check.
         */
        fun isStorytellerDeepLink(deepLink: String): Boolean {
            // Matches a path ending in /open or /go, then one or two 8-4-4-4-12 hex ids, then an
            // optional third. For example, x/go/<id> or x/go/<id>/<id>.
            val regex =
                Regex(
                    """.*/(open|go)(/([0-9a-fA-F]{8})-(([0-9a-fA-F]{4}-){3})([0-9a-fA-F]{12})){1,2}(/([0-9a-fA-F]{8})-(([0-9a-fA-F]{4}-){3})([0-9a-fA-F]{12})|)""",
                )
            // matches needs the whole string, so a trailing slash or a query string makes it fail.
            return regex.matches(deepLink)
        }

        /**
         * A function to open the player via a deep link URL.
         *
         * @param activity The activity to be used to start the player .
         * @param storytellerDeepLink The target deep link. This should be a valid deep link URL.
         * @param onError An error callback.
         */
        fun openDeepLink(
            activity: Activity,
            storytellerDeepLink: String,
            onError: (Error) -> Unit = {},
        ) {
            if (!isStorytellerDeepLink(storytellerDeepLink)) {
                onError(Error.InvalidDeepLinkError(storytellerDeepLink))
                return
            }
            val (storyId, pageId) = StorytellerDeepLinkService.parseDeepLink(storytellerDeepLink)
            // The link can pass the regex and still give no ids. Both null is an error, but one id
            // alone still opens.
            if (storyId == null && pageId == null) {
                onError(Error.InvalidDeepLinkError(storytellerDeepLink))
            } else {
                openStorytellerService.openStory(activity, storyId, pageId, onError)
            }
        }

        /**
         * Open Storyteller player for page.
         *
         * @param activity The activity to be used to start the player .
         * @param pageId The ID for the page you'd like to open in the player.
         * @param onError An error callback.
         */
        fun openPage(
            activity: Activity,
            pageId: String? = null,
            onError: (Error) -> Unit = {},
        ) {
            openStorytellerService.openStory(activity, null, pageId, onError)
        }

        /**
         * Open the player from within your app.
         *
         * @param activity The activity to be used to start the player .
         * @param storyId The ID for the story you'd like to open in the player.
         * @param onError An error callback.
         */
        fun openStory(
            activity: Activity,
            storyId: String? = null,
            onError: (Error) -> Unit = {},
        ) {
            openStorytellerService.openStory(activity, storyId, null, onError)
        }

        /**
         * Set the user details.
         *
         * @param userInput User data for targeting and personalising categories and stories.
         */
        private fun setUser(userInput: UserInput) {
            val existingUser = prefsService.currentUser()
            // The same id only updates the stored details. A differing id first clears interaction
            // data and all status stores, so nothing from the previous user carries over.
            if (existingUser?.id == userInput.id) {
                prefsService.updateUser(userInput)
            } else {
                interactionService.clear()
                interactionService.reset()
                prefsService.setUserChanged(true)
                clearStatusStoresUseCase.storyStore.clear()
                clearStatusStoresUseCase.pageStore.clear()
                clearStatusStoresUseCase.categoryStore.clear()
                // Saved last, so the new user is stored only after the old user's state is
                // cleared.
                prefsService.updateUser(userInput)
            }
        }

        /**
         * private function to load the settings.
         *
         * @param onSuccess A callback indicating success.
         * @param onFailure A callback indicating failure.
         */
        private fun loadSettings(
            onSuccess: () -> Unit,
            onFailure: (Error) -> Unit,
        ) {
            storyTellerScope.launch {
                settingsService.load(onSuccess, onFailure)
            }
        }

        /**
         * Preloads content into memory for the given or previously fetched categories.
         *
         * @param categories List of category strings to preload.
         */
        internal fun preloadData(categories: List<String>? = null) {
            // Loading errors are logged and swallowed. Stories are still cached from whatever the
            // repository holds, or from an empty list.
            storyTellerScope.launch {
                // Preload the category list
                val categoryRepository = categoryScope.get<CategoryLoader>()
                var storyCache = categoryScope.get<StoryFetcher>()
                try {
                    categoryRepository.loadCategories(categoriesToLoad = categories)
                } catch (e: Exception) {
                    loggingService.log("Problem during preloading", e)
                }

                // Stories loaded for the requested categories
                val categoryList = categoryRepository.stories

                // Preload stories
                storyCache.cacheStories(categoryList ?: listOf())
            }
        }

        internal fun saveRemoteUserActivityStore() {
            storyTellerScope.launch {
                // Uses the default user's id when no user is set. Null is passed only if neither
                // exists.
                saveUserActivityStatusUseCase.save(
                    prefsService.currentUser()?.id ?: prefsService.defaultUser()?.id,
                )
            }
        }

        private fun setDefaultUserDetails() {
            // Ensure a default user exists
            if (prefsService.defaultUser() == null) {
                // Created only when none is stored, so an existing default id is kept. The random
                // UUID keeps generated ids distinct.
                val defaultUser =
                    UserInput(
                        "default-${UUID.randomUUID()}",
                    )
                prefsService.saveDefaultUser(defaultUser)
            }
        }

        internal fun clearLocalData() {
            prefsService.clearAll()
            interactionService.clear()
            interactionService.reset()
            // The interceptor key is dropped along with the prefs, leaving no key in memory.
            apiKeyInterceptor.apiKey = null
        }

        internal fun loadLocalSettings(
            onSuccess: () -> Unit,
            onFailure: (Error) -> Unit,
        ) {
            // Unlike loadSettings, this runs on the caller's thread without launching a coroutine.
            settingsService.load(onSuccess, onFailure)
        }
    }
}
