/*
 * Shows a list of posts as selectable cards, each with a caption and the first media image; null
 * entries are drawn as a loading footer instead. Rows are bound from postDatumModels. Tapping the
 * checkbox flips the post's isSelected through changeCheckBox, which also moves the companion
 * counter showDialog up or down. Tapping the card turns the post into JSON with Gson and hands it,
 * with the row view, to ClickListener.goToCommentsOrLikes. showDialog and setLoading sit in the
 * companion object, so every instance of this adapter shares them.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lannero.R
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.postData
import com.lannero.util.EnhancedLinkMovementMethod
import com.lannero.util.LinkSpan

class ILikedSubListAdapter(
        private val context: Context,
        val mListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable: a null element marks the footer slot, so getItemViewType and
     * onBindViewHolder must see the same nulls.
     */
    var postDatumModels: ArrayList<postData?> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        return if (postDatumModels[position] == null) {
            VIEW_TYPE_PROGRESS
        } else VIEW_TYPE_DATA
    }

    interface ClickListener {
        fun onItemClicked(itemAdapterPosition: Int)
        fun goToCommentsOrLikes(data: String, mView: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_DATA -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_ilked_list_sub, parent, false)
                PostsViewHolder(view)
            }
            VIEW_TYPE_PROGRESS -> {
                val view = LayoutInflater.from(context).inflate(R.layout.al_footer_view_layout, parent, false)
                FooterViewHolder(view)
            }
            else -> throw IllegalArgumentException("Different View type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostsViewHolder) {
            val mView = holder.mView as View
            // The position is stored on the row view as a string so the checkbox handler can read
            // it back when the click happens.
            mView.tag = position.toString()
            val data = postDatumModels[position] ?: return
            holder.checkbox.isChecked = data.isSelected
            val imageUrlIs: ArrayList<String> = ArrayList()
            // Clearing the caption and the Glide request first stops a recycled holder from
            // showing the previous post's text or image.
            holder.tvPostCaption.text = ""
            Glide.with(context).clear(holder.postImage)
            if (data.post_details.size > 0) {
                // post_type 1 carries the caption text, every other type a media URL
                for (unit in data.post_details) {
                    // If several type-1 entries exist, the last one wins. For example, [type 1
                    // "hi", type 2 urlA, type 2 urlB] gives the caption "hi", and only urlA is
                    // loaded.
                    if (unit.post_type == 1) {
                        holder.tvPostCaption.text = unit.post_data
                    } else {
                        imageUrlIs.add(unit.post_data)
                    }
                }

                if (imageUrlIs.size > 0) {
                    Glide.with(context).load(imageUrlIs[0])
                            .transform(RoundedCorners(25))
                            .error(R.drawable.default_user_profile)
                            .into(holder.postImage)
                }
            }

            holder.checkbox.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reads the position from the view tag written at bind time. The !! below
                    // assumes that slot holds a post, not the null footer.
                    val viewPosition = Integer.parseInt(((holder as PostsViewHolder).mView.tag.toString()))
                    changeCheckBox(viewPosition, !postDatumModels[viewPosition]!!.isSelected)
                }
            })

            holder.itemLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Uses the position captured when the row was bound, not the view tag.
                    val dataString = GsonUtils.getJsonFromObject(postDatumModels[position], postData::class.java)
                    mListener.goToCommentsOrLikes(dataString, (holder as PostsViewHolder).mView)
                }
            })

            val content = holder.tvPostCaption.text.toString()
            // The caption is parsed as HTML. Linkify then adds spans for web URLs and phone
            // numbers, and each resulting URLSpan is swapped for a LinkSpan over the same range.
            val spannable: Spannable = SpannableString(Html.fromHtml(content))
            Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
            val urls: Array<URLSpan> = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            for (span: URLSpan in urls) {
                spannable.setSpan(LinkSpan(span.url), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.removeSpan(span);
            }

            // EnhancedLinkMovementMethod is set so the LinkSpans respond to taps. The text must be
            // set as SPANNABLE to keep the spans.
            holder.tvPostCaption.movementMethod = EnhancedLinkMovementMethod.getInstance();
            holder.tvPostCaption.setText(spannable, TextView.BufferType.SPANNABLE);
            holder.tvPostCaption.setLinkTextColor(Color.parseColor("#44A2FC"));
        }
    }

    override fun getItemCount() = postDatumModels.size ?: 0

    inner class PostsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mView: View = itemView
        val checkbox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        val tvPostCaption: TextView = itemView.findViewById(R.id.tvPostCaption)
        val postImage: ImageView = itemView.findViewById(R.id.postImage)
        val itemLayout: CardView = itemView.findViewById(R.id.itemLayout)
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.loadingProgress)
    }

    fun addAll(postComments: List<postData>) {
        postDatumModels.addAll(postComments)
        notifyDataSetChanged()
    }

    fun add(postComment: postData) {

        postDatumModels.add(postComment)
        notifyItemInserted(postDatumModels.size - 1)
    }

    fun changeCheckBox(position: Int, checked: Boolean) {
        // showDialog counts selected posts. Each check adds one and each uncheck subtracts one, so
        // it stays accurate only if every toggle passes through here or likeAll.
        if (checked) showDialog = showDialog + 1
        else showDialog = showDialog - 1
        postDatumModels[position]?.isSelected = checked
        notifyDataSetChanged()
    }

    fun likeAll() {
        for (data in postDatumModels) {
            data?.isSelected = true
        }
        // The count is recomputed rather than incremented, so posts that were already selected are
        // not counted twice. Null footer entries are skipped.
        showDialog = postDatumModels.count { it?.isSelected == true }
        notifyDataSetChanged()
    }

    /**
     * Empties the list but leaves showDialog unchanged.
     */
    fun clearAll() {
        postDatumModels.clear()
        notifyDataSetChanged()
    }

    fun updateItem(position: Int, data: postData) {
        postDatumModels[position] = data
        notifyDataSetChanged()
    }

    companion object {
        var setLoading: Boolean = false

        private const val VIEW_TYPE_DATA = 0
        private const val VIEW_TYPE_PROGRESS = 1

        var showDialog: Int = 0
    }

}
