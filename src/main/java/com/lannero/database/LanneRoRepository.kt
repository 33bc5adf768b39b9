package com.lannero.database

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.requestApi.BaseApiManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LanneRoRepository : BaseApiManager() {

    var userList: MutableLiveData<ArrayList<LanneRoFriendData>> = MutableLiveData()
    var userListForHome: MutableLiveData<ArrayList<LanneRoFriendData>> = MutableLiveData()
    var deviceContacts: MutableLiveData<ArrayList<ContactModel>> = MutableLiveData()

    fun getAllSkipUsersMutableData(intRetryCount: Int = 0): MutableLiveData<ArrayList<LanneRoFriendData>> {
        // Retries count up only through the token refresh below. Once the count reaches
        // getRetryCount(), an empty list is published and no request is made, so repeated 403s
        // cannot loop forever.
        if (intRetryCount == getRetryCount()){
            userList.value = ArrayList()
            return userList
        }

        var userAuthorization = "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance())
            .getStringPreferences("token")
        Log.d("getAllSkipUsersMutableData", "getAllSkipUsersMutableData")
        val friends = getApiInterface()!!.getSkipUserList(userAuthorization, 0, 100)


        Log.d("Callllll Users", "users")
        friends!!.enqueue(object : Callback<AllLanneRoFriendsModel?> {
            override fun onResponse(
                call: Call<AllLanneRoFriendsModel?>?,
                response: Response<AllLanneRoFriendsModel?>
            ) {
                if (response.isSuccessful) {
                    val listFriendUser: ArrayList<LanneRoFriendData> = ArrayList()
                    // A null body or null details still publishes an empty list, never null.
                    response.body()?.details?.let { listFriendUser.addAll(it) }
                    // Retrofit delivers enqueue callbacks on the Android main thread, so setting
                    // value directly is allowed here.
                    userList.value = listFriendUser
                    Log.d("SkipUserListCount", listFriendUser.size.toString())
                } else {
                    val errorString = response.errorBody()!!.string()
                    val statusCode = response.code()
                    // A 403 means the token expired: refresh it and retry once more
                    if (statusCode == 403){
                        setTokenExpired(true)
                        callGetTokenApi(object : BaseApiManager.TokenApiInterface{
                            override fun onApiResponse() {
                                setTokenExpired(false)
                                // The retry publishes into the same userList object, so observers
                                // of the first call's return value also get the retried result.
                                getAllSkipUsersMutableData(intRetryCount + 1)
                            }

                            override fun onApiFailure() {
                                // A failed token refresh ends the chain without publishing
                                // anything, leaving the token marked expired.
                                setTokenExpired(true)
                            }

                        })
                    }else if (errorString.isNotEmpty() && !errorString.isBlank()){

                    }
                }
            }

            // On a transport failure the LiveData is not updated, so observers keep whatever value
            // they had before.
            override fun onFailure(call: Call<AllLanneRoFriendsModel?>, t: Throwable?) {
                call.cancel()
            }
        })
        // This returns before the response arrives. Callers must observe the LiveData, because its
        // value is set later in the callback.
        return userList
    }

    fun getSkipUsersMutableDataForHome(intRetryCount: Int = 0): MutableLiveData<ArrayList<LanneRoFriendData>> {
        if (intRetryCount == getRetryCount()){
            userListForHome.value = ArrayList()
            return userListForHome
        }
        var userAuthorization = "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance())
            .getStringPreferences("token")
        Log.d("getSkipUsersMutableDataForHome", "getSkipUsersMutableDataForHome")
        // Same request as getAllSkipUsersMutableData, but with 30 in place of 100, and it
        // publishes to userListForHome so the two lists never overwrite each other.
        val friends = getApiInterface()!!.getSkipUserList(userAuthorization, 0, 30)
        friends!!.enqueue(object : Callback<AllLanneRoFriendsModel?> {
            override fun onResponse(
                call: Call<AllLanneRoFriendsModel?>?,
                response: Response<AllLanneRoFriendsModel?>
            ) {
                if (response.isSuccessful) {
                    val listFriendUser: ArrayList<LanneRoFriendData> = ArrayList()
                    response.body()?.details?.let { listFriendUser.addAll(it) }
                    userListForHome.value = listFriendUser
                    Log.d("SkipUserListCount", listFriendUser.size.toString())
                } else {
                    val errorString = response.errorBody()!!.string()
                    val statusCode = response.code()
                    // A 403 means the token expired: refresh it and retry once more
                    if (statusCode == 403){
                        setTokenExpired(true)
                        callGetTokenApi(object : BaseApiManager.TokenApiInterface{
                            override fun onApiResponse() {
                                setTokenExpired(false)
                                getSkipUsersMutableDataForHome(intRetryCount + 1)
                            }

                            override fun onApiFailure() {
                                setTokenExpired(true)
                            }

                        })
                    }else if (errorString.isNotEmpty() && !errorString.isBlank()){

                    }
                }
            }

            override fun onFailure(call: Call<AllLanneRoFriendsModel?>, t: Throwable?) {
                call.cancel()
            }
        })
        return userListForHome
    }

}
