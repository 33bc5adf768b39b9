/*
 * Holds the title text view and a selector view of a sticky-headers section footer, each looked up
 * once when the holder is built.
 */
package com.lannero.controller.adapters.RVViewHolder

import android.view.View
import android.widget.TextView

import com.lannero.R

import org.zakariya.stickyheaders.SectioningAdapter

class FooterViewHolder(v: View) : SectioningAdapter.FooterViewHolder(v) {
    var tvTitle: TextView

    init {


        tvTitle = v.findViewById(R.id.tvTitle)
    }
    var viewHomeSelector: View = v.findViewById(R.id.viewHomeSelector)
}
