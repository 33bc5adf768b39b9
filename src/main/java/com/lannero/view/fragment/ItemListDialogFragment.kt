/*
 * Shows a bottom sheet that loads report reasons from the server, lists them, and sends a report
 * once the user picks one. The target id and report kind travel in the arguments bundle.
 * onCreateView looks up the list and progress views, and onViewCreated then requests the reasons
 * and fills the list. A tap in the adapter calls back into reportReason, which builds a request
 * for the kind, sends it, shows the server's message and closes the sheet.
 */
package com.lannero.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lannero.R
import com.lannero.controller.adapters.BottomSheetAdapter
import com.lannero.model.APIUserReportDetailModel
import com.lannero.model.apiresponsemodel.APIPostReasonModel
import com.lannero.model.apiresponsemodel.APIReportDetailsModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemListDialogFragment() : BottomSheetDialogFragment(), BottomSheetAdapter.reportClickListener {
    /**
     * The values go into the arguments bundle rather than fields, so a fragment the framework
     * recreates through the empty constructor still has them.
     */
    constructor(_id: Int, reportType: Int) : this() { arguments = bundleOf("_id" to _id, "reportType" to reportType) }
    /**
     * Each read goes back to the bundle; requireArguments throws if the fragment was built with no
     * arguments.
     */
    val _id: Int get() = requireArguments().getInt("_id")
    val reportType: Int get() = requireArguments().getInt("reportType")
    /**
     * Set in onCreateView and later dereferenced with !!, so the API callbacks assume the view
     * still exists when they run.
     */
    var bottomrecyclerview: RecyclerView? = null
    var itemList: ArrayList<APIPostReasonModel.detailsModel>? = null
    var progressContainer: LinearLayout? = null
    var appUtil = AppUtil()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
        bottomrecyclerview = v.findViewById(R.id.bottomrecyclerview)
        progressContainer = v.findViewById(R.id.progressContainer)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each callback does its UI work inside a coroutine on Dispatchers.Main.
        ApiCallManage(requireContext()).reportReason(object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                // A success of any other type is ignored, so the progress container stays visible.
                if (respSuccess is APIPostReasonModel) {
                    CoroutineScope(Dispatchers.Main).launch {
                        itemList = respSuccess.details
                        // The adapter is given this fragment as its click listener, so a tapped
                        // row ends up in reportReason.
                        bottomrecyclerview!!.layoutManager = LinearLayoutManager(context)
                        bottomrecyclerview!!.adapter =
                            BottomSheetAdapter(requireContext(), itemList, this@ItemListDialogFragment)
                        // The progress container is hidden only after the list has an adapter.
                        progressContainer!!.visibility = View.GONE
                    }
                }
            }
            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    // A null failure shows the generic message, and a String failure is shown only
                    // when ApiConsts.DEBUG is set; any other failure type shows nothing.
                    if (respFail == null)
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    else if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * The parameter is the single reason the user tapped. Its id and reason are copied into the
     * request before the target is chosen.
     */
    override fun reportReason(itemList: APIPostReasonModel.detailsModel) {
        val request = APIUserReportDetailModel()
        request.reportReason.id = itemList.id
        request.reportReason.reason = itemList.reason
        // 1 = room, 2 = post, 3 = comment, anything else = user
        when (reportType) {
            1 -> {
                request.room.id = _id
            }
            2 -> {
                request.post.id = _id
            }
            3 -> {
                // The reported comment goes in as one comment (commentType 1) of one post detail.
                // The filtered list holds the same comment objects, so setting id changes the
                // request.
                request.post.post_details.add(GetRoomAllPostResponseModel.PostDetailModel().apply { postComments.add(GetRoomAllPostResponseModel.CommentsModel()) })
                // The loop visits every post detail in the request, which includes the detail just
                // appended.
                for(i in 0 until request.post.post_details.size) {
                    val commentList = request.post.post_details[i].postComments
                    val freeCommentsList = ArrayList<GetRoomAllPostResponseModel.CommentsModel>()
                    // Only comments whose commentType equals 1 are copied into the new list, so
                    // only those receive the id.
                    freeCommentsList.addAll(commentList.filter { it.commentType == 1 })
                    for (comment in freeCommentsList) {
                        comment.id = _id
                    }
                }
            }
            else -> {
                request.user.id = _id
            }
        }

        // The context is taken once here, before the asynchronous report call starts.
        val context = requireContext()
        ApiCallManage(context).report(request, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is APIReportDetailsModel) {
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            respSuccess.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The sheet closes only after a response of the expected type; other
                        // success types leave it open.
                        this@ItemListDialogFragment.dismiss()
                    }
                }
            }

            override fun onApiFailure(respFail: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Failures leave the sheet open, so another reason can be picked; the toast
                    // rules match those used when loading reasons.
                    if (respFail == null)
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    else if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
