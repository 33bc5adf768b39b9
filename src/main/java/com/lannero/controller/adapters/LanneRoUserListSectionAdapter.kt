/*
 * Shows a titled header and a list of contacts in one section of a sectioned RecyclerView, with
 * filtering by contact name. The constructor list is kept as the unfiltered source, and
 * filteredList is what the section counts, binds and passes to the click listener. filter() swaps
 * filteredList for either the full list or a new list of name matches from filterResult; it does
 * not redraw anything itself. When a row is bound, setdata fills in the name and photo only for
 * contacts whose first_login is true, and a tap reports that contact and its position to the
 * listener.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.controller.adapters.RVViewHolder.HeaderViewHolder
import com.lannero.controller.adapters.RVViewHolder.RVRoomItemViewHolder
import com.lannero.model.ContactModel
import com.lannero.util.AppUtil
import com.lannero.util.interfaces.FilterableSectionRV
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import java.util.ArrayList
import java.util.Locale
import timber.log.Timber

/**
 * titleF is both the header text and the key that selects the binding branch in
 * onBindItemViewHolder; rows inflate item_list_room and the header inflates section_header.
 */
class LanneRoUserListSectionAdapter(val titleF: String, private val contextF: Context, private var lanneRoUserList: ArrayList<ContactModel>,
                                     internal var recyclerViewItemClickListener: RecyclerViewItemClickListener) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.item_list_room)
        .headerResourceId(R.layout.section_header)
        .build()), FilterableSectionRV {
    var pos: Int = 0
    val appUtil = AppUtil()
    /**
     * contactListMap is the source that filter() always searches, so narrowing does not build on
     * itself: typing "a" and then "an" each search the full list.
     */
    private var contactListMap: ArrayList<ContactModel> = ArrayList()
    private var filteredList: ArrayList<ContactModel> = ArrayList()

    init {
        // Both lists start out sharing the full user list
        this.contactListMap = lanneRoUserList
        this.filteredList = contactListMap
    }

    /**
     * An empty or null query restores the full list by reference. Otherwise a new list of matches
     * is built; for example, "an" keeps "Anna" and "Dan" but drops "Bob".
     */
    override fun filter(query: String) {
        Timber.e("==query==>" + query)
        Timber.e("==filteredList==>" + filteredList!!.size)
        Timber.e("==contactListMap==>" + filteredList!!.size)
        if (TextUtils.isEmpty(query)) {
            filteredList = contactListMap
        } else {
            Timber.e("==filteredList==>" + filteredList!!.size)
            Timber.e("==contactListMap==>" + filteredList!!.size)
            this.filteredList = filterResult(contactListMap!!, query)
        }
    }

    override fun getHeaderView(parent: ViewGroup?): View {
        return super.getHeaderView(parent)
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindHeaderViewHolder(holder)
        val itemHolder = holder as HeaderViewHolder

        itemHolder.tvTitle.text = titleF
    }

    /**
     * The row count comes from filteredList, so after filter() the number of rows follows the
     * number of matches once the adapter is refreshed.
     */
    override fun getContentItemsTotal(): Int {
        return filteredList!!.size
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return RVRoomItemViewHolder(view!!)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val itemHolder = holder as RVRoomItemViewHolder

        // Both known titles call setdata with identical arguments; any other title skips setdata,
        // so the row keeps whatever its recycled holder last showed.
        when (titleF) {
            "LanneRo Users" -> {
                setdata(itemHolder, isFriends = true, isUserss = false, position = position)
            }
            "LanneRo Friends" -> {
                setdata(itemHolder, isFriends = true, isUserss = false, position = position)
            }
        }

        // The listener reads filteredList when the tap happens, using the position captured at
        // bind time.
        itemHolder.itemView.setOnClickListener { view: View? ->
            recyclerViewItemClickListener!!.clickOnItem(filteredList!![position], position)
        }
    }

    /**
     * Contacts that have not logged in get a blank name and the default image. Glide.clear cancels
     * any pending load into this reused view, so another user's photo cannot arrive there later.
     */
    private fun setdata(itemHolder: RVRoomItemViewHolder, isFriends: Boolean, isUserss: Boolean, position: Int) {

        if (filteredList!![position].first_login) {
            itemHolder.name.setText(filteredList!![position].contactName)
            itemHolder.sharelayout.setVisibility(View.GONE)
            if (filteredList!![position].contactPhotoUri != null) {
                // If AppUtil returns no rounded target, no load starts and the view keeps its
                // previous image.
                appUtil.getRoundedImageTarget(contextF, itemHolder.image, 10f)
                    ?.let {
                        Glide.with(contextF!!)
                            .asBitmap()
                            .error(R.drawable.default_user_profile)
                            .load(filteredList!![position].contactPhotoUri)
                            .centerCrop()
                            .into(it)
                    }
            } else {
                itemHolder.image.setImageResource(R.drawable.default_user_profile)
            }
        } else {
            itemHolder.name.setText("")
            Glide.with(contextF).clear(itemHolder.image)
            itemHolder.image.setImageResource(R.drawable.default_user_profile)
        }
    }

    interface RecyclerViewItemClickListener {
        fun clickOnItem(filteredList: ContactModel, position: Int)
    }

    /**
     * Matching is a case-insensitive substring test on contactName, lower-casing both sides with
     * the default locale and keeping the list order. An empty query returns the input list itself,
     * and a null contactName throws through the !! operator.
     */
    internal fun filterResult(filteredList: ArrayList<ContactModel>, query: String): ArrayList<ContactModel> {
        val list = ArrayList<ContactModel>()
        if (!TextUtils.isEmpty(query)) {
            run {
                for (i in filteredList.indices) {
                    if (filteredList[i].contactName!!.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                        list.add(filteredList[i])
                    }
                }
                return list
            }
        }
        return filteredList
    }
}
