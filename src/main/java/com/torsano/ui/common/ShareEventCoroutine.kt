/*
 * Records a SHARE_SUCCESS event with the share target and, when a component is given, its short
 * flattened name. It is called like a function from a coroutine.
 */
package com.torsano.ui.common

import android.content.ComponentName
import com.torsano.domain.UserActivity
import k1.AnalyticsRecorder

internal class ShareEventCoroutine(
  private val analyticsRecorder: AnalyticsRecorder,
  private val target: String,
  private val componentName: ComponentName?
) {
  suspend operator fun invoke() {
    analyticsRecorder.record(
      UserActivity.EventType.SHARE_SUCCESS,
      queryTriggered = target,
      componentNameTriggered = componentName?.flattenToShortString()
    )
  }
}
