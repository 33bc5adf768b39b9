/*
 * Shows one room's profile: a header with title, description, creator, creation date and image,
 * join or leave controls, and the room's posts as a list or a grid. It also has a preview mode for
 * a room that does not exist yet, where Publish creates the room, uploads its media and then opens
 * post creation or the dashboard. The room arrives as JSON in the "identifier" extra, or only as
 * an id when the screen is opened from a chat link. getAllPostsOfRoom fetches the room and its
 * posts, stores them in filterRoomResponseModel and getRoomAllPost, and then rebuilds the adapter
 * in showListViewData. Every request that gets a 403 logs in again once: the login sets
 * retryingAfterLogin, and the next response reads and clears it. Results from screens opened here
 * come back by request code, and onActivityResult either patches one post or reloads the whole
 * list.
 */
package com.lannero.controller.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.CreatePostActivity
import com.lannero.controller.activity.NewUi.Activities.QwantBrowserActivity
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.helpers.PhotoFullPopupWindowHelper
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ContactModel
import com.lannero.model.PostJoinedRoomModel
import com.lannero.model.apiparamsmodel.AddRoomMamber
import com.lannero.model.apiparamsmodel.CreateSocialRoomModel
import com.lannero.model.apiparamsmodel.PushNotificationModel
import com.lannero.model.apiparamsmodel.Room
import com.lannero.model.apiparamsmodel.RoomMember
import com.lannero.model.apiparamsmodel.User
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.APIStatusModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.CommentsModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.PostDetailModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.postData
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.LanneRoApplication
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.lannero.view.fragment.ItemListDialogFragment
import com.lannero.view.fragment.RoomListViewDialog
import com.lannero.view.fragment.SkipUserListViewDialog
import com.squareup.picasso.Picasso
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.io.File
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Room profile screen: shows the room details, its image and posts, and the
 * join, edit, share and publish actions.
 *
 * Room profile screen that shows a room's posts as a list or grid and lets the user join or leave
 * the room. Join state is reported to the caller as an activity result on back.
 *
 * Shows a room's profile, offers a share dialog listing the user's friends, and launches post
 * creation.
 */
class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener, CommonDialogInterface {

    /**
     * Each request code must stay distinct from the others and from PERMISSION_REQ_CODE, so a
     * returned result can be matched to the screen that was launched.
     *
     * These request codes route results in onActivityResult. They must stay distinct from each
     * other and from 101.
     */
    private val LAUNCH_COMMENT_ACTIVITY = 100
    private val LAUNCH_CREATEPOST_ACTIVITY = 200
    private val LAUNCH_JOINMEMBER_ACTIVITY = 300
    private val LAUNCH_EDITROOM_ACTIVITY = 400
    val USER_ID = "USER_ID"
    val CONTACT = "CONTACT"
    val CHANNEL = "CHANNEL"
    /**
     * Replaced in onCreate by the "postItemPosition" extra, which is an empty string when that key
     * is missing. It goes back to the caller unchanged in onBackPresed's result and is also handed
     * to gotoRoomProfile when another room is opened from a post.
     */
    private var postItemPosition = "-1"

    
    var allLanneRoFriendsModel: AllLanneRoFriendsModel = AllLanneRoFriendsModel()
    /**
     * Filled by getAllPostsOfRoom. The chat-link paths read the room from here because they have
     * no roomDetailModelIntent data. The posts adapter always takes the room owner from here, and
     * the member screen receives the whole model as JSON.
     */
    private val filterRoomResponseModel: GetRoomAllPostResponseModel = GetRoomAllPostResponseModel()
    /**
     * Rebuilt from the friend list on each successful getAllReceivedFriendRequest response. It is
     * cleared first, so repeated share taps do not add duplicates.
     */
    private val lanneRoList = ArrayList<ContactModel>()
    /**
     * Staging list for one friend-list response. It is cleared at the start of each response and
     * copied whole into lanneRoList once every record has been mapped.
     */
    private val contactArrayListDummy = ArrayList<ContactModel>()

    
    private val contactFriendsDummy = ArrayList<ContactModel>()

 
    val appUtil = AppUtil()
    /**
     * Starts as a single space, which is blank, and is replaced asynchronously by the messaging
     * token in onCreate. Both callGetTokenApi overloads send it only when it is not blank, so a
     * re-login that runs before the token arrives goes out without a device id.
     */
    @get:JvmName("getDeviceId_2")
    var deviceId = " "
    private val PERMISSION_REQ_CODE = 31

    /**
     * Empty until a getLocation call succeeds. Both token requests send "latitude/longitude", so
     * with no fix the location field is just "/".
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * Set true only after a successful re-login, just before the failed request is sent again.
     * Each response handler copies it and clears it at once, so a second 403 on the retried
     * request shows an error instead of logging in again.
     */
    private var retryingAfterLogin = false
    var userRoomProfileImageLink = ""
    /**
     * The room id as a string. It comes from the "isSelectedRoomId" extra on chat-link launches,
     * from roomDetailModelIntent otherwise, and showShareDialog sets it again. Several handlers
     * parse it with toInt or Integer.parseInt, and they throw if it is still empty.
     */
    var roomId = ""

    var sectionedRVAdapter: SectionedRecyclerViewAdapter? = null

    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    internal var joined: List<RoomDetailModel>? = null
    internal var customDialog: RoomListViewDialog? = null
    internal var customUserDialog: SkipUserListViewDialog? = null
    private var AllFriendsList: List<LanneRoFriendData>? = null
    /**
     * Set to 1 in onCreate when the viewer is not the room's creator or the room data is missing,
     * and left at 0 otherwise. It is passed to every RoomPostsListAdapter and hides the "what's
     * new" card for non-creators.
     */
    var customlistType = 0
    /**
     * The id the server returns after Publish creates the room. It is stored before the upload
     * starts so that the upload's success handler can pass it to CreatePostActivity.
     */
    var createdRoomId = 0
    /**
     * True only when the caller opens the screen to preview a room it has not created yet. In that
     * mode no posts are fetched and the Publish and Cancel buttons are shown.
     */
    var isPreviewScreen = false
    /**
     * Comes from the "fromnotification" extra. When true, only a room id is known at start, and
     * the header and role controls are filled in after getAllPostsOfRoom answers.
     */
    var isFromChatLink = false
    /**
     * An int flag: it is 1 for the owner and 0 otherwise. It comes from the "isRoomOwnner" extra,
     * or is set to 1 by getAllPostsOfRoom for a chat-link creator. It is forwarded to
     * JoinedRoomMemberActivity and, together with member status 1, decides whether the
     * notification bell shows.
     */
    var isRoomOwnner = 0

    private var tvRoomTitle: TextView? = null
    private lateinit var notification_bell: View

    lateinit var totalMediaLayout: LinearLayout
    /**
     * The room creator's id. Renaming the JVM getter, as for deviceId, stops it from clashing with
     * the getUserId() the activity inherits.
     */
    @get:JvmName("getUserId_2")
    var userId = 0

    fun getFilterRoomResponseModel() = filterRoomResponseModel

    fun getLanneRoList() = lanneRoList
    fun getContactArrayListDummy() = contactArrayListDummy
    fun getContactFriendsDummy() = contactFriendsDummy

    /**
     * Public property over the private AllFriendsList field, so outside code can read and replace
     * the list.
     */
    var allFriendsList:List<LanneRoFriendData>?
        get() = AllFriendsList
        set(value) {
            AllFriendsList = value
        }

    private lateinit var joinedRoomLayout: LinearLayout
    private var createdAt: TextView? = null
    private var joined_Media_RLayout: RelativeLayout? = null
    /**
     * The room parsed from the "identifier" extra. It is null when that extra is missing, because
     * Gson returns null for null input, so the !! reads further down need the extra in every
     * launch that is not a chat link.
     */
    var roomDetailModelIntent: RoomDetailModel? = null
    var tvJoined: TextView? = null
    private var totalJoined: TextView? = null
    private var totalMedia: TextView? = null
    private var imgShare: ImageView? = null
    private var imgBack: ImageView? = null
    private var imgProfilePicture: ImageView? = null
    private var roomDescription: TextView? = null
    private var imgEdit: ImageView? = null

    private lateinit var btnPublish: Button

    private lateinit var imgImageContentRLayout: RelativeLayout

    private var progressBar: ProgressBar? = null
    private lateinit var live_ll1: RelativeLayout
    private var userName: TextView? = null
    var isEdit = false
    private var no_posts: TextView? = null

    private var listLatestPosts: RecyclerView? = null
    private lateinit var layout_Grid: LinearLayout
    private lateinit var cardView_whatsNewHere: CardView

    private lateinit var cardViewList: CardView
    private lateinit var cardViewGrid: CardView

