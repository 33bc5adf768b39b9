// Stands in for the stories SDK's view-model base and pager delegate (base.ViewModelBase, StoryPagerDelegate).
package base

import androidx.lifecycle.ViewModel
import logging.Logger

open class ViewModelBase : ViewModel() {
    fun logger() = Logger(javaClass.simpleName)
}

class StoryPagerDelegate
