/*
 * Lays out one FrameLayout cell per video: the surface fills the cell and a stats TextView sits in
 * its top corner. Each add or remove rebuilds the whole grid from the cell map, in the order the
 * cells were added. The refresh loop runs on the main thread; it is started by an add and stops
 * when stats are turned off, the last video is removed or the view is detached. Stats objects are
 * created and dropped in step with the cells, under the same key, 0 for the local video.
 */
package com.lannero.util.agora.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.lannero.util.agora.stats.StatsManager

/**
 * The videos of a call in a grid: one fills it, two are stacked, three or four share two rows.
 * While the stats manager is enabled each video carries its stats, refreshed every second.
 */
class VideoGridContainer : LinearLayout, Runnable {
    /**
     * The map's insertion order is the grid order. A video that is re-added goes to the end,
     * because it is removed and then put back.
     */
    private val mUserViewList = LinkedHashMap<Int, FrameLayout>()
    private var mStatsManager: StatsManager? = null
    /**
     * The handler posts to the main looper, so run() touches the TextViews on the UI thread,
     * whichever thread posted it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
    }

    fun setStatsManager(manager: StatsManager?) {
        mStatsManager = manager
    }

    fun addUserVideoSurface(uid: Int, surface: SurfaceView, isLocal: Boolean) {
        val id = if (isLocal) 0 else uid
        // Dropping any old cell first makes a second surface for the same id replace the first
        // instead of adding a duplicate cell. It also gives that id fresh stats.
        removeUserVideo(id, isLocal)
        val cell = FrameLayout(context)
        cell.addView(surface, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val text = TextView(context)
        text.setTextColor(Color.WHITE)
        // This is added second, so it is child 1 of the cell; run() finds the stats text by that
        // index.
        cell.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        mUserViewList[id] = cell
        mStatsManager?.addUserStats(id, isLocal)
        requestGridLayout()
        // Removing the pending callback first keeps a single refresh loop, even when videos are
        // added in quick succession.
        mHandler.removeCallbacks(this)
        if (mStatsManager?.isEnabled == true) mHandler.post(this)
    }

    fun removeUserVideo(uid: Int, isLocal: Boolean) {
        val id = if (isLocal) 0 else uid
        val cell = mUserViewList.remove(id) ?: return
        // Emptying the cell releases the surface, so the caller can place it in another cell.
        cell.removeAllViews()
        mStatsManager?.removeUserStats(id)
        requestGridLayout()
        // The loop is only cancelled once no video is left; run() would also stop on its own at
        // its next turn.
        if (mUserViewList.isEmpty()) mHandler.removeCallbacks(this)
    }

    private fun requestGridLayout() {
        // The rows are rebuilt from scratch on every call, so the layout depends only on the
        // current number of cells.
        removeAllViews()
        val cells = ArrayList(mUserViewList.values)
        // Up to two cells use one per row; from three on, two share a row. With 3 cells, indices 0
        // and 1 fill row one and index 2 alone fills row two; with 5 cells there are three rows.
        val perRow = if (cells.size > 2) 2 else 1
        var row: LinearLayout? = null
        for ((index, cell) in cells.withIndex()) {
            // A new row starts at every multiple of perRow. Each row has height 0 and weight 1, so
            // all rows get equal heights.
            if (index % perRow == 0) {
                row = LinearLayout(context)
                row.orientation = HORIZONTAL
                addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            (cell.parent as? ViewGroup)?.removeView(cell)
            row!!.addView(cell, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    /** Shows each video's latest stats, then runs again a second later. */
    override fun run() {
        val manager = mStatsManager ?: return
        if (!manager.isEnabled || mUserViewList.isEmpty()) return
        for ((id, cell) in mUserViewList) {
            // A cell without a TextView at index 1 is skipped. A video with no stats entry gets
            // empty text.
            val text = cell.getChildAt(1) as? TextView ?: continue
            text.text = manager.getStatsData(id)?.toString() ?: ""
        }
        // The next turn is only scheduled after a full pass, so disabling stats or removing all
        // videos ends the loop at its next turn. It then restarts only on the next add.
        mHandler.postDelayed(this, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacks(this)
        // Forgetting the cells means a re-attached container starts empty. The stats manager's
        // entries are not touched here.
        mUserViewList.clear()
    }
}
