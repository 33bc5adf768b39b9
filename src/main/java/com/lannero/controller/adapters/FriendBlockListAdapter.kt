/*
 * Lists blocked contacts in a RecyclerView and lets the user unblock one through a confirmation
 * dialog. Each row's unblock icon opens the dialog for that row's position; confirming passes the
 * contact to the caller's UnBlockClickListener, then removes it from the shared list and redraws.
 * The list is modified in place, so the caller sees the removal too, and it must be non-null
 * because every access dereferences it with !!.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.lannero.R
import com.lannero.model.ContactModel
import com.lannero.util.AppUtil

class FriendBlockListAdapter(
    private val context: Context,
    private val friendBlockListModel: ArrayList<ContactModel>?,
    private val listener: UnBlockClickListener
) : RecyclerView.Adapter<FriendBlockListAdapter.ViewHolder>() {
    /**
     * Supplies the rounded-corner bitmap target that each row's photo is loaded into.
     */
    val appUtil = AppUtil()
    /**
     * Implemented by the owner; it receives the contact being unblocked while it is still in the
     * list.
     */
    interface UnBlockClickListener {
        fun onItemClick(item: ContactModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.friend_blocklist_row, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.friend_name.text = friendBlockListModel!![position].contactName.toString()
        // If no target is returned, Glide is never started and the row keeps whatever image it
        // had.
        val target = appUtil.getRoundedImageTarget(context, holder.contactImage, 10F)
        target?.let {
            Glide.with(context)
                .asBitmap()
                .error(R.drawable.default_user_profile)
                .load(friendBlockListModel!![position].contactPhotoUri)
                .centerCrop()
                .into(it)
        }

        // The position bound here is the index the dialog later reads and removes.
        holder.friend_unblock.setOnClickListener {
            showDeleteDialog(position)

        }

    }

    /**
     * Confirmation is required because the dialog cannot be cancelled by tapping outside it or
     * pressing back.
     */
    private fun showDeleteDialog(position: Int) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setCancelable(false)
        builder.setMessage("Do you want to unblock this contact?")
        builder.setPositiveButton(context.resources.getString(R.string.user_un_block),
            DialogInterface.OnClickListener { dialog, which ->

                listener.onItemClick(friendBlockListModel!![position])
                friendBlockListModel!!.removeAt(position)

                // A full refresh rebinds every row, so the click handlers pick up the positions
                // that shifted after the removal.
                notifyDataSetChanged()
                dialog.cancel()
            })

        // Cancel only closes the dialog, leaving the list and the listener untouched.
        builder.setNegativeButton(
            context.resources.getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, id -> })
        builder.show()
    }


    override fun getItemCount(): Int {

        return friendBlockListModel!!.size
    }


    /**
     * Looks up the three row views once per inflated row so that rebinding does not search the
     * layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val friend_name: TextView = itemView.findViewById(R.id.friend_name)
        val friend_unblock: ImageView = itemView.findViewById(R.id.friend_unblock)
        val contactImage: ImageView = itemView.findViewById(R.id.contactImage)
    }
}
