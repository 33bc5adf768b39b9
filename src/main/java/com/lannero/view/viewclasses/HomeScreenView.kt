/*
 * Builds the home screen from layout_home. It wires a strip of live users, a paged feed of recent
 * posts wrapped in a native-ad adapter, room search, and buttons that open the drawer and
 * notifications. Construction loads page 0 of the feed, and the endless scroll listener then asks
 * for later pages. Whether a request goes out depends on the shared LatestPostsListAdapter.pageNo
 * and loadCompleted together with this view's isLoading flag. Feed responses are handled on the
 * main thread, where they stop the progress UI, append posts, record whether the last page arrived
 * and clear isLoading. Post clicks from the adapter are passed on to each entry in listeners.
 */
package com.lannero.view.viewclasses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jzvd.Jzvd

import com.lannero.R
import com.lannero.controller.activity.DrawerActivity
import com.lannero.controller.activity.NotificationActivity
import com.lannero.controller.adapters.GGNativeAdAdapter
import com.lannero.controller.adapters.LatestPostsListAdapter
import com.lannero.controller.adapters.LiveUserListAdapter
import com.lannero.controller.adapters.RoomSearchListAdapter
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.model.apiresponsemodel.RecentPostModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.EndlessRecyclerViewScrollListener
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the ClickListener of its own LatestPostsListAdapter, so clicks on posts come back here
 * and are fanned out through the listener loops near the end of the class.
 */
