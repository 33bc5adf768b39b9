/*
 * Token callback that, once a token arrives, resumes one pending CreatePostActivity request chosen
 * by the type code, passing through the stored room or post type, id and file list.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.util.Log
import com.lannero.esoapps.Helpers.TokenCallBack
import java.io.File

class CallGetTokenCallBack(
    private val type: Int,
    private val activity: CreatePostActivity,
    private val roomOrPostType: String,
    private val id: String,
    private val imagesFilePathList: ArrayList<File>
) : TokenCallBack {

    override fun onSuccess(token: String) {

        Log.d("tokenCallBack", token)


        // Type 1 creates the social room post, 2 uploads the files, 3 loads rooms; any other code
        // runs nothing.
        when (type) {
            1 -> activity.callCreateSocialRoomPostApi()
            2 -> activity.callUploadFileADataApi(roomOrPostType,id,imagesFilePathList)
            3 -> activity.callRoomsApi(roomOrPostType)

        }
    }

    /**
     * A failed token fetch is only logged, so no request is made.
     */
    override fun onFailed() {
        Log.d("tokenCallBack", "failed")

    }
}
