/*
 * Shows a list of audio attachments as rows with title, duration and size, play and pause
 * controls, and a highlight for selected items. One MediaPlayer is shared by every row. Each
 * item's isPlaying flag records which row is playing. Click handlers update these flags and the
 * player, then a full rebind redraws the icons from the flags. Rows are bound from the filtered
 * list, which starts as the full list and is replaced by the Filter's results. The selected list
 * is only read here, to pick background colours.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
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
import com.lannero.model.AudioAttachModel

import java.util.Locale

class AudioAttachAdapter(
    var context: Context?,
    audioArrayList: ArrayList<AudioAttachModel>?,
    multiSelectAudioArrayList: ArrayList<AudioAttachModel>?
) : RecyclerView.Adapter<AudioAttachAdapter.viewHolder>(),
    Filterable {
    /**
     * A single player serves every row, so starting any clip goes through reset and replaces
     * whatever was loaded before.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Holds the full list. Filtering always reads from this list, so clearing the query can
     * restore every item.
     */
    var audioArrayList: List<AudioAttachModel>? = audioArrayList
    /**
     * Positions, counts and click handlers all refer to this filtered list, not to the full one.
     */
    var audioFilterArrayList: List<AudioAttachModel>?
    var selectedAudioArrayList: List<AudioAttachModel>? = multiSelectAudioArrayList

    init {
        // The filtered list starts equal to the full list, so every item shows before any query
        // runs.
        audioFilterArrayList = audioArrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_attach_audio, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.titleAudio.text = audioFilterArrayList!![position].audioTitle
        holder.audioTime.text = audioFilterArrayList!![position].audioDuration
        holder.audioSize.text = audioFilterArrayList!![position].audioSize

        // If row 0 is playing and row 2 is clicked, row 0's flag is cleared and the player paused.
        // Row 2 is then flagged and started, and notifyDataSetChanged rebinds all rows so row 0
        // shows play and row 2 shows pause.
        holder.playImg.setOnClickListener {
            // Stop whichever item is currently playing before starting this one
            for (i in audioFilterArrayList!!) {
                if (i.isPlaying) {
                    i.isPlaying = false
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                        holder.playImg.visibility = View.VISIBLE
                        holder.pauseImg.visibility = View.GONE
                    }
                }
            }
            audioFilterArrayList!![position].isPlaying = true
            playAudio(holder, position)
            notifyDataSetChanged()
        }

        // Icons are set from the flag on every bind, because recycled holders keep the visibility
        // of the row they showed last.
        if (audioFilterArrayList!![position].isPlaying) {
            holder.playImg.visibility = View.GONE
            holder.pauseImg.visibility = View.VISIBLE
        } else {
            holder.playImg.visibility = View.VISIBLE
            holder.pauseImg.visibility = View.GONE
        }

        holder.pauseImg.setOnClickListener {
            paushAudio(holder)
        }

        // Membership uses the model's equality. Matching rows get the selected-state colour and
        // the rest get the normal colour.
        if (selectedAudioArrayList!!.contains(audioFilterArrayList!![position])) {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.list_item_selected_state))
        } else {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.list_item_normal_state))
        }
    }


    fun playAudio(holder: AudioAttachAdapter.viewHolder, position: Int) {
        // reset returns the player to idle so a new source can be set even if a clip is loaded or
        // playing. prepare is synchronous and blocks until the source is ready. Requires a
        // non-null context and a non-null audioUri for the item.
        mediaPlayer!!.reset()
        val audioUri: Uri? = audioFilterArrayList!![position].audioUri
        mediaPlayer!!.setDataSource(context!!, audioUri!!)
        mediaPlayer!!.prepare()
        mediaPlayer!!.start()
    }

    fun paushAudio(holder: AudioAttachAdapter.viewHolder) {
        // Clears every item's flag, but the icons change only when the player was actually
        // playing. No rebind follows, so the other rows keep their icons until their next bind.
        for (i in audioFilterArrayList!!) i.isPlaying = false
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            holder.playImg.visibility = View.VISIBLE
            holder.pauseImg.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 when the full list is null; otherwise returns the size of the filtered list.
        return if (audioArrayList != null) audioFilterArrayList!!.size else 0
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query returns the full list. Otherwise each title is matched as a
             * case-insensitive substring in the default locale, so "rain" matches "Rainy Day".
             * Every audioTitle must be non-null.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val resultList: List<AudioAttachModel>?
                if (charString.length == 0) {
                    resultList = audioArrayList
                } else {
                    val filteredList: ArrayList<AudioAttachModel> = ArrayList()
                    for (row in audioArrayList!!) {
                        if (row.audioTitle!!.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
                    }
                    resultList = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // Swaps in the results and redraws all rows. Positions taken before this call may
                // now point at different items.
                audioFilterArrayList = filterResults.values as ArrayList<AudioAttachModel>
                notifyDataSetChanged()
            }
        }
    }

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleAudio: TextView = itemView.findViewById(R.id.titleAudio)
        var audioTime: TextView = itemView.findViewById(R.id.audioTime)
        var audioSize: TextView = itemView.findViewById(R.id.audioSize)
        var playImg: ImageView = itemView.findViewById(R.id.playImg)
        var pauseImg: ImageView = itemView.findViewById(R.id.pauseImg)
        var itemLayout: LinearLayout = itemView.findViewById(R.id.itemLayout)
    }
}
