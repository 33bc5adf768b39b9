/*
 * Shows a list of media URL strings as slider pages, each drawn as an image or as an auto-started
 * video depending on its file extension. The adapter changes the list it was given in place
 * through renewItems, deleteItem, addItem and image taps, and each of those methods calls
 * notifyDataSetChanged. When postType is not 1, every page has a remove button tagged with its
 * position; tapping it deletes the item and then reports that position through OnClickListener.
 * Tapping an image or the video fullscreen button opens ImageAndVideoActivity with the whole list
 * and the page position.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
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
import com.lannero.controller.activity.ImageAndVideoActivity
import com.lannero.util.JzvdStdVolume
import com.smarteist.autoimageslider.SliderViewAdapter

import de.hdodenhof.circleimageview.CircleImageView

/**
 * mSliderItems is kept by reference, so every edit made here is also seen by whoever passed the
 * list in.
 */
class PostEditSliderAdapter(val postType: Int, val context: Context, val mSliderItems: ArrayList<String>, val title: String, private val clickListener: OnClickListener) : SliderViewAdapter<PostEditSliderAdapter.SliderAdapterVH>() {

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
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        // Only postType 1 hides the remove button; any other value shows it.
        if (postType == 1) {
            viewHolder.closeimage.visibility = View.GONE
        } else {
            viewHolder.closeimage.visibility = View.VISIBLE
        }
        // The tag records the position at bind time, and the remove handler reads it back as an
        // Int.
        viewHolder.closeimage.tag = position.toString()
        val sliderItem = mSliderItems[position]
        // Only lower-case suffixes match, so a value such as "a.JPG" falls to the video branch.
        if (sliderItem.endsWith(".jpg") || sliderItem.endsWith(".png") || sliderItem.endsWith(".gif") || sliderItem.endsWith(".jpeg") || sliderItem.endsWith(".bmp")) {
            viewHolder.imageView.visibility = View.VISIBLE
            viewHolder.postVideo.visibility = View.GONE
            Glide.with(context).load(sliderItem)
                    .fitCenter()
                    .placeholder(R.drawable.img_dummy_post_1)
                    .into(viewHolder.imageView)
            viewHolder.imageView.setOnClickListener {
                if (TextUtils.isEmpty(sliderItem)) {
                    Toast.makeText(context, R.string.empty_url, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (!sliderItem.startsWith("http") && !sliderItem.startsWith("file://")) {
                    mSliderItems[position] = ("http://$sliderItem")
                } else {
                    mSliderItems[position] = (sliderItem)
                }
                loadPostVideoImage(it, position)
            }
        } else {
            viewHolder.postVideo.visibility = View.VISIBLE
            viewHolder.imageView.visibility = View.GONE
            // After setUp, the start button is clicked whenever the player is not already playing,
            // so the video starts as soon as its page is bound.
            viewHolder.postVideo.setUp(sliderItem, "", JzvdStd.SCREEN_NORMAL)
            if (viewHolder.postVideo.state != JzvdStd.STATE_PLAYING) {
                viewHolder.postVideo.startButton.performClick()
            }
            val requestOption = RequestOptions()
            requestOption.centerCrop()
            // The poster frame is loaded with Glide from the video URL itself and is
            // centre-cropped.
            Glide.with(context).load(sliderItem).apply(requestOption)
                    .placeholder(R.drawable.group112).into(viewHolder.postVideo.posterImageView)
            viewHolder.postVideo.fullscreenButton.setOnClickListener { loadPostVideoImage(it, position) }
        }
        viewHolder.closeimage.setOnClickListener { view ->
            try {
                // The item is removed first and the listener is then told the same position. Any
                // exception, such as a tag that no longer fits the list, is caught and ignored,
                // and in that case the listener is not called.
                deleteItem(view!!.tag.toString().toInt())
                clickListener.onClickRemove(view.tag.toString().toInt())
            } catch (e: Exception) {

            }
        }
    }

    override fun getCount() = mSliderItems.size


    /**
     * The activity receives the current list, including any prefixes added on tap, and starts at
     * the given position.
     */
    fun loadPostVideoImage(view: View, position: Int) {
        val i = Intent(context, ImageAndVideoActivity::class.java)
        i.putStringArrayListExtra("URL_ARRAY_LIST", mSliderItems)
        i.putExtra("position", position)
        context.startActivity(i)
    }

    inner class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var postVideo: JzvdStdVolume = itemView.findViewById(R.id.postVideo)
        var closeimage: CircleImageView = itemView.findViewById(R.id.circleImageView)
        var imageView: ImageView = itemView.findViewById(R.id.postImageview)
    }

    /**
     * onClickRemove is called after the item is already gone from the list.
     */
    interface OnClickListener {
        fun onClickRemove(position: Int)
    }
}
