package com.torsano.ui.pager

import android.content.res.Configuration
import android.graphics.Color
import pagerstate.UiState

/**
 * Tablet pager that also clears the backgrounds of the pager and ad container after the base
 * background setup.
 */
internal open class StoryPagerActivityTablet : StoryPagerActivity() {
  override fun applyTransparentBackground() {
    super.applyTransparentBackground()
    binding().storyPager.setBackgroundColor(Color.TRANSPARENT)
    binding().adContainer.setBackgroundColor(Color.TRANSPARENT)
  }

  /**
   * Runs the base handling first, then publishes the new configuration as a UiState so the view
   * model's observers react to it.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    viewModel().uiStateLiveData.value = UiState.ConfigurationChanged(newConfig)
  }
}
