// Stands in for the stories SDK's analytics (analytics.AnalyticsRecorder, RecordFinalActivitiesUseCase): nothing is
// sent anywhere.
package analytics

import android.view.View
import com.torsano.domain.ClosedReason
import com.torsano.domain.OpenedReason
import com.torsano.domain.Page
import com.torsano.domain.Story
import com.torsano.domain.UserActivity

class AnalyticsRecorder {
    fun record(
        eventType: UserActivity.EventType,
        story: Story,
        page: Page?,
        reason: OpenedReason?,
        ctaTriggered: ClosedReason?,
        action: String?,
        view: View?
    ) {
    }

    fun flush() {}
}

class RecordFinalActivitiesUseCase {
    val activityRecorder = AnalyticsRecorder()
}
