/*
 * Runs the profile form, either for first-time setup or for editing an existing profile, depending
 * on the isEdit extra held in intentData. In edit mode it fills the fields from the first stored
 * user row. Saving validates the form into signInUserModel. A newly cropped image is compressed
 * and uploaded first, and the returned file id goes into the profile save. A successful save
 * deletes the stored user rows, inserts the server's copy, and updates the chat user's name and
 * image through ProfilePictureUpload. A 403 from either request fetches a fresh token through
 * callGetTokenApi, which then repeats the request that failed.
 */
package com.lannero.controller.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Geocoder
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.applozic.mobicomkit.api.account.user.UserService
import com.applozic.mobicomkit.api.attachment.FileClientService
import com.applozic.mobicommons.commons.core.utils.Utils
import com.applozic.mobicommons.people.contact.Contact
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.controller.viewcontroller.EditProfileViewController
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiparamsmodel.MediaIdModel
import com.lannero.model.apiparamsmodel.UserProfileParamsModel
import com.lannero.model.apiresponsemodel.SaveProfileResponseModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.LocaleHelper
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.URIPathHelper
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.lannero.view.viewclasses.EditProfileView
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.ybs.countrypicker.CountryPicker
import com.ybs.countrypicker.CountryPickerListener

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality

import kotlinx.coroutines.runBlocking

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

/**
 * Serves as the view controller's listener and as the disabled language spinner's selection
 * listener; all network and database callbacks come back to this instance.
 */
