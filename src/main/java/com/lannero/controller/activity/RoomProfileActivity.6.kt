package com.lannero.controller.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.services.Gps
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener,
    CommonDialogInterface {
    private var totalMedia: TextView? = null
    private var totalJoined: TextView? = null
    private var userName: TextView? = null
    private var createdAt: TextView? = null
    private var tvRoomTitle: TextView? = null
    private var roomDescription: TextView? = null
    private var no_posts: TextView? = null
    private var imgProfilePicture: ImageView? = null
    private var imgEdit: ImageView? = null
    private var imgShare: ImageView? = null
    /**
     * Set to 1 only by getAllPostsOfRoom for a creator who arrived through a chat link.
     */
    var isRoomOwnner = 0
    private var apiInterface: ApiInterface? = null
    var isFromChatLink = false
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    val filterRoomResponseModel = GetRoomAllPostResponseModel()
    private var roomMemberFilter: List<GetRoomAllPostResponseModel.RoomMember>? = null
    var getRoomAllPost: ArrayList<GetRoomAllPostResponseModel.postData>? = null
    val appUtil = AppUtil()
    var tvJoined: TextView? = null
    var tvJoinednow: TextView? = null
    var isRoomJoin = false

    fun getAllPostsOfRoom(roomId: Int) {

        // Every path dismisses this dialog: success, error response and failure.
        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        val accessToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call = apiInterface!!.getRoomPostByRoomId(roomId, accessToken)!!
        call.enqueue(object : Callback<GetRoomAllPostResponseModel> {
            override fun onResponse(
                call: Call<GetRoomAllPostResponseModel>,
                response: Response<GetRoomAllPostResponseModel>
            ) {
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    Timber.d(response.body().toString())
                    val userId = sharedPreferencesUtil!!.getIntPreferences("id")
                    val responseModel = response.body()!!
                    // The empty-posts label shows only when the room has no posts and the viewer
                    // is its creator, matched against the "id" stored in preferences; any other
                    // viewer of an empty room sees no label.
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
                        // Posts with empty post_details are dropped, so getRoomAllPost can be
                        // shorter than the server list: 5 posts with 2 empty leaves 3.
                        if (responseModel.post[i].post_details.size > 0) {
                            roomPostModel.post.add(responseModel.post[i])
                        }
                    }


                    // The share icon is made visible only for rooms of typeId 1 viewed by their
                    // creator; otherwise its visibility is left unchanged.
                    if (roomPostModel.room.typeId == 1)
                    {
                        if(roomPostModel.room.user.id == userId){
                            imgShare!!.visibility = View.VISIBLE
                        }

                    }
                    for (p in responseModel.room.roomMembers) {
                        filterRoomResponseModel.room.roomMembers.add(p)
                        roomMemberFilter =
                            filterRoomResponseModel.room.roomMembers.filter { it.status == p.status }
                        for (v in roomMemberFilter!!) {
                            // Each pass overwrites the bell's visibility, so the last member
                            // checked decides it. It shows only if isRoomOwnner is already 1 when
                            // this loop runs, since this callback sets it to 1 only further down.
                            if (isRoomOwnner == 1 && v.status == 1)
                                notification_bell.visibility = View.VISIBLE
                            else
                                notification_bell.visibility = View.GONE
                        }
                    }
                    // This replaces the room whose member list was built up in the loop above, so
                    // that list only feeds the filter there.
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
                        // The image loads only if a rounded target could be built. The picture is
                        // made visible either way.
                        if (target != null) {
                            Glide.with(this@RoomProfileActivity).asBitmap()
                                .error(R.drawable.default_user_profile).load(
                                    AppUtil.addPortToURL(
                                        fileName
                                    )
                                ).centerCrop().into(target)
                        }
                    }
                    imgProfilePicture!!.visibility = View.VISIBLE
                    imgImageContentRLayout.visibility = View.GONE
                    userName!!.text =
                        roomPostModel.room.user.first_name.capitalize() + " " + roomPostModel.room.user.last_name.capitalize()
                    setUserId(roomPostModel.room.user.id)
                    // The text ends with "by " so that the creator name in userName reads after
                    // it.
                    createdAt!!.text = resources.getString(R.string.created_on)+" "+
                                updateLabel(roomPostModel.room.created_at)+" "+
                                resources.getString(R.string.by)+" "

                    // The branch order matters. The chat-link creator path runs first and is the
                    // only one that sets isRoomOwnner and isRoomJoin. A plain creator only hides
                    // tvJoined, a member sees tvJoined, and everyone else sees tvJoinednow.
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

                    showListViewData()
                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    val msg = response.errorBody()!!.string()
                    // A 403 hands off to callGetTokenApi with the same roomId and shows no toast.
                    if (response.code() == 403) {
                        callGetTokenApi(roomId)
                    } else if (msg.isEmpty() || msg.isBlank()) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Raw server error text is shown only when ApiConsts.DEBUG is set;
                        // otherwise users get the generic message.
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
    private var gpsTracker: Gps? = null
    private var latestLatitude: String? = null
    private var latestLongtitude: String? = null

    /**
     * Coordinates are stored as strings only when a location is available. Otherwise the settings
     * prompt is shown and earlier values are kept.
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

}
