/*
 * Connects a profile view to navigation. bindView supplies the view, onStart and onStop register
 * and unregister this controller as its listener, and the callbacks either open the edit screen or
 * show a report fragment for friendUserId.
 */
package com.lannero.controller.viewcontroller

import androidx.fragment.app.FragmentManager
import com.lannero.controller.adapters.RoomsViewPagerAdapter
import com.lannero.util.ScreenNavigator
import com.lannero.view.viewclasses.BaseProfile
import com.lannero.view.viewclasses.ProfileView

class ProfileController(
    private val navigator: ScreenNavigator,
    val supportFragmentManager: FragmentManager,
    val friendUserId: String
) : BaseProfile.Listener {
    /**
     * Because this is lateinit, bindView must run before onStart, onStop or any other method here.
     */
    private lateinit var viewMvc: ProfileView

    fun bindView(viewMvc: ProfileView) {
        this.viewMvc = viewMvc
    }

    fun onStart() {
        viewMvc.registerListener(this)
    }

    fun onStop() {
        viewMvc.unregisterListener(this)
    }

    fun initViewPager(viewPagerAdapter: RoomsViewPagerAdapter) {
        viewMvc.initViewPager(viewPagerAdapter)
    }

    fun isAdapterPositionSet(position: Int) {
        viewMvc.isAdapterPositionSet(position)
    }

    override fun startEditScreen() {
        navigator.toEditProfileScreen()
    }

    override fun reportUser() {
        viewMvc.showReportFragment(supportFragmentManager, friendUserId)
    }
}
