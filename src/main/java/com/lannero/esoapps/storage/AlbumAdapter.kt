/*
 * Shows images in a grid of square cells and draws a check overlay on selected ones. The selection
 * lives in checkedImages, a map keyed by the image path string that the host passes in and also
 * reads. Click handlers change the map and onBindViewHolder only reads it, so recycled cells show
 * the right overlay. When pickFiles is set and totalImgsCount is 1, a click records the image and
 * reports it through CellClickListener; with any other count, a click toggles the image in or out
 * of the map.
 */
package com.lannero.esoapps.storage

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lannero.R

class AlbumAdapter(
    private val context: Context, private val imageList: List<Image>,
    private val checkedImages: MutableMap<String, Image>,
    private val imageSize: Int, private val pickFiles: Boolean,
    private val totalImgsCount: Int, private val cellClickListener: CellClickListener
) :
    RecyclerView.Adapter<AlbumAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.image_album_item, parent, false)
        val holder = ViewHolder(v)
        if (pickFiles) {
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, because the handler is attached
                // once per holder and the holder is reused for other rows.
                val pos = holder.adapterPosition
                val image: Image = imageList[pos]
                if (totalImgsCount == 1) {
                    checkedImages[image.path.toString()] = image
                    cellClickListener.onCellClickListener(image)
                } else {
                    if (checkedImages.containsKey(image.path.toString()))
                        checkedImages.remove(image.path.toString())
                    else
                        checkedImages[image.path.toString()] = image
                }
                // Rebinds only the clicked cell, so its overlay follows the new map state.
                notifyItemChanged(pos)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both sides are set to imageSize, so cells stay square whatever size the layout inflates.
        holder.imageView.layoutParams.width = imageSize
        holder.imageView.layoutParams.height = imageSize
        val image: Image = imageList[position]

        if (checkedImages.containsKey(image.path.toString()))
            holder.checkedView.visibility = View.VISIBLE
        else
            holder.checkedView.visibility = View.INVISIBLE

        // override() makes Glide decode at cell size rather than full resolution.
        val options = RequestOptions().placeholder(R.drawable.album_loading_bg)
            .override(imageSize, imageSize)
        Log.d("path", image.path.toString())
        Glide.with(context).load(image.path).apply(options).into(holder.imageView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val checkedView: ImageView = view.findViewById(R.id.checkedView)
    }

    interface CellClickListener {
        fun onCellClickListener(data: Image)
    }
}
