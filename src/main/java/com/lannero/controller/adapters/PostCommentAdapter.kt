/*
 * Shows one comment thread as a section of a sectioned RecyclerView, with the parent comment as
 * the header row and its replies as the item rows below it. Each bind fills in the author name and
 * text as HTML, the like count, a day-and-month date and a rounded avatar loaded by Picasso. It
 * then routes taps to the OnClickListener, always passing the parent comment along with the tapped
 * reply or the whole reply list. The mainComments flag controls the reply label on the header, and
 * isFromSubComment controls it on the reply rows.
 */
package com.lannero.controller.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.AppUtil
import com.squareup.picasso.Picasso

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The section parameters inflate the reply layout for items and the comment layout for the header,
 * so the two holders below look up the same view ids in different layouts.
 */
class PostCommentAdapter(
        private val mainComments: Boolean,
        private val isFromSubComment: Boolean = false,
        private val title: GetRoomAllPostResponseModel.CommentsModel,
        private val list: List<GetRoomAllPostResponseModel.SubCommentsModel>,
        private val clickListener: OnClickListener
) : Section(SectionParameters.builder().itemResourceId(R.layout.item_sub_comment_like_layout).headerResourceId(R.layout.item_comment_like_layout).build()) {

    /**
     * Counts only the replies; the library adds the header row on top of this total.
     */
    override fun getContentItemsTotal(): Int = list.size

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder = ItemViewHolder(view!!)

    override fun onBindItemViewHolder(itemHolder: RecyclerView.ViewHolder?, position: Int) {
        val itemViewHolder = itemHolder as ItemViewHolder
        val item = list[position]
        val adapterPosition = itemViewHolder.adapterPosition
        // The tag holds the index into this section's reply list as a string, not the position in
        // the whole RecyclerView.
        itemViewHolder.imgActionLike.tag = position.toString()

        // When the flag is false, the label keeps whatever visibility the layout or a previous
        // bind gave it.
        if (isFromSubComment)
            itemViewHolder.tvPostReply.visibility = View.VISIBLE

        // The unlike icon is shown when the current user already liked the reply, so the icon
        // offers the opposite action.
        if (item.isCommentILiked)
            itemViewHolder.imgActionLike.setImageResource(R.drawable.ic_unlike)
        else
            itemViewHolder.imgActionLike.setImageResource(R.drawable.ic_like)

        // A null fileName throws at the !!, which this catch absorbs, so the row still binds
        // without starting a picture load and shows the placeholder instead.
        try {
            Picasso.get().load(AppUtil.addPortToURL(item.commentBy.file.fileName!!)).fit().centerCrop()
                    .placeholder(R.drawable.profile_dummy)
                    .transform(RoundedTransformation(10, 0))
                    .into(itemViewHolder.imgProfilePicture)
        } catch (e: Exception) {
            // Cancels any earlier load still aimed at this recycled view, so a late result cannot
            // replace the placeholder set next.
            Picasso.get().cancelRequest(itemViewHolder.imgProfilePicture)
            itemViewHolder.imgProfilePicture.setImageResource(R.drawable.profile_dummy)
        }
        // The author's name is bolded and followed by " :", and the comment text is also parsed as
        // HTML. For example, Ann, Lee and "hi" render as a bold "Ann Lee :" then "hi".
        val comments = HtmlCompat.fromHtml("<b>" + item.commentBy.first_name + " " + item.commentBy.last_name + " :</b> " + item.commentData, 0)
        itemViewHolder.tvPostCommentsAndName.text = comments
        // Shows the size of the reply's like list with a fixed suffix, so 1 like reads "1 Likes".
        itemViewHolder.tvPostTotalLikes.text = item.pcCommentLikes.size.toString() + " Likes"
        itemViewHolder.tvPostCommentDate.text = updateLabel(item.createDate)

        // Each listener captures position at bind time and looks up list[position] only when
        // tapped. Any exception thrown by the like callback is swallowed.
        itemViewHolder.imgActionLike.setOnClickListener {
            try {
                clickListener.onClickLikeSubComment(title, list[position])
            } catch (e: Exception) {
            }
        }
        // false marks a reply, and the reply's own id and text fill the last two arguments.
        itemViewHolder.imgActionMore.setOnClickListener { view ->
            clickListener.onClickLikeMainMore(
                    title, view, position,
                    false
                    , list[position].id
                    , list[position].commentData
            )
        }
        itemViewHolder.imgProfilePicture.setOnClickListener {
            clickListener.gotoSubUserProfile(list[position])
        }
        itemViewHolder.tvPostCommentsAndName.setOnClickListener {
            clickListener.gotoSubUserProfile(list[position])
        }
        // Replying from a reply row still hands over the parent comment and the full reply list,
        // the same as the header's reply action.
        itemViewHolder.tvPostReply.setOnClickListener {
            clickListener.onReplyMainComment(title, list)
        }
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder = HeaderViewHolder(view!!)

    override fun onBindHeaderViewHolder(headerHolder: RecyclerView.ViewHolder?) {
        val mainHeader = headerHolder as HeaderViewHolder
        // The header's adapter position is read once here and passed to the more callback later.
        val position = mainHeader.adapterPosition

        if (mainComments)
            mainHeader.tvPostReply.visibility = View.VISIBLE

        if (title.isCommentILiked)
            mainHeader.imgActionLike.setImageResource(R.drawable.ic_unlike)
        else
            mainHeader.imgActionLike.setImageResource(R.drawable.ic_like)

        // There is no fallback in the catch, so with a null fileName the header avatar keeps
        // whatever image the view already had.
        try {
            Picasso.get().load(AppUtil.addPortToURL(title.commentBy.file.fileName!!)).fit().centerCrop()
                    .placeholder(R.drawable.default_user_profile)
                    .transform(RoundedTransformation(10, 0))
                    .into(mainHeader.imgProfilePicture)
        } catch (e: Exception) {

        }
        val comments = HtmlCompat.fromHtml("<b>" + title.commentBy.first_name + " " + title.commentBy.last_name + " :</b> " + title.commentData, 0)
        mainHeader.tvPostCommentsAndName.text = comments
        // The header counts postCommentLikes, while reply rows count pcCommentLikes.
        mainHeader.tvPostTotalLikes.text = title.postCommentLikes.size.toString() + " Likes"
        mainHeader.tvPostCommentDate.text = updateLabel(title.createDate)

        mainHeader.imgActionLike.setOnClickListener {
            clickListener.onClickLikeMainComment(
                    title
            )
        }
        // true marks the parent comment, and 0 and "" fill the reply id and reply text slots,
        // which only apply to replies.
        mainHeader.imgActionMore.setOnClickListener { view ->
            clickListener.onClickLikeMainMore(
                    title, view, position,
                    true
                    , 0
                    , ""
            )
        }
        mainHeader.tvPostReply.setOnClickListener {
            clickListener.onReplyMainComment(
                    title, list
            )
        }
        mainHeader.imgProfilePicture.setOnClickListener { clickListener.gotoMainUserProfile(title) }
        mainHeader.tvPostCommentsAndName.setOnClickListener { clickListener.gotoMainUserProfile(title) }

        // Tapping the like count passes the whole thread to the host.
        mainHeader.tvPostTotalLikes.setOnClickListener { clickListener.onLikesComment(title, list) }

    }

    /**
     * Implemented by the host screen, which performs every action; the adapter only decides which
     * comment, reply or list to pass to it.
     */
    interface OnClickListener {
        fun onClickLikeMainComment(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel)
        fun onClickLikeSubComment(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel, mSubCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel)
        fun onReplyMainComment(title: GetRoomAllPostResponseModel.CommentsModel, list: List<GetRoomAllPostResponseModel.SubCommentsModel>)
        /**
         * Despite its name, the list parameter carries the reply id as an Int, and subCommentName
         * carries the reply text.
         */
        fun onClickLikeMainMore(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel, view: View, position: Int, isMainComment: Boolean, list: Int, subCommentName: String)
        fun gotoMainUserProfile(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel)
        fun gotoSubUserProfile(list: GetRoomAllPostResponseModel.SubCommentsModel)
        fun onLikesComment(title: GetRoomAllPostResponseModel.CommentsModel, list: List<GetRoomAllPostResponseModel.SubCommentsModel>)
    }

    /**
     * Holds the header row's views, found once when the holder is created so that binds do not
     * search the view tree again.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPostCommentsAndName: TextView
        val tvPostReply: TextView
        val tvPostCommentDate: TextView
        val tvPostTotalLikes: TextView
        val imgProfilePicture: ImageView
        val imgActionLike: ImageView
        val imgActionMore: ImageView

        init {
            tvPostCommentsAndName = itemView.findViewById(R.id.tvPostCommentsAndName)
            tvPostReply = itemView.findViewById(R.id.tvPostReply)
            tvPostCommentDate = itemView.findViewById(R.id.tvPostCommentDate)
            tvPostTotalLikes = itemView.findViewById(R.id.tvPostTotalLikes)
            imgProfilePicture = itemView.findViewById(R.id.imgProfilePicture)
            imgActionLike = itemView.findViewById(R.id.imgActionLike)
            imgActionMore = itemView.findViewById(R.id.imgActionMore)
        }
    }

    inner class ItemViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvPostCommentsAndName: TextView
        val tvPostReply: TextView
        val tvPostCommentDate: TextView
        val tvPostTotalLikes: TextView
        val imgProfilePicture: ImageView
        val imgActionLike: ImageView
        val imgActionMore: ImageView

        init {
            tvPostCommentsAndName = mView.findViewById(R.id.tvPostCommentsAndName)
            tvPostReply = mView.findViewById(R.id.tvPostReply)
            tvPostCommentDate = mView.findViewById(R.id.tvPostCommentDate)
            tvPostTotalLikes = mView.findViewById(R.id.tvPostTotalLikes)
            imgProfilePicture = mView.findViewById(R.id.imgProfilePicture)
            imgActionLike = mView.findViewById(R.id.imgActionLike)
            imgActionMore = mView.findViewById(R.id.imgActionMore)
        }
    }


    /**
     * SimpleDateFormat.format accepts a Long as epoch milliseconds and applies the device's
     * default time zone. Locale.US keeps the month names in English. For example, 0 in UTC gives
     * "01 January". A null value makes format throw.
     */
    private fun updateLabel(createdAt: Long?): String {
        val sdf = SimpleDateFormat("dd MMMM", Locale.US)
        return sdf.format(createdAt)
    }
}
