/*
 * Lets the user switch between three contact tabs and search both the device contacts handed to
 * the screen and the server's user directory, showing the merged results in one list that can send
 * friend requests. A search first checks the network, then starts an async API call and filters
 * the local contacts synchronously, so the local matches are ready when the response callback
 * merges them. A 403 from search triggers a location lookup and a fresh login whose new token
 * re-runs the search once. The activity implements the adapter's friend-request listener, so a tap
 * in the results list posts the request and removes that row on success.
 */
package com.lannero.controller.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.adapters.ChatViewPagerAdapter
import com.lannero.controller.adapters.SearchFromAllTabRVAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiparamsmodel.SendFriendRequestParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.SearchFromAllTabModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.constants.AppConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.lannero.view.fragment.ContactAllFriendsTabFragment
import com.lannero.view.fragment.ContactFavoriteTabFragment
import com.lannero.view.fragment.ContactHomeTabFragment

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ContactTabsActivity : AppCompatActivity(), SearchFromAllTabRVAdapter.ContactSendFriendListener {

    private val TAG_ANDROID_CONTACTS: String = "ANDROID_CONTACTS"
    lateinit var imgDrawer:ImageView
    lateinit var tabsContactSwitch: TabLayout
    lateinit var viewPagerContact: ViewPager
    var appUtil: AppUtil? = null
    private var viewPagerAdapter: ChatViewPagerAdapter? = null
    lateinit var contactAllFriendsRV:RecyclerView
    lateinit var imgSearchView:ImageView
    lateinit var cardSearchView:CardView
    lateinit var searchEditText:EditText
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private lateinit var allFriendsRVAdapter: SearchFromAllTabRVAdapter
    var isSearch = false
    private var gpsTracker: Gps? = null
    var latestLatitude:String = ""
    var latestLongtitude:String = ""
    private var retryingAfterLogin = false
    /**
     * The JVM getter for this property is named getDeviceId_2, so Java callers see that name
     * rather than getDeviceId.
     */
    @get:JvmName("getDeviceId_2")
    var deviceId: String = " "
    /**
     * Stays null until the first search runs searchFromContact; addContactInRecyclerview
     * dereferences it with !!, so it must run after that.
     */
    var filtered: List<ContactModel>? = null

    private val PERMISSION_REQ_CODE = 31

    /**
     * Holds one icon, used only by the custom view of the third tab.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_filled_star_tab,
    )

    /**
     * The device contacts that the local search scans; contactList replaces its contents.
     */
    val contactArrayList = ArrayList<ContactModel>()
    /**
     * The list behind the search results adapter: local matches plus server results, cleared at
     * the start of each search.
     */
    val filter_ArrayList = ArrayList<SearchFromAllTabModel.ContentData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_tabs)

        appUtil = AppUtil()
        apiClient =
            ApiClient()
        // Builds the Retrofit service from the shared client; all search and friend-request calls
        // go through this instance.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil =
            SharedPreferencesUtil(this)

        // The token is fetched asynchronously, so deviceId may still be the placeholder if a login
        // happens before this completes; on failure it stays the placeholder.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            deviceId = task.result.toString()

            Timber.d("deviceId==> $deviceId")
        }

        imgDrawer = findViewById(R.id.imgDrawer)
        imgSearchView = findViewById(R.id.imgSearchView)
        cardSearchView = findViewById(R.id.cardSearchView)
        searchEditText = findViewById(R.id.searchEditText)
        contactAllFriendsRV = findViewById(R.id.ContactAllFriendsRV)

        tabsContactSwitch = findViewById(R.id.tabsContactSwitch)
        viewPagerContact = findViewById(R.id.viewPagerContact)

        // The adapter is created here, but the three fragments are only added in
        // setupTabsWithViewPager.
        viewPagerAdapter = ChatViewPagerAdapter(supportFragmentManager)
        setupTabsWithViewPager()

        // Tabs 0 to 2 exist only after setupWithViewPager has built them from the three fragments,
        // so these lookups must follow setupTabsWithViewPager or getTabAt returns null and !!
        // throws.
        tabsContactSwitch.getTabAt(0)!!.text = resources.getString(R.string.contactTabOne)
        tabsContactSwitch.getTabAt(1)!!.text = resources.getString(R.string.contactTabTwo)

        val linearLayout: LinearLayout = LayoutInflater.from(this)
            .inflate(R.layout.custom_tab, null) as LinearLayout
        val tabContent: TextView = linearLayout.findViewById(R.id.tabContent)
        // The two leading spaces separate the text from the icon, which
        // setCompoundDrawablesWithIntrinsicBounds puts at the end (right) of the text.
        tabContent.text = "  " + applicationContext.resources.getString(R.string.contactTabThree)
        tabContent.textSize = 13F
        tabContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, tabIcons[0], 0)
        tabsContactSwitch.getTabAt(2)!!.customView = tabContent

        imgDrawer.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, DrawerActivity::class.java)
            startActivity(intent)
        })

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of characters inserted, so any deletion, including the
                // setText("") in onBackPressed, brings the tabs back and hides the results list.
                if (count == 0) {
                    tabsContactSwitch.visibility = View.VISIBLE
                    viewPagerContact.visibility = View.VISIBLE
                    contactAllFriendsRV.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a search; empty text shows the
                // no-record toast and keeps the tabs visible.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(searchEditText)
                    if (TextUtils.isEmpty(searchEditText.text.toString())) {
                        Toast.makeText(this@ContactTabsActivity,
                            resources.getString(R.string.No_Record_Found),
                            Toast.LENGTH_LONG).show()
                    } else {
                        tabsContactSwitch.visibility = View.GONE
                        viewPagerContact.visibility = View.GONE
                        contactAllFriendsRV.visibility = View.VISIBLE
                        // Uses the text of the view that raised the action, which is
                        // searchEditText itself.
                        searchFromAllTab(v.text.toString())
                    }
                }
                // Returning false does not report the action as consumed, so default handling may
                // also run.
                return false
            }
        })


    }

    // Hide Keyboard
    fun hideKeyboard(focus: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hides the keyboard regardless of how it was shown; the view supplies the window
        // token.
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the local search.
     */
    public fun contactList(contact_ArrayList: ArrayList<ContactModel>) {
        contactArrayList.clear()
        contactArrayList.addAll(contact_ArrayList)
    }

    override fun onBackPressed() {
        // isSearch becomes true only after a successful server search, so back leaves the screen
        // unless results from the server are showing.
        if (isSearch) {
            isSearch = false
            tabsContactSwitch.visibility = View.VISIBLE
            viewPagerContact.visibility = View.VISIBLE
            contactAllFriendsRV.visibility = View.GONE
            searchEditText.setText("")
        } else {
            super.onBackPressed()
        }


    }

    /**
     * The API call is only queued here, and Retrofit delivers its callback on the main thread
     * afterwards, so searchFromContact always sets filtered before onResponse merges it.
     */
    fun searchFromAllTab(query: CharSequence) {
        callSearchFromAllTabAPI(query.toString())
        searchFromContact(query)
    }

    private fun searchFromContact(query: CharSequence) {
        val filtered_list: MutableList<ContactModel> = java.util.ArrayList<ContactModel>()
        for (my_list in contactArrayList) {
            // Case-insensitive substring match in the default locale: a query "ANN" matches
            // "Joanna". A null contactName throws via !!.
            if (my_list.contactName!!.toString().lowercase(Locale.getDefault())
                    .contains(query.toString().lowercase(Locale.getDefault()))
            ) {
                filtered_list.add(my_list)
            }
        }
        // Replaced on every search, so results from an earlier query never leak into the next one.
        filtered = filtered_list
    }

    fun addContactInRecyclerview() {
        // Clearing here drops anything left in the list before the local matches are added.
        filter_ArrayList.clear()

        if (filtered!!.isNotEmpty()) {
            for (i in filtered!!.indices) {
                val contentData = SearchFromAllTabModel.ContentData()
                contentData.id = filtered!![i].id
                if (filtered!![i].contactPhotoUri != null &&
                    filtered!![i].contactPhotoUri!!.isNotBlank() &&
                    filtered!![i].contactPhotoUri!!.isNotEmpty()
                ) {
                    // Assumes a new ContentData already holds a file object; if it does not, !!
                    // throws.
                    contentData.file!!.fileName = filtered!![i].contactPhotoUri.toString()
                } else {
                    contentData.file!!.fileName = ""
                }

                contentData.userName = filtered!![i].contactName.toString()
                // Local contacts need a non-null number and email; a null value throws here.
                contentData.contactNumber = filtered!![i].contactNumber!!
                contentData.contactEmailAddress = filtered!![i].contactEmailAddress!!
                // Only an empty email takes this branch, since an empty string is also blank; an
                // email of only spaces is treated as present.
                if (filtered!![i].contactEmailAddress!!.isEmpty() &&
                    filtered!![i].contactEmailAddress!!.isBlank()
                ) {
                    contentData.contactEmailAddress = ""
                    contentData.isEmail = false
                    contentData.isLanneRoUser = false
                } else {
                    contentData.isEmail = true
                }
                // Local contacts always end up marked as not LanneRo users, whichever branch ran
                // above.
                contentData.isLanneRoUser = false

                filter_ArrayList.add(contentData)
            }
        }
    }

    /**
     * Only reached from a 403 during search; the query is passed through so the login that follows
     * can re-run it.
     */
    fun getLocation(query: String) {
        // create class object
        gpsTracker = Gps(this)

        // check if GPS enabled
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.getLatitude()
            val longitude = gpsTracker!!.getLongitude()
            // Stored as strings because callGetTokenApi joins them into the login's location
            // field.
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
            val latitude1: String = java.lang.String.valueOf(latitude)
            val longtitude1: String = java.lang.String.valueOf(longitude)
            // Runs only after the coordinates are stored, so the login sends the current location.
            callGetTokenApi(query)

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }

    }

    private fun callSearchFromAllTabAPI(
        query: String,
    ) {
        // Offline, no request is made and the current view stays as it is.
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this,
                resources.getString(R.string.strErrorMsg))
        } else {
            // Cleared now and again in addContactInRecyclerview, so the list is empty while the
            // request is pending.
            filter_ArrayList.clear()
            // Resets this stored counter to 0 before every server search.
            sharedPreferencesUtil!!.setIntPreferences("AddUserCountInCall", 0)
            val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            // The query is added to the path unencoded: with query "ann" the URL ends in
            // /search/skipuserP/ann.
            val urlWithParms = ApiConsts.BASE_URL + "/search/skipuserP/" + query
            val returnCall = apiInterface!!.searchUserFromAllTab(urlWithParms, token)
            // Every branch of both callbacks hides this dialog again.
            appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
            returnCall!!.enqueue(object : Callback<SearchFromAllTabModel> {
                override fun onResponse(
                    call: Call<SearchFromAllTabModel>,
                    response: Response<SearchFromAllTabModel>,
                ) {
                    // The flag is read and cleared on every response, so one retry after a login
                    // is allowed and any later search starts fresh.
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        isSearch = true
                        val responseBodyData = response.body()
                        // Puts the local matches first; the server results follow and the whole
                        // list is reversed. Local [A, B] and server [X, Y] become [Y, X, B, A], so
                        // server results lead.
                        addContactInRecyclerview()
                        // A successful response must carry a body; a null one throws via !!.
                        filter_ArrayList.addAll(responseBodyData!!.content)
                        filter_ArrayList.reverse()
                        // A new adapter is made for each search, with this activity as context and
                        // as friend-request listener; removeUserFromList later notifies this
                        // instance.
                        allFriendsRVAdapter = SearchFromAllTabRVAdapter(
                            filter_ArrayList,
                            this@ContactTabsActivity,
                            this@ContactTabsActivity)
                        contactAllFriendsRV.adapter = allFriendsRVAdapter

                        appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)

                    } else {
                        // The error body can be read once; this string feeds the toast below.
                        val error = response.errorBody()!!.string()
                        appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)
                        // A 403 reads the token as expired. getLocation fills the coordinates and
                        // calls callGetTokenApi, which stores the new token and runs this search
                        // again. If no location can be had, only the settings alert is shown and
                        // the search is not retried. A 403 after that new login shows the error
                        // instead.
                        if (response.code() == 403 && !afterLogin) {
                            // token expired: fetch a new one and search again
                            getLocation(query)
                        } else {
                            // A non-blank server error body is shown as-is; otherwise a generic
                            // message is used.
                            if (error.isNotEmpty() && !error.isBlank()) {
                                // if got the error body from API
                                Toast.makeText(applicationContext, error, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(applicationContext,
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())

                    }
                }

                // Network or parse failures show a generic toast; no retry is tried.
                override fun onFailure(call: Call<SearchFromAllTabModel>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)
                    Toast.makeText(applicationContext,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Logs in again using the stored email and encrypted password, the FCM device id if known and
     * the last location, and on success stores the new JWT under "token", the key the search reads
     * for its Bearer header.
     */
    fun callGetTokenApi(query: String) {
        appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        // A fresh preferences helper and API client are used here rather than the activity's
        // fields.
        val prefs: SharedPreferencesUtil = SharedPreferencesUtil(this)
        val userModel = UserModel()
        val username: String? = prefs.getStringPreferences("UserEmailId")
        // A missing stored email throws here before any request is sent.
        userModel.userName = username!!
        val encryptPassword = prefs.getStringPreferences("Password_Encrypted")
        // If decryption throws, the login goes out with an empty password and the server decides
        // the outcome.
        val decryptPassword: String = try {
            PasswordEncryptDecrypt.decrypt(encryptPassword)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        userModel.password = decryptPassword
        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            userModel.deviceId = (deviceId)
            Timber.e("deviceId==> $deviceId")
        }

        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
        userModel.appVersion = "2.1.21"


        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        // With latitude 12.5 and longitude 77.25 this yields "12.5/77.25"; with no stored location
        // it is just "/".
        val location = "$latestLatitude/$latestLongtitude"
        userModel.location = location

        val apiClient = ApiClient()
        val apiInterface: ApiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
        var newToken = ""
        val returnCall = apiInterface.getToken(userModel)

        returnCall.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(
                call: Call<TokenResponseModel>,
                response: Response<TokenResponseModel>,
            ) {
                // Only an exact 200 counts; other 2xx codes fall into the error toast.
                if (response.isSuccessful && response.code() == 200) {
                    val tokenResponseModel = response.body()!!
                    newToken = tokenResponseModel.jwt
                    prefs.setStringPreferences("token", newToken)
                    appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)
                    // If the user cleared the search box while logging in, the retry is skipped.
                    if (TextUtils.isEmpty(searchEditText.text.toString())) {
                        Toast.makeText(this@ContactTabsActivity,
                            resources.getString(R.string.No_Record_Found),
                            Toast.LENGTH_LONG).show()
                    } else {
                        // Set just before the retry so a second 403 shows the error instead of
                        // looping through another login.
                        retryingAfterLogin = true
                        callSearchFromAllTabAPI(query)
                    }
                } else {
                    appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)
                    Toast.makeText(this@ContactTabsActivity,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)
                Toast.makeText(applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }

    private fun hasPhoneContactsPermission(permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so the check always passes there.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(applicationContext,
            permission) == PackageManager.PERMISSION_GRANTED)
    }

    private fun requestPermission(permission: String) {
        val permissions = arrayOf(permission)
        ActivityCompat.requestPermissions(this, permissions, 1)
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    private fun setupTabsWithViewPager() {
        // The order added here fixes tab positions 0, 1 and 2, which onCreate labels.
        viewPagerAdapter?.addFragment(ContactHomeTabFragment())
        viewPagerAdapter?.addFragment(ContactAllFriendsTabFragment())
        viewPagerAdapter?.addFragment(ContactFavoriteTabFragment())
        viewPagerContact.adapter = viewPagerAdapter
        // Builds one tab per adapter page and keeps tab selection and paging in step.
        tabsContactSwitch.setupWithViewPager(viewPagerContact)
    }

    // Friend Request Interface
    override fun inviteLanneRoUser(friendId: Int) {
        // Called by the results adapter with the id of the tapped row, the same id
        // removeUserFromList matches.
        callSendFriendRequestApi(friendId)
    }

    fun callSendFriendRequestApi(sendFriendId: Int) {

        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this,
                resources.getString(R.string.strErrorMsg))
        } else {
            val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            sharedPreferencesUtil!!.getIntPreferences("id")
            val sendFriendRequestParamsModel = SendFriendRequestParamsModel()
            // Assumes the new params model already holds a friendUser object.
            sendFriendRequestParamsModel.friendUser.id = sendFriendId

            val returnCall = apiInterface!!.sendFriendRequest(token, sendFriendRequestParamsModel)
            appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
            returnCall!!.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>,
                ) {
                    val resp = response.body().toString()
                    Timber.d(resp)
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        // The body is read once; a non-blank body is parsed as an APIErrorModel to
                        // get its message.
                        val responseData = response.body()!!.string()
                        if (responseData.isNotEmpty() && !responseData.isBlank()) {
                            val builder = GsonBuilder()
                            val gson: Gson = builder.create()
                            val apiErrorModel = APIErrorModel()
                            try {
                                val modelItemLoad =
                                    gson.fromJson(responseData, APIErrorModel::class.java)
                                Toast.makeText(this@ContactTabsActivity,
                                    modelItemLoad.errorMessage,
                                    Toast.LENGTH_LONG).show()
                                // Sets the shared sentRequest flag and closes this screen once the
                                // server's message has been shown.
                                AppConsts.sentRequest = true
                                // finish() does not stop this callback, so the row is still
                                // removed and the dialog hidden below.
                                finish()
                            } catch (ex: JsonParseException) {}
                        }

                        // Runs on every successful response, whether the body was empty, parsed or
                        // unparseable.
                        removeUserFromList(sendFriendId)

                        appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)

                    } else {
                        val error = response.errorBody()!!.string()

                        // Unlike search, a 403 here does not log in again; it only shows the
                        // status code.
                        if (response.code() == 403) {
                            Toast.makeText(this@ContactTabsActivity,
                                response.code().toString(),
                                Toast.LENGTH_SHORT).show()
                        } else {
                            if (error.isNotEmpty() && !error.isBlank()) {

                                val builder = GsonBuilder()
                                val gson: Gson = builder.create()
                                val apiErrorModel = APIErrorModel()
                                try {
                                    val modelItemLoad =
                                        gson.fromJson(error, APIErrorModel::class.java)
                                    Toast.makeText(this@ContactTabsActivity,
                                        modelItemLoad.errorMessage,
                                        Toast.LENGTH_LONG).show()
                                } catch (ex: JsonParseException) {}
                            } else {
                                Toast.makeText(this@ContactTabsActivity,
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())

                    }
                    // Hides the dialog for every response, including the success path, which
                    // already hid it.
                    appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@ContactTabsActivity)
                    Toast.makeText(this@ContactTabsActivity,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    private fun removeUserFromList(sendFriendId: Int) {
        // Posts the list change to the UI thread, where the adapter must be notified.
        runOnUiThread(object : Runnable {
            override fun run() {
                for (item in filter_ArrayList) {
                    if (item.id == sendFriendId) {
                        // Removes only the first row with this id; the break stops the loop right
                        // after the removal, since continuing to iterate a modified ArrayList
                        // throws ConcurrentModificationException.
                        filter_ArrayList.remove(item)
                        break
                    }
                }
                // Only an adapter from a successful search exists here, which holds because only
                // that adapter's rows can start a friend request.
                allFriendsRVAdapter.notifyDataSetChanged()
            }
        })
    }

}
