/*
 * Loads the friend requests the signed-in user has received and shows them newest-first in a
 * RecyclerView, and sends accept/reject calls for single requests on behalf of the adapter. Both
 * API calls send the bearer token kept under the "token" preference. On a 403 while tokenRetried
 * is false, each call starts the same chain: fetch the FCM registration token, read the GPS
 * position in getLocation, post stored credentials to getToken in callGetTokenApi, save the
 * returned JWT, then repeat the original call. The holder-taking overloads of getLocation and
 * callGetTokenApi carry the accept/reject arguments through this chain. tokenRetried is shared by
 * both flows, so a refreshed call that gets 403 again shows an error instead of looping.
 */
package com.lannero.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.adapters.ReceiveFriendRequestAdapter
import com.lannero.model.NotificationModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

import java.io.IOException
import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ReceiveFriendRequestFragment : Fragment() {

    /**
     * Used for the network check, the blocking progress dialog and the no-network dialog.
     */
    var appUtil: AppUtil? = null
    private var notificationarraylist: ArrayList<NotificationModel>? = null
    private var messageList: ArrayList<String>? = null
    private var nameList: ArrayList<String>? = null
    private lateinit var notificationRecyclerview: RecyclerView
    /**
     * Set in onAttach, which runs before onCreateView. Every method dereferences it with !!, so
     * each one needs the fragment to be attached.
     */
    protected var contextActivity: Context? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var gpsTracker: Gps? = null
    /**
     * Matched in onRequestPermissionsResult to pick out this fragment's location request.
     */
    private val PERMISSION_REQ_CODE = 31
    /**
     * Set to true when a 403 starts a token refresh. It is reset on any success or on a non-403
     * error. A refreshed call that fails with 403 again goes to the error branch, which resets it.
     */
    private var tokenRetried = false

    private lateinit var swipeContainer: SwipeRefreshLayout
    /**
     * Latitude and longitude are kept as strings, filled by getLocation and joined as "lat/long"
     * in the token request.
     */
    var latestLatitude = ""
    var latestLongtitude = ""
   /**
    * Starts blank, so callGetTokenApi leaves user.deviceId unset until an FCM token has been
    * stored here.
    */
   var deviceId = " "
    lateinit var notificationAdapter: ReceiveFriendRequestAdapter
    /**
     * Each successful fetch appends the received items here. The adapter is given the response
     * list, not this one.
     */
    var details= ArrayList<FriendRequestSendReceiveModel.detailsModel>()

    /**
     * Builds the API client and preference helper here. This works because contextActivity was
     * already set by onAttach.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_receive_friend_request, container, false)
        appUtil = AppUtil()
        apiClient = ApiClient()
        apiInterface = apiClient?.client!!.create(com.lannero.util.interfaces.ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(contextActivity)

        swipeContainer = root.findViewById(R.id.swipeContainer)
        notificationRecyclerview = root.findViewById<View>(R.id.notificationRecyclerview) as RecyclerView
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks only when both fine and coarse location are denied, on API 23 and up. The fetch
        // below does not wait for the answer. A grant triggers a second fetch from
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(contextActivity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(contextActivity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQ_CODE)
        }

        // Passing true shows the blocking progress dialog. The swipe listener passes false because
        // SwipeRefreshLayout shows its own spinner.
        getAllReceivedFriendRequest(true)
        swipeContainer.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getAllReceivedFriendRequest(false)
            }
        })
    }

    /**
     * Only grantResults[0] is checked, which is fine location because it comes first in the
     * requested array. An empty result, as when the request is interrupted, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQ_CODE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getAllReceivedFriendRequest(true)
                    } else {
                        Toast.makeText(context, "Please allow permission.", Toast.LENGTH_LONG).show()
                    }
                    return
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contextActivity = context
    }

    /**
     * Checks the network, sends the received-requests call and, on success, rebuilds the adapter.
     * A 403 hands control to the token-refresh chain (getLocation then callGetTokenApi), which
     * calls this method again with isSwipe true.
     */
    internal fun getAllReceivedFriendRequest(isSwipe: Boolean) {
        if (appUtil?.isNetworkAvailable(contextActivity!!)!!) {

            // The token is read on every call, so a JWT saved by callGetTokenApi is picked up by
            // the retry.
            val strAuthToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val call = apiInterface!!.getAllReceivedFriendRequest(strAuthToken)
            if(isSwipe){
                appUtil?.showprogressAlertDialog(contextActivity as Activity, resources.getString(R.string.please_wait))
            }
            call!!.enqueue(object : Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(call: Call<FriendRequestSendReceiveModel>, response: Response<FriendRequestSendReceiveModel>) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())

                    if (response.isSuccessful) {

                        swipeContainer.isRefreshing = false
                        tokenRetried = false
                        val mListResume = response.body()!!
                        // Copies each item into the details field before the response list is
                        // reordered.
                        for(model in mListResume.details){
                            details.add(model)
                        }
                        // Sorts ascending by createdAt, then reverse() flips it to newest first.
                        // For example, createdAt values 3, 1, 2 sort to 1, 2, 3 and end as 3, 2,
                        // 1.
                        mListResume.details.sortWith(Comparator { o1, o2 ->
                            val id1 = o1.createdAt
                            val id2 = o2.createdAt

                            when {
                                id1 < id2 -> -1
                                id1 == id2 -> 0
                                else -> 1
                            }
                        })
                        mListResume.details.reverse()
                        // A new adapter is made on every fetch. It gets this fragment so that it
                        // can call acceptRejectRequestApiCall.
                        notificationAdapter = ReceiveFriendRequestAdapter(contextActivity!!, mListResume.details, this@ReceiveFriendRequestFragment)
                        notificationRecyclerview.adapter = notificationAdapter
                    } else {
                        val elStr = response.errorBody()!!
                        // The error body is read into a string here, before either branch uses it.
                        val errormsg: String = elStr.string()
                        // Only the first consecutive 403 starts a refresh. A later one falls
                        // through to the error branch below.
                        if (response.code() == 403 && !tokenRetried) {
                            tokenRetried = true
                            Toast.makeText(contextActivity!!, response.code().toString(), Toast.LENGTH_SHORT).show()
                            val fmc = FirebaseMessaging.getInstance()
                            // getLocation runs whether or not the FCM token is fetched. On failure
                            // the previous deviceId is kept for the token request.
                            fmc.token.addOnCompleteListener(OnCompleteListener<String> { task ->
                                if (!task.isSuccessful) {
                                    Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                                    getLocation()

                                    return@OnCompleteListener
                                }
                                deviceId = task.result.toString()
                                // Saves the new FCM token through the application-wide preferences
                                // under "deviceId".
                                SharedPreferencesUtil(LanneRoApplication.instance).setStringPreferences("deviceId", deviceId)
                                Timber.d("deviceId==> $deviceId")
                                getLocation()

                            })
                        } else {
                            // A non-403 error ends any retry cycle.
                            tokenRetried = false
                            if (errormsg.isNotEmpty() && !errormsg.isBlank()) {
                                // The body is parsed as APIErrorModel and its errorMessage is
                                // shown. If the JSON does not parse, no toast appears. An empty or
                                // blank body shows the generic message instead.
                                val gson =  GsonBuilder().create()
                                var mError = APIErrorModel()
                                try {
                                    mError=  gson.fromJson(errormsg, APIErrorModel::class.java)
                                    Toast.makeText(contextActivity!!, mError.errorMessage, Toast.LENGTH_LONG).show()
                                } catch (e: JsonParseException) {
                                    // ignored
                                }
                            } else {
                                Toast.makeText(contextActivity!!, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        }

                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())

                    }
                    // Hides the dialog only when this call showed it. The same condition appears
                    // in onFailure.
                    if(isSwipe){
                        appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                    }
                }

                // Runs on a transport failure, such as no connection or a timeout, not on an HTTP
                // error status.
                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                    if(isSwipe){
                        appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                    }
                    Toast.makeText(contextActivity!!,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        } else {

            // With no network, no call is made and only the dialog is shown.
            appUtil?.showDialog(contextActivity!!, resources.getString(R.string.strErrorMsg))
        }
    }

    /**
     * Stores the current position and continues to callGetTokenApi. If location is unavailable,
     * only the settings alert is shown, and the token refresh and retry do not happen.
     */
    fun getLocation() {
        gpsTracker = Gps(contextActivity)
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.latitude
            val longitude = gpsTracker!!.longitude
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()

            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg " + "$latestLongtitude")

            "$latitude"
            "$longitude"
            callGetTokenApi()
        } else {
            // location unavailable: ask the user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Sends a login-style request to get a new JWT. It decrypts the stored password, adds the
     * "UserEmailId" preference as the username, the deviceId, the app version, platform, device
     * model, OS release and location. On HTTP 200 it saves the JWT and fetches the list again.
     */
    fun callGetTokenApi(){
        appUtil?.showprogressAlertDialog(contextActivity as Activity, resources.getString(R.string.please_wait))
        val app = SharedPreferencesUtil(contextActivity!!)
        val user = UserModel()

        var pwd = ""
        // If decryption throws, the stack trace is printed and the request is still sent with an
        // empty password.
        try {
            pwd = PasswordEncryptDecrypt.decrypt(app.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        user.password = pwd
        // Throws if no "UserEmailId" preference exists.
        user.userName = app.getStringPreferences("UserEmailId")!!

        if (deviceId.isNotEmpty()&&!deviceId.isBlank()){
            user.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg " + "$latestLongtitude")

        user.appVersion = "2.1.21"
        user.platform = resources.getString(R.string.platform)
        user.deviceName = Build.MODEL
        user.deviceVersion = Build.VERSION.RELEASE

        // For example, latitude 12.5 and longitude 77.25 are sent as "12.5/77.25". Before any
        // location has been read, this is just "/".
        user.location = "$latestLatitude/$latestLongtitude"

        var mApiClient: ApiInterface? = null
        // A separate client instance is built for this request, apart from the apiInterface field.
        mApiClient = ApiClient().client!!.create(ApiInterface::class.java)
        var newToken =""


        val call2: Call<TokenResponseModel> = mApiClient.getToken(user)

        call2.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {

                // Both isSuccessful and an exact 200 are required, so other 2xx codes go to the
                // error toast.
                if (response.isSuccessful && response.code() == 200) {
                    val mTokenResponseModel = response.body()!!
                    newToken = mTokenResponseModel.jwt
                    // Overwrites the "token" preference that both API calls read.
                    app.setStringPreferences("token", newToken)
                    appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                    // tokenRetried is still true here, so a second 403 from this retry shows an
                    // error instead of starting another refresh.
                    getAllReceivedFriendRequest(true)

                } else {
                    appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                    // Shows the status code along with the errorBody object's toString, not the
                    // body text.
                    Toast.makeText(contextActivity!!, "error code " + response.code() + " \n " + response.errorBody(), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                Toast.makeText(contextActivity!!, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }

    /**
     * Accepts or rejects one request by building the full URL at runtime. For example, id 5 and
     * requestId 12 give BASE_URL + "/friendrequest/5/12". On success the adapter updates the given
     * holder. A 403 runs the holder-carrying refresh chain, which calls this method again.
     */
    fun acceptRejectRequestApiCall(holder : ReceiveFriendRequestAdapter.NotificationRoomsViewHolder, id :Int, requestId : Int){
        appUtil?.showprogressAlertDialog(contextActivity as Activity, resources.getString(R.string.please_wait))
        val strAuthToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val path = ApiConsts.BASE_URL + "/friendrequest/" + id + "/" + requestId
        val call = apiInterface!!.requestAcceptReject(path ,strAuthToken)
        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                Timber.d(response.body().toString())
                Timber.d(response.message().toString())

                if (response.isSuccessful) {

                    Timber.d(response.body().toString())
                    // Uses the adapter made by the last successful fetch, so a list must have
                    // loaded before this method is called.
                    notificationAdapter.refreshMessage(holder, id, requestId)
                    tokenRetried = false
                    appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                } else {
                    // The dialog is hidden before branching because the refresh chain shows its
                    // own dialog.
                    appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                    val elStr = response.errorBody()!!
                    val errorStr: String = elStr.string()
                    // Shares tokenRetried with the list fetch, so a refresh already underway in
                    // one flow makes a 403 in the other take the error branch.
                    if (response.code() == 403 && !tokenRetried) {
                        tokenRetried = true
                        val fmc = FirebaseMessaging.getInstance()
                        fmc.token.addOnCompleteListener(OnCompleteListener<String> { task ->
                            if (!task.isSuccessful) {
                                Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                                // As in the list flow, the chain continues even if the FCM token
                                // fetch fails. The stored deviceId is used instead.
                                getLocation(holder,id, requestId)
                                return@OnCompleteListener
                            }
                            deviceId = task.result.toString()
                            SharedPreferencesUtil(LanneRoApplication.instance).setStringPreferences("deviceId", deviceId)
                            Timber.d("deviceId==> $deviceId")
                            getLocation(holder,id, requestId)

                        })
                    } else {
                        tokenRetried = false
                        if (errorStr.isNotEmpty() && !errorStr.isBlank()) {
                            // Unlike the list fetch, the raw error body is shown as-is, without
                            // JSON parsing.
                            Toast.makeText(contextActivity, errorStr, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(contextActivity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())

                }
            }

            // Runs on a transport failure. It hides the dialog this method always shows and shows
            // the generic message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                Toast.makeText(contextActivity,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }


    private fun removeFromList(id: Int){
        (contextActivity as Activity).runOnUiThread {
            for (model in details){
                if (model.id == id){
                    details.remove(model)
                    break
                }
            }
            notificationAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same as getLocation() but forwards the accept/reject arguments, so the refresh ends by
     * repeating acceptRejectRequestApiCall. Without a location, the chain stops at the settings
     * alert.
     */
    fun getLocation(holder : ReceiveFriendRequestAdapter.NotificationRoomsViewHolder, id :Int, requestId : Int) {
        gpsTracker = Gps(contextActivity)
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.latitude
            val longitude = gpsTracker!!.longitude
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()

            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg " + "$latestLongtitude")

            "$latitude"
            "$longitude"
            callGetTokenApi(holder, id, requestId)
        } else {
            // location unavailable: ask the user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Same request as callGetTokenApi(). On HTTP 200 it saves the JWT and repeats
     * acceptRejectRequestApiCall with the original holder and ids.
     */
    fun callGetTokenApi(holder : ReceiveFriendRequestAdapter.NotificationRoomsViewHolder, id :Int, requestId : Int){
        appUtil?.showprogressAlertDialog(contextActivity as Activity, resources.getString(R.string.please_wait))
        val app = SharedPreferencesUtil(contextActivity!!)
        val user = UserModel()

        var pwd = ""
        try {
            pwd = PasswordEncryptDecrypt.decrypt(app.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        user.password = pwd
        // Throws if no "UserEmailId" preference exists, as in the other overload.
        user.userName = app.getStringPreferences("UserEmailId")!!

        if (deviceId.isNotEmpty()&&!deviceId.isBlank()){
            user.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg " + "$latestLongtitude")

        user.appVersion = "2.1.21"
        user.platform = resources.getString(R.string.platform)
        user.deviceName = Build.MODEL
        user.deviceVersion = Build.VERSION.RELEASE

        user.location = "$latestLatitude/$latestLongtitude"

        var mApiClient: ApiInterface? = null
        mApiClient = ApiClient().client!!.create(ApiInterface::class.java)
        var newToken =""


        val call2: Call<TokenResponseModel> = mApiClient.getToken(user)

        call2.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {

                if (response.isSuccessful && response.code() == 200) {
                    val mTokenResponseModel = response.body()!!
                    newToken = mTokenResponseModel.jwt
                    app.setStringPreferences("token", newToken)
                    appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                    // tokenRetried is still true here, so a second 403 on the repeated
                    // accept/reject shows the error instead of refreshing again.
                    acceptRejectRequestApiCall(holder,id, requestId)

                } else {
                    appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                    // Shows the status code with the errorBody object's toString, not the body
                    // text.
                    Toast.makeText(contextActivity, "error code " + response.code() + " \n " + response.errorBody(), Toast.LENGTH_SHORT).show()
                }
            }

            // Runs on a transport failure. It hides the dialog and shows the generic message, and
            // the accept/reject is not retried.
            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil?.hideprogressAlertDialog(contextActivity as Activity)
                Toast.makeText(contextActivity, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }
}
