/*
 * Reacts to the result of a token step for a room-member approval: success clears the expired flag
 * and reissues ApiCallManage.acceptRoomMember with the same room, status and user, while failure
 * flags the token expired and reports failure.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AcceptRoomMemberTokenApi(
    private val manage: ApiCallManage,
    private val roomId: Int,
    private val approvalStatus: Int,
    private val userId: Int,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
) : BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        manage.setTokenExpired(false)
        CoroutineScope(Dispatchers.IO).launch {
            // The count rises by one per reissue, so an attempt made with 0 is repeated with 1.
            manage.acceptRoomMember(roomId, approvalStatus, userId, callback, intRetryCount + 1)
        }
    }

    override fun onApiFailure() {
        manage.setTokenExpired(true)
        callback.onApiFailure(null)
    }

}
