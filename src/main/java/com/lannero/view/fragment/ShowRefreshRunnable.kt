/*
 * Runnable that, each time it runs, turns on the refreshing indicator of its SwipeRefreshLayout.
 */
package com.lannero.view.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class ShowRefreshRunnable(private val swipeRefreshLayout: SwipeRefreshLayout) :
    Runnable {
    override fun run() {
        swipeRefreshLayout.isRefreshing = true
    }
}
