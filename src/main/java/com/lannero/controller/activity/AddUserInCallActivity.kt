/*
 * Shows the signed-in user's friends, filtered by a search box, and sends a call notification to
 * the friend chosen. Startup reads the call type from the extras, stores the FCM token as deviceId
 * and loads the friend list. checkPermission starts the send path, which runs through getLocation,
 * getUserDetail and callSendNotificationApi; on success that path counts the added user and closes
 * the screen. A 403 on either request goes to callGetTokenApi, which logs in again with the stored
 * credentials and, by its type argument, reruns the friend list (1) or the send path (2).
 * retryingAfterLogin is set before that rerun and cleared by the next response, so a 403 right
 * after a re-login shows the error instead of looping.
 */
package com.lannero.controller.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicomkit.api.conversation.Message
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.adapters.AddUserRVAdapter
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.model.ContactModel
import com.lannero.model.apiparamsmodel.NotificationParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Lists the signed-in user's friends so one can be invited into the current call. A 403 from the
 * API leads to a fresh token, then one retry.
 */
class AddUserInCallActivity : AppCompatActivity() {
    lateinit var imgBack: ImageView
    lateinit var contactAllFriendsRV: RecyclerView
    lateinit var searchView: EditText
    /**
     * Read from the "isVideoCall" extra in onCreate; it decides whether callId is read.
     */
    var isVideoCall = false
    /**
     * Read from the "is_Send_Message" extra; it is only checked when isVideoCall is false.
     */
    var isSendMessage = false
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    private lateinit var allFriendsRVAdapter: AddUserRVAdapter

    /**
     * Each of these must be granted before checkPermission starts the send path; the same array is
     * passed to the runtime request.
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Matched in onRequestPermissionsResult so that results from other requests are ignored.
     */
    private val PERMISSION_REQ_CODE = 124

    private var appUtil = AppUtil()
    /**
     * Written by getLocation as strings and joined as "lat/long" into the login body in
     * callGetTokenApi.
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    private var gpsTracker: Gps? = null

    /**
     * Filled from the "videoId" extra for video calls only, then copied into dataPass.call_id for
     * every notification sent.
     */
    var callId = ""

