/*
 * Shows a searchable RecyclerView of other users, loaded through ApiCallManage and narrowed to
 * entries whose first_login flag is true. It also has public methods that send a friend request or
 * drop a user from the list. onCreateView asks Firebase for the messaging token (kept in deviceId
 * and in preferences), builds the Retrofit interface and starts the list load; typed search text
 * goes to the adapter's filter once an adapter exists. A friend request uses the stored bearer
 * token, and a 403 reply makes callGetTokenApi log in again with the stored email and decrypted
 * password, save the new token, then repeat either the list load (action 1) or the request (action
 * 2). Removal edits the model, the filtered list and the adapter's filter list together on the UI
 * thread.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.adapters.AllFriendsRVAdapter
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.apiparamsmodel.SendFriendRequestParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.constants.AppConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ContactAllFriendsTabFragment : Fragment() {

    /**
     * Set in onAttach(Activity) and used by removeUserFromAllUserList to reach the UI thread; it
     * is null before attach, so the !! there throws.
     */
    protected var contextActivity: Activity? = null

    /**
     * Assigned only when the first list response arrives, so code that touches it must check
     * isInitialized first, as the search listener does.
     */
    private lateinit var allFriendsRVAdapter: AllFriendsRVAdapter
    lateinit var contactAllFriendsRV: RecyclerView
    /**
     * The first_login subset of allLanneRoFriendsModel.details; it holds the same element objects,
     * which is why removal finds one object and removes it from both lists.
     */
    var allFriendsList: List<LanneRoFriendData>? = null

    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var appUtil: AppUtil? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Starts as a single space, which isBlank rejects in callGetTokenApi, so no device id is sent
     * until the Firebase callback replaces it.
     */
    var deviceId = " "
    private val PERMISSION_REQ_CODE = 31
    private var gpsTracker: Gps? = null
    /**
     * Filled only by getLocation; while both stay empty the login sends location "/".
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * Replaced as a whole by each successful list response.
     */
    var allLanneRoFriendsModel = AllLanneRoFriendsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_contact_all_friends_tab, container, false)
        contactAllFriendsRV = view.findViewById(R.id.ContactAllFriendsRV)


        // The token arrives asynchronously, after onCreateView has returned, so the list load
        // below and any early login still see the default deviceId; on failure the value is only
        // logged and deviceId keeps its previous value.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }

            deviceId = task.result.toString()

            val sharedPreferencesUtil: SharedPreferencesUtil =
                SharedPreferencesUtil(LanneRoApplication.getInstance())
            // Stored under "deviceId" through the application context, not the fragment's.
            sharedPreferencesUtil.setStringPreferences("deviceId", deviceId)
            Timber.d("deviceId==> $deviceId")

        }

        appUtil = AppUtil()
        apiClient = ApiClient()
        // callSendFriendRequestApi uses this interface and the sharedPreferencesUtil field below;
        // callGetTokenApi builds its own instances.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(context)
        getAllFriendsApiCall()


        val searchView: EditText = view.findViewById(R.id.searchView)

        searchView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The guard ignores text typed before the first list response has created the
                // adapter.
                if (::allFriendsRVAdapter.isInitialized) allFriendsRVAdapter.filter.filter(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        return view
    }

    /**
     * Each success builds a new adapter from the freshly filtered list and attaches it, replacing
     * any earlier adapter; it also runs again after a token refresh with action 1.
     */
    private fun getAllFriendsApiCall() {
        val apiCallManage = ApiCallManage(requireContext())
        apiCallManage.getAllSkipUsers(object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is AllLanneRoFriendsModel) {
                    allLanneRoFriendsModel = respSuccess

                    // Keeps only entries with first_login true, e.g. details flagged true, false,
                    // true give a two-item list; a response whose details is null throws here.
                    allFriendsList = allLanneRoFriendsModel!!.details!!.filter {
                        it.first_login
                    }

                    allFriendsRVAdapter = AllFriendsRVAdapter(allFriendsList!!, this@ContactAllFriendsTabFragment)
                    contactAllFriendsRV.adapter = allFriendsRVAdapter
                }
            }

            override fun onApiFailure(respFail: Any?) {
                // Toasts are posted on Dispatchers.Main: null shows the generic message, a String
                // is shown only when ApiConsts.DEBUG is on, and any other type is ignored.
                CoroutineScope(Dispatchers.Main).launch {
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@launch
                    }
                    if (!(respFail is String)) {
                        return@launch
                    }
                    val respFailMsg: String = respFail
                    if (ApiConsts.DEBUG) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            respFailMsg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        })

    }

    /**
     * Stores the Gps coordinates as strings for the login's location field, then requests a token
     * with sendFriendId 0, which only action 2 would use.
     */
    fun getLocation(action: Int) {
        gpsTracker = Gps(requireContext())
        if (gpsTracker!!.canGetLocation()) {

            val latitude = gpsTracker!!.getLatitude()
            val longitude = gpsTracker!!.getLongitude()

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat " + latestLatitude + "longg " + latestLongtitude)
            val latitude2 = latitude.toString()
            val longitude2 = longitude.toString()
            callGetTokenApi(
                action,
                0
            )

        } else {
            // When no location is available, no token request is made and Gps shows its settings
            // prompt instead.
            gpsTracker!!.showSettingsAlert()
        }
    }

    // After a new token: action 1 reloads the friends list, action 2 resends the friend request.
    fun callGetTokenApi(action: Int, sendFriendId: Int) {
        // The progress dialog shown here is hidden in every branch of both callbacks.
        appUtil!!.showprogressAlertDialog(
            requireActivity(),
            resources.getString(R.string.please_wait)
        )

        var token: String? = ""
        val sharedPreferencesUtil = SharedPreferencesUtil(requireContext())
        val userModel = UserModel()
        // The !! throws if no email has been stored.
        userModel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!

        // A decryption failure is printed and the login goes ahead with an empty password rather
        // than stopping.
        val pass = try {
            PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        userModel.password = pass

        // The blank check rules out the initial single-space value, so deviceId is set only after
        // Firebase delivered a token.
        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            userModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat " + latestLatitude + "longg " + latestLongtitude)

        userModel.appVersion = "2.1.21"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        // Formatted as latitude/longitude, e.g. "12.5/77.6"; with getLocation never run both parts
        // are empty, giving "/".
        userModel.location = "$latestLatitude/$latestLongtitude"

        var apiClient = ApiClient()

        val apiInterface: ApiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)


        val callToken: Call<TokenResponseModel> = apiInterface.getToken(userModel)

        callToken.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>
            ) {
                // Only code 200 counts as success; any other code, 2xx included, falls to the
                // error toast.
                if (response.isSuccessful && response.code() == 200) {
                    val responseBody: TokenResponseModel = response.body()!!

                    token = responseBody.jwt
                    // This saved token is what callSendFriendRequestApi later sends as "Bearer
                    // <token>".
                    sharedPreferencesUtil.setStringPreferences("token", token!!)

                    appUtil!!.hideprogressAlertDialog(requireActivity())

                    // Any other action value only stores the token and does nothing more.
                    if (action == 1) {
                        getAllFriendsApiCall()
                    } else if (action == 2) {
                        callSendFriendRequestApi(sendFriendId)
                    }


                } else {
                    appUtil!!.hideprogressAlertDialog(requireActivity())
                    // Shows the status code with the errorBody object's string form, not the
                    // body's content.
                    Toast.makeText(
                        context,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(requireActivity())
                Toast.makeText(
                    context,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()

                call.cancel()
            }
        })

    }

    /**
     * Does nothing but show a dialog when there is no network. Otherwise it posts the friend's id
     * with the saved token. A successful non-empty body is parsed as APIErrorModel, and its
     * errorMessage is shown. Other errors show a parsed or generic message.
     */
    fun callSendFriendRequestApi(sendFriendId: Int) {
        if (!appUtil!!.isNetworkAvailable(requireContext())) {
            appUtil!!.showDialog(
                requireContext(),
                resources.getString(R.string.strErrorMsg)
            )
        } else {

            val authorization = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val userId = sharedPreferencesUtil!!.getIntPreferences("id")
            val sendFriendRequestParams = SendFriendRequestParamsModel()

            sendFriendRequestParams.friendUser.id = sendFriendId
            val call = apiInterface!!.sendFriendRequest(authorization, sendFriendRequestParams)
            appUtil!!.showprogressAlertDialog(
                context as Activity,
                resources.getString(R.string.please_wait)
            )
            call!!.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    callback: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        // string() consumes the body, so it is read once and kept in strResponse.
                        val strResponse = response.body()!!.string()
                        if (strResponse.isNotEmpty() && !strResponse.isBlank()) {
                            val gsonBuilder = GsonBuilder()
                            val gson = gsonBuilder.create()
                            var errorMsgModel = APIErrorModel()
                            try {
                                errorMsgModel =
                                    gson.fromJson(strResponse, APIErrorModel::class.java)
                                Toast.makeText(
                                    context,
                                    errorMsgModel.errorMessage,
                                    Toast.LENGTH_LONG
                                )
                                    .show()

                                // The flag is set only when the body parsed; an empty body or a
                                // JsonParseException leaves AppConsts.sentRequest unchanged.
                                AppConsts.sentRequest = true
                            } catch (ex: JsonParseException) {

                            }
                        }

                        appUtil!!.hideprogressAlertDialog(context as Activity)
                    } else {
                        // The error body is read once here and parsed below.
                        val strResponse = response.errorBody()!!.string()

                        // Token rejected: fetch a new one, then retry the request
                        if (response.code() == 403) {
                            Toast.makeText(
                                context,
                                response.code().toString(),
                                Toast.LENGTH_SHORT
                            )
                                .show()

                            // On a 200 login, callGetTokenApi calls this method again with the
                            // same id, so the request is repeated with the fresh token.
                            callGetTokenApi(2, sendFriendId)

                        } else {
                            if (strResponse.isNotEmpty() && !strResponse.isBlank()) {
                                val gsonBuilder = GsonBuilder()
                                val gson = gsonBuilder.create()
                                var errorMsgModel = APIErrorModel()
                                try {
                                    errorMsgModel =
                                        gson.fromJson(strResponse, APIErrorModel::class.java)
                                    Toast.makeText(
                                        context,
                                        errorMsgModel.errorMessage,
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                } catch (ex: JsonParseException) {

                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                    appUtil!!.hideprogressAlertDialog(context as Activity)
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(context as Activity)
                    Toast.makeText(
                        context,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })

        }
    }

    /**
     * Unlike removeUserFromAllUserList, it notifies the adapter even when no id matched, and it
     * reaches the UI thread through requireContext cast to Activity.
     */
    private fun removeUserFromList(sendFriendId: Int) {

        (requireContext() as Activity).runOnUiThread {
            // Removing during the for-each is followed at once by break, so the iterator is never
            // advanced after the list changes and no ConcurrentModificationException is thrown.
            loop@ for (list in allLanneRoFriendsModel.details) {
                if (list.id == sendFriendId) {
                    allLanneRoFriendsModel.details.remove(list)
                    // The adapter shows its own lists: the friends shown and the search's matches
                    (allFriendsList as ArrayList<LanneRoFriendData>).remove(list)
                    allFriendsRVAdapter.allFriendsFilterList.remove(list)
                    break@loop
                }
            }

            allFriendsRVAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Cancel has no listener, so it only dismisses; OK runs okListener.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // This is the onAttach overload taking an Activity, and it stores the activity for
        // removeUserFromAllUserList.
        contextActivity = context
    }

    /**
     * Removes the first entry whose id equals sendFriendId from all three lists and refreshes the
     * adapter; an id with no match leaves everything unchanged and triggers no refresh.
     */
    fun removeUserFromAllUserList(sendFriendId: Int, position: Int) {
        contextActivity!!.runOnUiThread {
            loop@ for (list in allLanneRoFriendsModel.details) {
                if (list.id == sendFriendId) {
                    allLanneRoFriendsModel.details.remove(list)
                    // The adapter shows its own lists: the friends shown and the search's matches
                    (allFriendsList as ArrayList<LanneRoFriendData>).remove(list)
                    allFriendsRVAdapter.allFriendsFilterList.remove(list)
                    allFriendsRVAdapter.notifyDataSetChanged()
                    break@loop
                }
            }

        }
    }

}