    /**
     * Assigned only when getAllPostsOfRoom succeeds, and it then holds only posts that have
     * details. showListViewData checks isInitialized, so tapping the list or grid toggle before
     * the first load does nothing.
     */
    lateinit var getRoomAllPost: ArrayList<GetRoomAllPostResponseModel.postData>


    /**
     * Sent back to the caller as "isRoomJoined" in onBackPresed. It is true for the creator and
     * for members, and false for everyone else unless other code changes it.
     */
    var isRoomJoin = false


    var tvJoinednow: TextView? = null

     
    private lateinit var btnCancel: Button
    /**
     * Both flags are read from the extras only in preview mode. intentDataPrivateRoom picks the
     * typeId sent on create, and the pair decides where a successful upload leads.
     */
    var intentDataSocialRoom = false
    var intentDataPrivateRoom = false
    private var reloadPreActivity = 0
    private var gpsTracker: Gps? = null


    private var listButtonImage: ImageView? = null
    private var gridButtonImage: ImageView? = null

    var contactdialog: Dialog? = null
    /**
     * A new adapter is made on each showListViewData call. Reading this before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    lateinit var postsAdapter: RoomPostsListAdapter

 
      private lateinit var imgroommore: ImageView


   /**
    * Recalculated for each member inside getAllPostsOfRoom. It holds the members whose status
    * equals the status of the member being looked at.
    */
   private lateinit var roomMemberFilter :List<GetRoomAllPostResponseModel.RoomMember>


    /**
     * Order matters here. The views used by the role branch are bound first, then the extras are
     * read, the viewer's role is chosen, listeners are attached, and finally either the posts are
     * fetched or the preview layout is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_profile)

        // The messaging token arrives asynchronously. It is stored in deviceId and in the
        // "deviceId" preference. A failed fetch only logs a warning and leaves deviceId blank.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (!task.isSuccessful) {
                        Timber.tag("TAG")
                            .w(task.exception, "Fetching FCM registration token failed")
                        return
                    }

                    deviceId = task.result.toString()
                    val sharedPreferencesUtil = SharedPreferencesUtil(
                        LanneRoApplication.getInstance() as Context
                    )
                    sharedPreferencesUtil.setStringPreferences("deviceId", deviceId)
                    Timber.d("deviceId==> " + deviceId)
                }
            })
        tvJoinednow = findViewById(R.id.tvJoinednow)
        tvJoined = findViewById(R.id.tvJoined)
        imgEdit = findViewById(R.id.imgEdit)
        notification_bell = findViewById(R.id.notification_bell)
        imgroommore = findViewById(R.id.imgmore)

        apiClient = ApiClient()
        // Must run before any request method, because each of them uses apiInterface with a
        // non-null assertion.
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)
        this.sharedPreferencesUtil = SharedPreferencesUtil(this)
        val gson = Gson()
        roomDetailModelIntent = gson.fromJson(
            intent.getStringExtra("identifier"),
            RoomDetailModel::class.java
        )

        // intent.extras!! throws when the activity is launched with no extras at all, so every
        // caller must pass at least one.
        postItemPosition = intent.extras!!.getString("postItemPosition", "")

        isPreviewScreen = intent.extras!!.getBoolean("is_Preview_Screen", false)
        isFromChatLink = intent.extras!!.getBoolean("fromnotification", false)

        val intPreferences0 = SharedPreferencesUtil(
            LanneRoApplication.getInstance() as Context
        ).getIntPreferences("id")
        val intPreferences = sharedPreferencesUtil!!.getIntPreferences("id")
        // For example, with a stored id of 7 and a room whose user id is 9, customlistType becomes
        // 1. A null room or a null room user also gives 1.
        if (roomDetailModelIntent == null || roomDetailModelIntent!!.user == null || roomDetailModelIntent!!.user.id != intPreferences0) {
            customlistType = 1
        }
        // Picks the viewer's role. A chat link gets its role from the server later. The creator
        // gets the edit button and no join controls. A member who joined sees "joined", which
        // opens the leave dialog. Anyone else sees "join now".
        if (isFromChatLink) {
            roomId = intent.extras!!.getString("isSelectedRoomId", "")
            getAllPostsOfRoom(Integer.parseInt(roomId))
        } else if (roomDetailModelIntent!!.user.id.equals(intPreferences)) //this is for the logged in user
        {
            tvJoined!!.visibility = View.GONE
            tvJoinednow!!.visibility = View.GONE
            imgEdit!!.visibility = View.VISIBLE
            isRoomOwnner = intent.extras!!.getInt("isRoomOwnner", 0)
            isRoomJoin = true
            imgroommore.visibility = View.GONE
        } else if (roomDetailModelIntent?.loginUserMemeber!!) { //this is for another user who has joined the room
            tvJoined!!.visibility = View.VISIBLE
            tvJoinednow!!.visibility = View.GONE
            isRoomJoin = true
        } else { //this is for users who have not joined the room
            tvJoinednow!!.visibility = View.VISIBLE
        }

        imgProfilePicture = findViewById(R.id.imgProfilePicture)
        imgBack = findViewById(R.id.imgBack)
        imgShare = findViewById(R.id.imgShare)
        // Opens the room editor. A chat link sends the room from the server, and any other launch
        // sends the intent model, adding isPrivateRoom when typeId is 1. Its result returns under
        // LAUNCH_EDITROOM_ACTIVITY.
        imgEdit!!.setOnClickListener(View.OnClickListener {
            isEdit = true
            val editRoom = Intent(this@RoomProfileActivity, CreateSocialRoomActivity::class.java)
            if (isFromChatLink) {
                editRoom.putExtra("editroomData", gson.toJson(filterRoomResponseModel!!.room))
            } else {
                editRoom.putExtra("editroomData", gson.toJson(roomDetailModelIntent))
                if (roomDetailModelIntent!!.typeId == 1) {
                    editRoom.putExtra("isPrivateRoom", true)
                }
            }

            editRoom.putExtra("isEdit", true)
            startActivityForResult(editRoom, LAUNCH_EDITROOM_ACTIVITY)
        })

        /**
         * Find ids according to layout
         */
        totalJoined = findViewById(R.id.totalJoined)
        totalMedia = findViewById(R.id.totalMedia)
        tvRoomTitle = findViewById(R.id.tvRoomTitle)
        userName = findViewById(R.id.userName)
        no_posts = findViewById(R.id.no_posts)
        createdAt = findViewById(R.id.createdAt)
        roomDescription = findViewById(R.id.roomDescription)
        listLatestPosts = findViewById(R.id.listLatestPosts)
        joinedRoomLayout = findViewById(R.id.joinedRoomLayout)
        totalMediaLayout = findViewById(R.id.totalMediaLayout)
        layout_Grid = findViewById(R.id.layout_Grid)
        cardViewGrid = findViewById(R.id.cardViewGrid)
        cardViewList = findViewById(R.id.cardViewList)
        gridButtonImage = findViewById(R.id.gridButtonImage)
        listButtonImage = findViewById(R.id.listButtonImage)
        joined_Media_RLayout = findViewById(R.id.joined_Media_RLayout)
        live_ll1 = findViewById(R.id.live_ll1)
        cardView_whatsNewHere = findViewById(R.id.cardView_whatsNewHere)
        btnPublish = findViewById(R.id.btnPublish)
        btnCancel = findViewById(R.id.btnCancel)

        tvJoined!!.setOnClickListener {
            removeDialog()
        }


        // Parses roomId when tapped, so this throws if a chat link arrived without an
        // "isSelectedRoomId" extra. The sheet gets the room id and 1, where onClickMore passes a
        // post id and 2.
        imgroommore.setOnClickListener {
            ItemListDialogFragment(Integer.parseInt(roomId), 1).show(
                supportFragmentManager,
                "ModalBottomSheet"
            )
        }


        imgImageContentRLayout = findViewById(R.id.imgImageContentRLayout)


        /**
         * Opens the list of members who joined the room
         */
        joinedRoomLayout.setOnClickListener(View.OnClickListener {
            // The member screen gets the whole filterRoomResponseModel as JSON. Before the first
            // load finishes, that is still the empty model built when the activity was created.
            val joinRoom =
                Intent(this@RoomProfileActivity, JoinedRoomMemberActivity::class.java)
            joinRoom.putExtra("roomDetailModelIntent", gson.toJson(filterRoomResponseModel))
            joinRoom.putExtra("isRoomOwnner", isRoomOwnner)
            startActivityForResult(joinRoom, LAUNCH_JOINMEMBER_ACTIVITY)
        })
        totalMediaLayout.setOnClickListener(View.OnClickListener {
            // The media screen reuses LAUNCH_JOINMEMBER_ACTIVITY, so its result goes through the
            // same reloadPostList check as the member screen.
            val roomMedia =
                Intent(this@RoomProfileActivity, RoomMediaActivity::class.java)
            if (isFromChatLink) {
                roomMedia.putExtra("isSelectedRoomId", Integer.parseInt(roomId))
            } else {
                roomMedia.putExtra("isSelectedRoomId", roomDetailModelIntent!!.id)
            }
            startActivityForResult(roomMedia, LAUNCH_JOINMEMBER_ACTIVITY)
        })
        btnCancel.setOnClickListener {
            finish()
        }

