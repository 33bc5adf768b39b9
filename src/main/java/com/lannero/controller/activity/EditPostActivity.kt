/*
 * Lets the user edit an existing room post's text and attachments, or, when postType is 1, share
 * that post into another room. onCreate must fill postData from the intent before initView and
 * renderData run, because both dereference it. renderData splits the post's details into the text
 * for the editor and the media shown in the slider. Removing a slide records its id in
 * deleteDetailIds, and the picker, camera and video results add new files to
 * imagesPathFileListPost and videoPathFileListPost. The Post button, or a preview that returns
 * reloadPostList 1, then runs editPost or sharePost on an IO coroutine, and the replies go to
 * EditPostCallback or SharePostCallback.
 */
package com.lannero.controller.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider

import com.applozic.mobicommons.json.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.CreatePostActivity
import com.lannero.controller.adapters.PostEditSliderAdapter
import com.lannero.customautocomplete.Autocomplete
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
import id.zelory.compressor.constraint.quality

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

class EditPostActivity : AppCompatActivity(), PostEditSliderAdapter.OnClickListener {
    /**
     * The post being edited, parsed from the "postItemData" extra. initView, renderData and the
     * preview builder all dereference it with !!.
     */
    var postData: GetRoomAllPostResponseModel.postData? = null
    /**
     * The target room for sharing, parsed from the "roomData" extra. sharePost and the share-mode
     * preview read its id and header fields.
     */
    var shareRoomData: RoomDetailModel? = null
    private var mAdapter: PostEditSliderAdapter? = null
    lateinit var postImage: SliderView
    lateinit var imgBack: ImageView
    lateinit var cardViewContent: CardView
    lateinit var edtPostDescription: SocialAutoCompleteTextView
    private lateinit var roomsharedtext: TextView
    private lateinit var roomsharedlayout: LinearLayout
    var mentionsAutocomplete: Autocomplete<*>? = null
    private var mApiCallManage: ApiCallManage? = null
    var arrayPersonForEdit = ArrayList<String>();
    private lateinit var editLayout: LinearLayout
    /**
     * Request code for the preview screen. Its result, when reloadPostList is 1, submits the post.
     */
    private val LAUNCH_COMMENT_ACTIVITY = 100
    private lateinit var multiImagePicLayout: RelativeLayout
    private lateinit var totalImagesTxt: TextView
    private lateinit var imgPostPostRLayout: RelativeLayout
    private lateinit var imgPostVideoRLayout: RelativeLayout
    private lateinit var imgPostCameraRLayout: RelativeLayout
    private lateinit var imgPostImage: ImageView
    lateinit var imgPostVideo: ImageView
    private lateinit var imgPostCamera: ImageView
    private lateinit var imgPostImageCenter: ImageView
    private lateinit var imgPostVideoCenter: ImageView
    private lateinit var imgPostCameraCenter: ImageView
    private lateinit var btnPreview: Button
    private lateinit var btnPost: Button

    /**
     * Passed as the permission request code by both the image picker and the video picker click
     * handlers.
     */
    val REQUEST_PERMISSION_STORAGE_VIDEO = 1
    private val requestCodePostImage = 3
    private val requestCodePostVideo = 4
    /**
     * Used as the camera activity request code and also as the permission request code given to
     * checkCameraPermission.
     */
    private val requestCodePostCamera = 5
    val appUtil = AppUtil()
    /**
     * Count shown in the "images selected" toasts. It restarts at 0 when the picker replaces
     * earlier picks or when the camera replaces its earlier photo.
     */
    private var totalSelectedImages = 0
    /**
     * The picker's last result. It is also passed to origin() so that the picker opens with these
     * images preselected.
     */
    private val images = ArrayList<Image>()
    /**
     * Existing media details of the post that are still kept. Its order matches the slider list
     * built in renderData, so a slider position indexes it directly.
     */
    var postDetails =
        ArrayList<GetRoomAllPostResponseModel.PostDetailModel>()
    var postItemPosition = "-1"
    var postText: String = ""
    /**
     * New image files to upload. Both the picker branch and the camera branch of onActivityResult
     * append to it.
     */
    var imagesPathFileListPost = ArrayList<File>()
    /**
     * Holds the compressed camera photo; it is cleared before each add, so it has at most one
     * entry.
     */
    private var imagesPathFileListPostCamera = ArrayList<File>()
    /**
     * Video files that editPost uploads as video parts and that the preview lists after the
     * images.
     */
    var videoPathFileListPost = ArrayList<File>()
    /**
     * 1 while the post holds a video, otherwise 0. renderData sets it, onClickRemove clears it,
     * and the click handlers use it to block a second video and to raise the image limit by one.
     */
    var containVideo = 0
    /**
     * Comma-joined ids of the removed details, or null if none were removed. For example, removing
     * ids 12 and then 15 gives "12,15".
     */
    var deleteDetailIds: String? = null
    var oldArrayString: String? = null
    /**
     * Output file for the camera. It is set before the camera starts so that onActivityResult can
     * load and compress it.
     */
    var mPhotoFile: File? = null
    var postId = 0
    var detailId = 0
    var roomId = 0
    /**
     * The "postPreview" int extra. A value of 1 selects share mode, which locks the text and
     * submits through sharePost.
     */
    var postType = 0
    val personSkipUser = ArrayList<CreatePostActivity.Person>()

