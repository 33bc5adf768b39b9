/*
 * Shows rooms fetched from the server for one room type and one user id, and lets the user join a
 * room or share a room link with a friend in a chat. The first view creation starts an FCM token
 * fetch, builds the API client and loads rooms through callRoomsApi. When a preference flag marks
 * a newly created room, that first load is skipped and onResume does the load and clears the flag
 * instead. callRoomsApi keeps the signed-in user's own rooms plus the requested user's hidden
 * rooms and hands them to SocialRoomsListAdapter, which calls back into onItemClick and
 * onItemClickDialog. A 403 reply runs getLocation, then callGetTokenApi, which stores a new token
 * and repeats the rooms request once, guarded by retryingAfterLogin.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.controller.adapters.LanneRoUserListAdapter
import com.lannero.controller.adapters.SocialRoomsListAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiparamsmodel.AddRoomMamber
import com.lannero.model.apiparamsmodel.Room
import com.lannero.model.apiparamsmodel.RoomMember
import com.lannero.model.apiparamsmodel.User
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.RoomMembers
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The no-argument constructor lets the framework recreate the fragment, and the room type and user
 * id travel in the arguments bundle so they survive that recreation.
 */
class PrivateRoomsFragment() : Fragment(), SocialRoomsListAdapter.AddUserClickListener {
    /**
     * Stores both strings in the arguments bundle. For example, ("x", "42", ctx) gives typeOfRoom
     * "x" and friendUserId "42". contextT is replaced again by onAttach when the fragment
     * attaches.
     */
    constructor(typeOfRoom:String,friendUserId:String,contextT:Context?) : this() { arguments = bundleOf("typeOfRoom" to typeOfRoom, "friendUserId" to friendUserId); this.contextT = contextT }
    /**
     * Read from the arguments on every access. It throws if the arguments or the key are missing,
     * so an instance needs both keys set, as the secondary constructor does.
     */
    val typeOfRoom:String get() = requireArguments().getString("typeOfRoom")!!
    val friendUserId:String get() = requireArguments().getString("friendUserId")!!
    // The attached activity, kept after detach for the callbacks
    var contextT:Context? = null
    private var layout: View? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    /**
     * Friend-picker dialog opened by getAllReceivedFriendRequest. It is kept here so that tapping
     * a friend can dismiss it before the chat opens.
     */
    internal var customDialog: SkipUserListViewDialog? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private lateinit var listRoomsRecyclerView: RecyclerView
    /**
     * Members of each hidden room of the requested user that callRoomsApi matches are appended
     * here. The list is not replaced on a new response.
     */
    var responseRoomMemList: ArrayList<RoomMembers>? = ArrayList<RoomMembers>()
    /**
     * Set to 1 when a non-empty reply is shown. The empty-reply branch passes 0 to the adapter
     * directly instead of reading this field.
     */
    var isPrivateRoom: Int? = null
    var swipeContainer: SwipeRefreshLayout?= null
    private val USER_ID: String = "USER_ID"
    private val CONTACT: String = "CONTACT"
    private val CHANNEL: String = "CHANNEL"
    /**
     * Body of the latest successful rooms reply, replaced on each success.
     */
    private var responseRoomDetailList: ArrayList<RoomDetailModel>? = arrayListOf()
    private val appUtil: AppUtil = AppUtil()
    /**
     * Starts as a single space, which the blank check in callGetTokenApi treats as having no
     * device id, until the FCM token callback stores the real token.
     */
    var deviceId: String = " "
    private val PERMISSION_REQ_CODE = 31
    private var gpsTracker: Gps? = null
    /**
     * Coordinates as text, written by getLocation and sent by callGetTokenApi as
     * "latitude/longitude".
     */
    var latestLatitude:String="";
    var latestLongtitude:String="";
    /**
     * Set just before the rooms request that follows a new login. onResponse reads and clears it,
     * so a second 403 shows a message instead of starting another login.
     */
    private var retryingAfterLogin = false

