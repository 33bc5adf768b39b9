/*
 * Lets a user create a new room, or edit an existing one, by entering a name, a description and
 * one cropped image, then sending them to the backend. The flow runs in a fixed order: onCreate
 * wires views and reads intent flags, the image picker hands off to the cropper, checkToCreateRoom
 * validates the form, and callCreateSocialRoomApi posts the room. When a new image was chosen, the
 * returned room id is passed to callUploadFileADataApi, which sends the image as a multipart
 * upload. Both network calls share a token-refresh retry through callGetTokenApi and a counter
 * that allows at most two refreshes. Which screen opens next, and which preference flags get
 * written, depend on the isSocialRoom, isPrivateRoom and isEdit extras.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.RoomProfileActivity
import com.lannero.controller.activity.LanneRoActivity
import com.lannero.controller.viewcontroller.CreateSocialRoomViewController
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.PermissionsHelper
import com.lannero.esoapps.Helpers.TokenCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiparamsmodel.CreateSocialRoomModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.URIPathHelper
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.viewclasses.CreateSocialRoomView
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Screen that creates or edits a room; it serves as the view-controller listener and as the single
 * click handler for its buttons.
 */
class CreateSocialRoomActivity : LanneRoActivity(), CreateSocialRoomViewController.Listener, View.OnClickListener {

    companion object {
        /**
         * Opens the screen with both room-type flags false, which selects the general create path:
         * after a successful upload it continues to CreatePostActivity rather than just finishing.
         */
        fun start(context: Context) {
            val intent = Intent(context, CreateSocialRoomActivity::class.java)
            intent.putExtra("isSocialRoom", false)
            intent.putExtra("isPrivateRoom", false)
            context.startActivity(intent)

        }
    }
    /**
     * Request code used both for the storage-permission request and for the picker result, so
     * onRequestPermissionsResult and onActivityResult can both route on it.
     */
    private val PICK_IMAGES_CREATE_ROOM_CREATE_ROOM = 175
    /**
     * Set only when a crop result has been stored; on a successful create it decides whether the
     * image upload runs or the screen finishes at once.
     */
    private var isMediaUpdated = false
    private var isPrivateRoom = false
    private var isCreateRoomPostApiCall = false
    /**
     * True when the launching intent carries isEdit; it switches the title to edit mode, prefills
     * the form and sends the room id with the save request.
     */
    private var isEditRoom = false
    /**
     * The room-type flags come from the intent; private means typeId "1" and a visibility switch,
     * and both false means the general create path.
     */
    private var intentDataSocialRoom = false
    private var intentDataPrivateRoom = false
    lateinit var imageProfileFile: File
    /**
     * Counts token refreshes for the life of this screen; it is never reset, so only the first two
     * 403 responses trigger a retry.
     */
    private var callApiCounter = 0
    private lateinit var backImgCreateSocialRoomAct: ImageView
    private lateinit var addImgBtnCreateSocialRoomAct: ImageButton
    private lateinit var addImgImgCreateSocialRoomAct: ImageView
    private lateinit var titleTvCreateSocialRoomAct: TextView
    private lateinit var roomTitleEdtCreateSocialRoomAct: EditText
    private lateinit var roomDescEdtCreateSocialRoomAct: EditText
    private lateinit var saveBtnCreateSocialRoomAct: Button
    private lateinit var previewBtnCreateSocialRoomAct: Button
    private lateinit var invisbleSwitchCreateSocialRoomAct: SwitchCompat
    private lateinit var builder: AlertDialog.Builder
    private lateinit var viewMvc: CreateSocialRoomView
    private lateinit var controller: CreateSocialRoomViewController
    /**
     * Chosen image files; the shown flows hold zero or one entry, either the cropped local file
     * or, when editing, a File wrapping the existing remote image URL.
     */
    private val imagesPathFileList = ArrayList<File>()
    private lateinit var apiClient: ApiClient
    private lateinit var apiInterface: ApiInterface
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    private lateinit var permissionsHelper: PermissionsHelper
    private lateinit var prefs: Prefs
    private lateinit var fireBaseHelper: FireBaseHelper
    private lateinit var apiHelper: ApiHelper
    private var appHelper: AppHelper? = null
    private val appUtil = AppUtil()
    /**
     * Filled in onCreate from the Firebase helper's token.
     */
    private var deviceId = " "
    private val gson = Gson()
    /**
     * Room returned by the create or edit call; it is later serialised into the result or the next
     * screen's extras.
     */
    private var roomData: RoomDetailModel? = null
    /**
     * Room passed in as JSON for editing; it stays null when no editroomData extra is present, and
     * edit-only paths dereference it with !!.
     */
    private var roomDetailModelIntent: RoomDetailModel? = null
    /**
     * Id of the room the server returned, handed to CreatePostActivity as a string.
     */
    private var createdRoomId = 0




