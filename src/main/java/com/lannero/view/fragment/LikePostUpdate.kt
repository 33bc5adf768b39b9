/*
 * Refreshes the home feed row at the view tag's position with a PostCommentModel reply's details.
 */
package com.lannero.view.fragment

import android.view.View
import com.lannero.model.apiresponsemodel.PostCommentModel

fun updateLikedPost(
    fragment: HomeFragment,
    view: View,
    respSuccess: Any?
) {
    fragment.viewMvc?.updateItem(
        view.tag.toString().toInt(), (respSuccess as PostCommentModel).details
    )
}
