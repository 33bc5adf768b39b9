// Stands in for ChatKit's MessagesList (com.stfalcon.chatkit.messages): a list of messages, newest at the bottom, asking for older ones when scrolled to the top.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MessagesList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    fun setAdapter(adapter: MessagesListAdapter<*>) {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        layoutManager = manager
        super.setAdapter(adapter)
        adapter.list = this
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val count = adapter.itemCount
                if (count > 0 && manager.findLastVisibleItemPosition() == count - 1) adapter.loadMoreListener?.onLoadMore(count / 20 + 1, count)
            }
        })
    }
}
