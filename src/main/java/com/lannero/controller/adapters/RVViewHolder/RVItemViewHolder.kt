/*
 * Caches the child views of one contact row in a plain RecyclerView list so an adapter can fill
 * them without searching the layout on every bind. Every lookup runs once in init, and each cast
 * needs the inflated layout to contain that id with that view type, or construction fails.
 */
package com.lannero.controller.adapters.RVViewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R

import jagerfield.mobilecontactslibrary.Contact.Contact

class RVItemViewHolder(val mView: View) : RecyclerView.ViewHolder(mView){

    val name: TextView
    val image: ImageView
    val tvChat: TextView
    val tv_number: TextView
    val tv_email: TextView
    val tvInvite:TextView
    var fvrtBtn: ImageView

    /**
     * Contact shown by this row; it stays null until a caller assigns it, because this class never
     * sets it.
     */
    var vhContact: Contact? = null

    init {
        name = mView.findViewById<View>(R.id.tv_name) as TextView
        tvChat = mView.findViewById<View>(R.id.tvChat) as TextView
        tv_number = mView.findViewById<View>(R.id.tv_number) as TextView
        tv_email = mView.findViewById<View>(R.id.tv_email) as TextView
        tvInvite = mView.findViewById<View>(R.id.tvInvite) as TextView
        image = mView.findViewById<View>(R.id.iv_contact_Image) as ImageView
        fvrtBtn = mView.findViewById<View>(R.id.favtbtn) as ImageView
    }

}
