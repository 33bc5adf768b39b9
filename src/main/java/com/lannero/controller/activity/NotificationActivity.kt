/*
 * Shows the signed-in user's stored notifications, read from the local database and listed newest
 * first, and carries out the actions a row offers. Room-join and friend requests are accepted or
 * rejected through the API; on success the adapter row and the local database row are updated.
 * Other rows open a post's comments, a room profile, a chat or a profile, or start an outgoing
 * voice or video call. The call path is onItemClick → showCallBack → checkPermission →
 * gotoRoleActivity or gotoVoiceCallActivity → callSendNotificationApi (which fills the model in
 * prepareNotificationModel) → goToCall. That path depends on shared state: contact set by
 * onItemClick, isVideoCall set by the dialog, and userDetailEntity loaded in the background by
 * getUserDetail.
 */
package com.lannero.controller.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.lannero.R
import com.lannero.controller.adapters.NotificationAdapter
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.NotificationDetailEntity
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.model.NotificationModel
import com.lannero.model.apiparamsmodel.NotificationParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.agora.EngineConfig
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Serves as the adapter's click listener, so every row action arrives through one of the
 * overridden callbacks below, each given the row's NotificationDetailEntity.
 */
class NotificationActivity : AppCompatActivity(),NotificationAdapter.CallBackClickListener {
    lateinit var imgBack: ImageView
    lateinit var imgMenu: ImageView
    private lateinit var notificationRecyclerview: RecyclerView
    lateinit var notificationAdapter: NotificationAdapter
    private lateinit var nameList: ArrayList<String>
    private lateinit var messageList: ArrayList<String>
    private lateinit var notificationarraylist: ArrayList<NotificationModel>
    /**
     * Filled only in getUserDetail's onPostExecute with the first user row.
     * prepareNotificationModel dereferences it with !!, so a call started before that load
     * finishes throws NullPointerException.
     */
    private var userDetailEntity: UserDetailEntity? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Set by the call-choice dialog (true for option 0, false for option 1). checkPermission,
     * prepareNotificationModel and goToCall all read it to pick the video or voice branch.
     */
    var isVideoCall: Boolean = false
    var appUtil: AppUtil? = null
    var apiInterface: ApiInterface? = null
    /**
     * checkPermission proceeds only when all three are granted. If any one is missing, all three
     * are requested together.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Both permission requests use this request code, the media set here and the location set in
     * gotoVoiceCallActivity.
     */
    private val PERMISSION_REQ_CODE = 0x7C
    /**
     * A single model reused for every outgoing call. prepareNotificationModel overwrites its
     * fields each time, and goToCall later reads dataPass.call_id from it, so goToCall must run
     * after the send has prepared it.
     */
    val notificationParamsModel = NotificationParamsModel()
    /**
     * The row last tapped through onItemClick. prepareNotificationModel and goToCall read it with
     * !!, so the call path must start from onItemClick.
     */
    var contact: NotificationDetailEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        sharedPreferencesUtil = SharedPreferencesUtil(this)
        appUtil = AppUtil()
        // Builds the Retrofit service that the friend-request and send-notification calls use. The
        // !! throws if ApiClient returns no client.
        apiInterface = ApiClient().getClient()!!.create(ApiInterface::class.java)
        imgBack = findViewById(R.id.imgBack)
        imgMenu = findViewById(R.id.imgMenu)
        notificationRecyclerview = findViewById(R.id.notificationRecyclerview)

        nameList = ArrayList()
        nameList.add("User1")
        nameList.add("User2")
        nameList.add("User3")
        nameList.add("User4")
        nameList.add("User5")
        nameList.add("User6")
        nameList.add("User7")
        nameList.add("User8")
        nameList.add("User9")
        nameList.add("User10")
        nameList.add("User11")
        nameList.add("User12")

