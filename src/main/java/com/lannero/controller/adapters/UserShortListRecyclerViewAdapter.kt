/*
 * Binds a list of friend records into RecyclerView rows, each showing a profile picture, a joined
 * name, an alternating cover image and two actions. The explore action opens
 * FriendProfileActivity, and the send-request action posts a friend request through Retrofit.
 * onCreateViewHolder creates the AppUtil, API interface and preferences helper that
 * callSendFriendRequestApi dereferences later, so a request can only be sent once at least one row
 * has been created. The request shows a progress dialog and sends the stored bearer token. Its
 * reply either relabels the row as invited or is reported in a toast.
 */
package com.lannero.controller.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.model.apiparamsmodel.SendFriendRequestParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.AppConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The adapter reads the caller's list by position for the item count, every bind and every click,
 * so the list and its positions must stay in step with what is displayed.
 */
class UserShortListRecyclerViewAdapter(
    private val list: ArrayList<LanneRoFriendData>,
    val context: Activity
) :
    RecyclerView.Adapter<UserShortListRecyclerViewAdapter.ViewHolder>() {
    /**
     * These four helpers are shared by all rows and stay null until onCreateViewHolder first runs.
     */
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var appUtil : AppUtil? = null

    /**
     * Each child view is looked up once when the holder is built, so binding only assigns data to
     * it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Your holder should contain a member variable for any view that will be set as you render a row
        var tvProfileName: TextView = itemView.findViewById(R.id.tvProfileName)
        var imageViewProfilePic: ImageView = itemView.findViewById(R.id.imageViewProfilePic)
        var sentRequest: TextView = itemView.findViewById(R.id.sentRequest)
        var exploreUser: TextView = itemView.findViewById(R.id.exploreUser)
        var invited: TextView = itemView.findViewById(R.id.invited)
        var imgCover: ImageView = itemView.findViewById(R.id.img_cover)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // These helpers are rebuilt for every new holder and overwrite the adapter-wide fields, so
        // later requests use whichever instances were created last.
        appUtil = AppUtil()
        apiClient = ApiClient()
        apiInterface =
            apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(parent.context)
        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.item_allusers_profile, parent, false)

        // Return a new holder instance
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {


        // Any image that fails to load shows default_user_profile instead.
        val baseRequestOptions: RequestBuilder<Bitmap> =
            Glide.with(context).asBitmap().error(R.drawable.default_user_profile)

        // The file must be non-null or the bind throws; the image is cropped to fill the view,
        // then its corners are rounded with a radius of 10.
        baseRequestOptions.load(list[position].file!!.fileName)
            .transform(CenterCrop(), RoundedCorners(10)).into(viewHolder.imageViewProfilePic)


        // Alternate the cover background between even and odd rows
        if (position % 2 == 0) {
            viewHolder.imgCover.setImageResource(R.drawable.bg_cover_2)
        } else {
            viewHolder.imgCover.setImageResource(R.drawable.bg_cover_3)
        }

        // The names are concatenated with no separator, so "Ann" and "Lee" display as "AnnLee".
        viewHolder.tvProfileName.text =
            list[position].first_name + list[position].last_name

        // The listener is replaced on every bind, so a recycled holder sends the request for the
        // record it currently shows.
        viewHolder.sentRequest.setOnClickListener {
            callSendFriendRequestApi(list[position].id, viewHolder)

        }
        viewHolder.exploreUser.setOnClickListener() {
            var i = Intent(context, FriendProfileActivity::class.java)
            // The id is passed as a string under the "id" extra key.
            i.putExtra("id", list[position].id.toString())
            context.startActivity(i)
        }


    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Requires onCreateViewHolder to have run first, because appUtil, apiInterface and
     * sharedPreferencesUtil are dereferenced with !!. Without a network, only an error dialog is
     * shown and no call is made.
     */
    fun callSendFriendRequestApi(sendFriendId: Int, holder: ViewHolder) {

        if (!appUtil!!.isNetworkAvailable(context)) {
            appUtil!!.showDialog(context, context.resources.getString(R.string.strErrorMsg))
        } else {
            // The Authorization value is "Bearer " followed by the stored "token" preference. The
            // body carries only the target user's id, in friendUser.
            val sendFriendRequestCall: Call<ResponseBody>? = apiInterface!!.sendFriendRequest(
                "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token"),
                SendFriendRequestParamsModel().apply {
                    friendUser.id = sendFriendId
                }
            )

            // The dialog is shown before the call is enqueued, and both onResponse and onFailure
            // hide it again.
            appUtil!!.showprogressAlertDialog(
                context,
                context.resources.getString(R.string.please_wait)
            )

            sendFriendRequestCall!!.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    appCompatCall: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {

                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())

                    // A 2xx reply marks the row as invited; any other code goes to the error
                    // branch.
                    if (response.isSuccessful) {


                        val gson = GsonBuilder().create()
                        var mError = APIErrorModel()
                        // The body is read once into text, because string() consumes the stream.
                        val responseText = response.body()!!.string()
                        // The label changes for every successful reply, before the body is
                        // examined and whether or not it parses.
                        holder.sentRequest.text = holder.itemView.resources.getString(R.string.invited)
                        // Only a non-blank body is parsed. A successful parse sets the global
                        // AppConsts.sentRequest flag, so an empty success body leaves that flag
                        // unchanged, and a parse failure is silently ignored.
                        if (responseText.isNotEmpty() && responseText.isNotBlank()) {
                            try {
                                mError = gson.fromJson(responseText, APIErrorModel::class.java)
                                AppConsts.sentRequest = true
                            } catch (e: JsonParseException) {
                                // handle failure to read error

                            }
                        }
                        appUtil!!.hideprogressAlertDialog(context)
                    } else {
                        var mError = APIErrorModel()
                        val responseText = response.errorBody()!!.string()
                        // A 403 reply shows only the text "403" and skips parsing the error body.
                        if (response.code() == 403) {
                            Toast.makeText(
                                context, response.code().toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // For other error codes, the server's errorMessage is shown when the
                            // body parses as APIErrorModel; otherwise, and for a blank body, the
                            // generic something_went_wrong message is shown.
                            if (responseText.isNotEmpty() && responseText.isNotBlank()) {
                                var gson = GsonBuilder().create()
                                try {
                                    mError = gson.fromJson(responseText, APIErrorModel::class.java)
                                    Toast.makeText(
                                        context,
                                        mError.errorMessage,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } catch (e: JsonParseException) {
                                    // handle failure to read error
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    context.resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }



                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                    appUtil!!.hideprogressAlertDialog(context)
                }

                // Called when no HTTP response arrives, for example on a network failure. It hides
                // the dialog, shows the generic message and cancels the call.
                override fun onFailure(appCompatCall: Call<ResponseBody>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(context)
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    appCompatCall.cancel()
                }
            })
        }
    }
}
