// Stands in for the stories SDK's ad use cases (ads.GetAndCombineAdsWithStoriesUseCase, ClearAdsUseCase): no ads are
// served, so the stories stay as they are.
package ads

import com.torsano.domain.Story

class GetAndCombineAdsWithStoriesUseCase {
    fun combine(stories: List<Story>) = stories
}

class ClearAdsUseCase
