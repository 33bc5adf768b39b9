/*
 * Finds the word typed after a trigger character and marks its range so that a picked item can
 * replace it later. getQuery must run before getQueryRange, because only getQuery places the span.
 */
package com.lannero.customautocomplete

import android.text.Spannable
import android.text.Spanned

/**
 * A query starts at the trigger char (at the text start or after a space) and runs to the cursor,
 * with no space in it. The query's range (after the trigger) is kept as a span in the text, so
 * getQueryRange finds it again when an item is picked.
 */
class CharPolicy(private val trigger: Char) : AutocompletePolicy {

    private class QuerySpan

    override fun getQuery(text: Spannable, cursorPos: Int): CharSequence? {
        // Old marks are cleared first, so at most one QuerySpan exists, and a search that finds
        // nothing leaves none for getQueryRange.
        text.getSpans(0, text.length, QuerySpan::class.java).forEach { text.removeSpan(it) }
        if (cursorPos < 0 || cursorPos > text.length) return null
        var i = cursorPos - 1
        while (i >= 0) {
            val c = text[i]
            if (c == trigger) {
                // With trigger '@': in "hi @bo" with the cursor at 6, the scan stops at index 3
                // and index 2 is a space, so "bo" is returned and spans 4 to 6. In "a@b" the char
                // before '@' is 'a', so the result is null. A cursor just after the trigger gives
                // an empty query and an empty span.
                if (i > 0 && !text[i - 1].isWhitespace()) return null
                text.setSpan(QuerySpan(), i + 1, cursorPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                return text.subSequence(i + 1, cursorPos)
            }
            if (c.isWhitespace()) return null
            i--
        }
        return null
    }

    companion object {
        /** Start and end of the current query, or null when none is being typed. */
        @JvmStatic
        fun getQueryRange(text: Spannable): IntArray? {
            val span = text.getSpans(0, text.length, QuerySpan::class.java).firstOrNull() ?: return null
            return intArrayOf(text.getSpanStart(span), text.getSpanEnd(span))
        }
    }
}
