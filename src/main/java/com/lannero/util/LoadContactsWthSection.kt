/*
 * Builds labelled contact sections from one flat list. getSectionList walks five fixed titles in
 * order and asks getContactsWithLetter for each group by index. It keeps only the groups that are
 * not empty, and because mutableMapOf keeps insertion order, sections come out in title order.
 */
package com.lannero.util

import android.content.Context
import com.lannero.model.ContactModel

class LoadContactsWthSection {
    // Groups contacts by section type; empty sections are left out
    fun getSectionList(context: Context, contactsList: ArrayList<ContactModel>): Map<String, ArrayList<ContactModel>> {
        val itemTypes: MutableList<String> = mutableListOf()
        itemTypes.add("LanneRo Friends")
        itemTypes.add("Contacts")
        itemTypes.add("Emails")
        itemTypes.add("Social Rooms")
        itemTypes.add("Private Rooms")
        val sectionContactMap: MutableMap<String, ArrayList<ContactModel>> = mutableMapOf()
        // The loop index doubles as the section code, so the title order must match the branches
        // below. Indices 3 and 4 have no branch, which gives them an empty list, so those two
        // titles never appear.
        for (index in 0 until itemTypes.size) {
            val subArray: ArrayList<ContactModel> = getContactsWithLetter(index, contactsList)
            if (subArray.isNotEmpty()) {
                sectionContactMap[itemTypes[index]] = subArray
            }
        }

        return sectionContactMap
    }

    private fun getContactsWithLetter(sectionType: Int, contactsList: ArrayList<ContactModel>): ArrayList<ContactModel> {
        val subArray: ArrayList<ContactModel> = ArrayList()
        for (i in contactsList.indices) {
            // Clearing at the start of each outer pass leaves each match once, in input order. An
            // empty input skips the loop and returns an empty list.
            subArray.clear()
            when (sectionType) {
                0 -> {
                    for (j in contactsList.indices) {
                        if (contactsList[j].isLanneRoFriends) {
                            subArray.add(contactsList[j])
                        }
                    }
                }
                1 -> {
                    for (j in contactsList.indices) {
                        // A contact that is both friend and email goes into Friends and Emails,
                        // but not here. For example, A as a friend, B as an email and C as neither
                        // gives Friends [A], Contacts [C] and Emails [B].
                        if (!contactsList[j].isEmail && !contactsList[j].isLanneRoFriends) {
                            subArray.add(contactsList[j])
                        }
                    }
                }
                2 -> {
                    for (j in contactsList.indices) {
                        if (contactsList[j].isEmail) {
                            subArray.add(contactsList[j])
                        }
                    }
                }
            }
        }

        return subArray
    }
}
