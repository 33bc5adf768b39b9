/*
 * Registers a user from an AsyncTask. onPreExecute shows a progress dialog, and doInBackground
 * builds a UserModel from the email and password. It then enqueues createUser and blocks on a
 * latch until a Retrofit callback fires, and onPostExecute hides the dialog again. Each callback
 * writes the shared responseUserModel before counting the latch down, so the value returned after
 * await is the one it stored.
 */
package com.lannero.helpers

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import android.widget.Toast

import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber
import java.util.concurrent.CountDownLatch

class ApiAsyncTaskHelper {
    class PostAsyncTask(val context: Activity,
                        val email: String,
                        val password: String) : AsyncTask<Void, Void, UserModel>() {

        var appUtil: AppUtil = AppUtil()
        var mApiClient: ApiClient = ApiClient()
        var mApiInterface: ApiInterface

        init {
            // getClient is forced non-null, so a null client throws while the task is being
            // constructed, before it can be executed.
            this.mApiInterface = mApiClient.getClient()!!.create(ApiInterface::class.java)

        }

        override fun onPreExecute() {
            appUtil.showprogressAlertDialog(context, "Sign up please wait")
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void): UserModel? {
            // The placeholder is replaced by whichever callback runs before the latch opens;
            // body() may be null on an unsuccessful response.
            var responseUserModel: UserModel? = UserModel()

            val model = UserModel()
            model.userName = email
            model.password =password

            // The request runs asynchronously, so the task waits for its callback before returning
            val latch = CountDownLatch(1)
            val call = mApiInterface.createUser(model)!!
            call.enqueue(object : Callback<UserModel> {
                override fun onResponse(call: Call<UserModel>?, response: Response<UserModel>) {
                    Timber.d("createUser response code: %d", response.code())
                    Log.d("==createUserResponse=> ", response.code().toString())
                    responseUserModel = response.body()
                    Toast.makeText(context,
                            responseUserModel?.userName ?: response.message() ,Toast.LENGTH_SHORT).show()
                    latch.countDown()

                }

                override fun onFailure(call: Call<UserModel>, t: Throwable?) {
                    Timber.e(t, "createUser failed")
                    // Null becomes the task result when the request could not be made or
                    // completed.
                    responseUserModel = null
                    Toast.makeText(context, t?.message ?: "Sign up failed", Toast.LENGTH_SHORT).show()
                    latch.countDown()
                    call.cancel()
                }
            })

            // Parks this worker thread until a callback counts down, which keeps the method
            // synchronous despite enqueue.
            latch.await()
            return responseUserModel

        }

        override fun onPostExecute(result: UserModel?) {
            appUtil.hideprogressAlertDialog(context)

        }
    }
}