class HomeScreenView(inflater: LayoutInflater, parent: ViewGroup?):
    BaseHomeScreen(), LatestPostsListAdapter.ClickListener {

    var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Autoplay on scroll idle runs only when this is exactly true; both null and false skip it.
     */
    var isCall: Boolean? = false

    /**
     * Holds the current search results and is replaced by the response body on each successful
     * search.
     */
    var filter_ArrayList: ArrayList<RoomDetailModel> = ArrayList<RoomDetailModel>()
    var filter_ArrayList2: ArrayList<RoomDetailModel> = ArrayList<RoomDetailModel>()
    var allLanneRoFriendsModel: AllLanneRoFriendsModel = AllLanneRoFriendsModel()
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var mApiCallManage: ApiCallManage? = null
    var apiInterface: ApiInterface? = null
    val listLiveUsers: RecyclerView
    val listLatestPosts: RecyclerView
    private val imgSearchView: ImageView
    private val imgDrawer: ImageView
    private val imgNotifications: ImageView
    private val cardSearchView: CardView
    private val txtsearch: EditText
    private val swipeContainer: SwipeRefreshLayout
    private var notification_bell: View? = null
    var contactAllRoomRV: RecyclerView? = null
    private val imgBack: ImageView
    val gridinLatestPosts: ImageView
    val listinLatestPosts: ImageView
    var postsAdapter: LatestPostsListAdapter? = null
    var glm: RecyclerView.LayoutManager? = null
    var liveUserListAdapter: LiveUserListAdapter? = null
    var appUtil: AppUtil? = null
    /**
     * Filled from the skip-users response. It is used as the source for the live users adapter,
     * with null treated as empty.
     */
    private var liveUsersList: List<LanneRoFriendData>? = null
    /**
     * Guards paging. It is set true before a page request and cleared on the main thread after
     * success or failure, so onLoadMore sends at most one request at a time.
     */
    var isLoading = false

    init {
        val mView: View = inflater.inflate(R.layout.layout_home, parent, false)
        setRootView(mView)

        sharedPreferencesUtil = SharedPreferencesUtil(context)
        mApiCallManage = ApiCallManage(context)
        apiInterface = ApiClient().client!!.create(ApiInterface::class.java)
        appUtil = AppUtil()

        listLiveUsers = findViewById<View>(R.id.listLiveUsers) as RecyclerView
        listLatestPosts = findViewById<View>(R.id.listLatestPosts) as RecyclerView
        imgSearchView = findViewById<View>(R.id.imgSearchView) as ImageView
        imgDrawer = findViewById<View>(R.id.imgDrawer) as ImageView
        imgNotifications = findViewById<View>(R.id.imgNotifications) as ImageView
        cardSearchView = findViewById<View>(R.id.cardSearchView) as CardView
        txtsearch = findViewById<View>(R.id.txtsearch) as EditText
        swipeContainer = findViewById<View>(R.id.swipeContainer) as SwipeRefreshLayout
        notification_bell = findViewById<View>(R.id.notification_bell) as View
        contactAllRoomRV = findViewById(R.id.contactAllRoomRV)
        imgBack = findViewById(R.id.imgBack)
        gridinLatestPosts = findViewById(R.id.gridinLatestPosts)
        listinLatestPosts = findViewById(R.id.listinLatestPosts)

        Jzvd.setVideoImageDisplayType(0)
        gridinLatestPosts.setOnClickListener(GridModeClickListener(this))

        listinLatestPosts.setOnClickListener(ListModeClickListener(this))


        postsAdapter = LatestPostsListAdapter(context, this, false)
        val linearLayoutManager = LinearLayoutManager(context)
        listLatestPosts.layoutManager = linearLayoutManager
        // The video scroll listener below and the paging listener added by setScrolling share one
        // linearLayoutManager, so both read the same visible range.
        listLatestPosts.addOnChildAttachStateChangeListener(VideoDetachListener())
        listLatestPosts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay is checked only once scrolling settles, and it covers just the rows
                // from the first to the last visible position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isCall == true)
                        appUtil!!.onScrollPlayVideo(recyclerView,
                            R.id.postVideo,
                            linearLayoutManager.findFirstVisibleItemPosition(),
                            linearLayoutManager.findLastVisibleItemPosition())
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only vertical movement releases videos. Scroll events with dy of 0 leave
                // playback alone.
                if(dy!=0){
                    appUtil!!.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(),
                        linearLayoutManager.findLastVisibleItemPosition(),
                        0.2f)
                }
            }
        })

        // The RecyclerView gets the ad wrapper as its adapter, while data changes such as addAll,
        // showLoading and updateItem still go through postsAdapter.
        val adapter = GGNativeAdAdapter.Builder.with("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", postsAdapter!!).forceReloadAdOnBind(true).build()
        listLatestPosts.adapter = adapter

        setScrolling(linearLayoutManager)

        //Pullto Refresh
        swipeContainer.setOnRefreshListener(RefreshListener(this))

        //Fetching All LanneRo Users
        ApiCallManage(context).getAllSkipUsers(object : CommonApiResponseInterface {
            // If the response is not an AllLanneRoFriendsModel, liveUsersList keeps its current
            // value. The adapter is still rebuilt from a copy of it, with null turned into an
            // empty list by orEmpty.
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is AllLanneRoFriendsModel) liveUsersList = respSuccess.details
                liveUserListAdapter = LiveUserListAdapter(ArrayList(liveUsersList.orEmpty()))
                listLiveUsers.adapter = liveUserListAdapter
            }

            // Failures are ignored, so the live users strip gets no adapter from this request.
            override fun onApiFailure(respFail: Any?) {
            }
        })

        // This runs after the request has been started. A successful response that arrives later
        // replaces this empty list.
        liveUsersList = ArrayList()

        imgSearchView.setOnClickListener{
            searchFromAllTab(txtsearch.text.toString())
        }

        imgDrawer.setOnClickListener {
            val intent = Intent(context, DrawerActivity::class.java)
            context.startActivity(intent)
        }

        imgNotifications.setOnClickListener {
            val intent = Intent(context, NotificationActivity::class.java)
            context.startActivity(intent)
        }

        // Set before the coroutine starts so that a scroll event cannot trigger a second page
        // request while page 0 is still loading.
        isLoading = true
        // Paging is reset to page 0 with loadCompleted false on an IO coroutine. getRecentPostAPI
        // moves its own UI work onto the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            LatestPostsListAdapter.pageNo = 0
            LatestPostsListAdapter.loadCompleted = false
            getRecentPostAPI(LatestPostsListAdapter.pageNo)
        }
    }

    //Endless Scroll in Recyclerview
    fun setScrolling(linearLayoutManager: LinearLayoutManager) {
        // Retain an instance so that you can call `resetState()` for fresh searches
        scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            // Runs the check on the main thread, where isLoading and pageNo are also updated by
            // the response callbacks.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Triggered only when new data needs to be appended to the list
                    Log.i("linearlayoutmanager",
                        "$linearLayoutManager,  total_pages" + LatestPostsListAdapter.pageNo)
                    // The page argument from the listener is ignored; paging follows the shared
                    // LatestPostsListAdapter.pageNo, advanced here. Nothing is asked while a page
                    // is loading or after the last page.
                    if (!LatestPostsListAdapter.loadCompleted && !isLoading) {
                        isLoading = true
                        // The counter is increased before the call. For example, if pageNo is 0
                        // after the first load, the next calls ask for 1, then 2. The page number
                        // moves on even when that request fails.
                        getRecentPostAPI(++LatestPostsListAdapter.pageNo)
                    }
                }
            }
        }
        // Adds the scroll listener to RecyclerView
        listLatestPosts.addOnScrollListener(scrollListener as EndlessRecyclerViewScrollListener)
    }

    private fun searchFromAllTab(query: String) {
        callSearchFromAllTabAPI(query)
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to, using no extra flags.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        val imm: InputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun callSearchFromAllTabAPI(query: String) {
        // When offline, an error dialog is shown and no request is sent.
        if (!appUtil!!.isNetworkAvailable(context)) {
            appUtil!!.showDialog(context, context.resources.getString(R.string.strErrorMsg))
        } else {
            filter_ArrayList.clear()
            // Resets the stored AddUserCountInCall value to 0 on every search that passes the
            // network check.
            sharedPreferencesUtil!!.setIntPreferences("AddUserCountInCall", 0)
            val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            // Uri.encode keeps the query inside one path segment. For example, "a b" becomes
            // "a%20b" and a slash becomes "%2F".
            val url = ApiConsts.BASE_URL + "/search/skiprooms/" + Uri.encode(query)
            val call: Call<ArrayList<RoomDetailModel>> = apiInterface!!.searchRoomFromAllTab(url, token)
            // The context must be an Activity here. Any other context makes the cast throw
            // ClassCastException.
            appUtil!!.showprogressAlertDialog(context as Activity, context.resources.getString(R.string.please_wait))
            call.enqueue(object : Callback<ArrayList<RoomDetailModel>> {
                override fun onResponse(call: Call<ArrayList<RoomDetailModel>>, response: Response<ArrayList<RoomDetailModel>>) {
                    Timber.d("${response.body()}")
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        // The body is reversed in place, so a server order of [A, B, C] is shown
                        // as [C, B, A]. A new adapter is built for every search.
                        filter_ArrayList = response.body()!!
                        filter_ArrayList.reverse()

                        val adapter = RoomSearchListAdapter(context, filter_ArrayList)
                        contactAllRoomRV!!.adapter = adapter
                        // An empty result still installs an empty adapter, which clears earlier
                        // results, and then shows the no-record toast.
                        if (filter_ArrayList.size == 0) {
                            Toast.makeText(context, context.resources.getString(R.string.No_Record_Found), Toast.LENGTH_LONG).show()
                        }
                        appUtil!!.hideprogressAlertDialog(context as Activity)
                    } else {
                        var msg = ""
                        msg = response.errorBody()!!.string()
                        appUtil!!.hideprogressAlertDialog(context as Activity)
                        // A 403 response shows no toast. Other errors show the server's message
                        // text when it is not blank, and a generic message otherwise.
                        if (response.code() == 403) {
                        } else if (msg.isNotEmpty() && !msg.isBlank()) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, context.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d("${response.errorBody()}")
                        Timber.d(response.message().toString())
                    }
                }

                // Covers network errors and exceptions while processing the call. The dialog is
                // dismissed and a generic toast is shown.
                override fun onFailure(call: Call<ArrayList<RoomDetailModel>>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(context as Activity)
                    Toast.makeText(context, context.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Page 0 shows a blocking progress dialog unless needToUpdate is set. Later pages show the
     * adapter's own loading row instead. The posts are added to the list on success.
     */
    suspend fun getRecentPostAPI( page_id: Int, needToUpdate: Boolean = false) {
        // launch returns at once, so the request below starts without waiting for the dialog or
        // the loading row to appear.
        CoroutineScope(Dispatchers.Main).launch {
            if(page_id >0){
                if(postsAdapter != null)
                    postsAdapter!!.showLoading()
            }else{
                if(!needToUpdate){
                    if(appUtil!=null)
                        appUtil!!.showprogressAlertDialog(context as Activity, "Please wait..")
                }
            }
        }


        // Both callbacks switch to the main thread and stop the progress dialog, the swipe
        // indicator and the adapter's loading row before clearing isLoading.
        mApiCallManage?.recentPost(page_id, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    appUtil?.hideprogressAlertDialog(context as Activity)
                    swipeContainer.isRefreshing = false
                    postsAdapter?.stopLoading()
                    if (respSuccess is RecentPostModel) {
                        postsAdapter?.addAll(respSuccess.details.content)
                        // Records the response's last flag. Once it is true, onLoadMore makes no
                        // more requests until something resets it, as the constructor does.
                        LatestPostsListAdapter.loadCompleted = respSuccess.details.last
                    }
                    isLoading = false
                }
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    appUtil?.hideprogressAlertDialog(context as Activity)
                    swipeContainer.isRefreshing = false
                    // Passes this view and the raw failure object on to showApiFailure.
                    showApiFailure(this@HomeScreenView, respFail)
                    postsAdapter?.stopLoading()
                    isLoading = false
                }
            }

        })
    }

    override fun goToCommentsOrLikes(data: String, mView: View) {
        for (listener in listeners) {
            listener.updateListItem(data, mView)
        }
    }

    override fun goToRoom(data: String, mView: View, roomType: Int) {
        for (listener in listeners) {
            listener.goToRoom(data, mView, roomType)
        }
    }

    override fun onClickLikePost(mView: View, data: GetRoomAllPostResponseModel.postData) {
        for (listener in listeners) {
            listener.updateLikePost(mView, data)
        }
    }

    /**
     * The live users adapter is refreshed after each listener's joinRoom, so the refresh runs once
     * per entry in listeners.
     */
    override fun onClickJoinRoom(mView : View, data: GetRoomAllPostResponseModel.postData) {
        for (listener in listeners) {
            listener.joinRoom(mView, data)
            liveUserListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClickMore(data: GetRoomAllPostResponseModel.postData) {
        for (listener in listeners) {
            listener.onClickMore(data)
        }
    }

    override fun onClickShare(mView: View, data: GetRoomAllPostResponseModel.postData, type: Int) {
        for (listener in listeners) {
            listener.onClickShare(mView, data, type)
        }
    }

    /**
     * Copies only totalLikes, loginUserLike and totalShare into the row at the given position.
     * This does nothing when there is no adapter.
     */
    fun updateItem(position: Int, postData: GetRoomAllPostResponseModel.postData) {
        if(postsAdapter != null)
            postsAdapter!!.updateItem(position, postData.totalLikes, postData.loginUserLike, postData.totalShare)
    }    fun updateItemJoinButton(position: Int, isUserExists: Boolean) {
        if(postsAdapter != null)
            postsAdapter!!.updateItemJoinButton(position, isUserExists)
    }

    /**
     * Reads the notificationbell preference only when called, so it must be called again after
     * that preference changes. GONE also removes the bell from the layout.
     */
    fun notificationBell() {
        if (sharedPreferencesUtil!!.getBooleanPreferences("notificationbell")){
            notification_bell!!.visibility = View.VISIBLE
        }else{
            notification_bell!!.visibility = View.GONE
        }
    }

}
