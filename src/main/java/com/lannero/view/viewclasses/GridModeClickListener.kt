/*
 * Switches the home screen's latest-posts list to a two-column grid when clicked. It copies the
 * posts out of the existing adapter into a new grid-type LatestPostsListAdapter, wraps that in a
 * native-ad grid adapter and installs it on the RecyclerView. Video playback follows scrolling: it
 * starts when scrolling settles, and videos are released while the list moves vertically or when a
 * row detaches outside full screen. A grid-bound endless scroll listener replaces
 * homeView.scrollListener and pages in more posts through getRecentPostAPI. It uses
 * LatestPostsListAdapter's shared pageNo and loadCompleted, with homeView.isLoading as a guard.
 */
package com.lannero.view.viewclasses

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lannero.R
import com.lannero.controller.adapters.GGNativeAdGridAdapter
import com.lannero.controller.adapters.LatestPostsListAdapter
import com.lannero.util.interfaces.EndlessRecyclerViewScrollListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GridModeClickListener(private val homeView: HomeScreenView) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Two spans per row; the listeners below capture this same manager, so their
        // visible-position queries match the grid.
        val gridLayoutManager = GridLayoutManager(homeView.context, 2)
        homeView.listLatestPosts.layoutManager = gridLayoutManager
        // Hides the grid toggle and shows the list toggle, so only the option to switch back stays
        // visible.
        homeView.gridinLatestPosts.visibility = View.GONE
        homeView.listinLatestPosts.visibility = View.VISIBLE
        if (homeView.postsAdapter != null) {
            // Items are read from the old adapter before it is replaced; when no adapter exists
            // yet, only the layout and toggles change.
            val list = homeView.postsAdapter!!.getAll()
            homeView.postsAdapter =
                LatestPostsListAdapter(homeView.context, homeView, true)
            homeView.postsAdapter!!.updateViewType(true)
            homeView.postsAdapter!!.addAll(list)

            homeView.postsAdapter.let {
                val ggNativeAdapter = GGNativeAdGridAdapter.Builder.with(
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
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD!!.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                })

                homeView.listLatestPosts!!.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // 0 is RecyclerView.SCROLL_STATE_IDLE, so a video is chosen from the
                        // visible range only once scrolling stops.
                        if (newState == 0) {
                            homeView.appUtil!!.onScrollPlayVideo(
                                recyclerView, R.id.postVideo, gridLayoutManager.findFirstVisibleItemPosition(),
                                gridLayoutManager.findLastVisibleItemPosition()
                            )
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only vertical movement releases videos.
                        if (dy != 0) {
                            homeView.appUtil!!.onScrollReleaseAllVideos(
                                gridLayoutManager.findFirstVisibleItemPosition(),
                                gridLayoutManager.findLastVisibleItemPosition(), .2f
                            )
                        }
                    }
                })
                homeView.listLatestPosts.adapter = ggNativeAdapter

                homeView.scrollListener = object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
                    override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView?
                    ) {

                        LatestPostsListAdapter.pageNo++
                        if (!LatestPostsListAdapter.loadCompleted && !homeView.isLoading) {
                            homeView.isLoading = true
                            CoroutineScope(Dispatchers.IO).launch {
                                homeView.getRecentPostAPI(LatestPostsListAdapter.pageNo)
                            }
                        }

                    }
                }
                homeView.listLatestPosts.addOnScrollListener(homeView.scrollListener as EndlessRecyclerViewScrollListener)
            }
        }

    }
}
