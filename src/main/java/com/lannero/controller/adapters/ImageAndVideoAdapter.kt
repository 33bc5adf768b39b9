/*
 * Feeds a slider with a list of media strings and shows each one either as an image loaded by
 * Glide or in a video player. The kind is chosen by file extension alone: anything that does not
 * end in a listed image extension is treated as video. renewItems, deleteItem and addItem edit the
 * list in place, and each one refreshes the whole slider.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lannero.R
import com.lannero.util.JzvdStdVolume
import com.smarteist.autoimageslider.SliderViewAdapter

import java.io.File
import java.util.Locale

/**
 * mSliderItems is the caller's own list, so the edit methods below change it for the caller too.
 */
class ImageAndVideoAdapter(
        val context: Context,
        val mSliderItems: ArrayList<String>,
        var currentPositionWhenPlaying: Long
) : SliderViewAdapter<ImageAndVideoAdapter.SliderAdapterVH>() {

    fun renewItems(sliderItems: List<String>) {
        mSliderItems.clear()
        mSliderItems.addAll(sliderItems)
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        mSliderItems.removeAt(position)
        notifyDataSetChanged()
    }

    fun addItem(sliderItem: String) {
        mSliderItems.add(sliderItem)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        // Inflating with a null parent means the layout params of the item's XML root are not
        // applied.
        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.image_video_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        var sliderItem: String = mSliderItems[position]
        // Matching ignores case. For example, "photo.JPG" takes the image branch, while "clip.MP4"
        // falls through to the video branch.
        if (sliderItem.lowercase(Locale.getDefault()).endsWith(".jpg")
                || sliderItem.lowercase(Locale.getDefault()).endsWith(".png")
                || sliderItem.lowercase(Locale.getDefault()).endsWith(".gif")
                || sliderItem.lowercase(Locale.getDefault()).endsWith(".jpeg")
                || sliderItem.lowercase(Locale.getDefault()).endsWith(".bmp")
                || sliderItem.lowercase(Locale.getDefault()).endsWith(".webp")
        ) {
            viewHolder.imageView.visibility = View.VISIBLE
            viewHolder.videoView.visibility = View.GONE
            Glide.with(context)
                    .load(sliderItem)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.imageView)
        } else {
            viewHolder.imageView.visibility = View.GONE
            viewHolder.videoView.visibility = View.VISIBLE
            // A non-http item is not played from its own path. It is replaced with temp.mp4 in the
            // app's VideoPreview folder, so every local video slide plays that same file.
            if (!sliderItem.startsWith("http")) {
                sliderItem = File(context.filesDir, "/VideoPreview/").path + "/temp.mp4"
            } else {
                if (!sliderItem.endsWith("mp4")) sliderItem = "${sliderItem}mp4"
            }
            // The poster image is loaded by Glide from the same video path.
            Glide.with(context)
                    .load(sliderItem)
                    .into(viewHolder.videoView.posterImageView)
            viewHolder.videoView.setUp(
                    sliderItem,
                    ""
            );
            // Each time a video slide is bound, the player switches to fullscreen and, unless its
            // state is 5, its start button is clicked in code.
            viewHolder.videoView.gotoFullscreen()
            if (viewHolder.videoView.state != 5)
                viewHolder.videoView.startButton.performClick()
            // Records which slide this player belongs to.
            viewHolder.videoView.positionInList = position
        }
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }

    inner class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.postImage)
        var videoView: JzvdStdVolume = itemView.findViewById(R.id.postVideoIcon)

    }

}
