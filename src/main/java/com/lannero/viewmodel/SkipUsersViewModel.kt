/*
 * Exposes skip-user lists from LanneRoRepository as LiveData for the UI.
 */
package com.lannero.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lannero.database.LanneRoRepository
import com.lannero.model.apiresponsemodel.LanneRoFriendData

import java.util.ArrayList

class SkipUsersViewModel : ViewModel(){

    var skipUserList = MutableLiveData<ArrayList<LanneRoFriendData>>()
    var skipUserListFromHome = MutableLiveData<ArrayList<LanneRoFriendData>>()
    /**
     * No backing field: each read calls the repository again.
     */
    val skipUsers : MutableLiveData<ArrayList<LanneRoFriendData>>
    get() = LanneRoRepository.getAllSkipUsersMutableData()

    fun getSkipUsersFromHome()
    {
        // Swaps in the repository's LiveData; observe the field only after this call.
        skipUserListFromHome = LanneRoRepository.getSkipUsersMutableDataForHome()
    }
}
