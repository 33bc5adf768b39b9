/*
 * Lists a room's members in a RecyclerView, each row showing the member's full name and a rounded
 * profile picture, with owner-only controls to accept or reject pending members and delete others.
 * Binding picks which controls are visible from the owner flag, the member's status and the
 * logged-in user's id. Clicks pass the member to DeleteMemberListener. Accept and reject are
 * suspend calls run in a main-thread coroutine, and the row's controls change only after they
 * return. Deleting goes through a confirmation dialog that notifies the listener, then removes the
 * member from the backing list and redraws every row.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.RoomMember
import com.lannero.util.AppUtil
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * isRoomOwnner must equal 1 for any member controls to appear. logInUser is matched against each
 * member's user id so the owner never gets controls on their own row.
 */
class JoinedRoomAdapter(
    val context: Context,
    private val roomMembersModels: ArrayList<RoomMember>,
    private val listener: DeleteMemberListener,
    val isRoomOwnner: Int = 0,
    val logInUser: Int = 0,
) :

    RecyclerView.Adapter<JoinedRoomAdapter.JoinedRoomsViewHolder>() {

    val appUtil: AppUtil = AppUtil()
    var roomMember: List<RoomMember>? = null

    /**
     * The adapter does no network or persistence work itself. Delete confirmations, accept, reject
     * and profile taps are all handed to this listener with the row's member.
     */
    interface DeleteMemberListener {
        fun onItemClick(item: RoomMember)
        fun onUserClick(item: RoomMember)
        suspend fun onItemAccept(item: RoomMember)
        suspend fun onItemReject(item: RoomMember)
    }

    inner class JoinedRoomsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
        val imgActionDelete: ImageView = itemView.findViewById(R.id.imgActionDelete)
        val tvPostTitle: TextView = itemView.findViewById(R.id.tvPostTitle)
        val tvAccept: TextView = itemView.findViewById(R.id.tvAccept)
        val tvReject: TextView = itemView.findViewById(R.id.tvReject)
        val acceptRejectLayout: LinearLayout = itemView.findViewById(R.id.acceptRejectLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinedRoomsViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_joined_layout, parent, false)
        return JoinedRoomsViewHolder(view)
    }

    override fun onBindViewHolder(holder: JoinedRoomsViewHolder, position: Int) {

        roomMember = roomMembersModels.filter { it.userOwner == 1 }

        // Only the room owner can accept/reject pending members or delete other members
        if (isRoomOwnner == 1) {
            // Branch order matters: a status-1 member other than the viewer gets accept/reject,
            // status 3 gets nothing, any other member but the viewer gets delete, and the viewer's
            // own row gets nothing. For example, owner 7 viewing member 9 with status 2 falls to
            // the third branch and sees the delete icon. Every branch sets both views, so a
            // recycled row never keeps controls from the row it showed before.
            when {
                roomMembersModels[position].status == 1 && logInUser != roomMembersModels[position].user.id -> {
                    holder.acceptRejectLayout.visibility = View.VISIBLE
                    holder.imgActionDelete.visibility = View.GONE
                }
                roomMembersModels[position].status == 3 -> {
                    holder.acceptRejectLayout.visibility = View.GONE
                    holder.imgActionDelete.visibility = View.GONE
                }
                logInUser != roomMembersModels[position].user.id -> {
                    holder.acceptRejectLayout.visibility = View.GONE
                    holder.imgActionDelete.visibility = View.VISIBLE
                }
                else -> {
                    holder.acceptRejectLayout.visibility = View.GONE
                    holder.imgActionDelete.visibility = View.GONE
                }
            }
        } else {
            holder.acceptRejectLayout.visibility = View.GONE
            holder.imgActionDelete.visibility = View.GONE
        }

        // Joins first and last name with a single space, e.g. "Ann Lee".
        holder.tvPostTitle.text = StringBuilder().append("${roomMembersModels[position].user.first_name} ").append(roomMembersModels[position].user.last_name).toString()

        // fit() with centerCrop() scales the image to fill the ImageView's measured size. The
        // dummy profile drawable shows until loading finishes.
        Picasso.get().load(roomMembersModels[position].user.file!!.fileName).fit()
            .centerCrop()
            .placeholder(R.drawable.profile_dummy)
            .transform(RoundedTransformation(10, 0))
            .into(holder.imgProfilePicture)

        holder.imgActionDelete.setOnClickListener {
            showDeleteDialog(position)
        }

        holder.tvAccept.setOnClickListener {
            // The layout change waits for the suspend call to return. After acceptance the row
            // switches from accept/reject to the delete icon, the same state binding gives a
            // member who is no longer pending.
            CoroutineScope(Dispatchers.Main).launch {
                listener.onItemAccept(roomMembersModels[position])
                holder.acceptRejectLayout.visibility = View.GONE
                holder.imgActionDelete.visibility = View.VISIBLE
            }
        }

        holder.tvReject.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                listener.onItemReject(roomMembersModels[position])
                holder.acceptRejectLayout.visibility = View.GONE
            }
        }

        // Tapping either the name or the picture reports the same member through onUserClick.
        holder.tvPostTitle.setOnClickListener {
            listener.onUserClick(roomMembersModels[position])
        }

        holder.imgProfilePicture.setOnClickListener {
            listener.onUserClick(roomMembersModels[position])
        }
    }

    override fun getItemCount(): Int {
        return roomMembersModels.size
    }


    /**
     * The dialog can't be dismissed by tapping outside, so the user must choose yes or no. On yes
     * the listener gets the member before it is removed from the list. notifyDataSetChanged() then
     * rebinds every row, so each click handler picks up the shifted positions.
     */
    private fun showDeleteDialog(position: Int) {

        val builder = AlertDialog.Builder(
            context,
            R.style.AlertDialogTheme
        )
        builder.setCancelable(false)
        builder.setMessage("Are you sure want to delete this room member?")
        builder.setPositiveButton("yes") { _, _ ->
            listener.onItemClick(roomMembersModels[position])
            roomMembersModels.removeAt(position)
            notifyDataSetChanged()
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.cancel()
        }
        builder.show()

    }

}
