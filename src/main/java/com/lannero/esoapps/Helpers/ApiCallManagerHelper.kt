/*
 * Wraps a set of authenticated REST calls made through Retrofit. Each call reads the saved token
 * from shared preferences, sends it as a "Bearer " header and reports the outcome to a
 * ResponseCallBack, either through onApiResponse with the parsed body or through onApiFailure with
 * an error string or null. Every method except sharePost enqueues its call and handles the reply
 * in a Retrofit callback, while sharePost is a suspend function that awaits the response directly.
 * A 403 reply raises the shared callApiCounter and hands control to createFreshToken, which asks
 * ApiHelper for a new token and, on success, reruns the same method with the same arguments.
 * Because callApiCounter is a single field on the instance, failures in one method use up the
 * refresh allowance of all the others.
 */
package com.lannero.esoapps.Helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.esoapps.Util.Prefs
import com.lannero.model.apiparamsmodel.APIDetailsObjectModel
import com.lannero.model.apiparamsmodel.SendFriendRequestParamsModel
import com.lannero.model.apiparamsmodel.UserProfileParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.ChangePasswordResponseModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.SaveFavUserModel
import com.lannero.model.apiresponsemodel.SaveProfileResponseModel
import com.lannero.model.apiresponsemodel.SearchFromAllTabModel
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * This class is used to hold the api calls which are used regularly.
 */

class ApiCallManagerHelper(context: Context, currentActivity: Activity)
{

    /**
     * Used by the callbacks to build Toasts and to read string resources. It is assigned in the
     * init block rather than here, and that block runs during construction before any method can
     * be called.
     */
    var context: Context
    /**
     * Serves as the Toast context in getAllLoggedUserFriendList and createFreshToken and is passed
     * to ApiHelper, so the helper holds a reference to this Activity for as long as the helper
     * itself lives.
     */
    var currentActivity : Activity
    // api client and interface, created once per helper
    private val apiClient = ApiClient()

    /**
     * getClient() is force-unwrapped, so construction throws if it returns null. Every method of
     * this instance shares the one proxy built here.
     */
    private val apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
    // declaring various helper functions
    private val prefs = Prefs(context)
    private val appHelper = AppHelper(context)
    private var fireBaseHelper = FireBaseHelper(context)
    /**
     * Supplies the token refresh that createFreshToken depends on, and is built with the same
     * Activity the helper received.
     */
    private var apiHelper = ApiHelper(context,currentActivity)

    /**
     * Read once when the helper is built and not read again anywhere in this class.
     */
    private var deviceId: String? = fireBaseHelper.getFireBaseToken()
    // last started api calls
    private var favUserApiCall: Call<ResponseBody>? = null
    /**
     * Each call field is overwritten by the next call of its method, so it only refers to the most
     * recent request of that kind.
     */
    private var getAllLoggedUserFriendListApiCall: Call<FriendRequestSendReceiveModel>? = null
    private var sendFriendRequestApiCall: Call<ResponseBody>? = null
    private var searchUserFromAllTabApiCall: Call<SearchFromAllTabModel>? = null
    private var saveProfileApiCall: Call<SaveProfileResponseModel>? = null
    private var deleteAccountApiCall: Call<APIErrorModel>? = null
    private var  changePasswordApiCall: Call<ChangePasswordResponseModel>? = null
    private var  saveRoomVisibleToggleApiCall: Call<APIDetailsObjectModel>? = null
    // counts failed calls, limits token refresh retries
    internal var callApiCounter = 0

    /**
     * Property initializers and init blocks run in declaration order, so the initializers above
     * use the constructor parameters, and the context and currentActivity properties receive their
     * values only here.
     */
    init {
        // assigning context from passes
        this.context = context
        this.currentActivity = currentActivity
    }


