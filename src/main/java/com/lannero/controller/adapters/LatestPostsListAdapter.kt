/*
 * Shows a paged feed of room posts in a RecyclerView, where a null entry at the end of the list
 * stands for a loading footer. onCreateViewHolder inflates a grid or list card, or the footer.
 * onBindViewHolder splits each post's details into a caption and slider images, fills in counts,
 * the like state, the room image and the date, and routes taps to the ClickListener, often passing
 * the post or room as a JSON string. showLoading and stopLoading add and remove the trailing null,
 * and the update methods change the held models in place before redrawing the whole list.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import com.hendraanggrian.appcompat.widget.SocialTextView
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.CreatePostActivity
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.controller.activity.NewUi.Activities.QwantBrowserActivity
import com.lannero.model.PostDataModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.RoomIdModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.postData
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.EnhancedLinkMovementMethod
import com.lannero.util.LinkSpan
import com.lannero.util.SharedPreferencesUtil
import com.smarteist.autoimageslider.SliderView
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * isViewListOrGrid is read only when a data holder is created: true inflates the grid card and
 * false inflates the list card. mListener receives every navigation, like, share, join and
 * more-menu tap from the cards.
 */
class LatestPostsListAdapter(
    private val context: Context,
    private val mListener: ClickListener,
    var isViewListOrGrid: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Captions longer than 150 characters start clipped to this many lines, and a read-more toggle
     * is shown under them.
     */
    private val MAX_LINES_COLLAPSED = 4

    // The items to display in your RecyclerView
    private var postDatumModels: ArrayList<postData?> = java.util.ArrayList()

    var sharedRoomData: RoomIdModel? = null
    var sharedPreferencesUtil = SharedPreferencesUtil(context)
    /**
     * Scratch value for the bind in progress. It is reset to empty at the start of each bind and
     * filled only from a non-shared caption that contains the separator. It is then parsed into
     * the mention id list for that same bind.
     */
    var postUserIdString = ""
    /**
     * Caption text of the most recently bound post. Each bind overwrites it before setting the
     * caption view.
     */
    var postCaption: String? = null

    var postIdArray: java.util.ArrayList<String>? = java.util.ArrayList<String>()
    var appUtil: AppUtil = AppUtil()


    /**
     * Set by a join-now tap to every loaded post that belongs to the same room as the tapped post.
     */
    var filtered: List<postData?>? = null

    /**
     * Companion members are shared by every adapter instance. setLoading follows showLoading and
     * stopLoading, so any screen can check whether a page load is pending.
     */
    companion object {
        private const val VIEW_TYPE_DATA = 0
        private const val VIEW_TYPE_PROGRESS = 1
        var setLoading = false
        var pageNo = 0
        var loadCompleted = false
    }


    /**
     * Any view type other than data or progress throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder

        when (viewType) {
            VIEW_TYPE_DATA -> {
                val inflater = LayoutInflater.from(parent.context)
                val view : View
                // The grid and list layouts must both define every id that PostsViewHolder looks
                // up.
                view = if(isViewListOrGrid) {
                    inflater.inflate(
                        R.layout.item_latest_posts_grid, parent,
                        false
                    )
                } else{
                    inflater.inflate(
                        R.layout.item_latest_posts, parent,
                        false
                    )
                }
                vh = PostsViewHolder(view)
            }
            VIEW_TYPE_PROGRESS -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.al_footer_view_layout, parent, false
                )
                vh = FooterViewHolder(view)
            }
            else -> throw IllegalArgumentException("Different View type")
        }
        return vh
    }

    /**
     * Only post cards are bound here. A FooterViewHolder needs no data, so its position is
     * skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostsViewHolder) {
            // The position is stored as a string tag on the card root, and that root is handed to
            // every listener callback.
            holder.mView.tag = position.toString()
            postDatumModels[position]?.let { data ->
                holder.imgDelete.visibility = View.GONE
                holder.imgEdit.visibility = View.GONE

                // Join-now is offered only when the logged-in user is not yet a member of the
                // post's room.
                if (data.room_id.loginUserMemeber){
                    holder.tvJoinNow.visibility = View.GONE
                }else{
                    holder.tvJoinNow.visibility = View.VISIBLE
                }

                holder.tvPostTitle.text = postDatumModels[position]?.room_id?.name
                holder.tvCountLike.text = postDatumModels[position]?.totalLikes.toString()
                holder.tvCountComment.text = postDatumModels[position]?.totalComments.toString()
                holder.tvCountShare.text = postDatumModels[position]?.totalShare.toString()

                val postImageUrlList: ArrayList<String> = arrayListOf()
                val sliderModelList: ArrayList<PostDataModel> = arrayListOf()

                // Holders are recycled, so the caption, shared-room row, read-more link and
                // mention ids are cleared before the new post is applied.
                holder.tvPostCaption.text = ""
                holder.roomsharedlayout.visibility = View.GONE
                holder.readmore.visibility = View.GONE
                postUserIdString = ""

                // post_details must be non-null. When it is empty the slider setup is skipped, but
                // the image card is still hidden below because no image URLs were collected.
                if (postDatumModels[position]?.post_details!!.size > 0) {



                    // Details of type 1 carry caption text. Every other type is treated as an
                    // image URL for the slider. If a post has several type-1 details, the last one
                    // sets the caption.
                    for (i in 0 until postDatumModels[position]?.post_details!!.size) {
                        if (postDatumModels[position]?.post_details!![i].post_type == 1) {
                            // For a reshared post, the original post's room name is shown in bold
                            // italic. Only the text before the separator is used as the caption,
                            // so mention ids and the read-more check are skipped.
                            if (postDatumModels[position]!!.sharedPostOriginalDetail != null) {
                                holder.roomsharedlayout.visibility = View.VISIBLE
                                holder.roomsharedtext.text =
                                    " " + postDatumModels!![position]?.sharedPostOriginalDetail!!.post.room_id.name
                                holder.roomsharedtext.setTypeface(
                                    holder.roomsharedtext.typeface,
                                    Typeface.BOLD_ITALIC
                                )
                                // split returns the whole string as element 0 when the separator
                                // is absent, so a caption without ids is still taken whole.
                                postCaption =
                                    postDatumModels[position]?.post_details!![i].post_data.split("^~T~^")[0]
                            } else {
                                holder.roomsharedlayout.visibility = View.GONE
                                // post_data holds the caption and the mentioned user ids separated by ^~T~^
                                if (postDatumModels[position]?.post_details!![i].post_data.contains(
                                        "^~T~^"
                                    )
                                ) {
                                    postCaption =
                                        postDatumModels[position]?.post_details!![i].post_data.split(
                                            "^~T~^"
                                        )[0]
                                    // Only the text between the first and second separator is
                                    // taken as the id list, for example "[12, 34]".
                                    postUserIdString =
                                        postDatumModels[position]?.post_details!![i].post_data.split(
                                            "^~T~^"
                                        )[1]

                                } else {
                                    postCaption =
                                        postDatumModels[position]?.post_details!![i].post_data
                                }
                                // The check counts characters, not lines. A 200-character caption
                                // gets 4 visible lines and "read more", while a 100-character
                                // caption shows in full with no link.
                                if (postCaption!!.length > 150) {
                                    holder.tvPostCaption.maxLines = MAX_LINES_COLLAPSED
                                    holder.readmore.visibility = View.VISIBLE
                                    holder.readmore.text = context.getString(R.string.read_more)
                                } else {
                                    holder.readmore.visibility = View.GONE
                                }
                            }

                            holder.tvPostCaption.text = postCaption
                        } else {
                            // Each image URL goes into both lists: as the title of a PostDataModel
                            // marked not deleted, and as a plain string.
                            sliderModelList.add(
                                PostDataModel().apply {
                                    this.title = postDatumModels[position]?.post_details!![i].post_data
                                    this.isDeleted = false
                                }
                            )
                            postImageUrlList.add(postDatumModels[position]?.post_details!![i].post_data)
                        }
                    }
                    // isCollapsed is set on every bind to match the collapsed caption. The
                    // read-more click reads the flag, then flips it.
                    data.isCollapsed = true
                    // The listener looks the post up by the position captured at bind time and
                    // toggles its isCollapsed flag after changing the line limit.
                    holder.readmore.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (postDatumModels[position]!!.isCollapsed)  {
                                holder.tvPostCaption.maxLines = Integer.MAX_VALUE
                                holder.readmore.text = context.getString(R.string.read_less)
                            } else {
                                holder.tvPostCaption.maxLines = MAX_LINES_COLLAPSED
                                holder.readmore.text = context.getString(R.string.read_more)
                            }
                            postDatumModels[position]!!.isCollapsed = !postDatumModels[position]!!.isCollapsed
                        }
                    })
                    // The slider receives the room name along with both image lists. Turning off
                    // infinite mode makes swiping stop at the first and last image.
                    holder.postImage.setSliderAdapter(
                        PostSliderAdapter(
                            context,
                            sliderModelList,
                            postImageUrlList,
                            postDatumModels[position]!!.room_id.name
                        )
                    )
                    holder.postImage.isInfiniteAdapterEnabled = false
                }

                // The image card is visible only when at least one non-caption detail was found.
                holder.cardViewContent.isVisible = postImageUrlList.isNotEmpty()
                // A missing room image or a blank file name falls to the else branch.
                if (postDatumModels[position]!!.room_id.room_image_id != null && !postDatumModels[position]!!.room_id.room_image_id.fileName.isBlank()) {
                    if (postDatumModels[position]!!.room_id.room_image_id.fileName.isNotEmpty()){
                        // The room image is center-cropped with 10-pixel rounded corners, and the
                        // default profile drawable is shown while it loads.
                        Glide.with(context).load(postDatumModels[position]!!.room_id.room_image_id.fileName)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .placeholder(R.drawable.default_user_profile).into(holder.imgProfilePicture)
                    }
                } else {
                    // Clearing cancels any Glide load still pending from this view's previous
                    // post, so that load cannot replace the default drawable.
                    Glide.with(context).clear(holder.imgProfilePicture)
                    holder.imgProfilePicture.setImageResource(R.drawable.default_user_profile)
                }


                // The label is the formatted updated_at, then a space, then the room owner's
                // country. Any exception, such as a null timestamp, is caught, and the label then
                // keeps its earlier text.
                try {
                    holder.tvDateLocation.text =
                        updateLabel(postDatumModels[position]!!.updated_at) + " " + postDatumModels[position]!!.room_id.user.country
                } catch (exception: Exception) {
                }


                // A post the user already likes shows ic_unlike; otherwise it shows ic_like.
                if (postDatumModels[position]!!.loginUserLike) {
                    holder.imgActionLike.setImageResource(R.drawable.ic_unlike)
                } else {
                    holder.imgActionLike.setImageResource(R.drawable.ic_like)
                }

                //Shared Room opening
                holder.roomsharedtext.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {


                        // Only reshared posts navigate from this row. The original post's room is
                        // serialized and sent with that room's typeId.
                        if (postDatumModels[position]!!.sharedPostOriginalDetail != null) {

                            val cb = GsonUtils.getJsonFromObject(
                                postDatumModels!![position]!!.sharedPostOriginalDetail!!.post.room_id,
                                RoomIdModel::class.java
                            )
                            mListener.goToRoom(cb, holder.mView,postDatumModels!![position]!!.sharedPostOriginalDetail!!.post.room_id.typeId)

                        }
                    }
                })

                // The whole post is serialized to JSON for the comments or likes screen.
                holder.postCommentRLayout.setOnClickListener {
                    val cb = GsonUtils.getJsonFromObject(
                        postDatumModels[position],
                        postData::class.java
                    )
                    mListener.goToCommentsOrLikes(cb, holder.mView)
                }

                // Share opens a type-picker dialog, and the chosen type is forwarded through
                // showShareDialog.
                holder.postShareRLayout.setOnClickListener {
                    postDatumModels[position]?.let {
                        showShareDialog(holder.mView, it)
                    }
                }

                holder.postLikedRLayout.setOnClickListener {
                    postDatumModels[position]?.let {
                        mListener.onClickLikePost(holder.mView, it)
                    }
                }
                // The stored "id" preference is compared with the poster's id. The more-menu icon
                // is hidden on the user's own posts.
                val userId = sharedPreferencesUtil.getIntPreferences("id")
                val userid =  postDatumModels!![position]!!.postedBy!!.id
                if (userid == userId)
                {
                    holder.imgmore.visibility = View.GONE
                } else {
                    holder.imgmore.visibility = View.VISIBLE
                }

                // Every loaded post in the same room is marked as a member before the full redraw.
                // Other cards from that room then hide their join button too, while the listener
                // is told only about the tapped post.
                holder.tvJoinNow.setOnClickListener {
                    postDatumModels[position]?.let {
                        filtered = postDatumModels.filter {
                            it!!.room_id.id == postDatumModels[position]!!.room_id.id
                        }
                        for (i in filtered!!){
                            i!!.room_id.loginUserMemeber = true
                        }
                        mListener.onClickJoinRoom(holder.mView, it)
                        data.room_id.loginUserMemeber = true
                        holder.tvJoinNow.visibility = View.GONE

                        notifyDataSetChanged()
                    }
                }
                // The poster is copied into room_id.user before serializing, so the room JSON sent
                // to goToRoom carries the poster as the room's user.
                holder.roomName.setOnClickListener {
                    if(postDatumModels[position] != null) {
                        Gson()
                        postDatumModels[position]?.room_id!!.user = postDatumModels[position]?.postedBy!!
                        val cb = GsonUtils.getJsonFromObject(
                            postDatumModels[position]?.room_id,
                            RoomIdModel::class.java
                        )
                        mListener.goToRoom(cb, holder.mView, postDatumModels[position]?.room_id?.typeId!!)
                    }
                }

                //URL Handling code START
                val captionText: CharSequence =
                    Html.fromHtml(holder.tvPostCaption.text.toString())
                // The caption is read back from the view, parsed as HTML and scanned for web URLs.
                // Each URLSpan that Linkify adds is replaced by a LinkSpan over the same range.
                val sp = SpannableString(captionText)
                Linkify.addLinks(sp, Linkify.WEB_URLS)
                val spans = sp.getSpans(0, sp.length, URLSpan::class.java)

                for (span in spans) {
                    val link = span.url

                    val myuri = LinkSpan(link)
                    sp.setSpan(myuri, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The original span is removed after the LinkSpan is placed, so only the
                    // LinkSpan remains over that range.
                    sp.removeSpan(span)
                }

                // A movement method is needed for taps on spans in the caption to reach their
                // click handling.
                holder.tvPostCaption.movementMethod = EnhancedLinkMovementMethod.getInstance()

                //URL Handling code END

                val array = postUserIdString.trim().replace("[", "").replace("]", "").split(",")
                // The id string has its brackets stripped and is split on commas, so "[12, 34]"
                // becomes "12" and " 34". An empty id string yields one empty element.
                Timber.d("array" + array)

                holder.tvPostCaption.setOnHyperlinkClickListener { view, caption ->
                    if(caption.contains("http") || caption.contains("https") ||
                        caption.startsWith("www.") || caption.endsWith(".com")) {

                        val intent =
                            Intent(context, QwantBrowserActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("QwantBrowserLink",
                            "https://lite.qwant.com/?q=" + caption
                        )
                        context.startActivity(intent)
                    }
                }

                // user id get on tv_mention

                holder.tvPostCaption.setOnMentionClickListener { view, caption ->


                    var s: String? = null

                    // Each mention's position in view.mentions picks the id at the same index of
                    // the id list, since array.indices.indexOf(i) is just i. With mentions [@a,
                    // @b] and ids "[12, 34]", tapping @b opens the profile for "34". The id list
                    // must have an entry for every mention in the same order; otherwise s stays
                    // null and no profile is opened.
                    for (sA in view.mentions) {
                        if (caption.toString() == sA) {
                            Timber.d("===>s" + view.mentions.indexOf(sA))
                            for (i in array.indices) {
                                if (view.mentions.indexOf(sA) == array.indices.indexOf(i)) {
                                    s = array[i]
                                    Timber.d("==>s$s")
                                }
                            }
                        }
                    }
                    // The id is trimmed because splitting "[12, 34]" leaves a leading space on
                    // every id after the first.
                    if (s != null) {
                        context.startActivity(
                                Intent(context, FriendProfileActivity::class.java).putExtra("id", s!!.trim())
                            )
                    }
                }

                holder.tvPostCaption.setOnHashtagClickListener { view, caption ->
                }


                // The more menu passes the bound post model straight to the listener.
                holder.imgmore.setOnClickListener {
                    mListener.onClickMore(data)
                }

            }
        }

    }

    /**
     * For each mention in the text view, every adapter item whose name matches it is collected. A
     * name shared by two people adds both, and results follow mention order. The mention adapter
     * must be set and its items non-null.
     */
    fun getMentionObjects(textView: SocialAutoCompleteTextView): MutableCollection<CreatePostActivity.Person> {

        val personObjects: MutableCollection<CreatePostActivity.Person> = ArrayList()
        val adapter = textView.mentionAdapter
        for (mention in textView.mentions) {
            for (i in 0 until adapter!!.count) {
                val person = adapter.getItem(i) as CreatePostActivity.Person?
                if (mention == person!!.name) personObjects.add(person)
            }
        }
        return personObjects
    }

    /**
     * The value is read as epoch milliseconds and formatted as a two-digit day, full English month
     * name and four-digit year. A null value makes format throw, which the bind catches.
     */
    private fun updateLabel(createdAt: Long?): String {
        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.US)
        return sdf.format(createdAt)
    }


    /**
     * Only selections 0 through 3 are forwarded to onClickShare. Any other value from the dialog
     * is dropped.
     */
    private fun showShareDialog(mView: View, data: postData) {
        DialogUtils.showShareDialog(context, { selected ->
            if (selected in 0..3) {
                mListener.onClickShare(mView, data, selected)
            }
        }, false)
    }


    /**
     * A null entry marks the loading footer. Every non-null entry is a post card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (postDatumModels[position] == null) {
            VIEW_TYPE_PROGRESS
        } else VIEW_TYPE_DATA
    }

    override fun getItemCount(): Int {
        return postDatumModels.size
    }

    /**
     * Removes every post and any footer, then redraws.
     */
    fun clearAll() {
        postDatumModels.clear()
        notifyDataSetChanged()
    }

    /**
     * Sets the flag that onCreateViewHolder reads. Holders created earlier are not rebuilt here.
     */
    fun updateViewType(isGrid: Boolean){
        isViewListOrGrid = isGrid
    }

    /**
     * Appends a page and redraws everything. Any null in the input is shown as a footer row.
     */
    fun addAll(postComments: List<postData?>) {
        postDatumModels.addAll(postComments)
        notifyDataSetChanged()
    }

    fun getAll(): List<postData?> {
        return postDatumModels
    }

    /**
     * The new post is appended, and only its last-index slot is announced as inserted.
     */
    fun add(postComment: postData) {
        postDatumModels.add(postComment)
        notifyItemInserted(postDatumModels.size - 1)
    }


    /**
     * A footer is appended only when the list is non-empty and does not already end in null, so
     * repeated calls never stack footers. The loading flag is set either way.
     */
    fun showLoading() {
        setLoading = true
        if (postDatumModels.isNotEmpty()) {
            if (postDatumModels[postDatumModels.size - 1] != null) {
                postDatumModels.add(null)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Clears the loading flag and removes the footer only when it is the last entry. An empty list
     * returns right after the flag is cleared.
     */
    fun stopLoading() {
        setLoading = false
        if (postDatumModels.size == 0)
            return
        if (postDatumModels[postDatumModels.size - 1] == null) {
            postDatumModels.removeAt(postDatumModels.size - 1)
            notifyDataSetChanged()
        }
    }

    /**
     * The entry at position must be a post, not the footer. Likes, like state and shares are
     * overwritten, then the whole list redraws.
     */
    fun updateItem(position: Int, likescount: Int, loginUserLike: Boolean, totalShare: Int) {
        postDatumModels[position]!!.totalLikes = likescount
        postDatumModels[position]!!.loginUserLike = loginUserLike
        postDatumModels[position]!!.totalShare = totalShare

        notifyDataSetChanged()
    }

    /**
     * Sets membership for that one post's room model only. Other posts from the same room keep
     * their own flag.
     */
    fun updateItemJoinButton(position: Int, isJoined: Boolean) {
        postDatumModels[position]!!.room_id.loginUserMemeber = isJoined
        notifyDataSetChanged()
    }

    /**
     * Holder for the footer row, which shows only a progress bar.
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.loadingProgress)
    }

    /**
     * Every lookup returns a non-null type, so both card layouts must contain all these ids or
     * holder creation throws. mView is the card root passed to listener callbacks.
     */
    inner class PostsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val roomName: LinearLayout = itemView.findViewById(R.id.roomName)
        val mView: View = itemView
        val imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
        val tvDateLocation: TextView = itemView.findViewById(R.id.tvDateLocation)
        val tvPostTitle: TextView = itemView.findViewById(R.id.tvPostTitle)
        val tvJoinNow: TextView = itemView.findViewById(R.id.tvJoinNow)
        val tvCountLike: TextView = itemView.findViewById(R.id.tvCountLike)
        val tvCountComment: TextView = itemView.findViewById(R.id.tvCountComment)
        val tvCountShare: TextView = itemView.findViewById(R.id.tvCountShare)
        val roomsharedtext: TextView = itemView.findViewById(R.id.roomsharedtext)
        val readmore: TextView = itemView.findViewById(R.id.readmore)
        val imgEdit: ImageView = itemView.findViewById(R.id.imgEdit)
        val postImage: SliderView = itemView.findViewById(R.id.postImage)
        val imgDelete: ImageView = itemView.findViewById(R.id.imgDelete)
        val cardViewContent: CardView = itemView.findViewById(R.id.cardViewContent)
        val tvPostCaption: SocialTextView = itemView.findViewById(R.id.tvPostCaption)
        val postCommentRLayout: LinearLayout = itemView.findViewById(R.id.postCommentRLayout)
        val postShareRLayout: LinearLayout = itemView.findViewById(R.id.postShareRLayout)
        val postLikedRLayout: LinearLayout = itemView.findViewById(R.id.postLikedRLayout)
        val imgActionLike: ImageView = itemView.findViewById(R.id.imgActionLike)
        val imgmore: ImageView = itemView.findViewById(R.id.imgmore)
        val roomsharedlayout: LinearLayout = itemView.findViewById(R.id.roomsharedlayout)


    }

    /**
     * goToRoom and goToCommentsOrLikes receive the model as a JSON string, while the other
     * callbacks receive the postData object itself.
     */
    interface ClickListener {
        fun onClickJoinRoom(mView: View, data: postData)
        fun onClickShare(mView: View, data: postData, type: Int)
        fun onClickLikePost(mView: View, data: postData)
        fun goToRoom(data: String, mView: View,roomType: Int)
        fun goToCommentsOrLikes(data: String, mView: View)
        fun onClickMore(data: postData)
    }
}
