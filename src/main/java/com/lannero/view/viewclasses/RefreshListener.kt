/*
 * On swipe-to-refresh it marks loading and clears loadCompleted and the current posts on the
 * calling thread. Then, on an IO coroutine, it resets pageNo to 0 and requests that page with the
 * true flag.
 */
package com.lannero.view.viewclasses

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannero.controller.adapters.LatestPostsListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshListener(private val homeView: HomeScreenView) : SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        homeView.isLoading = true
        LatestPostsListAdapter.loadCompleted = false
        homeView.postsAdapter!!.clearAll()
        CoroutineScope(Dispatchers.IO).launch {
            LatestPostsListAdapter.pageNo = 0
            homeView.getRecentPostAPI(LatestPostsListAdapter.pageNo,true)
        }
    }
}
