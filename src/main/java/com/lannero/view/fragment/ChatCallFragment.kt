/*
 * Shows the stored call log as a list, newest first, and places a new voice or video call when a
 * row is tapped. A tap runs onItemClick, then checkPermission, then gotoRoleActivity for video or
 * gotoVoiceCallActivity for voice. Both lead to prepareNotificationModel, which requests a token
 * and hands off to callSendNotificationApi, and a successful notification ends in goToCall, which
 * records the call and opens the call screen. These steps share state through fields: isVideoCall,
 * contact, notificationParamsModel and userDetailEntity, which getUserDetail fills in the
 * background and which must be loaded before any call is placed. The CALL_INPROGRESS preference
 * blocks a second call, and within this class only goToCall sets it.
 */
package com.lannero.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.LiveVideoCallActivity
import com.lannero.controller.activity.NotificationVoiceCallActivity
import com.lannero.controller.adapters.ChatCallAdapter
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.model.AgoraTokenModel
import com.lannero.model.apiparamsmodel.NotificationParamsModel
import com.lannero.model.apiresponsemodel.APIDetailsModel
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
 * Acts as the adapter's click listener, so each row tap comes back through onItemClick.
 */
class ChatCallFragment : Fragment(), ChatCallAdapter.CallbackClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, so the lookups in onCreateView can rely on
     * it.
     */
    protected lateinit var _context: Context
    /**
     * Holds the host activity from onAttach; getPhoneCallDetail opens the database with it.
     */
    protected var contextActivity: Activity? = null

    lateinit var appUtil: AppUtil
    var apiClient: ApiClient? = null
    lateinit var apiInterface: ApiInterface
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    private var chatUsersList: ArrayList<String>? = null
    private lateinit var userDetailEntity: UserDetailEntity
    private lateinit var chatCallRecyclerview: RecyclerView
    private lateinit var chatCallAdapter: ChatCallAdapter
    /**
     * Reversed snapshot of the last database read; reverseArraylist holds the copy the adapter
     * shows.
     */
    var reverse: List<PhoneCallEntity>? = null
    /**
     * Row chosen in onItemClick; the no-argument prepareNotificationModel and goToCall read it
     * instead of their parameters.
     */
    lateinit var contact: PhoneCallEntity
    /**
     * One request body is reused for every call, and each call overwrites its fields.
     * dataPass.token keeps the value from the latest token reply.
     */
    val notificationParamsModel: NotificationParamsModel = NotificationParamsModel()

    /**
     * Shared by both permission requests in this class.
     */
    private val PERMISSION_REQ_CODE = 124

    /**
     * Set by onItemClick before the permission check and read later by checkPermission, both
     * notification builders and goToCall, so it must not change while a call is being set up.
     */
    var isVideoCall = false
    /**
     * All three must be granted before checkPermission lets a call go ahead.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Backs the adapter; it is cleared and refilled in place, so the adapter keeps the same list
     * object.
     */
    val reverseArraylist: ArrayList<PhoneCallEntity> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextActivity = activity
        _context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        appUtil = AppUtil()

        //apis
        apiInterface = ApiClient().getClient()!!.create(ApiInterface::class.java)

        sharedPreferencesUtil = SharedPreferencesUtil(_context)

        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_chat_call, container, false)
        chatCallRecyclerview = v.findViewById(R.id.chatCallRecyclerview)
        // Starts loading the signed-in user in the background; prepareNotificationModel needs that
        // result when a call is placed.
        getUserDetail()
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loads the call log once the host activity exists; each load builds a new adapter.
        getPhoneCallDetail()
    }

    fun getPhoneCallDetail() {

        class GetPhoneCallDetail : AsyncTask<Void?, Void?, List<PhoneCallEntity>?>() {

            override fun doInBackground(vararg voids: Void?): List<PhoneCallEntity>? {
                // Runs off the main thread and reads every stored call in the order the DAO
                // returns them.
                return DatabaseClient.getInstance(contextActivity)!!.appDatabase!!
                    .phoneCallDetailDao()
                    .getAllData()

            }

            override fun onPostExecute(phonecallEntity: List<PhoneCallEntity>?) {
                super.onPostExecute(phonecallEntity)
                Timber.e("calls==>" + phonecallEntity!!.size)
                // An empty log shows the placeholder text and hides the list; the else branch
                // covers every non-empty result.
                if (phonecallEntity!!.size == 0) {
                    requireView().findViewById<TextView>(R.id.text).visibility = View.VISIBLE
                    chatCallRecyclerview.visibility = View.GONE
                } else if (!phonecallEntity!!.isEmpty()) {
                    Timber.d(phonecallEntity!![0].toString())
                    Timber.d(phonecallEntity!!.size.toString())
                    requireView().findViewById<TextView>(R.id.text).visibility = View.GONE
                    chatCallRecyclerview.visibility = View.VISIBLE
                    // Newest calls first
                    reverse = phonecallEntity!!.reversed()
                    // Replaces any earlier contents; deleteCallRecords also empties this list.
                    reverseArraylist.clear()
                    reverseArraylist.addAll(reverse!!)
                    // The fragment is passed as the click listener, so taps arrive in onItemClick.
                    chatCallAdapter =
                        ChatCallAdapter(context!!, reverseArraylist, this@ChatCallFragment)
                    chatCallRecyclerview.adapter = chatCallAdapter
                }

            }
        }

        val getPhoneCallDetail = GetPhoneCallDetail()
        getPhoneCallDetail.execute()
    }

    /**
     * The two branches differ only in the isVideoCall value they set before checkPermission.
     */
    override fun onItemClick(phonecall: PhoneCallEntity) {
        contact = phonecall
        // A stored true here blocks any new call; within this class only goToCall sets it.
        var call_in_progress = sharedPreferencesUtil.getBooleanPreferences("CALL_INPROGRESS")
        // Type 0 is a voice call and any other type is a video call, matching the types goToCall
        // stores: 0 for voice, 1 for video.
        if (phonecall.type == 0) {

            if (!call_in_progress) {
                isVideoCall = false

                checkPermission(phonecall)

            } else {
                Toast.makeText(
                    context, "Can't place a new call while you're already in a call", Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            if (!call_in_progress) {
                isVideoCall = true
                checkPermission(phonecall)

            } else {
                Toast.makeText(
                    context, "Can't place a new call while you're already in a call", Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    private fun gotoRoleActivity(contactModel: PhoneCallEntity) {

        // Voice calls skip this check here, but both paths meet the same check again in
        // callSendNotificationApi.
        if (!appUtil.isNetworkAvailable(_context)) {
            appUtil.showDialog(_context, resources.getString(R.string.strErrorMsg))
        } else {
            prepareNotificationModel(notificationParamsModel, isVideoCall, contactModel)
        }
    }

    /**
     * Stops at the first missing permission. If any is missing, it only asks for the whole set and
     * returns without placing the call.
     */
    private fun checkPermission(contactModel: PhoneCallEntity) {
        var granted = true
        for (per in PERMISSIONS) {
            if (!permissionGranted(per)) {
                granted = false
                break
            }
        }
        if (granted) {
            if (isVideoCall) {
                gotoRoleActivity(contactModel)
            } else {
                gotoVoiceCallActivity(contactModel)
            }
        } else {
            requestPermissions()
        }
    }

    private fun gotoVoiceCallActivity(contactModel: PhoneCallEntity) {

        // The call is blocked only when both fine and coarse location are denied; either one alone
        // is enough to continue. Example: coarse granted and fine denied makes the whole condition
        // false, so the call goes ahead.
        if (ActivityCompat.checkSelfPermission(
                _context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                _context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Runtime requests exist only from Android M on, so older versions skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), PERMISSION_REQ_CODE
                )
            }
            // Returns whether or not a request was made, so no call is placed in this pass.
            return
        }
        prepareNotificationModel(notificationParamsModel, isVideoCall, contactModel)
    }

    private fun requestPermissions() {
        // Asks through the host activity, so the result is delivered to the activity. The cast
        // requires _context to be an Activity.
        ActivityCompat.requestPermissions(_context as Activity, PERMISSIONS, PERMISSION_REQ_CODE)
    }


    private fun permissionGranted(permission: String?): Boolean {
        return (ContextCompat.checkSelfPermission(
            _context,
            permission!!
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Fills the shared request body, then asks for a call token; only a successful token reply
     * continues to callSendNotificationApi. Requires userDetailEntity to be loaded, since reading
     * an unset lateinit field throws even through ?.
     */
    private fun prepareNotificationModel(
        notificationParamsModel: NotificationParamsModel, is_video_call: Boolean,
        contactModel: PhoneCallEntity
    ) {
        sharedPreferencesUtil.getStringPreferences("token")

        val notify_title = userDetailEntity?.first_name + " " + userDetailEntity?.last_name
        notificationParamsModel.notificationRequest.title = notify_title
        notificationParamsModel.dataPass.title = notify_title

        var listUserId = ArrayList<String>()
        // A blank userId leaves the list empty. The get(0) and toInt calls below read it directly,
        // so placing a call relies on a non-blank, numeric userId.
        if (contactModel.userId.isNotEmpty() && (contactModel.userId.isNotBlank())) {
            listUserId.add(contactModel.userId!!)
        }
        notificationParamsModel.notificationRequest.userId = listUserId

        // Reads the field rather than is_video_call; on this path both hold the same value because
        // checkPermission branches on the field.
        if (isVideoCall) {
            notificationParamsModel.notificationRequest.message = "Incoming Video call"
            notificationParamsModel.dataPass.message = "Incoming Video call"
            // In the payload, type "2" marks video and "1" marks voice.
            notificationParamsModel.dataPass.type = "2"
        } else {
            notificationParamsModel.notificationRequest.message = "Incoming Voice call"
            notificationParamsModel.dataPass.message = "Incoming Voice call"
            notificationParamsModel.dataPass.type = "1"
        }
        // A null or blank picture sends an empty string, so no value from an earlier call is left
        // behind.
        if (userDetailEntity.file != null && (userDetailEntity.file!!.isNotBlank() && userDetailEntity.file!!.isNotEmpty())) {
            notificationParamsModel.dataPass.userProfileImage = userDetailEntity.file!!
        } else notificationParamsModel.dataPass.userProfileImage = ""

        // The signed-in user's id; it forms part of the channel name and becomes the token uid.
        var callerUserId = sharedPreferencesUtil.getIntPreferences("id")
        // Stores the contact's id, not the caller's, under this key.
        sharedPreferencesUtil.setIntPreferences(
            "Caller_User_Id",
            listUserId.get(0).toInt()
        )

        // Channel name used by both sides. For example, userId "42" and caller id 7 give
        // "LanneRo_42_7". goToCall passes it as the channel name and as the call id extra.
        val call_help_ID = "LanneRo_" + listUserId.get(0) + "_" + callerUserId.toString()

        // Fetch the Agora token for the call channel
        val agoraTokenModel = AgoraTokenModel()
        agoraTokenModel.appCertificate = "YOUR_AGORA_APP_CERTIFICATE"
        agoraTokenModel.appId = "YOUR_AGORA_APP_ID"
        agoraTokenModel.expirationTimeInSeconds = "100"
        // The token is requested for the same channel name that goToCall later joins.
        agoraTokenModel.channelName = call_help_ID
        agoraTokenModel.uid = callerUserId
        ApiCallManage(requireContext()).agoraToken(
            agoraTokenModel,
            object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    // Any reply other than APIDetailsModel is ignored, so setup stops without a
                    // message.
                    when (respSuccess) {
                        is APIDetailsModel -> {
                            // goToCall reads this token for both call types.
                            notificationParamsModel.dataPass.token = respSuccess.details
                            callSendNotificationApi(
                                notificationParamsModel,
                                is_video_call,
                                contactModel
                            )
                        }
                    }
                }

                override fun onApiFailure(respFail: Any?) {
                    // A null failure shows a generic message, and a String is shown only when
                    // ApiConsts.DEBUG is set. Other types show nothing.
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.instance,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()

                    } else if (respFail is String) {
                        if (ApiConsts.DEBUG) Toast.makeText(
                            LanneRoApplication.instance,
                            respFail as String?,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }


            }
        )


        // These run after agoraToken returns. callSendNotificationApi also rebuilds both fields
        // through the no-argument prepareNotificationModel, so the sent body carries them either
        // way.
        notificationParamsModel.dataPass.call_id = call_help_ID
        notificationParamsModel.dataPass.callUserId = callerUserId.toString()

    }

    /**
     * Rebuilds the request body from the fields, sends the call notification, and starts the call
     * on a successful reply; every other outcome only shows a message.
     */
    private fun callSendNotificationApi(
        notificationParamsModel: NotificationParamsModel,
        is_video_call: Boolean,
        contactModel: PhoneCallEntity
    ) {

        // Rewrites title, recipients, message, type, image and ids from contact and isVideoCall,
        // leaving dataPass.token as set by the token reply.
        prepareNotificationModel()


        if (!appUtil.isNetworkAvailable(_context)) {
            appUtil.showDialog(_context, resources.getString(R.string.strErrorMsg))
        } else {
            // Uses the stored login token as a bearer credential.
            val send_token = "Bearer " + sharedPreferencesUtil.getStringPreferences(
                "token"
            )
            apiInterface.sendNotification(send_token, notificationParamsModel)!!.enqueue(object :
                Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    Timber.d(response.body().toString() + "")
                    Timber.d(response.message().toString() + "")
                    // isSuccessful means a 2xx status.
                    if (response.isSuccessful) {

                        goToCall(contactModel)

                    } else {
                        // An error body can be read only once, so it is kept in a string and
                        // reused for parsing and logging.
                        val jsonObject = response.errorBody()!!.string()
                        // A 403 shows only the status code, before any body parsing.
                        if (response.code() == 403) {

                            Toast.makeText(
                                _context, response.code().toString(),
                                Toast.LENGTH_SHORT
                            ).show()

                        } else if (jsonObject.length > 0 && !jsonObject.isBlank()) {
                            val gsonBuilder = GsonBuilder()
                            val gson = gsonBuilder.create()
                            var apiErrorModel =
                                APIErrorModel()
                            // A body that does not parse as APIErrorModel is dropped without a
                            // message.
                            try {

                                apiErrorModel = gson.fromJson<Any>(
                                    jsonObject,
                                    APIErrorModel::class.java
                                ) as APIErrorModel
                                Toast.makeText(
                                    _context,
                                    apiErrorModel.errorMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: JsonParseException) {
                            }
                        } else {
                            Toast.makeText(
                                _context,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Timber.d(jsonObject)
                        Timber.d(response.errorBody().toString() + "")
                        Timber.d(response.message().toString() + "")


                    }
                }

                // Network or conversion failures land here; no call is started and CALL_INPROGRESS
                // stays unchanged.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Toast.makeText(
                        _context,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()

                    call.cancel()
                }
            })
        }
    }

    /**
     * Performs the same field setup as the three-argument version without the token request,
     * driven by contact and isVideoCall.
     */
    private fun prepareNotificationModel() {

        sharedPreferencesUtil.getStringPreferences("token")

        val notify_title = userDetailEntity?.first_name + " " + userDetailEntity?.last_name
        notificationParamsModel.notificationRequest.title = notify_title
        notificationParamsModel.dataPass.title = notify_title

        var listUserId = ArrayList<String>()
        if (contact.userId.isNotEmpty() && (contact.userId.isNotBlank())) {
            listUserId.add(contact.userId!!)
        }
        notificationParamsModel.notificationRequest.userId = listUserId

        if (isVideoCall) {
            notificationParamsModel.notificationRequest.message = "Incoming Video call"
            notificationParamsModel.dataPass.message = "Incoming Video call"
            notificationParamsModel.dataPass.type = "2"
        } else {
            notificationParamsModel.notificationRequest.message = "Incoming Voice call"
            notificationParamsModel.dataPass.message = "Incoming Voice call"
            notificationParamsModel.dataPass.type = "1"
        }
        if (userDetailEntity.file != null && (userDetailEntity.file!!.isNotBlank() && userDetailEntity.file!!.isNotEmpty())) {
            notificationParamsModel.dataPass.userProfileImage = userDetailEntity.file!!
        } else notificationParamsModel.dataPass.userProfileImage = ""

        var callerUserId = sharedPreferencesUtil.getIntPreferences("id")
        sharedPreferencesUtil.setIntPreferences(
            "Caller_User_Id",
            listUserId.get(0).toInt()
        )

        // Example: contact "42" with stored id 7 again gives "LanneRo_42_7", matching the channel
        // the token was requested for.
        val call_help_ID = "LanneRo_" + listUserId.get(0) + "_" + callerUserId.toString()

        notificationParamsModel.dataPass.call_id = call_help_ID
        notificationParamsModel.dataPass.callUserId = callerUserId.toString()

    }

    /**
     * Reads all stored user details in the background and keeps the first as the signed-in user.
     */
    fun getUserDetail() {

        class GetUserDetail : AsyncTask<Void?, Void?, List<UserDetailEntity>?>() {

            override fun doInBackground(vararg voids: Void?): List<UserDetailEntity>? {
                return DatabaseClient.getInstance(_context)!!.appDatabase!!
                    .userDetailDao()
                    .getAllData()

            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity>?) {
                super.onPostExecute(userDetailEntitylist)
                // Expects at least one stored row; later rows are ignored.
                userDetailEntity = userDetailEntitylist!![0]
                Timber.d(userDetailEntitylist.toString())
            }
        }

        val getUserDetail = GetUserDetail()
        getUserDetail.execute()
    }

    /**
     * Records the outgoing call and opens the matching call screen.
     */
    private fun goToCall(contactModel: PhoneCallEntity) {
        // Set only once a call really starts, so a refused permission or failed request leaves it false.
        sharedPreferencesUtil.setBooleanPreferences("CALL_INPROGRESS", true)

        var intentCall: Intent

        // Builds the log row from contact, the tapped row, using the current time in milliseconds
        // as a string.
        var phoneCallEntity = PhoneCallEntity()
        phoneCallEntity.profileImage = contact.profileImage
        phoneCallEntity.userId = contact.userId
        phoneCallEntity.time = System.currentTimeMillis().toString()
        phoneCallEntity.callType = 2//Outgoing Call
        phoneCallEntity.userName = contact.userName


        if (isVideoCall) {
            // 1 marks video, matching onItemClick's check where 0 means voice.
            phoneCallEntity.type = 1
             sharedPreferencesUtil.setIntPreferences("AddUserCountInCall", 2)
            var loginUserID = sharedPreferencesUtil.getIntPreferences("id")
            // Init engine configuration
            config().channelName = notificationParamsModel.dataPass.call_id
            // These values go into the EngineConfig held by the application object, so they are
            // shared beyond this fragment.
            config().loginUserID = loginUserID
            config().agoraToken = notificationParamsModel.dataPass.token
            intentCall = Intent(_context, LiveVideoCallActivity::class.java)
            intentCall.putExtra("isVideoCall",isVideoCall)
            intentCall.putExtra("videoId", notificationParamsModel.dataPass.call_id)
            intentCall.putExtra("key_client_role", 1)
        } else {
            phoneCallEntity.type = 0
            intentCall = Intent(_context, NotificationVoiceCallActivity::class.java)
            intentCall.putExtra("Notification Title", contact.userName)
            intentCall.putExtra("call id", notificationParamsModel.dataPass.call_id)
            intentCall.putExtra("USER_PROFILE_IMAGE", contactModel.profileImage)
            intentCall.putExtra("id", contactModel.userId)
            intentCall.putExtra("token", notificationParamsModel.dataPass.token)
            // Passes false for the received-call flag, since this side placed the call.
            intentCall.putExtra("Is Receive Call", false)

        }
        // The row is saved before the screen opens; this method does not reload the list shown
        // here.
        appUtil.saveToPhoneCallRoomDatabase(_context, phoneCallEntity)
        startActivity(intentCall)
    }

    fun application(): LanneRoApplication {
        // requireActivity throws if the fragment is detached, and the cast needs the app's
        // Application to be LanneRoApplication.
        return requireActivity().application as LanneRoApplication
    }

    fun config(): EngineConfig {
        // Returns the engine settings held by the application, so values set in goToCall remain
        // for later readers.
        return application().mGlobalConfig
    }

    /**
     * Empties only the shown list and removes no database rows. It needs chatCallAdapter, which
     * exists only after a load that found calls.
     */
    fun deleteCallRecords() {
        reverseArraylist.clear()
        chatCallAdapter!!.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.text).visibility = View.VISIBLE
    }

}
