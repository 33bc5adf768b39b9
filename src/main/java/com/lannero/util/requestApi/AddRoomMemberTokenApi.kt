/*
 * Handles the token outcome for adding a room member: success resets the expired flag and resends
 * the same AddRoomMamber object through ApiCallManage.addRoomMember with the retry count raised by
 * one.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiparamsmodel.AddRoomMamber
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddRoomMemberTokenApi(
    private val manage: ApiCallManage,
    private val addRoomMember: AddRoomMamber,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
) : BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        manage.setTokenExpired(false)
        CoroutineScope(Dispatchers.IO).launch {
            manage.addRoomMember(addRoomMember, callback, intRetryCount + 1)
        }
    }

    override fun onApiFailure() {
        manage.setTokenExpired(true)
        // No retry happens on this path; the caller only receives a failure with null.
        callback.onApiFailure(null)
    }

}
