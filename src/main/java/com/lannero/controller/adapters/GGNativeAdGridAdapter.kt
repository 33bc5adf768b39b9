package com.lannero.controller.adapters

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R

/**
 * The grid form of GGNativeAdAdapter: the same ad rows, in the grid ad layout.
 */
class GGNativeAdGridAdapter private constructor(
    adUnitId: String,
    wrapped: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    forceReloadAdOnBind: Boolean
) : GGNativeAdAdapter(adUnitId, wrapped, forceReloadAdOnBind, R.layout.ad_unified_grid) {

    class Builder private constructor(private val adUnitId: String, private val adapter: RecyclerView.Adapter<*>?) {
        private var forceReloadAdOnBind = false

        companion object {
            fun with(adUnitId: String, adapter: RecyclerView.Adapter<*>?): Builder {
                return Builder(adUnitId, adapter)
            }
        }

        fun forceReloadAdOnBind(forceReload: Boolean): Builder {
            forceReloadAdOnBind = forceReload
            return this
        }

        @Suppress("UNCHECKED_CAST")
        fun build(): GGNativeAdGridAdapter {
            return GGNativeAdGridAdapter(adUnitId, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, forceReloadAdOnBind)
        }
    }
}
