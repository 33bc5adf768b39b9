/*
 * Shows the rooms of one type that belong to the logged-in user and lets the user delete them.
 * onCreateView inflates the layout once, starts the FCM token fetch, asks for location permission,
 * builds the Retrofit interface and loads rooms. onResume loads them again each time the fragment
 * resumes. callRoomsApi and callGetTokenApi share the tokenRetried flag: a 403 causes one fresh
 * login, which calls callRoomsApi again. Deletion goes from the adapter's click to onItemClick and
 * then to ApiCallManage.
 */
package com.lannero.view.fragment

import android.Manifest
import android.annotation.SuppressLint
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
 * Implements DeleteRoomListener so the DeleteRoomsAdapter built in callRoomsApi can report clicked
 * rooms back to onItemClick.
 */
class DeleteSocialFragment() : Fragment(), DeleteRoomsAdapter.DeleteRoomListener {
    /**
     * Stores the room type in the arguments bundle, so it is kept when the system recreates the
     * fragment through the no-argument constructor.
     */
    constructor(typeOfRoom: String) : this() { arguments = bundleOf("typeOfRoom" to typeOfRoom) }
    /**
     * Throws if the fragment was created without arguments or without the "typeOfRoom" key.
     */
    val typeOfRoom: String get() = requireArguments().getString("typeOfRoom")!!

    /**
     * Cached root view; onCreateView returns it as is on later calls, so its setup runs once per
     * instance.
     */
    private var layout: View? = null
    var apiInterface: ApiInterface? = null
    var apiClient : ApiClient? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Holds the full list from the last successful fetch, before the owner filter; isDeletedRoom
     * reads only its size.
     */
    private var responseRoomDetailList: ArrayList<RoomDetailModel>? = ArrayList()
    private lateinit var listRoomsRecyclerView: RecyclerView
    private val appUtil = AppUtil()
    private var gpsTracker: Gps? = null
    var room_text : TextView? = null
    /**
     * Set on the first 403 so that a second 403 shows an error instead of requesting tokens again;
     * cleared on success or on any other error.
     */
    private var tokenRetried = false


