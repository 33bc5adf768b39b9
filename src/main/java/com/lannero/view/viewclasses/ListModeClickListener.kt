/*
 * Single-column counterpart of the grid switch: on click it installs a linear layout, rebuilds
 * LatestPostsListAdapter in list type with the posts copied from the old adapter, and wraps it in
 * a native-ad adapter. The same video rules apply: playback starts when scrolling goes idle, and
 * videos are released on vertical scroll or when a row detaches outside full screen. Endless
 * paging is handed to homeView.setScrolling with the linear manager.
 */
package com.lannero.view.viewclasses

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lannero.R
import com.lannero.controller.adapters.GGNativeAdAdapter
import com.lannero.controller.adapters.LatestPostsListAdapter

class ListModeClickListener(private val homeView: HomeScreenView) : View.OnClickListener {
    override fun onClick(view: View?) {
        val linearLayoutManager = LinearLayoutManager(homeView.context)
        homeView.listLatestPosts.layoutManager = linearLayoutManager
        // Shows the grid toggle and hides the list toggle, the reverse of grid mode.
        homeView.gridinLatestPosts.visibility = View.VISIBLE
        homeView.listinLatestPosts.visibility = View.GONE
        // Without an existing adapter, only the layout manager and toggles change.
        if (homeView.postsAdapter != null) {
            val list = homeView.postsAdapter!!.getAll()
            homeView.postsAdapter =
                LatestPostsListAdapter(homeView.context, homeView, false)
            homeView.postsAdapter!!.updateViewType(false)
            homeView.postsAdapter!!.addAll(list)

            homeView.postsAdapter.let {


                val ggnativeAdapter = GGNativeAdAdapter.Builder.with(
                    "ca-app-pub-0000000000000000/0000000000",
                    it
                )
                    .forceReloadAdOnBind(true)
                    .build()
                homeView.listLatestPosts.addOnChildAttachStateChangeListener(object :
                    RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                    }

                    override fun onChildViewDetachedFromWindow(viewDetached: View) {
                        // A full-screen video keeps playing when its row scrolls away; any other
                        // current player is released.
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD!!.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                })

                homeView.listLatestPosts!!.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // 0 is SCROLL_STATE_IDLE; the visible positions come from the linear
                        // manager set above.
                        if (newState == 0) {
                            homeView.appUtil!!.onScrollPlayVideo(
                                recyclerView, R.id.postVideo,
                                linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition()
                            )
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (dy != 0) {
                            homeView.appUtil!!.onScrollReleaseAllVideos(
                                linearLayoutManager.findFirstVisibleItemPosition(),
                                linearLayoutManager.findLastVisibleItemPosition(), .2f
                            )
                        }
                    }
                })
                homeView.listLatestPosts.adapter = ggnativeAdapter
                // Paging is set up after the adapter is installed and gets the same linear manager
                // that the video listeners query.
                homeView.setScrolling(linearLayoutManager)
            }
        }

    }
}
