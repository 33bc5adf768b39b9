// Stands in for the stories SDK's story pager screen (com.torsano.ui.pager.StoryPagerActivity), of which the tree holds
// only the tablet subclass: a pager of the stories its intent hands it (extras EXTRA_START_STORY_ID, EXTRA_STORIES),
// one page per story, starting at the given story.
package com.torsano.ui.pager

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torsano.domain.Story
import n1.BaseActivity
import org.koin.core.parameter.parametersOf
import pagerstate.StoriesState

internal open class StoryPagerActivity : BaseActivity(0) {
    class Binding(val root: FrameLayout, val storyPager: ViewPager2, val adContainer: FrameLayout)

    private lateinit var binding: Binding

    @Suppress("UNCHECKED_CAST")
    private val viewModel: StoryPagerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        StoryPagerViewModelProvider(this, null, ViewModelOwnerProvider(this)::invoke) {
            parametersOf(
                intent.getStringExtra("EXTRA_START_STORY_ID")!!,
                intent.getSerializableExtra("EXTRA_STORIES") as List<Story>
            )
        }.invoke()
    }

    fun binding() = binding

    fun viewModel() = viewModel

    open fun applyTransparentBackground() {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(FrameLayout(this), ViewPager2(this), FrameLayout(this))
        binding.root.addView(binding.storyPager)
        binding.root.addView(binding.adContainer)
        setContentView(binding.root)
        applyTransparentBackground()
        viewModel().storiesLiveData.observe(this) { state ->
            if (state is StoriesState.Loaded) {
                binding.storyPager.adapter = StoryAdapter(state.stories)
                binding.storyPager.setCurrentItem(state.startIndex, false)
            }
        }
    }

    /**
     * Each page in this stub is only a full-size text view showing the story's title, whereas the
     * SDK's pager shows the story's own content.
     */
    private class StoryAdapter(private val stories: List<Story>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = stories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = stories[position].title
        }
    }
}
