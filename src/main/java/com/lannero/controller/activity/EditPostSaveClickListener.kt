/*
 * Handles the save click on the post-edit screen. It rebuilds the activity's mentioned-person id
 * list by matching each mention in the description against personSkipUser names with spaces
 * ignored. A blank description stops the save and shows an error; otherwise a progress dialog is
 * shown and EditPost runs in an IO coroutine. Success and failure both report to the activity's
 * common API response interface. Post type 1 sends the plain description with 0 for the video
 * argument; other types append a marker and the id list to the description and pass containVideo.
 */
package com.lannero.controller.activity

import android.util.Log
import android.view.View
import com.lannero.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EditPostSaveClickListener(val activity: EditPostActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clearing first keeps ids from earlier clicks from building up in the list.
        activity.arrayPersonForEdit.clear()
        for (mentionforEdits in activity.edtPostDescription.mentions) {
            // A name mentioned twice adds its id twice, since every mention is checked against
            // every person.
            for (personSkipUser in activity!!.personSkipUser!!) {
                // Spaces are stripped on both sides, so the mention "JohnDoe" matches the name
                // "John Doe".
                if (mentionforEdits.replace(" ", "") == personSkipUser.name.replace(
                        " ",
                        ""
                    )
                ) activity.arrayPersonForEdit.add(personSkipUser.id)
            }
        }
        Log.d("newArray", activity.arrayPersonForEdit.toString())
        if (activity.edtPostDescription.text.trim()
                .isEmpty() || activity.edtPostDescription.text.trim()
                .isBlank()
        ) {
            // No request is sent in this case, and the progress dialog is never shown.
            activity.edtPostDescription.error = "PostDescription required"
            activity.edtPostDescription.requestFocus()
        } else {

            activity.appUtil.showprogressAlertDialog(
                activity,
                activity.resources.getString(R.string.please_wait)
            )


            if (activity.postType == 1) {

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        activity.apiCallManage.EditPost(
                            activity.postId,
                            activity.edtPostDescription.text.toString(),
                            activity.videoPathFileListPost,
                            0,
                            activity.arrayPersonForEdit,
                            activity.postType,
                            activity.isIsRedirect(),
                            activity.getCommonApiResponseInterface()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Exceptions go to the same callback as API results, and this call runs on
                        // the IO thread.
                        activity.getCommonApiResponseInterface().onApiFailure(e.message)
                    }
                }
            } else {

                // With text "Hi" and ids 5 and 7, the list's toString gives "Hi^~T~^[5, 7]".
                val str = StringBuilder()
                str.append(activity.edtPostDescription.text.toString().trim())
                    .append("").append("^~T~^")
                    .append(activity.arrayPersonForEdit)
                Timber.d("str==>$str")

                CoroutineScope(Dispatchers.IO).launch {
                    try {

                        activity.apiCallManage.EditPost(
                            activity.postId,
                            str.toString(),
                            activity.videoPathFileListPost,
                            activity.containVideo,
                            activity.arrayPersonForEdit,
                            activity.postType,
                            activity.isIsRedirect(),
                            activity.getCommonApiResponseInterface()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.getCommonApiResponseInterface().onApiFailure(e.message)
                    }
                }
            }
        }
    }
}
