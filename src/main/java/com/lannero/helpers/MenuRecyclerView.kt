/*
 * Grid of menu items, three per row. Each constructor builds the same GridLayoutManager,
 * GridMenuAdapter and MenuGridDecoration, so every inflation path ends up configured identically.
 * Callers reach the adapter only through addMenuClickListener.
 */
package com.lannero.helpers

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lannero.controller.adapters.GridMenuAdapter
import com.lannero.util.MenuGridDecoration

class MenuRecyclerView : RecyclerView {
    /**
     * Number of columns per row.
     */
    private val spanCount = 3
    private val manager: GridLayoutManager
    private val adapter: GridMenuAdapter

    constructor(context: Context) : super(context) {
        manager = GridLayoutManager(context, spanCount)
        adapter = GridMenuAdapter()
        // Declares that adapter changes never alter this view's own size, so it need not be
        // re-measured when items change.
        setHasFixedSize(true)
        layoutManager = manager
        setAdapter(adapter)
        addItemDecoration(MenuGridDecoration())
    }

    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        manager = GridLayoutManager(context, spanCount)
        adapter = GridMenuAdapter()
        setHasFixedSize(true)
        layoutManager = manager
        setAdapter(adapter)
        addItemDecoration(MenuGridDecoration())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        manager = GridLayoutManager(context, spanCount)
        adapter = GridMenuAdapter()
        setHasFixedSize(true)
        layoutManager = manager
        setAdapter(adapter)
        addItemDecoration(MenuGridDecoration())
    }

    /**
     * Replaces any listener previously set on the adapter; only one is held at a time.
     */
    fun addMenuClickListener(listener: GridMenuAdapter.GridMenuListener){
        adapter.listener = listener
    }
}
