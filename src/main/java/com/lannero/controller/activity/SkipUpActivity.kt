/*
 * Runs the sign-up screen: it checks the email, password and terms checkbox, reads a GPS fix, then
 * sends a create-user request carrying device details and the push-messaging token. onCreate wires
 * the views and starts the token fetch, which runs on its own and fills deviceId whenever it
 * finishes. A tap on the sign-up button passes through getLocation, which stores the coordinates
 * in shared fields, and then callSignUpAPI, which reads them, so getLocation must run first. A
 * successful response opens a dialog that moves to SignInActivity. A failed response shows the
 * server's error message or a generic one.
 */
package com.lannero.controller.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.lannero.R
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SkipUpActivity : AppCompatActivity() {

    /**
     * Built in onCreate from ApiClient's Retrofit instance; callSignUpAPI uses it to create the
     * request.
     */
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    private var gpsTracker: Gps? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var appUtil: AppUtil? = null
    /**
     * Starts as an empty UserModel and is replaced by the response body, which may be null, after
     * a successful sign-up.
     */
    var responseUserModel: UserModel? = UserModel()

    var acceptCheckBox: CheckBox? = null
    var emailId: EditText? = null
    var passwordEditText: EditText? = null
    var skipIn: LinearLayout? = null
    var skipUp: LinearLayout? = null

    /**
     * The single-space start value counts as blank to isNotBlank, so requests leave deviceId unset
     * until the token callback replaces it.
     */
    var deviceId: String = " "

    private val PERMISSION_REQ_CODE = 31


    /**
     * Filled as strings by getLocation right before callSignUpAPI copies them into the request's
     * location field.
     */
    var latestLatitude = ""
    var latestLongtitude = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skip_up)

        //FCM
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // The fetch is asynchronous, so a sign-up sent before it completes goes out without a
        // device id.
        firebaseMessaging.token.addOnCompleteListener(object : OnCompleteListener<String?> {
            override fun onComplete(task: Task<String?>) {
                if (!task.isSuccessful) {
                    Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                    return
                }

                // The token is kept in the field for this screen's request and also saved to
                // shared preferences under "deviceId" through the application context.
                deviceId = task.result.toString()
                val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.getInstance())
                sharedPreferencesUtil.setStringPreferences(
                    "deviceId",
                    deviceId
                )
                Timber.d("deviceId==> $deviceId")
            }
        })

        appUtil = AppUtil()
        apiClient = ApiClient()
        // The !! throws if ApiClient returns no Retrofit instance, which stops onCreate.
        val mRetrofit = apiClient!!.client
        apiInterface = mRetrofit!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)

        passwordEditText = findViewById(R.id.passwordEditText)
        emailId = findViewById(R.id.emailId)
        acceptCheckBox = findViewById(R.id.acceptCheckBox)

        emailId!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // Shows the check icon at the end of the field only for non-empty text that passes
                // isValidEmail. Any text that does not pass falls to the else branch, so partial
                // input clears the icon.
                if (appUtil!!.isValidEmail(emailId!!.text.toString()) && s.isNotEmpty()) {
                    emailId!!.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(this@SkipUpActivity, R.drawable.ic_right_email),
                        null
                    )
                } else if (s.isEmpty() && s.isBlank() || !appUtil!!.isValidEmail(emailId!!.text.toString())) {
                    emailId!!.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }

            }


        })

        skipIn = findViewById(R.id.skipIn)
        skipUp = findViewById(R.id.skipUp)

        // Opens SignInActivity without finishing this screen, so Back returns here.
        skipIn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@SkipUpActivity, SignInActivity::class.java))
            }

        })

        skipUp!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val emailAddress = emailId!!.text.toString().trim()
                val password = passwordEditText!!.text.toString().trim()


                // The checks run in a fixed order and stop at the first failure: blank email,
                // invalid email, blank password, then unchecked terms. Only input that passes all
                // four reaches getLocation.
                if (emailAddress.isBlank()) {

                    Toast.makeText(
                        applicationContext,
                        "Please provide your email!",
                        Toast.LENGTH_SHORT
                    ).show()

                } else if (!appUtil!!.isValidEmail(emailId!!.text.toString())) {
                    Toast.makeText(
                        applicationContext,
                        "Invalid email address",
                        Toast.LENGTH_SHORT
                    ).show()
            }else if (password.isBlank()) {

                    Toast.makeText(
                        applicationContext,
                        "Please provide your password!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if(!acceptCheckBox!!.isChecked){

                    Toast.makeText(
                        applicationContext,
                        "Please, accept terms & conditions!",
                        Toast.LENGTH_SHORT
                    ).show()

                }


                else {

                    getLocation(emailAddress, password)

                }

            }

        })


    }


    /**
     * Creates a fresh Gps tracker on each tap. With a fix available it stores both coordinates as
     * strings and continues to the request. Without one it shows the settings alert and sends
     * nothing, so the user must tap again.
     */
    fun getLocation(email: String, password: String) {


        gpsTracker = Gps(this)
        if (gpsTracker!!.canGetLocation()) {
            val latitude: Double = gpsTracker!!.getLatitude()
            val longtitude: Double = gpsTracker!!.getLongitude()
            latestLatitude = latitude.toString()
            latestLongtitude = longtitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            val s = latitude.toString()
            val d = longtitude.toString()
            callSignUpAPI(email, password)

        } else {
            gpsTracker!!.showSettingsAlert()
        }


    }


    private fun callSignUpAPI(emailAddress: String, password: String) {


        // Offline devices get an error dialog and no request is built.
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(
                this,
                resources.getString(R.string.strErrorMsg)
            )
        } else {

            val mModel = UserModel()
            mModel.userName = emailAddress
            mModel.password = password

            val strlat = latestLatitude
            val strlng = latestLongtitude
            Timber.i("get my location called")
            Timber.i("lat $strlat" + "longg $strlng")
            // Platform, device model and OS release are sent along with the credentials.
            mModel.appVersion = "2.1.21"
            mModel.platform = resources.getString(R.string.platform)
            mModel.deviceName = Build.MODEL
            mModel.deviceVersion = Build.VERSION.RELEASE
            // The location is sent as latitude and longitude joined by a slash, so 12.5 and 77.25
            // become "12.5/77.25".
            mModel.location = "$strlat/$strlng"

            if (deviceId.isNotBlank()) {
                mModel.deviceId = deviceId
                Timber.e("deviceId==> $deviceId")
            }

            val myRequest = apiInterface!!.createUser(mModel)

            // The progress dialog opens before enqueue, and both onResponse and onFailure hide it,
            // so every outcome closes it.
            appUtil!!.showprogressAlertDialog(this, "Sign up please wait")

            myRequest!!.enqueue(object : Callback<UserModel?> {

                override fun onResponse(
                    call: Call<UserModel?>,
                    response: Response<UserModel?>
                ) {

                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())

                    // A 2xx status counts as success whatever the body holds; the body is stored
                    // and the success dialog is shown.
                    if (response.isSuccessful) {


                        //parsing response body...
                        responseUserModel = response.body()



                        showSignUpSuccessDialog()


                    } else {

                        // The error body is read once into a string, because an OkHttp response
                        // body can be consumed only once; the !! throws if it is missing.
                        val s = response.errorBody()!!.string()

                        if (s.isNotEmpty() && !s.isBlank()) {
                            var gson = GsonBuilder().create()

                            var mError = APIErrorModel()

                            try {

                                // Parses the text as an APIErrorModel and toasts its errorMessage.
                                // Text that is not valid JSON is caught, and no toast is shown in
                                // that case.
                                mError = gson.fromJson(s, APIErrorModel::class.java)

                                Toast.makeText(this@SkipUpActivity,  mError.errorMessage, Toast.LENGTH_LONG).show()

                            } catch (e: JsonSyntaxException) {
                            }
                        }else{

                            // A blank error body gets the generic something-went-wrong message.
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()

                        }


                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }

                    // Runs after both the success and the error branch, so the dialog closes
                    // either way.
                    appUtil!!.hideprogressAlertDialog(this@SkipUpActivity)

                }

                // Called for network or conversion failures, where no HTTP response is available:
                // the dialog is hidden, a generic message is shown and the call is cancelled.
                override fun onFailure(call: Call<UserModel?>, t: Throwable) {

                    appUtil!!.hideprogressAlertDialog(this@SkipUpActivity)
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
     * Only passes the result on to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * OK runs the supplied listener, while Cancel has no listener and only closes the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /**
     * The dialog cannot be cancelled, so only the Continue button closes it. Continue opens
     * SignInActivity and calls finishAffinity, which closes this activity and the ones below it in
     * the task, so Back cannot return to sign-up.
     */
    private fun showSignUpSuccessDialog() {


        val builder = Dialog(this, R.style.CustomDialog)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCancelable(false)
        builder.setContentView(R.layout.signup_success_dialog)

        val continueBtn = builder.findViewById<View>(R.id.continueBtn) as Button

        continueBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@SkipUpActivity, SignInActivity::class.java))
                finishAffinity()
                builder.dismiss()
            }

        })

        builder.show()
    }

    /**
     * Finishes the activity and then hands the event to the default back handling.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
}
