/*
 * Runs a two-step password reset: the entered email is checked locally and sent to the
 * forgot-password endpoint, and a success opens a non-cancelable dialog that sends the email and
 * the entered code to the verify endpoint, finishing the activity when that succeeds. Both
 * requests follow the same pattern: a network check, a progress dialog shown before enqueue and
 * hidden in each callback, and error bodies parsed with Gson into APIErrorModel for a toast.
 * onCreate must build the helpers before the views are looked up and wired, since the click paths
 * dereference all of them with !!.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.model.ForgotPasswordResponseModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class ForgotPasswordActivity : AppCompatActivity(),View.OnClickListener {
    /**
     * These view references stay null until itemsDefinitions runs, and are dereferenced with !!
     * afterwards.
     */
    private var emailEdtForgotPasswordAct: EditText? = null
    private var backImgForgotPasswordAct: ImageView? = null
    private var resetBtnForgotPasswordAct: Button? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var appUtil: AppUtil? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        appUtil = AppUtil()
        apiClient = ApiClient()
        // The interface comes from ApiClient's client; !! throws here if that client is null.
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        // Lookup must precede wiring, because itemsClick dereferences the view fields with !!.
        itemsDefinitions()
        itemsClick()

    }

    private fun itemsDefinitions() {
        backImgForgotPasswordAct = findViewById(R.id.backImgForgotPasswordAct)
        emailEdtForgotPasswordAct = findViewById(R.id.emailEdtForgotPasswordAct)
        resetBtnForgotPasswordAct = findViewById(R.id.resetBtnForgotPasswordAct)
    }

    private fun itemsClick() {
        backImgForgotPasswordAct!!.setOnClickListener(this)
        resetBtnForgotPasswordAct!!.setOnClickListener(this)
    }

    /**
     * when compares the clicked view against the stored references; clicks on any other view are
     * ignored.
     */
    override fun onClick(view: View?) {
        when (view) {
            backImgForgotPasswordAct -> {
                finish()
            }

            resetBtnForgotPasswordAct -> {
                startResettingMail()
            }
        }
    }

    private fun startResettingMail() {
        val email = emailEdtForgotPasswordAct!!.text.toString().trim()
        // Trimming happens first, so an entry of only spaces is empty and gets this toast.
        if (email.isEmpty() && email.isBlank()) {
            Toast.makeText(applicationContext, "Please provide your email!", Toast.LENGTH_SHORT)
                .show()
        } else {
            // isValidEmail receives the untrimmed field text, while the trimmed value is what gets
            // sent to the API.
            if (!appUtil!!.isValidEmail(emailEdtForgotPasswordAct!!.text.toString())) {
                Toast.makeText(applicationContext, "Invalid email address", Toast.LENGTH_SHORT)
                    .show()
            } else {
                callForgotPasswordAPI(email)
            }
        }
    }

    /**
     * A new dialog is built after each successful forgot-password response, and it captures the
     * email for the verify request.
     */
    private fun showVerificationCodeDialog(email: String) {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot close it, so the user leaves only through a
        // successful verify.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.activity_forgot_password_otp)
        val buttonContinue = dialog.findViewById<Button>(R.id.continueBtn)
        val codeVerification = dialog.findViewById<EditText>(R.id.verificationcode)
        buttonContinue.setOnClickListener {
            // With an empty code the error is shown on the field and no request is made.
            if (codeVerification.text.isEmpty() && codeVerification.text.isBlank()) {
                codeVerification.error = resources.getString(R.string.please_provide_code)
                return@setOnClickListener
            }
            // The dialog is passed along so the verify success path can dismiss it before
            // finishing.
            callForgotPasswordVerifyAPI(email, codeVerification.text.toString().trim(), dialog)
        }
        dialog.show()
    }

    private fun callForgotPasswordVerifyAPI(
        email: String,
        verifyCode: String,
        dialog: Dialog?
    ) {
        // When offline, only an error dialog appears: no request is made and no progress dialog is
        // shown.
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {
            val call = apiInterface!!.forgetpasswordVerify(email, verifyCode)
            // The progress dialog opens before the asynchronous call, and each callback path
            // closes it.
            appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
            call.enqueue(object : Callback<ForgotPasswordResponseModel> {
                override fun onResponse(
                    call1: Call<ForgotPasswordResponseModel>,
                    response: Response<ForgotPasswordResponseModel>
                ) {
                    Timber.d("${response.body()}")
                    Timber.d(response.message())
                    // isSuccessful means an HTTP 2xx status, and in that case the body's
                    // errorMessage text is shown as the success message.
                    if (response.isSuccessful) {
                        Toast.makeText(
                            this@ForgotPasswordActivity,
                            response.body()!!.errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                        // Dismissing first keeps the dialog from outliving the finished activity's
                        // window.
                        if (dialog != null && dialog.isShowing){
                            dialog.dismiss()
                        }
                        finish()
                    } else {
                        // string() consumes the error body, so the later Timber line logs the body
                        // object rather than its text.
                        val errorString = response.errorBody()!!.string()
                        // An empty or blank error body falls through to the generic
                        // something-went-wrong toast.
                        if (errorString.isNotEmpty() && !errorString.isBlank()) {
                            val gson = GsonBuilder().create()
                            var apiErrorModel = APIErrorModel()
                            // A JsonParseException is caught and ignored, so error text that is
                            // not valid JSON produces no toast.
                            try {
                                apiErrorModel =
                                    gson.fromJson(errorString, APIErrorModel::class.java)
                                Toast.makeText(
                                    this@ForgotPasswordActivity,
                                    apiErrorModel.errorMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: JsonParseException) {
                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        Timber.d("${response.errorBody()}")
                        Timber.d("${response.message()}")
                    }
                    // This runs after both branches, closing the progress dialog for success and
                    // for errors alike.
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                }

                // Retrofit calls this when no HTTP response arrived, for example on a network
                // failure.
                override fun onFailure(call: Call<ForgotPasswordResponseModel>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * This is the first step, and only its success leads to the code dialog.
     */
    private fun callForgotPasswordAPI(email: String) {
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {
            val call = apiInterface!!.forgotPassword(email)
            appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
            call.enqueue(object : Callback<ForgotPasswordResponseModel> {
                override fun onResponse(
                    call1: Call<ForgotPasswordResponseModel>,
                    response: Response<ForgotPasswordResponseModel>
                ) {
                    Timber.d("${response.body()}")
                    Timber.d(response.message())
                    if (response.isSuccessful) {
                        // Only a 2xx response opens the code dialog, and the same email is carried
                        // into the verify step.
                        showVerificationCodeDialog(email)
                    } else {
                        // The error handling here matches the verify call: a parsed message, a
                        // generic toast when the body is blank, or nothing when parsing fails.
                        val errorString = response.errorBody()!!.string()
                        if (errorString.isNotEmpty() && !errorString.isBlank()) {
                            val gson = GsonBuilder().create()
                            var apiErrorModel = APIErrorModel()
                            try {
                                apiErrorModel =
                                    gson.fromJson(errorString, APIErrorModel::class.java)
                                Toast.makeText(
                                    this@ForgotPasswordActivity,
                                    apiErrorModel.errorMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: JsonParseException) {
                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        Timber.d("${response.errorBody()}")
                        Timber.d("${response.message()}")
                    }
                    // The progress dialog is hidden after both outcomes, even if the code dialog
                    // has just opened.
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                }

                override fun onFailure(call: Call<ForgotPasswordResponseModel>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@ForgotPasswordActivity)
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Back simply closes the screen, the same as the back image.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

}
