package com.lannero.controller.activity

import android.content.Intent
import android.os.Bundle

import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService
import com.lannero.controller.viewcontroller.DashboardController
import com.lannero.view.fragment.ChatHomeScreenFragment
import com.lannero.view.fragment.HomeFragment
import com.lannero.view.fragment.ProfileFragment
import com.lannero.view.fragment.QuantBrowserFragment
import com.lannero.view.viewclasses.DashboardView

/**
 * Where sign-in leads: the four tabs (Home, Quant, Chat, Profile) under DashboardView, switched by
 * DashboardController. isDashboardProfileView opens the Profile tab, otherwise Home. A push's
 * FriendRequestTabActivity or tagActivity extra opens the friend requests or the notifications.
 */
class DashboardActivity : LanneRoActivity() {

    private lateinit var viewMvc: DashboardView
    private lateinit var controller: DashboardController
    private val homeFragment = HomeFragment()
    private val quantBrowserFragment = QuantBrowserFragment()
    private val chatHomeScreenFragment = ChatHomeScreenFragment()
    private val profileFragment = ProfileFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = compositionRoot.getDashboardController(supportFragmentManager)
        viewMvc = compositionRoot.viewManageFactory.getDashboardViewMvc(null) as DashboardView
        // No link: the Quant tab opens its default page. No id: the Profile tab is the user's own.
        quantBrowserFragment.arguments = Bundle()
        profileFragment.arguments = Bundle()
        controller.bindView(viewMvc, homeFragment, quantBrowserFragment, chatHomeScreenFragment, profileFragment)
        setContentView(viewMvc.rootView)

        if (intent.getBooleanExtra("isDashboardProfileView", false)) {
            controller.showProfileView()
        } else {
            controller.showHomeView()
        }

        if (intent.getBooleanExtra("FriendRequestTabActivity", false)) {
            startActivity(Intent(this, FriendRequestTabActivity::class.java))
        } else if (intent.getBooleanExtra("tagActivity", false)) {
            startActivity(Intent(this, NotificationActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        controller.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewMvc.showUnreadCount(MessageDatabaseService(this).totalUnreadCount)
    }

    override fun onStop() {
        super.onStop()
        controller.onStop()
    }
}
