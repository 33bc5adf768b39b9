// Stands in for the stories SDK's link-screen view model, state and web client (p1.LinkViewModel, LinkViewState,
// LinkWebViewClient).
package p1

import android.app.Activity
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torsano.ui.link.LinkEvent

data class LinkViewState(val url: String, val brandingColor: Int, val progress: Int)

class LinkViewModel(val url: String, val brandingColor: Int) : ViewModel() {
    val viewState = MutableLiveData<LinkViewState>()
    val exitEvent = MutableLiveData<LinkEvent>()

    /** The initial state (progress 0): the screen shows the URL and loads it. */
    fun loadLink() {
        viewState.value = LinkViewState(url, brandingColor, 0)
    }
}

class LinkWebViewClient(activity: Activity) : WebViewClient()
