/*
 * Creates a new room, or edits an existing one, from a form holding a name, a description, a
 * visibility switch and one room image or GIF. The intent extras "isSocialRoom", "isPrivateRoom",
 * "isEdit" and "editroomData" set the labels, the sections shown, the typeId sent and where the
 * screen goes once the work ends. Pickers and the camera return through onActivityResult, which
 * fills the file lists. The Done and Preview handlers check those lists, and the upload sends
 * them. Create, upload and post calls that get a 403 go through getLocation and callGetTokenApi,
 * which log in again, store a new token and rerun the call chosen by a method number.
 */
package com.lannero.controller.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.CreatePostActivity
import com.lannero.controller.viewcontroller.CreateSocialRoomViewController
import com.lannero.model.apiparamsmodel.CreateSocialRoomModel
import com.lannero.model.apiparamsmodel.MediaIdModel
import com.lannero.model.apiparamsmodel.PostDetailModel
import com.lannero.model.apiparamsmodel.RoomIdModel
import com.lannero.model.apiparamsmodel.RoomPostModel
import com.lannero.model.apiresponsemodel.PostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.URIPathHelper
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.lannero.view.viewclasses.CreateSocialRoomView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class CreateSocialRoomActivity : LanneRoActivity(),
        CreateSocialRoomViewController.Listener {

    /**
     * Request code for the storage permission prompt. The setter is private and nothing assigns
     * it, so it stays 0.
     */
    var REQUEST_PERMISSION_STORAGE = 0
        private set
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var builder: AlertDialog.Builder? = null
    var mDialog: AlertDialog? = null
    private var gpsTracker: Gps? = null
    /**
     * Read from the launch extras in onCreate. When both flags are false, which is what start()
     * sends, a successful upload opens CreatePostActivity. Otherwise the screen sets the
     * room-created preferences and finishes.
     */
    var intentDataSocialRoom = false
    var intentDataPrivateRoom = false
    /**
     * Body of the successful create response. It is serialized into the "roomData" extra handed to
     * CreatePostActivity.
     */
    var roomData: RoomDetailModel? = null

    /**
     * Server id of the room just created. It becomes the roomId of the upload, the room id of the
     * post request and the "isSelectedRoomId" extra.
     */
    var createdRoomId = 0

    private lateinit var controller: CreateSocialRoomViewController
    private lateinit var viewMvc: CreateSocialRoomView
    /**
     * Copied from the switch each time Done is tapped, and read only by callCreateSocialRoomApi.
     */
    var privateRoomV: Boolean? = false

    //UI components
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var invisibleToPublicSwitch: SwitchCompat
    private lateinit var tvCreateRoomLabel: TextView
    private lateinit var tvCreatePostLabel: TextView
    private lateinit var edtSocialRoomName: EditText
    private lateinit var edtRoomDescription: EditText
    private lateinit var edtPostDescription: EditText
    private lateinit var btnDone: Button
    private lateinit var btnOk: Button
    private lateinit var privateRoomLayout: LinearLayout
    private lateinit var linearPostAttachmentContainer: LinearLayout
    private lateinit var multiImagePicLayout: RelativeLayout
    private lateinit var postLinearLayout: LinearLayout
    lateinit var imgImageContent: ImageView
    lateinit var imgVideoContent: ImageView
    private lateinit var imgImageContentRLayout: RelativeLayout
    private lateinit var imgVideoContentRLayout: RelativeLayout

    private lateinit var imgPostImage: ImageView
    private lateinit var imgPostVideo: ImageView
    private lateinit var imgPostCamera: ImageView
    lateinit var imgImageContentCenter: ImageView
    lateinit var imgVideoContentCenter: ImageView
    private lateinit var imgPostImageCenter: ImageView
    private lateinit var imgPostVideoCenter: ImageView
    private lateinit var imgPostCameraCenter: ImageView

    private lateinit var imgPostPostRLayout: RelativeLayout
    private lateinit var imgPostVideoRLayout: RelativeLayout
    private lateinit var imgPostCameraRLayout: RelativeLayout

    private lateinit var totalImagesTxt: TextView
    private lateinit var textMaxPicture: TextView
    /**
     * Reassigned for every image the room picker returns, so after a pick it points at the last
     * one.
     */
    lateinit var imageProfileFile: File

    /**
     * Request codes 1 and 2 belong to the room image and the room GIF. The post codes are 1111, 4
     * and 5. onActivityResult tells the flows apart by these codes, so they must stay distinct.
     */
    val requestCodeImageContent = 1
    val requestCodeVideoContent = 2
    private val requestCodePostImage = 1111
    private val requestCodePostVideo = 4
    private val requestCodePostCamera = 5
    /**
     * Room image files. The list is cleared on every room-image pick. When creating, Done and
     * Preview refuse to go on while both this list and videoPathFileList are empty.
     */
    var imagesPathFileList = ArrayList<File>()
    /**
     * Post images, holding gallery picks and camera captures together. It is sent with type "2"
     * after a post is created.
     */
    var imagesPathFileListPost = ArrayList<File>()
    /**
     * Holds at most one file: the latest camera capture, which is also added to
     * imagesPathFileListPost.
     */
    private val imagesPathFileListPostCamera = ArrayList<File>()
    /**
     * Room GIF files. Each pick clears the list first, so it holds at most one file.
     */
    var videoPathFileList = ArrayList<File>()
    var videoPathFileListPost = ArrayList<File>()
    var imageUploadIdList = arrayListOf<String>()
    private val appUtil = AppUtil()
    var mediaIdList = ArrayList<MediaIdModel>()
    /**
     * Set to false before the room is created and to true just before post media is uploaded.
     */
    var isCreateRoomPostApiCall = false
    var isEditRoom = false
    private var roomDetailModelIntent: RoomDetailModel? = null
    /**
     * Running count of post images, shown in toasts. The camera tap area checks it against 8.
     */
    private var totalSelectedImages: Int = 0
    /**
     * Limit handed to the image picker. onClickOpenGallery resets it to 0 and then sets it from
     * the request code.
     */
    var totalImageSelectionCount: Int = 0
    /**
     * Starts as a single space and is replaced by the messaging token when it arrives.
     * callGetTokenApi sends it only when it is not blank, so a login made before the token arrives
     * leaves deviceId out.
     */
    var deviceId =" "
    private val PERMISSION_REQ_CODE = 31
    /**
     * Filled by getLocation from the Gps fix, then sent by callGetTokenApi as "lat/long".
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * Set to true just before a call is rerun after a new login. Each response callback reads it
     * and clears it first, so only the response that directly follows that login counts as a
     * retry.
     */
    private var retryingAfterLogin = false
    /**
     * The view must be bound and set as the content view before the findViewById calls, because
     * those ids live in viewMvc.rootView. The extras are read with a non-null assertion, so the
     * activity must be started with extras. start() always supplies them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        builder = AlertDialog.Builder(this)
        controller = compositionRoot.getCreateSocialRoomController()
        val groupMvc = this.compositionRoot.viewManageFactory.getCreateSocialRoomViewMvc(null)
        viewMvc = groupMvc as CreateSocialRoomView
        controller.bindView(viewMvc, this)
        setContentView(viewMvc.rootView)
        intentDataSocialRoom = intent.extras!!.getBoolean("isSocialRoom", false)
        intentDataPrivateRoom = intent.extras!!.getBoolean("isPrivateRoom", false)

        // The token arrives asynchronously. Until it comes, deviceId keeps its placeholder, and a
        // failed fetch is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                return@OnCompleteListener
            }

            // Get new FCM registration token
            deviceId = task.result.toString()
            // Also stored under "deviceId" in the application-wide preferences, not just in this
            // field.
            SharedPreferencesUtil(LanneRoApplication.instance!!).setStringPreferences("deviceId", deviceId)
            Timber.d("deviceId==> $deviceId")
        })

        apiClient = ApiClient()
        // One Retrofit service, built here, serves the create, upload, post and login calls.
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)

        sharedPreferencesUtil = SharedPreferencesUtil(this)

        //Linking UI components
        rootLayout = findViewById(R.id.rootLayout)
        tvCreatePostLabel = findViewById(R.id.tvCreatePostLabel)
        textMaxPicture = findViewById(R.id.textMaxPicture)
        tvCreateRoomLabel = findViewById(R.id.tvCreateRoomLabel)
        edtSocialRoomName = findViewById(R.id.edtSocialRoomName)
        invisibleToPublicSwitch = findViewById(R.id.invisibleToPublicSwitch)
        edtRoomDescription = findViewById(R.id.edtRoomDescription)
        edtPostDescription = findViewById(R.id.edtPostDescription)
        btnDone = findViewById(R.id.btnDone)
        btnOk = findViewById(R.id.btnOk)
        imgImageContent = findViewById(R.id.imgImageContent)
        imgVideoContent = findViewById(R.id.imgVideoContent)
        imgPostImage = findViewById(R.id.imgPostImage)
        imgPostVideo = findViewById(R.id.imgPostVideo)
        imgPostCamera = findViewById(R.id.imgPostCamera)

        imgImageContentCenter = findViewById(R.id.imgImageContentCenter)
        imgVideoContentCenter = findViewById(R.id.imgVideoContentCenter)
        imgPostImageCenter = findViewById(R.id.imgPostImageCenter)
        imgPostVideoCenter = findViewById(R.id.imgPostVideoCenter)
        imgPostCameraCenter = findViewById(R.id.imgPostCameraCenter)

        imgImageContentRLayout = findViewById(R.id.imgImageContentRLayout)
        imgVideoContentRLayout = findViewById(R.id.imgVideoContentRLayout)

        imgPostPostRLayout = findViewById(R.id.imgPostPostRLayout)
        imgPostVideoRLayout = findViewById(R.id.imgPostVideoRLayout)
        imgPostCameraRLayout = findViewById(R.id.imgPostCameraRLayout)

        privateRoomLayout = findViewById(R.id.privateRoomLayout)
        linearPostAttachmentContainer = findViewById(R.id.linearPostAttachmentContainer)
        postLinearLayout = findViewById(R.id.postLinearLayout)
        multiImagePicLayout = findViewById(R.id.multiImagePicLayout)
        totalImagesTxt = findViewById(R.id.totalImagesTxt)

        isEditRoom = intent.getBooleanExtra("isEdit", false)
        // Gson returns null for a null JSON string, so roomDetailModelIntent is null unless
        // "editroomData" is present. The edit paths dereference it with a non-null assertion, so
        // "isEdit" must come with "editroomData".
        roomDetailModelIntent = Gson().fromJson(intent.getStringExtra("editroomData"), RoomDetailModel::class.java)

        // Neither flag set gives the social room labels. The private flag shows privateRoomLayout
        // with private labels. The social flag alone hides privateRoomLayout. The post section is
        // hidden in all three branches.
        if (!intentDataSocialRoom && !intentDataPrivateRoom){
            postLinearLayout.visibility = View.GONE
            tvCreateRoomLabel.text = resources.getString(R.string.lbl_create_social_room)
            edtSocialRoomName.hint = resources.getString(R.string.hint_social_room_name)
        }else{
            if (intentDataPrivateRoom){
                privateRoomLayout.visibility = View.VISIBLE
                postLinearLayout.visibility = View.GONE
                tvCreateRoomLabel.text = resources.getString(R.string.lbl_create_privet_room)
                edtSocialRoomName.hint = resources.getString(R.string.hint_privet_room_name)

            }else if (intentDataSocialRoom){
                tvCreateRoomLabel.text = resources.getString(R.string.lbl_create_social_room)
                edtSocialRoomName.hint = resources.getString(R.string.hint_social_room_name)

                privateRoomLayout.visibility = View.GONE
                postLinearLayout.visibility = View.GONE
            }
        }

        if (isEditRoom) {
            // Changes the word "Create" in the label to "Edit" when the resource text contains it.
            // Otherwise the label stays as it is.
            tvCreateRoomLabel.text = tvCreateRoomLabel.text.toString().replace("Create", "Edit")
            sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomScreen", false)
            edtSocialRoomName.setText(roomDetailModelIntent!!.name)
            edtRoomDescription.setText(roomDetailModelIntent!!.description)
            // The existing room image goes into a rounded target. The centre icon is hidden only
            // when a target was made.
            val target = appUtil.getRoundedImageTarget(this, imgImageContent, 20f)
            if (target != null) {
                Glide.with(this)
                        .asBitmap()
                        .error(R.drawable.default_user_profile)
                        .load(roomDetailModelIntent!!.room_image_id.fileName)
                        .centerCrop()
                        .into(target)
                imgImageContentCenter.visibility = View.GONE
            }
        }
        imgImageContentRLayout.setOnClickListener(ImageClickListener(this))
        imgVideoContentRLayout.setOnClickListener(VideoClickListener(this))
        // When storage permission is missing, the prompt is shown and no picker opens on that tap.
        imgPostPostRLayout.setOnClickListener {
            if (checkStoragePermission()) {
                onClickOpenGallery(requestCodePostImage)
            }
        }
        imgPostVideoRLayout.setOnClickListener {
            if (checkStoragePermission()) {
                onClickOpenGalleryVideo(requestCodePostVideo)
            }
        }

        imgPostCameraRLayout.setOnClickListener {
            // The camera opens only with CAMERA permission granted and fewer than 8 post images
            // counted. At a count of 8 a toast is shown instead.
            if (checkPermission()) {
                if (totalSelectedImages < 8) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(intent, requestCodePostCamera)
                } else {
                    Toast.makeText(applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT).show()
                }
            }
        }

        btnDone.setOnClickListener {
            // isVisible in the request is privateRoomV == false, which here is the opposite of the
            // switch's checked state.
            privateRoomV = invisibleToPublicSwitch.isChecked
            // Editing checks only the name and the description. Creating also requires a room
            // image or a GIF, and that check comes first, so its toast hides any text errors.
            if (isEditRoom) {
                if (edtSocialRoomName.text.isNotEmpty() && edtSocialRoomName.text.isNotBlank()) {
                    if (edtRoomDescription.text.isNotEmpty() && edtRoomDescription.text.isNotBlank()) {
                        // The progress dialog opened here is closed by the error and failure
                        // callbacks, or by the screen finishing.
                        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
                        isCreateRoomPostApiCall = false
                        callCreateSocialRoomApi()
                    } else {
                        edtRoomDescription.error = "RoomDescription required"
                    }
                } else {
                    edtSocialRoomName.error = "RoomName required"
                }
            } else {
                if (imagesPathFileList.size == 0 && videoPathFileList.size == 0) {
                    Toast.makeText(applicationContext, "Room image required", Toast.LENGTH_SHORT).show()
                } else if (edtSocialRoomName.text.isNotEmpty() && edtSocialRoomName.text.isNotBlank()) {
                    if (edtRoomDescription.text.isNotEmpty() && edtRoomDescription.text.isNotBlank()) {
                        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
                        isCreateRoomPostApiCall = false
                        callCreateSocialRoomApi()
                    } else {
                        edtRoomDescription.error = "RoomDescription required"
                    }
                } else {
                    edtSocialRoomName.error = "RoomName required"
                }
            }
        }

        // Preview repeats the Done checks and opens RoomProfileActivity in place of calling the
        // server.
        findViewById<Button>(R.id.btnPreview).setOnClickListener {
            showRoomPriview()
        }
        // OK brings back the preview button and re-enables every picker and text field through
        // setVisibilityOnClick(true).
        btnOk.setOnClickListener {
            findViewById<Button>(R.id.btnPreview).visibility = View.VISIBLE
            btnOk.visibility = View.GONE
            setVisibilityOnClick(true)
        }
    }

    /**
     * Builds a preview model from the form: the first room image path as the image file name,
     * trimmed-out blank text as "" and typeId 0. RoomProfileActivity is launched only when the
     * same checks as Done pass.
     */
    private fun showRoomPriview() {
        val roomPriviewModel = RoomDetailModel()
        if (imagesPathFileList.size == 0) {
            roomPriviewModel.room_image_id.fileName = ""
        } else {
            roomPriviewModel.room_image_id.fileName = imagesPathFileList[0].absolutePath
        }
        if (edtSocialRoomName.text.isNotEmpty() && edtSocialRoomName.text.isNotBlank()) {
            roomPriviewModel.name = edtSocialRoomName.text.toString()
        } else {
            roomPriviewModel.name = ""
        }
        if (edtRoomDescription.text.isNotEmpty() && edtRoomDescription.text.isNotBlank()) {
            roomPriviewModel.description = edtRoomDescription.text.toString()
        } else {
            roomPriviewModel.description = ""
        }
        if (imagesPathFileList.size == 0 && videoPathFileList.size == 0) {
            Toast.makeText(applicationContext, "Room image required", Toast.LENGTH_SHORT).show()
        } else if (edtSocialRoomName.text.isNotEmpty() && edtSocialRoomName.text.isNotBlank()) {
            if (edtRoomDescription.text.isNotEmpty() && edtRoomDescription.text.isNotBlank()) {
                roomPriviewModel.typeId = 0
                val gson = Gson()
                val intent = Intent(this@CreateSocialRoomActivity, RoomProfileActivity::class.java)
                intent.putExtra("identifier", gson.toJson(roomPriviewModel))
                intent.putExtra("is_Preview_Screen", true)
                // Only the first GIF path is passed. An empty string tells the preview there is no
                // GIF.
                if (videoPathFileList.size>0){
                    intent.putExtra("VideoPathList",videoPathFileList[0].absolutePath)
                }else{
                    intent.putExtra("VideoPathList", "")
                }
                intent.putExtra("isSocialRoom", intentDataSocialRoom)
                intent.putExtra("isPrivateRoom", intentDataPrivateRoom)
                startActivity(intent)
            } else {
                edtRoomDescription.error = "RoomDescription required"
            }
        } else {
            edtSocialRoomName.error = "RoomName required"
        }
    }

    /**
     * Turns the clickable and enabled state on or off together for the five picker tap areas and
     * the three text fields.
     */
    private fun setVisibilityOnClick(isEnable: Boolean) {
        isEnabledOrNot(imgImageContentRLayout, isEnable)
        isEnabledOrNot(imgVideoContentRLayout, isEnable)
        isEnabledOrNot(imgPostPostRLayout, isEnable)
        isEnabledOrNot(imgPostVideoRLayout, isEnable)
        isEnabledOrNot(imgPostCameraRLayout, isEnable)
        isEnabledOrNot(edtSocialRoomName, isEnable)
        isEnabledOrNot(edtRoomDescription, isEnable)
        isEnabledOrNot(edtPostDescription, isEnable)
    }

    private fun isEnabledOrNot(view: View, enableOrNot: Boolean) {
        view.isClickable = enableOrNot
        view.isEnabled = enableOrNot
    }

    /**
     * Uses requestCodePostCamera as the permission request code. Returns false after asking, so
     * the caller does nothing on that tap.
     */
    private fun checkPermission(): Boolean {
        val CAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        return if (CAMERA != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), requestCodePostCamera)
            false
        } else {
            true
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it asks for it
     * and returns false.
     */
    fun checkStoragePermission(): Boolean {
        val extStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        return if (extStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSION_STORAGE)
            false
        } else {
            true
        }
    }

    /**
     * Request code 1 gives a picker limit of 1, for the room image. Code 1111 gives 8, for post
     * images. Any other code leaves the limit at 0. The picked images come back to
     * onActivityResult under the same code.
     */
    fun onClickOpenGallery(requestCodeImagePicker: Int) {
        totalImageSelectionCount = 0
        when (requestCodeImagePicker) {
            requestCodeImageContent -> {
                totalImageSelectionCount = 1
            }
            requestCodePostImage -> {
                totalImageSelectionCount = 8
            }
            else -> {
            }
        }
        ImagePicker.create(this)
                .folderMode(true)
                .multi()
                .limit(totalImageSelectionCount)
                .showCamera(false)
                .toolbarFolderTitle("Folder")
                .toolbarImageTitle("Tap to select")
                .toolbarDoneButtonText("DONE")
                .start(requestCodeImagePicker)
    }

    /**
     * A system pick restricted to GIF images. The chosen content URI comes back in data.data and
     * is turned into a file path by getRealPathFromURI.
     */
    fun onClickOpenGalleryVideo(requestCodeImagePicker: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/gif"
        startActivityForResult(intent, requestCodeImagePicker)
    }

    /**
     * Needs a location fix before logging in again. When Gps cannot get a location, only the
     * settings alert is shown, so no new token is fetched and the failed call is not rerun.
     * methodType and the file arguments are passed on unchanged.
     */
    fun getLocation(methodType: Int ,roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {

        gpsTracker = Gps(this)
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.getLatitude()
            val longitude = gpsTracker!!.getLongitude()
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat ${latestLatitude}longg $latestLongtitude")
            val latPlaces = latitude.toString()
            val longPlaces = longitude.toString()
            callGetTokenApi(methodType ,roomOrPostType, id, imagesFilePathList, videoFilePathList)
        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Sends the form as a room: name, description, visibility, typeId "1" for a private room and
     * "0" otherwise, plus the room id when editing. Edit and create share this request.
     */
    private fun callCreateSocialRoomApi() {
        val createSocialRoomModel = CreateSocialRoomModel()
        createSocialRoomModel.name = edtSocialRoomName.text.toString()
        createSocialRoomModel.description = edtRoomDescription.text.toString()
        createSocialRoomModel.visible = privateRoomV == false
        if (isEditRoom) {
            createSocialRoomModel.id = roomDetailModelIntent!!.id.toString()
        }
        if (intentDataPrivateRoom) {
            createSocialRoomModel.typeId = "1"
        } else {
            createSocialRoomModel.typeId = "0"
        }
        val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call = apiInterface!!.createSocialRoom(createSocialRoomModel, token)
        call!!.enqueue(object : Callback<RoomDetailModel?> {
            override fun onResponse(call: Call<RoomDetailModel?>, response: Response<RoomDetailModel?>) {
                val afterLogin = retryingAfterLogin
                retryingAfterLogin = false
                Timber.d("${response.body()}")
                Timber.d("${response.message()}")
                if (response.isSuccessful) {
                    // A successful response is expected to have a body. Its id drives the room
                    // media upload, which is sent with type "1".
                    val roomDetailModel: RoomDetailModel? = response.body()
                    Timber.d("$roomDetailModel")
                    roomData = roomDetailModel
                    createdRoomId = roomDetailModel!!.id
                    callUploadFileADataApi("1", roomDetailModel.id.toString(), imagesPathFileList, videoPathFileList)
                }else {
                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                    // A non-403 error shows the error body when it is not blank, and a generic
                    // message otherwise. The screen stays open.
                    val errore:String = response.errorBody()!!.string()
                    // A 403 is treated as an expired token. getLocation(1, ...) fetches a new
                    // token and then reruns callCreateSocialRoomApi, which rebuilds its body from
                    // the form. The empty lists are ignored for method 1. A 403 after that new
                    // login shows the error instead.
                    if (response.code()==403 && !afterLogin){
                        val imagesFilePathList = ArrayList<File>()
                        getLocation(1 ," "," " , imagesFilePathList, imagesFilePathList)
                    }else if (errore.isNotEmpty() && errore.isNotBlank()){
                        Toast.makeText(applicationContext, errore, Toast.LENGTH_SHORT).show()
                    }else {
                        Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                    Timber.d("${response.errorBody()!!.string()}")
                    Timber.d("${response.message()}")
                }
            }

            // A transport failure closes the dialog and shows a generic message. There is no login
            // retry here.
            override fun onFailure(call: Call<RoomDetailModel?>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }

    /**
     * Uploads files as one multipart request. Type "1" sends the room id and loc "room/upload",
     * with fieldName "all" for images plus GIF, "1" for images only and "2" for a GIF only. Type
     * "2" sends the id as postId, loc "room/post" and an empty fieldName. For example, one room
     * image and no GIF gives fieldName "1".
     */
    private fun callUploadFileADataApi(roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {

        if (isEditRoom) {
            Timber.e("imagesFilePathList ==>" + imagesFilePathList.size)
            Timber.e("videoFilePathList ==>" + videoFilePathList.size)
        }
        // An edit with no new media skips the upload. It sets the room-created preferences,
        // returns RESULT_OK with "reloadPostList" 1 and finishes.
        val isFinishActicity = isEditRoom && imagesFilePathList.size <= 0 && videoFilePathList.size <= 0
        if (isFinishActicity) {
            appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
            sharedPreferencesUtil!!.setBooleanPreferences("isNewRoomCreated", true)
            // A typeId of 1 on the edited room sets isSocialRoomCreate to true. This matches the
            // create path, where a private room also stores true.
            if (roomDetailModelIntent!!.typeId == 1) {
                sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", true)
            } else {
                sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", false)
            }
            sharedPreferencesUtil!!.setBooleanPreferences("isRoomCreate", true)
            val returnIntent = Intent()
            returnIntent.putExtra("reloadPostList", 1)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        } else {
            val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val countRoomImage = imagesFilePathList.size
            val countRoomVideo = videoFilePathList.size
            var location = ""
            var fieldName = ""
            if (roomOrPostType == "1") {
                if (countRoomImage > 0 && countRoomVideo > 0) {
                    fieldName = "all"
                } else if (countRoomImage > 0 && countRoomVideo == 0) {
                    fieldName = "1"
                } else if (countRoomVideo > 0 && countRoomImage == 0) {
                    fieldName = "2"
                }
                location = "room/upload"
            } else if (roomOrPostType == "2") {
                location = "room/post"
            }
            Timber.d("$imagesFilePathList")
            Timber.d("$videoFilePathList")
            // Every text field is sent as a text/plain part, keyed by the names put into
            // requestBodyMap below.
            val file_object_id = RequestBody.create("text/plain".toMediaTypeOrNull(), roomOrPostType)
            val file_id = RequestBody.create("text/plain".toMediaTypeOrNull(), id)
            val loc = RequestBody.create("text/plain".toMediaTypeOrNull(), location)
            val fieldNameId = RequestBody.create("text/plain".toMediaTypeOrNull(), fieldName)

            val requestBodyMap = HashMap<String, RequestBody>()
            requestBodyMap["fileObjectId"] = file_object_id
            if (roomOrPostType == "1") {
                requestBodyMap["roomId"] = file_id
            } else if (roomOrPostType == "2") {
                requestBodyMap["postId"] = file_id
            }
            requestBodyMap["loc"] = loc
            requestBodyMap["fieldName"] = fieldNameId
            val parts = ArrayList<MultipartBody.Part>()
            for (files in imagesFilePathList) {
                parts.add(prepareFilePartImage("files", files))
            }
            for (files in videoFilePathList) {
                parts.add(prepareFilePartVideo("files", files))
            }
            Timber.d("$requestBodyMap")
            val call = apiInterface!!.uploadFileAData(requestBodyMap, parts, token)
            call!!.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    if (response.isSuccessful) {
                        Timber.d("${response.body()!!.string()}")
                        // After an edit the screen finishes. After a create with neither flag set,
                        // CreatePostActivity opens with the new room id and JSON. Otherwise the
                        // room-created preferences are set and the screen finishes.
                        if (isEditRoom) {
                            finish()
                        } else {
                            if (!intentDataPrivateRoom && !intentDataSocialRoom) {
                                val googleJson = GsonUtils.getJsonFromObject(roomData, RoomDetailModel::class.java)
                                sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomScreen", false)
                                val intent = Intent(this@CreateSocialRoomActivity, CreatePostActivity::class.java)
                                intent.putExtra("isSocialRoomPost", 4)
                                intent.putExtra("isSelectedRoomId", createdRoomId.toString())
                                intent.putExtra("roomData", googleJson)
                                startActivity(intent)
                                finish()
                            } else if (intentDataPrivateRoom || intentDataSocialRoom) {
                                appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                                sharedPreferencesUtil!!.setBooleanPreferences("isNewRoomCreated", true)
                                // isSocialRoomCreate is true when the social flag is off, that is,
                                // for a private room.
                                if (!intentDataSocialRoom) {
                                    sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", true)
                                } else {
                                    sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", false)
                                }
                                sharedPreferencesUtil!!.setBooleanPreferences("isRoomCreate", true)
                                finish()
                            }
                        }
                    } else {
                        appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                        val errore = response.errorBody()!!.string()
                        Timber.d(errore)
                        // On a 403 the same upload is retried once a new token is stored. Method 2
                        // passes the original type, id and file lists through, so the same parts
                        // are sent again. A 403 after that new login takes the error path instead.
                        if (response.code() == 403 && !afterLogin) {
                            getLocation(2 ,roomOrPostType, id, imagesFilePathList, videoFilePathList)
                        } else if (errore.isNotEmpty() && errore.isNotBlank()) {
                            Toast.makeText(applicationContext, errore, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(applicationContext, "Room media upload failed. You can try later from Edit room section. ", Toast.LENGTH_SHORT).show()
                            if (!intentDataPrivateRoom && !intentDataSocialRoom) {
                                val googleJson = GsonUtils.getJsonFromObject(roomData, RoomDetailModel::class.java)
                                sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomScreen", false)
                                val intent = Intent(this@CreateSocialRoomActivity, CreatePostActivity::class.java)
                                intent.putExtra("isSocialRoomPost", 4)
                                intent.putExtra("isSelectedRoomId", createdRoomId.toString())
                                intent.putExtra("roomData", googleJson)
                                startActivity(intent)
                                finish()
                            } else if (intentDataPrivateRoom || intentDataSocialRoom) {
                                appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                                sharedPreferencesUtil!!.setBooleanPreferences("isNewRoomCreated", true)
                                if (!intentDataSocialRoom) {
                                    sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", true)
                                } else {
                                    sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", false)
                                }
                                sharedPreferencesUtil!!.setBooleanPreferences("isRoomCreate", true)
                                finish()
                            }
                        }
                    }
                }

                // In debug builds the exception message is shown. Otherwise a generic text is
                // shown through the application context.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                    if (!ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.instance!!, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, t.message.toString(), Toast.LENGTH_SHORT).show()
                        Timber.d(t)
                    }
                    call.cancel()
                }
            })
        }
    }

    /**
     * Sends a single post of post_type 1 to the room in createdRoomId. The description is attached
     * only when it is not blank.
     */
    private fun callCreateSocialRoomPostApi() {
        val description = edtPostDescription.text.toString()
        val roomModel = RoomIdModel()
        roomModel.id = createdRoomId.toString()
        val postDetails = ArrayList<PostDetailModel>()
        val postDetailModel = PostDetailModel()
        postDetailModel.post_type = 1
        if (!description.isBlank() && description.isNotEmpty()) {
            postDetailModel.post_data = description
        }
        postDetails.add(postDetailModel)
        Timber.d(postDetails.toString())
        val roomPostModel = RoomPostModel()
        roomPostModel.room_id = roomModel
        roomPostModel.post_details = postDetails
        Timber.d(roomPostModel.toString())
        val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call = apiInterface!!.createSocialRoomPost(roomPostModel, token)
        call!!.enqueue(object : Callback<PostResponseModel?> {
            override fun onResponse(call: Call<PostResponseModel?>, response: Response<PostResponseModel?>) {
                val afterLogin = retryingAfterLogin
                retryingAfterLogin = false
                Timber.d("${response.body()}")
                Timber.d("${response.message()}")
                if (response.isSuccessful) {
                    val postResponseModel: PostResponseModel? = response.body()
                    Timber.d("$postResponseModel")
                    // Description and media upload with the new post id. No text with media
                    // uploads with an empty id. Text without media opens the dashboard profile
                    // view. Any other combination, such as no text and no media, takes none of the
                    // branches.
                    if (description.isNotEmpty() && !description.isBlank() && (imagesPathFileListPost.size != 0 || videoPathFileListPost.size != 0)) {
                        isCreateRoomPostApiCall = true
                        callUploadFileADataApi("2", postResponseModel!!.id.toString(), imagesPathFileListPost, videoPathFileListPost)
                    } else if (description.isEmpty() && description.isBlank() && (imagesPathFileListPost.size != 0 || videoPathFileListPost.size != 0)) {
                        isCreateRoomPostApiCall = true
                        callUploadFileADataApi("2", "", imagesPathFileListPost, videoPathFileListPost)
                    } else if (description.isNotEmpty() && !description.isBlank() && imagesPathFileListPost.size == 0 && videoPathFileListPost.size == 0) {
                        sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomScreen", false)
                        appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                        val intent = Intent(this@CreateSocialRoomActivity, DashboardActivity::class.java)
                        intent.putExtra("isDashboardHomeView", false)
                        intent.putExtra("isDashboardProfileView", true)
                        // NEW_TASK together with CLEAR_TASK leaves the dashboard as the only
                        // activity in its task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                    val errorMsg:String = response.errorBody()!!.string()
                    // On a 403 a new token is fetched, then callCreateSocialRoomPostApi runs again
                    // through method 3. The placeholder lists are ignored. A 403 after that new
                    // login shows the error instead.
                    if (response.code()==403 && !afterLogin){
                        val imagesFilePathList = ArrayList<File>()
                        getLocation(3 ," "," " , imagesFilePathList, imagesFilePathList)
                    }else if (errorMsg.isNotEmpty() && errorMsg.isNotBlank()){
                        Toast.makeText(applicationContext, errorMsg, Toast.LENGTH_SHORT).show()
                    }else {
                        Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                    Timber.d("${response.errorBody()!!.string()}")
                    Timber.d(response.message())
                }
            }

            override fun onFailure(call: Call<PostResponseModel?>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }

    /**
     * Logs in again from the stored email, the decrypted password (empty if decryption throws),
     * the device id when not blank, and device and location data. The jwt is saved under "token",
     * which every API call here reads, and then the call named by methodType runs again.
     */
    fun callGetTokenApi(methodType:Int ,roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>) {
        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        var token = ""
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val userData = UserModel()
        // Requires a stored "UserEmailId". The non-null assertion throws when it is missing.
        userData.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        var userPassword = ""
        try {
            userPassword = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        userData.password = userPassword
        if (deviceId!= null && deviceId.isNotEmpty() && deviceId.isNotBlank()) {
            userData.deviceId = deviceId
            Timber.e("deviceId==> "+deviceId)
        }
        Timber.i("get my location called")
        Timber.i("lat ${latestLatitude}longg $latestLongtitude")
        userData.appVersion = "2.1.21"
        userData.platform = resources.getString(R.string.platform)
        userData.deviceName = Build.MODEL
        userData.deviceVersion = Build.VERSION.RELEASE
        // For example, latitude "12.5" and longitude "77.1" are sent as "12.5/77.1". Both stay ""
        // unless getLocation filled them.
        userData.location = "$latestLatitude/$latestLongtitude"
        val call = apiInterface!!.getToken(userData)
        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(call: Call<TokenResponseModel?>, response: Response<TokenResponseModel?>) {
                Timber.d(response.toString())
                // Only status 200 counts as success here. Another 2xx code such as 201 goes to the
                // error toast.
                if (response.isSuccessful && response.code() == 200) {
                    val tokenResponse: TokenResponseModel = response.body()!!
                    token = tokenResponse.jwt
                    sharedPreferencesUtil.setStringPreferences("token", token)
                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                    // Set before the rerun so that the rerun's callback treats another 403 as
                    // final. A methodType other than 1, 2 or 3 only stores the token.
                    retryingAfterLogin = true
                    when (methodType) {
                        1 -> {
                            callCreateSocialRoomApi()
                        }
                        2 -> {
                            callUploadFileADataApi(roomOrPostType, id, imagesFilePathList, videoFilePathList)
                        }
                        3 -> {
                            callCreateSocialRoomPostApi()
                        }
                    }
                } else {
                    Toast.makeText(this@CreateSocialRoomActivity, "error code " + response.code() + " \n " + response.errorBody(), Toast.LENGTH_LONG).show()
                }
            }
            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }

    /**
     * The file is streamed as the part body, with the trimmed file name as the upload name. The
     * size is logged in whole kilobytes: for example, 2,560,000 bytes divided by 1024 gives 2500.
     */
    private fun prepareFilePartImage(partName: String, file: File): MultipartBody.Part {
        val requestBody: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val fileSize = file.length() / 1024
        val fileSizeValue = fileSize.toString()
        val s = fileSizeValue.toInt()
        Timber.e("FileSIZE==>$s")
        return MultipartBody.Part.createFormData(partName, file.name.trim(), requestBody)
    }

    private fun prepareFilePartVideo(partName: String, file: File): MultipartBody.Part {
        val requestBody: RequestBody = RequestBody.create("video/*".toMediaTypeOrNull(), file)
        val fileSize = file.length() / 1024
        val fileSizeValue = fileSize.toString()
        val s = fileSizeValue.toInt()
        Timber.e("FileSIZE==>$s")
        return MultipartBody.Part.createFormData(partName, file.name.trim(), requestBody)
    }

    /**
     * Only RESULT_OK results are handled. Cancelled picks leave the lists and previews as they
     * were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val images: List<Image>
            when(requestCode) {
                requestCodeImageContent -> {
                    // The room image list is cleared before refilling, so a new pick replaces the
                    // previous room image.
                    imagesPathFileList.clear()
                    images = ImagePicker.getImages(data)
                    if (images.isNotEmpty()) {
                        val target: Target<Bitmap>? = appUtil.getRoundedImageTarget(this, imgImageContent, 20f)
                        if (target != null) {
                            Glide.with(this)
                                    .asBitmap()
                                    .error(R.drawable.default_user_profile)
                                    .load(images[0].path)
                                    .centerCrop()
                                    .into(target)
                        }
                        for (image in images) {
                            imageProfileFile = File(image.path)
                            imagesPathFileList.add(imageProfileFile)
                        }
                        imgImageContentCenter.visibility = View.GONE
                    } else {
                        imgImageContent.setImageResource(R.drawable.profile_input_bg)
                        imgImageContentCenter.visibility = View.VISIBLE
                        Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                    }
                }
                requestCodePostImage -> {
                    // A list holding more than one file is reset together with the count. A list
                    // holding zero or one file is appended to. For example, one camera capture
                    // plus a pick of 3 gives 4 files and a count of 4. A later pick of 2 resets
                    // the list to those 2.
                    if(imagesPathFileListPost.size > 1) {
                        totalSelectedImages = 0
                        imagesPathFileListPost.clear()
                    }
                    images = ImagePicker.getImages(data)
                    for (image in images) {
                        val mediaObject = File(image.path)
                        imagesPathFileListPost.add(mediaObject)
                    }
                    if (images.isNotEmpty()) {
                        totalSelectedImages += images.size
                        Toast.makeText(this, "$totalSelectedImages images selected", Toast.LENGTH_LONG).show()
                        // One image gets a rounded preview. Two to eight show the last image with
                        // a "+N" overlay, for example "+4" for 5 images, and exactly 8 makes the
                        // camera area unclickable. Any other count restores the placeholder.
                        when(images.size) {
                            1 -> {
                                val target: Target<Bitmap>? = appUtil.getRoundedImageTarget(this, imgPostImage, 20f)
                                if (target != null) {
                                    Glide.with(this)
                                            .asBitmap()
                                            .error(R.drawable.default_user_profile)
                                            .load(images[0].path)
                                            .centerCrop()
                                            .into(target)
                                }
                                imgPostCameraRLayout.isClickable = true
                                totalImagesTxt.visibility = View.GONE
                                multiImagePicLayout.visibility = View.GONE
                                imgPostImageCenter.visibility = View.GONE
                            }
                            in 2..8 -> {
                                imgPostCameraRLayout.isClickable = images.size != 8
                                totalImagesTxt.visibility = View.VISIBLE
                                multiImagePicLayout.visibility = View.VISIBLE
                                imgPostImageCenter.visibility = View.GONE
                                totalImagesTxt.text = "+" + (images.size - 1)
                                imgPostImage.setImageBitmap(BitmapFactory.decodeFile(images[images.size - 1].path))
                            }
                            else -> {
                                imgPostImage.setImageResource(R.drawable.profile_input_bg)
                                imgPostImageCenter.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // The room GIF's URI is previewed by Glide directly. The file path is resolved
                // through the media store for the upload.
                requestCodeVideoContent -> {
                    if (resultCode == Activity.RESULT_OK) {
                        videoPathFileList.clear()
                        val selectedImageUri: Uri? = data!!.data
                        val target: Target<Bitmap>? = appUtil.getRoundedImageTarget(this, imgVideoContent, 20f)
                        if (target != null) {
                            Glide.with(this)
                                    .asBitmap()
                                    .error(R.drawable.default_user_profile)
                                    .load(selectedImageUri)
                                    .centerCrop()
                                    .into(target)
                        }
                        if (selectedImageUri != null) {
                            val realUriPath: String = getRealPathFromURI(selectedImageUri)
                            val mediaObject = File(realUriPath)
                            videoPathFileList.add(mediaObject)
                        }
                    } else {
                        imgVideoContent.setImageResource(R.drawable.profile_input_bg)
                        Toast.makeText(this, "You haven't picked video", Toast.LENGTH_LONG).show()
                    }
                }
                requestCodePostVideo -> {
                    // Cleared before handling, so the post keeps only the latest GIF.
                    videoPathFileListPost.clear()
                    if (resultCode == Activity.RESULT_OK) {
                        val selectedImageUri: Uri? = data!!.data
                        val target: Target<Bitmap>? = appUtil.getRoundedImageTarget(this, imgPostVideo, 20f)
                        if (target != null) {
                            Glide.with(this)
                                    .asBitmap()
                                    .error(R.drawable.default_user_profile)
                                    .load(selectedImageUri)
                                    .centerCrop()
                                    .into(target)
                        }
                        if (selectedImageUri != null) {
                            val realUriPath: String = getRealPathFromURI(selectedImageUri)
                            val mediaObject = File(realUriPath)
                            videoPathFileListPost.add(mediaObject)
                        }
                    } else {
                        imgPostVideo.setImageResource(R.drawable.profile_input_bg)
                        Toast.makeText(this, "You haven't picked video", Toast.LENGTH_LONG).show()
                    }
                }
                // The camera returns a thumbnail bitmap in the "data" extra. It is saved to the
                // media store to get a URI and then a file path. The camera list keeps only the
                // newest capture, which is also appended to the post image list.
                requestCodePostCamera -> {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            val extras = data!!.extras
                            val photo = extras!!["data"] as Bitmap
                            val tempUri: Uri = getImageUri(this, photo)
                            val target: Target<Bitmap>? = appUtil.getRoundedImageTarget(this, imgPostCamera, 20f)
                            if (target != null) {
                                Glide.with(this)
                                        .asBitmap()
                                        .error(R.drawable.default_user_profile)
                                        .load(photo)
                                        .centerCrop()
                                        .into(target)
                            }
                            if (tempUri != null) {
                                if (imagesPathFileListPostCamera.size > 0) {
                                    imagesPathFileListPostCamera.clear()
                                    totalSelectedImages = 0
                                }
                                val mediaPath = URIPathHelper().getPath(this, tempUri)
                                imagesPathFileListPostCamera.add(File(mediaPath!!))
                                imagesPathFileListPost.add(imagesPathFileListPostCamera[0])
                                totalSelectedImages += 1
                                Toast.makeText(this, "$totalSelectedImages images selected", Toast.LENGTH_LONG).show()
                            }
                            imgPostCameraCenter.visibility = View.GONE
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        imgPostCamera.setImageResource(R.drawable.profile_input_bg)
                        imgPostCameraCenter.visibility = View.VISIBLE
                        Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Only forwards to super, so after a permission is granted the user has to tap the picker or
     * camera again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * OK runs the given listener. Cancel has no listener and just dismisses the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show()
    }

    /**
     * insertImage writes the bitmap into the shared image collection under the title "Title" and
     * returns its content URI string, which is then parsed.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 1, bytes)
        val path: String = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * MediaStore.Video.Media.DATA is the shared "_data" column, so this also reads image URIs such
     * as the GIF picks. It returns the first row's path and requires a non-null URI and cursor.
     */
    fun getRealPathFromURI(uri: Uri?): String {
        val contentUri: Uri = uri!!
        val proj = arrayOf(MediaStore.Video.Media.DATA)
        val cursor: Cursor? = contentResolver.query(contentUri, proj, null, null, null)
        cursor!!.moveToFirst()
        val columnIndex: Int = cursor.getColumnIndex(proj[0])
        return cursor.getString(columnIndex)
    }

    /**
     * Forwards onStart and onStop to the controller bound in onCreate, in the same order as the
     * activity lifecycle.
     */
    override fun onStart() {
        super.onStart()
        controller.onStart()
    }

    override fun onStop() {
        super.onStop()
        controller.onStop()
    }

    /**
     * Back navigation asked for through the controller's Listener is handled like a system back
     * press.
     */
    override fun performBackAction() {
        onBackPressed()
    }

    companion object {
        /**
         * Launches the default mode, with both room flags false and no edit extras. That gives the
         * social room labels and, after the upload, a hand-off to CreatePostActivity.
         */
        fun start(context: Context) {
            val intent = Intent(context, CreateSocialRoomActivity::class.java)
            intent.putExtra("isSocialRoom", false)
            intent.putExtra("isPrivateRoom", false)
            context.startActivity(intent)
        }
    }
}
