/*
 * Shows the friend requests this user has sent, loaded from the API with the stored bearer token
 * and listed newest first. onAttach keeps the context, onCreateView builds the helpers and views,
 * onViewCreated wires pull-to-refresh and starts the first load, and onResume reloads when a
 * shared flag is set. A 403 on the list starts a re-login chain: fetch the FCM token, read the GPS
 * position, post the stored credentials to the token endpoint, save the new JWT and load the list
 * again. The retryingAfterLogin flag links these steps, so a 403 right after a fresh login shows
 * an error and does not start the chain again.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.lannero.R
import com.lannero.controller.adapters.SendFriendRequestAdapter
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.AppConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SendFriendRequestFragment : Fragment() {

    private lateinit var notificationRecyclerview: RecyclerView
    lateinit var notificationAdapter: SendFriendRequestAdapter
    var appUtil: AppUtil? = null
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var gpsTracker: Gps? = null
    private val PERMISSION_REQ_CODE = 31
    private lateinit var swipeContainer: SwipeRefreshLayout
    /**
     * Filled as strings by getLocation and later joined into the "lat/long" location sent in
     * callGetTokenApi; both stay empty until getLocation has found a position.
     */
    var latestLatitude: String = ""
    var latestLongtitude: String = ""
    /**
     * Set to true only just before the reload that follows a new login; each list response reads
     * it once and then clears it.
     */
    private var retryingAfterLogin = false
    /**
     * Starts as a single space, and callGetTokenApi only sends non-blank values, so this default
     * is never sent; the FCM token step overwrites it.
     */
    var deviceId: String = " "


    /**
     * Set in onAttach, which runs before onCreateView; almost every method dereferences it with
     * !!, so they need the fragment to be attached.
     */
    protected var contextActivity: Context? = null

    var friendRequestSendReceiveModel: FriendRequestSendReceiveModel? = FriendRequestSendReceiveModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_send_friend_request, container, false)
        // The helpers are created here rather than at construction, since SharedPreferencesUtil
        // needs the context that onAttach stored.
        appUtil = AppUtil()
        apiClient= ApiClient()
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(contextActivity)
        notificationRecyclerview = view.findViewById(R.id.notificationRecyclerview) as RecyclerView
        swipeContainer = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh passes false because the swipe spinner already shows progress, so no
        // modal dialog is opened.
        swipeContainer.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                getAllSentFriendRequest(false)
            }
        })
        getAllSentFriendRequest(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextActivity = context
    }

    /**
     * isSwipe set to true means a modal progress dialog is shown before the request and hidden in
     * both callbacks; the first load, resume reloads and post-login reloads pass true, while
     * pull-to-refresh passes false. With no network only a dialog is shown and no request is made.
     */
    internal fun getAllSentFriendRequest(isSwipe:Boolean) {
        if (!appUtil!!.isNetworkAvailable(contextActivity!!)) {
            var strErrorMsg = resources.getString(R.string.strErrorMsg)
            appUtil!!.showDialog(contextActivity!!, strErrorMsg)
        } else {
            // The stored JWT is sent as "Bearer <token>"; callGetTokenApi replaces this preference
            // after a re-login.
            var token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val observable: Call<FriendRequestSendReceiveModel>? =
                apiInterface!!.getAllSentFriendRequest(token)
            if (isSwipe) {
                appUtil!!.showprogressAlertDialog(
                    contextActivity as Activity,
                    resources.getString(R.string.please_wait)
                )
            }
            observable!!.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(
                    call: Call<FriendRequestSendReceiveModel>?,
                    response: Response<FriendRequestSendReceiveModel>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    // The swipe spinner is stopped on every response, whatever its status code.
                    swipeContainer.isRefreshing = false
                    // The flag is copied and cleared first, so only this one response treats
                    // itself as the post-login retry.
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    if (response.isSuccessful) {
                        friendRequestSendReceiveModel = response.body()
                        // Sorts ascending by createdAt and then reverses, giving newest first:
                        // times 1, 3, 2 sort to 1, 2, 3 and reverse to 3, 2, 1.
                        friendRequestSendReceiveModel!!.details.sortWith(Comparator { model1, model2 ->
                            when {
                                model1.createdAt < model2.createdAt -> -1
                                model1.createdAt == model2.createdAt -> 0
                                else -> 1
                            }
                        })

                        friendRequestSendReceiveModel!!.details.reverse()
                        // A new adapter is built on each successful load, replacing the whole list
                        // shown.
                        notificationAdapter = SendFriendRequestAdapter(
                            contextActivity!!,
                            friendRequestSendReceiveModel!!.details
                        )
                        notificationRecyclerview.setAdapter(notificationAdapter)
                    } else {

                        // The error body is read once, up front, and the branches below choose a
                        // message from it.
                        val errJsonString = response.errorBody()!!.string()
                        // A 403 starts a re-login chain: fetch the FCM token, then getLocation,
                        // then callGetTokenApi, which saves a new token and reloads this list. A
                        // 403 after that new login shows the error instead.
                        if (response.code() == 403 && !afterLogin) {
                            val toastforSessionExp = Toast.makeText(contextActivity!!,  response.code().toString(), Toast.LENGTH_SHORT)
                            toastforSessionExp.show()
                            // Even if the FCM token cannot be fetched, the chain still moves on to
                            // getLocation, and deviceId keeps whatever value it had before.
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(object : OnCompleteListener<String?> {
                                override fun onComplete(task: Task<String?>) {
                                    if (!task.isSuccessful) {
                                        Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                                        getLocation()
                                        return
                                    }
                                    // Get new FCM registration token
                                    deviceId = task.result.toString()

                                    // The token is also saved in application-level preferences
                                    // under "deviceId", independent of this fragment's context.
                                    SharedPreferencesUtil(LanneRoApplication.getInstance() as Context)
                                        .setStringPreferences("deviceId", deviceId)

                                    Timber.d("deviceId==> " + deviceId)
                                    getLocation()
                                }
                            })
                        } else if (errJsonString.isNotEmpty() && !errJsonString.isBlank()) {
                            val gson = GsonBuilder().create()
                            var errObj = APIErrorModel()
                            try {
                                errObj = gson.fromJson(errJsonString, APIErrorModel::class.java)
                                val toast = Toast.makeText(
                                    contextActivity!!,
                                    errObj.errorMessage,
                                    Toast.LENGTH_LONG
                                )
                                toast.show()
                            } catch (e: IOException) {
                            } catch (e: JsonSyntaxException) {
                                //Handle a malformed json response
                            }
                        } else {
                            val toast = Toast.makeText(
                                contextActivity!!,
                                contextActivity!!.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }

                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                    // The dialog is hidden only when this call showed it, matching the isSwipe
                    // check before the request.
                    if (isSwipe) {
                        appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)
                    }
                }

                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable?) {
                    // Returns early once the fragment is detached, before it touches views or the
                    // context.
                    if (!isAdded) return
                    swipeContainer.isRefreshing = false
                    if (isSwipe) {
                        appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)
                    }
                    val toast = Toast.makeText(
                        contextActivity!!,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * If the Gps helper can supply a position, it stores it and continues the re-login with
     * callGetTokenApi. If not, it only shows the settings alert, and the chain ends here with no
     * new token and no reload.
     */
    fun getLocation() {

        gpsTracker = Gps(contextActivity)
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.getLatitude()
            val longitude = gpsTracker!!.getLongitude()

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()

            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            latitude.toString() + "\n" + longitude
            callGetTokenApi()
        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Logs in again with the stored credentials and device details; on a 200 it saves the new JWT
     * and reloads the list through the post-login retry path.
     */
    fun callGetTokenApi() {
        appUtil!!.showprogressAlertDialog(contextActivity!! as Activity, resources.getString(R.string.please_wait))
        val sharedPreferencesUtil: SharedPreferencesUtil? = SharedPreferencesUtil(contextActivity!!)
        val user = UserModel()
        var userPassword = ""
        // If decryption throws, the stack trace is printed, the password stays an empty string and
        // the login request is still sent.
        try {
            userPassword =
                PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil!!.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        user.password = userPassword
        user.userName = sharedPreferencesUtil!!.getStringPreferences("UserEmailId")!!
        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            user.deviceId = deviceId
            Timber.e("deviceId==> " + deviceId)
        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
        user.appVersion = "2.1.21"
        user.platform = resources.getString(R.string.platform)
        user.deviceName = android.os.Build.MODEL
        user.deviceVersion = android.os.Build.VERSION.RELEASE
        // Sent as "latitude/longitude", for example 12.5 and 77.25 give "12.5/77.25"; if
        // getLocation never stored a position this is just "/".
        user.location = "$latestLatitude/$latestLongtitude"
        var token = ""
        val apiClient = ApiClient()
        val apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
        apiInterface.getToken(user)!!.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>
            ) {
                // Only a 200 counts as success here; any other successful 2xx code goes to the
                // error branch.
                if (response!!.isSuccessful && response!!.code() == 200) {
                    val body = response!!.body()
                    token = body!!.jwt!!
                    sharedPreferencesUtil!!.setStringPreferences("token", token)
                    appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)
                    // The flag is set before the reload, so if that reload also gets a 403 it
                    // shows an error instead of starting another login.
                    retryingAfterLogin = true
                    getAllSentFriendRequest(true)

                } else {
                    // The toast shows the HTTP code followed by the errorBody object itself, not
                    // its text.
                    val toast = Toast.makeText(
                        contextActivity!!,
                        "error code " + response!!.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)
                }
            }

            override fun onFailure(call: Call<TokenResponseModel>, throwable: Throwable) {
                // The progress dialog opened at the start of callGetTokenApi is closed on failure
                // as well as on both response branches.
                appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)
                val toast = Toast.makeText(
                    contextActivity!!,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                toast.show()
                call.cancel()
            }
        })


    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload, so each time another screen sets it there is
        // exactly one reload.
        if(AppConsts.isSentRequest) {
            AppConsts.isSentRequest=false
            getAllSentFriendRequest(true)
        }
    }
}