        tvJoinednow?.setOnClickListener(RoomJoinClickListener(this))

        roomDescription!!.setOnClickListener(View.OnClickListener {
            val desc = roomDescription!!.text.toString()
            Timber.e("start========> $desc ===> text of link")
            // Only a description containing "http:" or "https:" reacts to a tap. The first link
            // pullLinks finds is appended as the search query of a Qwant page opened in
            // QwantBrowserActivity, and any further links are ignored.
            if (desc.contains("http:") || desc.contains("https:")) {
                val links = AppUtil().pullLinks(desc)
                if (links!!.size > 0) {
                    Timber.e("Link in description========> " + links[0] + " ===")
                    val openQwant =
                        Intent(this@RoomProfileActivity, QwantBrowserActivity::class.java)
                    openQwant.putExtra("QwantBrowserLink", "https://lite.qwant.com/?q=" + links[0])
                    startActivity(openQwant)
                }
            }
        })
        imgShare!!.setOnClickListener(View.OnClickListener { v: View? ->
            showShareDialog()
        })


        /**
         * To show data in grid view
         */
        cardViewGrid.setOnClickListener(View.OnClickListener {
            // The stored flag is true for grid and false for list. showListViewData reads it back,
            // so the chosen layout carries over to later room screens.
            SharedPreferencesUtil(
                LanneRoApplication.getInstance() as Context
            ).setBooleanPreferences("roomPostListType", true)
            showListViewData()
        })


        /**
         * To show data in list view
         */
        cardViewList.setOnClickListener(View.OnClickListener {
            SharedPreferencesUtil(
                LanneRoApplication.getInstance() as Context
            ).setBooleanPreferences("roomPostListType", false)
            showListViewData()
        })

        if (!isFromChatLink) {
            // With no image name, Picasso loads from null or from the file name onto the
            // placeholder, and the picture view is then hidden in favour of the empty-image
            // layout.
            if (roomDetailModelIntent!!.room_image_id == null || roomDetailModelIntent!!.room_image_id.fileName.isBlank() || roomDetailModelIntent!!.room_image_id.fileName.length <= 0) { //////////show default image /////////////////////////
                val fileName = roomDetailModelIntent!!.room_image_id?.fileName
                Picasso.get().load(
                    if (fileName != null) Uri.fromFile(File(fileName)) else null
                )
                    .fit().centerCrop().placeholder(R.drawable.ic_picture).transform(
                        RoundedTransformation(10, 0)
                    ).into(imgProfilePicture)
                imgImageContentRLayout.visibility = View.VISIBLE
                imgProfilePicture!!.visibility = View.GONE
            } else {
                // Outside preview the file name is loaded as a server URL through addPortToURL. In
                // preview the room is not uploaded yet, so the same name is opened as a local file
                // path.
                if (!isPreviewScreen) {
                    val roundedImageTarget = appUtil!!.getRoundedImageTarget(
                        this,
                        imgProfilePicture!!,
                        10f
                    )
                    if (roundedImageTarget != null) {
                        Glide.with(this).asBitmap().error(R.drawable.default_user_profile)
                            .load(AppUtil.addPortToURL(roomDetailModelIntent!!.room_image_id.fileName))
                            .centerCrop().into(roundedImageTarget)
                    }
                } else {
                    val roundedImageTarget = appUtil!!.getRoundedImageTarget(
                        this,
                        imgProfilePicture!!,
                        10f
                    )
                    if (roundedImageTarget != null) {
                        Glide.with(this).asBitmap().error(R.drawable.default_user_profile)
                            .load(
                                Uri.fromFile(
                                    File(
                                        roomDetailModelIntent!!.room_image_id.fileName
                                    )
                                )
                            )
                            .centerCrop().into(roundedImageTarget)
                    }
                }
                imgProfilePicture!!.visibility = View.VISIBLE
                imgImageContentRLayout.visibility = View.GONE
            }
        }

        imgProfilePicture!!.setOnClickListener(View.OnClickListener { v: View ->
            if (roomDetailModelIntent!!.room_image_id == null || roomDetailModelIntent!!.room_image_id.fileName.isBlank() || roomDetailModelIntent!!.room_image_id.fileName.length <= 0) {
                PhotoFullPopupWindowHelper(
                    this@RoomProfileActivity,
                    null,
                    v,
                    "",
                    R.drawable.ic_picture
                )
            } else {
                PhotoFullPopupWindowHelper(
                    this@RoomProfileActivity,
                    null,
                    v,
                    roomDetailModelIntent!!.room_image_id.fileName,
                    2
                )
            }
        })


        // Opens the screen for writing a post in this room
        cardView_whatsNewHere.setOnClickListener(View.OnClickListener {
            // A chat-link room with typeId 0 opens the editor with 0. Otherwise the intent model's
            // typeId chooses between 0 and 1, and any other typeId makes the tap do nothing.
            if (isFromChatLink && filterRoomResponseModel!!.room.typeId == 0) {
                openPostActivity(0)
            } else {
                if (roomDetailModelIntent!!.typeId == 0) {
                    openPostActivity(0)
                } else if (roomDetailModelIntent!!.typeId == 1) {
                    openPostActivity(1)
                }
            }
        }
        )
        // Chat-link launches show the list area and hide Publish and Cancel. The title,
        // description and creator are filled later by the getAllPostsOfRoom response started
        // above.
        if (isFromChatLink) {
            layout_Grid.visibility = View.VISIBLE
            listLatestPosts!!.visibility = View.VISIBLE
            if (filterRoomResponseModel!!.room.typeId == 0) {
                imgShare!!.visibility = View.VISIBLE
            }
            if (filterRoomResponseModel.room.loginUserMemeber) {
                cardView_whatsNewHere.visibility = View.VISIBLE
            } else {
                cardView_whatsNewHere.visibility = View.GONE
            }
            btnPublish.visibility = View.GONE
            btnCancel.visibility = View.GONE
            getLocation()
        } else {
            if (!isPreviewScreen) {
                layout_Grid.visibility = View.VISIBLE
                listLatestPosts!!.visibility = View.VISIBLE
                roomId = roomDetailModelIntent!!.id.toString()
                // For example, a member of a typeId 1 room always sees the card. In a typeId 0
                // room, a viewer who is not the creator (customlistType 1) does not see it.
                if (roomDetailModelIntent!!.typeId == 1 && roomDetailModelIntent!!.loginUserMemeber == true) {
                    cardView_whatsNewHere.visibility = View.VISIBLE
                } else {
                    if (customlistType == 1) {
                        cardView_whatsNewHere.visibility = View.GONE
                    } else {
                        cardView_whatsNewHere.visibility = View.VISIBLE
                    }
                }
                if (roomDetailModelIntent!!.typeId == 0) {
                    imgShare!!.visibility = View.VISIBLE
                }
                btnPublish.visibility = View.GONE
                btnCancel.visibility = View.GONE
                tvRoomTitle!!.text = roomDetailModelIntent!!.name
                roomDescription!!.text = roomDetailModelIntent!!.description
                userName!!.text = AppUtil.capitalizeWords(roomDetailModelIntent!!.user.first_name) + " " + AppUtil.capitalizeWords(roomDetailModelIntent!!.user.last_name)
                // The text ends with "by" and a space, and the creator's name appears in the
                // separate userName view.
                createdAt!!.text =
                    resources.getString(R.string.created_on) + " " + updateLabel(roomDetailModelIntent!!.created_at) + " " + resources.getString(
                        R.string.by
                    ) + " "
                // Stores the coordinates that callGetTokenApi sends if the post request below gets
                // a 403 and has to log in again.
                getLocation()
                getAllPostsOfRoom(roomDetailModelIntent!!.id)
            } else {
                // Preview mode hides the post list and every action except Publish and Cancel. The
                // creator name comes from the "USER_NAME" preference, because the room has no
                // server data yet.
                tvJoinednow!!.visibility = View.GONE
                layout_Grid.visibility = View.GONE
                listLatestPosts!!.visibility = View.GONE
                live_ll1.visibility = View.GONE
                cardView_whatsNewHere.visibility = View.GONE
                imgShare!!.visibility = View.GONE
                imgEdit!!.visibility = View.GONE
                btnPublish.visibility = View.VISIBLE
                btnCancel.visibility = View.VISIBLE
                tvRoomTitle!!.text = roomDetailModelIntent!!.name
                roomDescription!!.text = roomDetailModelIntent!!.description
                roomId = roomDetailModelIntent!!.id.toString()
                intentDataSocialRoom = intent.extras!!.getBoolean("isSocialRoom", false)
                intentDataPrivateRoom = intent.extras!!.getBoolean("isPrivateRoom", false)
                try {
                    // The room does not exist yet, so its creation time is set to now, and the
                    // header shows today's date.
                    roomDetailModelIntent!!.created_at = Date().time
                    createdAt!!.text =
                        resources.getString(R.string.created_on) + " " + updateLabel(
                            roomDetailModelIntent!!.created_at
                        ) + " " + resources.getString(R.string.by) + " "
                } catch (pe: Exception) {
                }
                userName!!.text =
                    sharedPreferencesUtil!!.getStringPreferences("USER_NAME")
            }
        }
        userName!!.setOnClickListener(View.OnClickListener { v: View? ->
            if (isPreviewScreen) {
                return@OnClickListener
            } else {
                val search =
                    Intent(this@RoomProfileActivity, FriendProfileActivity::class.java)

                if (isFromChatLink) {
                    search.putExtra("id", filterRoomResponseModel!!.room.user.id)
                } else {
                    search.putExtra("id", roomDetailModelIntent!!.user.id.toString())
                }
                startActivity(search)
            }
        })
        btnPublish.setOnClickListener(View.OnClickListener {
            // The progress dialog stays up through create and upload, and each error path and the
            // dashboard path hide it.
            appUtil!!.showprogressAlertDialog(
                this@RoomProfileActivity,
                resources.getString(R.string.please_wait)
            )
            callCreateSocialRoomApi(roomDetailModelIntent!!)
        })

