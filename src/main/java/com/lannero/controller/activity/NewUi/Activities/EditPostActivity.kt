/*
 * Lets a user edit an existing room post, or share it into another room, from one screen. onCreate
 * binds the views and reads the post JSON from the launching intent, which fills the description
 * box and a slider of the post's current media; it then loads friends for '@' mention
 * autocomplete. Photo, video and camera controls check permissions and launch pickers, and their
 * results in onActivityResult fill imagesPathFileListPost and videoPathFileListPost; removing a
 * slider item records its id in deleteDetailIds. Posting, or confirming a preview, sends the
 * description with its mention ids, the new files and the deleted ids as a multipart update on a
 * background coroutine. In share mode (postType 1) it calls the share endpoint instead.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider

import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import com.lannero.R
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.controller.adapters.PersonPresenter
import com.lannero.controller.adapters.PostEditSliderAdapter
import com.lannero.customautocomplete.Autocomplete
import com.lannero.customautocomplete.AutocompleteCallback
import com.lannero.customautocomplete.CharPolicy
import com.lannero.esoapps.Helpers.ApiCallManagerHelper
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.PermissionsHelper
import com.lannero.esoapps.Helpers.ResponseCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.esoapps.storage.Image
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.smarteist.autoimageslider.SliderView

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

/**
 * Acts as its own click listener for every control and as the slider adapter's listener, so remove
 * taps come back through onClickRemove with an index into postDetails.
 */
class EditPostActivity : AppCompatActivity(), PostEditSliderAdapter.OnClickListener , View.OnClickListener {
    /**
     * Holds the "postoldarray" intent extra as received; it is null when the extra is absent.
     */
    private var oldArrayString: String?= null
    /**
     * Mirrors the slider: the post's existing non-text details in the order the slider shows them.
     * onClickRemove deletes entries by position, and previewPost puts them first in the preview
     * list.
     */
    private var postDetails = arrayListOf<GetRoomAllPostResponseModel.PostDetailModel>()
    private lateinit var contentCardViewEditPostAct: CardView
    private lateinit var contentSliderViewEditPostAct: SliderView
    private lateinit var addCameraImgBtnEditPostAct: ImageButton
    private lateinit var addVidImgBtnEditPostAct: ImageButton
    private lateinit var addPhotoImgBtnEditPostAct: ImageButton
    private lateinit var skipTvEditPostAct: TextView
    private lateinit var addCameraImgEditPostAct: ImageView
    private lateinit var addPhotoImgEditPostAct: ImageView
    private lateinit var addVidImgEditPostAct: ImageView
    private lateinit var previewBtnEditPostAct: Button
    private lateinit var totalAddedPhotoTxtEditPostAct: TextView
    private var shareRoomData: RoomDetailModel? = null
    private lateinit var roomSharedTvEditPostAct: TextView
    private lateinit var postDescEdtEditPostAct: SocialAutoCompleteTextView
    private lateinit var postBtnEditPostAct: Button
    private var mentionsAutocomplete: Autocomplete<*>? = null
    /**
     * Starts at "-1" but is overwritten in getIntentData with the "postItemPosition" extra, which
     * is null when that extra is missing.
     */
    var postItemPosition :String? = "-1"
    private var AllFriendsList: MutableList<LanneRoFriendData>? = null
    private lateinit var allMediaLnEditPostAct: LinearLayout
    private lateinit var mAdapter : PostEditSliderAdapter

    private var callApiCounter = 0
    /**
     * roomId, postId and detailId stay 0 unless the intent carries "postItemData"; postId is the
     * id sent to both the edit and share calls.
     */
    private var roomId :Int = 0
    private var postId :Int = 0
    private var detailId :Int = 0

