/*
 * Shows a list of ContactModel rows in a RecyclerView, each with a name, a photo and optional
 * voice and video call icons, and passes taps to a RecyclerViewItemClickListener.
 * onCreateViewHolder inflates item_list_room, RoomsViewHolder looks its child views up once, and
 * onBindViewHolder fills them from lanneRoList at the bound position. The forCall flag chooses
 * between handling a tap on the whole row and showing the call icons. Callers swap the shown data
 * through updateList or updateUserList, and each of them calls notifyDataSetChanged so every
 * visible row is bound again.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.model.ContactModel
import com.lannero.util.AppUtil

import java.util.ArrayList

/**
 * forCall is read on every bind and every row tap, so changing it changes row taps at once but
 * changes icon visibility only once rows are bound again.
 */
class LanneRoUserListAdapter(
    private val contextF: Context,
    lanneRoList: ArrayList<ContactModel>,
    internal var recyclerViewItemClickListener: RecyclerViewItemClickListener,
    var forCall: Boolean = false
) : RecyclerView.Adapter<LanneRoUserListAdapter.RoomsViewHolder>() {

    val appUtil: AppUtil = AppUtil()
    /**
     * Both fields start as the same list. Only the constructor sets lanneRoUserList.
     * updateList and updateUserList replace only lanneRoList.
     */
    var lanneRoUserList: ArrayList<ContactModel>? = lanneRoList
    private var lanneRoList = lanneRoList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_room, parent, false)
        return RoomsViewHolder(v)
    }

    override fun onBindViewHolder(holder: RoomsViewHolder, position: Int) {
        // The tag holds the position as a string, for example "3" for the fourth row.
        holder.mView.tag = position.toString()
        // The member count is hidden on every row, whatever forCall is.
        holder.tvMembersCount.visibility = View.GONE
        holder.tvRoomTitle.text = lanneRoList[position].contactName
        // The cast expects tvRoomTitle to sit inside a LinearLayout, and throws ClassCastException
        // otherwise; setMargins takes pixels, so the top margin is 10 px on any screen density.
        val paramssTitle = holder.tvRoomTitle.layoutParams as LinearLayout.LayoutParams
        paramssTitle.setMargins(0, 10, 0, 0)
        holder.tvRoomTitle.layoutParams = paramssTitle

        // With a null Uri the default drawable is set directly, so a recycled row does not keep
        // the photo it showed before; if Glide's load fails, the error drawable shows the same
        // default.
        if (lanneRoList[position].contactPhotoUri != null) {
            Glide.with(contextF).asBitmap()
                .error(R.drawable.default_user_profile)
                .load(lanneRoList[position].contactPhotoUri)
                .centerCrop()
                .into(holder.imgUserProfilePic)
        } else {
            holder.imgUserProfilePic.setImageResource(R.drawable.default_user_profile)
        }

        holder.mView.setOnClickListener {
            holder.mView.tag.toString().toInt()
            // The position is captured when the row is bound. It indexes lanneRoList, the list the
            // row was drawn from.
            if (!forCall) recyclerViewItemClickListener.clickOnItem(lanneRoList[position])
        }

        // When forCall is false, these four visibilities are left as the layout or the earlier
        // bind set them.
        if (forCall) {
            holder.imgVoiceCall.visibility = View.VISIBLE
            holder.imgVideoCall.visibility = View.VISIBLE
            holder.imgShare.visibility = View.GONE
            holder.member_icon.visibility = View.GONE
        }

        // The call icon listeners are attached on every bind, whatever forCall is.
        holder.imgVoiceCall.setOnClickListener {
            recyclerViewItemClickListener.clickAudioCall(lanneRoList[position])
        }

        holder.imgVideoCall.setOnClickListener {
            recyclerViewItemClickListener.clickVideoCall(lanneRoList[position])
        }
    }

    /**
     * The item count comes from lanneRoList, the list replaced by updateList and updateUserList.
     */
    override fun getItemCount(): Int = lanneRoList.size

    /**
     * Only the reference is stored, and the list is not copied, so later changes the caller makes
     * to the list show up only after the next notify.
     */
    fun updateList(lanneRoList: ArrayList<ContactModel>) {
        this.lanneRoList = lanneRoList
        notifyDataSetChanged()
    }

    /**
     * Returns the list currently shown, as the same object the adapter reads.
     */
    fun getItemlist(): ArrayList<ContactModel> = lanneRoList

    fun updateUserList(lanneRoList: ArrayList<ContactModel>) {
        this.lanneRoList = lanneRoList
        notifyDataSetChanged()
    }

    /**
     * Returns the list given to the constructor, even after updateList or updateUserList has
     * replaced the shown list.
     */
    fun getUserlist(): ArrayList<ContactModel>? = lanneRoUserList

    interface RecyclerViewItemClickListener {
        fun clickOnItem(contact: ContactModel)
        fun clickVideoCall(contact: ContactModel)
        fun clickAudioCall(contact: ContactModel)
    }

    /**
     * Each findViewById runs once per holder, not on every bind.
     */
    inner class RoomsViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val imgUserProfilePic: ImageView = itemView.findViewById(R.id.imgUserProfilePic)
        val tvRoomTitle: TextView = itemView.findViewById(R.id.tvRoomTitle)
        val tvMembersCount: TextView = itemView.findViewById(R.id.tvMembersCount)
        val imgShare: ImageView = itemView.findViewById(R.id.imgShare)
        val imgVoiceCall: ImageView = itemView.findViewById(R.id.imgVoiceCall)
        val imgVideoCall: ImageView = itemView.findViewById(R.id.imgVideoCall)
        val member_icon: ImageView = itemView.findViewById(R.id.member_icon)
    }
}
