/*
 * Shows a searchable list of contacts, each with a photo, a name and a send button, and lets the
 * user confirm adding one to an ongoing call. The full list and the filtered list start as the
 * same list. Binding and the item count read the filtered list, which the filter replaces before
 * redrawing. Pressing send opens a yes/no dialog. On yes, the contact's chat user id goes as an
 * integer to the host AddUserInCallActivity's checkPermission. The dialog and that cast use the
 * context captured in onCreateViewHolder, so a row must have been created first.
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

import com.lannero.R
import com.lannero.controller.activity.AddUserInCallActivity
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.ContactModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.squareup.picasso.Picasso

import java.util.Locale

class AddUserRVAdapter(allFriendsList: ArrayList<ContactModel>) : RecyclerView.Adapter<AddUserRVAdapter.AllFriendsViewHolder>(), Filterable {

    inner class AllFriendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivFriendImage: ImageView = itemView.findViewById(R.id.ivFriendImage)
        var tvFriendName: TextView = itemView.findViewById(R.id.tvFriendName)
        var sendBtn: TextView = itemView.findViewById(R.id.sendBtn)
        var sentRequest: TextView = itemView.findViewById(R.id.sentRequest)
    }

    /**
     * Both fields point at the same list until a search runs; each search starts again from this
     * full list, not from earlier results.
     */
    var allFriendsList: List<ContactModel>? = allFriendsList
    var allFriendsFilterList: List<ContactModel>? = allFriendsList
    private var context: Context? = null
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"


    val appUtil = AppUtil()
    val apiClient = ApiClient()
    val apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
    val sharedPreferencesUtil = SharedPreferencesUtil(context)

    var deviceId: String = " "

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllFriendsViewHolder {
        val v = LayoutInflater.from(parent.context)
        // This context is kept for the confirmation dialog and for the cast to
        // AddUserInCallActivity when the user says yes.
        context = parent.context
        val view = v.inflate(R.layout.item_add_friend_incall_lannero, parent, false)
        return AllFriendsViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The size comes from the filtered list, since that is what onBindViewHolder indexes; zero
        // is returned only when the full list is null.
        return if (allFriendsList != null) allFriendsFilterList!!.size else 0
    }

    override fun onBindViewHolder(holder: AllFriendsViewHolder, position: Int) {
        val model: ContactModel = allFriendsFilterList!![position]
        holder.tvFriendName.text = model.contactName

        // Contacts with a photo uri load it through Picasso, cropped to fit and rounded, with the
        // default picture shown while loading.
        if (!model.contactPhotoUri.isNullOrEmpty()) {
            Picasso.get()
                .load(model.contactPhotoUri)
                .fit().centerCrop()
                .placeholder(R.drawable.default_user_profile)
                .transform(RoundedTransformation(10, 0))
                .into(holder.ivFriendImage)
        } else {
            // Setting the default here also keeps a recycled row from showing the previous
            // contact's photo.
            holder.ivFriendImage.setImageResource(R.drawable.default_user_profile)
        }

        // The listener captures this row's model, so the id sent matches the tapped contact even
        // after the list is filtered.
        holder.sendBtn.setOnClickListener {
            // chatUserId must be non-null and numeric, because toInt throws on anything else.
            addUserInCallOrNot("Do you want to add this user in call now ?",
                DialogInterface.OnClickListener { dialog, id ->
                    (context as AddUserInCallActivity).checkPermission(
                        model.chatUserId!!.toInt()
                    )
                })
        }
    }

    fun addUserInCallOrNot(message: String, okListener: DialogInterface.OnClickListener) {
        // The "No" button has no listener, so it only closes the dialog.
        AlertDialog.Builder(context!!, R.style.AlertDialogTheme)
            .setMessage(message)
            .setPositiveButton("Yes", okListener)
            .setNegativeButton("No", null)
            .create()
            .show()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    allFriendsFilterList = allFriendsList
                } else {
                    val filteredList = ArrayList<ContactModel>()
                    for (row in allFriendsList!!) {
                        if (row.contactName != null &&
                            row.contactName!!.isNotEmpty() &&
                            !row.contactName!!.isBlank()
                        ) {
                            // Matching is a case-insensitive substring test in the default locale,
                            // so the query "an" keeps both "Anna" and "Dan".
                            if (row.contactName!!.lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault()))
                            ) {
                                filteredList.add(row)
                            }
                        } else {
                            // A row with a null name never matches, because the safe call gives
                            // null rather than true.
                            if (row.contactName?.lowercase(Locale.getDefault())
                                    ?.contains(charString.lowercase(Locale.getDefault())) == true
                            ) {
                                filteredList.add(row)
                            }
                        }
                    }
                    allFriendsFilterList = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = allFriendsFilterList
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults
            ) {
                // The result replaces the filtered list, and every row is redrawn.
                allFriendsFilterList = filterResults.values as ArrayList<ContactModel>
                notifyDataSetChanged()
            }
        }
    }
}
