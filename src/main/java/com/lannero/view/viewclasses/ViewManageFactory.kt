/*
 * Creates a new view object for a screen on every call, using the one LayoutInflater it was given,
 * and returns it typed as that screen's Base class so callers only see that type. The parent is
 * passed through unchanged to each constructor.
 */
package com.lannero.view.viewclasses

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Builds the screens' view classes with the host's inflater.
 */
class ViewManageFactory(private val inflater: LayoutInflater) {

    fun getDashboardViewMvc(parent: ViewGroup?): BaseDashboard {
        return DashboardView(inflater, parent)
    }

    fun getHomeScreenViewMvc(parent: ViewGroup?): BaseHomeScreen {
        return HomeScreenView(inflater, parent)
    }

    fun getChatHomeScreenMvc(parent: ViewGroup?): BaseChatHomeScreen {
        return ChatHomeScreenView(inflater, parent)
    }

    /**
     * friendUserId goes to ProfileView unchanged, where an empty string means the signed-in user's
     * own profile.
     */
    fun getProfileViewMvc(parent: ViewGroup?, friendUserId: String): BaseProfile {
        return ProfileView(inflater, parent, friendUserId)
    }

    fun getEditProfileViewMvc(parent: ViewGroup?): BaseEditProfile {
        return EditProfileView(inflater, parent)
    }

    fun getCreateSocialRoomViewMvc(parent: ViewGroup?): BaseCreateSocialRoom {
        return CreateSocialRoomView(inflater, parent)
    }

    fun getPostILikedViewMvc(parent: ViewGroup?): BasePostILiked {
        return PostILikedView(inflater, parent)
    }
}
