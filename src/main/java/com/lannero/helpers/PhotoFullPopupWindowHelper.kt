/*
 * Building the object shows the preview: the constructor inflates the layout as a full-size popup,
 * and init wires the buttons, starts the Glide load and calls showAtLocation.
 */
package com.lannero.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.lannero.R

import java.io.File

/**
 * Shows a picture full screen over view, in a popup that the close button dismisses. The source is
 * chosen by type: 0 the file at imageUrl, 1 the imageUri, 2 the web address imageUrl, any other
 * value the drawable resource of that id.
 */
class PhotoFullPopupWindowHelper(context: Context?, imageUri: Uri?, view: View?, imageUrl: String, type: Int) :
    PopupWindow(
        LayoutInflater.from(context!!).inflate(R.layout.layout_fullscfreen_preview_image, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    ) {

    /**
     * context and view are unwrapped with !!, so a null for either one throws before anything
     * shows.
     */
    init {
        val root = contentView
        elevation = 5.0f
        // The popup is focusable and has a background drawable set, so it takes key input and Back
        // dismisses it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.BLACK))
        root.findViewById<ImageButton>(R.id.ib_close).setOnClickListener { dismiss() }
        // The layout's delete button has no use in this preview, so it is hidden.
        root.findViewById<ImageButton>(R.id.ib_delete).visibility = View.GONE
        val image = root.findViewById<ImageView>(R.id.image)
        val loading = root.findViewById<ProgressBar>(R.id.loading)
        val glide = Glide.with(context!!)
        // For example, type 2 with a web address loads it from the network. Any type other than 0,
        // 1 or 2 reaches the else branch, which passes type itself to Glide as the resource id.
        val request: RequestBuilder<*> = when (type) {
            0 -> glide.load(File(imageUrl))
            1 -> glide.load(imageUri)
            2 -> glide.load(imageUrl)
            else -> glide.load(type)
        }
        request.into(image)
        loading.visibility = View.GONE
        // The popup shows centred over view's window, so view must already be attached to a
        // window.
        showAtLocation(view!!, Gravity.CENTER, 0, 0)
    }
}
