/*
 * Inflates the create-social-room layout and forwards taps on its back icon to every registered
 * listener.
 */
package com.lannero.view.viewclasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lannero.R

class CreateSocialRoomView(inflater: LayoutInflater, parent: ViewGroup?) : BaseCreateSocialRoom() {

    private val imgBack: ImageView

    init {
        val rootView: View = inflater.inflate(R.layout.layout_create_social_room, parent, false)

        setRootView(rootView)

        imgBack = findViewById(R.id.imgBack)

        // Each tap calls onBackPressed on every listener in turn; with none registered the tap
        // does nothing.
        imgBack.setOnClickListener {
            listeners.forEach {
                it.onBackPressed()

            }
        }

    }
}
