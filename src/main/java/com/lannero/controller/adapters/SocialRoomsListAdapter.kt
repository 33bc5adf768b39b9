/*
 * Shows a list of rooms, each row with an image, a title, a member count and add or share icons.
 * Which icons show depends on whether the room is private, whether the logged-in user owns it, and
 * that user's membership status in it. Tapping a row either opens RoomProfileActivity with the
 * room serialized to JSON or shows a join prompt. Add and share taps pass the room to the
 * listener's suspend callbacks, launched on the main dispatcher. The roomMember field is shared by
 * all rows and is rewritten on every bind and every row click.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.RoomProfileActivity
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.RoomMembers
import com.lannero.util.AppUtil
import com.lannero.util.DialogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocialRoomsListAdapter(
    private val contextF: Context,
    private val roomDatumModels: ArrayList<RoomDetailModel>?,
    val logInUser: Int = 0,
    val isPrivateRoom: Int = 0,
    val isSocialRoom:Int=0,
    val lister: AddUserClickListener
) :
    RecyclerView.Adapter<SocialRoomsListAdapter.SocialRoomViewHolder>() {
    /**
     * Holds the membership entries matching logInUser for whichever row was bound or clicked last,
     * so the click handler refilters before reading it.
     */
    var roomMember: List<RoomMembers>?=null
    val appUtil = AppUtil()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialRoomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_room, parent, false)
        return SocialRoomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return roomDatumModels!!.size
    }

    /**
     * In a private room the owner sees only share, and a non-member sees only add. A member with
     * status 1 sees add dimmed, status 2 sees neither icon, and status 3 sees add. For non-private
     * rooms only imgShare is set visible.
     */
    override fun onBindViewHolder(holder: SocialRoomViewHolder, position: Int) {
        holder.tvRoomTitle.text = roomDatumModels!![position].name
        if (isPrivateRoom == 1){
            if (logInUser != roomDatumModels[position].user.id){
                if (roomDatumModels[position].loginUserMemeber==true){
                    // Keeps the room's members whose user id equals logInUser; the first match's
                    // status picks the icons below.
                    roomMember = roomDatumModels[position].roomMembers.filter { logInUser == it.user.id }
                    if (roomMember!![0].status==1){
                        holder.imgAdd.visibility = View.VISIBLE
                        // Half opacity marks the add icon for status 1, whereas status 3 shows it
                        // at the alpha the view already has.
                        holder.imgAdd.alpha=0.5f
                        holder.imgShare.visibility = View.GONE
                    }
                    else if (roomMember!![0].status==2){
                        holder.imgAdd.visibility = View.GONE
                        holder.imgShare.visibility = View.GONE
                    }
                    else if (roomMember!![0].status==3){
                        holder.imgAdd.visibility = View.VISIBLE
                        holder.imgShare.visibility = View.GONE
                    }
                }else{
                    holder.imgAdd.visibility = View.VISIBLE
                    holder.imgShare.visibility = View.GONE
                }

            }else{
                holder.imgAdd.visibility = View.GONE
                holder.imgShare.visibility = View.VISIBLE
            }
        }
        else{
            holder.imgShare.visibility = View.VISIBLE
        }



        // A room with an image is loaded from the image's fileName through Glide into a rounded
        // target with radius 10, falling back to the default picture on error. A room without an
        // image gets the default picture directly.
        if (roomDatumModels[position].room_image_id!=null) {
            appUtil.getRoundedImageTarget(contextF, holder.imgUserProfilePic, 10.0F)
                ?.let {
                    Glide.with(contextF)
                        .asBitmap()
                        .error(R.drawable.default_user_profile)
                        .load(roomDatumModels[position].room_image_id!!.fileName).centerCrop()
                        .into(it)
                }
        }else{
            holder.imgUserProfilePic.setImageResource(R.drawable.default_user_profile)
        }
        // For example, a members_count of 12 shows "12 Members".
        holder.tvMembersCount.text = "${roomDatumModels[position].members_count} Members"
        holder.itemView.setOnClickListener {
            roomMember = roomDatumModels[position].roomMembers.filter { logInUser == it.user.id }
            // The owner, or any user when isSocialRoom is 2, opens the profile with the room as
            // JSON under "identifier", is_Preview_Screen false and isRoomOwnner 1.
            if (roomDatumModels[position].user.id ==logInUser || isSocialRoom==2) {
                val gson = Gson()
                val intent = Intent(contextF, RoomProfileActivity::class.java)
                intent.putExtra("identifier", gson.toJson(roomDatumModels[position]))
                intent.putExtra("is_Preview_Screen", false)
                intent.putExtra("isRoomOwnner", 1)
                contextF.startActivity(intent)

            }
            else if (roomDatumModels[position].loginUserMemeber!!){
                if (roomMember!![0].status == 2) {
                    val gson = Gson()
                    val intent = Intent(contextF, RoomProfileActivity::class.java)
                    intent.putExtra("identifier", gson.toJson(roomDatumModels[position]))
                    intent.putExtra("is_Preview_Screen", false)
                    intent.putExtra("isRoomOwnner", 1)
                    contextF.startActivity(intent)
                }else{
                    Toast.makeText(contextF,R.string.join_now_text, Toast.LENGTH_LONG).show()
                }
            }else{
                Toast.makeText(contextF,R.string.join_now_text, Toast.LENGTH_LONG).show()
            }
        }
        holder.imgShare.setOnClickListener {
            // Only a dialog result of 2 forwards the room to onItemClickDialog; other results do
            // nothing.
            DialogUtils.showShareDialog(contextF,{value ->
                if (value==2){
                    CoroutineScope(Dispatchers.Main).launch {
                        lister.onItemClickDialog(roomDatumModels[position])
                    }

                }
            },true)
        }
        holder.imgAdd.setOnClickListener {
            // The listener methods are suspend functions, so each tap launches them in a new
            // coroutine on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                lister.onItemClick(roomDatumModels[position])
            }
        }
    }

    /**
     * Receives the tapped room from the add icon and from the share dialog.
     */
    interface AddUserClickListener {
        suspend fun onItemClick(item: RoomDetailModel?)
        suspend fun onItemClickDialog(item: RoomDetailModel?)
    }

    /**
     * Looks up the row's views once from item_list_room so binding can reuse them.
     */
    inner class SocialRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imgUserProfilePic: ImageView = itemView.findViewById(R.id.imgUserProfilePic)
        val tvRoomTitle: TextView = itemView.findViewById(R.id.tvRoomTitle)
        val tvMembersCount: TextView = itemView.findViewById(R.id.tvMembersCount)
        val imgShare: ImageView = itemView.findViewById(R.id.imgShare)
        val imgAdd: ImageView = itemView.findViewById(R.id.imgAdd)

    }

}
