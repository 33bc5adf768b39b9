/*
 * Shows a link inside an in-app WebView, with a header, a progress bar and a menu for back,
 * forward, refresh, share and open-in-browser. The URL and branding color come from the launching
 * intent's extras and are handed to a Koin-provided LinkViewModel. Page progress goes from the
 * WebChromeClient into the view model's viewState. The activity observes that state between
 * onStart and onStop to tint the bar, load the URL and reveal the page. The close button and back
 * press both set exitEvent, whose observer finishes the activity with a slide-down animation.
 */
package com.torsano.ui.link

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.torsano.R
import com.torsano.domain.UiTheme
import n1.BaseActivity
import n1.IntentUtils
import org.koin.core.parameter.parametersOf
import p1.LinkViewModel
import p1.LinkViewState
import p1.LinkWebViewClient
import logging.LoggingService
import v0.ActivityCompatUtils
import w0.ActivityLinkBinding

internal class LinkActivity : BaseActivity(R.layout.storyteller_activity_link) {

    /**
     * Created on first access without synchronization. The first access comes from loadLink at the
     * end of onCreate or from a later callback, so the empty-URL check there runs before the !!
     * unwraps in the parameters lambda.
     */
    private val viewModel: LinkViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyLambda(this, null, ViewModelOwnerLambda(this)) {
            // Koin receives the URL first and the branding color second. getInt gives 0 when the
            // color extra is absent.
            parametersOf(intent.extras!!.getString("EXTRA_LINK_URL")!!, intent.extras!!.getInt("EXTRA_BRANDING_COLOR"))
        }
    )

    private lateinit var binding: ActivityLinkBinding

    /**
     * Held lazily so the same instance is passed to observe in onStart and to removeObserver in
     * onStop; a fresh lambda each time could not be removed.
     */
    private val progressObserver: Observer<LinkViewState> by lazy {
        Observer { updateProgress(this, it) }
    }

    private val exitObserver: Observer<LinkEvent> by lazy {
        Observer { finishWithExit(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Plays the slide-up animation as the activity opens, before super.onCreate.
        overridePendingTransition(R.anim.storyteller_slide_up, -1)
        super.onCreate(savedInstanceState)

        binding = ActivityLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.moreButton.setOnClickListener {
            showMoreMenu(this)
        }
        binding.dismissArea.setOnClickListener {
            onDismissClick(this)
        }
        binding.backButton.setOnClickListener {
            goBack(binding,this)
        }
        binding.forwardButton.setOnClickListener {
            goForward(binding,this)
        }
        binding.refreshButton.setOnClickListener {
            reloadPage(binding)
        }
        binding.shareButton.setOnClickListener {
            shareLink(this,binding)
        }
        binding.openNewButton.setOnClickListener {
            openInBrowser(this,binding)
        }

        // A missing or empty URL closes the screen before any WebView setup or view-model access.
        if (intent.extras?.getString("EXTRA_LINK_URL").isNullOrEmpty()) {
            finish()
            return
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // With no state yet, a fresh one is built from the view model's URL and color at
                // progress 0. Only progress is changed when the state is written back.
                val state = viewModel.viewState.value ?: LinkViewState(viewModel.url, viewModel.brandingColor, 0)
                viewModel.viewState.value = state.copy(progress = newProgress)

                binding.title.text = view?.title
            }
        }
        binding.webView.webViewClient = LinkWebViewClient(this)
        // JavaScript, DOM storage and databases are on, content and file access are off, and
        // scripts may open windows without a user gesture.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = false
            allowFileAccess = false
            databaseEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        binding.closeButton.setOnClickListener { requestExit(this@LinkActivity) }

        // Night-mode colors for the header. The theme block below sets the title, subtitle,
        // header, menu and close icon again.
        if (ActivityCompatUtils.isNightMode(this)) {
            binding.closeButton.setImageResource(R.drawable.storyteller_ic_close_white)
            binding.title.setTextColor(ContextCompat.getColor(this, R.color.storyteller_white70))
            binding.subTitle.setTextColor(ContextCompat.getColor(this, R.color.storyteller_white70))
            binding.headerBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.storyteller_textSecondary))
        } else {
            binding.closeButton.setImageResource(R.drawable.storyteller_ic_close_webview)
            binding.title.setTextColor(ContextCompat.getColor(this, R.color.storyteller_textSecondary))
            binding.subTitle.setTextColor(ContextCompat.getColor(this, R.color.storyteller_textSecondary))
            binding.headerBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.storyteller_textSecondary))
        }
        binding.moreMenu.setBackgroundResource(R.color.storyteller_textSecondary)

        // This runs last, so its values are the ones left on screen. Dark theme uses the primary
        // text color with white icons, and light theme uses the secondary text color with black
        // icons.
        val isDarkTheme = UiTheme.isNight(this)
        val theme = UiTheme.theme(this)
        val textColor = if (isDarkTheme) theme.main
            .getPrimaryTextColor(this) else theme.main.getSecondaryTextColor(this)
        val iconColor = if (isDarkTheme) android.R.color.white else
            android.R.color.black
        val color = resources.getColor(iconColor)
        binding.let {
            it.title.setTextColor(textColor)
            it.subTitle.setTextColor(textColor)
            it.shareButton.setTextColor(textColor)
            it.openNewButton.setTextColor(textColor)
            it.headerBackground.setBackgroundResource( if (isDarkTheme) R.color.storyteller_textSecondary else R.color.storyteller_white70)
            it.moreMenu.setBackgroundResource( if (isDarkTheme) R.color.storyteller_textSecondary else R.color.storyteller_white)
            it.closeButton.setImageResource(if (isDarkTheme) R.drawable.storyteller_ic_close_white else R.drawable.storyteller_ic_close_webview)
            it.backButton.setColorFilter(color)
            it.forwardButton.setColorFilter(color)
            it.refreshButton.setColorFilter(color)
            it.moreButton.setColorFilter(color)
        }

        // Starts loading only after the clients and settings above are in place.
        viewModel.loadLink()
    }

    override fun onStart() {
        super.onStart()
        // Observers are attached only while started. onStop removes them, so state changes made in
        // the background are delivered on the next start.
        viewModel.viewState.observe(this, progressObserver)
        viewModel.exitEvent.observe(this, exitObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.viewState.removeObserver(progressObserver)
        viewModel.exitEvent.removeObserver(exitObserver)
    }

    override fun onBackPressed() {
        // Back press does not call super. It goes through exitEvent so that it leaves with the
        // same animation as the close button.
        viewModel.exitEvent.value = LinkEvent.EXIT
    }

    override fun onResume() {
        super.onResume()

        // This check runs on every resume, so the overlay permission request repeats as long as it
        // is missing on a non-legacy device.
        if (!ActivityCompatUtils.hasOverlayPermission(this) && !ActivityCompatUtils.isLegacyDevice()) {
            ActivityCompatUtils.requestOverlayPermission(this)
        }
    }

    companion object {
        private fun requestExit(activity: LinkActivity) {
            activity.viewModel.exitEvent.value = LinkEvent.EXIT
        }

        /**
         * A positive progress moves the bar, and 100 reveals the page. A progress of 0 or less
         * takes the branch that tints the bar and loads the state's URL.
         */
        private fun updateProgress(activity: LinkActivity, state: LinkViewState) {
            with(activity.binding) {
                if (state.progress > 0) {
                    activity.binding.progressBar.progress = state.progress

                    // For example, reports of 30 and then 100: the first only moves the bar, and
                    // the second hides the bar and shows the title, subtitle and WebView.
                    if (state.progress == 100) {
                        // Animates the visibility changes that follow in this block.
                        TransitionManager.beginDelayedTransition(root)
                        progressBar.visibility = View.INVISIBLE
                        title.visibility = View.VISIBLE
                        subTitle.visibility = View.VISIBLE
                        webView.visibility = View.VISIBLE
                        // Clears any touch listener on the root once the page is complete.
                        root.setOnTouchListener(null)
                    }
                } else {
                    progressBar.progressTintList = ColorStateList.valueOf(state.brandingColor)
                    progressBar.indeterminateTintList = ColorStateList.valueOf(state.brandingColor)
                    subTitle.text = state.url
                    webView.loadUrl(state.url)
                }

            }


        }

        private fun finishWithExit(activity: LinkActivity, exitEvent: LinkEvent) {
            // overridePendingTransition comes right after finish so the slide-down applies to this
            // exit.
            activity.finish()
            activity.overridePendingTransition(-1, R.anim.storyteller_slide_down)
        }

        private fun showMoreMenu(activity: LinkActivity){
            // The back and forward dimming is refreshed each time the menu opens, since history
            // may have changed since the last refresh.
            activity.updateNavButtons()
            with(activity.binding){
                dismissArea.visibility = View.VISIBLE
                moreMenu.visibility = View.VISIBLE
            }
        }



        private fun onDismissClick(activity: LinkActivity) {
            activity.hideMoreMenu()
        }


        /**
         * Reload current URL
         */
        private fun reloadPage(binding: ActivityLinkBinding) {
            binding.webView.reload()
        }

        /**
         * Go to previous URL in history
         */
        private fun goBack(binding: ActivityLinkBinding, activity: LinkActivity) {
            binding.webView.goBack()
            // Dimming is recomputed right after navigating, from canGoBack and canGoForward.
            activity.updateNavButtons()
        }

        /**
         * Go to forward URL in history
         */
        private fun goForward(binding: ActivityLinkBinding, activity: LinkActivity) {
            binding.webView.goForward()
            activity.updateNavButtons()
        }

        /**
         * Share current URL
         */
        private fun shareLink(activity: LinkActivity, binding: ActivityLinkBinding){
            try {
                activity.hideMoreMenu()
                // Shares the WebView's current URL, not the original link. If IntentUtils returns
                // null, nothing is started and the menu stays hidden.
                IntentUtils.getBaseShareIntent(binding.webView.url)?.let {
                    activity.startActivity(
                            Intent.createChooser(
                                    it, null))
                }
            } catch (e: ActivityNotFoundException) {
                LoggingService.log(activity.logTag(), "Failed to find sharing app ", e)
            }
        }

        /**
         * Open current URL to external browser
         */
        private fun openInBrowser(activity: LinkActivity, binding: ActivityLinkBinding){
            try {
                activity.hideMoreMenu()
                // Wrapped in a chooser with no title, so the user picks the app each time.
                IntentUtils.getBaseViewIntent(binding.webView.url)?.let {
                    activity.startActivity(
                            Intent.createChooser(
                                    it, null))
                }
            } catch (e: ActivityNotFoundException) {
                LoggingService.log(activity.logTag(), "Failed to find browsing app ", e)
            }
        }
    }

    /**
     * Hide more options menu
     */
    fun hideMoreMenu() {
        binding.let {
            // GONE on the dismiss area too, so taps outside the menu reach the page again.
            it.dismissArea.visibility = View.GONE
            it.moreMenu.visibility = View.GONE
        }
    }

    /**
     * Dim navigation button if there is nothing to go back or forward
     */
    fun updateNavButtons() {
        val isBackEnabled: Boolean = binding.webView.canGoBack()
        val isForwardEnabled: Boolean = binding.webView.canGoForward()
        with(binding) {
            // A button is dimmed to 0.7 alpha when it cannot move, and 1 when it can. It stays
            // clickable either way.
            forwardButton.alpha = if (isForwardEnabled) 1F else 0.7F
            backButton.alpha = if (isBackEnabled) 1F else 0.7F
        }
    }

}
