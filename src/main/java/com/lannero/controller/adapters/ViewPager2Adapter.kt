/*
 * Supplies the room pages for a single friend as fragments. Pages 0, 1 and 2 are the social,
 * private and joined rooms, built from the friend's id, with the token also passed to the social
 * page.
 */
package com.lannero.controller.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.view.fragment.JoinedRoomsFragment
import com.lannero.view.fragment.PrivateRoomsFragment
import com.lannero.view.fragment.SocialRoomsFragment
import com.lannero.view.fragment.TestFragment

class ViewPager2Adapter(
    val mFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var lanneRoFriendData: LanneRoFriendData,
    var context: Context?
) : FragmentStateAdapter(
    mFragmentManager, lifecycle
) {


    /**
     * Any position other than 0 to 2 yields a TestFragment; with a count of 3 that branch is not
     * reached through paging.
     */
    override fun createFragment(position: Int): Fragment {

        return when (position) {

            0 ->
                SocialRoomsFragment(
                    "0",
                    lanneRoFriendData.id.toString(),
                    lanneRoFriendData.token.toString(),
                    context
               )
            1 -> PrivateRoomsFragment("1",lanneRoFriendData.id.toString(), context)
            2 -> JoinedRoomsFragment(lanneRoFriendData.id.toString(), context)
            else -> {
                return TestFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
