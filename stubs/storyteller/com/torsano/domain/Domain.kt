// Stands in for the stories SDK's domain types (com.torsano.domain) that its screens and pager view model use.
package com.torsano.domain

import java.io.Serializable

data class Story(
    val id: String,
    val title: String = "",
    val pages: List<Page> = emptyList(),
    val thumbnailUri: String? = null,
    val isAd: Boolean = false
) : Serializable {
    companion object {
        val EMPTY = Story("")
        val SPACER = Story("spacer")
    }
}

data class Page(val id: String) : Serializable

class UserActivity {
    enum class EventType {
        DISMISSED_STORY, OPENED_AD, PAUSED_AD_PAGE, RESUMED_AD_PAGE, AD_PAGE_START, AD_PAGE_FIRST_QUARTER,
        AD_PAGE_MID, AD_PAGE_THIRD, AD_PAGE_COMPLETE, UNSUPPORTED
    }
}

enum class OpenedReason

enum class ClosedReason

enum class StoryPlaybackMode { LIST }

enum class StorytellerRowViewStyle { LIGHT, DARK }

enum class TextCase { UPPER, LOWER }
