/*
 * Shows a fixed grid of attachment choices and turns a tap into an action on the hosting chat
 * screen. Each holder binds a Menu's title and icon, and its click handler picks a
 * NewChatConversationActivity method by matching the menu's name. After any tap, the optional
 * GridMenuListener is asked to close the popup. Rows are inflated through the holder's companion
 * factory.
 */
package com.lannero.controller.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.controller.activity.NewChatConversationActivity

class GridMenuAdapter : RecyclerView.Adapter<GridMenuAdapter.MenuViewHolder>() {

    /**
     * The order of this list sets the order of the grid. The names here must match the strings in
     * the click handler's when.
     */
    private val menus: ArrayList<Menu> = arrayListOf(
        Menu("Document", R.drawable.attach_document),
        Menu("Camera", R.drawable.attach_camera),
        Menu("Gallery", R.drawable.attach_gallery),
        Menu("Audio", R.drawable.attach_audio),
        Menu("Location", R.drawable.attach_location),
        Menu("Contact", R.drawable.attach_contact)
    )


    /**
     * This copy is what the adapter reads for its count and its bound items.
     */
    private val data = ArrayList<Menu>(menus)

    /**
     * May stay null; taps then run their action without dismissing anything.
     */
    var listener: GridMenuListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder.create(parent, viewType)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) =
        holder.bind(data[position], listener)


    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {

            var LAYOUT = R.layout.media_attach_menu_popup_item
                private set

            fun create(parent: ViewGroup, viewType: Int): MenuViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LAYOUT, parent, false)
                return MenuViewHolder(view)
            }
        }

        // Views are looked up on every bind rather than cached in the holder.
        @SuppressLint("NewApi")
        fun bind(menu: Menu, listener: GridMenuListener?) {
            val itemView = this.itemView
            itemView.findViewById<TextView>(R.id.tvTitle).text = menu.name
            itemView.findViewById<ImageView>(R.id.ivIcon)
                .setImageDrawable(ContextCompat.getDrawable(itemView.context, menu.drawable))

            // The item's context is cast to NewChatConversationActivity, so the grid works only
            // inside that activity; any other host throws ClassCastException on tap.
            this.itemView.setOnClickListener {
                // A name with no matching branch does nothing apart from the dismiss call below.
                when (menu.name) {
                    "Camera"-> (itemView.context as NewChatConversationActivity).onClickOpenCamera()
                    "Gallery"-> {
                        Toast.makeText(it.context, "Menu Gallery clicked", Toast.LENGTH_SHORT).show()

                        (itemView.context as NewChatConversationActivity).onClickOpenGallery()
                    }
                    "Location"-> (itemView.context as NewChatConversationActivity).onClickOpenLocation()
                    "Document"-> (itemView.context as NewChatConversationActivity).onClickOpenDocList()
                    "Audio"-> (itemView.context as NewChatConversationActivity).onClickOpenAudioList()
                    "Contact"-> (itemView.context as NewChatConversationActivity).onClickOpenContact()

                }
                // Runs after every tap, whether or not a branch matched.
                listener?.dismissPopup()
            }

        }

    }

    /**
     * Pairs a label with a drawable resource id. Equality by value lets the name double as the
     * action key.
     */
    data class Menu(val name: String, val drawable: Int)

    /**
     * Lets the popup's owner close it once an item has been chosen.
     */
    interface GridMenuListener {
        fun dismissPopup()
    }


}
