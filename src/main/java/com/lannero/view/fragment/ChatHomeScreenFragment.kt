/*
 * Hosts a three-page chat pager (chats, friend requests, calls) and lets the user start an audio
 * or video call with a friend. Setup in onCreateView runs once, and the built root view is cached
 * and returned on later calls. Tapping the call icon loads the friend list from the server, turns
 * each friendship into a ContactModel for the other person, and shows them in a dialog. Picking
 * audio or video checks permissions, requests a call token, sends an incoming-call notification to
 * the callee, then records the call and opens the call screen. The isVideoCall flag, the shared
 * notificationParamsModel and the userDetailEntity loaded in onViewCreated carry state between
 * these steps.
 */
package com.lannero.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.LiveVideoCallActivity
import com.lannero.controller.activity.NotificationVoiceCallActivity
import com.lannero.controller.adapters.ChatViewPagerAdapter
import com.lannero.controller.adapters.LanneRoUserListAdapter
import com.lannero.controller.viewcontroller.ChatController
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.model.AgoraTokenModel
import com.lannero.model.ContactModel
import com.lannero.model.apiparamsmodel.NotificationParamsModel
import com.lannero.model.apiresponsemodel.APIDetailsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.viewclasses.ChatHomeScreenView

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Takes its controller and view factory from compositionRoot, supplied by LanneRoFragment.
 */
class ChatHomeScreenFragment : LanneRoFragment() {
    /**
     * A non-null value means setup has already run, so onCreateView returns this same view instead
     * of inflating again.
     */
    private var layout: View? = null
    private var viewMvc: ChatHomeScreenView? = null
    private var viewPagerAdapter: ChatViewPagerAdapter? = null
    private lateinit var controller: ChatController
    /**
     * Set to true on the first successful friend-list response and never reset here, so every
     * later successful response opens a new dialog as well.
     */
    var isDialogOpen = false
    /**
     * Holds the most recently built contact dialog; the call handlers and checkPermission
     * dereference it with !!, so they assume a dialog has been shown.
     */
    internal var customDialog: SkipUserListViewDialog? = null
    lateinit var appUtil: AppUtil
    lateinit var contextActivity: Activity
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var dataAdapter: LanneRoUserListAdapter? = null

    //Video call
    val notificationParamsModel: NotificationParamsModel = NotificationParamsModel()
    private var userDetailEntity: UserDetailEntity? = null
    /**
     * The same request code is used for both the media-permission request and the
     * location-permission request.
     */
    private val PERMISSION_REQ_CODE = 2176

    /**
     * Set by the click handlers just before checkPermission; decides both the notification text
     * and which call screen goToCall opens.
     */
    var isVideoCall = false
    /**
     * Every entry must be granted before either call type continues; if one is missing, all three
     * are requested together.
     */
    private val PERMISSIONS = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Check if we have a View that we created previously.
        if (layout == null) {
            // Setup is only executed the first time we create this
            // Fragment.
            appUtil = AppUtil()
            //Create Controller
            controller = compositionRoot.getChatScreenController()
            //Create View
            viewMvc = compositionRoot.viewManageFactory.getChatHomeScreenMvc(container) as ChatHomeScreenView
            // The view's root becomes the cached layout, which marks setup as done for later
            // onCreateView calls.
            layout = viewMvc!!.rootView

            //Bind Controller to View
            controller.bindView(viewMvc!!)

            sharedPreferencesUtil = SharedPreferencesUtil(requireContext())
            apiClient = ApiClient()
            // Both network calls in this class, the friend list and the notification, go through
            // this one ApiInterface.
            apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)

