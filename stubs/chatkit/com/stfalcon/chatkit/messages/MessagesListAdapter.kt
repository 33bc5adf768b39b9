// Stands in for ChatKit's MessagesListAdapter (com.stfalcon.chatkit.messages): shows messages (own ones on the right), with long-press selection and per-view click listeners.
package com.stfalcon.chatkit.messages

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.models.IMessage

/** imageLoader: avatars are not shown here, so it is not used. */
class MessagesListAdapter<MESSAGE : IMessage>(private val senderId: String, imageLoader: Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface SelectionListener { fun onSelectionChanged(count: Int) }
    interface OnLoadMoreListener { fun onLoadMore(page: Int, totalItemsCount: Int) }
    fun interface OnMessageViewClickListener<MESSAGE> { fun onMessageViewClick(view: View, message: MESSAGE) }

    private val messages = ArrayList<MESSAGE>()
    private val selected = HashSet<MESSAGE>()
    private val viewClickListeners = HashMap<Int, OnMessageViewClickListener<MESSAGE>>()
    private var selectionListener: SelectionListener? = null
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal var list: RecyclerView? = null

    /**
     * No date header is put in here, unlike ChatKit, which adds one before a message from a new
     * day.
     */
    fun addToStart(message: MESSAGE, scroll: Boolean) {
        messages.add(0, message)
        notifyItemInserted(0)
        if (scroll) list?.scrollToPosition(0)
    }

    fun enableSelectionMode(listener: SelectionListener) { selectionListener = listener }
    fun setLoadMoreListener(listener: OnLoadMoreListener) { loadMoreListener = listener }
    fun registerViewClickListener(viewId: Int, listener: OnMessageViewClickListener<MESSAGE>) { viewClickListeners[viewId] = listener }

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        val view = holder.itemView as TextView
        view.text = message.text
        view.gravity = if (message.user.id == senderId) Gravity.END else Gravity.START
        view.setBackgroundColor(if (message in selected) Color.LTGRAY else Color.TRANSPARENT)
        // Only a long press toggles selection here, while in ChatKit a plain tap also toggles
        // messages once one is selected.
        view.setOnLongClickListener {
            selectionListener?.let { l ->
                if (!selected.remove(message)) selected.add(message)
                notifyItemChanged(holder.bindingAdapterPosition)
                l.onSelectionChanged(selected.size)
            } != null
        }
        for ((id, l) in viewClickListeners) view.findViewById<View>(id)?.setOnClickListener { l.onMessageViewClick(it, message) }
    }
}
