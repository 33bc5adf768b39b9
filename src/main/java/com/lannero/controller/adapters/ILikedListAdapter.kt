/*
 * Binds a scrolling list in which each row groups up to two posts under a month-and-year label,
 * with a selection checkbox and a see-all link, and a null entry shows as a loading footer.
 * Binding splits each post's detail entries into a caption (type 1) and image URLs, shows the
 * caption with read-more folding, and loads the first image. Card clicks serialise the post to
 * JSON and hand it to ClickListener; updateItem later writes a returned post back into the slot
 * named by the shared itemTypeUpdate, so it must follow the click that set it. Selection changes
 * keep the shared showDialog counter in step with the rows.
 */
package com.lannero.controller.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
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

import com.applozic.mobicommons.commons.core.utils.DateUtils
import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hendraanggrian.appcompat.widget.SocialTextView
import com.hendraanggrian.appcompat.widget.SocialView
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.controller.activity.NewUi.Activities.QwantBrowserActivity
import com.lannero.model.PostHistoryByYear
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.EnhancedLinkMovementMethod
import com.lannero.util.LinkSpan

import timber.log.Timber

/**
 * RecyclerView adapter with two row kinds; context inflates layouts, loads images and starts
 * activities, and mListener receives card, checkbox-independent see-all and post clicks.
 */
