/*
 * Opens the edit-profile and create-social-room screens through each activity's start helper,
 * using the context given at construction.
 */
package com.lannero.util

import android.content.Context
import com.lannero.controller.activity.CreateSocialRoomActivity
import com.lannero.controller.activity.EditProfileActivity

class ScreenNavigator(private val context: Context) {

    fun toEditProfileScreen() {
        EditProfileActivity.start(context)
    }

    fun toCreateSocialRoomScreen() {
        CreateSocialRoomActivity.start(context)
    }
}
