/*
 * Supplies one titled section of rooms to a sectioned RecyclerView: a header showing a room count,
 * one row per room, and a case-insensitive name search. roomMap holds the full list given at
 * construction, while roomDatumModels is the list actually shown. filter points roomDatumModels at
 * either roomMap or a filtered copy, and getContentItemsTotal and every bind read from it, so the
 * adapter must be refreshed after filter for a search to appear. The title string picks the
 * behaviour: only "Social Rooms" and "Private Rooms" get header text and row data.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.RoomProfileActivity
import com.lannero.controller.adapters.RVViewHolder.HeaderViewHolder
import com.lannero.controller.adapters.RVViewHolder.RVRoomItemViewHolder
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.FilterableSectionRV

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class RVJoinedRoomSectionAdapter(
    titleF: String,
    context: Context,
    roomDataModels: ArrayList<RoomDetailModel>
) : Section(
    SectionParameters.builder().itemResourceId(R.layout.item_list_room)
        .headerResourceId(R.layout.section_header).build()
),
    FilterableSectionRV {

    private var contextF: Context
    private var roomDatumModels: ArrayList<RoomDetailModel>
    /**
     * Starts as an empty list but init replaces it, so both fields begin as the same list object.
     * Filtering builds new lists and never changes this one.
     */
    private var roomMap: ArrayList<RoomDetailModel> = ArrayList<RoomDetailModel>()
    /**
     * Assigned only in onBindHeaderViewHolder, so reading either list before a header has been
     * bound throws.
     */
    private lateinit var totalSocialRooms: List<RoomDetailModel>
    private lateinit var totalPrivateRooms: List<RoomDetailModel>

    private val title: String
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    val appUtil = AppUtil()

    init {
        this.contextF = context
        this.title = titleF
        this.roomDatumModels = roomDataModels
        this.roomMap = roomDataModels
    }

    override fun filter(query: String) {
        Timber.e("==query==>$query")
        // An empty query restores the full list; otherwise the full list, not the current result,
        // is searched again, so each query starts fresh.
        if (TextUtils.isEmpty(query)) {
            this.roomDatumModels = roomMap
        } else {
            this.roomDatumModels = filterResult(this.roomMap, query)
        }
    }

    override fun getHeaderView(parent: ViewGroup?): View {
        return super.getHeaderView(parent)
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as HeaderViewHolder

        // Counts come from the shown list, so they follow the current search. For example, shown
        // typeIds [0, 1, 0] under "Social Rooms" give "Social Rooms (2)". Any other title leaves
        // the header text as the layout set it.
        totalSocialRooms = this.roomDatumModels.filter { it.typeId == 0 }
        totalPrivateRooms = this.roomDatumModels.filter { it.typeId == 1 }

        when (title) {
            "Social Rooms" -> {
                headerHolder.tvTitle.text = "$title (${totalSocialRooms.size})"
            }
            "Private Rooms" -> {
                headerHolder.tvTitle.text = "$title (${totalPrivateRooms.size})"
            }
        }

    }

    override fun getContentItemsTotal(): Int {
        return roomDatumModels.size
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return RVRoomItemViewHolder(view!!)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val itemHolder = holder as RVRoomItemViewHolder

        // For any other title no row data is set, though both click listeners below are still
        // attached.
        when (title) {
            "Social Rooms" -> setdata(itemHolder, false, true, position)

            "Private Rooms" -> setdata(itemHolder, true, false, position)
        }

        itemHolder.imgShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                DialogUtils.showShareDialog(contextF, { it ->
                    if (it == 2) {
                        CoroutineScope(Dispatchers.Main).launch { }
                    }
                }, true)
            }
        })

        // The listener keeps the bound position but reads roomDatumModels when tapped, so it opens
        // whatever room the current list holds at that index.
        itemHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Non-members cannot open a private room
                if (roomDatumModels[position].loginUserMemeber == false && roomDatumModels[position].typeId == 1) {
                    Toast.makeText(
                        contextF,
                        contextF.getResources().getString(R.string.join_now_text),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The room is passed to RoomProfileActivity as JSON under "identifier",
                    // together with is_Preview_Screen false and isRoomOwnner 1.
                    var gson = Gson()
                    var roomDetail = gson.toJson(
                        roomDatumModels[position]
                    )
                    val intent =
                        Intent(contextF, RoomProfileActivity::class.java)
                    intent.putExtra("identifier", roomDetail)
                    intent.putExtra("is_Preview_Screen", false)
                    intent.putExtra("isRoomOwnner", 1)
                    contextF.startActivity(intent)
                }
            }
        })
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

    private fun setdata(
        itemHolder: RVRoomItemViewHolder?,
        isPrivate: Boolean,
        isSocial: Boolean,
        position: Int = -1
    ) {
        // Both calls pass a real position; the default of -1 would fail on this index.
        itemHolder!!.name.text = roomDatumModels[position].name
        itemHolder.tvMembersCount.text =
            roomDatumModels[position].members_count.toString()
        // With an image id, Glide loads its fileName centre-cropped into a target rounded to
        // radius 10f, falling back to the default picture on error. If no target is returned,
        // nothing is loaded.
        if (roomDatumModels[position].room_image_id != null) {
            val target: BitmapImageViewTarget? =
                appUtil.getRoundedImageTarget(contextF, itemHolder.image, 10f)
            if (target != null) {
                Glide.with(contextF)
                    .asBitmap()
                    .error(R.drawable.default_user_profile)
                    .load(roomDatumModels[position].room_image_id!!.fileName)
                    .centerCrop()
                    .into(target)
            }

        } else {
            itemHolder.image.setImageResource(R.drawable.default_user_profile)
        }

        // The share icon is hidden only for the "Private Rooms" call (isPrivate true, isSocial
        // false). The social call leaves its visibility as it is.
        if (!isSocial) {
            if (isPrivate) {
                itemHolder.imgShare.visibility = View.GONE
            }
        }

    }

    /**
     *  for searching and ignore the case
     */
    internal fun filterResult(
        filteredList: ArrayList<RoomDetailModel>,
        query: String
    ): ArrayList<RoomDetailModel> {
        // An empty query returns the same list object. Otherwise names and query are both
        // lowercased in the default locale, so the query "CLUB" keeps "Chess Club" and "Book
        // club", while "chess" keeps only the first. A room with a null name throws here.
        if (TextUtils.isEmpty(query)) {
            return filteredList
        } else {
            val filterList = ArrayList<RoomDetailModel>()
            for (i in filteredList.indices) {
                if (filteredList[i].name!!.toLowerCase(Locale.getDefault())
                        .contains(query.toLowerCase(Locale.getDefault()))
                ) {
                    filterList.add(filteredList[i])
                }
            }
            return filterList
        }
    }


}