    var postData: GetRoomAllPostResponseModel.postData? = null
    private lateinit var apiClient: ApiClient
    private lateinit var apiInterface: ApiInterface
    /**
     * Is 1 while the post holds a video, either an existing one or a newly picked one, and 0
     * otherwise. It blocks a second video and adds one slot to the image allowance in
     * onActivityResult.
     */
    private var containVideo: Int = 0
    private lateinit var backImgEditPostAct: ImageView
    private lateinit var apiHelper: ApiHelper
    private lateinit var prefs: Prefs
    /**
     * Comma-joined ids of removed existing details: removing ids 12 and then 15 gives "12,15". It
     * stays null until the first removal, and editPost sends it only when it is non-null.
     */
    private var deleteDetailIds :String?= null
    /**
     * The file the camera app writes into. It is kept here because with EXTRA_OUTPUT the result
     * intent carries no image, so onActivityResult reads the photo from this file.
     */
    private var mPhotoFile: File?= null
    /**
     * Count shown in the "N images selected" toasts. A new gallery pick or a retaken photo resets
     * it.
     */
    private var totalSelectedImages: Int = 0
    /**
     * Set from the "postPreview" int extra; 1 selects share mode, where the description is hidden
     * and sharePost replaces editPost.
     */
    private var postType =  0
    private lateinit var permissionsHelper : PermissionsHelper
    private var deviceId:String = " "
    private lateinit var appHelper: AppHelper
    private lateinit var fireBaseHelper: FireBaseHelper
    private lateinit var apiCallManagerHelper: ApiCallManagerHelper
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    private var mApiCallManage: ApiCallManage? = null
    /**
     * These request codes serve as both permission request codes and activity result codes.
     * Keeping them distinct lets onRequestPermissionsResult and onActivityResult route by the same
     * value.
     */
    private  val PICK_IMGS_FROM_STUDIO_EDIT_POST = 125
    private  val PICK_VIDEOS_FROM_STUDIO_EDIT_POST = 116
    private  val PICK_IMG_FROM_CAMERA_EDIT_POST = 117
    private  val LAUNCH_COMMENT_ACTIVITY = 100
    private var postText:String =""
    /**
     * User ids of the people mentioned in the description. It is rebuilt from scratch before every
     * send.
     */
    private var arrayPersonForEdit = ArrayList<String>()
    /**
     * Mention candidates built from the friend list. The autocomplete popup reads them, and the
     * mention-to-id matching does too.
     */
    private val personSkipUser = ArrayList<CreatePostActivity.Person>()
    val appUtil = AppUtil()
    /**
     * Only its size is read, for the 8-picture camera limit. A gallery pick clears it.
     */
    private val images = ArrayList<Image>()
    /**
     * Every new image file to upload, from both the gallery and the camera. The camera list holds
     * only the current compressed photo so that a retake can replace it, and the video list holds
     * at most one file because each pick clears it first.
     */
    var imagesPathFileListPost: ArrayList<File> = ArrayList()
    private  var imagesPathFileListPostCamera: ArrayList<File> = ArrayList()
    private  var videoPathFileListPost: ArrayList<File> = ArrayList()
    /**
     * Order matters: helpers first, then itemsDefinitions binds views before getIntentData writes
     * into them, and listeners are attached only once the data is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_post)
        mApiCallManage = ApiCallManage(this)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        apiClient = ApiClient();
        apiInterface =  apiClient.client.create(ApiInterface::class.java);
        apiCallManagerHelper = ApiCallManagerHelper(this, this)
        permissionsHelper = PermissionsHelper(this, this);
        prefs = Prefs(this);
        fireBaseHelper= FireBaseHelper(this);
        appHelper = AppHelper(this);
        apiHelper = ApiHelper(this, this);
        deviceId = fireBaseHelper.getFireBaseToken();
        // Every lateinit view must be bound here before any other method touches it; otherwise an
        // UninitializedPropertyAccessException is thrown.
        itemsDefinitions()
        // Must run before any send, because postId, postType and shareRoomData all come from here.
        getIntentData(intent)
        itemsClick()
        // Starts the friend fetch whose response sets up mention autocomplete on the description
        // field.
        getAllReceivedFriendRequest()
    }

    /**
     * Binds each view by id. The image and image-button pairs overlap, and visibility toggles in
     * onActivityResult choose which one of each pair is shown.
     */
    private fun itemsDefinitions() {
        backImgEditPostAct = findViewById(R.id.backImgEditPostAct)
        skipTvEditPostAct = findViewById(R.id.skipTvEditPostAct)
        postDescEdtEditPostAct = findViewById(R.id.postDescEdtEditPostAct)
        roomSharedTvEditPostAct = findViewById(R.id.roomSharedTvEditPostAct)
        totalAddedPhotoTxtEditPostAct = findViewById(R.id.totalAddedPhotoTxtEditPostAct)
        allMediaLnEditPostAct = findViewById(R.id.allMediaLnEditPostAct)
        addPhotoImgEditPostAct = findViewById(R.id.addPhotoImgEditPostAct)
        addPhotoImgBtnEditPostAct = findViewById(R.id.addPhotoImgBtnEditPostAct)
        addVidImgEditPostAct = findViewById(R.id.addVidImgEditPostAct)
        addVidImgBtnEditPostAct = findViewById(R.id.addVidImgBtnEditPostAct)
        addCameraImgEditPostAct = findViewById(R.id.addCameraImgEditPostAct)
        addCameraImgBtnEditPostAct = findViewById(R.id.addCameraImgBtnEditPostAct)
        contentCardViewEditPostAct = findViewById(R.id.contentCardViewEditPostAct)
        contentSliderViewEditPostAct = findViewById(R.id.contentSliderViewEditPostAct)
        postBtnEditPostAct = findViewById(R.id.postBtnEditPostAct)
        previewBtnEditPostAct = findViewById(R.id.previewBtnEditPostAct)
    }
    /**
     * Routes every control to onClick, which tells them apart by identity.
     */
    private fun itemsClick(){
        backImgEditPostAct.setOnClickListener(this)
        skipTvEditPostAct.setOnClickListener(this)
        addPhotoImgEditPostAct.setOnClickListener(this)
        addPhotoImgBtnEditPostAct.setOnClickListener(this)
        addVidImgEditPostAct.setOnClickListener(this)
        addVidImgBtnEditPostAct.setOnClickListener(this)
        addCameraImgEditPostAct.setOnClickListener(this)
        addCameraImgBtnEditPostAct.setOnClickListener(this)
        postBtnEditPostAct.setOnClickListener(this)
        previewBtnEditPostAct.setOnClickListener(this)
    }

