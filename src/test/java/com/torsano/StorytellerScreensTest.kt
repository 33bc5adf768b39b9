/*
 * Robolectric tests open three screens of the stories library straight from the intents they
 * expect, then check what each shows and when it finishes. The local open helper brings an
 * activity all the way to visible and then drains the main looper, so work posted while opening,
 * such as page loads and adapter updates, has run before the assertions.
 */
package com.torsano

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lannero.Jobs.click
import com.torsano.domain.Story
import com.torsano.domain.StorytellerRowViewStyle
import com.torsano.ui.link.LinkActivity
import com.torsano.ui.onboarding.OnboardingActivity
import com.torsano.ui.pager.StoryPagerActivityTablet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stories SDK's screens, each opened from its intent. */
@RunWith(RobolectricTestRunner::class)
class StorytellerScreensTest {
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    @Test fun linkPageShowsTheUrlItIsGivenAndClosesWithoutOne() {
        val url = "https://example.org/offer"
        val a = open(LinkActivity::class.java, Intent().putExtra("EXTRA_LINK_URL", url))
        assertEquals(url, a.findViewById<TextView>(R.id.subTitle).text.toString())
        assertEquals(url, shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        a.click(R.id.closeButton)
        assertTrue(a.isFinishing)
        // Only created, and without the URL extra: the screen finishes itself at once.
        assertTrue(Robolectric.buildActivity(LinkActivity::class.java, Intent()).create().get().isFinishing)
    }

    @Test fun onboardingOpensAndItsStartButtonCloses() {
        val a = open(OnboardingActivity::class.java,
            Intent().putExtra("EXTRA_START_STORY_ID", "s1").putExtra("EXTRA_UI_STYLE", StorytellerRowViewStyle.DARK))
        assertFalse(a.isFinishing)
        a.click(R.id.startButton)
        assertTrue(a.isFinishing)
    }

    @Test fun tabletPagerShowsTheStoriesItIsHanded() {
        val stories = arrayListOf(Story("a", "Morning news"), Story("b", "Match report"), Story("c", "Recipes"))
        val a = open(StoryPagerActivityTablet::class.java,
            Intent().putExtra("EXTRA_START_STORY_ID", "b").putExtra("EXTRA_STORIES", stories))
        // The view tree is walked by position, with the pager as the first child of the content
        // view's first child; a change of layout breaks these casts.
        val pager = (a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager2
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        val rv = pager.getChildAt(0) as RecyclerView
        // Story b is at index 1 of the list, and one spacer comes before the first story, so the
        // pager starts at position 2.
        assertEquals(2, pager.currentItem) // a spacer before the first story
        // Measured and laid out by hand so that the RecyclerView creates and binds its page views;
        // until then it may have no children to read.
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        val shown = (0 until rv.childCount).map { (rv.getChildAt(it) as TextView).text.toString() }
        // The list of shown texts is the failure message, so a failing run prints what the pager
        // did show.
        assertTrue(shown.toString(), "Match report" in shown)
    }
}
