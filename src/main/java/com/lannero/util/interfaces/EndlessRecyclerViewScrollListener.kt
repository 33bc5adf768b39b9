/*
 * Keeps three pieces of state across scroll events: the page last asked for, the item count seen
 * when it was asked, and whether a load is pending. A pending load only ends when the layout
 * manager reports more items than before. Until then no threshold hit can ask for another page, so
 * slow or failed loads never stack up requests.
 */
package com.lannero.util.interfaces

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when the list is scrolled to within visibleThreshold rows of its end, once per
 * page: the next call waits until the list has grown. resetState starts again from page 0.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true
    private val startingPageIndex = 0

    init {
        // In a grid the threshold counts rows, so it is multiplied into items: with 3 spans, 5
        // rows become 15 items.
        if (layoutManager is GridLayoutManager) visibleThreshold *= layoutManager.spanCount
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // A list that shrank, for example one that was cleared and refilled, starts again from
        // page 0 with the smaller count as its base.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            // An empty list waits for its first items before any load is triggered.
            if (totalItemCount == 0) loading = true
        }
        // On the first scroll loading is still true; any items at all end it and become the base
        // count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With threshold 5 and 20 items, a last visible position of 16 gives 21 > 20. Page 1 is
        // then requested, and loading stays true until the list grows past 20.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)
}
