/*
 * Lists ContactModel entries with a name and a rounded photo, and lets the list be narrowed by a
 * case-insensitive name search. A tapped contact is passed to ShareMessageToFriendActivity as a
 * Contact. The constructor stores one list as both the full list and the filtered list. getFilter
 * builds a new filtered list from the full one, while getItemCount and onBindViewHolder read only
 * the filtered list. The context is captured in onCreateViewHolder, so binding and clicks need a
 * view to have been created first.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.R
import com.lannero.controller.activity.ShareMessageToFriendActivity
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.ContactModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.squareup.picasso.Picasso

class LoggedUserFriendListAdapter(list: ArrayList<ContactModel>) : RecyclerView.Adapter<LoggedUserFriendListAdapter.AllFriendsViewHolder>(),
    Filterable {

    /**
     * The full list. The filter always searches this one, never the filtered list.
     */
    var allFriendsList: List<ContactModel>? = null
    /**
     * The list the rows actually show. publishResults replaces it as a whole.
     */
    var allFriendsFilterList: List<ContactModel>? = null
    private var context: Context? = null
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"
    val appUtil = AppUtil()
    val apiClient = ApiClient()
    val apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
    val sharedPreferencesUtil = SharedPreferencesUtil(context)
    var deviceId = " "

    init {
        this.allFriendsList = list
        this.allFriendsFilterList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllFriendsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Stored here because the constructor receives no context. Binding and the click handler
        // read it later.
        context = parent.context
        val view =
            inflater.inflate(R.layout.item_add_friend_incall_lannero, parent,
                false)
        return AllFriendsViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        // Returns zero when no full list is set. Otherwise it returns the size of the filtered
        // list, not the full one.
        return if (allFriendsList != null) {
            allFriendsFilterList!!.size
        } else 0
    }

    override fun onBindViewHolder(holder: AllFriendsViewHolder, position: Int) {

        holder.sendBtn.text = context!!.resources.getString(R.string.send)
        // Every bind sets the button text and then hides the button, so no row shows it.
        holder.sendBtn.visibility = View.GONE
        val data = allFriendsFilterList!![position]
        if (data.contactName!!.isBlank()) {
            if (data.contactName!!.isNotEmpty()) {
                holder.tvFriendName.text = data.contactName
            }
        } else {
            holder.tvFriendName.text = data.contactName
        }
        // Only a non-empty photo URI starts a Picasso load. Otherwise the default drawable is set,
        // so a recycled row does not keep another contact's photo.
        if (!data.contactPhotoUri.isNullOrEmpty()) {
            Picasso.get().load(data.contactPhotoUri).fit().centerCrop().placeholder(R.drawable.default_user_profile)
                .transform(RoundedTransformation(10, 0)).into(holder.ivFriendImage)
        } else {
            holder.ivFriendImage.setImageResource(R.drawable.default_user_profile)
        }
        // The listener captures this bind's data, so a tap reports the contact that was bound to
        // the row at that time.
        holder.itemView.setOnClickListener {
            // The Contact is built from contactName and id, with the two middle arguments null.
            // The photo URI is then added only if it is non-blank.
            val contact = Contact(
                data.contactName,
                null,
                null,
                data.id
            )
            if (data.contactPhotoUri.isNullOrBlank().not() && data.contactPhotoUri!!.isNotEmpty()) {
                contact.imageURL = data.contactPhotoUri
            }
            val defaultItem = Channel()
            // userId is set from chatUserId. The next statement casts the stored context to
            // ShareMessageToFriendActivity, so a tap inside any other host throws
            // ClassCastException.
            contact.userId = (data.chatUserId)
            (context as ShareMessageToFriendActivity).processAttachmentUri(contact)
        }

    }

    /**
     * Shows a Yes/No dialog with the given message. Yes runs okClickListener, and No only closes
     * the dialog.
     */
    private fun addUserInCallOrNot(message: String, okClickListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context!!, R.style.AlertDialogTheme).setMessage(message)
            .setPositiveButton(
                "Yes",
                okClickListener
            )
            .setNegativeButton(
                "No",
                null
            ).create()
            .show()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a Filter worker thread. It tests whether the lowercased contactName contains
             * the lowercased query, so "an" matches "Ann" and "Dan", and an empty query matches
             * every contact.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()
                filterResults.values = allFriendsList!!.filter { it.contactName!!.lowercase().contains(charSequence.toString().lowercase()) }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // Runs on the main thread. It swaps in the new list and then redraws every row.
                allFriendsFilterList = filterResults.values as List<ContactModel>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Finds the row's four child views once for each inflated row.
     */
    inner class AllFriendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFriendImage: ImageView = itemView.findViewById(R.id.ivFriendImage)
        var tvFriendName: TextView = itemView.findViewById(R.id.tvFriendName)
        var sendBtn: TextView = itemView.findViewById(R.id.sendBtn)
        var sentRequest: TextView = itemView.findViewById(R.id.sentRequest)
    }
}