            viewPagerAdapter = ChatViewPagerAdapter(activity!!.supportFragmentManager)
            // Pages must be added and handed to the controller before the getTabAt calls below,
            // which assume tabs exist at indices 0, 1 and 2.
            setupTabsWithViewPager()
            viewMvc!!.tabsChats.getTabAt(0)!!.setIcon(R.drawable.chat_2).setText(R.string.chatTabOne)
            viewMvc!!.tabsChats.getTabAt(1)!!.setIcon(R.drawable.icon).setText(R.string.chatTabTwo)
            viewMvc!!.tabsChats.getTabAt(2)!!.setIcon(R.drawable.group_48).setText(R.string.chatTabThree)
            viewMvc!!.tabsChats.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    //function when Tab changed
                    val color = ContextCompat.getColor(context!!, R.color.colorPrimary)
                    // BlendModeColorFilter needs API 29; older releases get the same SRC_IN tint
                    // through PorterDuffColorFilter, which recolours the icon but keeps its
                    // transparency.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tab.icon!!.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_IN))
                    } else {
                        tab.icon!!.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                    }
                    // The menu icon shows only while the third tab, the call history page, is
                    // selected, because its one active action clears call records.
                    if (viewMvc!!.tabsChats.getTabAt(2)!!.isSelected) {
                        viewMvc!!.imgMenu.visibility = View.VISIBLE
                    } else {
                        viewMvc!!.imgMenu.visibility = View.GONE
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    //function when Tab unselected
                    val color = ContextCompat.getColor(context!!, R.color.black_trans_400)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tab.icon!!.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_IN))
                    } else {
                        tab.icon!!.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    //function when Tab re selected
                }
            })

            // for 3 dots (Menu) click options
            viewMvc!!.imgMenu.setOnClickListener {
                showMenu()
            }

            viewMvc!!.imgCall.setOnClickListener {
                // Opens the friend picker through a network request rather than a local list.
                getAllReceivedFriendRequest()
            }

        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading the signed-in user's record early, because prepareNotificationModel reads
        // its name and image when a call is placed.
        getUserDetail()
    }

    //function to display menu options in chat call fragment
    fun showMenu() {
        val imgMenu = viewMvc!!.imgMenu
        val popupMenu = PopupMenu(context, imgMenu)
        // Reuses the notification menu and hides its selectAll and delete items for this screen.
        popupMenu.menuInflater.inflate(R.menu.notification_menu, popupMenu.menu)
        val selectAll: MenuItem? = popupMenu.menu.findItem(R.id.selectAll)
        selectAll!!.isVisible = false
        val delete: MenuItem? = popupMenu.menu.findItem(R.id.delete)
        delete!!.isVisible = false

        popupMenu.setOnMenuItemClickListener { item ->
            val id = item.itemId
            // Only ClearAll triggers an action, but the listener returns true for any item,
            // marking every click as handled.
            if (id == R.id.ClearAll) deleteCallDetails()
            true
        }
        popupMenu.show()
    }
    //function to delete call details in database
    fun deleteCallDetails() {
        // Shows the progress dialog on the main thread, deletes on a background thread, then
        // updates the calls page back on the main thread.
        class deleteAllDataAsyncTask : AsyncTask<Void, Void, Void>() {
            override fun onPreExecute() {
                appUtil.showprogressAlertDialog(requireActivity(), context!!.resources.getString(R.string.please_wait))
                super.onPreExecute()
            }
            override fun doInBackground(vararg params: Void?): Void? {
                // The database work runs in doInBackground so it stays off the main thread.
                DatabaseClient.getInstance(context).appDatabase
                        .phoneCallDetailDao().deleteAble()
                return null
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                appUtil.hideprogressAlertDialog(requireActivity())
                // Position 2 is the ChatCallFragment added third in setupTabsWithViewPager; the
                // cast depends on that page order, and the page's list is cleared to match the
                // emptied table.
                val myFragment: ChatCallFragment = viewMvc!!.viewPagerChats.adapter!!.instantiateItem(viewMvc!!.viewPagerChats, 2) as ChatCallFragment
                myFragment.deleteCallRecords()
            }
        }
        deleteAllDataAsyncTask().execute()
    }

    private fun setupTabsWithViewPager() {
        //Fragment is added in Adapter
        val message = ""
        val args = Bundle()
        // The first page starts with an empty message and is_Send_Message false, so it opens in
        // its normal list mode.
        args.putString("Message_Data", message)
        args.putBoolean("is_Send_Message", false)
        val loChatHomeFragmentNew = ChatHomeFragmentNew()
        loChatHomeFragmentNew.arguments = args
        // The order of these addFragment calls fixes the tab positions used elsewhere: 0 chats, 1
        // friend requests, 2 calls.
        viewPagerAdapter?.addFragment(loChatHomeFragmentNew)
        viewPagerAdapter?.addFragment(FriendsReqFragment())
        viewPagerAdapter?.addFragment(ChatCallFragment())
        controller.initViewPager(viewPagerAdapter)
    }

    // function for get list of all received friend request for call record
    internal fun getAllReceivedFriendRequest() {
        // Check if any network connection is available
        if (!appUtil.isNetworkAvailable(requireContext())) {
            val strErrorMsg = resources.getString(R.string.strErrorMsg)
            appUtil.showDialog(requireContext(), strErrorMsg)
        } else {
            // The saved login token is sent as a bearer header; the notification request builds it
            // the same way.
            val headers = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val call: Call<FriendRequestSendReceiveModel> = apiInterface!!.getAllLoggedUserFriendList(headers)
            call.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(call: Call<FriendRequestSendReceiveModel>, response: Response<FriendRequestSendReceiveModel>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        isDialogOpen = true
                        // Closes any dialog left open in DialogUtils before the contact dialog is
                        // shown.
                        if( DialogUtils.dialog != null) {
                            DialogUtils.dialog!!.dismiss()
                        }
                        val loResponse = response.body()
                        val loList = ArrayList<ContactModel>()
                        loList.clear()
                        // Each entry pairs user with friendUser, and the contact is whichever side
                        // is not the stored "id". With stored id 7, an entry with user 7 and
                        // friendUser 12 yields contact 12, and an entry with user 12 and
                        // friendUser 7 also yields contact 12.
                        if (loResponse!!.details.size > 0) {
                            val loloUserId = sharedPreferencesUtil!!.getIntPreferences("id")
                            for (i in 0 until loResponse.details.size) {
                                val loDataModel = ContactModel()
                                if (loloUserId == loResponse.details[i].user.id) {
                                    loDataModel.contactName = loResponse.details[i].friendUser.first_name + " " + loResponse.details[i].friendUser.last_name
                                    if (loResponse.details[i].friendUser.file != null ) {
                                        if (!loResponse.details[i].friendUser.file!!.fileName.isBlank()) {
                                            // A null or blank file name becomes ""; once the
                                            // isBlank check has passed, isNotEmpty is always true,
                                            // so the file name itself is stored.
                                            loDataModel.contactPhotoUri = if (loResponse.details[i].friendUser.file!!.fileName.isNotEmpty()) loResponse.details[i].friendUser.file!!.fileName else ""
                                        } else { loDataModel.contactPhotoUri = "" }
                                    }else{loDataModel.contactPhotoUri = ""}
                                    // The id is kept twice: as a string in chatUserId, used for
                                    // the notification and intents, and as an Int in id.
                                    loDataModel.chatUserId = loResponse.details[i].friendUser.id.toString()
                                    loDataModel.id = loResponse.details[i].friendUser.id
                                } else {
                                    loDataModel.contactName = loResponse.details[i].user.first_name + " " + loResponse.details[i].user.last_name
                                    if (loResponse.details[i].user.file != null ) {
                                        if (!loResponse.details[i].user.file!!.fileName.isBlank()) {
                                            loDataModel.contactPhotoUri = if (loResponse.details[i].user.file!!.fileName.isNotEmpty()) loResponse.details[i].user.file!!.fileName else ""
                                        }else{loDataModel.contactPhotoUri = ""}
                                    }else{loDataModel.contactPhotoUri=""}
                                    loDataModel.chatUserId = loResponse.details[i].user.id.toString()
                                    loDataModel.id = loResponse.details[i].user.id
                                }
                                loList.add(loDataModel)
                            }
                        }
                        val filterList: ArrayList<ContactModel> = ArrayList()
                        filterList.addAll(loList)
                        dataAdapter = LanneRoUserListAdapter(context!!, filterList, object : LanneRoUserListAdapter.RecyclerViewItemClickListener {
                                // Read once, when the listener is created, so these handlers keep
                                // the value from the moment the list was loaded even if
                                // CALL_INPROGRESS changes later.
                                val callInProgress = sharedPreferencesUtil!!.getBooleanPreferences("CALL_INPROGRESS")
                                override fun clickOnItem(contactModel: ContactModel) {
                                    if (customDialog != null) customDialog!!.dismiss()
                                    customDialog!!.userProgress!!.visibility = View.GONE
                                }
                                override fun clickAudioCall(contactModel: ContactModel){
                                    isVideoCall = false
                                    if(!callInProgress){
                                        checkPermission(contactModel)
                                        // Runs after checkPermission returns, so the progress view
                                        // that checkPermission hid at its start is shown again
                                        // while the audio call is being set up.
                                        customDialog!!.userProgress!!.visibility = View.VISIBLE

                                    }else{
                                        Toast.makeText(context, "Can't place a new call while you're already in a call", Toast.LENGTH_SHORT).show()
                                    }
                                }
                                override fun clickVideoCall(contactModel: ContactModel) {
                                    isVideoCall = true
                                    if (!callInProgress) {
                                        checkPermission(contactModel)
                                    } else {
                                        Toast.makeText(context, "Can't place a new call while you're already in a call", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }, true)
                        // The dialog shows the adapter this response has just loaded
                        if (isDialogOpen) {
                            customDialog = SkipUserListViewDialog(requireContext(), 3, dataAdapter, null)
                            customDialog!!.show()
                            customDialog!!.setCanceledOnTouchOutside(true)
                        }
                    }
                }
                // A failed request shows nothing and leaves any earlier dialog as it was.
                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                }
            })
        }
    }

    //Video call
    fun checkPermission(contactModel: ContactModel) {
        // Hides the progress view first; clickAudioCall turns it back on after this method
        // returns.
        customDialog!!.userProgress!!.visibility = View.GONE
        var granted = true
        // Stops at the first missing permission, because a single missing one is enough to send
        // the full request.
        for (per in PERMISSIONS) {
            if (!permissionGranted(per)) {
                granted = false
                break
            }
        }
        if (granted) {
            if (isVideoCall) {
                gotoRoleActivity(contactModel)
            } else if (!isVideoCall) {
                gotoVoiceCallActivity(contactModel)
            }
        } else {
            // Only the request is made here; this method does not go on to place the call after
            // the user answers.
            requestPermissions()
        }
    }

    private fun requestPermissions() {
        // Goes through ActivityCompat with the host activity, so the result reaches the activity,
        // not this fragment; requireContext must be an Activity for the cast to work.
        ActivityCompat.requestPermissions(requireContext() as Activity, PERMISSIONS, PERMISSION_REQ_CODE)
    }

    private fun permissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }
    //navigate to video call role activity
    fun gotoRoleActivity(contactModel: ContactModel) {
        // Video calls need a network connection before the token and notification requests begin.
        if (!appUtil.isNetworkAvailable(requireContext())) {
            val strErrorMsg = resources.getString(R.string.strErrorMsg)
            appUtil.showDialog(requireContext(), strErrorMsg)
        } else {
            prepareNotificationModel(notificationParamsModel, isVideoCall, contactModel)
        }
    }

    //Navigate to voice call activity
    fun gotoVoiceCallActivity(contactModel: ContactModel) {
        // The call goes ahead if either fine or coarse location is granted; only when both are
        // denied are both requested.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests exist only from API 23; below that, nothing is requested
            // and the call is not placed.
            if (Build.VERSION.SDK_INT >= 23)
                // This is the fragment's own two-argument requestPermissions, so unlike the
                // private no-argument one its result goes to this fragment.
                requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQ_CODE)
        } else {
            prepareNotificationModel(notificationParamsModel, isVideoCall, contactModel)
        }
    }
    //function to prepare notification model data
    private fun prepareNotificationModel(notificationParamsModel : NotificationParamsModel, isVideoCall: Boolean, contactModel: ContactModel) {
        sharedPreferencesUtil!!.getStringPreferences("token")
        // The caller's full name from the locally loaded user record becomes the notification
        // title, so userDetailEntity must already be loaded.
        notificationParamsModel.notificationRequest.title = userDetailEntity!!.first_name + " " + userDetailEntity!!.last_name
        notificationParamsModel.dataPass.title = userDetailEntity!!.first_name + " " + userDetailEntity!!.last_name
        val userId = ArrayList<String>()
              // The callee id is added only when chatUserId is not blank; the list otherwise stays
              // empty.
              if(contactModel.chatUserId!!.isNotEmpty() && !contactModel.chatUserId!!.isBlank() ){userId.add(contactModel.chatUserId!!)}
        notificationParamsModel.notificationRequest.userId = userId

        if (isVideoCall) {
            notificationParamsModel.notificationRequest.message = "Incoming Video call"
            notificationParamsModel.dataPass.message = "Incoming Video call"
            // dataPass.type is "2" for video and "1" for voice, and the message text follows the
            // same choice.
            notificationParamsModel.dataPass.type = "2"
        } else {
            notificationParamsModel.notificationRequest.message = "Incoming Voice call"
            notificationParamsModel.dataPass.message = "Incoming Voice call"
            notificationParamsModel.dataPass.type = "1"
        }
        if (userDetailEntity!!.file != null) {
            if (!userDetailEntity!!.file!!.isBlank()) {
                // Same rule as the contact photos: a null or blank file gives "", otherwise the
                // stored file is sent as the caller image.
                notificationParamsModel.dataPass.userProfileImage = if (userDetailEntity!!.file!!.isNotEmpty()) userDetailEntity!!.file!! else ""
            } else {
                notificationParamsModel.dataPass.userProfileImage = ""}
        }else {
            notificationParamsModel.dataPass.userProfileImage = ""
        }
        val sharedPreferencesId = sharedPreferencesUtil!!.getIntPreferences("id")
        // The callee's string id is parsed to Int and saved under Caller_User_Id.
        sharedPreferencesUtil!!.setIntPreferences("Caller_User_Id", userId[0] .toInt())
        // The channel name is built from the callee id, then the caller id. For callee 12 and
        // caller 7 it is "LanneRo_12_7".
        val channelName = "LanneRo_" + userId[0] + "_" + sharedPreferencesId.toString()
        // The token request names the channel built above, uses the caller's stored id as uid, and
        // sends the expiry as the string "100" seconds.
        val agoraApiToken = AgoraTokenModel()
        agoraApiToken.appCertificate = "YOUR_AGORA_APP_CERTIFICATE"
        agoraApiToken.appId = "YOUR_AGORA_APP_ID"
        agoraApiToken.expirationTimeInSeconds = "100"
        agoraApiToken.channelName = channelName
        agoraApiToken.uid = sharedPreferencesId

        // The token arrives through a callback; only a success of type APIDetailsModel stores the
        // token and goes on to send the notification, and any other success type is ignored.
        ApiCallManage(requireContext()).agoraToken(agoraApiToken, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is APIDetailsModel) {
                    notificationParamsModel.dataPass.token = respSuccess.details
                    callSendNotificationApi(notificationParamsModel, isVideoCall, contactModel)
                }
            }
            override fun onApiFailure(respFail: Any?) {
                // A null failure shows the generic error; a String failure is shown only when
                // ApiConsts.DEBUG is on; any other failure type is dropped silently.
                if (respFail == null)
                    Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                else {
                    if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
        // The channel name and the caller id are stored in the shared model, where the
        // notification payload and goToCall both read them.
        notificationParamsModel.dataPass.call_id = channelName
        notificationParamsModel.dataPass.callUserId = sharedPreferencesId .toString()
    }
    //get user details from database
    private fun getUserDetail() {
        // Loads every user detail row on a background thread and keeps the first one as the
        // signed-in user.
        class GetUserDetail : AsyncTask<Void?, Void?, List<UserDetailEntity>>() {
            override fun doInBackground(vararg p0: Void?): List<UserDetailEntity> {
               return DatabaseClient.getInstance(requireContext()).appDatabase
                        .userDetailDao()
                        .getAllData()
            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity>) {
                super.onPostExecute(userDetailEntitylist)
                // Takes row 0 as the current user; an empty table makes this index throw.
                userDetailEntity = userDetailEntitylist[0]
                Timber.d(userDetailEntitylist.toString())
            }
        }
        GetUserDetail().execute()
    }
    //function to make call to notification api
    private fun callSendNotificationApi(notificationParamsModel: NotificationParamsModel, isVideoCall: Boolean, contactModel: ContactModel) {
        // Check if any network connection is available
        if (!appUtil.isNetworkAvailable(requireContext())) {
            val strErrorMsg = resources.getString(R.string.strErrorMsg)
            appUtil.showDialog(requireContext(), strErrorMsg)
        } else {
            val headers = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            // Sends the prepared model; only a successful response moves on to goToCall and opens
            // a call screen.
            val call: Call<ResponseBody> = apiInterface!!.sendNotification(headers, notificationParamsModel)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        goToCall(contactModel)
                    } else {
                        // The error body is read as text so it can be checked for emptiness and
                        // parsed below.
                        val errorMessage = response.errorBody()!!.string()
                        // A 403 toasts only the status code; any other non-empty body is parsed as
                        // APIErrorModel to show its message, and a body that fails to parse shows
                        // nothing.
                        if (response.code() == 403) {
                            Toast.makeText(requireContext(), response.code().toString(), Toast.LENGTH_SHORT).show()
                        } else if (errorMessage.isNotEmpty() && !errorMessage.isBlank()) {
                            val gson = GsonBuilder().create()
                            var mError = APIErrorModel()
                            try {
                                mError = gson.fromJson(errorMessage, APIErrorModel::class.java)
                                Toast.makeText(requireContext(), mError.errorMessage, Toast.LENGTH_LONG).show()
                            } catch (e: JsonParseException) {
                            }
                        }else{
                            // An empty or blank error body falls back to the generic error
                            // message.
                            Toast.makeText(requireContext(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A transport failure shows the generic error and cancels the call object.
                    Toast.makeText(requireContext(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    private fun goToCall(contactModel: ContactModel){
        // Marks a call as active, so contact lists loaded afterwards refuse to start another call.
        sharedPreferencesUtil!!.setBooleanPreferences("CALL_INPROGRESS", true)
        val phoneCallEntity = PhoneCallEntity()
        phoneCallEntity.profileImage = contactModel.contactPhotoUri
        phoneCallEntity.userId = contactModel.chatUserId.toString()
        phoneCallEntity.time = System.currentTimeMillis().toString()
        phoneCallEntity.callType = 2
        phoneCallEntity.userName = contactModel.contactName.toString()
        // The contact dialog closes before either call screen opens.
        if(customDialog != null) {
            customDialog!!.dismiss()
        }
        if(isVideoCall){
            // The saved record uses type 1 for video and 0 for voice.
            phoneCallEntity.type = 1
            sharedPreferencesUtil!!.setIntPreferences("AddUserCountInCall", 2)
            val sharedPreferencesId = sharedPreferencesUtil!!.getIntPreferences("id")
            // Copies the caller id, channel name and token into config() before the video screen
            // starts.
            config()!!.loginUserID = sharedPreferencesId
            config()!!.channelName = notificationParamsModel.dataPass.call_id
            config()!!.agoraToken = notificationParamsModel.dataPass.token

            val callNotification = Intent(requireContext(), LiveVideoCallActivity::class.java)
            callNotification.putExtra("isVideoCall", isVideoCall)
            // The video screen gets the channel name as videoId and the callee id as id.
            callNotification.putExtra("videoId", notificationParamsModel.dataPass.call_id)
            callNotification.putExtra("key_client_role", 1)
            callNotification.putExtra("id", contactModel.chatUserId)
            startActivity(callNotification)
        }else{
            phoneCallEntity.type = 0
            // The voice screen receives the callee's name, photo and id plus the channel and
            // token, with Is Receive Call false because this device is placing the call.
            val callNotification = Intent(requireContext(), NotificationVoiceCallActivity::class.java)
            callNotification.putExtra("Notification Title", contactModel.contactName)
            callNotification.putExtra("call id", notificationParamsModel.dataPass.call_id)
            callNotification.putExtra("USER_PROFILE_IMAGE", contactModel.contactPhotoUri)
            callNotification.putExtra("id", contactModel.chatUserId)
            callNotification.putExtra("token", notificationParamsModel.dataPass.token)
            callNotification.putExtra("Is Receive Call", false)
            startActivity(callNotification)
        }
        // The call record is saved for both call types, after the call screen has been started.
        appUtil.saveToPhoneCallRoomDatabase(requireContext(), phoneCallEntity)
    }
}
