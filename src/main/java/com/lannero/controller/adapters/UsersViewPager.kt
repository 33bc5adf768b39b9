/*
 * Shows one card per user in liveUsersList, with a Glide-loaded picture, name, country and
 * biography, plus buttons that send a friend request or open that user's profile.
 * onCreateViewHolder builds the helper objects (AppUtil, ApiClient, ApiInterface,
 * SharedPreferencesUtil) in adapter fields, and callSendFriendRequestApi reads those fields. The
 * request path checks the network, adds a bearer token from preferences and shows a progress
 * dialog. It then sends the request asynchronously through Retrofit. The callback relabels the
 * button, sets the shared AppConsts.sentRequest flag or shows a toast, and dismisses the dialog.
 */
package com.lannero.controller.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.model.apiparamsmodel.SendFriendRequestParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.util.constants.AppConsts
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

/**
 * The context is force-unwrapped when binding and cast to Activity for the progress dialog, so it
 * must be a non-null Activity.
 */
class UsersViewPager(
    val context: Context?,
    var liveUsersList: List<LanneRoFriendData>,
    var childFragmentManager: FragmentManager,
    var parentFragmentManager: FragmentManager,
    var lifecycle: Lifecycle
) : RecyclerView.Adapter<UsersViewPager.ViewPagerHolder>() {

    var viewPagerRooms: ViewPager2? = null
    var tabsRooms: TabLayout? = null
    var title: ArrayList<String> = ArrayList()

    private var viewPagerAdapter: ViewPager2Adapter? = null

    var appUtil: AppUtil? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    class ViewPagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvProfileName: TextView? = itemView.findViewById(R.id.tvProfileName)
        var tvProfileLocation: TextView? = itemView.findViewById(R.id.tvProfileLocation)
        var tvProfileBio: TextView? = itemView.findViewById(R.id.tvProfileBio)
        var imageViewProfilePic: ImageView? = itemView.findViewById(R.id.imageViewProfilePic)
        var sentRequest: TextView? = itemView.findViewById(R.id.sentRequest)
        var exploreUser: TextView? = itemView.findViewById(R.id.exploreUser)
        var invited: TextView? = itemView.findViewById(R.id.invited)
    }

    /**
     * The helper fields are rebuilt on every holder creation and shared by all holders, so
     * callSendFriendRequestApi depends on at least one holder having been created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_all_users, parent, false)

        appUtil = AppUtil()
        apiClient = ApiClient()
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(context)

        return ViewPagerHolder(view)
    }

    /**
     * Both click listeners capture position at bind time and read the user id from liveUsersList
     * at that index; the user's file must be non-null or binding throws.
     */
    override fun onBindViewHolder(holder: ViewPagerHolder, position: Int) {

        Glide.with(context!!).asBitmap()
            .error(R.drawable.default_user_profile)
            .load(liveUsersList[position].file!!.fileName)
            .centerCrop()
            .into(holder.imageViewProfilePic!!)

        // First and last name are joined with no separator, so "Ann" and "Lee" display as
        // "AnnLee".
        holder.tvProfileName!!.text = liveUsersList[position].first_name + liveUsersList[position].last_name
        holder.tvProfileLocation!!.text = liveUsersList[position].country
        holder.tvProfileBio!!.text = liveUsersList[position].biography

        holder.sentRequest!!.setOnClickListener {
            callSendFriendRequestApi(liveUsersList[position].id, holder)
               }

        holder.exploreUser!!.setOnClickListener {
            val intent=Intent(context, FriendProfileActivity::class.java)
            intent.putExtra("id",liveUsersList[position].id.toString())
            context!!.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return liveUsersList.size
    }



    /**
     * Sends a friend request for sendFriendId and updates the given holder's button when the
     * server accepts it; with no network it shows an error dialog and makes no call.
     */
    fun callSendFriendRequestApi(sendFriendId: Int,  holder: ViewPagerHolder) {
        if (!appUtil!!.isNetworkAvailable(context!!)) {
            appUtil!!.showDialog(
                context,
                context.resources.getString(R.string.strErrorMsg)
            )
        } else {

            // The stored "token" preference is prefixed with "Bearer " to form the Authorization
            // value.
            val bearerToken = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            val paramsModel = SendFriendRequestParamsModel()
            // The params model's friendUser must already be non-null after construction, since it
            // is force-unwrapped here.
            paramsModel.friendUser!!.id = sendFriendId

            val call: Call<ResponseBody?>? =
                apiInterface!!.sendFriendRequest(bearerToken, paramsModel) as Call<ResponseBody?>?

            appUtil!!.showprogressAlertDialog(
                context as Activity,
                context.resources.getString(R.string.please_wait)
            )

            call!!.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {

                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())

                    if (response.isSuccessful) {

                        // string() consumes the response body, so the body is read only once and
                        // reused below.
                        val responseBody = response.body()!!.string()
                        // The label changes on every successful response, before the body is
                        // checked or parsed.
                        holder.sentRequest!!.text="invited"

                        // A non-blank body marks the request as sent
                        if (responseBody.isNotEmpty() && !responseBody.isNullOrBlank()) {

                            val gson = GsonBuilder().create()
                            val apiErrorModel = APIErrorModel()

                            try {
                                val apiErrorModel =
                                    gson.fromJson(responseBody, APIErrorModel::class.java)

                                // The shared flag is set only when the body parses as
                                // APIErrorModel JSON; a JsonParseException leaves it unchanged.
                                AppConsts.sentRequest = true

                            } catch (exception: JsonParseException) {

                            }
                        }
                        appUtil!!.hideprogressAlertDialog(context!! as Activity)
                    } else {

                        val responseBody = response.errorBody()!!.string()

                        // A 403 response shows only the numeric code, so the toast reads "403".
                        if (response.code() == 403) {

                            Toast.makeText(context, response.code().toString(), Toast.LENGTH_SHORT)
                                .show()

                        } else {

                            // For other error codes, a non-blank body is parsed for its
                            // errorMessage; a blank body falls back to the generic message.
                            if (responseBody.isNotEmpty() && !responseBody.isNullOrBlank()) {

                                val gson = GsonBuilder().create()
                                val apiErrorModel = APIErrorModel()

                                try {
                                    val apiErrorModel =
                                        gson.fromJson(responseBody, APIErrorModel::class.java)

                                    Toast.makeText(
                                        context,
                                        apiErrorModel.errorMessage,
                                        Toast.LENGTH_LONG
                                    ).show()

                                } catch (exception: JsonParseException) {

                                }

                            } else {

                                Toast.makeText(
                                    context,
                                    (context as Activity).resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }

                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                    // The progress dialog is dismissed here after both the success and error
                    // branches.
                    appUtil!!.hideprogressAlertDialog(context as Activity)
                }

                // Runs when the call fails without an HTTP response, for example on a network
                // error; it dismisses the dialog and shows the generic message.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {

                    appUtil!!.hideprogressAlertDialog(context as Activity)

                    Toast.makeText(
                        context,
                        (context as Activity).resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }

            })
        }
    }


}
