/*
 * Shows the phone's contacts merged with the user's friends from the server in a sectioned,
 * searchable list, and lets the user toggle a friend as a favourite. Startup checks the contacts
 * permission and then calls getAllReceivedFriendRequest. A successful fetch stores the friend list
 * in friendRequestSendReceiveModel, and setContactInRecyclerview later reads it to build the
 * sections. A 403 reply starts a chain of FCM token, then getLocation, then callGetTokenApi, which
 * stores a new JWT under "token" and fetches again. Every method that uses contextActivity needs
 * onAttach to have run first.
 */
package com.lannero.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.ContactTabsActivity
import com.lannero.controller.adapters.RVContactSectionAdapter
import com.lannero.database.LanneRoRepository
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.SaveFavUserModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.LoadContactsWthSection
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import jagerfield.mobilecontactslibrary.Contact.Contact
import jagerfield.mobilecontactslibrary.ImportContactsAsync


import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Implements the adapter's favourite-click listener, so a tap on a row in any
 * RVContactSectionAdapter section reaches onItemClick here.
 */
class ContactHomeTabFragment : Fragment(), RVContactSectionAdapter.FavUserClickListener {
    lateinit var ContactsHomeRV: RecyclerView
    lateinit var searchView: EditText
    /**
     * A new adapter is built on every setContactInRecyclerview run; onItemClick calls
     * notifyDataSetChanged on it, so the list must have been built before a click.
     */
    var sectionedRVAdapter: SectionedRecyclerViewAdapter? = null

    var appUtil: AppUtil? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    /**
     * Set in onAttach and read with !! throughout, so any call made before attach or after detach
     * throws.
     */
    protected var contextActivity: Context? = null
    private var gpsTracker: Gps? = null

    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    /**
     * Used only by the fragment-level request in onCreateView; requestPermission uses code 121,
     * and onRequestPermissionsResult does not tell the two apart.
     */
    private val PERMISSION_REQ_CODE=888

    /**
     * Both coordinates stay empty until getLocation succeeds; with neither set, callGetTokenApi
     * sends the location "/".
     */
    var latestLatitude: String =""
    var latestLongtitude: String =""

    /**
     * The default is a single space: isNotEmpty is true but isBlank is also true, so
     * callGetTokenApi leaves it out of the token request until an FCM token replaces it.
     */
    var deviceId: String = " "

