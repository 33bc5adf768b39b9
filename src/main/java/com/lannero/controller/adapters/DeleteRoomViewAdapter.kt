/*
 * Supplies the pages of a tab pager: position 0 is a DeleteSocialFragment and position 1 a
 * DeletePrivateFragment, each given its index as a string. The page count comes from totalTabs.
 * Only the visible fragment is moved to resumed.
 */
package com.lannero.controller.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lannero.view.fragment.DeletePrivateFragment
import com.lannero.view.fragment.DeleteSocialFragment

class DeleteRoomViewAdapter(
    var context: Context,
    fm: FragmentManager,
    var totalTabs: Int
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment yet for that
     * position.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 ->

                return DeleteSocialFragment("0");
            1 ->

                return DeletePrivateFragment("1");
            else -> return getItem(position);

        }
    }

    override fun getCount(): Int {
        return totalTabs
    }

}
