/*
 * Shows a scrolling list of ad videos and lets the user drag rows into a new order. getAdsVideos
 * fetches the list from the API and merges the result into `list`, the same list the adapter was
 * built from, then redraws it. Scroll and detach listeners hand the visible positions to AppUtil
 * to start or release the Jzvd players. The adapter reports like, dislike, view and volume taps
 * back through this fragment's OnClickListener methods, and the first three post to the API and
 * then call getAdsVideos again. appUtil is created before getAdsVideos runs, because that method
 * and the scroll listeners dereference it with !!.
 */
package com.lannero.controller.activity.NewUi.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.lannero.R
import com.lannero.controller.activity.DrawerActivity
import com.lannero.controller.adapters.AdsVideosAdapter
import com.lannero.model.apiresponsemodel.AdsVideoDetailModel
import com.lannero.model.apiresponsemodel.AdsVideoModel
import com.lannero.model.apiresponsemodel.AdsVideosResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.JzvdStdSpeed
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdsFragment : Fragment(), AdsVideosAdapter.OnClickListener {

    /**
     * Kept as a field so onVolumeClick can later find a row's view by its position.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var imgAdd: ImageView
    /**
     * This is the list handed to AdsVideosAdapter. getAdsVideos edits it in place and then
     * notifies the adapter, so it is never reassigned.
     */
    var list = ArrayList<AdsVideoDetailModel>()
    var adapter: AdsVideosAdapter? = null
    /**
     * Stays null until onCreateView creates it. Every use after that dereferences it with !!.
     */
    private var appUtil: AppUtil? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val mainView = inflater.inflate(R.layout.fragment_ads, container, false)

        recyclerView = mainView.findViewById(R.id.adsVideos)
        imgAdd = mainView.findViewById(R.id.imgAddVideo)

        // The add button only shows a toast and does not open any screen.
        imgAdd.setOnClickListener {
            Toast.makeText(context,R.string.feature_coming_soon,Toast.LENGTH_SHORT).show()
        }

        // Passing this as the listener routes the row callbacks (onClickLike, onClickDislike,
        // onVideoView, onVolumeClick) back to this fragment.
        adapter = AdsVideosAdapter(list, this)

        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Must run before the adapter is attached on the next line, because
        // RecyclerView.Adapter.setHasStableIds throws once the adapter has registered observers.
        adapter!!.setHasStableIds(true)
        recyclerView.adapter = adapter

        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // When a row leaves the window, every player is released, but only if that row's
            // player holds the URL now playing. Fullscreen playback is left running even after its
            // row scrolls away.
            override fun onChildViewDetachedFromWindow(view: View) {
                // This returns null for rows without a postVideo view, and the null check then
                // skips them.
                val jzvdStd = view.findViewById<Jzvd>(R.id.postVideo)
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource != null &&
                        jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling settles, AppUtil gets the first and last visible positions and
                // the adsVideo view id so it can start a video in that range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    appUtil!!.onScrollPlayVideo(
                            recyclerView,
                            R.id.adsVideo,
                            layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition()
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While the list moves vertically, the visible range and 0.2f go to
                // onScrollReleaseAllVideos. RecyclerView also calls onScrolled with dy 0 after a
                // layout pass, so the else branch tries to autoplay when the list first appears.
                if (dy != 0) {
                    appUtil!!.onScrollReleaseAllVideos(
                            layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition(),
                            0.2f
                    )
                } else {
                    appUtil!!.onScrollPlayVideo(
                            recyclerView,
                            R.id.adsVideo,
                            layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition()
                    )
                }
            }
        })

        // Attaches long-press drag reordering, which works through the callback class below.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter!!)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        appUtil = AppUtil()

        mainView.findViewById<ImageView>(R.id.imgDrawer).setOnClickListener {
            val intent = Intent(context, DrawerActivity::class.java)
            context?.startActivity(intent)
        }

        getAdsVideos()

        return mainView
    }

    /**
     * dragStarted lives in the companion, so every instance shares it. It turns true whenever
     * ItemTouchHelper asks for movement flags and false again in clearView, when the interaction
     * on a row ends.
     */
    class SimpleItemTouchHelperCallback(private val mAdapter: RecyclerView.Adapter<*>) :
        ItemTouchHelper.Callback() {
        companion object {
            var dragStarted = false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            dragStarted = true
            // Rows can be dragged in all four directions. Because the swipe flags are 0, no swipe
            // ever starts, even though isItemViewSwipeEnabled returns true.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        /**
         * The cast needs the adapter to be an AdsVideosAdapter, or it throws ClassCastException.
         * For example, dragging the row at position 2 over position 3 calls onItemMove(2, 3), and
         * the whole list is then redrawn. Returning true tells ItemTouchHelper that the move was
         * applied.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            (mAdapter as AdsVideosAdapter).onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            mAdapter.notifyDataSetChanged()
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return true
        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            dragStarted = false
        }
    }

    /**
     * Shows a progress dialog, reads the stored user id under the key "id", and requests that
     * user's ad videos. The dialog is hidden in both callbacks.
     */
    internal fun getAdsVideos() {
        appUtil!!.showprogressAlertDialog(requireActivity(), "Please wait")
        val userId: Int = SharedPreferencesUtil(LanneRoApplication.instance).getIntPreferences("id")
        ApiCallManage(requireActivity()).getAdsVideosApiCall(userId, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                // The dialog is hidden only while the fragment still has an activity.
                if (appUtil != null)
                    activity?.let { appUtil!!.hideprogressAlertDialog(it) }
                if (respSuccess is AdsVideosResponseModel) {
                    // When exactly one existing row has the incoming video id, its counts and
                    // video are copied into that row, so the row keeps its object and its
                    // position. Otherwise the item is appended. For example, with no match or with
                    // two rows already holding id 5, the incoming id-5 item is added again.
                    respSuccess.details.forEach {  item ->
                        if (list.count { it.video.id == item.video.id } == 1) {
                            list.filter {  it.video.id == item.video.id}.forEach { mFindItem ->
                                mFindItem.disLikesCount = item.disLikesCount
                                mFindItem.likesCount = item.likesCount
                                mFindItem.viewsCount = item.viewsCount
                                mFindItem.video = item.video
                            }
                        } else {
                            list.add(item)
                        }
                    }

                    (list.minus(respSuccess.details.toSet())).forEach {  item ->
                        list.remove(item)
                    }
                    // A full refresh is needed because rows may have been appended, removed or
                    // changed anywhere in the list.
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onApiFailure(respFail: Any?) {
                if (appUtil != null)
                    activity?.let { appUtil!!.hideprogressAlertDialog(it) }
                // Toasts are posted through a Main-dispatcher coroutine, whatever thread the
                // callback arrives on. A null failure shows a generic message, a String failure
                // appears only when ApiConsts.DEBUG is set, and any other type is silent.
                CoroutineScope(Dispatchers.Main).launch {
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.instance,
                            LanneRoApplication.instance.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else {
                        if (respFail is String) {
                            if (ApiConsts.DEBUG)
                                Toast.makeText(
                                    LanneRoApplication.instance,
                                    respFail,
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                    }
                }
            }

        })
    }

    /**
     * Posts a like for this video and user, then reloads the whole list so the counts come from
     * the server. A null failure also triggers a reload.
     */
    override fun onClickLike(item: AdsVideoModel) {
        val userId: Int = SharedPreferencesUtil(LanneRoApplication.instance).getIntPreferences("id")
        ApiCallManage(requireActivity()).postAdVideoLikeApiCall(item.id, userId, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                getAdsVideos()
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (respFail == null) {
                        getAdsVideos()
                    }
                    else {
                        if (respFail is String) {
                            if (ApiConsts.DEBUG)
                                Toast.makeText(
                                    LanneRoApplication.instance,
                                    respFail,
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                    }
                }
            }

        })
    }

    /**
     * Follows the same pattern as onClickLike, but posts a dislike. Success or a null failure both
     * reload the list.
     */
    override fun onClickDislike(item: AdsVideoModel) {
        val userId: Int = SharedPreferencesUtil(LanneRoApplication.instance).getIntPreferences("id")
        ApiCallManage(requireActivity()).postAdVideoDisLikeApiCall(item.id, userId, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                getAdsVideos()
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (respFail == null) {
                        getAdsVideos()
                    }
                    else {
                        if (respFail is String) {
                            if (ApiConsts.DEBUG)
                                Toast.makeText(
                                    LanneRoApplication.instance,
                                    respFail,
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                    }
                }
            }

        })
    }

    /**
     * Records a view, then reloads the list on success. On failure it shows the generic message
     * for null instead of reloading.
     */
    override fun onVideoView(item: AdsVideoModel) {
        val userId: Int = SharedPreferencesUtil(LanneRoApplication.instance).getIntPreferences("id")
        ApiCallManage(requireActivity()).postAdVideoViewApiCall(item.id, userId, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                getAdsVideos()
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.instance,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else {
                        if (respFail is String) {
                            if (ApiConsts.DEBUG)
                                Toast.makeText(
                                    LanneRoApplication.instance,
                                    respFail,
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                    }
                }
            }

        })
    }

    /**
     * The position is looked up among laid-out rows only. If that row is off screen or has no
     * videoplayer view, the safe calls make this do nothing.
     */
    override fun onVolumeClick(position: Int) {
        val view = recyclerView.layoutManager?.findViewByPosition(position)
        view?.findViewById<JzvdStdSpeed>(R.id.videoplayer)?.startVideoAfterPreloading()
    }
}
