/*
 * Turns phone contacts from the contacts library into rows showing the full name, the first phone
 * number, the first email and a photo. The constructor arguments go into properties through the
 * init block at the end. The list is kept by reference, so the adapter reflects changes the caller
 * makes to it. Each row looks up its views once in its holder, and binding fills them for the
 * contact at that position. A phone or email line with no data is hidden instead of left blank.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.util.AppUtil

import jagerfield.mobilecontactslibrary.Contact.Contact
import jagerfield.mobilecontactslibrary.ElementContainers.EmailContainer
import jagerfield.mobilecontactslibrary.ElementContainers.NumberContainer

/**
 * Neither argument is copied. The init block at the bottom assigns them to the declared
 * properties.
 */
class ContactRVAdapter(mcontext: Context, contactList: ArrayList<Contact>) :
    RecyclerView.Adapter<ContactRVAdapter.ViewHolder>() {
    private val context: Context
    private var contactListDetail: ArrayList<Contact>
    var appUtil = AppUtil()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_contact_list, parent, false)
        return ViewHolder(view!!)
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        // Stores the bound contact on the holder so the rest of the binding reads it from one
        // place.
        vh.vhContact = contactListDetail[position]
        val numbers: List<*> = vh.vhContact!!.numbers
        // Joins the first and last names with one space, so "Ada" and "Lovelace" give "Ada
        // Lovelace".
        vh.name.text = vh.vhContact!!.firstName.toString() + " " + vh.vhContact!!.lastName
        // VISIBLE is set again because a recycled holder may come from a contact whose number line
        // was set to GONE.
        if (numbers.isNotEmpty()) {
            vh.tv_number.visibility = View.VISIBLE
            // The numbers list is untyped (List<*>), so the cast is needed to read the value. Only
            // the first number is shown.
            vh.tv_number.text = (numbers[0] as NumberContainer).elementValue()
        } else {
            vh.tv_number.visibility = View.GONE
        }
        // Same rule as for numbers: show the first email, or collapse the line with GONE when
        // there are none.
        if (vh.vhContact!!.emails.size > 0) {
            vh.tv_email.visibility = View.VISIBLE
            vh.tv_email.text = (vh.vhContact!!.emails[0] as EmailContainer).email
        } else {
            vh.tv_email.visibility = View.GONE
        }
        // mask_group_1 is shown when the photo cannot be loaded.
        Glide.with(context).load(contactListDetail[position].photoUri).error(R.drawable.mask_group_1)
            .into(vh.image)

    }

    override fun getItemCount(): Int {
        return contactListDetail.size
    }

    /**
     * The inner holder keeps a reference to its adapter. Its init block resolves the four child
     * views once per inflated row.
     */
    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mView: View
        var vhContact: Contact? = null
        val name: TextView
        val tv_number: TextView
        val tv_email: TextView
        val image: ImageView

        init {
            name = mView.findViewById<View>(R.id.tv_name) as TextView
            tv_number = mView.findViewById<View>(R.id.tv_number) as TextView
            tv_email = mView.findViewById<View>(R.id.tv_email) as TextView
            image = mView.findViewById<View>(R.id.iv_contact_Image) as ImageView
            this.mView = mView
        }
    }

    /**
     * Runs after appUtil's initializer and gives the two vals declared without initializers their
     * values.
     */
    init {
        context = mcontext
        contactListDetail = contactList
    }
}