    //**********************************************************************/
    /* This function is used for saving a fav user                        */
    //**********************************************************************/
    fun getFavUsers(saveFavUserModel: SaveFavUserModel, responseCallBack: ResponseCallBack)
    {

        // A new SharedPreferencesUtil is created on every call, so the "token" entry is read fresh
        // each time. This is what lets a rerun after a refresh send whatever value is stored at
        // that moment.
        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))


        // enqueue sends the request asynchronously and returns at once, so getFavUsers returns
        // before either callback runs.
        favUserApiCall = apiInterface.savefavuser(token,saveFavUserModel)
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // show Toasts directly.
        favUserApiCall!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.d("getFavUsers",response.toString())
                Log.d("getFavUsers",response.body().toString())
                Log.d("getFavUsers",response.message().toString())

                // isSuccessful covers status codes 200 to 299. A successful reply with no body
                // makes body()!! throw inside this callback.
                if (response.isSuccessful)
                {
                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                } else
                {
                    response.errorBody()!!.string()
                    // Only 403 is treated as an expired token. A 401 and every other code fall
                    // through to the generic branch.
                    if (response.code() == 403) {
                        // The Toast text is just the status code, "403".
                        Toast.makeText(context, response.code().toString(), Toast.LENGTH_SHORT).show()
                        // The counter is raised before createFreshToken reads it. No method here
                        // lowers it, so the limit applies across the helper's whole life rather
                        // than per request: two 403s from getFavUsers followed by one from
                        // saveProfile already bring it to 3.
                        callApiCounter ++
                        // A 403 reaches responseCallBack only when no fresh token comes. The same
                        // method is called again with the same arguments and callback once a fresh
                        // token arrives, and that repeat then reports the result.
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                getFavUsers(saveFavUserModel,responseCallBack)
                            }
                        )
                    } else {
                        // Any non-403 error, including a 401 or a 500, shows the generic message
                        // and reports null, so the caller gets no error text from this method.
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        responseCallBack.onApiFailure(null)
                    }
                }}
            // Runs for network errors or when the body cannot be converted. The Throwable is
            // dropped, and the caller only sees null.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                // The call has already ended at this point, so cancelling it sends nothing
                // further.
                call.cancel()
            }
        })
    }


    //**********************************************************************/
    /* This function is used for getting all user friend list             */
    //**********************************************************************/
    fun getAllLoggedUserFriendList(responseCallBack: ResponseCallBack)
    {

        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))

        // No request body is sent here; the token is the only argument.
        getAllLoggedUserFriendListApiCall = apiInterface.getAllLoggedUserFriendList(token)
        getAllLoggedUserFriendListApiCall!!.enqueue(object : Callback<FriendRequestSendReceiveModel> {
            override fun onResponse(call: Call<FriendRequestSendReceiveModel>, response: Response<FriendRequestSendReceiveModel>) {
                Log.d("getAllLoggedUserFr",response.toString())
                // Logs details only when both the body and details are non-null, whereas the other
                // methods log body().toString() and may print "null".
                response.body()?.details?.toString()?.let { Log.d("getAllLoggedUserFr", it) }

                if (response.isSuccessful)
                {
                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                } else
                {
                    // The body is read before the status code is checked, because the stream can
                    // only be consumed once and the non-403 branch needs the text.
                    val errorResponse =response.errorBody()!!.string()
                    // In this method the non-403 branch never calls responseCallBack. The user
                    // sees a Toast, and the caller receives no result for that request.
                    if (response.code() == 403) {
                        callApiCounter ++
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                getAllLoggedUserFriendList(responseCallBack)
                            }
                        )
                        // This Toast is created after createFreshToken has been called, and its
                        // text is the code "403".
                        Toast.makeText(currentActivity, response.code().toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        // isBlank already covers the empty case, so any body containing a
                        // non-whitespace character is handed to Gson.
                        if (errorResponse.isNotEmpty() && !errorResponse.isBlank())
                        {
                            // Gson maps the JSON error body onto APIErrorModel, and that model's
                            // errorMessage becomes a long Toast.
                            val gson = GsonBuilder().create()
                            var errorModel = APIErrorModel()
                            // A body that is not valid JSON throws JsonParseException, which is
                            // caught and ignored. In that case neither a Toast nor a callback
                            // follows.
                            try {
                                errorModel =  gson.fromJson(errorResponse, APIErrorModel::class.java)
                                val toast= Toast.makeText(currentActivity, errorModel.errorMessage, Toast.LENGTH_LONG)
                                toast.show()
                            } catch (e: JsonParseException) {
                            }
                        } else
                        {
                            // Reached for an empty or whitespace-only error body.
                            Toast.makeText(currentActivity, context.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }
                }}
            override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                // As in the other methods, a failed call ends with onApiFailure(null) and no
                // retry.
                call.cancel()
            }
        })
    }



    //**********************************************************************/
    /* This function is used for making friend request for particular user */
    //**********************************************************************/
    fun senFriendRequest(sendFriendRequestParamsModel: SendFriendRequestParamsModel, responseCallBack: ResponseCallBack)
    {

        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))


        // The params model is sent as the request body. The rerun after a token refresh sends the
        // same model object again.
        sendFriendRequestApiCall = apiInterface.sendFriendRequest(token,sendFriendRequestParamsModel)
        sendFriendRequestApiCall!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.d("sendFriendRequest0",response.toString())
                Log.d("sendFriendRequest1",response.body().toString())
                Log.d("sendFriendRequest2",response.message().toString())
                Log.d("sendFriendRequest3",response.toString())
                // errorBody().toString() prints the ResponseBody object, not its text. The text is
                // read below with string().
                Log.d("sendFriendRequest4",response.errorBody().toString())
                response.body()?.let { Log.d("sendFriendRequest5", it.toString()) }
                if (response.isSuccessful) {
                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                } else {
                    // After this read the error stream is consumed, so only errorResponse holds
                    // the text.
                    val errorResponse = response.errorBody()!!.string()
                    if (response.code() == 403) {
                        callApiCounter ++
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                senFriendRequest(sendFriendRequestParamsModel,responseCallBack)
                            }
                        )
                    } else {
                        // Non-blank error bodies are passed to the caller unparsed. For example, a
                        // 400 with a JSON body reaches onApiFailure as that raw JSON string, and
                        // the caller must parse it.
                        if (errorResponse.isNotEmpty() && !errorResponse.isBlank()) {
                            responseCallBack.onApiFailure(errorResponse)
                        } else {
                            responseCallBack.onApiFailure(null)
                        }
                    }
                }}
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                call.cancel()
            }
        })
    }


    //**********************************************************************/
    /* This function is used for searching users from the all tab         */
    //**********************************************************************/
    fun searchUserFromAllTab(url: String, responseCallBack: ResponseCallBack)
    {

        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))

        // The request target comes from url. The rerun after a token refresh reuses the same url
        // unchanged.
        searchUserFromAllTabApiCall = apiInterface.searchUserFromAllTab(url,token)
        searchUserFromAllTabApiCall!!.enqueue(object : Callback<SearchFromAllTabModel> {
            override fun onResponse(call: Call<SearchFromAllTabModel>, response: Response<SearchFromAllTabModel>) {
                Log.d("searchUserFromTab",response.body().toString())
                Log.d("searchUserFromTab",response.message().toString())
                Log.d("searchUserFromTab",response.toString())

                if (response.isSuccessful)
                {
                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                } else
                {
                    val errorResponse =response.errorBody()!!.string()
                    // A 403 here follows the same refresh-and-rerun path as the other methods,
                    // sharing the same counter.
                    if (response.code() == 403) {
                        callApiCounter ++
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                searchUserFromAllTab(url,responseCallBack)
                            }
                        )
                    } else {
                        // The error text is forwarded as-is, and an empty or whitespace-only body
                        // becomes null.
                        if (errorResponse.isNotEmpty() && !errorResponse.isBlank())
                        {
                            responseCallBack.onApiFailure(errorResponse)
                        } else
                        {
                            responseCallBack.onApiFailure(null)
                        }
                    }
                }}
            override fun onFailure(call: Call<SearchFromAllTabModel>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                call.cancel()
            }
        })
    }



    //**********************************************************************/
    /* This function is used for updating user profile                    */
    //**********************************************************************/
    fun saveProfile(saveProfileUserModel: UserProfileParamsModel, responseCallBack: ResponseCallBack)
    {

        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))

        // saveUserProfile takes the model first and the token second, the reverse of savefavuser,
        // following the parameter order of ApiInterface.
        saveProfileApiCall = apiInterface.saveUserProfile(saveProfileUserModel,token)
        saveProfileApiCall!!.enqueue(object : Callback<SaveProfileResponseModel> {
            override fun onResponse(call: Call<SaveProfileResponseModel>, response: Response<SaveProfileResponseModel>) {

                if (response.isSuccessful)
                {
                    // These logs run only on success. In this method error responses are not
                    // logged.
                    Log.d("saveProfile",response.body().toString())
                    Log.d("saveProfile",response.message().toString())

                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                    // This runs after the callback returns and shows the errorMessage field of the
                    // success body, so the server's message is displayed even when the save
                    // worked.
                    Toast.makeText(context, response.body()?.errorMessage, Toast.LENGTH_LONG).show()
                } else
                {
                    // Read once here, before the 403 check, for use in the fallback branch.
                    val errorResponse =response.errorBody()!!.string()
                    if (response.code() == 403) {
                        callApiCounter ++
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                saveProfile(saveProfileUserModel,responseCallBack)
                            }
                        )
                    } else
                    {
                        // As in the other methods, whitespace-only bodies are reported as null.
                        if (errorResponse.isNotEmpty() && !errorResponse.isBlank()) {
                            responseCallBack.onApiFailure(errorResponse)
                        } else {
                            responseCallBack.onApiFailure(null)
                        }
                    }
                }}
            override fun onFailure(call: Call<SaveProfileResponseModel>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                call.cancel()
            }
        })
    }


    //**********************************************************************/
    /* This function is used for deleting apps account                    */
    //**********************************************************************/
    fun deleteAccount(responseCallBack: ResponseCallBack)
    {
        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))
        // The success body is also parsed as APIErrorModel, and the Toast below shows its
        // errorMessage field.
        deleteAccountApiCall = apiInterface.deleteAccount(token)
        deleteAccountApiCall!!.enqueue(object : Callback<APIErrorModel> {
            override fun onResponse(call: Call<APIErrorModel>, response: Response<APIErrorModel>) {
                if (response.isSuccessful)
                {
                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                    // Shown after the callback has already received the body.
                    Toast.makeText(context, response.body()?.errorMessage, Toast.LENGTH_LONG).show()

                } else
                {
                    val errorResponse = response.errorBody()!!.string()
                    // A rerun after a refresh repeats the delete with whatever token is stored at
                    // that moment.
                    if (response.code() == 403) {
                        callApiCounter ++
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                deleteAccount(responseCallBack)
                            }
                        )
                    } else
                    {
                        if (errorResponse.isNotEmpty() && !errorResponse.isBlank()) {
                            responseCallBack.onApiFailure(errorResponse)
                        } else {
                            responseCallBack.onApiFailure(null)
                        }
                    }
                }
            }
            override fun onFailure(call: Call<APIErrorModel>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                call.cancel()
            }
        })
    }



    //********************************************************************/
    /* This function is used for updating user password in API        */
    //********************************************************************/
    fun changePassword(changePasswordResponseModel:ChangePasswordResponseModel, responseCallBack: ResponseCallBack)
    {
        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))

        // The request body here is a ChangePasswordResponseModel. The rerun after a refresh passes
        // the same object again.
        changePasswordApiCall = apiInterface.changePassword(token,changePasswordResponseModel)
        changePasswordApiCall!!.enqueue(object : Callback<ChangePasswordResponseModel> {
            override fun onResponse(call: Call<ChangePasswordResponseModel>, response: Response<ChangePasswordResponseModel>) {
                if (response.isSuccessful) {
                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                } else
                {
                    // Consumed once and used only when the code is not 403.
                    val errorResponse = response.errorBody()!!.string()
                    // Here the counter is raised only for a 403, as in the other methods that
                    // refresh the token. saveRoomVisibleToggle and sharePost raise it for every
                    // error response.
                    if (response.code() == 403) {
                        callApiCounter ++
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                changePassword(changePasswordResponseModel,responseCallBack)
                            }
                        )
                    } else
                    {
                        if (errorResponse.isNotEmpty() && !errorResponse.isBlank()) {
                            responseCallBack.onApiFailure(errorResponse)
                        } else {
                            responseCallBack.onApiFailure(null)
                        }
                    }}}
            override fun onFailure(call: Call<ChangePasswordResponseModel>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                call.cancel()
            }
        })
    }



    //**********************************************************************/
    /* This function is used for toggling room visibility                 */
    //**********************************************************************/
    fun saveRoomVisibleToggle(responseCallBack: ResponseCallBack)
    {

        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))

        // Only the token is sent, and the reply is parsed as APIDetailsObjectModel.
        saveRoomVisibleToggleApiCall = apiInterface.saveroomvisibletoggle(token)
        saveRoomVisibleToggleApiCall!!.enqueue(object : Callback<APIDetailsObjectModel> {
            override fun onResponse(call: Call<APIDetailsObjectModel>, response: Response<APIDetailsObjectModel>) {
                if (response.isSuccessful)
                {
                    // using callback for returning the response
                    responseCallBack.onApiResponse(response.body()!!)
                } else
                {
                    // Read before the counter is raised, so the text is available to the non-403
                    // branch.
                    val errorResponse =response.errorBody()!!.string()
                    // Here every error response raises the counter, whether or not it is a
                    // 403. A 500 followed by two 403s therefore leaves one refresh
                    // allowed.
                    callApiCounter ++
                    if (response.code() == 403) {
                        // Reached once the counter has already been raised for this error, so the
                        // same limit check in createFreshToken applies.
                        createFreshToken(responseCallBack,
                            repeatedFunction = {
                                saveRoomVisibleToggle(responseCallBack)
                            }
                        )
                    } else
                    {
                        // The error text is forwarded unchanged, and an empty or whitespace-only
                        // body becomes null.
                        if (errorResponse.isNotEmpty() && !errorResponse.isBlank()) {
                            responseCallBack.onApiFailure(errorResponse)
                        } else {
                            responseCallBack.onApiFailure(null)
                        }
                    }
                }}
            override fun onFailure(call: Call<APIDetailsObjectModel>, t: Throwable) {
                // using callback for returning the failed response
                responseCallBack.onApiFailure(null)
                call.cancel()
            }
        })
    }



    //**********************************************************************/
    /* This function is used for sharing a post to another room           */
    //**********************************************************************/
    suspend fun sharePost(postId: Int, roomId: Int, responseCallBack: ResponseCallBack){
        val sharedPreference =  SharedPreferencesUtil(LanneRoApplication.getInstance())
        val token ="Bearer " + (sharedPreference.getStringPreferences("token"))
        // This suspends until the reply arrives. A network failure throws out of sharePost rather
        // than reaching onApiFailure, since nothing here catches it.
        val response = apiInterface.sharePostToOtherRoom(postId, roomId, token)
        if (response.isSuccessful) {
            // The callback runs in the caller's coroutine context, not in a Retrofit callback
            // thread.
            responseCallBack.onApiResponse(response.body()!!)
        } else {
            val errorResponse = response.errorBody()!!.string()
            // Every error response raises the counter here, not only a 403.
            callApiCounter++
            if (response.code() == 403) {
                // repeatedFunction is a plain non-suspend lambda, so the suspend sharePost has to
                // be restarted inside a new main-thread coroutine. That coroutine is not tied to the
                // caller's scope.
                createFreshToken(responseCallBack) {
                    CoroutineScope(Dispatchers.Main).launch {
                            // An exception thrown by this rerun inside launch is not caught by
                            // anything in this method.
                            sharePost(postId, roomId, responseCallBack)
                        }
                }
            } else {
                // Non-403 errors pass the raw body text, or null when it is blank.
                if (errorResponse.isNotEmpty() && !errorResponse.isBlank()) {
                    responseCallBack.onApiFailure(errorResponse)
                } else {
                    responseCallBack.onApiFailure(null)
                }
            }
        }
    }

    //**************************************************************************/
    /* This function is used for creating fresh token for user if 403 error occurs */
    // Sometimes unauthorized problem occurs
    //**************************************************************************/
    internal fun createFreshToken(responseCallBack: ResponseCallBack, repeatedFunction: () -> Unit)
    {
        // Callers raise the counter before calling this, so it holds 1 on the first 403 and 2 on
        // the second, and both refresh. On the third it is 3, which fails this test and ends in
        // onApiFailure(null).
        if (callApiCounter < 3) {
            // The new token arrives asynchronously through TokenCallBack, and one of its two
            // methods decides the outcome.
            apiHelper.getFreshTokenForUserModel(object : TokenCallBack {
                // The token string passed in is not used here. The rerun reads "token" from shared
                // preferences again.
                override fun onSuccess(token: String) {
                    Log.d("tokenCallBack", "success")
                    // repeatedFunction reruns the whole method and builds a new call. A further
                    // 403 on that rerun comes back through this check with a higher counter.
                    repeatedFunction()
                }
                // On a failed refresh, repeatedFunction is not run; the request that got the 403
                // ends here and the caller is told it failed.
                override fun onFailed() {
                    // Logged before the caller's callback is told the request failed.
                    Log.d("tokenCallBack", "failed")
                    responseCallBack.onApiFailure(null)
                }
            })
        } else {
            // Reached once three counted failures have accumulated on this helper.
            Log.d("tokenCallBack", "moreThan3")
            // Shown instead of refreshing once three counted failures have been reached. The
            // caller's callback is told the request failed.
            Toast.makeText(currentActivity, context.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            // The caller's callback gets null with no error text, and the request that got the 403
            // is not repeated.
            responseCallBack.onApiFailure(null)

        }
    }
}
