/*
 * Resumes an EditProfileActivity save once a token arrives: action 1 uploads the activity's
 * profile image file, action 2 saves its profile model.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.util.Log
import com.lannero.esoapps.Helpers.TokenCallBack

class EditProfileTokenCallBack(
    private val action: Int,
    private val activity: EditProfileActivity
) : TokenCallBack {
    override fun onSuccess(token: String) {
        Log.d("tokenCallBack",token)
        // Any other action value only logs the token.
        if (action == 1) {
            activity.callSaveProfileImageApi(activity.imageProfileFile)
        } else if (action == 2) {
            activity.callSaveProfileApi(activity.signInUserModel)
        }
    }

    /**
     * A failed token fetch only logs and never calls the activity back.
     */
    override fun onFailed() {
        Log.d("tokenCallBack","failed")
    }
}
