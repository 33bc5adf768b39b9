package com.lannero.customautocomplete

import android.text.Spannable

/**
 * Decides, from the text and the cursor, whether a query is being typed, and what it is.
 */
interface AutocompletePolicy {
    /** The query at the cursor, or null when no popup should show. */
    fun getQuery(text: Spannable, cursorPos: Int): CharSequence?
}
