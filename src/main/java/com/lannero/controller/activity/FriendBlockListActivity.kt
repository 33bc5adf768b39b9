/*
 * Shows the signed-in user's blocked friends and lets them unblock one. onCreate binds the views
 * and builds the Retrofit ApiInterface, then calls friendBlockList, which fetches the block
 * entries with the stored bearer token. On success, setContactInRecyclerview turns each entry into
 * a ContactModel for the party that is not the current user, appends it to contactArrayListDummy
 * and binds a FriendBlockListAdapter. The adapter's click callback reaches onItemClick, which
 * sends a request with blocked = 0 for that contact's id, and isUnblock switches between the
 * empty-state text and the list based on contactArrayListDummy's size. callGetTokenApi signs in
 * again with the stored credentials and saves the returned jwt under "token", the key both
 * requests read.
 */
package com.lannero.controller.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.adapters.FriendBlockListAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FriendBlockListModel
import com.lannero.model.apiresponsemodel.FriendBlockModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Implements the adapter's UnBlockClickListener so the adapter can hand the chosen row back
 * through onItemClick.
 */
class FriendBlockListActivity : AppCompatActivity(), FriendBlockListAdapter.UnBlockClickListener {

    private lateinit var blockListRecyclerView: RecyclerView
    private lateinit var imgBack: ImageView
    private lateinit var unblocktext: TextView