    /**
     * Starts as a blank placeholder that callGetTokenApi's blank check keeps out of the login body
     * until the FCM callback in onCreate replaces it.
     */
    private var deviceId: String = " "
    /**
     * Set by callGetTokenApi just before it reruns a request, and read then cleared by the next
     * friend-list or notification response.
     */
    private var retryingAfterLogin = false

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this screen is shown during a call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_add_user_in_call)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The extras bundle is required; starting the activity without extras throws here.
        val bundle = intent.extras!!
        isVideoCall = bundle.getBoolean("isVideoCall")

        val bundle1 = intent.extras!!
        isSendMessage = bundle1.getBoolean("is_Send_Message")

        if (isVideoCall) {
            val bundle2 = intent.extras!!
            // When the "videoId" key is absent, this falls back to a one-space string.
            callId = bundle2.getString("videoId", " ")
        } else if (isSendMessage) {
            val bundle2 = intent.extras!!
            val message = bundle2["Message_Data"] as Message
        }


        // The token arrives asynchronously and may land after getAllFriendsApiCall has been sent,
        // so an early re-login can go out without a deviceId.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            deviceId = task.result.toString()

            // Save and log
            val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.instance)
            sharedPreferencesUtil.setStringPreferences("deviceId", deviceId)
            Timber.d("deviceId==> $deviceId")
        }

        imgBack = findViewById(R.id.imgBack)
        searchView = findViewById(R.id.searchView)

        imgBack.setOnClickListener { finish() }
        contactAllFriendsRV = findViewById(R.id.ContactAllFriendsRV)
        // Replaces the AppUtil created at field init; both are used the same way.
        appUtil = AppUtil()
        apiClient = ApiClient()
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)

        sharedPreferencesUtil = SharedPreferencesUtil(this)

        // Started before the search listener is attached; the adapter exists only after this
        // request succeeds.
        getAllFriendsApiCall()

        searchView.addTextChangedListener(object : TextWatcher {
            @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing before the first successful friend-list response is ignored, because the
                // adapter is only assigned in that callback.
                if (::allFriendsRVAdapter.isInitialized) {
                    allFriendsRVAdapter.getFilter()!!.filter(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun checkPermission(id: Int) {
        // All three permissions must be granted; the first missing one stops the check and
        // triggers the request.
        var grant = true
        for (permission in PERMISSIONS) {
            if (!permissionGranted(permission)) {
                grant = false
                break
            }
        }
        if (grant) {
            // Type 2 leads getLocation to getUserDetail, which sends the notification to the
            // friend id. The video flag is passed as true here whatever isVideoCall holds.
            getLocation(2, true, id)
        } else {
            // After the request, onRequestPermissionsResult does not resume the send path, so the
            // user has to trigger checkPermission again.
            requestPermissions()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun permissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQ_CODE)
    }

    /*
     * get my all friend list
     * */
    @SuppressLint("NotifyDataSetChanged")
    private fun getAllFriendsApiCall() {
        // Without a network, only a dialog is shown and no request is made.
        if (!appUtil.isNetworkAvailable(this@AddUserInCallActivity)) {
            appUtil.showDialog(
                this@AddUserInCallActivity,
                resources.getString(R.string.strErrorMsg)
            )
        } else {
            // Authorizes with the token stored by login or by callGetTokenApi, sent as "Bearer
            // <token>".
            val call =
                apiInterface!!.getAllLoggedUserFriendList(token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences(
                    "token"
                ))

            call!!.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                override fun onResponse(
                    call: Call<FriendRequestSendReceiveModel>,
                    response: Response<FriendRequestSendReceiveModel>
                ) {
                    // Takes the flag and clears it at once, so only this response counts as the
                    // one after a re-login.
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    Timber.d("${response.body()}")
                    Timber.d("${response.message()}")
                    if (response.isSuccessful) {

                        Timber.d("${response.body()}")
                        val model = response.body()!!
                        val contactModelArrayList =
                            ArrayList<ContactModel>()
                        var tempContactModel: ContactModel
                        // An empty details list still falls through and installs an empty adapter.
                        if (model.details.size != 0) {
                            val chatUserId =
                                sharedPreferencesUtil!!.getIntPreferences(
                                    "id"
                                )
                            for (i in 0 until model.details.size) {
                                tempContactModel = ContactModel()

                                // Each friendship record holds both sides, and the side that is
                                // not the signed-in user is listed. Example: with a stored id of
                                // 7, user.id 7 and friendUser.id 12, contact 12 is shown; if
                                // user.id is 12, the else branch lists that user instead.
                                if (chatUserId == model.details[i].user.id) {
                                    tempContactModel.contactName = (
                                        "${
                                            model.details[i].friendUser.first_name
                                        } ${model.details[i].friendUser.last_name}"
                                    )
                                    tempContactModel.isEmail = false
                                    // Becomes empty when the friend has no file or the file name
                                    // is blank.
                                    tempContactModel.contactPhotoUri =
                                        if (model.details[i].friendUser.file != null && !model.details[i].friendUser.file!!.fileName.isBlank() && model.details[i].friendUser.file!!.fileName.isNotEmpty()) model.details[i].friendUser.file!!.fileName else ""

                                    tempContactModel.chatUserId =
                                        model.details[i].friendUser.id.toString()
                                    tempContactModel.isLanneRoFriends = true
                                } else {

                                    tempContactModel.contactName =
                                        "${model.details[i].user.first_name} ${
                                            model.details[i].user.last_name
                                        }"
                                    tempContactModel.isEmail = false
                                    tempContactModel.contactPhotoUri =
                                        if (model.details[i].user.file != null && !model.details[i].user.file!!.fileName.isBlank() && model.details[i].user.file!!.fileName.isNotEmpty()) model.details[i].user.file!!.fileName else ""

                                    tempContactModel.chatUserId =
                                        model.details[i].user.id.toString()
                                    tempContactModel.isLanneRoFriends = true
                                }
                                contactModelArrayList.add(tempContactModel)
                            }
                        }
                        // A new adapter replaces the old one on every successful load, including
                        // the reload after a re-login, so any search filter typed earlier is
                        // dropped.
                        allFriendsRVAdapter =
                            AddUserRVAdapter(
                                contactModelArrayList
                            )
                        contactAllFriendsRV.adapter = allFriendsRVAdapter
                    } else {
                        // The error body is read into a string once here so that it can be shown
                        // below.
                        val responseBody = response.errorBody()!!.string()

                        // A 403 goes through getLocation with type 1, which calls callGetTokenApi.
                        // On success, that reloads this friend list. A 403 after that new login
                        // shows the error instead.
                        if (response.code() == 403 && !afterLogin) {
                            getLocation(1, false, 0)
                        } else {


                            // The raw server text is shown as-is; a blank body falls back to the
                            // generic message.
                            if (responseBody.isNotEmpty() && responseBody.isNotBlank()) {
                                Toast.makeText(this@AddUserInCallActivity, responseBody, Toast.LENGTH_SHORT).show()

                            } else {
                                Toast.makeText(this@AddUserInCallActivity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        }


                        Timber.d("${response.errorBody()!!.string()}")
                        Timber.d("${response.errorBody()}")
                        Timber.d("${response.message()}")
                    }
                }

                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                    Toast.makeText(
                        this@AddUserInCallActivity,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Network or parse failures only show a generic toast, and nothing is retried.
                    call.cancel()
                }
            })
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun getLocation(type: Int, is_video_call: Boolean, id: Int) {

        // A new Gps tracker is made on every call, so the coordinates are read fresh each time.
        gpsTracker = Gps(this@AddUserInCallActivity)
        // If location is unavailable, only the settings alert is shown, and neither the token
        // request nor the notification goes out.
        if (gpsTracker!!.canGetLocation()) {
            val mLatitude = gpsTracker!!.latitude
            val mLongitude = gpsTracker!!.longitude

            // Stored in the fields so that a later callGetTokenApi can send them as the login
            // location.
            latestLatitude = mLatitude.toString()
            latestLongtitude = mLongitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")

            val latitude = mLatitude.toString()
            val longitude = mLongitude.toString()

            // Type 2 continues to the notification send; any other type, here only 1, requests a
            // new token first.
            if (type == 2) {
                getUserDetail(is_video_call, id)
            } else {
                callGetTokenApi(
                    type,
                    is_video_call,
                    id
                )
            }
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }
    }

    // Get Database Data
    private fun getUserDetail(is_video_call: Boolean, id: Int) {
        // Reads the stored user rows on a background thread; onPostExecute then builds and sends
        // the notification on the main thread.
        class GetUserDetail(private val id: Int,
                            private val is_video_call: Boolean) :
            AsyncTask<Void?, Void?, List<UserDetailEntity>>() {
            override fun doInBackground(vararg voids: Void?): List<UserDetailEntity> {
                return DatabaseClient.getInstance(this@AddUserInCallActivity)
                    .appDatabase!!
                    .userDetailDao()
                    .getAllData()
            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity>) {
                super.onPostExecute(userDetailEntitylist)
                val userDetailEntity: UserDetailEntity
                val notificationModel: NotificationParamsModel
                // The first stored row is used as the caller, so the table must hold at least one
                // row.
                userDetailEntity = userDetailEntitylist[0]
                Timber.d(userDetailEntitylist.toString())

                // The names are joined with no separator, for example "Ann" and "Lee" give
                // "AnnLee".
                val tittle =
                    "${userDetailEntity.first_name}${userDetailEntity.last_name}"

                // Both notificationRequest and dataPass get the same title and message; dataPass
                // also carries the type, image and ids.
                notificationModel = NotificationParamsModel()
                notificationModel.notificationRequest!!.title = tittle
                notificationModel.dataPass.title = tittle


                val arrayList =
                    ArrayList<String>()
                // The recipient id is added only when the stored user's userId is positive;
                // otherwise the recipient list stays empty.
                if (userDetailEntity.userId > 0) {
                    arrayList.add(id.toString())
                }
                notificationModel.notificationRequest!!.userId = arrayList
                // dataPass.type is "2" for a video call and "1" for a voice call.
                if (is_video_call) {
                    notificationModel.notificationRequest!!.message = "Incoming Video call"
                    notificationModel.dataPass.message = "Incoming Video call"
                    notificationModel.dataPass.type = "2"
                } else {
                    notificationModel.notificationRequest!!.message = "Incoming Voice call"
                    notificationModel.dataPass.message = "Incoming Voice call"
                    notificationModel.dataPass.type = "1"
                }
                // Falls back to an empty image string when the stored file is null or blank.
                if (userDetailEntity.file != null && !userDetailEntity.file.isNullOrBlank() && !userDetailEntity.file.isNullOrEmpty() && userDetailEntity.file!!.isNotEmpty()) {
                    notificationModel.dataPass.userProfileImage =
                        userDetailEntity.file!!
                } else {
                    notificationModel.dataPass.userProfileImage =
                        ""
                }

                // This shadows the recipient id parameter: callUserId is the signed-in user's own
                // id from preferences, while the recipient id is already in the userId list.
                val id = sharedPreferencesUtil!!.getIntPreferences("id")
                notificationModel.dataPass.call_id = callId
                notificationModel.dataPass.callUserId = id.toString()
                callSendNotificationApi(notificationModel, is_video_call)
            }
        }

        val getUserDetail = GetUserDetail(id, is_video_call)
        getUserDetail.execute()
    }

    private fun callSendNotificationApi(notificationParamsModel: NotificationParamsModel,
                                        is_video_call: Boolean) {
        if (!appUtil.isNetworkAvailable(this@AddUserInCallActivity)) {
            appUtil.showDialog(
                this@AddUserInCallActivity,
                resources.getString(R.string.strErrorMsg)
            )
        } else {

            /*api interface method to send the call notification*/
            val call =
                apiInterface!!.sendNotification(token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences(
                    "token"
                ), notification = notificationParamsModel)
            // The progress dialog is hidden in both onResponse and onFailure.
            appUtil.showprogressAlertDialog(
                this@AddUserInCallActivity,
                resources.getString(R.string.please_wait)
            )
            call!!.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    Timber.d("${response.body()}")
                    Timber.d("${response.message()}")
                    if (response.isSuccessful) {
                        // A stored count of 2 becomes 3 before the screen closes, so each
                        // successful invite adds one.
                        val countAddUserInCall = sharedPreferencesUtil!!.getIntPreferences(
                            "AddUserCountInCall"
                        )
                        sharedPreferencesUtil!!.setIntPreferences(
                            "AddUserCountInCall",
                            countAddUserInCall + 1
                        )
                        finish()
                    } else {
                        val responseBody = response.errorBody()!!.string()
                        // Only a 403 that does not come right after a re-login leads to a token
                        // refresh; every other error shows a message.
                        if (response.code() == 403 && !afterLogin) {
                            // Shows the bare status code as the toast text before the token
                            // request starts.
                            Toast.makeText(applicationContext, response.code().toString(), Toast.LENGTH_SHORT).show()
                            // A 403 requests a new token with type 2, using the first recipient
                            // id. On success, the flow returns through getLocation and
                            // getUserDetail and sends the notification again. A 403 after that
                            // new login shows the error instead.
                            callGetTokenApi(2, is_video_call, notificationParamsModel.notificationRequest!!.userId[0].toInt())
                        } else {
                            if (responseBody.isNotEmpty() && responseBody.isNotBlank()) {
                                // The body is parsed as APIErrorModel; if parsing fails, no toast
                                // is shown.
                                val gson = GsonBuilder().create()
                                var errorModel = APIErrorModel()
                                try {
                                    errorModel = gson.fromJson(responseBody, APIErrorModel::class.java)
                                    Toast.makeText(this@AddUserInCallActivity, errorModel.errorMessage, Toast.LENGTH_LONG).show()
                                } catch (e: JsonParseException) {
                                }
                            } else {
                                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        }

                        Timber.d("${response.errorBody()!!.string()}")
                        Timber.d("${response.errorBody()}")
                        Timber.d("${response.message()}")
                    }

                    // Runs after both the success and the error branch.
                    appUtil.hideprogressAlertDialog(this@AddUserInCallActivity)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    appUtil.hideprogressAlertDialog(this@AddUserInCallActivity)
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
        }
    }

    // Authentication token call
    fun callGetTokenApi(type: Int, is_video_call: Boolean, id: Int) {
        // Uses its own SharedPreferencesUtil on this activity, separate from the field.
        val sharedPreferencesUtil = SharedPreferencesUtil(this@AddUserInCallActivity)
        val userModel = UserModel()

        var password = ""
        // The stored password is decrypted for the login body; if decryption fails, it falls back
        // to an empty password.
        try {
            val encrypted = sharedPreferencesUtil.getStringPreferences("Password_Encrypted")
            password = PasswordEncryptDecrypt.decrypt(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
            password = ""
        }
        userModel.password = password

        // A stored email is required, or this throws.
        val UserEmailId = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        userModel.userName = UserEmailId
        // The device id is sent only once the FCM callback has replaced the blank placeholder.
        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            userModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")

        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")

        userModel.appVersion = "2.1.21"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        // Sent as "latitude/longitude", for example "12.5/77.1"; both parts stay empty if
        // getLocation has not read a position yet.
        userModel.location = "$latestLatitude/$latestLongtitude"


        // A separate client is built here rather than using the activity's apiInterface field.
        val apiClient = ApiClient()
        val apiInterface = apiClient.client!!.create(ApiInterface::class.java)


        var token = ""

        val call = apiInterface.getToken(userModel)
        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(call: Call<TokenResponseModel?>?, response: Response<TokenResponseModel?>) {
                // Only a 200 counts; any other status, including other 2xx codes, goes to the
                // error toast.
                if (response.isSuccessful && response.code() == 200) {
                    val loginResponse = response.body()!!
                    token = loginResponse.jwt
                    // The new token replaces the stored one, so the rerun request below sends it.
                    sharedPreferencesUtil.setStringPreferences(
                        "token",
                        token
                    )

                    // Set before the rerun so that a 403 in that rerun shows the error instead of
                    // logging in again.
                    retryingAfterLogin = true
                    if (type == 1) {
                        getAllFriendsApiCall()
                    } else if (type == 2) {
                        // Goes back through getLocation, which reads the location again and then
                        // rebuilds the notification in getUserDetail.
                        getLocation(type, is_video_call, id)
                    }
                } else {
                    // Shows the status code and the error body object in the toast; nothing is
                    // retried.
                    Toast.makeText(this@AddUserInCallActivity, "error code ${response.code()} \n ${response.errorBody()}",Toast.LENGTH_SHORT).show();
                }
            }

            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                // Hides the progress dialog that the send path may still show.
                appUtil.hideprogressAlertDialog(this@AddUserInCallActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQ_CODE) {
            var granted = true
            for (result in grantResults) {
                // Every result must be granted; an empty result array leaves granted true, so no
                // toast is shown.
                granted = granted and (result == PackageManager.PERMISSION_GRANTED)
            }
            // A refusal only shows a toast, and a grant does not start the send path either.
            if (!granted) {
                Toast.makeText(this@AddUserInCallActivity, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show()
            }
        }
    }
}
