/*
 * Notifies the host that the video at a list index finished.
 */
package com.lannero.controller.activity

interface VideoCompleteListener {
    fun onVideoComplete(index: Int)
}
