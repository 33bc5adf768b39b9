/*
 * Shows a searchable list of chat user names, each row with a placeholder picture, and opens the
 * conversation screen when a row is tapped. chatUsersList is the full source, while
 * chatUsersFilterList is what the rows and the count read. The filter builds the visible list from
 * the source by case-insensitive substring match and swaps it in on publish.
 */
package com.lannero.controller.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.controller.activity.NewChatConversationActivity

import java.util.ArrayList

class ChatHomeAdapter(private val chatUsersList: ArrayList<String>, @param:SuppressLint("StaticFieldLeak") var context: Context) :
    RecyclerView.Adapter<ChatHomeAdapter.LiveUserViewHolder>(),Filterable {
    @SuppressLint("StaticFieldLeak")
    private var contextF: Context
    /**
     * The visible list; the init block below replaces this empty list with the source list itself,
     * because init runs after this initializer.
     */
    var chatUsersFilterList: ArrayList<String> = ArrayList<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveUserViewHolder {
        return LiveUserViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_chat_home,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return chatUsersFilterList.size
    }

    override fun onBindViewHolder(holder: LiveUserViewHolder, position: Int) {
        val s = chatUsersFilterList[position]
        // Every row gets the same placeholder picture; only the name comes from the list.
        holder.imgProfilePicture.setImageResource(R.drawable.profile_dummy)
        holder.chatUserName.text=chatUsersFilterList[position]
        Log.d("====>Array list size",chatUsersList.size.toString())
        // Any row opens NewChatConversationActivity through a plain Intent started from the stored
        // context.
        holder.itemView.setOnClickListener(View.OnClickListener {
            val intent = Intent(contextF, NewChatConversationActivity::class.java)
            contextF.startActivity(intent)


        })
    }

inner class LiveUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imgProfilePicture: ImageView = itemView.findViewById<ImageView>(R.id.imgProfilePicture)
    var chatUserName: TextView = itemView.findViewById<TextView>(R.id.chatUserName)
    var lastUnreadMessage: TextView = itemView.findViewById<TextView>(R.id.lastUnreadMessage)
    var chatUnreadMessageTotal: TextView = itemView.findViewById<TextView>(R.id.chatUnreadMessageTotal)
    var chatTime: TextView = itemView.findViewById<TextView>(R.id.chatTime)

}

    /**
     * Until a non-empty search is published, both fields point to one list object, so names added
     * to the source also appear in the rows.
     */
    init {
        chatUsersFilterList = chatUsersList
        contextF = context

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query returns the source list itself; otherwise a new list keeps each name
             * containing the query ignoring case, so "an" keeps "Anna" and "Dan" but drops "Bob".
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults? {
                val strSearch = charSequence.toString()
                val filteredList =
                    if (strSearch.isEmpty()) chatUsersList else  {
                        val filterList=ArrayList<String>()
                        chatUsersList.filter {
                            it.lowercase().contains(strSearch.lowercase())
                        }.let { filterList.addAll(it) }
                        filterList
                    }

                val filterResult = FilterResults()
                filterResult.values = filteredList
                return filterResult
            }
            /**
             * Replaces the visible list with the filter result, then redraws every row, since the
             * old and new lists are not compared.
             */
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                //noinspection unchecked
                chatUsersFilterList = filterResults?.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }


}
