/*
 * Holds the titles and fragments in two lists that addFragment fills together, so index i of each
 * belongs to the same tab. Only the current page is resumed, as
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT sets.
 */
package com.lannero.controller.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The profile's room tabs; pages appear in the order they are added, with their titles.
 */
class RoomsViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

    /**
     * Titles and fragments are appended together; nothing here notifies the pager of the new
     * count.
     */
    fun addFragment(title: String, fragment: Fragment) {
        titleList.add(title)
        fragmentList.add(fragment)
    }
}
