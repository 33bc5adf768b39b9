/*
 * Displays a searchable list of files by name and highlights every row whose file is in the
 * selection list handed in. The selection list is kept by reference, so changes its owner makes
 * show up on the next rebind; this adapter only reads it. docFilterArrayList holds the rows shown
 * and is rebuilt from docArrayList by a case-insensitive name search.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lannero.R
import java.io.File
import java.util.Locale

class DocAttachAdapter(var context: Context?, docArrayList: ArrayList<File>, multiDocSelectArrayList: ArrayList<File>)
    : RecyclerView.Adapter<DocAttachAdapter.viewHolder>(), Filterable {

    /**
     * Full file list; each search starts from it.
     */
    var docArrayList: ArrayList<File>? = docArrayList

    /**
     * Rows currently shown; bind positions index this list.
     */
    var docFilterArrayList: ArrayList<File>? = null

    var selectedDocArrayList: ArrayList<File>? = null

    init {
        this.docFilterArrayList = this.docArrayList
        // Same list object as the caller's, not a copy.
        this.selectedDocArrayList = multiDocSelectArrayList
    }

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleDoc: TextView
        var docSize: TextView
        var docDate: TextView
        var imageDocType: ImageView
        var itemLayout: LinearLayout

        init {
            this.titleDoc = itemView.findViewById<View>(R.id.titleDoc) as TextView
            this.docSize = itemView.findViewById<View>(R.id.docSize) as TextView
            this.docDate = itemView.findViewById<View>(R.id.docDate) as TextView
            this.imageDocType = itemView.findViewById<View>(R.id.imageDocType) as ImageView
            this.itemLayout = itemView.findViewById<View>(R.id.itemLayout) as LinearLayout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_attach_doc, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {

        holder.titleDoc.text = docFilterArrayList!![position].name


        // contains relies on File.equals, which compares paths, so a separate File object for the
        // same path still counts as selected.
        if (selectedDocArrayList!!.contains(docFilterArrayList!![position])){
            // A colour is set in both branches because recycled rows would otherwise keep a
            // previous item's highlight.
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.list_item_selected_state))
        }else{
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.list_item_normal_state))
        }

    }

    override fun getItemCount(): Int {
        // Reports zero when no full list exists; otherwise the size of the shown list.
        return if (docArrayList != null) docFilterArrayList!!.size else 0

    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * A name matches when it contains the query ignoring case in the default locale; for
             * example "pdf" keeps "Report.PDF".
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val result: ArrayList<File>?

                if (charString.isEmpty()) {

                    // An empty query shows every file again.
                    result = docArrayList

                } else {

                    val filteredList = ArrayList<File>()
                    for (model in docArrayList!!) {

                        if (model.name.toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                            filteredList.add(model)
                        }
                    }

                    result = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults) {
                // Only the shown list changes; the selection list is untouched, so highlights
                // survive filtering.
                docFilterArrayList = filterResults.values as ArrayList<File>
                notifyDataSetChanged()
            }
        }
    }
}
