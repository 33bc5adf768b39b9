/*
 * Splits users who have first_login set into friends and other users. getSectionList pairs two
 * fixed titles with indices 0 and 1 and fetches each group from getContactsWithLetter. It keeps
 * only the groups that are not empty, in title order.
 */
package com.lannero.util

import android.content.Context
import com.lannero.model.ContactModel

class LoadUsersWithSections {
    // Groups users into friends and other users; empty sections are left out
    fun getSectionList(context: Context, contactsList: ArrayList<ContactModel>): Map<String, ArrayList<ContactModel>> {
        val itemTypes: MutableList<String> = mutableListOf()
        itemTypes.add("LanneRo Friends")
        itemTypes.add("LanneRo Users")
        val sectionContactMap: MutableMap<String, ArrayList<ContactModel>> = mutableMapOf()
        // Example: A is a friend with first_login, B is not a friend but has first_login, and C
        // lacks first_login. The result is "LanneRo Friends" [A] and "LanneRo Users" [B], and C is
        // dropped.
        for (index in 0 until itemTypes.size) {
            val subArray: ArrayList<ContactModel> = getContactsWithLetter(index, contactsList)
            if (subArray.isNotEmpty()) {
                sectionContactMap[itemTypes[index]] = subArray
            }
        }

        return sectionContactMap
    }

    /**
     * Only contacts with first_login set are placed. Among those, isLanneRoFriends picks exactly
     * one section, and the rest appear in neither.
     */
    private fun getContactsWithLetter(sectionType: Int, contactsList: ArrayList<ContactModel>): ArrayList<ContactModel> {
        val subArray: ArrayList<ContactModel> = ArrayList()
        for (i in contactsList.indices) {
            // Cleared at the start of each outer pass, so the list holds each match once, in input
            // order. An empty input returns an empty list.
            subArray.clear()
            when (sectionType) {
                0 -> {
                    for (j in contactsList.indices) {
                        if (contactsList[j].isLanneRoFriends && contactsList[j].first_login) {
                            subArray.add(contactsList[j])
                        }
                    }
                }
                1 -> {
                    for (j in contactsList.indices) {
                        if (!contactsList[j].isLanneRoFriends && contactsList[j].first_login) {
                            subArray.add(contactsList[j])
                        }
                    }
                }
            }
        }

        return subArray
    }
}
