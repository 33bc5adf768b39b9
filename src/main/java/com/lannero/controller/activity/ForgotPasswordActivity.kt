/*
 * Runs a two-step password reset. The user enters an email, which is checked and sent to the
 * forgotPassword endpoint. A successful reply opens a non-cancelable dialog where the emailed code
 * is entered and sent, with the same email, to forgetpasswordVerify. Both requests use the
 * apiInterface and appUtil created in onCreate, so onCreate must run before either request. Each
 * request shows a progress dialog before it is enqueued and hides it in both callbacks. Errors
 * appear as toasts, built from the parsed error body or from a generic message.
 */
package com.lannero.controller.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.model.ForgotPasswordResponseModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ForgotPasswordActivity : AppCompatActivity() {
    /**
     * These fields stay null until onCreate assigns them, and every later use dereferences them
     * with !!.
     */
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var appUtil: AppUtil? = null
    var backImg: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        backImg = findViewById(R.id.backImg)
        appUtil = AppUtil()
        apiClient = ApiClient()
        // Builds the Retrofit service from the client; the !! throws if getClient returns null.
        apiInterface = apiClient?.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        backImg!!.setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.resetPassword).setOnClickListener {
            // The trimmed email is used for the empty check and for the request, while the format
            // check reads the field's text again.
            val email: String = findViewById<TextInputEditText>(R.id.emailId).text.toString()
            // A whitespace-only entry such as "  " trims to empty, so it gets the prompt instead
            // of the format check.
            if (email.trim().isNullOrEmpty()!!) {
                Toast.makeText(applicationContext, "Please provide your email!", Toast.LENGTH_SHORT).show()
            } else if (!appUtil!!.isValidEmail(findViewById<TextInputEditText>(R.id.emailId).text.toString())) {
                Toast.makeText(applicationContext, "Invalid email address", Toast.LENGTH_SHORT).show()
            } else {
                callForgotPasswordAPI(email.trim())
            }
        }
    }

    /**
     * OTP verification for changing password process.
     */
    private fun showVerificationCodeDialog(email: String) {
        // The email from the first step is kept here so the verify call pairs the code with the
        // same address.
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, it closes only through the dismiss call on a
        // successful verification, or when the activity finishes.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.activity_forgot_password_otp)
        val buttonContinue = dialog.findViewById(R.id.continueBtn) as Button
        val verificationcode = dialog.findViewById(R.id.verificationcode) as EditText

        buttonContinue.setOnClickListener {
            // An empty field sets an inline error on the input and sends no request.
            if (verificationcode.text.isNullOrEmpty() && verificationcode.text.isNullOrBlank()) {
                verificationcode.error = getString(R.string.please_provide_code)
            } else {
                // The dialog is passed along so the success callback can dismiss it before the
                // activity finishes.
                callForgotPasswordVerifyAPI(email, verificationcode.text.toString().trim(), dialog)
            }
        }
        dialog.show()
    }

    /**
     * call API to verify the OTP sent on email
     */
    private fun callForgotPasswordVerifyAPI(email: String, code: String, dialog: Dialog) {
        // With no network, an error dialog is shown and neither the request nor the progress
        // dialog is started.
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this, getString(R.string.strErrorMsg))
        } else {
            val call = apiInterface!!.forgetpasswordVerify(email, code)
            // Shown before the request is enqueued; the callbacks hide it after a success, an HTTP
            // error or a failure.
            appUtil!!.showprogressAlertDialog(this, getString(R.string.please_wait))
            call!!.enqueue(object : Callback<ForgotPasswordResponseModel> {
                override fun onResponse(call: Call<ForgotPasswordResponseModel>, response: Response<ForgotPasswordResponseModel>) {
                    Timber.d("${response.body()}")
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        // On success, the body's errorMessage field is what the toast shows. The
                        // code dialog is then dismissed if it is still showing, and the activity
                        // finishes.
                        Toast.makeText(this@ForgotPasswordActivity, response.body()!!.errorMessage, Toast.LENGTH_LONG).show()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        finish()
                    } else {
                        // The error body is read once into a string, and every check below uses
                        // that string.
                        val errorBody = response.errorBody()!!.string()
                        // A body with text is parsed into APIErrorModel, and its errorMessage is
                        // shown. An empty or blank body gets the generic message. If parsing
                        // throws JsonParseException, the exception is caught and no toast is
                        // shown.
                        if (errorBody.isNotEmpty() && errorBody.isNotBlank()) {
                            val gson = GsonBuilder().create()
                            var mError = APIErrorModel()
                            try {
                                mError = gson.fromJson(errorBody, APIErrorModel::class.java)
                                Toast.makeText(this@ForgotPasswordActivity, mError.errorMessage, Toast.LENGTH_LONG).show()
                            } catch (e: JsonParseException) {
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                        Timber.d("${response.errorBody()}")
                        Timber.d(response.message().toString())
                    }
                    // This runs after both the success branch and the error branch of the
                    // response.
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                }

                override fun onFailure(call: Call<ForgotPasswordResponseModel>, t: Throwable) {
                    // onFailure runs when no HTTP response was produced, for example on an I/O
                    // error. It hides the progress dialog, then shows the generic message.
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                    Toast.makeText(applicationContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * call API to send OTP on email
     */
    private fun callForgotPasswordAPI(email: String) {
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this, getString(R.string.strErrorMsg))
        } else {
            // Per the method's doc, this request has the code sent to the given email.
            val call = apiInterface!!.forgotPassword(email)
            appUtil!!.showprogressAlertDialog(this, getString(R.string.please_wait))
            call!!.enqueue(object : Callback<ForgotPasswordResponseModel> {
                override fun onResponse(call: Call<ForgotPasswordResponseModel>, response: Response<ForgotPasswordResponseModel>) {
                    Timber.d("${response.body()}")
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        // The code dialog opens only on an HTTP success. The progress dialog is
                        // hidden at the end of this callback, after the code dialog is shown.
                        showVerificationCodeDialog(email)
                    } else {
                        // The error branch works the same way as in the verify call: a toast with
                        // the parsed errorMessage, or the generic toast when the body is blank.
                        val errorBody = response.errorBody()!!.string()
                        if (errorBody.isNotEmpty() && errorBody.isNotBlank()) {
                            val gson = GsonBuilder().create()
                            var mError = APIErrorModel()
                            try {
                                mError = gson.fromJson(errorBody, APIErrorModel::class.java)
                                Toast.makeText(this@ForgotPasswordActivity, mError.errorMessage, Toast.LENGTH_LONG).show()
                            } catch (e: JsonParseException) {
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                        Timber.d("${response.errorBody()}")
                        Timber.d(response.message().toString())
                    }
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                }

                override fun onFailure(call: Call<ForgotPasswordResponseModel>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                    Toast.makeText(applicationContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Back closes the screen, the same way the back image does.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
}
