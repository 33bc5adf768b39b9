/*
 * Lets the user compose a room post made of text with @-mentions, up to eight gallery images or
 * camera shots, and a gallery video, and sends it in two network steps. The launching intent's
 * "isSocialRoomPost" value decides whether the room comes fixed from an extra or is chosen from a
 * spinner that the rooms API fills. Pressing Post first creates the text post. On success, the
 * returned post id is used to notify tagged users and, when files were collected, to upload them
 * as multipart parts before the dashboard opens. Media picks arrive in onActivityResult and fill
 * imagesPathFileListPost, the one list that both the preview and the upload read. A 403 from any
 * of the three API calls goes to callGetTokenApi, which limits token refreshes through
 * callApiCounter.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hendraanggrian.appcompat.socialview.Mention
import com.hendraanggrian.appcompat.widget.MentionArrayAdapter
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import com.lannero.R
import com.lannero.controller.activity.DashboardActivity
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.controller.adapters.PersonPresenter
import com.lannero.controller.adapters.SocialPrivateRoomPostAdapter
import com.lannero.customautocomplete.Autocomplete
import com.lannero.customautocomplete.AutocompleteCallback
import com.lannero.customautocomplete.AutocompletePolicy
import com.lannero.customautocomplete.AutocompletePresenter
import com.lannero.customautocomplete.CharPolicy
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Util.Prefs
import com.lannero.esoapps.storage.Image
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ContactModel
import com.lannero.model.apiparamsmodel.PostDetailModel
import com.lannero.model.apiparamsmodel.PushNotificationModel
import com.lannero.model.apiparamsmodel.RoomIdModel
import com.lannero.model.apiparamsmodel.RoomPostModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.PostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * One listener object for everything: onClick routes every button tap by comparing the view with
 * the stored fields, onItemSelected tracks the spinner, and the CommonDialogInterface callbacks
 * answer the exit-confirmation dialog opened by onBackpressed.
 */
class CreatePostActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, CommonDialogInterface,
    View.OnClickListener {
    //items
    private lateinit var backImgCreatePostAct: ImageView
    private lateinit var skipTvCreatePostAct: TextView
    private lateinit var roomsSpinnerLnCreatePostAct: LinearLayout
    private lateinit var roomsSpinnerCreatePostAct: Spinner
    /**
     * Holds the post text. Mention autocomplete is attached to it only after the skip-users API
     * answers, so '@' suggestions do not work before that response.
     */
    private lateinit var postDescEdtCreatePostAct: SocialAutoCompleteTextView
    private lateinit var totalAddedPhotoTxtCreatePostAct: TextView
    private lateinit var addPhotoImgCreatePostAct: ImageView
    private lateinit var addPhotoImgBtnCreatePostAct: ImageButton
    private lateinit var addVidImgCreatePostAct: ImageView
    private lateinit var addVidImgBtnCreatePostAct: ImageButton
    private lateinit var addCameraImgCreatePostAct: ImageView
    private lateinit var addCameraImgBtnCreatePostAct: ImageButton
    private lateinit var postBtnCreatePostAct: Button
    private lateinit var previewBtnCreatePostAct: Button
    //items

    //vars
    private lateinit var fireBaseHelper: FireBaseHelper
    private lateinit var apiHelper: ApiHelper
    private lateinit var appHelper: AppHelper
    private lateinit var prefs: Prefs
    /**
     * Stays null until getAllReceivedFriendRequest gets a successful response and builds the
     * autocomplete on the description field.
     */
    var mentionsAutocomplete: Autocomplete<*>? = null
    var defaultMentionAdapter: ArrayAdapter<Mention>? = null
    /**
     * Room id sent as room_id when the post is created. It is set from the intent in modes 3 and
     * 4, or from the spinner selection in modes 0 and 1. Otherwise it stays 0.
     */
    private var selectedRoomId: Int = 0
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    //Apis
    lateinit var apiClient: ApiClient
    lateinit var apiInterface: ApiInterface
    //Apis


    private val LAUNCH_COMMENT_ACTIVITY = 100

    /**
     * Full rooms response. Only the subset owned by the logged-in user is copied into
     * responseRoomDetailList2.
     */
    private var responseRoomDetailList = ArrayList<RoomDetailModel>()
    /**
     * Rooms owned by the logged-in user. It backs the spinner adapter, so spinner positions index
     * directly into this list in onItemSelected.
     */
    var responseRoomDetailList2 = ArrayList<RoomDetailModel>()
    var imagesPathFileListPost = ArrayList<File>()
    /**
     * Camera output target. It is set just before the camera launches and read back in
     * onActivityResult, because the captured image is written to the URI passed as EXTRA_OUTPUT
     * and not returned in the result intent.
     */
    var mPhotoFile: File? = null

    private var deviceId: String = " "
    /**
     * Mode read from the "isSocialRoomPost" extra, default 0. It selects the room source in
     * intentDataSetUp and the dashboard destination after a successful upload.
     */
    private var intentData: Int = 0
    /**
     * Counts selected images for the toasts and for the camera limit. A camera shot is refused
     * once this reaches 8.
     */
    private var totalSelectedImages = 0

    /**
     * Its contents are appended to the posted description text and sent as the userId list of the
     * tag notification.
     */
    var arrayPerson = ArrayList<String>()


    /**
     * These request codes serve both the permission requests and startActivityForResult. The same
     * constant therefore resumes the right action in onRequestPermissionsResult and routes the
     * right result in onActivityResult.
     */
    private val PICK_IMGS_FROM_STUDIO_CREATE_POST = 115
    private val PICK_VIDEOS_FROM_STUDIO_CREATE_POST = 116
    private val PICK_IMG_FROM_CAMERA_CREATE_POST = 117

    private val lanneRoList = ArrayList<ContactModel>()

    /**
     * Users from the skip-users response whose first_login is true. It stays at its previous
     * value, initially null, when the response has no details.
     */
    private var allFriendsList: List<LanneRoFriendData>? = null
    /**
     * Candidates shown by the '@' mention popup, built from allFriendsList.
     */
    private val personSkipUser = ArrayList<Person>()



    private val appUtil: AppUtil = AppUtil()

    /**
     * Counts token-refresh attempts over the life of this activity. callGetTokenApi refuses
     * further refreshes once it reaches 3.
     */
    private var callApiCounter = 0

    val contactArrayListDummy = ArrayList<ContactModel>()
    /**
     * Holds the compressed camera file. It is cleared before each new capture, so index 0 is
     * always the latest shot.
     */
    private var imagesPathFileListPostCamera = ArrayList<File>()
    private var images: ArrayList<Image> = ArrayList()

    /**
     * Room used to build the preview. It comes from the "roomData" JSON extra or from the spinner
     * selection, and the preview does nothing while it is null.
     */
    private var mRoomDetailModel : RoomDetailModel? = null

    /**
     * The setup order matters: views must be found before getIntentData, because intentDataSetUp
     * changes their visibility. The Retrofit interface must exist before getIntentData too,
     * because modes 0 and 1 call the rooms API right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)
        apiClient = ApiClient()
        // getClient() is forced non-null here. A null client throws during onCreate.
        apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        prefs = Prefs(this)
        fireBaseHelper = FireBaseHelper(this)
        appHelper = AppHelper(this)
        apiHelper = ApiHelper(this, this)
        // Reads the Firebase token into deviceId as soon as the helper exists.
        deviceId = fireBaseHelper.getFireBaseToken()

        itemsDefinitions()
        getIntentData(intent)
        itemsClick()

        // The spinner listener is attached now, but its adapter arrives later when the rooms
        // response is handled. Setting that adapter makes the spinner report its first item
        // through onItemSelected.
        roomsSpinnerCreatePostAct.onItemSelectedListener = this

        postDescEdtCreatePostAct.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Runs on every text change and reinstalls the movement method and touch listener
                // on the description field each time.
                makeScrollableInsideScrollView(postDescEdtCreatePostAct)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Starts the skip-users request whose response sets up the '@' mention autocomplete.
        getAllReceivedFriendRequest()
        defaultMentionAdapter = MentionArrayAdapter(this)
    }

    private fun itemsDefinitions() {
        backImgCreatePostAct = findViewById(R.id.backImgCreatePostAct)
        skipTvCreatePostAct = findViewById(R.id.skipTvCreatePostAct)
        roomsSpinnerLnCreatePostAct = findViewById(R.id.roomsSpinnerLnCreatePostAct)
        roomsSpinnerCreatePostAct = findViewById(R.id.roomsSpinnerCreatePostAct)
        postDescEdtCreatePostAct = findViewById(R.id.postDescEdtCreatePostAct)
        totalAddedPhotoTxtCreatePostAct = findViewById(R.id.totalAddedPhotoTxtCreatePostAct)
        addPhotoImgCreatePostAct = findViewById(R.id.addPhotoImgCreatePostAct)
        addPhotoImgBtnCreatePostAct = findViewById(R.id.addPhotoImgBtnCreatePostAct)
        addVidImgCreatePostAct = findViewById(R.id.addVidImgCreatePostAct)
        addVidImgBtnCreatePostAct = findViewById(R.id.addVidImgBtnCreatePostAct)
        addCameraImgCreatePostAct = findViewById(R.id.addCameraImgCreatePostAct)
        addCameraImgBtnCreatePostAct = findViewById(R.id.addCameraImgBtnCreatePostAct)
        postBtnCreatePostAct = findViewById(R.id.postBtnCreatePostAct)
        previewBtnCreatePostAct = findViewById(R.id.previewBtnCreatePostAct)
    }

    private fun itemsClick() {
        backImgCreatePostAct.setOnClickListener(this)
        skipTvCreatePostAct.setOnClickListener(this)
        addPhotoImgCreatePostAct.setOnClickListener(this)
        addPhotoImgBtnCreatePostAct.setOnClickListener(this)
        addVidImgCreatePostAct.setOnClickListener(this)
        addVidImgBtnCreatePostAct.setOnClickListener(this)
        addCameraImgCreatePostAct.setOnClickListener(this)
        addCameraImgBtnCreatePostAct.setOnClickListener(this)
        postBtnCreatePostAct.setOnClickListener(this)
        previewBtnCreatePostAct.setOnClickListener(this)
    }

    /**
     * Each media action has an image and a button that behave the same way. When a permission
     * check returns false, it has already requested the permission, and onRequestPermissionsResult
     * resumes the action if the permission is granted.
     */
    override fun onClick(view: View?) {
        if (view == backImgCreatePostAct) {
            onBackpressed()
        } else if (view == skipTvCreatePostAct) {
            skipPosting()
        } else if (view == addPhotoImgCreatePostAct) {
            if (checkStoragePermission(PICK_IMGS_FROM_STUDIO_CREATE_POST)) {
                readStorageViaMediaStore()
            }

        } else if (view == addPhotoImgBtnCreatePostAct) {
            if (checkStoragePermission(PICK_IMGS_FROM_STUDIO_CREATE_POST)) {
                readStorageViaMediaStore()
            }

        } else if (view == addVidImgCreatePostAct) {

            if (checkStoragePermission(PICK_VIDEOS_FROM_STUDIO_CREATE_POST)) {
                onClickOpenGalleryVideo()
            }
        } else if (view == addVidImgBtnCreatePostAct) {

            if (checkStoragePermission(PICK_VIDEOS_FROM_STUDIO_CREATE_POST)) {
                onClickOpenGalleryVideo()
            }
        } else if (view == addCameraImgCreatePostAct) {

            if (checkCameraPermission()) {
                // The camera limit uses the running image count. For example, with 8 images
                // already counted, the toast is shown and the camera does not open.
                if (totalSelectedImages < 8) {
                    dispatchTakePictureIntent()
                } else {
                    Toast.makeText(
                        applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (view == addCameraImgBtnCreatePostAct) {

            if (checkCameraPermission()) {
                if (totalSelectedImages < 8) {
                    dispatchTakePictureIntent()
                } else {
                    Toast.makeText(
                        applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (view == postBtnCreatePostAct) {
            startCheckPost()
        } else if (view == previewBtnCreatePostAct) {
            previewPost()
        }
    }

    /**
     * Validates the text, then builds a postData object shaped like a server feed item from the
     * current room, text and local files. It opens PostCommentsOrLikesActivity in preview mode,
     * whose result can trigger the real post.
     */
    private fun previewPost() {
        val postDescription = postDescEdtCreatePostAct.text.trim()
        // After trim, text made only of spaces becomes empty, so input like "   " shows the field
        // error instead of opening the preview.
        if (postDescription == null || postDescription.length == 0 || postDescription.isBlank()) {
            postDescEdtCreatePostAct.error = "PostDescription required"
            postDescEdtCreatePostAct.requestFocus()
        } else {
                    // When no room is known, for example before the spinner has a selection, this
                    // whole block is skipped and the tap has no visible effect.
                    mRoomDetailModel?.let { roomData ->
                        val data = GetRoomAllPostResponseModel.postData()
                        // If either of these two assignments throws, the exception is ignored and
                        // the preview is still built from the remaining room fields.
                        try{
                            data.room_id.room_image_id.fileName= roomData.room_image_id.fileName
                            data.id= roomData.id
                        }catch (e:Exception) {

                        }

                        data.room_id.name= roomData.name
                        // The preview item is stamped with the current time in epoch milliseconds
                        // as its room creation time.
                        data.room_id.created_at=Date().time
                        data.room_id.user.country= roomData.user.country
                        data.room_id.id= roomData.id
                        data.room_id.room_image_id= roomData.room_image_id

                        val postDetails = ArrayList<GetRoomAllPostResponseModel.PostDetailModel>()

                        // The text always becomes the first detail with post_type 1. Each local
                        // file follows as a post_type 2 detail.
                        val textPostData = GetRoomAllPostResponseModel.PostDetailModel().apply {
                            post_type = 1
                            post_data = postDescEdtCreatePostAct.text.toString()
                        }

                        postDetails.add(textPostData)
                        imagesPathFileListPost.indices.forEach {
                            val imageData = GetRoomAllPostResponseModel.PostDetailModel().apply {
                                post_type = 2
                                post_data = "file://" + imagesPathFileListPost[it].absolutePath
                            }
                            postDetails.add(imageData)
                        }
                        data.post_details = postDetails
                        val jsonFeedsData: String =
                            GsonUtils.getJsonFromObject(
                                data,
                                GetRoomAllPostResponseModel.postData::class.java
                            )
                        val intent = Intent(
                            this@CreatePostActivity, PostCommentsOrLikesActivity::class.java
                        )
                        // The preview screen gets the item as JSON plus the "postPreview" flag. If
                        // it returns reloadPostList = 1, onActivityResult then calls
                        // callCreateSocialRoomPostApi.
                        intent.putExtra("postItemData", jsonFeedsData)
                        intent.putExtra("postPreview", true)
                        startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
                    }

        }
    }

    /**
     * Leaves without posting: the dashboard opens on its profile view and this activity finishes.
     */
    private fun skipPosting() {
        val intent = Intent(this, DashboardActivity::class.java)
        intent.putExtra("isDashboardHomeView", false)
        intent.putExtra("isDashboardProfileView", true)
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so back
        // does not return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * The progress dialog shown here is hidden by the create-post callbacks, both on response and
     * on failure.
     */
    private fun startCheckPost() {
        val postDescription = postDescEdtCreatePostAct.text.trim()
        if (postDescription == null || postDescription.length == 0 || postDescription.isBlank()) {
            postDescEdtCreatePostAct.error = "Post Description required"
            postDescEdtCreatePostAct.requestFocus()
        } else {
            appUtil.showprogressAlertDialog(
                this,
                getResources().getString(R.string.please_wait)
            )
            callCreateSocialRoomPostApi()
        }
    }

    /**
     * Opens a multi-select image chooser. The result arrives as clipData when several images are
     * chosen and as data when one is chosen, which is why onActivityResult checks both.
     */
    private fun readStorageViaMediaStore() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"), PICK_IMGS_FROM_STUDIO_CREATE_POST
        )
    }

    /**
     * Returning true consumes the back key, so the default finish does not happen and the
     * confirmation dialog decides instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackpressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the exit confirmation with this activity as its listener. onPositiveClick finishes the
     * activity and onNegativeClick only dismisses the dialog.
     */
    fun onBackpressed() {
        val message =
            getString(R.string.exit_create_post)
        appUtil.showAlertDialog(this, "", message, this, "OK", "CANCEL")
    }

    override fun onPositiveClick() {
        finish()
    }

    override fun onNegativeClick(dialog: DialogInterface) {
        dialog.dismiss()
    }


    /**
     * A non-empty "roomData" extra is parsed as RoomDetailModel JSON to seed the preview room. A
     * missing or empty extra leaves mRoomDetailModel null.
     */
    private fun getIntentData(intent: Intent?) {
        if (intent != null) {
            val roomData = intent.getStringExtra("roomData")
            if (!TextUtils.isEmpty(roomData)) {
                mRoomDetailModel =
                    GsonUtils.getObjectFromJson(
                        roomData,
                        RoomDetailModel::class.java
                    ) as RoomDetailModel
            }
        }
        if (intent != null) {
            val bundle = intent.extras
            // Extras are forced non-null. Any intent that reaches this activity must carry a
            // bundle, even when the mode is left at its default of 0.
            intentData = bundle!!.getInt("isSocialRoomPost", 0)
        }
        // Applies the mode only after the mode and the room data have both been read.
        intentDataSetUp()
    }

    /**
     * Modes 3 and 4 take the room id from the intent and hide the spinner. Mode 4 also shows the
     * skip link. Modes 0 and 1 show the spinner and load rooms with type "0" or "1". Any other
     * value changes nothing and leaves selectedRoomId at 0.
     */
    private fun intentDataSetUp() {
        when (intentData) {
            4 -> {
                roomsSpinnerLnCreatePostAct.visibility = View.GONE
                skipTvCreatePostAct.visibility = View.VISIBLE
                val intent = getIntent()
                val bundle = intent.extras
                // In mode 4 the id arrives as a String and is parsed. For example, "42" gives 42,
                // while an empty or missing extra throws NumberFormatException.
                selectedRoomId =
                    Integer.parseInt(bundle!!.getString("isSelectedRoomId", "").toString())
            }

            3 -> {
                roomsSpinnerLnCreatePostAct.visibility = View.GONE
                skipTvCreatePostAct.visibility = View.GONE
                val intent = getIntent()
                val bundle = intent.extras
                // In mode 3 the same key holds an Int, and a missing value gives 0.
                selectedRoomId = bundle!!.getInt("isSelectedRoomId", 0)
            }

            1 -> {
                roomsSpinnerLnCreatePostAct.visibility = View.VISIBLE
                skipTvCreatePostAct.visibility = View.GONE
                callRoomsApi("1")
            }

            0 -> {
                roomsSpinnerLnCreatePostAct.visibility = View.VISIBLE
                skipTvCreatePostAct.visibility = View.GONE
                callRoomsApi("0")
            }
        }
    }

    /* Calling api for get room*/
     fun callRoomsApi(typeOfRoom:String) {
        // Cleared first so repeated calls do not pile duplicate rooms into the spinner list.
        responseRoomDetailList2.clear()
        appUtil.showprogressAlertDialog(this, getResources().getString(R.string.please_wait))
        val loginUserToken =
            "Bearer " + sharedPreferencesUtil.getStringPreferences("token")
        val loginUserId = sharedPreferencesUtil.getIntPreferences("id")

        val paramObject: HashMap<String?, Any?> = HashMap<String?, Any?>()
        // The room type goes out as a text/plain request body part.
        val typeOfRoomPlane : RequestBody =typeOfRoom.toRequestBody("text/plain".toMediaTypeOrNull())

        val postReqResponseCall: Call<ArrayList<RoomDetailModel>>? =
            apiInterface.getRooms(typeOfRoomPlane, loginUserId, loginUserToken)

        // on below line we are executing our method.
        postReqResponseCall?.enqueue(object : Callback<ArrayList<RoomDetailModel>?> {
            override fun onResponse(
                call: Call<ArrayList<RoomDetailModel>?>,
                response: Response<ArrayList<RoomDetailModel>?>
            ) {
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    responseRoomDetailList = response.body() as ArrayList<RoomDetailModel>
                    Timber.d(response.body().toString())

                    if (responseRoomDetailList.size > 0) {
                        for (roomDetailModel in responseRoomDetailList) {
                            // Keeps only rooms whose owner id matches the logged-in id. Both ids
                            // are compared as strings.
                            if (loginUserId.toString() == roomDetailModel.user.id.toString()){
                                // Stores the size of the whole response, not the number of owned
                                // rooms, and only when at least one room matches.
                                sharedPreferencesUtil.setIntPreferences("totalSocialRoom",responseRoomDetailList.size)
                                responseRoomDetailList2.add(roomDetailModel)
                            }
                        }

                        // The adapter wraps the filtered list. That list must not be replaced
                        // while the spinner shows it, because onItemSelected indexes the same
                        // list.
                        val spinnerAdapter = SocialPrivateRoomPostAdapter(
                            applicationContext,
                            responseRoomDetailList2
                        )
                        roomsSpinnerCreatePostAct.setAdapter(spinnerAdapter)
                    }

                    appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                } else {
                    appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                    // errorBody is forced non-null and read as text. That text becomes the toast
                    // unless it is blank.
                    val message = response.errorBody()!!.string()

                    if (response.code() == 403) {
                        // Request type 3 tells the token callback which call to repeat, and the
                        // room type is passed so the same rooms request can be retried.
                        callGetTokenApi(3,typeOfRoom," ", ArrayList<File>())
                    } else {
                        if (message.length > 0 && !message.isBlank()) {
                            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()

                        } else {
                            Toast.makeText(
                                applicationContext,
                                getResources().getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())

                }
            }


            override fun onFailure(
                call: Call<ArrayList<RoomDetailModel>?>,
                t: Throwable
            ) {
                appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                Toast.makeText(
                    applicationContext,
                    getResources().getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }

    /*****To create social rooms posts api***/
    fun callCreateSocialRoomPostApi() {
        // Loops over the indices of arrayPerson and appends each index into a local buffer.
        val personString = StringBuffer()
        for (postUser in 0 until arrayPerson.size) {
            personString.append(postUser)
        }
        // The trimmed text, a literal marker and the list's toString are joined into one string.
        // For example, text "Hi" with arrayPerson ["5","9"] gives "Hi^~T~^[5, 9]".
        val postDescription =
            postDescEdtCreatePostAct.text.toString().trim() + "^~T~^" + arrayPerson
        val roomPostRequestModel = RoomPostModel()
        val roomIdModel = RoomIdModel()

        // The room id travels as a string inside RoomIdModel.
        roomIdModel.id = selectedRoomId.toString()
        val postDetailsModelArray: java.util.ArrayList<PostDetailModel> =
            java.util.ArrayList<PostDetailModel>()
        val postDetailsModel =
            PostDetailModel()
        // The created post carries a single text detail of post_type 1. Images and video are
        // attached afterwards by the upload call.
        postDetailsModel.post_type = 1

        if (!postDescription.isBlank() && postDescription.isNotEmpty()) {
            postDetailsModel.post_data = postDescription
        }
        postDetailsModelArray.add(postDetailsModel)
        Timber.d(postDetailsModelArray.toString())
        roomPostRequestModel.room_id = roomIdModel
        roomPostRequestModel.post_details = postDetailsModelArray
        Timber.d(roomPostRequestModel.toString())
        val loginUserToken =
            "Bearer " + sharedPreferencesUtil.getStringPreferences("token")
        val postReqResponseCall: Call<PostResponseModel>? =
            apiInterface.createSocialRoomPost(roomPostRequestModel, loginUserToken)

        postReqResponseCall!!.enqueue(object : Callback<PostResponseModel?> {

            override fun onResponse(
                call: Call<PostResponseModel?>,
                response: Response<PostResponseModel?>,
            ) {
                // Only logs the response body; the name does not reflect the content.
                val idOfUser = response.body().toString()
                Timber.d(idOfUser)
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                    val postResponse = response.body()
                    Timber.d(postResponse.toString())
                    // The tag notification is sent with the new post id. The first and last names
                    // are joined with no separator, so "First" and "Last" become "FirstLast".
                    notifyTaggedUsers(
                        postResponse!!.id.toString(),sharedPreferencesUtil.getStringPreferences(
                        "FIRST_NAME")!! + sharedPreferencesUtil.getStringPreferences(
                        "LAST_NAME")!!)
                    // When files were collected, the upload runs with the new post id and handles
                    // navigation. When there are no files, the activity returns RESULT_OK with
                    // reloadPostList = 1 and finishes.
                    if (postDescription.isNotEmpty()
                        && !postDescription.isBlank() && imagesPathFileListPost.size != 0
                    ) {
                        callUploadFileADataApi(
                            "2", postResponse.id.toString(), imagesPathFileListPost
                        )
                    } else if (postDescription.isEmpty() && postDescription.isBlank() && imagesPathFileListPost.size != 0) {
                        callUploadFileADataApi("2", "", imagesPathFileListPost)
                    } else if (postDescription.isNotEmpty()
                        && !postDescription.isBlank() && imagesPathFileListPost.size == 0
                    ) {
                        appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                        val intent = Intent()
                        intent.putExtra("reloadPostList", 1)
                        setResult(Activity.RESULT_OK, intent)

                        finish()
                    }

                } else {
                    appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                    val message = response.errorBody()!!.string()

                    if (response.code() == 403) {
                        // Request type 1 lets the token callback repeat post creation. The other
                        // arguments carry no data for that retry.
                        callGetTokenApi(1," "," ",ArrayList<File>())
                    }else{
                        if (message.length > 0 && !message.isBlank()) {
                            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()

                        } else {
                            Toast.makeText(
                                applicationContext,
                                getResources().getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())

                }
            }

            override fun onFailure(
                call: Call<PostResponseModel?>, t: Throwable,
            ) {
                appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                Toast.makeText(
                    applicationContext,
                    getResources().getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }

    /*****To Upload Image/Video post api***/
    fun callUploadFileADataApi(
        roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>,
    ) {
        val loginUserToken =
            "Bearer " + sharedPreferencesUtil.getStringPreferences("token")

        val imagesPathSize = imagesFilePathList.size
        var StrLoc = ""
        var strFieldName = ""
        // For type "1", fieldName becomes "all" when any file is present and "2" when the list is
        // empty. For type "2" it stays empty.
        if (roomOrPostType.equals("1")) {
            StrLoc = "room/upload"
            if (imagesPathSize > 0) {
                strFieldName = "all"
            } else if (imagesPathSize > 0) {
                strFieldName = "1"
            } else if (imagesPathSize == 0) {
                strFieldName = "2"
            }
        } else if (roomOrPostType.equals("2")) {
            StrLoc = "room/post"
            strFieldName = ""
        }
        Timber.d(imagesFilePathList.toString())
        // fileObjectId carries the type string itself. For example, the call here sends "2".
        val fileObjectId: RequestBody = roomOrPostType.toRequestBody("text/plain".toMediaTypeOrNull())
        val postId: RequestBody = id.toRequestBody("text/plain".toMediaTypeOrNull())
        val loc: RequestBody = StrLoc.toRequestBody("text/plain".toMediaTypeOrNull())
        val fieldName: RequestBody = strFieldName.toRequestBody("text/plain".toMediaTypeOrNull())
        val fileUploadList =
            HashMap<String, RequestBody>()
        fileUploadList["fileObjectId"] = fileObjectId
        if (roomOrPostType.equals("1")) {
            fileUploadList["roomId"] = postId
        } else if (roomOrPostType.equals("2")) {
            fileUploadList["postId"] = postId
        }
        fileUploadList["loc"] = loc
        fileUploadList["fieldName"] = fieldName
        val multiPartImageList: MutableList<MultipartBody.Part> =
            ArrayList<MultipartBody.Part>()
        if (imagesFilePathList.size > 0) {
            // Every file is sent under the same part name "files", so the server receives them as
            // one repeated field.
            for (i in 0 until imagesFilePathList.size) {
                val multiPartImage: MultipartBody.Part =
                    prepareFilePartImage("files", imagesFilePathList[i])

                multiPartImageList.add(multiPartImage)
            }
        }
        Timber.d(fileUploadList.toString())
        Timber.d(loginUserToken)
        val uploadFileResponseCall: Call<ResponseBody>? =
            apiInterface.uploadFileAData(fileUploadList, multiPartImageList, loginUserToken)
        uploadFileResponseCall!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>, response: Response<ResponseBody?>,
            ) {
                if (response.isSuccessful) {
                    val postResponse = response.body()
                    Timber.d(postResponse!!.string())
                    appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                    // Mode 4 clears the task and opens the profile view, matching skipPosting.
                    // Every other mode opens the home view and uses finishAffinity to close this
                    // task's activities below it.
                    if (intentData == 4) {
                        val intent = Intent(this@CreatePostActivity, DashboardActivity::class.java)
                        intent.putExtra("isDashboardHomeView", false)
                        intent.putExtra("isDashboardProfileView", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this@CreatePostActivity, DashboardActivity::class.java)
                        intent.putExtra("isDashboardHomeView", true)
                        intent.putExtra("isDashboardProfileView", false)
                        startActivity(intent)
                        finishAffinity()
                    }
                } else {
                    appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                    // The error body can only be read once
                    val message = response.errorBody()!!.string()
                    Timber.d(message)

                    if (response.code() == 403) {
                        // Request type 2 retries the upload with the same arguments. The error
                        // toast below is shown in this case as well.
                        callGetTokenApi(2,roomOrPostType,id,imagesFilePathList)
                    }
                    if (message.length > 0 && !message.isBlank()) {
                        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()

                    } else {
                        Toast.makeText(
                            applicationContext,
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(
                call: Call<ResponseBody?>, t: Throwable,
            ) {
                appUtil.hideprogressAlertDialog(this@CreatePostActivity)
                // Release builds show a generic message, and debug builds show the throwable's own
                // message.
                if (!ApiConsts.DEBUG) {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Timber.d(t)
                    Toast.makeText(this@CreatePostActivity, t.message, Toast.LENGTH_SHORT)
                        .show()
                }
                call.cancel()
            }
        })
    }

    /**
     * Refreshes the auth token after a 403 and passes enough context for the callback to repeat
     * the failed call. The call sites pass type 1 from post creation, type 2 from upload and type
     * 3 from the room list.
     */
    fun callGetTokenApi(
        requestType: Int, roomOrPostType: String, id: String, imagesFilePathList: ArrayList<File>,
    ) {
        val isNetworkAvailable: Boolean = appHelper.isNetworkAvailable(
            this@CreatePostActivity, "No Internet Connection", getResources().getString(R.string.strErrorMsg), "Ok"
        )
        // When the helper reports no network, nothing further happens and the counter is not
        // touched.
        if (isNetworkAvailable) {
            // With the counter starting at 0, the first two 403s each lead to a refresh (1 and 2).
            // The third gives 3 and shows the error toast instead.
            callApiCounter++
            if (callApiCounter < 3) {
                apiHelper.getFreshTokenForUserModel(
                    CallGetTokenCallBack(
                        requestType,
                        this@CreatePostActivity,
                        roomOrPostType,
                        id,
                        imagesFilePathList
                    )
                )
            } else {
                Log.d("tokenCallBack", "moreThan3")
                Toast.makeText(
                    applicationContext,
                    getResources().getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

     private fun prepareFilePartImage(partName: String, file: File): MultipartBody.Part {
        val requestFile: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // Logs the size in whole KB. For example, 2,500,000 bytes gives 2441.
        Timber.e("FileSIZE==>" + Integer.parseInt((file.length() / 1024).toString()))
        val fileName: String = file.getName()

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, fileName.trim(), requestFile)
    }


    /**
     * Only the first permission and its result are examined. The pending action is resumed only
     * when that entry names the expected permission and was not denied, and an empty result array
     * changes nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PICK_IMG_FROM_CAMERA_CREATE_POST) {
            if (grantResults.size != 0) {
                if (permissions[0] == Manifest.permission.CAMERA) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(
                            applicationContext, "Please allow Camera permission", Toast.LENGTH_LONG
                        ).show()
                    } else {
                        dispatchTakePictureIntent()
                    }
                }
            }
        } else if (requestCode == PICK_IMGS_FROM_STUDIO_CREATE_POST) {
            if (grantResults.size != 0) {
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(
                            applicationContext, "Please allow storage permission", Toast.LENGTH_LONG
                        ).show()
                    } else {
                        readStorageViaMediaStore()
                    }
                }
            }
        } else if (requestCode == PICK_VIDEOS_FROM_STUDIO_CREATE_POST) {
            if (grantResults.size != 0) {
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(
                            applicationContext, "Please allow storage permission", Toast.LENGTH_LONG
                        ).show()
                    } else {
                        onClickOpenGalleryVideo()
                    }
                }
            }
        }
    }

    /**
     * Opens the camera only when some app can handle the capture intent and a target file can be
     * created. If either fails, nothing happens and mPhotoFile keeps its earlier value.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = AppUtil.createCameraImageFile(this@CreatePostActivity)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the app manifest, or
                // getUriForFile throws IllegalArgumentException.
                val photoUri = FileProvider.getUriForFile(
                    this, "com.lannero.provider", photoFile
                )
                mPhotoFile = photoFile
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(takePictureIntent, PICK_IMG_FROM_CAMERA_CREATE_POST)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMGS_FROM_STUDIO_CREATE_POST) {
                if (data?.clipData != null || data?.data != null) {
                    // A single pick fills data without clipData, so the count defaults to 1.
                    var imageCount = 1

                    if (data!!.clipData != null) {
                        imageCount = data.clipData!!.itemCount
                    }
                    // Picks above the limit change nothing. For example, choosing 9 images shows
                    // the toast and keeps the earlier selection.
                    if (imageCount <= 8) {
                        try {
                            // A new gallery pick replaces the whole shared list and resets the
                            // count. This also drops any video or camera file added earlier.
                            if (imagesPathFileListPost.size > 0) {
                                imagesPathFileListPost.clear()
                                totalSelectedImages = 0
                            }
                            images.clear()

                            if (imageCount == 1) {
                                addToPostFileList(data.data)
                            } else {
                                for (i in 0 until imageCount) {
                                    val imageUri = data.clipData
                                        ?.getItemAt(i)?.uri

                                    addToPostFileList(imageUri)
                                }
                            }
                            if (imageCount > 0) {
                                // With the list cleared, the count restarts at the size of this
                                // pick. For example, 5 images show "5 images selected".
                                totalSelectedImages += imageCount
                                Toast.makeText(
                                    this,
                                    totalSelectedImages.toString() + " images selected",
                                    Toast.LENGTH_LONG
                                ).show()

                                // One image becomes the thumbnail and the "+N" badge is hidden.
                                if (imageCount == 1) {
                                    addPhotoImgCreatePostAct.visibility = View.VISIBLE
                                    addPhotoImgBtnCreatePostAct.visibility = View.INVISIBLE
                                    val roundedImageTarget = appUtil.getRoundedImageTarget(
                                        this, addPhotoImgCreatePostAct, 20f
                                    )
                                    if (roundedImageTarget != null) {
                                        Glide.with(this).asBitmap().error(R.drawable.pick_img_vect)
                                            .load(data?.data)
                                            .centerCrop()
                                            .into(roundedImageTarget)
                                    }
                                    addCameraImgCreatePostAct.isClickable = true
                                    addCameraImgBtnCreatePostAct.isClickable = true
                                    totalAddedPhotoTxtCreatePostAct.visibility = View.GONE

                                } else if (imageCount in 2..8) {
                                    addPhotoImgCreatePostAct.visibility = View.VISIBLE
                                    addPhotoImgBtnCreatePostAct.visibility = View.INVISIBLE
                                    val roundedImageTarget = appUtil.getRoundedImageTarget(
                                        this, addPhotoImgCreatePostAct, 20f
                                    )
                                    if (roundedImageTarget != null) {
                                        Glide.with(this).asBitmap().error(R.drawable.photo_vect)
                                            .load(data?.clipData?.getItemAt(imageCount - 1)?.uri)
                                            .centerCrop()
                                            .into(roundedImageTarget)
                                    }
                                    totalAddedPhotoTxtCreatePostAct.visibility = View.VISIBLE
                                    totalAddedPhotoTxtCreatePostAct.text =
                                        "+" + (imageCount - 1).toString()
                                } else {
                                    addPhotoImgBtnCreatePostAct.visibility = View.VISIBLE
                                    addPhotoImgCreatePostAct.visibility = View.INVISIBLE
                                }
                            }

                        } catch (e: Exception) {
                            Toast.makeText(
                                this,
                                e.toString(), Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT
                        ).show()
                    }

                }

            } else if (requestCode == PICK_VIDEOS_FROM_STUDIO_CREATE_POST) {
                if (resultCode == RESULT_OK) {
                    val imageUri = data!!.data
                    val videoFileSize = getFileSize(imageUri)
                    // Bytes are divided by 1000 and then by 1024 using integer division. For
                    // example, 150,000,000 bytes gives 146, which is over 100, so the video is
                    // rejected.
                    val videoFileSizeMb = (videoFileSize / 1000) / 1024
                    if (videoFileSizeMb <= 100) {
                        addVidImgCreatePostAct.visibility = View.VISIBLE
                        addVidImgBtnCreatePostAct.visibility = View.INVISIBLE

                    // Loads a rounded thumbnail and adds the video's filesystem path, taken from
                    // the MediaStore DATA column, to the shared list.
                    CoroutineScope(Dispatchers.Main).launch {
                              Glide.with(this@CreatePostActivity)
                                  .load(imageUri)
                                  .transform(
                                      CenterCrop(), RoundedCorners(25)
                                  )
                                  .error(R.drawable.video_vect)
                                  .into(addVidImgCreatePostAct)
                            imageUri?.let {
                                imagesPathFileListPost.add(
                                    File(
                                        getRealPathFromURI(
                                            it
                                        )
                                    )
                                )
                            }
                    }
                    }else{
                        Toast.makeText(
                            this,
                            "Video size is more then 100 MB", Toast.LENGTH_LONG
                        ).show()
                        addVidImgBtnCreatePostAct.visibility = View.VISIBLE
                        addVidImgCreatePostAct.visibility = View.INVISIBLE
                    }
                } else{
                    addVidImgBtnCreatePostAct.visibility = View.VISIBLE
                    addVidImgCreatePostAct.visibility = View.INVISIBLE
                    Toast.makeText(
                        this,
                        "You haven't picked video", Toast.LENGTH_LONG
                    ).show()
                }
            } else if (requestCode == PICK_IMG_FROM_CAMERA_CREATE_POST) {
                if (resultCode == RESULT_OK) {
                    try {
                        addCameraImgCreatePostAct.visibility = View.VISIBLE
                        addCameraImgBtnCreatePostAct.visibility = View.INVISIBLE
                        Glide.with(this)
                            .load(mPhotoFile)
                            .transform(
                                CenterCrop(), RoundedCorners(25)
                            )
                            .error(R.drawable.camera_vect)
                            .into(addCameraImgCreatePostAct)
                        if (mPhotoFile != null) {
                            // When a previous capture exists, the camera list and
                            // totalSelectedImages both restart from zero, so the increment that
                            // follows makes the count 1.
                            if (imagesPathFileListPostCamera.size > 0) {
                                imagesPathFileListPostCamera.clear()
                                totalSelectedImages = 0
                            }
                            // Compression runs on the Default dispatcher. The compressed file
                            // reaches the shared list only when this coroutine finishes, which can
                            // be after the toast below has shown the new count.
                            CoroutineScope(Dispatchers.Default).launch {
                                val compressedImageFile1: File =
                                    Compressor.compress(this@CreatePostActivity, mPhotoFile!!) {
                                        default()
                                    }
                                imagesPathFileListPostCamera.add(compressedImageFile1)

                                imagesPathFileListPost.add(imagesPathFileListPostCamera[0])
                            }
                            totalSelectedImages++
                            Toast.makeText(
                                this,
                                totalSelectedImages.toString() + " images selected",
                                Toast.LENGTH_LONG
                            ).show()

                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_LONG
                        ).show()
                        addCameraImgBtnCreatePostAct.visibility = View.VISIBLE
                        addCameraImgCreatePostAct.visibility = View.INVISIBLE
                    }

                } else{
                    addCameraImgBtnCreatePostAct.visibility = View.VISIBLE
                    addCameraImgCreatePostAct.visibility = View.INVISIBLE
                    Toast.makeText(
                        this,
                        "You haven't picked Image", Toast.LENGTH_LONG
                    ).show()
                }

            } else if (requestCode == LAUNCH_COMMENT_ACTIVITY) {
                // The preview screen signals "post now" with reloadPostList = 1. Any other value
                // leaves the draft open.
                val reloadPostList = data!!.getIntExtra("reloadPostList", 0)
                if (reloadPostList == 1) {
                    appUtil.showprogressAlertDialog(this@CreatePostActivity, "please wait..")
                    callCreateSocialRoomPostApi()
                }
            }
        }
    }

    /**
     * Copies a content URI into filesDir under the provider's display name and returns that file.
     * Only the last path segment of the name is used, and the canonical-parent check throws if the
     * file would not sit directly in filesDir. Errors are logged, and the file object is returned
     * even when the copy did not happen.
     */
    fun getFile(context: Context, uri: Uri): File {
        val baseDir = context.filesDir
        val destinationFilename =
            File(baseDir, File(queryName(context, uri)).name)
        try {
            if (destinationFilename.canonicalFile.parentFile != baseDir.canonicalFile) {
                throw IOException("Invalid file name")
            }
            // use closes the input stream even when the copy throws. A null stream skips the copy.
            context.contentResolver.openInputStream(uri).use { ins ->
                if (ins != null) {
                    createFileFromStream(
                        ins, destinationFilename
                    )
                }
            }
        } catch (ex: Exception) {
            Log.e("Save File", ex.message!!)
            ex.printStackTrace()
        }
        return destinationFilename
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no more bytes. use closes the
     * output file, while the input stream is closed by the caller.
     */
    fun createFileFromStream(ins: InputStream, destination: File?) {
        try {
            FileOutputStream(destination).use { os ->
                val buffer = ByteArray(4096)
                var length: Int
                while (ins.read(buffer).also { length = it } > 0) {
                    os.write(buffer, 0, length)
                }
                os.flush()
            }
        } catch (ex: Exception) {
            Log.e("Save File", ex.message!!)
            ex.printStackTrace()
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row. The provider must return a cursor with at least one
     * row, or this throws.
     */
    private fun queryName(context: Context, uri: Uri): String {
        val returnCursor = context.contentResolver.query(uri, null, null, null, null)!!
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        returnCursor.close()
        return name
    }

    /**
     * Looks up the filesystem path in the MediaStore DATA column for the given URI. The URI must
     * be non-null and the query must return a row with that column filled.
     */
    fun getRealPathFromURI(uri: Uri?): String {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor = getContentResolver().query(uri!!, projection, null, null, null)!!
        cursor.moveToFirst()
        val columnIndex = cursor.getColumnIndex(projection[0])
        val picturePath: String = cursor.getString(columnIndex)
        cursor.close()
        return picturePath // return file path of selected video
    }

    /**
     * Returns true only when the camera permission is already granted. Otherwise it starts the
     * request with the camera request code and returns false, and onRequestPermissionsResult opens
     * the camera if the permission is granted.
     */
    private fun checkCameraPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA), PICK_IMG_FROM_CAMERA_CREATE_POST
            )

            false
        } else {
            true
        }
    }

    /**
     * On Android 13 and later, image and video read permissions are checked separately, and older
     * versions check READ_EXTERNAL_STORAGE twice. A request is made only when both are missing.
     * For example, with images granted and video not, it returns true.
     */
    private fun checkStoragePermission(requestCode: Int): Boolean {
        val permissionG: Int = ContextCompat.checkSelfPermission(
            this,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val permissionR: Int = ContextCompat.checkSelfPermission(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_VIDEO
            else android.Manifest.permission.READ_EXTERNAL_STORAGE
        )

        if (permissionG != PackageManager.PERMISSION_GRANTED && permissionR != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    )

                else arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                requestCode
            )
            return false
        }
        return true
    }

    private fun onClickOpenGalleryVideo() {
        // A single-item video picker over external storage. Its result comes back as data, not
        // clipData.
        val videoPickIntent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(videoPickIntent, PICK_VIDEOS_FROM_STUDIO_CREATE_POST)
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The position indexes responseRoomDetailList2, the list the spinner adapter was built
        // from.
        mRoomDetailModel = responseRoomDetailList2.get(position)
        selectedRoomId = responseRoomDetailList2.get(position).id
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

            // Falls back to the first owned room. This requires the filtered list to be non-empty,
            // or get(0) throws.
            mRoomDetailModel = responseRoomDetailList2.get(0)
            selectedRoomId = responseRoomDetailList2.get(0).id

    }

    /**
     * One mention candidate: display name, image file name (empty when absent) and user id as a
     * string.
     */
    data class Person(
        var name: String,  val image: String, val id: String
    )

    /*****To get all skip room users for mentions api***/
    fun getAllReceivedFriendRequest() {
        ApiCallManage(this).getAllSkipUsers(object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is AllLanneRoFriendsModel) {
                    lanneRoList.clear()
                    if (respSuccess.details.size > 0) {
                        // The filter runs only when details is non-empty, so an empty response
                        // leaves allFriendsList unchanged.
                        allFriendsList = respSuccess.details.filter {
                            it.first_login
                        }
                    }
                    allFriendsList?.forEach {
                        personSkipUser.add(
                            Person(
                                it.first_name + " " + it.last_name,
                                it.file?.fileName?.toString() ?: "",
                                it.id.toString()
                            )
                        )
                    }


                    // Passed to the autocomplete builder as its background: a plain white
                    // ColorDrawable.
                    val backgroundDrawable: Drawable = ColorDrawable(Color.WHITE)
                    val policy: AutocompletePolicy = CharPolicy('@')
                    val presenter: AutocompletePresenter<Person> =
                        PersonPresenter(this@CreatePostActivity, personSkipUser)
                    val callback: AutocompleteCallback<Person> =
                        PersonAutocompleteCallback(this@CreatePostActivity)

                    // Attach autocomplete listeners
                    mentionsAutocomplete = Autocomplete.on<Person>(postDescEdtCreatePostAct)
                        .with(6f)
                        .with(backgroundDrawable)
                        .with(policy)
                        .with(presenter)
                        .with(callback)
                        .build()

                    //handle editText interactions:
                    postDescEdtCreatePostAct.isMentionEnabled = true
                    postDescEdtCreatePostAct.setOnMentionClickListener { view, text ->

                    }
                }
            }

            override fun onApiFailure(respFail: Any?) {
                // The failure toast is dispatched to the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    showFailureToast(respFail)
                }
            }
        })
    }


    /**
     * Sends a push request for the new post to every id in arrayPerson, with type "11" and a title
     * built from the poster's name. A success response is ignored, and a failure only shows a
     * toast.
     */
    fun notifyTaggedUsers(postId:String,taggedUsername:String) {
        val tag = (PushNotificationModel())
        tag.dataPass.postId = postId
        tag.dataPass.type = "11"
        tag.dataPass.title = taggedUsername+" tagged you in post!"
        tag.dataPass.message = "You tagged in post!"
        tag.notificationRequest.userId = arrayPerson

        ApiCallManage(this@CreatePostActivity).notifyTaggedUsers(
            tag, object : CommonApiResponseInterface {
                override fun onApiFailure(respFail: Any?) {
                    // Release builds show a generic message. Debug builds show the failure only
                    // when it is a String.
                    if (!ApiConsts.DEBUG) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                respFail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onApiResponse(respSuccess: Any?) {

                }
            }
        )
    }
    /**
     * Required by CommonDialogInterface and left empty, so these callbacks have no effect on this
     * screen.
     */
    override fun onCustomPositiveClick(
        item: RoomDetailModel,
        contact: ContactModel
    ) {

    }
    override fun onCustomRoomPositiveClick(
        item: GetRoomAllPostResponseModel.RoomIdModel,
        contact: ContactModel
    ) {

    }

    /**
     * Returns the size in bytes reported by a read-only file descriptor. The URI must be non-null
     * and openable.
     */
    fun getFileSize(fileUri: Uri?): Long {
        val parcelFileDescriptor: ParcelFileDescriptor =
            contentResolver.openFileDescriptor(fileUri!!, "r")!!
        return parcelFileDescriptor.statSize
    }

    /**
     * Lets the description field scroll its own text while inside a scrolling parent.
     */
    fun makeScrollableInsideScrollView(postDescEdtCreatePostAct: SocialAutoCompleteTextView) {

        //For vertical scrolling in editText
        postDescEdtCreatePostAct.movementMethod = ScrollingMovementMethod()
        postDescEdtCreatePostAct.setOnTouchListener { v, event ->
            var action: Int = event.action
            // Masking removes the pointer-index bits, so multi-touch variants compare by their
            // base action.
            action = action and MotionEvent.ACTION_MASK
            // Keep the parent from taking the touch so the EditText can scroll
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Hand scrolling back to the parent on release
            if (action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
                postDescEdtCreatePostAct.performClick()
            }
            // Returning false leaves normal EditText handling, such as cursor placement and
            // scrolling, in place.
            return@setOnTouchListener false
        }
    }

    /**
     * Adds a picked image to the shared list. GIF paths are used directly, and other images reuse
     * an earlier compressed copy when one exists. Otherwise the image is copied into filesDir and
     * handed to addFileToPostFileList on a background coroutine, so it reaches the list
     * asynchronously.
     */
    private fun addToPostFileList(imageUri: Uri?) {
        val path = imageUri?.encodedPath

        if (path != null && path.endsWith(".gif")) {
             imagesPathFileListPost.add(File(path))
        } else {
            // The URI's encoded path is appended to the compressor cache folder. For example,
            // "/x/y.jpg" gives "data/user/0/<package>/cache/compressor/x/y.jpg".
            val compressOutputPath =
                "data/user/0/" + this@CreatePostActivity.packageName + "/cache/compressor" + path

            val compressedImageFile2 = File(compressOutputPath)

            if (compressedImageFile2.exists()) {
                Log.d("compressedImageFile2",compressedImageFile2.path + " Already Exist")
                imagesPathFileListPost.add(compressedImageFile2)

            } else {
                val file = if (imageUri != null) getFile(
                    this@CreatePostActivity, imageUri
                ) else null
                CoroutineScope(Dispatchers.Default).launch {
                    addFileToPostFileList(file)
                }
            }
        }
    }

}
