/*
 * Text view whose three constructors each pass their attribute set, or null when built without
 * one, to a shared init hook.
 */
package com.lannero.helpers

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class OpenLinkTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    private fun init(attrs: AttributeSet?) {
    }


}
