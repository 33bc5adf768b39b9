package com.lannero.controller.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiCallManage
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Shows a room's profile, offers a share dialog listing the user's friends, and launches post
 * creation.
 */
class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener, CommonDialogInterface {
    private var apiInterface: ApiInterface? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    private val LAUNCH_CREATEPOST_ACTIVITY: Int = 0

    private var isFromChatLink = false

    var roomDetailModelIntent: RoomDetailModel? = null
    private lateinit var filterRoomResponseModel: GetRoomAllPostResponseModel

    lateinit var appUtil: AppUtil

    private var progressBar: ProgressBar? = null
    var contactdialog: Dialog? = null

    private var roomId: String? = null

    /**
     * Builds the share dialog with the join sections hidden, and starts loading friends when the
     * root layout is tapped.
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
            // Chat-link launches take the room id from the loaded posts response and must not open
            // this dialog before filterRoomResponseModel is assigned, since it is lateinit.
            roomId = filterRoomResponseModel.room.id.toString()
        } else {
            // Other launches depend on roomDetailModelIntent being set, or this throws.
            roomId = roomDetailModelIntent!!.id.toString()
        }
        rootLayout.setOnClickListener({
            progressBar!!.visibility = View.VISIBLE
            // INVISIBLE keeps the dialog's size while the progress bar shows in its place.
            mainLayout.visibility = View.INVISIBLE
            getAllReceivedFriendRequest()
        })
        contactdialog!!.show()
    }

    /**
     * Fetches the logged-in user's friend list and turns each entry into a ContactModel.
     */
    internal fun getAllReceivedFriendRequest() {
        // With no network, an error dialog is shown and no request is made.
        if (!appUtil.isNetworkAvailable(this@RoomProfileActivity)) {
            appUtil.showDialog(this@RoomProfileActivity, getResources().getString(R.string.strErrorMsg))
        } else {
            // The stored token is sent as a Bearer authorization header.
            val auth: String = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val call = apiInterface!!.getAllLoggedUserFriendList(auth)
            call!!.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(call: Call<FriendRequestSendReceiveModel>, response: Response<FriendRequestSendReceiveModel>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        // Any dialog held by DialogUtils is dismissed once the response succeeds.
                        if (DialogUtils.dialog != null) {
                            DialogUtils.dialog!!.dismiss()
                        }
                        val friendRequestResponseModel = response.body()
                        // Both lists are cleared before refilling, so repeated taps on the share
                        // dialog do not duplicate contacts.
                        contactArrayListDummy.clear()
                        lanneRoList.clear()
                        if (friendRequestResponseModel!!.details.size > 0) {
                            val currentUserId = sharedPreferencesUtil!!.getIntPreferences("id")
                            for (i in friendRequestResponseModel.details.indices) {
                                val contactModel = ContactModel()
                                // Each record holds both sides of a friendship, so the contact is
                                // whichever side is not the current user; for example, with
                                // current id 7, user.id 7 and friendUser.id 12 give contact 12.
                                if (currentUserId == friendRequestResponseModel.details[i].user.id) {
                                    contactModel.setLanneRoFriends(true)
                                    contactModel.setFirst_login(friendRequestResponseModel.details[i].friendUser.first_login)
                                    contactModel.contactName = friendRequestResponseModel.details[i].friendUser.first_name + " " + friendRequestResponseModel.details[i].friendUser.last_name
                                    // A missing file or a blank file name leaves an empty photo
                                    // URI rather than null.
                                    if (friendRequestResponseModel.details[i].friendUser.file != null && !friendRequestResponseModel.details[i].friendUser.file!!.fileName.isBlank() && friendRequestResponseModel.details[i].friendUser.file!!.fileName.isNotEmpty()) {
                                        contactModel.contactPhotoUri = friendRequestResponseModel.details[i].friendUser.file!!.fileName
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId = friendRequestResponseModel.details[i].friendUser.id.toString()
                                    contactModel.id = friendRequestResponseModel.details[i].friendUser.id
                                } else {
                                    contactModel.setLanneRoFriends(true)
                                    contactModel.setFirst_login(friendRequestResponseModel.details[i].user.first_login)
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
                        // Runs after every successful response, including one with an empty
                        // details list.
                        getAllFriendsApiCall()
                    }
                }

                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                    // Release builds show a generic message, and debug builds show the throwable's
                    // own message.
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
        ApiCallManage(this).getAllSkipUsers(object : CommonApiResponseInterface {
            override fun onResponse(response: Any?) {
            }
        })
    }

    private fun openPostActivity(isSocialRoomPost: Int) {
        val intent = Intent(this, CreatePostActivity::class.java)
        intent.putExtra("isSocialRoomPost", 3)
        // Room data is only attached when the room came from the intent; chat-link launches send
        // no room id.
        if (!isFromChatLink) {
            // The room is passed as JSON so the next activity can rebuild the full model.
            val strInviteData: String = GsonUtils.getJsonFromObject(roomDetailModelIntent, RoomDetailModel::class.java as Type)
            intent.putExtra("isSelectedRoomId", roomDetailModelIntent!!.id)
            intent.putExtra("roomData", strInviteData)
        }
        // The request code is 0, so results from post creation arrive with that code.
        startActivityForResult(intent, LAUNCH_CREATEPOST_ACTIVITY)
    }

}