    /**
     * Each image and its button behave the same. When a permission check fails, the action resumes
     * from onRequestPermissionsResult under the same request code.
     */
    override fun onClick(v: View?) {
        when(v){
            backImgEditPostAct-> finish()
            // Tapping skip does nothing.
            skipTvEditPostAct->{}
            addPhotoImgEditPostAct->{
                if (permissionsHelper.checkReadStoragePermission(PICK_IMGS_FROM_STUDIO_EDIT_POST)){
                    var  size = postDetails.size
                   readStorageViaMediaStore()
                }
            }
            addPhotoImgBtnEditPostAct->{
                if (permissionsHelper.checkReadStoragePermission(PICK_IMGS_FROM_STUDIO_EDIT_POST)){
                    var  size = postDetails.size
                    readStorageViaMediaStore()
                }
            }
            addVidImgEditPostAct->{
                if (permissionsHelper.checkReadStoragePermission(PICK_VIDEOS_FROM_STUDIO_EDIT_POST)){
                    checkVideosListThenOnClickOpenGalleryVideo()
                }
            }
            addVidImgBtnEditPostAct->{
                if (permissionsHelper.checkReadStoragePermission(PICK_VIDEOS_FROM_STUDIO_EDIT_POST)){
                    checkVideosListThenOnClickOpenGalleryVideo()
                }
            }
            addCameraImgEditPostAct->{
                if (permissionsHelper.checkCameraPermission(PICK_IMG_FROM_CAMERA_EDIT_POST)){
                    // Limits camera shots to 8 pictures, counted by the size of images.
                    if (images.size < 8) {
                        dispatchTakePictureIntent()
                    }
                    else{
                        Toast.makeText(applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            addCameraImgBtnEditPostAct->{
                if (permissionsHelper.checkCameraPermission(PICK_IMG_FROM_CAMERA_EDIT_POST)){
                    if (images.size < 8) {
                        dispatchTakePictureIntent()
                    }
                    else{
                        Toast.makeText(applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Validates and sends the edit, or the share in share mode.
            postBtnEditPostAct->{
                startCheckPost()
            }
            previewBtnEditPostAct->{
                previewPost()
            }

        }
    }

    /**
     * Builds a post object for display only and opens PostCommentsOrLikesActivity with
     * "postPreview" set to true. A confirmation there comes back under LAUNCH_COMMENT_ACTIVITY.
     * Nothing opens when postData is null.
     */
    private fun previewPost() {
        // A description that trims to empty, such as "   ", counts as missing and blocks the
        // preview with a field error.
        if (postDescEdtEditPostAct.text.trim().isNullOrEmpty() && postDescEdtEditPostAct.text.trim().isBlank()){
            postDescEdtEditPostAct.error = "PostDescription required"
            postDescEdtEditPostAct.requestFocus()
            return
        }else {
            if (postData != null) {
                val postItemdata = GetRoomAllPostResponseModel.postData()
                // In share mode the header shows the target room from shareRoomData; otherwise it
                // shows the post's own room.
                if (postType == 1) {
                    try {
                        // The room image may be absent, so any exception here just leaves the
                        // preview's fileName at its default.
                        postItemdata.room_id.room_image_id.fileName = shareRoomData!!.room_image_id.fileName
                    } catch (_: Exception) {

                    }
                    postItemdata.room_id.name = shareRoomData!!.name
                    postItemdata.room_id.created_at = shareRoomData!!.created_at
                    postItemdata.room_id.user.country = shareRoomData!!.user.country

                } else {
                    try {
                        postItemdata.room_id.room_image_id.fileName = postData!!.room_id.room_image_id.fileName
                    } catch (_: Exception) {

                    }
                    postItemdata.room_id.name = postData!!.room_id.name
                    postItemdata.room_id.created_at = postData!!.room_id.created_at
                    postItemdata.room_id.user.country = postData!!.room_id.user.country
                }


                // Works on a copy so that repeated previews never append text or new files to the
                // postDetails field.
                val postDetails = arrayListOf<GetRoomAllPostResponseModel.PostDetailModel>()
                postDetails.addAll(this.postDetails)

                val postDetailModel = GetRoomAllPostResponseModel.PostDetailModel()
                postDetailModel.post_type = 1
                postDetailModel.post_data = postDescEdtEditPostAct.text.toString()
                // Order of the preview list: existing media, then the text, then new images, then
                // videos. For 2 existing items, 1 picked image and 1 video that gives 5 entries.
                postDetails.add(postDetailModel)
                for (index in 0 until imagesPathFileListPost.size) {
                    val postDetailModel = GetRoomAllPostResponseModel.PostDetailModel()
                    postDetailModel.post_type = 2
                    postDetailModel.post_data = "file://" + imagesPathFileListPost[index].absolutePath
                    postDetails.add(postDetailModel)
                }
                for (index in 0 until videoPathFileListPost.size) {
                    val postDetailModel = GetRoomAllPostResponseModel.PostDetailModel()
                    postDetailModel.post_type = 2
                    postDetailModel.post_data = videoPathFileListPost[index].path
                    postDetails.add(postDetailModel)
                }
                postItemdata.post_details = postDetails

                // Sends the whole preview to the next screen as a single Gson JSON string extra.
                val postItemData = GsonUtils.getJsonFromObject(postItemdata, GetRoomAllPostResponseModel.postData::class.java)
                val intent = Intent(this, PostCommentsOrLikesActivity::class.java)
                intent.putExtra("postItemData", postItemData)
                intent.putExtra("postPreview", true)
                startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
            }
        }
    }

    /**
     * Resolves each mention to user ids by comparing names with spaces removed, so the mention
     * "AnnaLee" matches the person "Anna Lee". Every matching person is added, so two friends with
     * the same name both get tagged.
     */
    private fun startCheckPost() {
        arrayPersonForEdit.clear()
        for (m in postDescEdtEditPostAct.mentions) {
            for (p in personSkipUser) {
                if (m.replace(" ", "") == p.name.replace(" ", "")) {
                    arrayPersonForEdit.add(p.id);
                }
            }
        }
        if (postDescEdtEditPostAct.text.trim().isNullOrEmpty() && postDescEdtEditPostAct.text.trim().isBlank()){
            postDescEdtEditPostAct.error = "PostDescription required"
            postDescEdtEditPostAct.requestFocus()
            return
        }
        else{
            // Shows the progress dialog before the network call is launched on the IO dispatcher.
            appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
            if(postType == 1){
                CoroutineScope(Dispatchers.IO).launch {
                    sharePost()
                }
            }else{
                // Appends the id list's toString after the "^~T~^" separator. Text "Hi" with ids
                // 42 and 7 becomes "Hi^~T~^[42, 7]"; with no mentions it ends in "[]".
                val post_Desc_Tag =
                    postDescEdtEditPostAct.text.toString().trim() + "^~T~^" + arrayPersonForEdit
                CoroutineScope(Dispatchers.IO).launch {
                    editPost(
                        post_Desc_Tag,
                        "" + postId,
                        imagesPathFileListPost,
                        videoPathFileListPost
                    )
                }
            }
        }
    }

    private fun checkVideosListThenOnClickOpenGalleryVideo() {
        // Opens the picker when no video is present, or when the current video is one picked here,
        // so picking again replaces it. An existing server video blocks the picker until it is
        // removed in the slider, which resets containVideo.
        if (containVideo == 0 || videoPathFileListPost.isNotEmpty()) {
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(photoPickerIntent, PICK_VIDEOS_FROM_STUDIO_EDIT_POST)
        } else {
            Toast.makeText(applicationContext, "Maximum 1 video allowed", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Reads the post and room JSON extras, the mode and the position, then always calls
     * intentDataSetUp.
     */
    private fun getIntentData(intent: Intent?) {
        if (intent != null) {
            var PostItemData = intent.getStringExtra("postItemData");
            var RoomItemData = intent.getStringExtra("roomData");
            // Reads an int extra named "postPreview" that selects share mode; it is not the
            // boolean extra previewPost sends to the next screen.
            postType = intent!!.getIntExtra("postPreview", 0);
            if (!TextUtils.isEmpty(PostItemData)) {
                postData =  GsonUtils.getObjectFromJson(PostItemData, GetRoomAllPostResponseModel.postData::class.java) as GetRoomAllPostResponseModel.postData
                roomId = postData!!.room_id.id
                postId = postData!!.id
                // Takes detailId from the first detail, so a post JSON with no details throws
                // here.
                detailId = postData!!.post_details[0].id
            }
            if (!TextUtils.isEmpty(RoomItemData)) {
                // Present only when sharing, and names the target room for sharePost and the
                // preview header.
                shareRoomData = GsonUtils.getObjectFromJson(RoomItemData, RoomDetailModel::class.java) as RoomDetailModel
            }
            postItemPosition = intent!!.getStringExtra("postItemPosition");
            oldArrayString = intent!!.getStringExtra("postoldarray");
        }
        intentDataSetUp()
    }

    /**
     * Fills the screen from postData. The text detail (type 1) goes to the description box, and
     * every other detail goes to both postDetails and the slider's URL list in the same order.
     * That shared order is what lets onClickRemove's position index both lists.
     */
    private fun intentDataSetUp() {
        // Share mode hides the description and disables it, because only the post id and the
        // target room are sent.
        if (postType == 1){
            postDescEdtEditPostAct.isEnabled = false
            postDescEdtEditPostAct.visibility = View.GONE
        }
        // A repost shows a bold-italic "reposted from" label with the original post's room name.
        if (postData?.sharedPostOriginalDetail != null){
            roomSharedTvEditPostAct.visibility = View.VISIBLE
            roomSharedTvEditPostAct.text =  getString(R.string.reposted_from)+" "+postData!!.sharedPostOriginalDetail!!.post.room_id.name
            roomSharedTvEditPostAct.setTypeface(roomSharedTvEditPostAct.typeface, Typeface.BOLD_ITALIC)
        }else{
            roomSharedTvEditPostAct.visibility = View.GONE
        }
        var urlList =ArrayList<String>()
        if (postData!!.post_details.size > 0) {
            for (index in postData!!.post_details.indices) {
                if (postData!!.post_details[index].post_type == 1) {
                    // Keeps only the text before the first "^~T~^": "Hi^~T~^[42]" becomes "Hi",
                    // and text without the separator is kept whole.
                    postText =  postData!!.post_details[index].post_data.split("^~T~^")[0]
                }else{
                    contentCardViewEditPostAct.visibility = View.VISIBLE
                    postDetails.add(postData!!.post_details[index]);
                    var imgUrls = postData!!.post_details[index].post_data
                    // Any media URL that AppUtil does not treat as an image marks the post as
                    // holding a video.
                    if (AppUtil.isNotImageURL(imgUrls)) {
                        containVideo = 1;
                    }
                    urlList.add(imgUrls)
                }
            }
            postDescEdtEditPostAct.setText(postText)
            // The adapter gets the mode, the URLs, the room name and this activity as its remove
            // listener.
            mAdapter = PostEditSliderAdapter(
                postType,
                this,
                urlList,
                postData!!.room_id.name,
                this
            )
            contentSliderViewEditPostAct.setSliderAdapter(mAdapter)
            // Turns off infinite scrolling so the slider shows only the post's own items.
            contentSliderViewEditPostAct.setInfiniteAdapterEnabled(false)


        }
    }
    /**
     * Uses GET_CONTENT with EXTRA_ALLOW_MULTIPLE. A multi-pick arrives in clipData and a single
     * pick usually arrives in data, and onActivityResult handles both.
     */
    private fun readStorageViaMediaStore() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMGS_FROM_STUDIO_EDIT_POST)
    }

    /**
     * Called by the slider with a position in postDetails. It records the detail's id for deletion
     * and drops the entry, and it clears the video flag when the removed item was a video. When
     * the last item goes, the media card is hidden.
     */
    override fun onClickRemove(position: Int) {
        if (AppUtil.isNotImageURL(postDetails[position].post_data)) {
            containVideo = 0;
        }
        if (deleteDetailIds == null) {
            deleteDetailIds = postDetails[position].id.toString();
        } else {
            deleteDetailIds += "," + postDetails[position].id;
        }
        postDetails.removeAt(position);
        if (postDetails.isEmpty()) {
            contentCardViewEditPostAct.visibility = View.GONE;
        }
    }

    /**
     * Does nothing when no camera app can handle the intent or when the image file cannot be
     * created. Otherwise it passes a FileProvider URI as EXTRA_OUTPUT, so the camera writes the
     * full-size photo into mPhotoFile.
     */
    fun dispatchTakePictureIntent(){
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if ( takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = AppUtil.createCameraImageFile(this)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.lannero.provider",
                    photoFile
                )
                // Stored before launch because the camera result is read from this file, not from
                // the returned intent.
                mPhotoFile = photoFile
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    photoURI
                )
                startActivityForResult(takePictureIntent, PICK_IMG_FROM_CAMERA_EDIT_POST)
            }

        }
    }

    /**
     * Checks only the first permission and its first result. On a grant it reruns the same action
     * the click would have started; on a denial it shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PICK_IMG_FROM_CAMERA_EDIT_POST) {
            if (grantResults.isNotEmpty()) {
                // After the grant the 8-picture limit is checked again, as in onClick.
                if (permissions[0] == Manifest.permission.CAMERA) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                        Toast.makeText(applicationContext, "Please allow Camera permission", Toast.LENGTH_LONG).show()
                    else if (images.size < 8) {
                        dispatchTakePictureIntent()
                    }
                    else{
                        Toast.makeText(applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else if (requestCode == PICK_IMGS_FROM_STUDIO_EDIT_POST) {
            if (grantResults.isNotEmpty()) {
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                        Toast.makeText(applicationContext, "Please allow storage permission", Toast.LENGTH_LONG).show()
                    else{
                        var  size = postDetails.size
                            // Storage granted for photos: opens the multi-image picker.
                            readStorageViaMediaStore()
                    }
                }
            }
        } else if (requestCode == PICK_VIDEOS_FROM_STUDIO_EDIT_POST) {
            if (grantResults.isNotEmpty()) {
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                        Toast.makeText(applicationContext, "Please allow storage permission", Toast.LENGTH_LONG).show()
                    else {
                        // Storage granted for videos: runs the same one-video check as a click.
                        checkVideosListThenOnClickOpenGalleryVideo()
                    }
                }
            }
        }
    }

    /**
     * Handles picker, camera and preview results. Results other than RESULT_OK are ignored at this
     * outer check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var mUri: Uri? = null
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMGS_FROM_STUDIO_EDIT_POST) {
                // A multi-pick fills clipData and a single pick may fill only data, so either one
                // counts as a selection.
                var uri = data?.clipData ?: data?.data
                if (uri != null) {
                    var count = if (data?.clipData != null) data?.clipData?.itemCount else 1
                    // Allowance is 8 minus the media already in the slider, plus one back when a
                    // video is among them. With 3 existing items including a video, 8-3+1=6, so 6
                    // picks are accepted and 7 are rejected.
                    var total_size = 8 - postDetails.size
                    if (containVideo == 1) {
                        total_size += 1
                    }
                    if (count!! <= total_size) {
                        try {
                            // A new gallery pick replaces every file already in
                            // imagesPathFileListPost and resets the counter rather than adding to
                            // earlier picks.
                            if (imagesPathFileListPost.size > 0) {
                                totalSelectedImages = 0;
                                imagesPathFileListPost.clear()
                            }
                            images.clear()
                            if (count == 1) {
                                // Some pickers return even a single item inside clipData, hence
                                // the fallback to its first item.
                                val imageUri = data!!.data ?: data.clipData?.getItemAt(0)?.uri
                                addToPostFileList( imageUri)
                            } else {
                                for (i in 0 until count) {
                                    val imageUri: Uri? = data?.clipData?.getItemAt(i)?.uri
                                    addToPostFileList( imageUri)
                                }
                            }
                            if (count > 0) {
                                totalSelectedImages = totalSelectedImages + count
                                Toast.makeText(this, "" + totalSelectedImages + " images selected", Toast.LENGTH_LONG).show()
                                // Thumbnail rule: one pick shows that image; 2 to 8 picks show the
                                // last one with a "+N" badge, so 4 picks show the fourth image and
                                // "+3".
                                if (count == 1) {
                                    addPhotoImgEditPostAct.visibility = View.VISIBLE
                                    addPhotoImgBtnEditPostAct.visibility = View.INVISIBLE
                                    val _roundedImageTarget3 = appUtil.getRoundedImageTarget(this,addPhotoImgEditPostAct, 20.0f)
                                    if (_roundedImageTarget3 != null) {
                                        Glide.with(this).asBitmap().error(R.drawable.pick_img_vect).load(data?.data ?: mUri).centerCrop()	.into(_roundedImageTarget3)
                                    }
                                    // Makes the camera controls clickable again after a single
                                    // pick.
                                    addCameraImgEditPostAct.isClickable = true
                                    addCameraImgBtnEditPostAct.isClickable = true
                                    totalAddedPhotoTxtEditPostAct.visibility = View.GONE
                                } else if (count in 2..8) {
                                    addPhotoImgEditPostAct.visibility = View.VISIBLE
                                    addPhotoImgBtnEditPostAct.visibility = View.INVISIBLE
                                    val _roundedImageTarget3 = appUtil.getRoundedImageTarget(this,addPhotoImgEditPostAct, 20.0f)
                                    if (_roundedImageTarget3 != null) {
                                        Glide.with(this).asBitmap().error(R.drawable.photo_vect).load(data?.clipData?.getItemAt(count - 1)?.uri ?: mUri)	.centerCrop().into(_roundedImageTarget3)
                                    }
                                    totalAddedPhotoTxtEditPostAct.visibility = View.VISIBLE
                                    totalAddedPhotoTxtEditPostAct.text = "+" + (count - 1)
                                } else {
                                    addPhotoImgBtnEditPostAct.visibility = View.VISIBLE
                                    addPhotoImgEditPostAct.visibility = View.INVISIBLE
                                }
                            }

                        } catch (e: Exception) {
                            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(applicationContext, "Maximum 8 pictures allowed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else if (requestCode == PICK_VIDEOS_FROM_STUDIO_EDIT_POST){
                if (resultCode == RESULT_OK) {
                    val imageUri = data!!.data
                    // Accepts only videos of 30 seconds or less according to AppUtil's duration;
                    // longer ones restore the add-video button.
                    if (AppUtil.getVideoDurationInSec(this, imageUri).toInt() <= 30) {
                        addVidImgEditPostAct.visibility = View.VISIBLE
                        addVidImgBtnEditPostAct.visibility = View.INVISIBLE
                        // Runs on the main thread. It clears the list before adding the resolved
                        // file, so at most one new video is held, and marks containVideo.
                        CoroutineScope(Dispatchers.Main).launch {
                            videoPathFileListPost.clear()
                            Glide.with(this@EditPostActivity).load(imageUri).transform(CenterCrop(), RoundedCorners(25)).error(R.drawable.video_vect).into(addVidImgEditPostAct)
                            if (imageUri != null) {
                                // Needs a MediaStore path because the upload is built from a File,
                                // not a Uri.
                                val realPath: String = getRealPathFromURI(imageUri)
                                containVideo = 1
                                videoPathFileListPost.add(File(realPath))
                            }
                        }
                    } else {
                        Toast.makeText(this, "Video duration is more then 30 seconds", Toast.LENGTH_LONG).show()
                        addVidImgBtnEditPostAct.visibility = View.VISIBLE
                        addVidImgEditPostAct.visibility = View.INVISIBLE
                    }
                } else {
                    addVidImgBtnEditPostAct.visibility = View.VISIBLE
                    addVidImgEditPostAct.visibility = View.INVISIBLE
                    Toast.makeText(this, "You haven't picked video", Toast.LENGTH_LONG).show()
                }
            }
            else if (requestCode == PICK_IMG_FROM_CAMERA_EDIT_POST) {
                // Shows the photo, then replaces any earlier camera photo in the upload list with
                // a compressed copy of the new one.
                try {
                    if (resultCode == RESULT_OK) {
                        addCameraImgEditPostAct.visibility = View.VISIBLE
                        addCameraImgBtnEditPostAct.visibility = View.INVISIBLE
                        Glide.with(this)
                            .load(mPhotoFile)
                            .transform(CenterCrop(), RoundedCorners(25))
                            .error(
                                R.drawable.camera_vect
                            )
                            .into(addCameraImgEditPostAct)
                        if (mPhotoFile != null) {
                            // On a retake the previous camera file is removed from the main upload
                            // list, so only the newest photo is sent.
                            if (imagesPathFileListPostCamera.size > 0) {
                                imagesPathFileListPost.removeAll(imagesPathFileListPostCamera)
                                imagesPathFileListPostCamera.clear()
                                totalSelectedImages = 0
                            }
                            // Compression runs on the Default dispatcher. The compressed file
                            // joins imagesPathFileListPost only when that coroutine finishes, not
                            // before this method returns.
                            CoroutineScope(Dispatchers.Default).launch {
                                val compressedImageFile1: File =
                                    Compressor.compress(this@EditPostActivity, mPhotoFile!!) {
                                        default()
                                    }
                                imagesPathFileListPostCamera.add(compressedImageFile1)
                                // Index 0 is the photo just added, because the camera list was
                                // emptied before any retake.
                                imagesPathFileListPost.add(imagesPathFileListPostCamera[0])
                            }
                            totalSelectedImages += 1;
                            Toast.makeText(
                                this,
                                "" + totalSelectedImages + " images selected",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                        addCameraImgBtnEditPostAct.visibility = View.VISIBLE
                        addCameraImgEditPostAct.visibility = View.INVISIBLE
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(
                        this,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                    addCameraImgBtnEditPostAct.visibility = View.VISIBLE
                    addCameraImgEditPostAct.visibility = View.INVISIBLE
                }
            }
            else if (requestCode == LAUNCH_COMMENT_ACTIVITY) {
                // The preview screen returns "reloadPostList" as 1 when the user confirms. That
                // triggers the same send as the post button: sharePost in share mode, or editPost
                // with freshly rebuilt mention ids.
                var isListReload = data!!.getIntExtra("reloadPostList", 0);
                if (isListReload == 1) {
                    if (appUtil != null) {
                        appUtil!!.showprogressAlertDialog(this, "please wait..");
                        if (postType == 1) {
                            CoroutineScope(Dispatchers.IO).launch {
                                sharePost()
                            }
                        } else {
                            arrayPersonForEdit.clear()
                            for (m in postDescEdtEditPostAct.mentions) {
                                for (p in personSkipUser) {
                                    if (m.replace(" ", "") == p.name.replace(" ", "")) {
                                        arrayPersonForEdit.add(p.id)
                                    }
                                }
                            }
                            CoroutineScope(Dispatchers.IO).launch {
                                // This path sends the trimmed description with the same "^~T~^"
                                // mention suffix that the post button adds.
                                val post_Desc_Tag = postDescEdtEditPostAct.text.toString().trim() + "^~T~^" + arrayPersonForEdit
                                editPost(post_Desc_Tag, postId.toString(),imagesPathFileListPost,videoPathFileListPost )
                            }
                        }
                    }
                }
            }
        }
    }

    // Resolves the file system path of a picked media content Uri
    fun getRealPathFromURI(contentUri: Uri?): String {
        // Reads the DATA column of the first row the content resolver returns for the Uri.
        val proj = arrayOf(MediaStore.Video.Media.DATA)
        val cursor = contentResolver.query(contentUri!!, proj, null, null, null)
        cursor!!.moveToFirst()
        val column_index = cursor.getColumnIndex(proj[0])
        return cursor.getString(column_index)
    }

    /**
     * Builds a multipart update: a base map from AppUtil for a POST of this postId, a "textData"
     * part with the description, and an optional "deletePostDetailIds" part. All new images and
     * then the video go out as parts named "files". The response is handled on the main thread.
     */
    private suspend fun editPost(description: String, postId: String, imagesFilePathList: ArrayList<File>, videoFilePathList: ArrayList<File>,) {
        val paramsMap = AppUtil.uploadFileMapdata(
            ApiConsts.REQUEST_TYPE_POST, postId)

        paramsMap["textData"] = AppUtil.prepareFilePartString(description)
        // Read once into a local so the null check and the send use the same value.
        val deleteDetailIds = this.deleteDetailIds
        if (deleteDetailIds != null) {
            paramsMap["deletePostDetailIds"] =
                AppUtil.prepareFilePartString(deleteDetailIds)
        }

        // ---------------->>> IMAGES LIST '<<<----------------
        val imagesFilePartList =
            java.util.ArrayList<MultipartBody.Part>()
        for (i in imagesFilePathList.indices) {
            imagesFilePartList.add(
                AppUtil.prepareFilePartImage(
                    "files",
                    imagesFilePathList[i]
                )
            )
        }
        // ---------------->>> VIDEOS LIST '<<<----------------

        for (i in videoFilePathList.indices) {
            // Videos go after the images under the same "files" part name, so the part order is
            // images first, then video.
            imagesFilePartList.add(AppUtil.prepareFilePartVideo("files", videoFilePathList[i]))
        }

        // Sends nothing when mApiCallManage is null; onCreate sets it before any click can reach
        // this point.
        mApiCallManage?.updatePost(paramsMap,imagesFilePartList, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                // The callback may arrive off the main thread, so the result handling is moved to
                // Dispatchers.Main.
                CoroutineScope(Dispatchers.Main).launch {
                    AppUtil.editPostResponse(
                        this@EditPostActivity, respSuccess
                    )
                }
            }
            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    AppUtil.editPostFailure(this@EditPostActivity, respFail)
                }
            }
        })
    }

    /**
     * Shares post postId into the room from the "roomData" extra, so share mode requires that
     * extra. Both outcomes are handled on the main thread.
     */
    private suspend fun sharePost() {
        apiCallManagerHelper.sharePost(postId, shareRoomData!!.id,
            object : ResponseCallBack {
                override fun onApiResponse(respSuccess: Any?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        AppUtil.sharePostResponse(
                            this@EditPostActivity, respSuccess
                        )
                    }
                }
                override fun onApiFailure(respFail: Any?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        AppUtil.sharePostFailure(this@EditPostActivity, respFail)
                    }
                }
            })
    }