        imgBack!!.setOnClickListener(View.OnClickListener {
            // When this screen is the only one in its task, the dashboard is opened so the user is
            // not left without one. Otherwise private rooms set the "isSocialRoomCreate" flag.
            // Both paths then set the result and finish.
            if (isTaskRoot) {
                startActivity(
                    Intent(this@RoomProfileActivity, DashboardActivity::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                        .putExtra("isDashboardHomeView", true)
                        .putExtra("isDashboardProfileView", false)
                )
                finish()
            } else {
                if (!isFromChatLink) {
                    isPrivateOpen()
                }
            }
            onBackPresed()
            finish()
        })
    }

    /**
     * Sets RESULT_OK with the post position and join state, then finishes. Callers must call it
     * before the activity finishes, or the result is not delivered.
     */
    fun onBackPresed() {
        val resultIntent = Intent()
        resultIntent.putExtra("postItemPosition", postItemPosition)
        resultIntent.putExtra("isRoomJoined", isRoomJoin)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    @SuppressLint("InflateParams")
    private fun removeDialog() {
        val uidDialogAlert = AlertDialog.Builder(this, R.style.DeleteDialogTheme)
        uidDialogAlert.setCancelable(false)

        uidDialogAlert.setTitle(this.resources.getString(R.string.leave_room))

        val customAlertDialogView = layoutInflater.inflate(R.layout.dialog_alert, null)
        uidDialogAlert.setView(customAlertDialogView)

        // define positive button logic
        uidDialogAlert.setPositiveButton("Leave", DialogInterface.OnClickListener { dialog, id ->
            removeMemberApi()
        })

        // display a negative button
        uidDialogAlert.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, id ->
            dialog.cancel()
        })

