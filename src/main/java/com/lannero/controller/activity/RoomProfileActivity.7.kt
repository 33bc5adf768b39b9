package com.lannero.controller.activity

import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lannero.R
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.CommentsModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.PostDetailModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.postData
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
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.fragment.ItemListDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener,
    CommonDialogInterface {

    var roomDetailModelIntent: RoomDetailModel? = null
    private var sharedPreferencesUtil: SharedPreferencesUtil? = null
    val appUtil = AppUtil()
    private var latestLatitude: String? = ""
    private var latestLongtitude: String? = ""
    private var deviceId: String? = null


    /**
     * Signs in again with the stored email and decrypted password, saves the returned jwt under
     * "token", then reloads this room's posts. The progress dialog is hidden on every outcome.
     */
    fun callGetTokenApi(roomId: Int) {
        appUtil.showprogressAlertDialog(this@RoomProfileActivity, resources.getString(R.string.please_wait))
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val loginModel = UserModel()
        loginModel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        var pas: String = ""
        // If decryption throws, the request still goes out with an empty password.
        try {
            pas = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loginModel.password = pas

        // The device id is only sent when it is non-null and not blank.
        if (deviceId != null && deviceId!!.isNotEmpty() && !deviceId!!.isBlank()) {
            loginModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat " + latestLatitude.toString()+"longg "+latestLongtitude.toString())

        loginModel.appVersion = "2.1.21"
        loginModel.platform = resources.getString(R.string.platform)
        loginModel.deviceName = Build.MODEL
        loginModel.deviceVersion = Build.VERSION.RELEASE
        // Sent as "latitude/longitude". Until a location is known both are empty, so the value is
        // just "/".
        loginModel.location = "$latestLatitude/$latestLongtitude"
        val retrofit = ApiClient().getClient()!!
        val apiExService = retrofit.create(ApiInterface::class.java)
        var newToken=""
        apiExService.getToken(loginModel).enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>
            ) {
                // Only a 200 counts as success. Any other code shows that code and the error body
                // in a toast.
                if (response.isSuccessful && response.code() == 200) {
                    val resBody = response.body()!!
                    newToken=resBody.jwt
                    sharedPreferencesUtil.setStringPreferences("token", newToken)
                    // The dialog is hidden before the post reload, which starts its own request.
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    getAllPostsOfRoom(roomId)
                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    Toast.makeText(
                        this@RoomProfileActivity,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()

                }

            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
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
     * Formats epoch milliseconds as a two-digit day, the full month name and a four-digit year.
     * Locale.US keeps the month name in English whatever the device language. A null date makes
     * format throw.
     */
    private fun updateLabel(date: Long?): String? {
        val myFormat = "dd MMMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        return sdf.format(date)
    }

    /**
     *onclick events for delete post
     */
    override fun onClickDelete(data: postData) {
        // Only posts without a shared original can be deleted here. Shared posts get a
        // feature-unavailable dialog, whose buttons come back to this activity.
        if (data.sharedPostOriginalDetail == null) {
            ApiCallManage(this).deletePost(data, object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    if(roomDetailModelIntent!=null){
                    // The list is reloaded only when the room is known and the response is an
                    // APIErrorModel.
                    if (respSuccess is APIErrorModel) {
                        getAllPostsOfRoom(roomDetailModelIntent!!.id)
                    }
                    }
                }

                override fun onApiFailure(respFail: Any?) {
                    if (respFail == null) {
                        Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    } else {
                        if (respFail is String) {
                            // Raw failure text is shown only when ApiConsts.DEBUG is set.
                            // Otherwise a String failure is silent.
                            if (ApiConsts.DEBUG) {
                                Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

            })
        } else {
            appUtil.showAlertDialog(this, getString(R.string.feature_unavailable),"",this,"OK","CANCEL")
        }
    }

    /**
     *onclick events for more post
     */
    override fun onClickMore(data: postData) {
        ItemListDialogFragment(data.id,2).show(supportFragmentManager, "ModalBottomSheet")
    }

    override fun onClickLikePost(mView:View,data: postData) {
        // The like is sent from an IO coroutine in its own scope, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            onClickLikePost(2,data,mView)
        }
    }


    suspend fun onClickLikePost(commentType:Int, data: postData,mView: View) {
        val commentDataObject =CommentsModel()
        // Only type 2 sets commentType. Any other type sends the model's default.
        if(commentType==2){
            commentDataObject.commentType=commentType
        }
        // The like targets the first post detail, so an empty post_details list throws here.
        ApiCallManage(this).addPostComment(data.room_id.id,data.id,(data.post_details[0] as PostDetailModel).id,commentDataObject, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                Timber.i("like response $respSuccess")
            }

            override fun onApiFailure(respFail: Any?) {
                if (respFail == null) {
                    Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                } else {
                    if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    override fun onClickShare(mView:View,data: postData, type: Int) {
        // Types 0 and 1 load rooms for that share type, 2 loads received friend requests, and 3
        // loads rooms for the stored user "id". Any other type does nothing.
        when (type) {

            0->CoroutineScope(Dispatchers.IO).launch {
                getRoomAPI(mView,data, 0)
            }

            1->CoroutineScope(Dispatchers.IO).launch {
                getRoomAPI(mView,data, 1)
            }

            2->CoroutineScope(Dispatchers.IO).launch {
                getAllReceivedFriendRequest()

            }

            3->CoroutineScope(Dispatchers.IO).launch {
                val sharedPreferencesUtil = getSharedPreferencesUtil()!!
                val  userId=sharedPreferencesUtil.getIntPreferences("id")
                callRoomsApi(userId,data,mView)
            }
        }
    }

}