    /**
     * Fetches the user list through a new local ApiCallManage. It keeps entries whose first_login
     * is true, turns them into mention candidates, and then attaches '@' autocomplete to the
     * description field.
     */
    fun getAllReceivedFriendRequest() {
        val mApiCallManage : ApiCallManage = ApiCallManage(this)
        mApiCallManage.getAllSkipUsers(object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is AllLanneRoFriendsModel) {
                    // When the response has no details, AllFriendsList stays null, no candidates
                    // are added, and autocomplete is still attached.
                    if(respSuccess.details.size>0) {
                        AllFriendsList = respSuccess.details.filter { it.first_login } as MutableList<LanneRoFriendData>;
                    }

                    for (m in AllFriendsList.orEmpty()) {
                        // Each candidate carries the full name as "first last", the file name or
                        // an empty string, and the id as a string; mention matching later compares
                        // against that full name.
                        personSkipUser.add(
                            CreatePostActivity.Person(
                                m.first_name + " " + m.last_name,
                                m.file?.fileName?.toString() ?: "",
                                m.id.toString()
                            )
                        );
                    }
                    val indicatorColor: Drawable = ColorDrawable(Color.WHITE)
                    // The popup opens when '@' is typed.
                    val mentionPolicy = CharPolicy('@')

                    val mentionsPresenter = PersonPresenter(this@EditPostActivity,personSkipUser);
                    val mentionsCallback = object : AutocompleteCallback<CreatePostActivity.Person> {
                        override fun onPopupItemClicked(editable: Editable, item: CreatePostActivity.Person): Boolean {
                            // Replace the typed query after '@' with the picked person's name
                            val range = CharPolicy.getQueryRange(editable) ?: return false
                            // Replaces the typed query after '@' with the picked name. When no
                            // range is found it returns false and leaves the text unchanged.
                            editable.replace(range[0], range[1], item.name)
                            return true
                        }

                        override fun onPopupVisibilityChanged(shown: Boolean) {}
                    }

                    // Builds the mention popup on the description field from the policy, presenter
                    // and callback above.
                    mentionsAutocomplete = Autocomplete.on<CreatePostActivity.Person>(postDescEdtEditPostAct)
                        .with(6f)
                        .with(indicatorColor)
                        .with(mentionPolicy)
                        .with(mentionsPresenter)
                        .with(mentionsCallback)
                        .build()
                    // Turns on mention handling, whose mentions list startCheckPost reads when
                    // matching names to ids.
                    postDescEdtEditPostAct.setMentionEnabled(true);
                }

            }

