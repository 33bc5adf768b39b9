/*
 * Account settings screen that shows the stored user's email, country and language, lets the user
 * switch between English and French and pick a country, opens related list screens, and deletes
 * the account. onCreate wires the views and listeners, then loads the first stored user row in the
 * background into userDetailEntity, which every later profile save starts from. Picking a country
 * sends a profile save with the stored bearer token. On the first 403 after a pick, the code reads
 * the location, requests a new token and retries the save once. A successful save replaces the
 * local user row and updates preferences, while deleting the account clears three tables and the
 * preferences, logs out of Applozic and returns to sign-in.
 */
package com.lannero.controller.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.listners.AlLogoutHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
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
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.ybs.countrypicker.CountryPicker
import com.ybs.countrypicker.CountryPickerListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Also acts as the spinner's selection listener, so spinnerLanguage reports its changes to
 * onItemSelected below.
 */
class DrawerAccountActivity : LanneRoActivity(), AdapterView.OnItemSelectedListener {
    lateinit var imgBack: ImageView
    lateinit var edtCountry: TextView
    lateinit var spinnerLanguage: Spinner
    var arrayAdapter: ArrayAdapter<String>? = null
    /**
     * Counts onItemSelected calls. Only calls after the first one change the language, so the
     * callback from the initial setSelection in onCreate is ignored.
     */
    var check = 0
    var picker: CountryPicker? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    lateinit var edtEmailAddress: TextView
    /**
     * Index into R.array.LanguageNames: 0 for English and 1 for French, set in onCreate from
     * LocaleHelper. The language dialog preselects it and does nothing when the same index is
     * chosen again.
     */
    var currentLanguage: Int = 0
    lateinit var postLikedRLayout: RelativeLayout
    lateinit var deleteRoomRLayout: RelativeLayout
    lateinit var friendRequestRLayout: RelativeLayout
    lateinit var friendblockRLayout: RelativeLayout
    var appUtil: AppUtil? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    lateinit var edtCountryLayout: LinearLayout
    lateinit var deleteAccount: TextView
    var isSpinnerLanguageClicked: Boolean = false
    /**
     * Empty entity until getUserDetail's onPostExecute replaces it with the first stored row.
     * checkCallSaveProfile copies most request fields from it.
     */
    var userDetailEntity: UserDetailEntity = UserDetailEntity()
    /**
     * Holds the body of the last successful profile save. saveToRoomDatabase and its onPostExecute
     * read details from it.
     */
    var responseUserModel: SaveProfileResponseModel? = SaveProfileResponseModel()
    /**
     * Limits the token refresh to one per country pick. It is reset in the picker listener and set
     * on the first 403, so a second 403 shows a message instead of looping.
     */
    private var isSaveProfileTokenRetried = false

    private var gpsTracker: Gps? = null
    /**
     * Filled in by the FCM token callback, which may arrive at any time after onCreate.
     * callGetTokenApi sends it only when it is non-blank, so the initial single space ("
     * ".isBlank() is true) is never sent.
     */
    var deviceId: String = " "

    private val PERMISSION_REQ_CODE = 31

    /**
     * Coordinates as strings, written by getLocation just before callGetTokenApi. That method
     * joins them as "lat/long", for example "48.8/2.3".
     */
    var latestLatitude: String = ""
    var latestLongtitude: String = ""