    var allFriendsList: List<LanneRoFriendData>? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null

    /**
     * Throws if read before onCreate has set mApiCallManage.
     */
    val apiCallManage: ApiCallManage
        get() = mApiCallManage!!

    /** A shared post goes on to the room it was shared into. */
    fun isIsRedirect() = postType == 1

    /**
     * Returns a new EditPostCallback bound to this activity on each call.
     */
    fun getCommonApiResponseInterface(): CommonApiResponseInterface = EditPostCallback(this)


    /**
     * Order matters here: the intent is parsed before initView, initView before renderData, and
     * the API objects are built after the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApiCallManage = ApiCallManage(this)

        setContentView(R.layout.activity_edit_post)

        // Any exception while parsing is swallowed, so the fields read before the failure stay set
        // and the rest keep their defaults.
        try {
            getIntentData(intent)
        } catch (e: Exception) {

        }
        initView()
        // Share mode only forwards the existing post, so its text cannot be edited and the
        // add-media row is hidden.
        if (postType == 1) {
            edtPostDescription.isEnabled = false
            editLayout.visibility = View.GONE
        }
        renderData()

        sharedPreferencesUtil = SharedPreferencesUtil(this)
        apiClient = ApiClient()
        // Builds the ApiInterface service from the client. The screen's calls here go through
        // ApiCallManage instead.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)

        getAllReceivedFriendRequest()

    }

    /**
     * Reads the post JSON, the share-room JSON, the mode, the list position and the old array
     * string from the extras. Blank JSON extras are skipped, and a parse result is cast without a
     * check.
     */
    private fun getIntentData(intent: Intent?) {
        if (intent != null) {
            val postEditGsonString = intent.getStringExtra("postItemData")
            val roomGsonString = intent.getStringExtra("roomData")
            postType = intent.getIntExtra("postPreview", 0)


            if (!TextUtils.isEmpty(postEditGsonString)) {
                postData =
                    GsonUtils.getObjectFromJson(
                        postEditGsonString,
                        GetRoomAllPostResponseModel.postData::class.java
                    ) as GetRoomAllPostResponseModel.postData

                roomId = postData!!.room_id.id
                postId = postData!!.id
                // detailId is taken from the first detail, which requires post_details to have at
                // least one entry.
                detailId = postData!!.post_details[0].id

            }
            if (!TextUtils.isEmpty(roomGsonString)) {
                shareRoomData = GsonUtils.getObjectFromJson(
                    roomGsonString,
                    RoomDetailModel::class.java
                ) as RoomDetailModel

            }
            // The !! throws when the "postItemPosition" extra is absent. onCreate catches that,
            // and oldArrayString then stays null.
            postItemPosition = intent.getStringExtra("postItemPosition")!!
            oldArrayString = intent.getStringExtra("postoldarray")
        }
    }