    /**
     * The order matters: the view must be bound and set as content before itemsDefinitions looks
     * up views, and views must exist before getIntentData configures them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        // The controller and the view come from the composition root, and the factory result is
        // cast to the concrete CreateSocialRoomView.
        controller = compositionRoot.createSocialRoomController
        viewMvc = compositionRoot.viewManageFactory.getCreateSocialRoomViewMvc(null) as CreateSocialRoomView
        controller.bindView(viewMvc, this)
        setContentView(viewMvc.rootView)
        apiClient = ApiClient()
        // Every API call in this screen goes through this Retrofit interface; the !! throws here
        // if ApiClient yields no client.
        apiInterface = apiClient.client!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        permissionsHelper = PermissionsHelper(this, this)
        prefs = Prefs(this)
        fireBaseHelper = FireBaseHelper(this)
        appHelper = AppHelper(this)
        apiHelper = ApiHelper(this, this)
        deviceId = fireBaseHelper.fireBaseToken
        // These three calls must keep this order, because intentDataSetUp (reached through
        // getIntentData) writes to views that itemsDefinitions assigns.
        itemsDefinitions()
        getIntentData()
        itemsClick()
    }

    /**
     * Binds every lateinit view field; any later access before this runs would throw
     * UninitializedPropertyAccessException.
     */
    private fun itemsDefinitions() {
        backImgCreateSocialRoomAct = findViewById(R.id.backImgCreateSocialRoomAct)
        titleTvCreateSocialRoomAct = findViewById(R.id.titleTvCreateSocialRoomAct)
        addImgBtnCreateSocialRoomAct = findViewById(R.id.addImgBtnCreateSocialRoomAct)
        addImgImgCreateSocialRoomAct = findViewById(R.id.addImgImgCreateSocialRoomAct)
        roomTitleEdtCreateSocialRoomAct = findViewById(R.id.roomTitleEdtCreateSocialRoomAct)
        roomDescEdtCreateSocialRoomAct = findViewById(R.id.roomDescEdtCreateSocialRoomAct)
        saveBtnCreateSocialRoomAct = findViewById(R.id.saveBtnCreateSocialRoomAct)
        previewBtnCreateSocialRoomAct = findViewById(R.id.previewBtnCreateSocialRoomAct)
        invisbleSwitchCreateSocialRoomAct = findViewById(R.id.invisibleSwitch)

    }

    /**
     * Reads the launch flags; the !! on extras assumes the intent has extras, which start() always
     * provides.
     */
    private fun getIntentData() {
        intentDataSocialRoom = intent.extras!!.getBoolean("isSocialRoom", false)
        intentDataPrivateRoom = intent.extras!!.getBoolean("isPrivateRoom", false)
        isEditRoom = intent.getBooleanExtra("isEdit", false)
        // Gson returns null for a null JSON string, so roomDetailModelIntent is null whenever
        // editroomData is missing.
        roomDetailModelIntent = gson.fromJson(
            intent.getStringExtra("editroomData"),
            RoomDetailModel::class.java
        )

        intentDataSetUp()
    }


