package com.lannero.controller.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannero.R
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.model.apiparamsmodel.AddRoomMamber
import com.lannero.model.apiparamsmodel.CreateSocialRoomModel
import com.lannero.model.apiparamsmodel.Room
import com.lannero.model.apiparamsmodel.RoomMember
import com.lannero.model.apiparamsmodel.User
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiCallManage
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Room profile screen that shows a room's posts as a list or grid and lets the user join or leave
 * the room. Join state is reported to the caller as an activity result on back.
 */
class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener,
    CommonDialogInterface {

    private var isFromChatLink = false
    var roomDetailModelIntent: RoomDetailModel? = null
    var isRoomJoin = false

    private var roomId: String? = null

    private val appUtil = AppUtil()

    lateinit var postsAdapter: RoomPostsListAdapter
    private var customlistType = 0
    private val filterRoomResponseModel: GetRoomAllPostResponseModel = GetRoomAllPostResponseModel()
    private var intentDataPrivateRoom = false
    private var isPreviewScreen = false

    private var listLatestPosts: RecyclerView? = null
    private lateinit var listButtonImage: ImageView
    private lateinit var gridButtonImage: ImageView

    lateinit var getRoomAllPost: ArrayList<GetRoomAllPostResponseModel.postData>

    private var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var apiInterface: ApiInterface? = null

    /**
     * The caller receives the post position it passed in, which may be null, and whether the user
     * is currently a member.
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
        // The dialog cannot be dismissed by tapping outside or by back. The user must pick Leave
        // or Cancel.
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
     * roomId must hold a numeric string. isRoomJoin turns false only when the server confirms the
     * removal.
     */
    fun removeMemberApi() {
        val preferences = SharedPreferencesUtil(LanneRoApplication.getInstance())
        val user_id = preferences.getIntPreferences("id")
        val apiCallManage = ApiCallManage(this@RoomProfileActivity)
        apiCallManage.removeRoomMember(roomId!!.toInt(), user_id, object : CommonApiResponseInterface {
            override fun onSuccess(response: Any?) {
                isRoomJoin = false
            }
        })
    }

    private var postItemPosition : String?= null

    /**
     * Adds the stored user as the single member of the given room. isRoomJoin turns true only on a
     * successful response.
     */
    suspend fun joinRoomAPI(it: View?, roomId: Int) {

        val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.getInstance());
        val user_id = sharedPreferencesUtil.getIntPreferences("id")

        val roomMember1 = ArrayList<RoomMember>()
        roomMember1.add(RoomMember(User(user_id)))

        val addRoomMamber = AddRoomMamber(Room(roomId), roomMember1)
        val apiCallManage = ApiCallManage(this@RoomProfileActivity)
        apiCallManage.addRoomMember(addRoomMamber, object : CommonApiResponseInterface {
            override fun onSuccess(response: Any?) {
                isRoomJoin = true
            }
        })

    }

    /**
     * onBackPresed() sets the result and finishes first, because a result set after finishing is
     * not delivered. When this is the only activity in the task, the dashboard is opened so that
     * back does not leave the app.
     */
    override fun onBackPressed() {
        onBackPresed()

        super.onBackPressed()
        if(isTaskRoot){

            // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard instance instead of stacking
            // a new one, and asks it to show the home view.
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

            // The private-room flag is set only when the screen was not opened from a chat link.
            if (isFromChatLink!=true) {
                isPrivateOpen()
            }
        }
    }
    /**
     * Requires roomDetailModelIntent to be set. Only rooms with typeId 1 raise the
     * "isSocialRoomCreate" preference.
     */
    fun isPrivateOpen(){
        if (roomDetailModelIntent!!.typeId==1) {
            sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", true)
        }
    }
    private fun showListViewData() {
        val llm = LinearLayoutManager(this)
        if (!isPreviewScreen) {
            if (this::getRoomAllPost.isInitialized) {
                // A stored true for "roomPostListType" selects the two-column grid, and the grid
                // icon is tinted as active. Otherwise the list icon is tinted.
                if (sharedPreferencesUtil!!.getBooleanPreferences("roomPostListType")) {
                    // reverse() reorders the shared list in place, so each call flips the order
                    // again. Two calls bring back the original order.
                    getRoomAllPost.reverse()
                    postsAdapter = RoomPostsListAdapter(this, getRoomAllPost,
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
                            // AbsListView's idle constant has the same value, 0, as
                            // RecyclerView.SCROLL_STATE_IDLE. Video playback for the visible rows
                            // is tried only once scrolling stops.
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                appUtil.onScrollPlayVideo(recyclerView,
                                    R.id.postVideo,
                                    llm.findFirstVisibleItemPosition(),
                                    llm.findLastVisibleItemPosition())
                            }
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Only vertical movement releases videos, so a horizontal-only scroll
                            // event leaves playback alone.
                            if (!(dy == 0)) {
                                appUtil.onScrollReleaseAllVideos(llm
                                    .findFirstVisibleItemPosition(),
                                    llm
                                        .findLastVisibleItemPosition(),
                                    0.2f)
                            }
                        }
                    })
                } else {
                    getRoomAllPost.reverse()
                    postsAdapter = RoomPostsListAdapter(this, getRoomAllPost,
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
                            appUtil.onScrollPlayVideo(recyclerView,
                                R.id.postVideo,
                                llm.findFirstVisibleItemPosition(),
                                llm.findLastVisibleItemPosition())
                        }
                    }


                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (!(dy == 0)) {
                            appUtil.onScrollReleaseAllVideos(llm.findFirstVisibleItemPosition(),
                                llm
                                    .findLastVisibleItemPosition(),
                                0.2f)
                        }
                    }
                })

                // The adapter is attached only after the layout manager and scroll listeners are
                // in place.
                if (listLatestPosts != null) listLatestPosts!!.adapter = postsAdapter
            }
        }
    }


    private fun callCreateSocialRoomApi(roomDetailModel: RoomDetailModel) {

        val createSocialRoomModel = CreateSocialRoomModel()
        createSocialRoomModel.setName(roomDetailModel.getName())
        createSocialRoomModel.setDescription(roomDetailModel.getDescription().toString())
        // The room is created hidden. typeId "1" marks a private room and "0" a public one.
        createSocialRoomModel.setVisible(false)

        if (intentDataPrivateRoom) {

            createSocialRoomModel.setTypeId("1")

        } else if (!intentDataPrivateRoom) {

            createSocialRoomModel.setTypeId("0")
        }

        val videoPathFileList = ArrayList<File>()

        // The video file is optional and is added only when the "VideoPathList" extra is present
        // and not blank. This call requires the intent to carry extras.
        if (intent.extras!!.getString("VideoPathList") != null) {

            if (!intent.extras!!.getString("VideoPathList")!!.isBlank() && intent.extras!!.getString("VideoPathList")!!.length > 0) {

                val ImageVideoPath = intent.extras!!.getString("VideoPathList")

                videoPathFileList.add(File(ImageVideoPath))

            }
        }

        val imagesPathFileList = ArrayList<File>()

        // The room image file is always sent, taken from the room's image file name.
        val fileName = roomDetailModel.getRoom_image_id().getFileName()
        imagesPathFileList.add(File(fileName))

        val authToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call = apiInterface!!.createSocialRoom(createSocialRoomModel, authToken)

        call!!.enqueue(object : Callback<RoomDetailModel?> {
            override fun onResponse(call: Call<RoomDetailModel?>, response: Response<RoomDetailModel?>) {

                Timber.d(response.body().toString())
                Timber.d(response.message().toString())


                if (response.isSuccessful) {
                    val createSocialRoomResponseModel = response.body()

                    Timber.d(createSocialRoomResponseModel.toString())

                    // The new room id is stored before the upload call, and the upload is sent
                    // against the id the server returned.
                    setCreatedRoomId(createSocialRoomResponseModel!!.getId())

                    callUploadFileADataApi("1",
                        createSocialRoomResponseModel.getId().toString(),
                        imagesPathFileList,
                        videoPathFileList)

                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    val error = response.errorBody()!!.string()
                    // A 403 leads to getLocation with blank text and empty file lists instead of
                    // showing the server's message.
                    if (response.code() == 403) {
                        val emptyFileList = ArrayList<File>()
                        getLocation(1,
                            " ",
                            " ",
                            emptyFileList,
                            emptyFileList)
                    } else if (error.isNotEmpty() && !error.isBlank()) {
                        // A non-blank server error body is shown as it is. An empty body falls
                        // back to the generic message.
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

            // On a network failure the progress dialog is hidden and a generic error is shown. No
            // retry is made.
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

}
