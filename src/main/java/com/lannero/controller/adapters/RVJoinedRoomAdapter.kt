/*
 * Shows the user's rooms in a sticky-header list, split into social (typeId 0) and private (typeId
 * 1) sections, with one section for each entry of the title list. The constructor keeps the full
 * list as roomMap and fills each section by its title: "Private Rooms" gets the private rooms and
 * any other title the social ones. There are two search paths. filter(query) only recounts the
 * header totals, while the Filter from getFilter matches names on a worker thread and then, in
 * publishResults, replaces every section's list and both totals before rebinding. Tapping an item
 * opens the room profile or shows a join prompt, and the share dialog passes the room to the
 * AddUserClickListener.
 */
package com.lannero.controller.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.RoomProfileActivity
import com.lannero.controller.adapters.RVViewHolder.RVRoomItemViewHolder
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.FilterableSectionRV

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.zakariya.stickyheaders.SectioningAdapter

import timber.log.Timber

/**
 * titleF sets how many sections there are and their order, and roomDataModels becomes both the
 * master list for searches and the starting display list.
 */
class RVJoinedRoomAdapter(titleF: ArrayList<String>, context: Context, roomDataModels: ArrayList<RoomDetailModel>,
                          val lister: AddUserClickListener
) : SectioningAdapter(), Filterable, FilterableSectionRV {

    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Holds the current search result and starts as the same list object as roomMap.
     */
    var roomDatumModels: ArrayList<RoomDetailModel> = ArrayList()
    private var section: ArrayList<Section> = ArrayList()
    /**
     * The master list that every search runs against; it is assigned only in init.
     */
    private var roomMap: ArrayList<RoomDetailModel> = ArrayList()
    /**
     * Section titles, read by index in publishResults to choose each section's room type.
     */
    private var title: ArrayList<String> = ArrayList()
    private var mExpandedPosition = 0
    private var isExpand = false
    val appUtil = AppUtil()
    private lateinit var contextF: Context
    /**
     * Counts shown in the headers; publishResults also hands these lists to the sections.
     */
    private var totalSocialRooms:List<RoomDetailModel>
    private var totalPrivateRooms:List<RoomDetailModel>

    init
    {
        roomDatumModels = roomDataModels
        roomMap = roomDataModels
        contextF = context

        title=titleF

        // For rooms A(0), B(1) and C(0) this gives social [A, C] and private [B]; a room with any
        // other typeId falls in neither list.
        totalSocialRooms = roomDataModels.filter { i -> i.typeId == 0 }
        totalPrivateRooms = roomDatumModels.filter { i -> i.typeId == 1 }

        // Every section stores the whole title list, not just its own title, and the match on
        // "Private Rooms" is exact, so any other text yields a social section.
        for (i in titleF)
        {
            if (i == "Private Rooms")
            {
                section.add(Section(titleF,totalPrivateRooms))
            }
            else
            {
                section.add(Section(titleF,totalSocialRooms))
            }
        }
    }
    /**
     * Recounts the header totals for a name search, and an empty query restores the full counts
     * from roomMap.
     */
    override fun filter(query: String) {
        Timber.e("==query==>$query")
        if (TextUtils.isEmpty(query))
        {
            roomDatumModels = roomMap
            totalSocialRooms = roomMap.filter { i -> i.typeId == 0 }
            totalPrivateRooms = roomMap.filter { i -> i.typeId == 1 }
            notifyDataSetChanged()
        }
        else
        {
            // Only the header counts change here, each from the matches of its own room type.
            // The section lists keep their rooms.
            totalSocialRooms = filterResult(roomMap,query).filter { i -> i.typeId == 0 }
            // For rooms Lobby(0), Hall(0) and Lounge(1) with query "lo", the headers read Social
            // Rooms (1) and Private Rooms (1), while the sections still show 2 rooms and 1 room.
            totalPrivateRooms = filterResult(roomMap,query).filter { i -> i.typeId == 1 }

            notifyDataSetChanged()
        }
    }

    /**
     * Every item uses the same room layout, whatever its itemUserType.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemUserType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_list_room, parent, false)
        return RVRoomItemViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerUserType: Int): HeaderViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.section_header, parent, false)
        return com.lannero.controller.adapters.RVViewHolder.HeaderViewHolder(view)
    }


    override fun onBindItemViewHolder(viewHolder: ItemViewHolder?, sectionIndex: Int, itemIndex: Int, itemUserType: Int) {


        // The cast holds because onCreateItemViewHolder only creates RVRoomItemViewHolder.
        val itemHolder = viewHolder as RVRoomItemViewHolder
        val size = section[sectionIndex].roomDataModels.size
        // setdata runs once per room in the section, always for itemIndex, so the last room with
        // typeId 0 or 1 decides whether the share icon is hidden.
        for (i in 0 until size)
        {

            when (section[sectionIndex].roomDataModels[i].typeId)
            {
                0 ->
                {
                    setdata(itemHolder,false,true, itemIndex, sectionIndex)
                }
                1 ->
                {
                    setdata(itemHolder,true,false, itemIndex, sectionIndex)
                }
            }
        }

        // The room is looked up when a dialog option is picked, not at bind time.
        itemHolder.imgShare.setOnClickListener {
            DialogUtils.showShareDialog(contextF,  { pos ->
                // option 2 of the share dialog hands the room to the listener
                if (pos == 2)
                {
                    // The listener call is launched on the main dispatcher, so it runs on the UI
                    // thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        // itemIndex is the position inside the section, so it indexes that
                        // section's list here and in the click listener below.
                        lister.onItemClickDialog(section[sectionIndex].roomDataModels[itemIndex])
                    }
                }
            },true)
        }

        val listener = object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Only a private room whose membership flag is exactly false shows the toast; a
                // null flag goes on to the profile screen, as does any social room.
                if (section[sectionIndex].roomDataModels[itemIndex].loginUserMemeber == false && section[sectionIndex].roomDataModels[itemIndex].typeId == 1)
                {
                    Toast.makeText(
                        contextF,
                        contextF.resources.getString(R.string.join_now_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else
                {
                    // The profile screen gets the room serialized as JSON under "identifier", with
                    // the preview flag off and the owner flag set to 1.
                    val gson = Gson()

                    val intent = Intent(contextF, RoomProfileActivity::class.java)
                    intent.putExtra("identifier", gson.toJson(section[sectionIndex].roomDataModels[itemIndex]))
                    intent.putExtra("is_Preview_Screen", false)
                    intent.putExtra("isRoomOwnner", 1)
                    contextF.startActivity(intent)
                }
            }
        }
        itemHolder.itemView.setOnClickListener(listener)
    }

    /**
     * The header text comes from the rooms in the section, and the last room decides: typeId 0
     * gives the social title and any other typeId the private one, each with its current total. An
     * empty section leaves the title view's text as it was.
     */
    override fun onBindHeaderViewHolder(viewHolder: HeaderViewHolder?, sectionIndex: Int, headerUserType: Int) {
        val itemHolder = viewHolder as com.lannero.controller.adapters.RVViewHolder.HeaderViewHolder
        val size = section[sectionIndex].roomDataModels.size
        for (i in 0 until size)
        {
            when (section[sectionIndex].roomDataModels[i].typeId)
            {
                0 ->
                {
                    itemHolder.tvTitle?.text =  "Social Rooms " + "(${totalSocialRooms.size})"
                }
                else ->
                {
                    itemHolder.tvTitle?.text =  "Private Rooms " + "(${totalPrivateRooms.size})"
                }
            }
        }

    }


    /**
     * Binds the name, member count, image and share-icon visibility for the room at position in
     * the given section; the one caller here always passes itemIndex, so the -1 default is not
     * reached.
     */
    private fun setdata(itemHolder: RVRoomItemViewHolder, isPrivate: Boolean, isSocial: Boolean, position: Int = -1, sectionIndex:Int)
    {
            itemHolder.name.text = section[sectionIndex].roomDataModels[position].name
            itemHolder.tvMembersCount.text = section[sectionIndex].roomDataModels[position].members_count.toString()

            // With an image id, Glide loads its fileName as a bitmap, center-cropped, into the
            // target from getRoundedImageTarget, and falls back to the default profile drawable on
            // error.
            if (section[sectionIndex].roomDataModels[position].room_image_id != null)
            {
                val bmt = appUtil.getRoundedImageTarget(contextF, itemHolder.image, 10f)
                bmt?.let {
                    Glide.with(
                            contextF).asBitmap()
                            .error(R.drawable.default_user_profile)
                            .load(section[sectionIndex].roomDataModels[position].room_image_id?.fileName)
                            .centerCrop()
                            .into(it)
                }!!
            }
            else
            {
                itemHolder.image.setImageResource(R.drawable.default_user_profile)
            }

            // Only the call for a private room hides the icon; a social room sets it visible
            // again, since a recycled holder keeps its last visibility.
            if (!isSocial && isPrivate)
            {
                itemHolder.imgShare.visibility = View.GONE
            }
            else
            {
                itemHolder.imgShare.visibility = View.VISIBLE
            }
    }

    /**
     * There is one section per title, so an empty title list shows nothing.
     */
    override fun getNumberOfSections(): Int {
        return section.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return section[sectionIndex].roomDataModels.size
    }

    /**
     * Every section gets a header and none gets a footer.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    /**
     * The host implements this to receive the room from the share dialog; this adapter passes a
     * room taken from a section list.
     */
    interface AddUserClickListener
    {
        fun onItemClickDialog(item: RoomDetailModel?)
    }

    /**
     * The adapter reads only roomDataModels; titleF holds the whole title list in every section.
     */
    data class Section constructor(
            var titleF: ArrayList<String>? = ArrayList(),
            var roomDataModels: List<RoomDetailModel> = java.util.ArrayList()
    )

    /**
     * Matches names case-insensitively under the default locale, so "LO" matches "Lounge". An
     * empty query returns the same list object, and any other query returns a new list.
     */
    internal fun filterResult(
            filteredList: ArrayList<RoomDetailModel>,
            query: String
    ): ArrayList<RoomDetailModel> {
        var filteredList = filteredList
        if (!TextUtils.isEmpty(query))
        {
            filteredList = filteredList
                    .filter { it.name!!.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault())) }
                    .toMutableList() as ArrayList<RoomDetailModel>
        }
        return filteredList
    }

    /**
     * performFiltering runs off the UI thread and only builds the list of matches; publishResults
     * runs on the UI thread and applies that list to the sections and headers.
     */
    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // An empty constraint resets the result to the whole master list.
                if (constraint.toString().isEmpty())
                {
                    roomDatumModels = roomMap
                }
                else
                {
                    val pattern = constraint.toString()
                    // Each query searches the whole of roomMap, which is left as it is.
                    roomDatumModels = roomMap
                            .filter { t ->
                                val textData = t.name!!.toLowerCase(Locale.getDefault())
                                textData.contains(pattern.toLowerCase(Locale.getDefault()))
                            }
                            .toMutableList() as ArrayList<RoomDetailModel>
                }

                val filterResults = FilterResults()
                // The result is kept in roomDatumModels and also read back from results in
                // publishResults.
                filterResults.values = roomDatumModels

                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

                    roomDatumModels = results?.values as ArrayList<RoomDetailModel>
                    totalSocialRooms = roomDatumModels.filter { i -> i.typeId == 0 }
                    totalPrivateRooms = roomDatumModels.filter { i -> i.typeId == 1 }
                    // Unlike filter(query), this replaces each section's contents, choosing
                    // private or social matches by the title at the same index; init builds one
                    // section per title, so title and section have the same length.
                    for (i in section.indices)
                    {
                        section[i].roomDataModels = if (title[i] == "Private Rooms") totalPrivateRooms else totalSocialRooms
                    }
                    notifyDataSetChanged()

            }

        }
    }
}
