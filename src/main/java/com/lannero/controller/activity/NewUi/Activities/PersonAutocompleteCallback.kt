/*
 * Autocomplete callback for mentions: when a person is picked from the popup, the typed query is
 * replaced by the bold, space-stripped name and the person's id is recorded in the activity's
 * arrayPerson list.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.graphics.Typeface
import android.text.Editable
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import com.lannero.customautocomplete.AutocompleteCallback
import com.lannero.customautocomplete.CharPolicy

class PersonAutocompleteCallback(private val activity: CreatePostActivity) : AutocompleteCallback<CreatePostActivity.Person> {
    override fun onPopupItemClicked(editable: Editable, item: CreatePostActivity.Person): Boolean {
        // Returns false and leaves the text untouched when no query range is found.
        val range = CharPolicy.getQueryRange(editable) ?: return false
        val start = range[0]
        val end = range[1]
        // For name "Ann Lee" and id "7" this builds "AnnLee ~7", which splits into "AnnLee "
        // (inserted, trailing space included) and "7" (recorded).
        val hello=item.name.replace(" ","") + " ~"+item.id
        val list=hello.split("~")
        editable.replace(start, end, list[0])
        editable.setSpan(StyleSpan(Typeface.BOLD), start, start + list[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Log.d("tag", start.toString())
        activity.arrayPerson.add(list[1])
        return true
    }

    override fun onPopupVisibilityChanged(shown: Boolean) {

    }
}