    /**
     * Sets the title and the name hint from the room type, then prefills the form for edits.
     */
    private fun intentDataSetUp() {
        // The visibility switch is hidden by default and shown only for private rooms, since
        // visibility is only sent from the switch for that type.
        invisbleSwitchCreateSocialRoomAct.visibility = View.GONE
        if (!intentDataSocialRoom && !intentDataPrivateRoom) {
            titleTvCreateSocialRoomAct.text = resources.getString(R.string.lbl_create_social_room)
            roomTitleEdtCreateSocialRoomAct.hint = resources.getString(R.string.hint_social_room_name)
        } else if (intentDataPrivateRoom) {
            titleTvCreateSocialRoomAct.text = resources.getString(R.string.lbl_create_privet_room)
            roomTitleEdtCreateSocialRoomAct.hint = resources.getString(R.string.hint_privet_room_name)
            invisbleSwitchCreateSocialRoomAct.visibility = View.VISIBLE
        } else if (intentDataSocialRoom) {
            titleTvCreateSocialRoomAct.text = resources.getString(R.string.lbl_create_social_room)
            roomTitleEdtCreateSocialRoomAct.hint = resources.getString(R.string.hint_social_room_name)
        }
        if (isEditRoom) {
            // Case-sensitive text swap on whatever the title resource holds: a title of "Create
            // Private Room" would become "Edit Private Room", while a title without "Create" stays
            // unchanged.
            titleTvCreateSocialRoomAct.text = titleTvCreateSocialRoomAct.text.toString()
                .replace("Create", "Edit")
            // Writes false to the shared isSocialRoomScreen flag, which other screens read.
            sharedPreferencesUtil.setBooleanPreferences("isSocialRoomScreen", false)
            roomTitleEdtCreateSocialRoomAct.setText(roomDetailModelIntent!!.name)
            roomDescEdtCreateSocialRoomAct.setText(roomDetailModelIntent!!.description)


            // Shows the existing image only when the model has a non-blank file name; otherwise
            // the add-image button stays visible and the list stays empty.
            if (roomDetailModelIntent!!.room_image_id != null && !roomDetailModelIntent!!.room_image_id.fileName.isBlank()) {
                if (roomDetailModelIntent!!.room_image_id.fileName.isNotEmpty()) {
                    addImgImgCreateSocialRoomAct.visibility = View.VISIBLE
                    addImgBtnCreateSocialRoomAct.visibility = View.INVISIBLE
                    Picasso.get().load(roomDetailModelIntent!!.room_image_id.fileName).fit().centerCrop()
                        .placeholder(R.drawable.pick_img_vect)
                        .transform(RoundedTransformation(20, 0))
                        .into(addImgImgCreateSocialRoomAct)
                    // Seeding the list with the remote URL lets an unchanged edit pass the
                    // image-required check; isMediaUpdated stays false, so no upload is sent for
                    // it.
                    imagesPathFileList.add(File(roomDetailModelIntent!!.room_image_id.fileName))
                }
            }
        }
    }

    /**
     * All four views route through onClick; the back image gets no listener here.
     */
    private fun itemsClick() {
        addImgBtnCreateSocialRoomAct.setOnClickListener(this)
        addImgImgCreateSocialRoomAct.setOnClickListener(this)
        saveBtnCreateSocialRoomAct.setOnClickListener(this)
        previewBtnCreateSocialRoomAct.setOnClickListener(this)
    }

    /**
     * Both the add button and the image preview open the same pick-or-change flow.
     */
    override fun onClick(v: View?) {
        if (v == addImgBtnCreateSocialRoomAct) {
            getImgFromStorage()
        } else if (v == addImgImgCreateSocialRoomAct) {
            getImgFromStorage()
        } else if (v == saveBtnCreateSocialRoomAct) {
            checkToCreateRoom()
        } else if (v == previewBtnCreateSocialRoomAct) {
            showRoomPreview()
        }
    }

    /**
     * Continues only when the permission helper reports the permission; if it asks instead, the
     * flow resumes in onRequestPermissionsResult.
     */
    private fun getImgFromStorage() {
        if (permissionsHelper.checkReadStoragePermission(PICK_IMAGES_CREATE_ROOM_CREATE_ROOM)) {
            // With an image already chosen, asks whether to remove it or change it; without one,
            // it goes straight to the picker.
            if (imagesPathFileList.size > 0) {
                builder.setMessage("Are you sure?")
                // Remove restores the placeholder button and empties the list, so saving will fail
                // the image-required check until a new image is picked.
                builder.setPositiveButton("Remove Image") { dialog, which ->
                    addImgBtnCreateSocialRoomAct.visibility =
                        View.VISIBLE
                    addImgImgCreateSocialRoomAct.visibility =
                        View.INVISIBLE
                    addImgBtnCreateSocialRoomAct.setBackgroundResource(R.drawable.un_chosen_gray_rounded_edt_)
                    addImgBtnCreateSocialRoomAct.setImageResource(R.drawable.pick_img_vect)
                    imagesPathFileList.clear()
                }
                // The builder is a shared field, so these buttons replace any set on an earlier
                // show.
                builder.setNegativeButton("Change Image") { dialog, which ->
                    readStorageViaMediaStore(
                        1,
                        PICK_IMAGES_CREATE_ROOM_CREATE_ROOM
                    )
                }
                builder.show()

            } else {
                readStorageViaMediaStore(1, PICK_IMAGES_CREATE_ROOM_CREATE_ROOM)
            }
        }
    }

