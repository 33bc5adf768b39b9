/*
 * Shows a two-tab contact screen (a home tab and an all-friends tab in a ViewPager) with a search
 * bar that, on submit, hides the tabs and shows one RecyclerView of combined results. A search
 * starts a remote request and then filters the device contacts held in
 * LanneRoRepository.deviceContacts into `filtered`. When the response callback runs, the filtered
 * device contacts become result rows, the server rows are appended, the list is reversed and bound
 * to a new SearchFromAllTabRVAdapter. The adapter calls inviteLanneRoUser back, which sends a
 * friend request and then marks the matching row in the shared filter_ArrayList.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.DrawerActivity
import com.lannero.controller.adapters.ChatViewPagerAdapter
import com.lannero.controller.adapters.SearchFromAllTabRVAdapter
import com.lannero.database.LanneRoRepository
import com.lannero.esoapps.Helpers.ApiCallManagerHelper
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.PermissionsHelper
import com.lannero.esoapps.Helpers.ResponseCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.model.ContactModel
import com.lannero.model.apiparamsmodel.SendFriendRequestParamsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.SearchFromAllTabModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

import java.util.ArrayList
import java.util.Locale

import okhttp3.ResponseBody

class ContactTabsFragment : Fragment(), SearchFromAllTabRVAdapter.ContactSendFriendListener, View.OnClickListener {

    private var viewPagerAdapter: ChatViewPagerAdapter? = null
    private var permissionsHelper: PermissionsHelper? = null
    private var apiCallManagerHelper: ApiCallManagerHelper? = null
    private var prefs: Prefs? = null
    private var appHelper: AppHelper? = null
    private var fireBaseHelper: FireBaseHelper? = null
    private var apiHelper: ApiHelper? = null
    private var deviceId: String = " "
    private var appUtil: AppUtil? = null
    private var apiClient: ApiClient? = null
    private var apiInterface: ApiInterface? = null

    private var callApiCounter = 0
    private var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Holds the last local filter result, or null when deviceContacts has no value yet; read later
     * by addContactInRecyclerview.
     */
    var filtered: List<ContactModel>? = null

    /**
     * contactList replaces the contents of this list instead of reassigning it, so the reference
     * stays the same.
     */
    val contactArrayList = ArrayList<ContactModel>()
    /**
     * Set to true once a search response of the expected model type has arrived.
     */
    private var isSearch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragView: View = inflater.inflate(R.layout.activity_contact_tabs, container, false)

        // The helpers take the host as an Activity, so this fragment must be attached to an
        // Activity; requireContext throws first if it is detached.
        permissionsHelper = PermissionsHelper(requireContext(), context as Activity)
        apiCallManagerHelper = ApiCallManagerHelper(requireContext(), context as Activity)
        prefs = Prefs(requireContext())
        appHelper = AppHelper(requireContext())
        fireBaseHelper = FireBaseHelper(requireContext())
        apiHelper = ApiHelper(requireContext(), context as Activity)
        deviceId = fireBaseHelper!!.getFireBaseToken()
        appUtil = AppUtil()
        //now initialize retrofit client
        apiClient = ApiClient()
        // Retrofit builds the ApiInterface implementation from the client that ApiClient returns.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(context)


        // Must run before the calls below, because they dereference the view fields with !! and
        // would throw on null.
        itemsDefinitions(fragView)

        viewPagerAdapter = ChatViewPagerAdapter(childFragmentManager)
        setupTabsWithViewPager()

        // Tabs only exist after setupWithViewPager has created one tab per adapter page; two pages
        // were added, so indices 0 and 1 are valid.
        switchTabContactTabsAct!!.getTabAt(0)!!.text = resources.getString(R.string.contactTabOne)
        switchTabContactTabsAct!!.getTabAt(1)!!.text = resources.getString(R.string.contactTabTwo)

        // 102 is the request code passed to the permission check; a true result is only logged
        // here.
        if (permissionsHelper!!.checkContactPermission(102)) {
            Log.d("gotPer", "checkContactPermission")
        }

        itemsClick()


        searchImgContactTabsAct?.setOnClickListener { view: View? ->
            hideKeyboard(searchEdtContactTabsAct!!)
            // An empty query shows a toast and leaves the tabs visible; a non-empty one swaps the
            // tabs and pager for the results list before searching.
            if (TextUtils.isEmpty(searchEdtContactTabsAct?.text.toString())) {
                Toast.makeText(context as Activity, resources.getString(R.string.No_Record_Found), Toast.LENGTH_LONG).show()
            } else {
                switchTabContactTabsAct!!.visibility = View.GONE
                viewPagerContactTabsAct!!.visibility = View.GONE
                allFriendRVContactTabsAct!!.visibility = View.VISIBLE
                searchFromAllTab(searchEdtContactTabsAct?.text.toString())
            }
        }

        searchEdtContactTabsAct?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of characters inserted, so any pure deletion restores the
                // tabs, not only clearing the field; e.g. backspacing "ann" to "an" gives count 0
                // and shows the tabs again.
                if (count == 0) {
                    switchTabContactTabsAct!!.visibility = View.VISIBLE
                    viewPagerContactTabsAct!!.visibility = View.VISIBLE
                    allFriendRVContactTabsAct!!.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        // Mirrors the search icon's handling, but only for the keyboard's search action; other
        // actions fall through.
        searchEdtContactTabsAct!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(searchEdtContactTabsAct!!)
                if (TextUtils.isEmpty(searchEdtContactTabsAct!!.text.toString())) {
                    Toast.makeText(context as Activity, resources.getString(R.string.No_Record_Found), Toast.LENGTH_LONG).show()
                } else {
                    switchTabContactTabsAct!!.visibility = View.GONE
                    viewPagerContactTabsAct!!.visibility = View.GONE
                    allFriendRVContactTabsAct!!.visibility = View.VISIBLE
                    searchFromAllTab(v.text.toString())
                }
            }
            // Returning false marks the action as not consumed, so the default editor handling
            // still runs.
            false
        }

        return fragView
    }

    private var menuImgContactTabsAct: ImageView? = null
    private var searchImgContactTabsAct: ImageView? = null
    private var searchEdtContactTabsAct: EditText? = null
    private var switchTabContactTabsAct: TabLayout? = null
    private var viewPagerContactTabsAct: ViewPager? = null
    private var allFriendRVContactTabsAct: RecyclerView? = null

    fun itemsDefinitions(fragView: View) {
        menuImgContactTabsAct = fragView.findViewById(R.id.menuImgContactTabsAct)
        searchImgContactTabsAct = fragView.findViewById(R.id.searchImgContactTabsAct)
        searchEdtContactTabsAct = fragView.findViewById(R.id.searchEdtContactTabsAct)
        switchTabContactTabsAct = fragView.findViewById(R.id.switchTabContactTabsAct)
        viewPagerContactTabsAct = fragView.findViewById(R.id.viewPagerContactTabsAct)
        allFriendRVContactTabsAct = fragView.findViewById(R.id.allFriendRVContactTabsAct)
    }


    /**
     * Page order fixes tab order: the home tab is index 0 and the all-friends tab is index 1,
     * matching the labels set in onCreateView.
     */
    private fun setupTabsWithViewPager() {
        viewPagerAdapter?.addFragment(ContactHomeTabFragment())
        viewPagerAdapter?.addFragment(ContactAllFriendsTabFragment())
        viewPagerContactTabsAct!!.adapter = viewPagerAdapter
        switchTabContactTabsAct!!.setupWithViewPager(viewPagerContactTabsAct!!)
    }

    private fun itemsClick() {
        menuImgContactTabsAct!!.setOnClickListener(this)
    }


    override fun onClick(v: View?) {

        // Only the menu icon is registered with this listener, so other views never reach this
        // branch.
        if (v == menuImgContactTabsAct) {
            startActivity(Intent(context, DrawerActivity::class.java))
        }
    }

    private val tabIcons = intArrayOf(
        R.drawable.ic_filled_star_tab
    )

    /**
     * Hides the soft keyboard for the window that owns the given view; flags 0 means no special
     * hide behaviour.
     */
    fun hideKeyboard(focus: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    fun contactList(contact_ArrayList: ArrayList<ContactModel>) {
        contactArrayList.clear()
        contactArrayList.addAll(contact_ArrayList)
    }

    /**
     * Backing list for the results adapter; callSearchFromAllTabAPI, addContactInRecyclerview,
     * removeUserFromList and updateUserFromList all change it in place.
     */
    val filter_ArrayList = ArrayList<SearchFromAllTabModel.ContentData>()

    /**
     * The remote request is issued before the local filter runs, so the device rows shown come
     * from whatever `filtered` holds when the response callback runs.
     */
    fun searchFromAllTab(searchString: CharSequence) {
        callSearchFromAllTabAPI(searchString.toString())
        searchFromContact(searchString)
    }

    private fun searchFromContact(searchString: CharSequence) {
        // Case-insensitive substring match using the default locale; e.g. "ANN" matches "Joanne".
        // A contact with a null name throws on !!.
        filtered =  LanneRoRepository.deviceContacts.value?.filter {
            it.contactName!!.lowercase(Locale.getDefault()).contains(searchString.toString().lowercase(Locale.getDefault()))
        }

    }

    /**
     * Clears filter_ArrayList and converts each filtered device contact into a result row; a null
     * or empty `filtered` leaves the list empty.
     */
    fun addContactInRecyclerview(){
        filter_ArrayList.clear()
        if (!filtered.isNullOrEmpty()){
            for (i in 0 .. filtered!!.size -1){
                val contentData = SearchFromAllTabModel.ContentData()
                contentData.id = filtered!![i].id
                // A null or blank photo URI gives an empty file name, and any other value is
                // copied as a string. This assumes a new ContentData already has a non-null file.
                if(filtered!![i].contactPhotoUri == null || filtered!![i].contactPhotoUri!!.isNullOrBlank()){
                    contentData.file!!.fileName = ""
                }else if(filtered!![i].contactPhotoUri!!.length > 0) {
                    contentData.file!!.fileName = filtered!![i].contactPhotoUri.toString()
                }else{
                    contentData.file!!.fileName = ""
                }
                contentData.userName = filtered!![i].contactName.toString()
                contentData.contactNumber = filtered!![i].contactNumber!!
                contentData.contactEmailAddress = filtered!![i].contactEmailAddress!!

                // Because of the ||, any non-empty address counts, including whitespace-only; e.g.
                // "" sets isEmail false and stores "".
                if(filtered!![i].contactEmailAddress!!.length > 0 || filtered!![i].contactEmailAddress!!.isNotBlank()){
                    contentData.isEmail = true
                }else{
                    contentData.contactEmailAddress = ""
                    contentData.isEmail = false
                    contentData.isLanneRoUser = false
                }

                // Every device contact is marked as not a LanneRo user, whatever the email check
                // above decided.
                contentData.isLanneRoUser = false

                filter_ArrayList.add(contentData)
            }
        }
    }

    /**
     * Without a network it only shows an error dialog; otherwise it clears the results, resets the
     * stored "AddUserCountInCall" counter to 0, shows a progress dialog and issues the search.
     */
    private fun callSearchFromAllTabAPI(searchString: String) {
        //check for the network. if not connected show error
        if (!appUtil!!.isNetworkAvailable(context as Activity)) {
            appUtil!!.showDialog(context as Activity, resources.getString(R.string.strErrorMsg))

        } else {
            filter_ArrayList.clear()
            sharedPreferencesUtil!!.setIntPreferences("AddUserCountInCall", 0)

            // The term is appended to the path as is; e.g. "ann" gives BASE_URL +
            // "/search/skipuserP/ann".
            val api = ApiConsts.BASE_URL + "/search/skipuserP/" + searchString

                //show the progress bar
                appUtil!!.showprogressAlertDialog(context as Activity, resources.getString( R.string.please_wait))

                apiCallManagerHelper!!.searchUserFromAllTab(api, object : ResponseCallBack {
                    override fun onApiResponse(respSuccess: Any?) {
                        appUtil!!.hideprogressAlertDialog(context as Activity)
                        // Any other response type only hides the progress dialog, so the previous
                        // adapter stays bound.
                        if (respSuccess is com.lannero.model.apiresponsemodel.SearchFromAllTabModel) {
                            isSearch =true
                            val searchFromAllTabModel: SearchFromAllTabModel =
                                respSuccess as SearchFromAllTabModel

                            // Device rows go first and server rows after them, then the whole list
                            // is reversed; e.g. device [D1, D2] and server [S1, S2] end as [S2,
                            // S1, D2, D1].
                            addContactInRecyclerview()

                            filter_ArrayList.addAll(searchFromAllTabModel.content)
                            filter_ArrayList.reverse()

                            // A new adapter is created on every search and stored in the lateinit
                            // field that the row-update methods notify.
                            allFriendsRVAdapter = SearchFromAllTabRVAdapter(filter_ArrayList,context as Activity, this@ContactTabsFragment)
                            allFriendRVContactTabsAct!!.adapter = allFriendsRVAdapter
                        }
                    }

                    // On failure the results list is left as cleared by the request setup, and
                    // only a toast is shown.
                    override fun onApiFailure(respFail: Any?) {
                        appUtil!!.hideprogressAlertDialog(context as Activity)
                        Toast.makeText(
                            context, resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                })

        }
    }
    /**
     * Called by the results adapter with the id of the row whose invite was tapped.
     */
    override fun inviteLanneRoUser(friendId: Int) {
        callSendFriendRequestApi(friendId)
    }

    //method to call the send friend request API
    private fun callSendFriendRequestApi(sendFriendId: Int) {

        //check for the network. if not connected show error
        if (!appUtil!!.isNetworkAvailable(context as Activity)) {
            appUtil!!.showDialog(context as Activity, resources.getString(R.string.strErrorMsg))

        } else {
            sharedPreferencesUtil!!.getIntPreferences("id")

            // Only the target user's id is set on the request model before it is sent.
            val sendFriendRequestParamsModel = SendFriendRequestParamsModel()
            sendFriendRequestParamsModel.friendUser.id = sendFriendId

            appUtil!!.showprogressAlertDialog(requireActivity(), requireContext().resources.getString(R.string.please_wait))
            apiCallManagerHelper!!.senFriendRequest(sendFriendRequestParamsModel, object : ResponseCallBack {
                    override fun onApiResponse(respSuccess: Any?) {
                        // Only a ResponseBody is handled; other success types leave the progress
                        // dialog showing. An OkHttp body can be read only once, so string()
                        // consumes it here.
                        if(respSuccess is ResponseBody)
                        {
                            val jsonObject = respSuccess.string()
                            if (jsonObject.isNotEmpty() && jsonObject.isNotBlank()) {
                                //Convert the response into the error model
                                val gson: Gson = GsonBuilder().create()
                                var apiErrorModel = APIErrorModel()
                                try {
                                    // Any non-blank body is parsed as an APIErrorModel and its
                                    // errorMessage is toasted; a parse failure is swallowed and
                                    // the flow goes on.
                                    apiErrorModel = gson.fromJson(jsonObject, APIErrorModel::class.java)
                                    Toast.makeText(
                                        context, apiErrorModel.errorMessage, Toast.LENGTH_LONG
                                    ).show()
                                } catch (e: JsonParseException) {

                                }
                            }
                            // The row is marked whenever a ResponseBody arrives, whether or not
                            // the body held an error message.
                            updateUserFromList(sendFriendId)

                            //hide the progress bar
                            appUtil!!.hideprogressAlertDialog(requireActivity())
                        }
                    }

                    // The progress dialog is hidden before the toast, so a failed request never
                    // leaves it on screen.
                    override fun onApiFailure(respFail: Any?) {
                        //hide the progress bar
                        appUtil!!.hideprogressAlertDialog(requireActivity())

                        Toast.makeText(
                            requireActivity(), context!!.resources.getString(
                                R.string.something_went_wrong
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }

                })

        }
    }

    /**
     * Removes only the first row with a matching id; breaking right after remove stops the loop
     * before the iterator can throw ConcurrentModificationException.
     */
    private fun removeUserFromList(sendFriendId: Int) {
        requireActivity().runOnUiThread {
            for (session in filter_ArrayList) {
                if (session.id == sendFriendId) {
                    filter_ArrayList.remove(session)
                    break
                }
            }
            allFriendsRVAdapter.notifyDataSetChanged()
        }
    }

    private fun updateUserFromList(sendFriendId: Int) {
        // The change and the adapter notification are posted to the UI thread, so the list and the
        // adapter are updated there together.
        requireActivity().runOnUiThread {
            val userToUpdate: SearchFromAllTabModel.ContentData? =
                filter_ArrayList.firstOrNull { it.id == sendFriendId }
            // A flag of 1 is set on the first row with the invited id; if no row matches, the list
            // is unchanged but the adapter is still notified.
            userToUpdate?.friendUserFlag = 1
            allFriendsRVAdapter.notifyDataSetChanged()
        }
    }



    /**
     * Assigned only by a successful search response; notifying it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var allFriendsRVAdapter: SearchFromAllTabRVAdapter
}
