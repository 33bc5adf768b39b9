// Stands in for the stories SDK's onboarding view model and event (q1.OnboardingViewModel, OnboardingEvent).
package q1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

sealed class OnboardingEvent {
    data class Finish(val storyId: String) : OnboardingEvent()
}

class OnboardingViewModel(val storyId: String) : ViewModel() {
    val events = MutableLiveData<OnboardingEvent>()
}
