/*
 * Shows the ad videos passed in the launching intent as a vertically paged, full-screen list. It
 * plays one page at a time and reports each newly shown ad as viewed to the server. getIntentData
 * must fill the start position and list before the adapter and pager layout manager are built from
 * them. Page selection plays the visible item through autoPlayVideo, and page release or child
 * detachment stops the shared Jzvd player. onVideoComplete, called back through the adapter, moves
 * to the next ad and wraps to the first. mCurrentPosition and mCurrentAutoLoadedPosition together
 * decide when a view report is sent.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.lannero.R
import com.lannero.controller.adapters.OnViewPagerListener
import com.lannero.controller.adapters.TikTokRecyclerViewAdapter
import com.lannero.controller.adapters.ViewPagerLayoutManager
import com.lannero.model.apiresponsemodel.AdsVideoModel
import com.lannero.util.JzvdStdSpeed
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdsFullScreenActivity : AppCompatActivity(), VideoCompleteListener {

    /**
     * Index of the page currently shown; getIntentData replaces the -1 with the "position" extra,
     * defaulting to 0.
     */
    private var mCurrentPosition = -1
    private var mCurrentAutoLoadedPosition = -1 //last position a view was reported for, so the same ad is not reported again

    private var mAdapter: TikTokRecyclerViewAdapter? = null
    private lateinit var mViewPagerLayoutManager: ViewPagerLayoutManager

    private var currentPositionWhenPlaying: Long = 0
    private lateinit var recyclerViewAds: RecyclerView
    /**
     * The ads to page through; the adapter is built on this same list, and autoPlayVideo indexes
     * it by page position.
     */
    private lateinit var urls: ArrayList<AdsVideoModel>

    private lateinit var imgBack : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ads_full_screen)

        try {
            var intent: Intent = intent
            getIntentData(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        imgBack = findViewById(R.id.imgBack)

        imgBack.setOnClickListener {
            onBackPressed()
        }

        recyclerViewAds = findViewById(R.id.recyclerview_ads)
        // The activity is passed as the VideoCompleteListener, so finished playback comes back to
        // onVideoComplete.
        mAdapter = TikTokRecyclerViewAdapter(this, urls, this)
        mViewPagerLayoutManager = ViewPagerLayoutManager(this, RecyclerView.VERTICAL)
        recyclerViewAds.layoutManager = mViewPagerLayoutManager
        recyclerViewAds.adapter = mAdapter
        mViewPagerLayoutManager.scrollToPosition(mCurrentPosition)

        mViewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // mCurrentAutoLoadedPosition is still -1 here, so the starting ad is played and
                // reported once.
                autoPlayVideo(mCurrentPosition)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Stops playback only when the page being released is the one that was playing.
                if (mCurrentPosition == position) Jzvd.releaseAllVideos()
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // A repeated selection of the same page is ignored, so the ad neither restarts nor
                // is reported twice.
                if (mCurrentPosition == position) return

                autoPlayVideo(position)
                // This is updated after autoPlayVideo, so mCurrentPosition still holds the
                // previous page during that call.
                mCurrentPosition = position
            }
        })

        recyclerViewAds.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Detached rows without a player view are ignored.
                var jzvd = view.findViewById<Jzvd>(R.id.videoplayer) ?: return
                // Releases only when the detached row holds the URL the global player is playing,
                // and only if that player is not in fullscreen.
                if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(
                        Jzvd.CURRENT_JZVD.jzDataSource.currentUrl
                    )
                ) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        })
    }

    private fun getIntentData(intent: Intent) {
        mCurrentPosition = intent.getIntExtra("position", 0)
        currentPositionWhenPlaying = intent.getLongExtra("currentplay", 0)

        urls = intent.getParcelableArrayListExtra<AdsVideoModel>("URL_ARRAY_LIST") as ArrayList<AdsVideoModel>
    }

    private fun autoPlayVideo(postion: Int) {

        // The first attached child is treated as the visible page; before anything is laid out,
        // nothing plays.
        if (recyclerViewAds!!.getChildAt(0) == null) {
            return
        }

        var itemView = recyclerViewAds!!.getChildAt(0).findViewById<View>(R.id.videoplayer)

        (itemView as JzvdStdSpeed).startVideoAfterPreloading()

        // Reports only a position different from the last one reported. For example, a single ad
        // that wraps is replayed with position 0 equal to the last reported 0, so no second report
        // is sent.
        if (mCurrentPosition == -1 || postion != mCurrentAutoLoadedPosition) {
            onVideoView(urls[postion])
        }
        mCurrentAutoLoadedPosition = postion
    }

    override fun onBackPressed() {
        // The player gets the first chance to handle back; the activity closes only if it did not.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onVideoComplete(index: Int) {
        // With 3 ads, index 2 gives 3, which is not below 3, so next is 0. A missing adapter
        // counts as 0 items, which also gives 0.
        val next = if (index + 1 < recyclerViewAds.adapter?.itemCount ?: 0) {
            index + 1
        } else {
            0
        }
        // The jump selects the next page once it is laid out, and onPageSelected plays and reports
        // it. A single ad wraps to itself, which is not selected again, so it is replayed here.
        mViewPagerLayoutManager.scrollToPosition(next)

        if (next == mCurrentPosition) autoPlayVideo(next)
    }

    private fun onVideoView(item: AdsVideoModel) {
        val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.getInstance())
        // The stored user "id" is sent together with the ad id.
        val user_id = sharedPreferencesUtil.getIntPreferences("id")

        val api = ApiCallManage(this)
        api.postAdVideoViewApiCall(item.id, user_id, object :CommonApiResponseInterface{
            // A successful report needs no action.
            override fun onApiResponse(respSuccess: Any?) {

            }

            override fun onApiFailure(respFail: Any?) {
                // Toasts are posted on the main dispatcher, whatever thread the callback runs on.
                CoroutineScope(Dispatchers.Main).launch {
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (respFail is String) {
                            // String failures are shown only when ApiConsts.DEBUG is set; other
                            // non-null failure types show nothing.
                            if (ApiConsts.DEBUG) {
                                Toast.makeText(
                                    LanneRoApplication.getInstance(),
                                    respFail.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }

        })
    }
}
