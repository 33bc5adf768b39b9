/*
 * Splits an 8dp gap between neighbouring columns so that every gap, including both outer edges, is
 * the same width. Only the first row gets top space, and every row gets bottom space.
 */
package com.lannero.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of the attachment menu grid.
 */
class MenuGridDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = (8 * view.resources.displayMetrics.density).toInt()
        // Falls back to one column when the layout manager is not a grid.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With 16px spacing and 4 columns, column 1 gets left 12 and right 8. A column's right
        // inset plus the next column's left inset always adds up to 16.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
