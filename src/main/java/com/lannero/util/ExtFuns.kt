/*
 * Short extensions for showing a toast, switching a view's visibility and converting a dp count to
 * pixels.
 */
package com.lannero.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast

fun Context.showToast(message: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, length).show()
}




fun View.show() {
    this.visibility = View.VISIBLE

}


fun View.hide() {
    this.visibility = View.GONE
}

/**
 * Unlike hide, INVISIBLE keeps the view's space in the layout.
 */
fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Scales by the system display density and truncates, so 10 at density 2.75 gives 27.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
