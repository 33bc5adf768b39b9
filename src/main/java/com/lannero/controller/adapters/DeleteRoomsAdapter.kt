/*
 * Lists rooms with a title, a member count, a picture and a delete icon. Tapping a row opens
 * RoomProfileActivity with the whole room as JSON. The delete icon opens a confirmation dialog.
 * Confirming passes the room to DeleteRoomListener, removes it from the shared list and rebinds
 * every row. The list belongs to the caller and must be non-null before the first count or bind.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.RoomProfileActivity
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.squareup.picasso.Picasso

/**
 * The nullable list is dereferenced with !!, so a null list fails as soon as the RecyclerView
 * queries it.
 */
class DeleteRoomsAdapter(
    private val contextF: Context,
    private val roomDatumModels: ArrayList<RoomDetailModel>?,
    private val listener: DeleteRoomListener
) : RecyclerView.Adapter<DeleteRoomsAdapter.DeletdataViewHolder>() {

    /**
     * An inner class, so each holder keeps a reference to the adapter. It caches the row's four
     * views.
     */
    inner class DeletdataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imgUserProfilePic: ImageView = itemView.findViewById(R.id.imgUserProfilePic)
        val tvRoomTitle: TextView = itemView.findViewById(R.id.tvRoomTitle)

        val tvMembersCount: TextView = itemView.findViewById(R.id.tvMembersCount)

        val imgDelete: ImageView = itemView.findViewById(R.id.imgDelete)
    }

    /**
     * Called only after the user confirms the dialog, and before the room leaves the list.
     */
    interface DeleteRoomListener {
        fun onItemClick(item: RoomDetailModel)
    }


    val appUtil = AppUtil()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DeletdataViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.delete_social_item, parent, false)
        )


    override fun getItemCount(): Int {

        // in this method returns the size of the list
        return roomDatumModels!!.size

    }

    override fun onBindViewHolder(holder: DeletdataViewHolder, position: Int) {

        // in this method binding the(link) views to their data
        // and performing other operations.


        holder.tvRoomTitle.text = roomDatumModels!![position].name
        // Room pictures are requested only when room_image_id exists. Otherwise the default
        // profile drawable is set directly.
        if (roomDatumModels!![position].room_image_id != null) {
            val target =
                appUtil.getRoundedImageTarget(this.contextF, holder.imgUserProfilePic, 20f)

            Glide.with(this.contextF)
                .asBitmap()
                .load("https://iso.500px.com/wp-content/uploads/2016/03/stock-photo-142984111-1500x1000.jpg")
                .centerCrop()

            // The Glide load runs only when a rounded target is returned. On failure it shows
            // default_user_profile.
            val target2 =
                appUtil.getRoundedImageTarget(this.contextF, holder.imgUserProfilePic, 10f)
            if (target2 != null) {
                Glide.with(this.contextF)
                    .asBitmap()
                    .error(R.drawable.default_user_profile)
                    .load((roomDatumModels!![position].room_image_id)!!.fileName)
                    .centerCrop()
                    .into(target2)
            }

            // Picasso also loads the same fileName into the same ImageView, showing profile_dummy
            // until it arrives and cropping it with RoundedTransformation.
            Picasso.get().load(roomDatumModels!![position].room_image_id!!.fileName)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.profile_dummy)
                .transform(RoundedTransformation(10, 0))
                .into(holder.imgUserProfilePic)
        } else holder.imgUserProfilePic.setImageResource(R.drawable.default_user_profile)
        // For example, a members_count of 12 gives "12 Members".
        holder.tvMembersCount.text =
            roomDatumModels!![position].members_count.toString() + " Members"
        holder.itemView.setOnClickListener {

            // The receiving screen gets the full RoomDetailModel as a JSON string under
            // "identifier", not just an id.
            var gsonObj = Gson()

            var i = Intent(contextF, RoomProfileActivity::class.java)

            i.putExtra("identifier", gsonObj.toJson(roomDatumModels[position]))

            i.putExtra("is_Preview_Screen", false)

            contextF.startActivity(i)
        }

        // Deletion always goes through the confirmation dialog, never straight from the tap.
        holder.imgDelete.setOnClickListener {
            showDeleteDialog(position)


        }
    }

    /**
     * Builds a new dialog on each tap. setCancelable(false) means the back key and taps outside do
     * not close it, so one of the two buttons must be pressed.
     */
    private fun showDeleteDialog(position: Int) {


        val alertDialogBuilder = AlertDialog.Builder(contextF, R.style.AlertDialogTheme)


        alertDialogBuilder.setCancelable(false)



        alertDialogBuilder.setMessage(contextF.resources.getString(R.string.delete_rooms_))


        alertDialogBuilder.setPositiveButton(contextF.resources.getString(R.string.delete)) { dialog, id ->

            listener.onItemClick(roomDatumModels!!.get(position))
            roomDatumModels.removeAt(position)
            // A full refresh rebinds every row, so the positions captured by the remaining click
            // listeners match the shortened list again.
            notifyDataSetChanged()
        }


        // The empty handler just lets the button close the dialog, leaving the list unchanged.
        alertDialogBuilder.setNegativeButton(
            contextF.resources.getString(R.string.cancel)
        ) { dialog, id ->
        }


        alertDialogBuilder.show()


    }

}
