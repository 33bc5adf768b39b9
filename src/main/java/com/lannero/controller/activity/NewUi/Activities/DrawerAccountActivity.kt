/*
 * Runs the account settings screen: it shows the stored user name and country, lets the user
 * switch between English and French, opens the related account screens and deletes the account. At
 * start-up, onCreate binds the views, attaches the click handler, marks the current language and
 * starts a background read of the local user table that fills the labels later. Account deletion
 * calls the API first; on success, deleteAllData clears local tables and preferences, logs out of
 * Applozic and restarts at SignInActivity. The profile-save chain must run in order: the
 * saveProfile callback sets responseUserModel, then deleteAllDataFromDataBase clears the user
 * table, then saveToRoomDatabase inserts a row built from that response.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.listners.AlLogoutHandler
import com.lannero.R
import com.lannero.controller.activity.DashboardActivity
import com.lannero.controller.activity.DeleteRoomActivity
import com.lannero.controller.activity.FriendBlockListActivity
import com.lannero.controller.activity.FriendRequestTabActivity
import com.lannero.controller.activity.PostILikedActivity
import com.lannero.controller.activity.LanneRoActivity
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.esoapps.Helpers.ApiCallManagerHelper
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.ResponseCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.model.apiparamsmodel.UserProfileParamsModel
import com.lannero.model.apiresponsemodel.SaveProfileResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.LocaleHelper
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

import retrofit2.Response

import timber.log.Timber

/**
 * One onClick handles every registered row by comparing the clicked view's identity, and
 * onItemSelected switches the locale from a list position.
 */
