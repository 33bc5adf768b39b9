/*
 * Loads the rooms of one room type from the API, keeps only those whose owner id matches the
 * logged-in user id, and shows them in reversed order in a list whose item clicks delete a room.
 * onCreateView builds the view once, starts the FCM token lookup that fills deviceId, asks for
 * location permission and runs the first callRoomsApi. onResume runs callRoomsApi again. A 403
 * from the rooms call goes to getLocation, then callGetTokenApi, which stores a new token, sets
 * retryingAfterLogin and calls callRoomsApi once more. The methods share the preferences helper,
 * the last room list, deviceId, the coordinates and that retry flag.
 */
package com.lannero.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.controller.adapters.DeleteRoomsAdapter
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Implements DeleteRoomListener so the adapter built in callRoomsApi can pass item clicks back to
 * onItemClick.
 */
class DeletePrivateFragment() : Fragment(), DeleteRoomsAdapter.DeleteRoomListener {
    /**
     * Puts the type into arguments rather than a field, so it survives when the framework
     * recreates the fragment through the no-argument constructor.
     */
    constructor(typeOfRoom: String) : this() { arguments = bundleOf("typeOfRoom" to typeOfRoom) }
    private var contextActivity: Context? = null
    /**
     * Replaced by each successful rooms response; a null body there would make the later !! uses
     * throw.
     */
    private var responseRoomDetailList: ArrayList<RoomDetailModel>?= ArrayList();
    private var layout: View? = null
    private lateinit var listRoomsRecyclerView: RecyclerView
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var room_text2: TextView? = null
    /**
     * Throws if the fragment was built without the "typeOfRoom" argument, because requireArguments
     * fails on null arguments and !! fails on a missing key.
     */
    val typeOfRoom: String get() = requireArguments().getString("typeOfRoom")!!
    private val appUtil = AppUtil()
    /**
     * Starts as a single space, which isBlank treats as blank, so callGetTokenApi leaves the
     * device id out until the FCM callback replaces it.
     */
    var deviceId: String = " "
    private var gpsTracker: Gps? = null
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made in
     * onCreateView.
     */
    private val PERMISSION_REQ_CODE = 31
    var latestLatitude: String = ""
    var latestLongtitude: String = ""
    /**
     * True only between a successful token refresh and the next rooms response; it limits the 403
     * recovery to one retry.
     */
    private var retryingAfterLogin = false