class ILikedListAdapter(private val context: Context, val mListener: ClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Line count a long caption is folded to until its read-more link is tapped.
     */
    private val MAX_LINES_COLLAPSED = 4
    private val VIEW_TYPE_DATA = 0
    private val VIEW_TYPE_PROGRESS = 1

    /**
     * Rows in display order; a null element stands for the loading footer added by showLoading and
     * removed by stopLoading.
     */
    var postDatumModels: ArrayList<PostHistoryByYear?> = ArrayList()

    /**
     * Scratch state rewritten on every bind: the raw mentioned-id text and caption of the first
     * and second card of the row being bound, not of any one row.
     */
    var postUserIdString1: String? = null
    var postUserIdString2: String? = null
    var postCaption1: String? = null
    var postCaption2: String? = null

    /**
     * goToCommentsOrLikes gets one post as JSON plus the row view; onItemClicked gets the row's
     * mDate.
     */
    interface ClickListener {
        fun goToCommentsOrLikes(data: String, mView: View)
        fun onItemClicked(dateSelected: Long?)
    }

    /**
     * Static values shared by every adapter instance and readable from other classes without an
     * adapter reference.
     */
    companion object{
        var year = 2021
        /**
         * Count of selected rows as kept by changeCheckBox (plus or minus one per toggle) and
         * reset by likeAll to an exact count.
         */
        var showDialog = 0
        var loadCompleted = false
        var setLoading  = false
        var itemTypeUpdate = 0
    }

    @SuppressLint("WrongConstant")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types come from getItemViewType, so only 0 and 1 reach here; any other value
        // throws.
        return when (viewType) {
            VIEW_TYPE_DATA -> {
                val root = LayoutInflater.from(context)
                    .inflate(R.layout.item_ilked_list, parent, false)
                PostsViewHolder(root)
            }
            VIEW_TYPE_PROGRESS -> {
                val root = LayoutInflater.from(context)
                    .inflate(R.layout.al_footer_view_layout, parent, false)
                FooterViewHolder(root)
            }
            else -> throw IllegalArgumentException("Different View type")
        }
    }

    override fun getItemViewType(position: Int): Int {
         // Null entries become the progress footer; FooterViewHolder gets no binding below, so it
         // just shows its layout.
         return if (postDatumModels[position] == null) VIEW_TYPE_PROGRESS else VIEW_TYPE_DATA
    }

    /**
     * Only PostsViewHolder is bound. Views are recycled, so every listener and visibility is set
     * again on each bind to avoid carrying another row's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PostsViewHolder -> {
                // The tag keeps the bound position as text; the see-all and checkbox handlers
                // parse it back at click time.
                holder.mView.tag = position.toString()
                // Footer rows have no data and are skipped.
                val data = postDatumModels[position] ?: return

                val checkbox = holder.checkbox
                checkbox.isChecked = postDatumModels[position]!!.isSelected

                val tvPostCaption = holder.tvPostCaption
                // The row header is the month and year formatted from mDate.
                tvPostCaption.text = DateUtils.getMMMYYYY(postDatumModels[position]!!.mDate)

                // Collects image URLs from non-caption entries; reused for the second card after
                // clear().
                val cardPostData = ArrayList<String>()
                // Each row starts with no caption and no mentioned ids of its own.
                postCaption1 = ""
                postCaption2 = ""
                postUserIdString1 = null
                postUserIdString2 = null

                // mPostLikeOne is expected to be non-null here; an empty post_details list leaves
                // the first card's caption, image and click on its image unset for this bind.
                if (data.mPostLikeOne!!.post_details.size > 0) {
                    for (m in 0 until data.mPostLikeOne!!.post_details.size) {
                        if (data.mPostLikeOne!!.post_details[m].post_type == 1) {
                            // Text entries may carry the mentioned user ids after the "^~T~^" separator
                            if (data.mPostLikeOne!!.post_details[m].post_data.contains("^~T~^")) {
                                // The contains check guarantees split yields at least two parts,
                                // so index 1 exists; for "Hi^~T~^[5,7]" the caption is "Hi" and
                                // the id text is "[5,7]". If several type-1 entries exist, the
                                // last one wins.
                                postCaption1 =
                                    data.mPostLikeOne!!.post_details[m].post_data.split("^~T~^")[0]
                                postUserIdString1 =
                                    data.mPostLikeOne!!.post_details[m].post_data.split("^~T~^")[1]
                            } else {
                                postCaption1 = data.mPostLikeOne!!.post_details[m].post_data
                            }
                        } else {
                            cardPostData.add(data.mPostLikeOne!!.post_details[m].post_data)
                        }
                    }

                    // Captions over 150 characters start folded; e.g. 151 characters gives 4 lines
                    // and a visible read-more link.
                    if (postCaption1!!.length > 150) {
                        holder.tvPostCaption1.maxLines = MAX_LINES_COLLAPSED
                        holder.readmore1.visibility = View.VISIBLE
                    } else {
                        holder.readmore1.visibility = View.GONE
                    }


                    holder.readmore1.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The row's isCollapsed1 flag decides the direction: true expands
                            // fully and offers read less, false folds back to 4 lines; the flag is
                            // then flipped.
                            if (postDatumModels[position]!!.isCollapsed1) {
                               holder.tvPostCaption1.maxLines = Int.MAX_VALUE
                               holder.readmore1.text = context.getString(R.string.read_less)
                            } else {
                                holder.tvPostCaption1.maxLines = MAX_LINES_COLLAPSED
                                holder.readmore1.text = context.getString(R.string.read_more)
                            }
                            data.isCollapsed1 = !postDatumModels[position]!!.isCollapsed1
                        }
                    })


                    holder.tvPostCaption1.text = postCaption1
                    // Only the first image URL is shown; a failed load shows the default profile
                    // drawable, and rounding uses a 25-pixel radius.
                    if (cardPostData.size > 0) {
                        Glide.with(context).load(cardPostData[0])
                            .transform(RoundedCorners(25))
                            .error(R.drawable.default_user_profile)
                            .into(holder.postImage1)
                    }
                    // itemTypeUpdate lives in the companion and is shared by every row and
                    // adapter. Binding writes it too, so it holds whatever the last bind or card
                    // or image click set.
                    itemTypeUpdate = 1
                    // Image and card clicks both serialise the same post, and set itemTypeUpdate
                    // so a later updateItem writes into the first slot.
                    holder.postImage1.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            itemTypeUpdate = 1
                            val jsonString: String = GsonUtils.getJsonFromObject(
                                postDatumModels[position]?.mPostLikeOne,
                                GetRoomAllPostResponseModel.postData::class.java
                            )
                            mListener.goToCommentsOrLikes(jsonString, holder.mView)
                        }

                    })

                }

                // The second card is hidden when the row has only one post.
                if (data.mPostLikeTwo != null) {
                    holder.cardLayout2.visibility = View.VISIBLE
                    // Drops the first card's image URLs so the second card only sees its own.
                    cardPostData.clear()
                    if (data.mPostLikeTwo!!.post_details.size > 0) {
                        for (m in 0 until data.mPostLikeTwo!!.post_details.size) {
                            if (data.mPostLikeTwo!!.post_details[m].post_type == 1) {
                                if (data.mPostLikeTwo!!.post_details[m].post_data.contains("^~T~^")) {
                                    postCaption2 =
                                        data.mPostLikeTwo!!.post_details[m].post_data.split("^~T~^")[0]
                                    postUserIdString2 =
                                        data.mPostLikeTwo!!.post_details[m].post_data.split("^~T~^")[1]
                                } else {
                                    postCaption2 = data.mPostLikeTwo!!.post_details[m].post_data
                                }
                            } else {
                                cardPostData.add(data.mPostLikeTwo!!.post_details[m].post_data)
                            }
                        }


                        // Same 150-character rule as the first card, folding to 4 lines.
                        if (postCaption2!!.length > 150) {
                            holder.tvPostCaption2.maxLines = MAX_LINES_COLLAPSED
                            holder.readmore2.visibility = View.VISIBLE
                        } else {
                            holder.readmore2.visibility = View.GONE
                        }

                       holder.readmore2.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (postDatumModels[position]!!.isCollapsed2) {
                                    holder.tvPostCaption2.maxLines = Int.MAX_VALUE
                                    holder.readmore2.text = context.getString(R.string.read_less)
                                } else {
                                    holder.tvPostCaption2.maxLines = MAX_LINES_COLLAPSED
                                    holder.readmore2.text = context.getString(R.string.read_more)
                                }
                                // Unlike the first card this flips the flag on data directly,
                                // which is the same object as postDatumModels[position] at bind
                                // time.
                                data.isCollapsed2 = !data.isCollapsed2
                            }
                        })

                        holder.tvPostCaption2.text = postCaption2
                        if (cardPostData.isNotEmpty()) {
                            Glide.with(context).load(cardPostData[0])
                                .transform(RoundedCorners(25))
                                .error(R.drawable.default_user_profile)
                                .into(holder.postImage2)
                        }
                        // Left at 2 after binding a two-post row, so itemTypeUpdate reflects the
                        // last card bound or clicked.
                        itemTypeUpdate = 2
                        holder.postImage2.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                itemTypeUpdate = 2
                                val jsonString: String = GsonUtils.getJsonFromObject(
                                    postDatumModels[position]?.mPostLikeTwo,
                                    GetRoomAllPostResponseModel.postData::class.java
                                )
                                mListener.goToCommentsOrLikes(jsonString, holder.mView)
                            }

                        })
                    }
                } else {
                    holder.cardLayout2.visibility = View.GONE
                }


                holder.tvQuantSeeAll.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Reads the position from the tag set at bind time rather than the
                        // captured position.
                        val temp =(holder.mView.tag).toString().toInt()
                        mListener.onItemClicked(
                            postDatumModels[temp]!!.mDate)
                    }
                })

                holder.checkbox.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val temp =(holder.mView.tag).toString().toInt()
                        // Flips the row's current selection through changeCheckBox so showDialog
                        // and the list refresh stay together.
                        changeCheckBox(temp, !postDatumModels[temp]!!.isSelected)
                    }
                })



                // Tapping anywhere on the first card opens the first post, like tapping its image.
                holder.cardLayout1.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        itemTypeUpdate = 1
                        val jsonString: String = GsonUtils.getJsonFromObject(
                            postDatumModels[position]?.mPostLikeOne,
                            GetRoomAllPostResponseModel.postData::class.java
                        )
                        mListener.goToCommentsOrLikes(jsonString, holder.mView)
                    }
                })

                // Second-card counterpart, setting itemTypeUpdate to 2 before handing over the
                // JSON.
                holder.cardLayout2.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        itemTypeUpdate = 2
                        val jsonString: String = GsonUtils.getJsonFromObject(
                            postDatumModels[position]?.mPostLikeTwo,
                            GetRoomAllPostResponseModel.postData::class.java
                        )
                        mListener.goToCommentsOrLikes(jsonString, holder.mView)
                    }
                })


                // Reprocesses the header text as HTML, so markup or links in the formatted date
                // string would render.
                var text: String = holder.tvPostCaption.text.toString()
                val spannable = SpannableString(Html.fromHtml(text))

                // Adds spans for web addresses and phone numbers found in the text.
                Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
                val urlSpans =
                    spannable.getSpans(0, spannable.length, URLSpan::class.java)
                // Each URLSpan is replaced by a LinkSpan over the same start and end, so only
                // LinkSpan remains on that range.
                for (span in urlSpans) {
                    val linkSpan = LinkSpan(span.url)
                    spannable.setSpan(
                        linkSpan,
                        spannable.getSpanStart(
                            span
                        ),
                        spannable.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.removeSpan(span)
                }

                // Without a movement method TextView does not pass taps to link spans.
                holder.tvPostCaption.movementMethod =
                    EnhancedLinkMovementMethod.getInstance()
                holder.tvPostCaption.setText(
                    spannable,
                    TextView.BufferType.SPANNABLE
                )

                // Link colour is a fixed hex value, independent of the theme.
                holder.tvPostCaption.setLinkTextColor(Color.parseColor("#44A2FC"))


                // Built once per bind from the first card's id text, so later binds resetting the
                // shared fields do not change it; null becomes one blank entry. "[12, 34]" loses
                // its brackets and splits into "12" and " 34".
                var originalMentionList =
                    postUserIdString1.orEmpty().trim()
                        .replace("[", "").replace("]", "")
                        .split(",")
                // Stays empty when the second card has no id text, so its mention clicks find
                // nothing.
                var mentionsList: List<String?> = ArrayList()
                if (postUserIdString2 != null) {
                    mentionsList =
                        postUserIdString2!!.trim().replace("[", "")
                            .replace("]", "")
                            .split(",")
                }

                holder.tvPostCaption1.setOnHyperlinkClickListener { view, text ->
                    if (
                        (text.contains("http") or text.contains("https") or text.startsWith("www.") or text.endsWith(".com"))
                    ) {
                        val intent = Intent(context, QwantBrowserActivity::class.java)
                        // NEW_TASK lets startActivity run when context is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        // The link text is not opened directly; it is sent as the query of a
                        // search page under the extra QwantBrowserLink.
                        intent.putExtra("QwantBrowserLink", "https://lite.qwant.com/?q=${text}")
                        context.startActivity(intent)
                    }
                }

                // Maps a tapped mention to a user id by position: the index of the mention within
                // view.mentions picks the id at the same index in originalMentionList.
                holder.tvPostCaption1.setOnMentionClickListener { view, text ->
                    var referenceUserId: String?= null
                    for (u in  view.mentions) {
                        if (text.toString().equals(u)) {
                            Timber.d("===>s${view.mentions.indexOf(u)}")
                            for (i in originalMentionList.indices) {
                                // indices.indexOf(i) equals i, so this compares the mention's
                                // index with the id's index. indexOf returns the first match, so a
                                // repeated mention always maps to the id of its first occurrence.
                                if (view.mentions.indexOf(u) == originalMentionList.indices.indexOf(i)) {
                                    referenceUserId = originalMentionList[i]
                                    Timber.d("==>s${referenceUserId}")
                                }
                            }
                        }
                    }
                    // No id at that index, or a blank one, leaves the tap with no effect; e.g.
                    // three mentions but two ids.
                    if (referenceUserId.isNullOrBlank()) return@setOnMentionClickListener
                    val intent = Intent(context, FriendProfileActivity::class.java)
                    // Trimming strips the space left by splitting on commas, turning " 34" into
                    // "34".
                    intent.putExtra("id", referenceUserId!!.trim())
                    context.startActivity(intent)
                }

                holder.tvPostCaption1.setOnHashtagClickListener { view, text ->
                }


                holder.tvPostCaption2.setOnHyperlinkClickListener { view, text ->
                    if ((text.contains("http") or text.contains("https") or text.startsWith("www.") or text.endsWith(".com"))) {
                        val intent = Intent(context, QwantBrowserActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        intent.putExtra("QwantBrowserLink", "https://lite.qwant.com/?q=${text}")
                        context.startActivity(intent)
                    }
                }

                // Second-card mention lookup, using mentionsList in the same positional way.
                holder.tvPostCaption2.setOnMentionClickListener { view, text ->
                    var referenceUserId: String?= null
                    for (u in  view.mentions) {
                        if (text.toString().equals(u)) {
                            Timber.d("===>s${view.mentions.indexOf(u)}")
                            for (i in mentionsList.indices) {
                                if (view.mentions.indexOf(u) == mentionsList.indices.indexOf(i)) {
                                    referenceUserId = mentionsList[i]
                                    Timber.d("==>s${referenceUserId}")
                                }
                            }
                        }
                    }
                    if (referenceUserId.isNullOrBlank()) return@setOnMentionClickListener
                    val intent = Intent(context, FriendProfileActivity::class.java)
                    intent.putExtra("id", referenceUserId!!.trim())
                    context.startActivity(intent)
                }

                holder.tvPostCaption2.setOnHashtagClickListener { view, text ->
                }


            }
        }
    }

    /**
     * Appends and refreshes the whole list; does not touch the footer, so call stopLoading first
     * if one is shown.
     */
    fun addAll(postComments: ArrayList<PostHistoryByYear>) {
        postDatumModels.addAll(postComments)
        notifyDataSetChanged()
    }

    /**
     * Adjusts showDialog by one per call whatever the row's previous state, then stores the flag
     * and redraws all rows.
     */
    fun changeCheckBox(index: Int, setCheck: Boolean) {
        if (setCheck) {
            showDialog++
        } else {
            showDialog--
        }
        postDatumModels[index]?.isSelected = setCheck
        notifyDataSetChanged()
    }

    fun likeAll() {
        for (i in postDatumModels) {
            i?.isSelected = true
        }
        // Recounts instead of adding, so showDialog equals the number of selected non-null rows
        // after this call.
        showDialog = postDatumModels.count { it?.isSelected == true }
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return when {
            postDatumModels == null -> 0
            else -> postDatumModels.size
        }
    }


    /**
     * Appends one row, which may be null to act as a footer.
     */
    fun add(postComment: PostHistoryByYear?) {
        postDatumModels.add(postComment)
        notifyItemInserted(postDatumModels.size)
    }

    /**
     * setLoading is set even when no footer is added; the footer is only added after existing rows
     * and never twice in a row.
     */
    fun showLoading() {
        setLoading = true
        if (postDatumModels.isEmpty()) {
            return
        }
        if (postDatumModels[postDatumModels.size - 1] == null) {
            return
        }
        postDatumModels.add(null)
        notifyDataSetChanged()
    }

    /**
     * Removes the footer only when it is the last element; setLoading is cleared either way.
     */
    fun stopLoading() {
        setLoading = false
        if (postDatumModels.size == 0) {
            return
        }
        if (postDatumModels[postDatumModels.size - 1] == null) {
            postDatumModels.removeAt(postDatumModels.size - 1)
            notifyDataSetChanged()
        }
    }

    /**
     * Empties the rows but leaves showDialog and the other shared companion values as they were.
     */
    fun clearAll() {
        postDatumModels.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces one post of the row at position with postData, choosing the slot from
     * itemTypeUpdate: 1 the first post, 2 the second; any other value changes nothing but still
     * refreshes.
     */
    fun updateItem(
        position: Int,
        postData: GetRoomAllPostResponseModel.postData
    ) {
        if (itemTypeUpdate == 1) {
            postDatumModels[position]?.mPostLikeOne = postData
        } else if (itemTypeUpdate == 2) {
            postDatumModels[position]?.mPostLikeTwo = postData
        }
        notifyDataSetChanged()
    }



    /**
     * Inner so it can reach the adapter; holds the row's checkbox, header, two cards with image,
     * caption and read-more link each, and the see-all link.
     */
    inner class PostsViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView) {
        val mView: View = itemView
        val checkbox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        val tvPostCaption: TextView = itemView.findViewById(R.id.tvPostCaption)
        val cardLayout1: CardView = itemView.findViewById(R.id.cardLayout1)
        val cardLayout2: CardView = itemView.findViewById(R.id.cardLayout2)
        val postImage1: ImageView = itemView.findViewById(R.id.postImage1)
        val postImage2: ImageView = itemView.findViewById(R.id.postImage2)
        val readmore1: TextView = itemView.findViewById(R.id.readmore1)
        val readmore2: TextView = itemView.findViewById(R.id.readmore2)
        val tvPostCaption1: SocialTextView = itemView.findViewById(R.id.tvPostCaption1)
        val tvPostCaption2: SocialTextView = itemView.findViewById(R.id.tvPostCaption2)
        val tvQuantSeeAll: TextView = itemView.findViewById(R.id.tvQuantSeeAll)
    }

    /**
     * Holds the footer's progress bar; onBindViewHolder gives it no data.
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.loadingProgress)
    }

}
