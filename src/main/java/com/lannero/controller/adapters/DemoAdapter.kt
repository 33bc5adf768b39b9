/*
 * Shows a searchable list of audio attachments, each row with title, duration, size and a
 * play/pause toggle, and plays them through one shared MediaPlayer. audioFilterArrayList is the
 * list actually shown; it starts as the same list as audioArrayList and is replaced whenever a
 * filter publishes results. A play tap clears isPlaying on every shown model, marks the tapped
 * one, restarts the player on its uri and rebinds all rows so the icons follow the flags. A pause
 * tap pauses the player and swaps the icons on that row only.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannero.R
import com.lannero.model.AudioAttachModel
import java.util.Locale

class DemoAdapter(var context: Context?, audioArrayList: ArrayList<AudioAttachModel>?)
    : RecyclerView.Adapter<DemoAdapter.viewHolder>(), Filterable {
    /**
     * Full, unfiltered list; every search runs against this one, so a new query never narrows an
     * earlier result.
     */
    var audioArrayList: List<AudioAttachModel>? = audioArrayList

    /**
     * Rows currently shown; the position given to onBindViewHolder and the click listeners indexes
     * this list, not audioArrayList.
     */
    var audioFilterArrayList: List<AudioAttachModel>? = null

    /**
     * One player for all rows; starting another item resets it, so a second audio replaces the
     * first instead of playing alongside it.
     */
    var mediaPlayer: MediaPlayer? = null

    init {
        // Both fields point to the same list object until publishResults assigns a new one.
        this.audioFilterArrayList = this.audioArrayList
    }

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleAudio: TextView
        var audioTime: TextView
        var audioSize: TextView
        var playImg: ImageView
        var pauseImg: ImageView

        init {
            this.titleAudio = itemView.findViewById<View>(R.id.titleAudio) as TextView
            this.audioTime = itemView.findViewById<View>(R.id.audioTime) as TextView
            this.audioSize = itemView.findViewById<View>(R.id.audioSize) as TextView
            this.playImg = itemView.findViewById<View>(R.id.playImg) as ImageView
            this.pauseImg = itemView.findViewById<View>(R.id.pauseImg) as ImageView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_attach_audio, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {

        // Created lazily on the first bind, so playAudio and paushAudio can rely on it being
        // non-null once any row is shown.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()

        holder.titleAudio.text = audioFilterArrayList!![position].audioTitle
        holder.audioTime.text = audioFilterArrayList!![position].audioDuration
        holder.audioSize.text = audioFilterArrayList!![position].audioSize

        // Clearing every flag before setting the tapped one leaves at most one shown model marked;
        // notifyDataSetChanged then rebinds all rows so the row that was playing returns to its
        // play icon.
        holder.playImg.setOnClickListener {
            for (model in audioFilterArrayList!!) {
                if (model.isPlaying) {
                    model.isPlaying = false
                }
            }

            audioFilterArrayList!![position].isPlaying = true
            playAudio(holder, position)
            notifyDataSetChanged()
        }

        // Both icons are set on every bind because holders are recycled; without the else branch a
        // reused row could keep another item's pause icon.
        if (audioFilterArrayList!![position].isPlaying){
            holder.playImg.visibility = View.GONE
            holder.pauseImg.visibility = View.VISIBLE
        } else {
            holder.playImg.visibility = View.VISIBLE
            holder.pauseImg.visibility = View.GONE
        }

        // Toggles this holder's icons only, without a full rebind.
        holder.pauseImg.setOnClickListener {
            paushAudio(holder)
        }

    }

    /**
     * reset puts the shared player back to idle so a new data source can be set even while another
     * item plays; prepare is synchronous and blocks the calling thread until the source is ready,
     * and start follows it.
     */
    fun playAudio(holder: viewHolder, position: Int) {
        // below line is use to reset our
        // media player and it will help us
        // to clear the data in our media player.
        mediaPlayer!!.reset()

        // below line is use to set our
        // audio uri to our media player.
        mediaPlayer!!.setDataSource(context!!, audioFilterArrayList!![position].audioUri!!)

        // below line is use to prepare
        // and start our media player.
        mediaPlayer!!.prepare()
        mediaPlayer!!.start()
    }

    fun paushAudio(holder: viewHolder) {

        // Does nothing when the player is idle or already paused, so the icons are left unchanged
        // in that case.
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            holder.playImg.visibility = View.VISIBLE
            holder.pauseImg.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // Reports zero rather than failing when no list was given.
        return if (audioFilterArrayList != null) audioFilterArrayList!!.size else 0

    }

    /**
     * Matching is a case-insensitive substring test in the default locale: the query "rec" keeps a
     * title "My Recording" and drops "Voice note".
     */
    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                var resultList: List<AudioAttachModel>?

                if (charString.isEmpty()) {

                    // An empty query restores the full list.
                    resultList = audioArrayList

                } else {

                    val filteredList = ArrayList<AudioAttachModel>()
                    for (model in audioArrayList!!) {

                        if (model.audioTitle!!.toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                            filteredList.add(model)
                        }
                    }

                    resultList = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults) {
                // The displayed list becomes the filter result, and rebinding shows it.
                audioFilterArrayList = filterResults.values as ArrayList<AudioAttachModel>
                notifyDataSetChanged()
            }
        }
    }
}