        // display received alert dialog in user interface
        uidDialogAlert.create()
        uidDialogAlert.show()

    }

    /**
     * Removes the logged-in user, identified by the "id" preference, from the room in roomId. The
     * result goes to RemoveMemberApiCallback with this activity.
     */
    fun removeMemberApi() {
        val preferences = SharedPreferencesUtil(LanneRoApplication.getInstance())
        val user_id = preferences.getIntPreferences("id")
        val apiCallManage = ApiCallManage(this@RoomProfileActivity)
        apiCallManage.removeRoomMember(roomId!!.toInt(), user_id, RemoveMemberApiCallback(this))
    }

    /**
     * Sends one member, the logged-in user, wrapped in an AddRoomMamber request for the given
     * room. The view parameter is not used in the body.
     */
    suspend fun joinRoomAPI(it: View?, roomId: Int) {

        val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.getInstance());
        val user_id = sharedPreferencesUtil.getIntPreferences("id")

        val roomMember1 = ArrayList<RoomMember>()
        roomMember1.add(RoomMember(User(user_id)))

        val addRoomMamber = AddRoomMamber(Room(roomId), roomMember1)
        val apiCallManage = ApiCallManage(this@RoomProfileActivity)
        apiCallManage.addRoomMember(addRoomMamber, RoomProfileJoinRoomCallback(this))

    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing is not delivered to the caller.
        onBackPresed()

        super.onBackPressed()
        if(isTaskRoot){

            startActivity(
                Intent(
                    this,
                    DashboardActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("isDashboardHomeView",true)
                    .putExtra("isDashboardProfileView",false)
            )
            finish()
        }else {

            if (isFromChatLink!=true) {
                isPrivateOpen()
            }
        }
    }
    /**
     * Sets the "isSocialRoomCreate" preference only for rooms whose typeId is 1. The value is not
     * read anywhere in this class.
     */
    fun isPrivateOpen(){
        if (roomDetailModelIntent!!.typeId==1) {
            sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", true)
        }
    }
    /**
     * Rebuilds the adapter from a reversed copy of getRoomAllPost. It does nothing in preview mode
     * or before the first load. The stored "roomPostListType" flag picks a two-column grid or a
     * list, and the matching toggle icon is tinted with the primary colour.
     */
    private fun showListViewData() {
        val llm = LinearLayoutManager(this)
        if (!isPreviewScreen) {
            if (this::getRoomAllPost.isInitialized) {
                if (sharedPreferencesUtil!!.getBooleanPreferences("roomPostListType")) {
                    // The adapter gets a reversed copy, so the stored list keeps its order and
                    // every call shows the same order.
                    postsAdapter = RoomPostsListAdapter(this, ArrayList(getRoomAllPost.reversed()),
                        true,
                        this,
                        customlistType,
                        filterRoomResponseModel.room.user)
                    val manager1: RecyclerView.LayoutManager = GridLayoutManager(this, 2)
                    listLatestPosts?.layoutManager = manager1
                    listButtonImage?.setColorFilter(ContextCompat.getColor(this, R.color.font_black))
                    gridButtonImage?.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                    listLatestPosts!!.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                // This cast also works in grid mode, because GridLayoutManager
                                // extends LinearLayoutManager.
                                val lm = recyclerView.layoutManager as LinearLayoutManager
                                appUtil.onScrollPlayVideo(recyclerView,
                                    R.id.postVideo,
                                    lm.findFirstVisibleItemPosition(),
                                    lm.findLastVisibleItemPosition())
                            }
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Only vertical movement releases players, with 0.2f passed on to the
                            // release check. Idle scroll states instead start the video found in
                            // the visible range.
                            if (!(dy == 0)) {
                                val lm = recyclerView.layoutManager as LinearLayoutManager
                                appUtil.onScrollReleaseAllVideos(lm
                                    .findFirstVisibleItemPosition(),
                                    lm
                                        .findLastVisibleItemPosition(),
                                    0.2f)
                            }
                        }
                    })
                } else {
                    postsAdapter = RoomPostsListAdapter(this, ArrayList(getRoomAllPost.reversed()),
                        false,
                        this,
                        customlistType, filterRoomResponseModel.room.user)
                    listLatestPosts?.layoutManager = llm
                    listButtonImage?.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                    gridButtonImage?.setColorFilter(ContextCompat.getColor(this, R.color.font_black))
                }

                listLatestPosts!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            val lm = recyclerView.layoutManager as LinearLayoutManager
                            appUtil.onScrollPlayVideo(recyclerView,
                                R.id.postVideo,
                                lm.findFirstVisibleItemPosition(),
                                lm.findLastVisibleItemPosition())
                        }
                    }


                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (!(dy == 0)) {
                            val lm = recyclerView.layoutManager as LinearLayoutManager
                            appUtil.onScrollReleaseAllVideos(lm.findFirstVisibleItemPosition(),
                                lm
                                    .findLastVisibleItemPosition(),
                                0.2f)
                        }
                    }
                })

                // The adapter is set last, after the layout manager, so the posts are laid out
                // with the chosen layout.
                if (listLatestPosts != null) listLatestPosts!!.adapter = postsAdapter
            }
        }
    }


    /**
     * Creates the room as not visible, with typeId "1" when the preview came from the private flow
     * and "0" otherwise. On success it uploads the room image and the single path in
     * "VideoPathList" as room files, with roomOrPostType "1".
     */
    private fun callCreateSocialRoomApi(roomDetailModel: RoomDetailModel) {

        val createSocialRoomModel = CreateSocialRoomModel()
        createSocialRoomModel.name = roomDetailModel.name
        createSocialRoomModel.description = roomDetailModel.description.toString()
        createSocialRoomModel.visible = false

        if (intentDataPrivateRoom) {

            createSocialRoomModel.typeId = "1"

        } else if (!intentDataPrivateRoom) {

            createSocialRoomModel.typeId = "0"
        }

        val videoPathFileList = ArrayList<File>()

        // The extra holds one path, which becomes at most one File. A blank value adds nothing.
        if (intent.extras!!.getString("VideoPathList") != null) {

            if (!intent.extras!!.getString("VideoPathList")!!.isBlank() && intent.extras!!.getString("VideoPathList")!!.length > 0) {

                val ImageVideoPath = intent.extras!!.getString("VideoPathList")

                videoPathFileList.add(File(ImageVideoPath))

            }
        }

        val imagesPathFileList = ArrayList<File>()

        // The room image file is sent when the room has one, taken from the room's image file name.
        val fileName = roomDetailModel.room_image_id?.fileName
        if (!fileName.isNullOrEmpty()) imagesPathFileList.add(File(fileName))

        val authToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call = apiInterface!!.createSocialRoom(createSocialRoomModel, authToken)

        call!!.enqueue(object : Callback<RoomDetailModel?> {
            override fun onResponse(call: Call<RoomDetailModel?>, response: Response<RoomDetailModel?>) {
                // The flag is captured and cleared first, so it applies only to this one response.
                val afterLogin = retryingAfterLogin
                retryingAfterLogin = false

                Timber.d(response.body().toString())
                Timber.d(response.message().toString())


                if (response.isSuccessful) {
                    val createSocialRoomResponseModel = response.body()

                    Timber.d(createSocialRoomResponseModel.toString())

                    createdRoomId = createSocialRoomResponseModel!!.id

                    callUploadFileADataApi("1",
                        createSocialRoomResponseModel.id.toString(),
                        imagesPathFileList,
                        videoPathFileList)

                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    val error = response.errorBody()!!.string()
                    // A 403 leads to getLocation with blank text and empty file lists instead of
                    // showing the server's message. A 403 after that new login shows the message.
                    if (response.code() == 403 && !afterLogin) {
                        val emptyFileList = ArrayList<File>()
                        // Action 1 makes callGetTokenApi call callCreateSocialRoomApi again with
                        // roomDetailModelIntent. The blank strings and empty lists are ignored on
                        // that path.
                        getLocation(1,
                            " ",
                            " ",
                            emptyFileList,
                            emptyFileList)
                    } else if (error.isNotEmpty() && !error.isBlank()) {
                        Toast.makeText(applicationContext, error, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(applicationContext,
                            this@RoomProfileActivity.resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT)
                            .show()
                    }

                    // the error body can only be read once
                    Timber.d(error)
                    Timber.d(response.message().toString())
                }
            }

            override fun onFailure(call: Call<RoomDetailModel?>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                Toast.makeText(applicationContext,
                    this@RoomProfileActivity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT)
                    .show()
                call.cancel()
            }
        })
    }

    /**
     * Reads the current location, then logs in again and runs the action. When location is off, it
     * only shows the settings alert, so the request is not retried, and its progress dialog was
     * already hidden.
     */
    fun getLocation(action: Int, roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {
        gpsTracker = Gps(this@RoomProfileActivity)

        // check if GPS enabled
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.latitude
            val longitude = gpsTracker!!.longitude

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            latitude.toString()
            longitude.toString()

            callGetTokenApi(action, roomOrPostType, id, imagesFilePathList, videoFilePathList)
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Sends room or post files as one multipart request. For type "1", fieldName is "all" with
     * images and videos, "1" with only images, "2" with only videos, and "" with none. For
     * example, one image and no video gives "1". Type "2" targets "room/post", and any other type
     * gets an empty location.
     */
    private fun callUploadFileADataApi(roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {
        val authToken = "Bearer ${sharedPreferencesUtil!!.getStringPreferences("token")}"

        val locationUri: String
        var fieldName: String = ""
        if (roomOrPostType == "1") {
            if (imagesFilePathList.size > 0 && videoFilePathList.size > 0) {
                fieldName = "all"
            } else if (imagesFilePathList.size > 0 && videoFilePathList.size == 0) {
                fieldName = "1"
            } else if (videoFilePathList.size > 0 && imagesFilePathList.size == 0) {
                fieldName = "2"
            }
            locationUri = "room/upload"
        } else if (roomOrPostType == "2") {
            locationUri = "room/post"
        } else {
            locationUri = ""
        }

        Timber.d(imagesFilePathList.toString())
        Timber.d(videoFilePathList.toString())

        // The part keyed "fileObjectId" carries roomOrPostType, while the id itself goes under
        // "roomId" or "postId" depending on the type.
        val filefieldName = RequestBody.create("text/plain".toMediaTypeOrNull(), roomOrPostType)
        val fileObjectId = RequestBody.create("text/plain".toMediaTypeOrNull(), id)
        val loc = RequestBody.create("text/plain".toMediaTypeOrNull(), locationUri)
        val fieldname = RequestBody.create("text/plain".toMediaTypeOrNull(), fieldName)
        val fileObject = HashMap<String, RequestBody>()

        fileObject["fileObjectId"] = filefieldName

        if (roomOrPostType == "1") {
            fileObject["roomId"] = fileObjectId
        } else if (roomOrPostType == "2") {

            fileObject["postId"] = fileObjectId
        }

        fileObject["loc"] = loc
        fileObject["fieldName"] = fieldname
        val files = ArrayList<MultipartBody.Part>()
        if (imagesFilePathList.size > 0) {
            for (img in imagesFilePathList) {
                files.add(prepareFilePartImage("files", img))

            }
        }
        if (videoFilePathList.size > 0) {
            for (video in videoFilePathList) {
                files.add(prepareFilePartVideo("files", video))

            }
        }
        Timber.d(fileObject.toString())
        Timber.d(authToken)

        val call: Call<ResponseBody>? = apiInterface!!.uploadFileAData(fileObject, files, authToken)

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val afterLogin = retryingAfterLogin
                retryingAfterLogin = false
                if (response.isSuccessful) {
                    Timber.d(response.body()!!.string())
                    // With neither preview flag, the user goes on to write the new room's first
                    // post, passing createdRoomId. With either flag, the dashboard opens in a
                    // cleared task with "isNewRoomCreated" set.
                    if (!intentDataPrivateRoom && !intentDataSocialRoom) {
                        sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomScreen", false)
                        val roomDetailModelIntentJson = GsonUtils.getJsonFromObject(roomDetailModelIntent, RoomDetailModel::class.java)
                        val intent = Intent(this@RoomProfileActivity, CreatePostActivity::class.java)
                        intent.putExtra("isSocialRoomPost", 4)
                        intent.putExtra("isSelectedRoomId", createdRoomId.toString())
                        intent.putExtra("roomData", roomDetailModelIntentJson)
                        startActivity(intent)
                        finish()
                    } else if (intentDataPrivateRoom || intentDataSocialRoom) {
                        appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                        sharedPreferencesUtil!!.setBooleanPreferences("isNewRoomCreated", true)
                        val intent = Intent(this@RoomProfileActivity, DashboardActivity::class.java)
                        intent.putExtra("isDashboardHomeView", false)
                        intent.putExtra("isDashboardProfileView", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    // the error body can only be read once
                    val serverResulte = response.errorBody()!!.string()
                    Timber.d(serverResulte)
                    if (response.code() == 403 && !afterLogin) {
                        // A 403 is treated as an expired token: a fresh token is fetched and the
                        // same upload is sent again through action 2. A 403 after that new login
                        // shows the error instead.
                        getLocation(2, roomOrPostType, id, imagesFilePathList, videoFilePathList)
                    } else if (serverResulte.isNotEmpty() && !serverResulte.isBlank()) {
                        Toast.makeText(applicationContext, serverResulte, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                // Release builds show a generic message, and debug builds show and log the
                // exception text.
                if (!ApiConsts.DEBUG) {
                    Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, t.message.toString(), Toast.LENGTH_SHORT).show()
                    Timber.d(t)
                }
                call.cancel()
            }
        })
    }

    /**
     * Logs in again with the stored email and decrypted password. If decryption throws, the
     * password is sent empty, and a missing email throws. On a 200 it stores the new token, sets
     * retryingAfterLogin and runs action 1 (create room) or 2 (upload). Any other action value
     * does nothing.
     */
    fun callGetTokenApi(action: Int, roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {
        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        val sharedPreferencesUtil = SharedPreferencesUtil(this)

        val usermodelObj = UserModel()

        val getUserName = sharedPreferencesUtil.getStringPreferences("UserEmailId")
        usermodelObj.userName = (getUserName!!)
        var password = ""
        try {
            password = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        usermodelObj.password = (password)
        if (!deviceId.isNullOrEmpty() && !deviceId.isNullOrBlank()) {
            usermodelObj.deviceId = (deviceId!!)
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")

        usermodelObj.appVersion = ("2.1.21")
        usermodelObj.platform = (resources.getString(R.string.platform))
        usermodelObj.deviceName = (Build.MODEL)
        usermodelObj.deviceVersion = (Build.VERSION.RELEASE)
        // For example, coordinates 12.5 and 77.1 are sent as "12.5/77.1". Without a location fix
        // this becomes "/".
        usermodelObj.location = ("$latestLatitude/$latestLongtitude")

        var token = ""

        apiInterface!!.getToken(usermodelObj)
            .enqueue(object : Callback<TokenResponseModel> {
                override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {
                    Timber.d(response.toString())
                    // Both the success check and a 200 status are required, so another 2xx code
                    // shows the error toast.
                    if (response.isSuccessful && response.code() == 200) {
                        val tokenResponse: TokenResponseModel = response.body()!!
                        token = tokenResponse.jwt
                        sharedPreferencesUtil.setStringPreferences("token", token)

                        appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                        retryingAfterLogin = true
                        when (action) {
                            1 -> callCreateSocialRoomApi(roomDetailModelIntent!!)
                            2 -> callUploadFileADataApi(roomOrPostType, id, imagesFilePathList, videoFilePathList)
                        }
                    } else {
                        appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                        Toast.makeText(this@RoomProfileActivity, "error code ${response.code()} \n ${response.errorBody()}", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    Toast.makeText(
                        applicationContext, resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
    }

    /**
     * The size is only logged, in kilobytes rounded down by integer division: 2047 bytes logs 1.
     * The part uses the file's trimmed name.
     */
    private fun prepareFilePartImage(partName: String, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)

        val size = (file.length() / 1024).toString().toInt()
        // can add condition for size here and other
        Timber.e("FileSIZE==>$size")

        return MultipartBody.Part.createFormData(partName, file.name.trim(), requestFile)

    }

    private fun prepareFilePartVideo(partName: String, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create("video/*".toMediaTypeOrNull(), file)

        val size = (file.length() / 1024).toString().toInt()
        // can add condition for size here and other
        Timber.e("FileSIZE==>$size")

        return MultipartBody.Part.createFormData(partName, file.name.trim(), requestFile)

    }

    /**
     * Makes a new share dialog on each tap. Its two header sections are hidden, and roomId is set
     * from the server room on chat links or from the intent model otherwise. Tapping the root
     * shows the progress bar, hides the content and starts loading friends.
     */
    private fun showShareDialog() {
        contactdialog = Dialog(this, R.style.CustomDialog)
        contactdialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        contactdialog!!.setCancelable(true)
        contactdialog!!.setContentView(R.layout.share_dialog)
        val mainLayout = contactdialog!!.findViewById<LinearLayout>(R.id.mainLayout)
        val rootLayout = contactdialog!!.findViewById<RelativeLayout>(R.id.rootLayout)
        val linearLayout_1 = contactdialog!!.findViewById<LinearLayout>(R.id.linearLayout_1)
        val joinedPrivateRoom = contactdialog!!.findViewById<LinearLayout>(R.id.joinedPrivateRoom)
        val tvAppTitle = contactdialog!!.findViewById<TextView>(R.id.tvAppTitle)
        progressBar = contactdialog!!.findViewById<ProgressBar>(R.id.progressBar)
        tvAppTitle.text = resources.getString(R.string.share_room)
        linearLayout_1.visibility = View.GONE
        joinedPrivateRoom.visibility = View.GONE

        if (isFromChatLink) {
            roomId = filterRoomResponseModel.room.id.toString()
        } else {
            roomId = roomDetailModelIntent!!.id.toString()
        }
        rootLayout.setOnClickListener({
            progressBar!!.visibility = View.VISIBLE
            mainLayout.visibility = View.INVISIBLE
            getAllReceivedFriendRequest()
        })
        contactdialog!!.show()
    }

    /**
     * Loads the user's friend list. When offline it only shows an error dialog. Each record is a
     * friendship pair, and the contact is the side that is not the current user. On success it
     * always goes on to getAllFriendsApiCall, even with no friends.
     */
    internal fun getAllReceivedFriendRequest() {
        if (!appUtil.isNetworkAvailable(this@RoomProfileActivity)) {
            appUtil.showDialog(this@RoomProfileActivity, getResources().getString(R.string.strErrorMsg))
        } else {
            val auth: String = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val call = apiInterface!!.getAllLoggedUserFriendList(auth)
            call!!.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(call: Call<FriendRequestSendReceiveModel>, response: Response<FriendRequestSendReceiveModel>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        if (DialogUtils.dialog != null) {
                            DialogUtils.dialog!!.dismiss()
                        }
                        val friendRequestResponseModel = response.body()
                        contactArrayListDummy.clear()
                        lanneRoList.clear()
                        if (friendRequestResponseModel!!.details.size > 0) {
                            val currentUserId = sharedPreferencesUtil!!.getIntPreferences("id")
                            for (i in friendRequestResponseModel.details.indices) {
                                val contactModel = ContactModel()
                                // For example, with current user 5, a record with user 5 and
                                // friend 8 gives contact 8, and a record with user 8 and friend 5
                                // also gives contact 8.
                                if (currentUserId == friendRequestResponseModel.details[i].user.id) {
                                    contactModel.isLanneRoFriends = true
                                    contactModel.first_login = friendRequestResponseModel.details[i].friendUser.first_login
                                    contactModel.contactName = friendRequestResponseModel.details[i].friendUser.first_name + " " + friendRequestResponseModel.details[i].friendUser.last_name
                                    // A missing, empty or blank file name leaves contactPhotoUri
                                    // as an empty string rather than null.
                                    if (friendRequestResponseModel.details[i].friendUser.file != null && !friendRequestResponseModel.details[i].friendUser.file!!.fileName.isBlank() && friendRequestResponseModel.details[i].friendUser.file!!.fileName.isNotEmpty()) {
                                        contactModel.contactPhotoUri = friendRequestResponseModel.details[i].friendUser.file!!.fileName
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId = friendRequestResponseModel.details[i].friendUser.id.toString()
                                    contactModel.id = friendRequestResponseModel.details[i].friendUser.id
                                } else {
                                    contactModel.isLanneRoFriends = true
                                    contactModel.first_login = friendRequestResponseModel.details[i].user.first_login
                                    contactModel.contactName = friendRequestResponseModel.details[i].user.first_name + " " + friendRequestResponseModel.details[i].user.last_name
                                    if (friendRequestResponseModel.details[i].user.file != null && !friendRequestResponseModel.details[i].user.file!!.fileName.isBlank() && friendRequestResponseModel.details[i].user.file!!.fileName.isNotEmpty()) {
                                        contactModel.contactPhotoUri = friendRequestResponseModel.details[i].user.file!!.fileName
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId = friendRequestResponseModel.details[i].user.id.toString()
                                    contactModel.id = friendRequestResponseModel.details[i].user.id
                                }
                                contactArrayListDummy.add(contactModel)
                            }
                            // lanneRoList receives the whole batch only after every record has
                            // been mapped.
                            lanneRoList.addAll(contactArrayListDummy)
                        }
                        getAllFriendsApiCall()
                    }
                }

                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                    if (!ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(LanneRoApplication.instance, t.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    fun getAllFriendsApiCall() {
        // Runs after the friend lists are rebuilt, and passes this activity to FriendsApiCallback.
        ApiCallManage(this).getAllSkipUsers(FriendsApiCallback(this))
    }

    private fun openPostActivity(isSocialRoomPost: Int) {
        // When not opened from a chat link, the editor gets the room id and the room as JSON. Its
        // result returns under LAUNCH_CREATEPOST_ACTIVITY and reloads the posts when the editor
        // asks for it.
        val intent = Intent(this, CreatePostActivity::class.java)
        intent.putExtra("isSocialRoomPost", 3)
        if (!isFromChatLink) {
            val strInviteData: String = GsonUtils.getJsonFromObject(roomDetailModelIntent, RoomDetailModel::class.java as Type)
            intent.putExtra("isSelectedRoomId", roomDetailModelIntent!!.id)
            intent.putExtra("roomData", strInviteData)
        }
        startActivityForResult(intent, LAUNCH_CREATEPOST_ACTIVITY)
    }

    /**
     * The main loader. It shows a progress dialog, fetches the room and its posts, refreshes the
     * header, role controls and bell, stores the filtered posts, and rebuilds the list. A first
     * 403 logs in again and calls this method once more.
     */
    fun getAllPostsOfRoom(roomId: Int) {

        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        val accessToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call = apiInterface!!.getRoomPostByRoomId(roomId, accessToken)!!
        call.enqueue(object : Callback<GetRoomAllPostResponseModel> {
            override fun onResponse(
                call: Call<GetRoomAllPostResponseModel>,
                response: Response<GetRoomAllPostResponseModel>
            ) {
                // Captured and cleared before anything else, so only this response counts as the
                // retry.
                val afterLogin = retryingAfterLogin
                retryingAfterLogin = false
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    Timber.d(response.body().toString())
                    val userId = sharedPreferencesUtil!!.getIntPreferences("id")
                    val responseModel = response.body()!!
                    // The "no posts" label is shown only to the creator of an empty room. Other
                    // viewers just see an empty list.
                    if (responseModel.post.size == 0 && responseModel.room.user.id == userId) {
                        no_posts!!.visibility = View.VISIBLE
                    } else {
                        no_posts!!.visibility = View.GONE
                    }
                    Timber.d(responseModel.toString())
                    val roomPostModel = GetRoomAllPostResponseModel()
                    roomPostModel.room = responseModel.room
                    // Keep only posts that carry details
                    for (i in 0 until responseModel.post.size) {
                        if (responseModel.post[i].post_details.size > 0) {
                            roomPostModel.post.add(responseModel.post[i])
                        }
                    }


                    // The share icon was already shown in onCreate for typeId 0 rooms. Here the
                    // creator of a typeId 1 room gets it as well.
                    if (roomPostModel.room.typeId == 1)
                    {
                        if(roomPostModel.room.user.id == userId){
                            imgShare!!.visibility = View.VISIBLE
                        }

                    }
                    // Each filtered member shares the status of p, so each pass sets the bell to
                    // visible only when isRoomOwnner is 1 and p's status is 1. The last member
                    // therefore decides: statuses [1, 0] end with the bell hidden.
                    for (p in responseModel.room.roomMembers) {
                        filterRoomResponseModel.room.roomMembers.add(p)
                        roomMemberFilter =
                            filterRoomResponseModel.room.roomMembers.filter { it.status == p.status }
                        for (v in roomMemberFilter!!) {
                            if (isRoomOwnner == 1 && v.status == 1)
                                notification_bell.visibility = View.VISIBLE
                            else
                                notification_bell.visibility = View.GONE
                        }
                    }
                    // The server room replaces the stored room, and the filtered posts become the
                    // list source that showListViewData reads.
                    filterRoomResponseModel.room = responseModel.room
                    getRoomAllPost = roomPostModel.post
                    totalJoined!!.text = filterRoomResponseModel.room.members_count.toString()
                    tvRoomTitle!!.text = filterRoomResponseModel.room.name
                    totalMedia!!.text = roomPostModel.room.media_count.toString()
                    roomDescription!!.text = filterRoomResponseModel.room.description
                    if (filterRoomResponseModel.room.room_image_id != null) {
                        val fileName = filterRoomResponseModel.room.room_image_id.fileName
                        val target = appUtil.getRoundedImageTarget(
                            this@RoomProfileActivity,
                            imgProfilePicture!!,
                            10F
                        )
                        if (target != null) {
                            Glide.with(this@RoomProfileActivity).asBitmap()
                                .error(R.drawable.default_user_profile).load(
                                    AppUtil.addPortToURL(
                                        fileName
                                    )
                                ).centerCrop().into(target)
                        }
                    }
                    // From here on the picture view is shown and the empty-image layout hidden,
                    // whatever onCreate chose.
                    imgProfilePicture!!.visibility = View.VISIBLE
                    imgImageContentRLayout.visibility = View.GONE
                    userName!!.text =
                        roomPostModel.room.user.first_name.capitalize() + " " + roomPostModel.room.user.last_name.capitalize()
                    // The qualified name is needed because the local userId, which is the
                    // logged-in user, shadows this field, which holds the room creator.
                    this@RoomProfileActivity.userId = roomPostModel.room.user.id
                    createdAt!!.text = resources.getString(R.string.created_on)+" "+
                                updateLabel(roomPostModel.room.created_at)+" "+
                                resources.getString(R.string.by)+" "

                    // The role is chosen again from server data. A chat-link creator now gets the
                    // edit button and the owner state. The creator from a normal launch only hides
                    // "joined". A member sees "joined", and anyone else sees "join now".
                    if (isFromChatLink && roomPostModel.room.user.id == userId) {
                        tvJoined!!.visibility = View.GONE
                        tvJoinednow!!.visibility = View.GONE
                        imgEdit!!.visibility = View.VISIBLE
                        imgroommore.visibility =View.GONE
                        isRoomOwnner = 1
                        isRoomJoin = true
                    } else if (roomPostModel.room.user.id == userId) {
                        tvJoined!!.visibility = View.GONE
                    } else if (roomPostModel.room.loginUserMemeber) {
                        tvJoined!!.visibility = View.VISIBLE
                        tvJoinednow!!.visibility = View.GONE
                    } else
                        tvJoinednow!!.visibility = View.VISIBLE

                    // Runs last, so the new adapter sees both the updated getRoomAllPost and the
                    // replaced room owner.
                    showListViewData()
                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    val msg = response.errorBody()!!.string()
                    // A 403 hands off to callGetTokenApi with the same roomId and shows no toast.
                    // A 403 after that new login shows the error instead.
                    if (response.code() == 403 && !afterLogin) {
                        callGetTokenApi(roomId)
                    } else if (msg.isEmpty() || msg.isBlank()) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Release builds hide the server's text behind a generic message, and
                        // debug builds show it.
                        if (!ApiConsts.DEBUG) {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())
                }
            }

            override fun onFailure(call: Call<GetRoomAllPostResponseModel>, t: Throwable) {

                appUtil.hideprogressAlertDialog(this@RoomProfileActivity)

                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }

    /**
     * Only updates the stored coordinates, or shows the settings alert. Unlike the five-argument
     * overload, it never starts a login.
     */
    fun getLocation() {
        gpsTracker = Gps(this)
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.latitude
            val longitude = gpsTracker!!.longitude

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()

            Timber.i("get my location called")
            Timber.i("lat " + latestLatitude + "longg " + latestLongtitude)
        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Same login as the five-argument overload, but with its own Retrofit client. On a 200 it
     * stores the token, sets retryingAfterLogin and reloads the posts of the given room.
     */
    fun callGetTokenApi(roomId: Int) {
        appUtil.showprogressAlertDialog(this@RoomProfileActivity, resources.getString(R.string.please_wait))
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val loginModel = UserModel()
        loginModel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        var pas: String = ""
        try {
            pas = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loginModel.password = pas

        if (deviceId != null && deviceId!!.isNotEmpty() && !deviceId!!.isBlank()) {
            loginModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat " + latestLatitude.toString()+"longg "+latestLongtitude.toString())

        loginModel.appVersion = "2.1.21"
        loginModel.platform = resources.getString(R.string.platform)
        loginModel.deviceName = Build.MODEL
        loginModel.deviceVersion = Build.VERSION.RELEASE
        loginModel.location = "$latestLatitude/$latestLongtitude"
        val retrofit = ApiClient().getClient()!!
        val apiExService = retrofit.create(ApiInterface::class.java)
        var newToken=""
        apiExService.getToken(loginModel).enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>
            ) {
                if (response.isSuccessful && response.code() == 200) {
                    val resBody = response.body()!!
                    newToken=resBody.jwt
                    sharedPreferencesUtil.setStringPreferences("token", newToken)
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    retryingAfterLogin = true
                    getAllPostsOfRoom(roomId)
                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    Toast.makeText(
                        this@RoomProfileActivity,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()

                }

            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }


    /**
     * Formats epoch milliseconds as "dd MMMM yyyy" with US month names in the device time zone.
     * For example, 86400000 becomes "02 January 1970" in UTC. A null date makes
     * SimpleDateFormat.format throw.
     */
    private fun updateLabel(date: Long?): String? {
        val myFormat = "dd MMMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        return sdf.format(date)
    }

    /**
     *onclick events for delete post
     */
    override fun onClickDelete(data: postData) {
        // Only original posts can be deleted. A shared post opens a "feature unavailable" dialog
        // with this activity as its listener.
        if (data.sharedPostOriginalDetail == null) {
            ApiCallManage(this).deletePost(data, object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    // The posts reload only when the response is an APIErrorModel and
                    // roomDetailModelIntent is present.
                    if(roomDetailModelIntent!=null){
                    if (respSuccess is APIErrorModel) {
                        getAllPostsOfRoom(roomDetailModelIntent!!.id)
                    }
                    }
                }

                override fun onApiFailure(respFail: Any?) {
                    // A null failure shows a generic toast. A String failure shows a toast only in
                    // debug builds, and any other failure type is silent.
                    if (respFail == null) {
                        Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    } else {
                        if (respFail is String) {
                            if (ApiConsts.DEBUG) {
                                Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

            })
        } else {
            appUtil.showAlertDialog(this, getString(R.string.feature_unavailable),"",this,"OK","CANCEL")
        }
    }

    /**
     *onclick events for more post
     */
    override fun onClickMore(data: postData) {
        ItemListDialogFragment(data.id,2).show(supportFragmentManager, "ModalBottomSheet")
    }

    override fun onClickLikePost(mView:View,data: postData) {
        // The request is started on an IO coroutine, and its result is handled by
        // OnClickLikePostCallback.
        CoroutineScope(Dispatchers.IO).launch {
            onClickLikePost(2,data,mView)
        }
    }


    /**
     * Sends the like as a comment, with commentType set only when it is 2. The first detail's id
     * is used, which is safe for listed posts because getAllPostsOfRoom keeps only posts that have
     * details.
     */
    suspend fun onClickLikePost(commentType:Int, data: postData,mView: View) {
        val commentDataObject =CommentsModel()
        if(commentType==2){
            commentDataObject.commentType=commentType
        }
        ApiCallManage(this).addPostComment(data.room_id.id,data.id,(data.post_details[0] as PostDetailModel).id,commentDataObject, OnClickLikePostCallback(this, mView))
    }

    override fun onClickShare(mView:View,data: postData, type: Int) {
        // Types 0 and 1 request rooms through getRoomAPI, type 2 loads friends, and type 3 loads
        // the logged-in user's joined rooms. Any other type does nothing.
        when (type) {

            0->CoroutineScope(Dispatchers.IO).launch {
                getRoomAPI(mView,data, 0)
            }

            1->CoroutineScope(Dispatchers.IO).launch {
                getRoomAPI(mView,data, 1)
            }

            2->CoroutineScope(Dispatchers.IO).launch {
                // Switches back to the main thread because getAllReceivedFriendRequest may show a
                // dialog.
                runOnUiThread { getAllReceivedFriendRequest() }

            }

            3->CoroutineScope(Dispatchers.IO).launch {
                val sharedPreferencesUtil = sharedPreferencesUtil!!
                val  userId=sharedPreferencesUtil.getIntPreferences("id")
                callRoomsApi(userId,data,mView)
            }
        }
    }

    /**
     * Opens the profile of the tapped room
     */
    override fun goToRoom(
        data: GetRoomAllPostResponseModel.RoomIdModel,
        mView: View,
        roomType: Int
    ) {
        // Hands the current postItemPosition on with the tapped room.
        appUtil!!.gotoRoomProfile(this, postItemPosition, data)
    }

    /**
     * Requests the rooms joined by the given user
     */
    fun callRoomsApi(friendUserId: Int, data: GetRoomAllPostResponseModel.postData, mView: View) {
        // onClickShare passes the logged-in user's own id as friendUserId. The response goes to
        // RoomsApiCallback together with the post and its view.
        val token: String = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        apiInterface!!.getJoinedRooms(friendUserId, token)!!
            .enqueue(RoomsApiCallback(this, data, mView))
    }

    suspend fun getRoomAPI(
        mView: View, dataObject: GetRoomAllPostResponseModel.postData,
        type: Int
    ) {
        // The user id is passed both as an argument and inside an IntRef to
        // RoomProfileRoomApiCallback.
        var userId: Int =
            SharedPreferencesUtil(LanneRoApplication.instance).getIntPreferences("id")

        var apiCallManage = ApiCallManage(this)
        apiCallManage.getRoomAPI(type, userId, RoomProfileRoomApiCallback(this, null, type, Ref.IntRef().also { it.element = userId }, dataObject, mView))
    }

    override fun goToCommentsOrLikes(data: String, mView: View) {
        var intent = Intent(this, PostCommentsOrLikesActivity::class.java)
        intent.putExtra("postItemData", data)
        intent.putExtra("postPreview", false)
        // The view's tag becomes the position that comes back in onActivityResult, where it
        // decides which adapter row is patched.
        intent.putExtra("postItemPosition", mView.tag.toString())
        startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
    }

    override fun goToEditPost(data: String, mView: View, postUserIdString: String?) {
        var intent = Intent(this, EditPostActivity::class.java)
        intent.putExtra("postItemData", data)
        intent.putExtra("postPreview", 0)
        intent.putExtra("postoldarray", postUserIdString)
        intent.putExtra("postItemPosition", mView.tag.toString())
        // Edits reuse LAUNCH_COMMENT_ACTIVITY, so a returned post is patched into the list the
        // same way as after comments.
        startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
    }

    /**
     * Notifies the contact that this room was shared with them
     */
    private fun notifyRoomShare(contact: ContactModel, item: GetRoomAllPostResponseModel.RoomIdModel?) {
        // Builds a push notification for one recipient, the chosen contact. item!! throws for a
        // null room, and item.room_image_id must be present for the image field.
        var usersList:ArrayList<String> = ArrayList<String>()
        usersList.add(contact.id.toString())

        var pushNotificationModel = PushNotificationModel()

        var dataPass = pushNotificationModel.dataPass
        dataPass.postId = item!!.id.toString()
        dataPass.type = "12"
        dataPass.title = "Hey! Check out my room "+item.name+" for exciting posts! You like it? Join it!"
        dataPass.message = item.user.first_name+" "+item.user.last_name+" shared room "+item.name+" with you. You like it? Join it!"
        dataPass.userProfileImage = item.room_image_id.fileName
        pushNotificationModel.notificationRequest.userId = usersList

        var apiCallManage = ApiCallManage(this)
        apiCallManage.notifyTaggedUsers(
            pushNotificationModel,
            object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    if (respSuccess is APIStatusModel) {
                        // The room name is wrapped in bold tags and then flattened with toString,
                        // so the spans are dropped: "<b>Cafe</b>" becomes "Cafe".
                        appUtil!!.showDialogWithTitleMessage(
                            this@RoomProfileActivity,
                            HtmlCompat.fromHtml("<b>" + item.name + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY).toString() + " " + resources.getString(R.string.room_shared) + " " + contact.contactName + " " + resources.getString(
                                R.string.successfully
                            ))
                    }
                }

                override fun onApiFailure(respFail: Any?) {
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.instance,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(
                                LanneRoApplication.instance,
                                respFail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
    }

    override fun onPositiveClick(){}
    override fun onCustomPositiveClick(item: RoomDetailModel, contact: ContactModel){}
    override fun onCustomRoomPositiveClick(
        item: GetRoomAllPostResponseModel.RoomIdModel,
        contact: ContactModel
    ) {
        // The only dialog callback here that does work. It sends the room-share notification to
        // the chosen contact.
        notifyRoomShare(contact,item)
    }
    override fun onNegativeClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Comment, edit and code 101 results patch one row. An empty post or a position of "-1" is
        // skipped. The parsed post's totalShare goes up by one before updateItem, so 3 is shown as
        // 4.
        if (requestCode == LAUNCH_COMMENT_ACTIVITY || requestCode == 101) {
            if (resultCode == RESULT_OK) {
                val position: String = data!!.getStringExtra("postItemPosition")!!
                val furtherPostData: String? = data.getStringExtra("postData")
                if (!TextUtils.isEmpty(furtherPostData) && position.toInt() >= 0) {
                    if (postsAdapter != null) {
                        val item: GetRoomAllPostResponseModel.postData = GsonUtils.getObjectFromJson(
                            furtherPostData,
                            GetRoomAllPostResponseModel.postData::class.java
                        ) as GetRoomAllPostResponseModel.postData
                        item.totalShare = item.totalShare + 1
                        postsAdapter.updateItem(position.toInt(), item)
                    }
                }
            }
        } else if (requestCode == LAUNCH_CREATEPOST_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // A missing extra defaults to 0, so the list reloads only when the caller
                // explicitly returns 1. The room id is taken from roomId, set in onCreate.
                val reloadPostList: Int = data!!.getIntExtra("reloadPostList", 0)
                if (reloadPostList == 1) {
                    getAllPostsOfRoom(roomId.toInt())
                }
            }
        } else if (requestCode == LAUNCH_JOINMEMBER_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // The member and media screens share this code. The posts reload only when
                // "reloadPostList" is 1, and a missing extra counts as 0.
                if (data!!.getIntExtra("reloadPostList", 0) == 1) {
                    getAllPostsOfRoom(roomId.toInt())
                }
            }
        } else if (requestCode == LAUNCH_EDITROOM_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // An edit reloads the posts, and with them the header, when the editor returns
                // "reloadPostList" 1.
                if (data!!.getIntExtra("reloadPostList", 0) == 1) {
                    getAllPostsOfRoom(roomId.toInt())
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops every video player so that no post video keeps playing once the screen is paused.
        Jzvd.releaseAllVideos()
    }

    private fun roomData() {}
}
