/*
 * Lists report reasons as tappable text rows and passes the tapped reason to the caller's
 * listener. Rows show the French text when the stored app language is "fr" and the default reason
 * text otherwise. itemList must be non-null, because both binding and counting dereference it.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.model.apiresponsemodel.APIPostReasonModel
import com.lannero.util.LocaleHelper

class BottomSheetAdapter(
    private val contextF: Context,
    private val itemList: ArrayList<APIPostReasonModel.detailsModel>?,
    private val menuListener: BottomSheetAdapter.reportClickListener
) : RecyclerView.Adapter<BottomSheetAdapter.BottomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.bottom_list, parent, false)
        return BottomViewHolder(view)
    }

    override fun onBindViewHolder(holder: BottomViewHolder, position: Int) {
        // The language is read on every bind, so rows rebound after a language change show the new
        // text.
        if (LocaleHelper.getLanguage(contextF) == "fr") {
            holder.reportText.text =itemList!![position].reasonFrench
        }else{
            holder.reportText.text = itemList!![position].reason
        }


        // The listener receives the model at the position captured when this row was bound.
        holder.reportText.setOnClickListener {
            menuListener.reportReason(itemList[position])
        }
    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view id is taken from the cn.jzvd library's R class rather than the app's own.
         */
        val reportText: TextView = itemView.findViewById(cn.jzvd.R.id.text)

    }

    /**
     * The caller implements this to act on the reason the user picked.
     */
    interface reportClickListener {
        fun reportReason(itemList: APIPostReasonModel.detailsModel)
    }

}
