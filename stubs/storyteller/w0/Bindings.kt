// Stands in for the stories SDK's view bindings (w0.ActivityLinkBinding, OnboardingBinding,
// OnboardingContainerBinding) of the layouts storyteller_activity_link and storyteller_fragment_onboarding.
package w0

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.torsano.R

class ActivityLinkBinding(val root: FrameLayout) {
    val webView: WebView = root.findViewById(R.id.webView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val headerBackground: View = root.findViewById(R.id.headerBackground)
    val closeButton: ImageView = root.findViewById(R.id.closeButton)
    val title: TextView = root.findViewById(R.id.title)
    val subTitle: TextView = root.findViewById(R.id.subTitle)
    val moreButton: ImageView = root.findViewById(R.id.moreButton)
    val dismissArea: View = root.findViewById(R.id.dismissArea)
    val moreMenu: View = root.findViewById(R.id.moreMenu)
    val backButton: ImageView = root.findViewById(R.id.backButton)
    val forwardButton: ImageView = root.findViewById(R.id.forwardButton)
    val refreshButton: ImageView = root.findViewById(R.id.refreshButton)
    val shareButton: Button = root.findViewById(R.id.shareButton)
    val openNewButton: Button = root.findViewById(R.id.openNewButton)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityLinkBinding(inflater.inflate(R.layout.storyteller_activity_link, null) as FrameLayout)
    }
}

class OnboardingBinding(val root: FrameLayout) {
    val container = OnboardingContainerBinding(root)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            OnboardingBinding(inflater.inflate(R.layout.storyteller_fragment_onboarding, null) as FrameLayout)
    }
}

class OnboardingContainerBinding(val rootFrame: FrameLayout) {
    val exitButton: ImageView = rootFrame.findViewById(R.id.exitButton)
    val title: TextView = rootFrame.findViewById(R.id.title)
    val subTitle: TextView = rootFrame.findViewById(R.id.subTitle)
    val backGestureIcon: ImageView = rootFrame.findViewById(R.id.backGestureIcon)
    val backGestureTitle: TextView = rootFrame.findViewById(R.id.backGestureTitle)
    val backGestureSubtitle: TextView = rootFrame.findViewById(R.id.backGestureSubtitle)
    val forwardGestureIcon: ImageView = rootFrame.findViewById(R.id.forwardGestureIcon)
    val forwardGestureTitle: TextView = rootFrame.findViewById(R.id.forwardGestureTitle)
    val forwardGestureSubtitle: TextView = rootFrame.findViewById(R.id.forwardGestureSubtitle)
    val moveGestureIcon: ImageView = rootFrame.findViewById(R.id.moveGestureIcon)
    val moveGestureTitle: TextView = rootFrame.findViewById(R.id.moveGestureTitle)
    val moveGestureSubtitle: TextView = rootFrame.findViewById(R.id.moveGestureSubtitle)
    val pauseGestureIcon: ImageView = rootFrame.findViewById(R.id.pauseGestureIcon)
    val pauseGestureTitle: TextView = rootFrame.findViewById(R.id.pauseGestureTitle)
    val pauseGestureSubtitle: TextView = rootFrame.findViewById(R.id.pauseGestureSubtitle)
    val startButtonContainer: CardView = rootFrame.findViewById(R.id.startButtonContainer)
    val startButton: Button = rootFrame.findViewById(R.id.startButton)
}
