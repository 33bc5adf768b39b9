/*
 * Builds the screen controllers for one activity and hands each the helpers it needs. Every helper
 * property has a custom getter, so each read makes a new ScreenNavigator, ToastsHelper,
 * LayoutInflater or ViewManageFactory. As a result, two controllers built here never share a
 * navigator or toast helper, and each call gets new objects.
 */
package com.lannero.controller.viewcontroller

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.lannero.helpers.ToastsHelper
import com.lannero.util.CompositionRoot
import com.lannero.util.ScreenNavigator
import com.lannero.view.viewclasses.ViewManageFactory

class ControllerCompositionRoot(
    private val compositionRoot : CompositionRoot,
    private val activity: Activity
) {

    private  val screenNavigator: ScreenNavigator
        get() = ScreenNavigator(context)

    private  val inflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Public so callers can get a view factory; each access builds it on a new LayoutInflater
     * taken from the activity.
     */
    val viewManageFactory: ViewManageFactory
        get() = ViewManageFactory(inflater)

    /**
     * The activity itself is the Context behind every helper built here.
     */
    private val context: Context
        get() = activity

    private val resources: Resources
        get() = context.resources

    private val toastsHelper: ToastsHelper
        get() = ToastsHelper(context)

    fun getDashboardController(supportFragmentManager: FragmentManager): DashboardController {
        return DashboardController(
            supportFragmentManager,
            screenNavigator,toastsHelper)
    }

    /**
     * friendUserId is passed unchanged to the new ProfileController.
     */
    fun getProfileScreenController(parentFragmentManager: FragmentManager, friendUserId: String) : ProfileController{
        return ProfileController(screenNavigator, parentFragmentManager, friendUserId)
    }

    fun getChatScreenController(): ChatController {
        return ChatController()
    }

    fun getEditProfileViewController() : EditProfileViewController {
        return EditProfileViewController(screenNavigator)
    }

    fun getCreateSocialRoomController() : CreateSocialRoomViewController {
        return CreateSocialRoomViewController(screenNavigator)
    }

    fun getPostILikedViewController(supportFragmentManager: FragmentManager): PostILikedViewController {
        return PostILikedViewController(supportFragmentManager, screenNavigator)
    }

}
