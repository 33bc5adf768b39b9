/*
 * Defers a call to the activity's onReplyMainComment with the given comment and the list held in
 * listSub. The list is read from the Ref only when run executes, so a list assigned to it after
 * construction is the one passed.
 */
package com.lannero.controller.activity

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import kotlin.jvm.internal.Ref

class UpdateFullListRunnable internal constructor(
    private val title: GetRoomAllPostResponseModel.CommentsModel,
    private val listSub: Ref.ObjectRef<List<GetRoomAllPostResponseModel.SubCommentsModel>>,
    private val activity: PostCommentsOrLikesActivity,
    private val refreshUIid: Int,
    private val commentID: Int,
    private val isFromNotification: Boolean
) :
    Runnable {
    override fun run() {
        activity.onReplyMainComment(title, listSub.element)
    }


}