    /**
     * Both branches apply the same checks in order (image present, non-blank name, non-blank
     * description); they differ only in the error wording, and the first failing check stops the
     * save.
     */
    private fun checkToCreateRoom() {
        if (isEditRoom) {
            if (imagesPathFileList.size == 0) {
                Toast.makeText(applicationContext, "Room image required", Toast.LENGTH_SHORT)
                    .show()
            } else {
                if (roomTitleEdtCreateSocialRoomAct.text.isNotEmpty() && !roomTitleEdtCreateSocialRoomAct.text.isBlank()) {
                    if (roomDescEdtCreateSocialRoomAct.text.isNotEmpty() && !roomDescEdtCreateSocialRoomAct.text.isBlank()) {
                        // The progress dialog shown here is hidden in the create call's callbacks.
                        appUtil.showprogressAlertDialog(
                            this,
                            resources.getString(R.string.please_wait)
                        )
                        isCreateRoomPostApiCall = false
                        callCreateSocialRoomApi()
                    } else {
                        roomDescEdtCreateSocialRoomAct.error = "RoomDescription required"
                    }
                } else {
                    roomTitleEdtCreateSocialRoomAct.error = "RoomName required"
                }
            }
        } else {
            if (imagesPathFileList.size == 0) {
                Log.d("Room", "Room1")
                Toast.makeText(applicationContext, "Room image required", Toast.LENGTH_SHORT)
                    .show()
            } else {
                if (roomTitleEdtCreateSocialRoomAct.text.isNotEmpty() && !roomTitleEdtCreateSocialRoomAct.text.isBlank()) {
                    if (roomDescEdtCreateSocialRoomAct.text.isNotEmpty() && !roomDescEdtCreateSocialRoomAct.text.isBlank()) {
                        appUtil.showprogressAlertDialog(
                            this,
                            resources.getString(R.string.please_wait)
                        )
                        isCreateRoomPostApiCall = false
                        callCreateSocialRoomApi()
                    } else {
                        roomDescEdtCreateSocialRoomAct.error = "Room Description required"
                    }
                } else {
                    roomTitleEdtCreateSocialRoomAct.error = "Room Name required"
                }
            }
        }
    }

    /**
     * Builds a RoomDetailModel from the form and opens RoomProfileActivity in preview mode;
     * nothing opens if the name is blank.
     */
    private fun showRoomPreview() {

        val roomDetailModel = RoomDetailModel()
        if (roomTitleEdtCreateSocialRoomAct.text.isNotEmpty() && !roomTitleEdtCreateSocialRoomAct.text.isBlank()) {
            roomDetailModel.name = roomTitleEdtCreateSocialRoomAct.text.toString()
            // When editing, the preview carries the existing room id.
            roomDetailModelIntent?.also {
                roomDetailModel.id = roomDetailModelIntent!!.id
            }
            if (roomDescEdtCreateSocialRoomAct.text.isNotEmpty()) {
                if (!roomDescEdtCreateSocialRoomAct.text.isBlank()) {
                    roomDetailModel.description = roomDescEdtCreateSocialRoomAct.text.toString()
                } else {
                    roomDetailModel.description = ""
                }
            } else {
                roomDetailModel.description = ""
            }
            // fileName is the local file path after a pick or the remote URL when editing, so the
            // preview screen gets whichever the list holds.
            if (imagesPathFileList.size == 0) {
                Toast.makeText(applicationContext, "Room image required", Toast.LENGTH_SHORT)
                    .show()
                roomDetailModel.room_image_id.fileName = ""
            } else if (imagesPathFileList.size >= 1) {
                roomDetailModel.room_image_id.fileName = imagesPathFileList[0].path

            }

            // Runs the same checks a second time; a missing image therefore shows the toast twice,
            // and a blank description sets the field error instead of previewing.
            if (imagesPathFileList.size == 0) {
                Toast.makeText(applicationContext, "Room image required", Toast.LENGTH_SHORT)
                    .show()
                roomDetailModel.room_image_id.fileName = ""
            } else {
                if (roomTitleEdtCreateSocialRoomAct.text.isNotEmpty() && !roomTitleEdtCreateSocialRoomAct.text.isBlank()) {
                    if (roomDescEdtCreateSocialRoomAct.text.isNotEmpty() && !roomDescEdtCreateSocialRoomAct.text.isBlank()) {
                        // The preview always uses typeId 0 whatever the room type, while the
                        // room-type flags travel as separate extras.
                        roomDetailModel.typeId = 0
                        val jsonRoomDetail = gson.toJson(roomDetailModel)
                        val i = Intent(this, RoomProfileActivity::class.java)
                        // The room goes as JSON under identifier, together with flags that tell
                        // the preview screen it is a preview and whether this is an edit.
                        i.putExtra("identifier", jsonRoomDetail)
                        i.putExtra("is_Preview_Screen", true)
                        i.putExtra("isEdit", isEditRoom)
                        i.putExtra("isMediaUpdated", isMediaUpdated)
                        i.putExtra("VideoPathList", "")
                        i.putExtra("isSocialRoom", intentDataSocialRoom)
                        i.putExtra("isPrivateRoom", intentDataPrivateRoom)
                        startActivity(i)

                    } else {
                        roomDescEdtCreateSocialRoomAct.error = "RoomDescription required"
                    }
                } else {
                    roomTitleEdtCreateSocialRoomAct.error = "RoomName required"
                }
            }
        } else {
            // A blank name ends the preview silently, with no error set on the field.
            roomDetailModel.name = ""

        }

    }

