/*
 * Shows, in a paged list, the posts the current user has liked, a year at a time, with posts from
 * the same month grouped two to a row. onCreateView builds the list and asks for the current year,
 * and the scroll listener then asks for each earlier year. Paging stops once an earlier year comes
 * back empty or a request fails. Paging state lives partly here (isLoading) and partly in
 * ILikedListAdapter's shared year and loadCompleted values. Row building keeps its open row in
 * mdate and mPostHistoryByYear across calls to generatePostData. Unliking the ticked rows sends
 * their year/month pairs, then clears the list and reloads from the current year.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.commons.core.utils.DateUtils
import com.lannero.R
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.controller.activity.PostILikedActivity
import com.lannero.controller.adapters.ILikedListAdapter
import com.lannero.model.PostHistoryByYear
import com.lannero.model.apiparamsmodel.UnlikeYearMonth
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.interfaces.EndlessRecyclerViewScrollListener
import com.lannero.util.requestApi.ApiCallManage

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the adapter's row clicks and comment-or-like requests through
 * ILikedListAdapter.ClickListener. The hosting activity must be a PostILikedActivity, because
 * clicks and the back key are handed to it by a cast.
 */
class PostILikedListFragment : Fragment(), ILikedListAdapter.ClickListener {
    lateinit var postsAdapter: ILikedListAdapter
    lateinit var activityContext: Context
    protected lateinit var rootView: View
    /**
     * Filled from the "id" preference in onCreateView and matched against comment authors when
     * rows are built.
     */
    private var userId = 0
    /**
     * Replaced by the device's calendar year in onCreateView. Requests for this year or later use
     * the progress dialog and the empty-text path, and earlier ones use the loading footer and the
     * end-of-paging path.
     */
    var currentYear = 2021
    private var mApiCallManage: ApiCallManage? = null
    var appUtil: AppUtil? = null
    lateinit var recyclerView: RecyclerView
    lateinit var errorMess: TextView
    /**
     * True while a scroll request or the reload after unliking is in flight. It is set back to
     * false in every response and failure handler of getPostHistoryByYear.
     */
    var isLoading = false
    /**
     * Month-year key of the row that generatePostData is still filling; it is empty when no row is
     * open.
     */
    var mdate: String = ""
    /**
     * Reused holder for that open row. Callers copy its fields before storing a row, since the
     * next call overwrites them.
     */
    var mPostHistoryByYear = PostHistoryByYear()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so the fields below, across activity re-creation on a
        // configuration change.
        retainInstance = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_list, container, false)
        val mPref = SharedPreferencesUtil(LanneRoApplication.instance)
        userId = mPref.getIntPreferences("id")
        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        activityContext?.let { it ->
            mApiCallManage = ApiCallManage(it)
            appUtil = AppUtil()
        }
        initView()

        // The request runs off the main thread, and getPostHistoryByYear posts its own UI work to
        // Main. The shared adapter year is set here so scroll paging counts down from this year.
        CoroutineScope(Dispatchers.IO).launch {
            ILikedListAdapter.year = currentYear
            getPostHistoryByYear(currentYear)
        }

        return rootView
    }

    private fun initView() {
        // init recycler view
        initializeRecyclerView()
    }

    private fun initializeRecyclerView() {
        errorMess = rootView.findViewById(R.id.errorMess)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        postsAdapter = ILikedListAdapter(activityContext, this)
        // The scroll listener must be given the manager the list really uses, so this instance
        // replaces the one set above.
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = postsAdapter
        scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Each scroll page asks for the year before the last one requested. isLoading
                // keeps a second request from starting while one is in flight. It is cleared only
                // in the response handlers.
                if (!ILikedListAdapter.loadCompleted && !isLoading) {
                    // For example, with currentYear 2024 the first scroll page asks for 2023 and
                    // the next for 2022.
                    ILikedListAdapter.year -= 1
                    isLoading = true
                    CoroutineScope(Dispatchers.IO).launch {
                        getPostHistoryByYear(ILikedListAdapter.year)
                    }
                }
            }
        }
        // Kept in a field so multiUnlikeYearMonth can reset its page count before reloading.
        recyclerView.addOnScrollListener(scrollListener as EndlessRecyclerViewScrollListener)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Passes the clicked row's date on to the hosting activity.
     */
    override fun onItemClicked(dateSelected: Long?) {
        (activity as PostILikedActivity).ItemClicksPostILiked(dateSelected)
    }

    /**
     * Opens the comments-or-likes screen for one post under request code 100, passing the view's
     * tag as the item's position.
     */
    override fun goToCommentsOrLikes(data: String, mView: View) {
        val intent = Intent(context, PostCommentsOrLikesActivity::class.java)
        intent.putExtra("postItemData", data)
        intent.putExtra("postPreview", false)
        intent.putExtra("postItemPosition", mView.tag.toString())
        startActivityForResult(intent, 100)
    }

    /**
     * Fetches one year of posts and turns them into rows. Because this runs on IO, each UI step is
     * posted to Dispatchers.Main.
     */
    private suspend fun getPostHistoryByYear(year: Int) {
        if (postsAdapter == null) return
        CoroutineScope(Dispatchers.Main).launch {
            // The first request (currentYear) blocks with a progress dialog. Earlier years, reached
            // by scrolling, show the adapter's loading footer instead. The hide at the same
            // condition below must match.
            if (year < currentYear) {
                postsAdapter.showLoading()
            } else {
                appUtil?.showprogressAlertDialog(context as Activity, "Please wait..");
            }
        }
        // Rows for this year are collected here and handed to the adapter in a single addAll after
        // the loop.
        var listPostHistoryByYear = arrayListOf<PostHistoryByYear>()
        var mPostHistory : PostHistoryByYear?= null
        mApiCallManage?.getPostHistoryByYear(year, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is ArrayList<*>) {
                    if (respSuccess.size > 0) {
                        // Starts grouping with no open row. A row left open by an earlier year was
                        // already added at the end of that year's response, so it must not be
                        // continued.
                        mdate = ""
                        for (x in respSuccess as ArrayList<GetRoomAllPostResponseModel.postData>) {
                            // Only posts whose first post_details entry holds a comment of type 2
                            // by the current user become rows, and that comment's createDate
                            // decides the month.
                            var d = x.post_details[0].postComments.firstOrNull { it.commentType == 2 && userId == it.commentBy.id }
                            if (d != null){
                                mPostHistory = generatePostData(d.createDate, x)
                                // The returned row may be the shared holder itself, so a copy is
                                // stored.
                                mPostHistory?.let {hisotry->
                                    listPostHistoryByYear.add(PostHistoryByYear(hisotry.isSelected, hisotry.mDate,hisotry.mPostLikeOne, hisotry.mPostLikeTwo))
                                }
                            }
                        }
                        // The last month's row is still held by generatePostData: add it too.
                        if (mdate.isNotEmpty()) {
                            listPostHistoryByYear.add(PostHistoryByYear(mPostHistoryByYear.isSelected, mPostHistoryByYear.mDate, mPostHistoryByYear.mPostLikeOne, mPostHistoryByYear.mPostLikeTwo))
                        }
                    }
                }
                // Runs even when the response is not a list, so the dialog or footer is cleared
                // and isLoading is reset on every successful reply.
                CoroutineScope(Dispatchers.Main).launch {
                    if (year >= currentYear) {
                        (context as? Activity)?.let { appUtil?.hideprogressAlertDialog(it) }
                    }
                    if (postsAdapter != null) {
                        postsAdapter.stopLoading()
                        if (listPostHistoryByYear.size > 0) {
                            postsAdapter.addAll(listPostHistoryByYear)
                        } else {
                            // An empty current year shows the error text. An empty earlier year
                            // marks paging finished so scrolling stops requesting.
                            if (year >= currentYear) {
                                errorMess.setVisibility(View.VISIBLE);
                            } else {
                                ILikedListAdapter.loadCompleted = true
                            }
                        }
                    }
                    isLoading = false
                }

            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    // A detached fragment can't reach its resources or context, so only the
                    // loading flag is cleared.
                    if (!isAdded) { isLoading = false; return@launch }
                    if (year >= currentYear) {
                        appUtil?.hideprogressAlertDialog(context as Activity);
                    }

                    // The raw failure text is shown only when ApiConsts.DEBUG is on; a null
                    // failure or any other value gets the generic message.
                    if (respFail == null) {
                        Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    } else if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.instance, respFail, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    if (postsAdapter != null) {
                        postsAdapter.stopLoading()
                        // After a failure, scrolling requests no earlier years until the reload
                        // after unliking clears this flag.
                        ILikedListAdapter.loadCompleted= true
                    }
                    isLoading = false
                }
            }
        })
    }

    // Groups liked posts of the same month two per row; returns a finished row, or null while a row is still open
    private fun generatePostData(mdateLong: Long?, listItem: GetRoomAllPostResponseModel.postData): PostHistoryByYear? {
        // Trace: posts A (Mar), B (Mar), C (Feb) and D (Jan) return null, then the holder {A,B},
        // then null, then a copy of {C}, and D is left open for the caller's final add. The rows
        // are {A,B}, {C} and {D}. A post in the open row's month fills its second slot and clears
        // mdate, so the next post opens a new row.
        if (mdate == DateUtils.getMMMYYYY(mdateLong)) {
            mdate = ""
            mPostHistoryByYear.mPostLikeTwo = listItem
            return mPostHistoryByYear
        } else {
            // With no row open, this post starts one and nothing is returned yet.
            if (mdate.isEmpty()) {
                mdate = DateUtils.getMMMYYYY(mdateLong)
                // A row takes the date of its first post.
                mPostHistoryByYear.mDate = mdateLong
                mPostHistoryByYear.mPostLikeOne = listItem
                mPostHistoryByYear.mPostLikeTwo = null
                return null
            } else {
                // A different month closes an open row that has only one post. A copy is returned
                // because the holder is refilled below.
                var postHistoryByYear = PostHistoryByYear(mPostHistoryByYear.isSelected, mPostHistoryByYear.mDate, mPostHistoryByYear.mPostLikeOne, mPostHistoryByYear.mPostLikeTwo)
                mdate = DateUtils.getMMMYYYY(mdateLong)
                mPostHistoryByYear.mDate = mdateLong
                mPostHistoryByYear.mPostLikeOne = listItem
                mPostHistoryByYear.mPostLikeTwo = null
                return postHistoryByYear
            }
        }
    }

    /**
     * The root view must be focusable and focused to receive key events. A released back key is
     * passed to the hosting activity and consumed, and any other key is left to default handling.
     */
    override fun onResume() {
        super.onResume()
        view?.let {
            it.setFocusableInTouchMode(true)
            it.requestFocus()
            it.setOnKeyListener(object : View.OnKeyListener {

                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        (activity as PostILikedActivity).onBackPressed()
                        return true
                    } else {
                        return false
                    }
                }
            })
        }
    }

    fun selectAllPressed() {
        if (postsAdapter != null) {
            postsAdapter.likeAll()
        }

    }

    /**
     * Asks for confirmation only when ILikedListAdapter.showDialog is above zero; otherwise
     * nothing happens. The dialog can't be dismissed by tapping outside it or by the back key,
     * only through its two buttons.
     */
    fun dislikePressed() {
        if (postsAdapter != null) {
            if (ILikedListAdapter.showDialog > 0) {
                val builder = AlertDialog.Builder(activityContext, R.style.AlertDialogTheme)
                builder.setMessage(R.string.delete_post)
                builder.setPositiveButton("Unlike", DialogInterface.OnClickListener { dialog, id ->
                    CoroutineScope(Dispatchers.IO).launch {
                        multiUnlikeYearMonth()
                    }
                })
                builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                })
                val alertDialog = builder.create()
                alertDialog.setCancelable(false)
                alertDialog.show()
            }
        }
    }

    /**
     * Sends one year/month pair per ticked row and, on an APIErrorModel reply, rebuilds the list
     * from the current year.
     */
    suspend fun multiUnlikeYearMonth() {
        var listUnlikeYearMonth = arrayListOf<UnlikeYearMonth>()
        for (d in postsAdapter.postDatumModels.filter { it?.isSelected == true }) {
            val date: Date? = d?.mDate?.let { Date(it) }
            // Each ticked row becomes one year/month pair, so a row dated March 2021 gives
            // UnlikeYearMonth(2021, 3). Two rows of the same month add the pair twice.
            val mm: Int = DateFormat.format("MM", date).toString().toInt()
            val yyyy: Int = DateFormat.format("yyyy", date).toString().toInt()
            listUnlikeYearMonth.add(UnlikeYearMonth(yyyy, mm))
        }
        CoroutineScope(Dispatchers.Main).launch {
            appUtil?.showprogressAlertDialog(context as Activity, "Please wait..");
        }
        mApiCallManage?.multiUnlikeYearMonth(listUnlikeYearMonth, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    appUtil?.hideprogressAlertDialog(context as Activity);
                    // Only an APIErrorModel reply triggers the reload; any other success value
                    // just closes the dialog.
                    if (respSuccess is APIErrorModel) {
                        // Held true so the scroll listener can't request an earlier year while the
                        // list reloads; the reload's response handler clears it.
                        isLoading = true
                        ILikedListAdapter.loadCompleted= false
                        postsAdapter.clearAll()
                        (scrollListener as EndlessRecyclerViewScrollListener).resetState()
                        CoroutineScope(Dispatchers.IO).launch {
                            ILikedListAdapter.year = currentYear
                            getPostHistoryByYear(currentYear)
                        }
                    }
                }
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    appUtil?.hideprogressAlertDialog(context as Activity);
                    if (respFail == null) {
                        Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    } else if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.instance, respFail, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LanneRoApplication.instance, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        })
    }

    /**
     * Replaces the data of the row at postItemPosition through the adapter.
     */
    fun updateItem(postItemPosition: Int, data: GetRoomAllPostResponseModel.postData) {
        if (postsAdapter != null) {
            postsAdapter.updateItem(postItemPosition, data)
        }
    }

}
