/*
 * Called by Autocomplete; the editable given on a click is the source field's own text, so it can
 * be changed in place.
 */
package com.lannero.customautocomplete

import android.text.Editable

/**
 * Told when an item of the popup is picked (return true to close the popup) and when the popup
 * shows or hides.
 */
interface AutocompleteCallback<T> {
    fun onPopupItemClicked(editable: Editable, item: T): Boolean
    fun onPopupVisibilityChanged(shown: Boolean)
}
