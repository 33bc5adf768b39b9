/*
 * Shows one month of the user's liked posts in a two-column grid and lets the user unlike the
 * selected ones. onCreateView reads the user id from preferences, builds the views and adapter,
 * then loads the month named by selecteddate on an IO coroutine. selecteddate must be set through
 * setDateSelected before onCreateView, because both the caption and the request read it there. API
 * callbacks switch to the main thread, hide the progress dialog, and either fill the adapter or
 * show a toast. dislikePressed asks for confirmation, then multiUnlikeMonth sends the ids of this
 * user's like comments on the selected posts and, on the expected reply, clears the list and
 * reloads the month.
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.commons.core.utils.DateUtils
import com.lannero.R
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.controller.activity.PostILikedActivity
import com.lannero.controller.adapters.ILikedSubListAdapter
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostILikedSubListFragment : Fragment(),
    ILikedSubListAdapter.ClickListener {
    /**
     * Inflated in onCreateView; initializeRecyclerView looks up its children here, so inflation
     * has to come first.
     */
    protected lateinit var rootView: View
    /**
     * Reset to false when a fetch answer arrives, including when the fragment is no longer added.
     */
    var isLoading = false
    var appUtil: AppUtil? = null
    lateinit var postsAdapter: ILikedSubListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var dateRangeLayout: LinearLayout
    lateinit var tvPostCaption: TextView
    /**
     * Stays 0 until onCreateView reads the "id" preference; multiUnlikeMonth compares it with
     * commentBy.id to find this user's like comments.
     */
    private var userId = 0
    /**
     * Epoch milliseconds, since it is passed to Date(Long); when null, month and year stay 0 in
     * the request.
     */
    var selecteddate: Long? = null
    private var mApiCallManage: ApiCallManage? = null
    /**
     * Set in onAttach and later used for the API manager, the adapter and the dialog, so those
     * steps require the fragment to be attached.
     */
    lateinit var activityContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so selecteddate and the other fields
        // survive activity recreation.
        retainInstance = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_list, container, false)
        val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.getInstance())
        userId = sharedPreferencesUtil.getIntPreferences("id")
        mApiCallManage = ApiCallManage(activityContext)
        appUtil = AppUtil()
        initView()
        // The request starts off the main thread; getPostHistoryByMonth posts its own UI work back
        // to Main.
        CoroutineScope(Dispatchers.IO).launch {
            getPostHistoryByMonth()
        }
        return rootView
    }

    /**
     * Derives month and year from selecteddate: a timestamp in the third month formats as "03"
     * under "MM", which parses to 3, and "yyyy" gives the four-digit year.
     */
    suspend fun getPostHistoryByMonth() {
        var month = 0
        var year = 0
        if(selecteddate != null) {
            val dataData = Date(selecteddate!!)
            month = DateFormat.format("MM", dataData).toString().toInt()
            year = DateFormat.format("yyyy", dataData).toString().toInt()
        }
        // The dialog must be shown on the main thread; because the launch is asynchronous, it may
        // appear after the request has started.
        CoroutineScope(Dispatchers.Main).launch {
            appUtil?.showprogressAlertDialog(context as Activity, "Please wait..")
        }
        val cari: CommonApiResponseInterface = object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    // A detached fragment has no context, and the context as Activity cast below
                    // would fail without this check.
                    if (!isAdded) { isLoading = false; return@launch }
                    appUtil?.hideprogressAlertDialog(context as Activity)
                    // Only an ArrayList payload is used, with an unchecked cast of its elements to
                    // postData; an empty list leaves the adapter as it is.
                    if (respSuccess is ArrayList<*>) {
                        val roomPostList = respSuccess as ArrayList<GetRoomAllPostResponseModel.postData>
                        if (roomPostList.size > 0) {
                            postsAdapter.addAll(roomPostList)
                        }
                    }
                    isLoading = false
                }
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isAdded) { isLoading = false; return@launch }
                    appUtil?.hideprogressAlertDialog(context as Activity)
                    // A null failure shows a generic toast, a String failure is shown only when
                    // DEBUG is set, and any other type just hides the dialog.
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                respFail as String?,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    isLoading = false
                }
            }
        }
        // Results come back through cari, whose handlers switch to Main themselves.
        mApiCallManage?.getPostHistoryByMonth(month, year, cari)
    }

    private fun initView() {
        initializeRecyclerView()
    }

    private fun initializeRecyclerView() {
        dateRangeLayout = rootView.findViewById(R.id.dateRangeLayout) // for date range
        dateRangeLayout.visibility = View.VISIBLE
        tvPostCaption = rootView.findViewById(R.id.tvPostCaption)
        // The caption is formatted from selecteddate at view creation, so a later setDateSelected
        // does not update it.
        tvPostCaption.text = DateUtils.getMMMYYYY(selecteddate) // for date range
        recyclerView = rootView.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = GridLayoutManager(activity as Context?, 2)
        // Passes this fragment as the adapter's ClickListener, so item clicks and comment/like
        // taps come back here.
        postsAdapter = ILikedSubListAdapter(activityContext, this)
        recyclerView.adapter = postsAdapter
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onItemClicked(itemAdapterPosition: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Opens the comments/likes screen for the given post data; the position travels as the string
     * form of the clicked view's tag, and request code 100 labels the result.
     */
    override fun goToCommentsOrLikes(data: String, mView: View) {
        val intent = Intent(
            context,
            PostCommentsOrLikesActivity::class.java
        )
        intent.putExtra("postItemData", data)
        intent.putExtra("postPreview", false)
        intent.putExtra("postItemPosition", mView.tag.toString())
        startActivityForResult(intent, 100)
    }

    override fun onResume() {
        super.onResume()
        // The root view is made focusable and given focus so its key listener receives the back
        // key; only back on ACTION_UP is consumed, and it is forwarded to the host cast as
        // PostILikedActivity.
        val view = view
        if (view != null) {
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                if (event.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        (activity as PostILikedActivity).onBackPressed()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }

    fun selectAllPressed() {
        postsAdapter.likeAll()
    }

    fun dislikePressed() {
        // The dialog appears only while the adapter's shared showDialog counter is positive;
        // otherwise pressing does nothing.
        if (ILikedSubListAdapter.showDialog > 0) {
            val alertDialog = AlertDialog.Builder(activityContext, R.style.AlertDialogTheme)
            alertDialog.setMessage(R.string.delete_post)
            alertDialog.setPositiveButton("Unlike") { _: DialogInterface?, _: Int ->
                CoroutineScope(Dispatchers.IO).launch {
                    multiUnlikeMonth()
                }
            }
            alertDialog.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            val alert = alertDialog.create()
            // Not cancelable, so only Unlike or Cancel closes it.
            alert.setCancelable(false)
            alert.show()
        }
    }

    suspend fun multiUnlikeMonth() {
        // For each selected post, takes the first comment in its first post_details entry with
        // commentType 2 made by this user, and adds that comment's id. For example, a selected
        // post whose comments include a type-2 comment with id 55 by this user adds 55. Posts with
        // no such comment are skipped.
        val likedKeyIds : ArrayList<Int> = ArrayList()
        for (data in postsAdapter.postDatumModels) {
            val likedId = data?.post_details?.get(0)?.postComments?.firstOrNull { it.commentType == 2 && userId == it.commentBy.id }
            if (data != null && likedId != null) {
                if (data.isSelected) likedKeyIds.add(likedId.id)
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            appUtil?.showprogressAlertDialog(context as Activity, "Please wait..")
        }
        val cari: CommonApiResponseInterface = object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isAdded) return@launch
                    appUtil?.hideprogressAlertDialog(context as Activity)
                    // Success is recognised only when the reply is an APIErrorModel; the list is
                    // then cleared and the month fetched again, so it shows the server's state.
                    if (respSuccess is APIErrorModel) {
                        postsAdapter.clearAll()
                        CoroutineScope(Dispatchers.IO).launch {
                            getPostHistoryByMonth()
                        }
                    }
                }
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isAdded) return@launch
                    appUtil?.hideprogressAlertDialog(context as Activity)
                    if (respFail == null) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                respFail as String?,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
        // Sent even when likedKeyIds is empty, for instance when no selected post had a matching
        // like comment.
        mApiCallManage?.multiUnlikeMonth(likedKeyIds, cari)
    }

    /**
     * Only stores the value; it does not reload or re-caption an existing view.
     */
    fun setDateSelected(newdate: Long?) {
        selecteddate = newdate
    }

    fun updateItem(postItemPosition: Int, postData: GetRoomAllPostResponseModel.postData) {
        // Hands the position and new data straight to the adapter's updateItem.
        postsAdapter.updateItem(postItemPosition, postData)
    }


}