    /**
     * Kept for the adapter, Gps and dialogs, which need a Context outside the view callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextActivity = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached, so when the view is recreated this setup and the first
        // fetch are skipped and the same view is returned.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_delete_private_fragment, container, false)
            // The token arrives asynchronously, so a rooms call or token refresh started before it
            // completes still sees the initial deviceId.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                        return@OnCompleteListener
                    }
                    deviceId = task.result.toString()

                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                        "deviceId",
                        deviceId
                    )
                    Timber.d("deviceId==> $deviceId")
                })
            // Asks only when both fine and coarse location are denied. The fetch below does not
            // wait for the answer.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(contextActivity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Runtime permission requests exist only from API 23 (M) onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                        PERMISSION_REQ_CODE
                    )
                }
            }
            apiClient = ApiClient()
            // Must be set before callRoomsApi runs, because that method dereferences apiInterface
            // with !!.
            apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
            sharedPreferencesUtil = SharedPreferencesUtil((context as Activity?)!!)
            listRoomsRecyclerView = layout!!.findViewById(R.id.delete_private_recycler)
            room_text2 = layout!!.findViewById<View>(R.id.room_text2) as TextView
            // The id is stored as an int and passed on as text, because the filter compares
            // strings.
            val loginuser = sharedPreferencesUtil!!.getIntPreferences("id")
            callRoomsApi(typeOfRoom, loginuser.toString())
        }

        return layout
    }

    /**
     * Shows a progress dialog, then sends the room type as a text/plain body, the stored user id
     * and a Bearer header built from the stored token.
     */
    fun callRoomsApi(typeOfRoom: String, loginuser: String) {
        appUtil.showprogressAlertDialog((context as Activity?)!!, resources.getString(R.string.please_wait))
        val token = "Bearer ${sharedPreferencesUtil!!.getStringPreferences("token")}"
        val id = sharedPreferencesUtil!!.getIntPreferences("id")
        val room_for = RequestBody.create("text/plain".toMediaTypeOrNull(), typeOfRoom)
        val call: Call<ArrayList<RoomDetailModel>>? =
            apiInterface!!.getRooms(room_for, id, token)
        call!!.enqueue(object : Callback<ArrayList<RoomDetailModel>> {
            override fun onResponse(
                call: Call<ArrayList<RoomDetailModel>>?,
                response: Response<ArrayList<RoomDetailModel>>
            ) {
                // Reads the flag and clears it before any handling, so only the response that
                // directly follows a re-login treats a 403 as final.
                val afterLogin = retryingAfterLogin
                retryingAfterLogin = false
                Timber.d( response.body().toString())
                Timber.d(response.message().toString())
                appUtil.hideprogressAlertDialog(context as Activity?)

                if (response.isSuccessful) {
                    responseRoomDetailList = response.body()
                    // Visibility follows the size of the unfiltered list, not of the filtered list
                    // handed to the adapter.
                    isDeletedRoom()
                    Timber.d(response.body().toString())
                    if (responseRoomDetailList!!.size>0){
                        var  newList = ArrayList<RoomDetailModel>()
                        for(model in responseRoomDetailList!!){
                            // Example: with loginuser "12" and rooms owned by 12, 12 and 7,
                            // newList gets two rooms, and "totalPrivateRoom" is written twice with
                            // the full size 3.
                            if (loginuser==model.user.id.toString()) {
                                sharedPreferencesUtil!!.setIntPreferences("totalPrivateRoom",responseRoomDetailList!!.size)
                                newList.add(model)
                            }
                        }
                        newList.reverse()
                        // A new adapter is built on every successful fetch and replaces the
                        // previous one.
                        val deleteRoomsAdapter = DeleteRoomsAdapter(
                            contextActivity!!,
                            newList, this@DeletePrivateFragment as DeleteRoomsAdapter.DeleteRoomListener
                        )
                        listRoomsRecyclerView.adapter = deleteRoomsAdapter

                    }else{
                        // On an empty list both counters are written as 0.
                        sharedPreferencesUtil!!.setIntPreferences("totalSocialRoom",responseRoomDetailList!!.size)
                        sharedPreferencesUtil!!.setIntPreferences("totalPrivateRoom",responseRoomDetailList!!.size)
                    }


                } else {
                    // The error body is read into a string here; the toast and the logs below use
                    // this copy.
                    val jsonObj = response.errorBody()!!.string()
                    // 403: refresh the token with the current location, then reload the rooms;
                    // a 403 after that new login shows the error instead
                    if (response.code()== 403 && !afterLogin){
                        // isAdded keeps the chain and the toasts from running once the fragment is
                        // detached and context or resources are unavailable.
                        if (isAdded) getLocation()
                    }
                    else if (isAdded) {
                        // The server's own error text is shown when it has any non-whitespace
                        // content; otherwise the generic message is shown.
                        if (jsonObj.isNotEmpty() && !jsonObj.isBlank()) {
                            Toast.makeText((context as Activity?)!!, jsonObj, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(
                                context,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                        Timber.d(jsonObj)
                        Timber.d(response.message().toString())
                }
            }

            // Called for network or conversion failures, where no HTTP response exists.
            override fun onFailure(call: Call<ArrayList<RoomDetailModel>>, t: Throwable?) {
                appUtil.hideprogressAlertDialog(context as Activity?)
                if (isAdded) Toast.makeText((context as Activity?)!!, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }

        })
    }

    /**
     * Reads coordinates through Gps; when a location cannot be obtained it only shows the settings
     * alert, so the token refresh and the rooms reload do not happen.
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
            // The token request is sent after the coordinates are stored, so its location field
            // holds them.
            callGetTokenApi()


        } else {

            gpsTracker!!.showSettingsAlert()
        }

    }

    /**
     * Logs in again with the stored email and the decrypted stored password to get a fresh JWT.
     */
    fun callGetTokenApi() {
        appUtil.showprogressAlertDialog((context as Activity?)!!, resources.getString(R.string.please_wait))

        val user_model = UserModel()
        // This local helper shadows the field for the rest of the method and its callbacks.
        val sharedPreferencesUtil = SharedPreferencesUtil(context)
        user_model.userName =
            sharedPreferencesUtil.getStringPreferences("UserEmailId")!!

        val password_encrypted =
            sharedPreferencesUtil.getStringPreferences("Password_Encrypted")
        var password: String = ""
        // If decryption throws, the password stays empty and the request is still sent.
        try {
            password = PasswordEncryptDecrypt.decrypt(password_encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        user_model.password = password
        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            user_model.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
        user_model.appVersion = "2.1.21"
        user_model.platform = resources.getString(R.string.platform)
        user_model.deviceName = Build.MODEL
        user_model.deviceVersion = Build.VERSION.RELEASE
        // Sent as "latitude/longitude", for example "52.1/4.3".
        user_model.location = "$latestLatitude/$latestLongtitude"
        val apiClient = ApiClient()
        val apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)

        val responseModelCall: Call<TokenResponseModel> = apiInterface.getToken(user_model)
        responseModelCall.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>
            )
            {
                appUtil.hideprogressAlertDialog(context as Activity?)
                // Only an HTTP 200 counts as success here; other 2xx codes go to the error toast.
                if (response.isSuccessful && response.code() == 200) {

                    val token: TokenResponseModel? = response.body()
                    // A 200 response with a missing body throws here through !!.
                    val tokenString: String = token!!.jwt
                    sharedPreferencesUtil.setStringPreferences("token", tokenString)
                    // Set before the retry, so that retry's response sees afterLogin as true.
                    retryingAfterLogin = true
                    if (isAdded) callRoomsApi(typeOfRoom, sharedPreferencesUtil.getIntPreferences("id").toString())

                } else if (isAdded) {
                    Toast.makeText(context, "error code " + response.code() + " \n " + response.errorBody(), Toast.LENGTH_SHORT).show()

                }
            }


            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil.hideprogressAlertDialog(context as Activity?)
                if (isAdded) Toast.makeText((context as Activity?)!!, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }
    /**
     * Fetches again on every resume. sharedPreferencesUtil is set in onCreateView, which runs
     * before the first onResume.
     */
    override fun onResume() {
        val loginuser = sharedPreferencesUtil!!.getIntPreferences("id")
        callRoomsApi(typeOfRoom, loginuser.toString())
        super.onResume()
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQ_CODE -> {
                // Indexes 0 and 1 follow the request order, fine then coarse. The success toast
                // needs both to be granted.
                if (grantResults.isNotEmpty() && grantResults != null) {
                    val locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val cosrseAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    if (locationAccepted && cosrseAccepted) Toast.makeText(
                        contextActivity,
                        "Permission Granted, Now you can access location",
                        Toast.LENGTH_SHORT
                    ).show() else {
                        Toast.makeText(
                            contextActivity,
                            "Permission Denied, You cannot access location",
                            Toast.LENGTH_SHORT
                        ).show()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                            && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        }
                    }
                }
            }
        }
    }
    /**
     * Shows a dialog where OK runs okListener and Cancel only dismisses.
     */
    private fun showMessageOKCancel(
        message: String,
        okListener: DialogInterface.OnClickListener): Unit {
        AlertDialog.Builder(contextActivity!!)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }
    /**
     * Toggles the empty-list text from the size of responseRoomDetailList. When the list is empty,
     * the list view's visibility is left unchanged.
     */
    private fun isDeletedRoom() {
        if (responseRoomDetailList!!.size > 0) {
            room_text2!!.visibility = View.GONE
            listRoomsRecyclerView.visibility = View.VISIBLE
        } else {
            room_text2!!.visibility = View.VISIBLE
        }
    }

    /**
     * Deletion is handled by ApiCallManage. On success a preference flag is set and visibility is
     * applied again from the list loaded by the last fetch.
     */
    override fun onItemClick(item: RoomDetailModel) {
        val apiCallManage = ApiCallManage(contextActivity!!)
        apiCallManage.deleteRoom(
            item,
            object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", true)
                    isDeletedRoom()
                }
                override fun onApiFailure(respFail: Any?) {
                    // A failure message string is shown only when ApiConsts.DEBUG is set; every
                    // other case shows the generic text. Toasts use the application instance as
                    // context.
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            respFail, Toast.LENGTH_SHORT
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
}
