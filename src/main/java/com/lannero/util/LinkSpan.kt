/*
 * super.updateDrawState applies the link colour and underline, and the override then turns the
 * underline off.
 */
package com.lannero.util

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A web link in a caption: opens its URL when tapped, drawn in the link colour without an underline.
 */
class LinkSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
