/*
 * Holds a sticky-headers section header's title view, found once when the holder is built so
 * binding skips repeated lookups.
 */
package com.lannero.controller.adapters.RVViewHolder

import android.view.View
import android.widget.TextView

import com.lannero.R

import org.zakariya.stickyheaders.SectioningAdapter

class HeaderViewHolder(v: View) : SectioningAdapter.HeaderViewHolder(v) {
    var tvTitle: TextView

    init {

        tvTitle = v.findViewById(R.id.tvTitle)
    }
}