    /**
     * A single space is blank, so callGetTokenApi sends no device id until the FCM token has
     * arrived.
     */
    var deviceId = " "
    private val PERMISSION_REQ_CODE = 31
    protected var contextActivity: Context? = null
    /**
     * Sent by callGetTokenApi as "latitude/longitude"; if both are still empty, the value sent is
     * "/".
     */
    var latestLatitude = ""
    var latestLongtitude = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextActivity = context
    }

    @SuppressLint("CutPasteId")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Skips inflation, listeners and the first load when the fragment's view is created again
        // on the same instance.
        if (layout == null) {

            layout = inflater.inflate(R.layout.fragment_delete_social_fragment, container, false)
            // The token arrives asynchronously, so a login that happens before it completes still
            // sees the initial deviceId.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                deviceId = task.result.toString()
                SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences("deviceId",deviceId)

                // Log the token
                Timber.d("deviceId==> $deviceId")
            })

            // A request is made only when both fine and coarse location are denied; if either one
            // is granted, nothing is asked.
            if (ActivityCompat.checkSelfPermission(contextActivity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(contextActivity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Runtime permission requests exist only from API 23 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request the location permissions
                    requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQ_CODE)

                }
            }
            apiClient = ApiClient()
            apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)
            // Casts the context to Activity, so the fragment must be attached to an Activity.
            sharedPreferencesUtil = SharedPreferencesUtil((context as Activity?)!!)

            listRoomsRecyclerView = layout!!.findViewById(R.id.delete_recy)
            room_text = layout!!.findViewById<View>(R.id.room_text) as TextView
            // When the flag is true, this first load is skipped; onResume still loads the rooms
            // afterwards.
            if (!sharedPreferencesUtil!!.getBooleanPreferences("isNewRoomCreated")){
                val loginUser = sharedPreferencesUtil!!.getIntPreferences("id")
                callRoomsApi(typeOfRoom,loginUser.toString())

            }


        }
        return layout
    }


    /**
     * Posts the room type and the stored user id with a bearer token, then keeps only the rooms
     * owned by loginUser and shows them newest-returned first.
     */
    fun callRoomsApi(typeOfRoom: String, loginUser:String){
        // getting all available rooms
        val sharedPrefs = SharedPreferencesUtil(context)
        // The token is read at call time, so a retry after callGetTokenApi picks up the newly
        // stored JWT.
        val token = "Bearer " + sharedPrefs.getStringPreferences("token")
        // The request uses the id from preferences; the loginUser parameter is used only to filter
        // the response.
        val userID = sharedPrefs.getIntPreferences("id")


        // Sends the room type as a text/plain request body.
        val userType = RequestBody.create("text/plain".toMediaTypeOrNull(), typeOfRoom)
        var call = apiInterface!!.getRooms(userType, userID, token)
        call!!.enqueue(object : Callback<ArrayList<RoomDetailModel>>{
            override fun onResponse(call: Call<ArrayList<RoomDetailModel>>?, response: Response<ArrayList<RoomDetailModel>>) {
                kotlin.run {
                    Timber.d("resp",response)
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        tokenRetried = false

                        responseRoomDetailList = response.body()
                        Timber.d(response.body().toString())
                        // Visibility follows the unfiltered list. If rooms exist but none belong
                        // to the user, the list is shown with no rows.
                        isDeletedRoom()

                        // Example: 5 rooms returned, 2 of them owned by loginUser.
                        // "totalSocialRoom" is set to 5, and the adapter gets those 2 in reverse
                        // order.
                        if (responseRoomDetailList!!.size > 0){
                            var responseRoomDetailListFilter = arrayListOf<RoomDetailModel>()
                            for (room in responseRoomDetailList!!) {
                                // Compared as strings; a room with no user gives "null" and never
                                // matches.
                                if (loginUser == room.user?.id.toString()) {
                                    sharedPrefs.setIntPreferences("totalSocialRoom",responseRoomDetailList!!.size)

                                    responseRoomDetailListFilter.add(room)

                                }
                            }

                            // Reverses the server order, so the last matching room returned
                            // appears first.
                            responseRoomDetailListFilter.reverse()

                            var adapter = DeleteRoomsAdapter(contextActivity!!,responseRoomDetailListFilter,this@DeleteSocialFragment)

                            listRoomsRecyclerView!!.adapter = adapter
                        }else {
                            // With an empty response, both counters are stored as 0.
                            sharedPrefs.setIntPreferences("totalSocialRoom",responseRoomDetailList!!.size)
                            sharedPrefs.setIntPreferences("totalPrivateRoom",responseRoomDetailList!!.size)
                        }


                    } else {
                        // The error body is read into a string here, and the later log lines reuse
                        // this string.
                        var errorBody = response.errorBody()!!.string()


                        // On 403 a new token is requested once, and on success callRoomsApi is
                        // called again.
                        if (response.code() == 403 && !tokenRetried) {
                            tokenRetried = true
                            // No token request is made if the fragment is no longer attached,
                            // because the follow-up needs resources and context.
                            if (isAdded) callGetTokenApi()

                        } else if (isAdded) {
                            // Reset so that a later, unrelated 403 may again trigger one token
                            // refresh.
                            tokenRetried = false

                            // A non-blank server error body is shown to the user as is; otherwise
                            // a generic message is shown.
                            if (errorBody!!.length > 0 && !errorBody.isBlank()) {

                                Timber.d("response",errorBody)

                                Toast.makeText((context as Activity?)!!, errorBody, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                                        .show()
                            }
                        }
                        // the error body can only be read once
                        Timber.d(errorBody)
                        Timber.d(response.message().toString())
                    }
                }
            }

            override fun onFailure(call: Call<ArrayList<RoomDetailModel>>, t: Throwable?) {
                // Returns without a toast when the fragment is detached and has no context.
                val ctx = context ?: return
                Toast.makeText(ctx, ctx.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }


    /**
     * Shows the empty-state text or the list, depending on whether the last fetched list has any
     * rooms.
     */
    private fun isDeletedRoom(){
        if (responseRoomDetailList!!.size > 0){
            room_text!!.visibility = View.GONE
            listRoomsRecyclerView!!.visibility = View.VISIBLE

        }else {
            room_text!!.visibility = View.VISIBLE
            listRoomsRecyclerView!!.visibility = View.GONE

        }
    }

    /**
     * Logs in again with the stored email and decrypted password plus device details. On success
     * it stores the new JWT under "token" and reloads the rooms.
     */
    fun callGetTokenApi() {
        val sharedPrefs = SharedPreferencesUtil(context)

        val user = UserModel()
        user.userName = sharedPrefs.getStringPreferences("UserEmailId")!!
        var decTxtNew = ""
        // If decryption throws, the password is sent as an empty string.
        try {
            decTxtNew = PasswordEncryptDecrypt.decrypt(sharedPrefs.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        user.password = decTxtNew

        // Only a non-blank id is attached, so the initial single space is never sent.
        if (deviceId!!.isNotEmpty() && !deviceId!!.isBlank()) {
            user.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")

        // The version is sent as a fixed string, not read from the package.
        user.appVersion = "2.1.21"
        user.platform = resources.getString(R.string.platform)
        user.deviceName = Build.MODEL
        user.deviceVersion = Build.VERSION.RELEASE
        user.location = "$latestLatitude/$latestLongtitude"

        // Uses its own local client and interface, separate from the fields set in onCreateView.
        val apiClient = ApiClient()
        val apiInterface = apiClient.client!!.create(ApiInterface::class.java)

        var newToken = ""
        val call3 = apiInterface.getToken(user)
        call3.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {
                // Only code 200 counts as success; any other code shows the code and error body in
                // a toast.
                if (response.isSuccessful && response.code() == 200) {
                    val responseAuth = response.body()
                    newToken = responseAuth!!.jwt
                    sharedPrefs.setStringPreferences("token", newToken)


                    // tokenRetried stays true until this reload either succeeds or fails with a
                    // code other than 403.
                    if (isAdded) callRoomsApi(typeOfRoom,sharedPrefs.getIntPreferences("id").toString())

                } else if (isAdded)
                    Toast.makeText(context, "error code ${response.code()} \n ${response.errorBody()}", Toast.LENGTH_SHORT).show()
            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                // Dismisses any progress dialog shown through AppUtil before reporting the
                // failure.
                appUtil.hideprogressAlertDialog(context as Activity?)
                if (isAdded) Toast.makeText((context as Activity?)!!, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })

    }

    /**
     * Reloads on every resume, whatever the "isNewRoomCreated" flag says; on first display this
     * follows the load in onCreateView.
     */
    override fun onResume() {
        val loginUser = sharedPreferencesUtil!!.getIntPreferences("id")
        callRoomsApi(typeOfRoom,loginUser.toString())
        super.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // grantResults is empty when the request is interrupted. Otherwise it follows the
            // request order: fine location first, then coarse.
            PERMISSION_REQ_CODE -> if (grantResults.size != 0) {
                val ACCESS_FINE_LOCATION = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val ACCESS_COARSE_LOCATION = grantResults[1] == PackageManager.PERMISSION_GRANTED
                // Both permissions must be granted for the success message; one denial shows the
                // denied message.
                if (ACCESS_FINE_LOCATION && ACCESS_COARSE_LOCATION) {
                    Toast.makeText(contextActivity!!, "Permission Granted, Now you can access location", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(contextActivity!!, "Permission Denied, You cannot access location", Toast.LENGTH_SHORT).show()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds a dialog whose Cancel button only dismisses it; OK runs the given listener.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(contextActivity!!)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show()
    }

    /**
     * Deletes the clicked room through ApiCallManage. On success it sets "isNewRoomCreated", which
     * makes a new instance skip its first load in onCreateView.
     */
    override fun onItemClick(item: RoomDetailModel) {
        ApiCallManage(contextActivity!!).deleteRoom(item, object :
                CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                // Refreshes visibility from the last fetched list, which the deletion does not
                // change.
                isDeletedRoom()
                sharedPreferencesUtil!!.setBooleanPreferences("isNewRoomCreated",true)
            }

            override fun onApiFailure(respFail: Any?) {

                // A null failure shows a generic message, a String is shown only when
                // ApiConsts.DEBUG is set, and other types are ignored.
                if (respFail== null)
                    Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                else if (respFail !is String) {
                } else
                    if (ApiConsts.DEBUG) Toast.makeText(LanneRoApplication.getInstance(),
                    respFail, Toast.LENGTH_SHORT).show()
            }
        })
    }


}
