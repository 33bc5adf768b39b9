/*
 * Reacts on the main thread to the result of a like-post API call. A PostCommentModel success is
 * passed, together with this handler, to LikePostSuccessBlock, which runs as a coroutine on
 * Dispatchers.Main. Any other success type is ignored. Failures become short toasts that use the
 * application instance as context.
 */
package com.lannero.view.fragment

import android.view.View
import android.widget.Toast
import com.lannero.R
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the fragment, post, comment model reference and view so that the success block can reach
 * them through this handler.
 */
class LikePostResponseHandler(
    val fragment: HomeFragment,
    private val continuation: Continuation<*>?,
    private val postData: GetRoomAllPostResponseModel.postData,
    private val mCommentsModel: Ref.ObjectRef<*>,
    val mView: View
) : CommonApiResponseInterface {

    override fun onApiResponse(respSuccess: Any?) {
        if (respSuccess is PostCommentModel) {
            // Main dispatcher is required because the success block can touch views.
            CoroutineScope(Dispatchers.Main).launch(block = LikePostSuccessBlock(this, respSuccess))
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            when {
                // A null failure shows the generic message. A non-String failure, or a String
                // failure outside debug builds, shows nothing.
                respFail == null -> {
                    Toast.makeText(
                        LanneRoApplication.instance,
                        LanneRoApplication.instance.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                // Raw failure messages are only shown in debug builds
                (respFail is String && ApiConsts.DEBUG) -> {
                    Toast.makeText(
                        LanneRoApplication.instance,
                        respFail,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }
}
