/*
 * Keeps the full people list fixed and fills a second list, shown, on each query. A vertical
 * RecyclerView built here draws shown and is the popup content that getView returns. Tapping a row
 * hands that person to the base class's dispatchClick.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.CreatePostActivity
import com.lannero.customautocomplete.AutocompletePresenter
import com.lannero.databinding.ItemPersonBinding

/**
 * The @-mention popup: the people whose name contains the typed query, one item_person row each.
 */
class PersonPresenter(context: Context, private val people: List<CreatePostActivity.Person>) :
    AutocompletePresenter<CreatePostActivity.Person>(context) {

    /**
     * Cleared and refilled on every query; it is the only list the inner adapter reads.
     */
    private val shown = ArrayList<CreatePostActivity.Person>()
    private val recyclerView = RecyclerView(context)

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val person = shown[position]
            // The row binding is made again from itemView on every bind, because the anonymous
            // holder keeps no reference to it.
            val binding = ItemPersonBinding.bind(holder.itemView)
            binding.textViewName.text = person.name
            // default_user_profile is shown while the image loads.
            Glide.with(context).load(person.image).placeholder(R.drawable.default_user_profile)
                .into(binding.imgUserProfilePic)
            holder.itemView.setOnClickListener { dispatchClick(person) }
        }

        override fun getItemCount() = shown.size
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = Adapter()
    }

    override fun getView(): View = recyclerView

    override fun onQuery(query: CharSequence?) {
        shown.clear()
        // Matching ignores case and finds the query anywhere in the name, so 'Ab' matches 'crabs'.
        // A null or empty query keeps everyone.
        val q = query?.toString()?.lowercase() ?: ""
        people.filterTo(shown) { it.name.lowercase().contains(q) }
        // Always a full refresh, since the filtered list can change at any position.
        recyclerView.adapter!!.notifyDataSetChanged()
    }
}
