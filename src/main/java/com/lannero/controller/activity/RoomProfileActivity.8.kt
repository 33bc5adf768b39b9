package com.lannero.controller.activity

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import cn.jzvd.Jzvd
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.model.ContactModel
import com.lannero.model.PostJoinedRoomModel
import com.lannero.model.apiparamsmodel.PushNotificationModel
import com.lannero.model.apiresponsemodel.APIStatusModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.GetRoomResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiCallManage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener,
    CommonDialogInterface {

    private var apiInterface: ApiInterface? = null
    lateinit var postsAdapter: RoomPostsListAdapter
    var roomDetailModelIntent: RoomDetailModel? = null
    private var sharedPreferencesUtil: SharedPreferencesUtil? = null

    /**
     * These request codes route results in onActivityResult. They must stay distinct from each
     * other and from 101.
     */
    private val LAUNCH_COMMENT_ACTIVITY: Int = 0
    private val LAUNCH_CREATEPOST_ACTIVITY: Int = 1
    private val LAUNCH_JOINMEMBER_ACTIVITY: Int = 2
    private val LAUNCH_EDITROOM_ACTIVITY: Int = 3

    private var postItemPosition: String? = null

    val appUtil: AppUtil? = AppUtil()

    /**
     * Opens the profile of the tapped room
     */
    override fun goToRoom(
        data: GetRoomAllPostResponseModel.RoomIdModel,
        mView: View,
        roomType: Int
    ) {
        appUtil!!.gotoRoomProfile(this, postItemPosition, data)
    }

    /**
     * Requests the rooms joined by the given user
     */
    fun callRoomsApi(friendUserId: Int, data: GetRoomAllPostResponseModel.postData, mView: View) {
        // The saved token is sent with the "Bearer " prefix in the authorization argument.
        val token: String = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        apiInterface!!.getJoinedRooms(friendUserId, token)!!
            .enqueue(object : Callback<PostJoinedRoomModel> {
                override fun onResponse(
                    call: Call<PostJoinedRoomModel>,
                    response: Response<PostJoinedRoomModel>
                ) {
                    // A successful response with a body is not used here. Only errors give
                    // feedback.
                    if (!response.isSuccessful || response.body() == null) {
                        Toast.makeText(
                            LanneRoApplication.instance,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<PostJoinedRoomModel>, t: Throwable) {
                    Toast.makeText(
                        LanneRoApplication.instance,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    suspend fun getRoomAPI(
        mView: View, dataObject: GetRoomAllPostResponseModel.postData,
        type: Int
    ) {
        var userId: Int =
            SharedPreferencesUtil(LanneRoApplication.instance).getIntPreferences("id")

        var apiCallManage = ApiCallManage(this)
        apiCallManage.getRoomAPI(type, userId, object : CommonApiResponseInterface {
            override fun onApiResponse(data: Any?) {
                if (data is GetRoomResponseModel) {
                    appUtil!!.gotoRoomProfile(this@RoomProfileActivity, postItemPosition, data.room)

                    // Type 2 also shows the first-view dialog after the room profile is opened.
                    if (type == 2) {
                        appUtil.checkActivity()!!.showAlerDialog(
                            "",
                            resources.getString(R.string.msg_on_first_vw_posts)
                        )
                    }
                }
            }

            override fun onApiFailure(data: Any?) {
                if (data == null) {
                    Toast.makeText(
                        LanneRoApplication.instance,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (data is String) {
                    // The server's message is shown only in debug builds. Failures that are
                    // neither null nor a String show nothing.
                    if (ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.instance, data, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        })
    }

    override fun goToCommentsOrLikes(data: String, mView: View) {
        var intent = Intent(this, PostCommentsOrLikesActivity::class.java)
        intent.putExtra("postItemData", data)
        intent.putExtra("postPreview", false)
        // The view tag holds the row position. It comes back unchanged in the result so the right
        // adapter item is updated.
        intent.putExtra("postItemPosition", mView.tag.toString())
        startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
    }

    override fun goToEditPost(data: String, mView: View, postUserIdString: String) {
        var intent = Intent(this, EditPostActivity::class.java)
        intent.putExtra("postItemData", data)
        intent.putExtra("postPreview", 0)
        intent.putExtra("postoldarray", postUserIdString)
        intent.putExtra("postItemPosition", mView.tag.toString())
        // Editing reuses the comment request code, so its result goes through the same
        // position-and-postData branch.
        startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
    }

    /**
     * Notifies the contact that this room was shared with them
     */
    private fun notifyRoomShare(contact: ContactModel, item: GetRoomAllPostResponseModel.RoomIdModel?) {
        var usersList:ArrayList<String> = ArrayList<String>()
        // The notification goes to exactly one recipient: the chosen contact's id as a string.
        usersList.add(contact.id.toString())

        var pushNotificationModel = PushNotificationModel()

        var dataPass = pushNotificationModel.dataPass
        // A null room throws here. postId carries the room id as a string.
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
    /**
     * Only the room-share confirmation does anything. The other positive callbacks are
     * intentionally empty.
     */
    override fun onCustomRoomPositiveClick(
        item: GetRoomAllPostResponseModel.RoomIdModel,
        contact: ContactModel
    ) {
        notifyRoomShare(contact,item)
    }
    override fun onNegativeClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 is handled the same way as the comment request. The result must carry the
        // row's position as a string and, optionally, the updated post as JSON.
        if (requestCode == LAUNCH_COMMENT_ACTIVITY || requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK without an Intent, or without "postItemPosition", throws here. A
                // position that is not numeric throws in toInt() below.
                val position: String = data!!.getStringExtra("postItemPosition")!!
                val furtherPostData: String? = data.getStringExtra("postData")
                // An empty or missing post JSON, or a negative position, leaves the list
                // unchanged.
                if (!TextUtils.isEmpty(furtherPostData) && position.toInt() >= 0) {
                    if (postsAdapter != null) {
                        val item: GetRoomAllPostResponseModel.postData = GsonUtils.getObjectFromJson(
                            furtherPostData,
                            GetRoomAllPostResponseModel.postData::class.java
                        ) as GetRoomAllPostResponseModel.postData
                        // Every accepted result adds one to the share count before the row is
                        // replaced. For example, a returned totalShare of 4 is shown as 5.
                        item.totalShare = item.totalShare + 1
                        postsAdapter.updateItem(position.toInt(), item)
                    }
                }
            }
        } else if (requestCode == LAUNCH_CREATEPOST_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // A missing extra defaults to 0, so the list reloads only when the caller
                // explicitly returns 1. The room id must be set at this point, or the !! throws.
                val reloadPostList: Int = data!!.getIntExtra("reloadPostList", 0)
                if (reloadPostList == 1) {
                    getAllPostsOfRoom(roomDetailModelIntent!!.id)
                }
            }
        } else if (requestCode == LAUNCH_JOINMEMBER_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data!!.getIntExtra("reloadPostList", 0) == 1) {
                    getAllPostsOfRoom(roomDetailModelIntent!!.id)
                }
            }
        } else if (requestCode == LAUNCH_EDITROOM_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data!!.getIntExtra("reloadPostList", 0) == 1) {
                    getAllPostsOfRoom(roomDetailModelIntent!!.id)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This stops every Jzvd player so videos do not keep playing once the screen is paused.
        Jzvd.releaseAllVideos()
    }

    private fun roomData() {}

}
