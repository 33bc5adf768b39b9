/*
 * Shows the signed-in user's favourite contacts and lets a tap on a row send a save-favourite
 * request for that contact. onViewCreated builds the Retrofit service, then friendFavList fetches
 * the favourite list with a bearer token from preferences. On success, setContactInRecyclerview
 * turns each favourite pair into a ContactModel for the other person and installs a new adapter.
 * onItemClick relies on the fields set in onViewCreated and on the adapter from the first
 * successful load, so it must not run before both.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.adapters.ContactFavAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FavUserListModel
import com.lannero.model.apiresponsemodel.SaveFavUserModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ContactFavoriteTabFragment : Fragment(), ContactFavAdapter.FavUserClickListener {
    var contactsFavoritesRV: RecyclerView? = null
    var appUtil: AppUtil? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var adapter: ContactFavAdapter? = null

    /**
     * Starts as an empty model and is replaced by the body of each successful list response;
     * setContactInRecyclerview reads it.
     */
    var friendFavListModelList: FavUserListModel? = FavUserListModel()
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v : View = inflater.inflate(R.layout.fragment_contact_favorite_tab, container, false)
        contactsFavoritesRV = v.findViewById(R.id.contactsFavoritesRV)

        return v
    }

    /**
     * The helpers and the API service are created here, before friendFavList runs, because
     * friendFavList and onItemClick dereference them with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferencesUtil = SharedPreferencesUtil(context)
        appUtil = AppUtil()

        apiClient = ApiClient()
        // apiClient.client is a Retrofit instance, so create builds the ApiInterface
        // implementation whose calls are enqueued below.
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)

        friendFavList()
    }

    /**
     * Loads favourites asynchronously; the result reaches the UI only through the callback, which
     * fills the list or shows a toast.
     */
    fun friendFavList(){
        // With no network, only a dialog is shown and no request or progress dialog is started.
        if (!appUtil!!.isNetworkAvailable(requireContext())) {
            appUtil!!.showDialog(requireContext(), resources.getString(R.string.strErrorMsg))
        } else {
            // The token is stored without the scheme, so a stored value abc becomes the header
            // value "Bearer abc".
            val auth_token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val saveFriendsListCall = apiInterface!!.favlist(auth_token)

            // The progress dialog is shown before enqueueing and hidden in both callbacks, but
            // only if the context is still an Activity, since the fragment may be detached by
            // then.
            appUtil!!.showprogressAlertDialog(requireContext() as Activity, resources.getString(R.string.please_wait))
            saveFriendsListCall!!.enqueue(object : Callback<FavUserListModel> {
                override fun onResponse(
                    call: Call<FavUserListModel>,
                    response: Response<FavUserListModel>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        friendFavListModelList = response.body()
                        setContactInRecyclerview()
                    } else {
                        //Getting  error messsage
                        val responseBody : String  = response.errorBody()!!.string()
                        // A 403 shows only the status code, so the user sees the toast text "403".
                        if (response.code() == 403){
                            Toast.makeText(context!!, response.code().toString() , Toast.LENGTH_SHORT).show()
                        } else {
                            // Any other error with a non-blank body is parsed as APIErrorModel and
                            // its errorMessage is shown; a body that is not valid JSON is
                            // swallowed and no toast appears.
                            if (responseBody.isNotEmpty() && !responseBody.isBlank()){
                                val gson= GsonBuilder().create()
                                var mError= APIErrorModel()
                                try {
                                    mError= gson.fromJson(responseBody,APIErrorModel::class.java)
                                    Toast.makeText(context!!, mError.errorMessage, Toast.LENGTH_LONG).show()
                                } catch (e: JsonParseException) {
                                }
                            } else {
                                // An empty or blank error body falls back to the generic message.
                                Toast.makeText(context!!, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        }

                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                    (context as? Activity)?.let { appUtil?.hideprogressAlertDialog(it) }

                }

                // Network or conversion failures hide the dialog and show the generic message only
                // while the fragment still has a context.
                override fun onFailure(call: Call<FavUserListModel>, t: Throwable) {
                    (context as? Activity)?.let { appUtil?.hideprogressAlertDialog(it) }
                    context?.let {
                        Toast.makeText(it, it.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }
    /**
     * Rebuilds the whole list on every call; with no details the adapter still gets an empty list,
     * so the RecyclerView shows nothing.
     */
    private fun setContactInRecyclerview() {
        val list: ArrayList<ContactModel> = ArrayList<ContactModel>()
        if (friendFavListModelList!!.details.size > 0) {
            // The signed-in user's id from preferences decides which side of each pair is
            // displayed.
            val myid = sharedPreferencesUtil!!.getIntPreferences("id")
            for (i in 0 until friendFavListModelList!!.details.size) {
                val contact = ContactModel()
                // Both favourite flags are copied unchanged whichever side is shown.
                contact.favFlagUser = friendFavListModelList!!.details.get(i).favFlagUser
                contact.favFlagFavUser = friendFavListModelList!!.details.get(i).favFlagFavUser
                // Show the other side of the favourite pair, not the signed-in user
                if (myid == friendFavListModelList!!.details[i].user.id) {
                    contact.contactName = friendFavListModelList!!.details[i].friendUser.first_name + " " +friendFavListModelList!!.details[i].friendUser.last_name
                    // The photo is used only when the file exists and its name is not blank; a
                    // missing file or a name like "  " both give "".
                    if (friendFavListModelList!!.details[i].friendUser.file != null){
                        if ((friendFavListModelList!!.details[i].friendUser.file!!.fileName).isNotBlank() && friendFavListModelList!!.details[i].friendUser.file!!.fileName.isNotEmpty()){
                            contact.contactPhotoUri = friendFavListModelList!!.details[i].friendUser.file!!.fileName
                        } else {
                            contact.contactPhotoUri = ""
                        }
                    } else {
                        contact.contactPhotoUri = ""
                    }
                    // The id is the friend's, so a tap on this row targets the other user and not
                    // the signed-in one.
                    contact.id = friendFavListModelList!!.details[i].friendUser.id
                }else{
                    // Here the signed-in user is not the user side of the pair, so the user side
                    // is shown with its name, photo and id.
                    contact.contactName = friendFavListModelList!!.details[i].user.first_name +" " +friendFavListModelList!!.details[i].user.last_name
                    if (friendFavListModelList!!.details[i].user.file != null){
                        if ((friendFavListModelList!!.details[i].user.file!!.fileName).isNotBlank() && friendFavListModelList!!.details[i].user.file!!.fileName.isNotEmpty()){
                            contact.contactPhotoUri = friendFavListModelList!!.details[i].user.file!!.fileName
                        } else {
                            contact.contactPhotoUri = ""
                        }
                    } else {
                        contact.contactPhotoUri = ""
                    }
                    contact.id = friendFavListModelList!!.details[i].user.id
                }

                list.add(contact)
            }
        }

        // A new adapter is made on each load with this fragment as click listener; onItemClick
        // later uses this field.
        adapter = ContactFavAdapter(requireContext(), list,this)
        contactsFavoritesRV!!.adapter = adapter
    }

    /**
     * Sends the clicked contact's id as the favourite target; item.id is whichever side of the
     * pair was displayed.
     */
    override fun onItemClick(item: ContactModel) {
        if (!appUtil!!.isNetworkAvailable(requireContext())) {
            appUtil!!.showDialog(requireContext(), resources.getString(R.string.strErrorMsg))
        } else {
            val auth_token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val saveFriendsModel = SaveFavUserModel()
            // The request body carries only friendUser.id; other fields keep their
            // SaveFavUserModel defaults.
            saveFriendsModel.friendUser.id = item!!.id
            // The rows are redrawn before the request is sent, from the same list the adapter
            // already holds.
            adapter!!.notifyDataSetChanged()
            val saveFriendsListCall = apiInterface!!.savefavuser(auth_token, saveFriendsModel)
            // The progress dialog shown here is hidden on the success path, the error path and in
            // onFailure.
            appUtil!!.showprogressAlertDialog(context as Activity, resources.getString(R.string.please_wait))
            saveFriendsListCall!!.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {

                        // The success body is read as a string and, when not blank, parsed as
                        // APIErrorModel.
                        val responseString = response.body()!!.string()
                        if (responseString.isNotEmpty() && !responseString.isBlank()){
                            val gson= GsonBuilder().create()
                            var mError= APIErrorModel()
                            try {
                                mError= gson.fromJson(responseString,APIErrorModel::class.java)
                            } catch (e: IOException) {

                            }
                        }
                        // The dialog is hidden here with !!, so this path needs the fragment to
                        // still be attached.
                        appUtil!!.hideprogressAlertDialog(context!! as Activity)
                    } else {
                        //Getting  error messsage
                        val responseBody : String  = response.errorBody()!!.string()
                        // As in the list load, a 403 shows only the code; every other error shows
                        // the generic message without parsing the body.
                        if (response.code() == 403){
                            Toast.makeText(context, response.code().toString() , Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(
                                context,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                        (context as? Activity)?.let { appUtil?.hideprogressAlertDialog(it) }
                    }

                }

                // A failed request hides the dialog, shows the generic message and cancels the
                // call.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(context as Activity)
                    Toast.makeText(
                        context,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
        }
    }
}
