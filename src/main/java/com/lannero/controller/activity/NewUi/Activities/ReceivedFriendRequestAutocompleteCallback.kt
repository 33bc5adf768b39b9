/*
 * Autocomplete callback that, when a person is picked from the popup, replaces the typed query
 * with that person's name with spaces removed and bolds it.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan
import com.lannero.customautocomplete.AutocompleteCallback
import com.lannero.customautocomplete.CharPolicy

class ReceivedFriendRequestAutocompleteCallback :
    AutocompleteCallback<CreatePostActivity.Person> {

    override fun onPopupItemClicked(editable: Editable, item: CreatePostActivity.Person): Boolean {
        // A null range means there is no active query, so false reports the click as not handled.
        val range = CharPolicy.getQueryRange(editable as Spannable)
        if (range == null) {
            return false
        } else {
            val start = range[0]
            val end = range[1]
            val newName = item.name.replace(" ", "") + "~" + item.id
            // Splitting on the tilde recovers the space-free name, e.g. name "A B" with id 7 gives
            // "AB~7" and then "AB".
            val arrOfStr = newName.split("~")
            editable.replace(start, end, arrOfStr[0])
            // The bold span covers exactly the inserted name and does not grow when text is typed
            // at its edges.
            editable.setSpan(StyleSpan(Typeface.BOLD), start, start + arrOfStr[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return true
        }
    }

    override fun onPopupVisibilityChanged(shown: Boolean) {
    }
}
