/*
 * On swipe-to-refresh, reloads the post by running OnCreatePostdataRunner on an IO coroutine.
 */
package com.lannero.controller.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostCommentsOrLikesActivityRefreshListener(
    private val activity: PostCommentsOrLikesActivity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Every refresh creates a fresh coroutine scope, so overlapping pulls each run their own
        // runner.
        CoroutineScope(Dispatchers.IO).launch {
            OnCreatePostdataRunner(activity).run()
        }
    }
}
