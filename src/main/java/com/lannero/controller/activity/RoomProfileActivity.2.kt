package com.lannero.controller.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.helpers.PhotoFullPopupWindowHelper
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.fragment.ItemListDialogFragment
import com.squareup.picasso.Picasso
import timber.log.Timber
import java.io.File
import java.util.Date

/**
 * Room profile screen: shows the room details, its image and posts, and the
 * join, edit, share and publish actions.
 */
class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener,
    CommonDialogInterface {

    private lateinit var cardViewGrid: CardView
    private lateinit var cardViewList: CardView

    private lateinit var gridButtonImage: ImageView
    private lateinit var listButtonImage: ImageView

    private var tvRoomTitle: TextView? = null
    private var userName: TextView? = null
    private var createdAt: TextView? = null
    private var roomDescription: TextView? = null

    var tvJoinednow: TextView? = null
    var tvJoined: TextView? = null
    private var totalJoined: TextView? = null
    lateinit var totalMediaLayout: LinearLayout
    private var totalMedia: TextView? = null

    private var listLatestPosts: RecyclerView? = null
    private var apiInterface: ApiInterface? = null
    private var apiClient: ApiClient? = null

    private var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private lateinit var joined_Media_RLayout: RelativeLayout
    private lateinit var live_ll1: RelativeLayout

    private var imgProfilePicture: ImageView? = null
    private lateinit var imgImageContentRLayout: RelativeLayout

    var roomDetailModelIntent: RoomDetailModel? = null

    private var imgBack: ImageView? = null
    private var imgShare: ImageView? = null
    private var imgEdit: ImageView? = null
    private lateinit var imgroommore: ImageView
    private lateinit var notification_bell: View
    private var intentDataSocialRoom = false
    private var intentDataPrivateRoom = false
    private var isRoomOwnner = 0

    private lateinit var btnPublish: Button
    private lateinit var btnCancel: Button
    private lateinit var cardView_whatsNewHere: CardView


    private lateinit var layout_Grid: LinearLayout
    var isRoomJoin = false

    private val LAUNCH_JOINMEMBER_ACTIVITY = 0
    private val LAUNCH_EDITROOM_ACTIVITY = 0
    private var no_posts: TextView? = null
    private lateinit var joinedRoomLayout: LinearLayout
    private var postItemPosition: String? = ""
    private val filterRoomResponseModel = GetRoomAllPostResponseModel()
    val appUtil = AppUtil()
    private var roomId: String? = null

    private var isFromChatLink = false
    private var isPreviewScreen = false
    private var customlistType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_profile)

        // The messaging token arrives asynchronously, so the stored deviceId may still hold an
        // older value while this screen loads. On failure the token is only logged and the stored
        // value is left unchanged.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (!task.isSuccessful) {
                        Timber.tag("TAG")
                            .w(task.exception, "Fetching FCM registration token failed")
                        return
                    }

                    // setDeviceId must run before getDeviceId is read, so the fresh token is the
                    // value saved under "deviceId" in the application-wide preferences.
                    setDeviceId(task.result.toString())
                    val sharedPreferencesUtil = SharedPreferencesUtil(
                        LanneRoApplication.getInstance() as Context
                    )
                    sharedPreferencesUtil.setStringPreferences("deviceId", getDeviceId())
                    Timber.d("deviceId==> " + getDeviceId())
                }
            })
        tvJoinednow = findViewById(R.id.tvJoinednow)
        tvJoined = findViewById(R.id.tvJoined)
        imgEdit = findViewById(R.id.imgEdit)
        notification_bell = findViewById(R.id.notification_bell)
        imgroommore = findViewById(R.id.imgmore)

        apiClient = ApiClient()
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)
        this.sharedPreferencesUtil = SharedPreferencesUtil(this)
        val gson = Gson()
        // The room arrives as JSON under "identifier". A missing extra makes this null, and the
        // check below treats a null room or owner as a room not owned by the current user.
        roomDetailModelIntent = gson.fromJson(
            intent.getStringExtra("identifier"),
            RoomDetailModel::class.java
        )

        postItemPosition = intent.extras!!.getString("postItemPosition", "")

        isPreviewScreen = intent.extras!!.getBoolean("is_Preview_Screen", false)
        isFromChatLink = intent.extras!!.getBoolean("fromnotification", false)

        val intPreferences0 = SharedPreferencesUtil(
            LanneRoApplication.getInstance() as Context
        ).getIntPreferences("id")
        val intPreferences = sharedPreferencesUtil!!.getIntPreferences("id")
        // customlistType 1 means the viewer is not the room's owner, or the owner is unknown. It
        // is used later to hide the "what's new here" card from non-members.
        if (roomDetailModelIntent == null || roomDetailModelIntent!!.user == null || roomDetailModelIntent!!.user.id != intPreferences0) {
            customlistType = 1
        }
        // The viewer falls into one of four roles: opened from a chat link, the owner, a member
        // who joined, or a user who has not joined. The chat-link id must be a decimal string,
        // since Integer.parseInt throws on an empty or non-numeric value.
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
        // The room goes to the edit screen as JSON under "editroomData". For a chat link it is
        // taken from the fetched posts response, because the intent model may not describe this
        // room. typeId 1 is passed as a private room.
        imgEdit!!.setOnClickListener(View.OnClickListener {
            setEdit(true)
            val editRoom = Intent(this@RoomProfileActivity, CreateSocialRoomActivity::class.java)
            if (isFromChatLink()) {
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


        imgroommore.setOnClickListener {
            ItemListDialogFragment(roomDetailModelIntent!!.id, 1).show(
                supportFragmentManager,
                "ModalBottomSheet"
            )
        }


        imgImageContentRLayout = findViewById(R.id.imgImageContentRLayout)


        /**
         * Opens the list of members who joined the room
         */
        joinedRoomLayout.setOnClickListener(View.OnClickListener {
            val joinRoom =
                Intent(this@RoomProfileActivity, JoinedRoomMemberActivity::class.java)
            // The member list receives the whole posts response, not the intent model.
            joinRoom.putExtra("roomDetailModelIntent", gson.toJson(filterRoomResponseModel))
            joinRoom.putExtra("isRoomOwnner", isRoomOwnner())
            startActivityForResult(joinRoom, LAUNCH_JOINMEMBER_ACTIVITY)
        })
        totalMediaLayout.setOnClickListener(View.OnClickListener {
            val roomMedia =
                Intent(this@RoomProfileActivity, RoomMediaActivity::class.java)
            if (isFromChatLink()) {
                // For a chat link the room id is the string read from the extras, parsed again
                // here. Otherwise it is the id of the intent model.
                roomMedia.putExtra("isSelectedRoomId", Integer.parseInt(getRoomId()))
            } else {
                roomMedia.putExtra("isSelectedRoomId", roomDetailModelIntent!!.id)
            }
            startActivityForResult(roomMedia, LAUNCH_JOINMEMBER_ACTIVITY)
        })
        btnCancel.setOnClickListener {
            finish()
        }

        tvJoinednow?.setOnClickListener { }

        roomDescription!!.setOnClickListener(View.OnClickListener {
            val desc = roomDescription!!.text.toString()
            Timber.e("start========> $desc ===> text of link")
            // Only descriptions containing "http:" or "https:" are scanned. Just the first link
            // found is opened in the in-app browser as a search query, and nothing happens when no
            // link is extracted.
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
            // The grid choice is stored as true under "roomPostListType" and the list choice as
            // false. The value is written before showListViewData is called.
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

        // When the screen is opened from a chat link, the room image is not set here. A null image
        // or a blank file name falls back to the placeholder layout and hides the picture view;
        // isBlank already covers a zero length.
        if (!isFromChatLink) {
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
                // Outside preview the file name is a server path, loaded through addPortToURL. In
                // preview it is a local file path that has not been uploaded yet, so it is read
                // from disk. Both use a 10f corner radius and show the default drawable on error.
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

        // Without an image, the full-size popup gets an empty path and the placeholder drawable.
        // Otherwise it gets the stored file name.
        imgProfilePicture!!.setOnClickListener(View.OnClickListener { v: View? ->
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
            // From a chat link, only a room with typeId 0 is decided by the fetched response. Any
            // other case falls back to the intent model's typeId, and types other than 0 and 1
            // open nothing.
            if (isFromChatLink() && filterRoomResponseModel!!.room.typeId == 0) {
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
        // On the chat-link path, visibility comes from the fetched response. Sharing is shown only
        // for typeId 0 and the post card only for members. Publish and cancel belong to the
        // preview only.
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
                // A member of a private room (typeId 1) always sees the post card. Otherwise it is
                // hidden from anyone who is not the owner (customlistType 1).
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
                // The label ends with the "by" string and a space.
                createdAt!!.text =
                    resources.getString(R.string.created_on) + " " + updateLabel(roomDetailModelIntent!!.created_at) + " " + resources.getString(
                        R.string.by
                    ) + " "
                getLocation()
                getAllPostsOfRoom(roomDetailModelIntent!!.id)
            } else {
                // The preview shows a room that does not exist yet. Lists, join, share and edit
                // are hidden, and only publish and cancel remain.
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
                // These room-type flags are read only on the preview path.
                intentDataSocialRoom = intent.extras!!.getBoolean("isSocialRoom", false)
                intentDataPrivateRoom = intent.extras!!.getBoolean("isPrivateRoom", false)
                try {
                    // The creation time is set to now so the label shows today's date. A
                    // formatting exception is swallowed, leaving the label empty.
                    roomDetailModelIntent!!.created_at = Date().time
                    createdAt!!.text =
                        resources.getString(R.string.created_on) + " " + updateLabel(
                            roomDetailModelIntent!!.created_at
                        ) + " " + resources.getString(R.string.by) + " "
                } catch (pe: Exception) {
                }
                // In preview the author name comes from the USER_NAME preference, not from the
                // room.
                userName!!.text =
                    sharedPreferencesUtil!!.getStringPreferences("USER_NAME")
            }
        }
        // Taps on the author name are ignored in preview. Otherwise the author's profile opens:
        // for a chat link the id comes from the fetched room, otherwise it is sent as a string.
        userName!!.setOnClickListener(View.OnClickListener { v: View? ->
            if (isPreviewScreen()) {
                return@OnClickListener
            } else {
                val search =
                    Intent(this@RoomProfileActivity, FriendProfileActivity::class.java)

                if (isFromChatLink()) {
                    search.putExtra("id", filterRoomResponseModel!!.room.user.id)
                } else {
                    search.putExtra("id", roomDetailModelIntent!!.user.id.toString())
                }
                startActivity(search)
            }
        })
        btnPublish.setOnClickListener(View.OnClickListener {
            // The progress dialog is shown before the create call starts.
            appUtil!!.showprogressAlertDialog(
                this@RoomProfileActivity,
                resources.getString(R.string.please_wait)
            )
            callCreateSocialRoomApi(roomDetailModelIntent!!)
        })

        imgBack!!.setOnClickListener(View.OnClickListener {
            // As the root of its task, this screen has no screen beneath it. The dashboard is
            // opened with CLEAR_TOP and SINGLE_TOP so an existing instance is reused, and it
            // starts on the home view.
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
                if (!isFromChatLink()) {
                    isPrivateOpen()
                }
            }
            // This and finish run in both branches.
            onBackPresed()
            finish()
        })
    }
}
