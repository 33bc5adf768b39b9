/*
 * View base for a feed of room posts. Listeners receive per-post events, each passing the tapped
 * View with a postData item or a plain String.
 */
package com.lannero.view.viewclasses

import android.view.View

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel

abstract class BaseHomeScreen : BaseObservable<BaseHomeScreen.Listener> () {

    interface Listener {

        fun joinRoom(mView: View, data: GetRoomAllPostResponseModel.postData)

        /**
         * Unlike joinRoom, this identifies the target by a String and adds an Int roomType code.
         */
        fun goToRoom(data: String, mView: View, roomType: Int)

        fun updateListItem(data: String, mView: View)

        fun updateLikePost(mView: View, data: GetRoomAllPostResponseModel.postData)

        fun onClickMore(data: GetRoomAllPostResponseModel.postData)

        /**
         * type is an Int code whose meaning lies with the listener.
         */
        fun onClickShare(
            mView: View,
            data: GetRoomAllPostResponseModel.postData,
            type: Int
        )
    }

}