        messageList = ArrayList()
        messageList.add("approved your request to join his private room")
        messageList.add("approved your request to join his private room")
        messageList.add("started a live video")
        messageList.add("started a live video")
        messageList.add("wants to join your private room")
        messageList.add("wants to join your private room")
        messageList.add("wants you to join her social room")
        messageList.add("liked your post")
        messageList.add("liked your post")
        messageList.add("commented your post")
        messageList.add("invite you a video call")
        messageList.add("invite you a video call")

        notificationarraylist = ArrayList()
        notificationarraylist.clear()
        for (i in 0 until nameList.size) {
            val notificationModel = NotificationModel()
            if (i < 5) {
                notificationModel.message = messageList[i]
                notificationModel.name = nameList[i]
                notificationModel?.type = 1
            } else {
                notificationModel.message = messageList[i]
                notificationModel.name = nameList[i]
                notificationModel?.type = 0
            }
            notificationarraylist.add(notificationModel)
        }

        imgBack.setOnClickListener { finish() }

        imgMenu.setOnClickListener { showMenu() }

        // Loads the stored rows in the background. The list or the "no notification" text appears
        // only once that task completes on the main thread.
        getNotificationDetail()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app currently shows in the status bar, since they can
        // now be read on this screen.
        notificationManager.cancelAll()
        // Clears the "notificationbell" flag; nothing is written when it is already false.
        if (sharedPreferencesUtil!!.getBooleanPreferences("notificationbell")
        ) {
            sharedPreferencesUtil!!.setBooleanPreferences(
                "notificationbell",
                false
            )

        }
        // Loads the signed-in user in the background. Its name, photo and the call payload in
        // prepareNotificationModel depend on it.
        getUserDetail()

    }

    /**
     * Inflates the notification menu with "select all" and "delete" hidden. Of the remaining
     * items, only ClearAll reacts, with a toast naming the item's title.
     */
    @SuppressLint("RestrictedApi")
    fun showMenu() {
        // inflate menu
        val popup = PopupMenu(this@NotificationActivity, imgMenu)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.notification_menu, popup.menu)

        val selectAll = popup.menu.findItem(R.id.selectAll)
        selectAll.setVisible(false)

        val delete = popup.menu.findItem(R.id.delete)
        delete.setVisible(false)

        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.ClearAll -> Toast.makeText(this, "You Clicked : " + item.title, Toast.LENGTH_SHORT)
                    .show()
            }
            // Returning true marks every menu click as handled, including ids that the when block
            // ignores.
            true
        }

        popup.show()
    }


    /**
     * Reads all notification rows on a background thread with a local AsyncTask; onPostExecute
     * then runs on the main thread, where views may be touched.
     */
    @SuppressLint("StaticFieldLeak")
    private fun getNotificationDetail() {
        class GetUserDetail :
            AsyncTask<Void?, Void?, List<NotificationDetailEntity?>>() {
            override fun doInBackground(vararg voids: Void?): List<NotificationDetailEntity?> {
                // A null database, DAO or result throws inside doInBackground because of the !!
                // operators.
                return DatabaseClient.getInstance(this@NotificationActivity).appDatabase!!
                    .notificationDetailDao()?.getAllData()!!
            }

            override fun onPostExecute(notificationDetailEntityList: List<NotificationDetailEntity?>) {
                super.onPostExecute(notificationDetailEntityList)

                // An empty list hides the RecyclerView and shows the "no notification found" text;
                // no adapter is created in that case.
                if (notificationDetailEntityList.isNotEmpty()) {
                    Timber.d(notificationDetailEntityList[0].toString())
                    Timber.d(notificationDetailEntityList.size.toString())
                    var notificationList: ArrayList<NotificationDetailEntity> = ArrayList()
                    // filterNotNull drops null entries, then reverse flips the DAO order, so rows
                    // returned as A, B, C are displayed as C, B, A.
                    notificationList.addAll(notificationDetailEntityList.filterNotNull())
                    notificationList.reverse()

                    // notificationAdapter is lateinit and assigned only here. The accept and
                    // reject callbacks come from this adapter, so they can only run after this
                    // assignment.
                    notificationAdapter = NotificationAdapter(this@NotificationActivity, notificationList,this@NotificationActivity)
                    notificationRecyclerview.adapter = notificationAdapter
                    findViewById<TextView>(R.id.tv_no_notification_found).visibility = View.GONE
                    notificationRecyclerview.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_no_notification_found).visibility = View.VISIBLE
                    notificationRecyclerview.visibility = View.GONE

                }
            }
        }

        val gn = GetUserDetail()
        gn.execute()
    }

    /**
     * Offers the two entries of R.array.callback_choice: index 0 starts a video call and index 1 a
     * voice call. Any other index does nothing. Both paths first go through checkPermission.
     */
    private fun showCallBack() {
        val callOptions = resources.getStringArray(R.array.callback_choice)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.call_now))
        builder.setItems(callOptions) { _, which ->
            when (which) {
                0 -> {
                    isVideoCall = true
                    checkPermission()
                }
                1 -> {
                    isVideoCall = false
                    checkPermission()
                }
            }
        }
        builder.show()
    }

    /**
     * contact must be stored before showCallBack, because every later step of the call path reads
     * it.
     */
    override fun onItemClick(call: NotificationDetailEntity) {
        contact = call
        notificationRead(call)
        showCallBack()
    }

    /**
     * Chooses the screen from friendUserRequestType, compared as text so any numeric type of that
     * field works. Types 11 and 9 open the post's comments, and 12 and 8 open the room profile.
     * Any other type does nothing and leaves the row unread.
     */
    override fun onItemViewClick(notificationItem: NotificationDetailEntity) {
        if (notificationItem.friendUserRequestType.toString() == "11" || notificationItem.friendUserRequestType.toString() == "9")
        {
            appUtil!!.gotoPostCommentActivity(
                this,
                notificationItem.commentId,
                notificationItem.postId,
                notificationItem.postDetailId
            )
            notificationRead(notificationItem)
        }
        else if (notificationItem.friendUserRequestType.toString() == "12" || notificationItem.friendUserRequestType.toString() == "8")
        {
            notificationRead(notificationItem)
            var intent = Intent()
            intent.setClass(applicationContext, RoomProfileActivity::class.java)
            // The room id is sent as a String, and "fromnotification" tells RoomProfileActivity it
            // was opened from here.
            intent.putExtra("isSelectedRoomId",notificationItem.roomId.toString())
            intent.putExtra("fromnotification",true)
            startActivity(intent)
        }

    }

    /**
     * Changes the passed entity in place and writes it to the database only when readMe is 0, so
     * taps on an already-read row cause no database write.
     */
    fun notificationRead(notificationItem: NotificationDetailEntity) {
        if (notificationItem.readMe == 0) {
            notificationItem.readMe = 1
            appUtil!!.updateNotifiactionRoomDatabase(applicationContext, notificationItem)
        }
    }

    /**
     * Branches on friendUserRequestId rather than the type field: 8 is a room-join request,
     * answered through ApiCallManage, and 3 is a friend request, answered through a direct
     * Retrofit call. Other ids are only marked read.
     */
    override suspend fun onItemAcceptClick(call: NotificationDetailEntity, position: Int) {
        notificationRead(call)
        if (call.friendUserRequestId==8) {
            // Status 2 is both the value sent to acceptRoomMember and the value passed to the
            // adapter's updateList on success.
            call.status = 2

            // Rewrites the text with case-sensitive replacements. For example, "Sam requsted to
            // join Room" becomes "Sam  join Room" and then "Sam  joined Room". The entity changes
            // before the request, but it is stored only in onApiResponse.
            call.friendUserMessage = call.friendUserMessage.replace("requsted to","",false).replace("join","joined",false)

            // userId.toInt() throws NumberFormatException before any request if the id text is not
            // a whole number.
            ApiCallManage(this).acceptRoomMember(call.roomId,call.status,call.userId.toInt(),object : CommonApiResponseInterface{
                override fun onApiResponse(respSuccess: Any?) {
                    // The adapter is updated on the UI thread. The database write follows outside
                    // runOnUiThread, in whatever thread the callback runs on.
                    runOnUiThread { notificationAdapter.updateList(position, 2) }
                    appUtil!!.updateNotifiactionRoomDatabase(applicationContext, call)
                }

                override fun onApiFailure(respFail: Any?) {
                    // A null failure or one that is not a String shows the generic message. A
                    // String failure is shown word for word only when ApiConsts.DEBUG is set.
                    if (respFail == null)
                        Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show()
                    else if (respFail is String) {
                        if (ApiConsts.DEBUG)
                            Toast.makeText(LanneRoApplication.getInstance(), respFail,
                                    Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT).show()
                    }
                    else
                        Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show()
                }

            })



        }
        else if (call.friendUserRequestId.toString() == "3")
        {
            // The stored token is sent as a Bearer Authorization header.
            val access = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            // The last path segment is the decision. For request id 15, the URL is BASE_URL +
            // "/friendrequest/15/2" here and ".../15/3" in onItemRejectClick.
            val url = ApiConsts.BASE_URL + "/friendrequest/${call.userFriendRequestId}/2"
            val callApi = apiInterface!!.requestAcceptReject(url, access)
            callApi!!.enqueue(object : Callback<ResponseBody?> {

                override fun onResponse(call1: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    // Only a successful response changes the entity, the adapter and the database;
                    // an unsuccessful one shows nothing.
                    if (response.isSuccessful) {
                        Timber.d(response.body().toString())
                        call.friendUserRequestType = 2
                        // The stored message wraps the resource text in <b> tags after the
                        // friend's name.
                        call.friendUserMessage = call.friendUserName + " <b> "+ resources.getString(R.string.has_been_added_to_your_friends_list)+ "</b>"
                        runOnUiThread {
                            notificationAdapter.updateFriendList(position, 2)
                        }
                        appUtil!!.updateNotifiactionRoomDatabase(applicationContext, call)
                    }
                }

                // The Throwable callback's parameter named call hides the entity of the same name,
                // so call.cancel() cancels the Retrofit Call, not the notification.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@NotificationActivity)
                    Toast.makeText(this@NotificationActivity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        .show()
                    call.cancel()
                }
            })
        }

    }

    /**
     * Mirrors onItemAcceptClick with decision 3, using ApiCallManage for id 8 and the "/3" URL for
     * id 3.
     */
    override suspend fun onItemRejectClick(call: NotificationDetailEntity, position: Int) {
        notificationRead(call)
        if (call.friendUserRequestId==8) {
            call.status = 3

            val oldFriendUserMessage = call.friendUserMessage
            // For example, "Sam requsted to join Room" becomes "Sam has been rejected for join
            // Room" and then " Request from Sam has been rejected for join Room", with its leading
            // space.
            var newMsg = oldFriendUserMessage.replace("requsted to","has been rejected for",false)

            newMsg = " Request from ".plus(newMsg)
            call.friendUserMessage = newMsg

            ApiCallManage(this).acceptRoomMember(call.roomId,call.status,call.userId.toInt(),object : CommonApiResponseInterface{
                override fun onApiResponse(respSuccess: Any?) {
                    // updateList receives 3 so the adapter shows the row as rejected.
                    runOnUiThread { notificationAdapter.updateList(position, 3) }
                    appUtil!!.updateNotifiactionRoomDatabase(applicationContext, call)
                }

                override fun onApiFailure(respFail: Any?) {
                    if (respFail == null)
                        Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show()
                    else if (respFail is String) {
                        if (ApiConsts.DEBUG)
                            Toast.makeText(LanneRoApplication.getInstance(), respFail,
                                    Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT).show()
                    }
                    else
                        Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show()
                }

            })



        }
        else if (call.friendUserRequestId.toString() == "3")
        {
            val access = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val url = ApiConsts.BASE_URL + "/friendrequest/${call.userFriendRequestId}/3"
            val callApi = apiInterface!!.requestAcceptReject(url, access)
            callApi!!.enqueue(object : Callback<ResponseBody?> {

                override fun onResponse(call1: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        Timber.d(response.body().toString())
                        call.friendUserRequestType = 3
                        runOnUiThread {
                            // A rejected friend request is removed from the adapter at its
                            // position instead of being updated in place.
                            notificationAdapter.deleteFriend(position, 3)
                        }
                        // The row is deleted from the local database, so the request does not show
                        // again on the next load.
                        appUtil!!.deleteNotificationRoomDatabase(applicationContext, call)
                        appUtil!!.updateNotifiactionRoomDatabase(applicationContext, call)

                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@NotificationActivity)
                    Toast.makeText(this@NotificationActivity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        .show()
                    call.cancel()
                }
            })
        }

    }

    /**
     * Opens the chat with the friend's name, id and photo after marking the row read.
     */
    override suspend fun onItemChatClick(call: NotificationDetailEntity) {
        notificationRead(call)
        appUtil!!.goToChatConvertation(call.friendUserName,call.userId,call.profileImage,this@NotificationActivity)
    }

    /**
     * Opens the friend's profile with userId under the "id" extra. Unlike the other row actions,
     * it does not mark the row read.
     */
    override fun onItemProfileClick(call: NotificationDetailEntity) {
        val intent = Intent(this, FriendProfileActivity::class.java)
        intent.putExtra("id", call.userId)
        startActivity(intent)
    }

    /**
     * Stops at the first permission that is missing. Only when all of PERMISSIONS are granted does
     * it go on to the video or voice path; otherwise it asks for all three, and the user must pick
     * the call option again.
     */
    private fun checkPermission() {
        var granted = true
        for (per in PERMISSIONS) {
            if (!permissionGranted(per)) {
                granted = false
                break
            }
        }
        if (granted) {
            if (isVideoCall) {
                gotoRoleActivity()
            } else {
                gotoVoiceCallActivity()
            }
        } else {
            requestPermissions()
        }
    }
    /**
     * Video path: with no network it shows the error dialog and starts nothing. Otherwise it sends
     * the call notification and opens the call screen right away, without waiting for the API
     * reply.
     */
    private fun gotoRoleActivity() {
        if (!appUtil?.isNetworkAvailable(applicationContext)!!) {
            val message = resources.getString(R.string.strErrorMsg)
            appUtil?.showDialog(applicationContext, message)
        } else {
            callSendNotificationApi(notificationParamsModel, isVideoCall)
            goToCall()
        }
    }
    /**
     * Voice path: needs at least one of the fine or coarse location permissions. With both denied
     * it requests them on API 23 and above and starts no call. The else-if is the exact
     * complement, so it runs whenever the first test fails.
     */
    private fun gotoVoiceCallActivity() {
        if (ActivityCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //location permission is not granted...
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf<String>(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), PERMISSION_REQ_CODE)
            }
        } else if (ActivityCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callSendNotificationApi(notificationParamsModel, isVideoCall)
            goToCall()
        }
    }

    /**
     * The notificationParamsModel passed in is the field itself, so the values written by
     * prepareNotificationModel are what gets sent. The model is filled, and Caller_User_Id stored,
     * before the network check, so that work happens even when offline.
     */
    private fun callSendNotificationApi(notificationParamsModel: NotificationParamsModel, videoCall: Boolean) {
        prepareNotificationModel()
        if (!appUtil?.isNetworkAvailable(applicationContext)!!) {
            val message = resources.getString(R.string.strErrorMsg)
            appUtil?.showDialog(applicationContext, message)
        } else {
            val access = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val callApi =
                apiInterface!!.sendNotification(access, notificationParamsModel)
            callApi!!.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    // A successful response needs no action. Only error responses lead to a
                    // message.
                    if (!response.isSuccessful) {
                        val errorBody = response.errorBody()!!
                        val error = errorBody.string()
                        // A 403 reply shows the bare status code as the toast text.
                        if (response.code() == 403) {
                            Toast.makeText(applicationContext, response.code().toString(), Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // A non-blank error body is parsed as APIErrorModel and its
                            // errorMessage is shown. Malformed JSON raises JsonSyntaxException,
                            // which shows the generic message. An empty or blank body shows the
                            // generic message directly.
                            if (error.isNotEmpty() && error.isNotBlank()) {
                                val gson = GsonBuilder().create()
                                var mError = APIErrorModel()
                                try {
                                    mError = gson.fromJson(
                                        error,
                                        APIErrorModel::class.java
                                    )
                                    val toastMessage: String? = mError.errorMessage
                                    Toast.makeText(
                                        applicationContext,
                                        toastMessage,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } catch (ex: IOException) {
                                } catch (ex: JsonSyntaxException) {
                                    Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                                        .show()
                                }
                            } else
                                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                                    .show()
                        }
                        Timber.d(response.errorBody()!!.string())

                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                }

                // A transport failure, such as no connection or a timeout, shows the generic
                // message.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        .show()
                    call.cancel()
                }
            })
        }
    }

    private fun prepareNotificationModel() {
        sharedPreferencesUtil!!.getStringPreferences("token")
        // The sender title is "first last", for example "Ana Lee" when first_name is "Ana" and
        // last_name is "Lee".
        val userName = userDetailEntity!!.first_name + " " + userDetailEntity!!.last_name

        notificationParamsModel.notificationRequest.title = userName
        notificationParamsModel.dataPass.title = userName
        val id: ArrayList<String> = ArrayList()
        // The contact id is added only when its text is non-blank; id[0] below reads this entry.
        if (contact!!.userId.toString().isNotEmpty() && contact!!.userId.toString().isNotBlank()) {
            id.add(contact!!.userId.toString())
        }
        notificationParamsModel.notificationRequest.userId = id
        // Video calls send data type "2" and voice calls "1", with matching "Incoming Video call"
        // or "Incoming Voice call" text in both the notification part and the data part.
        if (isVideoCall) {
            notificationParamsModel.notificationRequest.message =
                "Incoming Video call"

            notificationParamsModel.dataPass.message =
                "Incoming Video call"

            notificationParamsModel.dataPass.type = "2"

        } else {
            notificationParamsModel.notificationRequest.message =
                "Incoming Voice call"
            notificationParamsModel.dataPass.message =
                "Incoming Voice call"
            notificationParamsModel.dataPass.type = "1"

        }
        // Sends the user's photo when file holds non-blank text, and otherwise sends an empty
        // string.
        if (userDetailEntity!!.file != null &&
            userDetailEntity!!.file!!.isNotEmpty() &&
            userDetailEntity!!.file!!.isNotBlank() && userDetailEntity!!.file!!.length > 0
        ) {
            notificationParamsModel.dataPass.userProfileImage = userDetailEntity!!.file!!

        } else {
            notificationParamsModel.dataPass.userProfileImage = ""

        }
        val oLoginUserID = sharedPreferencesUtil!!.getIntPreferences("id");
        // Stores the contact's id as Caller_User_Id. toInt throws NumberFormatException if that
        // text is not a whole number.
        sharedPreferencesUtil!!.setIntPreferences("Caller_User_Id", id[0].toInt())

        // Both sides share this channel name. With a contact id of 42 and a signed-in id of 7 it
        // is "LanneRo_42_7". goToCall reuses the same value as the video channel name and as the
        // extra passed to either call screen.
        val channelID: String = "LanneRo_" + id[0] + "_" + oLoginUserID.toString()

        // call_id and callUserId tell the receiver which channel to join and who is calling.
        notificationParamsModel.dataPass.call_id = channelID
        notificationParamsModel.dataPass.callUserId = oLoginUserID.toString()
    }
    private fun requestPermissions() {
        // Requests all of PERMISSIONS at once with the shared request code.
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQ_CODE)
    }

    private fun permissionGranted(permission: String): Boolean {
        // Checks a single permission against the application context.
        return ContextCompat.checkSelfPermission(applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads every user row on a background thread and treats the first row as the signed-in user,
     * the one prepareNotificationModel uses.
     */
    @SuppressLint("StaticFieldLeak")
    private fun getUserDetail() {
        class GetUserDetail :
            AsyncTask<Void?, Void?, List<UserDetailEntity?>>() {
            override fun doInBackground(vararg voids: Void?): List<UserDetailEntity?> {
                return DatabaseClient.getInstance(applicationContext).appDatabase!!
                    .userDetailDao()?.getAllData()!!
            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity?>) {
                super.onPostExecute(userDetailEntitylist)
                // Reading index 0 assumes at least one user row; an empty list throws
                // IndexOutOfBoundsException.
                userDetailEntity = (userDetailEntitylist[0])
                Timber.d(userDetailEntitylist.toString())
            }
        }

        val gn = GetUserDetail()
        gn.execute()
    }

    /**
     * Saves an entry for this outgoing call in the local phone-call table (callType 2, type 1 for
     * video or 0 for voice, time as epoch milliseconds in text), then opens the matching call
     * screen.
     */
    private fun goToCall() {
        val phoneCallEntity = PhoneCallEntity()
        phoneCallEntity.profileImage = contact!!.profileImage
        phoneCallEntity.userId = contact!!.userId.toString()
        phoneCallEntity.time = System.currentTimeMillis().toString()
        phoneCallEntity.callType = 2
        phoneCallEntity.userName = contact!!.Username
        val intent: Intent
        if (isVideoCall) {
            phoneCallEntity.type = 1
            // AddUserCountInCall is set to 2 only on the video path, before the video screen
            // starts.
            sharedPreferencesUtil!!.setIntPreferences("AddUserCountInCall", 2)
            val oLoginUserID = sharedPreferencesUtil!!.getIntPreferences("id");
            // Writes the channel name and the signed-in user's id into the application-wide
            // EngineConfig. The channel is the call_id built in prepareNotificationModel, so the
            // send must come first.
            config().channelName = notificationParamsModel.dataPass.call_id
            config().loginUserID = oLoginUserID

            intent = Intent(applicationContext, LiveVideoCallActivity::class.java)
            // Add prepare data to intent
            intent.putExtra("isVideoCall", isVideoCall)
            // The same call_id is passed as the "videoId" extra, so the screen gets the channel
            // both through the config and through the intent.
            intent.putExtra("videoId", notificationParamsModel.dataPass.call_id)
            intent.putExtra(
                "key_client_role",
                1
            )
        } else {

            phoneCallEntity.type = 0
            // The voice screen receives the contact's name, photo and id, plus the channel as
            // "call id".
            intent = Intent(applicationContext, NotificationVoiceCallActivity::class.java)

            intent.putExtra("Notification Title", contact!!.Username)
            intent.putExtra("call id", notificationParamsModel.dataPass.call_id)
            intent.putExtra("USER_PROFILE_IMAGE", contact!!.profileImage)
            intent.putExtra("id", contact!!.userId)
            // On this outgoing path, "Is Receive Call" is always false.
            intent.putExtra("Is Receive Call", false)
        }
        // The call entry is saved before the screen starts, whether or not the call later
        // connects.
        appUtil!!.saveToPhoneCallRoomDatabase(applicationContext, phoneCallEntity)
        startActivity(intent)
    }

    /**
     * The cast needs the manifest application class to be LanneRoApplication. Otherwise it throws
     * ClassCastException.
     */
    private fun application(): LanneRoApplication {
        return application as LanneRoApplication
    }

    /**
     * Returns the EngineConfig held by the application object, so values written through it are
     * seen by every screen that reads the same config.
     */
    protected fun config(): EngineConfig {
        return application().mGlobalConfig
    }
}