    /**
     * Opens the system picker on the external images collection. The result arrives under
     * requestCodeImage.
     */
    private fun readStorageViaMediaStore(total_imgs_count: Int, requestCodeImage: Int) {
        val intentPick =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        startActivityForResult(
            intentPick, requestCodeImage
        )

    }

    /**
     * Posts the form as a CreateSocialRoomModel; the same call serves create and edit, told apart
     * by whether an id is set.
     */
    internal fun callCreateSocialRoomApi() {

        val createSocialRoomModel = CreateSocialRoomModel()
        createSocialRoomModel.name = roomTitleEdtCreateSocialRoomAct.text.toString()
        createSocialRoomModel.description = roomDescEdtCreateSocialRoomAct.text.toString()
        // Private rooms send visible as the inverse of the invisible switch, for example checked
        // gives false; every other type sends true.
        if (intentDataPrivateRoom) createSocialRoomModel.visible =
            !invisbleSwitchCreateSocialRoomAct.isChecked else createSocialRoomModel.visible =
            true

        // Only edits send an id; the existing room's numeric id goes as a string.
        if (isEditRoom) createSocialRoomModel.id = roomDetailModelIntent!!.id.toString()

        // The type goes as a string: "1" for private, "0" for every other room.
        if (intentDataPrivateRoom) {
            createSocialRoomModel.typeId = "1"
        } else {
            createSocialRoomModel.typeId = "0"
        }

        // The stored token is sent as a Bearer header; a 403 reply leads to a refresh and a retry
        // of this same method.
        val token = "Bearer ${sharedPreferencesUtil.getStringPreferences("token")}"
        val call = apiInterface.createSocialRoom(createSocialRoomModel, token)

        // Retrofit delivers these callbacks on the main thread, which is why they can touch views
        // and finish the activity directly.
        call!!.enqueue(object : Callback<RoomDetailModel> {
            override fun onResponse(
                call: Call<RoomDetailModel>,
                response: Response<RoomDetailModel>
            ) {
                Timber.d("${response.body()}")
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    val roomDetailModel = response.body()
                    Timber.d("${roomDetailModel}")
                    // The response body is stored for later serialisation; the !! on the next line
                    // throws if a successful response has no body.
                    roomData = roomDetailModel
                    createdRoomId = roomDetailModel!!.id

                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                    // Saves whether this was an edit in the shared isEdit flag.
                    sharedPreferencesUtil.setBooleanPreferences("isEdit", isEditRoom)
                    // With a new image, the room id is passed to the upload as request type "1";
                    // the screen's outcome is then decided in the upload callback.
                    if (isMediaUpdated) {
                        Log.d("createSocialRoomApiCall", "1")
                        callUploadFileADataApi("1", "${roomDetailModel.id}", imagesPathFileList)
                    } else {
                        // Without a new image the activity finishes at once, returning
                        // reloadPostList=1 and the room JSON to its caller.
                        Log.d("createSocialRoomApiCall", "Gson")
                        val jsonRoomDetail = gson.toJson(roomData)
                        val intent = Intent()
                        intent.putExtra("reloadPostList", 1)
                        intent.putExtra("roomData", jsonRoomDetail)
                        // set result code and bundle data for response
                        setResult(RESULT_OK, intent)
                        // To close the activity, and flag to know this current activity is
                        // finished so go back to previous activity
                        finish()

                    }
                } else {
                    Log.d("createSocialRoomApiCall", "1 Location")
                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                    val data = response.errorBody()!!
                    val data2 = data.string()
                    // 403 is treated as an expired token: type 1 tells callGetTokenApi to call
                    // this method again after the refresh; the other arguments are only
                    // placeholders for that type.
                    if (response.code() == 403) {
                        Log.d("response", response.message())
                        callGetTokenApi(
                            1,
                            " ", " ", ArrayList<File>()
                        )

                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        // Other errors show the raw error-body text when it is not blank, and a
                        // generic message otherwise.
                        if (data2.isNotEmpty() && !data2.isBlank()) {
                            Toast.makeText(
                                applicationContext,
                                data2,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()

                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())
                }
            }

            // A transport failure hides the progress dialog and shows a generic message, with no
            // retry.
            override fun onFailure(call: Call<RoomDetailModel>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
                call.cancel()
            }
        })
    }

    /**
     * Refreshes the token, then repeats the failed request: type 1 repeats the create call, and
     * type 2 repeats the upload with the same request type, id and file list.
     */
    fun callGetTokenApi(
        typeRequest: Int,
        roomOrPostType: String,
        id: String,
        imagesFilePathList: ArrayList<File>
    ) {

        // With no network, the helper is given a title and message to show; nothing is retried and
        // the counter is not touched.
        val isNetworkAvailable = appHelper?.isNetworkAvailable(
            this,
            "No Internet Connection",
            resources.getString(R.string.strErrorMsg),
            "Ok"
        )
        if (isNetworkAvailable == true) {
            // Pre-increment caps retries: the first call makes the counter 1 and proceeds, the
            // second makes it 2 and proceeds, and the third makes it 3 and only shows an error.
            if (++callApiCounter < 3) {
                // The retried call reads the token again from shared preferences rather than using
                // the token passed to onSuccess.
                apiHelper.getFreshTokenForUserModel(object : TokenCallBack {

                    override fun onSuccess(token: String) {
                        // The type codes must match what callers pass: 1 from the create callback
                        // and 2 from the upload callback.
                        if (typeRequest == 1) {
                            callCreateSocialRoomApi()
                            Log.d("createSocialRoomApiCall", "1 callCreateSocialRoomApi")
                        } else if (typeRequest == 2) {
                            Log.d("createSocialRoomApiCall", "2 callCreateSocialRoomApi")
                            callUploadFileADataApi(roomOrPostType, id, imagesFilePathList)

                        } else if (typeRequest == 3) {
                            Log.d("createSocialRoomApiCall", "3 callCreateSocialRoomApi")

                        }

                    }

                    override fun onFailed() {
                        Log.d("tokenCallBack", "failed")
                    }
                })
            } else {
                Log.d("tokenCallBack", "moreThan3")
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()

            }

        }
    }

    /**
     * Uploads room or post media as multipart; requestType "1" means a room image tied to postId
     * as roomId, and "2" means post media tied to postId.
     */
    internal fun callUploadFileADataApi(
        requestType: String,
        postId: String, imagesPathFileList: ArrayList<File>
    ) {

        if (isEditRoom)  Timber.e("imagesFilePathList ==>" + imagesPathFileList.size)
        // An edit with no files needs no upload, so it sets the room-created flags and finishes at
        // once with reloadPostList=1.
        if (isEditRoom && imagesPathFileList.size <= 0) {
            appUtil.hideprogressAlertDialog(this)
            sharedPreferencesUtil.setBooleanPreferences("isNewRoomCreated", true)
            // typeId 1 marks a private room here, which is stored as isSocialRoomCreate=true, the
            // same mapping the create paths below use.
            if (roomDetailModelIntent!!.typeId == 1) {
                sharedPreferencesUtil.setBooleanPreferences("isSocialRoomCreate", true)
            } else {
                sharedPreferencesUtil.setBooleanPreferences("isSocialRoomCreate", false)
            }
            sharedPreferencesUtil.setBooleanPreferences("isRoomCreate", true)
            val intent = Intent()
            intent.putExtra("reloadPostList", 1)
            // set result code and bundle data for response
            setResult(RESULT_OK, intent)
            // To close the activity, and flag to know this current activity is
            // finished so go back to previous activity
            finish()

        } else {
            // Request type "1" sends loc "room/upload" and fieldName "1" when there are files;
            // type "2" sends loc "room/post" with an empty fieldName; any other type sends empty
            // values for both.
            val token = "Bearer ${sharedPreferencesUtil.getStringPreferences("token")}"
            var type = ""
            val fieldName: String
            var dataList = ArrayList<MultipartBody.Part>()
            if (requestType == "1") {
                fieldName = if (imagesPathFileList.size > 0) "1" else ""
                type = "room/upload"
            } else if (requestType == "2") {
                type = "room/post"
                fieldName = ""
            } else {
                fieldName = ""
            }
            Timber.d(imagesPathFileList.toString())
            // Each text field becomes a text/plain RequestBody, so the server receives them as
            // ordinary form parts next to the files.
            val reqFileType =
                RequestBody.create("text/plain".toMediaTypeOrNull(), requestType)
            val roomId = RequestBody.create("text/plain".toMediaTypeOrNull(), postId)
            val loc = RequestBody.create("text/plain".toMediaTypeOrNull(), type)
            val fieldN = RequestBody.create("text/plain".toMediaTypeOrNull(), fieldName)

            // The form map always holds fileObjectId, loc and fieldName; the id goes under roomId
            // for type "1" and under postId for type "2", and is left out otherwise.
            val filesType = HashMap<String, RequestBody>()
            filesType["fileObjectId"] = reqFileType
            if (requestType == "1") {
                filesType["roomId"] = roomId
            } else if (requestType == "2") {
                filesType["postId"] = roomId
            }
            filesType["loc"] = loc
            filesType["fieldName"] = fieldN

            // Every file becomes its own part under the shared name "files".
            if (imagesPathFileList.size > 0) {
                for (file in imagesPathFileList) {
                    dataList.add(prepareFilePartImage("files", file))
                }
            }
            Timber.d(filesType.toString())
            // The !! throws if the interface returns no Call.
            val call = apiInterface.uploadFileAData(filesType, dataList, token)


            call!!.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        Timber.d(response.body()!!.string())

                        // After a successful upload, edits return the room JSON to the caller.
                        if (isEditRoom) {
                            val jsonRoomDetail = gson.toJson(roomData)
                            val intent = Intent()
                            intent.putExtra("reloadPostList", 1)
                            intent.putExtra("roomData", jsonRoomDetail)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else if (!intentDataPrivateRoom && !intentDataSocialRoom) {
                            val jsonString: String = GsonUtils.getJsonFromObject(
                                roomData,
                                RoomDetailModel::class.java
                            )
                            sharedPreferencesUtil.setBooleanPreferences("isSocialRoomScreen", false)
                            val intent = Intent(this@CreateSocialRoomActivity, CreatePostActivity::class.java)
                            // The value 4 for isSocialRoomPost, the room id string and the room
                            // JSON are what CreatePostActivity reads to preselect this room.
                            intent.putExtra("isSocialRoomPost", 4)
                            intent.putExtra("isSelectedRoomId", "$createdRoomId")
                            intent.putExtra("roomData", jsonString)
                            startActivity(intent)
                            finish()
                        } else if (intentDataPrivateRoom || intentDataSocialRoom) {
                            appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                            sharedPreferencesUtil.setBooleanPreferences("isNewRoomCreated", true)
                            // For example, a private room (private true, social false) stores
                            // true, while a social room stores false.
                            if (!intentDataSocialRoom) {
                                sharedPreferencesUtil.setBooleanPreferences("isSocialRoomCreate", true)
                            } else {
                                sharedPreferencesUtil.setBooleanPreferences("isSocialRoomCreate", false)
                            }
                            sharedPreferencesUtil.setBooleanPreferences("isRoomCreate", true)
                            finish()
                        }
                    } else {
                        appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                        Timber.d(response.errorBody()!!.string())
                        val data = response.errorBody()!!
                        val data3 = data.string()

                        // On 403 the upload is retried as type 2 with the same arguments, subject
                        // to the same two-refresh cap.
                        if (response.code() == 403) {
                            callGetTokenApi(
                                2, requestType, postId,
                                imagesPathFileList
                            )
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            // An error with a body shows that text and stays on this screen; an
                            // error with an empty body shows a notice and then goes on as a
                            // success would, since the room itself already exists.
                            if (data3.isNotEmpty() && !data3.isBlank()) {
                                Toast.makeText(
                                    applicationContext,
                                    data3,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    "Room media upload failed. You can try later from Edit room section. ",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                // Same navigation as the success branch, so a failed image upload
                                // does not keep the user on this screen.
                                if (!intentDataPrivateRoom && !intentDataSocialRoom) {
                                    val jsonString: String = GsonUtils.getJsonFromObject(
                                        roomData,
                                        RoomDetailModel::class.java
                                    )
                                    sharedPreferencesUtil.setBooleanPreferences("isSocialRoomScreen", false)
                                    val intent = Intent(this@CreateSocialRoomActivity, CreatePostActivity::class.java)
                                    intent.putExtra("isSocialRoomPost", 4)
                                    intent.putExtra("isSelectedRoomId", "$createdRoomId")
                                    intent.putExtra("roomData", jsonString)
                                    startActivity(intent)
                                    finish()

                                } else if (intentDataPrivateRoom || intentDataSocialRoom) {
                                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                                    sharedPreferencesUtil.setBooleanPreferences("isNewRoomCreated", true)
                                    if (!intentDataSocialRoom) {
                                        sharedPreferencesUtil.setBooleanPreferences(
                                            "isSocialRoomCreate",
                                            true
                                        )
                                    } else {
                                        sharedPreferencesUtil.setBooleanPreferences(
                                            "isSocialRoomCreate",
                                            false
                                        )
                                    }
                                    sharedPreferencesUtil.setBooleanPreferences("isRoomCreate", true)
                                    finish()
                                }
                            }
                        }
                    }
                }

                // The build flag picks the message: release builds show a generic message, while
                // debug builds show and log the exception.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    appUtil.hideprogressAlertDialog(this@CreateSocialRoomActivity)
                    if (!ApiConsts.DEBUG)
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    else {
                        Toast.makeText(
                            applicationContext,
                            "${t.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                        Timber.d(t)
                    }
                    call.cancel()

                }
            })
        }
    }

    private fun prepareFilePartImage(
        partName: String,
        file: File
    ): MultipartBody.Part {
        val mediaFile = "image/*".toMediaTypeOrNull()
        val requestFile = RequestBody.create(mediaFile, file)
        // Integer division gives whole kilobytes for the log line only; for example 2560 bytes
        // gives "2".
        val fileSize = "${file.length() / 1024}"
        Timber.e("FileSIZE==>" + fileSize.toInt())
        // The part streams the file from disk when sent, so the file must still exist at upload
        // time.
        return MultipartBody.Part.createFormData(
            partName, file.name.trim(), requestFile
        )
    }


    /**
     * Opens the cropper with guidelines and multi-touch enabled; its result comes back through
     * onActivityResult.
     */
    private fun cropRequest(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true).start(this)

    }

    /**
     * Handles both stages of image selection: the picker result starts the crop, and the crop
     * result stores the file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGES_CREATE_ROOM_CREATE_ROOM) {
                // The list is cleared as soon as a picked image returns, and it is refilled only
                // when the crop result arrives.
                imagesPathFileList.clear()
                val selectedImage = data?.data
                if (selectedImage != null) {

                    addImgImgCreateSocialRoomAct.visibility = View.VISIBLE
                    addImgBtnCreateSocialRoomAct.visibility = View.INVISIBLE
                    // Passes the picked content URI on to the cropper instead of using it
                    // directly.
                    cropRequest(selectedImage)
                } else {
                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                }
            } else if(requestCode == 203){
                val result = CropImage.getActivityResult(data)
                if (resultCode == RESULT_OK) {
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            this.contentResolver,
                            result.uri
                        )
                        addImgImgCreateSocialRoomAct.visibility = View.VISIBLE
                        addImgBtnCreateSocialRoomAct.visibility = View.INVISIBLE

                        appUtil.getRoundedImageTarget(
                            this,
                            addImgImgCreateSocialRoomAct,
                            20f
                        )?.let {
                            Glide.with(this)
                                .asBitmap().error(R.drawable.pick_img_vect)
                                .load(bitmap)
                                .centerCrop()
                                .into(
                                    it
                                )
                        }

                        // The displayed image is decoded from the cropped URI, but the upload uses
                        // a File built from the path that URIPathHelper resolves for that same
                        // URI.
                        val uriPathHelper = URIPathHelper()
                        val imagePath =
                            uriPathHelper.getPath(this, result.uri)
                        imageProfileFile = File(imagePath)
                        imagesPathFileList.add(imageProfileFile)
                        // Marks that a new image must be uploaded after the create call succeeds.
                        isMediaUpdated = true



                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }

        }
    }

    /**
     * Resumes image picking once storage permission is answered for this screen's request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PICK_IMAGES_CREATE_ROOM_CREATE_ROOM) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(
                        applicationContext,
                        "Please allow storage permission",
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    // Once granted, opens the picker directly, skipping the remove-or-change
                    // dialog.
                    readStorageViaMediaStore(1, requestCode)

                }
            }
        }
    }

    /**
     * Lifecycle calls are forwarded to the controller, which bindView linked to this screen in
     * onCreate.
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
     * Overridden so the listener's back request runs the platform back handling.
     */
    override fun performBackAction() {
        onBackPressed()

    }

    /**
     * Looks up the DATA column for the URI and returns a File for the first row's path, or null
     * when the query gives no cursor or no rows.
     */
    private fun uriToImageFile(uri: Uri): File? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        // The cursor is closed on both paths: right after reading the row, and otherwise when no
        // first row exists.
        cursor?.let {
            if (it.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(projection[0])
                val filePath = cursor.getString(columnIndex)
                cursor.close()
                return File(filePath)
            }
            it.close()
        }
        return null
    }


}