            override fun onApiFailure(respFail: Any?){
                // The failure handler runs on the main thread, like the other API callbacks.
                CoroutineScope(Dispatchers.Main).launch {
                    AppUtil.handleFriendsFailure(respFail, this@EditPostActivity)
                }
            }

        })
    }

    /**
     * Adds one picked image to the upload list. A ".gif" path is added as is without copying.
     * Otherwise a file already in the compressor cache under the same encoded path is reused.
     * Failing both, the content is copied into filesDir and handed to saveToPostFileList on a
     * Default-dispatcher coroutine.
     */
    private fun addToPostFileList(imageUri: Uri?) {

        // A null Uri gives an empty name, which skips the gif branch and misses the cache, so
        // getFile is never called and null is passed on.
        val name = imageUri?.encodedPath ?: ""
        if (name.endsWith(".gif")){
            imagesPathFileListPost.add(File(name))
        }else {
            val compressedImageFile2 = File(
                "data/user/0/" + packageName + "/cache/compressor" + imageUri?.encodedPath
            )
            if (compressedImageFile2.exists()) {
                Log.d("compressedImageFile2", compressedImageFile2.path + " Already Exist");
                imagesPathFileListPost.add(compressedImageFile2)
            } else {
                val mediaFile: File? = if (imageUri != null) {
                    getFile(this@EditPostActivity, imageUri)
                } else {
                    null
                }
                CoroutineScope(Dispatchers.Default).launch {
                    saveToPostFileList(mediaFile, this@EditPostActivity)
                }
            }
        }
    }
    /**
     * Copies the stream in 4096-byte chunks until read returns 0 or -1. use closes the output
     * file, while the input stream is closed by the caller. Errors are only logged, so a partly
     * written file may remain.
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
     * Returns the DISPLAY_NAME of the first row for the Uri and closes the cursor before
     * returning.
     */
    private fun queryName(context: Context, uri: Uri): String {
        val returnCursor: Cursor = context.contentResolver.query(uri, null, null, null, null)!!
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        returnCursor.close()
        return name
    }

    /**
     * Copies the Uri's content into filesDir under its display name. File(name).name drops any
     * directory part. The canonical-parent check rejects names such as "..", which would resolve
     * outside filesDir. Errors are logged and the destination File is still returned, even if the
     * copy failed.
     */
    fun getFile(context: Context, uri: Uri): File {
        val baseDir = context.filesDir
        val destinationFilename =
            File(baseDir.path + File.separatorChar + File(queryName(context, uri)).name)
        try {
            // For the name "..", the path filesDir/.. resolves to filesDir's parent, whose parent
            // is not filesDir, so the copy is refused.
            if (destinationFilename.canonicalFile.parentFile != baseDir.canonicalFile) {
                throw IOException("Invalid file name: " + destinationFilename.name)
            }
            context.contentResolver.openInputStream(uri)?.use { ins ->
                createFileFromStream(
                    ins,
                    destinationFilename
                )
            }
        } catch (ex: Exception) {
            Log.e("Save File", ex.message!!)
            ex.printStackTrace()
        }
        return destinationFilename
    }

}
