/*
 * Releases all Jzvd videos whenever a RecyclerView child detaches, unless the current player is in
 * full screen; attach events are ignored.
 */
package com.lannero.view.viewclasses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

class VideoDetachListener : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {

    }

    override fun onChildViewDetachedFromWindow(viewDetached: View) {
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD!!.screen != Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.releaseAllVideos()
        }
    }
}
