/*
 * Handles the result of a like request from a room profile screen, on the main thread. Success
 * refreshes one post in the adapter, and failure is passed on to the failure callback.
 */
package com.lannero.controller.activity

import android.view.View
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnClickLikePostCallback(val activity: RoomProfileActivity, val view: View) : CommonApiResponseInterface {

    override fun onApiResponse(respSuccess: Any?) {
        if (activity.postsAdapter != null) {
            if (respSuccess is PostCommentModel) {
                // Nothing happens if the adapter is null or the response is of another type. The
                // update is launched on Main because it changes the adapter.
                CoroutineScope(Dispatchers.Main).launch {
                    // The clicked view's tag holds the post's position in the adapter
                    activity.postsAdapter?.updateItem(view.tag.toString().toInt(), respSuccess.details)
                }
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            RoomProfileLikeFailureCallback(activity, respFail).run()
        }
    }

}
