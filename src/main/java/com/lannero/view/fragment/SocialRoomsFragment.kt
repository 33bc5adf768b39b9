/*
 * Shows a list of rooms fetched from the server, filtered to those owned by one user, and lets the
 * user share a room with others. Loading starts in the view callbacks or on swipe-to-refresh:
 * callRoomsApi sends the saved bearer token, and a 403 sends control to callGetTokenApi, whose
 * success saves a new token and reloads the rooms once. Tapping a room's share action fetches the
 * friend list, then all users, and groups them into sections in a dialog. Picking a friend opens a
 * chat with a prepared share message. Picking anyone else asks for confirmation, and SEND pushes a
 * notification to that user.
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
import androidx.core.text.HtmlCompat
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
import com.lannero.controller.adapters.LanneRoUserListSectionAdapter
import com.lannero.controller.adapters.SocialRoomsListAdapter
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ContactModel
import com.lannero.model.apiparamsmodel.PushNotificationModel
import com.lannero.model.apiresponsemodel.APIStatusModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.RoomMembers
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.LoadUsersWithSections
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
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
 * Acts as the click listener for SocialRoomsListAdapter and as the button callback for the
 * confirmation dialogs that AppUtil shows.
 */
class SocialRoomsFragment() : Fragment(), SocialRoomsListAdapter.AddUserClickListener, CommonDialogInterface {
    /**
     * Puts typeOfRoom and friendUserId into the fragment arguments, so the no-argument constructor
     * still finds them when the system recreates the fragment; contextT is set here and set again
     * in onAttach.
     */
    constructor(
        typeOfRoom: String,
        friendUserId: String,
        friendUserToken: String,
        contextT: Context?
    ) : this() { arguments = bundleOf("typeOfRoom" to typeOfRoom, "friendUserId" to friendUserId); this.contextT = contextT }
    /**
     * Read from the arguments on each access; the !! throws if the fragment was built without the
     * secondary constructor, because the key is then missing.
     */
    val typeOfRoom: String get() = requireArguments().getString("typeOfRoom")!!
    /**
     * An empty or blank value means the logged-in user's own id, taken from the "id" preference,
     * is used for loading instead.
     */
    val friendUserId: String get() = requireArguments().getString("friendUserId")!!
    // The attached activity, kept after detach for the callbacks
    var contextT: Context? = null

    private lateinit var listRoomsRecyclerView: RecyclerView
    private var layout: View? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    private var gpsTracker: Gps? = null
    /**
     * Replaced by each successful rooms response; it holds the full response before it is filtered
     * by owner.
     */
    private var responseRoomDetailList: ArrayList<RoomDetailModel>? = ArrayList()
    /**
     * Gets the members of every room in each successful, non-empty rooms response appended to it.
     */
    var responseRoomMemList: ArrayList<RoomMembers>? = ArrayList()
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var swipeContainer: SwipeRefreshLayout? = null
    /**
     * Not written by any method in this class.
     */
    var isPrivateRoom: Int? = null
    private val appUtil = AppUtil()
    /**
     * Starts as a single space, which is blank, so callGetTokenApi leaves the device id out of the
     * login request until the FCM token callback has replaced it.
     */
    var deviceId: String = " "
    private val PERMISSION_REQ_CODE = 31
    /**
     * Written only by getLocation and sent by callGetTokenApi as "latitude/longitude"; while still
     * empty, the location field is just "/".
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * Set just before the rooms are reloaded after a fresh login, and cleared by the next rooms
     * response, so a second 403 in a row shows an error instead of logging in again.
     */
    private var retryingAfterLogin = false

