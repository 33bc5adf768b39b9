/*
 * Filters rooms by typeId for two room kinds. getSectionList runs the filter for each kind in turn
 * and hands back only the list from the final pass.
 */
package com.lannero.util

import android.content.Context
import com.lannero.model.apiresponsemodel.RoomDetailModel

class LoadRoomsWithSections {
    // Returns the rooms of the last section type
    fun getSectionList(context: Context, contactsList: ArrayList<RoomDetailModel>): ArrayList<RoomDetailModel>? {
        val itemTypes: MutableList<String> = mutableListOf()
        itemTypes.add("Social Rooms")
        itemTypes.add("Private Rooms")
        val sectionContactMap: MutableMap<ArrayList<String>, ArrayList<RoomDetailModel>> = mutableMapOf()

        var subArray: ArrayList<RoomDetailModel>? = null
        // subArray is overwritten on each pass, so the result is the typeId 1 rooms, returned even
        // when that list is empty; the typeId 0 list is dropped.
        for (index in 0 until itemTypes.size) {
            subArray = getContactsWithLetter(index, contactsList)
            if (subArray.isNotEmpty()) {
                sectionContactMap[itemTypes as ArrayList<String>] = subArray
            }
        }

        return subArray
    }

    /**
     * sectionType 0 keeps rooms with typeId 0 and sectionType 1 keeps typeId 1. Any other
     * sectionType returns an empty list, and rooms with any other typeId fall into no section.
     */
    fun getContactsWithLetter(sectionType: Int, contactsList: ArrayList<RoomDetailModel>): ArrayList<RoomDetailModel> {
        val subArray: ArrayList<RoomDetailModel> = ArrayList()
        for (i in contactsList.indices) {
            subArray.clear()
            when (sectionType) {
                0 -> {
                    for (j in contactsList.indices) {
                        if (contactsList[j].typeId == 0) {
                            subArray.add(contactsList[j])
                        }
                    }
                }

                1 -> {
                    for (j in contactsList.indices) {
                        if (contactsList[j].typeId == 1) {
                            subArray.add(contactsList[j])
                        }
                    }
                }

            }
        }

        return subArray
    }
}
