// Stands in for the stories SDK's pager story source (usecases.GetStoriesForPagerUseCase): the stories the pager's
// caller handed it.
package usecases

import com.torsano.domain.Story

class GetStoriesForPagerUseCase(private val stories: List<Story>) {
    fun getStories(startStoryId: String) = stories
}
