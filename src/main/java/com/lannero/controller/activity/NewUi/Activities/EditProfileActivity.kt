/*
 * Shows a profile form, fills it from the local Room user table when opened in edit mode,
 * validates the required fields and saves them through REST calls. On save with a freshly cropped
 * picture, the image is compressed, uploaded to get a numeric file id, and then the profile is
 * posted with that id. A successful save empties the local user table, inserts the returned user,
 * updates preferences, and either closes the screen or opens the dashboard. A 403 from either call
 * refreshes the token and replays that call, with a shared counter capping the attempts. Country
 * comes from LocationHelper, and image picking, cropping, location and permission results all come
 * back through onActivityResult and onRequestPermissionsResult.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.applozic.mobicomkit.api.account.user.UserService
import com.applozic.mobicomkit.api.attachment.FileClientService
import com.applozic.mobicommons.commons.core.utils.Utils
import com.applozic.mobicommons.people.contact.Contact
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.controller.activity.DashboardActivity
import com.lannero.controller.activity.LanneRoActivity
import com.lannero.controller.viewcontroller.EditProfileViewController
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.LocationHelper
import com.lannero.esoapps.Helpers.PermissionsHelper
import com.lannero.esoapps.Helpers.TokenCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiparamsmodel.MediaIdModel
import com.lannero.model.apiparamsmodel.UserProfileParamsModel
import com.lannero.model.apiresponsemodel.SaveProfileResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.LocaleHelper
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.URIPathHelper
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.viewclasses.EditProfileView
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Registers itself as the click listener for every button, the spinner listener and the
 * view-controller listener, so onClick dispatches by comparing the clicked view against the stored
 * view fields.
 */
