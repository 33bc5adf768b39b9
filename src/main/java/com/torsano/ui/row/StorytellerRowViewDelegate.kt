package com.torsano.ui.row

import com.torsano.services.Error

/**
 * Represents a view delegate for the Storyteller row.
 */
interface StorytellerRowViewDelegate {
    /**
     * Called when the fetch of story data is started.
     */
    fun onStoryDataLoadStarted()

    /**
     * Call when the fetch of story data is complete.
     *
     * @param success Whether the fetch is successful.
     * @param error The optional error for the fetch.
     * @param dataCount The count of the data for the fetch.
     */
    fun onStoryDataLoadComplete(
        success: Boolean,
        error: Error?,
        dataCount: Int
    )

    /**
     * Called when a story is dismissed.
     */
    fun onStoryDismissed()

    /**
     * Called when a tile becomes visible.
     *
     * @param storyIndex The index of the tile which was visible.
     */
    fun tileBecameVisible(storyIndex: Int)
}
