/*
 * Shows one room post with its caption, image slider, like, comment and share counts, and a
 * sectioned list of comments and their replies, and lets the user comment, like, edit, delete,
 * copy and open replies. onCreate reads intent extras to choose one of three entry paths (chat
 * link, notification or post list), then requests the post through ApiCallManage, passing handler
 * objects built with this activity. updateFullList rebuilds the comment sections from postData,
 * and its refreshUIid argument decides which views are refreshed afterwards. Reply and edit
 * screens are fragments placed in comment_container; closing them requests the post again. On
 * back, the caller receives either the serialized post or reload flags, depending on postPreview.
 */
package com.lannero.controller.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.applozic.mobicommons.commons.core.utils.Utils
import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.adapters.PostCommentAdapter
import com.lannero.controller.adapters.PostSliderAdapter
import com.lannero.helpers.MenuEditText
import com.lannero.model.PostDataModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.EnhancedLinkMovementMethod
import com.lannero.util.LinkSpan
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.fragment.ItemListDialogFragment
import com.lannero.view.fragment.PostEditCommentFragment
import com.lannero.view.fragment.PostSubCommentsFragment
import com.lannero.view.fragment.RoomListViewDialog
import com.lannero.view.fragment.SkipUserListViewDialog
import com.smarteist.autoimageslider.SliderView

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Receives row callbacks from PostCommentAdapter sections (likes, menus, replies, profiles) and
 * edit results from PostEditCommentFragment through updateCommentEvent.
 */