class EditProfileActivity : LanneRoActivity(), EditProfileViewController.Listener, AdapterView.OnItemSelectedListener,
    View.OnClickListener {
    //Variables
    private var image: Int = 0
    /**
     * Gets its view bound in onCreate and follows the activity through onStart and onStop.
     */
    private lateinit var controller: EditProfileViewController
    private lateinit var viewMvc: EditProfileView
    /**
     * Assigned only after a successful crop, and replaced by the compressed copy before upload;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imageProfileFile: File
    private var aboutMe: String? = null
    /**
     * Read from the "isEdit" extra; it decides whether stored data is loaded, whether back is
     * shown, and where a successful save navigates.
     */
    var intentData: Boolean = false
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    var isProfileImageNeedToUpload: Boolean = false
    /**
     * Set true when a stored picture is loaded or a crop succeeds; validationCheck refuses to save
     * while it is false.
     */
    var isProfileImageUpdate: Boolean = false
    /**
     * Set true only after a crop; it selects the compress-and-upload path over a direct profile
     * save.
     */
    var isProfileImageUpdateOrEdit: Boolean = false
    private lateinit var appUtil: AppUtil
    private lateinit var apiClient: ApiClient
    private lateinit var apiInterface: ApiInterface
    private lateinit var fireBaseHelper: FireBaseHelper
    private var appHelper: AppHelper? = null
    private lateinit var locationHelper: LocationHelper
    /**
     * Receives each raw lookup result, which may be null; countryName is updated only from
     * non-null values, so a failed lookup keeps the last known country.
     */
    private var holderCountryName: String? = null
    private var countryName: String? = null
    private lateinit var permissionsHelper: PermissionsHelper
    private lateinit var prefs: Prefs
    private lateinit var apiHelper: ApiHelper
    /**
     * Pre-incremented on every 403 retry and not reset anywhere in this class, so at most two
     * token refreshes run per activity instance.
     */
    private var callApiCounter = 0
    var arrayAdapter: ArrayAdapter<String>? = null

    //view Var//
    private lateinit var backImgEditProfileAct: ImageView
    private lateinit var pickImgImgBtnEditProfileAct: ImageButton
    private lateinit var profileImgImgEditProfileAct: ImageView
    private lateinit var manBtnEditProfileAct: Button
    private lateinit var womanBtnEditProfileAct: Button
    private lateinit var dateOfBirthDateBtnEditProfileAct: Button
    private lateinit var emailEdtEditProfileAct: EditText
    private lateinit var firstNameEdtEditProfileAct: EditText
    private lateinit var lastNameEdtEditProfileAct: EditText
    private lateinit var languageSpinnerEditProfileAct: Spinner
    private lateinit var countryTvEditProfileAct: TextView
    /**
     * Nullable unlike the other views, so onCreate accesses it with ?. in one branch and !! in the
     * other.
     */
    private var languageTvEditProfileAct: TextView? = null
    private lateinit var aboutMeEdtEditProfileAct: EditText
    private lateinit var saveBtnEditProfileAct: Button


    /**
     * Serves as both the storage-permission request code and the image-picker result code, so both
     * callbacks match on it.
     */
    private val PICK_IMAGE_EDIT_PROFILE: Int = 127
    /**
     * Holds countryName with a trailing space appended; validation checks this field rather than
     * countryName.
     */
    private var country: String = ""
    private var male: String = "Male"
    private var female: String = "Female"
    /**
     * Stays empty until a gender button is tapped or a stored profile is loaded, and
     * validationCheck rejects the empty value.
     */
    private var chosenGender: String = ""

    private var dob: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private lateinit var gender: String
    private var language: String? = null


    /**
     * Filled by a successful save response and then read by the delete, insert and contact tasks,
     * which only start after that assignment.
     */
    private var responseUserModel: SaveProfileResponseModel = SaveProfileResponseModel()


    /**
     * Holds the last picked birth date; setDatePicker opens the dialog relative to its current
     * fields.
     */
    private val myCalendar = Calendar.getInstance()

    /**
     * Writes the picked year, month and day into myCalendar, then renders them onto the date
     * button, which is where validationCheck later reads the birth date.
     */
    var date: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            updateLabel()
        }

    /**
     * Rebuilt by validationCheck, then updated with the uploaded file id and resent by the upload
     * callback and by the token retry.
     */
    var signInUserModel: UserProfileParamsModel = UserProfileParamsModel()
    /**
     * Replaced in onCreate by the FireBaseHelper token.
     */
    var deviceId: String = " "


    /**
     * Opens the screen in edit mode; without this extra, onCreate runs the first-time completion
     * flow.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, EditProfileActivity::class.java)
                    .putExtra("isEdit", true)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller must be bound to the view before setContentView, because the content view
        // is the view's rootView.
        controller = compositionRoot.editProfileViewController
        viewMvc = compositionRoot.viewManageFactory.getEditProfileViewMvc(null) as EditProfileView
        controller.bindView(viewMvc, this)
        setContentView(viewMvc.rootView)
        permissionsHelper = PermissionsHelper(this, this@EditProfileActivity)
        prefs = Prefs(this)
        fireBaseHelper = FireBaseHelper(this)
        appHelper = AppHelper(this)
        apiHelper = ApiHelper(this, this@EditProfileActivity)
        deviceId = fireBaseHelper.fireBaseToken
        locationHelper = LocationHelper(this, this@EditProfileActivity)
        appUtil = AppUtil()
        apiClient = ApiClient()
        // create() on a null client would throw here, so ApiClient.getClient() must return a
        // configured instance.
        apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)

        // Looks up the views before any code below touches them; itemsClick, the spinner setup and
        // the country label all depend on these lateinit fields.
        itemsDefinitions()

        // May return a country name at once, or null, in which case the code below falls back to a
        // lookup that needs no location.
        holderCountryName = locationHelper.askLocationPermissions()


        // True when the screen is opened to edit an existing profile
        intentData = intent.extras!!.getBoolean("isEdit", false)
        // intent.extras!! above means the screen has to be started with at least one extra, as
        // start() supplies.
        itemsClick()
        // The email is taken from preferences and the field is made read-only by disabling it and
        // removing its key listener.
        val emailId = sharedPreferencesUtil.getStringPreferences("UserEmailId")
        emailEdtEditProfileAct.text = Editable.Factory.getInstance().newEditable(emailId)
        emailEdtEditProfileAct.isEnabled = false
        emailEdtEditProfileAct.keyListener = null

        Timber.e("current Language => " + appUtil.getCurrentDeviceLocal())

        Timber.d("Language ==> " + LocaleHelper.getLanguage(this))

        // Fills the spinner from R.array.LanguageNames; position 1 is picked for a "fr" locale, so
        // that position depends on the order of the array.
        arrayAdapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.LanguageNames))
        languageSpinnerEditProfileAct.adapter = arrayAdapter
        languageSpinnerEditProfileAct.onItemSelectedListener = this
        if (LocaleHelper.getLanguage(this) == "fr") {
            languageTvEditProfileAct?.text = getString(R.string.french)
            languageSpinnerEditProfileAct.setSelection(1)
        } else {
            languageTvEditProfileAct!!.text = getString(R.string.english)
        }
        // The spinner is locked, so the language sent on save is the one picked here or by
        // getUserDetail.
        languageSpinnerEditProfileAct.isEnabled = false
        languageSpinnerEditProfileAct.isClickable = false


        // First-time completion: back is hidden and "isProfileUpdateScreen" is stored true until a
        // successful save sets it false.
        if (intentData == false) {
            backImgEditProfileAct.visibility = View.INVISIBLE
            sharedPreferencesUtil.setBooleanPreferences("isProfileUpdateScreen", true)
        } else if (intentData == true) {
            backImgEditProfileAct.visibility = View.VISIBLE
            // Loads the stored profile on a background task; the fields fill in later, in that
            // task's onPostExecute.
            getUserDetail()
        }

        // Uses the permission-based result when available; otherwise it asks the helper for a
        // country without location.
        if (holderCountryName != null) {
            Log.d("locationHelperGranted", "ALLGranted " + holderCountryName)
            countryName = holderCountryName!!
            if (countryName != null) {
                Log.d("locationHelperGranted", "Holder " + holderCountryName!!)
                countryTvEditProfileAct.text = countryName
            }
        } else {
            holderCountryName = locationHelper.countryNameWithoutLocation
            if (holderCountryName != null) {
                Log.d("location0", holderCountryName!!)
                countryName = holderCountryName!!
                if (countryName != null) {
                    countryTvEditProfileAct.text = countryName
                }
            }
        }
    }

    /**
     * Binds every view field by id; it has to run before itemsClick and any field access.
     */
    private fun itemsDefinitions() {
        backImgEditProfileAct = findViewById(R.id.backImgEditProfileAct)
        pickImgImgBtnEditProfileAct = findViewById(R.id.pickImgImgBtnEditProfileAct)
        profileImgImgEditProfileAct = findViewById(R.id.profileImgImgEditProfileAct)
        manBtnEditProfileAct = findViewById(R.id.manBtnEditProfileAct)
        womanBtnEditProfileAct = findViewById(R.id.womanBtnEditProfileAct)
        dateOfBirthDateBtnEditProfileAct = findViewById(R.id.dateOfBirthDateBtnEditProfileAct)
        emailEdtEditProfileAct = findViewById(R.id.emailEdtEditProfileAct)
        firstNameEdtEditProfileAct = findViewById(R.id.firstNameEdtEditProfileAct)
        lastNameEdtEditProfileAct = findViewById(R.id.lastNameEdtEditProfileAct)
        languageSpinnerEditProfileAct = findViewById(R.id.languageSpinnerEditProfileAct)
        languageTvEditProfileAct = findViewById(R.id.languageEdtEditProfileAct)
        countryTvEditProfileAct = findViewById(R.id.countryTvEditProfileAct)
        aboutMeEdtEditProfileAct = findViewById(R.id.aboutMeEdtEditProfileAct)
        saveBtnEditProfileAct = findViewById(R.id.saveBtnEditProfileAct)
    }


    /**
     * Routes taps on all seven clickable views to onClick.
     */
    private fun itemsClick() {
        backImgEditProfileAct.setOnClickListener(this)
        profileImgImgEditProfileAct.setOnClickListener(this)
        pickImgImgBtnEditProfileAct.setOnClickListener(this)
        manBtnEditProfileAct.setOnClickListener(this)
        womanBtnEditProfileAct.setOnClickListener(this)
        dateOfBirthDateBtnEditProfileAct.setOnClickListener(this)
        saveBtnEditProfileAct.setOnClickListener(this)
    }

    /**
     * when compares by View equality, so each branch matches the exact view instance stored in the
     * fields.
     */
    override fun onClick(view: View?) {
        when (view) {


            backImgEditProfileAct ->
                finish()
            // Both the picture and the pick button open the gallery only if storage permission is
            // already held; otherwise the picker opens later from onRequestPermissionsResult.
            profileImgImgEditProfileAct -> {
                if (permissionsHelper.checkReadStoragePermission(PICK_IMAGE_EDIT_PROFILE)) {
                    readStorageViaMediaStore()
                }
                return
            }
            pickImgImgBtnEditProfileAct -> {
                if (permissionsHelper.checkReadStoragePermission(PICK_IMAGE_EDIT_PROFILE)) {
                    readStorageViaMediaStore()
                }
                return
            }
            manBtnEditProfileAct -> {
                chosenGender = checkManOrWomanStatus(male)
            }
            womanBtnEditProfileAct -> {
                chosenGender = checkManOrWomanStatus(female)
            }
            dateOfBirthDateBtnEditProfileAct -> {
                setDatePicker()
            }
            saveBtnEditProfileAct -> {
                validationCheck()
            }
        }
    }

    /**
     * Highlights the chosen button, greys the other, and returns its argument so the caller can
     * store it; any other string changes no backgrounds.
     */
    private fun checkManOrWomanStatus(status: String): String {
        if (status == male) {
            manBtnEditProfileAct?.setBackgroundResource(R.drawable.chosen_yellow_rounded_edt_)
            womanBtnEditProfileAct?.setBackgroundResource(R.drawable.un_chosen_gray_rounded_edt_)
        } else if (status == female) {
            manBtnEditProfileAct?.setBackgroundResource(R.drawable.un_chosen_gray_rounded_edt_)
            womanBtnEditProfileAct?.setBackgroundResource(R.drawable.chosen_yellow_rounded_edt_)
        }
        return status
    }


    /**
     * Opens the dialog 18 years before the year held in myCalendar, so if it holds year Y the
     * dialog starts at Y − 18, with the same month and day.
     */
    private fun setDatePicker() {
        appUtil.hideKeyboard(this)
        val datePickerDialog: DatePickerDialog = DatePickerDialog(
            this,
            R.style.DialogTheme, date,
            myCalendar[Calendar.YEAR] - 18,
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH],
        )

        // Latest selectable birth date is 18 years before today
        val currentDate = Date()
        // Builds today minus 18 years in milliseconds, because DatePicker.maxDate takes epoch
        // millis.
        val ageDate = Calendar.getInstance()
        ageDate.setTime(currentDate)
        ageDate.add(Calendar.YEAR, -18)
        val year = ageDate.getTime().time
        datePickerDialog.datePicker.maxDate = year
        datePickerDialog.show()
    }

    /**
     * Renders day/month/year with Locale.US so the digits stay ASCII on any device locale; this
     * exact text becomes the dob sent to the server.
     */
    private fun updateLabel() {
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        dateOfBirthDateBtnEditProfileAct.text = sdf.format(myCalendar.time)
    }

    /**
     * Copies the form into fields, resolves the country, then checks in order gender, dob, first
     * name, email, country and about-me; the first empty one gets an error or a toast and nothing
     * is sent.
     */
    private fun validationCheck() {
        permissionsHelper.checkContactPermission(0)
        gender = chosenGender
        dob = dateOfBirthDateBtnEditProfileAct.text.toString()
        firstName = firstNameEdtEditProfileAct.text.toString()
        lastName = lastNameEdtEditProfileAct.text.toString()
        email = emailEdtEditProfileAct.text.toString()
        language = languageSpinnerEditProfileAct.selectedItem.toString()
        // Sets country to countryName plus a trailing space; when no name resolves, country keeps
        // its previous value, which starts empty and then fails validation.
        if (countryName != null) {
            countryTvEditProfileAct.text = countryName
            country = "$countryName "
        } else {
            holderCountryName = locationHelper.countryNameWithoutLocation
            if (holderCountryName != null) {
                Log.d("location0", holderCountryName!!)
                countryName = holderCountryName!!
                if (countryName != null) {
                    countryTvEditProfileAct.text = countryName
                    country = "$countryName "
                } else {
                    locationHelper.askLocationPermissions()
                }
            }
        }
        aboutMe = aboutMeEdtEditProfileAct.text.toString()


        // isNotEmpty() || isNotBlank() reduces to isNotEmpty(), so a value made only of spaces
        // passes each of these checks.
        if (gender.isNotEmpty() || gender.isNotBlank()) {
            if (gender != "") {
                if (dob!!.isNotEmpty() || dob!!.isNotBlank()) {
                    if (firstName!!.isNotEmpty() || firstName!!.isNotBlank()) {
                        if (email!!.isNotEmpty() || email!!.isNotBlank()) {
                            if (country.isNotEmpty() || country.isNotBlank()) {
                                if (aboutMe!!.isNotEmpty() || aboutMe!!.isNotBlank()) {
                                    // Last name is copied without any check, so an empty last name
                                    // is still sent.
                                    signInUserModel = UserProfileParamsModel()
                                    signInUserModel.id = sharedPreferencesUtil.getIntPreferences("id")
                                    signInUserModel.userName = email!!
                                    signInUserModel.email = email!!
                                    signInUserModel.first_name = firstName!!
                                    signInUserModel.last_name = lastName!!
                                    signInUserModel.gender = gender
                                    signInUserModel.dob = dob!!
                                    signInUserModel.language = language.toString()
                                    signInUserModel.country = country
                                    signInUserModel.biography = aboutMe!!
                                    val mediaIdModel: MediaIdModel = MediaIdModel()
                                    // image is 0 until an upload has returned an id, so a save
                                    // without a new upload sends file id 0.
                                    mediaIdModel.fileId = image
                                    signInUserModel.file = mediaIdModel
                                    Timber.d(signInUserModel.toString())
                                    // Three outcomes: a newly cropped picture is compressed and
                                    // uploaded before the save, a loaded stored picture saves
                                    // directly, and no picture only shows a toast.
                                    if (isProfileImageUpdate == true) {
                                        if (isProfileImageUpdateOrEdit == true) {
                                            // Compressor.compress is a suspending call, so it
                                            // needs a coroutine; the Main scope keeps the
                                            // following calls on the UI thread.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                imageProfileFile = Compressor.compress(
                                                    context = this@EditProfileActivity,
                                                    imageFile = imageProfileFile
                                                ) {
                                                    // Uses the library's default constraint set for
                                                    // compression.
                                                    default()
                                                }
                                                // The upload returns at once; callSaveProfileApi
                                                // runs from its success callback once the server
                                                // returns the new file id.
                                                callSaveProfileImageApi(imageProfileFile)
                                                // Runs alongside the upload and sends the same
                                                // compressed file to the mobicomkit UserService;
                                                // isSaveFile false skips writeFile.
                                                ProfilePictureUpload(
                                                    false, Uri.parse(imageProfileFile.absolutePath),
                                                    imageProfileFile, this@EditProfileActivity
                                                ).execute()
                                            }
                                        } else {
                                            callSaveProfileApi(signInUserModel)
                                        }
                                    }

                                    else

                                    {

                                        Toast.makeText(
                                            applicationContext,
                                            "Please select a profile image!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else aboutMeEdtEditProfileAct.error = "it's Required"
                            } else countryTvEditProfileAct.error = "it's Required"
                        } else emailEdtEditProfileAct.error = "it's Required"
                    } else firstNameEdtEditProfileAct.error = "it's Required"
                } else dateOfBirthDateBtnEditProfileAct.error = "it's Required"
            } else {
                Toast.makeText(applicationContext, "please select gender type", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(applicationContext, "please select gender type", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Sends the profile with a bearer token from preferences; success stores email, full name and
     * id, clears the completion flag and starts the delete-then-insert chain, while 403 asks for a
     * token refresh with code 2.
     */
    fun callSaveProfileApi(signInUserModel: UserProfileParamsModel) {
        val authToken =
            "Bearer ${sharedPreferencesUtil.getStringPreferences("token")}"
        val call: Call<SaveProfileResponseModel> = apiInterface.saveUserProfile(
            signInUserModel,
            authToken
        )
        appUtil.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        call.enqueue(object : Callback<SaveProfileResponseModel> {
            override fun onResponse(
                call: Call<SaveProfileResponseModel>,
                response: Response<SaveProfileResponseModel>,
            ) {
                Timber.d("${response.body()}")
                Timber.d(response.message().toString())
                if (response.isSuccessful) {
                    // body()!! requires a successful response to have a body; responseUserModel
                    // must be set before the database tasks below read it.
                    responseUserModel = response.body()!!
                    sharedPreferencesUtil.setStringPreferences(
                        "UserEmailId",
                        responseUserModel.details.email
                    )
                    // Stores the full name as first name, one space, last name.
                    sharedPreferencesUtil.setStringPreferences(
                        "USER_NAME",
                        responseUserModel.details.first_name + " " + responseUserModel.details
                            .last_name
                    )
                    sharedPreferencesUtil.setIntPreferences(
                        "id",
                        responseUserModel.details.id
                    )
                    sharedPreferencesUtil.setBooleanPreferences("isProfileUpdateScreen", false)
                    // Starts the local refresh chain; the progress dialog is hidden right after,
                    // before that chain finishes.
                    deleteAllDataFromDataBase()
                    appUtil.hideprogressAlertDialog(this@EditProfileActivity)


                } else {
                    appUtil.hideprogressAlertDialog(this@EditProfileActivity)
                    val errorMessage: String? =
                        response.errorBody()!!
                            .string()
                    // Only a 403 triggers a retry; any other error shows the server's text, or a
                    // generic message if that text is blank.
                    if (response.code() == 403) {
                        callGetTokenApi(2)
                    } else {
                        if (errorMessage!!.isNotEmpty() && errorMessage.isNotBlank()) {
                            Toast.makeText(
                                applicationContext,
                                "" + errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "" + resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d("${response.errorBody()}")
                    Timber.d(response.message().toString())

                }
            }

            // Network failure ends the request with a toast and no retry.
            override fun onFailure(call: Call<SaveProfileResponseModel>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@EditProfileActivity)
                Toast.makeText(
                    applicationContext,
                    "" + resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })

    }


    /**
     * Clears the user table on a background thread, then calls saveToRoomDatabase from
     * onPostExecute so the insert only starts after the delete.
     */
    private fun deleteAllDataFromDataBase() {
        class DeleteAllDataAsyncTask : AsyncTask<Void?, Void?, Void?>() {

            override fun doInBackground(vararg voids: Void?): Void? {
                DatabaseClient
                    .getInstance(this@EditProfileActivity)
                    .appDatabase.userDetailDao().deleteAble()
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                saveToRoomDatabase()
            }
        }

        val deleteAllDataAsyncTask = DeleteAllDataAsyncTask()
        deleteAllDataAsyncTask.execute()
    }

    /**
     * Stores the saved user locally and in preferences, then navigates according to intentData.
     */
    private fun saveToRoomDatabase() {
        class setUserDetailTask : AsyncTask<Void?, Void?, Void?>() {

            /**
             * Runs on the UI thread before the insert and starts a name-only update for the
             * mobicomkit user.
             */
            override fun onPreExecute() {
                // A blank name becomes "", so a first name "Ann" with a blank last name gives the
                // full name "Ann " from the template below.
                val firstName = if (!responseUserModel.details
                        .first_name.isBlank() && responseUserModel.details
                        .first_name.length > 0 && responseUserModel.details
                        .first_name != null
                ) responseUserModel.details
                    .first_name else ""

                val lastName = if (!responseUserModel.details
                        .last_name.isBlank() && responseUserModel.details
                        .last_name.length > 0 && responseUserModel.details
                        .last_name != null
                ) responseUserModel.details
                    .last_name else ""

                val contact = Contact()
                contact.fullName = "$firstName $lastName"

                // The contact constructor leaves fileUri null, so this task updates only the
                // display name.
                ProfilePictureUpload(contact, this@EditProfileActivity).execute()

                super.onPreExecute()
            }

            /**
             * Copies each response field into a new entity on a background thread and inserts it.
             */
            override fun doInBackground(vararg params: Void?): Void? {

                val userDetailEntity = UserDetailEntity()

                userDetailEntity.userId = responseUserModel.details.id
                userDetailEntity.userName = responseUserModel.details.userName
                userDetailEntity.first_name = responseUserModel.details.first_name
                userDetailEntity.last_name = responseUserModel.details.last_name
                userDetailEntity.gender = responseUserModel.details.gender
                userDetailEntity.dob = responseUserModel.details.dob
                userDetailEntity.phone_no = responseUserModel.details.phone_no
                userDetailEntity.language = responseUserModel.details.language
                userDetailEntity.country = responseUserModel.details.country
                // A missing file is stored as a single space; getUserDetail treats that blank
                // value as no picture.
                if (responseUserModel.details.file != null) userDetailEntity.file =
                    responseUserModel.details.file!!.fileName
                else userDetailEntity.file = " "
                userDetailEntity.biography = responseUserModel.details.biography

                 Timber.d(userDetailEntity.toString())

                // adding to database
                DatabaseClient.getInstance(this@EditProfileActivity)
                    .appDatabase
                    .userDetailDao()
                    .insert(userDetailEntity)
                return null
            }

            /**
             * Runs after the insert and stores verification, email, token and id from the
             * response, replacing the earlier token used for the call.
             */
            override fun onPostExecute(aVoid: Void?) {
                sharedPreferencesUtil.setBooleanPreferences(
                    "isVerified",
                    responseUserModel.details.verfied
                )
                sharedPreferencesUtil.setStringPreferences(
                    "UserEmailId",
                    responseUserModel.details.userName
                )
                sharedPreferencesUtil.setStringPreferences(
                    "token",
                    responseUserModel.details.token
                )
                sharedPreferencesUtil.setIntPreferences(
                    "id",
                    responseUserModel.details.id
                )
                // Edit mode returns to the caller; first-time completion opens the dashboard home
                // view.
                if (intentData == true)
                    finish()
                else if (intentData == false) {
                    sharedPreferencesUtil.setBooleanPreferences("isSocialRoomScreen", false)
                    val i = Intent(this@EditProfileActivity, DashboardActivity::class.java)
                        .putExtra("isDashboardHomeView", true)
                        .putExtra("isDashboardProfileView", false)
                    // NEW_TASK with CLEAR_TASK drops the back stack, so back from the dashboard
                    // does not return here.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    finish()
                }
            }

        }

        val setUserDetailTaskObj = setUserDetailTask()
        setUserDetailTaskObj.execute()
    }

    /**
     * Reads every stored user row in the background and fills the form from the first one.
     */
    private fun getUserDetail() {
        class GetUserDetail : AsyncTask<Void?, Void?, List<UserDetailEntity>>() {

            override fun doInBackground(vararg voids: Void?): List<UserDetailEntity> {
                val userDetailEntitylist =
                    DatabaseClient.getInstance(this@EditProfileActivity).appDatabase
                        .userDetailDao().getAllData()
                return userDetailEntitylist
            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity>) {
                super.onPostExecute(userDetailEntitylist)

                // Needs at least one stored row; an empty table throws IndexOutOfBoundsException
                // here.
                val userData = userDetailEntitylist[0]
                Timber.d(userDetailEntitylist.toString())

                dateOfBirthDateBtnEditProfileAct.text = userData.dob
                // The first-name and last-name fields show the stored names, and each is sent
                // back as its own field on save.
                firstNameEdtEditProfileAct.text = Editable.Factory.getInstance()
                    .newEditable(userData.first_name)
                lastNameEdtEditProfileAct.text = Editable.Factory.getInstance()
                    .newEditable(userData.last_name)
                emailEdtEditProfileAct.text = Editable.Factory.getInstance()
                    .newEditable(userData.userName)
                // For "English" the second setSelection overrides the first, leaving the spinner
                // on the adapter's position for "English".
                if (userData.language == "English") {
                    languageSpinnerEditProfileAct.setSelection(1)
                    languageSpinnerEditProfileAct.setSelection(arrayAdapter!!.getPosition("English"));

                } else if (userData.language == "French") {
                    languageSpinnerEditProfileAct.setSelection(arrayAdapter!!.getPosition("French"));
                }
                arrayAdapter!!.notifyDataSetChanged()
                countryTvEditProfileAct.text =
                    Editable.Factory.getInstance().newEditable(userData.country)
                aboutMeEdtEditProfileAct.text =
                    Editable.Factory.getInstance().newEditable(userData.biography)
                // Any stored gender other than "Male", including empty, selects the woman button.
                if (userData.gender == "Male") {
                    chosenGender = checkManOrWomanStatus(male)
                } else {
                    chosenGender = checkManOrWomanStatus(female)
                }

                // No stored picture shows the default image and leaves isProfileImageUpdate false,
                // so saving then needs a picked image.
                if (userData.file==null || userData.file!!.isBlank() || userData.file!!.length <= 0){

                    profileImgImgEditProfileAct?.visibility = View.VISIBLE
                    profileImgImgEditProfileAct?.setImageResource(R.drawable.default_user_profile)


                } else {

                    // A stored picture hides the pick button and is loaded by URL or path with a
                    // rounded transform.
                    pickImgImgBtnEditProfileAct?.visibility = View.INVISIBLE
                    profileImgImgEditProfileAct?.visibility = View.VISIBLE
                    Picasso.get()
                        .load(userData.file)
                        .fit().centerCrop()
                        .placeholder(R.drawable.default_user_profile)
                        .transform(RoundedTransformation(10, 0))
                        .into(profileImgImgEditProfileAct)
                    // A stored picture satisfies the picture check in validationCheck without a
                    // new upload.
                    isProfileImageUpdate = true

                }
            }
        }

        val gu = GetUserDetail()
        gu.execute()
    }

    override fun onStart() {
        super.onStart()
        // Forwards the lifecycle to the controller bound in onCreate.
        controller.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Forwards the lifecycle to the controller bound in onCreate.
        controller.onStop()
    }


    /**
     * Picks from the external images store. The result comes back under PICK_IMAGE_EDIT_PROFILE.
     */
    private fun readStorageViaMediaStore() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), PICK_IMAGE_EDIT_PROFILE
        );
    }

    /**
     * Opens the cropper on the picked image; its result comes back under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun cropRequest(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true)
            .start(this)
    }

    /**
     * Three separate checks on the request code: the gallery pick goes to cropping, a crop result
     * sets the picture, and code 303 reads the location result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_EDIT_PROFILE) {
            if (resultCode == RESULT_OK) {
                // An OK result without a data URI is treated like a cancel and shows the pick
                // button again.
                val selectedImageUri: Uri? = data?.data
                if (selectedImageUri != null) {
                    cropRequest(selectedImageUri)
                } else {
                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                    pickImgImgBtnEditProfileAct?.visibility = View.VISIBLE
                    profileImgImgEditProfileAct?.visibility = View.INVISIBLE
                }
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
                pickImgImgBtnEditProfileAct?.visibility = View.VISIBLE
                profileImgImgEditProfileAct?.visibility = View.INVISIBLE
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is parsed before resultCode is checked, so data must be readable by
            // the cropper even on cancel.
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                try {
                    // An IOException from reading the bitmap skips everything below, leaving the
                    // file and both flags unchanged.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, result.uri)
                    pickImgImgBtnEditProfileAct?.visibility = View.INVISIBLE
                    profileImgImgEditProfileAct?.visibility = View.VISIBLE

                    // If no rounded target is returned the preview is not drawn, but the file and
                    // flags are still set.
                    val bitmapTarget =
                        appUtil.getRoundedImageTarget(
                            this,
                            profileImgImgEditProfileAct,
                            20.0f
                        )
                    if (bitmapTarget != null) {
                        Glide.with(this)
                            .asBitmap().error(R.drawable.default_user_profile)
                            .load(bitmap)
                            .centerCrop()
                            .into(bitmapTarget)
                    }

                    val uRIPathHelper = URIPathHelper()
                    val path = uRIPathHelper.getPath(this, result.uri)

                    // The file path comes from the cropped URI and is what compression and upload
                    // read later.
                    imageProfileFile = File(path)
                    // Both flags are set so the next save takes the compress-and-upload path.
                    isProfileImageUpdate = true
                    isProfileImageUpdateOrEdit = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // No braces here, so the else below pairs with the resultCode check inside this if.
        if (requestCode == 303)
            if (resultCode == RESULT_OK) {
                Log.d("Location", "2")
                // An OK result reads the location helper's directions, falling back to the
                // location-free lookup when that returns null.
                holderCountryName = locationHelper.locationDirections
                if (holderCountryName != null) {
                    Log.d("location0", holderCountryName!!)
                    Log.d("locationHelperGranted", "ALLGranted" + holderCountryName!!)

                    countryName = holderCountryName!!
                    if (countryName != null) {
                        countryTvEditProfileAct.text = countryName
                    }
                } else {
                    holderCountryName = locationHelper.countryNameWithoutLocation
                    if (holderCountryName != null) {
                        Log.d("location0", holderCountryName!!)
                        countryName = holderCountryName!!
                        if (countryName != null) {
                            countryTvEditProfileAct.text = countryName
                        }
                    }
                }
            } else {
                // A non-OK result goes straight to the location-free country lookup.
                Log.d("location0", "Not Okay")
                holderCountryName = locationHelper.countryNameWithoutLocation
                if (holderCountryName != null) {
                    Log.d("location0", holderCountryName!!)
                    countryName = holderCountryName!!
                    if (countryName != null) {
                        countryTvEditProfileAct.text = countryName
                    }
                }
            }
    }


    /**
     * Code 127 handles storage for the picker, code 302 handles location, and any other code
     * refreshes the country without location.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PICK_IMAGE_EDIT_PROFILE) {
            // Only the first permission and grant are examined; a denial shows a toast and a grant
            // opens the picker.
            if (grantResults.size != 0 && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(
                        applicationContext,
                        "Please allow storage permission",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    readStorageViaMediaStore()
                }
            }
        }

        else if (requestCode == 302) {
            if (grantResults.size != 0) {

                // Reads grantResults[1], so a 302 result must carry at least two entries; both
                // have to be granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // The helper may return a country name here or null, which falls back to the
                    // location-free lookup.
                    holderCountryName = locationHelper.createGoogleLocationSettingAlertRequest()
                    if (holderCountryName != null) {
                        Log.d("locationHelperGranted", "Not EMPTY" + holderCountryName!!)

                        countryName = holderCountryName!!
                        if (countryName != null) {
                            countryTvEditProfileAct.text = countryName
                        }
                    } else {
                        Log.d("locationHelperGranted", "Not")
                        holderCountryName = locationHelper.countryNameWithoutLocation
                        if (holderCountryName != null) {
                            Log.d("location0", holderCountryName!!)
                            countryName = holderCountryName!!
                            if (countryName != null) {
                                countryTvEditProfileAct.text = countryName
                            }
                        }
                    }
                } else {
                    Log.d("locationHelperGranted", "Not")
                    holderCountryName = locationHelper.countryNameWithoutLocation
                    if (holderCountryName != null) {
                        Log.d("location0", holderCountryName!!)
                        countryName = holderCountryName!!
                        if (countryName != null) {
                            countryTvEditProfileAct.text = countryName
                        }
                    }
                }

            } else {
                Log.d("locationHelperGranted", "Not")
                holderCountryName = locationHelper.countryNameWithoutLocation
                if (holderCountryName != null) {
                    Log.d("location0", holderCountryName!!)
                    countryName = holderCountryName!!
                    if (countryName != null) {
                        countryTvEditProfileAct.text = countryName
                    }
                }
            }


        }
        else
        {
            // Also reached by request codes other than 127 and 302, which then only refresh the
            // country label.
            holderCountryName = locationHelper.countryNameWithoutLocation
            if (holderCountryName != null) {
                Log.d("location0", holderCountryName!!)
                countryName = holderCountryName!!
                if (countryName != null) {
                    countryTvEditProfileAct.text = countryName
                }
            }
        }
    }

    fun callSaveProfileImageApi(imageProfileFile: File) {
        val authToken =
            "Bearer ${sharedPreferencesUtil.getStringPreferences("token")}"
        val requestFile: RequestBody = RequestBody.create(
            "image/*".toMediaTypeOrNull(),
            imageProfileFile
        )
        // Integer division gives whole kilobytes, e.g. 150000 bytes logs 146.
        val fileSize = (imageProfileFile.length() / 1024).toString()
        Timber.e("FileSIZE==>" + fileSize.toInt())

        val body: MultipartBody.Part? = MultipartBody.Part.createFormData(
            "file",
            imageProfileFile.name.trim(), requestFile
        )
        val call: Call<ResponseBody> = apiInterface.uploadUserProfileImage(
            body,
            authToken
        )
        appUtil.showprogressAlertDialog(this, "Upload image please wait")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                if (response.isSuccessful) {
                    appUtil.hideprogressAlertDialog(this@EditProfileActivity)
                    // The body must be plain decimal integer text; anything else throws
                    // NumberFormatException.
                    image = response.body()!!.string().toInt()
                    Timber.d(response.body()!!.string())
                    val mediaIdModel: MediaIdModel = MediaIdModel()
                    mediaIdModel.fileId = image
                    signInUserModel.file = mediaIdModel
                    // The profile post is chained here, so it only starts after the server returns
                    // a file id.
                    callSaveProfileApi(signInUserModel)

                } else {
                    appUtil.hideprogressAlertDialog(this@EditProfileActivity)
                    // errorBody()!! means an unsuccessful response must carry an error body.
                    val errorMessage: String? = response.errorBody()!!.string()
                    if (response.code() == 403) {
                        callGetTokenApi(1)
                    } else {
                        if (errorMessage!!.isNotEmpty() && errorMessage.isNotBlank()) {
                            Toast.makeText(
                                applicationContext,
                                "" + errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "" + resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                }
            }

            // On failure the profile is not posted; the user has to save again.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.d(t)
                appUtil.hideprogressAlertDialog(this@EditProfileActivity)
                Toast.makeText(
                    applicationContext,
                    "" + resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
    }

    /**
     * Refreshes the token only when the network check passes, then replays the rejected call: code
     * 1 is the image upload, code 2 is the profile save.
     */
    fun callGetTokenApi(tokenApi: Int) {
        if (appHelper?.isNetworkAvailable(
                this@EditProfileActivity,
                "No Internet Connection",
                resources.getString(R.string.strErrorMsg),
                "Ok"
            ) == true
        ) {
            // The counter is shared by both codes; calls one and two refresh, the third and later
            // show an error, e.g. two 403s on upload use up both attempts.
            if (++callApiCounter < 3)

                apiHelper.getFreshTokenForUserModel(object : TokenCallBack {
                    override fun onTokenRefreshed() {
                        // Retry the request that was rejected with 403
                        if (tokenApi == 1) {
                            callSaveProfileImageApi(imageProfileFile)
                        } else if (tokenApi == 2) {
                            callSaveProfileApi(signInUserModel)
                        }
                    }
                })
            else {
                Log.d("tokenCallBack", "moreThan3")
                Toast.makeText(
                    applicationContext,
                    "" + resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

    /**
     * In edit mode back just closes; otherwise the default back handling runs.
     */
    override fun performBackAction() {
        if (intentData == true)
            finish()
        else {
            this.onBackPressed()
        }
    }

    /**
     * No handling needed: the spinner is disabled and its value is only read at save time.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }


    /**
     * Updates the mobicomkit user either with a file to upload or with a display name only,
     * depending on the constructor, and shows a progress dialog while it runs.
     */
    inner class ProfilePictureUpload : AsyncTask<Void?, Void?, Boolean> {
        var context: Context
        var status: String? = null
        var displayName: String? = null
        var userService: UserService
        var fileClientService: FileClientService
        var fileUri: Uri? = null
        var isSaveFile = false
        var file: File? = null

        /**
         * File mode: with fileUri and file set, doInBackground uploads the file and passes its URL
         * on.
         */
        constructor(isSaveFile: Boolean, fileUri: Uri?, file: File?, context: Context) {
            this.context = context
            this.fileUri = fileUri
            this.isSaveFile = isSaveFile
            this.file = file
            fileClientService = FileClientService(this@EditProfileActivity)

            userService = UserService.getInstance(context)
        }

        /**
         * Name mode: only status and display name are set, and fileUri stays null, so no upload
         * happens.
         */
        constructor(contact: Contact, context: Context) {
            this.context = context
            status = contact.status
            displayName = contact.fullName
            fileClientService = FileClientService(this@EditProfileActivity)
            userService = UserService.getInstance(context)

        }

        override fun onPreExecute() {
            super.onPreExecute()
            appUtil.showprogressAlertDialog(
                this@EditProfileActivity,
                resources.getString(R.string.please_wait)
            )
        }

        /**
         * Uploads the file when a URI is set, using the returned URL as the image link and the
         * local path as the thumbnail, then updates the display name and image link in one call.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            var uploadedFileUrl: String? = null
            var thumbnailUrl: String? = null
            try {
                if (fileUri != null) {
                    if (isSaveFile) {
                        fileClientService.writeFile(fileUri, file)
                    }
                    // file!! requires the file constructor to get a non-null file whenever fileUri
                    // is non-null.
                    uploadedFileUrl = fileClientService.uploadProfileImage(file!!.absolutePath)
                    thumbnailUrl = file!!.absolutePath
                }
                userService.updateDisplayNameORImageLink(
                    displayName, uploadedFileUrl,
                    thumbnailUrl, status, "",
                    null
                )

            } catch (e: Exception) {
                e.printStackTrace()
                Utils.printLog(
                    context,
                    EditProfileActivity::class.java.name,
                    "Exception"
                )
            }


            // Returns true whether or not the upload succeeded, and onPostExecute ignores the
            // value.
            return true
        }

        /**
         * Hides the progress dialog that onPreExecute showed.
         */
        override fun onPostExecute(aBoolean: Boolean?) {
            appUtil.hideprogressAlertDialog(this@EditProfileActivity)
        }

    }

}
