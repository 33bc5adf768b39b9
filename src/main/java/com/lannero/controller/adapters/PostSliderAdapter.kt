/*
 * Shows a post's media URLs as slider pages, drawing each one as an image or as an auto-started
 * video depending on its extension. Two lists are held. The strings in mSliderItems drive the
 * pages and their count, while the PostDataModel records in mSliderItemss carry a deletion flag.
 * deleteItem keeps the two lists in step by removing the string and flagging the matching
 * unflagged model. retriveItems then hands back every model with its flag. Taps on an image or on
 * the fullscreen button go to AppUtil.loadPostVideoImage with the list, the position and the
 * player's current playback position.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lannero.R
import com.lannero.model.PostDataModel
import com.lannero.util.AppUtil
import com.lannero.util.JzvdStdVolume
import com.smarteist.autoimageslider.SliderViewAdapter

class PostSliderAdapter(val context: Context, val mSliderItemss: ArrayList<PostDataModel>, val mSliderItems: ArrayList<String>, val title: String) : SliderViewAdapter<PostSliderAdapter.SliderAdapterVH>() {
    var isDeleted: Boolean? = false

    fun renewItems(sliderItems: List<String>) {
        mSliderItems?.clear()
        mSliderItems?.addAll(sliderItems)
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        mSliderItems?.removeAt(position)
        // Models are flagged, not removed. The position counts only unflagged models: with A, B, C
        // where B is already flagged, position 1 picks C from [A, C]. This flags the model
        // belonging to the removed string only while the strings and the unflagged models stay in
        // the same order.
        mSliderItemss.filter { it.isDeleted != true }[position].isDeleted = true
        notifyDataSetChanged()
    }

    fun addItem(sliderItem: String) {
        mSliderItems?.add(sliderItem)
        notifyDataSetChanged()
    }

    /**
     * The returned list is the adapter's own model list and still contains the flagged models.
     */
    fun retriveItems(): ArrayList<PostDataModel> {
        return mSliderItemss
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val sliderItem = mSliderItems[position]
        // A new AppUtil is created on every bind, and the click lambdas capture it.
        val appUtil = AppUtil()
        // Case is ignored here and .webp is accepted as well; any other ending is treated as a
        // video.
        if (sliderItem.toLowerCase().endsWith(".jpg") || sliderItem.toLowerCase().endsWith(".png") || sliderItem.toLowerCase().endsWith(".gif") || sliderItem.toLowerCase().endsWith(".jpeg") || sliderItem.toLowerCase().endsWith(".bmp") || sliderItem.toLowerCase().endsWith(".webp")) {
            viewHolder.postImage.visibility = View.VISIBLE
            viewHolder.videoView.visibility = View.GONE
            val requestOption = RequestOptions()
            requestOption.centerCrop()
            Glide.with(context).load(sliderItem).apply(requestOption)
                    .placeholder(R.drawable.group112).into(viewHolder.postImage)
            viewHolder.postImage.setOnClickListener {
                if (TextUtils.isEmpty(sliderItem)) {
                    Toast.makeText(context, R.string.empty_url, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (!sliderItem.startsWith("http") && !sliderItem.startsWith("file://")) {
                    mSliderItems[position] = ("http://$sliderItem")
                } else {
                    mSliderItems[position] = (sliderItem)
                }
                // The last argument is the video view's playback position. The fullscreen path
                // below passes the same value in that slot.
                appUtil.loadPostVideoImage(it, position, context, mSliderItems, viewHolder.videoView.currentPositionWhenPlaying!!)
            }
        } else {
            viewHolder.postImage.visibility = View.GONE
            viewHolder.videoView.visibility = View.VISIBLE

            viewHolder.videoView.setUp(sliderItem, "", JzvdStd.SCREEN_NORMAL)

            // Clicking the start button whenever the player is not already playing makes each
            // video page begin playing as soon as it is bound.
            if (viewHolder.videoView.state != JzvdStd.STATE_PLAYING) {
                viewHolder.videoView.startButton.performClick()
            }
            // The poster frame is loaded from the video URL with no placeholder.
            Glide.with(context).load(sliderItem).into(viewHolder.videoView.posterImageView)
            viewHolder.videoView.fullscreenButton.setOnClickListener { appUtil.loadPostVideoImage(it, position, context, mSliderItems, viewHolder.videoView.currentPositionWhenPlaying!!) }
            viewHolder.videoView.bottomContainer.visibility = View.VISIBLE
            // A value ending in "." gets "mp4" appended, so "clip." becomes "clip.mp4". Only the
            // list changes; the player keeps the URL it was given in setUp until the page is bound
            // again.
            viewHolder.videoView.setOnClickListener {
                if (sliderItem.endsWith(".")) {
                    mSliderItems[position] = ("${sliderItem}mp4")
                } else {
                    mSliderItems[position] = (sliderItem)
                }
            }
        }
    }

    /**
     * The page count comes from the string list, not from the model list.
     */
    override fun getCount() = mSliderItems.size

    inner class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var postImage: ImageView = itemView.findViewById(R.id.postImageview)
        var videoView: JzvdStdVolume = itemView.findViewById(R.id.postVideo)
    }
}