    lateinit var appUtil: AppUtil
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    /**
     * Both start empty, and callGetTokenApi joins them with "/", so with these defaults the
     * location sent is just "/".
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * The single-space default fails the isNotBlank check in callGetTokenApi, so no device id is
     * sent until the 403 branch of friendBlockList stores an FCM token here.
     */
    var deviceId: String = " "
    lateinit var apiInterface: ApiInterface
    lateinit var apiClient: ApiClient
    /**
     * Replaced by the response body on a successful fetch; setContactInRecyclerview reads its
     * details list.
     */
    var friendBlockListModelList: FriendBlockListModel = FriendBlockListModel()
    /**
     * Rows handed to the adapter. This class only appends to it, and its size alone decides what
     * isUnblock shows.
     */
    val contactArrayListDummy = arrayListOf<ContactModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_block_list)
        imgBack = findViewById(R.id.imgBack)
        unblocktext = findViewById(R.id.unblocktext)
        appUtil = AppUtil()
        imgBack.setOnClickListener { finish() }
        blockListRecyclerView = findViewById(R.id.BlockListRecyclerView)

        sharedPreferencesUtil = SharedPreferencesUtil(applicationContext)

        apiClient = ApiClient()
        // The !! makes onCreate throw if ApiClient has no client, so no request can run without
        // apiInterface set.
        apiInterface = apiClient.client!!.create(ApiInterface::class.java)

        // Runs last because its callbacks use the views, appUtil and apiInterface assigned above.
        friendBlockList()
    }

    /**
     * Shows a progress dialog, builds a UserModel from stored preferences and device details, and
     * posts it to getToken with its own ApiClient. Each callback path hides the dialog.
     */
    fun callGetTokenApi() {
        appUtil.showprogressAlertDialog(
            this as Activity,
            resources.getString(R.string.please_wait)
        )
        val sharedPrefs = SharedPreferencesUtil(applicationContext)
        val userModel = UserModel()
        var password: String = ""
        // If decryption throws, the stack trace is printed and the empty password is sent.
        try {
            password =
                PasswordEncryptDecrypt.decrypt(sharedPrefs.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        userModel.password = password
        userModel.userName = sharedPrefs.getStringPreferences("UserEmailId")!!
        // Sets the device id only when it has a visible character, so the " " default is left out.
        if ((deviceId.length > 0) && deviceId.isNotBlank()) {
            userModel.deviceId = deviceId
            Timber.e("deviceId==> " + deviceId)
        }

        Timber.i("get my location called")
        Timber.i("lat " + latestLatitude + "longg " + latestLongtitude)
        userModel.appVersion = "2.1.21"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE

        // For example, latitude "12.5" and longitude "77.1" give "12.5/77.1".
        userModel.location = latestLatitude + "/" + latestLongtitude
        var newToken = ""
        val client = ApiClient()
        val apiInterface = client.client!!.create(ApiInterface::class.java)
        apiInterface.getToken(userModel)
            .enqueue(object : Callback<TokenResponseModel?> {
                override fun onResponse(
                    call: Call<TokenResponseModel?>,
                    response: Response<TokenResponseModel?>
                ) {
                    // Both conditions must hold, so a 201 reply goes to the else branch and shows
                    // "error code 201" in a toast.
                    if (response.isSuccessful && response.code() == 200) {
                        val tokenResponseModel: TokenResponseModel? = response.body()
                        // The jwt is saved under "token", which friendBlockList and
                        // frienduserBlock prefix with "Bearer ".
                        newToken = tokenResponseModel!!.jwt
                        sharedPrefs.setStringPreferences("token", newToken)
                        appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
                    } else {
                        appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
                        Toast.makeText(
                            applicationContext, "error code " + response.code() + " \n " +
                                    response.errorBody(), Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                    appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
    }

    /**
     * Fetches the block list. With no network it shows a dialog and returns before the progress
     * dialog appears, so nothing needs hiding on that path.
     */
    fun friendBlockList() {
        //check internet connection
        if (!appUtil.isNetworkAvailable(applicationContext)) {
            appUtil.showDialog(
                applicationContext,
                resources.getString(R.string.strErrorMsg)
            )
            return
        }

        // The header value is "Bearer " followed by the saved jwt, for example "Bearer abc".
        val token = "Bearer " + sharedPreferencesUtil.getStringPreferences("token")
        val friendList: Call<FriendBlockListModel> = apiInterface.friendBlocklist(token)
        // Shown before enqueue. Both callbacks end by hiding it, whatever branch they take.
        appUtil.showprogressAlertDialog(
            this as Activity,
            resources.getString(R.string.please_wait)
        )
        friendList.enqueue(object : Callback<FriendBlockListModel?> {
            override fun onResponse(
                call: Call<FriendBlockListModel?>,
                response: Response<FriendBlockListModel?>
            ) {
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    // The !! expects a body on any successful reply; setContactInRecyclerview then
                    // builds and binds the rows.
                    friendBlockListModelList = response.body()!!
                    setContactInRecyclerview()
                } else {
                    // The error body is read as a string once here for the branches below.
                    var errorMsg = (response.errorBody() as ResponseBody).string()
                    // On 403 the toast shows only "403". A fresh FCM registration token is then
                    // requested and stored, but the list is not fetched again.
                    if (response.code() == 403) {
                        Toast.makeText(
                            applicationContext,
                            response.code().toString(),
                            Toast.LENGTH_SHORT
                        ).show()

                        FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(object : OnCompleteListener<String?> {
                                override fun onComplete(task: Task<String?>) {
                                    // On failure the exception is logged and deviceId keeps its
                                    // previous value.
                                    if (!task.isSuccessful) {
                                        Timber.tag("TAG").w(
                                            task.exception,
                                            "Fetching FCM registration token failed"
                                        )
                                        return
                                    }
                                    // Get new FCM registration token
                                    deviceId = task.result.toString()
                                    // Saves the token under "deviceId" through a
                                    // SharedPreferencesUtil on the application instance, separate
                                    // from this activity's field.
                                    var sharedPreferencesUtil: SharedPreferencesUtil? =
                                        SharedPreferencesUtil(LanneRoApplication.getInstance())
                                    sharedPreferencesUtil!!.setStringPreferences(
                                        "deviceId",
                                        deviceId
                                    )
                                    Timber.d("deviceId==> " + deviceId)
                                }
                            })
                    } else {
                        // A non-blank body is parsed as an APIErrorModel and its errorMessage is
                        // shown. If the JSON does not parse, the JsonParseException is caught and
                        // no toast appears.
                        if ((errorMsg.length > 0) && errorMsg.isNotBlank()) {
                            val gson = GsonBuilder().create()
                            try {
                                val errorResponse: APIErrorModel =
                                    gson.fromJson(errorMsg, APIErrorModel::class.java)
                                Toast.makeText(
                                    applicationContext,
                                    errorResponse.errorMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: JsonParseException) {
                                // handle failure to read error
                            }
                        } else {
                            // An empty or blank error body gets the generic "something went wrong"
                            // toast.
                            Toast.makeText(
                                applicationContext,
                                getResources().getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    errorMsg = (response.errorBody() as ResponseBody).string()
                    Timber.d(errorMsg)
                    Timber.d(response.errorBody().toString())
                    Timber.d(response.message().toString())
                }
                // Runs after both the success and error branches, so the dialog always closes once
                // a response arrives.
                appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
            }

            override fun onFailure(call: Call<FriendBlockListModel?>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
                // When ApiConsts.DEBUG is false the user sees the generic message; when true, the
                // throwable's own message is shown for longer.
                if (!ApiConsts.DEBUG)
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                else
                    Toast.makeText(applicationContext, t.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Maps each block entry to a row for the other party. Example: with stored "id" 7, an entry
     * whose user.id is 7 and friendUser.id is 12 produces a row for friendUser with id 12. An
     * entry whose user.id is 5 produces a row for user instead.
     */
    fun setContactInRecyclerview() {
        var contactModel: ContactModel
        // With no details the loop is skipped, but isUnblock and the adapter binding below still
        // run, so the empty-state text appears.
        if (friendBlockListModelList.details.size > 0) {
            val listSize = friendBlockListModelList.details.size
            val userId = sharedPreferencesUtil.getIntPreferences("id")
            for (i in 0 until listSize) {
                contactModel = ContactModel()

                // Show the other party of the block entry, not the logged-in user
                if (userId != friendBlockListModelList.details.get(i).user.id) {
                    contactModel.contactName =
                        friendBlockListModelList.details.get(i).user.first_name + " " + friendBlockListModelList.details.get(
                            i
                        ).user.last_name
                    // The photo is the file's fileName only when the file exists and the name is
                    // not blank; otherwise contactPhotoUri is "".
                    if ((friendBlockListModelList.details.get(i).user.file != null) && !(friendBlockListModelList.details.get(
                            i
                        ).user.file!!.fileName.isBlank())
                    )
                        if (!(friendBlockListModelList.details.get(i).user.file!!.fileName.length > 0))
                            contactModel.contactPhotoUri = ""
                        else
                            contactModel.contactPhotoUri =
                                friendBlockListModelList.details.get(i).user.file!!.fileName
                    else
                        contactModel.contactPhotoUri = ""
                    // This id is what onItemClick later sends to frienduserBlock.
                    contactModel.id = friendBlockListModelList.details.get(i).user.id
                } else {
                    contactModel.contactName =
                        friendBlockListModelList.details.get(i).friendUser.first_name + " " + friendBlockListModelList.details.get(
                            i
                        ).friendUser.last_name
                    if ((friendBlockListModelList.details.get(i).friendUser.file != null)
                        && !(friendBlockListModelList.details.get(i).friendUser.file!!.fileName.isBlank())
                    )
                        if (!(friendBlockListModelList.details.get(i).friendUser.file!!.fileName.length > 0))
                            contactModel.contactPhotoUri = ""
                        else
                            contactModel.contactPhotoUri =
                                friendBlockListModelList.details.get(i).friendUser.file!!.fileName
                    else
                        contactModel.contactPhotoUri = ""
                    contactModel.id = friendBlockListModelList.details.get(i).friendUser.id
                }

                contactArrayListDummy.add(contactModel)
            }//for loop end
        }

        // Called after the loop so visibility reflects the rows just added.
        isUnblock()

        // Each call creates a new adapter over the same list and replaces the RecyclerView's
        // adapter.
        val recentUserListAdapter = FriendBlockListAdapter(
            this,
            contactArrayListDummy,
            listener = this
        )
        blockListRecyclerView.adapter = recentUserListAdapter
    }

    /**
     * Forwards the selected row's id, which belongs to the other party of the block entry.
     */
    override fun onItemClick(item: ContactModel) {
        frienduserBlock(item.id)
    }

    /**
     * Sends an unblock request for friendId. It uses the same network check, "Bearer " token and
     * progress-dialog pattern as friendBlockList.
     */
    fun frienduserBlock(friendId: Int) {
        //check internet connection
        if (!appUtil.isNetworkAvailable(applicationContext)) {
            appUtil.showDialog(
                applicationContext,
                applicationContext.getString(R.string.strErrorMsg)
            )
            return
        }
        val token = "Bearer " + sharedPreferencesUtil.getStringPreferences("token")
        val model = FriendBlockModel()
        // blocked = 0 marks the request as an unblock for the friend whose id is set on the next
        // line.
        model.blocked = 0
        model.friendUser.id = friendId
        val friendBlock: Call<ResponseBody> = apiInterface.friendBlock(token, model)
        appUtil.showprogressAlertDialog(
            this as Activity,
            applicationContext.resources.getString(R.string.please_wait)
        )
        friendBlock.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                var message = response.body().toString()
                Timber.d(message)
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    // Re-checks visibility from contactArrayListDummy, which this method does not
                    // change, so the rows on screen stay as they were.
                    isUnblock()
                    message = response.body()!!.string()
                    if ((message.length > 0) && message.isNotBlank()) {
                        val gson = GsonBuilder().create()
                        try {
                            val errorResponse: APIErrorModel =
                                gson.fromJson(message, APIErrorModel::class.java)
                        } catch (e: IOException) {
                            // handle failure to read error
                        }
                    }
                    // On success the dialog is hidden only after the body has been read.
                    appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
                } else {
                    val errorMsg = response.errorBody()!!.string()
                    // As in friendBlockList, a 403 shows just the code, and any other error shows
                    // the generic message.
                    if (response.code() == 403) {
                        Toast.makeText(
                            applicationContext,
                            response.code().toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.errorBody().toString())
                    Timber.d(response.message().toString())
                    appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
                }
            }

            // Hides the dialog, shows the generic message and cancels the call.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@FriendBlockListActivity)
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }

    /**
     * With rows present it hides the empty-state text and shows the list. With none it shows the
     * text and leaves the list's visibility as it was.
     */
    fun isUnblock() {
        if (contactArrayListDummy.size > 0) {
            unblocktext.setVisibility(View.GONE)
            blockListRecyclerView.setVisibility(View.VISIBLE)
        } else {
            unblocktext.setVisibility(View.VISIBLE)
        }
    }
}
