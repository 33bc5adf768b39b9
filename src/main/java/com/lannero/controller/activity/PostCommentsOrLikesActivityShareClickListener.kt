/*
 * Opens the share dialog and, for the option index chosen, starts the matching activity API call
 * for the current post on an IO coroutine.
 */
package com.lannero.controller.activity

import android.view.View
import com.lannero.util.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostCommentsOrLikesActivityShareClickListener(
    private val activity: PostCommentsOrLikesActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // An index outside 0 to 3 is ignored, and each branch skips its call when postData is null
        // at launch time.
        DialogUtils.showShareDialog(activity, { i ->
            when (i) {
                // Options 0 and 1 both call getRoomAPI and differ only in the index passed as its
                // second argument.
                0 -> CoroutineScope(Dispatchers.IO).launch { activity.postData?.let { data -> activity.getRoomAPI(data, 0) } }
                1 -> CoroutineScope(Dispatchers.IO).launch { activity.postData?.let { data -> activity.getRoomAPI(data, 1) } }
                2 -> CoroutineScope(Dispatchers.IO).launch { activity.postData?.let { data -> activity.getAllReceivedFriendRequest(data) } }
                // Passes the integer stored under the "id" preference; sharedPreferencesUtil must
                // be non-null.
                3 -> CoroutineScope(Dispatchers.IO).launch { activity.postData?.let { data -> activity.callRoomsApi(activity.sharedPreferencesUtil!!.getIntPreferences("id"), data) } }
            }
        }, false)
    }
}