    /**
     * Sets up the whole screen. The FCM token request runs asynchronously, views are bound before
     * any listener uses them, and the user row is loaded last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawer_account)
        val mFirebaseInstanceId = FirebaseMessaging.getInstance()
        // On success the token is kept in deviceId and also saved under "deviceId" in
        // application-scoped preferences. On failure it is only logged, and deviceId keeps its
        // blank default.
        mFirebaseInstanceId.token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                if (!task.isSuccessful) {
                    Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                    return
                }
                deviceId = task.result.toString()
                val app = SharedPreferencesUtil(LanneRoApplication.getInstance())
                app.setStringPreferences("deviceId", deviceId)

                Timber.d("deviceId==> $deviceId")
            }
        })
        // These lateinit views must be bound here, before any listener or AsyncTask touches them.
        // Otherwise access throws UninitializedPropertyAccessException.
        edtCountry = findViewById(R.id.edtCountry)
        imgBack = findViewById(R.id.imgBack)
        spinnerLanguage = findViewById(R.id.spinnerLanguage)
        edtEmailAddress = findViewById(R.id.edtEmailAddress)
        postLikedRLayout = findViewById(R.id.postLikedRLayout)
        deleteRoomRLayout = findViewById(R.id.deleteRoomRLayout)
        friendRequestRLayout = findViewById(R.id.friendRequestRLayout)
        friendblockRLayout = findViewById(R.id.friendblockRLayout)
        edtCountryLayout = findViewById(R.id.edtCountryLayout)
        deleteAccount = findViewById(R.id.deleteAccount)

        appUtil = AppUtil()

        apiClient = ApiClient()
        // Retrofit service used by checkCallSaveProfile. callGetTokenApi builds its own separate
        // instance.
        apiInterface = apiClient!!.client!!.create<ApiInterface>(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this@DrawerAccountActivity)

        postLikedRLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(PostILikedActivity.getIntent(this@DrawerAccountActivity))

            }

        })

        // A locale code of "fr" maps to index 1. Any other code, including none, is treated as
        // English (index 0).
        if (LocaleHelper.getLanguage(this@DrawerAccountActivity) == "fr") {
            currentLanguage = 1
            val editLanguage = findViewById<TextView>(R.id.edtLanguage)
            editLanguage.setText(resources.getString(R.string.french))
        } else {
            val editLanguage = findViewById<TextView>(R.id.edtLanguage)
            editLanguage.setText(resources.getString(R.string.english))
            currentLanguage = 0
        }

        val l1 = findViewById<LinearLayout>(R.id.l_1)
        l1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val LanguageNames: Array<String> = resources.getStringArray(R.array.LanguageNames)
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@DrawerAccountActivity)
                builder.setTitle(resources.getString(R.string.language))

                // Choosing an item only changes the label text. Nothing is applied until Change is
                // pressed.
                builder.setSingleChoiceItems(LanguageNames, currentLanguage,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, i: Int) {
                            val editLanguage = findViewById<TextView>(R.id.edtLanguage)
                            editLanguage.setText(LanguageNames[i])
                        }
                    })

                builder.setNeutralButton(resources.getString(R.string.cancel),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            di.cancel()
                        }
                    })

                builder.setPositiveButton(resources.getString(R.string.change),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // Reads the checked row from the dialog's list, where -1 means nothing
                            // is checked. Example: with currentLanguage 0, checking French gives
                            // 1, so showRestartDialog(1) runs; checking English again only
                            // dismisses the dialog.
                            val alert: AlertDialog = di as AlertDialog
                            val listView: ListView = alert.getListView()
                            val checkedItemPosition = listView.checkedItemPosition

                            if (checkedItemPosition != -1 && checkedItemPosition != currentLanguage) {
                                showRestartDialog(checkedItemPosition)
                            }

                            di.dismiss()
                        }
                    })

                val dialog = builder.create()
                // Button colours are set in OnShowListener because AlertDialog.getButton returns
                // the buttons only once the dialog has been shown.
                dialog.setOnShowListener(object : DialogInterface.OnShowListener {
                    override fun onShow(dialogInterface: DialogInterface) {

                        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(ContextCompat.getColor(this@DrawerAccountActivity, R.color.colorPrimary))
                        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                            .setTextColor(ContextCompat.getColor(this@DrawerAccountActivity, R.color.colorPrimary))
                    }
                })
                dialog.show()
            }
        })
        deleteAccount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDeleteDialog()
            }
        })

        deleteRoomRLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val i: Intent = Intent(this@DrawerAccountActivity, DeleteRoomActivity::class.java)
                startActivity(i)
            }
        })

        friendRequestRLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val i: Intent = Intent(this@DrawerAccountActivity, FriendRequestTabActivity::class.java)
                startActivity(i)
            }

        })

        friendblockRLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val i: Intent = Intent(this@DrawerAccountActivity, FriendBlockListActivity::class.java)
                startActivity(i)
            }

        })
        imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Uses the same LanguageNames array as the dialog, so spinner positions match the dialog
        // indices (0 English, 1 French).
        arrayAdapter =
            ArrayAdapter(this@DrawerAccountActivity, R.layout.textview_layout, resources.getStringArray(R.array.LanguageNames))

        spinnerLanguage.setAdapter(arrayAdapter)
        spinnerLanguage.setOnItemSelectedListener(this)

        // Mirrors the current locale. The resulting first onItemSelected call is swallowed by the
        // check counter.
        if (LocaleHelper.getLanguage(this@DrawerAccountActivity) == "fr") {
            spinnerLanguage.setSelection(1)
        } else {
            spinnerLanguage.setSelection(0)
        }

        edtCountryLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openCountryPicker()
            }
        })

        // Loads the user row asynchronously. Profile saves build their request from this row, so
        // they rely on this load having finished.
        getUserDetail()
    }

    /**
     * Non-cancellable confirmation dialog. Email addresses in the message are linkified and made
     * tappable by LinkMovementMethod. Delete starts deleteAccountApi, and Cancel only closes the
     * dialog.
     */
    private fun showDeleteDialog() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.DeleteDialogTheme)
        builder.setCancelable(false)
        builder.setTitle(resources.getString(R.string.delete_my_account))
        val inflater: LayoutInflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_alert, null)
        builder.setView(dialogView)
        val spanText: Spannable = SpannableString(getText(R.string.delete_account))
        Linkify.addLinks(spanText, Linkify.EMAIL_ADDRESSES)
        var message: TextView = dialogView.findViewById(R.id.message)
        message.setText(spanText)
        message.setMovementMethod(LinkMovementMethod.getInstance())
        message.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton(
            "Delete",
            object : DialogInterface.OnClickListener {
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    deleteAccountApi()
                }
            })
        builder.setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog?.cancel()
            }
        }).create()
        builder.show()

    }

    /**
     * Asks the server to delete the account. Local data is wiped only after a success response. A
     * String failure message is shown only when ApiConsts.DEBUG is set; a null or any other
     * failure shows the generic error.
     */
    private fun deleteAccountApi() {
        val apiCallManage = ApiCallManage(this@DrawerAccountActivity)
        apiCallManage.deleteAccount(object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                deleteAllData()

            }

            override fun onApiFailure(respFail: Any?) {
                if (respFail == null) {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        })
    }

    /**
     * Local wipe after server deletion. onPreExecute shows progress on the UI thread,
     * doInBackground clears the user, notification and phone-call tables off the main thread, and
     * onPostExecute finishes the logout on the UI thread.
     */
    fun deleteAllData() {
        class deleteAllDataAsyncTask() : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val db = DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase
                db.userDetailDao().deleteAble()

                val db1 = DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase
                db1.notificationDetailDao().deleteAble()

                val db2 = DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase
                db2.phoneCallDetailDao().deleteAble()
                return null


            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                // Preferences are cleared only after the table deletes have completed in
                // doInBackground.
                sharedPreferencesUtil!!.removeAllPreferences()
                // Both handlers are empty, so navigation to sign-in goes ahead without waiting
                // for, or reacting to, the Applozic logout result.
                Applozic.logoutUser(this@DrawerAccountActivity, object : AlLogoutHandler {
                    override fun onSuccess(context: Context?) {
                    }

                    override fun onFailure(exception: java.lang.Exception?) {
                    }

                })
                appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity)
                val intent: Intent = Intent(this@DrawerAccountActivity, SignInActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the existing back stack, so Back from
                // sign-in cannot return to screens of the deleted account.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()


            }

            override fun onPreExecute() {
                appUtil!!.showprogressAlertDialog(this@DrawerAccountActivity, resources.getString(R.string.please_wait))
                super.onPreExecute()
            }
        }

        val st = deleteAllDataAsyncTask()
        st.execute()
    }

    /**
     * Confirms a language switch picked in the dialog. Position 0 sets "en" and any other position
     * sets "fr". It then restarts DashboardActivity on its home view as a fresh task, so every
     * screen is rebuilt in the new locale.
     */
    fun showRestartDialog(position: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        builder.setTitle(resources.getString(R.string.switch_language))
        builder.setMessage(resources.getString(R.string.changing_your_language))

        builder.setPositiveButton("Ok", object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                if (position == 0) {
                    LocaleHelper.setLocale(this@DrawerAccountActivity, "en")
                } else {
                    LocaleHelper.setLocale(this@DrawerAccountActivity, "fr")
                }

                val intent: Intent = Intent(this@DrawerAccountActivity, DashboardActivity::class.java)
                    .putExtra("isDashboardHomeView", true)
                    .putExtra("isDashboardProfileView", false)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }

        })
        val alert = builder.create()
        alert.setOnShowListener(DialogInterface.OnShowListener {
            alert.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        this@DrawerAccountActivity,
                        R.color.colorPrimary
                    )
                )
        })
        // Ok is the only button and tapping outside does not close the dialog, so the switch is
        // confirmed or dismissed with Back.
        alert.setCanceledOnTouchOutside(false)
        alert.show()

    }

    /**
     * A new picker is created on each open. On selection, the first callback argument goes into
     * edtCountry, the retry flag is reset, the profile save starts at once and the picker closes.
     */
    fun openCountryPicker() {

        picker = CountryPicker.newInstance("Select Country")
        picker!!.setListener(object : CountryPickerListener {
            override fun onSelectCountry(p0: String?, p1: String?, p2: String?, p3: Int) {
                edtCountry.setText(p0)
                isSaveProfileTokenRetried = false
                checkCallSaveProfile()
                picker!!.dismiss()
            }
        })
        picker!!.show(supportFragmentManager, "COUNTRY_PICKER")
    }

    /**
     * Reads all user rows off the main thread and keeps only index 0. An empty table makes the [0]
     * access throw.
     */
    private fun getUserDetail() {
        class GetUserDetail : AsyncTask<Void, Void, List<UserDetailEntity>>() {
            override fun doInBackground(vararg p0: Void?): List<UserDetailEntity> {
                val db = DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase
                return db.userDetailDao().getAllData()
            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity>?) {
                super.onPostExecute(userDetailEntitylist)
                userDetailEntity = userDetailEntitylist!![0]
                Timber.d(userDetailEntitylist.toString())
                edtEmailAddress.setText(Editable.Factory.getInstance().newEditable(userDetailEntity.userName))

                // The stored language is a display name, so the spinner position is looked up in
                // the adapter. For example, "French" maps to position 1.
                if (userDetailEntity.language == "English") {

                    spinnerLanguage.setSelection(1)
                    spinnerLanguage.setSelection(arrayAdapter!!.getPosition("English"))


                } else if (userDetailEntity.language == "French") {

                    spinnerLanguage.setSelection(arrayAdapter!!.getPosition("French"))

                }
                arrayAdapter!!.notifyDataSetChanged()
                // Shows the stored country until a new pick overwrites it.
                edtCountry.setText(userDetailEntity.country)
            }
        }

        val gb = GetUserDetail()
        gb.execute()
    }

    /**
     * Spinner callback. The first call only raises check to 1. A later pick, for example French at
     * position 1, raises it to 2, sets locale "fr" and opens the dashboard home view, without the
     * task-clearing flags that showRestartDialog uses.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        check += 1

        if (check > 1) {
            if (position == 0) {
                LocaleHelper.setLocale(this@DrawerAccountActivity, "en")
            } else {
                LocaleHelper.setLocale(this@DrawerAccountActivity, "fr")
            }

            startActivity(
                Intent(this@DrawerAccountActivity, DashboardActivity::class.java)
                    .putExtra("isDashboardHomeView", true)
                    .putExtra("isDashboardProfileView", false)
            )
            finish()

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Builds the profile request from the cached user row, replacing only language (from the
     * spinner) and country (from the text field). The id comes from preferences, and the email
     * field reuses userName. The request is sent with "Bearer " plus the stored token.
     */
    private fun checkCallSaveProfile() {

        val userProfileParamsModel = UserProfileParamsModel()
        userProfileParamsModel.id = sharedPreferencesUtil!!.getIntPreferences("id")
        userProfileParamsModel.userName = userDetailEntity.userName
        userProfileParamsModel.email = userDetailEntity.userName
        userProfileParamsModel.first_name = userDetailEntity.first_name
        userProfileParamsModel.last_name = userDetailEntity.last_name
        userProfileParamsModel.gender = userDetailEntity.gender
        userProfileParamsModel.dob = userDetailEntity.dob
        userProfileParamsModel.phone_no = userDetailEntity.phone_no
        userProfileParamsModel.language = spinnerLanguage.selectedItem.toString()
        userProfileParamsModel.country = edtCountry.text.toString()
        userProfileParamsModel.biography = userDetailEntity.biography
        Timber.d(userProfileParamsModel.toString())

        val call = apiInterface!!.saveUserProfile(
            userProfileParamsModel,
            "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        )
        // The progress dialog is shown before enqueueing and hidden in every callback path.
        appUtil!!.showprogressAlertDialog(this@DrawerAccountActivity, resources.getString(R.string.please_wait))
        call.enqueue(object : Callback<SaveProfileResponseModel> {
            override fun onResponse(call: Call<SaveProfileResponseModel>, response: Response<SaveProfileResponseModel>) {
                appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity);
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())

                // On success, email and id are stored and isProfileUpdateScreen is cleared. The
                // local row is then replaced through deleteAllDataFromDataBase, which chains to
                // saveToRoomDatabase.
                if (response.isSuccessful) {
                    responseUserModel = response.body()
                    sharedPreferencesUtil!!.setStringPreferences("UserEmailId", responseUserModel!!.details.email)
                    sharedPreferencesUtil!!.setIntPreferences("id", responseUserModel!!.details.id)
                    sharedPreferencesUtil!!.setBooleanPreferences("isProfileUpdateScreen", false)

                    deleteAllDataFromDataBase()

                } else {
                    appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity);
                    val data = response.errorBody()!!.string()
                    // The first 403 after a pick sets the flag and refreshes the token through
                    // getLocation(2), which leads back to this method. A second 403 falls through
                    // to the message branch.
                    if (response.code().toString().equals("403") && !isSaveProfileTokenRetried) {
                        isSaveProfileTokenRetried = true
                        getLocation(2);
                    } else {
                        // A whitespace-only body such as "  " fails the isBlank test and shows the
                        // generic error instead.
                        if (data.length > 0 && !data.isBlank()) {
                            Toast.makeText(applicationContext, data, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }


                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.errorBody().toString())
                    Timber.d(response.message().toString())
                }
                appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity)
            }

            // Network or parsing failure: progress is hidden and a generic error is shown, with no
            // retry.
            override fun onFailure(call: Call<SaveProfileResponseModel>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity)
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
     * Requests a new JWT. Argument 2 means the profile save is retried after the token is stored;
     * any other value only stores the token.
     */
    fun callGetTokenApi(i: Int) {
        appUtil!!.showprogressAlertDialog(this@DrawerAccountActivity, "Please wait..")

        // A local preferences instance that shadows the field of the same name. All reads and
        // writes in this method go through it.
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val usermodel = UserModel()
        // The !! operator throws if the "UserEmailId" preference is null.
        usermodel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        var decrypted: String
        try {
            // Decrypts the stored password. If decryption throws, the request goes out with an
            // empty password.
            decrypted = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            decrypted = ""
            e.printStackTrace()
        }

        usermodel.password = decrypted
        if (deviceId.length > 0 && !(deviceId.isBlank())) {
            usermodel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat " + latestLatitude + "longg " + latestLongtitude)

        usermodel.appVersion = "2.1.21"
        usermodel.platform = resources.getString(R.string.platform)
        usermodel.deviceName = Build.MODEL
        usermodel.deviceVersion = Build.VERSION.RELEASE
        // Coordinates set by getLocation. If they were never set, this yields just "/".
        usermodel.location = "" + latestLatitude + "/" + latestLongtitude

        val apiClient = ApiClient()
        val apiInterface = apiClient.client!!.create(ApiInterface::class.java)
        var newToken: String? = ""
        val callGetToken = apiInterface.getToken(usermodel)
        callGetToken.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(call: Call<TokenResponseModel?>, response: Response<TokenResponseModel?>) {

                // Both checks must pass, so a successful 201 response is still treated as an error
                // here.
                if (response.isSuccessful() && response.code() == 200) {
                    val data = response.body()!!
                    newToken = data.jwt
                    // The new token overwrites "token" before the retry, so checkCallSaveProfile
                    // reads it in its Authorization header. The retry flag stays true, so this
                    // path runs at most once per country pick.
                    sharedPreferencesUtil.setStringPreferences("token", newToken!!)
                    appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity)
                    if (i == 2) {
                        checkCallSaveProfile()
                    }


                } else {
                    appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity)
                    // Shows the status code together with the errorBody object's string form, not
                    // the text of the body.
                    Toast.makeText(
                        this@DrawerAccountActivity,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity)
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
     * A new Gps instance is created on each call. When location is unavailable, only the settings
     * alert is shown and no token request is made, so a pending profile save is not retried.
     */
    fun getLocation(i: Int) {
        gpsTracker = Gps(this)
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.latitude
            val longtitude = gpsTracker!!.longitude
            latestLatitude = latitude.toString()
            latestLongtitude = longtitude.toString()

            Timber.i("get my location called")
            Timber.i("lat " + latestLatitude + "longg " + latestLongtitude)
            callGetTokenApi(i)
        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /**
     * Removes the old user rows off the main thread and only afterwards starts saveToRoomDatabase.
     * Doing it in the other order would delete the row just inserted.
     */
    private fun deleteAllDataFromDataBase() {
        class deleteAllDataAsyncTask() : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val db = DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase
                db.userDetailDao().deleteAble()
                return null
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                saveToRoomDatabase()
            }
        }

        val st = deleteAllDataAsyncTask()
        st.execute()
    }

    /**
     * Copies the saved profile from responseUserModel into a new entity and inserts it off the
     * main thread. It then updates preferences on the UI thread and hides the progress dialog.
     */
    private fun saveToRoomDatabase() {
        class setUserDetailTask : AsyncTask<Void?, Void?, Void?>() {
            override fun onPreExecute() {
                appUtil!!.showprogressAlertDialog(this@DrawerAccountActivity, resources.getString(R.string.please_wait))

                super.onPreExecute()
            }

            protected override fun doInBackground(vararg params: Void?): Void? {
                val userDeetailEntity = UserDetailEntity()
                userDeetailEntity.userId = responseUserModel!!.details.id
                userDeetailEntity.userName = responseUserModel!!.details.userName
                userDeetailEntity.first_name = responseUserModel!!.details.first_name
                userDeetailEntity.last_name = responseUserModel!!.details.last_name
                userDeetailEntity.gender = responseUserModel!!.details.gender
                userDeetailEntity.dob = responseUserModel!!.details.dob
                userDeetailEntity.phone_no = responseUserModel!!.details.phone_no
                userDeetailEntity.language = responseUserModel!!.details.language
                userDeetailEntity.country = responseUserModel!!.details.country
                // A null file is stored as a single space, never as null. Otherwise the media's
                // fileName is kept.
                if (responseUserModel!!.details.file !== null) {
                    val file: MediaIdModel = responseUserModel!!.details.file!!
                    userDeetailEntity.file = file.fileName
                } else {
                    userDeetailEntity.file = " "
                }
                userDeetailEntity.biography = responseUserModel!!.details.biography

                Timber.d(userDeetailEntity.toString())
                val db = DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase

                //adding to database
                db.userDetailDao().insert(userDeetailEntity)
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                // "token" is replaced with the token returned by the save response, and
                // verification status, email and id are refreshed from the same details.
                sharedPreferencesUtil!!.setBooleanPreferences("isVerified", responseUserModel!!.details.verfied)
                sharedPreferencesUtil!!.setStringPreferences("UserEmailId", responseUserModel!!.details.userName)
                sharedPreferencesUtil!!.setStringPreferences("token", responseUserModel!!.details.token)
                sharedPreferencesUtil!!.setIntPreferences("id", responseUserModel!!.details.id)


                appUtil!!.hideprogressAlertDialog(this@DrawerAccountActivity)
            }
        }

        val st = setUserDetailTask()
        st.execute()
    }


}