class EditProfileActivity : LanneRoActivity() , EditProfileViewController.Listener,
    AdapterView.OnItemSelectedListener {

    companion object{
        /**
         * This launcher always sets isEdit to true, so onCreate shows the back arrow and loads the
         * stored details into the form.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, EditProfileActivity::class.java).putExtra("isEdit", true))
        }
    }

    /**
     * The view is built by the composition root's factory and bound to the controller before
     * setContentView, so the findViewById calls in onCreate resolve against its root view.
     */
    private lateinit var viewMvc: EditProfileView
    private lateinit var controller: EditProfileViewController
    lateinit var edtAboutMe: EditText
    lateinit var edtCountry: TextView
    lateinit var edtEmailAddress: EditText
    lateinit var edtdob: TextView
    lateinit var edtLastName: EditText
    lateinit var edtFirstName: EditText
    lateinit var radioBtnMale: RadioButton
    lateinit var radioBtnFemale: RadioButton
    lateinit var radioGroupGender: RadioGroup
    lateinit var tvLanguage: TextView
    lateinit var edtLanguage: Spinner
    lateinit var imgBack: ImageView
    lateinit var imageViewProfilePic: ImageView
    lateinit var btnSave: Button
    lateinit var cardViewContainerUserPic:CardView

    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    /**
     * Set in validationCheck from the label of the checked radio button; it is an empty string
     * when no button is checked.
     */
    lateinit var gender: String
    lateinit var dob: String
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var email: String
    lateinit var language: String
    lateinit var country: String
    lateinit var aboutMe: String
    /**
     * Assigned only after a crop succeeds. It is read only on paths that follow that step: the
     * compress-and-upload branch and the type-1 token retry, which is reached only from that
     * upload.
     */
    lateinit var imageProfileFile: File

    /**
     * Rebuilt on each valid save. The upload callback later writes the returned file id into it,
     * and the type-2 token retry sends this same object again.
     */
    var signInUserModel = UserProfileParamsModel()
    var arrayAdapter: ArrayAdapter<String>? = null
    var appUtil: AppUtil? = null
    /**
     * Becomes true when a stored image URL is loaded or a crop succeeds; validationCheck refuses
     * to save while it is false.
     */
    var isProfileImageUpdate = false
    /**
     * Set only by a successful crop. When true, the save compresses and uploads the new image
     * first; when false, the profile is saved directly.
     */
    var isProfileImageUpdateOrEdit = false
    var isProfileImageNeedToUpload = false
    private var gpsTracker: Gps? = null
    /**
     * Starts as a single space. callGetTokenApi skips blank values, so no device id is sent until
     * the messaging token callback replaces this value.
     */
    var deviceId = " "
    /**
     * Holds the file id parsed from the upload response. It stays 0 until an upload succeeds, and
     * 0 is the id sent when saving without a new crop.
     */
    var image = 0
    var picker: CountryPicker? = null
    /**
     * Used as the request code for the storage permission prompt. onRequestPermissionsResult only
     * forwards to super, so after granting, the user has to tap the image again.
     */
    var REQUEST_PERMISSION_STORAGE = 0
        private set
    private val DEFAULT_CONATCT_IMAGE = "skipoomProfileImage.jpeg"
    private val TAG = EditProfileActivity::class.java.simpleName
    private val PERMISSION_REQ_CODE = 31

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The controller is bound to the view before the content is set, so the view already has
        // its listener when it is shown.
        controller = compositionRoot.getEditProfileViewController()
        viewMvc = compositionRoot.viewManageFactory.getEditProfileViewMvc(null) as EditProfileView

        controller.bindView(viewMvc, this)

        setContentView(viewMvc.rootView)

        // Fetches the messaging token asynchronously. On success it is kept in deviceId and in
        // preferences; on failure deviceId keeps its placeholder.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String?> {
            override fun onComplete(task: Task<String?>) {
                if (!task.isSuccessful) {
                    Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                    return

                }
                deviceId = task.result.toString()
                SharedPreferencesUtil(LanneRoApplication.getInstance())
                    .setStringPreferences("deviceId", deviceId)
                Timber.d("deviceId==> $deviceId")
            }
        })

        appUtil = AppUtil()
        apiClient = ApiClient()
        // Builds the client used by the upload and save calls; callGetTokenApi builds a separate
        // one for the token request.
        val retrofit: Retrofit? = apiClient!!.getClient()
        apiInterface = retrofit!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this@EditProfileActivity)
        sharedPreferencesUtil = SharedPreferencesUtil(this@EditProfileActivity)
        // Any launcher must supply an extras bundle. When the bundle lacks isEdit, the value
        // defaults to false, which means setup mode.
        intentData = intent.extras!!.getBoolean("isEdit", false)

        imgBack = findViewById(R.id.imgBack)
        imageViewProfilePic = findViewById(R.id.imageViewProfilePic)
        cardViewContainerUserPic = findViewById(R.id.cardViewContainerUserPic)
        radioGroupGender = findViewById(R.id.radioGroupGender)
        edtdob = findViewById(R.id.edtBio)
        edtFirstName = findViewById(R.id.edtFirstName)
        edtLastName = findViewById(R.id.edtLastName)
        edtEmailAddress = findViewById(R.id.edtEmailAddress)
        edtLanguage = findViewById(R.id.edtLanguage)
        edtCountry = findViewById(R.id.edtCountry)
        edtAboutMe = findViewById(R.id.edtAboutMe)
        radioBtnMale = findViewById(R.id.radioBtnMale)
        radioBtnFemale = findViewById(R.id.radioBtnFemale)
        btnSave = findViewById(R.id.btnSave)
        // The email comes from preferences. Disabling the field and removing its key listener keep
        // it read-only, but validationCheck still reads it as both the user name and the email.
        val email = sharedPreferencesUtil!!.getStringPreferences("UserEmailId")
        edtEmailAddress.text = Editable.Factory.getInstance().newEditable(email)
        edtEmailAddress.isEnabled = false
        edtEmailAddress.keyListener = null
        imgBack!!.setOnClickListener { finish() }
        edtdob.setOnClickListener {
            appUtil!!.hideKeyboard(this@EditProfileActivity)
            // The date argument here is the listener property, because the local Date named date
            // is declared only after this call. The dialog opens 18 years before myCalendar's
            // current year. myCalendar starts at today and is changed by every pick, so after
            // picking year Y the next opening starts at Y minus 18.
            val dialog = DatePickerDialog(
                this@EditProfileActivity,
                R.style.DialogTheme,
                date,
                myCalendar[Calendar.YEAR] - 18,
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]
            )
            val date = Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The maximum selectable date is exactly 18 years before now, so no date of birth that
            // would make the user younger than 18 can be picked.
            calendar.add(Calendar.YEAR, -18)
            val timeInMillis = calendar.time
            val ageLimitRestriction = timeInMillis.time
            dialog.datePicker.maxDate = ageLimitRestriction
            dialog.show()
        }
        Timber.e("current Language => ${appUtil!!.currentDeviceLocal}")
        Timber.d("Language ==> " + LocaleHelper.getLanguage(this@EditProfileActivity))
        arrayAdapter = ArrayAdapter(
            this@EditProfileActivity,
            android.R.layout.simple_list_item_1,
            resources.getStringArray(R.array.LanguageNames)
        )
        edtLanguage.adapter = arrayAdapter
        edtLanguage.onItemSelectedListener = this@EditProfileActivity
        // For the French locale the spinner shows its second entry (index 1) and the label reads
        // French; any other locale keeps the first entry and an English label. The spinner is then
        // disabled, so it only displays the language.
        if (LocaleHelper.getLanguage(this@EditProfileActivity) == "fr") {
            val txtLanguage: TextView = findViewById(R.id.txtLanguage)
            txtLanguage.text = getString(R.string.french)
            edtLanguage.setSelection(1)
        } else {
            val txtLanguage: TextView = findViewById(R.id.txtLanguage)
            txtLanguage.text = getString(R.string.english)
        }
        edtLanguage.isEnabled = false
        edtLanguage.isClickable = false
        // In setup mode there is no back arrow, and the isProfileUpdateScreen flag stays true
        // until a save succeeds. Edit mode shows the arrow and loads the stored row into the form.
        when (intentData) {
            false -> {
                imgBack!!.visibility = View.INVISIBLE
                sharedPreferencesUtil!!.setBooleanPreferences("isProfileUpdateScreen", true)
            }
            true -> {
                imgBack!!.visibility = View.VISIBLE
                getUserDetail()
            }
        }
        btnSave.setOnClickListener {
            validationCheck()
        }

        cardViewContainerUserPic.setOnClickListener {
            // When storage permission is missing, this requests it and returns; the gallery opens
            // only if the permission was already granted. The same check guards both tap targets.
            if (!checkStoragePermission()) {
                return@setOnClickListener
            } else {
                onClickOpenGallery()
            }
        }
        imageViewProfilePic.setOnClickListener {
            if (!checkStoragePermission()) {
                return@setOnClickListener
            } else {
                onClickOpenGallery()
            }
        }
        edtCountry.setOnClickListener {
            openCountryPicker()
        }

        gpsTracker = Gps(this@EditProfileActivity)
        val gpsTracker1: Gps = gpsTracker!!

        // When a fix is available, the coordinates are kept as strings for the token request. The
        // first geocoded address then overwrites the country field, and an IOException from the
        // geocoder leaves the field unchanged.
        if (gpsTracker1.canGetLocation()) {
            val latitude = (gpsTracker1)!!.latitude
            val longitude = (gpsTracker1)!!.longitude

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()


            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            var cityName = "Unknown"
            var countryName = ""


            cityName = latitude.toString()
            countryName = longitude.toString()
            try {
                val geocoder = Geocoder(this, Locale.getDefault())

                val addresses =
                    geocoder.getFromLocation(latestLatitude.toDouble(), latestLongtitude.toDouble(), 1)
                if (addresses.size > 0) {

                    countryName = addresses[0].countryName
                    edtCountry.text = countryName

                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Empty until a location fix arrives. The token request sends these as "latitude/longitude",
     * which is just "/" when no fix was ever obtained.
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * Same lookup as in onCreate, but the geocoded name only fills an empty country field, so a
     * country already shown or picked stays. When location is unavailable, it shows the settings
     * prompt.
     */
    fun getLocation() {
        gpsTracker = Gps(this@EditProfileActivity)
        val gpsTracker1: Gps = gpsTracker!!

        if (gpsTracker1.canGetLocation()) {
            val latitude = (gpsTracker1)!!.latitude
            val longitude = (gpsTracker1)!!.longitude

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()


            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            var cityName = "Unknown"
            var countryName = ""


            cityName = latitude.toString()
            countryName = longitude.toString()
            try {
                val geocoder = Geocoder(this, Locale.getDefault())

                val addresses =
                    geocoder.getFromLocation(latestLatitude.toDouble(), latestLongtitude.toDouble(), 1)
                if (addresses.size > 0) {

                    countryName = addresses[0].countryName
                    if (edtCountry.text.isEmpty()) edtCountry.text = countryName

                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            gpsTracker1.showSettingsAlert()
        }

    }

    /**
     * Builds a new picker on each tap. Choosing a country writes its name into the field and
     * closes the dialog; the code and dial code are not used.
     */
    fun openCountryPicker() {
        picker = CountryPicker.newInstance("Select Country")
        picker!!.setListener(object : CountryPickerListener {
            override fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int) {
                edtCountry.text = name

                picker!!.dismiss()
            }
        })
        picker!!.show(supportFragmentManager, "COUNTRY_PICKER")

    }

    /**
     * Shared by the date listener, which writes the picked day into it, and by the dialog, which
     * uses its year to choose where to open.
     */
    val myCalendar: Calendar = Calendar.getInstance()
    var date: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        myCalendar[Calendar.YEAR] = year
        myCalendar[Calendar.MONTH] = monthOfYear
        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        updateLabel()
    }

    private fun updateLabel() {
        val myFormat = "dd/MM/yyyy"
        // Uses the US locale so the digits stay ASCII whatever the device locale; the fifth of
        // March is written as 05/03 followed by the four-digit year.
        val dateFormat = SimpleDateFormat(myFormat, Locale.US)
        edtdob.text = dateFormat.format(myCalendar.time)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("Not yet implemented")
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    /**
     * The when checks fields in order, and only the first missing one is flagged. A missing gender
     * shows a toast; any other missing field gets an error on its view and nothing is saved. The
     * profile model is built only when every field has text.
     */
    private fun validationCheck() {

        // With no button checked, the id is -1 (View.NO_ID), findViewById returns null, and gender
        // falls back to an empty string.
        val selectedRadioId = radioGroupGender.checkedRadioButtonId
        val radioButton: RadioButton? = findViewById(selectedRadioId)
        gender = radioButton?.text?.toString() ?: ""


        val dob = edtdob.text.toString()
        val firstName = edtFirstName.text.toString()
        val lastName = edtLastName.text.toString()
        val email = edtEmailAddress.text.toString()
        val language = edtLanguage.selectedItem
        val country = edtCountry.text.toString()
        val aboutMe = edtAboutMe.text.toString()

        when {
            // Since an empty string is always blank, each check fires only on an empty string; a
            // field holding only spaces passes.
            gender.isEmpty() && gender.isBlank() -> {
                Toast.makeText(applicationContext, "please select gender type", Toast.LENGTH_SHORT).show()

                return
            }
            dob.isEmpty() && dob.isBlank() -> {
                edtdob.error = "it's Required"

            }
            firstName.isEmpty() && firstName.isBlank() -> {
                edtFirstName.error = "it's Required"
            }
            lastName.isEmpty() && lastName.isBlank() -> {
                edtLastName.error = "it's Required"
            }
            email.isEmpty() && email.isBlank() -> {
                edtEmailAddress.error = "it's Required"
            }
            country.isEmpty() && country.isBlank() -> {
                edtCountry.error = "it's Required"
            }
            aboutMe.isEmpty() && aboutMe.isBlank() -> {
                edtAboutMe.error = "it's Required"
            }

            else -> {

                signInUserModel = UserProfileParamsModel()
                // The user id comes from preferences, and the read-only email serves as both the
                // user name and the email. The language is the spinner's displayed text, and the
                // file id is whatever the last successful upload returned, or 0.
                signInUserModel!!.id = sharedPreferencesUtil!!.getIntPreferences("id")
                signInUserModel!!.userName = email
                signInUserModel!!.email = email
                signInUserModel!!.first_name = firstName
                signInUserModel!!.last_name = lastName
                signInUserModel!!.gender = gender
                signInUserModel!!.dob = dob
                signInUserModel!!.language = language.toString()
                signInUserModel!!.country = country
                signInUserModel!!.biography = aboutMe
                val mediaIdModel = MediaIdModel()
                mediaIdModel.fileId = image
                signInUserModel!!.file = mediaIdModel


                Timber.d(signInUserModel.toString())

                // There are three outcomes. With no image, a toast is shown. With a new crop, the
                // image is compressed and uploaded, and the save runs from the upload callback.
                // With only a stored image, the save runs at once.
                if(isProfileImageUpdate){

                        if (isProfileImageUpdateOrEdit){

                            // Waits for compression at quality 50 and replaces imageProfileFile
                            // with the result, so both uploads below and any token retry use the
                            // compressed file.
                            val compressedImage = runBlocking { Compressor.compress(this@EditProfileActivity, imageProfileFile) { quality(50) } }
                            imageProfileFile = compressedImage
                            callSaveProfileImageApi(imageProfileFile)
                            val fileUri = Uri.parse(imageProfileFile.absolutePath)
                            // The chat image upload runs alongside the server upload. Because
                            // isSaveFile is false, it uploads the file as it is without writing it
                            // first.
                            ProfilePictureUpload(this, false, fileUri, imageProfileFile, this).execute()
                        }else{

                            callSaveProfileApi(signInUserModel)
                        }
                }else{
                    Toast.makeText(applicationContext,"Please select a profile image!", Toast.LENGTH_SHORT).show()

                }

            }
        }
    }

    /**
     * Sends the profile with a bearer token read from preferences and shows a progress dialog. On
     * success it stores the email, full name and id, clears the setup flag, and chains the
     * database replacement. A 403 refreshes the token and resends; any other error shows the error
     * body, or a generic message when the body is empty.
     */
    private fun callSaveProfileApi(signInUserModel: UserProfileParamsModel) {
        val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val call: Call<SaveProfileResponseModel>? =
            apiInterface!!.saveUserProfile(signInUserModel, token)
        appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        call!!.enqueue(object : Callback<SaveProfileResponseModel?> {
            override fun onResponse(
                call: Call<SaveProfileResponseModel?>,
                response: Response<SaveProfileResponseModel?>
            ) {
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    responseUserModel = response.body()
                    // Some of these values are written again after the database insert, from the
                    // same response; UserEmailId is replaced there by the user name.
                    sharedPreferencesUtil!!.setStringPreferences("UserEmailId", responseUserModel!!.details.email)
                    sharedPreferencesUtil!!.setStringPreferences(
                        "USER_NAME",
                        responseUserModel!!.details.first_name + " " + responseUserModel!!.details.last_name
                    )
                    sharedPreferencesUtil!!.setIntPreferences("id", responseUserModel!!.details.id)
                    sharedPreferencesUtil!!.setBooleanPreferences("isProfileUpdateScreen", false)
                    deleteAllDataFromDataBase()
                } else {
                    appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                    val errorMessage = response.errorBody()!!.string()
                    when (response.code()) {
                        403 -> {
                            // Request type 2 makes callGetTokenApi call this method again with
                            // signInUserModel once the new token is stored.
                            callGetTokenApi(2)
                        }
                        else -> {
                            when {
                                errorMessage!!.isNotEmpty() && !errorMessage.isBlank() -> {
                                    Toast.makeText(
                                        applicationContext,
                                        errorMessage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                else -> {
                                    Toast.makeText(
                                        applicationContext,
                                        resources.getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.errorBody().toString())
                    Timber.d(response.message().toString())
                }
                appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
            }

            override fun onFailure(call: Call<SaveProfileResponseModel?>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                    .show()
                call.cancel()
            }
        })
    }

    // Clears the stored user details, then saves the new ones
    private fun deleteAllDataFromDataBase() {
        // The delete runs off the main thread, and the insert starts only from onPostExecute.
        // Deleting first leaves exactly one row, which is the row getUserDetail reads at index 0.
        class deleteAllDataAsyncTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val db =
                    DatabaseClient.getInstance(this@EditProfileActivity).appDatabase
                db.userDetailDao().deleteAble()
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                saveToRoomDatabase()
            }
        }

        deleteAllDataAsyncTask().execute()
    }

    var responseUserModel: SaveProfileResponseModel? = SaveProfileResponseModel()
    /**
     * onPreExecute runs on the main thread and starts the chat name update. doInBackground copies
     * the response into a new row and inserts it. onPostExecute stores the verified flag, user
     * name, token and id, then leaves the screen according to the mode.
     */
    private fun saveToRoomDatabase() {
        class setUserDetailTask : AsyncTask<Void?, Void?, Void?>() {
            override fun onPreExecute() {
                // Blank names become empty strings before being joined with a space, so a first
                // name with an empty last name yields that first name followed by a trailing
                // space.
                val firstName = if (responseUserModel!!.details.first_name.isBlank() ||
                    responseUserModel!!.details.first_name.isEmpty()
                ){
                    ""
                }else{
                    responseUserModel!!.details.first_name.toString()
                }
                val lastName = if (responseUserModel!!.details.last_name.isBlank() ||
                    responseUserModel!!.details.last_name.isEmpty()
                ){
                    ""
                }else{
                    responseUserModel!!.details.last_name.toString()
                }

                val contact=Contact()
                contact.fullName= firstName.toString() +" "+lastName.toString()

                // Uses the contact constructor, so only the display name and status are sent; no
                // file is uploaded in this call.
                ProfilePictureUpload(this@EditProfileActivity,contact,
                    this@EditProfileActivity).execute()
                super.onPreExecute()
            }
            override fun doInBackground(vararg params: Void?): Void?{
                val userDetailEntity = UserDetailEntity()
                userDetailEntity.userId = responseUserModel!!.details.id
                userDetailEntity.userName = responseUserModel!!.details.userName
                userDetailEntity.first_name = responseUserModel!!.details.first_name
                userDetailEntity.last_name = responseUserModel!!.details.last_name
                userDetailEntity.gender = responseUserModel!!.details.gender
                userDetailEntity.dob = responseUserModel!!.details.dob
                userDetailEntity.phone_no = responseUserModel!!.details.phone_no
                userDetailEntity.language = responseUserModel!!.details.language
                userDetailEntity.country = responseUserModel!!.details.country
                // A missing file is stored as a single space. getUserDetail treats blank values as
                // "no image" and shows the default picture.
                when (responseUserModel!!.details.file == null) {
                    false->{
                        userDetailEntity.file = responseUserModel!!.details.file!!.fileName
                    }
                    true->{
                        userDetailEntity.file = " "
                    }
                }
                userDetailEntity.biography = responseUserModel!!.details.biography
                Timber.d(userDetailEntity.toString())
                val db =
                    DatabaseClient.getInstance(this@EditProfileActivity)!!.appDatabase
                db!!.userDetailDao().insert(userDetailEntity)
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                sharedPreferencesUtil!!.setBooleanPreferences("isVerified", responseUserModel!!.details.verfied)
                sharedPreferencesUtil!!.setStringPreferences("UserEmailId", responseUserModel!!.details.userName)
                sharedPreferencesUtil!!.setStringPreferences("token", responseUserModel!!.details.token)
                sharedPreferencesUtil!!.setIntPreferences("id", responseUserModel!!.details.id)

                // In edit mode the screen just closes. In setup mode it opens room creation with
                // both room flags false, and the NEW_TASK plus CLEAR_TASK flags remove this screen
                // from the back stack.
                when (intentData) {
                    true -> {
                        finish()
                    }
                    false -> {
                        val intent = Intent(this@EditProfileActivity, CreateSocialRoomActivity::class.java)
                        intent.putExtra("isSocialRoom", false)
                        intent.putExtra("isPrivateRoom", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }

        setUserDetailTask().execute()
    }

    /**
     * Filled in onCreate from the isEdit extra. It decides the screen layout, where a successful
     * save leads, and how the back action behaves.
     */
    var intentData = false
    /**
     * Reads every stored user row in the background and fills the form from the first one, so at
     * least one row must exist when edit mode opens.
     */
    private fun getUserDetail() {
        class GetUserDetail : AsyncTask<Void?, Void?, List<UserDetailEntity>>() {
            override fun doInBackground(vararg params: Void?): List<UserDetailEntity> {
                val db =
                    DatabaseClient.getInstance(this@EditProfileActivity).appDatabase
                return db!!.userDetailDao().getAllData()
            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity>) {
                super.onPostExecute(userDetailEntitylist)
                val responseUserModel = userDetailEntitylist[0]
                Timber.d(userDetailEntitylist.toString())
                edtdob.text = responseUserModel.dob
                edtFirstName.text =
                    Editable.Factory.getInstance().newEditable(responseUserModel.first_name)
                edtLastName.text = Editable.Factory.getInstance().newEditable(responseUserModel.last_name)
                edtEmailAddress.text = Editable.Factory.getInstance().newEditable(responseUserModel.userName)
                // For "English" the selection is first set to index 1 and then to English's
                // position in the adapter, and the second call decides the result. For "French"
                // only its position is used; any other value leaves the selection unchanged.
                if (responseUserModel.language == "English") {
                    edtLanguage.setSelection(1)
                    edtLanguage.setSelection(arrayAdapter!!.getPosition("English"))
                } else if (responseUserModel.language == "French") {
                    edtLanguage.setSelection(arrayAdapter!!.getPosition("French"))
                }
                arrayAdapter!!.notifyDataSetChanged()
                edtCountry.text =
                    Editable.Factory.getInstance().newEditable(responseUserModel.country)
                edtAboutMe.text =
                    Editable.Factory.getInstance().newEditable(responseUserModel.biography)
                // Any value other than exactly "Male" checks the female button, including an empty
                // gender.
                when (responseUserModel.gender == "Male") {
                    true -> {
                        radioBtnMale.isChecked = true
                    }
                    false -> {
                        radioBtnFemale.isChecked = true
                    }
                }
                // A non-blank stored URL is loaded into the view with rounded corners. It also
                // sets isProfileImageUpdate, so the profile can be saved without picking a new
                // image, in which case it is sent with file id 0.
                if (responseUserModel.file != null && !responseUserModel.file.isNullOrBlank() && responseUserModel.file!!.isNotEmpty()) {
                    imageViewProfilePic.visibility = View.VISIBLE
                    Picasso.get().load(responseUserModel.file).fit()
                        .centerCrop().placeholder(R.drawable.default_user_profile).transform(
                            RoundedTransformation(10, 0)
                        ).into(imageViewProfilePic)
                    isProfileImageUpdate = true
                } else {
                    imageViewProfilePic.visibility = View.GONE
                    imageViewProfilePic.setImageResource(R.drawable.default_user_profile)
                }
            }
        }

        GetUserDetail().execute()
    }

    /**
     * Both lifecycle callbacks forward to the controller after the platform call.
     */
    override fun onStart() {
        super.onStart()

        controller.onStart()
    }

    override fun onStop() {
        super.onStop()

        controller.onStop()
    }

    private val requestCodeImagePicker = 33
    private fun onClickOpenGallery() {
        // Opens the gallery picker in folder mode with a limit of one image and no camera. The
        // result comes back to onActivityResult under request code 33.
        ImagePicker.create(this)
            .folderMode(true) // set folder mode
            .multi() // multi image mode
            .limit(1) // max images can be selected
            .showCamera(false) // show camera or not
            .toolbarFolderTitle("Folder") // folder selection title
            .toolbarImageTitle("Tap to select") // image selection title
            .toolbarDoneButtonText("DONE") // done button text
            .start(requestCodeImagePicker)

    }
    /**
     * Starts the crop screen with guidelines and multi-touch enabled; its result arrives under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun cropRequest(imageUri: Uri?) {
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true)
            .start(this)
    }

    /**
     * Passes the URI unchanged to pickImage, which passes it unchanged to cropRequest.
     */
    fun checkAndroidVersion_crop_time(imageUri: Uri) {
        pickImage(imageUri)
    }

    fun pickImage(imageUri: Uri) {
        cropRequest(imageUri)
    }

    @Throws(IOException::class)
    fun
            /**
             * Creates the public ".temp" directory if needed and makes a uniquely named .jpg temp
             * file there. If that throws, it returns a File named after imgName with a .png
             * extension, without creating it on disk. The bitmap argument is not used.
             */
            createImageFile_Temp(imgName: String,bm:Bitmap?): File {
        val storageDir = Environment.getExternalStoragePublicDirectory(".temp")
        if (!storageDir.exists()) storageDir.mkdirs()
        var image:File? = File(storageDir,imgName+".png")
        try {
            image = File.createTempFile(imgName, ".jpg", storageDir.absoluteFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image!!
    }
    /**
     * Handles two stages in order. A picker result sends the first picked path to the crop screen.
     * A crop result displays the image, records its file path and sets both image flags. A
     * cancelled crop changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == requestCodeImagePicker) {
            if (resultCode == Activity.RESULT_OK) {
                val images = ImagePicker.getImages(intent)
                // An empty selection and a cancelled picker both show the same toast.
                if (!images.isEmpty()) {
                    val path = images[0].path
                    val capturedImageUri = Uri.fromFile(File(path))
                    checkAndroidVersion_crop_time(capturedImageUri)
                } else {
                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(intent)
            if (resultCode == RESULT_OK) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        this!!.contentResolver,
                        result!!.uri
                    )
                    imageViewProfilePic!!.visibility = View.VISIBLE
                    // The rounded target comes from AppUtil with a radius of 20; if it returns
                    // null, the preview is not updated, but the file and flags below are still
                    // set.
                    val target: BitmapImageViewTarget? = appUtil!!.getRoundedImageTarget(
                        this,
                        imageViewProfilePic!!,
                        20f
                    )
                    target?.let {
                        Glide.with(this).asBitmap()
                            .error(R.drawable.default_user_profile)
                            .load(bitmap)
                            .centerCrop()
                            .into(it)
                    }
                    // Converts the cropped URI to a filesystem path, because the compressor and
                    // both uploads work with a File.
                    imageProfileFile = File(URIPathHelper().getPath(this!!, result.uri))
                    isProfileImageUpdate = true
                    isProfileImageUpdateOrEdit = true
                    // Refreshes the coordinates; the country field keeps its text.
                    getLocation()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Does nothing beyond forwarding to super, so the result of a permission request does not
     * reopen the gallery.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows a confirm dialog; OK runs the given listener and Cancel only dismisses it.
     */
    private fun showMessageOKCancel(message: String?, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    private fun callSaveProfileImageApi(imageProfileFile: File) {
        val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        val requestFile = RequestBody.create(
            "image/*".toMediaTypeOrNull(),
            imageProfileFile
        )
        // Logs the size in whole kilobytes; for example, 150000 bytes gives 146.
        Timber.e("FileSIZE==>" + (imageProfileFile.length() / 1024).toString().toInt())
        val body = MultipartBody.Part.createFormData("file", imageProfileFile.getName().trim(), requestFile)
        val call: Call<ResponseBody>? =
            apiInterface!!.uploadUserProfileImage(body, token)
        appUtil!!.showprogressAlertDialog(this, "Upload image please wait")
        call!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful) {
                    appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                    image = response.body()!!.string().toInt()
                    Timber.d(response.body()!!.string())
                    val mediaIdModel = MediaIdModel()
                    mediaIdModel.fileId = image
                    signInUserModel!!.file=mediaIdModel
                    callSaveProfileApi(signInUserModel)
                } else {
                    appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                    val errorMessage = response.errorBody()!!.string()
                    when (response.code()) {
                        403 -> {
                            callGetTokenApi(1)
                        }
                        else -> {
                            when {
                                errorMessage!!.isNotEmpty() && !errorMessage.isBlank() -> {
                                    Toast.makeText(
                                        applicationContext,
                                        errorMessage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                else -> {
                                    Toast.makeText(
                                        applicationContext,
                                        resources.getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Timber.d(t)
                appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Returns true only when read permission is already granted. Otherwise it shows the system
     * prompt and returns false straight away, without waiting for the answer.
     */
    private fun checkStoragePermission(): Boolean {
        return when (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED) {
            true -> {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_STORAGE
                )
                false
            }
            false -> {
                true
            }
        }

    }

    /**
     * First refreshes the location, which may show the settings prompt. It then logs in again with
     * the stored email and the decrypted stored password, plus device details and coordinates. A
     * new token is saved, and requestType picks what to retry: 1 repeats the image upload, 2
     * repeats the profile save, and any other value only stores the token.
     */
    fun callGetTokenApi(requestType: Int) {
        getLocation()
        appUtil!!.showprogressAlertDialog(this@EditProfileActivity, resources.getString(R.string.please_wait))
        val sharedPreferencesUtil =
            SharedPreferencesUtil(this@EditProfileActivity)
        val userModel = UserModel()
        userModel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        var pm = ""
        try {
            // If decryption throws, the password is left as an empty string and the request is
            // still sent.
            pm = PasswordEncryptDecrypt.decrypt(
                sharedPreferencesUtil.getStringPreferences("Password_Encrypted")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        userModel.password = pm
        // The initial placeholder is a single space, which counts as blank, so the device id is
        // sent only after the messaging token has arrived.
        if (deviceId!!.isNotEmpty() && !deviceId.isBlank()) {
            userModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }


        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
        userModel.appVersion = "2.1.21"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = android.os.Build.MODEL
        userModel.deviceVersion = android.os.Build.VERSION.RELEASE
        userModel.location = "$latestLatitude/$latestLongtitude"
        val apiClient = ApiClient()
        val retrofit: Retrofit? = apiClient.getClient()
        val apiInterface = retrofit!!.create(ApiInterface::class.java)
        var resText = ""
        val call: Call<TokenResponseModel> = apiInterface.getToken(userModel)
        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(
                call: Call<TokenResponseModel?>,
                response: Response<TokenResponseModel?>
            ) {

                // A success response must have exactly status 200; for example, a 201 goes to the
                // error toast and nothing is retried.
                if (response.isSuccessful && response.code() == 200) {
                    val apiResponse = response.body()
                    resText = apiResponse!!.jwt
                    sharedPreferencesUtil.setStringPreferences("token", resText)
                    appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                    when (requestType) {
                        1 -> {
                            callSaveProfileImageApi(imageProfileFile)
                        }
                        2 -> {
                            callSaveProfileApi(signInUserModel)
                        }
                    }
                } else {
                    appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                    Toast.makeText(
                        this@EditProfileActivity,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@EditProfileActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                    .show()
                call.cancel()
            }
        })
    }

    /**
     * Edit mode closes the screen directly, while setup mode goes through the normal back
     * handling.
     */
    override fun performBackAction() {
        when (intentData) {
            true -> {
                finish()
            }
            false -> {
                onBackPressed()
            }
        }
    }



    /**
     * Updates the chat user's profile in the background. The image constructor sets fileUri and
     * file, so the image is uploaded and its URL and local path are sent. The contact constructor
     * sets only the name and status. Exceptions are logged, and the task returns true in every
     * case.
     */
    class ProfilePictureUpload : AsyncTask<Void, Void, Boolean> {
        private val owner: EditProfileActivity
        var context: Context
        var status: String? = null
        var displayName: String? = null
        lateinit var fileClientService: FileClientService
        lateinit var userService: UserService
        var fileUri: Uri? = null
        var isSaveFile = false
        var file: File? = null


        public constructor(activity: EditProfileActivity, isSaveFile: Boolean, fileUri: Uri?, file: File?, context: Context) {
            owner = activity
            this.context = context
            this.fileUri = fileUri
            this.isSaveFile = isSaveFile
            this.file = file
            fileClientService = FileClientService(activity)
            userService =
                UserService.getInstance(context)
        }

        public constructor(activity: EditProfileActivity, contact: Contact, context: Context) {
            owner = activity
            this.context = context
            status = contact.status
            displayName = contact.fullName
            fileClientService = FileClientService(activity)
            userService =
                UserService.getInstance(context)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Uses the owning activity's progress dialog, shown before the work starts and hidden
            // in onPostExecute.
            owner.appUtil!!.showprogressAlertDialog(owner, owner.resources.getString(R.string.please_wait))

        }

        override fun doInBackground(vararg params: Void?): Boolean {

            try {
                var contentUrl: String? = null
                var localuri: String? = null
                // Without a file URI, as with the contact constructor, the content URL and local
                // path stay null and only the name and status are passed on.
                if (fileUri != null) {
                    if (isSaveFile) {
                        fileClientService.writeFile(fileUri, file)
                    }
                    contentUrl = fileClientService.uploadProfileImage(file!!.absolutePath)
                    localuri = file!!.absolutePath
                }
                // In image mode displayName and status are still null here, because only the
                // contact constructor sets them.
                userService.updateDisplayNameORImageLink(displayName, contentUrl, localuri, status, "", null)
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.printLog(context, EditProfileActivity::class.java.name, "Exception")
            }

            return true
        }

        override fun onPostExecute(result: Boolean?) {
            owner.appUtil!!.hideprogressAlertDialog(owner)

        }
    }






}