    /**
     * Binds every view and wires the back, image, video, camera, Post and Preview actions. It also
     * shows the "shared from" label when the post came from another room.
     */
    private fun initView() {

        postImage = findViewById<SliderView>(R.id.postImage)

        cardViewContent = findViewById<CardView>(R.id.cardViewContent)
        edtPostDescription =
            findViewById<SocialAutoCompleteTextView>(R.id.edtPostDescription)

        editLayout = findViewById<LinearLayout>(R.id.editLayout)
        imgPostPostRLayout = findViewById<RelativeLayout>(R.id.imgPostPostRLayout)
        imgPostVideoRLayout = findViewById<RelativeLayout>(R.id.imgPostVideoRLayout)
        imgPostCameraRLayout = findViewById<RelativeLayout>(R.id.imgPostCameraRLayout)
        imgPostImage = findViewById<ImageView>(R.id.imgPostImage)
        imgPostVideo = findViewById<ImageView>(R.id.imgPostVideo)
        imgPostCamera = findViewById<ImageView>(R.id.imgPostCamera)
        imgPostImageCenter = findViewById<ImageView>(R.id.imgPostImageCenter)
        imgPostVideoCenter = findViewById<ImageView>(R.id.imgPostVideoCenter)
        imgPostCameraCenter = findViewById<ImageView>(R.id.imgPostCameraCenter)
        multiImagePicLayout = findViewById<RelativeLayout>(R.id.multiImagePicLayout)
        totalImagesTxt = findViewById<TextView>(R.id.totalImagesTxt)
        btnPreview = findViewById<Button>(R.id.btnPreview)
        btnPost = findViewById<Button>(R.id.btnPost)
        imgBack = findViewById<ImageView>(R.id.imgBack)
        roomsharedtext = findViewById<TextView>(R.id.roomsharedtext)
        roomsharedlayout = findViewById<LinearLayout>(R.id.roomsharedlayout)
        imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })

        imgPostPostRLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The picker limit is 8 minus the kept media, plus 1 when one of them is a video.
                // For example, 3 kept details including a video give 8 - 3 + 1 = 6.
                if (AppUtil().checkPermission(this@EditPostActivity, REQUEST_PERMISSION_STORAGE_VIDEO)) {
                    var limit = 8 - postDetails.size
                    if (containVideo == 1) {
                        limit += 1
                    }
                    // Because origin(images) preselects the earlier picks, the result lists them
                    // again, and the result handler rebuilds the file list from scratch.
                    ImagePicker.create(this@EditPostActivity)
                        .folderMode(true)
                        .includeAnimation(true)
                        .multi()
                        .limit(limit)
                        .showCamera(false)
                        .origin(images)
                        .toolbarFolderTitle("Folder")
                        .toolbarImageTitle("Tap to select")
                        .toolbarDoneButtonText("DONE")
                        .start(requestCodePostImage)

                }
            }

        })
        imgPostVideoRLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (AppUtil().checkPermission(this@EditPostActivity, REQUEST_PERMISSION_STORAGE_VIDEO)) {
                    // Only one video is allowed; containVideo blocks a second pick until the
                    // existing video is removed.
                    if (containVideo == 0) {
                        var intent =
                            Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestCodePostVideo)
                    } else Toast.makeText(
                        applicationContext,
                        "Maximum 1 video allowed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
        imgPostCameraRLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (AppUtil().checkCameraPermission(this@EditPostActivity, requestCodePostCamera)) {
                    // The camera limit checks only the picker's current picks, not the kept
                    // details.
                    if (images.size < 8) dispatchTakePictureIntent() else Toast.makeText(
                        applicationContext,
                        "Maximum 8 pictures allowed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
        // A post that was itself shared shows the name of the room it originally came from, in
        // bold italic.
        if (postData!!.sharedPostOriginalDetail != null) {
            roomsharedlayout.visibility = View.VISIBLE
            roomsharedtext.text = " ${postData!!.sharedPostOriginalDetail!!.post.room_id.name}"
            roomsharedtext.setTypeface(roomsharedtext.typeface, Typeface.BOLD_ITALIC)
        } else {
            roomsharedlayout.visibility = View.GONE
        }
        // Gives the label an empty click handler, so a tap on it performs no action.
        roomsharedtext.setOnClickListener { }
        btnPost.setOnClickListener {
            // Share mode may submit an empty description; edit mode requires text after trimming.
            val description = edtPostDescription.text.toString().trim()
            if (postType != 1 && description.isEmpty()) {
                edtPostDescription.error = "PostDescription required"
                edtPostDescription.requestFocus()
            } else {
                // The progress dialog is shown on the main thread before the network work moves to
                // an IO coroutine.
                appUtil.showprogressAlertDialog(this, "please wait..")
                if (postType == 1) {
                    CoroutineScope(Dispatchers.IO).launch { sharePost() }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        editPost(
                            description,
                            postId.toString(),
                            imagesPathFileListPost,
                            videoPathFileListPost
                        )
                    }
                }
            }
        }
        // Builds a fresh postData holding only the room header and the details, serialises it, and
        // opens PostCommentsOrLikesActivity in preview mode. The local postData shadows the field,
        // so the field is reached through this@EditPostActivity.
        btnPreview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val description = edtPostDescription.text.toString()?.trim()
                if (description == null || description.isEmpty() || description.isBlank()) {
                    edtPostDescription.error = "PostDescription required"
                    edtPostDescription.requestFocus()
                } else {
                    if (postData != null) {
                        var postData = GetRoomAllPostResponseModel.postData()
                        // In share mode the header comes from the target room and shareRoomData!!
                        // must be set. In edit mode it is copied from the post's own room.
                        if (postType == 1) {
                            // The image fileName copy swallows failures, so a missing image on
                            // either side just leaves fileName unset.
                            try {
                                postData.room_id.room_image_id.fileName =
                                    shareRoomData!!.room_image_id.fileName
                            } catch (e: Exception) {
                            }
                            postData.room_id.name = shareRoomData!!.name
                            postData.room_id.created_at = shareRoomData!!.created_at
                            postData.room_id.user.country = shareRoomData!!.user.country
                        } else {
                            try {
                                postData.room_id.room_image_id.fileName =
                                    this@EditPostActivity.postData!!.room_id.room_image_id.fileName
                            } catch (e: Exception) {

                            }
                            postData.room_id.name = this@EditPostActivity.postData!!.room_id.name
                            postData.room_id.created_at =
                                this@EditPostActivity.postData!!.room_id.created_at
                            postData.room_id.user.country =
                                this@EditPostActivity.postData!!.room_id.user.country
                        }
                        val postDatail =
                            java.util.ArrayList<GetRoomAllPostResponseModel.PostDetailModel>()
                        postDatail.addAll(postDetails);
                        var postDetailModel = GetRoomAllPostResponseModel.PostDetailModel()
                        postDetailModel.post_type = 1
                        postDetailModel.post_data = edtPostDescription.text.toString()
                        postDatail.add(postDetailModel)

                        for (a in imagesPathFileListPost.indices) {
                            postDetailModel = GetRoomAllPostResponseModel.PostDetailModel()
                            postDetailModel.post_type = 2
                            postDetailModel.post_data =
                                "file://" + imagesPathFileListPost[a].absolutePath
                            postDatail.add(postDetailModel)
                        }
                        for (a in videoPathFileListPost.indices) {
                            postDetailModel = GetRoomAllPostResponseModel.PostDetailModel()
                            postDetailModel.post_type = 2
                            postDetailModel.post_data = videoPathFileListPost[a].path
                            postDatail.add(postDetailModel)
                        }
                        postData.post_details = postDatail
                        val gsonSocialData = GsonUtils.getJsonFromObject(
                            postData,
                            GetRoomAllPostResponseModel.postData::class.java
                        )
                        // The preview's result comes back through LAUNCH_COMMENT_ACTIVITY and can
                        // trigger the actual submit.
                        val intent = Intent(this@EditPostActivity, PostCommentsOrLikesActivity::class.java)
                        intent.putExtra("postItemData", gsonSocialData)
                        intent.putExtra("postPreview", true)
                        intent.putExtra("postItemPosition", postItemPosition)
                        startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
                        return
                    }

                }
            }

        })


    }

    /**
     * Walks post_details and puts the type-1 entry's text into the editor. Every other entry goes
     * both into postDetails and into the slider's path list, and this shared order lets
     * onClickRemove use the slider position on postDetails.
     */
    private fun renderData() {
        val list = ArrayList<String>()

        if (postData!!.post_details.size > 0) {
            for (a in postData!!.post_details.indices) {
                if (postData!!.post_details[a].post_type == 1) {
                    // The text part is kept before the "^~T~^" separator
                    postText = postData!!.post_details[a].post_data.split("^~T~^")[0]
                } else {

                    cardViewContent.visibility = View.VISIBLE

                    postDetails.add(postData!!.post_details[a])


                    val path = postData!!.post_details[a].post_data
                    // Any path that isNotImageURL reports as a non-image counts as the video.
                    if (AppUtil.isNotImageURL(path)) {
                        containVideo = 1
                    }
                    list.add(path)

                }
            }
            // This runs only when the post has details; with none, the editor and the slider stay
            // empty.
            edtPostDescription.setText(postText)



            // The adapter gets the mode and the room name, and it reports removals back to this
            // activity through onClickRemove.
            mAdapter =
                PostEditSliderAdapter(postType, this, list, postData!!.room_id.name, this)
            postImage.setSliderAdapter(mAdapter!!)
            postImage.isInfiniteAdapterEnabled = false
        }
    }

    /**
     * Uses the slider position on postDetails, records the removed id for editPost's
     * deletePostDetailIds field, and hides the media card once no kept media remain. Removing the
     * video sets containVideo to 0, which re-enables the video picker.
     */
    override fun onClickRemove(position: Int) {
        if (AppUtil.isNotImageURL(postDetails[position].post_data)) {
            containVideo = 0
        }

        if (deleteDetailIds == null) {
            deleteDetailIds = postDetails[position].id.toString()
        } else {
            deleteDetailIds = deleteDetailIds + "," + postDetails[position].id.toString()
        }
        postDetails.removeAt(position)
        if (postDetails.isEmpty()) {
            cardViewContent.visibility = View.GONE
        }
    }

    /**
     * Starts the camera only if some app can handle the capture intent and an output file could be
     * created; otherwise nothing is launched.
     */
    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {

            var photoFile: File? = null
            try {
                photoFile = AppUtil.createCameraImageFile(this)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.lannero.provider",
                    photoFile
                )
                mPhotoFile = photoFile
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(
                    takePictureIntent,
                    requestCodePostCamera
                )
            }
        }
    }

    /**
     * Every branch sits inside the RESULT_OK check, so a cancelled picker, camera or preview
     * changes nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodePostImage) {
                // The picker returns the preselected images again, so with any file already held
                // the earlier picks are dropped first and the counter restarts.
                if (imagesPathFileListPost.size > 0) {
                    totalSelectedImages = 0
                    imagesPathFileListPost.clear()
                }
                // The picks replace the earlier ones. GIF files are added as they are, and other
                // images are compressed at quality 50 inside runBlocking, which holds the main
                // thread until each file is done.
                images.clear()
                images.addAll(ImagePicker.getImages(data))
                for (a in images.indices) {
                    if (images[a].path.endsWith(".gif")) {
                        imagesPathFileListPost.add(File(images[a].path))
                    } else {
                        val compressedImageFile =
                            runBlocking { Compressor.compress(this@EditPostActivity,
                                File(
                                    images[a].path
                                )
                            ) { quality(50) } }
                        imagesPathFileListPost.add(compressedImageFile)
                    }
                }
                // The thumbnail depends on the count. With 1 image it loads that image; with 2 to
                // 8 it shows the last image with a "+N" badge, so 5 images show "+4". The camera
                // is disabled only at 8.
                if (images.isNotEmpty()) {
                    totalSelectedImages += images.size
                    Toast.makeText(
                        this,
                        totalSelectedImages.toString() + " images selected",
                        Toast.LENGTH_LONG
                    ).show()
                    when (images.size) {
                        1 -> {
                            Glide.with(this).load(
                                images[0].path
                            ).transform(CenterCrop(), RoundedCorners(25))
                                .error(R.drawable.default_user_profile).into(imgPostImage)
                            imgPostCameraRLayout.isClickable = true
                            totalImagesTxt.visibility = View.GONE
                            multiImagePicLayout.visibility = View.GONE
                            imgPostImageCenter.visibility = View.GONE

                        }
                        in 2..8 -> {
                            imgPostCameraRLayout.isClickable = !(images.size == 8)
                            totalImagesTxt.visibility = View.VISIBLE
                            multiImagePicLayout.visibility = View.VISIBLE
                            imgPostImageCenter.visibility = View.GONE
                            totalImagesTxt.text = "+" + (images.size - 1)
                            imgPostImage.setImageBitmap(
                                BitmapFactory.decodeFile(
                                    images[images.size - 1].path
                                )
                            )

                        }
                        else -> {
                            // Counts above 8 fall back to the placeholder and show the center icon
                            // again.
                            imgPostImage.setImageResource(R.drawable.profile_input_bg)
                            imgPostImageCenter.visibility = View.VISIBLE
                        }
                    }


                }
            } else if (requestCode == requestCodePostVideo) {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data!!.data
                    // Videos of up to 30 seconds, compared after toInt(), are attached on an IO
                    // coroutine; longer ones only show a toast.
                    val duration = AppUtil.getVideoDurationInSec(this, uri)
                    if (duration.toInt() <= 30) {
                        CoroutineScope(Dispatchers.IO).launch {
                            attachPickedVideo(this@EditPostActivity, uri!!)
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "Video duration is more then 30 seconds",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    imgPostVideo.setImageResource(R.drawable.profile_input_bg)
                    Toast.makeText(this, "You haven't picked video", Toast.LENGTH_LONG).show()
                }
            } else if (requestCode == requestCodePostCamera) {
                // Shows the photo, compresses it at quality 50, and appends it to the upload list.
                // After a picker result of 3 images, the first photo makes the count 4; each later
                // photo resets the count and shows 1.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Glide.with(this)
                            .load(mPhotoFile)
                            .transform(CenterCrop(), RoundedCorners(25))
                            .error(R.drawable.default_user_profile)
                            .into(imgPostCamera)
                        if (mPhotoFile != null) {
                            if (imagesPathFileListPostCamera.size > 0) {
                                imagesPathFileListPostCamera.clear()
                                totalSelectedImages = 0
                            }

                            val compressedImageFile =
                                runBlocking { Compressor.compress(this@EditPostActivity,
                                    mPhotoFile!!
                                ) { quality(50) } }
                            imagesPathFileListPostCamera.add(compressedImageFile)

                            imagesPathFileListPost.add(imagesPathFileListPostCamera[0])
                            totalSelectedImages += 1
                            Toast.makeText(
                                this,
                                totalSelectedImages.toString() + " images selected",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        imgPostCameraCenter.visibility = View.GONE
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    imgPostCamera.setImageResource(R.drawable.profile_input_bg)
                    imgPostCameraCenter.visibility = View.VISIBLE
                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                }
            } else if (requestCode == LAUNCH_COMMENT_ACTIVITY) {
                // Only a reloadPostList of 1 submits. This path does not check the description
                // again.
                val result = data!!.getIntExtra("reloadPostList", 0)
                if (result == 1) {
                    if (appUtil != null) {
                        appUtil.showprogressAlertDialog(this, "please wait..")
                        if (postType == 1) {
                            CoroutineScope(Dispatchers.IO).launch { sharePost() }
                        } else {
                            CoroutineScope(Dispatchers.IO).launch {
                                var strDesc = edtPostDescription.text.toString()
                                strDesc = strDesc.trim()
                                editPost(
                                    strDesc,
                                    postId.toString(),
                                    imagesPathFileListPost,
                                    videoPathFileListPost
                                )
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * JPEG-encodes the bitmap into a byte buffer, then inserts the bitmap into the shared
     * MediaStore images collection under the title "Title" and returns the parsed path as a Uri.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(
            inContext.contentResolver,
            inImage,
            "Title",
            null
        )
        return Uri.parse(path)
    }


    /**
     * Builds the multipart update from the base fields for this post id, the text, and the
     * deletion list when any details were removed. Images come first and videos after, all under
     * the part name "files". For example, 2 images and 1 video make 3 parts.
     */
    suspend fun editPost(
        description: String,
        poostID: String,
        imagesFilePathList: ArrayList<File>,
        videoFilePathList: ArrayList<File>
    ) {
        var filesPathList: MutableList<MultipartBody.Part>

        val fields =
            AppUtil.uploadFileMapdata(
                ApiConsts.REQUEST_TYPE_POST,
                poostID
        )
        fields["textData"] = AppUtil.prepareFilePartString(description)
        if (deleteDetailIds != null) {
            fields["deletePostDetailIds"] = AppUtil.prepareFilePartString(deleteDetailIds!!)
        }
        filesPathList = java.util.ArrayList()
        if (imagesFilePathList.size > 0) {
            for (i in imagesFilePathList.indices) {
                filesPathList.add(
                    AppUtil.prepareFilePartImage(
                        "files",
                        imagesFilePathList[i]
                    )
                )
            }
        }
        if (videoFilePathList.size > 0) {
            for (i in videoFilePathList.indices) {
                filesPathList.add(
                    AppUtil.prepareFilePartVideo(
                        "files",
                        videoFilePathList[i]
                    )
                )
            }
        }
        // The list was created as a java.util.ArrayList, so the cast succeeds. Nothing is sent if
        // mApiCallManage is null.
        mApiCallManage?.updatePost(fields, filesPathList as ArrayList<MultipartBody.Part>, EditPostCallback(this))
    }

    /**
     * Shares this post into the target room; it requires shareRoomData to have been parsed from
     * the intent.
     */
    suspend fun sharePost() {
        mApiCallManage?.sharePost(
            this.postId, shareRoomData!!.id, SharePostCallback(this)
        )


    }

    /**
     * Uses a new ApiCallManage rather than mApiCallManage. It requests the skip-user list and
     * hands the reply to ReceivedFriendsCallback.
     */
    fun getAllReceivedFriendRequest() {
        ApiCallManage(this).getAllSkipUsers(ReceivedFriendsCallback(this))
    }
}
