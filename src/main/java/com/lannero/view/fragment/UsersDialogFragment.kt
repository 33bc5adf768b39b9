/*
 * A full-screen dialog shows one user's profile, the one at `position` in the passed list, with
 * the remaining users shuffled into a recycler list, and lets the viewer open that user's profile
 * screen or send them a friend request. The list and position are stored in the fragment's
 * arguments Bundle and read back from it on every access. onCreateView builds the adapter over the
 * shared `list` field, fills it and creates the helper objects; onViewCreated then binds the
 * profile fields and click handlers, which rely on those helpers. The friend request is sent
 * asynchronously through Retrofit, with a progress dialog shown before enqueueing and hidden in
 * both callbacks.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.controller.adapters.UserShortListRecyclerViewAdapter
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

class UsersDialogFragment() :
    DialogFragment() {
    /**
     * The list is copied into an ArrayList so bundleOf can store it as a Serializable. When the
     * framework recreates the fragment it uses the no-arg constructor and restores these same
     * arguments.
     */
    constructor(liveUsersList: List<LanneRoFriendData>, position: Int) : this() { arguments = bundleOf("liveUsersList" to ArrayList(liveUsersList), "position" to position) }
    /**
     * requireArguments throws if the fragment was created through the no-arg constructor without
     * arguments being set.
     */
    @Suppress("UNCHECKED_CAST")
    val liveUsersList: List<LanneRoFriendData> get() = requireArguments().getSerializable("liveUsersList") as List<LanneRoFriendData>
    /**
     * If the key is missing from the arguments, getInt gives 0.
     */
    val position: Int get() = requireArguments().getInt("position")

    private lateinit var adapter: UserShortListRecyclerViewAdapter
    private var recyclerViewUsers: RecyclerView? = null
    var imgback: ImageView? = null
    var sentRequest: TextView? = null
    var invited: TextView? = null
    var exploreUser: TextView? = null
    private lateinit var tvProfileName: TextView
    private lateinit var imageViewProfilePic: ImageView
    private lateinit var tvProfileLocation: TextView
    private lateinit var tvProfileBio: TextView
    /**
     * This backing list is shared by reference with the adapter, so it is cleared and refilled in
     * place rather than reassigned.
     */
    var list: ArrayList<LanneRoFriendData> = ArrayList()
    var friendId: Int? = 0
    var appUtil: AppUtil? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View =
            inflater.inflate(R.layout.fragment_users_dialog, container, false)
        recyclerViewUsers = view.findViewById(R.id.recyclerView_users)
        // The adapter must be assigned before getRandomUserShortList runs, because that method
        // calls notifyDataSetChanged on the lateinit field.
        adapter = UserShortListRecyclerViewAdapter(list, requireActivity())
        recyclerViewUsers?.adapter = adapter
        getRandomUserShortList()
        imgback = view.findViewById(R.id.imgback)
        sentRequest = view.findViewById(R.id.sentRequest)
        exploreUser =view.findViewById(R.id.exploreUser)
        invited = view.findViewById(R.id.invited)
        tvProfileName = view.findViewById(R.id.tvProfileName)
        imageViewProfilePic = view.findViewById(R.id.imageViewProfilePic)
        tvProfileLocation = view.findViewById(R.id.tvProfileLocation)
        tvProfileBio =view.findViewById(R.id.tvProfileBio)

        // These helpers must exist before any click reaches callSendFriendRequestApi, which
        // dereferences them with !!.
        appUtil = AppUtil()
        apiClient = ApiClient()
        apiInterface = apiClient?.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(context)

        return view

    }

    // Fills the list with the other users (without the one at position) in random order
    private fun getRandomUserShortList() {
        list.clear()
        // Working on a copy means removing the shown user never alters the list held in the
        // arguments.
        val newUsersList = ArrayList<LanneRoFriendData>()
        newUsersList.addAll(liveUsersList)
        // removeAt throws if position is outside the list. For example, users [A, B, C, D] with
        // position 1 become [A, C, D], and the shuffle below might give [D, A, C].
        newUsersList.removeAt(position)
        newUsersList.shuffle()
        list.addAll(newUsersList)
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imgback!!.setOnClickListener {
            dismiss()
        }
        // Glide loads the stored file name as the image source. If the load fails, the default
        // profile drawable is shown, cropped to fill the view with 10px rounded corners.
        Glide.with(context!!)
            .asBitmap()
            .error(R.drawable.default_user_profile)
            .load(liveUsersList[position].file?.fileName)
            .transform(CenterCrop(), RoundedCorners(10))

            .into(imageViewProfilePic)

        // The names are joined with no separator, so "Ana" and "Diaz" display as "AnaDiaz".
        tvProfileName.text =
            liveUsersList[position].first_name + liveUsersList[position].last_name
        tvProfileLocation.text = liveUsersList[position].country
        tvProfileBio.text = liveUsersList[position].biography


        exploreUser!!.setOnClickListener {
            val intent = Intent(context, FriendProfileActivity::class.java)
            // The id is passed as a String extra under the key "id".
            intent.putExtra("id", liveUsersList[position].id.toString())
            requireContext().startActivity(intent)

        }

        // The click sends the request for the user shown at `position`, not for any user in the
        // recycler list.
        sentRequest!!.setOnClickListener {
            callSendFriendRequestApi(
                liveUsersList[position].id
            )
        }
    }


    /**
     * When there is no network, the method shows an error dialog and makes no call. Otherwise it
     * builds the auth header and request body, shows a progress dialog, and enqueues the call,
     * whose callbacks update the labels or show a toast.
     */
    private fun callSendFriendRequestApi(sendFriendId: Int) {

        if (!appUtil!!.isNetworkAvailable(requireContext())) {
            appUtil!!.showDialog(
                requireContext(),
                requireContext().resources.getString(R.string.strErrorMsg)
            )
        } else {
            // The stored token is prefixed with "Bearer " to form the Authorization value.
            val token: String =
                "Bearer " + sharedPreferencesUtil!!.getStringPreferences(
                    "token"
                )
            val sendFriendRequestParamsModel = SendFriendRequestParamsModel()
            sendFriendRequestParamsModel.friendUser.id = sendFriendId


            val call: Call<ResponseBody> =
                apiInterface!!.sendFriendRequest(
                    token,
                    sendFriendRequestParamsModel
                )

            // The context is cast to Activity because the progress dialog helper takes an
            // Activity. The callbacks reuse this reference for their toasts.
            val hostActivity = this@UsersDialogFragment.context as Activity
            appUtil!!.showprogressAlertDialog(
                hostActivity,
                hostActivity.resources.getString(R.string.please_wait)
            )
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>?,
                    response: Response<ResponseBody>
                ) {
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())


                    // On success, the "invited" label replaces the send button whatever the body
                    // holds. A non-blank body that parses as APIErrorModel also sets
                    // AppConsts.sentRequest. A JsonParseException is swallowed, which leaves the
                    // flag unchanged.
                    if (response.isSuccessful) {



                        // string() reads the whole body stream, so the body can only be read this
                        // one time.
                        val responseData = response.body()!!.string()
                        invited!!.visibility = View.VISIBLE
                        sentRequest!!.visibility = View.GONE
                        if (responseData != null && responseData.isNotEmpty() && !responseData.isBlank())

                            try {
                                val gson = GsonBuilder().create()
                                var mJsonResponse = APIErrorModel()
                                mJsonResponse = gson.fromJson(
                                    responseData,
                                    APIErrorModel::class.java
                                )
                                AppConsts.sentRequest = true
                            } catch (e: JsonParseException) {

                            }

                        appUtil!!.hideprogressAlertDialog(hostActivity)



                    } else {


                        val responseData = response.errorBody()!!.string()
                        // A 403 response shows only the status code as the toast text, for example
                        // "403", and its body is not parsed.
                        if (response.code() == 403) {

                            Toast.makeText(
                                hostActivity,
                                response.code().toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // For other failing codes, a non-blank error body is parsed for
                            // errorMessage to show. A blank or empty body falls back to the
                            // generic message instead.
                            if (responseData != null && responseData.isNotEmpty() && !responseData.isBlank())

                                try {
                                    val gson = GsonBuilder().create()
                                    var mJsonResponse = APIErrorModel()
                                    mJsonResponse = gson.fromJson(
                                        responseData,
                                        APIErrorModel::class.java
                                    )

                                    Toast.makeText(
                                        hostActivity,
                                        mJsonResponse.errorMessage,
                                        Toast.LENGTH_LONG
                                    ).show()


                                } catch (e: JsonParseException) {

                                }
                            else
                                Toast.makeText(
                                    hostActivity,
                                    hostActivity.resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                    // This runs after either branch, so the progress dialog is dismissed for every
                    // HTTP response, whatever its status.
                    appUtil!!.hideprogressAlertDialog(hostActivity)
                }

                // onFailure covers requests that got no HTTP response at all, for example a
                // network error. It hides the progress dialog and shows the generic message.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(hostActivity)
                    Toast.makeText(
                        hostActivity,
                        hostActivity.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()

                    call.cancel()
                }
            })
        }
    }

    /**
     * Overriding getTheme makes the dialog use the full-screen style.
     */
    override fun getTheme(): Int = R.style.FullScreenDialog

}
