/*
 * Adapter for a RecyclerView that shows one item_quant_hot_trend row per QwantDataModel in the
 * given list.
 */
package com.lannero.controller.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.model.QwantDataModel

class QwantTrendListAdapter(private val qwantDatumModels: ArrayList<QwantDataModel>) : RecyclerView.Adapter<QwantTrendListAdapter.QuantTrendViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuantTrendViewHolder {
        // Inflating against the parent with attachToRoot false keeps the parent's layout params,
        // and the RecyclerView attaches the row itself.
        return QuantTrendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_quant_hot_trend, parent, false))
    }

    override fun getItemCount() = qwantDatumModels.size

    override fun onBindViewHolder(holder: QuantTrendViewHolder, position: Int) {
        val qwantDatumModel = qwantDatumModels[position]
    }



    /**
     * The holder keeps no view references of its own.
     */
    inner class QuantTrendViewHolder(itemValue: View) : RecyclerView.ViewHolder(itemValue)
}
