/*
 * Lists the logged-in user's friends so that a message passed in the launching intent can be
 * shared with one of them. onCreate reads the intent flags and starts an asynchronous Firebase
 * messaging token fetch. It then wires the search field to the adapter's filter and, once a
 * location permission is present, calls the friends endpoint with the stored bearer token. Each
 * response is turned into ContactModel rows held in contactArrayListDummy, which backs the
 * RecyclerView adapter. getLocation and callGetTokenApi form a separate path that logs in again
 * with stored credentials, saves the new token and reloads the list, while processAttachmentUri
 * hands the parsed message and a chosen contact to AttachmentSelectorActivity and closes this
 * screen.
 */
package com.lannero.controller.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicommons.json.GsonUtils
import com.applozic.mobicommons.people.contact.Contact
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.controller.adapters.LoggedUserFriendListAdapter
import com.lannero.model.ContactModel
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Holds the state shared by all callbacks: the intent flags, the FCM device id, the last location
 * strings and the friend list the adapter displays.
 */
class ShareMessageToFriendActivity :
    AppCompatActivity() {

    /**
     * Retrofit service built in onCreate; getAllReceivedFriendRequest dereferences it with !!, so
     * it must be set before that call.
     */
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null

    /**
     * Read from the intent extras in onCreate; together with isSendMessage it decides whether
     * message is read.
     */
    var isVideoCall = false
    var isSendMessage = false
    var is_Share_Message = false
    /**
     * JSON of the message to share, filled only when is_Send_Message is true and isVideoCall is
     * false; processAttachmentUri parses it, so in other launches it stays empty.
     */
    var message = "";

    private var gpsTracker: Gps? = null
    /**
     * Both location permissions are requested together in onCreate.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val PERMISSION_REQ_CODE = 121
    private var appUtil: AppUtil? = AppUtil()

    /**
     * Set by getLocation from the Gps coordinates and joined as "lat/long" in callGetTokenApi;
     * while both are empty the location sent is just "/".
     */
    var latestLatitude =""
    var latestLongtitude =""
    var callId =""

    /**
     * Starts as a single space, which isNotBlank rejects, so callGetTokenApi only sends a device
     * id after the FCM token callback has replaced it.
     */
    var deviceId:String=" "

    var friendRequestSendReceiveModel: FriendRequestSendReceiveModel? = FriendRequestSendReceiveModel()

    /**
     * Created only when a friend list response has entries; the search watcher checks
     * isInitialized before using it.
     */
    private lateinit var allFriendsRVAdapter: LoggedUserFriendListAdapter
    lateinit var contactAllFriendsRV: RecyclerView
    lateinit var searchView:EditText
    lateinit var imgBack:ImageView
    var sharedPreferencesUtil:SharedPreferencesUtil?= null

    val lanneRoList = ArrayList<ContactModel>()

    /**
     * Friends of the logged-in user, shown in the list and filtered by the search field
     */
    val contactArrayListDummy = ArrayList<ContactModel>()

    private val MESSAGE_STRING = "MESSAGE_STRING"
    /**
     * Extra key that tells AttachmentSelectorActivity the launch is a share.
     */
    private val IS_SHARE_MESSAGE = "IS_SHARE_MESSAGE"
    private val USER_ID = "USER_ID"


    /**
     * Reads the flags, starts the token fetch, binds views and API objects, then loads the friends
     * or asks for location permission; apiInterface and sharedPreferencesUtil are assigned before
     * the final load because getAllReceivedFriendRequest dereferences both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_user_in_call)

        // The extras are required: a launch without them throws here.
        isVideoCall=intent.extras!!.getBoolean("isVideoCall")
        isSendMessage=intent.extras!!.getBoolean("is_Send_Message")

        if (isSendMessage && !isVideoCall){
            message=intent.extras!!.getString("Message_Data","")
        }

        // Runs asynchronously, so deviceId may still hold its initial value when later code reads
        // it; the result is also saved under "deviceId" in shared preferences.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                // A failed fetch leaves deviceId and the stored preference unchanged.
                return@addOnCompleteListener
            }
            deviceId = task.result.toString()

            SharedPreferencesUtil(LanneRoApplication.instance).setStringPreferences(
                "deviceId",
                deviceId
            )
            Timber.d("deviceId==> $deviceId")

        }



        imgBack=findViewById(R.id.imgBack)
        searchView=findViewById(R.id.searchView)

        imgBack.setOnClickListener {
            finish()
        }

        contactAllFriendsRV=findViewById(R.id.ContactAllFriendsRV)
        appUtil= AppUtil()
        apiClient=ApiClient ()
        apiInterface=apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil=SharedPreferencesUtil(this)


        searchView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // the adapter only exists once the friend list has been loaded
                if (::allFriendsRVAdapter.isInitialized) {
                    allFriendsRVAdapter.filter.filter(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {}
        })


        // The list loads at once when either location permission is already granted; only when
        // both are missing is the request made, and the load then happens in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            // Activity.requestPermissions exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= 23) requestPermissions(
                PERMISSIONS,
                PERMISSION_REQ_CODE
            )

        } else {

            getAllReceivedFriendRequest()

        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty()) {

            // Only the first result, fine location, decides; requestCode is not compared, so any
            // permission result reaches this branch.
            when (grantResults[0]) {

                PackageManager.PERMISSION_GRANTED -> {
                    getAllReceivedFriendRequest()
                }

                else -> {
                    Toast.makeText(this,"Please allow contacts permission.",Toast.LENGTH_LONG).show()
                }

            }
        }

    }


    /**
     * Fetches the friend list with the stored token and rebuilds contactArrayListDummy from it;
     * without a network it only shows an error dialog and makes no request.
     */
    internal fun getAllReceivedFriendRequest(){

        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this, resources.getString(R.string.strErrorMsg))
        }
        else{

            // Header value is "Bearer " plus the token saved under "token", which callGetTokenApi
            // refreshes.
            var strToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")

                apiInterface!!.getAllLoggedUserFriendList(strToken)!!
                    .enqueue(object : Callback<FriendRequestSendReceiveModel> {
                        override fun onResponse(call: Call<FriendRequestSendReceiveModel>?, response: Response<FriendRequestSendReceiveModel>) {
                            Timber.d(response.body().toString())
                            Timber.d(response.message().toString())

                            // Unsuccessful responses are only logged above; the list and adapter
                            // stay as they were.
                            if (response.isSuccessful) {

                                var model = response.body()
                                // Clearing before the loop keeps rows from repeating when the list
                                // is reloaded after a token refresh.
                                contactArrayListDummy.clear()
                                lanneRoList.clear()


                                // An empty details list leaves the cleared lists with no new
                                // adapter set.
                                if (model!!.details.size > 0) {
                                    var id = sharedPreferencesUtil!!.getIntPreferences("id")

                                    for (i in 0 until model!!.details.size) {

                                        val lanneRoContactModel = ContactModel()


                                        // Each entry pairs user and friendUser, and the side that
                                        // is not the logged-in id is shown. Example: stored id 7,
                                        // user.id 7 and friendUser.id 12 give a row named from
                                        // friendUser with chatUserId "12" and id 12; with user.id
                                        // 12 and friendUser.id 7 the row comes from user instead.
                                        if (id== model.details.get(i).user.id){

                                            lanneRoContactModel.contactName =
                                                "${model.details.get(i).friendUser.first_name} ${model.details.get(i).friendUser.last_name}"
                                            lanneRoContactModel.isEmail = false

                                            if (model.details.get(i).friendUser.file != null) {

                                                // A present file with a blank name gives the same
                                                // empty photo string as a missing file.
                                                if (model!!.details.get(i).friendUser.file!!.fileName.isNotBlank() && model.details.get(i).friendUser.file!!.fileName.length>0) {
                                                    lanneRoContactModel.contactPhotoUri =  model.details.get(i).friendUser.file!!.fileName
                                                } else {
                                                    lanneRoContactModel.contactPhotoUri =  ""
                                                }
                                            }
                                            else{
                                                lanneRoContactModel.contactPhotoUri =  ""
                                            }

                                            // This branch copies favFlagUser, while the other
                                            // branch copies favFlagFavUser.
                                            lanneRoContactModel.favFlagUser =  model.details.get(i).favFlagUser
                                            lanneRoContactModel.chatUserId = model.details.get(i).friendUser.id.toString()
                                            lanneRoContactModel.isLanneRoFriends = true
                                            lanneRoContactModel.id=model.details.get(i).friendUser.id

                                        }

                                        else{

                                            lanneRoContactModel.contactName =
                                                "${model.details.get(i).user.first_name} ${model.details.get(i).user.last_name}"
                                            lanneRoContactModel.isEmail = false

                                            if (model.details.get(i).user.file != null) {
                                                if (model!!.details.get(i).user.file!!.fileName.isNotBlank() && model.details.get(i).user.file!!.fileName.length>0) {
                                                    lanneRoContactModel.contactPhotoUri =  model.details.get(i).user.file!!.fileName
                                                } else {
                                                    lanneRoContactModel.contactPhotoUri =  ""
                                                }
                                            }
                                            else{
                                                lanneRoContactModel.contactPhotoUri =  ""
                                            }
                                            lanneRoContactModel.chatUserId = model.details.get(i).user.id.toString()
                                            lanneRoContactModel.isLanneRoFriends = true
                                            lanneRoContactModel.favFlagFavUser = model.details.get(i).favFlagFavUser
                                            lanneRoContactModel.id=model.details.get(i).user.id

                                        }

                                        contactArrayListDummy.add(lanneRoContactModel)

                                    }

                                    // A new adapter is built over the same list on each load
                                    // rather than notifying the old one.
                                    allFriendsRVAdapter = LoggedUserFriendListAdapter(
                                        contactArrayListDummy)
                                    contactAllFriendsRV.adapter = allFriendsRVAdapter

                                }

                            }
                        }


                        override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {

                            // When ApiConsts.DEBUG is false a generic message is shown; otherwise
                            // the throwable's own message is shown.
                            if (!ApiConsts.DEBUG) {
                                Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(LanneRoApplication.instance, t.message, Toast.LENGTH_SHORT).show()
                            }

                        }
                    })
        }



    }



    /**
     * Reads the current position through Gps, stores it as strings and then requests a new token;
     * when location can't be obtained it shows the Gps settings alert instead, and no token call
     * is made.
     */
    fun getLocation() {

        gpsTracker = Gps(this)

        // check if GPS enabled
        if (gpsTracker!!.canGetLocation()) {

            var latitude = gpsTracker!!.getLatitude()
            var longitude = gpsTracker!!.getLongitude()
            latestLatitude=latitude.toString()
            latestLongtitude=longitude.toString()

            Timber.i("get my location called")
            Timber.i("lat $latestLatitude"+"longg $latestLongtitude")

            latitude.toString()
            longitude.toString()

            callGetTokenApi()

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }

    }



    /**
     * Logs in again with stored credentials and device details, saves the returned jwt under
     * "token" and reloads the friends; the progress dialog stays up until one of the callbacks
     * hides it.
     */
    fun callGetTokenApi() {


        appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        // This local shadows the field and is the instance the response callback writes the token
        // through.
        val sharedPreferencesUtil = SharedPreferencesUtil(this)

        var userModel = UserModel()

        // If decryption throws, the stack trace is printed and the request still goes out with an
        // empty password.
        var password = ""
        try {
            password = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        userModel.password = password
        // The stored email must exist; a null preference throws here.
        userModel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!


        if (deviceId.isNotEmpty() && deviceId.isNotBlank())
        {
            userModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude"+"longg $latestLongtitude")

        userModel.appVersion = "2.1.21"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        // Example: latitude 12.5 and longitude 77.6 give "12.5/77.6".
        userModel.location = latestLatitude+"/"+latestLongtitude

        //make api calling
        var apiInterface = ApiClient().getClient()!!.create(ApiInterface::class.java)

        //api calling
        apiInterface.getToken(userModel).enqueue(object : Callback<TokenResponseModel> {
            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@ShareMessageToFriendActivity)
                Toast.makeText(
                    this@ShareMessageToFriendActivity,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()


                call.cancel()
            }

            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>
            ) {


                // Only a 200 counts; other 2xx codes fall through to the error toast showing the
                // code.
                if (response.isSuccessful && response.code() == 200) {

                    // A 200 response without a body throws here.
                    val tokenModelResponse = response.body()!!

                    val token = tokenModelResponse.jwt

                    /*Save token to sharedprefernces*/
                    sharedPreferencesUtil.setStringPreferences("token", token)

                    appUtil!!.hideprogressAlertDialog(this@ShareMessageToFriendActivity)

                    //api call to get all friends of loggedin user
                    getAllReceivedFriendRequest()

                }
                else {

                    appUtil?.hideprogressAlertDialog(this@ShareMessageToFriendActivity)

                    Toast.makeText(
                        this@ShareMessageToFriendActivity,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()

                }

            }

        })

    }


    /**
     * Swaps whatever fills frameContainer; commit only schedules the transaction, so the fragment
     * is not yet attached when this returns.
     */
    fun replaceFragment(fragment: Fragment) {

        this.supportFragmentManager.beginTransaction().replace(
            R.id.frameContainer, fragment
        ).commit()

    }

    /**
     * Turns the JSON in message into a Message and forwards its text and first file path, with the
     * chosen contact, to AttachmentSelectorActivity. It then finishes this activity so that Back
     * does not return to the list. It requires a non-null contact and a message holding valid JSON
     * for a Message.
     */
    fun processAttachmentUri(contact: Contact?) {

        var msgBD = GsonUtils.getObjectFromJson(message, Message::class.java) as Message

        val intent = Intent(this, AttachmentSelectorActivity::class.java)

        intent.putExtra(AttachmentSelectorActivity.USER_ID, contact!!.getUserId())
        intent.putExtra("CONTACT", contact)

        intent.putExtra(IS_SHARE_MESSAGE, true)
        intent.putExtra("MESSAGE_data", msgBD.getMessage())

        intent.putExtra(AttachmentSelectorActivity.DISPLAY_NAME, contact.displayName)

        // Only the first path is sent, as a parsed Uri under "URI_LIST"; with no paths the extra
        // is left out.
        if (msgBD.filePaths != null && !msgBD.filePaths.isEmpty()) {
            intent.putExtra("URI_LIST", Uri.parse(msgBD.filePaths[0]))
        }

        startActivity(intent)
        finish()
    }


}
