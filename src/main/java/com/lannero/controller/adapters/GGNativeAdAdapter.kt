/*
 * Puts native ad rows into another adapter's list by mapping positions. Each ad slot is recognised
 * from its position alone, and every other position is shifted down by the number of ad slots
 * before it and then passed to the wrapped adapter. Ad rows get an AdViewHolder that loads an ad
 * through AdLoader when bound. The Builder is the only way to construct it and fixes the ad unit,
 * the layout and the reload choice.
 */
package com.lannero.controller.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lannero.R

/**
 * Wraps a list adapter and puts a native ad row (adLayout) after every AD_INTERVAL of its items.
 * Positions handed to the wrapped adapter are its own, without the ad rows.
 */
class GGNativeAdAdapter private constructor(
    private val adUnitId: String,
    private val wrapped: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val forceReloadAdOnBind: Boolean,
    private val adLayout: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Five wrapped items per ad, so every sixth row is an ad.
         */
        const val AD_INTERVAL = 5
        /**
         * The wrapped adapter must not use 900 as a view type, or its rows would be created as ad
         * rows.
         */
        private const val VIEW_TYPE_AD = 900
    }

    init {
        // Any change to the wrapped data shifts where the ads fall, so every event becomes a full
        // refresh instead of being mapped range by range.
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    /**
     * Rows 5, 11, 17 and so on are ads, since (5 + 1) % 6 == 0.
     */
    private fun isAd(position: Int) = (position + 1) % (AD_INTERVAL + 1) == 0

    /**
     * Subtracts the ad rows before this one; for example, position 8 gives 8 - 9 / 6 = 7.
     */
    private fun wrappedPosition(position: Int) = position - (position + 1) / (AD_INTERVAL + 1)

    override fun getItemCount(): Int {
        // One ad for each full group of five, counting the group that ends the list: 10 items give
        // 12 rows, with rows 5 and 11 as ads, and 4 items give 4 rows and no ad.
        return wrapped.itemCount + wrapped.itemCount / AD_INTERVAL
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAd(position)) VIEW_TYPE_AD else wrapped.getItemViewType(wrappedPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            return AdViewHolder(LayoutInflater.from(parent.context).inflate(adLayout, parent, false) as ViewGroup)
        }
        return wrapped.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdViewHolder) {
            // loaded is set before the request, so a later rebind of the same holder starts no
            // second load unless forceReloadAdOnBind is on.
            if (forceReloadAdOnBind || !holder.loaded) {
                holder.loaded = true
                // The ad is delivered to this holder's show after onBindViewHolder has returned.
                AdLoader.Builder(holder.itemView.context, adUnitId)
                    .forUnifiedNativeAd { ad -> holder.show(ad) }
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        } else {
            wrapped.onBindViewHolder(holder, wrappedPosition(position))
        }
    }

    class AdViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        var loaded = false
        private val adView: UnifiedNativeAdView = itemView.findViewById(R.id.ad_view)
        private val headline: TextView = itemView.findViewById(R.id.ad_headline)
        private val body: TextView = itemView.findViewById(R.id.ad_body)
        private val callToAction: Button = itemView.findViewById(R.id.ad_call_to_action)
        private val icon: ImageView = itemView.findViewById(R.id.ad_icon)

        /**
         * Fills the text fields and the icon, assigns each view to the ad view, and calls
         * setNativeAd last so that it sees the assigned views.
         */
        fun show(ad: UnifiedNativeAd) {
            headline.text = ad.headline
            body.text = ad.body
            callToAction.text = ad.callToAction
            ad.icon?.let { icon.setImageDrawable(it.drawable) }
            adView.headlineView = headline
            adView.bodyView = body
            adView.callToActionView = callToAction
            adView.iconView = icon
            adView.setNativeAd(ad)
        }
    }

    class Builder private constructor(private val adUnitId: String, private val adapter: RecyclerView.Adapter<*>?, private val adLayout: Int) {
        private var forceReloadAdOnBind = false

        companion object {
            /**
             * The ad layout defaults to ad_unified and must contain the ad_view, ad_headline,
             * ad_body, ad_call_to_action and ad_icon ids that AdViewHolder looks up.
             */
            fun with(adUnitId: String, adapter: RecyclerView.Adapter<*>?, adLayout: Int = R.layout.ad_unified): Builder {
                return Builder(adUnitId, adapter, adLayout)
            }
        }

        /**
         * When true, each bind of an ad row requests a new ad; the default, false, loads once per
         * holder.
         */
        fun forceReloadAdOnBind(forceReload: Boolean): Builder {
            forceReloadAdOnBind = forceReload
            return this
        }

        @Suppress("UNCHECKED_CAST")
        fun build(): GGNativeAdAdapter {
            // The adapter must not be null, because casting null to the non-null adapter type
            // throws.
            return GGNativeAdAdapter(adUnitId, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, forceReloadAdOnBind, adLayout)
        }
    }
}