class DrawerAccountActivity : LanneRoActivity(), AdapterView.OnItemSelectedListener,
    View.OnClickListener {
    private lateinit var backImgDrawerAccountAct: ImageView
    private lateinit var titleTvImgDrawerAccountAct: TextView
    private lateinit var languageRvDrawerAccountAct: RelativeLayout
    private lateinit var languageTvDrawerAccountAct: TextView
    private lateinit var countryRvDrawerAccountAct: RelativeLayout
    private lateinit var countryTvDrawerAccountAct: TextView
    private lateinit var mailRvDrawerAccountAct: RelativeLayout
    private lateinit var mailTvDrawerAccountAct: TextView
    private lateinit var postRvDrawerAccountAct: RelativeLayout
    private lateinit var deleteRoomRvDrawerAccountAct: RelativeLayout
    private lateinit var friendRequestRvDrawerAccountAct: RelativeLayout
    private lateinit var friendBlockRvDrawerAccountAct: RelativeLayout
    private lateinit var deleteAccountRvDrawerAccountAct: RelativeLayout

    private lateinit var appHelper: AppHelper
    private lateinit var prefs: Prefs
    /**
     * Starts as a single space and is replaced in onCreate with the value of
     * fireBaseHelper.fireBaseToken.
     */
    private var deviceId: String = " "
    private lateinit var apiCallManagerHelper: ApiCallManagerHelper
    private lateinit var fireBaseHelper: FireBaseHelper
    private lateinit var apiHelper: ApiHelper
    /**
     * Counts onItemSelected calls, so the first call can be skipped and only the second and later
     * ones change the locale.
     */
    private var check = 0
    /**
     * Index of the active language in R.array.LanguageNames, where 0 is English and 1 is French.
     * It sets the preselected item in the language dialog and is compared with the user's choice.
     */
    private var currentLanguage = 0
    private lateinit var apiClient: ApiClient
    private lateinit var apiInterface: ApiInterface
    /**
     * Holds a default entity until getUserDetail's background read replaces it with the first
     * stored row. checkCallSaveProfile reads its fields to build the request.
     */
    private var userDetailEntity = UserDetailEntity()

    private var callApiCounter = 0
    private lateinit var appUtil: AppUtil
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    /**
     * Set only when a saveProfile call succeeds; saveToRoomDatabase and its preference writes read
     * it afterwards, so that chain must start after the response has been stored.
     */
    private var responseUserModel = SaveProfileResponseModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawer_account)

        apiCallManagerHelper = ApiCallManagerHelper(this, this)
        prefs = Prefs(this)
        appHelper = AppHelper(this)
        fireBaseHelper = FireBaseHelper(this)
        apiHelper = ApiHelper(this, this)
        deviceId = fireBaseHelper.fireBaseToken
        appUtil = AppUtil()
        apiClient = ApiClient()
        // The !! throws if ApiClient has no client, so the screen fails right at creation instead
        // of on its first request.
        apiInterface = apiClient.client!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this@DrawerAccountActivity)

        // Views must be bound before listeners are attached and before any label is set, because
        // reading an unassigned lateinit field throws.
        itemsDefinitions()
        itemsClick()

        // This local val shadows the field of the same name, which is why the assignments below
        // use this.currentLanguage. For example, "fr" gives index 1 and the French label; any
        // other value, including "en", gives index 0.
        val currentLanguage = LocaleHelper.getLanguage(this@DrawerAccountActivity)
        if (currentLanguage == "fr") {
            this.currentLanguage = 1
            languageTvDrawerAccountAct.text = resources.getString(R.string.french)
        } else {
            languageTvDrawerAccountAct.text = resources.getString(R.string.english)
            this.currentLanguage = 0
        }

        // The read runs in the background, so the mail and country labels stay empty until its
        // onPostExecute runs.
        getUserDetail()


    }

    private fun itemsDefinitions() {
        backImgDrawerAccountAct = findViewById(R.id.backImgDrawerAccountAct)
        titleTvImgDrawerAccountAct = findViewById(R.id.titleTvImgDrawerAccountAct)
        languageRvDrawerAccountAct = findViewById(R.id.languageRvDrawerAccountAct)
        languageTvDrawerAccountAct = findViewById(R.id.languageTvDrawerAccountAct)
        countryRvDrawerAccountAct = findViewById(R.id.countryRvDrawerAccountAct)
        countryTvDrawerAccountAct = findViewById(R.id.countryTvDrawerAccountAct)
        mailRvDrawerAccountAct = findViewById(R.id.mailRvDrawerAccountAct)
        mailTvDrawerAccountAct = findViewById(R.id.mailTvDrawerAccountAct)
        postRvDrawerAccountAct = findViewById(R.id.postRvDrawerAccountAct)
        deleteRoomRvDrawerAccountAct = findViewById(R.id.deleteRoomRvDrawerAccountAct)
        friendRequestRvDrawerAccountAct = findViewById(R.id.friendRequestRvDrawerAccountAct)
        friendBlockRvDrawerAccountAct = findViewById(R.id.friendBlockRvDrawerAccountAct)
        deleteAccountRvDrawerAccountAct = findViewById(R.id.deleteAccountRvDrawerAccountAct)
    }

    /**
     * Only these rows get the shared listener, so taps on the title or the country row are not
     * handled by onClick.
     */
    private fun itemsClick() {
        backImgDrawerAccountAct.setOnClickListener(this)
        languageRvDrawerAccountAct.setOnClickListener(this)
        mailRvDrawerAccountAct.setOnClickListener(this)
        postRvDrawerAccountAct.setOnClickListener(this)
        deleteRoomRvDrawerAccountAct.setOnClickListener(this)
        friendRequestRvDrawerAccountAct.setOnClickListener(this)
        friendBlockRvDrawerAccountAct.setOnClickListener(this)
        deleteAccountRvDrawerAccountAct.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            // The === comparisons rely on each field holding the exact view instance that
            // findViewById returned in itemsDefinitions.
            v === backImgDrawerAccountAct -> {
                finish()
            }
            v === languageRvDrawerAccountAct -> {
                changeLanguage()
            }
            v === mailRvDrawerAccountAct -> {

            }
            v === postRvDrawerAccountAct -> {
                startActivity(PostILikedActivity.getIntent(this@DrawerAccountActivity))
            }
            v === deleteRoomRvDrawerAccountAct -> {
                val intent = Intent(this@DrawerAccountActivity, DeleteRoomActivity::class.java)
                startActivity(intent)
            }
            v === friendRequestRvDrawerAccountAct -> {
                val intent =
                    Intent(this@DrawerAccountActivity, FriendRequestTabActivity::class.java)
                startActivity(intent)
            }
            v === friendBlockRvDrawerAccountAct -> {
                val intent = Intent(this@DrawerAccountActivity, FriendBlockListActivity::class.java)
                startActivity(intent)
            }
            v === deleteAccountRvDrawerAccountAct -> {
                showDeleteDialog()
            }

        }
    }

    /**
     * Shows a single-choice dialog with the current language preselected. Tapping an item only
     * updates the preview label; the Change button reads the list's checked position, and Cancel
     * only closes the dialog.
     */
    private fun changeLanguage() {
        val arrayLanguage = resources.getStringArray(R.array.LanguageNames)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.language))
        builder.setSingleChoiceItems(arrayLanguage, currentLanguage) { dialog,
                                                                       position ->
            languageTvDrawerAccountAct.text = arrayLanguage[position]
        }
        builder.setNeutralButton(resources.getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }
        builder.setPositiveButton(
            resources.getString(R.string.change)
        ) { dialog, _ ->
            val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
            // A checked position of -1 means nothing is selected. Picking the active language does
            // nothing. For example, with currentLanguage 0, choosing position 1 opens the restart
            // prompt with 1.
            if (selectedPosition != -1) {
                if (selectedPosition != currentLanguage) {
                    showRestartDialog(selectedPosition)
                }
            }
            dialog.dismiss()
        }
        val dialog = builder.create()
        // Dialog buttons can be looked up only once the dialog has been shown, so the tint is
        // applied in the show listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    this@DrawerAccountActivity,
                    R.color.colorPrimary
                )
            )
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
                ContextCompat.getColor(
                    this@DrawerAccountActivity, R.color.colorPrimary
                )
            )
        }
        dialog.show()
    }

    /**
     * Asks for confirmation before switching. Ok stores "en" for position 0 and "fr" for any other
     * position, then restarts at DashboardActivity so the screens are built again with the new
     * locale.
     */
    private fun showRestartDialog(position: Int) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.switch_language))
        alertDialog.setMessage(resources.getString(R.string.changing_your_language))
        alertDialog.setPositiveButton("Ok") { _, _ ->
            if (position == 0) {
                LocaleHelper.setLocale(this@DrawerAccountActivity, "en")
            } else {
                LocaleHelper.setLocale(this@DrawerAccountActivity, "fr")
            }
            val intent = Intent(this@DrawerAccountActivity, DashboardActivity::class.java)
                .putExtra("isDashboardHomeView", true)
                .putExtra("isDashboardProfileView", false)
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so no
            // screen with the old language stays on the back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
        val dialogue = alertDialog.create()
        dialogue.setOnShowListener {
            dialogue.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        this@DrawerAccountActivity,
                        R.color.colorPrimary
                    )
                )
        }
        // The prompt has no cancel button and ignores taps outside it, so it closes only through
        // Ok or the back key.
        dialogue.setCanceledOnTouchOutside(false)
        dialogue.show()
    }

    /**
     * Builds a non-cancelable confirmation dialog from the dialog_alert layout. Delete starts the
     * API call and Cancel closes the dialog.
     */
    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this@DrawerAccountActivity, R.style.DeleteDialogTheme)
        builder.setCancelable(false)
        builder.setTitle(resources.getString(R.string.delete_my_account))
        val inflater = this@DrawerAccountActivity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_alert, null)
        builder.setView(dialogView)
        val s = SpannableString(this@DrawerAccountActivity.getText(R.string.delete_account))
        // Linkify turns email addresses in the message into link spans, and the LinkMovementMethod
        // set below is what makes those spans respond to taps.
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES)
        val message = dialogView.findViewById(R.id.message) as TextView
        message.text = s
        message.movementMethod = LinkMovementMethod.getInstance()
        message.setLinkTextColor(resources.getColor(R.color.colorPrimary))
        builder.setPositiveButton(
            "Delete"
        ) { _, _ ->
            deleteAccountApi()
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }
        builder.create()
        builder.show()
    }

    /**
     * On success, the response content is not inspected; any success leads straight to wiping
     * local data. On failure, the user only sees a toast.
     */
    private fun deleteAccountApi() {
        apiCallManagerHelper.deleteAccount(object : ResponseCallBack {
            override fun onApiResponse(respSuccess: Any?) {
                deleteAllData()
            }

            override fun onApiFailure(respFail: Any?) {
                // A null failure and any non-String failure show the generic message. A String
                // failure is shown as raw text only when ApiConsts.DEBUG is true; otherwise it
                // also gets the generic message.
                if (respFail == null) {
                    Toast.makeText(
                        LanneRoApplication
                            .getInstance(), resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (respFail is String && ApiConsts.DEBUG) {
                    Toast.makeText(
                        LanneRoApplication
                            .getInstance(), respFail,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    Toast.makeText(
                        LanneRoApplication
                            .getInstance(), resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        })
    }

    /**
     * Shows a progress dialog on the main thread and clears three local tables in the background.
     * onPostExecute then removes all preferences, asks Applozic to log out, hides the progress
     * dialog and restarts at SignInActivity with the task cleared.
     */
    fun deleteAllData() {
        class DeleteAllDataAsyncTask : AsyncTask<Void?, Void?, Void?>() {
            override fun onPreExecute() {
                appUtil.showprogressAlertDialog(
                    this@DrawerAccountActivity,
                    resources.getString(R.string.please_wait)
                )
                super.onPreExecute()
            }

            /**
             * The user, notification and phone-call detail DAOs each run deleteAble in turn on the
             * background thread, so no database work happens on the main thread.
             */
            override fun doInBackground(vararg p0: Void?): Void? {
                DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase.userDetailDao()
                    .deleteAble()
                DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase.notificationDetailDao()
                    .deleteAble()
                DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase.phoneCallDetailDao()
                    .deleteAble()
                return null
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                sharedPreferencesUtil.removeAllPreferences()
                // Both logout callbacks are empty, and navigation continues straight after this
                // call, so nothing waits for the logout to finish or checks whether it failed.
                Applozic.logoutUser(
                    this@DrawerAccountActivity,
                    object : AlLogoutHandler {
                        override fun onSuccess(context: Context) {
                        }

                        override fun onFailure(exception: Exception) {
                        }
                    })
                appUtil.hideprogressAlertDialog(this@DrawerAccountActivity)
                val intent =
                    Intent(this@DrawerAccountActivity, SignInActivity::class.java)
                // Clearing the task means back cannot return to any screen from the deleted
                // session.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
        DeleteAllDataAsyncTask().execute()
    }


    /**
     * Reads every stored user row in the background, then on the main thread shows the first row's
     * user name in the mail label and its country in the country label.
     */
    private fun getUserDetail() {
        class GetUserDetail : AsyncTask<Void?, Void?, List<UserDetailEntity>?>() {
            override fun doInBackground(vararg p0: Void?): List<UserDetailEntity>? {
                val appDatabase =
                    DatabaseClient.getInstance(this@DrawerAccountActivity)
                        .appDatabase
                return appDatabase.userDetailDao().getAllData()
            }

            override fun onPostExecute(userDetailEntitylist: List<UserDetailEntity>?) {
                super.onPostExecute(userDetailEntitylist)
                // This line needs a non-null list with at least one row; the !! and index 0 throw
                // otherwise. Only the first row is used, and it also replaces the userDetailEntity
                // field.
                userDetailEntity = userDetailEntitylist!![0]
                Timber.d(userDetailEntitylist.toString())
                // The user name is wrapped in an Editable before it is set as the label text.
                mailTvDrawerAccountAct.text =
                    Editable.Factory.getInstance().newEditable(userDetailEntity.userName)
                countryTvDrawerAccountAct.text = userDetailEntity.country
            }
        }
        GetUserDetail().execute()
    }

    /**
     * Ignores the first call (check becomes 1) and acts from the second call on. For example, on
     * the second call with position 0 it stores "en", and with any other position "fr". It then
     * opens DashboardActivity without clear-task flags and finishes this screen.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        check++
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
     * Builds a profile request from the loaded entity: the id comes from the "id" preference, the
     * email field is filled from userName, and the country comes from the text currently shown. It
     * shows a progress dialog and sends the request.
     */
    private fun checkCallSaveProfile() {
        val saveProfileParamModel = UserProfileParamsModel()
        saveProfileParamModel.id = sharedPreferencesUtil.getIntPreferences("id")
        saveProfileParamModel.userName = userDetailEntity.userName
        saveProfileParamModel.email = userDetailEntity.userName
        saveProfileParamModel.first_name = userDetailEntity.first_name
        saveProfileParamModel.last_name = userDetailEntity.last_name
        saveProfileParamModel.gender = userDetailEntity.gender
        saveProfileParamModel.dob = userDetailEntity.dob
        saveProfileParamModel.phone_no = userDetailEntity.phone_no
        saveProfileParamModel.country = countryTvDrawerAccountAct.text.toString()
        saveProfileParamModel.biography = userDetailEntity.biography
        Timber.d(saveProfileParamModel.toString())
        appUtil.showprogressAlertDialog(this@DrawerAccountActivity, resources.getString(R.string.please_wait))

        apiCallManagerHelper.saveProfile(saveProfileParamModel, object : ResponseCallBack {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is Response<*>) {
                    // body() is cast to SaveProfileResponseModel and stored in the field, so the
                    // database tasks started below can read it later.
                    responseUserModel = respSuccess.body() as SaveProfileResponseModel
                    sharedPreferencesUtil.setStringPreferences(
                        "UserEmailId",
                        responseUserModel.details.email
                    )
                    sharedPreferencesUtil.setIntPreferences("id", responseUserModel.details.id)
                    sharedPreferencesUtil.setBooleanPreferences("isProfileUpdateScreen", false)
                    // This starts the clear-then-insert chain. The progress dialog hidden on the
                    // next line is shown again by saveToRoomDatabase's own onPreExecute.
                    deleteAllDataFromDataBase()


                    appUtil.hideprogressAlertDialog(this@DrawerAccountActivity)
                }
            }

            // Any failure hides the progress dialog and shows the generic message, whatever the
            // failure value is.
            override fun onApiFailure(respFail: Any?) {
                appUtil.hideprogressAlertDialog(this@DrawerAccountActivity)
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                ).show()
            }

        })
    }

    /**
     * Runs deleteAble on the user-detail DAO in the background and starts saveToRoomDatabase only
     * in onPostExecute, so the insert always comes after the deletion.
     */
    private fun deleteAllDataFromDataBase() {
        class DeleteAllDataAsyncTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                DatabaseClient.getInstance(this@DrawerAccountActivity).appDatabase.userDetailDao()
                    .deleteAble()
                return null
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                saveToRoomDatabase()
            }
        }
        DeleteAllDataAsyncTask().execute()
    }

    /**
     * Copies the fields of responseUserModel.details into a new entity and inserts it in the
     * background. onPostExecute then writes the verified flag, user name, token and id to
     * preferences and hides the progress dialog.
     */
    private fun saveToRoomDatabase() {
        class SetUserDetailTask : AsyncTask<Void?, Void?, Void?>() {
            override fun onPreExecute() {
                appUtil.showprogressAlertDialog(
                    this@DrawerAccountActivity,
                    resources.getString(R.string.please_wait)
                )
                super.onPreExecute()
            }

            override fun doInBackground(vararg p0: Void?): Void? {
                // This local entity shadows the field, so the row being inserted is separate from
                // the one loaded by getUserDetail.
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


                // When the response has no file, a single space is stored instead of a file name.
                if (responseUserModel.details.file != null) {
                    userDetailEntity.file = responseUserModel.details.file!!.fileName
                } else {
                    userDetailEntity.file = " "
                }

                userDetailEntity.biography = responseUserModel.details.biography
                Timber.d(userDetailEntity.toString())
                val instance = DatabaseClient.getInstance(this@DrawerAccountActivity)
                val appDatabase = instance.appDatabase
                appDatabase.userDetailDao().insert(userDetailEntity)
                return null
            }

            override fun onPostExecute(result: Void?) {
                sharedPreferencesUtil.setBooleanPreferences(
                    "isVerified",
                    responseUserModel.details.verfied
                )
                // This overwrites the "UserEmailId" value that the saveProfile callback stored
                // from details.email; it now holds details.userName.
                sharedPreferencesUtil.setStringPreferences(
                    "UserEmailId",
                    responseUserModel.details.userName
                )
                sharedPreferencesUtil.setStringPreferences("token", responseUserModel.details.token)
                sharedPreferencesUtil.setIntPreferences("id", responseUserModel.details.id)
                appUtil.hideprogressAlertDialog(this@DrawerAccountActivity)
            }
        }
        SetUserDetailTask().execute()
    }
}