    /**
     * Runs before onCreateView, so contextT always holds the host here, whatever the constructor
     * stored.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextT = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached. When the view is created again, the same view comes back
        // and none of this setup, including the room load, runs a second time.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_private_rooms, container, false)
            // The token arrives asynchronously, so deviceId can still be the single space if a
            // login request is built before this callback completes.
            val task = FirebaseMessaging.getInstance().getToken()
            task.addOnCompleteListener(object : OnCompleteListener<String?> {
                override fun onComplete(task: Task<String?>) {
                    if (!task.isSuccessful) {
                        Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                        return
                    }

                    // Get new FCM registration token
                    deviceId = task.result.toString()

                    // Uses the application context, so the write does not depend on the fragment
                    // still being attached when the callback runs.
                    SharedPreferencesUtil(LanneRoApplication.getInstance() as Context).setStringPreferences(
                        "deviceId",
                        deviceId
                    )
                    Timber.d("deviceId==> " + deviceId)


                }
            })


            apiClient = ApiClient()
            apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)
            // Needs an attached host activity, because the cast of context is forced non-null.
            sharedPreferencesUtil = SharedPreferencesUtil((context as Activity?)!!)

            listRoomsRecyclerView = layout!!.findViewById(R.id.listRoomsRecyclerView)
            swipeContainer = layout!!.findViewById(R.id.swipeContainer)
            // When a new room was just created, loading is left to onResume, which runs after this
            // method, clears the flag and loads the list.
            if (!sharedPreferencesUtil!!.getBooleanPreferences("isNewRoomCreated")) {
                // Chooses whose rooms to load. With friendUserId "42", rooms for 42 are requested.
                // With a blank value, the stored own id is used, for example 7 becomes "7".
                if (friendUserId.isBlank()==false && friendUserId.length > 0) {
                    callRoomsApi(typeOfRoom, friendUserId)
                }
                else {
                    callRoomsApi(typeOfRoom, sharedPreferencesUtil!!.getIntPreferences("id").toString())
                }
            }

            swipeContainer!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A pull-to-refresh repeats the same user id choice as the first load. The
                    // spinner is stopped in the rooms response handler.
                    CoroutineScope(Dispatchers.IO).launch {
                            if (friendUserId.isBlank()==false && friendUserId.length > 0) {
                                callRoomsApi(typeOfRoom, friendUserId)
                            }
                            else {
                                callRoomsApi(typeOfRoom, sharedPreferencesUtil!!.getIntPreferences("id").toString())
                            }
                        }




                }
            })
        }
        return layout
    }

    /**
     * friendUserId must be a decimal integer string because it is parsed before sending. The type
     * goes as a plain-text body, and the stored token goes in a Bearer header.
     */
    fun callRoomsApi(typeOfRoom: String, friendUserId: String =""){
            val auth = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            apiInterface!!.getRooms(RequestBody.create("text/plain".toMediaTypeOrNull(), typeOfRoom), Integer.parseInt(friendUserId), auth)!!.enqueue(object : Callback<ArrayList<RoomDetailModel>> {
                override fun onResponse(
                    call: Call<ArrayList<RoomDetailModel>>,
                    response: Response<ArrayList<RoomDetailModel>>
                ) {
                    // Takes a snapshot of the flag and clears it first, so only the response to
                    // the request sent right after a new login sees it set.
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    Timber.d(response.body().toString())
                    Timber.d(response.message())
                    if (response.isSuccessful) {
                        responseRoomDetailList =
                            response.body()
                        Timber.d(response.body().toString())
                        if (responseRoomDetailList!!.size > 0) {

                            val responseList = ArrayList<RoomDetailModel>()
                            val userId: Int = sharedPreferencesUtil!!.getIntPreferences("id")

                            // Filters the reply by owner. With own id 7 and requested "42", rooms
                            // owned by 7 are kept, rooms owned by 42 with visible false are kept,
                            // and all others are dropped. When the requested id is the own id, the
                            // first branch already takes those rooms, so only own rooms appear.
                            for (element in responseRoomDetailList!!) {
                                //Users own rooms
                                if (userId == element.user.id) {
                                    responseList.add(element)
                                } else {
                                    if (friendUserId == element.user.id.toString() && element.visible == false) {
                                        // The stored count is the size of the whole reply, not of
                                        // the filtered list.
                                        sharedPreferencesUtil!!.setIntPreferences(
                                            "totalPrivateRoom",
                                            responseRoomDetailList!!.size
                                        )
                                        responseList.add(element)

                                        for (elemn in element.roomMembers) {
                                            responseRoomMemList!!.add(elemn)
                                        }
                                    }
                                }
                            }
                            isPrivateRoom = 1
                            // Shows the reply in reverse order, so a reply A, B, C is listed as C,
                            // B, A.
                            responseList.reverse()
                            // Passes the signed-in id, the private-room marker 1 and this fragment
                            // as the click listener, so list taps reach onItemClick and
                            // onItemClickDialog.
                            val adapter = SocialRoomsListAdapter(
                                contextT!!,responseList, userId,
                                isPrivateRoom!!,0, this@PrivateRoomsFragment
                            )
                            listRoomsRecyclerView.adapter = adapter

                        } else {
                            // Reached only when the reply is empty, so both counters are stored as
                            // 0. The adapter then gets the empty list, which clears any rows shown
                            // before.
                            sharedPreferencesUtil!!.setIntPreferences(
                                "totalSocialRoom",
                                responseRoomDetailList!!.size
                            )
                            sharedPreferencesUtil!!.setIntPreferences(
                                "totalPrivateRoom",
                                responseRoomDetailList!!.size
                            )
                            responseRoomDetailList!!.reverse()
                            val adapter = SocialRoomsListAdapter(
                                contextT!!,
                                responseRoomDetailList,0,0,0, this@PrivateRoomsFragment
                            )
                            listRoomsRecyclerView.adapter = adapter
                        }
                    } else {
                     // The error body is read once into err, because an OkHttp response body can
                     // be consumed only once.
                     val err = response.errorBody()!!.string()
                    // A 403 reply is handled by logging in again: getLocation fetches coordinates,
                    // callGetTokenApi requests a new token, and on success the rooms request is
                    // sent again. Any other error code, or a 403 after that new login, shows the
                    // body text, or the generic message when that text is blank.
                    if(response.code()==403 && !afterLogin)
                    {
                        // Guarded by isAdded because getLocation calls requireContext, which
                        // throws when the fragment is detached.
                        if (isAdded) getLocation()
                    }
                    else if (isAdded)
                    {
                        // The length check is covered by the blank check, so a body of only spaces
                        // falls through to the generic message.
                        if (err.length>0 && !err.isBlank()) {
                            Toast.makeText((context as Activity?)!!, err, Toast.LENGTH_SHORT)
                                .show()
                        }
                        else
                            Toast.makeText(context,resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                    Timber.d(err)
                    Timber.d(response.message())


                    }
                    // Stops the refresh spinner on every onResponse path, whether the reply
                    // succeeded or failed.
                    swipeContainer!!.isRefreshing = false

                }

                override fun onFailure(call: Call<ArrayList<RoomDetailModel>>, t: Throwable) {
                    // Returns early when detached, because the toast below needs the fragment's
                    // context and resources.
                    if (!isAdded) return
                    Toast.makeText((context as Activity?)!!,resources.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show()
                    call.cancel()
                }


            })

    }

    /*
     * Reads the current location and requests a new token
     * */
    fun getLocation() {
        // A new Gps tracker is made from the fragment context on each call.
        gpsTracker = Gps(requireContext())


        // Only when a location can be read are the coordinates stored and a token requested.
        // Otherwise a settings prompt is shown and no new login is attempted on this path.
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.getLatitude()
            val longitude = gpsTracker!!.getLongitude()
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i( "lat "+ latestLatitude + "longg "+latestLongtitude)


            val latitude1 = latitude.toString()
            val longitude1 = longitude.toString()
            // Called after latestLatitude and latestLongtitude are set, because the login request
            // reads them.
            callGetTokenApi()



        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }
    /**
     * Builds a login request from the stored email, the decrypted stored password and the device
     * details, then stores the returned JWT and repeats the rooms request.
     */
    fun callGetTokenApi(){
        val sharedPrefs = SharedPreferencesUtil(context)
        val userModel = UserModel()
        userModel.userName = sharedPrefs.getStringPreferences("UserEmailId")!!
        var password = ""
        try {
            // If decryption throws, the password stays empty and the request is still sent.
            password = PasswordEncryptDecrypt.decrypt(
                sharedPrefs.getStringPreferences(
                    "Password_Encrypted"
                )
            )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        userModel.password = password
        // The device id is attached only when it is not blank, so the initial single space is
        // never sent. A real FCM token is sent once it has arrived.
        if (deviceId.length > 0 && !deviceId.isBlank()) {
            userModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
    }
        Timber.i("get my location called")
        Timber.i( "lat "+ latestLatitude + "longg "+latestLongtitude)
        userModel.appVersion = "2.1.21"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        // For example, latitude 12.5 and longitude 77.6 are sent as "12.5/77.6".
        userModel.location = latestLatitude+"/"+latestLongtitude
        val apiClient = ApiClient()
        val apiInterface = apiClient.client!!.create(ApiInterface::class.java)
        var newToken: String = ""
        val call = apiInterface.getToken(userModel)
        call.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>
            ) {
                // Treated as success only with status 200. Any other status, including other 2xx
                // codes, goes to the error toast.
                if (response.isSuccessful && response.code() == 200) {
                        val apiResponseModel = response.body()!!
                        newToken = apiResponseModel.jwt
                        // Saved under "token", which callRoomsApi reads into its Bearer header on
                        // the repeated request.
                        sharedPrefs.setStringPreferences("token", newToken)
                        // Rooms request needs a numeric user id
                        val roomsUserId = if (friendUserId.isNotBlank()) friendUserId
                            else sharedPrefs.getIntPreferences("id").toString()
                        // Set immediately before the repeat, so a 403 on that request is shown as
                        // a message rather than starting another login.
                        retryingAfterLogin = true
                        callRoomsApi(typeOfRoom, roomsUserId)


                } else {
                    // The toast shows the status code and the string form of the error body
                    // object.
                    Toast.makeText(
                        context,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                Toast.makeText((context as Activity?)!!,resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }



     /**
      * Handles the room load skipped in onCreateView. The flag is cleared before the request, so
      * later resumes do not reload, and the load always uses the signed-in user's own id, not
      * friendUserId.
      */
     override fun onResume() {
        if (sharedPreferencesUtil!!.getBooleanPreferences("isNewRoomCreated")) {
                sharedPreferencesUtil!!.setBooleanPreferences("isNewRoomCreated", false)
                callRoomsApi(typeOfRoom,sharedPreferencesUtil!!.getIntPreferences("id").toString())
            }
        super.onResume()
    }



    /**
     * Passes the permission result straight to the base class, with no handling of its own.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * OK runs okListener and Cancel only closes the dialog. It needs an attached fragment because
     * of requireContext.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }



    /**
     * Adds the signed-in user as a member of the tapped room. item must be non-null. Of the
     * success values, only an APIErrorModel gives visible feedback, as a toast of its message.
     */
    override suspend fun onItemClick(item: RoomDetailModel?) {
        var userID: Int = SharedPreferencesUtil(LanneRoApplication.getInstance() as Context).getIntPreferences("id")
        var members = java.util.ArrayList<RoomMember>()
        val member = User(
            userID
        )
        members.add(RoomMember(member))

        val room = Room(item!!.id)


        val roomMember = AddRoomMamber(room, members)
        // When the fragment is not attached, context is null and no request is sent.
        context?.let {
            ApiCallManage(it).addRoomMember(roomMember, object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    when (respSuccess) {
                        is APIErrorModel -> {
                            // Toasts go through the Main dispatcher, so they show on the UI thread
                            // whichever thread calls back.
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(
                                    LanneRoApplication.getInstance() as Context,
                                    respSuccess.errorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }
                    }
                }

                override fun onApiFailure(respFail: Any?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Failure mapping: null gives the generic message. A String is shown as
                        // raw text only when ApiConsts.DEBUG is true, and otherwise the generic
                        // message appears. Any other value also gives the generic message.
                        when (respFail) {
                            null -> {
                                Toast.makeText(
                                    LanneRoApplication.getInstance() as Context,
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            is String -> {
                                if (ApiConsts.DEBUG) {
                                    Toast.makeText(
                                        LanneRoApplication.getInstance() as Context,
                                        respFail.toString(),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        LanneRoApplication.getInstance() as Context,
                                        resources.getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                            }
                            else -> {
                                Toast.makeText(
                                    LanneRoApplication.getInstance() as Context,
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            })
        }



    }

    /**
     * The dialog action for a room opens the friend picker used to share that room in a chat.
     */
    override suspend fun onItemClickDialog(item: RoomDetailModel?) {
        getAllReceivedFriendRequest(item)

    }

    /**
     * Shows the signed-in user's friends in a dialog. Tapping one opens a chat with that friend,
     * prefilled with a link to the given room.
     */
    internal fun getAllReceivedFriendRequest(item: RoomDetailModel?) {
        // When offline, only an error dialog is shown and no request is made.
        if (!appUtil.isNetworkAvailable(requireContext())) {
            appUtil.showDialog(
                requireContext(), resources.getString(R.string.strErrorMsg)
            )
        } else {
            val auth = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val call = apiInterface!!.getAllLoggedUserFriendList(auth)!!
            call.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(
                    call: Call<FriendRequestSendReceiveModel>,
                    response: Response<FriendRequestSendReceiveModel>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message())
                    if (response.isSuccessful) {
                        // Dismisses the dialog held in DialogUtils, if there is one, before the
                        // friend picker is shown.
                        if (DialogUtils.dialog != null) {
                            DialogUtils.dialog!!.dismiss()
                        }

                        val friendRequestSendReceiveModel = response.body()!!
                        val contactModelList = java.util.ArrayList<ContactModel>()
                        contactModelList.clear()
                        if (friendRequestSendReceiveModel.details.size > 0) {
                            val id = sharedPreferencesUtil!!.getIntPreferences("id")
                            for (x in 0 until friendRequestSendReceiveModel.details.size) {
                                val contactModel = ContactModel()
                                // Each detail pairs user and friendUser, and the side that is not
                                // the signed-in user becomes the contact. With own id 7, a pair
                                // (7, 12) and a pair (12, 7) both give contact 12.
                                if (id == friendRequestSendReceiveModel.details[x].user.id) {
                                    contactModel.contactName =
                                        friendRequestSendReceiveModel.details[x].friendUser.first_name + " " + friendRequestSendReceiveModel.details[x].friendUser.last_name
                                    if (friendRequestSendReceiveModel.details[x].friendUser!!.file != null) {
                                        // Uses the file name as the photo URI only when it is not
                                        // blank. Otherwise the URI is an empty string.
                                        if (!friendRequestSendReceiveModel.details[x].friendUser.file!!.fileName.isBlank() && friendRequestSendReceiveModel.details[x].friendUser!!.file!!.fileName.length > 0) {
                                            contactModel.contactPhotoUri =
                                                friendRequestSendReceiveModel.details[x].friendUser.file!!.fileName
                                        } else contactModel.contactPhotoUri = ""
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId =
                                        friendRequestSendReceiveModel.details[x].friendUser.id.toString()
                                    contactModel.id =
                                        friendRequestSendReceiveModel.details[x].friendUser.id
                                } else {
                                    contactModel.contactName =
                                        friendRequestSendReceiveModel.details[x].user.first_name + " " + friendRequestSendReceiveModel.details[x].user.last_name
                                    if (friendRequestSendReceiveModel.details[x].user!!.file != null) {
                                        if (!friendRequestSendReceiveModel.details[x].user.file!!.fileName.isBlank() && friendRequestSendReceiveModel.details[x].user!!.file!!.fileName.length > 0) {
                                            contactModel.contactPhotoUri =
                                                friendRequestSendReceiveModel.details[x].user.file!!.fileName
                                        } else contactModel.contactPhotoUri = ""
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId =
                                        friendRequestSendReceiveModel.details[x].user.id.toString()
                                    contactModel.id = friendRequestSendReceiveModel.details[x].user.id
                                }
                                contactModelList.add(contactModel)
                            }
                        }
                        val responseList = java.util.ArrayList<ContactModel>()
                        responseList.addAll(contactModelList)

                        val adapterUserList =
                            LanneRoUserListAdapter(context!!,
                                responseList,
                                object : LanneRoUserListAdapter.RecyclerViewItemClickListener {
                                    override fun clickOnItem(contactModel: ContactModel) {

                                            // Closes the picker before starting the chat, so it is
                                            // not left open behind the chat screen.
                                            if (customDialog != null) {
                                                customDialog!!.dismiss()
                                            }

                                            // typeId 0 selects the social-room label. Any other
                                            // value selects the private-room label.
                                            val contactName: String = if (item!!.typeId == 0) {
                                                getString(R.string.social_room)
                                            } else {
                                                getString(R.string.private_room)
                                            }
                                            // The chat target gets the friend's name and id, with
                                            // the id also as a long and as the user id string,
                                            // plus an empty Channel.
                                            val contact =
                                                Contact(contactModel.contactName, null, null, contactModel.id.toLong())
                                            val channel = Channel()
                                            contact.setUserId(contactModel.id.toString())
                                            contact.setImageURL(contactModel.contactPhotoUri)

                                            val intent = Intent(
                                                context!!,
                                                NewChatConversationActivity::class.java
                                            )
                                            intent.putExtra(CONTACT, contact as Serializable)
                                            intent.putExtra(CHANNEL, channel as Serializable)
                                            intent.putExtra(USER_ID, contactModel.id)
                                            // The share text is built as the sharelink string, the
                                            // room label, the room name between "^^" and "^^^",
                                            // then the roomsharelink string followed directly by
                                            // the room id. For example, a room named Alpha with id
                                            // 5 gives "… ^^Alpha^^^ …5".
                                            intent.putExtra(
                                                "ShareRoomToChat",
                                                resources.getString(R.string.sharelink) + " " + contactName + " " + "^^" + item!!.name + "^^^" + " " + resources.getString(R.string.roomsharelink) + item!!.id
                                            )
                                            intent.putExtra("IsShareRoomToChat", true)
                                            startActivity(intent)
                                        }

                                    override fun clickVideoCall(contactModel: ContactModel) {
                                        TODO("Not yet implemented")
                                    }

                                    override fun clickAudioCall(contactModel: ContactModel) {}

                                }, false
                            )
                        // The dialog wraps the friend adapter and is kept in customDialog, so
                        // clickOnItem can dismiss it.
                        customDialog = SkipUserListViewDialog(
                            context!!,
                            1,
                            adapterUserList,
                            null
                        )
                        customDialog!!.show()
                        // Lets a tap outside the dialog close the picker without choosing a
                        // friend.
                        customDialog!!.setCanceledOnTouchOutside(true)


                    }
                }

                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {}
            })
        }

    }


}