    /**
     * Starts as an empty model and is replaced by the body of each successful fetch;
     * setContactInRecyclerview dereferences it with !! and reads its details.
     */
    var friendRequestSendReceiveModel: FriendRequestSendReceiveModel? = FriendRequestSendReceiveModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The helpers and the Retrofit interface are rebuilt on each view creation, and
        // onItemClick and getAllReceivedFriendRequest use these fields.
        val v=inflater.inflate(R.layout.fragment_contact_home_tab, container, false)
        appUtil=AppUtil()
        apiClient = ApiClient()
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)

        sharedPreferencesUtil = SharedPreferencesUtil(context)

        ContactsHomeRV=v.findViewById(R.id.ContactsHomeRV)
        searchView=v.findViewById(R.id.searchView)

        // With the permission already granted the fetch starts at once; otherwise the fetch waits
        // for onRequestPermissionsResult. Below API 23 no request is made, so the fetch does not
        // start from here.
        if (ActivityCompat.checkSelfPermission(
                contextActivity!!,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_CONTACTS
                    ), PERMISSION_REQ_CODE
                )
            }
        }else{
            getAllReceivedFriendRequest()
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun hasPhoneContactsPermission(permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // result is true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission(permission: String) {
        // Goes through the host activity with request code 121, unlike the fragment-level request
        // in onCreateView.
        ActivityCompat.requestPermissions(
            requireActivity() as Activity,
            arrayOf(permission),
            121
        )

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the dialog is dismissed, does nothing; otherwise only the
        // first entry decides, whatever the request code.
        if (grantResults.size > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getAllReceivedFriendRequest()
            } else {
                Toast.makeText(
                    context,
                    "Please allow contacts permission.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextActivity = context
    }

    //call get all receved request from remote
    internal fun getAllReceivedFriendRequest() {
        // Flow: without a network only a dialog shows; otherwise the stored JWT goes out as a
        // Bearer header, a progress dialog opens, and the async callback either builds the list,
        // starts re-authentication on 403, or shows an error.
        if (!appUtil!!.isNetworkAvailable(contextActivity!!)) {
            appUtil!!.showDialog(
                contextActivity!!,
                resources.getString(R.string.strErrorMsg)
            )
        } else {
            // Reads the key that callGetTokenApi writes, so a retry after re-authentication sends
            // the new token.
            val authToken: String =
                "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            var getContactList: Call<FriendRequestSendReceiveModel> =
                apiInterface!!.getAllLoggedUserFriendList(authToken)

            appUtil!!.showprogressAlertDialog(
                contextActivity as Activity,
                resources.getString(R.string.please_wait)
            )
            getContactList!!.enqueue(object : retrofit2.Callback<FriendRequestSendReceiveModel> {
                override fun onResponse(
                    call: Call<FriendRequestSendReceiveModel>,
                    response: Response<FriendRequestSendReceiveModel>
                ) {

                    Timber.d("${response.body()}")
                    Timber.d(response.message().toString())
                    // The permission is checked again because this path is also reached from
                    // callGetTokenApi's retry, where it was never checked; without it the list is
                    // built only after a later grant calls this fetch again.
                    if (response.isSuccessful) {
                        friendRequestSendReceiveModel=response.body()

                        if (!hasPhoneContactsPermission(Manifest.permission.READ_CONTACTS)) {
                            requestPermission(Manifest.permission.READ_CONTACTS)
                        }else {
                            setContactInRecyclerview()
                        }


                    }else{
                        var strJson = response.errorBody()!!.string()
                        // Any other error code is only shown; only 403 starts the token renewal
                        // chain.
                        if (response.code() == 403) {
                            Toast.makeText(
                                contextActivity!!,
                                response.code().toString(),
                                Toast.LENGTH_SHORT
                            ).show()

                            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                OnCompleteListener { task ->


                                    if (!task.isSuccessful) {
                                        Timber.tag(
                                            "TAG"
                                        ).w(
                                            task.exception,
                                            "Fetching FCM registration token failed"
                                        )
                                        //api call after getting Device id
                                        getLocation()

                                        return@OnCompleteListener
                                    }

                                    // Get new FCM registration token
                                    deviceId = task.result.toString()

                                    // Also stored through the application-wide preferences under
                                    // "deviceId", so it outlives this fragment.
                                    SharedPreferencesUtil(LanneRoApplication.instance).setStringPreferences(
                                        "deviceId",
                                        deviceId
                                    )

                                    Timber.d("deviceId==> $deviceId")
                                    //api call after getting Device id
                                    getLocation()

                                })
                        } else {
                            // For non-403 errors the body is read as APIErrorModel and its
                            // errorMessage shown; if parsing throws JsonParseException nothing is
                            // shown. An empty body gives the generic message.
                            if (strJson.isNotEmpty() && !strJson.isBlank()) {
                                val gson: Gson = GsonBuilder().create()
                                var pojo = APIErrorModel()
                                try {
                                    pojo = gson.fromJson(strJson, APIErrorModel::class.java)

                                    Toast.makeText(
                                        contextActivity!!,
                                        pojo.errorMessage,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } catch (e: JsonParseException) {
                                    // handle failure to read error
                                }
                            } else {
                                Toast.makeText(
                                    contextActivity!!,
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }


                        Timber.d(response.errorBody()!!.string())
                        Timber.d("${response.errorBody()}")
                        Timber.d(response.message().toString())
                    }

                    // Runs after both branches. On 403 the later callGetTokenApi opens its own
                    // progress dialog.
                    appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)

                }

                // Reached on network or conversion failure rather than on an HTTP error code.
                override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)

                    Toast.makeText(
                        contextActivity!!,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
        }
    }

    fun getLocation() {
        // A new Gps object is made on each call. When no location is available only the settings
        // alert shows, and the chain stops here: no token request and no refetch.
        gpsTracker = Gps(contextActivity)
        if (gpsTracker!!.canGetLocation()) {
            val latitude: Double = gpsTracker!!.getLatitude()
            val longitude: Double = gpsTracker!!.getLongitude()
            latestLatitude=latitude.toString()
            latestLongtitude=longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg " + latestLongtitude)
            latitude.toString()
            longitude.toString()
            // Only called after both coordinates are stored, so the token request carries the
            // current location.
            callGetTokenApi()

        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    //call get token api
    fun callGetTokenApi(){

        // Builds the login payload from stored credentials, device details and location, posts it,
        // and on a 200 stores the JWT and fetches the friend list again.
        appUtil!!.showprogressAlertDialog(
            contextActivity!! as Activity,
            resources.getString(R.string.please_wait)
        )

        var objIni = SharedPreferencesUtil(contextActivity!!)

        var tokenModel = UserModel()
        // If decryption throws, the stack trace is printed and an empty password is sent instead.
        var passwordDecrypted = try {
            PasswordEncryptDecrypt.decrypt(
                objIni.getStringPreferences(
                    "Password_Encrypted"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        tokenModel.password=passwordDecrypted


        // Throws if no "UserEmailId" was stored.
        tokenModel.userName= objIni.getStringPreferences("UserEmailId")!!

        // Leaves deviceId unset on the model when it is blank, such as the " " default.
        if (deviceId.isNotEmpty() && !deviceId.isBlank()){
            tokenModel.deviceId=deviceId
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat ${latestLatitude}"+"longg $latestLongtitude")


        // A fixed literal, so it goes out unchanged on every token request.
        tokenModel.appVersion="2.1.21"
        tokenModel.platform=resources.getString(R.string.platform)
        tokenModel.deviceName= android.os.Build.MODEL
        tokenModel.deviceVersion=Build.VERSION.RELEASE
        // Joined with a slash: latitude 12.5 and longitude 77.25 give "12.5/77.25".
        tokenModel.location= "$latestLatitude/$latestLongtitude"

        // A local interface that hides the field of the same name; only this request uses it.
        var apiInterface = ApiClient().client!!.create(ApiInterface::class.java)

        var newToken = ""
        var call: Call<TokenResponseModel> = apiInterface.getToken(tokenModel)
        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(
                call: Call<TokenResponseModel?>,
                response: Response<TokenResponseModel?>
            ) {
                // Only an exact 200 counts, so any other 2xx goes to the error toast. On success
                // the JWT is saved under "token" before the refetch reads it.
                if (response.isSuccessful() && response.code() == 200) {
                    val tokenResponseModel = response.body()
                    newToken= tokenResponseModel!!.jwt

                    objIni.setStringPreferences("token", newToken)

                    appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)

                    getAllReceivedFriendRequest()

                } else {
                    appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)
                    // Shows the numeric code and the errorBody object's string form, not the body
                    // text.
                    Toast.makeText(contextActivity!!, "error code " + response.code() + " \n " + response.errorBody(), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(contextActivity!! as Activity)

                Toast.makeText(
                    contextActivity!!,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }

    fun setContactInRecyclerview() {
        // The contacts are read asynchronously and delivered to mobileContacts. There each contact
        // becomes a ContactModel, the device-only list is published, server friends are appended,
        // the result is grouped into sections, each section is de-duplicated, and a new adapter is
        // set.
        ImportContactsAsync(requireActivity() as Activity, object : ImportContactsAsync.ICallback {
            override fun mobileContacts(contacts: java.util.ArrayList<Contact>?) {

                // The progress dialog opens only once the contacts have arrived, and is hidden at
                // the end of this callback.
                appUtil!!.showprogressAlertDialog(requireActivity() as Activity, resources.getString(R.string.please_wait))

                sectionedRVAdapter = SectionedRecyclerViewAdapter();
                var contacts = contacts

                // A null result is treated as an empty list; an empty list still goes on so that
                // server friends are shown.
                if (contacts == null) {
                    contacts = java.util.ArrayList()
                    Timber.e("Error in retrieving contacts")
                }
                if (contacts.isEmpty()) {
                    Toast.makeText(requireActivity(), "No contacts found", Toast.LENGTH_LONG).show()

                }

                var sectionedContactList = ArrayList<ContactModel>()

                for (i in 0 until contacts.size) {
                    val contact = contacts[i]
                    val phoneNumbers = contact.numbers
                    val contactModel = ContactModel()

                    // The names are joined with no separator: "Ann" and "Lee" give "AnnLee".
                    contactModel.contactName = contacts[i].firstName + contacts[i].lastName

                    // A missing photo becomes an empty string, so later code never sees null here.
                    if (contacts[i].photoUri != null) {
                        contactModel.contactPhotoUri = contacts[i].photoUri

                    } else {
                        contactModel.contactPhotoUri = ""

                    }

                    // The email block below always sets isLanneRoFriends to false, so every
                    // device contact ends with false whatever this branch chose.
                    if (phoneNumbers.size > 0) {
                        // Only the first phone number and the first email of a contact are kept.
                        contactModel.contactNumber = phoneNumbers[0].elementValue()
                        contactModel.isLanneRoFriends = false
                    } else {
                        contactModel.contactNumber = ""
                        contactModel.isLanneRoFriends = true
                    }

                    if (contacts[i].emails.size > 0) {
                        contactModel.contactEmailAddress = contacts[i].emails[0].email
                        contactModel.isEmail = true
                        contactModel.isLanneRoFriends = false
                    } else {
                        contactModel.contactEmailAddress = ""
                        contactModel.isEmail = false
                        contactModel.isLanneRoFriends = false
                    }


                    sectionedContactList.add(contactModel)

                }

                (activity as? ContactTabsActivity)?.contactList(sectionedContactList)
                // The repository gets a copy holding device contacts only, taken before the server
                // friends are appended below.
                LanneRoRepository.deviceContacts.value = ArrayList(sectionedContactList)

                var contactModelAllDetailsList = ArrayList<ContactModel>()

                contactModelAllDetailsList.clear()

                // Each detail links two users. The stored "id" decides which side is the other
                // person. With logged-in id 7, user.id 7 and friendUser.id 12, the row is user 12
                // with favFlagUser set; otherwise the row is the user side with favFlagFavUser
                // set.
                if (friendRequestSendReceiveModel!!.details.size>0){
                    var logedInId=sharedPreferencesUtil!!.getIntPreferences("id")
                    for (i in 0 until   friendRequestSendReceiveModel!!.details.size){

                        var contactModelAllDetails = ContactModel()

                        if (logedInId== friendRequestSendReceiveModel!!.details[i].user.id ){

                            contactModelAllDetails.contactName= "${friendRequestSendReceiveModel!!.details[i].friendUser.first_name} ${friendRequestSendReceiveModel!!.details[i].friendUser.last_name}"

                            contactModelAllDetails.isEmail=false

                            // The server file name is used as the photo only when the file exists
                            // and its name is not blank.
                            if (friendRequestSendReceiveModel!!.details[i].friendUser.file!= null && friendRequestSendReceiveModel!!.details[i].friendUser.file!!.fileName.isNotBlank() &&friendRequestSendReceiveModel!!.details[i].friendUser.file!!.fileName.isNotEmpty()){
                                contactModelAllDetails.contactPhotoUri=friendRequestSendReceiveModel!!.details[i].friendUser.file!!.fileName
                            }else{
                                contactModelAllDetails.contactPhotoUri=""
                            }

                            // Only favFlagUser is copied on this side; favFlagFavUser keeps the
                            // model's default.
                            contactModelAllDetails.favFlagUser=friendRequestSendReceiveModel!!.details[i].favFlagUser

                            contactModelAllDetails.chatUserId=friendRequestSendReceiveModel!!.details[i].friendUser.id.toString()

                            contactModelAllDetails.isLanneRoFriends = true

                            contactModelAllDetails.id=friendRequestSendReceiveModel!!.details[i].friendUser.id


                        }else{
                            contactModelAllDetails.contactName= "${friendRequestSendReceiveModel!!.details[i].user.first_name} ${friendRequestSendReceiveModel!!.details[i].user.last_name}"

                            contactModelAllDetails.isEmail=false


                            if (friendRequestSendReceiveModel!!.details[i].user.file!= null && friendRequestSendReceiveModel!!.details[i].user.file!!.fileName.isNotBlank() &&friendRequestSendReceiveModel!!.details[i].user.file!!.fileName.isNotEmpty()){
                                contactModelAllDetails.contactPhotoUri=friendRequestSendReceiveModel!!.details[i].user.file!!.fileName
                            }else{
                                contactModelAllDetails.contactPhotoUri=""
                            }

                            contactModelAllDetails.chatUserId=friendRequestSendReceiveModel!!.details[i].user.id.toString()

                            contactModelAllDetails.isLanneRoFriends = true

                            // On this side only favFlagFavUser is copied, the mirror of the other
                            // branch.
                            contactModelAllDetails.favFlagFavUser=friendRequestSendReceiveModel!!.details[i].favFlagFavUser

                            contactModelAllDetails.id=friendRequestSendReceiveModel!!.details[i].user.id


                        }

                        contactModelAllDetailsList.add(contactModelAllDetails)

                    }

                }

                // Server friends follow the device contacts in the combined list passed to
                // LoadContactsWthSection.
                sectionedContactList.addAll(contactModelAllDetailsList)


                val loadContactsWthSection = LoadContactsWthSection()
                // The result maps each section key to its list of contacts; !! makes a null result
                // throw.
                val sectionList = loadContactsWthSection.getSectionList(requireContext(), sectionedContactList)!!

                for ((key, contactModel) in sectionList) {

                    val contactModelList = contactModel as ArrayList<ContactModel?>
                    // Empty sections are skipped, and each section is de-duplicated on its own, so
                    // entries in different sections are never compared.
                    if (contactModelList.isNotEmpty()) {
                        var modelListFiltered =  removeRepeatedContactsFromList( contactModelList as java.util.ArrayList<ContactModel>)
                        sectionedRVAdapter!!.addSection(RVContactSectionAdapter(key, requireContext(), modelListFiltered,this@ContactHomeTabFragment,this@ContactHomeTabFragment))
                    }
                }

                // Replaces any earlier adapter, so only the latest import is shown.
                ContactsHomeRV.adapter = sectionedRVAdapter

                appUtil!!.hideprogressAlertDialog(requireActivity() as Activity)

            }
        }).execute()
    }

    // Drops a contact when an already kept contact that is not a LanneRo friend has the same non-empty number or is equal to it
    private fun removeRepeatedContactsFromList(contactList: ArrayList<ContactModel>): ArrayList<ContactModel> {
        // Keeps the first of each match in input order and compares each entry with every kept
        // one, so the cost grows with the square of the section size. For example, device contacts
        // A and B both with "555": A is kept and B is dropped.
        val contactListFiltered= ArrayList<ContactModel>()

        for ( contact  in contactList)
        {
            var isDuplicate = false
            for ( contactToCompare   in contactListFiltered)
            {
                // Only kept entries that are not LanneRo friends are compared against, so a later
                // entry with an equal number is dropped after a device contact, while two server
                // friends never remove each other. Empty numbers are not treated as a match.
                if (!contactToCompare.isLanneRoFriends && ((!contactToCompare.contactNumber.isNullOrEmpty() && contactToCompare.contactNumber.equals(contact.contactNumber)) || contactToCompare == contact))
                {
                    isDuplicate = true
                    break
                }
            }

            if (!isDuplicate)
            {
                contactListFiltered.add(contact)
            }
        }
        return contactListFiltered
    }

    override  fun onItemClick(item: ContactModel) {
        // Toggles the favourite flag locally first, then posts it with the Bearer token. The list
        // already shows the new state before the server answers, and no callback changes it back.
        if (!appUtil!!.isNetworkAvailable(requireContext())) {
            appUtil!!.showDialog(
                requireContext(),
                resources.getString(R.string.strErrorMsg)
            )
        } else {

            var id:Int?=0

            val authToken: String =
                "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")

            var saveFavUserModel = SaveFavUserModel()

            id=item!!.id

            // Both flags move together: only when both are 0 do both become 1; any other mix, such
            // as favFlagUser 1 with favFlagFavUser 0, clears both to 0.
            if (item.favFlagFavUser==0 && item.favFlagUser==0){
                item.favFlagFavUser=1
                item.favFlagUser=1
            }else{
                item.favFlagFavUser=0
                item.favFlagUser=0

            }

            // The server is told about the row's id, which the friend-building code in
            // setContactInRecyclerview sets to the other person's id.
            saveFavUserModel.friendUser.id=id

            saveFavUserModel.favFlagFavUser=item.favFlagFavUser

            saveFavUserModel.favFlagUser=item.favFlagUser

            // Redraws at once with the toggled flags, before the request is sent.
            sectionedRVAdapter!!.notifyDataSetChanged()

            var getContactList: Call<ResponseBody> =
                apiInterface!!.savefavuser(authToken,saveFavUserModel)

            // Casts the fragment's context to Activity for the dialog; both callbacks hide it.
            appUtil!!.showprogressAlertDialog(
                context as Activity,
                resources.getString(R.string.please_wait)
            )

            getContactList!!.enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>
                ) {

                    Timber.d("${response.body()}")
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {

                        var strJson=response.body()!!.string()
                        if (strJson.isNotEmpty() && !strJson.isBlank()) {
                            val gson: Gson = GsonBuilder().create()
                            var pojo = APIErrorModel()
                            try {
                                pojo = gson.fromJson(strJson, APIErrorModel::class.java)
                            } catch (e: JsonParseException) {
                                // handle failure to read error
                            }
                        }
                        // On success only the dialog is hidden; nothing from the body reaches the
                        // UI.
                        appUtil!!.hideprogressAlertDialog(context!! as Activity)
                    }else{
                        appUtil!!.hideprogressAlertDialog(context!! as Activity)
                        var strJson = response.errorBody()!!.string()
                        // Unlike the friend-list fetch, a 403 here only shows the code and starts
                        // no token renewal.
                        if (response.code() == 403) {
                            Toast.makeText(
                                context,
                                response.code().toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                context,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }


                        Timber.d(response.errorBody()!!.string())
                        Timber.d("${response.errorBody()}")
                        Timber.d(response.message().toString())
                    }

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Hides the dialog and shows the generic message on a network or conversion
                    // failure; the toggled flags stay as set.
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