    /**
     * The sectioned user picker built in getAllFriendsApiCall; item clicks dismiss it.
     */
    internal var customDialog: SkipUserListViewDialog? = null
    var sectionedRVAdapter: SectionedRecyclerViewAdapter? = null
    /**
     * Intent extra keys that NewChatConversationActivity is started with when a room is shared to
     * a friend's chat.
     */
    private val USER_ID = "USER_ID"
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    /**
     * Holds the friends first and then all users, and is the input to LoadUsersWithSections; both
     * API callbacks clear and refill it.
     */
    val lanneRoList = ArrayList<ContactModel>()
    /**
     * Friends parsed from the friend list response, then copied into lanneRoList.
     */
    val contactArrayListDummy = ArrayList<ContactModel>()
    /**
     * All users from getAllSkipUsers, appended to lanneRoList after the friends.
     */
    val contactFriendsDummy = ArrayList<ContactModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextT = context
    }

    /**
     * Inflates and sets up the view only once and returns the same cached view on later calls, so
     * the FCM listener, the API client and the refresh listener are not registered again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if (layout == null) {
            layout = inflater.inflate(com.lannero.R.layout.layout_rooms_fragment, container, false)
            // The FCM token arrives asynchronously; until it does, deviceId keeps its blank
            // default, and a failure only logs a warning.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                object : OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                        if (!task.isSuccessful()) {
                            Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                            return
                        } else {
                            // Get new FCM registration token
                            deviceId = task.result.toString()
                            val mSharedPreferences = SharedPreferencesUtil(LanneRoApplication.getInstance())
                            // Saved as a preference as well, so code outside this fragment can
                            // read the same device id.
                            mSharedPreferences.setStringPreferences("deviceId", deviceId)
                            Timber.d("deviceId==> $deviceId")
                        }
                    }
                })
            apiClient = ApiClient()
            apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)
            // Cast to Activity, which holds because the fragment is attached when its view is
            // created.
            sharedPreferencesUtil = SharedPreferencesUtil(context as Activity)
            listRoomsRecyclerView = layout!!.findViewById(com.lannero.R.id.listRoomsRecyclerView)
            swipeContainer = layout!!.findViewById(com.lannero.R.id.swipeContainer)
            // When a new room has been flagged, this load is skipped and onResume loads the rooms
            // instead.
            if (!sharedPreferencesUtil!!.getBooleanPreferences("isNewRoomCreated")) {
                // isNotBlank already implies isNotEmpty, so this branch is taken for any id with a
                // non-space character; otherwise the "id" preference, e.g. 42, is turned into
                // "42".
                if (friendUserId.isNotBlank() && friendUserId.isNotEmpty()) {
                    callRoomsApi(typeOfRoom, friendUserId)
                } else {
                    callRoomsApi(typeOfRoom, "" + sharedPreferencesUtil!!.getIntPreferences("id"))
                }
            }

            swipeContainer!!.setOnRefreshListener {
                // The coroutine only enqueues the call; Retrofit on Android runs the callback on
                // the main thread, so the views can be touched there.
                CoroutineScope(Dispatchers.IO).launch {
                    if (friendUserId.isNotBlank() && friendUserId.isNotEmpty()) {
                        callRoomsApi(typeOfRoom, friendUserId)
                    } else {
                        callRoomsApi(typeOfRoom, "" + sharedPreferencesUtil!!.getIntPreferences("id"))
                    }
                }
            }
        }
        return layout
    }

    /**
     * Runs the same flag-guarded load and refresh wiring as onCreateView, but without the
     * cached-view check, so it runs each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!sharedPreferencesUtil!!.getBooleanPreferences("isNewRoomCreated")) {
            if (friendUserId.isNotBlank() && friendUserId.isNotEmpty()) {
                callRoomsApi(typeOfRoom, friendUserId)
            } else {
                callRoomsApi(typeOfRoom, "" + sharedPreferencesUtil!!.getIntPreferences("id"))
            }
        }

        swipeContainer!!.setOnRefreshListener {
            CoroutineScope(Dispatchers.IO).launch {
                if (friendUserId.isNotBlank() && friendUserId.isNotEmpty()) {
                    callRoomsApi(typeOfRoom, friendUserId)
                } else {
                    callRoomsApi(typeOfRoom, "" + sharedPreferencesUtil!!.getIntPreferences("id"))
                }
            }
        }
    }

    /**
     * Reads the current GPS fix into the coordinate fields and then logs in again, so the login
     * request carries the location; without a fix it only shows the settings prompt and no login
     * is sent.
     */
    fun getLocation() {
        gpsTracker = Gps(requireContext())
        if (gpsTracker!!.canGetLocation()) {
            val latitude: Double = gpsTracker!!.latitude
            val longitude: Double = gpsTracker!!.longitude
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            val latitudeStr = latitude.toString()
            val longitudeStr = longitude.toString()
            callGetTokenApi()
        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Loads the rooms of one type and shows only those whose owner id equals friendUserId,
     * newest-first by reversing the server order. friendUserId must parse as an Int, or toInt
     * throws before any request is sent.
     */
    fun callRoomsApi(typeOfRoom: String, friendUserId: String) {

        val accessToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        // The room type is sent as a text/plain multipart body, while the user id is sent as a
        // plain Int.
        val type = RequestBody.create("text/plain".toMediaTypeOrNull(), typeOfRoom)

        val call: Call<ArrayList<RoomDetailModel>> =
            apiInterface!!.getRooms(
                type, friendUserId.toInt(),
                accessToken
            )

        call.enqueue(object : Callback<ArrayList<RoomDetailModel>> {
            override fun onResponse(
                call: Call<ArrayList<RoomDetailModel>>,
                response: Response<ArrayList<RoomDetailModel>>
            ) {
                val getContacts = sharedPreferencesUtil!!.getIntPreferences("id")
                // Copied and cleared before anything else, so each response uses up the flag
                // whether it succeeds or fails.
                val afterLogin = retryingAfterLogin
                retryingAfterLogin = false
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    responseRoomDetailList = response.body()
                    Timber.d(response.body().toString())
                    // Only a non-empty response is filtered; an empty one falls to the else branch
                    // and is shown as is.
                    if (responseRoomDetailList!!.size > 0) {
                        val responseRoomDetailListTemp = ArrayList<RoomDetailModel>()
                        for (i in responseRoomDetailList!!.indices) {
                            // The owner id is compared as a string, e.g. "42" == "" + 42; rooms of
                            // other owners are dropped from the list but still add their members
                            // to responseRoomMemList below.
                            if (friendUserId == "" + responseRoomDetailList!![i].user.id) {
                                // Stores the size of the whole response, not of the filtered list:
                                // 5 rooms with 2 owned by this user still store 5, and nothing is
                                // written if no room matches.
                                sharedPreferencesUtil!!.setIntPreferences(
                                    "totalSocialRoom",
                                    responseRoomDetailList!!.size
                                )
                                responseRoomDetailListTemp.add(responseRoomDetailList!![i])
                            }
                            for (j in 0 until responseRoomDetailList!![i].roomMembers.size) {
                                responseRoomMemList!!.add(responseRoomDetailList!![i].roomMembers[j])
                            }
                        }
                        // The filtered rooms are reversed, so the last room the server returned is
                        // shown first.
                        responseRoomDetailListTemp.reverse()
                        val adapter1 = SocialRoomsListAdapter(
                            contextT!!, responseRoomDetailListTemp, getContacts, 0, 2,
                            this@SocialRoomsFragment
                        )
                        listRoomsRecyclerView.adapter = adapter1
                    } else {
                        // An empty response sets both the social and the private room totals to 0.
                        sharedPreferencesUtil!!.setIntPreferences(
                            "totalSocialRoom",
                            responseRoomDetailList!!.size
                        )
                        sharedPreferencesUtil!!.setIntPreferences(
                            "totalPrivateRoom",
                            responseRoomDetailList!!.size
                        )

                        val adapter = SocialRoomsListAdapter(
                            requireContext(), responseRoomDetailList, getContacts, 0, 0,
                            this@SocialRoomsFragment
                        )
                        listRoomsRecyclerView.adapter = adapter
                    }
                } else {
                    // errorBody is read once here to choose the message; a 403 is handled before
                    // any message is shown.
                    val errorMsg = response.errorBody()!!.string()
                    // A 403 is taken as an expired token: a new token is fetched, and its success
                    // path reloads the rooms. A 403 after that new login shows the error instead.
                    if (response.code() == 403 && !afterLogin) {
                        callGetTokenApi()
                    } else if (errorMsg.isNotEmpty() && !errorMsg.isBlank()) {
                        // A non-blank server error text is shown as is; a blank one falls back to
                        // the generic message.
                        Toast.makeText(context as Activity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            context,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())
                }
                // Stops the pull-to-refresh spinner after both successful and failed HTTP
                // responses.
                swipeContainer!!.isRefreshing = false
            }

            // A network failure only shows the generic message.
            override fun onFailure(call: Call<ArrayList<RoomDetailModel>>, t: Throwable) {
                Toast.makeText(context as Activity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                    .show()
                call.cancel()
            }
        })
    }

    /**
     * Logs in again with the saved email and the decrypted password, plus device and location
     * data, and on HTTP 200 saves the returned JWT as "token" before reloading the rooms.
     */
    fun callGetTokenApi() {
        val model = UserModel()

        // A local preferences helper built from the current context; inside this method it hides
        // the sharedPreferencesUtil field of the same name.
        val sharedPreferencesUtil = SharedPreferencesUtil(context)
        model.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        // If decryption throws, the stack trace is printed and login goes on with an empty
        // password instead of stopping.
        val pwd = try {
            PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        model.password = pwd
        // deviceId is declared non-null, so the null check never fails; only the blank test
        // decides, and it keeps the initial single space from being sent.
        if (deviceId != null && deviceId.isNotEmpty() && !deviceId.isBlank()) {
            model.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
        model.appVersion = "20.1.7_1p"
        model.platform = resources.getString(R.string.platform)
        model.deviceName = Build.MODEL.toString()
        model.deviceVersion = Build.VERSION.RELEASE
        // Location is sent as one string, e.g. 12.5 and 77.1 become "12.5/77.1".
        model.location = "$latestLatitude/$latestLongtitude"
        val apiClient = ApiClient()
        val apiInterface = apiClient.client!!.create(ApiInterface::class.java)
        var newToken = ""
        val call: Call<TokenResponseModel> = apiInterface.getToken(model)
        call.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {
                // Success needs exactly 200, not just any 2xx; a missing jwt makes the !! throw
                // inside the callback.
                if (response.isSuccessful && response.code() == 200) {
                    val responseBody = response.body()!!
                    newToken = responseBody.jwt!!

                    sharedPreferencesUtil.setStringPreferences("token", newToken)
                    // Set before the reload, so a 403 on that reload shows an error instead of
                    // logging in again.
                    retryingAfterLogin = true
                    // Uses the same friend-or-self id rule as the initial load, read from the
                    // local preferences helper.
                    if (friendUserId.isNotBlank() && friendUserId.isNotEmpty()) {
                        callRoomsApi(typeOfRoom, friendUserId)
                    } else {
                        callRoomsApi(typeOfRoom, "" + sharedPreferencesUtil.getIntPreferences("id"))
                    }
                } else {
                    // Shows the raw status code and the errorBody object.
                    Toast.makeText(
                        context,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                Toast.makeText(
                    context as Activity,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }

    /**
     * When a new room has been flagged, reloads with the logged-in user's own id even if a
     * friendUserId was given; this method does not clear the flag.
     */
    override fun onResume() {
        if (sharedPreferencesUtil!!.getBooleanPreferences("isNewRoomCreated")) {
            callRoomsApi(typeOfRoom, "" + sharedPreferencesUtil!!.getIntPreferences("id"))
        }
        super.onResume()
    }

    /**
     * Builds an OK/Cancel dialog; Cancel has no listener, so it only closes the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    override suspend fun onItemClick(item: RoomDetailModel?) {

    }

    /**
     * The share action on a room starts the two-step user fetch and ends in the user picker
     * dialog.
     */
    override suspend fun onItemClickDialog(item: RoomDetailModel?) {
        getAllReceivedFriendRequest(item)
    }

    /**
     * Builds lanneRoList from the logged-in user's friend list and then loads all users. The
     * whole flow is skipped, with a message, when there is no network.
     */
    internal fun getAllReceivedFriendRequest(item: RoomDetailModel?) {
        if (!appUtil.isNetworkAvailable(requireContext())) {
            appUtil.showDialog(requireContext(), resources.getString(R.string.strErrorMsg))
        } else {
            // The saved token is sent as is; unlike callRoomsApi, a 403 here does not trigger a
            // new login.
            val auth = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val call: Call<FriendRequestSendReceiveModel> =
                apiInterface!!.getAllLoggedUserFriendList(auth)

            call.enqueue(object : Callback<FriendRequestSendReceiveModel?> {
                override fun onResponse(
                    call: Call<FriendRequestSendReceiveModel?>,
                    response: Response<FriendRequestSendReceiveModel?>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        val model = response.body()
                        // Both lists are cleared before they are rebuilt, so opening the picker
                        // again does not duplicate friends.
                        contactArrayListDummy.clear()
                        lanneRoList.clear()
                        if (model!!.details.size > 0) {
                            // Each friend record holds both users of the friendship, and the
                            // logged-in user may be on either side.
                            val userId = sharedPreferencesUtil!!.getIntPreferences("id")
                            val size1: Int = model.details.size

                            // LanneRo list
                            for (i in 0 until size1) {
                                val contactModel = ContactModel()
                                // Takes whichever side is not the logged-in user. With a saved id
                                // of 42, a record of user 42 and friendUser 7 yields contact 7,
                                // and a record of user 7 and friendUser 42 also yields contact 7
                                // through the else branch.
                                if (userId == model.details[i].user.id) {
                                    contactModel.isLanneRoFriends = true
                                    contactModel.first_login = model.details[i].friendUser.first_login
                                    contactModel.contactName =
                                        model.details[i].friendUser.first_name + ' ' + model.details[i].friendUser.last_name
                                    // The photo is the stored file name when a file exists and its
                                    // name is not blank, and an empty string otherwise.
                                    if (model.details[i].friendUser.file != null) {
                                        if (!model.details[i].friendUser.file!!.fileName.isBlank()) {
                                            if (model.details[i].friendUser.file!!.fileName.isNotEmpty()) {
                                                contactModel.contactPhotoUri =
                                                    model.details[i].friendUser.file!!.fileName
                                            } else {
                                                contactModel.contactPhotoUri = ""
                                            }
                                        } else {
                                            contactModel.contactPhotoUri = ""
                                        }
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId = model.details[i].friendUser.id.toString()
                                    contactModel.id = model.details[i].friendUser.id
                                } else {
                                    // Mirrors the branch above with the user side of the record,
                                    // for friendships where the logged-in user is friendUser.
                                    contactModel.isLanneRoFriends = true
                                    contactModel.first_login = model.details[i].user.first_login
                                    contactModel.contactName =
                                            model.details[i].user.first_name + ' ' + model.details[i].user.last_name
                                    if (model.details[i].user.file != null) {
                                        if (!model.details[i].user.file!!.fileName.isBlank()) {
                                            if (model.details[i].user.file!!.fileName.isNotEmpty()) {
                                                contactModel.contactPhotoUri = model.details[i].user.file!!.fileName
                                            } else {
                                                contactModel.contactPhotoUri = ""
                                            }
                                        } else {
                                            contactModel.contactPhotoUri = ""
                                        }
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId = model.details[i].user.id.toString()
                                    contactModel.id = model.details[i].user.id
                                }
                                // Every record adds one contact, so the friend list keeps the
                                // server order.
                                contactArrayListDummy.add(contactModel)
                            }

                            lanneRoList.addAll(contactArrayListDummy)
                        }

                        // The next step runs on any successful response, even one with no friends;
                        // a failed HTTP status or a network failure stops the flow without a
                        // message.
                        getAllFriendsApiCall(item)
                    }
                }

                override fun onFailure(call: Call<FriendRequestSendReceiveModel?>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Fetches all users, appends them after the friends, groups everything into sections with
     * LoadUsersWithSections and shows the result in a SkipUserListViewDialog. Each click either
     * opens a chat or asks to send a share notification.
     */
    private fun getAllFriendsApiCall(item: RoomDetailModel?) {
        var selectedType = ""
        ApiCallManage(requireContext()).getAllSkipUsers(object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is AllLanneRoFriendsModel) {
                    // Closes any dialog that DialogUtils still has open before the picker is
                    // shown.
                    if (DialogUtils.dialog != null) DialogUtils.dialog!!.dismiss()
                    contactFriendsDummy.clear()
                    // A new sectioned adapter is built on every call, so the sections of an
                    // earlier picker are not reused.
                    sectionedRVAdapter = SectionedRecyclerViewAdapter()
                    val model = respSuccess as AllLanneRoFriendsModel
                    if (model.details is ArrayList<*>) {
                        // The picker is built only when more than one user comes back; with a
                        // single user, or none, no dialog is shown.
                        if (model.details.size > 1) {
                            for (i in 0 until model.details.size) {
                                val contactModel = ContactModel()
                                contactModel.contactName =
                                    model.details[i].first_name + ' ' + model.details[i].last_name
                                contactModel.id = model.details[i].id
                                contactModel.first_login = model.details[i].first_login
                                if (model.details[i].file != null) {
                                    // Unlike the friend list, a present file's name is used even
                                    // when it is blank.
                                    contactModel.contactPhotoUri = model.details[i].file!!.fileName
                                } else {
                                    contactModel.contactPhotoUri = ""
                                }
                                contactFriendsDummy.add(contactModel)
                            }
                            // lanneRoList now holds the friends first, then all users.
                            // LoadUsersWithSections groups them into a map of section name to
                            // users.
                            lanneRoList.addAll(contactFriendsDummy)
                            val loadUserSection = LoadUsersWithSections()
                            val sectionDataMap: Map<String, ArrayList<ContactModel>> =
                                loadUserSection.getSectionList(getContext()!!, lanneRoList)!!
                            // Each non-empty group becomes one section titled with its map key;
                            // empty groups are skipped.
                            for (key in sectionDataMap.keys) {
                                val userList = sectionDataMap[key]
                                if (!userList.isNullOrEmpty()) {
                                    sectionedRVAdapter!!.addSection(
                                        LanneRoUserListSectionAdapter(
                                            key,
                                            getContext()!!,
                                            userList,
                                            object :
                                                LanneRoUserListSectionAdapter.RecyclerViewItemClickListener {
                                                // The click listener reads customDialog, which is
                                                // assigned after the loop; it is set by the time a
                                                // user can tap an item.
                                                override fun clickOnItem(filteredList: ContactModel, i: Int) {
                                                    if (customDialog != null)
                                                        customDialog!!.dismiss()


                                                    // typeId 0 labels the room as a social room, and any
                                                    // other value labels it as private.
                                                    if (item!!.typeId == 0) {
                                                        selectedType = getString(R.string.social_room)
                                                    } else {
                                                        selectedType = getString(R.string.private_room)
                                                    }

                                                    // A user from the "LanneRo Friends" section opens a
                                                    // chat with the share text already set. Any other
                                                    // user gets a confirmation dialog, whose SEND leads
                                                    // to onCustomPositiveClick.
                                                    if (key == "LanneRo Friends") {
                                                        // The chat screen receives a Contact built from the
                                                        // picked user's name, id and photo, and an empty
                                                        // Channel.
                                                        val contact: Contact = Contact(
                                                            filteredList.contactName,
                                                            null, null, filteredList.id
                                                        )
                                                        val channel: Channel = Channel()
                                                        contact.userId = filteredList.id.toString()
                                                        contact.imageURL = filteredList.contactPhotoUri
                                                        val intent = Intent(getContext(),
                                                            NewChatConversationActivity::class.java)
                                                        intent.putExtra(CONTACT, contact as Serializable)
                                                        intent.putExtra(CHANNEL, channel as Serializable)
                                                        intent.putExtra(USER_ID, filteredList.id)
                                                        // The share text is the sharelink string, the room
                                                        // type label, the room name between "^^" and "^^^",
                                                        // then the roomsharelink string followed by the room
                                                        // id.
                                                        intent.putExtra(
                                                            "ShareRoomToChat",
                                                            resources.getString(R.string.sharelink) + " " + selectedType + " " + "^^" + item.name + "^^^" + " " + resources.getString(
                                                                R.string.roomsharelink
                                                            ) + item.id.toString()
                                                        )
                                                        intent.putExtra("IsShareRoomToChat", true)
                                                        startActivity(intent)
                                                    } else {
                                                        // The room and the picked user are passed to the
                                                        // dialog and come back in onCustomPositiveClick when
                                                        // SEND is pressed.
                                                        appUtil.showCustomAlertDialog(getContext() as Activity,
                                                            "Share room with " + filteredList.contactName + "?",
                                                            this@SocialRoomsFragment,
                                                            "SEND",
                                                            "CANCEL",
                                                            item,
                                                            filteredList
                                                        )
                                                    }
                                                    customDialog!!.dismiss()

                                                }
                                            })
                                    )
                                    sectionedRVAdapter!!.notifyDataSetChanged()
                                }
                            }
                            customDialog = SkipUserListViewDialog(
                                getContext()!!,
                                1,
                                null,
                                sectionedRVAdapter!!
                            )
                            customDialog!!.show()
                            customDialog!!.setCanceledOnTouchOutside(true)
                        }
                    }
                }
            }

            // Switches to the main dispatcher before showing a toast; the raw failure text is
            // shown only when ApiConsts.DEBUG is on, and the generic message otherwise.
            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(LanneRoApplication.getInstance(), respFail.toString(), Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * Sends one push notification about the shared room to the single picked user, and shows a
     * confirmation dialog when the server answers with an APIStatusModel.
     */
    private fun notifyRoomShare(contact: ContactModel, item: RoomDetailModel?) {
        val model = PushNotificationModel()
       val userIdList = ArrayList<String>()
        userIdList.add(contact.id.toString())

        // params and model.dataPass are the same object, so the postId set through params is part
        // of the payload too.
        val params = model.dataPass
        params.postId = item!!.id.toString()
        model.dataPass.type = "12"
        // The title and message are fixed English text built around the room name and its owner's
        // name; the !! calls throw if the room has no owner or no image.
        model.dataPass.title = "Hey! Check out my room ${item.name} for exciting posts! You like it? Join it!"
        model.dataPass.message =
            item.user!!.first_name + " " + item.user!!.last_name + " shared room " + item.name + " with you. You like it? Join it!"
        model.dataPass.userProfileImage =
            item.room_image_id!!.fileName

        // The recipient list always holds exactly one id, the picked contact's.
        model.notificationRequest.userId = userIdList
        ApiCallManage(requireContext()).notifyTaggedUsers(
            model,
            object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    if (respSuccess is APIStatusModel) {

                        // fromHtml followed by toString removes the bold tags, so a room named
                        // "Hikes" appears as plain "Hikes" followed by the room_shared text and
                        // the contact's name.
                        appUtil.showDialogWithTitleMessage(
                            getContext()!!,
                            HtmlCompat.fromHtml("<b>${item.name}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY).toString() + " " + resources.getString(
                                R.string.room_shared
                            ) + " " + contact.contactName + " " + resources.getString(
                                R.string.successfully
                            )
                        )
                    }
                }

                // Handles errors like getAllFriendsApiCall, but shows the toast directly, without
                // switching dispatcher.
                override fun onApiFailure(respFail: Any?) {
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(LanneRoApplication.getInstance(), respFail.toString(), Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )
    }

    /**
     * Reached from the SEND button of the confirmation dialog opened for a user outside the
     * friends section.
     */
    override fun onCustomPositiveClick(item: RoomDetailModel, contact: ContactModel) {
        notifyRoomShare(contact, item)
    }

    override fun onCustomRoomPositiveClick(
        item: GetRoomAllPostResponseModel.RoomIdModel,
        contact: ContactModel
    ) {
        TODO("Not yet implemented")
    }

    override fun onPositiveClick() {

    }

    /**
     * The negative button only closes its dialog; no request is sent.
     */
    override fun onNegativeClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

}
