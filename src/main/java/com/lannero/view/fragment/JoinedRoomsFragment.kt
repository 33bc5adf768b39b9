/*
 * Shows the rooms a user has joined, either a friend's or the logged-in user's, in a sticky-header
 * list with a search box, and lets the user share one of those rooms with people. onCreateView
 * stores the FCM token, builds the Retrofit API and binds the views. onActivityCreated then picks
 * whose rooms to load and calls callRoomsApi, whose success installs RVJoinedRoomAdapter and sets
 * isApiCall so that typing starts filtering. Tapping a room runs a fixed chain: onItemClickDialog,
 * then getAllReceivedFriendRequest, then getAllFriendsApiCall, then a picker dialog. Picking a
 * person either opens a chat or, through the confirm dialog and onCustomPositiveClick, calls
 * notifyRoomShare. The two API calls share lanneRoList, which the first clears and fills and the
 * second appends to, so they must run in that order.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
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
import com.lannero.controller.adapters.RVJoinedRoomAdapter
import com.lannero.controller.adapters.LanneRoUserListSectionAdapter
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ContactModel
import com.lannero.model.PostJoinedRoomModel
import com.lannero.model.apiparamsmodel.PushNotificationModel
import com.lannero.model.apiresponsemodel.APIStatusModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.LoadRoomsWithSections
import com.lannero.util.LoadUsersWithSections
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

import org.zakariya.stickyheaders.StickyHeaderLayoutManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Acts as the click listener for room rows through RVJoinedRoomAdapter.AddUserClickListener, and
 * as the callback target of the share-confirm dialog through CommonDialogInterface.
 */
