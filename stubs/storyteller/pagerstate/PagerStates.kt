// Stands in for the stories SDK's pager states (pagerstate.StoriesState, FinishState, UiState).
package pagerstate

import android.content.res.Configuration
import com.torsano.domain.Story

sealed class StoriesState {
    class Loaded(val stories: List<Story>, val startIndex: Int, val startPosition: Int) : StoriesState()
}

sealed class FinishState {
    class Finished(val storyIndex: Int, val storyId: String, val thumbnailUri: String?) : FinishState()
}

sealed class UiState {
    class ConfigurationChanged(val configuration: Configuration) : UiState()
}
