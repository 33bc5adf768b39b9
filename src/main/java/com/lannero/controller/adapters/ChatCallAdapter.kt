/*
 * Binds a list of call records to RecyclerView rows, each showing the caller's name, a formatted
 * time, a direction icon, a call-kind icon and a rounded profile picture. Rows only read the
 * constructor list by position. Tapping a row's call icon hands that row's record to the
 * constructor listener.
 */
package com.lannero.controller.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.lannero.R
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.util.AppUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ChatCallAdapter(
    val context: Context,
    private val phonecallArrayList: ArrayList<PhoneCallEntity>,
    private val listener: CallbackClickListener
) :
    RecyclerView.Adapter<ChatCallAdapter.PhonecallViewHolder>() {
    /**
     * Provides the rounded bitmap target used for profile pictures during binding.
     */
    val appUtil = AppUtil()


    /**
     * Receives the record whose call icon was tapped.
     */
    interface CallbackClickListener {
        fun onItemClick(callnow: PhoneCallEntity)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonecallViewHolder {
        return PhonecallViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_chat_call,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PhonecallViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The time value is read as epoch milliseconds; hh with a gives a 12-hour clock, so 14:30
        // shows as 02:30 PM.
        val simpleDateFormat = SimpleDateFormat("MMM dd,yyyy hh:mm a")
        val smsDateTime = Date(phonecallArrayList[position].time.toLong())
        holder.callTimeDate.text = simpleDateFormat.format(smsDateTime)
     // Type 1 draws a downward arrow and 2 an upward arrow, both tinted green; every other value,
     // such as 0 or 3, gets the missed-call icon tinted red.
     when (phonecallArrayList[position].callType) {
         1 -> {
             holder.chatCallType.setImageResource(R.drawable.ic_arrow_down)
             holder.chatCallType.setColorFilter(
                 ContextCompat.getColor(context, R.color.green_color),
                 PorterDuff.Mode.MULTIPLY
             );

         }
         2 -> {
             holder.chatCallType.setImageResource(R.drawable.ic_arrow_upward_24)
             holder.chatCallType.setColorFilter(
                 ContextCompat.getColor(context, R.color.green_color),
                 PorterDuff.Mode.MULTIPLY
             );

         }
         else -> {
             holder.chatCallType.setImageResource(R.drawable.call_missed)
             holder.chatCallType.setColorFilter(
                 ContextCompat.getColor(context, R.color.red_color),
                 PorterDuff.Mode.MULTIPLY
             );
         }
     }
        // Only type 0 gets the voice-call icon; any other value shows the video camera.
        when(phonecallArrayList[position].type){
       0->{
           holder.chatCall.setImageResource(R.drawable.ic_call_b)
       }else->{
            holder.chatCall.setImageResource(R.drawable.ic_videocam)
        }
    }
        // The click reads the record at the position this row was bound with.
        holder.chatCall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onItemClick(
                    phonecallArrayList[position]
                )
            }
        })

        holder.chatUserName.text=phonecallArrayList[position].userName
        // When the helper returns no target, no load starts and the view keeps its current image;
        // otherwise Glide loads the picture as a bitmap, center-crops it and shows
        // default_user_profile on error.
        appUtil.getRoundedImageTarget(context, holder.imgProfilePicture, 10f)?.let {
            Glide.with(context)
                .asBitmap()
                .error(com.lannero.R.drawable.default_user_profile)
                .load(phonecallArrayList[position].profileImage)
                .centerCrop()
                .into(
                    it
                )
        }

    }

    /**
     * The count follows the constructor list directly, so changes to that list need a notify call
     * before they show.
     */
    override fun getItemCount(): Int {
        return phonecallArrayList.size
    }

     inner class PhonecallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var imgProfilePicture: ImageView = itemView.findViewById<ImageView>(R.id.imgProfilePicture)
         var chatCall: ImageView = itemView.findViewById<ImageView>(R.id.chatCall)
         var chatCallType: ImageView = itemView.findViewById<ImageView>(R.id.chatCallType)
         var chatUserName: TextView = itemView.findViewById<TextView>(R.id.chatUserName)
         var callTimeDate: TextView = itemView.findViewById<TextView>(R.id.callTimeDate)

    }
}
