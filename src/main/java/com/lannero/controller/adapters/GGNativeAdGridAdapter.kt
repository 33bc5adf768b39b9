/*
 * Gives GGNativeAdAdapter builders that use ad_unified_grid instead of the default ad_unified
 * layout for ad rows.
 */
package com.lannero.controller.adapters

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R

/**
 * The grid form of GGNativeAdAdapter: the same ad rows, in the grid ad layout.
 */
object GGNativeAdGridAdapter {
    object Builder {
        fun with(adUnitId: String, adapter: RecyclerView.Adapter<*>?) = GGNativeAdAdapter.Builder.with(adUnitId, adapter, R.layout.ad_unified_grid)
    }
}
