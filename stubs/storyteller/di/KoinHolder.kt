// Stands in for the stories SDK's own Koin container (di.KoinHolder): started on first use, apart from any Koin of the
// host app, with the view models of the SDK's screens.
package di

import ads.ClearAdsUseCase
import ads.GetAndCombineAdsWithStoriesUseCase
import analytics.AnalyticsRecorder
import analytics.RecordFinalActivitiesUseCase
import base.StoryPagerDelegate
import com.torsano.domain.Story
import com.torsano.domain.StoryPlaybackMode
import com.torsano.ui.pager.StoryPagerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import p1.LinkViewModel
import q1.OnboardingViewModel
import services.DeepLinkUseCase
import status.MarkPageAsReadUseCase
import status.PersistStatusStoresUseCase
import storage.InMemoryStoreService
import usecases.GetStoriesForPagerUseCase

object KoinHolder {
    private val koin: Koin by lazy {
        koinApplication {
            modules(module {
                viewModel { (url: String, brandingColor: Int) -> LinkViewModel(url, brandingColor) }
                viewModel { (storyId: String) -> OnboardingViewModel(storyId) }
                viewModel { (storyId: String, stories: List<Story>) ->
                    StoryPagerViewModel(
                        storyId, 0, true, StoryPlaybackMode.LIST, StoryPagerDelegate(), MarkPageAsReadUseCase(),
                        AnalyticsRecorder(), RecordFinalActivitiesUseCase(), InMemoryStoreService(),
                        GetAndCombineAdsWithStoriesUseCase(), ClearAdsUseCase(), PersistStatusStoresUseCase(),
                        DeepLinkUseCase(), GetStoriesForPagerUseCase(stories)
                    )
                }
            })
        }.koin
    }

    fun koin(): Koin = koin
}
