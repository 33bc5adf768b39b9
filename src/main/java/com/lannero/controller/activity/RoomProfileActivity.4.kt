package com.lannero.controller.activity

import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.services.Gps
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener,
    CommonDialogInterface {

    val appUtil = AppUtil()
    private var gpsTracker: Gps? = null
    private var latestLatitude: String? = null
    private var latestLongtitude: String? = null
    private var deviceId: String? = null

    private var roomDetailModelIntent: RoomDetailModel? = null

    private var apiInterface: ApiInterface? = null

    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    /**
     * Without a usable location provider, only the settings prompt is shown and no token or upload
     * request is made.
     */
    fun getLocation(action: Int, roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {
        gpsTracker = Gps(this@RoomProfileActivity)

        // check if GPS enabled
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.latitude
            val longitude = gpsTracker!!.longitude

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            latitude.toString()
            longitude.toString()

            callGetTokenApi(action, roomOrPostType, id, imagesFilePathList, videoFilePathList)
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }
    }

    private fun callUploadFileADataApi(roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {
        // This reads the token that callGetTokenApi stores under "token". The
        // sharedPreferencesUtil field must be assigned before this runs.
        val authToken = "Bearer ${sharedPreferencesUtil!!.getStringPreferences("token")}"

        val locationUri: String
        var fieldName: String = ""
        // fieldName is set only for type "1": "all" when both lists have files, "1" for images
        // only, "2" for videos only. With both lists empty, or for type "2", it is sent as an
        // empty string.
        if (roomOrPostType == "1") {
            if (imagesFilePathList.size > 0 && videoFilePathList.size > 0) {
                fieldName = "all"
            } else if (imagesFilePathList.size > 0 && videoFilePathList.size == 0) {
                fieldName = "1"
            } else if (videoFilePathList.size > 0 && imagesFilePathList.size == 0) {
                fieldName = "2"
            }
            locationUri = "room/upload"
        } else if (roomOrPostType == "2") {
            locationUri = "room/post"
        } else {
            // Any type other than "1" or "2" sends an empty loc and adds neither roomId nor
            // postId.
            locationUri = ""
        }

        Timber.d(imagesFilePathList.toString())
        Timber.d(videoFilePathList.toString())

        val filefieldName = RequestBody.create(MediaType.parse("text/plain"), roomOrPostType)
        val fileObjectId = RequestBody.create(MediaType.parse("text/plain"), id)
        val loc = RequestBody.create(MediaType.parse("text/plain"), locationUri)
        val fieldname = RequestBody.create(MediaType.parse("text/plain"), fieldName)
        val fileObject = HashMap<String, RequestBody>()

        // This key carries the type code, not the id. The id goes under roomId or postId below.
        fileObject["fileObjectId"] = filefieldName

        if (roomOrPostType == "1") {
            fileObject["roomId"] = fileObjectId
        } else if (roomOrPostType == "2") {

            fileObject["postId"] = fileObjectId
        }

        fileObject["loc"] = loc
        fileObject["fieldName"] = fieldname
        val files = ArrayList<MultipartBody.Part>()
        if (imagesFilePathList.size > 0) {
            for (img in imagesFilePathList) {
                // Images and videos share the part name "files". Images are added first, then
                // videos.
                files.add(prepareFilePartImage("files", img))

            }
        }
        if (videoFilePathList.size > 0) {
            for (video in videoFilePathList) {
                files.add(prepareFilePartVideo("files", video))

            }
        }
        Timber.d(fileObject.toString())
        Timber.d(authToken)

        val call: Call<ResponseBody>? = apiInterface!!.uploadFileAData(fileObject, files, authToken)

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // Reading the body consumes it, so it cannot be read again later.
                    Timber.d(response.body()!!.string())
                    // Neither flag set sends the user on to CreatePostActivity for the new room.
                    // Either flag set returns to the dashboard profile view instead.
                    if (!intentDataPrivateRoom && !intentDataSocialRoom) {
                        sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomScreen", false)
                        val roomDetailModelIntentJson = GsonUtils.getJsonFromObject(roomDetailModelIntent, RoomDetailModel::class.java)
                        val intent = Intent(this@RoomProfileActivity, CreatePostActivity::class.java)
                        intent.putExtra("isSocialRoomPost", 4)
                        intent.putExtra("isSelectedRoomId", createdRoomId.toString())
                        intent.putExtra("roomData", roomDetailModelIntentJson)
                        startActivity(intent)
                        finish()
                    } else if (intentDataPrivateRoom || intentDataSocialRoom) {
                        appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                        sharedPreferencesUtil!!.setBooleanPreferences("isNewRoomCreated", true)
                        val intent = Intent(this@RoomProfileActivity, DashboardActivity::class.java)
                        intent.putExtra("isDashboardHomeView", false)
                        intent.putExtra("isDashboardProfileView", true)
                        // Clearing the task makes the dashboard the only activity left, so Back
                        // cannot return to this screen.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    // the error body can only be read once
                    val serverResulte = response.errorBody()!!.string()
                    Timber.d(serverResulte)
                    if (response.code() == 403) {
                        // A 403 is treated as an expired token: a fresh token is fetched and the
                        // same upload is sent again through action 2. Each further 403 repeats
                        // this cycle.
                        getLocation(2, roomOrPostType, id, imagesFilePathList, videoFilePathList)
                    } else if (serverResulte.isNotEmpty() && !serverResulte.isBlank()) {
                        Toast.makeText(applicationContext, serverResulte, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                // Release builds show a generic message. Debug builds show the exception text and
                // log it.
                if (!ApiConsts.DEBUG) {
                    Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, t.message.toString(), Toast.LENGTH_SHORT).show()
                    Timber.d(t)
                }
                call.cancel()
            }
        })
    }

    fun callGetTokenApi(action: Int, roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {
        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        // This local instance shadows the field, so the token is written here even when the field
        // is unset.
        val sharedPreferencesUtil = SharedPreferencesUtil(this)

        val usermodelObj = UserModel()

        val getUserName = sharedPreferencesUtil.getStringPreferences("UserEmailId")
        usermodelObj.userName = (getUserName!!)
        var password = ""
        try {
            // If decryption throws, the password stays empty and the token request is still sent.
            password = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        usermodelObj.password = (password)
        // deviceId is sent only when it has non-whitespace content.
        if (!deviceId.isNullOrEmpty() && !deviceId.isNullOrBlank()) {
            usermodelObj.deviceId = (deviceId!!)
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")

        usermodelObj.appVersion = ("2.1.21")
        usermodelObj.platform = (resources.getString(R.string.platform))
        usermodelObj.deviceName = (Build.MODEL)
        usermodelObj.deviceVersion = (Build.VERSION.RELEASE)
        // Location is sent as "lat/long". If getLocation has not run first, both fields are still
        // null and the string is "null/null".
        usermodelObj.location = ("$latestLatitude/$latestLongtitude")

        var token = ""

        apiInterface!!.getToken(usermodelObj)
            .enqueue(object : Callback<TokenResponseModel> {
                override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {
                    Timber.d(response.toString())
                    // Only an exact 200 counts as success here. Other 2xx codes fall into the
                    // error branch.
                    if (response.isSuccessful && response.code() == 200) {
                        val tokenResponse: TokenResponseModel = response.body()!!
                        token = tokenResponse.jwt
                        sharedPreferencesUtil.setStringPreferences("token", token)

                        // The dialog is hidden before the follow-up call. The upload path does not
                        // show it again.
                        appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                        // Action 1 creates a social room and needs roomDetailModelIntent to be
                        // non-null. Action 2 repeats the upload. Any other value only stores the
                        // token.
                        when (action) {
                            1 -> callCreateSocialRoomApi(roomDetailModelIntent!!)
                            2 -> callUploadFileADataApi(roomOrPostType, id, imagesFilePathList, videoFilePathList)
                        }
                    } else {
                        Toast.makeText(this@RoomProfileActivity, "error code ${response.code()} \n ${response.errorBody()}", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                    appUtil.hideprogressAlertDialog(this@RoomProfileActivity)
                    Toast.makeText(
                        applicationContext, resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
    }

    private fun prepareFilePartImage(partName: String, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)

        // Size is in whole KiB, using integer division. For example, 2,560,000 bytes gives 2500.
        val size = (file.length() / 1024).toString().toInt()
        // can add condition for size here and other
        Timber.e("FileSIZE==>$size")

        return MultipartBody.Part.createFormData(partName, file.name.trim(), requestFile)

    }

    private fun prepareFilePartVideo(partName: String, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create(MediaType.parse("video/*"), file)

        val size = (file.length() / 1024).toString().toInt()
        // can add condition for size here and other
        Timber.e("FileSIZE==>$size")

        return MultipartBody.Part.createFormData(partName, file.name.trim(), requestFile)

    }

}
