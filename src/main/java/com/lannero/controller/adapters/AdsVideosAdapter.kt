/*
 * Binds each AdsVideoDetailModel to one ItemVidoAdBinding row. The counts come from the detail
 * model, while the playable file, poster, title and liked flags come from its nested video. Every
 * click passes that nested AdsVideoModel to the listener, not the detail. The list belongs to the
 * caller and is changed in place by onItemMove.
 */
package com.lannero.controller.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.lannero.databinding.ItemVidoAdBinding
import com.lannero.model.apiresponsemodel.AdsVideoDetailModel
import com.lannero.model.apiresponsemodel.AdsVideoModel
import java.util.Collections

/**
 * The sponsored videos, one row each: the video with its like, dislike and view counts. Like,
 * dislike and the view mark are handed to the listener; rows can be dragged into another order.
 */
class AdsVideosAdapter(private val list: ArrayList<AdsVideoDetailModel>, private val listener: OnClickListener) :
    RecyclerView.Adapter<AdsVideosAdapter.ViewHolder>() {

    interface OnClickListener {
        fun onClickLike(item: AdsVideoModel)
        fun onClickDislike(item: AdsVideoModel)
        fun onVideoView(item: AdsVideoModel)
        fun onVolumeClick(position: Int)
    }

    class ViewHolder(val binding: ItemVidoAdBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemVidoAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    /**
     * The id is the nested video's id, so two rows holding the same video report the same id.
     */
    override fun getItemId(position: Int): Long = list[position].video.id.toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val binding = holder.binding
        // A null title falls back to the slug.
        binding.adsSlug.text = item.video.title ?: item.video.slug
        binding.adCountLike.text = item.likesCount.toString()
        binding.adCountDislike.text = item.disLikesCount.toString()
        binding.adCountViews.text = item.viewsCount.toString()
        // isSelected only marks the icons; the counts above are not adjusted to match.
        binding.imgActionLike.isSelected = item.video.likedByCurrentUser
        binding.imgActionDislike.isSelected = item.video.disLikedByCurrentUser
        // The player is set up again on every bind, so a recycled row switches to this item's
        // file.
        binding.adsVideo.setUp(item.video.file, item.video.title, Jzvd.SCREEN_NORMAL)
        Glide.with(binding.adsImage).load(item.video.photo).into(binding.adsImage)
        // Both the row layout and its icon send the same event, so a tap on either behaves the
        // same.
        binding.adsLikedRLayout.setOnClickListener { listener.onClickLike(item.video) }
        binding.imgActionLike.setOnClickListener { listener.onClickLike(item.video) }
        binding.adsDislikedRLayout.setOnClickListener { listener.onClickDislike(item.video) }
        binding.imgActionDislike.setOnClickListener { listener.onClickDislike(item.video) }
        binding.adsViewsRLayout.setOnClickListener { listener.onVideoView(item.video) }
        binding.imgActionView.setOnClickListener { listener.onVideoView(item.video) }
    }

    /** Moves the dragged row to its new place in the list. */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swapping the dragged row with its neighbour gives a move during a drag, for example
        // swapping 2 and 3 as the row passes. Only the backing list changes here; no notify call
        // is made.
        Collections.swap(list, fromPosition, toPosition)
    }
}
