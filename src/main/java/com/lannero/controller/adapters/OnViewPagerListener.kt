/*
 * Called by ViewPagerLayoutManager from its attach listener, its layout pass and its scroll-idle
 * check.
 */
package com.lannero.controller.adapters

/**
 * Page events of a ViewPagerLayoutManager: the first page is laid out, a page left the screen, a
 * page settled in view (isBottom: it is the last one).
 */
interface OnViewPagerListener {
    fun onInitComplete()
    fun onPageRelease(isNext: Boolean, position: Int)
    fun onPageSelected(position: Int, isBottom: Boolean)
}