class PostCommentsOrLikesActivity : AppCompatActivity(), PostCommentAdapter.OnClickListener,
    PostEditCommentFragment.onSomeEventListener {
    lateinit var imgBack: ImageView
    lateinit var btnCancel: Button
    lateinit var btnPublish: Button
    lateinit var imgProfilePicture: ImageView
    lateinit var tvPostTitle: TextView
    lateinit var tvDateLocation: TextView
    lateinit var cardViewContent: CardView
    lateinit var postImage: SliderView
    lateinit var tvPostCaption: TextView
    lateinit var tvCountLike: TextView
    lateinit var tvCountComment: TextView
    lateinit var tvCountShare: TextView
    lateinit var messageLayout: LinearLayout
    lateinit var commentLikeLayout: LinearLayout
    lateinit var actionLayout: LinearLayout
    lateinit var comment_container: FrameLayout
    lateinit var commentsRecyclerview: RecyclerView
    lateinit var emojiImg: ImageView
    lateinit var commentText: MenuEditText
    lateinit var tvPostReply: LinearLayout
    lateinit var rootViewChat: ViewGroup
    lateinit var emojIcon: EmojIconActions
    lateinit var imgActionLike: ImageView
    lateinit var GoToRoomProfile: LinearLayout
    lateinit var postLikedRLayout: LinearLayout
    lateinit var postShareRLayout: LinearLayout
    lateinit var builder: AlertDialog.Builder
    lateinit var imgmore: ImageView

    /**
     * isFromChatLink and isFromNotification are read once in onCreate and pick the entry path;
     * roomId, postId and detailId identify the post in every comment and like request.
     */
    var isFromChatLink = false
    var isFromNotification = false
    var roomId = 0
    var postId = 0
    var detailId = 0
    /**
     * Read from the intent extra keyed "10" in onCreate.
     */
    var commentId = 0
    var roomData: GetRoomAllPostResponseModel.RoomIdModel? = null
    /**
     * The JVM getter is named getUserId_2 instead of getUserId. The value is compared with each
     * liker's id to set isCommentILiked, and getIntentData fills it from the "id" preference.
     */
    @get:JvmName("getUserId_2")
    var userId = 0
    var swipeContainer: SwipeRefreshLayout? = null
    val USER_ID = "USER_ID"
    val CONTACT = "CONTACT"
    val CHANNEL = "CHANNEL"

    /**
     * Attached to commentsRecyclerview in initView. updateFullList clears it and refills it with
     * one section per main comment.
     */
    var postsAdapter: SectionedRecyclerViewAdapter = SectionedRecyclerViewAdapter()
    /**
     * Passed as the first argument to every PostCommentAdapter section. It stays true because
     * nothing in this class reassigns it.
     */
    private var mainComments = true
    var sharedPreferencesUtil: SharedPreferencesUtil? = null


    internal var customUserDialog: SkipUserListViewDialog? = null
    var postData: GetRoomAllPostResponseModel.postData? = null
    internal var customDialog: RoomListViewDialog? = null

    /**
     * Set to true when addCommentAPI or addSubCommentAPI starts a request.
     */
    var isCommentInPro = false
    internal var joined: List<RoomDetailModel>? = null
    /**
     * Stays "-1" unless getIntentData reads "postItemPosition". onBackPressedList returns it
     * together with the post JSON.
     */
    var postItemPosition = "-1"

    /**
     * Preview mode swaps the comment input for actionLayout in initView and makes back return
     * reload flags instead of the post.
     */
    var postPreview: Boolean = false
    var appUtil: AppUtil? = null
    var postsubCom = ""
    var subCommentId = 0
    var chatpostId = ""
    /**
     * onClickLikeMainMore treats element 0 as the room owner, so this list must be set and
     * non-empty before a comment menu is opened.
     */
    var roomOwnerUser: List<GetRoomAllPostResponseModel.RoomMember>? = null
    var mApiCallManage: ApiCallManage? = null
    var commentList: ArrayList<GetRoomAllPostResponseModel.CommentsModel> =
        ArrayList()
    val jsonObj_ = JSONObject()

    /**
     * A task root has no caller to return a result to, so the dashboard is opened instead.
     * CLEAR_TOP with SINGLE_TOP reuses an existing dashboard instance.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(
                Intent(
                    this@PostCommentsOrLikesActivity,
                    DashboardActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("isDashboardHomeView", true)
                    .putExtra("isDashboardProfileView", false)
            )
            finish()
        } else {
            // When this activity is not the task root, the result format depends on preview mode.
            if (postPreview) {
                onBackPressedForPost()
            } else {
                onBackPressedList()
            }
        }
    }

    /**
     * Serializes the current postData, which may have changed counts, and returns it as RESULT_OK
     * with the position it came from.
     */
    fun onBackPressedList() {
        val jsonString = GsonUtils.getJsonFromObject(postData, GetRoomAllPostResponseModel.postData::class.java)

        val resultIntent = Intent()

        resultIntent.putExtra("postData", jsonString)
        resultIntent.putExtra("postItemPosition", postItemPosition)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * reloadPreActivity is 1 only after Publish was pressed and 0 otherwise. The slider items go
     * back with it.
     */
    fun onBackPressedForPost() {
        val resultIntent = Intent()
        resultIntent.putExtra("reloadPostList", reloadPreActivity)
        resultIntent.putExtra("reloadPostListitems", mSliderItems)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs after postPreview is read because it uses that flag to choose which
        // layouts are visible. It also binds swipeContainer, which is used a few lines below.
        setContentView(R.layout.activity_post_comments_or_likes)
        mApiCallManage = ApiCallManage(this)
        appUtil = AppUtil()
        apiClient = ApiClient()
        postPreview = intent.getBooleanExtra("postPreview", false)
        initView()

        postData = GetRoomAllPostResponseModel.postData()
        sharedPreferencesUtil = SharedPreferencesUtil(applicationContext)
        val intent = intent
        // extras!! throws if the activity is started with no extras at all.
        isFromChatLink = intent.extras!!.getBoolean("FromPostLink")
        commentId = getIntent().getIntExtra("10", 0)
        isFromNotification = getIntent().getBooleanExtra("fromnotification", false)

        // Must be created before any request method below uses apiInterface.
        this.apiInterface = this.apiClient!!.getClient()!!.create(
            ApiInterface::class.java
        )

        swipeContainer!!.setOnRefreshListener(PostCommentsOrLikesActivityRefreshListener(this))

        // The chat path gets the post id as a string. postdataFromChat converts it with toInt,
        // which throws for non-numeric text.
        if (isFromChatLink) {
            postPreview = getIntent().getBooleanExtra("postPreview", false)
            chatpostId = intent.extras!!.getString("postid")!!
            postdataFromChat(chatpostId)
        } else if (isFromNotification) {
            // Setting postData.id early lets later code read the id before the post response
            // arrives.
            this.postId = getIntent().getIntExtra("postid", 0)
            detailId = getIntent().getIntExtra("detailid", 0)
            postData!!.id = postId
            postdata()
        } else {
            // postdata parses "postItemData" into postData first, and getIntentData then reads
            // roomId, postId and detailId from that object, so this order is required. Any
            // exception there is swallowed, which leaves the defaults in place.
            postdata()
            try {
                getIntentData(getIntent())
            } catch (ignored: Exception) {
            }

            // The room image loads only when an image entry exists and its file name is not blank;
            // otherwise the layout's own image stays.
            if (postData!!.room_id.room_image_id != null) {
                if (!postData!!.room_id.room_image_id.fileName.isBlank() && postData!!.room_id.room_image_id.fileName.length > 0) {
                    Glide.with(this).load(postData!!.room_id.room_image_id.fileName)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .placeholder(R.drawable.default_user_profile)
                        .into(imgProfilePicture)
                }
            }

            tvPostTitle.text = postData!!.room_id.name
            // Room creation date formatted by updateLabel, followed by the owner's country.
            tvDateLocation.text = updateLabel(postData!!.room_id.created_at) + " " + postData!!.room_id.user.country
            tvCountLike.text = postData!!.totalLikes.toString()
            tvCountComment.text = postData!!.totalComments.toString()
            tvCountShare.text = postData!!.totalShare.toString()

            val imageArray: ArrayList<String> = ArrayList()
            if (postData!!.post_details.size > 0) {
                for (i in postData!!.post_details.indices) {
                    // A detail of post_type 1 supplies the caption. Every other type becomes a
                    // slider item and makes the media card visible.
                    if (postData!!.post_details[i].post_type == 1) {
                        // Only the text before the "^~T~^" marker is shown; for example
                        // "Hello^~T~^more" displays "Hello".
                        if (postData!!.post_details[i].post_data.contains("^~T~^")) {
                            tvPostCaption.text =
                                postData!!.post_details[i].post_data.split("^~T~^")[0]
                        } else {
                            tvPostCaption.text = postData!!.post_details[i].post_data
                        }
                    } else {
                        cardViewContent.visibility = View.VISIBLE
                        val temp = PostDataModel()
                        temp.title = postData!!.post_details[i].post_data
                        temp.isDeleted = false
                        val imgName: String = postData!!.post_details[i].post_data
                        mSliderItems.add(temp)
                        imageArray.add(imgName)
                    }
                }
            }

            // The slider adapter receives both the PostDataModel list and the plain post_data
            // strings, in the same order.
            post = PostSliderAdapter(this, mSliderItems, imageArray, postData!!.room_id.name)

            postImage.setSliderAdapter(post as PostSliderAdapter)
            // Turns off wrap-around paging in the slider.
            postImage.setInfiniteAdapterEnabled(false)

            // The list is rebuilt on the main thread, where the adapter is read. With refreshUIid 0,
            // refreshList switches to Main before touching any views.
            CoroutineScope(Dispatchers.Main).launch {
                updateFullList(0)
            }
            // Dispatchers.Main schedules the launched block for later, so this notify runs before
            // the rebuild. The rebuilt sections appear through the notify inside refreshList.
            postsAdapter.notifyDataSetChanged()
        }

        // Runs in every entry path, on whatever text the caption view holds when onCreate reaches
        // this point. The text is parsed as HTML, then links are detected with mask 5, which is
        // Linkify.WEB_URLS (1) plus Linkify.PHONE_NUMBERS (4).
        val sequence: CharSequence = Html.fromHtml(tvPostCaption.text.toString())
        var strBuilder = SpannableString(sequence)
        Linkify.addLinks(strBuilder, 5)
        val urls = strBuilder.getSpans(
            0, strBuilder.length, URLSpan::class.java
        )
        // Each URLSpan is replaced by a LinkSpan over the same range, and the original span is
        // removed so that only LinkSpan handles the tap.
        for (span in urls) {
            val url = span.url
            strBuilder.setSpan(
                LinkSpan(url), strBuilder.getSpanStart(span),
                strBuilder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            strBuilder.removeSpan(span)
        }

        // Without a movement method, the spans would not respond to taps.
        tvPostCaption.movementMethod = EnhancedLinkMovementMethod.getInstance()
        tvPostCaption.setText(strBuilder, TextView.BufferType.SPANNABLE)
        tvPostCaption.setLinkTextColor(Color.parseColor("#44A2FC"))

        emojIcon.setKeyboardListener(PostCommentsOrLikesActivityKeyboardStateLogger())

        imgBack.setOnClickListener { onBackPressed() }

        // Opens the bottom sheet for this post with mode 2. The comment menu opens the same sheet
        // with a comment id and mode 3.
        imgmore.setOnClickListener {
            val modalBottomSheet =
                ItemListDialogFragment(postData!!.id, 2)
            modalBottomSheet.show(supportFragmentManager,
                "ModalBottomSheet")
        }

        tvPostReply.setOnClickListener(PostCommentsOrLikesActivityCommentClickListener(this))
        // Finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
        btnCancel.setOnClickListener { finish() }
        // Marks the caller for reload before returning the preview result.
        btnPublish.setOnClickListener {
            reloadPreActivity = 1
            onBackPressedForPost()
        }

        postLikedRLayout.setOnClickListener(PostCommentsOrLikesActivityLikeClickListener(this))

        postShareRLayout.setOnClickListener(PostCommentsOrLikesActivityShareClickListener(this))
    }

    /**
     * Checks the network before calling and shows an error dialog when offline. The call is queued
     * asynchronously, and FriendRequestCallback receives the post item.
     */
    internal fun getAllReceivedFriendRequest(item: GetRoomAllPostResponseModel.postData) {
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {
            // The stored token is sent as a Bearer authorization value.
            val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")

            val call =
                this.apiInterface!!.getAllLoggedUserFriendList(
                    token
                )
            call.enqueue(FriendRequestCallback(this, item))
        }
    }

    /**
     * Requests the rooms joined by friendUserId. Unlike getAllReceivedFriendRequest, this method
     * does not check the network first.
     */
    fun callRoomsApi(friendUserId: Int, data: GetRoomAllPostResponseModel.postData) {
        val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")

        val call =
            this.apiInterface!!.getJoinedRooms(
                friendUserId,
                token
            )
        call.enqueue(CallRoomsCallback(this, data))
    }

    fun postdataFromChat(chatpostId: String) {
        ApiCallManage(this).getPostById(chatpostId.toInt(), PostdataFromChatResponseHandler(this))
    }

    /**
     * On the list path, the post comes from the "postItemData" JSON; if that extra is missing,
     * postData keeps its current object and postId is taken from it. On the chat and notification
     * paths, postId must already be set. In every case, fresh post data is then requested by id.
     */
    fun postdata() {
        if (!isFromChatLink && !isFromNotification) {
            val likes = getIntent().getStringExtra("postItemData")
            if (likes != null) {
                postData = GsonUtils.getObjectFromJson(
                    likes, GetRoomAllPostResponseModel.postData::class.java
                )
            }
            postId = postData!!.id
        }

        ApiCallManage(this).getPostById(postId, PostdataResponseCallback(this))
    }


    /**
     * Rebuilds every comment section from postData. refreshUIid picks the follow-up: 0 calls
     * refreshList; 1 notifies, clears the input and toggles the keyboard (skipped when
     * isFromNotification); 2 reloads the reply fragment if visible, otherwise refreshes counts and
     * the list; 3 only reloads a visible reply fragment. Any other value rebuilds the sections
     * without notifying the adapter.
     */
    suspend fun updateFullList(
        refreshUIid: Int,
        commentID: Int = 0,
        isFromNotification: Boolean = false
    ) {
        // Clearing first keeps repeated calls from stacking duplicate sections.
        postsAdapter.removeAllSections()

        for (i in postData!!.post_details.indices) {
            val postComments = postData!!.post_details[i].postComments
            // Only commentType 1 entries are top-level comments; each becomes its own section,
            // with its replies nested inside.
            val mainCommentList = postComments.filter {
                it.commentType == 1
            }


            for (subCom in mainCommentList) {
                // For modes 2 and 3, the comment whose id equals commentID becomes the reply
                // fragment's title and list, so that fragment can reload from fresh data.
                if (refreshUIid == 2 || refreshUIid == 3) {
                    if (subCom.id == commentID) {
                        this.maintitleSub = subCom
                        mainlistSub = subCom.postComments
                    }
                }
                // Sets the flag to true when the current userId appears among the likers. It never
                // resets the flag to false, so true from an earlier pass stays.
                for (like in subCom.postCommentLikes) {
                    if (userId == like.commentBy.id) {
                        subCom.isCommentILiked = true
                        break
                    }
                }
                val reversePostComments: MutableList<GetRoomAllPostResponseModel.SubCommentsModel> =
                    ArrayList()

                // Copies the replies in their original order; nothing is reversed. subrecentList
                // below refers to this same copy.
                for (i in subCom.postComments.indices) {
                    reversePostComments.add(subCom.postComments[i])
                }

                val subrecentList: MutableList<GetRoomAllPostResponseModel.SubCommentsModel> =
                    reversePostComments


                // Applies the same liked-by-me marking to each reply using its pcCommentLikes.
                for (subL in subrecentList) {
                    for (like in subL.pcCommentLikes) {
                        if (userId == like.commentBy.id) {
                            subL.isCommentILiked = true
                            break
                        }
                    }
                }

                postsAdapter.addSection(
                    PostCommentAdapter(
                        mainComments,
                        true,
                        subCom,
                        subrecentList,
                        this
                    )
                )

                // The isFromNotification here is the parameter, not the field. For every main
                // comment, a UpdateFullListRunnable is posted to the UI thread with that comment
                // and its replies wrapped in a Ref.ObjectRef.
                if (isFromNotification) {
                    runOnUiThread(
                        UpdateFullListRunnable(
                            subCom,
                            Ref.ObjectRef<List<GetRoomAllPostResponseModel.SubCommentsModel>>().also { it.element = subrecentList },
                            this,
                            refreshUIid,
                            commentID,
                            isFromNotification
                        )
                    )
                }
            }

        }
        if (refreshUIid == 0) {
            refreshList()
        } else if (refreshUIid == 1 && !isFromNotification) {
            // Mode 1 follows a new main comment: the list refreshes, the input is emptied, and the
            // keyboard is toggled on the main thread.
            withContext(Dispatchers.Main) {
                postsAdapter.notifyDataSetChanged()
                commentText.text.clear()
                Utils.toggleSoftKeyBoard(this@PostCommentsOrLikesActivity, true)
            }

        } else if (refreshUIid == 2) {
            // This coroutine is launched rather than awaited, so updateFullList can return before
            // the fragment reloads.
            CoroutineScope(Dispatchers.Main).launch {
                if (fragment.isVisible) {
                    fragment.loadData()
                } else {
                    tvCountLike.text = postData?.totalLikes.toString()
                    tvCountComment.text = postData?.totalComments.toString()
                    tvCountShare.text = postData?.totalShare.toString()
                    postsAdapter.notifyDataSetChanged()
                }
            }
        } else if (refreshUIid == 3) {
            CoroutineScope(Dispatchers.Main).launch {
                if (fragment.isVisible) {
                    fragment.loadData()
                }
            }
        }

    }

    /**
     * Switches to the main thread before touching views. postData must be non-null. When the user
     * has liked the post, the ic_unlike drawable is shown; otherwise ic_like.
     */
    suspend fun refreshList() {
        withContext(Dispatchers.Main){
            tvCountLike.text = postData?.totalLikes.toString()
            tvCountComment.text = postData?.totalComments.toString()
            tvCountShare.text = postData?.totalShare.toString()

            if (postData!!.loginUserLike)
                imgActionLike.setImageResource(R.drawable.ic_unlike)
            else imgActionLike.setImageResource(R.drawable.ic_like)
            postsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reads the remaining list-path extras after postdata has parsed the post. post_details[0]
     * throws on an empty detail list. onCreate catches that exception, but any later assignments
     * in this method are then skipped.
     */
    private fun getIntentData(data: Intent?) {
        data?.let {
            postPreview = data.getBooleanExtra("postPreview", false)
            if (!TextUtils.isEmpty(data.getStringExtra("postItemData"))) {
                roomId = postData!!.room_id.id
                postId = postData!!.id
                detailId = postData!!.post_details[0].id

            }

            // !! throws when the extra is missing, and userId below then stays 0 because the
            // exception is caught in onCreate.
            postItemPosition = data.getStringExtra("postItemPosition")!!

            //get current user id
            userId = SharedPreferencesUtil(LanneRoApplication.getInstance()).getIntPreferences("id")
        }
    }

    private fun initView() {
        swipeContainer = findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        imgBack = findViewById(R.id.imgBack)
        btnCancel = findViewById(R.id.btnCancel)
        btnPublish = findViewById(R.id.btnPublish)
        imgProfilePicture = findViewById(R.id.imgProfilePicture)
        tvPostTitle = findViewById(R.id.tvPostTitle)
        tvDateLocation = findViewById(R.id.tvDateLocation)
        cardViewContent = findViewById(R.id.cardViewContent)
        postImage = findViewById(R.id.postImage)
        tvPostCaption = findViewById(R.id.tvPostCaption)
        tvCountLike = findViewById(R.id.tvCountLike)
        tvCountComment = findViewById(R.id.tvCountComment)
        tvCountShare = findViewById(R.id.tvCountShare)
        messageLayout = findViewById(R.id.message_layout)
        commentLikeLayout = findViewById(R.id.commentLikeLayout)
        actionLayout = findViewById(R.id.actionLayout)
        comment_container = findViewById(R.id.comment_container)
        commentsRecyclerview = findViewById(R.id.commentsRecyclerview)
        emojiImg = findViewById(R.id.emojiImg)
        commentText = findViewById(R.id.commentText)
        tvPostReply = findViewById(R.id.tvPostReply)
        rootViewChat = findViewById(R.id.rootViewChat)
        imgActionLike = findViewById(R.id.imgActionLike)
        GoToRoomProfile = findViewById(R.id.GoToRoomProfile)
        postLikedRLayout = findViewById(R.id.postLikedRLayout)
        postShareRLayout = findViewById(R.id.postShareRLayout)
        imgmore = findViewById(R.id.imgmore)

        // The cast requires the commentText view to be an EmojiconEditText; the emoji toggle image
        // then switches between the keyboard and smiley icons.
        emojIcon = EmojIconActions(this, rootViewChat, commentText as EmojiconEditText, emojiImg)
        emojIcon.ShowEmojIcon()

        emojIcon.setIconsIds(R.drawable.ic_keyboard, R.drawable.smiley)
        commentsRecyclerview.adapter = postsAdapter

        // Preview mode hides the comment input and the count row and shows actionLayout; normal
        // mode does the reverse.
        if (postPreview) {
            messageLayout.visibility = View.GONE
            commentLikeLayout.visibility = View.GONE
            actionLayout.visibility = View.VISIBLE
        } else {
            messageLayout.visibility = View.VISIBLE
            commentLikeLayout.visibility = View.VISIBLE
            actionLayout.visibility = View.GONE
        }
    }

    /**
     * Formats epoch milliseconds as "dd MMMM yyyy" with US month names in the device time zone.
     * SimpleDateFormat.format throws IllegalArgumentException for a null value.
     */
    fun updateLabel(created_at: Long?): String {
        val myFormat = "dd MMMM yyyy"
        val simpleDateFormat: SimpleDateFormat?
        simpleDateFormat = SimpleDateFormat(myFormat, Locale.US)
        return simpleDateFormat.format(created_at)
    }

    /**
     * Created in onCreate; apiInterface is built from its client and used by the friend and room
     * calls.
     */
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null


    /**
     * Type 1 sends the trimmed input text as a main comment. Types 2 and 3 both send commentType 2
     * with no text. The callback receives the original commentType, so it can tell 2 from 3.
     */
    suspend fun addCommentAPI(commentType: Int) {
        isCommentInPro = true
        val commentRequestModel = GetRoomAllPostResponseModel.CommentsModel()

        if (commentType == 1) {
            commentRequestModel.commentType = 1
            commentRequestModel.commentData = commentText.text.toString().trim()
        } else if (commentType == 2) {
            commentRequestModel.commentType = 2
        } else if (commentType == 3) {
            commentRequestModel.commentType = 2
        }

        mApiCallManage?.addPostComment(
            roomId,
            postId,
            detailId,
            commentRequestModel,
            AddCommentResponseCallback(this, commentType)
        )
    }


    /**
     * Sends the caller's model as the request body, and the callback keeps the parent commentId.
     */
    suspend fun addSubCommentAPI(
        commentId: Int,
        mCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel
    ) {

        isCommentInPro = true

        mApiCallManage?.addPostSubComment(
            roomId,
            postId,
            detailId,
            commentId,
            mCommentsModel,
            AddSubCommentResponseCallback(this, commentId)
        )
    }

    // click like on a main comment
    override fun onClickLikeMainComment(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel) {
        // onLikeDislikeAPI is a suspend function, so it is started in a new coroutine on the IO
        // dispatcher.
        CoroutineScope(Dispatchers.IO).launch { onLikeDislikeAPI(mCommentsModel) }
    }

    // options menu of a comment
    override fun onClickLikeMainMore(
        mCommentsModel: GetRoomAllPostResponseModel.CommentsModel,
        view: View,
        position: Int,
        isMainComment: Boolean,
        list: Int,
        subCommentName: String
    ) {
        // For a reply, the author is found through position in the main comment's postComments.
        val login_id = sharedPreferencesUtil!!.getIntPreferences("id")
        val popup = PopupMenu(this, view)

        val inflater = menuInflater
        inflater.inflate(R.menu.menu, popup.menu)
        val cid: Int =
            if (isMainComment) mCommentsModel.commentBy.id
            else mCommentsModel.postComments[position].commentBy.id
        // The author sees everything except Block and Report. The room owner (roomOwnerUser[0])
        // sees everything except Edit. Anyone else loses Edit, Delete and Block, which leaves
        // Report and Copy.
        if (login_id == cid) {
            popup.menu.findItem(R.id.Blockcomment).isVisible = false
            popup.menu.findItem(R.id.Reportcomment).isVisible = false
        } else if (login_id != cid) {
            if (login_id == roomOwnerUser!![0].user.id) {
                popup.menu.findItem(R.id.editcomment).isVisible = false
            } else if (login_id != roomOwnerUser!![0].user.id) {
                popup.menu.findItem(R.id.editcomment).isVisible = false
                popup.menu.findItem(R.id.deletecomment).isVisible = false
                popup.menu.findItem(R.id.Blockcomment).isVisible = false
            }
        }
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.Blockcomment -> Toast.makeText(this, resources.getString(R.string.feature_unavailable),
                    Toast.LENGTH_LONG).show()
                R.id.Reportcomment ->
                    ItemListDialogFragment(mCommentsModel.id, 3)
                        .show(supportFragmentManager, "ModalBottomSheet")

                // Main comments and replies use different delete endpoints; a reply's id is taken
                // from postComments[position].
                R.id.deletecomment -> {
                    if (isMainComment)
                        commentDelete(
                            mCommentsModel.id,
                            roomId
                        )
                    else  commentReplyDelete(
                        mCommentsModel.postComments[position].id,
                        roomId,
                        position
                    )
                }
                // The list argument arrives as commentEditText's subCommentName (an Int) and
                // subCommentName arrives as its title.
                R.id.editcomment ->
                   commentEditText(mCommentsModel, position, isMainComment, list, subCommentName)
                R.id.copycomment -> {
                    copyText(if (isMainComment) mCommentsModel.commentData
                        else mCommentsModel.postComments[position].commentData)

                }            }
            false
        })
        popup.show()
    }

    /**
     * Deletes a main comment; the handler receives the comment id.
     */
    fun commentDelete(commentId:Int, roomId:Int) {
        ApiCallManage(this).deleteComment(roomId, commentId, CommentDeleteCallback(this, commentId))
    }

    private fun commentReplyDelete(commentId:Int, roomId: Int, position: Int) {
         ApiCallManage(this).deleteReplyComment(roomId, commentId, CommentReplyDeleteCallback(this, commentId))

    }
    val bundleEdit = Bundle()
    var fragment2 =  PostEditCommentFragment()

    /**
     * Reuses a single fragment2 and bundleEdit. For a main comment it stores the comment in
     * maintitleSub; for a reply it stores the title in postsubCom. It then shows the container and
     * adds the edit fragment to the back stack.
     */
    private fun commentEditText(commentData:GetRoomAllPostResponseModel.CommentsModel?, index:Int,
                                isMainComment:Boolean, subCommentName:Int, title:String) {


        bundleEdit.putBoolean("mainComment",isMainComment)
        bundleEdit.putString("subCommentName",title)
        bundleEdit.putInt("subCommentId",subCommentName)
        fragment2.setArguments(bundleEdit)
        if (isMainComment) {
            maintitleSub  = commentData } else postsubCom = title.toString()
        subCommentId = subCommentName

        comment_container.visibility = View.VISIBLE
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        fragmentTransaction.replace(R.id.comment_container,fragment2).addToBackStack(null).commit()
    }
    fun copyText(commentData:String) {
        val sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.M) {
            TODO("VERSION.SDK_INT < M")
        } else {
            // Copies the text to the clipboard with the label "commentData" and confirms with a
            // toast.
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("commentData", commentData)
            cm.setPrimaryClip(clip)
            Toast.makeText(this, R.string.message_copy, Toast.LENGTH_LONG).show()
        }
    }

    //sub comment add like
    override fun onClickLikeSubComment(
        mCommentsModel: GetRoomAllPostResponseModel.CommentsModel,
        mSubCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel
    ) {
        // Starts the reply like request on the IO dispatcher, as onClickLikeMainComment does for
        // main comments.
        CoroutineScope(Dispatchers.IO).launch {
            onSubLikeDislikeAPI(
                mCommentsModel,
                mSubCommentsModel
            )
        }
    }
    /**
     * The comment whose replies the reply fragment displays. Set by onReplyMainComment and
     * commentEditText, and by updateFullList in modes 2 and 3.
     */
    var mainlistSub: List<GetRoomAllPostResponseModel.SubCommentsModel>? = null
    var maintitleSub: GetRoomAllPostResponseModel.CommentsModel? = null
    val bundle = Bundle()
    /**
     * A single PostSubCommentsFragment instance, reused every time replies are opened.
     */
    var fragment =  PostSubCommentsFragment()
    /**
     * Passes the whole post as JSON under "message" and records which comment is open. It clears
     * the isFromNotification field and shows the fragment under the tag "hello", which
     * updateCommentEvent looks up.
     */
    override fun onReplyMainComment(
        title: GetRoomAllPostResponseModel.CommentsModel,
        list: List<GetRoomAllPostResponseModel.SubCommentsModel>
    ) {

        comment_container.visibility = View.VISIBLE
        var strJsonPost = GsonUtils.getJsonFromObject(postData, GetRoomAllPostResponseModel.postData::class.java)

        bundle.putString("message", strJsonPost)

        this.maintitleSub = title
        this.mainlistSub = list

        fragment.setArguments(bundle)
         isFromNotification =false

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        fragmentTransaction.replace(R.id.comment_container,fragment,"hello" ).addToBackStack(null).commit()
    }

    override fun onLikesComment(
        title: GetRoomAllPostResponseModel.CommentsModel,
        list: List<GetRoomAllPostResponseModel.SubCommentsModel>
    ) {
        val gson = Gson()
          // TotalLikesActivity receives the comment's like list as JSON under the extra key "10".
          startActivity(Intent(this, TotalLikesActivity::class.java).putExtra("10",gson.toJson(title!!.postCommentLikes)))
    }
    override fun gotoMainUserProfile(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel) {
        appUtil!!.gotoUserProfile(this, mCommentsModel.commentBy.id.toString())
    }

    //sub comment user profile
    override fun gotoSubUserProfile(list: GetRoomAllPostResponseModel.SubCommentsModel) {
        appUtil!!.gotoUserProfile(this, list.commentBy.id.toString())
    }


    /**
     * Hides the container and pops the whole back stack when a fragment is present, then requests
     * the post again. The notify below runs right away with the current sections, before the new
     * response arrives.
     */
    fun onBackPressedOnSubComment() {
        comment_container.visibility = View.GONE
        // Popping the back stack removes the fragment with the entries added when it was shown, so
        // updateCommentEvent no longer finds it by its tag.
        var fragment = supportFragmentManager.findFragmentById(R.id.comment_container)
            if (fragment != null){
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        if(postsAdapter!=null) {
            postdata() //get all current post comments and update list
            postsAdapter.notifyDataSetChanged()
        }
    }

    //api call for like and dislike
    suspend fun onLikeDislikeAPI(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel) {
        val commentLikeRequestModel = GetRoomAllPostResponseModel.CommentsModel()

        commentLikeRequestModel.commentType = 2

        mApiCallManage?.addCommentLike(
            roomId,
            postId,
            detailId,
            mCommentsModel.id,
            commentLikeRequestModel,
            LikeDislikeResponseCallback(this, mCommentsModel)
        )
    }

    //api call for sub comment add like and dislike
    suspend fun onSubLikeDislikeAPI(
        mCommentsModel: GetRoomAllPostResponseModel.CommentsModel,
        mSubCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel
    ) {
        // Same as onLikeDislikeAPI, but it targets one reply, identified by both the parent
        // comment id and the reply id.
        val commentLikeRequestModel = GetRoomAllPostResponseModel.SubCommentsModel()

        commentLikeRequestModel.commentType = 2

        mApiCallManage?.addSubCommentLike(
            roomId,
            postId,
            detailId,
            mCommentsModel.id,
            mSubCommentsModel.id,
            commentLikeRequestModel, SubLikeDislikeResponseCallback(this,
                mSubCommentsModel, mCommentsModel)
        )
    }

    //api call
    suspend fun getRoomAPI(
        dataObject:GetRoomAllPostResponseModel.postData,
        type: Int
    ) {
        // The logged-in id is passed both as the call argument and, wrapped in an IntRef, to the
        // listener along with dataObject and type.
        val login_id = SharedPreferencesUtil(LanneRoApplication.getInstance()).getIntPreferences("id")

        ApiCallManage(this).getRoomAPI( type, login_id,
            RoomApiResponseListener(this, null, type, Ref.IntRef().also { it.element = login_id }, dataObject)
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request 101 with RESULT_OK and a non-empty "postData" JSON, which replaces
        // postData.
        if (requestCode == 101) {
            if(resultCode == Activity.RESULT_OK){
                val result=data!!.getStringExtra("postData")
                if(!TextUtils.isEmpty(result)) {
                    postData =
                        (GsonUtils.getObjectFromJson(result,
                            GetRoomAllPostResponseModel.postData::class.java) as GetRoomAllPostResponseModel.postData)
                    tvCountLike.text = postData?.totalLikes.toString()
                    tvCountComment.text = postData?.totalComments.toString()
                    // The share count shown is one more than the returned total; for example,
                    // totalShare 4 displays 5. !! throws if postData is null.
                    tvCountShare.text = ((postData?.totalShare)!! + 1).toString()
                }
            }

        }
    }
    /**
     * 0 until Publish sets it to 1; it is returned by onBackPressedForPost.
     */
    private var reloadPreActivity = 0
    /**
     * Filled only on the list path of onCreate, with one item per non-text post detail.
     */
    var mSliderItems = ArrayList<PostDataModel>()
    var post: PostSliderAdapter? = null

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
            val inflater = menuInflater
            // Inflates the same menu resource that the comment popup uses.
            inflater.inflate(R.menu.menu,menu)
            return true
    }

    /**
     * When the reply fragment tagged "hello" is present, the edit is applied there, with a null
     * text passed as an empty string. Otherwise the whole post is requested again.
     */
    override suspend fun updateCommentEvent(
        commentid: Int,
        isMainComment: Boolean,
        commentData: String?
    ) {
        val fragmentByTag = supportFragmentManager.findFragmentByTag("hello") as PostSubCommentsFragment?
        if (fragmentByTag != null) { //update sub comment data
            fragmentByTag.updateComment(commentid, isMainComment, commentData ?: "", false)
        }else
           postdata()
    }

}
