/*
 * Binds each AdsVideoModel to a full-page ItemTiktokBinding row. It sets up the player with the
 * file and title, loads the photo as its poster, and reports to the listener when playback
 * finishes.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.lannero.controller.activity.VideoCompleteListener
import com.lannero.databinding.ItemTiktokBinding
import com.lannero.model.apiresponsemodel.AdsVideoModel

/**
 * The full-screen ad pages: one video per page with its view count; whether the user liked it
 * marks the like counter.
 */
class TikTokRecyclerViewAdapter(
    private val context: Context,
    private val urls: ArrayList<AdsVideoModel>,
    val videoCompleteListener: VideoCompleteListener
) : RecyclerView.Adapter<TikTokRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTiktokBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTiktokBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = urls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = urls[position]
        holder.binding.videoplayer.setUp(item.file, item.title, Jzvd.SCREEN_NORMAL)
        Glide.with(context).load(item.photo).into(holder.binding.videoplayer.posterImageView)
        // A missing view count shows as 0.
        holder.binding.tvViews.text = (item.views ?: 0).toString()
        // isSelected only marks the like icon; no like count is written here.
        holder.binding.tvLikes.isSelected = item.likedByCurrentUser
        // The position is read when the video completes, not when it is bound, so it follows rows
        // that have moved; it is NO_POSITION if the row has been removed.
        holder.binding.videoplayer.onComplete = { videoCompleteListener.onVideoComplete(holder.bindingAdapterPosition) }
    }
}
