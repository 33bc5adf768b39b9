/*
 * Turns a list of room posts into feed cards, one card per post, and routes every tap on a card to
 * a host-supplied listener, an image popup, a video player or a browser activity. Each post
 * carries an ordered list of entries: text entries fill the caption and media entries fill an
 * image slider. onBindViewHolder builds each card from the post at that position and wires its
 * click handlers, which look the post up again by that position when they fire. Visibility of the
 * edit, delete and more buttons depends on comparing the logged-in id from shared preferences with
 * the poster's id and the room owner's id.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.json.GsonUtils
import com.appunite.appunitevideoplayer.PlayerActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hendraanggrian.appcompat.widget.SocialTextView
import com.hendraanggrian.appcompat.widget.SocialView
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.controller.activity.NewUi.Activities.QwantBrowserActivity
import com.lannero.helpers.PhotoFullPopupWindowHelper
import com.lannero.model.PostDataModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.UserModel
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
 * The adapter keeps a reference to postDetailList and edits it in place, setting postArraydata and
 * isCollapsed during binds and replacing items in updateItem. isViewWithCatalog chooses the grid
 * or the list row layout, and user is the account checked against the logged-in id to decide
 * whether that viewer may delete other people's posts.
 */
class RoomPostsListAdapter(
    val context: Context,
    val postDetailList: ArrayList<GetRoomAllPostResponseModel.postData>,
    val isViewWithCatalog: Boolean,
    val mListener: OnClickListener,
    var listType: Int = 0,
    var user: UserModel,
) :
    RecyclerView.Adapter<RoomPostsListAdapter.PostsViewHolder>() {
    /**
     * Shared by all rows and overwritten by each bind. It holds only the caption text of the post
     * bound most recently.
     */
    var postCaption: String? = null
    var userPostImageLink: String = ""
    /**
     * Line count a long caption is clipped to until read-more is tapped.
     */
    private val MAX_LINES_COLLAPSED: Int = 4
    var postUserIdStringArray: String = ""


    var appUtil = AppUtil()
    /**
     * Source of the logged-in user's id, read under the key "id" on every bind.
     */
    var sharedPreferencesUtil = SharedPreferencesUtil(context)
    /**
     * Every row in one adapter uses the same layout, because the choice depends only on
     * isViewWithCatalog and not on viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (isViewWithCatalog) inflater.inflate(
            R.layout.item_latest_posts_grid,
            parent,
            false
        ) else inflater.inflate(R.layout.item_latest_posts, parent, false)

        return PostsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return postDetailList.size
    }

    /**
     * Fills the header, counters, caption, media slider, date line and action icons, then installs
     * the click listeners. Listeners capture position, so they act on whatever item sits at that
     * index when tapped.
     */
    override fun onBindViewHolder(holder: PostsViewHolder, position: Int) {
        // Tags the row view with its index as a string. The same view is what the listener
        // callbacks receive as mView.
        holder.mView.tag = position.toString()
        holder.tvPostTitle.text =
            postDetailList[position].postedBy!!.first_name + " " + postDetailList[position].postedBy!!.last_name
        holder.tvCountLike.text = postDetailList[position].totalLikes.toString()
        holder.tvCountComment.text = postDetailList[position].totalComments.toString()
        holder.tvCountShare.text = postDetailList[position].totalShare.toString()

        // Kept in step with each other: each media entry adds one PostDataModel to the slider data
        // and its raw path to postImages.
        val postImages = ArrayList<String>()
        val sliderDataArrayList = ArrayList<PostDataModel>()
        if (postDetailList[position].post_details.size > 0) {

            for (i in 0 until postDetailList[position].post_details.size) {
                // Entries of type 1 are caption text. Any other type is treated as media and goes
                // to the slider.
                if (postDetailList[position].post_details[i].post_type == 1) {
                    // For a reshared post, the label names the room the original came from. The
                    // caption keeps only the part before the "^~T~^" separator, and read-more
                    // visibility is left as it was.
                    if (postDetailList[position].sharedPostOriginalDetail != null) {
                        holder.roomsharedlayout.isVisible = true
                        holder.roomsharedtext.text =
                            " ${postDetailList[position].sharedPostOriginalDetail!!.post.room_id.name}"
                        holder.roomsharedtext.setTypeface(holder.roomsharedtext.getTypeface(),
                            Typeface.BOLD_ITALIC)
                        postCaption = postDetailList[position].post_details[i].post_data.split("^~T~^")[0]

                    } else {
                        holder.roomsharedlayout.isVisible = false
                        if (postDetailList[position].post_details[i].post_data.toString()
                                .contains("^~T~^")
                        ) {
                            // For example, "Hi @ann^~T~^[12,34]" gives the caption "Hi @ann" and
                            // stores "[12,34]" as postArraydata, which later serves as the
                            // mention-to-user-id list.
                            postCaption = postDetailList[position].post_details[i].post_data.split("^~T~^")[0]
                            postDetailList[position].postArraydata = postDetailList[position].post_details[i].post_data.split("^~T~^")[1]
                        } else {
                            postCaption = postDetailList[position].post_details[i].post_data
                        }
                        // The check counts characters, while the clipping counts lines. A
                        // 151-character caption is cut to 4 lines and shows read-more, while a
                        // 150-character one is shown in full with read-more hidden.
                        if(postCaption!!.length > 150) {
                            holder.tvPostCaption.setMaxLines(MAX_LINES_COLLAPSED);
                            holder.readmore.isVisible = true;
                        }else{
                            holder.readmore.isVisible = false;

                        }

                    }
                    holder.tvPostCaption.text = postCaption
                } else {
                    val sliderData = PostDataModel()
                    sliderData.title = postDetailList[position].post_details[i].post_data
                    sliderData.isDeleted = false
                    val postData =
                        postDetailList[position].post_details[i].post_data
                    sliderDataArrayList.add(sliderData)

                    postImages.add(postData)
                }
            }
            // This flag is reset on every bind to match the collapsed caption. The read-more
            // handler then reads it and flips it again after each tap.
            postDetailList[position].isCollapsed = true
            // Resets the button label so it matches the collapsed state set just above.
            holder.readmore.text = context.getString(R.string.read_more)

            // Each tap flips between unlimited lines and the collapsed limit, and isCollapsed
            // records which of the two is now showing.
            holder.readmore.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    if (postDetailList[position].isCollapsed!!) {
                        holder.tvPostCaption.setMaxLines(Integer.MAX_VALUE);
                        holder.readmore.text = context!!.getString(R.string.read_less)
                    } else {
                        holder.tvPostCaption.setMaxLines(MAX_LINES_COLLAPSED);
                        holder.readmore.text = context!!.getString(R.string.read_more)
                    }
                    postDetailList[position].isCollapsed = !postDetailList[position].isCollapsed;
                }
            })

            // A new slider adapter is built on every bind. Infinite looping is turned off, so the
            // slider's currentItem stays a plain index into the media entries.
            holder.postImage.setSliderAdapter(PostSliderAdapter(context,
                sliderDataArrayList,
                postImages,
                postDetailList[position].room_id!!.name))
            holder.postImage.setInfiniteAdapterEnabled(false);

        }

        // A post with no media entries hides the whole media card.
        if (postImages.isEmpty()) {
            holder.cardViewContent.visibility = View.GONE
        } else {
            holder.cardViewContent.visibility = View.VISIBLE
        }

        // Loads the poster's avatar only when a non-blank file name exists. Otherwise it falls
        // back to the default picture.
        if (postDetailList[position].postedBy!!.file != null && !postDetailList[position].postedBy!!.file!!.fileName.isBlank() && postDetailList[position].postedBy!!.file!!.fileName.length > 0) {

            Glide.with(context).load(postDetailList[position].postedBy!!.file!!.fileName).transform(
                CenterCrop(),
                RoundedCorners(10)).placeholder(R.drawable.default_user_profile)
                .into(holder.imgProfilePicture)
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so a previous
            // row's avatar cannot land here after the default is set.
            Glide.with(context).clear(holder.imgProfilePicture)
            holder.imgProfilePicture.setImageResource(R.drawable.default_user_profile)
        }

        // A missing timestamp leaves only the room owner's country. Otherwise the formatted date
        // comes first, then the country.
        if (postDetailList[position].updated_at == null) {
            holder.tvDateLocation.text =
                postDetailList[position].room_id.user.country

        } else {
            holder.tvDateLocation.text =
                updateLabel(postDetailList[position].updated_at) + " " + postDetailList[position].room_id.user.country
        }

        // When the viewer already likes the post, the ic_unlike icon is shown, so the icon offers
        // the opposite of the current state.
        if (postDetailList[position]?.loginUserLike == true) {
            holder.imgActionLike.setImageResource(R.drawable.ic_unlike)
        } else {
            holder.imgActionLike.setImageResource(R.drawable.ic_like)

        }
        // Only reshared posts navigate, passing the original room and its typeId. On other posts
        // the tap does nothing.
        holder.roomsharedtext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (postDetailList[position].sharedPostOriginalDetail != null) {
                    mListener.goToRoom(postDetailList[position].sharedPostOriginalDetail!!.post.room_id,
                        holder.mView, postDetailList[position].sharedPostOriginalDetail!!.post.room_id.typeId)
                }
            }

        })

        val id = sharedPreferencesUtil.getIntPreferences("id")
        // Order matters here. The poster of a reshare gets edit only, and the poster of an
        // original post gets edit and delete. The room's owner (user) viewing someone else's post
        // gets more and delete, and anyone else gets more only.
        if (postDetailList[position].postedBy!!.id == id && postDetailList[position].sharedPostOriginalDetail != null) {
            holder.imgmore.visibility = View.GONE
            holder.imgDelete.visibility = View.GONE
            holder.imgEdit.visibility = View.VISIBLE
        } else if (postDetailList[position].postedBy!!.id == id) {
            holder.imgmore.visibility = View.GONE
            holder.imgDelete.visibility = View.VISIBLE
            holder.imgEdit.visibility = View.VISIBLE
        } else if (user.id == id) {
            holder.imgmore.visibility = View.VISIBLE
            holder.imgEdit.visibility = View.GONE
            holder.imgDelete.visibility = View.VISIBLE
        } else {
            holder.imgmore.visibility = View.VISIBLE
            holder.imgEdit.visibility = View.GONE
            holder.imgDelete.visibility = View.GONE
        }

        holder.postImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The media tap reads the media entry shown on the slide that is currently open.
                val mediaIndexes = postDetailList[position].post_details.indices.filter {
                    postDetailList[position].post_details[it].post_type != 1
                }
                val d = mediaIndexes.getOrNull(holder.postImage.currentItem) ?: return
                // Paths ending in ".mp4" or in a bare "." open the video player with the room name
                // as title. A bare "." gets "mp4" appended first.
                if ((postDetailList[position].post_details[d].post_data.endsWith(".") || postDetailList[position].post_details[d].post_data.endsWith(
                        ".mp4"))
                ) {
                    // A trailing "." marks a video whose extension was cut off
                    if (postDetailList[position].post_details[d].post_data.endsWith(".")) {
                        loadPostVideo(postDetailList[position].room_id.name,
                            postDetailList[position].post_details[d].post_data + "mp4")
                    } else {
                        loadPostVideo(postDetailList[position].room_id.name,
                            postDetailList[position].post_details[d].post_data)
                    }
                } else if (postDetailList?.get(position)?.post_details != null) {
                    // Non-blank paths open the full-size image popup. Blank paths open the popup
                    // with the placeholder drawable instead.
                    if (!postDetailList?.get(position)?.post_details!![d]!!.post_data.isBlank() && postDetailList?.get(
                            position)!!.post_details[d]!!.post_data.length > 0
                    ) {
                        if (postDetailList?.get(position)?.post_details!![d]!!.post_data.startsWith("http")) {
                            loadPostImage(v,
                                postDetailList?.get(position)?.post_details!![d]!!.post_data)
                        } else {
                            loadPostImage(v,
                                "http://" + postDetailList?.get(position)?.post_details!![d]!!.post_data)
                        }
                    } else
                        PhotoFullPopupWindowHelper(context,
                            null,
                            v,
                            "",
                            R.drawable.ic_post_images)

                } else {
                    PhotoFullPopupWindowHelper(context,
                        null,
                        v,
                        "",
                        R.drawable.ic_post_images)

                }
            }
        })

        holder.imgDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Deletion goes through the listener only after the user confirms. Cancel just
                // closes the dialog.
                val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                builder.setMessage(R.string.delete_post)
                builder.setPositiveButton("Delete") { dialog, which ->
                    mListener?.onClickDelete(postDetailList!!.get(position)!!)
                }
                builder.setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()

                }
                val alertDialog = builder.create()
                // Not cancelable, so the dialog closes only through one of its two buttons.
                alertDialog.setCancelable(false)
                alertDialog.show()
            }
        })


        holder.postCommentRLayout.setOnClickListener() {
            // The post is serialized to JSON for the listener. The receiver gets a string copy,
            // not a reference into postDetailList.
            val data = GsonUtils.getJsonFromObject(postDetailList[position],
                GetRoomAllPostResponseModel.postData::class.java)
            mListener.goToCommentsOrLikes(data, holder.mView)
        }


        holder.imgEdit.setOnClickListener() {
            val data = GsonUtils.getJsonFromObject(postDetailList[position],
                GetRoomAllPostResponseModel.postData::class.java)
            // Also passes postArraydata, the mention id list taken from the caption during this
            // bind, or null if none was set.
            mListener.goToEditPost(data, holder.mView, postDetailList[position].postArraydata)
        }

        holder.postLikedRLayout.setOnClickListener() {
            mListener.onClickLikePost(holder.mView, postDetailList[position])
        }

        holder.postShareRLayout.setOnClickListener() {
            // Opens the share chooser for the post currently at this position.
            postDetailList?.get(position)?.let { showShareDialog(holder.mView, it) }
        }

        // Reads back the caption already set above and parses it as HTML. Linkify then marks web
        // URLs and phone numbers in the result.
        val sequence: Spanned =
            Html.fromHtml(holder.tvPostCaption.text.toString())
        val linkedText = SpannableString(sequence)
        Linkify.addLinks(linkedText, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)

        val urls: Array<URLSpan?> =
            linkedText.getSpans(0, linkedText.length, URLSpan::class.java)
        // Each URLSpan Linkify added is swapped for a LinkSpan covering the same range and then
        // removed, so only LinkSpans stay in the text.
        for (span in urls) {
            linkedText.setSpan(LinkSpan(span!!.url), linkedText.getSpanStart(span),
                linkedText.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            linkedText.removeSpan(span)
        }

        // The styled linkedText is never assigned back to the view. Link handling comes from the
        // movement method, the link colour and the listeners below.
        holder.tvPostCaption.movementMethod = EnhancedLinkMovementMethod.getInstance();
        holder.tvPostCaption.setLinkTextColor(Color.parseColor("#44A2FC"));

        holder.tvPostCaption.setOnHyperlinkClickListener { view, text ->
            if (text.contains("http")
                or text.contains("https")
                or text.startsWith("www.")) {
                val intent = Intent(context, QwantBrowserActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("QwantBrowserLink", "https://lite.qwant.com/?q=${Uri.encode(text.toString())}")
                context.startActivity(intent)
            }
        }
        // Hands the post to the listener for the more-options action.
        holder.imgmore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mListener.onClickMore(postDetailList[position])
            }
        })

        // Maps a tapped mention to a user id by its position: the nth mention in the caption pairs
        // with the nth id in postArraydata. elements is computed when this listener is created
        // during the bind, so postArraydata must be non-null at that time.
        holder.tvPostCaption.setOnMentionClickListener( object : SocialView.OnClickListener {
            override fun onClick(view: SocialView, text: CharSequence) {
                var s: String? = null
                view.mentions.forEach {
                    // indexOf returns the first match, so when the same mention appears twice,
                    // both taps resolve to the first occurrence's id.
                    if (text.toString() == it) {
                        Timber.d("===>s${view.mentions.indexOf(it)}")
                        // elements.indices.indexOf(i) equals i, so this picks the id at the same
                        // index as the mention. With mentions [@ann, @bob] and ids ["12", "34"],
                        // tapping @bob gives "34".
                        for (i in 0 until elements.size) {

                            if (view.mentions.indexOf(it) == elements.indices.indexOf(i)) {
                                s = elements[i]
                                Timber.d("==>s${s}")

                            }
                        }


                    }
                }
                // Nothing opens when no id lines up with the mention, for example when there are
                // more mentions than ids.
                if (s == null) return
                val intent = Intent(context, FriendProfileActivity::class.java)
                // Trimming removes spaces left by the comma split, so "[12, 34]" still passes "34"
                // rather than " 34".
                intent.putExtra("id", s!!.trim().toString())
                context.startActivity(intent)
            }


            // User ids of the mentions, in the order they appear in the caption
            val elements = postDetailList[position].postArraydata!!.trim().toString().replace("[", "").replace("]","").split(",")

        })


        // Opens the profile of the post's author, not of the room.
        holder.roomName.setOnClickListener {
            val intent = Intent(context, FriendProfileActivity::class.java)
            intent.putExtra("id", postDetailList[position]?.postedBy!!.id.toString())
            context.startActivity(intent)

        }


    }

    /**
     * Looks up every child view once when the row is created. Each listed id must exist in both
     * the grid and the list layouts, or findViewById returns null and the non-null field throws.
     */
    inner class PostsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mView: View = itemView
        val tvPostTitle: TextView = itemView.findViewById(R.id.tvPostTitle)
        val imgEdit: ImageView = itemView.findViewById(R.id.imgEdit)
        val tvCountLike: TextView = itemView.findViewById(R.id.tvCountLike)
        val tvCountComment: TextView = itemView.findViewById(R.id.tvCountComment)
        val tvCountShare: TextView = itemView.findViewById(R.id.tvCountShare)
        val tvDateLocation: TextView = itemView.findViewById(R.id.tvDateLocation)
        val tvPostCaption: SocialTextView = itemView.findViewById(R.id.tvPostCaption)
        val imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
        val postImage: SliderView = itemView.findViewById(R.id.postImage)
        val cardViewContent: CardView = itemView.findViewById(R.id.cardViewContent)
        val imgDelete: ImageView = itemView.findViewById(R.id.imgDelete)

        val postCommentRLayout: LinearLayout = itemView.findViewById(R.id.postCommentRLayout)
        val postLikedRLayout: LinearLayout = itemView.findViewById(R.id.postLikedRLayout)
        val postShareRLayout: LinearLayout = itemView.findViewById(R.id.postShareRLayout)
        val imgActionLike: ImageView = itemView.findViewById(R.id.imgActionLike)
        val imgmore: ImageView = itemView.findViewById(R.id.imgmore)
        val roomsharedtext: TextView = itemView.findViewById(R.id.roomsharedtext)
        val readmore: TextView = itemView.findViewById(R.id.readmore)
        val roomsharedlayout: LinearLayout = itemView.findViewById(R.id.roomsharedlayout)
        val roomName: LinearLayout = itemView.findViewById(R.id.roomName)
    }

    /**
     * Callbacks the host screen implements. The adapter does no network or storage work itself and
     * passes either the post object or its JSON form.
     */
    interface OnClickListener {
        fun goToCommentsOrLikes(data: String, mView: View)
        fun goToRoom(
            data: GetRoomAllPostResponseModel.RoomIdModel,
            mView: View,
            roomType: Int,
        )

        /**
         * postUserIdString carries the raw mention id list kept alongside the caption, in the form
         * "[12,34]".
         */
        fun goToEditPost(data: String, mView: View,postUserIdString:String?)
        fun onClickLikePost(mView: View, postData: GetRoomAllPostResponseModel.postData)
        fun onClickDelete(postData: GetRoomAllPostResponseModel.postData)
        /**
         * type is the option index chosen in the share dialog, passed on unchanged from 0 to 3.
         */
        fun onClickShare(mView: View, data: GetRoomAllPostResponseModel.postData, type: Int)
        fun onClickMore(postData: GetRoomAllPostResponseModel.postData)
    }

    /**
     * Shows the image full screen in a popup anchored to the tapped view.
     */
    fun loadPostImage(view: View, image: String) {
        PhotoFullPopupWindowHelper(context, null, view, image, 2)
    }

    /**
     * Starts the video player activity for the URL, using the title as the screen title.
     */
    fun loadPostVideo(title: String, url: String) {
        context.startActivity(PlayerActivity.getVideoPlayerIntent(context, url, title))
    }

    /**
     * Options 0 to 3 are all forwarded to onClickShare with their index. Any other value returned
     * by the dialog is ignored.
     */
    private fun showShareDialog(mView: View, data: GetRoomAllPostResponseModel.postData) {
        DialogUtils.showShareDialog(
            context = context,
            dialogCallBack = {
                when (it) {


                    0 -> {
                        mListener.onClickShare(mView, data, it)
                    }
                    1 -> {
                        mListener.onClickShare(mView, data, it)

                    }
                    2 -> {
                        mListener.onClickShare(mView, data, it)

                    }
                    3 -> {
                        mListener.onClickShare(mView, data, it)
                    }
                }
            },
            isContact = false
        )
    }

    /**
     * Formats an epoch-millisecond timestamp as a two-digit day, the full English month name and a
     * four-digit year. Locale.US keeps the month in English whatever the device language is. The
     * only caller checks for null before calling.
     */
    private fun updateLabel(createdAt: Long?): String {
        return SimpleDateFormat("dd MMMM yyyy", Locale.US).format(createdAt);
    }

    /**
     * Replaces the item and then redraws every row rather than just this one. This also rebinds
     * all listeners against the updated list.
     */
    fun updateItem(position: Int, item: GetRoomAllPostResponseModel.postData) {
        postDetailList[position] = item
        notifyDataSetChanged()
    }


}
