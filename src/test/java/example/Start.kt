/*
 * Runs the whole start-up once, with the stub server as the backend, and ends by printing the
 * screen start-up led to. The splash is driven by hand. The intent it leads to is found by polling
 * and opened as a new activity, and texts walks that activity's visible views for the output.
 */
package example

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import com.lannero.R
import com.lannero.controller.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The start (an example, not a test): does Android's part and no more. It starts the stub server, launches the launcher
 *  activity, lets the splash video end and the app route, and prints the screen reached and its visible texts.
 *  Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test fun start() {
        System.setProperty("java.vm.name", "Dalvik") // Retrofit answers on the main looper, as on a device
        val server = StubServer.start(0)
        // Set after the server has started, so the app is given the address of this running
        // server.
        System.setProperty("lannero.base.url", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // Calls the splash's own completion listener, as the end of the video would; a new
        // MediaPlayer is passed as the player argument.
        shadowOf(splash.findViewById<VideoView>(R.id.videoView)).onCompletionListener.onCompletion(MediaPlayer())
        var next: Intent? = null
        // Polls up to 500 times, 20 ms apart, about 10 seconds of sleeping in all; each round
        // first runs queued main-looper work, so answers posted there are handled. If nothing
        // starts, next stays null and the !! below throws.
        for (i in 0 until 500) { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(app).nextStartedActivity; if (next != null) break; Thread.sleep(20) }
        // asSubclass throws if the started component is not an Activity.
        val screen = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        val a = Robolectric.buildActivity(screen, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Reached: ${screen.simpleName}")
        texts(a.window.decorView).forEach { println("  $it") }
        server.stop()
    }

    /**
     * Depth-first over the tree: a hidden view drops out together with its children, a TextView
     * gives its text or, when that is blank, its hint in brackets, and any other view gives
     * nothing.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        v is TextView && !v.hint.isNullOrBlank() -> listOf("[${v.hint}]")
        else -> emptyList()
    }
}