class JoinedRoomsFragment() :
    Fragment(), RVJoinedRoomAdapter.AddUserClickListener,CommonDialogInterface {
    /**
     * Puts the id into the arguments bundle, so a copy built later with the no-arg constructor
     * still finds it. An empty string is used to mean that the logged-in user's rooms should load.
     */
    constructor(friendUserId: String, contextT: Context?) : this() { arguments = bundleOf("friendUserId" to friendUserId); this.contextT = contextT }
    /**
     * Read from the arguments each time it is used. This throws if the fragment has no arguments
     * or the "friendUserId" key is missing, so every instance must be created through the
     * secondary constructor or given that key.
     */
    val friendUserId: String get() = requireArguments().getString("friendUserId")!!
    // The attached activity, kept after detach for the callbacks
    var contextT: Context? = null
    var swipeContainer: SwipeRefreshLayout? = null
    private lateinit var listRoomsRecyclerView: RecyclerView
    /**
     * Rebuilt after each successful rooms response. It stays null until the first one arrives.
     */
    var adapter: RVJoinedRoomAdapter? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private val responseRoomDetailList = ArrayList<PostJoinedRoomModel>()
    var responseRoomDetailList2: ArrayList<RoomDetailModel>? = ArrayList()
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var roomvisibletext: TextView?=null
    var searchView:EditText?=null
    var searchlayout:CardView?=null
    /**
     * Becomes true only after the first successful rooms response. The search watcher checks it so
     * that it never touches a null adapter.
     */
    var isApiCall:Boolean?=false
    val USER_ID = "USER_ID"
    val CONTACT = "CONTACT"
    val CHANNEL = "CHANNEL"
    /**
     * A new instance is created on every friend-list load. Each load therefore shows only the
     * sections from that response.
     */
    var sectionedRVAdapter: SectionedRecyclerViewAdapter? = null
    /**
     * The user-picker dialog from the last load. It is dismissed before the next action is taken
     * on a pick.
     */
    internal var customDialog: SkipUserListViewDialog? = null
    internal val appUtil = AppUtil()
    var joinedRoomVisible:Boolean?=false
    /**
     * Replaced by the FCM token once the asynchronous token request succeeds.
     */
    var deviceId = " "
    private val PERMISSION_REQ_CODE = 31
    var latestLatitude:String=""
    var latestLongtitude:String=""
    var mBroadcastReceiver: BroadcastReceiver? = null
    private var gpsTracker: Gps? = null

    /**
     * Refreshes contextT on every attach. callRoomsApi uses contextT with !! when it builds the
     * adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextT = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_joined_rooms, container, false)
        // The token arrives asynchronously, possibly after the view is already shown. On success
        // it is saved app-wide under "deviceId". On failure the error is logged and the earlier
        // stored value stays.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(object: OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (!task.isSuccessful) {
                        Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                        return
                    }

                    deviceId = task.result.toString()
                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                        "deviceId",
                        deviceId
                    )
                    Timber.d("deviceId==> $deviceId")
                }
            })

        /**
         * Api client initialization
         */
        apiClient = ApiClient()
        // Builds the Retrofit implementation of ApiInterface. Every request in this fragment goes
        // through it.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)

        /**
         * SharedPreferences Initialization
         */
        sharedPreferencesUtil = SharedPreferencesUtil(context as Activity)

        listRoomsRecyclerView = view!!.findViewById(R.id.ContactsHomeRV)
        swipeContainer = view!!.findViewById(R.id.swipeContainer)
        roomvisibletext=view.findViewById(R.id.roomvisibletext)
        searchView=view.findViewById(R.id.FriendsSearchEf)
        searchlayout=view.findViewById(R.id.searchlayout)
        return view
    }

    /**
     * Runs after onCreateView, so searchView is already bound when the watcher is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Typing before the rooms have loaded does nothing, because adapter is still null
                // until isApiCall is set. Each keystroke filters on the whole current text and
                // then redraws the full list.
                if (isApiCall==true){
                    adapter!!.filter(charSequence.toString())
                    adapter!!.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Runs after onCreateView, so sharedPreferencesUtil, apiInterface and the views already exist
     * when the first load starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On another user's profile, rooms load only when the "isSeeJoinedRooms" preference is
        // true. Otherwise a notice replaces the list and the search box is hidden.
        if (!friendUserId.isNullOrBlank() && friendUserId.length > 0) {
            joinedRoomVisible = sharedPreferencesUtil!!.getBooleanPreferences("isSeeJoinedRooms")
            if (joinedRoomVisible == true) {
                callRoomsApi(friendUserId)
            }else{
                roomvisibletext!!.visibility=View.VISIBLE
                searchlayout!!.visibility=View.GONE
            }

        } else {
            // no friend given, load the logged-in user's rooms
            var id = sharedPreferencesUtil!!.getIntPreferences("id")
            // The stored numeric id is turned into a string here because callRoomsApi takes a
            // string. callRoomsApi then parses it back with toInt.
            callRoomsApi(id.toString())
        }

        // A pull-to-refresh reloads the same user's rooms. The spinner stops in either callback of
        // callRoomsApi.
        swipeContainer!!.setOnRefreshListener {
            // The coroutine only enqueues the Retrofit call. Retrofit then delivers the response
            // through its own callback.
            CoroutineScope(Dispatchers.IO).launch {
                if (!friendUserId.isNullOrBlank() && friendUserId.length > 0) {
                    callRoomsApi(friendUserId)
                } else {
                    // no friend given, load the logged-in user's rooms
                    var id = sharedPreferencesUtil!!.getIntPreferences("id")
                    callRoomsApi(id.toString())
                }
            }
        }

    }


    /**
     * Sends the stored token as a Bearer header. friendUserId must parse as an Int, or toInt
     * throws before any request is made. On every successful response the adapter and the layout
     * manager are replaced, so any filter typed earlier is not reapplied to the new list.
     */
    fun callRoomsApi(friendUserId: String) {
        val token =
            "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call = apiInterface!!.getJoinedRooms(friendUserId.toInt(), token)
        call!!.enqueue(object : Callback<PostJoinedRoomModel> {
            override fun onResponse(call: Call<PostJoinedRoomModel>, response: Response<PostJoinedRoomModel>) {

                Timber.d(response.body().toString())
                Timber.d(response.message().toString())

                if (response.isSuccessful) {
                    Timber.d(response.body().toString())
                    // A null body fails this check. In that case the list keeps its old contents
                    // and only the spinner is stopped.
                    if (response.body() is PostJoinedRoomModel) {
                        var result = response.body()
                        responseRoomDetailList2 = result!!.details

                        LoadRoomsWithSections()
                        // The adapter gets these two section titles together with the flat room
                        // list.
                        val sec = ArrayList<String>()
                        sec.add("Private Rooms")
                        sec.add("Social Rooms")
                        adapter = RVJoinedRoomAdapter(
                            sec,
                            contextT!!,
                            responseRoomDetailList2!!,
                            this@JoinedRoomsFragment
                        )
                        val layoutManager =
                            StickyHeaderLayoutManager()
                        listRoomsRecyclerView.layoutManager = layoutManager
                        listRoomsRecyclerView.adapter = adapter
                        // From this point on, text typed into the search box filters the new
                        // adapter.
                        isApiCall = true
                    }
                }

                // This runs on every response, successful or not, so the refresh spinner never
                // stays on.
                swipeContainer!!.isRefreshing = false
            }

            // The fragment may already be detached when the call fails. In that case context is
            // null and no toast is shown, but the spinner is still stopped.
            override fun onFailure(call: Call<PostJoinedRoomModel>, t: Throwable) {
                swipeContainer?.isRefreshing = false
                val ctx = context
                if (ctx != null) {
                    Toast.makeText(
                        ctx,
                        ctx.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                call.cancel()
            }
        })

    }

    /**
     * Called by the room adapter for a tapped room. The room is carried through both user-list
     * calls to the picker, which needs its name and id.
     */
    override fun onItemClickDialog(item: RoomDetailModel?) {
        getAllReceivedFriendRequest(item)
    }

    /**
     * The merged list the picker is built from: first the friends from
     * getAllReceivedFriendRequest, then the users added by getAllFriendsApiCall.
     */
    val lanneRoList = java.util.ArrayList<ContactModel>()
    /**
     * Friends taken from the friend-list response. The list is cleared each time a room is tapped.
     */
    val contactArrayListDummy = java.util.ArrayList<ContactModel>()
    /**
     * Users taken from the getAllSkipUsers response. The list is cleared on each of those
     * responses.
     */
    val contactFriendsDummy = java.util.ArrayList<ContactModel>()

    /**
     * With no network, it shows an error dialog and stops. Otherwise it loads the friend list and,
     * only on a successful response, moves on to getAllFriendsApiCall.
     */
    internal fun getAllReceivedFriendRequest(item: RoomDetailModel?) {
        if (!appUtil.isNetworkAvailable(requireContext())) {
            appUtil.showDialog(requireContext(), resources.getString(R.string.strErrorMsg))
        } else {
            val Authorization =
                "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val call = apiInterface!!.getAllLoggedUserFriendList(Authorization)
            call!!.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(
                    call: Call<FriendRequestSendReceiveModel>,
                    response: Response<FriendRequestSendReceiveModel>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        val model = response.body()

                        // Both lists are cleared first, so tapping a room again does not add the
                        // same friends twice.
                        contactArrayListDummy.clear()
                        lanneRoList.clear()

                        if (model!!.details.size > 0) {
                            val userId =
                                sharedPreferencesUtil!!.getIntPreferences("id")
                            for (i in model.details.indices) {
                                val contactModel = ContactModel()
                                // Each friendship record names two users, and the friend is
                                // whichever one is not the logged-in user. With a stored id of 7,
                                // a record with user 7 and friendUser 12 gives contact 12. A
                                // record with user 12 and friendUser 7 also gives contact 12.
                                if (userId == model.details[i].user.id) {
                                    contactModel.isLanneRoFriends = true
                                    contactModel.contactName =
                                        model.details[i].friendUser.first_name + " " + model.details[i].friendUser.last_name
                                    contactModel.first_login = model.details[i].friendUser.first_login
                                    // The photo is used only when a file exists and its name is
                                    // not blank. Otherwise an empty string is stored.
                                    if (model.details[i].friendUser.file != null && model.details[i].friendUser.file!!.fileName.isNotBlank() && model.details[i].friendUser.file!!.fileName.length > 0) {
                                        contactModel.contactPhotoUri =
                                            model.details[i].friendUser.file!!.fileName
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId =
                                        (model.details[i].friendUser.id).toString()
                                    contactModel.id = model.details[i].friendUser.id
                                } else {
                                    contactModel.isLanneRoFriends = true
                                    contactModel.contactName =
                                        model.details[i].user.first_name + " " + model.details[i].user.last_name
                                    contactModel.first_login = model.details[i].user.first_login
                                    if (model.details[i].user.file != null && model.details[i].user.file!!.fileName.isNotBlank() && model.details[i].user.file!!.fileName.length > 0) {
                                        contactModel.contactPhotoUri =
                                            model.details[i].user.file!!.fileName
                                    } else {
                                        contactModel.contactPhotoUri = ""
                                    }
                                    contactModel.chatUserId = (model.details[i].user.id).toString()
                                    contactModel.id = model.details[i].user.id
                                }
                                contactArrayListDummy.add(contactModel)
                            }
                            lanneRoList.addAll(contactArrayListDummy)
                        }
                        // Reached after any successful response, even one with no friends. The
                        // picker can then still list the other users.
                        getAllFriendsApiCall(item)
                    }
                }

                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Adds the users from getAllSkipUsers to lanneRoList, groups everything into titled sections
     * and shows them in a SkipUserListViewDialog. The chosen person decides between opening a chat
     * and asking to send a notification.
     */
    private fun getAllFriendsApiCall(item: RoomDetailModel?) {
        val commonApi = ApiCallManage(requireContext())
        commonApi.getAllSkipUsers(object : CommonApiResponseInterface {
            override fun onApiResponse(responseObject: Any?) {
                if (responseObject is AllLanneRoFriendsModel) {
                    // Closes the progress dialog held by DialogUtils, if there is one, before the
                    // picker is shown.
                    if (DialogUtils.dialog != null) {
                        DialogUtils.dialog!!.dismiss()
                    }
                    contactFriendsDummy.clear()
                    sectionedRVAdapter = SectionedRecyclerViewAdapter()
                    var allLanneRoFriendsModel = responseObject as AllLanneRoFriendsModel
                    if (allLanneRoFriendsModel.details is java.util.ArrayList<*> && allLanneRoFriendsModel.details.size > 1) {
                        for (i in 0 until allLanneRoFriendsModel.details.size) {
                            val contactModel = ContactModel()
                            contactModel.contactName =
                                allLanneRoFriendsModel.details[i].first_name + " " + allLanneRoFriendsModel.details[i].last_name
                            contactModel.id = allLanneRoFriendsModel.details[i].id
                            contactModel.first_login = allLanneRoFriendsModel.details[i].first_login

                            // For these users only a null file is checked. A blank file name is
                            // kept as it is.
                            if (allLanneRoFriendsModel.details[i].file != null) {
                                contactModel.contactPhotoUri =
                                    allLanneRoFriendsModel.details[i].file!!.fileName
                            } else {
                                contactModel.contactPhotoUri = ""
                            }
                            contactFriendsDummy.add(contactModel)
                        }
                        lanneRoList.addAll(contactFriendsDummy)

                        // getSectionList turns the merged list into a map from section title to
                        // contacts. The !! throws if it returns null.
                        val sectionedList: Map<String, java.util.ArrayList<ContactModel>> =
                            LoadUsersWithSections().getSectionList(context!!, lanneRoList)!!
                        for ((key, value) in sectionedList) {
                            // Empty sections are left out, so no bare headers appear in the
                            // picker.
                            if (!value.isEmpty()) {
                                sectionedRVAdapter!!.addSection(
                                    LanneRoUserListSectionAdapter(
                                        key,
                                        context!!,
                                        value,
                                        object :
                                            LanneRoUserListSectionAdapter.RecyclerViewItemClickListener {
                                            override fun clickOnItem(
                                                filteredList: ContactModel,
                                                position: Int
                                            ) {
                                                // The picker is closed before either the chat opens
                                                // or the confirm dialog appears.
                                                if (customDialog != null) {
                                                    customDialog!!.dismiss()
                                                }
                                                // Picking someone under "LanneRo Friends" opens a
                                                // chat with the share message filled in. Anyone else
                                                // gets a confirm dialog, and SEND there leads to
                                                // onCustomPositiveClick, which pushes a notification
                                                // instead.
                                                if (key == "LanneRo Friends") {
                                                    // A chat contact is built from the picked person's
                                                    // name and id, together with an empty Channel. Both
                                                    // are passed to NewChatConversationActivity.
                                                    val contact = Contact(
                                                        filteredList.contactName,
                                                        null,
                                                        null,
                                                        filteredList.id
                                                    )
                                                    val channel = Channel()
                                                    contact.setUserId(filteredList.id.toString())
                                                    contact.imageURL = filteredList.contactPhotoUri

                                                    val intent = Intent(
                                                        context,
                                                        NewChatConversationActivity::class.java
                                                    )
                                                    // The casts choose the Serializable overload of
                                                    // putExtra.
                                                    intent.putExtra(CONTACT, contact as Serializable)
                                                    intent.putExtra(CHANNEL, channel as Serializable)
                                                    intent.putExtra(USER_ID, filteredList.id)

                                                    // The prefilled message joins the sharelink string,
                                                    // a space, then "^^", the room name and "^^^",
                                                    // another space, and then the roomsharelink string
                                                    // directly followed by the room id. A room named
                                                    // Chess with id 42 ends in "^^Chess^^^ " plus
                                                    // roomsharelink and "42".
                                                    intent.putExtra("ShareRoomToChat",resources.getString(R.string.sharelink)+" "+"^^"+item!!.name+"^^^"+" "+resources.getString(R.string.roomsharelink)+item!!.id.toString())
                                                    intent.putExtra("IsShareRoomToChat", true)
                                                    startActivity(intent)

                                                } else {
                                                    // The room and the contact are handed to the dialog,
                                                    // which passes them back to onCustomPositiveClick
                                                    // when SEND is tapped.
                                                    appUtil.showCustomAlertDialog(
                                                        context as Activity,
                                                        "Share room with " + filteredList.contactName + "?",
                                                        this@JoinedRoomsFragment as CommonDialogInterface,
                                                        "SEND",
                                                        "CANCEL",
                                                        item!!,
                                                        filteredList
                                                    )
                                                }
                                                customDialog!!.dismiss()
                                            }
                                        })
                                )
                            }
                        }

                        // The dialog shows the sectioned adapter built above. Tapping outside it
                        // closes it.
                        customDialog = SkipUserListViewDialog(context!!, 1, null, sectionedRVAdapter!!)
                        customDialog!!.show()
                        customDialog!!.setCanceledOnTouchOutside(true)
                    }
                }
            }

            // The failure handling is switched to the main thread before any toast. A null failure
            // gives the generic message. A String is shown only when ApiConsts.DEBUG is set. Any
            // other type shows nothing.
            override fun onApiFailure(responseObject: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (responseObject == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (responseObject is String && ApiConsts.DEBUG) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            responseObject,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        })


    }

    /**
     * Sends a push notification about the room to one user, the picked contact. The sender's name
     * comes from the FIRST_NAME and LAST_NAME preferences, and the room's image file name is used
     * as the picture. The item!! below throws if the room is null.
     */
    private fun notifyRoomShare(contact: ContactModel, item: RoomDetailModel?) {
        val userIds = java.util.ArrayList<String>()
        userIds.add(contact.id.toString())
        val senderFname = sharedPreferencesUtil!!.getStringPreferences("FIRST_NAME")
        val senderLname = sharedPreferencesUtil!!.getStringPreferences("LAST_NAME")
        val model = PushNotificationModel()
        model.dataPass.postId = item!!.id.toString()
        // The type code "12" is sent as given, together with the room id as postId.
        model.dataPass.type = "12"
        model.dataPass.title = "Hey! Check out my joined room "+item.name+" for exciting posts! You like it? Join it!"
        model.dataPass.message = "$senderFname $senderLname shared room ${item.name} with you. You like it? Join it!"
        model.dataPass.userProfileImage = item.room_image_id.fileName
        model.notificationRequest.userId = userIds
        val commonApi = ApiCallManage(requireContext())
        commonApi.notifyTaggedUsers(model, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                // A success dialog appears only when the response is an APIStatusModel.
                if (respSuccess is APIStatusModel) {
                    // Wrapping the name in <b> and then calling toString on the parsed HTML drops
                    // the tags. For Chess the text therefore starts with plain "Chess", followed
                    // by room_shared, the contact's name and successfully.
                    appUtil.showDialogWithTitleMessage(context!!,
                        HtmlCompat.fromHtml("<b>${item.name}</b>",0).toString()+" "+resources.getString(R.string.room_shared)+" "+contact.contactName+" "+resources.getString(R.string.successfully))
                }
            }

            // Unlike the failure handler of the user list, any failure that is not a debug string
            // shows the generic message here.
            override fun onApiFailure(respFail: Any?) {
                if (respFail == null) {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (respFail is String && ApiConsts.DEBUG) {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        respFail,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun onPositiveClick() {
        TODO("Not yet implemented")
    }

    /**
     * Called by the share-confirm dialog when SEND is tapped, with the room and the contact given
     * to showCustomAlertDialog.
     */
    override fun onCustomPositiveClick(item: RoomDetailModel, contactModel: ContactModel) {
        notifyRoomShare(contactModel,item)
    }

    override fun onCustomRoomPositiveClick(
        item: GetRoomAllPostResponseModel.RoomIdModel,
        contact: ContactModel
    ) {
        TODO("Not yet implemented")
    }

    /**
     * CANCEL only closes the dialog. Nothing is sent.
     */
    override fun onNegativeClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

}
