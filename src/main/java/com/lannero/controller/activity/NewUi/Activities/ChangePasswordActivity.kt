/*
 * Lets the signed-in user change their password from three text fields. checkUserPasswordInput
 * validates the fields and compares the current password with values kept in Prefs. If they match,
 * callChangePasswordAPI sends the old and new passwords through
 * ApiCallManagerHelper.changePassword while a loading dialog is shown. On error code 0 it shows a
 * toast and a success dialog and saves the encrypted new password under "user_password". The
 * currentPassword and newPassword fields carry the validated input from the check to the request
 * and its callback.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.lannero.R
import com.lannero.esoapps.Helpers.ApiCallManagerHelper
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.ResponseCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.model.apiresponsemodel.ChangePasswordResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

/**
 * The activity is the one click listener for the back image, the update button and the
 * forgot-password text.
 */
class ChangePasswordActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var backImgChangePasswordAct: ImageView
    private lateinit var apiCallManagerHelper: ApiCallManagerHelper
    private lateinit var prefs: Prefs
    private lateinit var appUtil: AppUtil

    private lateinit var appHelper: AppHelper
    private lateinit var fireBaseHelper: FireBaseHelper
    private lateinit var apiHelper: ApiHelper
    private var callApiCounter = 0
    private var deviceId = " "
    private lateinit var apiClient: ApiClient
    private lateinit var apiInterface: ApiInterface
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    private lateinit var titleTvChangePasswordAct: TextView
    private lateinit var currentPasswordEdtChangePasswordAct: EditText
    private lateinit var newPasswordEdtChangePasswordAct: EditText
    private lateinit var confirmPasswordEdtChangePasswordAct: EditText
    private lateinit var updateBtnChangePasswordAct: Button
    private lateinit var forgetPasswordTVChangePasswordAct: TextView

    /**
     * Helpers are built first, then itemsDefinitions binds the lateinit views before itemsClick
     * uses them. Swapping those two calls would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        apiCallManagerHelper = ApiCallManagerHelper(this, this)
        prefs = Prefs(this)
        appHelper = AppHelper(this)
        fireBaseHelper = FireBaseHelper(this)
        apiHelper = ApiHelper(this, this)
        deviceId = fireBaseHelper.fireBaseToken
        appUtil = AppUtil()
        apiClient = ApiClient()
        val retrofitClient = apiClient.client
        // Builds the Retrofit proxy for ApiInterface from the client that ApiClient exposes.
        apiInterface = retrofitClient!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        itemsDefinitions()
        itemsClick()


    }

    private fun itemsDefinitions() {
        backImgChangePasswordAct = findViewById(R.id.backImgChangePasswordAct)
        titleTvChangePasswordAct = findViewById(R.id.titleTvChangePasswordAct)
        currentPasswordEdtChangePasswordAct = findViewById(R.id.currentPasswordEdtChangePasswordAct)
        newPasswordEdtChangePasswordAct = findViewById(R.id.newPasswordEdtChangePasswordAct)
        confirmPasswordEdtChangePasswordAct = findViewById(R.id.confirmPasswordEdtChangePasswordAct)
        updateBtnChangePasswordAct = findViewById(R.id.updateBtnChangePasswordAct)
        forgetPasswordTVChangePasswordAct = findViewById(R.id.forgetPasswordTVChangePasswordAct)

    }

    private fun itemsClick() {
        backImgChangePasswordAct.setOnClickListener(this)
        updateBtnChangePasswordAct.setOnClickListener(this)
        forgetPasswordTVChangePasswordAct.setOnClickListener(this)
    }

    /**
     * Matches the clicked view by equality against the bound views, so a click from any other view
     * does nothing.
     */
    override fun onClick(v: View?) {
        if (v == backImgChangePasswordAct) {
            finish()
        } else if (v == updateBtnChangePasswordAct) {
            checkUserPasswordInput()
        } else if (v == forgetPasswordTVChangePasswordAct) {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
    }

    /**
     * checkUserPasswordInput writes these fields, and callChangePasswordAPI and its callback read
     * them. The request body and the saved password therefore come from the last input that passed
     * validation.
     */
    private var currentPassword = ""
    private var newPassword = ""
    private var confirmPassword = ""
    /**
     * Checks the fields in a fixed order: new, then confirm, then the match between them, then
     * current. Only the first failure gets an error. Example: new "abc" and confirm "abd" mark a
     * mismatch, and the current field is not looked at.
     */
    private fun checkUserPasswordInput() {
        currentPassword = currentPasswordEdtChangePasswordAct.text.toString().trim()
        newPassword = newPasswordEdtChangePasswordAct.text.toString().trim()
        confirmPassword = confirmPasswordEdtChangePasswordAct.text.toString().trim()
        // The text was trimmed, so a field of only spaces is empty here and gets "Required".
        if (newPassword.isEmpty() && newPassword.isBlank()) {
            newPasswordEdtChangePasswordAct.setError("Required")
        } else if (confirmPassword.isEmpty() && confirmPassword.isBlank()) {
            confirmPasswordEdtChangePasswordAct.setError("Required")
        } else if (newPassword != confirmPassword) {
            newPasswordEdtChangePasswordAct.setError("")
            confirmPasswordEdtChangePasswordAct.setError("Password not match")
        } else if (newPassword == confirmPassword) {
            if (currentPassword.isEmpty() && currentPassword.isBlank()) {
                currentPasswordEdtChangePasswordAct.setError("Required")
            } else {
                // The current password may match either the stored password, kept encrypted, or
                // the encrypted value
                if (PasswordEncryptDecrypt.encrypt(currentPassword) == prefs.getAllStrings("user_password")) {
                    prefs.getAllStrings("user_password")

                    callChangePasswordAPI()
                } else if (currentPassword == prefs.getAllStrings("user_encrypted_password")) {
                    prefs.getAllStrings("user_encrypted_password")
                    callChangePasswordAPI()
                } else {
                    // Neither stored value matched, so no request is sent.
                    currentPasswordEdtChangePasswordAct.setError("Password not Correct!")
                }

            }
        }
    }

    /**
     * The dialog cannot be cancelled, so only its OK button closes it. OK also finishes the
     * activity and returns to the previous screen.
     */
    private fun showChangePasswordSuccessDialog() {
       val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.change_password_success_dialog)
        val okBtn = dialog.findViewById<Button>(R.id.okBtn)
        okBtn.setOnClickListener {
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * AppHelper gets the title, message and button text it shows when offline. If it reports no
     * network, neither the loading dialog nor the request is started.
     */
    private fun callChangePasswordAPI() {
        var isNetworkAvailable = false
        if (appHelper != null) {
            isNetworkAvailable = appHelper!!.isNetworkAvailable(
                this,
                "No Internet Connection",
                resources.getString(R.string.strErrorMsg),
                "Ok"
            )
        }

        if (isNetworkAvailable) {
            // The same model type carries both the request fields and the server's errorCode and
            // errorMessage.
            val changePasswordRequestModel = ChangePasswordResponseModel()
            changePasswordRequestModel.oldPassword = currentPassword
            changePasswordRequestModel.newPassword = newPassword
            // The loading dialog opened here is closed only by hideLoadingAlertDialog in the
            // callbacks below.
            appHelper.showLoadingAlertDialog(this, resources.getString(R.string.please_wait))

            apiCallManagerHelper!!.changePassword(
                changePasswordRequestModel,
                object : ResponseCallBack {
                    override fun onApiResponse(respSuccess: Any) {
                        // Only a ChangePasswordResponseModel is handled, and the loading dialog is
                        // hidden inside this branch.
                        if (respSuccess is ChangePasswordResponseModel) {
                            val changePasswordResponseModel = respSuccess
                            // Code 0 means success, and the server's message is shown as a toast.
                            // Code 2 shows its message too but keeps the screen open. Any other
                            // code only hides the loader.
                            if (changePasswordResponseModel!!.errorCode == 0) {
                                Toast.makeText(
                                    applicationContext,
                                    changePasswordResponseModel!!.errorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                               showChangePasswordSuccessDialog()
                                // Saving the encrypted new password means the next run of
                                // checkUserPasswordInput accepts it through its first branch.
                                prefs.setAllStrings(
                                    "user_password",
                                    PasswordEncryptDecrypt.encrypt(newPassword)
                                )
                            } else if (changePasswordResponseModel!!.errorCode == 2) {
                                Toast.makeText(
                                    applicationContext,
                                    changePasswordResponseModel!!.errorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            appHelper!!.hideLoadingAlertDialog(this@ChangePasswordActivity)
                        }
                    }

                    // On failure the loader is hidden with no message, and the user stays on the
                    // form to try again.
                    override fun onApiFailure(respFail: Any) {
                        appHelper!!.hideLoadingAlertDialog(this@ChangePasswordActivity)
                    }


                })


        }
    }

}
